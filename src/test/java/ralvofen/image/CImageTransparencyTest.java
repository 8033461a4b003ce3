package ralvofen.image;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ralvofen.awt.CAppletTestHost;

/**
 * The image-mix applet, hosted as examples/AppletHost.java hosts it, on a red "normal" and a blue "termo"
 * image. Needs a display (xvfb-run).
 */
class CImageTransparencyTest extends CAppletTestHost {

	private static final Map<String, String> PARAMS = new HashMap<>(Map.of("normal", "red.png", "termo", "blue.png"));

	@TempDir
	Path dir;

	CImageTransparencyTest() {
		super(PARAMS);
	}

	@Test
	void paintsTheMixAndTheSliderEndsPaintOneImage() throws Exception {
		start("50");
		Color auxMix = painted(null);
		assertTrue(auxMix.getRed() > 60 && auxMix.getBlue() > 60, auxMix.toString());
		assertEquals(Color.RED, painted(0));
		assertEquals(Color.BLUE, painted(100));
	}

	/** 100 is the slider's own start value, so setting it fires no change. */
	@Test
	void startedAtAlphaOneHundredPaintsTheTermoImage() throws Exception {
		start("100");
		assertEquals(Color.BLUE, painted(null));
	}

	/** Writes the red and blue images into the code base and starts the applet with inAlpha. */
	private void start(String inAlpha) throws Exception {
		PARAMS.put("alpha", inAlpha);
		for (String auxName : new String[] {"red", "blue"}) {
			BufferedImage auxImg = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
			Graphics2D auxGraph = auxImg.createGraphics();
			auxGraph.setColor(auxName.equals("red") ? Color.RED : Color.BLUE);
			auxGraph.fillRect(0, 0, 20, 20);
			auxGraph.dispose();
			ImageIO.write(auxImg, "png", new File(dir.toFile(), auxName + ".png"));
		}
		startApplet(new CImageTransparency(), dir.toFile());
	}

	/** Moves the slider to inValue (unless null) and gives the colour the mixer paints at its centre. */
	private Color painted(Integer inValue) throws Exception {
		Component[] auxMixer = {null};
		SwingUtilities.invokeAndWait(() -> {
			Container auxPan = (Container) ((CImageTransparency) dataApplet).getContentPane().getComponent(0);
			auxMixer[0] = auxPan.getComponent(0);
			if (inValue != null) ((JSlider) ((Container) auxPan.getComponent(1)).getComponent(1)).setValue(inValue);
		});
		int[] auxRgb = {0};
		// the layers are built on the mixer's first resize, after init
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
			do {
				Thread.sleep(100);
				SwingUtilities.invokeAndWait(() -> {
					BufferedImage auxImg = new BufferedImage(auxMixer[0].getWidth(), auxMixer[0].getHeight(), BufferedImage.TYPE_INT_RGB);
					Graphics2D auxGraph = auxImg.createGraphics();
					auxMixer[0].paint(auxGraph);
					auxGraph.dispose();
					auxRgb[0] = auxImg.getRGB(auxImg.getWidth() / 2, auxImg.getHeight() / 2);
				});
			} while ((auxRgb[0] & 0xFFFFFF) == (auxMixer[0].getBackground().getRGB() & 0xFFFFFF));
		});
		return new Color(auxRgb[0]);
	}
}
