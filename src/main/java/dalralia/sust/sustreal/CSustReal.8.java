package dalralia.sust.sustreal;

import dalralia.CEst;
import dalralia.CSust;
import dalralia.sust.CMath;

import tgui.util.CDebugUtil;

/**
 * Real-substance model. Math_func and Math_sistema give residuals for CMath; the Zona_* methods
 * fill a CEst from whichever of p, t, d, h and s are known. Zones: 1 critical, 2/3 liquid, 4 dome,
 * 5/6/7 gas.
 */
public class CSustReal extends CSust 
							 implements CMath.CMath_ZReal, CMath.CMath_Newton {
	
// Parametros
	
	protected double P_CRIT;
	protected double T_CRIT;
	protected double D_CRIT;
	/**
	 * Receives this before any constructor body runs, so P_CRIT, T_CRIT and D_CRIT are still 0.0
	 * while it is built.
	 */
	private CSustRealLim limSust = new CSustRealLim(this);
	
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
		// Zero when P(p1, x) = p3 * (p4 / x)^p2. Example: p3 = 1e5, p4 = 2, p2 = 1, x = 1 gives a
		// target of 2e5.
		case 231: return Math.log(p3) + p2*Math.log(p4) - Math.log(Eq_PVT(p1, x, true)) + p2*Math.log(1.0/x);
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
								if (!CMath.isNaN(aux) && valor2 < aux) 	return true;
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
