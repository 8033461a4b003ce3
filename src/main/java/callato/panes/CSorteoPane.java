/*
 * Asks whether an exercise is opened as professor, checked with a password, or as a student, with
 * student data and, if configured, a manually chosen variant. createWin builds the pane, shows it
 * in a CWindow that calls back actionCWindow, and returns dataResp, which actionCWindow sets to
 * the pane on a valid accept and to null on cancel. The cbxOpenAs combo holds the mode:
 * setOpenAsProf changes only its selection when the mode differs, and the resulting action event
 * calls setOpenAsProf again to update which panels are visible. Callers then read the result
 * through getPassword, getStud and getVarianteManual, each of which depends on the selected mode.
 */
package callato.panes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import callato.model.CEjerConfigData;
import callato.model.CMeEjerData;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.menu.CComboBox;
import ralvofen.menu.CMenuUtil;
import ralvofen.text.CLabel;
import ralvofen.user.CUser;
import ralvofen.user.CUserProtect;
import ralvofen.user.CUserStud;
import ralvofen.user.CUserStudPane;
import ralvofen.util.CFonts;
import ralvofen.util.CUtil;

public class CSorteoPane extends JPanel implements ActionListener, CWindow.CWindowActionListener {
	/**
	 * These indexes must match the order in which setLanguage adds the items to cbxOpenAs.
	 */
	private static final int CBX_OPENASPROF = 0;
	private static final int CBX_OPENASSTUD = 1;
	
	private CLabel     labInfoTypeDoc  = new CLabel();
	private CLabel     labInfoData     = new CLabel();
	
	private JPanel     panVariant      = new JPanel();
		private CLabel     labVariant      = new CLabel();
		private CComboBox  cbxVariant      = new CComboBox(this);
		
	private CUserStudPane  panStud        = new CUserStudPane(2);
	
	private CTitledPane    panProf        = new CTitledPane();
		private CLabel         labPass        = new CLabel();
		private JPasswordField txtPass        = new JPasswordField();
		private JCheckBox      chkSaveStud    = new JCheckBox();

	private JComboBox<String> cbxOpenAs   = new JComboBox<String>();
	private CButton       butOpen         = new CButton(this);
	
	//result
	private boolean                dataIsSelfLearning;
	private CMeEjerData            dataEjer;
	private CUserStud              dataStud;
	private String                 dataPass;
	private CUserStud.CUserStudSaver dataStudSaver;
	/**
	 * Set to this pane when an accept passes validation, and to null on cancel; createWin returns
	 * it.
	 */
	private CSorteoPane            dataResp;
	

