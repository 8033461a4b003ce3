/*
 * Shows, for every step, the values of one kind of state (the single ambient state, or a cycle
 * state picked by name) in a table, checks edits and writes them back to the shared step manager.
 * doUpdateData loads the steps into dataModel, refills the state combo and re-selects the state;
 * the model and the two calculation-type combos then feed doNewValues. doNewValues validates on
 * every change through doUpdateInfo, and doApply commits. After a commit, doApply hands dataSteps
 * back to the manager and calls the updater, which reloads this pane as well. The model reports
 * back through doUpdateInfo, and the variable popup fills the property values of whichever button
 * opened it.
 */
package fensavio.step.stepman;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import callato.model.CMeEjerData;

import obrovik.CVariable;
import obrovik.CVariableMenu;

import dalralia.CEstCic;
import dalralia.CSustLang;
import dalralia.CSustLangUtil;

import fensavio.lang.CTgrafLang;
import fensavio.paneprops.CPropsMenu;
import fensavio.step.CStep;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CSort;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CProgressPane;
import ralvofen.awt.CTitledPane;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.menu.CComboBox;
import ralvofen.table.CTable;
import ralvofen.text.CLabel;
import ralvofen.text.CLabelError;
import ralvofen.text.CTextField;
import ralvofen.util.CEvents;
import ralvofen.util.CFonts;

/**
* Visor de Estados (ambientales o de ciclos).
*/
class CStepManEstadosPane extends CTitledPane implements ActionListener, CVariableMenu.CVariableMenuListener, CStepManEstadosModel.CStepManEstadosModelListener {
	/**
	 * Kind passed to the constructor; in ambient mode cbxModify holds one fixed entry and
	 * initLayout disables the state and type combos.
	 */
	public static final int TIPO_EST_AMB = 0; 	// estados ambientales
	public static final int TIPO_EST_CICLOS = 1; 	// estados de ciclos

	// Data
	private int dataTipoEstados = 1; // manage estados ciclos
	private CMeEjerData dataEjer = null;
	/**
	 * Called after a successful apply; in CStepManPane it refreshes every tab, this one included.
	 */
	private CEvents.CUpdater dataUpdater = null;
	private CStep.CStepManagerPlus dataStepManager = null;
	private boolean dataIsWin = false;
	/**
	 * Built in a field initializer with this as listener; it must stay declared above tabEstados,
	 * whose initializer reads it, because fields initialize in textual order.
	 */
	private CStepManEstadosModel dataModel = new CStepManEstadosModel(this);
	private int dataStepsSize = 0;
	private ArrayList<CStep> dataSteps = new ArrayList<CStep>();
	/**
	 * Remembers which value button opened the variable popup, so actionCVariableMenuPerformed
	 * writes to the matching property column.
	 */
	private CButton dataPopupLauncher = null;

	// controles (modelo / tipo Calculo)
	private CLabel labModify = new CLabel(4);
	private CComboBox cbxModify = new CComboBox(this);
	private CTable tabEstados = new CTable(dataModel, new Dimension(300,200), 2);
	private CLabel labTipoCalc = new CLabel();
	private CComboBox cbxPropFixTipo = new CComboBox(this, new CPropsMenu(null,true,false));
	private CButton butPropFixTipo = new CButton(this, CImageFiles.arrow_enter_left);
	private CComboBox cbxPropVarTipo = new CComboBox(this, new CPropsMenu(null,true,false));
	private CButton butPropVarTipo = new CButton(this, CImageFiles.arrow_enter_left);

	// apply
	private CLabelError labInfo = new CLabelError();
	private CButton butApply = new CButton(this);


	public CStepManEstadosPane(int inTipoEstados, CEvents.CUpdater inUpdater, CStep.CStepManagerPlus inStepList, CMeEjerData inEjer, boolean inIsWin) {
		super();
		dataTipoEstados = inTipoEstados;
		dataModel.doSetTipoModel(inTipoEstados);
		dataIsWin = inIsWin;
		dataEjer = inEjer;
		dataUpdater = inUpdater;
		dataStepManager = inStepList;

		// Initial calculation types for the two property columns; they must differ, or doNewValues
		// reports an error.
		cbxPropFixTipo.setSelectedCode(101);
		cbxPropVarTipo.setSelectedCode(102);

		initLayout();
		setLanguage();
		doUpdateData();
	}

