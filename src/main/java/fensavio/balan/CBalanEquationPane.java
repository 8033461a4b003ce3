/*
 * Builds balance equations as HTML and shows them in a read-only, transparent editor pane. The
 * public setters choose a layout from integer codes: system code 40 picks one form and 41 another,
 * while any other code blanks the pane with a single space. A work-unit code of 5 switches every
 * term to dotted rate symbols. Each private builder concatenates fragments from the CHtml helpers,
 * then makes one setText call on the string wrapped by getEqHTML.
 */
package fensavio.balan;

import java.awt.Color;

import javax.swing.JEditorPane;

import dalralia.CSustLang;

import tgui.lang.CLang;
import tgui.util.CHtml;

@SuppressWarnings("serial")
class CBalanEquationPane extends JEditorPane {
	
	/**
	 * Font size passed to getEqHTML for every equation this pane renders.
	 */
	private static final int FONTSIZE_BIG = 16;
	
	public CBalanEquationPane() {
		super();
		
		this.setEditable(false);
		// Disabling stops focus and selection, and the disabled text colour set next keeps the
		// text black rather than greyed.
		this.setEnabled(false);
		this.setDisabledTextColor(Color.black);
		this.setContentType("text/html");
		this.setDoubleBuffered(true);
		// Non-opaque, so the parent's background shows behind the equation.
		this.setOpaque(false);
	}
	
	/**
	 * Code 40 builds the m·(u…) form and 41 the inflow/outflow form. inControlConv of 20 writes "Q
	 * + W", and any other value writes "Q - W".
	 */
	public void setBalanEner(boolean inIsExtended, int inControlSist, int inControlUdsW, int inControlConv, String inEst0, String inEst1) {
		switch (inControlSist) {
			case 40:
				setBalanEner_MC(inControlUdsW == 5, inControlConv != 20, inEst0, inEst1);
				break;
			case 41:
				setBalanEner_VC(inIsExtended, inControlUdsW == 5, inControlConv != 20);
				break;
			case 50:
				setText(" ");
				break;
			default:
				setText(" ");
				break;
		}
	}
	
	/**
	 * [delegation]: setBalanEner
	 */
	private void setBalanEner_MC(boolean inIsPot, boolean inIsConvNeg, String inEst0, String inEst1) {
		String auxStr;
		
		auxStr = "Q";
		
		// U+0307 is a combining dot above, enlarged by the helper and placed over the preceding
		// letter.
		if (inIsPot) auxStr += CHtml.getEqModifierBig("\u0307");
		
		auxStr += CHtml.getSpace(2,inIsConvNeg ? "-" : "+");
		
		auxStr += "W";
		if (inIsPot) auxStr += CHtml.getEqModifierBig("\u0307");
		
		// With inEst0 "1" and inEst1 "2" this yields m·(u₁ - u₂), in rate form when inIsPot.
		auxStr += CHtml.getSpace(2, "+") + getMasaSumando(inIsPot, "u", inEst0, inEst1);
		
		auxStr += CHtml.getSpace(2,"=") + "0";
		
		setText(CHtml.getEqHTML(auxStr, FONTSIZE_BIG, true));
	}
	
	private void setBalanEner_VC(boolean inIsExtended, boolean inIsPot, boolean inIsConvNeg) {
		String auxStr;
		
		auxStr = "Q";
		if (inIsPot) auxStr += CHtml.getEqModifierBig("\u0307");
		// The same subscript marks both Q and W in this form.
		auxStr += CHtml.getSub(CSustLang.analSistVol_mini);
		auxStr += CHtml.getSpace(2,inIsConvNeg ? "-" : "+");
		
		auxStr += "W";
		if (inIsPot) auxStr += CHtml.getEqModifierBig("\u0307");
		auxStr += CHtml.getSub(CSustLang.analSistVol_mini);
		auxStr += CHtml.getSpace(2, "+");
		
		// The input sum is added and the output sum subtracted.
		auxStr += getEner_VC_factorInOut(inIsExtended, inIsPot, CLang.input_mini);
		auxStr += CHtml.getSpace(2, "-");
		auxStr += getEner_VC_factorInOut(inIsExtended, inIsPot, CLang.output_mini);
		
		auxStr += CHtml.getSpace(2,"=") + "0";
		
		setText(CHtml.getEqHTML(auxStr, FONTSIZE_BIG, true));
	}
	
