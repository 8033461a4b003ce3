package fensavio.prefs;

import java.awt.Component;
import java.io.File;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.awt.CProgressPane;
import ralvofen.file.CFile;
import ralvofen.file.CFileChooser;
import ralvofen.file.CFileObjectInputStream;
import ralvofen.file.CFileObjectStreamUtil;
import ralvofen.file.CFileUtil;
import ralvofen.user.CLicen;
import ralvofen.user.CUserStud;
import ralvofen.util.CUtil;

public abstract class CPrefsUtil implements CUserStud.CUserStudSaver
{

  private static CPrefs prefsPrefsFile;   // Todos los prefs que se leen/escriben desde/al fichero
  private static CFile filePrefsFile;

  
  static
  {
    // The prefs file always lives in the per-user application data directory.
    filePrefsFile = CFile.createFile(new File(CFileUtil.getDirAppData().getFile(), "termograf.prf"));
    // inCreateIfNull is true, but this can still return null when the file cannot be opened.
    // getPrefsAccordingLicen turns null into defaults, so the cache is never null.
    prefsPrefsFile = CPrefsUtil.getPrefsFromFile_raw(true);
    prefsPrefsFile = getPrefsAccordingLicen(prefsPrefsFile);
  }
  
  

  /**
   * Prefrencias de la app, NO de los usuarios.
   */
  public static CPrefs getPrefsFromFile_raw(boolean inCreateIfNull)
  {
    // An applet never reads the file and only gets defaults, or null.
    if (!CUtil.isApplet())
    {
      CFileObjectInputStream auxInStream = null;
      boolean auxError = false;
      CPrefs auxPrefs;
      
      // A stream that cannot be opened returns null whatever inCreateIfNull is. Only a failed read
      // falls through to the defaults below.
      auxInStream = CFileObjectInputStream.createInputStream(filePrefsFile, null, false);
      if (auxInStream == null)
        return null;
      
      auxPrefs = new CPrefs(true,true);
      // doRead returns true on error.
      auxError = auxInStream.doRead(auxPrefs, null, false);
      if (!auxError)
        return auxPrefs;
    }
    
    return (inCreateIfNull ? new CPrefs(true,true) : null);
  }
  
  
  /**
   * Prefrencias de la app, NO de los usuarios.
   */
  public static CPrefs getPrefsFromFile()
  {
    // Returns a copy, so callers cannot change the cached prefs.
    CPrefs auxPrefs = new CPrefs(true, true);
    auxPrefs.copiar(prefsPrefsFile);
    return auxPrefs;
  }
 
  

  /**
   *Retorna una copia de las prefs indicadas, editadas con la licencia actual.
   */
  private static CPrefs getPrefsAccordingLicen(CPrefs inPrefs)
  {
    // Always a new object, so the caller's prefs keep their stored licence.
    CPrefs auxPrefs = new CPrefs(true,true);
    
    if (inPrefs != null)      // ha sido cargado de fichero
      auxPrefs.copiar(inPrefs);
    
    // Pongo la licencia (su real, no la almacenada en la cache)
    auxPrefs.getPrefUser().setLicencia(CLicen.getLicen());
    
    return auxPrefs;
  }


  
  
  /**
   * @return Devuelve true si se canceló la operacion o hubo algun error.
   */
  public static boolean setPrefsToFile(CPrefs inPrefsInitFile, Component inParent, boolean inWarning, boolean inWarningApplet)
  {  
    if (CUtil.isApplet())
    {
      if (inWarningApplet)
        CFileUtil.showWarningSecurity(CLang.butSave + ": " + CLang.prefs, inParent);
      return true;
    }
    
    try
    {
      // The cache is updated before the write is attempted, so it holds the new values even if
      // saving fails. Copy errors are ignored.
      prefsPrefsFile.copiar(inPrefsInitFile);
    }
    catch(Exception exc)
    {
    }

    boolean auxError = setPrefsToFile(filePrefsFile, inPrefsInitFile, inParent, inWarning);
    
    if (!auxError)
      return auxError;
      
    // The alternative-file dialog is offered only when warnings are on. A silent failure just
    // reports an error.
    if (!inWarning)
      return true;
      
    // No se pudo guardar en el archivo por defecto, entonces pregunto por otro nombre
    CFile auxFile = CFileChooser.showSave(inParent, 1, 
                                          CLang.docSave + ": " + CLang.prefs, filePrefsFile.getPath(), filePrefsFile.getName());
    
    if (auxFile == null)
      return true;
  
    return setPrefsToFile(auxFile, inPrefsInitFile, inParent, inWarning);
  }
  
  
  
  private static boolean setPrefsToFile(CFile inFile, CPrefs inPrefsInitFile, Component inParent, boolean inWarning)
  {
    if (!CFile.isWriteable(inFile, inParent, inWarning))
      return true;
      
    
    CObjectOutputStream auxOutStream = null;
    try
    {
      CPrefs auxPrefs   = null;


      // Pongo la licencia (su real, no la almacenada en la cache)
      auxPrefs = getPrefsAccordingLicen(inPrefsInitFile);
      
      
      // Stream version 105 makes CPrefs write the current 2510 layout.
      auxOutStream = CFileObjectStreamUtil.createOutputStream(inFile, 105, inParent, inWarning);
      if (auxOutStream == null)
        return true;
      
      auxPrefs.streamWrite(auxOutStream);

      auxOutStream.flush();
      auxOutStream.close();

      if (inWarning)
        CProgressPane.createWin(inParent, 1, CLang.docSaved + ": " + CLang.getCom2(inFile.getName()), -1L);
      // false means saved. Every failure path, including an exception, returns true.
      return false;
    }
    catch(Exception exc)
    {
      exc.printStackTrace();
      if (auxOutStream != null)
      {
        try
        {
          auxOutStream.close();
        }
        catch(Exception excClose)
        {
        }
      }
    }
     
    return true;
  }
  
}
