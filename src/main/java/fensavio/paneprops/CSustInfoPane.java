/*
 * Builds a Swing panel that shows a substance's data: its name, formula and molar mass, cp and cv
 * at four temperatures, its critical point, its usable pressure and temperature range, and an
 * equations block. The constructor hides the equations block, lays out the labels, sets the fixed
 * captions through setLanguage, then fills the values through setSust. setSust shows values in the
 * units object it is given, or puts "---" in every value label when the substance is null.
 * createWin opens the panel in a window through CWindow.
 */
package fensavio.paneprops;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import dalralia.CEst;
import dalralia.CRango;
import dalralia.CSust;
import dalralia.CSustLang;
import dalralia.uds.CUds;

import tgui.lang.CLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.text.CLabel;

public class CSustInfoPane extends JPanel
{
    private CTitledPane panSust = new CTitledPane();
    private CLabel labName = new CLabel(4);
    private CLabel txtName = new CLabel();
    private CLabel labForm = new CLabel(4);
    private CLabel txtForm = new CLabel();
    private CLabel labMasa = new CLabel(4);
    private CLabel txtMasa = new CLabel();

    private CTitledPane panCpCv = new CTitledPane();
    private JPanel labCxTit = new JPanel();
    private CLabel labCp = new CLabel( 0 );
    private CLabel labCv = new CLabel( 0 );
    private CLabel labCxAmb = new CLabel(4);
    private CLabel txtCpAmb = new CLabel( 0 );
    private CLabel txtCvAmb = new CLabel( 0 );
    private CLabel udsCxAmb = new CLabel();
    private CLabel labCx300 = new CLabel(4);
    private CLabel txtCp300 = new CLabel( 0 );
    private CLabel txtCv300 = new CLabel( 0 );
    private CLabel udsCx300 = new CLabel();
    private CLabel labCx0C = new CLabel(4);
    private CLabel txtCp0C = new CLabel( 0 );
    private CLabel txtCv0C = new CLabel( 0 );
    private CLabel udsCx0C = new CLabel();
    private CLabel labCx0F = new CLabel(4);
    private CLabel txtCp0F = new CLabel( 0 );
    private CLabel txtCv0F = new CLabel( 0 );
    private CLabel udsCx0F = new CLabel();

    private CTitledPane panCrit = new CTitledPane();
    private CLabel labCritP = new CLabel(4);
    private CLabel txtCritP = new CLabel( 0 );
    private CLabel udsCritP = new CLabel();
    private CLabel labCritT = new CLabel(4);
    private CLabel txtCritT = new CLabel( 0 );
    private CLabel udsCritT = new CLabel();
    private CLabel labCritV = new CLabel(4);
    private CLabel txtCritV = new CLabel( 0 );
    private CLabel udsCritV = new CLabel();

    private CTitledPane panLim = new CTitledPane();
    private CLabel labLimMin = new CLabel( 0 );
    private CLabel labLimMax = new CLabel( 0 );
    private CLabel labLimP = new CLabel(4);
    private CLabel txtLimP1 = new CLabel( 0 );
    private CLabel txtLimP2 = new CLabel( 0 );
    private CLabel udsLimP = new CLabel();
    private CLabel labLimT = new CLabel(4);
    private CLabel txtLimT1 = new CLabel( 0 );
    private CLabel txtLimT2 = new CLabel( 0 );
    private CLabel udsLimT = new CLabel();

    private CTitledPane panEqs = new CTitledPane();
    private CLabel labEqsUds = new CLabel(4);
    private CLabel txtEqsUds = new CLabel();
    private CLabel labEqsP = new CLabel(4);
    private CLabel txtEqsP = new CLabel();
    private CLabel labEqsCp = new CLabel(4);
    private CLabel txtEqsCp = new CLabel();

    /**
     * Lists all 21 value labels, leaving out captions and unit labels, so that setSust can blank
     * them in one loop when there is no substance. A new value label left out of this list keeps
     * its empty text in that case.
     */
    private CLabel[] vTexts = { txtName, txtForm, txtMasa,
        txtCpAmb, txtCvAmb,
        txtCp300, txtCv300, 
        txtCp0C, txtCv0C, 
        txtCp0F, txtCv0F,
        txtCritP, txtCritT, txtCritV,
        txtLimP1, txtLimP2, txtLimT1, txtLimT2,
        txtEqsUds, txtEqsP, txtEqsCp };

