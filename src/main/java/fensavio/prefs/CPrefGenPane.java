package fensavio.prefs;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import dalralia.CEst;
import dalralia.uds.CUds;
import dalralia.uds.CUdsUtil;

import fensavio.graf.CEstAmbRefPane;
import fensavio.lang.CTgrafLang;
import fensavio.paneaux.CSustIDPane;
import fensavio.paneuds.CAnalisisPane;
import fensavio.paneuds.CUdsPane;
import fensavio.util.CTgDataManager;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;

/** TGraf: Preferencias generales: Panel para configurar las unidades, el grafico y ambiente.
 */

public class CPrefGenPane extends JPanel
implements CAnalisisPane.CAnalisisPaneListener, CUdsPane.CUdsPaneListener, CSustIDPane.CSustIDPaneListener {


// VARIABLES PRIVADAS MIEMBRO

    private CUds.CUdsListener dataUdsListener;
    /**
     * Set only while setPrefGen loads values into the sub-panels, so the change callbacks they
     * fire do not apply half-loaded units.
     */
    private boolean isRefreshingValores= false;

    /**
     * Field initializers run in declaration order, and panGenAmb reads panGenUds.getUds(null), so
     * panGenUds must stay declared above panGenAmb.
     */
    private CPrefGrafPane panGenGraf= new CPrefGrafPane();

    /** panel para dar a elegir las unidades de trabajo */
    private CUdsPane panGenUds  = new CUdsPane(this,false,true,1.0);
    /** panel para dar a elegir el estado ambiente de referencia */
    private CEstAmbRefPane panGenAmb= new CEstAmbRefPane(true, null, panGenUds.getUds(null), null);
    /** panel para seleccion de analisis */
    private CAnalisisPane panGenAnal= new CAnalisisPane(this,true,null);

    /**
     * These boxes get their text only in setLanguage, and their states are copied to and from
     * CPrefGen by getPrefGen and setPrefGen.
     */
    private JCheckBox chkGenShowEst= new JCheckBox();
    private JCheckBox chkGenShowSat= new JCheckBox();
    private JCheckBox chkGenShowBal= new JCheckBox();


//==============================================================================================
// METODOS PUBLICOS

    /** Constructor: Crea el panel de elegir unidades, grafico y ambiente.
      * @param inUdsListener  si se proporciona un listener, representa a un objeto que coopera con el panel
      *     para gestionar el cambio de unidades, etc.
      * @param inShowDiag     indica si se muestran las cajas de dialogo de elegir unidades, grafica y ambiente
      */
    public CPrefGenPane(CUds.CUdsListener inUdsListener, boolean inShowDiag) {
        // A null listener is allowed; doSetUnidades then applies the units to this pane's own
        // sub-panels.
        dataUdsListener= inUdsListener;
        // The analysis pane never shows its own units combo here; units always come from panGenUds
        // and panGenAnal through CUdsUtil.getUds.
        panGenAnal.setVisibleComboUds(false);
        // Without dialogs, only the analysis pane stays visible.
        if (!inShowDiag) {
            panGenUds.setVisible(false);
            panGenAmb.setVisible(false);
            panGenGraf.setVisible(false);
            chkGenShowEst.setVisible(false);
            chkGenShowSat.setVisible(false);
            chkGenShowBal.setVisible(false);
        }
        // Hidden components are still added, so they keep their grid cells if shown later with
        // setVisibleUdsEstAmb.
        initLayout();
    }



//==============================================================================================
// METODOS PRIVADOS DE CONSTRUCCION

    private void initLayout() {
        GridBagConstraints auxCons= new GridBagConstraints();

        setLayout(new GridBagLayout());
        setBorder(CAwtUtil.BORDER_EMPTY5);

        auxCons.insets= CAwtUtil.INSETS_0;
        auxCons.weightx= 1.0; auxCons.weighty= 0.0; auxCons.gridy= 0;
        //first col:
        auxCons.anchor= GridBagConstraints.NORTH; auxCons.fill= GridBagConstraints.HORIZONTAL;
        add(panGenUds, auxCons);                                                                                             auxCons.gridy++;
        add(panGenAnal, auxCons);                                                                              auxCons.gridy++;
        add(panGenAmb, auxCons);                                                                               auxCons.gridy++;
        add(chkGenShowEst, auxCons);                                                                           auxCons.gridy++;
        add(chkGenShowSat, auxCons);                                                                           auxCons.gridy++;
        add(chkGenShowBal, auxCons);

        // gridx stays RELATIVE, so resetting gridy to 0 puts the graph pane right of panGenUds,
        // spanning the three rows, and weighty 1 gives it the spare height.
        auxCons.fill= GridBagConstraints.BOTH; auxCons.weighty= 1.0; auxCons.gridy= 0;  auxCons.gridheight= 3;
        add(panGenGraf, auxCons);
    }



//==============================================================================================
// LISTENERS

/** Interface CAnalisisPaneListener. Se avisa cuando se ha cambiado el analisis que se quiere realizar.
  */
public void actionAnalisisPerformed(
        int inCodeSist,
        int inCodeUds,
        int inCodeTime,
        int inCodeConv,

        int inUdsEner,
        int inUdsPot
) {doSetUnidades();}


//==============================================================================================
// LISTENERS

    public void doSetShowConfigWhenNewDoc(Component inParent, boolean inShow) {CTgDataManager.doSetShowConfigWhenNewDoc(inParent,inShow);}


/** Interface CUdsPaneListener. Se avisa cuando se han cambiado las unidades.
  */
public void actionCUdsGuiPerformed(CUds.CUdsGetter1 inUdsGetter) {doSetUnidades();}


/** Aplica las unidades elegidas en los paneles, a traves del listener si lo hay, salvo mientras se refrescan los valores.
  */
private void doSetUnidades() {
    // Callbacks that come from setPrefGen itself are ignored here.
    if (!isRefreshingValores) {
        if (dataUdsListener!=null) {
            // The listener decides how the new units reach this pane and the rest of the program.
            dataUdsListener.setUnidades(CUdsUtil.getUds(panGenUds,panGenAnal));
        } else {
            setUnidades(CUdsUtil.getUds(panGenUds,panGenAnal));
        }
    }
}


//==============================================================================================
// REFERENCIAS A COMPONETES PRIVADOS: PROPIEDADES


    public void setMasaMolGetter(CUdsPane.CUdsPaneMasaMolGetter inGetterMasaMol) {panGenUds.setMasaMolGetter(inGetterMasaMol);}


    /** Deja sin seleccionar el sistema en el panel de analisis. */
    public void setUnselected_Sist() {panGenAnal.setUnselected_Sist();}

    public void setVisibleButInfoSist(boolean inShow) {panGenAnal.setVisibleButInfoSist(inShow);}


    public void setVisibleUdsEstAmb(boolean inB) {panGenUds.setVisible(inB); panGenAmb.setVisible(inB);}


    /**
     * inUds must not be null; the graph pane receives only the isUdsT_kelvrank flag.
     */
    public void setUnidades(CUds inUds) {
        panGenUds.setUnidades(inUds);
        panGenAnal.setUnidades(inUds);
        panGenAmb.setUnidades(inUds);
        panGenGraf.setUdsT_kelvrank(inUds.isUdsT_kelvrank());
    }




//==============================================================================================

    /** Obtiene una preferencia general, solo si el contenido de los cuadros forma un estado valido, en otro caso devuelve null.
      */
    public CPrefGen getPrefGen(CPrefGen inPrefGen, boolean inWarning) {
        // A null argument gives a new default CPrefGen; otherwise the given object is filled in
        // place and returned.
        CPrefGen auxPrefGen= (inPrefGen==null ? new CPrefGen(true) : inPrefGen);
        CUds auxUds= CUdsUtil.getUds(panGenUds, panGenAnal);
        // 51: unidades de trabajo del analisis sin elegir
        if (auxUds.getAnalUdsW()==51) {
            // The warning is shown only when inWarning is true; null is returned either way.
            if (inWarning) {COptionPane.showWarning(CTgrafLang.errorEnterNoValue+"\n   - "+panGenAnal.getName()+": "+CTgrafLang.analUdsW_mini);}
            return null;
        }
        auxPrefGen.setUnidades(auxUds);


        // Writes the graph settings into the CPrefGraf already held by auxPrefGen.
        panGenGraf.getPrefGraf(auxPrefGen.getPrefGraf());

        auxPrefGen.setIsShowBalEst(chkGenShowEst.isSelected());
        auxPrefGen.setIsShowBalSat(chkGenShowSat.isSelected());
        auxPrefGen.setIsShowBalBal(chkGenShowBal.isSelected());

        // Null means the ambient fields do not form a valid state. By then the units, graph
        // settings and check boxes have already been stored in auxPrefGen.
        CEst auxEstAmb= panGenAmb.getEstAmbRef(false);
        if (auxEstAmb==null) {
            if (inWarning) {COptionPane.showWarning(CTgrafLang.errorEnteringValue+": "+panGenAmb.getName());}
            return null;
        }
        // Copied into the existing ambient state, so references to auxPrefGen.getEstAmb() stay
        // valid.
        auxPrefGen.getEstAmb().copiar(auxEstAmb);

        return auxPrefGen;
    }



    /**
     * A null preference clears the substance of the ambient pane.
     */
    public void setPrefSust(CPrefSust inPrefSust) {panGenAmb.setSustancia(inPrefSust==null ? null : inPrefSust.getSust());}



    /**
     * inPrefGen must not be null.
     */
    public void setPrefGen(CPrefGen inPrefGen) {
        this.isRefreshingValores= true;

        panGenGraf.setPrefGraf(inPrefGen.getPrefGraf());

        CUds auxUds= inPrefGen.getUds();
        panGenAnal.setUnidades(auxUds);
        panGenUds.setUnidades(auxUds);
        panGenAmb.setUnidades(auxUds);

        panGenAmb.setDataEstAmbRef(inPrefGen.getEstAmb());

        this.chkGenShowEst.setSelected(inPrefGen.getIsShowBalEst());
        this.chkGenShowSat.setSelected(inPrefGen.getIsShowBalSat());
        this.chkGenShowBal.setSelected(inPrefGen.getIsShowBalBal());


        this.isRefreshingValores= false;
    }


    /**
     * getPrefGen puts the names of panGenAnal and panGenAmb in its warnings, so run this before
     * asking for warnings.
     */
    public void setLanguage() {
        setName(CTgrafLang.general);

        panGenGraf.setLanguage();
        panGenAmb.setLanguage();
        panGenUds.setLanguage();
        panGenAnal.setLanguage();

        // panel para seleccion rapida de las tablas a mostrar
        chkGenShowEst.setText(CTgrafLang.estado);
        chkGenShowSat.setText(CTgrafLang.satur);
        chkGenShowBal.setText(CTgrafLang.balances);

    }



}
