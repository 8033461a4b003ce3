/*
 * Edits the energy balance of one process in a thermodynamic cycle, working on a replica of that
 * process's cycle so nothing changes until Apply. Text fields for mass, Q, W and each state's h,
 * u, ek and ep feed doUpdateValorFromWindow, which writes into the replica process and its two
 * states. doUpdateWindowFromValores then refreshes the fields, the equation pane and the work
 * pane, and doUpdateInfo validates everything and enables Apply only when no error remains. The
 * units in dataUds, the replica references and the dataEditing guard are shared by all these
 * steps; units must be set before the process data, as the constructor does.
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
import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import dalralia.CCiclo;
import dalralia.CEst;
import dalralia.CProc;
import dalralia.CProcCic;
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

/**
 * Panel that also serves as the action listener for its buttons, checkboxes, popup and text
 * fields, and as the focus listener for the fields, so all user input is dispatched through
 * actionPerformed and focusLost.
 */
public class CBalanEnerPane extends JPanel implements ActionListener,  FocusListener,
		CWindow.CWindowActionListener {
	
	/**
	 * Component whose window is packed after a refresh and disposed on exit; when null,
	 * actionCWindow disposes through this panel instead.
	 */
	private Component winMainPane =		null;
	/**
	 * When set, it reloads the process after Apply; otherwise this panel reloads itself.
	 */
	private CProcCic.CProcCicListener listProc = null;
	private CAnalisisPane.CAnalisisPaneListener listAnal = null;
	private CUdsPane.CUdsPaneListener listUds = null;
	
	/**
	 * Changed only in place through copiar in setUnidades and never reassigned, so the replica's
	 * values are always expressed in these units.
	 */
	private CUds dataUds =				CUds.getUdsError(true);
	private CProcCic dataProc_old;		// aqui (y en window caller) se refleja situacion INICIAL (desbalanceado),
	private CProcCic dataSpProc_new;	// aqui (y en el panel) se muestra la sitaucion NUEVA (balanceada)
	private CProc dataProc_new;			//		si no se aplica el Balance Energia, aqui (y en panel) volver a tener INICIAL
	/**
	 * Start and end states of the replica process, read and written directly by the ek/ep fields
	 * and checked by isEkEpNull.
	 */
	private CEst dataEst1_new;
	private CEst dataEst2_new;
	private CTextField dataEditing =	null;	// evitar doUpdateWindowFromValores al editar
	
	/**
	 * Both sub-panes receive this panel; panEq is also the double-click listener of every text
	 * field.
	 */
	private CBalanEnerEqPane panEq =	new CBalanEnerEqPane(this);	
	private CBalanWorkPane panWork =	new CBalanWorkPane(this);
	private CLabelError labInfo =		new CLabelError();
	
	// componentes de la ventana
	private JLabel labSist =		new JLabel((String) null, JLabel.LEFT);
	private CButton butSist =		new CButton(this, CImageFiles.menu_info);
	private CLabel imgSist =		new CLabel(CImageFiles.balEner_mc);
	private JCheckBox chkShowAnalW = new JCheckBox();
	private JCheckBox chkShowEkEp = new JCheckBox();

	private CTitledPane panMasa =	new CTitledPane();
	private CLabel labM = 			new CLabel(SwingConstants.CENTER, "m");
	private CLabel udsM =			new CLabel();
	/**
	 * The second argument is the property code that getCode returns, and the third is the group
	 * from getCode2: 0 for process values, 1 for the first state and 2 for the second; setLanguage
	 * and setEnableTxt match fields on these two numbers.
	 */
	private CTextField txtM =		new CTextField(this, 150, 0);
	
	private CTitledPane panFlux =	new CTitledPane();
	private CLabel labQ =			new CLabel(SwingConstants.CENTER, "Q");
	private CLabel labWs =			new CLabel(SwingConstants.CENTER, "W");
	private CLabel udsQ =			new CLabel();
	private CLabel udsWs =			new CLabel();
	private CLabel udsWd =			new CLabel();
	private CTextField txtQ =		new CTextField(this, 153, 0);
	private CTextField txtWs =		new CTextField(this, 170, 0);
	
	private CTitledPane panInout =	new CTitledPane();
	private CLabel labEst1 =		new CLabel(SwingConstants.CENTER);
	private CLabel labEst2 =		new CLabel(SwingConstants.CENTER);
	private CLabel labH			=	new CLabel(SwingConstants.CENTER, "h");
	private CLabel labU			=	new CLabel(SwingConstants.CENTER, "u");
	private CLabel labEk		=	new CLabel(SwingConstants.CENTER, "ek");
	private CLabel labEp		=	new CLabel(SwingConstants.CENTER, "ep");
	private CLabel udsH =			new CLabel();
	private CLabel udsU =			new CLabel();
	private CLabel udsEk =			new CLabel();
	private CLabel udsEp =			new CLabel();
	/**
	 * Each state property has a pair of fields with the same code, told apart only by group 1 or
	 * 2.
	 */
	private CTextField txtH1 =		new CTextField(this, 104, 1);
	private CTextField txtH2 =		new CTextField(this, 104, 2);
	private CTextField txtU1 =		new CTextField(this, 109, 1);
	private CTextField txtU2 =		new CTextField(this, 109, 2);
	private CTextField txtEk1 =		new CTextField(this, 113, 1);
	private CTextField txtEk2 =		new CTextField(this, 113, 2);
	private CTextField txtEp1 =		new CTextField(this, 114, 1);
	private CTextField txtEp2 =		new CTextField(this, 114, 2);

	/**
	 * Popup of equation-editor entries; its selection comes back to actionPerformed with the
	 * chosen entry as the action command.
	 */
	private CPopupMenu_old popCalc =	new CPopupMenu_old();
	private CButton butCalc =		new CButton(this, CImageFiles.menu_calculator);
	private CButton butAnal =		new CButton(this);
	private CButton butUds =		new CButton(this, CImageFiles.menu_units);
	private CButton butRevert =		new CButton(this, CImageFiles.arrow_revert);
	private CButton butApply =		new CButton(this);
	private CButton butSalir =		new CButton(this);
	
	/**
	 * Every editable field of this panel, process values first; loops that attach listeners,
	 * rename, enable or validate fields all go through this array.
	 */
	private CTextField[] vTxtAll = { txtM, txtQ, txtWs, txtH1, txtU1, txtEk1, txtEp1, txtH2, txtU2, txtEk2, txtEp2 };


	// --------- metodos
	
	CBalanEnerPane(Component inWindowMainPane, CProcCic.CProcCicListener inListProc, CUdsPane.CUdsPaneListener inListUds,
			CAnalisisPane.CAnalisisPaneListener inListAnal, CProcCic inProc) {
		winMainPane = inWindowMainPane;
		listProc = inListProc;
		listAnal = inListAnal;
		listUds = inListUds;
		
		// Only the width is fixed; the height keeps what the field computes.
		txtM.setPreferredSize(new Dimension(50, txtM.getPreferredSize().height));
		imgSist.setHorizontalAlignment(SwingConstants.CENTER);

		butCalc.doSetMarca(2);
		butApply.setEnabled(false);

		// Listeners are attached before any data is loaded, so the first refresh already reacts to
		// focus loss and double clicks.
		for (int i = 0; i < vTxtAll.length; i++) {
			vTxtAll[i].addFocusListener(this);
			vTxtAll[i].setDataDobleClickListener(panEq);
		}
		// Units go first: dataProc_old is still null here, so setUnidades only copies the units
		// without converting data, and setDataCProcCic then builds the replica in those units.
		setUnidades(inProc.getUds());
		setDataCProcCic(inProc);
		chkShowAnalW.addActionListener(this);
		doUpdateShowAnalW();
		chkShowEkEp.addActionListener(this);
		doUpdateShowEkEp();
		labSist.setFont(CFonts.TEXTMINBOLD);
		
		initLayout();
		setLanguage();
		// Runs after the layout is built so the window can be packed to the final set of visible
		// components.
		doUpdateWindowFromValores(true);
		setVisible(true);
		txtM.requestFocus();
	}


	/**
	 * Works on a replica of inProc's cycle, so edits only touch the copies and Revert just
	 * rebuilds them. The original process is only changed by actionCWindow.
	 */
	public void setDataCProcCic(CProcCic inProc) {
		// dataProc_old keeps the real process; everything below refers only to the replica.
		dataProc_old = inProc;
		
		// dataProc_new es otra instancia para poder volver atras
		CCiclo auxCiclo = new CCiclo(inProc.getCiclo());
		// The position of inProc in its own cycle picks the matching process in the replica, which
		// lists its processes in the same order.
		int aux = inProc.getCiclo().getProcesosCiclo().indexOf(inProc);
		// If inProc were missing from its cycle, indexOf would return -1 and get would throw.
		dataSpProc_new = (CProcCic) auxCiclo.getProcesosCiclo().get(aux);
		dataProc_new = dataSpProc_new.getProc();
		dataEst1_new = dataSpProc_new.getEst0().getEst();
		dataEst2_new = dataSpProc_new.getEst1().getEst();

		String auxName1 =	dataSpProc_new.getEst0().getName();
		String auxName2 =	dataSpProc_new.getEst1().getName();
		// An already balanced process starts with every field disabled, and panEq gets the state
		// names and that flag to set up its buttons.
		boolean auxBalanced = dataProc_new.isBalanceEner(dataUds);
		panEq.setButtsInit(auxName1, auxName2, auxBalanced);
		for (int i = 0; i < vTxtAll.length; i++)
			vTxtAll[i].setEnabled(!auxBalanced);

		doUpdateWindowFromValores(false);
		// Called again so the state labels and field names show the state names of the newly
		// loaded process.
		setLanguage();
		panWork.setProc(dataProc_new, true);
	}


	/**
	 * Handles Apply and exit; both flags may be set, in which case the balance is applied before
	 * the window closes.
	 */
	public void actionCWindow(boolean inApply, boolean inClose) {
		if (inApply) {
			// consultar doUpdateInfo
			if (!butApply.isEnabled()) {
				COptionPane.showInfo(labInfo.getText());
				return;
			}
			
			// dar trabajo a proceso del ciclo
			CProc auxProc = panWork.getProc();
			// The work split edited in panWork is copied into the replica before the balance is
			// transferred to the original.
			dataProc_new.Wd = auxProc.Wd;
			dataProc_new.Wx = auxProc.Wx;
			dataProc_new.Wt = auxProc.Wt;
			
			CBalanUtil.setBalanceEner(dataProc_old, dataProc_new, dataEst1_new, dataEst2_new);
			CTgPaneManager.doUpdateTermoValores();

			// recargar el proceso ya balanceado
			if (listProc != null)
				listProc.setDataCProcCic(dataProc_old);
			else
				setDataCProcCic(dataProc_old);
		}
		
		// Closing does not depend on Apply having succeeded; an apply that stopped at the error
		// dialog still closes when inClose is set.
		if (inClose)
			CWindow.disposeIfMainPane(winMainPane != null ? winMainPane : this);
	}


	public void actionPerformed(ActionEvent inEvent) {
		Object auxWho = inEvent.getSource();
		if (auxWho == butCalc) {
			// While the work pane is visible its editable fields are offered to the equation
			// editor too.
			CTextField[] auxEdits = (panWork.isVisible() ? panWork.addTextFieldsEditables(vTxtAll) : vTxtAll);
			CBalanUtil.openPopupEquationEditor(popCalc, butCalc, this, dataProc_old, auxEdits);
		}
		else if (auxWho == popCalc) {
			CTextField[] auxEdits = (panWork.isVisible() ? panWork.addTextFieldsEditables(vTxtAll) : vTxtAll);
			// The editor returns the field whose value it changed, or null when nothing was
			// changed.
			CTextField auxField = CBalanUtil.openEquationEditor(inEvent.getActionCommand(), dataProc_old, auxEdits);
			if (auxField != null) {
				// si es uno de los campos de panWork, que revise ciclo y actualice resultados
				boolean auxFound = false;
				// Passing an empty array yields only the work pane's own fields, so membership
				// here decides which pane processes the new value.
				CTextField[] auxEditsWork = panWork.addTextFieldsEditables(new CTextField[]{ });
				for (int i = 0; i < auxEditsWork.length; i++) {
					if (auxEditsWork[i] == auxField) {
						auxFound = true;
						panWork.doUpdateValorFromWindow(auxField);
					}
				}
				// faltan vTxtAll
				if (!auxFound)
					doUpdateValorFromWindow(auxField, 10);
			}
		}
		//
		else if (auxWho == butAnal)
			CAnalisisPane.createWin(this, listAnal, dataUds, null);
		else if (auxWho == butUds)
			CUdsPane.createWin(this, listUds, dataUds, true, dataProc_old.getSust().getMasa());
		else if (auxWho == butRevert)
			setDataCProcCic(dataProc_old);
		else if (auxWho == butApply)
			actionCWindow(true, false);
		else if (auxWho == butSalir)
			actionCWindow(false, true);
		else if (auxWho == chkShowAnalW)
			doUpdateShowAnalW();
		else if (auxWho == chkShowEkEp)
			doUpdateShowEkEp();
		//
		else if (auxWho == butSist) {
			// Control-mass analysis (40) opens the control-mass document and any other system
			// except 50 opens the control-volume one; 50 opens nothing.
			int auxSist = dataUds.getAnalSist();
			if (auxSist == 50)
				return;
			String auxStr = (auxSist == 40 ?
					"balance_energy_mc_es.pdf" : "balance_energy_vc_es.pdf");
			// The document is looked up in a docs folder under the library directory.
			CFile auxFile = CFile.createFile(CFileUtil.getDirLibs(), "docs", true);
			auxFile = CFile.createFile(auxFile, auxStr, false);
			CExecUtil.execFile(auxFile, this, true);
		}
		//
		else {
			// Remaining sources are the text fields; the event ID is passed on as the key code,
			// which is how Enter and Escape reach doUpdateValorFromWindow.
			for (int i = 0; i < vTxtAll.length; i++) {
				if (auxWho == vTxtAll[i]) {
					// Marks the field as being edited so the refresh inside
					// doUpdateValorFromWindow does not overwrite its text.
					dataEditing = vTxtAll[i];
					doUpdateValorFromWindow(vTxtAll[i], inEvent.getID());
					if (inEvent.getID() == KeyEvent.VK_ENTER)
						panEq.setSelectedButton(vTxtAll[i], true);
					dataEditing = null;
				}
			}
		}
	}

	
	public void focusGained(FocusEvent inEvent) {
	}


	/**
	 * Leaving a field only refreshes; since dataEditing is null here, the field just left is
	 * rewritten from the data, dropping any text that was never committed with an action.
	 */
	public void focusLost(FocusEvent inEvent) {
		Object auxWho = inEvent.getSource();
		for (int i = 0; i < vTxtAll.length; i++) {
			if (auxWho == vTxtAll[i])
				doUpdateWindowFromValores(false);
		}
	}
	
	
	/**
	 * Sets every language-dependent text, then revalidates so that error messages also use the
	 * current names.
	 */
	public void setLanguage() {
		setName(CTgrafLang.balanEner);
		
		butSist.setToolTipText(CLang.info + ": " + CTgrafLang.balanEner);
		panEq.setLanguage();
		butCalc.setToolTipText(CMiscLang.eqEdit_editor);
		butAnal.setToolTipText(CTgrafLang.analWin);
		butUds.setToolTipText(CTgrafLang.units);
		butRevert.setToolTipText(CTgrafLang.valoresRevert);
		butApply.setText(CTgrafLang.butApply);
		butSalir.setText(CTgrafLang.butExit);
		if (dataSpProc_new != null) {
			labEst1.setTextStr(CTgrafLang.estado_mini + " " + dataSpProc_new.getEst0().getName());
			labEst2.setTextStr(CTgrafLang.estado_mini + " " + dataSpProc_new.getEst1().getName());
		}
		
		// Field names combine the property name with the state label for groups 1 and 2, so
		// labEst1 and labEst2 must already hold their text at this point.
		for (int i = 0; i < vTxtAll.length; i++) {
			switch (vTxtAll[i].getCode2()) {
			case 0:
				vTxtAll[i].setName(CTgrafLangUtil.getTipoProp(vTxtAll[i].getCode(), false));
				break;
			case 1:
				vTxtAll[i].setName(CTgrafLangUtil.getTipoProp(vTxtAll[i].getCode(), false) +
							CLang.getCor(labEst1.getText(), false));
				break;
			case 2:
				vTxtAll[i].setName(CTgrafLangUtil.getTipoProp(vTxtAll[i].getCode(), false) +
							CLang.getCor(labEst2.getText(), false));
				break;
			}
		}
		// Unit-dependent titles and tooltips are shared with setUnidades through the private
		// overload.
		setLanguage(dataUds);
		doUpdateInfo();
	}


	/**
	 * Sets the texts that depend on the analysis system: control mass labels the states initial
	 * and final, control volume labels them input and output, and system 50 clears the titles and
	 * tooltips.
	 */
	private void setLanguage(CUds inUds) {
		labSist.setText(CTgrafLang.analSist + ": " + CTgrafLangUtil.getAnalSist(inUds.getAnalSist()));
		chkShowAnalW.setText(CLang.getXY(CLang.butShowXXX, CTgrafLang.balanAnalW));
		chkShowEkEp.setText(CLang.getXY(CLang.butShowXXX, CLang.getXY(CLang.xANDy, CTgrafLang.propEk, CTgrafLang.propEp)));
		// 40: masa de control, 41: volumen de control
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
			labEst1.setToolTipText(CTgrafLang.input);
			labEst2.setToolTipText(CTgrafLang.output);
			break;
		case 50:
			panFlux.setName("");
			panInout.setName("");
			labEst1.setToolTipText(null);
			labEst2.setToolTipText(null);
			break;
		}
	}
	
	
	/**
	 * Converts the replica to the new units, stores them and rebuilds every unit label and
	 * unit-dependent visibility.
	 */
	public void setUnidades(CUds inUds) {
		// Unchanged units return early, so the data is never converted twice.
		if (dataUds.isSameUds(inUds))
			return;
		
		// Conversion has to happen before copiar, while dataUds still holds the old units that the
		// values are expressed in; the substance mass is passed to the conversion.
		if (dataProc_old != null) {
			double auxD = dataProc_old.getSust().getMasa();
			inUds.cambioUds(dataProc_new, dataUds, auxD);
			inUds.cambioUds(dataEst1_new, dataUds, auxD);
			inUds.cambioUds(dataEst2_new, dataUds, auxD);
		}
		dataUds.copiar(inUds);
		butAnal.setIcon(CAnalisisPane.getIcon(inUds.getAnalSist(), inUds.getAnalUdsW()));
		
		panWork.setUnidades(inUds);
		
		// h is shown only for a control volume and u only for a control mass; any other system
		// hides both rows.
		int auxSist = inUds.getAnalSist();
		boolean auxIsMasa = (auxSist == 40);
		boolean auxIsVol = (auxSist == 41);
		labH.setVisible(auxIsVol);
		udsH.setVisible(auxIsVol);
		txtH1.setVisible(auxIsVol);
		txtH2.setVisible(auxIsVol);
		labU.setVisible(auxIsMasa);
		udsU.setVisible(auxIsMasa);
		txtU1.setVisible(auxIsMasa);
		txtU2.setVisible(auxIsMasa);
		labQ.setTextStr(auxIsVol ? CTgrafLang.PROP_Qvc : "Q");
		labWs.setTextStr(auxIsVol ? CTgrafLang.PROP_Wvc : "W");

		// The state energy fields all share the units of code 104, and Q, Ws and Wd share those of
		// code 153.
		udsM.setTextStr(inUds.getStrProp(150));
		String auxStr = inUds.getStrProp(104);
		udsH.setTextStr(auxStr);
		udsU.setTextStr(auxStr);
		udsEk.setTextStr(auxStr);
		udsEp.setTextStr(auxStr);
		auxStr = inUds.getStrProp(153);
		udsQ.setTextStr(auxStr);
		udsWs.setTextStr(auxStr);
		udsWd.setTextStr(auxStr);
		
		// isAnalUdsWPot switches the mass panel title and the marks of the m, Q and W labels
		// together.
		boolean auxB = inUds.isAnalUdsWPot();
		panMasa.setName(auxB ? CTgrafLang.propMflow : CTgrafLang.propM);
		labM.setDrawCharPoint(auxB ? 0 : -1);
		labQ.setDrawCharPoint(auxB ? 0 : -1);
		labWs.setDrawCharPoint(auxB ? 0 : -1);

		setLanguage(inUds);
		imgSist.setIcon(auxIsMasa ? CImageFiles.balEner_mc : (auxIsVol ? CImageFiles.balEner_vc : null));
		
		// Called last because the ek/ep rows depend on the analysis system just stored.
		doUpdateShowEkEp();
	}

	
	/**
	 * Shows or hides the work pane per the checkbox and repacks the window to its new size.
	 */
	private void doUpdateShowAnalW() {
		boolean auxShowAnalW = chkShowAnalW.isSelected();
		panWork.setVisible(auxShowAnalW);
		doUpdateWindowFromValores(true);
	}
	
	
	/**
	 * Ek and ep rows appear whenever any of those values is nonzero, whatever the checkbox says;
	 * otherwise only when the checkbox is selected and the system is a control volume (41). For
	 * example ek1 = 0 and ek2 = 2.5 show the rows even in a control mass.
	 */
	private void doUpdateShowEkEp() {
		boolean auxShowEkEp = !isEkEpNull() || (chkShowEkEp.isSelected() && dataUds.getAnalSist() == 41);

		labEk.setVisible(auxShowEkEp);
		txtEk1.setVisible(auxShowEkEp);
		txtEk2.setVisible(auxShowEkEp);
		udsEk.setVisible(auxShowEkEp);

		labEp.setVisible(auxShowEkEp);
		txtEp1.setVisible(auxShowEkEp);
		txtEp2.setVisible(auxShowEkEp);
		udsEp.setVisible(auxShowEkEp);
		
		panWork.setShowEkEp(auxShowEkEp);
		doUpdateWindowFromValores(true);
	}
	
	
	/**
	 * Also true while no process is loaded, which hides the ek/ep rows; all four values must be
	 * exactly 0.0 for false to become true.
	 */
	private boolean isEkEpNull() {
		// para saber si mostrar u ocultar Ek y Ep
		return ((dataProc_new == null) ? true :
			dataEst1_new.encin == 0.0 && dataEst2_new.encin == 0.0 &&
			dataEst1_new.enpot == 0.0 && dataEst2_new.enpot == 0.0);
	}
	

	/**
	 * Copies replica values into every field except the one being edited, then refreshes the work
	 * and equation panes and always revalidates; inPackWin additionally repacks the window.
	 */
	private void doUpdateWindowFromValores(boolean inPackWin) {
		if (dataProc_old != null) {
			if (txtM != dataEditing)
				txtM.setText(dataProc_new.getMasa());
			if (txtH1 != dataEditing)
				txtH1.setText(dataEst1_new.h);
			if (txtH2 != dataEditing)
				txtH2.setText(dataEst2_new.h);
			if (txtU1 != dataEditing)
				txtU1.setText(dataEst1_new.u);
			if (txtU2 != dataEditing)
				txtU2.setText(dataEst2_new.u);
			if (txtEk1 != dataEditing)
				txtEk1.setText(dataEst1_new.encin);
			if (txtEk2 != dataEditing)
				txtEk2.setText(dataEst2_new.encin);
			if (txtEp1 != dataEditing)
				txtEp1.setText(dataEst1_new.enpot);
			if (txtEp2 != dataEditing)
				txtEp2.setText(dataEst2_new.enpot);
			if (txtQ != dataEditing)
				txtQ.setText(dataProc_new.Q);
			if (txtWs != dataEditing)
				txtWs.setText(dataProc_new.Ws);
			panWork.setProc(dataProc_new, false);
			
			// The first flag is true only when the checkbox is both selected and enabled, that is
			// for a control volume with a loaded process.
			panEq.setAnalisis(chkShowEkEp.isSelected() && chkShowEkEp.isEnabled(),
					dataUds.getAnalSist(),
					dataUds.getAnalUdsW(), dataUds.getAnalTime(), dataUds.getAnalConv(),
					isEkEpNull());
		}
		
		doUpdateInfo();
		if (inPackWin)
			CWindow.packIfMainPane(winMainPane);
	}

	
