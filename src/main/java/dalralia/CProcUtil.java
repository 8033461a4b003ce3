/*
 * Static helpers for process objects (CProc). They convert between process-type codes, property
 * codes and display labels, and compute and format the index n of pv^n=cte. They also check the
 * energy, work, entropy and irreversibility balances against a tolerance scaled to the values
 * involved, validate middle states and η_s state pairs, and rebuild an isoline's bounding
 * extremes. Most methods depend only on their arguments; setShowProp, setIsolineaMinMax and
 * doUpdateSustIsolinea write into the CProc, its CIsol or the GUI wrapper passed in. The numeric
 * type and property codes are shared with CProc and CEst, and the same codes drive getN,
 * isErrorMitad and getPreferenciaTipoCalculo.
 */
package dalralia;

import java.util.ArrayList;

import dalralia.gui.CPropsGuiUtil;
import dalralia.uds.CUds;

import tgui.lang.CLang;
import tgui.util.CDebugUtil;
import tgui.util.CDouble;

public abstract class CProcUtil {

    /**
     * Builds a standalone process from one value. Only when setTipo leaves a nonzero type in the
     * simple group does it store inValor under that type's property code and fill the props;
     * otherwise it returns null, so callers must check. The same auxEst is passed as both start
     * and end state, so n comes from the type alone through the private getN with default 0.0:
     * type 3 gives 1.0 and type 4 the substance gamma.
     */
    public static CProc createCProcSimple(final int inTipo, final double inValor, final CSust inSust, CUds inUds) {
        final CEst auxEst = new CEst();
        final CProc auxProc = new CProc();
        
        auxProc.setTipo(inTipo, inSust, inUds);
        if (auxProc.getTipo()!=0 && auxProc.isGroupSimple()) {
            auxEst.setProp(auxProc.getTipoProp(), inValor);
            auxProc.fillProps(auxEst, auxEst, getN( inSust, inTipo, 0.0 ), 1.0);
            return auxProc;
        }
        return null;
    }

    /**
     * Toggles the isoline min or max extension flag and refreshes the GUI. The early returns skip
     * non-isoline processes and requests that already match the current flag, so doUpdateSust is
     * not triggered for them.
     */
    public static void setIsolineaMinMax(final CPropsGuiUtil.CProcGui inProcGui, final boolean inIsMin, final boolean inBoolean) {
        final CProc auxProc = inProcGui.getProps().getProc();
        if (auxProc.isIsolinea()==false) {
            return;
        }
        if (inIsMin==true) {
            if (inBoolean==auxProc.getIsol().isLimiteMin()) {
                return;
            }
            // The flag can only be turned on for simple-group processes; asking for true on any
            // other process stores false.
            auxProc.getIsol().setLimiteMin( inBoolean && auxProc.isGroupSimple() );
        } else {
            if (inBoolean==auxProc.getIsol().isLimiteMax()) {
                return;
            }
            auxProc.getIsol().setLimiteMax( inBoolean && auxProc.isGroupSimple() );
        }
        inProcGui.doUpdateSust();
    }

