/*
 * Displays an energy balance as a row of toggle buttons, one per term, above a white panel holding
 * an equation view, a line of numbers and a CBalanSogatira view. setAnalisis stores the analysis
 * codes and shows only the buttons that fit the system code. setTextEqEner writes the numeric
 * equation with a running total, and setSogatira sends the same terms as an array to panSogatira.
 * A term counts only while its button is selected. Button clicks are passed to the owning
 * CBalanEnerPane, and double-clicks on its text fields toggle the matching buttons back.
 */
package fensavio.balan;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import dalralia.CEst;
import dalralia.CProc;
import dalralia.CProcUtil;
import dalralia.uds.CUds;

import fensavio.lang.CTgrafLangUtil;

import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.button.CToggleButton;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;
import ralvofen.util.CFonts;


class CBalanEnerEqPane extends JPanel implements ActionListener, ralvofen.text.CTextField.CTextFieldDobleClickListener {

	
    /**
     * Owner that receives button clicks through setEnableTxt; when null, clicks are ignored.
     */
    private CBalanEnerPane dataBalanEnerPane;
    
    /**
     * State suffixes set by setButtsInit; they label the state buttons and are passed to
     * panEquation by setAnalisis.
     */
    private String dataNameEst0 = "";
    private String dataNameEst1 = "";
    
    /**
     * Last analysis codes stored by setAnalisis and reused by setLanguage; 50 is also the system
     * code that makes both set methods skip the calculation.
     */
    private int dataAnalSist  = 50;
    private int dataAnalTime = 42;
    
	

    private JPanel  panEqAll        = new JPanel();
    
    private CLabel  labAnalInfo     = new CLabel();

    private CBalanEquationPane panEquation = new CBalanEquationPane();
    private CBalanSogatira     panSogatira = new CBalanSogatira();

    private CLabel  panValues     = new CLabel(0);
    
	
    private CLabel          labButts = new CLabel();
    private JPanel          panButts = new JPanel();
	

    private CToggleButton butMasa = new CToggleButton(this, true, 150, 0);

    
    private CToggleButton butQ  = new CToggleButton(this, true, 153, 0);
    private CToggleButton butW  = new CToggleButton(this, true, 170, 0);

    private CToggleButton butH1 = new CToggleButton(this, true, 104, 1);
    private CToggleButton butH2 = new CToggleButton(this, true, 104, 2);
    private CToggleButton butU1 = new CToggleButton(this, true, 109, 1);
    private CToggleButton butU2 = new CToggleButton(this, true, 109, 2);

    private CToggleButton butEk1 = new CToggleButton(this, true, 113, 1);
    private CToggleButton butEk2 = new CToggleButton(this, true, 113, 2);
    private CToggleButton butEp1 = new CToggleButton(this, true, 114, 1);
    private CToggleButton butEp2 = new CToggleButton(this, true, 114, 2);
    

    /**
     * Order matters: initButts lays the buttons out in this order and puts gaps after butMasa,
     * butW and butEp1. setSelectedButton and isAllDataSelected scan this array.
     */
    private CToggleButton[] vButts      = new CToggleButton[] { butMasa, butQ, butW, 
    		                                                    butH1, butU1, butEk1, butEp1, 
    					                                        butH2, butU2, butEk2, butEp2 };
    private CToggleButton[] vButtsEst0  = new CToggleButton[] { butH1, butU1, butEk1, butEp1 };
    private CToggleButton[] vButtsEst1  = new CToggleButton[] { butH2, butU2, butEk2, butEp2 };
    private CToggleButton[] vButtsProc  = new CToggleButton[] { butQ, butW };


	/**
	 * Buttons are set up before the layout so that panButts is filled when it is added, and the
	 * labels come last through setButtsInit.
	 */
	public CBalanEnerEqPane(CBalanEnerPane inBalanEnerPane) {
		
	    dataBalanEnerPane = inBalanEnerPane;
	    
		
        labAnalInfo.setBorder(CAwtUtil.BORDER_EMPTY3);
        panValues.setForeground(Color.gray);
		
		panEqAll.setBorder  (CAwtUtil.BORDER_LOWEREDEMPTY2);
		panEqAll.setBackground(Color.white);
		panEqAll.setOpaque(true);
		
		
		initButts();
		
		
 		initLayout();

 		
 		setButtsInit("1", "2", false);
	}
	

