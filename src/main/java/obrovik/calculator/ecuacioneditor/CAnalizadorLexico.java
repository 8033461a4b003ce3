/*
 * Splits an equation string into tokens (operators, numbers and variable names) and checks that
 * every token is recognised. The constructor tokenizes with string2pila, loads the operator words
 * and the caller's variable names, then runs analizar. analizar throws an Exception with a
 * localized message for any token that is neither an operator nor a listed variable and does not
 * parse as a double. The static helpers below do the character-level scanning, and getPila hands
 * back the token list.
 */
package obrovik.calculator.ecuacioneditor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

import tgui.lang.CMiscLang;

public class CAnalizadorLexico
{
    /**
     * Operator words that analizar accepts. This list must cover every operator string2pila can
     * emit, or that operator is reported as not found.
     */
    private static ArrayList<String> OPERADORES = new ArrayList<String>(Arrays.asList(new String[] { "+", "-", "*", "/", ">", "<", "=", "and", "or", "^", "sqrt", "log", "ln", "abs", "rndd", "rnd", "rndu", "(", ")", "sin", "cos", "tan", "asin", "acos", "atan" }));

    ArrayList<String> ids = new ArrayList<String>();
    double resultado = 0;
    ArrayList<String> tokens = new ArrayList<String>();
    String cadena = "";
    ArrayList<String> pila;

    /**
     * pila is built before tokens and ids are filled because string2pila is static and needs only
     * the arguments; analizar needs all three. It may throw from either the tokenizing or the
     * check.
     */
    public CAnalizadorLexico(String ecuacion, ArrayList<String> lista_vars) throws Exception
    {
	pila = string2pila(ecuacion, lista_vars);
	tokens.addAll(OPERADORES);
	ids.addAll(lista_vars);
	analizar();
    }

    /**
     * Numbers are not kept as known words, so each unknown token is validated by parsing: "3.5"
     * passes, while a misspelled variable such as "yy" throws.
     */
    private void analizar() throws Exception
    {
	String token;
	for (int i = 0; i < pila.size(); i++)
	{
	    token = pila.get(i);
	    if (!(tokens.contains(token) || ids.contains(token)))
	    {
		// Anything that is neither an operator nor a known variable must be a number
		try
		{
		    Double.parseDouble(token);
		}
		catch (Exception e)
		{
		    throw new Exception(CMiscLang.eqEdit_errorNotFound + ": " + '"' + token + '"');
		}
	    }
	}
    }


    /**
     * Returns false when there is no double quote. Otherwise the whole string must be one quoted
     * word of word characters with optional surrounding spaces: ` "abc" ` gives true, and `"a b"`
     * throws.
     */
    public static boolean esCadena(String inString) throws Exception
    {
	if (inString.indexOf("\"") != -1)
	{
	    if (!inString.matches("\\s*\"\\w+\"\\s*"))
	    {
		throw new Exception(CMiscLang.eqEdit_errorNoRegular + ": " + '"' + inString + '"');
	    }
	    return true;
	}
	return false;
    }

