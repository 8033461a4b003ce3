/*
 * Static helpers for CTable models: finding a cell in a list of positions, transposing a list of
 * arrays, building tab- or comma-separated text of a table, preparing table data for a mail
 * window, and deleting or moving rows. Delete and move change the list returned by getRows in
 * place and then fire the matching model event. Mail export brackets its work between
 * doPrepareToExport true and false on the model, so subclasses can see the export through
 * doIsExporting.
 */
package ralvofen.table;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMailLang;
import tgui.lang.CMiscLang;
import tgui.util.CDebugUtil;
import tgui.util.CTextUtil;

import ralvofen.awt.COptionPane;
import ralvofen.mail.CMailData;
import ralvofen.mail.CMailPane;
import ralvofen.util.CUtil;

public abstract class CTableUtil
{

  public static final String SEP_ROWS= "\n",
                             SEP_COLS= "\t";


  /**
   * Returns the index of the last matching entry, or -1.
   */
  public static int isCellIncluded(int inRow, int inCol, ArrayList<CTablePosition> inCells)
  {
    for (int i=inCells.size()-1; i>=0; i--)
    {
      if (inCells.get(i).isPosition(inRow,inCol))
        return i;
    }

    return -1;
  }


  public static String getInfoRowsCols(String inWhat,int inRows, int inCols)
  {
    return inWhat + ": " +
           inRows + " " + CMiscLang.tableRows + "," +
           " " + inCols + " " + CMiscLang.tableCols;
  }


  /**
   * Returns one array per column of the widest row, each with one entry per input row. For rows
   * {a,b,c} and {d} the result is {a,d}, {b,null}, {c,null}. The result matches the input list
   * type for ArrayList or Vector; any other list type is printed and gives null.
   */
  public static AbstractList<? extends Object[]> getTranspuesto(AbstractList<? extends Object[]> inValues)
  {
    if (inValues == null) return null;

    int auxSize= inValues.size();

    int auxMax= 0;
    for (int i= auxSize-1; i>=0; i--)
    {
      if (inValues.get(i).length > auxMax)
        auxMax= inValues.get(i).length;
    }


    AbstractList<Object[]> auxValues;

    if (inValues instanceof ArrayList)
      auxValues= new ArrayList<>(auxMax);
    else
    if (inValues instanceof Vector)
      auxValues= new Vector<>(auxMax);
    else
    {
      CDebugUtil.printMethod(inValues.getClass().toString(),true);
      return null;
    }


    Object[] auxArrayOrig;

    for (int i=0; i<auxMax; i++)
    {
      // Arrays are created as String[], so storing a non-string element throws
      // ArrayStoreException.
      Object auxArray[]= new String[auxSize];

      for (int j=0; j<auxSize; j++)
      {
        auxArrayOrig= inValues.get(j);

        // shorter rows leave the missing cells empty
        if (i < auxArrayOrig.length)
          auxArray[j]= auxArrayOrig[i];
      }

      auxValues.add(auxArray);
    }

    return auxValues;
  }


  /**
   * Writes a header line, then one line per row, each ending with a newline. In CSV mode the
   * separator is a comma and values containing a comma go through CLang.getCom2; tab mode writes
   * values unchanged. Every cell must be non-null, since toString is called on it.
   */
  public static StringBuilder doGetText(CTable inTable, boolean inCSV)
  {
    Runtime.getRuntime().gc();


    StringBuilder auxBuilder= new StringBuilder();
    String auxSEPAR= inCSV ? "," : SEP_COLS;

    int auxMaxRow= inTable.getRowCount();
    int auxMaxCol= inTable.getColumnCount();

    auxBuilder.append(tryCom(inCSV,inTable.getColumnName(0)));

    for (int contCol=1; contCol<auxMaxCol; contCol++)
      auxBuilder.append(auxSEPAR + tryCom(inCSV,inTable.getColumnName(contCol)));
    auxBuilder.append(SEP_ROWS);


    for (int contRow=0; contRow<auxMaxRow; contRow++)
    {
      auxBuilder.append(tryCom(inCSV,inTable.getValueAt(contRow,0).toString()));

      for (int contCol=1; contCol<auxMaxCol; contCol++)
        auxBuilder.append(auxSEPAR + tryCom(inCSV,inTable.getValueAt(contRow,contCol).toString()));

      auxBuilder.append(SEP_ROWS);
    }

    return auxBuilder;
  }

  private static final String tryCom(boolean inTryComillas, String inString)
  {
    if (!inTryComillas) return inString;

    // Only a comma triggers this; tabs inside values are left as they are in tab mode.
    return inString.indexOf(",") >= 0 ? CLang.getCom2(inString) : inString;
  }