    /**
     * Only visible buttons are forwarded, so a click on a hidden term leaves the owner unchanged.
     */
    public void actionPerformed(ActionEvent inEvent) {
        
        if ( dataBalanEnerPane != null ) {
            
            CToggleButton auxBut = (CToggleButton)inEvent.getSource();
                
            if ( auxBut.isVisible() ) {
                dataBalanEnerPane.setEnableTxt(auxBut);
            }
        }
    }
    

    /**
     * A double-click asks to deselect: see setSelectedButton for when that applies.
     */
    public void actionCTextFieldDobleClickPerformed(CTextField inText) {

        setSelectedButton(inText, false);
    }
    

    /**
     * Acts only when the field's enabled state equals inSelected; a double-click (false) therefore
     * works only on a disabled field. It then clicks each button whose code and code2 both match
     * the field and whose selection differs from inSelected. doClick runs the button's normal
     * click path instead of setting the state silently.
     */
    public void setSelectedButton(CTextField inText, boolean inSelected) {
        
        if ( inText.isEnabled() != inSelected ) return;
        
        int auxCodeText1 = inText.getCode();
        int auxCodeText2 = inText.getCode2();
        
        for  ( int i=0; i < vButts.length; i++ ) {

            if ( auxCodeText1 == vButts[i].getCode() && auxCodeText2 == vButts[i].getCode2() && vButts[i].isSelected() != inSelected ) {

                vButts[i].doClick();
            }
        }
    }
    

	/**
	 * Mass, Q and W are always shown. The H buttons appear only for system 41 and the U buttons
	 * only for 40. Ek/Ep are shown when inIsEkEpNull is false, or when inShowEkEp is set for
	 * system 41.
	 */
	public void setAnalisis(boolean inShowEkEp, int inAnalSist, int inAnalUdsW, int inAnalTime, int inAnalConv, boolean inIsEkEpNull) {

	    dataAnalSist = inAnalSist;
	    dataAnalTime = inAnalTime;
	    
		
        CBalanUtil.setLanguageAnalInfo(labAnalInfo, inAnalSist, inAnalTime);
		
		
		
		butMasa.setVisible(true);
		
		butQ.setVisible(true);
		butW.setVisible(true);
		
		
		butH1.setVisible (inAnalSist == 41);
		butH2.setVisible (inAnalSist == 41);

		butU1.setVisible(inAnalSist == 40);
		butU2.setVisible(inAnalSist == 40);
		
		
		// Example: inIsEkEpNull true, inShowEkEp true, system 40 gives false, so all four Ek/Ep
		// buttons are hidden.
		boolean auxShowEkEp = !inIsEkEpNull || (inShowEkEp &&  (inAnalSist == 41) );

		butEk1.setVisible(auxShowEkEp);
		butEk2.setVisible(auxShowEkEp);
		butEp1.setVisible(auxShowEkEp);
		butEp2.setVisible(auxShowEkEp);
		
		
		panEquation.setBalanEner(inShowEkEp, inAnalSist, inAnalUdsW, inAnalConv, dataNameEst0, dataNameEst1);
	}
	

