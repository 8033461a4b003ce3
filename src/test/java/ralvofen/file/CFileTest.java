package ralvofen.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import fensavio.CTgTestWin;
import fensavio.mainwin.TermoGrafWin;

/** File > Exit (and File > New) ask to save a changed document first: the diagram program's own. */
class CFileTest {

	private static void press(Component inComp, String inText) {
		if (inComp instanceof AbstractButton && inText.equals(((AbstractButton) inComp).getText()))
			((AbstractButton) inComp).doClick();
		else if (inComp instanceof Container)
			for (Component auxChild : ((Container) inComp).getComponents())
				press(auxChild, inText);
	}

	@Test
	void yesThenCancelInTheSaveDialogStays(@TempDir Path inDir) throws Exception {
		CTgTestWin.startWin(inDir, "sust=9301");
		CTgTestWin.newCiclo(0, new Point(200, 150));   // a state, not saved
		CompletableFuture<Boolean> auxGoOn = new CompletableFuture<>();
		SwingUtilities.invokeLater(() -> auxGoOn.complete(
			CFile.doAskSaveCurrent(TermoGrafWin.itself, TermoGrafWin.getFileManager())));

		JDialog auxAsk = CTgTestWin.waitDialog(10);   // Do you want to save "Untitled"?
		assertNotNull(auxAsk);
		SwingUtilities.invokeAndWait(() -> press(auxAsk, "Yes"));
		for (int i = 0; i < 100 && auxAsk.isShowing(); i++) Thread.sleep(100);
		JDialog auxSave = CTgTestWin.waitDialog(10);  // the save dialog
		assertNotNull(auxSave);
		SwingUtilities.invokeAndWait(() -> press(auxSave, "Cancel"));

		assertFalse(auxGoOn.get(10, TimeUnit.SECONDS));
		assertTrue(TermoGrafWin.getFileManager().isCurrentDocChanged());
		assertEquals(1, TermoGrafWin.getGraf().getDataEstados().size());
	}
}
