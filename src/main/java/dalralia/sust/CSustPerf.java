/*
 * Models a perfect gas with constant Cp. A numeric substance ID selects a molar mass and a molar
 * Cp, and the ideal-gas equations below derive every other property from them. The public
 * constructor runs finishCreateSust_perf_ideal once. That method fills the critical, reference,
 * minimum and maximum states and the ranges by solving scratch states through
 * completaEstado_udsReynolds, so perf_Cp must already be set when those solves run. The stored
 * states are kept in the units the equations use, and each getter converts a new CEst or CRango
 * built from them into Reynolds units with CUds.cambioUds_StdRey. completaEstado_udsReynolds takes
 * a state whose caso names the known pair, solves the remaining properties and copies the result
 * back into the caller's state.
 */
package dalralia.sust;

import dalralia.CEst;
import dalralia.CProcUtil;
import dalralia.CRango;
import dalralia.CSust;
import dalralia.CSustLangUtil;
import dalralia.uds.CUds;
import dalralia.uds.CUdsUtil;

import tgui.util.CDebugUtil;
import tgui.util.CDouble;

//=======================================
// CLASE: CSustPerf
//---------------------------------------
public class CSustPerf extends CSust {
//<editor-fold defaultstate="collapsed" desc="miembros">
    // Constantes del gas perfecto y estado de referencia
    protected static final double
        Rjul = 8.31434,  // constante de los gases
        Pnr = 1.0,       // presion de referencia
        Tnr = 298.15,    // temperatura de referencia
        Vnr = 24.7882;   // volumen molar de referencia
    //-----------------------------------
    protected double
        M_MOL,
        perf_Cp;
    //-----------------------------------
    private CEst
        estCrit0 = new CEst(),
        estRef0 = new CEst();
    /**
     * Bounds of the property domain, kept in equation units. They start as ±1e10 placeholders; the
     * P and T fields are then overwritten with the limits from getMinMax_udsStd, and v, h and s
     * with values solved at the corner states.
     */
    protected CEst
        estMin0 = new CEst(),
        estMax0 = new CEst();
    /**
     * Working ranges for P, T and v, plus the H, S and U limits derived from them;
     * getRango_init_udsReynolds returns a converted CRango built from this one.
     */
    private CRango
        rangos0 = new CRango();
//</editor-fold>
//
//<editor-fold defaultstate="collapsed" desc="constructores">
    protected CSustPerf() {
        // Leaves M_MOL, perf_Cp and the stored states unset; a subclass using this constructor has
        // to run its own initialization before any property is solved.
        super();
    }
    //-------------------------------------
    public CSustPerf(
        int inID) {
        // All per-substance data is set here. An ID outside the table still completes, with M_MOL
        // and perf_Cp left at -1.
        finishCreateSust_perf_ideal(inID);
    }
//</editor-fold>
//
//<editor-fold defaultstate="collapsed" desc="inicializa sustancia">
    //-----------------------------------
    // Valores iniciales para props propias
    //-----------------------------------
    protected void finishCreateSust_perf_ideal(
        int inIDperfecto) {
        //-----------------------------------
        // Masa molar y Cp (por unidad de masa) de cada sustancia
        //-----------------------------------
        switch(inIDperfecto) {
            // Each case stores the molar mass and turns the per-mass Cp into a molar one by
            // multiplying by M_MOL; e.g. 9201 gives perf_Cp = 1.0041·28.964 ≈ 29.0828.
            case 9201:
                M_MOL = 28.964;
                perf_Cp = 1.0041*M_MOL;
                break;
            case 9202:
                M_MOL = 18.0156;
                perf_Cp = 1.86*M_MOL;
                break;
            case 9203:
                M_MOL = 28.01;
                perf_Cp = 1.051*M_MOL;
                break;
            case 9204: 
                M_MOL = 44.01;
                perf_Cp = 0.825*M_MOL;
                break;
            case 9205:
                M_MOL = 16.04;
                perf_Cp = 2.177*M_MOL;
                break;
            case 9206:
                M_MOL = 26.035;
                perf_Cp = 1.69*M_MOL;
                break;
            case 9207:
                M_MOL = 28.05;
                perf_Cp = 1.53*M_MOL;
                break;
            case 9208:
                M_MOL = 1.0078;
                perf_Cp = 20.6*M_MOL;
                break;
            case 9209:
                M_MOL = 2.0156;
                perf_Cp = 14.235*M_MOL;
                break;
            case 9210:
                M_MOL = 14.008;
                perf_Cp = 1.48*M_MOL;
                break;
            case 9211:
                M_MOL = 28.016;
                perf_Cp = 1.043*M_MOL;
                break;
            case 9212:
                M_MOL = 29.008;
                perf_Cp = 0.995*M_MOL;
                break;
            case 9213:
                M_MOL = 16.00;
                perf_Cp = 1.37*M_MOL;
                break;
            case 9214:
                M_MOL = 32.00;
                perf_Cp = 0.913*M_MOL;
                break;
            case 9215:
                M_MOL = 17.0078;
                perf_Cp = 1.76*M_MOL;
                break;
            //-----------------------------------
            case 9216:
                M_MOL = 70.906;
                perf_Cp = 0.4988*M_MOL;
                break;
            case 9217:
                M_MOL = 37.997;
                perf_Cp = 0.749*M_MOL;
                break;
            case 9218:
                M_MOL = 80.912;
                perf_Cp = 0.3648*M_MOL;
                break;
            case 9219:
                M_MOL = 36.461;
                perf_Cp = 0.7981*M_MOL;
                break;
            case 9220:
                M_MOL = 127.902;
                perf_Cp = 0.235*M_MOL;
                break;
            //-----------------------------------
            case 9221:
                M_MOL = 34.076;
                perf_Cp = 1.0372*M_MOL;
                break;
            case 9222:
                M_MOL = 17.032;
                perf_Cp = 2.1389*M_MOL;
                break;
            case 9223:
                M_MOL = 64.06;
                perf_Cp = 0.6017*M_MOL;
                break;
            //-----------------------------------
            case 9224:
                M_MOL = 4.0026;
                perf_Cp = 5.193*M_MOL;
                break;
            case 9225:
                M_MOL = 20.1797;
                perf_Cp = 1.030*M_MOL;
                break;
            case 9226:
                M_MOL = 39.948;
                perf_Cp = 0.5200*M_MOL;
                break;
            case 9227:
                M_MOL = 83.798;
                perf_Cp = 0.2480*M_MOL;
                break;
            case 9228:
                M_MOL = 131.293;
                perf_Cp = 0.158*M_MOL;
                break;
            case 9229:
                M_MOL = 222.;
                perf_Cp = 0.094*M_MOL;
                break;
            //---------------------------------------
            default:
                // Unknown IDs get -1 markers instead of failing, so the initialization steps below
                // still run on them.
                M_MOL = -1.;
                perf_Cp = -1.;
                break;
            }
        // Gamma is Cp/Cv with Cv = Cp - Rjul; for 9201 this is 29.0828/(29.0828 - 8.31434) ≈
        // 1.400.
        perf_Gamma = ((double)(perf_Cp)/(perf_Cp-Rjul));
        //-----------------------------------
        // Valores iniciales de ESTADOS propios + RANGOS iniciales
        //-----------------------------------
        estMin0.p = -1e+10;
        // Wide placeholder bounds. The p, t, v, h and s fields are replaced further down once the
        // domain is computed, while d, u and b keep these values.
        estMin0.t = -1e+10;
        estMin0.v = -1e+10;
        estMin0.d = -1e+10;
        estMin0.h = -1e+10;
        estMin0.s = -1e+10;
        estMin0.u = -1e+10;
        estMin0.b = -1e+10;
        estMax0.p = +1e+10;
        estMax0.t = +1e+10;
        estMax0.v = +1e+10;
        estMax0.d = +1e+10;
        estMax0.h = +1e+10;
        estMax0.s = +1e+10;
        estMax0.u = +1e+10;
        estMax0.b = +1e+10;
        //-----------------------------------
        estCrit0.error = 0;
        // The critical state holds only caso 1026, zona 1 and zero properties; nothing in this
        // class computes a critical point.
        estCrit0.caso = 1026;
        estCrit0.zona = 1;
        estCrit0.p = 0.0;
        estCrit0.t = 0.0;
        estCrit0.v = 0.0;
        estCrit0.d = 0.0;
        estCrit0.h = 0.0;
        estCrit0.s = 0.0;
        estCrit0.u = 0.0;
        estCrit0.b = 0.0;
        //-----------------------------------
        estRef0.caso = 1012;
        estRef0.t = 300.;
        estRef0.p = 1.; //[bar]
        CUds.cambioUds_StdRey(estRef0, true, M_MOL);
        completaEstado_udsReynolds(estRef0, 0., 0., 0.);
        CUds.cambioUds_StdRey(estRef0, false, M_MOL);
        // H y S de referencia de cada sustancia
        switch(inIDperfecto) {
            case 9201:
                estRef0.h = 8694.70;
                estRef0.s = 49.2975;
                break;
            case 9202:
                estRef0.h = 9966;
                estRef0.s = 188.928;
                break;
            case 9203:
                estRef0.h = 8723;
                estRef0.s = 197.723;
                break;
            case 9204:
                estRef0.h = 9431;
                estRef0.s = 213.915;
                break;
            case 9205:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9206:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9207:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9208:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9209:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9210:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9211:
                estRef0.h = 8723;
                estRef0.s = 191.682;
                break;
            case 9212:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9213:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9214:
                estRef0.h = 8736;
                estRef0.s = 205.213;
                break;
            case 9215:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9216:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9217:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9218:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9219:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9220:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9221:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9222:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9223:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9224:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9225:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9226:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9227:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9228:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            case 9229:
                estRef0.h = 0;
                estRef0.s = 0;
                break;
            default:
                break;
            }
        // Desfase entre H y S de referencia y los calculados
        CEst auxEst = new CEst();
        // Re-solves the reference (p, t) on a scratch copy to get the model's own h and s there.
        // auxIncH and auxIncS are the table values minus the computed ones, so adding them to a
        // later computed h or s shifts it onto the table's zero. For an ID whose table values are
        // 0, a shifted h and s at the reference state come out exactly 0. U is never shifted.
        auxEst.copiar(estRef0);
        auxEst.caso = 1012;        
        CUds.cambioUds_StdRey(auxEst, true, M_MOL);
        completaEstado_udsReynolds(auxEst, 0., 0., 0.);
        CUds.cambioUds_StdRey(auxEst, false, M_MOL);
        double auxIncH = estRef0.h - auxEst.h;
        double auxIncS = estRef0.s - auxEst.s;
        //-----------------------------------
        // RANGOS iniciales
        //-----------------------------------
        rangos0.minP = 0.01;
        rangos0.maxP = 15.0;
        rangos0.minT = 150.;
        rangos0.maxT = 1250.;
        rangos0.minV = 1.;
        rangos0.maxV = 30.;
        //-----------------------------------
        // H, S y U maximos: p minima y T maxima
        auxEst.caso = 1012;
        // H = Cp·T grows only with T, and S = Cp·ln(T/Tnr) - Rjul·ln(p/Pnr) grows with T and falls
        // with p, so the lowest p with the highest T gives the largest H and S. U = (Cp - Rjul)·T
        // also rises with T.
        auxEst.p = rangos0.minP;
        auxEst.t = rangos0.maxT;
        CUds.cambioUds_StdRey(auxEst, true, M_MOL);
        completaEstado_udsReynolds(auxEst, 0., 0., 0.);
        CUds.cambioUds_StdRey(auxEst, false, M_MOL);
        rangos0.maxH = auxEst.h + auxIncH;
        rangos0.maxS = auxEst.s + auxIncS;
        rangos0.maxU = auxEst.u;
        //-----------------------------------
        // H, S y U minimos: p maxima y T minima
        auxEst.caso = 1012;
        // The opposite corner, the highest p with the lowest T, gives the smallest H, S and U.
        auxEst.p = rangos0.maxP;
        auxEst.t = rangos0.minT;
        CUds.cambioUds_StdRey(auxEst, true, M_MOL);
        completaEstado_udsReynolds(auxEst, 0., 0., 0.);
        CUds.cambioUds_StdRey(auxEst, false, M_MOL);
        rangos0.minH = auxEst.h + auxIncH;
        rangos0.minS = auxEst.s + auxIncS;
        rangos0.minU = auxEst.u;
        //-----------------------------------
        // Calcula el rango del dominio
        //-----------------------------------
        estMin0.error = -1;
        estMax0.error = -1;
        //MinMax P
        estMin0.p = getMinMax_udsStd(false, true);
        estMax0.p = getMinMax_udsStd(true, true);
        //MinMax T
        estMin0.t = getMinMax_udsStd(false, false);
        estMax0.t = getMinMax_udsStd(true, false);
        //-----------------------------------
        auxEst.caso = 1012;
        // The minimum volume comes from the highest pressure with the lowest temperature, since v
        // = 0.0831434·T/p; with p = 1e10 and T = 1 this is about 8.3e-12. If
        // completaEstado_udsReynolds reports an error for this corner, the state is printed
        // through CDebugUtil.
        auxEst.p = estMax0.p;
        auxEst.t = estMin0.t;
        CUds.cambioUds_StdRey(auxEst, true, M_MOL);
        if(completaEstado_udsReynolds(auxEst, 0., 0., 0.))
            CDebugUtil.printMethod(auxEst.toString(),true);
        CUds.cambioUds_StdRey(auxEst, false, M_MOL);
        estMin0.v = auxEst.v;
        estMin0.h = auxEst.h + auxIncH;
        estMin0.s = auxEst.s + auxIncS;
        //----------
        auxEst.p = estMin0.p;
        // The lowest pressure with the highest temperature gives the largest volume,
        // 0.0831434·1e8/1e-5 ≈ 8.3e11, and the largest h and s. auxEst still carries caso 1012
        // from the previous solve.
        auxEst.t = estMax0.t;
        CUds.cambioUds_StdRey(auxEst, true, M_MOL);
        if(completaEstado_udsReynolds(auxEst, 0., 0., 0.))
            CDebugUtil.printMethod(auxEst.toString(),true);
        CUds.cambioUds_StdRey(auxEst, false, M_MOL);
        estMax0.v = auxEst.v;
        estMax0.h = auxEst.h + auxIncH;
        estMax0.s = auxEst.s + auxIncS;
    }
    //-----------------------------------
    double getMinMax_udsStd(boolean inIsMax, boolean inIsP) {
        // Fixed domain limits in equation units: P runs from 1e-5 to 1e10 and T from 1 to 1e8, the
        // same for every substance.
        if(inIsP)
            return(inIsMax?1.0E+10:1.0E-05);
        return(inIsMax?1.0E+08:1.0);
    }
    //</editor-fold>
//
//<editor-fold defaultstate="collapsed" desc="getters">
    //-----------------------------------
    @Override
    protected double getMasa_init() {
        // M_MOL is the molar mass from the ID table, or -1 for unknown IDs.
        return(M_MOL);
    }
    //-----------------------------------
    @Override
    protected CRango getRango_init_udsReynolds() {
        // Converts a new CRango built from rangos0, so the stored ranges stay in equation units
        // for later calls.
        CRango auxRang = new CRango(rangos0);
        CUds.cambioUds_StdRey(auxRang, true, M_MOL);
        return(auxRang);
    }
    //-----------------------------------
    @Override
    protected CEst getPtoCritico_init_udsReynolds() {
        // Returns the zero-filled critical state in Reynolds units, converting a new CEst built
        // from estCrit0 rather than estCrit0 itself.
        CEst auxEst = new CEst(estCrit0);
        CUds.cambioUds_StdRey(auxEst, true, M_MOL);
        return(auxEst);
    }
    //-----------------------------------
    @Override
    protected CEst getEstRef_init_udsReynolds() {
        // The reference state carries the table h and s set during initialization, not the values
        // the equations give at 300 and 1.
        CEst auxEst = new CEst(estRef0);
        CUds.cambioUds_StdRey(auxEst, true, M_MOL);
        return(auxEst);
    }
    //-----------------------------------
    @Override
    public CEst getEstMinMax_init_udsReynolds(boolean isMin) {
        // isMin picks estMin0 or estMax0; the conversion works on a new CEst, so the stored bound
        // is left in equation units.
        CEst auxEst = new CEst(isMin?estMin0:estMax0);
        CUds.cambioUds_StdRey(auxEst, true, M_MOL);
        return(auxEst);
    }
    //-----------------------------------
    // Ecuaciones para cada prop: 1-ª parte, string de propiedad
    //-----------------------------------
    @Override
    public String getEquation(int inTipo) {
        // A negative type returns a comma-separated list of the unit names for codes 1, 11, 22, 31
        // and 41 instead of an equation.
        if(inTipo < 0) return(CUdsUtil.getStrUd_long(1)+", "+
                              CUdsUtil.getStrUd_long(11)+", "+
                              CUdsUtil.getStrUd_long(22)+", "+
                              CUdsUtil.getStrUd_long(31)+", "+
                              CUdsUtil.getStrUd_long(41));
        // The property label from CSustLangUtil is followed by the right-hand side. Only types 101
        // and 111 have one; any other type gets '???'.
        String auxEq = CSustLangUtil.getTipoProp(inTipo,false)+" = ";
        switch(inTipo) {
            case 101:
                // 0.0831434 is Rjul/100, the same constant eqP_TV uses, printed to 14 digits.
                auxEq += CDouble.toString(0.08314339999999999,14)+"·";
                auxEq += "T/v";
                break;
            case 111:
                // perf_Cp is printed as a constant because Cp does not depend on the state in this
                // model.
                auxEq += CDouble.toString(perf_Cp,14);
                break;
            default:
                auxEq += "???";
                break;
            }     
        return(auxEq);
    }
    // Tipos de calculo soportados por el gas perfecto
    @Override
    protected boolean isTipoCalculoEnabled_init(int inTipo) {
        // Enables exactly the caso codes that completaEstado_udsReynolds solves. 1024, 1029 and
        // 1049 have cases there that only set error -3, so they stay disabled, as does every other
        // code.
        switch(inTipo) {
            case 1012:
            case 1013:
            case 1014:
            case 1015:
            case 1017:
            case 1019:
            case 1023:
            case 1025:
            case 1027:
            case 1034:
            case 1035:
            case 1037:
            case 1039:
            case 1045:
            case 1047:
            case 1057:
            case 1059:
            case 1097:
                return(true);
            default:
                return(false);
            }
        }
//</editor-fold>
//
//<editor-fold defaultstate="collapsed" desc="calcula estado: p,v,t,s">
    @Override
    protected boolean completaEstado_udsReynolds(
        CEst inEst,
        double inN,
        double inPn,
        double inVn) {
        // Works on a copy so that inEst changes only at the end, via copiar. If setProps returns
        // true, the method returns early with error -7 and inEst is left unchanged.
        CEst auxEst = new CEst(inEst);
        auxEst.resetPropsCalculo();
        auxEst.error = 0;
        auxEst.zona = 6;
        auxEst.caso = inEst.caso;
        if(auxEst.setProps(inEst.caso, inEst, true)) {
            auxEst.error = -7;
            return(auxEst.isError());
        }
        // The equations below are written for the units obtained by this conversion; the result is
        // converted back to Reynolds units before it is copied out.
        CUds.cambioUds_StdRey(auxEst, false, M_MOL);
        // inPVN is the logarithm of the polytropic constant as the cases use it: case 1017 solves
        // ln p + n·ln v = inPVN for v, and case 1037 solves the same relation for p.
        double inPVN = CProcUtil.getPVN(
            CUds.cambioUds_StdRey(inPn,101,false,M_MOL),
            CUds.cambioUds_StdRey(inVn,103,false,M_MOL), inN);
        // Calcula el estado segun el par de datos de entrada
        switch(auxEst.caso) {
            // Each case checks only the inputs it divides by or takes logs of, then solves the
            // missing base property and derives the rest. E.g. p = 1 and t = 298.15 give v =
            // 0.0831434·298.15 ≈ 24.789, s = 0 and h = 298.15·perf_Cp.
            case 1012: // p, t
                if((auxEst.p <= 0.)||(auxEst.t <= 0.)) {
                    auxEst.error = -5;
                    break;
                    }
                auxEst.v = eqV_PT(auxEst.p,auxEst.t);
                auxEst.s = eqS_PT(auxEst.p,auxEst.t);
                auxEst.h = eqH_T(auxEst.t);
                auxEst.u = eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
                break;
            case 1013: // p, v
                if((auxEst.p <= 0.)||(auxEst.v <= 0.)) {
                    auxEst.error = -5;
                    break;
                    }
                auxEst.t = eqT_PV(auxEst.p,auxEst.v);
                auxEst.s = eqS_PT(auxEst.p,auxEst.t);
                auxEst.h = eqH_T(auxEst.t);
                auxEst.u = eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
                break;
            // T comes from h alone (T = h/Cp), and h itself is not checked. With a positive
            // perf_Cp, a non-positive h yields t ≤ 0, which the checks after the switch turn into
            // error -6.
            case 1014: // p, h
                if((auxEst.p <= 0.)) {
                    auxEst.error = -5;
                    break;
                    }
                auxEst.t = eqT_H(auxEst.h);
                auxEst.v = eqV_PT(auxEst.p,auxEst.t);
                auxEst.s = eqS_PT(auxEst.p,auxEst.t);
                auxEst.u = eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
                break;
            case 1015: // p, s
                if((auxEst.p <= 0.)) {
                    auxEst.error = -5;
                    break;
                    }
                auxEst.t = eqT_PS(auxEst.p,auxEst.s);
                auxEst.v = eqV_PT(auxEst.p, auxEst.t);
                auxEst.h = eqH_T(auxEst.t);
                auxEst.u = eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
                break;
            case 1017: // p, proceso politropico
                if((auxEst.p <= 0.)) {
                    auxEst.error = -5;
                    break;
                    }
                // The volume is found by dividing by n, so an n within 1e-5 of zero is rejected
                // with error -6.
                if(Math.abs(inN) < 1.0E-05) {
                    auxEst.error = -6;
                    break;
                    }
                //-----------------------------------
                auxEst.v = Math.exp((inPVN-Math.log(auxEst.p))/inN);
                //-----------------------------------
                auxEst.t = eqT_PV(auxEst.p,auxEst.v);
                auxEst.s = eqS_PT(auxEst.p,auxEst.t);
                auxEst.h = eqH_T(auxEst.t);
                auxEst.u = eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
                break;
            case 1019: // p, u
                if((auxEst.p <= 0.)) {
                    auxEst.error = -5;
                    break;
                    }
                // T = u/(Cp - Rjul), i.e. u divided by the molar Cv, so u is zero at T = 0.
                auxEst.t = eqT_UCp(auxEst.u,perf_Cp);
                auxEst.v = eqV_PT(auxEst.p,auxEst.t);
                auxEst.s = eqS_PT(auxEst.p,auxEst.t);
                auxEst.h = eqH_T(auxEst.t);
                break;
            case 1023: // t, v
                if((auxEst.t <= 0.)||(auxEst.v <= 0.)) {
                    auxEst.error = -5;
                    break;
                    }
                auxEst.p = eqP_TV(auxEst.t,auxEst.v);
                auxEst.s = eqS_PT(auxEst.p,auxEst.t);
                auxEst.h = eqH_T(auxEst.t);
                auxEst.u = eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
                break;
            // This code is recognized but not solved: it gets error -3, like 1029, 1049 and the
            // default.
            case 1024:
                auxEst.error = -3;
                break;
            case 1025: // t, s
                if((auxEst.t <= 0.)) {
                    auxEst.error = -5;
                    break;
                    }
                auxEst.p = eqP_TS(auxEst.t,auxEst.s);
                auxEst.v = eqV_PT(auxEst.p,auxEst.t);
                auxEst.h = eqH_T(auxEst.t);
                auxEst.u = eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
                break;
            case 1027: // t, proceso politropico
                if((auxEst.t <= 0.)) {
                    auxEst.error = -5;
                    break;
                    }
                // From p = 0.0831434·T/v and p·v^n = exp(inPVN) follows (n-1)·ln v = inPVN -
                // ln(0.0831434·T). An n near 1 would divide by zero, so it gets error -6.
                if(Math.abs(inN-1.0) < 1.0E-05) {
                    auxEst.error = -6;
                    break;
                    }
                //-----------------------------------
                auxEst.v = Math.exp((inPVN-Math.log(auxEst.t*0.08314339999999999))/(inN-1.0));
                //-----------------------------------
                auxEst.p = eqP_TV(auxEst.t,auxEst.v);
                auxEst.h = eqH_T(auxEst.t);
                auxEst.s = eqS_PT(auxEst.p,auxEst.t);
                auxEst.u = eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
                break;
            case 1029:
                auxEst.error = -3;
                break;
            case 1034: // v, h
                if((auxEst.v <= 0.)) {
                    auxEst.error = -5;
                    break;
                    }
                auxEst.t = eqT_H(auxEst.h);
                auxEst.p = eqP_TV(auxEst.t,auxEst.v);
                auxEst.s = eqS_PT(auxEst.p,auxEst.t);
                auxEst.u = eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
                break;
            case 1035: // v, s
                if((auxEst.v <= 0.)) {
                    auxEst.error = -5;
                    break;
                    }
                auxEst.t = eqT_VS(auxEst.v,auxEst.s);
                auxEst.p = eqP_TV(auxEst.t,auxEst.v);
                auxEst.h = eqH_T(auxEst.t);
                auxEst.u = eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
                break;
            case 1037: // v, proceso politropico
                if((auxEst.v <= 0.)) {
                    auxEst.error = -5;
                    break;
                    }
                // An |n| of 1e4 or more is rejected with error -6 before the exponential p =
                // exp(inPVN - n·ln v) is taken.
                if(Math.abs(inN) >= 1.E4) {
                    auxEst.error = -6;
                    break;
                    }
                //-----------------------------------
                auxEst.p = Math.exp((inPVN-inN*Math.log(auxEst.v)));
                //-----------------------------------
                auxEst.t = eqT_PV(auxEst.p, auxEst.v);
                auxEst.h = eqH_T(auxEst.t);
                auxEst.s = eqS_PT(auxEst.p, auxEst.t);
                auxEst.u = eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
                break;
            case 1039: // v, u
                if((auxEst.v <= 0.)) {
                    auxEst.error = -5;
                    break;
                    }
                auxEst.t = eqT_UCp(auxEst.u,perf_Cp);
                auxEst.p = eqP_TV(auxEst.t,auxEst.v);
                auxEst.s = eqS_PT(auxEst.p,auxEst.t);
                auxEst.h = eqH_T(auxEst.t);
                break;
            case 1045: // h, s
                // T comes from h, then p from T and s via eqP_TS. No input is checked here, so bad
                // values surface only in the positivity checks after the switch.
                auxEst.t = eqT_H(auxEst.h);
                auxEst.p = eqP_TS(auxEst.t,auxEst.s);
                auxEst.v = eqV_PT(auxEst.p,auxEst.t);
                auxEst.u = eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
                break;
            case 1047: // h, proceso politropico
                // The (n-1) guard matches case 1027, because after T = h/Cp the volume is solved
                // from T by the same relation.
                if(Math.abs(inN-1.0) < 1.0E-05) {
                    auxEst.error = -6;
                    break;
                    }
                //-----------------------------------
                auxEst.t = eqT_H(auxEst.h);
                auxEst.v = Math.exp((inPVN-Math.log(auxEst.t*0.08314339999999999))/(inN-1.0));
                //-----------------------------------
                auxEst.p = eqP_TV(auxEst.t,auxEst.v);
                auxEst.s = eqS_PT(auxEst.p,auxEst.t);
                auxEst.u = eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
                break;
            case 1049:
                auxEst.error = -3;
                break;
            case 1057: // s, proceso politropico
                // con n igual a gamma el proceso es isentropico
                if(Math.abs(inN-getGamma()) < 1.0E-05) {
                    auxEst.error = -6;
                    break;
                    }
                auxEst.t = eqT_SN(auxEst.s, inPVN, inN);
                // A non-positive T is caught here, before eqP_TS takes log(T/Tnr).
                if(auxEst.t <= 0.) {
                    auxEst.error = -6;
                    break;
                    }
                auxEst.p = eqP_TS(auxEst.t,auxEst.s);
                auxEst.v = eqV_PT(auxEst.p,auxEst.t);
                auxEst.h = eqH_T(auxEst.t);
                auxEst.u = eqU_PVH(auxEst.p, auxEst.v, auxEst.h);
                break;
            case 1059: // s, u
                // No inputs are checked in this case; T comes from u alone, then p from T and s.
                auxEst.t = eqT_UCp(auxEst.u,perf_Cp);
                auxEst.p = eqP_TS(auxEst.t,auxEst.s);
                auxEst.v = eqV_PT(auxEst.p,auxEst.t);
                auxEst.h = eqH_T(auxEst.t);
                break;
            case 1097: // u, proceso politropico
                if(Math.abs(inN-1.0) < 1.0E-05) {
                    auxEst.error = -6;
                    break;
                    }
                // T comes from u via Cv, then v from the same (n-1) relation as in case 1027.
                auxEst.t = eqT_UCp(auxEst.u,perf_Cp);
                auxEst.v = Math.exp((inPVN-Math.log(auxEst.t*0.08314339999999999))/(inN-1.0));
                //-----------------------------------
                auxEst.p = eqP_TV(auxEst.t,auxEst.v);
                auxEst.s = eqS_PT(auxEst.p,auxEst.t);
                auxEst.h = eqH_T(auxEst.t);
                break;
            default:
                auxEst.error = -3;
                break;
            }
        //Calcula props asociadas a los parametros/props base
        if(auxEst.error == 0) {
            // Written as !(x > 0) so that NaN from a log or exp of bad input also fails. Each
            // offending base property becomes NaN and the state gets error -6, yet s0, cp and cv
            // are still filled; d = 1/v only when v is positive.
            if(!(auxEst.p > 0.)) {
                auxEst.p = Double.NaN;
                auxEst.error = -6;
                }
            if(!(auxEst.t > 0.)) {
                auxEst.t = Double.NaN;
                auxEst.error = -6;
                }
            if(!(auxEst.v > 0.)) {
                auxEst.v = Double.NaN;
                auxEst.d = Double.NaN;
                auxEst.error = -6;
                }
            else
                auxEst.d = 1.0/auxEst.v;
            // s0 is the temperature part of the entropy, Cp·ln(T/Tnr), without the pressure term.
            auxEst.s0 = eqS0_T(auxEst.t);
            auxEst.cp = eqCp();
            auxEst.cv = eqCv(perf_Cp);
            }
        //-----------------------------------
        //Vuelve a unidades Reynolds
        //-----------------------------------
        CUds.cambioUds_StdRey(auxEst, true, M_MOL);
        // The converted result replaces the contents of inEst even when an error code is set, so
        // callers must check the returned flag, which is inEst.isError().
        inEst.copiar(auxEst);
        return(inEst.isError());
    }
    //---------------------------------------
    // Funciones termodinamicas
    //---------------------------------------
    //  T desde P y v
    protected static double eqT_PV(double inP, double inV) {
        // The ideal-gas law p·v = 0.0831434·T, with the constant equal to Rjul/100; e.g. p = 1 and
        // v = 24.7882 give T ≈ 298.14.
        return(inP*inV/0.08314339999999999);
    }
    //  v desde P y T
    protected static double eqV_PT(double inP, double inT) {
        return(0.08314339999999999*inT/inP);
    }
    //  P desde T y v
    protected static double eqP_TV(double inT, double inV) {
        return(0.08314339999999999*inT/inV);
    }
    /**
     * 100·p·v equals Rjul·T by the law above, so this gives u = h - Rjul·T, the same result as
     * eqU_TH.
     */
    protected static double eqU_PVH(double inP, double inV, double inH) {
        return(inH-100.0*inP*inV);
    }
    protected static double eqU_TH(double inT, double inH) {
        return(inH-inT*Rjul);
    }
    /**
     * Inverse of u = (Cp - Rjul)·T, which matches eqH_T with h = u + Rjul·T.
     */
    protected static double eqT_UCp(double inU, double inCp) {
        return(inU/(inCp-Rjul));
    }
    protected static double eqCv(double inCp) {
        return(inCp-Rjul);
    }
    private double eqCp() {
        return(perf_Cp);
    }
    /**
     * Enthalpy is zero at T = 0 in equation units. The offset auxIncH is applied only to the
     * stored ranges and bounds during initialization, not here.
     */
    private double eqH_T(double inT) {
        return(perf_Cp*inT);
    }
    private double eqT_H(double inH) {
        return(inH/perf_Cp);
    }
    //----------------------------------
    private double eqS0_T(double inT) {
        return(perf_Cp*Math.log(inT/Tnr));
    }
    //  S desde P y T
    private double eqS_PT(double inP, double inT) {
        // Entropy is zero at Tnr and Pnr; e.g. doubling p at fixed T lowers s by Rjul·ln 2 ≈
        // 5.763.
        return(perf_Cp*Math.log(inT/Tnr)-Rjul*Math.log(inP/Pnr));
    }
    //  P desde S y T
    private double eqP_TS(double inT, double inS) {
        // Inverse of eqS_PT for p at a fixed T.
        return(Pnr*Math.exp((perf_Cp*Math.log(inT/Tnr)-inS)/Rjul));
    }
    //  T desde P y s
    private double eqT_PS(double inP, double inS) {
        // Inverse of eqS_PT for T at a fixed p.
        return(Tnr*Math.exp((inS+Rjul*Math.log(inP/Pnr))/perf_Cp));
    }
    //-----------------------------------
    //  T desde v y s
    private double eqT_VS(double inV, double inS) {
        // Solves s = (Cp - Rjul)·ln(T/Tnr) + Rjul·ln(v/Vnr) for T, using Vnr as the reference
        // volume in place of Pnr.
        return(Tnr*Math.exp((inS-Rjul*Math.log(inV/Vnr))/(perf_Cp-Rjul)));
    }
    //-----------------------------------
    //  T desde s y proceso politropico
    private double eqT_SN(double inS, double inPVN, double inN) {
        // Combines that volume form of s with ln p + n·ln v = inPVN, taking Vnr·Pnr as
        // 0.0831434·Tnr, to get ln v as aux divided by Cp - n·(Cp - Rjul), then reuses eqT_VS for
        // T. The divisor is the one case 1057 keeps away from zero.
        double aux = inS-(perf_Cp-Rjul)*
             (inPVN-Math.log(Pnr))+perf_Cp*Math.log(Vnr);
        double auxV = Math.exp(aux/(perf_Cp-inN*(perf_Cp-Rjul)));
        return(eqT_VS(auxV,inS));
    }
    //</editor-fold>
//
//<editor-fold defaultstate="collapsed" desc="escalas">
    //=====================================================
    // Devuelve la escala de conversion para cada tipo de propiedad
    //---------------------------------------
    @Override
    public double Math_getEscala(int inTipo) {
        // Per-type scale factors. Type 101, the code used for the pressure argument in
        // completaEstado_udsReynolds, and every unlisted type get 1.0.
        switch(inTipo) {
            case 101:
                return(1.0);
            case 102:
                return(1.E3);
            case 103:
                return(1.E2);
            case 104:
                return(10.E3);
            case 105:
                return(10.E0);
            case 108:
                return(1.E-2);
            default:
                return(1.0);
            }
        }
    //</editor-fold>
}
