package obrovik.calculator.ecuacioneditor;

import java.util.ArrayList;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

/**
 * Clase Analizador Sintáctico. Evalúa el resultado de una operación
 * matemática, siendo ésta la suma, resta, multiplicación, división, raiz
 * cuadrada, logaritmo neperiano, logaritmo decimal, valor absoluto, etc.
 *
 * La gramática utilizada es la indicada a continuación (Ø indica vacío):
 *
 * <PRE>
 * Expresion_Total ::= Expresion_Relacional Siguiente_Expresion_Total
 * Siguiente_Expresion_Total ::= and Expresion_Relacional Siguiente_Expresion_Total
 *     | or Expresion_Relacional Siguiente_Expresion_Total | Ø
 * Expresion_Relacional ::= Expresion Siguiente_Expresion_Relacional
 * Siguiente_Expresion_Relacional ::= = Expresion Siguiente_Expresion_Relacional
 *     | > Expresion Siguiente_Expresion_Relacional
 *     | < Expresion Siguiente_Expresion_Relacional | Ø
 * Expresion ::= [+|-] Termino_Sin_Signo Otro_Termino_Sin_Signo
 * Termino_Sin_Signo ::= Factor Repetir_Factor
 * Factor ::= Base Posible_Exponente
 * Base ::= numero | Identificador | ( Expresion_Total ) | Funcion ( Expresion )
 * Funcion ::= sqrt | log | ln | abs | rndd | rnd | rndu | sin | cos | tan
 *     | asin | acos | atan
 * Posible_Exponente ::= ^ Base Posible_Exponente | Ø
 * Repetir_Factor ::= * Factor Repetir_Factor | / Factor Repetir_Factor | Ø
 * Otro_Termino_Sin_Signo ::= + Termino_Sin_Signo Otro_Termino_Sin_Signo
 *     | - Termino_Sin_Signo Otro_Termino_Sin_Signo | Ø
 * </PRE>
 *
 * @see CPila
 */
public class CAnalizadorSintactico {

	// Dataset:
	CPila dataPila;
	double[] dataValores;
	String[] dataErrores;

	/**
	 * Stays false unless the parse completes and yields a boolean result.
	 */
	boolean dataEsBooleano = false;

	private boolean dataAnalisisCorrecto = false;

	ArrayList<String> dataIdentificadores;
	double[][] dataValores_identificadores;

	/**
	 * Boolean results are encoded as 1.0 and 0.0 in getValores().
	 */
	static final double TRUE = 1.0;
	static final double FALSE = 0.0;

	/**
	 * Creates an object that will take the buffer string and interpret it.
	 *
	 * @param inLista Vector de String con la explosión de la cadena buffer para
	 * realizar el análisis sintáctico
	 * @param inIDs Vector de String de identificadores implicados en la
	 * ecuación en el orden en que aparecen en el buffer
	 * @param inValores_ids Matriz doble, marcando en las filas en número de
	 * valores a calcular y en las columnas los identificadores y en el mismo
	 * orden que <CODE>inIDs</CODE>
	 * @throws Exception If there is a syntax error; the exception includes a
	 * message with an explanation of the problem.
	 */
	public CAnalizadorSintactico(ArrayList<String> inLista,
			ArrayList<String> inIDs, double[][] inValores_ids) throws Exception {
		// The number of rows in inValores_ids fixes how many results are computed in parallel.
		dataPila = new CPila(inValores_ids.length);
		dataIdentificadores = new ArrayList<String>();
		dataIdentificadores.addAll(inIDs);
		// Stored by reference; every row must have one column per entry of inIDs, in the same
		// order.
		dataValores_identificadores = inValores_ids;
		analisisSintactico(inLista, inValores_ids.length);
	} // constructor

	/**
	 * Devuelve <CODE>true</CODE> si el análisis teminó correctamente
	 * (<CODE>dataAnalisisCorrecto</CODE>) o <CODE>false</CODE> en otro caso.
	 *
	 * @return boolean <CODE>true</CODE> si el análisis teminó correctamente o
	 * <CODE>false</CODE> en otro caso
	 */
	public boolean esAnalisisCorrecto() {
		return dataAnalisisCorrecto;
	} // esAnalisisCorrecto

	/**
	 * Devuelve <CODE>true</CODE> si el resultado de la interpretación fuera un
	 * booleano o <CODE>false</CODE> en otro caso.
	 *
	 * @return boolean <CODE>true</CODE> si el resultado fuera un booleano o
	 * <CODE>false</CODE> en otro caso
	 */
	public boolean isResultadoBoolean() {
		return dataEsBooleano;
	} // isResultadoBoolean

	/**
	 * Devuelve el vector de doubles con los valores resultantes de la
	 * operación. Si el resultado fuera un booleano, el vector de
	 * <CODE>double</CODE> se codificaría con 1.0 para los resultados
	 * <CODE>true</CODE> y 0.0 para los resultados <CODE>false</CODE>
	 *
	 * @return El vector de doubles con los valores resultantes de la operación
	 * evaluada
	 */
	public double[] getValores() {
		return dataValores;
	} // getValores

