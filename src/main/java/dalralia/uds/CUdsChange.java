package dalralia.uds;

import dalralia.CEst;
import dalralia.CProc;
import dalralia.CProcUtil;
import dalralia.CRango;

import tgui.util.CDebugUtil;

/**
 * Class for unit system changing from one unit system to another. More details
 * of the conversion between units systems within the class CUdsUtil.
 */
class CUdsChange {

    /**
     * The value of the additive magnitude to convert degrees Celsius to Kelvin (K
     * = °C + CENTtoKELVadd)
     */
    static final double CENTtoKELVadd = 273.15;
    /**
     * The value of the additive magnitude to convert degrees Fahrenheit to Rankine
     * (R = °F + FAHRtoRANKadd)
     */
    static final double FAHRtoRANKadd = 459.67;
    /**
     * The value of the multiplicative factor to convert degrees Kelvin to Rankine
     * (R = KELVtoRANKmul * K)
     */
    static final double KELVtoRANKmul = 1.8; // Factor that transform Kelvin to Rankine

    /** Factor that transform psi to bar. */
    private static final double PSIAtoBAR = 0.06894757;

    /** Factor that transform Pa to bar. */
    private static final double PAtoBAR = 0.00001;

    /** Factor that transform kPa to bar. */
    private static final double KPAtoBAR = 0.01;

    /** Factor that transform MPa to bar. */
    private static final double MPAtoBAR = 10.0;

    /** Factor that transform at to bar. */
    private static final double ATTtoBAR = 0.9806652048217346;

    /** Factor that transform atm to bar. */
    private static final double ATMtoBAR = 1.013250;

    /** Factor that transform gallon to cubic metre. */
    private static final double GALtoM3 = 0.003785412;

    /** Factor that transform litre to cubic metre. */
    private static final double LTRtoM3 = 0.001;

    /** Factor that transform cubic foot to cubic metre. */
    private static final double FT3toM3 = 0.0283168199078570670;

    /** Factor that transform mol to kmol. */
    private static final double MOLtoKMOL = 0.001;

    /** Factor that transform kg to lbm. */
    private static final double KGtoLBM = 2.204623;

    /** Factor that transform BTU to J. */
    private static final double BTUtoJUL = 1055.056;

    /** Factor that transform kWh to J. */
    private static final double KWHtoJUL = 3600000.0;

    /** Factor that transform kJ to J. */
    private static final double KJULtoJUL = 1000.0;

    /** Factor that transform kcalth to J. */
    private static final double KCALtoJUL = 4186.8;

    /** Factor that transform kW to W. */
    private static final double KWtoW = 1000.0;

    /** Factor that transform international thermal horsepower to W. */
    private static final double HP_INTtoW = 735.49875;

    /** Factor that transform British thermal horsepower to W. */
    private static final double HP_UKtoW = 745.700;

    /**
     * Factor that transform unit of BTU per second (BTU/s) to W (= J/s, J =
     * Joules).
     */
    private static final double BTUStoW = 1055.056;

    /**
     * Factor that transform unit of BTU per hour (BTU/h) to W (= J/s, J = Joules).
     */
    private static final double BTUHtoW = 0.293071210442713400390625;

    /** The multiplicative factor for pressure. */
    private double factorPres = 1.0;
    /** The multiplicative factor for temperature. */
    private double factorTempMult = 1.0;
    /** The additive factor for temperature. */
    private double factorTempAdd = 0.0;
    /** The multiplicative factor for volume. */
    private double factorVol = 1.0;
    /**
     * The multiplicative factor for mass in the denominator of specific
     * magnitudes (u, h, s, v, etc.).
     */
    private double factorMasaMult = 1.0;

    /**
     * The exponent of the molar mass in the denominator of specific magnitudes
     * (u, h, s, v, etc.).
     */
    private double factorMasaExp = 1.0;

    /** The multiplicative factor for energy. */
    private double factorEner = 1.0;

    /** The multiplicative factor for power. */
    private double factorPot = 1.0;

    /**
     * The multiplicative factor for the energy or power unit used in the analysis,
     * depending on the kind of work units of each unit system.
     */
    private double factorEnerPot = 1.0;

    /**
     * The multiplicative factor for the change of sign convention of work.
     */
    private double factorConv2ConvNeg = 1.0;
    /**
     * The analysis system code of the destination unit system, used to recalculate
     * the shaft work.
     */
    private int factorAnalSist_udsFinal = 50;

    /**
     * Copies all the factors of another change.
     *
     * @param inChange the change to copy from.
     */
    void copiar(CUdsChange inChange) {
        // Every factor field must be listed here; a field left out keeps its earlier value in the
        // copy instead of taking the one from inChange.
        factorPres = inChange.factorPres;
        factorTempMult = inChange.factorTempMult;
        factorTempAdd = inChange.factorTempAdd;
        factorVol = inChange.factorVol;
        factorMasaMult = inChange.factorMasaMult;
        factorMasaExp = inChange.factorMasaExp;
        factorEner = inChange.factorEner;
        factorPot = inChange.factorPot;
        factorEnerPot = inChange.factorEnerPot;
        factorConv2ConvNeg = inChange.factorConv2ConvNeg;
        factorAnalSist_udsFinal = inChange.factorAnalSist_udsFinal;
    }

