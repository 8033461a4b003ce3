/*
 * Swing label that adds change-only setters, numeric text helpers and marks painted over its text.
 * paintComponent lets JLabel draw first, then removes any HTML wrapper from the text and measures
 * it with getCharBounds. With those bounds it places a line along the whole text, a small dot
 * under one character or a cap over one character. It draws a lock image in the bottom-right
 * corner last. Each draw setter stores its flag or index and repaints only when the value changes,
 * so callers may set them repeatedly.
 */
package ralvofen.text;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;
import javax.swing.JLabel;

import tgui.gui.CTextGuiUtil;
import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.image.CImageFiles;
import ralvofen.util.CColorAdapter;

public class CLabel extends JLabel implements CAwtUtil.CTgTextGui {
	
	/**
	 * Integer code handed back through getCode and setCode; it stays -1 unless a constructor or
	 * setCode gives another value.
	 */
	private int tipoLabel=-1;
	private boolean drawLock=false;
	private boolean drawUpperline=false;
	/**
	 * Character indexes for the dot and the cap, counted in the HTML-stripped text, with -1
	 * meaning no mark; an index at or beyond that text's length makes substring throw while
	 * painting.
	 */
	private int drawCharPoint=-1;
	private int drawCharCap=-1;
	
	public CLabel() {
		CLabelInit(-1, null, null);
	}
	
	public CLabel(String inText) {
		CLabelInit(-1, inText, null);
	}
	
	public CLabel(Icon inIcon) {
		CLabelInit(-1, null, inIcon);
	}
	
	public CLabel(int inAlignment) {
		CLabelInit(inAlignment, null, null);
	}
	
	public CLabel(int inAlignment, String inText) {
		CLabelInit(inAlignment, inText, null);
	}
	
	public CLabel(int inAlignment, String inText, int inTipoLabel) {
		this.tipoLabel=inTipoLabel;
		CLabelInit(inAlignment, inText, null);
	}
	
	public CLabel(int inAlignment, int inTipoLabel) {
		this.tipoLabel=inTipoLabel;
		CLabelInit(inAlignment, null, null);
	}
	
	/**
	 * A negative alignment, null text or null icon leaves the JLabel default in place; alignment
	 * constants such as CENTER (0) are non-negative, so they pass the check.
	 */
	private void CLabelInit(int inAlignment, String inText, Icon inIcon) {
		
		if (inText != null) setTextStr(inText);
		if (inIcon != null) setIcon(inIcon);
		if (inAlignment >= 0) setHorizontalAlignment(inAlignment);
		
	}
	
	public void setForeground(int inRed, int inGreen, int inBlue) {
		this.setForeground(new Color(inRed, inGreen, inBlue));
	}
	
	public void setBackgroundColorGui(boolean inTransparent, int inRed, int inGreen, int inBlue) {
		this.setBackground(CColorAdapter.getColor(inTransparent, inRed, inGreen, inBlue));
	}
	
	public void setFontObject(Object inFont) {
		this.setFont((Font) inFont);
	}
	
	public void setText(double inDouble) {
		setTextStr(CDouble.toString(inDouble));
	}
	
	public void setTextStr(String inText) {
		
		// Null is shown as empty text, and text equal to the current one is not passed on, so
		// JLabel is only updated when the text really changes.
		if (inText == null) {
			super.setText("");
		} else if (!inText.equals(this.getText())) {
			super.setText(inText);
		}
	}
	
	public String getTextStr() {
		return this.getText();
	}
	
	public void setDouble(double inDouble) {
		this.setTextStr(CDouble.toString(inDouble));
	}
	
	public double getDouble() {
		return CTextGuiUtil.getDouble(this);
	}
	
	public int getPreferredWidth() {
		return this.getPreferredSize().width;
	}
	
	// Solo cambia y repinta si el valor es distinto del actual.
	public void setOpaque(boolean b) {
		
		// Returning early when the value is unchanged skips the repaint that follows a change.
		if (b == this.isOpaque()) return;
		
		super.setOpaque(b);
        CAwtUtil.repaint(this);
	}
	
