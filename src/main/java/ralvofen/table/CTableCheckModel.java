/*
 * Table model for the check table: column 0 holds an editable Boolean tick and column 1 the
 * read-only item name. Items sit in dataList, with their ticks at the same index in dataChecked,
 * and doSetData replaces both together. Ticks change through setValueAt from the table editor or
 * through doSelectAll from the popup. Both fire a table update and then notify the single listener
 * given at construction. doGetSelected reads the ticks back as a list in row order.
 */
package ralvofen.table;

import java.util.ArrayList;

import javax.swing.table.TableColumnModel;

import tgui.lang.CLang;

import ralvofen.util.CArrayListUtil;

class CTableCheckModel extends CTableModel {
    //COLUMNS
    private static final int COL_CHECK = 0;
    private static final int COL_NAME = 1;
    private static final int SIZE_COLS = 2;

    //DATA
    private boolean[] dataChecked = new boolean[0];
    private ArrayList<CArrayListUtil.CNamed> dataList = new ArrayList<CArrayListUtil.CNamed>();
    private CTableCheckModelListener dataListener = null;

    public CTableCheckModel(CTableCheckModel.CTableCheckModelListener inListener) {
        super(false);
        dataListener = inListener;
    }

    //VARIOS
    void doSetData(ArrayList<? extends CArrayListUtil.CNamed> inListAll, ArrayList<? extends CArrayListUtil.CNamed> inListSelected) {
        int auxSize = inListAll.size();
        // The list object is kept and only its contents are replaced, so the reference handed out
        // by getRows stays current.
        dataList.clear();
        dataList.ensureCapacity(auxSize);
        dataList.addAll(inListAll);

        dataChecked = new boolean[auxSize];
        for (int i = 0; i < auxSize; i++) {
            // Membership uses contains, so equal objects count as selected. Example: all [A, B, C]
            // with selected [C] gives ticks [false, false, true]. A null selected list throws
            // NullPointerException here unless inListAll is empty.
            dataChecked[i] = inListSelected.contains(inListAll.get(i));
        }
    }

    int doGetSizeAll() {
        return dataChecked.length;
    }

    int doGetSizeSelected() {
        int auxSize = dataChecked.length;
        int auxNum = 0;
        for (int i = 0; i < auxSize; i++) {
            if (dataChecked[i]) {
                auxNum++;
            }
        }
        return auxNum;
    }

    /**
     * Checked items are appended in row order; a non-null outArray keeps its existing contents and
     * is itself returned.
     */
    ArrayList<? extends CArrayListUtil.CNamed> doGetSelected(ArrayList<CArrayListUtil.CNamed> outArray) {
        int auxSize = dataChecked.length;
        ArrayList<CArrayListUtil.CNamed> auxArray = (outArray == null ? new ArrayList<CArrayListUtil.CNamed>(auxSize) : outArray);
        auxArray.ensureCapacity(auxSize);
        for (int i = 0; i < auxSize; i++) {
            if (dataChecked[i]) {
                auxArray.add(dataList.get(i));
            }
        }
        return auxArray;
    }

    void doSelectAll(boolean inSelected) {
        // Every tick is rewritten, even unchanged ones, and the listener is called once for the
        // whole batch.
        for (int i = dataChecked.length - 1; i >= 0; i--) {
            dataChecked[i] = inSelected;
        }
        fireTableCellsUpdated();

        if (dataListener != null) {
            dataListener.doCTableCheckEvent(this);
        }
    }

    //SUPERCLASS METHODS
    protected void doFinishCreateColumns(CTable inTable) {
        //Fix widths
        TableColumnModel auxColModel = inTable.getColumnModel();
        // The check column is pinned at 20 pixels; the name column only gets a preferred width of
        // 150, so it can still resize.
        CTable.setColumnFixedWidth(auxColModel.getColumn(COL_CHECK), 20);
        auxColModel.getColumn(COL_NAME).setPreferredWidth(150);
    }

    protected String getToolTipTable(int inRow, int inCol) {
        return null;
    }

    //MODEL METHODS
    public Class<?> getColumnClass(int inCol) {
        switch (inCol) {
            case COL_CHECK:
                // Boolean.class makes JTable use its default checkbox renderer and editor for this
                // column.
                return Boolean.class;
            case COL_NAME:
                return String.class;
            default:
                return String.class;
        }
    }

    public String getColumnName(int inCol, boolean inDescription) {
        switch (inCol) {
            case COL_CHECK:
                // inDescription picks the full localized label; otherwise the narrow header shows
                // just "+".
                return (inDescription ? CLang.butSelection : "+");
            case COL_NAME:
                return CLang.nombre;
            default:
                return null;
        }
    }

    public int getColumnCount() {
        return SIZE_COLS;
    }

    public ArrayList<? extends CArrayListUtil.CNamed> getRows() {
        return dataList;
    }

    public boolean isCellEditable(int inRow, int inCol) {
        // Only ticks are editable; names cannot be changed through the table.
        if (inCol == COL_CHECK) {
            return true;
        } else {
            return false;
        }
    }

    public Object getValueAt(int inRow, int inCol) {
        if (inRow < 0 || inRow >= getRowCount()) {
            //Casos de sort etc... devuelve null
            return null;
        } else {
            switch (inCol) {
                case COL_CHECK:
                    return (dataChecked[inRow] ? Boolean.TRUE : Boolean.FALSE);
                case COL_NAME:
                    return dataList.get(inRow).getName();
                default:
                    return null;
            }
        }
    }

    public void setValueAt(Object inValue, int inRow, int inCol) {
        // A null value or a row outside the list is ignored. JTable passes model row indexes here,
        // matching dataChecked.
        if (inValue == null || inRow < 0 || inRow >= dataList.size()) {
            //Casos de sort etc...
            return;
        }

        switch (inCol) {
            case COL_CHECK:
                // This is an unboxing cast, so a value that is not a Boolean throws
                // ClassCastException.
                dataChecked[inRow] = (Boolean) inValue;
                fireTableCellsUpdated();
                if (dataListener != null) {
                    dataListener.doCTableCheckEvent(this);
                }
                break;
            case COL_NAME:
                break;
            default:
                break;
        }
    }

    //INTERNAL CLASS
    interface CTableCheckModelListener {

        public void doCTableCheckEvent(CTableCheckModel inModel);
    }

}
