package ralvofen.file;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.JOptionPane;

import tgui.lang.CLang;
import tgui.lang.CLangVersion;
import tgui.util.CDebugUtil;

import ralvofen.awt.COptionPane;
import ralvofen.util.CSystem;
import ralvofen.util.CUtil;

/**
 * Abstracción de un {@link File} o {@link URL}.<p>
 *
 */
public class CFile {

  /**
   * Built without absolute resolution, so its path stays ".".
   */
  public static CFile FILE_NULL = new CFile(new File("."), false);//false para no crear el path absoluto

  private URL dataURL;
  private File dataFile;
  private boolean dataIsDirectory;
  private String dataPath;//path absoluto de dataFile
  private String dataName;//nombre de dataFile o de dataURL
  private String dataExtension;//extension de dataName

  /** un File null da un null, un File da un CFile */
  public static CFile createFile(File inFile) {
    return inFile == null ? null : new CFile(inFile);
  }

  /** un "null" da un null, un path-no_url da un CFile, un path-url da un CFile */
  public static CFile createFile(String inPath) {
    try {
      // Any string that parses as a URL, file: included, is URL-backed; anything else, such as
      // "docs/a.txt", becomes a File.
      return (inPath == null ? null : new CFile(new URL(inPath)));
    }
    catch(MalformedURLException exc) {
      return new CFile(new File(inPath));
    }
  }

  /** inDir puede tener path  file-no_url ó path-url */
  public static CFile createFile(CFile inDir, String inName, boolean inNameIsDirectory) {
    if(inDir == null)
      return null;
    // For File-backed directories inNameIsDirectory is not needed.
    if(inDir.dataFile != null)
      return new CFile(new File(inDir.dataFile, inName));
    else {
      String auxName = inName;
      if(inNameIsDirectory && !auxName.endsWith("/"))
        auxName += "/";
      try {
        return new CFile(new URL(inDir.dataURL, auxName));
      }
      catch(MalformedURLException exc) {
        // An unresolvable name yields null rather than an exception.
        return null;
      }
    }
  }

  public CFile(URL inURL) {
    init(inURL, null, true);
  }

  public CFile(File inFile) {
    init(null, inFile, true);
  }

  CFile(File inFile, boolean inCreatePathAbsoluto) {//sin usar en public
    init(null, inFile, inCreatePathAbsoluto);
  }

  private void init(URL inURL, File inFile, boolean inCreatePathAbsoluto) {
    dataFile = inFile;
    dataURL  = inURL;
    // A file: URL also gets a File so local operations work. If the conversion throws, the object
    // stays URL-only.
    if(dataURL != null && dataFile == null && "file".equals(dataURL.getProtocol())) {
      try{ dataFile = new File(dataURL.toURI()); }catch(Exception exc) {} //puede ser el path incorrecto, url encoded //no usar exc
    }
    if(dataFile != null && dataURL == null) {
      try{ dataURL = inFile.toURI().toURL(); }catch(Throwable exc) {}
    }
    if(dataFile == null) {
      dataPath        = dataURL.toExternalForm();
      // For URLs a directory is recognised only by a trailing slash; nothing is fetched.
      dataIsDirectory = dataPath.endsWith("/");
      dataName        = getName(dataURL);
      dataExtension   = getExtension(dataName);
    }
    else {
      dataPath      = inCreatePathAbsoluto ? getAbsolutePath(dataFile) : dataFile.getPath(); //no usar dataFile.getAbsolutePath(), usar tambien para URL
      // Inside an applet a file is never a directory, so listFiles returns an empty array there.
      dataIsDirectory = CUtil.isApplet() ? false : dataFile.isDirectory();
      dataName        = dataFile.getName();
      dataExtension   = getExtension(dataName);
    }
    // When dataPath was resolved to something else (absolute path, applet codebase, chooser
    // directory), dataFile is rebuilt from it so getFile() and getPath() name the same location.
    if(dataFile != null && !dataFile.getPath().equals(dataPath)) {
      try{ dataURL = new URL(dataPath); dataFile = null; }
      catch(MalformedURLException exc) {
        dataFile = new File(dataPath);
        try{ dataURL = dataFile.toURI().toURL(); }catch(Throwable exc2) {}
      }
    }
  }

  public boolean isFile() {
    if(dataFile != null)
      return true;
    else
      return false;
  }

  public File getFile() {
    return dataFile;
  }

  public long getLastModified() {
    // URL-only objects report the current time, so they always look just modified.
    return dataFile == null ? CSystem.getCurrentTimeMillis() : dataFile.lastModified();
  }

