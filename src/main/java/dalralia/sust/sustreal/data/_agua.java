/*
 * Loads the constants CSustReal declares and the reynolds coefficient arrays for one substance,
 * all in the single constructor. Its pvt table is much larger than the other substances' tables,
 * and part of it is computed. Entries 90–97 and 100–107 hold powers of pvt[75] and pvt[74], and
 * entries 110–111 hold quotients of pvt[73] by pvt[81] and pvt[82]. These derived entries read
 * literals set earlier in the same constructor, so those literals must be assigned first. Changing
 * one of them afterwards does not refresh the derived values. Java runs the CSustReal constructor
 * before this body, so reynolds and its arrays must already exist.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

public class _agua extends CSustReal {

    public _agua() {
        // Inicializar manualmente las constantes
        M_MOL = 18.016D;
        T_CRIT = 647.126D;
        P_CRIT = 22.055E6D;
        D_CRIT = 316.9572107765D;

        // Referencia entalpia y entropia
        T_REF = 313.15D;
        H_REF = 167.5E3D;
        S_REF = 572.30D;

        // Rango General 
        T_MIN = 280.300D;
        T_MAX = 1500.0D;
        P_MIN = 500.0D;
        P_MAX = 90.0E6D;

        // Rango Equilibrio Gas-Liquido
        T_MIN_X0 = 280.0D;
        // Both limits come from T_CRIT, which is assigned above: 647.126 − 1.5 = 645.626 and
        // 647.126 − 3.0 = 644.126.
        T_MAX_X0 = T_CRIT - 1.5D;
        // Here T_MIN_X1 (239.676) is below T_MIN_X0 (280.0), the reverse of the other substances.
        T_MIN_X1 = 239.6760000000582D;
        D_MIN_X1 = 0.0004520284636743627D;
        T_MAX_X1 = T_CRIT - 3.0D;

        // Curva de empalme
        CZAO_Tmax = 515.0D;

        // Cavitacion
        EQS_Tmax = 500.0D;

        // Limite P_MAX > P_CRIT para T_CRIT
        P_MAX_TCRIT = 2.0E8D;

        // minT of 300 is above T_MIN (280.3) and maxT of 800 is below T_MAX (1500). maxP of 26.0E6
        // is above P_CRIT (22.055E6).
        this.rango.minP = 10.0E3D;
        this.rango.maxP = 26.0E6D;
        this.rango.minV = 1.0E-3D;
        this.rango.maxV = 50.0E-3D;
        this.rango.minT = 300.0D;
        this.rango.maxT = 800.0D;
        this.rango.minH = 0.0D;
        this.rango.maxH = 4500.0E3D;
        this.rango.minS = 0.0D;
        this.rango.maxS = 18000.0E0D;

        // code_Ds is 5 while the other three codes are 6.
        this.reynolds.code_PVT = 6;
        this.reynolds.code_Ps = 6;
        this.reynolds.code_Ds = 5;
        this.reynolds.code_Cv = 6;

        // pvt[1] × M_MOL is about 8314.6 (461.51 × 18.016). Both are independent literals.
        this.reynolds.pvt[1] = 461.51D;
        this.reynolds.pvt[2] = 29.4929370e-3D;
        this.reynolds.pvt[3] = -132.139170e-6D;
        this.reynolds.pvt[4] = 274.646320e-9D;
        this.reynolds.pvt[5] = -360.938280e-12D;
        this.reynolds.pvt[6] = 342.184310e-15D;
        this.reynolds.pvt[7] = -244.500450e-18D;
        this.reynolds.pvt[8] = 155.185350e-21D;
        this.reynolds.pvt[9] = 59.7284870e-25D;
        // pvt[10]–pvt[19] form a full block of ten with no zero padding.
        this.reynolds.pvt[10] = -410.30848e-3D;
        this.reynolds.pvt[11] = -416.0586e-6D;
        this.reynolds.pvt[12] = -5.198586e-3D;
        this.reynolds.pvt[13] = 77.779182e-7D;
        this.reynolds.pvt[14] = -33.301902e-9D;
        this.reynolds.pvt[15] = -16.254622e-12D;
        this.reynolds.pvt[16] = -17.731074e-14D;
        this.reynolds.pvt[17] = 12.748742e-17D;
        this.reynolds.pvt[18] = 13.746153e-20D;
        this.reynolds.pvt[19] = 15.597836e-23D;
        // From pvt[20] to pvt[69] the values come in blocks of ten. In each block the first six
        // entries are nonzero and the last four are written as explicit zeros.
        this.reynolds.pvt[20] = 337.31180e-3D;
        this.reynolds.pvt[21] = -209.88866e-6D;
        this.reynolds.pvt[22] = 6.8335354e-3D;
        this.reynolds.pvt[23] = -26.149751e-6D;
        this.reynolds.pvt[24] = 65.326396e-9D;
        this.reynolds.pvt[25] = -26.181978e-12D;
        this.reynolds.pvt[26] = 0.00D;
        this.reynolds.pvt[27] = 0.00D;
        this.reynolds.pvt[28] = 0.00D;
        this.reynolds.pvt[29] = 0.00D;
        this.reynolds.pvt[30] = -137.46618e-3D;
        this.reynolds.pvt[31] = -733.96848e-6D;
        this.reynolds.pvt[32] = -156.4104e-6D;
        this.reynolds.pvt[33] = -7.2546108e-7D;
        this.reynolds.pvt[34] = -9.2734289e-9D;
        this.reynolds.pvt[35] = 4.3125840e-12D;
        this.reynolds.pvt[36] = 0.00D;
        this.reynolds.pvt[37] = 0.00D;
        this.reynolds.pvt[38] = 0.00D;
        this.reynolds.pvt[39] = 0.00D;
        this.reynolds.pvt[40] = 6.7874983e-3D;
        this.reynolds.pvt[41] = 10.401717e-6D;
        this.reynolds.pvt[42] = -6.3972405e-3D;
        this.reynolds.pvt[43] = 26.409282e-6D;
        this.reynolds.pvt[44] = -47.740374e-9D;
        this.reynolds.pvt[45] = 56.32313e-12D;
        this.reynolds.pvt[46] = 0.00D;
        this.reynolds.pvt[47] = 0.00D;
        this.reynolds.pvt[48] = 0.00D;
        this.reynolds.pvt[49] = 0.00D;
        this.reynolds.pvt[50] = 136.87317e-3D;
        this.reynolds.pvt[51] = 645.81880e-6D;
        this.reynolds.pvt[52] = -3.9661401e-3D;
        this.reynolds.pvt[53] = 15.453061e-6D;
        this.reynolds.pvt[54] = -29.142470e-9D;
        this.reynolds.pvt[55] = 29.568796e-12D;
        this.reynolds.pvt[56] = 0.00D;
        this.reynolds.pvt[57] = 0.00D;
        this.reynolds.pvt[58] = 0.00D;
        this.reynolds.pvt[59] = 0.00D;
        this.reynolds.pvt[60] = 79.847970e-3D;
        this.reynolds.pvt[61] = 399.17570e-6D;
        this.reynolds.pvt[62] = -690.48554e-6D;
        this.reynolds.pvt[63] = 2.7407416e-6D;
        this.reynolds.pvt[64] = -5.1028070e-9D;
        this.reynolds.pvt[65] = 3.9636085e-12D;
        this.reynolds.pvt[66] = 0.00D;
        this.reynolds.pvt[67] = 0.00D;
        this.reynolds.pvt[68] = 0.00D;
        this.reynolds.pvt[69] = 0.00D;
        // pvt[70]–pvt[72] are three trailing coefficients that close the blocked part of the
        // table.
        this.reynolds.pvt[70] = 13.041253e-3D;
        this.reynolds.pvt[71] = 71.531353e-6D;
        this.reynolds.pvt[72] = 4.80E-3D;
        // Only pvt[73], pvt[74], pvt[75], pvt[81] and pvt[82] are read by the derived entries
        // below. pvt[76]–pvt[80] and pvt[83]–pvt[87] are set but not read anywhere in this
        // constructor.
        this.reynolds.pvt[73] = 1.0E3D;
        this.reynolds.pvt[74] = 634D;
        this.reynolds.pvt[75] = 1000.0D;
        this.reynolds.pvt[76] = 1000.0D;
        this.reynolds.pvt[77] = 1000.0D;
        this.reynolds.pvt[78] = 1000.0D;
        this.reynolds.pvt[79] = 1000.0D;
        this.reynolds.pvt[80] = 1000.0D;
        this.reynolds.pvt[81] = 1.54474545D;
        this.reynolds.pvt[82] = 2.5D;
        this.reynolds.pvt[83] = 2.5D;
        this.reynolds.pvt[84] = 2.5D;
        this.reynolds.pvt[85] = 2.5D;
        this.reynolds.pvt[86] = 2.5D;
        this.reynolds.pvt[87] = 2.5D;

        // pvt[90]–pvt[97] hold pvt[75] raised to the powers 0 through 7: 1, 1000, 1.0E6 and so on
        // up to 1.0E21. The zeroth power is written directly as 1.0, and indices 88, 89, 98 and 99
        // are not assigned here.
        this.reynolds.pvt[90] = 1.0D;
        this.reynolds.pvt[91] = this.reynolds.pvt[75];
        this.reynolds.pvt[92] = Math.pow(this.reynolds.pvt[75], 2.0D);
        this.reynolds.pvt[93] = Math.pow(this.reynolds.pvt[75], 3.0D);
        this.reynolds.pvt[94] = Math.pow(this.reynolds.pvt[75], 4.0D);
        this.reynolds.pvt[95] = Math.pow(this.reynolds.pvt[75], 5.0D);
        this.reynolds.pvt[96] = Math.pow(this.reynolds.pvt[75], 6.0D);
        this.reynolds.pvt[97] = Math.pow(this.reynolds.pvt[75], 7.0D);
        // The same power table for pvt[74] = 634: pvt[100]–pvt[107] run 1, 634, 401956, 254840104
        // and on up to 634 to the seventh.
        this.reynolds.pvt[100] = 1.0D;
        this.reynolds.pvt[101] = this.reynolds.pvt[74];
        this.reynolds.pvt[102] = Math.pow(this.reynolds.pvt[74], 2.0D);
        this.reynolds.pvt[103] = Math.pow(this.reynolds.pvt[74], 3.0D);
        this.reynolds.pvt[104] = Math.pow(this.reynolds.pvt[74], 4.0D);
        this.reynolds.pvt[105] = Math.pow(this.reynolds.pvt[74], 5.0D);
        this.reynolds.pvt[106] = Math.pow(this.reynolds.pvt[74], 6.0D);
        this.reynolds.pvt[107] = Math.pow(this.reynolds.pvt[74], 7.0D);
        // pvt[108] and pvt[109] are zeroed explicitly and are not derived from anything.
        this.reynolds.pvt[108] = 0.0D;
        this.reynolds.pvt[109] = 0.0D;
        // Quotients of earlier literals: pvt[110] = 1000 / 1.54474545 ≈ 647.36 and pvt[111] = 1000
        // / 2.5 = 400.
        this.reynolds.pvt[110] = this.reynolds.pvt[73] / this.reynolds.pvt[81];
        this.reynolds.pvt[111] = this.reynolds.pvt[73] / this.reynolds.pvt[82];

        // ps holds eight coefficients in ps[1]–ps[8], followed by two separate scalars, 0.01 in
        // ps[9] and 338.15 in ps[10].
        this.reynolds.ps[1] = -7.419242D;
        this.reynolds.ps[2] = .29721D;
        this.reynolds.ps[3] = -.1155286D;
        this.reynolds.ps[4] = .008685635;
        this.reynolds.ps[5] = .001094098;
        this.reynolds.ps[6] = -.00439993D;
        this.reynolds.ps[7] = .002520658;
        this.reynolds.ps[8] = -.0005218684;
        this.reynolds.ps[9] = 0.01D;
        this.reynolds.ps[10] = 338.15D;

        // Eight ds coefficients whose signs strictly alternate starting with a positive ds[1].
        // Their magnitudes rise to a peak at ds[6] and then fall.
        this.reynolds.ds[1] = 3.6711257D;
        this.reynolds.ds[2] = -28.512396D;
        this.reynolds.ds[3] = 222.65240D;
        this.reynolds.ds[4] = -882.43852D;
        this.reynolds.ds[5] = 2000.2765D;
        this.reynolds.ds[6] = -2612.2557D;
        this.reynolds.ds[7] = 1829.7674D;
        this.reynolds.ds[8] = -533.5052D;

        // Only six cv entries are set for this substance. The int literal 46000 is widened to
        // double on assignment, because cv also takes double literals such as .83893.
        this.reynolds.cv[1] = 46000;
        this.reynolds.cv[2] = 1011.249;
        this.reynolds.cv[3] = .83893;
        this.reynolds.cv[4] = -.000219989;
        this.reynolds.cv[5] = 2.46619E-07;
        this.reynolds.cv[6] = -9.70470E-11;
    }

} // End _agua
