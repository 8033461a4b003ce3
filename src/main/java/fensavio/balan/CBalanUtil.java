/*
 * Supports a process-balance editor: before new energy, work or entropy balance values are stored,
 * one term is corrected so that the balance residual becomes zero. The new states are then tried
 * on the cycle process, and the balance is written back only when that trial returns null. Each
 * ajustar method computes its residual through CProcUtil, lets CDouble.getAjustable choose an
 * index into its candidate array, and puts the whole residual into that term. The remaining
 * helpers build equation-editor popups and tooltips, and find the first visible text field whose
 * value is NaN or does not match the stored property.
 */
package fensavio.balan;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Vector;

import obrovik.CVariable;

import dalralia.CEst;
import dalralia.CProc;
import dalralia.CProcCic;
import dalralia.CProcUtil;
import dalralia.CSustLangUtil;
import dalralia.uds.CUds;

import fensavio.awt.CPopupMenu_old;
import fensavio.lang.CTgrafLang;
import fensavio.lang.CTgrafLangUtil;
import fensavio.util.CTgPaneManager;

import tgui.lang.CMiscLang;
import tgui.util.CDouble;

import ralvofen.button.CToggleButton;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;

abstract class CBalanUtil {
	/**
	 * The state differences are scaled by mass times the unit factor before the residual is
	 * computed. The switch cases follow the array order: 0 is Q, 1 is Ws, 2 and 3 are the kinetic
	 * energies of states 0 and 1, and 4 and 5 are their potential energies.
	 */
	private static void ajustarTolerancia2balanEner(
			CUds inUds, CProc inProc, CEst inEst0, CEst inEst1) {
		double auxFactorMasa = inProc.getMasa()*inUds.getFactorEner2EnerPot();
		double auxError = CProcUtil.getBalanceEnerError(inUds, inProc.Q,inProc.Ws,
				auxFactorMasa*(inEst1.u-inEst0.u),
				auxFactorMasa*(inEst1.h-inEst0.h), 
				auxFactorMasa*(inEst1.encin-inEst0.encin),
				auxFactorMasa*(inEst1.enpot-inEst0.enpot));
		int auxBig = CDouble.getAjustable(new double[] {
				inProc.Q, inProc.Ws, inEst0.encin, inEst1.encin, inEst0.enpot, inEst1.enpot});
		switch(auxBig) {
		case 0: 
			inProc.Q -= auxError; break;
		case 1: 
			inProc.Ws += auxError; break;
			
		case 2:
			// State values enter the balance multiplied by auxFactorMasa, so the correction is
			// divided by it. For example, with a factor of 2 and an error of 4, encin moves by 2
			// and the scaled difference moves by 4. incEk is then recomputed so the process stays
			// consistent with the edited state.
			inEst0.encin -= auxError/auxFactorMasa;
			inProc.incEk = auxFactorMasa*(inEst1.encin-inEst0.encin);
			break;
		case 3: inEst1.encin += auxError/auxFactorMasa;
			inProc.incEk = auxFactorMasa*(inEst1.encin-inEst0.encin);
			break;
			
		case 4: inEst0.enpot -= auxError/auxFactorMasa;
			inProc.incEp = auxFactorMasa*(inEst1.enpot-inEst0.enpot);
			break;
		case 5: inEst1.enpot += auxError/auxFactorMasa;
			inProc.incEp = auxFactorMasa*(inEst1.enpot-inEst0.enpot);
			break;
		}
	}
	
