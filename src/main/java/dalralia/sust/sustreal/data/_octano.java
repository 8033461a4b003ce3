/*
 * Sets up octane as a CSustReal. Its constructor writes the inherited constants: molar mass, the
 * critical point, the reference state, validity bounds, the rango window, and the selector codes
 * and coefficient arrays of the inherited reynolds object. Nothing is computed except two bounds
 * offset from T_CRIT, so T_CRIT must be assigned before them.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
Propiedades de octano.
 */

public class _octano extends CSustReal {

    public _octano() {
        M_MOL       =   114.220;		    // g/mol
        T_CRIT      =   567.510;	        // K
        P_CRIT      =    2.39962920e6;		// Pa
        D_CRIT      =	 181.0500;		    // kg/m3

        // The reference state is T_REF = 300 K, with H_REF and S_REF both zero there, ten kelvin
        // above T_MIN.
        T_REF       =   300;
        H_REF       =   0.0;
        S_REF       =   0.0;

        T_MIN       =   290;                // K
        T_MAX       =   1e3;
        P_MIN       =   1e3;                // Pa
        P_MAX       =   1.25e8;

        T_MIN_X0    =   240;                // K
        T_MAX_X0    =   T_CRIT -  20.0;
        T_MIN_X1    =   255.35999999998302; // K
        D_MIN_X1    =   0.005374359531296887;  // kg/m3: @T=255.36
        T_MAX_X1    =   T_CRIT - 10.0;      // K

        CZAO_Tmax   =   450.0;              // K
        EQS_Tmax    =   290.0;              // K
        P_MAX_TCRIT = 2.0e+8;               // Pa

        // rango is narrower than the bounds above. Temperature runs 300–1000 K against 290–1000 K,
        // and pressure 1e4–3e6 Pa against 1e3–1.25e8 Pa.
        rango.minP    =    1.0e+4;          // Pa.
        rango.maxP    =    3.0e+6;          // Pa.
        rango.minV    =    5e-4;            // m3/kg.
        rango.maxV    =    5.0e-2;          // m3/kg.
        rango.minT    =    300;             // K.
        rango.maxT    =    1000;            // K.
        rango.minH    =   2.5e+4;           // J/kg.
        rango.maxH    =   1.5e+6;           // J/kg.
        rango.minS    =  -1.0e+3;           // J/kg/K.
        rango.maxS    =   6.0e+3;           // J/kg/K.

        // Four selector codes precede the arrays. Here pvt receives 12 values, ps 9, ds 6 and cv
        // 4, each starting at index 1, so index 0 is never written by this constructor.
        reynolds.code_PVT   =   2;
        reynolds.code_Ps    =   2;
        reynolds.code_Ds    =   2;
        reynolds.code_Cv    =   6;

        reynolds.pvt[1]     =    72.80376;
        reynolds.pvt[2]     =    0.002661451;
        reynolds.pvt[3]     =    168.2414;
        reynolds.pvt[4]     =    6.334511e+07;
        reynolds.pvt[5]     =    2.791813e+09;
        reynolds.pvt[6]     =    6.796298e+09;
        reynolds.pvt[7]     =    3.163488e-06;
        reynolds.pvt[8]     =    0.1481799;
        reynolds.pvt[9]     =    116.2525;
        reynolds.pvt[10]    =    223052.7;
        reynolds.pvt[11]    =    5.634268e-09; 
        reynolds.pvt[12]    =    6.568151e-06; 

        reynolds.ps[1]      =   -7.4537707;
        reynolds.ps[2]      =    1.0592936;
        reynolds.ps[3]      =   -2.7218674;
        reynolds.ps[4]      =    2.498412;
        reynolds.ps[5]      =    5.0654376;
        reynolds.ps[6]      =    28.024876;
        reynolds.ps[7]      =    50.827052;
        reynolds.ps[8]      =   -39.836446;
        reynolds.ps[9]      =    400.0;

        reynolds.ds[1]      =   181.05379;
        reynolds.ds[2]      =  -2353.5183;
        reynolds.ds[3]      =   17830.977;
        reynolds.ds[4]      =   -38108.204;
        reynolds.ds[5]      =   34999.123;
        reynolds.ds[6]      =   -11666.436;

        reynolds.cv[1]      =   40859.678;
        reynolds.cv[2]      =   -322.50398;
        reynolds.cv[3]      =   6.6958265;
        reynolds.cv[4]      =   -0.0026759063;
    }
}
