/*
 * Translates numeric option codes into display texts taken from the CTgrafLang and CMiscLang label
 * constants, and back again, using one pair of same-named static methods per kind of option.
 * getStringFromFunc_Code and getCodeFromFunc_Str choose the pair from a function-type number
 * between 1 and 15. getGrafRegla, getBalPane, getEstAmbRef and getPrefGetSustValores are reached
 * only by direct calls, because neither dispatcher routes to them. For an unlisted input, each
 * per-kind method calls CDebugUtil.errorMethod first, then returns "---" (int to text) or -1 (text
 * to int). A round trip works only while both directions of a pair list the same codes and build
 * their texts the same way.
 */
package fensavio.lang;

import dalralia.CSust;
import dalralia.CSustLangUtil;
import dalralia.uds.CUdsUtil;

import tgui.lang.CMiscLang;
import tgui.util.CDebugUtil;

/**
 * <p>Conversión entre códigos numéricos y sus textos traducidos.</p> 
 */

public abstract class CTgrafLangUtil extends CSustLangUtil{
    /**
     * Only calls the CSustLangUtil constructor. The class is abstract and every method shown is
     * static, so none of them needs an instance.
     */
    public CTgrafLangUtil() {
        super();
    }


    //Devuelve el texto del código según el tipo de función; el inverso es getCodeFromFunc_Str.
    public static String getStringFromFunc_Code(int tipoFunc, int inCode) {
        // Several types share a helper: 5 and 6 both use getNewProc, 7 and 8 use getNewCiclo, and
        // 9 and 10 use getAddProc. Types 2, 3 and 4 all call CSust.getNombre with the same
        // arguments, while the reverse direction passes 1, 2 or 3 to CSust.getID.
        switch (tipoFunc) {
            case 1:
                return getModelo(inCode);
            case 2:
                return CSust.getNombre(inCode, false);
            case 3:
                return CSust.getNombre(inCode, false);
            case 4:
                return CSust.getNombre(inCode, false);
            case 5:
                return getNewProc(inCode);
            case 6:
                return getNewProc(inCode);
            case 7:
                return getNewCiclo(inCode);
            case 8:
                return getNewCiclo(inCode);
            case 9:
                return getAddProc(inCode);
            case 10:
                return getAddProc(inCode);
            case 11:
                return getGrid(inCode);
            case 12:
                return getTipoPropDoble(inCode);
            case 13:
                return CUdsUtil.getStrUd_long(inCode);
            case 14:
                return getLabelPos(inCode);
            case 15:
                return getIrreversAnal(inCode);
        }
        // Reached only when tipoFunc is outside 1 to 15. The returned "ERROR: " differs from the
        // "---" that the per-kind helpers return.
        CDebugUtil.errorMethod(tipoFunc, inCode, true);
        return "ERROR: ";
    }
    
    public static int getCodeFromFunc_Str(int tipoFunc, String inStr) {
        // Mirrors getStringFromFunc_Code case for case, so adding a type means adding it to both
        // switches with the same helper pair.
        switch (tipoFunc) {
            case 1:
                return getModelo(inStr);
            case 2:
                return CSust.getID(1, inStr);
            case 3:
                return CSust.getID(2, inStr);
            case 4:
                return CSust.getID(3, inStr);
            case 5:
                return getNewProc(inStr);
            case 6:
                return getNewProc(inStr);
            case 7:
                return getNewCiclo(inStr);
            case 8:
                return getNewCiclo(inStr);
            case 9:
                return getAddProc(inStr);
            case 10:
                return getAddProc(inStr);
            case 11:
                return getGrid(inStr);
            case 12:
                return getTipoPropDoble(inStr);
            case 13:
                return CUdsUtil.getCode(inStr);
            case 14:
                return getLabelPos(inStr);
            case 15:
                return getIrreversAnal(inStr);
        }
        // Unlike the text direction, an unknown tipoFunc returns -1 here without calling
        // CDebugUtil.errorMethod.
        return -1;
    }
    
    
    