    /**
     * Computes the factors to change from the old unit system to the new one.
     * Unknown unit codes are reported and leave the corresponding factor as it
     * was.
     *
     * @param oldAnalSist the analysis system code in the old unit system
     * @param oldAnalUdsW the kind of work units in the old unit system
     * @param oldAnalTime the time analysis code in the old unit system
     * @param oldAnalConv the sign convention for work in the old unit system
     * @param oldPres     is the pressure unit in the old unit system
     * @param oldTemp     is the temperature unit in the old unit system
     * @param oldVol      is the volume unit in the old unit system
     * @param oldMasa     is the mass unit in the old unit system
     * @param oldEner     is the energy unit in the old unit system
     * @param oldPot      is the power unit in the old unit system
     * @param newAnalSist the analysis system code in the new unit system
     * @param newAnalUdsW the kind of work units in the new unit system
     * @param newAnalTime the time analysis code in the new unit system
     * @param newAnalConv the sign convention for work in the new unit system
     * @param newPres     is the pressure unit in the new unit system
     * @param newTemp     is the temperature unit in the new unit system
     * @param newVol      is the volume unit in the new unit system
     * @param newMasa     is the mass unit in the new unit system
     * @param newEner     is the energy unit in the new unit system
     * @param newPot      is the power unit in the new unit system
     */
    void calculaUdsChange(int oldAnalSist, int oldAnalUdsW, int oldAnalTime, int oldAnalConv, int oldPres, int oldTemp, int oldVol, int oldMasa, int oldEner, int oldPot, int newAnalSist, int newAnalUdsW, int newAnalTime, int newAnalConv, int newPres, int newTemp, int newVol, int newMasa, int newEner, int newPot) {

        switch (oldPres) {
            case 1:
                factorPres = PAtoBAR;
                break;
            case 7:
                factorPres = KPAtoBAR;
                break;
            case 3:
                factorPres = 1.0;
                break;
            case 4:
                factorPres = ATTtoBAR;
                break;
            case 5:
                factorPres = PSIAtoBAR;
                break;
            case 6:
                factorPres = ATMtoBAR;
                break;
            case 2:
                factorPres = MPAtoBAR;
                break;
            default:
                CDebugUtil.printMethod(oldPres, true);
                break;
        }
        // The new-unit switches divide into the value the old-unit switch just set, so bar stays
        // the common pivot. Both switches must run in this order within one call. Code 7 to code 5
        // gives 0.01 / 0.06894757 ≈ 0.14504.
        switch (newPres) {
            case 1:
                factorPres /= PAtoBAR;
                break;
            case 7:
                factorPres /= KPAtoBAR;
                break;
            case 3:
                factorPres /= 1.0;
                break;
            case 4:
                factorPres /= ATTtoBAR;
                break;
            case 5:
                factorPres /= PSIAtoBAR;
                break;
            case 6:
                factorPres /= ATMtoBAR;
                break;
            case 2:
                factorPres /= MPAtoBAR;
                break;
            default:
                CDebugUtil.printMethod(newPres, true);
                break;
        }

        // old unit to the absolute base unit
        switch (oldTemp) {
            case 11:
                factorTempAdd = 0.0;
                factorTempMult = 1.0;
                break;
            case 12:
                factorTempAdd = CENTtoKELVadd;
                factorTempMult = 1.0;
                break;
            case 14:
                // Code 14 reaches the base as (T + FAHRtoRANKadd) / KELVtoRANKmul, stored as mult
                // = 1/1.8 and add = 459.67/1.8 ≈ 255.37.
                factorTempAdd = ((0.0 + FAHRtoRANKadd) / KELVtoRANKmul);
                factorTempMult = (1.0 / KELVtoRANKmul);
                break;
            case 13:
                factorTempAdd = (0.0 / KELVtoRANKmul);
                factorTempMult = (1.0 / KELVtoRANKmul);
                break;
            default:
                CDebugUtil.printMethod(oldTemp, true);
                break;
        }
        // The new unit is composed onto the old one as an affine map, T_new = factorTempMult·T_old
        // + factorTempAdd, passing through the base reached by code 11. Code 12 to code 14, for
        // example, leaves add = 273.15 and mult = 1 after the first switch. Here add becomes
        // 273.15·1.8 − 459.67 = 32 and mult becomes 1.8, so T_new = 1.8·T_old + 32.
        switch (newTemp) {
            case 11:
                factorTempAdd += 0.0;
                factorTempMult *= 1.0;
                break;
            case 12:
                factorTempAdd += -CENTtoKELVadd;
                factorTempMult *= 1.0;
                break;
            case 13:
                factorTempAdd *= KELVtoRANKmul;
                factorTempMult *= KELVtoRANKmul;
                break;
            case 14:
                // The additive term is scaled by KELVtoRANKmul before FAHRtoRANKadd is subtracted,
                // because the whole earlier map is multiplied. Subtracting first would give a
                // different offset.
                factorTempAdd = factorTempAdd * KELVtoRANKmul - FAHRtoRANKadd;
                factorTempMult *= KELVtoRANKmul;
                break;
            default:
                CDebugUtil.printMethod(newTemp, true);
                break;
        }

        switch (oldVol) {
            case 21:
                factorVol = 1.0;
                break;
            case 22:
                factorVol = LTRtoM3;
                break;
            case 23:
                factorVol = FT3toM3;
                break;
            case 24:
                factorVol = GALtoM3;
                break;
            default:
                CDebugUtil.printMethod(oldVol, true);
                break;
        }
        // This uses the same pivot pattern as pressure, with code 21 as pivot. Code 23 to code 22
        // gives 0.0283168… / 0.001 ≈ 28.317.
        switch (newVol) {
            case 21:
                factorVol /= 1.0;
                break;
            case 22:
                factorVol /= LTRtoM3;
                break;
            case 23:
                factorVol /= FT3toM3;
                break;
            case 24:
                factorVol /= GALtoM3;
                break;
            default:
                CDebugUtil.printMethod(newVol, true);
                break;
        }

        // Mass is held as factorMasaMult·inMasaMol^factorMasaExp, the divisor of every specific
        // magnitude. The old switch gives an exponent of 0 or −1 and the new one adds 0 or +1, so
        // the molar mass cancels when both sides use the same exponent. Code 31 to code 33 gives
        // mult = 0.001 and exp = 1, so with inMasaMol = 18 the divisor is 0.018.
        switch (oldMasa) {
            case 31:
                factorMasaMult = 1.0;
                factorMasaExp = 0.0;
                break;
            case 32:
                factorMasaMult = (1.0 / LTRtoM3);
                factorMasaExp = 0.0;
                break;
            case 33:
                factorMasaMult = (1.0 / LTRtoM3);
                factorMasaExp = -1.0;
                break;
            case 34:
                factorMasaMult = 453.5922921968971;
                factorMasaExp = -1.0;
                break;
            default:
                CDebugUtil.printMethod(oldMasa, true);
                break;
        }
        switch (newMasa) {
            case 31:
                factorMasaMult *= 1.0;
                factorMasaExp += 0.0;
                break;
            case 32:
                factorMasaMult *= LTRtoM3;
                factorMasaExp += 0.0;
                break;
            case 33:
                factorMasaMult *= LTRtoM3;
                factorMasaExp += 1.0;
                break;
            case 34:
                factorMasaMult *= 0.002204623;
                factorMasaExp += 1.0;
                break;
            default:
                CDebugUtil.printMethod(newMasa, true);
                break;
        }

        switch (oldEner) {
            case 41:
                factorEner = 1.0;
                break;
            case 42:
                factorEner = KJULtoJUL;
                break;
            case 43:
                factorEner = KCALtoJUL;
                break;
            case 44:
                factorEner = BTUtoJUL;
                break;
            case 45:
                factorEner = KWHtoJUL;
                break;
            default:
                CDebugUtil.printMethod(oldEner, true);
                break;
        }
        // Energy goes through code 41 as pivot. Code 45 to code 42 gives 3600000 / 1000 = 3600.
        switch (newEner) {
            case 41:
                factorEner /= 1.0;
                break;
            case 42:
                factorEner /= KJULtoJUL;
                break;
            case 43:
                factorEner /= KCALtoJUL;
                break;
            case 44:
                factorEner /= BTUtoJUL;
                break;
            case 45:
                factorEner /= KWHtoJUL;
                break;
            default:
                CDebugUtil.printMethod(newEner, true);
                break;
        }

        switch (oldPot) {
            case 61:
                factorPot = 1.0;
                break;
            case 62:
                factorPot = KWtoW;
                break;
            case 63:
                factorPot = HP_INTtoW;
                break;
            case 64:
                factorPot = HP_UKtoW;
                break;
            case 65:
                factorPot = BTUStoW;
                break;
            case 66:
                factorPot = BTUHtoW;
                break;
            default:
                CDebugUtil.printMethod(oldPot, true);
                break;
        }
        // Power goes through code 61 as pivot, in the same way as energy.
        switch (newPot) {
            case 61:
                factorPot /= 1.0;
                break;
            case 62:
                factorPot /= KWtoW;
                break;
            case 63:
                factorPot /= HP_INTtoW;
                break;
            case 64:
                factorPot /= HP_UKtoW;
                break;
            case 65:
                factorPot /= BTUStoW;
                break;
            case 66:
                factorPot /= BTUHtoW;
                break;
            default:
                CDebugUtil.printMethod(newPot, true);
                break;
        }

        // Work factors are computed apart from factorEner and factorPot because they depend on
        // whether each side measures work in energy or power units.
        factorEnerPot = calculaEnerPot(oldAnalUdsW, oldEner, oldPot, newAnalUdsW, newEner, newPot);
        factorConv2ConvNeg = calculaConv(oldAnalConv, newAnalConv);
        factorAnalSist_udsFinal = newAnalSist; // Para calcular el trabajo con él
    }

