/*
 * Evaluates a substance's fitted property equations: pressure from temperature and density,
 * saturation pressure and its temperature slope, saturated density, cv, and the entropy and
 * enthalpy built from them. Four integer codes pick the closed-form branch inside each method, and
 * the coefficient arrays supply its constants. Entropy is Eq_Scv plus Eq_Spvtp minus
 * pvt[1]·ln(density); enthalpy is Eq_IntUcv plus Eq_IntUpvtp plus pressure over density. Powers of
 * T and density are cached in static fields shared by every instance, and each method that reads
 * them refreshes them first when its argument differs from the cached value. Codes and arrays are
 * read on every call, so a change takes effect at the next call.
 */
package dalralia.sust.sustreal;

import dalralia.sust.CMath;

public class CSustRealEqs {

	/**
	 * Branch selectors: code_PVT drives Eq_PVT, Eq_Spvtp and Eq_IntUpvtp; code_Ps drives Eq_Psatur
	 * and Eq_dPs; code_Ds drives Eq_Dsatur; code_Cv drives Eq_Cv, Eq_Scv and Eq_IntUcv. A value
	 * that no switch lists falls to that method's default.
	 */
	public int code_PVT, code_Ps, code_Ds, code_Cv;
	// Parámetros para las ecuaciones: S(t,d), H(t,d), PVT(t,d)
	public double[] pvt = new double[128];
	/**
	 * Coefficient tables indexed from 1; no method here reads element 0. The highest indices read
	 * are pvt[111], cv[21], ps[10] and ds[8], all within these sizes.
	 */
	public double[] ps = new double[32];
	public double[] ds = new double[32];
	public double[] cv = new double[32];

	// Valores de potencias de temperatura y densidad
	private static double potT, potT2, potT3, potT4, potT5;
	/**
	 * Static, so all instances and all methods share one cache, and a call for another substance
	 * or state overwrites it. Before any call the fields hold 0, which equals every power of 0, so
	 * passing 0 first still finds correct powers.
	 */
	private static double potD, potD2, potD3, potD4, potD5;

	/**
	 * Fills potT through potT5 with T to T^5. Callers compare inT with potT first, so repeated
	 * calls at one temperature skip the five pow calls; Potencias_d does the same for density.
	 */
	private static void Potencias_t(double inT) {
		potT = inT;
		potT2 = Math.pow(inT, 2);
		potT3 = Math.pow(inT, 3);
		potT4 = Math.pow(inT, 4);
		potT5 = Math.pow(inT, 5);
	}

	private static void Potencias_d(double inD) {
		potD = inD;
		potD2 = Math.pow(inD, 2);
		potD3 = Math.pow(inD, 3);
		potD4 = Math.pow(inD, 4);
		potD5 = Math.pow(inD, 5);
	}

	// Métodos de temperatura y densidad
	protected double Eq_S(double inT, double inD, double inTcrit) {
		// Both helpers refresh the cached powers themselves, so the order of the two calls does
		// not change their results. An unlisted code_Cv or code_PVT contributes 0 here, not NaN.
		// inD must be positive for the logarithm to be finite.
		return Eq_Scv(inT) + Eq_Spvtp(inT, inD, inTcrit) - pvt[1] * Math.log(inD);
	}

	/**
	 * Temperature antiderivative of Eq_Cv's cv divided by T for the same code_Cv, with no
	 * integration constant. For code 1, cv = cv[5]/T² + cv[1] + cv[2]T + cv[3]T² + cv[4]T³, and
	 * cv[5]/T³ integrates to −cv[5]/(2T²), cv[1]/T to cv[1]·ln T, and so on. Every code Eq_Cv
	 * lists also appears here.
	 */
	private double Eq_Scv(double inT) {
		double aux;
		double aux1, aux2;
		if (inT != potT)
			Potencias_t(inT);
		// Ecuaciones cv de mayor a menor variación respecto a la temperatura
		switch (code_Cv) {
		case 1: // NO ECUACION (POLINOMIO)
			aux = cv[1] * Math.log(inT) + cv[2] * inT + cv[3] * potT2 / 2 + cv[4] * potT3 / 3 - cv[5] / (2 * potT2);
			break;
		case 2: // AIR
			aux = cv[1] * Math.log(inT) + cv[2] * inT + cv[3] * potT2 / 2 + cv[4] * potT3 / 3 + cv[5] * potT4 / 4;
			aux = aux + cv[6] * potT5 / 5 + cv[7] * potT5 * inT / 6 + cv[8] * potT5 * potT2 / 7 + cv[9] * potT5 * potT3 / 8
					+ cv[10] * potT5 * potT4 / 9;
			break;
		case 3: // CH4
			aux1 = cv[6] / inT;
			// With x = cv[6]/T, x/(e^x − 1) + x − ln(e^x − 1) is the integral over T of
			// cv[5]·x²e^x/(e^x − 1)² divided by T, which is the exponential term of Eq_Cv case 3.
			aux2 = Math.exp(aux1) - 1;
			aux = cv[1] * Math.log(inT) + cv[2] * Math.pow(inT, (double) 1 / 3) * 3
					+ cv[3] * Math.pow(inT, (double) 2 / 3) * 3 / 2;
			aux += cv[4] * inT + cv[5] * (aux1 / aux2 + aux1 - Math.log(aux2));
			break;
		case 4: // H2O
			aux1 = cv[9] / inT;
			aux2 = Math.exp(aux1) - 1;
			aux = -cv[1] / (3 * potT3) - cv[2] / (2 * potT2) - cv[3] / inT + cv[4] * Math.log(inT) + cv[5] * inT;
			aux += cv[6] * potT2 / 2 + cv[7] * potT3 / 3 + cv[8] * (aux1 / aux2 + aux1 - Math.log(aux2));
			break;

		case 6: // IG
			aux = -cv[1] / inT + cv[2] * Math.log(inT) + cv[3] * inT + cv[4] * potT2 / 2 + cv[5] * potT3 / 3
					+ cv[6] * potT4 / 4;
			break;
		case 7: // H
			// Antiderivative of (cv[1] + cv[2]·e^(−cv[3]/T)/T²)/T, found by substituting u = 1/T.
			// cv[3] divides, so it must be nonzero.
			aux = cv[1] * Math.log(inT) + cv[2] * Math.exp(-cv[3] / inT) * (1 / inT + 1 / cv[3]) / cv[3];
			break;
		case 100: // AGUA INTERPOLADA
            aux1 = cv[9] / inT;
            aux2 = Math.exp(aux1) - 1;
            aux = -cv[1] / (3 * potT3) - cv[2] / (2 * potT2) - cv[3] / inT + cv[4] * Math.log(inT) + cv[5] * inT;
            aux += cv[6] * potT2 / 2 + cv[7] * potT3 / 3 + cv[8] * (aux1 / aux2 + aux1 - Math.log(aux2));
            // SEgunda ecuacion IF97
            aux1 = cv[19] / inT;
            aux2 = Math.exp(aux1) - 1;
            double aux3 = -cv[11] / (3 * potT3) - cv[12] / (2 * potT2) - cv[13] / inT + cv[14] * Math.log(inT) + cv[15] * inT;
            aux3 += cv[16] * potT2 / 2 + cv[17] * potT3 / 3
                    + cv[18] * (aux1 / aux2 + aux1 - Math.log(aux2));
            // Weights the two fits by cv[10] and cv[20] and adds a log term matching the fixed
            // constant Eq_Cv adds in this case. It returns directly because aux3 and that term are
            // not held in aux.
            return cv[10] * aux + cv[20] * aux3 + 2.9970432 * Math.log(inT);
        case 102: // NO ECUACION (POLINOMIO)
            aux = cv[1] * (cv[2] * Math.log(inT) + cv[3] * inT + cv[4] * potT2 / 2 + cv[5] * potT3 / 3 + cv[6] * potT4 / 4 + cv[7] * potT5 / 5);
            aux += cv[8] * (cv[9] * Math.log(inT) + cv[10] * inT + cv[11] * potT2 / 2 + cv[12] * potT3 / 3 + cv[13] * potT4 / 4 + cv[14] * potT5 / 5);
            aux += cv[15] * (cv[16] * Math.log(inT) + cv[17] * inT + cv[18] * potT2 / 2 + cv[19] * potT3 / 3 + cv[20] * potT4 / 4 + cv[21] * potT5 / 5);
            // Subtracting pvt[1]·ln T mirrors Eq_Cv subtracting pvt[1], so this cv code also reads
            // the pressure table's first coefficient.
            return aux - pvt[1] * Math.log(inT);
        default:
            // An unlisted code returns 0 here, while Eq_Cv and Eq_IntUcv return NaN, so Eq_S still
            // yields a number.
            return 0;
        }
		return aux;
	}

