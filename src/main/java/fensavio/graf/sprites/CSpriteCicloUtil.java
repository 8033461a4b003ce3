/*
 * Turns a list of sprites into a list of their property objects by calling getProps on each
 * element, keeping the input order. An empty input gives an empty list.
 */
package fensavio.graf.sprites;

import java.util.ArrayList;

import dalralia.CEstCic;
import dalralia.CProcCic;

abstract class CSpriteCicloUtil {

	public static ArrayList<CEstCic> getCEstCic(ArrayList<CSpriteEst> inEsts) {
		int auxSize = inEsts.size();
		ArrayList<CEstCic> auxEsts = new ArrayList<CEstCic>(auxSize);
		for (int i = 0; i < auxSize; i++) {
			auxEsts.add(inEsts.get(i).getProps());
		}
		
		return auxEsts;
	}

	/**
	 * Works the same way for process sprites, sizing the result to the input.
	 */
	public static ArrayList<CProcCic> getCProcCic(ArrayList<CSpriteProc> inProcs) {
		int auxSize = inProcs.size();
		ArrayList<CProcCic> auxProcs = new ArrayList<CProcCic>(auxSize);
		for (int i = 0; i < auxSize; i++) {
			auxProcs.add(inProcs.get(i).getProps());
		}
		
		return auxProcs;
	}
	
}