	/**
	 * The work balance uses the same index-to-term scheme, but the state-energy corrections have
	 * the opposite signs to the energy version.
	 */
	private static void ajustarTolerancia2balanWork(
			CUds inUds, CProc inProc, CEst inEst0, CEst inEst1, boolean inIsAjustarWs) {
		double auxFactorMasa = inProc.getMasa()*inUds.getFactorEner2EnerPot();
		int auxSist = inUds.getAnalSist();
		double auxError = CProcUtil.getBalanceWorkError(inProc.isAnalWunknown(), auxSist, inProc.Ws, inProc.Wx, inProc.Wt, inProc.Wd,
				auxFactorMasa*(inEst1.encin-inEst0.encin),
				auxFactorMasa*(inEst1.enpot-inEst0.enpot));
		// Slot 0 is 0 unless inIsAjustarWs is set. Slot 1 holds Wx for system 40, Wt for other
		// systems, and 0 for system 50.
		double[] auxWei = new double[] {
				inIsAjustarWs ? inProc.Ws : 0d,
				auxSist==50 ? 0d : (auxSist==40) ? inProc.Wx : inProc.Wt,
				inProc.Wd, //disipado!
				inEst0.encin, inEst1.encin, //estado 1 o 2
				inEst0.enpot, inEst1.enpot};
		int auxBig = CDouble.getAjustable(auxWei);
		switch(auxBig) {
		case 0: inProc.Ws -= auxError; break;
		case 1: 
			// With system 50, choosing index 1 leaves the residual uncorrected.
			if (auxSist!=50) { //con el sistema 50 nunca ajusto
				if (auxSist==40) {
					inProc.Wx += auxError;
				} else {
					inProc.Wt += auxError;
				}
			}
			break;
		case 2: inProc.Wd += auxError; //es disipado!
			break;
		case 3: inEst0.encin += auxError/auxFactorMasa;
			inProc.incEk = auxFactorMasa*(inEst1.encin-inEst0.encin);
			break;
		case 4: inEst1.encin -= auxError/auxFactorMasa;
			inProc.incEk = auxFactorMasa*(inEst1.encin-inEst0.encin);
			break;
		case 5: inEst0.enpot += auxError/auxFactorMasa;
			inProc.incEp = auxFactorMasa*(inEst1.enpot-inEst0.enpot);
			break;
		case 6: inEst1.enpot -= auxError/auxFactorMasa;
			inProc.incEp = auxFactorMasa*(inEst1.enpot-inEst0.enpot);
			break;
		}
	}
	
	/**
	 * The heat term of the entropy balance is Q/Tb. Case 0 solves for Q and case 1 solves for Tb
	 * so that Q/Tb drops by the error. For example, with Q=600, Tb=300 and error 0.5, Q/Tb goes
	 * from 2 to 1.5, which gives Q=450 in case 0 or Tb=400 in case 1.
	 */
	private static void ajustarTolerancia2balanEntr(CProc inProc, CEst inEst0, CEst inEst1) {
		double auxMasa = inProc.getMasa();
		double auxError = CProcUtil.getBalanceEntrError(inProc.Q,inProc.Tb,
				inProc.Sgi, auxMasa*(inEst1.s-inEst0.s));
		
		int auxBig = CDouble.getAjustable(new double[] { inProc.Q, inProc.Tb, inProc.Sgi });
		switch(auxBig) {
		case 0: inProc.Q = inProc.Tb*(inProc.Q/inProc.Tb-auxError);
			break;
		case 1: inProc.Tb = inProc.Q/(inProc.Q/inProc.Tb-auxError);
			break;
		case 2: inProc.Sgi -= auxError;
			break;
		}
	}
	
	/**
	 * The energy pass may adjust Ws, while the work pass is called with false so that Ws is left
	 * out of its candidates. Returns true, with nothing stored, when tryNewProps returns non-null;
	 * otherwise stores Q, Ws and Wd and returns false.
	 */
	static boolean setBalanceEner(CProcCic inProc, CProc inPropsNew, CEst inEstNew0, CEst inEstNew1) {
		CUds auxUds = inProc.getUds();
		ajustarTolerancia2balanEner(auxUds,inPropsNew,inEstNew0,inEstNew1);
		ajustarTolerancia2balanWork(auxUds, inPropsNew, inEstNew0, inEstNew1, false);
		if (inProc.tryNewProps(inEstNew0, inEstNew1, true) != null) {
			return true;
		}
		inProc.getProc().setBalanceEner(inProc.getSust(), inProc.getUds(), inPropsNew.getMasa(),
				inPropsNew.Q, inPropsNew.Ws, inPropsNew.Wd);
		inProc.doUpdateBalance(true,true); //para que reflect los datos q acabo de poner
		return false;
	}
	
