/*
 * A Swing pane edits graph display preferences. Two combo boxes and fourteen checkboxes each
 * mirror one field of CPrefGraf: getPrefGraf reads the widgets into a CPrefGraf, and setPrefGraf
 * writes one back into them. Every widget event runs actionPerformed, which sends the current
 * state to the listener and reloads whatever the listener then returns. createWin wraps a pane in
 * a CWindow that shows the apply-to-all button; that button opens a CGrafMenu popup, and the
 * chosen entry comes back through actionCGrafMenuPerformed to CTgPaneManager.
 */
package fensavio.prefs;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import fensavio.awt.CComboBox_old;
import fensavio.graf.CGrafMenu;
import fensavio.graf.CGrafUtil;
import fensavio.lang.CTgrafLang;
import fensavio.util.CTgPaneManager;

import tgui.lang.CLang;

import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.menu.CMenuList;
import ralvofen.text.CLabel;

@SuppressWarnings("serial")
public class CPrefGrafPane extends CTitledPane implements ActionListener, CGrafUtil.CGrafMenuListener, CWindow.CWindowActionListener {
	
	private CLabel labTipo		= new CLabel(4, null);
	private CLabel labGrid		= new CLabel(4, null); 
	private CComboBox_old cbxTipo	= new CComboBox_old(null, 12);
	private CComboBox_old cbxGrid	= new CComboBox_old(null, 11);
	
	private JCheckBox chkGrafFull	= new JCheckBox();
	private JCheckBox chkYnarrow	= new JCheckBox();
	private JCheckBox chkUdsEjes	= new JCheckBox();
	private JCheckBox chkNumEst		= new JCheckBox();
	private JCheckBox chkMasProc	= new JCheckBox();
	private JCheckBox chkEquipos	= new JCheckBox();
	private JCheckBox chkDomoSat	= new JCheckBox();
	private JCheckBox chkPtoCrit	= new JCheckBox();
	private JCheckBox chkEstRef		= new JCheckBox();
	private JCheckBox chkEstAmb		= new JCheckBox();
	private JCheckBox chkLimSust	= new JCheckBox();
	
	private JCheckBox chkLogP		= new JCheckBox();
	private JCheckBox chkLogT		= new JCheckBox();
	private JCheckBox chkLogV		= new JCheckBox();

	private CButton butApplyAll		= new CButton(this);
	
	private CPrefGraf.CPrefGrafListener listener = null;
	/**
	 * Re-entry guard for actionPerformed. Widget changes made by setPrefGraf while an event is
	 * being handled can fire events again, and those return at once instead of looping.
	 */
	private boolean isChanging = false;
	
	//
	//	Diálogo:
	//
	
	public static void createWin(Component inOwner, CPrefGraf inPrefGraf, boolean inIsSustReal, boolean inIsUdsT_kelvrank, boolean argDo2AllPolEnabled, CPrefGraf.CPrefGrafListener inListener) {
		// Only this path builds a pane with the apply-to-all button visible; whether it is also
		// enabled depends on the caller's flag.
		CPrefGrafPane auxPan = new CPrefGrafPane(true, argDo2AllPolEnabled); 
		auxPan.setPrefGraf(inPrefGraf);
		auxPan.setSustReal(inIsSustReal);
		auxPan.setUdsT_kelvrank(inIsUdsT_kelvrank);
		auxPan.setListener(inListener);
		
		// The pane is passed twice: once as the window content and once as the window listener, so
		// actionCWindow receives the window's apply and close actions.
		CWindow.createWin(inOwner, auxPan, auxPan, 2, true);
	}
	
	@Override
	public void actionCWindow(boolean argApply, boolean argClose) {
		// The apply flag is ignored because every widget change has already been sent to the
		// listener by actionPerformed; only close needs handling.
		if (argClose) CWindow.disposeIfMainPane(this);
	}
	
