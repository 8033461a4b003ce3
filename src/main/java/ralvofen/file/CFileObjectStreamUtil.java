/*
 * Turns a failed document read into a confirm dialog that lets the user open the document anyway,
 * and opens versioned object output streams for writing. CFileObjectInputStream.doRead calls
 * doShowErrorOpen after its reader throws and treats a true result as a successful read.
 * createOutputStream, like createInputStream there, reports failure by returning null rather than
 * throwing.
 */
package ralvofen.file;

import java.awt.Component;
import java.io.OutputStream;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;
import tgui.stream.CObjectStreamException;
import tgui.util.CDebugUtil;

import ralvofen.awt.COptionPane;

public abstract class CFileObjectStreamUtil {

     /**
      * Mostra eccezioni partendo dal codice usato.
      * @param inParent Component
      * @param inException Exception
      * @param inFile CFile
      * @return true se vuole aprire file
      */
     public static boolean doShowErrorOpen(final Component inParent, final Exception inException,
        final CFile inFile) {
        // An unreadable file returns false here, before any dialog is built or its path is read.
        if (!CFile.isReadable(inFile, inParent, true)) {
           return false;
        }

        String res;
        // Suffix added to every confirm message, asking whether to ignore the errors and go on.
        String auxIgnoreErrors = "\n" + CLang.butOption + ": " + CLang.errorsIgnore + "\n   - " +
                                 CLang.actionAskPerform;
        if (inException instanceof CObjectStreamException) {
           CObjectStreamException auxExc = (CObjectStreamException)inException;
           switch (auxExc.getTipo()) {
              case 1:
              case 2:
              case 3:
                 // Types 1 to 3, including the newer-version type 3 that doRead puts in place of
                 // the original exception, show the stream's own message; option 0 means the user
                 // chose to open anyway.
                 int auxRes = COptionPane.showConfirm(inParent, getErrorInfo(inFile) + auxExc.getMessage() +
                                                      auxIgnoreErrors,
                                                      0);

                 // chiedo comunque ?
                 if (auxRes == 0) {
                    return true;
                 }
                 return false;
              // Type 4 is the one doRead already treats as a cancellation by the user, so no
              // dialog is shown.
              case 4:
                 return false;
              // Unknown types are only logged, and the open is refused.
              default:
                 CDebugUtil.printMethod(CLang.tipo + ": " + auxExc.getTipo(), true);
                 return false;
           }
        } else {
           // Any other exception shows its class name and localized message, with the stack trace
           // printed for debugging.
           inException.printStackTrace();
           res = getErrorInfo(inFile) + CLang.error + ": " + inException.getClass().toString() +
                 CLang.getCor(inException.getLocalizedMessage(), false);

           int auxRes = COptionPane.showConfirm(inParent, res + auxIgnoreErrors, 0);

           // chiedo comunque ?
           if (auxRes == 0) {
              return true;
           }
           return false;
        }
     }

     /**
      * Header shared by both dialog branches, naming the document by its short path.
      */
     private static String getErrorInfo(final CFile inFile) {
       return CLang.docOpenError + "\n   - " + CLang.doc + ": " + inFile.getPathShort(false) + "\n";
     }

     /**
      * Create the output stream.
      * @param inFile CFile
      * @param inVersion  int
      * @param inParent Component
      * @param inShowWarnings  boolean
      * @return CObjectOutputStream
      */
     public static CObjectOutputStream createOutputStream(final CFile inFile, final int inVersion,
        final Component inParent, final boolean inShowWarnings) {

        CObjectOutputStream res = null;
        OutputStream auxOut = null;
        try {
           auxOut = inFile.getOutputStream(inParent, inShowWarnings);
           // A null stream is passed on as null, without the security warning below.
           if (auxOut == null) {
             return null;
           }
           res = new CObjectOutputStream(auxOut, inVersion);

        } catch (Exception auxExc) {
           // Closed on failure so that a stream opened before the CObjectOutputStream constructor
           // threw is not left open.
           if (auxOut != null) {
              try {
                 auxOut.close();
              } catch (Exception auxCloseExc) {
                 // ignorato
              }
           }
           if (inShowWarnings) {
              CFileUtil.showWarningSecurity(inFile, false, inParent);
           }
           res = null;
        }

        return res;
     }
}
