/*
 * Tests process sprites of a cycle built without a graph, with one toolbar created up front so the
 * sprites have a tool in force. newCiclo builds a four-process cycle of the auxiliary substance;
 * press sets a tool on the shared toolbar and then hands a press straight to a sprite's
 * processMouseEvent, so the tool must be set before the event. One test writes a CGrafData to
 * bytes at version 104 and reads it back, comparing processes, state links, flags and a label; the
 * others check tools 9 and 7 and the info window of tool 0.
 */
package fensavio.graf.sprites;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dalralia.CEstCic;
import dalralia.CProcCic;
import dalralia.CSust;
import dalralia.CSustLang;
import dalralia.uds.CUds;

import fensavio.graf.CGrafData;
import fensavio.graf.graflabel.CGrafLabel;
import fensavio.mainwin.CToolbarPane;

import fensavio.CTgTestWin;
import fensavio.TermoGrafApp;

import tgui.lang.CLangVersion;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.text.CLabel;
import ralvofen.util.CApp;
import ralvofen.util.CUtil;

/**
 * Runs with a display (xvfb-run): the toolbar that gives the tool in force loads its icons.
 */
class CSpriteProcTest {

	/**
	 * Shared by every test; press changes its selected tool before each event.
	 */
	private static CToolbarPane bar;

	@BeforeAll
	static void toolbar() throws Exception {
		// as TermoGrafApp registers itself: documents are read with the program's version
		CUtil.setApp(new CApp(TermoGrafApp.class, TermoGrafApp.class, false, false, "TermoGraf",
			CLangVersion.getVersionTermoGraf(), true, true, "tme"));
		// Built on the event thread, as a Swing component, with an empty listener array.
		SwingUtilities.invokeAndWait(() -> bar = new CToolbarPane(new CToolbarPane.CBarraBotonesListener[0]));
	}

	/** A new isocoric-isobaric cycle (tool 4, type 30) of air, as CGrafPane builds it, without a graph. */
	private static CSpriteCiclo newCiclo() {
		CUds auxUds = new CUds();
		// A null graph and the auxiliary substance's ambient state in fresh units; each call gives
		// an independent cycle, so tests do not see each other's changes.
		return new CSpriteCiclo(auxUds, null, CSust.sustAuxiliar.getEstAmbiente(auxUds), 30, false);
	}

	private static CSpriteProc sprite(CSpriteCiclo inCiclo, int inIx) {
		return (CSpriteProc) inCiclo.getProcs().get(inIx).getProcGui();
	}

	private static void press(CSpriteProc inProc, int inTool, int inModifiers) {
		bar.setSelectedTool(inTool);
		// Calling processMouseEvent directly at (1, 1) with the button-1 mask needs no window or
		// event queue.
		inProc.processMouseEvent(new MouseEvent(inProc, MouseEvent.MOUSE_PRESSED, 0L,
			inModifiers | InputEvent.BUTTON1_DOWN_MASK, 1, 1, 1, false, MouseEvent.BUTTON1));
	}

