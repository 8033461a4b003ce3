/*
 * Holds the single current TermoGraf document and handles creating, opening, saving and reloading
 * it, keeping a three-entry list of recently opened paths. Opening picks a handler by file
 * extension. Files ending in "tpc" or "tme" go through fileOpenTermoGraf, which reads with
 * CDoc.createDoc and checks with CTgDocUtil.fileOpen_post. Then fileLoad hands the document to
 * CTgPaneManager, records its path through setDoc and refreshes the window title. Saving takes the
 * document from CTgPaneManager rather than from the held field. A static initializer finds the
 * help, tutorial and image resources once, either under the applet code base or on the local file
 * system.
 */
package fensavio.util;

import java.awt.Component;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import callato.ejerfile.CEjerFile;
import callato.ejerfile.CEjerFileGetter;
import callato.ejerhist.CEjerHistoryEditionData;
import callato.model.CMeEjerData;

import fensavio.mainwin.TermoGrafWin;
import fensavio.model.CTgDoc;
import fensavio.model.CTgDocUtil;
import fensavio.paneaux.CNewConfigPane;
import fensavio.prefs.CPrefSust;
import fensavio.prefs.CPrefs;
import fensavio.prefs.CPrefsUtil;
import fensavio.step.CStep;

import tgui.lang.CLang;
import tgui.util.CDebugUtil;

import ralvofen.awt.COptionPane;
import ralvofen.file.CDoc;
import ralvofen.file.CDocManager;
import ralvofen.file.CFile;
import ralvofen.file.CFileChooser;
import ralvofen.file.CFileUtil;
import ralvofen.image.CImage;
import ralvofen.lang.CLangManagerSwing;
import ralvofen.user.CUser;
import ralvofen.user.CUserStud;
import ralvofen.util.CEvents;
import ralvofen.util.CSystem;
import ralvofen.util.CUtil;

public class CTgDocManager extends CDocManager implements CEjerFileGetter, CUserStud.CUserStudSaver {

	/**
	 * May be null; fileSave and fileSaveAsExer then reload at step 0 instead of the selected step.
	 */
	private CEvents.CStepManager getterSteps;

	private TermoGrafWin dataWinTG;

	/**
	 * Starts empty and is replaced by setDoc on every load or new document.
	 */
	private CTgDoc dataDoc = new CTgDoc(false);

	/**
	 * Most recent path sits at index 0. Slots start null, and removing a missing file leaves "" in
	 * the last slot.
	 */
	private String[] dataFilesOpened = new String[3];

	private static CFile dataHelpTgraf = null;

	private static CFile dataTutorial = null;

	private static CFile dirAppImages = null;