	/**
	 * Devuelve el vector de String con los errores surgidos en cada item
	 * evaluado
	 *
	 * @return El vector de String con los errores surgidos en cada item
	 * evaluado
	 */
	public String[] getErrores() {
		return dataErrores;
	} // getErrores

	/**
	 * Analiza sintáctica y semánticamente el contenido del vector de String que
	 * se le pasa como parámetro
	 *
	 * @param inLista Vector de String con cada uno de los ítems que intervienen
	 * en la ecuación
	 * @param inLongitud Cuántos valores se están calculando simultáneamente
	 * @throws Exception Si existiera algún error el objeto lanzará una
	 * excepción con el mensaje explicativo oportuno
	 */
	private void analisisSintactico(ArrayList<String> inLista, int inLongitud)
			throws Exception {
		// creamos los vectores de resultados:
		dataValores = new double[inLongitud];
		dataErrores = new String[inLongitud];

		// ponemos la informacion en la pila:
		dataPila = new CPila(inLongitud);
		dataPila.setLista(inLista);
		dataPila = expresion_total(dataPila);
		// Tokens left after the full grammar has been parsed mean trailing input the grammar
		// cannot accept, so the whole expression is rejected.
		if (dataPila.esVacia() == false) {
			throw new Exception(CMiscLang.eqEdit_errorNoRegular);
		} else {
			if (dataPila.esValorBooleano()) {
				dataEsBooleano = true;
				for (int i = 0; i < inLongitud; i++) {
					// A NaN result stays NaN instead of being coerced to TRUE or FALSE.
					if (Double.isNaN(dataPila.getValor(i))) {
						dataValores[i] = Double.NaN;
					} else if (dataPila.getValorBooleano(i)) {
						dataValores[i] = TRUE;
					} else {
						dataValores[i] = FALSE;
					}
				}
			} else {
				dataEsBooleano = false;
				dataValores = dataPila.getValor();
				// Per-item errors are copied only for numeric results; for booleans dataErrores
				// remains the array of nulls created above.
				dataErrores = dataPila.getErrores();
			}
			dataAnalisisCorrecto = true;
		}
	} // analisisSintactico

	/**
	 * Expresion_Total ::= Expresion_Relacional Siguiente_Expresion_Total
	 *
	 * @param inPila la pila de decisión
	 * @return La pila con los valores resultantes del análisis
	 * @see CPila
	 * @throws Exception If there is a syntax error; the exception includes a
	 * message with an explanation of the problem.
	 */
	private CPila expresion_total(CPila inPila) throws Exception {
		CPila auxPila = inPila;
		auxPila = expresion_relacional(auxPila); // llamamos a relacional con
													// la pila
		auxPila = siguiente_expresion_total(auxPila); // llamamos al siguiente
														// no terminal con la
														// pila
		return auxPila;
	} // expresion_total

	/**
	 * Siguiente_Expresion_Total ::= And Expresion_Relacional
	 * Siguiente_Expresion_Total | Or Expresion_Relacional
	 * Siguiente_Expresion_Total | Ø
	 *
	 * @param inPila la pila de decisión
	 * @return La pila con los valores resultantes del análisis
	 * @see CPila
	 * @throws Exception If there is a syntax error; the exception includes a
	 * message with an explanation of the problem.
	 */
	private CPila siguiente_expresion_total(CPila inPila) throws Exception {
		CPila auxPila = inPila;

		if (auxPila.esVacia()) {
			return auxPila;
		}
		String auxOperador = auxPila.getTope().toString();
		if (!auxOperador.equals("and") && !auxOperador.equals("or")) {
			return auxPila;
		}
		// Both sides of and/or must be boolean; a numeric operand such as "1 and 2" throws
		// errorNoBoolean.
		if (!auxPila.esValorBooleano()) {
			throw new Exception(CMiscLang.eqEdit_errorNoBoolean);
		}
		int longitudResultado = auxPila.getLongitudValor();
		// The left operand's booleans are copied first because evaluating the right operand
		// overwrites the stack's values.
		boolean[] valoresBooleanos = new boolean[longitudResultado];
		for (int i = 0; i < longitudResultado; i++) {
			valoresBooleanos[i] = auxPila.getValorBooleano(i);
		}
                if (auxPila.avanzarPosicionEnPila() == -1) {
                    throw new Exception(CMiscLang.eqEdit_errorNoRegular);
                }
		// The right operand starts from zeroed numeric values, so leftover booleans do not leak
		// into it.
		double[] auxCeros = new double[auxPila.getLongitudValor()];
		String[] auxErrorsNull = new String[auxPila.getLongitudValor()];
		for (int i = 0; i < auxPila.getLongitudValor(); i++) {
			auxCeros[i] = 0.0;
		}
		auxPila.setValor(auxCeros, auxErrorsNull);
		auxPila.setValorAsDouble();
		auxPila = expresion_relacional(auxPila);
		if (!auxPila.esValorBooleano()) {
			throw new Exception(CMiscLang.eqEdit_errorNoBoolean);
		}
		// and and or have equal precedence and chain left to right: "a or b and c" is evaluated as
		// (a or b) and c.
		if (auxOperador.equals("and")) {
			for (int i = 0; i < longitudResultado; i++) {
				auxPila.setValorBooleano(
						valoresBooleanos[i] && auxPila.getValorBooleano(i), i);
			}
			// The combined result is marked boolean, so the next and/or in the chain accepts it as
			// its left operand.
			auxPila.setValorAsBoolean();
		} else if (auxOperador.equals("or")) {
			for (int i = 0; i < longitudResultado; i++) {
				auxPila.setValorBooleano(
						valoresBooleanos[i] || auxPila.getValorBooleano(i), i);
			}
			auxPila.setValorAsBoolean();
		}
		auxPila = siguiente_expresion_total(auxPila);
		return auxPila;
	} // siguiente_expresion_total

