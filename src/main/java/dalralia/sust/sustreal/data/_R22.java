/*
 * Sets up the R-22 instance of CSustReal by writing fixed constants into fields it inherits:
 * scalar limits and reference values, the rango bounds, and then four coefficient arrays held in
 * the reynolds object. Only two values are computed, both as offsets from T_CRIT, so every
 * construction yields the same data.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * <b>_R22</b> es una subclase de
 * {@link dalralia.sust.sustreal.CSustReal} para describir termodinámicamente
 * a <b>R22</b> (Clorodifluorometano, R-22).
 *
 */
public class _R22 extends CSustReal {
    /**
     * Inicializa las propiedades físicas del R-22, los rangos de aplicación
     * y los coeficientes de las ecuaciones de Reynolds.
     */
    public  _R22(){
    M_MOL = 86.48;
    T_CRIT = 369.17;
    P_CRIT = 4977600.0;
    D_CRIT = 524.77;
    T_REF = 233.15;
    H_REF = 0.0;
    S_REF = 0.0;
    T_MIN = 150.00;
    T_MAX = 600.00;
    P_MIN = 100.00;
    P_MAX = 100000000.00;
    T_MIN_X0 = 140.00;
    // This bound is derived from T_CRIT, so T_CRIT must be assigned above it: 369.17 - 0.50 =
    // 368.67.
    T_MAX_X0 = T_CRIT - 0.50;
    T_MIN_X1 = 141.96999999994915;
    D_MIN_X1 = 0.004235630871193531;
    // It depends on T_CRIT in the same way: 369.17 - 3.50 = 365.67, which is 3.0 below T_MAX_X0.
    T_MAX_X1 = T_CRIT - 3.50;
    CZAO_Tmax = 260.00;
    EQS_Tmax = 170.00;
    P_MAX_TCRIT = 1.0E8;

    // The code uses rango and reynolds without a null check, so it relies on the CSustReal
    // constructor, which Java runs first, to have created them. Here minT and maxT equal T_MIN and
    // T_MAX.
    rango.minP = 10000.0;
    rango.maxP = 6000000.0;
    rango.minV = 0.0005;
    rango.maxV = 0.05;
    rango.minT = 150.0;
    rango.maxT = 600.0;
    rango.minH = 0.0;
    rango.maxH = 500000.0;
    rango.minS = 0.0;
    rango.maxS = 3500.0;

    reynolds.code_PVT=1;
    reynolds.code_Ps =1;
    reynolds.code_Ds =1;
    reynolds.code_Cv =1;

    // The arrays are filled from index 1 upward and index 0 is never written here. Entries 15, 17
    // and 19 are set to zero explicitly rather than left out.
    reynolds.pvt[1]= 96.1467;
    reynolds.pvt[2]= 1.24855636e-4;
    reynolds.pvt[3]= -116.981908;
    reynolds.pvt[4]= -0.0292952588;
    reynolds.pvt[5]= 2.41919261e-4;
    reynolds.pvt[6]= -2.43458381e-7;
    reynolds.pvt[7]= 9.40022615e11;
    reynolds.pvt[8]= 0.11643124;
    reynolds.pvt[9]= 2.30319412e-4;
    reynolds.pvt[10]= -6.79667708e-7;
    reynolds.pvt[11]= 6.30201766e-10;
    reynolds.pvt[12]= -2.0758065e09;
    reynolds.pvt[13]= -1184.0971;
    reynolds.pvt[14]= 2.48896136;
    reynolds.pvt[15]= 0.0;
    reynolds.pvt[16]= -1.20619716e-6;
    reynolds.pvt[17]= 0.0;
    reynolds.pvt[18]= 4.2;
    reynolds.pvt[19]= 0.0;
    reynolds.pvt[20]= 8781.3417;

    reynolds.ps[1]= 71.554148092;
    reynolds.ps[2]= -4818.957505;
    reynolds.ps[3]= -7.86103122;
    reynolds.ps[4]= 0.0090806824483;
    reynolds.ps[5]= 0.445746703;
    reynolds.ps[6]= 381.17;
    
    reynolds.ds[1]= 524.76606;
    reynolds.ds[2]= 875.161285;
    reynolds.ds[3]= 588.662575;
    reynolds.ds[4]= -357.093464;
    reynolds.ds[5]= 327.951374;
    
    reynolds.cv[1]= 117.767818;
    reynolds.cv[2]= 1.6997296;
    reynolds.cv[3]= -0.000883043292;
    reynolds.cv[4]= 0.0;
    reynolds.cv[5]= 332541.7590e0;
    }
}
