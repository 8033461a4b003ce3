/*
 * Matches two table models row by row on an ID column and builds one merged table of strings,
 * reporting any problem through a message instead of an exception. The constructor does all the
 * work in a fixed order. First it checks that both ID column names are set, exist and hold
 * non-empty, unique values. Then it pairs each row of the first table with the second-table row
 * that has the same ID, and maps each first-table column to the second-table column named in the
 * same position of the merge list. Finally it writes a header, the first table's rows and the
 * second table's unpaired rows into the result. The getters only return what the constructor
 * stored.
 */
package ralvofen.table.tableUnify;

import java.util.ArrayList;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDebugUtil;

import ralvofen.table.CTableModel;
import ralvofen.table.CTablePosition;

/**
 * Class used for matching of two tables
 *	
 */
public class CTableUnifyMatch {

	// VARIABLES	

	// Data
	private String 					dataError 			= null;
	/**
	 * Number of first-table rows paired with a second-table row; because IDs are unique, this also
	 * equals the number of paired second-table rows.
	 */
	private int						dataRowsMatched		= 0;
	/**
	 * For each row of the first table, the index of its paired row in the second table, or -1 when
	 * its ID is absent there; dataRowsTable2 holds the reverse mapping.
	 */
	private int[] 					dataRowsTable1   	= null;
	private int[] 					dataRowsTable2 		= null;
	private String[] 				dataRowsNotMatched1 = new String[0];
	private String[] 				dataRowsNotMatched2 = new String[0];
	/**
	 * For each first-table column, the index of the second-table column merged into it, or -1;
	 * dataColsTable2 holds the reverse, and -1 there means that column is appended at the right of
	 * the result.
	 */
	private int[] 					dataColsTable1 		= null;
	private int[] 					dataColsTable2 		= null;
	/**
	 * Header array first, then one array per output row, all of the same width.
	 */
	private ArrayList<String[]>		dataResult 			= new ArrayList<String[]>(); 	
	/**
	 * Cells where both tables had different non-empty values; entries in the two lists are added
	 * in pairs, one position in each table's own coordinates.
	 */
	private ArrayList<CTablePosition> dataColisions1	= new ArrayList<CTablePosition>(); 	
	private ArrayList<CTablePosition> dataColisions2	= new ArrayList<CTablePosition>(); 	

	// GENERAL

