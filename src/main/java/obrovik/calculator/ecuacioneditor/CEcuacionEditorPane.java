/*
 * Drives the equation editor pane: palette buttons and selector clicks insert text into the
 * equation field, and every change notifies the listener. getError checks the typed equation
 * against a CEcuacionEditorData by lexing it with CAnalizadorLexico and parsing it with
 * CAnalizadorSintactico. Parsing stores the per-point values and errors in dataValores and
 * dataErrores. getResultados later reads one entry per variant from those arrays, so it reflects
 * the most recent analysis.
 */
package obrovik.calculator.ecuacioneditor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import callato.model.CEjerConfigData;

import obrovik.CVariable;
import obrovik.calculator.CCalculatorUtil;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDouble;

public class CEcuacionEditorPane extends CEcuacionEditorPaneView {

  /**
   * One entry per variant and step from the last successful parse, indexed
   * variant*stepsPerVariant+stepShift; null until analizar first completes.
   */
  public double[] dataValores;
  public String[] dataErrores;
  private boolean dataIsResultadoBooleano;
  private CAnalizadorSintactico dataSintactico;
  private CEcuacionEditorListener dataListenerEcuacion;
  /**
   * Starts true and is set true again before each analysis, so a parse that throws leaves it
   * flagged as failed.
   */
  private boolean dataIsAnalisisError     = true;
  /**
   * When true, errors whose message starts with the not-found prefix are not reported by getError.
   */
  private boolean dataIsEnableUnknowVars  = false;


  public CEcuacionEditorPane(CEcuacionEditorListener inListener) {
    super();
    this.dataListenerEcuacion = inListener;
  }


  //*****************************************
  // Implementacion de CCalculatorSelectorListener
  //*****************************************

  // * Notifica que una seleccion puede haber cambiado
  // * @param inIsSelected true el check esta seleccionado
  // * @param inName String nombre de la variable correspondiente al check
  // * @param inCode int codigo interno asociado a la variable del check
  // * @param inVar CVariable Referencia a la variable seleccionada
  public void actionCCalculatorSelector(boolean inIsSelected, String inName, int inCode, CVariable inVar) {
    // Only a selection, not a deselection, inserts the variable name at the caret or over the
    // selected text.
    if (inIsSelected)
      this.replaceSelection(inName);
    }


  //*****************************************
  // Implementacion de ActionListener
  //*****************************************

  public void actionPerformed(ActionEvent inEvent) {
    final Object auxWho = inEvent.getSource();
    // Llamada de modificacion de ecuacion
    if ( (auxWho == this.txtEcuac) || (auxWho == this.cbxScreen) ) {
      // Whether the event ID equals 10 is passed to the listener as the enter-pressed flag; other
      // sources only refresh with false.
      if (this.dataListenerEcuacion != null)
        this.dataListenerEcuacion.actionRefreshInfo(inEvent.getID() == 10);
      }
    // Configuracion de data de error
    else
    if (auxWho == this.chkUnknownVars)
      this.setEnableUnknowVars(this.chkUnknownVars.isSelected());
    // Operadores
    else
    if (auxWho == this.butSum)
      this.replaceSelection("+");
    else
    if (auxWho == this.butRes)
      this.replaceSelection("-");
    else
    if (auxWho == this.butMul)
      this.replaceSelection("*");
    else
    if (auxWho == this.butDiv)
      this.replaceSelection("/");
    else
    if (auxWho == this.butMay)
      this.replaceSelection(">");
    else
    if (auxWho == this.butMen)
      this.replaceSelection("<");
    else
    if (auxWho == this.butEqu)
      this.replaceSelection("=");
    else
    if (auxWho == this.butAnd)
      this.replaceSelection("and");
    else
    if (auxWho == this.butOr)
      this.replaceSelection("or");
    else
    if (auxWho == this.butPot)
      this.replaceSelection("^");
    else
    if (auxWho == this.butSqrt)
      this.replaceSelection("sqrt(",CLang.valor,")");
    else
    if (auxWho == this.butLog)
      this.replaceSelection("log(",CLang.valor,")");
    else
    if (auxWho == this.butLn)
      this.replaceSelection("ln(",CLang.valor,")");
    else
    if (auxWho == this.butAbs)
      this.replaceSelection("abs(",CLang.valor,")");
    else
    if (auxWho == this.butFloor)
      this.replaceSelection("rndd(",CLang.valor,")");
    else
    if (auxWho == this.butRnd)
      this.replaceSelection("rnd(",CLang.valor,")");
    else
    if (auxWho == this.butCeil)
      this.replaceSelection("rndu(",CLang.valor,")");
    else
    if (auxWho == this.butPar1)
      this.replaceSelection("(");
    else
    if (auxWho == this.butPar2)
      this.replaceSelection(")");
    else
    if (auxWho == this.butSin)
      this.replaceSelection("sin(",CLang.valor,")");
    else
    if (auxWho == this.butCos)
      this.replaceSelection("cos(",CLang.valor,")");
    else
    if (auxWho == this.butTan)
      this.replaceSelection("tan(",CLang.valor,")");
    else
    if (auxWho == this.butAsin)
      this.replaceSelection("asin(",CLang.valor,")");
    else
    if (auxWho == this.butAcos)
      this.replaceSelection("acos(",CLang.valor,")");
    else
    if (auxWho == this.butAtan)
      this.replaceSelection("atan(",CLang.valor,")");
    }


