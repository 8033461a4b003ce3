package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

public class _R13 extends CSustReal
{
	public _R13()
	{
		M_MOL	= 104.47;             	// [kg/kmol] Molar weight
		T_CRIT	= 302.0;            	// [K]
		P_CRIT	= 3.8697e6;      		// [Pa]
		D_CRIT	= 577.79; 				// [kg/m3]

		T_REF	= 150;					// [K]
		H_REF	= 0; 					// [J/kg]
		S_REF	= 0;     				// [J/kmol K]

		T_MIN	= 140;    				// [K] 
		T_MAX	= 600; 					// [K]

		P_MIN	= 500;   				// [Pa]  
		P_MAX	= 5.5e7;   				// [Pa]  P<=55MPa


		//Para mezclas (Validez de los parametros)
		T_MIN_X0					= 115;
		// 302.0 − 0.5 = 301.5 K, computed from T_CRIT at this point, so T_CRIT must be set above.
		T_MAX_X0					= T_CRIT - 0.5; // <Tcrit-0.5
		// Same value as T_MIN_X0 (115 K).
		T_MIN_X1					= 115.0; 
		D_MIN_X1					= 0.006804541593020458;
		// 302.0 − 3.0 = 299.0 K.
		T_MAX_X1					= T_CRIT - 3.0;

        CZAO_Tmax                   = 200;
        EQS_Tmax                    = 150; 
        P_MAX_TCRIT                 = 6.0e7;  // Pmax para determinacion de Tcrit a altas presion
        
		rango.minP                  = 10000;
		rango.maxP                  = 5000000;
		rango.minV                  = 5.0e-4;
		rango.maxV                  = 5.0e-2;
		// rango.minT (150 K) equals T_REF and sits above T_MIN (140 K).
		rango.minT                  = 150;
		rango.maxT                  = 450;
		rango.minH                  = 0;
		rango.maxH                  = 400000;
		rango.minS                  = 0;
		rango.maxS                  = 2500;


		//Valores para REYNOLDS
		reynolds.code_PVT = 1;  // Powell
		reynolds.code_Cv  = 1;  // Gas ideal
		reynolds.code_Ps  = 1;  // Power
		reynolds.code_Ds  = 1; 	// Power
		
		// This equals 8314.47 / M_MOL to two decimals (8314.47 / 104.47 ≈ 79.59).
		reynolds.pvt[1] = 79.59;				// MW
		reynolds.pvt[2] = 0.00029965352561;	// a1
		reynolds.pvt[3] = -82.852902033;	// a2
		reynolds.pvt[4] = 0.098725559035;	// a3
		reynolds.pvt[5] = -1.0744963678e-4; // a4
		reynolds.pvt[6] = 3.4587476371e-8;	// a5
		reynolds.pvt[7] = 5.0873683031e11;	// a6
		reynolds.pvt[8] = 0.11326045344;	// a7
		reynolds.pvt[9] = -1.7124042321e-4;	// a8
		reynolds.pvt[10] = 2.5233687878e-7;	// a9
		reynolds.pvt[11] = -8.7021612764e-11;// a10
		reynolds.pvt[12] = -9.2279585051e8;	// b1
		reynolds.pvt[13] = -489.38250202;	// b2
		reynolds.pvt[14] = 0.95943985617;	// b3
		reynolds.pvt[15] = 0;				// b4
		reynolds.pvt[16] = -2.5327694644e-7;// b5
		reynolds.pvt[17] = 0.0;				// b6
		reynolds.pvt[18] = 4.0;				// z			
		reynolds.pvt[19] = 0;				// c1			
		reynolds.pvt[20] = 10011.5625;		// R / MW

		reynolds.ps	[1] = 64.251423714;		// b1
		reynolds.ps	[2] = -3416.1026958; 	// b2
		reynolds.ps	[3] = -7.172343913; 	// b3
		reynolds.ps	[4] = 0.010548780505; 	// b4
		reynolds.ps	[5] = 0.2803010913; 	// b5
		// This lies above T_CRIT (302.0) by 1.33 K.
		reynolds.ps	[6] = 303.33; 			// Calculado para PcpCs


		// This matches D_CRIT (577.79) to within rounding.
		reynolds.ds	[1] = 577.78667; 		// rho27
		reynolds.ds	[2] = 871.32829;			// c1
		reynolds.ds	[3] = 0.0;				// c2
		reynolds.ds	[4] = 136.3619;			// c3
		reynolds.ds	[5] = 0.0;				// c4
		reynolds.ds	[6] = 414.55727;		// n0
		// ds is written through index 7, so its array needs at least 8 slots.
		reynolds.ds	[7] = 153.601492;		// n1

		reynolds.cv	[1] = 67.072536;    	// as
		reynolds.cv	[2] = 2.127480552;   	// bs
		reynolds.cv	[3] = -1.5722103888e-3; // cs


	}
}
