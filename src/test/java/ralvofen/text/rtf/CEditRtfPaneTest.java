/*
 * Writes a line of mixed formatting, saves it as RTF, empties the editor with New and opens the
 * file again, checking that text, bold and font size come back. Each action starts on the event
 * thread and its dialog is answered from the test thread.
 */
package ralvofen.text.rtf;

import static fensavio.CTgTestWin.answer;
import static fensavio.CTgTestWin.chooseFile;
import static fensavio.CTgTestWin.onEdt;
import static fensavio.CTgTestWin.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Cursor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import fensavio.CTgTestWin.CEdtTask;

import ralvofen.text.CDocument;

/** The RTF editor's file actions Save as, New and Open, answering their real dialogs (xvfb-run). */
class CEditRtfPaneTest {

	@TempDir
	Path dirTemp;

	/** Runs the pane's action inAction, whose thread gives back the normal cursor when it ends, once inAnswer has answered its dialog. */
	private static void doAction(CEditRtfPane inPane, int inAction, CEdtTask inAnswer) throws Exception {
		// Starting the action on the event thread leaves the test thread free to answer the dialog
		// next; the cursor wait then keeps the following step from running before the action's
		// work is done.
		onEdt(() -> inPane.doAction(inAction));
		inAnswer.run();
		assertTrue(waitFor(10, () -> inPane.getCursor().getType() == Cursor.DEFAULT_CURSOR));
	}

	@Test
	void textSavedAsRtfComesBackWithItsBoldAndSizeAfterNewAndOpen() throws Exception {
		CEditRtfPane auxPane = new CEditRtfPane(null);
		SimpleAttributeSet auxBig = new SimpleAttributeSet();
		StyleConstants.setBold(auxBig, true);
		StyleConstants.setFontSize(auxBig, 20);
		auxPane.getDataDocument().insertString(0, "plain ", null);
		// Offsets 0 to 5 hold "plain " without attributes and 6 to 8 hold "big" in bold 20 point.
		auxPane.getDataDocument().insertString(6, "big", auxBig);
		File auxFile = dirTemp.resolve("note.rtf").toFile();

		doAction(auxPane, CEditRtfPaneView.ACTION_SAVE, () -> chooseFile(auxFile));
		assertTrue(Files.readString(auxFile.toPath()).startsWith("{\\rtf"));
		doAction(auxPane, CEditRtfPaneView.ACTION_NEW, () -> answer("Yes"));   // delete the text
		assertEquals(0, auxPane.getDataDocument().getLength());
		doAction(auxPane, CEditRtfPaneView.ACTION_OPEN, () -> chooseFile(auxFile));

		CDocument auxDoc = auxPane.getDataDocument();
		assertEquals("plain big", auxDoc.getText(0, auxDoc.getLength()));
		// Offset 7 is the i of big; offset 1 below is the l of plain, which must stay not bold.
		AttributeSet auxBack = auxDoc.getCharacterElement(7).getAttributes();
		assertTrue(StyleConstants.isBold(auxBack));
		assertEquals(20, StyleConstants.getFontSize(auxBack));
		assertFalse(StyleConstants.isBold(auxDoc.getCharacterElement(1).getAttributes()));
	}

}
