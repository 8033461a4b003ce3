/*
 * Panel of buttons that lets the user insert the variant-number token, or a variable from up to
 * four variable lists, into a calculator expression. Lists are assigned by type codes 1 to 4,
 * which match each list button's code, and types 2 to 4 are only kept when the user is an author.
 * A list button opens a popup menu of that list with the current selection marked. A picked
 * variable goes to the registered selector listener unless its name occurs more than once across
 * the lists.
 */
package obrovik;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

import obrovik.calculator.CCalculatorUtil;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.button.CButton;
import ralvofen.menu.CMenuList;
import ralvofen.text.CLabel;

public class CVariableSelectorPane extends JPanel implements ActionListener, CCalculatorUtil.CCalculatorSelector, CVariableMenu.CVariableMenuListener {

    private JPanel panVarsMisc = new JPanel(new BorderLayout());
    private CButton butVarsNumVariante = new CButton(this);
    private JPanel panVarsStud = new JPanel(new BorderLayout());
    private CLabel labVarsStud = new CLabel(4);
    private CButton butVarsStud = new CButton(this, null, 1);
    private JPanel panVarsEjer = new JPanel(new BorderLayout());
    private CLabel labVarsEjer = new CLabel(4);
    private CButton butVarsProf = new CButton(this, null, 2);
    private CButton butVarsEnun = new CButton(this, null, 3);
    private CButton butVarsPreg = new CButton(this, null, 4);
    private boolean dataIsUserAutor = false;
    private CVariableList dataVarsStud = null;
    private CVariableList dataVarsProf = null;
    private CVariableList dataVarsEnun = null;
    private CVariableList dataVarsPreg = null;
    private ArrayList<String> dataFullNamesSelected = new ArrayList<>();
    private CCalculatorUtil.CCalculatorSelectorListener dataListener = null;

    public CVariableSelectorPane() {
        super();
        // Visibilidad inicial...
        panVarsMisc.setVisible(false);
        // Every row starts hidden; setDataVariablesMisc and setDataVariables show the rows that
        // get data.
        butVarsNumVariante.setVisible(false);
        panVarsStud.setVisible(false);
        butVarsStud.setVisible(false);
        panVarsEjer.setVisible(false);
        butVarsProf.setVisible(false);
        butVarsEnun.setVisible(false);
        butVarsPreg.setVisible(false);
        // Layout...
        initLayout();
        setLanguage();
    }

    public void setDataVariablesMisc(boolean inShowNumVariante) {
        panVarsMisc.setVisible(inShowNumVariante);
        butVarsNumVariante.setVisible(inShowNumVariante);
    }

    public void setDataVariables(boolean inIsUserAutor, CVariableList inVarsStud, CVariableList inVarsProf, CVariableList inVarsEnun, CVariableList inVarsPreg) {
        // The author flag is stored before the four lists, since types 2 to 4 read it when they
        // are assigned.
        dataIsUserAutor = inIsUserAutor;
        setDataVariables(1, inVarsStud);
        setDataVariables(2, inVarsProf);
        setDataVariables(3, inVarsEnun);
        setDataVariables(4, inVarsPreg);
    }

    /**
     * Type 1 is stored as given, while types 2 to 4 become null unless the user is an author. The
     * shared exercise row shows while any of those three lists is set, and any other type code
     * changes only the labels.
     */
    public void setDataVariables(int inTipo, CVariableList inVars) {
        // Asignar data...
        switch (inTipo) {
            case 1:
                dataVarsStud = inVars;
                butVarsStud.setVisible(dataVarsStud != null);
                panVarsStud.setVisible(dataVarsStud != null);
                break;
            case 2:
                dataVarsProf = dataIsUserAutor ? inVars : null;
                butVarsProf.setVisible(dataVarsProf != null);
                panVarsEjer.setVisible(dataIsUserAutor && ((dataVarsProf != null) || (dataVarsEnun != null) || (dataVarsPreg != null)));
                break;
            case 3:
                dataVarsEnun = dataIsUserAutor ? inVars : null;
                butVarsEnun.setVisible(dataVarsEnun != null);
                panVarsEjer.setVisible(dataIsUserAutor && ((dataVarsProf != null) || (dataVarsEnun != null) || (dataVarsPreg != null)));
                break;
            case 4:
                dataVarsPreg = dataIsUserAutor ? inVars : null;
                butVarsPreg.setVisible(dataVarsPreg != null);
                panVarsEjer.setVisible(dataIsUserAutor && ((dataVarsProf != null) || (dataVarsEnun != null) || (dataVarsPreg != null)));
                break;
        }
        // Etiquetas...
        boolean auxLabels = panVarsStud.isVisible() && panVarsEjer.isVisible();
        labVarsStud.setVisible(auxLabels);
        labVarsEjer.setVisible(auxLabels);
    }

