/*
 * Drives the running diagram program through its document manager, graph pane and menus. It checks
 * that a saved document opens again equal, that a file that is no diagram is refused without
 * touching the current document, that the diagram saves as images, that preferences reach the
 * preferences file and the menus, and that an old stored image keeps its bounds. One window is
 * started for the whole class and each test begins from a new document. Calls that raise a modal
 * dialog are posted with invokeLater so the test thread stays free to answer the dialog; an empty
 * onEdt task then waits until the posted work has run.
 */
package fensavio;

import static fensavio.CTgTestWin.button;
import static fensavio.CTgTestWin.click;
import static fensavio.CTgTestWin.menu;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dalralia.CEst;
import dalralia.CProcCic;
import dalralia.CPropsCalc;

import fensavio.graf.CGrafData;
import fensavio.graf.CGrafPane;
import fensavio.graf.old_CGrafImage;
import fensavio.graf.graflabel.CGrafLabel;
import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.lang.CTgrafLang;
import fensavio.mainwin.TermoGrafWin;
import fensavio.paneuds.CUdsPane;
import fensavio.prefs.CPrefSust;
import fensavio.prefs.CPrefs;
import fensavio.prefs.CPrefsUtil;
import fensavio.util.CTgDataManager;
import fensavio.util.CTgDocManager;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFile;
import ralvofen.file.CFileObjectInputStream;
import ralvofen.image.CImageUtil;

/** The File menu and the labels of the diagram program, in its window (xvfb-run). */
class CTgDocTest
{
  @TempDir static Path dataDir;
  /**
   * Set once when the window shows and shared by every test, so state a test leaves behind reaches
   * the tests after it unless newDocument clears it.
   */
  private static TermoGrafWin win;
  private static CTgDocManager docs;
  private static CGrafPane graf;

  @BeforeAll
  static void start() throws Exception
  {
    // The window starts with substance 9301, which cycleSavedAsAndOpenedComesBackEqual expects to
    // read back from its file.
    win = CTgTestWin.startWin(dataDir, "sust=9301");
    docs = TermoGrafWin.getFileManager();
    graf = TermoGrafWin.getGraf();
  }

  @BeforeEach
  void newDocument() throws Exception
  {
    // onEdt blocks until the task ends, so a modal dialog raised here would have nothing to answer
    // it; the prompting form of fileNew is posted with invokeLater instead.
    CTgTestWin.onEdt(() -> docs.fileNew(false, false, -1, false, false));
  }

  /** File > Save as, answering the file dialog with inFile. */
  private static void saveAs(File inFile) throws Exception
  {
    // Posted rather than waited for, because fileSave opens a modal file chooser that chooseFile
    // must answer from this thread.
    SwingUtilities.invokeLater(() -> docs.fileSave());
    CTgTestWin.chooseFile(inFile);
    CTgTestWin.answer("OK");                       // this is a test version: save all the same
    // The empty task runs only after the events queued before it, so the save has finished when
    // saveAs returns.
    CTgTestWin.onEdt(() -> {});
  }

  /** File > Open, answering the file dialog with inFile. */
  private static void open(File inFile) throws Exception
  {
    SwingUtilities.invokeLater(() -> docs.fileOpen());
    CTgTestWin.chooseFile(inFile);
    // Waits for the open to end, so callers can read docs and graf at once.
    CTgTestWin.onEdt(() -> {});
  }

