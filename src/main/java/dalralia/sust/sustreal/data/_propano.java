/*
 * Sets up propane as a CSustReal. The constructor assigns the inherited constants, then reynolds
 * codes 2, 2, 2, 6 with 12 pvt, 9 ps, 6 ds and 6 cv values from index 1. T_MAX_X0 and T_MAX_X1
 * depend on T_CRIT assigned above them.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
Propano.
 **/
public class _propano
	extends CSustReal {

	public _propano() {
		M_MOL = 44.09 ;				// g/mol
		T_CRIT = 369.82        ;	// K
		P_CRIT = 4235930.0     ;	// Pa @TCRIT
		D_CRIT = 197.3800      ;	// kg/m3 @PCRIT

		// T_REF = 233.15 K, the same reference temperature propylene uses.
		T_REF = 233.15			;	// K
		H_REF = 0.0				;
		S_REF = 0.0				;

		T_MIN = 155				;	// K
		T_MAX = 1500			;
		P_MIN = 450.			;	// Pa
		P_MAX = 125.0e+6		;	// Pa.

		T_MIN_X0 = 140			;	// K
		T_MAX_X0 = T_CRIT-0.5	;
		T_MIN_X1 = 142.66999999994857 ;	// K
		// The note's 142.67 K is T_MIN_X1 rounded; it lies between T_MIN_X0 (140 K) and T_MIN (155
		// K).
		D_MIN_X1 = 0.0036943067462901504 ;	// kg/m3@T=142.67
		T_MAX_X1 = T_CRIT-1.0	;
		
		CZAO_Tmax = 250.;			// K
		EQS_Tmax = 200. ;			// K
		P_MAX_TCRIT = 2.0e+8;      // Pa.

		rango.minP    =    1.0e+4;            // Pa.
		rango.maxP    =    5.0e+6;            // Pa.
		rango.minV    =    5.0e-4;            // m3/kg.
		rango.maxV    =    5.0e-2;            // m3/kg.
		rango.minT    =    200.;              // K.
		rango.maxT    =    550.;              // K.
		rango.minH    =    0.0e+3;            // J/kg.
		rango.maxH    =    1.1e+6;            // J/kg.
		rango.minS    =    0.0e+2;            // J/kg/K.
		rango.maxS    =   6.5e+3;             // J/kg/K.

		reynolds.code_PVT = 2 ;
		reynolds.code_Ps  = 2 ;
		reynolds.code_Ds  = 2 ;
		reynolds.code_Cv  = 6 ;

		reynolds.pvt[1] = 188.73260;
		reynolds.pvt[2] = 0.0013668920;
		reynolds.pvt[3] = 257.91080;
		reynolds.pvt[4] = 34010440.;
		reynolds.pvt[5] = 1076728000.;
		reynolds.pvt[6] = 33758790000.;
		reynolds.pvt[7] = 1.0965230e-05;
		reynolds.pvt[8] = 0.78567210;
		reynolds.pvt[9] = 163.97690;
		reynolds.pvt[10]= 166110.30;
		reynolds.pvt[11]= 5.7280340e-09;
		reynolds.pvt[12]= 9.1572700e-06;

  		reynolds.ps[1]=-6.2309993;
   		reynolds.ps[2]=-0.44226860;
		reynolds.ps[3]=-1.8839624;
		reynolds.ps[4]=0.36383362;
		reynolds.ps[5]=15.177354;
		reynolds.ps[6]=112.16551;
		reynolds.ps[7]=276.35840;
		reynolds.ps[8]=235.85357;
		reynolds.ps[9]=300.0;

		reynolds.ds[1] = 197.38193;
		reynolds.ds[2] = -21.307184;
		reynolds.ds[3] = 3352.2024;
		reynolds.ds[4] = -7704.0243;
		reynolds.ds[5] = 7522.4059;
		reynolds.ds[6] = -2566.3363;

		reynolds.cv[1] = 205821.7;
		reynolds.cv[2] = -1910.9547;
		reynolds.cv[3] = 11.622054;
		reynolds.cv[4] = -0.009795151;
        // cv[5] and cv[6] make six values under code 6, two more than octane and pentane write
        // with the same code.
        reynolds.cv[5] = 4.5167026e-06;
		reynolds.cv[6] = -8.6345035e-10;
	}
}
