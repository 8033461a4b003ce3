package lorvidor;

import javax.swing.JFrame;

import lorvidor.mainwin.CMultiEvalWin;

import callato.model.CMeEjerData;
import callato.util.CEjerPaneManager;
import callato.util.CMeAppInterface;

import ralvofen.lang.CLangManagerSwing;
import ralvofen.lang.CLangMenu;
import ralvofen.user.CUser;
import ralvofen.util.CEvents;
import ralvofen.util.CUtil;

public class CMeAppManager implements CUser.CUserGetter, CMeDoc.CMeDocInterface, CMePrefs.CMePrefsGetter, CLangMenu.CLangMenuListener
{
  public static boolean DEBUG_PREFS_MULTIEVAL = false;

  private CMePrefs dataPrefs = new CMePrefs();
  private CMeDoc dataDoc = new CMeDoc();
  
  private CMultiEvalWin winMultiEval;
  private CEjerPaneManager managEjerPane;
  
  private CMeDocManager getterFiles;
  private CEvents.CStepManager getterSteps;
  CMeAppInterface getterApp;

  //--------------------------------------------------------------------------
  
  public CMeAppManager(CMeAppInterface inApp)
  {
    // Order matters here: the app data is set before the window is built, and the window is
    // registered as main root before the doc manager and exercise panel that take it as owner are
    // created. The manager itself serves as user, prefs and doc getter.
    CUtil.setApp(inApp.getDataApp());

    // crear la ventana y dejarla en el centro de la pantalla
    winMultiEval = new CMultiEvalWin(this);
    winMultiEval.pack();
    winMultiEval.setLocationRelativeTo(null);
    CUtil.setAppMainRoot(winMultiEval);
    
    this.getterApp = inApp;

    // crear el paso
    getterSteps = CEvents.managerStepVoid;

    // crear el gestor de ficheros
    getterFiles = new CMeDocManager(winMultiEval, getterApp, this, this, this);

    // crear el panel principal que coge los datos del menu (prefs+fichero) y eventos (paso)
    managEjerPane = new CEjerPaneManager(inApp, this, winMultiEval, winMultiEval.getPanEnun(), null, getterSteps, getterFiles, getterFiles);
    
    // pasarle las preferencias iniciales al manager principal (el panel ejercicios)
    setDataPrefs(dataPrefs);
    
    // crear un fichero de ejercicio nuevo
    getterFiles.fileNew(false, false);  // no pedir que guarde el current porque este todavía no lo inicializa
  }

  //--------------------------------------------------------------------------

  //* datos globales de la aplicacion *
  
  public JFrame getMainWindow() {
    return winMultiEval;
  }
  public CEjerPaneManager getManagerEjer() {
    return managEjerPane;
  }
  public CMeDocManager getManagerFile() {
    return getterFiles;
  }
  
  @Override
  public CUser getUser() {
    return dataPrefs.getUser();
  }
  @Override
  public CMeDoc getDataDoc(boolean inUpdate)
  {
    // With inUpdate true the panel's current edits are pulled into the doc first, so a save gets
    // what is on screen.
    if (inUpdate)
      managEjerPane.getDataMe(true);
    return dataDoc;
  }
  @Override
  public boolean assignDataDoc(CMeDoc inDataDoc, boolean inShowConfig)
  {
    // si hay que mostrar la configuracion y se cancela, no cargar el nuevo fichero
    if (inShowConfig) {
      // Returning true means the new doc was refused; fileLoad then stops and keeps the current
      // doc.
      boolean auxApply = getterApp.showConfigWin(winMultiEval, inDataDoc.getDataMe().getDataEjer(), getUser(), getterSteps);
      if (!auxApply)
        return true;
    }

    // dar los datos al panel de ejercicios
    dataDoc = inDataDoc;
    // Only reached when accepted; false tells the caller to go on with the load.
    managEjerPane.assignDataMe(dataDoc.getDataMe());
    return false;
  }

  //--------------------------------------------------------------------------

  @Override
  public CMePrefs getDataPrefs()
  {
    return dataPrefs;
  }

  // aplicar el idioma de las preferencias y copiar los datos del user al ejercicio del doc actual
  public void setDataPrefs(CMePrefs inDataPrefs)
  {
    setLanguage(inDataPrefs.getLang());
    
    // The language, prof and protect data of the given prefs are applied to the exercise of the
    // current doc.
    CUser auxPrefUser = inDataPrefs.getUser();
    CMeEjerData auxEjer = dataDoc.getDataMe().getDataEjer();
    
    auxEjer.getProf().getProf().copiar(auxPrefUser.getProf());
    auxEjer.getConfig().getProtect().copiar(auxPrefUser.getProtect());
  }
  
  //--------------------------------------------------------------------------

  @Override
  public void actionCLangMenuPerformed(Object inSource, int inCode, boolean inSelected)
  {
    // Deselect events are ignored; only the newly selected language is applied.
    if (!inSelected)
      return;
    setLanguage(inCode);
  }
  public void setLanguage(int inLang)
  {
    // Same language: nothing is rebuilt and the title stays as it is.
    if (inLang == CLangManagerSwing.getLanguage())
      return;

    CLangManagerSwing.setLanguage(inLang);
    winMultiEval.setLanguage();

    managEjerPane.setLanguage();
    
    // tenerlo siempre al final para que ponga el titulo en el nuevo idioma
    doUpdateWinTitle();
  }

  //--------------------------------------------------------------------------
  
  @Override
  public void doUpdateWinTitle()
  {
    // The panel and the frame both take their title from the current doc's file name.
    managEjerPane.doUpdateWinTitle(dataDoc.getFileName());
    winMultiEval.setTitle(dataDoc.getFileName());
  }

}
