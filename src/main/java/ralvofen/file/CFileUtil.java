package ralvofen.file;

import java.awt.Component;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;

import ralvofen.awt.COptionPane;
import ralvofen.util.CSystem;
import ralvofen.util.CUtil;

/**
 * Static helpers for file copying, directory lookup, unzipping and bulk deletion. dirLibs and
 * dirAppData are filled when the class loads and shared by every caller.
 */
public abstract class CFileUtil {
	
	private static Boolean isUnderDevelopment 	= null;
	private static CFile dirLibs 				= null;
	private static CFile dirAppData 			= null;
	
	static {
		// Runs once on class load using CFileUtil's own location. Later calls with inForceInit
		// false return this cached result and ignore the class they pass.
		initDirs(null, false);
	}

	public static File copyFiles(File inFileOrig, File inFileNew, Component inParent, boolean inShowError) {
		FileInputStream auxIn = null;
		FileOutputStream auxOut = null;
		try {
			auxIn = new FileInputStream(inFileOrig);
			auxOut = new FileOutputStream(inFileNew);
			byte[] auxBuffer = new byte[1024];
			int i = 0;
			while ((i = auxIn.read(auxBuffer)) != -1) {
				auxOut.write(auxBuffer, 0, i);
			}
			auxIn.close();
			auxOut.close();
			return inFileNew;
		}
		catch (Throwable exc) {
			CDebugUtil.printMethod(true);
			exc.printStackTrace();
			if (inShowError) {
				CFileUtil.showWarningSecurity(new CFile(inFileNew), false, inParent);
			}
			return null;
		}
		finally {
			try {
				if (auxIn != null) {
					auxIn.close();
				}
			}
			catch (Throwable e) {}
			try {
				if (auxOut != null) {
					auxOut.close();
				}
			}
			catch (Throwable e) {}
		}
	}
	