  public URL getURL() {
    return dataURL;
  }

  public String getPath() {
    return dataPath;
  }

  public String getPathShort(boolean inCom2) {
    return getPathShort(dataPath, inCom2);
  }

  /** aunque file o url no exista */
  public boolean isDirectory() {
    return dataIsDirectory;
  }

  public String getName() {
    return dataName;
  }

  public String getExtension() {
    return dataExtension;
  }

  public CFile getParent() {
    return getParent(this);
  }

  /** length del file, no del URL */
  public long length() {
    // -1 marks a URL-only object.
    return dataFile == null ? -1 : dataFile.length();
  }

  public boolean delete() {
    return dataFile == null ? false : dataFile.delete();
  }

  public boolean renameTo(File dest) {
    return dataFile == null ? false : dataFile.renameTo(dest);
  }

  /** solo para path-no_url; con path-url devuelve un array vacío */
  public CFile[] listFiles(FileFilter inFilter) {
    if(dataFile != null && isDirectory()) {
      File[] auxOrig = dataFile.listFiles(inFilter);
      // File.listFiles gives null on I/O error or non-directory; this becomes an empty array.
      if(auxOrig == null)
        return new CFile[0];
      CFile[] auxF = new CFile[auxOrig.length];
      for(int i = auxOrig.length - 1; i >= 0; i--)
        auxF[i] = new CFile(auxOrig[i]);
      return auxF;
    }
    else
      return new CFile[0];
  }

  /**
   * A URL always counts as existing; failures only show when a stream is opened.
   */
  public boolean exists() {
    if(dataFile != null) {
      try{ return dataFile.exists(); }
      catch(Exception exc) { return false; }// applets sin permisos de lectura (ej.: security exception)
    }
    else return true; // si es una URL no existe stream hasta que se abre con openInputStream
  }

  /**
   * For a URL, only the doInput flag of an unconnected URLConnection is read. It defaults to true,
   * so no request is made.
   */
  private boolean canRead() {
    if(dataFile != null) {
      try{ return dataFile.canRead(); }
      catch(Exception exc) { return false; }
    }
    else {// si es una URL no existe stream hasta que se abre con openInputStream
      // pero la llamada a canRead sí se puede hacer
      try{ return dataURL.openConnection().getDoInput(); }
      catch(Exception exc) { return false; }
    }
  }

  /**
   * A new URLConnection has doOutput false by default, so a URL normally reports not writable.
   */
  private boolean canWrite() {
    if(dataFile != null) {
      try{ return dataFile.canWrite(); }
      catch(Exception exc) { return false; }
    }
    else {// si es una URL no existe stream hasta que se abre con openInputStream
      // pero la llamada a canWrite sí se puede hacer
      try{ return dataURL.openConnection().getDoOutput(); }
      catch(Exception exc) { return false; }
    }
  }

  /** muestra warning de seguridad si inShowWarnings y hay error */
  public BufferedInputStream getInputStream(Component inParent, boolean inShowWarnings) {
    try{
      // Returns null on any failure; callers must check.
      return new BufferedInputStream(dataFile == null ? dataURL.openConnection().getInputStream() : new FileInputStream(dataFile));
    }
    catch(Exception auxExc) {
      if(inShowWarnings)
        CFileUtil.showWarningSecurity(this, true, inParent);
      return null;
    }
  }

  /** muestra warning de seguridad si inShowWarnings y hay error */
  public OutputStream getOutputStream(Component inParent, boolean inShowWarnings) {
    try{
      // Returns null on any failure; callers must check.
      return new BufferedOutputStream(dataFile == null ? dataURL.openConnection().getOutputStream() : new FileOutputStream(dataFile));
    }
    catch(Exception auxExc) {
      if(inShowWarnings)
        CFileUtil.showWarningSecurity(this, false, inParent);
      return null;
    }
  }

  // ____________________________________________________________________________
  // ____________________________________________________________________________

  /** devuelve true si inPath es una URL o un path absoluto */
  public static boolean isAbsolute(String inPath) {
    try{
      new URL(inPath);
      return true;
    }
    catch(Exception exc) {
      return new File(inPath).isAbsolute();
    }
  }

  // ____________________________________________________________________________
  // ____________________________________________________________________________

  public static String getAbsolutePath(File inFile, boolean inShort) {
    String auxStr = getAbsolutePath(inFile);
    return inShort ? getPathShort(auxStr, false) : auxStr;
  }

