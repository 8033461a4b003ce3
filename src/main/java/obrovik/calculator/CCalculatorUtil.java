/*
 * Defines the callback interfaces through which calculator extensions add named value columns
 * (getters) and selection controls (selectors), plus static helpers shared by the calculator. Two
 * static defaults are provided: a manager array whose only manager adds nothing, and a getter that
 * adds the {#} variant-number column. getDoubles turns the string columns collected from getters
 * into a numeric matrix. addNamesValues merges name lists without duplicates and keeps the
 * parallel value list aligned by index. setItemsOfScreensCombo keeps a combo of screen numbers in
 * step with a maximum, and getOperatorHelp maps operator tokens to localized help text.
 */
package obrovik.calculator;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JComboBox;

import obrovik.CVariable;

import tgui.lang.CLang;
import tgui.util.CDouble;

public abstract class CCalculatorUtil
{


    public interface CCalculatorGetter
    {
	/**
	 * Implementations append names and value arrays together, so index i of inNames matches index
	 * i of inValues; the {#} getter adds exactly one of each.
	 */
	public void addCalculatorNamesValues(int inNumValoresPerName, int inNumStepsPerVariante, ArrayList<String> inNames, ArrayList<String[]> inValues);
    }

    public interface CCalculatorSelector
    {
	public void setCalculatorSelection(ArrayList<String> inSelection);

	public void addCalculatorSelectorListener(CCalculatorSelectorListener inListener);

	public Component getCalculatorSelectorComponent();
	
	public void setLanguage();
    }

    public interface CCalculatorSelectorListener
    {
	public void actionCCalculatorSelector(boolean inIsSelected, String inName, int inType, CVariable inValue);
    }
    
    public interface CCalculatorManager
    {
	public void getCalculatorManagers(ArrayList<CCalculatorGetter> inGetters, ArrayList<CCalculatorSelector> inSelectors);
    }

    
    /**
     * One-element array holding a manager that contributes nothing.
     */
    static public CCalculatorManager[] calcManagerVoid = new CCalculatorManager[] { new CCalculatorManagerVoid() };
  
    static public CCalculatorGetterOtherVar calcGetterOtherVars = new CCalculatorGetterOtherVar();
  

    /**
     * Builds a matrix with one row per value (variants times steps) and one column per entry of
     * inValues, converting each string with CDouble.valueDoubleOf.
     */
    public static double[][] getDoubles(int inNumVariantes, int inNumStepsPerVariante, ArrayList<String[]> inValues)
    {
	int auxNumVars = inValues.size();
	int auxNumValues = inNumVariantes * inNumStepsPerVariante;
	double[][] auxValues = new double[auxNumValues][auxNumVars];
	for(int auxContVars = 0; auxContVars < auxNumVars; auxContVars++)
	{
	    String[] auxStrs = inValues.get(auxContVars);
	    for(int auxContValues = 0; auxContValues < auxNumValues; auxContValues++)
	    {
		// A column shorter than the row count repeats its first string: a column {"5"} with 2
		// variants of 3 steps fills all six rows with 5; an empty column array throws here.
		if(auxContValues >= auxStrs.length)
		{
		    auxValues[auxContValues][auxContVars] = CDouble.valueDoubleOf(auxStrs[0], true);
		}
		else
		{
		    auxValues[auxContValues][auxContVars] = CDouble.valueDoubleOf(auxStrs[auxContValues], true);
		}
	    }
	}
	return auxValues;
    }
    
    /**
     * Appends each new name not yet in inOrigNames, and when inOrigValues is non-null appends the
     * value at the same index of inNewValues, or null if inNewValues is null. Names added earlier
     * in the loop are searched too, so a name repeated in inNewNames is added once.
     */
    static public void addNamesValues(ArrayList<String> inNewNames, ArrayList<String> inOrigNames, ArrayList<String[]> inNewValues, ArrayList<String[]> inOrigValues)
    {
	int auxNumNewNames = inNewNames.size();
       	int auxWhere = 0;
	for(int i = 0; i < auxNumNewNames; i++)
	{
	    String auxNewName = inNewNames.get(i);
	    // auxWhere carries the previous search result forward, so the next search starts at the
	    // last match; after a miss it is -1, and the next search starts from 0 without wrapping.
	    if( (auxWhere = isNameToInclude(auxWhere, auxNewName, inOrigNames)) < 0)
	    {
		inOrigNames.add(auxNewName);
		if(inOrigValues != null)
		{
		    inOrigValues.add(inNewValues == null ? null : inNewValues.get(i));
		}
	    }
	}
    }

