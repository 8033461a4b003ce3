/*
 * Serves the variable table of a CVariableTable: every row is a CVariable from the panel's current
 * list, with nine fixed columns followed by one column per variant value. Reads and edits go
 * through getValueAt and setValueAt, which check new text first (equation, tolerance, value) and
 * may ask the user or show a message before any setter runs. getCellError gives per-cell error
 * text for tooltips, and getNumValor maps a column to its value index. With no variable list, the
 * table has no rows or columns and edits are ignored.
 */
package obrovik;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDouble;

import ralvofen.awt.COptionPane;
import ralvofen.table.CTable;
import ralvofen.table.CTableModel;

// **************************************************************************
// CVariableModel
// **************************************************************************
class CVariableModel extends CTableModel {

    /**
     * Owner panel; its variable list is read again on every call, so the model follows whenever
     * the panel changes list.
     */
    private CVariableTable panVars;

    public CVariableModel(CVariableTable inPane) {
        super(false, true);
        panVars = inPane;
    }

    @Override
    protected String getToolTipTable(int inRow, int inColumn) {

        // A negative row means the pointer is not on a row, so no tooltip is given.
        if (inRow < 0) {
            return null;
        }
        if (panVars.getVariableList() == null) {
            return null;
        }

        // A cell with an error shows its error text instead of the usual variable and column
        // label.
        String auxError = getCellError(inRow, inColumn);
        if (auxError.length() > 0) {
            return auxError;
        }
        String auxName = panVars.getVariableList().getVariable(inRow).getNombre();
        return auxName + ": " + getColumnName(inColumn);

    } // getToolTipTable()        

    @Override
    protected void doFinishCreateColumns(CTable inTable) {
    }

    @Override
    protected void doPopup(CTable inTable, int inCode, int inRow, int inCol) {

        switch (inCode) {
            // Propaga el cambio a la lista y mantiene la fila seleccionada
            case 112001:
            case 112002:
            case 112005:
            case 112006:
                // The selected row is read before the list event fires and applied again
                // afterwards, across all columns, so the same row stays selected.
                var auxSel = panVars.panTable.getSelectedRow();
                panVars.getVariableList().fireActionCVariableList(false, null, null);
                if (auxSel >= 0) {
                    // Reselecciona la fila
                    panVars.panTable.setRowSelectionInterval(auxSel, auxSel);
                    panVars.panTable.setColumnSelectionInterval(0, panVars.panTable.getColumnCount() - 1);
                }
        }

    } // doPopup()

    @Override
    protected void doClick(CTable inTable, MouseEvent inEvent, int inRow, int inCol) {
    }

    // ****************************** Validación ******************************

    /**
     * Devuelve el texto de error de la celda, o "" si no hay error
     */
    public String getCellError(int inRow, int inColumn) {
        double auxD;
        int auxScreen;

        // Columns are 0 row number, 1 show, 2 fix, 3 name, 4 equation, 5 tolerance, 6 screen, 7
        // units and 8 type; columns from 9 up hold the variant values.
        switch (inColumn) {
            case 0:
            case 1:
            case 3: // Nombre
            case 2: // Fijar
            case 4: // ecuac
                return "";

            case 5: // Tolerancia
                // An error only when the stored tolerance text does not parse, that is when
                // CVariableUtil returns NaN.
                auxD = CVariableUtil.getTolerancia_value(panVars.getVariableList().getVariable(inRow).getTolerancia_string());
                return Double.isNaN(auxD) ? getColumnName(inColumn) + ": " + CLang.errorEnteringValue : "";

            case 6: // Pantalla
                auxScreen = panVars.getVariableList().getVariable(inRow).getPantalla();
                // A screen is valid when it is not 0, not above the steps per variant, and at
                // least 1 unless the list has a single variant. With 4 steps in a multi-variant
                // list, 0, 5 and -1 are errors; in a single-variant list -1 is accepted.
                return ((auxScreen != 0)
                        && (auxScreen <= panVars.getVariableList().getRefresher().getNumStepsPerVariante())
                        && (auxScreen >= 1 || !panVars.getVariableList().isMultiVariante())) ? "" : getColumnName(inColumn) + " " + auxScreen + ": " + CLang.errorEnteringValue;

            case 7: // Unidades
            case 8: // Tipo
                return "";

            default:
                // A negative value index can only come from a negative column, which has no error.
                int auxNumValor = getNumValor(inColumn);
                if (auxNumValor < 0) {
                    return "";
                }
                // Error de un valor evaluado
                CVariable auxVar = panVars.getVariableList().getVariable(inRow);
                return auxVar.isErrorInValue(auxVar.getValor(auxNumValor), false);
        }

    } // getCellError()        