	public static CFile getDirLibs() {
		return dirLibs;
	}
	public static CFile getDirAppData() {
		return dirAppData;
	}
	
	
	/**
	 * Inicia las variables dir* según el tipo de aplicación: jar o desarrollo (eclipse)
	 * @param inAppClass Clase cuya ubicación se usa para buscar el directorio; si es <code>null</code> se usa CFileUtil
	 * @param inForceInit Si es <code>true</code> se vuelve a buscar el directorio, sino se usa el valor calculado anteriormente
	 * @return <code>true</code> si está en modo desarrollo, <code>false</code> si es applet o está en jar
	 */
	public static boolean initDirs(Class<?> inAppClass, boolean inForceInit) {
		// isUnderDevelopment stays null until the first call finishes, so it doubles as the
		// "already initialised" flag.
		if (!inForceInit && isUnderDevelopment != null) {
			return isUnderDevelopment;
		}
		if (CUtil.isApplet()) {//Modo applet
			isUnderDevelopment = false;
			String auxStr = CUtil.getApplet().getCodeBase().toExternalForm();
			if (!auxStr.endsWith("/")) {
				auxStr += "/";
			}
			// In applet mode both directories are the "bin/" folder under the code base URL, and
			// no local write test is done.
			dirLibs = CFile.createFile(auxStr + "bin" + "/"); 
			dirAppData = dirLibs;
		}
		else {//Modo jar o desarrollo con eclipse
			inAppClass = (inAppClass == null ? CFileUtil.class : inAppClass);
			URL auxURL = inAppClass.getProtectionDomain().getCodeSource().getLocation();
			String auxPath = null;
			try {
				// The URI round trip decodes escapes, so "%20" in the location becomes a space. A
				// malformed path falls back to the raw URL path.
				auxPath = new URI(auxURL.getPath()).getPath();
			}
			catch(Exception e) {
				auxPath = auxURL.getPath();
			}
			// Any "jar" after index 0 counts as packaged mode. The libs dir is cut just after the
			// last "bin", so "/opt/app/bin/x.jar" gives "/opt/app/bin".
			if (auxPath.indexOf("jar") > 0) {				
				isUnderDevelopment = false;
				int auxLastIndex = auxPath.lastIndexOf("bin") + "bin".length();
	       		dirLibs = CFile.createFile(new File(auxPath.substring(0, auxLastIndex)));  
	       		dirLibs = CFile.createFile(new File(dirLibs.getPath()));
			}
			else {//eclipse
				isUnderDevelopment = true;
				auxPath = CLang.getProp_CLASSPATH();
	       		// Development mode needs "tglibs.jar" in the class path, and a match at index 0 is
	       		// treated as missing. The libs dir is the text between the previous path separator
	       		// and that name. For "a.jar:/home/u/libs/tglibs.jar" this gives "/home/u/libs/".
	       		int auxLastIndex = auxPath.indexOf("tglibs.jar");
	       		if (auxLastIndex <= 0) {
	       			System.out.println("ERROR: " + CFileUtil.class);
	       			System.out.println(auxPath);
	       			System.out.flush();
	       			CUtil.exit(0);
	       		}
	       		// With no separator before the match, lastIndexOf returns -1 and the increment
	       		// makes the start 0.
	       		int auxFirstIndex = auxPath.lastIndexOf(File.pathSeparator, auxLastIndex);
	           	auxFirstIndex++;
	           	dirLibs = CFile.createFile(new File(auxPath.substring(auxFirstIndex, auxLastIndex))); 
	           	dirLibs = CFile.createFile(new File(dirLibs.getPath()));
				
	       	}
			// Only a console message. dirAppData is still derived from this value.
			if (dirLibs == null || !dirLibs.exists() || !dirLibs.isDirectory()) {
				System.out.println("ERROR: " + "bin" + ": " + dirLibs);
				System.out.flush();
			}
			
			dirAppData = initDirAppData(dirLibs);
       	}
		return isUnderDevelopment;
	}
	/**
	 * Devuelve el directorio para almacenar datos de aplicaciones
	 * @return Directorio de datos de la aplicación
	 */
	private static CFile initDirAppData(CFile inDirLibs) {	
		if (CUtil.isApplet()) {//Modo applet
			return inDirLibs;
		}
		
		// Write probe: if a temporary file can be written and closed in the libs dir, that dir
		// also holds app data. The probe file is deleted afterwards.
		try {//Se comprueba si se puede escribir en inDirLibs
			File auxTemp = new File(inDirLibs.getFile(), CLang.temporal);
			CObjectOutputStream auxStream = CFileObjectStreamUtil.createOutputStream(CFile.createFile(auxTemp), -1, null, false);
			auxStream.writeUTF(CLang.temporal);
			auxStream.flush();
			auxStream.close();
			auxTemp.delete();
			return inDirLibs;
		}
		catch(Exception e) {
			//No se puede escribir en inDirLibs
		}
		
		//*	No existe ese directorio, se usan varias posibilidades
		String auxMainDir = null;
		// The OS code is compared as returned by CSystem. Any failure here, including running
		// without permission to start processes, leaves auxMainDir null.
		if (CSystem.getOperativeSystem() == 2) {//Parecido a esto: C:\Documents and Settings\test\Datos de programa
			try {//En Applet no puede funcionar este método
				Process auxP = Runtime.getRuntime().exec("cmd.exe /C echo %appdata%");
	       		byte[] auxB = new byte[1024];
	       		int auxSize = auxP.getInputStream().read(auxB);
	       		// Drops the last two bytes of the echo output, the line ending. A 25-byte read
	       		// gives 23 characters. A read of -1, 0 or 1 bytes throws and is caught below.
	       		auxMainDir = new String(auxB).substring(0, (auxSize-2));
	       		File auxMainDirFile = new File(auxMainDir);
	       		if (!auxMainDirFile.exists() || !auxMainDirFile.isDirectory()) {
	       			auxMainDir = null;
	       		}
			}
			catch (Throwable exc) {
				auxMainDir = null;
			}
		}
		// The user home is the fallback for every OS and for any failed lookup above.
		if (auxMainDir == null) {//Parecido a: /home/usuario
			auxMainDir = CLang.getProp_USER_HOME();
		}
   		// Folder name is a dot plus the app name and version, with spaces as underscores,
   		// lowercased: "My App 1.0" gives ".my_app_1.0". The result of mkdirs is not checked.
   		File auxF = new File(auxMainDir, "." + CUtil.getApp().getAppNameVersion().replace(' ', '_').toLowerCase());
   		if (!auxF.exists()) {
   			auxF.mkdirs();
   		}
		return CFile.createFile(auxF);
	}
	
