/*
 * Table model over string arrays, where the first array of the loaded list is the header and the
 * rest are rows, and every column is reported as String. Sorting is on and row moving and row
 * adjust are off; editing is allowed for all cells or none, by the constructor flag. Values come
 * straight from the stored arrays, so each row needs at least as many entries as the header.
 */
package ralvofen.table;

import java.util.AbstractList;
import java.util.List;
import java.util.Vector;

import tgui.lang.CLang;

public class CTableStringModel extends CTableModel
{

  private boolean dataIsCellEditable= false;

  private String[] dataHead= new String[0];

  private Vector<String[]> dataRows= new Vector<>();


  public CTableStringModel(boolean inIsCellEditable) {
    super(true, false, false);
    dataIsCellEditable= inIsCellEditable;
  }


  @Override
  protected void doFinishCreateColumns(CTable inTable) {}


  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) { return dataIsCellEditable; }

  @Override
  public void setValueAt(Object inValue, int inRow, int inCol) {
    // Edits are stored as text, null as empty text, and every row is fired as updated, not only
    // this cell.
    dataRows.get(inRow)[inCol]= inValue == null ? "" : inValue.toString();
    fireTableCellsUpdated();
  }

  @Override
  public Class<?> getColumnClass(int inCol) { return String.class; }

  @Override
  public int getColumnCount() { return dataHead.length; }

  @Override
  public String getColumnName(int inCol,boolean inIsDescription) {
    // A negative column gives null; a column past the header throws.
    if (inCol < 0) return null;

    return dataHead[inCol];
  }


  /**
   * The live Vector is returned, so CTableUtil delete and move change this model's rows directly.
   */
  @Override
  public List<?> getRows() { return dataRows; }

  @Override
  protected String getToolTipTable(int inRow, int inCol) { return null; }


  @Override
  public Object getValueAt(int inRow, int inCol) {
    String aux= dataRows.get(inRow)[inCol];

    return aux == null ? "" : aux;
  }


  /**
   * Clearing first means null or empty input leaves no columns and no rows, and every path fires a
   * structure change. The header array is used as given and its blank entries are replaced in
   * place with one-based numbers: for a header of "Name", "", null, entries 2 and 3 get
   * CLang.getCor of "2" and "3".
   */
  public void doSetHeaderAndData(AbstractList<String[]> inData) {
    dataHead= new String[0];
    dataRows.removeAllElements();

    if (inData == null) {
      fireTableStructureChanged();
      return;
    }

    int auxSize= inData.size();
    if (auxSize < 1) {
      fireTableStructureChanged();
      return;
    }

    dataHead= inData.get(0);
    for (int i=dataHead.length-1; i>=0; i--) {
      if (dataHead[i] == null || "".equals(dataHead[i]))
        dataHead[i]= CLang.getCor(String.valueOf(i+1));
    }


    dataRows.ensureCapacity(auxSize);

    for (int i=1; i<auxSize; i++)
      dataRows.add(inData.get(i));

    fireTableStructureChanged();
  }

}