    //////////////////////////////////////////////////////////////
    public static String getNewProc(int inCode) {
        // New-process codes are not contiguous: 11, 13, 18, 20, 21 and 24 have no text and fall
        // through to the error path. Code -2 yields "---" without a report, but getNewProc(String)
        // has no branch for "---", so that text comes back as -1 rather than -2.
        switch (inCode) {
            case -2:
                return "---";
            case 10:
                return CTgrafLang.procP_lib;
            case 12:
                return CTgrafLang.procP_num;
            case 14:
                return CTgrafLang.procIsob;
            case 15:
                return CTgrafLang.procIsoc;
            case 16:
                return CTgrafLang.procIsot;
            case 17:
                return CTgrafLang.procAdiab_isoS;
            case 19:
                return CTgrafLang.procIsoH_WQ0;
            case 22:
                return CTgrafLang.procLibre;
            case 23:
                return CTgrafLang.procInOut;
            case 25:
                return CTgrafLang.procIsoX;
        }
        CDebugUtil.errorMethod(inCode, true);
        return "---";
    }
    public static String getNewCiclo(int inCode) {
        switch (inCode) {
            case -2:
                return "---";
            case 30:
                // Each cycle name joins two plural process labels with a hyphen.
                // getNewCiclo(String) rebuilds the same concatenations to compare against, so the
                // separator and the order of the two labels must match in both methods.
                return CTgrafLang.procIsobs+"-"+CTgrafLang.procIsocs;
            case 31:
                return CTgrafLang.procIsobs+"-"+CTgrafLang.procIsots;
            case 32:
                return CTgrafLang.procIsobs+"-"+CTgrafLang.procAdiabs;
            case 33:
                return CTgrafLang.procIsocs+"-"+CTgrafLang.procIsots;
            case 34:
                return CTgrafLang.procIsocs+"-"+CTgrafLang.procAdiabs;
            case 35:
                return CTgrafLang.procIsots+"-"+CTgrafLang.procAdiabs;
            case 37:
                return CTgrafLang.cicRankinePot;
            case 38:
                return CTgrafLang.cicRankineRef;
        }
        CDebugUtil.errorMethod(inCode, true);
        return "---";
    }
    /**
     * Reuses the getNewProc labels under codes in the 50s, so the text procIsob maps to 14 through
     * getNewProc but to 53 through getAddProc. procLibre and procIsoX have no add-code here, and
     * procEscal appears only in this method.
     */
    public static String getAddProc(int inCode) {
        switch (inCode) {
            case -2:
                return "---";
            case 50:
                return CTgrafLang.procP_lib;
            case 52:
                return CTgrafLang.procP_num;
            case 53:
                return CTgrafLang.procIsob;
            case 54:
                return CTgrafLang.procIsoc;
            case 55:
                return CTgrafLang.procIsot;
            case 56:
                return CTgrafLang.procAdiab_isoS;
            case 58:
                return CTgrafLang.procIsoH_WQ0;
            case 59:
                return CTgrafLang.procInOut;
            case 61:
                return CTgrafLang.procEscal;
        }
        CDebugUtil.errorMethod(inCode, true);
        return "---";
    }
    /**
     * Only 10, 11 and 12 are valid grid codes. Any other value, including 0, is reported and gives
     * "---".
     */
    public static String getGrid(int inCode) {
        switch (inCode) {
            case 10:
                return CTgrafLang.gridNull;
            case 11:
                return CTgrafLang.gridNormal;
            case 12:
                return CTgrafLang.gridDoble;
        }
        CDebugUtil.errorMethod(inCode, true);
        return "---";
    }
    /**
     * Code 2 has no case, so it is reported and gives "---" like any other unlisted code.
     */
    public static String getGrafRegla(int inCode) {
        switch (inCode) {
            case 0:
                return CTgrafLang.menuRulerNarrow;
            case 1:
                return CTgrafLang.escalas+"...";
            case 3:
                return CTgrafLang.escala_logaritmica;
        }
        CDebugUtil.errorMethod(inCode, true);
        return "---";
    }
    /**
     * Apart from 3003, which uses a label constant, these codes map to fixed symbol strings that
     * are not translated.
     */
    public static String getBalPane(int inCode) {
        switch (inCode) {
            case 3000:
                return "PvT";
            case 3001:
                return "PvTs";
            case 3002:
                return "PvTsuh";
            case 3003:
                return CTgrafLang.todo;
            case 3004:
                return "PvTs mWQ";
            case 3005:
                return "PvTsuh mWQ";
        }
        CDebugUtil.errorMethod(inCode, true);
        return "---";
    }


    
    /**
     * Codes 2 and 4 give the same texts as in getPrefGetSustValores, so a text alone does not show
     * which method produced it. Code 64 is the only one unique to this method.
     */
    public static String getEstAmbRef(int inCode) {
        switch (inCode) {
            case 64:
                return CTgrafLang.current;
            case 2:
                return CMiscLang.user;
            case 4:
                return CTgrafLang.defaulto;
            default:
                CDebugUtil.errorMethod(inCode, true);
                return "---";
        }
    }
    public static String getPrefGetSustValores(int inCode) {
        // Codes are the powers of two from 1 to 32. For 8, 16 and 32 the text is the sustancia
        // label plus a space and the digit 1, 2 or 3.
        switch (inCode) {
            case 1:
                return "-";
            case 2:
                return CMiscLang.user;
            case 4:
                return CTgrafLang.defaulto;
            case 8:
                return CTgrafLang.sustancia+" "+"1";
            case 16:
                return CTgrafLang.sustancia+" "+"2";
            case 32:
                return CTgrafLang.sustancia+" "+"3";
            default:
                CDebugUtil.errorMethod(inCode, true);
                return "---";
        }
    }


    
    
