/*
 * Exercises the static methods of CDBConnector against a second PostgreSQL database. setUp fills
 * any missing tg.db properties and inserts a teacher holding a centre and a subject of that
 * teacher. Each read opens its own connection through CDBConnector.makeConnectionBD. Here
 * exercises are keyed by title, subject name and teacher login, and teachers carry the centre
 * directly. The last test swaps in a wrong password and restores it in finally, so tests that run
 * after it still connect.
 */
package ralvofen.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs against the database tg that .ci/db-setup.sh builds (settings tg.db.url/user/password, defaults
 * as that script leaves them). Names carry a suffix of this run, so runs don't meet.
 */
class CDBConnectorTest {

	/**
	 * Base-36 suffix shared by every key name in this class.
	 */
	static final String suffix = Long.toString(System.nanoTime(), 36);
	static final String asig = "asig" + suffix, prof = "prof" + suffix, centro = "centro" + suffix;

	@BeforeAll
	static void setUp() throws Exception {
		// Defaults only for properties still missing, so values given with -D override them.
		for (String[] auxSet : new String[][] {{"url", "jdbc:postgresql://localhost:5432/tg"}, {"user", "postgres"}, {"password", "tgtest"}})
			if (System.getProperty("tg.db." + auxSet[0]) == null)
				System.setProperty("tg.db." + auxSet[0], auxSet[1]);
		// Teacher first, then the subject that names it through Login_Prof.
		exec("INSERT INTO Profesor (Login,Centro) VALUES (?,?)", prof, centro);
		exec("INSERT INTO Asignatura (Nombre,Login_Prof) VALUES (?,?)", asig, prof);
	}

	/** Runs inSql with inVals; a query answers the first column of its first row as text, or null. */
	static String run(String inSql, Object... inVals) throws Exception {
		// Each call gets a fresh connection, closed by try-with-resources on every path, including
		// a failed statement.
		try (Connection auxCon = CDBConnector.makeConnectionBD()) {
			PreparedStatement auxPs = auxCon.prepareStatement(inSql);
			for (int i = 0; i < inVals.length; i++)
				auxPs.setObject(i + 1, inVals[i]);
			// execute gives false for an INSERT or DELETE, which then yields null; for a SELECT
			// the first column of the first row is read.
			if (!auxPs.execute())
				return null;
			ResultSet auxRs = auxPs.getResultSet();
			return auxRs.next() ? auxRs.getString(1) : null;
		}
	}

	static void exec(String inSql, Object... inVals) throws Exception {
		run(inSql, inVals);
	}

	@Test
	void secondStartCountsVecesUp() throws Exception {
		String auxIp = "host" + suffix, auxSO = "Linux" + suffix;
		// Removing any row for week 2 of May 2024 makes the coming start that week's first,
		// whatever earlier runs recorded.
		exec("DELETE FROM Fecha WHERE Año = ? AND Mes = ? AND Semana = ?", 2024, 5, 2); // its first start links the machine
		for (int i = 0; i < 2; i++)
			CDBConnector.setAccionTermoGrafInitiation(auxIp, "ana", "es", 2024, 5, 2, auxSO, "6.1");
		// Both starts must leave one Maquina row with language es and counter 2.
		assertEquals("es|2", run("SELECT Idioma || '|' || Veces FROM Maquina WHERE Ip = ?", auxIp));
		assertEquals("2", run("SELECT Veces FROM Usuario WHERE Ip = ? AND Nombre = ?", auxIp, "ana"));
		// Here the counters live on Fecha and SO, while the link tables are only checked to hold
		// the row.
		assertEquals("2", run("SELECT Veces FROM Fecha WHERE Año = ? AND Mes = ? AND Semana = ?", 2024, 5, 2));
		assertEquals(auxIp, run("SELECT Ip FROM Maquina_Fecha WHERE Ip = ? AND Año = ? AND Mes = ? AND Semana = ?", auxIp, 2024, 5, 2));
		assertEquals("2", run("SELECT Veces FROM SO WHERE Nombre = ? AND Version = ?", auxSO, "6.1"));
		assertEquals(auxIp, run("SELECT Ip FROM Maquina_SO WHERE Ip = ? AND Nombre = ? AND Version = ?", auxIp, auxSO, "6.1"));
	}

