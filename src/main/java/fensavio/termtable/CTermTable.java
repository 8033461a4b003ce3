/*
 * Shows a set of tables of cycle data, one per tab, and keeps the column selectors and two graph
 * panels in step with whichever tab is selected. Each tab's CTable is backed by a CTermTableModel.
 * stateChanged moves this pane's model and selection listeners from the old active table to the
 * new one, enables the buttons and fires a structure change, which tableChanged turns into
 * refreshed selectors and graphs. Changes to the four variable lists are merged and pushed into
 * every model. Button and popup commands are routed through actionPerformed, and whole-document
 * state goes out and comes back through CTermTableData.
 */
package fensavio.termtable;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import obrovik.CVariable;
import obrovik.CVariableList;

import dalralia.CCiclo;
import dalralia.uds.CUds;

import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.util.CTgPaneManager;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.COptionPane;
import ralvofen.awt.CWindow;
import ralvofen.table.CTable;
import ralvofen.table.CTableModel;
import ralvofen.table.CTableUtil;
import ralvofen.table.CTableUtilStream;

public class CTermTable extends CTermTableView
	implements 	TableModelListener, CWindow.CWindowActionListener,
				CVariableList.CVariableListListener {

	/**
	 * The table of the selected tab, or null when there are no tabs; only this table carries this
	 * pane's model and selection listeners, and stateChanged swaps them.
	 */
	private CTable				dataTableActive = null;
	/**
	 * Each non-null list has this pane registered as its listener; dataVarsProf, dataVarsEnun and
	 * dataVarsPreg are stored only for author users and stay null otherwise.
	 */
	private CVariableList 		dataVarsStud = null;
	private CVariableList 		dataVarsProf = null;
	private CVariableList 		dataVarsEnun = null;
	private CVariableList 		dataVarsPreg = null;
	/**
	 * Index-aligned with the tabs of panTabla: entry i is the table whose scroll pane is tab i,
	 * which removeTable, getModel and setLanguage rely on.
	 */
	protected ArrayList<CTable>	dataTables = new ArrayList<CTable>(5);
	/**
	 * Empty placeholders used when no table is active; tempEventEmpty has first row -1, so
	 * tableChanged runs its selector-reset branch with an empty list.
	 */
	private ArrayList<String>	tempArrayEmpty = new ArrayList<String>();
	private CTermTableModel		tempModelEmpty = new CTermTableModel();
	private TableModelEvent		tempEventEmpty = new TableModelEvent(tempModelEmpty, -1, -1, -1, -1);

	
	/**
	 * The pane is passed to CWindow both as content and as action listener, so closing the window
	 * reaches actionCWindow; the pane is returned, not the window.
	 */
	public static CTermTable createWin(Component inParent) {
		CTermTable auxPane = new CTermTable();
		CWindow auxWin = CWindow.createWin(inParent,
					auxPane, auxPane, 1, false);
		auxWin.doSetPersianable(true);
		auxWin.pack();
		return auxPane;
	}
	
	private CTermTable() {
		super();
		
		splitGraf.setDividerLocation(1D);
		// A synthetic non-adjusting selection event while no table exists leaves the move up/down
		// buttons disabled from the start.
		valueChanged(new ListSelectionEvent(this, 0, 0, false));

		setLanguage();
	}

	/**
	 * Apply is ignored; only a close request hides the window.
	 */
	public void actionCWindow(boolean inApply, boolean inClose) {
		if (inClose) CWindow.setVisibleCWindow(this, false);
	}

	@Override
	public void setVisible(boolean inVisible) {
		super.setVisible(inVisible);
		CWindow.setVisibleCWindow(this, inVisible);
	}


	/**
	 * A list is swapped only when its reference changes: the listener is removed from the old list
	 * before it is added to the new one, so a list is never registered twice. panSelVars still
	 * receives the raw inputs, and the final call rebuilds every model's variables.
	 */
	public void setDataVariableList(	boolean inUserAutor,
										CVariableList inVarsStud,
										CVariableList inVarsProf,
										CVariableList inVarsEnun,
										CVariableList inVarsPreg) {
		if (dataVarsStud != inVarsStud) {
			if (dataVarsStud != null) dataVarsStud.removeCVariableListListener(this);
			dataVarsStud = inVarsStud;
			if (dataVarsStud != null) dataVarsStud.addCVariableListListener(this);
		}
		if (dataVarsProf != inVarsProf) {
			if (dataVarsProf != null) dataVarsProf.removeCVariableListListener(this);
			dataVarsProf = (inUserAutor ? inVarsProf : null);
			if (dataVarsProf != null) dataVarsProf.addCVariableListListener(this);
		}
		if (dataVarsEnun != inVarsEnun) {
			if (dataVarsEnun != null) dataVarsEnun.removeCVariableListListener(this);
			dataVarsEnun = (inUserAutor ? inVarsEnun : null);
			if (dataVarsEnun != null) dataVarsEnun.addCVariableListListener(this);
		}
		if (dataVarsPreg != inVarsPreg) {
			if (dataVarsPreg != null) dataVarsPreg.removeCVariableListListener(this);
			dataVarsPreg = (inUserAutor ? inVarsPreg : null);
			if (dataVarsPreg != null) dataVarsPreg.addCVariableListListener(this);
		}
		panSelVars.setDataVariables(inUserAutor, inVarsStud, inVarsProf, inVarsEnun, inVarsPreg);
		
		actionCVariableList(null, true, null, null);
	}


	/**
	 * The new tab's number follows the last tab's title, not the tab count: the text after the
	 * first space is parsed and incremented. For example, tabs "Table 1" and "Table 3" give "Table
	 * 4". This needs that text to be an integer.
	 */
	public void createNewTable(CTermTableModel inModel) {
		CTermTableModel auxModel = (inModel == null ? new CTermTableModel() : inModel);
		CTable auxTable = new CTable(auxModel, null, 0);
		auxTable.addColumnRenderer(0, 4, true, 20);
		String auxName;
		if (panTabla.getTabCount() == 0) {
			auxName = CMiscLang.table + " " + "1";
		} else {
			auxName = panTabla.getTitleAt(panTabla.getTabCount()-1);
			auxName = auxName.substring(auxName.indexOf(" ") + 1);
			auxName = CMiscLang.table + " " + String.valueOf(Integer.parseInt(auxName) + 1);
		}
		// The table is added to dataTables before its tab, so the list and the tabs stay
		// index-aligned whenever the tab change is handled.
		dataTables.add(auxTable);
		auxTable.getScroll().setName(auxName);
		panTabla.addTab(auxTable.getScroll());
		panTabla.setSelectedComponent(auxTable.getScroll());
		auxModel.fireTableStructureChanged();
	}

	/**
	 * Each call with null removes the active table, or the last one when none is active, until no
	 * tables are left.
	 */
	public void initNewDoc() {
		while (dataTables.size() > 0) removeTable(null);
	}


	/**
	 * Each table is written as a "TermoGraf: title" line, then its column units joined by the
	 * separator, then the table text, then a dashed line. For example, units s and K with tabs
	 * give "s\tK\t", which is trimmed to "s\tK" before the newline.
	 */
	private void doSaveAsText(boolean inCSV) {
		String auxStr = "";
		int auxMaxTables = dataTables.size();
		String auxSEPAR = inCSV ? "," : "\t";
		for (int i=0; i<auxMaxTables; i++) {
			auxStr += "TermoGraf: " + panTabla.getTitleAt(i) + "\n";
			ArrayList<String> auxUds = getModel(i).getColumnUds();
			for (int j=0; j<auxUds.size(); j++) auxStr += auxUds.get(j) + auxSEPAR;
			auxStr = auxStr.substring(0, auxStr.length() - auxSEPAR.length()) + "\n";
			auxStr += CTableUtil.doGetText(dataTables.get(i), inCSV);
			auxStr += "----------------------------------------\n\n";
		}
		CTableUtilStream.doSaveAsText(this, getNameWin(), inCSV, new StringBuilder(auxStr), false);
	}


	/**
	 * A null command opens the popup. Any other command is compared with the localized labels.
	 * Adding from the graph is disabled while the graph pane has no cycles.
	 */
	private void doIntroData(String inCommand) {
		if (inCommand == null) {
			if (dataTableActive != null) dataTableActive.removeEditor();
			Vector<String> auxV = new Vector<String>();
			auxV.add(CMiscLang.tableTermAddGraph);
			auxV.add(CMiscLang.tableTermAddScan);
			String[] auxDisabled = null;
			ArrayList<CSpriteCiclo> auxCiclos = CTgPaneManager.paneGraf_getCiclos();
			if (auxCiclos == null || auxCiclos.size() == 0) {
				auxDisabled = new String[] {CMiscLang.tableTermAddGraph};
			}
			popIntro.show(butIntro, this, auxV, 100, null, auxDisabled);
			return;
		}
		if (inCommand.equals(CMiscLang.tableTermAddGraph)) {
			CTgPaneManager.tableTerm_addDataFromGraph();
		} else if (inCommand.equals(CMiscLang.tableTermAddScan)) {
			CTgPaneManager.tableTerm_createScanWin(this, null);
		}
	}

	/**
	 * The same two-step pattern as doIntroData: null opens the popup, where deleting rows is
	 * disabled until a row is selected. After rows are deleted, the index returned by doDeleteRows
	 * is reselected when it is 0 or more.
	 */
	private void doDeleteData(String inCommand) {
		if (dataTableActive == null) return;
		dataTableActive.removeEditor();
		String auxDelRowsSel = CLang.getAction(CLang.butDelete, CMiscLang.tableRowsSel);
		String auxDelTable = CLang.getAction(CLang.butDelete, CMiscLang.table);
		if (inCommand == null) {
			if (dataTableActive == null) return;
			Vector<String> auxV = new Vector<String>();
			auxV.add(auxDelRowsSel);
			auxV.add(auxDelTable);
			String[] auxDisabled = null;
			if (dataTableActive.getSelectedRow() < 0) {
				auxDisabled = new String[] {auxDelRowsSel};
			}
			popDelete.show(butDelete, this, auxV, 100, null, auxDisabled);
			return;
		}
		if (inCommand.equals( auxDelRowsSel )) {
			int[] auxDeleteRows = dataTableActive.getSelectedRows();
			CTableModel auxModel = (CTermTableModel)dataTableActive.getModel();
			int auxNewSelec = CTableUtil.doDeleteRows(auxModel, auxDeleteRows);
			if (auxNewSelec >= 0) dataTableActive.setRowSelectionInterval(auxNewSelec, auxNewSelec);
		} else if (inCommand.equals( auxDelTable )) {
			removeTable(dataTableActive);
		}
	}
	
	/**
	 * The target is the given table, else the active one, else the last one. It is removed at the
	 * same index from both the list and the tabs, and stateChanged is called directly so the
	 * listeners and buttons follow the new selection.
	 */
	private void removeTable(CTable inTable) {
		CTable auxTable = inTable;
		if (inTable == null) {
			if (dataTableActive != null) auxTable = dataTableActive;
			else {
				if (dataTables.size() <= 0) {
					return;
				}
				auxTable = dataTables.get(dataTables.size()-1);
			}
		}
		int auxIndex = dataTables.indexOf(auxTable);
		dataTables.remove(auxIndex);
		panTabla.removeTabAt(auxIndex);
		stateChanged(new ChangeEvent(panTabla));
	}


	/**
	 * A negative index means the active table's model, which is null when no tab is selected;
	 * otherwise it is the model of table inIndex.
	 */
	private CTermTableModel getModel(int inIndex) {
		if (inIndex < 0) {
			return dataTableActive == null ? null : (CTermTableModel)dataTableActive.getModel();
		} else {
			CTable auxTable = dataTables.get(inIndex);
			return (CTermTableModel)auxTable.getModel();
		}
	}

	/**
	 * The event's list and structure flag are not used. The variables are always rebuilt from all
	 * held lists in Stud, Prof, Enun, Preg order, and each model receives the same merged list
	 * together with the changed variable and its old name.
	 */
	public void actionCVariableList(CVariableList inVbleList, boolean inChangeStructure, CVariable inVble, String inOldName) {
		ArrayList<CVariable> auxArray = new ArrayList<CVariable>(); 
		if (dataVarsStud != null) auxArray.addAll(dataVarsStud.getVariables());
		if (dataVarsProf != null) auxArray.addAll(dataVarsProf.getVariables());
		if (dataVarsEnun != null) auxArray.addAll(dataVarsEnun.getVariables());
		if (dataVarsPreg != null) auxArray.addAll(dataVarsPreg.getVariables());
		for (int i=dataTables.size()-1; i>=0; i--) {
			CTermTableModel auxModel = getModel(i);
			auxModel.actionCVariableList(auxArray, inVble, inOldName);
		}
	}

	
	public void stateChanged(ChangeEvent inEvent) {
		// Ignores change events from other components, such as the split panes.
		if (inEvent.getSource() != panTabla) return;
		if (dataTableActive != null) {
			dataTableActive.getModel().removeTableModelListener(this);
			dataTableActive.getSelectionModel().removeListSelectionListener(this);
		}
		int auxNumSelected = panTabla.getSelectedIndex();
		dataTableActive = (auxNumSelected < 0 ? null : dataTables.get(auxNumSelected));
		if (dataTableActive == null) {
			butDelete.setEnabled(false);
			butSave.setEnabled(false);
			chkGrafLines.setEnabled(false);
			chkGrafAuto.setEnabled(false);
			
			// With no table, the empty event clears the selectors and hands null to both graphs.
			tableChanged(tempEventEmpty);
			
		} else {
			butDelete.setEnabled(true);
			butSave.setEnabled(true);
			chkGrafLines.setEnabled(true);
			chkGrafAuto.setEnabled(true);
			
			dataTableActive.getModel().addTableModelListener(this);
			dataTableActive.getSelectionModel().addListSelectionListener(this);

			((CTermTableModel)dataTableActive.getModel()).fireTableStructureChanged();
		}
		doUpdateEnableMoveUpDown();
	}

	/**
	 * Events with first row -1, from structure changes or the empty event, reset the checked
	 * selector entries to the active model's columns. Every event refreshes the available names
	 * and rebinds both graphs to the active table.
	 */
	public void tableChanged(TableModelEvent inEvent) {
		if (inEvent.getFirstRow() == -1) {
			ArrayList<String> auxSelected = (dataTableActive == null ? tempArrayEmpty : this.getModel(-1).getColumnNames());
			panSelEst.setCalculatorSelection(auxSelected);
			panSelProc.setCalculatorSelection(auxSelected);
			panSelCiclo.setCalculatorSelection(auxSelected);
			panSelVars.setCalculatorSelection(auxSelected);
		}

		CTermTableModel auxModel = this.getModel(-1);
		ArrayList<String> auxAllNames = (auxModel == null ? new ArrayList<String>() : auxModel.getDataNames());
		panSelEst.setCalcSelectorNames(auxAllNames);
		panSelProc.setCalcSelectorNames(auxAllNames);
		panSelCiclo.setCalcSelectorNames(auxAllNames);
		
		panGraf1.setTable(dataTableActive);
		panGraf2.setTable(dataTableActive);
	}
	
	public void valueChanged(ListSelectionEvent inEvent) {
		// Only the final selection of a drag is handled, so buttons and graphs do not update on
		// every intermediate step.
		if (inEvent.getValueIsAdjusting()) return;
		doUpdateEnableMoveUpDown();
		panGraf1.valueChanged(inEvent);
		panGraf2.valueChanged(inEvent);
	}

	private void doUpdateEnableMoveUpDown() {
		boolean auxB = (dataTableActive == null ? false : (dataTableActive.getSelectedRow() >= 0));
		butMoveUp.setEnabled(auxB);
		butMoveDown.setEnabled(auxB);
	}

	public void actionPerformed(ActionEvent e) {
		Object auxWho = e.getSource();
		if (auxWho == butIntro) {
			doIntroData(null);
		} else if (auxWho == popIntro) {
			doIntroData(e.getActionCommand());
			
		} else if ((auxWho == butMoveUp) || (auxWho == butMoveDown)) {
			if (dataTableActive != null)
				dataTableActive.doMoveRowsSelected(auxWho == butMoveUp);
		} else if (auxWho == butDelete) {
			doDeleteData(null);
		} else if (auxWho == popDelete) {
			doDeleteData(e.getActionCommand());
		} else if (auxWho == butSave) {
			// The save button always writes tab-separated text; the CSV path is not reached from
			// here.
			doSaveAsText(false);
		} else if (auxWho == butInfo) {
			String auxStr = CMiscLang.getXY(CMiscLang.tableInfoAdd, CMiscLang.butAdd, true) + "\n" +
					CMiscLang.tableInfoShow + "\n" + CMiscLang.tableInfoSort;
			COptionPane.showInfo(this, auxStr);

		} else if (auxWho == chkGrafLines) { 
			panGraf1.repaint();
			panGraf2.repaint();

		} else if (auxWho == chkGrafAuto) {
			// Turning auto ranges on re-runs the tab-change handling for the current tab, which
			// refires its structure change and resets the graphs; turning it off does nothing
			// here.
			if (chkGrafAuto.isSelected()) {
				stateChanged(	new ChangeEvent(panTabla));
			}
		}
	}


	/**
	 * Checking a selector entry adds a column to the active model and unchecking removes it by
	 * name; with no active table nothing happens.
	 */
	public void actionCCalculatorSelector(boolean inIsSelected, String inName, int inCode, CVariable inVar) {
		CTermTableModel auxModel = this.getModel(-1);
		if (auxModel == null) return;
		if (inIsSelected) {
			auxModel.addColumn(inName, inCode, inVar);
		} else {
			auxModel.removeColumn(inName);
		}
	}
	
	
	/**
	 * After the view relabels its tabs, each title is copied back into the scroll pane name, which
	 * createNewTable uses as the title source.
	 */
	public void setLanguage() {
		super.setLanguage();
		for (int i=panTabla.getTabCount()-1; i>=0; i--) {
			dataTables.get(i).getScroll().setName(panTabla.getTitleAt(i));
		}
	}
	
	
	/**
	 * All cycles become one row, built with the merged variables. If there is no active table, or
	 * its model rejects the row with a negative index, a new table is created and the row is added
	 * there, without selecting it.
	 */
	public void addData(ArrayList<CCiclo> inCiclos, CUds inUds) {
		if (inCiclos == null) return;
		ArrayList<CVariable> auxArray = new ArrayList<CVariable>(); 
		if (dataVarsStud != null) auxArray.addAll(dataVarsStud.getVariables());
		if (dataVarsProf != null) auxArray.addAll(dataVarsProf.getVariables());
		if (dataVarsEnun != null) auxArray.addAll(dataVarsEnun.getVariables());
		if (dataVarsPreg != null) auxArray.addAll(dataVarsPreg.getVariables());
		CCiclo[] auxCiclos = new CCiclo[inCiclos.size()];
		for (int i=inCiclos.size()-1; i>=0; i--) auxCiclos[i] = (CCiclo)inCiclos.get(i);
		CTermTableRow auxNewRow = new CTermTableRow(auxCiclos, auxArray);
		int auxNewSelec = -1;
		if (dataTableActive != null) auxNewSelec = this.getModel(-1).addRow(auxNewRow, inUds, true);
		if (auxNewSelec < 0) {
			CTermTableModel auxModel = new CTermTableModel();
			this.createNewTable(auxModel);
			auxNewSelec = auxModel.addRow(auxNewRow, inUds, true);
			return;
		}
		dataTableActive.setRowSelectionInterval(auxNewSelec, auxNewSelec);
	}

	/**
	 * Also true when there are no tables at all.
	 */
	public boolean isEmpty() {
		for (int i=dataTables.size()-1; i>=0; i--) {
			if (dataTables.get(i).getRowCount() > 0) return false;
		}
		return true;
	}


	public boolean getCTermTableGraphLines() {
		return chkGrafLines.isSelected();
	}

	public boolean getCTermTableGraphIsRangosAuto() {
		return chkGrafAuto.isSelected();
	}

	
	public CTermTableData getDataTermTable(CTermTableData inData) {
		CTermTableData auxTableData = (inData == null ? new CTermTableData() : inData);
		auxTableData.setData(panTabla.getSelectedIndex(), dataTables, chkGrafLines.isSelected(),
				chkGrafAuto.isSelected(), panGraf1, panGraf2);
		return auxTableData;
	}

	/**
	 * Clears everything, then recreates the tables in saved order; each createNewTable selects its
	 * tab, so the last table stays selected unless the saved index is within range.
	 */
	public void setDataTermTable(CTermTableData inData) {
		this.initNewDoc();
		int auxNumModels = inData.getNumModels();
		for (int i=0; i<auxNumModels; i++) {
			this.createNewTable(inData.getModel(i));
		}
		chkGrafLines.setSelected(inData.getDataGraphLines());
		chkGrafAuto.setSelected(inData.getDataGraphAutoRangos());
		panGraf1.setCTermTableGraphData(inData.getDataGraph1());
		panGraf2.setCTermTableGraphData(inData.getDataGraph2());
		int auxSelected = inData.getNumModelSelected();
		if ((auxSelected >= 0) && (auxSelected < panTabla.getTabCount())) 
			panTabla.setSelectedIndex(auxSelected);
	}

}
