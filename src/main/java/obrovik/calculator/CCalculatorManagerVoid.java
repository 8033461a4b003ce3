/*
 * A calculator manager that adds no getters and no selectors, leaving both lists it receives
 * unchanged.
 */
package obrovik.calculator;

import java.util.ArrayList;

class CCalculatorManagerVoid implements CCalculatorUtil.CCalculatorManager
{

    public void getCalculatorManagers(ArrayList<CCalculatorUtil.CCalculatorGetter> inGetters, ArrayList<CCalculatorUtil.CCalculatorSelector> inSelectors)
    {

    }

}