	/** PRINCIPAL **/
	public void doApply() {
		// Checked before validation, so a missing manager gives a warning instead of reaching
		// setDataSteps.
		if (dataStepManager == null) {
			COptionPane.showWarning(this, getName()+": "+CLang.error);
			return;
		}
		// With inApply true the model both checks and writes the new values; a non-null message
		// stops the apply and is shown through doUpdateInfo.
		if (doNewValues(true) != null) {
			doUpdateInfo();
			return;
		}
		// A negative step index asks for no step to be shown afterwards.
		dataStepManager.setDataSteps(dataSteps, -1);
		dataUpdater.doUpdate();
		CProgressPane.createWin(this, 1, getName()+": "+CLang.actionDone, -1L);
	} // apply


	/** ACTIONS **/
	public void actionPerformed(ActionEvent inEvent) {
		Object auxWho = inEvent.getSource();
		if (auxWho == cbxModify) {
			doUpdateEstadoSelected();
		}
		else if (auxWho == cbxPropFixTipo) {
			doUpdateTipoProp(true, true);
		}
		else if (auxWho == cbxPropVarTipo) {
			doUpdateTipoProp(false, true);
		}
		else if (auxWho == butPropFixTipo) {
			dataPopupLauncher = butPropFixTipo;
			CVariableMenu.doShowPopupEjerVariables(butPropFixTipo, dataEjer, dataStepsSize, this);
		}
		else if (auxWho == butPropVarTipo) {
			dataPopupLauncher = butPropVarTipo;
			CVariableMenu.doShowPopupEjerVariables(butPropVarTipo, dataEjer, dataStepsSize, this);
		}
		else if (auxWho == butApply) {
			doApply();
		}
		else if (auxWho instanceof CTextField) {
			doUpdateInfo();
		}
	} // actionPerformed


	// CVariableMenuListener
	public void actionCVariableMenuPerformed(Object inSource, CVariable inVar, boolean inSelected) {
		// Writes the picked variable's values, using the configured steps-per-variant count, into
		// the property value array of the column whose button opened the popup, then redraws the
		// table and revalidates.
		CVariableMenu.doSetValores(inVar, dataEjer.getConfig().getNumStepsPerVariante(),dataModel.getPropValues(dataPopupLauncher == butPropFixTipo));
		dataModel.fireTableDataChanged();
		doUpdateInfo();
	}


	public void doUpdateData() {
		// Steps
		dataSteps = dataStepManager.getSteps();
		dataModel.doUpdateData(dataSteps);
		dataStepsSize = dataSteps.size();

		// With no exercise, or a user who is not its author, the value buttons are disabled.
		if ((dataEjer == null) || (!dataEjer.getProf().isUserAutor())) {
			butPropFixTipo.setEnabled(false);
			butPropVarTipo.setEnabled(false);
		}

		// cbxModify.addItems
 		String auxSelectedString = (cbxModify.getSelectedItem() == null ? "" : cbxModify.getSelectedItem().toString());
		// The listener is detached while refilling, so selection changes made meanwhile don't
		// reach actionPerformed; doUpdateEstadoSelected runs once at the end instead.
		cbxModify.removeActionListener(this);
		cbxModify.removeAllItems();
		int auxSelectedIndex = -1; // -1 <=> no-selected-index
		switch (dataTipoEstados) {
			case TIPO_EST_AMB : {
				auxSelectedIndex = 0;
				cbxModify.addItem(CSustLang.estAmb);
				break;
			}
			case TIPO_EST_CICLOS : {
				auxSelectedIndex = doAddEstadosCiclos(cbxModify, dataStepsSize, dataSteps, auxSelectedString);
				break;
			}
		} // switch (dataTipoEstados)
		// A -1 result (the previous name is gone) leaves the selection to the combo itself.
		if (auxSelectedIndex >= 0) cbxModify.setSelectedIndex(auxSelectedIndex);
		cbxModify.addActionListener(this);
		setLanguage();
		doUpdateEstadoSelected();
	} // doUpdateData-StepsModel

