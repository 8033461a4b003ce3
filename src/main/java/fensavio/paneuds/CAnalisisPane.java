/*
 * A Swing panel for choosing the analysis settings: a system code, the W units, a time code and a
 * sign convention, each held in a button group, plus an energy and a power unit combo. Settings
 * come in through setUnidades from a CUds and go out through fireAction to a
 * CAnalisisPaneListener, or through getUds into a CUds. User clicks reach actionPerformed, which
 * applies rules between the groups for the chosen system code, updates warning marks and notifies
 * the listener. While isChanging is true, the listener is not notified and the mass message is not
 * shown. Static helpers turn code combinations into an icon or a summary string.
 */
package fensavio.paneuds;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import dalralia.CSustLang;
import dalralia.CSustLangUtil;
import dalralia.uds.CUds;
import dalralia.uds.CUdsUtil;

import tgui.lang.CLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.button.CButtonGroup;
import ralvofen.button.CRadioButton;
import ralvofen.image.CImageFiles;
import ralvofen.menu.CComboBox;
import ralvofen.text.CLabel;
import ralvofen.text.CLabelError;
import ralvofen.util.CUtil;

/**
 * Acts as the listener for its own button groups, combos and checkbox, as the unit getter, and as
 * the window listener when hosted by createWin.
 */
public class CAnalisisPane  extends JPanel   implements CUds.CUdsGetter2, ActionListener, CWindow.CWindowActionListener {

    //  Interfaces  ///////////////////////////////////////////////////////////////

    public interface CAnalisisPaneListener {
        /**
         * The codes arrive in the order system, W units, time, convention, then the energy combo
         * code and the power combo code, as fireAction collects them.
         */
        public void actionAnalisisPerformed(int inCodeSist, int inCodeUdsW, int inCodeTime, int inCodeConv, final int inCodeUdsEner, final int inCodeUdsPot);
        /**
         * Called only when the hosting window closes, with the state of the "show on open"
         * checkbox.
         */
        public void doSetShowConfigWhenNewDoc(final Component inOwner, boolean inShow);
    }
    private CAnalisisPaneListener                  listenerAction;


    //  Miembros  /////////////////////////////////////////////////////////////////

    private boolean                                isChanging          = false;
    /**
     * A property name inserted into the info label text; when it is null the whole info panel
     * above the main panel is hidden.
     */
    private String                                 dataInfoSistProp    = null;
    // Vars
    private CButtonGroup                           groupSist           = new CButtonGroup(this);
    /**
     * Each group is built with this pane as its listener, so group changes reach actionPerformed.
     */
    private CButtonGroup                           groupUdsW           = new CButtonGroup(this);
    private CButtonGroup                           groupTime           = new CButtonGroup(this);
    private CButtonGroup                           groupConv           = new CButtonGroup(this);
    // Info Sist
    private JPanel                                 panInfoSist         = new JPanel();
    private CLabel                                 labInfoSist         = new CLabel(0);
    /**
     * Visible only while a listener is set; its state is reported to the listener when the window
     * closes.
     */
    private JCheckBox                              chkInfoSist         = new JCheckBox();
    /**
     * Opens an information dialog instead of changing any setting.
     */
    private CButton                                butInfoSist         = new CButton(this, CImageFiles.menu_info);
    private CTitledPane                            panMain             = new CTitledPane();
    // Panel principal
    private CLabel                                 labSist             = new CLabel(4);
    /**
     * Not placed in the layout, so the group can hold code 50, the undefined system, with no
     * visible button for it; setUnselected_Sist uses it.
     */
    private CRadioButton                           radSistNone         = new CRadioButton(groupSist, 50, false);
    private CRadioButton                           radSistMasa         = new CRadioButton(groupSist, 40, false);
    private CRadioButton                           radSistVol          = new CRadioButton(groupSist, 41, true);
    private CLabel                                 labUdsW             = new CLabel(4);
    /**
     * Like radSistNone, kept out of the layout so the group can hold code 51, which
     * actionPerformed flags with a warning.
     */
    private CRadioButton                           radUdsWNone         = new CRadioButton(groupUdsW, 51, false);
    private CRadioButton                           radUdsWEner         = new CRadioButton(groupUdsW, 4, true);
    private CRadioButton                           radUdsWPot          = new CRadioButton(groupUdsW, 5, false);
    private CComboBox                              cbxUdsWEner         = new CComboBox(this, new CUdsMenu(4));
    private CComboBox                              cbxUdsWPot          = new CComboBox(this, new CUdsMenu(5));
    private CLabel                                 labTime             = new CLabel(4);
    /**
     * Also kept out of the layout; it gives the time group a value 52.
     */
    private CRadioButton                           radTimeNone         = new CRadioButton(groupTime, 52, false);
    private CRadioButton                           radTimeStat         = new CRadioButton(groupTime, 42, true);
    private CRadioButton                           radTimeTran         = new CRadioButton(groupTime, 43, false);
    private CLabel                                 labConv             = new CLabel(4);
    /**
     * The sign convention starts on code 21; both convention labels are fixed formulas set in
     * setLanguage.
     */
    private CRadioButton                           radConvNeg          = new CRadioButton(groupConv, 21, true);
    private CRadioButton                           radConvPos          = new CRadioButton(groupConv, 20, false);


