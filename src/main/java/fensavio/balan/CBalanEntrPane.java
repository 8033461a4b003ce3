/*
 * Swing panel that edits one process of a cycle for a balance over mass m, heat Q, boundary
 * temperature Tbm, S_Q, Sgi and the property s of the process's two states. It works on a replica
 * of the cycle, so the passed process stays unchanged until Apply. Typed values go through
 * doUpdateValorFromWindow into proc_new, est1_new and est2_new. doUpdateWindowFromValores then
 * writes them back to the fields, and doUpdateInfo rechecks everything, enabling Apply only when
 * no error remains. Unit changes convert the edited copies before the stored units are replaced,
 * and panEq and panIrrever share this state as companion panes.
 */
package fensavio.balan;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import dalralia.CCiclo;
import dalralia.CEst;
import dalralia.CProc;
import dalralia.CProcCic;
import dalralia.CSustLang;
import dalralia.uds.CUds;
import dalralia.uds.CUdsUtil;

import fensavio.awt.CPopupMenu_old;
import fensavio.lang.CTgrafLang;
import fensavio.lang.CTgrafLangUtil;
import fensavio.paneuds.CAnalisisPane;
import fensavio.paneuds.CUdsPane;
import fensavio.util.CTgPaneManager;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDouble;
import tgui.util.CHtml;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.button.CToggleButton;
import ralvofen.exec.CExecUtil;
import ralvofen.file.CFile;
import ralvofen.file.CFileUtil;
import ralvofen.image.CImageFiles;
import ralvofen.text.CLabel;
import ralvofen.text.CLabelError;
import ralvofen.text.CTextField;
import ralvofen.util.CFonts;

