package ralvofen.text.rtf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

class ParagraphDialogTest {

	@Test
	void givesBackTheAttributesSetWithTheChange() {
		SimpleAttributeSet auxSet = new SimpleAttributeSet();
		StyleConstants.setLineSpacing(auxSet, 0.5f);
		StyleConstants.setSpaceAbove(auxSet, 4);
		StyleConstants.setSpaceBelow(auxSet, 6);
		StyleConstants.setLeftIndent(auxSet, 10);
		StyleConstants.setRightIndent(auxSet, 12);
		StyleConstants.setFirstLineIndent(auxSet, -8);
		StyleConstants.setAlignment(auxSet, StyleConstants.ALIGN_CENTER);
		ParagraphDialog auxWin = new ParagraphDialog(null);
		auxWin.setAttributes(auxSet);

		auxWin.spnLeftIndent.setValue(20.0);
		auxWin.butOk.doClick();

		assertEquals(0, auxWin.getOption());
		AttributeSet auxRes = auxWin.getAttributes();
		assertEquals(0.5f, StyleConstants.getLineSpacing(auxRes));
		assertEquals(4f, StyleConstants.getSpaceAbove(auxRes));
		assertEquals(6f, StyleConstants.getSpaceBelow(auxRes));
		assertEquals(20f, StyleConstants.getLeftIndent(auxRes));
		assertEquals(12f, StyleConstants.getRightIndent(auxRes));
		assertEquals(-8f, StyleConstants.getFirstLineIndent(auxRes));
		assertEquals(StyleConstants.ALIGN_CENTER, StyleConstants.getAlignment(auxRes));
	}

}
