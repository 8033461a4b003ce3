/*
 * Swing panel that shows a balance equation for a process between two states: a row of toggle
 * buttons chooses which terms are known, and two views show the equation as text with values and
 * as a graphical rope panel. Button clicks go to the owning CBalanEntrPane through setEnableTxt,
 * and double-clicks on its text fields come back through setSelectedButton. setTextEquation and
 * setSogatira each compute the same balance from a CProc, two CEst and a mass, hand the result
 * back through a CDouble, and treat terms whose button is off as NaN. The field totalEq is scratch
 * state shared only by setTextEquation and the instance doGetValue.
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

class CBalanEntrEqPane extends JPanel implements ActionListener, CTextField.CTextFieldDobleClickListener {
	private CBalanEntrPane					dataBalanEntrPane;
	private String							dataNameEst0		= "";	// Nombres de estados
	private String							dataNameEst1		= "";
	/**
	 * Defaults used by setLanguage until setAnalisis stores real values.
	 */
	private int								dataAnalSist		= 50;
	private int								dataAnalTime		= 42;
	private JPanel							panEqAll			= new JPanel();
	private CBalanEquationPane				panEquation			= new CBalanEquationPane();																		// Panel de la ecuación (sin valores)
	private CBalanSogatira					panSogatira			= new CBalanSogatira();																			// Panel de la soga-tira
	private CLabel							labAnalInfo			= new CLabel();																					// Información sobre el análisis (sistema y tiempo)
	private CLabel							panValues			= new CLabel();																					// Panel de valores de la ecuación + Resultado
	private CLabel							labButts			= new CLabel();
	private JPanel							panButts			= new JPanel();																					// Panel de Botones
	private CToggleButton					butMasa				= new CToggleButton(       this, true, 150, 0);
	private CToggleButton					butS1				= new CToggleButton(       this, true, 105, 1);
	private CToggleButton					butS2				= new CToggleButton(       this, true, 105, 2);
	/**
	 * This button gets the panel as listener only when isQenabled() is true; otherwise null is
	 * passed.
	 */
	private CToggleButton					butQ				= new CToggleButton((isQenabled() ?this:null), true, 153, 0);
	private CToggleButton					butTb				= new CToggleButton(       this, true, 175, 0);
	private CToggleButton					butSgi				= new CToggleButton(       this, true, 179, 0);
	/**
	 * Array order sets the left-to-right button order in initButts; the three subsets below choose
	 * which label suffix setButtsInit gives each button.
	 */
	private CToggleButton[]					vButts				= {butMasa,butQ,butTb,butSgi,butS1,butS2};
	private CToggleButton[]					vButtsEst0			= {butS1};
	private CToggleButton[]					vButtsEst1			= {butS2};
	private CToggleButton[]					vButtsProc			= {butQ, butTb, butSgi};
	/**
	 * Running sum built term by term in setTextEquation; once an unselected term sets it to NaN,
	 * later additions keep it NaN.
	 */
	private double							totalEq;

	/**
	 * setButtsInit runs after layout with neutral names and every button deselected, and its
	 * setLanguage call reads the default analysis fields. When Q is disabled its button is hidden
	 * but marked selected.
	 */
	public CBalanEntrEqPane(CBalanEntrPane inBalanEntrPane) {		super();
		this.dataBalanEntrPane	= inBalanEntrPane;
		labAnalInfo.setBorder(CAwtUtil.BORDER_EMPTY3);
		panValues.setForeground(Color.gray);
		panEqAll.setBorder(CAwtUtil.BORDER_LOWEREDEMPTY2);
		panEqAll.setBackground( Color.white);
		panEqAll.setOpaque(true);
		this.initButts();
		this.initLayout();
		this.setButtsInit("1", "2", false);
		if(!isQenabled()) {		butQ.setVisible(false);
								butQ.setSelected(true);
					}
				}									
	/**
	 * The equation panel takes its natural height and the rope panel takes all spare space below
	 * it; the button row sits above panEqAll with no vertical weight.
	 */
	private void initLayout() {
		JPanel		auxPan		= new JPanel (new GridBagLayout());
			auxPan.setOpaque(false);
		GridBagConstraints		auxCons		= new GridBagConstraints();
			auxCons.anchor	= GridBagConstraints.CENTER;
			auxCons.fill	= GridBagConstraints.VERTICAL;
			auxCons.insets	= CAwtUtil.INSETS_0;
			auxCons.gridwidth	= GridBagConstraints.REMAINDER;
			auxCons.weightx		= 0;
			auxCons.weighty		= 0;	auxPan.add(panEquation, auxCons);
							auxCons.fill		= GridBagConstraints.BOTH;
			auxCons.weightx		= 1;
			auxCons.weighty		= 1;
		auxPan.add(panSogatira, auxCons);			auxCons.weightx		= 0;
		panEqAll.setLayout(new BorderLayout());
		panEqAll.add(labAnalInfo, BorderLayout.NORTH);
		panEqAll.add(auxPan, BorderLayout.CENTER);
		this.setLayout(new GridBagLayout());
		auxCons.fill		= GridBagConstraints.BOTH;
		auxCons.insets		= CAwtUtil.INSETS_3;
		auxCons.weighty		= 0;	CAwtUtil.setLayout010(this, auxCons, labButts, panButts, null);
		auxCons.weighty		= 1;	auxCons.insets	= CAwtUtil.INSETS_0;			this.add(panEqAll, auxCons);
				}
	/**
	 * Default grid constraints place each added component one cell to the right, so a fixed-size
	 * gap follows butMasa and butSgi, splitting the row into three groups.
	 */
	private void initButts() {
		for(int i=0; i<vButts.length; i++) {
			vButts[i].setFont( CFonts.GRAFMIN );
			vButts[i].setPreferredSize(CAwtUtil.DIM_20_15);
		}
		panButts.setLayout( new GridBagLayout() );
		GridBagConstraints	con		= new GridBagConstraints();
			con.anchor			= GridBagConstraints.CENTER;
			con.fill			= GridBagConstraints.BOTH;
			con.insets			= CAwtUtil.INSETS_0;
			con.weightx			= 1;
			con.weighty			= 1;
		for(int i=0; i<vButts.length; i++) {
			panButts.add( vButts[i], con );
			if(vButts[i]==butMasa	||	vButts[i]==butSgi)
				panButts.add( CAwtUtil.createPanelFixedSize(  5 ));
		}
				}

	/**
	 * Passes the toggled button to the owner so it can enable or disable the matching text field;
	 * does nothing when there is no owner.
	 */
	public void actionPerformed(ActionEvent e) {
		if(this.dataBalanEntrPane!=null)
			this.dataBalanEntrPane	.setEnableTxt( (CToggleButton) e.getSource());
						}

	/**
	 * A double-click on a field asks for its button to be deselected.
	 */
	public void actionCTextFieldDobleClickPerformed( CTextField inText) {
		this.setSelectedButton( inText, false);
							}

	public static boolean isQenabled() {	return 	false;		}

	/**
	 * Acts only when the field's enabled state equals inSelected. The button is found by matching
	 * both code2 and code, and doClick is used only when its state differs, so actionPerformed
	 * still notifies the owner.
	 */
	public void setSelectedButton( CTextField inText, boolean inSelected) {
		if(inText.isEnabled()!=inSelected)
			return;
		for(int i=0; i<vButts.length; i++) {
			int		auxCodeBut	= vButts[i].getCode();
			if(inText.getCode2()==vButts[i].getCode2()) {
				int		auxCodeText	= inText.getCode();
				if(auxCodeText==auxCodeBut	&&	vButts[i].isSelected()!=inSelected)
					vButts[i].doClick();
			}
		}
						}

	/**
	 * System and time are kept so a later setLanguage can redraw the info label.
	 */
	public void setAnalisis( int inAnalSist, int inAnalUdsW, int inAnalTime) {
			dataAnalSist		= inAnalSist;
			dataAnalTime		= inAnalTime;
		panEquation.setBalanEntr( inAnalSist, inAnalUdsW, inAnalTime, this.dataNameEst0, this.dataNameEst1);
		CBalanUtil.setLanguageAnalInfo( labAnalInfo, inAnalSist, inAnalTime);
							}

	/**
	 * butQ never marks the total as unknown, since it may be hidden. Example: with Q=10 and Tb=2
	 * selected, the Q call adds 0 and the Tb call adds 5 to totalEq.
	 */
	private String doGetValue(CToggleButton inButt, double inValue, double inSubTotal) {
		if(inButt!=butQ	&&	!inButt.isSelected()) {
			totalEq	= Double.NaN;
			return	"???";
						}
		totalEq		+= inSubTotal;
		return	CDouble.toString(inValue, "???");
						}

	/**
	 * Static form for setSogatira: the value only when the button is selected, else NaN.
	 */
	private static double doGetValue(CToggleButton inButt, double inValue) {	return	inButt.isSelected()	?	inValue	:	Double.NaN;	}
	private double doGetValue(CToggleButton inButt1, CToggleButton inButt2, double inValue) {	return	inButt1.isSelected()	&&	inButt2.isSelected()	?	inValue	:	Double.NaN;	}

	/**
	 * Hidden buttons are skipped, so a hidden Q button never blocks this.
	 */
	public boolean isAllDataSelected() {
		for(int i=0; i<this.vButts.length; i++)
			if(vButts[i].isVisible()	&&	!vButts[i].isSelected())
				return	false;
		return	true;
							}

	/**
	 * With no process or system 50 the result is NaN; for system 41 the rope panel still gets one
	 * zero entry on its second side.
	 */
	public void setSogatira( CUds inUds, CProc inProc, CEst est0, CEst est1, double inMasa, CDouble outResult) {
		int	auxSist	= inUds.getAnalSist();
		if(inProc==null	||	auxSist==50) {
					outResult.setValue( Double.NaN );
					if( auxSist==41 )
						this.panSogatira.setData( inUds.getStrProp(105), 0,		false, 0, null,	1, CBalanSogatira.DATA_ZERO);
					else	this.panSogatira.setData( inUds.getStrProp(105), 0,		false, 0, null,	0, null);
			return;
						}
		int		auxValuesSize1		= 0;
		int		auxValuesSize2		= 0;
		double[]		auxValues1		= new double[10];
		double[]		auxValues2		= new double[10];
		// A Q of 0 gives 0 whatever Tb is, so a zero Tb cannot turn this term into NaN.
		auxValues1[auxValuesSize1++]	= doGetValue( this.butTb,  (( inProc.Q==0 ) ? 0    : inProc.Q / inProc.Tb));	//  Q/Tb
		auxValues1[auxValuesSize1++]	= doGetValue( this.butSgi,  inProc.Sgi					);						//  Sgi
		// System 41 puts the mass terms on the first side; system 40 puts them, signs reversed, on
		// the second side; other systems get a single 0 there.
		if( auxSist==41 ) {
			auxValues1[auxValuesSize1++]	= doGetValue(this.butMasa, this.butS1,   inMasa * est0.s); // ( S1*m )
			auxValues1[auxValuesSize1++]	= doGetValue(this.butMasa, this.butS2, - inMasa * est1.s); // (-S2*m )
				}
		if( auxSist==40		) {
			auxValues2[auxValuesSize2++]	= doGetValue(this.butMasa, this.butS2,   inMasa * est1.s); // ( S2*m )
			auxValues2[auxValuesSize2++]	= doGetValue(this.butMasa, this.butS1, - inMasa * est0.s); //(- S1*m ) 
						}
		else	auxValues2[auxValuesSize2++]	= 0;
		// The tolerance is computed from the raw values, whatever the button states.
		double	auxEpsilon		= CProcUtil.getBalancePrecision(inProc.Q/inProc.Tb, inProc.Sgi, inMasa*(est1.s-est0.s), 0, 0, 0);
		double	auxTotal		= 0;
		// Result is first side minus second side. Example, system 40 with Q/Tb=5, Sgi=1, m=2,
		// S1=3, S2=6: 6 minus (12 - 6) gives 0. Any NaN term makes the result NaN, which the
		// epsilon test leaves unchanged and which turns the highlight flag off.
		for(int i=auxValuesSize1-1; i>=0; i--)
			auxTotal	+= auxValues1[i];
		for(int i=auxValuesSize2-1; i>=0; i--)
			auxTotal	-= auxValues2[i];
		if( Math.abs(auxTotal) <= auxEpsilon ) auxTotal	= 0;
		outResult.setValue( auxTotal );
		panSogatira.setData( inUds.getStrProp(105), auxEpsilon, auxTotal!=0	&&	!Double.isNaN(auxTotal), auxValuesSize1, auxValues1, auxValuesSize2, auxValues2);
						}

	/**
	 * Builds text like "( Q / Tb )  +  Sgi" with each value or "???", and the totals follow the
	 * same rules as setSogatira.
	 */
	public	void	setTextEquation( CUds inUds, CProc inProc, CEst inEst0, CEst inEst1, double inMasa, CDouble outResult) {
		int	auxSist	= inUds.getAnalSist();
		if(inProc==null	||	auxSist==50) {
					panValues.setTextStr( " ");
			return;
						}
		// Mass terms add only when the mass button is on; the mass value itself adds 0 but makes
		// the total NaN when off.
		boolean			auxM				= this.butMasa.isSelected();
		String		auxStr				= "";
		double			auxEpsilon;
		double			auxSubtotal;
		auxEpsilon	= CProcUtil.getBalancePrecision(inProc.Q/inProc.Tb, inProc.Sgi, inMasa*(inEst1.s-inEst0.s), 0, 0, 0);
		totalEq		= 0;
		auxSubtotal	= 0;
		//			Q/TB + Sgi + (S1-S2)*m $ 0	
		{	auxStr		+= "( " + this.doGetValue(this.butQ,  inProc.Q,    0) + " / ";	}														// Q
		{	auxStr		+= this.doGetValue(this.butTb, inProc.Tb,  (( inProc.Q==0 ) ? 0    : inProc.Q / inProc.Tb)) + " )";	}	//  Q/Tb
				auxStr		+= "  +  " + this.doGetValue(this.butSgi,  inProc.Sgi,               inProc.Sgi);							//  Sgi
		if(   auxSist==41		) { auxStr		+= "  +  " + this.doGetValue(this.butMasa,			  inMasa,				0);
						auxStr		+= "\u00b7( ";											// 			   (S1*m -
		{ 		auxStr		+= this.doGetValue(this.butS1, inEst0.s,          auxM ?  inMasa * inEst0.s : 0);		}		//			   S1*m
				auxStr		+= "  -  ";																//						  -
		{		auxStr		+= this.doGetValue(this.butS2, inEst1.s,          auxM ? -inMasa * inEst1.s : 0);		}		//			   -S2*m
				auxStr		+= " )"; 																	//						  )		
					}
		// The first side's total is snapped to 0 within tolerance and printed, then saved so
		// totalEq can be reused for the second side.
		if(	Math.abs(totalEq) < auxEpsilon )	totalEq = 0;
				auxStr		+= "  =  " + CDouble.toString( this.totalEq, "???" );
				auxSubtotal	= totalEq;
				totalEq		= 0;
		//					  pues 0 = Q/Tb + Sgi+ (S1*m-S2*m)
		//					  donde  Q/Tb+Sgi = (S2*m-S1*m)
		if(   auxSist==40		)	{
						auxStr		+= "     =     ";
				auxStr		+= this.doGetValue(this.butMasa,		  inMasa,				0); 
						auxStr		+= "\u00b7( ";											// 			   (S2*m -
				auxStr		+= this.doGetValue(this.butS2, inEst1.s,          auxM ? inMasa * inEst1.s : 0);
				auxStr		+= "  -  "; 
				auxStr		+= this.doGetValue(this.butS1, inEst0.s,          auxM ?-inMasa * inEst0.s : 0);
				auxStr		+= " )";
				if(	Math.abs(totalEq) < auxEpsilon )	totalEq = 0;
								auxStr	+= "  =  " + CDouble.toString( this.totalEq, "???" );
					} 
		// Final result is first side minus second side, snapped to 0 within tolerance again.
		totalEq			= (auxSubtotal -totalEq);
		if (Math.abs(totalEq) <= auxEpsilon)    totalEq = 0;
		outResult.setValue( totalEq );
				panValues.setTextStr( auxStr);
						}

	/**
	 * Rebuilds button and info labels from the stored state names and analysis values.
	 */
	public void setLanguage() {
		CBalanUtil.setLanguageEqPane( this.labButts, this.vButts, this.dataNameEst0, this.dataNameEst1);
		CBalanUtil.setLanguageAnalInfo( this.labAnalInfo, this.dataAnalSist, this.dataAnalTime);
							}

	/**
	 * Mass always shows "m"; state buttons get their property-type text plus the state name, and
	 * process buttons only the type text. Only buttons whose state differs from inButtsSelected
	 * are changed. setLanguage runs last so it reads the new names.
	 */
	public void setButtsInit(String inStrEst0, String inStrEst1, boolean inButtsSelected) {
		this.dataNameEst0	= inStrEst0;
		this.dataNameEst1	= inStrEst1;
				butMasa.setText("m");
		for(int i=0; i<vButtsEst0.length; i++)
				vButtsEst0[i].setText(CTgrafLangUtil.getTipoProp(vButtsEst0[i].getCode(), false) + inStrEst0	);
		for(int i=0; i<vButtsEst1.length; i++)
				vButtsEst1[i].setText(CTgrafLangUtil.getTipoProp(vButtsEst1[i].getCode(), false) + inStrEst1	);
		for(int i=0; i<vButtsProc.length; i++)
				vButtsProc[i].setText(CTgrafLangUtil.getTipoProp(vButtsProc[i].getCode(), false)				);
		for(int i=0; i<vButts.length; i++)
			if(inButtsSelected!=vButts[i].isSelected())
					   vButts[i].setSelected( inButtsSelected );
		this.setLanguage();
						}
	}
