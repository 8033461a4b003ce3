/*
 * Static helpers for variables: they wrap names in braces and strip them again, store a tolerance
 * as a number ending in '%' or '+', and evaluate variable equations. calcularList collects names
 * and value arrays from the calculator getters and puts the given variables at the front of those
 * lists. It turns the values into a double matrix, then keeps evaluating each variable still
 * marked "---" until a pass adds no new valid result. Each result goes back into both the string
 * table and the double table, so equations evaluated later can read it. Two old_ methods rewrite
 * names and equations across several variable lists, and a nested interface supplies the steps per
 * variante.
 */
package obrovik;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;

import obrovik.calculator.CCalculatorUtil;
import obrovik.calculator.ecuacioneditor.CAnalizadorLexico;
import obrovik.calculator.ecuacioneditor.CAnalizadorSintactico;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDebugUtil;
import tgui.util.CDouble;

/**
 * Declared abstract and holds only static members and one nested interface.
 */
public abstract class CVariableUtil 
{
//###################################################################################
//###################################################################################
//##################################           ######################################
//##################################   STATIC  ######################################
//##################################           ######################################
//###################################################################################
//###################################################################################
	
	
	
//###################################################################################
//###################################################################################
//###########################          NAME and TYPES       #########################
//###################################################################################
//###################################################################################
	
	public static String getVarFullName(String inName)
	{
		// Adds a '{' and a '}' only where each is missing, so "a" becomes "{a}", "{a}" is
		// unchanged and "" becomes "{}".
		String auxName=inName;
		if (!auxName.startsWith("{"))
			auxName="{"+auxName;
		if (!auxName.endsWith("}"))
			auxName=auxName+"}";
		return auxName;
	}
	
	
	public static String getVarInName(String inFullName)
	{
		// Removes at most one leading '{' and one trailing '}', so "{a}" gives "a" and "{{a}}"
		// gives "{a}". It is the inverse of getVarFullName for names that were wrapped once.
		String auxName=inFullName;
		if (auxName.startsWith("{"))
			auxName=auxName.substring(1);
		if (auxName.endsWith("}"))
			auxName=auxName.substring(0,auxName.length()-1);
		return auxName;
	}

	
	
//###################################################################################
//###################################################################################
//###########################          TOLERANCES           #########################
//###################################################################################
//###################################################################################
	
	
	public static String getTolerancia_string(boolean inIsPerc, double inValue)
	{
		// The '%' suffix marks a tolerance relative to the solution and '+' marks an absolute one.
		// getTolerancia_isPerc and getTolerancia_value read this suffix back.
		return CDouble.toString(inValue)+(inIsPerc ? "%" : "+");
	}


	public static boolean getTolerancia_isPerc(String inString)
	{
		// Any text that does not end in '+' counts as a percentage, including an empty string.
		return !inString.endsWith("+");
	}

	
	public static double getTolerancia_value(String inString)
	{
		// Null gives NaN and an empty string gives 0. A last character other than '%' or '+' gives
		// NaN. Otherwise the rest is parsed and made positive, so "-5%" gives 5, while "%" alone
		// fails to parse and gives NaN.
		if (inString==null)
			return Double.NaN;
		int auxLength=inString.length();
		if (auxLength==0)
			return 0;
		if ((inString.charAt(auxLength-1)!='%') && (inString.charAt(auxLength-1)!='+'))
			return Double.NaN;
		try{
			return Math.abs(Double.parseDouble(inString.substring(0,auxLength-1)));
		}catch(Exception exc){return Double.NaN;}
	}
	
	
	public static String getTolerancia_info()
	{
		// Builds a help text where ε is the tolerance and x the solution. With a percentage, an
		// answer is accepted in x-ε·x/100 < x < x+ε·x/100, and with '+' in x-ε < x < x+ε.
		String auxX="x";
		String auxTolerancia="\u03b5"; 
		String auxSymbols=auxTolerancia+"="+CEvalLang.respToler+", "+auxX+"="+CEvalLang.solucion;
		String auxPorc=" "+auxX+"-"+auxTolerancia+"·"+auxX+"/"+"100"+" < "+auxX+" < "+auxX+"+"+auxTolerancia+"·"+auxX+"/"+"100"+" ";
		String auxSum=" "+auxX+"-"+auxTolerancia+" < "+auxX+" < "+auxX+"+"+auxTolerancia+" ";
		return CMiscLang.formatOk+CLang.getPar(auxSymbols,false)+":"+
			"\n   "+CLang.getCom2(auxTolerancia+"%")+"   "+CMiscLang.getPar(auxPorc)+
			"\n   "+CLang.getCom2(auxTolerancia+"+")+"   "+CMiscLang.getPar(auxSum);
	}
	

//###################################################################################
//###################################################################################
//#####################################        ######################################
//#####################################  CALC  ######################################
//#####################################        ######################################
//###################################################################################
//###################################################################################
	
	
	
//###########################          private CALC        ##########################
	