	// ========================================================================
	/**
	 * Expresion_Relacional ::= Expresion Siguiente_Expresion_Relacional
	 *
	 * @param inPila la pila de decisión
	 * @return La pila con los valores resultantes del análisis
	 * @see CPila
	 * @throws Exception If there is a syntax error; the exception includes a
	 * message with an explanation of the problem.
	 */
	private CPila expresion_relacional(CPila inPila) throws Exception {
		CPila auxPila = inPila;

		auxPila = getExpresion(auxPila); // llamamos a Expresion con la pila
		auxPila = siguiente_expresion_relacional(auxPila); // llamamos al
															// siguiente no
															// terminal con la
															// pila

		return auxPila;
	} // expresion_relacional

	// ========================================================================
	/**
	 * Siguiente_Expresion_Relacional ::= = Expresion
	 * Siguiente_Expresion_Relacional | > Expresion
	 * Siguiente_Expresion_Relacional | < Expresion
	 * Siguiente_Expresion_Relacional | Ø
	 *
	 * @param inPila la pila de decisión
	 * @return La pila con los valores resultantes del análisis
	 * @see CPila
	 * @throws Exception If there is a syntax error; the exception includes a
	 * message with an explanation of the problem.
	 */
	private CPila siguiente_expresion_relacional(CPila inPila)
			throws Exception {
		CPila auxPila = inPila;

		if (auxPila.esVacia()) {
			return auxPila;
		}

		int auxLongitud = auxPila.getValor().length;

		// The left side's values are captured before the operator check, because getExpresion
		// below replaces the values on the stack.
		double[] auxValores = new double[auxLongitud];
		for (int i = 0; i < auxLongitud; i++) {
			auxValores[i] = auxPila.getValor(i);
		}
		String auxOperador = auxPila.getTope().toString(); // String
		if (!auxOperador.equals(">") && !auxOperador.equals("<")
				&& !auxOperador.equals("=")) {
			return auxPila;
		}
                if (auxPila.avanzarPosicionEnPila() == -1) {
                    throw new Exception(CMiscLang.eqEdit_errorNoRegular);
                }
		// The right side of a comparison starts from zeroed values sized from dataPila.
		double[] auxCeros = new double[dataPila.getLongitudValor()];
		String[] auxErrorsNull = new String[dataPila.getLongitudValor()];
		for (int i = dataPila.getLongitudValor() - 1; i >= 0; i--) {
			auxCeros[i] = 0.0;
		}
		auxPila.setValor(auxCeros, auxErrorsNull);
		auxPila = getExpresion(auxPila);
		// For each comparison, a NaN on either side yields NaN with errorValue instead of a boolean.
		if (auxOperador.equals(">")) { // mayor que
			if (!auxPila.esValorBooleano()) {
				for (int i = 0; i < auxPila.getLongitudValor(); i++) {
					if (Double.isNaN(auxValores[i])
							|| Double.isNaN(auxPila.getValor(i))) {
						auxPila.setValor(i, Double.NaN, CLang.errorValue);
					} else {
						auxPila.setValorBooleano(
								auxValores[i] > auxPila.getValor(i), i);
					}
				}
				auxPila.setValorAsBoolean();
			} else {
				for (int i = 0; i < auxPila.getLongitudValor(); i++) {
					if (Double.isNaN(auxValores[i])
							|| Double.isNaN(auxPila.getValor(i))) {
						auxPila.setValor(i, Double.NaN, CLang.errorValue);
					} else {
						// When the stack already holds a boolean, the new comparison is combined
						// with it by AND rather than replacing it.
						auxPila.setValorBooleano(auxPila.getValorBooleano(i)
								&& (auxValores[i] > auxPila.getValor(i)), i);
					}
				}
			}
		} else if (auxOperador.equals("<")) {
			if (!auxPila.esValorBooleano()) {
				for (int i = 0; i < auxPila.getLongitudValor(); i++) {
					if (Double.isNaN(auxValores[i])
							|| Double.isNaN(auxPila.getValor(i))) {
						auxPila.setValor(i, Double.NaN, CLang.errorValue);
					} else {
						auxPila.setValorBooleano(auxValores[i] < auxPila.getValor(i),
								i);
					}
				}
				auxPila.setValorAsBoolean();
			} else {
				for (int i = 0; i < auxPila.getLongitudValor(); i++) {
					if (Double.isNaN(auxValores[i])
							|| Double.isNaN(auxPila.getValor(i))) {
						auxPila.setValor(i, Double.NaN, CLang.errorValue);
					} else {
						auxPila.setValorBooleano(auxPila.getValorBooleano(i)
								&& (auxValores[i] < auxPila.getValor(i)), i);
					}
				}
			}
		} else if (auxOperador.equals("=")) {
			// Equality is exact double equality, so "0.1+0.2=0.3" is false because the sum is
			// 0.30000000000000004.
			if (!auxPila.esValorBooleano()) {
				for (int i = 0; i < auxPila.getLongitudValor(); i++) {
					if (Double.isNaN(auxValores[i])
							|| Double.isNaN(auxPila.getValor(i))) {
						auxPila.setValor(i, Double.NaN, CLang.errorValue);
					} else {
						auxPila.setValorBooleano(
								auxValores[i] == auxPila.getValor(i), i);
					}
				}
				auxPila.setValorAsBoolean();
			} else {
				for (int i = 0; i < auxPila.getLongitudValor(); i++) {
					if (Double.isNaN(auxValores[i])
							|| Double.isNaN(auxPila.getValor(i))) {
						auxPila.setValor(i, Double.NaN, CLang.errorValue);
					} else {
						auxPila.setValorBooleano(auxPila.getValorBooleano(i)
								&& (auxValores[i] == auxPila.getValor(i)), i);
					}
				}
			}
		}
		auxPila = siguiente_expresion_relacional(auxPila); // llamamos al
															// siguiente no
															// terminal con la
															// pila
		return auxPila;
	} // siguiente_expresion_relacional