    /**
     * Returns true when the balance does not close, and also for a null process or system 50. When
     * inProc is set, inEst0 and inEst1 must not be null, because the precision call reads them in
     * every branch.
     */
    public boolean setTextEqEner(boolean inShowEkEp, CUds inUds, CProc inProc, CEst inEst0, CEst inEst1, double inMasa) {

        int auxSist = inUds.getAnalSist();
        
        if ( inProc == null || auxSist == 50 ) {
            
            panValues.setTextStr(" ");
            
            return true;
        }

		double inFactorConvenio = inUds.getFactorConv2ConvNeg();
		
        String auxStr2 = "";
        
        boolean auxM = butMasa.isSelected(); 
        
        CDouble auxTotal = new CDouble(0.0);
        
        
        // Example with factor 1, Q = -10, Ws = 10, m = 2, h0 = 100, h1 = 90 on system 41: the text
        // shows "-10 - 10 + 2·( 100 ) - 2·( 90 )". The total is -10 - 10 + 200 - 180 = 0.
        auxStr2 += doGetValue(butQ, inProc.Q, inProc.Q, auxTotal);
        // The sign is chosen from the factor, but the shown value stays the raw Ws. Only the total
        // gets the factor applied.
        auxStr2 += (inFactorConvenio > 0 ? "  -  " : "  +  ");
        auxStr2 += doGetValue(butW, inProc.Ws, inFactorConvenio * -inProc.Ws, auxTotal);
        auxStr2 += "  +  ";
        
        
        // The mass adds 0 to the total. It is passed only so that an unselected mass button turns
        // the total into NaN.
        auxStr2 += doGetValue(butMasa, inMasa, 0, auxTotal) + "·" + "(" + " ";
        
        switch ( auxSist ) {
        
        case 41 :

            // State 0 terms add m·value and state 1 terms subtract it, each only while the mass
            // button is selected.
            auxStr2 += doGetValue(butH1, inEst0.h, (auxM ?  inMasa * inEst0.h : 0), auxTotal);
            
            if ( inShowEkEp ) {
                auxStr2 += " + " + doGetValue(butEk1, inEst0.encin, (auxM ?  inMasa * inEst0.encin : 0) , auxTotal);
                auxStr2 += " + " + doGetValue(butEp1, inEst0.enpot, (auxM ?  inMasa * inEst0.enpot : 0) , auxTotal);
                
             }
            
            auxStr2 += " )  -  " + doGetValue(butMasa, inMasa, 0, auxTotal) + "·" + "(" + " ";

            auxStr2 += doGetValue(butH2, inEst1.h,  (auxM ? -inMasa * inEst1.h : 0), auxTotal);
            
            if ( inShowEkEp  ) {
                auxStr2 += " + " + doGetValue(butEk2, inEst1.encin, (auxM ?  -inMasa * inEst1.encin : 0) , auxTotal);
                auxStr2 += " + " + doGetValue(butEp2, inEst1.enpot, (auxM ?  -inMasa * inEst1.enpot : 0) , auxTotal);
            }
            
            break;
            
        case 40 :
            
            auxStr2 += doGetValue(butU1, inEst0.u, (auxM ?  inMasa * inEst0.u : 0) , auxTotal) ;
            auxStr2 += " - "      + doGetValue(butU2, inEst1.u, (auxM ? -inMasa * inEst1.u : 0), auxTotal);
            
            break;

        default :

            break;
        }
        
        double auxEps = CProcUtil.getBalancePrecision(inProc.Q, inProc.Ws, inProc.Wd, 
                                                      inMasa * (inEst1.h     - inEst0.h), 
                                                      inMasa * (inEst1.encin - inEst0.encin),
                                                      inMasa * (inEst1.enpot - inEst0.enpot));
        
        // Differences within the balance precision count as a closed balance
        if ( Math.abs(auxTotal.getValue()) <= auxEps )  {

            auxTotal.setValue(0.0);
        }
        
        auxStr2 += " )  =  " + CDouble.toString(auxTotal.getValue(), "???"); 
        
        panValues.setTextStr(auxStr2);
        
        if ( auxTotal.getValue() != 0.0 ) {
        	
        	return true;
        }
        else {
        	
        	return false;
        }
    }


