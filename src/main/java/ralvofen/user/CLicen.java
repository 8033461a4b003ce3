/*
 * Decides which license the application runs under and keeps it in the static dataLicenApp.
 * initLicen searches the libraries directory and then the app data directory for license files,
 * and falls back to an empty FREE license. getLicenFromFile decrypts a file and passes the bytes
 * to streamRead, which fills the fields from one of two versioned layouts; the caller then checks
 * the start and end dates. checkLicen and installNewLicen show dialogs, copy a newly chosen file
 * into the app data directory and may restart the application. initLicen must run before
 * checkLicen without asking, before installNewLicen and before init, because they read
 * dataLicenApp without a null check.
 */
package ralvofen.user;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.COptionPane;
import ralvofen.exec.CExecUtil;
import ralvofen.file.CFile;
import ralvofen.file.CFileChooser;
import ralvofen.file.CFileFilter;
import ralvofen.file.CFileObjectInputStream;
import ralvofen.file.CFileUtil;
import ralvofen.util.CCrypto;
import ralvofen.util.CDate;
import ralvofen.util.CSystem;
import ralvofen.util.CUtil;

public class CLicen
{
	// TIPO ERROR
	private static final int LICENERROR_OK              = 0;
	/**
	 * Error states a license object can hold. A new object starts at NOTFOUND, and only
	 * getLicenFromFile assigns OK, WRONG or EXPIRED.
	 */
	private static final int LICENERROR_NOTFOUND        = 1;
	private static final int LICENERROR_WRONG           = 2;
	private static final int LICENERROR_EXPIRED         = 3;
													          	
	// TIPO LICENCIA						   	        	
	private static final int LICEN_FREE                 = 0;
	/**
	 * Type codes as stored in license files. streamRead maps the OLD_ codes on read (12 becomes
	 * DEPTO, 20 becomes LAB), so they never stay in dataTipoLicen after a read.
	 */
	private static final int LICEN_PROF                 = 10;
	private static final int LICEN_DEPTO                = 11;
	private static final int OLD_LICEN_DEPTOLAB         = 12;
	private static final int LICEN_LAB                  = 13;
	private static final int OLD_LICEN_LAB              = 20;

	/**
	 * Only FREE and DEPTO are listed here, although getTipoLicenStr also names PROF and LAB.
	 */
	public static final int[] vTiposLicen = {LICEN_FREE, LICEN_DEPTO};
	
	/**
	 * Shared by every static method and by init(). It is reset to null at the start of initLicen
	 * and is never null once initLicen returns.
	 */
	private static CLicen dataLicenApp = null;  // Licencia instalada en esta aplicación actualmente
	
	/**
	 * Version tags written at the start of a license stream. streamRead expects the same value
	 * again as the last int of the stream.
	 */
	public static final int VERSION_FEB06 = 10101;
	public static final int VERSION_FEB08 = 10102;
	public static final int VERSION_ACTUAL = VERSION_FEB08;

	private int dataTipoError  = LICENERROR_NOTFOUND;
	private int dataTipoLicen = LICEN_FREE;
	private String dataSerialNum = "";
	private String dataName = "";
	private String dataDepto = "";
	private String dataFaculty = "";
	private String dataUniv = "";
	private String dataCity = "";
	private String dataCountry = "";
	private CDate dataDateStart = new CDate(CDate.FORMAT_D_LONG);
	private CDate dataDateEnd = new CDate(CDate.FORMAT_D_LONG);
	/**
	 * Absolute path of the file the license was read from, or empty when no file is known.
	 * doShowWarningNoLicence and installNewLicen use it.
	 */
	private String dataFilePath = "";


	/**
	 * Runs once when the class is first loaded, before any license is built.
	 */
	static
	{
		CUtil.setInitText(CMiscLang.licen);
	}

// ***************************************************************************
// ******************************** Constructores ****************************
// ***************************************************************************

