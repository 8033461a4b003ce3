/*
 * Shows a small info panel that computes which exercise variant a given exercise ID and student ID
 * are assigned, out of a chosen number of variants. The three input fields report to this pane as
 * their action listener, and each of their events recomputes the result through CSorteoUtil into a
 * read-only field. Labels and window name come from the language tables in setLanguage, which runs
 * after layout.
 */
package callato.panes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import callato.util.CSorteoUtil;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CWindow;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;
import ralvofen.text.CTextFieldUpDown;
import ralvofen.util.CFonts;

public class CSorteoInfoPane extends JPanel implements ActionListener {
	private JPanel          panInfo = new JPanel();
	private CLabel labInfoDoc         = new CLabel();
	private CLabel labInfoCalc        = new CLabel();
	private CLabel labInfoChange      = new CLabel();
	private CLabel labExample         = new CLabel();
	

	private JPanel          panSorteo  = new JPanel();
	
	private CLabel      labVariante   = new CLabel(SwingConstants.RIGHT);
	/**
	 * Built with this pane as listener, so its events reach actionPerformed and trigger a
	 * recomputation.
	 */
	private CTextFieldUpDown   txtVariante   = new CTextFieldUpDown(this);

	private CLabel      labIDejer   = new CLabel(SwingConstants.RIGHT);
	private CTextField  txtIDejer   = new CTextField(this);

	private CLabel      labIDstud   = new CLabel(SwingConstants.RIGHT);
	private CTextField  txtIDstud   = new CTextField(this);

	private CLabel      labSorteo   = new CLabel(SwingConstants.RIGHT);
	/**
	 * Built with no listener, because it only displays the computed variant.
	 */
	private CTextField  txtSorteo   = new CTextField();
	
/**
 * The constructor is private, so this is the only way to open the pane; it wraps a new pane in a
 * CWindow.
 */
public static void createWin(Component inOwner, String inNameWin,
								int inNumVariantes, String inIDejer, String inIDstud){
	CSorteoInfoPane auxPan = new CSorteoInfoPane(inNameWin, inNumVariantes, inIDejer, inIDstud);
	int auxOpt = 2;
	CWindow.createWin(inOwner, auxPan, null, auxOpt, true);
}


private CSorteoInfoPane(String inNameWin, int inNumVariantes, String inIDejer, String inIDstud){
	super();
	
	//setData()
	txtVariante.setValue(inNumVariantes);
	// The lower bound is set, but doUpdateSorteo still checks for values below 1 before computing.
	txtVariante.setMinValue(1);
	// A null or empty ID is replaced by the example text, so the first computation always has a
	// non-empty exercise ID to work on.
	txtIDejer.setTextStr(((inIDejer != null) && (!"".equals(inIDejer))) ? inIDejer : CEvalLang.errorExample);
	txtIDstud.setTextStr(((inIDstud != null) && (!"".equals(inIDstud))) ? inIDstud : CMiscLang.errorExample);
	txtSorteo.setEditable(false);
	CFonts.setBold(labSorteo);
	CFonts.setBold(txtSorteo);

	
	//init()
	doUpdateSorteo();
	initLayout();
	setLanguage(inNameWin);

}//END

public void actionPerformed(ActionEvent inEvent){
	 Object auxWho = inEvent.getSource();

	 // Only these three fields cause a recomputation.
	 if ((auxWho == txtVariante) || (auxWho == txtIDejer) || (auxWho == txtIDstud)){
		doUpdateSorteo();
	 }
}//END

private void doUpdateSorteo(){
	int auxNumVariantes = txtVariante.getValue();
	// Zero or negative counts skip the calculation and put an error message in the result field
	// instead.
	if (auxNumVariantes < 1){
		txtSorteo.setTextStr(labVariante.getText() + ": " + CLang.errorEnteringDatum);
		return;
	}
	// Passes the variant count and the raw field texts; the last argument is always -1 here.
	int auxVariante = CSorteoUtil.getSorteoVariante(auxNumVariantes, txtIDejer.getText(), txtIDstud.getText(), -1);
	txtSorteo.setTextStr(" " + CEvalLang.ejerVariante + " " + auxVariante);
}//END


private void initLayout(){
	//panInfo
	panInfo.setLayout(new GridLayout(0, 1, 2, 2));
	panInfo.add(labInfoDoc);
	panInfo.add(labInfoCalc);
	panInfo.add(labInfoChange);
	// The empty panel fills one row of the single-column grid, leaving a gap before the example
	// label.
	panInfo.add(new JPanel());
	panInfo.add(labExample);
	//panSorteo
	panSorteo.setLayout(new GridBagLayout());
	GridBagConstraints auxCons = new GridBagConstraints();
	auxCons.insets = CAwtUtil.INSETS_1;
	auxCons.fill   = GridBagConstraints.BOTH;
	// Each call adds one row to the grid bag: the label and its field, with empty panels on both
	// sides.
	CAwtUtil.setLayout010101(panSorteo, auxCons, null, new JPanel(), labVariante, txtVariante, null, new JPanel());
	CAwtUtil.setLayout010101(panSorteo, auxCons, null, new JPanel(), labIDejer,   txtIDejer,   null, new JPanel());
	CAwtUtil.setLayout010101(panSorteo, auxCons, null, new JPanel(), labIDstud,   txtIDstud,   null, new JPanel());
	CAwtUtil.setLayout010101(panSorteo, auxCons, null, new JPanel(), labSorteo,   txtSorteo,   null, new JPanel());
	//this
	setLayout(new BorderLayout());
	setBorder(CAwtUtil.BORDER_EMPTY10);
	add(panInfo,  BorderLayout.NORTH);
	add(panSorteo, BorderLayout.CENTER);

}//END


public void setLanguage(String inNameWin){
	//misc
	setName((inNameWin == null) ? CEvalLang.ejerSorteoVarAssigned : inNameWin);
	//labInfo
	labInfoDoc   .setTextStr(CEvalLang.ejerIDinfoDoc    + ".");
	labInfoCalc  .setTextStr(CEvalLang.ejerIDinfoCalc   + ".");
	labInfoChange.setTextStr(CEvalLang.ejerIDinfoChange + ".");
	labExample   .setTextStr(CLang.errorExample + ":");
	//labXX
	labVariante   .setTextStr(CLang.getXY(CLang.numberOfX, CEvalLang.ejerVariantes));
	labIDejer     .setTextStr(CEvalLang.ejerID);
	labIDstud     .setTextStr(CMiscLang.userStudID);
	labSorteo     .setTextStr(CEvalLang.ejerSorteoVarAssigned);

}//END


}//CLASS END
