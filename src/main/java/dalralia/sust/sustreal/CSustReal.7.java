package dalralia.sust.sustreal;

import dalralia.CEst;
import dalralia.CSust;
import dalralia.sust.CMath;

import tgui.util.CDebugUtil;

/**
 * The solvers that return boolean give true on failure and set their outputs to NaN. The
 * double-returning helpers return NaN on failure.
 */
public class CSustReal extends CSust implements CMath.CMath_ZReal, CMath.CMath_Newton {

// --- Objetos------------------------------------

 protected double P_CRIT, T_CRIT, D_CRIT;        // Valores críticos

 /**
  * This is a mutable holder that lets the private solvers return T and D through their arguments.
  */
 private class PunteroDouble{ public double m; public PunteroDouble() {} }

  private CEst estCrit0 = new CEst(), estMin0 = new CEst(), estMax0 = new CEst(),
               domo0_max = new CEst(), domo1_max = new CEst(), domo0_min = new CEst(), domo1_min = new CEst();
  private CSustRealLim limSust = new CSustRealLim(this);
  protected double T_MAX_X1;
  protected CSustRealEqs reynolds = new CSustRealEqs();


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
 private double d_Ht_Dsat = -1.0, tsat_Ht_Dsat = -1.0;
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
 private double p_Ht_Psat = -1.0, tsat_Ht_Psat = -1.0;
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
 private double h_Ht_Hsat = -1.0, tsat_Ht_Hsat = -1.0;
 private double Htsat_hf(double inH)
 {double est[] = new double[1];
  if (inH==h_Ht_Hsat) return tsat_Ht_Hsat;
  est[0] = inH>domo0_max.h? CMath.Linealizar(estCrit0.h, estCrit0.t, domo0_max.h, domo0_max.t, false, true, inH) : CMath.Linealizar(domo0_max.h, domo0_max.t, domo0_min.h, domo0_min.t, false, true, inH);
  if (Math_funcResolver(208, est, inH, 0.0, 0.0, 0.0, 1))
   return Double.NaN;
  else { h_Ht_Hsat = inH; return (tsat_Ht_Hsat=est[0]); }
 }



//  --- getTsaturacion_s.  -------------------------------------------
 private double s_Ht_Ssat = -1.0, tsat_Ht_Ssat = -1.0;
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
 private double d_Htsat_dg = -1.0, tsat_Htsat_dg = -1.0;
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
  else if (est[0]<estMin0.t && est[0]>T_CRIT) if (s<0.0*estCrit0.s) est[0] = (T_CRIT+estMin0.t)/2.0; else if (v<4.0*estCrit0.v) est[0] = T_MAX_X1; else est[0] = T_CRIT;
  if (Math_funcResolver(222, est, 1.0/v, s, 0.0, 0.0, 1))
   return est[0];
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


}
