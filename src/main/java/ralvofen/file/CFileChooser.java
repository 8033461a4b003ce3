/*
 * Opens and saves files through one shared JFileChooser, and reads or writes the images, text, RTF
 * and XML picked there or passed in. initChooser sets the chooser up for a type code: it loads the
 * filters cached by getFilters, restores the last filter used for that code, and picks the folder
 * to start in. The show* methods repeat the dialog until a usable file is picked or the user
 * cancels. Only then does setLastChoice record the folder and filter, so later dialogs of any type
 * start from there. The open* and save* methods read and write through CFile streams, and
 * readBytes and showWarningOpen are shared helpers.
 */
package ralvofen.file;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.text.rtf.RTFEditorKit;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import tgui.lang.CLang;
import tgui.lang.CLangFinal;
import tgui.util.CStringUtil;
import tgui.util.CVersion;

import ralvofen.awt.COptionPane;
import ralvofen.image.CImage;
import ralvofen.image.CImageUtil;
import ralvofen.text.CDocument;

/**
 * File dialogs of both programs. A single JFileChooser is shared, and it remembers the last folder
 * and, for each type code, the last filter chosen. Every show* and open* returns null when the
 * user cancels. The type codes are those of {@link CFileFilter}.
 */
public abstract class CFileChooser
{
  /**
   * Created by the first initChooser call and reused by every dialog after it, so each call must
   * reset filters, mode, title, folder and selection before showing.
   */
  private static JFileChooser dataChooser = null;
  /**
   * Folder the next dialog starts in; null until setCurrentDir, getCurrentDir or an accepted
   * dialog sets it.
   */
  private static CFile dataCurrentDir = null;
  /**
   * Filter of the last accepted dialog of any type; null before the first one.
   */
  private static CFileFilter dataLastFilter = null;
  /**
   * Filter arrays built once per type code; reusing the same instances lets a remembered filter be
   * one of those offered again.
   */
  private static HashMap<Integer, CFileFilter[]> dataFilters = new HashMap<Integer, CFileFilter[]>();
  /**
   * Last accepted filter per type code, restored by initChooser.
   */
  private static HashMap<Integer, CFileFilter> dataLastFilters = new HashMap<Integer, CFileFilter>();

  // ---------------------------------------------------------------------------------

  public static void setCurrentDir(CFile inFile)
  {
    // Llega el documento abierto: se usa su carpeta. Los nuevos (null) y las URL no cambian nada.
    if(inFile == null || inFile.getFile() == null) return;
    // A folder is used as it is and a file gives its parent; a path with no parent leaves the
    // current folder unchanged.
    File auxDir = inFile.getFile().isDirectory() ? inFile.getFile() : inFile.getFile().getParentFile();
    if(auxDir != null) dataCurrentDir = new CFile(auxDir);
  }

  /** Nunca null: sin carpeta elegida aún es la del usuario, como en JFileChooser. */
  public static CFile getCurrentDir()
  {
    // Created on first use, so callers never see null.
    if(dataCurrentDir == null) dataCurrentDir = new CFile(new File(CLang.getProp_USER_HOME()));
    return dataCurrentDir;
  }

  /** Filtro elegido en el último diálogo aceptado; da la versión con la que se guarda. */
  public static CFileFilter getLastFileFilter()
  {
    return dataLastFilter;
  }

  // ---------------------------------------------------------------------------------

  public static CFile showOpen(Component inParent, int inType)
  {
    // No start path and default title, so the dialog opens in the last folder used.
    return showOpen(inParent, inType, null, null);
  }

