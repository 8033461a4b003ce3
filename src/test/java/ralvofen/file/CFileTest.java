/*
 * Starts the program with the argument sust=9301, draws one unsaved state and calls
 * CFile.doAskSaveCurrent on the event thread, keeping its answer in a future. Answering Yes and
 * then cancelling the save chooser must give false, leave the document marked changed and keep the
 * state.
 */
package ralvofen.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import fensavio.CTgTestWin;
import fensavio.mainwin.TermoGrafWin;

/** File > Exit (and File > New) ask to save a changed document first: the diagram program's own. */
class CFileTest {

	@Test
	void yesThenCancelInTheSaveDialogStays(@TempDir Path inDir) throws Exception {
		CTgTestWin.startWin(inDir, "sust=9301");
		CTgTestWin.newCiclo(0, new Point(200, 150));   // a state, not saved
		CompletableFuture<Boolean> auxGoOn = new CompletableFuture<>();
		// invokeLater, not invokeAndWait: the call waits in its modal dialogs, and the test thread
		// must stay free to answer them.
		SwingUtilities.invokeLater(() -> auxGoOn.complete(
			CFile.doAskSaveCurrent(TermoGrafWin.itself, TermoGrafWin.getFileManager())));

		CTgTestWin.answer("Yes");   // Do you want to save "Untitled"?
		JFileChooser auxSave = CTgTestWin.waitShown(JFileChooser.class, 10);
		CTgTestWin.onEdt(() -> auxSave.cancelSelection());

		// Must answer false within 10 seconds; the next checks show the cancelled save changed
		// nothing.
		assertFalse(auxGoOn.get(10, TimeUnit.SECONDS));
		assertTrue(TermoGrafWin.getFileManager().isCurrentDocChanged());
		assertEquals(1, TermoGrafWin.getGraf().getDataEstados().size());
	}
}
