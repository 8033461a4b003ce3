/*
 * Draws a ruler for the graph pane and turns mouse input on it into changes to the inherited
 * sketch object, dataSketch. Painting is handed to the sketch only while the view is enabled and
 * its divisions are visible. A popup trigger opens a menu whose choices come back through
 * actionPerformed. A left double-click opens the configuration window for both rulers, and an
 * Alt-click toggles log scale. Pressing and then dragging pass the drag start point and then each
 * new point to the sketch.
 */
package fensavio.termtable;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import fensavio.awt.CPopupMenu_old;

import tgui.gui.CPoint;
import tgui.gui.CReglaGuiUtil;

import ralvofen.awt.CGraphics;
import ralvofen.awt.CReglaView;
import ralvofen.awt.CReglasConfigPane;
import ralvofen.util.CColorAdapter;
import ralvofen.util.CFonts;

class CTermGrafRegla extends CReglaView implements ActionListener {
	private CPopupMenu_old popup = new CPopupMenu_old();
	private String dataNameShort = "";
	private String dataUnidades = "";

	public CTermGrafRegla(boolean inIsHorizontal) {
		super(inIsHorizontal);
		setBackground(CColorAdapter.CONTROL);
		// Horizontal rulers draw in black, and vertical ones use the first Y-axis color from the
		// pane.
		setForeground(inIsHorizontal ? Color.black : CTermGrafPane.colorsEjeY[0]);
	}

	public void doRefreshTipo() {
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (isEnabled() && dataSketch.getVisibleDivisiones()) {
			dataSketch.paintComponent(new CGraphics(g), getWidth(), CFonts.regla, getForeground());
		}
	}

	public void setNameShort_uds(String inNameShort, String inUnidades) {
		// Null arguments are stored as empty strings, so both getters never return null.
		dataNameShort = inNameShort == null ? "" : inNameShort;
		dataUnidades = inUnidades == null ? "" : inUnidades;
	}

	public String getNameShort() {
		return (dataNameShort);
	}

	public boolean isLogEnabled() {
		return (true);
	}

	public String getUnidades() {
		return (dataUnidades);
	}

	protected void processMouseEvent(MouseEvent e) {
		if (e.isPopupTrigger()) {
			int[] auxSel = {(dataSketch.getLog() ? 3 : -1)};
			CPoint auxMinMax = new CPoint();
			auxMinMax = dataSketch.getReglaListener().getMinMaxData(dataSketch.getIsHorizontal(), auxMinMax, -1, false,
					false);
			int[] auxDis;

			// Menu entry 3 is shown selected while log scale is on, and it stays enabled only when
			// both the ruler minimum and the data minimum are positive; a ruler minimum of 0
			// disables it.
			if (dataSketch.getMinRegla() > 0 && auxMinMax.x > 0) {
				auxDis = new int[0];
			}
			else {
				auxDis = new int[] {3};
			}
			popup.show(this, this, e, null, 404, auxSel, auxDis);
			popup.setEventDeselectedEnabled(true);
			// Returning here keeps a popup-trigger event from also being handled as a left click.
			return;
		}

		if (!SwingUtilities.isLeftMouseButton(e)) {
			return;
		}

		switch (e.getID()) {
			case MouseEvent.MOUSE_CLICKED:
				// A double-click takes priority, so Alt on a double-click opens the window rather
				// than toggling log.
				if (e.getClickCount() > 1) {
					CReglaGuiUtil.CReglaListener auxList = getSketch().getReglaListener();
					CReglasConfigPane.createWin(this, auxList.getRegla(true), auxList.getRegla(false));
				}
				else if (e.isAltDown() || e.isAltGraphDown()) {
					dataSketch.setLog(!dataSketch.getLog());
				}
				break;
			case MouseEvent.MOUSE_PRESSED:
				// The point stored here is the anchor that each MOUSE_DRAGGED point in
				// processMouseMotionEvent is measured against.
				dataSketch.setDragStart(e.getPoint().x, e.getPoint().y);
				break;
			case MouseEvent.MOUSE_RELEASED:
				break;
		}
	}

	protected void processMouseMotionEvent(MouseEvent e) {
		// Calling super first keeps inherited motion handling and listeners running.
		super.processMouseMotionEvent(e);
		switch (e.getID()) {
			case MouseEvent.MOUSE_DRAGGED:
				dataSketch.setDragToPoint(e.getPoint().x, e.getPoint().y);
				break;
		}
	}

	public void actionPerformed(ActionEvent e) {
		Object auxWho = e.getSource();

		if (auxWho == popup) {
			// The popup's event ID carries the chosen menu item.
			switch (e.getID()) {
				// 1=Preferences_DG idGrid
				case 1: {
					CReglaGuiUtil.CReglaListener auxList = getSketch().getReglaListener();
					CReglasConfigPane.createWin(this, auxList.getRegla(true), auxList.getRegla(false));
					break;
				}
				// 2=IsLog_Ctk
				case 2:
				// Items 2 and 3 both flip the current log setting instead of setting a fixed
				// value.
				case 3:
					getSketch().setLog(!getSketch().getLog());
					break;
			}
		}
	}
}
