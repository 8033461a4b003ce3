/*
 * Builds the main window's menu bar: File, Edit (with a language submenu), Windows, professor and
 * Help menus. Every menu and item is created in field initializers with this bar as its action
 * listener. The constructor hands language choices to the application manager, then drops the
 * professor entries for other users. actionPerformed routes each click by the menu the item sits
 * in: File and Help items go to CMultiEvalWin.doActionCMultiEvalWin, and Windows and professor
 * items go to doSetVisibleWin, each with the item's code. setLanguage relabels every entry and can
 * also resynchronize the language selection.
 */
package lorvidor.mainwin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import lorvidor.CMeAppManager;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMailLang;
import tgui.lang.CMiscLang;

import ralvofen.ftp.CFtpLang;
import ralvofen.image.CImageFiles;
import ralvofen.lang.CLangManagerSwing;
import ralvofen.lang.CLangMenu;
import ralvofen.menu.CMenu;
import ralvofen.menu.CMenuItem;


public class CMeMenuBar extends JMenuBar implements ActionListener {


  /**
   * Window that receives every dispatched code. It is set in the constructor body, after all field
   * initializers have run.
   */
  private CMultiEvalWin dataWin;
  
      
  /**
   * Field initializers run in declaration order. Each item names its parent menu, so that menu
   * must be declared above the item, or the forward reference will not compile.
   */
  private CMenu menuFile = new CMenu(this,false);
    /**
     * File items carry ACTION_ codes because actionPerformed passes a File item's code straight to
     * doActionCMultiEvalWin.
     */
    private CMenuItem menuNuevo = new CMenuItem(menuFile,this,false,
                                                null,      
                                                CMultiEvalWin.ACTION_NEW,
                                                KeyEvent.VK_N,  
                                                false);   
    private CMenuItem menuAbrir = new CMenuItem(menuFile,this,false,
                                                null,     
                                                CMultiEvalWin.ACTION_OPEN,
                                                KeyEvent.VK_O,  
                                                false);
    private CMenuItem menuSave = new CMenuItem(menuFile,this,false,
                                               null,        
                                               CMultiEvalWin.ACTION_SAVE,
                                               KeyEvent.VK_S,   
                                               false);
    private CMenuItem menuSaveAs = new CMenuItem(menuFile,this,true,
                                                 null,          
                                                 CMultiEvalWin.ACTION_SAVEAS,
                                                 KeyEvent.VK_S,
                                                 true);   
    private CMenuItem menuExit = new CMenuItem(menuFile,this,false,
                                               null,       
                                               CMultiEvalWin.ACTION_EXIT,
                                               KeyEvent.VK_F4,
                                               false);
                                                              
  private CMenu menuEdit = new CMenu(this,false);     
    /**
     * Nested inside menuEdit. Its CLangMenu child reports choices to the listener set in the
     * constructor, not to actionPerformed, so it needs no routing branch there.
     */
    private CMenu menuLang = new CMenu(menuEdit,false);
      private CLangMenu menuLangMenu = new CLangMenu(menuLang,false,true,true);
    
  private CMenu menuWindows = new CMenu(this,false);
      /**
       * Window items carry plain numbers, not ACTION_ codes. actionPerformed passes them unchanged
       * to doSetVisibleWin. CMeToolBar uses the same numbers for the matching buttons (3, 4, 6, 7,
       * 8, 9, 10, 14).
       */
      private CMenuItem menuEquations = new CMenuItem(menuWindows,this,false,
                                                      CImageFiles.menu_calculator,
                                                      3,
                                                      KeyEvent.VK_Q,
                                                      false);
      private CMenuItem menuVariables = new CMenuItem(menuWindows,this,false,
                                                      CImageFiles.menu_vbles,
                                                      4,
                                                      KeyEvent.VK_Y,
                                                      false);
      private CMenuItem menuMail = new CMenuItem(menuWindows,this,false,
                                                  CImageFiles.menu_mail,
                                                  6,
                                                  KeyEvent.VK_M,
                                                  false);  
      private CMenuItem menuFtp = new CMenuItem(menuWindows,this,false,
                                                  CImageFiles.menu_ftp,
                                                  7);

  /**
   * Professor menu; initLayout removes it entirely for users who are not professors.
   */
  private CMenu menuProf = new CMenu(this,false);        
      private CMenuItem menuEjerConfig = new CMenuItem(menuProf,this,false,
                                                       CImageFiles.eval_ejerConfig, 
                                                       8);
      private CMenuItem menuEnunEdit = new CMenuItem(menuProf,this,false,
                                                     CImageFiles.eval_ejerEdit, 
                                                     9,
                                                     KeyEvent.VK_E,
                                                     true);
      private CMenuItem menuEjerEdit = new CMenuItem(menuProf,this,false,
                                                     CImageFiles.menu_tablaEdit, 
                                                     10,
                                                     KeyEvent.VK_Y,
                                                     true);
      /**
       * Code 14 equals CMultiEvalWin.ACTION_EXIT. This item opens a window only because it sits
       * under menuProf. Moved under menuFile, the same code would close the application.
       */
      private CMenuItem menuEval = new CMenuItem(menuProf,this,false,
                                                 CImageFiles.eval_ejerCorrec, 
                                                 14);

                                                            
  /**
   * Help items carry the ACTION_ codes 20 to 25, which doActionCMultiEvalWin handles.
   */
  private CMenu menuHelp = new CMenu(this,false);        
      private CMenuItem menuHelpRef = new CMenuItem(menuHelp,this,true,
                                                    CImageFiles.menu_help_tgraf,
                                                    CMultiEvalWin.ACTION_HELPREF);
      private CMenuItem menuLicencia = new CMenuItem(menuHelp,this,false,
                                                     CImageFiles.menu_licencia,
                                                     CMultiEvalWin.ACTION_LICENCE);
      private CMenuItem menuVersiones = new CMenuItem(menuHelp,this,false,
                                                      CImageFiles.menu_debug,
                                                      CMultiEvalWin.ACTION_VERSIONS);   
      private CMenuItem menuDebugSend = new CMenuItem(menuHelp,this,true,
                                                      CImageFiles.menu_debug,
                                                      CMultiEvalWin.ACTION_DEBUGSEND);                                             
      private CMenuItem menuMevalWeb = new CMenuItem(menuHelp,this,false,
                                                     null,
                                                     CMultiEvalWin.ACTION_MEVALWEB);
      private CMenuItem menuAbout = new CMenuItem(menuHelp,this,false,
                                                 null,
                                                 CMultiEvalWin.ACTION_ABOUT);
      

