package dalralia.sust.sustreal;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import dalralia.CEst;
import dalralia.CProcUtil;
import dalralia.CRango;
import dalralia.CSust;
import dalralia.CSustLang;
import dalralia.CSustLangUtil;
import dalralia.sust.CMath;
import dalralia.sust.sustreal.data._R114;
import dalralia.sust.sustreal.data._R11;
import dalralia.sust.sustreal.data._R123;
import dalralia.sust.sustreal.data._R12;
import dalralia.sust.sustreal.data._R134a;
import dalralia.sust.sustreal.data._R13;
import dalralia.sust.sustreal.data._R14;
import dalralia.sust.sustreal.data._R22;
import dalralia.sust.sustreal.data._R23;
import dalralia.sust.sustreal.data._R401a;
import dalralia.sust.sustreal.data._R401b;
import dalralia.sust.sustreal.data._R401c;
import dalralia.sust.sustreal.data._R402a;
import dalralia.sust.sustreal.data._R402b;
import dalralia.sust.sustreal.data._R407a;
import dalralia.sust.sustreal.data._R407b;
import dalralia.sust.sustreal.data._R500;
import dalralia.sust.sustreal.data._R502;
import dalralia.sust.sustreal.data._R503;
import dalralia.sust.sustreal.data._RAC9000;
import dalralia.sust.sustreal.data._RC318;
import dalralia.sust.sustreal.data._RHP62;
import dalralia.sust.sustreal.data._agua;
import dalralia.sust.sustreal.data._aire;
import dalralia.sust.sustreal.data._amoniaco;
import dalralia.sust.sustreal.data._butano;
import dalralia.sust.sustreal.data._cesio;
import dalralia.sust.sustreal.data._co2;
import dalralia.sust.sustreal.data._etano;
import dalralia.sust.sustreal.data._etileno;
import dalralia.sust.sustreal.data._heptano;
import dalralia.sust.sustreal.data._hexano;
import dalralia.sust.sustreal.data._isopentano;
import dalralia.sust.sustreal.data._metano;
import dalralia.sust.sustreal.data._nitrogeno;
import dalralia.sust.sustreal.data._octano;
import dalralia.sust.sustreal.data._oxigeno;
import dalralia.sust.sustreal.data._pentano;
import dalralia.sust.sustreal.data._potasio;
import dalralia.sust.sustreal.data._propano;
import dalralia.sust.sustreal.data._propilal;
import dalralia.sust.sustreal.data._propileno;
import dalralia.sust.sustreal.data._sodio;
import dalralia.uds.CUds;
import dalralia.uds.CUdsUtil;
import tgui.util.CDebugUtil;

/**
 * La clase CSustReal contiene los elementos necesarios para calcular las
 * funciones de SUSTANCIAS reales.
 * 
 * Los datos basicos de una sustancia son:
 *	1) La definicion de los Limites de Validez
 * .  2) El Punto Critico (T_CRIT, P_CRIT, D_CRIT)
 * .  3) El Punto de Referencia (T_REF, H_REF, S_REF)
 * .  4) La ecuacion densidad-presion-temperatura PVT (Eq_PVT)
 * .  5) Las ecuaciones de entalpia, entropia y energia interna (Eq_H, Eq_S, Eq_U_Pdh)
 * .  6) Ecuaciones auxiliares:
 * .      presion-saturacion (Eq_Psatur, Eq_Dsatur, Eq_dPs)
 */
/**
 * Base for the tabulated real substances. The factory maps numeric IDs to data subclasses, and the
 * init getters hand back the fields declared below.
 */
/**
 * 
 *	Clase para sustancias puras reales. 
 *
 */
/**
 * Real-substance properties built piecewise: Reynolds equations for gas and saturation, Changzao
 * for compressed liquid, and linear extrapolations outside the known states.
 */
/** <p>Sustancia Real  
*   </p>
*/
/**
 * The solvers that return boolean give true on failure and set their outputs to NaN. The
 * double-returning helpers return NaN on failure.
 */
/**
 * Real-substance model. Math_func and Math_sistema give residuals for CMath; the Zona_* methods
 * fill a CEst from whichever of p, t, d, h and s are known. Zones: 1 critical, 2/3 liquid, 4 dome,
 * 5/6/7 gas.
 */
// Property limit checks, storing property values into estimate objects, and a test routine for the
// saturation boundary search.
public class CSustReal extends CSust implements CMath.CMath_ZReal, CMath.CMath_Newton {

  protected static boolean isDebugReynolds = CDebugUtil.isDebugging;

  protected double M_MOL; //Molar mass

  protected double P_CRIT;
  protected double T_CRIT;
  protected double D_CRIT;
  protected double P_REF;
  protected double T_REF;
  protected double H_REF;
  protected double S_REF;
  protected double P_MIN;
  protected double T_MIN;
  protected double P_MAX;
  protected double T_MAX;

  private class PunteroDouble {
    public double m;

    public PunteroDouble() {}
  }

  protected CRango rango = new CRango();
  private CEst estCrit0 = new CEst();
  private CEst estRef0 = new CEst();
  private CEst estMin0 = new CEst();
  private CEst estMax0 = new CEst();
  private CEst domo0_max = new CEst();
  private CEst domo1_max = new CEst();
  private CEst domo0_min = new CEst();
  private CEst domo1_min = new CEst();
  private CSustRealLim limSust = new CSustRealLim(this);

  private double parDgmax_a;
  private double parDgmax_b;
  private double parDsmax_a;
  private double parDsmax_b;
  protected double T_MIN_X0;
  protected double T_MIN_X1;
  protected double D_MIN_X1;
  protected double T_MAX_X0;
  protected double T_MAX_X1;
  protected double P_MAX_TCRIT = -1;

  protected double CZAO_Tmax;
  private double CZAO_W;
  private double CZAO_Dstmax;
  private double CZAO_Ps_Tmax;
  private double CZAO_Kc;
  private double CZAO_P_TcDstmax;
  private double CZAO_Ktmax;
  protected double EQS_Tmax;
  private double EQS_TderPS = 0;
  private double EQS_Dstmax;
  private double EQS_derPStmax;

  protected CSustRealEqs reynolds = new CSustRealEqs();

  // Tolerances for the limit checks
  private static final double deltaP = 10.0;
  private static final double deltaT = 0.001;
  private static final double deltaV = 1e-05;
  private static final double deltaH = 1e-05;
  private static final double deltaS = 1e-05;
  private static final double deltaU = 1e-05;

  private double t_Hdg_PVTdomo = -1.0;
  private double d_Hdg_PVTdomo = -1.0;
  private double tsat_Ht_Dsat = -1.0;
  private double d_Ht_Dsat = -1.0;
  private double tsat_Ht_Psat = -1.0;
  private double p_Ht_Psat = -1.0;
  private double tsat_Ht_Hsat = -1.0;
  private double h_Ht_Hsat = -1.0;
  private double tsat_Ht_Ssat = -1.0;
  private double s_Ht_Ssat = -1.0;
  private double tsat_Htsat_dg = -1.0;
  private double d_Htsat_dg = -1.0;

  protected static final int FUNC_Dg_PT = 200;
  protected static final int FUNC_D_PT = 201;
  protected static final int FUNC_D_PTout = 202;
  protected static final int FUNC_T_Ps = 203;
  protected static final int FUNC_T_Ds = 204;
  protected static final int FUNC_D_HT = 205;
  protected static final int FUNC_T_PD = 206;
  protected static final int FUNC_D_ST = 207;
  protected static final int FUNC_T_Hf = 208;
  protected static final int FUNC_T_Sf = 209;
  protected static final int FUNC_T_Dg = 210;
  protected static final int FUNC_T_DH = 220;
  protected static final int FUNC_T_DS = 221;
  protected static final int FUNC_T_DSx = 222;
  protected static final int FUNC_T_DU = 223;
  protected static final int FUNC_D_TU = 224;
  protected static final int FUNC_D_VdW = 230;
  protected static final int FUNC_D_TN = 231;
  private static final int SIST_TD_PH = 301;
  private static final int SIST_TD_PS = 302;
  private static final int SIST_TD_HS = 303;
  private static final int SIST_TD_PU = 305;
  private static final int SIST_TD_HU = 306;
  private static final int SIST_TD_SU = 307;

  /**
   * Walks the saturated-gas boundary down from the critical point in steps of ERROR_T, stopping at
   * inMinTdomo1 or at the first failed solve, and stores the last good point in T_MIN_X1 and
   * D_MIN_X1.
   */
  private void testCalculoMinT_Hdg_PVTdomo(double inMinTdomo1) {
    System.out.println(toString() + "Test MinT_Hdg_PVTdomo: Tmin " +
                       estMin0.t + ",  Tdom " + T_MIN_X1);

    boolean error = false;
    final double ERROR_T = 0.05;
    double[] est = new double[1];
    double
        t_1, t0 = T_CRIT, t1 = domo1_max.t, dg_1, dg0 = D_CRIT, dg1 = domo1_max.d;
    // This placeholder lasts only while the loop runs; T_MIN_X1 is always overwritten after it.
    T_MIN_X1 = 10;
    // The loop keeps three points (t_1, t0, t1). The first step uses the critical point and
    // domo1_max as the two earlier points.
    while (!error && t0 > inMinTdomo1) {
      t_1 = t0;
      t0 = t1;
      dg_1 = dg0;
      dg0 = dg1;

      t1 = t0 - ERROR_T; //Proxima temperatura

      // The starting guess is a straight line through the two earlier points in specific volume
      // (1/d), then turned back into a density.
      dg1 = 1/CMath.Linealizar(t0, 1/dg0, t_1, 1/dg_1, true, true, t1 - 2);

      // The gas density is solved at the saturation pressure of t1, starting from dg0 and the
      // guess. A true result ends the loop, so t0 and dg0 still hold the last point that was
      // solved.
      error = CMath.Secante(this, FUNC_Dg_PT, est, D_CRIT, true,
                            Eq_Psatur(t1), t1, 0, 0, dg0, dg1);
      dg1 = est[0];
    }
    // Either branch only prints; the stored result is the same.
    if (t0 < T_MAX_X1 - 10) {
      System.out.println("  T_MIN_X1 = " + t0 + ";   D_MIN_X1 = " + dg0 +
                         ";   // segun Eq_PVT y Eq_Psatur");
    } else {
      System.out.println("  ERROR T " + t0 + ", Dg " + dg0);
    }
    T_MIN_X1 = t0;
    D_MIN_X1 = dg0;
  }

  /**
   * Each limit is widened by its tolerance. For example, a pressure passes from estMin0.p - 10 up
   * to estMax0.p + 10. An unknown code always counts as out of range.
   */
  private boolean isOutOfLimits(int inTipo, double inValor) {
    //Hay que retornar true si esta fuera del rango
    switch (inTipo) {
      case 101:
        return inValor < estMin0.p - deltaP || inValor > estMax0.p + deltaP;
      case 102:
        return inValor < estMin0.t - deltaT || inValor > estMax0.t + deltaT;
      case 103:
      case 120:
      case 121:
        return inValor < estMin0.v - deltaV || inValor > estMax0.v + deltaV;
      case 104:
      case 124:
      case 125:
        return inValor < estMin0.h - deltaH || inValor > estMax0.h + deltaH;
      case 105:
      case 126:
      case 127:
        return inValor < estMin0.s - deltaS || inValor > estMax0.s + deltaS;
      case 106:
        // Quality is checked against [0, 1] with no tolerance.
        return inValor < 0 || inValor > 1;
      case 108:
      case 122:
      case 123:
        // Densities are checked as volumes. A density of 0 gives an infinite volume and fails the
        // check.
        return isOutOfLimits(103, 1 / inValor);
      case 109:
      case 128:
      case 129:
        return inValor < estMin0.u - deltaU || inValor > estMax0.u + deltaU;
      case 1016:
        // Saturation values have P_CRIT and T_CRIT as their upper bounds, not estMax0.
        return inValor < estMin0.psatur - deltaP || inValor > P_CRIT + deltaP;
      case 1026:
        return inValor < estMin0.tsatur - deltaT || inValor > T_CRIT + deltaT;
      default:
        return true;
    }
  }

  /**
   * Returns true when the value is rejected. The value and its reciprocal are stored before the
   * checks, so they stay in inEst even when an error is set.
   */
  private boolean setProp(int inTipo, double inValue, CEst inEst,
                          boolean inCheckLimits) {
    switch (inTipo) {
      case 101:
        inEst.p = inValue;
        break;
      case 102:
        inEst.t = inValue;
        break;
      case 103:
        inEst.v = inValue;
        inEst.d = 1 / inValue;
        break;
      case 104:
        inEst.h = inValue;
        break;
      case 105:
        inEst.s = inValue;
        break;
      case 106:
        inEst.x = inValue;
        break;
      case 108:
        inEst.d = inValue;
        inEst.v = 1 / inValue;
        break;
      case 109:
        inEst.u = inValue;
        break;
      case 120:
        inEst.vf = inValue;
        inEst.df = 1 / inValue;
        break;
      case 121:
        inEst.vg = inValue;
        inEst.dg = 1 / inValue;
        break;
      case 122:
        inEst.df = inValue;
        inEst.vf = 1 / inValue;
        break;
      case 123:
        inEst.dg = inValue;
        inEst.vg = 1 / inValue;
        break;
      case 124:
        inEst.hf = inValue;
        break;
      case 125:
        inEst.hg = inValue;
        break;
      case 126:
        inEst.sf = inValue;
        break;
      case 127:
        inEst.sg = inValue;
        break;
      case 128:
        inEst.sf = inValue;
        break; //DEBUG no implementadas, sirve por ser twophase
      case 129:
        inEst.sg = inValue;
        break; //DEBUG
      case 1016:
        inEst.psatur = inValue;
        break;
      case 1026:
        inEst.tsatur = inValue;
        break;
      default:
        // An unknown code stores nothing. It still reaches the checks and is rejected only when
        // inCheckLimits is true.
        break;
    }
    if (CMath.isNaN(inValue)) {
      // A NaN gets -7 when limits are checked and -6 when they are not. Out-of-range values get
      // -5.
      inEst.error = inCheckLimits ? -7 : -6;
      return true;
    }
    if (inCheckLimits && isOutOfLimits(inTipo, inValue)) {
      inEst.error = -5;
      return true;
    }
    return false;
  }


  //	<<< Punto Critico >>>
  //	<<< Punto de Referencia >>>
  //	<<< MINIMOS y MAXIMOS (por definicion)  >>>
  //	<<< Variables para fases liquido-puro y vapor-puro ((x=1, x=0) >>>
  // var del punto critico
  // var del punto de referencia
  // var del limite inferior
  // var del limite superior
  // valores del domo liquido (x=0) en T_MAX_X0, a P_saturacion(T_MAX_X0)
  // valores del domo vapor (x=1) en T_MAX_X1, a P_saturacion(T_MAX_X1)
  // valores del domo liquido (x=0) en T_MIN_X0, a P_saturacion(T_MIN_X0)
  // valores del domo vapor (x=1) en T_MIN_X1, a P_saturacion(T_MIN_X1)
  //	<<< Limites de validez de la sustancia >>>
  //	<<< VARIABLES AUXILIARES PARA LA INICIALIZACION >>>
  // limite inferior en el que el lado liquido de la particularizacion es admisible
  // limite inferior en el que el lado vapor de la particularizacion es admisible
  // densidad del lado vapor en T_MIN_X1
  // limite superior en el que el lado liquido de la particularizacion es admisible
  // limite superior en el que el lado vapor de la particularizacion es admisible
  //	Particularizacion curva PS de CHANGZAO por debajo de Tmax
  // maxima T para la particularizacion de CHANGZAO
  //	Particularizacion curva PS por encima de Tmax
  
  
  /**
   * Completes setup once the subclass has set the critical, reference and limit constants and the
   * T_MIN_X/T_MAX_X bounds. Failed checks are only reported through CDebugUtil.errorMethod and
   * setup carries on, using fallbacks where given.
   */
  public void finishCreateSust_reynolds( int inID ){
    //	CONFIGURACION PARA LINEA EN FASES: (x=1, x=0) >>>
    sustID			= inID;
    estCrit0.caso	= 1026;
    estCrit0.p		= P_CRIT;
    estCrit0.t		= T_CRIT;
    estCrit0.d		= D_CRIT;
    estCrit0.v		= 1.0 / D_CRIT;
    
    estRef0.caso	= 1026;
    estRef0.t		= T_REF;
    estRef0.h		= H_REF;
    estRef0.s		= S_REF;
    
    estMin0.p = P_MIN;
    estMin0.t = T_MIN;
    
    estMax0.p = P_MAX;
    estMax0.t = T_MAX;
    
    // The declared lower limit must not lie below the range where either side of the saturation
    // dome is valid.
    if( estMin0.t < T_MIN_X0 ){
      CDebugUtil.errorMethod( toString()+" [estMin.t<T_MIN_X0]" );
    }
    if( estMin0.t < T_MIN_X1 ){
      CDebugUtil.errorMethod( toString()+" [estMin.t<T_MIN_X1]" );
    }
    if( T_MIN_X0 <= 0 ){
      CDebugUtil.errorMethod( toString()+" [T_MIN_X0<=0]" );
    }
    if( T_MIN_X1 <= 0 ){
      CDebugUtil.errorMethod( toString()+" [T_MIN_X1<=0]" );
    }
    
    // Keeps the liquid side from starting below the vapor side, so both dome minima share a usable
    // temperature.
    T_MIN_X0 = Math.max( T_MIN_X0, T_MIN_X1 );
    
    double		Aux = 0.01;
    domo0_min.t			= 0;
    domo0_max.t			= T_MAX_X0 + Aux;
    domo0_max.p			= Eq_Psatur( T_MAX_X0 );
    domo0_max.d			= Eq_Dsatur( T_MAX_X0 );
    domo0_max.v			= 1.0 / domo0_max.d;
    domo0_max.t			= T_MAX_X0;
    domo0_min.t			= T_MIN_X0 - Aux;
    domo0_min.p			= Eq_Psatur( T_MIN_X0 );
    domo0_min.d			= Eq_Dsatur( T_MIN_X0 );
    domo0_min.v			= 1.0 / domo0_min.d;
    domo0_min.t			= T_MIN_X0;
    
    //	<<< Polinomio de la densidad liquida entre T_MAX_X0 y el punto critico >>>
    
    Aux = (domo0_max.d - Eq_Dsatur( domo0_max.t - 0.001 )) / 0.001;
    // The coefficients fit a curve through the critical point and (T_MAX_X0, domo0_max.d) with the
    // slope above, bridging the liquid dome up to the critical point.
    parDsmax_a = CMath.Pol2ptos1derinf_getA( T_CRIT, D_CRIT,  domo0_max.t, domo0_max.d, Aux );
    parDsmax_b = CMath.Pol2ptos1derinf_getB( T_CRIT,	     domo0_max.t, parDsmax_a, Aux );
    
    
    //	<<< PARTICULARIZACION de CHANGZAO >>>
    CZAO_W				= -1 - Math.log10(Eq_Psatur(0.7*T_CRIT)/P_CRIT );
    // A value of 10 or less is treated as unset and replaced by 0.9*T_CRIT.
    if( CZAO_Tmax <= 10 ){
      CZAO_Tmax = 0.9 * T_CRIT;
      CDebugUtil.errorMethod( toString()+" [CZAO_Tmax<=10]" );
    }
    CZAO_Dstmax			= Eq_Dsatur( CZAO_Tmax );
    CZAO_Ps_Tmax		= Eq_Psatur( CZAO_Tmax );
    CZAO_Kc				= Eq_dPs( T_CRIT );
    CZAO_P_TcDstmax		= Eq_PVTchangzao( T_CRIT, CZAO_Dstmax );
    // Slope of the straight line from (CZAO_Tmax, Psatur) to (T_CRIT, Changzao pressure at
    // CZAO_Dstmax).
    CZAO_Ktmax			= (CZAO_P_TcDstmax - CZAO_Ps_Tmax) / (T_CRIT - CZAO_Tmax);
    
    
    //	<<< PARTICULARIZACION CURVA del LADO VAPOR >>>
    // Tmax
    domo1_max.t = T_CRIT;
    domo1_max.p = Eq_Psatur( T_MAX_X1 );
    // Provisional values; the density is replaced by Hdg_PVTdomo(T_MAX_X1) further down.
    domo1_max.d = D_CRIT / 1.2;
    
    // Tmin
    domo1_min.t = T_MIN_X1 - 0.01;
    domo1_min.p = Eq_Psatur( T_MIN_X1 );
    // Provisional density of the form p/(c*T); replaced further down by D_MIN_X1 or the computed
    // vapor density.
    domo1_min.d = domo1_min.p / reynolds.pvt[ 1 ] / T_MIN_X1;
    
    Aux = Hdg_PVTdomo( T_MAX_X1 );
    // Saturated vapor density must be a number below D_CRIT. A bad value is reported but still
    // stored.
    if(  CMath.isNaN( Aux ) || Aux >= D_CRIT ){
      CDebugUtil.errorMethod( toString()+" [Hdg_PVTdomo(T_MAX_X1)]" );
    }
    domo1_max.d = Aux;
    domo1_max.v = 1.0/domo1_max.d;
    domo1_max.t = T_MAX_X1;
    
    // D_MIN_X1 of 0 or less means not given. The computed value is logged as an assignment so it
    // can be copied into the subclass.
    if( D_MIN_X1 <= 0 ){
      Aux = Hdg_PVTdomo( T_MIN_X1 );
      CDebugUtil.errorMethod( "     "+toString()+"  Tmin "+estMin0.t+",  Tdom "+T_MIN_X1 );
      CDebugUtil.errorMethod( "T_MIN_X1 = "+T_MIN_X1+";   D_MIN_X1 = "+Aux+";   // segun Eq_PVT y Eq_Psatur" );
      if( CMath.isNaN(Aux) ){
	CDebugUtil.errorMethod( toString()+" [Hdg_PVTdomo(T_MIN_X1)]" );
      }
    }
    else{
      Aux = D_MIN_X1;
      // A given D_MIN_X1 must reproduce Psatur(T_MIN_X1) through Eq_PVT to a relative error of
      // 1e-5.
      if( Math.abs( 1 - Eq_PVT(T_MIN_X1, D_MIN_X1, false) / Eq_Psatur(T_MIN_X1) ) > 0.00001 ){
	CDebugUtil.errorMethod( toString()+" [Eq_PVT(T_MIN_X1)!=Eq_Psatur(T_MIN_X1)]" );
	CDebugUtil.errorMethod( "   Eq_PVT "+Eq_PVT(T_MIN_X1, D_MIN_X1, false)+", Eq_Psatur "+Eq_Psatur(T_MIN_X1), true );
	Aux = Hdg_PVTdomo(T_MIN_X1, Eq_Psatur(T_MIN_X1), D_MIN_X1);
	CDebugUtil.errorMethod( "   D_MIN_X1bueno "+Aux+", D_MIN_X1actual "+D_MIN_X1 );
	testCalculoMinT_Hdg_PVTdomo( 10 );
      }
    }
    if( CMath.isNaN(Aux) || Aux>=D_CRIT ){
      CDebugUtil.errorMethod( toString()+" [Hdg_PVTdomo(T_MIN_X1)]" );
    }
    domo1_min.d = Aux;
    domo1_min.v	= 1.0/domo1_min.d;
    domo1_min.t = T_MIN_X1;
    
    Aux = Hdg_PVTdomo( T_MAX_X1 - 0.001 );
    // Vapor density must rise toward T_MAX_X1, so this difference gives a positive slope for the
    // curve to the critical point.
    if( CMath.isNaN( Aux ) || Aux >= domo1_max.d ){
      CDebugUtil.errorMethod( toString()+" [Hdg_PVTdomo(T_MAX_X1-PASO)]" );
    }
    Aux = (domo1_max.d - Aux) / 0.001;
    parDgmax_a = CMath.Pol2ptos1derinf_getA( T_CRIT, D_CRIT,  domo1_max.t, domo1_max.d, Aux );
    parDgmax_b = CMath.Pol2ptos1derinf_getB( T_CRIT,	     domo1_max.t, parDgmax_a, Aux );
    // Particularizacion de la curva PS por encima de EQS_Tmax
    if( EQS_Tmax <= 10 ){
      EQS_Tmax = 0.3 * T_CRIT;
      CDebugUtil.errorMethod( toString()+" [EQS_Tmax<=10]" );
    }
    if( EQS_TderPS <=10 ){
      EQS_TderPS = 0.82 * T_CRIT;
    }
    EQS_Dstmax			= Eq_Dsatur( EQS_Tmax );
    Aux				= Hdg_PVTdomo( EQS_TderPS );
    if( CMath.isNaN( Aux ) ){
      CDebugUtil.errorMethod( toString()+" [Hdg_PVTdomo(EQS_Tmax)]" );
    }
    // Ratio of pressure excess to entropy excess at EQS_TderPS between the density EQS_Dstmax and
    // the saturated liquid.
    EQS_derPStmax	= (Eq_PVT( EQS_TderPS, EQS_Dstmax, false ) - Eq_Psatur( EQS_TderPS )) / ( Eq_S(EQS_TderPS, EQS_Dstmax, true) - Eq_Sclapeyron( EQS_TderPS, Eq_Dsatur(EQS_TderPS), Aux, Eq_S(EQS_TderPS, Aux, true) ) );
    
    
    
    //	<<< GENERAMOS LOS VALORES DE LAS FUNCIONES DE ESTADO DE LOS DOMOS >>>
    domo1_max.h	= Eq_H( T_MAX_X1, domo1_max.d, domo1_max.p, false, false );
    domo1_max.s	= Eq_S( T_MAX_X1, domo1_max.d, false );
    domo1_max.u	= Eq_U_Pdh( domo1_max.p, domo1_max.d, domo1_max.h );
    domo1_max.x	= 1;
    domo1_min.h	= Eq_H( T_MIN_X1, domo1_min.d, domo1_min.p, false, false );
    domo1_min.s	= Eq_S( T_MIN_X1, domo1_min.d, false );
    domo1_min.u	= Eq_U_Pdh( domo1_min.p, domo1_min.d, domo1_min.h );
    domo1_min.x	= 1;
    
    
    // Saturated vapor density at T_MAX_X0. Liquid h and s are derived from the vapor values
    // through the Clapeyron forms.
    Aux	= Hdg_PVTdomo( T_MAX_X0 );		// = para sat_vap
    if( CMath.isNaN(Aux) ){
      CDebugUtil.errorMethod( toString()+" [Hdg_PVTdomo(T_MAX_X0)]" );
    }
    domo0_max.h	= Eq_Hclapeyron( T_MAX_X0, domo0_max.d, Aux, Eq_H( T_MAX_X0, Aux, domo0_max.p, false, false ) );
    domo0_max.s	= Eq_Sclapeyron( T_MAX_X0, domo0_max.d, Aux, Eq_S( T_MAX_X0, Aux, false ) );
    domo0_max.u	= Eq_U_Pdh( domo0_max.p, domo0_max.d, domo0_max.h );
    domo0_max.x	= 0;
    
    
    
    Aux	= Hdg_PVTdomo( T_MIN_X0 );		// = para sat_vap
    if( CMath.isNaN(Aux) ){
      CDebugUtil.errorMethod( toString()+" [Hdg_PVTdomo(T_MIN_X0)]" );
      // Fallback: secant search for the vapor density at Psatur(T_MIN_X0). It is seeded by a
      // linear estimate along the vapor dome at T_MIN_X0 - 20, and a true return is reported.
      double[] est = new double[1];
      // si falla, se busca la densidad de vapor por secante
      if( CMath.Secante(this, 200, est, D_CRIT, true, Eq_Psatur( T_MIN_X0 ), T_MIN_X0, 0,0, CMath.Linealizar( domo1_min.t, domo1_min.d, domo1_max.t, domo1_max.d, true, true, T_MIN_X0 - 20 ), domo1_min.d) ){
	CDebugUtil.errorMethod( toString()+" [Hdg_PVTdomo(T_MIN_X0)_2]" );
      };
      Aux = est[0];
    }
    domo0_min.h	= Eq_Hclapeyron( T_MIN_X0, domo0_min.d, Aux, Eq_H( T_MIN_X0, Aux, domo0_min.p, false, false ) );
    domo0_min.s	= Eq_Sclapeyron( T_MIN_X0, domo0_min.d, Aux, Eq_S( T_MIN_X0, Aux, false ) );
    domo0_min.u	= Eq_U_Pdh( domo0_min.p, domo0_min.d, domo0_min.h );
    domo0_min.x	= 0;
    
    //	<<< GENERAMOS LOS VALORES DE LAS FUNCIONES DE ESTADO DE LOS PUNTOS REFERENCIA >>>
    estCrit0.error= 0;
    estCrit0.zona = 1;
    estCrit0.caso = 1026;
    estCrit0.h		= Eq_H( estCrit0.t, estCrit0.d, estCrit0.p, false, false );
    estCrit0.s		= Eq_S( estCrit0.t, estCrit0.d, false );
    estCrit0.u		= Eq_U_Pdh( estCrit0.p, estCrit0.d, estCrit0.h );
    
    //	<<< GENERAMOS LOS VALORES DE LOS EXTREMOS eMin y eMax >>>
    if( estMin0.p <= 0 ){
      CDebugUtil.errorMethod( toString()+" [estMin.p<=0]" );
      // A missing P_MIN becomes 1 below Psatur at T_MIN - 1, so the lower state lies on the gas
      // side.
      estMin0.p = Eq_Psatur( estMin0.t - 1 ) - 1;
    }
    if( estMax0.p <= 0 ){
      CDebugUtil.errorMethod( toString()+" [estMax.p<=0]" );
      estMax0.p = 1.25e+8;
    }
    
    //	Valor de la densidad eMin
    estMin0.d = Hd_PVTgas( estMin0.p, estMax0.t );
    if( CMath.isNaN(estMin0.d) ){
      CDebugUtil.errorMethod( toString()+" [estMin.d]" );
      estMin0.d = 1.0e-30;
    }
    estMax0.v =1.0/ estMin0.d;
    
    //	Valor de la densidad eMax
    estMax0.d = Hd_PVTliquido( estMax0.p, estMin0.t );
    if( CMath.isNaN(estMax0.d) ){
      CDebugUtil.errorMethod( toString()+" [estMin.d]" );
      estMax0.d = 1.0e-30;
    }
    estMin0.v = 1.0/ estMax0.d;
    
    //	Valor de la entalpia eMin
    estMin0.h = Eq_H( estMin0.t, Eq_Dsatur(estMin0.t), Eq_Psatur(estMin0.t), true, true );
    
    //	Valor de la entalpia eMax
    estMax0.h = 1E40;
    if( CMath.isNaN(estMax0.h) ){
      CDebugUtil.errorMethod( toString()+" [estMax.h]" );
      estMax0.h = 1E40;
    }
    
    //	Valor de la entropia eMin
    estMin0.s = Eq_S( estMin0.t, estMax0.d, true );
    if( CMath.isNaN(estMin0.s) ){
      CDebugUtil.errorMethod( toString()+" [estMin.s]" );
      estMin0.s = -1E40;
    }
    
    //	Valor de la entropia eMax
    estMax0.s = Eq_S( estMax0.t, estMin0.d, true );
    if( CMath.isNaN(estMax0.s) ){
      CDebugUtil.errorMethod( toString()+" [estMax.s]" );
      estMax0.s = 1E40;
    }
    
    //	Valor de la energIa interna eMin
    estMin0.u = -1E40;
    
    //	Valor de la energIa interna eMax
    estMax0.u = 1E40;
    
    // Must follow all dome and extreme states, which it receives fully filled.
    limSust.initLims( estCrit0, estMin0, estMax0, domo0_min, domo1_min, domo1_max );
    
    //	Valor de Ps y Ts
    Aux	= Htsat_p( estMin0.p );
    if( CMath.isNaN(Aux) ){
      CDebugUtil.errorMethod( toString()+" [Htsat_p(estMin.p)]" );
      estMin0.tsatur = estMin0.t;
    }
    else{
      // Saturation temperature is the larger of T_MIN and the saturation temperature at P_MIN.
      estMin0.tsatur	= estMin0.t > Aux ? estMin0.t : Aux;
    }
    estMin0.psatur	= Eq_Psatur( estMin0.tsatur );
    
    if( estMin0.tsatur < T_MIN_X0 ){
      CDebugUtil.errorMethod( toString()+" [estMin.tsatur<T_MIN_X0]" );
    }
    if( estMin0.tsatur < T_MIN_X1 ){
      CDebugUtil.errorMethod( toString()+" [estMin.tsatur<T_MIN_X1]" );
    }
    
    // At T_MIN the saturation pressure is expected to be at least P_MIN.
    if( Eq_Psatur(estMin0.t)<estMin0.p ){
      CDebugUtil.errorMethod( toString()+" [Eq_Psatur(estMin.t)<estMin.p]: "+Eq_Psatur( estMin0.t )+", "+estMin0.p );
    }
    
  }
  