	// ========================================================================
	/**
	 * Expresion ::= Termino_Con_Signo Otro_Termino_Sin_Signo
	 *
	 * @param inPila la pila de decisión
	 * @return La pila con los valores resultantes del análisis
	 * @see CPila
	 * @throws Exception If there is a syntax error; the exception includes a
	 * message with an explanation of the problem.
	 */
	private CPila getExpresion(CPila inPila) throws Exception {
		CPila auxPila = inPila;

		// signo inicial opcional
		boolean negativo;
		String tope;
		tope = auxPila.getTope().toString();
		// The optional sign covers only the first term. It is applied after termino_sin_signo, so
		// it also covers that term's powers and products: -2^2 gives -4 and -2+3 gives 1.
		if (tope.equals("-")) {
			negativo = true;
                        if (inPila.avanzarPosicionEnPila() == -1) {
                            throw new Exception(CMiscLang.eqEdit_errorNoExpAfterSign);
                        }
		} else if (tope.equals("+")) {
			negativo = false;
                        if (inPila.avanzarPosicionEnPila() == -1) {
                            throw new Exception(CMiscLang.eqEdit_errorNoExpAfterSign);
                        }
		} else {
			negativo = false;
		}
		auxPila = termino_sin_signo(auxPila); // llamamos a termino_sin_signo con la pila
		if (negativo) {
			// Only the first term is negated here; later terms are added or subtracted by
			// otro_termino_sin_signo.
			for (int i = 0; i < inPila.getLongitudValor(); i++) {
				auxPila.setValor(i, 0 - auxPila.getValor(i),
						auxPila.getError(i));
			}
		}
		// llamamos a otro_termino_sin_signo con
		// la pila
		auxPila = otro_termino_sin_signo(auxPila);

		return auxPila;

	} // getExpresion

	// ========================================================================
	/**
	 * Termino_Sin_Signo ::= Factor Repetir_Factor
	 *
	 * @param inPila la pila de decisión
	 * @return La pila con los valores resultantes del análisis
	 * @see CPila
	 * @throws Exception If there is a syntax error; the exception includes a
	 * message with an explanation of the problem.
	 */
	private CPila termino_sin_signo(CPila inPila) throws Exception {

		CPila auxPila = inPila;

		auxPila = factor(auxPila);
		auxPila = repetir_factor(auxPila);

		return auxPila;

	} // termino_sin_signo

	// ========================================================================
	/**
	 * Factor ::= Base PosibleExponente
	 *
	 * @param inPila la pila de decisión
	 * @return La pila con los valores resultantes del análisis
	 * @see CPila
	 * @throws Exception If there is a syntax error; the exception includes a
	 * message with an explanation of the problem.
	 */
	private CPila factor(CPila inPila) throws Exception {
		CPila auxPila = inPila;

		auxPila = base(auxPila); // llamamos a base con la pila
		auxPila = posible_exponente(auxPila); // llamamos al siguiente no
												// terminal con la pila

		return auxPila;

	} // factor

