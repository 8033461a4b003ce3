/*
 * Sets up a CSustReal for butane with constants, limits, a plotting range and reynolds data
 * assigned in the constructor. It writes 12 pvt entries, nine ps entries, six ds entries and six
 * cv entries under codes 2, 2, 2 and 6.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * Clase CSustReal para el butano. Tmax 1500K
 */
public class _butano extends CSustReal {

    public _butano() {
        M_MOL = 58.12; //kg/kmol
        T_CRIT = 423.95; //K
        P_CRIT = 37.180959e5;  //Pa
        D_CRIT = 204.0; //kg/m3
        T_REF = 233.15; //K
        H_REF = 0; //J/kmol
        S_REF = 0; //J/kmol/K

        T_MIN = 190; //K
        T_MAX = 1500; //K
        P_MIN = 500; //Pa
        P_MAX = 1.25e8; //Pa
        // T_MIN_X0 and T_MIN_X1 share the same value of about 164.75 K, which is below T_MIN of
        // 190 K.
        T_MIN_X0 = 164.74999999994128; //K
        // The bounds are derived from T_CRIT: X0 ends at 423.95 - 0.5 = 423.45 K, and X1 ends at
        // 423.95 - 1 = 422.95 K.
        T_MAX_X0 = T_CRIT - 0.5; //K
        T_MIN_X1 = 164.74999999994128; //K,  
        D_MIN_X1 = 0.0021212510516860814; //kg/m3
        T_MAX_X1 = T_CRIT - 1; //K
        CZAO_Tmax = 275; //K 
        EQS_Tmax = 190; //K

        P_MAX_TCRIT = 200e6; //Pa
        //Especifica: rango solo para pintar graficas
        rango.minP = 11e3;
        rango.maxP = 4.5e6;
        rango.minV = 0.0005;
        rango.maxV = 0.05;
        rango.minT = 200;
        rango.maxT = 900;
        rango.minH = 0;
        rango.maxH = 1.2e6;
        rango.minS = 0;
        rango.maxS = 7e3;

        //Zao16 "but1_w.txt"
        reynolds.code_PVT = 2;
        reynolds.code_Ps = 2;
        reynolds.code_Ds = 2;
        reynolds.code_Cv = 6;
        reynolds.pvt[1] = 143.0797;
        reynolds.pvt[2] = 0.001681913;
        reynolds.pvt[3] = 258.8747;
        reynolds.pvt[4] = 3.374153E+07;
        reynolds.pvt[5] = 4.544053E+08;
        reynolds.pvt[6] = 1.749633E+09;
        reynolds.pvt[7] = 0.00001054551;
        reynolds.pvt[8] = 0.6081677;
        reynolds.pvt[9] = 172.8889;
        reynolds.pvt[10] = 184601.3000;
        reynolds.pvt[11] = 0.000000004968935;
        reynolds.pvt[12] = 0.000008700251;

        reynolds.ps[1] = -6.477378;
        reynolds.ps[2] = -0.030579064;
        reynolds.ps[3] = -2.0756011;
        reynolds.ps[4] = 0.93845364;
        reynolds.ps[5] = -5.7943269;
        reynolds.ps[6] = -5.2770385;
        reynolds.ps[7] = 26.036457;
        reynolds.ps[8] = 62.752788;
        // As in ammonia, ps stops at ps[9] with the value 300.
        reynolds.ps[9] = 300;

        // ds[1] = 203.99757 sits just below D_CRIT of 204.0.
        reynolds.ds[1] = 203.99757;
        reynolds.ds[2] = 509.03116;
        reynolds.ds[3] = 709.25596;
        reynolds.ds[4] = -1995.9517;
        reynolds.ds[5] = 1783.8737;
        reynolds.ds[6] = -361.26335;

        // In this document, code_Cv 6 appears with exactly six cv entries here, in ethane and in
        // CO2.
        reynolds.cv[1] = 9481.76340;
        reynolds.cv[2] = 396.334180;
        reynolds.cv[3] = 2.8576075;
        reynolds.cv[4] = 0.0048802965;
        reynolds.cv[5] = -0.0000064100047;
        reynolds.cv[6] = 0.0000000020651236;
    }
}
