/*
 * Sets up a CSustReal for ethane by assigning constants, limits, a plotting range and reynolds
 * data in the constructor. It writes 12 pvt entries, ten ps entries, six ds entries and six cv
 * entries under codes 2, 2, 2 and 6.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * Clase CSustReal para el etano. Tmax 1500K
 */
public class _etano extends CSustReal {

    public _etano() {
        M_MOL = 30.07; //kg/kmol
        T_CRIT = 305.88; //K
        P_CRIT = 50.106051e5; //Pa
        D_CRIT = 217.59; //kg/m3
        T_REF = 150; //K
        H_REF = 0; //J/kmol
        S_REF = 0; //J/kmol/K
        T_MIN = 145; //K
        T_MAX = 1500; //K
        P_MIN = 5e3; //Pa
        P_MAX = 1.25e8; //Pa
        T_MIN_X0 = 130; //K
        // The bounds are derived from T_CRIT: X0 ends at 305.88 - 0.5 = 305.38 K, and X1 ends at
        // 305.88 - 2 = 303.88 K.
        T_MAX_X0 = T_CRIT-0.5; //K
        // T_MIN_X1, at about 106.33 K, is below both T_MIN_X0 of 130 K and T_MIN of 145 K.
        T_MIN_X1 = 106.32999999996125; //K
        D_MIN_X1 = 0.0016989964894815494; //kg/m3
        T_MAX_X1 = T_CRIT-2; //K
        CZAO_Tmax = 200; //K
        EQS_Tmax = 150; //K

        P_MAX_TCRIT = 200e6/*Pa*/;
        //Especifica: rango solo para pintar graficas
        rango.minP = 10e3;
        rango.maxP = 6e6;
        rango.minV = 0.0005;
        rango.maxV = 0.05;
        rango.minT = 150;
        rango.maxT = 800;
        rango.minH = 0;
        rango.maxH = 1e6;
        // The plotted entropy starts at -1e3, further below zero than for any other substance
        // here.
        rango.minS = -1e3;
        rango.maxS = 1e4;
        
        //Zao16 "et1_w.txt"       
        reynolds.code_PVT = 2;
        reynolds.code_Ps = 2;
        reynolds.code_Ds = 2;
        reynolds.code_Cv = 6;
        reynolds.pvt[1] = 276.7735;
        reynolds.pvt[2] = 0.001716337;
        reynolds.pvt[3] = 400.0173;
        reynolds.pvt[4] = 27118530.0;
        reynolds.pvt[5] = 1314084000.0;
        reynolds.pvt[6] = 41628850000.0;
        reynolds.pvt[7] = 0.00001343479;
        reynolds.pvt[8] = 1.385571;
        reynolds.pvt[9] = 24.12543;
        reynolds.pvt[10] = 130143.4000;
        reynolds.pvt[11] = 0.000000008159501;
        reynolds.pvt[12] = 0.00001293618;
        
        reynolds.ps[1] = -5.9040507;
        reynolds.ps[2] = 0.0026293983;
        reynolds.ps[3] = -1.6989361;
        reynolds.ps[4] = 0.25761218;
        reynolds.ps[5] = -0.96655814;
        reynolds.ps[6] = 3.7608925;
        reynolds.ps[7] = -6.2752642;
        reynolds.ps[8] = -25.027513;
        // ps[9] = 200 differs from the 300 used by ammonia and butane and the 250 used by CO2.
        reynolds.ps[9] = 200;
        // No other substance in this set writes ps[10]. Its value matches P_CRIT, so editing one
        // without the other leaves them differing.
        reynolds.ps[10] = 50.106051e5;
        
        // ds[1] = 217.58939 rounds to D_CRIT of 217.59.
        reynolds.ds[1] = 217.58939;
        reynolds.ds[2] = 395.12352;
        reynolds.ds[3] = -410.74978;
        reynolds.ds[4] = 2002.1645;
        reynolds.ds[5] = -3275.0407;
        reynolds.ds[6] = 1944.7815;
        
        // cv[1] to cv[6] are written, with magnitudes falling to about 2.2e-9.
        reynolds.cv[1] = 26209.109;
        reynolds.cv[2] = 397.31855;
        reynolds.cv[3] = 2.0372154;
        reynolds.cv[4] = 0.0063813897;
        reynolds.cv[5] = -0.0000072185581;
        reynolds.cv[6] = 0.0000000022048025;
    }
}