	/**
	 * Base :: = número | Identificador | (Expresion_Total) | sqrt (Expresion) |
	 * rnd(Expresion) | log(Expresion) | ln(Expresion) | abs(Expresion) |
	 * rndd(Expresion) | rndu(Expresion) | sin(Expresion) | cos (Expresion) |
	 * tan (expresion) | asin(Expresion) | acos(Expresion) | atan(Expresion)
	 *
	 * @param inPila la pila de decisión
	 * @return La pila con los valores resultantes del análisis
	 * @see CPila
	 * @throws Exception If there is a syntax error; the exception includes a
	 * message with an explanation of the problem.
	 */
	private CPila base(CPila inPila) throws Exception {

		CPila auxPila = inPila;
                

		// valor de salida
		// lista de valores parciales
		int auxLongitudResultado = inPila.getLongitudValor();
		double[] auxValores = new double[auxLongitudResultado];
		String[] auxErrores = new String[auxLongitudResultado];

		String auxToken = auxPila.getTope().toString();
		int auxIndex = this.dataIdentificadores.indexOf(auxToken);

		// Identifiers are matched before function names and numbers, so an identifier spelled like
		// a function (for example "sin") is read as the identifier.
		if (auxIndex >= 0) { // estamos tratando con un identificador
			for (int i = 0; i < auxLongitudResultado; i++) {
				// Row i is the i-th simultaneous evaluation; column auxIndex follows the position
				// of the token in dataIdentificadores.
				double auxD = this.dataValores_identificadores[i][auxIndex];
				// An undefined (NaN) identifier value carries an error that names the identifier.
				auxPila.setValor(
						i,
						auxD,
						Double.isNaN(auxD) ? (auxToken + ": " + CLang.errorUndefinedValue)
								: null);
			}
                        // A -1 from advancing is reported as a malformed expression.
                        if (auxPila.avanzarPosicionEnPila() == -1) {
                            throw new Exception(CMiscLang.eqEdit_errorNoRegular);
                        }
			return auxPila;
		}

		if (auxToken.equals("(")) {
                        auxPila.avanzarPosicionEnPila();
			auxPila = expresion_total(auxPila);
			for (int i = 0; i < auxLongitudResultado; i++) {
				auxErrores[i] = auxPila.getError(i);
				auxValores[i] = auxPila.getValor(i);
			}
			if (auxPila.esVacia()
					|| !auxPila.getTope().toString().equals(")")) {
				throw new Exception(CMiscLang.eqEdit_errorNoParentesis);
			}
			int auxOK = auxPila.avanzarPosicionEnPila(); // siguiente
			if (auxOK == -1) {
				throw new Exception(CMiscLang.eqEdit_errorNoParentesis);
			}
			return auxPila;
		} // (
		if (auxToken.equals("sqrt")) { // raiz cuadrada
			auxPila = doDesapilarFuncion_pre(auxPila, "sqrt");
			for (int i = 0; i < auxLongitudResultado; i++) {
				auxErrores[i] = auxPila.getError(i);
				auxValores[i] = auxPila.getValor(i);
				// A negative argument still returns Math.sqrt's NaN, but the error text is
				// errorRaizNeg.
				if (auxValores[i] < 0) {
					auxErrores[i] = CMiscLang.eqEdit_errorRaizNeg;
				}
				auxValores[i] = Math.sqrt(auxValores[i]);
			}
			doDesapilarFuncion_post(auxPila, auxValores, auxErrores, "sqrt");
			return auxPila;
		} // sqrt

		if (auxToken.equals("log")) { // logaritmo decimal
			auxPila = doDesapilarFuncion_pre(auxPila, "log");
			for (int i = 0; i < auxLongitudResultado; i++) {
				auxErrores[i] = auxPila.getError(i);
				auxValores[i] = auxPila.getValor(i);
				// log(0) gives -Infinity with errorLogCero, and a negative argument gives NaN with
				// errorLogNeg. The two checks cannot both match.
				if (auxValores[i] == 0) {
					auxErrores[i] = CMiscLang.eqEdit_errorLogCero;
				}
				if (auxValores[i] < 0) {
					auxErrores[i] = CMiscLang.eqEdit_errorLogNeg;
				}
				auxValores[i] = Math.log10(auxValores[i]);
			}
			doDesapilarFuncion_post(auxPila, auxValores, auxErrores, "log");
			return auxPila;
		}// log

		// logaritmo neperiano o natural
		if (auxToken.equals("ln")) {
			auxPila = doDesapilarFuncion_pre(auxPila, "ln");
			for (int i = 0; i < auxLongitudResultado; i++) {
				auxErrores[i] = auxPila.getError(i);
				auxValores[i] = auxPila.getValor(i);
				// ln(0) gives -Infinity with errorLogCero, and a negative argument gives NaN with
				// errorLogNeg.
				if (auxValores[i] == 0) {
					auxErrores[i] = CMiscLang.eqEdit_errorLogCero;
				}
				if (auxValores[i] < 0) {
					auxErrores[i] = CMiscLang.eqEdit_errorLogNeg;
				}
				auxValores[i] = Math.log(auxValores[i]);
			}
			doDesapilarFuncion_post(auxPila, auxValores, auxErrores, "ln");
			return auxPila;
		} // ln

		// valor absoluto
		if (auxToken.equals("abs")) {
			auxPila = doDesapilarFuncion_pre(auxPila, "abs");
			for (int i = 0; i < auxLongitudResultado; i++) {
				auxErrores[i] = auxPila.getError(i);
				auxValores[i] = auxPila.getValor(i);
				auxValores[i] = Math.abs(auxValores[i]);
			}
			doDesapilarFuncion_post(auxPila, auxValores, auxErrores, "abs");
			return auxPila;
		}// abs

		// redondeo por defecto
		if (auxToken.equals("rndd")) {
			auxPila = doDesapilarFuncion_pre(auxPila, "rndd");
			for (int i = 0; i < auxLongitudResultado; i++) {
				auxErrores[i] = auxPila.getError(i);
				auxValores[i] = auxPila.getValor(i);
				if (!Double.isNaN(auxValores[i])) {
					auxValores[i] = Math.floor(auxValores[i]);
				}
			}
			doDesapilarFuncion_post(auxPila, auxValores, auxErrores, "rndd");
			return auxPila;
		} // rndd

		// redondeo al más cercano
		if (auxToken.equals("rnd")) {
			auxPila = doDesapilarFuncion_pre(auxPila, "rnd");
			for (int i = 0; i < auxLongitudResultado; i++) {
				auxErrores[i] = auxPila.getError(i);
				auxValores[i] = auxPila.getValor(i);
				if (!Double.isNaN(auxValores[i])) {
					// Math.round of NaN returns 0, so this guard keeps NaN propagating. Rounding
					// is half-up: rnd(2.5) is 3 and rnd(-2.5) is -2.
					auxValores[i] = Math.round(auxValores[i]);
				}
			}
			doDesapilarFuncion_post(auxPila, auxValores, auxErrores, "rnd");
			return auxPila;
		} // rnd

		// redondeo por exceso
		if (auxToken.equals("rndu")) {
			auxPila = doDesapilarFuncion_pre(auxPila, "rndu");
			for (int i = 0; i < auxLongitudResultado; i++) {
				auxErrores[i] = auxPila.getError(i);
				auxValores[i] = auxPila.getValor(i);
				if (!Double.isNaN(auxValores[i])) {
					auxValores[i] = Math.ceil(auxValores[i]);
				}
			}
			doDesapilarFuncion_post(auxPila, auxValores, auxErrores, "rndu");
			return auxPila;
		} // if rndu

		if (auxToken.equals("sin")) {
			auxPila = doDesapilarFuncion_pre(auxPila, "sin");
			for (int i = 0; i < auxLongitudResultado; i++) {
				auxErrores[i] = auxPila.getError(i);
				auxValores[i] = auxPila.getValor(i);
				// Trigonometric functions take radians.
				auxValores[i] = Math.sin(auxValores[i]);
			}
			doDesapilarFuncion_post(auxPila, auxValores, auxErrores, "sin");
			return auxPila;
		} // if sin

		if (auxToken.equals("cos")) {
			auxPila = doDesapilarFuncion_pre(auxPila, "cos");
			for (int i = 0; i < auxLongitudResultado; i++) {
				auxErrores[i] = auxPila.getError(i);
				auxValores[i] = auxPila.getValor(i);
				auxValores[i] = Math.cos(auxValores[i]);
			}
			doDesapilarFuncion_post(auxPila, auxValores, auxErrores, "cos");
			return auxPila;
		} // if cos

		if (auxToken.equals("tan")) {
			auxPila = doDesapilarFuncion_pre(auxPila, "tan");
			for (int i = 0; i < auxLongitudResultado; i++) {
				auxErrores[i] = auxPila.getError(i);
				auxValores[i] = auxPila.getValor(i);
				auxValores[i] = Math.tan(auxValores[i]);
			}
			doDesapilarFuncion_post(auxPila, auxValores, auxErrores, "tan");
			return auxPila;
		} // if tan

		if (auxToken.equals("asin")) {
			auxPila = doDesapilarFuncion_pre(auxPila, "asin");
			for (int i = 0; i < auxLongitudResultado; i++) {
				auxErrores[i] = auxPila.getError(i);
				auxValores[i] = auxPila.getValor(i);
				// An argument outside [-1, 1] yields NaN and adds no error text beyond that of the
				// argument.
				auxValores[i] = Math.asin(auxValores[i]);
			}
			doDesapilarFuncion_post(auxPila, auxValores, auxErrores, "asin");
			return auxPila;
		} // if asin

		if (auxToken.equals("acos")) {
			auxPila = doDesapilarFuncion_pre(auxPila, "acos");
			for (int i = 0; i < auxLongitudResultado; i++) {
				auxErrores[i] = auxPila.getError(i);
				auxValores[i] = auxPila.getValor(i);
				auxValores[i] = Math.acos(auxValores[i]);
			}
			doDesapilarFuncion_post(auxPila, auxValores, auxErrores, "acos");
			return auxPila;
		} // if acos

		if (auxToken.equals("atan")) {
			auxPila = doDesapilarFuncion_pre(auxPila, "atan");
			for (int i = 0; i < auxLongitudResultado; i++) {
				auxErrores[i] = auxPila.getError(i);
				auxValores[i] = auxPila.getValor(i);
				auxValores[i] = Math.atan(auxValores[i]);
			}
			doDesapilarFuncion_post(auxPila, auxValores, auxErrores, "atan");
			return auxPila;
		} // if atan

		// de lo contrario, hemos de tener un número:
		// tope de la pila.
		try {
			// Double.parseDouble also accepts forms such as "1e3", "Infinity" and "NaN"; a parsed
			// NaN gets errorNoRegular.
			double auxD = Double.parseDouble(auxToken);
			String auxS = Double.isNaN(auxD) ? CMiscLang.eqEdit_errorNoRegular
					: null;
			for (int i = 0; i < auxLongitudResultado; i++) {
				auxErrores[i] = auxS;
				auxValores[i] = auxD;
			}
		} catch (Exception exc) {
			throw new Exception(CMiscLang.eqEdit_errorNoRegular);
		}

		auxPila.setValor(auxValores, auxErrores);
                if (auxPila.avanzarPosicionEnPila() == -1) {
                    throw new Exception(CMiscLang.eqEdit_errorNoRegular);
                }
		return auxPila;
	} // base