	/**
	 * Each term becomes a double, and a term is NaN when its button is not selected. State terms
	 * need both the mass button and the state button. With every option on, system 41 fills at
	 * most 8 of the 10 slots.
	 */
	boolean setSogatira(boolean inShowEkEp, CUds inUds, CProc inProc, CEst inEst0, CEst inEst1, double inMasa) {
		
        int auxSist = inUds.getAnalSist();
        
        if ( inProc == null || auxSist == 50 ) {
            
            // With no process or on system 50, the view gets zero values and the method reports
            // true.
            panSogatira.setData(inUds.getStrProp(153),
                                0, false,  0, null, 1, CBalanSogatira.DATA_ZERO);
            
            return true;
        }
        
        int auxValuesSize = 0;
        double[] auxValues = new double[10];
        
		double inFactorConvenio = inUds.getFactorConv2ConvNeg();
		
        auxValues[auxValuesSize++] = doGetValue(butQ, inProc.Q);
        // Only the W term is scaled by the factor; Q goes in as given.
        auxValues[auxValuesSize++] = doGetValue(butW, inFactorConvenio * -inProc.Ws);
        
        switch ( auxSist ) {
        
        case 41 :

            auxValues[auxValuesSize++] = doGetValue(butMasa, butH1, inMasa * inEst0.h);

            if ( inShowEkEp ) {
                auxValues[auxValuesSize++] = doGetValue(butMasa, butEk1, inMasa * inEst0.encin);
                auxValues[auxValuesSize++] = doGetValue(butMasa, butEp1, inMasa * inEst0.enpot);
             }
            
            auxValues[auxValuesSize++] = doGetValue(butMasa, butH2, -inMasa * inEst1.h);
            
            if ( inShowEkEp  ) {
                auxValues[auxValuesSize++] = doGetValue(butMasa, butEk2, -inMasa * inEst1.encin);
                auxValues[auxValuesSize++] = doGetValue(butMasa, butEp2, -inMasa * inEst1.enpot);
            }
            
            break;
            
        case 40 :
            
            auxValues[auxValuesSize++] = doGetValue(butMasa, butU1, inMasa * inEst0.u);
            auxValues[auxValuesSize++] = doGetValue(butMasa, butU2, -inMasa * inEst1.u);
            
            break;

        default :

            break;
        }

        double auxEps = CProcUtil.getBalancePrecision(inProc.Q, inProc.Ws, inProc.Wd, 
                                                      inMasa * (inEst1.h     - inEst0.h), 
                                                      inMasa * (inEst1.encin - inEst0.encin),
                                                      inMasa * (inEst1.enpot - inEst0.enpot));
        double auxTotal = 0.0;
        
        // The sum runs from the last term to the first. Any NaN term makes the whole sum NaN.
        for ( int i=auxValuesSize-1; i>=0; i-- ) {

        	auxTotal += auxValues[i];
        }
        
        // Differences within the balance precision count as a closed balance
        if ( Math.abs(auxTotal) <= auxEps )  {

            auxTotal = 0.0;
        }
        
        // The flag is true only for a finite, non-zero total. A NaN total still returns true
        // below.
        panSogatira.setData(inUds.getStrProp(153),
		                    auxEps, (auxTotal != 0 && !Double.isNaN(auxTotal)),  auxValuesSize, auxValues, 1, CBalanSogatira.DATA_ZERO);
        
        if ( auxTotal != 0.0 ) {
        	
        	return true;
        }
        else {
        	
        	return false;
        }
	}
	
    
    /**
     * Adds inValueToTotal and returns the formatted display value when the button is selected.
     * Otherwise it sets the shared total to NaN, so every later addition stays NaN, and shows
     * "???".
     */
    private static String doGetValue(CToggleButton inButt, double inValueToString, double inValueToTotal, CDouble outTotal) {
        
        if ( inButt.isSelected() ) {
            
            outTotal.setValue(outTotal.getValue() + inValueToTotal);
            
            return CDouble.toString(inValueToString, "???"); 
        }
        else {
            
            outTotal.setValue(Double.NaN);
        
            return "???";
        }
    }
	
	
	/**
	 * NaN marks an unselected term so that it spoils the sum in setSogatira.
	 */
	private static double doGetValue(CToggleButton inButt, double inValue) {
		
		if ( inButt.isSelected() ) {
			
			return inValue;
		}
		else {
			
			return Double.NaN;
		}
	}

	
	/**
	 * Both buttons must be selected; used for state terms, which depend on the mass as well.
	 */
	private static double doGetValue(CToggleButton inButt1, CToggleButton inButt2, double inValue) {
		
		if ( inButt1.isSelected() && inButt2.isSelected() ) {
			
			return inValue;
		}
		else {
			
			return Double.NaN;
		}
	}

	
	/**
	 * Hidden buttons are skipped, so with no visible buttons this returns true.
	 */
	public boolean isAllDataSelected() {
		
	    for  ( int i=0; i < vButts.length; i++ ) {

            if ( vButts[i].isVisible() && !vButts[i].isSelected() ) {

            	return false;
            }
        }
	    
	    
	    return true;
	}
	

