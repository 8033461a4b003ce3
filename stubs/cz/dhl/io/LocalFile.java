/*
 * Stand-in for the outside FTP library cz.dhl (cz.dhl.ftp, cz.dhl.io, cz.dhl.swing), which no
 * registry serves. Only the members ralvofen.ftp calls, written from those callers; the FTP
 * protocol itself is handled by Apache Commons Net (commons-net).
 */
package cz.dhl.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file of the local file system seen as a CoFile.
 */
public class LocalFile implements CoFile {

   private final File dataFile;

   public LocalFile(String inPath) {
      dataFile = new File(inPath);
   }

   public LocalFile(String inDir, String inName) {
      dataFile = new File(inDir, inName);
   }

   public String getAbsolutePath() { return dataFile.getAbsolutePath(); }

   public String getName() { return dataFile.getName(); }

   public boolean isDirectory() { return dataFile.isDirectory(); }

   public boolean isFile() { return dataFile.isFile(); }

   public boolean canRead() { return dataFile.canRead(); }

   public boolean canWrite() { return dataFile.canWrite(); }

   public boolean delete() { return dataFile.delete(); }

   public CoFile[] listCoFiles() {
      File[] auxFiles = dataFile.listFiles();
      if (auxFiles == null) return null;
      CoFile[] auxRes = new CoFile[auxFiles.length];
      for (int i = 0; i < auxFiles.length; i++) {
         auxRes[i] = new LocalFile(auxFiles[i].getPath());
      }
      return auxRes;
   }

   public boolean isConnected() { return true; }

   public InputStream getInputStream() throws IOException { return new FileInputStream(dataFile); }

   public OutputStream getOutputStream() throws IOException { return new FileOutputStream(dataFile); }

   public CoFile getParentCoFile() {
      File auxParent = dataFile.getAbsoluteFile().getParentFile();
      return auxParent == null ? null : new LocalFile(auxParent.getPath());
   }

   public String toString() { return getAbsolutePath(); }
}