  /**
   * inAppMan becomes the listener for language selections. inIsProf is applied once in initLayout
   * and is not stored, so the layout for the role cannot change later.
   */
  public CMeMenuBar(CMultiEvalWin inMultiEvalWin, CMeAppManager inAppMan, boolean inIsProf) {
    dataWin = inMultiEvalWin;      

    menuLangMenu.setCLangMenuListener(inAppMan);
    
    initLayout(inIsProf);
  }


  /**
   * Disables three Help entries. For users who are not professors, it removes the New item and the
   * whole professor menu. The fields still exist, so setLanguage keeps relabelling them
   * harmlessly.
   */
  private void initLayout(boolean inIsProf) { 
    menuHelpRef.setEnabled(false);
    menuMevalWeb.setEnabled(false);
    menuAbout.setEnabled(false);
    
    if (!inIsProf) {
      menuFile.remove(menuNuevo);
      remove(menuProf);
    }
  }

  
  /**
   * Routes a click by the parent menu, compared by identity, not by code value, because codes
   * overlap. Example: menuEval (code 14, under menuProf) calls doSetVisibleWin(14, true), while
   * menuExit (code 14, under menuFile) calls doActionCMultiEvalWin(14), which closes the window.
   * Sources that are not CMenuItem, and items under other menus, are ignored.
   */
  public void actionPerformed(ActionEvent inEvent) {
    Object auxWho = inEvent.getSource();

    if (auxWho instanceof CMenuItem) {
      CMenuItem auxMenu = (CMenuItem)auxWho;
      JMenu auxParentMenu = auxMenu.getParentMenu();
      
      if (auxParentMenu==menuFile) { 
        dataWin.doActionCMultiEvalWin(auxMenu.getCode());
      } else if ((auxParentMenu==menuWindows) 
           ||    (auxParentMenu==menuProf)) { 
        dataWin.doSetVisibleWin(auxMenu.getCode(),true);
      } else if (auxParentMenu==menuHelp) { 
        dataWin.doActionCMultiEvalWin(auxMenu.getCode());
      }
    }
  }


  /**
   * When inSynchroLangMenu is true, the language menu's selection is first set to the current
   * language. After that, every label is rewritten from the language tables. Items that open a
   * dialog or window get a "..." suffix.
   */
  public void setLanguage(boolean inSynchroLangMenu) {
    if (inSynchroLangMenu) {
      menuLangMenu.setSelected(CLangManagerSwing.getLanguage(),true);
    }
    
    menuFile.setText(CLang.menuFile);
      menuNuevo.setText(CLang.butNew+"...");         
      menuAbrir.setText(CLang.butOpen+"...");         
      menuSave.setText(CLang.butSave);
      menuSaveAs.setText(CLang.butSaveAs+"...");
      menuExit.setText(CLang.butExit);
      
    menuEdit.setText(CLang.menuEdit);
      menuLang.setText(CLang.lang);
      menuLangMenu.setLanguage();
      
    menuWindows.setText(CLang.windows);
      menuEquations.setText(CMiscLang.eqEdit_editor+"...");
      menuVariables.setText(CLang.vbles+"...");
      menuMail.setText(CMailLang.mailSendMail+"...");
      menuFtp.setText(CFtpLang.conexionFTP+"...");
      
    menuProf.setText(CMiscLang.userProf);   
      menuEjerConfig.setText(CEvalLang.ejerConfig+"...");
      menuEnunEdit.setText(CEvalLang.enunEdit+"...");
      menuEjerEdit.setText(CEvalLang.ejerVariantesEdit+"...");
      menuEval.setText(CEvalLang.evalManager+"...");
      
    menuHelp.setText(CLang.butHelp);
      menuHelpRef.setText(CEvalLang.butHelp+"...");
      menuLicencia.setText(CMiscLang.licen+"...");
      menuVersiones.setText(CMiscLang.versions+"...");
      menuDebugSend.setText(CMailLang.mailSendBugs+"...");
      menuMevalWeb.setText("MultiEval"+CLang.getPar("Web",false)+"...");
      menuAbout.setText(CLang.getXYorig(CLang.about,"MultiEval")+"...");
      
    // Labels change width when the language changes, so the bar is laid out again.
    validate();
  }
  

}