  //*****************************************
  // Metodos
  //*****************************************

  public Component getDefaultComponentToFocus() {
    return this.txtEcuac;
  }

  public String getEcuacion() {
    return this.txtEcuac.getText();
  }

  public int getScreenSelected() {
    int auxInt;
    try {
      // Combo items are step numbers as text; any parse failure, including a null selection,
      // yields -1.
      auxInt = Integer.parseInt(this.cbxScreen.getSelectedItem().toString());
      }
    catch (Exception exc) { auxInt = -1; }
    return auxInt;
    }

  /**
   * Returns null when the equation is acceptable and a message otherwise; the checks run in order:
   * empty text, string literal, then full analysis.
   */
  public String getError(CEcuacionEditorData inData) {
    final String auxEcuac = this.txtEcuac.getText();
    if (auxEcuac.equals(""))
      return CMiscLang.enterData + ": " + CMiscLang.getCom2(this.labEcuac.getText());
    try {
      // Verifica si es cadena
      if (CAnalizadorLexico.esCadena(auxEcuac))
        return null;
      // Genera valores
      final double[][] auxValores = CCalculatorUtil.getDoubles(inData.getVarList().getNumVariantes(),
        inData.getVarList().getRefresher().getNumStepsPerVariante(),
        inData.getValues());
      // Analiza
      final boolean auxIsAnalizeError = this.analizar(inData.getNames(), auxValores);
      // The last line of the method is reached only when analysis completes without throwing but
      // reports an error.
      if (!auxIsAnalizeError)
        return null;
      }
    catch (Exception e) {
      // With unknown variables allowed, an undefined-name exception counts as acceptable, so the
      // method returns null instead of the message.
      if ( (this.dataIsEnableUnknowVars) && (e.getMessage() != null) &&
        (e.getMessage().startsWith(CMiscLang.eqEdit_errorNotFound)) )
        return null;
      final String aux = e.getMessage();
      // Exceptions without a message are reported by class name so the user still sees something.
      if (aux == null)
        return CLang.error + ": " + e.getClass().getCanonicalName();
      return e.getMessage();
      }
    return CMiscLang.eqEdit_errorEcuacion;
    }


  //*****************************************
  // Metodos Privados
  //*****************************************

  // Reemplaza valor de seleccion del campo actual
  private void replaceSelection(String inPre, String inDefaultValue, String inPost) {
    // Wraps the current selection, e.g. selecting "x" and pressing sqrt gives "sqrt(x)"; with no
    // selection the default placeholder goes between the parentheses.
    String auxText = this.txtEcuac.getSelectedText();
    if (auxText == null)
      auxText = (inDefaultValue == null) ? "" : inDefaultValue;
    this.replaceSelection(inPre+auxText+inPost);
    }