  /** inPath: carpeta donde empezar o fichero a seleccionar; null para la última carpeta. */
  public static CFile showOpen(Component inParent, int inType, String inPath, String inTitle)
  {
    JFileChooser auxChooser = initChooser(inType, inTitle == null ? CLang.butOpen : inTitle, inPath, null);
    while(true)
    {
      // Cancelling or closing returns null; every other outcome either returns a file or shows the
      // dialog again, keeping the chooser as the user left it.
      if(auxChooser.showOpenDialog(inParent) != JFileChooser.APPROVE_OPTION) return null;
      File auxFile = auxChooser.getSelectedFile();
      // Approving without a selected file warns and reopens rather than returning null, which
      // would look like a cancel.
      if(auxFile == null)
      {
        COptionPane.showWarning(inParent, CLang.docNotSelected);
        continue;
      }
      CFile auxCFile = new CFile(auxFile);
      // An unreadable pick reopens the dialog instead of handing the caller a file it cannot open.
      if(!CFile.isReadable(auxCFile, inParent, true)) continue;
      // Stored only after acceptance, so cancelled dialogs do not move the remembered folder or
      // filter.
      setLastChoice(inType, auxChooser);
      return auxCFile;
    }
  }

  /** inPath: carpeta o fichero (se usa su carpeta); null para la última carpeta. */
  public static CFile showSave(Component inParent, int inType, String inTitle, String inPath, String inName)
  {
    JFileChooser auxChooser = initChooser(inType, inTitle == null ? CLang.butSave : inTitle, inPath, inName);
    while(true)
    {
      if(auxChooser.showSaveDialog(inParent) != JFileChooser.APPROVE_OPTION) return null;
      File auxFile = auxChooser.getSelectedFile();
      if(auxFile == null)
      {
        COptionPane.showWarning(inParent, CLang.docNotSelected);
        continue;
      }
      // The extension is adjusted before the existence test, so the overwrite question is about
      // the name that will really be written.
      auxFile = getFileWithExtension(auxFile, auxChooser.getFileFilter(), dataFilters.get(inType));
      if(auxFile.exists())
      {
        int auxRes = COptionPane.showConfirm(inParent, CLang.docExists + ": " + CLang.getCom2(auxFile.getName()) + "\n" +
                                                       CLang.docAskOverwrite, JOptionPane.YES_NO_OPTION);
        if(auxRes != JOptionPane.YES_OPTION)
        {
          // Refusing to overwrite reopens the dialog with the adjusted name selected, so the user
          // can edit it.
          auxChooser.setSelectedFile(auxFile);
          continue;
        }
      }
      setLastChoice(inType, auxChooser);
      return new CFile(auxFile);
    }
  }

  // ---------------------------------------------------------------------------------

  public static CImage openImage(CFile inFile, Component inParent, boolean inWarning)
  {
    byte[] auxBytes = readBytes(inFile, inParent, inWarning);
    if(auxBytes == null) return null;
    // The whole file is read into memory first and ImageIcon decodes the bytes.
    ImageIcon auxIcon = new ImageIcon(auxBytes, inFile.getName());
    // ImageIcon does not throw on data it cannot decode, so a width or height that is not positive
    // is taken as an unknown format.
    if(auxIcon.getIconWidth() <= 0 || auxIcon.getIconHeight() <= 0)
    {
      if(inWarning) showWarningOpen(inFile, CLang.docFormatUnknown, inParent);
      return null;
    }
    return new CImage(auxIcon);
  }

  /** inDir: carpeta donde empezar (la biblioteca de imágenes) o null para la última. */
  public static CImage openImageFolder(CFile inDir, Component inParent, boolean inWarning)
  {
    String auxPath = (inDir == null || inDir.getFile() == null) ? null : inDir.getPath();
    // Type 20 offers the image extensions for opening.
    CFile auxFile = showOpen(inParent, 20, auxPath, CLang.imageOpen);
    return auxFile == null ? null : openImage(auxFile, inParent, inWarning);
  }

  public static String openText(Component inParent, boolean inWarning)
  {
    CFile auxFile = showOpen(inParent, 30, null, CLang.textOpen);
    if(auxFile == null) return null;
    InputStream auxStream = auxFile.getInputStream(inParent, inWarning);
    if(auxStream == null) return null;
    // A null text means reading failed; it is reported with no reason line.
    String auxText = CStringUtil.getStringFromStream(auxStream, null, auxFile.length());
    if(auxText == null && inWarning) showWarningOpen(auxFile, null, inParent);
    return auxText;
  }