	public void paintComponent(Graphics inGraphics){

        super.paintComponent(inGraphics);
        
        // Marks are computed only when one is switched on, and they use the text with HTML tags
        // removed, so character indexes count visible characters only.
        if (getText() != null &&
        		(drawUpperline || drawCharPoint >= 0 || drawCharCap >= 0)) {
        	
        	String auxStr=doStripHTML(this.getText());
        	FontMetrics auxFM=getFontMetrics(getFont());
        	
        	if (drawUpperline) {
        		Rectangle2D auxR=getCharBounds(inGraphics, auxFM, 0, auxStr.length(), auxStr);
        		int auxX=(int) auxR.getX();
        		// The line runs along the bottom edge of the bounds of the whole text, inset by
        		// one pixel at the left and two at the right.
        		int auxY=(int) (auxR.getY() + auxR.getHeight());
        		int auxW=(int) auxR.getWidth();
        		inGraphics.drawLine(auxX+1, auxY, auxX+auxW-2, auxY);
        	}
        	
        	if (drawCharPoint >= 0) {
        		Rectangle2D auxR=
        			getCharBounds(inGraphics, auxFM, drawCharPoint, drawCharPoint+1, auxStr);
        		// Two stacked two-pixel segments make a 2x2 dot centred on the character, 2.5
        		// pixels above the bottom of its bounds; adding 0.5 before the int cast rounds the
        		// centre.
        		int auxX=(int) (0.5+auxR.getCenterX());
        		int auxY=(int) (-2.5+auxR.getY() + auxR.getHeight());
        		inGraphics.drawLine(auxX-1, auxY, auxX, auxY);
        		inGraphics.drawLine(auxX-1, auxY-1, auxX, auxY-1);
        	}
        	
        	if (drawCharCap >= 0) {
        		Rectangle2D auxR=
        			getCharBounds(inGraphics, auxFM, drawCharCap, drawCharCap+1, auxStr);
        		int auxX=(int) (0.5+auxR.getCenterX());
        		int auxY=(int) (-2.5+auxR.getY() + auxR.getHeight());
        		// The cap is two slanted segments rising 3 pixels towards the character centre,
        		// each spanning 40% of the character width; for a 10-pixel-wide character auxW is
        		// (int) 4.0 = 4.
        		int auxW=(int) (0.8*auxR.getWidth()/2.0);
        		inGraphics.drawLine(auxX-1-auxW, auxY, auxX-1, auxY-3);
        		inGraphics.drawLine(auxX, auxY-3, auxX+auxW, auxY);
        	}
        }
        
        // El candado se pinta al final, por encima de las marcas de caracteres.
        if (drawLock) {
        	// The image is offset by its own size so that its bottom-right corner meets the
        	// label's bottom-right corner.
        	inGraphics.drawImage(CImageFiles.lock_close_mini_img, 
        				this.getWidth()-CImageFiles.lock_close_mini_w, 
        				this.getHeight()-CImageFiles.lock_close_mini_h, null);
        }
	}
	
	/**
	 * Only text starting exactly with "<html>" changes: the prefix is cut, then the first "<...>"
	 * pair is removed repeatedly. For "<html><b>Ab</b>" this gives "<b>Ab</b>", then "Ab</b>",
	 * then "Ab". The loop stops once the first '>' comes before the first '<', leaving the rest as
	 * it is.
	 */
	private String doStripHTML(String inStr) {
		
	    if(!inStr.startsWith("<html>")) return inStr;
	    
	    String auxStr=inStr.substring(6);
	    int aux1=auxStr.indexOf('<');
	    int aux2=auxStr.indexOf('>');
	    
	    while (aux1 >= 0 && aux2 >= 0 && aux2 > aux1) {
	    	auxStr=auxStr.substring(0, aux1)+auxStr.substring(aux2+1);
	    	aux1=auxStr.indexOf('<');
		    aux2=auxStr.indexOf('>');
	    }
	    
	    return auxStr;
	}
	