	/** Version 104 writes the cycle with header 2301 (CTgDocTest saves and opens the current version). */
	@Test
	void cycleSurvivesSaveAndOpenAtVersion104() throws Exception {
		CSpriteCiclo auxCiclo = newCiclo();
		// Each index gets one distinct change (mass on 1, area on 2, selection on 3, a label on
		// 0), so the loop below can tell by index which flags must come back set.
		sprite(auxCiclo, 1).getProc().setMasa(3.0);
		sprite(auxCiclo, 2).showArea(true);
		sprite(auxCiclo, 3).showSelected(true);
		CGrafLabel auxLabel = new CGrafLabel(2, null);
		auxLabel.setSpriteSelected(sprite(auxCiclo, 0));
		auxLabel.setText("agua");

		// saved and opened as a document does (CTgDocManager -> CGrafData)
		CGrafData auxData = new CGrafData(auxCiclo.getProps().getUds());
		auxData.setCiclos(new ArrayList<>(List.of(auxCiclo)));
		ByteArrayOutputStream auxBytes = new ByteArrayOutputStream();
		CObjectOutputStream auxOut = new CObjectOutputStream(auxBytes, 104);
		auxData.streamWrite(auxOut);
		auxOut.close();
		// Read back into new units and the auxiliary substance, so nothing is shared with the
		// written cycle but the bytes.
		CGrafData auxRead = new CGrafData(
			CFileObjectInputStream.createInputStream(new ByteArrayInputStream(auxBytes.toByteArray())),
			new CUds(), CSust.sustAuxiliar);

		CSpriteCiclo auxBack = auxRead.getCiclo(0);
		// the area flag has no getter: read from the sprite
		Field auxArea = CSpriteProc.class.getDeclaredField("dataIsArea");
		auxArea.setAccessible(true);
		assertEquals(4, auxBack.getProcs().size());
		for (int i = 0; i < 4; i++) {
			CProcCic auxOld = auxCiclo.getProcs().get(i), auxNew = auxBack.getProcs().get(i);
			CSpriteProc auxSprite = sprite(auxBack, i);
			assertSame(auxNew, auxSprite.getProps());
			assertEquals(auxOld.getProc().getTipo(), auxNew.getProc().getTipo());
			assertEquals(auxOld.getProc().getMasa(), auxNew.getProc().getMasa());
			// States are compared by their position in the cycle's list, not by identity, since
			// the read cycle holds new objects; this proves each process links the same two
			// positions.
			assertEquals(auxCiclo.getEsts().indexOf(auxOld.getEst0()), auxBack.getEsts().indexOf(auxNew.getEst0()));
			assertEquals(auxCiclo.getEsts().indexOf(auxOld.getEst1()), auxBack.getEsts().indexOf(auxNew.getEst1()));
			assertEquals(i == 2, auxArea.getBoolean(auxSprite));
			assertEquals(i == 3, auxSprite.isSelected());
		}
		assertEquals(3.0, auxBack.getProcs().get(1).getProc().getMasa());
		assertEquals("agua", sprite(auxBack, 0).getFirstAttachedLabelText());
	}

	@Test
	void tool9SetsTheEfficiencyTermsThePropsPaneReads() {
		CSpriteCiclo auxCiclo = newCiclo();
		CSpriteProc auxProc = sprite(auxCiclo, 1);
		press(auxProc, 9, InputEvent.SHIFT_DOWN_MASK);   // numerator: add
		press(auxProc, 9, InputEvent.ALT_DOWN_MASK);     // denominator: add
		press(auxProc, 9, InputEvent.ALT_DOWN_MASK);     // denominator: subtract
		// After one Shift press and two Alt presses the process is listed for the (true, true) and
		// (false, false) queries and not for (false, true).
		assertEquals(List.of(auxProc.getProps()), auxCiclo.getProcesosRend(50, true, true));
		assertEquals(List.of(auxProc.getProps()), auxCiclo.getProcesosRend(50, false, false));
		assertTrue(auxCiclo.getProcesosRend(50, false, true).isEmpty());
		// A third Alt press takes it out of the (false, false) list as well.
		press(auxProc, 9, InputEvent.ALT_DOWN_MASK);     // denominator: removed
		assertTrue(auxCiclo.getProcesosRend(50, false, false).isEmpty());
	}

	@Test
	void tool7InvertsTheProcess() {
		CSpriteCiclo auxCiclo = newCiclo();
		CSpriteProc auxProc = sprite(auxCiclo, 0);
		CEstCic auxEst0 = auxProc.getEst0(), auxEst1 = auxProc.getEst1();
		press(auxProc, 7, InputEvent.SHIFT_DOWN_MASK);   // this process alone
		// The two state references of the process are swapped in place.
		assertSame(auxEst1, auxProc.getEst0());
		assertSame(auxEst0, auxProc.getEst1());
	}

	@Test
	void thePointerOnAProcessShowsItsTypeInTheInfoWindow() throws Exception {
		CSpriteProc auxProc = sprite(newCiclo(), 1);
		// Run on the event thread because the press opens a window.
		SwingUtilities.invokeAndWait(() -> press(auxProc, 0, 0));
		CSpriteProcInfoPane auxPane = CTgTestWin.waitShown(CSpriteProcInfoPane.class, 5);
		// rows: device, type, value, mass; each a caption and its value
		assertEquals(CSustLang.procIsob, CTgTestWin.findAll(auxPane, CLabel.class).get(3).getText());
		// Disposing the window keeps it from lingering into later tests.
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(auxPane).dispose());
	}
}
