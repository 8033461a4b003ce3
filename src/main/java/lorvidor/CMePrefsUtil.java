package lorvidor;

import java.io.File;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.awt.COptionPane;
import ralvofen.file.CFile;
import ralvofen.file.CFileObjectInputStream;
import ralvofen.file.CFileObjectStreamUtil;
import ralvofen.file.CFileUtil;

/**
 * Static holder of the prefs kept in multieval.prf and of that file's location.
 */
public abstract class CMePrefsUtil
{
  //--------------------------------------------------------------------------
  
  private static CMePrefs prefsPrefsFile = null;
  private static CFile filePrefsFile = null;

  /**
   * Runs once, on first use of the class. Without a found file, the path still points to
   * multieval.prf in the libs dir, so a save has a target.
   */
  static
  {
    // crear el path del nombre del fichero prf y cargarlo
    filePrefsFile = CFileUtil.getFile("multieval.prf");
    if (filePrefsFile == null)
    {
      System.out.println(CLang.docNotFound + ": " + CLang.getCom2("multieval.prf"));
      filePrefsFile = CFile.createFile(new File(CFileUtil.getDirLibs().getFile(), "multieval.prf"));
    }

    // cargar los datos de las preferencias del fichero
    prefsPrefsFile = getPrefsFromFile_raw();
    // An unreadable or absent file gives default prefs, so prefsPrefsFile is never null after this
    // block.
    if (prefsPrefsFile == null)  // si no se ha podido leer el fichero de preferencias
    	prefsPrefsFile = new CMePrefs();   // crear unas preferencias por defecto
  }
  
  //--------------------------------------------------------------------------
  // PUBLICOS
  //--------------------------------------------------------------------------
  
  public static CMePrefs getPrefsFromFile_raw()
  {
    // inicializar el stream para leer del fichero
    CFileObjectInputStream auxInStream = CFileObjectInputStream.createInputStream(filePrefsFile, null, false);
    if (auxInStream == null)
      return null;  // si ha habido error, abandonar la funcion

    // crear las nuevas preferencias y leerlas del fichero: si no se puede leer, retornar null
	CMePrefs auxPrefs = new CMePrefs();
    // doRead returns true on failure, and then no half-read prefs are returned.
    return auxInStream.doRead(auxPrefs, null, false) ? null : auxPrefs;
  }
  
  public static CMePrefs getPrefsFromFile()
  {
	  // Callers get their own copy, so changing it does not touch the cached prefs.
	  CMePrefs auxPrefs = new CMePrefs();
	  auxPrefs.copiar(prefsPrefsFile);
	  return auxPrefs;
  }

  //--------------------------------------------------------------------------
  
  public static boolean setPrefsToFile(CMePrefs inPrefsInitFile, boolean inShowWarnings)
  {
    CObjectOutputStream auxOutStream = null;
    try
    {
      // crear stream
      auxOutStream = CFileObjectStreamUtil.createOutputStream(filePrefsFile, CMePrefs.VERSION_EVALPREFS_5, null, inShowWarnings);
      // Returns true on failure, as in the rest of this file set.
      if (auxOutStream == null)
        return true;

      // guardar el fichero
      inPrefsInitFile.streamWrite(auxOutStream);

      // cerrar
      auxOutStream.flush();
      auxOutStream.close();
      
      // informar de que se ha salvado bien
      if (inShowWarnings)
    	COptionPane.showInfo(CLang.docSaved + ": " + CLang.getCom2(filePrefsFile.getName()));
    }
    catch (Exception exc)
    {
      try { if (auxOutStream != null) auxOutStream.close(); } catch (Exception excClose) {}
      // The error dialog shows even when inShowWarnings is false.
      COptionPane.showError(CLang.docSaveError + ":\n   " + filePrefsFile.getPathShort(true));
      return true;
    }

    // si se ha podido escribir correctamente el fichero tambien actualizo las preferencias en memoria
    try {
    	// The cached prefs are only updated once the file write has succeeded.
    	prefsPrefsFile.copiar(inPrefsInitFile);
      }
      catch (Exception exc) {}
    
    // si ha ido bien, devolver false
    return false;
  }

  //--------------------------------------------------------------------------
}
