package callato.ejerfile.ejerfilegetters;

import static fensavio.CTgTestWin.button;
import static fensavio.CTgTestWin.click;
import static fensavio.CTgTestWin.find;
import static fensavio.CTgTestWin.onEdt;
import static fensavio.CTgTestWin.type;
import static fensavio.CTgTestWin.waitDialog;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import callato.ejerfile.CEjerFile;
import callato.ejerfile.CEjerFileGetter;
import ralvofen.file.CFile;
import ralvofen.text.CLabelError;
import ralvofen.user.CUserStud;
import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;

/**
 * The other answer importers, each reading a small file: SCORM results (answers per remote), and
 * tables of marks (tab or comma separated, Blackboard's too) whose columns the teacher picks in
 * the window the getter shows. Needs a display (xvfb-run).
 */
class CEjerFileGettersTest {

	@TempDir static Path dir;

	/** The getter's result, read on the Swing thread as the evaluation window would; the test answers its window meanwhile. */
	private static CompletableFuture<CEjerFile[]> read(CEjerFileGetter inGetter, String inName, String inText) throws Exception {
		CFile auxFile = new CFile(Files.writeString(dir.resolve(inName), inText, StandardCharsets.UTF_8).toFile());
		CompletableFuture<CEjerFile[]> auxResult = new CompletableFuture<>();
		SwingUtilities.invokeLater(() -> auxResult.complete(inGetter.getEjerFile(auxFile, null, true)));
		return auxResult;
	}

	/** One line a mark: exercise, student ID, name, mail, group, mark / maximum; sorted. */
	private static List<String> marks(CEjerFile[] inEjers) {
		List<String> auxLines = new ArrayList<>();
		for (CEjerFile auxEjer : inEjers) {
			CUserStud auxStud = auxEjer.getStud();
			auxLines.add(auxEjer.getEjerID() + " " + auxStud.getID() + " " + auxStud.getNameFirst() + " " + auxStud.getMail()
				+ " " + auxStud.getGroup() + " " + auxEjer.getMarkAccordingFile() + "/" + auxEjer.getMarkMaxOrig());
		}
		Collections.sort(auxLines);
		return auxLines;
	}

	/** The table of the column window that inGetter shows, titled with its type. */
	private static JTable columns(CEjerFileGetter inGetter) throws Exception {
		JDialog auxWin = waitDialog(10, inGetter.getEjerFileTipo() + ": " + CLang.getAction(CLang.butSelect, CEvalLang.ejers));
		assertNotNull(auxWin, "the column window of " + inGetter.getEjerFileTipo());
		return find(auxWin, JTable.class);
	}

	/** In the column window: row inRow (a column of the file) gets the type inTipo and, for an exercise, the maximum inMax. */
	private static void pick(JTable inTable, int inRow, String inTipo, String inMax) throws Exception {
		onEdt(() -> {
			inTable.editCellAt(inRow, 0);
			((JComboBox<?>) inTable.getEditorComponent()).setSelectedItem(inTipo);
		});
		if (inMax == null) return;
		onEdt(() -> inTable.editCellAt(inRow, 1));
		type((JTextField) inTable.getEditorComponent(), inMax + "\n");
	}

	/** Presses OK in the column window; if it is disabled, closes the window and fails with the window's error line. */
	private static void accept(JTable inTable) throws Exception {
		Window auxWin = SwingUtilities.getWindowAncestor(inTable);
		AbstractButton auxOk = button(auxWin, CLang.butAceptar);
		String auxLine = find(auxWin, CLabelError.class).getText();
		if (!auxOk.isEnabled()) onEdt(auxWin::dispose);
		assertTrue(auxOk.isEnabled(), auxLine);
		click(auxOk);
	}

