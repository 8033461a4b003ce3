/*
 * Sets up a CSustReal for cesium by assigning constants, limits, a plotting range and reynolds
 * data in the constructor. Each code is set just before its own array. CZAO_Tmax, EQS_Tmax and
 * P_MAX_TCRIT take -1, where the other substances here have positive values.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * Clase CSustReal para el cesio. Tmax 2500K
 */

public class _cesio extends CSustReal {

    public _cesio() {
        M_MOL = 132.91; //kg/kmol
        T_CRIT = 2047.79; //K
        P_CRIT = 1173e4; //Pa
        D_CRIT = 420.5; //kg/m3
        T_REF = 800; //K
        H_REF = 0; //J/kmol
        S_REF = 0; //J/kmol/K
        T_MIN = 550; //K
        T_MAX = 2500; //K
        P_MIN = 1e3; //Pa
        P_MAX = 4e6; //Pa
        // T_MIN_X0 reuses T_MIN of 550 K, while T_MIN_X1 is 536.49 K. Both upper bounds are
        // 2047.79 - 250 = 1797.79 K.
        T_MIN_X0 = T_MIN; //K
        T_MAX_X0 = T_CRIT-250; //K
        T_MIN_X1 = 536.4900000011471; //K
        D_MIN_X1 = 0.0029769095936274; //kg/m3
        T_MAX_X1 = T_CRIT-250; //K
        // No other substance in this set uses -1 for these two fields.
        CZAO_Tmax = -1; //K
        EQS_Tmax = -1; //K

        P_MAX_TCRIT = -1/*Pa*/;
        //rango solo para pintar graficas
        rango.minP = 10000;
        rango.maxP = 3e6;
        rango.minV = 0.0005;
        rango.maxV = 0.08;
        rango.minT = 600;
        rango.maxT = 1600;
        rango.minH = 0;
        rango.maxH = 2.5e6;
        rango.minS = 0;
        rango.maxS = 1e3;


        //Zao16
        reynolds.code_PVT = 7;
        reynolds.pvt[1] = 62.5559;
        reynolds.pvt[2] = -11.27493;
        reynolds.pvt[3] = 5116.856;
        reynolds.pvt[4] = -3.46537;
        reynolds.pvt[5] = -6820.129;
        reynolds.pvt[6] = 7693051.0000000;
        reynolds.pvt[7] = -9.216489;
        reynolds.pvt[8] = 1125.708;
        reynolds.pvt[9] = 0;
        reynolds.pvt[10] = 0.000001826843;

        reynolds.code_Ps = 7;
        reynolds.ps[1] = 24.73601;
        reynolds.ps[2] = -9006.562;
        reynolds.ps[3] = -0.5329;

        // ds[4] is also an explicit 0.
        reynolds.code_Ds = 6;
        reynolds.ds[1] = 1865.883;
        reynolds.ds[2] = -0.5051594;
        reynolds.ds[3] = -0.00008747735;
        reynolds.ds[4] = 0;
        reynolds.ds[5] = 255.3700;

        // There are three cv entries, at indices 1 to 3.
        reynolds.code_Cv = 7;
        reynolds.cv[1] = 93.8671;
        reynolds.cv[2] = 180495700000.000;
        reynolds.cv[3] = 17383.33;
        
    }
}
