/*
 * Builds a modal dialog pane where the user ties up to three isobaric processes of a cycle into a
 * heat exchanger, edits their mass flows and state enthalpies, and sees the selection, the mass
 * rules and the energy balance checked after every edit. createWin builds the pane. The
 * constructor lays out the components and then initIntercWin loads the exchanger data and fills
 * the combo boxes, and setProceso copies each chosen process into the working arrays proc, masa
 * and est. Text and combo events go through doUpdateValor or setProceso to doUpdateInfo, which
 * re-validates and enables the OK button. On apply, doApplyInterc writes masses and modified
 * states back to the cycle and, if the cycle still has no mass, resolveMasa tries to spread known
 * masses across junction states.
 */
package fensavio.paneaux.interc;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import dalralia.CCiclo;
import dalralia.CEst;
import dalralia.CEstCic;
import dalralia.CProcCic;

import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.graf.sprites.CSpriteProc;
import fensavio.lang.CTgrafLang;
import fensavio.util.CTgPaneManager;

import tgui.lang.CLang;
import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.text.CLabel;
import ralvofen.text.CLabelError;
import ralvofen.text.CTextField;
import ralvofen.util.CEnumeration;
import ralvofen.util.CFonts;

/**
 * Keeps scratch copies of masses and states while the user edits; the cycle's processes and states
 * receive them only in doApplyInterc. Every per-slot array uses slot p for process p, and every
 * per-state array uses index 2p for the first state of that process and 2p+1 for its second state.
 */
