package lorvidor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ralvofen.awt.CAppletTestHost;

import callato.panes.CEnunAnswersPane;

/**
 * The exercise program as an applet, hosted as examples/AppletHost.java hosts it. Needs a display
 * (xvfb-run).
 */
class MultiEvalAppletTest extends CAppletTestHost {

	MultiEvalAppletTest() {
		super(Map.of("lang", "en"));
	}

	@Test
	void showsMenuBarAndMainPane() throws Exception {
		startApplet(new MultiEvalApplet());
		assertTimeoutPreemptively(Duration.ofSeconds(150), () -> {
			// the applet replaces its start label with the window's parts once the program is built
			while (!shows()) Thread.sleep(200);
		});
		SwingUtilities.invokeAndWait(() -> {
			JFrame auxWin = MultiEvalApp.getMainWindow();
			assertTrue(SwingUtilities.isDescendingFrom(auxWin.getJMenuBar(), dataApplet));
			assertEquals("File", auxWin.getJMenuBar().getMenu(0).getText());
			assertFalse(auxWin.isShowing());
		});
	}

	/** Whether the exercise pane (statement and answers) shows inside the applet. */
	private boolean shows() throws Exception {
		boolean[] auxShows = {false};
		SwingUtilities.invokeAndWait(() -> {
			CEnunAnswersPane auxPan = (CEnunAnswersPane) SwingUtilities.getAncestorOfClass(CEnunAnswersPane.class,
				SwingUtilities.getDeepestComponentAt(dataApplet, dataApplet.getWidth() / 2, dataApplet.getHeight() / 2));
			auxShows[0] = auxPan != null && auxPan.isShowing();
		});
		return auxShows[0];
	}
}
