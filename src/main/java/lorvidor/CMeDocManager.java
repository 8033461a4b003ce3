package lorvidor;

import java.awt.Component;

import callato.ejerfile.CEjerFile;
import callato.ejerfile.CEjerFileGetter;
import callato.model.CMeEjerData;
import callato.util.CMeAppInterface;

import tgui.lang.CLang;

import ralvofen.awt.COptionPane;
import ralvofen.file.CDoc;
import ralvofen.file.CDocManager;
import ralvofen.file.CFile;
import ralvofen.file.CFileChooser;
import ralvofen.user.CUser;
import ralvofen.user.CUserStud;

/**
 * Handles .mex files for MultiEval. dataDoc is only replaced through fileLoad, after the doc
 * interface has accepted the new doc.
 */
public class CMeDocManager extends CDocManager implements CEjerFileGetter, CUserStud.CUserStudSaver
{
  private CMeAppInterface managApp;
  private CMeDoc.CMeDocInterface managDocs = null;

  private CUser.CUserGetter getterUser;
  private CMePrefs.CMePrefsGetter getterPrefs = null;

  //***********************************************************************
  // ESTADO DE LA CLASE: doc actual
  //***********************************************************************
  
  private CMeDoc dataDoc = new CMeDoc();

  
  @Override
  public CMeDoc getDoc() {
    return dataDoc;
  }
  /**
   * Order: the doc interface may refuse (returns true), then the doc is kept, the chooser moves to
   * its folder and the title is refreshed last.
   */
  private void fileLoad(CMeDoc inDocData, boolean inShowConfig)
  {
    // si el managDocs no acepta los nuevos datos, se cancela la carga del nuevo fichero
    if (managDocs.assignDataDoc(inDocData, inShowConfig)) 
      return;
    
    // asignar los nuevos datos a la clase
    dataDoc = inDocData;

    // DOC.11.1) EL CURRENT DIR PASA A SER EL DEL NUEVO FICHERO
    CFileChooser.setCurrentDir(inDocData.getFile());

    // actualizar el titulo de la ventana
    managDocs.doUpdateWinTitle();
  }
	
  //************************************
  // CONSTRUCTOR
  //************************************
    
  public CMeDocManager(Component inOwner, CMeAppInterface inAppManager, CMeDoc.CMeDocInterface inDocManager,
		  CUser.CUserGetter inGetterUser, CMePrefs.CMePrefsGetter inPrefGetter)
  {
    super(inOwner, "mex", 12, 13);
    managApp = inAppManager;
    managDocs = inDocManager;
    getterUser = inGetterUser;
    getterPrefs = inPrefGetter;
  }

  //************************************
  // FILE NEW (crear un nuevo fichero por defecto)
  //************************************

  public void fileNew(boolean inAskSaveCurrent, boolean inShowConfig)
  {
    // DOC.23) NEW: si se pide guardar el doc current y este retorna false (se ha cancelado el save por parte del usuario) --> CANCELAR
    if (inAskSaveCurrent && !CFile.doAskSaveCurrent(dataParent, this))
      return;

    // DOC.24) CREAR DOC NUEVO Y PONERLE LOS DATOS DE PREFS: USER
    CMeDoc auxDocData = new CMeDoc();
    // A new doc takes the prof data and the protect settings of the user in the current prefs.
    CUser auxCurrentUser = getterPrefs.getDataPrefs().getUser();
    CMeEjerData auxEjerData = auxDocData.getDataMe().getDataEjer();
    auxEjerData.getProf().getProf().copiar(auxCurrentUser.getProf());
    auxEjerData.getConfig().setProtect(auxCurrentUser.getProtect());

    // ejecutar el load del nuevo fichero vacio
    fileLoad(auxDocData, inShowConfig);
  }

  //************************************
  // FILE OPEN
  //************************************

  // abrir un fichero segun su extension
  // * retorna true si no se ha abierto el fichero

  @Override
  public boolean fileOpen(CFile inFile, boolean inLoad, boolean inAutoOpen, String inAutoPass, boolean inShowErrors)
  {
    // si es un documento de evaluacion solicitar a este la apertura del fichero
    String auxExtension = inFile.getExtension();
    // Returns false: the .eva file is counted as opened, though in its own window.
    if ("eva".equals(auxExtension)) {
      managApp.showEvalWin(inFile, this, getterUser);
      return false;   // los eva se abren en una ventana independiente
    }
    
    // si es un documento multiEval, abrirlo como tal
    if ("mex".equals(auxExtension)){
      // Read type 0 with the draw and history step; a null doc means the open failed, reported as
      // true.
      CMeDoc auxDataDoc = fileOpenMultiEval(inFile, 0, inLoad, inAutoOpen, inAutoPass, null, inShowErrors);
      if (auxDataDoc == null)
        return true;
      else
        return false;
    }
    
    // si no es ningun tipo conocido, informar del error
    if (inShowErrors)
      COptionPane.showWarning(dataParent, CLang.docOpenError + ": " + CLang.docFormatUnknown);    // es un doc pero tiene una extension desconocida
    // Unknown extensions always count as not opened, whether or not the warning is shown.
    return true;
  }