	/**
	 * Match the two tables
	 * 
	 * @param inID1 		ID of first table
	 * @param inModel1 		Model of first table
	 * @param inNameTable1	Name of first table
	 * @param inID2 		ID of second table
	 * @param inModel2 		Model of second table
	 * @param inNameTable2	Name of second table
	 * @param inMatchedCols2 fields of second table that must be merged
	 */
	public CTableUnifyMatch(String inID1,    CTableModel inModel1, String inNameTable1, 
			                 String inID2,     CTableModel inModel2, String inNameTable2,
			                 String[] inMatchedCols2) {
		try {	
			int auxSizeRows1 = inModel1.getRowCount();
			int auxSizeRows2 = inModel2.getRowCount();
			int auxSizeCols1 = inModel1.getColumnCount();
			int auxSizeCols2 = inModel2.getColumnCount();
			dataRowsTable1= new int[auxSizeRows1];
			// Every row starts as unpaired, so an early return on a validation error leaves all
			// rows at -1.
			for (int i = 0; i <  auxSizeRows1; i++) dataRowsTable1[i]  = -1;
			dataRowsTable2 = new int[auxSizeRows2];		
			for (int i = 0; i <  auxSizeRows2; i++) dataRowsTable2[i]  = -1;
			// Verify that the column ID is valid (1)
			String auxStr = getErrorIDname(inID1, inNameTable1);
			if (auxStr != null) {
				dataError = auxStr;
				return;
			}
			// Verify that the column ID is valid (2)
			auxStr = getErrorIDname(inID2, inNameTable2);
			if (auxStr != null) {
				dataError = auxStr;
				return;
			}		
			// Verify that the ID columns exist
			int auxID1 = inModel1.getColumnIndex(inID1);
			int auxID2 = inModel2.getColumnIndex(inID2);
			// A negative index means the model has no column with that name.
			if (auxID1 < 0) {
				dataError = CLang.butID + CLang.getPar(inNameTable1) + ": " + CLang.getXY(CLang.errorNotExist, inID1, true);
				return;
			}
			if (auxID2 < 0) {
				dataError = CLang.butID + CLang.getPar(inNameTable2) + ": " + CLang.getXY(CLang.errorNotExist, inID2, true);
				return;
			}
			// Verify that ID search is correct (1)
			ArrayList<String> auxIDcol1 = inModel1.getColumn(auxID1, true);
			// Rejecting empty and repeated IDs here lets the matching loop below stop at the first
			// equal ID, giving a one-to-one pairing.
			auxStr = getErrorIDrepeated(inID1, auxIDcol1, inNameTable1);
			if (auxStr != null) {
				dataError = auxStr;
				return;
			}
			// Verify that ID search is correct (2)
			ArrayList<String> auxIDcol2 = inModel2.getColumn(auxID2, true);
			auxStr = getErrorIDrepeated(inID2, auxIDcol2, inNameTable2);
			if (auxStr != null) {
				dataError = auxStr;
				return;
			}
			// Calculate the rows of the first table
			for (int i = 0; i < auxSizeRows1; i++) {
				auxStr = auxIDcol1.get(i);							
				// This is always true on entry, since rows start at -1 and each row i is visited
				// once.
				boolean auxSearch = dataRowsTable1[i] == -1;
				for (int j = 0; auxSearch && j < auxSizeRows2; j++) {
					if (auxStr.equals(auxIDcol2.get(j))) {
						dataRowsTable1[i] = j;
						dataRowsTable2[j] = i;
						auxSearch = false;
					}
				}
			}
			// Counts the paired rows in the first table.
			dataRowsMatched = 0;
			for (int i = dataRowsTable1.length - 1; i >= 0; i--)
				if (dataRowsTable1[i] >= 0) dataRowsMatched++;	
			// Both calls pass the same count, which holds because the pairing is one-to-one; for
			// example, 10 and 7 rows with 5 pairs give 5 and 2 unpaired IDs.
			dataRowsNotMatched1 = getRowsNotMatched(dataRowsTable1, dataRowsMatched, auxID1, inModel1);
			dataRowsNotMatched2 = getRowsNotMatched(dataRowsTable2, dataRowsMatched, auxID2, inModel2);
			// 	Verify that the merge columns are valid
			if (inMatchedCols2.length != auxSizeCols1) {
				// The merge list must have one entry per first-table column; a null entry or a
				// name missing from the second table leaves that column unmerged.
				dataError = CLang.getXY(CLang.xMustBEy, String.valueOf(inMatchedCols2.length), String.valueOf(auxSizeCols1));				
				CDebugUtil.errorMethod(dataError);
				return;
			}
			// Two first-table columns may not name the same second-table column, or one column
			// would be merged twice; null entries are skipped.
			for (int i = 0; i < auxSizeCols1; i++) {
				auxStr = inMatchedCols2[i];
				if (auxStr != null)
					for (int j = i + 1; j < auxSizeCols1; j++) 
						if (auxStr.equals(inMatchedCols2[j])) {
							dataError = CMiscLang.tableColsMerge +
							            CLang.getPar(inNameTable2 + ", " + CMiscLang.tableCol + CLang.getCom2(auxStr, false), false) + 
							            ": " + CLang.butRepeated;
							return; 
						}
			}
			// Calculate columns of both tables
			dataColsTable1 = new int[auxSizeCols1];
			for (int i = 0; i <  auxSizeCols1; i++) dataColsTable1[i]  = -1;
			dataColsTable2 = new int[auxSizeCols2];
			for (int i = 0; i <  auxSizeCols2; i++) dataColsTable2[i]  = -1;
			// Links each named second-table column to the first-table column at the same position.
			for (int i = 0; i < auxSizeCols1; i++) {
				int auxCol = inModel2.getColumnIndex(inMatchedCols2[i]);
				if (auxCol >= 0) {
					dataColsTable1[i]     = auxCol;
					dataColsTable2[auxCol]= i;	
				}
			}
			// Calculate Size of output
			int auxSizeCols = auxSizeCols1; 
			// Output width is all first-table columns plus the unmerged second-table ones; for
			// example, 3 and 4 columns with 2 merged give 3 + 2 = 5.
			for (int i = 0; i < auxSizeCols2; i++)
				if (dataColsTable2[i] < 0) auxSizeCols++;
			// Calculate result
			dataColisions1.clear();
			dataColisions2.clear();
			// The header is added before any row, so the result's first array always names the
			// columns.
			dataResult.add(getStringHeader(auxSizeCols, dataColsTable1, inModel1, dataColsTable2, inModel2));
			int auxContRow; 
			// Every first-table row is emitted in its original order; an unpaired one gets an
			// empty second-table part.
			for (auxContRow = 0; auxContRow < auxSizeRows1; auxContRow++) {
				dataResult.add(getStringRow(auxSizeCols, 
					                         auxContRow, dataColsTable1, inModel1, dataColisions1,
					                         dataRowsTable1[auxContRow], dataColsTable2, inModel2, dataColisions2, auxID2));
			}	
			// Second-table rows with no partner come last. Their first-table part is all empty
			// strings, so the merge never reaches the collision branch and the null collision
			// lists are never touched.
			for (auxContRow = 0; auxContRow < auxSizeRows2; auxContRow++)
				if (dataRowsTable2[auxContRow] < 0)
					dataResult.add(getStringRow(auxSizeCols, 
						                         -1,                 dataColsTable1, null,   null,
						                         auxContRow, dataColsTable2, inModel2, null, auxID2));
			
			// Determine if values of the two tables are different
			if (dataColisions1.size() > 0) {
				// Only the first collision is reported, and the result stays fully built, so
				// callers can show it alongside the error.
				CTablePosition auxPos1 = dataColisions1.get(0);
				dataError = CLang.errorEnteringDatum + 
				            CLang.getPar                  (CMiscLang.tableRow + " " + CLang.getCom2(auxIDcol1.get(auxPos1.getRow())) +
				                                           ", " + CMiscLang.tableCol + " " + CLang.getCom2(inModel1.getColumnName(auxPos1.getCol())), false) + ": " +   
			                CLang.getXY(CLang.xDIFFERENTy, inNameTable1, inNameTable2);
			}
		} catch (Throwable exc) {
			// Any failure, including a null ID value in getRowsNotMatched, ends with a generic
			// error and whatever result was built so far.
			exc.printStackTrace();
			dataError = CLang.errorEnteringDatum;
		}
	}

