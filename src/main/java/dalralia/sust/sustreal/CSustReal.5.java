package dalralia.sust.sustreal;

import dalralia.CEst;
import dalralia.CSust;
import dalralia.sust.CMath;

/**
 * Real-substance properties built piecewise: Reynolds equations for gas and saturation, Changzao
 * for compressed liquid, and linear extrapolations outside the known states.
 */
public class CSustReal extends CSust implements CMath.CMath_ZReal,CMath.CMath_Newton{
	protected double P_CRIT,T_CRIT,D_CRIT;
	
	//---campos de condiciones conocidas de la sustancia real----
	private CEst estCrit0 = new CEst();
	private CEst estMin0 = new CEst();
	private CEst estMax0 = new CEst();
	private CEst domo0_max = new CEst();
	private CEst domo0_min = new CEst();
	
	//-----campos condiciones de las ecuaciones de calculo-----
	//-----externas linealizaciones a cero y línea de presion t minima para evaluar las ecuaciones-----
	private double parDsmax_a,parDsmax_b;//coef de la ecuación de sat líquido para evaluar desde t critica hasta t de saturación máxima
	protected double T_MIN_X1;
	
	//---campos Changzao--
	protected double CZAO_Tmax;//temperatura máxima a la q se evalua la eq para sat líquido
	private double CZAO_W;//factor acentridad
	private double CZAO_Dstmax;//densidad para ek linealizar h y s kasta ls máxima sat gas
	private double CZAO_Kc;//parametro para evaluar desde densidad crítica hasta la Disatgas máxima
	private double CZAO_Ktmax;//parametro para linealizar entre D=czao_Dstmax y P=cte
	
	//---campos para cálculos de entalpia y entropia---
	protected double EQS_Tmax;//temperatura real a la q se empiezan a ajustar h y s para diferir las entalpias del punto critico
	private double EQS_Dstmax;//densidad gas máxima donde se extrapolan cálculos desde una Eq_PVT desde D=Dcrit para evaluar arriba y la derivada p se supone constante a D_cte
	private double EQS_derPStmax;//derivada constante para evaluar de 0 hasta EQS_Dstmax de Tcrit a Tmax
	
	//-----evaluador variables del objeto----- 
	private CSustRealLim limSust = new CSustRealLim(this);
	protected CSustRealEqs reynolds = new CSustRealEqs();
	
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

}
