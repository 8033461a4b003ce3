package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

public class _R123 extends CSustReal
{
	public _R123()
	{
		M_MOL	= 152.93;             	// [kg/kmol] Molar weight
		T_CRIT	= 456.83;            	// [K]
		P_CRIT	= 3.6680e6;      		// [Pa]
		D_CRIT	= 549.4505; 			// [kg/m3]

		// The reference point differs from the R11 and R12 sets: 273.15 K, with H_REF 200 kJ/kg
		// and S_REF 1000.
		T_REF	= 273.15;					// [K]
		H_REF	= 2e5; 						// [J/kg]
		S_REF	= 1e3;     					// [J/kmol K]

		T_MIN	= 260;    					// [K]
		T_MAX	= 600; 						// [K]

		P_MIN	= 8000;   					// [Pa]  
		P_MAX	= 1.0e6;   					// [Pa]  


		//Para mezclas (Validez de los parametros)
		T_MIN_X0					= 180;
		// The margin is wider than in the other sets: 456.83 − 4.0 = 452.83 K. T_CRIT must be
		// assigned first.
		T_MAX_X0					= T_CRIT - 4.0; 	// T<Tcrit-4
		T_MIN_X1					= 187.87999999994110;
		D_MIN_X1					= 0.009775021212380244;
		// 456.83 − 80 = 376.83 K.
		T_MAX_X1					= T_CRIT - 80;

        CZAO_Tmax                   = 400;
        EQS_Tmax                    = 100; 
        P_MAX_TCRIT                 = 3.5e6;  // Pmax para determinacion de Tcrit a altas presion
        
		rango.minP                  = 10000;
		rango.maxP                  = 4500000;
		rango.minV                  = 5.0e-4;
		rango.maxV                  = 5.0e-2;
		rango.minT                  = 200;
		rango.maxT                  = 600;
		rango.minH                  = 200e3;
		rango.maxH                  = 600e3;
		rango.minS                  = 0;
		rango.maxS                  = 7000;

		//Valores para REYNOLDS
		reynolds.code_PVT = 1;   // Powell
		reynolds.code_Cv  = 1;	 // Gas ideal
		// Wagner form. ps[1] to ps[6] are all set below.
		reynolds.code_Ps  = 101; // Wagner
		reynolds.code_Ds  = 1; 	 // Power
		
		// This is close to 8314.47 / M_MOL (8314.47 / 152.93 ≈ 54.37).
		reynolds.pvt[1] = 54.3627;			// MW
		reynolds.pvt[2] = 4.62810e-4;		// a1
		reynolds.pvt[3] = -177.0068;		// a2
		reynolds.pvt[4] = 5.57942e-1;		// a3
		reynolds.pvt[5] = -9.077682e-4; 	// a4
		reynolds.pvt[6] = 4.174049e-7;		// a5
		reynolds.pvt[7] = 0.0;				// a6
		reynolds.pvt[8] = 2.384783e-1;		// a7
		reynolds.pvt[9] = -1.030148e-3;		// a8
		reynolds.pvt[10] = 1.9552e-6;		// a9
		reynolds.pvt[11] = -1.035972e-9;	// a10
		reynolds.pvt[12] = 0.0;				// b1
		reynolds.pvt[13] = -1.145981e6;		// b2
		reynolds.pvt[14] = -4.535924e3;		// b3
		reynolds.pvt[15] = -601.2;			// b4
		reynolds.pvt[16] = 1.110889;		// b5
		reynolds.pvt[17] = 0.0;				// b6
		reynolds.pvt[18] = 17.500;			// z		
		reynolds.pvt[19] = 0.0;				// c1			
		reynolds.pvt[20] = 0.0;				// R / MW


		reynolds.ps	[1] = 1656.333;			// b1
		reynolds.ps	[2] = -2.480583e6; 		// b2
		reynolds.ps	[3] = 17.92522; 		// b3
		reynolds.ps	[4] = -0.0886838; 		// b4
		reynolds.ps	[5] = 461.7861; 		// b5
		reynolds.ps	[6] = 1666.667; 		// Calculado para PcpCs

		reynolds.ds	[1] = 464.3358; 		// rho27
		reynolds.ds	[2] = 1625.985;			// c1
		reynolds.ds	[3] = -1333.543;		// c2
		reynolds.ds	[4] = 1986.142;			// c3
		reynolds.ds	[5] = -717.243;			// c4
		// n0 and n1 are written as 0.0, so ds still needs at least 8 slots.
		reynolds.ds	[6] = 0.0;				// n0
		reynolds.ds	[7] = 0.0;				// n1
		
		reynolds.cv	[1] = -5397.695;    	// as
		reynolds.cv	[2] = 32.75570;   		// bs
		reynolds.cv	[3] = -6.35809e-2; 		// cs
		reynolds.cv	[4] = 4.340077e-5; 		// ds
		reynolds.cv	[5] = 6.622145e7; 		// ups  


	}
}
