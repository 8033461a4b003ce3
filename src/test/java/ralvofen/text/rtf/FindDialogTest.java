/*
 * Runs searches and replacements of FindDialog straight on an editor pane's text and checks the
 * selection and text after each.
 */
package ralvofen.text.rtf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;

class FindDialogTest {

	@Test
	void findsFromTheCaretAndReplaces() throws Exception {
		CEditRtfPane auxPane = new CEditRtfPane(null);
		// The search reads and moves the caret and selection of this pane.
		JTextPane auxText = auxPane.panText;
		auxPane.getDataDocument().insertString(0, "one two one TWO", null);
		auxText.setCaretPosition(0);
		FindDialog auxFind = new FindDialog(auxPane, auxText, 0);

		auxFind.doFind("two");
		assertEquals(4, auxText.getSelectionStart());
		auxFind.doFind("two");
		// The second match is "TWO" at 12, so the search ignores case.
		assertEquals(12, auxText.getSelectionStart());
		auxFind.doFind("two");                                  // wraps to the start
		assertEquals(4, auxText.getSelectionStart());

		// The selected "two" at 4 becomes "2", and the next match, "TWO" now at 10, is selected.
		auxFind.doReplace("two", "2");
		assertEquals("one 2 one TWO", auxText.getDocument().getText(0, auxText.getDocument().getLength()));
		assertEquals("TWO", auxText.getSelectedText());

		// Both "one" are replaced; "2" and "TWO" are left alone.
		assertEquals(2, auxFind.doReplaceAll("one", "1"));
		assertEquals("1 2 1 TWO", auxText.getDocument().getText(0, auxText.getDocument().getLength()));
	}

	@Test
	void replaceAllLeavesOverlappingMatchesWhole() throws Exception {
		CEditRtfPane auxPane = new CEditRtfPane(null);
		JTextPane auxText = auxPane.panText;
		auxPane.getDataDocument().insertString(0, "aaa", null);
		FindDialog auxFind = new FindDialog(auxPane, auxText, 0);

		// "aa" twice only by sharing the middle letter: one replacement, the rest kept
		assertEquals(1, auxFind.doReplaceAll("aa", "b"));
		assertEquals("ab", auxText.getDocument().getText(0, auxText.getDocument().getLength()));
	}

}