	private static String[] calcular(ArrayList<String> inNames,
			int inNumValores,
			double[][] inValores,
			String inEcuacion) 
		throws Exception
    {
        // Returns one string for each of the inNumValores value slots. An empty equation gives ""
        // in every slot, and a string literal gives its text without quotes. Otherwise the
        // equation is tokenized, checked and parsed, giving "true"/"false" for a boolean result or
        // a CDouble number.
        String auxRes[]=new String[inNumValores];
        // si la ecuacion es "", no hay resultado. no tengo por que evaluarla, ni hay error de sintaxis.
        if (inEcuacion.equals(""))
        {
        	for(int i=0;i<inNumValores;i++)
        		auxRes[i]="";
        	return auxRes;
        }
        // compruebo si la ecuacion es una cadena. en caso de que lo sea no calculo su valor, sino dejo su cadena
        if(CAnalizadorLexico.esCadena(inEcuacion)) 
        {
            String auxCadena=inEcuacion.trim();
            if(auxCadena.startsWith("\"") && auxCadena.endsWith("\""))
                auxCadena=auxCadena.substring(1, auxCadena.length()-1);
        	for(int i=0;i<inNumValores;i++)
        		auxRes[i]=auxCadena;
            return auxRes;
        }
        /* inicializo el array list pila */
        ArrayList<String> auxPila=new ArrayList<String>(CAnalizadorLexico.string2pila(inEcuacion,inNames));
        
        // compruebo si las variables estan bien escritas y tienen valor. Si no, salto excp.
        Object auxObj;
        for(int i=0;i<auxPila.size();i++) {
            auxObj=auxPila.get(i);
            if(CAnalizadorLexico.esVariable(auxObj.toString())) {
                // Each variable token must be one of inNames and have a non-NaN value in row 0. If
                // not, the method throws, and calcularList0 catches this and retries the variable
                // in a later pass.
                int auxNameOrden=inNames.indexOf(auxObj);
                if (auxNameOrden<0)
                	throw new Exception(CMiscLang.eqEdit_errorNotFound+": "+CMiscLang.getCom2(auxObj.toString()));
                if (Double.isNaN(inValores[0][auxNameOrden]))
                	throw new Exception(CMiscLang.eqEdit_errorNaN+": "+CMiscLang.getCom2(auxObj.toString()));
            }
        }
        /* creo un objeto parser pasandole la pila generada */
        /* en resultado guardo el resultado (evaluacion) de la funcion que me llega */
        CAnalizadorSintactico auxYacc=new CAnalizadorSintactico(auxPila,inNames,inValores);
        // A boolean result comes back as doubles, and only exactly 1 is written as "true"; any
        // other value becomes "false".
        boolean auxIsResultadoBooleano=auxYacc.isResultadoBoolean();
        double[] auxResultado=auxYacc.getValores();
        if (auxIsResultadoBooleano)
        {
        	for(int i=0;i<inNumValores;i++)
        		auxRes[i]=(auxResultado[i]==1) ? "true" : "false";
        	return auxRes;
        }
        else
        {
        	for(int i=0;i<inNumValores;i++)
        		auxRes[i]=CDouble.toString(auxResultado[i]);
        	return auxRes;
        }
    }
		
	
	private static boolean isNecesaryRecalculate(ArrayList<CVariable> inListVbles)
	{
		// Null, an empty list, or a list where every variable is fixed or has an empty equation
		// gives false. In that case calcularList0 returns null without evaluating anything.
		if (inListVbles==null)
			return false;
        int auxNumVars=inListVbles.size();
        if (auxNumVars==0)
        	return false;
        for(int i=0;i<auxNumVars;i++)
        {
            CVariable auxVar=inListVbles.get(i);
            if (!auxVar.isFixed())
            	if (!auxVar.getEcuacion().equals(""))
            		return true;
        }
        return false;
	}
	
	
	private static boolean isErrorInValues(String[] inValues,String inError,boolean inReturnErrorIfAllAreError)
	{
		// With inReturnErrorIfAllAreError true, this tests whether every entry equals inError, so
		// an empty array gives true. With it false, it tests whether any entry does, so an empty
		// array gives false.
		if (inReturnErrorIfAllAreError)
		{
	        for(int i=0;i<inValues.length;i++)
	        {
	        	if (!inError.equals(inValues[i]))
	        		return false;
	        }
	        return true;
		}
		else
		{
	        for(int i=0;i<inValues.length;i++)
	        {
	        	if (inError.equals(inValues[i]))
	        		return true;
	        }
	        return false;
		}
	}
	
	
	private static void addNamesValuesAtIndexZero(ArrayList<CVariable> inListVbles,int inNumVariantes,int inNumStepsPerVariante,ArrayList<String> inNames,ArrayList<String[]> inValues)
	{
        // Inserts variable i at position i after removing any entry of the same name. The first
        // inListVbles.size() entries then line up with inListVbles, and calcularList0 relies on
        // that when it uses the same index for both.
        int auxNumValoresPerName=(inNumVariantes)*(inNumStepsPerVariante);		
		int auxNumVars=inListVbles.size();
		for (int i=0;i<auxNumVars;i++)
		{
			CVariable auxVar=inListVbles.get(i);
            if (inNames.contains(auxVar.getNombre()))
            {
            	int auxInd=inNames.indexOf(auxVar.getNombre());
            	inNames.remove(auxInd);
            	inValues.remove(auxInd);
            }
            inNames.add(i, auxVar.getNombre());
            String[] auxVarValues=auxVar.getDataValores();
            // Short value arrays are stretched so each value fills one variante's steps. With 2
            // variantes of 3 steps, ["a","b"] gives a,a,a,b,b,b and ["a"] gives a,a,a and then
            // a,a,a from the fill loop. Values beyond the number of variantes are dropped.
            if (auxVarValues.length!=auxNumValoresPerName)
            {
            	String[] auxVarValues2=new String[auxNumValoresPerName];
            	int auxCont;
            	for(auxCont=0;(auxCont<auxVarValues.length) && (auxCont*inNumStepsPerVariante<auxNumValoresPerName);auxCont++)
            		for(int k=0;k<inNumStepsPerVariante;k++)
            			auxVarValues2[auxCont*inNumStepsPerVariante+k]=auxVarValues[auxCont];
            	for(auxCont=auxVarValues.length*inNumStepsPerVariante;auxCont<auxNumValoresPerName;auxCont++)
            		auxVarValues2[auxCont]=auxVarValues[0];
            	auxVarValues=auxVarValues2;
            }
            // Non-fixed variables with an equation get "---" in every slot. calcularList0 uses
            // this marker to pick the variables still to be computed.
            if (!auxVar.getEcuacion().equals(""))
    			if (!auxVar.isFixed())
    				for(int auxContValues=0;auxContValues<auxNumValoresPerName;auxContValues++)
    					auxVarValues[auxContValues]="---";
            inValues.add(i, auxVarValues);
		}
	}
	
	
	
//###########################          public CALCULATOR        ##########################

