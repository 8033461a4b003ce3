/*
 * Stand-in for the outside FTP library cz.dhl (cz.dhl.ftp, cz.dhl.io, cz.dhl.swing), which no
 * registry serves. Only the members ralvofen.ftp calls, written from those callers; the FTP
 * protocol itself is handled by Apache Commons Net (commons-net).
 */
package cz.dhl.ftp;

import java.io.IOException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * One FTP session. Paths may be absolute or relative to the session's current folder; listing a
 * folder (FtpFile.listCoFiles) makes it the current one.
 */
public class Ftp {

   final FTPClient dataClient = new FTPClient();

   /**
    * Opens the session and logs in.
    * @throws IOException if the server can't be reached or refuses the login.
    */
   public void connect(FtpConnect inConnect) throws IOException {
      disconnect();
      dataClient.connect(inConnect.dataHost, inConnect.dataPort);
      if (!FTPReply.isPositiveCompletion(dataClient.getReplyCode())) {
         String auxReply = dataClient.getReplyString();
         disconnect();
         throw new IOException(auxReply);
      }
      if (!dataClient.login(inConnect.dataUser, inConnect.dataPassWord)) {
         String auxReply = dataClient.getReplyString();
         disconnect();
         throw new IOException(auxReply);
      }
      dataClient.enterLocalPassiveMode();
      dataClient.setFileType(FTP.BINARY_FILE_TYPE);
   }

   public void disconnect() {
      if (!dataClient.isConnected()) return;
      try {
         dataClient.logout();
      }
      catch (IOException e) {
      }
      try {
         dataClient.disconnect();
      }
      catch (IOException e) {
      }
   }

   public boolean isConnected() {
      return dataClient.isConnected();
   }

   /** The current folder, ending in "/". */
   public String pwd() throws IOException {
      String auxDir = dataClient.printWorkingDirectory();
      if (auxDir == null) throw new IOException(dataClient.getReplyString());
      return auxDir.endsWith("/") ? auxDir : auxDir + "/";
   }

   /** Moves or renames. */
   public boolean mv(String inFrom, String inTo) {
      try {
         return dataClient.rename(norm(inFrom), norm(inTo));
      }
      catch (IOException e) {
         return false;
      }
   }

   public boolean mkdir(String inDir) {
      try {
         return dataClient.makeDirectory(norm(inDir));
      }
      catch (IOException e) {
         return false;
      }
   }

   public boolean rmdir(String inDir) {
      try {
         return dataClient.removeDirectory(norm(inDir));
      }
      catch (IOException e) {
         return false;
      }
   }

   public boolean rm(String inFile) {
      try {
         return dataClient.deleteFile(norm(inFile));
      }
      catch (IOException e) {
         return false;
      }
   }

   /** SITE CHMOD; false where the server doesn't offer it. */
   public boolean chmod(String inPath, String inMode) {
      try {
         return dataClient.sendSiteCommand("CHMOD " + inMode + " " + norm(inPath));
      }
      catch (IOException e) {
         return false;
      }
   }

   /**
    * What the server tells of inPath, read from the listing of its folder; a folder that is not
    * in such a listing (the root, or a parent that can't be listed) but can be entered is taken as
    * a readable and writable folder. Null if it doesn't exist.
    */
   FTPFile stat(String inPath) {
      try {
         String auxPath = norm(inPath);
         int auxIndex = auxPath.lastIndexOf('/');
         String auxName = auxPath.substring(auxIndex + 1);
         if (auxName.length() > 0) {
            String auxParent = auxIndex < 0 ? "" : (auxIndex == 0 ? "/" : auxPath.substring(0, auxIndex));
            FTPFile[] auxList = auxParent.length() == 0 ? dataClient.listFiles() : dataClient.listFiles(auxParent);
            for (FTPFile auxFile : auxList) {
               if (auxFile != null && auxName.equals(auxFile.getName())) return auxFile;
            }
         }
         String auxCurrent = dataClient.printWorkingDirectory();
         if (auxCurrent != null && dataClient.changeWorkingDirectory(auxPath)) {
            dataClient.changeWorkingDirectory(auxCurrent);
            FTPFile auxDir = new FTPFile();
            auxDir.setName(auxName);
            auxDir.setType(FTPFile.DIRECTORY_TYPE);
            auxDir.setPermission(FTPFile.USER_ACCESS, FTPFile.READ_PERMISSION, true);
            auxDir.setPermission(FTPFile.USER_ACCESS, FTPFile.WRITE_PERMISSION, true);
            return auxDir;
         }
      }
      catch (IOException e) {
      }
      return null;
   }

   /** Joins repeated "/" and drops a trailing one (the root stays "/"). */
   static String norm(String inPath) {
      String auxPath = inPath.replaceAll("/{2,}", "/");
      if (auxPath.length() > 1 && auxPath.endsWith("/")) auxPath = auxPath.substring(0, auxPath.length() - 1);
      return auxPath;
   }
}
