package fensavio.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import callato.model.CEjerConfigData;
import callato.model.CMeEjerData;
import callato.util.CEnunUtil;

import obrovik.CVariable;
import obrovik.CVariableList;

import fensavio.lang.CTgrafLang;
import fensavio.model.CTgDoc;
import fensavio.step.CStep;
import fensavio.termtable.CTermTable;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.menu.CComboBox;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;
import ralvofen.util.CFonts;

//=============================================================================================
//ventana con opciones para guardar el documento tgrafexer que se está editando
//=============================================================================================

public class CTgFileSaveExerPane extends CTitledPane implements CWindow.CWindowMainPane, CWindow.CWindowActionListener, ActionListener {

  /**
   * This is the result of the dialog. dataDocStud is always derived from dataDocProf after the
   * teacher-side edits.
   */
  public class CTgFileSaveExer {
    public String dataFileProf="";        //nombre del fichero que guardar
    public String dataFileStud="";        //nombre del documento que guardar en estudiantes
    public CTgDoc dataDocProf=new CTgDoc(/*inAllowLongFileName=*/false);  //documento del profesor
    public CTgDoc dataDocStud=new CTgDoc(/*inAllowLongFileName=*/false);  //documento de estudiantes
    } //CTgFileSaveExer

  //==============  propiedades  ==============

  //datos
  private CTgDoc dataOrig=new CTgDoc(/*inAllowLongFileName=*/false); //copia del documento original
  /**
   * This stays null until an Ok passes every check in getDataSaveExer.
   */
  private CTgFileSaveExer dataApply=null; //datos devueltos en createWin() si fue Ok
  private String dataPassword="";         //clave del fichero
  private boolean dataIsSynchro=false;    //información actual de sincronizar la secuencia con el número de variantes permitido
  /**
   * These defaults are replaced in setData before any check reads them.
   */
  private boolean dataVarsProfError=true; //error en las variables del profesor
  private boolean dataVarsEnunError=true; //error en las variables de enunciado
  private boolean dataVarsPregError=true; //error en las variables de pregunta
  private boolean dataEnunNotDef=true;    //enunciado tiene variables de enunciado no definidas (no puede guardarse si es así)

  //componentes con información sobre los datos de CTgFileSaveExer
  private CLabel labInfo=new CLabel(CImageFiles.menu_info);
  private CTitledPane panDocProf=new CTitledPane();
    private CLabel titProfDoc=new CLabel();
    private CLabel imgProfSave=new CLabel(CImageFiles.checkNone);
    private CLabel labProfSave=new CLabel();
    private CTextField txtProfSave=new CTextField(this);
    private CLabel titConfig=new CLabel();
    private CLabel imgConfigSync=new CLabel(CImageFiles.checkNone);  //advertencia si no está sincronizado
    private CLabel labConfigSync=new CLabel();
    private CLabel imgConfigTitle=new CLabel(CImageFiles.checkNone); //advertencia si ejeID está en blanco
    private CLabel labConfigTitle=new CLabel();
    private CTextField txtConfigTitle=new CTextField(this);
    private CLabel imgConfigPass=new CLabel(CImageFiles.checkNone);  //advertencia si no hay password
    private CLabel labConfigPass=new CLabel();
    private CButton butConfigPass=new CButton(this);
    private CLabel imgConfigSols=new CLabel(CImageFiles.checkNone);  //advertencia si no se permite que el estudiante vea solucion
    private JCheckBox chkConfigSols=new JCheckBox(null,null,true);
    private CLabel imgConfigAsig=new CLabel(CImageFiles.checkNone);  //advertencia si no se permite asignación manual
    private JCheckBox chkConfigAsig=new JCheckBox(null,null,true);
    private CLabel titProfVars=new CLabel();
    private CLabel imgVarsProfDef=new CLabel(CImageFiles.checkNone); //avisar o impedir si variables de profesor no definidas
    private CLabel labVarsProfDef=new CLabel();
    private CLabel imgVarsEnunDef=new CLabel(CImageFiles.checkNone); //avisar o impedir si variables de enunciado no definidas
    private CLabel labVarsEnunDef=new CLabel();
    private CLabel imgVarsPregDef=new CLabel(CImageFiles.checkNone); //avisar o impedir si variables de pregunta no definidas
    private CLabel labVarsPregDef=new CLabel();
    private CLabel imgVarsAllFix=new CLabel(CImageFiles.checkNone);  //advertencia si variables no fijas
    private JCheckBox chkVarsAllFix=new JCheckBox(null,null,true);
    private CLabel titEnun=new CLabel();
    private CLabel imgEnunNotDef=new CLabel(CImageFiles.checkNone);  //advertencia o impedir si enunciado tiene variables no definidas
    private CLabel labEnunNotDef=new CLabel();
    private CLabel imgEnunNotUsed=new CLabel(CImageFiles.checkNone); //advertencia si enunciado tiene variables no usadas
    private JCheckBox chkEnunNotUsed=new JCheckBox(null,null,true);
    private CLabel titAnswers=new CLabel();
    private CLabel imgAnswNotEmpty=new CLabel(CImageFiles.checkNone);//advertencia si hay respuestas dadas
    private JCheckBox chkAnswNotEmpty=new JCheckBox(null,null,true);
    private CLabel imgAnswComment=new CLabel(CImageFiles.checkNone); //advertencia si hay comentario
    private JCheckBox chkAnswComment=new JCheckBox(null,null,true);
  private CTitledPane panDocStud=new CTitledPane();
    private CLabel titStudDoc=new CLabel();
    private CLabel imgStudSave=new CLabel(CImageFiles.checkNone);
    private CLabel labStudSave=new CLabel();
    private CComboBox cbxStudSave=new CComboBox(this);  //prefijo o sufijo del fichero del estudiante
    private CTextField txtStudSave=new CTextField(this);
    private CLabel titStudCiclos=new CLabel(); //ciclos del diagrama del estudiante
    private CLabel imgStudCiclos=new CLabel(CImageFiles.checkNone);
    private JCheckBox chkStudCiclos=new JCheckBox(null,null,true);
    private CLabel titStudTablas=new CLabel(); //tablas del estudiante
    private CLabel imgStudTablas=new CLabel(CImageFiles.checkNone);
    private JCheckBox chkStudTablas=new JCheckBox(null,null,true);
    private CLabel titStudVars=new CLabel();   //variables que necesita el estudiante
    private CLabel imgStudVars=new CLabel(CImageFiles.checkNone);
    private JCheckBox chkStudVars=new JCheckBox(null,null,true);