  public static CDocument openRTF(CFile inFile, Component inParent, boolean inWarning)
  {
    // A null file makes the user choose one from the RTF dialog (type 50).
    CFile auxFile = (inFile == null) ? showOpen(inParent, 50) : inFile;
    if(auxFile == null) return null;
    byte[] auxBytes = readBytes(auxFile, inParent, inWarning);
    if(auxBytes == null) return null;
    CDocument auxDoc = new CDocument();
    auxDoc.setTextRTF(auxBytes);
    return auxDoc;
  }

  /** return: TRUE si hay error o se anula. */
  public static boolean saveRTF(Component inParent, CFile inFile, CDocument inDoc, RTFEditorKit inKit)
  {
    // Both a cancelled dialog and a failed write return true, so callers cannot tell them apart.
    CFile auxFile = (inFile == null) ? showSave(inParent, 50, null, null, null) : inFile;
    if(auxFile == null) return true;
    OutputStream auxStream = auxFile.getOutputStream(inParent, true);
    if(auxStream == null) return true;
    try
    {
      // Writes the whole document, from offset 0 to its length.
      inKit.write(auxStream, inDoc, 0, inDoc.getLength());
      auxStream.close();
      return false;
    }
    catch(Exception auxExc)
    {
      auxExc.printStackTrace();
      // The stream is closed on the failure path too before the path and exception message are
      // shown.
      try { auxStream.close(); } catch(Exception auxExc2) {}
      COptionPane.showWarning(inParent, CLang.docSaveError + ":\n   " + CLang.doc + ": " + auxFile.getPath() +
                                        "\n   " + CLang.error + ": " + auxExc.getMessage());
      return true;
    }
  }

  /** return: TRUE si hay error. El formato sale de la extensión del fichero. */
  public static boolean saveImage(CFile inFile, BufferedImage inImg, Component inParent)
  {
    // The format comes only from the extension; for example "photo.jpeg" gives IMG_JPG. Any other
    // extension returns true before a stream is opened, so no file is created.
    String auxExt = inFile.getExtension();
    int auxTipo = CImageUtil.IMG_ERROR;
    if(CLangFinal.EXT_GIF.equals(auxExt) || CLangFinal.EXT_GIFF.equals(auxExt)) auxTipo = CImageUtil.IMG_GIF;
    else if(CLangFinal.EXT_JPG.equals(auxExt) || CLangFinal.EXT_JPEG.equals(auxExt)) auxTipo = CImageUtil.IMG_JPG;
    else if(CLangFinal.EXT_PNG.equals(auxExt)) auxTipo = CImageUtil.IMG_PNG;
    if(auxTipo == CImageUtil.IMG_ERROR) return true;
    OutputStream auxStream = inFile.getOutputStream(inParent, true);
    if(auxStream == null) return true;
    // img2stream's error flag is returned unless closing the stream fails, which reports an error
    // as well.
    boolean auxError = CImageUtil.img2stream(auxTipo, inImg, auxStream);
    try
    {
      auxStream.close();
    }
    catch(Exception auxExc)
    {
      return true;
    }
    return auxError;
  }

  public static Document openXML(CFile inFile, Component inParent, boolean inWarning)
  {
    if(!CFile.isReadable(inFile, inParent, inWarning)) return null;
    InputStream auxStream = inFile.getInputStream(inParent, inWarning);
    if(auxStream == null) return null;
    try
    {
      DocumentBuilderFactory auxFactory = DocumentBuilderFactory.newInstance();
      // External entities, external DTD loading and XInclude are turned off, so parsing reads only
      // the bytes of this file. If the factory does not support one of these features, the
      // exception is caught below and reported as an open error.
      auxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      auxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      auxFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      auxFactory.setXIncludeAware(false);
      Document auxDoc = auxFactory.newDocumentBuilder().parse(auxStream);
      auxStream.close();
      return auxDoc;
    }
    catch(Exception auxExc)
    {
      try { auxStream.close(); } catch(Exception auxExc2) {}
      if(inWarning) showWarningOpen(inFile, auxExc.getMessage(), inParent);
      return null;
    }
  }