    public static int getNewProc(String inStr) {
        // Compares with inStr.equals, so a null inStr throws NullPointerException instead of
        // reaching errorMethod. The chain stops at the first match, so if two label constants ever
        // held the same text, the earlier branch would win; here procIsoX is tested before
        // procLibre and procInOut.
        if (inStr.equals(CTgrafLang.procP_lib)) return 10;
        else if (inStr.equals(CTgrafLang.procP_num)) return 12;
        else if (inStr.equals(CTgrafLang.procIsob)) return 14;
        else if (inStr.equals(CTgrafLang.procIsoc)) return 15;
        else if (inStr.equals(CTgrafLang.procIsot)) return 16;
        else if (inStr.equals(CTgrafLang.procAdiab_isoS)) return 17;
        else if (inStr.equals(CTgrafLang.procIsoH_WQ0)) return 19;
        else if (inStr.equals(CTgrafLang.procIsoX)) return 25;
        else if (inStr.equals(CTgrafLang.procLibre)) return 22;
        else if (inStr.equals(CTgrafLang.procInOut)) return 23;
        CDebugUtil.errorMethod(inStr, true);
        return -1;
    }
    public static int getNewCiclo(String inStr) {
        // Rebuilds each concatenated cycle name on every call and compares inStr against it. For
        // example, procIsots, a hyphen and procAdiabs together give 35.
        if (inStr.equals(CTgrafLang.procIsobs+"-"+CTgrafLang.procIsocs)) return 30;
        else if (inStr.equals(CTgrafLang.procIsobs+"-"+CTgrafLang.procIsots)) return 31;
        else if (inStr.equals(CTgrafLang.procIsobs+"-"+CTgrafLang.procAdiabs)) return 32;
        else if (inStr.equals(CTgrafLang.procIsocs+"-"+CTgrafLang.procIsots)) return 33;
        else if (inStr.equals(CTgrafLang.procIsocs+"-"+CTgrafLang.procAdiabs)) return 34;
        else if (inStr.equals(CTgrafLang.procIsots+"-"+CTgrafLang.procAdiabs)) return 35;
        else if (inStr.equals(CTgrafLang.cicRankinePot)) return 37;
        else if (inStr.equals(CTgrafLang.cicRankineRef)) return 38;
        CDebugUtil.errorMethod(inStr, true);
        return -1;
    }
    public static int getAddProc(String inStr) {
        // Uses the same labels as getNewProc(String) but returns add-codes, so procP_num gives 52
        // here and 12 there.
        if (inStr.equals(CTgrafLang.procP_lib)) return 50;
        else if (inStr.equals(CTgrafLang.procP_num)) return 52;
        else if (inStr.equals(CTgrafLang.procIsob)) return 53;
        else if (inStr.equals(CTgrafLang.procIsoc)) return 54;
        else if (inStr.equals(CTgrafLang.procIsot)) return 55;
        else if (inStr.equals(CTgrafLang.procAdiab_isoS)) return 56;
        else if (inStr.equals(CTgrafLang.procIsoH_WQ0)) return 58;
        else if (inStr.equals(CTgrafLang.procInOut)) return 59;
        else if (inStr.equals(CTgrafLang.procEscal)) return 61;
        CDebugUtil.errorMethod(inStr, true);
        return -1;
    }
    public static int getGrid(String inStr) {
        if (inStr.equals(CTgrafLang.gridNull)) return 10;
        else if (inStr.equals(CTgrafLang.gridNormal)) return 11;
        else if (inStr.equals(CTgrafLang.gridDoble)) return 12;
        CDebugUtil.errorMethod(inStr, true);
        return -1;
    }
    public static int getGrafRegla(String inStr) {
        // The text for code 1 ends with "...", so a string equal to escalas alone does not match
        // and returns -1.
        if (inStr.equals(CTgrafLang.escalas+"...")) return 1;
        else if (inStr.equals(CTgrafLang.menuRulerNarrow)) return 0;
        else if (inStr.equals(CTgrafLang.escala_logaritmica)) return 3;
        CDebugUtil.errorMethod(inStr, true);
        return -1;
    }

