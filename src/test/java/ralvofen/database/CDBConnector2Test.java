/*
 * Exercises CDBConnector2 against a live PostgreSQL database. A one-time setup fills in the
 * connection system properties and inserts a department, a teacher in it and a subject of that
 * teacher, all named with this run's suffix. Each test then calls the connector and reads the
 * affected rows back with plain SQL through CDBConnection's shared connection. Many tests start
 * from downloaded, which has the setup teacher upload an exercise that a student then downloads
 * with draw 5. Each test uses its own prefix for exercises, hosts and students, so tests share
 * only the setup rows and the static connector.
 */
package ralvofen.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs against the database tgraf that .ci/db-setup.sh builds (settings tgraf.db.url/user/password,
 * defaults as that script leaves them). Every name carries a suffix of this run, so runs don't meet.
 */
class CDBConnector2Test {

	/**
	 * Base-36 keeps the suffix short: a nanoTime of 1,000,000 becomes "lfls".
	 */
	static final String suffix = Long.toString(System.nanoTime(), 36);
	/**
	 * The subject, teacher and centre that setUp creates and every test reuses; the department
	 * name is built inline from the same suffix.
	 */
	static final String asig = "asig" + suffix, prof = "prof" + suffix, centro = "centro" + suffix;
	/**
	 * One connector for all tests, created in setUp only after the properties have their values.
	 */
	static CDBConnector2 db;

	/**
	 * Runs once before any test; the inserts go department, then teacher naming it in Login_Dpto,
	 * then subject naming the teacher, so each row names one already written.
	 */
	@BeforeAll
	static void setUp() throws Exception {
		// Only properties still unset get a default, so a value given on the command line with -D
		// wins over localhost:5432/tgraf.
		for (String[] auxSet : new String[][] {{"url", "jdbc:postgresql://localhost:5432/tgraf"}, {"user", "postgres"}, {"password", "tgtest"}})
			if (System.getProperty("tgraf.db." + auxSet[0]) == null)
				System.setProperty("tgraf.db." + auxSet[0], auxSet[1]);
		db = new CDBConnector2();
		// The centre lives on the department, and the student rows below match it through Centro.
		exec("INSERT INTO Departamento (Login,Centro) VALUES (?,?)", "dep" + suffix, centro);
		exec("INSERT INTO Profesor (Login,Login_Dpto) VALUES (?,?)", prof, "dep" + suffix);
		exec("INSERT INTO Asignatura (Login,Profesor) VALUES (?,?)", asig, prof);
	}

	/**
	 * Binds inVals to the placeholders in order, 1-based as JDBC requires, with setObject leaving
	 * each SQL type to the driver.
	 */
	static PreparedStatement prepare(String inSql, Object... inVals) throws Exception {
		PreparedStatement auxPs = CDBConnection.getInstance().prepareStatement(inSql);
		for (int i = 0; i < inVals.length; i++)
			auxPs.setObject(i + 1, inVals[i]);
		return auxPs;
	}

	static void exec(String inSql, Object... inVals) throws Exception {
		prepare(inSql, inVals).executeUpdate();
	}

	/** First column of the first row as text, null when there is no row. */
	static String get(String inSql, Object... inVals) throws Exception {
		ResultSet auxRs = prepare(inSql, inVals).executeQuery();
		// getString turns numeric columns into text too, which is why the assertions compare
		// against "2" or "7.5".
		return auxRs.next() ? auxRs.getString(1) : null;
	}

	/** The professor's exercise inEj, downloaded by the student inNip with the draw 5. */
	static void downloaded(String inEj, String inNip) {
		// The empty strings fill the upload's remaining text fields; a fresh title is expected to
		// give 0.
		assertEquals(0, db.setAccionUploadEjercicioProf(prof, asig, inEj, "", "", "", "", "", ""));
		// Date and time go as text; this download also creates the student row with surname Pérez
		// in the subject's centre, as studentDownloadsAndUploadsAVariant checks.
		assertEquals(0, db.setAccionDownloadEjercicioAlumno(5, inEj, "2024-05-02", "10:00", inNip, asig, "Ana", "Pérez"));
	}