    @Override
    public void setCalculatorSelection(ArrayList<String> inFullNamesSelected) {
        // The names are copied, so later changes to the caller's list do not alter the popups'
        // preselection.
        dataFullNamesSelected.clear();
        dataFullNamesSelected.addAll(inFullNamesSelected);
    }

    // CCalculatorSelector
    @Override
    public Component getCalculatorSelectorComponent() {
        return this;
    }

    @Override
    public void addCalculatorSelectorListener(CCalculatorUtil.CCalculatorSelectorListener inListener) {
        dataListener = inListener;
    }

    // ActionListener
    @Override
    public void actionPerformed(ActionEvent inEvent) {
        Object auxWho = inEvent.getSource();
        // The variant-number button sends its own text as the token, with -1 and no variable.
        if (auxWho == butVarsNumVariante) {
            if (dataListener != null) {
                dataListener.actionCCalculatorSelector(true, butVarsNumVariante.getText(), -1, null);
            }
        } else if (auxWho == butVarsStud || auxWho == butVarsProf || auxWho == butVarsEnun || auxWho == butVarsPreg) {
            // Each list button was built with its type code, which doPopupVars maps back to its
            // list.
            doPopupVars(((CButton) auxWho).getCode());
        }
    }

    // CVariableMenuListener
    @Override
    public void actionCVariableMenuPerformed(Object inSource, CVariable inVar, boolean inSelected) {
        // Comprobar nombre de la variable...
        String auxName = inVar.getNombre();
        // Two slots record the type descriptions of the first and a later match of the name. A
        // repeat within the same list also fills the second slot, and a third match overwrites it.
        String[] auxFound = new String[2];
        CVariableList[] auxList = new CVariableList[]{dataVarsStud, dataVarsProf, dataVarsEnun, dataVarsPreg};
        for (int i = 0; i < auxList.length; i++) {
            if (auxList[i] != null) {
                ArrayList<CVariable> auxVars = auxList[i].getVariables();
                for (int j = auxVars.size() - 1; j >= 0; j--) {
                    if (auxName.equals(auxVars.get(j).getNombre())) {
                        if (auxFound[0] == null) {
                            auxFound[0] = auxList[i].getTipoDescription(true);
                        } else {
                            auxFound[1] = auxList[i].getTipoDescription(true);
                        }
                    }
                }
            }
        }
        // A name found more than once is ambiguous, so a warning lists two places and nothing is
        // inserted.
        if (auxFound[1] != null) {
            COptionPane.showWarning(this, CLang.nombreRepetido + ":" + "\n   - " + auxName + ": " + auxFound[0] + "\n   - " + auxName + ": " + auxFound[1]);
            return;
        }
        // Incorporar a la expresión si procede...
        if (dataListener != null) {
            dataListener.actionCCalculatorSelector(inSelected, auxName, -1, inVar);
        }
    }