	private CLicen(boolean inFromFile)
	{
		initEmpty();        // Esto es necesario
		if(inFromFile)
		{
			// init copies from getLicen(), so building with inFromFile true requires initLicen to
			// have set dataLicenApp first.
			init();
		}
	}
	
	public void init()
	{
		// Copies field by field. The dates go through setDate on this object's own CDate
		// instances, so the two objects keep separate date references.
		copiar(getLicen());
	}
	
	private void initEmpty()
	{
			dataTipoError = LICENERROR_NOTFOUND;
			dataTipoLicen = LICEN_FREE;
			dataSerialNum = "";
			dataName = "";
			dataDepto = "";
			dataFaculty = "";
			// The default university holds the product URL text. checkLicen shows a personal-free
			// label instead when the type is FREE.
			dataUniv = CLang.URL_TERMOGRAF.toExternalForm();
			dataCity = "";
			dataCountry = "";
			// The start date is set to now and the end date to a fixed calendar day. A FREE
			// license ignores both, because isDateOk returns true and the date getters return "".
			dataDateStart.clear();
			dataDateStart.setDateToCurrent();
			dataDateEnd.clear();
			dataDateEnd.set(2008, 10, 12);
			dataFilePath = "";
	}

	public void copiar(CLicen inLicen)
	{
			dataTipoError = inLicen.dataTipoError;
			dataTipoLicen = inLicen.dataTipoLicen;
			dataSerialNum = inLicen.dataSerialNum;
			dataName = inLicen.dataName;
			dataDepto = inLicen.dataDepto;
			dataFaculty = inLicen.dataFaculty;
			dataUniv = inLicen.dataUniv;
			dataCity = inLicen.dataCity;
			dataCountry = inLicen.dataCountry;
			dataDateStart.setDate(inLicen.dataDateStart);
			dataDateEnd.setDate(inLicen.dataDateEnd);
			dataFilePath = inLicen.dataFilePath;
	}

// ***************************************************************************
// ******************************** Funciones datos **************************
// ***************************************************************************

	public boolean isLicenOk()
	{
		if(dataTipoError == LICENERROR_OK) {return true;}
		return false;
	}

	public boolean isLicenFree()
	{
		if(dataTipoLicen == LICEN_FREE) {return true;}
		return false;
	}

	private boolean isLicenPro()
	{
		// Only PROF and DEPTO count as professional; LAB does not, so checkLicen returns false for
		// a LAB license.
		if((dataTipoLicen != LICEN_PROF) &&
				(dataTipoLicen != LICEN_DEPTO)) {return false;}  // Sirven LICEN_PROF o LICEN_DEPTO
		return true;
	}

	public String getTipoError()
	{
		// An unknown error code yields an empty string rather than a message.
		switch(dataTipoError)
		{
			case LICENERROR_OK: return CMiscLang.licenOk;
			case LICENERROR_NOTFOUND: return CMiscLang.licenNotFound;
			case LICENERROR_WRONG: return CMiscLang.licenWrong;
			case LICENERROR_EXPIRED: return CMiscLang.licenTimeOut;
		}
		return "";
	}

	public String getTipoLicenStr()
	{
		return getTipoLicenStr(dataTipoLicen, true);
	}

	/** Retorna el tipo de licencia */
	public static String getTipoLicenStr(int inTipoLicen, boolean inIsLong)
	{
		// An unknown code shows an error dialog and returns "". For example, getTipoLicenStr(12,
		// true) reaches this dialog because 12 is only remapped inside streamRead.
		switch(inTipoLicen)
		{
			case LICEN_FREE:         return inIsLong ? CMiscLang.licenTipoFree  : "FREE";
			case LICEN_PROF:         return inIsLong ? CMiscLang.licenTipoProf  : "PROF";
			case LICEN_DEPTO:        return inIsLong ? CMiscLang.licenTipoDepto : "DEPT";
			case LICEN_LAB:          return inIsLong ? CMiscLang.licenTipoLab   : "LAB";
		}
		COptionPane.showError(CMiscLang.licen + ": " + CMiscLang.tipo + " " + inTipoLicen);
		return "";
	}

