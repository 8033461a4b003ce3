package ralvofen.text.rtf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Color;

import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

class FontDialogTest {

	@Test
	void givesBackTheAttributesSetWithTheChange() {
		SimpleAttributeSet auxSet = new SimpleAttributeSet();
		StyleConstants.setFontFamily(auxSet, "Serif");
		StyleConstants.setFontSize(auxSet, 14);
		StyleConstants.setBold(auxSet, true);
		StyleConstants.setForeground(auxSet, Color.red);
		FontDialog auxWin = new FontDialog(null, new String[] { "Dialog", "Serif" }, new String[] { "12", "14" });
		auxWin.setAttributes(auxSet);

		auxWin.chkItalic.doClick();
		assertNotEquals(0, auxWin.getOption());
		auxWin.butOk.doClick();

		assertEquals(0, auxWin.getOption());
		AttributeSet auxRes = auxWin.getAttributes();
		assertEquals("Serif", StyleConstants.getFontFamily(auxRes));
		assertEquals(14, StyleConstants.getFontSize(auxRes));
		assertEquals(true, StyleConstants.isBold(auxRes));
		assertEquals(true, StyleConstants.isItalic(auxRes));
		assertEquals(false, StyleConstants.isUnderline(auxRes));
		assertEquals(Color.red, StyleConstants.getForeground(auxRes));
	}

}
