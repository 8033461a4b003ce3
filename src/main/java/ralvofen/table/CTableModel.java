/*
 * Base Swing table model that adds sort, row-move and row-adjust flags fixed at construction,
 * remembers the last sorted column and direction, and routes mouse events from its table. doEvent
 * sends header clicks to CTableUtilSort when sorting is on. Body clicks first select the clicked
 * cell if it is not already selected, then go either to a popup through CTableUtilPopup or to the
 * doClick hook. doPopupInit stores the table, row and column of the popup so that itemStateChanged
 * can later hand the chosen menu code to CTableUtilPopup with that position, so the popup must be
 * built before its items fire. Subclasses supply the row list, column names, tooltips and column
 * setup, and the row count is read from getRows().
 */
package ralvofen.table;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.table.AbstractTableModel;

import tgui.lang.CLang;
import tgui.util.CDouble;
import tgui.util.CTextUtil;

import ralvofen.awt.COptionPane;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuItem;

public abstract class CTableModel extends AbstractTableModel implements ItemListener
{

  public static final int WIDTH_COL_NAMES= 150;
  public static final int WIDTH_COL_ICONS=  20;

  /**
   * Both are negative so they never equal a model column index; dataLastSortedCol starts at
   * SORT_NONE.
   */
  public static final int SORT_NONE= -2;
  public static final int SORT_LAST= -1;


  public static final int CTABLE_Click=       1;
  public static final int CTABLE_HeaderClick= 2;


  private boolean dataIsRowAdjustEnabled= false;
  private boolean dataIsMoveRowEnabled= false;
  private boolean dataIsSortEnabled= false;

  private int dataLastSortedCol= SORT_NONE;
  private boolean dataLastSortedAsc= true;



  /**
   * Position captured by the latest doPopupInit and read by itemStateChanged when a menu item
   * fires.
   */
  private CTable  dataPopTable;
  private int     dataPopRow;
  private int     dataPopCol;


  private boolean dataIsExporting= false;


  public CTableModel(boolean inIsSortEnabled) { this(inIsSortEnabled,false); }

  public CTableModel(boolean inIsSortEnabled, boolean inIsMoveRowEnabled) { this(inIsSortEnabled,inIsMoveRowEnabled,false); }

  public CTableModel(boolean inIsSortEnabled, boolean inIsMoveRowEnabled, boolean inIsRowAdjustEnabled) {

    dataIsSortEnabled= inIsSortEnabled;
    dataIsMoveRowEnabled= inIsMoveRowEnabled;

    dataIsRowAdjustEnabled= inIsRowAdjustEnabled;
  }


  /**
   * Subclasses read the flag through doIsExporting; when exporting ends, every row is fired as
   * updated so the table asks for all values again.
   */
  public void doPrepareToExport(boolean inIsExportingData) {
    dataIsExporting= inIsExportingData;

    if (!dataIsExporting)
      fireTableCellsUpdated();
  }


  protected boolean doIsExporting() { return dataIsExporting; }

  public boolean isMoveRowEnabled() { return dataIsMoveRowEnabled; }

  public boolean isSortEnabled() { return dataIsSortEnabled; }

  public boolean isRowAdjustEnabled() { return dataIsRowAdjustEnabled; }


  int getLastSortedCol() { return dataLastSortedCol; }

  boolean getLastSortedAsc() { return dataLastSortedAsc; }

  /**
   * Stores the column and direction as given, without checking them.
   */
  void setLastSorted(int inLastSortedCol, boolean inLastSortedAsc) {
    dataLastSortedCol= inLastSortedCol;
    dataLastSortedAsc= inLastSortedAsc;
  }


  /**
   * With inCheckNumber, text that parses to NaN shows a warning and returns false without asking.
   * Otherwise it shows the column (inName, or the short column name when null), the current cell
   * value and the new text, and returns true only for YES. A null value is shown as empty text.
   */
  protected boolean doSetValueConfirm(String inName, Object inValue, boolean inCheckNumber, int inRow, int inCol) {
    String auxValue= inValue == null ? "" : inValue.toString();

    if (inCheckNumber) {
      double aux= CDouble.valueDoubleOf(auxValue,true);

      if (Double.isNaN(aux)) {
        COptionPane.showWarning(this.getCTable(), CLang.error + ": " + CLang.errorNumero);
        return false;
      }
    }

    String auxName= inName == null ? getColumnName(inCol) : inName;

    String auxStr= CLang.butModify + ": " + auxName +
                   "\n   - "  + CLang.current + ": " + getValueAt(inRow,inCol) + "\n" +
                   "   - "  + CLang.butNew + ": " + auxValue + "\n" + CLang.actionAskPerform;

    int auxRes= COptionPane.showConfirm(this.getCTable(),auxStr,JOptionPane.YES_NO_OPTION);

    if (auxRes == JOptionPane.YES_OPTION)
      return true;
    else
      return false;
  }

