package ralvofen.file;

import java.io.File;

import tgui.lang.CLang;
import tgui.lang.CLangFinal;
import tgui.lang.CMiscLang;
import tgui.util.CVersion;

/**
 * Filter of the file chooser and of File.listFiles, chosen by the type codes the callers of
 * CFileChooser pass: 0 language texts (or their folders), 1 any file, 2 folders, 3 licences, 4 jar
 * libraries, 10/11 TermoGraf open/save, 12/13 MultiEval open/save, 20 image open, 21 image save
 * png/jpg, 22 image save png/jpg/gif, 30 text open, 31 txt table save, 34 csv table save,
 * 40 table open, 50 rtf. Folders are always accepted, so the chooser can move through them.
 * It is not a FilenameFilter too: File.listFiles would then be ambiguous.
 */
public class CFileFilter extends javax.swing.filechooser.FileFilter implements java.io.FileFilter
{
  private int dataType;
  private String[] dataExtensions; // sin punto; null para cualquier fichero
  private int dataVersionSave;     // versión del stream con la que se guarda (filtros 11 y 13)

  public CFileFilter(int inType)
  {
    this(inType, getExtensions(inType), CVersion.VERSION_ACTUAL);
  }

  /** Filtro de un tipo con sus propias extensiones y versión de guardado. */
  CFileFilter(int inType, String[] inExtensions, int inVersionSave)
  {
    dataType = inType;
    dataExtensions = inExtensions;
    dataVersionSave = inVersionSave;
  }

  /** Extensiones de cada tipo; null para cualquier fichero o para carpetas. */
  static String[] getExtensions(int inType)
  {
    switch(inType)
    {
      case 0:  return new String[]{CLangFinal.EXT_TXT};
      case 3:  return new String[]{CLangFinal.EXT_LICENCIA};
      case 4:  return new String[]{CLangFinal.EXT_JAR};
      case 10: return new String[]{CLangFinal.EXT_TGRAF_DOC, CLangFinal.EXT_TGRAF_DOC_OLD, CLangFinal.EXT_EVALUACION,
                                   CLangFinal.EXT_GIF, CLangFinal.EXT_GIFF, CLangFinal.EXT_JPG, CLangFinal.EXT_JPEG, CLangFinal.EXT_PNG};
      case 11: return new String[]{CLangFinal.EXT_TGRAF_DOC};
      case 12: return new String[]{CLangFinal.EXT_MEVAL_DOC, CLangFinal.EXT_EVALUACION};
      case 13: return new String[]{CLangFinal.EXT_MEVAL_DOC};
      case 20: return new String[]{CLangFinal.EXT_GIF, CLangFinal.EXT_GIFF, CLangFinal.EXT_JPG, CLangFinal.EXT_JPEG, CLangFinal.EXT_PNG};
      case 21: return new String[]{CLangFinal.EXT_PNG, CLangFinal.EXT_JPG, CLangFinal.EXT_JPEG};
      case 22: return new String[]{CLangFinal.EXT_PNG, CLangFinal.EXT_JPG, CLangFinal.EXT_JPEG, CLangFinal.EXT_GIF};
      case 30: return new String[]{CLangFinal.EXT_TXT};
      case 31: return new String[]{CLangFinal.EXT_TXT};
      case 34: return new String[]{CLangFinal.EXT_CSV};
      case 40: return new String[]{CLangFinal.EXT_TXT, CLangFinal.EXT_CSV, "tab"};
      case 50: return new String[]{CLangFinal.EXT_RTF};
      default: return null; // 1 cualquier fichero, 2 carpetas
    }
  }

  /** Extensión que se añade al guardar un nombre que este filtro no acepta; null si no hay. */
  String getExtensionDefault()
  {
    return dataExtensions == null ? null : dataExtensions[0];
  }

  /** true si la extensión (sin punto) es de este filtro */
  boolean isExtension(String inExtension)
  {
    if(dataExtensions == null) return false;
    for(int i = 0; i < dataExtensions.length; i++)
    {
      if(dataExtensions[i].equals(inExtension)) return true;
    }
    return false;
  }

  public int getVersionSave()
  {
    return dataVersionSave;
  }

  @Override
  public boolean accept(File inFile)
  {
    if(inFile == null) return false;
    if(inFile.isDirectory()) return true;
    if(dataType == 2) return false;
    if(dataExtensions == null) return true;
    // Una licencia sustituida se renombra a "*.lic_old" y ya no debe leerse.
    if(dataType == 3 && inFile.getName().endsWith(CMiscLang.LICEN_OLDSUFFIX)) return false;
    return isExtension(CFile.getExtension(inFile.getName()));
  }

  @Override
  public String getDescription()
  {
    String auxName;
    switch(dataType)
    {
      case 0:  auxName = CLang.lang; break;
      case 1:  return CLang.todos + CLang.getExt("*", true);
      case 2:  return CLang.folders;
      case 3:  auxName = CMiscLang.licen; break;
      case 4:  auxName = CLangFinal.EXT_JAR_INFO; break;
      case 11: auxName = CDoc.getVersionStr(true, CDoc.DOC_TERMOGRAF, dataVersionSave); break;
      case 13: auxName = CDoc.getVersionStr(true, CDoc.DOC_MULTIEVAL, dataVersionSave); break;
      case 20: case 21: case 22: auxName = CLang.image; break;
      case 30: case 50: auxName = CLang.text; break;
      case 31: case 34: case 40: auxName = CMiscLang.table; break;
      default: auxName = CLang.docs; break;
    }
    String auxExts = "";
    for(int i = 0; i < dataExtensions.length; i++)
    {
      auxExts += (i == 0 ? "" : ", ") + CLang.getExt(dataExtensions[i], false);
    }
    return auxName + CLang.getPar(auxExts, false);
  }
}