  //==============  métodos  ==============

  //devuelve los datos para guardar el ejercicio (null si se canceló la operación o no está permitida)
  static public CTgFileSaveExer createWin(Component inParent, CTgDoc inDocData) {
    //--- no puede guardarse como ejercicio ---
    if (!inDocData.getDataMEjer().getDataEjer().getProf().isUserAutor()) { COptionPane.showInfo(inParent,CEvalLang.actionDenied+"\n   - "+CEvalLang.ejerAutorAction); return null; }
    // Once the draw has been done the exercise counts as answered and can no longer be saved as an
    // exercise.
    if (inDocData.getDataMEjer().getDataEjer().getConfig().isSorteoDone()) { COptionPane.showInfo(inParent,CEvalLang.actionDenied+"\n   - "+CEvalLang.ejerAnswered); return null; }
    //---
    CTgFileSaveExerPane auxPane=new CTgFileSaveExerPane(inDocData);
    auxPane.setBorder(CAwtUtil.BORDER_EMPTY5);
    CWindow auxWin=CWindow.createWin(inParent,auxPane,auxPane,6,false);
    // setData already called doUpdateInfo, but the pane was not yet inside a window then. This
    // second call applies the Ok enabled state now that the window exists.
    auxPane.doUpdateInfo();
    auxWin.setVisible(true);
    auxWin.setModal(true);  //no salir hasta hacer algo con esta ventana
    // This is null when the user is refused, cancels, or never passes Ok with all checks
    // satisfied.
    return auxPane.dataApply;
    } //createWin


  public CTgFileSaveExerPane(CTgDoc inDocData) {
    // The teacher file is always saved under the original name.
    txtProfSave.setEditable(false);
    txtProfSave.setColumns(15);
    txtStudSave.setColumns(15);
    txtConfigTitle.setColumns(15);
    CFonts.setBold(titProfDoc);
    CFonts.setBold(titConfig);
    CFonts.setBold(titProfVars);
    CFonts.setBold(titEnun);
    CFonts.setBold(titStudDoc);
    CFonts.setBold(titStudCiclos);
    CFonts.setBold(titStudTablas);
    CFonts.setBold(titStudVars);
    CFonts.setBold(titEnun);
    CFonts.setBold(titAnswers);
    //eventos
    chkConfigSols.addActionListener(this);
    chkConfigAsig.addActionListener(this);
    chkVarsAllFix.addActionListener(this);
    chkEnunNotUsed.addActionListener(this);
    chkAnswNotEmpty.addActionListener(this);
    chkAnswComment.addActionListener(this);
    chkStudCiclos.addActionListener(this);
    chkStudTablas.addActionListener(this);
    chkStudVars.addActionListener(this);
    //inicio
    initLayout();
    // Texts are set before setData, so the password label reads dataPassword while it is still
    // empty.
    setLanguage();
    setData(inDocData);
    } //CTgFileSaveExerPane


