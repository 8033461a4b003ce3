/*
 * Sets up potassium as a CSustReal, with the constructor assigning every inherited constant. Its
 * selector codes (7, 7, 6, 7) differ from the hydrocarbon classes, and it writes fewer values: 10
 * in pvt, 3 in ps, 5 in ds and 3 in cv, each from index 1. T_MAX_X0 and T_MAX_X1 derive from
 * T_CRIT.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
Propiedades de Potasio.
 */

public class _potasio extends CSustReal {

    public _potasio() {
        M_MOL       =   39.1;	                // g/mol
        T_CRIT      =   2173;		            // K
        P_CRIT      =   1.67e+7;		        // Pa
        D_CRIT      =   202;		            // kg/m3

        T_REF       =   800.0;
        H_REF       =   0.0;
        S_REF       =   0.0;

        T_MIN       =   800;				    // K
        T_MAX       =   1700;
        P_MIN       =   5e3;				    // Pa
        P_MAX       =   4e+6;				

        T_MIN_X0    =   550;				    // K
        T_MAX_X0    =   T_CRIT-600;
        // T_MIN_X1 = 601 K lies below T_MIN of 800 K. The note ties D_MIN_X1 to that same 601 K.
        T_MIN_X1    =   601.000000000975;       // K
        D_MIN_X1    =   0.0007871688976269726;    // kg/m3 @T=601
        T_MAX_X1    =   T_CRIT- 500;            // K

        // Both are -1, a value that as kelvin lies below absolute zero, unlike the positive
        // temperatures in the other classes.
        CZAO_Tmax   =   -1;                   // K
        EQS_Tmax    =   -1;                   // K
        P_MAX_TCRIT = 2.0e+8;                 // Pa

        rango.minP       =    1.0e+4;          // Pa.
        rango.maxP       =    3.0e+6;          // Pa.
        rango.minV       =    5.0e-4;          // m3/kg.
        rango.maxV       =    5.0e-1;          // m3/kg.
		// rango.minT of 900 K is above T_MIN of 800 K. rango.maxV of 0.5 m3/kg is ten times the
		// 5e-2 used elsewhere.
		rango.minT       =    900;             // K.
        rango.maxT       =    1600;            // K.
        rango.minH       =   0.0e+3;           // J/kg.
        rango.maxH       =   5.0e+6;           // J/kg.
        rango.minS       =   0.0e+0;           // J/kg/K.
        rango.maxS       =   5.0e+3;           // J/kg/K.

        reynolds.code_PVT   =   7;
        reynolds.code_Ps    =   7;
        reynolds.code_Ds    =   6;
        reynolds.code_Cv    =   7;

        reynolds.pvt[1]     =    212.6420;
        reynolds.pvt[2]     =    -9.423507;
        reynolds.pvt[3]     =    6256.252;
        reynolds.pvt[4]     =    -6.167816;
        reynolds.pvt[5]     =    8168.676;
        // pvt[6], pvt[9] and pvt[10] are written as explicit 0.0, so every index from 1 to 10
        // receives a value.
        reynolds.pvt[6]     =    0.0; 
        reynolds.pvt[7]     =    -10.59937;
        reynolds.pvt[8]     =    10059.48;
        reynolds.pvt[9]     =    0.0;
        reynolds.pvt[10]    =    0.0;

        reynolds.ps[1]      =   25.34696;
        reynolds.ps[2]      =   -10406.79;
        reynolds.ps[3]      =   -0.5356;

        reynolds.ds[1]      =   845.2642;
        reynolds.ds[2]      =   -0.2161777;
        reynolds.ds[3]      =   -2.727342e-05;
        reynolds.ds[4]      =   4.652311e-09; 
        reynolds.ds[5]      =   255.372;

        reynolds.cv[1]      =   319.0816;
        reynolds.cv[2]      =   2.274636E12;
        reynolds.cv[3]      =   21875.0;
    }
}
