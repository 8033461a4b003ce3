/*
 * Builds a readable label for each code in several code lists and prints every list as lines of
 * code,label pairs to standard output. main fills each label array from its matching code array
 * through the lookup helpers, then rewrites the calculation labels, then prints the pairs list by
 * list. All arrays are static, so each label array is filled once per run.
 */
package fensavio.lang;

import java.util.Arrays;

import dalralia.CPropsUtil;
import dalralia.CSust;
import dalralia.CSustLangUtil;
import dalralia.uds.CUdsUtil;

import fensavio.util.CTgrafCode;

public class CLangCodesXML {

	/**
	 * Calculation-type codes. The labels are built and printed in this order, and finishStrings
	 * finds code 12 in this array by binary search.
	 */
	private static final int[] AUX_codesCalc = {
		12,
		1012,
		1013,
		1014,
		1015,
		1023,
		1024,
		1025,
		1045,
		1016,
		1026,
		1036
	};
	
	
	private static final int[] codesSust = CTgrafCode.codesSUST_REAL;
	private static final int[] codesCalc = AUX_codesCalc;

	private static final int[] codesPropEst = CPropsUtil.CODES_PROPS_EST;
	private static final int[] codesPropSat = CPropsUtil.CODES_PROPS_SAT;
	
	private static final int[] codesUdsPres = CUdsUtil.LISTCODES_PRES;
	private static final int[] codesUdsTemp = CUdsUtil.LISTCODES_TEMP;
	private static final int[] codesUdsVol = CUdsUtil.LISTCODES_VOL;
	private static final int[] codesUdsMasa = CUdsUtil.LISTCODES_MASA;
	private static final int[] codesUdsEner = CUdsUtil.LISTCODES_ENER;
	private static final int[] codesUdsPot = CUdsUtil.LISTCODES_POT;
	
	/**
	 * Each label array is sized from its code array and holds at index i the label for code i, so
	 * every pair main hands to printArrays has equal lengths.
	 */
	private static final String[] strSust = new String[codesSust.length];
	private static final String[] strCalc = new String[codesCalc.length];
	private static final String[] strPropEst = new String[codesPropEst.length];
	private static final String[] strPropSat = new String[codesPropSat.length];
	
	private static final String[] strUdsPres = new String[codesUdsPres.length];
	private static final String[] strUdsTemp = new String[codesUdsTemp.length];
	private static final String[] strUdsVol = new String[codesUdsVol.length];
	private static final String[] strUdsMasa = new String[codesUdsMasa.length];
	private static final String[] strUdsEner = new String[codesUdsEner.length];
	private static final String[] strUdsPot = new String[codesUdsPot.length];
	
	public static void main(String[] args) {
		// finishStrings must run after initStrings because it prefixes the labels initStrings
		// stored; run first, each calculation label would end in null.
		initStrings();
		finishStrings();
    	
		printArrays(codesSust, strSust);
		printArrays(codesCalc, strCalc);
		
		printArrays(codesPropEst, strPropEst);
		printArrays(codesPropSat, strPropSat);
		printArrays(codesUdsPres, strUdsPres);
		printArrays(codesUdsTemp, strUdsTemp);
		printArrays(codesUdsVol, strUdsVol);
		printArrays(codesUdsMasa, strUdsMasa);
		printArrays(codesUdsEner, strUdsEner);
		printArrays(codesUdsPot, strUdsPot);
	}
	
	
	/**
	 * Each output line is the code, a comma and its label, for example 12,Automático for the first
	 * calculation code. A length mismatch calls System.exit(-1) before anything is printed.
	 */
	private static void printArrays(int[] inCodes, String[] inStrings) {
		if (inStrings.length != inCodes.length) {
			System.err.println("Error: Arrays de distintas longitudes");
			System.exit(-1);
		}
		String auxStr = "";

		for (int i = 0; i < inStrings.length; i ++) {
			auxStr += inCodes[i] + "," + inStrings[i];
			auxStr += '\n';
		}
		
		System.out.println(auxStr);
	}


	private static void finishStrings() {
		for (int i=0; i<strCalc.length; i++) {
			strCalc[i] = "C\u00e1lculo " + strCalc[i];
		}

		// The search probes index 5 (1023), then 2 (1013), then 0 (12), so the first label is
		// replaced outright and loses the prefix added above.
		strCalc[Arrays.binarySearch(codesCalc, 12)] = "Autom\u00e1tico";
	}


	
	private static void initStrings() {
		for (int i=0; i<codesSust.length; i++) {
			strSust[i] = CSust.getNombre(codesSust[i], false);
		}
		
		for (int i=0; i < codesCalc.length; i++) {
			// Calculation labels come from CTgrafLangUtil, while the property labels below come
			// from CSustLangUtil.
			strCalc[i] = CTgrafLangUtil.getTipoPropDoble(codesCalc[i]);
		}

		for (int i=0; i < codesPropEst.length; i++) {
			strPropEst[i] = CSustLangUtil.getTipoPropLong(codesPropEst[i]);
		}
		for (int i=0; i < codesPropSat.length; i++) {
			strPropSat[i] = CSustLangUtil.getTipoPropLong(codesPropSat[i]);
		}
		
		// All six unit lists use the long unit-name form.
		for (int i=0; i<codesUdsPres.length; i++) {
			strUdsPres[i] = CUdsUtil.getStrUd_long(codesUdsPres[i]);
		}
		for (int i=0; i<codesUdsTemp.length; i++) {
			strUdsTemp[i] = CUdsUtil.getStrUd_long(codesUdsTemp[i]);
		}
		for (int i=0; i<codesUdsVol.length; i++) {
			strUdsVol[i] = CUdsUtil.getStrUd_long(codesUdsVol[i]);
		}
		for (int i=0; i<codesUdsMasa.length; i++) {
			strUdsMasa[i] = CUdsUtil.getStrUd_long(codesUdsMasa[i]);
		}
		for (int i=0; i<codesUdsEner.length; i++) {
			strUdsEner[i] = CUdsUtil.getStrUd_long(codesUdsEner[i]);
		}
		for (int i=0; i<codesUdsPot.length; i++) {
			strUdsPot[i] = CUdsUtil.getStrUd_long(codesUdsPot[i]);
		}
	}
}