  // Reemplaza valor de seleccion
  private void replaceSelection(String inReplace) {
    final String auxText = (inReplace == null) ? "" : inReplace;
    // Every insertion triggers a non-enter refresh so the listener can re-check the equation.
    this.txtEcuac.replaceSelection(auxText);
    if (this.dataListenerEcuacion != null)
      this.dataListenerEcuacion.actionRefreshInfo(false);     
    }

  private boolean analizar(ArrayList<String> inNames, double[][] inValores) throws Exception {
    this.dataIsAnalisisError = true;
    final CAnalizadorLexico auxLexico = new CAnalizadorLexico(this.txtEcuac.getText(),inNames);
    this.dataSintactico = new CAnalizadorSintactico(auxLexico.getPila(),inNames,inValores);
    this.dataIsAnalisisError     = !this.dataSintactico.esAnalisisCorrecto();
    this.dataIsResultadoBooleano  = this.dataSintactico.isResultadoBoolean();
    // Values and errors are replaced together, which keeps the two arrays from the same parse.
    this.dataValores              = this.dataSintactico.getValores();
    this.dataErrores              = this.dataSintactico.getErrores();
    return this.dataIsAnalisisError;
    }

  //*****************************************
  // Setters
  //*****************************************

  public void setEnableUnknowVars(boolean inEnableUnknowVars) {
    this.dataIsEnableUnknowVars = inEnableUnknowVars;
    if (this.dataListenerEcuacion != null)
      this.dataListenerEcuacion.actionRefreshInfo(false);
  }

  public void setFontEcuacion(int inFontSize) {
    if (inFontSize > 0)
      this.txtEcuac.setFont(this.txtEcuac.getFont().deriveFont((float)inFontSize));
  }

  public void setData(String inTitleEcuac, String inEcuac, boolean inAvailableScreens,
    int inScreen, int inNumScreens, boolean inIsMultiVariante,
    ArrayList<CCalculatorUtil.CCalculatorSelector> inSelectors)
  {
    this.setEcuacTitle(inTitleEcuac);
    this.txtEcuac.setTextStr(inEcuac);
    this.setSelectors(inSelectors);
    this.labScreen.setVisible(inAvailableScreens);
    this.cbxScreen.setVisible(inAvailableScreens);
    CCalculatorUtil.setItemsOfScreensCombo(this.cbxScreen,!inIsMultiVariante,inNumScreens);
    if (inScreen >= 1)
      this.cbxScreen.setSelectedItem(String.valueOf(inScreen));
    else
      this.cbxScreen.setSelectedIndex(0);
    if (this.dataListenerEcuacion != null)
      this.dataListenerEcuacion.actionRefreshInfo(false);
  }

  // Entrega resultados verificados o errores
  public String[] getResultados(boolean inReturnValues, int inNumVariantes, int inNumStepsPerVariante,
    int inScreenActual)
  {
    // When no analysis has run yet, values mode returns empty strings; errors mode leaves every
    // entry null.
    final String[] auxRes = new String[inNumVariantes];
    if (this.dataValores == null) {
      if (inReturnValues)
        for (int i=0;i<inNumVariantes;i++)
          auxRes[i] = "";
      return auxRes;
      }
    // Combo step "1" maps to offset 0; if the combo is not numeric, -1 becomes -2 and the caller's
    // screen is used instead.
    int auxScreenActual = this.getScreenSelected()-1;
    if (auxScreenActual < 0)
      auxScreenActual = inScreenActual;
    final int auxStepShift = CEjerConfigData.getStepShift(auxScreenActual,inNumStepsPerVariante);
    // With 4 steps per variant and a step shift of 2, variant 1 reads index 1*4+2 = 6.
    for (int i=0;i<inNumVariantes;i++)
      auxRes[i] = (inReturnValues)
        ? CDouble.toString(this.dataValores[i*inNumStepsPerVariante+auxStepShift])
        : this.dataErrores[i*inNumStepsPerVariante+auxStepShift];
    return auxRes;
    }


  //******************************************************
  // Interface  CEcuacionEditorListener
  //******************************************************

  // * Alerta cambio de info del editor de ecuaciones
  // * @param inIsEnterPressed si true entonces se ha pulsado enter en el campo de texto.
  // * @return true si cambio info
  public static interface CEcuacionEditorListener {
    public boolean actionRefreshInfo(boolean inIsEnterPressed);
    }


}