    //  Constructora y metodos asignar  ///////////////////////////////////////////

    /** Crea ventana de analisis. */
    public static CAnalisisPane createWin(final Component inOwner, final CAnalisisPaneListener  inListener, final CUds inUds, final String inInfoSist_PropName) {
        // Built with a null listener and given its units before setListener, so the fireAction
        // inside setUnidades returns early and the initial load notifies no one.
        final CAnalisisPane auxAnalPan = new CAnalisisPane(null, true, inInfoSist_PropName);
            auxAnalPan.setUnidades(inUds);
            auxAnalPan.setListener(inListener);  
            // Both unit combos are hidden in the window form, so only the radio buttons are shown.
            auxAnalPan.setVisibleComboUds(false);

        // The pane is passed both as the window content and as its CWindowActionListener, so
        // closing the window reaches actionCWindow.
        CWindow.createWin(inOwner, auxAnalPan, auxAnalPan, 2, true);
        return auxAnalPan;
    }
    // Interface CWindowActionListener
    public void actionCWindow(boolean inApply, boolean inClose) {
        // Apply without close does nothing; only a close reports the checkbox and disposes the
        // pane.
        if (inClose) {
            if (listenerAction != null)
                listenerAction.doSetShowConfigWhenNewDoc(this, chkInfoSist.isSelected());

            CWindow.disposeIfMainPane(this);
        }
    }

    /** Constructora. */
    public CAnalisisPane(final CAnalisisPaneListener inListener, final boolean inShowBorder, final String inInfoSist_PropName) {
        // With no border requested, the titled pane's border is set to 0.
        if (!inShowBorder)
            panMain.setTitledBorder(0);

        // Sets the listener first, which also sets whether the checkbox is visible.
        setListener(inListener);
        // Config
        this.dataInfoSistProp = inInfoSist_PropName;
        // Must follow the assignment above, because a null property name hides the info panel.
        this.panInfoSist.setVisible(this.dataInfoSistProp != null);
            // Evitar tranferencia
            this.radTimeTran.setEnabled(false);

        // Checkbox clicks also go through actionPerformed, so they rerun the system rules and call
        // fireAction.
        this.chkInfoSist.addActionListener(this);

        initLayout();
        // Runs after dataInfoSistProp is set, because the info label text is built from it.
        setLanguage();
    }


    public void setListener(final CAnalisisPaneListener inListener) {
        listenerAction  = inListener;
        
        this.chkInfoSist.setVisible(listenerAction != null);
    }

    public void setVisibleButInfoSist(final boolean inShow) {
        butInfoSist.setVisible(inShow);
    }

    /** Hacer aparecer o no el combo con las unidades. */
    public void setVisibleComboUds(final boolean inShow) {
        this.cbxUdsWEner.setVisible(inShow);
        this.cbxUdsWPot.setVisible(inShow);
    }