	/**
	 * This method returns the pane itself when it is not displayed within a CWindow.
	 */
	public static CSorteoPane createWin(Component inOwner, CUserStud.CUserStudSaver inStudSaver, CMeEjerData inDataEjer, CUser inCurrentUser){
		
		CSorteoPane auxPane = new CSorteoPane(inDataEjer, inStudSaver, inCurrentUser.getStud(), inCurrentUser.getProtect().getPass());
		//test
		if ( (inDataEjer.isSelfLearning()) && (! CUtil.getApp().isVersionPro()) ) { return auxPane; }

		auxPane.setBorder(CAwtUtil.BORDER_EMPTY5);
		Component auxOwner = inOwner;
		boolean auxFlag=true;
		// If the given owner is hidden, the window is parented to a visible frame instead; with
		// several visible frames, the last one in getFrames order wins.
		if (! inOwner.isVisible()) {
			Frame[] auxFrames = JFrame.getFrames();
			for (int i = 0; i < auxFrames.length; i++) {
				if (auxFrames[i].isVisible()) {auxOwner = auxFrames[i];}
			}
		}
		// Passing the pane as the window action listener routes the window's apply and close
		// requests to actionCWindow.
		CWindow auxWin = CWindow.createWin(auxOwner, auxPane, auxPane, 1, false);
		auxWin.setVisible(true);
		if (auxPane.isOpenAsProf()) {
			// With no password to type, focus goes to the open button so Enter confirms at once.
			if (!auxPane.txtPass.isEnabled()) {auxPane.butOpen.requestFocusInWindow();}
		}
		//modal?
		auxWin.setModal(true);
		return auxPane.dataResp;
	}
	private CSorteoPane(CMeEjerData inDataEjer, CUserStud.CUserStudSaver inStudSaver, CUserStud inDataStud, String inPassProf){
		super();
		dataEjer   = inDataEjer;
		dataStud   = inDataStud;
		dataIsSelfLearning = inDataEjer.isSelfLearning();
		dataStudSaver = inStudSaver;
		chkSaveStud.setSelected(false);

		// The result of checking an empty password decides whether password entry is needed: when
		// it returns true, the stored password is empty and the field is disabled.
		boolean auxIsUnprotected = inDataEjer.setIsAutor("", false);
		dataPass = auxIsUnprotected ? "" : inPassProf;

		boolean auxVersionPro = CUtil.getApp().isVersionPro();
		cbxOpenAs.setVisible(auxVersionPro);
		cbxOpenAs.setFocusable(false);
		cbxOpenAs.addActionListener(this);

		butOpen.setFocusTraversable(true);
		txtPass.setText(dataPass);
		txtPass.setEnabled(! auxIsUnprotected);
		txtPass.addActionListener(this);
		panStud.setListenerClose(this);

		// Builds the variant choices from the configured variant count, with "-" passed as the
		// text of the extra entry.
		cbxVariant.setList(CMenuUtil.createList(null, dataEjer.getConfig().getVariantesSize(), "-", "", ""));
		
		initLayout();
		setLanguage();
		// Trace: setLanguage has just rebuilt the combo with selection -1, so isOpenAsProf is
		// false. In the pro version, this call sets index 0, and the event re-enters
		// setOpenAsProf(true) to show the professor panel. Otherwise false matches false and the
		// student layout stays.
		setOpenAsProf(auxVersionPro);
		
	}//END

public void actionCWindow(boolean inApply, boolean inTryClose){
	// Cancel only closes when a close was requested; it clears the result so createWin returns
	// null.
	if (! inApply) {
		if (inTryClose) {
			dataResp = null;
			CWindow.disposeIfMainPane(this);
		}
		return;
	}
	//test prof?
	boolean auxClose = inTryClose;
	if (isOpenAsProf()) {
		// A wrong password keeps the window open and warns the user, adding a caps lock note when
		// that key is on.
		if (! dataEjer.setIsAutor(new String(txtPass.getPassword()), true)) {
			auxClose = false;
			String auxStr =CEvalLang.passwordError;
			if (Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK)) {
				auxStr += "\n" + CEvalLang.warning +": "+ CEvalLang.passwordCapsLock;
			}
			COptionPane.showWarning(this, auxStr);
		}
	}
	//test name&group?
	else {
	// Student checks apply only when the exercise is not self-learning and no variant has been
	// drawn yet; otherwise the accept goes through unchecked.
	if (!dataIsSelfLearning) {
		if (!dataEjer.getConfig().isSorteoDone()) {
			CUserProtect auxProtect = dataEjer.getConfig().getProtect();
			if (auxProtect.getSorteoManual()) {
				// Index 0 is the first entry of the variant list and counts as no choice.
				if (cbxVariant.getSelectedIndex() <= 0) {
					COptionPane.showWarning(this, labVariant.getText() + ": " + CLang.errorEnterNoData);
					auxClose = false;
				}
			}//sorteoManual
			// The student data is validated only if the variant check passed, so at most one
			// warning is shown.
			if ((auxClose) &&(panStud.isErrorStud(auxProtect, true, true))){
				auxClose = false;
			}
		}//sorteoDone
	}//selfLearning
	}//openAsStud

	//nothing?
	if (auxClose) {
		dataResp = this;
		//save preferences?
		if ((dataStudSaver != null) && (chkSaveStud.isVisible()) && (chkSaveStud.isSelected())) {
			dataStudSaver.doSaveStudPrefs(panStud.getDataStud(null));
		}
		//terminate
		CWindow.disposeIfMainPane(this);
	}
}//END