	/**
	 * Inicio de la lógica para desapilar funciones: salta el nombre de la
	 * función, exige un paréntesis de apertura y evalúa la expresión del
	 * argumento.
	 *
	 * throws Exception si tras el nombre de la función no hay un paréntesis
	 * de apertura o si la expresión del argumento no es correcta
	 */
	private CPila doDesapilarFuncion_pre(CPila auxPila, String inFuncion)
			throws Exception {
                auxPila.avanzarPosicionEnPila();
		// The first advance skips the function name; the next token must be "(", otherwise the
		// error is prefixed with the function name.
		if (auxPila.esVacia()
				|| !auxPila.getTope().toString().equals("(")) {
			throw new Exception(inFuncion + ": "
					+ CMiscLang.eqEdit_errorNoParentesis);
		}
                auxPila.avanzarPosicionEnPila();
		// The argument is an Expresion, so comparisons and and/or are accepted only inside an
		// extra pair of parentheses, for example sqrt((x>1)).
		auxPila = getExpresion(auxPila);
		return auxPila;
	}

	/**
	 * Cierre de las lógicas para desapilar: guarda los valores calculados y
	 * exige el paréntesis de cierre.
	 *
	 * throws Exception si no hay un paréntesis de cierre tras el argumento
	 */
	private static void doDesapilarFuncion_post(CPila auxPila,
			double[] inValores, String[] inErrores, String inFuncion)
			throws Exception {

		auxPila.setValor(inValores, inErrores);
		// Without the closing ")" the analysis fails, and the message names the function.
		if (auxPila.esVacia()
				|| !auxPila.getTope().toString().equals(")")) { // falta el
																// paréntesis de cierre
			throw new Exception(inFuncion + ": "
					+ CMiscLang.eqEdit_errorNoParentesis);
		}
		auxPila.avanzarPosicionEnPila(); // siguiente
	}

