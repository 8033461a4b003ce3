/*
 * Starts the MultiEval desktop application. main builds a standard app descriptor and passes it to
 * the protected constructor. That constructor parses the arguments with the listed language
 * classes and then calls initApp itself, with no splash and firstTime false. initApp checks the
 * licence, drops a pro build to student when no pro licence is found, builds the CMeAppManager in
 * a static field, applies any language from the arguments, then opens the given file or starts a
 * new document. Showing the window is deferred to run on the Swing event thread. Any exception in
 * either stage ends the program through CUtil.exit.
 */
package lorvidor;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import callato.util.CMeAppInterface;
import callato.util.CMeAppStandard;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CLangVersion;
import tgui.lang.CMailLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CSplashPane;
import ralvofen.ftp.CFtpLang;
import ralvofen.user.CLicen;
import ralvofen.util.CAppInitData;
import ralvofen.util.CUtil;

public class MultiEvalApp implements CSplashPane.CSplashApp, Runnable
{
  //--------------------------------------------------------------------------

  private static CMeAppManager appManager;
  
  //--------------------------------------------------------------------------

  public static void main(String[] inArgs) {
    // The instance is not kept; its construction does all the startup work.
    MultiEvalApp auxApp = new MultiEvalApp(false, inArgs);
  }

  //--------------------------------------------------------------------------

  private CAppInitData dataInit;
  private CMeAppInterface dataVersion;
  
  public MultiEvalApp(boolean inIsApplet, String[] inArgs)
  {
	  // Builds the descriptor named "MultiEval" with the MultiEval version string before
	  // delegating.
	  this(new CMeAppStandard(MultiEvalApp.class, inIsApplet, "MultiEval",
			  CLangVersion.getVersionMultiEval(), false,
			  false, "mex"),
			  inArgs);
  }
  
  protected MultiEvalApp(CMeAppInterface inMeVersion, String[] inArgs)
  {
    // APP.SPLASH.11.2) AQUI INICIAR EL APP
    dataVersion = inMeVersion;
    // Failures in argument parsing or in initApp end the program here, reporting the app name when
    // it is known.
    try
    {
      // APP.SPLASH.11.2.a) INICIAR LOS DATOS DE LA APP
      dataInit = CUtil.initAppArgs(dataVersion.getDataApp(), inArgs, new Class<?>[] { CLang.class, CMiscLang.class, CEvalLang.class, CFtpLang.class, CMailLang.class});

      // APP.SPLASH.11.2.b) LANZAR EL INITAPP
    	  initApp(null, false, dataInit);
    }
    catch (Exception auxExc)
    {
      // APP.SPLASH.11.3.a) INFORMAR DEL ERROR Y SALIR
      CUtil.exit(0, auxExc, dataVersion==null?null:dataVersion.getDataApp().getAppName());
    }
  }
  
  //--------------------------------------------------------------------------
  // implements CSplashApp
  //--------------------------------------------------------------------------

  @Override
  public void initApp(Component inSplash, boolean inFirstTime, CAppInitData inInit)
  {
    try
    {
      // APP.SPLASH.1) COMPROBAR SI TIENE LICENCIA
      boolean auxVersionPro = dataVersion.getDataApp().isVersionPro();
      boolean auxLicenPro = CLicen.checkLicen(inSplash, inFirstTime, auxVersionPro);
      // A pro build without a pro licence keeps running as the student version instead of
      // stopping.
      if (auxVersionPro && !auxLicenPro)
        dataVersion.getDataApp().setVersionStudent();
      
      // APP.SPLASH.2) CONSTRUIR EL MANAGER DE LA APLICACION
      CUtil.setApp(dataVersion.getDataApp());
      // Stored statically so the static getMainWindow can reach the window.
      appManager = new CMeAppManager(dataVersion);
      
      // APP.SPLASH.3) PONER EL IDIOMA Y CARGAR EL FICHERO INICIAL
      if (inInit.dataLang >= 0)
    	  appManager.setLanguage(inInit.dataLang);
      
      // The start file comes from the dataInit field; when called from the constructor this is the
      // same object as inInit.
      if (dataInit.dataFile == null){
    	  appManager.getManagerFile().fileNew(false, false);
      }
      else
    	  appManager.getManagerFile().fileOpen(dataInit.dataFile, true, false, null, true);
      
      // Queues run() on the event thread, after the manager and first document are ready.
      SwingUtilities.invokeLater(this); 
    }
    catch (Exception auxExc)
    {
      // APP.SPLASH.11.3.a) INFORMAR DEL ERROR Y SALIR
      CUtil.exit(0, auxExc, dataVersion==null?null:dataVersion.getDataApp().getAppName());
    }
  }
  
  //--------------------------------------------------------------------------
  
  @Override
  public void run()
  {
    // As an applet the window's contents are moved into the applet, so the window stays hidden.
    if (!CUtil.isApplet()) appManager.getMainWindow().setVisible(true);
  }

  //--------------------------------------------------------------------------
  // VENTANA PRINCIPAL
  //--------------------------------------------------------------------------
  
  public static JFrame getMainWindow()
  {
    // Needs initApp to have built appManager; before that the field is null.
    return appManager.getMainWindow();
  }
}
