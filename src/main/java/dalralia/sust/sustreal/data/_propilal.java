/*
 * Sets up _propilal as a CSustReal. Its constructor assigns the inherited constants and sets all
 * four reynolds codes to 1, writing 20 pvt, 6 ps, 5 ds and 4 cv values from index 1. Several pvt
 * entries are explicit zeros. T_MAX_X0 and T_MAX_X1 derive from T_CRIT, which must come first.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
Propilal.
*/

public class _propilal extends CSustReal {

    public _propilal() {
        M_MOL       =   60.09 ;     // g/mol
        T_CRIT      =   536.85   ;  // K
        P_CRIT      =   5075100.0;  // Pa
        D_CRIT      =   273.38   ;  // kg/m3
            
        // T_REF = 275 K lies 15 K above T_MIN; H_REF and S_REF are zero there.
        T_REF  =    275   ; // K
        H_REF  =    0.0   ;
        S_REF  =    0.0   ;
        
        T_MIN      =   260        ; // K
        T_MAX      =   700        ;
        P_MIN      =   130.       ; // Pa.
        P_MAX      =   100.0e+6   ; // Pa.
        
        T_MIN_X0    =   250         ; // K
        T_MAX_X0    =   T_CRIT-0.5  ;
        T_MIN_X1    =   256.39999999996087;   // K
        // The note's 256.4 K is T_MIN_X1 rounded; it sits between T_MIN_X0 (250 K) and T_MIN (260
        // K).
        D_MIN_X1    =   0.0028190652180357244;   // kg/m3@T=256.4
        T_MAX_X1    =   T_CRIT-4.0  ;
		
		CZAO_Tmax = 300.;			// K
		EQS_Tmax = 280. ;			// K
		P_MAX_TCRIT = 2.0e+8;      // Pa.
        
        rango.minP       =   1.0e+4      ;// Pa.
        rango.maxP       =   5.5e+6     ; // Pa.
        rango.minV       =   5.0e-4     ; // m3/kg.
        rango.maxV       =   5.0e-2     ; // m3/kg.
        rango.minT       =   300        ; // K.
        rango.maxT       =   700        ; // K.
        rango.minH       =   1.5e+5     ; // J/kg.
        rango.maxH       =   2.0e+6     ; // J/kg.
        rango.minS       =   0.0e+0     ; // J/kg/K.
        // rango.maxS of 1e4 J/kg/K is the highest entropy ceiling among these classes.
        rango.maxS       =   10.0e+3     ; // J/kg/K.
        
        reynolds.code_PVT = 1 ;
        reynolds.code_Ps  = 1 ;
        reynolds.code_Ds  = 1 ;
        reynolds.code_Cv  = 1 ;

        reynolds.pvt[1]   = 138.35590;
        reynolds.pvt[2]   = 0.000487267222;
        reynolds.pvt[3]   = -542.668549;
        reynolds.pvt[4]   = 0.90549575;
        reynolds.pvt[5]   = -0.00189466294;
        reynolds.pvt[6]   = 1.19052690e-06;
        // The zeros at pvt 7, 10, 12, 15, 17, 19 and 20 are assigned explicitly, so every index
        // 1–20 is written.
        reynolds.pvt[7]   = 0.0;
        reynolds.pvt[8]   = 0.397987297;
        reynolds.pvt[9]   = -4.27456287e-05;
        reynolds.pvt[10]  = 0.0;
        reynolds.pvt[11]  = 1.02623102e-09;
        reynolds.pvt[12]  = 0.0;
        reynolds.pvt[13]  = -15839.232;
        reynolds.pvt[14]  = 59.3029373;
        reynolds.pvt[15]  = 0.0;
        reynolds.pvt[16]  = -9.12685005e-05;
        reynolds.pvt[17]  = 0.0;
        reynolds.pvt[18]  = 5;
        reynolds.pvt[19]  = 0.0;
        reynolds.pvt[20]  = 0.0;

        reynolds.ps[1]    =  75.77833010;
        reynolds.ps[2]    = -10499.02820;
        reynolds.ps[3]    = -6.0391603;
        reynolds.ps[4]    = -0.00529345072;
        reynolds.ps[5]    = 0.72646663;
        // ps[6] = 544.85 is exactly 8 K above T_CRIT (536.85).
        reynolds.ps[6]    = 544.85;

        reynolds.ds[1]    =   273.38293390;
        reynolds.ds[2]    =   806.83273490;
        reynolds.ds[3]    =  -1230.35606000;
        reynolds.ds[4]    =   2627.25361400;
        reynolds.ds[5]    =  -1592.22268900;

        reynolds.cv[1]    =  -299.08929150;
        reynolds.cv[2]    =   6.43466026300;
        reynolds.cv[3]    =  -0.00404063496;
        reynolds.cv[4]    =   9.85326942600e-07;
    }
}