public void actionPerformed(ActionEvent inEvent){
	 Object auxWho = inEvent.getSource();
	 //end?
	  if      (auxWho == panStud){actionCWindow(true, true);}
	  else if (auxWho == txtPass){actionCWindow(true, true);}
	  else if (auxWho == cbxOpenAs){
		  switch(cbxOpenAs.getSelectedIndex()){
		  case CBX_OPENASPROF: setOpenAsProf(true); break;
		  case CBX_OPENASSTUD: setOpenAsProf(false); break;
		  }
		  // Switching mode shows and hides panels, so the window is repacked to fit them.
		  CWindow.packIfMainPane(this);
		}
	 else if (auxWho == butOpen){actionCWindow(true, true);}
	}//actionPerformed

public boolean isOpenAsProf(){
	// An empty combo (index -1) counts as student mode.
	if (cbxOpenAs.getSelectedIndex() == CBX_OPENASPROF) {return true;} else { return false;}
}//END
public String getPassword(){
	if (! isOpenAsProf()) {return null;}
	return new String(txtPass.getPassword());
}
public CUserStud getStud(){
	if (isOpenAsProf()) {return null;}
	// Self-learning exercises ask for no student data, so an empty student object is returned.
	return dataIsSelfLearning ? new CUserStud() : panStud.getDataStud(null);
}
public int getVarianteManual(){
	if (isOpenAsProf()) {return -1;}
	// Returns -1 in professor mode or when variants are not chosen manually; otherwise returns the
	// raw combo index, where 0 means no choice.
	if (dataEjer.getConfig().getProtect().getSorteoManual()) {return cbxVariant.getSelectedIndex(); }
	else                                                     {return -1; }
}

private void setOpenAsProf(boolean inIsOpenAsProf){
	// Only changes the combo here; the action event it fires calls this method again with matching
	// state to do the layout work.
	if (inIsOpenAsProf != isOpenAsProf()) {
		cbxOpenAs.setSelectedIndex(inIsOpenAsProf ? CBX_OPENASPROF : CBX_OPENASSTUD);
		return;
	}
	CEjerConfigData auxConfig = dataEjer.getConfig();
	//visibilty & data
	labInfoData.setVisible(! dataIsSelfLearning);
	// After a draw, the recorded student and variant are shown read-only; only professor mode also
	// offers the password.
	if (auxConfig.isSorteoDone()) {
		labInfoData.setTextStr(CEvalLang.ejerAnsweredBy+":");
		chkSaveStud.setVisible(false);
		panStud    .setVisible(! dataIsSelfLearning);
			panStud.setTipoPanel(1);
			panStud.setDataStud(dataEjer.getStud().getStud());
		panVariant.setVisible(auxConfig.getProtect().getSorteoManual());
			cbxVariant.setEnabled(false);
			cbxVariant.setSelectedIndex(auxConfig.getSorteoNumero());
		if (isOpenAsProf()) {
			panProf.setVisible(true);
			txtPass.setText(dataPass);
		} else {
			panProf.setVisible(false);
		}
	}
	else {
	if (isOpenAsProf()) {
		labInfoData.setTextStr(CEvalLang.ejerMultiAskWho+":");
		chkSaveStud.setVisible(false);
		panProf    .setVisible(true);
		panStud    .setVisible(false);
		panVariant.setVisible(false);
		txtPass.setText(dataPass);
	} else {
		labInfoData.setTextStr(CEvalLang.ejerMultiAskWho+":");
		// The save checkbox needs a saver and is never offered when running as an applet.
		chkSaveStud.setVisible((dataStudSaver != null) && (! CUtil.isApplet()));
		panProf    .setVisible(false);
		panStud    .setVisible(! dataIsSelfLearning);
			panStud.setTipoPanel(2);
			panStud.setDataStud(dataStud);
		panVariant.setVisible(auxConfig.getProtect().getSorteoManual());
			cbxVariant.setEnabled(true);
	}
	}//not done
	
}//END

