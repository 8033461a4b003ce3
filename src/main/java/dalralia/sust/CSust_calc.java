/*
 * Computes pure-substance states from process data: difference terms against a reference state,
 * the crossing point of two polytropic processes, and the unknown end of a compression or
 * expansion given its enthalpy efficiency and one property of that end. Each calculation fills an
 * output CEst, sets its caso code, passes it to CSust.calcularEstado, and puts back its own caso
 * before returning. Failures return true, either as a negative code written to outEst.error or as
 * the result of the inner calcularEstado call. When the efficiency lies strictly between 0 and 1
 * and the unknown end has no direct formula, a CSust_calcSolver root-finds one property, using the
 * FUNC_ codes declared here and a starting estimate blended from an ideal state. The est0movil
 * flags choose the direction: true computes state 0 from a known state 1, false computes state 1
 * from a known state 0.
 */
package dalralia.sust;

import dalralia.CEst;
import dalralia.CEstUtil;
import dalralia.CProc;
import dalralia.CProcUtil;
import dalralia.CSust;
import dalralia.uds.CUds;

/**
 * Abstract with only static members, so it is used without instances.
 */
public abstract class CSust_calc
{
/**
 * Returns u - u0 - T0(s - s0) + p0(v - v0), where the 0 values are the u, t, s, p and v fields of
 * inEstAmb; it is zero when the state equals inEstAmb.
 */
private static double calc_a_hsUdsReynolds (CEst inEstAmb, double inU, double inS, double inV )
{
   return  inU
          -inEstAmb.u
          -inEstAmb.t * (inS - inEstAmb.s)
          +inEstAmb.p * (inV - inEstAmb.v);
}
/**
 * Returns h - h0 - T0(s - s0) against inEstAmb; for example h = 500, h0 = 100, T0 = 300, s = 1.5,
 * s0 = 0.5 gives 500 - 100 - 300 = 100.
 */
private static double calc_b_hsUdsReynolds (CEst inEstAmb, double inH, double inS )
{
   return  inH
          -inEstAmb.h
          -inEstAmb.t * (inS - inEstAmb.s);
}
/**
 * Overwrites a, b, bf and bg from outEst's own u, s, v, h, hf, sf, hg and sg, so those must
 * already be computed; bf and bg apply the b formula to the hf/sf and hg/sg pairs.
 */
public static void calc_ab_udsReynolds (CEst inEstAmb, CEst outEst )
{
						// calcular 'a'
	outEst.a  = calc_a_hsUdsReynolds (
						inEstAmb,
						outEst.u,
						outEst.s,
						outEst.v);
						// calcular 'b'
	outEst.b  = calc_b_hsUdsReynolds (
						inEstAmb,
						outEst.h,
						outEst.s);
	outEst.bf = calc_b_hsUdsReynolds (
						inEstAmb,
						outEst.hf,
						outEst.sf);
	outEst.bg = calc_b_hsUdsReynolds (
						inEstAmb,
						outEst.hg,
						outEst.sg);
}
// calcular el estado en la intersección de dos procesos politrópicos
//
// devuelve 'true' si se produce algún error
//
public static boolean calcularEstado_NN (
						CSust			inSust,		// sustancia pura
						CProc		inProc1,		// proceso politrópico
						boolean	inProc1est0movil,
						CProc		inProc2,		// proceso politrópico
						boolean	inProc2est0movil,
						CEst		outEst,		// estado de salida
						CUds		inUds)		// unidades de entrada y salida para las propiedades
{
	// Caso 1077 is what the caller sees on return, the early error exit included; it is swapped
	// for 1013 only around the inner calcularEstado call.
	outEst.caso  =  1077;

	// Equal exponents make the two curves parallel in ln p against ln v, so there is no single
	// crossing and the formulas below would divide by zero; the test is exact equality.
	if ( inProc1.getN() == inProc2.getN() )
		{
						// no se puede calcular
		outEst.error  =  -3;
		return outEst.isError();
		}

	// Each process contributes the constant of its curve taken from its fixed end: state 1
	// (getValor1) when its flag says state 0 moves, state 0 otherwise.
	double	auxPVN1 = inProc1est0movil ?
									CProcUtil.getPVN ( inProc1.getValor1().p, inProc1.getValor1().v, inProc1.getN() ) :
									CProcUtil.getPVN ( inProc1.getValor0().p, inProc1.getValor0().v, inProc1.getN() );
	double	auxPVN2 = inProc2est0movil ?
									CProcUtil.getPVN ( inProc2.getValor1().p, inProc2.getValor1().v, inProc2.getN() ) :
									CProcUtil.getPVN ( inProc2.getValor0().p, inProc2.getValor0().v, inProc2.getN() );
	// The two exponentials solve ln p + n1 ln v = auxPVN1 and ln p + n2 ln v = auxPVN2 together.
	// Example: n1 = 0 with ln 200 and n2 = 1 with ln 100 give ln v = ln 100 - ln 200, so v = 0.5
	// and p = 200, and p·v = 100 holds.
	outEst.p = Math.exp ( ( inProc1.getN() * auxPVN2  -  inProc2.getN() * auxPVN1 ) /
								 ( inProc1.getN() - inProc2.getN() ) );
	outEst.v = Math.exp ( ( auxPVN2 - auxPVN1 ) /
								 ( inProc2.getN() - inProc1.getN() ) );
						// calcular todo el resto
	outEst.caso  =  1013;
	// With p and v set, the substance fills in the remaining properties; outEst's error flag then
	// decides the return value.
	inSust.calcularEstado (
						outEst,
						inUds);
	outEst.caso  =  1077;
						// terminó
	return outEst.isError();
}

// código de las funciones
public static final int FUNC_H_P0_BOMB    = 101;
/**
 * The FUNC_ codes go to CSust_calcSolver.Math_funcResolver, which picks scale 104 for the FUNC_H
 * codes and 105 for the FUNC_S codes; its Math_func then chooses the matching residual.
 */
public static final int FUNC_S_T0_BOMB    = 102;
public static final int FUNC_S_T1_BOMB    = 103;
public static final int FUNC_H_P0_TURB    = 104;
public static final int FUNC_S_T0_TURB    = 105;
public static final int FUNC_S_T1_TURB    = 106;

// constantes y estado ambiente
public static final double CTE_R__j_kmol_K  =  8314.34;
/**
 * Together with the gas constant above, these are one standard atmosphere in Pa and 25 °C in
 * kelvin.
 */
public static final double ESTAMB_P_Pa      =  101325.0;
public static final double ESTAMB_T_Kelv    =  298.15;

// calcular el estado final de un proceso a rendimiento dada una propiedad
//
// devuelve 'true' si se produce algún error
//
public static boolean calcularEstado_rendHs (
						CSust			inSust,		// sustancia pura
						CProc		inProc,		// proceso a rendimiento
						boolean	inEst0movil,// proceso 'inProc' está en el estado 0 (true) o en el 1 (false)
						int		inTipoProp,	// el otro dato
						double	inValorProp,
						CEst		outEst,		// estado de salida
						CUds		inUds)		// unidades de entrada y salida para las propiedades
{
	int		auxTipo =  inProc.getTipo();
	double	auxRendHs = inProc.getRendHs();

						// chequear rendimiento
	if ( ( auxRendHs < 0.0 )  ||  ( auxRendHs > 1.0 ) )
		{
		// An efficiency outside 0..1 inclusive is rejected with -5 before any property of outEst
		// is written.
		outEst.error  =  -5;
		return outEst.isError();
		}
	// auxVal is the known end: state 1 when state 0 is being computed, state 0 otherwise; outEst
	// receives the other end.
	CEst  auxVal  =  ( inEst0movil ) ? inProc.getValor1() : inProc.getValor0();

						// A CALCULAR COMPRESIÓN DEL PROCESO
	switch (auxTipo)
		{
		// Tipo 20 goes to the compression routine and 21 to the expansion routine; every case
		// returns, so nothing falls through.
		case 20:
			return calcularEstado_rendHs_compresion (
                     inSust,
                     auxVal,
                     auxRendHs,
                     inEst0movil,
                     inTipoProp,
                     inValorProp,
                     outEst,
                     inUds);

						// A CALCULAR EXPANSIÓN DEL PROCESO
		case 21:
            return calcularEstado_rendHs_expansion(inSust, auxVal, auxRendHs, inEst0movil,
                    inTipoProp, inValorProp, outEst, inUds);

						// CASO NO SOPORTADO
        default:
            // Any other process tipo reports -3.
            outEst.error = -3;
            return outEst.isError();
		}
	}

