package ralvofen.awt;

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
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Test base: hosts an applet as examples/AppletHost.java does (a Frame, this stub and context, then init
 * and start), with the code base target/classes unless another is given. Needs a display (xvfb-run).
 */
@SuppressWarnings("removal")
public abstract class CAppletTestHost implements AppletStub, AppletContext {

	private final Map<String, String> dataParams;
	private URL dataCodeBase;
	protected Applet dataApplet;

	protected CAppletTestHost(Map<String, String> inParams) {
		dataParams = inParams;
	}

	/** Puts inApplet in a shown Frame and starts it with this stub and context. */
	protected void startApplet(Applet inApplet) throws Exception {
		startApplet(inApplet, new File("target/classes"));
	}

	/** As startApplet(Applet), with inCodeBase as the code base. */
	protected void startApplet(Applet inApplet, File inCodeBase) throws Exception {
		dataCodeBase = inCodeBase.getCanonicalFile().toURI().toURL();
		dataApplet = inApplet;
		SwingUtilities.invokeAndWait(() -> {
			dataApplet.setStub(this);
			Frame auxFrame = new Frame(inApplet.getClass().getSimpleName());
			auxFrame.add(dataApplet);
			auxFrame.setSize(900, 650);
			auxFrame.setVisible(true);
			dataApplet.init();
			dataApplet.validate();
			dataApplet.start();
		});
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
