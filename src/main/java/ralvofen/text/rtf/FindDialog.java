package ralvofen.text.rtf;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import tgui.lang.CLang;

import ralvofen.awt.CAwtUtil;

/**
 * Modeless find and replace window of CEditRtfPane. It is created once and reused, so the texts
 * typed in it stay between uses. Tab 0 finds, tab 1 replaces; both tabs share the same search
 * text. Matches ignore case and are searched from the end of the selection, wrapping to the start
 * of the text once.
 */
class FindDialog extends JDialog implements ActionListener {

	private CEditRtfPane dataOwner;
	private JTextPane dataText;

	JTabbedPane tabFind;
	JTextField txtFind, txtFind2, txtReplace;
	JButton butFind, butFind2, butReplace, butReplaceAll, butClose;

	public FindDialog(CEditRtfPane inOwner, JTextPane inText, int inTab) {
		super(CAwtUtil.getFrameAncestor(inOwner), CLang.butFind, false);
		dataOwner = inOwner;
		dataText = inText;

		txtFind = new JTextField(20);
		// Both search fields edit one document, so the find and replace tabs always agree.
		txtFind2 = new JTextField(txtFind.getDocument(), null, 20);
		txtReplace = new JTextField(20);
		butFind = createButton(CLang.butFind);
		butFind2 = createButton(CLang.butFind);
		butReplace = createButton(CLang.butReplace);
		butReplaceAll = createButton(CLang.butReplace + CLang.getPar(CLang.todo, false));
		butClose = createButton(CLang.butClose);
		txtFind.addActionListener(this);
		txtFind2.addActionListener(this);

		JPanel auxFind = new JPanel(new GridBagLayout());
		ParagraphDialog.addRow(auxFind, 0, CLang.butFind, txtFind);
		JPanel auxReplace = new JPanel(new GridBagLayout());
		ParagraphDialog.addRow(auxReplace, 0, CLang.butFind, txtFind2);
		ParagraphDialog.addRow(auxReplace, 1, CLang.butReplace, txtReplace);

		JPanel auxButsFind = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		auxButsFind.add(butFind);
		JPanel auxTabFind = new JPanel(new BorderLayout());
		auxTabFind.add(auxFind, BorderLayout.NORTH);
		auxTabFind.add(auxButsFind, BorderLayout.SOUTH);

		JPanel auxButsReplace = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		auxButsReplace.add(butFind2);
		auxButsReplace.add(butReplace);
		auxButsReplace.add(butReplaceAll);
		JPanel auxTabReplace = new JPanel(new BorderLayout());
		auxTabReplace.add(auxReplace, BorderLayout.NORTH);
		auxTabReplace.add(auxButsReplace, BorderLayout.SOUTH);

		tabFind = new JTabbedPane();
		tabFind.addTab(CLang.butFind, auxTabFind);
		tabFind.addTab(CLang.butReplace, auxTabReplace);
		tabFind.setSelectedIndex(inTab == 1 ? 1 : 0);

		JPanel auxBottom = new JPanel(new BorderLayout());
		auxBottom.setBorder(CAwtUtil.BORDER_EMPTY10);
		auxBottom.add(butClose, BorderLayout.EAST);

		getContentPane().add(tabFind, BorderLayout.CENTER);
		getContentPane().add(auxBottom, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(inOwner);
	}

	private JButton createButton(String inText) {
		JButton auxBut = new JButton(inText);
		auxBut.addActionListener(this);
		return auxBut;
	}

	public void actionPerformed(ActionEvent inEvent) {
		Object auxWho = inEvent.getSource();
		boolean auxOk = true;
		if (auxWho == butClose) {
			setVisible(false);
			return;
		} else if (auxWho == butReplace) {
			auxOk = doReplace(txtFind.getText(), txtReplace.getText());
		} else if (auxWho == butReplaceAll) {
			doReplaceAll(txtFind.getText(), txtReplace.getText());
			return;
		} else {
			auxOk = doFind(txtFind.getText());
		}
		if (!auxOk) Toolkit.getDefaultToolkit().beep();
	}

	/** Selects the next match after the selection, wrapping once. Returns false if there is none. */
	boolean doFind(String inFind) {
		if (inFind == null || inFind.length() == 0) return false;
		String auxText = getText();
		int auxWhere = indexOf(auxText, inFind, dataText.getSelectionEnd());
		if (auxWhere < 0) auxWhere = indexOf(auxText, inFind, 0);
		if (auxWhere < 0) return false;
		// Through the owner, so the pane keeps the selection when it gets the focus back.
		dataOwner.setSelection(auxWhere, auxWhere + inFind.length(), true);
		return true;
	}

	/**
	 * Replaces the selection if it is the searched text, and then finds the next match. Returns
	 * false if nothing was replaced and there is no match.
	 */
	boolean doReplace(String inFind, String inReplace) {
		if (inFind == null || inFind.length() == 0) return false;
		int auxStart = dataText.getSelectionStart();
		int auxEnd = dataText.getSelectionEnd();
		String auxSel = getText().substring(auxStart, auxEnd);
		boolean auxDone = false;
		if (auxSel.equalsIgnoreCase(inFind)) {
			replaceAt(auxStart, inFind.length(), inReplace);
			dataOwner.setSelection(auxStart + inReplace.length(), auxStart + inReplace.length(), false);
			auxDone = true;
		}
		return doFind(inFind) || auxDone;
	}

	/** Replaces every match and returns how many there were. */
	int doReplaceAll(String inFind, String inReplace) {
		if (inFind == null || inFind.length() == 0) return 0;
		String auxText = getText();
		int auxCount = 0;
		// From the end backwards, so the offsets still to be replaced stay valid.
		int auxWhere = lastIndexOf(auxText, inFind, auxText.length());
		while (auxWhere >= 0) {
			replaceAt(auxWhere, inFind.length(), inReplace);
			auxCount++;
			auxWhere = lastIndexOf(auxText, inFind, auxWhere - inFind.length());
		}
		return auxCount;
	}

	private String getText() {
		Document auxDoc = dataText.getDocument();
		try {
			return auxDoc.getText(0, auxDoc.getLength());
		} catch (BadLocationException exc) {
			return "";
		}
	}

	/** The new text takes the attributes of the first character it replaces. */
	private void replaceAt(int inWhere, int inLength, String inNew) {
		Document auxDoc = dataText.getDocument();
		try {
			AttributeSet auxSet = dataText.getStyledDocument().getCharacterElement(inWhere).getAttributes().copyAttributes();
			auxDoc.remove(inWhere, inLength);
			auxDoc.insertString(inWhere, inNew, auxSet);
		} catch (BadLocationException exc) {
			exc.printStackTrace();
		}
	}

	private static int indexOf(String inText, String inFind, int inFrom) {
		for (int i = Math.max(inFrom, 0); i + inFind.length() <= inText.length(); i++)
			if (inText.regionMatches(true, i, inFind, 0, inFind.length())) return i;
		return -1;
	}

	private static int lastIndexOf(String inText, String inFind, int inFrom) {
		for (int i = Math.min(inFrom, inText.length() - inFind.length()); i >= 0; i--)
			if (inText.regionMatches(true, i, inFind, 0, inFind.length())) return i;
		return -1;
	}

}