	//
	//	Constructores:
	//
	public CPrefGrafPane() {
		// The public constructor builds an embedded pane with the apply-to-all button hidden and
		// disabled.
		this(false, false);
	}
	private CPrefGrafPane(boolean argDo2AllPolVisible, boolean argDo2AllPolEnabled) {
		//defaults:
		butApplyAll.doSetMarca(2);
		
		// Visibility and enablement are set separately, so a dialog can show the button but keep
		// it inactive.
		butApplyAll.setVisible(argDo2AllPolVisible);
		butApplyAll.setEnabled(argDo2AllPolEnabled);
		
		// Listeners and layout come first; setLanguage then fills in the texts of components that
		// are already placed.
		initListeners();
		initLayout();
		setLanguage();
	}
	@Override
	public void actionCGrafMenuPerformed(Object argSource, int inCod, boolean inChecked) {
		//click en cbx. menú derechos:
		String auxInfoCode = "";
		// If the source is not a CGrafMenu, the info code passed on stays an empty string.
		if (argSource instanceof CGrafMenu) {
			auxInfoCode = ((CGrafMenu) argSource).getTextMenu(inCod);
		}
		// A throwaway CGrafMenu is loaded with the pane's current settings to find out whether
		// item inCod is on in the pane. That answer is used instead of the inChecked argument.
		CGrafMenu auxMenu = new CGrafMenu(null);
		auxMenu.setDataPrefGraf(getPrefGraf(null), false);
		boolean auxIsSelectedInPane = auxMenu.getSelected(inCod);
		
		CTgPaneManager.paneSteps_setPrefDiag2all(inCod, auxIsSelectedInPane, this, auxInfoCode, true);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// Checked before the flag is set, so a nested call made during this handler leaves the
		// outer call to finish and reset the flag.
		if (isChanging) return;
		isChanging = true;
		
		Object auxWho = e.getSource();
		if (	auxWho == cbxTipo
			||	auxWho == cbxGrid
			||	auxWho == chkGrafFull
			||	auxWho == chkYnarrow
			||	auxWho == chkUdsEjes
			||	auxWho == chkNumEst
			||	auxWho == chkMasProc
			||	auxWho == chkEquipos
			||	auxWho == chkDomoSat
			||	auxWho == chkPtoCrit
			||	auxWho == chkEstRef
			||	auxWho == chkEstAmb
			||	auxWho == chkLimSust
			||	auxWho == chkLogP
			||	auxWho == chkLogT
			||	auxWho == chkLogV
			) {
				if (listener != null) {
					// The settings are sent and then read back, so the pane shows what the
					// listener holds after taking them, not only what was clicked.
					listener.setPrefGraf(getPrefGraf(null));
					setPrefGraf(listener.getPrefGraf());
				}
		}
		else if (auxWho == butApplyAll) {
			// The popup is prepared from the pane's current graph type and grid, so its entries
			// match what is selected now.
			CPrefGraf auxPrefGraf = getPrefGraf(null);
			
			CGrafMenu auxPop = new CGrafMenu(null);
			auxPop.setCGrafMenuListener(this);
			
			auxPop.doPrepare2prefs(auxPrefGraf.tipoGraf, auxPrefGraf.tipoGrid);
			
			CMenuList.showPopup(auxPop, butApplyAll);
		}
		isChanging = false;
	}
	