	/**
	 * Density-dependent part of the entropy, using Eq_PVT's code_PVT numbering; codes 0 and 102
	 * and unlisted codes give 0. For code 8, Eq_PVT's attraction term a/(v(v+b)√T), with a =
	 * pvt[2] and b = pvt[3], has temperature derivative a/(2v(v+b)T^1.5). Its integral over v is
	 * the pvt[2]·ln(v/(v+b))/(2·pvt[3]·T^1.5) computed below.
	 */
	private double Eq_Spvtp(double inT, double inD, double inTcrit) {
		// Ecuaciones P(V,T)IN en funcion de v y T
		double aux = 0;
		double aux1, aux2, o, b, b2, c, h, g, e, f;
		if (inT != potT)
			Potencias_t(inT);
		if (inD != potD)
			Potencias_d(inD);
		switch (code_PVT) {
		case 0:// GAS IDEAL
			aux = 0;
			break;
		case 1: // NO ECUACION (POLINOMIO)
			aux1 = 1 / inD;
			// aux2 is the negated temperature derivative of e^(−pvt[18]·T/inTcrit), the
			// exponential that Eq_PVT case 1 multiplies by pvt[13..17]; inTcrit must be nonzero.
			aux2 = pvt[18] * Math.exp(-pvt[18] * inT / inTcrit) / inTcrit;
			aux = -(pvt[8] - pvt[13] * aux2) / (aux1 - pvt[2]);
			for (int i = 3; i < 6; i++)
				aux = aux - (pvt[i + 6] - pvt[i + 11] * aux2) / ((i - 1) * Math.pow(aux1 - pvt[2], i - 1));
			// Returning before the exponential term when pvt[20] is 0 avoids the divisions by
			// pvt[20] below.
			if (pvt[20] == 0)
				return aux;
			aux1 = Math.exp(-pvt[20] * aux1);
			// As pvt[19] tends to 0, pvt[19]·ln(1 + x/pvt[19]) tends to 0, so b reduces to
			// x/pvt[20] without dividing by zero; x is e^(−pvt[20]·v).
			if (pvt[19] == 0)
				b = aux1 / pvt[20];
			else
				b = (aux1 - pvt[19] * Math.log(1 + aux1 / pvt[19])) / pvt[20];
			aux = aux - (pvt[12] - pvt[17] * aux2) * b;
			break;
		case 2: // NO ECUACION (POLINOMIO)
			aux = inD * (-pvt[2] * pvt[1] - 2 * pvt[4] / potT3 + 3 * pvt[5] / potT4 - 4 * pvt[6] / potT5);
			aux = aux + (-pvt[7] * pvt[1] - pvt[9] / potT2) * potD2 / 2 + potD5 * pvt[11] * pvt[9] / (5 * potT2);
			aux = aux + pvt[10] * (2 / pvt[12] - (2 / pvt[12] + potD2) * Math.exp(-pvt[12] * potD2)) / potT3;
			break;
		case 3: // NO ECUACION (ADIMENSIONAL)
			// With γ = pvt[21], h and b equal the integrals from 0 to ρ of r·e^(−γr²) and
			// r³·e^(−γr²), the density integrals of the two exponential terms. γ must be nonzero.
			o = Math.exp(-pvt[21] * potD2);
			h = (1 - o) / (2 * pvt[21]);
			b = -potD2 * o / (2 * pvt[21]) + h / pvt[21];
			aux = inD * (pvt[2] - pvt[4] / potT2 - pvt[5] * 2 / potT3 - pvt[6] * 3 / potT4 - pvt[7] * 4 / potT5);
			aux = aux + potD2 * (pvt[7] - pvt[9] / potT2) / 2;
			aux = aux + potD3 * pvt[10] / 3 + potD4 * pvt[12] / 4;
			aux = aux + h * (-pvt[15] * 2 / potT3 - pvt[16] * 3 / potT4 - pvt[17] * 4 / potT5);
			aux = aux + b * (-pvt[18] * 2 / potT3 - pvt[19] * 3 / potT4 - pvt[20] * 4 / potT5);
			aux = -aux;
			break;
		case 4: // NO ECUACION (ADIMENSIONAL)]

			// With γ = pvt[34], h, b, b2, g, e and f are the integrals from 0 to ρ of r^n·e^(−γr²)
			// for n = 1, 3, 5, 7, 9 and 11. Each comes from the previous one by integration by
			// parts: I(n+2) = −ρ^(n+1)·e^(−γρ²)/(2γ) + (n+1)/(2γ)·I(n). aux briefly holds
			// e^(−γρ²)/(2γ) and is overwritten at the first sum below, so this order matters.
			o = Math.exp(-pvt[34] * potD2);
			aux = o / (2 * pvt[34]);
			h = (1 - o) / (2 * pvt[34]);
			b = -potD2 * aux + h / pvt[34];
			b2 = -potD4 * aux + 2 * (b / pvt[34]);
			g = -potD5 * inD * aux + 3 * b2 / pvt[34];
			e = -potD5 * potD3 * aux + 4 * g / pvt[34];
			f = -Math.pow(inD, 10) * aux + 5 * e / pvt[34];
			aux = -(pvt[2] + pvt[3] / 2 / Math.sqrt(inT) - pvt[5] / potT2 - 2 * pvt[6] / potT3) * inD;
			aux = aux - potD2 * (pvt[7] - pvt[9] / potT2 - 2 * pvt[10] / potT3) / 2;
			aux = aux - potD3 * (pvt[11] - pvt[13] / potT2) / 3;

			aux = aux + potD5 * (pvt[15] / potT2 + 2 * pvt[16] / potT3) / 5
					+ potD5 * inD * pvt[17] / (6 * potT2);
			aux = aux + potD5 * potD2 * (pvt[18] / potT2 + 2 * pvt[19] / potT3) / 7 + potD5 * potD3 * pvt[20] / (4 * potT3);
			aux = aux + (2 * pvt[21] / potT3 + 3 * pvt[22] / potT4) * h + (2 * pvt[23] / potT3 + 4 * pvt[24] / potT5) * b;
			aux = aux + (2 * pvt[25] / potT3 + 3 * pvt[26] / potT4) * b2 + (2 * pvt[27] / potT3 + 4 * pvt[28] / potT5) * g;
			aux = aux + (2 * pvt[29] / potT3 + 3 * pvt[30] / potT4) * e + (2 * pvt[31] / potT3 + 3 * pvt[32] / potT4
					+ 4 * pvt[33] / potT5) * f;
			break;
		case 6: // NO ECUACION (ADIMENSIONAL), IUPAC
			int j;
			// Ten coefficients per block j. pvt[10j−8..10j−1] feed the density polynomial, and
			// pvt[10j] and pvt[10j+1] feed the e^(−pvt[72]·ρ) term. Block 1 is done before the
			// loop with offsets pvt[101..107]; blocks 2..7 are done inside it with pvt[91..97]. c,
			// e, f, g and h are temperature factors that the prefactors reuse.
			b = Math.exp(-inD * pvt[72]);
			c = pvt[73] - inT * pvt[82];
			e = pvt[73] * pvt[73];
			f = pvt[81] * pvt[73];
			g = pvt[81] * pvt[82];
			h = Math.pow(c, 3);
			aux = 0;
			aux1 = 0;
			aux1 = pvt[1];
			aux2 = potD5 * potD3 * pvt[9] + (inD * pvt[10] + potD2 * pvt[11]) * b;
			aux2 = aux2 + potD5 * potD2 * (pvt[8] - 7 * pvt[9] * pvt[101]);
			aux2 = aux2 + potD5 * inD * (pvt[7] - 6 * pvt[8] * pvt[101] + 21 * pvt[9] * pvt[102]);
			aux2 = aux2 + potD5 * (pvt[6] - 5 * pvt[7] * pvt[101] + 15 * pvt[8] * pvt[102]
					- 35 * pvt[9] * pvt[103]);
			aux2 = aux2 + potD4 * (pvt[5] - 4 * pvt[6] * pvt[101] + 10 * pvt[7] * pvt[102]
					- 20 * pvt[8] * pvt[103] + 35 * pvt[9] * pvt[104]);
			aux2 = aux2 + potD3 * (pvt[4] - 3 * pvt[5] * pvt[101] + 6 * pvt[6] * pvt[102]
					- 10 * pvt[7] * pvt[103] + 15 * pvt[8] * pvt[104] - 21 * pvt[9] * pvt[105]);
			aux2 = aux2 + potD2 * (pvt[3] - 2 * pvt[4] * pvt[101] + 3 * pvt[5] * pvt[102]
					- 4 * pvt[6] * pvt[103] + 5 * pvt[7] * pvt[104] - 6 * pvt[8] * pvt[105]
					+ 7 * pvt[9] * pvt[106]);
			aux2 = aux2 + inD * (pvt[2] - pvt[3] * pvt[101] + pvt[4] * pvt[102] - pvt[5] * pvt[103]
					+ pvt[6] * pvt[104] - pvt[7] * pvt[105] + pvt[8] * pvt[106] - pvt[9] * pvt[107]);
			aux = aux - aux1 * aux2;
			// aux1 is block j's temperature prefactor, scaled by pvt[1]. c = pvt[73] − T·pvt[82]
			// enters with power j − 3 from j = 4 on: c for 4, c² for 5, c³ through h for 6, c⁴ for
			// 7.
			for (j = 2; j <= 7; j++) {
				switch (j) {
				case 2:
					aux1 = -pvt[1] * pvt[81];
					break;
				case 3:
					aux1 = pvt[1] * (g - Math.pow(pvt[73], 2) / potT2);
					break;
				case 4:
					aux1 = pvt[1] * c * (-2 * e + inT * f + potT2 * g) / potT3;
					break;
				case 5:
					aux1 = pvt[1] * c * c * (-3 * e + 2 * inT * f + potT2 * g) / potT4;
					break;
				case 6:
					aux1 = pvt[1] * h * (-4 * e + 3 * inT * f + potT2 * g) / potT5;
					break;
				case 7:
					aux1 = pvt[1] * c * h * (-5 * e + 4 * inT * f + potT2 * g) / (potT5 * inT);
					break;
				}
				// For j = 2 this reads pvt[12..21]: pvt[19] is the ρ⁸ coefficient, and pvt[20] and
				// pvt[21] go with the exponential.
				aux2 = potD5 * potD3 * pvt[10 * j - 1] + (inD * pvt[10 * j] + potD2 * pvt[10 * j + 1]) * b;
				aux2 = aux2 + potD5 * potD2 * (pvt[10 * j - 2] - 7 * pvt[10 * j - 1] * pvt[91]);
				aux2 = aux2 + potD5 * inD * (pvt[10 * j - 3] - 6 * pvt[10 * j - 2] * pvt[91] + 21 * pvt[10 * j - 1] * pvt[92]);
				aux2 = aux2 + potD5 * (pvt[10 * j - 4] - 5 * pvt[10 * j - 3] * pvt[91] + 15 * pvt[10 * j - 2] * pvt[92]
						- 35 * pvt[10 * j - 1] * pvt[93]);
				aux2 = aux2 + potD4 * (pvt[10 * j - 5] - 4 * pvt[10 * j - 4] * pvt[91] + 10 * pvt[10 * j - 3] * pvt[92]
						- 20 * pvt[10 * j - 2] * pvt[93] + 35 * pvt[10 * j - 1] * pvt[94]);
				aux2 = aux2 + potD3 * (pvt[10 * j - 6] - 3 * pvt[10 * j - 5] * pvt[91] + 6 * pvt[10 * j - 4] * pvt[92]
						- 10 * pvt[10 * j - 3] * pvt[93] + 15 * pvt[10 * j - 2] * pvt[94] - 21 * pvt[10 * j - 1] * pvt[95]);
				aux2 = aux2 + potD2 * (pvt[10 * j - 7] - 2 * pvt[10 * j - 6] * pvt[91] + 3 * pvt[10 * j - 5] * pvt[92]
						- 4 * pvt[10 * j - 4] * pvt[93] + 5 * pvt[10 * j - 3] * pvt[94] - 6 * pvt[10 * j - 2] * pvt[95]
						+ 7 * pvt[10 * j - 1] * pvt[96]);
				aux2 = aux2 + inD * (pvt[10 * j - 8] - pvt[10 * j - 7] * pvt[91] + pvt[10 * j - 6] * pvt[92]
						- pvt[10 * j - 5] * pvt[93] + pvt[10 * j - 4] * pvt[94] - pvt[10 * j - 3] * pvt[95]
						+ pvt[10 * j - 2] * pvt[96] - pvt[10 * j - 1] * pvt[97]);
				aux = aux - aux1 * aux2;
			}
			break;
		case 7: // NO ECUACION (ADIMENSIONAL-POLINOMIO), NUEVO PARA SOLVENTES
			h = Math.exp(pvt[2] + pvt[3] / inT);
			b = Math.exp(pvt[4] + pvt[5] / inT + pvt[6] / potT2);
			c = Math.exp(pvt[7] + pvt[8] / inT + pvt[9] / potT2);
			aux = 2 * inT * inD * h - inD * pvt[3] * h - potD2 * b / 2 + potD3 * c / 3 - potD4 * pvt[10] / 4;
			aux = aux + potD2 * inT * (pvt[5] / potT2 + 2 * pvt[6] / potT3) * b / 2;
			aux = aux - potD3 * inT * (pvt[8] / potT2 + 2 * pvt[9] / potT3) * c / 3;
			break;
		case 8: // NO ECUACION (ADIMENSIONAL). NUEVO IF97
			aux1 = 1 / inD;
			aux = pvt[2] * Math.log(aux1 / (aux1 + pvt[3])) / (2 * pvt[3] * Math.pow(inT, (double) 3 / 2));
			break;
		case 12: // ECUACION RK
			aux = 0;
			aux1 = 0;
			// Six temperature prefactors j = 1..6. Each multiplies a density polynomial from ρ to
			// ρ⁹ with coefficients pvt[9j−7..9j+1]: j = 1 reads pvt[2..10] and j = 6 reads
			// pvt[47..55]. Eq_PVT case 12 reads the same grid, with pvt[56] and pvt[57] as the
			// temperature parameters.
			for (j = 1; j <= 6; j++) {
				switch (j) {
				case 1:
					aux1 = pvt[1];
					break;
				case 2:
					aux1 = -pvt[1] * pvt[57];
					break;
				case 3:
					aux1 = pvt[1] * (-Math.pow(pvt[56], 2) / potT2 + Math.pow(pvt[57], 2));
					break;
				case 4:
					aux1 = pvt[1] * (-2 * Math.pow(pvt[56] / inT, 3) + 3 * Math.pow(pvt[56] / inT, 2) * pvt[57] - Math.pow(pvt[57], 3));
					break;
				case 5:
					aux1 = pvt[1] * Math.pow(-pvt[56] + inT * pvt[57], 3) * (3 * pvt[56] + inT * pvt[57]) / potT4;
					break;
				case 6:
					aux1 = -pvt[1] * Math.pow(-pvt[56] + inT * pvt[57], 4) * (4 * pvt[56] + inT * pvt[57]) / potT5;
					break;
				}
				aux2 = potD5 * potD4 * pvt[9 * j + 1] + potD5 * potD3 * pvt[9 * j] + potD5 * potD2 * pvt[9 * j - 1];
				aux2 = aux2 + potD5 * inD * pvt[9 * j - 2] + potD5 * pvt[9 * j - 3] + potD4 * pvt[9 * j - 4];
				aux2 = aux2 + potD3 * pvt[9 * j - 5] + potD2 * pvt[9 * j - 6] + inD * pvt[9 * j - 7];
				aux = aux - aux1 * aux2;
			}
			break;
		case 102: // NO ECUACION (ADIMENSIONAL), IUPAC
			aux = 0;
            break;
        default:
            break;
		}
		return aux;

	}