  /** El path del File, si no es URL */
  public static String getAbsolutePath(File inFile) {
    if(inFile == null)
      return null;
    String auxPath = inFile.getPath();
    if(inFile.isAbsolute())
      return auxPath;
    try {
      URL auxURL = new URL(auxPath);
      if(auxURL.getHost() != null)//es URL
        return auxPath;
    }
    catch(Exception exc) {}
    // In an applet, a relative path is prefixed with the codebase, as an OS path for a file:
    // codebase or as URL text otherwise, or when that conversion fails. A path that already starts
    // with it is not prefixed twice.
    if(CUtil.isApplet()) {
      URL auxCodebase = CUtil.getApplet().getCodeBase();
      String auxParentDir;
      if("file".equals(auxCodebase.getProtocol())) {
        try {
          auxParentDir = new File(auxCodebase.toURI()).getPath() + File.separator;
        }
        catch(URISyntaxException exc) {
          exc.printStackTrace();
          auxParentDir = auxCodebase.toExternalForm();
        }
      }
      else
        auxParentDir = auxCodebase.toExternalForm();
      return auxPath.startsWith(auxParentDir) ? auxPath : auxParentDir + auxPath;
    }
    // The false flag is required: the public constructor would call getAbsolutePath again on this
    // same relative path and never return.
    CFile auxFile2open = new CFile(new File(auxPath), false);
    // Fallback order: relative to the working directory, then CFileUtil.getFile (URL or jar), then
    // the file chooser's current directory.
    if(!auxFile2open.exists()) { // sino file relativo al aplicativo
      auxFile2open = CFileUtil.getFile(auxPath); // URL ó jar
      if(auxFile2open == null)
        auxFile2open = createFile(new File(CFileChooser.getCurrentDir().getFile(), auxPath));
    }
    // May be null.
    return auxFile2open == null ? null : auxFile2open.getPath();
  }

  // ____________________________________________________________________________
  // ____________________________________________________________________________

  public static boolean isReadable(
    CFile     inFile,
    Component inParent,
    boolean   inWarning)
  {
    if(inFile == null) {
      if(inWarning)
        COptionPane.showWarning(inParent, CLang.doc + ": " + CLang.errorEnterNoData);
      return false;
    }
    try{
      // Checks run null, then exists, then canRead. Any throwable is reported as an open error.
      if(!inFile.exists()) {
        if(inWarning)
          COptionPane.showWarning(inParent, CLang.docNotFound + "\n   - " +
                                            CLang.doc + ": " + inFile.getPathShort(false)
                                   );
        return false;
      }
      if(!inFile.canRead()) {
        if(inWarning)
          COptionPane.showWarning(inParent, CLang.docNotRead + "\n   - " +
                                            CLang.doc + ": " + inFile.getPathShort(false)
                                   );
        return false;
      }
      return true;
    }
    catch(Throwable exc) {
      doAccesibleException(true, exc, inFile, inParent, inWarning);
      return false;
    }
  }

  public static boolean isWriteable(
    CFile     inFile,
    Component inParent,
    boolean   inWarning)
  {
    if(inFile == null) {
      if(inWarning)
        COptionPane.showWarning(inParent, CLang.doc + ": " + CLang.errorEnterNoData);
      return false;
    }
    // Applets are always refused before any file check.
    if(CUtil.isApplet()) {
      if(inWarning)
        CFileUtil.showWarningSecurity(CLang.docSaveError, inParent);
      return false;
    }
    try{
      // A missing file counts as writable because writing creates it. The parent directory is not
      // checked.
      if(!inFile.exists()) // si no existe se creará al escribirlo
        return true;
      else if(!inFile.canWrite()) {
        if(inWarning)
          COptionPane.showWarning(inParent, CLang.docNotWrite + "\n   - " +
                                            CLang.doc + ": " + inFile.getPath()
                                   );
        return false;
      }
      else
        return true;
    }
    catch(Throwable exc) {
      doAccesibleException(false, exc, inFile, inParent, inWarning);
      return false;
    }
  }

  /** muestra error si necesario. pide confirmación si la versión actual de la aplicación es beta
   * @param inIsCurrentVersion true para preguntar si la versión actual es beta
   * @param inShowWarnings true para mostrar avisos y confirmaciones */
  public static boolean isWriteable(
    Component inParent, CFile inFile, boolean inIsCurrentVersion, boolean inShowWarnings
  ) {
    if(!isWriteable(inFile, inParent, inShowWarnings))
      return false;
    // The beta confirmation is asked only outside debugging, with warnings on, for the current
    // version.
    if(!CDebugUtil.isDebugging && inShowWarnings && inIsCurrentVersion) {
      if(CLangVersion.isVersionBeta(CUtil.getApp().getAppVersion())) {
        int auxRes = COptionPane.showConfirm( inParent,
                                              CLang.warning_ + "\n   - " +
                                              CLang.versionTest + ": " + CUtil.getApp().getAppNameVersion() + "\n" +
                                              CLang.getXY(CLang.butSaveAskXXX, inFile.getName(), true),
                                              JOptionPane.OK_CANCEL_OPTION
                                             );
        if(auxRes != JOptionPane.OK_OPTION)
          return false;
      }
    }
    return true;
  }

