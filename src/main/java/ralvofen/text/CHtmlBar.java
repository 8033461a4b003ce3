/*
 * Shows a row of small buttons that insert HTML markup, one per row of a shared tag table, and
 * reports each click to a listener with a type, the button text and an optional color. Clicks are
 * told apart by button text. The html button reports TAG_START, the color button first asks for a
 * color and reports TAG_COLOR, and every other button reports TAG_NORMAL. getTag is the matching
 * helper that wraps a text in the markup for a given tag string. The table is static and is
 * rebuilt from the current language on construction and in setLanguage, and doLayout places the
 * buttons in spaced groups.
 */
package ralvofen.text;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JPanel;

import tgui.lang.CLang;
import tgui.util.CHtml;

import ralvofen.button.CButton;
import ralvofen.util.CFonts;

class CHtmlBar extends JPanel
		implements ActionListener {

// CONSTANTS

public static final int TAG_START=1;
public static final int TAG_NORMAL=2;
public static final int TAG_COLOR=3;

// INSTANCE MEMBERS

private CHtmlBarListener listener;

/**
 * Rows of button text and tooltip, in button order; being static, every bar shares it and each
 * rebuild replaces it.
 */
private static String[][] vStrings;
private CButton[] buts;

// STATIC MEMBERS

public static String getTag(String inTag, Color inColor, String inText) {
	// A null tag returns the text untouched; for tags that wrap text, a null text becomes the
	// generic text label, and an unknown tag returns inText as given, even null. For the color
	// tag, inColor must not be null.
	if (inTag==null) {
		return inText;
		}
	String auxText=(inText!=null)?inText:CLang.text;
	if (inTag.equals(" <html> ")) {
		return CHtml.getHtml(auxText);
		}
	else if (inTag.equals(CLang.color)) {
		return CHtml.getColor(auxText, inColor.getRed(), inColor.getGreen(), inColor.getBlue());
 		}
	else if (inTag.equals("<b>")) {
		return CHtml.getBold(auxText);
 		}
	else if (inTag.equals("<i>")) {
		return CHtml.getItalic(auxText);
 		}
	else if (inTag.equals("<hr>")) {
		return "<hr>";
 		}
	else if (inTag.equals("<br>")) {
		return "<br>";
		}
	else if (inTag.equals("<h1>")) {
		return CHtml.getHeader(1, auxText);
		}
	else if (inTag.equals("<h2>")) {
		return CHtml.getHeader(2, auxText);
 		}
	else if (inTag.equals("<h3>")) {
		return CHtml.getHeader(3, auxText);
 		}
	else if (inTag.equals("<h4>")) {
		return CHtml.getHeader(4, auxText);
 		}
	else if (inTag.equals("<sub>")) {
		return CHtml.getSub(auxText);
 		}
	else if (inTag.equals("<sup>")) {
		return CHtml.getSup(auxText);
 		}
	return inText;
	}

// CONSTRUCTOR

public CHtmlBar(CHtmlBarListener inListener) {
	listener=inListener;
	setOpaque(false);
	initStrings();
	// Preferred size is 16 pixels per button by 16 high; with the twelve rows that is 192 by 16.
	setPreferredSize(new Dimension(16*vStrings.length, 16));

	buts=new CButton[vStrings.length];
	for (int i=0; i<vStrings.length; i++) {
		buts[i]=new CButton(CHtmlBar.this);
		buts[i].setFont(CFonts.GRAFMIN);
		add(buts[i]);
		}
	setLanguage();
	}

private static void initStrings() {
	vStrings=new String[][]{
		{" <html> ", " <html> "},	// HTML
		{CLang.color, CLang.color},	// color
		{"<b>", "<b>"},					// <b>
		{"<i>", "<i>"},					// <i>
		{"<hr>", "<hr>"},					// <hr>
		{"<br>", "<br>"},					// <br>
		{"<h1>", "<h1>"},					// <h1>
		{"<h2>", "<h2>"},					// <h2>
		{"<h3>", "<h3>"},					// <h3>
		{"<h4>", "<h4>"},					// <h4>
		{"<sub>", "<sub>"},				// <sub>
		{"<sup>", "<sup>"},				// <sup>
		};
	}

// SOBREESCRITURA

public void doLayout() {
	int auxNumButs=vStrings.length;
	int auxMargin=5;
	int[] auxGaps={1, 4, 6, 10};	// donde aumentar el espacio
	// Four 5-pixel gaps open before buttons 1, 4, 6 and 10, splitting them into groups, and the
	// rest of the width is shared evenly. With width 212 each button gets 16: button 3 ends at
	// 64+5=69, button 4 starts at 69+5=74 and ends at 80+10=90, and button 11 ends at 192+20=212,
	// the right edge.
	double auxW=(getWidth()-auxMargin*auxGaps.length)/(double)auxNumButs;
	int auxX=0, auxXnext=0, auxH=getHeight();
	for (int i=0; i<auxNumButs; i++) {
		// Modificar x
		auxX=auxXnext;
		for (int j=0; j<auxGaps.length; j++) {
			if (i==auxGaps[j]) {
				auxX+=auxMargin;
				}
			}
		// Modificar x siguiente
		auxXnext=(int)(auxW*(i+1));
		for (int j=0; j<auxGaps.length; j++) {
			if (i>=auxGaps[j]) {
				auxXnext+=auxMargin;
				}
			}
		// Posición
		buts[i].setBounds(auxX, 0, auxXnext-auxX, auxH);
		}
	}

// EVENTOS

public void actionPerformed(ActionEvent e) {
	Object auxWho=e.getSource();
	if (auxWho instanceof CButton) {
		CButton auxBut=(CButton)auxWho;
		int auxType=TAG_NORMAL;
		String auxStr=auxBut.getText();
		Color auxColor=null;
		// Button text identifies the tag, so it has to match the strings in vStrings that
		// setLanguage assigns.
		if (" <html> ".equals(auxStr)) {
			auxType=TAG_START;
			}
		else if (CLang.color.equals(auxStr)) {
			auxType=TAG_COLOR;
			auxColor=JColorChooser.showDialog(null, CLang.color, Color.BLACK);
			// Cancelling the chooser sends nothing to the listener.
			if (auxColor==null) {
				return;
				}
			}
		listener.actionCHtmlBar(auxType, auxStr, auxColor);
		}
	}

// IDIOMA

public void setLanguage() {
	initStrings();
	for (int i=0; i<buts.length; i++) {
		buts[i].setText(vStrings[i][0]);
		buts[i].setToolTipText(vStrings[i][1]);
		}
	}

public void setEnabled(boolean inEnabled) {
	super.setEnabled(inEnabled);
	for (int i=0; i<buts.length; i++) {
		buts[i].setEnabled(inEnabled);
		}
	}

public void setEnabledButts(boolean inEnableButHtml, boolean inEnableButts) {
	for (int i=0; i<buts.length; i++) {
		// The html button follows its own flag, so it can stay enabled while the tag buttons are
		// disabled, or the reverse.
		if (" <html> ".equals(buts[i].getText())) {
			buts[i].setEnabled(inEnableButHtml);
			}
		else {
			buts[i].setEnabled(inEnableButts);
			}
		}
	}

////////// INNER CLASSES

public interface CHtmlBarListener {

	public abstract void actionCHtmlBar(int inType, String inStr, Color inColor);

	}

}
