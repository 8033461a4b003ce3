/*
 * Keeps one static set of the main window, graph pane, properties pane, steps pane, application
 * interface and document manager, and routes calls from the rest of the program to the right one.
 * init must run first: it stores the panes, builds the exercise pane manager that many methods
 * delegate to, and creates the term table and computed-properties windows. setDataTgDoc pushes a
 * loaded document into every pane, and getDataTgDoc collects the panes' current state back into
 * the document manager's document. Most other methods are one-line forwards to a single pane or to
 * the exercise manager.
 */
package fensavio.util;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;

import callato.model.CEjerProfData;
import callato.model.CMeData;
import callato.model.CMeEjerData;
import callato.util.CEjerPaneManager;
import callato.util.CMeAppInterface;

import obrovik.CVariable;

import dalralia.CCiclo;
import dalralia.CEstCic;
import dalralia.CSust;
import dalralia.uds.CUds;

import fensavio.graf.CGrafFrame;
import fensavio.graf.CGrafPane;
import fensavio.graf.graflabel.CGrafLabel;
import fensavio.graf.sprites.CSprite;
import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.graf.sprites.CSpriteEst;
import fensavio.lang.CTgrafLang;
import fensavio.mainwin.CPropsPane;
import fensavio.mainwin.TermoGrafWin;
import fensavio.model.CTgDoc;
import fensavio.paneprops.CPropsTable;
import fensavio.prefs.CPrefGraf;
import fensavio.prefs.CPrefs;
import fensavio.step.CStep;
import fensavio.step.CStepsPane;
import fensavio.termtable.CTermScanPane;
import fensavio.termtable.CTermTable;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.COptionPane;
import ralvofen.file.CFile;
import ralvofen.lang.CLangManagerSwing;
import ralvofen.util.CPrintableData;
import ralvofen.util.CThreadUpdate;
import ralvofen.util.CUndoManager;

public abstract class CTgPaneManager {
  /**
   * Every static field stays null until init runs, so calling most methods earlier throws a
   * NullPointerException; only isInited, doUpdateTermoValores and the two paneProps_ update
   * methods check for this first.
   */
  private static TermoGrafWin panTermoGraf;
  private static CPropsPane panProps;
  private static CStepsPane panSteps;
  private static CGrafPane  panGraf;

  private static CMeAppInterface dataApp;
  private static CTgDocManager manFileTgraf;
  /**
   * Created inside init from the panes passed in, then used by the data, language, title,
   * equation, evaluation and font-size methods.
   */
  private static CEjerPaneManager manEjer;

  //extra views
  private static CTermTable panTermTable;
  /**
   * Extra windows created in init with the main window as parent; setLanguage and the document
   * transfer methods update them together with the main window.
   */
  private static CPropsTable panPropsTable;

  //-----

  public static boolean isInited() {
    // Only the main window reference is tested, and init assigns it together with the other panes.
    if (panTermoGraf!=null) {
      return true;
    }
    else {
      return false;
    }
  }

  //-----

  public static void init(TermoGrafWin inTermoGrafWin, CGrafPane inGrafPane, CPropsPane inPropsPane, CStepsPane inStepsPane, CMeAppInterface inGetterApp, CTgDocManager inFileManager) {
    // The steps pane must be stored before the exercise manager is built, because the manager
    // receives it and is then registered as its step list listener.
    panTermoGraf=inTermoGrafWin;
    panGraf=inGrafPane;
    panProps=inPropsPane;
    panSteps=inStepsPane;
    dataApp=inGetterApp;
    manFileTgraf=inFileManager;

    //basic data
    manEjer=new CEjerPaneManager(inGetterApp, inTermoGrafWin, inTermoGrafWin, null, panSteps, inStepsPane, inFileManager, inFileManager);
    panSteps.addCStepListListener(manEjer);

    //extra views
    panTermTable=CTermTable.createWin(panTermoGraf);
    // The properties table must exist before the next line registers it as the properties pane's
    // show listener.
    panPropsTable=CPropsTable.createWin(panTermoGraf, panGraf);
    panProps.doSetPropsShowListener(panPropsTable);
  }

  //-----

  public static CMeData getDataMe(boolean inUpdate) {
    return manEjer.getDataMe(inUpdate);
  }

  public static CMeEjerData getDataEjer(boolean inUpdate) {
    // Same data as getDataMe, narrowed to its exercise part, with the same meaning for inUpdate.
    return manEjer.getDataMe(inUpdate).getDataEjer();
  }

  //-----

  public static void setVisibleWinMe(int inCodeWin, boolean inVisible) {
    manEjer.setVisibleWin(inCodeWin, inVisible);
  }

  public static void setVisiblePropsCalculadas(boolean inVisible) {
    panPropsTable.setVisible(inVisible);
  }

  public static void setVisibleTermTable(boolean inVisible) {
    panTermTable.setVisible(inVisible);
  }

