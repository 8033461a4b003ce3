/*
 * Swing panel that holds a table of recipient rows, lets the user pick which column carries the
 * mail address, and reports either that the list is empty or the first row whose address fails
 * CMailData.isMailValid. The Open button shows a popup of four sources, and the chosen item comes
 * back through actionPerformed to doOpenList, which hands the table, the combo and this pane to
 * CMailListUtil to replace the model. Table edits (tableChanged) and combo changes both end in
 * doUpdateInfo, which enables the dependent buttons and sets the info label, while the renderer
 * callback colours invalid cells. getDataMail and setData move rows, column names and the chosen
 * column between the model, the combo and a CMailData.
 */
package ralvofen.mail;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import tgui.lang.CLang;
import tgui.lang.CMailLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CTitledPane;
import ralvofen.button.CButton;
import ralvofen.menu.CMenuItem;
import ralvofen.menu.CMenuUtil;
import ralvofen.table.CTable;
import ralvofen.table.CTableCellRenderer;
import ralvofen.text.CLabel;
import ralvofen.text.CLabelError;

class CMailListPane extends CTitledPane implements ActionListener, TableModelListener, CTableCellRenderer.CTableCellBackgroundGetter {

	//Components
	private JTextArea		dataTxtMessage= null;						//Data to update in real-time
	/**
	 * Shared with the owner of this pane; doUpdateInfo enables it only while the combo lists at
	 * least one column.
	 */
	private CButton			dataButAddCol = null;						//Data to update in real-time
	private CButton			dataButPreview= null;						//Data to update in real-time
	//
	private JPanel			panHeader	= new JPanel();					//SuperPanel
	private CButton			butOpen		= new CButton(this);			//Open: clipboard, table, file, example
	//
	private CLabel			labColMail	= new CLabel(4);				//Label
	/**
	 * Its items mirror the model's column names in the same order, so its selected index is used
	 * directly as a model column index by getMails, the renderer and the validation.
	 */
	private JComboBox<String>cbxColMail	= new JComboBox<String>();		//ComboBox Columns
	//
	private CTable 			panTable	= new CTable(new CMailListModel(this), new Dimension(240,120), 0);
	//
	private CLabelError		labInfo		= new CLabelError();			//Info message (Errors)
	//Others
	private JPopupMenu		popup		= new JPopupMenu();				//Popup list (Enter data)

	//Constructor
	public CMailListPane(JTextArea inTxtMessage, CButton inButAddCol, CButton inButPreview){
		//Init components
		dataTxtMessage= inTxtMessage;
		dataButAddCol = inButAddCol;
		dataButPreview= inButPreview;
		butOpen.doSetMarca(2);
		// Registered so that choosing another mail column repaints the cell colours and
		// revalidates the list.
		cbxColMail.addActionListener(this);
		setLanguage();
		initLayout();
		// At construction the combo is empty, so the column controls and both shared buttons start
		// disabled.
		doUpdateInfo();
	}

	/**
	 * Non-null only while the label is in error state; the success message is never returned.
	 */
	String getInfoError(){ return labInfo.getIsError() ? labInfo.getText() : null; }
	ArrayList<String> getColumnNames(){ return ((CMailListModel)panTable.getModel()).getColumnNames(); }
	/**
	 * Each row is a String[] and the element at the selected column is taken, keeping row order.
	 */
	String[] getMails(){
		Object[] auxData = ((CMailListModel)panTable.getModel()).getRows().toArray();
		int auxMax = auxData.length;
		int auxColMail = cbxColMail.getSelectedIndex();
		String[] auxMails = new String[auxMax];
		for(int i=0; i<auxMax; i++){ auxMails[i] = ((String[])auxData[i])[auxColMail]; }
		return auxMails;
	}
	/**
	 * Fills the given object, or a new one when null, and returns it.
	 */
	public CMailData getDataMail(CMailData inData){
		CMailData auxData = inData==null ? new CMailData() : inData;
		CMailListModel auxModel = (CMailListModel)panTable.getModel();
		auxData.listData	= auxModel.getRows();
		auxData.listColumnNames = auxModel.getColumnNames();
		auxData.listColumnTo = cbxColMail.getSelectedIndex();
		return auxData;
	}
	public void setData(CMailData inData){
		((CMailListModel)panTable.getModel()).setData(inData.listColumnNames, inData.listData);
		// The combo is rebuilt from the same name list as the model, so indices match; a stored
		// index outside that list is ignored and the combo keeps its default selection.
		cbxColMail.setModel(new DefaultComboBoxModel<String>(new Vector<String>(inData.listColumnNames)));
		if(inData.listColumnTo>=0 && inData.listColumnTo<inData.listColumnNames.size()){ cbxColMail.setSelectedIndex(inData.listColumnTo); }
	}