	/**
	 * PosibleExponente ::= ^ Base PosibleExponente | Ø
	 *
	 * @param inPila la pila de decisión
	 * @return La pila con los valores resultantes del análisis
	 * @see CPila
	 * @throws Exception If there is a syntax error; the exception includes a
	 * message with an explanation of the problem.
	 */
	private CPila posible_exponente(CPila inPila) throws Exception {
		if (inPila.esVacia()) {
			return inPila; // Ø si está vacío, se ha terminado
		}

		CPila auxPila = inPila;
		double[] auxValores = new double[inPila.getLongitudValor()];
		String[] auxErrores = new String[inPila.getLongitudValor()];
		for (int i = 0; i < inPila.getLongitudValor(); i++) {
			auxValores[i] = auxPila.getValor(i);
			auxErrores[i] = auxPila.getError(i);
		}
		String auxOperador = auxPila.getTope().toString();
		if (!auxOperador.equals("^")) {
			return auxPila; // Ø en otro caso
		}
                auxPila.avanzarPosicionEnPila();

		auxPila = base(auxPila);

		for (int i = 0; i < inPila.getLongitudValor(); i++) {
			// The exponent is a Base, and the recursion raises the running result, so powers group
			// to the left: 2^3^2 is (2^3)^2 = 64, not 2^9.
			auxValores[i] = Math.pow(auxValores[i], auxPila.getValor(i));
			auxErrores[i] = primerError(auxErrores[i], auxPila.getError(i));
		}
		auxPila.setValor(auxValores, auxErrores);

		auxPila = posible_exponente(auxPila);

		return auxPila;

	} // posible_exponente