    private void doPopupVars(int inCode) {
        // Obtener información del código...
        CButton auxBut = null;
        CVariableList auxVars = null;
        boolean auxTestAutor = false;
        // Codes 2 to 4 are exercise lists and need the author flag; a code outside 1 to 4 leaves
        // button and list null.
        switch (inCode) {
            case 1:
                auxBut = butVarsStud;
                auxVars = dataVarsStud;
                break;
            case 2:
                auxBut = butVarsProf;
                auxVars = dataVarsProf;
                auxTestAutor = true;
                break;
            case 3:
                auxBut = butVarsEnun;
                auxVars = dataVarsEnun;
                auxTestAutor = true;
                break;
            case 4:
                auxBut = butVarsPreg;
                auxVars = dataVarsPreg;
                auxTestAutor = true;
                break;
        }
        // Comprobar acción habilitada...
        if (auxTestAutor && (!dataIsUserAutor)) {
            COptionPane.showInfo(CEvalLang.actionDenied + "\n   - " + CEvalLang.ejerAutorAction);
            return;
        }
        // Mostrar pop-up con las variables...
        CVariableMenu auxMenu = new CVariableMenu(null, new CVariableList[]{auxVars});
        auxMenu.setCVariableMenuListener(this);
        auxMenu.setVariablesSelected(dataFullNamesSelected);
        CMenuList.showPopup(auxMenu, auxBut);
    }

    private void initLayout() {
        butVarsStud.doSetMarca(2);
        butVarsProf.doSetMarca(2);
        butVarsEnun.doSetMarca(2);
        butVarsPreg.doSetMarca(2);

        panVarsMisc.add(butVarsNumVariante, BorderLayout.CENTER);

        panVarsStud.add(butVarsStud, BorderLayout.CENTER);

        // The three exercise buttons share one row with equal widths and gaps of 5.
        JPanel auxButtsProf = new JPanel(new GridLayout(1, 0, 5, 5));
        auxButtsProf.add(butVarsProf);
        auxButtsProf.add(butVarsEnun);
        auxButtsProf.add(butVarsPreg);
        panVarsEjer.add(auxButtsProf, BorderLayout.CENTER);

        setBorder(CAwtUtil.BORDER_EMPTY2);
        setLayout(new GridBagLayout());
        GridBagConstraints auxCons = new GridBagConstraints();
        // The misc row spans the full width. Each further row is a label of natural width followed
        // by its panel, which takes the rest of the row and keeps its preferred size, anchored
        // left.
        auxCons.weighty = 0.0D;
        auxCons.anchor = GridBagConstraints.WEST;
        auxCons.insets = CAwtUtil.INSETS_1;
        auxCons.weightx = 1.0D;
        auxCons.gridwidth = GridBagConstraints.REMAINDER;
        auxCons.fill = GridBagConstraints.NONE;
        add(panVarsMisc, auxCons);
        auxCons.weightx = 0.0D;
        auxCons.gridwidth = 1;
        auxCons.fill = GridBagConstraints.HORIZONTAL;
        add(labVarsStud, auxCons);
        auxCons.weightx = 1.0D;
        auxCons.gridwidth = GridBagConstraints.REMAINDER;
        auxCons.fill = GridBagConstraints.NONE;
        add(panVarsStud, auxCons);
        auxCons.weightx = 0.0D;
        auxCons.gridwidth = 1;
        auxCons.fill = GridBagConstraints.HORIZONTAL;
        add(labVarsEjer, auxCons);
        auxCons.weightx = 1.0D;
        auxCons.gridwidth = GridBagConstraints.REMAINDER;
        auxCons.fill = GridBagConstraints.NONE;
        add(panVarsEjer, auxCons);
    }

    @Override
    public void setLanguage() {
        setName(CLang.vbles);
        // This fixed token is both the button's label and the text that actionPerformed sends to
        // the listener.
        butVarsNumVariante.setText("{#}");
        butVarsNumVariante.setToolTipText(CLang.getXY(CLang.numberOfX, CEvalLang.ejerVariante) + " - " + "1");

        labVarsStud.setTextStr(CMiscLang.userStud + ": ");
        butVarsStud.setText(CVariableList.getTipoDescription(1, false));

        labVarsEjer.setTextStr(CMiscLang.userProf + ": ");
        butVarsProf.setText(CVariableList.getTipoDescription(2, false));
        butVarsEnun.setText(CVariableList.getTipoDescription(3, false));
        butVarsPreg.setText(CVariableList.getTipoDescription(4, false));
    }
}
