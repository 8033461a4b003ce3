package ralvofen.file;

import java.awt.Component;
import java.io.IOException;
import java.io.InputStream;

import tgui.lang.CLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectStreamException;
import tgui.util.CDebugUtil;

import ralvofen.awt.COptionPane;
import ralvofen.util.CUtil;

public class CFileObjectInputStream extends CObjectInputStream {

   /**
    * Il file da cui si fa la read.
    */
   private CFile dataFile;

   /**
    * Tipo di stream che si sta leggendo.
    */
   private int tipoRead = READ_ALL;
   /**
    * Tipo che indica che si sta leggendo da un esercizio.
    */
   public static final int READ_EXERCISE = 1;
   /**
    * Tipo che indica che si sta leggendo tutto.
    */
   public static final int READ_ALL = 0;

   /**
    * Assegnata sotto tipo della read attuale.
    * @param inTipoRead  int
    */
   public void setTipoRead(int inTipoRead) {
      this.tipoRead = inTipoRead;
   }

   /**
    * Create the input stream for the given file.
    * @param inFile CFile
    * @param inParent Component
    * @param inShowWarnings  boolean
    * @return CFileObjectInputStream
    */
   public static CFileObjectInputStream createInputStream(final CFile inFile, final Component inParent,
      final boolean inShowWarnings) {
      if (!CFile.isReadable(inFile, inParent, inShowWarnings)) {
         return null;
      }

      CFileObjectInputStream res = null;
      InputStream auxInputStream = null;
      try {
         auxInputStream = inFile.getInputStream(inParent, inShowWarnings);
         if (auxInputStream == null) {
           return null;
         }
         res = new CFileObjectInputStream(auxInputStream, inFile, CUtil.getApp().getAppVersion());
      } catch (Exception auxExc) {
          if (auxInputStream != null) {
             try {
                auxInputStream.close();
             } catch (IOException auxExx) {
                // nulla
             }
          }
          if (inShowWarnings) {
             String auxMsg = CLang.docOpenError +
                             (inFile == null ? "" : ("\n   " + CLang.doc + ": " + inFile.getPathShort(true) + "\n" +
                                                     CLang.errorReason + ": " + auxExc.getMessage()) + "\n" +
                              CDebugUtil.getStackTrace(auxExc, -1));
             COptionPane.showWarning(inParent, auxMsg);
          }
          res = null;
      }

      return res;
   }

   /**
    * Creato lo stream di input.
    * @param inStream InputStream
    * @return CFileObjectInputStream
    * @throws Exception
    */
   public static CFileObjectInputStream createInputStream(final InputStream inStream) throws Exception {
      return new CFileObjectInputStream(inStream, null, CUtil.getApp().getAppVersion());
   }

   /**
    * Costruttore.
    * @param inStream InputStream
    * @param inFile CFile
    * @param inAppVerion String
    * @throws IOException
    */
   private CFileObjectInputStream(final InputStream inStream, final CFile inFile, final String inAppVerion)
      throws IOException {
      super(inStream, inAppVerion);
      this.dataFile = inFile;
   }

   /**
    * Torna il file usato per questo stream di input.
    * @return CFile
    */
   public CFile getFile() {
      return dataFile;
   }


   /**
    * Torna il tipo della read attuale.
    * @return int
    */
   public int getTipoRead() {
      return tipoRead;
   }

   /**
    * Legge la stream.
    * @param inReader CFileObjectInputStreamReader
    * @param inParent Component
    * @param inShowWarnings  boolean
    * @return true se stream errata
    */
   public boolean doRead(final CFileObjectInputStreamReader inReader, final Component inParent,
      final boolean inShowWarnings) {
     boolean res = true;

     Exception auxExc;
     try {
        inReader.streamRead(this);
        auxExc = null;
        try {
           close();
        } catch (IOException auxEx) {
           // nulla
        }
        res = false;
     } catch (Exception auxEx) {
        auxExc = auxEx;
        try {
           close();
        } catch (IOException auxExx) {
           // nulla
        }

        res = true;
     }

     // se errore mostro l'eccezione
     if (auxExc != null) {
        if (auxExc instanceof CObjectStreamException &&
            ((CObjectStreamException)auxExc).getTipo() == 4) {
           // operazione annullata dall'utente
           res = false;
           auxExc = null;
        } else {
           if (inShowWarnings) {

              // controllo se la versione del file salvato e piu recente di quella attuale.
              String auxInfoNewVersion = doCheckNewVersion();
              if (auxInfoNewVersion != null) {
                 // segnalo la nuova versione all'utente istanziandolo l'opportuna eccezione
                 try {
                    CObjectStreamException.throwException(3, this, null);
                 } catch (Exception auxExcVersion) {
                    auxExc = auxExcVersion;
                 }
              }

              boolean auxOpen = CFileObjectStreamUtil.doShowErrorOpen(inParent, auxExc, dataFile);
              res = !auxOpen;
           }
        }
     }
     return res;
   }

   /**
    * Interfaccia con il metodo da chiamare per la lettura.
    */
   public interface CFileObjectInputStreamReader {

     /**
      * Legge dallo stream in input.
      * @param inInput CFileObjectInputStream
      * @throws Exception
      */
     void streamRead(final CFileObjectInputStream inInput) throws Exception;
   }
}
