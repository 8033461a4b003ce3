/*
 * Assigns, in its single constructor, the substance constants declared by CSustReal and loads the
 * reynolds coefficient arrays. The only computed values are two equilibrium limits derived from
 * T_CRIT. All four reynolds codes are 1, and the arrays are short: pvt runs to index 20, ps to 6,
 * ds to 5 and cv to 4. Java runs the CSustReal constructor first, so the rango and reynolds
 * objects and their arrays must already exist when this body writes into them.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

public class _RC318 extends CSustReal {
    public _RC318() {
        // molecular weight
        M_MOL = 200.04;

        // Constantes criticas
        T_CRIT = 388.48;
        P_CRIT = 2.7825E6;
        D_CRIT = 619.92;

        // Referencia entalpia y entropia 
        T_REF = 250.0;
        // Reference enthalpy and entropy are zero, matching rango.minH and rango.minS, and T_REF
        // equals T_MIN and rango.minT at 250.0.
        H_REF = 0.0;
        S_REF = 0.0;

        // Rango General EOS
        T_MIN = 250.0;
        T_MAX = 600.0;
        P_MIN = 500.0;
        P_MAX = 125.0E6;

        // Rango Equilibrio Gas-Liquido
        T_MIN_X0 = 160.0;
        // Computed from T_CRIT, which therefore has to be set first: 388.48 − 0.5 = 387.98 and
        // 388.48 − 2.0 = 386.48.
        T_MAX_X0 = T_CRIT - 0.5;
        T_MIN_X1 = 168.6799999999505D;
        D_MIN_X1 = 0.014216117564179162D;
        T_MAX_X1 = T_CRIT - 2.0;

        // Curva de empalme
        CZAO_Tmax = 260.0;

        // Cavitacion
        EQS_Tmax = 200.0;

        // Limite P_MAX > P_CRIT para T_CRIT
        P_MAX_TCRIT = 2.0E8;

        this.rango.minP = 10.0E3D;
        // maxP of 3.5E6 is above P_CRIT (2.7825E6), and maxT of 500 is above T_CRIT.
        this.rango.maxP = 3.5E6D;
        this.rango.minV = 0.5E-3D;
        this.rango.maxV = 50.0E-3D;
        this.rango.minT = 250.0D;
        this.rango.maxT = 500.0D;
        this.rango.minH = 0.0D;
        this.rango.maxH = 400.0E3D;
        this.rango.minS = 0.0D;
        this.rango.maxS = 1500.0D;

        this.reynolds.code_PVT = 1;
        this.reynolds.code_Ps = 1;
        this.reynolds.code_Ds = 1;
        this.reynolds.code_Cv = 1;

        // Zero entries are written out rather than skipped, so every index from 1 to 20 is
        // assigned explicitly.
        this.reynolds.pvt[1] = 41.5628;
        this.reynolds.pvt[2] = 0.000375279614;
        this.reynolds.pvt[3] = -50.9125078;
        this.reynolds.pvt[4] = 0.0444191073;
        this.reynolds.pvt[5] = -25.7248397e-6;
        this.reynolds.pvt[6] = 3.98047697e-9;
        this.reynolds.pvt[7] = 0.0;
        this.reynolds.pvt[8] = 0.0476339868;
        this.reynolds.pvt[9] = -20.7196888e-6;
        this.reynolds.pvt[10] = 0.0;
        this.reynolds.pvt[11] = 9.73125201e-12;
        this.reynolds.pvt[12] = 0.0;
        this.reynolds.pvt[13] = -766.941499;
        this.reynolds.pvt[14] = 1.11357942;
        this.reynolds.pvt[15] = 0.0;
        this.reynolds.pvt[16] = -251.636825e-9;
        this.reynolds.pvt[17] = 0.0;
        this.reynolds.pvt[18] = 5.0;
        this.reynolds.pvt[19] = 0.0;
        this.reynolds.pvt[20] = 0.0;

        this.reynolds.ps[1] = 43.1929871;
        this.reynolds.ps[2] = -5347.49337;
        this.reynolds.ps[3] = -2.128401;
        this.reynolds.ps[4] = -4.96359519e-3;
        this.reynolds.ps[5] = 0.6625898;
        this.reynolds.ps[6] = 396.670;

        // ds[1] rounds to D_CRIT's 619.92 but is a separate literal, so editing D_CRIT does not
        // carry over to it.
        this.reynolds.ds[1] = 619.91595;
        this.reynolds.ds[2] = 1135.043967;
        this.reynolds.ds[3] = 378.1929245;
        this.reynolds.ds[4] = 256.1227119;
        this.reynolds.ds[5] = -142.9552707;

        this.reynolds.cv[1] = 94.27759077;
        this.reynolds.cv[2] = 2.787714064;
        this.reynolds.cv[3] = -2.236127054e-3;
        this.reynolds.cv[4] = 5.256534892e-7;

    }
}
