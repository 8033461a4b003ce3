/*
 * Table model for one CPropsTable section. Column 0 names each row, and every further column shows
 * the value of one property code from the row item's CProps. doSetProps sets the columns and fires
 * a structure change, doSetData swaps in the rows and fires a data change, and
 * doFinishCreateColumns right-aligns the value columns once the table builds them. dataTipo only
 * chooses the header of column 0.
 */
package fensavio.paneprops;

import java.util.ArrayList;

import javax.swing.table.TableColumnModel;

import dalralia.CPropsUtil;
import dalralia.CSustLang;
import dalralia.CSustLangUtil;
import dalralia.uds.CUds;

import tgui.util.CDouble;

import ralvofen.table.CTable;
import ralvofen.table.CTableCellRenderer;
import ralvofen.table.CTableModel;

class CPropsTableModel extends CTableModel {



    static final int TIPO_EST   = 0;
    static final int TIPO_PROC  = 1;
    static final int TIPO_CIC   = 2;

    private static final int[] ARRAY_EMPTY = new int[0];

    private static final int COL_NAME       = 0;
    private static final int SIZE_COLSFIXED = 1;

    private int dataTipo = TIPO_EST;
    private CUds dataUds = new CUds();
    
    private ArrayList<CPropsUtil.CPropsGetter> dataProps = new ArrayList<CPropsUtil.CPropsGetter>();



    private String[] dataColNames = new String[0];
    private int[] dataColCodes = new int[0];




    public CPropsTableModel(int inTipo) {
        super(false);
        dataTipo = inTipo;
        // Gives the model its one fixed column before any codes arrive; dataTipo must already be
        // set, since that column's header depends on it.
        doSetProps(ARRAY_EMPTY);
    }



    void doSetData(final CUds inUds, final CTable inTable, final ArrayList<? extends CPropsUtil.CPropsGetter> inProps) {
        dataUds = inUds;
        // Rows are copied into the model's own list, so later changes to the caller's list are not
        // seen until the next call.
        dataProps.clear();
        dataProps.addAll(inProps);
        fireTableDataChanged();
        // An empty list hides both the table and its header; comparing with isVisible skips calls
        // that would change nothing.
        boolean auxVisible = (dataProps.size() > 0);
        if (auxVisible != inTable.isVisible()) {
            inTable.setVisible(auxVisible);
            inTable.getTableHeader().setVisible(auxVisible);
        }
    }

    void doSetProps(final int[] inCodes1, final int[] inCodes2, final boolean inAvoidRendAuto) {
        int auxSize1 = inCodes1.length;
        // A null second array counts as empty. For example, inCodes1 {101, 102} and inCodes2 {105}
        // give {101, 102, 105}, so the table gets four columns.
        int[] auxCodes2 = (inCodes2 == null ? ARRAY_EMPTY : inCodes2);
        auxCodes2 = (inAvoidRendAuto ? CPropsBar.getAvoidRendAutoUser(auxCodes2) : auxCodes2);
        int auxSize2 = auxCodes2.length;
        int[] auxCodes = new int[auxSize1 + auxSize2];
        System.arraycopy(inCodes1, 0, auxCodes, 0, auxSize1);
        System.arraycopy(auxCodes2, 0, auxCodes, auxSize1, auxSize2);

        doSetProps(auxCodes);
    }

    void doSetProps(final int[] inCodes) {
        int auxSizeCols = inCodes.length + SIZE_COLSFIXED;
        // The arrays are reallocated only when the column count changes, and then column 0 gets
        // code -1 and its header; the codes and names of all other columns are rewritten below in
        // every case.
        boolean auxChangeNumCols = (auxSizeCols != dataColCodes.length);
        if (auxChangeNumCols) {
            dataColCodes = new int[auxSizeCols];
            dataColCodes[COL_NAME] = -1;
            dataColNames = new String[auxSizeCols];
            switch (dataTipo) {
            case TIPO_EST:  dataColNames[COL_NAME] = CSustLang.estado;  break;
            case TIPO_PROC: dataColNames[COL_NAME] = CSustLang.proceso;  break;
            case TIPO_CIC:  dataColNames[COL_NAME] = CSustLang.ciclo;   break;
            default:        dataColNames[COL_NAME] = "-";
            }
        }

        System.arraycopy(inCodes, 0, dataColCodes, SIZE_COLSFIXED, inCodes.length);
        for (int i = SIZE_COLSFIXED; i < auxSizeCols; i++) {
            dataColNames[i] = CSustLangUtil.getTipoProp(dataColCodes[i], false);
        }
        fireTableStructureChanged();
    }



    @Override
    protected void doFinishCreateColumns(final CTable inTable) {
        TableColumnModel auxColModel = inTable.getColumnModel();
        CTableCellRenderer auxRend = CTableCellRenderer.RENDERER_RIGHT;
        // Column 0 keeps its default renderer, while columns from the last one down to 1 get the
        // right-aligned renderer, matching the CDouble class that getColumnClass reports for them.
        for (int i = auxColModel.getColumnCount() - 1; i >= SIZE_COLSFIXED; i--) {
            auxColModel.getColumn(i).setCellRenderer(auxRend);
        }
    }

    @Override
    protected String getToolTipTable(int inRow, int inCol) {
        // Tooltips show the long property name and the CUds string for the column's code.
        return getColumnName(inCol, true);
    }


    @Override
    public Class<?> getColumnClass(int inCol) {
        switch (inCol) {
        case COL_NAME:  return String.class;
        default:        return CDouble.class;
        }
    }





    @Override
    public String getColumnName(int inCol, boolean inDescription) {
        if (inCol < 0) {
            return null;
        }
        return (inDescription ?
                CSustLangUtil.getTipoPropLong(dataColCodes[inCol])
                    + ": " + dataUds.getStrProp(dataColCodes[inCol])
            : dataColNames[inCol]);
    }

    @Override
    public int getColumnCount() {
        return dataColNames.length;
    }


    @Override
    public ArrayList<?> getRows() {
        return dataProps;
    }

    @Override
    public boolean isCellEditable(int inRow, int inCol) {
        return false;
    }

    @Override
    public Object getValueAt(int inRow, int inCol) {
        // Rows outside the list yield null.
        if (inRow >= 0 && inRow < getRowCount()) {
            CPropsUtil.CProps auxProp = dataProps.get(inRow).getProps();
            switch (inCol) {
            case COL_NAME:
                // The name cell joins the column 0 header and the item's name with a space.
                return dataColNames[inCol] + " " + auxProp.getName(false);
            default:
                return new CDouble(auxProp.getProp(dataColCodes[inCol]));
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object inValue, int inRow, int inCol) {
    }






}
