/*
 * Defines the application's main frame. It holds the application manager, a menu bar, a toolbar
 * and a CEnunAnswersPane in the centre, and defines the action codes the bars send.
 * doActionCMultiEvalWin turns a code into a file-manager call, a licence or version window, or a
 * debug-report mail. doSetVisibleWin forwards window codes to the exercise manager. Closing is
 * intercepted so the application exits only after the save prompt agrees.
 */
package lorvidor.mainwin;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import lorvidor.CMeAppManager;

import callato.panes.CEnunAnswersPane;

import tgui.lang.CLang;
import tgui.lang.CLangVersion;
import tgui.util.CDebugErrorInfo;

import ralvofen.awt.COptionPane;
import ralvofen.file.CFile;
import ralvofen.image.CImageFiles;
import ralvofen.mail.CMailData;
import ralvofen.mail.CMailPane;
import ralvofen.mail.CMailSMTP;
import ralvofen.user.CLicen;
import ralvofen.user.CLicenPane;
import ralvofen.util.CAppLauncherPane;
import ralvofen.util.CUtil;


public class CMultiEvalWin extends JFrame { 

  /**
   * Action codes shared by CMeMenuBar and CMeToolBar. Some equal window codes (10 and 14), so
   * those classes route by source, not by value.
   */
  public static final int ACTION_NEW = 10;
  public static final int ACTION_OPEN = 11;
  public static final int ACTION_SAVE = 12;
  public static final int ACTION_SAVEAS = 13;
  public static final int ACTION_EXIT = 14;
   
  public static final int ACTION_HELPREF = 20;
  public static final int ACTION_LICENCE = 21;
  public static final int ACTION_VERSIONS = 22;
  public static final int ACTION_DEBUGSEND = 23;
  public static final int ACTION_MEVALWEB = 24;
  public static final int ACTION_ABOUT = 25;
  
  
  private CMeAppManager managApp;
  private CMeMenuBar menuBar;
  private CMeToolBar panButts;
  private CEnunAnswersPane panEnun;
  
  static {
    // Runs once when the class is loaded, before any instance is built.
    CUtil.setInitText(CLang.windowMain);
  }
  

  public CMultiEvalWin(CMeAppManager inAppManager) { 
    managApp = inAppManager;
    // Both bars read the professor flag from the running app at construction. They are built
    // before initLayout installs them.
    menuBar = new CMeMenuBar(this,managApp,CUtil.getApp().isVersionPro());
    panButts =  new CMeToolBar(this,CUtil.getApp().isVersionPro()); 
    panEnun = new CEnunAnswersPane();
    // With null, the title becomes the app name and version with no suffix.
    setTitle(null);
    
    initLayout();
    setLanguage();
  }
  
  
  public CEnunAnswersPane getPanEnun() {
    return panEnun;
  }
  

  
  private void initLayout() {
    
    setIconImages(CImageFiles.icons_multieval);
    
    setJMenuBar(menuBar);   

    Container auxCont = getContentPane();
    auxCont.setLayout(new BorderLayout());
    auxCont.add(panEnun,BorderLayout.CENTER);
    auxCont.add(panButts,BorderLayout.NORTH);
  }
  
  
  /**
   * Package-private entry point for the bars. The code is passed unchanged to the exercise
   * manager's setVisibleWin.
   */
  void doSetVisibleWin(int inCode, boolean inVisible) {
    managApp.getManagerEjer().setVisibleWin(inCode,inVisible);
  }
  
  /**
   * Codes with no case here are ignored silently.
   */
  void doActionCMultiEvalWin(int inCode) {
    switch (inCode) {
      case CMultiEvalWin.ACTION_NEW:
        managApp.getManagerFile().fileNew(true,true);
        break;
        
      case CMultiEvalWin.ACTION_OPEN:
        managApp.getManagerFile().fileOpen();
        break;
        
      case CMultiEvalWin.ACTION_SAVE:
        managApp.getManagerFile().fileSaveCurrent(true);
        break;
        
      case CMultiEvalWin.ACTION_SAVEAS:
        managApp.getManagerFile().fileSave();
        break;
        
      case CMultiEvalWin.ACTION_EXIT:
        // Exit goes through processWindowEvent, so it gets the same save prompt as the window's
        // close button.
        processWindowEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
        break;
        
      case CMultiEvalWin.ACTION_HELPREF:
        ERROR_DEVELOPMENT();
        break;
            
      case CMultiEvalWin.ACTION_LICENCE:
        CLicenPane.createWin(this,CLicen.getLicen(),true);    
        break;
            
      case CMultiEvalWin.ACTION_VERSIONS:
        CAppLauncherPane.createAppChangerWin(this,false,false); 
        break;     
                 
      case CMultiEvalWin.ACTION_DEBUGSEND:
        // Builds a mail with the user's SMTP settings from the preferences and the current debug
        // text as its body, then opens it in a mail window.
        CMailSMTP auxSMTP = managApp.getDataPrefs().getUser().getSMTP();                                            
        CMailData auxData = new CMailData(true,
                                          null,
                                          "support@app-mail.example",
                                          null,
                                          CDebugErrorInfo.getDebugText(),
                                          auxSMTP,
                                          null,
                                          null);
         CMailPane.createWin(this,
                             1,
                             auxData);                                            
        break;     
            
      case CMultiEvalWin.ACTION_MEVALWEB:
        ERROR_DEVELOPMENT(); 
        break;
        
      case CMultiEvalWin.ACTION_ABOUT:
        ERROR_DEVELOPMENT(); 
        break;
              
    }
  }
  
  
  /**
   * Always prefixes the app name and version. For example, setTitle("doc") gives "<name> <version>
   * - doc", and null leaves out the " - " part.
   */
  public void setTitle(String inTitle) {
    String auxStr = CUtil.getApp().getAppName()+" "+
                    CLangVersion.getVersionMultiEval();
    if (inTitle!=null) {
      auxStr += " - "+inTitle;
    }
    super.setTitle(auxStr);
  }
  
  /**
   * WINDOW_CLOSING is not passed to super, so the frame's default close action never runs. The
   * application exits with status 0 only when doAskSaveCurrent returns true; otherwise the window
   * stays open.
   */
  protected void processWindowEvent(WindowEvent inEvent) {
    switch (inEvent.getID()) {
      case WindowEvent.WINDOW_CLOSING:
        if (CFile.doAskSaveCurrent(this,managApp.getManagerFile())) {
          CUtil.exit(0);
        }
        break;
      
      default:
        super.processWindowEvent(inEvent);
        break;
    }
  }
  
  
  /**
   * Calls menuBar.setLanguage(true), so the language menu's selection is synchronized along with
   * the labels.
   */
  public void setLanguage() {
    menuBar.setLanguage(true);
    panButts.setLanguage();
    panEnun.setLanguage();
  }
  
  private void ERROR_DEVELOPMENT() {
    COptionPane.showInfo(CLang.errorNotAvailable);
  }
  

}