	/** ************** Saturación ****************** */
	protected double Eq_Dsatur(double inT, double inTcrit, double inDcrit) {
		// Ecuacion para saturacion, las propias de la sustancia
		double aux;
		double aux2;

		switch (code_Ds) {
		case 0:
			// Density inversely proportional to T, equal to inDcrit at inTcrit; for example
			// inDcrit 2, inTcrit 300 and T 150 give 4.
			return inDcrit * inTcrit / inT;
		case 1: // Noveles
				// Calculos auxiliares
			aux2 = 1 - inT / inTcrit;
			// With τ = 1 − T/inTcrit, sums ds[1], ds[i]·τ^((i−1)/3) for i = 2..5, and √τ and τ²
			// terms. At T = inTcrit this returns ds[1], unscaled by inDcrit. Above inTcrit τ is
			// negative, and Math.sqrt and the fractional powers give NaN.
			aux = ds[6] * Math.sqrt(aux2) + ds[7] * (aux2 * aux2);
			aux += ds[1];
			for (int i = 2; i != 6; i++)
				aux += ds[i] * Math.pow(aux2, (i - 1) / (double) 3);
			break;
		case 2:  // IF97
			aux2 = 1 - inT / inTcrit;
			aux = ds[1];
			for (int i = 2; i < 7; i++)
				aux += ds[i] * Math.pow(aux2, (i - 1) / (double) 3);
			break;
		case 3:  // R134a
			// τ = (inTcrit − T)/(inTcrit − ds[6]) is 1 at T = ds[6] and 0 at the critical point.
			// At τ = 1 the power and exponential are both 1, so the result is ds[1]. At τ = 0 with
			// positive ds[5] the power is 0, so the result is inDcrit.
			aux2 = (inTcrit - inT) / (inTcrit - ds[6]);
			aux = Math.pow(aux2, ds[5]);
			aux = aux * Math.exp(ds[2] * (1 - Math.pow(aux2, (double) 2 / 3)) + ds[3] * (1 - Math.pow(aux2, (double) 4 / 3))
							+ ds[4] * (1 - aux2 * aux2));
			aux = aux * (ds[1] - inDcrit) + inDcrit;
			break;
		case 5: // NOVELVAP
				// Calculos auxiliares

			aux2 = 1 - inT / inTcrit;
			// Ratio to inDcrit as a series in τ^(k/3), k = 1..8, so T = inTcrit gives exactly
			// inDcrit.
			aux = 1 + ds[1] * Math.pow(aux2, (double) 1 / 3) + ds[2] * Math.pow(aux2, (double) 2 / 3);
			aux = aux + ds[3] * aux2 + ds[4] * Math.pow(aux2, (double) 4 / 3);
			aux = aux + ds[5] * Math.pow(aux2, (double) 5 / 3) + ds[6] * Math.pow(aux2, (double) 2);
			aux = aux + ds[7] * Math.pow(aux2, (double) 7 / 3)
					+ ds[8] * Math.pow(aux2, (double) 8 / 3);
			aux = aux * inDcrit;
			break;			
		case 6: // MEZCLA. APROXIMACION
			// Cubic in T − ds[5], returned without using the critical values.
			aux2 = inT - ds[5];
			aux = ds[1];
			aux = aux + ds[2] * aux2;
			aux = aux + ds[3] * Math.pow(aux2, 2);
			aux = aux + ds[4] * Math.pow(aux2, 3);
			return aux;
        case 102: // NO ECUACION (ADIMENSIONAL), IUPAC
            // Quartic in (τ^(1/3) − ds[6]), with τ = 1 − T/inTcrit, scaled by inDcrit.
            aux2 = Math.pow((1 - inT / inTcrit), (double) 1 / 3) - ds[6];
            aux = ds[1];
            aux += ds[2] * aux2;
            aux += ds[3] * Math.pow(aux2, 2);
            aux += ds[4] * Math.pow(aux2, 3);
            aux += ds[5] * Math.pow(aux2, 4);
            return aux * inDcrit;
        default:
			// Unlisted codes give NaN, which carries through any arithmetic on the result.
			return Double.NaN;
		}
		return aux;
	}