	/** Retorna el valor tipo según su nombre traducido */
	public static int getTipoLicen(String inTipoLicen)
	{
		// Matches against the translated long names only, so a short name such as "DEPT" or a null
		// input falls through to the error dialog and -1.
		if     (CMiscLang.licenTipoFree.equals(inTipoLicen) ) {return LICEN_FREE;        }
		else if(CMiscLang.licenTipoProf.equals(inTipoLicen) ) {return LICEN_PROF;        }
		else if(CMiscLang.licenTipoDepto.equals(inTipoLicen) ){return LICEN_DEPTO;       }
		else if(CMiscLang.licenTipoLab.equals(inTipoLicen)  ) {return LICEN_LAB;         }
		COptionPane.showError(CMiscLang.licen + ": " + CMiscLang.tipo + " " + inTipoLicen);
		return -1;
	}

	public String getSerialNum()
	{
		return dataSerialNum;
	}

	public String getName()
	{
		return dataName;
	}

	public String getDepto()
	{
		return dataDepto;
	}

	public String getUniv()
	{
		return dataUniv;
	}

	public String getCity()
	{
		return dataCity;
	}

	public String getCountry()
	{
		return dataCountry;
	}

	public String getFaculty()
	{
		return dataFaculty;
	}

	public String getDateStart()
	{
		// Free licenses hide the dates and the path. Callers get "" instead of the default dates.
		return isLicenFree() ? "" : dataDateStart.toString();
	}

	public String getDateEnd()
	{
		return isLicenFree() ? "" : dataDateEnd.toString();
	}

	public String getFilePath()
	{
		return isLicenFree() ? "" : dataFilePath;
	}

	public boolean isDateOk()
	{
		// Free is always valid. Otherwise today must be strictly after the start and strictly
		// before the end, according to CDate's after and before.
		if(isLicenFree()) {return true;}
		CDate auxToday = new CDate();
		if(auxToday.after(dataDateStart) && auxToday.before(dataDateEnd)) {return true;}
		return false;
	}

	public boolean isDateToExpire()
	{
		if(isLicenFree()) {return false;}
		// The remaining time is truncated to whole days by long division by 86400000 ms per day.
		// For example, 20 days and 5 hours left gives 20 (< 31, millis >= 0), so this returns
		// true. Once the end has passed, millis is negative and it returns false.
		long auxMillis = (dataDateEnd.getTimeInMillis() - CSystem.getCurrentTimeMillis());
		int auxDaysExpire = (int)Math.ceil(auxMillis / 86400000L);
		// esto es mayor que 0 si se va a acabar y negativo si ya ha caducado el plazo
		if(auxDaysExpire < 31 && auxMillis >= 0) {return true;}
		return false;
	}

// ***************************************************************************
// ******************************** Funciones Studs **************************
// ***************************************************************************

	public static CLicen initLicen(boolean inTryLicenPro)
	{
		// Applets skip the file search and always end with an empty FREE license. Desktop runs try
		// the libraries directory before the app data directory.
		dataLicenApp = null;
		if(!CUtil.isApplet())
		{
			dataLicenApp = getLicenFromDir(CFileUtil.getDirLibs(), inTryLicenPro);
			if(dataLicenApp == null)
			{
				dataLicenApp = getLicenFromDir(CFileUtil.getDirAppData(), inTryLicenPro);
			}
		}
		if(dataLicenApp == null)
		{
			dataLicenApp = new CLicen(false);  // Pues entonces es Free.
		}
		return dataLicenApp;
	}

