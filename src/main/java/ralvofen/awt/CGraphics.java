/*
 * Adapts an AWT Graphics, cast to Graphics2D, to the CGrafGuiUtil.CGraphicsGui drawing interface,
 * so callers can pass untyped Object colours, fonts, images and font metrics and float
 * coordinates. Most float arguments are rounded with Math.round before reaching the int-based
 * Graphics calls, while translate and drawString keep floats. Stroke setters pick among shared
 * stroke constants held in CAwtUtil, and rotate concatenates shared quarter-turn transforms onto
 * the current one.
 */
package ralvofen.awt;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import tgui.gui.CGrafGuiUtil;
import tgui.gui.CPolygon;
import tgui.gui.CRect;

public class CGraphics implements CGrafGuiUtil.CGraphicsGui {

	/**
	 * Every call draws through this context; the constructor casts, so a Graphics that is not a
	 * Graphics2D fails there with ClassCastException.
	 */
	private Graphics2D dataGraphics;

	public CGraphics( Graphics inGraphics ) {
		this.dataGraphics = (Graphics2D) inGraphics;
	}

	/**
	 * Builds a new CRect from the AWT rectangle's four int fields.
	 */
	public static CRect newCRect(Rectangle inRect) {
		CRect auxRect = new CRect();
		auxRect.setBounds( inRect.x, inRect.y, inRect.width, inRect.height );
		return auxRect; 
	}

	/**
	 * Scratch objects reused by every getBounds call, so the CRect it returns is the same instance
	 * each time and is overwritten by the next call; copy it if it must be kept.
	 */
	private Rectangle tempBounds1 = new Rectangle();
	private CRect tempBounds2 = new CRect();
	public CRect getBounds() {
		// Fills tempBounds1 in place; if no clip has been set, Graphics leaves the rectangle
		// unchanged, so the previous values are returned again.
		this.dataGraphics.getClipBounds( this.tempBounds1 );
		tempBounds2.setBounds(tempBounds1.x, tempBounds1.y, tempBounds1.width, tempBounds1.height);
		return tempBounds2;
	}

	/**
	 * The argument must be a java.awt.FontMetrics, or the cast throws ClassCastException; the same
	 * holds for the colour, font and image setters below.
	 */
	public int getFontMetricsHeight( Object inFontMetrics ) {
		return ((FontMetrics)inFontMetrics).getHeight();
	}

	public int getFontMetricsWidth( Object inFontMetrics, String inString ) {
		return ((FontMetrics)inFontMetrics).stringWidth( inString );
	}

	public void translate(float x, float y) {
		this.dataGraphics.translate( x, y );
	}

	/**
	 * In AffineTransform(m00, m10, m01, m11, m02, m12) form, the first maps (x, y) to (y, -x) and
	 * the second maps (x, y) to (-y, x), so each is the other's inverse; transform concatenates,
	 * so two calls in the same direction give a half turn and opposite calls cancel.
	 */
	private static AffineTransform TRANSFORM_ROTATE_CW = new AffineTransform( 0, -1, 1, 0, 0, 0);
	private static AffineTransform TRANSFORM_ROTATE_CCW = new AffineTransform( 0, 1, -1, 0, 0, 0);
	public void rotate( boolean inIsClockWise ) {
		this.dataGraphics.transform( inIsClockWise ? TRANSFORM_ROTATE_CW : TRANSFORM_ROTATE_CCW );
	}

	/**
	 * Replaces the current clip with its bounding rectangle; getClipBounds returns null when no
	 * clip is set, so a clip must already exist.
	 */
	public void setClipFromBounds() {
		Rectangle auxRec = this.dataGraphics.getClipBounds();
		this.dataGraphics.setClip( auxRec.x, auxRec.y, auxRec.width, auxRec.height );
	}

	public void setColor( Object inColor ) {
		this.dataGraphics.setColor( (Color)inColor );
	}
	public void setFont( Object inFont ) {
		this.dataGraphics.setFont( (Font) inFont );
	}
	public void setStrokeOne() {
		this.dataGraphics.setStroke( CAwtUtil.TRAZO_NORMAL );
	}
	public void setStrokeThin() {
		this.dataGraphics.setStroke( CAwtUtil.TRAZO_NORMAL );
	}
	/**
	 * true selects TRAZO_GRUESO, false TRAZO_NORMAL; the dotted and dashed setters follow the same
	 * pattern.
	 */
	public void setStrokeNormal( boolean inIsGrueso ) {
		this.dataGraphics.setStroke( inIsGrueso ? CAwtUtil.TRAZO_GRUESO : CAwtUtil.TRAZO_NORMAL );
	}
	public void setStrokeDotted( boolean inIsGrueso ) {
		this.dataGraphics.setStroke( inIsGrueso ? CAwtUtil.TRAZO_GRUESO_DOTTED : CAwtUtil.TRAZO_NORMAL_DOTTED );
	}
	public void setStrokeDashed( boolean inIsGrueso ) {
		this.dataGraphics.setStroke( inIsGrueso ? CAwtUtil.TRAZO_GRUESO_DASHED : CAwtUtil.TRAZO_NORMAL_DASHED );
	}

	public void drawLine(float inX1, float inY1, float inX2, float inY2) {
		this.dataGraphics.drawLine( Math.round(inX1), Math.round(inY1), Math.round(inX2), Math.round(inY2) );
	}

	public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
		this.dataGraphics.drawPolyline( xPoints, yPoints, nPoints );
	}

	public void drawPolygon( CPolygon inPolygon ) {
		this.dataGraphics.drawPolygon( inPolygon.getXints(), inPolygon.getYints(), inPolygon.getSize() );
	}

	public void fillPolygon( CPolygon inPolygon ) {
		this.dataGraphics.fillPolygon( inPolygon.getXints(), inPolygon.getYints(), inPolygon.getSize() );
	}

	public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		this.dataGraphics.fillPolygon( xPoints, yPoints, nPoints );
	}

	/**
	 * The rounded radius is used as both width and height of drawOval, with (x, y) as its top-left
	 * corner; radius 10.4 at (5, 5) draws an oval in the 10x10 box starting at (5, 5).
	 */
	public void drawCircle(float x, float y, float radius) {
		int auxRadius = Math.round(radius);
		this.dataGraphics.drawOval( Math.round(x), Math.round(y), auxRadius, auxRadius );
	}

	public void drawRect(float x, float y, float width, float height) {
		this.dataGraphics.drawRect( Math.round(x), Math.round(y), Math.round(width), Math.round(height) );
	}

	public void fillRect( CRect inRect ) {
		this.dataGraphics.fillRect(
				Math.round( inRect.x() ), Math.round( inRect.y() ), Math.round( inRect.width() ), Math.round( inRect.height() ) );
	}

	public void drawRoundRect(float x, float y, float width, float height, float arcWidth, float arcHeight) {
		this.dataGraphics.drawRoundRect( Math.round(x), Math.round(y), Math.round(width), Math.round(height)
			, Math.round(arcWidth), Math.round(arcHeight) );
	}

	/**
	 * The image is scaled to the rounded width and height; the null observer means no callback if
	 * the image is still loading.
	 */
	public void drawImage( Object inImage, float inX, float inY, float inWidth, float inHeight ) {
		this.dataGraphics.drawImage( (Image)inImage, Math.round(inX), Math.round(inY)
								, Math.round(inWidth), Math.round(inHeight), null );
	}

	/**
	 * inWidth and inHeight are passed as the x and y of the text baseline.
	 */
	public void drawString(String inString, float inWidth, float inHeight) {
		this.dataGraphics.drawString( inString, inWidth, inHeight );
	}

}