    /**
     * Builds a fresh panel for the substance and units and hands it to CWindow.createWin with the
     * given owner. The remaining arguments are passed unchanged.
     */
    public static void createWin( Component owner, CSust sust, CUds uds )
    {
        CSustInfoPane auxPan = new CSustInfoPane( sust, uds );
        CWindow.createWin( owner, auxPan, null, 2, true );
    }

    /**
     * The order matters: setSust runs last so that its texts, including the cp/cv pane title, are
     * set after setLanguage has filled the captions.
     */
    public CSustInfoPane( CSust sust, CUds uds )
    {
        panEqs.setVisible( false );
        initLayout();
        setLanguage();
        setSust( sust, uds );
    }

    private void setSust( CSust sust, CUds uds )
    {
        // bReal decides whether the critical-point pane is enabled and filled. A null substance
        // counts as not real.
        boolean bReal = ( sust == null ? false : sust.isReal() );
        String strError = "---";
        if( sust == null )
        {
            // With no substance, the unit labels are filled from a new default CUds rather than
            // the one passed in. Each pane is then disabled and each value label shows "---".
            setUnidades( new CUds() );
            panSust.setEnabled( false );
            panCpCv.setEnabled( false );
            panCrit.setEnabled( false );
            panLim.setEnabled( false );
            panEqs.setEnabled( false );
            for( int i = 0; i<vTexts.length; i++ )
                vTexts[ i ].setTextStr( strError );
        }
        else
        {
            setUnidades( uds );
            txtName.setTextStr( sust.toString() );
            txtForm.setTextStr( sust.getFormula() );
            txtMasa.setTextStr( sust.getMasa() + " " 
                + CSustLang.uds_MasaMol );

            // The title reads "cpv = cte" style text when the model is 1. Otherwise it reads "f"
            // followed by CLang.getPar("T"). Model 1 is also the case in which setTempCpCv hides
            // all but the ambient cp/cv row.
            panCpCv.setName( CSustLang.propCpv + " = " 
                + ( sust.getModelo() == 1 ? CLang.cte :
                    "f" + CLang.getPar( "T" ) ) );
            
            setTempCpCv( sust, uds );
            panCrit.setEnabled( bReal );
            // The critical state is fetched even for a non-real substance. Its p, t and v fields
            // are only displayed when bReal is true.
            CEst punto = sust.getPtoCritico( uds );
            if( bReal )
            {
                txtCritP.setText( punto.p );
                txtCritT.setText( punto.t );
                txtCritV.setText( punto.v );
            }
            else
            {
                txtCritP.setTextStr( strError );
                txtCritT.setTextStr( strError );
                txtCritV.setTextStr( strError );
            }
            
            // The two getMinMaxUtil results, for false and for true, are combined into one CRango.
            // Its minP/maxP and minT/maxT fill the left and right columns under the min and max
            // headers.
            CRango zona = new CRango( sust.getMinMaxUtil( false, uds ),
                sust.getMinMaxUtil( true, uds ) );
            txtLimP1.setText( zona.minP );
            txtLimP2.setText( zona.maxP );
            txtLimT1.setText( zona.minT );
            txtLimT2.setText( zona.maxT );
            
            // Codes 101 and 111 are the same ones setUnidades uses for the pressure and cp/cv unit
            // labels, and these rows carry the propP and propCp captions.
            txtEqsUds.setTextStr( sust.getEquation( -1 ) );
            txtEqsP.setTextStr( sust.getEquation( 101 ) );
            txtEqsCp.setTextStr( sust.getEquation( 111 ) );
        }
    }

    /**
     * Fills only the unit labels. All four cp/cv rows share code 111, both pressure rows share
     * 101, both temperature rows share 102, and critical volume uses 103.
     */
    private void setUnidades( CUds uds )
    {
        udsCxAmb.setTextStr( uds.getStrProp( 111 ) );
        udsCx300.setTextStr( uds.getStrProp( 111 ) );
        udsCx0C.setTextStr( uds.getStrProp( 111 ) );
        udsCx0F.setTextStr( uds.getStrProp( 111 ) );
        udsCritP.setTextStr( uds.getStrProp( 101 ) );
        udsCritT.setTextStr( uds.getStrProp( 102 ) );
        udsCritV.setTextStr( uds.getStrProp( 103 ) );
        udsLimP.setTextStr( uds.getStrProp( 101 ) );
        udsLimT.setTextStr( uds.getStrProp( 102 ) );
    }
    