	private static CLicen getLicenFromDir(CFile inDirectory, boolean inTryLicenPro)
	{
		if(inDirectory == null) {return null;}
		// Only files accepted by the filter are considered. A null listing, for example from an
		// unreadable directory, is treated as no license.
		CFile[] auxFiles = inDirectory.listFiles(new CFileFilter(3));
		if(auxFiles == null) {return null;}
		CLicen auxLicen = null;
		// The loop stops at the first non-null result. A file that fails (WRONG or EXPIRED) also
		// ends the search, since only an OK non-professional license is discarded when
		// inTryLicenPro is set.
		for(int i = 0; i < auxFiles.length && auxLicen == null; i++)
		{
			if(!auxFiles[i].isDirectory())
			{
		    auxLicen = CLicen.getLicenFromFile(auxFiles[i].getFile(), false, false);
		    if(auxLicen != null && auxLicen.isLicenOk() && inTryLicenPro)
		    {
		    	if(!auxLicen.isLicenPro()) {auxLicen = null;}
		    }
			}
		}
		return auxLicen;
	}

	private static String getTextInstall()
	{
		// Builds the install prompt shared by the confirm dialogs in checkLicen and
		// doShowWarningNoLicence.
		return CLang.butOption + ": " + CLang.getAction(CLang.butInstall, CMiscLang.licen) + "\n   - " + CLang.actionAskPerform;
	}

	public static boolean checkLicen(Component inParent, boolean inAskChange, boolean inIsAppPro)
	{
		if(inAskChange)
		{
			// Asking mode tolerates a null dataLicenApp by showing an empty FREE license.
			CLicen auxLicen = dataLicenApp;
			if(auxLicen == null){auxLicen = new CLicen(false);}
			String auxWho = auxLicen.isLicenFree() ? CMiscLang.licenFreePersonal : auxLicen.getUniv();
			int auxRes = COptionPane.showConfirm(inParent, CMiscLang.licen + CLang.getPar(CLang.current, false) + ": " + auxWho + "\n" + getTextInstall(), 0);
			// Result 0 is the first confirm option. The user chose to install, and the answer then
			// depends on the newly installed license.
			if(auxRes == 0)
			{
				auxLicen = installNewLicen(inParent, inIsAppPro, true);
				return auxLicen == null ? false : auxLicen.isLicenPro();
			}
			return auxLicen.isLicenPro();
		}
		else
		{
			// Without asking, the checks run in order: a broken non-free license first, then a
			// professional app with a non-professional license, and only then the expiry notice.
			// Only one branch fires per call.
			if(!dataLicenApp.isLicenOk() && !dataLicenApp.isLicenFree())
			{
				CLicen auxLicen = doShowWarningNoLicence(inParent, dataLicenApp, dataLicenApp.getTipoError(), inIsAppPro, true);
				// If the user declines or the install fails, the broken license is replaced by an
				// empty FREE one.
				dataLicenApp = (auxLicen == null) ? new CLicen(false) : auxLicen;
			}
			else if(inIsAppPro && !(dataLicenApp.isLicenPro()))
			{
				CLicen auxLicen = doShowWarningNoLicence(inParent, dataLicenApp, CLang.getXY(CMiscLang.licenNotValidFor, CUtil.getApp().getAppName(), null, false, true), inIsAppPro, true);
				// Here the current license is kept if no new one is installed, because it is still
				// valid, only not professional.
				if(auxLicen != null){dataLicenApp = auxLicen;}
			}
			else if(dataLicenApp.isDateToExpire())
			{
				COptionPane.showInfo(CMiscLang.licenDateEnd + ": " + dataLicenApp.getDateEnd() + "\n" +
						CLang.infoPlus + ": " + CLang.getTipo(CLang.menu, CLang.butHelp + "/" + CMiscLang.licen, true));
			}
			// Requires a professional type and a current date inside its range. A FREE or LAB
			// license returns false even when OK.
			if(dataLicenApp.isLicenPro() && dataLicenApp.isDateOk()) {return true;}
			return false;
		}
	}