	@Test
	void secondStartCountsVecesUp() throws Exception {
		// Two starts from the same host, user, week and system, so every counter checked below
		// must read 2, one row counted up rather than a second row; the first argument, 7, is the
		// number Licencia_Maquina records for the host.
		String auxIp = "host" + suffix, auxSO = "Linux" + suffix;
		for (int i = 0; i < 2; i++)
			db.setAccionTermoGrafInitiation(7, auxIp, "ana", "es", 2024, 5, 2, auxSO, "6.1");
		assertEquals("2", get("SELECT Veces FROM Maquina WHERE Ip = ?", auxIp));
		assertEquals("2", get("SELECT Veces FROM Usuario WHERE Ip = ? AND Nombre = ?", auxIp, "ana"));
		assertEquals("2", get("SELECT Veces FROM Maquina_Fecha WHERE Ip = ? AND Año = ? AND Mes = ? AND Semana = ?", auxIp, 2024, 5, 2));
		assertEquals("2", get("SELECT Veces FROM Maquina_SO WHERE Ip = ? AND Nombre = ? AND Version = ?", auxIp, auxSO, "6.1"));
		// SO keeps the language given at start rather than a counter.
		assertEquals("es", get("SELECT Idioma FROM SO WHERE Nombre = ? AND Version = ?", auxSO, "6.1"));
		assertEquals("2", get("SELECT Veces FROM Licencia_Maquina WHERE Ip = ? AND Número = ?", auxIp, 7));
	}

	@Test
	void existeAlumnoLooksInTheCentreOfTheSubject() throws Exception {
		// The student is inserted straight into the setup centre, the one the subject reaches
		// through its teacher and department, so existeAlumno finds it by way of asig alone.
		exec("INSERT INTO Alumno (NIP,Centro) VALUES (?,?)", "nip" + suffix, centro);
		assertTrue(db.existeAlumno("nip" + suffix, asig));
		assertFalse(db.existeAlumno("unknown" + suffix, asig));
	}

	@Test
	void teacherUploadAnswersItsErrorCodes() throws Exception {
		String auxEj = "up" + suffix;
		// The codes as these assertions fix them: -3 for an unknown teacher, -2 for a subject not
		// the teacher's, 0 for a new title, -4 for the same title again.
		assertEquals(-3, db.setAccionUploadEjercicioProf("unknown" + suffix, asig, auxEj, "gases", "", "", "", "", ""));
		assertEquals(-2, db.setAccionUploadEjercicioProf(prof, "other" + suffix, auxEj, "gases", "", "", "", "", ""));
		assertEquals(0, db.setAccionUploadEjercicioProf(prof, asig, auxEj, "gases", "", "", "", "", ""));
		assertEquals(-4, db.setAccionUploadEjercicioProf(prof, asig, auxEj, "gases", "", "", "", "", ""));
		// The row keeps the topic and teacher of the accepted upload.
		assertEquals("gases|" + prof, get("SELECT Tematica || '|' || Profesor FROM Ejercicio WHERE Titulo = ? AND Asignatura = ?", auxEj, asig));
	}

	@Test
	void studentDownloadsAndUploadsAVariant() throws Exception {
		String auxEj = "ej" + suffix, auxNip = "dl" + suffix;
		downloaded(auxEj, auxNip);
		assertEquals("Pérez", get("SELECT Apellidos FROM Alumno WHERE NIP = ? AND Centro = ?", auxNip, centro));
		// The draw recorded at download, 5, comes back.
		assertEquals(5, db.getEjercicioDescargadoPorAlumno(auxEj, auxNip, asig));
		// an upload of another draw than the one downloaded writes nothing and answers 3
		assertEquals(3, db.setAccionUploadEjercicioAlumno(4, auxEj + "_v", auxEj, "2024-05-03", "11:00", auxNip, "Ana", "Pérez", asig, "/up"));
		// A still-null Hora_upload shows the rejected upload left the variant untouched.
		assertNull(get("SELECT Hora_upload FROM Variante WHERE Ejercicio = ? AND Id_alumno = ?", auxEj, auxNip));
		// With the downloaded draw the upload gives 0 and fills in variant title, upload time and
		// path.
		assertEquals(0, db.setAccionUploadEjercicioAlumno(5, auxEj + "_v", auxEj, "2024-05-03", "11:00", auxNip, "Ana", "Pérez", asig, "/up"));
		assertEquals(auxEj + "_v|11:00|/up", get("SELECT Titulo_variante || '|' || Hora_upload || '|' || Path FROM Variante WHERE Ejercicio = ? AND Id_alumno = ?", auxEj, auxNip));
	}