    public static int getBalPane(String inStr) {
        // Compares against literal strings, so any change to them in getBalPane(int) must be
        // copied here. For example, "PvTs mWQ" returns 3004.
        if (inStr.equals("PvT")) return 3000;
        else if (inStr.equals("PvTs")) return 3001;
        else if (inStr.equals("PvTs mWQ")) return 3004;
        else if (inStr.equals("PvTsuh")) return 3002;
        else if (inStr.equals("PvTsuh mWQ")) return 3005;
        else if (inStr.equals(CTgrafLang.todo)) return 3003;
        CDebugUtil.errorMethod(inStr, true);
        return -1;
    }


    
    
    public static int getEstAmbRef(String inStr) {
        // The user and defaulto texts give 2 and 4 here, the same numbers
        // getPrefGetSustValores(String) returns for them.
        if (inStr.equals(CTgrafLang.current)) return 64;
        else if (inStr.equals(CMiscLang.user)) return 2;
        else if (inStr.equals(CTgrafLang.defaulto)) return 4;
        CDebugUtil.errorMethod(inStr, true);
        return -1;
    }
    public static int getPrefGetSustValores(String inStr) {
        // The text for code 1 is a single hyphen, distinct from the "---" fallback of
        // getPrefGetSustValores(int), so that fallback text comes back as -1.
        if (inStr.equals("-")) return 1;
        else if (inStr.equals(CMiscLang.user)) return 2;
        else if (inStr.equals(CTgrafLang.defaulto)) return 4;
        else if (inStr.equals(CTgrafLang.sustancia+" "+"1")) return 8;
        else if (inStr.equals(CTgrafLang.sustancia+" "+"2")) return 16;
        else if (inStr.equals(CTgrafLang.sustancia+" "+"3")) return 32;
        CDebugUtil.errorMethod(inStr, true);
        return -1;
    }
    
    

    
    
    
    public static String getIrreversAnal(int inCode) {
        // Valid codes run from 0 to 3 without gaps. Negative or larger values go to the default
        // branch, which reports them and returns "---".
        switch (inCode) {
            case 0:
                return CTgrafLang.irrevAnalProcRev_Sg;
            case 1:
                return CTgrafLang.irrevAnalProcIrrevInt_Sg;
            case 2:
                return CTgrafLang.irrevAnalProcIrrevExt_Sg;
            case 3:
                return CTgrafLang.irrevAnalProcIrrevIntExt;
            default:
                CDebugUtil.errorMethod(inCode, true);
                return "---";
        }
    }
    public static int getIrreversAnal(String inStr) {
        // Valid results run from 0 to 3, so the -1 failure value cannot be taken for a real
        // analysis code.
        if (inStr.equals(CTgrafLang.irrevAnalProcRev_Sg)) return 0;
        else if (inStr.equals(CTgrafLang.irrevAnalProcIrrevInt_Sg)) return 1;
        else if (inStr.equals(CTgrafLang.irrevAnalProcIrrevExt_Sg)) return 2;
        else if (inStr.equals(CTgrafLang.irrevAnalProcIrrevIntExt)) return 3;
        CDebugUtil.errorMethod(inStr, true);
        return -1;
    }
    public static String getLabelPos(int inCode) {
        // Function type 14 in both dispatchers lands in this pair. Codes 0 to 2 are the only label
        // positions, and any other value is reported.
        switch (inCode) {
            case 0:
                return CTgrafLang.labPosAbs;
            case 1:
                return CTgrafLang.labPosTerm;
            case 2:
                return CTgrafLang.labPosLink;
            default:
                CDebugUtil.errorMethod(inCode, true);
                return "---";
        }
    }
    public static int getLabelPos(String inStr) {
        // Inverse of getLabelPos(int). A text other than the three labels, including "---", is
        // reported and gives -1.
        if (inStr.equals(CTgrafLang.labPosAbs)) return 0;
        else if (inStr.equals(CTgrafLang.labPosTerm)) return 1;
        else if (inStr.equals(CTgrafLang.labPosLink)) return 2;
        CDebugUtil.errorMethod(inStr, true);
        return -1;
    }

}