/* pasa el valor del campo editado a los datos;
 * con cancelar o escape se descarta la edicion
 */	
	private void doUpdateValorFromWindow(CTextField inWho, int inKeyCode) {
		// Nothing is written until setDataCProcCic has loaded a process.
		if (dataProc_old == null)
			return;
		// Cancel or Escape discards the edit: clearing dataEditing lets the refresh rewrite this
		// field from the data as well.
		if (inKeyCode == KeyEvent.VK_CANCEL || inKeyCode == KeyEvent.VK_ESCAPE) {
			dataEditing = null;
			doUpdateWindowFromValores(false);
		} else {
			double auxValor = inWho.getDouble(true);
			// Unparseable input is not stored; the refresh puts the previous value back in the
			// field.
			if (Double.isNaN(auxValor)) {
				doUpdateWindowFromValores(false);
				return;
			}

			// Mass, h, u, Q and W are written only when isEqualString finds the text differs from
			// the stored value; a mass of zero or below is ignored, and the refresh restores the
			// old value.
			if (inWho == txtM) {
				if (!inWho.isEqualString(dataProc_new.getMasa()) && !Double.isNaN(auxValor) && auxValor > 0)
					dataProc_new.setMasa(auxValor);
			} else if (inWho == txtH1) {
				// h and u go through tryNewProps with a flag selecting the start (true) or end
				// (false) state and the property code, instead of being assigned directly.
				if (!inWho.isEqualString(dataEst1_new.h))
					CBalanUtil.tryNewProps(dataSpProc_new, true, 104, auxValor);
			} else if (inWho == txtH2) {
				if (!inWho.isEqualString(dataEst2_new.h))
					CBalanUtil.tryNewProps(dataSpProc_new, false, 104, auxValor);
			} else if (inWho == txtU1) {
				if (!inWho.isEqualString(dataEst1_new.u))
					CBalanUtil.tryNewProps(dataSpProc_new, true, 109, auxValor);
			} else if (inWho == txtU2) {
				if (!inWho.isEqualString(dataEst2_new.u))
					CBalanUtil.tryNewProps(dataSpProc_new, false, 109, auxValor);
			} else if (inWho == txtEk1) {
				// ek and ep are assigned directly and the process increment is recomputed as end
				// minus start: ek1 = 10 and ek2 = 25 give incEk = 15, and changing ek1 to 20 then
				// gives 5.
				dataEst1_new.encin = auxValor;
				dataProc_new.incEk = dataEst2_new.encin - dataEst1_new.encin;
			} else if (inWho == txtEk2) {
				dataEst2_new.encin = auxValor;
				dataProc_new.incEk = dataEst2_new.encin - dataEst1_new.encin;
			} else if (inWho == txtEp1) {
				dataEst1_new.enpot = auxValor;
				dataProc_new.incEp = dataEst2_new.enpot - dataEst1_new.enpot;
			} else if (inWho == txtEp2) {
				dataEst2_new.enpot = auxValor;
				dataProc_new.incEp = dataEst2_new.enpot - dataEst1_new.enpot;
			} else if (inWho == txtQ) {
				if (!inWho.isEqualString(dataProc_new.Q))
					dataProc_new.Q = auxValor;
			} else if (inWho == txtWs) {
				if (!inWho.isEqualString(dataProc_new.Ws))
					dataProc_new.Ws = auxValor;
			}

			// Runs for every accepted edit so dependent fields and the validation reflect the new
			// value.
			doUpdateWindowFromValores(false);
		}
	}
	
	
	/* se invoca desde constructor: no usar nada que aun no se haya inicializado
	 */
	void doUpdateInfo() {
		// A nonzero Wd or an error in the work pane forces that pane visible, so work data or a
		// work error is never hidden.
		boolean auxWdUser = (dataProc_new == null ? false : (dataProc_new.Wd != 0.0));
		boolean auxErrorTrab = (panWork.getInfoError() != null);
		if (auxWdUser || auxErrorTrab) {
			if (!chkShowAnalW.isSelected()) {
				chkShowAnalW.setSelected(true);
				doUpdateShowAnalW();
			}
		}
		// Nonzero ek or ep likewise forces the ek/ep checkbox on.
		if (!isEkEpNull() && !chkShowEkEp.isSelected()) {
			chkShowEkEp.setSelected(true);
			doUpdateShowEkEp();
		}
		// The checkbox can only be toggled for a control volume with a loaded process.
		chkShowEkEp.setEnabled(dataProc_new == null ? false : (dataUds.getAnalSist() == 41));
		boolean auxShowAnalW = chkShowAnalW.isSelected();
		boolean auxShowEkEp = chkShowEkEp.isSelected();
		String auxError = null;
		boolean auxErrorBalanEner;
		
		// Both equation checks always run and their results are ORed; the non-short-circuit |=
		// still calls setSogatira when the first already failed.
		auxErrorBalanEner = panEq.setTextEqEner(auxShowEkEp, dataUds, dataProc_new, dataEst1_new, dataEst2_new, txtM.getDouble(true));
		auxErrorBalanEner |= panEq.setSogatira(auxShowEkEp, dataUds, dataProc_new, dataEst1_new, dataEst2_new, txtM.getDouble(true));
		
		// Checks in priority order; only the first failure becomes the message. For example a
		// negative mass with an unselected equation term reports the mass, since that test comes
		// first.
		if (dataProc_new == null)
			auxError = CTgrafLang.errorNoProcSelected;
		else if (!CUdsUtil.isUdsEnerPotCompatibles(dataUds.getAnalUdsW() == 5,
				dataUds.getUnid(4), dataUds.getUnid(5)))
			auxError = CTgrafLang.error_uds + ": " + CTgrafLang.balanErrUdsPot;
		else if (CBalanUtil.getErrorNaN(vTxtAll, dataProc_new) != null) {
			auxError = CBalanUtil.getErrorNaN(vTxtAll, dataProc_new);
		} else if (CBalanUtil.getErrorIgnored(vTxtAll, dataProc_new, dataEst1_new, dataEst2_new) != null)
			auxError = CBalanUtil.getErrorIgnored(vTxtAll, dataProc_new, dataEst1_new, dataEst2_new);
		else if (dataProc_new.getMasa() <= 0)
			auxError = CTgrafLang.getXY(CTgrafLang.xMustPos, CTgrafLang.propM + CTgrafLang.getPar(labM.getText(), false));

		else if (dataEst1_new.isError())
			auxError = CTgrafLang.error_calcEst + ": " + labEst1.getText();
		else if (dataEst2_new.isError())
			auxError = CTgrafLang.error_calcEst + ": " + labEst2.getText();
		else if (dataUds.getAnalSist() == 40 && !isEkEpNull())
			auxError = CTgrafLang.analErrMasaEkEp0;

		// falta algun dato por seleccionar en el panel de la ecuacion
		else if (!panEq.isAllDataSelected())
			auxError = CTgrafLang.balanEner + ": " + CMiscLang.errorEnterNoValues;

		else if (auxShowAnalW && auxErrorTrab)
			auxError = panWork.getInfoError();
		else if (auxErrorBalanEner)
			auxError = CTgrafLang.balanEner + ": " + CMiscLang.eqEdit_valuesErr;

		// Apply is enabled exactly when no error was found, which is what actionCWindow relies on.
		if (auxError == null) {
			butApply.setEnabled(true);
			labInfo.setTextInfo(false, CTgrafLang.balanEner + ": " + CMiscLang.eqEdit_valuesOk);
		} else {
			butApply.setEnabled(false);
			labInfo.setTextInfo(true, auxError);
		}
	}

	
	/**
	 * Links an equation toggle button to the field with the same code and group: a selected button
	 * disables the field, an unselected one enables and focuses it, and the value is then
	 * committed as on Enter.
	 */
	void setEnableTxt(CToggleButton inBut) {
	    boolean auxButSelected = inBut.isSelected();
	    int auxCodeProp = inBut.getCode();
	    int auxCodeGroup = inBut.getCode2();
	    
	    for (int i = 0; i < vTxtAll.length; i++) {
	    	if (auxCodeProp == vTxtAll[i].getCode() && auxCodeGroup == vTxtAll[i].getCode2()) {
	    		vTxtAll[i].setEnabled(!auxButSelected);
	    		if (!auxButSelected)
	    			vTxtAll[i].requestFocus();
	    		if (auxButSelected) {
	    			// Selecting is refused when the field holds a value that would be ignored: the
	    			// user is warned, the button is deselected again and the method returns
	    			// without the final refresh.
	    			String auxError = CBalanUtil.getErrorIgnored(new CTextField[] { vTxtAll[i] }, dataProc_new, dataEst1_new, dataEst2_new);
	    			if (auxError != null) {
	    				COptionPane.showWarning(this, auxError + "\n   - " + CLang.valor + ": " + vTxtAll[i].getText());
	        		    panEq.setSelectedButton(vTxtAll[i], false);
	        		    return;
	    			}
	    		}
	    		doUpdateValorFromWindow(vTxtAll[i], KeyEvent.VK_ENTER);
	    	}
	    }
	    doUpdateWindowFromValores(false);
	}
	
	
	/**
	 * Builds the panel top to bottom: system row, mass and checkboxes beside the system image,
	 * flux and state tables, equation pane, work pane, info line and buttons.
	 */
	private void initLayout() {
		GridBagConstraints auxCons = new GridBagConstraints();
		
		auxCons.anchor = GridBagConstraints.CENTER;
		auxCons.fill = GridBagConstraints.BOTH;
		auxCons.weighty = 1.0;
		panMasa.setLayout(new GridBagLayout());
		auxCons.insets = CAwtUtil.INSETS_2121;
		CAwtUtil.setLayout010(panMasa, auxCons, labM, txtM, udsM);
		auxCons.insets = CAwtUtil.INSETS_2121;
		
		auxCons.anchor = GridBagConstraints.CENTER;
		auxCons.fill = GridBagConstraints.HORIZONTAL;
		panInout.setLayout(new GridBagLayout());
		// Four columns: row labels, state 1, state 2 and units, with rows for u, h, ek and ep; the
		// rows hidden by setUnidades and doUpdateShowEkEp take up no space.
		CAwtUtil.setLayout0110(panInout, auxCons,
				new Component[] {new JLabel(), labU, labH, labEk, labEp},
				new Component[] {labEst1, txtU1, txtH1, txtEk1, txtEp1},
				new Component[] {labEst2, txtU2, txtH2, txtEk2, txtEp2},
				new Component[] {new JLabel(), udsU, udsH, udsEk, udsEp});
		
		panFlux.setLayout(new GridBagLayout());
		CAwtUtil.setLayout010(panFlux, auxCons,
				new Component[] {labQ, labWs},
				new Component[] {txtQ, txtWs},
				new Component[] {udsQ, udsWs});
		
		auxCons.insets = CAwtUtil.INSETS_3;
		// With a null container, setLayout010 builds and returns a new panel for the system button
		// and label.
		JPanel auxPanSist = CAwtUtil.setLayout010(null, auxCons, butSist, labSist, null);
		
		auxCons.anchor = GridBagConstraints.CENTER;
		auxCons.fill = GridBagConstraints.BOTH;
		auxCons.insets = CAwtUtil.INSETS_0;
		JPanel auxPanChkSub = new JPanel(new GridLayout(0, 1, 5, 5));
		auxPanChkSub.add(chkShowAnalW);
		auxPanChkSub.add(chkShowEkEp);
		JPanel auxPanChk = new JPanel(new BorderLayout());
		auxPanChk.add(auxPanChkSub, BorderLayout.NORTH);
		// The empty centre panel takes the spare height so the checkboxes stay at the top.
		auxPanChk.add(new JPanel(), BorderLayout.CENTER);
		
		JPanel auxPanButts = new JPanel(new GridBagLayout());
		auxCons.weightx = 0.0;
		auxCons.gridwidth = 1;
		JPanel auxPan = new JPanel(new GridLayout(1, 0, 5, 0));
		auxPan.add(butCalc, auxCons);
		auxPan.add(butAnal, auxCons);
		auxPan.add(butUds, auxCons);
		auxPan.add(butRevert, auxCons);
		auxPanButts.add(auxPan, auxCons);
		auxCons.weightx = 1.0;
		// The weighted empty panel pushes Apply and Exit to the right edge.
		auxPanButts.add(new JPanel(), auxCons);
		auxCons.weightx = 0.0;
		auxPan = new JPanel(new GridLayout(1, 2, 5, 0));
		auxPan.add(butApply, auxCons);
		auxPan.add(butSalir, auxCons);
		auxPanButts.add(auxPan, auxCons);
		
		setBorder(CAwtUtil.BORDER_EMPTY3);
		setLayout(new GridBagLayout());
		JPanel auxPanStart = new JPanel(new GridBagLayout());
		auxCons.gridwidth = GridBagConstraints.REMAINDER;
		auxCons.weighty = 0.0;
		auxCons.insets = CAwtUtil.INSETS_0;
		auxPanStart.add(auxPanSist, auxCons);
		auxPan = CAwtUtil.setLayout010(null, auxCons, panMasa, auxPanChk, null);
		auxPanStart.add(auxPan, auxCons);
		CAwtUtil.setLayout010(this, auxCons, auxPanStart, imgSist, null);

		auxCons.weighty = 1.0;
		auxCons.insets = CAwtUtil.INSETS_3;
		auxPan = new JPanel(new GridBagLayout());
		auxCons.gridwidth = 1;
		// Horizontal space is shared about one third to the flux table and two thirds to the state
		// table.
		auxCons.weightx = 0.33;
		auxPan.add(panFlux, auxCons);
		auxCons.gridwidth = GridBagConstraints.REMAINDER;
		auxCons.weightx = 0.67;
		auxPan.add(panInout, auxCons);
		
		auxCons.weightx = 1.0;
		auxCons.insets = CAwtUtil.INSETS_0;
		auxCons.weighty = 0.0;
		add(auxPan, auxCons);
		auxCons.insets = CAwtUtil.INSETS_3;
		auxCons.weighty = 1.0;
		add(panEq, auxCons);
		auxCons.fill = GridBagConstraints.VERTICAL;
		auxCons.anchor = GridBagConstraints.WEST;
		auxCons.weightx = 0.0;
		auxCons.weighty = 0.0;
		// The work pane sits at the left and stretches only vertically, so showing or hiding it
		// does not widen the window.
		add(panWork, auxCons);

		auxCons.fill = GridBagConstraints.BOTH;
		auxCons.weightx = 1.0;
		// Info and buttons inherit the REMAINDER width, so each takes a full row of its own.
		add(labInfo, auxCons);
		add(auxPanButts, auxCons);
	}
}
