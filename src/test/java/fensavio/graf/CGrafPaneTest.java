/*
 * Drives the diagram pane of a window started on water with synthetic mouse events and menu clicks
 * sent on the event thread, then checks the pane's lists of cycles, isolines and labels. Both
 * tests share the pane fetched once in start, so each puts back what it changes: the Alt-press
 * test returns to tool 0 and the label test erases the two labels it inserted.
 */
package fensavio.graf;

import static fensavio.CTgTestWin.click;
import static fensavio.CTgTestWin.menu;
import static fensavio.CTgTestWin.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dalralia.CEst;
import dalralia.CEstCic;
import dalralia.gui.CGrafPointer;

import fensavio.CTgTestWin;
import fensavio.graf.graflabel.CGrafLabel;
import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.graf.sprites.CSpriteEst;
import fensavio.lang.CTgrafLang;
import fensavio.mainwin.TermoGrafWin;

/** The process tool on the diagram of water (runs under xvfb-run). */
class CGrafPaneTest {

	@TempDir static Path dir;
	/**
	 * Read after startWin has built the window; shared by both tests.
	 */
	private static CGrafPane graf;

	@BeforeAll
	static void start() throws Exception {
		CTgTestWin.startWin(dir, "sust=9011");   // water
		graf = TermoGrafWin.getGraf();
	}

	/**
	 * The event carries inModifiers plus the button-1 mask and is dispatched straight to the pane
	 * on the event thread, so the pane's own mouse listeners run as for a real click.
	 */
	private static void mouse(int inId, int inX, int inY, int inModifiers) throws Exception {
		onEdt(() -> graf.dispatchEvent(new MouseEvent(graf, inId, System.currentTimeMillis(),
			inModifiers | InputEvent.BUTTON1_DOWN_MASK, inX, inY, 1, false, MouseEvent.BUTTON1)));
	}

	@Test
	void altWithTheProcessToolDrawsAnIsolineAcrossTheDiagram() throws Exception {
		int auxX = graf.getWidth() / 2, auxY = graf.getHeight() / 2;
		int auxProcs = graf.getDataCiclos().size();
		CEst[] auxPressed = new CEst[1];
		// The state under the press point is read before the press, through the same conversion
		// the cursor uses, so the new isoline's value can be compared with its pressure.
		onEdt(() -> auxPressed[0] = CGrafPointer.change2estadoFromXY(true, graf, auxX, auxY, graf.getSust()));
		onEdt(() -> TermoGrafWin.getToolBar().setSelectedTool(3));
		mouse(MouseEvent.MOUSE_PRESSED, auxX, auxY, InputEvent.ALT_DOWN_MASK);
		mouse(MouseEvent.MOUSE_RELEASED, auxX, auxY, InputEvent.ALT_DOWN_MASK);
		onEdt(() -> TermoGrafWin.getToolBar().setSelectedTool(0));
		assertEquals(auxProcs, graf.getDataCiclos().size());   // no process
		assertEquals(1, graf.getDataCiclosIsolineas().size());
		CSpriteCiclo auxIsol = graf.getDataCiclosIsolineas().get(0);
		// The tolerance is relative, 1e-9 of P, so the check holds whatever the size of the
		// pressure.
		assertEquals(auxPressed[0].p, auxIsol.getProcs().get(0).getProc().getValorProc(), auxPressed[0].p * 1e-9);   // the pressed point's P
		List<CEstCic> auxEsts = auxIsol.getEsts();
		float auxX0 = ((CSpriteEst) auxEsts.get(0).getEstGui()).getLocProps().x;
		float auxX1 = ((CSpriteEst) auxEsts.get(auxEsts.size() - 1).getEstGui()).getLocProps().x;
		// The isoline's end states may come in either order, so the check uses the smaller x
		// against 0 and the larger against width - 1.
		assertTrue(Math.min(auxX0, auxX1) <= 0 && Math.max(auxX0, auxX1) >= graf.getWidth() - 1, auxX0 + " " + auxX1);
	}

	@Test
	void aLabelBroughtToTheFrontIsPaintedOverTheNewerOne() throws Exception {
		for (int i = 0; i < 2; i++) click(menu(CTgrafLang.diagrama, CTgrafLang.labTextInsert + "..."));
		List<CGrafLabel> auxLabels = graf.getDataLabels();
		// The last two labels in the list are the two the loop just inserted, older first.
		CGrafLabel auxOld = auxLabels.get(auxLabels.size() - 2), auxNew = auxLabels.get(auxLabels.size() - 1);
		onEdt(() -> graf.setCGrafLabelDepth(auxOld, true));   // its popup's "depth ++"
		assertTrue(graf.getComponentZOrder(auxOld) < graf.getComponentZOrder(auxNew));   // Swing paints child 0 last
		onEdt(() -> { auxOld.borrar(); auxNew.borrar(); });
	}
}
