/*
 * Accepts dropped file lists and opens the first file through a CDocManager, and exports text
 * selections from a JTextArea as strings that are removed from the source after a move. importData
 * brings the owner's window to the front and queues the open on the event thread with invokeLater,
 * so the drop returns first. createTransferable records the selection bounds as Document
 * positions, which exportDone later reads to delete the moved text. createWin builds a small
 * read-only, drag-enabled text area window that uses this handler without a manager.
 */
package ralvofen.file;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.TransferHandler;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CWindow;

public class CFileTransferHandler extends TransferHandler {

   private Component owner;
   private CDocManager docManager = null;

   /**
    * Runs on the event thread; any throwable from fileOpen is caught and printed here.
    */
   private class CFileTransferRunnable implements Runnable {
      CFile threadFile;
      CDocManager threadManager;
      public CFileTransferRunnable(final CFile inFile, final CDocManager inManager) {
        threadFile = inFile;
        threadManager = inManager;
      }

      public void run() {
         try {
            threadManager.fileOpen(threadFile, true, false, null, true);
         } catch (Throwable ieo)  {
            ieo.printStackTrace();
         }
      }
   }

   public static void createWin(final Component inOwner) {
      JTextArea auxPan = new JTextArea();
      auxPan.setPreferredSize(new Dimension(100, 100));
      auxPan.setMinimumSize(new Dimension(100, 100));
      auxPan.setEditable(false);
      auxPan.setDragEnabled(true);
      // With no manager, drops onto this area are accepted but open nothing.
      auxPan.setTransferHandler(new CFileTransferHandler(null, null));
      auxPan.setMargin(new Insets(5, 5, 5, 5));
      CWindow.createWin(inOwner, auxPan, null, 1, true);
   }

   public CFileTransferHandler(final Component inOwner, final CDocManager inDocManager) {
      super();
      this.owner = inOwner;
      this.docManager = inDocManager;
    }


   public boolean importData(final JComponent inComp, final Transferable inTrans) {
      if (!canImport(inComp, inTrans.getTransferDataFlavors())) {
         return false;
      }
      try {
         if (!canImport(inComp, inTrans.getTransferDataFlavors())) {
            return false;
         }

         if (docManager != null) {
            DataFlavor auxFlavor = DataFlavor.javaFileListFlavor;
            // Only the first file of the list is opened; an empty list throws inside the try, so
            // the method prints it and returns false.
            List<File> auxFiles = (List<File>)inTrans.getTransferData(auxFlavor);

            CFileTransferRunnable auxRunnable = new CFileTransferRunnable(new CFile(auxFiles.get(0)), docManager);

            // porto in primo piano il padre
            Window auxWin = CAwtUtil.getWindowAncestor(owner);
            if (auxWin != null) {
               auxWin.toFront();
            }
            // Deferred so the file is opened after the drop has finished and the window has been
            // raised.
            EventQueue.invokeLater(auxRunnable);
         }
         return true;
      } catch (Throwable ieo)  {
           ieo.printStackTrace();
      }
      return false;
    }

   /**
    * Positions rather than plain offsets, so they follow edits made to the document between the
    * start of the drag and exportDone.
    */
   Position startPosition = null, endPosition = null;
   private JTextArea source;
   private boolean shouldRemove;

   protected Transferable createTransferable(final JComponent c) {
      source = (JTextArea)c;
      int start = source.getSelectionStart();
      int end = source.getSelectionEnd();
      Document doc = source.getDocument();

      // An empty selection gives null, so no drag starts.
      if (start == end) {
         return null;
      }

      try {
         startPosition = doc.createPosition(start);
         endPosition = doc.createPosition(end);
       }
       catch (BadLocationException e) {
         e.printStackTrace();
       }

      // Marks that a selection was exported; exportDone checks it together with the action before
      // removing anything.
      shouldRemove = true;
      String data = source.getSelectedText();
      return new StringSelection(data);
   }

   public int getSourceActions(final JComponent c) {
     return TransferHandler.COPY_OR_MOVE;
   }

   protected void exportDone(final JComponent c, final Transferable data, final int action) {
     if (shouldRemove && action == MOVE) {
       if ((startPosition != null) && (endPosition != null)) {
         // Equal offsets mean the range has collapsed, for example because the text was already
         // deleted, so nothing is removed.
         if (startPosition.getOffset() != endPosition.getOffset()) {
            try {
              JTextComponent tc = (JTextComponent)c;
              // Removes the current span: offsets 5 and 9 delete 4 characters.
              tc.getDocument().remove(startPosition.getOffset(),
                                      endPosition.getOffset() - startPosition.getOffset());
            }
            catch (BadLocationException e) {
              e.printStackTrace();
            }
         }
       }
     }
     // Cleared after every export, whether the action was a move, a copy or a cancel.
     source = null;
   }


   /**
    * Only file lists are accepted, so plain text dropped onto a component using this handler is
    * refused.
    */
   public boolean canImport(final JComponent inComp, final DataFlavor[] inFlavors) {
      for (int i = 0; i < inFlavors.length; i++) {
        if (DataFlavor.javaFileListFlavor.equals(inFlavors[i])) {
          return true;
        }
      }
      return false;
    }


}