	private static String getEner_VC_factorInOut(boolean inIsExtended, boolean inIsPot, String inWhich) {
		String auxStr;
		
		// The subscript inWhich is repeated on the sum sign, on m and on the closing term, so each
		// factor carries the input or output label.
		auxStr = CHtml.getFont("\u2211", 1.25) + CHtml.getSub(inWhich);
		auxStr += "m";
		if (inIsPot) auxStr += CHtml.getEqModifierBig("\u0307");
		auxStr += CHtml.getSub(inWhich) + "\u00b7";
		// The extended form wraps h + C²/2 + g·z in enlarged parentheses, and the subscript added
		// afterwards lands on the closing parenthesis instead of on h.
		if (inIsExtended) {
			auxStr += CHtml.getFont("(", 1.5);
			auxStr += "h";
			
			auxStr += CHtml.getSpace(1, "+");
			auxStr += CHtml.getEqFraction(1, "C" + CHtml.getSup("2"), "2");
			
			auxStr += CHtml.getSpace(1, "+");
			auxStr += "g\u00b7z";
			auxStr += CHtml.getFont(")", 1.5);
		} else {
			auxStr += "h";
		}
		auxStr += CHtml.getSub(inWhich);
		
		return auxStr;
	}
	
	/**
	 * inControlTime of 42 makes the code-41 form end with "= 0".
	 */
	public void setBalanEntr(int inControlSist, int inControlUdsW, int inControlTime, String inEst0, String inEst1) {
		switch (inControlSist) {
			case 40:
				setBalanEntr_MC(inControlUdsW == 5, inEst0, inEst1);
				break;
			case 41:
				setBalanEntr_VC(inControlUdsW == 5, inControlTime == 42, inEst0, inEst1);
				break;
			case 50:
				setText(" ");
				break;
			default:
				setText(" ");
				break;
		}
	}
	
	/**
	 * [delegation]: setBalanEntr
	 */
	private void setBalanEntr_MC(boolean inIsPot, String inEst0, String inEst1) {
		// The first character becomes the main letter and the rest its subscript, so PROP_Sss must
		// be non-empty or substring throws.
		String auxSss_cap = CSustLang.PROP_Sss.substring(0,1);
		String auxSss_sub = CSustLang.PROP_Sss.substring(1);
		
		String auxStr = getEntr_QTbm_Sgi(inIsPot);
		
		auxStr += CHtml.getSpace(2, "=");
		
		if (inIsPot)
			auxStr += CHtml.getEqFraction(1,
				"\u03b4" + auxSss_cap + CHtml.getSub(auxSss_sub), "\u03b4t");
		else
			auxStr += "\u0394" + auxSss_cap + CHtml.getSub(auxSss_sub);
		// The estate arguments are swapped compared with the energy form. With inEst0 "1" and
		// inEst1 "2" this gives m·(s₂ - s₁).
		auxStr += CHtml.getSpace(2, "=") + getMasaSumando(inIsPot, "s", inEst1, inEst0);
		
		// Two one-column tables are stacked with a row break: the equation above and the small
		// Q/Tbm note below.
		auxStr = CHtml.getTable(auxStr, 1)
				+ CHtml.getEqNewRow()
				+ CHtml.getTable(getEntr_QTbm_info(inIsPot), 1);
		setText(CHtml.getEqHTML(auxStr, FONTSIZE_BIG, true));
	}
	
	private void setBalanEntr_VC(boolean inIsPot, boolean inIsEstac, String inEst0, String inEst1) {
		String auxSss_cap = CSustLang.PROP_Svc.substring(0,1);
		String auxSss_sub = CSustLang.PROP_Svc.substring(1);
		
		String auxStr = getEntr_QTbm_Sgi(inIsPot);
		
		// Unlike the code-40 entropy form, inEst0 is added and inEst1 subtracted here.
		auxStr += CHtml.getSpace(2, "+") + getMasaSumando(inIsPot, "s", inEst0, inEst1)
			+ CHtml.getSpace(2, "=");
		
		// The rate form uses d/dt here, where the code-40 form uses δ/δt.
		if (inIsPot)
			auxStr += CHtml.getEqFraction(1,
				"d" + auxSss_cap + CHtml.getSub(auxSss_sub), "dt");
		else
			auxStr += "\u0394" + auxSss_cap + CHtml.getSub(auxSss_sub);
		if (inIsEstac) auxStr += CHtml.getSpace(2, "=") + "0";
		
		auxStr = CHtml.getTable(auxStr, 1)
				+ CHtml.getEqNewRow()
				+ CHtml.getTable(getEntr_QTbm_info(inIsPot), 1);
		setText(CHtml.getEqHTML(auxStr, FONTSIZE_BIG, true));
	}
	
