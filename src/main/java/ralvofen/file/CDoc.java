/*
 * Base for documents that are read from and written to CFile object streams; it tracks the file a
 * document came from or was saved to and the stream version of its last save. createDoc opens and
 * fills a subclass instance, and the public streamWrite delegates to the subclass writer before
 * recording the target file and version. Version codes 101 to 105 are mapped to display strings
 * per document type, and 105 counts as current.
 */
package ralvofen.file;

import java.awt.Component;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CLangVersion;
import tgui.stream.CObjectOutputStream;

public abstract class CDoc implements CFileObjectInputStream.CFileObjectInputStreamReader
{
   // ---------------------------------------------------------------------------------
   public static final int DOC_UNKNOWN       = 0; // Datos sin tipo definido
   /**
    * The constants are compared against the value subclasses return from getDocType.
    */
   public static final int DOC_TERMOGRAF     = 1;
   public static final int DOC_MULTIEVAL     = 2;
   public static final int DOC_EVALUACION    = 3;
   
   // -----------------------------------------------------------------------------------
   private int dataVersionSave = 105;
   private CFile dataFile = null; // Fichero origen o guardado, NULL en caso de ser nuevo o temporal
   
   // ---------------------------------------------------------------------------------
   // -----------------------------------------------------METODOS-----------------------------------------------------
   // ---------------------------------------------------------------------------------
   
   public static CDoc createDoc(CDoc inDoc, CFile inFile, Component inParent, int inTipoRead, boolean inShowWarnings)
   {
      // Returns null when the stream cannot be created or doRead reports failure by returning
      // true; the file is recorded only after a successful read.
      CFileObjectInputStream auxInStream = CFileObjectInputStream.createInputStream(inFile, inParent, inShowWarnings);
      if (auxInStream == null) return null;
      
      auxInStream.setTipoRead(inTipoRead);
      if (auxInStream.doRead(inDoc, inParent, inShowWarnings)) return null;
      
      inDoc.dataFile = auxInStream.getFile();
      return inDoc;
   }
   
   /**
    * Resets only the file; the saved version is left unchanged.
    */
   protected void init()
   {
      dataFile = null;
   }
   
   /**
    * Copies the file reference, not the file, so both documents then share the same CFile.
    */
   protected void copiar0(CDoc inDoc)
   {
      dataVersionSave = inDoc.dataVersionSave;
      dataFile        = inDoc.dataFile;
   }
   
   public CFile getFile()
   {
      return dataFile;
   }
   
   public String getPath()
   {
      return dataFile == null ? null : dataFile.getPath();
   }
   
   public String getFileName()
   {
      // Unsaved documents show the localized CLang.docUntitled name instead of a file name.
      return (dataFile == null) ? CLang.docUntitled : dataFile.getName();
   }
   
   public abstract int getDocType();
   
   public abstract String getDocTypeName();
   
   public int getVersion()
   {
      return dataVersionSave;
   }
   
   public boolean isVersionCurrent()
   {
      // The three known types are current only at version 105; any other type is always treated as
      // current.
      switch(this.getDocType())
      {
         case CDoc.DOC_TERMOGRAF:
         case CDoc.DOC_MULTIEVAL:
         case CDoc.DOC_EVALUACION:
            if (this.getVersion() == 105) return true;
            return false;
            
         default: return true;
      }
   }
   
   public String getVersionStr(boolean inReturnDocType)
   {
      return getVersionStr(inReturnDocType, getDocType(), getVersion());
   }
   
   /**
    * Returns null for an unknown type or version code; for example, (true, DOC_MULTIEVAL, 103)
    * gives "MultiEval v0.9", and (true, DOC_UNKNOWN, 105) gives null.
    */
   public static String getVersionStr(boolean inReturnDocType, int inDocType, int inVersion)
   {
      // Prefijo vacío si no se pide el tipo de documento
      String auxStr = "";
      if (inReturnDocType)
      {
         switch(inDocType)
         {
            case CDoc.DOC_TERMOGRAF: auxStr = "TermoGraf "; break;
            case CDoc.DOC_MULTIEVAL: auxStr = "MultiEval "; break;
            case CDoc.DOC_EVALUACION: auxStr = CEvalLang.evaluacion +" "; break;
         }
      }
      switch(inDocType)
      {
         case CDoc.DOC_TERMOGRAF:
            switch(inVersion)
            {
               case 101: return auxStr + "v4.2";
               case 102: return auxStr + "v5.5";
               case 103: return auxStr + "v5.6";
               case 104: return auxStr + "v5.7";
               // Version 105 is labelled with the running application's version string from
               // CLangVersion rather than a fixed text.
               case 105: return auxStr + CLangVersion.getVersionTermoGraf();
               default: return null;
            }
            
         case CDoc.DOC_MULTIEVAL:
         case CDoc.DOC_EVALUACION:
            switch(inVersion)
            {
               case 101: return auxStr + "v0.0";
               case 102: return auxStr + "v0.1";
               case 103: return auxStr + "v0.9";
               case 104: return auxStr + "v1.0";
               case 105: return auxStr + CLangVersion.getVersionMultiEval();
               default: return null;
            }
            
         default: return null;
      }
   }
   
   /**
    * The subclass writes first, so if it throws, the document keeps its previous file and version.
    */
   public void streamWrite(CFile inFile, CObjectOutputStream outStream) throws Exception
   {
      streamWrite(outStream);
      dataFile = inFile;
      dataVersionSave = outStream.getVersion();
   }
   
   protected abstract void streamWrite(CObjectOutputStream outStream) throws Exception;
   
   /** Puts back the file and version that a temporary save (CDocManager.fileSaveTemp) overwrote. */
   void setFile(CFile inFile, int inVersion)
   {
      dataFile = inFile;
      dataVersionSave = inVersion;
   }
   
   @Override
   public abstract void streamRead(CFileObjectInputStream inStream) throws Exception;
   
}