	/**
	 * Closes the entropy balance and then follows the same try-then-store sequence as
	 * setBalanceEner.
	 */
	static boolean setBalanceEntr(CProcCic inProc, CProc inPropsNew, CEst inEstNew0, CEst inEstNew1) {
		ajustarTolerancia2balanEntr(inPropsNew,inEstNew0,inEstNew1);
		if (inProc.tryNewProps(inEstNew0, inEstNew1, true) != null) {
			return true;
		}
		inProc.getProc().setBalanceEntr(inProc.getSust(), inProc.getUds(), inPropsNew.getMasa(),
				inPropsNew.Q, inPropsNew.Tb, inPropsNew.Sgi);
		inProc.doUpdateBalance(true,true); //para que reflect los datos q acabo de poner
		return false;
	}
	
	/**
	 * The irreversibility values are stored directly, with no tolerance adjustment and no trial,
	 * so this method always returns false.
	 */
	static boolean setBalanceIrrev(CProcCic inProc, CProc inPropsNew) {
		inProc.getProc().setBalanceIrrev(inPropsNew.Tf, inPropsNew.Sss,
				inPropsNew.Sf, inPropsNew.Sge);
		inProc.doUpdateBalance(true,true); //para que reflect los datos q acabo de poner
		return false;
	}
	
	/**
	 * Only Q, Ws, Wx and Wt are saved and restored around the state trial, so a trial on a state
	 * property cannot change those four process terms. Other process fields may still change.
	 */
	static void tryNewProps(CProcCic inProc, boolean inIsEst0, int inTipoProp, double inValor) {
		CProc auxProc = inProc.getProc();
		double auxQ = auxProc.Q;
		double auxWs = auxProc.Ws;
		double auxWx = auxProc.Wx;
		double auxWt = auxProc.Wt;
		if (inIsEst0) {
			inProc.getEst0().tryNewProps(inTipoProp, inValor, inProc);
		} else {
			inProc.getEst1().tryNewProps(inTipoProp, inValor, inProc);
		}
		auxProc.Q = auxQ;
		auxProc.Ws = auxWs;
		auxProc.Wx = auxWx;
		auxProc.Wt = auxWt;
	}
	
	//Auxiliares
	private static String getFirstStringPopupEquation() {
		return CTgrafLang.butNew;
	}
	
	/**
	 * The label shows the analysis time only for system 41 and is cleared for every other system.
	 */
	static void setLanguageAnalInfo(CLabel inLabAnal, int inAnalSist, int inAnalTime) {
		inLabAnal.setTextStr(inAnalSist==41 ?
				CTgrafLang.analTime_mini+": "+CTgrafLangUtil.getAnalTime(inAnalTime) : "");
	}
	
	static void setLanguageEqPane(CLabel inLabButts, CToggleButton[] inButts, String inNameEst0, String inNameEst1) {
		inLabButts.setTextStr(CMiscLang.eqEdit_enterValues);
		for (int i=0; i<inButts.length; ++i) {
			String auxStr = CSustLangUtil.getTipoPropLong(inButts[i].getCode());
			// A code2 of 1 or 2 appends the name of the matching state. Any other value leaves
			// just the long property name.
			switch (inButts[i].getCode2()) {
			case 1:
				auxStr = auxStr+CTgrafLang.getPar(CTgrafLang.estado+" "+inNameEst0, false);
				break;
			case 2:
				auxStr = auxStr+CTgrafLang.getPar(CTgrafLang.estado+" "+inNameEst1, false);
				break;
			}
			inButts[i].setToolTipText(auxStr);
		}
	}
	
	/**
	 * The menu lists the "new" entry, a "-" separator, and then the names of fields that are both
	 * enabled and visible.
	 */
	static void openPopupEquationEditor(CPopupMenu_old inPopup, Component inOrigin, ActionListener inListener,
			CProcCic inProc, CTextField[] inFields) {
		if (inProc==null) {
			return;
		}
		Vector<String> auxV = new Vector<String>();
		auxV.add(getFirstStringPopupEquation());
		auxV.add("-");
		for (int i=0; i<inFields.length; ++i) {
			if (inFields[i].isEnabled() && inFields[i].isVisible()) {
				auxV.add(inFields[i].getName());
			}
		}
		 inPopup.show(inOrigin,inListener, auxV, 100);
	}
	