	/**
	 * Collects, in row order, the ID text of each row whose mapping is -1; the array is sized
	 * exactly by subtracting the paired count.
	 */
	private static String[] getRowsNotMatched(int[] inRowsMatching, int inSizeMatched, int inIDrow, CTableModel inModel) {
		int auxCont = 0;
		int auxSize = inRowsMatching.length;
		String[] auxRowsNotMatched = new String [auxSize - inSizeMatched];
		for (int i = 0; i < auxSize; i++)
			if (inRowsMatching[i] < 0)
				auxRowsNotMatched[auxCont++] = inModel.getValueAt(i, inIDrow).toString();
		return auxRowsNotMatched;		
	}

	/**
	 * Builds one output row: first-table values by column index, then the second-table values.
	 * Each of those is appended in order when unmerged, or merged into its mapped first-table
	 * cell. A negative row index stands for a missing row and yields empty strings.
	 */
	private static String[] getStringRow(int inSizeCols, 
	                                      int inRow1, int[] inCols1, CTableModel inModel1, ArrayList<CTablePosition> inColisions1,
	                                      int inRow2, int[] inCols2, CTableModel inModel2, ArrayList<CTablePosition> inColisions2,
	                                      int inColID2) {
		String[] auxStr = new String[inSizeCols];
		int auxSize1 = inCols1.length;
		int auxSize2 = inCols2.length;
		if (inRow1 < 0) 
			for (int i = 0; i < auxSize1; i++) auxStr[i] = "";
		else
			for (int i = 0; i < auxSize1; i++) {
				Object auxObj = inModel1.getValueAt(inRow1, i);
				auxStr[i]     = auxObj	== null ? "" : auxObj.toString();
			}
		// The tail after the first-table part holds only unmerged second-table columns, so
		// blanking it covers a missing second-table row.
		if (inRow2 < 0) {
			for (int i = auxSize1; i < inSizeCols; i++) auxStr[i] = "";
		}
		else {
			int auxCont = auxSize1;
			for (int i = 0; i < auxSize2; i++) {
				Object auxObj = inModel2.getValueAt (inRow2, i);
				String auxStr2= auxObj == null ? "" : auxObj.toString();
				// Unmerged columns fill the slots from auxSize1 onward, in the same order that
				// getStringHeader uses for their names.
				if (inCols2[i] < 0) {
					auxStr[auxCont] = auxStr2;						
					auxCont++;
				}
				else {
					// An empty first-table value is replaced. Equal values, an empty second-table
					// value and the ID column are left as they are.
					String auxStr1 = auxStr[inCols2[i]];
					if (auxStr1.length() == 0)
						auxStr[inCols2[i]] = auxStr2;
					else
						if (auxStr2.length() != 0 && !auxStr1.equals(auxStr2) && i != inColID2) {
							// Differing values are both kept, for example "Rome" and "Roma" become
							// "Rome / Roma", and the position is recorded in each table.
							auxStr[inCols2[i]] = auxStr1 + " / " + auxStr2;
							inColisions1.add(new CTablePosition(inRow1, inCols2[i]));
							inColisions2.add(new CTablePosition(inRow2, i));
						}
				}
			}
		}
		return auxStr;	
	}	

