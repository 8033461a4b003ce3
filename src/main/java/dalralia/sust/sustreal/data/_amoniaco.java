/*
 * Sets up a CSustReal for ammonia by assigning inherited constants, limits, a plotting range and
 * reynolds codes and coefficients in the constructor. Enthalpy and entropy are referenced to zero
 * at T_REF of 233.15 K. The coefficient layout differs from air's: 57 pvt entries, nine ps
 * entries, six ds entries and nine cv entries, under codes 12, 2, 2 and 2.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * Clase CSustReal para el amoniaco. Tmax 1500K
 */

public class _amoniaco extends CSustReal {

    /**
     * Fields are assigned in the units given by the trailing comments; energies are per kmol.
     */
    public _amoniaco() {
        M_MOL = 17.03; //kg/kmol
        T_CRIT = 406.8; //K
        P_CRIT = 116.27e5; //Pa
        D_CRIT = 237.64; //kg/m3
        T_REF = 233.15; //K
        H_REF = 0; //J/kmol
        S_REF = 0; //J/kmol/K
        T_MIN = 175; //K
        T_MAX = 1500; //K
        P_MIN = 400; //Pa
        P_MAX = 30e6; //Pa
        T_MIN_X0 = 160; //K
        // Unlike air, the two upper bounds differ. X0 ends at 406.8 - 1 = 405.8 K, and X1 ends at
        // 406.8 - 10 = 396.8 K.
        T_MAX_X0 = T_CRIT - 1; //K
        T_MIN_X1 = 150.59999999994403; //K
        D_MIN_X1 = 0.0006979220809666005; //kg/m3
        T_MAX_X1 = T_CRIT - 10; //K
        CZAO_Tmax = 345; //K
        EQS_Tmax = 150; //K

        // This 200 MPa lies well above P_MAX of 30 MPa.
        P_MAX_TCRIT = 200e6/*Pa*/;
        //Especifica: rango solo para pintar graficas
        rango.minP = 8500;
        rango.maxP = 1.4e7;
        rango.minV = 0.0009;
        rango.maxV = 0.05;
        rango.minT = 250;
        rango.maxT = 550;
        rango.minH = 300;
        rango.maxH = 3.5e6;
        rango.minS = 0;
        rango.maxS = 1e4;

        //Zao16 "am1_w.txt" 
        reynolds.code_PVT     = 12;
        reynolds.code_Ps      = 2;
        reynolds.code_Ds      = 2;
        reynolds.code_Cv      = 2;
        // With i = 1, the entries i+0 through i+56 fill pvt[1] to pvt[57].
        final int i = 1;
        reynolds.pvt[i+0 ] = 488.20981000;
        reynolds.pvt[i+1 ] = -0.00645302230405300;
        reynolds.pvt[i+2 ] = 0.00000808009436768800;
        reynolds.pvt[i+3 ] = 0.00000000103299488072400;
        reynolds.pvt[i+4 ] = -0.00000000000894826463200800;
        reynolds.pvt[i+5 ] = -0.0000000000000669228588201500;
        reynolds.pvt[i+6 ] = 0.000000000000000247341745995400;
        reynolds.pvt[i+7 ] = -0.000000000000000000306557885431000;
        reynolds.pvt[i+8 ] = 0.000000000000000000000161791003337500;
        reynolds.pvt[i+9 ] = -2.782168879368e-26;
        reynolds.pvt[i+10] = -0.0137199267705000;
        reynolds.pvt[i+11] = 0.0000143569200056100;
        reynolds.pvt[i+12] = 0.0000000558439558093300;
        reynolds.pvt[i+13] = -0.000000000169777744139100;
        reynolds.pvt[i+14] = -1.75394377532e-15;
        reynolds.pvt[i+15] = 0.000000000000000299983915547500;
        reynolds.pvt[i+16] = 2.411655109855e-20;
        reynolds.pvt[i+17] = -5.074780704643e-22;
        reynolds.pvt[i+18] = 2.988129173133e-25;
        reynolds.pvt[i+19] = -0.00810062031571300;
        reynolds.pvt[i+20] = -0.0000450529766994300;
        reynolds.pvt[i+21] = 0.000000492016650817700;
        reynolds.pvt[i+22] = -0.00000000123653237167200;
        reynolds.pvt[i+23] = 0.000000000000208553371335500;
        reynolds.pvt[i+24] = 0.0000000000000045090805787900;
        reynolds.pvt[i+25] = -9.323356799989e-18;
        reynolds.pvt[i+26] = 8.139470397409e-21;
        reynolds.pvt[i+27] = -2.772597352058e-24;
        reynolds.pvt[i+28] = -0.00488009642108500;
        reynolds.pvt[i+29] = -0.000166188998570500;
        reynolds.pvt[i+30] = 0.000001737835999473;
        reynolds.pvt[i+31] = -0.00000000781216116831700;
        reynolds.pvt[i+32] = 0.00000000002134894661440;
        reynolds.pvt[i+33] = -0.0000000000000379808498817900;
        reynolds.pvt[i+34] = 4.272409853059e-17;
        reynolds.pvt[i+35] = -2.745871062656e-20;
        reynolds.pvt[i+36] = 7.668928677925e-24;
        reynolds.pvt[i+37] = -0.0120287756268200;
        reynolds.pvt[i+38] = 0.0000379089502298200;
        reynolds.pvt[i+39] = -0.000000030874915263770;
        reynolds.pvt[i+40] = 0.00000000000177954826914000;
        // pvt[42] to pvt[46] and pvt[51] to pvt[55] are written as explicit zeros. This way every
        // slot from 1 to 57 is assigned here, including those whose value is zero.
        reynolds.pvt[i+41] = 0.00000000000000000000000;
        reynolds.pvt[i+42] = 0.0;
        reynolds.pvt[i+43] = 0.0;
        reynolds.pvt[i+44] = 0.0;
        reynolds.pvt[i+45] = 0.0;
        reynolds.pvt[i+46] = 0.00680634592961600;
        reynolds.pvt[i+47] = -0.0000407302083337300;
        reynolds.pvt[i+48] = 0.000000071483530416270;
        reynolds.pvt[i+49] = -0.0000000000389746109585;
        reynolds.pvt[i+50] = 0;
        reynolds.pvt[i+51] = 0.0000000;
        reynolds.pvt[i+52] = 0.00000000000000000000;
        reynolds.pvt[i+53] = 0.000000000000000000000;
        reynolds.pvt[i+54] = 0.0;
        // The last two entries, pvt[56] = 500.0 and pvt[57] = 1.2333498, are of much larger
        // magnitude than the entries just before them.
        reynolds.pvt[i+55] = 500.0;
        reynolds.pvt[i+56] = 1.2333498;

        // ps runs from ps[1] to ps[9]. The final entry, 300, is on a different scale from the
        // eight before it.
        reynolds.ps[1] = -6.7232038;
        reynolds.ps[2] = -0.0014928492;
        reynolds.ps[3] = -2.196635;
        reynolds.ps[4] = 0.18152441;
        reynolds.ps[5] = 0.34255443;
        reynolds.ps[6] = -12.772013;
        reynolds.ps[7] = -58.344087;
        reynolds.ps[8] = -65.163169;
        reynolds.ps[9] = 300;

        // ds[1] = 237.63863 is close to, but not identical to, D_CRIT of 237.64.
        reynolds.ds[1] = 237.63863;
        reynolds.ds[2] = 220.3034;
        reynolds.ds[3] = 1199.9997;
        reynolds.ds[4] = -1914.5612;
        reynolds.ds[5] = 1735.8862;
        reynolds.ds[6] = -555.87491;

        // The magnitudes fall rapidly, down to about 4.5e-21 at cv[9]. Keep the exponents exactly
        // as written when editing.
        reynolds.cv[1] = 1469.259288;
        reynolds.cv[2] = 0.2411085448;
        reynolds.cv[3] = -0.007038236532;
        reynolds.cv[4] = 0.00005157906857;
        reynolds.cv[5] = -0.0000001209815448;
        reynolds.cv[6] = 0.0000000001440829341;
        reynolds.cv[7] = -0.00000000000009429402197;
        reynolds.cv[8] = 0.00000000000000003229595395;
        reynolds.cv[9] = -0.000000000000000000004528318341;
    }
}
