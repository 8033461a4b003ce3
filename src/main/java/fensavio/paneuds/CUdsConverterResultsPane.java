/*
 * A conversion table for one unit type, with a label, text field and unit label for each unit code
 * of that type. A value entered in any field is converted into every other field through
 * CUds.getCambioUds, which also receives the molar mass field's value. The last unit and value are
 * kept, so editing the molar mass recomputes the table from them. The molar mass row is laid out
 * only for type 3.
 */
package fensavio.paneuds;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import dalralia.CSustLang;
import dalralia.uds.CUds;
import dalralia.uds.CUdsUtil;

import ralvofen.awt.CAwtUtil;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;
import ralvofen.util.CFonts;

/**
 * Listens to its molar mass field and to every result field.
 */
class CUdsConverterResultsPane extends JPanel    implements ActionListener {

    // Miembros  ///////////////////////////////////////////////////////////////

    private int                         dataTipoUds     = -1;
    /**
     * The unit and value of the last accepted entry; molar mass edits convert again from these.
     * Before any entry they stay at -1.
     */
    private int                         dataUds         = -1;
    private double                      dataValueUds    = -1.0;
    // - valores de propiedad
    private CLabel                      labMasaMol      = new CLabel(4);
    private CTextField                  txtMasaMol      = new CTextField(this);
    private CLabel                      udsMasaMol      = new CLabel(2);
    /**
     * Three parallel arrays, index i for the i-th unit code of this type.
     */
    private CLabel[]                    vLabResults;
    private CTextField[]                vTxtResults;
    private CLabel[]                    vUdsResults;


    // Constructura  ///////////////////////////////////////////////////////////

    CUdsConverterResultsPane(int inTipoUds, double inMasaMol) {
        dataTipoUds = inTipoUds;
        int[] auxCodes = CUdsUtil.getListCodes(dataTipoUds);
        vLabResults = new CLabel[auxCodes.length];
        vTxtResults = new CTextField[auxCodes.length];
        vUdsResults = new CLabel[auxCodes.length];

        for (int i=0; i < auxCodes.length; i++) {
            vLabResults[i] = new CLabel(4, auxCodes[i]);
            // Each field carries its unit code, which actionPerformed reads back to know which
            // unit was edited.
            vTxtResults[i] = new CTextField(this, auxCodes[i]);
            vUdsResults[i] = new CLabel(2, auxCodes[i]);
        }

        // Labels de masa molecular
        CFonts.setBold(labMasaMol);
        CFonts.setBold(udsMasaMol);
        // Valor de masa molecular 
        txtMasaMol.setText(inMasaMol);
        // Componer
        initLayout();
        setLanguage();
    }




    // Manejo de eventos  //////////////////////////////////////////////////////

    // Eventos
    public void actionPerformed(ActionEvent inEvent) {
        Object auxWho = inEvent.getSource();
        // A molar mass edit replays the last stored entry so the other fields pick up the new
        // molar mass.
        if (auxWho == txtMasaMol)
            setValue(dataUds, dataValueUds);
        else {
            // Every other source registered here is a result field, so the cast holds and its code
            // names the edited unit.
            CTextField auxTxt = (CTextField) auxWho;
            setValue(auxTxt.getCode(), auxTxt.getDouble(true));
        }
    }

    int getTipo() { return dataTipoUds; }


    // Acceder a datos  /////////////////////////////////////////////////////

    void setValue(int inUds, double inValue) {
        // Units of another type are ignored and the stored entry is left as it was.
        if (dataTipoUds != CUdsUtil.getTipoUd(inUds))
            return;
        // Refrescar Uds queridas
        dataUds         = inUds;
        dataValueUds    = inValue;
        // Recorrer resultados
        for (int i=0; i < vTxtResults.length; i++) {
            CTextField auxTxt       = vTxtResults[i];
            int auxTxtCode          = auxTxt.getCode();
            if (auxTxtCode == inUds) {
                // The edited field is not overwritten with NaN, but NaN still goes into the
                // conversions for the other fields.
                if (!Double.isNaN(inValue))
                    auxTxt.setText(inValue);
            }
            else 
                auxTxt.setText(CUds.getCambioUds(inValue, inUds, auxTxtCode, txtMasaMol.getDouble(true)));
        }
    }

    

    

    //  Auxiliares  ///////////////////////////////////////////////////////////////


    // Distribuir
    private void initLayout() {
        // Clears any earlier components before the grid is built again.
        removeAll();

        // - Disposicion
        setLayout(new GridBagLayout());
        // - Constraints de cajas
        GridBagConstraints  auxCons = new GridBagConstraints();
            auxCons.fill            = GridBagConstraints.BOTH;
            auxCons.insets          = CAwtUtil.INSETS_2;
            auxCons.weighty         = 0.0;

        // Valor base (masa molecular)
        if (dataTipoUds == 3)
            CAwtUtil.setLayout010(this, auxCons, labMasaMol, txtMasaMol, udsMasaMol);
        
        // Valores otras unidades
        for (int i=0; i < vLabResults.length; i++)
            CAwtUtil.setLayout101(this, auxCons, vLabResults[i], vTxtResults[i], vUdsResults[i]);
    }


    public void setLanguage() {
        this.setName(CUdsUtil.getStrTipoUd(dataTipoUds));
        // Masa molecular
        labMasaMol.setTextStr(CSustLang.sustMasaMol+":");
        udsMasaMol.setTextStr(CSustLang.uds_MasaMol);
        // Resto de unidades
        for (int i=0; i < vLabResults.length; i++) {
            int auxCode = vLabResults[i].getCode();
            // Row texts come from each label's unit code, so they follow the order of the codes.
            vLabResults[i].setTextStr(CUdsUtil.getStrUd_long(auxCode)+":");
            vUdsResults[i].setTextStr(CUdsUtil.getStrUd(auxCode));
        }
    }
}