	/**
	 * Copia en inList todos los ficheros existentes en los ficheros de inFiles de forma recursiva, recorriendo primero los directorios
	 * @param inFiles
	 * @param inList Lista donde se añaden los ficheros
	 */
	public static void getSubfiles(CFile[] inFiles, List<CFile> inList) {
		// A null array adds nothing.
		if (inFiles == null) {
			return;
		}
		int i = 0;
		while (i < inFiles.length) {
			getSubfiles(inFiles[i], inList);
			i++;
		}
	}
	/**
	 * Copia en inList todos los ficheros existentes de forma recursiva, recorriendo primero los directorios
	 * @param inFile
	 * @param inList Lista donde se añaden los ficheros
	 */
	public static void getSubfiles(CFile inFile, List<CFile> inList) {
		if (inFile == null) {
			return;
		}
		// Depth first. doGetOrderer puts subdirectories first, so files found deeper come before
		// the files directly in inFile.
		if (inFile.isDirectory()) {
			CFile[] auxSubfiles = doGetOrderer(inFile.listFiles(null));
			int auxMax = auxSubfiles.length;
			for (int i=0 ; i<auxMax ; i++) {
				getSubfiles(auxSubfiles[i], inList);
			}
		}
		else {//Si es un fichero, no ya un directorio
			// Only existing plain files are added. Nothing is removed from inList.
			if (inFile.exists()) {
				inList.add(inFile);
			}
		}
	}
	/**
	 * Busca inFile y todos sus subdirectorios de forma recursiva
	 * @param inFile
	 * @param inList Lista donde se añaden los directorios encontrados
	 */
	public static void getSubfolders(CFile inFile, List<CFile> inList) {
		// Pre-order: a folder is added before its subfolders. doDeleteEmptyFolders relies on this
		// order. A null inFile is not accepted here.
		if (inFile.isDirectory()) {
			inList.add(inFile);
			CFile[] auxSubfiles = doGetOrderer(inFile.listFiles(null));
			int auxMax = auxSubfiles.length;
			for (int i=0 ; i<auxMax ; i++) {
				getSubfolders(auxSubfiles[i], inList);
			}
		}
	}
	/**
	 * Returns the existing, non-null entries: directories first, then files, each group sorted by
	 * path with the default-locale Collator. The result length is the number of existing entries,
	 * not inFiles.length.
	 */
	private static CFile[] doGetOrderer(CFile[] inFiles) {
		int auxSize = inFiles.length;
		int auxCont = 0;
		ArrayList<String> auxFilesDirs = new ArrayList<String>(auxSize);
		ArrayList<String> auxFilesNormal = new ArrayList<String>(auxSize);
		for (int i=0 ; i<auxSize ; i++) {
			CFile auxFile = inFiles[i];
			if (auxFile != null && auxFile.exists()) {
				if (auxFile.isDirectory()) {
					auxFilesDirs.add(auxFile.getPath());
				}
				else {
					auxFilesNormal.add(auxFile.getPath());
				}
				auxCont++;
			}
		}		
		//Primero los directorios y después los ficheros, ordenados por ruta
		int auxSizeDirs = auxFilesDirs.size();
		Collections.sort(auxFilesDirs, Collator.getInstance());
		Collections.sort(auxFilesNormal, Collator.getInstance());
		String[] auxOrdered = new String[auxSize];
		System.arraycopy(auxFilesDirs.toArray(), 0, auxOrdered, 0, auxSizeDirs);
		System.arraycopy(auxFilesNormal.toArray(), 0, auxOrdered, auxSizeDirs, auxFilesNormal.size());
		CFile[] auxFiles = new CFile[auxCont];
		// Entries are matched back by path string. Only the first auxCont slots of auxOrdered are
		// filled, hence the bound on j.
		for (int i=0 ; i<auxSize ; i++) {
			CFile auxFile = inFiles[i];
			if (auxFile != null) {
				for (int j=0 ; j<auxCont ; j++) {
					if (auxFile.getPath().equals(auxOrdered[j])) {
						auxFiles[j] = auxFile;
					}
				}
			}
		}
		return auxFiles;
	}
	
