/*
 * Builds HTML fragment strings by plain concatenation: tags for color, size, emphasis, headers,
 * breaks, bullet lines and single-cell tables, plus a UTF-8 URL encode and decode pair that
 * returns null on failure. Content strings go into the markup as given. Several helpers build on
 * others: getListItemChars uses getBreak and getSpace, getEqHTML uses getEqStyleEquation and
 * getTable, and getEqModifierBig uses getFont. getEqFraction, getEqNewCell and getEqNewRow emit
 * closing and opening cell tags, so they must be placed inside an already open table cell, such as
 * the one getTable provides.
 */
package tgui.util;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

/*
 *  The CHtml class builds simple html strings, avoiding html features
 *  that are not supported in Android.
 *  All strings and methods are static.
 */
abstract public class CHtml {

	/**
	 * getHtml looks for this exact prefix, including the newline, so a string starting with plain
	 * "<html>" would still get a second prefix.
	 */
	private static final String HTML_START = "<html>\n";

	/**
	 * These codes pick the align text in getTable; any other int matches no case and leaves the
	 * align text empty.
	 */
	public static final int ALIGN_NONE = 0;
	public static final int ALIGN_LEFT = 1;
	public static final int ALIGN_CENTER = 2;
	public static final int ALIGN_RIGHT = 3;
	public static final int ALIGN_JUSTIFY = 4;

	//------------------------------------------------------------------------------------------
	public static final double SIZE_XS = 0.6;
	/**
	 * These factors go to getFont, which writes them as whole percentages, so SIZE_L gives 125%
	 * and SIZE_XS gives 60%.
	 */
	public static final double SIZE_S = 0.9;
	public static final double SIZE_M = 1.0;
	public static final double SIZE_L = 1.25;
	public static final double SIZE_XL = 1.5;
	public static final double SIZE_XXL = 1.75;

	//------------------------------------------------------------------------------------------
	// Sub and sup variables
	public static final double SUB_SIZE = 0.7;
	public static final double SUB_ALIGNV = -0.6;
	public static final double SUP_SIZE = SUB_SIZE;
	public static final double SUP_ALIGNV = 0.8;

