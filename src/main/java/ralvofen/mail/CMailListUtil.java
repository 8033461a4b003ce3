/*
 * Builds a new CMailListModel from one of four sources (a size dialog, a chosen file, the
 * clipboard, or generated sample rows) and installs it into the given table and mail-column combo.
 * The file and clipboard paths share one pipeline: count, per column, the cells with an '@' after
 * their first character, take the column with the most hits as the mail column, then decide
 * whether the first row is a header. initTable then attaches the listener, sets the model,
 * rebuilds the combo from the model's column names and selects the mail column. It also writes the
 * sample message body for the example source, or clears that body when another source replaces it.
 */
package ralvofen.mail;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.event.TableModelListener;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMailLang;
import tgui.lang.CMiscLang;
import tgui.util.CDouble;

import ralvofen.awt.COptionPane;
import ralvofen.awt.CWindow;
import ralvofen.file.CFile;
import ralvofen.file.CFileChooser;
import ralvofen.table.CTable;
import ralvofen.table.CTableCellRenderer;
import ralvofen.table.CTableUtilStream;

public abstract class CMailListUtil {

	//CREATE DATA STRUCTURE
	//Open list and set edition windows
	static void doOpenTable(CTable inTable, CTableCellRenderer.CTableCellBackgroundGetter inCellRenderer, JComboBox<String> inComboMail, TableModelListener inList, JTextArea inTxtMessage){
		CMailListNewTablePane auxPan = new CMailListNewTablePane();
		CWindow.createWin(inTable, auxPan, auxPan, 6, true);	//Show Options
		//Read data
		int auxRowNum = auxPan.getRowNum();
		int auxColNum = auxPan.getColumNum();
		ArrayList<String> auxColNames = auxPan.getColumNames();
		//Creates the new Grid
		if(auxRowNum<=0 || auxColNum<=0){ return; }	//Creation canceled
		int auxColMail = 0; //Search mail column; otherwise 0
		// No break, so with several columns named CMailLang.email the last one wins; with none,
		// column 0 is used.
		for(int i=0; i<auxColNum; i++){ if(auxColNames.get(i).equals(CMailLang.email)){ auxColMail = i; } }
		CMailListModel auxModel = new CMailListModel(inCellRenderer, auxRowNum, auxColNum, auxColNames);
		initTable(inTable, inComboMail, inList, inTxtMessage, auxModel, auxColMail, false);
	}
	static void doOpenFile(CTable inTable, CTableCellRenderer.CTableCellBackgroundGetter inCellRenderer, JComboBox<String> inComboMail, TableModelListener inList, JTextArea inTxtMessage){
		CFile auxFile	= CFileChooser.showOpen(inTable, 1);	//Choose File
		if(auxFile==null){ return; }	//Selection canceled	
		ArrayList<String[]> auxData = CTableUtilStream.getTableFromFile(auxFile, null, true, inTable, true);	//Try to create data structure (from selected data)
		// Stops with an error that shows the short file path when nothing could be read or the
		// first row is null.
		if(auxData==null||auxData.get(0)==null){ COptionPane.showError(inTable, new StringBuilder(CLang.docOpenError).append(": ").append(CLang.formatWrong).append("\n   ").append(CLang.doc).append(": ").append(auxFile.getPathShort(true)).toString()); return; }
		// The first row's length sets the column count used to index every row below.
		int auxColNum = auxData.get(0).length;
		//Search colmail
		int[] auxOcurrences = getMailOcurrences(auxColNum, auxData);
		int auxColMail = getMailColumn(auxOcurrences);	//Search mail column with more ocurrences
		//Search colnames (Search at first line)
		ArrayList<String> auxColNames = getColNames(auxColNum, auxData, auxColMail, auxOcurrences);
		//
		CMailListModel auxModel = new CMailListModel(inCellRenderer, auxData, auxColNames);
		initTable(inTable, inComboMail, inList, inTxtMessage, auxModel, auxColMail, false);
	}
	static void doOpenClipboard(CTable inTable, CTableCellRenderer.CTableCellBackgroundGetter inCellRenderer, JComboBox<String> inComboMail, TableModelListener inList, JTextArea inTxtMessage){
		// This prefix is given to the reader and reused in the empty-clipboard error.
		String auxWarning = new StringBuilder(CLang.butClipboard).append(CLang.getPar(CLang.butPaste, false)).append(": ").append(CMiscLang.actionDenied).append("\n   - ").toString();
		ArrayList<String[]> auxData = CTableUtilStream.getTableStrings(inTable, auxWarning);
		if(auxData==null || auxData.size()<=0){ COptionPane.showError(inTable, new StringBuilder(auxWarning).append(CLang.butClipboard).append(": ").append(CLang.empty).toString()); return; }
		int auxColNum = auxData.get(0).length;
		//Search colmail
		int[] auxOcurrences = getMailOcurrences(auxColNum, auxData);
		int auxColMail = getMailColumn(auxOcurrences);	//Search mail column with more ocurrences
		//Search colnames (Search at first line)
		ArrayList<String> auxColNames = getColNames(auxColNum, auxData, auxColMail, auxOcurrences);
		//
		CMailListModel auxModel = new CMailListModel(inCellRenderer, auxData, auxColNames);
		initTable(inTable, inComboMail, inList, inTxtMessage, auxModel, auxColMail, false);
	}
	static void doOpenExample(CTable inTable, CTableCellRenderer.CTableCellBackgroundGetter inCellRenderer, JComboBox<String> inComboMail, TableModelListener inList, JTextArea inTxtMessage){
		// Ten sample rows of six columns: address, name, three scores and their average.
		int auxRowNum = 10;
		int auxColNum = 6;
		int auxColMail = 0;
		// With true, getDataExample returns the ArrayList of the six column names.
		ArrayList<String> auxColNames = (ArrayList<String>)getDataExample(true);
		ArrayList<String[]> auxData = new ArrayList<String[]>(auxRowNum);
		for(int i=0; i<auxRowNum; i++){
			String[] auxRow = new String[auxColNum];
			auxRow[0] = new StringBuilder(CMiscLang.userStud).append(i+1).append("@").append(CMiscLang.userUniversity).append(".").append("c").append("o").append("m").toString().toLowerCase();
			auxRow[1] = new StringBuilder(CMiscLang.userStud).append(" ").append(i+1).toString();	//Name
			// Math.random lies in [0,1), so each score is an integer from 4 to 9.
			auxRow[2] = String.valueOf((int)Math.floor( 4 + Math.random()*6));
			auxRow[3] = String.valueOf((int)Math.floor( 4 + Math.random()*6));
			auxRow[4] = String.valueOf((int)Math.floor( 4 + Math.random()*6));
			// The average is kept to three decimals, e.g. scores 5, 7 and 9 give 21/3.0 = 7.0.
			auxRow[5] = CDouble.toString( (Integer.parseInt(auxRow[2])+Integer.parseInt(auxRow[3])+Integer.parseInt(auxRow[4])) /3.0, 3);
			auxData.add(auxRow);
		}
		//
		CMailListModel auxModel = new CMailListModel(inCellRenderer, auxData, auxColNames);
		// True makes initTable put the sample body, whose variables name these columns, into the
		// message area.
		initTable(inTable, inComboMail, inList, inTxtMessage, auxModel, auxColMail, true);
	}
	private static void initTable(CTable inTable, JComboBox<String> inComboMail, TableModelListener inList, JTextArea inTxtMessage, CMailListModel inModel, int inColMail, boolean inIsExample){
		// The listener is attached before the model is installed, so the pane hears every later
		// edit.
		inModel.addTableModelListener(inList);
		inTable.setModel(inModel);
		ArrayList<String> auxColNames = inModel.getColumnNames();
		// The combo is rebuilt from the model's own names so its indices equal model column
		// indices.
		inComboMail.setModel(new DefaultComboBoxModel<String>(new Vector<String>(auxColNames)));
		inComboMail.setSelectedIndex(inColMail);				
		String auxStr = (String)getDataExample(false);
		// Text typed by the user is kept; only an unchanged sample body is cleared when a
		// non-example list is opened.
		if(inIsExample){ inTxtMessage.setText(auxStr); }//Set example text body
		else if(inTxtMessage.getText().equals(auxStr)){ inTxtMessage.setText(""); }	//Empty the example document		
	}
	//
	private static int[] getMailOcurrences(int inColNum, ArrayList<String[]> inData){
		int auxRowNum = inData.size();
		int[] auxOcurrences = new int[inColNum];
		for(int i=0; i<auxRowNum; i++){
			String[] auxRow = inData.get(i);
			for(int j=0; j<inColNum; j++){
				if(auxRow[j].indexOf("@")>0){ auxOcurrences[j]++; }
			}
		}
		return auxOcurrences;
	}
	private static int getMailColumn(int[] inOcurrences){
		int auxColMail = 0;
		// Strict comparison keeps the earliest column on ties, and all-zero counts give column 0.
		for(int j=0; j<inOcurrences.length; j++){ if(inOcurrences[j]>inOcurrences[auxColMail]){ auxColMail=j; } }	//Search mail column with more ocurrences
		return auxColMail;
	}
	private static ArrayList<String> getColNames(int inColNum, ArrayList<String[]> inData, int inColMail, int[] inOcurrences){
		//Search colnames (Search at first line)
		ArrayList<String> auxColNames = new ArrayList<String>(inColNum);
		// The first row is taken as a header when the mail column has hits but its own first cell
		// has no '@'; that row is then removed from the caller's list, e.g. "Name","Mail" above
		// address rows become the column names.
		if(inOcurrences[inColMail]!=0 && inData.get(0)[inColMail].indexOf("@")<0){ //Names from first row
			String[] auxFirstLine = inData.get(0);
			for(int j=0; j<inColNum; j++){ auxColNames.add(auxFirstLine[j]); }
			inData.remove(0);	//First line is the header, not data
		}else{
			// Without a header the columns are named "1", "2" and so on.
			for(int j=0; j<inColNum; j++){ auxColNames.add(String.valueOf(j+1)); }
		}
		return auxColNames;
	}
	/**
	 * The flag selects the return type: true gives the list of six column names, false the sample
	 * message body.
	 */
	private static Object getDataExample(boolean inIsColNames){
		String[] auxColNames = new String[]{
				CLang.email,
				CLang.nombre,
				new StringBuilder(CEvalLang.preg).append(" ").append(1).toString(),
				new StringBuilder(CEvalLang.preg).append(" ").append(2).toString(),
				new StringBuilder(CEvalLang.preg).append(" ").append(3).toString(),
				CLang.total
		};
		if(inIsColNames){
			ArrayList<String> auxArray = new ArrayList<String>(auxColNames.length);
			for(int i=0; i<auxColNames.length; i++){ auxArray.add(auxColNames[i]); }
			return auxArray;
		}else{
			String auxStr = new StringBuilder("\n").append(CEvalLang.ejer.toUpperCase()).toString();
			auxStr = new StringBuilder(auxStr).append(CEvalLang.getCom2(CLang.errorExample, false)).append(": ").append(CEvalLang.results).toString();
			auxStr = new StringBuilder(auxStr).append("\n\n").toString();
			// Each line pairs a column title with CEvalLang.getVar of that column's name, so these
			// names must match those returned with true.
			auxStr = new StringBuilder(auxStr).append(CLang.nombre.toUpperCase()).append(": ").append(CEvalLang.getVar(CLang.nombre)).append("\n   - ").toString();
			auxStr = new StringBuilder(auxStr).append(auxColNames[2].toUpperCase()).append(": ").append(CEvalLang.getVar(auxColNames[2])).append("\n   - ").toString();
			auxStr = new StringBuilder(auxStr).append(auxColNames[3].toUpperCase()).append(": ").append(CEvalLang.getVar(auxColNames[3])).append("\n   - ").toString();
			auxStr = new StringBuilder(auxStr).append(auxColNames[4].toUpperCase()).append(": ").append(CEvalLang.getVar(auxColNames[4])).append("\n   ").toString();
			auxStr = new StringBuilder(auxStr).append(auxColNames[5].toUpperCase()).append(": ").append(CEvalLang.getVar(auxColNames[5])).append("\n").toString();
			return auxStr;
		}
	}
}
