/*
 * Shows six unit-selection combo boxes, with optional labels and a converter button, and reports
 * unit changes to one listener. Each user change in a combo calls actionPerformed, which notifies
 * the listener. setUnidades loads units from a CUds into the combos, silencing the per-combo
 * events while it does so and sending at most one notification afterwards. The listener gets the
 * pane itself and reads the chosen units back through getUds. The converter button opens a
 * conversion window, using a molar mass from the optional getter or else the value given to the
 * constructor.
 */
package fensavio.paneuds;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import dalralia.CSustLang;
import dalralia.uds.CUds;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.menu.CComboBox;
import ralvofen.text.CLabel;

public class CUdsPane extends CTitledPane implements
    CUds.CUdsGetter1, ActionListener, CWindow.CWindowActionListener {
    /**
     * Molar mass handed to the converter window when no getterMasaMol has been set; fixed at
     * construction.
     */
    private double dataMasaMol = 1.0;
    /**
     * True only while setUnidades is writing to the combos, so combo events raised meanwhile do
     * not notify the listener.
     */
    private boolean isRefreshingValores = false;
    private CUdsPaneListener listener = null;
    private CUdsPaneMasaMolGetter getterMasaMol = null;
    //components
    private JPanel panLab = new JPanel();
    private CLabel labPres = new CLabel(4);
    private CLabel labTemp = new CLabel(4);
    private CLabel labVol = new CLabel(4);
    private CLabel labMasa = new CLabel(4);
    private CLabel labEner = new CLabel(4);
    private CLabel labPot = new CLabel(4);
    private JPanel panCbx = new JPanel();
    /**
     * Each combo takes this pane as its action listener and its own menu index, 0 to 5, in the
     * same order as vCbx.
     */
    private CComboBox cbxPres = new CComboBox(this, new CUdsMenu(0));
    private CComboBox cbxTemp = new CComboBox(this, new CUdsMenu(1));
    private CComboBox cbxVol = new CComboBox(this, new CUdsMenu(2));
    private CComboBox cbxMasa = new CComboBox(this, new CUdsMenu(3));
    private CComboBox cbxEner = new CComboBox(this, new CUdsMenu(4));
    private CComboBox cbxPot = new CComboBox(this, new CUdsMenu(5));
    private JPanel panButConverter = new JPanel();
    private CButton butConverter = new CButton(this);
    /**
     * Shared order for layout and language updates; getUds reads the combos by field, so this
     * order does not affect the CUds produced.
     */
    private CComboBox[] vCbx = new CComboBox[]{cbxPres, cbxTemp, cbxVol,
                                               cbxMasa, cbxEner, cbxPot};

    /**
     * Control de unidades
     * @param inOwner Component
     */
    public static CUdsPane createWin(Component inOwner,
                                     CUdsPaneListener inListener,
                                     CUds inUds, boolean inIsVisibleConverter,
                                     double inMasaMol) {
        // Labels are always shown in the window form; the units are loaded before the window
        // exists, so the listener may already be called once from setUnidades if they differ from
        // the combos' initial selection.
        CUdsPane auxPan = new CUdsPane(inListener, true,
                                       inIsVisibleConverter, inMasaMol);
        auxPan.setUnidades(inUds);
        // The pane is passed both as content and as the window action listener, so actionCWindow
        // below receives the window's apply and close actions.
        CWindow.createWin(inOwner, auxPan, auxPan,
                          2, true);
        return auxPan;
    }

    public void actionCWindow(boolean inApply, boolean inClose) {
        // Apply alone needs no work here, because each combo change has already been reported to
        // the listener.
        if (inClose) {
            CWindow.disposeIfMainPane(this);}}

    //----constructors
    /**
     * Componente para definir las unidades
     * @param aListener ActionListener
     */
    public CUdsPane(CUdsPaneListener aListener, boolean aShowLabels,
                    boolean aIsVisibleConverter,
                    double inMasaMol) {
        listener = aListener;
        dataMasaMol = inMasaMol;
        // Texts are set before initLayout adds the components to their panels.
        setLanguage();
        initLayout(aShowLabels, aIsVisibleConverter);}

    //----interfaces implementation
    public void actionPerformed(ActionEvent evt) {
        Object auxWho = evt.getSource();
        if (auxWho == butConverter) {
            // getUds(null) builds a fresh CUds from the current selections; the molar mass is read
            // from the getter at click time, so later changes in its source are picked up.
            CUdsConverterPane.createWin(this,
                                        getUds(null),
                                        getterMasaMol == null ? dataMasaMol :
                                        getterMasaMol.getMasaMol());
        } else if (auxWho instanceof CComboBox) {
            // Events raised by setSelectedCode during setUnidades are ignored here; setUnidades
            // sends its own single notification.
            if (!isRefreshingValores) {
                doActionSend();}}}

    //----methods
    public void setMasaMolGetter(CUdsPaneMasaMolGetter inGetterMasaMol) {
        getterMasaMol = inGetterMasaMol;}

    public void setUnidades(CUds inUds) {
        // Raised before the loop so any combo events fired by setSelectedCode are ignored by
        // actionPerformed.
        isRefreshingValores = true;
        boolean auxChange = false;
        for (int i = vCbx.length - 1; i >= 0; i--) {
            // Each combo's type selects which unit of inUds it shows.
            int auxUd = inUds.getUnid(vCbx[i].getTipo());
            if (auxUd != vCbx[i].getSelectedCode()) {
                vCbx[i].setSelectedCode(auxUd);
                auxChange = true;}}
        isRefreshingValores = false;
        // One notification covers all changed combos: if three combos differ, the listener is
        // called once, and not at all when none differ.
        if (auxChange) {
            doActionSend();}}

    private void doActionSend() {
        if (listener != null) {
            listener.actionCUdsGuiPerformed(this);}}

    //----interf CUdsGetter
    /**
     * Devuelve las unidades en un objeto CUds
     * @param iUds CUds
     * @return CUds
     */
    public CUds getUds(CUds iUds) {
        // A non-null iUds is modified in place and returned; its analysis settings are passed back
        // unchanged and only the six units are overwritten from the combos.
        CUds auxUds = (iUds == null ? new CUds() : iUds);
        auxUds.setUds(
            auxUds.getAnalSist(),
            auxUds.getAnalUdsW(),
            auxUds.getAnalTime(),
            auxUds.getAnalConv(),
            cbxPres.getSelectedCode(),
            cbxTemp.getSelectedCode(),
            cbxVol.getSelectedCode(),
            cbxMasa.getSelectedCode(),
            cbxEner.getSelectedCode(),
            cbxPot.getSelectedCode());
        return auxUds;}

    //----methods iniciales
    private void initLayout(boolean aShowLabels, boolean aIsVisibleConverter) {
        // GridLayout's second argument is the column count: with labels the combos form one column
        // matching the label column, without labels the six combos form 3 rows of 2.
        int auxCombosRows = aShowLabels ? 1 : 2;
        panLab.setVisible(aShowLabels);
        panLab.setLayout(new GridLayout(0, 1, 2, 2));
        panLab.add(labPres);
        panLab.add(labTemp);
        panLab.add(labVol);
        panLab.add(labMasa);
        panLab.add(labEner);
        panLab.add(labPot);

        panCbx.setLayout(new GridLayout(0, auxCombosRows, 2, 2));
        for (int i = 0; i < vCbx.length; i++) {
            panCbx.add(vCbx[i]);}
        // Replaces the panel created at field initialisation.
        panButConverter = new JPanel(new GridBagLayout());
        CAwtUtil.setLayout101(panButConverter, null, new JPanel(),
                              butConverter, null);
        panButConverter.setBorder(CAwtUtil.BORDER_EMPTY2);

        setLayout(new BorderLayout(2, 2));
        add(panLab, BorderLayout.WEST);
        add(panCbx, BorderLayout.CENTER);
        // The button is built either way, but only this branch puts it in the pane, so it cannot
        // be clicked otherwise.
        if (aIsVisibleConverter) {
            add(panButConverter, BorderLayout.SOUTH);}}

    public void setLanguage() {
        setName(CSustLang.units);
        labPres.setTextStr(CSustLang.propP);
        labTemp.setTextStr(CSustLang.propT);
        labVol.setTextStr(CSustLang.propV);
        labMasa.setTextStr(CSustLang.propM);
        labEner.setTextStr(CSustLang.propEner);
        labPot.setTextStr(CSustLang.propPot);
        for (int i = vCbx.length - 1; i >= 0; i--) {
            vCbx[i].setLanguage();}
        butConverter.setText(CSustLang.unitsConverter);}

    //----listener interface CUdsPane
    public static interface CUdsPaneListener {
        /**
         * Receives the pane as a getter; the listener reads the units with getUds.
         */
        public void actionCUdsGuiPerformed(CUds.CUdsGetter1 inGetter);}

    //----masamolar getter
    public static interface CUdsPaneMasaMolGetter {
        public double getMasaMol();}}
