package ralvofen.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.ObjectInputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tgui.stream.CObjectOutputStream;

/** Drives the save dialog programmatically; needs a display (xvfb-run). */
class CFileChooserTest
{
  @TempDir File dataDir;

  /** Documento mínimo: guarda la versión del stream que recibe. */
  static class CDocTest extends CDoc
  {
    public int getDocType() { return DOC_TERMOGRAF; }
    public String getDocTypeName() { return "test"; }
    protected void streamWrite(CObjectOutputStream outStream) throws Exception { outStream.writeInt(outStream.getVersion()); }
    public void streamRead(CFileObjectInputStream inStream) {}
  }

  @Test
  void saveAsOlderVersionWritesThatVersion() throws Exception
  {
    assumeFalse(GraphicsEnvironment.isHeadless());
    CDocTest auxDoc = new CDocTest();
    CDocManager auxManager = new CDocManager(null, "tme", 10, 11) {
      public CDoc getDoc() { return auxDoc; }
      public boolean isCurrentDocChanged() { return false; }
      public boolean fileOpen(CFile inFile, boolean inAsk, boolean inReadOnly, String inFileAs, boolean inShowWarnings) { return true; }
      protected CFile fileSave(CFile inFile, int inVersion, boolean inSetCurrent, boolean inShowWarnings) {
        return doSave(auxDoc, inFile, inVersion, false, null) ? null : inFile;
      }
    };
    Thread auxUser = new Thread(() -> {
      try {
        JFileChooser auxChooser = null;
        while(auxChooser == null) {
          Thread.sleep(100);
          for(Window auxWin : Window.getWindows())
            if(auxWin.isShowing() && auxWin instanceof JDialog && ((JDialog)auxWin).getContentPane().getComponent(0) instanceof JFileChooser)
              auxChooser = (JFileChooser)((JDialog)auxWin).getContentPane().getComponent(0);
        }
        final JFileChooser auxFinal = auxChooser;
        SwingUtilities.invokeAndWait(() -> {
          for(FileFilter auxFilter : auxFinal.getChoosableFileFilters())
            if(((CFileFilter)auxFilter).getVersionSave() == 102) auxFinal.setFileFilter(auxFilter);
          auxFinal.setSelectedFile(new File(dataDir, "diagram"));
          auxFinal.approveSelection();
        });
      } catch(Exception auxExc) { auxExc.printStackTrace(); }
    });
    auxUser.start();
    CFile auxSaved = auxManager.fileSave();
    auxUser.join();

    assertNotNull(auxSaved);
    assertEquals("diagram.tme", auxSaved.getName());
    assertEquals(102, CFileChooser.getLastFileFilter().getVersionSave());
    try(ObjectInputStream auxIn = new ObjectInputStream(new FileInputStream(auxSaved.getFile()))) {
      assertEquals(102, auxIn.readInt());
    }
    assertEquals(102, auxDoc.getVersion());
  }
}