	@Test
	void secondMachineIsLinkedToTheRecordedWeekAndSystem() throws Exception {
		String auxIp = "second" + suffix, auxSO = "Unix" + suffix;
		// Two machines start in week 3 on the same system, so the second finds week and system
		// already recorded and must still get its own link rows.
		for (String auxMaquina : new String[] {"first" + suffix, auxIp})
			CDBConnector.setAccionTermoGrafInitiation(auxMaquina, "ana", "es", 2024, 5, 3, auxSO, "6.1");
		assertEquals(auxIp, run("SELECT Ip FROM Maquina_Fecha WHERE Ip = ? AND Año = ? AND Mes = ? AND Semana = ?", auxIp, 2024, 5, 3));
		assertEquals(auxIp, run("SELECT Ip FROM Maquina_SO WHERE Ip = ? AND Nombre = ? AND Version = ?", auxIp, auxSO, "6.1"));
	}

	@Test
	void teacherUploadAnswersItsErrorCodes() throws Exception {
		String auxEj = "up" + suffix;
		// The comment "it's" holds a single quote, which the final query must read back intact;
		// the codes expected match the CDBConnector2 version.
		assertEquals(-3, CDBConnector.setAccionUploadEjercicioProf("unknown" + suffix, asig, auxEj, "gases", "", "it's", "", "", ""));
		assertEquals(-2, CDBConnector.setAccionUploadEjercicioProf(prof, "other" + suffix, auxEj, "gases", "", "it's", "", "", ""));
		assertEquals(0, CDBConnector.setAccionUploadEjercicioProf(prof, asig, auxEj, "gases", "", "it's", "", "", ""));
		assertEquals(-4, CDBConnector.setAccionUploadEjercicioProf(prof, asig, auxEj, "gases", "", "it's", "", "", ""));
		assertEquals("gases|it's", run("SELECT Tematica || '|' || Comentario FROM Ejercicio WHERE Titulo = ? AND nombre_Asignatura = ? AND Login_Prof = ?", auxEj, asig, prof));
	}

	@Test
	void studentUploadRecordsThenUpdatesTheVariant() throws Exception {
		String auxNip = "nip" + suffix, auxEj = "ej" + suffix;
		// Upload with no earlier download or exercise gives 0 and creates the Alumno_FTP row and
		// an Ejercicio row for the subject's teacher.
		assertEquals(0, CDBConnector.setAccionUploadEjercicioAlumno(5, auxEj + "_v", auxEj, "2024-05-03", "11:00", auxNip, "Ana", "Pérez", asig, "/a"));
		assertEquals("Pérez", run("SELECT Apellido FROM Alumno_FTP WHERE NIP = ? AND Centro = ?", auxNip, centro));
		assertEquals(auxEj, run("SELECT Titulo FROM Ejercicio WHERE Titulo = ? AND nombre_Asignatura = ? AND Login_Prof = ?", auxEj, asig, prof));
		// A second upload of the same variant gives 0 and overwrites time and path, keeping draw 5
		// and the teacher's centre.
		assertEquals(0, CDBConnector.setAccionUploadEjercicioAlumno(5, auxEj + "_v", auxEj, "2024-05-04", "12:00", auxNip, "Ana", "Pérez", asig, "/b"));
		assertEquals("5|12:00|/b|" + centro, run("SELECT Número || '|' || Hora_upload || '|' || Path || '|' || Centro FROM Variante WHERE File_ejercicio = ? AND Id_alumno = ?", auxEj + "_v", auxNip));
	}

	@Test
	void wrongPasswordAnswersTheErrorValues() {
		// Saved for the finally block; setUp has given it a value, so it is not null.
		String auxPass = System.getProperty("tg.db.password");
		System.setProperty("tg.db.password", "wrong");
		try {
			// With a wrong password: -1 from the teacher upload and isVarianteEntregadaPorAlumno,
			// false from existeAlumno, and setAccionTermoGrafInitiation must not throw.
			assertEquals(-1, CDBConnector.setAccionUploadEjercicioProf(prof, asig, "w" + suffix, "gases", "", "", "", "", ""));
			assertFalse(CDBConnector.existeAlumno("nip" + suffix, asig));
			assertEquals(-1, CDBConnector.isVarianteEntregadaPorAlumno(5, "w" + suffix, "nip" + suffix, asig));
			CDBConnector.setAccionTermoGrafInitiation("w" + suffix, "ana", "es", 2024, 5, 2, "Linux", "6.1");
		} finally {
			System.setProperty("tg.db.password", auxPass);
		}
	}
}
