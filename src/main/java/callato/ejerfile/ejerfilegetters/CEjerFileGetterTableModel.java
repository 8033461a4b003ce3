/*
 * Table model behind the column-assignment window. Each row stands for one column of the imported
 * file, transposed so its values run across one column per student, after three fixed columns for
 * role, maximum and header name. doSetData loads the data and guesses each row's role from its
 * header text and contents. The user can then change roles through the combo-box editor and edit
 * maxima and values. A role change to or from exercise also switches decimal commas to points and
 * back. The doGetSelected methods turn the final roles into parallel arrays for the importer.
 */
package callato.ejerfile.ejerfilegetters;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDouble;

import ralvofen.awt.COptionPane;
import ralvofen.mail.CMailData;
import ralvofen.table.CTable;
import ralvofen.table.CTableCellRenderer;
import ralvofen.table.CTableModel;
import ralvofen.table.CTableUtil;
import ralvofen.util.CFonts;

class CEjerFileGetterTableModel extends CTableModel implements CTableCellRenderer.CTableCellBackgroundGetter{

	//###############################################################
	//# INTERFACE: LISTENER
	//###############################################################
	interface CEjerGetterFromTableModelListener{
		/**
		 * Called after every accepted change made through setValueAt.
		 */
		public void doActionCEjerGetterFromTableModel();
	}

	//###############################################################
	//# DATA
	//###############################################################
	public static final int TIPO_IGNORE = 0;
	public static final int TIPO_STUDID = 1;
	public static final int TIPO_STUDName = 2;
	public static final int TIPO_STUDFamname = 3;
	public static final int TIPO_STUDMail = 4;
	public static final int TIPO_STUDGroup = 5;
	public static final int TIPO_EJER = 6;
	/**
	 * Number of roles; combo items are added in this index order, so a role constant is also its
	 * item index.
	 */
	private static final int SIZE_TIPOS = 7;
	/**
	 * Fixed leading columns; student value columns start at SIZE_COLFIXED, so student k (from
	 * zero) is column k+3.
	 */
	public static final int COL_TIPOS = 0;
	public static final int COL_MAXIMS = 1;
	public static final int COL_NAMES = 2;
	public static final int SIZE_COLFIXED = 3;

	/**
	 * Parallel per-row arrays, all sized to the header count by doSetData; a row's index is its
	 * column's index in the file.
	 */
	private int[] dataTipos = new int[0];
	private String[] dataNames = new String[0];
	private double[] dataMaxims = new double[0];
	/**
	 * Largest numeric value found during guessing, shown in the maximum tooltip; stays NaN for
	 * rows not found all-numeric.
	 */
	private double[] dataMaximsStuds = new double[0];
	/**
	 * Marks rows whose commas were turned into points, so leaving the exercise role can turn them
	 * back.
	 */
	private boolean[] dataChangedToPoints = new boolean[0];
	private ArrayList<String[]> dataValues = new ArrayList<>();

	private CEjerGetterFromTableModelListener dataListener;
	private JComboBox<String> cbxTipos = new JComboBox<>();


	//###############################################################
	//# CONSTRUCT / INIT
	//###############################################################
	public CEjerFileGetterTableModel(CEjerGetterFromTableModelListener inListener){
		super(false, false);
		dataListener = inListener;
		setLanguage();
	}

