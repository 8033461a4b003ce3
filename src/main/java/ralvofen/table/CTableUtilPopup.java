/*
 * Builds the right-click menu of a CTable and carries out the table-level actions chosen from it.
 * The model's doPopupInit creates the menu and may add its own items first. Copy, paste and save
 * entries follow, then a separator and the column and row entries, each a CMenuCheck built with
 * the model and one of the codes below. doPopup takes such a code and acts on the copy, paste,
 * save, mail, resize, sort and row-move codes itself. Any other code goes to the model's own
 * doPopup, so model items and these shared ones pass through one dispatcher.
 */
package ralvofen.table;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

import tgui.lang.CLang;
import tgui.lang.CMailLang;
import tgui.lang.CMiscLang;
import tgui.util.CDouble;

import ralvofen.awt.COptionPane;
import ralvofen.image.CImageFiles;
import ralvofen.image.CImageUtil;
import ralvofen.menu.CMenu;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuUtil;

public abstract class CTableUtilPopup {
    /**
     * The codes share the 112000 block, and a model's own item codes must avoid these values,
     * since doPopup acts on them here and passes only the rest to the model. The public ones,
     * sorting and row moves, are the codes doPopup also forwards to the model after acting.
     */
    private	static final int POP_SendMail=112000;
    public	static final int POP_ColSortAZ=112001;
    public	static final int POP_ColSortZA=112002;
    private	static final int POP_ColAdjust=112003;
    private	static final int POP_RowAdjust=112004;
    public	static final int POP_RowMoveUp=112005;
    public	static final int POP_RowMoveDw=112006;
    private	static final int POP_SaveAsSheet=112010;
    private	static final int POP_SaveAsTxt=112011;
    private	static final int POP_SaveAsImg=112012;
    private	static final int POP_Paste=112020;
    private	static final int POP_CopySel=112021;
    private	static final int POP_CopyRows=112022;
    private	static final int POP_CopyCols=112023;
    private	static final int POP_CopyColsHead=112024;
    private	static final int POP_CopyAll=112025;
    private	static final int POP_CopyAllHead=112026;
    private	static final int POP_CopyAllImg=112027;
    
// Popup
    public static void doShowPopup(CTable inTable,Component inComponent) {
        // With no selection the menu works on row 0, and column 0 below. A table with 5 rows and
        // nothing selected opens it for cell (0,0), while an empty table keeps -1.
        int     auxRow=inTable.getSelectedRow();
        if(auxRow<0&&inTable.getRowCount()>0) {
            auxRow=0;
        }
        int     auxCol=inTable.getSelectedColumn();
        if(auxCol<0&&inTable.getColumnCount()>0) {
            auxCol=0;
        }
        doShowPopup(inTable,auxRow,auxCol,inComponent,CMenuUtil.getPopX(inComponent),CMenuUtil.getPopY(inComponent));
    }
    public static void doShowPopup(CTable inTable,int inRow,int inCol,Component inPopParent,int inPopX,int inPopY) {
        // The model creates the menu, so anything it adds in doPopupInit sits above the shared
        // entries appended to that same menu.
        JPopupMenu	auxPop=inTable.getCModel().doPopupInit(inTable,inRow,inCol);
        doAdd_CopySave(inTable,auxPop);
        auxPop.addSeparator();
        
        doAdd_ColRow(inTable,auxPop);
        auxPop.show(inPopParent,inPopX,inPopY);
    }
// Popup actions
    public static void doPopup(int inCode,CTable inTable,int inRow,int inCol) {
        // Set only for sorting and row moves, so the model also receives these codes once the rows
        // have been reordered.
        boolean	auxResendToModel=false;
        switch(inCode) {
        case POP_SendMail:
            CTableUtil.doSendMail(inTable);
            break;
        case POP_ColSortAZ:
            auxResendToModel=true;
            // inCol is the column the menu was opened on; CTableUtilSort reads -1 as the model's
            // last sorted column.
            CTableUtilSort.doSort(true,inTable.getCModel(),inCol);
            break;
        case POP_ColSortZA:
            auxResendToModel=true;
            CTableUtilSort.doSort(false,inTable.getCModel(),inCol);
            break;
        case POP_ColAdjust:
            // Toggles between no automatic resizing and resizing the following columns. The check
            // mark built in doAdd_ColRow shows the mode as it was when the menu opened.
            inTable.setAutoResizeMode(inTable.getAutoResizeMode()==JTable.AUTO_RESIZE_OFF?JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS:JTable.AUTO_RESIZE_OFF);
            break;
        case POP_RowAdjust: {
                // The dialog opens with the current row height, and a null or empty answer leaves
                // the height unchanged.
                String	auxStr=COptionPane.showInput(inTable,CLang.height+CLang.getPar(CLang.pixels,false),String.valueOf(inTable.getRowHeight()));
                if(auxStr==null||auxStr.equals("")) {
                    return;
                }
                // A value below 1 is refused with a warning. Any other value is cut to
                // whole pixels, so 18.7 gives 18.
                double	auxD=CDouble.valueDoubleOf(auxStr,false);
                if(auxD<1.0) {
                    COptionPane.showWarning(inTable,CLang.errorNumero);
                    return;
                }
                inTable.setRowHeight((int)auxD);
            } break;
        case POP_RowMoveUp:
            auxResendToModel=true;
            // Acts on the table's selected rows, not on inRow or inCol.
            inTable.doMoveRowsSelected(true);
            break;
        case POP_RowMoveDw:
            auxResendToModel=true;
            inTable.doMoveRowsSelected(false);
            break;
        case POP_SaveAsSheet:
            // Both save cases pass the table twice and differ only in the third flag: true for the
            // spreadsheet (CSV) entry, false for the text entry.
            CTableUtilStream.doSaveAsText(inTable,inTable,true,true);
            break;
        case POP_SaveAsTxt:
            CTableUtilStream.doSaveAsText(inTable,inTable,false,true);
            break;
        case POP_SaveAsImg:
            CImageUtil.saveImage(inTable,inTable.doGetImage(),inTable.getName());
            break;
        case POP_Paste:
            inTable.doPaste(CLang.butPaste);
            break;
        case POP_CopySel:
            // In each copy case exactly one of the last four flags is set: selection, rows,
            // columns or whole table, in that order. The header variants also set the first flag.
            inTable.doCopy(false,true,false,false,false);
            break;
        case POP_CopyRows:
            inTable.doCopy(false,false,true,false,false);
            break;
        case POP_CopyCols:
            inTable.doCopy(false,false,false,true,false);
            break;
        case POP_CopyColsHead:
            inTable.doCopy(true,false,false,true,false);
            break;
        case POP_CopyAll:
            inTable.doCopy(false,false,false,false,true);
            break;
        case POP_CopyAllHead:
            inTable.doCopy(true,false,false,false,true);
            break;
        case POP_CopyAllImg:
            inTable.doCopyImage(true);
            break;
        default:
            // Codes not listed, such as those for items the model added in doPopupInit, are
            // handled by the model alone.
            inTable.getCModel().doPopup(inTable,inCode,inRow,inCol);
            break;
        }
        if(auxResendToModel) {
            inTable.getCModel().doPopup(inTable,inCode,inRow,inCol);
        }
    }
    
// Popup /////////////////////////////////////////////////////////////////////////////
    private static void doAdd_ColRow(CTable inTable,JPopupMenu inPop) {
        // Only the column-width toggle is always offered; row height, sorting and row moves appear
        // only when the model enables them. doPopup itself does not check these flags.
        CTableModel   	auxModel=inTable.getCModel();
        boolean 		auxIsAutoWidth=inTable.getAutoResizeMode()!=JTable.AUTO_RESIZE_OFF;
        // Checked while any auto-resize mode is on, so choosing it makes doPopup turn resizing
        // off, and the reverse.
        CMenuCheck		auxCheck=new CMenuCheck(auxModel,CMiscLang.tableColsAdjust,auxIsAutoWidth,true,POP_ColAdjust);
        auxCheck.setIcon(CImageFiles.menu_tablaColAdjust);
        inPop.add(auxCheck);
        
        if(auxModel.isRowAdjustEnabled()) {
            auxCheck=new CMenuCheck(auxModel,CMiscLang.tableRowsAdjust+"...",false,true,POP_RowAdjust);
            auxCheck.setIcon(CImageFiles.menu_tablaRowAdjust);
            inPop.add(auxCheck);
        }
        if(auxModel.isSortEnabled()) {
            String	auxSort=CLang.getAction(CLang.butSort,CMiscLang.tableCol);
            auxCheck=new CMenuCheck(auxModel,auxSort+CLang.getPar("A\u2192Z",false),false,true,POP_ColSortAZ);
            auxCheck.setIcon(CImageFiles.menu_sort_az);
            inPop.add(auxCheck);
            auxCheck=new CMenuCheck(auxModel,auxSort+CLang.getPar("Z\u2192A",false),false,true,POP_ColSortZA);
            auxCheck.setIcon(CImageFiles.menu_sort_za);
            inPop.add(auxCheck);
        }
        if(auxModel.isMoveRowEnabled()) {
            auxCheck=new CMenuCheck(auxModel,CMiscLang.tableRowUp,false,true,POP_RowMoveUp);
            auxCheck.setIcon(CImageFiles.arrow_headbig_up);
            inPop.add(auxCheck);
            auxCheck=new CMenuCheck(auxModel,CMiscLang.tableRowDown,false,true,POP_RowMoveDw);
            auxCheck.setIcon(CImageFiles.arrow_headbig_down);
            inPop.add(auxCheck);
        }
    }
    private static void doAdd_CopySave(CTable inTable,JPopupMenu inPop) {
        CTableModel   	auxModel=inTable.getCModel();
        // Copy entries sit in a submenu, where only copy-selection gets an accelerator on C.
        // Paste, outside the submenu, gets one on V.
        CMenu			auxCopy=new CMenu(null,CImageFiles.text_copy,false);
        auxCopy.setText(CLang.butCopy);
        inPop.add(auxCopy);
        CMenuCheck		auxCheck=new CMenuCheck(auxModel,CLang.getAction(CLang.butCopy,CMiscLang.butSelection),false,true,POP_CopySel);
        CMenuUtil.setAccelerator(auxCheck,KeyEvent.VK_C,false);
        auxCopy.add(auxCheck);
        auxCopy.add(new CMenuCheck(auxModel,CLang.getAction(CLang.butCopy,CMiscLang.tableRows),false,true,POP_CopyRows));
        auxCopy.add(new CMenuCheck(auxModel,CLang.getAction(CLang.butCopy,CMiscLang.tableCols),false,true,POP_CopyCols));
        auxCopy.add(new CMenuCheck(auxModel,CLang.getAction(CLang.butCopy,CMiscLang.tableCols+" + "+CMiscLang.tableHeader.toLowerCase()),false,true,POP_CopyColsHead));
        auxCopy.add(new CMenuCheck(auxModel,CLang.getAction(CLang.butCopy,CMiscLang.table),false,true,POP_CopyAll));
        auxCopy.add(new CMenuCheck(auxModel,CLang.getAction(CLang.butCopy,CMiscLang.table+" + "+CMiscLang.tableHeader.toLowerCase()),false,true,POP_CopyAllHead));
        auxCopy.addSeparator();
        // The image copy is set apart by a separator from the text copies above it.
        auxCopy.add(new CMenuCheck(auxModel,CLang.getAction(CLang.butCopy,CMiscLang.table)+CLang.getPar(CLang.image,false),false,true,POP_CopyAllImg));
        auxCheck=new CMenuCheck(auxModel,CLang.butPaste,false,true,POP_Paste);
        CMenuUtil.setAccelerator(auxCheck,KeyEvent.VK_V,false);
        inPop.add(auxCheck);
        
        // The Save As submenu sends text and CSV to CTableUtilStream.doSaveAsText and the image to
        // CImageUtil, as dispatched in doPopup.
        CMenu	auxSave=new CMenu(null,CImageFiles.docSave,false);
        auxSave.setText(CLang.butSaveAs+"...");
        inPop.add(auxSave);
        auxSave.add(new CMenuCheck(auxModel,CMiscLang.text+CLang.getExt("txt",true)+"...",false,true,POP_SaveAsTxt));
        auxSave.add(new CMenuCheck(auxModel,CMiscLang.spreadsheet+CLang.getExt("csv",true)+"...",false,true,POP_SaveAsSheet));
        auxSave.add(new CMenuCheck(auxModel,CMiscLang.image+"...",false,true,POP_SaveAsImg));
    }
// Popup from outside
    public static void doAdd_SendMail(CTable inTable,JPopupMenu inPop,boolean inAddSeparator) {
        // POP_SendMail is private, so this public method is how other classes put the send-mail
        // entry on their own menus. doPopup then handles it through CTableUtil.doSendMail.
        CTableModel   auxModel=inTable.getCModel();
        CMenuCheck	auxCheck=new CMenuCheck(auxModel,CMailLang.mailStudsSend+"...",false,true,POP_SendMail);
        auxCheck.setIcon(CImageFiles.menu_mail);
        inPop.add(auxCheck);
        if(inAddSeparator) {
            inPop.addSeparator();
        }
    }
    
}