	//Listeners
	@Override public void actionPerformed(ActionEvent e){
		// The popup's menu items also report here; their action command is matched against the
		// labels built in doOpenList.
		Object auxWho = e.getSource();
		if(auxWho == butOpen){ doOpenList(null);}
		else if(auxWho == cbxColMail){ panTable.repaint(); doUpdateInfo(); }
		else if(auxWho instanceof CMenuItem){ doOpenList(((CMenuItem)auxWho).getActionCommand()); }
	}
	@Override public void tableChanged(TableModelEvent inEvent){ doUpdateInfo(); }
	/**
	 * Only cells of the selected mail column get a colour; null keeps the default background, e.g.
	 * with column 0 selected, an invalid value at (3,0) gets COLOR_ERROR while (3,1) gets null.
	 */
	@Override public Color getTableCellBackgroundColor(int inRow, int inColumn){
		int auxMailCol = cbxColMail.getSelectedIndex();
		if(auxMailCol!=inColumn){ return null; }
		return CMailData.isMailValid( panTable.getModel().getValueAt(inRow, auxMailCol).toString() ) ? null : CTableCellRenderer.COLOR_ERROR;
	}

	//Private
	void doUpdateInfo(){
		boolean auxIsCols = cbxColMail.getItemCount()>0;
		labColMail	.setEnabled(auxIsCols);
		cbxColMail	.setEnabled(auxIsCols);
		dataButAddCol.setEnabled(auxIsCols);
		dataButPreview.setEnabled(auxIsCols);
		String	auxError	= null;									//Information error message (Otherwise null)
		// The prompt quotes the Open button's caption so the user knows which button adds rows.
		if(panTable.getRowCount() == 0){ auxError = CMailLang.getXY(CMiscLang.tableInfoAdd, butOpen.getText(), true); }//List was empty;
		else if(getRowMailFormatError()>=0){
			int auxErrorRow = getRowMailFormatError(); //Row with wrong email format (Otherwise -1)
			String auxData  = panTable.getModel().getValueAt(auxErrorRow, cbxColMail.getSelectedIndex()).toString();
			// An empty cell gets the "no data" wording and its value is left out of the message;
			// otherwise the offending value is appended.
			boolean auxIsEmpty = "".equals(auxData);
			// Row numbers shown are 1-based, e.g. an invalid row at index 2 is reported as row 3.
			auxError = new StringBuilder(CMailLang.email).append(": ").append(auxIsEmpty?CLang.errorEnterNoData:CLang.formatWrong)
			.append(CMailLang.getPar(new StringBuilder(CMiscLang.tableRow).append(": ").append(1+auxErrorRow).append(auxIsEmpty?"":
				new StringBuilder(", ").append(CLang.email).append(": ").append(CLang.getCom2(auxData)).toString()
				).toString(),false)).toString();
		}
		if(auxError != null){
			labInfo.setTextInfo(true, auxError);
		}else{ labInfo.setTextInfo(false, new StringBuilder(CMailLang.mailList).append(": ").append(CLang.errorOk).toString()); }
	}
	/**
	 * Linear scan of the selected column; returns -1 when every row passes or there are no rows.
	 */
	private int getRowMailFormatError(){
		int auxMailCol = cbxColMail.getSelectedIndex();
		CMailListModel auxModel = (CMailListModel)panTable.getModel();
		for(int i=0; i<auxModel.getRowCount(); i++){
			String auxStr = auxModel.getValueAt(i, auxMailCol).toString();
			if(!CMailData.isMailValid(auxStr)){ return i; }
		}
		return -1;
	}

