/*
 * Saves a one-state cycle in an older file format through File > Save as..., checks the header
 * that was written, then starts a new document and opens the saved file to confirm the state's
 * pressure and temperature survive. The chooser is driven on the event thread: the filter picked
 * decides the format, and the message shown after saving names the version.
 */
package ralvofen.file;

import static fensavio.CTgTestWin.answer;
import static fensavio.CTgTestWin.chooseFile;
import static fensavio.CTgTestWin.click;
import static fensavio.CTgTestWin.menu;
import static fensavio.CTgTestWin.newCiclo;
import static fensavio.CTgTestWin.onEdt;
import static fensavio.CTgTestWin.setEst;
import static fensavio.CTgTestWin.startWin;
import static fensavio.CTgTestWin.waitShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dalralia.CEst;
import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.mainwin.TermoGrafWin;

/** The save dialog's older-version filters, through the diagram program's File menu (xvfb-run). */
class CFileChooserTest
{
  @TempDir static Path dir;

  @BeforeAll
  static void start() throws Exception
  {
    startWin(dir);
  }

  @Test
  void saveAsAnOlderVersionWritesThatFormatAndOpensAgain() throws Exception
  {
    // A cycle at (150,150) whose first state gets the values 2 and 500 through setEst; auxEst
    // keeps that state for the comparison after reopening.
    CSpriteCiclo auxCiclo = newCiclo(0, new Point(150, 150));
    setEst(auxCiclo.getEsts().get(0), 2, 500);
    CEst auxEst = auxCiclo.getEsts().get(0).getEst();

    click(menu("File", "Save as..."));
    JFileChooser auxChooser = waitShown(JFileChooser.class, 10);
    onEdt(() -> {
      // Matching up to the "(" after the version picks the v5.7 filter by its description; if
      // several matched, the last would win.
      for(FileFilter auxFilter : auxChooser.getChoosableFileFilters())
        if(auxFilter.getDescription().startsWith("TermoGraf v5.7 (")) auxChooser.setFileFilter(auxFilter);   // not v5.7_b...
      // Given without extension; the file read below is old.tme, so the extension is added when
      // saving.
      auxChooser.setSelectedFile(dir.resolve("old").toFile());
      auxChooser.approveSelection();
    });
    // answer gives back the message text, which must end with the chosen version.
    assertTrue(answer("OK").endsWith("Version: TermoGraf v5.7"));
    File auxFile = dir.resolve("old.tme").toFile();
    try(ObjectInputStream auxIn = new ObjectInputStream(new FileInputStream(auxFile)))
    {
      // The header is read back in the order written: an int, then the UTF string TERMOGRAF.
      assertEquals(List.of(2009, "TERMOGRAF"), List.of(auxIn.readInt(), auxIn.readUTF()));
      auxIn.readUTF();                                  // the program's name and version
      assertEquals(7902, auxIn.readInt());              // v5.7's exercise block: 7903 is the current one
    }

    click(menu("File", "New"));
    answer("No");                                       // don't save it again
    onEdt(() -> {});
    // The diagram must be empty before Open, so the one cycle found afterwards can only have come
    // from the file.
    assertTrue(TermoGrafWin.getGraf().getDataCiclos().isEmpty());
    click(menu("File", "Open..."));
    chooseFile(auxFile);
    onEdt(() -> {});
    List<CSpriteCiclo> auxBack = TermoGrafWin.getGraf().getDataCiclos();
    assertEquals(1, auxBack.size());
    // Pressure and temperature must match to within 1e-9.
    assertEquals(auxEst.p, auxBack.get(0).getEsts().get(0).getEst().p, 1e-9);
    assertEquals(auxEst.t, auxBack.get(0).getEsts().get(0).getEst().t, 1e-9);
  }
}
