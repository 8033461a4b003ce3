/*
 * Captures what CLangCodesXML.main prints by swapping System.out for a UTF-8 buffer, and the
 * finally block puts the real stream back even if main throws. The first lines must match
 * codesSUST_REAL in order, each with a text that is neither empty nor "null", followed by an empty
 * line; known code lines for other groups must appear somewhere.
 */
package fensavio.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import fensavio.util.CTgrafCode;

/**
 * The code list the program prints: one "code,text" line per real substance, calculation, property
 * and unit, each group ended by an empty line.
 */
class CLangCodesXMLTest {

	@Test
	void listsTheRealSubstancesAndTheUnits() throws Exception {
		PrintStream auxOut = System.out;
		ByteArrayOutputStream auxBytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(auxBytes, true, StandardCharsets.UTF_8));
		try {
			CLangCodesXML.main(new String[0]);
		} finally {
			System.setOut(auxOut);
		}
		// A limit of -1 keeps trailing empty strings, so the blank lines that end groups stay in
		// the list.
		List<String> auxLines = Arrays.asList(auxBytes.toString(StandardCharsets.UTF_8).split("\n", -1));
		int[] auxSust = CTgrafCode.codesSUST_REAL;
		for (int i = 0; i < auxSust.length; i++) {
			String auxLine = auxLines.get(i);
			assertTrue(auxLine.startsWith(auxSust[i] + ","), auxLine);
			assertFalse(auxLine.endsWith(",") || auxLine.endsWith("null"), auxLine);
		}
		assertEquals("", auxLines.get(auxSust.length));
		assertTrue(auxLines.containsAll(List.of("9011,Agua", "9016,Aire", "9065,R-134a", "12,Automático",
			"101,Presión", "3,Bar", "7,Kilopascal", "11,Kelvin", "12,Centígrado", "22,Litro", "33,Kilogramo",
			"42,Kilojulio", "62,Kilowatio")));
	}

}
