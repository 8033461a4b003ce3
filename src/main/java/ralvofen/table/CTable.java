/*
 * A JTable bound to a CTableModel that sets its selection, rendering and mouse handling when
 * built, can wrap itself in a scroll pane, and adds clipboard copy and paste, image capture and
 * row moving. Key bindings route copy, paste and the context menu to doCopy, doPaste and the
 * popup. An inner adapter forwards mouse clicks and moves to the model for events and tooltips.
 * Column renderers registered with addColumnRenderer are applied again on each rebuild of the
 * columns from the model. While a synchronizer is set, auto-resize mode changes are passed on to
 * it.
 */
package ralvofen.table;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDebugUtil;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CProgressPane;
import ralvofen.image.CImageUtil;
import ralvofen.text.CLabel;
import ralvofen.util.CClip;
import ralvofen.util.CUtil;

public class CTable extends JTable
{
  /**
   * True when no preferred size was given, so that the viewport asks for the table's full
   * preferred size.
   */
  private boolean dataIsAutoadjustToModelSize = false;
  /**
   * Set only while createDefaultColumnsFromModel applies renderers and lets the model finish the
   * columns; read through isCreatingColumns.
   */
  private boolean dataIsCreatingColumns = false;

  /**
   * When non-null, receives every auto-resize mode change made through setAutoResizeMode.
   */
  private CTableColumSynchronizer dataSynchronizer = null;

  /**
   * Stays null when the table was built with inInitScroll false.
   */
  private JScrollPane panScroll;

  private ArrayList<CTableColumnRenderer> columnRenderers = new ArrayList<>();

  public CTable (CTableModel inTableModel, Dimension inPrefSize, int inRenderJustification)
  {
    this (inTableModel, inPrefSize, inRenderJustification, true);
  }
  public CTable (CTableModel inTableModel, Dimension inPrefSize, int inRenderJustification, boolean inInitScroll)
  {
    super (inTableModel);

    initCTable (inPrefSize, inRenderJustification, inInitScroll);
  }

  @Override
  public void paint (Graphics inGraphics)
  {
    // Any Throwable from painting is printed and not rethrown, so a failing cell does not escape
    // the paint call.
    try
    {
      super.paint(inGraphics);
    }
    catch (Throwable exc)
    {
      exc.printStackTrace();
    }
  }

  @Override
  public void setModel(TableModel inModel)
  {
    // A model that is not a CTableModel is still installed and a trace is only printed; getCModel
    // and the mouse handlers cast dataModel to CTableModel.
    super.setModel(inModel);

    if (!(inModel instanceof CTableModel))
    {
      (new Exception()).printStackTrace();
      return;
    }
  }


  public String getColumnName (int inCol, boolean inDescription)
  {
    // inCol is a view index; it is converted to the model index before the model is asked for a
    // name or a description.
    return getCModel().getColumnName(convertColumnIndexToModel(inCol), inDescription);
  }
  public CTableModel getCModel ()
  {
    return ((CTableModel)dataModel);
  }
  public int getColumnIndex (String inNameColumn)
  {
    // Returns the view index of the first column whose header name matches exactly; null, empty or
    // unmatched names give -1.
    if ((inNameColumn == null) || inNameColumn.equals("")) return -1;

    int auxNumColumns = getColumnCount();
    for (int i = 0; i < auxNumColumns; i++)
      if (inNameColumn.equals(getColumnName(i))) return i;

    return -1;
  }


