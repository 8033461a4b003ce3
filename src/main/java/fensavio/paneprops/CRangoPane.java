/*
 * Lays out a titled grid of minimum and maximum text fields for five property codes, each row with
 * its label and a CUds string. Any text field action rebuilds a CRango from all the fields. The
 * label of each code that the CRango flags as in error then gets a warning icon and a tooltip.
 * setUnidades passes the entered values, along with the CUds stored in dataUds, through cambioUds
 * of the new CUds, then stores the new CUds and writes the values back into the fields.
 */
package fensavio.paneprops;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import dalralia.CRango;
import dalralia.CSustLang;
import dalralia.CSustLangUtil;
import dalralia.uds.CUds;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTitledPane;
import ralvofen.image.CImageFiles;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;

public class CRangoPane extends CTitledPane implements
ActionListener {





    private int[] dataCodes = { 101, 102, 103, 104, 105 };
    /**
     * Declared after dataCodes and before the arrays, so the field initializers size every array
     * to five.
     */
    private int dataNumProps = dataCodes.length;


    private CUds dataUds = new CUds();


    private CLabel labMin = new CLabel(0);
    private CLabel labMax = new CLabel(0);
    private CTextField[] vTxtMin = new CTextField[dataNumProps];
    private CTextField[] vTxtMax = new CTextField[dataNumProps];
    private CLabel[] vLab = new CLabel[dataNumProps];
    private CLabel[] vUds = new CLabel[dataNumProps];



    public CRangoPane(final String inTitle, final CUds inUds) {
        super();


        // All row components are created before setUnidades, which reads and rewrites every text
        // field.
        for (int i = 0; i < dataNumProps; i++) {
            vLab[i] = new CLabel(0);
            vLab[i].setTextStr(CSustLangUtil.getTipoProp(dataCodes[i], false));
            vTxtMin[i] = new CTextField(this);
            vTxtMax[i] = new CTextField(this);
            vUds[i] = new CLabel(2);
            vUds[i].setTextStr("---");
        }
        setUnidades(inUds, 1);
        setLanguage(inTitle);
        initLayout();
        doUpdateInfo();
    }



    @Override
    public void actionPerformed(final ActionEvent inEvent) {
        Object auxWho = inEvent.getSource();

        if (auxWho instanceof CTextField) {
            doUpdateInfo();
        }
    }



    private void doUpdateInfo() {
        // Builds a fresh CRango each time from the current texts.
        CRango auxRango = getDataRango(null);
        for (int i = 0; i < dataNumProps; i++) {
            boolean auxB = auxRango.isError(dataCodes[i]);
            vLab[i].setIcon(auxB ? CImageFiles.checkWarning : CImageFiles.checkNone);
            vLab[i].setToolTipText(auxB ? CSustLang.errorEnteringValue : null);
        }
    }




    public CRango getDataRango(final CRango inRango) {
        // A CRango that is passed in is filled in place and returned; null makes a new one.
        CRango auxRango = (inRango == null ? new CRango() : inRango);
        for (int i = 0; i < dataNumProps; i++) {
            auxRango.setMinMax(dataCodes[i], vTxtMin[i].getDouble(), vTxtMax[i].getDouble());
        }
        return auxRango;
    }

    public void setDataRango(final CRango inRango) {
        // A null CRango clears every field, and doUpdateInfo then rechecks all five codes.
        if (inRango == null) {
            for (int i = 0; i < dataNumProps; i++) {
                vTxtMin[i].setTextStr("");
                vTxtMax[i].setTextStr("");
            }
        } else {
            for (int i = 0; i < dataNumProps; i++) {
                vTxtMin[i].setText(inRango.getValue(dataCodes[i], false));
                vTxtMax[i].setText(inRango.getValue(dataCodes[i], true));
            }
        }
        doUpdateInfo();
    }

    public void setUnidades(final CUds inUds, final double inMasaMol) {
        for (int i = 0; i < dataNumProps; i++) {
            vUds[i].setTextStr(inUds.getStrProp(dataCodes[i]));
        }

        // The values are read and cambioUds runs with the old dataUds before copiar overwrites it;
        // the converted CRango is then written back into the fields.
        CRango auxRango = getDataRango(null);
        inUds.cambioUds(auxRango, dataUds, inMasaMol);
        dataUds.copiar(inUds);
        setDataRango(auxRango);
    }



    public void setLanguage(final String inTitle) {
        setName(inTitle);
        labMin.setTextStr(CSustLang.min);
        labMax.setTextStr(CSustLang.max);
    }



    private void initLayout() {
        setLayout(new GridBagLayout());
        GridBagConstraints auxCons = new GridBagConstraints();
        auxCons.fill = GridBagConstraints.BOTH;
        auxCons.insets = CAwtUtil.INSETS_1;
        auxCons.weighty = 0f;
        // Empty panels fill the label and CUds positions of the header row, so labMin and labMax
        // line up with the text field columns of the rows added below, which get weighty 1 to
        // share any extra height.
        CAwtUtil.setLayout0110(this, auxCons, new JPanel(), labMin, labMax, new JPanel());
        auxCons.weighty = 1f;
        for (int i = 0; i < dataNumProps; i++) {
            CAwtUtil.setLayout0110(this, auxCons, vLab[i], vTxtMin[i], vTxtMax[i], vUds[i]);
        }
    }





}
