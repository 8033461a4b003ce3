/*
 * Hosts the diagram program as an applet with English and substance 9011, then closes the
 * information dialog that ends its start-up. After that it checks, on the Swing thread, that the
 * window's menu bar and main pane are showing inside the applet.
 */
package fensavio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.time.Duration;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ralvofen.awt.CAppletTestHost;

import fensavio.mainwin.TermoGrafWin;

/**
 * The diagram program as an applet, hosted as examples/AppletHost.java hosts it. Needs a display
 * (xvfb-run).
 */
class TermoGrafAppletTest extends CAppletTestHost {

	TermoGrafAppletTest() {
		// The language parameter decides the dialog title "Information" expected below.
		super(Map.of("lang", "en", "sust", "9011"));
	}

	@Test
	void showsMenuBarAndMainPane() throws Exception {
		startApplet(new TermoGrafApplet());
		// A preemptive timeout makes the test fail instead of hang if no dialog appears; at 200 ms
		// per poll, 150 s allows about 750 tries.
		assertTimeoutPreemptively(Duration.ofSeconds(150), () -> {
			// doFinishApplet ends with an information dialog, in the language of the parameters
			String auxTitle = null;
			while (auxTitle == null) { Thread.sleep(200); auxTitle = closeDialog(); }
			assertEquals("Information", auxTitle);
		});
		SwingUtilities.invokeAndWait(() -> {
			JMenuBar auxBar = TermoGrafWin.itself.getJMenuBar();
			assertTrue(SwingUtilities.isDescendingFrom(auxBar, dataApplet) && auxBar.isShowing());
			assertEquals("File", auxBar.getMenu(0).getText());
			Component auxMain = TermoGrafWin.itself.getMainPane();
			assertTrue(SwingUtilities.isDescendingFrom(auxMain, dataApplet) && auxMain.isShowing());
		});
	}

	/** Presses the first button of a showing dialog; gives the dialog's title, or null if none shows. */
	private static String closeDialog() throws Exception {
		String[] auxTitle = {null};
		// Buttons are looked up and pressed on the Swing thread; a dialog without any button is
		// skipped and its title is not returned.
		SwingUtilities.invokeAndWait(() -> {
			for (Window auxWin : Window.getWindows())
				if (auxWin instanceof JDialog && auxWin.isShowing()) {
					JButton auxBut = findButton((JDialog) auxWin);
					if (auxBut != null) { auxTitle[0] = ((JDialog) auxWin).getTitle(); auxBut.doClick(); }
				}
		});
		return auxTitle[0];
	}

	/**
	 * Depth-first in the order components were added: each child is searched through before its
	 * next sibling is looked at.
	 */
	private static JButton findButton(Container inCont) {
		for (Component auxComp : inCont.getComponents()) {
			if (auxComp instanceof JButton) return (JButton) auxComp;
			JButton auxFound = auxComp instanceof Container ? findButton((Container) auxComp) : null;
			if (auxFound != null) return auxFound;
		}
		return null;
	}
}
