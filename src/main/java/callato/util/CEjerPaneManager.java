/*
 * Coordinates the student-facing statement/answers pane, the student variables table and an
 * exercise-edit handler supplied by a CMeAppInterface, all fed from one shared CMeData. The
 * constructor builds or adopts the panes and then asks the app interface for the edit handler, so
 * managEjerEdit is only set once that call returns. assignDataMe and setDataEjer push data out to
 * the pane and the handler. getDataMe(true) first pulls the student's answers back from the pane.
 * Step-list, number-format, language and window requests are passed on to the panes, the edit
 * handler and, through the app interface, the evaluation window.
 */
package callato.util;

import java.awt.Component;

import javax.swing.text.EditorKit;

import callato.ejerfile.CEjerFileGetter;
import callato.model.CMeData;
import callato.model.CMeEjerData;
import callato.panes.CEnunAnswersPane;

import obrovik.CVariable;
import obrovik.CVariableTable;
import obrovik.calculator.CCalculatorUtil;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CWindow;
import ralvofen.file.CDocManager;
import ralvofen.file.CFile;
import ralvofen.ftp.CFtpPane;
import ralvofen.mail.CMailData;
import ralvofen.mail.CMailPane;
import ralvofen.mail.CMailSMTP;
import ralvofen.text.CDocument;
import ralvofen.text.CMultiTextInterfaces;
import ralvofen.user.CUser;
import ralvofen.util.CDoubleFormatMenu;
import ralvofen.util.CEvents;
import ralvofen.util.CUtil;

