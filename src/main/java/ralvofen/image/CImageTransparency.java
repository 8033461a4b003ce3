/*
 * Blends a background and a foreground image, both loaded relative to the applet's code base, and
 * a slider sets how opaque the foreground is. init reads the applet parameters, hands both images
 * to the mixer panel and places the mixer above the slider panel. The mixer keeps the loaded
 * originals and rebuilds panel-sized copies whenever the panel is resized or an image changes.
 * setAlpha then makes a translucent copy of the foreground, which paintComponent draws over the
 * background. Slider changes reach the mixer through the outer panMixer field.
 */
package ralvofen.image;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CImageTransparency extends JApplet {
	CMixerPanel panMixer = new CMixerPanel();
	CSliderPanel panSlider = new CSliderPanel();

	public void init() {
		String auxNormal = getParameter("normal");
		String auxTermo = getParameter("termo");
		String auxAlphaStr = getParameter("alpha");
		String auxSliderStr = getParameter("slider");
		String auxScaledStr = getParameter("scaled");
		// Alpha defaults to 50 and the slider height to 20 pixels; a non-numeric parameter makes
		// parseInt throw, and init does not catch it.
		int auxAlpha = auxAlphaStr == null ? 50 : Integer.parseInt(auxAlphaStr);
		int auxSlider = auxSliderStr == null ? 20 : Integer
				.parseInt(auxSliderStr);
		// Scaling is on unless the parameter is exactly "0"; a missing parameter or any other
		// value turns it on.
		boolean auxScaled = (auxScaledStr != null)
				&& (auxScaledStr.equals("0")) ? false : true;
		URL auxBase = getCodeBase();

		panMixer.setScaled(auxScaled);
		panMixer.setImage(true, auxBase, auxNormal);
		panMixer.setImage(false, auxBase, auxTermo);

		JPanel auxPan = new JPanel(new BorderLayout());
		auxPan.setBorder(new LineBorder(Color.BLACK, 1));
		auxPan.setOpaque(true);
		auxPan.setBackground(Color.BLACK);
		panSlider.setPreferredSize(new Dimension(-1, auxSlider));
		auxPan.add(panMixer, BorderLayout.CENTER);
		auxPan.add(panSlider, BorderLayout.SOUTH);

		Container auxCont = getContentPane();
		auxCont.setLayout(new BorderLayout());
		auxCont.add(auxPan, BorderLayout.CENTER);
		// The earlier setImage calls ran while the mixer had zero size, so no working copies exist
		// yet; laying out gives the mixer a size, and its resize event rebuilds them.
		validate();
		panSlider.slider.setValue(auxAlpha);
		// setAlpha is called directly because setValue fires no change event when the value equals
		// the current one, for example an alpha of 100 against the initial 100.
		panMixer.setAlpha(panSlider.slider.getValue());
	}

	private class CSliderPanel extends JPanel implements ChangeListener {
		JLabel labNormal = new JLabel("Normal");
		JLabel labTermo = new JLabel("Termo");
		/**
		 * The 0 to 100 range matches setAlpha, which divides by 100 to get an opacity fraction.
		 */
		JSlider slider = new JSlider(JSlider.HORIZONTAL, 0, 100, 100);

		CSliderPanel() {
			setOpaque(false);
			slider.setOpaque(false);
			labNormal.setForeground(Color.WHITE);
			labTermo.setForeground(Color.WHITE);

			setLayout(new BorderLayout(2, 2));
			add(labNormal, BorderLayout.WEST);
			add(slider, BorderLayout.CENTER);
			add(labTermo, BorderLayout.EAST);

			slider.addChangeListener(this);
		}

		public void stateChanged(ChangeEvent evt) {
			if (panMixer != null)
				panMixer.setAlpha(slider.getValue());
		}
	}

	private class CMixerPanel extends JPanel {
		boolean scaled = false;
		float alphaValue = 0.0f;
		Color alphaColor = Color.BLACK;
		BufferedImage image1back = null;
		BufferedImage image2fore = null;
		BufferedImage image2trans = null;
		BufferedImage image2fore_original = null;
		BufferedImage image1back_original = null;

		CMixerPanel() {
			// mask value includes the component events bit
			enableEvents(101L);
		}

		public void processComponentEvent(ComponentEvent inEvent) {
			switch (inEvent.getID()) {
			case ComponentEvent.COMPONENT_RESIZED:
				// A new size invalidates both working copies, so both are rebuilt.
				doRecalculate(true, true);
				break;
			default:
			}
		}

		void setImage(boolean inIs1back, URL inBase, String inFile) {
			try {
				if (inIs1back)
					image1back_original = ImageIO.read(new URL(inBase, inFile));
				else
					image2fore_original = ImageIO.read(new URL(inBase, inFile));
			} catch (Exception exc) {
				if (inIs1back)
					image1back_original = null;
				else
					image2fore_original = null;
				System.out.println(inFile);
				exc.printStackTrace();
			}
			// Only the image that was just loaded is rebuilt.
			doRecalculate(inIs1back, !inIs1back);
		}

		void setScaled(boolean inScaled) {
			scaled = inScaled;
			doRecalculate(true, true);
		}

		void setAlpha(float inAlpha) {
			alphaValue = inAlpha;
			// For example, a slider value of 50 gives a black colour with alpha 0.5; only its
			// alpha is used by the composite below.
			alphaColor = new Color(0.0f, 0.0f, 0.0f, inAlpha / 100.0f);
			if (image2fore == null)
				image2trans = null;
			else {
				int auxW = image2fore.getWidth();
				int auxH = image2fore.getHeight();

				image2trans = new BufferedImage(auxW, auxH,
						BufferedImage.TYPE_INT_ARGB);
				Graphics2D auxGraph = image2trans.createGraphics();

				auxGraph.drawImage(image2fore, 0, 0, null);
				// DST_IN keeps the foreground's colours and multiplies each pixel's alpha by the
				// fill alpha, so an opaque pixel ends at half opacity for 50 and is invisible for
				// 0.
				auxGraph.setComposite(AlphaComposite
						.getInstance(AlphaComposite.DST_IN));
				auxGraph.setPaint(alphaColor);
				auxGraph.fillRect(0, 0, auxW, auxH);
				auxGraph.dispose();
			}
			repaint();
		}

		void doRecalculate(boolean in1back, boolean in2fore) {
			int auxW = getWidth();
			int auxH = getHeight();

			// With no size the working copies are dropped but the originals are kept, so a later
			// resize can rebuild them.
			if ((auxW == 0) || (auxH == 0)) {
				image1back = null;
				image2fore = null;
				return;
			}
			if (in1back) { // Fondo
				if (image1back_original == null)
					image1back = null;
				else {
					image1back = new BufferedImage(auxW, auxH,
							BufferedImage.TYPE_INT_ARGB);
					Graphics2D auxGraph = image1back.createGraphics();
					// When not scaled, the original is drawn at the top-left corner and anything
					// beyond the panel-sized buffer is cut off.
					Image auxImg = scaled ? image1back_original
							.getScaledInstance(auxW, auxH, Image.SCALE_FAST)
							: image1back_original;

					auxGraph.drawImage(auxImg, 0, 0, null);
					auxGraph.dispose();
				}
			}
			if (in2fore) { // Frente
				if (image2fore_original == null)
					image2fore = null;
				else {
					image2fore = new BufferedImage(auxW, auxH,
							BufferedImage.TYPE_INT_ARGB);
					Graphics2D auxGraph = image2fore.createGraphics();
					Image auxImg = scaled ? image2fore_original
							.getScaledInstance(auxW, auxH, Image.SCALE_FAST)
							: image2fore_original;

					auxGraph.drawImage(auxImg, 0, 0, null);
					auxGraph.dispose();
				}
				// The translucent copy depends on image2fore, so it is rebuilt with the current
				// alpha.
				setAlpha(alphaValue);
			}
			repaint();
		}

		public void paintComponent(Graphics inGraphics) {
			super.paintComponent(inGraphics);
			if (image1back != null)
				inGraphics.drawImage(image1back, 0, 0, null);
			// The background is painted first, and the translucent foreground is then composited
			// over it.
			if (image2trans != null) {
				Graphics2D auxGraph = (Graphics2D) inGraphics;
				auxGraph.drawRenderedImage(image2trans, null);
			}
		}
	}
}