	private static CLicen doShowWarningNoLicence(Component inParent, CLicen inLicen, String inWarning, boolean inTryLicenPro, boolean inResetIfNewLicense)
	{
		// The message names the offending file when its path is known, otherwise it says the
		// license was not found.
		String auxStr = "".equals(inLicen.dataFilePath) ? CMiscLang.licenNotFound : (CMiscLang.doc + ": " + CLang.getCom2(inLicen.dataFilePath));
		auxStr = inWarning + ":\n   - " + auxStr + "\n" +
		"   - " + CLang.infoPlus + ": " + CLang.getTipo(CLang.menu, CLang.butHelp + "/" + CMiscLang.licen, true) + "\n" + getTextInstall();
		int auxRes = COptionPane.showConfirm(inParent, auxStr , 0);
		if(auxRes == 0)
		{
			return installNewLicen(inParent, inTryLicenPro, inResetIfNewLicense);
		}
		else
		{
			COptionPane.showInfo(inParent, CMiscLang.licenFreeUsed);
		}
		return null;
	}

	public static CLicen installNewLicen(Component inParent, boolean inTryLicenPro, boolean inResetIfNewLicen)
	{
		// A cancelled chooser only shows an info message, and null tells the caller nothing
		// changed.
		CFile auxOrigCFile = CFileChooser.showOpen(inParent, 3);
		if(auxOrigCFile == null) {COptionPane.showInfo(inParent, CLang.getAction(CLang.butInstall, CMiscLang.licen) + ": " + CLang.actionCancelled);return null;}
		File auxOrig = auxOrigCFile.getFile();
			// The file is checked before anything is copied, so a bad or non-professional file
			// leaves the installed one untouched.
			CLicen auxLicen = CLicen.getLicenFromFile(auxOrig, false, false);
			if(!auxLicen.isLicenOk())
			{
				COptionPane.showError(inParent, CLang.actionDenied + "\n" + CLang.errorReason + ": " + auxLicen.getTipoError());
				return null;
			}
			if(inTryLicenPro && !auxLicen.isLicenPro())
			{
				COptionPane.showError(inParent, CLang.actionDenied + "\n" + CLang.errorReason + ":\n   - " + CMiscLang.licenTipo + ": " + auxLicen.getTipoLicenStr());
				return null;
			}
		// The copy keeps the original file name inside the app data directory.
		File auxNew = new File(CFileUtil.getDirAppData().getFile(), auxOrig.getName());  // El nombre no se cambia
		// The chosen file already is the installed copy, so nothing is copied or renamed and the
		// user is only offered a restart.
		if(auxNew.equals(auxOrig))
		{
			int auxRes = COptionPane.showConfirm(inParent, CMiscLang.licenOk + "\n" +
					CLang.getXY(CMiscLang.errorRestartApplyAsk, CUtil.getApp().getAppName()),
					0);
			if(auxRes == 0)
			{
				CExecUtil.execJavaApp(CUtil.getApp().getAppMainClass(), null);
				CUtil.exit(0);
			}
			return auxLicen;
		}
		// A null from copyFiles aborts the install, and the old file has not been touched yet.
		auxNew = CFileUtil.copyFiles(auxOrig, auxNew, inParent, true);
		if(auxNew == null) {return null;}
		// The previous license file gets "_old" appended. If the rename fails, the user is only
		// warned and the install still completes.
		File auxFile = new File(dataLicenApp.dataFilePath);
		File auxOldSuffix = new File(CFile.getAbsolutePath(auxFile) + "_old");
		if(auxFile.exists() && !auxFile.renameTo(auxOldSuffix))   // Si no se puede renombrar el antiguo solo se avisa
		{
			COptionPane.showWarning(CLang.butDelete + ": " + CLang.getPar(CFile.getAbsolutePath(auxFile)) + "\n" +
					"   - " + CLang.actionDenied);
		}
		int auxRes = 0;
		// When inResetIfNewLicen is true, auxRes stays 0 and the app restarts without asking.
		if(!inResetIfNewLicen)
		{
			auxRes = COptionPane.showConfirm(null, CMiscLang.licenOk + "\n" +
					CLang.getXY(CMiscLang.errorRestartApplyAsk, CUtil.getApp().getAppName()), 0);
		}
		if(auxRes == 0)
		{
			// Reset app
			CExecUtil.execJavaApp(CUtil.getApp().getAppMainClass(), null);
			CUtil.exit(0);
		}
		return auxLicen;
	}