	/**
	 * RepetirFactor ::= * Factor RepetirFactor | / Factor RepetirFactor | Ø
	 *
	 * @param inPila la pila de decisión
	 * @return La pila con los valores resultantes del análisis
	 * @see CPila
	 * @throws Exception If there is a syntax error; the exception includes a
	 * message with an explanation of the problem.
	 */
	private CPila repetir_factor(CPila inPila) throws Exception {
		if (inPila.esVacia()) {
			return inPila; // Ø si está vacío, se ha terminado
		}

		CPila auxPila = inPila;
		int auxLongitudResultado = inPila.getLongitudValor();
		double[] auxValores = new double[auxLongitudResultado];
		String[] auxErroresIzq = new String[auxLongitudResultado];
		for (int i = 0; i < auxLongitudResultado; i++) {
			auxValores[i] = auxPila.getValor(i);
			auxErroresIzq[i] = auxPila.getError(i);
		}
		String auxOperador = auxPila.getTope().toString();
		if (!auxOperador.equals("*") && !auxOperador.equals("/")) {
			return auxPila; // Ø en otro caso
		}
                auxPila.avanzarPosicionEnPila();

		// Factor binds ^ before * and /, and the recursion groups to the left: 8/2/2 is (8/2)/2 =
		// 2.
		auxPila = factor(auxPila); // llamamos al siguiente no terminal con la
									// pila
		if (auxOperador.equals("*")) {
			for (int i = 0; i < auxLongitudResultado; i++) {
				auxPila.setValor(i, auxValores[i] * auxPila.getValor(i),
						primerError(auxErroresIzq[i], auxPila.getError(i)));
			}
		} else {
			for (int i = 0; i < auxLongitudResultado; i++) {
				double auxD = auxPila.getValor(i);
				auxPila.setValor(
						i,
						auxValores[i] / auxD,
						(auxD == 0 ? CMiscLang.eqEdit_errorDivCero : primerError(
								auxErroresIzq[i], auxPila.getError(i))));
			}
		}

		auxPila = repetir_factor(auxPila); // llamamos al siguiente no terminal
											// con la pila

		return auxPila;

	} // repetir_factor

	/**
	 * Otro_termino_sin_signo :: = + Termino_sin_signo Otro_termino_sin_signo | -
	 * Termino_sin_signo Otro_termino_sin_signo | Ø
	 *
	 * @param inPila la pila de decisión
	 * @return La pila con los valores resultantes del análisis
	 * @see CPila
	 * @throws Exception If there is a syntax error; the exception includes a
	 * message with an explanation of the problem.
	 */
	private CPila otro_termino_sin_signo(CPila inPila) throws Exception {
		if (inPila.esVacia()) {
			return inPila; // Ø si está vacío, se ha terminado
		}

		CPila auxPila = inPila;
		int auxLongitudResultado = inPila.getLongitudValor();
		double[] auxValores = new double[auxLongitudResultado];
		String[] auxErroresIzq = new String[auxLongitudResultado];
		for (int i = 0; i < auxLongitudResultado; i++) {
			auxValores[i] = auxPila.getValor(i);
			auxErroresIzq[i] = auxPila.getError(i);
		}
		String auxOperador = auxPila.getTope().toString();
		if (!auxOperador.equals("+") && !auxOperador.equals("-")) {
			return auxPila; // Ø en otro caso
		}
                auxPila.avanzarPosicionEnPila();

		// Terms group to the left: 5-2-1 is (5-2)-1 = 2.
		auxPila = termino_sin_signo(auxPila);

		if (auxOperador.equals("+")) { // comprobar operador
			for (int i = 0; i < auxLongitudResultado; i++) {
				auxPila.setValor(i, auxValores[i] + auxPila.getValor(i),
						primerError(auxErroresIzq[i], auxPila.getError(i)));
			}
		} else {
			for (int i = 0; i < auxLongitudResultado; i++) {
				auxPila.setValor(i, auxValores[i] - auxPila.getValor(i),
						primerError(auxErroresIzq[i], auxPila.getError(i)));
			}
		}

		auxPila = otro_termino_sin_signo(auxPila);

		return auxPila;
	} // otro_termino_sin_signo

	/**
	 * Devuelve el primer error no nulo de los dos operandos.
	 */
	private static String primerError(String inIzq, String inDer) {
		return inIzq != null ? inIzq : inDer;
	}
} // CAnalizadorSintactico