	private static String getEntr_QTbm_Sgi(boolean inIsPot) {
		String auxStr;
		
		String auxTb_cap = "Tb".substring(0,1);
		String auxTb_sub = "Tb".substring(1);
		
		String auxSgi_cap = CSustLang.PROP_Sgi.substring(0,1);
		String auxSgi_sub = CSustLang.PROP_Sgi.substring(1);
		
		auxStr = "\u03b4Q";
		if (inIsPot) auxStr += CHtml.getEqModifierBig("\u0307");
		// The fraction δQ/T_b is padded, prefixed with an integral sign scaled 1.75, and closed as
		// its own cell so the following terms go into the next cell.
		auxStr = CHtml.getSpace(1, 
				CHtml.getEqFraction(1, auxStr, auxTb_cap + CHtml.getSub(auxTb_sub)));
		auxStr = CHtml.getFont("\u222b", 1.75) + auxStr;
		auxStr = CHtml.getEqNewCell(auxStr);
		
		auxStr += CHtml.getSpace(2, "+");
		auxStr += auxSgi_cap;
		// A lowercase leading letter gets the plain combining dot, and an uppercase one gets the
		// enlarged modifier.
		if (inIsPot) auxStr += (Character.isLowerCase(auxSgi_cap.charAt(0)) ?
				"\u0307"
				:
				CHtml.getEqModifierBig("\u0307"));
		auxStr += CHtml.getSub(auxSgi_sub);
		
		return auxStr;
	}
	
	private static String getEntr_QTbm_info(boolean inIsPot) {
		String auxStr;
		
		auxStr = "Q";
		if (inIsPot) auxStr += CHtml.getEqModifierBig("\u0307", 0.9);
		auxStr += " / <html>T<sub>bm</sub>";
		// The text passes through CLang.getCor, is shrunk to 0.6 and is indented by two
		// non-breaking spaces.
		auxStr = CLang.getCor(" " + auxStr + " ");
		auxStr = CHtml.getFont(auxStr, 0.6);
		
		auxStr = "&nbsp;&nbsp;" + auxStr;
		
		return auxStr;
	}
	
	public void setBalanTrab(int inControlSist, int inControlUdsW) {
		boolean auxIsMasaControl;
		
		// Codes other than 40 and 41 blank the pane and return before any string is built.
		switch (inControlSist) {
			case 40:
				auxIsMasaControl = true;
				break;
			case 41:
				auxIsMasaControl = false;
				break;
			case 50:
				setText(" ");
				return;
			default:
				setText(" ");
				return;
		}
		
		boolean auxIsPot = inControlUdsW == 5;
		
		String auxWd_cap = "Wd".substring(0,1);
		String auxWd_sub = "Wd".substring(1);
		String auxWxt_cap;
		String auxWxt_sub;
		// Code 40 uses Wx as the second term with an unsubscripted W, and code 41 uses Wt with W
		// carrying the analSistVol_mini subscript.
		String auxStr = auxIsMasaControl ? "Wx" : "Wt";
		auxWxt_cap = auxStr.substring(0,1);
		auxWxt_sub = auxStr.substring(1);
		
		auxStr = "W";
		if (auxIsPot) auxStr += CHtml.getEqModifierBig("\u0307");
		if (!auxIsMasaControl) auxStr += CHtml.getSub(CSustLang.analSistVol_mini);
		
		auxStr += CHtml.getSpace(2, "=");
		auxStr += auxWd_cap;
		if (auxIsPot) auxStr += CHtml.getEqModifierBig("\u0307");
		auxStr += CHtml.getSub(auxWd_sub) + CHtml.getSpace(2, "+");
		
		auxStr += auxWxt_cap;
		if (auxIsPot) auxStr += CHtml.getEqModifierBig("\u0307");
		auxStr += CHtml.getSub(auxWxt_sub);
		
		setText(CHtml.getEqHTML(auxStr, FONTSIZE_BIG, true));
	}
	
	/**
	 * Involving "entrada", "salida" or "estado".
	 * [parameter]: inProp no subscript;
	 *              inSubSuma and inSubResta, Roman subscript.
	 * [result]:
	 * * mcapiz dot (prop sub E - prop sub S)
	 */
	private static String getMasaSumando(boolean inIsPot, String inProp, String inSubSuma, String inSubResta) {
		String auxStr;
		
		auxStr = "m";
		// Here the plain combining dot is appended, not the enlarged modifier used elsewhere.
		if (inIsPot) auxStr += "\u0307";
		auxStr += "\u00b7(" + inProp;
		// Each of the two property terms gets its own subscript, separated by a spaced minus.
		auxStr += CHtml.getSub(inSubSuma) + CHtml.getSpace(1, "-");
		
		auxStr += inProp + CHtml.getSub(inSubResta) + ")";
		
		return auxStr;
	}
	
}