	@Test
	void scormResultsGiveTheLastAnswerOfEachRemote() throws Exception {
		CEjerFile[] auxEjers = read(new CEjerFileGetterSCORM(), "scorm.xml",
			"<Session><Questions>\n" +
			"<Question><Responses>\n" +
			" <Response><RemoteID><ID>7</ID></RemoteID><Transmissions>\n" +
			"  <Transmission><Time>20</Time><Data>B</Data></Transmission>\n" +
			"  <Transmission><Time>4</Time><Data>A</Data></Transmission>\n" +
			" </Transmissions></Response>\n" +
			" <Response><RemoteID><ID>8</ID></RemoteID><Transmissions>\n" +
			"  <Transmission><Time>6</Time><Data>C</Data></Transmission>\n" +
			" </Transmissions></Response>\n" +
			"</Responses></Question>\n" +
			"<Question><Responses>\n" +
			" <Response><RemoteID><ID>8</ID></RemoteID><Transmissions>\n" +
			"  <Transmission><Time>30</Time><Data>D</Data></Transmission>\n" +
			" </Transmissions></Response>\n" +
			"</Responses></Question>\n" +
			"</Questions></Session>\n").get(10, TimeUnit.SECONDS);
		assertEquals(2, auxEjers.length);
		for (CEjerFile auxEjer : auxEjers)
			assertArrayEquals("7".equals(auxEjer.getStudID()) ? new String[] {"B", ""} : new String[] {"C", "D"}, auxEjer.getStudAnswers(null));
	}

	@Test
	void tableOfMarksGivesOneMarkPerStudentAndPickedExercise() throws Exception {
		CEjerFileGetter auxGetter = new CEjerFileGetterTable();
		CompletableFuture<CEjerFile[]> auxResult = read(auxGetter, "notas.txt",
			"ID\tNombre\tCorreo\tGrupo\tEjer1\tEjer2\n" +
			"40512\tAna\tana@uni.example\tA\t7,5\t9\n" +
			"40513\tLuis\tluis@uni.example\tB\t6\t\n");
		JTable auxTable = columns(auxGetter);
		// the teacher makes Grupo the group and gives each exercise its maximum
		pick(auxTable, 3, CMiscLang.userStud + ": " + CMiscLang.userGroup, null);
		pick(auxTable, 4, CEvalLang.ejer, "10");
		pick(auxTable, 5, CEvalLang.ejer, "10");
		accept(auxTable);
		// Luis has no mark in Ejer2: no entry; Ana's 7,5 reads as 7.5
		assertEquals(List.of(
			"Ejer1 40512 Ana ana@uni.example A 7.5/10.0",
			"Ejer1 40513 Luis luis@uni.example B 6.0/10.0",
			"Ejer2 40512 Ana ana@uni.example A 9.0/10.0"), marks(auxResult.get(10, TimeUnit.SECONDS)));
	}

	@Test
	void blackboardCsvWithQuotesGivesTheMarks() throws Exception {
		CEjerFileGetter auxGetter = new CEjerFileGetterBlackboard();
		CompletableFuture<CEjerFile[]> auxResult = read(auxGetter, "bb.csv",
			"\"ID\",\"Nombre\",\"Tarea 1\"\n" +
			"\"40512\",\"Ana\",\"8\"\n" +
			"\"40513\",\"Luis\",\"5\"\n");
		JTable auxTable = columns(auxGetter);
		pick(auxTable, 2, CEvalLang.ejer, "10");
		accept(auxTable);
		assertEquals(List.of("Tarea 1 40512 Ana   8.0/10.0", "Tarea 1 40513 Luis   5.0/10.0"), marks(auxResult.get(10, TimeUnit.SECONDS)));
	}

	@Test
	void commaTableKeepsAQuotedNameWithCommasInOneColumn() throws Exception {
		CEjerFileGetter auxGetter = new CEjerFileGetterTable();
		CompletableFuture<CEjerFile[]> auxResult = read(auxGetter, "notas.csv",
			"ID,Nombre,Ejer1\n" +
			"40512,\"Garcia, Ana, M.\",8\n");
		JTable auxTable = columns(auxGetter);
		pick(auxTable, 2, CEvalLang.ejer, "10");
		accept(auxTable);
		assertEquals(List.of("Ejer1 40512 Garcia, Ana, M.   8.0/10.0"), marks(auxResult.get(10, TimeUnit.SECONDS)));
	}
}
