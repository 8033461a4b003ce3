package ralvofen.ftp;

import cz.dhl.io.CoFile;
import cz.dhl.io.CoLoad;
import cz.dhl.io.LocalFile;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import ralvofen.awt.COptionPane;
import ralvofen.file.CFile;

/**
* Static class with the different FTP actions.
* <p>
* The actions are very related with the FTP protocol, so the connection will be realize in the correpondent CFtpRemoto.
*/
abstract class CFtpActions {
   /**
    * Holds the remote file picked by cortar until pegar moves it. Being static, it is shared by
    * every caller and survives between actions; it is cleared only after a successful paste.
    */
   private static CoFile fileCopied = null;

   /**
   * Method for send the file to the remote directory.
   * @param inDirRemoto       Remote directory to send the file.
   * @param inFileLocal       Local file to send. Can be <i>null</i>.
   * @param inRemoto          Remote class used to connection
   * @param inIsAlumno        Indicates if it is a student.
   * @param inParent          Component used to show the confirmation dialog.
   * @param inListener        Listener to inform of the result of the operation.
   * @return                  Error to show (<i>null</i> if no error).
   */
   public static String enviar(CoFile inDirRemoto, File inFileLocal, CFtpRemoto inRemoto, boolean inIsAlumno, Component inParent,
    CFtpMessagesListener inListener) {
      // It check if valid
      if (inFileLocal == null) {
         // A missing selection is a hint, not an error: the listener gets false and null is
         // returned, so the caller has nothing more to show.
         inListener.writeMessage(CFtpLang.selectFileLocal, false);
         return null;
      }
      // Wrapping the local path as a CoFile lets CoLoad.copy treat both ends of the transfer
      // alike.
      CoFile localFtpFileToSend = new LocalFile(CFile.getAbsolutePath(inFileLocal));
      if (localFtpFileToSend == null || !localFtpFileToSend.isFile()) {
         inListener.writeMessage(CFtpLang.selectFileLocal, false);
         return null;
      }
      // Checks run local file first, then remote directory; the first one to fail sends the only
      // message.
      if (!localFtpFileToSend.canRead()) { // It can read it
         inListener.writeMessage(CFtpLang.readFileLocalNo, false);
         return null;
      }
      if (inDirRemoto == null || !inDirRemoto.isDirectory()) {
         inListener.writeMessage(CFtpLang.selectDirRemoto, false);
         return null;
      }
      if (!inDirRemoto.canWrite()) { // If it is possible to write in the directory
         inListener.writeMessage(CFtpLang.writeDirRemotoNo, false);
         return null;
      }
      try {
         // Both branches call enviarSinBd, so neither the student flag nor the file extension
         // changes how the file is sent.
         if (inIsAlumno || isTermografFile(localFtpFileToSend.getName())) { // Student or Termograf file
            return enviarSinBd(inDirRemoto, localFtpFileToSend, inRemoto, inParent, inListener); // It send directly
         }
         else { // Other files are also sent directly
            return enviarSinBd(inDirRemoto, localFtpFileToSend, inRemoto, inParent, inListener);
         }
      }
      catch (Exception e) {
         // Any exception from the dialog or the copy becomes fileRegError, sent to the listener
         // and also returned, unlike the checks above, which return null.
         e.printStackTrace();
         inListener.writeMessage(CFtpLang.fileRegError, false);
         return CFtpLang.fileRegError;
      }
   }

   /**
    * True only for names ending in lowercase ".tme" or ".tpc". endsWith is case-sensitive, so
    * "A.TME" gives false; a null name throws NullPointerException.
    */
   private static boolean isTermografFile(String nombreFichero) {
   	if (nombreFichero.endsWith(".tme") || nombreFichero.endsWith(".tpc")) {
   		return true;
   	}
   	else {
   	   return false;
   	}
   }

