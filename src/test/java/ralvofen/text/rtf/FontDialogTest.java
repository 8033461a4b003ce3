/*
 * Selects the word two, runs the font action, ticks bold and picks size 20 in the dialog, and
 * checks that only that word changed.
 */
package ralvofen.text.rtf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

class FontDialogTest {

	/** Runs the pane's menu action inAction, answering its modal dialog of class inType with inAnswer. */
	static <T> void doAction(CEditRtfPane inPane, int inAction, Class<T> inType, Consumer<T> inAnswer) throws Exception {
		// The timer fires on the event thread; while invokeAndWait below waits on the modal
		// dialog, the dialog's own event loop still delivers the timer's ticks.
		Timer auxTimer = new Timer(50, null);
		auxTimer.addActionListener(e -> {
			for (Window auxWin : Window.getWindows()) {
				if (inType.isInstance(auxWin) && auxWin.isShowing()) {
					// Stopping first makes sure the dialog is answered only once.
					auxTimer.stop();
					inAnswer.accept(inType.cast(auxWin));
				}
			}
		});
		auxTimer.start();
		SwingUtilities.invokeAndWait(() -> inPane.doAction(inAction));
		// Stopped again for the case where no matching window ever showed.
		auxTimer.stop();
	}

	@Test
	void okGivesTheSelectedTextTheFont() throws Exception {
		CEditRtfPane auxPane = new CEditRtfPane(null);
		auxPane.getDataDocument().insertString(0, "one two", null);
		auxPane.setSelection(4, 7, false);

		doAction(auxPane, CEditRtfPaneView.ACTION_FONT, FontDialog.class, inWin -> {
			inWin.chkBold.doClick();
			inWin.cbxSizes.setSelectedItem("20");
			inWin.butOk.doClick();
		});

		// Offset 5 is the w of two; offset 1 is the n of one.
		AttributeSet auxTwo = auxPane.getDataDocument().getCharacterElement(5).getAttributes();
		assertTrue(StyleConstants.isBold(auxTwo));
		assertEquals(20, StyleConstants.getFontSize(auxTwo));
		assertFalse(StyleConstants.isBold(auxPane.getDataDocument().getCharacterElement(1).getAttributes()));
	}

}