@SuppressWarnings("serial")
public class CBalanEntrPane extends JPanel
  implements ActionListener, FocusListener, CWindow.CWindowActionListener {

  /**
   * Window used to pack or dispose this panel; when null, closing disposes this panel itself.
   */
  private Component windowMainPane = null;

  /**
   * When null the panel runs stand-alone, and Apply reloads the panel from proc_old instead of
   * notifying a manager.
   */
  private CProcCic.CProcCicListener listProc = null;
  private CAnalisisPane.CAnalisisPaneListener listAnal = null;
  private CUdsPane.CUdsPaneListener listUds = null;
 
  /**
   * Units of the values being edited. They start as CUds.getUdsError(true) and are overwritten by
   * copiar in setUnidades, and later unit changes convert from them.
   */
  private CUds dataUds = CUds.getUdsError(true);
  /**
   * The process passed in. It is only written by Apply and is the source that Revert reloads from.
   */
  private CProcCic proc_old;
  /**
   * Process of the cycle replica built in setDataCProcCic; proc_new, est1_new and est2_new below
   * are its process and its two states, and every edit lands on them.
   */
  private CProcCic spproc_new;
  private CProc proc_new;
  private CEst est1_new;
  private CEst est2_new;
  /**
   * True when Tb was typed last and false when Sq was, which decides which of the pair is
   * recomputed when Q changes; starting true means Sq is derived first.
   */
  private boolean isLastEditTb_Sq = true;

  /**
   * Field being committed right now; doUpdateWindowFromValores skips it so its own text is not
   * rewritten during the commit, and it is null otherwise.
   */
  private CTextField dataEditing = null;

  private CBalanEntrEqPane panEq = new CBalanEntrEqPane(this);
  private CBalanIrreverPane panIrrever = new CBalanIrreverPane(this);

  /**
   * Shows the result text of doUpdateInfo; actionCWindow also reads it to explain a refused Apply.
   */
  private CLabelError labInfo = new CLabelError();

  private JLabel labSist = new JLabel((String) null, JLabel.LEFT);
  private CButton butSist = new CButton(this,CImageFiles.menu_info);
  private CLabel imgSist = new CLabel(CImageFiles.balEntr_mc);
  private JCheckBox chkShowAnalIrrev = new JCheckBox();

  private CTitledPane panMasa = new CTitledPane();
  private CLabel labMasa = new CLabel(JLabel.CENTER);
  private CTextField txtMasa = new CTextField(this, 150, 0);
  private CLabel udsMasa = new CLabel();

  private CTitledPane panFlux = new CTitledPane();
  private CLabel labQ = new CLabel(JLabel.CENTER);
  private CButton butTb = new CButton(this,CImageFiles.checkWarning);
  private CLabel labTb = new CLabel(JLabel.CENTER);
  private CLabel labSq = new CLabel(JLabel.CENTER);
  private CLabel labSgi = new CLabel(JLabel.CENTER);
  /**
   * Q only gets this panel as listener when CBalanEntrEqPane.isQenabled(); the constructor
   * likewise skips its focus and double-click listeners in that case.
   */
  private CTextField txtQ = new CTextField(CBalanEntrEqPane.isQenabled() ? this : null
    , 153, 0);
  private CTextField txtTb = new CTextField(this, 175, 0);
  private CTextField txtSq = new CTextField(this, 177, 0);
  private CTextField txtSgi = new CTextField(this, 179, 0);
  private CLabel udsQ = new CLabel();
  private CLabel udsTb = new CLabel();
  private CLabel udsSq = new CLabel();
  private CLabel udsSgi = new CLabel();

  private CTitledPane panInout = new CTitledPane();
  private JLabel labEst1 = new JLabel((String) null, JLabel.CENTER);
  private JLabel labEst2 = new JLabel((String) null, JLabel.CENTER);
  private CLabel labS = new CLabel(JLabel.CENTER);
  /**
   * The two s fields share their first number and differ in the second (1 and 2), which the
   * getCode2 switch in setLanguage reads to append the label of state 1 or state 2.
   */
  private CTextField txtS1 = new CTextField(this
    , 105, 1);
  private CTextField txtS2 = new CTextField(this
    , 105, 2);
  private JLabel udsS = new JLabel();

  private CPopupMenu_old popCalc = new CPopupMenu_old();
  private CButton butCalc = new CButton(this, CImageFiles.menu_calculator);
  private CButton butAnal = new CButton(this);
  private CButton butUds = new CButton(this, CImageFiles.menu_units);
  private CButton butRevert = new CButton(this, CImageFiles.arrow_revert);
  private CButton butApply = new CButton(this);
  private CButton butSalir = new CButton(this);

  /**
   * The seven fields edited directly on this panel; the loops below match event sources against it
   * by identity.
   */
  private CTextField[] vTxtAll ={
    txtMasa,
    txtQ, txtTb, txtSq, txtSgi,
    txtS1, txtS2
    };

  /**
   * vTxtAll followed by panIrrever's fields, filled in the constructor, so the equation editor can
   * target fields of either pane.
   */
  private CTextField[] vTxtAll_irrev;
  
  //====================
  // M E T H O D S
  //====================

  CBalanEntrPane(Component inWindowMainPane
    , CProcCic.CProcCicListener inListProc
    , CUdsPane.CUdsPaneListener inListUds
    , CAnalisisPane.CAnalisisPaneListener inListAnal
    , CProcCic inProc) {

    super();

    //Code Starts: windowing

    this.windowMainPane = inWindowMainPane;
    this.listProc = inListProc;
    this.listAnal = inListAnal;
    this.listUds = inListUds;
    
    // Sets array of text controls with all comps is this editable(by field or by equation):

    CTextField[] auxTextsIrrev = panIrrever.getTextFields();
    // Plain concatenation: with 7 own fields and, say, 3 from panIrrever, the array has length 10,
    // with indices 0 to 6 for own fields and 7 to 9 for the irreversibility ones.
    vTxtAll_irrev = new CTextField[vTxtAll.length+auxTextsIrrev.length];
    for (int i=0;i<vTxtAll.length;i++) {
      vTxtAll_irrev[i] = vTxtAll[i];
    }
    for (int i=0;i<auxTextsIrrev.length;i++) {
      vTxtAll_irrev[i+vTxtAll.length] = auxTextsIrrev[i];
    }

    // Sets desings of construction
    txtMasa.setPreferredSize(new Dimension(50
      ,txtMasa.getPreferredSize().height));
    imgSist.setHorizontalAlignment(JLabel.CENTER);
    butCalc.doSetMarca(2);

    // Disables buts:

    butApply.setEnabled(false);

    // Synchronize controls:

    for (int i = 0; i < vTxtAll.length; i++) {
      // The Q field gets neither focus nor double-click handling unless Q is enabled by
      // CBalanEntrEqPane.
      if (vTxtAll[i] != txtQ || CBalanEntrEqPane.isQenabled()) {
        vTxtAll[i].addFocusListener(this);
        vTxtAll[i].setDataDobleClickListener(panEq);
      }
    }

    CFonts.setFontCompressed(udsSq);
    CFonts.setFontCompressed(udsSgi);
    CFonts.setFontCompressed(udsS);

    // Sets initial values (from arguments):

    setUnidades(inProc.getUds());
    // setUnidades above runs while proc_old is still null, so it only adopts the process's units
    // without converting anything; the process is loaded here, after those units are in place.
    setDataCProcCic(inProc);

    // The JCheckBox starts unselected, so doUpdateShowAnalIrrev hides panIrrever if it is visible
    // and revalidates.
    chkShowAnalIrrev.addActionListener(this);
    doUpdateShowAnalIrrev();
    
    labSist.setFont(CFonts.TEXTMINBOLD);

    // On-showing:

    initLayout();
    setLanguage();
    doUpdateWindowFromValores();

    setVisible(true);
    txtMasa.requestFocus();

    //Code ends: windowing
  }

  /**
   * (Windowing)
   */

  public void setDataCProcCic(CProcCic inProc) {
    // proc_old is kept untouched until Apply. All edits go to the copy in a replica of its
    // cycle.
    proc_old = inProc;
    // Set new values:
    CCiclo auxCiclo=new CCiclo(inProc.getCiclo()); // Creates a replica of the proc's cycle
    // The index of inProc in its own cycle picks the matching process in the replica, which lists
    // its processes in the same order.
    int aux=inProc.getCiclo().getProcesosCiclo().indexOf(inProc); // Recognices which scProc is manager
    spproc_new=(CProcCic) auxCiclo.getProcesosCiclo().get(aux); // Gets the scProc as manager
    proc_new=spproc_new.getProc();
    // These are the state objects of the replica's two endpoints; typed s values reach them
    // through CBalanUtil.tryNewProps on spproc_new rather than by direct assignment.
    est1_new=spproc_new.getEst0().getEst();
    est2_new=spproc_new.getEst1().getEst();
    // Synchronizes the controls:
    String auxName1=spproc_new.getEst0().getName();
    String auxName2=spproc_new.getEst1().getName();
    // A process whose balance is already set starts with every field disabled, and panEq gets its
    // buttons initialised from the same flag.
    boolean auxBalanced = proc_new.isBalanceEntr();
    panEq.setButtsInit(auxName1, auxName2, auxBalanced);
    for (int i=0;i<vTxtAll.length;i++) {
      vTxtAll[i].setEnabled(!auxBalanced);
    }
    // The loop above may have enabled Q, so it is disabled again when Q is not enabled for this
    // pane.
    if (!CBalanEntrEqPane.isQenabled()) {
      txtQ.setEnabled(false);
    }
    doUpdateWindowFromValores();
    setLanguage(); // Includes lang for the state labels
    // panIrrever receives the new process with true here, while the routine refresh in
    // doUpdateWindowFromValores passes false.
    panIrrever.setProc(proc_new,true);
  }

  /**
   * (buttons action)
   */

  public void actionCWindow(boolean inApply, boolean inClose) {
    // Exec actions:
    if (inApply) {
      // Apply is refused while doUpdateInfo keeps the Apply button disabled, and the current error
      // text is shown instead.
      if (!butApply.isEnabled()) {
        COptionPane.showInfo(labInfo.getText());
        return;
      }
      // The balance values are copied into proc_old first, then the irreversibility values from
      // panIrrever's process, and only then are the global values refreshed.
      CBalanUtil.setBalanceEntr(proc_old,proc_new,est1_new,est2_new);
      CBalanUtil.setBalanceIrrev(proc_old,panIrrever.getProc());
      CTgPaneManager.doUpdateTermoValores();
      // Comunicates the changes to procedures manager as listener:
      if (listProc != null) {
        // The manager is handed proc_old; in stand-alone mode the panel rebuilds a fresh replica
        // from the just-updated proc_old.
        listProc.setDataCProcCic(proc_old);
      }
      else { // (in stand alone mode)
        // rebuilds the window based in new values
        setDataCProcCic(proc_old);
      }
    }
    // Closes the window:
    if (inClose) {
      // Falls back to this panel when no main window component was given.
      CWindow.disposeIfMainPane(windowMainPane != null ? windowMainPane : this);
    }
  }

  public void actionPerformed(ActionEvent inEvent) {
    Object auxWho=inEvent.getSource();
    if (auxWho == butCalc) {
      
      // The popup offers the irreversibility fields only while panIrrever is visible; otherwise it
      // offers just this panel's fields.
      CBalanUtil.openPopupEquationEditor(popCalc
        , butCalc
        , this
        , proc_old
        , panIrrever.isVisible() ? vTxtAll_irrev : vTxtAll);
    }
    else if (auxWho == popCalc) {
      // The popup's action command picks the equation. A null result means no field changed;
      // otherwise the field is routed by identity to panIrrever if it belongs there, else to this
      // panel.
      CTextField auxField = CBalanUtil.openEquationEditor(inEvent.getActionCommand()
        , proc_old
        , vTxtAll_irrev);
      if (auxField != null) {
        boolean auxFound = false;
        CTextField[] auxTxtIrrev = panIrrever.getTextFields();
        for (int i=0; i< auxTxtIrrev.length; i++) {
          if (auxTxtIrrev[i] == auxField) {
            auxFound = true;
            panIrrever.doUpdateValorFromWindow(auxField);
          }
        }
        if (!auxFound) {
          // Code 10 is passed, the same code a committed field event carries, so the value is
          // stored rather than reverted.
          doUpdateValorFromWindow(auxField,10);
        }
      }
    }
    else if (auxWho==butAnal) {
      CAnalisisPane.createWin(CBalanEntrPane.this
        ,listAnal
        ,dataUds
        ,null);
    }
    else if (auxWho==butUds) {
      CUdsPane.createWin(CBalanEntrPane.this
        ,listUds
        ,dataUds
        ,true
        ,proc_old.getSust().getMasa());
    }
    else if (auxWho==butRevert) {
      setDataCProcCic(proc_old);
    }
    else if (auxWho==butApply) {
      actionCWindow(true, false);
    }
    else if (auxWho==butSalir) {
      actionCWindow(false, true);
    }
    else if (auxWho == chkShowAnalIrrev) {
      doUpdateShowAnalIrrev();
    }
    else if (auxWho == butSist) {
      // A value of 50 opens no document; 40 selects the _mc file, and any other value selects the
      // _vc file, both found in a docs folder under the libs directory.
      int auxSist = dataUds.getAnalSist();
      if (auxSist == 50) {
        return;
      }
      CFile auxFile = CFile.createFile(CFileUtil.getDirLibs(), "docs",true);
      auxFile = CFile.createFile(auxFile
        , auxSist == 40 ? "balance_enthropy_mc_es.pdf" : "balance_enthropy_vc_es.pdf"
          ,false);
      CExecUtil.execFile(auxFile, this, true);
    }
    else if (auxWho == butTb) {
      // Shows the message built by getErrorTb, wrapped as HTML.
      COptionPane.showWarning(this
        , "<html>" + getErrorTb());
    }
    else {
      // Any other source must be one of the own text fields. dataEditing brackets the update so
      // the refresh skips the field being committed, and an event ID of 10 also marks that field's
      // button in panEq as selected.
      for (int i=0;i<vTxtAll.length;i++) {
        if (auxWho == vTxtAll[i]) {
          dataEditing = vTxtAll[i];
          doUpdateValorFromWindow(vTxtAll[i],inEvent.getID());
          if (inEvent.getID()==10) {
            panEq.setSelectedButton(vTxtAll[i],true);
          }
          dataEditing = null;
        }
      }
    }
  }

  public void focusGained(FocusEvent e) {
    // nothing to do
  }

  /**
   * Leaving any own field refreshes every field from the model, so text typed but not committed is
   * replaced by the stored value.
   */
  public void focusLost(FocusEvent e) {
    Object who = e.getSource();
    for (int i = 0; i < vTxtAll.length; i++) {
      if (who == vTxtAll[i]) {
        doUpdateWindowFromValores();
      }
    }
  }

  /**
   * Sets every translated name and tooltip. It can run before a process is loaded, and it finishes
   * by applying unit-dependent texts and revalidating.
   */
  public void setLanguage() {

    //Code Starts: windowing.

    setName(CTgrafLang.balanEntr);

    butSist.setToolTipText(CLang.info+": "+CTgrafLang.balanEntr);
    panEq.setLanguage();
    panIrrever.setLanguage();

    //Code ends: windowing.

    //Code starts: For CPanel:

    //Code Starts: Panel-specific

    chkShowAnalIrrev.setText(
      CLang.getXY(CLang.butShowXXX,CTgrafLang.irrevAnal));

    labMasa.setTextStr("m");
    labQ.setTextStr("<html>"+"Q");
    butTb.setToolTipText(CLang.warning);
    labTb.setTextStr("<html>"+"T<sub>bm</sub>");
    labSq.setTextStr("<html>"+"S<sub>Q</sub>");
    labSgi.setTextStr(CTgrafLang.PROP_Sgi_HTM);
    
    labS.setTextStr("<html>"+"s");
    
    //Code ends: Panel-specific

    butCalc.setToolTipText(CMiscLang.eqEdit_editor);
    butAnal.setToolTipText(CTgrafLang.analWin);
    butUds.setToolTipText(CTgrafLang.units);
    butRevert.setToolTipText(CTgrafLang.valoresRevert);
    butApply.setText(CTgrafLang.butApply);
    butSalir.setText(CTgrafLang.butExit);

    // The guard leaves the state labels unchanged while no process replica exists.
    if (spproc_new!=null) {
      labEst1.setText(CTgrafLang.estado_mini+" "+spproc_new.getEst0().getName());
      labEst2.setText(CTgrafLang.estado_mini+" "+spproc_new.getEst1().getName());
    }

    // Each field's name is its property name, with the state label appended for second codes 1 and
    // 2. The state labels must therefore be set, as just above, before this loop.
    for (int i = 0; i < vTxtAll.length; i++) {
      switch (vTxtAll[i].getCode2()) {
      case 0:
        vTxtAll[i].setName(CTgrafLangUtil.getTipoProp(vTxtAll[i].getCode(), false));
        break;
      case 1:
        vTxtAll[i].setName(CTgrafLangUtil.getTipoProp(vTxtAll[i].getCode(), false)
          +CLang.getCor(labEst1.getText(), false));
        break;
      case 2:
        vTxtAll[i].setName(CTgrafLangUtil.getTipoProp(vTxtAll[i].getCode(), false)
          +CLang.getCor(labEst2.getText(), false));
        break;
      }
    }
    labMasa.setToolTipText(CTgrafLang.propM);

    labQ.setToolTipText(CTgrafLang.propQ);
    txtQ.setToolTipText(CLang.getAction(CLang.butModify,CTgrafLang.propQ,true)
      +": "+CLang.getXY(CLang.actionInWinXXX, CLang.getCom2(CTgrafLang.balanEner)));
    
    labTb.setToolTipText(CTgrafLang.propTbm);
    labSq.setToolTipText(CTgrafLang.propSq+" = "+"Q"+"/"+"Tbm");
    labSgi.setToolTipText(CTgrafLang.propSgi);

    labS.setToolTipText(CTgrafLang.propS);

    //Code ends: For CPanel
    setLanguage(dataUds);
    // Validation runs last because its error messages quote label texts set above.
    doUpdateInfo();
  }

  /**
   * Handles analysis systems 40, 41 and 50; any other value leaves the pane titles and state
   * tooltips as they were.
   */
  private void setLanguage(CUds inUds) {
    labSist.setText(CTgrafLang.analSist+": "+CTgrafLangUtil.getAnalSist(inUds.getAnalSist()));
    switch (inUds.getAnalSist()) {
    case 40:
      panFlux.setName(CTgrafLang.balanFlux_mc);
      panInout.setName(CTgrafLang.balanEstados_mc);
      labEst1.setToolTipText(CTgrafLang.initial);
      labEst2.setToolTipText(CTgrafLang.finalo);
      break;
    case 41:
      panFlux.setName(CTgrafLang.balanFlux_vc);
      panInout.setName(CTgrafLang.balanEstados_vc);
      labEst1.setToolTipText(CTgrafLang.input );
      labEst2.setToolTipText(CTgrafLang.output);
      break;
    case 50:
      // System 50 clears both pane titles and the state tooltips.
      panFlux.setName("");
      panInout.setName("");
      labEst1.setToolTipText(null);
      labEst2.setToolTipText(null);
      break;
    }
  }

  /**
   * Switches the panel to new units. The edited values are converted, the units are copied, unit
   * labels, icon and image are updated, then the fields are refreshed and the window repacked.
   */
  public void setUnidades(CUds inUds) {

    // Identical units need no conversion, and returning also avoids a needless repack.
    if (dataUds.isSameUds(inUds)) {
      return;
    }

    //Code starts: For windowing
    if (proc_old != null) {
      // Conversion must run before copiar on the next step, because dataUds still holds the old
      // units the values are in; proc_old's substance mass is passed along to cambioUds.
      double auxD = proc_old.getSust().getMasa();
      inUds.cambioUds(proc_new, dataUds, auxD);
      inUds.cambioUds(est1_new, dataUds, auxD);
      inUds.cambioUds(est2_new, dataUds, auxD);
    }

    dataUds.copiar(inUds);

    // The analysis button's icon follows the new system and its work units.
    butAnal.setIcon(
        CAnalisisPane.getIcon(inUds.getAnalSist(), inUds.getAnalUdsW())
       );      

    //Code ends: For windowing

    //Code starts: For panel

    udsMasa.setTextStr(inUds.getStrProp(150));
    udsS.setText(        inUds.getStrProp(105));
    udsQ.setTextStr( (inUds.getStrProp(153)));
    udsTb.setTextStr(        inUds.getStrProp(175));
    udsSq.setTextStr(        inUds.getStrProp(177));
    udsSgi.setTextStr(        inUds.getStrProp(179));

    // isAnalUdsWPot switches the mass title to its flow form and sets draw char point 0 on the
    // mass, Q, S_Q and Sgi labels, or -1 otherwise.
    boolean auxB = inUds.isAnalUdsWPot();
    panMasa.setName(auxB ? CTgrafLang.propMflow : CTgrafLang.propM);
    labMasa.setDrawCharPoint(auxB ? 0 : -1);
    labQ.setDrawCharPoint(auxB ? 0 : -1);
    labSq.setDrawCharPoint(auxB ? 0 : -1);
    labSgi.setDrawCharPoint(auxB ? 0 : -1);

    setLanguage(inUds);

    // System 40 shows the _mc image, 41 the _vc image, and any other value shows no image.
    int auxSist = inUds.getAnalSist();
    boolean auxIsMasa = auxSist== 40;
    boolean auxIsVol = auxSist== 41;
    imgSist.setIcon(
      auxIsMasa ? CImageFiles.balEntr_mc : auxIsVol ? CImageFiles.balEntr_vc : null);

    panIrrever.setUnidades(inUds);
    
    doUpdateWindowFromValores();
    //Code ends: For panel

    CWindow.packIfMainPane(windowMainPane);
  }

  /**
   * Visibility and packing change only when they disagree with the checkbox, but validation always
   * reruns, because the irreversibility error counts only while the box is selected.
   */
  private void doUpdateShowAnalIrrev() {
    if (panIrrever.isVisible() != chkShowAnalIrrev.isSelected()) {
      panIrrever.setVisible(chkShowAnalIrrev.isSelected());
      CWindow.packIfMainPane(windowMainPane);
    }
    doUpdateInfo();
  }
  
  /**
   * Writes the model values into every field except the one being committed. While proc_old is
   * null nothing is written, but doUpdateInfo still runs.
   */
  private void doUpdateWindowFromValores() {
    if (proc_old!=null) {

      //Code starts: Panel-specific

      if (txtMasa != dataEditing) {
        txtMasa.setText(proc_new.getMasa());
      }
      if (txtS1 != dataEditing) {
        txtS1.setText(est1_new.s);
      }
      if (txtS2 != dataEditing) {
        txtS2.setText(est2_new.s);
      }

      if (txtQ != dataEditing) {
        txtQ.setText(proc_new.Q);
      }
      if (txtTb != dataEditing) {
        txtTb.setText(proc_new.Tb);
      }
      if (txtSq != dataEditing) {
        txtSq.setText(proc_new.Sq);
      }
      if (txtSgi != dataEditing) {
        txtSgi.setText(proc_new.Sgi);
      }

      //Code ends: Panel-specific

      panIrrever.setProc(proc_new,false);
      panEq.setAnalisis(dataUds.getAnalSist()
        ,dataUds.getAnalUdsW(),dataUds.getAnalTime());
    }
    doUpdateInfo();
  }

  /**
   * Commits one field's text into the model and refreshes. Every path that stores nothing still
   * refreshes, so the field shows the stored value again.
   */
  private void doUpdateValorFromWindow(CTextField inWho, int inKeyCode) {
    if (proc_old == null) {
      return;
    }
    // Codes 27 and 3 discard the edit: clearing dataEditing lets the refresh rewrite this field
    // too.
    if (inKeyCode == 27 || inKeyCode == 3) {
      dataEditing = null;
      doUpdateWindowFromValores();
      return; // reverts modifications
    }

    // Unparsable text yields NaN, and the refresh restores the previous value.
    double auxValor = inWho.getDouble(true);
    if (Double.isNaN(auxValor)) {
      doUpdateWindowFromValores();
      return;
    }
    //Code starts: Panel-specific

    if (inWho == txtMasa) {
      // Text equal to the stored value writes nothing, so re-committing an unchanged field
      // triggers no recomputation.
      if (!inWho.isEqualString(proc_new.getMasa())) {
        // Zero or negative mass is not stored, and the final refresh puts the previous mass back.
        if (Double.isNaN(auxValor) || auxValor <= 0) {
          // error because zero or negative
        }
        else {
          proc_new.setMasa(auxValor);
        }
      }
    }    
    else if (inWho == txtS1) {
      if (!inWho.isEqualString(est1_new.s)) {
        // The s of a state goes through tryNewProps with property 105, using true for the first
        // state and false for the second.
        CBalanUtil.tryNewProps(spproc_new,true
          ,105,auxValor);
      }
    }
    else if (inWho == txtS2) {
      if (!inWho.isEqualString(est2_new.s)) {
        CBalanUtil.tryNewProps(spproc_new,false
          ,105,auxValor);
      }
    }
    
    else if (inWho == txtQ) {
      if (!inWho.isEqualString(proc_new.Q)) {
        proc_new.Q = auxValor;
        // Keeps whichever of Tb or Sq was typed last, with F = getFactorTemp2KelvRank(). For
        // example, Q=600 and Tb+F=300 give Sq=2; with Sq kept at 3 instead, Tb becomes 200−F. Q=0
        // forces Sq to 0 in the first branch and leaves Tb unchanged in the second.
        if (isLastEditTb_Sq) {
          proc_new.Sq = proc_new.Q == 0 ? 0
            : (proc_new.Q / (proc_new.Tb+dataUds.getFactorTemp2KelvRank()));
        }
        else {
          proc_new.Tb = (proc_new.Q != 0 && proc_new.Sq != 0) ? ((proc_new.Q / proc_new.Sq)-dataUds.getFactorTemp2KelvRank()) : proc_new.Tb;
        }
      }
    }
    else if (inWho == txtTb) {
      if (!inWho.isEqualString(proc_new.Tb)) {
        // Tb becomes the kept value and Sq is derived from it, e.g. Q=600 with Tb+F=200 gives
        // Sq=3.
        isLastEditTb_Sq = true;
        proc_new.Tb = auxValor;
        proc_new.Sq = proc_new.Q == 0 ? 0
          : (proc_new.Q / (proc_new.Tb+dataUds.getFactorTemp2KelvRank()));
      }
    }
    else if (inWho == txtSq) {
      if (!inWho.isEqualString(proc_new.Sq)) {
        // Sq becomes the kept value and Tb=Q/Sq−F, but Tb is left as is when Q or Sq is zero,
        // which also avoids dividing by zero.
        isLastEditTb_Sq = false;
        proc_new.Sq = auxValor;
        proc_new.Tb = (proc_new.Q != 0 && proc_new.Sq != 0) ? ((proc_new.Q / proc_new.Sq)-dataUds.getFactorTemp2KelvRank()) : proc_new.Tb;
      }
    }
    else if (inWho == txtSgi) {
      if (!inWho.isEqualString(proc_new.Sgi)) {
        // Sgi is stored as typed; a negative value is reported later by doUpdateInfo.
        proc_new.Sgi = auxValor;
      }
    }
    
    //Code ends: Panel-specific
    
    doUpdateWindowFromValores();
  }

  /**
   * Only property 179 (Sgi) is handled; any other code changes nothing and triggers no refresh.
   */
  void setProp(int inTipoProp,double inValor) {
    switch (inTipoProp) {
    case 179:
      proc_new.Sgi = inValor;
      doUpdateWindowFromValores();
      break;
    }
  }

  /* Updates the equation panel and shows the error (or ok) info of the entropy balance */
  public void doUpdateInfo() {
    // panEq fills auxResult while rebuilding the equation text, and a nonzero value later means
    // the balance does not close.
    CDouble auxResult = new CDouble();
    String auxError = null;
    panEq.setTextEquation(dataUds,proc_new,est1_new,est2_new,txtMasa.getDouble(true),auxResult);
    panEq.setSogatira(dataUds,proc_new,est1_new,est2_new,txtMasa.getDouble(true),auxResult);
    
    // The warning button appears only while Tb is disabled and getErrorTb has something to report.
    butTb.setVisible(!txtTb.isEnabled() &&  getErrorTb()!=null );

    // Problem with process selection or bad uds:
    if (proc_new == null) {
      // Checks run in a fixed order and only the first failure is reported, so, for example, a
      // unit problem hides every property error below it.
      auxError = CTgrafLang.errorNoProcSelected;
    }
    else if (!dataUds.isUdsT_kelvrank()) { // prevent wrong Tb value:
      auxError = CTgrafLang.error_uds+": "+CTgrafLang.balanErrUdsTemp;
    }
    else if (!CUdsUtil.isUdsEnerPotCompatibles(
      dataUds.getAnalUdsW() ==  5,dataUds.getUnid(4),dataUds.getUnid(5))) { // prevent wrong W&Q values:            
        auxError = CTgrafLang.error_uds+": "+CTgrafLang.balanErrUdsPot;
    }
    // Propietes errores:
    else if (CBalanUtil.getErrorNaN(vTxtAll,proc_new) != null) {
      // getErrorNaN and getErrorIgnored are each called twice, once to test and once to take the
      // message.
      auxError = CBalanUtil.getErrorNaN(vTxtAll,proc_new);
    }
    else if (CBalanUtil.getErrorIgnored(vTxtAll,proc_new,est1_new,est2_new) != null) {
      auxError = CBalanUtil.getErrorIgnored(vTxtAll,proc_new,est1_new,est2_new);
    }
    else if (proc_new.getMasa() <=0) {
      auxError = CTgrafLang.getXY(
        CTgrafLang.xMustPos
        ,CTgrafLang.propM+CTgrafLang.getPar(labMasa.getText(),false));
    }
    else if (proc_new.Sgi < 0) {
      auxError = CSustLang.procImposible+": "
        +CLang.getXY(CLang.xMustPos,labSgi.getText(),true);
    }
    else if (est1_new.isError()) {
      auxError = CTgrafLang.error_calcEst+": "+labEst1.getText();
    }
    else if (est2_new.isError()) {
      auxError = CTgrafLang.error_calcEst+": "+labEst2.getText();
    }
    else if (!panEq.isAllDataSelected()) {
      auxError = CTgrafLang.balanEntr+": "+CMiscLang.errorEnterNoValues;
    }
    else if (auxResult.getValue() != 0 ) {
      // Every value was given, yet the equation result is not zero.
      auxError = CTgrafLang.balanEntr+": "+CMiscLang.eqEdit_valuesErr;
    }
    else if (chkShowAnalIrrev.isSelected() && panIrrever.getInfoError()!= null) {
      // The irreversibility pane's error counts only while its checkbox is selected.
      auxError = panIrrever.getInfoError();
    }
    
    // Description of error or Ok:
    if (auxError == null){ // case for not error
      // This is the only place Apply becomes enabled.
      butApply.setEnabled(true);
      labInfo.setTextInfo(false
        ,CTgrafLang.balanEntr+": "+CMiscLang.eqEdit_valuesOk);
    }
    else { // case for error
      butApply.setEnabled(false);
      labInfo.setTextInfo(true,"<html>"+auxError);
    }
  }

  /**
   * Returns null when Q or Tmedia is NaN or zero, or when Tb is within 0.001 relative of Tmedia.
   * For example, Tb=300.2 and Tmedia=300 give 0.00067, so null; Tb=301 gives 0.0033, so a message
   * is built.
   */
  private String getErrorTb() {
    if (Double.isNaN(proc_new.Q) || proc_new.Q == 0
      || Double.isNaN(proc_new.Tmedia) || proc_new.Tmedia == 0) {
      return null;
    }
    if ( (Math.abs( (proc_new.Tb - proc_new.Tmedia) / proc_new.Tmedia)) < 0.001) {
      return null;
    }
    String auxStr = CSustLang.balanTbmRever;
    // Wraps each occurrence of "bm" in a subscript, scanning from the end so earlier indices stay
    // valid as the string grows. An occurrence at index 0 is left as it is, because the loop stops
    // when the index reaches 0 or -1.
    String auxSub = "Tbm".substring(1);
    int auxIndex = auxStr.lastIndexOf(auxSub);
    while (auxIndex>0) {
      auxStr = auxStr.substring(0,auxIndex)+CHtml.getSub(auxSub)
      +auxStr.substring(auxIndex+auxSub.length());
      auxIndex = auxStr.lastIndexOf(auxSub,auxIndex-1);
    }
    // Two HTML paragraphs: the adapted text and then the reversible-Tbm formula.
    return
    CLang.getHtml(
       "<p>"+auxStr+"."
       +"<p>"
       +"<html>"+"T<sub>bm</sub>"+CHtml.getSub("&nbsp;"+CSustLang.rever)+"&nbsp;="
       +"&nbsp;"+"Q"+CHtml.getSub(CSustLang.rever)+"&nbsp;"+"/"+"&nbsp;"+"\u0394S"
       );
  }

  /**
   * Toggles whether a field is typed or given by the equation. A selected button disables the
   * matching field; an unselected one enables and focuses it. The field is then committed.
   */
  void setEnableTxt(CToggleButton inBut) {
    boolean auxButSelected = inBut.isSelected();
    int auxCodeBut = inBut.getCode();
    for (int i=0;i<vTxtAll.length;i++) {
      // A field matches only when both codes agree; the second code separates the s field of state
      // 1 from that of state 2.
      if (inBut.getCode2() == vTxtAll[i].getCode2()) {
        int auxCodeTxt = vTxtAll[i].getCode();
        if (auxCodeBut==auxCodeTxt) {
          vTxtAll[i].setEnabled(!auxButSelected); // modifies the "focusable" condition that is automatically blocked if disabled
          if (!auxButSelected) {
            vTxtAll[i].requestFocus();
          }
          if (auxButSelected) {
            // A value that getErrorIgnored flags is not accepted: a warning shows it, the button
            // is unselected again, and the early return skips the Q and Sq sync and the refresh
            // below.
            String auxError = CBalanUtil.getErrorIgnored(new CTextField[]{vTxtAll[i]},proc_new,est1_new,est2_new);
            if (auxError != null) {
              COptionPane.showWarning(this
                ,auxError
                +"\n   - "+CLang.valor+": "+vTxtAll[i].getText());
              panEq.setSelectedButton(vTxtAll[i],false);
              return;
            }
          }
          // Code 10 commits the field's current text in either case.
          doUpdateValorFromWindow(vTxtAll[i],10);
        }
      }
    }
    if (!CBalanEntrEqPane.isQenabled()) {
      txtQ.setEnabled(false);
    }
    // S_Q is enabled exactly when Tbm is, so the pair is either both typed or both not.
    txtSq.setEnabled(txtTb.isEnabled());
    doUpdateWindowFromValores();
  }

  /**
   * One GridBagConstraints object is reused and each add reads its values at that moment, so
   * moving an assignment changes the layout of every later add.
   */
  private void initLayout() {

    // Common:
    GridBagConstraints auxCons = new GridBagConstraints();
    auxCons.anchor = GridBagConstraints.CENTER;
    auxCons.fill = GridBagConstraints.BOTH;
    auxCons.weighty = 1;

    // For panMasa:
    panMasa.setLayout(new GridBagLayout());
    auxCons.insets = CAwtUtil.INSETS_2121;
    CAwtUtil.setLayout010(panMasa, auxCons
      , labMasa, txtMasa, udsMasa);

    // For panInouts:
    auxCons.insets = CAwtUtil.INSETS_2121;
    panInout.setLayout(new GridBagLayout());
    CAwtUtil.setLayout0110(panInout, auxCons
      ,new Component[]{new JLabel(), labS}
      ,new Component[]{labEst1, txtS1}
      ,new Component[]{labEst2, txtS2}
      ,new Component[]{new JLabel(), udsS});

    // For panTb:
    JPanel auxPanTb = new JPanel();
    auxCons.insets = CAwtUtil.INSETS_2121;
    CAwtUtil.setLayout010(auxPanTb, auxCons
      , butTb, labTb, null);

    // For panQ:
    auxCons.insets = CAwtUtil.INSETS_2121;
    JPanel auxPan1 = new JPanel();
    CAwtUtil.setLayout010(auxPan1, auxCons
      ,new Component[] { labQ, auxPanTb }
      ,new Component[] { txtQ, txtTb }
      ,new Component[] { udsQ, udsTb });

    // For panS:
    JPanel auxPan2 = new JPanel();
    CAwtUtil.setLayout010(auxPan2, auxCons
      ,new Component[] { labSq, labSgi }
      ,new Component[] { txtSq, txtSgi }
      ,new Component[] { udsSq, udsSgi });

    // For panFlux:
    auxCons.gridwidth = 1;
    auxCons.weightx = 1;
    panFlux.setLayout(new GridBagLayout());
    panFlux.add(auxPan1, auxCons);
    // REMAINDER ends the row, placing the S_Q/Sgi group to the right of the Q/Tbm group.
    auxCons.gridwidth = GridBagConstraints.REMAINDER;
    panFlux.add(auxPan2, auxCons);

    // For panStart:
    auxCons.insets = CAwtUtil.INSETS_3;
    JPanel auxPanSist = CAwtUtil.setLayout010(null, auxCons
      , butSist, labSist, null);
    auxCons.insets = CAwtUtil.INSETS_0;
    JPanel auxPanChk = new JPanel(new BorderLayout());
    auxPanChk.add(chkShowAnalIrrev,BorderLayout.NORTH);
    auxPanChk.add(new JPanel(),BorderLayout.CENTER);

    // For panButs:
    JPanel auxPanButts = new JPanel(new GridBagLayout());
    auxCons.weightx = 0;
    auxCons.gridwidth = 1;
    JPanel auxPan = new JPanel(new GridLayout(1, 0, 5, 0));
    auxPan.add(butCalc, auxCons);
    auxPan.add(butAnal, auxCons);
    auxPan.add(butUds, auxCons);
    auxPan.add(butRevert, auxCons);
    auxPanButts.add(auxPan, auxCons);
    auxCons.weightx = 1;
    // An empty panel with weightx 1 takes the spare width, pushing Apply and Exit to the right
    // edge.
    auxPanButts.add(new JPanel(), auxCons);
    auxCons.weightx = 0;
    auxPan = new JPanel(new GridLayout(1, 2, 5, 0));
    auxPan.add(butApply, auxCons);
    auxPan.add(butSalir, auxCons);
    auxPanButts.add(auxPan, auxCons);

    // Begin of layout:
    setBorder(CAwtUtil.BORDER_EMPTY3);
    setLayout(new GridBagLayout());

    JPanel auxPanStart = new JPanel(new GridBagLayout());
    auxCons.gridwidth = GridBagConstraints.REMAINDER;
    auxCons.weighty = 0;
    auxCons.insets = CAwtUtil.INSETS_0;
    auxPanStart.add(auxPanSist, auxCons);
    auxPan = CAwtUtil.setLayout010(null, auxCons
      , panMasa, auxPanChk, null);
    auxPanStart.add(auxPan, auxCons);
    // The top row holds the system label, the mass pane and the checkbox on the left, with the
    // system image beside them.
    CAwtUtil.setLayout010(this, auxCons
      , auxPanStart, imgSist, null);

    auxCons.weighty = 1;
    auxCons.insets = CAwtUtil.INSETS_3;
    auxPan = new JPanel(new GridBagLayout());
    auxCons.gridwidth = 1;
    auxCons.weightx = 0.5;
    auxPan.add(panFlux, auxCons);
    auxCons.gridwidth = GridBagConstraints.REMAINDER;
    auxCons.weightx = 0.5;
    auxPan.add(panInout, auxCons);
    auxCons.weightx = 1;
    auxCons.weighty = 0;
    auxCons.insets = CAwtUtil.INSETS_0;
    add(auxPan,auxCons);

    auxCons.insets = CAwtUtil.INSETS_3;
    auxCons.weighty = 1;
    // Only panEq gets weighty 1 here, so it takes extra height, while the irreversibility pane,
    // info label and buttons keep their preferred heights.
    add(panEq, auxCons);
    auxCons.weighty = 0;
    add(panIrrever, auxCons);
    add(labInfo, auxCons);
    add(auxPanButts, auxCons);
  }

}
