/*
 * A radio-button tab for one axis of the graph pane, with a small arrow button at its foot that
 * opens a popup of the bound table's column names. The chosen name is written back through the
 * pane's setTipoEje, and a failure is reported in an error dialog. Whether the tab is selected
 * changes its vertical offset and background, and shows or hides the arrow button. setTable
 * decides whether the tab and its button are enabled. paintComponent draws the tab by hand from
 * these fields instead of using the button's own look.
 */
package fensavio.termtable;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTable;

import fensavio.awt.CPopupMenu_old;
import fensavio.lang.CTgrafLang;

import ralvofen.awt.COptionPane;
import ralvofen.button.CButton;
import ralvofen.button.CRadioButton;
import ralvofen.image.CImageFiles;
import ralvofen.util.CColorAdapter;
import ralvofen.util.CFonts;

class CTermGrafYaxis extends CRadioButton implements ActionListener {
	private CButton butTipo;
	private CPopupMenu_old popTipo = new CPopupMenu_old();
	private JTable table;
	private CTermGrafPane graf;
	private int numY;
	private int offsetY = 0;
	private Color colorFore;
	private Color colorBack;

	private Color colorLight = SystemColor.controlLtHighlight;
	private Color colorDark1 = SystemColor.controlShadow;
	private Color colorDark2 = Color.black;


	public CTermGrafYaxis(CTermGrafPane inGraf, int inNumY, String inText, boolean inSelected, Color inColor) {
		super(inText, inSelected);
		graf = inGraf;
		numY = inNumY;
		colorFore = inColor;

		// tipoEje
		butTipo = new CButton(this, CImageFiles.arrow_head_down);
		// This size is a placeholder, because doLayout later resets the bounds to the full width
		// minus 2px on each side along the bottom 10px.
		butTipo.setSize(10, 10);
		add(butTipo);

		// popup
		add(popTipo);


		setOpaque(false);
		// Starting with no table leaves the tab disabled and gray until a table with columns is
		// set.
		setTable(null);
		// Applies the initial selected or unselected look; later changes arrive through
		// fireStateChanged.
		doUpdateSelected();
	}

	public void doLayout() {
		butTipo.setBounds(2, getHeight() - 10, getWidth() - 4, 10);
	}

	public void setTable(JTable inTable) {
		table = inTable;

		// A table counts as usable only if it is non-null and has at least one column.
		boolean auxEnabled = inTable != null && inTable.getColumnCount() > 0;
		butTipo.setEnabled(auxEnabled);
		setForeground(auxEnabled ? colorFore : Color.gray);
		setEnabled(auxEnabled);
	}

	public void actionPerformed(ActionEvent e) {
		Object auxObj = e.getSource();

		if (auxObj == butTipo) {
			if (table == null) {
				return;
			}
			// The first flag is true only for numY -1, and the same pair of values is passed to
			// setTipoEje.
			String auxSelec = graf.getTipoEje(numY == -1, numY);
			Vector<String> auxV = new Vector<String>();

			// Only axes with numY above 0 offer an empty choice, so for these axes a list built
			// from 3 columns holds 4 entries, and axes 0 and -1 must pick a column.
			if (numY > 0) {
				auxV.addElement(CTgrafLang.getCor(CTgrafLang.empty));
			}
			for (int i = 0; i < table.getColumnCount(); i++) {
				auxV.addElement(table.getColumnName(i));
			}
			popTipo.show(butTipo, this, auxV, 100, new String[] {auxSelec}, null);
			return;
		}

		if (auxObj == popTipo) {
			String auxStr = e.getActionCommand();
			// The localized empty label is turned back into "" before it is sent to the pane.
			if (auxStr.equals(CTgrafLang.getCor(CTgrafLang.empty))) {
				auxStr = "";
			}
			// A true result is treated as failure and shown as an error.
			if (graf.setTipoEje(numY == -1, numY, auxStr, true)) {
				COptionPane.showError(CTgrafLang.errorSetTipoGraf);
				// error setTipoGraf
				return;
			}
			return;
		}
	}

	protected void fireStateChanged() {
		super.fireStateChanged();
		doUpdateSelected();
	}

	private void doUpdateSelected() {
		if (isSelected()) {
			offsetY = 0;
			colorBack = CColorAdapter.CONTROL;
			// The null checks cover a call made before the constructor has created butTipo.
			if (butTipo != null) {
				butTipo.setVisible(true);
			}
		}
		else {
			// An unselected tab is drawn 3px lower with a lighter background, so the selected tab
			// stands out above the others.
			offsetY = 3;
			colorBack = CColorAdapter.CONTROLLIGHTER;
			if (butTipo != null) {
				butTipo.setVisible(false);
			}
		}
	}

	public void paintComponent(Graphics g) {
		int auxW = getWidth();
		int auxH = getHeight();

		g.setColor(getBackground());

		// fondo
		g.setColor(colorBack);
		g.fillRect(1, offsetY + 1, auxW - 3, auxH);

		// contorno derecho
		g.setColor(colorDark1);
		g.drawLine(auxW - 2, offsetY + 2, auxW - 2, auxH);
		g.setColor(colorDark2);
		g.drawLine(auxW - 2, offsetY + 1, auxW - 2, offsetY + 1);
		g.drawLine(auxW - 1, offsetY + 2, auxW - 1, auxH);

		// contorno superior e izquierdo
		g.setColor(colorLight);
		g.drawLine(2, offsetY, auxW - 3, offsetY);
		g.drawLine(1, offsetY + 1, 1, offsetY + 1);
		g.drawLine(0, offsetY + 2, 0, auxH);

		// contorno inferior, si no seleccionado
		if (!isSelected()) {
			// Only unselected tabs get a highlight line along their bottom edge.
			g.drawLine(0, auxH - 1, auxW, auxH - 1);
		}

		// texto
		g.setColor(getForeground());
		g.setFont(CFonts.REGLAMINBOLD);
		// The text baseline sits 12px below the offset, so it drops along with the tab.
		g.drawString(getText(), 3, offsetY + 12);
	}


}