	/** ************** Saturación ****************** */
	protected double Eq_Psatur(double inT, double inPcrit, double inTcrit) {
		// Ecuacion para presion de saturacion, las propias de la sustancia
		// Calculos auxiliares
		double aux;
		double aux1;
		double aux2;
		int i;
		// Needed because cases 4, 8 and 102 read the cached powers rather than computing them.
		if (inT != potT)
			Potencias_t(inT);
		switch (code_Ps) {
		case 0: // Sustancia ideal. Presion de saturacion lineal con T
			// Straight line through the origin and the critical point; inPcrit 4000, inTcrit 300
			// and T 150 give 2000. Eq_dPs case 0 returns the matching slope.
			return inPcrit * inT / inTcrit;
		case 1: // Noveles
			// ln Ps from ps[1..4]. The ps[5] term is added only when ps[5] is nonzero, so an
			// unused term never evaluates ln(ps[6] − T).
			aux = ps[1] + ps[2] / inT + ps[3] * Math.log(inT) + ps[4] * inT;
			if (ps[5] != 0)
				aux += ps[5] * (ps[6] - inT) * Math.log(ps[6] - inT) / inT;
			return Math.exp(aux);
		case 2: // Agua IF97
			aux = ps[1];
			// x = T/ps[9] − 1. The polynomial in x is multiplied by (inTcrit/T − 1), so at T =
			// inTcrit the exponent is ln inPcrit and the result is inPcrit.
			aux1 = inT / ps[9] - 1;
			for (i = 2; i < 9; i++)
				aux += ps[i] * Math.pow(aux1, i - 1);
			aux = aux * (inTcrit / inT - 1);
			aux += Math.log(inPcrit);
			return Math.exp(aux);
		case 3: // R134a
			// τ = (1 − ps[6]/T)/(1 − ps[6]/inTcrit) equals 1 at the critical temperature, where (1
			// − τ)^ps[5] vanishes for positive ps[5]. ps[7] enters as a scale factor through its
			// logarithm.
			aux2 = (1 - ps[6] / inT) / (1 - ps[6] / inTcrit);
			aux1 = ps[4] * aux2 * Math.pow(1 - aux2, ps[5]);
			aux1 += ps[1] * aux2 + ps[2] * Math.pow(aux2, 2) + ps[3] * Math.pow(aux2, 3)
					+ Math.log(ps[7]);
			return Math.exp(aux1);
		case 4: // R407C
			aux = ps[1] / inT + ps[2] + ps[3] * inT + ps[4] * Math.pow(inTcrit - inT, ps[10]);
			aux = aux + ps[5] * potT3 + ps[6] * potT4 + ps[7] * potT5 + ps[8] * potT5 * inT
					+ ps[9] * Math.log(inT);
			return Math.exp(aux);
		case 6: // Mezclas Novares, temperatura deslizante
			// Degree-seven polynomial in ps[9]·(T − ps[10]), multiplied by (inTcrit/T − 1), so at
			// the critical temperature the exponent is 0 and the result is inPcrit.
			aux2 = ps[9] * (inT - ps[10]);
			aux = ps[1] + ps[2] * aux2 + ps[3] * Math.pow(aux2, 2) + ps[4] * Math.pow(aux2, 3)
					+ ps[5] * Math.pow(aux2, 4) + ps[6] * Math.pow(aux2, 5)
					+ ps[7] * Math.pow(aux2, 6) + ps[8] * Math.pow(aux2, 7);
			aux = aux * ((inTcrit / inT) - 1);
			return inPcrit * Math.exp(aux);
		case 7: // Solventes Novares
			aux = ps[1] + ps[2] / inT + Math.log(inT) * ps[3];
			return Math.exp(aux);
		case 8: // Solventes 2 Novares
			aux = ps[1] + ps[2] / inT + ps[3] * Math.log(inT) + ps[4] * inT + ps[5] * potT2
					+ ps[6] * potT3;
			return Math.exp(aux);
		case 11: // IF97 h pto 8.3
			// At T = inTcrit every term but ln inPcrit is 0, so the result there is inPcrit.
			aux1 = 1 / inTcrit - 1 / inT;
			aux = ps[1] * aux1 + ps[2] * aux1 * aux1 + ps[3] * Math.log(inT / inTcrit) + Math.log(inPcrit);
			return Math.exp(aux);
		case 101: // Solvente hf ecuacion con log10
			// Same shape as code 1 but with base-10 logarithms. The ps[5] term is always evaluated
			// here, so T has to stay below ps[6] for a finite logarithm.
			aux = ps[1] + ps[2] / inT + ps[3] * Math.log10(inT) + ps[4] * inT;
			aux += ps[5] * (ps[6] - inT) * Math.log10(ps[6] - inT) / inT;
			// The +3 sits inside the exponent passed to CMath.Exp10; Eq_dPs case 101 converts this
			// branch's slope with a factor of ln 10.
			return CMath.Exp10(aux + 3);
        case 102: // Ecuacion especial para sustancias criogenicas
            // Base de presion 1000
            aux = ps[5] + ps[6] / inT + ps[7] * Math.log(inT) + ps[8] * potT2;
            // Reads only ps[5..8]; the exponential is multiplied by 1000.
            return Math.exp(aux) * 1000;

        default:
			return Double.NaN;
		}

	}

	/** ************** Saturación ****************** */
	protected double Eq_dPs(double inT, double inPcrit, double inTcrit) {
		// Ecuacion para derivada de presion de saturacion, las propias de la
		// sustancia
		// Calculos auxiliares
		double aux;
		double aux1;
		double aux2;
		// 1/ln 10, about 0.4343, converts natural logarithms to base 10 for code 101.
		double LOG10_INV = 1 / Math.log(10);

		int i;
		// Retorna en función de Ps(T), por igual a d ln Ps/dT
		if (inT != potT)
			Potencias_t(inT);
		// Except for code 0, each branch computes d(ln Ps)/dT analytically and multiplies it by
		// Eq_Psatur at the same T, giving dPs/dT. It therefore depends on the same code and
		// coefficients as Eq_Psatur.
		switch (code_Ps) {
		case 0: // Sustancia ideal. Presion de saturacion lineal con T
			// Slope of Eq_Psatur's code 0 line; the example there gives 4000/300 ≈ 13.33.
			return inPcrit / inTcrit;
		case 1: // Noveles
			// The else form is the derivative of Eq_Psatur's ps[5]·(ps[6] − T)·ln(ps[6] − T)/T,
			// which simplifies to ps[5]·(−ps[6]·ln(ps[6] − T)/T² − 1/T). When ps[6] < T the first
			// form uses −ps[5]/T in its place.
			if (ps[6] < inT)
				aux = -ps[2] / potT2 + ps[3] / inT + ps[4] - ps[5] / inT;
			else
				aux = -ps[2] / potT2 + ps[3] / inT + ps[4] + ps[5]
						* (-ps[6] * Math.log(ps[6] - inT) / potT2 - 1 / inT);
			return aux * Eq_Psatur(inT, inPcrit, inTcrit);
		case 2: // Agua IF97, pto 8.0

			aux = ps[1];
			aux1 = inT / ps[9] - 1;
			for (i = 2; i < 9; i++)
				aux += ps[i] * Math.pow(aux1, i - 1);
			// Product rule on P(x)·(inTcrit/T − 1). P times the derivative −inTcrit/T² is added to
			// dP/dT times the second factor, where dP/dT = Σ (i − 1)·ps[i]·x^(i−2)/ps[9].
			aux = aux * (-inTcrit / potT2);
			aux2 = ps[2] / ps[9];
			for (i = 3; i < 9; i++)
				aux2 += ps[i] * (i - 1) * Math.pow(aux1, i - 2) / ps[9];
			aux2 = aux2 * (inTcrit / inT - 1);
			aux += aux2;
			return aux * Eq_Psatur(inT, inPcrit, inTcrit);
		case 3: // R134a
			// aux1 is the same τ as in Eq_Psatur. The last step applies the chain-rule factor
			// dτ/dT = ps[6]/((1 − ps[6]/inTcrit)·T²).
			aux1 = (1 - ps[6] / inT) / (1 - ps[6] / inTcrit);
			aux = ps[1] + 2 * ps[2] * aux1 + 3 * ps[3] * Math.pow(aux1, 2)
					+ ps[4] * Math.pow(1 - aux1, ps[5]);
			aux = aux - ps[4] * ps[5] * aux1 * Math.pow(1 - aux1, ps[5] - 1);
			aux = aux * ps[6] / (1 - ps[6] / inTcrit) / potT2;
			return aux * Eq_Psatur(inT, inPcrit, inTcrit);
		case 4: // R407C
			aux = -ps[1] / potT2 + ps[3] - ps[10] * ps[4] * Math.pow(inTcrit - inT, ps[10] - 1)
					+ 3 * ps[5] * potT2;
			aux = aux + 4 * ps[6] * potT3 + 5 * ps[7] * potT4 + 6 * ps[8] * potT5 + ps[9] / inT;
			return aux * Eq_Psatur(inT, inPcrit, inTcrit);
		case 6: // Mezclas Novares, temperatura deslizante
			aux = 0;
			aux1 = (inT - ps[10]);
			for (i = 1; i < 9; i++)
				aux += ps[i] * Math.pow(ps[9] * aux1, i - 1);
			aux = aux * (-inTcrit / Math.pow(inT, 2));
			aux2 = 0;
			for (i = 2; i < 9; i++)
				aux2 += ps[i] * (i - 1) * Math.pow(ps[9], i - 1) * Math.pow(aux1, i - 2);
			aux2 = aux2 * (inTcrit / inT - 1);
			aux = aux + aux2;
			return aux * Eq_Psatur(inT, inPcrit, inTcrit);
		case 7: // Solventes Novares
			aux = -ps[2] / potT2 + ps[3] / inT;
			return aux * Eq_Psatur(inT, inPcrit, inTcrit);
		case 8: // Solventes 2 Novares
			aux = -ps[2] / potT2 + ps[3] / inT + ps[4] + 2 * ps[5] * inT + 3 * ps[6] * potT2;

			return aux * Eq_Psatur(inT, inPcrit, inTcrit);

		case 11: // IF97 h pto 8.3
			aux1 = 1 / inTcrit - 1 / inT;
			aux2 = 1 / potT2;

			aux = ps[1] * aux2 + 2 * ps[2] * aux1 * aux2 + ps[3] / inT;
			return aux * Eq_Psatur(inT, inPcrit, inTcrit);
		case 101: // Aire cond ecuacion con log10
			// Derivative of Eq_Psatur code 101's base-10 exponent, term by term. The ps[5] term
			// gives −ps[5]·(T + ps[6]·ln(ps[6] − T))/(ln 10·T²). Dividing by LOG10_INV multiplies
			// by ln 10, since d(10^y)/dT = ln 10·10^y·dy/dT.
			aux = -ps[2] / potT2;
			aux += ps[3] * LOG10_INV / inT;
			aux += ps[4];
			aux -= ps[5] * LOG10_INV * (inT + ps[6] * Math.log(ps[6] - inT)) / potT2;

			return aux * Eq_Psatur(inT, inPcrit, inTcrit) / LOG10_INV;

        case 102: // ecuacion especial para sustancias criogenicas
            // Derivative of ps[6]/T + ps[7]·ln T + ps[8]·T², the exponent of Eq_Psatur code 102;
            // the factor of 1000 comes through the Eq_Psatur result.
            aux = -ps[6] / potT2 + ps[7] / inT + 2 * ps[8] * inT;
            // No requiere dividir por log10 (porque ya está en ln)
            return aux * Eq_Psatur(inT, inPcrit, inTcrit);

        default:
			return Double.NaN;
		}
	}