	/**
	 * Extracts each zip in inList next to the zip. Errors are collected into one message, and one
	 * bad entry or file does not stop the rest.
	 */
	public static void doUnzip(Component inOwner, List<CFile> inList, boolean inDelete, boolean inWarning) {
		String auxError = "";
		File auxFileNew = null;
		ZipEntry auxEntry = null;
		// A zip file is deleted only when inDelete is set and none of its entries failed.
		for (int i=inList.size()-1 ; i>=0 ; i--) {
			try {
				boolean auxIsFileError = false;
				CFile auxFile = inList.get(i);
				if (auxFile != null && auxFile.exists()) {
					ZipFile auxZipFile = new ZipFile(auxFile.getFile());
					File auxFileDir = new File(auxFile.getParent().getPath(), auxFile.getName());
					if (!auxFileDir.exists()) {//Crea el directorio del mismo nombre del zip
						if (!auxFileDir.mkdir()) {
							auxZipFile.close();
							throw new Exception(CLang.butNew + " " + CLang.dir);
						}
					}
					//Crea los subdirectorios y ficheros
					for (Enumeration<? extends ZipEntry> auxEntries = auxZipFile.entries(); auxEntries.hasMoreElements();) {
						try {
							auxFileNew = null;
							auxEntry = auxEntries.nextElement();
							//Las entradas que salen del directorio destino se rechazan
							if (!isInsideDir(auxFileDir, new File(auxFileDir, auxEntry.getName()))) {
								throw new Exception(CLang.error);
							}
							if (auxEntry.isDirectory()) {
								File auxEntryDir = new File(auxFileDir, auxEntry.getName());
								if (!auxEntryDir.exists()) {
									// mkdir, not mkdirs: the parent must already exist, so a
									// nested directory entry needs its parent created by an
									// earlier entry.
									if (!auxEntryDir.mkdir()) {
										throw new Exception(CLang.butNew + " " + CLang.dir);
									}
									continue;
								}
							}
							auxFileNew = new File(auxFileDir, auxEntry.getName());
							// Existing files are never overwritten. The entry is reported as a
							// repeated name.
							if (auxFileNew.exists()) {
								throw new Exception(CLang.nombreRepetido);
							}					
							auxFileNew.getParentFile().mkdirs();
							doCopyInputStream(auxZipFile.getInputStream(auxEntry), new BufferedOutputStream(new FileOutputStream(auxFileNew)));
						}
						catch (Throwable exc) {
							auxIsFileError = true;
							// Only a zero-length leftover is removed. A partly written file with
							// data stays on disk.
							if (auxFileNew != null && auxFileNew.exists() && auxFileNew.length() == 0) {
								try {
									auxFileNew.delete();
								}
								catch (Throwable e) {}
							}
							auxError += "\n   - " + exc.getMessage() + ": " + auxFile.getName() + "_" + (auxEntry == null ? CLang.error : auxEntry.getName());
						}
					}
					auxZipFile.close();
					if (inDelete && !auxIsFileError) {
						if (!inList.get(i).delete()) {
							throw new Exception(CLang.butDelete);
						}
					}
				}
			}
			catch (Throwable exc) {
				auxError += "\n   - " + exc.getMessage() + ": " + inList.get(i).getName();
			}
		}
		if (inWarning) {
			String auxStr = CLang.docUnzipDocs + ": " + CLang.actionDone;
			if (auxError.length() > 0) {
				COptionPane.showWarning(inOwner, auxStr + "\n" + CLang.error + ":" + auxError);
			}
			else {
				COptionPane.showInfo(inOwner, auxStr);
			}			
		}
	}
	private static boolean isInsideDir(File inDir, File inFile) throws Exception {
		// The trailing separator keeps "/out/ab/x" from passing as inside "/out/a". The target dir
		// itself does not count as inside.
		String auxDirPath = inDir.getCanonicalPath() + File.separator;
		return inFile.getCanonicalPath().startsWith(auxDirPath);
	}
	/**
	 * Both streams are closed even when copying fails, then the copy exception is rethrown. An
	 * exception from close replaces it.
	 */
	private static final void doCopyInputStream(InputStream in, OutputStream out) throws Exception {
		Exception auxExc = null;
		try {
			byte[] buffer = new byte[1024];
			int len;
			while((len = in.read(buffer)) >= 0) {
				out.write(buffer, 0, len);
			}
		}
		catch(Exception exc) {
			auxExc = exc;
		}
		in.close();
		out.close();
		if (auxExc != null) {
			throw auxExc;
		}
	}
	