    public void setLanguage()
    {
        setName( CSustLang.sustInfo );
        CWindow.setLanguageIfMainPane( this );

        panSust.setName( CSustLang.sustancia );
        labName.setTextStr( CSustLang.nombre + ":" );
        labForm.setTextStr( CSustLang.sustFormula + ":" );
        labMasa.setTextStr( CSustLang.sustMasaMol + ":" );

        labCp.setTextStr( "cp" );
        labCv.setTextStr( "cv" );
        labCxAmb.setTextStr( CSustLang.sustTamb + ":" );
        labCx300.setTextStr( "300 K:" );
        labCx0C.setTextStr( "0\u00baC:" );
        labCx0F.setTextStr( "0\u00baF:" );

        panCrit.setName( CSustLang.estCrit );
        labCritP.setTextStr( "P:" );
        labCritT.setTextStr( "T:" );
        labCritV.setTextStr( "v:" );

        panLim.setName( CSustLang.zonaLimite );
        labLimMin.setTextStr( CSustLang.min );
        labLimMax.setTextStr( CSustLang.max );
        labLimP.setTextStr( "P:" );
        labLimT.setTextStr( "T:" );

        panEqs.setName( CSustLang.equations );
        labEqsUds.setTextStr( CSustLang.units + ":" );
        labEqsP.setTextStr( CSustLang.propP + ":" );
        labEqsCp.setTextStr( CSustLang.propCp + ":" );
}

    /**
     * One GridBagConstraints object is reused throughout and changed between groups, so each
     * helper call receives whatever settings it holds at that point.
     */
    private void initLayout()
    {
        GridBagConstraints  auxCons = new GridBagConstraints();
        auxCons.anchor = GridBagConstraints.CENTER;
        auxCons.fill = GridBagConstraints.BOTH;
        auxCons.insets = CAwtUtil.INSETS_2424;
        auxCons.weightx = 1.;
        auxCons.weighty = 1.;
        auxCons.gridwidth = GridBagConstraints.REMAINDER;

        panSust.setLayout( new GridBagLayout() );
        CAwtUtil.setLayout010( panSust, auxCons, labName, txtName, null );
        CAwtUtil.setLayout010( panSust, auxCons, labForm, txtForm, null );
        CAwtUtil.setLayout010( panSust, auxCons, labMasa, txtMasa, null );
        
        panCpCv.setLayout( new GridBagLayout() );
        // The header row uses empty panels as placeholders in the caption and unit columns, so
        // that the cp and cv headers sit above their value columns.
        CAwtUtil.setLayout0110( panCpCv, auxCons, labCxTit, labCp, labCv, new JPanel() );
        CAwtUtil.setLayout0110( panCpCv, auxCons, labCxAmb, txtCpAmb, txtCvAmb, udsCxAmb );
        CAwtUtil.setLayout0110( panCpCv, auxCons, labCx300, txtCp300, txtCv300, udsCx300 );
        CAwtUtil.setLayout0110( panCpCv, auxCons, labCx0C, txtCp0C, txtCv0C, udsCx0C );
        CAwtUtil.setLayout0110( panCpCv, auxCons, labCx0F, txtCp0F, txtCv0F, udsCx0F );

        panCrit.setLayout( new GridBagLayout() );
        CAwtUtil.setLayout010( panCrit, auxCons, labCritP, txtCritP, udsCritP );
        CAwtUtil.setLayout010( panCrit, auxCons, labCritT, txtCritT, udsCritT );
        CAwtUtil.setLayout010( panCrit, auxCons, labCritV, txtCritV, udsCritV );

        panLim.setLayout( new GridBagLayout() );
        // Empty panels in the first and last cells keep the min and max headers aligned over the
        // value columns of the P and T rows.
        CAwtUtil.setLayout0110( panLim, auxCons, new JPanel(), 
            labLimMin, labLimMax, new JPanel() );
        CAwtUtil.setLayout0110( panLim, auxCons, labLimP, txtLimP1, txtLimP2, udsLimP );
        CAwtUtil.setLayout0110( panLim, auxCons, labLimT, txtLimT1, txtLimT2, udsLimT );

        panEqs.setLayout( new GridBagLayout() );
        CAwtUtil.setLayout010( panEqs, auxCons, labEqsUds, txtEqsUds, null );
        CAwtUtil.setLayout010( panEqs, auxCons, labEqsP, txtEqsP, null );
        CAwtUtil.setLayout010( panEqs, auxCons, labEqsCp, txtEqsCp, null );

        // With gridwidth REMAINDER, each pane added to a column panel takes a row of its own, so
        // the panes stack vertically: substance over critical point, and limits over cp/cv.
        auxCons.insets = CAwtUtil.INSETS_3;
        auxCons.gridwidth = GridBagConstraints.REMAINDER;
        auxCons.anchor = GridBagConstraints.NORTHWEST;
        auxCons.fill = GridBagConstraints.BOTH;
        JPanel auxCol1 = new JPanel( new GridBagLayout() );
        auxCol1.add( panSust, auxCons );
        auxCol1.add( panCrit, auxCons );
        JPanel auxCol2 = new JPanel( new GridBagLayout() );
        auxCol2.add( panLim, auxCons );
        auxCol2.add( panCpCv, auxCons );

        setLayout( new GridBagLayout() );
        // gridwidth 1 keeps auxCol1 on the same row as auxCol2, and REMAINDER on auxCol2 ends that
        // row. panEqs, still with REMAINDER, then takes a full-width row below both columns.
        auxCons.insets = CAwtUtil.INSETS_0;
        auxCons.gridwidth = 1;
        add( auxCol1, auxCons );
        auxCons.gridwidth = GridBagConstraints.REMAINDER;
        add( auxCol2, auxCons );
        add( panEqs, auxCons );
    }
    
