package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

public class _R14 extends CSustReal
{
	public _R14()
	{
		M_MOL	= 88.01;             	// [kg/kmol] Molar weight
		T_CRIT	= 227.50;            	// [K]
		P_CRIT	= 3.745e6;      		// [Pa]
		D_CRIT	= 625.68;			 	// [kg/m3]


		T_REF	= 125;					// [K] R14
		H_REF	= 0;      				// [J/kg]
		S_REF	= 0;     				// [J/kmol K]

		T_MIN	= 100;
		T_MAX	= 600;

		P_MIN	= 700;   				// [Pa]  
		P_MAX	= 1.1e8;   				// [Pa]  P<=110MPa

		//Para mezclas (Validez de los parametros)
		T_MIN_X0					= 90;
		// This is written as a literal, not computed from T_CRIT. It equals 227.50 − 0.5 = 227
		// now, but it will not follow a change to T_CRIT.
		T_MAX_X0					= 227; 	// T<Tcrit-0.5
		// Same value as T_MIN_X0 (90 K), which is below T_MIN (100 K).
		T_MIN_X1					= 90; 
		D_MIN_X1					= 0.014105980975326216;
		// 227.50 − 1 = 226.5 K, computed from T_CRIT, so T_CRIT must be assigned above.
		T_MAX_X1					= T_CRIT - 1;

        CZAO_Tmax                   = 150;
        EQS_Tmax                    = 110; 
        P_MAX_TCRIT                 = 110e6;  // Pmax para determinacion de Tcrit a altas presion
        
		rango.minP                  = 20000;
		rango.maxP                  = 4500000;
		rango.minV                  = 5.0e-4;
		rango.maxV                  = 5.0e-2;
		rango.minT                  = 125;
		rango.maxT                  = 325;
		rango.minH                  = 0;
		rango.maxH                  = 300000;
		rango.minS                  = 0;
		rango.maxS                  = 2500;


		//Valores para REYNOLDS
		reynolds.code_PVT = 1;  // Powell
		reynolds.code_Cv  = 1;  // Gas ideal
		reynolds.code_Ps  = 1;  // Power		
		reynolds.code_Ds  = 1; 	// Power
		
		
		// This equals 8314.47 / M_MOL to two decimals (8314.47 / 88.01 ≈ 94.47).
		reynolds.pvt[1] = 9.446980000E+01;	// MW
		reynolds.pvt[2] = 9.3641726800e-5;	// a1					
		reynolds.pvt[3] = -58.1197516;		// a2
		reynolds.pvt[4] = 7.38765401e-3;	// a3
		reynolds.pvt[5] = 2.0117565e-5; 	// a4
		reynolds.pvt[6] = -2.9294738e-8;	// a5
		reynolds.pvt[7] = 4.0257283300e11; 	// a6
		reynolds.pvt[8] = 1.0326877700e-1; 	// a7
		reynolds.pvt[9] = 3.8733894600e-5; 	// a8
		reynolds.pvt[10] = -7.3858053800e-8;// a9
		reynolds.pvt[11] = 1.06640391e-10;	// a10
		reynolds.pvt[12] = -1.14970546e9;	// b1
		reynolds.pvt[13] = -508.957326;		// b2
		reynolds.pvt[14] = 9.05455659e-1;	// b3
		reynolds.pvt[15] = 0;				// b4
		reynolds.pvt[16] = -3.16196531e-7;	// b5
		reynolds.pvt[17] = 0;				// b6
		reynolds.pvt[18] = 4.0000000000e00;	// z				
		reynolds.pvt[19] = 0;				// c1				
		reynolds.pvt[20] = 1.05914322e4;	// MCeso

		reynolds.ps	[1] = 53.327781;	// b1
		reynolds.ps	[2] = -3049.75772; 	// b2
		reynolds.ps	[3] = -4.69017025; 	// b3
		reynolds.ps	[4] = 2.68565551e-3;// b4
		reynolds.ps	[5] = 7.70707795e-1;// b5
		// This lies above T_CRIT (227.50) by 8.06 K.
		reynolds.ps	[6] = 235.56; 		// Calculado para PcpCs

		// This matches D_CRIT (625.68) to within rounding.
		reynolds.ds	[1] = 625.68261; 	// rho27
		reynolds.ds	[2] = 1114.382841;	// c1
		reynolds.ds	[3] = 73.47063471;	// c2
		reynolds.ds	[4] = 579.415835;	// c3
		reynolds.ds	[5] = -129.0928672;	// c4

		reynolds.cv	[1] = 125.8381602;	// a 
		reynolds.cv	[2] = 1.786415576;	// b
		reynolds.cv	[3] = -3.875045218e-4; 	// c
		reynolds.cv	[4] = -7.211410935e-7;	// d


	}
}