	/**
	 * cv as a closed-form function of T, selected by code_Cv. Eq_Scv and Eq_IntUcv hold the
	 * matching antiderivatives of cv/T and cv, so a new case here needs matching cases there.
	 * Unlisted codes give NaN.
	 */
	protected double Eq_Cv(double inT) {
		double aux;
		double aux1;
		double aux2;
		if (inT != potT)
			Potencias_t(inT);
		// Ecuaciones cv de mayor a menor variación respecto a la temperatura
		switch (code_Cv) {
		case 1: // NO ECUACION (POLINOMIO)
			aux = cv[5] / potT2 + cv[1] + cv[2] * inT + cv[3] * potT2 + cv[4] * potT3;
			break;
		case 2: // AIR
			aux = cv[1] + cv[2] * inT + cv[3] * potT2 + cv[4] * potT3 + cv[5] * potT4;
			aux = aux + cv[6] * potT5 + cv[7] * potT5 * inT + cv[8] * potT5 * potT2 + cv[9] * potT5 * potT3
					+ cv[10] * potT5 * potT4;

			break;
		case 3: // CH4
			aux2 = Math.exp(cv[6] / inT);
			aux = cv[1] + cv[2] * Math.pow(inT, (double) 1 / 3) + cv[3] * Math.pow(inT, (double) 2 / 3)
					+ cv[4] * inT;
			// With x = cv[6]/T this term is cv[5]·x²·e^x/(e^x − 1)². cv[6] must be nonzero, or
			// aux2 − 1 becomes 0.
			aux = aux + cv[5] * aux2 * Math.pow(cv[6] / inT / (aux2 - 1), 2);
			break;
		case 4: // H2O. cv ecuacion 5
			aux2 = Math.exp(cv[9] / inT);
			aux = cv[1] / potT3 + cv[2] / potT2 + cv[3] / inT + cv[4] + cv[5] * inT + cv[6] * potT2;
			aux = aux + cv[7] * potT3 + cv[8] * aux2 * Math.pow(cv[9] / inT / (aux2 - 1), 2);
			break;
		case 6: // H
			aux = cv[1] / inT + cv[2] + cv[3] * inT + cv[4] * potT2 + cv[5] * potT3 + cv[6] * potT4;
			break;
		case 7: // aguas interpoladas H2O, prestaciones
			// cv[1] plus cv[2]·e^(−cv[3]/T)/T²; case 7 of Eq_Scv and Eq_IntUcv holds its
			// antiderivatives.
			aux = cv[1] + cv[2] * Math.exp(-cv[3] / inT) / potT2;
			break;
		case 100: // REFPROP H2O
            // Primera de las dos detalladas en la IF97
            aux2 = Math.exp(cv[9] / inT);
            // Two fits of the same form, with coefficients cv[1..9] and cv[11..19], weighted by
            // cv[10] and cv[20]. The constant added at the end reappears as 2.9970432·ln T in
            // Eq_Scv and 2.9970432·T in Eq_IntUcv.
            aux = cv[1] / potT3 + cv[2] / potT2 + cv[3] / inT + cv[4] + cv[5] * inT
                    + cv[6] * potT2;
            aux += cv[7] * potT3 + cv[8] * aux2
                    * Math.pow(cv[9] / inT / (aux2 - 1), 2);
            // Segunda, misma expresion
            aux2 = Math.exp(cv[19] / inT);
            aux1 = cv[11] / potT3 + cv[12] / potT2 + cv[13] / inT + cv[14] + cv[15] * inT
                    + cv[16] * potT2;
            aux1 += cv[17] * potT3 + cv[18] * aux2
                    * Math.pow(cv[19] / inT / (aux2 - 1), 2);
            // Compensacion constante de las cv0
            return cv[10] * aux + cv[20] * aux1
                    + 2.9970432;
        case 102: // NO ECUACION (POLINOMIO)
            // Three degree-five polynomials in T scaled by cv[1], cv[8] and cv[15]; pvt[1] is then
            // subtracted from the sum.
            aux = cv[1] * (cv[2] + cv[3] * inT + cv[4] * potT2 + cv[5] * potT3 + cv[6] * potT4 + cv[7] * potT5);
            aux += cv[8] * (cv[9] + cv[10] * inT + cv[11] * potT2 + cv[12] * potT3 + cv[13] * potT4 + cv[14] * potT5);
            aux += cv[15] * (cv[16] + cv[17] * inT + cv[18] * potT2 + cv[19] * potT3 + cv[20] * potT4 + cv[21] * potT5);
            return aux-pvt[1];
        default:
			return Double.NaN;
		}
		return aux;
	}

	/**
	 * inP/inD is pressure times specific volume, since these equations use 1/inD as volume. inP is
	 * used as given and is not recomputed with Eq_PVT at (inT, inD).
	 */
	protected double Eq_H(double inP, double inT, double inD, double inTcrit) {
		// Retorna la entalpia en función de (p,T,v)

		return Eq_IntUcv(inT) + Eq_IntUpvtp(inT, inD, inTcrit) + inP / inD;
	}

	/**
	 * Antiderivative of Eq_Cv with respect to T for the same code_Cv, with no integration
	 * constant. For code 1, cv[5]/T² integrates to −cv[5]/T and cv[4]·T³ to cv[4]·T⁴/4. Unlisted
	 * codes give NaN.
	 */
	private double Eq_IntUcv(double inT) {
		double aux;
		double aux1;
		if (inT != potT)
			Potencias_t(inT);
		// Ecuaciones cv de mayor a menor variación respecto a la temperatura
		switch (code_Cv) {
		case 1: // NO ECUACION (POLINOMIO)
			aux = -cv[5] / inT + cv[1] * inT + cv[2] * potT2 / 2 + cv[3] * potT3 / 3 + cv[4] * potT4 / 4;
			break;
		case 2: // AIR
			aux = cv[1] * inT + cv[2] * potT2 / 2 + cv[3] * potT3 / 3 + cv[4] * potT4 / 4 + cv[5] * potT5 / 5;
			aux = aux + cv[6] * potT5 * inT / 6 + cv[7] * potT5 * potT2 / 7 + cv[8] * potT5 * potT3 / 8 + cv[9] * potT5 * potT4 / 9
					+ cv[10] * potT5 * potT5 / 10;
			break;
		case 3: // CH4
			aux = cv[1] * inT + cv[2] * 3 / 4 * Math.pow(inT, (double) 4 / 3) + cv[3] * 3 / 5 * Math.pow(inT, (double) 5 / 3);
			aux = aux + cv[4] / 2 * potT2;
			// With x = cv[6]/T, the integral over T of cv[5]·x²e^x/(e^x − 1)² is cv[5]·cv[6]/(e^x
			// − 1).
			aux = aux + cv[5] * (cv[6] / (Math.exp(cv[6] / inT) - 1));
			break;
		case 4: // H2O. cv ecuacion 5
			aux = -cv[1] / 2 / potT2 - cv[2] / inT + cv[3] * Math.log(inT) + cv[4] * inT + cv[5]
					* (potT2 / 2) + cv[6] * (potT3 / 3) + cv[7] * (potT4 / 4);
			aux = aux + cv[8] * (cv[9] / (Math.exp(cv[9] / inT) - 1));
			break;
		case 6: // IG
			aux = cv[1] * Math.log(inT) + cv[2] * inT + cv[3] * potT2 / 2 + cv[4] * potT3 / 3 + cv[5] * potT4 / 4
					+ cv[6] * potT5 / 5;
			break;
		case 7: // H
			// Formula especial para la integral de Cv
			aux = cv[1] * inT + cv[2] / cv[3] * Math.exp(-cv[3] / inT);
			break;
		case 100: // REFPROP H2o

			// Primera de las dos detalladas en la IF97
			aux = -cv[1] / 2 / potT2 - cv[2] / inT + cv[3] * Math.log(inT) + cv[4] * inT + cv[5]
					* (potT2 / 2) + cv[6] * (potT3 / 3) + cv[7] * (potT4 / 4);
			aux = aux + cv[8] * (cv[9] / (Math.exp(cv[9] / inT) - 1));
			// Segunda, misma expresion
			aux1 = -cv[11] / 2 / potT2 - cv[12] / inT + cv[13] * Math.log(inT) + cv[14] * inT + cv[15]
					* (potT2 / 2) + cv[16] * (potT3 / 3) + cv[17] * (potT4 / 4);
			aux1 = aux1 + cv[18] * (cv[19] / (Math.exp(cv[19] / inT) - 1));
			// Compensando por el punto de referencia de las Cv0
			return cv[10] * aux + cv[20] * aux1 + 2.9970432 * inT;
        case 102: // NO ECUACION (POLINOMIO)
            aux = cv[1] * (cv[2] * inT + cv[3] * potT2 / 2 + cv[4] * potT3 / 3 + cv[5] * potT4 / 4 + cv[6] * potT5 / 5 + cv[7] * potT5 * inT / 6);
            aux += cv[8] * (cv[9] * inT + cv[10] * potT2 / 2 + cv[11] * potT3 / 3 + cv[12] * potT4 / 4 + cv[13] * potT5 / 5 + cv[14] * potT5 * inT / 6);
            aux += cv[15] * (cv[16] * inT + cv[17] * potT2 / 2 + cv[18] * potT3 / 3 + cv[19] * potT4 / 4 + cv[20] * potT5 / 5 + cv[21] * potT5 * inT / 6);
            // Subtracting pvt[1]·T matches Eq_Cv subtracting pvt[1] for this code.
            return aux - pvt[1] * inT;
        default:
            return Double.NaN;
		}
		return aux;
	}