    // **************************************************************************
    // Preparar información de la mesa
    // **************************************************************************
    @Override
    public List<CVariable> getRows() {
        // With no list, a new empty list is returned, so the table shows no rows.
        return panVars.getVariableList() == null ? new ArrayList() : panVars.getVariableList().getVariables();
    }

    // **************************************************************************
    // getValueAt
    // **************************************************************************
    @Override
    public Object getValueAt(int inRow, int inColumn) {
        if (panVars.getVariableList() == null) {
            return null;
        }

        CVariable auxVar = null;
        auxVar = panVars.getVariableList().getVariable(inRow);
        switch (inColumn) {

            case 0:
                // Row numbers are shown 1-based.
                return inRow + 1;
            case 1:
                return auxVar.isShow();
            case 2:
                return auxVar.isFixed();
            case 3:
                return auxVar.getNombre();
            case 4:
                return auxVar.getEcuacion();
            case 5:
                return auxVar.getTolerancia_string();
            case 6:
                // A screen of -1 is shown with the CMiscLang.current label instead of a number.
                return auxVar.getPantalla() == -1 ? CMiscLang.current : CDouble.toString(auxVar.getPantalla());
            case 7:
                return auxVar.getDataUds();
            case 8:
                return CVariable.getTipo_str(auxVar.getTipo());

            default: // Los Valores        
                return auxVar.getValor(getNumValor(inColumn));
        }

    } // getValueAt()        

    // **************************************************************************
    // setValueAt
    // **************************************************************************
    @Override
    public void setValueAt(Object inValue, int inRow, int inColumn) {
        if (panVars.getVariableList() == null) {
            return;
        }

        // Any exception from a Boolean cast or from a setter is shown as a warning on the panel
        // rather than passed on.
        try {
            String auxValue = inValue.toString().trim();
            CVariable auxVar = panVars.getVariableList().getVariable(inRow);
            switch (inColumn) {

                case 0: // #

                    break;

                case 1: // Mostrar
                    // Columns 1 and 2 are declared Boolean in getColumnClass, so the value is cast
                    // straight to Boolean.
                    auxVar.setShow((Boolean) inValue, true);
                    break;

                case 2: // Fijar
                    auxVar.setFixed((Boolean) inValue, true);
                    break;

                case 3: // Nombre
                    auxVar.setNombre(auxValue, true);
                    break;

                case 4: // Ecuación
                    // The equation is only stored if isErrorEcuac allows it, which may first ask
                    // the user.
                    if (!isErrorEcuac(auxVar, auxValue)) {
                        auxVar.setEcuacion(auxValue, true);
                    }
                    break;
                case 5: // Tolerancia
                    // Bad tolerance text leaves the variable unchanged, after a message showing
                    // the accepted format.
                    if (!isError_ErrorPerc(auxValue)) {
                        auxVar.setTolerancia(CVariableUtil.getTolerancia_isPerc(auxValue), CVariableUtil.getTolerancia_value(auxValue));
                    }
                    break;
                case 6: // Pantalla
                    auxVar.setPantalla(auxValue, true);
                    break;
                case 7: // Unidades
                    auxVar.setUnidad(auxValue, true);
                    break;
                case 8: // Tipo
                    auxVar.setTipo(auxValue);
                    // Repainted after a type change, since the type affects how the other cells of
                    // the row are checked.
                    panVars.repaint();
                    break;

                default: // Los valores
                    // AJUSTE: admite coma para reales (tipo 2)
                    if (auxVar.getTipo() == 2 && auxValue.indexOf(",") >= 0) {
                        var auxNewFormat = auxValue.replaceFirst(",", ".");
                        if (!Double.isNaN(CDouble.valueDoubleOf(auxNewFormat, true))) {
                            auxValue = auxNewFormat;
                        }
                    }
                    // Column 9 maps to value 0, column 10 to value 1, and so on.
                    if (!isErrorValue(auxVar, auxValue, getNumValor(inColumn))) {
                        auxVar.setValor(getNumValor(inColumn), auxValue, true, true);
                    }
                    break;
            }

        } catch (Exception e) {
            COptionPane.showWarning(panVars, e.getMessage());
        }

    } // Fin setValueAt()

    // **** CError de la Ecuacion ****

