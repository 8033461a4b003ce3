/*
 * Contract that CEjerPaneManager uses to reach application-specific parts: app data, the
 * configuration window, the exercise-edit handler and the evaluation window. An implementation may
 * offer these or only report that they are not available.
 */
package callato.util;

import java.awt.Component;

import callato.ejerfile.CEjerFileGetter;
import callato.model.CMeEjerData;
import callato.panes.CEnunAnswersPane;

import obrovik.calculator.CCalculatorUtil;

import ralvofen.file.CFile;
import ralvofen.user.CUser;
import ralvofen.util.CApp;
import ralvofen.util.CEvents;

public interface CMeAppInterface {

public CApp getDataApp();




public boolean showConfigWin (Component inOwner, CMeEjerData inDataEjer, CUser inUser, CEvents.CStepManager inStepsGetter);

/**
 * CEjerPaneManager keeps the returned handler and sends it data, window, refresh, title and
 * language calls.
 */
public CEjerEditInterface showEjerEditWin (Component inOwner, CUser.CUserGetter inMainApp, CEjerPaneManager inEjerPaneManager, 
		CEnunAnswersPane inEnunPane, CEvents.CStepManager inGetterSteps, CCalculatorUtil.CCalculatorManager inCalcManager, 
		boolean inIsRefreshedFromOutside);




public void showEvalWin (CFile inFile, CEjerFileGetter inFileManager, CUser.CUserGetter inUserGetter);

/**
 * May return null; CEjerPaneManager.setLanguage checks for that.
 */
public CEvalWinInterface getEvalWin();




//____________________________________
//
// interfaces 
//____________________________________


public interface CEjerEditInterface {
	void setDataEjer (CMeEjerData inEjerData);
	void setVisibleWin (int inCodeWin, boolean inVisible);
	void doUpdateValuesVariables (boolean inForceRefresh);
	void doUpdateWinTitle (String inFilename);
	void setLanguage();
}




public interface CEvalWinInterface {
	void setLanguage();
}


}