  //==============  eventos de CWindowActionListener  =======

  public void actionCWindow(boolean inApply, boolean inClose) {
    boolean auxClose=inClose;
    if (inApply) {
      dataApply=getDataSaveExer();
      // A rejected Ok keeps the window open and leaves dataApply null, so closing afterwards
      // returns null to createWin.
      if (dataApply==null) auxClose=false;  //quitar ventana no permitido si hay error
      }
    if (auxClose) CWindow.disposeIfMainPane(this);
    } //actionCWindow


  //==============  eventos de ActionListener  ==============

  public void actionPerformed(ActionEvent inEvent) {
    Object auxWho=inEvent.getSource();
    if (auxWho==butConfigPass) {
      String auxStr=COptionPane.showInput(this,CLang.password,null);
      if (auxStr!=null) {
        String auxStr2=COptionPane.showInput(this,CLang.password+CLang.getPar((CLang.butConfirm),false),null);
        // Both entries must match. An empty pair clears the password. Cancelling the confirmation
        // gives null, which never equals the first entry, so a mismatch warning is shown and the
        // old password is kept.
        if (auxStr.equals(auxStr2)) {
          dataPassword=auxStr;
          // An empty password shows as No.
          labConfigPass.setTextStr(CLang.password+": "+(dataPassword.equals("")?CLang.butNo:CLang.butYes));
          }
        else COptionPane.showWarning(this,CLang.passwordError);
        }
      }
    else if (auxWho==chkConfigSols) { doSetTextStudSave(); }  //cambia el nombre de salvar el documento del estudiante según si se permite ver soluciones o no
    doUpdateInfo();
    } //actionPerformed

  //actualiza el nombre de txtStudSave según si se permite ver soluciones
  private void doSetTextStudSave() {
    //el nombre del fichero original precedido del prefijo de ejercicio
    String auxStr=(chkConfigSols.isSelected()?","+CEvalLang.solucion_mini:"");
    // The name is the exercise tag, plus a comma and the solution tag when solutions are allowed,
    // passed through CLang.getCor, then a space and the original file name. Toggling the solutions
    // box overwrites any edit made to this field.
    txtStudSave.setTextStr(CLang.getCor(CEvalLang.ejerMulti_mini+auxStr)+" "+dataOrig.getFileName());
    } //doSetTextStudSave


  //==============  métodos de cálculo  ==============