    // Searches from inFrom to the end, then wraps around to the start; -1 if not found
    static public int isNameToInclude(int inFrom, String inNewName, ArrayList<String> inOrigNames)
    {
 	int auxOrigLength = inOrigNames.size();
 	// A negative start is treated as 0, and then the wrap loop below does not run. When the name
 	// is absent, a start above the list size makes the wrap loop read past the end; addNamesValues
 	// only passes a valid index or -1.
 	int auxMark = inFrom < 0 ? 0 : inFrom;
 	while(auxMark < auxOrigLength)
 	{
 	    if(inNewName.equals(inOrigNames.get(auxMark)))
 	    {
 		return auxMark;
 	    }
 	    auxMark++;
 	}
 	auxMark = 0;
 	while(auxMark < inFrom)
 	{
 	    if(inNewName.equals(inOrigNames.get(auxMark)))
 	    {
 		return auxMark;
 	    }
 	    auxMark++;
 	}
 	return -1;
    }

    /**
     * Keeps the items as an optional leading CLang.current entry followed by "1" to
     * inNumMaxScreens. For example, an empty combo with the current entry enabled and a maximum of
     * 3 becomes [current, "1", "2", "3"]. The combo [current, "1", "2", "3", "4"] with a maximum
     * of 2 is trimmed to [current, "1", "2"].
     */
    static public void setItemsOfScreensCombo(JComboBox<String> inCombo, boolean inAvailableCurrentScreen, int inNumMaxScreens)
    {
	int auxShift = inAvailableCurrentScreen ? 1: 0;
	if(inAvailableCurrentScreen)
	{
	    if(inCombo.getItemCount() == 0)
	    {
		inCombo.addItem(CLang.current);
	    }
	    else if(!CLang.current.equals(inCombo.getItemAt(0).toString()))
	    {
		inCombo.insertItemAt(CLang.current, 0);
	    }
	}
	// Unless the first item after the optional current entry reads as 1, every item after that
	// entry is removed so that numbering restarts at 1.
	if(inCombo.getItemCount() > auxShift && CDouble.valueIntOf(inCombo.getItemAt(auxShift).toString()) != 1)
	{
	    while(inCombo.getItemCount() > auxShift)
	    {
		inCombo.removeItemAt(inCombo.getItemCount() - 1);
	    }
	}
	// Count of numeric items already present; numbers are appended from the next one up.
	int auxContItems = (inCombo.getItemCount() - (inAvailableCurrentScreen? 1: 0));
	for(int i = auxContItems; i < inNumMaxScreens; i++)
	{
	    inCombo.addItem(String.valueOf(i + 1));
	}
	// Drops numbers above the maximum when it has shrunk.
	while(inCombo.getItemCount() - auxShift > inNumMaxScreens)
	{
	    inCombo.removeItemAt(inCombo.getItemCount() - 1);
	}
    }
    
    /**
     * Maps an operator token, including some space-padded forms and, for multiplication, "x" and
     * the middle dot, to its CLang help text. Any other token gives "???".
     */
    static public String getOperatorHelp(String inOperator)
    {
	if (inOperator.equals("+") || inOperator.equals(" + ") || inOperator.equals("  +  "))
	    return CLang.signo_SUM;
	if (inOperator.equals("-") || inOperator.equals(" - ") || inOperator.equals("  -  "))
	    return CLang.signo_RES;
	if (inOperator.equals("*") || inOperator.equals(" * ") || inOperator.equals("x") || inOperator.equals("\u00b7") || inOperator.equals(" \u00b7 "))
	    return CLang.signo_MUL;
	if (inOperator.equals("/") || inOperator.equals(" / "))
	    return CLang.signo_DIV;
	if (inOperator.equals("^"))
	    return CLang.signo_POT;
	if (inOperator.equals("sqrt"))
	    return CLang.signo_RAIZ;
	if (inOperator.equals("log"))
	    return CLang.signo_LOGDEC;
	if (inOperator.equals("ln"))
	    return CLang.signo_LOGNEP;
	if (inOperator.equals("abs"))
	    return CLang.signo_ABS;
	if (inOperator.equals("rndd"))
	    return CLang.signo_FLOOR;
	if (inOperator.equals("rnd"))
	    return CLang.signo_ROUND;
	if (inOperator.equals("rndu"))
	    return CLang.signo_CEIL;
	if (inOperator.equals("sin"))
	    return CLang.signo_SIN;
	if (inOperator.equals("cos"))
	    return CLang.signo_COS;
	if (inOperator.equals("tan"))
	    return CLang.signo_TAN;
	if (inOperator.equals("asin"))
	    return CLang.signo_ASIN;
	if (inOperator.equals("acos"))
	    return CLang.signo_ACOS;
	if (inOperator.equals("atan"))
	    return CLang.signo_ATAN;
	if (inOperator.equals("<") || inOperator.equals(" < "))
	    return CLang.signo_MENOR;
	if (inOperator.equals(">") || inOperator.equals(" > "))
	    return CLang.signo_MAYOR;
	if (inOperator.equals("=") || inOperator.equals(" = ") || inOperator.equals("  =  "))
	    return CLang.signo_IGUAL;
	if (inOperator.equals("and"))
	    return CLang.signo_AND;
	if (inOperator.equals("or"))
	    return CLang.signo_OR;
	if (inOperator.equals("("))
	    return CLang.signo_PARENTESIS1;
	if (inOperator.equals(")"))
	    return CLang.signo_PARENTESIS2;
	return "???";
    }

}
