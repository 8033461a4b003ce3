package ralvofen.util;

/**
 * Interfaces de eventos genéricos.
 */
public abstract class CEvents
{
  /**
   * A single-method callback, so it can be given as a lambda.
   */
  public interface CUpdater
  {
    public void doUpdate();
  }
  /**
   * Static and not final: every caller shares this one instance, and any code can replace it for
   * all of them.
   */
  public static CStepManagerVoid managerStepVoid = new CStepManagerVoid();

  /**
   * Manejador de la lista de pasos, gestiona esperas, actualizaciones de datos,
   * duplicados de pasos, etc.
   */
  public interface CStepManager
  {
    /**
     * Si se permite la multiplicidad de pasos.
     * @return
     */
    public boolean isMultiStepAvailable();

    /**
     * Número de pasos total, 1 es el número mínimo de pasos.
     * @return
     */
    public int getNumSteps();
    /**
     * Títulos de los pasos en el orden interno.
     * @return
     */
    public String[] getStepTitles();
    /**
     * Número de paso seleccionado, empieza por 0.
     * @return
     */
    public int getNumStepSelected();
    /**
     * Duplica un paso.
     * @param inStepsDupl
     * @param inRoomUp
     */
    public void duplicateSteps(int[] inStepsDupl,boolean inRoomUp);

    /**
     * Cambia el paso seleccionado.
     * @param inNewStep
     * @param inForceUpdate
     * @param inSilent
     */
    public void showStep(int inNewStep,boolean inForceUpdate,boolean inSilent);

    /**
     * Actualiza los datos de los pasos, por si hubiera sido cambiado.
     */
    public void doUpdateData();
  }//Fin CStepManager --------------------------------->>

  /**
   * Acciones con la lista de pasos. Para los controles de los pasos.
   */
  public interface CStepListListener
  {
    /**
     * El código inCommand puede ser una orden de la lista de CComboBoxes o bien un código positivo de un paso.
     * @param inStep El paso seleccionado.
     * @param inCommand Las ordenes son todas negativas: -2, -3, -4, -5, -6. Derivados de CComboBoxes 
     */
    public void actionCStepList(int inStep,int inCommand);
  }

}