  //inicia los datos de la ventana a partir de un documento
  private void setData(CTgDoc inDocData) {
    // Every result is built from fresh documents copied from dataOrig, so repeated checks start
    // from the same state.
    dataOrig.copiar(inDocData);  //copia los datos
    txtProfSave.setTextStr(dataOrig.getFileName());
    doSetTextStudSave();
    ArrayList<CStep> auxSteps=dataOrig.getDataSteps();
    CMeEjerData auxEjer=dataOrig.getDataMEjer().getDataEjer();

    //--- 1ª partición, configuración ---

    //--- sincronización ---
    dataIsSynchro=("".equals(CEjerConfigData.getErrorSynchro(true,false,auxSteps.size(),auxEjer.getConfig().getVariantesSize(),auxEjer.getConfig().getNumStepsPerVariante())));
    boolean auxConfigSync=!dataIsSynchro;
    //--- titulo ---
    txtConfigTitle.setTextStr(auxEjer.getConfig().getEjerID());
    boolean auxConfigTitle=("".equals(txtConfigTitle.getText()));
    //--- password ---
    dataPassword=auxEjer.getConfig().getProtect().getPass();
    boolean auxConfigPass=("".equals(dataPassword));
    //--- mostrar soluciones ---
    chkConfigSols.setSelected(auxEjer.getConfig().getProtect().getShowSolutions());
    boolean auxConfigSols=chkConfigSols.isSelected();
    //--- sorteo manual ---
    chkConfigAsig.setSelected(auxEjer.getConfig().getProtect().getSorteoManual());
    boolean auxConfigAsig=chkConfigAsig.isSelected();
    //--- visibilidad ---
    boolean auxConfig=auxConfigSync||auxConfigTitle||auxConfigPass||auxConfigSols||auxConfigAsig;  //hay config ejercicio a informar

    //--- 2ª partición, variables ---

    //--- variable o no definidas ---
    dataVarsProfError=auxEjer.getProf().getVarsProf().isErrorInValues();
    dataVarsEnunError=auxEjer.getProf().getVarsEnun().isErrorInValues();
    dataVarsPregError=auxEjer.getProf().getVarsPreg().isErrorInValues();
    //--- fijas ---
    chkVarsAllFix.setSelected(!auxEjer.getProf().getVarsProf().isFixedAll()||!auxEjer.getProf().getVarsEnun().isFixedAll()||!auxEjer.getProf().getVarsPreg().isFixedAll());
    boolean auxProfVarsFix=chkVarsAllFix.isSelected();
    //--- visibilidad ---
    boolean auxProfVars=auxProfVarsFix||dataVarsProfError||dataVarsEnunError||dataVarsPregError;

    //--- 3ª partición, enunciado ---

    //--- definidas en variables de enunciado ---
    dataEnunNotDef=!"".equals(CEnunUtil.getErrorVarsNotDefined(auxEjer.getProf().getEnunciado().getTextPlain(),auxEjer.getProf().getVarsEnun()));
    boolean auxEnunNotDef=dataEnunNotDef;
    //--- usadas en variables de enunciado ---
    chkEnunNotUsed.setSelected(!"".equals(CEnunUtil.getErrorVarsNotUsed(auxEjer.getProf().getEnunciado().getTextPlain(),auxEjer.getProf().getVarsEnun())));
    boolean auxEnunNotUsed=chkEnunNotUsed.isSelected();
    //--- visibilidad ---
    boolean auxEnun=auxEnunNotDef||auxEnunNotUsed;

    //--- 4ª partición, respuestas ---

    //--- hay alguna respuesta ---
    chkAnswNotEmpty.setSelected(auxEjer.getStud().getNumAnswersFilled()!=0);
    boolean auxAnswNotEmpty=chkAnswNotEmpty.isSelected();
    //--- hay algún comentario ---
    chkAnswComment.setSelected(!"".equals(auxEjer.getStud().getComment()));
    boolean auxAnswComment=chkAnswComment.isSelected();
    //--- visibilidad ---
    boolean auxAnswers=auxAnswNotEmpty||auxAnswComment;

    //=== visibilidad de los componentes según el contenido ===

    panDocProf.setVisible(true);
    titProfDoc.setVisible(true);
      labProfSave.setVisible(true);
      txtProfSave.setVisible(true);
      titConfig.setVisible(auxConfig);
        imgConfigSync.setVisible(auxConfigSync);
        labConfigSync.setVisible(auxConfigSync);
        imgConfigTitle.setVisible(auxConfigTitle);
        labConfigTitle.setVisible(auxConfigTitle);
        txtConfigTitle.setVisible(auxConfigTitle);
        imgConfigPass.setVisible(auxConfigPass);
        labConfigPass.setVisible(auxConfigPass);
        butConfigPass.setVisible(auxConfigPass);
        imgConfigSols.setVisible(auxConfigSols);
        chkConfigSols.setVisible(auxConfigSols);
        imgConfigAsig.setVisible(auxConfigAsig);
        chkConfigAsig.setVisible(auxConfigAsig);
      titProfVars.setVisible(auxProfVars);
        imgVarsProfDef.setVisible(dataVarsProfError);
        labVarsProfDef.setVisible(dataVarsProfError);
        imgVarsEnunDef.setVisible(dataVarsEnunError);
        labVarsEnunDef.setVisible(dataVarsEnunError);
        imgVarsPregDef.setVisible(dataVarsPregError);
        labVarsPregDef.setVisible(dataVarsPregError);
        imgVarsAllFix.setVisible(auxProfVarsFix);
        chkVarsAllFix.setVisible(auxProfVarsFix);
      titEnun.setVisible(auxEnun);
        imgEnunNotDef.setVisible(auxEnunNotDef);
        labEnunNotDef.setVisible(auxEnunNotDef);
        imgEnunNotUsed.setVisible(auxEnunNotUsed);
        chkEnunNotUsed.setVisible(auxEnunNotUsed);
      titAnswers.setVisible(auxAnswers);
        imgAnswNotEmpty.setVisible(auxAnswNotEmpty);
        chkAnswNotEmpty.setVisible(auxAnswNotEmpty);
        imgAnswComment.setVisible(auxAnswComment);
        chkAnswComment.setVisible(auxAnswComment);

    //comprobar documento del estudiante
    boolean auxCiclos=false; for (int i=auxSteps.size()-1;i>=0;i--) { CStep auxStep=auxSteps.get(i); auxCiclos=auxCiclos||auxStep.getDataGraf().getCiclosSize()>0; }
    boolean auxTablas=dataOrig.getDataTable().getNumModels()>0;
    boolean auxVarStud=dataOrig.getDataMEjer().getDataVarsStud().getNumVars()>0;
    panDocStud.setVisible(true);
    titStudDoc.setVisible(true);
      imgStudSave.setVisible(true);
      labStudSave.setVisible(true);
      txtStudSave.setVisible(true);
      titStudCiclos.setVisible(auxCiclos);
        imgStudCiclos.setVisible(auxCiclos);
        chkStudCiclos.setVisible(auxCiclos);
      titStudTablas.setVisible(auxTablas);
        imgStudTablas.setVisible(auxTablas);
        chkStudTablas.setVisible(auxTablas);
      titStudVars.setVisible(auxVarStud);
        imgStudVars.setVisible(auxVarStud);
        chkStudVars.setVisible(auxVarStud);
    //actualización de componentes editables
    doSetTextStudSave();
    doUpdateInfo();
    } //setData