	/**
	 * The header count must match the number of transposed value rows, since both are indexed by
	 * the same row.
	 */
	void doSetData(String[] inNames, ArrayList<String[]> inValues){
		int auxSize = inNames.length;
		dataTipos = new int[auxSize];
		dataNames = new String[auxSize];
		dataMaxims = new double[auxSize];
		dataMaximsStuds = new double[auxSize];
		dataChangedToPoints = new boolean[auxSize];
		for(int i=0; i<auxSize; i++){
			dataTipos[i] = TIPO_IGNORE;
			dataNames[i] = inNames[i];
			dataMaxims[i] = Double.NaN;
			dataMaximsStuds[i] = Double.NaN;
			dataChangedToPoints[i] = false;
		}
		dataValues.clear();
		dataValues.addAll((ArrayList) CTableUtil.getTranspuesto(inValues));

		//Adivinamos nombres y el resto en otra fila
		CEjerGetterFromTableModelListener auxList = dataListener;
		// The listener is detached while roles are guessed, so the setValueAt calls below do not
		// notify it; it is restored before the final structure change.
		dataListener = null;
		// Headers equal to the ID, first-name or last-name labels fix the role. Any other row is
		// first set to exercise, which may turn commas into points so that "7,5" counts as a
		// number. A row with any non-number becomes mail if one value is a valid address, else
		// ignored, which turns points back into commas.
		for(int i=0; i<auxSize; i++){
			//Position ID
			if(CMiscLang.butID.equals(dataNames[i])) setValueAt(getTipo(TIPO_STUDID), i, COL_TIPOS);

			//Position NOMbre
			else if(CMiscLang.userNameFirst.equals(dataNames[i])) setValueAt(getTipo(TIPO_STUDName), i, COL_TIPOS);

			//Position FAMilia
			else if(CMiscLang.userNameLast.equals(dataNames[i])) setValueAt(getTipo(TIPO_STUDFamname), i, COL_TIPOS);

			//FORMAT
			else{
				//Ejercicio
				setValueAt(getTipo(TIPO_EJER), i, COL_TIPOS);

				//No numericos: MAIL o ignorar
				if(CDouble.getIndexNotNumber(dataValues.get(i)) >= 0){
					if(doIsMail(dataValues.get(i))) setValueAt(getTipo(TIPO_STUDMail), i, COL_TIPOS);
					else setValueAt(getTipo(TIPO_IGNORE), i, COL_TIPOS);
				}

				//STUD ID
				else{
					dataMaximsStuds[i] = CDouble.getMaximo(0, CDouble.getDoubles(dataValues.get(i)), true);
					// For an all-numeric row, a largest value above 200 marks it as student IDs;
					// e.g. values up to 10 stay an exercise.
					if(dataMaximsStuds[i] > 200) setValueAt(getTipo(TIPO_STUDID), i, COL_TIPOS);
				}
			}
		}

		//Arreglamos EJER=0 y IGNORAR
		int auxCont = 0;
		int auxWhich = -1;
		// Exercise rows whose largest value is 0 are set to ignored. Ignored rows are counted
		// before this demotion, so only rows ignored by the first pass count. If exactly one
		// exists, it becomes the student ID.
		for(int i=0; i<auxSize; i++){
			if(dataTipos[i]==TIPO_IGNORE) {auxCont++; auxWhich = i;}

			else if(dataTipos[i]==TIPO_EJER){
				double auxMax = CDouble.getMaximo(0, CDouble.getDoubles(dataValues.get(i)), true);
				if(auxMax == 0) setValueAt(getTipo(TIPO_IGNORE), i, COL_TIPOS);
			}
		}
		if(auxCont == 1) setValueAt(getTipo(TIPO_STUDID), auxWhich, COL_TIPOS);

		//Fin
		dataListener = auxList;
		// The column count depends on the number of students, so the whole structure is announced,
		// not single cells.
		fireTableStructureChanged();
	}

	/**
	 * One valid address among blanks or other text is enough to return true.
	 */
	private boolean doIsMail(String[] inStrings){
		for(int i=inStrings.length-1; i>=0; i--){
			if(CMailData.isMailValid(inStrings[i])) return true;
		}
		return false;
	}

	/**
	 * Any role other than ignored counts as selected; the renderer shows such rows in bold.
	 */
	public boolean doIsSelectedRow(int inRow){
		if(dataTipos[inRow] != TIPO_IGNORE) return true;
		else return false;
	}

	public int doGetSizeTipo(int inTipo){
		int auxCont = 0;
		for(int i=dataTipos.length-1; i>=0; i--) if(dataTipos[i] == inTipo) auxCont++;
		return auxCont;
	}

	/**
	 * Number of students, taken from the first row's length; 0 when no data is loaded.
	 */
	private int doGetSizeValuesStud(){
		return (dataValues.size() == 0) ? 0 : dataValues.get(0).length;
	}


