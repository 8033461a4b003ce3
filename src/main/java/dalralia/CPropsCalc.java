/*
 * Turns an edit in one text field of a properties editor into a change of cycle mass, a state or a
 * process. calcularProps is the entry point: it sends the mass field to calcularMasa and every
 * other field to the private calcularEstado. That method builds a new state from two filled
 * fields, recomputes the selected state from the pair of fields its case names, or pairs the
 * edited field with another changed field or with the process value. Each change is committed
 * through tryNewProps on the state or process holder. The boolean methods return true when the
 * edit was rejected or not applied, and errors are shown only when a warning pane is given.
 */
package dalralia;

import dalralia.CPropsUtil.CPropsEditor;
import dalralia.uds.CUds;

import tgui.gui.CTextGuiUtil;
import tgui.gui.CTextGuiUtil.CTextGui;
import tgui.gui.CUserMessageGui;
import tgui.lang.CLang;
import tgui.util.CDouble;

public abstract class CPropsCalc {

    /**
     * Checks that the mass is a finite positive number before handing it to the cycle. When
     * inIsMasaCiclo is set, null is passed to setMasa instead of the process. A true result from
     * setMasa counts as failure and is reported with the same message as bad input. For example,
     * inMasa = -2 is rejected before the cycle is touched.
     */
    public static boolean calcularMasa(
            boolean inIsMasaCiclo,
            double inMasa,
            CProcCic inProc,
            CUserMessageGui inWarningPane) {
        // With no process there is nothing to update, so the edit is reported as not applied, with
        // no message.
        if (inProc == null) {
            return true;
        }                
        if (Double.isNaN(inMasa)
                || inMasa <= 0.0) {
            return CPropsErrors.showErrorCalcularEstado_isNaN(inWarningPane,
                        CSustLang.propM,
                        CDouble.toString(inMasa));
        }
        if (inProc.getCiclo().setMasa(
                inMasa,
                inIsMasaCiclo ?
                    null :
                    inProc)) {
            return CPropsErrors.showErrorCalcularEstado_isNaN(inWarningPane,
                        CSustLang.propM,
                        CDouble.toString(inMasa));
        }
        return false;
    }    

    /**
     * Builds a new CEst from two typed property values and lets the substance work out the rest in
     * the given units. It returns null, and shows a message when a pane exists, if the substance
     * or the units are missing or if the state ends up in error.
     */
    public static CEst calcularCEst(
            CSust inSust,
            CUds inUds,
            int inTipo1, double inProp1,
            int inTipo2, double inProp2,
            CUserMessageGui inWarningPane) {
        if (inSust == null) {
            if (inWarningPane != null) {
                inWarningPane.doShowMessage(
                        1,
                        CLang.errorEnterNoData + ": " + CSustLang.sustancia);
            }
            return null;
        }
        if (inUds == null) {
            if (inWarningPane != null) {
                inWarningPane.doShowMessage(
                        1,
                        CLang.errorEnterNoData + ": " + CSustLang.units);
            }
            return null;
        }        
        CEst auxEst = new CEst();
        // The case comes from the pair of type codes and is stored before the two properties are
        // set and the substance calculation runs.
        auxEst.caso = CEstUtil.getCaso(inTipo1, inTipo2);
        auxEst.setProp(inTipo1, inProp1);
        auxEst.setProp(inTipo2, inProp2);
        inSust.calcularEstado(auxEst, inUds);
        // Failure is detected only after the calculation, through the state's error flag, and the
        // message describes the calculated state.
        if (auxEst.isError()) {
            if (inWarningPane != null) {
                inWarningPane.doShowMessage(
                        1,
                        CLang.errorEnteringValue
                        + "\n" +
                        CPropsErrors.getErrorTryProps_errorCalc(
                            true, auxEst, null,
                            null, inSust, inUds));
            }
            return null;
        }    
        return auxEst;
    }