	static {
		// In applet mode only help and tutorial URLs are built, so dirAppImages stays null.
		if(CUtil.isApplet()) {
			String auxString = CUtil.getApplet().getCodeBase().toExternalForm();
			try {
				// Keeps everything up to and including the last "/", so a code base ending in a
				// file name is cut back to its directory.
				auxString = auxString.substring(0, auxString.lastIndexOf("/") + 1);
				auxString += ("help" + "/") + ("help_termograf" + "/");
				dataHelpTgraf = new CFile(new URL(auxString + ("default" + ".htm")));
				auxString += "tutorial" + "/";
				dataTutorial = new CFile(new URL(auxString + (CLangManagerSwing.isEnglishBased()? "tutorial_en.htm" : "tutorial_es.htm")));
			} catch(MalformedURLException e) {
				e.printStackTrace();
			}
		} else {
			// Tries help/help_termograf/default.htm first, then the same
			// help_termograf/default.htm under _termograf_web/archives/help.
			CFile auxHelpTgraf = CFileUtil.getFile("help", "help_termograf", "default.htm");
			if(auxHelpTgraf == null) {
				auxHelpTgraf = CFileUtil.getFile("_termograf_web", "archives", "help");
				if(auxHelpTgraf != null) {
					auxHelpTgraf = CFile.createFile(new File(auxHelpTgraf.getFile(), "help_termograf"));
					if(auxHelpTgraf != null) {
						auxHelpTgraf = CFile.createFile(new File(auxHelpTgraf.getFile(), "default" + ".htm"));
						if(!auxHelpTgraf.exists()) {
							auxHelpTgraf = null;
						}
					}
				}
			}
			if(auxHelpTgraf == null) {
				CDebugUtil.printMethod((CLang.docNotFound + ": ") + CLang.getCom2("help/help_termograf/default.htm"), true);
			} else {
				try {
					dataHelpTgraf = auxHelpTgraf;
					// The tutorial is looked up in a "tutorial" folder beside default.htm. The
					// English or Spanish file is chosen by isEnglishBased.
					File auxTutorial = new File(auxHelpTgraf.getParent().getPath(), "tutorial");
					auxTutorial = new File(auxTutorial, CLangManagerSwing.isEnglishBased()? "tutorial_en.htm" : "tutorial_es.htm");
					if(auxTutorial.exists()) {
						dataTutorial = new CFile(auxTutorial);
					} else {
						System.out.println((CLang.docNotFound + ": ") + CLang.getCom2(CFile.getAbsolutePath(auxTutorial)));
						auxTutorial = null;
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
			// Resolved only outside applet mode; a null result is logged and getDirImages then
			// returns null.
			dirAppImages = CFileUtil.getFile("images");
			if(dirAppImages == null && !CUtil.isApplet()) {
				System.out.println((CLang.docNotFound + ": ") + CLang.getCom2("images"));
			}
		}
	}

	public CTgDocManager(Component inOwner, TermoGrafWin inTermoGrafWin, CEvents.CStepManager inStepsGetter) {
		super(inOwner, "tme", 10, 11);
		getterSteps = inStepsGetter;
		this.dataWinTG = inTermoGrafWin;
	}

	@Override
	public CTgDoc getDoc() {
		return dataDoc;
	}

	/**
	 * Returns the live array, so callers see later reorderings and any change they make alters the
	 * list.
	 */
	public String[] getFilesOpened() {
		return dataFilesOpened;
	}

	/**
	 * Moves the current path to the front of the recent list. With [a,b,c], opening b gives
	 * auxLast=1, so the list becomes [b,a,c]. Opening a new d gives auxLast=2, so the list becomes
	 * [d,a,b] and c is dropped.
	 */
	private void setDoc(CTgDoc inDoc) {
		dataDoc = inDoc;
		// A document without a file, such as a new one, still becomes current, but the list and
		// the window are left untouched.
		if((dataDoc.getFile() == null) || (dataFilesOpened.length == 0)) {
			return;
		}
		String auxPath = dataDoc.getFile().getPath();
		int auxLast = dataFilesOpened.length - 1;
		for(int i = 0; i < dataFilesOpened.length; i++) {
			if(auxPath.equals(dataFilesOpened[i])) {
				auxLast = i;
			}
		}
		for(int i = auxLast; i > 0; i--) {
			dataFilesOpened[i] = dataFilesOpened[i - 1];
		}
		dataFilesOpened[0] = auxPath;
		dataWinTG.doSetDocLoaded(dataFilesOpened);
	}

	private void fileLoad(CPrefs inDataPrefsApp, CTgDoc inDataDoc, int inStepSelected) {
		// The panes receive the document before it is recorded; the window title is refreshed
		// last.
		CTgPaneManager.setDataTgDoc(inDataPrefsApp, inDataDoc, inStepSelected);
		setDoc(inDataDoc);
		CFileChooser.setCurrentDir(inDataDoc.getFile());
		CTgPaneManager.doUpdateWinTitle();
	}

	/**
	 * A positive inSustID overwrites the substance prefs. When the new-document dialog is shown
	 * and cancelled it returns null, which aborts. When inInitPrefsApp is false the prefs are
	 * marked through setPrefsApp(false) and fileLoad receives null for the app prefs.
	 */
	public void fileNew(boolean inAskSaveCurrent, boolean inInitPrefsApp, int inSustID, boolean inShowNewConfigIfEnabled, boolean inShowNewConfigButCancel) {
		if(inAskSaveCurrent && !CFile.doAskSaveCurrent(dataParent, this)) {
			return;
		}
		CPrefs auxPref = CTgDataManager.getPrefsFile();
		if(inSustID > 0) {
			auxPref.getPrefSustGraf().copiar(new CPrefSust(inSustID, true));
		}
		if(inShowNewConfigIfEnabled && CTgDataManager.getDataApp().dataShowNewDocConfig) {
			auxPref = CNewConfigPane.createWin(dataParent, CTgDataManager.getDataApp(), auxPref, inShowNewConfigButCancel);
			if(auxPref == null) {
				return;
			}
		}
		if(!inInitPrefsApp) {
			auxPref.setPrefsApp(false);
		}
		CTgDoc auxTgDoc = new CTgDoc(false);
		{
			// A new document always holds exactly one step, carrying a copy of the chosen prefs.
			CStep auxStep = new CStep();
			auxStep.getDataPrefs().copiar(auxPref);
			auxTgDoc.getDataSteps().add(auxStep);
		}
		{
			// The current user's teacher data is copied into the exercise data as its author.
			CUser auxUser = CTgDataManager.getDataApp().getUser();
			CMeEjerData auxEjerData = auxTgDoc.getDataMEjer().getDataEjer();
			auxEjerData.getProf().getProf().copiar(auxUser.getProf());
		}
		fileLoad((inInitPrefsApp? auxPref : null), auxTgDoc, 0);
	}

	public void fileOpen(int inNumFileOpened, boolean inAskSaveCurrent) {
		// The index is checked before the save prompt, and the prompt comes before the existence
		// check.
		if((inNumFileOpened >= 0) && (inNumFileOpened < dataFilesOpened.length)) {
			CFile auxFile = new CFile(new File(dataFilesOpened[inNumFileOpened]));
			if(inAskSaveCurrent && !CFile.doAskSaveCurrent(dataParent, this)) {
				return;
			}
			if(auxFile.exists()) {
				fileOpen(auxFile, true, false, null, true);
			} else {
				COptionPane.showError(dataParent, CLang.docNotFound + ":" + "\n   " + CLang.getCom2(dataFilesOpened[inNumFileOpened]));
				// Removes the missing entry by shifting later entries up: removing index 0 of
				// [a,b,c] gives [b,c,""].
				for(int i = inNumFileOpened; i < (dataFilesOpened.length - 1); i++) {
					dataFilesOpened[i] = dataFilesOpened[i + 1];
				}
				dataFilesOpened[dataFilesOpened.length - 1] = "";
				dataWinTG.doSetDocLoaded(dataFilesOpened);
			}
		} else {
			COptionPane.showError(dataParent, CLang.docNotFound + ": " + inNumFileOpened + "/" + dataFilesOpened.length);
		}
	}

	@Override
	public boolean fileOpen(CFile inFile, boolean inLoadFile, boolean inAutoOpen, String inAutoPass, boolean inShowErrors) {
		String auxExtension = inFile.getExtension();
		if("eva".equals(auxExtension)) {
			CTgPaneManager.setVisibleEvalWin(inFile);
			return false;
		} else if("gif".equals(auxExtension) || "giff".equals(auxExtension) || "jpg".equals(auxExtension) || "jpeg".equals(auxExtension) || "png".equals(auxExtension)) {
			CImage auxImage = CFileChooser.openImage(inFile, dataParent, true);
			if(auxImage != null) {
				// A loaded image is pasted into the graph.
				CTgClip.doPaste(2, TermoGrafWin.getGraf(), auxImage);
			}
			return (auxImage == null);
		} else if("tpc".equals(auxExtension) || "tme".equals(auxExtension)) {
			CTgDoc auxDataDoc = fileOpenTermoGraf(inFile, 0, inLoadFile, inAutoOpen, inAutoPass, 0, null, inShowErrors);
			return (auxDataDoc == null);
		} else {
			if(inShowErrors) {
				COptionPane.showWarning(dataParent, CLang.docOpenError + ": " + CLang.docFormatUnknown);
			}
			return true;
		}
	}

	/**
	 * Returns null when reading fails or when fileOpen_post returns true. With inLoadFile false
	 * the document is only read, not installed, which is how getEjerFile uses it with read type 1.
	 */
	public CTgDoc fileOpenTermoGraf(CFile inFile, int inTipoRead, boolean inLoadFile, boolean inAutoOpen, String inAutoPass, int inStep, Component inParent, boolean inShowWarnings) {
		Component auxParent = ((inParent == null)? dataParent : inParent);
		CTgDoc auxDoc = (CTgDoc) CDoc.createDoc(new CTgDoc(false), inFile, auxParent, inTipoRead, inShowWarnings);
		if(auxDoc == null) {
			return null;
		}
		if(inLoadFile) {
			if(CTgDocUtil.fileOpen_post(auxParent, this, CTgDataManager.getDataApp().getUser(), auxDoc, inAutoOpen, inAutoPass)) {
				return null;
			}
			fileLoad(null, auxDoc, inStep);
		}
		return auxDoc;
	}

	/**
	 * Walks directories recursively and reads each file with auto-open and a fixed password,
	 * logging failures. Documents are never installed.
	 */
	private void fileOpenTermoGrafAutoclean(CFile inFile, Component inParent) {
		if(inFile.isDirectory()) {
			File[] auxFiles = inFile.getFile().listFiles();
			for(int i = 0; i < auxFiles.length; i++) {
				fileOpenTermoGrafAutoclean(new CFile(auxFiles[i]), inParent);
			}
			return;
		}
		Component auxParent = ((inParent == null)? dataParent : inParent);
		CDebugUtil.println("--------------------", true);
		CDebugUtil.println(inFile.getName(), true);
		CTgDoc auxDoc = (CTgDoc) CDoc.createDoc(new CTgDoc(false), inFile, auxParent, 0, true);
		if(auxDoc == null) {
			CDebugUtil.println(CLang.docOpenError, true);
			return;
		}
		if(CTgDocUtil.fileOpen_post(auxParent, this, CTgDataManager.getDataApp().getUser(), auxDoc, true, "ERROR")) {
			CDebugUtil.println((CLang.error + ": ") + CLang.password, true);
			return;
		}
	}

	@Override
	protected CFile fileSave(CFile inFile, int inSaveVersion, boolean inReloadFile, boolean inShowWarnings) {
		// Returns inFile on success and null on any failure.
		if(!CFile.isWriteable(dataParent, inFile, (inSaveVersion == 105), inShowWarnings)) {
			return null;
		}
		CTgDoc auxDoc = CTgPaneManager.getDataTgDoc();
		// If the preferences have no alternate computer ID yet, one is generated and written back.
		// It is also copied into the first edit-history entry when one exists.
		if(CPrefsUtil.getPrefsFromFile().getPrefUser().getComp().isIDaltEmpty()) {
			CPrefs auxPrefs = CPrefsUtil.getPrefsFromFile();
			auxPrefs.getPrefUser().getComp().setIDalt();
			CPrefsUtil.setPrefsToFile(auxPrefs, dataParent, false, false);
			if(auxDoc.getDataMEjer().getDataEjer().getHist().getDataEdits().size() > 0) {
				((CEjerHistoryEditionData) auxDoc.getDataMEjer().getDataEjer().getHist().getDataEdits().get(0)).getComp().copiar(auxPrefs.getPrefUser().getComp());
			}
		}
		// A true result from fileSave_pre or doSave means failure.
		if(CTgDocUtil.fileSave_pre(dataParent, auxDoc, false)) {
			CDebugUtil.printMethod(true);
			COptionPane.showWarning(dataParent, (CLang.docSaveError + ":" + "\n   - ") + CLang.doc + ": " + inFile.getPath());
			return null;
		}
		if(CDocManager.doSave(auxDoc, inFile, inSaveVersion, inShowWarnings, dataParent)) {
			return null;
		}
		// Reloading reinstalls the saved document, moving its path to the front of the recent list
		// and keeping the selected step.
		if(inReloadFile) {
			fileLoad(null, auxDoc, ((getterSteps == null)? 0 : getterSteps.getNumStepSelected()));
		}
		return inFile;
	}

	public void fileSaveAsExer() {
		// The dialog returns a teacher document and a student document. The teacher one is
		// installed and saved first, and its location fixes the default folder for the student
		// file.
		CTgDoc auxDataDocProf = CTgPaneManager.getDataTgDoc();
		CTgFileSaveExerPane.CTgFileSaveExer auxDataDoc = CTgFileSaveExerPane.createWin(dataParent, auxDataDocProf);
		if(auxDataDoc == null) {
			return;
		}
		fileLoad(null, auxDataDoc.dataDocProf, ((getterSteps == null)? 0 : getterSteps.getNumStepSelected()));
		CFile auxFileProf = fileSaveCurrent(true);
		if(auxFileProf == null) {
			return;
		}
		{
			// Spins until one second of system clock time has passed between the teacher save and
			// the student save dialog.
			long auxTime = 1000 + CSystem.getCurrentTimeMillis();
			while(auxTime > CSystem.getCurrentTimeMillis()) {
				// Nothing to do, just wait.
			}
		}
		// Proposes the student file name from the dialog, placed beside the saved teacher file.
		CFile auxFileStud = new CFile(new File(auxFileProf.getParent().getPath(), auxDataDoc.dataFileStud));
		auxFileStud = CFileChooser.showSave(dataParent, 11, CLang.butSave + ": " + CLang.docExerStud, auxFileStud.getPath(), auxFileStud.getName());
		if(auxFileStud == null) {
			return;
		}
		// The student document is saved with the version of dataDoc, which is now the teacher
		// document installed above.
		CDocManager.doSave(auxDataDoc.dataDocStud, auxFileStud, dataDoc.getVersion(), true, dataParent);
	}

	@Override
	public String getEjerFileTipo() {
		return "TermoGraf";
	}

	@Override
	public String[] getEjerFileExtensions() {
		return new String[] { "tme" };
	}

	@Override
	public boolean getEjerFilePasswordNeeded() {
		return true;
	}

	@Override
	public boolean getEjerFileIsDialogMultiOpen() {
		return true;
	}

	@Override
	public boolean getEjerFileContainsSolutions() {
		return true;
	}

	@Override
	public CEjerFile[] getEjerFile(CFile inFile, Component inParent, boolean inShowErrors) {
		// Reads without installing and wraps the exercise data in a one-element array, or returns
		// null when reading fails.
		CTgDoc auxTgDoc = fileOpenTermoGraf(inFile, 1, false, false, null, 0, inParent, inShowErrors);
		if(auxTgDoc == null) {
			return null;
		}
		return new CEjerFile[] { new CEjerFile(inFile, auxTgDoc.getDataMEjer().getDataEjer()) };
	}

	@Override
	public void doSaveStudPrefs(CUserStud inStud) {
		// In applet mode student preferences are not written.
		if(CUtil.isApplet()) {
			// nothing.
		} else {
			CPrefs auxPrefs = CPrefsUtil.getPrefsFromFile();
			auxPrefs.getPrefUser().getStud().copiar(inStud);
			CPrefsUtil.setPrefsToFile(auxPrefs, dataParent, true, true);
		}
	}

	@Override
	public boolean isCurrentDocChanged() {
		// Reports true for any non-empty document, whether or not it was edited since it was
		// loaded.
		if(dataDoc.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	public static CFile getDirImages() {
		return dirAppImages;
	}

	public static CFile getFileHelpTgraf() {
		return dataHelpTgraf;
	}

	public static CFile getFileTutorialTgraf(int inCodeTutorial) {
		// Returns null when no tutorial was found at startup or when the URL cannot be formed.
		if(dataTutorial == null) {
			return null;
		}
		String auxFileDir = dataTutorial.getURL().toExternalForm();
		int auxIndex = auxFileDir.lastIndexOf("/") + 1;
		// Builds the URL in a "launchers" folder under the tutorial folder. The code number is
		// prefixed to the language file name, so code 3 in English gives
		// .../tutorial/launchers/3tutorial_en.htm.
		auxFileDir = auxFileDir.substring(0, auxIndex) + ("launchers" + "/");
		String auxLangTut = (CLangManagerSwing.isEnglishBased()? "tutorial_en.htm" : "tutorial_es.htm");
		try {
			return new CFile(new URL(auxFileDir + inCodeTutorial + auxLangTut));
		} catch(MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
	}

}