  public static CVariable setVisibleWinEquation(String inEcuacTitle, boolean inShowWindowOrWarning_IfCreateNewVar) {
    return manEjer.setVisibleWinEquation(inEcuacTitle, inShowWindowOrWarning_IfCreateNewVar);
  }

  public static void setVisibleEvalWin(CFile inFile) {
    manEjer.setVisibleCEValWin(inFile, manFileTgraf, panTermoGraf);
  }

  //-----

  public static CMeAppInterface getAppTgraf() {
    return dataApp;
  }

  //map printables

  public static CPrintableData.CPrintableGetter getPrintableTermoGrafWin() {
    return panTermoGraf;
  }

  public static CPrintableData.CPrintableGetter getPrintableTermTable() {
    return panTermTable;
  }

  //-----

  public static void setLanguage(int inLang) {
    // The global language is set before any pane is told to refresh, so each pane reads strings in
    // the new language; the window titles are rebuilt last.
    if (inLang==CLangManagerSwing.getLanguage()) {return;} //user may attempt to change language using same language: no action

    //change lang
    CLangManagerSwing.setLanguage(inLang);

    //put lang
    panTermoGraf.setLanguage();
    //put lang extras: only instances
    panTermTable.setLanguage();
    panPropsTable.setLanguage();
    manEjer.setLanguage();
    //do update frames
    doUpdateWinTitle();
  }

  /**
   * The same document file name becomes the main window title and is passed to the exercise
   * manager for its own windows.
   */
  public static void doUpdateWinTitle() {
    //update TermoGraf TITLE
    panTermoGraf.setTitle(manFileTgraf.getFileName());
    //update wins new lang
    manEjer.doUpdateWinTitle(manFileTgraf.getFileName());
  }

  //-----

  public static void setDataTgDoc(CPrefs inDataPrefsApp, CTgDoc inDataDoc, int inStep) {
    //1.- Pane set data
    if (inDataPrefsApp!=null) {panTermoGraf.setPrefs(inDataPrefsApp);}
    // inDataDoc must not be null; preferences are optional and are left unchanged when null. The
    // term table receives the student variables plus the author's three variable lists, and the
    // properties pane gets only the student variables.
    manEjer.assignDataMe(inDataDoc.getDataMEjer());
    panTermTable.setDataTermTable(inDataDoc.getDataTable());
    CEjerProfData auxProf=inDataDoc.getDataMEjer().getDataEjer().getProf();
    panTermTable.setDataVariableList(auxProf.isUserAutor(), inDataDoc.getDataMEjer().getDataVarsStud(), auxProf.getVarsProf(), auxProf.getVarsEnun(), auxProf.getVarsPreg());
    panProps.setDataVariableList(inDataDoc.getDataMEjer().getDataVarsStud());
    // The undo history is emptied after all panes hold the new document, so loading is never
    // offered as an undoable edit.
    panTermoGraf.setDataTgDoc(inDataDoc, inStep);

    //init undo
    CUndoManager.removeAllEdits();
  }

  public static CTgDoc getDataTgDoc() {
    // Fills the document manager's own document in place and returns that same instance, not a new
    // one.
    CTgDoc auxDataDoc=manFileTgraf.getDoc();

    panTermoGraf.getDataTgDoc(auxDataDoc);
    panTermTable.getDataTermTable(auxDataDoc.getDataTable());
    // Passing true asks the exercise manager for refreshed data before it is copied into the
    // document.
    auxDataDoc.getDataMEjer().copiar(manEjer.getDataMe(true));

    return auxDataDoc;
  }

  public static void setPrefs(CPrefs inPrefs) {
    panTermoGraf.setPrefs(inPrefs);
  }

  //-----

  public static void doUpdateTermoValores() {
    //no pane inited
    if (isInited()==false) {return;}

    //DO UPDATE THREAD TERMO POINTS
    CRefreshTermoValores auxTermoRefresher=new CRefreshTermoValores(panProps, panPropsTable, panSteps, manEjer);
    // Each call builds a new refresher and hands it to CThreadUpdate under this class's name with
    // a 100 ms delay.
    CThreadUpdate.doUpdate(CTgPaneManager.class.getName(), auxTermoRefresher, 100L);
  }

  //-----

  public static void applyStatusPaneButton(int inStatusCommand, int inCode) {
    // Codes 1 to 4 and 9 go to the main window; 5 to 8 act on the steps pane; any other code does
    // nothing. inCode is read only by code 8.
    switch (inStatusCommand) {
      //handled by main window
      case 1: case 2:
      case 3: case 4:
      case 9:
        panTermoGraf.applyStatusPaneButton(inStatusCommand);
        break;

      //new step
      case 5:
        panSteps.createNewStep(true);
        break;

      //next step
      case 6:
        // Codes 6 and 7 pass the selected index plus or minus one without checking its range here,
        // e.g. step 2 selected gives showStep(3, ...) for next.
        panSteps.showStep(panSteps.getNumStepSelected()+1, true, true);
        break;

      //previous step
      case 7:
        panSteps.showStep(panSteps.getNumStepSelected()-1, true, true);
        break;

      //go to step inCode
      case 8:
        panSteps.showStep(inCode, true, true);
        break;
    }

  }