    /**
     * Scans left to right, at each position trying the operators in a fixed order, then a number,
     * a space, or a name starting with a letter or '{'; any other character is skipped. Symbol
     * operators match without looking ahead, so "-3" becomes "-" then "3".
     */
    public static ArrayList<String> string2pila(String inEcuac, ArrayList<String> inListaVars) throws Exception
    {
	ArrayList<String> auxLista = new ArrayList<String>();
	int auxLength = inEcuac.length();
	int i = 0;
	while (i < auxLength)
	{
	    String auxResto = inEcuac.substring(i);
	    if (esStartWithOperador(auxResto, "+", auxLista, false))
	    {
		i += "+".length();
	    }
	    else if (esStartWithOperador(auxResto, "-", auxLista, false))
	    {
		i += "-".length();
	    }
	    else if (esStartWithOperador(auxResto, "*", auxLista, false))
	    {
		i += "*".length();
	    }
	    else if (esStartWithOperador(auxResto, "/", auxLista, false))
	    {
		i += "/".length();
	    }
	    else if (esStartWithOperador(auxResto, ">", auxLista, false))
	    {
		i += ">".length();
	    }
	    else if (esStartWithOperador(auxResto, "<", auxLista, false))
	    {
		i += "<".length();
	    }
	    else if (esStartWithOperador(auxResto, "=", auxLista, false))
	    {
		i += "=".length();
	    }
	    else if (esStartWithOperador(auxResto, "and", auxLista, true))
	    {
		i += "and".length();
	    }
	    else if (esStartWithOperador(auxResto, "or", auxLista, true))
	    {
		i += "or".length();
	    }
	    else if (esStartWithOperador(auxResto, "^", auxLista, false))
	    {
		i += "^".length();
	    }
	    else if (esStartWithOperador(auxResto, "sqrt", auxLista, true))
	    {
		i += "sqrt".length();
	    }
	    else if (esStartWithOperador(auxResto, "log", auxLista, true))
	    {
		i += "log".length();
	    }
	    else if (esStartWithOperador(auxResto, "ln", auxLista, true))
	    {
		i += "ln".length();
	    }
	    else if (esStartWithOperador(auxResto, "abs", auxLista, true))
	    {
		i += "abs".length();
	    }
	    else if (esStartWithOperador(auxResto, "rndd", auxLista, true))
	    {
		i += "rndd".length();
	    }
	    else if (esStartWithOperador(auxResto, "rnd", auxLista, true))
	    {
		i += "rnd".length();
	    }
	    else if (esStartWithOperador(auxResto, "rndu", auxLista, true))
	    {
		i += "rndu".length();
	    }
	    else if (esStartWithOperador(auxResto, "sin", auxLista, true))
	    {
		i += "sin".length();
	    }
	    else if (esStartWithOperador(auxResto, "cos", auxLista, true))
	    {
		i += "cos".length();
	    }
	    else if (esStartWithOperador(auxResto, "tan", auxLista, true))
	    {
		i += "tan".length();
	    }
	    else if (esStartWithOperador(auxResto, "asin", auxLista, true))
	    {
		i += "asin".length();
	    }
	    else if (esStartWithOperador(auxResto, "acos", auxLista, true))
	    {
		i += "acos".length();
	    }
	    else if (esStartWithOperador(auxResto, "atan", auxLista, true))
	    {
		i += "atan".length();
	    }
	    else if (esStartWithOperador(auxResto, "(", auxLista, false))
	    {
		i += "(".length();
	    }
	    else if (esStartWithOperador(auxResto, ")", auxLista, false))
	    {
		i += ")".length();
	    }
	    else if (Character.isDigit(inEcuac.charAt(i)) || inEcuac.charAt(i) == '.')
	    {
		String numeroString = getNumeroFromString(inEcuac.substring(i));
		if (!numeroString.equals(""))
		{
		    auxLista.add(numeroString);
		    i += numeroString.length();
		}
		else
		{
		    i++;
		}
	    }
	    else if (auxResto.startsWith(" "))
	    {
		i++;
	    }
	    else if (esCaracter(auxResto.substring(0, 1)) || auxResto.startsWith("{"))
	    {
		String auxVar = "";
		try
		{
		    auxVar = getVariableFromString(auxResto, inListaVars);
		}
		catch (Exception e)
		{
		    throw new Exception(CMiscLang.eqEdit_errorNotFound + ": " + '"' + auxResto + '"');
		}
		if (!auxVar.equals(""))
		{
		    auxLista.add(auxVar);
		    i += auxVar.length();
		}
		else
		{
		    i++;
		}
	    }
	    else
	    {
		i++;
	    }
	}
	return auxLista;
    }

    /**
     * Reads digits, then optionally '.' and more digits: "12.5+x" gives "12.5", and ".5" gives
     * ".5".
     */
    private static String getNumeroFromString(String inString)
    {
	int i = 0;
	String numeroLeido = leerCifras(inString);
	i += numeroLeido.length();
	if (inString.substring(i).length() > 0 && inString.substring(i, i + 1).equals("."))
	{
	    numeroLeido += "." + leerCifras(inString.substring(i + 1));
	}
	return numeroLeido;
    }

    private static String leerCifras(String restoFrase)
    {
	int limiteFrase = restoFrase.length();
	String numero = "";
	for (int i = 0; i < limiteFrase; i++)
	{
	    String caracterI = restoFrase.substring(i, i + 1);
	    boolean esCifra = Character.isDigit(caracterI.charAt(0));
	    if (esCifra)
	    {
		numero += caracterI;
	    }
	    else
	    {
		break;
	    }
	}
	return numero;
    }

    /**
     * Returns the longest prefix made of characters accepted by esCaracter; digits end it, so
     * "ab2" gives "ab".
     */
    private static String leerLetras(String restoFrase)
    {
	int limiteFrase = restoFrase.length();
	String variable = "";
	for (int i = 0; i < limiteFrase; i++)
	{
	    String caracterI = restoFrase.substring(i, i + 1);
	    boolean esLetra = esCaracter(caracterI);
	    if (esLetra)
	    {
		variable += caracterI;
	    }
	    else
	    {
		break;
	    }
	}
	return variable;
    }

    /**
     * Returns the text up to the first ']'; StringTokenizer skips leading delimiters, and text
     * made only of ']' or empty text throws NoSuchElementException.
     */
    private static String leerCaracteresEntreCorchetes(String subfrase)
    {
	StringTokenizer st = new StringTokenizer(subfrase, "]");
	return st.nextToken();
    }