	//###############################################################
	//# DATA
	//###############################################################
	public String[] doGetSelectedStudIDs(){
		return doGetFirstSelectedRow(TIPO_STUDID);
	}
	public String[] doGetSelectedStudNames(){
		return doGetFirstSelectedRow(TIPO_STUDName);
	}
	public String[] doGetSelectedStudFamNames(){
		return doGetFirstSelectedRow(TIPO_STUDFamname);
	}
	public String[] doGetSelectedStudMails(){
		return doGetFirstSelectedRow(TIPO_STUDMail);
	}
	public String[] doGetSelectedStudGroups(){
		return doGetFirstSelectedRow(TIPO_STUDGroup);
	}

	/**
	 * Only the first row with the role is used if several share it. Without one, an array of nulls
	 * of student length is returned, so callers can still index it per student.
	 */
	private String[] doGetFirstSelectedRow(int inTipo){
		int auxSize = dataTipos.length;
		for(int i=0; i<auxSize; i++){
			if(dataTipos[i] == inTipo) return dataValues.get(i);
		}

		//Vacio
		return new String[doGetSizeValuesStud()];
	}

	/**
	 * Names, maxima and values all list exercise rows in row order, so index k in each refers to
	 * the same exercise.
	 */
	public String[] doGetSelectedEjerNames(){
		String[] auxNames = new String[doGetSizeTipo(TIPO_EJER)];
		int auxCont = 0;

		int auxSize = dataTipos.length;
		for(int i=0; i<auxSize; i++){
			if(dataTipos[i] == TIPO_EJER){
				auxNames[auxCont] = dataNames[i];
				auxCont++;
			}
		}

		return auxNames;
	}

	/**
	 * A maximum stays NaN unless the user entered one, because every role change resets it.
	 */
	public double[] doGetSelectedMaximos(){
		double[] auxMaxims = new double[doGetSizeTipo(TIPO_EJER)];
		int auxCont = 0;

		int auxSize = dataTipos.length;
		for(int i=0; i<auxSize; i++){
			if(dataTipos[i] == TIPO_EJER){
				auxMaxims[auxCont] = dataMaxims[i];
				auxCont++;
			}
		}

		return auxMaxims;
	}

	public ArrayList<String[]> doGetSelectedValues(){
		int auxSize = dataTipos.length;
		ArrayList<String[]> auxValues = new ArrayList<>(auxSize);

		for(int i=0; i<auxSize; i++){
			if(dataTipos[i] == TIPO_EJER){
				auxValues.add(dataValues.get(i));
			}
		}

		return auxValues;
	}


	//###############################################################
	//# CREATE COMPONENTS
	//###############################################################
	@Override
	protected void doFinishCreateColumns(CTable inTable){

		//ColumnModel
		TableColumnModel auxColModel = inTable.getColumnModel();
		// Only the role column gets the combo editor.
		auxColModel.getColumn(0).setCellEditor(new DefaultCellEditor(cbxTipos));

		//Anchos
		auxColModel.getColumn(0).setPreferredWidth(150);
		auxColModel.getColumn(2).setPreferredWidth(150);

		//Renders
		CEjerGetterFromTableRenderer auxRend = new CEjerGetterFromTableRenderer(this);
		// One renderer serves every column, so a whole row switches to bold together.
		for(int i=getColumnCount()-1; i>=0; i--) auxColModel.getColumn(i).setCellRenderer(auxRend);
	}

	@Override
	public Color getTableCellBackgroundColor(int inRow, int inCol) {
		switch(inCol){
		// Role and maximum columns get a darker row background; other columns get null.
		case COL_TIPOS: case COL_MAXIMS: return CTableCellRenderer.getBackgroundDark(inRow);
		default: return null;
		}
	}