  private void initCTable (Dimension inPrefSize, int inRenderJustification, boolean inInitScroll)
  {
    // With a null size the viewport follows the whole table, see
    // getPreferredScrollableViewportSize.
    if (inPrefSize == null)
      dataIsAutoadjustToModelSize = true;
    else
    {
      dataIsAutoadjustToModelSize = false;
      setPreferredScrollableViewportSize(inPrefSize);
    }

    setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    // Runs before any synchronizer can be set, so this initial mode is not synchronized.
    setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

    setAutoscrolls(true);
    setCellSelectionEnabled(true);
    setGridColor(CTableCellRenderer.COLOR_GRID);

    getTableHeader().setReorderingAllowed(false);

    CTableCellRenderer auxCellRenderer = new CTableCellRenderer();
    auxCellRenderer.setHorizontalAlignment(inRenderJustification);
    // Only String cells get this renderer by default; other columns need addColumnRenderer.
    setDefaultRenderer(String.class, auxCellRenderer);

    // mouse listener for model events and tooltips
    new CTableMouseAdapter(this);

    if (inInitScroll)
    {
      panScroll = new JScrollPane(this, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      panScroll.getViewport().setBackground(Color.lightGray);
      // Pressing on the scroll pane outside the table ends any active cell edit.
      panScroll.addMouseListener(new CTableScrollListener());
    }
  }


  public void setSynchronizer (CTableColumSynchronizer inSynchronizer)
  {
    dataSynchronizer = inSynchronizer;
  }
  @Override
  public void setAutoResizeMode (int inMode)
  {
    super.setAutoResizeMode(inMode);
    if (dataSynchronizer != null)
      dataSynchronizer.doSetAutoResizeMode(this, inMode);
  }
  /**
   * Changes the mode without passing it to the synchronizer.
   */
  public void setAutoResizeMode_noSync (int inMode)
  {
    super.setAutoResizeMode(inMode);
  }

  @Override
  public Dimension getPreferredScrollableViewportSize ()
  {
    return dataIsAutoadjustToModelSize ? getPreferredSize() : super.getPreferredScrollableViewportSize();
  }


  @Override
  protected boolean processKeyBinding(KeyStroke inKeyStroke, KeyEvent inEvent, int inCondition, boolean inPressed)
  {
    // Only handles keys while the table itself has focus and no editor is open, so a cell editor
    // keeps its own copy and paste keys.
    if ((inCondition == WHEN_FOCUSED) && !isEditing())
    {
      if (CUtil.KEYSTROKE_COPY.equals(inKeyStroke))
      {
        // Copy copies only the selected cells, without the header line.
        doCopy(false, true, false, false, false);
        return true;
      }
      else if (CUtil.KEYSTROKE_PASTE.equals(inKeyStroke))
      {
        doPaste(CLang.getAction(CLang.butPaste, CMiscLang.tableCells));
        return true;
      }
      else if (CUtil.KEYSTROKE_CONTEXTMENU.equals(inKeyStroke))
      {
        CTableUtilPopup.doShowPopup(this, this);
        return true;
      }
      else if ((inKeyStroke.getKeyCode() == KeyEvent.VK_ESCAPE))
      {
        getSelectionModel().clearSelection();

        // no return, because there can be superclass listeners that use the event
      }
    }
    return super.processKeyBinding(inKeyStroke, inEvent, inCondition, inPressed);
  }








  public boolean isCreatingColumns ()
  {
    return dataIsCreatingColumns;
  }


  /**
   * createDefaultColumnsFromModel may run from the JTable constructor before this class's field
   * initializers, when columnRenderers is still null. After the default columns are built, the
   * registered renderers are applied by column index. Entries whose column is beyond the current
   * count are skipped. A maximum width is applied only when there is more than one column.
   * Exceptions are printed, and the flag is reset afterwards.
   */
  @Override
  public void createDefaultColumnsFromModel ()
  {
    super.createDefaultColumnsFromModel();

    dataIsCreatingColumns = true;

    try
    {
      int auxColumnCount = getColumnModel().getColumnCount();

      TableColumn auxColumn = null;

      if (columnRenderers != null)
        for (int i = 0; i < columnRenderers.size(); i++)
        {
          CTableColumnRenderer auxColumnRender = columnRenderers.get(i);

          if (auxColumnRender.numCol < auxColumnCount)
          {
            auxColumn = getColumnModel().getColumn(auxColumnRender.numCol);

            auxColumn.setCellRenderer(auxColumnRender.cellRenderer);

            if ((auxColumnCount > 1) && (auxColumnRender.maxWidth > 0))
              auxColumn.setMaxWidth(auxColumnRender.maxWidth);
          }
        }

      getCModel().doFinishCreateColumns(this);
    }
    catch (Exception exc)
    {
      exc.printStackTrace();
    }
    dataIsCreatingColumns = false;
  }


  /**
   * Negative column indices are ignored; the renderer only takes effect on the next rebuild of the
   * columns from the model.
   */
  public void addColumnRenderer (int inNumCol, int inAlignment, boolean inIsDarker, int inMaxWidth)
  {
    if (inNumCol < 0) return;

    CTableColumnRenderer auxRend = new CTableColumnRenderer(inNumCol, inAlignment, inIsDarker, inMaxWidth);

    if (columnRenderers == null)
      columnRenderers = new ArrayList<>();

    columnRenderers.add(auxRend);
  }



  public JScrollPane getScroll ()
  {
    return panScroll;
  }





  public void setColumnFixedWidth (int inColumn, int inWidth)
  {
    setColumnFixedWidth(getColumnModel().getColumn(inColumn), inWidth);
  }
  /**
   * A negative width unlocks the column: there is no upper limit, the minimum is 15 and it is
   * resizable. Any other width pins both limits, so 80 locks the column at 80 pixels and turns off
   * resizing.
   */
  public static void setColumnFixedWidth (TableColumn inColumn, int inWidth)
  {
    if (inWidth < 0)
    {
      inColumn.setMaxWidth(Integer.MAX_VALUE);
      inColumn.setMinWidth(15);
      inColumn.setResizable(true);
    }
    else
    {
      inColumn.setMinWidth(inWidth);
      inColumn.setMaxWidth(inWidth);
      inColumn.setResizable(false);
    }
  }

  public BufferedImage doGetImage()
  {
    // Joins an image of the header with an image of the table body through CImageUtil.
    return CImageUtil.getImage(CImageUtil.getImage(getTableHeader(), 0),
                               CImageUtil.getImage(this, 0),
                               false, 0, 1);
  }
  public void doCopyImage(boolean inWarning)
  {
    // The current cursor is saved so it can be put back after the wait cursor. The catch covers
    // every Throwable, so that restore line is reached on both paths.
    Cursor auxCursor = getCursor();

    setCursor(CAwtUtil.CURSOR_WAIT);

    try
    {
      // Ends any open edit first, so the captured image shows committed values.
      removeEditor();
      CClip.doCopy(doGetImage(), null, this, true);
      if (inWarning)
        CProgressPane.createWin(this, 4,
                                CLang.getAction(CLang.butCopy, CLang.image) + ": " + CLang.actionDone,
                                -1L);
    }
    catch (Throwable exc)
    {
      // Failures are reported only when inWarning is set, otherwise they are silently dropped.
      if (inWarning)
        CProgressPane.createWin(this, 3,
                                CLang.getAction(CLang.butCopy, CLang.image) + ": " + CLang.error +
                                                CLang.getPar(CLang.size, false),
                                -1L);
    }
    setCursor(auxCursor);
  }

  public void doCopyHeader (boolean inSelected)
  {
    removeEditor();

    try
    {
      String auxStr = "";
      int auxCopyCols [] = null;

      // Column indices are view indices, selected or all, and the names are joined with tabs.
      if (inSelected)
        auxCopyCols = getSelectedColumns();
      else
        auxCopyCols = getCellsAll(false);

      if (auxCopyCols == null) return;

      for (int j = 0; j < auxCopyCols.length; j++)
      {
              if (j > 0) auxStr += "\t";
              auxStr += getColumnName(auxCopyCols[j]);
      }

      CClip.doCopy(auxStr, null, this, true);
    }
    catch (java.lang.Exception e) {e.printStackTrace();}
  }
  /**
   * Only the first true flag counts, in the order inSelected, inRows, inCols, inAll; with none set
   * nothing is copied. The output has tabs between columns and newlines between rows, with no
   * trailing newline.
   */
  public void doCopy (boolean inHeader,
                      boolean inSelected, boolean inRows, boolean inCols, boolean inAll)
  {
    removeEditor();

    try
    {
      StringBuffer auxBuffer = new StringBuffer();

      int auxCopyRows [] = null;
      int auxCopyCols [] = null;

      if (inSelected)
      {
        auxCopyRows = getSelectedRows();
        auxCopyCols = getSelectedColumns();
      }
      else if (inRows)
      {
        auxCopyRows = getSelectedRows();
        auxCopyCols = getCellsAll(false);
      }
      else if (inCols)
      {
        auxCopyRows = getCellsAll(true);
        auxCopyCols = getSelectedColumns();
      }
      else if (inAll)
      {
        auxCopyRows = getCellsAll(true);
        auxCopyCols = getCellsAll(false);
      }
      else return;

      if ((auxCopyRows == null) || (auxCopyCols == null)) return;

      int auxSizeRows = auxCopyRows.length;
      int auxSizeRows_div2 = auxCopyRows.length/2;
      int auxSizeRows_div4 = auxCopyRows.length/4;

      int auxSizeCols = auxCopyCols.length;

      if (inHeader)
      {
        for (int j = 0; j < auxSizeCols; j++)
        {
                if (j > 0) auxBuffer.append("\t");
                auxBuffer.append(getColumnName(auxCopyCols[j]));
        }
        auxBuffer.append("\n");
      }
      // Presizes the buffer to the header length times the row count. With no header the length is
      // zero, so this has no effect.
      auxBuffer.ensureCapacity(auxBuffer.length()*auxSizeRows);

      for (int i = 0; i < auxSizeRows; i++)
      {
        if (i > 0)
        {
          auxBuffer.append("\n");

          // Capacity grows at the quarter and half row marks. With 8 rows, div4 is 2 and div2 is
          // 4: at row 2 the capacity becomes 4 times the current length, and at row 4 it becomes 2
          // times. With fewer than 4 rows div4 is 0, so the i>0 guard skips that step.
          if (i == auxSizeRows_div2)
            auxBuffer.ensureCapacity(2*auxBuffer.length());
          else if (i == auxSizeRows_div4)
            auxBuffer.ensureCapacity(4*auxBuffer.length());
        }

        for (int j = 0; j < auxSizeCols; j++)
        {
                if (j > 0) auxBuffer.append("\t");
                // append(Object) writes null cells as the text "null".
                auxBuffer.append(getValueAt(auxCopyRows[i], auxCopyCols[j]));
        }
      }

      CClip.doCopy(auxBuffer.toString(), null, this, true);
    }
    catch (java.lang.Throwable e)
    {
      // Errors are shown in a dialog rather than printed.
      COptionPane.showError(this, CLang.error + ": " + CDebugUtil.getStackTrace(e, 2));
    }
  }
  private int [] getCellsAll (boolean inIsRows)
  {
    // Builds the index list 0..n-1 over all rows or all columns.
    int [] aux = new int[(inIsRows ? getRowCount() : getColumnCount())];
    for (int i = aux.length-1; i >= 0; i--)
      aux[i] = i;

    return aux;
  }


  public void doPaste(String inWarningAction)
  {
    // Every denial message starts with this prefix, and each later item is added after a "\n   - "
    // separator.
    String auxWarning = inWarningAction + ": " + CMiscLang.actionDenied + "\n   - ";

    int auxSelRows [] = getSelectedRows();
    int auxSelCols [] = getSelectedColumns();

    int auxNumSelRows = ((auxSelRows == null) ? 0 : auxSelRows.length);
    int auxNumSelCols = ((auxSelCols == null) ? 0 : auxSelCols.length);

    if ((auxNumSelRows == 0) || (auxNumSelCols == 0))
    {
      auxWarning += CMiscLang.tableCellsSel + ": " + CMiscLang.empty;

      COptionPane.showWarning(this, auxWarning);
      return;
    }

    ArrayList<Object []> auxValues = CTableUtilStream.getTableFromClipboard(this, auxWarning);
    if ((auxValues == null) || (auxValues.size() == 0)) return;
    // Rows are compared with the number of clipboard lines and columns with the length of the
    // first line. On a mismatch the user may transpose the values and must answer yes, which
    // equals OK_OPTION, to go on.
    if ((auxNumSelRows != auxValues.size()) || (auxNumSelCols != auxValues.get(0).length))
    {
      CTablePasteMessage auxPan = new CTablePasteMessage(inWarningAction, auxNumSelRows, auxNumSelCols, auxValues);
      int auxRes = COptionPane.showConfirm(this, auxPan, JOptionPane.YES_NO_OPTION);
      if (auxRes != JOptionPane.OK_OPTION) return;

      auxValues = auxPan.dataValues;
    }
    removeEditor();
    int auxRow;
    int auxCol;

    String auxNotEditable = "";
    for (int i = 0; i < auxValues.size(); i++)
    {
      // Inside the selection the selected indices are used; past it, indices continue from the
      // last selected one. Selected rows 3 and 4 with four clipboard rows give rows 3, 4, 5 and 6.
      auxRow = (i < auxNumSelRows ? auxSelRows[i] :
                                    auxSelRows[auxNumSelRows-1]+(i-auxNumSelRows+1));
      for (int j = 0; j < auxValues.get(0).length; j++)
      {
        auxCol = (j < auxNumSelCols ? auxSelCols[j] :
                                      auxSelCols[auxNumSelCols-1]+(j-auxNumSelCols+1));

        // Cells that fall outside the table are skipped without a message; non-editable cells are
        // listed for the warning.
        if ((auxRow < getRowCount()) && (auxCol < getColumnCount()))
        {
          if (isCellEditable(auxRow, auxCol))
            setValueAt(auxValues.get(i)[j], auxRow, auxCol);
          else
            auxNotEditable += CMiscLang.tableCellNotEdit + ": " + getColumnName(auxCol) + ", " +
                              CMiscLang.tableRow + " " + (auxRow+1) + "\n   - ";
        }
      }
    }

    if (auxNotEditable.length() > 0)
    {
      // Drops the "\n   - " separator left after the last entry.
      auxNotEditable = CLang.warning_ + "\n   - " + auxNotEditable.substring(0, auxNotEditable.length()-("\n   - ").length());

      COptionPane.showWarning(this, auxNotEditable);
    }

    // notify changes
    if (dataModel instanceof AbstractTableModel)
      ((AbstractTableModel)dataModel).fireTableRowsUpdated(0, getRowCount()-1);
  }

  public void doMoveRowsSelected (boolean inIsUp)
  {
    removeEditor();

    // The array from CTableUtil.doMoveRow gives the first and last row of the moved block, which
    // is then reselected across all columns.
    int [] auxSelecMinMax = CTableUtil.doMoveRow(getCModel(), getSelectedRows(), inIsUp);

    setRowSelectionInterval(auxSelecMinMax[0], auxSelecMinMax[1]);
    setColumnSelectionInterval(0, getColumnCount()-1);
  }

  private class CTableScrollListener extends MouseAdapter
  {
    @Override
    public void mousePressed (MouseEvent inEvent)
    {
      removeEditor();
    }
  }

  private class CTableMouseAdapter extends MouseAdapter implements MouseMotionListener
  {
    private CTable dataTable;
    /**
     * Starting at -1000 makes the first mouse move always update the tooltip.
     */
    private int dataLastRow = -1000, dataLastCol = -1000;

    CTableMouseAdapter (CTable inTable)
    {
      dataTable = inTable;
      dataTable.addMouseListener(this);
      dataTable.addMouseMotionListener(this);
      dataTable.getTableHeader().addMouseListener(this);
      dataTable.getTableHeader().addMouseMotionListener(this);
    }
    @Override
    public void mouseClicked (MouseEvent inEvent)
    {
      Point auxP = inEvent.getPoint();

      // Row and column are view indices from rowAtPoint and columnAtPoint, -1 outside the table.
      // Unlike mouseMoved, the column is not converted to the model index.
      getCModel().
        doEvent(dataTable,
                inEvent.getSource() == getTableHeader(),
                inEvent,
                rowAtPoint(auxP),
                columnAtPoint(auxP));
    }


    @Override
    public void mouseDragged (MouseEvent e) {}
    @Override
    public void mouseMoved (MouseEvent e)
    {
      boolean auxHeader = e.getSource() == dataTable.getTableHeader();

      // Over the header the row is -1; the column is taken from the x position and converted to
      // the model index.
      int auxRow = auxHeader ? -1 : rowAtPoint(e.getPoint());
             int auxViewColumn = getColumnModel().getColumnIndexAtX(e.getX());
             int auxCol = convertColumnIndexToModel(auxViewColumn);

      // Tooltips are only recomputed when the pointer enters a different cell or header column.
      if ((dataLastRow != auxRow) || (dataLastCol != auxCol))
      {
        dataLastRow = auxRow;
        dataLastCol = auxCol;

        if (auxHeader)
        {
               String auxStr = dataTable.getCModel().getColumnName(auxCol, true);
               if (auxStr != null)
                 dataTable.getTableHeader().setToolTipText(auxStr);
               else
                 dataTable.getTableHeader().setToolTipText(null);
        }
        else
        {
          String auxStr = dataTable.getCModel().getToolTipTable(auxRow, auxCol);
          // An empty tooltip is turned into null so that no tooltip is shown for the cell.
          if ("".equals(auxStr))
            auxStr = null;
          setToolTipText(auxStr);
        }
      }
    }
  }

  /**
   * Confirmation panel that shows the selection size beside the clipboard size. Its checkbox
   * transposes dataValues, which doPaste reads after a yes answer; ticking it again transposes the
   * values back.
   */
  private class CTablePasteMessage extends JPanel implements ActionListener
  {
    ArrayList<Object []> dataValues;

    private CLabel labPre1 = new CLabel();
    private CLabel labPre2 = new CLabel();
    private CLabel labPre3 = new CLabel();
    private CLabel labChk = new CLabel();
    private JCheckBox chkTraspose = new JCheckBox();
    private CLabel labPost = new CLabel();

    CTablePasteMessage (String inWarning, int inRows, int inCols, ArrayList<Object []> inValues)
    {
      dataValues = inValues;

      chkTraspose.addActionListener(this);

      labPre1.setTextStr(CLang.warning + ":");
      labPre2.setTextStr("    - " + CTableUtil.getInfoRowsCols(CMiscLang.tableCellsSel, inRows, inCols));
      labChk.setTextStr("      ");
      chkTraspose.setText(CMiscLang.tableTranspose);
      labPost.setTextStr(inWarning + ": " + CMiscLang.actionAskPerform);

      initLayout();

      doUpdateValuesSizes();
    }
    @Override
    public void actionPerformed (ActionEvent inEvent)
    {
      if (inEvent.getSource() == chkTraspose)
      {
        dataValues = (ArrayList) CTableUtil.getTranspuesto(dataValues);
        doUpdateValuesSizes();
      }
    }

    void doUpdateValuesSizes ()
    {
      // The clipboard size is taken from the number of lines and the length of the first line.
      labPre3.setTextStr("    - " + CTableUtil.getInfoRowsCols(CMiscLang.butClipboard,
                                                               dataValues.size(),
                                                               dataValues.get(0).length));
    }
    void initLayout ()
    {
      JPanel auxPanChk = new JPanel(new BorderLayout());
      auxPanChk.add(labChk, BorderLayout.WEST);
      auxPanChk.add(chkTraspose, BorderLayout.CENTER);

      // A one-column grid stacks the lines; labChk indents the checkbox under the list items.
      setLayout(new GridLayout(0, 1, 0, 0));

      add(labPre1);
      add(labPre2);
      add(labPre3);
      add(auxPanChk);
      add(labPost);
    }
  }
}
