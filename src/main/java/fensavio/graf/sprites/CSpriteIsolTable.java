/*
 * Shows a titled panel with an editable table of isolines, one process per row with type, value
 * and units columns, plus buttons that insert and delete rows. The rows are loaded from the
 * listener's getIsolineasCopy and edited in the model. Only on apply are they handed back through
 * setIsolineas and a fresh list reloaded; both steps sit in one undoable edit when the listener is
 * StateEditable. createWin puts the panel in a window whose apply and close actions arrive in
 * actionCWindow, and the row selection decides whether delete is enabled.
 */
package fensavio.graf.sprites;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.undo.StateEditable;

import dalralia.CProc;
import dalralia.CProcUtil;
import dalralia.CSust;
import dalralia.uds.CUds;

import fensavio.lang.CTgrafLang;

import tgui.lang.CMiscLang;
import tgui.util.CDouble;

import ralvofen.awt.COptionPane;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.table.CTable;
import ralvofen.table.CTableCellRenderer;
import ralvofen.table.CTableModel;
import ralvofen.text.CLabel;
import ralvofen.util.CUndoManager;

public class CSpriteIsolTable extends CTitledPane implements ActionListener, CWindow.CWindowActionListener, ListSelectionListener {
	
	/**
	 * The table's data partner: getIsolineasCopy supplies the rows, setIsolineas receives the
	 * edited list on apply, and getUds gives the units shown in the units column.
	 */
	public interface CSpriteIsolTableListener {
		public void setIsolineas(ArrayList<CProc> inIsolineas);
		public ArrayList<CProc> getIsolineasCopy();
		public CUds getUds();
	}
 	
	/**
	 * Holds the rows and the units used to display them. New rows and type changes use the shared
	 * auxiliary substance, not one taken from the rows.
	 */
	private class CIsolTableModel extends CTableModel {

		private ArrayList<CProc>  dataProc;
		private CUds                   dataUds;
		CSust 					sustAuxiliar;
		
		public CIsolTableModel(){
			super(true);
			
			dataProc = new ArrayList<CProc>();
			dataUds = new CUds();
			sustAuxiliar = CSust.sustAuxiliar;
		}

		@Override 
		protected void doFinishCreateColumns(CTable inTable) {}
		
		@Override
		protected String  getToolTipTable(int inRow, int inCol) {
			return null;
		}
		
		public void setUnidades(CUds inUds) {
			// Unchanged units return early. Otherwise the values are copied into the model's own
			// CUds, not kept by reference, and every row is redrawn.
			if (dataUds.isSameUds(inUds)) return;

			dataUds.copiar(inUds);
			
			fireTableRowsUpdated(0, getRowCount()-1);
		}

		public void setDataProc(ArrayList<CProc> inData) {
			// A null list becomes an empty one. Any other list is kept and edited in place.
			dataProc = inData == null ? new ArrayList<CProc>(1) : inData;
			fireTableDataChanged();
		}
		
		public ArrayList<CProc>  getDataProc() {
			return dataProc;
		}

		
		/** True si no se ha podido insertar; copia la fila anterior o crea una isobara por defecto */
		public boolean setDataNew(int inRow) {
			// Valid positions run from 0 to size, where size appends after the last row. At
			// position 0, get(-1) throws, so the top row is always the default process of type 1
			// with value 0.0.
			if (inRow < 0 || inRow > dataProc.size()) return true;
			
			CProc auxProc;
			try {
				auxProc = new CProc(dataProc.get(inRow - 1));
			} catch (Exception exc) {
				auxProc = CProcUtil.createCProcSimple(1, 0.0, sustAuxiliar, dataUds);
			}
			
			dataProc.add(inRow, auxProc);
			fireTableRowsInserted(inRow, inRow);
			
			return false;
		}
		
		/** True si no se ha podido borrar por algun motivo; o sea mostrar algun mensaje el llamador */
		public boolean setDataDelete(int inRow) {
			// Valid positions run from 0 to size minus 1. The -1 that no selection produces
			// returns true, and the caller stops.
			if (inRow < 0 || inRow >= dataProc.size()) return true;
			
			dataProc.remove(inRow);
			fireTableRowsDeleted(inRow, inRow);
			fireTableDataChanged();
			
			return false;
		}

		//---------------------
		//---------------------
		//---------------------
		
		@Override
		public String getColumnName(int inCol, boolean inDescription) {
			switch (inCol) {
				case COLUMNA_TIPO: return CTgrafLang.tipo;
				case COLUMNA_VALOR: return CTgrafLang.valor;
				case COLUMNA_UDS: return CTgrafLang.units;
				default: return null;
			}
		}
		