	//-----------------------------------------------------------------------------------------------------------------------------------
	//GUI (Creation and layout)
	//-----------------------------------------------------------------------------------------------------------------------------------
	private void initLayout(){
		JPanel auxPanCbxMail = new JPanel(new BorderLayout());
		auxPanCbxMail.add(labColMail, BorderLayout.WEST);
		auxPanCbxMail.add(cbxColMail, BorderLayout.CENTER);
		//
		panHeader.setLayout(new BorderLayout());
		panHeader.add(butOpen		, BorderLayout.WEST);
		// The empty centre panel takes the spare width, keeping the button at the left and the
		// column chooser at the right.
		panHeader.add(new JPanel()	, BorderLayout.CENTER);
		panHeader.add(auxPanCbxMail	, BorderLayout.EAST);
		//
		setLayout(new BorderLayout(5,5));
		add(panHeader					, BorderLayout.NORTH);
		add(panTable.getScroll()		, BorderLayout.CENTER);
		add(labInfo						, BorderLayout.SOUTH);
	}
	//-----------------------------------------------------------------------------------------------------------------------------------
	//Language
	//-----------------------------------------------------------------------------------------------------------------------------------
	public void setLanguage(){
		setName(CMailLang.mailList);
		//
		butOpen		.setText(CLang.butNew);
		labColMail	.setTextStr(CMailLang.mailListMailCol);
	}

	//-----------------------------------------------------------------------------------------------------------------------------------
	//Actions
	//-----------------------------------------------------------------------------------------------------------------------------------
	private void doOpenList(String inCommand){
		// The same strings serve as item labels and as the commands matched below, so both must be
		// built identically here.
		String auxTxtClip	= CLang.getAction(CLang.butPaste, CMiscLang.butClipboard);
		String auxTxtTable	= new StringBuilder(CMiscLang.table).append("...").toString();
		String auxTxtDoc	= new StringBuilder(CLang.getAction(CLang.butOpen, CMiscLang.doc)).append("...").toString();
		String auxTxtExample= CLang.errorExample;
		//Create list of options
		if(inCommand == null){
			// Cleared first so repeated clicks do not pile up duplicate items.
			popup.removeAll();
			popup.add(new CMenuItem(this, auxTxtClip		,-1));
			popup.add(new CMenuItem(this, auxTxtTable		,-1));
			popup.add(new CMenuItem(this, auxTxtDoc			,-1));
			popup.addSeparator();
			popup.add(new CMenuItem(this, auxTxtExample	,-1));
			// Returns after showing the popup; the choice arrives later through actionPerformed
			// with the item's text.
			CMenuUtil.showPop(popup, butOpen);
			return;
		}
		//Open List
			 if(inCommand.equals(auxTxtClip))	{ CMailListUtil.doOpenClipboard(panTable	, this, cbxColMail, this, dataTxtMessage); }
		else if(inCommand.equals(auxTxtTable))	{ CMailListUtil.doOpenTable(panTable		, this, cbxColMail, this, dataTxtMessage); }
		else if(inCommand.equals(auxTxtDoc))	{ CMailListUtil.doOpenFile(panTable			, this, cbxColMail, this, dataTxtMessage); }
		else if(inCommand.equals(auxTxtExample)){ CMailListUtil.doOpenExample(panTable		, this, cbxColMail, this, dataTxtMessage); }
	}
}
