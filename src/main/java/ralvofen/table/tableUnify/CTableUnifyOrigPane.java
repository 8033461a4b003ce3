/*
 * A Swing panel that holds one source table for unification, loaded from a file or the clipboard
 * through a popup menu on its title button. Clicking the button rebuilds and shows the popup. The
 * popup's check items report back through itemStateChanged with their command codes, and both
 * paths go through one dispatcher. Loaded data replaces the string model, and the owning window is
 * then asked to recompute its result. doLocateInTable sorts the model and selects the row that
 * matches a text.
 */
package ralvofen.table.tableUnify;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import tgui.lang.CLang;
import tgui.util.CDebugUtil;
import tgui.util.CSort;
import tgui.util.CStringUtil;
import tgui.util.CTextUtil;

import ralvofen.awt.COptionPane;
import ralvofen.button.CButton;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuUtil;
import ralvofen.table.CTable;
import ralvofen.table.CTableStringModel;
import ralvofen.table.CTableUtil;
import ralvofen.table.CTableUtilSort;
import ralvofen.table.CTableUtilStream;
import ralvofen.util.CFonts;

public class CTableUnifyOrigPane extends JPanel implements ActionListener, ItemListener {

	// CONSTANTS
	private final static Dimension	DIM_TABLE     = new Dimension(300, 200);	
	/**
	 * Command codes, carried by the menu items and by the button click, are switched on in
	 * doPopupTableOpen.
	 */
	private final static int        POP_POPSHOW   = 0;	
	private final static int        POP_OPEN      = 1;
	private final static int        POP_PASTE     = 2;	

	// VARIABLES
	private CTableStringModel     dataModel      = new CTableStringModel(true);
    /**
     * Set after construction through doSetUpdater; while it is null, loading data refreshes
     * nothing else.
     */
    private CTableUnifyWin        dataUpdater    = null; 

	private CButton               butOpen        = new CButton(this);
	private CTable                panTable       = new CTable(dataModel, DIM_TABLE, 2);

	private JPopupMenu  popMenu  = new JPopupMenu();

	// GENERAL
	public CTableUnifyOrigPane(String inNameTable) {		
		super();
		panTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);				

		setLanguage(inNameTable);
        initLayout();
	}

	void doSetUpdater(CTableUnifyWin inUpdater) {
		dataUpdater = inUpdater;
	}

	CTableStringModel doGetModel() {
		return dataModel;
	}

	/**
	 * True when the model has no data rows, for example before anything has been loaded.
	 */
	boolean doGetIsVoid() {
		if (dataModel.getRowCount() < 1) return true;
		else                             return false;
	}

	public void actionPerformed(ActionEvent inEvent) {
		Object auxWho = inEvent.getSource();
		if      (auxWho == butOpen)       doPopupTableOpen(POP_POPSHOW);
	}

	public void itemStateChanged(ItemEvent inEvent) {
		Object auxWho = inEvent.getSource();
        if (auxWho instanceof CMenuCheck) {
            CMenuCheck auxMenu = (CMenuCheck) auxWho;
            // Each menu item was created with its command code, so the item that changed selects
            // the action.
            doPopupTableOpen(auxMenu.getCode());
        }
    }

    private void doPopupTableOpen(int inCommand) {		
		switch (inCommand) {
		case POP_POPSHOW:
			// The menu is emptied and refilled on every click, so items never pile up.
			popMenu.removeAll();
			popMenu.add(new   CMenuCheck(this, CLang.docOpen + "...", false, true, POP_OPEN));
			popMenu.add(new   CMenuCheck(this, CLang.getAction(CLang.butPaste, CLang.butClipboard), false, true, POP_PASTE));		
			CMenuUtil.showPop(popMenu, butOpen);
			break;
		case POP_OPEN:
			doSetDataTable(CLang.doc, CTableUtilStream.getTableFromFile(true, this, true));
			break;
		case POP_PASTE:
			doSetDataTable(CLang.butClipboard, 
					       CStringUtil.getTableStrings(CTableUtilStream.getTableFromClipboard(this, getName())));
			break;
		default:
			CDebugUtil.printMethod(inCommand, true); 
		}
	}

	void doSetDataTable(String inWho, ArrayList<String[]> inData) {				
		// Null data, or fewer than two arrays, is rejected with a warning and the current table is
		// kept.
		if (inData == null || inData.size() < 2) {
			COptionPane.showWarning(this, inWho + ": " + CLang.getXY(CLang.errorNotExistAll, CLang.datos) + "\n" + CLang.errorEnterAnother);
		}
		else {
			// Quote characters are stripped before the model's header and data are replaced, and
			// only then is the window told to update.
			dataModel.doSetHeaderAndData(CTableUtil.doStripComillas(inData));		
			if (dataUpdater != null) dataUpdater.doUpdateResult(true);
		}
	}

	public void doLocateInTable(int inColModel, String inString) {   
		// The lookup below searches the sorted column, so sorting must come first.
		CTableUtilSort.doSort(true, dataModel, inColModel);		
		int auxColView = panTable.convertColumnIndexToView(inColModel);
		panTable.setColumnSelectionInterval(auxColView, auxColView);
		// The text is simplified before the search, and the returned index is used directly as the
		// selected row.
		int auxRow     = CSort.doGetIndexSorted(CTextUtil.getSimplificar(inString, true, true, false, true, true), 
				                                 dataModel.getColumn(inColModel, true), 
				                                 true);
		panTable.setRowSelectionInterval(auxRow, auxRow);
		// The panel scrolls to the found cell only when the table has autoscroll enabled.
		if (panTable.getAutoscrolls()) {
			Rectangle cellRect = panTable.getCellRect(auxRow, 0, false);
			if (cellRect != null) panTable.scrollRectToVisible(cellRect);
		}                
	}

	public  void setLanguage(String inNameTable) {
		// The name is also passed to the clipboard loader, and the button shows it as its caption.
		setName         (inNameTable);
		butOpen.setText (inNameTable);
	}

	private void initLayout() {
		butOpen.doSetMarca(2);
		CFonts.setBold(butOpen);
		setLayout(new BorderLayout());
		JPanel auxHead = new JPanel(new BorderLayout());
		auxHead.add(butOpen, BorderLayout.WEST);
		add(auxHead,          BorderLayout.NORTH);
		add(panTable.getScroll(),   BorderLayout.CENTER);
	}
}
