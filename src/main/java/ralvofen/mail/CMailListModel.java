package ralvofen.mail;

import java.util.ArrayList;

import javax.swing.table.TableColumnModel;

import ralvofen.table.CTable;
import ralvofen.table.CTableCellRenderer;
import ralvofen.table.CTableModel;

/** Model that manages the table of a mail list. */
class CMailListModel extends CTableModel
{
   CTableCellRenderer.CTableCellBackgroundGetter dataCellRenderer;

   private ArrayList<String> dataColNames = new ArrayList<String>();

   private ArrayList<String[]> dataRows = new ArrayList<String[]>();

   /** Constructor.
    * @param inCellRenderer Class that sets table's background color for each row. If <code>null</code>, background isn't modified. */
   public CMailListModel(CTableCellRenderer.CTableCellBackgroundGetter inCellRenderer)
   {
      super(true);
      dataCellRenderer = inCellRenderer;
      fireTableDataChanged();
   }

   /** Constructor.
    * @param inCellRenderer Class that sets table's background color for each row. If <code>null</code>, background isn't modified. */
   public CMailListModel(CTableCellRenderer.CTableCellBackgroundGetter inCellRenderer, ArrayList<String[]> inData, ArrayList<String> inColNames)
   {
      super(true);
      dataCellRenderer = inCellRenderer;
      // Copies the list contents, so later adds or removals on the caller's lists do not affect
      // the model. The row arrays themselves are shared.
      dataRows.addAll(inData);
      dataColNames.addAll(inColNames);
      fireTableDataChanged();
   }

   /** Constructor.
    * @param inCellRenderer Class that sets table's background color for each row. If <code>null</code>, background isn't modified. */
   public CMailListModel(CTableCellRenderer.CTableCellBackgroundGetter inCellRenderer, int inNumRows, int inNumCols, ArrayList<String> inColNames)
   {
      super(true);
      dataCellRenderer = inCellRenderer;
      for (int i = 0; i < inNumRows; i++) {
	 String[] auxRow = new String[inNumCols];
	 for (int j = 0; j < inNumCols; j++) {
	    // Every cell starts as "", so created rows hold no null values.
	    auxRow[j] = "";
	 }
	 dataRows.add(auxRow);
      }
      dataColNames.addAll(inColNames);
      fireTableDataChanged();
   }

   @Override
    public Class<?> getColumnClass(int inCol)
   {
      return String.class;
   }

   @Override
   public String getColumnName(int inCol, boolean inDescription)
   {
      // inDescription is ignored, so header text and tooltip are the same.
      return dataColNames.get(inCol);
   }

   /** Gets column names.
    * @return Column names array of model (direct reference). */
   public ArrayList<String> getColumnNames()
   {
      return dataColNames;
   }

   @Override
   public int getColumnCount()
   {
      return dataColNames.size();
   }

   @Override
   public ArrayList<String[]> getRows()
   {
      return dataRows;
   }

   @Override
   public boolean isCellEditable(int inRow, int inCol)
   {
      return true;
   }

   @Override
   protected String getToolTipTable(int inRow, int inCol)
   {
      // A negative row means the header, whose tooltip is the column name.
      if (inRow < 0) {
	 return getColumnName(inCol, true);
      }
      return null;
   }

   @Override
   protected void doFinishCreateColumns(CTable inTable)
   {
      TableColumnModel auxColModel = inTable.getColumnModel();
      // One renderer instance is shared by all columns.
      CTableCellRenderer auxRend = new CTableCellRenderer(2, true, dataCellRenderer);
      for (int i = auxColModel.getColumnCount() - 1; i >= 0; i--) {
	 auxColModel.getColumn(i).setCellRenderer(auxRend);
      }
   }

   @Override
    public Object getValueAt(int inRow, int inCol)
   {
      if (inRow >= 0 && inRow <= this.getRowCount()) {
	 return dataRows.get(inRow)[inCol];
      }
      return null;
   }

   @Override
    public void setValueAt(Object inValue, int inRow, int inCol)
   {
      // A null value is stored as "", keeping cells non-null.
      dataRows.get(inRow)[inCol] = (inValue == null) ? "" : inValue.toString();
      fireTableCellsUpdated();
   }

   /** Sets model data (except cell renderer).
    * @param inColNames Column names (references copied). Null is considered an empty list.
    * @param inRows Matrix data (references copied). Null is considered an empty list. */
   public void setData(ArrayList<String> inColNames, ArrayList<String[]> inRows)
   {
      // Unlike the constructors, the given lists are kept by reference. A structure change is
      // fired because the column count may differ.
      dataColNames = (inColNames == null) ? new ArrayList<String>() : inColNames;
      dataRows = (inRows == null) ? new ArrayList<String[]>() : inRows;
      fireTableStructureChanged();
   }
}
