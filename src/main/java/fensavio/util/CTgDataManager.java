/*
 * Keeps one static app data instance, created at class load and shared by every caller, and
 * delegates preference reads and writes to CPrefsUtil. Each getPrefsFile call reads from file
 * again, so a change has to be written back with setPrefsFile to persist.
 */
package fensavio.util;

import java.awt.Component;

import fensavio.model.CTgAppData;
import fensavio.prefs.CPrefSust;
import fensavio.prefs.CPrefs;
import fensavio.prefs.CPrefsUtil;

/** Global data at tgraf.
 */

public abstract class CTgDataManager {
	// Attributes ------------------------------------------------------------------
	private static CTgAppData dataTgraf = new CTgAppData();
	
	// Getters/Setters -------------------------------------------------------------
	// Data
	public static CTgAppData getDataApp() {return dataTgraf;}
	
	// Preferences
	public static CPrefs getPrefsFile() {return (CPrefsUtil.getPrefsFromFile());}
	public static void setPrefsFile(CPrefs inPrefsToFile, Component inParent,
	 boolean inWarning, boolean inWarningApplet) {
		CPrefsUtil.setPrefsToFile(inPrefsToFile, inParent, inWarning, inWarningApplet);
	}
	
	// Substances
	public static CPrefSust getPrefSustUser(int inID) {return (dataTgraf.getSustUser(inID));}
	
	// Other actions
	public static void doSetShowConfigWhenNewDoc(Component inParent, boolean inShowConfig) {
		// The in-memory flag is always updated, even when the stored preference already matches.
		CTgDataManager.getDataApp().dataShowNewDocConfig = inShowConfig;
		// Changed in preferences?
		CPrefs auxPrefsFile = CTgDataManager.getPrefsFile();
		// The file is rewritten, with inWarning set, only when the stored value differs, so an
		// unchanged setting causes no write.
		if (auxPrefsFile.getPrefLook().isNewDocConfig != inShowConfig) {
			auxPrefsFile.getPrefLook().isNewDocConfig = inShowConfig;
			CTgDataManager.setPrefsFile(auxPrefsFile, inParent, true, false);
		}
	}
}
