/*
 * Swing panel shown in a CWindow for collecting new words per language. The user picks a class, a
 * reference language and a document language, then loads .txt word lists from a chosen file or
 * folder. Both table models receive each cleaned list, and the panel relabels both tables whenever
 * a model reports a change. On apply it asks for a folder and writes one unknown-words file plus
 * one file per class for the chosen language.
 */
package ralvofen.lang;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import tgui.lang.CLang;
import tgui.lang.CLangUtil;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CSplitPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.file.CFile;
import ralvofen.file.CFileChooser;
import ralvofen.file.CFileUtil;
import ralvofen.image.CImageFiles;
import ralvofen.table.CTable;
import ralvofen.table.CTableUtilStream;
import ralvofen.text.CTextField;
import ralvofen.util.CColorAdapter;

public class CLangNewWordsPane extends JPanel implements 
	CWindow.CWindowActionListener, ActionListener, TableModelListener {
	
	/**
	 * Preferred sizes handed to the two CTable constructors, so the saved-words table starts three
	 * times taller than the unknown-words table.
	 */
	private static Dimension DIM_SAVE = new Dimension (500, 300);
	private static Dimension DIM_UNKN = new Dimension (500, 100);
	
	private boolean dataShowAllColumns = false;
	private CNewWordsTableModel dataSave = new CNewWordsTableModel (this);
	private CUnknownWordsTableModel dataUnkn = new CUnknownWordsTableModel (this);
	
	private JLabel labShow = new JLabel();
	private JComboBox<String> cbxClass = new JComboBox<String>();
	private JComboBox<String> cbxRef = new JComboBox<String>();
	private JLabel labDoc = new JLabel();
	private JComboBox<String> cbxDoc = new JComboBox<String>();
	private CButton butDoc = new CButton (this, CImageFiles.docOpen);
	private JLabel labSave = new JLabel();
	private CTable tabSave = new CTable (dataSave, DIM_SAVE, 2);
	private JLabel labUnkn = new JLabel();
	private JLabel labFind = new JLabel();
	private CTextField txtFind = new CTextField (this);
	private JCheckBox chkFindVble = new JCheckBox();
	private CTable tabUnkn = new CTable (dataUnkn, DIM_UNKN, 2);

	/**
	 * The pane is passed twice, as content and again as second argument; because it implements
	 * CWindow.CWindowActionListener, window buttons reach actionCWindow.
	 */
	public static void createWin (Component inParent) {
		CLangNewWordsPane auxPane = new CLangNewWordsPane();
		auxPane.setBorder(CAwtUtil.BORDER_EMPTY5);
		CWindow.createWin(inParent, auxPane, auxPane, 6, true);
	}
	public CLangNewWordsPane() {
		// Hashtable key order is unspecified, so the classes after General appear in no guaranteed
		// order; only index 0 is fixed, and doSaveNewFile relies on that by starting at index 1.
		Hashtable<String, String[][]> auxFilesMatrix = CLangManagerSwing.getFilesMatrix();
		cbxClass.addItem (CLang.general);		// Class: None = General
		for (Enumeration<String> e = auxFilesMatrix.keys(); e.hasMoreElements();) {
			cbxClass.addItem (e.nextElement().toString());
		}
		cbxClass.addActionListener(this);
		cbxRef.addItem ("Espa\u00f1ol");				// Reference: es / en
		cbxRef.addItem ("English");
		cbxRef.addActionListener(this);
		// Lists ten languages by native name, asking CLangUtil for indexes 1 to 10 rather than 0
		// to 9.
		for (int i = 0; i < 10; i++) {			// Unknown: native language names
			cbxDoc.addItem (CLangUtil.getNameNative(i+1));
		}
		cbxDoc.addActionListener(this);

		// Layout: head
			// Top
		JPanel auxHeadRef = new JPanel (new BorderLayout(3,3));
		auxHeadRef.add(labShow, BorderLayout.WEST);
		auxHeadRef.add(cbxClass, BorderLayout.CENTER);
		auxHeadRef.add(cbxRef, BorderLayout.EAST);
		JPanel auxHeadDoc = new JPanel (new BorderLayout(3,3));
		auxHeadDoc.add(labDoc, BorderLayout.WEST);
		auxHeadDoc.add(cbxDoc, BorderLayout.CENTER);
		auxHeadDoc.add(butDoc, BorderLayout.EAST);
		JPanel auxHeadUp = CAwtUtil.setLayout010 (null, null, auxHeadRef, new JPanel(), auxHeadDoc); 
			// Main
		JPanel auxHead = new JPanel (new BorderLayout(3,3));
		auxHead.add (auxHeadUp, BorderLayout.NORTH);
		// Layout: main
			// Saved words
		JPanel auxSave = new JPanel (new BorderLayout(3,3));
		auxSave.add(labSave, BorderLayout.NORTH);
		auxSave.add(tabSave.getScroll(), BorderLayout.CENTER);
			// Unknown words with find
		JPanel auxFind = new JPanel (new BorderLayout(3,3));
		auxFind.add(labFind, BorderLayout.WEST);
		auxFind.add(txtFind, BorderLayout.CENTER);
		auxFind.add(chkFindVble, BorderLayout.EAST);
		JPanel auxHeadUnkn = new JPanel (new GridLayout (1, 0, 3, 3));
		auxHeadUnkn.add(labUnkn);
		auxHeadUnkn.add(auxFind);
		JPanel auxUnkn = new JPanel (new BorderLayout(3,3));
		auxUnkn.add(auxHeadUnkn, BorderLayout.NORTH);
		auxUnkn.add(tabUnkn.getScroll(), BorderLayout.CENTER);
			// Saved over unknown
		CSplitPane auxSplit = new CSplitPane (JSplitPane.VERTICAL_SPLIT, 1.0, false);
		auxSplit.setTopComponent (auxSave);
		auxSplit.setBottomComponent (auxUnkn);
		// Layout: head and main
		setLayout(new BorderLayout());
		add(auxHead, BorderLayout.NORTH);
		add(auxSplit, BorderLayout.CENTER);

		// Init
		setLanguage(); 
		// The first addItem already selected index 0, but JComboBox fires an action event on every
		// setSelectedIndex call, so this runs actionPerformed and makes dataSave show the General
		// class; cbxRef and cbxDoc get no such initial event.
		cbxClass.setSelectedIndex(0);
	}
	/**
	 * Reads the current static CLang strings, so calling it again relabels the open pane after a
	 * language switch.
	 */
	public void setLanguage() {
		this.setName (CLang.lang+": "+CLang.butNew);
		CWindow.setLanguageIfMainPane(this);
		labShow.setText(CLang.butShow);
		labDoc.setText(CLang.docs);
		labUnkn.setText(CLang.error);
		labFind.setText(CLang.butFind);
		chkFindVble.setText(CLang.vble);
	}

	//********************************************************************************************
	public void actionCWindow (boolean inApply, boolean inClose) {
		boolean auxClose = inClose;
		if (inApply) {
			auxClose = !doSaveNewFile();
		}
		if (auxClose && inClose) {
			CWindow.disposeIfMainPane(this);
		}
	}
	/**
	 * Runs after each change in a model, refreshing both count labels and re-applying the same
	 * column renderer settings to both tables.
	 */
	public void tableChanged (TableModelEvent inEvent) {
		labSave.setText(dataSave.getInfo());
		labUnkn.setText(dataUnkn.getInfo());
		tabSave.addColumnRenderer (1, 4, true, 10);
		tabUnkn.addColumnRenderer (1, 4, true, 10);
	}
	/**
	 * The reference and document combos update both models together, so saved and unknown words
	 * always use the same languages.
	 */
	public void actionPerformed (ActionEvent inEvent) {
		Object auxWho = inEvent.getSource();
		if (auxWho == cbxClass) {
			String auxStr = cbxClass.getSelectedItem().toString();
			dataSave.setClassToShow (auxStr, true);
		} else if (auxWho == cbxRef) {
			String auxRef = cbxRef.getSelectedItem().toString();
			dataSave.doUpdateRef (auxRef);
			dataUnkn.doUpdateRef (auxRef);
		} else if (auxWho == cbxDoc) {
			String auxDoc = cbxDoc.getSelectedItem().toString();
			dataSave.doUpdateNew (auxDoc);
			dataUnkn.doUpdateNew (auxDoc);
		} else if (auxWho == butDoc) {
			CFile auxFile = CFileChooser.showOpen(this, 0);
			doAddFileNewWords (auxFile);
			
		} else if (auxWho == txtFind) {
			doFindWord (txtFind.getText(), chkFindVble.isSelected());
		}
	}
	// Event
	public void doFindWord (String inWord, boolean inFindNameVble) {
		// An empty word marks the field red and skips the search, leaving the selection as it was.
		if (inWord.length() == 0) {
			txtFind.setBackground (CColorAdapter.ROJOFONDO);
			return;
		}		
		chkFindVble.setSelected(inFindNameVble);
		if (!inWord.equals(txtFind.getText())) {
			txtFind.setTextStr(inWord);
		}
		// Search starts at selected row+1
		int auxCol = inFindNameVble ? 0 : 1;
		int auxSelected = tabSave.getSelectedRow();
		String auxWord = inWord;
		// getSelectedRow gives -1 with no selection, so the search then starts at row 0. Example:
		// with row 4 selected it starts at row 5, so pressing find again moves to the next match.
		int auxRow = dataSave.doFindWord (auxCol, auxSelected+1, auxWord);
		txtFind.setBackground ((auxRow < 0) ? CColorAdapter.ROJOFONDO : CColorAdapter.VERDEFONDO);
		if (auxRow < 0) {
			return;
		}
		tabSave.setRowSelectionInterval (auxRow, auxRow);
		if (tabSave.getAutoscrolls()) { 
			Rectangle cellRect = tabSave.getCellRect (auxRow, 0, false); 
			if (cellRect != null) { 
				tabSave.scrollRectToVisible (cellRect); 
			}
		}
	} 
	//--------------------------------------------------------------------------------------------
	private void doAddFileNewWords (CFile inFile) {
		ArrayList<CFile> auxArrayList = new ArrayList<CFile>();
		CFileUtil.getSubfiles (inFile, auxArrayList);
		for (int i = 0; i < auxArrayList.size(); i++) {
			CFile auxFile = auxArrayList.get(i);
			if (auxFile.getName().endsWith("txt")) {
				// Matrix with first column String
				ArrayList<String[]> auxMatrix = CTableUtilStream.getTableFromFile (auxFile, null, false, this, true);
				// Lines with empty or "//" first column: remove
				for (int j = auxMatrix.size()-1; j >= 0; j--) {
					String[] auxLine = auxMatrix.get(j);
					// Data: "text" -> text
					for (int k = auxLine.length-1; k >= 0; k--) {
						if (auxLine[k] == null) {
							continue;
						}
						// Strips at most one quote from each end of a cell. Example: "\"//note\""
						// becomes //note and the row is then dropped; a cell holding one quote
						// becomes empty.
						if (auxLine[k].startsWith("\"")) {
							auxLine[k] = auxLine[k].substring(1);
						}
						if (auxLine[k].endsWith("\"")) {
							auxLine[k] = auxLine[k].substring(0, auxLine[k].length()-1);
						}
					}
					String auxString = auxLine[0];
					if (auxString.equals("") || auxString.startsWith("//")) {
						auxMatrix.remove(j);
					}
				}
				// Update dataSave/dataUnkn (they share same matrix)
				dataSave.addFileNewWords (auxFile.getName(), auxMatrix);
				dataUnkn.addFileNewWords (auxFile.getName(), auxMatrix);
			}
		}
	}
	//--------------------------------------------------------------------------------------------
	private boolean doSaveNewFile () {
		// With zero confirmed words it asks before saving; any answer other than 0 cancels.
		if (dataSave.getNumWordsConfirmed() == 0) {
			String auxMessage = CLang.butSave + ": " + cbxDoc.getSelectedItem().toString() + "\n" + CLang.actionAskPerform;
			int auxRes = COptionPane.showConfirm (this, auxMessage, 2);
			if (auxRes != 0) {
				return false;
			}
		}
		// Choose directory
		CFile auxFile = null;
		CFile auxDir = CFileChooser.showOpen(this, 2);
		if (auxDir == null) {
			return false;
		} else {
			// A chosen plain file is replaced by its parent, climbing until a directory is
			// reached.
			while (!auxDir.isDirectory()) {
				auxDir = auxDir.getParent();
			}
		}
		// Write files messages: unknown/[file]
		try {
				// Unknown
			auxFile = new CFile (new File(auxDir.getFile(), CLang.error + "_" + 
				CLangUtil.getLocaleFromNameNative(cbxDoc.getSelectedItem().toString()) + "." + "txt"));
			// The finally block closes each stream even when write fails; the exception then goes
			// on to the outer handler.
			DataOutputStream auxDataStream = new DataOutputStream (auxFile.getOutputStream (this, true));
			try {
				auxDataStream.write (dataUnkn.getFileWriteText().getBytes());
				auxDataStream.flush();
			} finally {
				auxDataStream.close();
			}
				// Files
			int  auxStart = 1;
			int auxEnd = cbxClass.getItemCount()-1;
			for (int i = auxStart; i <= auxEnd; i++) {
				String auxName = cbxClass.getItemAt(i).toString();
				// File name: last part of the class name after '.', plus locale
				auxName = auxName.substring (auxName.lastIndexOf(".")+1) + "_" +
					CLangUtil.getLocaleFromNameNative(cbxDoc.getSelectedItem().toString()) + "." + "txt";
				auxFile = new CFile (new File(auxDir.getFile(), auxName));
				auxDataStream = new DataOutputStream (auxFile.getOutputStream (this, true));
				try {
					auxDataStream.write (dataSave.getFileWriteText(cbxClass.getItemAt(i).toString()).getBytes());
					auxDataStream.flush();
				} finally {
					auxDataStream.close();
				}
			}
			COptionPane.showInfo (CLang.docSaved);
			return false;
		} catch (Exception exc) {
			exc.printStackTrace();
			// auxFile still names the file being written when the exception was thrown, so the
			// message shows the failing path.
			COptionPane.showError (CLang.docSaveError + ": " + auxFile.getPathShort(true));
			return true;
		}
	}
	//--------------------------------------------------------------------------------------------
	public boolean getDataIsShowAllColumns() {
		return dataShowAllColumns;
	}
}
