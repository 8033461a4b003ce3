/*
 * Declares what every drawable item on the graph must offer: popup command codes, mouse event
 * handling, a selection highlight, the owning cycle, attached labels, a background colour and a
 * hot spot coordinate. Mouse input reaches an item through processMouseEvent and
 * processMouseMotionEvent. The codes identify popup items, and handlers such as the state popup
 * switch on them.
 */
package fensavio.graf.sprites;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;

import fensavio.graf.graflabel.CGrafLabel;

public interface CSprite {

	/**
	 * Popup command codes carried by menu items. Each value must stay distinct from the others and
	 * from the fixed-property codes 10, 11 and 101 to 106 that the state popup uses, because one
	 * switch handles both kinds.
	 */
	int MENU_WARNING   = 1110;
	int MENU_TIPO      = 1111;
	int MENU_COPY      = 1112;
	int MENU_ADD2TABLA = 1113;
	int MENU_SCAN      = 1114;
	int MENU_EQUIPO    = 1115;
	int MENU_BALANCE   = 1116;
	int MENU_MASAS     = 1117;
	int MENU_REVER     = 1118;
	int MENU_IRREVER   = 1119;
	
	/**
	 * Codes for the adiabatic-process menu, kept in their own block starting at 1130.
	 */
	int MENU_ADIAB_SISTNONE_INFO   = 1130;
	int MENU_ADIAB_MC_Rever        = 1131;
	int MENU_ADIAB_MC_Irrev        = 1132;
	int MENU_ADIAB_VC_ReverNormal  = 1133;
	int MENU_ADIAB_VC_IrrevRendHs  = 1134;
	int MENU_ADIAB_VC_ReverWt0     = 1135;
	int MENU_ADIAB_VC_IrrevWt0     = 1136;
	int MENU_ADIAB_VC_RendHsFIXED = 1137;
	
	public Point getLocation();
	
	public void  processMouseEvent(MouseEvent inEvent);
	public void  processMouseMotionEvent(MouseEvent inEvent);
	/**
	 * The first three arguments apply to the item itself and the last three to its labels.
	 * CSpriteIsol replaces the label arguments with false, false and null.
	 */
	public void  setMouseEnabled(boolean inEnabled, boolean inMotion, Object inCursor, boolean inEnabledLab, boolean inMotionLab, Object inCursorLab);
	
	public void 			 showSelected(boolean inShow);
	public CSpriteCiclo getCiclo();
	
	public void  addLabel(CGrafLabel inLabel);
	public void  removeLabel(CGrafLabel inLabel);
	
	public Color getBackground();
	public void  setBackground(Color inColor);
	
	public float getHotSpotLocAbs(boolean inX);
}