public class CIntercPane
        extends CTitledPane
        implements ActionListener, ItemListener, CWindow.CWindowActionListener, CWindow.CWindowMainPane {

    private static final boolean isDebugMasas = false;

    private CIntercData             interc;
    /**
     * Process chosen in each combo slot; an entry stays null until setProceso has run for that
     * slot, which getErrorSeleccionProcesos checks.
     */
    private CProcCic                proc[]          = new CProcCic[CIntercData.NUMMAXPROC];
    /**
     * Set while the combo boxes are emptied and refilled, so that the item events fired by
     * removeAllItems, addItem and setSelectedIndex do not reach setProceso halfway through.
     */
    private boolean                 isChanging      = false;
    /**
     * Result of the selection check in doUpdateInfo; while false, every edit field is disabled and
     * the equation shows "???".
     */
    private boolean                 isValidSelProc  = false;
    /**
     * True only when selection, masses, text fields and energy balance all pass; it alone enables
     * the OK button.
     */
    private boolean                 isValidBalEner  = false;
    /**
     * Snapshot of the cycle's processes in the same order as the combo items, so a combo index
     * maps straight to a process.
     */
    private CProcCic                cicloProc[];
    private double                  masa[]          = new double[CIntercData.NUMMAXPROC];
    /**
     * Whether each slot's mass fields may be edited; setTipoInterc rewrites slots 0 and 1 (false
     * for type 0), and slot 2 stays true.
     */
    private boolean                 masaLibre[]     = new boolean[] { true, true, true };
    /**
     * Six working states, two per slot: est[2p] mirrors getEst0 of proc[p] and est[2p+1] mirrors
     * getEst1; labEst and txtEst share this indexing.
     */
    private CEst                    est[]           = new CEst[] { new CEst(), new CEst(), new CEst(), new CEst(),
            new CEst(), new CEst() };
    /**
     * Whether each enthalpy field may be edited; setProceso sets it from the state's getFixed
     * result.
     */
    private boolean                 estLibre[]      = new boolean[6];
    /**
     * Marks states whose enthalpy the user changed; only these are pushed with tryNewProps on
     * apply, and a state whose push fails keeps its flag.
     */
    private boolean                 estModif[]      = new boolean[6];
    // ecuacion
    private CLabel                  labTipoGraf     = new CLabel(0, "");
    private CLabel                  labTipoTipo     = new CLabel(0, "");
    private CLabel                  labTipoEnt      = new CLabel(0, "");
    private CLabel                  labTipoSal      = new CLabel(0, "");
    private CLabel                  labGrafica      = new CLabel(0, "");
    private CLabel                  labEqBalName    = new CLabel(4, CTgrafLang.balanEner + ": ");
    private CLabel                  labEqBalText    = new CLabel(2, "");
    private CLabel                  labEqRendName   = new CLabel(4, CTgrafLang.rend_regener + ": ");
    /**
     * Efficiency formula text, shown only for type 0 together with the efficiency field.
     */
    private CLabel                  labEqRendText   = new CLabel(2, "\u03b7 = (hb-ha)/(hc-ha)");
    /**
     * Bottom status line: the first failed check from doUpdateInfo, or the ready message.
     */
    private CLabelError             labInfo         = new CLabelError();

    // TEXTFIELDS
    // superior > procesos, inferior > equilibrio
    private CLabel                  labProcTit      = new CLabel("1. " + CTgrafLang.intercSelec);
    private CLabel                  labProc[]       = new CLabel[] { new CLabel(4),
            new CLabel(4), new CLabel(4) };
    private JComboBox               cbxProc[]       = new JComboBox[] { new JComboBox<>(), new JComboBox<>(),
            new JComboBox<>() };
    private CLabel                  labMasaP[]      = new CLabel[] { new CLabel(4),
            new CLabel(4), new CLabel(4) };
    /**
     * Editable display names for each mass flow, not numbers; committing one renames the matching
     * labMasa row and the name stored in interc.
     */
    private CTextField              txtMasaP[]      = new CTextField[] { new CTextField(this), new CTextField(this),
            new CTextField(this) };
    private CLabel                  labEnerTit      = new CLabel("2. " + CTgrafLang.balanEner);
    private CLabel                  labEnerEq       = new CLabel();
    private CLabel                  labMasa[]       = new CLabel[] { new CLabel(4),
            new CLabel(4), new CLabel(4) };
    /**
     * Numeric mass flow per slot, read into masa by doUpdateValor.
     */
    private CTextField              txtMasa[]       = new CTextField[] { new CTextField(this), new CTextField(this),
            new CTextField(this) };
    private CLabel                  labEst[]        = new CLabel[] { new CLabel(4), new CLabel(4),
            new CLabel(4), new CLabel(4), new CLabel(4), new CLabel(4) };
    /**
     * Enthalpy per state, in the 2p/2p+1 order of est.
     */
    private CTextField              txtEst[]        = new CTextField[] { new CTextField(this), new CTextField(this),
            new CTextField(this), new CTextField(this), new CTextField(this), new CTextField(this) };
    /**
     * Shows each slot's heat flow, mass times enthalpy change.
     */
    private CLabel                  labIncH[]       = new CLabel[] { new CLabel(), new CLabel(), new CLabel() };
    private JPanel                  panRend         = new JPanel(new BorderLayout(2, 2));
    private CLabel                  labRend         = new CLabel(CTgrafLang.rend_regener);
    private CTextField              txtRend         = new CTextField(this);
    private JCheckBox               chkMasas        = new JCheckBox(CTgrafLang.intercMassCheck, true);
    // win
    private CButton                 butOk;  //contains the ok button

    /**
     * Creates the interc pane and adds it to a CWindow if inCiclo is not null
     *
     * @param inCiclo Ciclo
     * @return interc pane or null if inCiclo is null
     */
    public static CIntercPane createWin(CSpriteCiclo inCiclo, int inTipoInterc) {
        // Without a cycle there is nothing to edit, so the user is told to select one and no
        // window is built.
        if (inCiclo == null) {
            COptionPane.showInfo(CTgrafLang.intercSelCiclo);
            return null;
        } // end if
        CIntercPane auxPan = new CIntercPane(inCiclo, inTipoInterc);
        // The pane acts as both the window's main pane and its apply/close listener, so
        // actionCWindow receives the window buttons.
        CWindow auxWin = CWindow.createWin(inCiclo.getGraf(), auxPan, auxPan, 6, false);
        // The constructor already ran doUpdateInfo while butOk was still null, so the button is
        // disabled here until a later check passes.
        auxPan.butOk = CWindow.getButIfMainPane(auxPan, 2);
        if (auxPan.butOk != null){
            auxPan.butOk.setEnabled(false);
        }
        auxWin.setVisible(true);
        auxWin.setModal(true);
        return auxPan;
    }

    /**
     * Constructor
     */
    private CIntercPane(CSpriteCiclo inCiclo, int inTipoInterc) {
        // The component tree is built once; initIntercWin can run again after a cycle change and
        // only refreshes contents.
        initLayout();
        // Stays disabled until doUpdateInfo finds a valid process selection.
        txtRend.setEnabled(false);
        initIntercWin(inCiclo, inTipoInterc);
    }

    private void initIntercWin(CSpriteCiclo inCiclo, int inTipoInterc) {
        // Reuses the exchanger selected in the cycle and changes it to the requested type, or
        // starts a new one.
        interc = inCiclo.getIntercSelected();
        if (interc == null) {
            interc = new CIntercData(inTipoInterc, inCiclo);
        } else {
            interc.setTipo(inTipoInterc);
        }
        // setTipoInterc reads interc.getProc for each slot to fill the default mass names, so it
        // relies on interc already holding its processes.
        setTipoInterc(interc.getTipo());
        // se cogen los procesos del ciclo en un array para no hacer fuentes
        ArrayList<CProcCic> auxCicloProc = interc.getCiclo().getProps().getProcesosCiclo();
        // Sized from the current process list, so a call after a cycle change drops any stale
        // processes.
        cicloProc = new CProcCic[auxCicloProc.size()];
        // Item events are muted while the three combos are refilled; the matching setProceso calls
        // follow once refilling ends.
        isChanging = true;
        cbxProc[0].removeAllItems();
        cbxProc[1].removeAllItems();
        cbxProc[2].removeAllItems();
        for (int i = 0; i < auxCicloProc.size(); i++) {
            cicloProc[i] = auxCicloProc.get(i);
            String auxStr = cicloProc[i].getEst0().getName() + "-" + cicloProc[i].getEst1().getName();
            cbxProc[0].addItem(auxStr);
            cbxProc[1].addItem(auxStr);
            cbxProc[2].addItem(auxStr);
            // Selection is restored by object identity with the processes interc already holds; if
            // none matches, the combo keeps the first item, which JComboBox selects when it is
            // added to an empty box.
            if (cicloProc[i] == interc.getProc(0))
                cbxProc[0].setSelectedIndex(i);
            if (cicloProc[i] == interc.getProc(1))
                cbxProc[1].setSelectedIndex(i);
            if (cicloProc[i] == interc.getProc(2))
                cbxProc[2].setSelectedIndex(i);
        } // end for
        isChanging = false;
        // Needed because the item events during refilling were ignored; this loads masses, states
        // and labels for each slot.
        setProceso(cbxProc[0], 0);
        setProceso(cbxProc[1], 1);
        setProceso(cbxProc[2], 2);
    }

    /*
     * ********************************************************************* EVENTS, AUXILIAR FUNCTIONS *
     * ********************************************************************
     */
    // Japply/Jcancel/Jclose boolean control
    @Override
    public void actionCWindow(boolean inApply, boolean inClose) {
        // doApplyInterc returns true on error, so a failed apply keeps the window open.
        boolean auxError = false;
        if (inApply) {
            auxError = doApplyInterc();
        } // end if
        if (inClose && !auxError) {
            // The exchanger is registered with the cycle only on a close that follows a successful
            // apply or a close without apply.
            interc.getCiclo().addInterc(interc);
            CWindow.disposeIfMainPane(this);
        } // end if
    }

    /**
     * Builds a header with the type labels and icons, the two equation rows, a grid with one row
     * per process (label, combo, name label, name field) and a grid with one row per slot (mass,
     * two enthalpies, ΔH), followed by the efficiency row and the status line.
     */
    private void initLayout() {
        // cabecera
        labProcTit.setFont(CFonts.TEXTMINBOLD);
        labProcTit.setHorizontalTextPosition(4);
        labEnerTit.setFont(CFonts.TEXTMINBOLD);
        labEnerTit.setHorizontalTextPosition(4);
        // eqs
        CFonts.setBold(labEqBalName);
        CFonts.setBold(labEqRendName);
        // cabecera
        Box auxTipo = new Box(BoxLayout.Y_AXIS);
        CAwtUtil.add2box(auxTipo, false, -1);
        CAwtUtil.add2box(auxTipo, labTipoGraf, .5f);
        CAwtUtil.add2box(auxTipo, false, 2);
        CAwtUtil.add2box(auxTipo, labTipoTipo, .5f);
        CAwtUtil.add2box(auxTipo, labTipoEnt, .5f);
        CAwtUtil.add2box(auxTipo, labTipoSal, .5f);
        CAwtUtil.add2box(auxTipo, false, -1);
        JPanel auxHead = new JPanel(new BorderLayout(5, 5));
        auxHead.add(auxTipo, BorderLayout.CENTER);
        auxHead.add(labGrafica, BorderLayout.WEST);
        // cabecera y ecuaciones
        Box auxEqBal = new Box(BoxLayout.X_AXIS);
        auxEqBal.add(labEqBalName);
        auxEqBal.add(Box.createHorizontalStrut(2));
        auxEqBal.add(labEqBalText);
        Box auxEqRend = new Box(BoxLayout.X_AXIS);
        auxEqRend.add(labEqRendName);
        auxEqRend.add(Box.createHorizontalStrut(2));
        auxEqRend.add(labEqRendText);
        Box auxBox = new Box(BoxLayout.Y_AXIS);
        auxBox.setBorder(CAwtUtil.BORDER_EMPTY5);
        CAwtUtil.add2box(auxBox, auxHead, 0.f);
        CAwtUtil.add2box(auxBox, false, 2);
        CAwtUtil.add2box(auxBox, auxEqBal, 0.f);
        CAwtUtil.add2box(auxBox, false, 2);
        CAwtUtil.add2box(auxBox, auxEqRend, 0.f);
        CAwtUtil.add2box(auxBox, false, 10);
        // PROCESOS
        JPanel auxValues = new JPanel(new GridBagLayout());
        GridBagConstraints auxCons = new GridBagConstraints();
        auxCons.anchor = GridBagConstraints.NORTH;
        auxCons.fill = GridBagConstraints.BOTH;
        auxCons.weighty = 0;
        // Each row ends with a filler panel whose gridwidth is REMAINDER; gridwidth is reset to 1
        // at the top of the loop so the next row starts fresh.
        for (int i = 0; i < labProc.length; i++) {
            auxCons.gridwidth = 1;
            auxCons.insets = CAwtUtil.INSETS_0_L40;
            auxCons.weightx = 0;
            auxValues.add(labProc[i], auxCons);
            auxCons.insets = CAwtUtil.INSETS_0200;
            auxCons.weightx = 1;
            // The combos are wired only here, once; initIntercWin later only refills them.
            cbxProc[i].addItemListener(this);
            auxValues.add(cbxProc[i], auxCons);
            auxCons.insets = CAwtUtil.INSETS_0500;
            auxCons.weightx = 0;
            auxValues.add(labMasaP[i], auxCons);
            auxCons.weightx = 1;
            auxCons.insets = CAwtUtil.INSETS_0200;
            auxValues.add(txtMasaP[i], auxCons);
            auxCons.gridwidth = GridBagConstraints.REMAINDER;
            auxValues.add(new JPanel(), auxCons);
        } // end for
        CAwtUtil.add2box(auxBox, labProcTit, 0.f);
        CAwtUtil.add2box(auxBox, false, 2);
        CAwtUtil.add2box(auxBox, auxValues, 0.f);
        // BALAN ENER
        auxValues = new JPanel(new GridBagLayout());
        // The constraints object is reused from the first grid, so each field it needs is set
        // again before use.
        auxCons.anchor = GridBagConstraints.NORTHWEST;
        auxCons.fill = GridBagConstraints.BOTH;
        auxCons.weighty = 0;
        auxCons.gridwidth = GridBagConstraints.REMAINDER;
        auxCons.insets = CAwtUtil.INSETS_0_L40B2;
        auxCons.weightx = 1;
        auxValues.add(labEnerEq, auxCons);
        for (int i = 0; i < CIntercData.NUMMAXPROC; i++) {
            auxCons.gridwidth = 1;
            auxCons.insets = CAwtUtil.INSETS_0_L40;
            auxCons.weightx = 0;
            auxValues.add(labMasa[i], auxCons);
            auxCons.insets = CAwtUtil.INSETS_0200;
            auxCons.weightx = 1;
            auxValues.add(txtMasa[i], auxCons);
            auxCons.insets = CAwtUtil.INSETS_0500;
            auxCons.weightx = 0;
            // Each slot's row takes its two states at 2i and 2i+1, matching the est arrays.
            auxValues.add(labEst[2 * i], auxCons);
            auxCons.weightx = 1;
            auxCons.insets = CAwtUtil.INSETS_0200;
            auxValues.add(txtEst[2 * i], auxCons);
            auxCons.insets = CAwtUtil.INSETS_0500;
            auxCons.weightx = 0;
            auxValues.add(labEst[2 * i + 1], auxCons);
            auxCons.weightx = 1;
            auxCons.insets = CAwtUtil.INSETS_0200;
            auxValues.add(txtEst[2 * i + 1], auxCons);
            auxCons.insets = CAwtUtil.INSETS_0500;
            auxCons.gridwidth = GridBagConstraints.REMAINDER;
            auxValues.add(labIncH[i], auxCons);
        } // end for
        panRend.add(labRend, BorderLayout.WEST);
        panRend.add(txtRend, BorderLayout.CENTER);
        auxCons.weightx = 0;
        auxCons.fill = GridBagConstraints.VERTICAL;
        auxCons.insets = CAwtUtil.INSETS_0_L40;
        auxCons.gridwidth = GridBagConstraints.REMAINDER;
        // The efficiency panel spans a whole row of its own below the three slot rows.
        auxValues.add(panRend, auxCons);
        auxCons.fill = GridBagConstraints.BOTH;
        CAwtUtil.add2box(auxBox, labEnerTit, 0.f);
        CAwtUtil.add2box(auxBox, false, 2);
        CAwtUtil.add2box(auxBox, auxValues, 0.f);
        CAwtUtil.add2box(auxBox, false, 2);
        // labInfo
        this.setLayout(new BorderLayout());
        this.add(auxBox, BorderLayout.CENTER);
        this.add(labInfo, BorderLayout.SOUTH);
    }

    @Override
    public void actionPerformed(ActionEvent inEvent) {
        // Fires when a text field is committed. Name fields rename the masses, the efficiency
        // field only triggers revalidation (its value is read in getErrorRendimiento), and mass
        // and enthalpy fields recompute values.
        if (isChanging)
            return;
        Object auxWho = inEvent.getSource();
        // nombres proceso/masas
        if (auxWho == txtMasaP[0])
            doUpdateNombreMasa(0, txtMasaP[0].getText());
        else if (auxWho == txtMasaP[1])
            doUpdateNombreMasa(1, txtMasaP[1].getText());
        else if (auxWho == txtMasaP[2])
            doUpdateNombreMasa(2, txtMasaP[2].getText());
        // actualiza rendimiento
        else if (auxWho == txtRend)
            doUpdateInfo();
        // masas
        else if (auxWho == txtMasa[0])
            doUpdateValor(true, 0, true);
        else if (auxWho == txtMasa[1])
            doUpdateValor(true, 1, true);
        else if (auxWho == txtMasa[2])
            doUpdateValor(true, 2, true);
        // estados
        else if (auxWho == txtEst[0])
            doUpdateValor(false, 0, true);
        else if (auxWho == txtEst[1])
            doUpdateValor(false, 1, true);
        else if (auxWho == txtEst[2])
            doUpdateValor(false, 2, true);
        else if (auxWho == txtEst[3])
            doUpdateValor(false, 3, true);
        else if (auxWho == txtEst[4])
            doUpdateValor(false, 4, true);
        else if (auxWho == txtEst[5])
            doUpdateValor(false, 5, true);
    }

    @Override
    public void itemStateChanged(ItemEvent inEvent) {
        // A combo change fires one event for the deselected item and one for the selected item;
        // both call setProceso with the same selected index, so the work simply repeats.
        if (isChanging)
            return;
        Object auxWho = inEvent.getSource();
        if (auxWho == cbxProc[0]) {
            setProceso(cbxProc[0], 0);
        } else if (auxWho == cbxProc[1]) {
            setProceso(cbxProc[1], 1);
        } else if (auxWho == cbxProc[2]) {
            setProceso(cbxProc[2], 2);
        }
    }

    /**
     * Loads the process chosen in a combo into slot inNumProc. If interc.setProc returns true, the
     * user is told that the cycle's processes changed and the whole pane is rebuilt with
     * initIntercWin. Otherwise the mass, the default mass name, both states with their editability
     * and labels are copied from the cycle. estModif is reset because these values come straight
     * from the cycle. The two doUpdateValor calls recompute each state and copy it to states that
     * share its default name. Finally the equation is refreshed.
     */
    private void setProceso(JComboBox<?> inCbx, int inNumProc) {
        if (interc.setProc(inNumProc, cicloProc[inCbx.getSelectedIndex()])) {
            COptionPane.showInfo(this, CTgrafLang.intercCiclChang1 + "\n" + CTgrafLang.intercCiclChang2);
            // hay que recargar el panel entero
            initIntercWin(interc.getCiclo(), interc.getTipo());
            return;
        }
        // Assigned only after setProc succeeds, so a rebuild never leaves a half-loaded slot.
        proc[inNumProc] = cicloProc[inCbx.getSelectedIndex()];
        // masa proceso
        masa[inNumProc] = proc[inNumProc].getProc().getMasa();
        doUpdateNombreMasaDefault(inNumProc);
        txtMasa[inNumProc].setText(masa[inNumProc]);
        // carga los estados y valores
        int auxNumEst = 2 * inNumProc;
        est[auxNumEst].copiar(proc[inNumProc].getEst0().getEst());
        // A state is editable only when getFixed(false, null) returns 10.
        estLibre[auxNumEst] = (10 == proc[inNumProc].getEst0().getFixed(false, null));
        estModif[auxNumEst] = false;
        labEst[auxNumEst].setTextStr("h" + proc[inNumProc].getEst0().getName());
        txtEst[auxNumEst].setText(est[auxNumEst].h);
        // The field was just filled from est[].h, so doUpdateValor finds no change and estModif
        // stays false; it still recalculates the state and propagates it.
        doUpdateValor(false, auxNumEst, true);
        auxNumEst = 2 * inNumProc + 1;
        est[auxNumEst].copiar(proc[inNumProc].getEst1().getEst());
        estLibre[auxNumEst] = (10 == proc[inNumProc].getEst1().getFixed(false, null));
        estModif[auxNumEst] = false;
        labEst[auxNumEst].setTextStr("h" + proc[inNumProc].getEst1().getName());
        txtEst[auxNumEst].setText(est[auxNumEst].h);
        doUpdateValor(false, auxNumEst, true);
        doUpdateEcuacionUser();
    }

    @Override
    public String getCWindowTitle() {
        return CTgrafLang.intercambs;
    }

    @Override
    public void setLanguage() {
    }

    /*
     * ****************************************************************** INTERCAMB AND TEXTFIELD INTERFACE *
     * *****************************************************************
     */
    // -----------------> PUBLICOS (GENERALES)
    private void setTipoInterc(int inTipoInterc) {
        // basicos
        boolean auxIsIntercGas = (inTipoInterc == 0);
        interc.setTipo(inTipoInterc);
        setName(CTgrafLang.intercamb + ": " + interc.getIntercName(true));
        // labels de informacion
        labTipoGraf.setIcon(interc.getIntercIcon(true));
        labGrafica.setIcon(interc.getIntercIcon(false));
        labEqBalText.setTextStr(interc.getIntercEq(true));
        labTipoTipo.setTextStr(CTgrafLang.tipo + ": " + interc.getIntercName(false));
        labTipoEnt.setTextStr(CTgrafLang.inputs + ": " + interc.getIntercNum(false, true, false));
        labTipoSal.setTextStr(CTgrafLang.outputs + ": " + interc.getIntercNum(false, false, true));
        // opciones de procesos valvula para intercambs gas
        labEqRendName.setVisible(auxIsIntercGas);
        labEqRendText.setVisible(auxIsIntercGas);
        panRend.setVisible(auxIsIntercGas);
        chkMasas.setVisible(!auxIsIntercGas);
        masaLibre[0] = !auxIsIntercGas;
        masaLibre[1] = !auxIsIntercGas;
        String auxStrEst[] = interc.getDefaultNamesEst();
        // procesos seleccionables y masas
        for (int i = 0; i < CIntercData.NUMMAXPROC; i++) {
            labProc[i].setTextStr(CTgrafLang.proceso_mini + " " + auxStrEst[2 * i] + auxStrEst[2 * i + 1]);
            labMasaP[i].setTextStr(CTgrafLang.propM + " " + auxStrEst[2 * i] + auxStrEst[2 * i + 1]);
            doUpdateNombreMasaDefault(i);
            showLabels(i, (interc.getNumProc() >= (i + 1)));
        } // end for
        doUpdateInfo();
        doUpdateEcuacionUser();
        doLayout();
    }

    // Se termina el intercambiador
    private boolean doApplyInterc() {
        boolean error1 = false, error2 = false;
        if (interc.isErrorProcesosCiclo()) {
            COptionPane.showInfo(this, CTgrafLang.intercCiclChang1 + "\n" + CTgrafLang.intercCiclChang2);
            // hay que recargar el panel entero
            initIntercWin(interc.getCiclo(), interc.getTipo());
            return true;
        }
        int i;
        for (i = 0; (i < interc.getNumProc()) && !error1 && !error2; i++) {
            proc[i].getCiclo().setMasa(masa[i], proc[i]);
            error1 = ((estModif[2 * i]) ? (proc[i].getEst0().tryNewProps(est[2 * i], true) != null) : false);
            estModif[2 * i] = error1;
            error2 = ((estModif[2 * i + 1]) ? (proc[i].getEst1().tryNewProps(est[2 * i + 1], true) != null) : false);
            estModif[2 * i + 1] = error2;
            if (error1 || error2) {
                String auxNameEst = ((error1) ? proc[i].getEst0().getName() : proc[i].getEst1().getName());
                COptionPane.showInfo(this, CTgrafLang.intercAjusteMal + "\n" + CTgrafLang.estado_ + auxNameEst + ": "
                        + CTgrafLang.errorEnterAnother);
                return true;
            } // end if
        } // end for
          // mensaje
        String auxStr = CTgrafLang.intercAjusteBien + ".";
        // si las masas son >0 (el ciclo ya tiene masa) se sale
        if (interc.getCiclo().getProps().getMasaCiclo(true) > .0) {
            COptionPane.showInfo(this, auxStr);
            CTgPaneManager.doUpdateTermoValores(); // hay que actualizar valores
            return false;
        } // end if
          // hay que buscar la rama e intentar resolver las masas
        String auxStr2 = CTgrafLang.intercMasasMalAj;
        // se buscan las ramas con dos procesos, vEst inicial son
        // todos los estados, vProc los procesos correspondientes
        ArrayList<CProcCic> vProc = interc.getCiclo().getProps().getProcesosRama(proc, interc.getNumProc());
        ArrayList<CEstCic> vEst = new ArrayList<>(proc[0].getCiclo().getEstadosCiclo());
        // se usa un bucle para comprobar que no queda ningun estado
        // sin resolver
        int j = vEst.size() + 1;
        while (j > vEst.size()) {
            j = vEst.size();
            // Walks backwards because resolveMasa may remove the current state, which would shift
            // every later index.
            for (i = vEst.size() - 1; i >= 0; i--) {
                resolveMasa(vEst.get(i), vEst, vProc);
            }
        } // end while
          // se comprueba mensaje de retorno
        if (interc.getCiclo().getProps().getMasaCiclo(true) <= .0) {
            COptionPane.showWarning(this, auxStr + "\n" + auxStr2);
            return true;
        } else {
            COptionPane.showInfo(this, auxStr);
            CTgPaneManager.doUpdateTermoValores(); // hay que actualizar valores
            return false;
        } // end if
    }

    /**
     * Mass leaving a state (the state is a process's Est0) counts positive and mass entering
     * counts negative. Only three-process junctions with exactly one process outside inVproc are
     * solved. Example: P0 leaves with 40, P1 enters with 15, and unknown P2 enters; the sum of the
     * known ones is 40 - 15 = 25, which is kept positive because P2 enters, so P2 gets 25. If P2
     * left instead, the result would be -25 and would be rejected.
     */
    private void resolveMasa(CEstCic inEst, ArrayList<CEstCic> inVest, ArrayList<CProcCic> inVproc){
        // una vez resueltos los procesos puede que se hayan definido las masas automáticamente
        // uns resolviendo los procesos que no son sencillos de arriba abajo como por ejemplo:
        // 1-2    masa de 15 a 30
        // 1-3    masa de 40 a 30
        // 2-4    masa de 16 a xx
        //(4-5 masa de xx a 15) no se puede definir la masa por aquí, pero por arriba se sí
        // sin embargo, de abajo a arriba si que se puede definir la masa de,por ejemplo, 4-5 (como 15)
        // este algoritmo resuelve la masa de abajo a arriba
        
        // 1. se comprueba si el estado esta balanceado o hay mas de un
        // proceso de masa no definida por lo que no tiene sentido resolver
        double auxMasa = .0;
        // se suma las masas de los procesos
        Enumeration<CProcCic> en = new CEnumeration<>(inEst.getProcesos());
        // The sum includes every process at the state, including any whose mass is not yet known.
        while (en.hasMoreElements()) {
            CProcCic auxProc = en.nextElement();
            if (auxProc.getEst0() == inEst)
                auxMasa += auxProc.getProc().getMasa();
            else
                auxMasa -= auxProc.getProc().getMasa();
        } // end while
        // pudiera ser que estuviera balanceado el estado,
        // entonces se sale del bucle principal
        if (Math.abs(auxMasa) < 0.00001) {
            inVest.remove(inEst); // no hay que comprobarlo mas
            return;
        }
        // 2. se comprueba resolubilidad, es decir, que hay solo un
        // proceso con masa desconocida y ademas que no es una ramificacion
        if (inEst.getProcesos().size() == 3) {
            ArrayList<CProcCic> auxV = inEst.getProcesos();
            CProcCic auxProc0 = auxV.get(0), auxProc1 = auxV.get(1), auxProc2 = auxV.get(2);
            CProcCic auxProc;
            boolean is0 = inVproc.contains(auxProc0), is1 = inVproc.contains(auxProc1), is2 = inVproc.contains(auxProc2);
            if (!is0 && is1 && is2) {
                auxProc = auxProc0;
            } else if (is0 && !is1 && is2) {
                auxProc = auxProc1;
            } else if (is0 && is1 && !is2) {
                auxProc = auxProc2;
            } else {
                // Zero, two or three unknown processes cannot be solved from this state alone.
                return;
            }
            // se resuelve la valvula
            auxMasa = .0;
            if (auxProc != auxProc0)
                auxMasa += (auxProc0.getEst0() == inEst) ? auxProc0.getProc().getMasa() : -auxProc0.getProc()
                        .getMasa();
            if (auxProc != auxProc1)
                auxMasa += (auxProc1.getEst0() == inEst) ? auxProc1.getProc().getMasa() : -auxProc1.getProc()
                        .getMasa();
            if (auxProc != auxProc2)
                auxMasa += (auxProc2.getEst0() == inEst) ? auxProc2.getProc().getMasa() : -auxProc2.getProc()
                        .getMasa();
            auxMasa = (auxProc.getEst0() == inEst) ? -auxMasa : auxMasa;
            // Only a positive mass is accepted; the process's whole branch then joins inVproc, so
            // later states can count it as known.
            if (auxMasa > .0) {
                auxProc.getCiclo().setMasa(auxMasa, auxProc);
                inVest.remove(inEst);
                inVproc.addAll(auxProc.getCiclo().getProcesosRama(new CProcCic[] { auxProc }, 1));
            } // end if
        } // end if
    } // end resolveMasa

    /**
     * Hides or shows every component of one slot in both grids, including its two state fields at
     * 2p and 2p+1.
     */
    private void showLabels(int inNumProc, boolean inShow) {
        labProc[inNumProc].setVisible(inShow);
        cbxProc[inNumProc].setVisible(inShow);
        labMasaP[inNumProc].setVisible(inShow);
        txtMasaP[inNumProc].setVisible(inShow);
        labMasa[inNumProc].setVisible(inShow);
        txtMasa[inNumProc].setVisible(inShow);
        labIncH[inNumProc].setVisible(inShow);
        labEst[2 * inNumProc].setVisible(inShow);
        txtEst[2 * inNumProc].setVisible(inShow);
        labEst[2 * inNumProc + 1].setVisible(inShow);
        txtEst[2 * inNumProc + 1].setVisible(inShow);
    }

    /**
     * The label and the stored name change together, and the equation is refreshed because it is
     * built from these names.
     */
    private void doUpdateNombreMasa(int inNum, String inName) {
        labMasa[inNum].setTextStr(inName);
        interc.setNameMasa(inNum, inName);
        doUpdateEcuacionUser();
    }

    private void doUpdateNombreMasaDefault(int inNum) {
        // Prefers the first label attached to the process's drawing; it falls back to the
        // exchanger's default name only when there is none.
        String auxStr = ((CSpriteProc) interc.getProc(inNum).getProcGui()).getFirstAttachedLabelText();
        if (auxStr == null) {
            auxStr = interc.getDefaultNamesMasa(inNum);
        }
        txtMasaP[inNum].setTextStr(auxStr);
        doUpdateNombreMasa(inNum, auxStr);
    }

    /**
     * Actualiza la ecuacion que resulta entre los procesos
     */
    private void doUpdateEcuacionUser() {
        // An invalid selection has no meaningful equation, so a placeholder is shown.
        if (!isValidSelProc) {
            labEnerEq.setTextStr(CTgrafLang.equation + ": " + "???");
        } else {
            labEnerEq.setTextStr(CTgrafLang.equation + ": " + interc.getIntercEq(false));
        } // end if
    }

    /**
     * Mass mode reads txtMasa into masa and picks the slot. State mode marks the state modified
     * only if its text differs from the stored h, sets the fixed caso code and derives the rest of
     * the state from the substance. It then copies the result to states with the same default
     * name, for example a shared B in AB and BC. doRecursive is false for those copies, so they do
     * not copy back. It ends by updating ΔH for the affected slot and revalidating.
     */
    private void doUpdateValor(boolean isValorMasa, int inNum, boolean doRecursive) {
        // actualiza los valores pero valor entero
        int auxProc = 0, auxEst0 = 0, auxEst1 = 0;
        if (isValorMasa) {
            masa[inNum] = txtMasa[inNum].getDouble(true);
            switch (inNum) {
            case 0:
                auxProc = 0;
                auxEst0 = 0;
                auxEst1 = 1;
                break;
            case 1:
                auxProc = 1;
                auxEst0 = 2;
                auxEst1 = 3;
                break;
            case 2:
                auxProc = 2;
                auxEst0 = 4;
                auxEst1 = 5;
                break;
            default:
                break;
            } // end switch
        } else {
            // Comparing text with h avoids flagging a state as modified when a field is merely
            // refilled with its own value.
            if (!txtEst[inNum].isEqualString(est[inNum].h)) {
                estModif[inNum] = true;
                est[inNum].h = txtEst[inNum].getDouble(true);
            } // end if
            est[inNum].caso = 1014;
            // se calcula (obtiene) el resto de propiedades del estado
            if (Double.isNaN(est[inNum].h)) {
                est[inNum].error = -7;
            } else {
                CCiclo auxCiclo = interc.getCiclo().getProps();
                auxCiclo.getSust().calcularEstado(est[inNum], auxCiclo.getUds());
            } // end if estados hz
              // el resto de estados (que tengan el mismo nombre) se igualan
              // con este en cuestion
            String auxNames[] = interc.getDefaultNamesEst();
            String auxNameIn = auxNames[inNum];
            for (int i = 0; doRecursive && i < auxNames.length; i++) {
                if (i == inNum)
                    continue; // no se incluye a si mismo
                // States already holding the same h are skipped, which also stops repeated copies.
                if (auxNameIn.equals(auxNames[i]) && (est[i].h != est[inNum].h)) {
                    est[i].copiar(est[inNum]);
                    estModif[i] = estModif[inNum];
                    txtEst[i].setTextStr(txtEst[inNum].getText());
                    doUpdateValor(false, i, false);
                } // end if
            } // end for
            // Maps a state index to its slot, which is inNum / 2: 3 → slot 1 with states 2 and 3.
            switch (inNum) {
            case 0:
                auxProc = 0;
                auxEst0 = 0;
                auxEst1 = 1;
                break;
            case 1:
                auxProc = 0;
                auxEst0 = 0;
                auxEst1 = 1;
                break;
            case 2:
                auxProc = 1;
                auxEst0 = 2;
                auxEst1 = 3;
                break;
            case 3:
                auxProc = 1;
                auxEst0 = 2;
                auxEst1 = 3;
                break;
            case 4:
                auxProc = 2;
                auxEst0 = 4;
                auxEst1 = 5;
                break;
            case 5:
                auxProc = 2;
                auxEst0 = 4;
                auxEst1 = 5;
                break;
            default:
                break;
            } // end switch
        } // end if
          // actualiza el valor de energia en el panel
        double aux = masa[auxProc] * (est[auxEst1].h - est[auxEst0].h);
        labIncH[auxProc].setTextStr("\u0394H: " + CDouble.toString(aux) + " "
                + interc.getCiclo().getProps().getUds().getStrProp(155));
        doUpdateInfo();
    }

    /**
     * Runs the checks in order (selection, masses, fields, energy); each runs only if the previous
     * ones passed, so the first failure's message is the one shown. The results then drive field
     * enabling, both title icons, the status line and the OK button.
     */
    private void doUpdateInfo() {
        String strInfo = getErrorSeleccionProcesos();
        isValidSelProc = (strInfo == null);
        isValidBalEner = false;
        if (isValidSelProc) {
            strInfo = getErrorMasas();
            isValidBalEner = (strInfo == null);
            if (isValidBalEner) {
                strInfo = getErrorTextFields();
                isValidBalEner = (strInfo == null);
                if (isValidBalEner) {
                    strInfo = getErrorBalEnergia();
                    isValidBalEner = (strInfo == null);
                } // end if
            } // end if
        } // end if
        if (isValidBalEner) {
            strInfo = CTgrafLang.intercReady;
        } // end if
          // actualiza el estado de los window components
        txtRend.setEnabled(isValidSelProc);
        for (int i = 0; i < CIntercData.NUMMAXPROC; i++) {
            txtMasaP[i].setEnabled(isValidSelProc && masaLibre[i]);
            txtMasa[i].setEnabled(isValidSelProc && masaLibre[i]);
            txtEst[2 * i].setEnabled(isValidSelProc && estLibre[2 * i]);
            txtEst[2 * i + 1].setEnabled(isValidSelProc && estLibre[2 * i + 1]);
        } // end for
          // iconos y ok
        labProcTit.setIcon(isValidSelProc ? CImageFiles.checkValid : CImageFiles.checkWrong);
        // The energy icon stays neutral while the selection is invalid, since the balance was not
        // checked.
        labEnerTit.setIcon(!isValidSelProc ? CImageFiles.checkNone
                : (isValidBalEner ? CImageFiles.checkValid : CImageFiles.checkWrong));
        labInfo.setTextInfo(!isValidBalEner, strInfo);
        if (butOk != null) {
            butOk.setEnabled(isValidBalEner);
        }
    }

    /**
     * @return mensaje de error de la seleccion de procesos del intercambiador. NULL SI LOS PROCESOS DEL
     *         INTERCAMBIADOR ESTAN CORRECTAMENTE BALANCEADOS
     */
    private String getErrorSeleccionProcesos() {
        // solo se tiene en cuenta leer proc0, proc1 y proc2
        // strInfo es el mensaje de error
        // auxStr[] es simplemente un array de referencia de datos
        String auxError1 = CTgrafLang.intercEstComun, auxError2 = CTgrafLang.intercEstNoComun, strInfo = null;
        String auxStr[] = interc.getDefaultNamesEst();
        boolean equalStr, equalEst;
        // Un proceso por aqui y otro por alla sin conexion
        equalEst = true;
        for (int i = 0; (strInfo == null) && (i < interc.getNumProc()); i++) {
            if (proc[i] == null) {
                strInfo = CTgrafLang.intercSelectProc;
            }
            equalEst = equalEst && (proc[0] == proc[i]);
        } // end for
        if (equalEst) {
            strInfo = CTgrafLang.intercSelectProc;
        } // end if
          // el proceso seleccionado debe ser isobaro
        for (int i = 0; (strInfo == null) && (i < interc.getNumProc()); i++) {
            // proc[i] cannot be null here, because a null slot already set strInfo and ended this
            // loop.
            if (proc[i].getProc().getTipo() != 1) {
                strInfo = CTgrafLang.intercProcIsobar;
                strInfo = CTgrafLang.proceso_mini + " " + auxStr[2 * i] + auxStr[2 * i + 1] + ": " + strInfo;
            } // end if
        }
        // se comprueba las conexiones generales entre los 3 procesos
        for (int i = 0; (strInfo == null) && (i < interc.getNumProc()); i++) {
            for (int j = i + 1; (strInfo == null) && (j < interc.getNumProc()); j++) {
                equalStr = auxStr[2 * i].equals(auxStr[2 * j]);
                equalEst = (proc[i].getEst0() == proc[j].getEst0());
                // A mismatch either way is an error: equal names on different states or the same
                // state under different names.
                if (equalStr != equalEst)
                    strInfo = equalStr ? auxError1 : auxError2;
                equalStr = auxStr[2 * i].equals(auxStr[2 * j + 1]);
                equalEst = (proc[i].getEst0() == proc[j].getEst1());
                if (equalStr != equalEst)
                    strInfo = equalStr ? auxError1 : auxError2;
                equalStr = auxStr[2 * i + 1].equals(auxStr[2 * j]);
                equalEst = (proc[i].getEst1() == proc[j].getEst0());
                if (equalStr != equalEst)
                    strInfo = equalStr ? auxError1 : auxError2;
                equalStr = auxStr[2 * i + 1].equals(auxStr[2 * j + 1]);
                equalEst = (proc[i].getEst1() == proc[j].getEst1());
                if (equalStr != equalEst)
                    strInfo = equalStr ? auxError1 : auxError2;
                if (strInfo != null) {
                    strInfo = CTgrafLang.proceso_mini + " " + auxStr[2 * i] + auxStr[2 * i + 1] + "," + auxStr[2 * j]
                            + auxStr[2 * j + 1] + ": " + strInfo;
                } // end if
            } // end for
        } // end for

        // intercambiadores gas: la masa de ambos procesos debe ser igual
        if ((strInfo == null) && (interc.getTipo() == 0)
                && (proc[0].getProc().getMasa() != proc[1].getProc().getMasa())) {
            strInfo = CTgrafLang.intercMasaIgual;
        } // end if
        return strInfo;
    }

    /**
     * @return mensaje de error de textfields
     */
    private String getErrorTextFields() {
        String strInfo = null;
        // Error de lectura de parametros
        for (int i = 0; (strInfo == null) && (i < interc.getNumProc()); i++) {
            if (est[2 * i].isError())
                strInfo = labEst[2 * i].getText(); // error en valor 1
            if (est[2 * i + 1].isError())
                strInfo = labEst[2 * i + 1].getText(); // error en valor 2
        } // end for
        if (strInfo != null)
            strInfo = CTgrafLang.errorEnteringDatum + ": " + CTgrafLang.getCom2(strInfo);
        return strInfo;
    }

    /**
     * @return mensaje de error del balance de materia //manda mensaje si hay error o null si no hay error
     */
    private String getErrorMasas() {
        String strInfo;
        for (int i = 0; i < interc.getNumProc(); i++) {
            if (Double.isNaN(masa[i]) || (masa[i] < .0)) {
                return labMasaP[i].getText() + " (" + txtMasaP[i].getText() + ")" + ": " + CTgrafLang.intercMasaMal;
            } // end if
        } // end for
        strInfo = null;
        switch (interc.getTipo()) {
        case 0:
        case 1:
        case 3:
            break; // no se hace nada, todo correcto
        case 2:
            // la masa del proceso caliente tiene siempre que ser menor que
            // la del frio
            if (masa[0] > masa[1])
                strInfo = CTgrafLang.intercMasaABmBC + " (" + txtMasaP[0].getText() + "<" + txtMasaP[1].getText() + ")";
            break;
        case 4:
            if (masa[0] > masa[1]){
                strInfo = CTgrafLang.intercMasaABmBC + " (" + txtMasaP[0].getText() + "<" + txtMasaP[1].getText() + ")";
            }
            break;
        default:
            strInfo = "ERROR: " + CTgrafLang.tipo + ":" + CTgrafLang.intercamb;
            break;
        } // end switch
        return strInfo;
    }

    /**
     * @return mensaje de error del rendimiento dado: //manda mensaje si hay error o null si no hay error
     */
    private String getErrorRendimiento() {
        String strInfo = null;
        switch (interc.getTipo()) {
        case 0:
            double aux = txtRend.getDouble(true);
            if (Double.isNaN(aux)) {
                return CTgrafLang.intercRendValue;
            }
            if (aux < 0) {
                return CTgrafLang.getXY(CTgrafLang.xMustPos, CTgrafLang.rendimiento, null);
            }
            if (aux > 1) {
                return CTgrafLang.getXY(CTgrafLang.xMustLEy, CTgrafLang.rendimiento, "1");
            }
            if ((aux == 1.) && ((Math.abs(est[0].t - est[3].t) > .01) || Math.abs(est[1].t - est[2].t) > .01)) {
                return CTgrafLang.intercRend1;
            }
            if (Math.abs(aux - ((est[1].h - est[0].h) / (est[2].h - est[0].h))) > Math.abs(aux * 0.01)) {
                // precision 1%
                return CTgrafLang.intercEqRendMal;
            } // end if
            break;
        default:
            break;
        } // end switch
        return strInfo;
    }

    /**
     * @return mensaje de error del balance de energía para los intercambiadores. //manda mensaje si hay error o
     *         null si no hay error
     */
    private String getErrorBalEnergia() {
        String strInfo = null;
        switch (interc.getTipo()) {
        case 0:
    	// Type 0: AB must heat, CD must cool and A must not be hotter than C.
    	if (0.999 * est[0].t > est[1].t) {
                strInfo = CLang.getXY(CTgrafLang.intercProcXendot, "AB") + " -> " + labEst[0].getText() + "<"
                        + labEst[1].getText();
                break;
            } // end if
             if (est[2].t < (0.9999 * est[3].t)) {
                strInfo = CLang.getXY(CTgrafLang.intercProcXexot, "CD") + " -> " + labEst[2].getText() + ">"
                        + labEst[3].getText();
                break;
            } // end if
            if (0.999 * est[0].t > est[2].t) {
                strInfo = CTgrafLang.intercTempAmC + " " + labEst[0].getText() + ", " + labEst[2].getText();
                break;
            } // end if
            { // se comprueba tambien el rendimiento
                // If the user typed an efficiency, its error is reported before a balance error;
                // otherwise the balance is checked first and the efficiency afterwards.
                boolean checkRendFirst = ((txtRend.getText() != null) && (txtRend.getText().length() > 0));
                if (checkRendFirst){
                  strInfo = getErrorRendimiento();
                }
                // energia correcta
                if ((strInfo == null)
                        && (Math.abs((est[1].h - est[0].h) - (est[2].h - est[3].h)) > Math.abs((est[2].h - est[0].h)
                                / 1000.))) {
                    strInfo = CTgrafLang.intercEqIntercMal;
                } // end if
                if (!checkRendFirst && (strInfo == null)){
                	strInfo = getErrorRendimiento();
                }
            } // end if
            break;
        // Type 1: AB must cool, CD must heat and A must be at least as hot as C; for example,
        // 1·(200-300) + 2·(150-100) = 0 balances.
        case 1:
            if (est[0].t < (0.999 * est[1].t)) {
                strInfo = CLang.getXY(CTgrafLang.intercProcXexot, "AB") + " -> " + labEst[0].getText() + ">"
                        + labEst[1].getText();
                break;
            } // end if
            if (0.999 * est[2].t > est[3].t) {
                strInfo = CLang.getXY(CTgrafLang.intercProcXendot, "CD") + " -> " + labEst[2].getText() + "<"
                        + labEst[3].getText();
                break;
            } // end if
            if (est[0].t < 0.999 * est[2].t) {
                strInfo = CTgrafLang.intercTempAmC + " " + labEst[0].getText() + ", " + labEst[2].getText();
                break;
            } // end if
              // energia correcta
            if (Math.abs(masa[0] * (est[1].h - est[0].h) + masa[1] * (est[3].h - est[2].h)) > Math.abs((est[2].h - est[0].h) / 1000.)) {
                strInfo = CTgrafLang.intercEqIntercMal;
            } // end if
            break;
        // Type 2: the first two processes must cool, the third must heat and A must not be cooler
        // than D; the three weighted terms must sum to about zero.
        case 2:
        	if (est[0].t < (0.999 * est[1].t)) {
                strInfo = CLang.getXY(CTgrafLang.intercProcXexot, "AB") + " -> " + labEst[0].getText() + ">"
                        + labEst[1].getText();
                break;
            }
        	
        	if (est[2].t < (0.999 * est[3].t)) {
                strInfo = CLang.getXY(CTgrafLang.intercProcXexot, "BC") + " -> " + labEst[2].getText() + ">"
                        + labEst[3].getText();
                break;
            }
        	
           if (0.999 * est[4].t > est[5].t) {
                strInfo = CLang.getXY(CTgrafLang.intercProcXendot, "DE") + " -> " + labEst[4].getText() + "<"
                        + labEst[5].getText();
                break;
            }
           
           if (est[0].t < 0.999 * est[4].t) {
               strInfo = CTgrafLang.intercTempAmD + " " + labEst[0].getText() + ", " + labEst[4].getText();
               break;
           } // end if
           
           if (Math.abs(masa[0] * (est[1].h - est[0].h) + masa[1] * (est[3].h - est[2].h) + masa[2] * (est[5].h - est[4].h)) > Math.abs((est[5].h - est[4].h) / 1000.)) {
               strInfo = CTgrafLang.intercEqIntercMal;
           } 
        	break;
        // Type 3 checks that the first process cools and the second heats, with no
        // cross-temperature check, and takes its tolerance from the first process.
        case 3:
            if (est[0].t < (0.999 * est[1].t)) {
                strInfo = CLang.getXY(CTgrafLang.intercProcXexot, "AC") + " -> " + labEst[0].getText() + ">"
                        + labEst[1].getText();
                break;
            } // end if
            if (0.9999 * est[2].t > est[3].t) {
                strInfo = CLang.getXY(CTgrafLang.intercProcXendot, "BC") + " -> " + labEst[2].getText() + "<"
                        + labEst[3].getText();
                break;
            } // end if
              // energia correcta
            if (Math.abs(masa[0] * (est[1].h - est[0].h) + masa[1] * (est[3].h - est[2].h)) > Math.abs((est[1].h - est[0].h) / 1000.)) {
                strInfo = CTgrafLang.intercEqIntercMal;
            } // end if
            break;
        // Type 4 checks that the first two processes cool and the third heats, with a three-term
        // balance whose tolerance comes from the third process.
        case 4:
            if (est[0].t < 0.999 * est[1].t) {
                strInfo = CLang.getXY(CTgrafLang.intercProcXexot, "AB") + " -> " + labEst[0].getText() + ">"
                        + labEst[1].getText();
                break;
            } // end if
            if (est[2].t < 0.999 * est[3].t) {
                strInfo = CLang.getXY(CTgrafLang.intercProcXexot, "BC") + " -> " + labEst[2].getText() + ">"
                        + labEst[3].getText();
                break;
            } // end if
            if (0.999 * est[4].t > est[5].t) {
                strInfo = CLang.getXY(CTgrafLang.intercProcXendot, "CD") + " -> " + labEst[4].getText() + ">"
                        + labEst[5].getText();
                break;
            } // end if
              // energia correcta
            if (Math.abs(masa[0] * (est[1].h - est[0].h) + masa[1] * (est[3].h - est[2].h) + masa[2]
                    * (est[5].h - est[4].h)) > Math.abs((est[4].h - est[5].h) / 1000.)) {
                strInfo = CTgrafLang.intercEqIntercMal;
            } // end if
            break;
        default:
            strInfo = "ERROR: " + CTgrafLang.tipo + ":" + CTgrafLang.intercamb;
            break;
        } // end switch
        return strInfo;
    }
}