  protected CSustReal(){}

  // variables propias de la sustancia ------------------
  /**
     * T_MAX_X0 and T_MAX_X1 are the two ends of the line used for the non-maximum bound in
     * getPtoCritico_Tlim_udsReynolds.
     */
  // coeficientes de la recta de temperatura maxima
  /**
     * These start as fresh CEst objects. The init getters return these same instances on every
     * call, never copies, so a caller that changes one changes what later calls see.
     */

    // FACTORY: create sust --------------------------------------
    public static CSust createSustancia(int inID) {
        CSustReal auxSust;
        try {
            switch (inID) {
                case 9011:
                    auxSust = new _agua();
                    break;
                case 9012:
                    auxSust = new _amoniaco();
                    break;
                case 9013:
                    auxSust = new _co2();
                    break;
                case 9014:
                    auxSust = new _nitrogeno();
                    break;
                case 9015:
                    auxSust = new _oxigeno();
                    break;
                case 9016:
                    auxSust = new _aire();
                    break;

                case 9021:
                    auxSust = new _butano();
                    break;
                case 9022:
                    auxSust = new _etano();
                    break;
                case 9023:
                    auxSust = new _heptano();
                    break;
                case 9024:
                    auxSust = new _hexano();
                    break;
                case 9025:
                    auxSust = new _isopentano();
                    break;
                case 9026:
                    auxSust = new _octano();
                    break;
                case 9027:
                    auxSust = new _pentano();
                    break;
                case 9028:
                    auxSust = new _propano();
                    break;
                case 9029:
                    auxSust = new _metano();
                    break;

                case 9031:
                    auxSust = new _etileno();
                    break;
                case 9032:
                    auxSust = new _propileno();
                    break;

                case 9041:
                    // Debug-only substances are built only when CDebugUtil.isDebugSust is set.
                    // Otherwise the ID returns null, like an unknown one.
                    auxSust = CDebugUtil.isDebugSust ? new _cesio() : null;
                    break;
                case 9042:
                    auxSust = CDebugUtil.isDebugSust ? new _sodio() : null;
                    break;
                case 9043:
                    auxSust = CDebugUtil.isDebugSust ? new _potasio() : null;
                    break;

                case 9051:
                    auxSust = new _R11();
                    break;
                case 9052:
                    auxSust = new _R12();
                    break;
                case 9053:
                    auxSust = new _R13();
                    break;
                case 9054:
                    auxSust = new _R14();
                    break;
                case 9055:
                    auxSust = new _R22();
                    break;
                case 9056:
                    auxSust = new _R23();
                    break;
                case 9057:
                    auxSust = new _R114();
                    break;
                case 9058:
                    auxSust = new _RC318();
                    break;
                case 9059:
                    auxSust = new _R500();
                    break;
                case 9060:
                    auxSust = new _R502();
                    break;
                case 9061:
                    auxSust = CDebugUtil.isDebugSust ? new _R503() : null;
                    break;
                case 9062:
                    auxSust = new _propilal();
                    break;
                case 9063:
                    auxSust = CDebugUtil.isDebugSust ? new _RAC9000() : null;
                    break;
                case 9064:
                    auxSust = new _R123();
                    break;
                case 9065:
                    auxSust = new _R134a();
                    break;

                case 9066:
                    auxSust = CDebugUtil.isDebugSust ? new _RHP62() : null;
                    break;
                case 9067:
                    auxSust = CDebugUtil.isDebugSust ? new _R401a() : null;
                    break;
                case 9068:
                    auxSust = CDebugUtil.isDebugSust ? new _R401b() : null;
                    break;
                case 9069:
                    auxSust = CDebugUtil.isDebugSust ? new _R401c() : null;
                    break;
                case 9070:
                    auxSust = CDebugUtil.isDebugSust ? new _R402a() : null;
                    break;
                case 9071:
                    auxSust = CDebugUtil.isDebugSust ? new _R402b() : null;
                    break;
                case 9072:
                    auxSust = CDebugUtil.isDebugSust ? new _R407a() : null;
                    break;
                case 9073:
                    auxSust = CDebugUtil.isDebugSust ? new _R407b() : null;
                    break;
                default:
                    auxSust = null;
            }
        } catch (Exception e) {
            return null;
        }
        // finishCreateSust_reynolds receives the requested ID and runs only on a substance that
        // was actually built.
        if (auxSust != null) {
            auxSust.finishCreateSust_reynolds(inID);
            return auxSust;
        }
        return null;
    }