	//------------------------------------------------------------------------------------------
	public static String getURLencoded_fromString(String inString){
		// Uses form encoding, so "a b/c" becomes "a+b%2Fc"; the checked
		// UnsupportedEncodingException turns into a null result.
		try{
			String inTranslate = URLEncoder.encode(inString, "UTF-8");
			return inTranslate;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
	public static URL getURL_fromURLencoded(String inString){
		try{
			String auxStr = URLDecoder.decode(inString, "UTF-8");
			URL auxURL = new URL(auxStr);
			URI uri = new URI(auxURL.getProtocol(), auxURL.getUserInfo(), auxURL.getHost(), auxURL.getPort(), auxURL.getPath(), auxURL.getQuery(), auxURL.getRef());
			return uri.toURL();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	//------------------------------------------------------------------------------------------
	/**
	 *  Returns an Html string.
	 */
	static public String getHtml(String inStr){
		// Null input gives only the prefix; an already prefixed string comes back unchanged, so
		// calling this twice does not stack prefixes.
		if(inStr==null)return HTML_START;
		if(inStr.startsWith(HTML_START))return inStr;
		return HTML_START + inStr;
	}
	//------------------------------------------------------------------------------------------
	public static String getSpace(int inHowMany){
		// A zero or negative count gives an empty string; 3 gives three &nbsp; entities.
		String auxStr = "";
		for(int i=0; i<inHowMany; i++){
			auxStr = "&nbsp;" + auxStr;
		}
		return auxStr;
	}
	public static String getSpace(int inHowMany, String inStr){
		// Null becomes empty, and each pass wraps both sides, so 2 with "x" gives two entities on
		// each side of x.
		String auxStr = inStr==null? "" : inStr;
		for(int i=0; i<inHowMany; i++){
			auxStr = "&nbsp;" +auxStr+ "&nbsp;";
		}
		return auxStr;
	}
	//------------------------------------------------------------------------------------------
	public static String getHeader(int inWhich, String inStr){
		// The level is inserted unchecked, so 2 gives h2 tags.
		return "<h"+inWhich+">"+inStr+"</h"+inWhich+">";
	}
	

	//------------------------------------------------------------------------------------------
	public static String getColor(String inStr, int inRed, int inGreen, int inBlue){
		// Each channel is padded to two hex digits, so (255, 10, 0) gives #ff0a00; only values
		// from 0 to 255 give exactly two digits.
		String auxR = Integer.toHexString(inRed);
		if(auxR.length()<2)auxR = "0"+auxR;
		String auxG = Integer.toHexString(inGreen);
		if(auxG.length()<2)auxG = "0"+auxG;
		String auxB = Integer.toHexString(inBlue);
		if(auxB.length()<2)auxB = "0"+auxB;
		return "<font color=\"#" +auxR+auxG+auxB + "\">"+inStr+"</font>";
	}
	public static String getItalic(String inStr){
		return "<i>"+inStr+"</i>";
	}
	public static String getBold(String inStr){
		return "<b>"+inStr+"</b>";
	}
	public static String getSub(String inStr){
		return "<sub>"+inStr+"</sub>";
	}
	public static String getSup(String inStr){
		return "<sup>"+inStr+"</sup>";
	}


	//------------------------------------------------------------------------------------------
	public static String getListItemChars(int inSubOrder, boolean isBullet, String inString){
		// Starts with a line break and indents three spaces per level, so level 2 gets six &nbsp;
		// before the optional bullet.
		String auxStr = getBreak() + getSpace(3*inSubOrder);
		if(isBullet){
			auxStr += "&#8226;&nbsp;";
		}
		auxStr +=  inString;
		return auxStr;
	}
	/**
	 * This method and getListDefinition return fixed text instead of markup; getListItemChars
	 * builds list lines from breaks and spaces instead.
	 */
	public static String getUL(){
		return "NOT SUPPORTED IN ANDROID";
	}
	public static String getListDefinition(){
		return "NOT SUPPORTED IN ANDROID";
	}
	public static String getBreak(){
		return "<br>";
	}

	//------------------------------------------------------------------------------------------
	/**
	 *  This creates a very simple Html wrapper that shows the string inside
	 *  a centered table, optionally adding the equation style.
	 */
	public static String getEqHTML(String inStr, int inFontSize, boolean inStyleEquation){
		// Writes its own html element rather than going through getHtml; the stylesheet is added
		// only when inStyleEquation is true.
		String auxStr = "<html><head>";
		if(inStyleEquation){
			auxStr += getEqStyleEquation(inFontSize);
		}
		auxStr += "</head><body>"+getTable(inStr, ALIGN_CENTER)+"</body></html>";
		return auxStr;
	}

	public static String getTable(String inStr, int inAlign){
		String auxAlign = "";
		switch(inAlign){
		case ALIGN_NONE:
			auxAlign = "";
			break;
		case ALIGN_LEFT:
			auxAlign = "align: left";
			break;
		case ALIGN_CENTER:
			auxAlign = "align: center";
			break;
		case ALIGN_RIGHT:
			auxAlign = "align: right";
			break;
		case ALIGN_JUSTIFY:
			auxAlign = "align: justify";
			break;
		}
		
		return "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" " + auxAlign+ ">" +
				"<tr><td>" + inStr + "</td></tr></table>";
	}
	public static String getFont(String inStr, double inSize){
		if(inStr==null)return "";
		// The factor is multiplied by 100 and truncated, so 1.25 becomes 125%; null content gives
		// an empty string rather than an empty font tag.
		return "<font style=\"font-size: " +(int)(100.0*inSize)+ "%\">"+ inStr +"</font>";
	}

	//------------------------------------------------------------------------------------------
	public static String getEqStyleEquation(int inFontSize){
		// The fracline rule is what getEqFraction relies on: a zero font size and black fill let
		// the cell's height attribute alone set the thickness of the fraction bar.
		return 	"<style>" +
				"body { font-family: serif; font-size: " + inFontSize + "px; white-space: nowrap;  }"+
				"sup { vertical-align: 0.8ex; font-size:70%; }"+
				"sub { vertical-align: -0.6ex; font-size:70%; }"+
				"td { white-space: nowrap; text-align: center;}" +
				"td.fracline { font-size: 0px; background-color: #000000; }" +
				"td.fraccell { }" +
				"table.fractable { text-align: center; }" +
				"</style>";
	}

	public static String getEqModifierBig(String inModifier){
		// Defaults to SIZE_L, so the modifier is shown at 125%.
		return getEqModifierBig(inModifier, SIZE_L);
	}
	public static String getEqModifierBig(String inModifier, double inSize){
		// The combining dot above gets a trailing hair space
		String auxStr = inModifier;
		if(auxStr.equals("\u0307")){
			auxStr +="\u200A";
		}
		return getFont(auxStr, inSize);
	}
	public static String getEqFraction(int inThickness, String inNum, String inDen){
		// Builds a three-row table: the numerator, a bar row whose height is inThickness, and the
		// denominator. getEqNewCell then places it in a cell of its own within the surrounding
		// row.
		return getEqNewCell( 
				"<table class=\"fractable\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\">" +
				"<tr><td class=\"fraccell\">" +inNum +"</td></tr>" +
				"<tr><td height=\"" + inThickness + "\" class=\"fracline\"></td></tr>" +
				"<tr><td class=\"fraccell\">" +inDen +"</td></tr>" +
				"</table>");
	}

	/**
	 * Closes the current cell and leaves a new one open, so this must be used inside an open <td>.
	 * Null content becomes &nbsp; so the cell is not empty.
	 */
	public static String getEqNewCell(String inStr){
		return "</td><td height=\"1\">" +(inStr==null?"&nbsp;":inStr) + "</td><td height=\"1\">";
	}
	public static String getEqNewRow(){
		// Closes the open cell and row and leaves a new row with an open cell, so the caller must
		// already be inside a cell.
		return "</td></tr><tr><td height=\"1\">";
	}
}
