/*
 * A read-only table model whose rows are CTermTableRow objects sharing one set of units, with
 * three parallel column lists for names, bound variable names and unit labels; column 0 shows the
 * row number. Rows enter through addRow, where the first row fixes the units and later rows must
 * match them. Columns change through addColumn, removeColumn or variable-list updates, and each
 * such change re-sends the name list to every row and fires a table event. It serializes as layout
 * 6200: units, then a table of distinct substances collected from the rows, then rows written and
 * read against that table, then the three column lists.
 */
package fensavio.termtable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import obrovik.CVariable;

import dalralia.CSust;
import dalralia.CSustLang;
import dalralia.uds.CUds;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.table.CTable;
import ralvofen.table.CTableModel;

 class CTermTableModel extends CTableModel {
    /**
     * Position in this list is the displayed order and gives the 1-based number shown in column 0.
     */
    private ArrayList<CTermTableRow> listRows=new ArrayList<CTermTableRow>();  //Contains elements of type CTermTableRow
    /**
     * Units shared by all rows: copied from the first row added, or read from the stream and then
     * passed to each substance and row as they are read.
     */
    private CUds dataUds=new CUds();
    /**
     * colNames, colVars and colUds are parallel lists; every add and remove touches the same index
     * in all three, so they stay equal in length.
     */
    private ArrayList<String> colNames=new ArrayList<String>(10);
    /**
     * Entries must not be null, because actionCVariableList calls equals on each one.
     */
    private ArrayList<String> colVars=new ArrayList<String>(10); //Vacio si no la hay
    private ArrayList<String> colUds=new ArrayList<String>(10);

    /**
     * Index of the row-number column, which is never read from the rows and which removeColumn
     * refuses to remove.
     */
    protected final static int COLUMNA_ORDEN=0;

    /**
     * A new model starts with only the row-number column "#", with no variable and with units
     * looked up for property -1 on the units as they are before any row is added.
     */
    public CTermTableModel() {
        super(true);
        addColumn("#", -1,null);
    }

    /**
     * Reading builds the lists directly instead of through addColumn, so column 0 is whatever name
     * the stored list starts with, and no table events fire. The substance table is read before
     * the rows because each row is given it to resolve its substances. A stored variable flag of
     * false becomes an empty string.
     */
    public CTermTableModel(CFileObjectInputStream inStream) throws Exception {
        super(true);
        int auxVersion=inStream.readInt();
        int auxVersion2=-1;

        switch(auxVersion) {
            case 6200:
                dataUds.streamRead(inStream);

                int auxSust_Num=readCount(inStream);
                ArrayList<CSust> auxSust_List=new ArrayList<CSust>();
                for(int i=0;i<auxSust_Num;i++) {
                    auxSust_List.add(CSust.streamRead(inStream,dataUds));
                }
                CSust auxSust_Sust[]=auxSust_List.toArray(new CSust[auxSust_List.size()]);

                auxSust_Num=readCount(inStream);
                for(int i=0;i<auxSust_Num;i++) {
                    listRows.add(new CTermTableRow(inStream,dataUds,auxSust_Sust));
                }

                auxSust_Num=readCount(inStream);
                for(int i=0;i<auxSust_Num;i++) {
                    colNames.add(inStream.readUTF());
                }

                auxSust_Num=readCount(inStream);
                for(int i=0;i<auxSust_Num;i++) {
                    colUds.add(inStream.readUTF());
                }

                auxSust_Num=readCount(inStream);
                for(int i=0;i<auxSust_Num;i++) {
                    String auxStr=(inStream.readBoolean() ? inStream.readUTF() : "");
                    colVars.add(auxStr);
                }
                auxVersion2=inStream.readInt();
                break;
        }
        // Any tag other than 6200 reads nothing more and reaches checkVersion with -1 as the
        // closing tag.
        inStream.checkVersion(this,auxVersion,auxVersion2,6200);
    }

    /**
     * Every list length read from the stream passes through here: a negative count fails with an
     * IOException rather than quietly giving an empty list, while zero is accepted.
     */
    private int readCount(CFileObjectInputStream inStream) throws Exception {
        int auxCount=inStream.readInt();
        if(auxCount<0)
            throw(new IOException(CLang.version+CLang.getPar(this.getClass().getName(),false)));
        return auxCount;
    }

    public void streamWrite(CObjectOutputStream outStream) throws Exception {
        // Version 101 writes nothing for the model because CTermTableData writes its rows in the
        // old format itself. Versions 102 to 105 all write the same 6200 layout that the stream
        // constructor reads back.
        switch(outStream.getVersion()) {
            case 101:
                break;
            case 102:
            case 103:
            case 104:
                outStream.writeInt(6200);

                dataUds.streamWrite(outStream);

                // Collecting the distinct substances first lets each one be written once, and
                // every row is then written against that same array.
                CSust[] auxSusts=getSustanciasFromRows();
                //Escribimos la lista de sustancias usadas en las filas
                int auxSust_Num=auxSusts.length;
                outStream.writeInt(auxSust_Num);
                for(int i=0;i<auxSust_Num;i++) {
                    auxSusts[i].streamWrite(outStream);
                }

                //Ahora escribimos las filas
                auxSust_Num=listRows.size();
                outStream.writeInt(auxSust_Num);
                for(int i=0;i<auxSust_Num;i++) {
                    listRows.get(i).streamWrite(outStream,auxSusts);
                }

                auxSust_Num=colNames.size();
                outStream.writeInt(auxSust_Num);
                for(int i=0;i<auxSust_Num;i++) {
                    outStream.writeUTF(colNames.get(i));
                }
                auxSust_Num=colUds.size();
                outStream.writeInt(auxSust_Num);
                for(int i=0;i<auxSust_Num;i++) {
                    outStream.writeUTF(colUds.get(i));
                }
                auxSust_Num=colVars.size();
                outStream.writeInt(auxSust_Num);
                for(int i=0;i<auxSust_Num;i++) {
                    String auxStr=colVars.get(i);
                    // A null entry is marked with false and reads back as an empty string; an
                    // empty string itself is written as present, so a column without a variable
                    // normally goes out as true followed by an empty string.
                    outStream.writeBoolean(auxStr!=null);
                    if(auxStr!=null)
                        outStream.writeUTF(auxStr);
                }

                outStream.writeInt(6200);
                break;
            case 105:
                outStream.writeInt(6200);

                dataUds.streamWrite(outStream);

                auxSusts=getSustanciasFromRows();
                //Escribimos la lista de sustancias usadas en las filas
                auxSust_Num=auxSusts.length;
                outStream.writeInt(auxSust_Num);
                for(int i=0;i<auxSust_Num;i++) {
                    auxSusts[i].streamWrite(outStream);
                }

                //Ahora escribimos las filas
                auxSust_Num=listRows.size();
                outStream.writeInt(auxSust_Num);
                for(int i=0;i<auxSust_Num;i++) {
                    listRows.get(i).streamWrite(outStream,auxSusts);
                }

                auxSust_Num=colNames.size();
                outStream.writeInt(auxSust_Num);
                for(int i=0;i<auxSust_Num;i++) {
                    outStream.writeUTF(colNames.get(i));
                }
                auxSust_Num=colUds.size();
                outStream.writeInt(auxSust_Num);
                for(int i=0;i<auxSust_Num;i++) {
                    outStream.writeUTF(colUds.get(i));
                }
                auxSust_Num=colVars.size();
                outStream.writeInt(auxSust_Num);
                for(int i=0;i<auxSust_Num;i++) {
                    String auxStr=colVars.get(i);
                    outStream.writeBoolean(auxStr!=null);
                    if(auxStr!=null)
                        outStream.writeUTF(auxStr);
                }

                outStream.writeInt(6200);
                break;
            default:
                // Unknown output versions fail before anything is written.
                throw(new IOException(CLang.version+CLang.getPar(this.getClass().getName(),false)));
        }
    }
    //-----------------------BLOQUE PARA LA VERSION 6200-----------------------------------------------------------
    private CSust[] getSustanciasFromRows() {
        // Substances are compared by identity (==), not equals, so two equal but separate objects
        // are both kept. Rows and their substances are scanned from last to first, and the result
        // keeps that order of first sight: rows [A,B] and [B,C] give [C,B,A]. Each check is a
        // linear search, so the cost grows with the number of substance references times the
        // number of distinct substances.
        ArrayList<CSust> auxArray=new ArrayList<CSust>(5);
        ArrayList<CSust> auxSusts;
        boolean auxFound;
        for(int i=listRows.size()-1;i>=0;i--) {
            auxSusts=listRows.get(i).getSustancias();
            for(int j=auxSusts.size()-1;j>=0;j--) {
                //Solo guardamos cada sustancia una vez
                auxFound=false;
                for(int k=auxArray.size()-1;k>=0 && !auxFound;k--) {
                    auxFound=(auxSusts.get(j)==auxArray.get(k));
                }
                if(!auxFound)
                    auxArray.add(auxSusts.get(j));
            }
        }
        CSust[] auxResp=new CSust[auxArray.size()];
        for(int i=auxArray.size()-1;i>=0;i--) {
            auxResp[i]=auxArray.get(i);
        }
        return auxResp;
    }


	/**
	 * A null name, or a name that findColumn already locates, is ignored, so names stay unique
	 * within the model. Units come from the variable when one is given, otherwise from the shared
	 * units for inTipoProp; a null result or "---" is stored as an empty string. Every row gets
	 * the longer name list before the structure event fires.
	 */
	public void addColumn(String inName, int inTipoProp, CVariable inVar) {
		if(inName==null)
       		return;
		if(findColumn(inName)>=0) // check if column already exists
			return;

		String auxUds=(inVar==null ? dataUds.getStrProp(inTipoProp) : inVar.getDataUds());
		if("---".equals(auxUds) || auxUds==null)
			auxUds="";

		colNames.add(inName);
		colVars.add(inVar==null ? "" : inVar.getNombre());
		colUds.add(auxUds);
		for(int i=0;i<listRows.size();i++) {
            listRows.get(i).setColumns(colNames);
        }
		fireTableStructureChanged(); //Cuando se cambia el numero de columnas se notifica y cada CTable se vuelve a repintar
	}

    public void removeColumn(String inName) {
        if(inName==null)
        	return;
        int auxNum=findColumn(inName); //Debido a la columna de numeros ini 1
        // Results at or below COLUMNA_ORDEN cover both a negative not-found result and the
        // row-number column, so only real data columns are removed, from all three lists at the
        // same index.
        if(auxNum<=COLUMNA_ORDEN)
            return;
    	colNames.remove(auxNum);
    	colVars.remove(auxNum);
    	colUds.remove(auxNum);
    	for(int i=listRows.size()-1;i>=0;i--)
    		listRows.get(i).setColumns(colNames);
        fireTableStructureChanged(); //Cuando se cambia el numero de columnas se notifica y cada CTable se vuelve a repintar
    }

    /**
     * Returns the new row's index, or -1 when the row's units differ from the model's; a rejected
     * row is not stored. The first row copies its units into the model, so an empty model accepts
     * any units. When inFireEvent is false, as when reading the old file layout, the insert
     * notification is skipped.
     */
    public int addRow(CTermTableRow inData, CUds inUds, boolean inFireEvent) {
        //Si es la primera fila creada, guardamos las uds que se tomaran como base
        if(listRows.size()==0) {
            dataUds.copiar(inUds);
        }
        else if(!dataUds.isSameUds(inUds)) {
            CDebugUtil.printMethod(CSustLang.units,true);
            return -1; //Fila no introducida
        }
        listRows.add(inData);
        inData.setColumns(colNames);
        if(inFireEvent)
            fireTableRowsInserted(listRows.size()-1,listRows.size()-1); //Notificamos el cambio para que pueda pintarse si ya se creado su Jpanel
        return listRows.size()-1;
    }

    /**
     * With no renamed variable, bound columns are only dropped when their variable is missing from
     * the list, never renamed.
     */
    public void setListVars(ArrayList<CVariable> inListVars) {
        actionCVariableList(inListVars,null,null);
    }
    /**
     * inListVars must not be null when any column is bound to a variable. A column whose variable
     * matches inOldName is renamed to inVble's name and kept even if the new name is absent from
     * the list. Other bound columns survive only if their name is in the list, and unbound columns
     * are left alone.
     */
    public void actionCVariableList(ArrayList<CVariable> inListVars, CVariable inVble, String inOldName) {
        // Recorremos las variables asignadas a columnas: Si se ha renombrado modificamos la asignacion y si ya se ha borrado quitamos la columna.
        boolean auxFound=false;
        String auxVarName;
        int j;
        boolean auxChangeStructure=false;
        // Walking the columns backwards means a removal at i leaves the indices still to be
        // visited unchanged.
        for(int i=colVars.size()-1;i>=0;i--) {
            auxVarName=colVars.get(i);
            if(!auxVarName.equals("")) {
                auxFound=false;
                if(inVble!=null && auxVarName.equals(inOldName)) {
                    auxChangeStructure=true;
                    colVars.set(i,inVble.getNombre());
                    colNames.set(i,inVble.getNombre());
                    auxFound=true;
                }
                for(j=inListVars.size()-1;j>=0 && !auxFound;j--) {
                    if(auxVarName.equals(inListVars.get(j).getNombre()))
                        auxFound=true;
                }
                if(!auxFound) {
                    auxChangeStructure=true;
                    colNames.remove(i);
                    colVars.remove(i);
                    colUds.remove(i);
                }
            }
        }
        // Rows always receive the variable list and the current names, even when no column
        // changed.
        for(int i=listRows.size()-1;i>=0;i--) {
            CTermTableRow auxRow=listRows.get(i);
            auxRow.setVariables(inListVars);
            auxRow.setColumns(colNames);
        }
        // Renames and removals change the header, so they need a structure event; otherwise a data
        // event refreshes the values.
        if(auxChangeStructure)
            fireTableStructureChanged(); //Cuando se cambia el numero de columnas se notifica y cada CTable se vuelve a repintar
        else
            fireTableDataChanged();
    }

    //--------------------------------------------------------------------------------------------------------
    //  Funciones de lectura y escritura en el modelo
    //--------------------------------------------------------------------------------------------------------
    @Override
    public Object getValueAt(int inRow, int inColumn) {
        // Out-of-range cells give null rather than throwing. Column 0 shows a 1-based number, so
        // row 0 shows "1"; other columns are read from the row object.
        if(inRow<0 || inRow>=listRows.size() || inColumn<0 || inColumn>=colNames.size())
            return null;
        if(inColumn==CTermTableModel.COLUMNA_ORDEN)
            return String.valueOf(inRow+1);
        else {
            //Hay que usar el objeto para ir a por el valor REAL
            CTermTableRow auxDataRow=listRows.get(inRow);
            return auxDataRow.getValueColumn(inColumn);
        }
    }
    
    /**
     * There is no bounds check here: an invalid index throws from ArrayList.get.
     */
    public CTermTableRow getRow(int inNumRow) {
    	return (listRows.get(inNumRow)); 
    	
    }

    /**
     * Returns the live row list, so rows added through it skip addRow's unit check and fire no
     * events.
     */
    @Override
    public List<CTermTableRow> getRows(){
    	return this.listRows;
    }
    
    @Override
    public int getColumnCount() {
        return colNames.size();
    }

    /**
     * Every column, including the row number, is reported as String.
     */
    @Override
    public Class<?> getColumnClass(int inColumn) {
    	return String.class;
    }

    /**
     * inDescription is ignored, and out-of-range columns give an empty name.
     */
    @Override
    public String getColumnName(int inCol, boolean inDescription) {
        if(inCol<0 || inCol>=colNames.size())
            return "";
        return colNames.get(inCol);
    }
    /**
     * Both methods return the live lists, not copies; changing them changes the model directly
     * without any table event.
     */
    public ArrayList<String> getColumnNames() {
        return colNames;
    }
    public ArrayList<String> getColumnUds() {
        return colUds;
    }
    /**
     * Builds a fresh list on each call by letting every row, in display order, append its names.
     */
    public ArrayList<String> getDataNames() {
        ArrayList<String> auxNames=new ArrayList<String>();

        CTermTableRow auxRow; //Fila en la que estamos
        int auxMax=listRows.size();
        for(int i=0;i<auxMax;i++) {
            auxRow=listRows.get(i);
            auxRow.addCalculatorNamesValues(1,1,auxNames,null);
        }
        return auxNames;
    }
    /**
     * No cell is editable; the model changes only through its own methods.
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * Negative rows and the row-number column get no tooltip. Other cells show the column name and
     * units from the parallel lists, such as "T: K".
     */
    @Override
    protected String getToolTipTable(int inRow, int inColumn) {
        if(inRow<0)
            return null;
        else if(inColumn==CTermTableModel.COLUMNA_ORDEN) {
            return null;
        }
        else
            return (colNames.get(inColumn).toString()+": " +colUds.get(inColumn).toString());
    }

    @Override
    protected void doFinishCreateColumns(CTable inTable) {
    }
}