    // genera el codigo fuente Java de una sustancia a partir de un fichero de datos
    public CSustReal(String fileName) {
        // This constructor only writes a source file, and the new instance's own fields keep their
        // initial values. Any IOException is dropped without notice.
        BufferedReader inBuf = null;
        PrintWriter out = null;
        try {
            double auxD = 0;
            File file = new File(fileName);
            FileReader inFile = new FileReader(file);
            inBuf = new BufferedReader(inFile);

            // Output goes beside the input with "1" appended, so "agua.txt" is written as
            // "agua.txt1". FileWriter replaces any existing file of that name.
            String auxStr = fileName + "1";
            FileWriter outFile = new FileWriter(auxStr);
            out = new PrintWriter(outFile);


            // The first line of the data file names the class after a leading "_", so a first line
            // "agua" yields class "_agua".
            auxStr = "_" + inBuf.readLine();

            out.println("package sustancia;");
            out.println();
            out.println("public class " + auxStr + " extends Sust_reynolds {");
            out.println();
            out.println("public " + auxStr + "() {");
            out.println();
            out.println("nombre = \"\";  ");
            out.println();


            // Skips lines until one parses as a number, and that number opens the block below. If
            // the input ends first, auxD keeps its earlier value (0 before any read), and that
            // value is what gets written.
            while (inBuf.ready()) {
                try {
                    auxD = Double.valueOf(inBuf.readLine()).doubleValue();
                    break;
                } catch (NumberFormatException ee) {
                }
            };
            try {
                out.println("M_MOL  = " + auxD + ";");
                // These header lines are copied as written, without parsing, in this fixed order:
                // critical T, P and density, then reference t, h and s, then minimum and maximum
                // t.
                out.println("T_CRIT = " + inBuf.readLine() + ";");
                out.println("P_CRIT = " + inBuf.readLine() + ";");
                out.println("D_CRIT = " + inBuf.readLine() + ";");
                out.println("estRef.t  = " + inBuf.readLine() + ";");
                out.println("estRef.h  = " + inBuf.readLine() + ";");
                out.println("estRef.s  = " + inBuf.readLine() + ";");
                out.println("estMin.t  = " + inBuf.readLine() + ";");
                out.println("estMax.t  = " + inBuf.readLine() + ";");
            } catch (NumberFormatException ee) {
                inBuf.close();
                inFile.close();
                out.close();
                return;
            }
            out.println();
            while (inBuf.ready()) {
                try {
                    auxD = Double.valueOf(inBuf.readLine()).doubleValue();
                    break;
                } catch (NumberFormatException ee) {
                }
            };
            // Coefficient arrays are written from index 1. After the first value, each following
            // line that parses as a number takes the next index. The first non-numeric line ends
            // the block and is consumed.
            out.println("pvt[1] = " + auxD + ";");
            int i = 2;
            while (inBuf.ready()) {
                auxStr = inBuf.readLine();
                try {
                    Double.valueOf(auxStr);
                } catch (NumberFormatException ee) {
                    break;
                }
                out.println("pvt[" + i + "] = " + auxStr + ";");
                i++;
            }

            out.println();
            while (inBuf.ready()) {
                try {
                    auxD = Double.valueOf(inBuf.readLine()).doubleValue();
                    break;
                } catch (NumberFormatException ee) {
                }
            };
            out.println("ps[1] = " + auxD + ";");
            i = 2;
            while (inBuf.ready()) {
                auxStr = inBuf.readLine();
                try {
                    Double.valueOf(auxStr);
                } catch (NumberFormatException ee) {
                    break;
                }
                out.println("ps[" + i + "] = " + auxStr + ";");
                i++;
            }

            out.println();
            while (inBuf.ready()) {
                try {
                    auxD = Double.valueOf(inBuf.readLine()).doubleValue();
                    break;
                } catch (NumberFormatException ee) {
                }
            };
            out.println("ds[1] = " + auxD + ";");
            i = 2;
            while (inBuf.ready()) {
                auxStr = inBuf.readLine();
                try {
                    Double.valueOf(auxStr);
                } catch (NumberFormatException ee) {
                    break;
                }
                out.println("ds[" + i + "] = " + auxStr + ";");
                i++;
            }

            out.println();
            while (inBuf.ready()) {
                try {
                    auxD = Double.valueOf(inBuf.readLine()).doubleValue();
                    break;
                } catch (NumberFormatException ee) {
                }
            };
            out.println("cv[1] = " + auxD + ";");
            i = 2;
            while (inBuf.ready()) {
                auxStr = inBuf.readLine();
                try {
                    Double.valueOf(auxStr);
                } catch (NumberFormatException ee) {
                    break;
                }
                out.println("cv[" + i + "] = " + auxStr + ";");
                i++;
            }

            out.println();
            while (inBuf.ready()) {
                try {
                    auxD = Double.valueOf(inBuf.readLine()).doubleValue();
                    break;
                } catch (NumberFormatException ee) {
                }
            };
            try {
                // Code values are truncated to int, so 3.0 and 3.9 both become 3. One line is
                // skipped between codes, so the codes sit on every other line.
                out.println("cod_PVT = " + (int) auxD + ";");
                inBuf.readLine();
                out.println("cod_Ps = " + (int) Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                inBuf.readLine();
                out.println("cod_Ds = " + (int) Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                inBuf.readLine();
                out.println("cod_Cv = " + (int) Double.valueOf(inBuf.readLine()).doubleValue() + ";");
            } catch (NumberFormatException ee) {
                inBuf.close();
                inFile.close();
                out.close();
                return;
            }

            out.println();
            while (inBuf.ready()) {
                try {
                    auxD = Double.valueOf(inBuf.readLine()).doubleValue();
                    break;
                } catch (NumberFormatException ee) {
                }
            };

            // Ten numeric lines are expected in this order: P, v, T, h and s, each as a minimum
            // followed by a maximum.
            try {
                out.println("rango.minP = " + auxD + ";");
                out.println("rango.maxP = " + Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                out.println("rango.minV = " + Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                out.println("rango.maxV = " + Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                out.println("rango.minT = " + Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                out.println("rango.maxT = " + Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                out.println("rango.minH = " + Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                out.println("rango.maxH = " + Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                out.println("rango.minS = " + Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                out.println("rango.maxS = " + Double.valueOf(inBuf.readLine()).doubleValue() + ";");
            } catch (NumberFormatException ee) {
                inBuf.close();
                inFile.close();
                out.close();
                outFile.close();
                return;
            }
            out.println("finishCreateSust_reynolds();");
            out.println("}");
            out.println("}");
            out.println();
            inBuf.close();
            inFile.close();
            out.close();
            outFile.close();
        } catch (IOException ie) {
        } finally {
            if (out != null) out.close();
            if (inBuf != null) try { inBuf.close(); } catch (IOException e) {}
        }
    }

    // =============================================================
    // valores iniciales de la sustancia
    // =============================================================
    @Override
    protected double getMasa_init() {
        return M_MOL;
    }

    @Override
    protected CEst getPtoCritico_init_udsReynolds() {
        return estCrit0;
    }

    @Override
    protected CEst getEstRef_init_udsReynolds() {
        return estRef0;
    }

    // valores minimos y maximos
    @Override
    public CEst getEstMinMax_init_udsReynolds(boolean isMin) {
        return isMin ? estMin0 : estMax0;
    }

    @Override
    protected CRango getRango_init_udsReynolds() {
        return rango;
    }

    @Override
    public String getEquation(int inTipo) {
        // A negative type returns the unit names for codes 1, 11, 21, 33 and 41, joined with
        // commas, instead of an equation.
        if (inTipo < 0) {
            return CUdsUtil.getStrUd_long(1) + ", " +
                    CUdsUtil.getStrUd_long(11) + ", " +
                    CUdsUtil.getStrUd_long(21) + ", " +
                    CUdsUtil.getStrUd_long(33) + ", " +
                    CUdsUtil.getStrUd_long(41);
        }

        String auxEq = CSustLangUtil.getTipoProp(inTipo, false) + " = ";
        // Only 101, giving P(T,v), and 111, giving cp(T), have a formula. Any other type ends in
        // "???".
        switch (inTipo) {
            case 101:
                auxEq += "P" + CSustLang.getPar("T,v");
                break;
            case 111:
                auxEq += "cp" + CSustLang.getPar("T");
                break;
            default:
                auxEq += "???";
        }
        return auxEq;
    }

    /**
     * For type 106 the maximum is T_CRIT. The other bound lies on the line from T_MAX_X0 to
     * T_MAX_X1, with inValorProp as the fraction: X0 = 300, X1 = 500 and a value of 0.25 give 350.
     * Any other type gives NaN.
     */
    public double getPtoCritico_Tlim_udsReynolds(int inTipoProp, double inValorProp, boolean inIsMax) {
        switch (inTipoProp) {
            case 106:
                return inIsMax ? T_CRIT : T_MAX_X0 + inValorProp * (T_MAX_X1 - T_MAX_X0);
            default:
        }
        return Double.NaN;
    }

    @Override
    protected boolean isTipoCalculoEnabled_init(int inTipo) {
        // The listed codes fall through to true, and the blank lines only group them. Every other
        // code is disabled.
        switch (inTipo) {
            case 1012:
            case 1013:
            case 1014:
            case 1015:
            case 1016:
            case 1017:
            case 1019:

            case 1023:
            case 1024:
            case 1025:
            case 1026:
            case 1027:
            case 1029:

            case 1034:
            case 1035:
            case 1036:
            case 1037:
            case 1039:

            case 1045:
            case 1046:
            case 1056:
                return true;
        }
        return false;
    }

  /**
	 * Read once when the class loads, so later changes to CDebugUtil.isDebugging are not seen
	 * here.
	 */
  /**
	 * Thresholds for the zone choice: temperatures within 1e-3 and pressures within 10.0 of these
	 * count as critical.
	 */
  /***********************************************************************
	 * Clase PunteroDouble																{{{
	 *
	 * Contenedor de un double que se pasa por referencia
	 ***********************************************************************/
  /**
		 * Holds one double so a helper can hand back a second result. m starts at 0.0. If a helper
		 * leaves it unwritten, a zero reaches setProp, and the non-positive check below turns it
		 * into NaN.
		 */
  // Fin Clase PunteroDouble														}}}
  /**
	 * Estado crítico
	 */


	/**
	 * M&eacute;todo de resoluci&oacute;n del estado termodinámico de un subsistema en el caso de 
	 * que sea un sistema real
	 *
	 * @param 	inEst		Estado de entrada, se actualiza con el estado resuelto
	 * @param 	inN			Coeficiente politrópico del subsistema
	 * @param	inPn		Presión de referencia, se usa para calcular el PVN 
	 *				en procesos politrópicos
	 * @param	inVn		Volumen de referencia, se usa para calcular el PVN 
	 *				en procesos politrópicos
	 * @return  isError() del estado resuelto
	 */
	@Override
	protected boolean completaEstado_udsReynolds(CEst inEst, double inN, 
			double inPn, double inVn) {


		CEst outEst;
		// All work is done on a copy so that inEst stays unchanged until the final copy-back.
		outEst = new CEst(inEst);


		try	{

			outEst.resetPropsCalculo();

			outEst.error = 0;
			outEst.caso = inEst.caso;


			// Se cargan en outEst las propiedades conocidas del caso
			if( outEst.setProps( inEst.caso, inEst, true) )	{
				// If the known properties of the case cannot be loaded, -7 is returned at once and
				// the post-processing is skipped.
				inEst.error = -7;
				return inEst.isError();
			}


			switch (inEst.caso) {

			// Se conoce Pres y T
			case 1012:
				// setProp returns true on failure. The || short-circuits, so the case stops at the
				// first failing property and later ones are never set.
				if ( setProp( 101, inEst.p, outEst, true) ||
						setProp( 102, inEst.t, outEst, true) ) 	{
					break;
				}

				// Por encima de la temperatura crítica
				if ( outEst.t > T_CRIT + 1.e-3 )	{
					// Temperatures more than 1e-3 above T_CRIT are single-phase gas. The pressure
					// relative to P_CRIT selects zone code 7 or 6.
					Zona_gas( outEst.p > P_CRIT ? 7 : 6, outEst);
					break;
				} // Fin if ( outEst.t > T_CRIT + 1.e-3 ) {

				// Por debajo de la temperatura crítica
				if ( outEst.t < T_CRIT - 1.e-3 ) {
					if (	setProp( 1026, outEst.t, outEst, false) || // t -S-
							// psat -> S. 
							setProp( 1016, Eq_Psatur(outEst.t), outEst, false) ||	 
							// dsat S-
							setProp( 122, Eq_Dsatur(outEst.t), outEst, false) ) {
						break;
					}

					// Two-phase is reached only when p equals psatur exactly. Any difference at
					// all goes to liquid or gas.
					if ( outEst.p > outEst.psatur ) {
						//	Se encuentra LIQUIDO
						Zona_liquido( outEst.p > P_CRIT ? 2 : 3, outEst);
					}
					else if ( outEst.p < outEst.psatur ) {
						//	Se encuentra GAS
						Zona_gas(5, outEst);
					}
					else {
						// Se encuentra MEZCLA BIFASICA 
						Zona_domo(outEst);
					}
					break;
				} // Fin if ( outEst.t < T_CRIT - 1.e-3 ) {

				//		Se encuentra en un PUNTO CRITICO o en el limite oscilando entre 
				// punto critico y gas supercritico
				if ( Math.abs(outEst.p - P_CRIT) <= 10.0 )	 {
					Zona_puntoCritico(outEst);
				} // Fin *** if ( abs(outEst.p - P_CRIT) <= 10.0 ) {
				//		En el caso de que se salga del rango mencionado anteriormente 
				// , nos lleva a un caso de GAS
				else {
					Zona_gas( outEst.p > P_CRIT? 7 : 6, outEst);
				} // Fin *** if ! ( abs(outEst.p - P_CRIT) <= 10.0 ) {
				break;
				// Fin PvT


				// Se define por P y V
			case 1013:
				if ( setProp( 101, inEst.p, outEst, true) ||
						setProp( 103, inEst.v, outEst, true) ) {
					break;
				}

				// Above the pressure band, the gas density at T_CRIT divides liquid-like from
				// gas-like states. A NaN from that density ends the case with -6.
				if ( outEst.p > (P_CRIT + 10.0) ) {

					// Densidad del gas a la temperatura crítica
					double aux1 = Hd_PVTgas(outEst.p, T_CRIT);

					if ( CMath.isNaN(aux1) ) {
						outEst.error = -6;
						break;
					}

					if ( outEst.d > aux1 ) {
						if ( setProp( 102, Ht_PVT( 2, 
								outEst.p, outEst.d), outEst, false) ) {
							break;
						}
						Zona_liquido( 2, outEst);
					}
					else {
						if ( setProp( 102, Ht_PVT( 7, 
								outEst.p, outEst.d), outEst, false) ) {
							break;
						}
						Zona_gas( 7, outEst);
					}
				}
				else if ( outEst.p < P_CRIT - 10.0 ) {
					if ( setProp( 1016, outEst.p, outEst, false) || // p -> Ssat S-
							// t -> Ssat S-
							setProp( 1026, Htsat_p(outEst.p), outEst, false) ||	 
							// dsat S-
							setProp( 122, Eq_Dsatur(outEst.tsatur), outEst, false) ||	
							// dg -> Ssat S-
							setProp( 123, Hdg_PVTdomo(outEst.tsatur), outEst, false) ) {
						break;
					}

					if ( outEst.v < outEst.vf ) {
						if ( setProp( 102, Ht_PVT( 3, 
								outEst.p, outEst.d), outEst, false) ) {
							break;
						}
						Zona_liquido( 3, outEst);
					}
					else if ( outEst.v > outEst.vg ) {
						if ( setProp( 102, Ht_PVT( 6, 
								outEst.p, outEst.d), outEst, false) ) {
							break;
						}
						if ( outEst.t < T_CRIT ) {
							outEst.zona = 5;
						}
						Zona_gas( 6, outEst);
					}
					else {
						// Se encuentra en MEZCLA BIFASICA
						if ( setProp( 102, outEst.tsatur, outEst, false) ) {
							break;
						}
						Zona_domo(outEst);
					}
				}
				else { 
					// Cerca de la presión crítica
					if (    setProp( 123, D_CRIT, outEst, false) ||	// dg
							// dsat
							setProp( 122, D_CRIT, outEst, false) ) {
						break;
					}

					if ( outEst.v > outEst.vg + 1.e-5 ) {
						if ( setProp( 102, Ht_PVT( 7, 
								outEst.p, outEst.d), outEst, false) ) {
							break;
						}
						Zona_gas( 7, outEst);
					}
					else if ( outEst.v < outEst.vf - 1.e-5 ) {
						if ( setProp( 102, Ht_PVT( 2, 
								outEst.p, outEst.d), outEst, false) ) {
							break;
						}
						Zona_liquido( 2, outEst);
					}
					else {
						Zona_puntoCritico(outEst);
					}
				}
				break;


				// Se define por P y H
			case 1014:	{

				// Each holder carries one result of Htd_ph: the first is stored as property 102,
				// the second as 108.
				PunteroDouble auxPD1 = new PunteroDouble(); 
				PunteroDouble auxPD2 = new PunteroDouble(); 


				if ( setProp( 101, inEst.p, outEst, true) ||
						setProp( 104, inEst.h, outEst, true) ) {
					break;
				}

				if ( outEst.p > P_CRIT + 10.0 ) {

					// Above the pressure band, hf and hg are forced equal to the enthalpy at
					// T_CRIT. That single value separates liquid-like from gas-like states.
					if ( //update de las propiedades en T_CRIT y P...
							setProp( 123, Hd_PVTgas( outEst.p, T_CRIT), outEst, false)	||	// dg
							setProp( 122, outEst.dg, outEst, false) ||	// df
							// hg a la temperatura crítica
							setProp( 125, Eq_H( T_CRIT, outEst.dg, outEst.p, true, true), outEst, false)	||	// hg
							setProp( 124, outEst.hg, outEst, false ) ) 	{	// hf
						break;
					}


					if ( outEst.h < outEst.hg ) {
						if ( Htd_ph( 2, auxPD1, auxPD2, outEst.p, outEst.h ) ||	
								setProp( 102, auxPD1.m, outEst, false) ||
								setProp( 108, auxPD2.m, outEst, false) ) {
							break;
						}

						Zona_liquido( 2, outEst);
					}
					else {
						if ( Htd_ph( 7, auxPD1, auxPD2, outEst.p, outEst.h ) ||	
								setProp( 102, auxPD1.m, outEst, false) ||
								setProp( 108, auxPD2.m, outEst, false) ) {
							break;
						}
						Zona_gas( 7, outEst);
					}

				}// Fin if ( outEst.p > P_CRIT + 10.0 ) {
				else if ( outEst.p < P_CRIT - 10.0 ) {
					if ( setProp( 1016, outEst.p, outEst, false) || // p -> Ssat S-
							// t -> Ssat S-
							setProp( 1026, Htsat_p(outEst.p), outEst, false) ||	 
							// dsat S-
							setProp( 122, Eq_Dsatur(outEst.tsatur), outEst, false) ||	
							// dg -> Ssat S-
							setProp( 123, Hdg_PVTdomo(outEst.tsatur), outEst, false) )			{


						break;
					}


					// hg must be set before hf, because the Clapeyron relation builds hf from
					// tsatur, df, dg and hg.
					if ( 
							setProp( 125, Eq_H( outEst.tsatur, outEst.dg, outEst.p, true, true), outEst, false)	||
							// hf utilizando Clapeyron
							setProp( 124, Eq_Hclapeyron( outEst.tsatur, outEst.df, outEst.dg, outEst.hg), outEst, false) ) {

						break;
					}


					if ( outEst.h < outEst.hf ) {
						if ( Htd_ph( 3, auxPD1, auxPD2, outEst.p, outEst.h ) ||	
								setProp( 102, auxPD1.m, outEst, false) ||
								setProp( 108, auxPD2.m, outEst, false) ) {
							break;
						}
						Zona_liquido( 3, outEst);
					}
					else if ( outEst.h > outEst.hg ) {
						if ( Htd_ph( 6, auxPD1, auxPD2, outEst.p, outEst.h ) ||	
								setProp( 102, auxPD1.m, outEst, false) ||
								setProp( 108, auxPD2.m, outEst, false) ) {
							break;
						}
						if ( outEst.t < T_CRIT ) {
							outEst.zona = 5;
						}
						Zona_gas( 6, outEst);
					}
					else {
						// Se encuentra en MEZCLA BIFASICA
						if ( setProp( 102, outEst.tsatur, outEst, false) ) 			{
							break;
						}
						Zona_domo(outEst);
					}
				}					

				else { 
					// Cerca de la presión crítica
					if (    setProp( 125, Eq_H( T_CRIT, D_CRIT, outEst.p, true, true), outEst, false)	||	// hg
							// hf
							setProp( 124, outEst.hg, outEst, false) ) {
						break;
					}


					if ( outEst.h > outEst.hg + 1.e-5 ) {
						if ( Htd_ph( 7, auxPD1, auxPD2, outEst.p, outEst.h ) ||	
								setProp( 102, auxPD1.m, outEst, false) ||
								setProp( 108, auxPD2.m, outEst, false) ) {
							break;
						}
						Zona_gas( 7, outEst);
					}
					else if ( outEst.h < outEst.hf - 1.e-5 ) {	
						if ( Htd_ph( 2, auxPD1, auxPD2, outEst.p, outEst.h ) ||	
								setProp( 102, auxPD1.m, outEst, false) ||
								setProp( 108, auxPD2.m, outEst, false) ) {
							break;
						}
						Zona_liquido( 2, outEst);
					}
					else {
						Zona_puntoCritico(outEst);
					}
				}
				break;
			}


				// Se define por P y S
			case 1015:	{

				PunteroDouble auxPD1 = new PunteroDouble(); 
				PunteroDouble auxPD2 = new PunteroDouble(); 

				if ( setProp( 101, inEst.p, outEst, true) || 
						setProp( 105, inEst.s, outEst, true) ) {
					break;
				}

				if ( outEst.p > P_CRIT + 10.0 ) {

					// Above the pressure band, sg and sf are both the entropy at T_CRIT and the
					// gas density, giving one dividing entropy.
					if ( //update de las propiedades en T_CRIT y P...
							setProp( 123, Hd_PVTgas( outEst.p, T_CRIT), outEst, false)	||	// dg
							setProp( 122, outEst.dg, outEst, false) ||	// df
							// sg a la temperatura crítica
							setProp( 127, Eq_S( T_CRIT, outEst.dg, true), outEst, false) ||	// sg
							setProp( 126, outEst.sg, outEst, false ) ) 	{	// sf
						break;
					}


					if ( outEst.s < outEst.sg ) 
					{
						if ( Htd_ps( 2, auxPD1, auxPD2, outEst.p, outEst.s ) ||	
								setProp( 102, auxPD1.m, outEst, false) ||
								setProp( 108, auxPD2.m, outEst, false) ) {
							break;
						}

						Zona_liquido( 2, outEst);
					}
					else {
						if ( Htd_ps( 7, auxPD1, auxPD2, outEst.p, outEst.s ) ||	
								setProp( 102, auxPD1.m, outEst, false) ||
								setProp( 108, auxPD2.m, outEst, false) ) {
							break;
						}
						Zona_gas( 7, outEst);
					}

				}// Fin if ( outEst.p > P_CRIT + 10.0 ) {
				else if ( outEst.p < P_CRIT - 10.0 ) {
					// The order matters: sg needs tsatur and dg, and sf is derived from sg through
					// Clapeyron.
					if ( setProp( 1016, outEst.p, outEst, false) || // p -> Ssat S-
							// t -> Ssat S-
							setProp( 1026, Htsat_p(outEst.p), outEst, false) ||	 
							// dsat S-
							setProp( 122, Eq_Dsatur(outEst.tsatur), outEst, false) ||	
							// dg -> Ssat S-
							setProp( 123, Hdg_PVTdomo(outEst.tsatur), outEst, false) ||
							setProp( 127, Eq_S( outEst.tsatur, outEst.dg, true), outEst, false)	||
							// sf utilizando Clapeyron
							setProp( 126, Eq_Sclapeyron( outEst.tsatur, outEst.df, outEst.dg, outEst.sg ), outEst, false) ) {
						break;
					}
					if ( outEst.s < outEst.sf ) {

						if ( Htd_ps( 3, auxPD1, auxPD2, outEst.p, outEst.s ) ||	
								setProp( 102, auxPD1.m, outEst, false) ||
								setProp( 108, auxPD2.m, outEst, false) ) {
							break;
						}
						Zona_liquido( 3, outEst);

					}
					else if ( outEst.s > outEst.sg ) {
						if ( Htd_ps( 6, auxPD1, auxPD2, outEst.p, outEst.s ) ||	
								setProp( 102, auxPD1.m, outEst, false) ||
								setProp( 108, auxPD2.m, outEst, false) ) {
							break;
						}
						if ( outEst.t < T_CRIT ) {
							outEst.zona = 5;
						}
						Zona_gas( 6, outEst);
					}
					else {
						// Se encuentra en MEZCLA BIFASICA
						if ( setProp( 102, outEst.tsatur, outEst, false) ) {
							break;
						}
						Zona_domo(outEst);
					}
				}					

				else { 
					// Cerca de la presión crítica
					if (    setProp( 127, estCrit0.s, outEst, false) ||	// sg del estado crítico
							setProp( 126, outEst.sg, outEst, false) ) {
						break;
					}


					if ( outEst.s > outEst.sg + 1.e-5 ) {
						if ( Htd_ps( 7, auxPD1, auxPD2, outEst.p, outEst.s ) ||	
								setProp( 102, auxPD1.m, outEst, false) ||
								setProp( 108, auxPD2.m, outEst, false) ) {
							break;
						}
						Zona_gas( 7, outEst);
					}
					else if ( outEst.s < outEst.sg - 1.e-5 ) {	
						if ( Htd_ps( 2, auxPD1, auxPD2, outEst.p, outEst.s ) ||	
								setProp( 102, auxPD1.m, outEst, false) ||
								setProp( 108, auxPD2.m, outEst, false) ) {
							break;
						}
						Zona_liquido( 2, outEst);
					}
					else {
						Zona_puntoCritico(outEst);
					}
				}
				break;
			}


				// Se define por Título Pres
			case 1016:

				if ( setProp( 101, inEst.p, outEst, true) || 
						setProp( 106, inEst.x, outEst, true) || 
						setProp( 1016, outEst.p, outEst, true) ) {
					break;
				}

				// Cerca de la presión crítica se toma el punto crítico
				if ( Math.abs(outEst.p - P_CRIT) <= 10.0 )	 {
					Zona_puntoCritico(outEst);
				} 
				else {
					if (	setProp( 1026, Htsat_p(outEst.p),  outEst, false) ) {
						break;
					}
					setProp( 102, outEst.tsatur,  outEst, false);
					Zona_domo(outEst);

				}
				break;


				// Se define por P y el proceso politrópico
			case 1017:

				//  PVNactual = Pact.*(Vact^n)
				double inPVN = CProcUtil.getPVN( inPn, inVn, inN);
				// Recovers v from the logarithmic PVN form ln p + n·ln v, so inN must be non-zero.
				// Example with n = 1: PVN = ln(100·2) = ln 200, and p = 50 gives v = exp(ln 200 −
				// ln 50) = 4.
				inEst.v = Math.exp( 
						// Se calcula el V y se resuelve como caso 1013
						(inPVN - Math.log(inEst.p) ) / inN );
				// The case is switched to 1013 so the recursive call takes the P–V branch. It is
				// restored afterwards so the caller still sees 1017.
				inEst.caso = 1013;

				completaEstado_udsReynolds(inEst, inN, inPn, inVn);
				inEst.caso = 1017;
				break;


				// Se define por V y el proceso politrópico
			case 1037:

				//  PVNactual = Pact.*(Vact^n)
				double inPVN2 = CProcUtil.getPVN (inPn, inVn, inN);
				// Same log form solved for p. Example with n = 1: PVN = ln 200 and v = 4 give p =
				// exp(ln 200 − ln 4) = 50.
				inEst.p = Math.exp( 
						// Se calcula el P y se resuelve como caso 1013
						inPVN2 - inN*Math.log(inEst.v )  );
				// The case is switched to 1013 so the recursive call takes the P–V branch. It is
				// restored afterwards so the caller still sees 1037.
				inEst.caso = 1013;

				completaEstado_udsReynolds(inEst, inN, inPn, inVn);
				inEst.caso = 1037;
				break;


				// Se define por P y U
			case 1019:	{

				PunteroDouble auxPD1 = new PunteroDouble(); 
				PunteroDouble auxPD2 = new PunteroDouble(); 

				if ( setProp( 101, inEst.p, outEst, true) || 
						setProp( 109, inEst.u, outEst, true) ) {
					break;
				}


				if (    Htd_pu( auxPD1, auxPD2, outEst.p, outEst.u ) ||	
						setProp( 102, auxPD1.m, outEst, false) ||
						setProp( 108, auxPD2.m, outEst, false) ) {
					break;
				}
				Zona_indeterminada(outEst);

				break;
			}


				// Se define por T y V
			case 1023:
				if ( setProp( 102, inEst.t, outEst, true) ||
						setProp( 103, inEst.v, outEst, true) ) {
					break;
				}

				if ( outEst.t > T_CRIT + 1.e-3 ) {
					if ( setProp( 101, Eq_PVT( outEst.t, outEst.d, false), outEst, false) ) {
						break;
					}
					Zona_gas( outEst.p >= P_CRIT ? 7 : 6, outEst);
					break;
				}

				if ( outEst.t < T_CRIT - 1.e-3 ) {
					if (	setProp( 1026, outEst.t, outEst, false) ||
							setProp( 1016, Eq_Psatur(outEst.t), outEst, false) ||
							setProp( 122, Eq_Dsatur(outEst.t), outEst, false) ||
							setProp( 123, Hdg_PVTdomo(outEst.t), outEst, false) ) {
						break;
					}

					if ( outEst.v < outEst.vf ) {
						if ( setProp( 101, Eq_PVT( outEst.t, outEst.d, false), outEst, false) ) {
							break;
						}
						Zona_liquido( outEst.p >= P_CRIT ? 2 : 3, outEst);
					}
					else if ( outEst.v > outEst.vg ) {
						if ( setProp( 101, Eq_PVT( outEst.t, outEst.d, false), outEst, false) ) {
							break;
						}
						Zona_gas( outEst.p >= P_CRIT ? 7 : 6, outEst);
					}
					else {
						Zona_domo(outEst);
					}
					break;
				}

				// En la temperatura crítica
				if ( Math.abs(outEst.v - 1.0 / D_CRIT) > 1.e-5 ) {
					setProp( 101, Eq_PVT( outEst.t, outEst.d, true), outEst, false);
					if ( Math.abs(outEst.p - P_CRIT) > 10.0 ) {
						Zona_gas( outEst.p >= P_CRIT ? 7 : 6, outEst);
					}
					else {
						Zona_puntoCritico(outEst);
					}
				}
				else {
					Zona_puntoCritico(outEst);
				}
				break;


				// Se define por T y H
			case 1024:
				if ( setProp( 102, inEst.t, outEst, true) ||
						setProp( 104, inEst.h, outEst, true) ) {
					break;
				}

				if ( outEst.t > T_CRIT + 1.e-3 ) {
					// Above T_CRIT, the enthalpy at D_CRIT and P_CRIT is the divide. A larger h
					// gives code 6, a smaller one code 7.
					setProp( 125, Eq_H( outEst.t, D_CRIT, P_CRIT, true, true), outEst, false);
					setProp( 124, outEst.hg, outEst, false);
					Zona_gas( outEst.h > outEst.hg ? 6 : 7, outEst);
					break;
				}

				// Only a failure of the dg step stops this branch. Failures of the other setProp
				// calls are not checked.
				if ( outEst.t < T_CRIT - 1.e-3 ) {
					setProp( 1026, outEst.t, outEst, false);
					setProp( 1016, Eq_Psatur(outEst.t), outEst, false);
					setProp( 122, Eq_Dsatur(outEst.t), outEst, false);
					if ( setProp( 123, Hdg_PVTdomo(outEst.t), outEst, false) ) {
						break;
					}
					setProp( 125, Eq_H( outEst.t, outEst.dg, outEst.psatur, true, true), outEst, false);
					// hf utilizando Clapeyron
					setProp( 124, Eq_Hclapeyron( outEst.t, outEst.df, outEst.dg, outEst.hg), outEst, false);

					if ( outEst.h < outEst.hf ) {
						Zona_liquido( 2, outEst);
					}
					else if ( outEst.h > outEst.hg ) {
						Zona_gas( 5, outEst);
					}
					else {
						Zona_domo(outEst);
					}
					break;
				}

				// En la temperatura crítica
				setProp( 125, Eq_H( outEst.t, D_CRIT, P_CRIT, true, true), outEst, false);
				setProp( 124, outEst.hg, outEst, false);
				if ( Math.abs(outEst.h - outEst.hg) <= 1.e-5 ) {
					Zona_puntoCritico(outEst);
				}
				else {
					Zona_gas( outEst.h > outEst.hg ? 6 : 7, outEst);
				}
				break;


				// Se define por T y S
			case 1025:
				if ( setProp( 102, inEst.t, outEst, true) ||
						setProp( 105, inEst.s, outEst, true) ) {
					break;
				}

				if ( outEst.t > T_CRIT + 1.e-3 ) {
					setProp( 127, Eq_S( outEst.t, D_CRIT, true), outEst, false);
					setProp( 126, outEst.sg, outEst, false);
					Zona_gas( outEst.s > outEst.sg ? 6 : 7, outEst);
					break;
				}

				if ( outEst.t < T_CRIT - 1.e-3 ) {
					setProp( 1026, outEst.t, outEst, false);
					setProp( 1016, Eq_Psatur(outEst.t), outEst, false);
					setProp( 122, Eq_Dsatur(outEst.t), outEst, false);
					if ( setProp( 123, Hdg_PVTdomo(outEst.t), outEst, false) ) {
						break;
					}
					setProp( 127, Eq_S( outEst.t, outEst.dg, true), outEst, false);
					// sf utilizando Clapeyron
					setProp( 126, Eq_Sclapeyron( outEst.t, outEst.df, outEst.dg, outEst.sg), outEst, false);

					if ( outEst.s < outEst.sf ) {
						Zona_liquido( 2, outEst);
					}
					else if ( outEst.s > outEst.sg ) {
						Zona_gas( 5, outEst);
					}
					else {
						Zona_domo(outEst);
					}
					break;
				}

				// En la temperatura crítica
				setProp( 127, Eq_S( outEst.t, D_CRIT, true), outEst, false);
				setProp( 126, outEst.sg, outEst, false);
				if ( Math.abs(outEst.s - outEst.sg) <= 1.e-5 ) {
					Zona_puntoCritico(outEst);
				}
				else {
					Zona_gas( outEst.s > outEst.sg ? 6 : 7, outEst);
				}
				break;


				// Se define por Título y T
			case 1026:
				if ( setProp( 102, inEst.t, outEst, true) ) {
					break;
				}

				// Se ajusta a la temperatura crítica si está muy próxima
				if ( Math.abs(inEst.t - T_CRIT) < 1.e-3 ) {
					outEst.t = T_CRIT;
				}

				if (	setProp( 106, inEst.x, outEst, true) ||
						setProp( 1026, outEst.t, outEst, true) ||
						setProp( 1016, Eq_Psatur(outEst.t), outEst, false) ||
						setProp( 101, outEst.psatur, outEst, false) ||
						setProp( 122, Eq_Dsatur(outEst.t), outEst, false) ) {
					break;
				}

				if ( outEst.t < T_CRIT - 1.e-3 ) {
					Zona_domo(outEst);
				}
				else {
					Zona_puntoCritico(outEst);
				}
				break;


				// Se define por T y el proceso politrópico
			case 1027:	{
				double[] est = new double[3];
				// The density solve starts from 1/inVn, so inVn must be non-zero. est[0] returns
				// the solved density, which is inverted back to a volume before the T–V case 1023
				// runs recursively.
				est[0] = 1.0 / inVn;

				if ( Math_funcResolver( 231, est, inEst.t, inN, inPn, inVn, 1) ) {
					outEst.error = -6;
					break;
				}

				// Se calcula el V y se resuelve como caso 1023
				inEst.v = 1.0 / est[0];
				inEst.caso = 1023;

				completaEstado_udsReynolds(inEst, inN, inPn, inVn);
				inEst.caso = 1027;
				break;
			}


				// Se define por V y H
			case 1034:
				if ( setProp( 103, inEst.v, outEst, true) ||
						setProp( 104, inEst.h, outEst, true) ||
						setProp( 102, Ht_dh( outEst.d, outEst.h), outEst, false) ) {
					break;
				}
				// The temperature is solved first from d and h, then pressure from the state
				// equation. Above T_CRIT the pressure is recomputed with the other flag.
				setProp( 101, Eq_PVT( outEst.t, outEst.d, true), outEst, false);

				if ( outEst.t < T_CRIT ) {
					setProp( 122, Eq_Dsatur(outEst.t), outEst, false);
					// Below T_CRIT, densities above df are liquid before dg is computed. Densities
					// between dg and df are two-phase.
					if ( outEst.d > outEst.df ) {
						Zona_liquido( 3, outEst);
						break;
					}
					if ( setProp( 123, Hdg_PVTdomo(outEst.t), outEst, false) ) {
						break;
					}
					if ( outEst.d > outEst.dg ) {
						Zona_domo(outEst);
					}
					else {
						Zona_gas( 5, outEst);
					}
					break;
				}

				setProp( 101, Eq_PVT( outEst.t, outEst.d, false), outEst, false);
				if ( outEst.p > P_CRIT ) {
					Zona_liquido( 2, outEst);
				}
				else {
					Zona_gas( 7, outEst);
				}
				break;


				// Se define por V y S
			case 1035:
				if (    setProp( 103, inEst.v, outEst, true) ||
						setProp( 105, inEst.s, outEst, true) ) {
					break;
				}

				// Volumen menor que el crítico
				if (outEst.v < estCrit0.v - 1.e-5) {

					// Temperatura de saturación del líquido con esta densidad
					double aux1 = Htsat_df(outEst.d);

					if (CMath.isNaN(aux1)) {
						break;
					}


					double auxSsat0 = Eq_S( aux1, outEst.d, true );

					double aux2 = Ht_ds(outEst.d, outEst.s);


					if ((CMath.isNaN(auxSsat0) || CMath.isNaN(aux2))) {
						break;
					}


					// An entropy above the saturated-liquid value at this density means single
					// phase. The entropy at T_CRIT then chooses liquid or gas.
					if ( outEst.s > auxSsat0) {
						if ( setProp( 102, aux2, outEst, false ) ) {
							break;
						}

						// Entropía a la temperatura crítica
						double auxStcrit = Eq_S( T_CRIT, outEst.d, true );

						if ( outEst.s < auxStcrit) 				 {
							Zona_liquido(3, outEst);
						} else {
							Zona_gas(5, outEst);
						}
					}
					else {
						// Mezcla bifásica
						if ( setProp( 102, Htdomo_Sv( outEst.v, outEst.s, aux2), outEst, false) ) {
							break;
						}
						Zona_domo(outEst);
					}
				}
				else if (outEst.v > estCrit0.v + 1.e-5) {

					// Temperatura de saturación del vapor con esta densidad
					double aux1 = Htsat_dg(outEst.d);

					if (CMath.isNaN(aux1)) {
						break;
					}


					double aux2 = Ht_ds(outEst.d, outEst.s);


					if ((CMath.isNaN(aux2))) {
						break;
					}


					// Comparación con la entropía del vapor saturado
					if ( outEst.s >  Eq_S( aux1, outEst.d, true )) {
						if ( setProp( 102, aux2, outEst, false) ) {
							break;
						}
						Zona_gas(5, outEst);
					}
					else {
						// Mezcla bifásica
						if ( setProp( 102, Htdomo_Sv( outEst.v, outEst.s, aux2), outEst, false) ) {
							break;
						}
						Zona_domo(outEst);
					}


				}
				break;


				// Se define por V y Título
			case 1036:	{
				if ( setProp( 103, inEst.v, outEst, true) ||
						setProp( 106, inEst.x, outEst, true) ) {
					break;
				}

				double aux1;
				// Only x exactly 0 or exactly 1 is solved. Any other quality ends with zone 4 and
				// error -6.
				if ( outEst.x == 0. ) {
					aux1 = Htsat_df(outEst.d);
					if (CMath.isNaN(aux1)) {
						break;
					}
				}
				else {
					// Solo se resuelven líquido o vapor saturados
					if ( outEst.x != 1. ) {
						outEst.zona = 4;
						outEst.error = -6;
						break;
					}
					aux1 = Htsat_dg(outEst.d);
					if (CMath.isNaN(aux1)) {
						break;
					}
				}

				if ( setProp( 102, aux1, outEst, false) ||
						setProp( 1026, aux1, outEst, false) ) {
					break;
				}
				Zona_domo(outEst);
				break;
			}


				// Se define por V y U
			case 1039:
				if ( setProp( 103, inEst.v, outEst, true) ||
						setProp( 109, inEst.u, outEst, true) ) {
					break;
				}


				setProp( 102, Ht_du( outEst.d, outEst.u), outEst, false);
				setProp( 101, Eq_PVT( outEst.t, outEst.d, true), outEst, false);

				Zona_indeterminada(outEst);
				break;


				// t y u
			case 1029:
				if ( setProp( 102, inEst.t, outEst, true)	||
						setProp( 109, inEst.u, outEst, true) )				 {
					break;
				}


				if (setProp( 108, Hd_tu( outEst.t, outEst.u ), outEst, false))				 {
					break;
				}
				setProp( 101, Eq_PVT( outEst.t, outEst.d, true), outEst, false);

				Zona_indeterminada(outEst);
				break;

				// h y s
			case 1045:	{

				PunteroDouble auxPD1 = new PunteroDouble(); 
				PunteroDouble auxPD2 = new PunteroDouble(); 

				if ( setProp( 104, inEst.h, outEst, true) ||
						setProp( 105, inEst.s, outEst, true) ) {
					break;
				}

				if (	 Htd_hs( auxPD1, auxPD2, outEst.h, outEst.s ) ||	
						setProp( 102, auxPD1.m, outEst, false) ||
						setProp( 108, auxPD2.m, outEst, false) ) {
					break;
				}

				if (outEst.t > T_CRIT) {

					setProp( 101, Eq_PVT( outEst.t, outEst.d, false), outEst, false);

					Zona_gas(outEst.p > P_CRIT? 7 : 6, outEst);
				} else {

					setProp( 1026, outEst.t, outEst, false);
					// Propiedades de saturación
					setProp( 1016, Eq_Psatur(outEst.t), outEst, false);
					setProp( 122, Eq_Dsatur(outEst.t), outEst, false);
					if ( setProp( 123, Hdg_PVTdomo(outEst.t), outEst, false) ) {
						break;
					}

					if (outEst.d > outEst.df) {
						setProp( 101, Eq_PVT( outEst.t, outEst.d, false), outEst, false);
						Zona_liquido(outEst.p > P_CRIT? 2 : 3, outEst);

					} else						{

						if (outEst.d > outEst.dg) {
							setProp( 101, outEst.psatur, outEst, false);
							Zona_domo(outEst);

						}
						else {
							setProp( 101, Eq_PVT( outEst.t, outEst.d, false), outEst, false);
							Zona_gas(5, outEst);
						}


					}

				}
				break;
			}


				// h y x
			case 1046:
				if ( setProp( 104, inEst.h, outEst, false) ||
						setProp( 106, inEst.x, outEst, true) ) {
					break;
				}

				// Only saturated liquid (x exactly 0) is solved here. Any other quality gives zone
				// 4 and -6.
				if (outEst.x == 0.) 		{

					double aux1 = Htsat_hf( outEst.h );
					if (CMath.isNaN(aux1)) {
						break;
					}

					if ( setProp( 102, aux1, outEst, false) ) {
						break;
					}
					if ( setProp( 1026, aux1, outEst, false) ) {
						break;
					}
					Zona_domo(outEst);
					break;
				}
				else {
					outEst.zona = 4;
					outEst.error = -6;
				}
				break;


				// s y x
			case 1056:
				if ( setProp( 105, inEst.s, outEst, false) ||
						setProp( 106, inEst.x, outEst, true) ) {
					break;
				}

				// Only saturated liquid (x exactly 0) is solved here.
				if (outEst.x == 0.) 		{

					double aux1 = Htsat_sf( outEst.s );
					if (CMath.isNaN(aux1)) {
						break;
					}

					if ( setProp( 102, aux1, outEst, false) ) {
						break;
					}
					if ( setProp( 1026, aux1, outEst, false) ) {
						break;
					}
					Zona_domo(outEst);
					break;
				}
				else {
					outEst.zona = 4;
					outEst.error -= 6;
				}


				break;


			// An unknown case code gives -3 and is always printed, regardless of the debug flag.
			default:		
				outEst.error = -3;
				CDebugUtil.printMethod( toString() + " Error TipoCaso: " + inEst.caso, 7, false);
				break;

			} // Fin Switch del estado


			// Los valores no positivos se marcan como no válidos
			if ( outEst.p <= 0.) {
				outEst.p = Double.NaN;
			}
			if ( outEst.t <= 0.) {
				outEst.t = Double.NaN;
			}
			if ( outEst.v <= 0. || outEst.d <= 0.) {
				outEst.v = Double.NaN;
				outEst.d = Double.NaN;
			}


			// Error si falta alguna propiedad principal
			if ( outEst.error == 0 && (Double.isNaN(outEst.p) ||
					Double.isNaN(outEst.t) ||
					Double.isNaN(outEst.v) ||
					Double.isNaN(outEst.d) ||
					Double.isNaN(outEst.h) ||
					Double.isNaN(outEst.s) 
					)) {
				outEst.error = -6;
			}


			// Fuera de las zonas 4 y 1 no hay propiedades de saturación
			if (outEst.zona != 4 &&
					outEst.zona != 1) {
				outEst.x = Double.NaN;
				outEst.df = Double.NaN;
				outEst.dg = Double.NaN;
				outEst.vf = Double.NaN;
				outEst.vg = Double.NaN;
				outEst.hf = Double.NaN;
				outEst.hg = Double.NaN;
				outEst.sf = Double.NaN;
				outEst.sg = Double.NaN;
			}


			// u is derived from p, d and h only when still missing. For single-phase states, uf
			// and ug are then computed from the NaN values cleared above.
			if ( Double.isNaN(outEst.u) ) {

				outEst.u = Eq_U_Pdh(outEst.p, outEst.d, outEst.h);

			}

			if ( Double.isNaN(outEst.uf) ) {

				outEst.uf = Eq_U_Pdh(outEst.p, outEst.df, outEst.hf);

			}


			if ( Double.isNaN(outEst.ug) ) {

				outEst.ug = Eq_U_Pdh(outEst.p, outEst.dg, outEst.hg);

			}


			/** 
			 * Cálculo de CV y CP
			 */


			if ( outEst.zona != 4 ) {

				// The derivative step must not alter the state's error code, so it is saved here
				// and put back after cp and cv.
				int auxError = outEst.error;
				double aux1, aux2;

				// CP: derivada numérica de H con la temperatura a presión constante
				final double incPresionI = 0.01;
				double[] est = new double[3];
				est[0] = outEst.d;
				aux1 = est[0];

				est[0] = outEst.d;

				boolean auxErrorBoolean = 
						Math_funcResolver( 201, est, 
								outEst.p, (outEst.t - incPresionI), 0., 0., 1);


				if (!auxErrorBoolean) {
					aux2 = est[0];

					outEst.cp = 
							(	Eq_H( outEst.t, aux1, outEst.p, true, true) - 
									Eq_H( (outEst.t - incPresionI), aux2, outEst.p, true, true))/ 
									incPresionI;
				}


				// CV: derivada numérica de U con la temperatura a densidad constante
				aux1 = Eq_PVT( outEst.t + 0.1, outEst.d, true);
				aux2 = Eq_PVT( outEst.t - 0.1, outEst.d, true);

				outEst.cv = 
						(	Eq_U_Pdh( aux1, outEst.d, Eq_H( outEst.t + 0.1, outEst.d, aux1, true, true)) - 
								Eq_U_Pdh( aux2, outEst.d, Eq_H( outEst.t - 0.1, outEst.d, aux2, true, true)))/ 
								0.2;


				outEst.error = auxError;
			}


			// Actualizaremos todos los datos
			inEst.copiar(outEst);


			if (isDebugReynolds) {

				// Errors 0 and -5 are not printed, nor -6 from cases 1046 and 1056, which set it
				// for any quality other than 0.
				if (outEst.error != 0 && outEst.error != -5) {
					if (outEst.error != -6 || outEst.caso != 1046) {
						if (outEst.error != -6 || outEst.caso != 1056) {
							inEst.printEst( toString() + " errorFinCalculo " + 
									outEst.error, CUds.getUdsReynolds(false));
							CDebugUtil.printMethod( "   ", 1, false);

						}
					}
				}

			}

		}// FIN Try

		catch( Exception e ) 	{
			CDebugUtil.printMethod( toString(), 3, false) ;
			outEst.error = -1;
		}


		// Returns the error state of outEst, which inEst mirrors after the copy-back.
		return outEst.isError();
	}

  //---campos de condiciones conocidas de la sustancia real----
  //-----campos condiciones de las ecuaciones de calculo-----
  //-----externas linealizaciones a cero y línea de presion t minima para evaluar las ecuaciones-----
  //coef de la ecuación de sat líquido para evaluar desde t critica hasta t de saturación máxima
  //---campos Changzao--
  //temperatura máxima a la q se evalua la eq para sat líquido
  //factor acentridad
  //densidad para ek linealizar h y s kasta ls máxima sat gas
  //parametro para evaluar desde densidad crítica hasta la Disatgas máxima
  //parametro para linealizar entre D=czao_Dstmax y P=cte
  //---campos para cálculos de entalpia y entropia---
  //temperatura real a la q se empiezan a ajustar h y s para diferir las entalpias del punto critico
  //densidad gas máxima donde se extrapolan cálculos desde una Eq_PVT desde D=Dcrit para evaluar arriba y la derivada p se supone constante a D_cte
  //derivada constante para evaluar de 0 hasta EQS_Dstmax de Tcrit a Tmax
  //-----evaluador variables del objeto-----
	
	protected double Eq_PVT(double inT,double inD,boolean isDomo){
		if( inT > estMax0.t ){//ajustar temperaturas reales extremas
			// Above estMax0.t, pressure scales in proportion to T and the dome check is dropped.
			return Eq_PVT(estMax0.t,inD,false)*(inT/estMax0.t);
		}

		if( inD < D_CRIT && inT < T_MIN_X1 ){
			if( inT < 10.0 ){
				// Below 10 the pressure at 10 is scaled by 1/(11-inT), so it stays positive and
				// shrinks as T falls: inT=5 gives 1/6 and inT=-9 gives 1/20.
				return Eq_PVT(10.0,inD,isDomo)*((10.0/(10.0-inT+1.0))/10.0);
			}else{
				return Eq_PVT(T_MIN_X1,inD,isDomo)*(inT/T_MIN_X1);
			}
		}

		CSustRealLim.CLim lim = limSust.getLimite(3, 102, inT);
		if( lim != null && inD < lim.minD ){
			double aux = lim.minD;
			if( inD < 0.00001 ){
				// Near-zero or negative densities scale the pressure at 0.00001 by
				// 1/(1.00001-inD): inD=0 gives about 0.99999 and inD=-1 about 0.5, never crossing
				// zero.
				return Eq_PVT(inT, 0.00001, isDomo)*((0.00001/(0.00001-inD+1.0))/0.00001);
			}else{
				return Eq_PVT(inT, aux, isDomo)*(inD/aux);
			}
		}
		lim = limSust.getLimite(4, 102, inT);
		if( lim != null && inD > lim.maxD ) {
			double aux = lim.maxD;
			return Eq_PVT(inT, aux, isDomo)*(inD/aux);
		}

		// Inside the dome, densities between the dome gas density and saturated liquid density
		// return the saturation pressure.
		if( isDomo && inT < T_CRIT ){//evaluacion en saturacion
			double auxDsatur = Eq_Dsatur(inT);
			if( inD <= auxDsatur ){
				lim = limSust.getLimite(2, 102, inT);
				if( lim != null ){
					if( inD > lim.maxD ){
						return Eq_Psatur(inT);
					}else if( inD > lim.minD ){
						double aux = Hdg_PVTdomo(inT);
						if( CMath.isNaN(aux) ){
							return Double.NaN;
						}
						if( inD > aux ){
							return Eq_Psatur(inT);
						}
					}
				}
			}
		}

		if( inD > D_CRIT ){
			if( inT < T_CRIT ){//-----caso sustancia liquida-----
				double auxD = Eq_Dsatur(inT);
				if( inD > auxD ){
					return Eq_PVTchangzao(inT, inD);
				}else{
					double auxP = Eq_Psatur(inT);
					// Between saturated liquid density and D_CRIT, the pressure is interpolated to
					// half the saturation pressure at the midpoint. Below the midpoint it is
					// interpolated from the pressure at D_CRIT.
					if( inD > (D_CRIT+auxD)/2.0 ){
						return CMath.Linealizar(auxD, auxP, (D_CRIT+auxD)/2.0, auxP/2.0, true, true, inD);
					}else{//convine linealizar valores desde una presion máxima = Eq_PVT(inT,D_CRIT)
						return CMath.Linealizar(D_CRIT, Eq_PVT(inT,D_CRIT,false), (D_CRIT+auxD)/2.0, auxP/2.0, true, true, inD);
					}
				}
			}else{//-----caso sustancia gaseosa-----
				// Shifts Changzao by its gap to Eq_PVT at D_CRIT, so pressure is continuous when
				// density crosses D_CRIT above T_CRIT.
				return Eq_PVTchangzao(inT, inD)+(Eq_PVT(inT, D_CRIT, false)-Eq_PVTchangzao(inT, D_CRIT));
			}
		}else{//caso vapor, campo gaseoso con reynolds
			double aux = reynolds.Eq_PVT(inT, inD, P_CRIT, T_CRIT);
			// Reynolds pressures below 50 are remapped to 50/(51-aux). This joins at 50 (aux=50
			// gives 50), gives about 0.98 at aux=0, and keeps negative results positive.
			if( aux < 50.0 ){
				aux = 50.0/(50.0-aux+1.0);
			}
			return aux;
		}
	}

	private double Eq_PVTchangzao( double inT, double inD ){
		//-----caso sustancia liquida-----
		if( inT <= CZAO_Tmax ){
			double aux = inT/T_CRIT;
			double auxDs = Eq_Dsatur(inT);
			double auxPs = Eq_Psatur(inT);
			double k = Math.pow(2.81,Math.pow(1.1-aux,0.38144-0.30144*CZAO_W-0.08457*CZAO_W*CZAO_W));
			double a = 99.42+6.502*aux-78.68*aux*aux-75.18*Math.pow(aux,3)+41.49*Math.pow(aux,4)+7.257*Math.pow(aux,5);
			aux = (estMax0.p-auxPs)/P_CRIT;
			// aux is the density where Changzao reaches estMax0.p; beyond it pressure grows in
			// proportion to density. A zero denominator yields 1e40 instead of dividing by zero.
			aux = (a+k*aux) == 0.0 ? 1e40 : auxDs*( (a+2.81*aux)/(a+k*aux) );
			if( inD > aux ){
				return estMax0.p*(inD/aux);
			}else{
				return (2.81*auxDs-k*inD) == 0.0 ? 1e40 : auxPs + P_CRIT * ( (a*(inD-auxDs)) / (2.81*auxDs - k*inD) ) ;
			}
		}else{//caso sustancia vapor
			if( inD >= CZAO_Dstmax ){
				double auxP = Eq_PVTchangzao(CZAO_Tmax, inD);
				// Above CZAO_Tmax the pressure is extrapolated linearly in T, using a backward
				// slope over 0.001.
				return CMath.Pol1pto1der(CZAO_Tmax, auxP, (auxP-Eq_PVTchangzao(CZAO_Tmax-0.001,inD))/0.001, inT);
			}else{
				double auxK = CMath.Linealizar(CZAO_Dstmax, CZAO_Ktmax, D_CRIT, CZAO_Kc,false,true,inD);
				double auxTsD = Htsat_df(inD);
				return CMath.Pol1pto1der(auxTsD, Eq_Psatur(auxTsD), auxK, inT);
			}
		}
	}

	protected double Eq_Psatur( double inT ){
		if( inT > domo0_max.t ){//fuera del domo ajusta la curva de sat liquida a critico
			return CMath.Linealizar(T_CRIT, P_CRIT, domo0_max.t, domo0_max.p,false, true, inT);
		}else if( inT < domo0_min.t ){
			if( inT < 10.0 ){
				inT = CMath.getXsiemprePositiva(10.0, inT);//no permite valores negativos
			}
			// Below the dome, saturation pressure continues the line through domo0_min.t and a
			// point 0.001 above it.
			return CMath.Linealizar(domo0_min.t+0.001,Eq_Psatur(domo0_min.t+0.001),domo0_min.t,domo0_min.p,true,true,inT);
		}

		return reynolds.Eq_Psatur(inT,P_CRIT,T_CRIT);
	}

	protected double Eq_Dsatur( double inT ){
		if( inT > domo0_max.t ){
			if( inT < T_CRIT ){//entre la máxima del domo y el crítico usa un polinomio
				return CMath.Pol2ptos1derinf(false,T_CRIT,D_CRIT,parDsmax_a,parDsmax_b,inT);
			}else{//fuera del domo ajusta la curva de sat liquida a critico
				return CMath.Linealizar(domo0_max.t, domo0_max.d, T_CRIT, D_CRIT,false, true, inT);
			}
		}else if( inT < domo0_min.t ){
			return CMath.Linealizar(domo0_min.t+0.001,Eq_Dsatur(domo0_min.t+0.001),domo0_min.t,domo0_min.d,false,false,inT);
		}

		return reynolds.Eq_Dsatur(inT,T_CRIT,D_CRIT);
	}

	private double Eq_Cv( double inT ){
		if( inT < estMin0.t || inT > estMax0.t ){
			// Outside estMin0..estMax0, Cv is extended along the line through its values at both
			// ends. Those ends are in range, so the recursion stops.
			return CMath.Linealizar(estMin0.t, Eq_Cv(estMin0.t), estMax0.t, Eq_Cv(estMax0.t), true, false, inT);
		}else{
			return reynolds.Eq_Cv( inT );
		}
	}

	private double Eq_dPs( double inT ){
		if( inT > domo0_max.t ){//fuera del domo ajusta la curva de sat liquida a critico
			// Above the dome, the saturation slope is held at its value at domo0_max.t.
			return Eq_dPs(domo0_max.t);
		}else if( inT < domo0_min.t ){
			if( inT < 10.0 ){
				inT = CMath.getXsiemprePositiva(10.0, inT);//no permite valores negativos
			}
			return CMath.Linealizar(domo0_min.t, Eq_dPs(domo0_min.t), domo0_max.t, Eq_dPs(domo0_max.t), true, true, inT);
		}

		return reynolds.Eq_dPs( inT,P_CRIT,T_CRIT );
	}

	protected double Eq_U_Pdh( double inP,double inD,double inH ){
		// From h = u + P/D.
		return inH-inP/inD;
	}

	protected double Eq_H( double inT,double inD,double inP,boolean ajusteLiq,boolean ajusteLim ){
		double aux;

		// Out-of-range states are extrapolated linearly in pressure from a boundary point and a
		// second point 0.001 inward. Inner calls pass ajusteLim=false so the recursion stops. A
		// missing limit yields NaN.
		if( ajusteLim ){//ajusta valores desde un punto mas lejano dentro del domo hasta el punto fuera el domo supuestamente
			if( inT > estMax0.t ){
				double auxP = Eq_PVT(estMax0.t, inD, true);
				double auxH = Eq_H(estMax0.t, inD, auxP, ajusteLiq, false);
				aux = estMax0.t-0.001;
				double auxP2 = Eq_PVT(aux, inD, true);
				double auxH2 = Eq_H(aux, inD, auxP2, ajusteLiq, false);
				return CMath.Pol1pto1der(auxP, auxH, (auxH2-auxH)/(auxP2-auxP), inP);
			}else if( inT < estMin0.t ){
				double auxP = Eq_PVT(estMin0.t, inD, true);
				double auxH = Eq_H(estMin0.t, inD, auxP, ajusteLiq, false);
				aux = estMin0.t+0.001;
				double auxP2 = Eq_PVT(aux, inD, true);
				double auxH2 = Eq_H(aux, inD, auxP2, ajusteLiq, false);
				return CMath.Pol1pto1der(auxP, auxH, (auxH2-auxH)/(auxP2-auxP), inP);
			}else if( inP < estMin0.p ){
				CSustRealLim.CLim lim = limSust.getLimite(3, 102, inT);
				if( lim == null ){
					return Double.NaN;
				}
				aux = lim.minD;
				double auxP = Eq_PVT(inT, aux, true);
				double auxH = Eq_H(inT, aux, auxP, ajusteLiq, false);
				double auxP2 = Eq_PVT(inT, aux-0.001, true);
				double auxH2 = Eq_H(inT, aux-0.001, auxP2, ajusteLiq, false);
				return CMath.Pol1pto1der(auxP, auxH, (auxH2-auxH)/(auxP2-auxP), inP);
			}else if( inP > estMax0.p ){
				CSustRealLim.CLim lim = limSust.getLimite(4, 102, inT);
				if( lim == null ){
					return Double.NaN;
				}
				aux = lim.maxD;
				double auxP = Eq_PVT(inT, aux, true);
				double auxH = Eq_H(inT, aux, auxP, ajusteLiq, false);
				double auxP2 = Eq_PVT(inT, aux+0.001, true);
				double auxH2 = Eq_H(inT, aux+0.001, auxP2, ajusteLiq, false);
				return CMath.Pol1pto1der(auxP, auxH, (auxH2-auxH)/(auxP2-auxP), inP);
			}
		}

		if( inT <= T_CRIT ){
			double auxPs = Eq_Psatur(inT);
			if( Math.abs( auxPs-inP ) < 100.0 ){//hasta 100Pascal supone que aproxima esta presion a la de saturación a esta dada la T
				// The 1.000001 factor keeps the saturated liquid density itself inside the dome
				// despite rounding.
				if( inD <= Eq_Dsatur(inT)*1.000001 ){
					double auxDg = Hdg_PVTdomo(inT);			
					if( CMath.isNaN(auxDg) ){
						return Double.NaN;
					}else if( inD >= auxDg ){
						return Eq_Hclapeyron(inT, inD, auxDg, reynolds.Eq_H( auxPs,inT,auxDg,T_CRIT));
					}
				}
			}
		}

		if( inD > D_CRIT ){//-----caso sustancia liquida-----
			if( inD > domo0_min.d ){
				// Densities above domo0_min.d extrapolate enthalpy linearly from domo0_min.d and a
				// point 0.001 below it.
				return CMath.Linealizar(domo0_min.d,
						Eq_H(inT,domo0_min.d,Eq_PVT(inT,domo0_min.d,true),false,ajusteLim),
						domo0_min.d-0.001,
						Eq_H(inT,domo0_min.d-0.001,Eq_PVT(inT,domo0_min.d-0.001,true),false,ajusteLim),
						true,false,inD);
			}
				
			if( inT <= T_CRIT ){//ecuaciones estimadas para la suposición de H total es igual al del domo liquido
				// Liquid enthalpy is taken at the saturation temperature with the same entropy,
				// then raised by (P - Psat)/D. NaN when the dome gas density is NaN or above
				// D_CRIT.
				double auxT = Htsat_sf(Eq_S(inT,inD,true));
				double auxP = Eq_Psatur(auxT);
				double auxDg = Hdg_PVTdomo(auxT);
				if(  !CMath.isNaN(auxDg) && !(auxDg > D_CRIT) ){
					return Eq_Hclapeyron(auxT, Eq_Dsatur(auxT), auxDg, Eq_H( auxT,auxDg,auxP,false,false))+((inP-auxP)/inD);
				}else{
					return Double.NaN;
				}
			}else{
				double auxT = Htsat_sf(Eq_S(T_CRIT,inD,true));
				double auxP = Eq_Psatur(auxT);
				double auxDg = Hdg_PVTdomo(auxT);
				if(  !CMath.isNaN(auxDg) && !(auxDg > D_CRIT) ){
					double auxHajusteTD = Eq_Hclapeyron(auxT, Eq_Dsatur(auxT), auxDg, Eq_H( auxT,auxDg,auxP,false,false))+((inP-auxP)/inD);
					auxP = Eq_PVT(inT, D_CRIT, false);
					double auxHajusteTDc = estCrit0.h+((auxP-P_CRIT)/D_CRIT);
					double auxHgasTDc = reynolds.Eq_H(auxP, inT,D_CRIT, T_CRIT);
					double influenciaAjuste = 1.0;
					// With influenciaAjuste fixed at 1.0, the full gap between Reynolds and the
					// adjusted enthalpy at D_CRIT is added.
					return auxHajusteTD + influenciaAjuste*influenciaAjuste*(auxHgasTDc-auxHajusteTDc);
				}else{
					return Double.NaN;
				}
			}
		}

		//-----caso sustancia gaseosa-----//si es gaseosa y debajo del domo habian sido descartados
		return reynolds.Eq_H(inP, inT, inD, T_CRIT);
	}

	protected double Eq_Hclapeyron( double inT,double inD,double d_init, double h_init ){
		// h = h_g - T*dPs/dT*(v_g - v) with v = 1/D, so h equals h_init when inD equals d_init.
		return h_init - inT * Eq_dPs(inT) *( 1.0/d_init - 1.0/inD );//ecuación de clapeyron
	}

	protected double Eq_S( double inT, double inD,boolean ajusteLim ){
		double aux;

		if( ajusteLim ){//ajusta valores desde un punto mas lejano dentro del domo hasta el punto fuera el domo supuestamente
			if( inT > estMax0.t ){
				double auxS = Eq_S(estMax0.t, inD, false);
				aux = estMax0.t-0.001;
				double auxS2 = Eq_S(aux, inD, false);
				return auxS+(inT-estMax0.t)*((auxS-auxS2)/0.001);
			}else{
				CSustRealLim.CLim lim = limSust.getLimite(3, 108, inD);
				if( lim != null && inT < lim.minT ){//no admite el domo como borde de esta funcion
					aux = lim.minT;
					double auxS = Eq_S(aux, inD, false);
					double auxS2 = Eq_S(aux-0.001, inD, false);
					return auxS+(inT-aux)*((auxS-auxS2)/0.001);
				}
			}
		}
		if( inT < T_CRIT && isInsideDomo(102,inT, 108,inD) ){
			double auxDg = Hdg_PVTdomo(inT);
			if( CMath.isNaN(auxDg) ){
				return Double.NaN;
			}else{
				return Eq_Sclapeyron(inT, inD, auxDg, reynolds.Eq_S( inT, auxDg,T_CRIT ) );
			}
		}

		if( inD > D_CRIT ){//parte liquida
			if( inT >= T_CRIT && inD <= EQS_Dstmax ){//entre 0 y EQS_Dstmax derivada desde el punto critico
				// Interpolates linearly in specific volume 1/D from D_CRIT and D_CRIT-0.001.
				return CMath.Linealizar(1.0/D_CRIT, Eq_S(inT,D_CRIT,ajusteLim), 1.0/(D_CRIT-0.001), Eq_S(inT,D_CRIT-0.001,ajusteLim),true,false,1.0/inD);
			}else if( inT >= EQS_Tmax && inD <= EQS_Dstmax ){//parte liquida arriba de EQS_Tmax
				double auxTs = Htsat_df(inD);
				if( CMath.isNaN(auxTs) ){
					return Double.NaN;
				}
				double auxDg = Hdg_PVTdomo(auxTs);
				if( CMath.isNaN(auxDg) ){
					return Double.NaN;
				}
				return CMath.Linealizar(T_CRIT, Eq_S(T_CRIT,inD,ajusteLim), auxTs, 
						Eq_Sclapeyron(auxTs, Eq_Dsatur(auxTs), auxDg, Eq_S( auxTs, auxDg, ajusteLim )), false, false, inT);
			}else if( inT >= EQS_Tmax ){
				// Beyond EQS_Dstmax, entropy changes by the pressure difference over the constant
				// EQS_derPStmax.
				return Eq_S(inT,EQS_Dstmax,ajusteLim)+ (Eq_PVT( inT,inD,false )-Eq_PVT( inT,EQS_Dstmax,false ))/EQS_derPStmax;
			}else{//inT < EQS_Tmax
				double auxDg = Hdg_PVTdomo(inT);
				if( CMath.isNaN(auxDg) ){
					return Double.NaN;
				}
				return Eq_Sclapeyron(inT, Eq_Dsatur(inT), auxDg, Eq_S( inT, auxDg, ajusteLim )) + (Eq_PVT( inT,inD,false )-Eq_Psatur( inT ))/EQS_derPStmax;
			}		
		}else{//-----caso sustancia gaseosa y debajo del domo-----
			return reynolds.Eq_S(inT, inD, T_CRIT);
		}
	}

	protected double Eq_Sclapeyron( double inT,double inD,double d_init, double s_init ){
		// Same Clapeyron form for entropy, s = s_g - dPs/dT*(v_g - v), without the factor T.
		return s_init - Eq_dPs(inT) * ( 1.0/d_init - 1.0/inD );//ecuación de clapeyron
	}

	private double Eq_Titulo( double propf,double propg, double prop ){//propf y propg son funciones de la temperatura
		// Quality is 0 at propf and 1 at propg; equal propf and propg give an infinite or NaN
		// result.
		return ( prop-propf ) / ( propg-propf );
	}
	
	protected double Hd_VdW( double inP,double inT ){
		double[] est = new double[1];
		est[0] = D_CRIT;//como estimación inicial es un mal valor porque no va dar la raiz mas grande en la evaluación 
		
		// A true result from the solver is taken as failure.
		if( Math_funcResolver(230, est, inP, inT, 0.0, 0.0 ,1 ) ){
			return Double.NaN;
		}
		
		return est[0];	
	}
	
	private double Hd_PVTgas( double inP,double inT ){//densidad del gas a partir de P y T
		double aux,estD,estD2;
		double[] est = new double[2];
		
		if( inT < estMax0.t && inT > estMin0.t && inP < estMax0.p && inP > estMin0.p ){
			estD = -1.0 ;
			estD2 = -1.0;
						
			if( inP < P_CRIT ){
				aux = Eq_Psatur(inT);
				if( inP > aux ){
					CSustRealLim.CLim lim = limSust.getLimite(5, 101, inP);
					if( lim != null ){
						estD2 = lim.maxD;
					}
					lim = limSust.getLimite(1, 101, inP);
					if( lim != null ){
						estD = lim.minD;
					}
				}else{
					CSustRealLim.CLim lim = limSust.getLimite(2, 101, inP);
					if( lim != null ){
						estD2 = lim.maxD;
					}
					lim = limSust.getLimite(6, 101, inP);
					if( lim != null ){
						estD = lim.minD;
					}
				}
			}else{
				CSustRealLim.CLim lim = limSust.getLimite(5, 101, inP);
				if( lim != null ){
					estD2 = lim.maxD;
				}
				lim = limSust.getLimite(6, 101, inP);
				if( lim != null ){
					estD = lim.minD;
				}
			}

			// estD and estD2 stay at -1 unless both limits exist. Only then is the root bracketed
			// with the secant method, whose false result means success.
			if( estD > 0.0 && estD2 > 0.0 ){
				if( !CMath.Secante(this,201,est,D_CRIT,true,inP,inT,0.0,0.0,estD,estD2) ){
					return est[0];
				}
			}
		}
		//---metodos de newton---
		estD = (inP/reynolds.pvt[1])/inT;
		if( estD > D_CRIT ){
			estD = D_CRIT;
		}
		est[0] = estD;
		
		if( Math_funcResolver(202,est, inP,inT,0.0,0.0 ,1 ) ){
			return Double.NaN;
		}
		// A root is accepted only where Math_derivaP(108, ...) is non-negative. Otherwise a
		// two-estimate solve is tried, then again with the second estimate halved.
		if( Math_derivaP(108, inT, est[0]) >= 0.0 ){
			return est[0];
		}else{
			est[0] = estD;
			est[1] = estD;
			if( Math_funcResolver(202,est, inP,inT,0.0,0.0 ,2 ) ){//resuelve con una doble estimacion inicial
				est[0] = estD;
				est[1] = 0.5*estD;
				if( Math_funcResolver(202,est, inP,inT,0.0,0.0 ,2 ) ){
					return Double.NaN;
				}
			}
			if( Math_derivaP(108, inT, est[0]) >= 0.0 ){
				return est[0];
			}else{
				if( Math_derivaP(108, inT, est[1]) >= 0.0 ){
					return est[1];
				}else{
					return Double.NaN;
				}
			}
		}
	}

  /*- Presión crítica                              -*/
  /*- Temperatura crítica                          -*/
  /*- Densidad crítica                             -*/

  /**
   * This is a mutable holder, so Htd_ph and Htd_ps can hand back temperature and density while
   * their boolean return only reports failure.
   */
  /* ------------------*/
  /* - Estado inicial -*/
  /* ------------------*/
  /*- Punto critico  -*/
  /*- Punto de minimo -*/
  /*- Punto de máximo -*/
  /*- Punto saturado liquido de mayor presión -*/
  /*- Punto saturado vapor de mayor presión -*/
  /*- Punto saturado liquido de menor presión -*/
  /*- Punto saturado vapor de menor presión -*/
  /* -------------------- */
  /* - Límites conocidos -*/
  /* -------------------- */
  /* ----------*/
  /* - Domos  -*/
  /* ----------*/
  /*- Parametro 'a' de la curva polinomial que aproxima
                                       la zona de máximo valor de densidad el vapor -*/
  /*- Parametro 'b' de la curva polinomial que aproxima
                                       la zona de máximo valor de densidad el vapor -*/

  /* --------------------------- */
  /* - Constantes correlaciones -*/
  /* --------------------------- */
  /* --------------------*/
  /* - Control Iteración -*/
  /* --------------------*/
  /*- Temperatura que calculó la densidad del domo -*/
  /**
   * The cache holds the last temperature whose vapour density was solved. The -1 start value never
   * matches a real temperature in kelvin. A NaN input never equals the cached value either, so it
   * always falls through to the checks below.
   */
  /*- Densidad calculada -*/

  /** <p>Calcula la densidad en la zona del domo a temperatura conocida.
  *   Utiliza el método de la secante de resolución de ecuaciones.
  *   Para la solución, deben ser válidas la regla de Maxwell y las ecuaciones de Hg_PVT, Hg_PVTdomo y Sg_PVTdomo.
  *   </p>
  *   @param inT: Temperatura en la zona del domo [K].
  *   @return: Densidad vapor [kg/m<sup><font size="-2">3</font></sup>].
  */  
  
  double Hdg_PVTdomo(double inT)
  {
    double[] est;
    double auxPsat;
    double auxEstD;
    
    CSustRealLim.CLim lim;
    
/*- Si no cambio la temperatura calculada en la iteración, no calculamos -*/

    if(inT == t_Hdg_PVTdomo)
      return(d_Hdg_PVTdomo);
      
/*- Si es mayor que la temperatura del mayor estado del domo, retornamos la densidad
  del último valor de domo, o la que calculan las polinomiales a bajas presiones -*/

    if(inT >= domo1_max.t)  
    {
/*- A bajas presiones, que son las reales, regulan las polinomiales de densidad -*/  
    
      if(inT < T_CRIT)
/*- Decreciente en funcion de 1/densidad, porque a bajas pres, el volumen crece mucho 
  con la temperatura mientras que la entalpia se mantiene casi igual -*/    
        return(CMath.Pol2ptos1derinf(false,T_CRIT,D_CRIT,parDgmax_a,parDgmax_b,inT));
      else /*- Interpolo entre la ultima temperatura saturada y la critica, los inversos de las densidades.
              Los inversos de las densidades se interpolan (no las densidades) porque cuando tiendo a infinito,
              la densidad va a cero pero su inversa nunca, da el caso asintota -*/
        return(1./CMath.Linealizar(domo1_max.t,1./domo1_max.d,T_CRIT,1./D_CRIT,false,true,inT));
    }

/*- Verifica si la temperatura es menor o igual que la menor temperatura del domo.
  En ese caso interpolo. -*/

    if(inT <= domo1_min.t)
      return(1./CMath.Linealizar(domo1_max.t,1./domo1_max.d,domo1_min.t,1./domo1_min.d,true,true,inT));
    
/*- Temperatura no válida -*/
    
    if(CMath.isNaN(inT) == true)
      return(Double.NaN);
    
/*- Obtiene la presión de saturación. Supongo equivalencia entre presión de vapor
    saturado y presion total, ya que en la zona de saturación el líquido satura
    para la misma presión que el vapor en la que tocaría con la zona de 
    recalentamiento -*/
    
    auxPsat = Eq_Psatur(inT);
    
/*-------------------------------------------------------------------------------*/
/*-------------- RESUELVO USANDO LA ECUACIÓN DE Hdg_PVTdomo ---------------------*/  
/*-------------------------------------------------------------------------------*/

/*- Ya que en los puntos isobaricos, los isocentropicos van siendo siempre mayores,
  esta ecuacion presenta para cada temperatura 2 soluciones, se deberia graficar
  un perfil de densidad en los estados dentro del domo y con enontrar buenos valores
  iniciales se obtienen las 2 soluciones, pero esto no se puede asegurar porque 
  las iso-T no son rectas. En el caso de que la isoterma sea lo suficientemente 
  no lineal para producir una inflexion en la entalpía dentro del domo, seguramente
  existan 2 soluciones de esta ecuacion para cada valor de H. Sin embargo, en la 
  solución correcta lo que debe ocurrir es que dH/dP < 0. Es decir, si estamos en 
  lugar correcto, la derivada va a ser negativa -*/  
/*-------------------------------------------------------------------------------*/  
    
/*- Busco la densidad entre los límites conocidos del domo vapor; si no los hay,
    entre las densidades de vapor saturado de mayor y menor presión -*/
      
    lim = limSust.getLimite(2,102,inT);  /* Zona domo,vapor,sustancia,temperatura */
    
    if(lim != null)
    {
      est = new double[3];

      // Secante returns false on success and leaves the root in est[0]. The bracket comes from the
      // known vapour-dome limits for this temperature.
      if(CMath.Secante(this,200,est,D_CRIT,true,auxPsat,inT,0.,0.,lim.minD,lim.maxD) == false)
      {
        // The cache is written only when the solver succeeds. A failed temperature returns NaN and
        // leaves the previous entry in place, so the next call with it solves again.
        t_Hdg_PVTdomo = inT;
        d_Hdg_PVTdomo = est[0];

        return(est[0]);
      }
      else
      {
        CDebugUtil.printMethod(this+" "+inT,1,false);
        return(Double.NaN);
      }
    }
    else
    {      
      est = new double[3];

      // When no limit is stored, the bracket runs between the saturated-vapour densities of the
      // highest- and lowest-pressure dome points.
      if(CMath.Secante(this,200,est,D_CRIT,true,auxPsat,inT,0.,0.,domo1_max.d,domo1_min.d) == false)
      {
        t_Hdg_PVTdomo = inT;
        d_Hdg_PVTdomo = est[0];

        return(est[0]);
      }
      else
      {        
        /*-  Obtengo la densidad con el valor inicial calculando con linea recta 
                punto saturado de mayor presión, y punto saturado de menor presión.
                Use el promedio de los extremos -*/
      
        auxEstD = 1./CMath.Linealizar(domo1_max.t,1./domo1_max.d,domo1_min.t,1./domo1_min.d,true,true,inT);
  
        // This averages the interpolated density with P/(pvt[1]·T). For example, 2.0 and 3.0 give
        // a starting guess of 2.5 for the root search.
        auxEstD = (auxEstD + auxPsat / reynolds.pvt[1] / inT) / 2.;

        // This calls the three-argument overload, which never comes back here. It may still return
        // NaN.
        return(Hdg_PVTdomo(inT,auxPsat,auxEstD));
      }
    }
  }

  /** <p>Calcula la densidad en la zona del domo a temperatura conocida.
  *   Utiliza el método newton de resolución de ecuaciones.
  *   Para la solución, deben ser válidas la regla de Maxwell y Hg_PVT, Hg_PVTdomo y Sg_PVTdomo.
  *   </p>
  *   @param inT: Temperatura en la zona del domo [K].
  *   @param inPsat: Presión de vapor saturado a T [kPa].
  *   @param inEstD: Densidad estimada [kg/m<sup><font size="-2">3</font></sup>].
  *   @return: Densidad vapor [kg/m<sup><font size="-2">3</font></sup>].
  */ 
  
  double Hdg_PVTdomo(double inT,double inPsat,double inEstD)
  {
    double solucion[] = new double[3];
    double auxD;

    // Both seeds start equal and the resolver is asked for two roots. It returns true when it
    // fails, and then NaN is returned at once.
    solucion[0] = inEstD;  /*- Primero con regla de maxwell -*/
    solucion[1] = inEstD;

    if(Math_funcResolver(200,solucion,inPsat,inT,0,0,2) == true)
      return(Double.NaN);
      
    // !(x > 0) also catches NaN. Bad roots become MAX_VALUE so Min picks the smallest positive
    // one. If every root is bad, auxD stays MAX_VALUE and fails the D_CRIT test below.
    if(!(solucion[0] > 0))
      solucion[0] = Double.MAX_VALUE;
    
    if(!(solucion[1] > 0))
      solucion[1] = Double.MAX_VALUE;

    // The vapour answer is the lowest-density valid root.
    auxD = CMath.Min(solucion[0],solucion[1]);

/*- Si la densidad esta dentro del rango correcto y ademas,
  cuando varia la densidad, la entalpia ocurre de acuerdo a lo esperado. 
  Si disminuye la densidad, a la misma temperatura, 
  la entalpía tiene que aumentar, es decir, PVT < 0.
  NO deberia hacer falta esta prueba porque creo que si se encontro la solucion, ya es correcta.
  Pero usarla por las dudas.  
  */

    if(auxD < D_CRIT && Math_derivaP(108,inT,auxD) >= 0)
    {
      t_Hdg_PVTdomo = inT;
      d_Hdg_PVTdomo = auxD;

      return(auxD);
    }
    
    // Entries 0 and 1 are not reseeded. They keep whatever the two-root pass left, including any
    // MAX_VALUE replacements, and only the third entry starts from inEstD.
    solucion[2] = inEstD;

    if(Math_funcResolver(200,solucion,inPsat,inT,0,0,3) == true)
      return(Double.NaN);  

    if(!(solucion[0] > 0))
      solucion[0] = Double.MAX_VALUE;
    
    if(!(solucion[1] > 0))
      solucion[1] = Double.MAX_VALUE;

    if(!(solucion[2] > 0))
      solucion[2] = Double.MAX_VALUE;

    auxD = CMath.Min(solucion[0],solucion[1],solucion[2]);

/*- Si la densidad esta dentro del rango correcto y ademas,
  cuando varia la densidad, la entalpia ocurre de acuerdo a lo esperado. 
  Si disminuye la densidad, a la misma temperatura, 
  la entalpía tiene que aumentar, es decir, PVT < 0.
  NO deberia hacer falta esta prueba porque creo que si se encontro la solucion, ya es correcta.
  Pero usarla por las dudas.  
  */

    if(auxD < D_CRIT && Math_derivaP(108,inT,auxD) >= 0)
    {
      t_Hdg_PVTdomo = inT;
      d_Hdg_PVTdomo = auxD;

      return(auxD);
    }

    return(Double.NaN);
  }      

/*-------------------------------------------------------------------
  Función       : Hd_PVTliquido
  Descripción   : Encuentra la densidad  de una sustancia real que esta en fase 
                  líquida comprimida.
                  Usa los métodos newton o secante para resolver las ecuaciones.
                  inP : Presión de la sustancia [kPa]
                  inT : Temperatura de la sustancia [K]
  Devuelve      : La densidad de la sustancia en fase líquida comprimida [kg/m3]
  -------------------------------------------------------------------*/    
 
  private double Hd_PVTliquido(double inP,double inT)
  {
    double[] est = new double[3];
    double estD2;
    double estD;
    CSustRealLim.CLim lim;
    
/*------------------------------------------------------*/  
/*- Verifico que la sustancia esté dentro de los límites: -*/
/*------------------------------------------------------*/ 
    
/*- Pres y temp deben ser conocidas para esta sustancia. Entro por entalpia
    especifica y presion. Pueden darme entalpia y presion socidadas, por eso se controla
    que el liquido comprimido no invada el vapor socidado -*/
    
    if((inT < estMax0.t && inT > estMin0.t)
         &&
       (inP < estMax0.p && inP > estMin0.p))
    {
      // A value of -1 marks a bracket end that was not found. The secante below runs only when
      // both ends turned positive.
      estD2 = -1;
      estD = -1;
      
/*- Si la presion es menor a la critica puede estar en el domo vapor -*/
 
      if(inP < P_CRIT)      
      {
/*- Si la presion es mayor a la presion de saturacion quiere decir que 
    ya esta a presion y temperatura por debajo de la curva de saturación, es decir,
    en lo que llamo domo vapor. En ese caso el líquido saturado mayor densidad
    me sirve para arrancar como valor inicial -*/ 

        if(inP > Eq_Psatur(inT))      
        {
          // Above the saturation pressure, the bracket takes its lower end from zone 1 minD and
          // its upper end from zone 5 maxD, both looked up by pressure.
          lim = limSust.getLimite(5,101,inP);
        
          if(lim != null)     
            estD2 = lim.maxD;   
                                                 
          lim = limSust.getLimite(1,101,inP);
        
          if(lim != null)             
            estD = lim.minD;  
        }
        else  /*- En la zona de vapor comprimido, la menor densidad del vapor me sirve
                como valor inicial y la del liquido saturado, la uso como maximo-*/
        {
          lim = limSust.getLimite(2,101,inP);

          if(lim != null)     
            estD2 = lim.maxD;

          lim = limSust.getLimite(6,101,inP);

          if(lim != null)     
            estD = lim.minD;
        }  
      }
      else  /*- Estoy sobre presión critica -*/
      {
        lim = limSust.getLimite(5,101,inP);
      
        if(lim != null)     
          estD2 = lim.maxD;
                                                 
        lim = limSust.getLimite(6,101,inP);
      
        if(lim != null)     
          estD = lim.minD;
      }
  	  
      // If either end is missing or the secante fails, control falls through to the Newton passes
      // seeded with saturation density.
      if(estD > 0 && estD2 > 0)
      {
        if(CMath.Secante(this,201,est,D_CRIT,true,inP,inT,0,0,estD,estD2) == false)			   
          return(est[0]);
      }
    }
   
/*- Sino uso la densidad de saturación como valor inicial -*/

    estD = Eq_Dsatur(inT);

    // Only est[0] is seeded for the single-root pass. A failure here returns NaN without trying
    // the multi-root passes.
    est[0] = estD;

    if(Math_funcResolver(202,est,inP,inT,0,0,1) == true)
      return(Double.NaN);
   
/*- Si la densidad obtenida es correcto no hago las pruebas 2 y 3 -*/    

/*- Si dH/dP es igual a cero, la densidad esta bien porque puede ser la variable independiente -*/

    if(Math_derivaP(108,inT,est[0]) >= 0)
      return(est[0]);    
    
/*- En el caso de liquido comprimido, se pueden dar 3 soluciones, pero en este
  caso las buscamos con el resolvedor multiple por si acaso. Se supone que para el caso
  de la mitad (buscando 2 soluciones) encuentre como minimo la solucion real.
  Si no lo hace hay que ampliar el rango a 3 soluciones -*/      
      
    est[0] = estD;
    est[1] = estD;

    if(Math_funcResolver(202,est,inP,inT,0,0,2) == true)
      return(Double.NaN);

    // Only positive infinity exceeds MAX_VALUE. It is turned into MIN_VALUE so that Max ignores
    // it.
    if(est[0] > Double.MAX_VALUE)
      est[0] = Double.MIN_VALUE;

    if(est[1] > Double.MAX_VALUE)
      est[1] = Double.MIN_VALUE;

    // The liquid answer is the highest-density root, the opposite of the vapour routine, which
    // takes the minimum.
    estD = CMath.Max(est[0],est[1]);
    
/*- Si dH/dP es igual a cero, la densidad esta bien porque puede ser la variable independiente -*/    
    
    if(Math_derivaP(108,inT,estD) >= 0)
      return(estD);    

    // The three-root pass is seeded entirely from the best root of the two-root pass.
    est[0] = estD;
    est[1] = estD;
    est[2] = estD;

    if(Math_funcResolver(202,est,inP,inT,0,0,3) == true)
      return(Double.NaN);

    if(est[0] > Double.MAX_VALUE)
      est[0] = Double.MIN_VALUE;

    if(est[1] > Double.MAX_VALUE)
      est[1] = Double.MIN_VALUE;

    if(est[2] > Double.MAX_VALUE)
      est[2] = Double.MIN_VALUE;
      
    estD = CMath.Max(est[0],est[1],est[2]);
    
/*- Si dH/dP es igual a 0, la densidad esta bien -*/    
    
    if(Math_derivaP(108,inT,estD) >= 0)
      return(estD);    
 
    return(Double.NaN);    
  }

/*-------------------------------------------------------------------
  Función       : Ht_PVT
  Descripción   : Encuentra la temperatura de una sustancia real 
                  cuando se conoce presión y densidad.
                  Usa los métodos secante o newton para resolver las ecuaciones.                  
                  inZona: Zona de la sustancia
                  inP: Presión de la sustancia [kPa]
                  inD: Densidad de la sustancia [kg/m3]
  Devuelve      : La temperatura de la sustancia [K]
  -------------------------------------------------------------------*/    
  
  private double Ht_PVT(int inZona,double inP,double inD)
  {
    double solucion[] = new double[3];
    double estT;
    double estT2;
    CSustRealLim.CLim lim;

    estT = -1;
    estT2 = -1;

/*------------------------------------------------------*/  
/*- Verifico que la sustancia esté dentro de los límites: -*/
/*------------------------------------------------------*/ 
    
/*- Pres y den deben ser conocidas para esta sustancia. Entro por entalpia
    especifica y entropia especifica. Pueden darme entalpia y entropia socidadas,
    por eso se controla que la zona bifasica no invada la zona de fluido comprimido -*/

    if(inP < estMax0.p && inP > estMin0.p)
    {    
      lim = limSust.getLimiteZona(108,inD,101,inP);

/*- La zona que encontré debe ser la correcta pues sino hubiera encontrado
    el límite como fuera de la zona correcta -*/
    
      if(lim != null)
      {
        estT = lim.minT;
	 
        estT2 = lim.maxT;

        // The stored temperature limits are widened by 10% on each side; for example, 300–400 K
        // becomes 270–440 K. On failure the midpoint becomes the Newton seed, and because it is
        // positive the zone switch is skipped.
        if(CMath.Secante(this,206,solucion,T_CRIT,true,inP,inD,0,0,0.9*estT,1.1*estT2) == false)
          return(solucion[0]);
        else
          estT = (estT + estT2) / 2.;
       }
    } 

/*-----------------------------------------------------------*/  
/*- Si no encontre una solución adecuada uso reynolds como -*/
/*- primera aproximación para la temperatura y el método newton -*/
/*-----------------------------------------------------------*/

    if(estT < 0)
    {
      // This switch runs only when no limit was found, so estT still holds -1.
      switch(inZona)
      {
        case 3:
          estT = Htsat_df(inD);
          
          // A NaN or out-of-range saturation temperature is replaced by the midpoint between
          // T_CRIT and the minimum-state temperature.
          if(CMath.isNaN(estT) == true)
            estT = (T_CRIT + estMin0.t) / 2;
                    
          if(estT < 0 || estT > T_CRIT)
            estT = (T_CRIT + estMin0.t) / 2;
          
          // The seed moves 1% above the saturation value; for example, 400 K becomes 404 K.
          estT *= 1.01;
          
          break;
          
        case 4:
          estT = Htsat_p(inP);
        
          if(CMath.isNaN(estT) == true)
            estT = (T_CRIT + estMin0.t) / 2;

          if(estT < 0 || estT > T_CRIT)
            estT = (T_CRIT + estMin0.t) / 2;
          break;
          
        default:
          // The ideal-gas temperature is P/(pvt[1]·D). Below T_CRIT, zone 2 restarts at T_CRIT and
          // every other zone at 2·T_CRIT.
          estT = inP / reynolds.pvt[1] / inD;
  
          if(estT < T_CRIT)  
            if(inZona == 2)
              estT = T_CRIT;
            else
              estT = T_CRIT * 2;
			   
          break;
    }

  }

  solucion[0] = estT;

  // The single-root result is accepted only if it is non-negative and derivative 102 is positive.
  // Otherwise NaN is returned.
  if(Math_funcResolver(206,solucion,inP,inD,0,0,1) == true)
  {
    CDebugUtil.printMethod(this+" Error Ht_PVT: inP "+inP+", inD "+inD+", estT "+estT+", sol "+solucion[0]+", "+solucion[1],1,false);
    return(Double.NaN);
  }
			 
/*- Si la temperatura es correcta y dP/dh >0 entonces la temperatura obtenida
    es correcta.dP/dh>0 se parte de dcp/dt >(- (dro/dT) * h/ro) que se cumple para fluido comprimido -*/

  if(solucion[0] >= 0 && Math_derivaP(102,solucion[0],inD) > 0)
    return(solucion[0]);

  CDebugUtil.printMethod(this+" Error Ht_PVT: inP "+inP+", inD "+inD+", estT "+estT+", sol "+solucion[0]+", "+solucion[1],1,false);
  return(Double.NaN);
}

/*-------------------------------------------------------------------
  Función       : Htd_ph
  Descripción   : Encuentra la temperatura y densidad de una sustancia real 
                  por lo menos en la zona bifasica.
                  Usa el método newton para resolver las ecuaciones.
                  Puede dar como resultado temperatura y densidad de fluido sin saturación.
                  inP : Presión de la sustancia [kPa]
                  inH : Entalpía específica de la sustancia [kJ/kg]
  Devuelve      : true si no se encontró solución; la temperatura [K] y la
                  densidad [kg/m3] quedan en outT y outD
  -------------------------------------------------------------------*/    
  
  private boolean Htd_ph(int inZona,PunteroDouble outT,PunteroDouble outD,double inP,double inH)
  {
    double[] solucion;
    double auxD;
    double auxH;    
    double estT;
    double estD;
    
    switch(inZona)
    {
      case 4:
/*- Para calcular el volumen usamos Clapeyron. Esta es la temperatura de saturación -*/  
/*- Como consejo de siempre, ningún cálculo se basa directamente en la presión sino 
    que se basa la temperatura!! -*/
        
        estT = Htsat_p(inP);

        if(CMath.isNaN(estT) == true)
          estT = (T_CRIT + estMin0.t) / 2;
    
        // A saturation temperature that is NaN, negative or above T_CRIT is replaced by the
        // midpoint between T_CRIT and the minimum-state temperature.
        if(estT < 0 || estT > T_CRIT)
          estT = (T_CRIT + estMin0.t) / 2;
        
        auxD = Eq_Dsatur(estT);
        
        auxH = Eq_H(estT,auxD,inP,true,true);
        
/*- Calculo la derivada de la presión respecto a la temperatura. dlnP/dlnT - 1 = 1/pvt - uv - By
    Como en este método el liquido es incompresible, el trabajo By es cero, además, el volumen 
    especifico uv es mucho menor que el volumen molar 1/pvt. Duele, pero es verdad. Esto nos
    conduce a que:: -*/
      
        estD = 1. / ( (inH - auxH) / estT / Eq_dPs(estT) + 1 / auxD );
        
        // The Clapeyron density estimate is capped at D_CRIT so the Newton seed stays on the
        // two-phase side.
        if(estD > D_CRIT)
          estD = D_CRIT;
      
        break;
      case 2:
      case 3:
        // Zones 2 and 3 always start from the midpoint between T_CRIT and the minimum-state
        // temperature. One Cv step then corrects it toward inH.
        estT = (T_CRIT + estMin0.t) / 2;

/*- Calculo la densidad y sobre ella calculo la entalpia asociada con otro estado T
  un escalon mas bajo, para poder hacer la derivada de la entalpia y hacer una estima
  de la temperatura,  -*/
               
        auxD = Eq_Dsatur(estT);        
        
        // This call also refreshes the dome-density cache. A NaN result is replaced by the
        // ideal-gas density at estT.
        double hdgPVTdomo = Hdg_PVTdomo(estT);

        if(CMath.isNaN(hdgPVTdomo) == true)
          hdgPVTdomo = inP / reynolds.pvt[1] / estT;
        
        auxH = Eq_H(estT,auxD,inP,true,true);
        
        auxH = Eq_Hclapeyron(estT,auxD,hdgPVTdomo,auxH);
        
/*- dh = cv dT - h*dlnro/dT -*/
      
        estT = (inH - auxH)/ Eq_Cv(estT) + estT;
        
/*- Verifico que no se haya hecho nada raro -*/      
    
        if(estT < estMin0.t || estT > T_CRIT)
          estT = (T_CRIT + estMin0.t) / 2;

/*- Densidad de líquido saturado, algo aumentada -*/
    
        estD = 1.01 * Eq_Dsatur(estT);        
    
        break;
    
      default:
      
/*-----------------------------------------------------------*/  
/*- Si no encontre una solución adecuada uso reynolds como -*/
/*- primera aproximación para la temperatura y el método newton -*/
/*-----------------------------------------------------------*/

        estT = T_CRIT * 2;

        // The enthalpy is evaluated at 2·T_CRIT with ideal-gas density. Dividing by Cv+pvt[1] then
        // gives one linear correction; for example, a gap of -100 with Cv+pvt[1] = 2 lowers estT
        // by 50 K.
        auxH = Eq_H(estT,inP/(reynolds.pvt[1]*estT),inP,true,true);
        
        estT += (inH - auxH) / (Eq_Cv(estT) + reynolds.pvt[1]);


        // The else binds to the inner "if (inZona == 5)". Below T_CRIT, zone 5 is only raised to
        // the minimum-state temperature and other zones reset to 1.5·T_CRIT. At or above T_CRIT
        // nothing changes.
        if(estT < T_CRIT)
          if(inZona == 5)
        {     
            if(estT < estMin0.t)
               estT = estMin0.t;
        }
        else
          estT = T_CRIT * 1.5;

/*- Calculo la densidad y sobre ella calculo la entalpia asociada con otro estado T
  un escalon mas bajo, para poder hacer la derivada de la entalpia y hacer una estima
  de la temperatura -*/
        auxH = Eq_H(estT,inP/(reynolds.pvt[1]*estT),inP,true,true);
        
        // This second correction starts from the adjusted temperature. The same nested-else rule
        // follows, with a reset to 1.1·T_CRIT.
        estT += (inH - auxH) / (Eq_Cv(estT) + reynolds.pvt[1]);

        if(estT < T_CRIT)
          if(inZona == 5)
          {
            if(estT < estMin0.t)
              estT = estMin0.t;
          }
          else
            estT = T_CRIT * 1.1;
        
/*- Calculo la densidad de estima dentro, usando Hd_PVTgas -*/
      
        auxD = Hd_PVTgas(inP,estT);
        
/*- Aca es donde se calcula la estima de la densidad fuera de la zona de
  líquido comprimido -*/
      
        if(CMath.isNaN(auxD) == true)
          estD = D_CRIT;
        else
          estD = auxD;
                
        // Only densities above twice D_CRIT are pulled back to D_CRIT. NaN was already mapped to
        // D_CRIT above.
        if(estD > D_CRIT * 2)
          estD = D_CRIT;

        break;
    }
    
    solucion = new double[2];

    solucion[0] = estT;
    solucion[1] = estD;

    // Newton returns true on failure. Both outputs are then set to NaN so callers never read a
    // stale value.
    if(CMath.Newton(this,301,solucion,inP,inH) == true)
    {
      outT.m = Double.NaN;
      outD.m = Double.NaN;
      return(true);
    }

    outT.m = solucion[0];
    outD.m = solucion[1];

    return(false);
  }
  

  
  
   /*-------------------------------------------------------------------
  Función       : Htd_ps
  Descripción   : Encuentra la temperatura y densidad de una sustancia real 
                  por lo menos en la zona bifasica.
                  Usa el método newton para resolver las ecuaciones.
                  Puede dar como resultado temperatura y densidad de fluido sin saturación.
                  inP    : Presión de la sustancia [kPa]
                  inS    : Entropía específica de la sustancia [kJ/kgK]
  Devuelve      : true si no se encontró solución; la temperatura [K] y la
                  densidad [kg/m3] quedan en outT y outD
  -------------------------------------------------------------------*/    
  
  private boolean Htd_ps(int inZona,PunteroDouble outT,PunteroDouble outD,double inP,double inS)
  {  
    double[] solucion;
    double auxDf;
    double auxSf;    
    CSustRealLim.CLim lim;  
    double estT;
    double estD;

    switch(inZona)
    {
      case 4:
        estT = Htsat_p(inP);

        if(CMath.isNaN(estT) == true)
          estT = (T_CRIT + estMin0.t) / 2;
    
        if(estT < 0 || estT > T_CRIT)
          estT = (T_CRIT + estMin0.t) / 2;

/*- Para calcular el volumen usamos Clapeyron. Esta es la temperatura de saturación -*/  
/*- Como consejo de siempre, ningún cálculo se basa directamente en la presión sino 
    que se basa la temperatura !! -*/
      
        auxDf = Eq_Dsatur(estT);
        
        auxSf = Eq_S(estT,auxDf,true);
        
/*- Calculo la derivada de la presión respecto a la temperatura. dlnP/dlnT - 1 = 1/pvt - uv - By
    Como en este método el liquido es incompresible, el trabajo By es cero, además, el volumen 
    especifico uv es mucho menor que el volumen molar 1/pvt. Duele, pero es verdad. Esto nos
    conduce a que:: -*/
      
        estD = 1. / ( (inS - auxSf) / Eq_dPs(estT) + 1 / auxDf );

        // The same D_CRIT cap as in the enthalpy case keeps the seed on the two-phase side.
        if(estD > D_CRIT)
          estD = D_CRIT;

        break;

      case 2:
      case 3:
        // The saturation temperature is taken from pressure first, then from entropy, then by
        // linear interpolation over the liquid-dome points.
        estT = Htsat_p(inP);
        
        if(CMath.isNaN(estT) == true)
        {        
          estT = Htsat_sf(inS);

          if(CMath.isNaN(estT) == true)
          {
/*- Sin temperatura de saturación, interpolo sobre el domo líquido -*/
  
          if(inS < domo0_max.s)
            estT = CMath.Linealizar(domo0_max.s,domo0_max.t,domo0_min.s,domo0_min.t,false,true,inS);
          else
            estT = CMath.Linealizar(estCrit0.s,estCrit0.t,domo0_max.s,domo0_max.t,false,true,inS); 
          }
        }

        // Above the minimum-state pressure, the seed is 1% denser than saturated liquid.
        if(inP > estMin0.p)
          estD = 1.01 * Eq_Dsatur(estT);
        else
          estD = Eq_Dsatur(estT);      
      
      break;
      
      default:
/*-----------------------------------------------------------*/  
/*- Si no encontre una solución adecuada uso reynolds como -*/
/*- primera aproximación para la temperatura y el método newton -*/
/*-----------------------------------------------------------*/

        estT = T_CRIT * 2;

        // This uses ideal-gas density at 2·T_CRIT. In the isobaric estimate below, a gap of -0.7
        // with Cv+pvt[1] = 1 scales 2·T_CRIT by e^-0.7, about 0.497, giving roughly T_CRIT.
        auxSf = Eq_S(estT,inP/reynolds.pvt[1]/estT,true);
        
/*- Estima isobárica: T = T0 * exp((s - s0)/(cv + R)) -*/

        estT *= Math.exp((inS - auxSf)/(Eq_Cv(estT) + reynolds.pvt[1]));

        // The else binds to the inner "if (inZona == 5)". Non-zone-5 estimates below T_CRIT are
        // reset to T_CRIT.
        if(estT < T_CRIT)
          if(inZona == 5)
        {
          if(estT < estMin0.t)
            estT = estMin0.t;
        }
        else
          estT = T_CRIT;

/*- Calculo la densidad de estima dentro, usando Hd_PVTgas -*/
      
        estD = Hd_PVTgas(inP,estT);
        
/*- Aca es donde se calcula la estima de la densidad fuera de la zona de
  líquido comprimido -*/
      
        if(CMath.isNaN(estD) == true)
          estD = D_CRIT;
          
        break;
    }
    
/*-----------------------------------------------------------*/  
/*- El programa resuelve para estos parámetros soluciones correctas.
  Me fijo sobre los límites conocidos si esta dentro o fuera de la zona bifasica -*/
/*-----------------------------------------------------------*/

    boolean isCalculaEst = (inP >= estMin0.p && inP <= estMax0.p);
 
    // Newton runs only if pressure lies within the min and max states, entropy is above the zone 5
    // minS and below the zone 6 maxS. A missing limit leaves the flag unchanged. If the flag ends
    // false, both outputs are NaN and true is returned.
    if(isCalculaEst)
      lim = limSust.getLimite(5,101,inP);
    else
      lim = null;

    if(lim != null)
      isCalculaEst = inS > lim.minS;

    if(isCalculaEst)
      lim = limSust.getLimite(6,101,inP);    
    else
      lim = null;
      
    if(lim != null)
      isCalculaEst = inS < lim.maxS; 
      
/*-----------------------------------------------------------*/  
/*- Estimación por linealización -*/
/*-----------------------------------------------------------*/

    if(isCalculaEst)     
    {  
      double minT;  
      double minD;  
      double maxD;  
      double maxT;  

      if(inP > P_CRIT)  
      {
        if(inS < estCrit0.s)  
        {
          lim = limSust.getLimite(1,105,inS); 
          
          minT = (lim == null) ? estMin0.t : lim.minT;
          minD = (lim == null) ? D_CRIT : lim.minD; 
          
          lim = limSust.getLimite(4,105,inS); 
          
          if(lim == null)
            lim = limSust.getLimite(6,105,inS); 

          // Without a stored limit, the upper density bound is 100 times the lowest-pressure
          // saturated-liquid density.
          maxD = (lim == null) ? 100*domo0_min.d : lim.maxD; 
          maxT = (lim == null) ? estMax0.t : lim.maxT; 
        }
        else
        {
          lim = limSust.getLimite(4,105,inS); 
          
          if(lim == null)
            lim = limSust.getLimite(6,105,inS); 

          maxT = (lim == null) ? estMax0.t : lim.maxT; 
          maxD = (lim == null) ? 100*domo0_min.d : lim.maxD; 
 
          lim = limSust.getLimite(6,101,inP); 
          // Without a stored limit, the lower density bound is 1% of the lowest-pressure
          // saturated-vapour density.
          minD = (lim == null) ? 0.01 * domo1_min.d : lim.minD; 
		  
          minT = T_CRIT; 
        }
      }
      else  
      {
        if(inS < estCrit0.s)      
        {
          lim = limSust.getLimite(1,105,inS); 
          
          if(inP > lim.maxP)
          {
            minD = lim.minD;
            minT = lim.minT;

            lim = limSust.getLimite(4,105,inS); 
  
            maxD = (lim == null) ? 100*domo0_min.d : lim.maxD;             
            maxT = (lim == null) ? estMax0.t : lim.maxT;
          }
          else
          {
            if(inP < lim.minP)
            {
              minD = lim.minD;

              lim = limSust.getLimite(2,101,inP); 

              minT = (lim == null) ? estMin0.t : lim.minT; 
              maxT = (lim == null) ? T_CRIT : lim.maxT;           
              maxD = (lim == null) ? domo1_min.d : lim.maxD;
            }           
            else
            {
              minD = lim.minD;           
              maxD = lim.maxD;
              minT = lim.minT;        
              maxT = lim.maxT;           
            }
          }                                            
        }
        else
        {
          lim = limSust.getLimite(2,101,inP); 
        
          if(inS < lim.minS)
          {
            minD = lim.minD;
            minT = lim.minT;        
            maxT = lim.maxT;        

            lim = limSust.getLimite(1,101,inP); 
          
            maxD = (lim == null) ? domo0_min.d : lim.maxD;
          }
          else
          {
            if(inS > lim.maxS)
            {
              maxD = lim.maxD;
              minT = lim.minT;        

              lim = limSust.getLimite(6,101,inP); 

              minD = (lim == null) ? 0.01 * domo1_min.d : lim.minD;
              maxT = estMax0.t;                  
            }
            else
            {
              minD = lim.minD;           
              maxD = lim.maxD;
              minT = lim.minT;        
              maxT = lim.maxT;        
            }
          }
        }
      }

      solucion = new double[2];

/*- Fuerza la estimación a estar dentro del rango consistente con el límite, como 
  la temperatura, en dependencia de la presión,
  ya esta dentro del intervalo general de temperaturas, no tiene mucho sentido 
  la comparación con el estMin0.t o el estMax0.t -*/

      solucion[0] = (estT >= minT && estT <= maxT) ? estT : (minT + maxT) / 2.; /*- Media aritmetica -*/
    
      // The geometric mean is used because density bounds span orders of magnitude. For minD 0.1
      // and maxD 1000 it gives 10, where the arithmetic mean would give 500. Both bounds must be
      // positive, or the log yields NaN.
      solucion[1] = (estD >= minD && estD <= maxD) ? estD : Math.exp(Math.log(minD * maxD)/2); /*- Media geometrica -*/

      // This Newton call keeps temperature and density inside the bounds chosen above. On failure,
      // control reaches the NaN outputs below.
      if(CMath.Newton(this,302,solucion,inP,inS,false,minT,maxT,minD,maxD) == false)
      {
        outT.m = solucion[0];
        outD.m = solucion[1];
        return(false);
      }
    }

    outT.m = Double.NaN;
    outD.m = Double.NaN;

    return(true);
  }

  // --- Objetos------------------------------------
  // Valores críticos

 /**
  * This is a mutable holder that lets the private solvers return T and D through their arguments.
  */


//  --- Htd_pu --------------------------------------------------------------------------------------------------
  private boolean Htd_pu(PunteroDouble outT, PunteroDouble outD, double inP, double inU)
  { CSustRealLim.CLim lim;
    double auxTsat, minT, maxT, minD, maxD, auxEstT, auxEstD, est[] = new double[2];
    boolean isFase;
   // auxTsat==auxTsat descarta NaN
   if (inP<=P_CRIT && (auxTsat = Htsat_p(inP))==auxTsat)
   {if ((lim=limSust.getLimite(1,101,inP))!=null && lim.maxU<inU)
    {if ((lim=limSust.getLimite(2,101,inP))!=null && lim.minU>inU)
     { outT.m = auxTsat; outD.m = Hd_tu(auxTsat, inU); return false;  }
   } }
   lim = limSust.getLimiteZona(101, inP, 109, inU);
   if (lim==null) { minT = estMin0.t; maxT = estMax0.t; minD = Hd_tu(minT, inU); maxD = Hd_tu(maxT, inU); }
   else { minT = lim.minT; maxT = lim.maxT; minD = lim.minD; maxD = lim.maxD; }
   // The assignment isFase=true inside the first argument runs before the later Eq_PVT calls read
   // isFase, so every call here sees true. T is estimated with CMath.Pol3ptos at minT, the
   // midpoint and maxT, once along minD and once along maxD, and the two results are averaged.
   auxEstT = 0.5 * ( CMath.Pol3ptos( Eq_PVT(minT, minD, isFase=true), minT, Eq_PVT((minT+maxT)/2.0, minD, isFase), (minT+maxT)/2.0, Eq_PVT(maxT, minD, isFase), maxT, inP )
                   + CMath.Pol3ptos( Eq_PVT(minT, maxD, isFase), minT, Eq_PVT((minT+maxT)/2.0, maxD, isFase), (minT+maxT)/2.0, Eq_PVT(maxT, maxD, isFase), maxT, inP ) );
   // D comes from the unclamped T; if T is out of range or NaN it is reset on the next line, and a
   // bad D is reset after that.
   auxEstD = Hd_tu(auxEstT, inU);
   if (auxEstT<minT || auxEstT>maxT || CMath.isNaN(auxEstT)) auxEstT = 0.5 * (minT + maxT);
   // exp(log(minD*maxD)/2) is the geometric mean, e.g. minD=1, maxD=100 gives 10. It suits bounds
   // that span orders of magnitude better than the midpoint does.
   if (auxEstD<minD || auxEstD>maxD || CMath.isNaN(auxEstD)) auxEstD = Math.exp( (Math.log(minD*maxD))/2.0 );
   est[0] = auxEstT; est[1] = auxEstD;
   // Newton returns false on convergence and updates est in place. On failure both outputs become
   // NaN and the method returns true.
   if (!CMath.Newton(this, 305, est, inP, inU, false, 0.0, 0.0, 0.0, 0.0))
   { outT.m = est[0]; outD.m = est[1]; return false; }
   outT.m = Double.NaN; outD.m = Double.NaN; return true;
  }


//  --- Htd_hs -------------------------------------------------------------------------------------------
  private boolean Htd_hs(PunteroDouble outT, PunteroDouble outD, double inH, double inS)
  { boolean isFase;
    CSustRealLim.CLim lim; int auxZona = -1;
    double minT, maxT, minD, maxD, auxEstT, auxEstD, auxDf, auxDg, auxSg, est[] = new double[2];
   lim = limSust.getLimiteZona(105, inS, 104, inH);
   if (lim==null)
   { minT = estMin0.t; maxT = estMax0.t;  minD = estMin0.d;  maxD = estMax0.d; }
   else { minT = lim.minT; maxT = lim.maxT; minD = lim.minD; maxD = lim.maxD; }
   auxEstT = 0.5 * ( CMath.Pol3ptos(Eq_S(minT, minD, isFase=true), minT, Eq_S((minT+maxT)/2.0, minD, isFase), (minT+maxT)/2.0, Eq_S(maxT, minD, isFase), maxT, inS)
                   + CMath.Pol3ptos(Eq_S(minT, maxD, isFase), minT, Eq_S((minT+maxT)/2.0, maxD, isFase), (minT+maxT)/2.0, Eq_S(maxT, maxD, isFase), maxT, inS) );
   if (auxEstT<minT || auxEstT>maxT) auxEstT = (minT + maxT)/2.0;
   // Ajuste según zona estimada por temperatura iterada inicialmente
   if (auxEstT>T_CRIT) auxZona = 7;
   else
   { auxDf = Eq_Dsatur(auxEstT); auxDg = Hdg_PVTdomo(auxEstT); auxSg = Eq_S(auxEstT, auxDg, isFase);
     if (inS>auxSg) auxZona = 5;
     else { if (inS<Eq_Sclapeyron(auxEstT, auxDf, auxDg, auxSg)) auxZona = 3; else auxZona = 4; }
   }
   auxEstD = Hd_ts(auxZona, auxEstT, inS);
   if (auxEstT<minT || auxEstT>maxT || CMath.isNaN(auxEstT)) auxEstT = 0.5 * (minT + maxT);
   if (auxEstD<minD || auxEstD>maxD || CMath.isNaN(auxEstD)) auxEstD = Math.exp( (Math.log(minD*maxD))/2.0 );
   est[0] = auxEstT; est[1] = auxEstD;
   // isFase is set to false as it is passed.
   if (!CMath.Newton(this, 303, est, inH, inS, isFase=false, 0.0, 0.0, 0.0, 0.0))
   { outT.m = est[0]; outD.m = est[1];  return false; }
   outT.m = Double.NaN; outD.m = Double.NaN; return true;
  }


//  --- Hd_th --------------------------------------------
  private double Hd_th(int inZona, double inT, double inH)
  {double minD = -1.0, maxD = -1.0, estD, est[] = new double[1]; CSustRealLim.CLim lim;
   if (inT<T_CRIT)
   { if (inH>estCrit0.h)
     { if ((lim=limSust.getLimite(3,102,inT))!=null) minD = lim.minD;
       if ((lim=limSust.getLimite(2,102,inT))!=null) maxD = lim.maxD;
     }
     else
     { if ((lim=limSust.getLimite(1,102,inT))!=null) minD = lim.minD;
       if ((lim=limSust.getLimite(4,102,inT))!=null) maxD = lim.maxD;
   } }
   else
   { if ((lim=limSust.getLimite(3,102,inT))!=null) minD = lim.minD;
     if ((lim=limSust.getLimite(4,102,inT))!=null) maxD = lim.maxD;
   }
   // The bracketed secant runs only when both bounds were found; the -1.0 starting values mark a
   // bound as missing.
   if (minD>0.0 && maxD>0.0 && !CMath.Secante(this, 205,  est, D_CRIT, true, inH, inT, 0.0, 0.0, minD, maxD))
    return est[0];
   switch (inZona)
   {case 3 : { estD = 1.01* Eq_Dsatur(inT); break; }
    case 4 :
    {maxD = Eq_Dsatur(inT); estD = 1.0 / ( (inH-Eq_H(inT, maxD, Eq_Psatur(inT), true, true))/inT/Eq_dPs(inT) + 1.0 / maxD );
     if (estD>D_CRIT) estD = D_CRIT; break;
    }
    default: { if (inT<T_CRIT) { estD=D_CRIT; } else estD = D_CRIT; }
   }
   est[0] = estD;
   if (Math_funcResolver(205, est, inH, inT, 0.0, 0.0, 1)) return Double.NaN;  else return est[0];
  }


//  --- Hd_ts -----------------------------------------------------------------------------------------------------
  private double Hd_ts(int inZona, double inT, double inS)
  {double maxD = -1.0, minD = -1.0, estD, maxS, est[] = new double[1]; CSustRealLim.CLim lim;
   // The bracketed secant is tried only inside the estMin0..estMax0 temperature range and with inS
   // strictly between limit 4's minS and limit 3's maxS.
   boolean isFase = inT>=estMin0.t && inT<=estMax0.t;
   if ( isFase && (lim=limSust.getLimite(3, 102, inT))!=null ) isFase = inS<lim.maxS;
   if ( isFase && (lim=limSust.getLimite(4,102, inT))!=null ) isFase = inS>lim.minS;
   if (isFase)
   { if (inT<T_CRIT)
     { if (inS>estCrit0.s)
       { if ((lim=limSust.getLimite(3, 102, inT))!=null) minD = lim.minD;
         if ((lim=limSust.getLimite(2, 102, inT))!=null) maxD = lim.maxD;
       }
       else
       { if ((lim=limSust.getLimite(1,102, inT))!=null) minD = lim.minD;
         if ((lim=limSust.getLimite(4,102, inT))!=null) maxD = lim.maxD;
     } }
     else
     { if ((lim=limSust.getLimite(5, 105, inS))==null)
        lim = limSust.getLimite(3, 105, inS);
       if (lim==null) lim = limSust.getLimite(3, 102, inT);
       if (lim!=null) minD = lim.minD;
       if ((lim=limSust.getLimite(4,105,inS))==null)
        lim = limSust.getLimite(6, 105, inS);
       if (lim==null) lim = limSust.getLimite(4, 102, inT);
       if (lim!=null) maxD = lim.maxD;
     }
     if (minD>0.0 && maxD>0.0 && !CMath.Secante(this, 207, est, D_CRIT, true, inS, inT, 0.0, 0.0, minD, maxD))  return est[0];
   }
   switch(inZona)
   {case 2 :
    case 3 :
    { estD = 1.01* Eq_Dsatur(inT); break; }
    case 4  :
    { maxD = Eq_Dsatur(inT); maxS = Eq_S(inT, maxD, isFase=true);
      estD = 1.0/( (inS-maxS)/Eq_dPs(inT) + 1.0/maxD );
      if (estD>D_CRIT) estD = D_CRIT; break;
    }
    default: { estD=(inZona==5)? D_CRIT*0.1 : D_CRIT; maxS = Eq_S(inT, estD, isFase=true);
               // A higher entropy lowers the density exponentially. For example, if inS-maxS
               // equals reynolds.pvt[1], the estimate is divided by e, about 2.72. The result is
               // capped at 3·D_CRIT.
               estD = estD/Math.exp((inS-maxS)/reynolds.pvt[1]); if (estD>3.0*D_CRIT) estD = 3.0*D_CRIT; break;
   }   }
   est[0] = estD;
   if (Math_funcResolver(207, est, inS, inT, 0.0, 0.0, 1)) return Double.NaN;
   else return est[0];
  }


//  --- Hd_tu.  D desde T, U.  --------------------------------------------------------------------------------------------------
  private double Hd_tu(double inT, double inU)
  {double estD = D_CRIT, est[] = new double[1]; CSustRealLim.CLim lim;
   lim = limSust.getLimiteZona(102, inT, 109, inU);
   if (lim!=null) estD = Math.exp( 0.5*(Math.log(lim.minD * lim.maxD)) );
   est[0] = estD;
   if (Math_funcResolver(224, est, inT, inU, 0.0, 0.0, 1)) return Double.NaN;
   else return est[0];
  }


//  --- Ht_du.  T desde D, U.  ---------------------------------------
  private double Ht_du(double inD, double inU)
  {double estT = T_CRIT, est[] = new double[1]; CSustRealLim.CLim lim;
   lim = limSust.getLimiteZona(108, inD, 109, inU);
   if (lim!=null) estT = Math.exp( 0.5*(Math.log(lim.minT * lim.maxT)) );
   est[0] = estT;
   if (Math_funcResolver(223, est, inD, inU, 0.0, 0.0, 1)) return Double.NaN;
   else return est[0];
  }
  //  --- getTsatur_d.  -------------------------------------------------------------------------------------------------
 private double Htsat_df(double inD)
 {double est[] = new double[3]; CSustRealLim.CLim lim;
  // This is a one-entry cache keyed on the exact last input. It is updated only after a successful
  // solve.
  if (inD==d_Ht_Dsat) return tsat_Ht_Dsat;
  if ((lim=limSust.getLimite(1, 108, inD))!=null)
  { if (!CMath.Secante(this, 204, est, D_CRIT, true, inD, 0.0, 0.0, 0.0, lim.minT, lim.maxT) )
    { d_Ht_Dsat = inD; tsat_Ht_Dsat = est[0]; return est[0]; }
    else
    { CDebugUtil.printMethod(toString()+" errorEstimacionDomo_0 "+inD, 1, false); return Double.NaN;
  } }
  // Above domo0_max.d the estimate is interpolated toward domo0_min; otherwise it is interpolated
  // between the critical point and domo0_max.
  if (inD>domo0_max.d) est[0] = CMath.Linealizar(domo0_max.d, domo0_max.t, domo0_min.d, domo0_min.t, true, true, inD);
  else               est[0] = CMath.Linealizar(D_CRIT, T_CRIT, domo0_max.d, domo0_max.t, true, true, inD);
  if (Math_funcResolver(204, est, inD, 0.0, 0.0, 0.0, 1))
  { CDebugUtil.printMethod(toString()+" Error Htsat_df, "+"v"+": "+(1.0/inD)+", "+est[0], 1, false);
    return Double.NaN;
  }
  d_Ht_Dsat = inD; tsat_Ht_Dsat = est[0]; return est[0];
 }
  //  --- getTsaturacion_p. ------------------------------------------
 double Htsat_p(double inP)
 {double est[] = new double[1];
  if (inP==p_Ht_Psat) return tsat_Ht_Psat;
  // Below estMin0.p the pressure first passes through CMath.getXsiemprePositiva before the same
  // interpolation.
  if (inP>domo0_max.p) est[0] = CMath.Linealizar(P_CRIT, T_CRIT, domo0_max.p, domo0_max.t, true, true, inP);
  else if (inP>estMin0.p) est[0] = CMath.Linealizar(domo0_max.p, domo0_max.t, domo0_min.p, domo0_min.t, true, true, inP);
       else est[0] = CMath.Linealizar(domo0_max.p, domo0_max.t, domo0_min.p, domo0_min.t, true, true, CMath.getXsiemprePositiva(estMin0.p, inP));

  if (Math_funcResolver(203, est, inP, 0.0, 0.0, 0.0, 1)) return Double.NaN;
  else { p_Ht_Psat = inP; return (tsat_Ht_Psat=est[0]); }
 }
  //  --- getTsaturacion_h.  -------------------------------------------
 private double Htsat_hf(double inH)
 {double est[] = new double[1];
  if (inH==h_Ht_Hsat) return tsat_Ht_Hsat;
  est[0] = inH>domo0_max.h? CMath.Linealizar(estCrit0.h, estCrit0.t, domo0_max.h, domo0_max.t, false, true, inH) : CMath.Linealizar(domo0_max.h, domo0_max.t, domo0_min.h, domo0_min.t, false, true, inH);
  if (Math_funcResolver(208, est, inH, 0.0, 0.0, 0.0, 1))
   return Double.NaN;
  else { h_Ht_Hsat = inH; return (tsat_Ht_Hsat=est[0]); }
 }
  //  --- getTsaturacion_s.  -------------------------------------------
 private double Htsat_sf(double inSf)
 {double minT = Double.NaN, maxT = Double.NaN, est[] = new double[1];  CSustRealLim.CLim lim;
  if (inSf==s_Ht_Ssat) return tsat_Ht_Ssat;
  // A value of -1.0 marks that no estimate has been made yet.
  est[0] = -1.0;
  if ((lim=limSust.getLimite(1, 105, inSf))!=null)
  { minT = lim.minT; maxT = lim.maxT;
    // The bracket is widened by 5% on each side, e.g. minT=300, maxT=400 gives 285..420. On
    // failure the midpoint becomes the Newton start and the linear estimate is skipped.
    if (!CMath.Secante(this, 209, est, 1.0, false, inSf, 0.0, 0.0, 0.0, 0.95*minT, 1.05*maxT) ) { s_Ht_Ssat = inSf; return (tsat_Ht_Ssat=est[0]); }
    else est[0] = (minT+maxT)/2.0;
  }
  if (est[0]<0.0)
   est[0] = inSf>domo0_max.s? CMath.Linealizar(estCrit0.s, estCrit0.t, domo0_max.s, domo0_max.t, false, true, inSf)
                            : CMath.Linealizar(domo0_max.s, domo0_max.t, domo0_min.s, domo0_min.t, false, true, inSf);
  if (Math_funcResolver(209, est, inSf, 0.0, 0.0, 0.0, 1))
  { CDebugUtil.printMethod(toString()+" scrit-sf: "+(estCrit0.s - inSf)+", minT "+minT+", maxT "+maxT, 1, false);
    return Double.NaN;
  }
  s_Ht_Ssat = inSf; return (tsat_Ht_Ssat=est[0]);
 }
  //  --- getTsatur_dg.  -------------------------------------------------------------------------------------------------
 private double Htsat_dg(double inDg)
 {double est[]; CSustRealLim.CLim lim;
  if (inDg==d_Htsat_dg) return tsat_Htsat_dg;
  est = new double[1];
  if ((lim=limSust.getLimite(2, 108, inDg))!=null)
  { if (!CMath.Secante(this, 210, est, D_CRIT, true, inDg, 0.0, 0.0, 0.0, lim.minT, lim.maxT) )
    { d_Htsat_dg = inDg; tsat_Htsat_dg = est[0]; return est[0];
    }
    else { CDebugUtil.printMethod(toString()+" errorEstimacionDomo_1 "+inDg, 1, false); return Double.NaN; }
  }
  // The interpolation is done in specific volume 1/d and the result is inverted back.
  if (inDg>domo1_max.d) est[0] = 1.0/(CMath.Linealizar(1.0/D_CRIT,  T_CRIT,       1.0/domo1_max.d, domo1_max.t, true, true, 1.0/inDg));
  else        est[0] = 1.0/(CMath.Linealizar(1.0/domo1_max.d, domo1_max.t, 1.0/domo1_min.d, domo1_min.t, true, true, 1.0/inDg));
  if (Math_funcResolver(210, est, inDg, 0.0, 0.0, 0.0, 1))
   return Double.NaN;
  d_Htsat_dg = inDg; tsat_Htsat_dg = est[0]; return est[0];
 }


//  --- Ht_dh. -----------------------------------------------------
 private double Ht_dh(double inD, double inH)
 {double est[] = new double[1]; CSustRealLim.CLim lim;
  // Limit 1 is used above D_CRIT and limit 2 otherwise. If 0.8·minT falls under estMin0.t, the
  // start is averaged with it, e.g. estMin0.t=200, minT=240: 192 becomes 196.
  if ((lim=limSust.getLimite((inD>D_CRIT? 1:2), 108, inD))==null)
   est[0] = 1.2*T_CRIT;
  else
   if (inH>lim.minH) est[0] = 1.2 * T_CRIT;
   else { est[0] = 0.8 * lim.minT; if (est[0]<estMin0.t) est[0] = (estMin0.t + 0.8*lim.minT)/2.0; }
  if (Math_funcResolver(220, est, inD, inH, 0.0, 0.0, 1))
   return Double.NaN;
  else return est[0];
 }


//  --- Ht_ds. -----------------------------------------------------
 private double Ht_ds(double inD, double inS)
 {double est[] = new double[1]; CSustRealLim.CLim lim;
  if ((lim=limSust.getLimite((inD>D_CRIT? 1:2), 108, inD))==null)
   est[0] = 1.2*T_CRIT;
  else
   if (inS>lim.minS) est[0] = 1.2 * T_CRIT;
   else { est[0] = 0.8 * lim.minT; if (est[0]<estMin0.t) est[0] = (estMin0.t + 0.8*lim.minT)/2.0; }
  if (Math_funcResolver(221, est, inD, inS, 0.0, 0.0, 1))
   return Double.NaN;
  else return est[0];
 }


//  --- dT_Sv. -------------------------------------------------------
 private double Htdomo_Sv(double v, double s, double estim)
 {double est[] = new double[1];
  if (estim>estMin0.t && estim<T_CRIT) est[0] = estim / (1.0 + (T_CRIT-estim)/T_CRIT);
  else if (s<0.0*estCrit0.s) est[0] = (T_CRIT+estMin0.t)/2.0; else if (v<4.0*estCrit0.v) est[0] = T_MAX_X1; else est[0] = T_CRIT;
  if (Math_funcResolver(222, est, 1.0/v, s, 0.0, 0.0, 1))
   return Double.NaN;
  else return est[0];
 }


//  --- DerivadaPresion. ----------------------------------------------------------------------------------
 private double Math_derivaP(int inTipo, double inT, double inD)
 { boolean isFase = false;
   switch (inTipo)
   {case 102    : { return(Eq_PVT(inT+0.001, inD, isFase)-Eq_PVT(inT, inD, isFase))/0.001; }
    case 108  : { return(Eq_PVT(inT, inD+0.001, isFase)-Eq_PVT(inT, inD, isFase))/0.001; }
    default: return Double.NaN;
 }  }

  // Parametros
  /**
	 * Receives this before any constructor body runs, so P_CRIT, T_CRIT and D_CRIT are still 0.0
	 * while it is built.
	 */
	
	//<<<<<<<<<<<<<<<<<<<<<<< FUNCIONES iFUNC => CMath_ZReal <<<<<<<<<<<<<<<<<<<<<<<<
	
	@Override
	public boolean Math_funcResolver(int codigo, double[] x, 
										double p1, double p2, double p3, double p4, 
										int codigo_ds) {
                            
		// Each code is solved by CMath.ZReal with a scale picked by property code. 102 and 108
		// both give 1000.0, so the scale is the same either way.
		switch (codigo) {
		// Ecuaciones de estado
		case 200: return CMath.ZReal(this, codigo, x, 
									 Math_getEscala(108), true,
									 p1, p2, p3, p4, codigo_ds);
		case 201: return CMath.ZReal(this, codigo, x, 
									 Math_getEscala(108), true,
									 p1, p2, p3, p4, codigo_ds);
		case 202: return CMath.ZReal(this, codigo, x, 
									 Math_getEscala(108), true,
									 p1, p2, p3, p4, codigo_ds);
		case 203: return CMath.ZReal(this, codigo, x, 
						  			 Math_getEscala(102), true,
						  			 p1, p2, p3, p4, codigo_ds);
		case 204: return CMath.ZReal(this, codigo, x, 
						  			 Math_getEscala(102), true,
						  			 p1, p2, p3, p4, codigo_ds);
		case 205: return CMath.ZReal(this, codigo, x, 
									 Math_getEscala(108), true,
									 p1, p2, p3, p4, codigo_ds);
		case 206: return CMath.ZReal(this, codigo, x, 
									 Math_getEscala(102), true,
									 p1, p2, p3, p4, codigo_ds);
		case 207: return CMath.ZReal(this, codigo, x, 
				 					 Math_getEscala(108), true,
				 					 p1, p2, p3, p4, codigo_ds);
		case 208: return CMath.ZReal(this, codigo, x, 
									 Math_getEscala(102), true,
									 p1, p2, p3, p4, codigo_ds);
		case 209: return CMath.ZReal(this, codigo, x, 
					 				 Math_getEscala(102), true,
					 				 p1, p2, p3, p4, codigo_ds);
		case 210: return CMath.ZReal(this, codigo, x, 
				 					 Math_getEscala(102), true,
				 					 p1, p2, p3, p4, codigo_ds);
	    // Linealizaciones
		case 220: return CMath.ZReal(this, codigo, x, 
				 					 Math_getEscala(102), true,
				 					 p1, p2, p3, p4, codigo_ds);
		case 221: return CMath.ZReal(this, codigo, x, 
						 			 Math_getEscala(102), true,
						 			 p1, p2, p3, p4, codigo_ds);
		case 222: return CMath.ZReal(this, codigo, x, 
						 			 Math_getEscala(102), true,
						 			 p1, p2, p3, p4, codigo_ds);
		case 223: return CMath.ZReal(this, codigo, x, 
				 		Math_getEscala(102), true,
				 					 p1, p2, p3, p4, codigo_ds);
		case 224: return CMath.ZReal(this, codigo, x, 
									 Math_getEscala(108), true,
									 p1, p2, p3, p4, codigo_ds);
		case 230: return CMath.ZReal(this, codigo, x, 
									 Math_getEscala(108), true,
									 p1, p2, p3, p4, codigo_ds);
		case 231: return CMath.ZReal(this, codigo, x, 
									 Math_getEscala(108), true,
									 p1, p2, p3, p4, codigo_ds);
		// Unknown codes are only reported; x is left as the caller passed it.
		default:
			CDebugUtil.printMethod(codigo, true);
			return true;
		}
	}
	
	@Override
	// Devuelve el valor de la función codificada en x
	public double Math_func(int codigo, double x, double p1, double p2, 
								double p3, double p4) {

		double aux;
		switch (codigo) {
		// Ecuaciones de estado
		case 200: return  Math.log(Eq_PVT(p2, x, false) / p1);
		case 201: return  Math.log(Eq_PVT(p2, x, true) / p1);
		case 202: return  Math.log(Eq_PVT(p2, x, false) / p1);
		case 203: return  Math.log(Eq_Psatur(x) / p1);
		case 204: return  Math.log(Eq_Dsatur(x) / p1);
		case 205: return  Eq_H(p2, x, Eq_PVT(p2, x, true), true, true) - p1;
		// Arguments are swapped against 200: x is temperature and p2 density.
		case 206: return  Math.log(Eq_PVT(x, p2, true) / p1);
		case 207: return  Eq_S(p2, x, true) - p1;
		// Hdg_PVTdomo is NaN outside the dome, so return NaN before it reaches the Clapeyron
		// calls.
		case 208: aux = Hdg_PVTdomo(x);
					if (CMath.isNaN(aux)) return Double.NaN;
					return Eq_Hclapeyron(x, Eq_Dsatur(x),
							  				aux,
							  				Eq_H(x, aux, Eq_Psatur(x), true, true))
							  - p1;
		case 209: aux = Hdg_PVTdomo(x);
					if (CMath.isNaN(aux)) return Double.NaN;					
	      			return Eq_Sclapeyron(x, Eq_Dsatur(x),
			  							 	aux, 
			  							 	Eq_S(x, aux, true))
	      					- p1;
		case 210: aux = Hdg_PVTdomo(x);
					if (CMath.isNaN(aux)) return Double.NaN;	
					return Math.log(aux / p1);
		// Linealizaciones
		case 220: return Eq_H(x, p1, Eq_PVT(x, p1, true), true, true) - p2;
		case 221: return Eq_S(x, p1, true) - p2;
		case 222: return Eq_Sclapeyron(x, p1, Eq_Dsatur(x),
													  Eq_S(x, Eq_Dsatur(x), true)) - p2;
		case 223: aux = Eq_PVT(x, p1, true);
				  return Eq_U_Pdh(aux, p1, Eq_H(x, p1, aux, true, true)) - p2;
		case 224: aux = Eq_PVT(p1, x, true);
				  return Eq_U_Pdh(aux, x, Eq_H(p1, x, aux, true, true)) - p2;
		// Constant residual: never zero for any x.
		case 230: return -1.0;
		// Zero when P(p1, x) = p3 * (p4 * x)^p2. Example: p3 = 1e5, p4 = 2, p2 = 1, x = 1 gives a
		// target of 2e5.
		case 231: return Math.log(p3) + p2*Math.log(p4) - Math.log(Eq_PVT(p1, x, true)) + p2*Math.log(x);
		}
		
		// Reached only by codes with no case above.
		CDebugUtil.printMethod(codigo, true);
		return Double.NaN;
	}		

	@Override 
	// Evalúa el sistema codificado en x; devuelve true si algún residuo es NaN
	public boolean Math_sistema(int codigo, double[] x, double[] vars, double p1, double p2) {

    	// x[0] is temperature and x[1] is density. Unknown codes leave vars untouched, so the NaN
    	// check reads the caller's values.
    	switch (codigo) {
    		// Ecuaciones de estado
    	case 301: double aux = Eq_PVT(x[0], x[1], true);
				  vars[0] = aux - p1;
				  vars[1] = Eq_H(x[0], x[1], aux, true, true) - p2;
				  break;
    	case 302: vars[0] = Eq_PVT(x[0], x[1], true) - p1;
				  vars[1] = Eq_S(x[0], x[1], true) - p2;
				  break;
    	// Scales the enthalpy residual by 0.001. Enthalpy scales at 1e6 and entropy at 1000, so
    	// both residuals end up of similar size.
    	case 303: vars[0] = 0.001*(Eq_H(x[0], x[1], Eq_PVT(x[0], x[1], true), true, true) - p1);
				  vars[1] = Eq_S(x[0], x[1], true) - p2;
				  break;
    	case 305: aux = Eq_PVT(x[0], x[1], true);
    			  vars[0] = aux - p1;
    			  vars[1] = Eq_U_Pdh(aux, x[1], Eq_H(x[0], x[1], aux, true, true)) - p2;
    			  break;
    	case 306: aux = Eq_PVT(x[0], x[1], true);
				  double aux2 = Eq_H(x[0], x[1], aux, true, true);
    			  vars[0] = aux2 - p1;
				  vars[1] = Eq_U_Pdh(aux, x[1], aux2) - p2;
				  break;
    	case 307: aux = Eq_PVT(x[0], x[1], true);
    			  vars[0] = Eq_S(x[0], x[1], true) - p1;
    			  vars[1] = Eq_U_Pdh(aux, x[1], Eq_H(x[0], x[1], aux, true, true)) - p2;
    			  break;
    	}
    	
    	return CMath.isNaN(vars[0]) || CMath.isNaN(vars[1]);
	}
	
	/**
	 * Classifies a state that has p, t and d. A NaN in any of them gives error -6.
	 */
	private void Zona_indeterminada(CEst outEst) {
		
		if (Double.isNaN(outEst.p) || Double.isNaN(outEst.t) ||
			Double.isNaN(outEst.d)) {
			outEst.error = -6;
			return;
		}
		
		// The 0.001 band keeps temperatures just above T_CRIT out of the supercritical branch;
		// they are classified against the dome instead.
		if (outEst.t > T_CRIT+0.001)
			outEst.zona = outEst.p > P_CRIT ? 7 : 6;
		else {
			if (Double.isNaN(outEst.df)) {
				setProp(122, Eq_Dsatur(outEst.t), outEst, false);
				setProp(120, 1.0/outEst.df, outEst, false);
			}
			if (Double.isNaN(outEst.dg)) {
				setProp(123, Hdg_PVTdomo(outEst.t), outEst, false);
				setProp(121, 1.0/outEst.dg, outEst, false);
			}
			
			// If df or dg stays NaN, both comparisons are false and the state falls to the dome or
			// critical branch.
			if (outEst.d < outEst.dg)
				outEst.zona = 5;
			else if (outEst.d > outEst.df)
				outEst.zona = outEst.p > P_CRIT ? 2 : 3;
			else 
				outEst.zona = outEst.t < T_CRIT-0.001 ? 4 : 1;
		}
		
		// setZona overwrites zona with the same value and then fills the rest of the state.
		setZona(outEst.zona, outEst);
	}

	private void setZona(int zona, CEst outEst) {
		
		outEst.zona = zona;
		switch (zona) {
		case 1:  		
			Zona_puntoCritico(outEst); 
			break;
		case 2:
		case 3:
			Zona_liquido(zona, outEst); 
			break;
		case 4: 		
			Zona_domo(outEst); 
			break;	
		case 5:
		case 6: 
		case 7:
			Zona_gas(zona, outEst); 
			break;
		default: 
			outEst.error = -6; 
			break;
		}
	}
	
	private void Zona_puntoCritico(CEst outEst) {
		
		outEst.zona = 1;		
		
		//---------------- CONTROL  --------------
		if (Double.isNaN(outEst.t)) {
			outEst.error = -6; 
			return;
		}
		else if (outEst.t <= T_CRIT-0.001) {
			Zona_domo(outEst);
			outEst.zona = 1;
			return;
		}
		
		//---------------- ESTIMAR DATOS SATURACIÓN  --------------
		if (Double.isNaN(outEst.t))
			setProp(102, T_CRIT, outEst, false);
		if (Double.isNaN(outEst.p))
			setProp(101, Eq_Psatur(outEst.t), outEst, false);
		if (Double.isNaN(outEst.v)) 
			setProp(108, D_CRIT, outEst, false);
			
		if (Double.isNaN(outEst.vf))
			setProp(122, Eq_Dsatur(outEst.t), outEst, false);
		// Near the critical point, vf is capped and vg is floored at 1/D_CRIT, so vf <= vg. With
		// D_CRIT = 500 the bound is 0.002.
		if (outEst.vf>1.0/D_CRIT)
			outEst.vf = 1.0/D_CRIT;
		
		if (Double.isNaN(outEst.vg)) 
			setProp(123, Hdg_PVTdomo(outEst.t), outEst, false);
		if (outEst.vg<1.0/D_CRIT) 
			outEst.vg = 1.0/D_CRIT;

		// hg must come before hf and h, because each Clapeyron step uses the previous value.
		if (Double.isNaN(outEst.hg)) 
			setProp(125, Eq_H(outEst.t, outEst.dg, outEst.p, true, true), outEst, false);
		if (Double.isNaN(outEst.hf)) 
			setProp(124, Eq_Hclapeyron(outEst.t, outEst.df, outEst.dg, outEst.hg), outEst, false);
		if (Double.isNaN(outEst.h)) 
			setProp(104, Eq_Hclapeyron(outEst.t, outEst.d, outEst.df, outEst.hf), outEst, false);
			
		if (Double.isNaN(outEst.sg)) 
			setProp(127, Eq_S(outEst.t, outEst.dg, true), outEst, false);
		if (Double.isNaN(outEst.sf)) 
			setProp(126, Eq_Sclapeyron(outEst.t, outEst.df, outEst.dg, outEst.sg), outEst, false);
		if (Double.isNaN(outEst.s)) 
			setProp(105, Eq_Sclapeyron(outEst.t, outEst.d, outEst.df, outEst.sf), outEst, false);
			
		if (Double.isNaN(outEst.x))
			setProp(106, 1.0, outEst, false);
			
		setProp(1026, outEst.t, outEst, false);
		setProp(1016, outEst.p, outEst, false);		
	}
	
	private void Zona_domo(CEst outEst) {
				
		// A true result from setProp ends the fill.
		outEst.zona = 4;
		
		// ---------------- CONTROL  --------------
		if (Double.isNaN(outEst.t)) {
			outEst.error = -6; 
			return;
		}
		
		// ---------------- ESTIMAR DATOS --------------	
		if (Double.isNaN(outEst.tsatur)) 
			setProp(1026, outEst.t, outEst, false);
		if (Double.isNaN(outEst.p)) 
			setProp(101, Eq_Psatur(outEst.t), outEst, false);
		if (Double.isNaN(outEst.psatur)) 
			setProp(1016, outEst.p, outEst, false);
		if (Double.isNaN(outEst.vf)) 
			setProp(122, Eq_Dsatur(outEst.t), outEst, false);
		// dg must be set before hg and sg, which read it.
		if (Double.isNaN(outEst.vg)) 
			if (setProp(123, Hdg_PVTdomo(outEst.t), outEst, false)) return;
		
		if (Double.isNaN(outEst.hg))
			setProp(125, Eq_H(outEst.t, outEst.dg, outEst.p, true, true), outEst, false);
		if (Double.isNaN(outEst.hf))
			setProp(124, Eq_Hclapeyron(outEst.t, outEst.df, outEst.dg, outEst.hg), outEst, false); 			
			
		if (Double.isNaN(outEst.sg))  
			setProp(127, Eq_S(outEst.t, outEst.dg, true), outEst, false); 
		if (Double.isNaN(outEst.sf))
			setProp(126, Eq_Sclapeyron(outEst.t, outEst.df, outEst.dg, outEst.sg), outEst, false);			
					
		// Quality comes from v, else h, else s. With none of them the state is undetermined (error
		// -6).
		if (Double.isNaN(outEst.x)) {
			if (!Double.isNaN(outEst.v)) 
				setProp(106, Eq_Titulo(outEst.vf, outEst.vg, outEst.v), outEst, false);			
			else if (!Double.isNaN(outEst.h)) 
				setProp(106, Eq_Titulo(outEst.hf, outEst.hg, outEst.h), outEst, false);
			else if (!Double.isNaN(outEst.s)) 
				setProp(106, Eq_Titulo(outEst.sf, outEst.sg, outEst.s), outEst, false);	
			else { outEst.error = -6; return; }
		}		
			
		// Lever rule. Example: vf = 0.001, vg = 0.201, x = 0.5 gives v = 0.101.
		if (Double.isNaN(outEst.v)) 
			setProp(103, (outEst.vg-outEst.vf)*outEst.x+outEst.vf, outEst, false);
		if (Double.isNaN(outEst.h)) 
			setProp(104, (outEst.hg-outEst.hf)*outEst.x+outEst.hf, outEst, false);			
		if (Double.isNaN(outEst.s)) 
			setProp(105, (outEst.sg-outEst.sf)*outEst.x+outEst.sf, outEst, false);
	}
	
	private void Zona_liquido(int zona, CEst outEst) {
		
		// A zone <= 0 defaults to 3.
		outEst.zona = zona>0 ? zona : 3;
		
		setProp(106, 0.0, outEst, false);
		
		// ---------------- CONTROL  --------------
		if (Double.isNaN(outEst.t)) {
			outEst.error = -6; 
			return;
		}
		
		// ---------------- ESTIMAR DATOS --------------

		// PRESION
		if (!Double.isNaN(outEst.p)) {
			if (Double.isNaN(outEst.d)) {
				if (setProp(108, Hd_PVTliquido(outEst.p, outEst.t), outEst, false)) return;
			}
		}
		// DENSIDAD
		else if (!Double.isNaN(outEst.d)) {
			if (setProp(101, Eq_PVT(outEst.t, outEst.d, false), outEst, false)) return;
		}
		// ENTROPIA
		else if (!Double.isNaN(outEst.s)) {
			if (setProp(108, Hd_ts(outEst.zona, outEst.t, outEst.s), outEst, false)) return;
			if (setProp(101, Eq_PVT(outEst.t, outEst.d, false), outEst, false)) return;
		}
		// ENTALPIA
		else if (!Double.isNaN(outEst.h)) {
			if (setProp(108, Hd_th(outEst.zona, outEst.t, outEst.h), outEst, false)) return;
			if (setProp(101, Eq_PVT(outEst.t, outEst.d, false), outEst, false)) return;
		}
		else {
			outEst.error = -6; 
			return; 
		}
		
		// --------------- CALCULO PROPIEDADES COMPLETAS -----------
		if (Double.isNaN(outEst.tsatur))
			setProp(1026, outEst.t, outEst, false);
		// tsatur is set to t just above, so psatur is the saturation pressure at t.
		if (Double.isNaN(outEst.psatur)) 
			setProp(1016, Eq_Psatur(outEst.tsatur), outEst, false);
		if (Double.isNaN(outEst.vf)) 
			setProp(122, Eq_Dsatur(outEst.t), outEst, false);
		if (Double.isNaN(outEst.vg)) 
			if (setProp(123, Hdg_PVTdomo(outEst.t), outEst, false)) return;
			
		if (Double.isNaN(outEst.sg)) 
			setProp(127, Eq_S(outEst.t, outEst.dg, true), outEst, false);
		if (Double.isNaN(outEst.sf))
			setProp(126, Eq_Sclapeyron(outEst.t, outEst.df, outEst.dg, outEst.sg), outEst, false);
		if (Double.isNaN(outEst.s)) 
			setProp(105, Eq_S(outEst.t, outEst.d, true), outEst, false);	
			
		if (Double.isNaN(outEst.hg)) 
			setProp(125, Eq_H(outEst.t, outEst.dg, outEst.psatur, true, true), outEst, false);
		if (Double.isNaN(outEst.hf))
			setProp(124, Eq_Hclapeyron(outEst.t, outEst.df, outEst.dg, outEst.hg), outEst, false);
		if (Double.isNaN(outEst.h))
			setProp(104, Eq_H(outEst.t, outEst.d,   outEst.p, true, true), outEst, false);
		
		// The final zone is decided by pressure, whatever zone was passed in.
		if (!Double.isNaN(outEst.p))
			outEst.zona = outEst.p<P_CRIT ? 3 : 2;
	}	

	private void Zona_gas(int zona, CEst outEst) {
		
		// A zone <= 0 defaults to 6. Quality is always 1.
		outEst.zona = zona>0 ? zona : 6;
		
		setProp(106, 1.0, outEst, false);
		
		// ---------------- CONTROL  --------------
		if (Double.isNaN(outEst.t)) {
			outEst.error = -6; 
			return;
		}
		
		// ---------------- ESTIMAR DATOS --------------

		// DENSIDAD
		if (Double.isNaN(outEst.d)) {
			double aux;
			if (!Double.isNaN(outEst.p))	
				aux = Hd_PVTgas(outEst.p, outEst.t);
			// ENTROPIA
			else if (!Double.isNaN(outEst.s)) 
				aux = Hd_ts(outEst.zona, outEst.t, outEst.s);
			// ENTALPIA
			else if (!Double.isNaN(outEst.h)) 
				aux = Hd_th(outEst.zona, outEst.t, outEst.h);	
			else { 
				outEst.error = -6; 	
				return; 
			}
			if (setProp(108, aux, outEst, false)) return;
		}
		
		// PRESION
		if (Double.isNaN(outEst.p))
			setProp(101, Eq_PVT(outEst.t, outEst.d, false), outEst, false);
		// ENTALPIA	
		if (Double.isNaN(outEst.h))
			setProp(104, Eq_H(outEst.t, outEst.d,   outEst.p, true, true), outEst, false);
		// ENTROPIA
		if (Double.isNaN(outEst.s)) 
			setProp(105, Eq_S(outEst.t, outEst.d, true), outEst, false);
		
		// --------------- CALCULO PROPIEDADES FACIL ESTIMACIÓN -----------
		if (outEst.t<T_CRIT) {
			if (Double.isNaN(outEst.tsatur))
				setProp(1026, outEst.t, outEst, false);
			if (Double.isNaN(outEst.psatur)) 
				setProp(1016, Eq_Psatur(outEst.t), outEst, false);
			
			if (Double.isNaN(outEst.vg)) 
				if (setProp(123, Hdg_PVTdomo(outEst.t), outEst, false)) return;
			
			if (Double.isNaN(outEst.vf)) 
				setProp(122, Eq_Dsatur(outEst.t), outEst, false);
			
			if (Double.isNaN(outEst.hg)) 
			setProp(125, Eq_H(outEst.t, outEst.dg, outEst.p, true, true), outEst, false);
			if (Double.isNaN(outEst.hf))
				setProp(124, Eq_Hclapeyron(outEst.t, outEst.df, outEst.dg, outEst.hg), outEst, false);
			
			if (Double.isNaN(outEst.sg)) 
				setProp(127, Eq_S(outEst.t, outEst.dg, true), outEst, false);
			if (Double.isNaN(outEst.sf))
				setProp(126, Eq_Sclapeyron(outEst.t, outEst.df, outEst.dg, outEst.sg), outEst, false);
		}	
	
		// ------ CONFIRMAR ZONA
		if (outEst.t < T_CRIT) outEst.zona = 5;
		else                   outEst.zona = outEst.p < P_CRIT ? 6 : 7;
	}
	
	// ______________________ Funciones auxiliares Math ______________________

	@Override
	public double Math_getEscala(int tipo) {
		// Unlisted codes scale by 1.0.
		switch (tipo) {
		case 101: 		return 1e6;
		case 102: 		return 1000.0;
		case 103: 		return 0.001;
		case 104: 		return 1e6;
		case 105: 		return 1000.0;
		case 108: 		return 1000.0;
		default: 			return 1.0;
		}
	}
	
	// APLICACION DOMO	
	private boolean isInsideDomo(int tipo1, double valor1, int tipo2, double valor2) {
		// limSust answers 1 for inside, 0 for outside and -1 for no answer.
		switch (limSust.isInsideDomo(tipo1, valor1, tipo2, valor2)) {
			case -1:
				// Sin respuesta de los límites: se comprueba con las curvas de saturación
				switch (tipo1) {
				case 102:	if (valor1 > T_CRIT) 				return false;
				switch (tipo2) {
					case 108:if (valor2 > Eq_Dsatur(valor1))		return false;
								double aux = Hdg_PVTdomo(valor1);
								if (!CMath.isNaN(aux) && valor2 > aux) 	return true;
								return false;
					}
				}
				CDebugUtil.errorMethod(tipo1+" "+tipo2, 2, true);
				return false;
			case 0: return false;
			case 1: return true;
		}
		return false;
	}
}