    public static boolean calcularProps(
            CPropsEditor inPane,
            CTextGui inTextChanging,
            boolean inIsEst1,
            CProcCic inProcSelected,
            CTextGui inTextProc,
            int inCaso1, CEstCic inEst1Selected, CTextGui[] inTexts1,
            int inCaso2, CEstCic inEst2Selected, CTextGui[] inTexts2,
            CUserMessageGui inWarningPane) {
        // Code 150 marks the mass field; its flag is the negation of inIsEst1, so an edit flagged
        // for state 1 passes the process to setMasa, otherwise null.
        if (inTextChanging.getCode() == 150) {
            return calcularMasa(
                    !inIsEst1,
                    inTextChanging.getDouble(),
                    inProcSelected,
                    inWarningPane);
        } else {
            return calcularEstado(
                inPane,
                inIsEst1,
                inTextChanging,
                inProcSelected,
                inTextProc,
                inCaso1, inEst1Selected, inTexts1, 
                inCaso2, inEst2Selected, inTexts2,
                inWarningPane);
        }
    }

    /**
     * Decides how the edited field changes a state. With no selected state, a new one is built
     * from this field plus another filled field. With a case other than 12, the selected state is
     * recomputed from the two fields the case names. With case 12, the edit is paired with the
     * first other changed field, or else with a changed process value. Failing those, it is
     * applied alone.
     */
    private static boolean calcularEstado(
            CPropsEditor inPane,
            boolean inIsEst1,
            CTextGui inTextChanging,
            CProcCic inProcSelected,
            CTextGui inTextProc,
            int inCaso1, CEstCic inEst1Selected, CTextGui[] inTexts1,
            int inCaso2, CEstCic inEst2Selected, CTextGui[] inTexts2,
            CUserMessageGui inWarningPane) {
        int auxTipoField = inTextChanging.getCode();
        // Fields with no positive type code carry no state property and are ignored as not
        // applied.
        if (auxTipoField <= 0) {
            return true;
        }
        double auxValue = CTextGuiUtil.getDouble(inTextChanging);
        if (Double.isNaN(auxValue)) {
            CPropsErrors.showErrorCalcularEstado_isNaN(inWarningPane,
                    inPane.getLabelText(inTextChanging),
                    inTextChanging.getTextStr());
            return true;
        }
        // The state acted on is the one on the side the edit came from.
        CEstCic auxEstPressed = inIsEst1 ? inEst1Selected : inEst2Selected;
        if (auxEstPressed == null) {
            //No hay estado seleccionado: se crea uno nuevo
            CEst auxEst = calcularCEst(inPane,
                    inIsEst1,
                    inTextChanging,
                    inTexts1, inTexts2,
                    inWarningPane);
            if (auxEst == null) {
                return true;
            }
            inPane.createNewEst(auxEst);
            return false;
        }
        CEst auxE = auxEstPressed.getEst();
        // Any case other than 12 already fixes which two fields are the inputs, so the edited
        // field itself is not used to choose them.
        if (inIsEst1 ? (inCaso1 != 12) //Están señalados el tipo y valor de la propiedad
                        : (inCaso2 != 12)) {
            if (inIsEst1) {
                return calcularEstado(inPane,
                        inCaso1, inEst1Selected, inTexts1,
                        inWarningPane);
            } else {
                return calcularEstado(inPane,
                        inCaso2, inEst2Selected, inTexts2,
                        inWarningPane);
            }
        }
        //Ahora hay que calcular el estado con el primero de los campos modificados
        CTextGui auxTextModified =
            getTextEstModified(
                inTextChanging,
                auxE,
                inIsEst1 ? inTexts1 : inTexts2);
        // The case pairs the edited field's type with the other modified field's type, e.g. codes
        // T and U give getCaso(T, U).
        if (auxTextModified != null) {
            int auxCaso =
                CEstUtil.getCaso(
                    auxTipoField,
                    auxTextModified.getCode());
            if (inIsEst1) {
                return calcularEstado(
                        inPane, 
                        auxCaso, inEst1Selected, inTexts1, 
                        inWarningPane);
            } else {
                return calcularEstado(
                        inPane, auxCaso,
                        inEst2Selected, inTexts2, 
                        inWarningPane);
            }
        } else if (inTextProc != null) {
            //No se modificó ninguna prop propiedad del estado
            //Tal vez se modificó el proceso
            boolean auChangeProc =
                (inProcSelected != null
                    && inTextProc.isVisible()
                    && !inTextProc.getTextStr().equals(
                        CProcUtil.getTextProc(inProcSelected.getProc())));
            // The process counts as changed only when its field is visible and its text differs
            // from the formatted current process value.
            if (auChangeProc) {
                CProc auxProc = inProcSelected.getProc();
                double auxProcValue = getProcValue(inPane, inTextProc, auxProc, inWarningPane);
                if (Double.isNaN(auxProcValue)) {
                    return true;
                }
                return calcularProceso_propEstModificado(
                                auxProcValue,
                                auxProc,
                                inIsEst1,
                                auxEstPressed,
                                inTextChanging,
                                inWarningPane);
            }
        }
        // Fallback: the single edited property is offered to the selected state with a null third
        // argument, and any error string cancels the action.
        String auxError =
            auxEstPressed.tryNewProps(
                    auxTipoField,
                    auxValue,
                    null);
        if (auxError != null) {
            if (inWarningPane != null) {
                inWarningPane.doShowMessage(
                    1,
                    CSustLang.actionCancelled
                    + "\n" +
                    auxError);
            }
            return true;
        }
        return false;
    }