  //actualiza la información de todo el panel
  private void doUpdateInfo() {
    //configuración
    setIconToLabel(imgConfigSync,dataIsSynchro,true);   //si no está en sincronía avisar con error
    setIconToLabel(imgConfigTitle,!txtConfigTitle.getText().equals(""),true);  //si no tiene título avisar con error
    setIconToLabel(imgConfigPass,!dataPassword.equals(""),false);  //si no tiene password avisar, pero permitir que siga
    // For these two boxes, checked is the risky setting, so the warning shows when they are
    // selected.
    setIconToLabel(imgConfigSols,!chkConfigSols.isSelected(),false);
    setIconToLabel(imgConfigAsig,!chkConfigAsig.isSelected(),false);
    //definición de variables
    setIconToLabel(imgVarsProfDef,!dataVarsProfError,false);  //avisar
    setIconToLabel(imgVarsEnunDef,!dataVarsEnunError,false);  //avisar
    setIconToLabel(imgVarsPregDef,!dataVarsPregError,false);  //avisar
    // For the removal boxes, checked means the item will be removed, which is the accepted state.
    // Unchecked gives a warning, or an error for the fix-variables box.
    setIconToLabel(imgVarsAllFix,chkVarsAllFix.isSelected(),true);
    //enunciado
    setIconToLabel(imgEnunNotDef,!dataEnunNotDef,true);  //error si faltan
    setIconToLabel(imgEnunNotUsed,chkEnunNotUsed.isSelected(),false);  //avisar para poder quitar
    //respuestas
    setIconToLabel(imgAnswNotEmpty,chkAnswNotEmpty.isSelected(),false);  //avisar
    setIconToLabel(imgAnswComment,chkAnswComment.isSelected(),false);  //avisar
    //datos del estudiante
    setIconToLabel(imgStudSave,!txtStudSave.getText().equals(""),true);  //si no tiene nombre avisar con error
    setIconToLabel(imgStudCiclos,chkStudCiclos.isSelected(),false);  //avisar
    setIconToLabel(imgStudTablas,chkStudTablas.isSelected(),false);  //avisar
    setIconToLabel(imgStudVars,chkStudVars.isSelected(),false);  //avisar
    //actualización
    CWindow.setOkEnabledIfMainPane(this,getDataSaveExer()!=null);
    } //doUpdateInfo


  //actualiza un componente con imagen de un label según sea ok, error o aviso
  private void setIconToLabel(CLabel inLabel, boolean inIsOk, boolean inIsError_notWarning) {
    // An accepted state clears both the icon and the tooltip.
    if (inIsOk) {
      //situación correcta, no importa la situación
      inLabel.setIcon(CImageFiles.checkNone);
      inLabel.setToolTipText(null);
      }
    else {
      //situación incorrecta
      inLabel.setIcon((inIsError_notWarning)?CImageFiles.checkStop:CImageFiles.checkWarning);
      inLabel.setToolTipText((inIsError_notWarning)?CLang.error:CLang.warning);
      }
    } //setIconToLabel



