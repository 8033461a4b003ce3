package dalralia.sust.sustreal;

import dalralia.CEst;
import dalralia.CSust;
import dalralia.sust.CMath;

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
public class CSustReal extends CSust implements CMath.CMath_ZReal, CMath.CMath_Newton{
  
  
  protected	double	//	<<< Punto Critico >>>
    P_CRIT,
    T_CRIT,
    D_CRIT,
  
  
    //	<<< Punto de Referencia >>>
    T_REF, H_REF, S_REF,
  
  
    //	<<< MINIMOS y MAXIMOS (por definicion)  >>>
    P_MIN, T_MIN,	P_MAX, T_MAX;
  
  //	<<< Variables para fases liquido-puro y vapor-puro ((x=1, x=0) >>>
  private CEst			estCrit0=new CEst();	// var del punto critico
  private CEst			estRef0=new CEst();	// var del punto de referencia
  private CEst	  	estMin0=new CEst();	// var del limite inferior
  private CEst	   		estMax0=new CEst();	// var del limite superior
  private CEst			domo0_max=new  CEst();	// valores del domo liquido (x=0) en T_MAX_X0, a P_saturacion(T_MAX_X0)
  private CEst			domo1_max=new CEst();	// valores del domo vapor (x=1) en T_MAX_X1, a P_saturacion(T_MAX_X1)
  private CEst			domo0_min=new CEst();	// valores del domo liquido (x=0) en T_MIN_X0, a P_saturacion(T_MIN_X0)
  private CEst			domo1_min=new CEst();	// valores del domo vapor (x=1) en T_MIN_X1, a P_saturacion(T_MIN_X1)
  
  //	<<< Limites de validez de la sustancia >>>
  private CSustRealLim	limSust = new CSustRealLim( this );
  
  private	double		parDgmax_a, parDgmax_b, parDsmax_a, parDsmax_b;
  
  //	<<< VARIABLES AUXILIARES PARA LA INICIALIZACION >>>
  protected	double	T_MIN_X0;		// limite inferior en el que el lado liquido de la particularizacion es admisible
  protected	double	T_MIN_X1;		// limite inferior en el que el lado vapor de la particularizacion es admisible
  protected	double	D_MIN_X1;		// densidad del lado vapor en T_MIN_X1
  protected	double	T_MAX_X0;		// limite superior en el que el lado liquido de la particularizacion es admisible
  protected	double	T_MAX_X1;		// limite superior en el que el lado vapor de la particularizacion es admisible
  
  
  //	Particularizacion curva PS de CHANGZAO por debajo de Tmax
  protected	double	CZAO_Tmax;		// maxima T para la particularizacion de CHANGZAO
  private	double	CZAO_W;
  private	double	CZAO_Dstmax, CZAO_Ps_Tmax;
  private	double	CZAO_Kc;
  private	double	CZAO_P_TcDstmax;
  private	double	CZAO_Ktmax;
  
  //	Particularizacion curva PS por encima de Tmax
  protected	double	EQS_Tmax;
  private	double	EQS_TderPS=0;
  private	double	EQS_Dstmax;
  private	double	EQS_derPStmax;
  
  protected CSustRealEqs	reynolds = new CSustRealEqs();
  
  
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
    domo1_min.t = T_MIN_X1 - Aux;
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
}
