/*
 * Builds the shared layout for the variable table: a header with edit, up, down, delete and info
 * buttons and a bold title above the scrollable table. The buttons are built with this panel as
 * their listener, so clicks go to the subclass's actionPerformed, and setLanguage refreshes the
 * title and tooltips.
 */
package obrovik;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CTitledPane;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.table.CTable;
import ralvofen.util.CFonts;

abstract class CVariableTableView extends CTitledPane implements ActionListener {
	private JPanel panHeader = new JPanel();
	protected JLabel labTitle = new JLabel();
	protected CButton butEdit = new CButton(this);
	protected CButton butDel = new CButton(this, CImageFiles.menu_goma);
	protected CButton butUp = new CButton(this, CImageFiles.arrow_head_up);
	protected CButton butDown = new CButton(this, CImageFiles.arrow_head_down);
	protected CButton butInfo = new CButton(this, CImageFiles.menu_info);

	/**
	 * The model receives this panel cast to CVariableTable, so every instance must be that
	 * subclass or construction fails with a ClassCastException.
	 */
	protected CVariableModel modelTable = new CVariableModel((CVariableTable)this);
	/**
	 * Auto-resize is off, so the fixed column widths set by the subclass hold and the table
	 * scrolls horizontally.
	 */
	protected CTable panTable = new CTable(modelTable, new Dimension(400, 120), JTable.AUTO_RESIZE_OFF);

	
	//********************************************************************************
	//
	//********************************************************************************

	// constructor.
	public CVariableTableView() {
		super();
		CFonts.setBold(labTitle);
		butEdit.doSetMarca(2);
		setTitledBorder(true);
		initLayout();
	}


	// getCTable ().
	public CTable getCTable() {
		return panTable;
	}


	//
	public void setLayoutWithScroll(int inHorizontalPolicy, int inVerticalPolicy) {
		// Puts the scroll pane back in the center after setting its policies.
		panTable.getScroll().setHorizontalScrollBarPolicy(inHorizontalPolicy);
		panTable.getScroll().setVerticalScrollBarPolicy(inVerticalPolicy);
		add(panTable.getScroll(), BorderLayout.CENTER);
	}


	//
	public void setTitledBorder(boolean inShowTitle) {
		labTitle.setVisible(inShowTitle);
		// A hidden title maps to -1 and a shown one to 0 in the base border setting.
		setTitledBorder(inShowTitle ? 0 : -1);
	}
	

	// setName().
	@Override
	public void setName(String inName) {
		super.setName(inName);
		// labTitle is null if setName runs during the superclass constructor, before this class's
		// fields are initialized.
		if (labTitle!=null)
			labTitle.setText("  " + inName);
	}

	
	// setLanguage ().
	public void setLanguage(String inName) {
		setName(inName);
		panTable.setName(inName);
		labTitle.setText("      " + inName);
		butEdit.setText(CMiscLang.textEdit);
		butEdit.setToolTipText(CMiscLang.tableEditTable);
		butDel.setToolTipText(CLang.getAction(CLang.butDelete, CMiscLang.tableRowsSel));
		butUp.setToolTipText(CMiscLang.tableRowUp);
		butDown.setToolTipText(CMiscLang.tableRowDown);
		butInfo.setToolTipText(CLang.getXY(CLang.butShowXXX, CLang.info));
	}

	
	//********************************************************************************
	// LAYOUT
	//********************************************************************************

	// initLayout().
	private void initLayout() {
		// Up and down stack in one cell beside delete, both east of the edit button; the title
		// sits in the middle and info at the far right.
		JPanel auxPanUpDw = new JPanel(new GridLayout(2,1,0,0));
		auxPanUpDw.add(butUp);
		auxPanUpDw.add(butDown);
		JPanel auxPanButts = new JPanel(new GridLayout(1,0,5,5));
		auxPanButts.add(auxPanUpDw);
		auxPanButts.add(butDel);
		JPanel auxPanEdit = new JPanel(new BorderLayout(5,5));
		auxPanEdit.add(butEdit, BorderLayout.CENTER);
		auxPanEdit.add(auxPanButts, BorderLayout.EAST);
		panHeader.setLayout(new BorderLayout());
		panHeader.add(auxPanEdit, BorderLayout.WEST);
		panHeader.add(labTitle, BorderLayout.CENTER);
		panHeader.add(butInfo, BorderLayout.EAST);
		setLayout(new BorderLayout(0,0));
		add(panHeader, BorderLayout.NORTH);
		add(panTable.getScroll(), BorderLayout.CENTER);
	}

}// Fin de clase.
