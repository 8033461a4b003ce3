/*
 * Sets up a CSustReal for standard air. Its constructor only assigns inherited fields: molar mass,
 * critical point, reference state, validity limits, the X0 and X1 temperature bounds, a plotting
 * range and the integer codes and coefficient arrays held in reynolds. Apart from the two upper
 * bounds, which are derived from T_CRIT, every value is a literal. This means that once
 * construction finishes, every field the class writes is populated.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * Clase CSustReal para el aire estándar. Tmax 2000K.
 */
public class _aire extends CSustReal {

    /**
     * Units follow the trailing comments. Enthalpy and entropy are per kmol rather than per kg, so
     * H_REF of 61170 is in J/kmol.
     */
    public _aire() {
        M_MOL = 28.96; //kg/kmol
        T_CRIT = 132.5; //K
        P_CRIT = 37.7436e5; //Pa
        D_CRIT = 343.3; //kg/m3
        T_REF = 100; //K
        H_REF = 61170; //J/kmol
        S_REF = 1025.7; //J/kmol/K
        T_MIN = 77; //K
        T_MAX = 2000; //K
        P_MIN = 500; //Pa
        P_MAX = 1.25e8; //Pa
        T_MIN_X0 = 50; //K
        // Both upper bounds follow T_CRIT. Here 132.5 - 2 gives 130.5 K for X0 and for X1, so
        // editing T_CRIT moves both.
        T_MAX_X0 = T_CRIT-2; //K
        // T_MIN_X1 and D_MIN_X1 are a temperature and a density written to full double precision.
        // Change them together, and do not round either one.
        T_MIN_X1 = 48.30000000000375; //K
        D_MIN_X1 = 0.00360625447006761; //kg/m3
        T_MAX_X1 = T_CRIT-2; //K
        CZAO_Tmax = 100; //K
        EQS_Tmax = 70; //K

        // This is 200 MPa, which is above P_MAX of 1.25e8 Pa (125 MPa).
        P_MAX_TCRIT = 200e6/*Pa*/;
        //Especifica: rango solo para pintar graficas
        rango.minP = 1e4;
        // The plotted pressure spans 10 kPa to 5 MPa. The plotted temperature spans 80 to 250 K,
        // inside the 77 to 2000 K validity limits.
        rango.maxP = 5e6;
        rango.minV = 0.0005;
        rango.maxV = 0.05;
        rango.minT = 80;
        rango.maxT = 250;
        rango.minH = -25;
        rango.maxH = 450e3;
        rango.minS = 0;
        rango.maxS = 8e3;
        
        //Zao16 "zao_pul_w.for"
        reynolds.code_PVT = 4;
        reynolds.code_Ps = 11;
        reynolds.code_Ds = 2;
        reynolds.code_Cv = 100;
        // The offset of 1 makes pvt[i+0] through pvt[i+33] land in pvt[1] to pvt[34]. The
        // constructor never writes pvt[0].
        final int i = 1;
        reynolds.pvt[i+0] = 287.0686000000000;
        reynolds.pvt[i+1] = 0.155623098409137;
        reynolds.pvt[i+2] = 12.5288666202326;
        reynolds.pvt[i+3] = -292.541568638838;
        reynolds.pvt[i+4] = 4294.32480725523;
        reynolds.pvt[i+5] = -558450.959675108;
        reynolds.pvt[i+6] = 0.000392054480883008;
        reynolds.pvt[i+7] = -0.0440985641881347;
        reynolds.pvt[i+8] = 0.000586387178724129;
        reynolds.pvt[i+9] = 79741.138543945;
        reynolds.pvt[i+10] = 9.88045320906742E-09;
        reynolds.pvt[i+11] = 0.000297999237261289;
        reynolds.pvt[i+12] = -0.068178304095907;
        reynolds.pvt[i+13] = 2.02551630992042E-07;
        reynolds.pvt[i+14] = -1.62724281849497E-07;
        reynolds.pvt[i+15] = -0.000106340143152999;
        reynolds.pvt[i+16] = 3.51428501875049E-10;
        reynolds.pvt[i+17] = -1.70388092279449E-13;
        reynolds.pvt[i+18] = 5.91103444646786E-11;
        reynolds.pvt[i+19] = -1.05363473794348E-14;
        reynolds.pvt[i+20] = -73273.2651196979;
        reynolds.pvt[i+21] = -542674.649924748;
        reynolds.pvt[i+22] = -0.448935466142735;
        reynolds.pvt[i+23] = 281.453138446295;
        reynolds.pvt[i+24] = -8.83132042791851E-07;
        reynolds.pvt[i+25] = -1.32229814838386E-05;
        reynolds.pvt[i+26] = -2.16521865046609E-12;
        reynolds.pvt[i+27] = -1.47835008246593E-09;
        reynolds.pvt[i+28] = -6.93219849301501E-19;
        reynolds.pvt[i+29] = 6.06743598768355E-17;
        reynolds.pvt[i+30] = -3.20538718135891E-24;
        reynolds.pvt[i+31] = -4.73178337355130E-23;
        reynolds.pvt[i+32] = 3.83950822306912E-22;
        reynolds.pvt[i+33] = 5.97105475117183E-06;
        // ps, ds and cv also start at index 1: three ps entries, five ds entries and twenty cv
        // entries.
        reynolds.ps[1] = 85.2176441;
        reynolds.ps[2] = -26665.7734;
        reynolds.ps[3] = 5.46923993;
        // ds[1] holds the same 343.3 as D_CRIT, so editing one alone leaves the two differing.
        reynolds.ds[1] = 343.3;
        reynolds.ds[2] = 301.8094;
        reynolds.ds[3] = 496.4572;
        reynolds.ds[4] = 501.113;
        reynolds.ds[5] = -544.6173;
        reynolds.cv[1] = -218203.473713518;
        reynolds.cv[2] = 10157.3580096247;
        reynolds.cv[3] = -165.50472165724;
        reynolds.cv[4] = 743.17599919043;
        reynolds.cv[5] = -0.00514605623546025;
        reynolds.cv[6] = 5.18347156760489E-06;
        reynolds.cv[7] = -1.05922170493616E-09;
        reynolds.cv[8] = 298.389393363817;
        reynolds.cv[9] = 3.3534061e+003;
        reynolds.cv[10] = 0.7809;
        reynolds.cv[11] = -1.29442711174062E+06;
        reynolds.cv[12] = 59823.1747005341;
        reynolds.cv[13] = -897.850772730944;
        reynolds.cv[14] = 655.236176900400;
        reynolds.cv[15] = -0.0113131252131570;
        reynolds.cv[16] = 3.49810702442228E-06;
        reynolds.cv[17] = 4.21065222886885E-09;
        reynolds.cv[18] = 267.997030050139;
        reynolds.cv[19] = 2239.18105000000;
        reynolds.cv[20] = 0.2095;
    }
}