 	/**
 	 * Sorts the distinct normalized names into the combo and returns the index of inSelectedString
 	 * among them, or -1. Example: step 1 has b, step 0 has a and b; scanning from the last step
 	 * collects [b, a]; if the sort yields [a, b], a previous selection b returns 1.
 	 */
 	private static int doAddEstadosCiclos(CComboBox inCombo, int inStepsSize, ArrayList<CStep> inSteps, String inSelectedString) {
		// collect the distinct state names of all steps
		ArrayList<String> auxNames = new ArrayList<String>(inStepsSize);
		for (int i = inStepsSize-1; i >= 0; i--) {
			ArrayList<CEstCic> auxEsts = inSteps.get(i).getDataGraf().getEstados(null);
			for (int j = 0; j < auxEsts.size(); j++) {
				String auxName = CStepManEstadosModel.getNameEstado(true,auxEsts.get(j).getName());
				boolean auxAddToCbx = true;
				for (int k = auxNames.size()-1; (k >= 0) && (auxAddToCbx == true); k--)
					if (auxName.equals(auxNames.get(k))) auxAddToCbx = false;
				if (auxAddToCbx) auxNames.add(auxName);
			} // for j
		} // for i/Steps
		int auxSelectedIndex = -1; // -1 <=> no-selected-index
		String[] auxNamesArray = new String[auxNames.size()];
		// toArray fills and returns auxNamesArray itself because it has the exact size, so sorting
		// the result sorts the array read below.
		CSort.doSort(auxNames.toArray(auxNamesArray));
		for (int i = 0; i < auxNamesArray.length; i++) {
			inCombo.addItem(auxNamesArray[i]);
			if (inSelectedString.equals(auxNamesArray[i])) auxSelectedIndex = i;
		}
		return auxSelectedIndex;
	}

	private void doUpdateEstadoSelected() {
		// With no steps the model is not told any state; the item-count test avoids reading an
		// empty combo.
		if (dataStepsSize > 0) {
			dataModel.doUpdateEstadoSelected((cbxModify.getItemCount() <= 0 ? "" : CStepManEstadosModel.getNameEstado(true, cbxModify.getSelectedItem().toString())));
		} // if dataStepsSize
		// sync tcal con CStepManEstadosModel.TipoProp
		doUpdateTipoProp(false, false);
		// Both property types are pushed to the model, but only this second call re-validates, so
		// doUpdateInfo runs once.
		doUpdateTipoProp(true, true);
	}

	private void doUpdateTipoProp(boolean inIsPropFix, boolean inUpdateInfo) {
		dataModel.doUpdateTipoProp(inIsPropFix, (inIsPropFix ? cbxPropFixTipo.getSelectedCode() : cbxPropVarTipo.getSelectedCode()));
		if (inUpdateInfo) doUpdateInfo();
	}


	/** UPDATE **/
	// CStepManEstadosModelListener
	public void doUpdateInfo() {
		// Validation only, with inApply false: labInfo shows the message or the OK text, and Apply
		// is enabled only when there is no error.
		String auxStr = doNewValues(false);
		boolean auxError = (auxStr != null);
		labInfo.setTextInfo(auxError, (auxError ? auxStr : CLang.errorOk));
		butApply.setEnabled(!auxError);
	}

	/** Si inApply then modify new values into ArrayListSteps
	@return null == all values-OK
	If not (any) oldEstado-not-Exist or tipo-calculo is equal then steps[i] = newErrorString
	**/
	private String doNewValues(boolean inApply) {
		// No states to edit: every row gets a not-exist error, and the whole pane reports that no
		// states exist.
		if (cbxModify.getItemCount() == 0) {
			for (int i = 0; i < dataStepsSize; i++) dataModel.doSetError(i, CLang.getXY(CLang.errorNotExist, CStepManEstadosModel.getNameEstado(true, (cbxModify.getSelectedItem() == null ? "" : cbxModify.getSelectedItem().toString())), true));
			return CLang.error+": "+CLang.getXY(CLang.errorNotExistAll, CTgrafLang.estados);
		}
		int auxTipoFix = cbxPropFixTipo.getSelectedCode();
		int auxTipoVar = cbxPropVarTipo.getSelectedCode();
		// The same calculation type in both columns (e.g. 101 and 101) is an error on every row;
		// the constructor's 101 and 102 pass.
		if (auxTipoFix == auxTipoVar) {
			for (int i = 0; i < dataStepsSize; i++) dataModel.doSetError(i, CLang.error+": "+CSustLangUtil.getTipoCalculo(true,auxTipoFix,auxTipoVar));
			return CMiscLang.getXY(CMiscLang.xMustNEy, CSustLang.prop+" "+1, CSustLang.prop+" "+2, true, true);
		}
		// apply new Values to dataModel
		return dataModel.doNewValues(inApply);
	} // doNewValues