	//###############################################################
	//# IMPLEMENTS TABLEMODEL
	//###############################################################
	@Override
	protected String getToolTipTable(int inRow, int inCol){
		if(inRow < 0 || inRow >= getRowCount()) return null;

		switch(inCol){
		case COL_TIPOS: return null;
		// Shows the largest value found during guessing, as a hint for choosing a maximum.
		case COL_MAXIMS: return CLang.max + CLang.getPar(CMiscLang.userStuds, false) + ": " + CDouble.toString(dataMaximsStuds[inRow], "-");
		case COL_NAMES: return dataNames[inRow];
		// Student columns are shifted by the three fixed columns, e.g. column 5 is the third
		// student.
		default: return dataValues.get(inRow)[inCol-SIZE_COLFIXED];
		}
	}

	@Override
	public Class<?> getColumnClass(int inCol){
		switch(inCol){
		case COL_TIPOS: return String.class;
		case COL_MAXIMS: return String.class;
		case COL_NAMES: return String.class;
		default: return String.class;
		}
	}

	@Override
	public String getColumnName(int inCol, boolean inDescription){
		switch(inCol){
		case COL_TIPOS: return CLang.tipo;
		case COL_MAXIMS: return inDescription ? (CEvalLang.max + CLang.getCor(CEvalLang.ejer)) :CEvalLang.max;
		case COL_NAMES: return CLang.nombre;
		default: return CMiscLang.userStud+" "+(1+inCol-SIZE_COLFIXED);
		}
	}

	@Override
	public int getColumnCount(){
		// E.g. 25 students give 28 columns.
		return SIZE_COLFIXED + doGetSizeValuesStud();
	}

	@Override
	public ArrayList<String[]> getRows() {
		// Rows are the transposed value arrays, one per file column.
		return dataValues;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex){
		// Every cell is editable, including student values, whose edits write straight into the
		// row arrays.
		return true;
	}

	@Override
	public Object getValueAt(int inRow, int inCol){
		if(inRow < 0 || inRow >= getRowCount()) return null;

		switch(inCol){
		case COL_TIPOS: return getTipo(dataTipos[inRow]);
		case COL_MAXIMS: return CDouble.toString(dataMaxims[inRow], "");
		case COL_NAMES: return dataNames[inRow];
		default: return dataValues.get(inRow)[inCol-SIZE_COLFIXED];
		}
	}

	@Override
	public void setValueAt(Object inValue, int inRow, int inCol){
		if(inRow < 0 || inRow >= getRowCount()) return;

		switch(inCol){
		case COL_TIPOS:
			// The role text maps back to its index, with unknown text giving ignored. Switching to
			// exercise may convert commas to points and leaving it converts back. The maximum is
			// cleared in both cases.
			dataTipos[inRow] = getTipo(inValue.toString());
			doChangeToPoints(inRow, dataTipos[inRow] == TIPO_EJER);
			dataMaxims[inRow] = Double.NaN;
			fireTableCellsUpdated();
			break;

		case COL_MAXIMS:
			double auxD = CDouble.valueDoubleOf(inValue.toString(), true);
			// Invalid or non-positive maxima show a message and return before the listener call,
			// keeping the old value.
			if(Double.isNaN(auxD)){COptionPane.showInfo(this.getCTable(), CLang.errorNumero); return;}
			else if(auxD <= 0){COptionPane.showInfo(this.getCTable(), CLang.getXY(CLang.xMustPos, this.getColumnName(COL_MAXIMS, true))); return;}
			else dataMaxims[inRow] = auxD;
			break;

		// Null names and values are stored as empty strings.
		case COL_NAMES: dataNames[inRow] = (inValue == null) ? "" : inValue.toString(); break;
		default: dataValues.get(inRow)[inCol-SIZE_COLFIXED] = (inValue == null) ? "" : inValue.toString(); break;
		}

		if(dataListener != null) dataListener.doActionCEjerGetterFromTableModel();
	}

	public double doGetMaximoStuds(String[] auxValues){
		// Starting at 0 means negative or unparseable values give 0; a NaN parse fails the
		// comparison and is skipped.
		double auxMax = 0;
		for(int i=auxValues.length-1; i>=0; i--){
			double auxValue = CDouble.valueDoubleOf(auxValues[i], false);
			if(auxValue > auxMax) auxMax = auxValue;
		}

		return auxMax;
	}

