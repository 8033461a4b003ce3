/*
 * Builds and runs a modal dialog that edits one variable's name and equation. On confirmation it
 * produces a new variable that carries the edits, rather than writing them into the variable
 * passed in. createWin collects function getters and selectors from the list's calculator
 * managers, builds the pane, opens it in a CWindow and blocks until the window closes. Every
 * change to a checkbox or the name field calls actionRefreshInfo, which validates, shows a result
 * or error line and enables or disables OK. actionCWindow then fills a fresh list variable from
 * the original and applies the edited name, equation, screen and values to it.
 */
package obrovik;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import obrovik.calculator.CCalculatorUtil;
import obrovik.calculator.ecuacioneditor.CEcuacionEditorData;
import obrovik.calculator.ecuacioneditor.CEcuacionEditorPane;

import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.text.CLabel;
import ralvofen.text.CLabelError;
import ralvofen.text.CTextField;

public class CVariablePane extends JPanel implements CEcuacionEditorPane.CEcuacionEditorListener, CWindow.CWindowActionListener, ActionListener {

    private JCheckBox chkNewVar = new JCheckBox();
    private CTitledPane panVarEdit = new CTitledPane();
    private CLabel labName = new CLabel(4);
    private CTextField txtName = new CTextField(this);
    private CLabel labFullName = new CLabel(4);
    private CLabel txtFullName = new CLabel(2);
    private JCheckBox chkEcuac = new JCheckBox();
    private CEcuacionEditorPane panEcuacion = new CEcuacionEditorPane(this);
    private CLabelError labInfo = new CLabelError();
    private boolean isVarEditing;
    private CEcuacionEditorData dataOriginal;
    private CVariable dataVarOriginal = null;
    private CVariable dataResult = null;

    /**
     * Returns the pane only when the user confirmed with valid data, and null otherwise; the
     * caller reads the edited copy through getResult and the checkbox state through
     * isNewVarSelected. A list type of 1 forces equation mode, which hides the checkbox that would
     * disable the equation editor.
     */
    public static CVariablePane createWin(Component inOwner, String inEcuacTitle, CVariableList inVarList, CVariable inVar, boolean inIsNewVar, int inSizeFont) throws HeadlessException {
        // Obtener lista de funciones...
        ArrayList<CCalculatorUtil.CCalculatorGetter> auxGetters = new ArrayList<>();
        ArrayList<CCalculatorUtil.CCalculatorSelector> auxSelectors = new ArrayList<>();
        // Each calculator manager appends its own getters and selectors to the two shared lists,
        // so the editor offers the functions of all of them.
        CCalculatorUtil.CCalculatorManager[] auxCalcMans = inVarList.getRefresher().getCalcManagers();
        for (int i = 0; i < auxCalcMans.length; i++) {
            auxCalcMans[i].getCalculatorManagers(auxGetters, auxSelectors);
        }
        // Definir data...
        CEcuacionEditorData auxData = new CEcuacionEditorData(inVarList, inVar.getNombre(), auxGetters);
        // Crear panel...
        CVariablePane auxVarPane = new CVariablePane(auxData, auxSelectors, inVar, inEcuacTitle, inIsNewVar, (inVarList.getTipoList() == 1), inSizeFont);
        CWindow auxWin = CWindow.createWin(inOwner, auxVarPane, auxVarPane, 6, false);
        // OK starts enabled only when the initial data already passes validation.
        CWindow.setOkEnabledIfMainPane(auxVarPane, !(auxVarPane.actionRefreshInfo(false)));
        // Focus goes to the name field when names are editable, and otherwise to the equation
        // editor if it is enabled.
        if (auxVarPane.panVarEdit.isVisible()) {
            auxVarPane.txtName.requestFocusInWindow();
        } else if (auxVarPane.panEcuacion.isEnabled()) {
            auxVarPane.panEcuacion.getDefaultComponentToFocus().requestFocusInWindow();
        }
        // Arranque...
        auxWin.setModal(true);
        // The window is modal, so setVisible blocks here until the window is gone; by then
        // dataResult holds either the applied copy or null.
        auxWin.setVisible(true);
        if (auxVarPane.getResult() == null) {
            return null;
        }
        return auxVarPane;
    }