    /**
     * Handles an edit of the process field. A new CProc is built from the selected one, so the
     * checks below do not touch the selection. The new value is then combined with the first
     * modified field of state 1, else of state 2, else applied to the process directly.
     */
    public static void calcularProceso(
            CPropsEditor inPane,
            CTextGui inTextProc,
            CProcCic inProc,
            CEstCic inEst1, CTextGui[] inTexts1,
            CEstCic inEst2, CTextGui[] inTexts2,
            CUserMessageGui inWarningPane) {
        if (inProc == null) {
            return;
        }
        CProc auxProc = new CProc(inProc.getProc());
        // A positive code limits the edit to simple or polytropic group processes whose property
        // type equals that code; a code of zero or less skips both checks.
        if (inTextProc.getCode() > 0) {
            if (!auxProc.isGroupSimple()
                    && !auxProc.isGroupPolit()) {
                return;
            }
            if (inTextProc.getCode() != auxProc.getTipoProp()) {
                return;
            }
        }
        double auxNewValue = getProcValue(
                inPane,
                inTextProc,
                auxProc,
                inWarningPane);
        // NaN means getProcValue has already reported the bad text, so nothing more is done.
        if (Double.isNaN(auxNewValue)) {
            return;
        }
        //Hay que calcular el estado con el nuevo valor de proceso
        //y el primero de los campos de estado modificados
        CTextGui auxModified =
                getTextEstModified(
                        inTextProc,
                        inEst1.getEst(),
                        inTexts1);
        if (auxModified != null) {
            calcularProceso_propEstModificado(
                    auxNewValue,
                    auxProc,
                    true, //Aplicar sobre inEst1
                    inEst1,
                    auxModified,
                    inWarningPane);
        } else {
            auxModified =
                getTextEstModified(
                    inTextProc,
                    inEst2.getEst(),
                    inTexts2);
            if (auxModified != null) {
                calcularProceso_propEstModificado(
                        auxNewValue,
                        auxProc,
                        false, //Aplicar sobre inEst2
                        inEst2,
                        auxModified,
                        inWarningPane);
            } else {
                //Ninguna propiedad específica de estado.
                //Aplicar el cambio.
                calcularProceso(
                        inProc, //Está la referencia del proceso
                        auxNewValue,
                        inWarningPane);
            }
        }
    }

    /**
     * Commits a new process value directly; a non-null error string is shown and yields true.
     */
    public static boolean calcularProceso(
            CProcCic inProc,
            double inNewValuePropProc,
            CUserMessageGui inWarningPane) {
        String auxError = inProc.tryNewProps(
                                    inNewValuePropProc,
                                    true);
        if (auxError != null) {
            if (inWarningPane != null) {
                inWarningPane.doShowMessage(
                    1,
                    CSustLang.errorEnteringValue
                    + "\n" +
                    auxError);
            }
            return true;
        }
        return false;
    }

