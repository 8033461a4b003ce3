/*
 * Shows a CVariableList as an editable Swing table: each row is a variable, model columns 0–8 hold
 * fixed per-variable fields, and any further columns hold its values. Setting a list registers
 * this panel as its listener and gives the list's refresher the step and calculator getters. List
 * changes then fire structure or cell events on the model. tableChanged either rebuilds the
 * columns through initColumns or just repaints. Header buttons and a popup menu go through
 * actionPerformed to edit, delete and move rows, and the edit dialog's result is copied back into
 * the list.
 */
package obrovik;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import obrovik.calculator.CCalculatorUtil;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDebugUtil;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CWindow;
import ralvofen.image.CImageFiles;
import ralvofen.menu.CMenuItem;
import ralvofen.menu.CMenuUtil;
import ralvofen.table.CTableCellImageRenderer;
import ralvofen.table.CTableCellRenderer;
import ralvofen.table.CTableUtilPopup;
import ralvofen.util.CEvents;
import ralvofen.util.CUtil;

public class CVariableTable extends CVariableTableView implements ActionListener, ListSelectionListener,
		TableModelListener, CVariableList.CVariableListListener, CCalculatorUtil.CCalculatorManager,
		CTableCellRenderer.CTableCellBackgroundGetter, CTableCellImageRenderer.CTableCellImageGetter {
	static { CUtil.setInitText(CLang.vbles); }
	/**
	 * Model column indexes; initColumns matches on them before any column is removed, while view
	 * and model indexes still coincide.
	 */
	public static final int	  COLUMN_ORDER	  = 0;
	public static final int	  COLUMN_SHOW	  = 1;
	public static final int	  COLUMN_FIXED	  = 2;
	public static final int	  COLUMN_NAME	  = 3;
	public static final int	  COLUMN_ECUAC	  = 4;
	public static final int	  COLUMN_TOLER	  = 5;
	public static final int	  COLUMN_SCREEN	  = 6;
	public static final int	  COLUMN_UNITS	  = 7;
	public static final int	  COLUMN_TIPOVAR  = 8;
	/**
	 * Count of columns before the value columns; model columns from this index on hold the
	 * per-variant values.
	 */
	public static final int	  NUMCOLS_SINVALORES = 9;

	//
	private	CVariableList            dataListenerVbles;	// Lista de datos a quien dar avisos.
	/**
	 * The table's model, kept typed as CVariableModel for its fire, row and cell-error methods.
	 */
	private CVariableModel	dataModel;
	private JComboBox<String>		cbxEditorColPantalla = new JComboBox<>();
	private JComboBox<String>		cbxEditorColTipoVar = new JComboBox<>();
	/**
	 * When false, initColumns removes the value columns after the first one.
	 */
	private boolean         dataShowAllVariantes = true;
	/**
	 * Kept so they can be passed to any list set later, not only the current one.
	 */
	private CEvents.CStepManager			stepGetter;
	private CCalculatorUtil.CCalculatorManager[]	calcManagers;

	//
	private	CTableCellRenderer		renderTextLeft = new CTableCellRenderer(JLabel.LEFT, true, this);
	/**
	 * Shared by several columns; like the other text renderers, it takes cell backgrounds from
	 * getTableCellBackgroundColor through this.
	 */
	private CTableCellRenderer		renderTextCenter = new CTableCellRenderer(JLabel.CENTER, true, this);
	private	CTableCellRenderer		renderTextRight = new CTableCellRenderer(JLabel.RIGHT, true, this);

	
	//********************************************************************************
	// INIT
	//********************************************************************************

	// Crea la tabla dentro de una ventana.
	public static CVariableTable createWin(Component inOwner, CVariableList inVariables) {
		// The panel is named and filled before being wrapped, so the window is built around an
		// already configured table.
		CVariableTable auxPane = new CVariableTable();
		auxPane.setName(inVariables.getTipoDescription(true));
		auxPane.setDataVariableList(inVariables);
		CWindow auxWin = CWindow.createWin(inOwner, auxPane, null, 1, false);
		auxWin.doSetPersianable(true);
		return auxPane;
	}

	public CVariableTable() {
		super();
		dataModel = (CVariableModel)panTable.getModel();
		dataModel.addTableModelListener(this);
		panTable.getSelectionModel().addListSelectionListener(this);
		// Columns come only from initColumns; otherwise structure events would recreate every
		// model column and undo the removals it makes per list type.
		panTable.setAutoCreateColumnsFromModel(false);
        CTableCellRenderer auxRend = new CTableCellRenderer(JLabel.RIGHT, true, this);
		panTable.setDefaultRenderer(Object.class, auxRend);
		setLanguage();
		setNumStepsAvailable(false, 1);
		// Runs with no list: setLanguage fires a structure change, tableChanged disables the panel
		// and initColumns empties the column model.
		setDataVariableList(null);
	}


	//********************************************************************************
	// GET SET
	//********************************************************************************

	// getVariableList().
	public CVariableList getVariableList() {
		return dataListenerVbles;
	}


	// setCalcManagers ().
	public void setCalcManagers(CEvents.CStepManager inStepGetter, CCalculatorUtil.CCalculatorManager[] inCalcManagers) {
		// Stored even with no list, so that setDataVariableList can pass them on later.
		stepGetter = inStepGetter;
		calcManagers = inCalcManagers;
		if (dataListenerVbles != null) {
			dataListenerVbles.getRefresher().setGetters(stepGetter, calcManagers);
		}
	}

	// 
	public void setDataVariableList(CVariableList inVariables) {
		// Rellenar variables.
		if (dataListenerVbles != null) {
			// The old list is detached and its refresher's getters cleared, so it stops notifying
			// this table or using its managers.
			dataListenerVbles.removeCVariableListListener(this);
			dataListenerVbles.getRefresher().setGetters(null, null);
		}
		dataListenerVbles = inVariables;
		if (dataListenerVbles != null) {
			dataListenerVbles.addCVariableListListener(this);
			dataListenerVbles.getRefresher().setGetters(stepGetter, calcManagers);
		}
		// setLanguage fires a structure change, which rebuilds the columns for the new list.
		setLanguage();		// Para actualizar la tabla.
	}

	
	//********************************************************************************
	// COLUMNAS
	//********************************************************************************

	// initColumns ().
	private void initColumns() {
		// With no list, all view columns are removed, leaving an empty table.
		if (dataListenerVbles == null) {
			TableColumnModel auxColModel = panTable.getColumnModel();
			while (auxColModel.getColumnCount() > 0)
				auxColModel.removeColumn(auxColModel.getColumn(0));
			return;
		}

		// Recreates every model column, so removals from a previous call are undone before the
		// current rules are applied again.
		panTable.createDefaultColumnsFromModel();
		TableColumnModel auxColModel = panTable.getColumnModel();

		// Asignar un renderer a cada columna; las columnas de valores usan el renderer de
		// texto si la lista es multivariante y, si no, el de icono.
		for (int i=auxColModel.getColumnCount()-1; i>=0; i--) {
			// Right after recreation, view index equals model index, so model constants can be
			// used; renderers must be set before any removal shifts the indexes.
			switch (i) {
				case COLUMN_ORDER:
					panTable.addColumnRenderer(COLUMN_ORDER, JLabel.RIGHT, true, 20);
					break;
				case COLUMN_SHOW:
				case COLUMN_FIXED:
					break;
				case COLUMN_NAME:
				case COLUMN_ECUAC:
					auxColModel.getColumn(i).setCellRenderer(renderTextLeft);
					break;
				case COLUMN_TOLER:
				case COLUMN_UNITS:
				case COLUMN_TIPOVAR:
					auxColModel.getColumn(i).setCellRenderer(renderTextRight);
					break;
				case COLUMN_SCREEN:
					auxColModel.getColumn(i).setCellRenderer(renderTextCenter);
					break;

				// Value columns; single-variant lists show the lock icon from getTableCellIcon
				// instead of text.
				default:
					auxColModel.getColumn(i).setCellRenderer(dataListenerVbles.isMultiVariante() ?
							renderTextRight : new CTableCellImageRenderer(this, true));
					break;
			}
		}
		// Editors are attached by index for the same reason, before the screen column may be
		// removed.
		auxColModel.getColumn(COLUMN_SCREEN).setCellEditor(new DefaultCellEditor(cbxEditorColPantalla));
		auxColModel.getColumn(COLUMN_TIPOVAR).setCellEditor(new DefaultCellEditor(cbxEditorColTipoVar));

		// Quitar la columna de pantalla si no hay varios pasos.
		TableModel auxTM = panTable.getModel();
		// Removal is by header name, so it relies on column names being distinct.
		if (!dataListenerVbles.getRefresher().isMultiStepAvailable())
			panTable.removeColumn(panTable.getColumn(auxTM.getColumnName(COLUMN_SCREEN)));
		// View indexes 0–2 still match model 0–2 here, because so far only column 6 may have been
		// removed.
		panTable.setColumnFixedWidth(COLUMN_ORDER, 10+10);
		panTable.setColumnFixedWidth(COLUMN_SHOW, 10 + CAwtUtil.getWidth(panTable, CMiscLang.butShow));
		panTable.setColumnFixedWidth(COLUMN_FIXED, 10 + CAwtUtil.getWidth(panTable, CMiscLang.butFijar));

		// Según tipo de lista.
		switch (dataListenerVbles.getTipoList()) {
			// Type 1 keeps the show column only if the application shows variables; types 2 and 3
			// hide show and tolerance, type 4 hides show, and other types keep all columns.
			case 1:
				panTable.removeColumn(panTable.getColumn(auxTM.getColumnName(COLUMN_TOLER)));
				panTable.removeColumn(panTable.getColumn(auxTM.getColumnName(COLUMN_TIPOVAR)));
				if (!CUtil.getApp().isShowVariables())
					panTable.removeColumn(panTable.getColumn(auxTM.getColumnName(COLUMN_SHOW)));
				break;
			case 2:
			case 3:
				panTable.removeColumn(panTable.getColumn(auxTM.getColumnName(COLUMN_SHOW)));
				panTable.removeColumn(panTable.getColumn(auxTM.getColumnName(COLUMN_TOLER)));
				break;
			case 4:
				panTable.removeColumn(panTable.getColumn(auxTM.getColumnName(COLUMN_SHOW)));
				break;
		}
		if (!dataShowAllVariantes) {
			// Walks from the last model column down to index 10, so the first value column, index
			// 9, stays visible.
			for (int i=auxTM.getColumnCount()-1; i>NUMCOLS_SINVALORES; i--)
				panTable.removeColumn(panTable.getColumn(auxTM.getColumnName(i)));
		}
	}

	
	// Mostrar columnas para cada valor de la lista.
	public void setShowAllVariantes(boolean inShowAllVariantes) {
		// Buttons are refreshed before the columns are rebuilt.
		dataShowAllVariantes = inShowAllVariantes;
		valueChanged(null);
		initColumns();
	}


	//********************************************************************************
	// ENTERAR DE CAMBIOS
	//********************************************************************************

	// tableChanged ().
	@Override
	public void tableChanged(TableModelEvent inEvent) {
		// The panel's enabled state follows whether a list is attached.
		super.setEnabled(dataListenerVbles != null);
		valueChanged(null);		// Activar/desactivar botones.
		// fireTableStructureChanged sends first row -1, so structure changes rebuild the columns
		// and cell updates only repaint.
		if (inEvent.getFirstRow() == -1)
			initColumns();					// Configurar renderer de columnas si han cambiado.
		else	panTable.repaint();
		return;
	}


	// Mostrar u ocultar también la ventana que contiene el panel.
	@Override
	public void setVisible(boolean inVisible) {
		super.setVisible(inVisible);
		CWindow.setVisibleCWindow(this, inVisible);
	}
	
	
	//********************************************************************************
	// LANG
	//********************************************************************************

	// setLanguage ().
	public void setLanguage() {
		// Falls back to the generic variables title when no list is set.
		String auxName = dataListenerVbles == null ? CLang.vbles : dataListenerVbles.getTipoDescription(true);
		super.setLanguage(auxName);
		
		// Rebuilt on each call so the type editor follows the current language; type 2 is listed
		// before type 1.
		cbxEditorColTipoVar.removeAllItems();
		cbxEditorColTipoVar.addItem(CVariable.getTipo_str(2));
		cbxEditorColTipoVar.addItem(CVariable.getTipo_str(1));
		// Leads through tableChanged to initColumns, so header names and widths follow the new
		// language.
		dataModel.fireTableStructureChanged();
	}


	//********************************************************************************
	// LISTENERS
	//********************************************************************************

	// 
	@Override
	public void actionPerformed(ActionEvent e) {
		// Ends any cell edit first, so it doesn't land on a row that is then moved or deleted.
		panTable.removeEditor();
		Object auxWho = e.getSource();
		
		// Edit opens the menu; up and down pass the current selection to the shared table popup
		// handler; items of that menu come back through the last branch, where doEditTable matches
		// their action command.
		if (auxWho == butEdit) {
			doEditTable(null);
		}
		else if (auxWho == butDel)
			doDelete();
		else if (auxWho == butUp)
			CTableUtilPopup.doPopup(112005, panTable, panTable.getSelectedRow(), panTable.getSelectedColumn());
		else if (auxWho == butDown)
			CTableUtilPopup.doPopup(112006, panTable, panTable.getSelectedRow(), panTable.getSelectedColumn());
		else if (auxWho == butInfo) {
			COptionPane.showInfo(this, CMiscLang.getXY(CMiscLang.tableInfoNew, butEdit.getText(), true)
					+ "\n" + CMiscLang.tableInfoCells + "\n" + CMiscLang.tableInfoValues);
		}
		else if (auxWho instanceof CMenuItem)
			doEditTable(e.getActionCommand());
	}


	// Actualizar la tabla cuando cambia la lista de variables.
	@Override
	public void actionCVariableList(CVariableList inVbleList, boolean inChangeStructure, CVariable inVble, String inOldName) {
		panTable.removeEditor();
		// Structural changes rebuild the columns via tableChanged; other changes only refresh
		// cells.
		if (inChangeStructure)	dataModel.fireTableStructureChanged();
		else					dataModel.fireTableCellsUpdated();
	}


	// 
	@Override
	public void valueChanged(ListSelectionEvent inEvent) {
		// Called internally with null to force an update; user events are ignored while the
		// selection is still adjusting.
		if (inEvent != null && inEvent.getValueIsAdjusting())	return;
		boolean auxB = (panTable.getSelectedRow() >= 0);
		butDel.setEnabled(auxB);
		butUp.setEnabled(auxB);
		butDown.setEnabled(auxB);
	}


	//********************************************************************************
	// 
	//********************************************************************************

	// doEditTable ().
	private void doEditTable(String inCommand) {
		// Called with null to build and show the menu under the edit button, or with a chosen
		// item's command to run it.
		if (dataListenerVbles == null)	return;
		String auxCellsCopy = CLang.getAction(CLang.butCopy, CMiscLang.tableCells);
        String auxCellsPaste = CLang.getAction(CLang.butPaste, CMiscLang.tableCells);
		panTable.removeEditor();
		
		// Montar menú.
		if (inCommand == null) {
			// New stays enabled on an empty list; select all, copy and paste need at least one
			// row.
			boolean auxExistRows = dataListenerVbles.getNumVars() > 0;
			JPopupMenu auxPop = new JPopupMenu();
			CMenuItem auxMenu = new CMenuItem(this, CMiscLang.butNew + "...", 0);
			auxPop.add(auxMenu);

			auxMenu = new CMenuItem(this, CMiscLang.butSelectAll, 0);
			auxMenu.setEnabled(auxExistRows);
			auxPop.add(auxMenu);
			auxMenu = new CMenuItem(this, auxCellsCopy, 0);
			CMenuUtil.setAccelerator(auxMenu, KeyEvent.VK_C, false);
			auxMenu.setEnabled(auxExistRows);
			auxPop.add(auxMenu);
			auxMenu = new CMenuItem(this, auxCellsPaste, 0);
			CMenuUtil.setAccelerator(auxMenu, KeyEvent.VK_V, false);
			auxMenu.setEnabled(auxExistRows);
			auxPop.add(auxMenu);
			if (auxExistRows) {
				auxPop.addSeparator();
				// One item per variable, labelled with its name plus "...", so choosing it edits
				// that variable.
				for (int i=0; i<dataListenerVbles.getNumVars(); ++i) {
					auxPop.add(new CMenuItem(this, dataListenerVbles.getVariable(i).getNombre() + "...", 0));
				}
			}
			CMenuUtil.showPop(auxPop, butEdit);
			return;
		}

		// Recibir orden.
		if (inCommand.equals("-"))	return;
		// Strips a trailing "..." so commands compare against plain texts, e.g. "speed..." becomes
		// "speed".
		String auxCommand = inCommand.endsWith("...") ? inCommand.substring(0, inCommand.length()-"...".length()) : inCommand;
		if (auxCommand.equals(CMiscLang.butNew))
			doModifyVariable(null, null, true, true);
		else if (auxCommand.equals(CMiscLang.butSelectAll)) { 
				// Selects every row and every visible column.
				panTable.setRowSelectionInterval(0, dataListenerVbles.getNumVars()-1);
				panTable.setColumnSelectionInterval(0, panTable.getColumnCount()-1);
		}
		else if (auxCommand.equals(auxCellsCopy))
			panTable.doCopy(false, true, false, false, false);
		else if (auxCommand.equals(auxCellsPaste))
			panTable.doPaste(auxCellsPaste);
		else {
			// Buscar variable seleccionada por el usuario.
			// Si ya no se encuentra, se avisa del error y no se hace nada.
			CVariable auxVar = null;
			// The first variable with that name wins; if it was renamed or removed after the menu
			// opened, the error is logged and nothing changes.
			for (int i=0; auxVar==null && i<dataListenerVbles.getNumVars(); ++i)
				if (auxCommand.equals(dataListenerVbles.getVariable(i).getNombre()))
					auxVar = dataListenerVbles.getVariable(i);
			if (auxVar == null) {
				CDebugUtil.errorMethod(auxCommand);
				return;
			}
			doModifyVariable(null, auxVar, auxVar==null, true);	
		}
	}


	// Abre la ventana de edición de una variable (o de una nueva si inVar==null o se pide nueva)
	// y guarda el resultado en la lista, seleccionando después la fila de la variable.
	public CVariable doModifyVariable(String inEcuacTitle, CVariable inVar, boolean inIsNewVarSelected,
			boolean inShowWindowOrWarning_IfCreateNewVar) {
		// Returns the saved variable, or null when no list is set or the dialog is cancelled.
		if (dataListenerVbles == null)	return null;
		boolean auxNew = inIsNewVarSelected || inVar==null;
		panTable.removeEditor();

		// Crear dialog.
		CVariable auxVar = auxNew ? dataListenerVbles.getNewVar(false) : inVar;
		// The old name is saved first, to find the row afterwards and to report a rename.
		String auxOldName = auxVar.getNombre();
        CVariablePane auxResultPane = CVariablePane.createWin(this, inEcuacTitle, dataListenerVbles, auxVar,
        		inIsNewVarSelected, panTable.getFont().getSize());
		if (auxResultPane == null)	return null;
		// The dialog can turn an edit into a new variable; a fresh one is then taken, so the
		// original keeps its data.
		auxNew = auxResultPane.isNewVarSelected();
		if (auxNew && auxVar == inVar)
			auxVar = dataListenerVbles.getNewVar(false);
		// New rows go just below the selection; with nothing selected, -1+1 puts the row at 0.
		int auxSeleccion = auxNew ? panTable.getSelectedRow()+1 : dataListenerVbles.getIndexByVarName(auxOldName);

		auxVar.copiar(auxResultPane.getResult());
		if (auxNew) {
			dataListenerVbles.addVariable(auxSeleccion, auxVar);
			// The caller chooses between showing this table and showing a confirmation message for
			// the new variable.
			if (inShowWindowOrWarning_IfCreateNewVar)
				setVisible(true);
			else
				COptionPane.showInfo(this, CMiscLang.getXY(CMiscLang.eqEdit_newVarXXXdone, auxVar.getNombre(), true));
		}
		else if (inVar != null) {
			// Tells the list the variable changed, passing its old name, then fires a
			// non-structural refresh.
			dataListenerVbles.actionCVariable(auxVar, true, auxOldName);
			dataListenerVbles.fireActionCVariableList(false, auxVar, null);
		}
		// Selects the saved row on the name column.
		panTable.changeSelection(auxSeleccion, COLUMN_NAME, false, false);
		return auxVar;
	}


	// doDelete ().
	private void doDelete() {
		if (dataListenerVbles == null)	return;
		int auxRow = panTable.getSelectedRow();
		if (auxRow < 0)	return;
		panTable.removeEditor();

		// Confirmar.
		String auxName = panTable.getModel().getValueAt(auxRow, COLUMN_NAME).toString();
		// The name for the confirmation text is read from the model.
		int auxRes = COptionPane.showConfirm(this, CMiscLang.getXY(CMiscLang.butDeleteAsk, auxName, true), 0);
		// Any answer other than 0 cancels.
		if (auxRes != 0)	return;

		// Borrarla.
		dataListenerVbles.removeVariable(auxRow, true);
		// Deleting the last row moves the selection up one; e.g. with rows 0–4, deleting row 4
		// selects row 3.
		if (auxRow >= dataModel.getRowCount())	auxRow--;
		panTable.changeSelection(auxRow, COLUMN_NAME, false, false);
	}


	//********************************************************************************
	// LANG GRAPHIC
	//********************************************************************************

	// setFont ().
	public void setFontSize(int inFontSize) {
		// A requested size of 12 is shown as 11, and sizes below 6 are raised to 6.
		int auxSize = inFontSize == 12 ? 11 : inFontSize;
		if (auxSize < 6)	auxSize = 6;
		super.setFont(getFont().deriveFont((float)auxSize));
		
		Font auxFont = panTable.getFont();
		// Keeps the row padding: e.g. row height 16 with font 12 gives margin 4, and a new size of
		// 11 yields height 15.
		int auxMargin = panTable.getRowHeight() - auxFont.getSize();
		if (auxMargin < 0) auxMargin=0;			// En altitud de celda se añadirá al tamaño de la letra el margen original.
		panTable.setFont(auxFont.deriveFont((float)auxSize));
		panTable.setRowHeight(auxMargin+auxSize);
}


	//********************************************************************************
	// CALLBACKS
	//********************************************************************************

	// Si cambian el máximo de pantallas.
	public void setNumStepsAvailable(boolean inAvailableCurrent, int inNumSteps) {
		if (cbxEditorColPantalla == null)	return;
		panTable.removeEditor();
		// Refills the screen combo with the steps currently available.
		CCalculatorUtil.setItemsOfScreensCombo(cbxEditorColPantalla, inAvailableCurrent, inNumSteps);
	}


	// Poner referencias para busca/copia de selectores de objetos.
	@Override
	public void getCalculatorManagers(ArrayList<CCalculatorUtil.CCalculatorGetter> inGetters,
			ArrayList<CCalculatorUtil.CCalculatorSelector> inSelectors) {
		// Expects a list to be set; each call with a selector list creates a new selector pane
		// bound to it.
		if (inSelectors != null)
		{
			CVariableSelectorPane auxSelVar = new CVariableSelectorPane();
			auxSelVar.setDataVariables(dataListenerVbles.getTipoList(), dataListenerVbles);
			inSelectors.add(auxSelVar);
		}
	    if (inGetters != null)
	    	inGetters.add(dataListenerVbles);
	}


	// getTableCellIcon ().
	@Override
	public ImageIcon getTableCellIcon(int inRow, int inCol) {
		// Multi-variant lists render values as text, so no icon; otherwise fixed variables show a
		// closed lock.
		if (dataListenerVbles.isMultiVariante())	return null;
		return ((CVariable)dataModel.getRows().get(inRow)).isFixed() ? CImageFiles.lock_close : null;
	}

	
	// getTableCellBackgroundColor ().
	@Override
	public Color getTableCellBackgroundColor(int inRow, int inColumn) {
		// An empty error string means a valid cell with the default background; any other value
		// paints the error color.
		return "".equals(dataModel.getCellError(inRow, inColumn)) ? null : CTableCellRenderer.COLOR_ERROR;
	}

	
} // Fin de clase.