    /**
     * Constructor.
     *
     */
    private CVariablePane(CEcuacionEditorData inData, ArrayList<CCalculatorUtil.CCalculatorSelector> inCalcSelectors, CVariable inVar, String inEcuacTitle, boolean inIsNewVar, boolean inForceEcuac, int inSizeFont) {
        // Info...
        isVarEditing = inData.getVarList().getVariables().contains(inVar);
        // Efectos interface...
        chkNewVar.setVisible(!isVarEditing && !inIsNewVar);
        // isVarEditing is true when inVar already belongs to the list. The new-variable checkbox
        // appears only when the variable is neither in the list nor flagged new, and the name
        // panel shows for a new or listed variable. For example, an unlisted variable with
        // inIsNewVar false shows just the unchecked checkbox and no name panel.
        chkNewVar.setSelected(inIsNewVar);
        panVarEdit.setVisible(inIsNewVar || isVarEditing);
        // Both checkbox listeners are registered before the doClick further down, which relies on
        // actionPerformed firing.
        chkNewVar.addActionListener(this);
        chkEcuac.setVisible(!inForceEcuac);
        chkEcuac.addActionListener(this);
        // Inicialización...
        dataOriginal = inData;
        dataVarOriginal = inVar;
        // The name field shows the inner name and the label shows the full name derived from it;
        // the label text is what actionCWindow stores as the new name.
        txtName.setTextStr(CVariableUtil.getVarInName(inVar.getNombre()));
        txtFullName.setTextStr(CVariableUtil.getVarFullName(inVar.getNombre()));
        CVariableList auxVarList = inData.getVarList();
        panEcuacion.setData(inEcuacTitle, inVar.getEcuacion(), auxVarList.getRefresher().isMultiStepAvailable(), inVar.getPantalla(), auxVarList.getRefresher().getNumStepsPerVariante(), auxVarList.isMultiVariante(), inCalcSelectors);
        // Layout y lenguaje...
        initLayout(inSizeFont);
        setLanguage();
        // Interface...
        boolean auxIsEcuac = inForceEcuac || (!dataVarOriginal.getEcuacion().equals(""));
        // The checkbox is set to the opposite state and then clicked, so the click flips it to
        // auxIsEcuac and fires actionPerformed, which enables or disables the equation editor to
        // match. For example, an existing equation gives setSelected(false); doClick then selects
        // the checkbox and enables panEcuacion.
        chkEcuac.setSelected(!auxIsEcuac);
        chkEcuac.doClick();
        actionRefreshInfo(false);
    }

    // CWindowActionListener

    @Override
    public void actionCWindow(boolean inApply, boolean inClose) {
        // Aplicar los cambios al contenido...
        boolean auxError = false;
        // Cleared first, so a cancel or a failed apply leaves getResult at null.
        dataResult = null;
        if (inApply) {
            // Apply revalidates; on error no result is built and the window stays open.
            auxError = actionRefreshInfo(false);
            if (auxError) {
                dataResult = null;
            } else {
                // The result is a new variable from the list, filled from the original and then
                // overwritten with the edited fields.
                dataResult = dataOriginal.getVarList().getNewVar(false);
                dataResult.copiar(dataVarOriginal);

                // With the equation checkbox off, the stored equation is empty.
                String auxEcuac = chkEcuac.isSelected() ? panEcuacion.getEcuacion() : "";
                // The name comes from the full-name label, which actionPerformed recomputes on
                // every name-field event.
                dataResult.setNombre(txtFullName.getText(), true);
                dataResult.setEcuacion(auxEcuac, true);
                dataResult.setPantalla(panEcuacion.getScreenSelected(), true);
                // NOTA: Incluir también las variables que no hayan podido ser calculadas...
                String[] auxValores = panEcuacion.getResultados(true, dataOriginal.getVarList().getNumVariantes(), dataOriginal.getVarList().getRefresher().getNumStepsPerVariante(), dataOriginal.getVarList().getRefresher().getStepCurrent());
                // NOTA: ecuaciónt solo se puede aplicar cuando sea válido...
                dataResult.setValores(auxValores, true, false);
            }
        }
        // Cerrar el panel...
        if (inClose && (!auxError)) {
            // Cerrar solo si es el panel creado...
            CWindow.disposeIfMainPane(this);
        }
    }