		public int 	getColumnCount()             { return 3; }
		public ArrayList<CProc> getRows()  { return dataProc; }

		//---------------------
		//---------------------
		//---------------------
		
		public boolean isCellEditable(int inRow, int inCol) {
			// The units column is read-only because its text comes from the units and the row's
			// property type.
			if (inCol == COLUMNA_TIPO || inCol == COLUMNA_VALOR) return true;
			else                                                   return false;
		}

		
		public Object getValueAt(int inRow, int inCol) {
			if (inRow < 0 || inRow >= getRowCount()) return null;
			else {
				CProc auxProc = dataProc.get(inRow);
				
				switch (inCol) {
					// Values are returned as strings. The type text must be one that
					// CProcUtil.getTipoProc can turn back into a type, because setValueAt parses
					// the editor's choice that way.
					case COLUMNA_TIPO: return CProcUtil.getStringProc(auxProc.getTipo());
					case COLUMNA_VALOR: return CDouble.toString(auxProc.getValorProc());
					case COLUMNA_UDS: return dataUds.getStrProp(auxProc.getTipoProp());
					default: return null;
				}
			}
		}
		
		
		public void setValueAt(Object inValue, int inRow, int inCol) {
			if (inValue == null || inRow < 0 || inRow >= dataProc.size()) return;
			
			CProc auxProc = dataProc.get(inRow);
			double auxD;
			int auxI;
			
			switch (inCol) {
				// Changing the type keeps the number. For example, a row of value 100 keeps 100
				// after its type changes, because the old value is read before setTipo and
				// refilled after it.
				case COLUMNA_TIPO:  
					auxI = CProcUtil.getTipoProc(inValue.toString());
					auxD = auxProc.getValorProc();
					auxProc.setTipo(auxI, sustAuxiliar, dataUds);
					auxProc.fillValores(auxD);
					fireTableRowsUpdated(inRow, inRow);
					break;
				// Text that parses to NaN leaves the row unchanged, with no message.
				case COLUMNA_VALOR:	auxD = CDouble.valueDoubleOf(inValue.toString(), true); 
									if (!Double.isNaN(auxD)) {
										auxProc.fillValores(auxD);
										fireTableCellUpdated(inRow, inCol);
									} 
									break;
				default: COptionPane.showInfo(CTgrafLang.errorNumero); 
			}
			
			
		}
	}

	
	/**
	 * Column indexes shared by the model and by the column setup in initIsolTable.
	 */
	private final int COLUMNA_TIPO  = 0;
	private final int COLUMNA_VALOR = 1;
	private final int COLUMNA_UDS   = 2;

	private CSpriteIsolTableListener listener;
	private  CIsolTableModel    modelTable;
	private  CLabel                labInfo;
	private  CTable             panTable;
	private  CButton              butNew;
	private  CButton              butDel;
	
	
	public CSpriteIsolTable(CSpriteIsolTableListener inList) {
		super(CTgrafLang.genIsol);
		
		modelTable = new CIsolTableModel();
		labInfo = new CLabel(CImageFiles.menu_info);

		panTable = new CTable(modelTable, new Dimension(240, 120), JTable.AUTO_RESIZE_OFF);
		butNew = new CButton(this);
		butDel = new CButton(this);

		
		// Runs after the model, table and buttons exist, because it wires the model into the table
		// and the listener's rows into the model. setLanguage runs last and fills the button
		// texts.
		initIsolTable(inList);
		initLayout();
		setLanguage();
	}
	

	private void initLayout() {


		setLayout(new BorderLayout(5, 5));
		
		     add(labInfo, BorderLayout.NORTH);
		     add(panTable.getScroll(), BorderLayout.CENTER);
			         
		JPanel auxPan;         
				auxPan = new JPanel(new FlowLayout(FlowLayout.CENTER));
			add(auxPan, BorderLayout.SOUTH);


				JPanel auxPan2;
					auxPan2 = new JPanel(new GridLayout(1, 3, 5, 5));
				auxPan.add(auxPan2);
				
					auxPan2.add(butNew);
					auxPan2.add(butDel);
				 
	}
	
	