  //devuelve los datos de documento a partir de los componentes de edición
  private CTgFileSaveExer getDataSaveExer() {
    CTgFileSaveExer auxDoc=new CTgFileSaveExer();
    // This starts from dataOrig on every call, so changes made by a rejected attempt are
    // discarded.
    auxDoc.dataDocProf.copiar(dataOrig);  //copia inicial
    auxDoc.dataFileProf=txtProfSave.getText();
    CMeEjerData auxEjerProf=auxDoc.dataDocProf.getDataMEjer().getDataEjer();

    //--- 1ª partición, modificada según los controles de configuración ---

    //--- sincronización ---
    if (labConfigSync.isVisible()) return null; //no está sincronizado
    //--- titulo ---
    if (labConfigTitle.isVisible()) {
      // A title is required only when the ejerID was blank at open. Otherwise the stored ejerID is
      // kept unchanged.
      if (txtConfigTitle.getText().equals("")) return null; //no tiene título
      auxEjerProf.getConfig().setEjerID(txtConfigTitle.getText());
      }
    //--- password ---
    if (labConfigPass.isVisible()) { auxEjerProf.getConfig().getProtect().setPass(dataPassword); }
    //--- mostrar soluciones ---
    if (chkConfigSols.isVisible()) { auxEjerProf.getConfig().getProtect().setShowSolutions(chkConfigSols.isSelected()); }
    //--- sorteo manual ---
    if (chkConfigAsig.isVisible()) { auxEjerProf.getConfig().getProtect().setSorteoManual(chkConfigAsig.isSelected()); }

    //--- 2ª partición, modificada para varibles ---

    //--- variable o no definidas ---
    if (labVarsEnunDef.isVisible()) return null; //faltan valores por definir
    //--- fijar valor en caso de variables libres ---
    if (chkVarsAllFix.isVisible()) {
      if (!chkVarsAllFix.isSelected()) return null;  //variables no fijas
      auxEjerProf.getProf().getVarsProf().setFixedAll(true);
      auxEjerProf.getProf().getVarsEnun().setFixedAll(true);
      auxEjerProf.getProf().getVarsPreg().setFixedAll(true);
      }

    //--- 3ª partición, modificada para enunciado ---

    //--- definidas las variables de enunciado usadas ---
    if (labEnunNotDef.isVisible()) return null; //falta alguna variable por definir
    //--- borrar variables no usadas en enunciado ---
    if (chkEnunNotUsed.isVisible()&&chkEnunNotUsed.isSelected()) {
      CVariableList auxList=auxEjerProf.getProf().getVarsEnun();
      ArrayList<CVariable> auxVarsNotUsed=CEnunUtil.getVarsNotUsed(auxEjerProf.getProf().getEnunciado().getTextPlain(),auxList);
      // This removes each variable that the statement does not use from the teacher's
      // statement-variable list. The student copy inherits the result.
      for (int i=auxVarsNotUsed.size()-1;i>=0;i--) auxList.removeVariable(auxVarsNotUsed.get(i),true);
      }

    //--- 4ª partición, respuestas ---

    //--- borrar respuestas existentes ---
    if (chkAnswNotEmpty.isVisible()&&chkAnswNotEmpty.isSelected()) { auxEjerProf.getStud().setAnswers_vacio(); }
    //--- borrar comentario existente ---
    if (chkAnswComment.isVisible()&&chkAnswComment.isSelected()) { auxEjerProf.getStud().setComment(""); }

    //--- documento del estudiante ---
    if (txtStudSave.getText().equals("")) return null; //no tiene nombre
    auxDoc.dataFileStud=txtStudSave.getText();
    // The student copy is taken only after all teacher-side edits, so it inherits the new ejerID,
    // password, fixed variables, removed unused variables and cleared answers. Only the removals
    // below apply to the student file alone.
    auxDoc.dataDocStud.copiar(auxDoc.dataDocProf);  //la copia se genera a partir del documento del profesor
    //--- quitar ciclos ---
    if (chkStudCiclos.isVisible()&&chkStudCiclos.isSelected()) {
      ArrayList<CStep> auxSteps=auxDoc.dataDocStud.getDataSteps();
      for (int i=auxSteps.size()-1;i>=0;i--) {
        CStep auxStep=auxSteps.get(i);
        // Cycles are cleared only in the student copy. The teacher file keeps them.
        auxStep.getDataGraf().setCiclos(new ArrayList<>());  //quitar todos los ciclos
        }
      }
    //--- quitar tablas ---
    if (chkStudTablas.isVisible()&&chkStudTablas.isSelected()) {
      auxDoc.dataDocStud.getDataTable().init();
      }
    //--- quitar variables extras ---
    if (chkStudVars.isVisible()&&chkStudVars.isSelected()) {
      auxDoc.dataDocStud.getDataMEjer().getDataVarsStud().init();
      }

    return auxDoc;  //todas las comprobaciones positivas
    } //getDataSaveExer


