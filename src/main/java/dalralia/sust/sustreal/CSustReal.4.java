package dalralia.sust.sustreal;

import dalralia.CEst;
import dalralia.CProcUtil;
import dalralia.CSust;
import dalralia.sust.CMath;
import dalralia.uds.CUds;

import tgui.util.CDebugUtil;

/**
 * 
 *	Clase para sustancias puras reales. 
 *
 */

public class CSustReal extends CSust implements CMath.CMath_ZReal, CMath.CMath_Newton	{

	/**
	 * Read once when the class loads, so later changes to CDebugUtil.isDebugging are not seen
	 * here.
	 */
	static protected boolean 


     isDebugReynolds = CDebugUtil.isDebugging;




	/**
	 * Thresholds for the zone choice: temperatures within 1e-3 and pressures within 10.0 of these
	 * count as critical.
	 */
	protected double P_CRIT, T_CRIT, D_CRIT;










	/***********************************************************************
	 * Clase PunteroDouble																{{{
	 *
	 * Contenedor de un double que se pasa por referencia
	 ***********************************************************************/
	private class PunteroDouble {
		/**
		 * Holds one double so a helper can hand back a second result. m starts at 0.0. If a helper
		 * leaves it unwritten, a zero reaches setProp, and the non-positive check below turns it
		 * into NaN.
		 */
		public double m;

		public PunteroDouble() {}
	} // Fin Clase PunteroDouble														}}}




	/**
	 * Estado crítico
	 */
	private CEst estCrit0 = new CEst();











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



} // Fin Clase