	public static CLicen getLicen()
	{
		return dataLicenApp;
	}

	// Si esta función retorna algo no nulo ya se sabe si está bien hecha la licencia o no
	/** Si cualquier cosa falla al leer la licencia retorna un objeto CLicen (vacio) con el TIPOERROR adecuado. Retorna null si el fichero no existe. */
	public static CLicen getLicenFromFile(File inFile, boolean inShowWarning, boolean inArchiveListing)
	{
		// A missing file or a directory yields null, so callers must tell null (no file) apart
		// from a non-OK object (bad file).
		CLicen auxLicen = new CLicen(false);
		if(inFile == null || inFile.isDirectory() || !inFile.exists()) {return null;}
		try
		{
				char[] auxPassword = {'c', 'h', 'a', 'n', 'g', 'e', 'm', 'e'};

				// Reads the raw file, decrypts it by passing an int array, the password characters
				// and the file bytes to CCrypto.get, and then deserializes the plain bytes.
				byte[] auxByteEncryp = CCrypto.toByteArray(inFile);
				Object[] auxObjEncryp = {new int[]{2}, auxPassword, auxByteEncryp};
				byte[] auxByteLicen = CCrypto.get(auxObjEncryp, inShowWarning);
 				ByteArrayInputStream auxInByteStream = new ByteArrayInputStream(auxByteLicen);
				CFileObjectInputStream auxInStream = CFileObjectInputStream.createInputStream(auxInByteStream);
				streamRead(auxInStream, auxLicen);
				// Control de fechas propio 
				CDate auxDate = new CDate();
				// Archive listing skips the date check, so expired files can still be read with
				// all their fields.
				if(!inArchiveListing && (auxDate.before(auxLicen.dataDateStart) || auxDate.after(auxLicen.dataDateEnd)))  // si falla la fecha
				{ 
					if(inShowWarning) {COptionPane.showError(inFile.getName() + ":\n   " + CMiscLang.licenTimeOut + "\n   " + CMiscLang.licenLookWeb + CLang.getCom2(CLang.URL_TERMOGRAF.toExternalForm(), false));}
					// An expired result discards the fields just read and keeps only the error
					// code and the path.
					auxLicen = new CLicen(false);
					auxLicen.dataTipoError = LICENERROR_EXPIRED;
					auxLicen.dataFilePath = CFile.getAbsolutePath(inFile);
					return auxLicen;
				} 
				auxLicen.dataTipoError = LICENERROR_OK;
		}
		catch(Exception e)
		{
			// Any failure in decryption or parsing, including a truncated stream, gives a WRONG
			// license with default fields.
			e.printStackTrace();
			auxLicen = new CLicen(false);
			auxLicen.dataTipoError = LICENERROR_WRONG;
		}
		auxLicen.dataFilePath = CFile.getAbsolutePath(inFile);
		return auxLicen;
	}