	/**
	 * Button text is the property name from CTgrafLangUtil plus the state suffix; the process
	 * buttons get no suffix. Selection is changed only on buttons whose state differs from
	 * inButtsSelected.
	 */
	public void setButtsInit(String inStrEst0, String inStrEst1, boolean inButtsSelected) {
	    
	    dataNameEst0 = inStrEst0;
		dataNameEst1 = inStrEst1;
	    
		
		butMasa.setText("m");
		
	    for ( int i=0; i < vButtsEst0.length; i++ ) {

	        vButtsEst0[i].setText(CTgrafLangUtil.getTipoProp(vButtsEst0[i].getCode(), false) + inStrEst0);
	    }
	    
	    for ( int i=0; i < vButtsEst1.length; i++ ) {

	        vButtsEst1[i].setText(CTgrafLangUtil.getTipoProp(vButtsEst1[i].getCode(), false) + inStrEst1);
	    }
	    
	    for ( int i=0; i < vButtsProc.length; i++ ) {

	        vButtsProc[i].setText(CTgrafLangUtil.getTipoProp(vButtsProc[i].getCode(), false));
	    }
	    
	    
	    for ( int i=0; i < vButts.length; i++ ) {

	        if ( inButtsSelected != vButts[i].isSelected()) {

	            vButts[i].setSelected(inButtsSelected);
	        }
	    }
	    
	    
	    // Refreshes labButts and labAnalInfo with the new suffixes and the stored analysis codes.
	    setLanguage();
	}
	

	/**
	 * All buttons share one GridBagConstraints, so they stay in one row with equal weight, and a
	 * fixed 5-pixel panel separates the groups.
	 */
	private void initButts() {
		

 		for ( int i=0; i<vButts.length; i++ ) {
			
			vButts[i].setFont(CFonts.GRAFMIN);
			vButts[i].setPreferredSize(CAwtUtil.DIM_20_15);
 		}
 		
 		
 		panButts.setLayout(new GridBagLayout());
 		
 		GridBagConstraints con = new GridBagConstraints();
 		
 		con.anchor  = GridBagConstraints.CENTER;
 		con.fill    = GridBagConstraints.BOTH;
 		con.insets  = CAwtUtil.INSETS_0;
 		con.weightx = 1;
 		con.weighty = 1;
 		
 		for ( int i=0; i<vButts.length; i++ ) {
 			
            panButts.add(vButts[i], con);

            // Small gap after the mass, the process group and the first state group
            if ( vButts[i] == butMasa || vButts[i] == butW || vButts[i] == butEp1 ) {
             
             	panButts.add(CAwtUtil.createPanelFixedSize(5));
            }
 		}
	}
    

	/**
	 * panEquation keeps its natural width and fills only vertically. panSogatira takes all the
	 * spare space inside the white panel, below the labAnalInfo line.
	 */
	private void initLayout() {
 		
 			JPanel auxPan = new JPanel(new GridBagLayout());
 			auxPan.setOpaque(false);
 			
 			GridBagConstraints auxCons = new GridBagConstraints();
 			
 			auxCons.anchor = GridBagConstraints.CENTER;
 			auxCons.fill   = GridBagConstraints.VERTICAL;
 			auxCons.insets = CAwtUtil.INSETS_0;
 			auxCons.gridwidth = GridBagConstraints.REMAINDER;
 			
 			auxCons.weightx = 0;
 			auxCons.weighty = 0;
 			
 			auxPan.add(panEquation, auxCons);
 			auxCons.fill = GridBagConstraints.BOTH;
 			auxCons.weightx = 1;
 			auxCons.weighty = 1;
 			auxPan.add(panSogatira, auxCons);
 			auxCons.weightx = 0;
 			
 			
 			panEqAll.setLayout(new BorderLayout());
             panEqAll.add(labAnalInfo, BorderLayout.NORTH);
             panEqAll.add(auxPan,      BorderLayout.CENTER);

    	
 		setLayout(new GridBagLayout());
 		
 		GridBagConstraints con = new GridBagConstraints();
 		con.anchor = GridBagConstraints.CENTER;
		con.fill   = GridBagConstraints.BOTH;
		con.gridwidth = GridBagConstraints.REMAINDER;
		con.weightx = 0;
		con.weighty = 0;
		con.insets = CAwtUtil.INSETS_3;

		// The label and button row go first with no extra weight. Then panEqAll gets weighty 1, so
		// it takes the spare height of this panel.
		CAwtUtil.setLayout010(this, con, labButts, panButts, null);
		
 		con.weighty = 1;
 		con.insets = CAwtUtil.INSETS_0;
 	    add (panEqAll, con);
	}

    
    /**
     * Uses the stored suffixes and codes, so it can be called again after a language change
     * without new data.
     */
    public void setLanguage() {
        
        CBalanUtil.setLanguageEqPane(labButts, vButts, dataNameEst0, dataNameEst1);
        CBalanUtil.setLanguageAnalInfo(labAnalInfo, dataAnalSist, dataAnalTime);
    }
}
