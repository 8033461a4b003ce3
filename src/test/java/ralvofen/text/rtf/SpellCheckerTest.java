package ralvofen.text.rtf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.Document;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpellCheckerTest {

	@TempDir
	Path dirTemp;

	@AfterEach
	void clearProperty() {
		System.clearProperty(SpellChecker.PROP_WORDS);
	}

	@Test
	void flagsExactlyTheWordsMissingFromTheList() throws Exception {
		Path auxList = Files.writeString(dirTemp.resolve("words"), "the\ncat\nsat\nmat\ndon't\n");
		System.setProperty(SpellChecker.PROP_WORDS, auxList.toString());
		CEditRtfPane auxPane = new CEditRtfPane(null);
		Document auxDoc = auxPane.getDataDocument();
		auxDoc.insertString(0, "The cat sta on teh mat, don't 42 zorb.", null);

		List<String> auxFlagged = new ArrayList<String>();
		SpellChecker auxChecker = new SpellChecker(auxPane, auxPane.panText) {
			protected String askWord(String inWord, int inStart) throws Exception {
				// Each flagged word is where the checker says, also after an earlier replacement.
				assertEquals(inWord, auxDoc.getText(inStart, inWord.length()));
				auxFlagged.add(inWord);
				return inWord.equals("on") ? "upon" : inWord.equals("teh") ? "the" : inWord;
			}
		};
		auxChecker.run();

		assertEquals(List.of("sta", "on", "teh", "zorb"), auxFlagged);
		assertEquals("The cat sta upon the mat, don't 42 zorb.", auxDoc.getText(0, auxDoc.getLength()));
	}

	@Test
	void withoutAWordListChecksNothing() throws Exception {
		System.setProperty(SpellChecker.PROP_WORDS, dirTemp.resolve("none").toString());
		CEditRtfPane auxPane = new CEditRtfPane(null);
		auxPane.getDataDocument().insertString(0, "zorb", null);

		List<String> auxCalls = new ArrayList<String>();
		SpellChecker auxChecker = new SpellChecker(auxPane, auxPane.panText) {
			protected String askWord(String inWord, int inStart) { auxCalls.add(inWord); return inWord; }
			protected void showNoWords(File inFile) { auxCalls.add("no list"); }
		};
		auxChecker.run();

		assertEquals(List.of("no list"), auxCalls);
	}

}