	@Test
	void secondDownloadTakesTheNewDraw() throws Exception {
		String auxEj = "re" + suffix, auxNip = "re" + suffix;
		downloaded(auxEj, auxNip);
		// A second download with draw 8 gives 6 and replaces the stored draw; the not-yet-uploaded
		// row carries the new date and time.
		assertEquals(6, db.setAccionDownloadEjercicioAlumno(8, auxEj, "2024-05-04", "12:00", auxNip, asig, "Ana", "Pérez"));
		assertEquals(8, db.getEjercicioDescargadoPorAlumno(auxEj, auxNip, asig));
		assertEquals("12:00|2024-05-04", get("SELECT Hora_download || '|' || Fecha_download FROM Variante WHERE Ejercicio = ? AND Id_alumno = ? AND Hora_upload IS NULL", auxEj, auxNip));
	}

	@Test
	void isVarianteEntregadaPorAlumnoAnswersWhatTheRowsSay() throws Exception {
		String auxEj = "iv" + suffix, auxNip = "iv" + suffix;
		// Codes as these assertions fix them: 4 before the student exists, 5 once it exists but
		// the exercise doesn't, -1 once the exercise exists with no download, 0 after a download.
		assertEquals(4, db.isVarianteEntregadaPorAlumno(5, auxEj, auxNip, asig));
		exec("INSERT INTO Alumno (NIP,Centro) VALUES (?,?)", auxNip, centro);
		assertEquals(5, db.isVarianteEntregadaPorAlumno(5, auxEj, auxNip, asig));
		assertEquals(0, db.setAccionUploadEjercicioProf(prof, asig, auxEj, "", "", "", "", "", ""));
		assertEquals(-1, db.isVarianteEntregadaPorAlumno(5, auxEj, auxNip, asig));
		downloaded(auxEj + "2", auxNip);
		assertEquals(0, db.isVarianteEntregadaPorAlumno(5, auxEj + "2", auxNip, asig));
		// A draw of 6 against the downloaded 5 gives 3, the same code an upload with a mismatched
		// draw gets.
		assertEquals(3, db.existeVariante(6, auxEj + "2", auxNip, centro, asig));
	}

	@Test
	void borrarVarianteAndBorrarEjercicioDeleteTheirRows() throws Exception {
		String auxEj = "del" + suffix, auxNip = "del" + suffix;
		downloaded(auxEj, auxNip);
		// An unknown student gives 4 and leaves the row, which the next call deletes with 0.
		assertEquals(4, db.borrarVariante(auxEj, auxEj, "unknown" + suffix, asig));
		assertEquals(0, db.borrarVariante(auxEj, auxEj, auxNip, asig));
		assertNull(get("SELECT Número FROM Variante WHERE Ejercicio = ? AND Id_alumno = ?", auxEj, auxNip));
		// The exercise goes only after its variant is gone, so no variant still names it.
		assertEquals(0, db.borrarEjercicio(asig, auxEj));
		assertNull(get("SELECT Titulo FROM Ejercicio WHERE Titulo = ? AND Asignatura = ?", auxEj, asig));
	}

	@Test
	void actualizarNotasMarksTheVariant() throws Exception {
		String auxEj = "nota" + suffix, auxNip = "nota" + suffix;
		downloaded(auxEj, auxNip);
		// Parallel arrays: the i-th NIP, variant title and mark go together; one entry sets 7.5,
		// read back as text.
		db.actualizarNotas(centro, asig, auxEj, new String[] {auxNip}, new String[] {auxEj}, new double[] {7.5});
		assertEquals("7.5", get("SELECT Nota FROM Variante WHERE Ejercicio = ? AND Id_alumno = ?", auxEj, auxNip));
	}
}