    /**
     * calcular el estado final de una compresión a rendimiento
     * @return Devuelve 'true' si se produce algún error
     */
    private static boolean calcularEstado_rendHs_compresion(CSust inSust,
            CEst auxVal,
            double inRendHs,
            boolean inEst0movil,
            int inTipoProp,
            double inValorProp,
            CEst outEst,
            CUds inUds) {
        // auxCaso comes from code 115 and the given property type; it stays on outEst until the
        // first inner call and is restored after each one, so the caller sees it on every return
        // path.
        int auxCaso = CEstUtil.getCaso(115, inTipoProp);
        outEst.caso = auxCaso;
        // Efficiency exactly 1 keeps the known end's entropy and adds the given property, solved
        // directly in either direction; 0.9999 already takes the solver paths.
        if (inRendHs == 1.0) {
            outEst.s = auxVal.s;
            outEst.setProp(inTipoProp, inValorProp);
            outEst.caso = CEstUtil.getCaso(105, inTipoProp);
            boolean auxError = inSust.calcularEstado(outEst, inUds);
            outEst.caso = auxCaso;
            return auxError;
        } else if (inRendHs == 0.0) {
            // Efficiency exactly 0 keeps the known end's pressure and adds the given property.
            outEst.p = auxVal.p;
            outEst.setProp(inTipoProp, inValorProp);
            outEst.caso = CEstUtil.getCaso(101, inTipoProp);
            boolean auxError = inSust.calcularEstado(outEst, inUds);
            outEst.caso = auxCaso;
            return auxError;
        } else {
            CSust_calcSolver auxSolver = new CSust_calcSolver(inSust, inUds);
            switch (inTipoProp) {
                // Given pressure: a value at or above the known end's is a forward compression,
                // which needs state 0 known; a lower one is the backward case, which needs state 0
                // unknown; a mismatched flag reports -5.
                case 101:
                    if (inValorProp >= auxVal.p) {
                        if (inEst0movil) {
                            outEst.error = -5;
                            return outEst.isError();
                        } else {
                            // Forward: first find the isentropic end at the given pressure, then
                            // scale its enthalpy rise by the efficiency eff.
                            outEst.p = inValorProp;
                            outEst.s = auxVal.s;
                            outEst.caso = 1015;
                            if (inSust.calcularEstado(outEst, inUds)) {
                                outEst.caso = auxCaso;
                                return outEst.isError();
                            }
                            // h = h0 + (hs - h0)/eff, for example h0 = 100, hs = 110, eff = 0.8
                            // gives 112.5; eff cannot be 0 here, and a failed isentropic call has
                            // already returned.
                            outEst.h = auxVal.h + (outEst.h - auxVal.h) / inRendHs;
                            outEst.caso = 1014;
                            boolean auxError = inSust.calcularEstado(outEst, inUds);
                            outEst.caso = auxCaso;
                            return auxError;
                        }
                    } else {
                        if (!inEst0movil) {
                            outEst.error = -5;
                            return outEst.isError();
                        } else {
                            // estimación inicial y resolución iterativa de la entalpía
                            outEst.p = inValorProp;
                            // Backward: the inlet enthalpy x at the given pressure must satisfy hs
                            // - x = eff·(h1 - x), where hs is the enthalpy at p1 with the entropy
                            // of (p, x); that has no closed form, so it is solved iteratively.
                            outEst.s = auxVal.s;
                            outEst.caso = 1015;
                            if (inSust.calcularEstado(outEst, inUds)) {
                                // If the isentropic guess fails, the outlet enthalpy stands in so
                                // the estimate still gets a value.
                                outEst.h = auxVal.h;
                            }
                            // The root is read back from auxEst[0]. The start is hi·eff + (2hi -
                            // h1)(1 - eff), with hi the isentropic enthalpy at the inlet pressure;
                            // hi = 100, h1 = 120, eff = 0.8 gives 80 + 16 = 96.
                            double[] auxEst = (new double[1]);
                            auxEst[0] = outEst.h * inRendHs
                                    + (2.0 * outEst.h - auxVal.h) * (1.0 - inRendHs);
                            // Arguments are outlet h, outlet p, inlet p and eff, matching the
                            // FUNC_H_P0_BOMB residual; a true return means no root and becomes -6.
                            if (auxSolver.Math_funcResolver(
                                    FUNC_H_P0_BOMB,
                                    auxEst,
                                    auxVal.h,
                                    auxVal.p,
                                    inValorProp,
                                    inRendHs,
                                    1)) {
                                outEst.caso = auxCaso;
                                outEst.error = -6;
                                return outEst.isError();
                            }
                            outEst.p = inValorProp;
                            outEst.h = auxEst[0];
                            outEst.caso = 1014;
                            boolean auxError = inSust.calcularEstado(outEst, inUds);
                            outEst.caso = auxCaso;
                            return auxError;
                        }
                    }
                // Given temperature: same direction rule as for pressure, compared with the known
                // end's temperature.
                case 102:
                    if (inValorProp >= auxVal.t) {
                        if (inEst0movil) {
                            outEst.error = -5;
                            return outEst.isError();
                        } else {
                            // estimación inicial y resolución iterativa de la entropía
                            double[] auxEst = (new double[1]);
                            // Forward: the estimate takes the entropy at the given temperature and
                            // inlet pressure (the inlet entropy if that call fails) and weights it
                            // by eff toward the inlet entropy.
                            outEst.t = inValorProp;
                            outEst.p = auxVal.p;
                            outEst.caso = 1012;
                            if (inSust.calcularEstado(outEst, inUds)) {
                                outEst.s = auxVal.s;
                            }
                            // Example: s0 = 1.0, s at (t, p0) = 1.5, eff = 0.8 gives 0.8 + 0.3 =
                            // 1.1.
                            auxEst[0] = auxVal.s * inRendHs
                                    + outEst.s * (1.0 - inRendHs);
                            // This code receives inlet h and s rather than p, because its residual
                            // rebuilds the isentropic end from s0 at the pressure of the trial (t,
                            // x) state; the root satisfies hs - h0 = eff·(h(t, x) - h0).
                            if (auxSolver.Math_funcResolver(
                                    FUNC_S_T1_BOMB,
                                    auxEst,
                                    auxVal.h,
                                    auxVal.s,
                                    inValorProp,
                                    inRendHs,
                                    1)) {
                                outEst.caso = auxCaso;
                                outEst.error = -6;
                                return outEst.isError();
                            }
                            outEst.t = inValorProp;
                            outEst.s = auxEst[0];
                            outEst.caso = 1025;
                            boolean auxError = inSust.calcularEstado(outEst, inUds);
                            outEst.caso = auxCaso;
                            return auxError;
                        }
                    } else if (!inEst0movil) {
                        outEst.error = -5;
                        return outEst.isError();
                    } else {
                        // estimación inicial y resolución iterativa de la entropía
                        double[] auxEst = new double[1];
                        // Backward: the inlet is unknown, so the estimate uses the state at the
                        // given temperature and the outlet pressure.
                        outEst.t = inValorProp;
                        outEst.p = auxVal.p;
                        outEst.caso = 1012;
                        if (inSust.calcularEstado(outEst, inUds)) {
                            outEst.s = auxVal.s;
                        }
                        auxEst [0] = auxVal.s * inRendHs
                                + outEst.s * (1.0 - inRendHs);
                        // For a trial inlet entropy x, FUNC_S_T0_BOMB takes the inlet enthalpy hx
                        // at (t, x) and hs at the outlet pressure with entropy x, and is zero when
                        // hs - hx = eff·(h1 - hx).
                        if (auxSolver.Math_funcResolver(
                                FUNC_S_T0_BOMB,
                                auxEst,
                                auxVal.h,
                                auxVal.p,
                                inValorProp,
                                inRendHs,
                                1)) {
                            outEst.caso = auxCaso;
                            outEst.error = -6;
                            return outEst.isError();
                        }
                        outEst.t = inValorProp;
                        outEst.s = auxEst [0];
                        outEst.caso = 1025;
                        boolean auxError = inSust.calcularEstado(outEst, inUds);
                        outEst.caso = auxCaso;
                        return auxError;
                    }
                // Other property types, enthalpy included, are not handled for compressions and
                // report -3.
                default:
                    outEst.error = -3;
                    return outEst.isError();
            }
        }
    }

