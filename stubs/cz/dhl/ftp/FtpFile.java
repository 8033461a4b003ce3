/*
 * Stand-in for the outside FTP library cz.dhl (cz.dhl.ftp, cz.dhl.io, cz.dhl.swing), which no
 * registry serves. Only the members ralvofen.ftp calls, written from those callers; the FTP
 * protocol itself is handled by Apache Commons Net (commons-net).
 */
package cz.dhl.ftp;

import cz.dhl.io.CoFile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTPFile;

/**
 * A file or folder on the FTP server of an Ftp session.
 */
public class FtpFile implements CoFile {

   private final String dataPath;
   private final Ftp dataFtp;
   /** What the server told of it; read on first need (or given by the listing that found it). */
   private FTPFile dataInfo;
   private boolean isInfoRead;

   public FtpFile(String inPath, Ftp inFtp) {
      dataPath = Ftp.norm(inPath);
      dataFtp = inFtp;
   }

   public FtpFile(String inDir, String inName, Ftp inFtp) {
      this(inDir + "/" + inName, inFtp);
   }

   private FtpFile(String inDir, FTPFile inInfo, Ftp inFtp) {
      this(inDir, inInfo.getName(), inFtp);
      dataInfo = inInfo;
      isInfoRead = true;
   }

   Ftp getFtp() {
      return dataFtp;
   }

   private FTPFile getInfo() {
      if (!isInfoRead) {
         dataInfo = dataFtp.stat(dataPath);
         isInfoRead = true;
      }
      return dataInfo;
   }

   public String getAbsolutePath() {
      return dataPath;
   }

   public String getName() {
      if (dataPath.equals("/")) return "/";
      return dataPath.substring(dataPath.lastIndexOf('/') + 1);
   }

   public boolean isDirectory() {
      FTPFile auxInfo = getInfo();
      return auxInfo != null && auxInfo.isDirectory();
   }

   public boolean isFile() {
      FTPFile auxInfo = getInfo();
      return auxInfo != null && auxInfo.isFile();
   }

   public boolean canRead() {
      FTPFile auxInfo = getInfo();
      return auxInfo != null && auxInfo.hasPermission(FTPFile.USER_ACCESS, FTPFile.READ_PERMISSION);
   }

   public boolean canWrite() {
      FTPFile auxInfo = getInfo();
      return auxInfo != null && auxInfo.hasPermission(FTPFile.USER_ACCESS, FTPFile.WRITE_PERMISSION);
   }

   public boolean delete() {
      return isDirectory() ? dataFtp.rmdir(dataPath) : dataFtp.rm(dataPath);
   }

   /** Enters the folder (it becomes the session's current one) and lists it. */
   public CoFile[] listCoFiles() {
      try {
         if (!dataFtp.dataClient.changeWorkingDirectory(dataPath)) return null;
         FTPFile[] auxList = dataFtp.dataClient.listFiles();
         ArrayList<CoFile> auxRes = new ArrayList<CoFile>();
         for (FTPFile auxInfo : auxList) {
            if (auxInfo == null || auxInfo.getName().equals(".") || auxInfo.getName().equals("..")) continue;
            auxRes.add(new FtpFile(dataPath, auxInfo, dataFtp));
         }
         return auxRes.toArray(new CoFile[0]);
      }
      catch (IOException e) {
         return null;
      }
   }

   public boolean isConnected() {
      return dataFtp.isConnected();
   }

   public InputStream getInputStream() throws IOException {
      return new FtpInputStream(this);
   }

   public OutputStream getOutputStream() throws IOException {
      return new FtpOutputStream(this);
   }

   public CoFile getParentCoFile() {
      if (dataPath.equals("/") || dataPath.indexOf('/') < 0) return null;
      int auxIndex = dataPath.lastIndexOf('/');
      return new FtpFile(auxIndex == 0 ? "/" : dataPath.substring(0, auxIndex), dataFtp);
   }

   public String toString() {
      return dataPath;
   }
}