  /**
   * Builds mail data where column 0 holds each row's address from doGetMail and the following
   * columns hold table values under their description names; the message lists each column with
   * its CEvalLang.getVar entry. Any Throwable is printed and shown in an error dialog, and the
   * export flag is reset afterwards on both paths.
   */
  public static void doSendMail(CTable inTable)
  {
    CTableModel auxModel= inTable.getCModel();

    auxModel.doPrepareToExport(true);

    try
    {
      CMailData auxData= new CMailData(null,null,null,null);

      auxData.strSubject= CLang.getCor(CUtil.getApp().getAppName()) + " " + inTable.getName();

      int auxMaxRow= inTable.getRowCount();
      // One extra column for the address, so the loops read table column i-1 or contCol-1.
      int auxMaxCol= 1+ inTable.getColumnCount();

      auxData.listColumnNames= new ArrayList<>(auxMaxCol);
      auxData.listColumnNames.add(CMailLang.email);


      auxData.strMessage= "----------------------------------------" + "\n" +
                          "   " + inTable.getName() + "\n" + "----------------------------------------" + "\n" +
                          "\n";

      for (int i=1; i<auxMaxCol; i++)
      {
        String auxStr= inTable.getColumnName(i-1,true);

        auxData.strMessage+= " - " + auxStr + ": " + CEvalLang.getVar(auxStr) + "\n";
        auxData.listColumnNames.add(auxStr);
      }

      // Points at column 0, the address column.
      auxData.listColumnTo= 0;
      auxData.listData= new ArrayList<>();

      for (int contRow=0; contRow<auxMaxRow; contRow++)
      {
        String auxStrArray[]= new String[auxMaxCol];

        auxStrArray[0]= auxModel.doGetMail(contRow);
        if (auxStrArray[0] == null) auxStrArray[0]= "";

        for (int contCol=1; contCol<auxMaxCol; contCol++)
          auxStrArray[contCol]= inTable.getValueAt(contRow,contCol-1).toString();

        auxData.listData.add(auxStrArray);
      }

      CMailPane.createWin(inTable,3,auxData);
    }
    catch (Throwable e) {
      e.printStackTrace();
      COptionPane.showError(inTable,inTable.getName()+": "+e);
    }

    if (auxModel != null) auxModel.doPrepareToExport(false);
  }


  /**
   * Marks each selected index null, then removes null entries from the end so earlier indices stay
   * valid; entries that were already null are removed too. Returns the row to select next: with 5
   * rows and {3,4} deleted, 3 rows remain and the first deleted index 3 is clamped to 2. An empty
   * list, before or after, gives -1.
   */
  public static int doDeleteRows(CTableModel inModel, int[] inSelec) {
    if (inModel == null) return -1;

    List<?> auxRows= inModel.getRows();
    if (auxRows.size() < 1) return -1;

    int auxFirstSelec= auxRows.size()-1;

    int i;

    for (i=0; i<inSelec.length; i++) {
      auxRows.set(inSelec[i],null);

      if (inSelec[i] < auxFirstSelec)
        auxFirstSelec= inSelec[i];
    }


    for (i=auxRows.size()-1; i>=0; i--)
      if (auxRows.get(i) == null) auxRows.remove(i);


    inModel.fireTableRowsDeleted(auxFirstSelec,auxRows.size() == 0 ? 0 : auxRows.size()-1);

    if (auxRows.size() == 0) return -1;
    if (auxFirstSelec >= auxRows.size()) return auxRows.size()-1;
    if (auxFirstSelec <= 0) return 0;
    return auxFirstSelec;
  }



	/**
	 * Expects inSelec in ascending order. Returns the lowest and highest selected index shifted by
	 * one; if the block already touches the top or bottom, it returns them unshifted and moves
	 * nothing. Moving {2,3} up swaps 2 with 1, then 3 with 2, so the old row 1 ends at 3 and the
	 * result is {1,2}.
	 */
	static int[] doMoveRow(CTableModel inModel, int[] inSelec, boolean inIsUp) {
		List<Object> auxRows= (List<Object>)inModel.getRows();

		int[] auxNewSelec= new int[2];
		// The minimum starts at the list size so any index is smaller; the maximum starts at 0.
		auxNewSelec[0]= auxRows.size();

		for (int i=0; i<inSelec.length; i++) {
			if (inSelec[i] < auxNewSelec[0])
	      auxNewSelec[0]= inSelec[i];

	    if (inSelec[i] > auxNewSelec[1])
	    	auxNewSelec[1]= inSelec[i];
	  }


		int auxInc;

		Object auxObj;

		if (inIsUp) {
			if (auxNewSelec[0] <= 0) return auxNewSelec;

			auxInc= -1;
			for (int i=0; i<inSelec.length; i++) {
				auxObj= auxRows.get(inSelec[i]);

				// set returns the element it replaced, so these two lines swap the row with its
				// neighbour.
				auxObj= auxRows.set(inSelec[i]+auxInc,auxObj);
				auxRows.set(inSelec[i],auxObj);
			}
		}
		else {
			if (auxNewSelec[1] >= auxRows.size()-1) return auxNewSelec;

			auxInc= 1;
			for (int i=inSelec.length-1; i>=0; i--) {
				auxObj= auxRows.get(inSelec[i]);

				auxObj= auxRows.set(inSelec[i]+auxInc,auxObj);
				auxRows.set(inSelec[i],auxObj);
			}
		}


		inModel.fireTableCellsUpdated();

		auxNewSelec[0]+= auxInc;
		auxNewSelec[1]+= auxInc;

		return auxNewSelec;
	}


	public static ArrayList<String[]> doStripComillas(ArrayList<String[]> inValues) {
		return CTextUtil.doStripComillas(inValues);
	}


}
