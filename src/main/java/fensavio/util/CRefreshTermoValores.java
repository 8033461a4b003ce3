/*
 * Reacts to a sketch-update thread callback by saving the current step and then refreshing values
 * in the properties pane, the properties table and the exercise manager's variables.
 */
package fensavio.util;

import callato.util.CEjerPaneManager;

import fensavio.mainwin.CPropsPane;
import fensavio.paneprops.CPropsTable;
import fensavio.step.CStepsPane;

import tgui.util.CThreadUpdateSketch;

class CRefreshTermoValores implements CThreadUpdateSketch.CThreadUpdateListener
{
    CPropsPane panProps;
    CPropsTable panPropsTable;
    CStepsPane panSteps;
    CEjerPaneManager manMe;

    CRefreshTermoValores(CPropsPane inPanProps, CPropsTable inPropsTable, CStepsPane inPanSteps, CEjerPaneManager inManagerMe)
    {
        panProps= inPanProps;
        panPropsTable= inPropsTable;
        panSteps= inPanSteps;
        manMe= inManagerMe;
    }
    /**
     * inCode and inWhat are ignored, so every update runs the same four calls in this order, with
     * the step saved before any pane refreshes.
     */
    public void doCThreadUpdate(int inCode, Object inWhat)
    {
        panSteps.saveCurrentStep();
        panProps.doUpdateValues();
        panPropsTable.doUpdateValues();
        manMe.doUpdateValuesVariables(false);
    }
}
