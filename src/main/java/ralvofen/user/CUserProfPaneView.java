/*
 * Abstract layout base for the profile pane. It builds seven label and text field pairs, lists
 * them in parallel arrays that share one order, and arranges the full list in a grid under a top
 * panel holding the user button. The constructor registers the subclass as action listener on
 * every field, then applies the panel type, the localized texts and the layout in that order. The
 * subclass supplies actionPerformed and decides when the button panel becomes visible.
 */
package ralvofen.user;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;

abstract class CUserProfPaneView extends CTitledPane
					implements	ActionListener{
	/**
	 * Panel types for setTipoPanel: TIPO_EDIT makes name and mail editable; TIPO_INFO or any other
	 * value leaves every field read-only.
	 */
	static public final int TIPO_INFO = 1;
	static public final int TIPO_EDIT = 2;
	
	protected	JPanel	panButt;
	protected	CButton	butUser;
	
	protected	CLabel		labName; 
	protected	CLabel		labMail;
	protected	CLabel		labDepto;
	protected	CLabel		labFaculty;
	protected	CLabel		labUniv;
	protected	CLabel		labCity;
	protected	CLabel		labCountry;
	
	protected	CTextField	txtName;
	protected	CTextField	txtMail;
	protected	CTextField	txtDepto;
	protected	CTextField	txtFaculty;
	protected	CTextField	txtUniv;
	protected	CTextField	txtCity;
	protected	CTextField	txtCountry;
	
	/**
	 * The All arrays pair labels with fields by index and drive the grid layout; the Mini arrays
	 * hold only the name and mail pairs.
	 */
	protected	CLabel		[] vLabelsAll;
	protected	CTextField	[] vFieldsAll;
	protected	CLabel		[] vLabelsMini;
	protected	CTextField	[] vFieldsMini;
	
	protected	int			tipoPanel;
	
	
	protected CUserProfPaneView(int inTipoPanel){
		panButt = new JPanel();
		butUser = new CButton(this);
		
		labName = new CLabel(4);
		txtName = new CTextField();
		labMail = new CLabel(4);
		txtMail = new CTextField();
		labDepto = new CLabel(4);
		txtDepto = new CTextField();
		labFaculty = new CLabel(4);
		txtFaculty = new CTextField();
		labUniv = new CLabel(4);
		txtUniv = new CTextField();
		labCity = new CLabel(4);
		txtCity = new CTextField();
		labCountry = new CLabel(4);
		txtCountry = new CTextField();

		vLabelsAll = new CLabel[]{
				labName, labMail, labDepto, labFaculty, 
				labUniv, labCity, labCountry};
		
		vFieldsAll = new CTextField[]{
				txtName, txtMail, txtDepto, txtFaculty, 
				txtUniv, txtCity, txtCountry};
		
		vLabelsMini = new CLabel[]{labName, labMail};
		vFieldsMini = new CTextField[]{txtName, txtMail};

		tipoPanel = -1;

		
		for(int i=0;i<vFieldsAll.length;i++){
			vFieldsAll[i].addActionListener(this);
		}
		// Hidden until the subclass sets a current user.
		panButt.setVisible(false);
		
		setTipoPanel(inTipoPanel);		
		setLanguage();
		initLayout();
	}
	
	public abstract void actionPerformed(ActionEvent inEvent);
	
	
	/**
	 * Locks every field first and then unlocks only name and mail, so department, faculty,
	 * university, city and country are read-only in both panel types.
	 */
	public void setTipoPanel(int inTipoPanel){
		tipoPanel = inTipoPanel;
		boolean auxEdit = false;
		
		switch(tipoPanel){
			case TIPO_INFO: break;
			case TIPO_EDIT:
				auxEdit = true;
				break;
		}
		
		for(int i=0;i<vFieldsAll.length;i++){
			vFieldsAll[i].setEditable(false);
		}
		
		txtName.setEditable(auxEdit);
		txtMail.setEditable(auxEdit);
	}
	
	public void setLanguage(){
		setName(CMiscLang.userProf);
		
		CWindow.setLanguageIfMainPane(this);
		
		butUser.setText(CMiscLang.valoresGet);
		labName.setTextStr(CMiscLang.userNameFirst);
		labMail.setTextStr(CMiscLang.email);
		labDepto.setTextStr(CMiscLang.userDepto);
		labFaculty.setTextStr(CMiscLang.userFaculty);
		labUniv.setTextStr(CMiscLang.userUniversity);
		labCity.setTextStr(CMiscLang.userCity);
		labCountry.setTextStr(CMiscLang.userCountry);
	}
	
	/**
	 * Gives every field 21 columns, pushes the button to the right edge with an empty filler panel
	 * in the center, and builds the label and field grid with constraints that let cells stretch
	 * in both directions.
	 */
	private void initLayout(){
		butUser.doSetMarca(2);
		for(int i=0;i<vFieldsAll.length;i++){
			vFieldsAll[i].setColumns(21);
		}
		
		panButt.setLayout(new BorderLayout());
		panButt.add(new JPanel(), BorderLayout.CENTER);
		panButt.add(butUser, BorderLayout.EAST);
		
		GridBagConstraints auxCons = new GridBagConstraints();
		auxCons.anchor = GridBagConstraints.CENTER;
		auxCons.insets = CAwtUtil.INSETS_2;
		auxCons.fill = GridBagConstraints.BOTH;
		auxCons.weightx = 1.0;
		auxCons.weighty = 1.0;
		auxCons.gridwidth = GridBagConstraints.REMAINDER;
		JPanel auxMain = CAwtUtil.setLayout010
			(null, auxCons, vLabelsAll, vFieldsAll, null);
		
		setLayout(new BorderLayout());
		add(panButt, BorderLayout.NORTH);
		add(auxMain, BorderLayout.CENTER);
	}
	
}