  //==============  métodos de inicialización  ==============

  public String getCWindowTitle() {
    return null; //no necesario poner texto de la ventana
    } //getCWindowTitle

  public void setLanguage() {
    setName(CEvalLang.ejerSave);
    CWindow.setLanguageIfMainPane(this,CLang.butSave,null,null);
    labInfo.setTextStr(CLang.docSaveExerInfo+".");
    //documento del profesor
    panDocProf.setName(CLang.docInThisDoc);
    titProfDoc.setTextStr(" - "+CLang.doc);
    labProfSave.setTextStr(CLang.butSaveAs+":");
    //configuración
    titConfig.setTextStr(getTextWindow(CEvalLang.ejerConfig));
    labConfigSync.setTextStr(" "+CEvalLang.ejerSynchroError);
    labConfigTitle.setTextStr(" "+CEvalLang.ejerID+":");
    labConfigPass.setTextStr(" "+CLang.password+": "+(dataPassword.equals("")?CLang.butNo:CLang.butYes));
    butConfigPass.setText(CLang.butModify);
    chkConfigSols.setText(" "+CEvalLang.respShowSolucStud);
    chkConfigAsig.setText(" "+CEvalLang.ejerSorteoFree);
    //cálculo de variables
    titProfVars.setTextStr(getTextWindow(CEvalLang.ejerVariantesEdit));
    labVarsProfDef.setTextStr(" "+CVariableList.getTipoDescription(2,true)+": "+CEvalLang.errorUndefinedValues);
    labVarsEnunDef.setTextStr(" "+CVariableList.getTipoDescription(3,true)+": "+CEvalLang.errorUndefinedValues);
    labVarsPregDef.setTextStr(" "+CVariableList.getTipoDescription(4,true)+": "+CEvalLang.errorUndefinedValues);
    chkVarsAllFix.setText(" "+CLang.vbles+": "+CEvalLang.butFijar);
    //enunciado
    titEnun.setTextStr(getTextWindow(CEvalLang.enunEdit));
    labEnunNotDef.setTextStr(" "+CEvalLang.enunVarsNotDefined);
    chkEnunNotUsed.setText(" "+CEvalLang.enunVarsNotUsed+": "+CLang.butDelete);
    //respuestas
    titAnswers.setTextStr(getTextWindow(CEvalLang.respuestas));
    chkAnswNotEmpty.setText(" "+CEvalLang.respuestas+": "+CLang.butDelete);
    chkAnswComment.setText(" "+CEvalLang.comment+": "+CLang.butDelete);
    //documento del estudiante
    panDocStud.setName(CLang.docInExerStud);
    titStudDoc.setTextStr(" - "+CLang.doc);
    labStudSave.setTextStr(CLang.butSaveAs+":");
    //---
    cbxStudSave.removeAllItems();
    cbxStudSave.addItem(CLang.textPrefix);
    cbxStudSave.addItem(CLang.textSuffix);
    //---
    titStudCiclos.setTextStr(" - "+CTgrafLang.diagrama+":");
    chkStudCiclos.setText(CTgrafLang.ciclos+": "+CLang.butDelete);
    //---
    titStudTablas.setTextStr(getTextWindow(CTermTable.getNameWin()));
    chkStudTablas.setText(CMiscLang.table+": "+CLang.butDelete);
    //---
    titStudVars.setTextStr(getTextWindow(CMiscLang.vbles));
    chkStudVars.setText(CLang.vbles+": "+CLang.butDelete);
    } //setLanguage


  /**
   * The " - " prefix matches the other section titles.
   */
  private String getTextWindow(String inWindow) {
    return " - "+CLang.getXY(CLang.windowXXX,inWindow,true);
    }


  //----------  inicialización de la ventana  ----------

