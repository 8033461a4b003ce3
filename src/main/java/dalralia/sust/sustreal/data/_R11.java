package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * Data set for R11. The constructor assigns every value once, onto fields declared in CSustReal.
 */
public class _R11 extends CSustReal
{
	public _R11()
	{
		M_MOL	= 137.38;             	// [kg/kmol] Molar weight
		T_CRIT	= 471.15;            	// [K]
		P_CRIT	= 4.4092e6;      		// [Pa]
		D_CRIT	= 553.760000000000; 	// [kg/m3]

		T_REF	= 233.15;					// [K] R11
		H_REF	= 0; 						// [J/kg]
		S_REF	= 0;     					// [J/kmol K]

		T_MIN	= 190.0;    				// [K]
		T_MAX	= 700.000000000000000; 		// [K]

		P_MIN	= 100.000000000000000;   	// [Pa]      P<P_CRIT
		P_MAX	= 7.00000000000000e7;   	// [Pa]      P<=70MPa


		//Para mezclas (Validez de los parametros)
		T_MIN_X0					= 180;
		// Reads T_CRIT, so T_CRIT must be assigned above this line: 471.15 − 0.5 = 470.65 K.
		T_MAX_X0					= T_CRIT - 0.5; // T<Tcrit-0.5
		// This lies below T_MIN (190 K), so the mixture limit reaches colder than the
		// pure-substance limit.
		T_MIN_X1					= 178.599999999936409;
		D_MIN_X1					= 0.004625986789276292;
		// 471.15 − 13.0 = 458.15 K, a lower cap than T_MAX_X0.
		T_MAX_X1					= T_CRIT - 13.0;

        CZAO_Tmax                   = 330;
        EQS_Tmax                    = 190;
        P_MAX_TCRIT                 = 7.00e7;  // Pmax para determinacion de Tcrit a altas presion
        
		rango.minP                  = 10000;
		rango.maxP                  = 5000000;
		rango.minV                  = 5.0e-4;
		rango.maxV                  = 5.0e-2;
		rango.minT                  = 200;
		rango.maxT                  = 675;
		rango.minH                  = 0;
		rango.maxH                  = 500000;
		rango.minS                  = 0;
		rango.maxS                  = 2500;


		//Valores para REYNOLDS
		reynolds.code_PVT = 1;  // Powell
		reynolds.code_Cv  = 1;  // Gas ideal
		reynolds.code_Ps  = 1;  // Power		
		reynolds.code_Ds  = 1; 	// Power
		
		// Indexing starts at 1, so pvt needs at least 21 slots or this constructor throws
		// ArrayIndexOutOfBoundsException. The value is about 8314.47 / M_MOL (8314.47 / 137.38 ≈
		// 60.52).
		reynolds.pvt[1] = 60.5223;			// MW
		reynolds.pvt[2] = 1.18612854e-4;	// a1					
		reynolds.pvt[3] = -84.0175225;		// a2
		reynolds.pvt[4] = -4.25086552e-2;	// a3
		reynolds.pvt[5] = 1.76692517e-4; 	// a4
		reynolds.pvt[6] = -1.54214418e-7;	// a5
		reynolds.pvt[7] = 7.29123628e11;	// a6
		reynolds.pvt[8] = 6.37728282e-2;	// a7
		reynolds.pvt[9] = 1.47201258e-4;	// a8
		reynolds.pvt[10] = -3.40248641e-7;	// a9
		reynolds.pvt[11] = 2.88102877e-10;	// a10
		reynolds.pvt[12] = -1.17554178e9;	// b1
		reynolds.pvt[13] = -961.156884;		// b2
		reynolds.pvt[14] = 2.04712363;		// b3
		reynolds.pvt[15] = 0;				// b4
		reynolds.pvt[16] = -9.66486318e-7;	// b5
		reynolds.pvt[17] = -6.53078769e8;	// b6
		reynolds.pvt[18] = 4.5000000;		// z
		reynolds.pvt[19] = 0;				// c1				
		reynolds.pvt[20] = 9290.73;			// R / MW

		reynolds.ps	[1] = 98.316515149;			// b1
		reynolds.ps	[2] = -5548.5169388; 		// b2
		reynolds.ps	[3] = -12.84596753; 		// b3
		reynolds.ps	[4] = 0.016613313807; 		// b4
		reynolds.ps	[5] = 3.136053560E-2; 		// b5
		// This lies above T_CRIT (471.15) by 7.78 K.
		reynolds.ps	[6] = 478.93; 				// Calculado para PcpCs temperatura

		// This equals D_CRIT (553.76) to within rounding.
		reynolds.ds	[1] = 553.759545; 			// rho27
		reynolds.ds	[2] = 923.276065;			// c1
		reynolds.ds	[3] = 698.922396;			// c2
		reynolds.ds	[4] = -685.969196;			// c3
		reynolds.ds	[5] = 587.985153;			// c4

		reynolds.cv	[1] = 99.708642;   			// as
		reynolds.cv	[2] = 2.10926018; 			// bs
		reynolds.cv	[3] = -2.88089444e-3; 		// cs
		reynolds.cv	[4] = 1.46480528e-6; 		// ds
		reynolds.cv	[5] = -435229.529; 			// ups  


	}
}