  @Test
  void cycleSavedAsAndOpenedComesBackEqual() throws Exception
  {
    // Type 30 draws four processes whose states all start at the pressed point, so each state is
    // given its own pressure and temperature next.
    CSpriteCiclo auxCiclo = CTgTestWin.newCiclo(30, new Point(200, 150));
    // Rows are {p, T} in graph units for states 0 to 3; for example, state 2 gets p 2 and T 1200.
    double[][] auxPT = {{1, 300}, {2, 600}, {2, 1200}, {1, 600}};
    for(int i = 0; i < 4; i++) CTgTestWin.setEst(auxCiclo.getEsts().get(i), auxPT[i][0], auxPT[i][1]);
    // The loop below expects every process read back to carry this 2.5.
    CTgTestWin.onEdt(() -> CPropsCalc.calcularMasa(true, 2.5, auxCiclo.getProcs().get(0), null));
    File auxFile = dataDir.resolve("cycle.tme").toFile();
    saveAs(auxFile);
    assertTrue(auxFile.length() > 0);

    // Posted because this form of fileNew shows a question first.
    SwingUtilities.invokeLater(() -> docs.fileNew(true, false, -1, true, true));
    CTgTestWin.answer("No");                       // don't save the current one again
    // With the window switched to 9011, the later check for 9301 can only pass if the substance
    // comes from the file.
    CTgTestWin.onEdt(() -> win.setPrefSust(new CPrefSust(9011, true), -1));
    // Nothing is left in the graph, so whatever is found after the open was read from the file.
    assertTrue(graf.getDataCiclos().isEmpty());

    open(auxFile);
    assertEquals("cycle.tme", docs.getDoc().getFile().getName());
    assertEquals(9301, graf.getSust().getID());
    ArrayList<CSpriteCiclo> auxCiclos = graf.getDataCiclos();
    assertEquals(1, auxCiclos.size());
    CSpriteCiclo auxBack = auxCiclos.get(0);
    assertEquals(4, auxBack.getEsts().size());
    for(int i = 0; i < 4; i++)
    {
      // States and processes are compared by index, so saving and reading must keep their order.
      CEst auxOld = auxCiclo.getEsts().get(i).getEst(), auxNew = auxBack.getEsts().get(i).getEst();
      assertEquals(auxOld.p, auxNew.p, 1e-9);
      assertEquals(auxOld.t, auxNew.t, 1e-9);
      assertEquals(auxOld.v, auxNew.v, 1e-9);
      assertEquals(auxOld.h, auxNew.h, 1e-9);
      CProcCic auxProcOld = auxCiclo.getProcs().get(i), auxProcNew = auxBack.getProcs().get(i);
      assertEquals(auxProcOld.getProc().getTipo(), auxProcNew.getProc().getTipo());
      assertEquals(2.5, auxProcNew.getProc().getMasa());
      // End states are compared by name, which checks that each process is still linked to the
      // same states.
      assertEquals(auxProcOld.getEst0().getName(), auxProcNew.getEst0().getName());
      assertEquals(auxProcOld.getEst1().getName(), auxProcNew.getEst1().getName());
    }
  }

  @Test
  void openingAFileThatIsNoTmeWarnsAndKeepsTheDocument() throws Exception
  {
    // Type 0 is a single state; this is the document that each failed open must leave in place.
    CSpriteCiclo auxCiclo = CTgTestWin.newCiclo(0, new Point(150, 150));
    // no .tme by its name, and by its content
    for(String auxName : new String[] {"notes.txt", "notes.tme"})
    {
      File auxFile = dataDir.resolve(auxName).toFile();
      Files.writeString(auxFile.toPath(), "no diagram");
      // A one-element array lets the Swing-thread lambda hand back fileOpen's result.
      boolean[] auxFailed = new boolean[1];
      // Posted because the failed open shows an error dialog; the result is read only after the
      // onEdt below has waited for fileOpen to return.
      SwingUtilities.invokeLater(() -> auxFailed[0] = docs.fileOpen(new CFile(auxFile), true, false, null, true));
      String auxMessage = CTgTestWin.answer("OK");
      CTgTestWin.onEdt(() -> {});
      assertTrue(auxFailed[0], auxName);
      assertTrue(auxMessage.startsWith(CLang.docOpenError), auxMessage);
      assertEquals(1, graf.getDataCiclos().size());
      // assertSame rather than equality: the very sprite drawn before must still be there, not a
      // copy read back.
      assertSame(auxCiclo, graf.getDataCiclos().get(0));
    }
  }

