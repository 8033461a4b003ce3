/*
 * Stand-in for the outside FTP library cz.dhl (cz.dhl.ftp, cz.dhl.io, cz.dhl.swing), which no
 * registry serves. Only the members ralvofen.ftp calls, written from those callers; the FTP
 * protocol itself is handled by Apache Commons Net (commons-net).
 */
package cz.dhl.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file or folder, local or remote, so that both ends of a transfer are handled alike.
 */
public interface CoFile {

   String getAbsolutePath();

   String getName();

   boolean isDirectory();

   boolean isFile();

   boolean canRead();

   boolean canWrite();

   boolean delete();

   /** The entries of this folder, or null if it can't be listed. */
   CoFile[] listCoFiles();

   boolean isConnected();

   // Used by CoLoad and the swing widgets of this stand-in.

   InputStream getInputStream() throws IOException;

   OutputStream getOutputStream() throws IOException;

   /** The folder holding this one, or null at the root. */
   CoFile getParentCoFile();
}
