/*
 * Drives the diagram window on a display to show a link label can run a command. A shell script
 * that writes done.txt is created, the Diagram > Insert link... dialog is walked through to make a
 * label that opens that script, and a synthetic click on the label must make the file appear.
 * startWin opens the program once for the class in the temporary folder.
 */
package ralvofen.exec;

import static fensavio.CTgTestWin.answer;
import static fensavio.CTgTestWin.button;
import static fensavio.CTgTestWin.click;
import static fensavio.CTgTestWin.find;
import static fensavio.CTgTestWin.menu;
import static fensavio.CTgTestWin.onEdt;
import static fensavio.CTgTestWin.startWin;
import static fensavio.CTgTestWin.type;
import static fensavio.CTgTestWin.waitFor;
import static fensavio.CTgTestWin.waitShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import fensavio.graf.graflabel.CGrafLabel;
import fensavio.mainwin.TermoGrafWin;

/** A link label of the diagram that opens a command, set in the link pane and clicked (xvfb-run). */
class CExecPaneTest
{
  @TempDir static Path dir;

  @BeforeAll
  static void start() throws Exception
  {
    startWin(dir);
  }

  @Test
  void clickingALinkToACommandRunsIt() throws Exception
  {
    File auxDone = dir.resolve("done.txt").toFile();
    // The script writes into done.txt, whose appearance is the only sign it ran; the path is
    // quoted for the shell.
    Path auxScript = Files.writeString(dir.resolve("run.sh"), "#!/bin/sh\necho ran > '" + auxDone + "'\n");
    auxScript.toFile().setExecutable(true);

    click(menu("Diagram", "Insert link..."));
    CExecPane auxPane = waitShown(CExecPane.class, 10);
    click(find(auxPane, JButton.class));                                     // the type button's menu
    click(button(waitShown(JPopupMenu.class, 10), "Open command..."));
    type(find(waitShown(JOptionPane.class, 10), JTextField.class), auxScript.toString());
    answer("OK");
    // The pane's OK is clicked on the event thread; the empty onEdt call after it is one more pass
    // through that thread before the labels are read.
    onEdt(() -> button(SwingUtilities.getWindowAncestor(auxPane), "OK").doClick());
    onEdt(() -> {});
    List<CGrafLabel> auxLabels = TermoGrafWin.getGraf().getDataLabels();
    // The new link is taken to be the last label in the list.
    CGrafLabel auxLink = auxLabels.get(auxLabels.size() - 1);
    assertEquals("Open command", auxLink.getText());

    SwingUtilities.invokeLater(() -> auxLink.dispatchEvent(new MouseEvent(auxLink, MouseEvent.MOUSE_CLICKED,
        System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));   // later: a failed start shows a modal warning
    // Passes once done.txt exists, so the command started from the label did run.
    assertTrue(waitFor(10, auxDone::exists));
  }
}
