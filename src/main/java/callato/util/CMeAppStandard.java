/*
 * Basic implementation in which the configuration, evaluation and exercise-edit windows are not
 * available. Those requests show an info message that points to the licensing web page. The edit
 * handler it returns ignores every call except a request to show a window.
 */
package callato.util;

import java.awt.Component;

import callato.ejerfile.CEjerFileGetter;
import callato.model.CMeEjerData;
import callato.panes.CEnunAnswersPane;

import obrovik.calculator.CCalculatorUtil;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.COptionPane;
import ralvofen.file.CFile;
import ralvofen.user.CUser;
import ralvofen.util.CApp;
import ralvofen.util.CEvents;

public class CMeAppStandard implements CMeAppInterface {
	
	
public CApp dataApp;

	
	
	
public CMeAppStandard (Class<?> inMainClass, boolean inIsApplet, String inNameApp, String inVersion, 
		boolean inShowVariables, boolean inIsEnableNumberFormatExponential, String inEjerExtension) {
	super();
	
	// The main class is passed for both class arguments, and the fourth flag is false.
	dataApp = new CApp(inMainClass, inMainClass, inIsApplet, false,
			inNameApp, inVersion, inShowVariables, inIsEnableNumberFormatExponential, inEjerExtension);
}




public CApp getDataApp() {
	return dataApp;
}




public boolean showConfigWin (Component inOwner, CMeEjerData inDataEjer, CUser inUser, CEvents.CStepManager inStepsGetter) {
	showNotAvailable();
	// Always reports false after showing the message.
	return false;
}




public CEjerEditInterface showEjerEditWin (Component inOwner, CUser.CUserGetter inMainApp, CEjerPaneManager inEjerPaneManager, 
		CEnunAnswersPane inEnunPane, CEvents.CStepManager inGetterSteps, CCalculatorUtil.CCalculatorManager inCalcManager, 
		boolean inIsRefreshedFromOutside) {
	// Each call returns a new handler.
	return new CEjerEditVoid();
}




public void showEvalWin (CFile inFile, CEjerFileGetter inFileManager, CUser.CUserGetter inUserGetter) {
	showNotAvailable();
}




public CEvalWinInterface getEvalWin() {
	// Returning null makes CEjerPaneManager skip the evaluation window when changing language.
	return null;
}




private void showNotAvailable() {
	COptionPane.showInfo(CLang.errorNotAvailable_version+"\n"+CMiscLang.licenLookWeb+
			CLang.getCom2(CLang.URL_TERMOGRAF.toExternalForm()));
}




//________________
//classes

private class CEjerEditVoid implements CEjerEditInterface {
	public void setDataEjer (CMeEjerData inEjerData) {
	}
	public void setVisibleWin (int inCodeWin, boolean inVisible) {
		// Hiding is silent; only a show request triggers the message.
		if (inVisible) showNotAvailable();
	}
	public void doUpdateValuesVariables (boolean inForceRefresh) {
	}
	public void doUpdateWinTitle (String inFilename) {
	}
	public void setLanguage() {
	}
}




}
