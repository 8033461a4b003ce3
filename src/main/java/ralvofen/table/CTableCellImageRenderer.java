/*
 * Cell renderer that first takes the base CTableCellRenderer component, then may blank its text
 * and may set an icon asked from a getter for the view row and model column. The short
 * constructors right-justify when text is shown and center the icon when it is not, always placing
 * the text to the left of the icon.
 */
package ralvofen.table;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class CTableCellImageRenderer extends CTableCellRenderer
{
  private boolean dataShowText = true;

  private CTableCellImageGetter dataImageGetter = null;


  public CTableCellImageRenderer (CTableCellImageGetter inImageGetter, boolean inShowText)
  {
    // Text shown gives right justification; icon alone gives centered.
    this(inImageGetter, inShowText? SwingConstants.RIGHT : SwingConstants.CENTER, inShowText, SwingConstants.LEFT, null);
  }
  public CTableCellImageRenderer (CTableCellImageGetter inImageGetter, boolean inShowText, CTableCellBackgroundGetter inBackgroundGetter)
  {
    this(inImageGetter, inShowText? SwingConstants.RIGHT : SwingConstants.CENTER, inShowText, SwingConstants.LEFT, inBackgroundGetter);
  }
  public CTableCellImageRenderer (CTableCellImageGetter inImageGetter, int inJustification, boolean inShowText,
                                  int inHorizontalTextPosition, CTableCellBackgroundGetter inBackgroundGetter)
  {
    super(inJustification, inBackgroundGetter);

    dataShowText = inShowText;
    dataImageGetter = inImageGetter;

    setIconTextGap(2);
    setHorizontalTextPosition(inHorizontalTextPosition);
    // Text sits at the top, two pixels from the icon.
    setVerticalTextPosition(SwingConstants.TOP);
  }

  @Override
  public Component getTableCellRendererComponent (JTable inTable, Object inValue, boolean inIsSelected,
                                                  boolean inHasFocus, int inRowTable, int inColTable)
  {
    JLabel auxLab = (JLabel)super.getTableCellRendererComponent(inTable, inValue, inIsSelected, inHasFocus, inRowTable, inColTable);

    if (!dataShowText) auxLab.setText("");

    if (dataImageGetter != null)
      auxLab.setIcon(dataImageGetter.getTableCellIcon(inRowTable, inTable.convertColumnIndexToModel(inColTable)));

    return auxLab;
  }


  /**
   * Supplies the icon for one cell, given the row and the model column.
   */
  public interface CTableCellImageGetter
  {
    public ImageIcon getTableCellIcon (int inRow, int inCol);
  }
}