    private boolean isErrorEcuac(CVariable inVar, String inEcuac) {

        // A) Prevalece el valor, no se evalua ecuación
        if (inEcuac.equals("")) {
            // Returns true to reject the new equation. Clearing the equation is always allowed, so
            // the values decide.
            return false;
        }
        // B) Prevalece la ecuación, se deja así
        if (!inVar.getEcuacion().equals("")) {
            // Replacing an equation that already exists is accepted without a question.
            return false;
        }
        // C) Ecuación inicial sin valor, si hay valor se avisa
        boolean auxEmptyValues = true;
        // A first equation on a variable is checked against its values: if any value is non-empty
        // the user is asked first.
        for (int i = 0; auxEmptyValues && i < inVar.getValoresSize(); i++) {
            if (!inVar.getValor(i).equals("")) {
                auxEmptyValues = false;
            }
        }
        if (!auxEmptyValues) {
            // Pregunta
            int auxRes = COptionPane.showConfirm(panVars,
                    CMiscLang.eqEdit_ecuacDelValues + "\n" + CMiscLang.actionAskPerform,
                    0);
            // An answer of 0 lets the equation through; any other answer rejects it.
            if (auxRes == 0) {
                return false;
            }
            return true;
        }

        return false;

    } // isErrorEcuac()        

    // **** CError de la Tolerancia en % ****

    private boolean isError_ErrorPerc(String inErrorPerc) {

        // An empty tolerance is accepted.
        if (inErrorPerc.equals("")) {
            return false;
        }

        // Text that CVariableUtil cannot turn into a number is rejected, with the format help
        // shown.
        double auxDouble = CVariableUtil.getTolerancia_value(inErrorPerc);
        if (Double.isNaN(auxDouble)) {
            COptionPane.showInfo(panVars,
                    CMiscLang.getCom2(inErrorPerc) + ": " + CMiscLang.errorEnteringDatum
                    + "\n" + CVariableUtil.getTolerancia_info());
            return true;
        }
        return false;

    } // isError_ErrorPerc()        

    // **** CError en el valor ****

    private boolean isErrorValue(CVariable inVar, String inValue, int inNumValor) {

        // Writing back the same value is never an error, even when the variable has an equation.
        if (inValue.equals(inVar.getValor(inNumValor))) return false;

        // A variable driven by an equation takes no hand-typed values; the user is told and the
        // edit is rejected.
        if (!inVar.getEcuacion().equals("")) {
            COptionPane.showInfo(panVars, CMiscLang.tableInfoValues);
            return true;
        }
        // Clearing a value is allowed.
        if (inValue.equals("")) {
            return false;
        }

        // isErrorInValue returns empty text when the value is valid, so any other text means
        // rejection.
        return !"".equals(inVar.isErrorInValue(inValue, true));

    } // isErrorValue()        

    // ***************************** Columnas *********************************
    @Override
    public int getColumnCount() {
        // Nine fixed columns plus one per variant; with 3 variants this gives 12 columns.
        return panVars.getVariableList() == null ? 0 : 9 + panVars.getVariableList().getNumVariantes();
    }

    @Override
    public String getColumnName(int inCol, boolean inDescription) {
        if (panVars.getVariableList() == null) {
            return null;
        }

        switch (inCol) {
            case 0:
                return inDescription ? CLang.butOrder : "#";
            case 1:
                return CMiscLang.butShow;
            case 2:
                return CMiscLang.butFijar;
            case 3:
                return CMiscLang.nombre;
            case 4:
                return CMiscLang.equation;
            case 5:
                return CEvalLang.respToler;
            case 6:
                return CMiscLang.step;
            case 7:
                return CLang.units;
            case 8:
                return CMiscLang.tipo;
            default:
                return panVars.getVariableList().getTitleValor(getNumValor(inCol), inDescription);
        }
    }

    // getNumValor. Relativo a los valores
    public int getNumValor(int inColumn) {
        // Negative for the fixed columns 0 to 8, for example column 4 gives -5, so callers must
        // only use it from column 9 up.
        return inColumn - 9;
    }

    @Override
    public boolean isCellEditable(int inRow, int inColumn) {
        if (panVars.getVariableList() == null) {
            return false;
        }
        // Every column except the row number can be edited, but only while a list is loaded.
        if (inColumn != 0) {
            return true;
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(int inColumn) {
        // Show and fix are handled as Boolean columns, matching the Boolean casts in setValueAt.
        if (inColumn == 1 || inColumn == 2) {
            return Boolean.class;
        }
        return String.class;

    } // getColumnClass()        

} // Fin CVariableModel
