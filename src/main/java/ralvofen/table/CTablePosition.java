/*
 * Row and column pair set once; isPosition tests both for an exact match, and
 * CTableUtil.isCellIncluded uses it to search cell lists.
 */
package ralvofen.table;

public class CTablePosition
{
  private int dataRow;
  private int dataCol;

  public CTablePosition(int inRow, int inCol)
  {
    dataRow= inRow;
    dataCol= inCol;
  }

  public int getRow() { return dataRow; }
  public int getCol() { return dataCol; }

  public boolean isPosition(int inRow, int inCol)
  {
    if (inRow == dataRow && inCol == dataCol)
      return true;

    return false;
  }
}