	//
	//	Interfase:
	//
	public void setSustReal(boolean argIsSustReal) {
		// Disabling these checkboxes does not clear them, so getPrefGraf still reports their
		// selected state.
		chkDomoSat.setEnabled(argIsSustReal);
		chkPtoCrit.setEnabled(argIsSustReal);
	}
	public void setUdsT_kelvrank(boolean inIsUdsT_kelvrank) {
		// Same rule as above: the log-T checkbox is only disabled, and its selection is still read
		// by getPrefGraf.
		chkLogT.setEnabled(inIsUdsT_kelvrank);
	}
	public void setListener(CPrefGraf.CPrefGrafListener argListener) {
		this.listener = argListener;
	}
	public CPrefGraf getPrefGraf(CPrefGraf argPrefGraf) {
		// With null, a new CPrefGraf(true) is filled and returned; otherwise the caller's object
		// is overwritten in place and returned.
		CPrefGraf auxPrefGraf = (argPrefGraf == null) ? new CPrefGraf(true) : argPrefGraf;
		
		auxPrefGraf.tipoGraf = cbxTipo.getSelectedCode();
		auxPrefGraf.tipoGrid = cbxGrid.getSelectedCode();
		
		auxPrefGraf.isGrafFullSize	= chkGrafFull.isSelected();
		auxPrefGraf.isReglaYnarrow	= chkYnarrow.isSelected();
	
		auxPrefGraf.isShowUds		= chkUdsEjes.isSelected();
		auxPrefGraf.isShowNum		= chkNumEst.isSelected();
		auxPrefGraf.isShowMasas		= chkMasProc.isSelected();
		auxPrefGraf.isShowEquip		= chkEquipos.isSelected();
		
		auxPrefGraf.isShowDomoSat	= chkDomoSat.isSelected();
		auxPrefGraf.isShowPtoCrit	= chkPtoCrit.isSelected();
		auxPrefGraf.isShowEstRef	= chkEstRef.isSelected();
		auxPrefGraf.isShowEstAmb	= chkEstAmb.isSelected();
		auxPrefGraf.isShowLimSust	= chkLimSust.isSelected();
		
		auxPrefGraf.isLogP	= chkLogP.isSelected();
		auxPrefGraf.isLogT	= chkLogT.isSelected();
		auxPrefGraf.isLogV	= chkLogV.isSelected();
		
		return auxPrefGraf;
	}
	public void setPrefGraf(CPrefGraf argPrefGraf) {
		// A null argument leaves every widget as it was.
		if (argPrefGraf == null) return;
		
		cbxTipo.setSelectedCode(argPrefGraf.tipoGraf);
		cbxGrid.setSelectedCode(argPrefGraf.tipoGrid);
		
		chkGrafFull.setSelected(argPrefGraf.isGrafFullSize);
		chkYnarrow.setSelected(argPrefGraf.isReglaYnarrow);
		chkUdsEjes.setSelected(argPrefGraf.isShowUds);
		chkNumEst.setSelected(argPrefGraf.isShowNum);
		chkMasProc.setSelected(argPrefGraf.isShowMasas);
		chkEquipos.setSelected(argPrefGraf.isShowEquip);
		
		chkDomoSat.setSelected(argPrefGraf.isShowDomoSat);
		chkPtoCrit.setSelected(argPrefGraf.isShowPtoCrit);
		chkEstRef.setSelected(argPrefGraf.isShowEstRef);
		chkEstAmb.setSelected(argPrefGraf.isShowEstAmb);
		chkLimSust.setSelected(argPrefGraf.isShowLimSust);
		
		chkLogP.setSelected(argPrefGraf.isLogP);
		chkLogT.setSelected(argPrefGraf.isLogT);
		chkLogV.setSelected(argPrefGraf.isLogV);
	}
	