  @Test
  void diagramSavedAsPngGifAndJpegReadsBackWithItsSize() throws Exception
  {
    CTgTestWin.newCiclo(30, new Point(200, 150));
    // the image that File > Print shows for the diagram, as its Save button saves it
    BufferedImage auxImg = win.getCPrintable().getImage(0, 0, true);
    for(String auxType : new String[] {"png", "gif", "jpeg"})
    {
      File auxFile = dataDir.resolve("diagram." + auxType).toFile();
      // Posted because saveImage shows a modal file chooser.
      SwingUtilities.invokeLater(() -> CImageUtil.saveImage(win, auxImg, "diagram"));
      CTgTestWin.chooseFile(auxFile);
      CTgTestWin.onEdt(() -> {});
      try(ImageInputStream auxIn = ImageIO.createImageInputStream(auxFile))
      {
        // Readers are chosen by the file's content, so the format name shows what was really
        // written, whatever the extension.
        ImageReader auxReader = ImageIO.getImageReaders(auxIn).next();
        assertEquals(auxType, auxReader.getFormatName().toLowerCase());
        auxReader.setInput(auxIn);
        assertEquals(graf.getWidth(), auxReader.getWidth(0), auxType);
        assertEquals(graf.getHeight(), auxReader.getHeight(0), auxType);
      }
    }
  }

  @Test
  void preferencesAppliedToTheFileAreReadAtTheNextLoad() throws Exception
  {
    // The preferences file outlives the test, so its contents are kept here and written back in
    // finally.
    CPrefs auxOriginal = CPrefsUtil.getPrefsFromFile();
    try
    {
      CTgTestWin.onEdt(() -> win.setPrefSust(new CPrefSust(9011, true), -1));
      // Preferences > Apply: current -> file
      CTgTestWin.onEdt(() -> CTgDataManager.setPrefsFile(new CPrefs(false, true), win, true, true));
      assertTrue(dataDir.resolve("termograf.prf").toFile().length() > 0);
      // Read from the file rather than the window, so this proves the write.
      assertEquals(9011, CPrefsUtil.getPrefsFromFile_raw(false).getPrefSustGraf().getSustID());

      // With 9301 set first, the check below passes only if the file's 9011 is applied.
      CTgTestWin.onEdt(() -> win.setPrefSust(new CPrefSust(9301, true), -1));
      // Preferences > Apply: file -> current
      CTgTestWin.onEdt(() -> win.setPrefs(CTgDataManager.getPrefsFile()));
      assertEquals(9011, graf.getSust().getID());
    }
    finally
    {
      // Restores the file even when an assertion above failed.
      CTgTestWin.onEdt(() -> CPrefsUtil.setPrefsToFile(auxOriginal, win, false, false));
    }
  }

  @Test
  void textLabelIsSavedAndOpenedAgain() throws Exception
  {
    CTgTestWin.onEdt(() -> {
      // Diagram > Text label, then typed over its selected text
      CGrafLabel auxLabel = graf.insertCGrafLabel(true, false, false, -1, -1);
      // replaceSelection writes over the label's selected text, leaving just Turbine.
      CTgTestWin.find(auxLabel, JTextArea.class).replaceSelection("Turbine");
    });
    File auxFile = dataDir.resolve("label.tme").toFile();
    saveAs(auxFile);
    CTgTestWin.onEdt(() -> docs.fileNew(false, false, -1, false, false));
    // No labels remain, so the one found after the open comes from the file.
    assertTrue(graf.getDataLabels().isEmpty());

    open(auxFile);
    assertEquals(1, graf.getDataLabels().size());
    assertEquals("Turbine", graf.getDataLabels().get(0).getText());
  }

