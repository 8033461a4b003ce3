/*
 * Adds one value column named {#} whose entry at each position is the position divided by the
 * number of steps per variant, giving the variant index.
 */
package obrovik.calculator;

import java.util.ArrayList;

class CCalculatorGetterOtherVar implements CCalculatorUtil.CCalculatorGetter
{

    public void addCalculatorNamesValues(int inNumValoresPerName, int inNumStepsPerVariante, ArrayList<String> inNames, ArrayList<String[]> inValues)
    {
	inNames.add("{#}");
	String[] auxValoresNumVariante = new String[inNumValoresPerName];
 	for(int i = 0; i < inNumValoresPerName; i++)
 	{
 	    // Integer division groups positions: with 3 steps per variant, positions 0–2 get "0" and
 	    // 3–5 get "1".
 	    auxValoresNumVariante[i] = String.valueOf(i / inNumStepsPerVariante);
 	}
	inValues.add(auxValoresNumVariante);

    }
}
