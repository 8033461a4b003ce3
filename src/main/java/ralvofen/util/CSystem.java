/*
 * Works out the user's operating system once, when the class is loaded, and keeps the result for
 * later lookups. It also shifts the system clock by a stored offset and prints a diagnostic report
 * to standard output. The report collects the local host address, the Swing font defaults, the
 * installed look-and-feels and their defaults, and the system properties. Every diagnostic helper
 * is private and is reached only through getComputerParameters.
 */
package ralvofen.util;

import java.awt.Font;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.UIDefaults;
import javax.swing.UIManager;

import tgui.lang.CLang;
import tgui.util.CSort;

/**
 * Informaci&oacute;n global del sistema operativo.
 */
public abstract class CSystem {
	////////////////////////////////////////////////////////////////////////////////
	//  CONSTANTS
	//==============================================================================
	////////////////////////////////////////////////////////////////////////////////
	
	/** Una opci&oacute;n de un sistema operativo configurado. */
	public static final int OS_UNKNOWN=0;
	/** Una opci&oacute;n de un sistema operativo configurado. */
	public static final int OS_LINUX=1;
	/** Una opci&oacute;n de un sistema operativo configurado. */
	public static final int OS_WINDOWS=2;
	/** Una opci&oacute;n de un sistema operativo configurado. */
	public static final int OS_MACINTOSH=3;
	
	
	////////////////////////////////////////////////////////////////////////////////
	//  VARIABLES
	//==============================================================================
	////////////////////////////////////////////////////////////////////////////////
	
	private static int os_user=OS_UNKNOWN;
	
	
	////////////////////////////////////////////////////////////////////////////////
	//  METHODS
	//==============================================================================
	////////////////////////////////////////////////////////////////////////////////
	
	/** C&oacute;digo del sistema operativo del usuario. */
	public static int getOperativeSystem() { //---
		// Because the static block below runs while the class loads, this returns OS_LINUX,
		// OS_WINDOWS or OS_MACINTOSH rather than OS_UNKNOWN.
		return os_user;
	} //...getOperativeSystem()
	
	
	////////////////////////////////////////////////////////////////////////////////
	//  METHODS
	//==============================================================================
	
	static {
		// The name is lowercased so that the substring checks ignore case.
		String auxStr=CLang.getProp_OS_NAME().toLowerCase();
		// The order of the checks matters: "win" is tested before "mac", and anything that matches
		// neither is treated as Linux. For example, "linux" contains neither substring, so it maps
		// to OS_LINUX.
		if (auxStr.indexOf("win")>=0) os_user=OS_WINDOWS;
		else if (auxStr.indexOf("mac")>=0) os_user=OS_MACINTOSH;
		else os_user=OS_LINUX; //casi todo lo dem&aacute;s son clones de UNIX
	} //...static
	
	
	////////////////////////////////////////////////////////////////////////////////
	//  DATE&TIME CONFIGURATION
	//==============================================================================
	/** Diferencia de tiempo del reloj del sistema con respecto al utilizado realmente. */
	private static long dataTimeShift=0;
	////////////////////////////////////////////////////////////////////////////////
	
	/** @see System#currentTimeMillis() */
	public static long getCurrentTimeMillis() {
		// Nothing in this class assigns dataTimeShift, so it stays 0 and the result equals
		// System.currentTimeMillis().
		return dataTimeShift+System.currentTimeMillis();
	}
	
	
	////////////////////////////////////////////////////////////////////////////////
	//  DIAGNOSTICS
	//==============================================================================
	////////////////////////////////////////////////////////////////////////////////
	
	/** Obtiene TODOS los par&aacute;metros espec&iacute;ficos del sistema en el que se ejecuta. */
	public static void getComputerParameters() {
		// The sections print in this fixed order, each under its own dashed header line.
		getComputerIP();
		getComputerFonts();
		getComputerLookAndFeels();
		getComputerLookAndFeelProperties();
		getComputerProperties();
	} //...getComputerParameters()
	
	private static void getComputerIP() {
		System.out.println("\nIP-----------------------------------");
		// A failed host lookup only prints a stack trace, so the remaining sections still print.
		try {
			System.out.println(InetAddress.getLocalHost());
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	
	private static void getComputerFonts() {
		System.out.println("\nFONTS--------------------------------");
		Object key;
		Object value;
		UIDefaults defaultProps=UIManager.getDefaults();
		for (Enumeration<Object> en=defaultProps.keys(); en.hasMoreElements(); ) {
			key=en.nextElement();
			value=defaultProps.get(key);
			// Only the UIManager default entries whose value is a Font are printed, as the key and
			// the font separated by a tab.
			if (value instanceof Font)
				System.out.println(key + "\t" + value);
		}
	}
	
	private static void getComputerLookAndFeels() {
		System.out.println("\nLOOK&FEELS---------------------------");
		UIManager.LookAndFeelInfo[] v=UIManager.getInstalledLookAndFeels();
		for (int i=0; i<v.length; i++)
			System.out.println(v[i]);
	}
	private static void getComputerLookAndFeelProperties() {
		System.out.println("\nLOOK&FEEL PROPERTIES-----------------");
		UIDefaults h=UIManager.getLookAndFeel().getDefaults();
		for (Enumeration<Object> en=h.keys(); en.hasMoreElements(); ) {
			// Keys are kept as Object and turned into text by string concatenation, so keys that
			// are not strings print too.
			Object s=en.nextElement(); //las claves no siempre son String
			System.out.println(s + "\t" + h.get(s));
		}
	}
	
	private static void getComputerProperties() {
		System.out.println("\nSYSTEM PROPS-------------------------");
		Properties auxProps=System.getProperties();
		int i=0;
		// Property names are gathered into an array and sorted with CSort.doSort. Each name is
		// then printed with its value, separated by a tab.
		String[] auxAll=new String[auxProps.size()];
		for (Enumeration<?> en=auxProps.propertyNames(); en.hasMoreElements(); ) {
			auxAll[i]=en.nextElement().toString();
			i++;
		}
		CSort.doSort(auxAll);
		for (i=0; i<auxAll.length; i++)
			System.out.println(auxAll[i] + "\t" + auxProps.getProperty(auxAll[i]));
	}
	
	
} //...CSystem
