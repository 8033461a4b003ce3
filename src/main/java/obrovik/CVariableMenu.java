/*
 * Builds a checkable popup menu listing the variables of several CVariableList groups, with a
 * separator between groups, and reports each check or click to one CVariableMenuListener as the
 * variable concerned. setMenus flattens the groups into two parallel arrays, dataVariables and
 * vMenus, that share an index; that index is the code given to each CMenuCheck and is how events
 * find their variable again. The constructor must run setMenus before setParent and setLanguage,
 * because both read those arrays. Static helpers open the menu for an exercise and copy a
 * variable's per-variant values into a flat per-step array.
 */
package obrovik;

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.util.ArrayList;

import javax.swing.JPopupMenu;

import callato.model.CMeEjerData;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;

import ralvofen.awt.COptionPane;
import ralvofen.button.CButton;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuList;

// *****************************************************************************
// CVariableMenu: menú de variables
// *****************************************************************************
@SuppressWarnings("serial")
public class CVariableMenu extends CMenuList {

    /**
     * inSelect carries the check state on item changes, but is always true when the call comes
     * from actionPerformed.
     */
    public interface CVariableMenuListener {
        public void actionCVariableMenuPerformed(Object inMenu, CVariable inVar, boolean inSelect);
    } // interface CVariableMenuListener

    /* ---- Atributos ------------------------------------------------------- */

    private CVariableMenuListener dataList = null;
    /**
     * Has one slot per group except the last, so no separator ever follows the final group; a slot
     * stays null when its group has no variables.
     */
    private JPopupMenu.Separator[] dataSeparadores = null;
    /**
     * Each entry is the number of variables in the flat list up to and including that group, so it
     * is the position the separator goes at.
     */
    private int[] dataSeparadoresIndex = null;
    /**
     * Shares its index with vMenus: entry i is the variable shown by menu item i.
     */
    private CVariable[] dataVariables = null; // Variables
    private CMenuCheck[] vMenus = null; // Menús

    /* ---- Básicos --------------------------------------------------------- */

    /**
     * Crea un menú de variables, añadiéndolo al componente indicado
     */
    public CVariableMenu(Container inParent, CVariableList[] inVarMatrix) {
        // setMenus has to come first, since setParent and setLanguage both read vMenus and the
        // separator arrays it fills.
        setMenus(inVarMatrix);
        setParent(inParent);
        setLanguage();
    }
    @Override
    public int getTipo() {
        return -1;
    }

    /* ---- Menus ----------------------------------------------------------- */

    public void setMenus(CVariableList[] inVarMatrix) {
        Object[] auxObj;
        int auxNumVars;
        int i, j; // indices
        ArrayList<CVariable> auxArray = new ArrayList<>();

        // Inicializa el Array de separadores
        dataSeparadores = new JPopupMenu.Separator[inVarMatrix.length - 1];
        dataSeparadoresIndex = new int[inVarMatrix.length - 1];
        // Añade variables en distintos grupos con separador        
        for (i = 0; i < inVarMatrix.length; i++) {
            // The separator arrays are sized to one less than the number of groups, so at least
            // one group is needed. For groups of 3, 0 and 2 variables, separator 0 goes at index
            // 3, slot 1 stays null because group 1 is empty, and the last group gets none.
            auxNumVars = inVarMatrix[i].getNumVars();
            if (auxNumVars > 0 && i < dataSeparadores.length) {
                dataSeparadores[i] = new JPopupMenu.Separator();
                dataSeparadoresIndex[i] = auxArray.size() + auxNumVars;
            }
            auxArray.ensureCapacity(auxArray.size() + auxNumVars);
            for (j = 0; j < auxNumVars; j++) {
                auxArray.add(inVarMatrix[i].getVariable(j));
            }
        }

        // Rehace los menús de variables
        auxObj = auxArray.toArray();
        // The loop runs backwards, but item i and dataVariables[i] are always filled with the same
        // i, so the order of the flat list is kept.
        vMenus = new CMenuCheck[auxObj.length];
        dataVariables = new CVariable[auxObj.length];

        // Crea el nuevo vector de menús
        for (i = auxObj.length - 1; i >= 0; i--) {
            vMenus[i] = new CMenuCheck(this, i);
            dataVariables[i] = (CVariable) auxObj[i];
        }
        setMenus(vMenus);

    } // setMenus()    

    /**
     * Selection is matched by name, so this only passes each variable's getNombre on.
     */
    public void setVariablesSelected(CVariable[] inVarsSelected) {
        int auxSize = inVarsSelected.length;
        ArrayList<String> auxStr = new ArrayList<>(auxSize);
        for (int i = 0; i < auxSize; i++) {
            auxStr.add(inVarsSelected[i].getNombre());
        }
        setVariablesSelected(auxStr);
    }