  // ---------------------------------------------------------------------------------

  private static JFileChooser initChooser(int inType, String inTitle, String inPath, String inName)
  {
    if(dataChooser == null) dataChooser = new JFileChooser();
    JFileChooser auxChooser = dataChooser;
    // The previous type's filters are removed and the "All files" entry is left out, so only this
    // type's filters are offered.
    auxChooser.resetChoosableFileFilters();
    auxChooser.setAcceptAllFileFilterUsed(false);
    CFileFilter[] auxFilters = getFilters(inType);
    for(int i = 0; i < auxFilters.length; i++)
    {
      auxChooser.addChoosableFileFilter(auxFilters[i]);
    }
    CFileFilter auxLast = dataLastFilters.get(inType);
    // Restores the filter last accepted for this type, or else the first one: for types 11 and 13
    // that is the current version.
    auxChooser.setFileFilter(auxLast == null ? auxFilters[0] : auxLast);
    // Type 2 picks folders only, type 0 picks files or folders, and every other type picks files
    // only.
    auxChooser.setFileSelectionMode(inType == 2 ? JFileChooser.DIRECTORIES_ONLY :
                                    (inType == 0 ? JFileChooser.FILES_AND_DIRECTORIES : JFileChooser.FILES_ONLY));
    auxChooser.setDialogTitle(inTitle);

    // Carpeta: la de inPath (o la de su fichero), si no la última usada
    File auxDir = getCurrentDir().getFile();
    File auxSelected = null;
    // A folder path becomes the start folder. A file path starts in its parent and is preselected
    // only if it exists and no inName is given.
    if(inPath != null && inPath.length() > 0 && CFile.createFile(inPath).getFile() != null)
    {
      File auxPath = CFile.createFile(inPath).getFile();
      if(auxPath.isDirectory())
        auxDir = auxPath;
      else
      {
        if(auxPath.getParentFile() != null) auxDir = auxPath.getParentFile();
        if(inName == null && auxPath.exists()) auxSelected = auxPath;
      }
    }
    auxChooser.setCurrentDirectory(auxDir);
    // inName always wins. With neither inName nor an existing file, the selection is set to null
    // so the previous dialog's pick does not linger.
    if(inName != null) auxSelected = new File(auxDir, inName);
    auxChooser.setSelectedFile(auxSelected);
    return auxChooser;
  }

  /** Filtros que ofrece el diálogo de cada tipo; los de guardar documentos llevan cada versión. */
  private static CFileFilter[] getFilters(int inType)
  {
    CFileFilter[] auxFilters = dataFilters.get(inType);
    if(auxFilters != null) return auxFilters;
    switch(inType)
    {
      case 11: case 13:
        {
        // One filter per stream version from VERSION_05MAR to VERSION_ACTUAL, newest first; for
        // example, with VERSION_ACTUAL two above VERSION_05MAR there are three filters, saving
        // with VERSION_ACTUAL, VERSION_ACTUAL-1 and VERSION_ACTUAL-2.
        auxFilters = new CFileFilter[CVersion.VERSION_ACTUAL - CVersion.VERSION_05MAR + 1];
        for(int i = 0; i < auxFilters.length; i++)
        {
          auxFilters[i] = new CFileFilter(inType, CFileFilter.getExtensions(inType), CVersion.VERSION_ACTUAL - i);
        }
        }break;
      case 21: case 22:
        {
        // Type 21 offers png and jpg and type 22 adds gif, all saving with the current version,
        // with png first and therefore the default.
        auxFilters = new CFileFilter[inType == 22 ? 3 : 2];
        auxFilters[0] = new CFileFilter(inType, new String[]{CLangFinal.EXT_PNG}, CVersion.VERSION_ACTUAL);
        auxFilters[1] = new CFileFilter(inType, new String[]{CLangFinal.EXT_JPG, CLangFinal.EXT_JPEG}, CVersion.VERSION_ACTUAL);
        if(inType == 22)
          auxFilters[2] = new CFileFilter(inType, new String[]{CLangFinal.EXT_GIF}, CVersion.VERSION_ACTUAL);
        }break;
      default:
        // Other codes get a single filter with the extensions CFileFilter gives for that code.
        auxFilters = new CFileFilter[]{new CFileFilter(inType)};
    }
    dataFilters.put(inType, auxFilters);
    return auxFilters;
  }

