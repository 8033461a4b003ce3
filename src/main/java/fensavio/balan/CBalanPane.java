package fensavio.balan;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import dalralia.CProcCic;
import dalralia.CSustLang;
import dalralia.uds.CUds;

import fensavio.lang.CTgrafLang;
import fensavio.mainwin.TermoGrafWin;
import fensavio.paneuds.CAnalisisPane;

import ralvofen.awt.COptionPane;
import ralvofen.awt.CTabbedPane;
import ralvofen.awt.CWindow;

/**
 * Contiene los paneles para los distintos tipos de balance disponibles.
 */
public class CBalanPane extends JPanel implements CWindow.CWindowActionListener, CProcCic.CProcCicListener {

    /** Instancia única de la ventana y panel balances. */
    private static CBalanPane itself;

    /** Panel de pestañas, para distintos tipos de balances disponibles. */
    private CTabbedPane panTab = new CTabbedPane();
    /** Panel de balance de energía, con pestaña habilitada. */
    private CBalanEnerPane panBalanEner;
    /** Panel de balance de entropía, con pestaña habilitada. */
    private CBalanEntrPane panBalanEntr;
    /** Panel de balance exergético, con pestaña deshabilitada. */
    private CBalanExerPane panBalanExer;

    /**
     * Crea la ventana con el <code>BalanPane</code> para los datos pasados en
     * el proceso. La ventana se crea si no existía antes.
     * @param inOwner Ventana de aplicación que crea la ventana nueva.
     * @param inProc Contiene el proceso con la máquina térmica y condiciones.
     */
    public static void createWin(Component inOwner, CProcCic inProc) {
        // Nothing else is checked when no process is selected, so a null process never reaches the
        // singleton.
        if (inProc == null) {
            // No hay datos
            COptionPane.showInfo(CTgrafLang.balanSelectProc);
            return;
        }
        CUds auxUds = inProc.getUds();
        if (auxUds.getAnalTime() == 43) {
            // Tipo de análisis temporal no admitido
            COptionPane.showInfo(CTgrafLang.balanOnlyStat);
            return;
        }
        // The value is read again after the dialog; if it has not changed, no window is opened.
        if (auxUds.getAnalSist() == 50) {
            // Preguntar el sistema seleccionado.
            CAnalisisPane.createWin(inOwner, TermoGrafWin.itself, auxUds, CSustLang.balances);
            if (auxUds.getAnalSist() == 50) {
                // El usuario ha cerrado la pregunta sin indicar sistema
                return;
            }
        }
        // Only one pane exists. Later calls reuse it and push the new units and process into the
        // existing tabs.
        if (itself == null) {
            itself = new CBalanPane(inProc);
        } else {
            // Actualizar antes del createWin para que tenga la uds correctas.
            setUnidades(auxUds);
            itself.setDataCProcCic(inProc);
        }
        // The same instance is passed as pane and as listener, so close events reach
        // actionCWindow.
        CWindow.createWin(inOwner, itself, itself, 1, true);
    }

    /** Constructor del único panel y ventana para los balances. */
    private CBalanPane(CProcCic inProc) {
        // The energy and entropy panels are built with this pane as both parent and listener.
        panBalanEner = new CBalanEnerPane(this, this, TermoGrafWin.itself, TermoGrafWin.itself, inProc);
        panBalanEntr = new CBalanEntrPane(this, this, TermoGrafWin.itself, TermoGrafWin.itself, inProc);
        panBalanExer = new CBalanExerPane();
        setLayout(new BorderLayout());
        add(panTab, BorderLayout.CENTER);
        panTab.addTab(panBalanEner);
        panTab.addTab(panBalanEntr);
        panTab.addTab(panBalanExer);
        // The exergy tab is added but kept disabled. Its index is looked up rather than hard
        // coded, so it stays correct if the tab order changes.
        panTab.setEnabledAt(panTab.indexOfComponent(panBalanExer), false);
        // This must run after all three panels exist, because setLanguage0 calls each of them.
        setLanguage0();
    }

    /** Cierra la ventana si se ha pulsado el botón <code>CLOSE</code>. */
    @Override
    public void actionCWindow(boolean inApply, boolean inClose) {
        // Apply has no effect here. Only the close flag is acted upon.
        if (inClose) {
            CWindow.disposeIfMainPane(this);
        }
    }

    /**
     * Actualiza los datos con las magnitudes térmicas del proceso seleccionado.
     * @param inProc Contiene el proceso con la máquina térmica y condiciones.
     */
    @Override
    public void setDataCProcCic(CProcCic inProc) {
        panBalanEner.setDataCProcCic(inProc);
        panBalanEntr.setDataCProcCic(inProc);
        panBalanExer.setDataCProcCic(inProc);
    }

    /**
     * Establece las unidades seleccionadas en todos los paneles, los cuales se
     * repintarán para plasmar los cambios.
     * @param inUds Unidades seleccionadas (unidades y convenio de signos).
     */
    public static void setUnidades(CUds inUds) {
        // Units can change before any balance window has been opened, so each reference is checked
        // first.
        if (itself != null) {
            if (itself.panBalanEner != null) {
                itself.panBalanEner.setUnidades(inUds);
            }
            if (itself.panBalanEntr != null) {
                itself.panBalanEntr.setUnidades(inUds);
            }
            if (itself.panBalanExer != null) {
                itself.panBalanExer.setUnidades(inUds);
            }
        }
    }

    /** Establece el idioma por defecto en todos los paneles y repinta los títulos. */
    public static void setLanguage() {
        // setLanguage0 uses panBalanEner without checking it, so it is only called once the pane
        // is built.
        if (itself != null && itself.panBalanEner != null) {
            itself.setLanguage0();
        }
    }

    /**
     * Establece el idioma por defecto en todos los paneles y repinta los títulos.
     * Garantizado que <code>itself</code> y su <i>panBalanEner</i> no son <i>null</i>.
     */
    public void setLanguage0() {
        setName(CTgrafLang.balances);
        CWindow.setLanguageIfMainPane(this);
        panBalanEner.setLanguage();
        panBalanEntr.setLanguage();
        panBalanExer.setLanguage();
        panTab.setLanguage();
    }

    /** Datos y tabla del balance de exergía. */
    private class CBalanExerPane extends JPanel {

        /** Crea el panel con la distribución visual. */
        public CBalanExerPane() {
            setLanguage();
        }

        /** Actualiza los títulos en el idioma por defecto. */
        public void setLanguage() {
            setName(CTgrafLang.balanExer);
        }

        /**
         * Actualiza los datos para el proceso de la máquina seleccionada.
         * @param inProc Contiene el proceso con la máquina térmica y condiciones.
         */
        public void setDataCProcCic(CProcCic inProc) {
            inProc.getProc();
        }

        /**
         * Establece las unidades seleccionadas, para repintar la información.
         * @param inUds Unidades seleccionadas (unidades y convenio de signos).
         */
        public void setUnidades(CUds inUds) {
            inUds.getAnalConv();
        }
    }
}
