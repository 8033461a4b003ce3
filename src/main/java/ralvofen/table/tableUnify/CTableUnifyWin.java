/*
 * Builds and runs a window that merges two user-loaded tables into one result table. Two source
 * panes hold the tables. A configuration pane picks each table's ID column and the columns to
 * carry over, and a result pane shows the merged table. Whenever a source model changes,
 * doUpdateResult rebuilds a CTableUnifyMatch from the current selections and pushes its result,
 * column info and any error text to the panes; the source and configuration panes are also handed
 * this window as their updater. The window's apply action saves the result as text, but only while
 * no error is shown.
 */
package ralvofen.table.tableUnify;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.COptionPane;
import ralvofen.awt.CSplitPane;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.file.CFile;
import ralvofen.image.CImageFiles;
import ralvofen.table.CTableUtilStream;
import ralvofen.text.CLabel;
import ralvofen.text.CLabelError;
import ralvofen.util.CApp;
import ralvofen.util.CUtil;

public class CTableUnifyWin extends CTitledPane implements ActionListener,
		TableModelListener,
		CWindow.CWindowActionListener,
		CTableUnifyConfigPane.CTableUnifyConfigListener {

/**
 * Captions for the two source tables; setLanguage recomputes them, and doUpdateResult passes them
 * to CTableUnifyMatch alongside each model.
 */
private String dataNameTable1=CMiscLang.table+" "+1;
private String dataNameTable2=CMiscLang.table+" "+2;

private CLabel labInfo=new CLabel(CImageFiles.menu_info);
private CButton butInfo=new CButton(this, CImageFiles.menu_info);

private CTitledPane panData=new CTitledPane();
private CTableUnifyOrigPane panOrig1=new CTableUnifyOrigPane(dataNameTable1);
private CTableUnifyOrigPane panOrig2=new CTableUnifyOrigPane(dataNameTable2);

/**
 * Instance fields initialize in textual order, so panOrig1 and panOrig2 already exist here and the
 * configuration pane is bound to their models; placing this field above them would call doGetModel
 * on null fields.
 */
private CTableUnifyConfigPane panConfig=new CTableUnifyConfigPane(this, 
	panOrig1.doGetModel(),
	panOrig2.doGetModel());

private CTableUnifyResultPane panResult=new CTableUnifyResultPane();
private CLabelError labError=new CLabelError();

// Constructors

public static void main(String[] inCommand) {
	CApp auxApp=new CApp(CTableUnifyWin.class, CTableUnifyWin.class, false, false,
		CMiscLang.tablesMerge,
		"1.0",
		false, true, null);
	Class[] auxLangs={CLang.class, CMiscLang.class, CEvalLang.class};
	CUtil.initAppArgs(auxApp, null, auxLangs);
	// A standalone start opens the window with no parent and no table loaded.
	createWin(null);
	}

public static void createWin(Component inParent) {
	createWin(inParent, null, null);
	}

public static void createWin(Component inParent, String inPath1, String inPath2) {
	CTableUnifyWin auxPan=new CTableUnifyWin();
	// Each non-null path is read into the matching source pane before the window is built; a null
	// path leaves that pane as the constructor made it.
	if (inPath1!=null) {
		auxPan.panOrig1.doSetDataTable(CLang.doc, CTableUtilStream.getTableFromFile(
			CFile.createFile(inPath1), null, true, auxPan, true));
		}
	if (inPath2!=null) {
		auxPan.panOrig2.doSetDataTable(CLang.doc, CTableUtilStream.getTableFromFile(
			CFile.createFile(inPath2), null, true, auxPan, true));
		}
	CWindow auxWin=CWindow.createWin(inParent, auxPan,
		auxPan,
		6, false);
	// The constructor already computed a result, but before any table was loaded here, so the
	// texts and the result are computed again, with the full source check, now that the tables are
	// in place and the pane is inside its window.
	auxPan.setLanguage();
	auxPan.doUpdateResult(true);
	auxWin.setVisible(true);
	auxWin.setModal(true);
	}

private CTableUnifyWin() {
	panOrig1.doSetUpdater(this);
	panOrig2.doSetUpdater(this);
	panConfig.doSetUpdater(this);
	// The first result is computed with the full check, so the configuration and result panes are
	// enabled or disabled from the start according to whether a source is empty; the model
	// listeners are attached only after it.
	doUpdateResult(true);
	panOrig1.doGetModel().addTableModelListener(this);
	panOrig2.doGetModel().addTableModelListener(this);
	setLanguage();
	initLayout();
	}

// Events

public void actionCWindow(boolean inApply, boolean inClose) {
	// With both flags set, saving runs before the pane is disposed.
	if (inApply) {
		CTableUnifyWin.this.doSaveTable();
		}
	if (inClose) {
		CWindow.disposeIfMainPane(CTableUnifyWin.this);
		}
	}

public void tableChanged(TableModelEvent e) {
	// Edits in either source model recompute the result without the emptiness check and without
	// refreshing the column list, both of which only run when doUpdateResult gets true.
	doUpdateResult(false);
	}

public void actionPerformed(ActionEvent inEvent) {
	Object auxWho=inEvent.getSource();
	if (auxWho==butInfo) {
		doShowHelp();
		}
	}

private void doSaveTable() {
	// While the error label is in its error state, saving only shows that message.
	if (labError.getIsError()) {
		COptionPane.showError(CTableUnifyWin.this, labError.getText());
		return;
		}
	CTableUtilStream.doSaveAsText(CTableUnifyWin.this,
		panResult.doGetTable(),
		false, false);
	}

private void doShowHelp() {
	String auxStr=
		CLang.general+":\n"+
		"   - "+CMiscLang.tableInfoSort+"\n"+
		"   - "+CMiscLang.tableInfoCells+"\n"+
		"   - "+CMiscLang.tableInfoRightClick+"\n"+
		"\n"+
		panData.getName()+":\n"+
		"   - "+CLang.getAction(CLang.butOpen, CMiscLang.table)+": "+
			CMiscLang.tableInfoDocFirstRow+"\n"+
		panConfig.getName()+":\n"+
		"   - "+CLang.butID+": "+CMiscLang.tableInfoMergeID;
	COptionPane.showInfo(CTableUnifyWin.this, auxStr);
	}

public void doUpdateResult(boolean inCheckOrig) {
	// A missing-values message for table 1 wins over table 2, so with both empty only table 1 is
	// named; a match error is used only when no such message was set. Any message shows as an
	// error and disables OK, and no message shows the ok text and enables it. ID columns are
	// refreshed on every call, the full column list only on a check.
	String auxInfo=null;
	if (inCheckOrig) {
		boolean auxVoid1=panOrig1.doGetIsVoid();
		boolean auxVoid2=panOrig2.doGetIsVoid();
		boolean auxVoid=auxVoid1||auxVoid2;
		panConfig.setEnabled(!auxVoid);
		panResult.setEnabled(!auxVoid);
		if (auxVoid1) {
			auxInfo=panOrig1.getName()+": "+CLang.errorEnterNoValues;
			}
		if (auxVoid2&&auxInfo==null) {
			auxInfo=panOrig2.getName()+": "+CLang.errorEnterNoValues;
			}
		panConfig.doUpdateCols();
		}
	panConfig.doUpdateIDcols();
	CTableUnifyMatch auxMatch=new CTableUnifyMatch(
		panConfig.doGetSelectedID(true),
		panOrig1.doGetModel(), dataNameTable1,
		panConfig.doGetSelectedID(false),
		panOrig2.doGetModel(), dataNameTable2,
		panConfig.doGetSelectedCols());
	if (auxInfo==null) {
		auxInfo=auxMatch.getError();
		}
	panConfig.doUpdateInfo(auxMatch);
	panResult.doSetData(auxMatch.getResult());
	if (auxInfo==null) {
		labError.setTextInfo(false, CLang.errorOk);
		}
	else {
		labError.setTextInfo(true, auxInfo);
		}
	CWindow.setOkEnabledIfMainPane(CTableUnifyWin.this, auxInfo==null);
	}

public void doLocateInTable(int inColModel1, int inColModel2, String inString) {
	// The same search string is located in both tables, each at its own model column.
	panOrig1.doLocateInTable(inColModel1, inString);
	panOrig2.doLocateInTable(inColModel2, inString);
	}

public void setLanguage() {
	// Names are recomputed first because the source and configuration panes receive them below.
	dataNameTable1=CMiscLang.table+" "+1;
	dataNameTable2=CMiscLang.table+" "+2;
	setName(CMiscLang.tablesMerge);
	CWindow.setLanguageIfMainPane(CTableUnifyWin.this, CLang.butSave, null, null);
	labInfo.setTextStr(
		CMiscLang.tableInfoMerge+
		CLang.getPar(CLang.errorExample+": "+CMiscLang.userStudID, false));
	butInfo.setToolTipText(CLang.info+": "+CMiscLang.tablesMerge);
	panData.setName(CLang.datos);
	panOrig1.setLanguage(dataNameTable1);
	panOrig2.setLanguage(dataNameTable2);
	panConfig.setLanguage(dataNameTable1, dataNameTable2);
	panResult.setLanguage();
	}

private void initLayout() {
	// One margin serves as the gap of every BorderLayout in this window.
	int auxMargin=4;

	JPanel auxHead=new JPanel(new BorderLayout(auxMargin, auxMargin));
	auxHead.add(labInfo, BorderLayout.CENTER);
	auxHead.add(butInfo, BorderLayout.EAST);

	CSplitPane auxDataSplit=new CSplitPane(JSplitPane.HORIZONTAL_SPLIT,
		0.5, true);
	auxDataSplit.add(panOrig1, JSplitPane.LEFT);
	auxDataSplit.add(panOrig2, JSplitPane.RIGHT);
	panData.setLayout(new BorderLayout());
	panData.add(auxDataSplit, BorderLayout.CENTER);
	
	CSplitPane auxFootSplit=new CSplitPane(JSplitPane.HORIZONTAL_SPLIT,
		0.5, true);
	auxFootSplit.add(panConfig, JSplitPane.LEFT);
	auxFootSplit.add(panResult, JSplitPane.RIGHT);
	JPanel auxFoot=new JPanel(new BorderLayout(auxMargin, auxMargin));
	auxFoot.add(auxFootSplit, BorderLayout.CENTER);
	auxFoot.add(labError, BorderLayout.SOUTH);

	// The main split holds the two source tables in its first part and the configuration, result
	// and error label in its second.
	CSplitPane auxMainSplit=new CSplitPane(JSplitPane.VERTICAL_SPLIT,
		0.5, true);
	auxMainSplit.add(panData, JSplitPane.LEFT);
	auxMainSplit.add(auxFoot, JSplitPane.RIGHT);
	setLayout(new BorderLayout(auxMargin, auxMargin));
	add(auxHead, BorderLayout.NORTH);
	add(auxMainSplit, BorderLayout.CENTER);
	}

	}
