package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

public class _R134a extends CSustReal
{
	public _R134a()
	{
		M_MOL	= 102.03;             	// [kg/kmol] Molar weight
		T_CRIT	= 374.23;            	// [K]
		P_CRIT	= 4.0603e6;      		// [Pa]
		D_CRIT	= 420; 					// [kg/m3]

		T_REF	= 273.15;				// [K]
		// The reference values are non-zero, unlike the R11, R12, R13 and R14 sets.
		H_REF	= 50020; 				// [J/kg]
		S_REF	= 197;     				// [J/kmol K]


		T_MIN	= 200;    				// [K]
		T_MAX	= 600; 					// [K]

		P_MIN	= 500;   				// [Pa]  
		P_MAX	= 1.4e6;   				// [Pa]  


		//Para mezclas (Validez de los parametros)
		T_MIN_X0					= 155;
		// The margin is 10 K: 374.23 − 10.0 = 364.23 K. This needs T_CRIT assigned above.
		T_MAX_X0					= T_CRIT - 10.0; // T<Tcrit-10
		T_MIN_X1					= 153.379999999951628;
		D_MIN_X1					= 0.0040009828616475954;
		// 374.23 − 50 = 324.23 K.
		T_MAX_X1					= T_CRIT - 50;

        CZAO_Tmax                   = 350;
        EQS_Tmax                    = 100; 
        P_MAX_TCRIT                 = 3.5e6;  // Pmax para determinacion de Tcrit a altas presion
        
		rango.minP                  = 10000;
		rango.maxP                  = 4500000;
		rango.minV                  = 5.0e-4;
		rango.maxV                  = 5.0e-2;
		rango.minT                  = 200;
		rango.maxT                  = 500;
		rango.minH                  = 0;
		rango.maxH                  = 600e3;
		rango.minS                  = 0;
		rango.maxS                  = 6000;


		//Valores para REYNOLDS
		reynolds.code_PVT = 1;  // Powell
		reynolds.code_Cv  = 1;  // Gas ideal
		reynolds.code_Ps  = 101;  // Wagner
		reynolds.code_Ds  = 1; 	// Power
		
		// This is close to 8314.47 / M_MOL (8314.47 / 102.03 ≈ 81.49). Indices 2 to 6 carry no
		// labels, and by position they take the a1 to a5 slots named in the other sets.
		reynolds.pvt[1] = 81.482897;// MW
		reynolds.pvt[2] = 3.7556770e-4;
		reynolds.pvt[3] = -89.09485;
		reynolds.pvt[4] = -1.016882;
		reynolds.pvt[5] = 1.778071e-2;
		reynolds.pvt[6] = -7.48144e-5;
		reynolds.pvt[7] = 0.0;// a6
		reynolds.pvt[8] = 4.408654e-2;// a7
		reynolds.pvt[9] = 2.574527e-3;// a8
		reynolds.pvt[10] = -4.016976e-5;// a9
		reynolds.pvt[11] = 1.670285e-7;// a10
		reynolds.pvt[12] = 0.0;// b1
		reynolds.pvt[13] = -2074.834;// b2
		reynolds.pvt[14] = 21.42829;// b3
		reynolds.pvt[15] = -0.2977911;// b4
		reynolds.pvt[16] = 1.255922e-3;// b5
		reynolds.pvt[17] = 0.0;// b6
		reynolds.pvt[18] = 4.52250;// z
		reynolds.pvt[19] = 0;// c1			
		// This is labelled NARG here, but it is the same slot the other sets label R / MW.
		reynolds.pvt[20] = 0.0;// NARG

		reynolds.ps	[1] = 40.69889;		// b1
		reynolds.ps	[2] = -2362.54; 	// b2
		reynolds.ps	[3] = -13.06883; 	// b3
		reynolds.ps	[4] = 7.616005e-3; 	// b4
		reynolds.ps	[5] = 2.342564e-1; 	// b5
		// 376.1111 K lies above T_CRIT (374.23) by about 1.88 K.
		reynolds.ps	[6] = 376.1111; // Calculado para PcpCs

		reynolds.ds	[1] = 528.1464; 		// rho27
		reynolds.ds	[2] = 755.1834;			// c1
		reynolds.ds	[3] = 1028.676;			// c2
		reynolds.ds	[4] = -949.1172;		// c3
		reynolds.ds	[5] = 593.566;			// c4
		reynolds.ds	[6] = 0.0;				// n0
		// ds is written through index 7, so its array needs at least 8 slots.
		reynolds.ds	[7] = 0.0;				// n1

		reynolds.cv	[1] = 3154.856;    		// a
		reynolds.cv	[2] = -16.56054;   		// b
		reynolds.cv	[3] = 4.353378e-2; 			// c
		reynolds.cv	[4] = -3.754497e-5;  		// d	
		reynolds.cv	[5] = -3.023189e7; 		// ups

	}
}
