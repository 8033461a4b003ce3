package fensavio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import fensavio.mainwin.TermoGrafWin;

/**
 * The diagram program as an applet, hosted as examples/AppletHost.java hosts it: a Frame, this
 * stub and context, then init and start. Needs a display (xvfb-run).
 */
@SuppressWarnings("removal")
class TermoGrafAppletTest implements AppletStub, AppletContext {

	private final Map<String, String> dataParams = Map.of("lang", "en", "sust", "9011");
	private URL dataCodeBase;
	private Applet dataApplet;

	@Test
	void showsMenuBarAndMainPane() throws Exception {
		dataCodeBase = new File("target/classes").getCanonicalFile().toURI().toURL();
		dataApplet = new TermoGrafApplet();
		SwingUtilities.invokeAndWait(() -> {
			dataApplet.setStub(this);
			Frame auxFrame = new Frame("TermoGrafApplet");
			auxFrame.add(dataApplet);
			auxFrame.setSize(900, 650);
			auxFrame.setVisible(true);
			dataApplet.init();
			dataApplet.validate();
			dataApplet.start();
		});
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
		SwingUtilities.invokeAndWait(() -> {
			for (Window auxWin : Window.getWindows())
				if (auxWin instanceof JDialog && auxWin.isShowing()) {
					JButton auxBut = findButton((JDialog) auxWin);
					if (auxBut != null) { auxTitle[0] = ((JDialog) auxWin).getTitle(); auxBut.doClick(); }
				}
		});
		return auxTitle[0];
	}

	private static JButton findButton(Container inCont) {
		for (Component auxComp : inCont.getComponents()) {
			if (auxComp instanceof JButton) return (JButton) auxComp;
			JButton auxFound = auxComp instanceof Container ? findButton((Container) auxComp) : null;
			if (auxFound != null) return auxFound;
		}
		return null;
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
