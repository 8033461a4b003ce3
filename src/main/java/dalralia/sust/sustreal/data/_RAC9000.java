/*
 * Fills every substance constant that CSustReal declares, then loads the reynolds coefficient
 * arrays, all inside the single constructor. The only computed values are two equilibrium limits
 * taken from T_CRIT. Java runs the CSustReal constructor before this body, so rango, reynolds and
 * the pvt, ps, ds and cv arrays must already be allocated when it starts. The coefficients come in
 * three matching groups. pvt has groups of five starting at index 2, ps has groups of four and cv
 * has groups of seven. Each cv group opens with the same value as the matching pvt group.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

public class _RAC9000 extends CSustReal {
    public _RAC9000() {
        // molecular weight
        M_MOL = 86.2;

        // Constantes criticas
        T_CRIT = 359.89;
        P_CRIT = 4.5715E6;
        D_CRIT = 526.3157;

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
        T_MIN_X0 = 145.0;
        // Both limits are computed from T_CRIT, so T_CRIT must be assigned above them: 359.89 −
        // 0.5 = 359.39 and 359.89 − 1.5 = 358.39.
        T_MAX_X0 = T_CRIT - 0.5;
        // Kept at full double precision rather than rounded; 147.94 sits above T_MIN_X0 of 145.0.
        T_MIN_X1 = 147.93999999995214D;
        D_MIN_X1 = 0.006982627849674831D;
        T_MAX_X1 = T_CRIT - 1.5;

        // Curva de empalme
        CZAO_Tmax = 250.0;

        // Cavitacion
        EQS_Tmax = -1.0;

        // Limite P_MAX > P_CRIT para T_CRIT
        P_MAX_TCRIT = 2.0E8;

        // The rango temperatures 200–375 lie inside T_MIN–T_MAX (190–600), while maxT and maxP of
        // 5.5E6 both exceed the critical values above.
        this.rango.minP = 10.0E3;
        this.rango.maxP = 5.5E6;
        this.rango.minV = 0.5E-3;
        this.rango.maxV = 50.0E-3;
        this.rango.minT = 200.0;
        this.rango.maxT = 375.0;
        this.rango.minH = 200.0E3;
        this.rango.maxH = 850.0E3;
        this.rango.minS = 500.0;
        this.rango.maxS = 4000.0;

        this.reynolds.code_PVT = 102;
        this.reynolds.code_Ps = 102;
        this.reynolds.code_Ds = 102;
        this.reynolds.code_Cv = 102;

        // pvt[1] is a plain literal. Multiplied by M_MOL it gives about 8313.7 (96.4466 × 86.2),
        // and editing M_MOL does not change it.
        this.reynolds.pvt[1] = 96.44663573085847;
        // pvt[2], pvt[7] and pvt[12] (0.3811 + 0.17956 + 0.43934 = 1.0) are repeated as cv[1],
        // cv[8] and cv[15], and the two copies are kept equal.
        this.reynolds.pvt[2] = 0.3811;
        this.reynolds.pvt[3] = 351.6;
        this.reynolds.pvt[4] = 5.83E6;
        this.reynolds.pvt[5] = 0.2763;
        this.reynolds.pvt[6] = -0.025;
        this.reynolds.pvt[7] = 0.17956;
        // pvt[8]–pvt[11] hold the same four values as pvt[3]–pvt[6] in _RHP62, and pvt[13]–pvt[16]
        // match in both classes.
        this.reynolds.pvt[8] = 339.19;
        this.reynolds.pvt[9] = 3.595E6;
        this.reynolds.pvt[10] = 0.3023;
        this.reynolds.pvt[11] = 0.031;
        this.reynolds.pvt[12] = 0.43934;
        this.reynolds.pvt[13] = 374.2;
        this.reynolds.pvt[14] = 4.056E6;
        this.reynolds.pvt[15] = 0.3266;
        this.reynolds.pvt[16] = -0.006;
        this.reynolds.pvt[17] = -0.00028;
        this.reynolds.pvt[18] = -0.00815;
        this.reynolds.pvt[19] = -0.00240;

        this.reynolds.ps[1] = 42.7103;
        this.reynolds.ps[2] = -3344.6;
        this.reynolds.ps[3] = -4.39387;
        this.reynolds.ps[4] = 6.8E-6;
        this.reynolds.ps[5] = 58.70075;
        this.reynolds.ps[6] = -3922.595;
        this.reynolds.ps[7] = -6.95588;
        this.reynolds.ps[8] = 1.21E-5;
        this.reynolds.ps[9] = 74.6912;
        this.reynolds.ps[10] = -4500.59;
        this.reynolds.ps[11] = -9.51789;
        this.reynolds.ps[12] = 1.73E-5;

        this.reynolds.ds[1] = 1.0;
        this.reynolds.ds[2] = 2.350274;
        this.reynolds.ds[3] = -2.029024;
        this.reynolds.ds[4] = 2.746460;
        // Unused trailing entries are written as explicit zeros rather than left unassigned.
        this.reynolds.ds[5] = 0.0;
        this.reynolds.ds[6] = 0.0;

        this.reynolds.cv[1] = 0.3811;
        this.reynolds.cv[2] = 12.26880;
        this.reynolds.cv[3] = -0.069913;
        this.reynolds.cv[4] = 0.00039464200;
        this.reynolds.cv[5] = -8.37400E-7;
        this.reynolds.cv[6] = 8.00E-10;
        this.reynolds.cv[7] = 0.0;
        this.reynolds.cv[8] = 0.17956;
        this.reynolds.cv[9] = 11.70140;
        this.reynolds.cv[10] = 0.02164110;
        this.reynolds.cv[11] = 8.6852600E-5;
        this.reynolds.cv[12] = -1.12700E-7;
        this.reynolds.cv[13] = 0.0;
        this.reynolds.cv[14] = 0.0;
        this.reynolds.cv[15] = 0.43934;
        this.reynolds.cv[16] = 4.63685;
        this.reynolds.cv[17] = 0.0617904;
        this.reynolds.cv[18] = -3.09907E-5;
        this.reynolds.cv[19] = 0.0;
        this.reynolds.cv[20] = 0.0;
        this.reynolds.cv[21] = 0.0;

    }
}