	//
	//	Privados:
	//
	private void initListeners() {
		// butApplyAll is not registered here, but actionPerformed still handles events from it.
		cbxTipo.addActionListener(this);
		cbxGrid.addActionListener(this);
		chkGrafFull.addActionListener(this);
		chkYnarrow.addActionListener(this);
		chkUdsEjes.addActionListener(this);
		chkNumEst.addActionListener(this);
		chkMasProc.addActionListener(this);
		chkEquipos.addActionListener(this);
		chkDomoSat.addActionListener(this);
		chkPtoCrit.addActionListener(this);
		chkEstRef.addActionListener(this);
		chkEstAmb.addActionListener(this);
		chkLimSust.addActionListener(this);
		chkLogP.addActionListener(this);
		chkLogT.addActionListener(this);
		chkLogV.addActionListener(this);
	}
	private void initLayout() {
		GridBagConstraints auxCons = new GridBagConstraints();
		auxCons.anchor	= GridBagConstraints.CENTER;
		auxCons.fill	= GridBagConstraints.HORIZONTAL;
		auxCons.weightx	= 1;
		auxCons.weighty	= 1;
		auxCons.insets	= new Insets(0, 2, 0, 2); //Inset(top, left, bottom, right)
		setLayout(new GridBagLayout());
		
		//labels y combobox:
		auxCons.gridy	= 0;
		// Labels get weightx 0, so the extra width in rows 0 and 1 goes to the combo box beside
		// each label.
		auxCons.weightx	= 0;
		add(labTipo, auxCons);
		auxCons.weightx	= 1;
		add(cbxTipo, auxCons);
		auxCons.gridy ++;
		auxCons.weightx	= 0;
		add(labGrid, auxCons);
		auxCons.weightx	= 1;
		add(cbxGrid, auxCons);
		
		//checks:
		auxCons.gridy	++;
		// gridwidth stays 2 from here to the end, so each checkbox and the button span both the
		// label column and the combo column.
		auxCons.gridwidth	= 2;
		add(chkGrafFull, auxCons);
		auxCons.gridy	++;
		add(chkYnarrow, auxCons);
		auxCons.gridy	++;
		add(chkUdsEjes, auxCons);
		auxCons.gridy	++;
		add(chkNumEst, auxCons);
		auxCons.gridy	++;
		add(chkMasProc, auxCons);
		auxCons.gridy	++;
		add(chkEquipos, auxCons);
		auxCons.gridy	++;
		// The on-screen order differs from the field order, so a checkbox added to the pane needs
		// its own row here.
		add(chkLimSust, auxCons);
		auxCons.gridy	++;
		add(chkDomoSat, auxCons);
		auxCons.gridy	++;
		add(chkPtoCrit, auxCons);
		auxCons.gridy	++;
		add(chkEstAmb, auxCons);
		auxCons.gridy	++;
		add(chkEstRef, auxCons);
		auxCons.gridy	++;
		add(chkLogP, auxCons);
		auxCons.gridy	++;
		add(chkLogT, auxCons);
		auxCons.gridy	++;
		add(chkLogV, auxCons);
		
		//botones:
		auxCons.gridy	++;
		// EAST anchor with weightx 0 keeps the button at its preferred width, pushed to the right
		// of the last row.
		auxCons.anchor	= GridBagConstraints.EAST;
		auxCons.fill	= GridBagConstraints.VERTICAL;
		auxCons.weightx	= 0;
		add(butApplyAll, auxCons);
	}
	public void setLanguage(){
		setName(CTgrafLang.genDiag);
		
		butApplyAll.setText(CLang.butApply2all);
		
		labTipo.setTextStr(CTgrafLang.tipoGraf);
		labGrid.setTextStr(CTgrafLang.grid);
		cbxTipo.setLanguage();
		cbxGrid.setLanguage();
		
		chkGrafFull.setText(CTgrafLang.menuGrafFullSize); 
		chkYnarrow.setText(CTgrafLang.menuRulerNarrow); 
		chkUdsEjes.setText(CTgrafLang.menuGrafUds);
		chkNumEst.setText(CTgrafLang.menuGrafNumEsts);
		chkMasProc.setText(CTgrafLang.menuGrafMasas);
		chkEquipos.setText(CTgrafLang.equiposTerm);
		// Both labels add a suffix built by getPar, matching the two checkboxes that setSustReal
		// enables or disables.
		chkDomoSat.setText(CTgrafLang.zonaDomoSat + CTgrafLang.getPar(CTgrafLang.sustModReal_mini, false));
		chkPtoCrit.setText(CTgrafLang.estCrit + CTgrafLang.getPar(CTgrafLang.sustModReal_mini, false));
		chkEstRef.setText(CTgrafLang.estRef);
		chkEstAmb.setText(CTgrafLang.estAmb);
		chkLimSust.setText(CTgrafLang.menuGrafLim);
		
		chkLogP.setText(CTgrafLang.isLogP);
		// The suffix joins the two unit strings with a comma, matching the log-T checkbox that
		// setUdsT_kelvrank enables or disables.
		chkLogT.setText(CTgrafLang.isLogT + CLang.getPar(CTgrafLang.uds_KELV_ + "," + CTgrafLang.uds_RANK_, false));
		chkLogV.setText(CTgrafLang.isLogV);
	}
}