	/** INIT **/
	private void initLayout() {
		// props
		CFonts.setBold(labModify);
		CFonts.setBold(labTipoCalc);
		setTitledBorder(dataIsWin ? -1 : 5);
		// buts
		butPropFixTipo.doSetMarca(2);
		butPropVarTipo.doSetMarca(2);
		// layout
		switch (dataTipoEstados) {
			case TIPO_EST_AMB : {
				// Ambient mode has one fixed state, and its calculation types stay as set in the
				// constructor.
				cbxModify.setEnabled(false);
				cbxPropFixTipo.setEnabled(false);
				cbxPropVarTipo.setEnabled(false);
				break;
			}
			default : { // TIPO_EST_CICLOS
				break;
			}
		} // switch (dataTipoEstados)
		Box auxBoxMod = new Box(BoxLayout.X_AXIS);
			auxBoxMod.add(cbxModify);
			auxBoxMod.add(Box.createGlue());
		Box auxBoxCalc = new Box(BoxLayout.X_AXIS);
			auxBoxCalc.add(cbxPropFixTipo);
			auxBoxCalc.add(butPropFixTipo);
			auxBoxCalc.add(Box.createHorizontalStrut(5));
			auxBoxCalc.add(cbxPropVarTipo);
			auxBoxCalc.add(butPropVarTipo);
			auxBoxCalc.add(Box.createGlue());
		// head
		GridBagConstraints auxCons = new GridBagConstraints();
			auxCons.anchor = GridBagConstraints.CENTER;
			auxCons.fill = GridBagConstraints.HORIZONTAL;
			auxCons.insets = CAwtUtil.INSETS_0002;
		JPanel auxHead = new JPanel(new GridBagLayout());
			CAwtUtil.setLayout010(auxHead, null, labModify, auxBoxMod, null);
			CAwtUtil.setLayout010(auxHead, null, labTipoCalc, auxBoxCalc, null);
		auxHead.setBorder(CAwtUtil.BORDER_EMPTY5);
		// foot
		JPanel auxFoot = new JPanel(new BorderLayout(5,5));
			auxFoot.add(labInfo, BorderLayout.NORTH);
			auxFoot.add(butApply, BorderLayout.EAST);
		// this.layout
		setLayout(new BorderLayout());
			add(auxHead, BorderLayout.NORTH);
			add(tabEstados.getScroll(), BorderLayout.CENTER);
			add(auxFoot, BorderLayout.SOUTH);
	} // initLayout

	public void setLanguage() {
		String auxStr;
		switch (dataTipoEstados) {
			case TIPO_EST_AMB : { auxStr = CSustLang.estAmb; break; }
			case TIPO_EST_CICLOS : { auxStr = CSustLang.estados; break; }
			default : auxStr = "ERROR";
		}
		// The step-manager prefix is added only when dataIsWin is set; the name also starts the
		// messages in doApply.
		setName(dataIsWin ? CMiscLang.stepManager+": "+auxStr : auxStr);

		labModify.setTextStr(CLang.butModify+" ");
		labTipoCalc.setTextStr(CSustLang.tipoCalculo+" ");
		butApply.setText(CLang.butApply2all);
		// tools
		butPropFixTipo.setToolTipText(CLang.valoresGet);
		butPropVarTipo.setToolTipText(CLang.valoresGet);
	}

} // CStepManEstadosPane
