package fensavio.graf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dalralia.CEst;
import dalralia.CEstCic;
import dalralia.gui.CGrafPointer;

import fensavio.TermoGrafApp;
import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.graf.sprites.CSpriteEst;
import fensavio.mainwin.TermoGrafWin;

/**
 * Starts TermoGraf on water. Needs a display (xvfb-run).
 */
class CGrafPaneTest {

	/** Alt + process tool, Isobaric: the new isoline runs across the diagram at the pressed point's P. */
	@Test
	void altProcessToolAddsAnIsolineAcrossTheDiagram(@TempDir Path inDir) throws Exception {
		// Out of a jar CFileUtil takes the libs folder from a tglibs.jar on the class path.
		System.setProperty("java.class.path", System.getProperty("java.class.path")
			+ File.pathSeparator + inDir.resolve("tglibs.jar"));
		TermoGrafApp.main(new String[] {"lang=en", "sust=9011"});
		for (int i = 0; i < 200 && (TermoGrafWin.itself == null || !TermoGrafWin.itself.isShowing()); i++) Thread.sleep(200);
		CGrafPane auxGraf = TermoGrafWin.getGraf();
		// an error dialog would block the press: it is closed, as its OK would
		Timer auxAnswer = new Timer(300, e -> {
			for (Window auxWin : Window.getWindows()) if (auxWin instanceof JDialog && auxWin.isShowing()) auxWin.dispose();
		});
		auxAnswer.start();
		Point auxPoint = new Point(auxGraf.getWidth() / 2, auxGraf.getHeight() / 2);
		CEst[] auxPressed = new CEst[1];
		SwingUtilities.invokeAndWait(() -> {
			auxPressed[0] = CGrafPointer.change2estadoFromXY(true, auxGraf, auxPoint.x, auxPoint.y, auxGraf.getSust());
			auxGraf.calculaSprite(14, true, auxPoint);   // 14: Isobaric, as CGrafPane.setIsolineas maps it
		});
		auxAnswer.stop();

		assertEquals(1, auxGraf.getDataCiclosIsolineas().size());
		CSpriteCiclo auxIsol = auxGraf.getDataCiclosIsolineas().get(0);
		assertEquals(auxPressed[0].p, auxIsol.getProcs().get(0).getProc().getValorProc(), auxPressed[0].p * 1e-9);
		ArrayList<CEstCic> auxEsts = auxIsol.getEsts();
		float auxX0 = ((CSpriteEst) auxEsts.get(0).getEstGui()).getLocProps().x;
		float auxX1 = ((CSpriteEst) auxEsts.get(auxEsts.size() - 1).getEstGui()).getLocProps().x;
		assertTrue(Math.min(auxX0, auxX1) <= 0 && Math.max(auxX0, auxX1) >= auxGraf.getWidth() - 1, auxX0 + " " + auxX1);
	}
}