	/**
	 * Density-dependent energy part of the enthalpy, using code_PVT numbering. Code 0 returns 0
	 * and unlisted codes return NaN, whereas Eq_Spvtp returns 0 for both. For code 8, T·∂P/∂T − P
	 * of Eq_PVT's attraction term is 3a/(2v(v+b)√T), whose integral over v is the
	 * 3·pvt[2]·ln(v/(v+b))/(2·pvt[3]·√T) computed there.
	 */
	private double Eq_IntUpvtp(double inT, double inD, double inTcrit)

	{
		// Ecuaciones P(V,T)IN
		double aux = 0;
		double aux1, aux2, o, b, b2, h, g, e, f, aux3;
		int i, j;
		if (inT != potT)
			Potencias_t(inT);
		if (inD != potD)
			Potencias_d(inD);
		switch (code_PVT) {

		case 0:// GAS IDEAL

			return 0;

		case 1: // NO ECUACION (POLINOMIO)
			aux1 = 1 / inD;

			aux2 = Math.exp(-pvt[18] * inT / inTcrit);
			// aux3 = e^(−kT)·(1 + kT) with k = pvt[18]/inTcrit, written with a double negation. It
			// equals f − T·df/dT for f = e^(−kT).
			aux3 = aux2 * (1 - (-pvt[18]) * inT / inTcrit);
			aux = (pvt[3] + pvt[13] * aux3) / (aux1 - pvt[2]);
			for (i = 3; i < 6; i++)
				aux += (pvt[i + 1] + pvt[i + 11] * aux3) / ((i - 1) * Math.pow(aux1 - pvt[2], i - 1));

			if (pvt[20] == 0)
				return aux;

			aux3 = Math.exp(-pvt[20] * aux1);
			if (pvt[19] == 0)
				b = aux3 / pvt[20];
			else
				b = (aux3 - pvt[19] * Math.log(1 + aux3 / pvt[19])) / pvt[20];
			aux = aux + (pvt[7] + pvt[17] * aux2 + pvt[17] * inT * pvt[18] * aux2 / inTcrit) * b;
			break;
		case 2: // NO ECUACION (POLINOMIO)
			aux = inD * (-pvt[3] - 3 * pvt[4] / potT2 + 4 * pvt[5] / potT3 - 5 * pvt[6] / potT4);
			aux = aux + potD2 * (-pvt[8] - 2 * pvt[9] / inT) / 2 + potD5 * pvt[11]
					* (pvt[8] + 2 * pvt[9] / inT) / 5;
			aux = aux + 3 * pvt[10] * ((1 - Math.exp(-pvt[12] * potD2)) / pvt[12] - potD2
					* Math.exp(-pvt[12] * potD2) / 2) / potT2;
			break;
		case 3: // NO ECUACION (ADIMENSIONAL)
			o = Math.exp(-pvt[21] * potD2);
			h = (1 - o) / (2 * pvt[21]);
			b = -potD2 * o / (2 * pvt[21]) + h / pvt[21];

			aux = (pvt[3] + pvt[4] * 2 / inT + pvt[5] * 3 / potT2 + pvt[6] * 4 / potT3 + pvt[7] * 5 / potT4)
					* inD;
			aux = aux + (pvt[8] + pvt[9] * 2 / inT) * potD2 / 2;
			aux = aux + pvt[11] * potD3 / 3 + pvt[13] * potD4 / 4 + pvt[14] * potD5 / 5;
			aux = aux + (pvt[15] * 3 / potT2 + pvt[16] * 4 / potT3 + pvt[17] * 5 / potT4) * h;
			aux = aux + (pvt[18] * 3 / potT2 + pvt[19] * 4 / potT3 + pvt[20] * 5 / potT4) * b;
			break;
		case 4: // NO ECUACION (ADIMENSIONAL)
			// Same integrals h through f of r^n·e^(−γr²) as Eq_Spvtp case 4; here aux1 holds
			// e^(−γρ²)/(2γ), so aux stays free.
			o = Math.exp(-pvt[34] * potD2);
			aux1 = o / (2 * pvt[34]);
			h = (1 - o) / (2 * pvt[34]);
			b = -potD2 * aux1 + h / pvt[34];
			b2 = -potD4 * aux1 + 2 * b / pvt[34];
			g = -potD5 * inD * aux1 + 3 * b2 / pvt[34];
			e = -potD5 * potD3 * aux1 + 4 * g / pvt[34];
			f = -Math.pow(inD, 10) * aux1 + 5 * e / pvt[34];
			aux = (pvt[3] * Math.sqrt(inT) / 2 + pvt[4] + 2 * pvt[5] / inT + 3 * pvt[6] / potT2) * inD;
			aux = aux + potD2 * (pvt[8] + 2 * pvt[9] / inT + 3 * pvt[10] / potT2) / 2;
			aux = aux + potD3 * (pvt[12] + 2 * pvt[13] / inT) / 3;
			aux = aux + pvt[14] * (potD4 / 4) + potD5
					* ((2 * pvt[15] / inT + 3 * pvt[16] / potT2) / 5) + 2 * pvt[17] * potD5 * inD
					/ (6 * inT);

			aux = aux + potD5 * potD2 * ((2 * pvt[18] / inT + 3 * pvt[19] / potT2) / 7);
			aux = aux + 3 * potD5 * potD3 * (pvt[20] / (8 * potT2));
			aux = aux + (3 * pvt[21] / potT2 + 4 * pvt[22] / potT3) * h + (3 * pvt[23] / potT2 + 5
							* pvt[24] / potT4) * b;
			aux = aux + (3 * pvt[25] / potT2 + 4 * pvt[26] / potT3) * b2 + (3 * pvt[27] / potT2 + 5
							* pvt[28] / potT4) * g;
			aux = aux + (3 * pvt[29] / potT2 + 4 * pvt[30] / potT3) * e
					+ (3 * pvt[31] / potT2 + 4 * pvt[32] / potT3 + 5 * pvt[33] / potT4) * f;
			break;
		case 6: // NO ECUACION (ADIMENSIONAL), IUPAC
			b = Math.exp(-inD * pvt[72]);
			aux = 0;
			aux1 = 0;

			// Sums blocks j = 2..7, each reading pvt[10j−8..10j+1] as Eq_Spvtp does. The total is
			// multiplied by T²·pvt[1] after the loop.
			for (j = 2; j <= 7; j++) {
				switch (j) {
				case 2:
					aux1 = -pvt[73] / potT2;
					break;
				case 3:
					aux1 = pvt[73] * (-2 * pvt[73] + inT * pvt[81] + inT * pvt[82]) / potT3;
					break;
				case 4:
					aux1 = pvt[73] * (3 * pvt[73] - 2 * inT * pvt[81] - inT * pvt[82]) * (-pvt[73] + inT
							* pvt[82]) / potT4;
					break;
				case 5:
					aux1 = pvt[73] * (-4 * pvt[73] + 3 * inT * pvt[81] + inT * pvt[82])
							* Math.pow(-pvt[73] + inT * pvt[82], 2) / potT5;
					break;
				case 6:
					aux1 = pvt[73] * (5 * pvt[73] - 4 * inT * pvt[81] - inT * pvt[82])
							* Math.pow(-pvt[73] + inT * pvt[82], 3) / (potT5 * inT);
					break;
				case 7:
					aux1 = pvt[73] * (-6 * pvt[73] + 5 * inT * pvt[81] + inT * pvt[82])
							* Math.pow(-pvt[73] + inT * pvt[82], 4) / (potT5 * potT2);
					break;
				}
				aux2 = potD5 * potD3 * pvt[10 * j - 1] + b * (inD * pvt[10 * j] + potD2 * pvt[10 * j + 1]);
				aux2 = aux2 + potD5 * potD2 * (pvt[10 * j - 2] - 7 * pvt[10 * j - 1] * pvt[91]);
				aux2 = aux2 + potD5 * inD * (pvt[10 * j - 3] - 6 * pvt[10 * j - 2] * pvt[91] + 21 * pvt[10 * j - 1] * pvt[92]);
				aux2 = aux2 + potD5 * (pvt[10 * j - 4] - 5 * pvt[10 * j - 3] * pvt[91] + 15 * pvt[10 * j - 2] * pvt[92]
						- 35 * pvt[10 * j - 1] * pvt[93]);
				aux2 = aux2 + potD4 * (pvt[10 * j - 5] - 4 * pvt[10 * j - 4] * pvt[91] + 10 * pvt[10 * j - 3] * pvt[92]
						- 20 * pvt[10 * j - 2] * pvt[93] + 35 * pvt[10 * j - 1] * pvt[94]);
				aux2 = aux2 + potD3 * (pvt[10 * j - 6] - 3 * pvt[10 * j - 5] * pvt[91] + 6 * pvt[10 * j - 4] * pvt[92]
						- 10 * pvt[10 * j - 3] * pvt[93] + 15 * pvt[10 * j - 2] * pvt[94] - 21 * pvt[10 * j - 1] * pvt[95]);
				aux2 = aux2 + potD2 * (pvt[10 * j - 7] - 2 * pvt[10 * j - 6] * pvt[91] + 3 * pvt[10 * j - 5] * pvt[92]
						- 4 * pvt[10 * j - 4] * pvt[93] + 5 * pvt[10 * j - 3] * pvt[94] - 6 * pvt[10 * j - 2] * pvt[95]
						+ 7 * pvt[10 * j - 1] * pvt[96]);
				aux2 = aux2 + inD * (pvt[10 * j - 8] - pvt[10 * j - 7] * pvt[91] + pvt[10 * j - 6] * pvt[92]
						- pvt[10 * j - 5] * pvt[93] + pvt[10 * j - 4] * pvt[94] - pvt[10 * j - 3] * pvt[95]
						+ pvt[10 * j - 2] * pvt[96] - pvt[10 * j - 1] * pvt[97]);

				aux = aux - aux2 * aux1;
			}
			aux = aux * potT2 * pvt[1];
			break;
		case 7: // NO ECUACION (ADIMENSIONAL-POLINOMIO), NUEVO PARA SOLVENTES
			aux1 = inD * inT * Math.exp(pvt[2] + pvt[3] / inT);
			aux = inT * aux1 - pvt[3] * aux1;
			aux = aux + potD2 * potT2 * (pvt[5] / potT2 + 2 * pvt[6] / potT3)
					* Math.exp(pvt[4] + pvt[5] / inT + pvt[6] / potT2) / 2;
			aux = aux + (-potD3) * potT2 * (pvt[8] / potT2 + 2 * pvt[9] / potT3)
					* Math.exp(pvt[7] + pvt[8] / inT + pvt[9] / potT2) / 3;

			break;
		case 8: // NO ECUACION (ADIMENSIONAL). NUEVO IF97
			aux1 = 1 / inD;
			aux = 3 * pvt[2] * Math.log(aux1 / (aux1 + pvt[3])) / (2 * pvt[3] * Math.sqrt(inT));
			break;
		case 12: // ECUACION RK
			aux = 0;
			aux1 = 0;
			// aux3 = T·pvt[57] − pvt[56]. The prefactors for j = 2..6 carry its powers 0 to 4, and
			// the sum is multiplied by T²·pvt[1] after the loop; the density polynomials use
			// Eq_PVT's pvt[9j−7..9j+1] grid.
			aux3 = -pvt[56] + inT * pvt[57];
			for (j = 2; j <= 6; j++) {
				switch (j) {
				case 2:
					aux1 = -pvt[56] / potT2;
					break;
				case 3:
					aux1 = 2 * pvt[56] * (-pvt[56] + inT * pvt[57]) / potT3;
					break;
				case 4:
					aux1 = -3 * pvt[56] * Math.pow(aux3, 2) / potT4;
					break;
				case 5:
					aux1 = 4 * pvt[56] * Math.pow(aux3, 3) / potT5;
					break;
				case 6:
					aux1 = -5 * pvt[56] * Math.pow(aux3, 4) / (potT5 * inT);
					break;
				}
				aux2 = potD5 * potD4 * pvt[9 * j + 1] + potD5 * potD3 * pvt[9 * j] + potD5 * potD2 * pvt[9 * j - 1];
				aux2 = aux2 + potD5 * inD * pvt[9 * j - 2] + potD5 * pvt[9 * j - 3] + potD4 * pvt[9 * j - 4];
				aux2 = aux2 + potD3 * pvt[9 * j - 5] + potD2 * pvt[9 * j - 6] + inD * pvt[9 * j - 7];
				aux = aux - aux1 * aux2;
			}
			aux = aux * potT2 * pvt[1];
			break;
        case 102: // NO ECUACION (ADIMENSIONAL), IUPAC
            aux=0;
            break;
        default:
			return Double.NaN;
		}
		return aux;

	}

