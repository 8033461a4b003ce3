/*
 * Checks a remote service in the background for a newer version of the named application and shows
 * an information dialog if it finds one. The thread runs at minimum priority, and run does all of
 * the work. Every exception is swallowed and printed only in debug mode, so a network or parsing
 * failure shows the user nothing.
 */
package ralvofen.util;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import tgui.lang.CLang;
import tgui.lang.CLangVersion;
import tgui.util.CDebugUtil;

import ralvofen.awt.COptionPane;

/**
 * Thread que busca nuevas versiones de TERMOGRAF.
 */
public class CThreadUpdateApp extends Thread {
	Component dataParent;
	String dataAppName;
	String dataAppVersion;
	
	public CThreadUpdateApp(Component inParent, String inAppName, String inAppVersion) { //---
		super("Searching updates");
		dataParent=inParent;
		dataAppName=inAppName;
		dataAppVersion=inAppVersion;
		setPriority(Thread.MIN_PRIORITY);
	} //...constructor()
	
	@Override public void run() {
		try {
			// The check is skipped while debugging, for beta versions, when running as an applet,
			// or when the name or the version is empty.
			if ( CDebugUtil.isDebugging || CLangVersion.isVersionBeta(dataAppVersion)
			|| CUtil.isApplet() || "".equals(dataAppName) || "".equals(dataAppVersion) ) return;
			// Spaces in the name and version become underscores, and the version is sent as a
			// decimal number.
			String auxStr=CLang.URL_UPDATER+"?"+"app"+"="+dataAppName.replace(' ','_')
			+"&"+"ver"+"="+CLangVersion.getVersionDouble(dataAppVersion.replace(' ','_'));
			if (CDebugUtil.isDebugging)
				auxStr += "&debug"+"="+"true";
			URLConnection auxConnection = new URL(auxStr).openConnection();
			BufferedReader auxInput = new BufferedReader(
					new InputStreamReader(auxConnection.getInputStream()));
			String auxLine;
			String auxLastLine=null;
			String auxResponse="";
			try {
				while ((auxLine = auxInput.readLine()) != null) {
					auxLastLine = auxLine;
					auxResponse += (auxLine + "\n");
				}
			} finally {
				// The reader is closed in the finally block even if reading fails partway through.
				auxInput.close();
			}
			
			if (CDebugUtil.isDebugging)
				System.out.println("Updater: Debug mode.\nResponse:\n" + auxResponse + "---endResponse");
			
			// Only the last line of the response is parsed. An empty response leaves auxLastLine
			// null, and the exception this raises is caught, so no dialog is shown.
			double auxCurrent=Double.valueOf(auxLastLine).doubleValue();
			if ( auxCurrent > CLangVersion.getVersionDouble(dataAppVersion) )
				COptionPane.showInfo(dataParent,
						CLang.versionNew+"\n"
						+ "   - "+dataAppName+" "+auxCurrent+"\n"
						+CLang.info+": "+CLang.URL_TERMOGRAF
					);
		} catch (Exception exc) {
			if (CDebugUtil.isDebugging)
				exc.printStackTrace();
		}
	} //...run()
	
} //...CThreadUpdateApp
