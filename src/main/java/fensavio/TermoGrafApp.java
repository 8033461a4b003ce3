/*
 * Starts TermoGraf as a desktop program or an applet. The constructor parses the arguments against
 * the language classes, takes the language from the stored preferences when none was given, and
 * queues run on the Swing event thread. run shows a splash window with the icon set for the
 * professional or student edition and passes this object to it as the splash application. initApp,
 * given the splash component, saves default preferences on a first start and checks the licence.
 * It then builds and shows the main window, closes the splash and opens the requested file or a
 * new document; any exception ends the program through CUtil.exit.
 */
package fensavio;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import callato.util.CMeAppInterface;
import callato.util.CMeAppStandard;

import dalralia.CSustLang;

import fensavio.lang.CTgrafLang;
import fensavio.mainwin.TermoGrafWin;
import fensavio.prefs.CPrefs;
import fensavio.prefs.CPrefsUtil;
import fensavio.util.CTgPaneManager;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CLangVersion;
import tgui.lang.CMailLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CSplashPane;
import ralvofen.ftp.CFtpLang;
import ralvofen.image.CImageFiles;
import ralvofen.user.CLicen;
import ralvofen.util.CAppInitData;
import ralvofen.util.CUtil;

/**
 * Clase base de la aplicación TermoGraf, definida como aplicación normal.
 *
 */
public class TermoGrafApp implements CSplashPane.CSplashApp, Runnable
{
 /*****************************************************************************
 ******************************************************************************
 Constantes
 ******************************************************************************
 *****************************************************************************/

/******************************************************************************
Variables estáticas
******************************************************************************/

private static final Class<?>[] langsTgraf ={
 CLang.class,
 CMiscLang.class,
 CSustLang.class,
 CTgrafLang.class,
 CEvalLang.class,
 CFtpLang.class,
 CMailLang.class
};


/*****************************************************************************
******************************************************************************
Variables de estado
******************************************************************************
*****************************************************************************/
private CAppInitData dataInit;

/**
 * Edition and application data, shared by run and initApp; initApp may switch it to the student
 * edition.
 */
private CMeAppInterface dataVersion;

/*****************************************************************************
******************************************************************************
Constructores estáticos e iniciadores
******************************************************************************
*****************************************************************************/
/**
 * Arranque del programa. Método principal.
 *
 * @param inArgs Argumentos de entrada.
 */
public static void main(String[] inArgs)
{
 // Desktop start: the applet flag is false, so initApp shows the main window and disposes the
 // splash itself.
 new TermoGrafApp(false,inArgs);
}
/**
 * Arranque del programa.
 *
 * @param inIsApplet si es TRUE, se construye el programa como <I>applet</I>.
 * @param inArgs Argumentos de entrada.
 */
public TermoGrafApp(boolean inIsApplet,String[] inArgs)
{
 this( new CMeAppStandard(
  TermoGrafApp.class,inIsApplet,"TermoGraf",
  CLangVersion.getVersionTermoGraf(),
  true,true,"tme"),
 inArgs);
}
protected TermoGrafApp(CMeAppInterface inMeVersion,String[] inArgs)
{
 dataVersion=inMeVersion;
 try
	{
  // Fills dataInit with the language, file and substance taken from the arguments; langsTgraf
  // lists the text classes to load.
  dataInit=CUtil.initAppArgs(dataVersion.getDataApp(),inArgs,langsTgraf);
  // A negative language means the arguments chose none, so the value saved in the preferences file
  // is used instead.
  if (dataInit.dataLang<0)
   {
    // When no preferences can be read, the result is null and the language stays negative, which
    // later skips CTgPaneManager.setLanguage.
    CPrefs auxPrefs=CPrefsUtil.getPrefsFromFile_raw(false);
    if (auxPrefs!=null)
     dataInit.dataLang=auxPrefs.getPrefLook().language;
   }
	 // run executes later on the event thread, so the constructor returns before any window
	 // exists.
	 javax.swing.SwingUtilities.invokeLater(this);
	}
 catch (Exception auxExc)
  {
	 // dataVersion is assigned before the try, so the name is null only when the caller passed a
	 // null version.
	 CUtil.exit(
    0,auxExc,
    dataVersion==null?null:dataVersion.getDataApp().getAppName());
	}
}
public void run()
{
 List<Image> auxIconsWin=
  dataVersion.getDataApp().isVersionPro()?
  CImageFiles.icons_termograf_prof:CImageFiles.icons_termograf_est;
 CSplashPane.createCSplashWin(
  this,dataInit,auxIconsWin,CImageFiles.splash_termograf);
}
public CAppInitData getDataInit()
{ return dataInit; }
// APP START
public void initApp(Component inSplash,boolean inFirstTime,CAppInitData inInit)
{
 try
  {
   if (inFirstTime)
    {
     // On a first start, fresh preferences are written that already carry the language chosen at
     // startup.
     CPrefs auxPrefs=new CPrefs(true,true);
     auxPrefs.getPrefLook().language=inInit.dataLang;
     CPrefsUtil.setPrefsToFile(auxPrefs,inSplash,true,true);
    }
   // validación de la licencia en caso de versión profesional
   boolean auxVersionPro=dataVersion.getDataApp().isVersionPro();
   boolean auxLicenPro=CLicen.checkLicen(inSplash,inFirstTime,auxVersionPro);
   // A professional build whose licence check fails keeps running, but as the student edition.
   if (auxVersionPro && !auxLicenPro)
    dataVersion.getDataApp().setVersionStudent();
   // registra los datos de la aplicación
   CUtil.setApp(dataVersion.getDataApp());
   // texto de inicio
   CUtil.setInitText("TermoGraf");
   // crea ventana
   TermoGrafWin auxTGwin=new TermoGrafWin(dataVersion);
   auxTGwin.finishTermoGrafFrame();
   // muestra la ventana
   if (!CUtil.isApplet())
    {
	   // A null argument centres the window on the screen; as an applet the window is never shown,
	   // only embedded.
	   auxTGwin.setLocationRelativeTo(null);
	   auxTGwin.setVisible(true);
     CUtil.setAppMainRoot(auxTGwin);
    }
   // elimina el splash
   if (!CUtil.isApplet())
    {
     Window auxWin=CAwtUtil.getWindowAncestor(inSplash);
     if (auxWin!=null) auxWin.dispose();
    }
   // idioma de curvas, etc
   if (inInit.dataLang>=0)
    CTgPaneManager.setLanguage(inInit.dataLang);
   // carga el fichero o crea uno nuevo
   if ( dataInit.dataFile!=null )
    {
     JPanel auxGraf=TermoGrafWin.getGraf();
     // Paints the graph panel synchronously instead of queueing a repaint, so it is visible before
     // a possibly slow file load.
     auxGraf.paintImmediately(0,0,auxGraf.getWidth(),auxGraf.getHeight());
     CUtil.setInitText(dataInit.dataFile.getPath());
     // Without a file argument, the else branch creates a new document for the substance given at
     // startup, dataSust.
     TermoGrafWin.getFileManager().fileOpen(
      dataInit.dataFile,true,false,null,true);
    }
   else
    TermoGrafWin.getFileManager().fileNew(
     false,false,dataInit.dataSust,true,false);
   // acaba de iniciar la aplicación
   TermoGrafWin.getGraf().finishInitApp();
   // ejecuta acciones iniciales del desarrollador
   auxTGwin.doDebugDeveloperActions();
  }
 catch (Exception auxExc)
  {
   CUtil.exit(
    0,auxExc,
    dataVersion==null?null:dataVersion.getDataApp().getAppName());
  }
}
}