	/**
	 * Names the columns in exactly the order getStringRow fills them, so header and rows stay
	 * aligned.
	 */
	private static String[] getStringHeader(int inSizeCols, int[] inCols1, CTableModel inModel1, int[] inCols2, CTableModel inModel2) {
		String[] auxStr = new String[inSizeCols];
		int auxSize = inCols1.length;
		int auxCont;
		for (auxCont = 0; auxCont < auxSize; auxCont++) auxStr[auxCont] = inModel1.getColumnName(auxCont);
		auxSize = inCols2.length;
		for (int i = 0; i < auxSize; i++)
			if (inCols2[i] < 0) {
				auxStr[auxCont] = inModel2.getColumnName (i);
				auxCont++;
			}
		return auxStr;
	}

	// PUBLIC INTERFACE: Results
	public ArrayList<String[]> getResult()            {
		// Returns the stored list itself; it is empty when validation failed before the header was
		// added.
		return dataResult;
	}

	/** 
	 * Returns the message error
	 * 
	 * @return Message of error (if any)
	 */
	public String getError() {
		return dataError;
	}

	/** 
	 * Returns how many rows were successfully matched
	 * 
	 * @return Rows successfully matched
	 */
	public int    getRowsMatched()    {
		return dataRowsMatched;
	}

	/** 
	 * Returns the IDs of the rows not matched
	 * 
	 * @param inIsTable1 Indicate if first or second table is obtained
	 * 
	 * @return IDs of rows not matched
	 */
	public String[] getRowsNotMatched(boolean inIsTable1) {
		// Returns the stored array, which is empty unless the constructor reached the row
		// matching.
		return inIsTable1 ? dataRowsNotMatched1 : dataRowsNotMatched2;
	}

	// LOCAL
	private static String getErrorIDname(String inID, String inNameTable) {
		// Null, empty, "---" and "???" are all treated as no ID column chosen.
		if (inID != null && !"".equals(inID) && !"---".equals(inID) && !"???".equals(inID)) return null;
		return    CLang.butID + CLang.getPar(inNameTable, false) + ": " + CLang.errorUndefinedValue;
	}

	/**
	 * Scans for the first empty value or, failing that, the first value that appears again later,
	 * and returns an error naming it, or null when every ID is valid.
	 */
	private static String getErrorIDrepeated(String inIDname, ArrayList<String> inIDs, String inNameTable) {
		int auxSize = inIDs.size();		
		for (int i = 0; i < auxSize; i++) {
			String auxStr = inIDs.get(i);
			if ("".equals(auxStr))
				return CLang.butID + CLang.getPar(inNameTable + ", " + CLang.getTipo(CMiscLang.tableCol, inIDname, true), false) + ": " + 
				       CLang.errorValue   + CLang.getCor (CLang.empty, false);
			for (int j = i + 1; j < auxSize; j++) 
				if (auxStr.equals(inIDs.get(j)))
					return CLang.butID + CLang.getPar(inNameTable + ", " + CLang.getTipo(CMiscLang.tableCol, inIDname, true), false) + ": " + 
					       CLang.errorRepeatedValue + CLang.getCor (CLang.getCom2(auxStr), false);
		}
		return null;
	}

}