  //-----

  public static String tgrafwin_getTitle() {
    return panTermoGraf.getTitle();
  }

  public static Container paneGraf_getGrafFrame() {
    // Climbs the parent chain from the graph pane and returns the first CGrafFrame ancestor, or
    // null when there is none.
    Container auxCont=panGraf.getParent();
    while ((auxCont!=null) && (!(auxCont instanceof CGrafFrame))) {
      auxCont=auxCont.getParent();
    }
    return auxCont;
  }

  public static ArrayList<CGrafLabel> paneGraf_getLabels() {
    return panGraf.getDataLabels();
  }

  public static ArrayList<CSpriteCiclo> paneGraf_getCiclos() {
    return panGraf.getDataCiclos();
  }

  public static boolean paneGraf_isShowMasas() {
    return panGraf.isShowMasas();
  }

  public static void paneGraf_setShowMasas(boolean inB) {
    panGraf.setShowMasas(inB);
  }

  //----

  public static Container paneProps_getPaneProps() {
    return panProps;
  }

  public static void paneProps_refreshLabels() {
    // The null check lets these two refresh calls arrive before init without failing.
    if (panProps!=null) {
      panProps.doUpdateLabelsAndValues();
    }
  }

  public static void paneProps_setValores(CSprite inSprite) {
    if (panProps!=null) {
      panProps.setValoresSprite(inSprite);
    }
  }

  //---

  public static boolean tableTerm_isEmpty() {
    return panTermTable.isEmpty();
  }

  public static void tableTerm_addDataFromGraph() {
    //let's add points selected: ciclos
    ArrayList<CSpriteCiclo> auxSpriteCiclos=paneGraf_getCiclos();
    // With no cycle selected the user gets an information message and the table is left as it is.
    if (auxSpriteCiclos.size()==0) {
      //warning no procs selected
      COptionPane.showInfo(CTgrafLang.errorNoProcSelected);
      return;
    }

    //processes selected
    ArrayList<CCiclo> auxCiclos=new ArrayList<>(auxSpriteCiclos.size());
    for (int i=0;i<auxSpriteCiclos.size();i++) {
      auxCiclos.add(auxSpriteCiclos.get(i).getProps());
    }
    //get uds
    panTermTable.addData(auxCiclos, auxSpriteCiclos.get(0).getProps().getUds());
    panTermTable.setVisible(true);
  }

  //---

  public static void tableTerm_createScanWin(Component inParent, CEstCic inEst) {
    //sust
    CSust auxSust=(inEst!=null? inEst.getSust() : panGraf.getSust()); //estado selected --> sust. Otherwise: sust GRAF
    //estados
    ArrayList<CSpriteEst> auxSprites=panGraf.getDataEstados();
    // Every state sprite on the graph is passed to the scan window, not just inEst; inEst may be
    // null, and then the substance comes from the graph.
    ArrayList<CEstCic> auxEsts=new ArrayList<>(auxSprites.size());
    for (int i=0;i<auxSprites.size();i++) {
      auxEsts.add(auxSprites.get(i).getProps());
    }

    //create
    CTermScanPane.createWin(inParent, panTermTable, panGraf.getUds(), auxSust, auxEsts, inEst);
  }

  //adjust fontSize table vars stud
  public static void paneVarsStud_setFontSize(int inFontSize) {
    manEjer.doWinVarsStud_setFontSize(inFontSize);
  }

  //----

  public static CStep paneSteps_getStepSelected(CStep inStep, boolean inDuplicateGrafObjects) {
    return panSteps.getStepSelected(inStep, inDuplicateGrafObjects);
  }

  public static ArrayList<CStep> paneSteps_getSteps() {
    return panSteps.getSteps();
  }

  public static void paneSteps_setPrefDiag2all(int inCode, boolean inSelected, Component inParent, String inInfoCode, boolean inWarning) {
    ArrayList<CStep> auxSteps=panSteps.getSteps();
    // Sets the same graph preference code on every step, including the selected one.
    for (int i=auxSteps.size()-1;i>=0;i--) {
      CPrefGraf auxPrefGraf=auxSteps.get(i).getDataPrefs().getPrefGen().getPrefGraf();
      //apply
      auxPrefGraf.setCode(inCode, inSelected);
    }

    //show dlg if copy to others steps
    if (inWarning) {
       // The message gives the range 1 to the step count, e.g. four steps show "1-4"; with no
       // steps it would show "1-0".
       COptionPane.showInfo(inParent, inInfoCode+": "+CLang.actionDone+"\n" +
        "   - "+CMiscLang.steps+": "+"1"+"-"+auxSteps.size());
    }
  }

  //----

  public static void setUdsCurrent(CUds inUds) {
    panTermoGraf.setUds(inUds);
  }

}