	public static ArrayList<String[]> calcularList(ArrayList<CVariable> inVbles,boolean inIsVbleScreenValid,int inNumVariantes,int inNumStepsPerVariante,ArrayList<CCalculatorUtil.CCalculatorGetter> inCalcGetters)
    {
		// Delegates directly to calcularList0. A null result means nothing had to be computed or
		// no getter gave any names.
		ArrayList<String[]> auxArray=calcularList0(inVbles,inIsVbleScreenValid,inNumVariantes,inNumStepsPerVariante,inCalcGetters);
		return auxArray;
    }
	
    private static ArrayList<String[]> calcularList0(ArrayList<CVariable> inVbles,boolean inIsVbleScreenValid,int inNumVariantes,int inNumStepsPerVariante,ArrayList<CCalculatorUtil.CCalculatorGetter> inCalcGetters)
    {
    	// An invalid screen with more than one value per name only leads to a
    	// CDebugUtil.printMethod(true) call; the calculation still goes on.
    	if (!inIsVbleScreenValid)
    		if ((inNumVariantes!=1) || (inNumStepsPerVariante!=1))
    			CDebugUtil.printMethod(true);
    	if (!isNecesaryRecalculate(inVbles))
    		return null;
        // One slot per step of each variante, for example 2 variantes × 3 steps = 6 slots per
        // name.
        int auxNumValoresPerName=(inNumVariantes)*(inNumStepsPerVariante);		
    	ArrayList<String> auxNames=new ArrayList<String>();
    	ArrayList<String[]> auxValues=new ArrayList<String[]>();
    	// Each getter appends its own names and value arrays to the shared lists before the
    	// variables are placed at the front.
    	for(int i=0;i<inCalcGetters.size();i++)
    	{
    		CCalculatorUtil.CCalculatorGetter auxCalcGetter=inCalcGetters.get(i);
    		auxCalcGetter.addCalculatorNamesValues(auxNumValoresPerName,inNumStepsPerVariante,auxNames,auxValues);
    	}
        if (auxNames.size()==0)
        	return null;
        addNamesValuesAtIndexZero(inVbles,inNumVariantes,inNumStepsPerVariante,auxNames,auxValues);
    	// The matrix is indexed [value slot][name index], the same layout that calcular and
    	// setResults read and write.
    	double[][] auxValuesDouble=CCalculatorUtil.getDoubles(inNumVariantes,inNumStepsPerVariante,auxValues);
    	int auxCalculated=1;
        int auxNumVars=inVbles.size();
    	// Keeps passing over the variables until a pass computes nothing new, so dependencies
    	// resolve in any list order. With a={b}+1 listed before an equation variable b, pass 1
    	// fails a and computes b, pass 2 computes a, and pass 3 counts 0 and stops. Variables that
    	// depend on each other in a cycle stay "---".
    	while (auxCalculated>0)
    	{
    		auxCalculated=0;
	        for(int i=0;i<auxNumVars;i++)
	        {	
	            // Only a variable whose slots are all still "---" is evaluated. Once any slot
	            // holds a result, it is skipped, and this is what lets the loop end.
	            if (isErrorInValues(auxValues.get(i),"---",true))
	            {
		            try{
			            CVariable auxVar=inVbles.get(i);
			            String auxEcuac=auxVar.getEcuacion();
			            String[] auxRespuestas=calcular(auxNames,auxNumValoresPerName,auxValuesDouble,auxEcuac);
			            // The order matters. NaN text first becomes "---", then the chosen
			            // screen's value is spread over each variante. Only then are the results
			            // stored, so the double matrix sees the final values.
			            setErrorInNaN(auxRespuestas);
			            setRespuestasAccordingScreen(auxRespuestas,inIsVbleScreenValid ? auxVar.getPantalla() : 1,inNumVariantes,inNumStepsPerVariante);
			            boolean auxOk=setResults(auxRespuestas,i,auxValues,auxValuesDouble);
			            if (auxOk)
			            	auxCalculated++;
		            }catch(Exception exc){}
	            }
	        }
    	}
    	// Keeps only the first step of each variante at the front of each variable's array. With 3
    	// steps, [0]=[0] and [1]=[3]. The array length does not change, and going upward is safe
    	// because j*steps is never below j. Entries added by the getters are not touched.
    	for (int i=inVbles.size()-1;i>=0;i--)	// already calculated, only 1 value per variante is returned
    	{
    		String[] auxRespuestas=auxValues.get(i);
    		for (int j=0;j<inNumVariantes;j++)
    			auxRespuestas[j]=auxRespuestas[j*inNumStepsPerVariante];
    	}
    	return auxValues;
    }
    
    
    private static boolean setResults(String[] inRespuestas,int inVarIndex,ArrayList<String[]> inValuesStr,double[][] inValuesDouble)
    {
    	// Replaces the variable's string row and rewrites its column in the double matrix. "true"
    	// and "false" become 1 and 0, and any other non-numeric text becomes NaN. It returns true
    	// if at least one slot holds a usable value.
    	boolean auxValid=false;
        inValuesStr.set(inVarIndex,inRespuestas);
        for (int auxContRes=0;auxContRes<inRespuestas.length;auxContRes++) {
        	try{
        		inValuesDouble[auxContRes][inVarIndex]=Double.parseDouble(inRespuestas[auxContRes]);
        		auxValid=true;
        	}catch(NumberFormatException exc) {
        		if (inRespuestas[auxContRes].equals("true")) {
        			inValuesDouble[auxContRes][inVarIndex]=(double)1;
					auxValid=true;
        		}else if (inRespuestas[auxContRes].equals("false")){
        			inValuesDouble[auxContRes][inVarIndex]=(double)0;
					auxValid=true;
        		}else{ 
        			inValuesDouble[auxContRes][inVarIndex]=Double.NaN;
        		}
        	}
        }
        return auxValid;
    }
    
    
	private static void setErrorInNaN(String[] inRespuestas)
	{
        // Entries equal to String.valueOf(Double.NaN) become "---". A result that is NaN in every
        // slot therefore stays selectable for another pass.
        for (int auxContRes=inRespuestas.length-1;auxContRes>=0;auxContRes--)
    		if (inRespuestas[auxContRes].equals(String.valueOf(Double.NaN)))
    			inRespuestas[auxContRes]="---";
	}

	
    private static void setRespuestasAccordingScreen(String[] inRespuestas,int inVarScreen,int inNumVariantes,int inNumStepsPerVariante)
    {
        // A screen of zero or less leaves the answers as they are. Otherwise, in each variante,
        // the value at step inVarScreen-1 is copied to all of its steps. With 2 variantes, 3 steps
        // and screen 2, slots 0–2 take slot 1 and slots 3–5 take slot 4. calcularList0 passes 1
        // when the screen is not valid.
        if (inVarScreen<=0) return;
        int auxIndex=0;
        for(int auxContVariante=0;auxContVariante<inNumVariantes;auxContVariante++)
        {
            String auxValorVariante=inRespuestas[auxIndex+(inVarScreen-1)];
            for(int auxContScreen=0;auxContScreen<inNumStepsPerVariante;auxContScreen++)
            {
            	inRespuestas[auxIndex]=auxValorVariante;
                auxIndex++;
            }
        }
    }


	
	/** update vars:<br>
	 * - changes [?] to {?} in names and ecuaciones<br>
	 * - removes the surrounding quotes of string values<br>
	 * - sets Pantalla to 1 if it is not positive<br>
	 */
	public static void old_updateVars_07sep(CVariableList[] inLists)
	{
		// The first pass renames every variable in all lists and records each old and new name by
		// position. The second pass then works through every equation, so references to variables
		// in other lists are rewritten too.
		int auxNumLists=inLists.length;
		ArrayList<CVariable> auxAllVars=new ArrayList<CVariable>();
		ArrayList<String> auxAllOldNames=new ArrayList<String>();
		ArrayList<String> auxAllNewNames=new ArrayList<String>();
		for (int auxIndexList=0;auxIndexList<auxNumLists;auxIndexList++)
		{
			CVariableList auxList=inLists[auxIndexList];
			int auxNumVars=auxList.getNumVars();
			int auxInt;
			auxAllVars.ensureCapacity(auxInt=auxAllVars.size()+auxNumVars);
			auxAllOldNames.ensureCapacity(auxInt);
			auxAllNewNames.ensureCapacity(auxInt);
			for (int auxIndexVar=0;auxIndexVar<auxNumVars;auxIndexVar++)
			{
				CVariable auxVar=auxList.getVariable(auxIndexVar);
				auxAllVars.add(auxVar);
				String auxStr;
				auxAllOldNames.add(auxStr=auxVar.getNombre());
				auxStr=auxStr.replace('[','{');
				auxAllNewNames.add(auxStr=auxStr.replace(']','}'));
				auxVar.setNombre(auxStr,false);
			}
		}
		for (int i=auxAllVars.size()-1;i>=0;i--)
		{
			CVariable auxVar=auxAllVars.get(i);
			String auxStr=auxVar.getEcuacion();
			// Quotes are stripped only for variables whose getTipo() is 1, and only from values at
			// least 2 characters long, so a lone '"' is kept.
			if (auxVar.getTipo()==1)
			{
				String[] auxValues=auxVar.getDataValores();
				for (int j=auxValues.length-1;j>=0;j--)
					if (auxValues[j].length()>=2 && auxValues[j].startsWith("\"") && auxValues[j].endsWith("\""))
						auxVar.setValor(j,auxValues[j].substring(1, auxValues[j].length()-1),true,false);
			}
			if (auxVar.getPantalla()<=0)
				auxVar.setPantalla(1,false);
			for(int j=auxAllOldNames.size()-1;j>=0;j--)
			{
                // After each replacement the search starts again one character past the match. The
                // equation is saved whenever a name changed it, and later names build on the text
                // that is already changed.
                int auxWhere=auxStr.indexOf(auxAllOldNames.get(j));
                boolean auxChange=false;
                while (auxWhere>=0)
                {
                	auxStr=auxStr.substring(0,auxWhere)+auxAllNewNames.get(j)+auxStr.substring(auxWhere+auxAllOldNames.get(j).length());
                	auxWhere=auxStr.indexOf(auxAllOldNames.get(j),auxWhere+1);
                	auxChange=true;
                }
                if (auxChange)
    				auxVar.setEcuacion(auxStr,false);
			}
		}
	}
	
	
	/** update vars:<br>
	 * - changes var[?] prof[?] dat[?] sol[?] to {?}, replacing error chars by '_' and adding a suffix if the name already exists<br>
	 * - changes [[?] to [?] in ecuacion<br>
	 */	
	public static void old_updateNames_06jun(CVariableList[] inLists)
	{
		// auxCopia is a single counter for all lists, so duplicate suffixes keep counting upward
		// across the whole run.
		int auxCopia=0;
		int auxNumLists=inLists.length;
		ArrayList<CVariable> auxAllVars=new ArrayList<CVariable>();
		ArrayList<String> auxNewNames=new ArrayList<String>();
		for (int auxIndexList=0;auxIndexList<auxNumLists;auxIndexList++)
		{
			CVariableList auxList=inLists[auxIndexList];
			int auxNumVars=auxList.getNumVars();
			auxNewNames.ensureCapacity(auxNewNames.size()+auxNumVars);
			for (int auxIndexVar=0;auxIndexVar<auxNumVars;auxIndexVar++)
			{
				CVariable auxVar=auxList.getVariable(auxIndexVar);
				String auxStr=auxVar.getNombre();
				// Drops a known prefix and the last character, so "var[a]" gives "a". Braces are
				// then removed, each ERROR_CHARS character becomes '_', and the name is wrapped
				// again as "{a}".
				if (auxStr.startsWith("var["))
	            	auxStr=auxStr.substring("var[".length(),auxStr.length()-1);
	            else if (auxStr.startsWith("prof["))
	            	auxStr=auxStr.substring("prof[".length(),auxStr.length()-1);
	            else if (auxStr.startsWith("dat["))
	            	auxStr=auxStr.substring("dat[".length(),auxStr.length()-1);
	            else if (auxStr.startsWith("sol["))
	            	auxStr=auxStr.substring("sol[".length(),auxStr.length()-1);
				auxStr=getVarInName(auxStr);
	            for(int i=0;i<CVariable.ERROR_CHARS.length;i++)
	            	auxStr=auxStr.replace(CVariable.ERROR_CHARS[i].charAt(0),'_');
	            auxStr=getVarFullName(auxStr);
	            // A clash with a name already assigned adds "_"+CMiscLang.vble and a number
	            // starting at 2. The loop stops at the first match because k is set to 0.
	            for(int k=auxNewNames.size()-1;k>=0;k--)
				{
					if (auxStr.equals(auxNewNames.get(k)))
					{
						auxStr=getVarFullName(getVarInName(auxStr)+"_"+CMiscLang.vble+(auxCopia+2));
	                    auxCopia++;
	                    k=0;
	                }
				}
				auxAllVars.add(auxVar);
	            auxNewNames.add(auxStr);
			}
		}
		// New names are applied in Collator order of the old names, going from the last sorted
		// name down. Each match is nulled in auxOldNamesOrig, so two variables with the same old
		// name each get their own new name once.
		ArrayList<String> auxOldNamesSorted=new ArrayList<String>(auxAllVars.size());
		String[] auxOldNamesOrig=new String[auxAllVars.size()];
		for(int i=auxOldNamesOrig.length-1;i>=0;i--)
		{
			auxOldNamesOrig[i]=auxAllVars.get(i).getNombre(); 
			auxOldNamesSorted.add(auxOldNamesOrig[i]); 
        }
		Collections.sort(auxOldNamesSorted, Collator.getInstance());
		for(int i=auxOldNamesSorted.size()-1;i>=0;i--)
		{
			String auxStr=auxOldNamesSorted.get(i);
            for(int j=auxOldNamesOrig.length-1;j>=0;j--)
            {
            	if (auxStr.equals(auxOldNamesOrig[j]))
            	{
            		auxAllVars.get(j).setNombre(auxNewNames.get(j),false);
            		auxOldNamesOrig[j]=null;
            		j=0;
            	}
            }
		}
		// Each "[[" loses its first '[' together with the next ']' after it, so "x+[[a]]" becomes
		// "x+[a]". The loop ends when no "[[" is left or when no ']' follows one.
		String auxDobleCorch1="[[";
		for (int i=auxAllVars.size()-1;i>=0;i--)
		{
			CVariable auxVar=auxAllVars.get(i);
			String auxStr=auxVar.getEcuacion();
			int auxWhere=auxStr.indexOf(auxDobleCorch1);
            boolean auxChange=false;
            while (auxWhere>=0)
            {
            	int auxWhere2=auxStr.indexOf("]",auxWhere+1);
            	if (auxWhere2>0)
            	{
            		auxChange=true;
            		auxStr=auxStr.substring(0,auxWhere)+auxStr.substring(auxWhere+1,auxWhere2)+auxStr.substring(auxWhere2+1);
            	}
            	auxWhere=(auxWhere2>0) ? auxStr.indexOf(auxDobleCorch1) : -1;
            }
            if (auxChange)
            	auxVar.setEcuacion(auxStr,false);
		}	
	}
	
	
//###################################################################################
//###################################################################################
//#####################################            ##################################
//#####################################   CLASS    ##################################
//#####################################            ##################################
//###################################################################################
//###################################################################################
	
	
	//** Gets the number of steps per variante
	public interface CVariableGetterStepsPerVariante
	{
		public int getNumStepsPerVariante();
	}

}
