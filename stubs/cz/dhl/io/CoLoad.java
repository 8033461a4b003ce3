/*
 * Stand-in for the outside FTP library cz.dhl (cz.dhl.ftp, cz.dhl.io, cz.dhl.swing), which no
 * registry serves. Only the members ralvofen.ftp calls, written from those callers; the FTP
 * protocol itself is handled by Apache Commons Net (commons-net).
 */
package cz.dhl.io;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the bytes of one CoFile into another (upload, download or local copy).
 */
public final class CoLoad {

   private CoLoad() {
   }

   /**
    * @param inTo   Destination, created or overwritten.
    * @param inFrom Source.
    * @return true if every byte was copied and both ends were closed without error.
    */
   public static boolean copy(CoFile inTo, CoFile inFrom) {
      try (InputStream auxIn = inFrom.getInputStream()) {
         try (OutputStream auxOut = inTo.getOutputStream()) {
            auxIn.transferTo(auxOut);
         }
         return true;
      }
      catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }
}