  // ____________________________________________________________________________
  // ____________________________________________________________________________

  private static void doAccesibleException(
    boolean   inIsOpen,
    Throwable inExc,
    CFile     inFile,
    Component inParent,
    boolean   inWarning)
  {
    if(!inWarning)
      return;
    String auxStr = (inIsOpen ? CLang.docOpenError : CLang.docSaveError) + "\n   - " +
                     CLang.doc + ": " + inFile.getPathShort(false);
    // Applets get the security warning without the exception text.
    if(CUtil.isApplet(inParent, false))
      CFileUtil.showWarningSecurity(auxStr, inParent);
    else
      COptionPane.showWarning(inParent, auxStr + "\n" + CLang.errorReason + "\n   - " + inExc);
  }

  /** muestra confirm, Y save, N no save, C cancelar.
   *  Si no pide confirmación devuelve true */
  public static boolean doAskSaveCurrent(
    Component   inParent,
    CDocManager inManager)
  {
    // Debugging and applets skip the prompt and let the caller continue.
    if(CDebugUtil.isDebugging || CUtil.isApplet())
      return true;
    if(!inManager.isCurrentDocChanged())
      return true;
    int auxRes = COptionPane.showConfirm( inParent,
                                          CLang.getXY(CLang.butSaveAskXXX, inManager.getFileName(), true),
                                          JOptionPane.YES_NO_CANCEL_OPTION
                                         );
    switch(auxRes) {
      case JOptionPane.YES_OPTION    :
        if(inManager.fileSaveCurrent(true) == null) return false; // guardado anulado
        break;
      case JOptionPane.NO_OPTION     :
        return true;
      case JOptionPane.CANCEL_OPTION :
        return false;
      // Closing the dialog acts like cancel.
      default: return false; // diálogo cerrado
    }
    return true;
  }

  // ____________________________________________________________________________
  // ____________________________________________________________________________

  private static String getName(URL inURL) {
    // A null URL gives "". "/mine/config/" gives "config".
    if(inURL == null)
      return "";
    String auxStr = inURL.getFile();
    // si llega "mine/config/" entonces la última barra causa que getName devuelva una cadena vacia
    if(auxStr.endsWith("/"))
      auxStr = auxStr.substring(0, auxStr.length() - 1);
    int auxIndex = auxStr.lastIndexOf("/");
    return auxIndex >= 0 ? auxStr.substring(auxIndex + 1) : auxStr;
  }

  public static String getExtension(String inFileName) {
    String auxExt = "";
    // i > 0 and the length check give "" for ".profile" and "a.". "Doc.TXT" gives "txt", and
    // "a.tar.gz" gives "gz".
    int i = inFileName.lastIndexOf('.');
    if(i > 0 && i < inFileName.length() - 1)
      auxExt = inFileName.substring(i + 1).toLowerCase();
    return auxExt;
  }

  public static CFile getParent(CFile inFile) {
    if(inFile.dataFile == null) {
      String auxName = getName(inFile.dataURL);
      // debe quedar el ultimo slash, propio del getParent del File,
      // entonces se tiene primero que eliminarlo
      String auxURL = inFile.dataURL.toExternalForm();
      if(auxURL.endsWith("/")) // para directorios
        auxURL = auxURL.substring(0, auxURL.length() - 1);
      return createFile(auxURL.substring(0, auxURL.length() - auxName.length()));
    }
    else {
      String auxParent = inFile.dataFile.getParent();
      // A root path has no parent and yields null.
      return auxParent == null ? null : new CFile(new File(auxParent));
    }
  }

  // ___________________________

  private static String getPathShort(String inPath, boolean inCom2) {
    // Paths over 60 chars keep the first 7 and the last 53 around "...", so a 100-char path
    // becomes 63 chars.
    int auxStart = 7;//http://
    int auxMax   = 60;
    String auxStr = inPath;
    if(auxStr.length() > auxMax)
      auxStr = auxStr.substring(0, auxStart) + "..." + auxStr.substring(auxStr.length() - (auxMax - auxStart));
    return inCom2 ? CLang.getCom2(auxStr) : auxStr;
  }

} // CFile
