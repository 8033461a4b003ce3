package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * Data set for R114. The constructor only overwrites fields declared in CSustReal.
 */
public class _R114 extends CSustReal
{
	public _R114()
	{
		M_MOL	= 170.94;             	// [kg/kmol] Molar weight
		T_CRIT	= 418.86;            	// [K]
		P_CRIT	= 3.2675e6;      		// [Pa]
		D_CRIT	= 581.79; 				// [kg/m3]

		T_REF	= 233.15;					// [K] R114
		H_REF	= 0; 						// [J/kg]
		S_REF	= 0;     					// [J/kmol K]

		T_MIN	= 190;    					// [K]
		T_MAX	= 500; 						// [K]

		P_MIN	= 550;   					// [Pa]      P<P_CRIT
		// P_MAX (125 MPa) sits below P_MAX_TCRIT (200 MPa) for this substance.
		P_MAX	= 1.250e8;   				// [Pa]      P<=125MPa


		//Para mezclas (Validez de los parametros)
		T_MIN_X0					= 165;
		// Needs T_CRIT set first: 418.86 − 0.5 = 418.36 K.
		T_MAX_X0					= T_CRIT - 0.5; // T<Tcrit-0.5
		T_MIN_X1					= 172.50999999994423;
		D_MIN_X1					= 0.011912856284733;
		// 418.86 − 3.0 = 415.86 K, a narrower margin than the R11 set uses.
		T_MAX_X1					= T_CRIT - 3.0;

        CZAO_Tmax                   = 300;
        EQS_Tmax                    = 190;
        P_MAX_TCRIT                 = 2e8;  // Pmax para determinacion de Tcrit a altas presion
        
		rango.minP                  = 10000;
		rango.maxP                  = 4000000;
		rango.minV                  = 5.0e-4;
		rango.maxV                  = 5.0e-2;
		rango.minT                  = 200;
		rango.maxT                  = 500;
		rango.minH                  = 1.0e5;
		rango.maxH                  = 4.0e5;
		rango.minS                  = 0;
		rango.maxS                  = 2000;


		//Valores para REYNOLDS
		reynolds.code_PVT = 1;  // Powell
		reynolds.code_Cv  = 1;  // Gas ideal
		reynolds.code_Ps  = 1;  // Power		
		reynolds.code_Ds  = 1; 	// Power
		
		// This is close to 8314.47 / M_MOL (8314.47 / 170.94 ≈ 48.64).
		reynolds.pvt[1] = 48.6567;			// MW
		reynolds.pvt[2] = 3.6925473671E-4;	// a1				
		reynolds.pvt[3] = -64.104114343;	// a2
		reynolds.pvt[4] = 0.057127242624;	// a3
		reynolds.pvt[5] = -4.0395739859E-05; 	// a4
		reynolds.pvt[6] = 1.0471501742E-08;	// a5
		reynolds.pvt[7] = 0.0;				// a6
		reynolds.pvt[8] = 0.052242055542;	// a7
		reynolds.pvt[9] = -1.6104714461E-5;	// a8
		reynolds.pvt[10] = 0.0;				// a9
		reynolds.pvt[11] = 7.3702304644E-12;	// a10
		reynolds.pvt[12] = 0.0;				// b1
		reynolds.pvt[13] = -176.38764841;	// b2
		reynolds.pvt[14] = 0.27453497239;	// b3
		reynolds.pvt[15] = 0;				// b4
		reynolds.pvt[16] = -6.6455468465E-8;	// b5
		reynolds.pvt[17] = 0.0;				// b6
		reynolds.pvt[18] = 3.000000000;		// z
		reynolds.pvt[19] = 0;				// c1
		reynolds.pvt[20] = 0.0;				// R / MW

		reynolds.ps	[1] = 67.005038032;			// b1
		reynolds.ps	[2] = -6345.4579033; 		// b2
		reynolds.ps	[3] = -6.3086761; 			// b3
		reynolds.ps	[4] = 0.002865199978; 		// b4
		reynolds.ps	[5] = 0.78142111; 			// b5
		// This is exactly T_CRIT + 8 K (418.86 + 8 = 426.86).
		reynolds.ps	[6] = 426.86; 				// Calculado para PcpCs



		// This matches D_CRIT (581.79) to within rounding.
		reynolds.ds	[1] = 581.79555; 			// rho27
		reynolds.ds	[2] = 979.47995;			// c1
		reynolds.ds	[3] = 0.0;					// c2
		reynolds.ds	[4] = 262.99362;			// c3
		reynolds.ds	[5] = 0.0;					// c4
		// ds is written up to index 7 here, so its array needs at least 8 slots.
		reynolds.ds	[6] = 279.95448;			// n0
		reynolds.ds	[7] = 17.938077;			// n1
		

		reynolds.cv	[1] = 73.269;    			// a
		reynolds.cv	[2] = 2.6301;   			// b
		reynolds.cv	[3] = -2.2654e-3; 			// c		
		


	}
}