	public static Vector<CFile> doDeleteEmptyFolders(String inDir) {
		// The trailing separator is added so inDir is always given as a directory path.
		inDir = (inDir.endsWith(File.separator) ? inDir : inDir + File.separator);
		int auxLastSize = -1;
		Vector<CFile> auxDeleted = new Vector<CFile>();
		Vector<CFile> auxVector = new Vector<CFile>();
		CFileUtil.getSubfolders(CFile.createFile(new File(inDir)), auxVector);
		while (auxLastSize != auxVector.size()) {
			auxLastSize = auxVector.size();
			// Walking the pre-order list backwards visits children before parents, so a parent
			// emptied by deleting its children is removed in the same pass. inDir itself is
			// deleted if it ends up empty.
			for (int i=auxLastSize-1 ; i>=0 ; i--) {
				CFile auxFile = auxVector.get(i);
				if (auxFile.isDirectory()) {
					CFile[] auxFileArray = auxFile.listFiles(null);
					if (auxFileArray == null || auxFileArray.length == 0) {
						auxFile.delete();
						auxDeleted.add(auxFile);
					}
				}
			}
		}
		return auxDeleted;
	}
	/**
	 * Borra los ficheros cuyo nombre coincide con alguno de los nombres separados por ";", con/sin asterisco
	 * @param inFiles
	 * @param inDeleteNames
	 * @param inOnlyTest Si es <code>true</code> no se borra nada, sólo se devuelve la lista
	 * @return Vector con lista de ficheros borrados
	 */
	public static Vector<CFile> doDeleteFiles(CFile[] inFiles, String inDeleteNames, boolean inOnlyTest) {
		// Patterns are separated by ";". "*.tmp" matches by suffix and "log*" by prefix; any other
		// pattern needs an exact name. Only one leading or one trailing asterisk is stripped. A
		// lone "*" becomes an empty suffix and matches every name.
		final int TIPO_ASTERISCO_START = 0;
		final int TIPO_ASTERISCO_END = 1;
		final int TIPO_NORMAL = 2;
		Vector<CFile> auxDeleted = new Vector<CFile>();
		//Comprobación de nombres parametrizados	
		StringTokenizer auxToken = new StringTokenizer(inDeleteNames, ";");
		String[] auxDeleteName = new String[auxToken.countTokens()];
		int[] auxDeleteTipo = new int[auxDeleteName.length];		
		for (int i=auxDeleteName.length-1 ; i>=0 ; i--) {
			auxDeleteName[i] = auxToken.nextToken();
			if (auxDeleteName[i].startsWith("*")) {
				auxDeleteName[i] = auxDeleteName[i].substring(1);
				auxDeleteTipo[i] = TIPO_ASTERISCO_START;
			}
			else if (auxDeleteName[i].endsWith("*")) {
				auxDeleteName[i] = auxDeleteName[i].substring(0, auxDeleteName[i].length()-1);
				auxDeleteTipo[i] = TIPO_ASTERISCO_END;
			}
			else {
				auxDeleteTipo[i] = TIPO_NORMAL;
			}
		}
		//Recorrido de archivos
		boolean auxBorrar = false;
		for (int i=inFiles.length-1 ; i>=0 ; i--) {
			//Comprobación del nombre del fichero respecto a los parametrizados
			CFile auxFile = inFiles[i];
			String auxName = auxFile.getName();
			// A file is added once per matching pattern, so it can appear more than once. It is
			// added whether or not delete succeeds.
			for (int j=auxDeleteName.length-1 ; j>=0 ; j--) {
				switch(auxDeleteTipo[j]) {
				case TIPO_ASTERISCO_START:
					auxBorrar = auxName.endsWith(auxDeleteName[j]);	
					break;
				case TIPO_ASTERISCO_END:
					auxBorrar = auxName.startsWith(auxDeleteName[j]);
					break;
				case TIPO_NORMAL:
				default:
					auxBorrar = auxName.equals(auxDeleteName[j]);
				}
				if (auxBorrar) {
					if (!inOnlyTest) {
						auxFile.delete();
					}
					auxDeleted.add(auxFile);
				}
			}
		}
		return auxDeleted;
	}
	
	
	public static void showWarningSecurity(String inMessage, Component inParent) {
		// A null message leaves the dialog without a leading line.
		String auxHead = (inMessage == null ? "" : inMessage + "\n");
		if (CUtil.isApplet()) {
			String auxStr = CLang.getXY(CLang.actionDeniedSecurityHelp, CUtil.getApp().getAppName());
			COptionPane.showInfo(inParent, auxHead + CLang.errorNotAvailable_web + "\n   - " + CLang.errorReason + ": " + CLang.actionDeniedSecurity + "\n   - " + CLang.errorSolution + ": " + auxStr);
		}
		else {
			COptionPane.showInfo(inParent, auxHead + CLang.actionDenied + "\n   - " + CLang.actionDeniedSecurity);
		}
	}
	public static void showWarningSecurity(CFile inFile, boolean inIsOpen, Component inParent) {
		String auxStr = (inIsOpen ? CLang.docOpenError : CLang.docSaveError);
		auxStr += "\n   - " + CLang.doc + ": " + inFile.getPathShort(true) + " ";
		if (CUtil.isApplet()) {
			showWarningSecurity(auxStr, inParent);
		}
		else {
			COptionPane.showWarning(inParent, auxStr + "\n"
					+ CLang.errorReason + ":\n   - "	+ CLang.actionDeniedSecurity + "\n"
							+ CLang.errorSolution + ":\n   - "
							+ CLang.getXY(CLang.docSaveInFolder, CLang.getCom2(inFile.getName())) + "\n   - "
							+ CLang.getXY(CLang.docMoveToFolder, CLang.getCom2(inFile.getName()), CLang.getCom2(inFile.getParent().getPath())));
		}
	}
	
	
	
	
	/**
	 * Devuelve un enlace al fichero indicado si existe (se busca en las libs cargadas)
	 * @param inDir
	 * @param inSubDir
	 * @param inName
	 * @return CFile o null si no existe
	 */
	public static CFile getFile(String inDir, String inSubDir, String inName) {	
		// A null part is skipped, so the lookup falls back to the shorter overload.
		if (inDir == null) {
			return getFile(inSubDir, inName);
		}
		if (inSubDir == null) {
			return getFile(inDir, inName);
		}
		CFile auxDir = getFile(inDir, inSubDir);
		if (auxDir != null && auxDir.isDirectory()) {
			return getFileGeneral(auxDir, inName, false);
		}
		return null;
	}
	/**
	 * Devuelve un enlace al fichero indicado si existe (se busca en las libs cargadas)
	 * @param inDir
	 * @param inName
	 * @return CFile o null si no existe
	 */
	public static CFile getFile(String inDir, String inName) {	
		if (inDir == null) {
			return getFile(inName);
		}
		CFile auxDir = getFile(inDir);
		if (auxDir != null && auxDir.isDirectory()) {
			return getFileGeneral(auxDir, inName, false);
		}
		return null;
	}
	/**
	 * Devuelve el CFile situado dentro de dirLibs o de sus dos directorios superiores
	 * @param inNameFile
	 * @return CFile o null si no existe o no es un fichero válido
	 */
	public static CFile getFile(String inNameFile) {
		// In applet mode only dirLibs itself is checked, by readability, with no parent search.
		if (CUtil.isApplet()) {
			CFile auxFile = new CFile(new File(dirLibs.getPath(), inNameFile), false);
			if (CFile.isReadable(auxFile, null, false)) {
				return auxFile;
			}
			return null;
		}
		
		// Search order is dirLibs, then its parent, then its grandparent. The first existing match
		// wins.
		CFile auxFile = getFileGeneral(dirLibs, inNameFile, false);
		if (auxFile != null && auxFile.exists()) {
			return auxFile;
		}
		CFile auxDir = dirLibs.getParent();
		if (auxDir != null) {
			auxFile = getFileGeneral(auxDir, inNameFile, false);
			if (auxFile != null && auxFile.exists()) {
				return auxFile;
			}
			auxFile = getFileGeneral(auxDir.getParent(), inNameFile, false);
			if (auxFile != null && auxFile.exists()) {
				return auxFile;
			}
		}
		return null;
	}
	/**
	 * Busca el fichero de nombre inName dentro de inDir
	 * @param inDir Directorio donde se busca inicialmente
	 * @param inName Nombre del fichero a usar
	 * @param inSearchSubdirectories Indica si se busca también en los subdirectorios
	 * @return Fichero encontrado o null
	 */
	private static CFile getFileGeneral(CFile inDir, String inName, boolean inSearchSubdirectories) {
		// Names are compared exactly, case included, in listing order. Subfolders are searched
		// only when asked. That search skips folders whose names contain "org.eclipse", "bin" or
		// "src".
		if (!CFile.isReadable(inDir, null, false) || !inDir.isDirectory() || inName == null) {
			return null;
		}
		CFile[] auxList = inDir.listFiles(null);
		if (auxList == null) {
			return null;
		}
		int i=0;
		while (i < auxList.length) {
			if (auxList[i].getName().equals(inName)) {
				return auxList[i];
			}
			i++;
		}
		//-----------------------------------------------------------------
		if (inSearchSubdirectories) {//Si no se ha encontrado en la lista de ficheros, se busca en los subdirectorios
			for (i=0  ; i<auxList.length ; i++) { 
	   			if (auxList[i].isDirectory() 
	   					&& auxList[i].getName().indexOf("org.eclipse") < 0
	   					&& auxList[i].getName().indexOf("bin") < 0
	   					&& auxList[i].getName().indexOf("src") < 0) {
	   				CFile auxFile = getFileGeneral(auxList[i], inName, true);
	   				if (auxFile != null && auxFile.exists()) {
	   					return auxFile;
	   				}
	   			}
	   		}
		}
		return null;
	}

	
}
