/*
 * Writes small remote-answer files, CSV and XML, to a temporary folder and reads each back through
 * the read helper. The helper maps each CEjerFile's student ID to its answers, and each test
 * checks the number of students and every student's answers in question order.
 */
package callato.ejerfile.ejerfilegetters;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import callato.ejerfile.CEjerFile;

import ralvofen.file.CFile;

/**
 * The answer files of the remotes, read by the getter the evaluation would use: one CEjerFile per
 * remote (student), its answers in question order, a later transmission replacing an earlier one.
 */
class CEjerFileGetterBuzzerTest {

	/** The students' answers by ID, as the getter gives them. */
	private static Map<String, String[]> read(Path inFile) {
		// The remaining two arguments are passed as null and false.
		CEjerFile[] auxEjers = new CEjerFileGetterBuzzer().getEjerFile(new CFile(inFile.toFile()), null, false);
		// Keyed by student ID.
		Map<String, String[]> auxAnswers = new TreeMap<String, String[]>();
		for (CEjerFile auxEjer : auxEjers) auxAnswers.put(auxEjer.getStudID(), auxEjer.getStudAnswers(null));
		// Equal sizes show that no two CEjerFiles share an ID.
		assertEquals(auxEjers.length, auxAnswers.size());
		return auxAnswers;
	}

	@Test
	void csvOfRemotes(@TempDir Path inDir) throws Exception {
		// A "question" row opens each question; in question 1, remote 101 sends A and then C, so C
		// is expected.
		Path auxFile = Files.writeString(inDir.resolve("clase.csv"),
			"remote,answer,time\n" +
			"question,1,0\n" +
			"101,A,5\n" +
			"102,B,7\n" +
			"101,C,9\n" +
			"question,2,30\n" +
			"102,D,35\n" +
			"101,E,40\n", StandardCharsets.UTF_8);
		Map<String, String[]> auxAnswers = read(auxFile);
		assertEquals(2, auxAnswers.size());
		assertArrayEquals(new String[] {"C", "E"}, auxAnswers.get("101"));
		assertArrayEquals(new String[] {"B", "D"}, auxAnswers.get("102"));
	}

	@Test
	void xmlOfRemotes(@TempDir Path inDir) throws Exception {
		// Remote 101 lists C at time 12 before A at time 5; the later time wins, so C is expected.
		// Remote 101 gives no response to question 2, and 102 sends D at 35 and F at 38.
		Path auxFile = Files.writeString(inDir.resolve("clase.xml"),
			"<Session><Enrolment>2</Enrolment><Questions>\n" +
			"<Question><Responses>\n" +
			" <Response><RemoteID><ID>101</ID></RemoteID><Transmissions>\n" +
			"  <Transmission><Time>12</Time><Data>C</Data></Transmission>\n" +
			"  <Transmission><Time>5</Time><Data>A</Data></Transmission>\n" +
			" </Transmissions></Response>\n" +
			" <Response><RemoteID><ID>102</ID></RemoteID><Transmissions>\n" +
			"  <Transmission><Time>7</Time><Data>B</Data></Transmission>\n" +
			" </Transmissions></Response>\n" +
			"</Responses></Question>\n" +
			"<Question><Responses>\n" +
			" <Response><RemoteID><ID>102</ID></RemoteID><Transmissions>\n" +
			"  <Transmission><Time>35</Time><Data>D</Data></Transmission>\n" +
			"  <Transmission><Time>38</Time><Data>F</Data></Transmission>\n" +
			" </Transmissions></Response>\n" +
			"</Responses></Question>\n" +
			"</Questions></Session>\n", StandardCharsets.UTF_8);
		Map<String, String[]> auxAnswers = read(auxFile);
		assertEquals(2, auxAnswers.size());
		// The empty string stands for the question remote 101 never answered.
		assertArrayEquals(new String[] {"C", ""}, auxAnswers.get("101"));
		assertArrayEquals(new String[] {"B", "F"}, auxAnswers.get("102"));
	}

}