    public void setUnselected_Sist() {
        // Selects code 50, the undefined system. The code only shows the warning after
        // actionPerformed runs.
        this.groupSist.setSelectedCode(50);
    }

    /** Establecer las Unidades. */
    public void setUnidades(final CUds inUds) {
        // Raised before any selection is written, so fireAction returns early and the mass message
        // is suppressed until all six values are in place.
        isChanging = true;
        // Ver si hay cambio
        boolean auxChange = (groupSist.getSelectedCode() != inUds.getAnalSist())
                        || (groupUdsW.getSelectedCode() != inUds.getAnalUdsW())
                        || (groupTime.getSelectedCode() != inUds.getAnalTime())
                        || (groupConv.getSelectedCode() != inUds.getAnalConv())
                        || (cbxUdsWEner.getSelectedCode() != inUds.getUnid(4))
                        || (cbxUdsWPot.getSelectedCode() !=  inUds.getUnid(5));
        // Asignar seleccion
        groupSist.setSelectedCode(inUds.getAnalSist());
        groupUdsW.setSelectedCode(inUds.getAnalUdsW());
        groupTime.setSelectedCode(inUds.getAnalTime());
        groupConv.setSelectedCode(inUds.getAnalConv());
        cbxUdsWEner.setSelectedCode(inUds.getUnid(4));
        cbxUdsWPot.setSelectedCode(inUds.getUnid(5));
        isChanging = false;
        // Evento
        if (auxChange)
            fireAction();
    }




    //  Procesamiento eventos  ////////////////////////////////////////////////////

    public void actionPerformed(ActionEvent inEvent) {
        // If an event arrives before field initialization has reached radTimeStat, this returns
        // before later fields are used.
        if (radTimeStat == null)
            return;//Diseñador
        // - Eventos
        Object auxWho = inEvent.getSource();
        if (auxWho == butInfoSist) {
            // Shows the information text and returns without touching the settings or notifying
            // the listener.
            COptionPane.showInfo(this, CUdsUtil.showInfoAnalWork(null));
            return;
        }
        // - Segun variante
        boolean auxWarning;
        // The system code decides which W and time options are allowed; the labels on the cases
        // name 40, 41 and 50.
        switch (groupSist.getSelectedCode()) {
            case 40: // masa
                radUdsWPot.setEnabled(false);
                radTimeStat.setEnabled(false);

                // Power is not allowed with the mass system. It is switched back to code 4, and
                // the method returns early, so no warning marks are updated and fireAction is not
                // called on this path.
                if (groupUdsW.getSelectedCode() == 5) {
                    groupUdsW.setSelectedCode(4);
                    // Mensaje
                    if (!isChanging)
                        COptionPane.showInfo(CSustLang.analErrMasaEner);
                    return;//Borrar eventos
                }
                break;
            case 41: // volumen
                radUdsWPot.setEnabled(true);
                radTimeStat.setEnabled(true);
                break;
            // In the undefined case power stays available, but steady-state time is disabled as it
            // is for mass.
            case 50: // no definido
                radUdsWPot.setEnabled(true);
                radTimeStat.setEnabled(false);
                break;
        }
        // - Errores
        // --- Sist
        auxWarning = (groupSist.getSelectedCode() == 50);
        // The info label takes the error look while the system is undefined.
        CLabelError.doSetLook(labInfoSist, auxWarning, true);
        labSist.setToolTipText(auxWarning ? CLang.errorUndefinedValue:null);
        // A warning icon appears while the system is undefined. Afterwards it is replaced by
        // checkNone only if the label already had an icon, so a label that never warned keeps no
        // icon.
        labSist.setIcon(auxWarning ? CImageFiles.checkWarning:(labSist.getIcon() == null) ? null:CImageFiles.checkNone);
        // --- Uds W
        auxWarning = (groupUdsW.getSelectedCode() == 51);
        labUdsW.setToolTipText(auxWarning ? CLang.errorUndefinedValue:null);
        labUdsW.setIcon(auxWarning ? CImageFiles.checkWarning:(labUdsW.getIcon() == null) ? null:CImageFiles.checkNone);
            // The power combo is enabled only while power (code 5) is the selected W option.
            cbxUdsWPot.setEnabled(groupUdsW.getSelectedCode() == 5);

        // - Evento
        fireAction();
    }