    /**
     * Returns true if the input code of the kind of work units means power units.
     *
     * @param inCodeTrab the code of the kind of work units.
     * @return true if work is measured in power units, false otherwise.
     */
    static boolean isAnalUdsWPot(int inCodeTrab) {
        // Only code 5 counts as power; every other code, unknown ones included, is treated as
        // energy.
        if (inCodeTrab == 5) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the value inValorProp in the new system of units Uds.
     *
     * @param inValorProp the property value to change.
     * @param inTipoProp  the property type of the property parameter.
     * @param inChange    used system for changing from one unit system to another.
     * @param inMasaMol   the molar mass of the substance represented.
     * @return the value inValorProp in the new system of units Uds, NaN for an
     *         unknown property type.
     */
    static double cambioUds(double inValorProp, int inTipoProp, CUdsChange inChange, double inMasaMol) {
        // Each group scales by the dimension of its property type. An unknown type is reported and
        // gives NaN, which then spreads through any later arithmetic.
        switch (inTipoProp) {
            case 101:
                return inValorProp * inChange.factorPres;

            case 102:
                // These types take the full affine temperature map, offset included.
                return inValorProp * inChange.factorTempMult + inChange.factorTempAdd;

            case 103:
            case 120:
            case 121:
                // This is the volume factor over the mass divisor.
                return inValorProp * (inChange.factorVol / (inChange.factorMasaMult * Math.pow(inMasaMol, inChange.factorMasaExp)));

            case 104:
            case 109:
            case 110:
            case 113:
            case 114:
            case 124:
            case 125:
            case 128:
            case 129:
            case 130:
            case 131:
            case 132:
                return inValorProp * inChange.factorEner / (inChange.factorMasaMult * Math.pow(inMasaMol, inChange.factorMasaExp));

            case 105:
            case 111:
            case 112:
            case 126:
            case 127:
            case 133:
                // These are divided by factorTempMult alone, with no offset, because a temperature
                // difference only scales.
                return inValorProp * inChange.factorEner / (inChange.factorTempMult * inChange.factorMasaMult * Math.pow(inMasaMol, inChange.factorMasaExp));

            case 108:
            case 122:
            case 123:
                // This is the reciprocal of the specific-volume factor above, for mass-over-volume
                // types.
                return inValorProp * (inChange.factorMasaMult * Math.pow(inMasaMol, inChange.factorMasaExp) / inChange.factorVol);

            // These types are left unchanged by every unit change.
            case 106:
            case 107:
            case 115:
                return inValorProp;

            case 148:
                return inValorProp * inChange.factorPot;

            case 149:
                return inValorProp * inChange.factorEner;

            case 150:
                return inValorProp * inChange.factorMasaMult * Math.pow(inMasaMol, inChange.factorMasaExp);

            case 151:
            case 153:
            case 155:
            case 156:
            case 166:
            case 168:
            case 169:
            case 177:
            case 178:
            case 179:
            case 180:
            case 181:
            case 182:
                // These use factorEnerPot, so they follow each side's energy-or-power kind of work
                // and not factorEner alone.
                return inValorProp * inChange.factorEnerPot;

            case 152:
            case 154:
            case 164:
            case 167:
            case 170:
            case 171:
            case 172:
                // These are also multiplied by factorConv2ConvNeg, so their sign flips when
                // exactly one side uses convention 20.
                return inValorProp * inChange.factorEnerPot * inChange.factorConv2ConvNeg;

            case 157:
            case 158:
            case 159:
            case 160:
                return inValorProp;

            // These take the same affine map as type 102.
            case 161:
            case 175:
            case 176:
                return inValorProp * inChange.factorTempMult + inChange.factorTempAdd;

            case 162:
                // This is energy-or-power per degree of difference, so it is divided by
                // factorTempMult with no offset.
                return inValorProp * inChange.factorEnerPot / inChange.factorTempMult;

            default:
                CDebugUtil.printMethod(inTipoProp, true);
                return Double.NaN;
        }
    }

    /**
     * Modifies the estat variable to convert from the old to the new system of
     * units.
     *
     * @param outEst    the thermodynamic state to change.
     * @param inChange  the used system for changing from one unit system to another.
     * @param inMasaMol the molar mass of the substance represented.
     */
    static void cambioUds(CEst outEst, CUdsChange inChange, double inMasaMol) {
        double aux;
        //pres
        outEst.p *= inChange.factorPres;
        outEst.psatur *= inChange.factorPres;

        //tems
        outEst.t = inChange.factorTempMult * outEst.t + inChange.factorTempAdd;
        // tsatur takes the same affine map as t. Pressure and temperature are converted even when
        // their factors are 1 and 0.
        outEst.tsatur = inChange.factorTempMult * outEst.tsatur + inChange.factorTempAdd;

        //vol
        aux = inChange.factorVol / (inChange.factorMasaMult * Math.pow(inMasaMol, inChange.factorMasaExp));
        // Skipping when aux is exactly 1.0 changes no result, since multiplying or dividing by 1.0
        // is exact in floating point.
        if (aux != 1.0) {
            outEst.v *= aux;
            outEst.vf *= aux;
            outEst.vg *= aux;
            // Densities are divided by the factor that multiplies specific volumes, which keeps
            // d·v unchanged.
            outEst.d /= aux;
            outEst.df /= aux;
            outEst.dg /= aux;
        }

        //ener
        aux = inChange.factorEner / (inChange.factorMasaMult * Math.pow(inMasaMol, inChange.factorMasaExp));
        if (aux != 1.0) {
            outEst.h *= aux;
            outEst.hf *= aux;
            outEst.hg *= aux;
            outEst.u *= aux;
            outEst.uf *= aux;
            outEst.ug *= aux;
            outEst.a *= aux;
            outEst.b *= aux;
            outEst.bf *= aux;
            outEst.bg *= aux;
            outEst.encin *= aux;
            outEst.enpot *= aux;
        }

        //entr
        aux = inChange.factorEner / (inChange.factorTempMult * inChange.factorMasaMult * Math.pow(inMasaMol, inChange.factorMasaExp));
        // s, cp, cv and s0 share one factor: energy over mass over temperature factor, with no
        // offset.
        if (aux != 1.0) {
            outEst.s *= aux;
            outEst.sf *= aux;
            outEst.sg *= aux;
            outEst.cp *= aux;
            outEst.cv *= aux;
            outEst.s0 *= aux;
        }
    }

    /**
     * Modifies the proceso variable to convert from the old to the new system of
     * units.
     *
     * @param outProc   the thermodynamic process to change.
     * @param inChange  the used system for changing from one unit system to another.
     * @param inMasaMol the molar mass of the substance represented.
     */
    static void cambioUds(CProc outProc, CUdsChange inChange, double inMasaMol) {
        // The isoline end states hold state properties too, so they get the same state conversion.
        if (outProc.isIsolinea()) {
            cambioUds(outProc.getIsol().getExtremoMaximo(), inChange, inMasaMol);
            cambioUds(outProc.getIsol().getExtremoMinimo(), inChange, inMasaMol);
        }
        // auxM is the mass divisor. The total mass is multiplied by it while per-mass quantities
        // are divided by it, so their product changes only by the energy factor.
        double auxM = inChange.factorMasaMult * Math.pow(inMasaMol, inChange.factorMasaExp);

        cambioUds(outProc.getValor0(), inChange, inMasaMol);
        cambioUds(outProc.getValor1(), inChange, inMasaMol);

        outProc.setMasa(outProc.getMasa() * auxM);

        outProc.Tmedia = inChange.factorTempMult * outProc.Tmedia + inChange.factorTempAdd;

        double auxFactorConv = inChange.factorConv2ConvNeg;
        // Heat, work and property increments use factorEnerPot rather than factorEner, so they
        // follow each side's energy-or-power kind of work.
        double auxFactorEnerpotMasa = inChange.factorEnerPot / auxM;

        // property increments
        outProc.incH *= auxFactorEnerpotMasa;
        // Entropy terms divide by factorTempMult only and take no offset.
        outProc.incS *= auxFactorEnerpotMasa / inChange.factorTempMult;
        outProc.incU *= auxFactorEnerpotMasa;
        outProc.incB *= auxFactorEnerpotMasa;
        outProc.incEk *= auxFactorEnerpotMasa;
        outProc.incEp *= auxFactorEnerpotMasa;

        // heat and work
        outProc.Q *= auxFactorEnerpotMasa;
        // Work terms also take the sign-convention factor; Q and the increments do not.
        outProc.Wx *= auxFactorEnerpotMasa * auxFactorConv;
        outProc.Wt *= auxFactorEnerpotMasa * auxFactorConv;
        outProc.Wf *= auxFactorEnerpotMasa * auxFactorConv;
        outProc.Wd *= auxFactorEnerpotMasa * auxFactorConv;

        // temperatures and entropy terms
        outProc.Tb = inChange.factorTempMult * outProc.Tb + inChange.factorTempAdd;
        // Tb and Tf, like Tmedia, take the full affine map, offset included.
        outProc.Tf = inChange.factorTempMult * outProc.Tf + inChange.factorTempAdd;
        outProc.Sq *= auxFactorEnerpotMasa / inChange.factorTempMult;
        outProc.Sf *= auxFactorEnerpotMasa / inChange.factorTempMult;
        outProc.Sgi *= auxFactorEnerpotMasa / inChange.factorTempMult;
        outProc.Sge *= auxFactorEnerpotMasa / inChange.factorTempMult;
        outProc.Sss *= auxFactorEnerpotMasa / inChange.factorTempMult;
        outProc.Sun *= auxFactorEnerpotMasa / inChange.factorTempMult;

        // The adjusted heat and work follow the same rules as Q, Wx and Wt.
        outProc.Q_aj *= auxFactorEnerpotMasa;
        outProc.Wx_aj *= auxFactorEnerpotMasa * auxFactorConv;
        // This must stay before the Ws recalculation below, which is handed outProc only after
        // every other field has been converted.
        outProc.Wt_aj *= auxFactorEnerpotMasa * auxFactorConv;

        // Recalculo Ws despues de realizar todo el cambio de Uds
        outProc.Ws = CProcUtil.getWs(inChange.factorAnalSist_udsFinal, inChange.factorConv2ConvNeg, outProc);

        // The free states are converted with the state rule, independent of the process fields
        // above.
        for (CEst auxEst : outProc.estLibre) {
            cambioUds(auxEst, inChange, inMasaMol);
        }
    }

    /**
     * Modifies the rango variable to convert from the old to the new system of
     * units.
     *
     * @param outRango  the thermodynamic range to change.
     * @param inChange  the used system for changing from one unit system to another.
     * @param inMasaMol the molar mass of the substance represented.
     */
    static void cambioUds(CRango outRango, CUdsChange inChange, double inMasaMol) {
        // One scratch state carries the minimum limits and then the maximum limits through the
        // state conversion. Only p, t, v, h, s and b are read back, so the other fields it
        // converts do not matter.
        CEst auxEst = new CEst();

        //minimo inicial
        auxEst.p = outRango.minP;
        auxEst.t = outRango.minT;
        auxEst.v = outRango.minV;
        auxEst.h = outRango.minH;
        auxEst.s = outRango.minS;
        auxEst.b = outRango.minB;

        // Every factor calculaUdsChange sets is positive, so with a positive inMasaMol the minimum
        // limits stay below the maximum limits after conversion.
        cambioUds(auxEst, inChange, inMasaMol);

        outRango.minP = auxEst.p;
        outRango.minT = auxEst.t;
        outRango.minV = auxEst.v;
        outRango.minH = auxEst.h;
        outRango.minS = auxEst.s;
        outRango.minB = auxEst.b;

        //maximo inicial
        auxEst.p = outRango.maxP;
        auxEst.t = outRango.maxT;
        auxEst.v = outRango.maxV;
        auxEst.h = outRango.maxH;
        auxEst.s = outRango.maxS;
        auxEst.b = outRango.maxB;

        cambioUds(auxEst, inChange, inMasaMol);

        outRango.maxP = auxEst.p;
        outRango.maxT = auxEst.t;
        outRango.maxV = auxEst.v;
        outRango.maxH = auxEst.h;
        outRango.maxS = auxEst.s;
        outRango.maxB = auxEst.b;
    }

    /**
     * Returns the additive offset of a temperature unit.
     *
     * @param inTemp the temperature unit.
     * @return the additive offset, NaN for an unknown unit.
     */
    static double calculaKelvRank(int inTemp) {
        // Codes 11 and 13 have no offset. Codes 12 and 14 return the additive constants that
        // calculaUdsChange uses for them.
        double out;
        switch (inTemp) {
            case 11:
                out = 0.0;
                break;
            case 12:
                out = CENTtoKELVadd;
                break;
            case 13:
                out = 0.0;
                break;
            case 14:
                out = FAHRtoRANKadd;
                break;
            default:
                out = Double.NaN;
                break;
        }
        return out;
    }

    /**
     * Returns the multiplicative factor for the change of sign convention of work.
     *
     * @param oldTipoConv the sign convention in the unit system of departure.
     * @param newTipoConv the sign convention in the unit system of destination.
     * @return -1 if only one of the conventions changes the sign, 1 otherwise, NaN
     *         for an unknown convention.
     */
    static double calculaConv(int oldTipoConv, int newTipoConv) {
        // The factor starts at 1 and flips once for each side using convention 20, so 20 to 20
        // gives 1 and 20 to 21 gives −1. An unknown code on either side returns NaN at once.
        double aux = 1.0;

        switch (oldTipoConv) {
            case 21:
                break;
            case 20:
                aux *= -1;
                break;
            default:
                return Double.NaN;
        }

        switch (newTipoConv) {
            case 21:
                break;
            case 20:
                aux *= -1.0;
                break;
            default:
                return Double.NaN;
        }

        return aux;
    }

    /**
     * Returns the factor to change the energy or power unit used for work from the
     * departure unit system to the destination one. Power units are used when the
     * kind of work units is power, energy units otherwise.
     *
     * @param oldTipoUdsW the kind of work units in the departure unit system
     * @param oldEner     the energy unit in the departure unit system
     * @param oldPot      the power unit in the departure unit system
     * @param newTipoUdsW the kind of work units in the destination unit system
     * @param newEner     the energy unit in the destination unit system
     * @param newPot      the power unit in the destination unit system
     * @return the conversion factor, NaN in case of error.
     */
    static double calculaEnerPot(int oldTipoUdsW, int oldEner, int oldPot, int newTipoUdsW, int newEner, int newPot) {
        double aux; //retorno

        // to J or W
        aux = 1.0;
        // Energy codes 41–45 and power codes 61–66 share each switch because their ranges do not
        // overlap. Which of the two is used depends only on that side's kind of work units.
        switch (isAnalUdsWPot(oldTipoUdsW) ? oldPot : oldEner) {
            case 41:
                aux = 1.0;
                break;
            case 42:
                aux = KJULtoJUL;
                break;
            case 43:
                aux = KCALtoJUL;
                break;
            case 44:
                aux = BTUtoJUL;
                break;
            case 45:
                aux = KWHtoJUL;
                break;

            case 61:
                aux = 1.0;
                break;
            case 62:
                aux = KWtoW;
                break;
            case 63:
                aux = HP_INTtoW;
                break;
            case 64:
                aux = HP_UKtoW;
                break;
            case 65:
                aux = BTUStoW;
                break;
            case 66:
                aux = BTUHtoW;
                break;
            default:
                // A NaN here survives the multiplication in the second switch, so the result is
                // NaN even when the new code is known.
                aux = Double.NaN;
                break;
        }
        // from J or W to the new unit
        switch (isAnalUdsWPot(newTipoUdsW) ? newPot : newEner) {
            case 41:
                aux *= 1.0;
                break;
            case 42:
                // 0.001 is 1 / KJULtoJUL.
                aux *= 0.001;
                break;
            case 43:
                aux *= 1.0 / KCALtoJUL;
                break;
            case 44:
                aux *= 1.0 / BTUtoJUL;
                break;
            case 45:
                aux *= 1.0 / KWHtoJUL;
                break;

            case 61:
                aux *= 1.0;
                break;
            case 62:
                aux *= 1.0 / KWtoW;
                break;
            case 63:
                aux *= 1.0 / HP_INTtoW;
                break;
            case 64:
                aux *= 1.0 / HP_UKtoW;
                break;
            case 65:
                aux *= 1.0 / BTUStoW;
                break;
            case 66:
                aux *= 3.41214;
                break;
            default:
                aux = Double.NaN;
                break;
        }
        return aux;
    }

    /**
     * Returns the factor that converts the product of a pressure and a volume in
     * the given units into the given energy unit (1 bar·ltr = 100 J).
     *
     * @param inTipoPres the pressure unit.
     * @param inTipoVol  the volume unit.
     * @param inTipoEner the energy unit.
     * @return the conversion factor, NaN in case of error.
     */
    static double calculaPresVol2ener(int inTipoPres, int inTipoVol, int inTipoEner) {
        // The 100 turns bar·litre into joules. Each call converts one unit of its code to the code
        // it pivots on: pressure to 3, volume to 22 and energy to 41. Pressure code 1, volume code
        // 21 and energy code 41 give 100 × 0.00001 × 1000 / 1 = 1.0. A code of the wrong type
        // makes its call, and so the result, NaN.
        return 100.0 * getCambioUds(1.0, inTipoPres, 3, 1.0) * getCambioUds(1.0, inTipoVol, 22, 1.0) / getCambioUds(1.0, inTipoEner, 41, 1.0);
    }

    /**
     * Returns the inValue value converted from the unit inUdsOrig to the unit
     * inUdsFinal.
     *
     * @param inValue    to change.
     * @param inUdsOrig  the code of the unit to change from.
     * @param inUdsFinal the code of the unit to change to.
     * @param inMasaMol  the molar mass of the substance represented by inValue.
     * @return the inValue value in the inUdsFinal unit.
     *         NaN in case of error.
     */
    static double getCambioUds(double inValue, int inUdsOrig, int inUdsFinal, double inMasaMol) {
        double aux;
        // Origin and destination must have the same unit type per CUdsUtil.getTipoUd; otherwise
        // the result is NaN.
        int auxTipoUds = CUdsUtil.getTipoUd(inUdsOrig);
        if (auxTipoUds != CUdsUtil.getTipoUd(inUdsFinal)) {
            return Double.NaN;
        } else {
            aux = inValue;
            switch (auxTipoUds) {
                case 0:
                    //to bar
                    switch (inUdsOrig) {
                        case 3:
                            break;
                        case 1:
                            aux *= PAtoBAR;
                            break;
                        case 7:
                            aux *= KPAtoBAR;
                            break;
                        case 2:
                            aux *= MPAtoBAR;
                            break;
                        case 4:
                            aux *= ATTtoBAR;
                            break;
                        case 5:
                            aux *= PSIAtoBAR;
                            break;
                        case 6:
                            aux *= ATMtoBAR;
                            break;
                    }
                    //from bar
                    switch (inUdsFinal) {
                        case 3:
                            break;
                        case 1:
                            aux /= PAtoBAR;
                            break;
                        case 7:
                            aux /= KPAtoBAR;
                            break;
                        case 2:
                            aux /= MPAtoBAR;
                            break;
                        case 4:
                            aux /= ATTtoBAR;
                            break;
                        case 5:
                            aux /= PSIAtoBAR;
                            break;
                        case 6:
                            aux /= ATMtoBAR;
                            break;
                        default:
                            aux = Double.NaN;
                            break;
                    }
                    break;

                case 1:
                    //to the absolute base unit
                    switch (inUdsOrig) {
                        case 11:
                            break;
                        case 12:
                            aux += CENTtoKELVadd;
                            break;
                        case 13:
                            aux /= KELVtoRANKmul;
                            break;
                        // 212 in code 14 becomes (212 + 459.67) / 1.8 = 373.15 in the base, and
                        // 100 once code 12 subtracts 273.15.
                        case 14:
                            aux += FAHRtoRANKadd;
                            aux *= 1.0 / KELVtoRANKmul;
                            break;
                    }
                    //from the absolute base unit
                    switch (inUdsFinal) {
                        case 11:
                            break;
                        case 12:
                            aux -= CENTtoKELVadd;
                            break;
                        case 13:
                            aux *= KELVtoRANKmul;
                            break;
                        case 14:
                            aux = aux * KELVtoRANKmul - FAHRtoRANKadd;
                            break;
                        default:
                            aux = Double.NaN;
                            break;
                    }
                    break;

                case 2:
                    //to m3
                    switch (inUdsOrig) {
                        case 21:
                            break;
                        case 22:
                            aux *= LTRtoM3;
                            break;
                        case 23:
                            aux *= FT3toM3;
                            break;
                        case 24:
                            aux *= GALtoM3;
                            break;
                    }
                    //from m3
                    switch (inUdsFinal) {
                        case 21:
                            break;
                        case 22:
                            aux /= LTRtoM3;
                            break;
                        case 23:
                            aux /= FT3toM3;
                            break;
                        case 24:
                            aux /= GALtoM3;
                            break;
                        default:
                            aux = Double.NaN;
                            break;
                    }
                    break;

                case 3:
                    //to kg
                    switch (inUdsOrig) {
                        case 31:
                            break;
                        case 32:
                            aux /= LTRtoM3;
                            break;
                        case 33:
                            aux /= LTRtoM3 * inMasaMol;
                            break;
                        case 34:
                            aux /= LTRtoM3 * inMasaMol * KGtoLBM;
                            break;
                    }
                    //from kg
                    switch (inUdsFinal) {
                        case 31:
                            break;
                        case 32:
                            aux *= LTRtoM3;
                            break;
                        case 33:
                            aux *= LTRtoM3 * inMasaMol;
                            break;
                        case 34:
                            aux *= LTRtoM3 * inMasaMol * KGtoLBM;
                            break;
                        default:
                            aux = Double.NaN;
                            break;
                    }
                    break;

                case 4:
                    //to J
                    switch (inUdsOrig) {
                        case 41:
                            break;
                        case 42:
                            aux *= KJULtoJUL;
                            break;
                        case 43:
                            aux *= KCALtoJUL;
                            break;
                        case 44:
                            aux *= BTUtoJUL;
                            break;
                        case 45:
                            // The literal equals KWHtoJUL, so code 45 round-trips with the
                            // destination switch.
                            aux *= 3600000;
                            break;
                    }
                    //from J
                    switch (inUdsFinal) {
                        case 41:
                            break;
                        case 42:
                            aux /= KJULtoJUL;
                            break;
                        case 43:
                            aux /= KCALtoJUL;
                            break;
                        case 44:
                            aux /= BTUtoJUL;
                            break;
                        case 45:
                            aux /= KWHtoJUL;
                            break;
                        default:
                            aux = Double.NaN;
                            break;
                    }
                    break;

                case 5:
                    //to W
                    switch (inUdsOrig) {
                        case 61:
                            break;
                        case 62:
                            aux *= KWtoW;
                            break;
                        case 63:
                            aux *= HP_INTtoW;
                            break;
                        case 64:
                            aux *= HP_UKtoW;
                            break;
                        case 65:
                            aux *= BTUStoW;
                            break;
                        case 66:
                            aux *= BTUHtoW;
                            break;
                    }
                    //from W
                    switch (inUdsFinal) {
                        case 61:
                            break;
                        case 62:
                            aux /= KWtoW;
                            break;
                        case 63:
                            aux /= HP_INTtoW;
                            break;
                        case 64:
                            aux /= HP_UKtoW;
                            break;
                        case 65:
                            aux /= BTUStoW;
                            break;
                        case 66:
                            aux /= BTUHtoW;
                            break;
                        default:
                            aux = Double.NaN;
                            break;
                    }
                    break;

                default:
                    aux = Double.NaN;
                    break;
            }
            return aux;
        }
    }
}