    /**
     * The longest caller variable that prefixes the text wins: with {"x","xy"} and "xy+1" the
     * result is "xy". Only when none matches are letters read, optionally followed by a bracketed
     * suffix, as in "a[2]+b" giving "a[2]".
     */
    private static String getVariableFromString(String inFrase, ArrayList<String> inListVars)
    {
	int i = 0;
	String auxVarRead = "";
	// Longest user variable that prefixes the text wins
	for (int j = 0; j < inListVars.size(); j++)
	{
	    String auxVarUser = inListVars.get(j);
	    int auxLength = auxVarUser.length();
	    if (inFrase.length() >= auxLength && inFrase.substring(0, auxLength).equals(auxVarUser))
	    {
		if (auxVarUser.length() > auxVarRead.length())
		{
		    auxVarRead = auxVarUser;
		}
	    }
	}
	if (!auxVarRead.equals(""))
	{
	    return auxVarRead;
	}
	auxVarRead = leerLetras(inFrase);
	i += auxVarRead.length();
	// "COP" takes one more character of any kind, so "COP1" is a single name.
	if (auxVarRead.equals("COP"))
	{
	    auxVarRead += inFrase.substring(i, i + 1);
	    i++;
	}
	if (inFrase.substring(i).length() > 0 && inFrase.substring(i, i + 1).equals("["))
	{
	    String caracteresEntreCorchetes = leerCaracteresEntreCorchetes(inFrase.substring(i + 1));
	    auxVarRead += "[" + caracteresEntreCorchetes;
	    // i now points just past the bracket contents, where the closing ']' is expected; it is
	    // appended only if present.
	    i = i + caracteresEntreCorchetes.length() + 1;
	    if (inFrase.substring(i).length() > 0 && inFrase.substring(i, i + 1).equals("]"))
	    {
		auxVarRead += "]";
	    }
	}
	return auxVarRead;
    }


    public static boolean esVariable(String inString)
    {
	if(esOperador(inString))
	{
	    return false;
	}
	return false;
    }
    
    /**
     * On a match the operator is appended to inList as a side effect, so the caller's else-if
     * chain adds at most one token per position. With inCheckAlone, the match holds only at the
     * end of the text or when the next character is not a letter.
     */
    private static boolean esStartWithOperador(String inString, String inOperador, ArrayList<String> inList, boolean inCheckAlone)
    {
	boolean auxValid = inString.startsWith(inOperador);
	if(auxValid && inCheckAlone)
	{
	    auxValid = inString.length() <= inOperador.length() || !esCaracter(inString.substring(inOperador.length(), inOperador.length() + 1));
	}
	if(auxValid)
	{
	    inList.add(inOperador);
	}
	return auxValid;
    }
    
    /**
     * Whole-string regex match. Its set is narrower than OPERADORES and lacks the trigonometric
     * names, rndd and rndu.
     */
    private static boolean esOperador(String inString)
    {
	return inString.matches("\\+|-|\\(|\\*|/|\\)|>|<|=|\\^|and|or|sqrt|log|ln|abs|rnd");
    }

    /**
     * True only for one-character strings that are ASCII letters, ñ or Ñ, η, ε, Δ, an apostrophe
     * or º; digits, '_' and '{' are not letters here.
     */
    private static boolean esCaracter(String caracter)
    {
	if (caracter.equals("a") || caracter.equals("A") || caracter.equals("b") || caracter.equals("B") || caracter.equals("c") || caracter.equals("C") || caracter.equals("d") || caracter.equals("D") || caracter.equals("e") || caracter.equals("E") || caracter.equals("f") || caracter.equals("F") || caracter.equals("g") || caracter.equals("G") || caracter.equals("h") || caracter.equals("H") || caracter.equals("i") || caracter.equals("I") || caracter.equals("j") || caracter.equals("J") || caracter.equals("k") || caracter.equals("K") || caracter.equals("l") || caracter.equals("L") || caracter.equals("m") || caracter.equals("M") || caracter.equals("n") || caracter.equals("N") || caracter.equals("ñ") || caracter.equals("Ñ") || caracter.equals("o") || caracter.equals("O") || caracter.equals("p") || caracter.equals("P") || caracter.equals("q") || caracter.equals("Q") || caracter.equals("r") || caracter.equals("R") || caracter.equals("s") || caracter.equals("S") || caracter.equals("t") || caracter.equals("T") || caracter.equals("u") || caracter.equals("U") || caracter.equals("v") || caracter.equals("V") || caracter.equals("w") || caracter.equals("W") || caracter.equals("x") || caracter.equals("X") || caracter.equals("y") || caracter.equals("Y") || caracter.equals("z") || caracter.equals("Z") ||
		caracter.equals("η") || caracter.equals("ε") || caracter.equals("Δ") ||
		caracter.equals("'") || caracter.equals("º"))
	{
	    return true;
	}
	return false;
    }
    
    /**
     * Returns the analyzer's own token list, so changes made by the caller are visible to this
     * object.
     */
    public ArrayList<String> getPila()
    {
	return this.pila;
    }
}
