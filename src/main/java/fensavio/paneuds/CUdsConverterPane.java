/*
 * A unit converter window that keeps one results table per unit type and shows one at a time. The
 * constructor builds a table for each type code from CUdsUtil.getListCodes(-2). Each table is
 * seeded with value 1 in the unit that the given CUds holds for that type, so it opens already
 * converted. The type combo sends its code to setTipoUd, which swaps the matching table into the
 * center and packs the window.
 */
package fensavio.paneuds;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import dalralia.CSustLang;
import dalralia.uds.CUds;
import dalralia.uds.CUdsUtil;

import tgui.lang.CLang;

import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.menu.CComboBox;
import ralvofen.text.CLabel;
import ralvofen.util.CFonts;

/**
 * Serves as its own window listener and as the listener of the type combo.
 */
public class CUdsConverterPane extends CTitledPane implements ActionListener, CWindow.CWindowActionListener {


    //  Miembros  /////////////////////////////////////////////////////////////////

    // Norte
    CUdsConverterResultsPane                            panSelected = null;
    private CLabel                                      labTipo     = new CLabel();
    /**
     * Its menu is built with -2, which CUdsMenu labels with unit type names rather than unit
     * names.
     */
    private CComboBox                                   cbxTipo     = new CComboBox(this, new CUdsMenu(-2));
    // Centro
    private CUdsConverterResultsPane[]                  panValues;


    //  Constructora  /////////////////////////////////////////////////////////////

    /** Crear ventana convertidor de unidades. */
    public static void createWin(final Component inOwner, final CUds inUds, final double inMasaMol) {
        final CUdsConverterPane auxPan = new CUdsConverterPane(inUds, inMasaMol);
                // The pane is both the window content and its CWindowActionListener; the window is
                // disposed on close.
                CWindow.createWin(inOwner, auxPan, auxPan, 2, true);
    }

    /** Gestion de eventos del CWindow contenedor. */
    public void actionCWindow(boolean inApply, boolean inClose) {
        if (inClose)
            CWindow.disposeIfMainPane(this);
    }


    /** Crear convertidor de unidades. */
    public CUdsConverterPane(final CUds inUds, final double inMasaMol) {
        // - Definir convertidores
        int[] auxCodes  = CUdsUtil.getListCodes(-2);
        // The array keeps the order of the type codes, and setTipoUd scans it to find a table by
        // type.
        int auxMax  = auxCodes.length;
        panValues   = new CUdsConverterResultsPane[auxMax];
        for (int i=0; i < auxMax; i++) {
            panValues[i] = new CUdsConverterResultsPane(auxCodes[i], inMasaMol);
            // Seeds each table with 1 in the unit that inUds holds for that type; the table fills
            // its other fields by conversion.
            panValues[i].setValue(inUds.getUnid(auxCodes[i]), 1);
        }

        // - Componer
        CFonts.setBold(labTipo);
        initLayout();
        setLanguage();
        // Starts on the table whose type is 0. If no table has that type, the center stays empty.
        setTipoUd(0);
    }




    //  Eventos  //////////////////////////////////////////////////////////////////

    /** Gestion de eventos de los componentes hijos. */
    public void actionPerformed(ActionEvent inEvent) {
        Object auxWho = inEvent.getSource();
        // Only the type combo is handled; other sources are ignored.
        if (auxWho == cbxTipo)
            setTipoUd(cbxTipo.getSelectedCode());


    }

    private void setTipoUd(int inTipoUds) {
        // Every table is removed first, so at most one is attached when the matching one is added
        // back to CENTER.
        for (int i=0; i < panValues.length; i++) {
            remove(panValues[i]);
            if (inTipoUds == panValues[i].getTipo()) {
                panSelected = panValues[i];
                add(panValues[i], BorderLayout.CENTER);
                
                // Repacks only when a match was found, so the window size follows the chosen
                // table's row count.
                CWindow.packIfMainPane(this);
            }
        }
        
    }


    //  Auxiliares  ///////////////////////////////////////////////////////////////


    private void initLayout() {
        JPanel panCbxs = new JPanel(new BorderLayout(2, 2));
                panCbxs.add(labTipo, BorderLayout.WEST);
                panCbxs.add(cbxTipo, BorderLayout.CENTER);
        JPanel auxPan   = new JPanel(new BorderLayout());
                // Nested in the WEST of a wrapper so the label and combo keep their preferred
                // width along the north edge.
                auxPan.add(panCbxs, BorderLayout.WEST);
                
        this.setLayout(new BorderLayout(5, 5));
        this.add(auxPan, BorderLayout.NORTH);
    }

    public void setLanguage() {
        this.setName(CSustLang.unitsConverter);
        // Also renames the hosting window when this pane is its main pane.
        CWindow.setLanguageIfMainPane(this);

        labTipo.setTextStr(CLang.tipo+":");
        cbxTipo.setLanguage();

        // - Convertidores
        for (int i=0; i < panValues.length; i++)
            panValues[i].setLanguage();
    }
}