  private void initLayout() {

    // One constraints object is shared by every add. Changing it only affects components added
    // after the change.
    GridBagConstraints auxCons=new GridBagConstraints();
    auxCons.anchor=GridBagConstraints.NORTH;
    auxCons.fill=GridBagConstraints.BOTH;
    auxCons.insets=CAwtUtil.INSETS_0;

    JPanel auxProfSave=new JPanel(new BorderLayout(5,5));
      auxProfSave.add(labProfSave,BorderLayout.WEST);
      auxProfSave.add(txtProfSave,BorderLayout.CENTER);
    JPanel auxConfigTitle=new JPanel(new BorderLayout(5,5));
      auxConfigTitle.add(labConfigTitle,BorderLayout.WEST);
      auxConfigTitle.add(txtConfigTitle,BorderLayout.CENTER);
    JPanel auxConfigPass=new JPanel(new BorderLayout(5,5));
      auxConfigPass.add(labConfigPass,BorderLayout.WEST);
      auxConfigPass.add(butConfigPass,BorderLayout.CENTER);
    panDocProf.setLayout(new GridBagLayout());
    CAwtUtil.setLayout010(panDocProf,auxCons,titProfDoc,null,null);
    CAwtUtil.setLayout010(panDocProf,auxCons,imgProfSave,auxProfSave,null);
    CAwtUtil.setLayout010(panDocProf,auxCons,titConfig,null,null);
    CAwtUtil.setLayout010(panDocProf,auxCons,imgConfigSync,labConfigSync,null);
    CAwtUtil.setLayout010(panDocProf,auxCons,imgConfigTitle,auxConfigTitle,null);
    CAwtUtil.setLayout010(panDocProf,auxCons,imgConfigPass,auxConfigPass,null);
    CAwtUtil.setLayout010(panDocProf,auxCons,imgConfigSols,chkConfigSols,null);
    CAwtUtil.setLayout010(panDocProf,auxCons,imgConfigAsig,chkConfigAsig,null);
    CAwtUtil.setLayout010(panDocProf,auxCons,titProfVars,null,null);
    CAwtUtil.setLayout010(panDocProf,auxCons,imgVarsProfDef,labVarsProfDef,null);
    CAwtUtil.setLayout010(panDocProf,auxCons,imgVarsEnunDef,labVarsEnunDef,null);
    CAwtUtil.setLayout010(panDocProf,auxCons,imgVarsPregDef,labVarsPregDef,null);
    CAwtUtil.setLayout010(panDocProf,auxCons,imgVarsAllFix,chkVarsAllFix,null);
    CAwtUtil.setLayout010(panDocProf,auxCons,titEnun,null,null);
    CAwtUtil.setLayout010(panDocProf,auxCons,imgEnunNotDef,labEnunNotDef,null);
    CAwtUtil.setLayout010(panDocProf,auxCons,imgEnunNotUsed,chkEnunNotUsed,null);
    CAwtUtil.setLayout010(panDocProf,auxCons,titAnswers,null,null);
    CAwtUtil.setLayout010(panDocProf,auxCons,imgAnswNotEmpty,chkAnswNotEmpty,null);
    CAwtUtil.setLayout010(panDocProf,auxCons,imgAnswComment,chkAnswComment,null);

    JPanel auxStudSave=new JPanel(new BorderLayout(5,5));
      auxStudSave.add(labStudSave,BorderLayout.WEST);
      auxStudSave.add(txtStudSave,BorderLayout.CENTER);
    panDocStud.setLayout(new GridBagLayout());
    CAwtUtil.setLayout010(panDocStud,auxCons,titStudDoc,null,null);
    CAwtUtil.setLayout010(panDocStud,auxCons,imgStudSave,auxStudSave,null);
    CAwtUtil.setLayout010(panDocStud,auxCons,titStudCiclos,null,null);
    CAwtUtil.setLayout010(panDocStud,auxCons,imgStudCiclos,chkStudCiclos,null);
    CAwtUtil.setLayout010(panDocStud,auxCons,titStudTablas,null,null);
    CAwtUtil.setLayout010(panDocStud,auxCons,imgStudTablas,chkStudTablas,null);
    CAwtUtil.setLayout010(panDocStud,auxCons,titStudVars,null,null);
    CAwtUtil.setLayout010(panDocStud,auxCons,imgStudVars,chkStudVars,null);

    setLayout(new GridBagLayout());
    CAwtUtil.setLayout010(this,auxCons,labInfo,null,null);
    // From here on, the two document panels stretch horizontally only. The info label above was
    // added with BOTH.
    auxCons.fill=GridBagConstraints.HORIZONTAL;
    CAwtUtil.setLayout101(this,auxCons,panDocProf,null,panDocStud);

    } //initLayout


  } //CTgFileSaveExerPane