    /** Actualizar. */
    private void fireAction() {
        // Returns during setUnidades or when no listener is set. The listener sees only finished
        // states made by the user.
        if (isChanging || listenerAction == null)	return;

        listenerAction.actionAnalisisPerformed(groupSist.getSelectedCode(),
                                      groupUdsW.getSelectedCode(),
                                      groupTime.getSelectedCode(), 
                                      groupConv.getSelectedCode(),
                                      cbxUdsWEner.getSelectedCode(),
                                      cbxUdsWPot.getSelectedCode());
    }


    /** Obtener Unidades. */
    public CUds getUds(final CUds inUds, final boolean inIncludeEnerPot) {
        // A null argument gets a new CUds; otherwise the given object is changed in place and
        // returned.
        CUds auxUds = (inUds == null) ? new CUds():inUds;
        // - Variables fundamentales
        auxUds.setAnalisis(groupSist.getSelectedCode(),
                    groupUdsW.getSelectedCode(),
                    groupTime.getSelectedCode(),
                    groupConv.getSelectedCode());
        
        // - Energia y potencia si se pide
        if (inIncludeEnerPot) {
            // Each combo's selected code is passed to setUds in its own call; these are written
            // only when inIncludeEnerPot is true.
            auxUds.setUds(cbxUdsWEner.getSelectedCode());
            auxUds.setUds(cbxUdsWPot.getSelectedCode());
        }
        // - Salida
        return auxUds;
    }




    //  Idiomas y diseño  /////////////////////////////////////////////////////////

    public void setLanguage() {
        this.setName(CSustLang.analWin);
        // Also renames the hosting window when this pane is its main pane.
        CWindow.setLanguageIfMainPane(this);

        // NorthPanel
        labInfoSist.setTextStr(CLang.getXY(CSustLang.analSistInfo, this.dataInfoSistProp, true));
        butInfoSist.setToolTipText(CSustLang.info + ": " + CSustLang.analSist);        
        chkInfoSist.setText(CLang.prefsShowOpen); 
        
        // Panel principal
        this.panMain.setName(CSustLang.analWin);
        this.labSist.setTextStr(CSustLang.analSist_mini+":");
            this.radSistMasa.setText(CSustLang.analSistMasa);
            this.radSistVol.setText(CSustLang.analSistVol);

        this.labUdsW.setTextStr(CSustLang.analUdsW_mini+":");
            this.radUdsWEner.setText(CSustLang.propEner);
            this.radUdsWPot.setText(CSustLang.propPot);
            this.cbxUdsWEner.setLanguage();
            this.cbxUdsWPot.setLanguage();

        this.labTime.setTextStr(CSustLang.analTime_mini+":");
            this.radTimeStat.setText(CSustLang.analTimeStat);
            this.radTimeTran.setText(CSustLang.analTimeTran);

        this.labConv.setTextStr(CSustLang.analConv_mini+":");
            this.radConvNeg.setText("\u0394U = Q-W");
            this.radConvPos.setText("\u0394U = Q+W");
    }