    public void setVariablesSelected(ArrayList<String> inNamesSelected) {
        int i, j;
        CVariableMenuListener auxList = dataList;

        // The listener is detached while items are checked, so any itemStateChanged raised by
        // setSelected returns early and programmatic selection is not reported; it is restored
        // afterwards.
        dataList = null;
        int auxMaxVar = dataVariables.length;
        int auxMaxSel = inNamesSelected.size();
        String auxName;
        boolean auxNotFound;
        for (i = 0; i < auxMaxVar; i++) {
            auxNotFound = true;
            auxName = dataVariables[i].getNombre();
            // The inner loop stops at the first name that matches. Items whose names are not in
            // the list are left as they are, never cleared, so this only adds to the current
            // selection.
            for (j = 0; auxNotFound && j < auxMaxSel; j++) {
                if (auxName.equals(inNamesSelected.get(j))) {
                    auxNotFound = false;
                    vMenus[i].setSelected(true);
                }
            }
        }
        dataList = auxList;

    } // setVariablesSelected()     

    /* ---- Listener -------------------------------------------------------- */

    public void setCVariableMenuListener(CVariableMenuListener inListener) {
        dataList = inListener;
    }

    @Override
    public void actionPerformed(Object inSource, int inCode, boolean inSelected) {
        if (dataList == null) {
            return;
        }
        // inCode is used directly as an index into dataVariables, so it must be the position the
        // item was built with in setMenus.
        dataList.actionCVariableMenuPerformed(this, dataVariables[inCode], true);
    } // actionPerformed()     

    @Override
    public void itemStateChanged(ItemEvent inEvent) {
        if (dataList == null) {
            return;
        }
        // The item's code gives the variable, and its current state is passed on, so unchecking is
        // reported as false.
        var auxMenu = (CMenuCheck) inEvent.getSource();
        dataList.actionCVariableMenuPerformed(this, dataVariables[auxMenu.getCode()], auxMenu.getState());
    } // itemStateChanged()        

    @Override
    public void setParent(Container inParent) {
        // Hands the items, separators and their positions to the inherited layout, so setMenus
        // must already have run.
        setParent(inParent, vMenus, dataSeparadores, dataSeparadoresIndex);
    }

    /* ---- Idioma ---------------------------------------------------------- */

    @Override
    public void setLanguage() {
        for (int i = 0; i < vMenus.length; i++) {
            // Labels are the variable names themselves, not translated text, so a language change
            // only refreshes them.
            vMenus[i].setText(dataVariables[i].getNombre());
        }
    } // setLanguage()      

    /* ---- Auxiliares ------------------------------------------------------ */

    public static void doShowPopupEjerVariables(CButton inBut, CMeEjerData inEjer, int inNumSteps, CVariableMenuListener inListener) {

        if (inEjer == null) {
            return;
        }

        // Only the exercise author may open the menu; anyone else gets an information message and
        // no popup.
        if (!inEjer.getProf().isUserAutor()) {
            COptionPane.showInfo(CEvalLang.ejerAutorAction);
            return;
        }

        // The step count has to match variants times steps per variant. For example, 3 variants of
        // 4 steps need inNumSteps equal to 12, or a sync error is shown instead.
        if (inNumSteps != inEjer.getConfig().getVariantesSize() * inEjer.getConfig().getNumStepsPerVariante()) {
            COptionPane.showWarning(CLang.error + ":\n"
                    + "   - " + CEvalLang.ejerSynchroError);
            return;
        }

        // The three groups come in this order, so separators follow the professor and statement
        // variables and none follow the question group.
        CVariableMenu auxMenu = new CVariableMenu(null, new CVariableList[]{
            inEjer.getProf().getVarsProf(),
            inEjer.getProf().getVarsEnun(),
            inEjer.getProf().getVarsPreg()
        });
        auxMenu.setCVariableMenuListener(inListener);
        CMenuList.showPopup(auxMenu, inBut);

    } // doShowPopupEjerVariables()

    /**
     * The screen value is 1-based and must lie between 1 and the steps per variant, and outStrings
     * must hold at least values times steps entries, or the write goes out of bounds.
     */
    public static void doSetValores(CVariable inVar, int auxNumStepsPerVar, String[] outStrings) {
        // Pone los valores de la variable en el vector

        // 1) Información de la variable a poner
        int auxStepSel_start0 = inVar.getPantalla() - 1;
        String[] auxValuesVariante = inVar.getDataValores();

        // 2) Vuelca los valores de la lista en las pantallas
        for (int i = auxValuesVariante.length - 1; i >= 0; i--) {
            // Value i goes into the block of variant i, at the variable's screen within that
            // block. With 4 steps per variant, screen 2 and 3 values, the indices written are 1, 5
            // and 9.
            outStrings[i * auxNumStepsPerVar + auxStepSel_start0] = auxValuesVariante[i];
        }

    } // doSetValores()

} // class CVariableMenu
