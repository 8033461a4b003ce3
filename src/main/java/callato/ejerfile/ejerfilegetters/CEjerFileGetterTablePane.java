/*
 * Shows a table of rows in a window and checks whether the column type choices and cell values can
 * be used. createWin builds the pane, puts it in a CWindow, runs the check once and shows the
 * window. It returns the model only when the window closed with its isCloseApply flag set. The
 * model receives this pane as its listener and calls doActionCEjerGetterFromTableModel, so the
 * pane and model share the data and type choices the check reads. The check stops at the first
 * problem, writes it in the error label and disables a window button; on success it reports how
 * many type 6 columns are chosen.
 */
package callato.ejerfile.ejerfilegetters;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDouble;

import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.table.CTable;
import ralvofen.text.CLabel;
import ralvofen.text.CLabelError;
import ralvofen.util.CUtil;

//*****************************************************************************
public class CEjerFileGetterTablePane
		extends CTitledPane implements CEjerFileGetterTableModel.CEjerGetterFromTableModelListener {

private String dataNameWin;
/**
 * Built with this pane as its listener, so the model can call the check back. It must be declared
 * before tabMain, which is built on it during field initialisation.
 */
private CEjerFileGetterTableModel dataModel = new CEjerFileGetterTableModel(this);
private CLabel labHelp = new CLabel(CImageFiles.menu_info);
private CTable tabMain = new CTable(dataModel, null,
	ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
private CLabelError labError = new CLabelError(true);

//---------------------------------------------------------------------------

public static CEjerFileGetterTableModel createWin(Component inParent,
		String inNameWin, String[] inNames, ArrayList<String[]> inValues) {
	// The check runs here, after the pane is inside its window, because doSetError reaches a
	// button through that window. The check sets the error text and button state the window first
	// shows.
	CEjerFileGetterTablePane auxPan = new CEjerFileGetterTablePane(inNameWin, inNames, inValues);
	CWindow auxWin = CWindow.createWin(inParent, auxPan,
		null, 6, false);
	auxPan.doActionCEjerGetterFromTableModel();
	auxWin.setVisible(true);
	auxWin.setModal(true);
	// Any close without the isCloseApply flag gives null instead of the model.
	return auxWin.isCloseApply ? auxPan.dataModel : null;
}

private CEjerFileGetterTablePane(String inNameWin, String[] inNames, ArrayList<String[]> inValues) {
	// A null name gives no prefix; otherwise the name and a colon start the title built in
	// setLanguage.
	dataNameWin = (inNameWin == null) ? "" : inNameWin + ": "; //$NON-NLS-1$
	// Data goes in before the first cell is selected. That selection needs at least one row and
	// one column, or JTable throws IllegalArgumentException.
	dataModel.doSetData(inNames, inValues);
	setLanguage();
	initLayout();
	tabMain.setRowSelectionInterval(0, 0);
	tabMain.setColumnSelectionInterval(0, 0);
	// With auto resize off, columns keep their own widths instead of being squeezed into the 650
	// pixel width.
	tabMain.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
}

//===========================================================================
// CEjerGetterFromTableModelListener

@Override
public void doActionCEjerGetterFromTableModel() {
	// Checks run in a fixed order and return at the first failure, so only one message shows at a
	// time. Fewer than two rows is reported as an unknown format.
	if (dataModel.getRowCount() < 2) {
		doSetError(true, CLang.docFormatUnknown); return;
	};
	// Exactly one column must have type 1; none and several are both rejected.
	int auxTipoID = 1;
	int auxTipoIDsize = dataModel.doGetSizeTipo(auxTipoID);
	if (auxTipoIDsize == 0) {
		doSetError(true, CLang.getAction(CLang.butSelect, dataModel.getColumnName(0)) + ": " + //$NON-NLS-1$
			CLang.getCom2(dataModel.getTipo(auxTipoID), false));
		return; // Indispensable
	} else if (auxTipoIDsize > 1) {
		doSetError(true, CLang.butRepeated +
			CLang.getPar(dataModel.getTipo(auxTipoID), false));
		return; // Indispensable
	};
	String[] auxIDs = dataModel.doGetSelectedStudIDs();
	// getIndexVacioRepeated gives null when the entries pass. The code reads a one-element result
	// as an empty entry and a longer one as two repeated entries. Their positions plus 3 give the
	// column names shown.
	if (CUtil.getIndexVacioRepeated(auxIDs) != null) {
		int[] auxIndex = CUtil.getIndexVacioRepeated(auxIDs);
		if (auxIndex.length == 1) {
			doSetError(true, dataModel.getTipo(auxTipoID) +
				CLang.getCor(dataModel.getColumnName(auxIndex[0] + 3), false) + ": " + //$NON-NLS-1$
				CLang.enterData
			); return;
		} else {
			doSetError(true, dataModel.getTipo(auxTipoID) +
				CLang.getCor(dataModel.getColumnName(auxIndex[0] + 3) + "-" + //$NON-NLS-1$
					dataModel.getColumnName(auxIndex[1] + 3), false) + ": " + //$NON-NLS-1$
				CLang.butRepeated
			); return;
		}
	};
	// Types 2 to 5 are optional, but each may be chosen for at most one column.
	int auxTipoStudName = 2;
	if (dataModel.doGetSizeTipo(auxTipoStudName) > 1) {
		doSetError(true, CLang.butRepeated +
			CLang.getPar(dataModel.getTipo(auxTipoStudName), false));
		return; // Indispensable
	};
	int auxTipoStudFamName = 3;
	if (dataModel.doGetSizeTipo(auxTipoStudFamName) > 1) {
		doSetError(true, CLang.butRepeated +
			CLang.getPar(dataModel.getTipo(auxTipoStudFamName), false));
		return; // Indispensable
	};
	int auxTipoStudMail = 4;
	if (dataModel.doGetSizeTipo(auxTipoStudMail) > 1) {
		doSetError(true, CLang.butRepeated +
			CLang.getPar(dataModel.getTipo(auxTipoStudMail), false));
		return; // Indispensable
	};
	int auxTipoStudGroup = 5;
	if (dataModel.doGetSizeTipo(auxTipoStudGroup) > 1) {
		doSetError(true, CLang.butRepeated +
			CLang.getPar(dataModel.getTipo(auxTipoStudGroup), false));
		return; // Indispensable
	};
	// Type 6 needs at least one column, and its count is reused in the success message.
	int auxTipoEjer = 6;
	int auxTipoEjerSize = dataModel.doGetSizeTipo(auxTipoEjer);
	if (auxTipoEjerSize == 0) {
		doSetError(true,
			CLang.getAction(CLang.butSelect, dataModel.getColumnName(0), true) + ": " +
				dataModel.getTipo(auxTipoEjer)
		); return; // Indispensable
	};
	// Each selected type 6 column needs a name that is non-empty and unique among them. The
	// message points at the header of column 2.
	String[] auxNames = dataModel.doGetSelectedEjerNames();
	if (CUtil.getIndexVacioRepeated(auxNames) != null) {
		int[] auxIndex = CUtil.getIndexVacioRepeated(auxNames);
		if (auxIndex.length == 1) {
			doSetError(true, dataModel.getTipo(auxTipoEjer) + CLang.getCor(dataModel.getColumnName(2), false) +
				": " + CLang.enterData //$NON-NLS-1$
			); return; // Indispensable
		} else {
			doSetError(true, dataModel.getTipo(auxTipoEjer) + CLang.getCor(dataModel.getColumnName(2), false) +
				": " + CLang.butRepeated //$NON-NLS-1$
			); return; // Indispensable
		}
	};
	// Each list in auxValues belongs to the type 6 column at the same position as auxNames. A
	// negative getIndexNotNumber result is taken as all cells numeric; otherwise the bad position
	// plus 3 names the column.
	ArrayList<String[]> auxValues = dataModel.doGetSelectedValues();
	for (int i = 0; i < auxValues.size(); i++) {
		if (CDouble.getIndexNotNumber(auxValues.get(i)) >= 0) {
			int auxIndex = CDouble.getIndexNotNumber(auxValues.get(i));
			doSetError(true, CLang.getTipo(dataModel.getTipo(auxTipoEjer),
				auxNames[i], true) + CLang.getCor(dataModel.getColumnName(auxIndex + 3), false) +
				": " + CLang.errorNumero //$NON-NLS-1$
			); return; // Indispensable
		};
	};
	// Each maximum must be a number, above zero, and no smaller than the largest value of its
	// column.
	double[] auxMaxs = dataModel.doGetSelectedMaximos();
	for (int i = 0; i < auxMaxs.length; i++) {
		if (Double.isNaN(auxMaxs[i])) {
			doSetError(true,
				CEvalLang.ejer + CLang.getCom2(auxNames[i], false) + ", " + //$NON-NLS-1$
					CLang.max + CLang.getCor(CEvalLang.evalMark) + ": " + //$NON-NLS-1$
					CLang.errorNumero
			); return; // Indispensable
		};
		if (auxMaxs[i] <= 0) {
			doSetError(true, CLang.getXY(CLang.xMustPos, CLang.max + CLang.getCor(auxNames[i])));
			return; // Indispensable
		};
		// Example: values 4, 9, 9 with a maximum of 8 give auxMax 9. The loop keeps the last
		// match, j = 2, so the message names userStud 3. The generic userStuds label stays only if
		// no value equals auxMax.
		if (auxMaxs[i] < CDouble.getMaximo(0, CDouble.getDoubles(auxValues.get(i)), true)) {
			String auxStud = CMiscLang.userStuds;
			double[] auxV = CDouble.getDoubles(auxValues.get(i));
			double auxMax = CDouble.getMaximo(0, auxV, true);
			for (int j = 0; j < auxV.length; j++) {
				if (auxMax == auxV[j]) {
					auxStud = CMiscLang.userStud + " " + (j + 1); //$NON-NLS-1$
				};
			};
			doSetError(true, CLang.max + CLang.getCor(auxNames[i]) + " < " + auxMax + //$NON-NLS-1$
				CLang.getPar(CEvalLang.evalMark + CLang.getCor(auxStud), false)
			); return; // Indispensable
		};
	};
	// Reached only when every check passes. The message is shown as non-error, which re-enables
	// the button, and the singular or plural word follows the count.
	doSetError(false, CLang.getAction(CLang.butSelect, CEvalLang.ejers) + ": " + auxTipoEjerSize + //$NON-NLS-1$
		" " + ((auxTipoEjerSize == 1) ? CEvalLang.ejer : CEvalLang.ejers) //$NON-NLS-1$
	);
}

//---------------------------------------------------------------------------

private void doSetError(boolean inIsError, String inMessage) {
	labError.setTextInfo(inIsError, inMessage);
	// The button at index 2 of the window holding this pane is disabled while an error shows and
	// enabled otherwise.
	CButton auxBut = CWindow.getButIfMainPane(this, 2);
	auxBut.setEnabled(!inIsError);
}

//===========================================================================

public void setLanguage() {
	// The title is the constructor's prefix followed by the select text.
	setName(dataNameWin + CLang.getAction(CLang.butSelect, CEvalLang.ejers));
	CWindow.setLanguageIfMainPane(this);
	labHelp.setTextStr(CMiscLang.tableInfoCells);
}

//---------------------------------------------------------------------------

private void initLayout() {
	// Fixed 650 by 300 minimum and preferred size, with the help line on top, the table in the
	// centre and the error line at the bottom.
	Dimension auxDim = new Dimension(650, 300);
	setMinimumSize(auxDim);
	setPreferredSize(auxDim);
	setLayout(new BorderLayout(2, 2));
	add(labHelp, BorderLayout.NORTH);
	add(tabMain.getScroll(), BorderLayout.CENTER);
	add(labError, BorderLayout.SOUTH);
}

//===========================================================================
} // class CEjerFileGetterTablePane
//*****************************************************************************
