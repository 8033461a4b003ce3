/*
 * Sets, in its single constructor, the substance constants declared by CSustReal and fills the
 * reynolds coefficient arrays. T_MAX_X0 and T_MAX_X1 are the only values computed, both from
 * T_CRIT. The superclass constructor runs first, so rango, reynolds and their arrays must be
 * allocated there. The pvt, ps and cv data form three parallel groups: pvt groups of five from
 * index 2, ps groups of four and cv groups of seven. Each cv group begins with the value that
 * leads its pvt group.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

public class _RHP62 extends CSustReal {
    public _RHP62() {
        // molecular weight
        M_MOL = 97.6;

        // Constantes criticas
        T_CRIT = 345.22;
        P_CRIT = 3.6521E6;
        D_CRIT = 484.730974;

        // Referencia entalpia y entropia 
        T_REF = 273.15;
        H_REF = 200.0E3;
        S_REF = 1.0E3;

        // Rango General EOS
        T_MIN = 190.0;
        T_MAX = 600.0;
        P_MIN = 500.0;
        P_MAX = 125.0E6;

        // Rango Equilibrio Gas-Liquido
        T_MIN_X0 = 140.0;
        // Derived from T_CRIT, which must be assigned first: 345.22 − 0.5 = 344.72 and 345.22 −
        // 7.5 = 337.72.
        T_MAX_X0 = T_CRIT - 0.5;
        // Full double precision is kept; 142.57 lies above T_MIN_X0 of 140.0.
        T_MIN_X1 = 142.56999999995566D;
        D_MIN_X1 = 0.008192836415765343D;
        T_MAX_X1 = T_CRIT - 7.5;

        // Curva de empalme
        CZAO_Tmax = 230.0;

        // Cavitacion
        EQS_Tmax = -1.0;

        // Limite P_MAX > P_CRIT para T_CRIT
        P_MAX_TCRIT = 2.0E8;

        // maxP of 5.0E6 exceeds P_CRIT (3.6521E6), and maxT of 375 exceeds T_CRIT (345.22).
        this.rango.minP = 10.0E3;
        this.rango.maxP = 5.0E6;
        this.rango.minV = 0.5E-3;
        this.rango.maxV = 50.0E-3;
        this.rango.minT = 200.0;
        this.rango.maxT = 375.0;
        this.rango.minH = 150.0E3;
        this.rango.maxH = 600.0E3;
        this.rango.minS = 500.0;
        this.rango.maxS = 3500.0;

        // All four codes are 102, as in _RAC9000, and the arrays below use the same grouped
        // layout.
        this.reynolds.code_PVT = 102;
        this.reynolds.code_Ps = 102;
        this.reynolds.code_Ds = 102;
        this.reynolds.code_Cv = 102;

        // pvt[1] is a literal. Times M_MOL it is about 8313.7 (85.18135 × 97.6), and it stays
        // fixed if M_MOL is edited.
        this.reynolds.pvt[1] = 85.1813524590164;
        // pvt[2], pvt[7] and pvt[12] (0.35782 + 0.60392 + 0.03826 = 1.0) reappear as cv[1], cv[8]
        // and cv[15], and the copies are kept equal.
        this.reynolds.pvt[2] = 0.357820;
        // pvt[3]–pvt[6] carry the same four values as pvt[8]–pvt[11] in _RAC9000, and
        // pvt[13]–pvt[16] are identical in both classes.
        this.reynolds.pvt[3] = 339.19;
        this.reynolds.pvt[4] = 3.595E6;
        this.reynolds.pvt[5] = 0.302300;
        this.reynolds.pvt[6] = 0.031000;
        this.reynolds.pvt[7] = 0.603920;
        this.reynolds.pvt[8] = 346.25;
        this.reynolds.pvt[9] = 3.758100E6;
        this.reynolds.pvt[10] = 0.252900;
        this.reynolds.pvt[11] = 0.045;
        this.reynolds.pvt[12] = 0.038260;
        this.reynolds.pvt[13] = 374.2;
        this.reynolds.pvt[14] = 4.056E6;
        this.reynolds.pvt[15] = 0.3266;
        this.reynolds.pvt[16] = -0.006;
        this.reynolds.pvt[17] = -0.0111;
        this.reynolds.pvt[18] = -0.0024;
        this.reynolds.pvt[19] = 0.0013;

        this.reynolds.ps[1] = 55.6487;
        this.reynolds.ps[2] = -3623.85;
        this.reynolds.ps[3] = -6.58061;
        this.reynolds.ps[4] = 12.7E-6;
        this.reynolds.ps[5] = 62.2857;
        this.reynolds.ps[6] = -3842.78;
        this.reynolds.ps[7] = -7.64917;
        this.reynolds.ps[8] = 14.7E-6;
        this.reynolds.ps[9] = 68.9227;
        this.reynolds.ps[10] = -4061.71;
        this.reynolds.ps[11] = -8.71773;
        this.reynolds.ps[12] = 16.8E-6;

        this.reynolds.ds[1] = 1.00020;
        this.reynolds.ds[2] = 0.19300;
        this.reynolds.ds[3] = 9.08290;
        this.reynolds.ds[4] = -13.78100;
        this.reynolds.ds[5] = 7.61420;
        // ds[6] is set to zero explicitly, so all six ds entries are assigned.
        this.reynolds.ds[6] = 0.0;

        this.reynolds.cv[1] = 0.35782;
        this.reynolds.cv[2] = 11.70144;
        this.reynolds.cv[3] = 0.0216411;
        this.reynolds.cv[4] = 8.68525E-5;
        this.reynolds.cv[5] = -1.12700E-7;
        this.reynolds.cv[6] = 0.0;
        this.reynolds.cv[7] = 0.0;
        this.reynolds.cv[8] = 0.60392;
        this.reynolds.cv[9] = 1.372849;
        this.reynolds.cv[10] = 0.0750717;
        this.reynolds.cv[11] = -62.697E-6;
        this.reynolds.cv[12] = 20.2E-9;
        this.reynolds.cv[13] = 0.0;
        this.reynolds.cv[14] = 0.0;
        this.reynolds.cv[15] = 0.03826;
        this.reynolds.cv[16] = 4.636855;
        this.reynolds.cv[17] = 0.0617904;
        this.reynolds.cv[18] = -3.09907E-5;
        this.reynolds.cv[19] = 0.0;
        this.reynolds.cv[20] = 0.0;
        this.reynolds.cv[21] = 0.0;

    }
}