private void initLayout(){
	GridBagConstraints auxCons = new GridBagConstraints();
	auxCons.anchor = GridBagConstraints.CENTER;
	auxCons.fill   = GridBagConstraints.BOTH;
	// REMAINDER puts every added component on its own row.
	auxCons.gridwidth   = GridBagConstraints.REMAINDER;
	auxCons.weightx = 1;
	auxCons.weighty = 1;

	
	panVariant.setLayout(new BorderLayout(5, 0));
	panVariant.add(labVariant, BorderLayout.WEST);
	panVariant.add(cbxVariant, BorderLayout.CENTER);

	//prof
	panProf.setLayout(new BorderLayout(5, 0));
	panProf.add(labPass, BorderLayout.WEST);
	panProf.add(txtPass, BorderLayout.CENTER);
	
	JPanel auxPanButts = new JPanel(new BorderLayout(5, 5));
	auxPanButts.setBorder(CAwtUtil.BORDER_EMPTY5);
	auxPanButts.add(cbxOpenAs, BorderLayout.CENTER);
	auxPanButts.add(butOpen,   BorderLayout.EAST);

	//this
	this.setLayout(new GridBagLayout());
	//GridBagLayout obj
	auxCons.insets = CAwtUtil.INSETS_1;
	auxCons.weighty = 0;				this.add(labInfoTypeDoc, auxCons);
	auxCons.weighty = 0;				this.add(labInfoData, auxCons);
	auxCons.fill = GridBagConstraints.VERTICAL;
	auxCons.anchor = GridBagConstraints.WEST;
	                                      this.add(panVariant  , auxCons);
	auxCons.fill = GridBagConstraints.BOTH;
	// From here on, vertical weight 1 lets the student and professor panels absorb extra height.
	auxCons.weighty = 1;				this.add(panStud      , auxCons);
	                                    this.add(chkSaveStud  , auxCons);
	                                    this.add(panProf      , auxCons);
	auxCons.weightx = 0;
	auxCons.weighty = 0;
	auxCons.fill = GridBagConstraints.VERTICAL;
	auxCons.anchor = GridBagConstraints.CENTER;
	                                      this.add(auxPanButts, auxCons);
	auxCons.fill = GridBagConstraints.BOTH;
	auxCons.weightx = 1;
	
}//END

public void setLanguage(){
	// Re-applies the current mode so the mode-dependent info text is reset before the labels are
	// translated.
	setOpenAsProf(isOpenAsProf());
	//setName
	String auxType = dataIsSelfLearning ? CEvalLang.ejerAutoLearn : CEvalLang.ejerMulti;
	setName(auxType);
	//test
	CWindow.setLanguageIfMainPane(this);

	labInfoTypeDoc.setTextStr(CLang.getXY(CEvalLang.docType, auxType) +".");

	//panStudPrefs
	chkSaveStud.setText(CLang.prefsSaveIn);
	//panVariant
	labVariant.setTextStr(CEvalLang.ejerSorteoVarAssigned);
	CFonts.setBold(labVariant);
	//panStudData
	panStud.setLanguage();

    //panProf & labPass
	panProf.setName(CMiscLang.userProf);
	labPass.setTextStr(CEvalLang.password);

	//cbxOpenAs
	cbxOpenAs.removeActionListener(this);
	int auxOldSel = cbxOpenAs.getSelectedIndex();
	cbxOpenAs.removeAllItems();
	cbxOpenAs.addItem(CEvalLang.ejerOpenAsProf);
	cbxOpenAs.addItem(CEvalLang.ejerOpenAsStud);
	// Restores the previous index; -1 on the first call leaves the combo unselected for the
	// constructor's setOpenAsProf.
	cbxOpenAs.setSelectedIndex(auxOldSel);
	cbxOpenAs.addActionListener(this);
	
	butOpen.setText(CEvalLang.butOpen);
}//setLang

}//CLASS END