    /**
     * Maps a process type code to the state property code that createCProcSimple stores the
     * defining value under. Types 6 and 7 share 107, and 20 and 21 share 115. Types 9 and 12 and
     * every unlisted code give 0.
     */
    public static int getTipoProp (final int inTipoProc) {
        switch(inTipoProc) {
            case 1:
                return 101;
            case 2:
                return 103;
            case 3:
                return 102;
            case 4:
                return 105;
            case 5:
                return 104;
            case 6:
            case 7:
                return 107;
            case 11:
                return 106;
            case 20:
            case 21:
                return 115;
            case 9:
            case 12:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Partial inverse of getTipoProp(int): 107 comes back as 6, never 7. Code 115 has no entry, so
     * types 20 and 21 do not round-trip and give 0 like any unknown code.
     */
    public static int getTipoProc ( final int inTipoPropEst ) {
        switch( inTipoPropEst ) {
            case 101:
                return 1;
            case 103:
                return 2;
            case 102:
                return 3;
            case 105:
                return 4;
            case 104:
                return 5;
            case 107:
                return 6;
            case 106:
                return 11;
            default:
                return 0;
        }
    }

    /**
     * Display label for a process type, taken from CSustLang so it follows the current language.
     * Types 20 and 21 append a parenthesised suffix to the type 4 label. Unknown codes and 0 both
     * show "---", so the label alone cannot tell them apart.
     */
    public static String getStringProc( final int inTipoProc ) {
        switch(inTipoProc) {
            case 0:
                return "---";
            case 1:
                return CSustLang.procIsob;
            case 2:
                return CSustLang.procIsoc;
            case 3:
                return CSustLang.procIsot;
            case 5:
                return CSustLang.procIsoH;
            case 4:
                return CSustLang.procAdiab;
            case 11:
                return CSustLang.procIsoX;
            case 6:
                return CSustLang.procP_num;
            case 7:
                return CSustLang.procP_lib;
            case 9:
                return CSustLang.procLibre;
            case 12:
                return CSustLang.procInOut;
            case 10:
                return CSustLang.procEscal;
            case 20:
                return CSustLang.procAdiab + CSustLang.getPar(CSustLang.procCompresion, false);
            case 21:
                return CSustLang.procAdiab + CSustLang.getPar(CSustLang.procExpansion, false);
            default:
                return "---";
        }
    }

    /**
     * Reverse of getStringProc: compares inStr, which must not be null, against each label in turn
     * and returns the first match. "---" gives 0 and any unmatched text gives -1, so -1 marks an
     * unknown label while 0 is a valid "none". The suffixed labels for 20 and 21 are compared
     * whole, so they never match the plain type 4 label.
     */
    public static int getTipoProc ( final String inStr ) {
        if ( inStr.equals( "---" ) ) {
            return 0;
        }
        if ( inStr.equals( CSustLang.procIsob ) ) {
            return 1;
        }
        if ( inStr.equals( CSustLang.procIsoc ) ) {
            return 2;
        }
        if ( inStr.equals( CSustLang.procIsot ) ) {
            return 3;
        }
        if ( inStr.equals( CSustLang.procAdiab ) ) {
            return 4;
        }
        if ( inStr.equals( CSustLang.procIsoH ) ) {
            return 5;
        }
        if ( inStr.equals( CSustLang.procIsoX ) ) {
            return 11;
        }
        if ( inStr.equals( CSustLang.procP_num ) ) {
            return 6;
        }
        if ( inStr.equals( CSustLang.procP_lib ) ) {
            return 7;
        }
        if ( inStr.equals( CSustLang.procLibre ) ) {
            return 9;
        }
        if ( inStr.equals( CSustLang.procInOut ) ) {
            return 12;
        }
        if ( inStr.equals( CSustLang.procEscal ) ) {
            return 10;
        }
        if ( inStr.equals( CSustLang.procAdiab + CSustLang.getPar(CSustLang.procCompresion, false) ) ) {
            return 20;
        }
        if ( inStr.equals( CSustLang.procAdiab + CSustLang.getPar(CSustLang.procExpansion, false) ) ) {
            return 21;
        }
        return -1;
    }
    

    ///////////////////////
    // isD2G, masa, incU, incH, incEk, incEp, incS, Q, Wd, Wt, Wx, Ws, Wf, rend_1ley?, rend_2ley?, rend_bomb?, rend_frig?, 
    // Tb, Tf, Tmedia?, Sq, Sf, Sgi, Sge, Sss, Sun

    private static void setPropTrueFalse( final CProc inProc, final int inTipoProp, final int inTrueFalse ) {
        // Stores a 0/1 flag into the CProc field for property code inTipoProp. Codes 173 and 174
        // are accepted but do nothing, because setShowProp writes rend_1ley and rend_2ley itself.
        // Any other unlisted code is reported through CDebugUtil.errorMethod and leaves the
        // process unchanged.
        switch( inTipoProp ) {
            case 150:
                inProc.masa = inTrueFalse;
                break;
            case 151:
                inProc.incU = inTrueFalse;
                break;
            case 152:
                inProc.Wx = inTrueFalse;
                break;
            case 153:
                inProc.Q = inTrueFalse;
                break;
            case 154:
                inProc.Wt = inTrueFalse;
                break;
            case 155:
                inProc.incH = inTrueFalse;
                break;
            case 156:
                inProc.incB = inTrueFalse;
                break;
            case 157:
                inProc.rend_1ley = inTrueFalse;
                break;
            case 158:
                inProc.rend_2ley = inTrueFalse;
                break;
            case 159:
                inProc.rend_bomb = inTrueFalse;
                break;
            case 160:
                inProc.rend_frig = inTrueFalse;
                break;
            case 161:
                inProc.Tmedia = inTrueFalse;
                break;
            case 162:
                inProc.incS = inTrueFalse;
                break;
            case 164:
                inProc.Wd = inTrueFalse;
                break;
            case 168:
                inProc.incEk = inTrueFalse;
                break;
            case 169:
                inProc.incEp = inTrueFalse;
                break;
            case 170:
                inProc.Ws = inTrueFalse;
                break;
            case 171:
                inProc.Wf = inTrueFalse;
                break;
            case 175:
                inProc.Tb = inTrueFalse;
                break;
            case 176:
                inProc.Tf = inTrueFalse;
                break;
            case 177:
                inProc.Sq = inTrueFalse;
                break;
            case 178:
                inProc.Sf = inTrueFalse;
                break;
            case 179:
                inProc.Sgi = inTrueFalse;
                break;
            case 180:
                inProc.Sge = inTrueFalse;
                break;
            case 181:
                inProc.Sss = inTrueFalse;
                break;
            case 182:
                inProc.Sun = inTrueFalse;
                break;
            case 173:
            case 174:
                break;
            default:
                CDebugUtil.errorMethod(""+inTipoProp + " " + inTrueFalse, 3, true);
        }
    }

    /**
     * Reads whether a property is marked as shown. Code 150 reads the isD2G boolean. Code 173,
     * code 174 and every other code count as shown only when the stored value is exactly 1.0, so
     * NaN or any other number reads as hidden.
     */
    public static boolean getShowProp( final CProc inProc, final int inCode ) {
        switch( inCode ) {
            case 150:
                return inProc.isD2G;
            case 173:
                if (inProc.rend_1ley==1.0) {
                    return true;
                }
                return false;
            case 174:
                if (inProc.rend_2ley==1.0) {
                    return true;
                }
                return false;
            default:
                if ( inProc.getProp(inCode)==1.0 ) {
                    return true;
                }
                return false;
        }
    }
    
    /**
     * Counterpart of getShowProp: 150 goes to isD2G, 173 and 174 store 1 or 0 directly, and all
     * other codes go through setPropTrueFalse. Because 150 is intercepted here, this method never
     * reaches the masa branch of setPropTrueFalse.
     */
    public static void setShowProp( final CProc inProc, final int inCode, final boolean inShow ) {
        switch( inCode ) {
            case 150:
                inProc.isD2G = inShow;
                break;
            case 173:
                inProc.rend_1ley = (inShow==true ? 1 : 0);
                break;
            case 174:
                inProc.rend_2ley = (inShow==true ? 1 : 0);
                break;
            default:
                setPropTrueFalse( inProc, inCode, (inShow==true ? 1 : 0) );
        }
    }

    /**
     * Unwraps each CProcCic into its CProc, keeping input order; an empty list gives an empty
     * list.
     */
    public static ArrayList<CProc> getCProcs(ArrayList<CProcCic> inProcs) {
        final ArrayList<CProc> auxProcs = new ArrayList<CProc>(inProcs.size());
        for ( final CProcCic auxProc : inProcs ) {
            auxProcs.add(auxProc.getProc());
        }
        return auxProcs;
    }

    /**
     * Index n from two states. Pressures or volumes count as equal when their ratio is within 1e-6
     * of 1. Both equal gives inNdefault, equal p alone gives 0, and equal v alone gives 10000,
     * which getN(int,double) prints as infinity. Otherwise n = ln(p0/p1)/ln(v1/v0): p0=100,
     * p1=200, v0=2, v1=1 gives ln 0.5 / ln 0.5 = 1.
     */
    public static double getN( CEst inEst0, CEst inEst1, double inNdefault ) {                 // pv^n=cte
        final double auxTolerancia = 1e-6;
        return (Math.abs(1.0-inEst0.p/inEst1.p)<auxTolerancia ? (Math.abs(1.0-inEst0.v/inEst1.v)<auxTolerancia ? inNdefault:0.0) : 
                    (Math.abs(1.0-inEst0.v/inEst1.v)<auxTolerancia ? 10000.0 : Math.log(inEst0.p/inEst1.p) / Math.log(inEst1.v/inEst0.v)));
    }


    /**
     * Same rules as the two-state getN above. The one difference is the case where both p and v
     * match: the index then comes from the process type through the private getN, and inDefaultN
     * is used only for types that method does not list.
     */
    public static double getN( CEst inEst0, CEst inEst1, final CSust inSust, final int inTipo, double inDefaultN ) {
        final double auxTolerancia = 1e-6;
        return (Math.abs(1.0-inEst0.p/inEst1.p)<auxTolerancia ? (Math.abs(1.0-inEst0.v/inEst1.v)<auxTolerancia ? getN(inSust, inTipo, inDefaultN):0.0) : 
                    (Math.abs(1.0-inEst0.v/inEst1.v)<auxTolerancia ? 10000.0 : Math.log(inEst0.p/inEst1.p) / Math.log(inEst1.v/inEst0.v)));
    }

    /**
     * Index implied by the process type alone: 1 gives 0, 2 gives the 10000 marker, 3 and 5 give
     * 1, and 4 gives the substance gamma, or NaN when inSust is null.
     */
    private static double getN( final CSust inSust, final int inTipo, final double inDefaultN ) {
        switch(inTipo) {
            case 1:
                return 0.0;
            case 2:
                return 10000.0;
            case 3:
                return 1.0;
            case 4:
                return inSust==null ? Double.NaN : inSust.getGamma();
            case 5:
                return 1.0;
            default:
                return inDefaultN;
        }
    }

    /**
     * Largest index treated as finite. getN(int,double) prints magnitudes above MAX_INDICE_N-1 as
     * infinity, which covers the 10000 returned when only v matches.
     */
    public static final int MAX_INDICE_N=10000;

    /**
     * Formats an index for display. Types 0, 5, 9 and 10 show "---" and type 2 always shows the
     * infinity sign. Otherwise |n| above 9999 also shows infinity and anything else gets three
     * decimals. getTextProc passes -1, so only the magnitude rule applies there.
     */
    public static String getN( final int inTipoProc, final double inDouble) {
        switch(inTipoProc) {
            case 0:
            case 5:
            case 9:
            case 10:
                return "---";
            case 2:
                return "\u221e";
        }
        if (Math.abs(inDouble)>MAX_INDICE_N-1) {
            return "\u221e";
        }

        return CDouble.toString(inDouble, 3);
    }

    /**
     * Returns ln p + n ln v, the logarithm of p·v^n, so states on the same pv^n=cte line give
     * equal results without computing a power of v. Example: p=100, v=1 gives ln 100 ≈ 4.605 for
     * any n.
     */
    public static double getPVN(final double inP, final double inV, final double inN) {
        return Math.log(inP) + inN * Math.log(inV);
    }

    /**
     * Shortcut that takes the analysis system code and the sign-convention factor from inUds.
     */
    public static double getWs(final CUds inUds, final CProc inProc) {
        return getWs(inUds.getAnalSist(), inUds.getFactorConv2ConvNeg(), inProc);
    }

    /**
     * Ws of the process. When Wx, Wt and Wd are all non-NaN, it returns Wx+Wd for system 40 or
     * Wt+Wd for system 41. If any of them is NaN, it falls back to the energy balance instead: Q
     * minus incU (40) or incH (41) minus incEk and incEp, scaled by the factor. Example with
     * factor 1, Q=10, incU=4, incEk=incEp=0: Ws=6. System 50 and unknown codes give NaN.
     */
    public static double getWs( final int inAnalSist, final double inFactorConv2ConvNeg, final CProc inProc) {
        final boolean inIsAnalWdefined = !(Double.isNaN(inProc.Wx) || Double.isNaN(inProc.Wt) || Double.isNaN(inProc.Wd));
        switch ( inAnalSist ) {
            case 40:
                return (inIsAnalWdefined ? inProc.Wx+inProc.Wd : inFactorConv2ConvNeg *(inProc.Q-inProc.incU-inProc.incEk-inProc.incEp));
            case 41:
                return (inIsAnalWdefined ? inProc.Wt+inProc.Wd : inFactorConv2ConvNeg *(inProc.Q-inProc.incH-inProc.incEk-inProc.incEp));
            case 50:
                return Double.NaN; // No se puede definir
        }
        return Double.NaN;
    }

    /**
     * Work term masa·k·(p1v1 − p0v0), where k is the factor from inUds that turns pressure times
     * volume into work units. Example: masa 2, k 1, p0v0=100, p1v1=150 gives 100.
     */
    public static double getWf(final double inMasa, final CEst inEst0, final CEst inEst1, final CUds inUds) {
        return inMasa*inUds.getFactorPresVol2work()*(inEst1.p*inEst1.v-inEst0.p*inEst0.v);
    }

    /**
     * Checks the work balance against the tolerance getBalancePrecision derives from all six
     * terms. An unknown analysis always passes. A NaN residual, as from system 50, fails because
     * any comparison with NaN is false.
     */
    public static boolean isBalanceWork(final boolean inIsAnalWunknown, final int inCodeSist, final double inWs, final double inWx, final double inWt, final double inWd, final double inEk, final double inEp) {
        if( inIsAnalWunknown ) { return true; }
        final double auxPrecision = CProcUtil.getBalancePrecision( inWs, inWx, inWt, inWd, inEk, inEp);
        if( auxPrecision>=Math.abs(CProcUtil.getBalanceWorkError( inIsAnalWunknown, inCodeSist, inWs, inWx, inWt, inWd, inEk, inEp))) {
            return true;
        }
        return false;
    }

    /**
     * Residual of the work balance: Ws − Wd − Wx + Ek + Ep for system 40, with Wt in place of Wx
     * for 41. It is 0 when the analysis is unknown and NaN for system 50 or unknown codes.
     */
    public static double getBalanceWorkError(final boolean inIsAnalWunknown, final int inCodeSist, final double inWs, final double inWx, final double inWt, final double inWd, final double inEk, final double inEp) {
        if( inIsAnalWunknown ) { return 0.0; }
        switch ( inCodeSist ) {
            case 40:
                return inWs-inWd-inWx+inEk+inEp;
            case 41:
                return inWs-inWd-inWt+inEk+inEp;
            case 50:
                return Double.NaN; // No se puede definir
        }
        return Double.NaN;
    }

    /**
     * Energy-balance check. The tolerance is scaled from Q, Ws, incH, Ek and Ep, and the residual
     * comes from getBalanceEnerError.
     */
    public static boolean isBalanceEner(final CUds inUds, final double inQ, final double inWs, final double inIncU, final double inIncH, final double inIncEk, final double inIncEp ) {
        final double auxPrecision = CProcUtil.getBalancePrecision( inQ, inWs, inIncH, inIncEk, inIncEp, 0.0);
        if( auxPrecision>=Math.abs(CProcUtil.getBalanceEnerError(inUds, inQ, inWs, inIncU, inIncH, inIncEk, inIncEp))) {
            return true;
        }
        return false;
    }

    /**
     * Residual Q − f·Ws − (incU + incEk + incEp) for system 40, with incH in place of incU for 41,
     * where f is the sign-convention factor of inUds. Example: f=1, Q=10, Ws=6, incU=4, the others
     * 0 gives 0. System 50 and unknown codes give NaN, which isBalanceEner treats as failing.
     */
    public static double getBalanceEnerError(final CUds inUds, final double inQ, final double inWs, final double inIncU, final double inIncH, final double inIncEk, final double inIncEp) {
        final double auxFactorConvenio = inUds.getFactorConv2ConvNeg();
        switch ( inUds.getAnalSist() ) {
            case 40:
                return inQ - auxFactorConvenio * inWs - (inIncU + inIncEk + inIncEp);
            case 41:
                return inQ - auxFactorConvenio * inWs - (inIncH + inIncEk + inIncEp);
            case 50:
                return Double.NaN; // No se puede definir
        }
        return  Double.NaN;
    }

    /**
     * Entropy-balance check Q/Tb + Sgi = incS. A zero Tb with nonzero Q fails at once instead of
     * producing an infinite term. With Q and Tb both zero, Q/Tb is NaN, and getBalancePrecision
     * skips it. Example: Q=300, Tb=300, Sgi=0.5, incS=1.5 gives residual 0 and passes.
     */
    public static boolean isBalanceEntr(final double inQ, final double inTb, final double inSgi, final double inIncS) {
        if(inTb==0.0&&inQ!=0.0) { return false; }
        final double auxPrecision = CProcUtil.getBalancePrecision( inQ/inTb, inSgi, inIncS, 0.0, 0.0, 0.0);
        if( auxPrecision>=Math.abs(CProcUtil.getBalanceEntrError(inQ, inTb, inSgi, inIncS))) {
            return true;
        }
        return false;
    }

    /**
     * The Q/Tb term is forced to 0 when Q is 0, so a zero Tb in that case does not make the
     * residual NaN.
     */
    public static double getBalanceEntrError(final double inQ, final double inTb, final double inSgi, final double inIncS) {
        return  ( inQ==0.0 ? 0.0 : inQ/inTb ) + inSgi - inIncS;
    }

    /**
     * Passes only when both Sss + Se and Sgi + Sge match Sun within one shared tolerance, scaled
     * by the largest of the five values.
     */
    public static boolean isBalanceIrrev( final double inSss, final double inSe, final double inSgi, final double inSge, final double inSun) {
        final double auxPrecision = CProcUtil.getBalancePrecision( inSss, inSe, inSgi, inSge, inSun, 0.0);
        if( auxPrecision>= Math.abs(inSss + inSe - inSun) && auxPrecision >= Math.abs(inSgi + inSge - inSun)) {
            return true;
        }
        return false;
    }

    /**
     * Tolerance for the balance checks: the largest magnitude among the non-NaN arguments times
     * 1e-4, so 250 gives 0.025. Below 1e-10 the tolerance is ten times that magnitude instead.
     * When every argument is zero or NaN the tolerance is 0, and only an exact zero residual
     * passes.
     */
    public static double getBalancePrecision(final double inSum1, final double inSum2, final double inSum3, final double inSum4, final double inSum5, final double inSum6) {
        double aux = 0.0;
        if(!Double.isNaN(inSum1)) { aux=Math.max(Math.abs(inSum1),aux); }
        if(!Double.isNaN(inSum2)) { aux=Math.max(Math.abs(inSum2),aux); }
        if(!Double.isNaN(inSum3)) { aux=Math.max(Math.abs(inSum3),aux); }
        if(!Double.isNaN(inSum4)) { aux=Math.max(Math.abs(inSum4),aux); }
        if(!Double.isNaN(inSum5)) { aux=Math.max(Math.abs(inSum5),aux); }
        if(!Double.isNaN(inSum6)) { aux=Math.max(Math.abs(inSum6),aux); }
        return (aux < 1e-10 ? 1e1*aux : aux*1e-4);
    }

    /**
     * Text for the reversibility relation. Every type listed in the first group returns
     * CSustLang.reverdd. Types 20 and 21 get an HTML η_s formula whose XXX and YYY placeholders
     * CSustLang.getXY fills from the two state names; getHs_RendHs solves these same formulas. Any
     * other type gives "---".
     */
    public static String getReversible_eq( final CProc inProc, final String inEst0, final String inEst1 ) {
        switch ( inProc.getTipo() ) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 11:
            case 12:
                return CSustLang.reverdd;
            case 20:
                return CSustLang.getXY("<html>η<sub>s</sub> = (h<sub>YYYs</sub>-h<sub>XXX</sub>) / (h<sub>YYY</sub>-h<sub>XXX</sub>)", inEst0, inEst1 );
            case 21:
                return CSustLang.getXY("<html>η<sub>s</sub> = (h<sub>XXX</sub>-h<sub>YYY</sub>) / (h<sub>XXX</sub>-h<sub>YYYs</sub>)", inEst0, inEst1 );
        }
        return  "---";
    }

    /**
     * End enthalpy implied by the stored η_s, from solving the formulas of getReversible_eq. Type
     * 20: h0 + η(h1 − h0), so h0=100, h1=200, η=0.8 gives 180. Type 21: h0 − (h0 − h1)/η, so
     * h0=300, h1=220, η=0.8 gives 200. Other types give NaN.
     */
    public static double getHs_RendHs( final CProc inProc, final CEst inEst0, final CEst inEst1 ) {
        switch ( inProc.getTipo() ) {
            case 20:
                return  inEst0.h+inProc.getRendHs()*(inEst1.h-inEst0.h);
            case 21:
                return  inEst0.h-(inEst0.h-inEst1.h)/inProc.getRendHs();
        }
        return Double.NaN;
    }    
   
   
    /**
     * Returns true when the state pair does not fit the process, and false for any process outside
     * the η_s group. Type 20 is flagged if p, t or h falls from inEst0 to inEst1, and type 21 if
     * any of them rises. Next, the η_s computed from the two states must lie in [0, 1]; a NaN
     * value fails both comparisons and is not flagged. Other types in the group are always
     * flagged.
     */
    public static boolean verificarRendHs( final CProc inProc, final CEst inEst0, final CEst inEst1, final CSust inSust, final CUds inUds ) {
        if (!inProc.isGroupAdiabRendHs()) {
            return false;
        }
        switch ( inProc.getTipo() ) {
            case 20:
                if (inEst0.p>inEst1.p||inEst0.t>inEst1.t||inEst0.h>inEst1.h) {
                    return true;
                }
                final double auxRendHs0 = inProc.getRendHs(inEst0, inEst1, inSust, inUds);
                if ( auxRendHs0 < 0 || auxRendHs0 > 1.0 ) { return  true;
                }
                return false;
            case 21:
                if (inEst0.p<inEst1.p||inEst0.t<inEst1.t||inEst0.h<inEst1.h) {
                    return true;
                }
                final double auxRendHs1 = inProc.getRendHs(inEst0, inEst1, inSust, inUds);
                if ( auxRendHs1 < 0 || auxRendHs1 > 1.0 ) { return  true;
                }
                return false;
        }
        return true;
    }
   

    /**
     * 
     * @param inProc
     * @param inTipo1
     * @param inTipo2
     * @param inN
     * @return true si la prop1 es preferible sobre la prop2
     */
    public static boolean getPreferenciaTipoCalculo( final int inProc, final int inTipo1, final int inTipo2, final double inN ) {
        // Each candidate code gets a rank for process type inProc, and the result is pref1 >=
        // pref2, so the higher rank wins and ties go to inTipo1. Codes without an entry, and every
        // code under an unlisted process type, rank -1, so two such codes tie and return true.
        // Code 108 always ranks with 103.
        int pref1 = 0;
        int pref2 = 0;
        
        for ( int i = 0; i<2; i++ ) {
            final int auxTipo = (i==0?inTipo1:inTipo2);
            int auxPref = -1;
            switch (inProc) {
                case 1:
                    switch (auxTipo) {
                        case 101:
                            auxPref = 0;
                            break;
                        case 102:
                            auxPref = 3;
                            break;
                        case 103:
                        case 108:
                            auxPref = 4;
                            break;
                        case 104:
                            auxPref = 2;
                            break;
                        case 105:
                            auxPref = 1;
                            break;
                        case 106:
                            auxPref = 5;
                            break;
                    }
                    break;
                case 2:
                    switch (auxTipo) {
                        case 101:
                            auxPref = 4;
                            break;
                        case 102:
                            auxPref = 5;
                            break;
                        case 103:
                        case 108:
                            auxPref = 0;
                            break;
                        case 104:
                            auxPref = 3;
                            break;
                        case 105:
                            auxPref = 2;
                            break;
                        case 106:
                            auxPref = 1;
                            break;
                    }
                    break;
                case 3:
                    switch (auxTipo) {
                        case 101:
                            auxPref = 3;
                            break;
                        case 102:
                            auxPref = 0;
                            break;
                        case 103:
                        case 108:
                            auxPref = 5;
                            break;
                        case 104:
                            auxPref = 1;
                            break;
                        case 105:
                            auxPref = 2;
                            break;
                        case 106:
                            auxPref = 4;
                            break;
                    }
                    break;
                case 4:
                    switch (auxTipo) {
                        case 101:
                            auxPref = 3;
                            break;
                        case 102:
                            auxPref = 5;
                            break;
                        case 103:
                        case 108:
                            auxPref = 4;
                            break;
                        case 104:
                            auxPref = 1;
                            break;
                        case 105:
                            auxPref = 0;
                            break;
                        case 106:
                            auxPref = 3;
                            break;
                    }
                    break;
                case 5:
                    switch (auxTipo) {
                        case 101:
                            auxPref = 4;
                            break;
                        case 102:
                            auxPref = 3;
                            break;
                        case 103:
                        case 108:
                            auxPref = 5;
                            break;
                        case 104:
                            auxPref = 0;
                            break;
                        case 105:
                            auxPref = 1;
                            break;
                        case 106:
                            auxPref = 3;
                            break;
                    }
                    break;
                // For types 6 and 7 the rank depends on inN. 101 drops to -1 when |n| < 0.5. When
                // n is within 0.5 of 1, 102 drops to -1 and 104 to -2. 103 and 108 drop to -1 when
                // |n| > 100, and 105 drops to -2 when n is within 0.5 of 1.5. 106 is always -3.
                // Example: n=1.0 leaves 103 at 3 as the best of these.
                case 6:
                case 7:
                    switch (auxTipo) {
                        case 101:
                            auxPref = (Math.abs( inN )<0.5?-1:5);
                            break;
                        case 102:
                            auxPref = (Math.abs( inN-1.0 )<0.5?-1:4);
                            break;
                        case 103:
                        case 108:
                            auxPref = (Math.abs( inN )>100?-1:3);
                            break;
                        case 104:
                            auxPref = (Math.abs( inN-1.0 )<0.5?-2:2);
                            break;
                        case 105:
                            auxPref = (Math.abs( inN-1.5 )<0.5?-2:1);
                            break;
                        case 106:
                            auxPref = -3;
                            break;
                    }
                    break;
                case 11:
                    switch (auxTipo) {
                        case 101:
                            auxPref = 5;
                            break;
                        case 102:
                            auxPref = 6;
                            break;
                        case 103:
                        case 108:
                            auxPref = 4;
                            break;
                        case 104:
                            auxPref = 3;
                            break;
                        case 105:
                            auxPref = 2;
                            break;
                        case 106:
                            auxPref = 0;
                            break;
                    }
                    break;
                case 20:
                case 21:
                    switch (auxTipo) {
                        case 101:
                            auxPref = 5;
                            break;
                        case 102:
                            auxPref = 4;
                            break;
                        case 104:
                            auxPref = 3;
                            break;
                        case 103:
                        case 108:
                        case 105:
                        case 106:
                            auxPref = 0;
                            break;
                    }
                    break;
            }
            if (i==0) {
                pref1 = auxPref;
            } else {
                pref2 = auxPref;
            }
        }
        // Example: inProc 1 with 101 against 102 ranks 0 against 3, so the result is false and 102
        // is preferred.
        if (pref1>=pref2) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns true when the middle state is unusable or lies outside the range spanned by the end
     * states for any property checked for this process type. A NaN in any of p, t, v, h or s of
     * the middle state fails first. Types 9, 10, 12, 20 and 21 and unknown codes skip the range
     * check and return false.
     */
    public static boolean isErrorMitad(final int inTipoProc, final CEst inEst0, final CEst inMedio, final CEst inEst1) {
        if (Double.isNaN(inMedio.p) || Double.isNaN(inMedio.t) || Double.isNaN(inMedio.v) || Double.isNaN(inMedio.h) || Double.isNaN(inMedio.s)) {
            return true;
        }

        switch (inTipoProc) {
            case 1:
                return isErrorProp( 102, 103, 104, 105, inEst0, inMedio, inEst1 );
            case 2:
                return isErrorProp( 101, 102, 104, 105, inEst0, inMedio, inEst1 );
            case 3:
                return isErrorProp( 101, 103, 105, inEst0, inMedio, inEst1 );
            case 4:
                return isErrorProp( 101, 102, 103, 104, inEst0, inMedio, inEst1 );
            case 5:
                return isErrorProp( 101, 103, 105, inEst0, inMedio, inEst1 );
            case 6:
            case 7:
                return isErrorProp( 101, 102, 103, 104, inEst0, inMedio, inEst1 );
            case 9:
                return false;
            case 12:
                return false;
            case 10:
                return false;
            case 11:
                return isErrorProp( 101, 102, inEst0, inMedio, inEst1 );
            case 20:
                return false;
            case 21:
                return false;
        }
        return false;
    }
    /**
     * The two-, three- and four-code overloads just OR the single-code check; evaluation stops at
     * the first code that fails.
     */
    private static boolean isErrorProp(final int inProp1, final int inProp2, final int inProp3, final int inProp4, final CEst inEst0, final CEst inMedio, final CEst inEst1) {
        if (isErrorProp(inProp1, inEst0, inMedio, inEst1) || isErrorProp(inProp2, inEst0, inMedio, inEst1) || isErrorProp(inProp3, inEst0, inMedio, inEst1) || isErrorProp(inProp4, inEst0, inMedio, inEst1)) {
            return true;
        }
        return false;
    }
    private static boolean isErrorProp(final int inProp1, final int inProp2, final int inProp3, final CEst inEst0, final CEst inMedio, final CEst inEst1) {
        if (isErrorProp(inProp1, inEst0, inMedio, inEst1) || isErrorProp(inProp2, inEst0, inMedio, inEst1) || isErrorProp(inProp3, inEst0, inMedio, inEst1)) {
            return true;
        }
        return false;
    }
    private static boolean isErrorProp(final int inProp1, final int inProp2, final CEst inEst0, final CEst inMedio, final CEst inEst1) {
        if (isErrorProp(inProp1, inEst0, inMedio, inEst1) || isErrorProp(inProp2, inEst0, inMedio, inEst1)) {
            return true;
        }
        return false;
    }
    /**
     * The middle value must lie between the two end values, whichever end is larger, with slack
     * 1e-6·|mid|. The tests are written as negated comparisons, so a NaN in any of the three
     * values counts as an error. Example: ends 10 and 20 with middle 25 fails, since 25 > 20 +
     * 0.000025.
     */
    private static boolean isErrorProp(final int inProp, final CEst inEst0, final CEst inMedio, final CEst inEst1) {
        final double aux0 = inEst0.getProp(inProp);
        final double auxM = inMedio.getProp(inProp);
        final double aux1 = inEst1.getProp(inProp);
        final double auxPrec = Math.abs(auxM)*1e-6;
        if (aux0 >= aux1) {
            if (!(aux0 >= auxM-auxPrec) || !(auxM >= aux1-auxPrec)) {
                return true;
            }
        } else {
            if (!(aux0 <= auxM+auxPrec) || !(auxM <= aux1+auxPrec)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One-line text for the process's defining parameter. The simple group shows its property
     * value from getValor0, the group tested by isGroupPolit its index through getN, and the η_s
     * group its RendHs with three decimals. Anything else shows "---".
     */
    public static String getTextProc( final CProc inProc ) {
        if (inProc.isGroupSimple()) {
            return CDouble.toString(inProc.getValor0().getProp(inProc.getTipoProp()));        
        }
        if (inProc.isGroupPolit()) {
            return getN( -1, inProc.getN() );
        }
        if (inProc.isGroupAdiabRendHs()) {
            return CDouble.toString(inProc.getRendHs(),3);        
        }
        return "---";
    }

    /**
     * Rebuilds the isoline's bounding extremes and re-applies the isoline range. It returns false
     * only for type 11 on a substance that is not real; every later path returns true. Failures
     * reported by tryNewPropsIsolinea are only printed, never returned.
     */
    public static boolean doUpdateSustIsolinea ( final CProcCic inProc ) {
        final CSust auxSust = inProc.getSust();
        if (inProc.getProc().getTipo()==11 && auxSust.isReal()==false) {
            return false;
        }
        final CUds auxUds = inProc.getUds();
        CEst auxMin = auxSust.getMinMaxUtil( false, auxUds );
        CEst auxMax = auxSust.getMinMaxUtil( true, auxUds );
        
        final CIsol auxIsol = inProc.getProc().getIsol();
        final CProc auxIsolMin = auxIsol.getExtremoMinimo();
        final CProc auxIsolMax = auxIsol.getExtremoMaximo();
        // Both extremes start as type 3 lines at the substance's min and max t.
        auxIsolMin.setTipo( 3, auxSust, auxUds );
        auxIsolMin.fillValores( auxMin.t );
        auxIsolMax.setTipo( 3, auxSust, auxUds );
        auxIsolMax.fillValores( auxMax.t );

        // Types 3 and 5 switch both extremes to type 1 lines at the min and max p, and so do types
        // 6 and 7 when n is strictly between 0.8 and 1.2. Type 11 keeps type 3 but moves the
        // extremes to the saturation temperatures.
        switch( inProc.getProc().getTipo() ) {
            case 3:
            case 5:
                auxIsolMin.setTipo( 1, auxSust, auxUds );
                auxIsolMin.fillValores( auxMin.p );
                auxIsolMax.setTipo( 1, auxSust, auxUds );
                auxIsolMax.fillValores( auxMax.p );
                break;
            case 7:
            case 6:
                if ( inProc.getProc().getN() > 0.8 && inProc.getProc().getN() < 1.2 ) {
                    auxIsolMin.setTipo( 1, auxSust, auxUds );
                    auxIsolMin.fillValores( auxMin.p );
                    auxIsolMax.setTipo( 1, auxSust, auxUds );
                    auxIsolMax.fillValores( auxMax.p );
                }
                break;
            case 11:
                auxIsolMax.fillValores( auxMax.tsatur );
                auxIsolMin.fillValores( auxMin.tsatur );
                break;
        }

        // Extending to the min takes precedence: when both limit flags are set, only this branch
        // runs.
        if ( auxIsol.isLimiteMin() ) { // Si hay que extender isolinea hasta min hay que inicializar min-max de nuevo:
            auxMin = auxSust.getMinMaxUtil( false, auxUds );
            final String auxError = inProc.tryNewPropsIsolinea( auxMin.getProp( inProc.getProc().getTipoProp() ), true );
            if (auxError!=null) {
                CDebugUtil.printMethod( CLang.min+" "+ auxMin.getProp( inProc.getProc().getTipoProp() ), false );
            }
        } else if ( auxIsol.isLimiteMax() ) { // Si hay que extender isolinea hasta max hay que inicializar min-max de nuevo:
            auxMax = auxSust.getMinMaxUtil( true, auxUds );
            final String auxError  = inProc.tryNewPropsIsolinea( auxMax.getProp( inProc.getProc().getTipoProp() ), true );
            if (auxError!=null) {
                CDebugUtil.printMethod( CLang.max+" "+ auxMax.getProp( inProc.getProc().getTipoProp() ), false );
            }
        } else {
            // With neither limit flag set, the isoline is re-applied at its own defining value; on
            // failure the message and the min state are printed.
            final String auxError = inProc.tryNewPropsIsolinea( inProc.getProc().getValorProc(), true );
            if (auxError!=null) {
                CDebugUtil.printMethod( CSustLang.isolinea +" "+ CLang.getCor(inProc.getProc().toString()) + '\n' + auxError + '\n', false );
                auxMin.printEst( "   ", auxUds );
            }
        }
        return true;
    }    

}
