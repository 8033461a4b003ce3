/*
 * A Swing pane that keeps a document's steps as items of cbxTitleStep, with stepSelected pointing
 * at the step shown in the main window. Buttons and combo events go through actionPerformed into
 * showStep, createNewStep, removeStep and swapStep. saveCurrentStep copies the window's edits into
 * the current CStep before a switch, and showStep pushes the new step's data to
 * TermoGrafWin.itself. The isChanging flag blocks event handling and saving while the code changes
 * the combo itself. doUpdateData refreshes buttons and the counter and notifies step-list
 * listeners; multi-variant exercises limit or confirm adding, deleting and swapping.
 */
package fensavio.step;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.undo.StateEditable;

import callato.model.CMeEjerData;

import obrovik.calculator.CCalculatorUtil;

import fensavio.awt.CComboBox_old;
import fensavio.graf.CGrafData;
import fensavio.mainwin.CPropsSelectorPane;
import fensavio.mainwin.TermoGrafWin;
import fensavio.prefs.CPrefs;
import fensavio.step.stepman.CStepManPane;
import fensavio.util.CTgPaneManager;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDebugUtil;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.util.CEvents;
import ralvofen.util.CUndoManager;
import ralvofen.util.CUtil;

public class CStepsPane extends CStepsPaneView
  implements StateEditable, CComboBox_old.CComboBoxEditorListener, CEvents.CStepManager, CStep.CStepManagerPlus,
             CCalculatorUtil.CCalculatorGetter, CCalculatorUtil.CCalculatorManager {


  static {
    // Runs once when the class loads, passing the localized step word to CUtil.setInitText.
    CUtil.setInitText(CMiscLang.step);
  }


  /**
   * True while the pane changes the combo itself. actionPerformed and saveCurrentStep then return
   * at once, so a programmatic selection neither triggers another showStep nor overwrites a step
   * with window data. Setters save and restore the old value so nested calls keep it.
   */
  private boolean isChanging = false;

  /**
   * Index of the shown step. It is briefly -1 in setDataSteps after the combo is cleared.
   */
  private int stepSelected = 0;

  private Vector<CEvents.CStepListListener> stepListeners = new Vector<CEvents.CStepListListener>();


  /**
   * Starts with one blank step so the list is not empty, and listens for both title edits and
   * selection changes.
   */
  public CStepsPane() {
    cbxTitleStep.addItem( new CStep() );
    cbxTitleStep.addActionEditorListener(this);
    cbxTitleStep.addActionListener(this);

    doUpdateData();
  }


  public void setVersionProf(boolean inIsVersionProf) {


    if (inIsVersionProf)
      butStepMan.setVisible(true);
    else
      butStepMan.setVisible(false);


  }


  /**
   * Renames the step at stepSelected, not the combo's current selection, and only when the typed
   * text differs.
   */
  public void actionComboBoxEditorPerformed(ActionEvent e) {
    CStep auxStep = (CStep) cbxTitleStep.getItemAt(stepSelected);
    if( (auxStep != null) && (auxStep.toString().equals(e.getActionCommand()) == false) )
      auxStep.setTitle( e.getActionCommand() );
  }


  public void actionPerformed(ActionEvent inEvent) {
    if( isChanging ) return;
    Object auxWho = inEvent.getSource();
    // Selecting in the combo saves the current step and shows the chosen one without a warning.
    // Button moves ask for a warning. An out-of-range target, such as Prev at index 0, only
    // refreshes the controls in showStep.
    if( auxWho == cbxTitleStep ) showStep( cbxTitleStep.getSelectedIndex(), true, false);
    else
    if( auxWho == butFirstStep ) { showStep(0, true, true); }
    else
    if( auxWho == butLastStep )  { showStep( cbxTitleStep.getItemCount()-1, true, true); }
    else
    if( auxWho == butPrevStep )  { showStep(stepSelected-1, true, true); }
    else
    if( auxWho == butNextStep )  { showStep(stepSelected+1, true, true); }
    else
    if( auxWho == butNewStep ) { createNewStep(true); }
    else
    if( auxWho == butDelStep ) { removeStep(true); }
    else
    if( auxWho == butSwapUp ) { swapStep(true); }
    else
    if( auxWho == butSwapDown ) { swapStep(false); }
    else
    if( auxWho == butStepMan ) {
      // Opens the step-manager window, with this pane in both manager roles and the current
      // exercise data.
      CStepManPane.createWin(this, this, CTgPaneManager.getDataEjer(true));
    }
  }


  /**
   * Returns true when the action may go on. In a multi exercise it is denied once isSorteoDone is
   * true, and it asks first when steps are synchronized across variants. Otherwise adding goes
   * ahead silently and deleting asks. A result of 0, also the value when no dialog appears, counts
   * as approval.
   */
  private boolean confirmUserToAddDeleteStep(boolean inIsCreateNewStep) {
    CMeEjerData auxEjer = CTgPaneManager.getDataEjer(true);
    int auxRes = 0;
    if( auxEjer.isMulti() ) {
      if( auxEjer.getConfig().isSorteoDone() ) {
        COptionPane.showInfo( this, CEvalLang.actionDenied +
            "\n   - " + CEvalLang.errorReason + ": " + CLang.getXY( CEvalLang.docType, CEvalLang.ejerMulti ) );
        return false;
      }
      boolean auxIsSynchro = auxEjer.getConfig().isSynchroStepsVariantes(true, true, getNumSteps());
      if( auxIsSynchro ) {
        String auxStr = CLang.getXY( CEvalLang.docType, CEvalLang.ejerMulti ) + "\n" +
                        CMiscLang.stepSynchroWarning + "\n" +
                        CMiscLang.actionAskPerform;
        auxRes = COptionPane.showConfirm( this, auxStr, JOptionPane.YES_NO_OPTION);
      }
    } else if( inIsCreateNewStep==false )
      auxRes = COptionPane.showConfirm( this, CMiscLang.stepDeleteAsk, JOptionPane.YES_NO_OPTION);

    if( auxRes == 0 ) return true;
    else return false;
  }


  public void addCStepListListener(CEvents.CStepListListener inStepListener) {
    stepListeners.addElement(inStepListener);
    // A new listener at once gets the current count and selection.
    inStepListener.actionCStepList( getNumSteps(), getNumStepSelected() );
  }


  /**
   * Returns true when nothing moved. A multi exercise with more than one step per variant is
   * refused, pointing the user to the step manager. Example up with A,B,C and stepSelected 2: B is
   * removed (A,C), reinserted at 2 (A,C,B), and stepSelected becomes 1, still C. Only the index
   * changes; the window keeps showing the same step.
   */
  private boolean swapStep(boolean inUp) {
    CMeEjerData auxDataEjer = CTgPaneManager.getDataEjer(true);
    if( auxDataEjer.isMulti()) {
      if( auxDataEjer.getConfig().getNumStepsPerVariante()>1 ) {
        int auxNumStepsPerEjer = auxDataEjer.getConfig().getNumStepsPerVariante();
        String auxStr = CEvalLang.ejerStepsPerVarian + ": " + auxNumStepsPerEjer;
        COptionPane.showWarning(this,
                                CEvalLang.actionDenied + CEvalLang.getPar( auxStr, false ) + "\n" +
                                CEvalLang.getXY( CEvalLang.actionInWinXXX, CMiscLang.stepManager ) );
        return true;
      }
    }


    if( inUp ) {
      if( stepSelected <= 0 ) {
        CDebugUtil.printMethod(stepSelected, true); return true;
      }
      Object auxObj = cbxTitleStep.getItemAt(stepSelected-1);
      cbxTitleStep.removeItem( auxObj );
      cbxTitleStep.insertItemAt( auxObj, stepSelected );
      stepSelected--;
    } else {
      if( stepSelected >= cbxTitleStep.getItemCount()-1 ) {
        CDebugUtil.printMethod(stepSelected, true); return true;
      }
      Object auxObj = cbxTitleStep.getItemAt(stepSelected+1);
      cbxTitleStep.removeItem( auxObj );
      cbxTitleStep.insertItemAt( auxObj, stepSelected );
      stepSelected++;
    }
    doUpdateData();
    return false;
  }


  /**
   * inSteps[i] is the source index for new position i, and its length is the new count. Equal
   * indices keep the step. Otherwise the source's labels are copied onto the existing step at i,
   * or the whole step is copied. Example {0,0,2}: position 1 becomes a copy of step 0. The current
   * step is saved first, so showing step 0 afterwards does not save again.
   */
  public void duplicateSteps(int[] inSteps, boolean inOnlyLabels) {
    saveCurrentStep();
    boolean auxWasChanging = isChanging;
    isChanging = true;
    CStep[] auxSteps = new CStep[inSteps.length];
    for( int i=0; i<inSteps.length; i++ )
      if( i==inSteps[i] ) auxSteps[i] = (CStep) cbxTitleStep.getItemAt(i);
      else {
        CStep auxOrig = (CStep) cbxTitleStep.getItemAt(inSteps[i]);
        if( inOnlyLabels ) {
          auxSteps[i] = (CStep) cbxTitleStep.getItemAt(i);
          auxSteps[i].getDataGraf().setLabels(auxOrig.getDataGraf(), true);
        } else {
          auxSteps[i] = new CStep(auxOrig);
        }
      }
    cbxTitleStep.removeAllItems();
    for( int i=0; i<inSteps.length; i++ ) cbxTitleStep.addItem( auxSteps[i] );

    showStep( 0 , false, false);
    isChanging = auxWasChanging;
  }


  public String getStepTitleSelected() {
    // Returns null when there are no steps.
    if( getNumSteps() < 1 ) return null;
    return cbxTitleStep.getItemAt(stepSelected).toString();
  }


  /**
   * Null when there are no steps, otherwise the titles in list order.
   */
  public String[] getStepTitles() {
    String[] auxStr = null;
    if( cbxTitleStep.getItemCount() > 0 ) {
      auxStr = new String[cbxTitleStep.getItemCount()];
      for( int i=cbxTitleStep.getItemCount()-1; i>=0; i-- ) auxStr[i] = cbxTitleStep.getItemAt(i).toString();
      return auxStr;
    }
    return auxStr;
  }


  public boolean isMultiStepAvailable() { return true; }


  public int getNumSteps() { return cbxTitleStep.getItemCount(); }


  public int getNumStepSelected() { return stepSelected; }

  public String getStepNameFromStepNumber(int inIndex) {
    // An index at or past the count gives an empty string.
    if( inIndex < cbxTitleStep.getItemCount() ) return cbxTitleStep.getItemAt(inIndex).toString();
    else return "";
  }

  public int getStepNumberFromStepName(String name) { return cbxTitleStep.getIndexOfObject(name); }


  /**
   * The last remaining step is never removed. After removal the step that moved into the slot is
   * shown, or the previous one when the last was removed (3 steps, remove index 2, show 1). No
   * save takes place, so window data of the removed step is not written into its neighbour.
   */
  private void removeStep(boolean inConfirmUser) {
    if( (stepSelected < 0) || (getNumSteps() == 1) ) {
      CDebugUtil.printMethod( false );
      return;
    }

    if( inConfirmUser ) { if( confirmUserToAddDeleteStep(false) == false ) return; }

    boolean auxWasChanging = isChanging;
    isChanging = true;
    cbxTitleStep.removeItemAt(stepSelected);
    isChanging = auxWasChanging;
    if( stepSelected==cbxTitleStep.getItemCount() ) showStep(stepSelected -1, false, false);
    else showStep( stepSelected, false, false);
  }


  /**
   * Saving happens before stepSelected changes, so the old step gets the window's data. Selecting
   * under isChanging avoids a recursive actionPerformed. The undo history is cleared because its
   * edits belonged to the previous step.
   */
  public void showStep(int inNumStep, boolean inSaveCurrent, boolean inShowWarning) {
    if( (inNumStep < 0) || (inNumStep >= cbxTitleStep.getItemCount()) ) {
      doUpdateData();
      return;
    }

    if( inSaveCurrent ) saveCurrentStep();

    stepSelected = inNumStep;
    boolean auxWasChanging = isChanging;
    isChanging = true;
    cbxTitleStep.setSelectedIndex( stepSelected );

    CStep auxStep = (CStep) cbxTitleStep.getItemAt(stepSelected);
    TermoGrafWin.itself.setStepData( auxStep, inShowWarning );

    isChanging = auxWasChanging;
    doUpdateData();
    CUndoManager.removeAllEdits();
  }



  /**
   * Inserts with combo events suppressed and optionally shows the new position.
   */
  public void insertStepAt(CStep inStep, int inPosition, boolean inShow, boolean inSaveCurrent) {
    boolean auxWasChanging = isChanging;
    isChanging = true;
    cbxTitleStep.insertItemAt(inStep, inPosition);
    isChanging = auxWasChanging;
    if( inShow ) showStep(inPosition, inSaveCurrent, false);
  }


  /**
   * Writes the window's current data into the selected CStep object, unless the pane is changing
   * the combo itself.
   */
  public void saveCurrentStep() {
    if( isChanging ) return;
    if( stepSelected>=0 ) {
      CStep auxStep = (CStep) cbxTitleStep.getItemAt(stepSelected);
      getStepSelected(auxStep, false);
    }
  }


  /**
   * Delegates to the main window. createNewStep passes null and inserts the step it returns.
   */
  public CStep getStepSelected(CStep inStep, boolean inDuplicateGrafObjects) {
    return TermoGrafWin.itself.getStepData(inStep, inDuplicateGrafObjects);
  }

  
  /**
   * Adds this pane as a getter and three selector panes, numbered 1 to 3, all sharing one name
   * list built from every step.
   */
  public void getCalculatorManagers(ArrayList<CCalculatorUtil.CCalculatorGetter> inGetters,
                                    ArrayList<CCalculatorUtil.CCalculatorSelector> inSelectors)
  {
    if( inGetters != null ) inGetters.add(this);

    if( inSelectors != null ) {
      ArrayList<String> auxNames = new ArrayList<String>();
      ArrayList<String[]> auxValues = new ArrayList<String[]>();
      addCalculatorNamesValues(getNumSteps(), 1, auxNames, auxValues);

      CCalculatorUtil.CCalculatorSelector auxSelProp;
      auxSelProp = new CPropsSelectorPane(1);
      ((CPropsSelectorPane)auxSelProp).setCalcSelectorNames(auxNames);
      inSelectors.add(auxSelProp);
      auxSelProp = new CPropsSelectorPane(2);
      ((CPropsSelectorPane)auxSelProp).setCalcSelectorNames(auxNames);
      inSelectors.add(auxSelProp);
      auxSelProp = new CPropsSelectorPane(3);
      ((CPropsSelectorPane)auxSelProp).setCalcSelectorNames(auxNames);
      inSelectors.add(auxSelProp);
    }
  }


  public void addCalculatorNamesValues(int inNumValoresPerName, int inNumStepsPerVariante,
                                       ArrayList<String> inNames, ArrayList<String[]> inValues)
  {
    int auxNumSteps = getNumSteps();
    // Stops at the smaller of the step count and inNumValoresPerName; each step's graph appends
    // its own names and values under its index.
    for( int i=0; (i<auxNumSteps && i<inNumValoresPerName); i++ ) {
      CGrafData auxGrafData = ((CStep) cbxTitleStep.getItemAt(i)).getDataGraf();
      auxGrafData.addCalculatorNamesValues(i, inNumValoresPerName, inNames, inValues);
    }
  }


  /**
   * The new step is built from the window's current data with duplicated graph objects, inserted
   * just after the current step, and shown after the current one is saved.
   */
  public void createNewStep(boolean inConfirmUser) {
    if( inConfirmUser ) { if( confirmUserToAddDeleteStep(true) == false ) return; }

    CStep auxStep = getStepSelected(null, true);
    insertStepAt(auxStep, stepSelected +1, true, true);
  }


  public void setDataPrefs(CPrefs inPrefs) {
    // Only application-wide prefs change the pane background.
    if( inPrefs.isPrefsApp() ) {
      setBackground( inPrefs.getPrefLook().colors.colorGrafFondo );
      CAwtUtil.repaint(this);
    }
  }



  public void doUpdateData() {
    int auxNumSteps = getNumSteps();
    butFirstStep.setEnabled(stepSelected  > 0);
    butPrevStep.setEnabled(stepSelected  > 0);
    butNextStep.setEnabled(stepSelected  < auxNumSteps-1);
    butLastStep.setEnabled(stepSelected  < auxNumSteps-1);
    butDelStep.setEnabled( (auxNumSteps > 1) );

    // One-based counter, for example stepSelected 1 of 3 gives "2/3". Multi exercises add the
    // selected step's variant number (first0 plus one) until isSorteoDone is true.
    String auxStr = (stepSelected +1) + "/" + auxNumSteps;
    if( CTgPaneManager.isInited() ) {
      CMeEjerData auxEjer = CTgPaneManager.getDataEjer(true);
      if( auxEjer.isMulti() ) {
        if( auxEjer.getConfig().isSorteoDone() == false ) {
          String auxVariante = CEvalLang.ejerVariante_mini + "." + (1 + auxEjer.getConfig().getVariante_first0(stepSelected));
          auxStr += CMiscLang.getPar( auxVariante, false );
        }
      }
    }
    labNumStep.setTextStr( auxStr );
    
    butSwapUp.setEnabled(stepSelected  > 0);
    butSwapDown.setEnabled(stepSelected  < auxNumSteps-1);

    for( int i=0; i<stepListeners.size(); i++ )
      stepListeners.elementAt(i).actionCStepList( auxNumSteps, stepSelected );
  }


  /**
   * A negative inShowStep keeps the current index, and any index past the end is clamped to the
   * last step. An empty input list gets one new CStep added, which also changes the caller's list.
   * showStep does not save, so window data is not written into an incoming step. Throwables are
   * printed and isChanging is always restored.
   */
  public void setDataSteps(ArrayList<CStep> inDataSteps, int inShowStep) {
    boolean auxWasChanging = isChanging;
    isChanging = true;
    try {
      int auxShowStep;
      if( inShowStep < 0 ) auxShowStep = stepSelected;
      else auxShowStep = inShowStep;


      if( cbxTitleStep.getItemCount()>0 ) {
        cbxTitleStep.removeAllItems();
        stepSelected = -1;
      }
      if( inDataSteps.size() == 0 ) {
        CDebugUtil.printMethod( "ERROR: " + CMiscLang.steps + "=" + 0, true );
        inDataSteps.add( new CStep() );
      }
      for( int i=0; i<inDataSteps.size(); i++ )
        cbxTitleStep.addItem( inDataSteps.get(i) );
      if( auxShowStep >= cbxTitleStep.getItemCount() ) auxShowStep = cbxTitleStep.getItemCount()-1;

      showStep(auxShowStep, false, true);
    }catch(Throwable e) { e.printStackTrace(); }
    isChanging = auxWasChanging;
  }


  public ArrayList<CStep> getSteps() {
    // Saves first so the list reflects edits made in the window. The returned steps are the same
    // objects the combo holds. An empty combo first gets a step built from window data.
    saveCurrentStep();
    if( cbxTitleStep.getItemCount()<=0 ) {
      CDebugUtil.errorMethod( CMiscLang.step + " = " + cbxTitleStep.getItemCount(), 5, true );
      cbxTitleStep.addItem( getStepSelected(null, false) );
    }
    ArrayList<CStep> auxListSteps = new ArrayList<CStep>();
    for( int i=0; i<cbxTitleStep.getItemCount(); i++ ) {
      auxListSteps.add( (CStep) cbxTitleStep.getItemAt(i) );
    }
    return auxListSteps;
  }




  /**
   * Both StateEditable methods are empty, so no step-list state goes into undo edits.
   */
  public void storeState(Hashtable<Object,Object> inTable) {
  }


  public void restoreState(Hashtable<?,?> inTable) {
  }



  
}