    /**
     * Builds a north info panel and a main grid with one row per setting: a label, then a flow
     * panel of its buttons.
     */
    private void initLayout() {
        // Norte
        panInfoSist.setBorder(CAwtUtil.BORDER_EMPTY5);
        panInfoSist.setLayout(new BorderLayout(5,5));
        panInfoSist.add(labInfoSist, BorderLayout.CENTER);
        // The "show on open" checkbox is added only when not running as an applet.
        if (!CUtil.isApplet())
            panInfoSist.add(chkInfoSist, BorderLayout.SOUTH);

        // - Lineas 
        GridBagConstraints auxCons = new GridBagConstraints();
            // One constraints object is reused for every cell. With gridx left at its default
            // RELATIVE, the label and the button panel fill consecutive cells of the row set by
            // gridy.
            auxCons.fill        = GridBagConstraints.HORIZONTAL;
            auxCons.weighty     = 1.0;
            auxCons.insets      = CAwtUtil.INSETS_0202;
        panMain.setLayout(new GridBagLayout());
        
		// - Sist
        auxCons.gridy = 0;
        panMain.add(labSist, auxCons);
            JPanel auxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
                auxPanel.add(radSistMasa); 
                auxPanel.add(radSistVol);
                auxPanel.add(butInfoSist);
            panMain.add(auxPanel, auxCons);

        // - Unidades
        auxCons.gridy++;
        panMain.add(labUdsW, auxCons);
            auxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
                auxPanel.add(radUdsWEner);
                auxPanel.add(cbxUdsWEner);            
                auxPanel.add(radUdsWPot);
                auxPanel.add(cbxUdsWPot);
            panMain.add(auxPanel, auxCons);
        
		// - Tiempo
        auxCons.gridy++;
        panMain.add(labTime, auxCons);
            auxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
                auxPanel.add(radTimeStat);
                auxPanel.add(radTimeTran);
            panMain.add(auxPanel, auxCons);

		// - Convenio
        auxCons.gridy++;
        panMain.add(labConv, auxCons);
            auxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
                auxPanel.add(radConvNeg);
                auxPanel.add(radConvPos);
            panMain.add(auxPanel, auxCons);

		// Componer
        this.setLayout(new BorderLayout());
        this.add(panInfoSist, BorderLayout.NORTH);
        this.add(panMain, BorderLayout.CENTER);
    }



    /**
     * For codes 40 and 41, any units code other than 4 gives the power icon, so (41, 5) gives
     * analisis_vol_pot. Code 50 ignores the units code, and any other system code returns null.
     */
    public static ImageIcon getIcon(final int inCodeSist, final int inCodeUds) {
	    switch (inCodeSist) {
    	    case 40:   return (inCodeUds == 4) ? CImageFiles.analisis_masa_ener:CImageFiles.analisis_masa_pot;
    	    case 41:   return (inCodeUds == 4) ? CImageFiles.analisis_vol_ener:CImageFiles.analisis_vol_pot;
    	    case 50:   return CImageFiles.analisis_unknown;
        }
    	return null;
    }

    /**
     * Same mapping as above with a time split: 42 picks the stat icon and any other time code
     * picks tran. For example (40, 4, 43) gives analisis_masa_ener_tran.
     */
    public static ImageIcon getIcon(final int inCodeSist, final int inCodeUds, final int inCodeTime) {
	    switch (inCodeSist) {
    	    case 40:   
				return (inCodeUds == 4) ? ((inCodeTime == 42) ? CImageFiles.analisis_masa_ener_stat:CImageFiles.analisis_masa_ener_tran):((inCodeTime == 42) ? CImageFiles.analisis_masa_pot_stat:CImageFiles.analisis_masa_pot_tran);
    	    case 41:
				return (inCodeUds == 4) ? ((inCodeTime == 42) ? CImageFiles.analisis_vol_ener_stat:CImageFiles.analisis_vol_ener_tran):((inCodeTime == 42) ? CImageFiles.analisis_vol_pot_stat:CImageFiles.analisis_vol_pot_tran);
    	    case 50:
				return (inCodeTime == 42) ? CImageFiles.analisis_unknown_stat:CImageFiles.analisis_unknown_tran;
	    }		  
    
        return null;
    }

    /**
     * Joins the four localized parts with "; " and puts "W: " before the units part.
     */
    public static String getString(final int inCodeSist, final int inCodeUdsW, final int inCodeTime, final int inCodeConv) {
        return CSustLangUtil.getAnalSist(inCodeSist)+"; "+"W"+": "+CSustLangUtil.getAnalUdsW(inCodeUdsW)+"; "+ CSustLangUtil.getAnalTime(inCodeTime)+"; "+CSustLangUtil.getAnalConv(inCodeConv);
    }

}
