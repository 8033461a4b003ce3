/*
 * Builds and handles the popup menu of a state sprite. showPopupCSpriteEst rebuilds the menu from
 * the state's current fixed code, shows it and refreshes the properties pane. The listener then
 * passes the chosen item's code to doPopupCSpriteEst. That method either runs the scan or
 * add-to-table command, or changes the fixed property inside an undoable edit.
 */
package fensavio.graf.sprites;

import java.awt.Component;
import java.awt.event.ItemListener;

import javax.swing.JPopupMenu;

import dalralia.CSustLang;

import fensavio.mainwin.CPropsPane;
import fensavio.util.CTgPaneManager;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.image.CImageFiles;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuUtil;
import ralvofen.util.CUndoManager;

 public abstract class CSpriteEstUtil {

	public static void  showPopupCSpriteEst(Component inOwner, ItemListener inListener, JPopupMenu inPopup, CSpriteEst inEst) {
		addPopupEstados(inPopup, inListener, inEst);
		CMenuUtil.showPop(inPopup, inOwner);
		CPropsPane.itself.setValoresSprite(inEst.getSpriteInfo());
	}
	
	public static boolean doPopupCSpriteEst(CSpriteEst inEst, int inPopupCode) {
		// selecting the already fixed option frees the state again
		int tipoSelected = inPopupCode == inEst.getProps().getFixed(false, null) ? 10 : inPopupCode;
		switch (tipoSelected) {
			case CSprite.MENU_ADD2TABLA: CTgPaneManager.tableTerm_addDataFromGraph(); return true;
			case CSprite.MENU_SCAN:		 CTgPaneManager.tableTerm_createScanWin(inEst, inEst.getProps()); return true;
			default: 
				// The change is bracketed by startNewStateEdit and ready2end on the same graph,
				// sprite and key 1, so it undoes as one step. The pane is refreshed afterwards so
				// it shows the new values.
				CUndoManager.startNewStateEdit(inEst.getCiclo().getGraf(), inEst, 1);
				inEst.getProps().setFixed(tipoSelected, false, true, inEst.getCiclo().getGraf());
				CUndoManager.ready2end(inEst.getCiclo().getGraf(), inEst, 1);
				CPropsPane.itself.setValoresSprite(inEst.getSpriteInfo()); 
				return true;
		}
		
	}
	
	
	
	static private void addPopupEstados(JPopupMenu inPop, ItemListener inList, CSpriteEst inEst) {
		// The same popup object is reused, so it is emptied first; otherwise items from an earlier
		// showing would pile up.
		inPop.removeAll();
		
		CMenuCheck auxMenu;

		auxMenu = new CMenuCheck(inList, CMiscLang.scan+"...", false, true, CSprite.MENU_SCAN);
		auxMenu.setIcon(CImageFiles.menu_scan);
		inPop.add(auxMenu);

		auxMenu = new CMenuCheck(inList, CMiscLang.tableAdd2tabla, false, true, CSprite.MENU_ADD2TABLA);
		auxMenu.setIcon(CImageFiles.menu_tablaIntro);
		inPop.add(auxMenu);

			inPop.addSeparator();

		int auxFijo;		
		auxFijo = inEst.getProps().getFixed(false, null);
		// Each fixed-property item is checked only when its code equals the current fixed code, so
		// at most one of them shows a check. The code chosen is the one doPopupCSpriteEst later
		// receives.
		inPop.add(new CMenuCheck(inList, CLang.free, auxFijo == 10, true, 10));
		inPop.add(new CMenuCheck(inList, CLang.fijo, auxFijo == 11, true, 11));

		inPop.add(new CMenuCheck(inList,   CSustLang.fixed_p, auxFijo == 101, true, 101));
		inPop.add(new CMenuCheck(inList,   CSustLang.fixed_t, auxFijo == 102, true, 102));
		inPop.add(new CMenuCheck(inList,   CSustLang.fixed_v, auxFijo == 103, true, 103));
		inPop.add(new CMenuCheck(inList,   CSustLang.fixed_h, auxFijo == 104, true, 104));
		inPop.add(new CMenuCheck(inList,   CSustLang.fixed_s, auxFijo == 105, true, 105));
		
		// fixing the quality only makes sense in zone 4
		boolean auxXenable;
		auxXenable = inEst.getEst().zona == 4;
		inPop.add(new CMenuCheck(inList,   CSustLang.fixed_x, auxFijo == 106, auxXenable, 106));

	}

	 
	
	
	
}
