/*
 * Builds a bare toolbar with one listener that records each tool code it reports. Tool buttons are
 * pressed either with doClick or with synthetic mouse press and release events that carry a click
 * count. The selected tool and the enabling answers are read through static methods of
 * CToolbarPane.
 */
package fensavio.mainwin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ralvofen.button.CToggleButton;

/**
 * Runs with a display (xvfb-run): the toolbar's icons and cursors come from CImageFiles.
 */
class CToolbarPaneTest {

	/**
	 * Tool codes in the order the listener got them. JUnit makes a new test instance for each test
	 * method, so each test starts with this list empty.
	 */
	private final List<Integer> received = new ArrayList<>();
	private CToolbarPane bar;

	private void build() throws Exception {
		SwingUtilities.invokeAndWait(() -> bar = new CToolbarPane(new CToolbarPane.CBarraBotonesListener[]{
			(inTool, inModifier) -> received.add(inTool)}));
	}

	private CToggleButton tool(int inCode) {
		for (Component auxComp : bar.getComponents())
			if (auxComp instanceof CToggleButton && ((CToggleButton) auxComp).getCode() == inCode) return (CToggleButton) auxComp;
		throw new AssertionError("no button for tool " + inCode);
	}

	private void click(CToggleButton inBut, int inCount) {
		// The bar is never placed in a shown window, so the button gets a size that puts the event
		// point (5, 5) inside it.
		inBut.setSize(25, 25);
		// Sends a press, then a release, with the same click count; a count of 2 makes the call a
		// double click.
		for (int auxId : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
			inBut.dispatchEvent(new MouseEvent(inBut, auxId, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
				5, 5, inCount, false, MouseEvent.BUTTON1));
	}

	@Test
	void toolButtonsTellListenersAndSetWhatTheDiagramAnswers() throws Exception {
		build();
		SwingUtilities.invokeAndWait(() -> tool(16).doClick());
		assertEquals(List.of(16), received);
		assertEquals(16, CToolbarPane.getSelected());
		assertTrue(CToolbarPane.getEnableGraf(false, false, true, false));   // isolines can be erased
		assertFalse(CToolbarPane.getEnableMovtoGraf(true, false, false, false));

		SwingUtilities.invokeAndWait(() -> tool(7).doClick());
		assertEquals(List.of(16, 7), received);
		assertTrue(CToolbarPane.getEnableGraf(false, true, false, false));    // processes are inverted
		assertFalse(CToolbarPane.getEnableGraf(true, false, false, false));
		assertFalse(CToolbarPane.getEnableGraf(false, false, false, true));
	}

	@Test
	void doubleClickOnEraserClearsCycles() throws Exception {
		build();
		SwingUtilities.invokeAndWait(() -> { click(tool(16), 1); click(tool(16), 2); });
		// The double click reports 100 instead of a second 16, and tool 16 stays selected.
		assertEquals(List.of(16, 100), received);
		assertEquals(16, CToolbarPane.getSelected());
	}

	@Test
	void oneShotToolGoesBackToMoveUnlessFixed() throws Exception {
		build();
		SwingUtilities.invokeAndWait(() -> { tool(2).doClick(); bar.trySelected(6); });
		assertEquals(6, CToolbarPane.getSelected());
		assertEquals(List.of(2, 6), received);

		// After a double click on tool 3, trySelected(6) no longer moves the selection away from
		// it.
		SwingUtilities.invokeAndWait(() -> { click(tool(3), 1); click(tool(3), 2); bar.trySelected(6); });
		assertEquals(3, CToolbarPane.getSelected());
	}
}
