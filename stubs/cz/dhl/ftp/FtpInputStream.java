/*
 * Stand-in for the outside FTP library cz.dhl (cz.dhl.ftp, cz.dhl.io, cz.dhl.swing), which no
 * registry serves. Only the members ralvofen.ftp calls, written from those callers; the FTP
 * protocol itself is handled by Apache Commons Net (commons-net).
 */
package cz.dhl.ftp;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a remote file (RETR). Closing it ends the transfer; a transfer the server reports as
 * failed throws on close.
 */
public class FtpInputStream extends FilterInputStream {

   private final Ftp dataFtp;
   private boolean isClosed;

   public FtpInputStream(FtpFile inFile) throws IOException {
      super(open(inFile));
      dataFtp = inFile.getFtp();
   }

   private static InputStream open(FtpFile inFile) throws IOException {
      InputStream auxIn = inFile.getFtp().dataClient.retrieveFileStream(inFile.getAbsolutePath());
      if (auxIn == null) throw new IOException(inFile.getFtp().dataClient.getReplyString());
      return auxIn;
   }

   public void close() throws IOException {
      if (isClosed) return;
      isClosed = true;
      super.close();
      if (!dataFtp.dataClient.completePendingCommand()) throw new IOException(dataFtp.dataClient.getReplyString());
   }
}
