/*
 * Writes a small word list, points SpellChecker at it through a system property and runs the
 * spelling action, answering each question it asks; a second test points at a file that does not
 * exist and expects a warning.
 */
package ralvofen.text.rtf;

import static fensavio.CTgTestWin.answer;
import static fensavio.CTgTestWin.button;
import static fensavio.CTgTestWin.find;
import static fensavio.CTgTestWin.onEdt;
import static fensavio.CTgTestWin.type;
import static fensavio.CTgTestWin.waitShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tgui.lang.CLang;

/** The editor's spelling action with its real dialogs, on a word list of the test's own (xvfb-run). */
class SpellCheckerTest {

	@TempDir
	Path dirTemp;

	@AfterEach
	void clearProperty() {
		// Clearing the property keeps one test's word list from reaching the next test.
		System.clearProperty(SpellChecker.PROP_WORDS);
	}

	/** Waits for the checker's question, checks it asks for inWord with the word selected, and presses inButton. */
	private static void answerWord(CEditRtfPane inPane, String inWord, String inButton) throws Exception {
		JOptionPane auxAsk = waitShown(JOptionPane.class, 10);
		// The question's message is an array whose first element is the unknown word; the same
		// word must also be the pane's selection.
		assertEquals(inWord, ((Object[]) auxAsk.getMessage())[0]);
		assertEquals(inWord, inPane.getSelectedText());
		onEdt(() -> button(auxAsk, inButton).doClick());
	}

	@Test
	void replaceChangesTheWordNextLeavesItCancelStops() throws Exception {
		// Only the, cat, sat and mat are known; "The" passes too, so case is ignored, while "on"
		// is asked about.
		System.setProperty(SpellChecker.PROP_WORDS, Files.writeString(dirTemp.resolve("words"), "the\ncat\nsat\nmat\n").toString());
		CEditRtfPane auxPane = new CEditRtfPane(null);
		auxPane.getDataDocument().insertString(0, "The cta sat on teh mat zorb", null);
		onEdt(() -> auxPane.doAction(CEditRtfPaneView.ACTION_SPELL));

		JOptionPane auxAsk = waitShown(JOptionPane.class, 10);
		// The replacement is typed into the first question before answerWord presses Replace on
		// it.
		type(find(auxAsk, JTextField.class), "cats");
		answerWord(auxPane, "cta", CLang.butReplace);
		answerWord(auxPane, "on", CLang.butNext);
		answerWord(auxPane, "teh", CLang.butCancel);     // found after the longer "cats"
		assertNull(waitShown(JOptionPane.class, 1));       // nor asks for "zorb"
		// Only cta changed: teh stays, as Cancel stopped the run before it was replaced.
		assertEquals("The cats sat on teh mat zorb", auxPane.getDataDocument().getText(0, auxPane.getDataDocument().getLength()));
	}

	@Test
	void withoutAWordListItWarns() throws Exception {
		// Nothing is written at this path, so the list is missing.
		System.setProperty(SpellChecker.PROP_WORDS, dirTemp.resolve("none").toString());
		CEditRtfPane auxPane = new CEditRtfPane(null);
		auxPane.getDataDocument().insertString(0, "zorb", null);
		onEdt(() -> auxPane.doAction(CEditRtfPaneView.ACTION_SPELL));

		String auxMessage = answer("OK");
		// The warning must name the missing file by its path.
		assertTrue(auxMessage.contains(CLang.docNotFound) && auxMessage.contains(dirTemp.resolve("none").toString()), auxMessage);
	}

}
