package dalralia.sust.sustreal;

import dalralia.CEst;
import dalralia.CRango;
import dalralia.CSust;
import dalralia.sust.CMath;

import tgui.util.CDebugUtil;

// This file holds one section of a larger class. It covers property limit checks,
// storing property values into estimate objects, and a test routine for the
// saturation boundary search.
// Members used here but declared in other parts:
//   protected double Eq_Psatur(double inT)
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


}