    /**
     * Validates the form, shows a message in labInfo, enables OK to match and returns true on
     * error; with inApply true and no error it also applies and closes through actionCWindow. Name
     * checks run only while the name panel is visible. Each later failing check overwrites the
     * message of an earlier one, so a duplicate full name outranks a bad character, which outranks
     * an empty name.
     */
    @Override
    public boolean actionRefreshInfo(boolean inApply) {
        String auxStr = null;
        // Comprobar el nombre...
        if (panVarEdit.isVisible()) {
            String auxInName = txtName.getText();
            if ((auxInName == null) || auxInName.equals("")) {
                auxStr = CMiscLang.enterData + ": " + CMiscLang.getCom2(labName.getText());
            }
            // Every forbidden character is scanned, and the message names the last one in
            // ERROR_CHARS that occurs in the name.
            if (auxInName != null) {
                for (int i = 0; i < CVariable.ERROR_CHARS.length; i++) {
                    if (auxInName.indexOf(CVariable.ERROR_CHARS[i]) >= 0) {
                        auxStr = CMiscLang.errorChar + ": " + CMiscLang.getCom2(CVariable.ERROR_CHARS[i]);
                    }
                }
            }
            String auxFullName = txtFullName.getText();
            // The full name must not already appear in the editor data's name list.
            if (dataOriginal.getNames().indexOf(auxFullName) != -1) {
                auxStr = CMiscLang.eqEdit_errorDefined + ": " + CMiscLang.getCom2(auxFullName);
            }
        }

        // Comprobar la información...
        if ((auxStr == null) && panEcuacion.isEnabled()) {
            // The equation is checked only when the name checks passed and the editor is enabled.
            auxStr = panEcuacion.getError(dataOriginal);
        }

        // Mostrar resultado...
        boolean auxError = (auxStr != null);
        // Without an error, the info line shows computed results when the equation is on, or the
        // ok text when it is off.
        if (auxStr == null) {
            if (chkEcuac.isSelected()) {
                String[] auxValues = panEcuacion.getResultados(true, dataOriginal.getVarList().getNumVariantes(), dataOriginal.getVarList().getRefresher().getNumStepsPerVariante(), dataOriginal.getVarList().getRefresher().getStepCurrent());
                String[] auxErrores = panEcuacion.getResultados(false, dataOriginal.getVarList().getNumVariantes(), dataOriginal.getVarList().getRefresher().getNumStepsPerVariante(), dataOriginal.getVarList().getRefresher().getStepCurrent());
                int auxNumRes = auxValues.length;
                // Several results are joined, with each failing one replaced by its error text,
                // and this does not count as an error. For example, values 3 and 4 with errors
                // null and "div" give the results prefix followed by "3, div", and OK stays
                // enabled.
                if (auxNumRes > 1) {
                    auxStr = CMiscLang.results + ": ";
                    for (int i = 0; i < auxNumRes; i++) {
                        auxStr += (auxErrores[i] == null) ? auxValues[i] : auxErrores[i];
                        if (i < (auxNumRes - 1)) {
                            auxStr += ", ";
                        }
                    }
                } else {
                    // A single result that failed turns the whole check into an error and disables
                    // OK.
                    if (auxErrores[0] != null) {
                        auxStr = auxErrores[0];
                        auxError = true;
                    } else {
                        auxStr = CMiscLang.result + ": " + auxValues[0];
                    }
                }
            } else {
                auxStr = CMiscLang.errorOk;
            }
        }
        labInfo.setTextInfo(auxError, auxStr);
        CWindow.setOkEnabledIfMainPane(this, !auxError);
        // Aplicar los cambios si procede...
        if ((!auxError) && inApply) {
            actionCWindow(inApply/*TRUE*/, true);
        }
        // Devolver estado de error...
        return auxError;
    }

