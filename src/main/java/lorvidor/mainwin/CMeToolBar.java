/*
 * Builds the main window's toolbar of fixed-size icon buttons. The buttons mirror the File
 * commands and the window entries of the menu bar, using the same codes. Each button is created in
 * a field initializer with this toolbar as its listener. The constructor stops the bar from
 * floating, sizes and places the buttons, with the New and professor buttons added only for
 * professors, and sets tooltips. A click on a window button calls doSetVisibleWin; any other
 * button's code goes to doActionCMultiEvalWin.
 */
package lorvidor.mainwin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToolBar;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMailLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.button.CButton;
import ralvofen.ftp.CFtpLang;
import ralvofen.image.CImageFiles;


public class CMeToolBar extends JToolBar implements ActionListener {


  
  private CMultiEvalWin dataWin;
  
  /**
   * File buttons carry ACTION_ codes, so their clicks fall through to doActionCMultiEvalWin.
   */
  private CButton butFileNew = new CButton(this,
                                          CImageFiles.docNew,
                                          CMultiEvalWin.ACTION_NEW);
  private CButton butFileOpen = new CButton(this,
                                           CImageFiles.docOpen,
                                           CMultiEvalWin.ACTION_OPEN);
  private CButton butFileSave = new CButton(this,
                                           CImageFiles.docSave,
                                           CMultiEvalWin.ACTION_SAVE);
  
  /**
   * Window buttons use the same numbers as the matching CMeMenuBar items.
   */
  private CButton butWinEquations = new CButton(this,
                                               CImageFiles.menu_calculator,
                                               3);
  private CButton butWinVariables = new CButton(this,
                                               CImageFiles.menu_vbles,
                                               4);
  private CButton butWinMail = new CButton(this,
                                          CImageFiles.menu_mail,
                                          6);
  private CButton butWinFTP = new CButton(this,
                                         CImageFiles.menu_ftp,
                                         7);

  private CButton butWinEjerConfig = new CButton(this,
                                                CImageFiles.eval_ejerConfig,
                                                8);
  private CButton butWinEnunEdit = new CButton(this,
                                              CImageFiles.eval_ejerEdit,
                                              9);
  private CButton butWinEjerEdit = new CButton(this,
                                              CImageFiles.menu_tablaEdit,
                                              10);
  private CButton butWinEvals = new CButton(this,
                                           CImageFiles.eval_ejerCorrec,
                                           14);      
    
  /**
   * Membership in this array, not the code value, decides that a click opens a window. For
   * example, butWinEjerEdit has code 10, which equals ACTION_NEW. Without this check it would
   * create a new file instead.
   */
  private CButton[] vButtsWin = {butWinEquations,butWinVariables,butWinMail,butWinFTP,
                                 butWinEjerConfig,butWinEnunEdit,butWinEjerEdit,
                                 butWinEvals}; 
                                        
  /**
   * Every button, used only to give each one the same fixed size. A new button that is missing
   * here keeps its default size.
   */
  private CButton[] vButts = {butFileNew,butFileOpen,butFileSave,
                              butWinEquations,butWinVariables,butWinMail,butWinFTP,
                              butWinEjerConfig,butWinEnunEdit,butWinEjerEdit,
                              butWinEvals}; 
                              

  public CMeToolBar(CMultiEvalWin inMultiEvalWin, boolean inIsProf) {
    dataWin = inMultiEvalWin;      

    setFloatable(false);
    initLayout(inIsProf);

    // Tooltips are set here so they exist before CMultiEvalWin calls setLanguage again.
    setLanguage();
  }



  /**
   * Compares the source by identity against vButtsWin. It returns after the first match so a
   * window button never also reaches doActionCMultiEvalWin.
   */
  public void actionPerformed(ActionEvent inEvent) {
    Object auxWho = inEvent.getSource();
    
    if (auxWho instanceof CButton) {
      for (int i=0; i<vButtsWin.length; i++) {
        if (auxWho==vButtsWin[i]) {
          dataWin.doSetVisibleWin(vButtsWin[i].getCode(),true);
          return;
        }
      }
      dataWin.doActionCMultiEvalWin(((CButton)auxWho).getCode());
    }
  }
  
  
  /**
   * Sizes are applied to all buttons, including the ones that are never added for users who are
   * not professors.
   */
  private void initLayout(boolean inIsProf) {
    for (int i=0; i<vButts.length; i++) {
      vButts[i].setMinimumSize(CAwtUtil.DIM_25_25);
      vButts[i].setPreferredSize(CAwtUtil.DIM_25_25);
      vButts[i].setMaximumSize(CAwtUtil.DIM_25_25);
    }
    
    if (inIsProf) {
      add(butFileNew);
    }
    add(butFileOpen);
    add(butFileSave);
      // The two consecutive separators widen the gap between groups.
      addSeparator();
      addSeparator();
    add(butWinEquations);
    add(butWinVariables);
    add(butWinMail);
    add(butWinFTP);
    if (inIsProf) {
      addSeparator();
      addSeparator();
      add(butWinEjerConfig);
      add(butWinEnunEdit);
      add(butWinEjerEdit);
      add(butWinEvals);
    }
  }
  

  /**
   * Sets tooltips on every button, including ones not added to the bar. This keeps the method
   * independent of the role.
   */
  public void setLanguage() {
    butFileNew.setToolTipText(CLang.butNew);
    butFileOpen.setToolTipText(CLang.butOpen);
    butFileSave.setToolTipText(CLang.butSave);      
    butWinEquations.setToolTipText(CMiscLang.eqEdit_editor);
    butWinVariables.setToolTipText(CMiscLang.vbles);
    butWinMail.setToolTipText(CMailLang.mailSendMail);
    butWinFTP.setToolTipText(CFtpLang.conexionFTP);
    butWinEjerConfig.setToolTipText(CEvalLang.ejerConfig);
    butWinEnunEdit.setToolTipText(CEvalLang.enunEdit);      
    butWinEjerEdit.setToolTipText(CEvalLang.ejerVariantesEdit);
    butWinEvals.setToolTipText(CEvalLang.evalManager);                
  }
  

}