    /**
     * calcular una expansión a rendimiento
     * @return Devuelve 'true' si se produce algún error
     */
    private static boolean calcularEstado_rendHs_expansion(CSust inSust,
            CEst inEst,
            double inRendHs,
            boolean inEst0movil,
            int inTipoProp,
            double inValorProp,
            CEst outEst,
            CUds inUds) {
        // Same caso handling as the compression: auxCaso is restored after each inner call before
        // returning.
        int auxCaso = CEstUtil.getCaso(115, inTipoProp);
        outEst.caso  =  auxCaso;

						// CASOS TRIVIALES
		// adiabática
  		if ( inRendHs == 1.0 )
			{
			outEst.s = inEst.s;
			outEst.setProp ( inTipoProp, inValorProp );
			outEst.caso  =  CEstUtil.getCaso ( 105, inTipoProp );
			boolean auxError = inSust.calcularEstado (
						outEst,
						inUds);
			outEst.caso = auxCaso;
			return auxError;
		    }
  		// isentálpica
  		if ( inRendHs == 0.0 )
			{
			// Efficiency exactly 0 keeps the known end's enthalpy here, whereas the compression
			// keeps its pressure.
			outEst.h = inEst.h;
			outEst.setProp ( inTipoProp, inValorProp );
			outEst.caso  =  CEstUtil.getCaso ( 104, inTipoProp );
			boolean auxError = inSust.calcularEstado (
						outEst,
						inUds);
			outEst.caso = auxCaso;
			return auxError;
		    }

						// OBJETOS DE CÁLCULO PARA DESDOBLES
		CSust_calcSolver	auxSolver = new CSust_calcSolver ( inSust, inUds );
		// The direction rule is the reverse of the compression: a given value at or below the
		// known end's is forward (state 0 known), a higher one backward (state 0 unknown);
		// mismatches report -5.
		switch (inTipoProp)
			{
						// PRESIÓN
			case 101:
				if ( inValorProp <= inEst.p )
					{
					if ( inEst0movil )
						{
	                    outEst.error  =  -5;
	                    return outEst.isError();
						}
					else
						{
						outEst.p = inValorProp;
						outEst.s = inEst.s;
						outEst.caso  =  1015;
						if ( inSust.calcularEstado (outEst, inUds) )
							{
							outEst.caso = auxCaso;
							return outEst.isError();
	                        }
						// h = h0 - eff·(h0 - hs), for example h0 = 3000, hs = 2500, eff = 0.8
						// gives 2600.
						outEst.h = inEst.h  -  inRendHs * ( inEst.h - outEst.h );
						outEst.caso  =  1014;
						boolean auxError = inSust.calcularEstado (
							                    outEst,
							                    inUds);
	                    outEst.caso = auxCaso;
						return auxError;
						}
					}
				else
					{
					if ( !inEst0movil )
						{
	                    outEst.error  =  -5;
	                    return outEst.isError();
						}
					else
						{
						// estimación inicial y resolución iterativa de la entalpía
						double[] auxEst = (new double[1]);
						// Backward: the inlet enthalpy x at the given pressure must satisfy x - h1
						// = eff·(x - hs), with hs at p1 and the entropy of (p, x), which
						// FUNC_H_P0_TURB evaluates.
						outEst.p = inValorProp;
						outEst.s = inEst.s;
						outEst.caso  =  1015;
						if ( inSust.calcularEstado (outEst, inUds) )
	                        outEst.h = inEst.h;
						// Start at hi·eff + h1·(1 - eff), with hi the isentropic enthalpy at the
						// inlet pressure, or h1 if that call failed.
						auxEst[0] = outEst.h * inRendHs
									+ inEst.h * ( 1.0 - inRendHs );
			            if ( auxSolver
		                    .Math_funcResolver (
		                         FUNC_H_P0_TURB,
		                         auxEst,
		                         inEst.h,
		                         inEst.p,
		                         inValorProp,
		                         inRendHs,
		                         1)
	                        )
	                        {
	                        outEst.caso = auxCaso;
	                        outEst.error  =  -6;
	                        return outEst.isError();
	                        }
						outEst.p = inValorProp;
						outEst.h = auxEst[0];
						outEst.caso  =  1014;
						boolean auxError = inSust.calcularEstado (
							                    outEst,
							                    inUds);
	                    outEst.caso = auxCaso;
						return auxError;
						}
					}
						// TEMPERATURA
			case 102:
				if ( inValorProp <= inEst.t )
					{
					if ( inEst0movil )
						{
	                    outEst.error  =  -5;
	                    return outEst.isError();
						}
					else
						{
						// estimación inicial y resolución iterativa de la entropía
						double[] auxEst = (new double[1]);
						// Forward with given temperature: the estimate takes the entropy at t with
						// the inlet enthalpy (the inlet entropy if that fails), blended with the
						// inlet entropy by eff.
						outEst.t = inValorProp;
						outEst.h = inEst.h;
						outEst.caso  =  1024;
						if ( inSust.calcularEstado (outEst, inUds) )
	                        outEst.s = inEst.s;
						auxEst[0] = inEst.s * inRendHs
									+ outEst.s * ( 1.0 - inRendHs );
			            // FUNC_S_T1_TURB is zero when h0 - h(t, x) = eff·(h0 - hs), with hs at the
			            // inlet entropy and the pressure of (t, x); a solver failure here reports
			            // -5.
			            if ( auxSolver
		                    .Math_funcResolver (
		                         FUNC_S_T1_TURB,
		                         auxEst,
		                         inEst.h,
		                         inEst.s,
		                         inValorProp,
		                         inRendHs,
		                         1)
	                        )
	                        {
	                        outEst.caso = auxCaso;
	                        outEst.error  =  -5;
	                        return outEst.isError();
	                        }
						outEst.t = inValorProp;
						outEst.s = auxEst[0];
						outEst.caso  =  1025;
						boolean auxError = inSust.calcularEstado (
							                    outEst,
							                    inUds);
	                    outEst.caso = auxCaso;
	                    return auxError;
						}
					}
				else
					{
					if ( !inEst0movil )
						{
	                    outEst.error  =  -5;
	                    return outEst.isError();
						}
					else
						{
						// estimación inicial y resolución iterativa de la entropía
						double[] auxEst = (new double[1]);
						// Backward with given temperature: the root x is the inlet entropy with
						// h(t, x) - h1 = eff·(h(t, x) - hs), where hs is taken at the outlet
						// pressure with entropy x.
						outEst.t = inValorProp;
						outEst.h = inEst.h;
						outEst.caso  =  1024;
						if ( inSust.calcularEstado (outEst, inUds) )
	                        outEst.s = inEst.s;
						auxEst[0] = inEst.s * inRendHs
									+ outEst.s * ( 1.0 - inRendHs );
			            if ( auxSolver
		                    .Math_funcResolver (
		                         FUNC_S_T0_TURB,
		                         auxEst,
		                         inEst.h,
		                         inEst.p,
		                         inValorProp,
		                         inRendHs,
		                         1)
	                        )
	                        {
	                        outEst.caso = auxCaso;
	                        outEst.error  =  -6;
	                        return outEst.isError();
	                        }
						outEst.t = inValorProp;
						outEst.s = auxEst[0];
						outEst.caso  =  1025;
						boolean auxError = inSust.calcularEstado (
							                    outEst,
							                    inUds);
	                    outEst.caso = auxCaso;
						return auxError;
						}
					}
						// ENTALPÍA
			case 104:
				// Given outlet enthalpy, forward: the isentropic end shares the outlet's pressure,
				// so it is solved first from s0 and hs = h0 + (h - h0)/eff; for h0 = 3000, h =
				// 2600, eff = 0.8, hs = 2500.
				if (inValorProp <= inEst.h)
					{
					if ( inEst0movil )
						{
	                    outEst.error  =  -5;
	                    return outEst.isError();
						}
					else
						{
						outEst.s = inEst.s;
						outEst.h = inEst.h
									+ (inValorProp - inEst.h) / inRendHs;
						outEst.caso  =  1045;
						if ( inSust.calcularEstado (outEst, inUds) )
							{
							outEst.caso = auxCaso;
							return outEst.isError();
	                        }
						// Keeps the pressure found for the isentropic end and solves with the
						// actual enthalpy.
						outEst.h = inValorProp;
						outEst.caso = 1014;
						boolean auxError = inSust.calcularEstado (
							                    outEst,
							                    inUds);
	                    outEst.caso = auxCaso;
						return auxError;
						}
					}
				else
					{
					if ( !inEst0movil )
						{
	                    outEst.error  =  -5;
	                    return outEst.isError();
						}
					else
						{
						// Backward: the given value is the inlet enthalpy, and hs = hin + (h1 -
						// hin)/eff at the outlet pressure fixes an entropy that the inlet shares.
						outEst.p = inEst.p;
						outEst.h = inValorProp
									+ (inEst.h - inValorProp) / inRendHs;
						outEst.caso  =  1014;
						if ( inSust.calcularEstado (outEst, inUds) )
							{
							outEst.caso = auxCaso;
							return outEst.isError();
	                        }
						// Reuses the entropy just computed, now paired with the inlet enthalpy.
						outEst.h = inValorProp;
						outEst.caso = 1045;
						boolean auxError = inSust.calcularEstado (
							                    outEst,
							                    inUds);
	                    outEst.caso = auxCaso;
	                    return auxError;
						}
					}
						// ESTO NO DEBERÍA OCURRIR
			default:
				// Types other than pressure, temperature and enthalpy report -3.
				outEst.error = -3;
				return outEst.isError();
	        }
		}
	}