	/**
	 * Returns the bounds of the characters from inFirstChar up to but not including inLastChar, in
	 * label coordinates. The x offset comes from the horizontal alignment plus the width of the
	 * preceding characters. The y offset comes from the baseline of vertically centred text.
	 */
	private Rectangle2D getCharBounds(
			Graphics inGraphics, FontMetrics inFM, 
			int inFirstChar, int inLastChar, String auxStr) {
		
		String auxStrChar=auxStr.substring(inFirstChar, inLastChar);
		LineMetrics lm = inFM.getLineMetrics(auxStrChar, inGraphics);
		
		Rectangle2D outR = inFM.getStringBounds(auxStrChar, inGraphics);
		double incX;
		
		// Baseline of vertically centred text: with height 20, ascent 12 and descent 4 it is (20 +
		// 12 - 4) / 2 = 14.
		double incY=((double) (getHeight() + lm.getAscent() - lm.getDescent())) / 2;
		
		switch(this.getHorizontalAlignment()) {
			case LEFT:
				incX = 0;
				break;
			case CENTER:
				// Centred text starts half the spare width in: a 100-pixel label with 40-pixel
				// text gives incX = 30.
				incX = (getWidth() - inFM.getStringBounds(auxStr, inGraphics).getWidth()) / 2;
				break;
			case RIGHT:
				incX = getWidth() - inFM.getStringBounds(auxStr, inGraphics).getWidth();
				break;
			// LEADING and TRAILING follow the component orientation.
			case LEADING:
				incX = getComponentOrientation().isLeftToRight() ? 0
						: getWidth() - inFM.getStringBounds(auxStr, inGraphics).getWidth();
				break;
			case TRAILING:
				incX = !getComponentOrientation().isLeftToRight() ? 0
						: getWidth() - inFM.getStringBounds(auxStr, inGraphics).getWidth();
				break;
			// Any other alignment is placed like RIGHT.
			default:
				incX = getWidth() - inFM.getStringBounds(auxStr, inGraphics).getWidth();
				break;
		}
		
		// Shift past the characters before the measured ones, for example by the width of "A" when
		// marking index 1 of "Ab".
		if (inFirstChar > 0) {
			incX += inFM.getStringBounds(
					auxStr.substring(0, inFirstChar), inGraphics).getWidth();
		}

		// getStringBounds gives a rectangle relative to the baseline, so the offsets move it into
		// label coordinates, with the ascent subtracted once more from y.
		outR.setRect(incX + outR.getX(),
				incY + outR.getY() - lm.getAscent(),
				outR.getWidth(),
				outR.getHeight());
	
		return outR;
}
	
	/**
	 * Each draw setter returns when the value is unchanged; otherwise it stores the value and asks
	 * CAwtUtil to repaint, so paintComponent picks up the new mark.
	 */
	public void setDrawLock(boolean inB) {
		if (inB == drawLock) return;
		drawLock=inB;
        CAwtUtil.repaint(this);
	}
	
	public void setDrawUpperLine(boolean inB) {
		if (inB == drawUpperline) return;
		drawUpperline=inB;
        CAwtUtil.repaint(this);
	}
	
	public void setDrawCharPoint(int inNumCharPoint) {
		if (inNumCharPoint == drawCharPoint) return;
		drawCharPoint=inNumCharPoint;
        CAwtUtil.repaint(this);
	}
	
	public void setDrawCharCap(int inNumCharCap) {
		if (inNumCharCap == drawCharCap) return;
		drawCharCap=inNumCharCap;
        CAwtUtil.repaint(this);
	}
	
	public int getCode() {
		return tipoLabel;
	}
	
	public void setCode(int inTipo) {
		this.tipoLabel=inTipo;
	}
	
	public void setForeFont(Color inColor, Font inFont) {
		setForeground(inColor);
		setFont(inFont);
	}
	
}