	/**
	 * Pressure from temperature and density for code_PVT. Some branches return directly; the rest
	 * fall through to the final return. Code 0 with pvt[1] = 0.287, T = 300 and D = 1.2 gives
	 * 0.287·300·1.2 = 103.32. Unlisted codes give NaN.
	 */
	protected double Eq_PVT(double inT, double inD, double inPcrit, double inTcrit) {
		// Ecuaciones P(V,T)IN en funcion de v y T
		double aux = 0;
		double aux1;
		double aux2;
		double aux3;
		double aux4;
		double aux5;
		double aux6;
		double aux7;
		double auxPaso;
		int i;
		int j;
		if (inT != potT)
			Potencias_t(inT);
		if (inD != potD)
			Potencias_d(inD);
		switch (code_PVT) {
		case 0:// GAS IDEAL
			aux = pvt[1] * inT * inD;
			break;
		case 1: // NO ECUACION (POLINOMIO)
			aux1 = 1 / inD;
			aux = pvt[1] * inT / (aux1 - pvt[2]);

			// With v = 1/D and b = pvt[2], the sum is pvt[1]·T/(v − b) plus terms i = 2..5 of
			// (pvt[i+1] + pvt[i+6]·T + pvt[i+11]·e^(−pvt[18]T/inTcrit))/(v − b)^i. Term i = 2
			// reads pvt[3], pvt[8] and pvt[13].
			aux2 = Math.exp(-pvt[18] * inT / inTcrit);
			for (i = 2; i < 6; i++)
				aux = aux + (pvt[i + 1] + pvt[i + 6] * inT + pvt[i + 11] * aux2)
						/ Math.pow(aux1 - pvt[2], i);
			aux3 = pvt[7] + pvt[12] * inT + pvt[17] * aux2;
			// aux1 now holds e^(pvt[20]/D). If CMath.isNaN reports it, the sum so far is returned
			// without the pvt[7], pvt[12], pvt[17] term.
			aux1 = Math.exp(aux1 * pvt[20]);
			if (CMath.isNaN(aux1))
				return aux;
			return aux + aux3 / (aux1 * (1 + pvt[19] * aux1));
		case 2: // NO ECUACION (POLINOMIO)
			aux = pvt[1] * inT * inD + potD2
					* (pvt[2] * pvt[1] * inT - pvt[3] - pvt[4] / potT2 + pvt[5] / potT3 - pvt[6] / potT4);
			aux = aux + potD3 * (pvt[7] * pvt[1] * inT - pvt[8] - pvt[9] / inT);
			aux = aux + inD * potD5 * pvt[11] * (pvt[8] + pvt[9] / inT);
			aux = aux + pvt[10] * potD3 * (1 + pvt[12] * potD2) * Math.exp(-pvt[12] * potD2) / potT2;
			break;
		case 3: // NO ECUACION (ADIMENSIONAL)
			aux1 = pvt[1] * inT * inD;
			aux = pvt[2] * inT + pvt[3] + pvt[4] / inT + pvt[5] / potT2 + pvt[6] / potT3
					+ pvt[7] / potT4;
			aux = aux1 + aux * potD2;
			aux = aux + (pvt[7] * inT + pvt[8] + pvt[9] / inT) * potD3;
			aux = aux + (pvt[10] * inT + pvt[11]) * potD4;
			aux = aux + (pvt[12] * inT + pvt[13]) * potD5;
			aux = aux + pvt[14] * potD5 * inD;

			// The ρ³ and ρ⁵ groups decay with e^(−pvt[21]·ρ²); divided by ρ² they give the r and
			// r³ integrands behind h and b in Eq_Spvtp and Eq_IntUpvtp.
			aux3 = (pvt[15] / potT2 + pvt[16] / potT3 + pvt[17] / potT4) * potD3;
			aux = aux + aux3 * Math.exp(-pvt[21] * potD2);
			aux = aux + (pvt[18] / potT2 + pvt[19] / potT3 + pvt[20] / potT4) * potD5
					* Math.exp(-pvt[21] * potD2);
			break;
		case 4: // NO ECUACION (ADIMENSIONAL)
			aux1 = pvt[1] * inT * inD;
			aux = pvt[2] * inT + pvt[3] * Math.sqrt(inT) + pvt[4] + pvt[5] / inT + pvt[6] / potT2;
			aux = aux1 + aux * potD2;
			aux2 = pvt[7] * inT + pvt[8] + pvt[9] / inT + pvt[10] / potT2;
			aux = aux + potD3 * aux2;
			aux2 = pvt[11] * inT + pvt[12] + pvt[13] / inT;
			aux = aux + potD4 * aux2;
			aux = aux + (pvt[14] + (pvt[15] / inT + pvt[16] / potT2) * inD + pvt[17] * (potD2 / inT)) * potD5;
			aux = aux + (pvt[18] / inT + pvt[19] / potT2) * potD5 * potD3;
			aux = aux + pvt[20] * potD5 * potD4 / potT2;
			aux3 = (pvt[21] / potT2 + pvt[22] / potT3) * potD3 + (pvt[23] / potT2 + pvt[24] / potT4) * potD5;
			aux3 = aux3
					+ (pvt[25] / potT2 + pvt[26] / potT3) * potD5 * potD2 + (pvt[27] / potT2 + pvt[28] / potT4) * potD5
					* potD4;
			aux3 = aux3 + (pvt[29] / potT2 + pvt[30] / potT3) * Math.pow(inD, 11) + (pvt[31] / potT2 + pvt[32] / potT3 + pvt[33] / potT4)
					* Math.pow(inD, 13);
			// Exponential terms in ρ³, ρ⁵, up to ρ¹³, all with decay pvt[34]. Divided by ρ² they
			// give the r^n integrands behind h through f in the other two methods.
			aux = aux + aux3 * Math.exp(-pvt[34] * potD2);
			break;
		case 6: // NO ECUACION (ADIMENSIONAL), IUPAC. Lineal en T cerca de pvt[110] y pvt[111]
			auxPaso = 0.001;
			// Within 0.001 of pvt[110] or pvt[111], pressure is not evaluated at T itself. The
			// method calls itself at T ± 0.001 and passes both points and T to CMath.Linealizar.
			// Those endpoints fail the strict inequality, so the inner calls take the full
			// formula. The inner calls overwrite the cached powers, which the outer call does not
			// read again because it returns at once.
			if (inT < pvt[110] + auxPaso && inT > pvt[110] - auxPaso) {
				aux2 = Eq_PVT(pvt[110] + auxPaso, inD, inPcrit, inTcrit);
				aux3 = Eq_PVT(pvt[110] - auxPaso, inD, inPcrit, inTcrit);
				return CMath.Linealizar(pvt[110] + auxPaso, aux2, pvt[110] - auxPaso, aux3, false, false, inT);
			}
			if (inT < pvt[111] + auxPaso && inT > pvt[111] - auxPaso) {
				aux2 = Eq_PVT(pvt[111] + auxPaso, inD, inPcrit, inTcrit);
				aux3 = Eq_PVT(pvt[111] - auxPaso, inD, inPcrit, inTcrit);
				return CMath.Linealizar(pvt[111] + auxPaso, aux2, pvt[111] - auxPaso, aux3, false, false, inT);
			}
			aux2 = 0;
			aux3 = 0;
			// aux2 collects the density series and aux3 its derivative with respect to density:
			// each term c·(ρ − ρ0)^(i−1) adds (i−1)·c·(ρ − ρ0)^(i−2) to aux3. This first group
			// uses pvt[2..9] about ρ0 = pvt[74]. aux7 starts as 1/(pvt[73]/T − pvt[81]), which
			// cancels the factor applied at the end.
			aux7 = 1 / (pvt[73] / inT - pvt[81]);
			aux2 = aux7 * pvt[2];
			aux1 = aux7 * pvt[3];
			aux2 = aux2 + aux1 * (inD - pvt[74]);
			aux3 = aux3 + aux1;
			aux4 = 1;
			for (i = 3; i <= 8; i++) {
				aux4 = aux4 * (inD - pvt[74]);
				aux1 = aux7 * pvt[i + 1] * aux4;
				aux2 = aux2 + aux1 * (inD - pvt[74]);
				aux3 = aux3 + aux1 * (i - 1);
			}

			// Starting aux7 at 1/(pvt[73]/T − pvt[82]) and multiplying before use gives (pvt[73]/T
			// − pvt[82])^(j−2) for block j, so block 2 has factor 1. Coefficients
			// pvt[10j−8..10j−1] expand about ρ0 = pvt[75].
			aux7 = 1 / (pvt[73] / inT - pvt[82]);
			aux5 = inD - pvt[75];
			for (j = 2; j <= 7; j++) {
				aux7 = aux7 * (pvt[73] / inT - pvt[82]);
				aux2 = aux2 + aux7 * pvt[10 * j - 8];
				aux1 = aux7 * pvt[10 * j - 7];
				aux2 = aux2 + aux1 * aux5;
				aux3 = aux3 + aux1;
				aux4 = 1;
				for (i = 3; i <= 8; i++) {
					aux4 = aux4 * aux5;
					aux1 = aux7 * pvt[i + 10 * j - 9] * aux4;
					aux2 = aux2 + aux1 * aux5;
					aux3 = aux3 + aux1 * (i - 1);
				}
			}
			// For the exponential terms, block 1's pvt[10] and pvt[11] get 1/(pvt[73]/T − pvt[81])
			// to cancel the final factor. Block 2's pvt[20] and pvt[21] get factor 1, and blocks
			// 3..7 get (pvt[73]/T − pvt[82])^(j−2). aux3 adds the density derivative of (a +
			// ρc)·e^(−pvt[72]ρ), which is e^(−pvt[72]ρ)·(c·(1 − pvt[72]ρ) − pvt[72]·a).
			aux1 = Math.exp(-inD * pvt[72]);
			aux7 = aux1 / (pvt[73] / inT - pvt[81]);
			aux2 = aux2 + aux7 * (pvt[10] + inD * pvt[11]);
			aux3 = aux3 + aux7 * (pvt[11] * (1 - pvt[72] * inD) - pvt[72] * pvt[10]);
			aux7 = aux1;
			aux2 = aux2 + aux7 * (pvt[20] + inD * pvt[21]);
			aux3 = aux3 + aux7 * (pvt[21] * (1 - pvt[72] * inD) - pvt[72] * pvt[20]);
			aux4 = 1;
			aux5 = pvt[73] / inT - pvt[82];

			for (j = 3; j <= 7; j++) {
				aux4 = aux4 * (aux5);
				aux7 = aux1 * aux4;
				aux2 = aux2 + aux7 * (pvt[10 * j] + inD * pvt[1 + 10 * j]);
				aux3 = aux3 + aux7 * (pvt[10 * j + 1] * (1 - pvt[72] * inD) - pvt[72] * pvt[10 * j]);
			}

			aux = pvt[73] / inT - pvt[81];
			return pvt[1] * inT * inD * (1 + aux * inD * aux2 + aux * potD2 * aux3);
		case 7: // NO ECUACION (ADIMENSIONAL-POLINOMIO), NUEVO PARA SOLVENTES
			aux = pvt[1] * inT * inD;
			aux = aux + (-potD2) * potT2 * Math.exp(pvt[2] + pvt[3] / inT);
			aux = aux + potD3 * inT * Math.exp(pvt[4] + pvt[5] / inT + pvt[6] / potT2);
			aux = aux - potD4 * inT * Math.exp(pvt[7] + pvt[8] / inT + pvt[9] / potT2);
			aux = aux + potD5 * inT * pvt[10];
			break;
		case 8: // NO ECUACION (ADIMENSIONAL). NUEVO IF97
			aux1 = 1 / inD;
			// With v = 1/ρ, P = pvt[1]·T/(v − pvt[3]) − pvt[2]/(v·(v + pvt[3])·√T). Eq_Spvtp and
			// Eq_IntUpvtp integrate this attraction term for code 8.
			aux = pvt[1] * inT / (aux1 - pvt[3]) - pvt[2] / (aux1 * (aux1 + pvt[3]) * Math.sqrt(inT));
			break;
		case 12: // ECUACION RK
			aux2 = 0;
			aux3 = 0;
			// With t = pvt[56]/T − pvt[57], aux2 is the sum of pvt[i+9j−8]·t^(j−1)·ρ^(i−1) over i
			// = 1..9 and j = 1..6, and aux3 is its density derivative. The first loop covers i = 1
			// as pvt[9j−7]. The result is pvt[1]·T·ρ·(1 + ρ·aux2 + ρ²·aux3).
			aux = pvt[56] / inT - pvt[57];
			for (j = 1; j <= 6; j++)
				aux2 = aux2 + pvt[9 * j - 7] * Math.pow(aux, j - 1);
			for (i = 2; i <= 9; i++) {
				aux = Math.pow(inD, i - 2);
				for (j = 1; j <= 6; j++) {
					aux1 = aux * pvt[i + 9 * j - 8] * Math.pow(pvt[56] / inT - pvt[57], j - 1);
					aux2 = aux2 + aux1 * inD;
					aux3 = aux3 + aux1 * (i - 1);
				}
			}
			aux = pvt[1] * inT * inD * (1 + aux2 * inD + aux3 * potD2);
			break;
		case 102: // NO ECUACION (POLINOMIO) REFPROP
			// Valores b, a
			aux = inT / pvt[3];
			// Peng–Robinson form for a three-part mixture. Each part has a block of five entries
			// starting at pvt[2], pvt[7] and pvt[12]; the first entry of each block is its weight.
			// Each part's a comes from T over the second entry, a cubic in the fourth, a
			// correction weighted by the fifth, and division by the third, with 0.457235 and
			// 0.077796 as the a and b constants.
			aux1 = 0.378893 + 1.4897153 * pvt[5] - 0.17131848 * Math.pow(pvt[5], 2) + 0.0196554
					* Math.pow(pvt[5], 3);
			aux1 = aux1 + pvt[6] * ((1 + Math.sqrt(aux)) * (0.7 - aux));
			aux1 = Math.pow(1 + aux1 * (1 - Math.sqrt(aux)), 2);
			aux1 = aux1 * 0.457235 * pvt[1] * pvt[1] * pvt[3] * pvt[3] / pvt[4];

			aux = inT / pvt[8];
			aux2 = 0.378893 + 1.4897153 * pvt[10] - 0.17131848 * Math.pow(pvt[10], 2) + 0.0196554
					* Math.pow(pvt[10], 3);
			aux2 = aux2 + pvt[11] * ((1 + Math.sqrt(aux)) * (0.7 - aux));
			aux2 = Math.pow(1 + aux2 * (1 - Math.sqrt(aux)), 2);
			aux2 = aux2 * 0.457235 * pvt[1] * pvt[1] * pvt[8] * pvt[8] / pvt[9];

			aux = inT / pvt[13];
			aux3 = 0.378893 + 1.4897153 * pvt[15] - 0.17131848 * Math.pow(pvt[15], 2) + 0.0196554
					* Math.pow(pvt[15], 3);
			aux3 = aux3 + pvt[16] * ((1 + Math.sqrt(aux)) * (0.7 - aux));
			aux3 = Math.pow(1 + aux3 * (1 - Math.sqrt(aux)), 2);
			aux3 = aux3 * 0.457235 * pvt[1] * pvt[1] * pvt[13] * pvt[13] / pvt[14];

			// aux, aux4 and aux5 are the rows Σ_l w_l·√(a_k·a_l)·(1 − k_kl) for parts k = 1..3.
			// The weights are pvt[2], pvt[7] and pvt[12], and the pair values are pvt[17] for
			// parts 1–2, pvt[18] for 1–3 and pvt[19] for 2–3. aux6 is then the weighted sum of the
			// rows, the mixture a.
			aux = aux1 * pvt[2] + pvt[7] * Math.sqrt(aux1 * aux2) * (1 - pvt[17]) + pvt[12] * Math.sqrt(aux1
							* aux3) * (1 - pvt[18]);
			aux4 = pvt[2] * Math.sqrt(aux1 * aux2) * (1 - pvt[17]) + pvt[7] * aux2 + pvt[12] * Math.sqrt(aux2
							* aux3) * (1 - pvt[19]);
			aux5 = pvt[2] * Math.sqrt(aux1 * aux3) * (1 - pvt[18]) + pvt[7] * Math.sqrt(aux2 * aux3) * (1 - pvt[19])
							+ pvt[12] * aux3;
			aux6 = aux * pvt[2] + aux4 * pvt[7] + aux5 * pvt[12];

			// Mixture b as the weighted sum of 0.077796·pvt[1]·pvt[3]/pvt[4] and its counterparts
			// at offsets of 5 and 10 entries.
			aux = 0.077796 * pvt[1] * pvt[3] * pvt[2] / pvt[4] + 0.077796 * pvt[1] * pvt[8] * pvt[7] / pvt[9] + 0.077796
					* pvt[1] * pvt[13] * pvt[12] / pvt[14];

			aux7 = 1 / inD;
			// With v = 1/ρ, P = pvt[1]·T/(v − b) − a/(v² + 2bv − b²).
			return pvt[1] * inT / (aux7 - aux) - aux6
							/ (aux7 * aux7 + 2 * aux * aux7 - aux * aux);
        default:
			return Double.NaN;
		}
		return aux;

	}

}
