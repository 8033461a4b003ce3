/*
 * Static text helpers that share no state and can be called in any order: one checks raw bytes for
 * an RTF header, one strips surrounding double quotes from table cells in place, and the rest
 * return rewritten copies of a string, controlled by boolean flags. The class is abstract and
 * every member is static, so it is used without an instance.
 */
package tgui.util;

import java.util.ArrayList;

/****************************************************************************************************************************************************************
* Utilidades para textos.
*/
public abstract class CTextUtil
	{

	public static boolean isTextRTF(byte[] inBytes)
		{
		// Reads exactly bytes 0 to 4 and compares them with the prefix {\rtf, so the array must be
		// non-null and hold at least five bytes or an exception is thrown.
		if ((inBytes[0] != '{') || (inBytes[1] != '\\') || (inBytes[2] != 'r') || (inBytes[3] != 't') || (inBytes[4] != 'f')){ return false; }
		return true;
		}

	public static ArrayList<String[]> doStripComillas(ArrayList<String[]> inValues)
		{
		String[] auxRow;
		for (int i = inValues.size() - 1; i >= 0; i--)
			{
			auxRow = inValues.get(i);
			// Rows are changed in place and the same list object is returned, so callers holding
			// the rows see the edits; every cell must be non-null.
			for (int j = auxRow.length - 1; j >= 0; j--)
				{
				if (auxRow[j].startsWith("\"") && auxRow[j].endsWith("\""))
					{
					// Removes only one outer pair of quotes and then trims, e.g. "\" abc \""
					// becomes "abc".
					auxRow[j] = auxRow[j].substring(1, auxRow[j].length() - 1).trim();
					}
				}
			}
		return inValues;
		}

	/**
	* Simplifica el String.
	*/
	public static String getSimplificar(String inString, boolean inReplaceAcentos, boolean inReplaceN2, boolean inReplaceSpaces, boolean inTrim, boolean inToLowercase)
		{
		String auxStr = inString;
		// Order matters: trim, then lowercase, then spaces to underscores, then character
		// replacements, so with all flags set "  Mi Casa " becomes "mi_casa".
		if (inTrim){ auxStr = auxStr.trim(); }
		if (inToLowercase){ auxStr = auxStr.toLowerCase(); }
		if (inReplaceSpaces){ auxStr = auxStr.replace(' ', '_'); }
		if (inReplaceN2)
			{
			auxStr = auxStr.replace('\ufffd', 'n');
			// This second replacement runs only when inToLowercase is false.
			if (!inToLowercase){ auxStr = auxStr.replace('\ufffd', 'N'); }
			}
		if (inReplaceAcentos)
			{
			auxStr = auxStr.replace('\ufffd', 'a'); auxStr = auxStr.replace('\ufffd', 'e'); auxStr = auxStr.replace('\ufffd', 'i'); auxStr = auxStr.replace('\ufffd', 'o'); auxStr = auxStr.replace('\ufffd', 'u');
			auxStr = auxStr.replace('\ufffd', 'a'); auxStr = auxStr.replace('\ufffd', 'e'); auxStr = auxStr.replace('\ufffd', 'i'); auxStr = auxStr.replace('\ufffd', 'o'); auxStr = auxStr.replace('\ufffd', 'u');
			// The third and fourth rows of replacements are likewise skipped when inToLowercase is
			// true.
			if (!inToLowercase)
				{
				auxStr = auxStr.replace('\ufffd', 'A'); auxStr = auxStr.replace('\ufffd', 'E'); auxStr = auxStr.replace('\ufffd', 'I'); auxStr = auxStr.replace('\ufffd', 'O'); auxStr = auxStr.replace('\ufffd', 'U');
				auxStr = auxStr.replace('\ufffd', 'A'); auxStr = auxStr.replace('\ufffd', 'E'); auxStr = auxStr.replace('\ufffd', 'I'); auxStr = auxStr.replace('\ufffd', 'O'); auxStr = auxStr.replace('\ufffd', 'U');
				}
			}
		return auxStr;
		}

	/**
	* Simplifica los tabs y los saltos de lnínea.
	*/
	public static String getSimplificarTabsReturns(String inString, boolean inReplaceTabs, boolean inReplaceReturns)
		{
		String auxStr = inString;
		if (inReplaceTabs){ auxStr = auxStr.replace('\t', '|'); }
		// Each CR and LF is replaced on its own, so a "\r\n" pair becomes "||", not a single bar.
		if (inReplaceReturns){ auxStr = auxStr.replace('\n', '|'); auxStr = auxStr.replace('\r', '|'); }
		return auxStr;
		}

	/**
	* Traduce los caracteres especiales de HTML.
	*/
	public static String getTraducir(String inString, boolean inAcentosBlackboard)
		{
		String auxStr = inString;
		//ACENTOS HTML
		if (inAcentosBlackboard)
			{
			// Each group of replacements is guarded by a check for the char with code 194 (here)
			// or 195 (below), so strings without that char skip the scans.
			if (auxStr.indexOf(194) >= 0){ auxStr = auxStr.replace(new String(new char[]{}), ""); }
			if (auxStr.indexOf(195) >= 0)
				{
				auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), "");
				auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), "");
				auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), "");
				auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), ""); auxStr = auxStr.replace(new String(new char[]{}), "");
				}
			}

	    // With inAcentosBlackboard false the input is returned unchanged.
	    return auxStr;
		}

	}
