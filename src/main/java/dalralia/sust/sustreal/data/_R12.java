package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

public class _R12 extends CSustReal
{
	public _R12()
	{
		M_MOL	= 120.93;             	// [kg/kmol] Molar weight
		T_CRIT	= 385.17;            	// [K]
		P_CRIT	= 4.1159e6;      		// [Pa]
		D_CRIT	= 558.08; 				// [kg/m3]

		T_REF	= 233.15;					// [K] R12
		H_REF	= 0; 						// [J/kg]
		S_REF	= 0;     					// [J/kmol K]

		T_MIN	= 200;    					// [K] 
		T_MAX	= 650; 						// [K] 

		P_MIN	= 8000;   					// [Pa]  
		P_MAX	= 1.250e8;   				// [Pa]  P<=125MPa


		//Para mezclas (Validez de los parametros)
		T_MIN_X0					= 150;
		// 385.17 − 0.5 = 384.67 K, which depends on T_CRIT being assigned above.
		T_MAX_X0					= T_CRIT - 0.5; // T<Tcrit-0.5
		T_MIN_X1					= 150.869999999950145;
		D_MIN_X1					= 0.009598481607840522;
		// 385.17 − 15.0 = 370.17 K.
		T_MAX_X1					= T_CRIT - 15.0;

        CZAO_Tmax                   = 250;
        EQS_Tmax                    = 200;
        P_MAX_TCRIT                 = 2e8;  // Pmax para determinacion de Tcrit a altas presion
        
		// rango.minP (11 kPa) is above P_MIN (8 kPa), and rango.minT equals T_MIN (200 K).
		rango.minP                  = 11000;
		rango.maxP                  = 5000000;
		rango.minV                  = 5.0e-4;
		rango.maxV                  = 5.0e-2;
		rango.minT                  = 200;
		rango.maxT                  = 550;
		rango.minH                  = 0;
		rango.maxH                  = 400000;
		rango.minS                  = 0;
		rango.maxS                  = 2000;



		//Valores para REYNOLDS
		reynolds.code_PVT = 1;  // Powell
		reynolds.code_Cv  = 1;  // Gas ideal
		reynolds.code_Ps  = 1;  // Power		
		reynolds.code_Ds  = 1; 	// Power
		
		// This is close to 8314.47 / M_MOL (8314.47 / 120.93 ≈ 68.75).
		reynolds.pvt[1] = 68.748;			// MW
		reynolds.pvt[2] = 4.06366926E-4;		// a1				
		reynolds.pvt[3] = -91.6210126;		// a2
		reynolds.pvt[4] = 0.101049598;		// a3
		reynolds.pvt[5] = -5.7464022500e-5; 	// a4
		reynolds.pvt[6] = 0.0;				// a5
		reynolds.pvt[7] = 0.0;				// a6
		reynolds.pvt[8] = 0.0771136428;		// a7
		reynolds.pvt[9] = -5.67539138E-5;	// a8
		reynolds.pvt[10] = 0.0;				// a9
		reynolds.pvt[11] = 4.08193371E-11;	// a10
		reynolds.pvt[12] = 0.0;				// b1
		reynolds.pvt[13] = -1525.24293;		// b2
		reynolds.pvt[14] = 2.19982681;		// b3
		reynolds.pvt[15] = 0;				// b4
		reynolds.pvt[16] = -1.66307226E-7;	// b5
		reynolds.pvt[17] = 0.0;				// b6
		reynolds.pvt[18] = 5.47500;			// z
		reynolds.pvt[19] = 0;				// c1				
		reynolds.pvt[20] = 0.0;				// R / MW

		// Only ps[1] to ps[4] are set here, so ps[5] and ps[6] keep whatever they held before this
		// constructor.
		reynolds.ps	[1] = 93.3438056;			// b1
		reynolds.ps	[2] = -4396.18785; 			// b2
		reynolds.ps	[3] = -12.4715223; 			// b3
		reynolds.ps	[4] = 0.0196060432; 		// b4

		reynolds.ds	[1] = 558.08454; 			// rho27
		reynolds.ds	[2] = 854.445804;			// c1
		reynolds.ds	[3] = 0.0;					// c2
		reynolds.ds	[4] = 299.4077103;			// c3
		reynolds.ds	[5] = 0.0;					// c4
		// ds is filled through index 7, so ds needs at least 8 slots.
		reynolds.ds	[6] = 352.1500633;			// n0
		reynolds.ds	[7] = -50.47419739;			// n1

		reynolds.cv	[1] = 33.8900526;    		// a
		reynolds.cv	[2] = 2.507020671;   		// b
		reynolds.cv	[3] = -3.274505926E-03; 	// c		
		reynolds.cv	[4] = 1.641736815E-06; 		// d		


	}
}
