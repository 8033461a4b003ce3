/*
 * Base for the manager of an application's single current document, linking file choosers, the
 * document's CFile and the save and open steps. Subclasses supply getDoc, change tracking and the
 * real fileOpen and fileSave; the helpers here add the "ask to save, choose file, then open"
 * order, save-as when no file exists yet, and temporary copies. doSave is the shared writer that
 * turns a document into a file and reports the result. Methods returning boolean use true for
 * error or cancel, while those returning a file use null.
 */
package ralvofen.file;

import java.awt.Component;
import java.io.File;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;

import ralvofen.awt.COptionPane;
import ralvofen.awt.CProgressPane;

public abstract class CDocManager
{
   // ---------------------------------------------------------------------------------
   // ---------------------------------------------------------------------------------
   public interface CDocOpenListener
   {
      /**
       * Callback that receives an array of strings.
       */
      public void doSetDocLoaded(String[] inArray);
   }
   // ---------------------------------------------------------------------------------
   // ---------------------------------------------------------------------------------
   protected Component dataParent;
   private String dataExtension;
   /**
    * Identifiers passed to CFileChooser.showOpen and showSave to select the chooser setup.
    */
   private int dataFileChooserOpen, dataFileChooserSave;
   // ---------------------------------------------------------------------------------
   // ---------------------------------------------------------------------------------
   protected CDocManager(Component inParent, String inFileExtension, int inFileChooserOpen, int inFileChooserSave)
   {
      dataParent = inParent;
      dataExtension = inFileExtension;
      dataFileChooserOpen = inFileChooserOpen;
      dataFileChooserSave = inFileChooserSave;
   }
   
   // ---------------------------------------------------------------------------------
   
   public abstract CDoc getDoc();
   
   public String getFileCurrentExtension()
   {
      return dataExtension;
   }
   
   public String getFileName()
   {
      return getDoc().getFileName();
   }
   
   public abstract boolean isCurrentDocChanged();
   
   // ---------------------------------------------------------------------------------
   // ---------------------------------------------------------------------------------
   /** return: TRUE if error has occurred or the user cancelled. */
   public boolean fileOpen()
   {
      // Salvar el doc. actual si hiciera falta
      if (!CFile.doAskSaveCurrent(dataParent, this)) return true;
      
      // A null result means the user closed the chooser, which is reported as true like an error.
      CFile auxFile = CFileChooser.showOpen(dataParent, dataFileChooserOpen);
      if (auxFile == null) return true;
      
      // Files chosen here are opened with asking enabled, editable, with no alternate name and
      // with warnings shown.
      return fileOpen(auxFile, true, false, null, true);
   }
   
   /** return: TRUE if error has occurred. */
   public abstract boolean fileOpen(CFile inFile, boolean inAsk, boolean inReadOnly, String inFileAs, boolean inShowWarnings);
   
   
   /** return: CFile guardado o NULL si se anula. */
   public CFile fileSaveCurrent(boolean inShowWarnings)
   {
      // A document that has never been saved goes through the save-as dialog; otherwise it is
      // rewritten to its own file at its own version.
      if (getDoc().getFile() == null) return fileSave();
      
      return fileSave(getDoc().getFile(), getDoc().getVersion(), true, inShowWarnings);
   }
   
   /** return: CFile guardado o NULL si se anula. */
   public CFile fileSave()
   {
      CFile auxDocFile =  getDoc().getFile();
      
      // The chooser is pre-filled with the current path and document name.
      CFile auxFile = CFileChooser.showSave(dataParent, dataFileChooserSave, CLang.butSave,
         auxDocFile == null ? null : auxDocFile.getPath(), getDoc().getFileName());
      if (auxFile == null) return null;
      
      // The save version comes from the file filter last picked in the chooser, so the chosen
      // format decides the version written.
      return fileSave(auxFile, CFileChooser.getLastFileFilter().getVersionSave(), true, true);
   }
   
   protected abstract CFile fileSave(CFile inFile, int inVersion, boolean inSetCurrent, boolean inShowWarnings);
   
   /** return: File guardado o NULL si falla. Fichero con opcion: DELETE-ON-EXIT */
   public File fileSaveTemp(String inFileName, String inExtension, int inVersion)
   {
      try
      {
         // A null extension gives the ".tmp" suffix, and a name shorter than three characters
         // throws IllegalArgumentException, which the catch below turns into null.
         File auxFile = File.createTempFile(inFileName, inExtension);
         if (auxFile == null)
         {
            CDebugUtil.printMethod(true);
            return null;
         }
         // Saved without becoming the current file and without messages: the write records the
         // temporary file and version in the doc, so the current ones are put back after it.
         CFile auxDocFile = getDoc().getFile();
         int auxDocVersion = getDoc().getVersion();
         CFile auxSavedFile = fileSave(new CFile(auxFile), inVersion, false, false);
         getDoc().setFile(auxDocFile, auxDocVersion);
         if (auxSavedFile == null)
         {
            // A failed write leaves no empty temporary file behind.
            auxFile.delete();
            return null;
         }
         auxFile.deleteOnExit();
         return auxFile;
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return null;
      }
   }
   
   // ---------------------------------------------------------------------------------
   // ---------------------------------------------------------------------------------
   
   /** return: TRUE if error has occurred. */
   protected static boolean doSave(CDoc inDoc, CFile inFile, int inSaveVersion, boolean inShowWarnings, Component inParent)
   {
      // A null stream is treated as an error before anything is written.
      CObjectOutputStream auxOutStream = CFileObjectStreamUtil.createOutputStream(inFile, inSaveVersion, inParent, true);
      if (auxOutStream == null) return true;
      
      try
      {
         // Writing through CDoc.streamWrite records the target file and version in the document
         // before the stream is closed.
         inDoc.streamWrite(inFile, auxOutStream);
         
         auxOutStream.flush();
         auxOutStream.close();
         if (inShowWarnings)
         {
            String auxSaved = CLang.docSaved +": "+ CLang.getCom2(inFile.getName());
            // An old-version save is reported as a warning naming the version, for example
            // "MultiEval v1.0" for version 104; a current version only gets a short progress
            // window.
            if (inDoc.isVersionCurrent())
            {
               CProgressPane.createWin(inParent, 1, auxSaved, -1);
            }
            else
            {
               COptionPane.showWarning(inParent, auxSaved +"\n"+ CLang.warning +":\n   - "+ CLang.version +": "+ inDoc.getVersionStr(true));
            }
         }
         return false;
      }
      catch (Exception auxExc)
      {
         auxExc.printStackTrace();
         // The stream is closed even after a write failure, and any error while closing is only
         // printed.
         try
         {
            auxOutStream.close();
         }
         catch (Exception auxCloseExc)
         {
            auxCloseExc.printStackTrace();
         }
         COptionPane.showWarning(inParent, CLang.docSaveError +":\n   "+ CLang.doc +": "+ inFile.getPath() + "\n   "+ CLang.error +": "+ auxExc.getMessage());
         return true;
      }
   }
}
