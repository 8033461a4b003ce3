package ralvofen.util;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import tgui.lang.CLang;
import tgui.lang.CLangUtil;
import tgui.util.CDebugErrorInfo;
import tgui.util.CDebugUtil;
import tgui.util.CDouble;

import ralvofen.awt.CApplet;
import ralvofen.awt.COptionPane;
import ralvofen.file.CFile;
import ralvofen.file.CFileUtil;
import ralvofen.lang.CLangManagerSwing;
import ralvofen.user.CLicen;

/**<p>Description: Static data and utilities. Useful to arrange the application.</p>
 * <p>Descripci&oacute;n: Datos y utilidades est&aacute;ticas.
 * Sirven para distribuir la aplicaci&oacute;n.</p>
 *
 */
public abstract class CUtil
 {
  // CONSTANTES

  /**<p>Special Keys Copy.</p>
   * <p>Teclas Copiar especial.</p>
   */
  public static KeyStroke KEYSTROKE_COPY=KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK,true);
  /**<p>Special Keys Paste.</p>
   * <p>Teclas Pegar especial.</p>
   */
  public static KeyStroke KEYSTROKE_PASTE=KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_DOWN_MASK,true);
  /**<p>Special Keys Context Menu.</p>
   * <p>Teclas de Men&uacute; de contexto.</p>
   */
  public static KeyStroke KEYSTROKE_CONTEXTMENU=KeyStroke.getKeyStroke(KeyEvent.VK_CONTEXT_MENU, 0,true);

  // TIPO DE APLICACION

  /**<p>Allow creation of screen that shows the debugging information at startup a point.</p>
   * <p>Permite crear una ventana que muestra la informaci&oacute;n de depuraci&oacute;n en un punto del inicio.</p>
   */

  public static final boolean DEBUG_SPLASHWIN=true;

  // STATIC DATA

  /**<p>Application data.</p>
   * <p>Datos de la aplicaci&oacute;n.</p>
   */

  private static CApp dataApp=null;

  /**<p>Root Component application (main window).</p>
   * <p>Componente ra&iacute;z de la aplicaci&oacute;n (ventana principal).</p>
   */

  private static Component appMainRoot=null;

  /**<p>Applet in execution.</p>
   * <p>Applet en ejecuci&oacute;n.</p>
   */

  private static CApplet appletRunning=null;

  /**<p>Indicates if the application is running under development.</p>
   * <p>Indica si la aplicaci&oacute;n est&aacute; corriendo bajo desarrollo.</p>
   */

  private static boolean isUnderDevelopment=false;

  // STATIC METHODS

  /**<p>Status bar: Status (error or info).</p>
   * <p>Barra de estado: Estatus (error o info).</p>
   */

  public static JLabel labelStatus;

  /**<p>Message on the default status bar.</p>
   * <p>Mensaje en la barra de status por defecto.</p>
   */

  public static void setStatusText(int inEvent,String inText)
   { if(labelStatus!=null)
      { String auxText=inEvent==505?""
                       :inText==null?""
                       :inText;
        // Event code 505 always clears the label, whatever text is passed, and null text also
        // counts as empty. The label is updated only when its text actually changes, so repeated
        // calls with the same text leave it untouched.
        if(!auxText.equals(labelStatus.getText()))labelStatus.setText(auxText); }
   }

  /**<p>Label that is being initializing the current application to display information.</p>
   * <p>Etiqueta que se est&aacute; inicializando la aplicaci&oacute;n actual para mostrar informaci&oacute;n.</p>
   */

  private static JLabel labelInit;

  /**<p>Registered label that is being initializing the current application to display information.</p>
   * <p>Registra la etiqueta que se est&aacute; inicializando la aplicaci&oacute;n actual para mostrar informaci&oacute;n.</p>
   */

  public static void setInitLabel(JLabel inLabel,boolean inForce)
   { if(inForce
        || labelInit==null
       )labelInit=inLabel;
   }

  /**<p>Show message in issue.</p>
   * <p>Indica en la etiqueta que se est&aacute; iniciando colocando el texto.</p>
   */

  public static void setInitText(String inText)
   { if(labelInit!=null)
      { labelInit.setText(CLang.iniciando+"..."
                        +" "
                        +inText); }
   }


  /**<p>Application termination.</p>
   * <p>Indica si hubo alg&uacute;n error o excepci&oacute;n, muestra su mensaje.</p>
   * <p>Termina la aplicaci&oacute;n.</p>
   * @param inExitCode Error exit code, 0: OK.<br>
   *                   <p>C&oacute;digo de salida de error, 0: OK.</p>
   * @param inExc      Exception that occurred, given null if no exception occurred.<br>
   *                   <p>Excepci&oacute;n ocurrida, null si no ocurri&oacute; alguna.</p>
   * @param inAppName  Name application.<br>
   *                   <p>Nombre aplicaci&oacute;n.</p>
   */

  public static void exit(int inExitCode,Exception inExc,String inAppName)
   { if(inExc!=null)
      { inExc.printStackTrace();
        String auxMsg=inExc.getMessage();
        // A null exception message becomes an empty string, so the dialog never shows the word
        // null after the info label.
        if(auxMsg==null)auxMsg="";
        JOptionPane.showMessageDialog(null,
                                      CLang.getXY(CLang.errorStartXXX,inAppName)+"\n"
                                      +"   - "+CLang.errorSolution+": "+CLang.getXY(CLang.errorRestart,inAppName)+"\n"
                                      +CLang.info+": "+auxMsg+"\n"
                                      +CDebugUtil.getStackTrace(inExc,-1),
                                      "ERROR",
                                      JOptionPane.ERROR_MESSAGE); }
    // This runs even when a dialog was shown. The message dialog is modal, so termination waits
    // until the user closes it.
    exit(inExitCode);
   }

  /**<p>Terminate running application.</p>
   * <p>Termina la aplicaci&oacute;n en ejecuci&oacute;n.</p>
   * @param inExitCode Error exit code, 0: OK.<br>
   *                   <p>C&oacute;digo de salida de error, 0: OK.</p>
   */

  public static void exit(int inExitCode)
   { if(appletRunning==null)System.exit(inExitCode);
     else
      { appletRunning.destroy(); }
   }

  /**<p>Sets the data of the application in execution.</p>
   * <p>Define los datos de la aplicaci&oacute;n en ejecuci&oacute;n.</p>
   * @param inDataApp Bunch application.<br>
   *                  <p>Conjunto de datos de la aplicaci&oacute;n.</p>
   */

  public static void setApp(CApp inDataApp) { dataApp=inDataApp; }

  /**<p>Gets the data of the application in execution.</p>
   * <p>Obtiene los datos de la aplicaci&oacute;n en ejecuci&oacute;n.</p>
   * @return Bunch application.<br>
   *         <p>Conjunto de datos de la aplicaci&oacute;n.</p>
   */

  public static CApp getApp() { return dataApp; }

  /**<p>It indicates if the current application is running inside a directory reserved for the development.</p>
   * <p>Indica si el aplicaci&oacute;n actual se est&aacute; corriendo dentro de una directorio reservado
   * para el desarrollo.</p>
   * @return is or is not running inside a directory reserved for development.<br>
   *         <p>Se est&aacute; o no corriendo dentro de una directorio reservado para el desarrollo.</p>
   */

  public static boolean isUnderDevelopment() { return isUnderDevelopment; }

  /**Indicates that has already been done automatically verification and update application.
   * <p>Indica que ya se haya realizado autom&aacute;ticamente verificaci&oacute;n y
   * actualizaci&oacute;n de la aplicaci&oacute;n.</p>
   */

  private static boolean isUpdateDone=false;

  /**<p>Updating static methods (must be run in the event thread wait, since possibly
   * it will write directly on the component (for example, with a dialog).</p>
   * <p>M&eacute;todos est&aacute;ticos de actualizaci&oacute;n (debe ejecutarse en
   * el hilo de espera de eventos, ya que posiblemente se escribir&aacute; directamente
   * sobre el componente (por ejemplo, con un di&aacute;logo)).</p>
   */

  public static void setAppMainRoot(Component inAppMainRoot)
   { if(inAppMainRoot!=null)
      { if(!isUpdateDone &&
           dataApp!=null &&
           dataApp.getAppName().startsWith("TermoGraf"))
          { isUpdateDone=true;
            // The flag is set before the thread starts, so later root changes never start a second
            // update. If setApp has not been called yet, or the name lacks the prefix, the flag
            // stays false and a later call can still start the update.
            new CThreadUpdateApp(inAppMainRoot,
                                 dataApp.getAppName(),
                                 dataApp.getAppVersion()).start(); }
        // A null root is ignored, so the previous root and the COptionPane root are kept.
        appMainRoot=inAppMainRoot;
        COptionPane.setRoot(inAppMainRoot); }
   }

  /**<p>Gets root component of the application (main window).</p>
   * <p>Obtiene el componente ra&iacute;z de la aplicaci&oacute;n (ventana principal).</p>
   */

  public static Component getAppMainRoot()
   { return appMainRoot==null?(JFrame.getFrames().length==0?null
                                                           :JFrame.getFrames()[0])
                             :appMainRoot;
   }

  /**<p>Set applet running.</p>
   * <p>Define el applet en ejecuci&oacute;n.</p>
   */

  public static void setApplet(CApplet inApplet)
   { appletRunning=inApplet;
     // The applet also becomes the main root. Passing null clears the applet, but setAppMainRoot
     // ignores null, so the old root stays.
     setAppMainRoot(inApplet);
   }

  /**<p>Gets applet running.</p>
   * <p>Obtiene el applet en ejecuci&oacute;n.</p>
   */

  public static CApplet getApplet()
   { return appletRunning;
   }

  /**<p>Indicates if the application is running an applet.</p>
   * <p>Indica si la aplicaci&oacute;n est&aacute; corriendo un applet.</p>
   *
   */

  public static boolean isApplet()
   { if(appletRunning!=null)return true;
     return false;
   }

  /**<p>Indicates if the application is running an applet. Warning is optional.</p>
   * <p>Indica si la aplicaci&oacute;n est&aacute; corriendo un applet. Opcionalmente, emite la advertencia.</p>
   */

  public static boolean isApplet(Component inParent,boolean inWarning)
   { boolean auxApplet=isApplet();
     // The warning is shown only for an applet and only when requested. The result is the same
     // either way.
     if(auxApplet && inWarning)CFileUtil.showWarningSecurity(null,inParent);
     return auxApplet;
   }


  /**<p>Initialize the Look & Feel appearance according to the platform.</p>
   * <p>Inicializa un Look & Feel de apariencia coherente a la plataforma.</p>
   */

  private static void initLookAndFeel()
   { // Retardo corto antes de mostrar los tooltips.
     // The delay is in milliseconds: 100 shows tooltips after a tenth of a second.
     ToolTipManager.sharedInstance().setInitialDelay(100);
     // Fallback chain: platform choice, then Metal, then Motif. Earlier failures are swallowed,
     // and only the last one is printed. If all three fail, the current look and feel stays.
     try
      { if(CSystem.getOperativeSystem()==1)
         { UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel"); }
        else
         { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); } }
      catch(Exception e1)
       { try
          { UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel"); }
         catch(Exception e2)
          { try
             { UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel"); }
            catch(Exception e3)
             { e3.printStackTrace(); } }
       }
   }

  /**<p>App initialization through the program's arguments.</p>
   * <p>Inicializaci&oacute;n de la aplicaci&oacute;n por los par&aacute;metros del programa.</p>
   * @param inApp    App.<br>
   *                 <p>Aplicaci&oacute;n.</p>
   * @param inArgs   Starting arguments.<br>
   *                 <p>Argumentos iniciales.</p>
   * @param inLangs  Languages that holds controls.<br>
   *                 <p>Idiomas a mantener en los controles.</p>
   * @return         Information threads initialization.<br>
   *                 <p>Informaci&oacute;n de iniciaci&oacute;n de hilos.</p>
   */

  public static CAppInitData initAppArgs(CApp inApp,String[] inArgs,Class<?>[] inLangs)
   { CAppInitData auxInitData=new CAppInitData();
     // Error output is set up before anything else, so failures in the following steps are
     // captured.
     CDebugErrorInfo.initCErrorOut(inApp.getAppNameVersion(),inApp.isApplet());
     System.out.println(CLang.iniciando+"..."+" "+inApp.getAppNameVersion());
     // The app data must be registered before the later steps, which may read it through getApp.
     setApp(inApp);
     // The look and feel is set before any window is created, including the app changer window at
     // the end.
     initLookAndFeel();
     CLicen.initLicen(inApp.isVersionPro());
     CDouble.setEnableExponentialFormat(inApp.isEnableNumberFormatExponential());
     if(inLangs!=null)
      { for(int i=0;i<inLangs.length;i++)
         { CLangManagerSwing.initLangClass(inLangs[i]); } }
     isUnderDevelopment=CFileUtil.initDirs(inApp.getAppMainClass(),true);
     // A null argument array returns null and skips the app changer window. An empty array instead
     // returns empty init data and still shows the window.
     if(inArgs==null)return null;
     boolean auxVersionFixed=false;
     // Keys are case sensitive. The first unrecognized argument is taken as the file. Once a file
     // is set, further unrecognized arguments are reported as errors. If a file could not be
     // created, the next unrecognized argument is tried as a file again.
     for(int i=0;i<inArgs.length;i++)
      { if(inArgs[i]==null)continue;
        else if("debug".equals(inArgs[i]))
         { CDebugUtil.isDebugging=true; }
        else if("userVersion".equals(inArgs[i]))
         { auxVersionFixed=true; }
        else if(inArgs[i].startsWith("lang="))
         { String auxStr="lang=";
           // The value is everything after the prefix, e.g. "lang=es" gives "es".
           String auxLocale=inArgs[i].substring(auxStr.length());
           auxInitData.dataLang=CLangUtil.getCodeFromLocale(auxLocale,true); }
        else if(inArgs[i].startsWith("sust="))
         { String auxStr="sust=";
           String auxSust=inArgs[i].substring(auxStr.length());
           // A non-numeric or empty value only prints a message and leaves dataSust unchanged.
           try
            { auxInitData.dataSust=Integer.valueOf(auxSust);
            }
           catch(Throwable exc)
            { System.out.println("Not a number: "
                               +"Application argument 'sust'"); } }
        else if(inArgs[i].startsWith("url="))
         { String auxStr="url=";
           auxStr=inArgs[i].substring(auxStr.length());
           // "url=" replaces any file already set, no matter where it appears.
           auxInitData.dataFile=getFileInit(auxStr,true); }
        else if(auxInitData.dataFile!=null)
         { String auxStr="Error starting parameter"+": "
                        +CLang.getCom2(inArgs[i]);
           System.out.println(auxStr);
           // The error goes both to the console and to an information dialog.
           COptionPane.showInfo(auxStr); }
        else
         { auxInitData.dataFile=getFileInit(inArgs[i],true);
         }
      }
     // Passing "userVersion" anywhere in the arguments suppresses the app changer window.
     if(!auxVersionFixed)CAppLauncherPane.createAppChangerWin(getAppMainRoot(),true,false);
     return auxInitData;
   }

  /**<p>Gets file (waiting later opened) to which they have been referred by the initial parameters
   * of the application.</p>
   * <p>Obtienen archivo (esperando posteriormente ser abierto) al que se hayan referido mediante los
   * par&aacute;metros iniciales de la aplicaci&oacute;n.</p>
   * @param inParam   Parameter argument.<br>
   *                  <p>Par&aacute;metro argumento.</p>
   * @param inWarning Indicates that if it is incorrect the parameter, show warning error.<br>
   *                  <p>Indica si en el parametro es err&oacute;neo emitir mensaje de error.</p>
   */

  private static CFile getFileInit(String inParam,boolean inWarning)
   { if(inParam==null)return null;
     // Relative paths are resolved against the parent of the libraries directory.
     CFile auxFile=CFile.isAbsolute(inParam)?
                    CFile.createFile(inParam):
                    CFile.createFile(CFileUtil.getDirLibs().getParent(),
                                     inParam,
                                     false);
     // A null result is returned to the caller. The warning is only a notice.
     if(inWarning && auxFile==null)
      { COptionPane.showInfo(CLang.docNotFound+": "+CLang.getCom2(inParam)); }
     return auxFile;
   }

  // FORMATEO

  /**<p>&lt;ArrayList&lt;?&gt; to String.</p>
   * <p>&lt;ArrayList&lt;?&gt; a String.</p>
   */

  public static String toString(ArrayList<?> inList,String inEmptyStr)
   { return toString(inList,inEmptyStr,null); }

  /**<p>&lt;ArrayList&lt;?&gt; to String.</p>
   * <p>&lt;ArrayList&lt;?&gt; a String.</p>
   */

  public static String toString(ArrayList<?> inList,String inEmptyStr,String inSeparator)
   { int auxSize=inList.size();
     String[] auxStr=new String[auxSize];
     for(int i=0;i<auxSize;i++)
      { Object auxObj=inList.get(i);
        // Null elements stay null, so the empty-string rule of the String[] version applies to
        // them.
        auxStr[i]=auxObj==null?null:auxObj.toString(); }
     return toString(auxStr,inEmptyStr,inSeparator);
   }

  /**<p>Double[] a String.</p>
   * <p>Double[] a String.</p>
   */

  public static String toString(double[] inList,String inNaNStr)
   { int auxSize=inList.length;
     String[] auxStr=new String[auxSize];
     for(int i=0;i<auxSize;i++)
      { auxStr[i]=Double.isNaN(inList[i])?null:CDouble.toString(inList[i]); }
     return toString(auxStr,inNaNStr);
   }

  /**<p>String[] a String. Separador: ", ".</p>
   * <p>String[] a String. Separator: ", ".</p>
   */

  public static String toString(String[] inList,String inEmptyStr)
   { return toString(inList,inEmptyStr,", "); }

  /**<p>String[] a String.</p>
   * <p>String[] a String.</p>
   */

  public static String toString(String[] inList,String inEmptyStr,String inSeparator)
   { String auxSeparator=(inSeparator==null?", ":inSeparator);
     int auxSize=inList.length;
     String auxStr="";
     // Every appended piece ends with the separator, which the trim below relies on. Null elements
     // are dropped entirely when inEmptyStr is null.
     for(int i=0;i<auxSize;i++)
      { if(inList[i]==null)
         { auxStr+=inEmptyStr==null?"":(inEmptyStr+auxSeparator); }
        else
         { auxStr+=inList[i]+auxSeparator; } }
     // Example: {"a",null,"b"} with empty "-" and ", " gives "a, -, b"; with empty null it gives
     // "a, b". When nothing was appended, no trim happens and "" is returned.
     if(auxStr.length()>0)auxStr=auxStr.substring(0,auxStr.length()-auxSeparator.length());
     return auxStr;
   }

  // Otros

  /**<p>Give it a new name to a collection of names, differing from any already created.</p>
   * <p>Le da un nuevo nombre a una colecci&oacute;n de nombre, diferente a cualquier ya creado.</p>
   */

  public static String getNameNew(String inNameOrig,String[] inList)
   { String auxName=inNameOrig;
     int auxSize=inList.length;
     boolean auxExist=true;
     int i=0;
     // The original name is tried first, then the name with the counter 2, 3, ... passed through
     // CLang.getPar. With n names in the list, at most n+1 candidates are tried, so the loop
     // always ends. Null list entries never match.
     for(int auxCount=1;auxExist;auxCount++)
      { auxName=auxCount==1?inNameOrig
                           :inNameOrig+CLang.getPar(Integer.toString(auxCount),false);
        auxExist=false;
        for(i=0;i<auxSize;i++)
         { if(auxName.equals(inList[i]))
            { auxExist=true;
              break; } } }
     return auxName;
   }

  /**<p>Gets the position where there is an empty or repeated value.</p>
   * <p>Obtiene en la posici&oacute;n donde hay un valor vacio o repetido.</p>
   * @param inStrings Set of strings in question.<br>
   *                  <p>Conjunto de Strings a consultar.</p>
   * @return Vector with first empty string or two (in order) repeated strings position.<br>
   *         <p>Vector con la primera posici&oacute;n del String vacio del repetido
   *          (al primer orden imposible que sea primero, pero si segundo).</p>
   */

  public static int[] getIndexVacioRepeated(String[] inStrings)
   { int auxMax=inStrings.length;
     String auxStr;
     for(int i=0;i<auxMax;i++)
      { auxStr=inStrings[i];
        // The empty or null check at i runs before the duplicate scan from i. So {"a","a",""}
        // gives {0,1}, while {"","x"} gives {0}.
        if(auxStr==null || auxStr.equals(""))return new int[]{i};
        for(int j=i+1;j<auxMax;j++)
         { if(auxStr.equals(inStrings[j]))return new int[]{i,j}; } }
     // Null means no empty and no repeated value. Otherwise the array length, 1 or 2, tells which
     // case was found.
     return null;
   }

 }