    /**
     * One CEst, copied from the ambient state, is reused for all four calculations. Only t changes
     * between them, so caso and the other inputs carry over. Each temperature is a Kelvin value
     * turned into the display units through code 102. For example, 0 °F is (0 − 32) × 5/9 + 273.15
     * = 255.3722… K.
     */
    private void setTempCpCv( CSust sust, CUds uds )
    {
        // cp and cv at ambient temperature, 300 K, 0 C and 0 F (given in K)
        CEst auxEst = new CEst( sust.getEstAmbiente( uds ) );
        auxEst.caso = 1012;
        sust.calcularEstado( auxEst, uds );
        txtCpAmb.setText( auxEst.cp );
        txtCvAmb.setText( auxEst.cv );

        auxEst.t = uds.cambioUds( 300., 102, false, 1.0 );
        sust.calcularEstado( auxEst, uds );
        txtCp300.setText( auxEst.cp );
        txtCv300.setText( auxEst.cv );

        auxEst.t = uds.cambioUds( 273.15, 102, false, 1.0 );
        sust.calcularEstado( auxEst, uds );
        txtCp0C.setText( auxEst.cp );
        txtCv0C.setText( auxEst.cv );
        
        auxEst.t = uds.cambioUds( 255.37222222222223, 102, false, 1.0 );
        sust.calcularEstado( auxEst, uds );
        txtCp0F.setText( auxEst.cp );
        txtCv0F.setText( auxEst.cv );
        
        // For model 1, only the ambient cp and cv values and their unit label stay visible. The
        // ambient caption, the cp/cv header and the other three rows are hidden. Any other model
        // shows every row.
        boolean visible = sust.getModelo() != 1;
        labCxTit.setVisible( visible );
        labCxAmb.setVisible( visible );
        txtCpAmb.setVisible( true );
        txtCvAmb.setVisible( true );
        udsCxAmb.setVisible( true );
        labCx300.setVisible( visible );
        txtCp300.setVisible( visible );
        txtCv300.setVisible( visible );
        udsCx300.setVisible( visible );
        labCx0C.setVisible( visible );
        txtCp0C.setVisible( visible );
        txtCv0C.setVisible( visible );
        udsCx0C.setVisible( visible );
        labCx0F.setVisible( visible );
        txtCp0F.setVisible( visible );
        txtCv0F.setVisible( visible );
        udsCx0F.setVisible( visible );
    }
}