    /**
     * Gathers the two inputs for a brand-new state: the edited field, which the caller already
     * checked for NaN, and the last field, scanning backwards, whose text parses. For fields [T,
     * P, v] with T edited and both P and v filled, v is chosen.
     */
    private static CEst calcularCEst(
                CPropsEditor inPane,
                boolean inIsEst1,
                CTextGui inEdit,
                CTextGui[] inCTexts1,
                CTextGui[] inCTexts2,
                CUserMessageGui inWarningPane) {
        double auxProp2 = Double.NaN;        
        CTextGui[] auxEdits = (inIsEst1 ? inCTexts1 : inCTexts2);
        int auxTipo1 = inEdit.getCode();
        double auxProp1 = CTextGuiUtil.getDouble(inEdit);
        int auxTipo2 = -1;
        // The search ends only once a parseable field with a non-negative code is found, so a
        // parseable field with a negative code does not stop it.
        for (int i = auxEdits.length - 1; i >= 0 && auxTipo2 < 0; i--) {
            if (auxEdits[i] != inEdit) {
                auxProp2 = CTextGuiUtil.getDouble(auxEdits[i]);
                if (!Double.isNaN(auxProp2)) {
                    auxTipo2 = auxEdits[i].getCode();
                }
            }
        }
        // Without two usable types no state can be computed: every field on that side is set to
        // "---" and the editor's labels and values are refreshed.
        if (auxTipo1 < 0 || auxTipo2 < 0) {
            CPropsErrors.showErrorCalcularEstado_tipoCalc(
                            inWarningPane,
                            auxTipo1,
                            auxTipo2);
            for (int i = auxEdits.length - 1; i >= 0; i--) {
                auxEdits[i].setTextStr("---");
            }
            inPane.doUpdateLabelsAndValues();
            return null;
        }
        return calcularCEst(
                inPane.getSust(),
                inPane.getUds(),
                auxTipo1, auxProp1,
                auxTipo2, auxProp2,
                inWarningPane);
    }

    /**
     * Runs the error check on the proposed properties before committing them, so an uncomputable
     * state is reported without calling tryNewProps.
     */
    public static boolean calcularEstado(
            CEstCic inEst,
            CEst inNewProps,
            CUserMessageGui inWarningPane) {
        if (CPropsErrors.getErrorTryProps_errorCalc(
            inNewProps, null, inEst) != null) {
            CPropsErrors.showErrorCalcularEstado_errorCalc(inWarningPane,
                    inEst,
                    inNewProps);
            return true;
        }
        String auxError =
            inEst.tryNewProps(
                inNewProps,
                true);
        if (auxError != null) {
            if (inWarningPane != null) {
                inWarningPane.doShowMessage(
                    1,
                    CSustLang.errorEnteringValue
                    + "\n" +
                    auxError);
            }
            return true;
        }
        return false;
    }

    /**
     * Recomputes a selected state from the two fields the case names: getCaso1 and getCaso2 give
     * the two type codes, and the first field holding each code supplies its value.
     */
    private static boolean calcularEstado(
                CPropsEditor inPane,
                int inCaso,
                CEstCic inEst,
                CTextGui[] inEdits,
                CUserMessageGui inWarningPane) {
        if (inEst == null) {
            return true;
        }
        CTextGui auxTxt = null;
        // Work is done on a new CEst built from the current one; the selected state changes only
        // through the commit at the end.
        CEst auxEst = new CEst(inEst.getEst());
        auxEst.caso = inCaso;
        int auxCaso = CEstUtil.getCaso1(inCaso);
        // The index is declared outside the loop and reset before the second search.
        int i = 0;
        for (; (i < inEdits.length) && (auxTxt == null); i++) {
            if (inEdits[i].getCode() == auxCaso) {
                auxTxt = inEdits[i];
            }
        }
        double aux = CTextGuiUtil.getDouble(auxTxt);
        if (Double.isNaN(aux)) {
            CPropsErrors.showErrorCalcularEstado_isNaN(inWarningPane,
                                                inPane.getLabelText(auxTxt),
                                                auxTxt.getTextStr());
            return true;
        }
        auxEst.setProp(auxTxt.getCode(), aux);
        auxTxt = null;
        auxCaso = CEstUtil.getCaso2(inCaso);
        for (i = 0; (i < inEdits.length) && (auxTxt == null); i++) {
            if (inEdits[i].getCode() == auxCaso) {
                auxTxt = inEdits[i];
            }
        }
        aux = CTextGuiUtil.getDouble(auxTxt);
        if (Double.isNaN(aux)) {
            CPropsErrors.showErrorCalcularEstado_isNaN(inWarningPane,
                                                inPane.getLabelText(auxTxt),
                                                auxTxt.getTextStr());
            return true;
        }
        auxEst.setProp(auxTxt.getCode(), aux);
        // The substance fills in the remaining properties from the two set values and the case,
        // and the public calcularEstado then checks and commits the result.
        inPane.getSust().calcularEstado(auxEst, inPane.getUds());
        return calcularEstado(
                    inEst,
                    auxEst,
                    inWarningPane);
    }