	/**
	 * Returns the first field whose name matches, after writing the first value of the returned
	 * variable into it. Returns null when inProc is null, when the new entry was chosen, when the
	 * window returns null, or when no field matches.
	 */
	static CTextField openEquationEditor(String inNameProp, CProcCic inProc, CTextField[] inFields) {
		if (inProc==null) {
			return null;
		}
		boolean auxIsNewVble = getFirstStringPopupEquation().equals(inNameProp);
		CVariable auxResult = CTgPaneManager.setVisibleWinEquation(
				auxIsNewVble ? null : inNameProp, false);
		if (auxResult!=null && !auxIsNewVble) { //caso null no viene o volvio con una nueva definicion
			String auxRespuesta = auxResult.getValor(0);
			CTextField auxReturn = null;
			for (int i=0; auxReturn==null && i<inFields.length; ++i) {
				if (inFields[i].getName().equals(inNameProp)) {
					auxReturn = inFields[i];
				}
			}
			if (auxReturn!=null) {
				auxReturn.setTextStr(auxRespuesta);
			}
			return auxReturn;
		}
		return null;
	}

	/**
	 * Reports only the first visible NaN field that isPosibleError accepts, and returns null when
	 * there is none.
	 */
	static String getErrorNaN(CTextField[] inTxtAll, CProc inProc) {
		CTextField auxField = null;
		for (int i=0; auxField==null && i<inTxtAll.length; ++i) {
			if (inTxtAll[i].isVisible() && Double.isNaN(inTxtAll[i].getDouble()) &&
					isPosibleError(inTxtAll[i].getCode(), inProc)) {
				auxField = inTxtAll[i];
			}
		}
		if (auxField!=null) {
			return CTgrafLang.errorNumero+": "+
					CTgrafLangUtil.getTipoPropLong(auxField.getCode())+
					CTgrafLang.getPar(auxField.getName(),false);
		}
		return null;
	}

	//inEst1 o 2 nunca null!
	static String getErrorIgnored(CTextField[] inTxtAll, CProc inProc, CEst inEst1, CEst inEst2) {
		CTextField auxField = null;
		for (int i=0; auxField==null && i<inTxtAll.length; ++i) {
			if (inTxtAll[i].isVisible()) {
				double auxD;
				// A code2 of 0 reads from the process, and 1 or 2 read from the given states. Any
				// other code returns a generic message at once, without naming a field.
				switch (inTxtAll[i].getCode2()) {
				case 0:
					auxD = inProc.getProp(inTxtAll[i].getCode());
					break;
				case 1:
					auxD = inEst1.getProp(inTxtAll[i].getCode());
					break;
				case 2: 
					auxD = inEst2.getProp(inTxtAll[i].getCode());
					break;
				default:
					return CTgrafLang.errorEnteringValue;
				}
				// Text matching either the stored value or its negation is accepted as correct.
				if (!inTxtAll[i].isEqualString(auxD) &&
						!inTxtAll[i].isEqualString(-auxD) &&
						isPosibleError(inTxtAll[i].getCode(), inProc) ) {
					auxField = inTxtAll[i];
				}
			}
		}
		if (auxField!=null) {
			return CTgrafLang.errorEnteringValue+": "+
					CTgrafLangUtil.getTipoPropLong(auxField.getCode())+
					CTgrafLang.getPar(auxField.getName(),false);
		}
		return null;
	}
	/**
	 * Codes 175 and 176 are not reported when Q is zero, or when Sq (for 175) or Sf (for 176) is
	 * zero. Every other code is reported.
	 */
	private static boolean isPosibleError(int inCode, CProc inProc) {
		if (inCode==175 && (inProc.Q==0 || inProc.Sq==0)) {
			return false;
		}
		if (inCode==176 && (inProc.Q==0 || inProc.Sf==0)) {
			return false;
		}
		return true;
	}
}
