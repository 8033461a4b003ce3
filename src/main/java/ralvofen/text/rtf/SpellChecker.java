package ralvofen.text.rtf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;

import tgui.lang.CLang;

import ralvofen.awt.COptionPane;

/**
 * Checks the words of the text in the background against a word list: a plain file, one word a
 * line, named by the system property ralvofen.spell.words (by default /usr/share/dict/words). For
 * each word not in the list, in either its own case or lower case, it selects the word and asks
 * to replace it, to go on to the next one, or to stop. With no word list it says so and checks
 * nothing.
 */
class SpellChecker extends Thread {

	public static final String PROP_WORDS = "ralvofen.spell.words";
	public static final String DEFAULT_WORDS = "/usr/share/dict/words";

	/** Letters, with inner apostrophes ("don't"). */
	private static final Pattern WORD = Pattern.compile("\\p{L}+(?:'\\p{L}+)*");

	private CEditRtfPane dataOwner;
	private JTextPane dataText;

	public SpellChecker(CEditRtfPane inOwner, JTextPane inText) {
		dataOwner = inOwner;
		dataText = inText;
	}

	public void run() {
		File auxFile = new File(System.getProperty(PROP_WORDS, DEFAULT_WORDS));
		Set<String> auxWords = new HashSet<String>();
		try {
			for (String auxLine : Files.readAllLines(auxFile.toPath(), StandardCharsets.UTF_8)) {
				auxLine = auxLine.trim();
				if (auxLine.length() > 0) auxWords.add(auxLine);
			}
		} catch (Exception exc) {
			auxWords = null;
		}
		if (auxWords == null || auxWords.isEmpty()) {
			showNoWords(auxFile);
			return;
		}

		try {
			String[] auxText = new String[1];
			SwingUtilities.invokeAndWait(() -> auxText[0] = getText());
			// Replacements change the length of the text, so later offsets are moved by the difference.
			int auxShift = 0;
			Matcher auxMatch = WORD.matcher(auxText[0]);
			while (auxMatch.find()) {
				String auxWord = auxMatch.group();
				if (auxWords.contains(auxWord) || auxWords.contains(auxWord.toLowerCase(Locale.ROOT))) continue;
				int auxStart = auxMatch.start() + auxShift;
				String auxNew = askWord(auxWord, auxStart);
				if (auxNew == null) break;                           // Parar.
				if (auxNew.equals(auxWord)) continue;                // Siguiente.
				SwingUtilities.invokeAndWait(() -> replaceWord(auxStart, auxWord.length(), auxNew));
				auxShift += auxNew.length() - auxWord.length();
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Selects the unknown word at inStart and asks what to do. Returns the replacement, the word
	 * itself to leave it and go on, or null to stop checking.
	 */
	protected String askWord(String inWord, int inStart) throws Exception {
		String[] auxRes = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			dataOwner.setSelection(inStart, inStart + inWord.length(), true);
			Object[] auxOptions = { CLang.butReplace, CLang.butNext, CLang.butCancel };
			JTextField auxField = new JTextField(inWord, 20);
			int auxOpt = JOptionPane.showOptionDialog(dataOwner, new Object[] { inWord, auxField }, CLang.textSpell,
					JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, auxOptions, auxOptions[0]);
			if (auxOpt == 0) auxRes[0] = auxField.getText();
			else if (auxOpt == 1) auxRes[0] = inWord;
			else auxRes[0] = null;
		});
		return auxRes[0];
	}

	/** Tells that there is no word list. */
	protected void showNoWords(File inFile) {
		SwingUtilities.invokeLater(() ->
			COptionPane.showWarning(dataOwner, CLang.textSpell + ": " + CLang.docNotFound + CLang.getPar(inFile.toString(), false)));
	}

	private String getText() {
		Document auxDoc = dataText.getDocument();
		try {
			return auxDoc.getText(0, auxDoc.getLength());
		} catch (Exception exc) {
			return "";
		}
	}

	/** The new word takes the attributes of the first character of the old one. */
	private void replaceWord(int inStart, int inLength, String inNew) {
		try {
			AttributeSet auxSet = dataText.getStyledDocument().getCharacterElement(inStart).getAttributes().copyAttributes();
			dataText.getDocument().remove(inStart, inLength);
			dataText.getDocument().insertString(inStart, inNew, auxSet);
			dataOwner.setSelection(inStart, inStart + inNew.length(), true);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

}
