/*
 * Hosts one applet outside a browser. main turns name=value arguments into a map with lowercase
 * keys, resolves the code base folder to a URL and creates the named class through its no-argument
 * constructor. It then runs the set-up on the Swing event thread. run makes this object the
 * applet's stub and context, puts the applet in a Frame, and calls init, validate and start in
 * that order. Closing the window stops and destroys the applet and exits the process.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Does an applet viewer's part for one applet: a Frame, an AppletStub and an AppletContext, then
 * init and start. Run:
 *   java -cp target/bin/termograf.jar examples/AppletHost.java <applet class> name=value ...
 * The parameters are the applet's; codebase=<folder> sets the code base (default: the current
 * folder), width= and height= the frame's inner size (default 900x650).
 */
@SuppressWarnings("removal")
public class AppletHost implements AppletStub, AppletContext {

	/**
	 * Holds both the host settings (codebase, width, height) and the applet's own parameters; keys
	 * are stored lowercased, so every lookup must lowercase too.
	 */
	private final Map<String, String> dataParams = new HashMap<String, String>();
	private final Map<String, InputStream> dataStreams = new HashMap<String, InputStream>();
	private URL dataCodeBase;
	private Applet dataApplet;
	private Frame dataFrame;
	private boolean isActive;

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.err.println("usage: AppletHost <applet class> name=value ...");
			System.exit(2);
		}
		AppletHost auxHost = new AppletHost();
		for (int i = 1; i < args.length; i++) {
			int auxEq = args[i].indexOf('=');
			// Arguments with no '=' or a leading '=' are skipped; later '=' signs stay in the
			// value, so "title=a=b" maps title to "a=b".
			if (auxEq > 0) auxHost.dataParams.put(args[i].substring(0, auxEq).toLowerCase(), args[i].substring(auxEq + 1));
		}
		// Document base and code base are this same URL.
		auxHost.dataCodeBase = new File(auxHost.dataParams.getOrDefault("codebase", ".")).getCanonicalFile().toURI().toURL();
		Applet auxApplet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		// invokeAndWait blocks main until run has finished init and start on the event thread.
		SwingUtilities.invokeAndWait(() -> auxHost.run(auxApplet));
	}

	private void run(Applet inApplet) {
		dataApplet = inApplet;
		// The stub must be set before init, because the applet reads its parameters and code base
		// through it.
		dataApplet.setStub(this);
		dataFrame = new Frame(dataApplet.getClass().getName());
		dataFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent inEvent) {
				isActive = false;
				dataApplet.stop();
				dataApplet.destroy();
				System.exit(0);
			}
		});
		dataFrame.add(dataApplet);
		// A non-numeric width or height makes parseInt throw, and no frame is shown.
		appletResize(Integer.parseInt(dataParams.getOrDefault("width", "900")),
				Integer.parseInt(dataParams.getOrDefault("height", "650")));
		dataFrame.setVisible(true);
		dataApplet.init();
		dataApplet.validate();
		// Set only after init, so the applet sees isActive false while it initialises.
		isActive = true;
		dataApplet.start();
	}

	// AppletStub

	public boolean isActive() { return isActive; }

	public URL getDocumentBase() { return dataCodeBase; }

	public URL getCodeBase() { return dataCodeBase; }

	/** Like the param tags of a page, names are not case-sensitive. */
	public String getParameter(String inName) { return dataParams.get(inName.toLowerCase()); }

	public AppletContext getAppletContext() { return this; }

	public void appletResize(int inWidth, int inHeight) {
		dataApplet.setPreferredSize(new Dimension(inWidth, inHeight));
		// pack sizes the frame around the preferred size plus its insets. This needs dataFrame to
		// exist, which run ensures before calling here.
		dataFrame.pack();
	}

	// AppletContext

	public AudioClip getAudioClip(URL inUrl) { return Applet.newAudioClip(inUrl); }

	public Image getImage(URL inUrl) { return Toolkit.getDefaultToolkit().getImage(inUrl); }

	/**
	 * Answers only to the value of the "name" parameter; without one, every lookup returns null.
	 */
	public Applet getApplet(String inName) { return inName != null && inName.equals(getParameter("name")) ? dataApplet : null; }

	public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList(dataApplet)); }

	public void showDocument(URL inUrl) { showDocument(inUrl, "_self"); }

	/** Every target opens in the desktop's browser. */
	public void showDocument(URL inUrl, String inTarget) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				Desktop.getDesktop().browse(inUrl.toURI());
			else
				System.err.println("showDocument (no desktop browser): " + inUrl);
		} catch (Exception exc) {
			System.err.println("showDocument " + inUrl + ": " + exc);
		}
	}

	/**
	 * A null or empty status puts the title back to the bare class name.
	 */
	public void showStatus(String inStatus) { dataFrame.setTitle(dataApplet.getClass().getName() + (inStatus == null || inStatus.isEmpty() ? "" : " - " + inStatus)); }

	public void setStream(String inKey, InputStream inStream) {
		// A null stream removes the key, so getStreamKeys never lists an unset key.
		if (inStream == null) dataStreams.remove(inKey); else dataStreams.put(inKey, inStream);
	}

	public InputStream getStream(String inKey) { return dataStreams.get(inKey); }

	public Iterator<String> getStreamKeys() { return dataStreams.keySet().iterator(); }

}