  @Test
  void anImageOfAnOldDiagramLandsWhereItWasStored() throws Exception
  {
    // the diagram of an old document (version 2701) with one image of version 2851: 40x20 at 100x60
    ByteArrayOutputStream auxBytes = new ByteArrayOutputStream();
    CObjectOutputStream auxOut = new CObjectOutputStream(auxBytes);
    // The last four ints, 100, 60, 40 and 20, are the x, y, width and height of the Rectangle
    // asserted below.
    for(int auxInt : new int[] {2701, 0, 0, 0, 1, 2851, 0, 100, 60, 40, 20}) auxOut.writeInt(auxInt);
    auxOut.writeDouble(1);
    auxOut.writeBoolean(false);
    // An 8x8 picture is enough, because only the stored bounds are checked.
    auxOut.old_writeObject(new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB)));
    auxOut.writeInt(0);
    auxOut.writeBoolean(false);
    auxOut.writeInt(2851);
    auxOut.close();
    // The object built is not kept; the test relies on the constructor placing the image in graf,
    // where find looks for it.
    CTgTestWin.onEdt(() -> new CGrafData(CFileObjectInputStream.createInputStream(
        new ByteArrayInputStream(auxBytes.toByteArray())), graf.getUds(), graf.getSust()));
    old_CGrafImage auxImg = CTgTestWin.find(graf, old_CGrafImage.class);
    assertEquals(new Rectangle(100, 60, 40, 20), auxImg.getBounds());
  }

  /** File > inItem: the preferences window, with inUnit picked in its units combo inCombo (0 P, 1 T). */
  private static JDialog prefsWin(String inItem, int inCombo, String inUnit) throws Exception
  {
    click(menu("File", inItem));
    JDialog auxDlg = CTgTestWin.waitDialog(5);
    // findAll lists the combos in the order they were added to the units pane; inCombo relies on
    // that order.
    JComboBox<?> auxCbx = CTgTestWin.findAll(CTgTestWin.find(auxDlg, CUdsPane.class), JComboBox.class).get(inCombo);
    CTgTestWin.onEdt(() -> {
      // If no item's text equals inUnit, nothing is selected and the combo keeps its unit.
      for(int i = 0; i < auxCbx.getItemCount(); i++)
        if(inUnit.equals(auxCbx.getItemAt(i).toString())) auxCbx.setSelectedIndex(i);
    });
    return auxDlg;
  }

  @Test
  void currentSettingsHideTheStateRowsWithTheirBox() throws Exception
  {
    click(menu("File", "Current settings..."));
    JDialog auxDlg = CTgTestWin.waitDialog(5);
    // The box is found by its translated text, which matches because the window runs with lang=en.
    JCheckBox auxEst = CTgTestWin.findAll(auxDlg, JCheckBox.class).stream()
        .filter(c -> CTgrafLang.estado.equals(c.getText())).findFirst().orElseThrow();
    assertTrue(auxEst.isShowing());
    click(auxEst);
    // prefsSetNow applies the change while the dialog stays open, so the same dialog can be used
    // again below.
    click(button(auxDlg, CLang.prefsSetNow));
    assertFalse(menu("Analysis", "States").isSelected());
    // Ticking the box again and applying restores the States item for the tests that follow.
    click(auxEst);
    click(button(auxDlg, CLang.prefsSetNow));
    click(button(auxDlg, CLang.butExit));
    assertTrue(menu("Analysis", "States").isSelected());
  }

  @Test
  void preferencesWindowAppliesItsUnitsAndWritesThemToTheFile() throws Exception
  {
    CPrefs auxOriginal = CPrefsUtil.getPrefsFromFile();
    try
    {
      // document preferences: applied to the current document
      JDialog auxDlg = prefsWin("Current settings...", 0, "Kilopascal");
      click(button(auxDlg, CLang.prefsSetNow));
      click(button(auxDlg, CLang.butExit));
      assertTrue(menu("Units", "Pressure", "Kilopascal").isSelected());

      // application preferences: written to termograf.prf, then applied
      auxDlg = prefsWin("Preferences...", 1, "Celsius");
      click(button(auxDlg, CLang.prefsSetApl));
      click(button(auxDlg, CLang.prefsSetNow));
      click(button(auxDlg, CLang.butExit));
      // Property 102 is temperature, as in setEst; its unit text, read from the file, must be
      // degrees Celsius.
      assertEquals("\u00baC", CPrefsUtil.getPrefsFromFile_raw(false).getPrefGen().getUds().getStrProp(102));
      assertTrue(menu("Units", "Temperature", "Celsius").isSelected());
      assertTrue(menu("Units", "Pressure", "Bar").isSelected());   // the file's own pressure
    }
    finally
    {
      // Puts back the preferences file that was saved before the dialog changed it.
      CTgTestWin.onEdt(() -> CPrefsUtil.setPrefsToFile(auxOriginal, win, false, false));
    }
  }
}
