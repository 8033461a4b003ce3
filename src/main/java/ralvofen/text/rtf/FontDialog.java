/*
 * Builds a modal font window whose OK and Cancel buttons set the result code and dispose the
 * window. The caller fills the controls with setAttributes before showing it, then reads getOption
 * and getAttributes once the modal window returns. The two combos and three check boxes hold their
 * own values, while the colour lives only in dataColor, which the colour chooser and setAttributes
 * change. getAttributes builds a fresh set from the current state of the controls at each call.
 */
package ralvofen.text.rtf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import tgui.lang.CLang;
import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;

/**
 * Modal font window of CEditRtfPane: family, size, bold, italic, underline and colour, read with
 * setAttributes and given back by getAttributes through StyleConstants. getOption is 0 after OK;
 * cancelling or closing the window leaves it at JOptionPane.CANCEL_OPTION.
 */
class FontDialog extends JDialog implements ActionListener {

	/**
	 * Only butOk sets OK_OPTION; the value outlives dispose so the caller can read it after the
	 * window closes.
	 */
	private int dataOption = JOptionPane.CANCEL_OPTION;
	/**
	 * Not shown in any control; black until setAttributes or the colour chooser replaces it.
	 */
	private Color dataColor = Color.black;

	JComboBox<String> cbxFonts, cbxSizes;
	JCheckBox chkBold, chkItalic, chkUnderline;
	JButton butColor, butOk, butCancel;

	public FontDialog(Frame inOwner, String[] inFontNames, String[] inFontSizes) {
		super(inOwner, CLang.textFont, true);

		cbxFonts = new JComboBox<String>(inFontNames);
		// Editable, so a typed family not in inFontNames becomes the selected item and reaches
		// getAttributes as text.
		cbxFonts.setEditable(true);
		cbxSizes = new JComboBox<String>(inFontSizes);
		cbxSizes.setEditable(true);
		chkBold = new JCheckBox(CLang.textBold);
		chkItalic = new JCheckBox(CLang.textItalic);
		chkUnderline = new JCheckBox("Underline");
		butColor = new JButton(CLang.color);
		butOk = new JButton(CLang.butAceptar);
		butCancel = new JButton(CLang.butCancel);
		butColor.addActionListener(this);
		butOk.addActionListener(this);
		butCancel.addActionListener(this);

		JPanel auxMain = new JPanel(new GridBagLayout());
		auxMain.setBorder(CAwtUtil.BORDER_EMPTY10);
		GridBagConstraints auxCons = new GridBagConstraints();
		auxCons.insets = CAwtUtil.INSETS_3;
		auxCons.fill = GridBagConstraints.HORIZONTAL;
		// gridx stays RELATIVE, so each add takes the next column: labels in row 0, each combo
		// under its label in row 1.
		auxCons.gridy = 0;
		auxMain.add(new JLabel(CLang.textFont), auxCons);
		auxMain.add(new JLabel(CLang.size), auxCons);
		auxCons.gridy = 1;
		auxMain.add(cbxFonts, auxCons);
		auxMain.add(cbxSizes, auxCons);
		JPanel auxChecks = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		auxChecks.add(chkBold);
		auxChecks.add(chkItalic);
		auxChecks.add(chkUnderline);
		auxChecks.add(butColor);
		auxCons.gridy = 2;
		// The check-box row spans both columns of the rows above.
		auxCons.gridwidth = 2;
		auxMain.add(auxChecks, auxCons);

		JPanel auxButs = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		auxButs.add(butOk);
		auxButs.add(butCancel);

		getContentPane().add(auxMain, BorderLayout.CENTER);
		getContentPane().add(auxButs, BorderLayout.SOUTH);
		// Enter in the window triggers OK.
		getRootPane().setDefaultButton(butOk);
		pack();
		setLocationRelativeTo(inOwner);
	}

	public void actionPerformed(ActionEvent inEvent) {
		Object auxWho = inEvent.getSource();
		if (auxWho == butOk || auxWho == butCancel) {
			dataOption = (auxWho == butOk) ? JOptionPane.OK_OPTION : JOptionPane.CANCEL_OPTION;
			dispose();
			return;
		}
		if (auxWho == butColor) {
			// The chooser opens on the current colour; it returns null when cancelled.
			Color auxColor = JColorChooser.showDialog(this, CLang.color, dataColor);
			// A cancelled colour dialog keeps the colour.
			if (auxColor != null) dataColor = auxColor;
		}
	}

	public void setAttributes(AttributeSet inSet) {
		cbxFonts.setSelectedItem(StyleConstants.getFontFamily(inSet));
		// Items are strings, so the size is turned into text to match, e.g. 12 becomes "12".
		cbxSizes.setSelectedItem(Integer.toString(StyleConstants.getFontSize(inSet)));
		chkBold.setSelected(StyleConstants.isBold(inSet));
		chkItalic.setSelected(StyleConstants.isItalic(inSet));
		chkUnderline.setSelected(StyleConstants.isUnderline(inSet));
		dataColor = StyleConstants.getForeground(inSet);
	}

	public AttributeSet getAttributes() {
		SimpleAttributeSet auxSet = new SimpleAttributeSet();
		StyleConstants.setFontFamily(auxSet, String.valueOf(cbxFonts.getSelectedItem()));
		int auxSize = getFontSize();
		// A size that is not a positive number is left out, so the text keeps its own.
		if (auxSize > 0) StyleConstants.setFontSize(auxSet, auxSize);
		// Written even when false, so applying the set also clears bold, italic or underline.
		StyleConstants.setBold(auxSet, chkBold.isSelected());
		StyleConstants.setItalic(auxSet, chkItalic.isSelected());
		StyleConstants.setUnderline(auxSet, chkUnderline.isSelected());
		StyleConstants.setForeground(auxSet, dataColor);
		return auxSet;
	}

	public int getOption() {
		return dataOption;
	}

	private int getFontSize() {
		// -1 is the fallback for text that is not a whole number, e.g. "abc" or an empty field,
		// which getAttributes then leaves out.
		return CDouble.valueIntOf(String.valueOf(cbxSizes.getSelectedItem()), -1);
	}

}