	private void doChangeToPoints(int inRow, boolean inChangeToPoints){
		// Converts in place only when no value already has a point, e.g. ["7,5","8"] becomes
		// ["7.5","8"] while ["7.5","8,2"] is left alone. The reverse runs only for rows this
		// method converted earlier.
		String[] auxValues = dataValues.get(inRow);

		if(inChangeToPoints){
			boolean auxEnable = true;

			//Si no hay . comas-->posibles-puntos (admitimos puntos y comas)
			for(int i=auxValues.length-1; i>=0; i--)
				if(auxValues[i].indexOf(".") >= 0) auxEnable = false;

			//Enable posible change to point
			if(!auxEnable) return;
			else dataChangedToPoints[inRow] = true;

			for(int i=auxValues.length-1; i>=0; i--)
				auxValues[i] = auxValues[i].replace(",", ".");
		}
		else{
			if(!dataChangedToPoints[inRow])
				return;
			dataChangedToPoints[inRow] = false;

			for(int i=auxValues.length-1; i>=0; i--)
				auxValues[i] = auxValues[i].replace(".", ",");
		}
	}

	public String getTipo(int inTipo){
		// Out-of-range roles give the ignored item's text.
		if(inTipo >= 0 && inTipo < SIZE_TIPOS) return cbxTipos.getItemAt(inTipo).toString();
		else return cbxTipos.getItemAt(0).toString();
	}
	public int getTipo(String inTipo){
		// The matching item's index equals the role constant; text with no match gives 0, the
		// ignored role.
		for(int i=cbxTipos.getItemCount()-1; i>=0; i--){
			if(inTipo.equals(cbxTipos.getItemAt(i))) return i;
		}

		//Any
		return 0;
	}

	public void setLanguage(){
		// Items are rebuilt in role order so both getTipo methods stay consistent; the constructor
		// calls this before any data exists.
		cbxTipos.removeAllItems();

		for(int i=0; i<SIZE_TIPOS; i++){
			switch(i){
			case TIPO_IGNORE: cbxTipos.addItem("---"); break;
			case TIPO_STUDID: cbxTipos.addItem(CMiscLang.userStud+": "+CMiscLang.butID); break;
			case TIPO_STUDName: cbxTipos.addItem(CMiscLang.userStud+": "+CMiscLang.userNameFirst); break;
			case TIPO_STUDFamname: cbxTipos.addItem(CMiscLang.userStud+": "+CMiscLang.userNameLast); break;
			case TIPO_STUDMail: cbxTipos.addItem(CMiscLang.userStud+": "+CMiscLang.email); break;
			case TIPO_STUDGroup: cbxTipos.addItem(CMiscLang.userStud+": "+CMiscLang.userGroup); break;
			case TIPO_EJER: cbxTipos.addItem(CEvalLang.ejer); break;
			}
		}
	}

	//###############################################################
	//# RENDER
	//###############################################################
	private class CEjerGetterFromTableRenderer extends CTableCellRenderer{
		private CEjerFileGetterTableModel dataModel;
		private Font dataFontNormal, dataFontBold;

		public CEjerGetterFromTableRenderer(CEjerFileGetterTableModel inModel){
			super(2, inModel);
			dataModel = inModel;
		}

		@Override
		public Component getTableCellRendererComponent(JTable inTable, Object inValue, boolean inIsSelected, boolean inHasFocus, int inRowTable, int inColumnTable){
			//Super
			JLabel auxLab = (JLabel)super.getTableCellRendererComponent(inTable, inValue, inIsSelected, inHasFocus, inRowTable, inColumnTable);

			//Gets
			if(dataFontNormal == null){
				// Fonts are taken from the first rendered label and reused for all later cells.
				dataFontNormal = auxLab.getFont();
				dataFontBold = CFonts.getBold(auxLab.getFont());
			}

			//Set Font
			auxLab.setFont(dataModel.doIsSelectedRow(inRowTable) ? dataFontBold : dataFontNormal);

			return auxLab;
		}
	}

}
