/*
 * While the mouse is held on this button, the balance labels of the properties view are rewritten
 * per unit mass of the selected cycle; releasing puts the old texts back. A press runs doMasaUno,
 * which saves every label text in dataLabOld before changing it. A release runs doMasaUnoRestore,
 * which copies the saved texts back. Both then ask the view to re-measure its labels.
 */
package fensavio.mainwin;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

import dalralia.uds.CUdsUtil;

import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.lang.CTgrafLang;

import tgui.gui.CTextGuiUtil;
import tgui.lang.CLang;
import tgui.util.CDouble;

import ralvofen.awt.COptionPane;
import ralvofen.button.CButton;

/** Button that, while pressed, shows the balance values of the selected cycle
 * per unit of mass, and restores the previous texts when released.
 */
	class CMasaUnoButton
	extends CButton
	{

// Variables  ************************************************************************

	static final String SIMB_INCREMENT_MIN = "\u0394".toLowerCase();

		/**
		 * Units code whose symbol doMasaUno appends to the units row.
		 */
		int udsMasa = 33;
		CPropsPaneView panProps;
		/**
		 * Left null when nothing was changed, so the release does nothing.
		 */
		String[][] dataLabOld; // previous texts


// Constructor ************************************************************************ */

	CMasaUnoButton(CPropsPaneView inPropsPane, Icon inIcon) {
		super(null,inIcon);
		panProps = inPropsPane;
	}

// Mouse event  *******************************************************************

	@Override
	public void processMouseEvent(MouseEvent inEvent) {
		switch (inEvent.getID()) {
			case MouseEvent.MOUSE_PRESSED:
				doMasaUno();
				break;
			case MouseEvent.MOUSE_RELEASED:
				doMasaUnoRestore();
				break;
		}
		// Still passed to the superclass, so normal button handling happens as well.
		super.processMouseEvent(inEvent);
	}

// Mass data  *********************************************************************

	public void setUdsMasa(int inUdsMasa) { udsMasa = inUdsMasa; }
	public int getUdsMasa() { return udsMasa; }

// Mass related methods ***********************************************************

	private void doMasaUno() {

		dataLabOld = null;
		CSpriteCiclo auxCiclo = panProps.getCicloSelected();
		if (auxCiclo == null) { return; }

		double auxMasa = auxCiclo.getProps().getMasaCiclo(true);
		// A negative mass shows a warning and leaves the labels untouched.
		if (auxMasa < 0) {
			COptionPane.showWarning(panProps, CLang.error+": "+CTgrafLang.balanMasaError);
			return;
		}
		String auxUdsMasa = CUdsUtil.getStrUd(udsMasa);
		CTextGuiUtil.CTextGui[][] auxMatriz = panProps.getLabelsBalance();
		dataLabOld = new String[auxMatriz.length][];
		for (int i=auxMatriz.length-1; i>=0; i--) {
			CTextGuiUtil.CTextGui[] auxLabels = auxMatriz[i];
			dataLabOld[i] = new String[auxLabels.length];
			for (int j=auxLabels.length-1; j>=0; j--) {
				String auxText = auxLabels[j].getTextStr();
				dataLabOld[i][j] = auxText;
				// Row 0 titles are lowercased, then any lowercased delta is turned back to
				// uppercase. Rows 1 and 2 are divided by the mass (500 with mass 2 gives 250), and
				// non-numeric text is left alone. Row 3 units gain "/" and the mass unit unless
				// they already start with it.
				switch (i) {
					case 0:
						auxText = auxText.toLowerCase();
						auxText = auxText.replace(SIMB_INCREMENT_MIN, "\u0394");
						auxLabels[j].setTextStr(auxText);
						break;
					case 1:
					case 2:
						double auxValue = CDouble.valueDoubleOf(auxText, true);
						if (! Double.isNaN(auxValue)) {
							auxLabels[j].setTextStr(CDouble.toString(auxValue / auxMasa));
						}
						break;
					case 3:
						if (! auxText.startsWith(auxUdsMasa)) {
							auxLabels[j].setTextStr(auxText+"/"+auxUdsMasa);
						}
						break;
				}
			}
		}
		panProps.doUpdateSizeStrings();
	}

	private void doMasaUnoRestore() {
		if (dataLabOld == null) { return; }
		CTextGuiUtil.CTextGui[][] auxMatriz = panProps.getLabelsBalance();
		for (int i=auxMatriz.length-1; i>=0; i--) {
			CTextGuiUtil.CTextGui[] auxLabels = auxMatriz[i];
			for (int j=auxLabels.length-1; j>=0; j--) {
				// Assumes the label matrix has the same shape as when the texts were saved.
				auxLabels[j].setTextStr(dataLabOld[i][j]);
			}
		}
		panProps.doUpdateSizeStrings();
	}
 }