public class CEjerPaneManager implements CEvents.CStepListListener, CMultiTextInterfaces.CMultiTextTranslator, 
		CDoubleFormatMenu.CDoubleFormatMenuListener {
	
/**
 * Window codes accepted by setVisibleWin; codes from WIN_EJERCONFIG to WIN_VARSSOL are handed to
 * the edit handler rather than handled here.
 */
public static final int WIN_ENUNSTUD			= 2;
public static final int WIN_EQUATIONS			= 3;
public static final int WIN_VARIABLES			= 4;
public static final int WIN_MAIL				= 6;
public static final int WIN_FTP					= 7;
public static final int WIN_EJERCONFIG			= 8;
public static final int WIN_ENUNEDIT			= 9;
public static final int WIN_EJEREDIT			= 10;
public static final int WIN_VARSPROF			= 11;
public static final int WIN_VARSENUN			= 12;
public static final int WIN_VARSSOL				= 13;
public static final int WIN_EVALS				= 14;


/**
 * Shared model; assignDataMe replaces this object, which is why it also rebinds winVarsStud to the
 * new variable list.
 */
CMeData dataMultiEval = new CMeData();


private CUser.CUserGetter			getterUser;
private CMeAppInterface				getterApp;
private CDocManager					getterDoc;
private CEjerFileGetter				getterEjerFromFile;
private CEvents.CStepManager 		getterSteps;
private Component					winMain;
private CEnunAnswersPane			winEnunAnswers;
private CVariableTable				winVarsStud;
private CMeAppInterface.CEjerEditInterface	managEjerEdit;


public CEjerPaneManager (CMeAppInterface inMeVersion, CUser.CUserGetter inUserGetter, Component inMainWin, 
						CEnunAnswersPane inWinEnun, CCalculatorUtil.CCalculatorManager inManagerCalc, 
						CEvents.CStepManager inGetterSteps, CDocManager inGetterDoc, CEjerFileGetter inGetterEjerFile) {
	getterApp = inMeVersion;
	getterDoc = inGetterDoc;
	getterEjerFromFile = inGetterEjerFile;
	getterUser = inUserGetter;
	getterSteps = inGetterSteps;
	winMain = inMainWin;
	
// Windows 
	winEnunAnswers = (inWinEnun == null ? CEnunAnswersPane.createWin(winMain) : inWinEnun);
	winEnunAnswers.setDataMultiTextTranslator(this);

	// The table is bound to the student variable list of the initial dataMultiEval; later models
	// are rebound in assignDataMe.
	winVarsStud = CVariableTable.createWin(winMain, dataMultiEval.getDataVarsStud());
	// An external calculator manager, when given, comes first and the table always comes last; for
	// example, a null inManagerCalc gives {winVarsStud}.
	CCalculatorUtil.CCalculatorManager[] auxManagerCalc = (inManagerCalc == null ? 
			(new CCalculatorUtil.CCalculatorManager[]{winVarsStud}) : 
			(new CCalculatorUtil.CCalculatorManager[]{inManagerCalc, winVarsStud}));
		winVarsStud.setCalcManagers(getterSteps, auxManagerCalc);

	// The last argument tells the handler whether an external calculator manager exists; this
	// object is passed while its constructor is still running.
	managEjerEdit = inMeVersion.showEjerEditWin(winMain, inUserGetter, this, 
			winEnunAnswers, inGetterSteps, inManagerCalc, inManagerCalc != null);
}




public CMeAppInterface.CEjerEditInterface getEjerEdit () {
	return managEjerEdit;
}




/**
 * With inUpdate true, the pane first writes the current answers into the exercise's stud data;
 * with false, the model is returned as it stands.
 */
public CMeData getDataMe (boolean inUpdate) {
	if (inUpdate) {
		winEnunAnswers.getEjerStudData(dataMultiEval.getDataEjer().getStud());
	}
	return dataMultiEval;
}




/**
 * The variables table is rebound before the exercise is pushed to the pane and the edit handler.
 */
public void assignDataMe(CMeData inDataMe) {
	dataMultiEval = inDataMe;
	winVarsStud.setDataVariableList(dataMultiEval.getDataVarsStud()); 
	setDataEjer(dataMultiEval.getDataEjer());
}




public void setDataEjer(CMeEjerData inEjer) {
	winEnunAnswers.setDataEjer(inEjer);
	managEjerEdit.setDataEjer(inEjer);
}




// -------------------------
// General 

public void actionCStepList (int inNumTotal, int inNumSelected) {
	// Passes the new total step count to the variables table and triggers a pane update.
	winVarsStud.setNumStepsAvailable(true, inNumTotal);
	winEnunAnswers.doCThreadUpdate(-1, null);
}




// -------------------------
// multitext update 

public void updateEnunForUser (CDocument inDocument, EditorKit inEditorKit) {
	// Copies the professor's statement into the document and then substitutes the student's
	// values. If anything throws, the document text is replaced by an error message that suggests
	// reopening.
	try {
	// preliminares
		CMeEjerData auxEjer = dataMultiEval.getDataEjer();
		inDocument.copiar(auxEjer.getProf().getEnunciado());
		
	// enunciado para el usuario
		int auxNumSorteoIfNoSorteo = 1+auxEjer.getConfig().getVariante_first0(getterSteps.getNumStepSelected());
		CEnunUtil.getEnuncWithStudentValues(inDocument, 
			auxEjer.getConfig().getSorteoNumero(), auxNumSorteoIfNoSorteo, auxEjer.getProf().getVarsEnun());
	}
	catch (Throwable thr) {
		thr.printStackTrace();
		inDocument.setTextPlain(CLang.error+": "+CEvalLang.enun+"\n"+CLang.errorSolution+": "+CLang.getAction(CLang.butReopen, CLang.doc));
	}

}




// -------------------------
// Numeric format 

public void actionCDoubleFormatMenuPerformed (Object inSource, int inCode, boolean inSelected) {
	// Deselect events are ignored; code 1 turns exponential format on and any other code turns it
	// off.
	if (!inSelected) return;
	// code 1 selects the exponential format
	boolean auxChange = CDouble.setEnableExponentialFormat(inCode == 1);
	// Values are refreshed only when the setter reports that the format actually changed.
	if (!auxChange) return;
	doUpdateValuesVariables(true);
}




public void doUpdateValuesVariables (boolean inForceRefresh) {
	// Refreshes the student variables through their refresher first, then lets the edit handler
	// refresh with the force flag.
	dataMultiEval.getDataVarsStud().getRefresher().doUpdateValuesVariables();
	managEjerEdit.doUpdateValuesVariables(inForceRefresh);
}




// -------------------------
// windows 

public void doUpdateWinTitle (String inFilename) {
	// A null or empty filename leaves just the pane name; otherwise the title becomes "name -
	// file".
	String auxTitle = (inFilename == null || "".equals(inFilename)) ? "" : " - "+inFilename;
	
	CWindow auxWin = CWindow.getCWindow(winEnunAnswers);
	// The title is set only when the pane sits inside a CWindow.
	if (auxWin != null) auxWin.setTitle(winEnunAnswers.getName()+auxTitle);
	
	managEjerEdit.doUpdateWinTitle(inFilename);
}




public void setVisibleWin (int inCodeWin, boolean inVisible) {
	switch (inCodeWin) {
	case WIN_ENUNSTUD:
		// This case ignores inVisible and always selects pane 2.
		winEnunAnswers.setVisiblePane(2);
		break;
		
	case WIN_EQUATIONS:
		// For equations, mail, FTP and evaluations only a show request acts; a hide request does
		// nothing.
		if (inVisible) setVisibleWinEquation(null, true);
		break;
		
	case WIN_VARIABLES:
		CAwtUtil.getWindowAncestor(winVarsStud).setVisible(inVisible);
		break;
	
	case WIN_MAIL:
		if (inVisible) {
			// getDataMe(true) syncs the student's answers before the author's mail address is
			// read.
			String auxMailAutor = getDataMe(true).getDataEjer().getProf().getProf().getMail();

			// An author without a mail address gets an info message instead of a mail window.
			if (auxMailAutor.equals("")) {
				COptionPane.showInfo(CEvalLang.ejerAutorNoMail);
			}
			else {
				String auxMailStud = getterUser.getUser().getStud().getMail();
				CMailSMTP auxSMTP = getterUser.getUser().getSMTP();
				// The mail goes from the student's address to the author's, using the user's SMTP
				// settings.
				CMailData auxData = new CMailData(auxMailStud, auxMailAutor, auxSMTP, getterDoc);
				CMailPane.createWin(winMain, 2, auxData);
			}
		}
		break;
	
	case WIN_FTP:
		if (inVisible) new CFtpPane(winMain, CUtil.getApp().isVersionPro(), null);
		break;
	
	case WIN_EJERCONFIG:
	case WIN_ENUNEDIT:
	case WIN_EJEREDIT:
	case WIN_VARSPROF:
	case WIN_VARSENUN:
	case WIN_VARSSOL:
		managEjerEdit.setVisibleWin(inCodeWin, inVisible);
		break;
		
	case WIN_EVALS:
		if (inVisible) setVisibleCEValWin(null, getterEjerFromFile, getterUser);		
		break;
		
	}
}




// -------------------------
// eval windows 

public void setVisibleCEValWin (CFile inFile, CEjerFileGetter inEjerGetterFile, CUser.CUserGetter inUserGetter) {
	getterApp.showEvalWin(inFile, inEjerGetterFile, inUserGetter);
}




// -------------------------
// equations windows 

public CVariable setVisibleWinEquation (String inEcuacTitle, boolean inShowWindowOrWarning_IfCreateNewVar) {
	// Passes the title to the table's modify call and returns its CVariable; WIN_EQUATIONS calls
	// this with a null title.
	return winVarsStud.doModifyVariable(inEcuacTitle, null, false, inShowWindowOrWarning_IfCreateNewVar);
}




//------------------
// variables window font

public void doWinVarsStud_setFontSize (int inFontSize) {
	winVarsStud.setFontSize(inFontSize);
}




//------------------
//language

public void setLanguage() {
	winEnunAnswers.setLanguage();
	winVarsStud.setLanguage();
	managEjerEdit.setLanguage();
	
	// The evaluation window may not exist, for example CMeAppStandard returns null here, so it is
	// checked.
	CMeAppInterface.CEvalWinInterface auxEval = getterApp.getEvalWin();
	if (auxEval != null) auxEval.setLanguage();
}




}