	private void initIsolTable(CSpriteIsolTableListener inList) {
		listener = inList;
		
		// Units are set before the rows so the first drawing already uses the listener's units.
		modelTable.setUnidades(inList.getUds());
		
		if (listener != null) {
			ArrayList<CProc> auxV = listener.getIsolineasCopy();
			modelTable.setDataProc(auxV);
		}
		
		
		panTable.setModel(modelTable);

		panTable.getSelectionModel().addListSelectionListener(this);
		
		CTableCellRenderer auxRender;
		auxRender = new CTableCellRenderer();
		auxRender.setHorizontalAlignment(SwingConstants.CENTER);
		TableColumn auxColumn;
		auxColumn = panTable.getColumnModel().getColumn(COLUMNA_VALOR);
		auxColumn.setCellRenderer(auxRender);
		
		// The type editor offers six choices. Each must be text that CProcUtil.getTipoProc
		// recognises, or choosing it in the table cannot set a type.
		String[] auxTipos = new String[6];
		auxTipos[0] = CTgrafLang.procIsob;
		auxTipos[1] = CTgrafLang.procIsot;
		auxTipos[2] = CTgrafLang.procIsoc;
		auxTipos[3] = CTgrafLang.procAdiab;
		auxTipos[4] = CTgrafLang.procIsoH;
		auxTipos[5] = CTgrafLang.procIsoX;
		JComboBox<String> auxComboTipos = new JComboBox<String>(auxTipos);
		auxColumn = panTable.getColumnModel().getColumn(COLUMNA_TIPO);
		auxColumn.setCellEditor(new DefaultCellEditor(auxComboTipos));
		
		// Called once with no event to set the starting button states. With nothing selected,
		// delete starts disabled.
		valueChanged(null);
		
	}
	
	public void setData(ArrayList<CProc> inProps) {
		modelTable.setDataProc(inProps);
	}
	
	public ArrayList<CProc> getData() {
		return modelTable.getDataProc();
	}


	public void setUnidades(CUds inUds) {
		modelTable.setUnidades(inUds);
	}
	
	
	
	public void setLanguage() {
		setName(CTgrafLang.genIsol);

		labInfo.setTextStr(CMiscLang.tableInfoCells);
		
		
		butNew.setText(CTgrafLang.butNew);
		butDel.setText(CTgrafLang.butDelete);
	}
	

	public static void createWin(Component inOwner, CSpriteIsolTableListener inListener) {
		CSpriteIsolTable auxPan = new CSpriteIsolTable(inListener);
		CWindow.createWin(inOwner, auxPan, auxPan, 6, true); 
	}


	@Override
	public void actionCWindow(boolean inApply, boolean inClose) {
		// Apply sends the edited list and then reloads the table from getIsolineasCopy, so the
		// table stops holding the list just handed over. Close is checked separately, so
		// apply-and-close does both, apply first.
		if (inApply && listener != null) {
			boolean auxIsUndoable = listener instanceof StateEditable;
			if (auxIsUndoable) CUndoManager.startNewStateEdit((StateEditable) listener, this, 2);
				listener.setIsolineas(getData());
				setData(listener.getIsolineasCopy());
			if (auxIsUndoable) CUndoManager.ready2end((StateEditable) listener, this, 2);
		}
		
		if (inClose) CWindow.disposeIfMainPane(this);
		
	}
	
	
	//---------------------------------------------
	//---------------------------------------------
	//---------------------------------------------

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// The info label is enabled only when rows exist, and delete only when a row is selected.
		labInfo.setEnabled(panTable.getRowCount() > 0);
		
		butDel.setEnabled(panTable.getSelectedRow() >= 0);
	}
	

	@Override
	public void actionPerformed(ActionEvent e) {
		Object who = e.getSource();

		if (who == butNew) {
			// Discards any cell edit in progress before the row indexes shift.
			panTable.removeEditor();
			// The new row goes just after the selection. Row 2 selected inserts at 3, and no
			// selection (-1) inserts at the top.
			int auxNewRow = panTable.getSelectedRow();
			auxNewRow++;

			if (modelTable.setDataNew(auxNewRow)) return;
			
			panTable.changeSelection(auxNewRow, 0, false, false);
		} else if (who == butDel) {
			panTable.removeEditor();
			int auxDelRow = panTable.getSelectedRow();

			if (modelTable.setDataDelete(auxDelRow)) return;

			// After the last row is deleted, the selection moves up one. For example, with 3 rows,
			// deleting row 2 selects row 1, and deleting the only row leaves -1.
			if (auxDelRow >= modelTable.getDataProc().size()) auxDelRow--;
			panTable.changeSelection(auxDelRow, 0, false, false);
		}
		
	}
	
	
}
