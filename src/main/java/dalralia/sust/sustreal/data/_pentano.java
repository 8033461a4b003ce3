/*
 * Sets up pentane as a CSustReal. The constructor assigns molar mass, the critical point, the
 * reference state, bounds, the rango window and the reynolds codes, then 12 pvt, 9 ps, 6 ds and 4
 * cv values from index 1. Codes and counts match the octane class; only the numbers differ.
 * T_MAX_X0 and T_MAX_X1 are computed from T_CRIT.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
Propiedades de pentano.
 */

public class _pentano extends CSustReal {

    public _pentano() {
        M_MOL       =   72.15;		        // g/mol
        T_CRIT      =   467.0;	            // K
        P_CRIT      =   3.23953350e6;		// Pa
        D_CRIT      =	 196.6700;		    // kg/m3

        // T_REF = 250 K lies inside T_MIN–T_MAX (200–1000 K); H_REF and S_REF are zero there.
        T_REF       =   250;
        H_REF       =   0.0;
        S_REF       =   0.0;

        T_MIN       =   200;				
        T_MAX       =   1e3;
        P_MIN       =   150;				
        P_MAX       =   1.25e8;

        T_MIN_X0    =   180;				    // K
        T_MAX_X0    =   T_CRIT-0.5;
        T_MIN_X1    =   195.29999999993845;	 // K
        D_MIN_X1    =   0.004430791398935986;   // kg/m3@T=195.3
        T_MAX_X1    =   T_CRIT -1.0;		    // K

        CZAO_Tmax   =   330.0;              // K
        EQS_Tmax    =   275.0;              // K
        P_MAX_TCRIT = 2.0e+8;               // Pa

        // 1e4 Pa is the 0.1 bar of the note. rango.maxP of 4e6 Pa exceeds P_CRIT, about 3.24e6 Pa.
        rango.minP    =    1.0e+4;          // 0.1bar Pa.
        rango.maxP    =    4.0e+6;          // Pa.
        rango.minV    =    5.0e-4;          // m3/kg.
        rango.maxV    =    5.0e-2;          // m3/kg.
        rango.minT    =    200.;            // K.
        rango.maxT    =    700;             // K.
        // rango.minH is zero here, while octane starts at 2.5e4 J/kg.
        rango.minH    =    0.0e+0;           // J/kg.
        rango.maxH    =   1.6e+6;           // J/kg.
        rango.minS    =  -1.0e+3;           // J/kg/K.
        rango.maxS    =   6.0e+3;           // J/kg/K.

        
        reynolds.code_PVT   =   2;
        reynolds.code_Ps    =   2;
        reynolds.code_Ds    =   2;
        reynolds.code_Cv    =   6;

        reynolds.pvt[1]     =    115.2638;
        reynolds.pvt[2]     =    0.002114907;
        reynolds.pvt[3]     =    263.8332;
        reynolds.pvt[4]     =    3.567863e+07;
        reynolds.pvt[5]     =    9.008177e+08; 
        reynolds.pvt[6]     =    1.922074e+10; 
        reynolds.pvt[7]     =    1.2434e-05; 
        reynolds.pvt[8]     =    0.7244518;
        reynolds.pvt[9]     =    96.41415; 
        reynolds.pvt[10]    =    186511.9;
        reynolds.pvt[11]    =    4.578423e-09; 
        reynolds.pvt[12]    =    8.879302e-06; 

        reynolds.ps[1]      =   -6.8086867; 
        reynolds.ps[2]      =   -0.81097531;
        reynolds.ps[3]      =   -2.078018;
        reynolds.ps[4]      =    16.335436;
        reynolds.ps[5]      =    128.00516; 
        reynolds.ps[6]      =    489.94794;
        reynolds.ps[7]      =    863.53004;
        reynolds.ps[8]      =    591.1158;
        // ps[9] is 400.0 here as in octane; propane writes 300.0 and propylene 200.
        reynolds.ps[9]      =    400.0;

        reynolds.ds[1]      =   196.67315;
        reynolds.ds[2]      =   272.00889;
        reynolds.ds[3]      =   2291.511; 
        reynolds.ds[4]      =   -5609.0395;
        reynolds.ds[5]      =   5461.4858;  
        reynolds.ds[6]      =   -1717.0116;

        reynolds.cv[1]      =   127665.78; 
        reynolds.cv[2]      =   -824.86411;
        reynolds.cv[3]      =   7.4242679;
        reynolds.cv[4]      =   -0.0029601101; 
    }
}