  //************************************
  // FILE OPEN MULTI-EVAL
  //************************************
  public CMeDoc fileOpenMultiEval(CFile inFile, int inTipoRead, boolean inLoadFile, boolean inAutoOpen, String inAutoPass, Component inParent, boolean inShowWarnings)
  {
    // si no llega un padre concreto colocar el que tiene por defecto (el de fileManager)
    Component auxParent = inParent==null?dataParent:inParent;
    
    // crear el doc, leerlo del fichero, e informar
    CMeDoc auxDocData = (CMeDoc) CDoc.createDoc(new CMeDoc(), inFile, auxParent, inTipoRead, inShowWarnings);
    // Null when the file could not be read as a CMeDoc; the caller's null check relies on it.
    if (auxDocData == null)
      return null;
    
    // si se pide, cargar el doc leido
    if (inLoadFile){

      // recoger los datos del user actual
      CUser auxCurrentUser = getterPrefs.getDataPrefs().getUser();

      // realizar el sorteo y las demas operaciones que sean necesarias
      CUserStud.CUserStudSaver auxStudPrefs = CMeAppManager.DEBUG_PREFS_MULTIEVAL?null:null;
      // auxStudPrefs is null whichever way the debug flag is set. A true result cancels the open:
      // the doc is read but neither loaded nor returned.
      if (CMeDocUtil.fileOpen_post(auxParent, auxStudPrefs, auxCurrentUser, auxDocData.getDataMe().getDataEjer(), inAutoOpen, inAutoPass))
        return null;
 
      // ejecutar el load de los nuevos datos leidos del fichero
      fileLoad(auxDocData, false);
    }
    
    // With inLoadFile false the doc is only read and handed back, with no draw, history entry or
    // load.
    return auxDocData;  // OK
  }

  //************************************
  // FILE SAVE
  //************************************
  
  // retorna null si ha habido algun error y no se ha realizado el guardado 
  // retorna el fichero .mex guardado correctamente
  @Override
  protected CFile fileSave(CFile inFile, int inSaveVersion, boolean inReloadFile, boolean inShowWarnings)
  {
    // comprobar que se puede crear ese fichero: si no se puede, cancelar el fileSave (error ya informado por CFile.isWriteable)
    if (!CFile.isWriteable(dataParent, inFile, inSaveVersion == CMeDoc.VERSION_MULTIEVAL_5, inShowWarnings))
      return null;

    // coger los datos del panel dentro del doc
    CMeDoc auxDataDoc = managDocs.getDataDoc(true);
    
    // si el user es el autor, guardar el password para la reapertura
    CMeEjerData auxEjer = auxDataDoc.getDataMe().getDataEjer();
    // The password is kept only when the user is the author, so the reload below can reopen the
    // saved file without asking. Otherwise null is passed.
    String auxPass = (auxEjer.getProf().isUserAutor())?auxEjer.getConfig().getProtect().getPass():null;

    // ejecutar las operaciones justo previas al guardado
    if (CMeDocUtil.fileSave_pre(dataParent, inFile.getName(), auxDataDoc.getDataMe().getDataEjer(),
    	auxDataDoc.getDataMe().getDataVarsStud(), false, -1, inShowWarnings))
      return null;

    // guardar el ejercicio en el fichero especificado
    if (CDocManager.doSave(auxDataDoc, inFile, inSaveVersion, inShowWarnings, dataParent))
      return null;

    // si se pide, re-abrir el fichero guardado
    if (inReloadFile)
      fileOpenMultiEval(inFile, 0, true, true, auxPass, null, true);

    // si ha ido bien, retornar el fichero guardado
    return inFile;
  }
  
  //****************************************************************************
  // CEJERFILEGETTER
  //****************************************************************************
  @Override
  public String getEjerFileTipo() { return "MultiEval"; }
  @Override
  public String[] getEjerFileExtensions() {
    return new String[] { "mex" };
  }
  
  @Override
  public boolean getEjerFilePasswordNeeded() { return true; }
  @Override
  public boolean getEjerFileIsDialogMultiOpen() { return true; }
  @Override
  public boolean getEjerFileContainsSolutions() { return true; }
  
  @Override
  public CEjerFile[] getEjerFile(CFile inFile, Component inParent, boolean inShowErrors)
  {
    // leer el fichero de ejercicio, y si hay algun error retornar null
    CMeDoc auxDataDoc = fileOpenMultiEval(inFile, 1, false, false, null, inParent, inShowErrors);
    // Read type 1 without loading, so listing exercise files leaves the current doc untouched.
    if (auxDataDoc == null)
      return null;
    // A .mex file holds one exercise, so the array always has one entry.
    return new CEjerFile[] { new CEjerFile(inFile, auxDataDoc.getDataMe().getDataEjer()) };
  }

  
  //****************************************************************************
  // CUSERSTUDSAVER
  //****************************************************************************

  // no se guardan las preferencias del alumno
  @Override
  public void doSaveStudPrefs(CUserStud inStud)
  {
  }

  //****************************************************************************

  @Override
  public boolean isCurrentDocChanged()
  {
    // Any non-empty doc counts as changed, so closing or replacing it always offers to save.
    if (dataDoc.isEmpty())
      return false;
    return true;
  }

}