   /**
    * Asks for confirmation, then uploads into inDirRemoto under the local file's name. Returns
    * null on cancel or success and fileSendNo on failure.
    */
   private static String enviarSinBd(CoFile inDirRemoto, CoFile inLocalFtpFileToSend, CFtpRemoto inRemoto, Component inParent,
    CFtpMessagesListener inListener) {
    // It asks about if upload or not the document, showing the indication text for send.
    String auxQuestion = CFtpLang.getCom2(inLocalFtpFileToSend.getName()) + "\n" + CFtpLang.sendQues;
    int auxValue = COptionPane.showConfirm(inParent, auxQuestion, JOptionPane.YES_NO_OPTION);
    // Any answer but Yes, including closing the dialog, cancels. The cancel is reported but not
    // returned as an error.
    if (auxValue != JOptionPane.YES_OPTION) { // If this user select other option
       inListener.writeMessage(CFtpLang.actionCancelled, false);
       return null;
    }
       // Sending the file by FTP
    String auxNameLocal = inLocalFtpFileToSend.getName();
    CoFile auxFileDestinoRemoto = inRemoto.setFile(inDirRemoto, auxNameLocal); // Directory from the remote class
    // CoLoad.copy takes the destination first and the source second.
    boolean auxSendRes = CoLoad.copy(auxFileDestinoRemoto, inLocalFtpFileToSend); // It copy the file
    if (auxSendRes) { // If the file is successfully send
       inListener.writeMessage(CFtpLang.fileSentOk, false);
    }
    else { // Error
       inListener.writeMessage(CFtpLang.fileSendNo, false);
       return CFtpLang.fileSendNo;
    }
    return null; // Not errors
   }

   /**
   * Method for get the file from the remote directory.
   * @param inFrom             Origin file to download.
   * @param inDirLocal         Local directory where download the remote file.
   * @param inListener         Listener to inform of the result of the operation.
   * @return                   Null if there are not error, and the correspondent error otherwise.
   */
   public static String recibir(CoFile inFrom, File inDirLocal, CFtpMessagesListener inListener) {
       // Unlike enviar, every failed check here returns its message as well as sending it. Only
       // selectDirLocal is flagged as an error to the listener.
       try {
    	// It check if it is possible to download the file
   		if (inDirLocal == null || !inDirLocal.isDirectory()) { // Local directory
   			inListener.writeMessage(CFtpLang.selectDirLocal, true);
   			return CFtpLang.selectDirLocal;
   		}
   		if (inDirLocal.exists() && !inDirLocal.canWrite()) { // It can write
   			inListener.writeMessage(CFtpLang.writeDirLocalNo, false);
   			return CFtpLang.writeDirLocalNo;
   		}
   		if (inFrom == null || !inFrom.isFile()) { // Remote file
   			inListener.writeMessage(CFtpLang.selectFileRemoto, false);
   			return CFtpLang.selectFileRemoto;
   		}
   		if (!inFrom.canRead()) { // It can read it
   			inListener.writeMessage(CFtpLang.readFileRemotoNo, false);
   			return CFtpLang.readFileRemotoNo;
   		}

   		// Downloading the file
   		CoFile auxTo = new LocalFile(CFile.getAbsolutePath(inDirLocal), inFrom.getName()); // It takes the name of the remote one
   		// The local copy keeps the remote file's name inside inDirLocal.
   		if (!CoLoad.copy(auxTo, inFrom)) { // Error in the download
   			inListener.writeMessage(CFtpLang.fileGetNo, false);
   			return CFtpLang.fileGetNo;
   		}

   		inListener.writeMessage(CFtpLang.fileGetOk + ": " + auxTo.getName(), false);
      }
      catch (Exception e) {
         // Exceptions are printed and returned as fileGetNo without notifying the listener.
         e.printStackTrace();
         return CFtpLang.fileGetNo;
      }
      return null; // Not error
   }

   /**
   * Method for delete the file inFile from the remote directory/server.
   * @param inFile      File to delete from the remote directory/server.
   * @return            String with the error or <i>null</i> if action are realize correctly.
   */
   public static String eliminar(CoFile inFile) {
      // Nothing goes to a listener here; the caller shows the returned string. Write permission on
      // the file itself is checked before the delete.
      if (inFile == null || !inFile.isFile()) {
         return CFtpLang.selectFileRemoto;
      }
      if (!inFile.canWrite()) { // Check permissions
         return CFtpLang.writeDirRemotoNo;
      }
   	if (!inFile.delete()) { // Delete the file
   	  return CFtpLang.fileDelRemotoNo;
   	}
      return null; // Not error deleting the file
   }

   /**
   * Static method to create a new entry in a remote directory. While the user cancels the input, it asks again.
   * @param inParent      Component to show the dialog to introduce the name of the new directory.
   * @return              Error to show (<i>null</i> if not error is produced).
   */
   public static String nuevoDir(Component inParent, CFtpRemoto r) {
      // I show input dialog to asks for new entry
      String auxNew = COptionPane.showInput(inParent, CFtpLang.introName, null);
      // A null result means the user cancelled. An empty string is passed on to r.nuevoDir as it
      // is.
      if (auxNew != null) { // If user doesn't cancel
          if (!r.nuevoDir(auxNew)) { // I try to create the entry
             return CFtpLang.dirCreateNo;
          }
      }
      else {
         // Recursion instead of a loop: each cancel nests one more call and shows the dialog
         // again.
         return nuevoDir(inParent, r); // It recall the method
      }
      return null; // Not error
   }