	private static void streamRead(CFileObjectInputStream inStream, CLicen inLicen) throws IOException
	{
		// Lee la licencia del stream en inLicen.
		int auxVersion = inStream.readInt();
		int auxVersion2 = -1;
		inLicen.initEmpty();

		// The two layouts differ only in FEB08 reading an extra city string after the user-count
		// double. The read order must match the writer exactly.
		switch(auxVersion)
		{
			case VERSION_FEB06:
			{
				double auxPrecio = inStream.readDouble(); // Sin uso
				inLicen.dataTipoLicen = inStream.readInt();
				if(inLicen.dataTipoLicen == OLD_LICEN_DEPTOLAB) {inLicen.dataTipoLicen = LICEN_DEPTO;}
				if(inLicen.dataTipoLicen == OLD_LICEN_LAB) {inLicen.dataTipoLicen = LICEN_LAB;}
				inLicen.dataSerialNum = inStream.readUTF();
				inLicen.dataName = inStream.readUTF();
				inLicen.dataDepto = inStream.readUTF();
				inLicen.dataUniv = inStream.readUTF();
				double auxNumUsers = inStream.readDouble();  // Sin uso
				inLicen.dataCountry = inStream.readUTF();
				inLicen.dataFaculty = inStream.readUTF();
				inStream.readUTF(); // no se usa
				double auxNumDays = inStream.readDouble();  // Sin uso
				inLicen.dataDateStart.clear();
				// Java evaluates the arguments left to right, so the three ints are taken from the
				// stream in order.
				inLicen.dataDateStart.set(inStream.readInt(), inStream.readInt(), inStream.readInt());
				inLicen.dataDateEnd.clear();
				inLicen.dataDateEnd.set(inStream.readInt(), inStream.readInt(), inStream.readInt());
				auxVersion2 = inStream.readInt(); // Fin
				break;
			}
			case VERSION_FEB08:
			{
				double auxPrecio = inStream.readDouble(); // Sin uso
				inLicen.dataTipoLicen = inStream.readInt();
				if(inLicen.dataTipoLicen == OLD_LICEN_DEPTOLAB) {inLicen.dataTipoLicen = LICEN_DEPTO;}
				if(inLicen.dataTipoLicen == OLD_LICEN_LAB) {inLicen.dataTipoLicen = LICEN_LAB;}
				inLicen.dataSerialNum = inStream.readUTF();
				inLicen.dataName = inStream.readUTF();
				inLicen.dataDepto = inStream.readUTF();
				inLicen.dataUniv = inStream.readUTF();
				double auxNumUsers = inStream.readDouble();  // Sin uso
				inLicen.dataCity = inStream.readUTF();
				inLicen.dataCountry = inStream.readUTF();
				inLicen.dataFaculty = inStream.readUTF();
				inStream.readUTF(); // no se usa
				double auxNumDays = inStream.readDouble();  // Sin uso
				inLicen.dataDateStart.clear();
				inLicen.dataDateStart.set(inStream.readInt(), inStream.readInt(), inStream.readInt());
				inLicen.dataDateEnd.clear();
				inLicen.dataDateEnd.set(inStream.readInt(), inStream.readInt(), inStream.readInt());
				auxVersion2 = inStream.readInt(); // Fin
				break;
			}
			default:
			{
				auxVersion2 = -1;
				break;
			}
		}
		// The trailer int must repeat the leading version. An unknown version or a mismatched
		// trailer resets the object to empty FREE fields instead of throwing.
		if(auxVersion != auxVersion2)  // Versión incorrecta: se deja como licencia vacía (FREE)
		{
			inLicen.initEmpty();
		}
	}


// *************************** Fecha ***************************

	public void old_setLicen(int inTipoLicen, String inSerialNum, long inEndDate)
	{
		// Sets only the type, the serial number and the end date, and leaves the start date and
		// the error state as they were.
		dataTipoLicen = inTipoLicen;
		dataSerialNum = inSerialNum;

		long auxFecha = inEndDate;
		// An offset is added, then the day, month and year are taken by successive division and
		// remainder on the same long before being passed to dataDateEnd.set.
		auxFecha += 724635L;
		int auxDay, auxMonth, auxYear;
		auxDay   = (int)(auxFecha/1000000L);
		auxFecha %= 1000000L;
		auxMonth = (int)(auxFecha/70000L);
		auxFecha %= 10000L;
		auxYear  = (int)auxFecha/3;
		dataDateEnd.set(auxYear, auxMonth, auxDay);
	}
}