  /**
   * Si el filtro elegido no acepta el nombre, se cambia la extensión que sea de otro filtro del
   * diálogo (p.ej. "a.png" con el filtro gif da "a.gif") o se añade la del filtro elegido.
   */
  private static File getFileWithExtension(File inFile, javax.swing.filechooser.FileFilter inFilter, CFileFilter[] inFilters)
  {
    // Filters that are not a CFileFilter leave the name untouched.
    if(!(inFilter instanceof CFileFilter)) return inFile;
    CFileFilter auxFilter = (CFileFilter)inFilter;
    String auxExtDefault = auxFilter.getExtensionDefault();
    // Names the filter already accepts, and filters with no extensions (any file or folders), keep
    // the name as typed.
    if(auxExtDefault == null || auxFilter.accept(inFile)) return inFile;
    String auxName = inFile.getName();
    String auxExt = CFile.getExtension(auxName);
    // Only an extension belonging to a filter of the same dialog is replaced. For type 22 with the
    // gif filter, "a.png" gives "a.gif", while "a.txt" gives "a.txt.gif" and "a" gives "a.gif".
    for(int i = 0; inFilters != null && i < inFilters.length; i++)
    {
      if(auxExt.length() > 0 && inFilters[i].isExtension(auxExt))
      {
        // The extra 1 removes the dot before the extension.
        auxName = auxName.substring(0, auxName.length() - auxExt.length() - 1);
        break;
      }
    }
    return new File(inFile.getParentFile(), auxName + "." + auxExtDefault);
  }

  private static void setLastChoice(int inType, JFileChooser inChooser)
  {
    // The folder is kept even when the filter is not a CFileFilter.
    if(inChooser.getCurrentDirectory() != null) dataCurrentDir = new CFile(inChooser.getCurrentDirectory());
    if(inChooser.getFileFilter() instanceof CFileFilter)
    {
      dataLastFilter = (CFileFilter)inChooser.getFileFilter();
      dataLastFilters.put(inType, dataLastFilter);
    }
  }

  private static byte[] readBytes(CFile inFile, Component inParent, boolean inWarning)
  {
    if(!CFile.isReadable(inFile, inParent, inWarning)) return null;
    InputStream auxStream = inFile.getInputStream(inParent, inWarning);
    if(auxStream == null) return null;
    try
    {
      ByteArrayOutputStream auxOut = new ByteArrayOutputStream();
      // Copies the stream in 8 KB chunks into memory until read returns -1, so the whole file is
      // held in memory at once.
      byte[] auxBuffer = new byte[8192];
      int auxRead;
      while((auxRead = auxStream.read(auxBuffer)) != -1)
      {
        auxOut.write(auxBuffer, 0, auxRead);
      }
      auxStream.close();
      return auxOut.toByteArray();
    }
    catch(Exception auxExc)
    {
      // The stream is closed before the warning is shown, and the failure is signalled to callers
      // by null.
      try { auxStream.close(); } catch(Exception auxExc2) {}
      if(inWarning) showWarningOpen(inFile, auxExc.getMessage(), inParent);
      return null;
    }
  }

  private static void showWarningOpen(CFile inFile, String inReason, Component inParent)
  {
    // A null reason leaves out the error line, so only the document path is shown.
    COptionPane.showWarning(inParent, CLang.docOpenError + ":\n   " + CLang.doc + ": " + inFile.getPathShort(false) +
                                      (inReason == null ? "" : "\n   " + CLang.error + ": " + inReason));
  }
}
