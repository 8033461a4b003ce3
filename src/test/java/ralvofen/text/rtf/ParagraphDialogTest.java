/*
 * Opens the paragraph dialog through FontDialogTest's helper, picks the second alignment and
 * checks that the paragraph is centred.
 */
package ralvofen.text.rtf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

class ParagraphDialogTest {

	@Test
	void okGivesTheParagraphTheAlignment() throws Exception {
		CEditRtfPane auxPane = new CEditRtfPane(null);
		auxPane.getDataDocument().insertString(0, "one two", null);
		// A caret at 1 with no selection; offset 5, checked below, is in the same paragraph, as
		// the text has no line break.
		auxPane.setSelection(1, 1, false);

		FontDialogTest.doAction(auxPane, CEditRtfPaneView.ACTION_PARAG, ParagraphDialog.class, inWin -> {
			inWin.cbxAlign.setSelectedIndex(1);
			inWin.butOk.doClick();
		});

		assertEquals(StyleConstants.ALIGN_CENTER,
			StyleConstants.getAlignment(auxPane.getDataDocument().getParagraphElement(5).getAttributes()));
	}

}