  // The owning table is registered as one of the model listeners
  protected CTable getCTable() {
    // listenerList is a flat array of class and listener pairs; scanning it backwards with
    // instanceof returns the last added CTable, or null when none is registered.
    Object[] auxListeners= listenerList.getListenerList();
    for (int i=auxListeners.length-1; i>=0; i--) {
      if (auxListeners[i] instanceof CTable)
        return (CTable)auxListeners[i];
    }

    return null;
  }


  /**
   * inColTable is a view index and is converted to a model index before sorting, the popup or
   * doClick; inRowTable is passed on unchanged.
   */
  public void doEvent(CTable inTable, boolean inIsHeader, MouseEvent inEvent, int inRowTable, int inColTable) {

    if (inIsHeader) {
      if (dataIsSortEnabled)
        CTableUtilSort.doSort(this,inTable.convertColumnIndexToModel(inColTable));
    }
    else {
      // A click outside any row, reported as a negative row, is ignored.
      if (inRowTable < 0)
        return;

      // Selecting only an unselected cell keeps an existing multi-cell selection for a right-click
      // action.
      if (!inTable.isCellSelected(inRowTable,inColTable)) {
        inTable.setRowSelectionInterval    (inRowTable,inRowTable);
        inTable.setColumnSelectionInterval (inColTable,inColTable);
      }

      // BUTTON3 is checked as well because isPopupTrigger is set on press on some platforms and on
      // release on others.
      if (inEvent.isPopupTrigger() || inEvent.getButton() == MouseEvent.BUTTON3)
        CTableUtilPopup.doShowPopup(inTable,inRowTable,inTable.convertColumnIndexToModel(inColTable),inTable,inEvent.getX(),inEvent.getY());
      else
        this.doClick(inTable,inEvent,inRowTable,inTable.convertColumnIndexToModel(inColTable));

    }
  }

  /**
   * Default is no address; CTableUtil.doSendMail puts this value in its first column and turns
   * null into empty text.
   */
  public String doGetMail(int inRow) { return ""; }


  public abstract List<?> getRows();

  /**
   * Final, so subclasses define names only through the two-argument form; this uses the short
   * name, not the description.
   */
  @Override
  public final String getColumnName(int inCol) { return getColumnName(inCol,false); }

  /**
   * Matches short names only; scanning backwards makes a duplicate name resolve to its highest
   * column index; -1 on null or no match.
   */
  public final int getColumnIndex(String inName) {
    if (inName == null)
      return -1;

    for (int i=getColumnCount()-1; i>=0; i--) {
      if (inName.equals(getColumnName(i)))
        return i;
    }

    return -1;
  }

  public abstract String getColumnName(int inCol,boolean inIsDescription);

  /**
   * A null cell becomes empty text; with inSimplificar each value is passed through
   * CTextUtil.getSimplificar first.
   */
  public ArrayList<String> getColumn(int inCol, boolean inSimplificar) {
    int auxSize= getRowCount();
    ArrayList<String> auxStr= new ArrayList<>(auxSize);

    Object auxObj;
    for (int i=0; i<auxSize; i++) {
      auxObj= getValueAt(i,inCol);
      if (auxObj == null)
        auxStr.add("");
      else
        auxStr.add(!inSimplificar ? auxObj.toString() : CTextUtil.getSimplificar(auxObj.toString(),true,true,false,true,true));
    }

    return auxStr;
  }

  protected abstract String getToolTipTable(int inRow, int inCol);


  /**
   * Final, so the row count always follows the size of the list from getRows.
   */
  @Override
  public final int getRowCount() { return getRows().size(); }

  /**
   * With no rows this fires the range 0 to -1.
   */
  public void fireTableCellsUpdated() { fireTableRowsUpdated(0,getRowCount()-1); }


  /**
   * Both menu types dispatch the same call with their code and the position saved by doPopupInit;
   * other sources are ignored.
   */
  @Override
  public final void itemStateChanged(ItemEvent inEvent) {

    Object auxWho= inEvent.getSource();
    if (auxWho instanceof CMenuCheck)
      CTableUtilPopup.doPopup(((CMenuCheck)auxWho).getCode(),dataPopTable,dataPopRow,dataPopCol);
    else
    if (auxWho instanceof CMenuItem)
      CTableUtilPopup.doPopup(((CMenuItem)auxWho).getCode(), dataPopTable, dataPopRow, dataPopCol);
  }


  protected abstract void doFinishCreateColumns(CTable inTable);


  /**
   * The position is saved before building so later item events use it; removeEditor drops any cell
   * edit in progress without storing its value.
   */
  public JPopupMenu doPopupInit(CTable inTable, int inRow, int inCol) {
    dataPopTable= inTable;
    dataPopRow= inRow;
    dataPopCol= inCol;

    inTable.removeEditor();

    JPopupMenu auxPop= new JPopupMenu();


    this.doPopupInit(auxPop,inTable,inRow,inCol);

    return auxPop;
  }


  /**
   * Hook for subclasses to fill the menu; by default the menu stays empty.
   */
  protected void doPopupInit(JPopupMenu inPop, CTable inTable, int inRow, int inCol) {}

  protected void doPopup(CTable inTable, int inCode, int inRow, int inCol) {}

  protected void doClick(CTable inTable, MouseEvent inEvent, int inRow, int inCol) {}

}
