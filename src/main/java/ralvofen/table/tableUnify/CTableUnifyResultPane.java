/*
 * A titled panel showing the merged table of strings with a summary label of its row and column
 * counts. doSetData treats the first array as the header row, so the counts exclude it. The
 * constructor loads an empty list first, so the label shows zeros before any result.
 */
package ralvofen.table.tableUnify;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CTitledPane;
import ralvofen.table.CTable;
import ralvofen.table.CTableStringModel;
import ralvofen.text.CLabel;

class CTableUnifyResultPane extends CTitledPane {

	// FINAL VARIABLES
	private final static Dimension DIM_TABLE = new Dimension(300, 200);

	// VARIABLES
	private CTableStringModel dataModel = new CTableStringModel(false);

	private CLabel            labSum    = new CLabel();
	private CTable            panTable  = new CTable(dataModel, DIM_TABLE, 2);		

	// GENERAL
	public CTableUnifyResultPane() {
		super();
		doSetData(new ArrayList<String[]>());
		setLanguage();
		initLayout();					
	}

	public CTable doGetTable() {
		return panTable;
	}     	

	/**
	 * Column count comes from the first array; for example, three arrays of width 5 report 2 rows
	 * and 5 columns, and an empty list reports 0 and 0.
	 */
	public void doSetData(ArrayList<String[]> inTabla) {    		
		int auxCols = 0;
		int auxRows = inTabla.size();
		if (auxRows > 0) {
			auxCols = inTabla.get(0).length;
			auxRows--;
		}
		labSum.setTextStr(CLang.getNum(auxRows, CMiscLang.tableRow, CMiscLang.tableRows) + ", " +                                
				          CLang.getNum(auxCols, CMiscLang.tableCol, CMiscLang.tableCols));
		dataModel.doSetHeaderAndData(inTabla);
	}

	public void initLayout() {		
		setLayout(new BorderLayout());
		add(labSum,               BorderLayout.NORTH);
		add(panTable.getScroll(), BorderLayout.CENTER);
	}

	public void setLanguage() {		
		// The title name is the localized result text.
		setName   (CMiscLang.result);
	}
}