   /**
   * Method to delete an entry from a remote directory.
   * @param directorio       The directory to delete.
   * @return                 Error message to show (<i>null</i>) if not error.
   */
   public static String borrarDir(CoFile directorio, CFtpRemoto r) {
      if (directorio == null || !directorio.isDirectory()) {
         return CFtpLang.selectDirRemoto;
      }
      // The directory is removed by absolute path through the remote class, not through
      // CoFile.delete.
      if (!r.borrarDir(directorio.getAbsolutePath())) { // If no delete the directory
          return CFtpLang.dirDelRemotoNo;
      }
      return null;
   }

   /**
   * Paste code for FTP.
   * <p>
   * For pasting, it is necessary to cut before, so it has to have a correct selected file.
   * <p>
   * It check if valid to do it.
   * @param inDirRem         Directory to paste.
   * @return                 Error message to show (<i>null</i>) if not error.
   */
   public static String pegar(CoFile inDirRem, CFtpRemoto r) {
      // If the entry selected is not a correct directory it is showing an indication for the user
      if (inDirRem == null || !inDirRem.isDirectory()) {
         return CFtpLang.selectDirRemoto;
      }
      if (!inDirRem.canWrite()) { // Check if available the write of the directory
         return CFtpLang.writeDirRemotoNo;
      }
      // Not selected file to copy.
      if (fileCopied == null) {
         // With nothing cut, a paste does nothing and reports no error.
         return null;
      }
      // Paste the cut file into the directory
      if (r.pegar(fileCopied.getAbsolutePath(), inDirRem.getAbsolutePath() + "/" + fileCopied.getName())) {
         // Free the copied file
         fileCopied = null;
         // The target was directory path + "/" + name, e.g. "/pub" and "a.txt" give "/pub/a.txt",
         // so the name is kept. Only now is the cut file forgotten.
         return null;
      }
      // A failed paste keeps fileCopied, so the same file can be pasted again.
      return CFtpLang.writeDirRemotoNo;
   }

   /**
   * Cut a document from the remote directory.
   * <p>
    * The document is kept to be pasted later.
    * @param inFileRemoto      Document to cut.
    * @return                  Error message to show (<i>null</i>) if not error.
   */
   public static String cortar(CoFile inFileRemoto) {
      if (inFileRemoto == null || !inFileRemoto.isFile()) {
         return CFtpLang.selectFileRemoto;
      }
      if (!inFileRemoto.canRead()) { // Check if available the read in the remote file
         return CFtpLang.readFileRemotoNo;
      }
      // Only the reference is stored; nothing moves on the server until pegar. A later cut
      // replaces an earlier one.
      fileCopied = inFileRemoto;
      return null;
   }

    /**
    * Get register for a file, in the remote class, and adds it in the local filesystem, if possible.
    * @param inFileRemoto      Remote file to inform of the register accesses.
    * @param inDirLocal        Local directory to write the downloaded file with the register accesses.
    * @param inRemoto          Remote class to connect in FTP.
    * @return                  Error to show (<i>null</i> if there are not errors).
    */
   public static String resultados(CoFile inFileRemoto, File inDirLocal, CFtpRemoto inRemoto) {
   		// Check if it is possible to write in the local directory
   		if (inDirLocal == null || !inDirLocal.isDirectory()) { // Local directory
   			return CFtpLang.selectDirLocal;
   		}
   		if (inDirLocal.exists() && !inDirLocal.canWrite()) { // Write in the local directory
   			return CFtpLang.writeDirLocalNo;
   		}

   		// Get the register file
   		CoFile auxTo = new LocalFile(CFile.getAbsolutePath(inDirLocal), inFileRemoto.getName() + ".TREG"); // Use the name of the remote one
   		// The register is saved as the remote name plus ".TREG", e.g. "x.tme" becomes
   		// "x.tme.TREG". inFileRemoto is not null-checked, so null throws NullPointerException
   		// here.
   		if (!inRemoto.recuperar(auxTo, inFileRemoto)) { // Error in the download
   			return CFtpLang.readFileRemotoNo;
   		}

   		return null; // Not error
   }

   /**
    * Interface for connect the FTP actions with the classes that to use it.
    * <p>
    * The receipt of the messages correspond to the preferences of the interested one in manage them, normally it will appear in a message
    * window or in the status bar.
    */
   interface CFtpMessagesListener {
      /**
       * Set message.
       * @param inMessageError    String with message to show.
       * @param inShowError       <i>true</i> if the message is an error and must appear with a different color.
       */
      public void writeMessage(String inMessageError, boolean inShowError);
   }
}
