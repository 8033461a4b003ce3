/*
 * Merges two small string tables on their ID columns and checks the counts of matched and
 * unmatched IDs and every row of the result.
 */
package ralvofen.table.tableUnify;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import ralvofen.table.CTableStringModel;

/**
 * The merge of two tables as CTableUnifyWin.doUpdateResult computes it: the chosen ID columns, and
 * per column of table 1 the column of table 2 it merges with (the ID row holds table 2's ID).
 */
class CTableUnifyMatchTest {

	/**
	 * Each test passes its header row first, then the data rows.
	 */
	private static CTableStringModel model(String[]... inRows) {
		CTableStringModel auxModel = new CTableStringModel(true);
		auxModel.doSetHeaderAndData(new ArrayList<String[]>(Arrays.asList(inRows)));
		return auxModel;
	}

	@Test
	void twoTablesMergeOnTheirIDs() {
		CTableStringModel auxModel1 = model(new String[] {"NIP", "Nombre"},
			new String[] {"A1", "Ana"}, new String[] {"B2", "Blas"}, new String[] {"C3", "Carla"});
		CTableStringModel auxModel2 = model(new String[] {"DNI", "Nota", "Nombre"},
			new String[] {"B2", "7", "Blas"}, new String[] {"D4", "5", "Dora"}, new String[] {"A1", "9", ""});
		// The last array pairs each column of table 1 with one of table 2, so NIP takes DNI and
		// Nombre takes Nombre; Nota has no partner and becomes a third column.
		CTableUnifyMatch auxMatch = new CTableUnifyMatch("NIP", auxModel1, "Tabla 1", "DNI", auxModel2, "Tabla 2",
			new String[] {"DNI", "Nombre"});

		assertNull(auxMatch.getError());
		assertEquals(2, auxMatch.getRowsMatched());
		assertArrayEquals(new String[] {"C3"}, auxMatch.getRowsNotMatched(true));
		assertArrayEquals(new String[] {"D4"}, auxMatch.getRowsNotMatched(false));
		ArrayList<String[]> auxResult = auxMatch.getResult();
		assertEquals(5, auxResult.size());
		assertArrayEquals(new String[] {"NIP", "Nombre", "Nota"}, auxResult.get(0));
		// A1's Nombre is empty in table 2, and the result keeps Ana from table 1.
		assertArrayEquals(new String[] {"A1", "Ana", "9"}, auxResult.get(1));
		assertArrayEquals(new String[] {"B2", "Blas", "7"}, auxResult.get(2));
		assertArrayEquals(new String[] {"C3", "Carla", ""}, auxResult.get(3));
		// D4 exists only in table 2 and comes last with its own Nombre and Nota, while C3 above
		// gets an empty Nota.
		assertArrayEquals(new String[] {"D4", "Dora", "5"}, auxResult.get(4));
	}

}
