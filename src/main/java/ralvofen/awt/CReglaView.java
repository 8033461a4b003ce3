/*
 * Abstract Swing panel acting as the GUI side of a ruler: it creates a CReglaSketch bound to
 * itself and serves it repaints, warning dialogs, text measurements and its pixel offset.
 * Component-moved events make the sketch recompute that offset, which is measured against the
 * sketch's listener component.
 */
package ralvofen.awt;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import tgui.gui.CReglaGuiUtil;
import tgui.gui.CReglaSketch;

import ralvofen.util.CFonts;

public abstract class CReglaView
	extends
		JPanel
	implements
				CReglaGuiUtil.CReglaGui
	{

	public CReglaSketch dataSketch;

	public CReglaView( boolean inIsHorizontal ) {
		// Component events must be enabled for processComponentEvent to receive the moves that
		// refresh the sketch offset.
		enableEvents( AWTEvent.COMPONENT_EVENT_MASK );
		enableEvents( AWTEvent.MOUSE_EVENT_MASK );
		enableEvents( AWTEvent.MOUSE_MOTION_EVENT_MASK );
		setCursor( CAwtUtil.CURSOR_MANO );
		setBorder( CAwtUtil.BORDER_RAISED );
		this.dataSketch = new CReglaSketch( inIsHorizontal, this );
	}

	public CReglaSketch getSketch() {
		return this.dataSketch;
	}

	// ************************************************* gui

	public void doSetEnableEvents( boolean inEnable ) {
		if ( inEnable ) {
			enableEvents( AWTEvent.MOUSE_EVENT_MASK );
			enableEvents( AWTEvent.MOUSE_MOTION_EVENT_MASK );
		} else {
			disableEvents( AWTEvent.MOUSE_EVENT_MASK );
			disableEvents( AWTEvent.MOUSE_MOTION_EVENT_MASK );
		}
		CAwtUtil.repaint( this );
	}

	public void doRefreshPaint() {
		CAwtUtil.repaint( this );
	}

	public void doShowWarning( String inWarning ) {
		COptionPane.showWarning( this, inWarning );
	}
	
	/**
	 * Height is the ruler font's ascent only, without descent or leading, so inString is unused in
	 * that case.
	 */
	public int doGetStringSize( String inString, boolean inIsHeight ) {
		FontMetrics auxFontMetrics = this.getFontMetrics( CFonts.regla );
		
		return
			inIsHeight
				?
				auxFontMetrics.getAscent()
				:
				auxFontMetrics.stringWidth( inString )
			;
	}

	public void processComponentEvent( ComponentEvent inEvent ) {
		super.processComponentEvent( inEvent );
		switch( inEvent.getID() ) {
			case ComponentEvent.COMPONENT_MOVED :
				this.dataSketch.doRefreshOffset();
				break;
		}
	}

	/**
	 * Returns the listener component's origin in this panel's coordinates, x for a horizontal
	 * ruler and y for a vertical one; with the listener 40 pixels right of the ruler's origin a
	 * horizontal ruler gets 40, and with no listener 0.
	 */
	public int doGetOffset() {
		CReglaGuiUtil.CReglaListener auxGraf = this.dataSketch.getReglaListener();
		if ( auxGraf == null )
			return 0;
		Point auxP = SwingUtilities.convertPoint( (Component) auxGraf, 0, 0, this );
		return this.dataSketch.getIsHorizontal()
					?
					auxP.x
					:
					auxP.y
				;
	}

}