    // ActionListener
    @Override
    public void actionPerformed(ActionEvent inEvent) {
        Object auxWho = inEvent.getSource();
        // Unchecking new-variable hides the name panel and forces the equation checkbox on through
        // doClick, which also enables the editor.
        if (auxWho == chkNewVar) {
            boolean auxSel = chkNewVar.isSelected();
            panVarEdit.setVisible(auxSel);
            if (!auxSel) {
                if (!chkEcuac.isSelected()) {
                    chkEcuac.doClick();
                }
            }
            // The pane name depends on the name panel's visibility, so it is refreshed and the
            // window repacked to the new size.
            setLanguage();
            CWindow.packIfMainPane(this);
            actionRefreshInfo(false);
        } else if (auxWho == txtName) {
            // Every name-field event recomputes the full name; an event ID of 10 also has the
            // refresh apply and close when the data is valid.
            txtFullName.setTextStr(CVariableUtil.getVarFullName(txtName.getText()));
            actionRefreshInfo(inEvent.getID() == 10);
        } else if (auxWho == chkEcuac) {
            // The equation editor is enabled exactly when the checkbox is selected.
            panEcuacion.setEnabled(chkEcuac.isSelected());
            actionRefreshInfo(false);
        }
    }

    /**
     * Null until an apply has passed validation in actionCWindow.
     */
    public CVariable getResult() {
        return dataResult;
    }

    public boolean isNewVarSelected() {
        return chkNewVar.isSelected();
    }

    private void initLayout(int inFontSize) {
        // Ajustar tamaño de la interface...
        if (inFontSize > 0) {
            // A size of 0 or less keeps the default fonts.
            panEcuacion.setFontEcuacion(inFontSize);
            txtName.setFont(txtName.getFont().deriveFont((float) inFontSize));
        }
        // Re-ajustar layout de algunos elementos...
        Dimension auxDim = new Dimension(labInfo.getPreferredSize());
        // Only the width is fixed at 200 and the preferred height is kept, so the length of a
        // message does not set the info line's preferred width.
        auxDim.width = 200;
        labInfo.setPreferredSize(auxDim);
        // Layout...
        setLayout(new GridBagLayout());
        GridBagConstraints auxCons = new GridBagConstraints();
        auxCons.anchor = GridBagConstraints.CENTER;
        auxCons.fill = GridBagConstraints.BOTH;
        auxCons.weightx = 1.0D;
        auxCons.weighty = 1.0D;
        // Every component takes a full row, and panVarEdit gets its own label-and-field rows.
        auxCons.gridwidth = GridBagConstraints.REMAINDER;
        add(chkNewVar, auxCons);
        auxCons.insets = CAwtUtil.INSETS_2;
        CAwtUtil.setLayout010(panVarEdit, auxCons, labName, txtName, null);
        CAwtUtil.setLayout010(panVarEdit, auxCons, labFullName, txtFullName, null);
        CAwtUtil.setLayout010(panVarEdit, auxCons, null, chkEcuac, null);
        add(panVarEdit, auxCons);
        add(panEcuacion, auxCons);
        auxCons.insets = CAwtUtil.INSETS_5000;
        // The info line gets no vertical weight, so extra height goes to the panels above it.
        auxCons.weighty = 0.0D;
        add(labInfo, auxCons);
    }

    /**
     * The pane name is the list's type description while names are editable and the editor label
     * otherwise; it is set before setLanguageIfMainPane runs, and actionPerformed calls this
     * method again after toggling the name panel.
     */
    public void setLanguage() {
        // Lenguaje...
        setName(panVarEdit.isVisible() ? dataOriginal.getVarList().getTipoDescription(true) : CMiscLang.eqEdit_editor);
        CWindow.setLanguageIfMainPane(this);
        chkNewVar.setText(CMiscLang.eqEdit_newVariable);
        panVarEdit.setName(CMiscLang.vble);
        labName.setTextStr(CMiscLang.nombre);
        labFullName.setTextStr(CMiscLang.userNameFull + ":");
        chkEcuac.setText(CMiscLang.eqEdit_defineEcuac);
        panEcuacion.setLanguage();
    }
}
