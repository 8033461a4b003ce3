package lorvidor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import callato.panes.CEnunAnswersPane;

/**
 * The exercise program as an applet, hosted as examples/AppletHost.java hosts it: a Frame, this
 * stub and context, then init and start. Needs a display (xvfb-run).
 */
@SuppressWarnings("removal")
class MultiEvalAppletTest implements AppletStub, AppletContext {

	private final Map<String, String> dataParams = Map.of("lang", "en");
	private URL dataCodeBase;
	private Applet dataApplet;

	@Test
	void showsMenuBarAndMainPane() throws Exception {
		dataCodeBase = new File("target/classes").getCanonicalFile().toURI().toURL();
		dataApplet = new MultiEvalApplet();
		SwingUtilities.invokeAndWait(() -> {
			dataApplet.setStub(this);
			Frame auxFrame = new Frame("MultiEvalApplet");
			auxFrame.add(dataApplet);
			auxFrame.setSize(900, 650);
			auxFrame.setVisible(true);
			dataApplet.init();
			dataApplet.validate();
			dataApplet.start();
		});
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

	// AppletStub

	public boolean isActive() { return true; }

	public URL getDocumentBase() { return dataCodeBase; }

	public URL getCodeBase() { return dataCodeBase; }

	public String getParameter(String inName) { return dataParams.get(inName.toLowerCase()); }

	public AppletContext getAppletContext() { return this; }

	public void appletResize(int inWidth, int inHeight) { }

	// AppletContext

	public AudioClip getAudioClip(URL inUrl) { return Applet.newAudioClip(inUrl); }

	public Image getImage(URL inUrl) { return Toolkit.getDefaultToolkit().getImage(inUrl); }

	public Applet getApplet(String inName) { return null; }

	public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList(dataApplet)); }

	public void showDocument(URL inUrl) { }

	public void showDocument(URL inUrl, String inTarget) { }

	public void showStatus(String inStatus) { }

	public void setStream(String inKey, InputStream inStream) { }

	public InputStream getStream(String inKey) { return null; }

	public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }

}
