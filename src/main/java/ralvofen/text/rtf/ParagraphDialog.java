/*
 * Builds a modal paragraph window of six number spinners and an alignment combo, laid out one
 * label and field a row by addRow. The caller fills it with setAttributes before showing it, then
 * reads getOption and, after OK, getAttributes, which makes a new set from the current spinner
 * values and combo index. Spinner values are Doubles internally and floats toward StyleConstants,
 * converted by setValue and getValue. The combo index and ALIGNS are kept in step, so index i
 * stands for ALIGNS[i] both ways.
 */
package ralvofen.text.rtf;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import tgui.lang.CLang;

import ralvofen.awt.CAwtUtil;

/**
 * Modal paragraph window of CEditRtfPane: line spacing, space above and below, left, right and
 * first-line indents (in points) and alignment, read with setAttributes and given back by
 * getAttributes through StyleConstants. getOption is 0 after OK; cancelling or closing the window
 * leaves it at JOptionPane.CANCEL_OPTION.
 */
class ParagraphDialog extends JDialog implements ActionListener {

	/** Alignment codes in the order of the combo (StyleConstants values). */
	private static final int[] ALIGNS = { StyleConstants.ALIGN_LEFT, StyleConstants.ALIGN_CENTER,
			StyleConstants.ALIGN_RIGHT, StyleConstants.ALIGN_JUSTIFIED };

	private int dataOption = JOptionPane.CANCEL_OPTION;

	/**
	 * Each spinner's model starts at 0.0, so it holds Double values.
	 */
	JSpinner spnLineSpacing, spnSpaceAbove, spnSpaceBelow, spnLeftIndent, spnRightIndent, spnFirstIndent;
	JComboBox<String> cbxAlign;
	JButton butOk, butCancel;

	public ParagraphDialog(Frame inOwner) {
		super(inOwner, CLang.textParagraph, true);

		// Line spacing runs 0 to 10 in tenths; the others are points from 0 to 500, but the
		// first-line indent may go down to -500.
		spnLineSpacing = createSpinner(0, 10, 0.1);
		spnSpaceAbove = createSpinner(0, 500, 1);
		spnSpaceBelow = createSpinner(0, 500, 1);
		spnLeftIndent = createSpinner(0, 500, 1);
		spnRightIndent = createSpinner(0, 500, 1);
		spnFirstIndent = createSpinner(-500, 500, 1);
		// Item order must match ALIGNS, since the selected index is used directly as an index into
		// it.
		cbxAlign = new JComboBox<String>(new String[] { CLang.textLeft, CLang.textCenter, CLang.textRight, CLang.textJustify });
		butOk = new JButton(CLang.butAceptar);
		butCancel = new JButton(CLang.butCancel);
		butOk.addActionListener(this);
		butCancel.addActionListener(this);

		JPanel auxMain = new JPanel(new GridBagLayout());
		auxMain.setBorder(CAwtUtil.BORDER_EMPTY10);
		// Rows 0 to 6, each a label in the first column and its field in the second.
		addRow(auxMain, 0, "Line spacing", spnLineSpacing);
		addRow(auxMain, 1, CLang.textUp, spnSpaceAbove);
		addRow(auxMain, 2, CLang.textDown, spnSpaceBelow);
		addRow(auxMain, 3, CLang.textLeft, spnLeftIndent);
		addRow(auxMain, 4, CLang.textRight, spnRightIndent);
		addRow(auxMain, 5, "First line indent", spnFirstIndent);
		addRow(auxMain, 6, "Alignment", cbxAlign);

		JPanel auxButs = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		auxButs.add(butOk);
		auxButs.add(butCancel);

		getContentPane().add(auxMain, BorderLayout.CENTER);
		getContentPane().add(auxButs, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(butOk);
		pack();
		setLocationRelativeTo(inOwner);
	}

	private static JSpinner createSpinner(double inMin, double inMax, double inStep) {
		// The Double initial value fixes the model's number type, which is why setValue passes a
		// Double.
		return new JSpinner(new SpinnerNumberModel(0.0, inMin, inMax, inStep));
	}

	/** A label and its field in one row of a GridBagLayout panel (also FindDialog's). */
	static void addRow(JPanel inPanel, int inRow, String inLabel, JComponent inField) {
		// New constraints on each call, so nothing set for one row carries into the next.
		GridBagConstraints auxCons = new GridBagConstraints();
		auxCons.insets = CAwtUtil.INSETS_3;
		auxCons.gridy = inRow;
		auxCons.anchor = GridBagConstraints.WEST;
		inPanel.add(new JLabel(inLabel), auxCons);
		// Fill and weight are set only after the label is added, so only the field stretches and
		// takes the extra width.
		auxCons.fill = GridBagConstraints.HORIZONTAL;
		auxCons.weightx = 1;
		inPanel.add(inField, auxCons);
	}

	public void actionPerformed(ActionEvent inEvent) {
		// Any source other than butOk counts as cancel; only the two buttons have this listener.
		dataOption = (inEvent.getSource() == butOk) ? JOptionPane.OK_OPTION : JOptionPane.CANCEL_OPTION;
		dispose();
	}

	public void setAttributes(AttributeSet inSet) {
		setValue(spnLineSpacing, StyleConstants.getLineSpacing(inSet));
		setValue(spnSpaceAbove, StyleConstants.getSpaceAbove(inSet));
		setValue(spnSpaceBelow, StyleConstants.getSpaceBelow(inSet));
		setValue(spnLeftIndent, StyleConstants.getLeftIndent(inSet));
		setValue(spnRightIndent, StyleConstants.getRightIndent(inSet));
		setValue(spnFirstIndent, StyleConstants.getFirstLineIndent(inSet));
		// An alignment not found in ALIGNS leaves the combo on its previous choice.
		int auxAlign = StyleConstants.getAlignment(inSet);
		for (int i = 0; i < ALIGNS.length; i++)
			if (ALIGNS[i] == auxAlign) cbxAlign.setSelectedIndex(i);
	}

	public AttributeSet getAttributes() {
		SimpleAttributeSet auxSet = new SimpleAttributeSet();
		StyleConstants.setLineSpacing(auxSet, getValue(spnLineSpacing));
		StyleConstants.setSpaceAbove(auxSet, getValue(spnSpaceAbove));
		StyleConstants.setSpaceBelow(auxSet, getValue(spnSpaceBelow));
		StyleConstants.setLeftIndent(auxSet, getValue(spnLeftIndent));
		StyleConstants.setRightIndent(auxSet, getValue(spnRightIndent));
		StyleConstants.setFirstLineIndent(auxSet, getValue(spnFirstIndent));
		// Math.max turns an index of -1 (nothing selected) into 0, left; index 2 gives
		// ALIGN_RIGHT.
		StyleConstants.setAlignment(auxSet, ALIGNS[Math.max(cbxAlign.getSelectedIndex(), 0)]);
		return auxSet;
	}

	public int getOption() {
		return dataOption;
	}

	private static void setValue(JSpinner inSpinner, float inValue) {
		// The float is widened to a Double for the model, e.g. 1.5f becomes 1.5.
		inSpinner.setValue(Double.valueOf(inValue));
	}

	private static float getValue(JSpinner inSpinner) {
		// Read through Number, so any numeric type the spinner returns converts to float.
		return ((Number) inSpinner.getValue()).floatValue();
	}

}