    /**
     * Hay que calcular el estado con el nuevo valor de proceso y el primero de 
     * los campos de estado modificados.
     * @param inProc
     * @param inIsEst1
     * @param inEst
     * @return true si hay error.
     */
    private static boolean calcularProceso_propEstModificado(
                                double inNewValueProc,
                                CProc inProc,
                                boolean inIsEst1,
                                CEstCic inEst,
                                CTextGui auxPropEstModified,
                                CUserMessageGui inWarningPane) {
        //Determinar el estado con el nuevo valor
        //del proceso, aplicado sobre la ciclo
        CProc auxNewProc = new CProc(inProc);
        // The new process value is filled into a new CProc, and the substance derives the state
        // from that process, the side flag and the modified field's code and value.
        auxNewProc.fillValores(inNewValueProc);
        CEst auxEst = new CEst();
        inEst.getSust().calcularEstado(
            auxNewProc,
            inIsEst1,
            auxPropEstModified.getCode(),
            CTextGuiUtil.getDouble(auxPropEstModified),
            auxEst,
            inEst.getUds());
        //El error se muestra, o después de aplicar,
        //o cuando no se puede determinar el estado
        return calcularEstado(
                inEst,
                auxEst,
                inWarningPane);
    }

    /**
     * Reads the process field. Text that does not parse is an error, except for polytropic group
     * processes, which get the fixed value 10000.0 instead. Callers treat a NaN result as abort.
     */
    private static double getProcValue(
                    CPropsEditor inPane,
                    CTextGui inTextProc,
                    CProc inProc,
                    CUserMessageGui inWarningPane) {
        double aux = CTextGuiUtil.getDouble(inTextProc);
        if (!Double.isNaN(aux)) {
            return aux;
        }
        if (inProc.isGroupPolit()) {
            return 10000.0;
        }
        CPropsErrors.showErrorCalcularEstado_isNaN(inWarningPane,
                    inPane.getLabelText(inTextProc),
                    inTextProc.getTextStr());
        return Double.NaN;
    }
    
    /**
     * Se toma una de las propiedades del estado para el cálculo, no cualquiera, 
     * debido a que se tiene que hacer el proceso antes de hacer el cálculo.
     * @param inProps
     * @param inTexts
     */
    private static CTextGui getTextEstModified(
            CTextGui inCTextAlreadyFound,
            CEst inProps,
            CTextGui[] inTexts) {
        // Returns the first visible field, other than the one passed in, whose parseable text
        // differs from CDouble.toString of the stored property, or null if none does.
        for (int i = 0; i < inTexts.length; i++) {
            CTextGui auxTextGui = inTexts[i];
            if (inCTextAlreadyFound == auxTextGui 
                    || !auxTextGui.isVisible()) {
                continue;
            }
            double auxValue = inProps.getProp(
                    auxTextGui.getCode());
            String auxText = auxTextGui.getTextStr();
            double auxTextValue = CDouble.valueDoubleOf(auxText, true);
            // Fields whose text does not parse are never taken as modified.
            if (Double.isNaN(auxTextValue)) {
                continue;
            }
            // The comparison is on text, so a text that parses to the stored number but is written
            // unlike CDouble.toString's output also counts as modified.
            if (!auxText.equals(CDouble.toString(auxValue)) ) {
                //Es diferente este valor
                return auxTextGui;
            }
        }
        return null;
    }

    
}
