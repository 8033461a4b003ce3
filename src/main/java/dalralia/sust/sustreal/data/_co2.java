/*
 * Sets up a CSustReal for carbon dioxide, assigning constants, limits, a plotting range and
 * reynolds data in the constructor. It writes 21 pvt entries, nine ps entries, six ds entries and
 * six cv entries under codes 3, 2, 2 and 6. Enthalpy and entropy are zero at T_REF of 216.54 K.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * Clase CSustReal para el CO2.
 */
public class _co2 extends CSustReal {

    public _co2() {
        M_MOL = 44.01; //kg/kmol
        T_CRIT = 304.21; //K
        P_CRIT = 73.835e5; //Pa
        D_CRIT = 464.0; //kg/m3
        T_REF = 216.54; //K
        H_REF = 0; //J/kmol
        S_REF = 0; //J/kmol/K
        T_MIN = 210; //K
        T_MAX = 1500; //K
        // At 80 kPa, this is the highest P_MIN of the six substances here; the others range from
        // 400 Pa to 5 kPa.
        P_MIN = 80e3; //Pa
        P_MAX = 1.25e8; //Pa
        T_MIN_X0 = 210; //K 
        T_MAX_X0 = T_CRIT-0.5; //K
        // T_MIN_X0 equals T_MIN of 210 K, while T_MIN_X1 is lower, at about 177.46 K.
        T_MIN_X1 = 177.45999999997184; //K
        D_MIN_X1 = 2.2529991149040205; //kg/m3
        // The two upper bounds differ: X0 ends at 304.21 - 0.5 = 303.71 K, and X1 ends at 304.21 -
        // 3 = 301.21 K.
        T_MAX_X1 = T_CRIT-3; //K
        CZAO_Tmax = 225; //K
        EQS_Tmax = 220; //K

        P_MAX_TCRIT = 200e6/*Pa*/;
        //Especifica: rango solo para pintar graficas
        rango.minP = 237e3;
        rango.maxP = 8.5e6;
        rango.minV = 0.0005;
        rango.maxV = 0.05;
        rango.minT = 215;
        rango.maxT = 450;
        rango.minH = 0;
        rango.maxH = 600e3;
        // The plotted entropy starts slightly below zero, at -0.2.
        rango.minS = -0.2;
        rango.maxS = 3.6e3;

        //Zao16
        reynolds.code_PVT = 3;
        reynolds.code_Ps = 2;
        reynolds.code_Ds = 2;
        reynolds.code_Cv = 6;
        reynolds.pvt[1] = 188.918;
        reynolds.pvt[2] = 0.22488558;
        reynolds.pvt[3] = -137.17965;
        reynolds.pvt[4] = -14430.214;
        reynolds.pvt[5] = -2963049.1;
        reynolds.pvt[6] = -206060390.0;
        reynolds.pvt[7] = 0.000045554393;
        reynolds.pvt[8] = 0.07704284;
        reynolds.pvt[9] = 40.602371;
        reynolds.pvt[10] = 0.00000040029509;
        reynolds.pvt[11] = -0.00039436077;
        reynolds.pvt[12] = 0.00000000012115286;
        reynolds.pvt[13] = 0.00000010783386;
        reynolds.pvt[14] = 0.000000000043962336;
        reynolds.pvt[15] = -36505.545;
        reynolds.pvt[16] = 19490511.00;
        reynolds.pvt[17] = -2918671800.0;
        reynolds.pvt[18] = 0.024358627;
        reynolds.pvt[19] = -37.54653;
        reynolds.pvt[20] = 11898.141;
        reynolds.pvt[21] = 0.000005;
        
        reynolds.ps[1] = -6.541261;
        reynolds.ps[2] = -0.27914636;
        reynolds.ps[3] = -3.4716202;
        reynolds.ps[4] = -3.4989637;
        reynolds.ps[5] = -19.770948;
        reynolds.ps[6] = 139.22839;
        reynolds.ps[7] = -276.70389;
        reynolds.ps[8] = -7051.0251;
        reynolds.ps[9] = 250.0;
        
        // The offsets j and k are both 1. This places the entries in ds[1] to ds[6] and cv[1] to
        // cv[6], matching the literal indices from 1 used for pvt and ps.
        final int j = 1;
        // ds[1] = 464.00009 nearly equals D_CRIT of 464.0.
        reynolds.ds[j+0] = 464.00009;
        reynolds.ds[j+1] = 679.38129;
        reynolds.ds[j+2] = 1477.6836;
        reynolds.ds[j+3] = -3126.7676;
        reynolds.ds[j+4] = 3639.7656;
        reynolds.ds[j+5] = -1343.7098;
        
        final int k = 1;
        reynolds.cv[k+0] = 8726.361;
        reynolds.cv[k+1] = 184.004;
        reynolds.cv[k+2] = 1.914025;
        reynolds.cv[k+3] = -0.001667825;
        reynolds.cv[k+4] = 0.000000730595;
        reynolds.cv[k+5] = -0.00000000012552900;
    }
}
