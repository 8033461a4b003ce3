/*
 * Sets up propylene as a CSustReal. The constructor assigns the inherited constants, then codes 3,
 * 2, 2, 2 with 21 pvt, 9 ps, 6 ds and 7 cv values from index 1. T_MAX_X0 and T_MAX_X1 are offsets
 * of T_CRIT, so its assignment must precede them.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
Propileno.
 **/
public class _propileno
	extends CSustReal {

	public _propileno() {
		M_MOL = 42.08;             // g/mol
		T_CRIT = 364.9        ;	// K
		P_CRIT = 4613000      ;	// Pa
		D_CRIT = 227          ;	// kg/m3

		// T_REF = 233.15 K lies between T_MIN (165 K) and T_MAX (800 K), with zero reference
		// enthalpy and entropy.
		T_REF  = 233.15		  ;	// K
		H_REF  = 0.0		  ;
		S_REF  = 0.0		  ;

		T_MIN   = 165		;	// K
		T_MAX   = 800		;
		P_MIN   = 500.		;	// Pa.
		P_MAX   = 125.0e+6	;	// Pa.

		T_MIN_X0    =    155	;	// K
		T_MAX_X0    =    T_CRIT-0.5 ;
		T_MIN_X1    =    138.49999999994873;     // K
		// The note's 138.5 K is T_MIN_X1 rounded.
		D_MIN_X1    =   0.003916393206660331;    // kg/m3@T=138.5
		T_MAX_X1    =    T_CRIT-1.0	;
		
		CZAO_Tmax = 240.;			// K
		EQS_Tmax = 170.  ;			// K
		P_MAX_TCRIT = 2.0e+8;      // Pa.

		rango.minP    =   1.0e+4;           // Pa.
		rango.maxP    =   5.5e+6;           // Pa.
		rango.minV    =   5.0e-4;           // m3/kg.
		rango.maxV    =   5.0e-2;           // m3/kg.
		// rango.minT of 150 K lies below T_MIN of 165 K. rango.maxT of 600 K lies below T_MAX of
		// 800 K.
		rango.minT    =   150.;             // K.
		rango.maxT    =   600.;             // K.
		rango.minH    =   0.0e+3;           // J/kg.
		rango.maxH    =  1.0e+6;            // J/kg.
		rango.minS    = -1.0e+3;            // J/kg/K.
		rango.maxS    =   9.0e+3;           // J/kg/K.

		// pvt alone uses code 3 and receives 21 values. cv uses code 2 with 7 values, whereas
		// octane, pentane and propane pair cv with code 6.
		reynolds.code_PVT = 3 ;
		reynolds.code_Ps  = 2 ;
		reynolds.code_Ds  = 2 ;
		reynolds.code_Cv  = 2 ;

		reynolds.pvt[1] = 197.578;
		reynolds.pvt[2] = 0.7282876415;
		reynolds.pvt[3] = -691.5957872;
		reynolds.pvt[4] = 123272.1329;
		reynolds.pvt[5] = -5.363598403e+7;
		reynolds.pvt[6] = 4.704449163e+9;
		reynolds.pvt[7] = -0.001144303984;
		reynolds.pvt[8] = 1.150332286;
		reynolds.pvt[9] = -63.58860432;
		reynolds.pvt[10] = 1.072352773e-05;
		reynolds.pvt[11] = -0.007396844590;
		reynolds.pvt[12] = -1.210690018e-08;
		reynolds.pvt[13] = 1.405092248e-05;
		reynolds.pvt[14] = -4.328660394e-09;
		reynolds.pvt[15] = 66803.14909;
		reynolds.pvt[16] = 3.816884968e+7;
		reynolds.pvt[17] = -1.503361977e+10;
		reynolds.pvt[18] = -0.6299803992;
		reynolds.pvt[19] = 696.4578103;
		reynolds.pvt[20] = 64297.02784;
		// pvt[21] = 0.000015 closes the pvt list at the highest index written.
		reynolds.pvt[21] = 0.000015;

  		reynolds.ps[1] =   -6.2416097;
   		reynolds.ps[2] =  0.78213066;
  		reynolds.ps[3] =    -1.9298461;
  		reynolds.ps[4] =   1.1630011;
   		reynolds.ps[5] =   4.7498495;
   		reynolds.ps[6] =   -20.533619;
   		reynolds.ps[7] =   29.972723;
   		reynolds.ps[8] =   -16.098289;
   		// ps[9] is 200 here, against 300 for propane and 400 for octane and pentane.
   		reynolds.ps[9] =   200.;

		// ds[1] = 226.99930 matches D_CRIT (227) to within 0.001.
		reynolds.ds[1] = 226.99930;
		reynolds.ds[2] = 381.89547;
		reynolds.ds[3] = 451.29350;
		reynolds.ds[4] = -1120.1552;
		reynolds.ds[5] = 1549.7893;
		reynolds.ds[6] = -658.10211;

		reynolds.cv[1] = 255.48377;
		reynolds.cv[2] = 7.593849;
		reynolds.cv[3] = -0.044360027;
		reynolds.cv[4] = 0.00018453395;
		reynolds.cv[5] = -3.6016319e-07;
		reynolds.cv[6] = 3.3232608e-10;
		reynolds.cv[7] = -1.180327e-13;
	}
}
