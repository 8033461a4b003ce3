/*
 * Stand-in for the outside FTP library cz.dhl (cz.dhl.ftp, cz.dhl.io, cz.dhl.swing), which no
 * registry serves. Only the members ralvofen.ftp calls, written from those callers; the FTP
 * protocol itself is handled by Apache Commons Net (commons-net).
 */
package cz.dhl.ftp;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a remote file (STOR). Closing it ends the transfer; a transfer the server reports as
 * failed throws on close.
 */
public class FtpOutputStream extends FilterOutputStream {

   private final Ftp dataFtp;
   private boolean isClosed;

   public FtpOutputStream(FtpFile inFile) throws IOException {
      super(open(inFile));
      dataFtp = inFile.getFtp();
   }

   private static OutputStream open(FtpFile inFile) throws IOException {
      OutputStream auxOut = inFile.getFtp().dataClient.storeFileStream(inFile.getAbsolutePath());
      if (auxOut == null) throw new IOException(inFile.getFtp().dataClient.getReplyString());
      return auxOut;
   }

   public void write(byte[] inBytes, int inOff, int inLen) throws IOException {
      out.write(inBytes, inOff, inLen);
   }

   public void close() throws IOException {
      if (isClosed) return;
      isClosed = true;
      super.close();
      if (!dataFtp.dataClient.completePendingCommand()) throw new IOException(dataFtp.dataClient.getReplyString());
   }
}
