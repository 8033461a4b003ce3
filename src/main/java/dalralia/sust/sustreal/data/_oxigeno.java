/*
 * Sets up oxygen as a CSustReal through its constructor. It uses the same layout as the other
 * substance classes but writes far more coefficients: 34 in pvt, 10 in ps, 6 in ds and 9 in cv,
 * each from index 1 upward. It only assigns inherited fields, so the values exist once something
 * constructs an _oxigeno. T_MAX_X0 and T_MAX_X1 read T_CRIT and must stay after it.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

public class _oxigeno extends CSustReal {

    /**
     * Each assignment overwrites an inherited field with a literal or a T_CRIT offset. There is no
     * argument and no check, so any value placed here is taken as is.
     */
    public _oxigeno() {
        M_MOL       =   31.9994;                // g/mol
        T_CRIT      =   154.581;                // K
        P_CRIT      =     5.04290E+06;          // Pa
        D_CRIT      =   436.1500;               // kg/m3

        // T_REF = 54.34 K lies 0.34 K above T_MIN, with H_REF and S_REF zero at that temperature.
        T_REF       =   54.34;
        H_REF       =   0.0;                  
        S_REF       =   0.0;                  

        T_MIN       =   54;                    // K
        T_MAX       =   2000;
        // 100 Pa equals the 0.001 bar of the note; P_MAX at 1.25e8 Pa is six orders of magnitude
        // higher.
        P_MIN       =   100;                   // 0.001bar
        P_MAX       =   1.25e+8;

        T_MIN_X0    =   50;                    // K
        T_MAX_X0    =   T_CRIT - 0.5;            
        T_MIN_X1    =   53.180999999998434;      // K
        // Paired with T_MIN_X1 = 53.181 K, which lies below T_MIN (54 K) and above T_MIN_X0 (50
        // K).
        D_MIN_X1    =   0.007234188755690112;    // kg/m3
        T_MAX_X1    =   T_CRIT - 1.0;            // K

        // CZAO_Tmax and EQS_Tmax are both below T_CRIT: 100 K and 60 K against 154.581 K.
        CZAO_Tmax   =   100.0;              // K
        EQS_Tmax    =   60.0;               // K
        P_MAX_TCRIT = 2.0e+8;

        // rango spans 50–350 K, so its lower end sits below T_MIN of 54 K. Its pressure ceiling of
        // 6e6 Pa lies above P_CRIT of 5.0429e6 Pa.
        rango.minP    =    1.0e+4;           // Pa.
        rango.maxP    =    6.0e+6;           // Pa.
        rango.minV    =    5.0e-4;           // m3/kg.
        rango.maxV    =    5.0e-2;           // m3/kg.
        rango.minT    =    50;               // K.
        rango.maxT    =    350;              // K.
        rango.minH    =   1.0e+5;            // J/kg.
        rango.maxH    =   5.0e+5;            // J/kg.
        rango.minS    =   0.0e+2;            // J/kg/K.
        rango.maxS    =   7.0e+3;            // J/kg/K.

        // These codes (4, 4, 2, 4) differ from octane's (2, 2, 2, 6), and so do the counts
        // written: 34 pvt values against 12, and 9 cv against 4. ds keeps code 2 and six values in
        // both.
        reynolds.code_PVT           =   4;
        reynolds.code_Ps            =   4;
        reynolds.code_Ds            =   2;
        reynolds.code_Cv            =   4;

        reynolds.pvt[1]             =  259.820853437877;
        reynolds.pvt[2]             =  -0.426396872798684;
        reynolds.pvt[3]             =  34.8334938784107;
        reynolds.pvt[4]             =  -577.516910418738;
        reynolds.pvt[5]             =   24096.1751553325;
        reynolds.pvt[6]             =  -1.23332307855543E6;
        reynolds.pvt[7]             =  0.000373585286319658;
        reynolds.pvt[8]             =  -0.170178244046465;
        reynolds.pvt[9]             =  -0.000333226903068473;
        reynolds.pvt[10]            =  8613.34799901291;
        reynolds.pvt[11]            =  -6.80394661057309e-07;
        reynolds.pvt[12]            =  0.000709583347162704;
        reynolds.pvt[13]            =  -0.0573905688255053;
        reynolds.pvt[14]            =  -1.92123080811409e-07;
        reynolds.pvt[15]            =  3.11764722329504e-08;
        reynolds.pvt[16]            =  -8.09463854745591e-06;
        reynolds.pvt[17]            =  -2.22562296356501e-11;
        reynolds.pvt[18]            =  9.18401045361994e-15;
        reynolds.pvt[19]            =  5.75758417511114e-12;
        reynolds.pvt[20]            =  -2.10752269644774e-15;
        reynolds.pvt[21]            =  3628.84761272184;
        reynolds.pvt[22]            =  -1.2331775431711e6;
        reynolds.pvt[23]            =  -0.0503800414800672;
        reynolds.pvt[24]            =  330.686173177055;
        reynolds.pvt[25]            =  -5.26259633964252e-08;
        reynolds.pvt[26]            =  5.530754423831e-06;
        reynolds.pvt[27]            =  -2.71042853363688e-13;
        reynolds.pvt[28]            =  -1.65732450675251e-09;
        reynolds.pvt[29]            =  -5.82711196409204e-20;
        reynolds.pvt[30]            =  4.42953322148281e-17;
        reynolds.pvt[31]            =  -2.95529679136244e-25;
        reynolds.pvt[32]            =  -1.92361786708846e-23;
        reynolds.pvt[33]            =  9.43758410350413e-23;
        reynolds.pvt[34]            =  5.46895508389297e-06;
  
        // ps[3] through ps[8] shrink steadily in magnitude, from about 8e-2 down to about 2e-12.
        // The two entries after them, ps[9] and ps[10], return to order 1–10.
        reynolds.ps[1]              =  -558.1932039;
        reynolds.ps[2]              =  -109.66262185;
        reynolds.ps[3]              =  -0.08345621163;
        reynolds.ps[4]              =  0.002660364433;
        reynolds.ps[5]              =  1.687502383e-05;
        reynolds.ps[6]              =  -2.126247712e-07;
        reynolds.ps[7]              =  9.574109678e-10;
        reynolds.ps[8]              =  -1.661764045e-12;
        reynolds.ps[9]              =  27.54560571;
        reynolds.ps[10]             =  1.91576;
  
        // ds[1] = 436.15175 agrees with D_CRIT (436.15) to two decimal places, as in the other
        // classes' ds[1].
        reynolds.ds[1]              =  436.15175;
        reynolds.ds[2]              =  758.97189;
        reynolds.ds[3]              =  -425.76866;
        reynolds.ds[4]              =  2348.7106;
        reynolds.ds[5]              =  -3047.466;
        reynolds.ds[6]              =  1485.0169;
        
        // cv gets nine entries; cv[1] at about -1.29e6 and cv[8], cv[9] in the hundreds and
        // thousands frame a run of small terms from cv[5] to cv[7].
        reynolds.cv[1]              =  -1.29442711174062E6;
        reynolds.cv[2]              =  59823.1747005341;
        reynolds.cv[3]              =  -897.850772730944;
        reynolds.cv[4]              =  655.2361769004;
        reynolds.cv[5]              =  -0.011313125213157;
        reynolds.cv[6]              =  3.49810702442228e-06;
        reynolds.cv[7]              =  4.21065222886885e-09;
        reynolds.cv[8]              =  267.997030050139;
        reynolds.cv[9]              =  2239.18105;
    }
}
