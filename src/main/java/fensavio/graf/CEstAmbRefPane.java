/*
 * Provides a Swing panel for entering the environment conditions (P and T) or the reference
 * conditions (P, T, h and s) of a substance, and checks them by calculating a state with that
 * substance. Each field action calls checkEstAmbRef, which reads the fields into dataEstAmbRef,
 * runs checkEstAmb or checkEstRef depending on isPaneEstAmb, and marks the failing labels with a
 * warning icon. When shown through createWin, actionCWindow validates on apply, can store the
 * result in the preferences, and records whether the window closed accepted, so that createWin
 * returns either the state or null. The get button opens a popup whose choice is loaded through
 * setDataEstAmbRef, and setUnidades converts the held states whenever the units change.
 */
package fensavio.graf;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import dalralia.CEst;
import dalralia.CSust;
import dalralia.CSustLang;
import dalralia.uds.CUds;

import fensavio.awt.CPopupMenu_old;
import fensavio.lang.CTgrafLang;
import fensavio.prefs.CPrefSust;
import fensavio.prefs.CPrefs;
import fensavio.util.CTgDataManager;

import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;
import ralvofen.util.CFonts;
import ralvofen.util.CUtil;

/**
Pane to set reference/environment conditions in different system of units.
*/
public class CEstAmbRefPane extends CTitledPane implements ActionListener, CWindow.CWindowActionListener {
 	private CSust dataSust;
 	/**
 	 * Units the fields are expressed in; setUnidades converts the held states from these units and
 	 * then copies the new units into this object.
 	 */
 	private CUds dataUds= CUds.getUdsError(true);
 	/**
 	 * Holds the values read from the fields, and after a successful check the calculated state;
 	 * getEstAmbRef returns this object itself.
 	 */
 	private CEst dataEstAmbRef= new CEst();
 	/**
 	 * Initial state passed to the constructor, converted on each unit change; the popup's
 	 * current-state item (id 64) reloads it.
 	 */
 	private CEst dataEstCurrent= new CEst();
 	private boolean isPaneEstAmb;
 	/**
 	 * Set true only by the private constructor used from createWin; gates Enter and Escape
 	 * handling and actionCWindow.
 	 */
 	private boolean isWindowPane= false;
 	/**
 	 * Set only when actionCWindow closes the window; createWin reads it afterwards to choose
 	 * between the state and null.
 	 */
 	private boolean isWindowCloseOk;


	/**
	 * Static, so the checkbox choice made on the last apply becomes the preselected value in panes
	 * created later.
	 */
	private static boolean isSavePref= false;
 	private CTextField txtP= new CTextField(this), txtT= new CTextField(this),
 			txtH= new CTextField(this), txtS= new CTextField(this);
 	private CLabel labP= new CLabel(0), labT= new CLabel(0),
 			labH= new CLabel(0), labS= new CLabel(0);
  private CLabel udsP= new CLabel(2), udsT= new CLabel(2),
 			udsH= new CLabel(2), udsS= new CLabel(2);
	private JCheckBox chkSavePref= new JCheckBox();
	private CButton butGet= new CButton(this);
	private CPopupMenu_old popGet= new CPopupMenu_old();

/**
*Close and dispose a CEstAmbRefPane window.
*@param inApply true if the close was desired applying the entered data, false in other case.
*/
	public void actionCWindow(boolean inApply, boolean inClose) {
		// An embedded pane has no window to apply or close, so nothing happens.
		if (!isWindowPane)
			return;
		if (inApply) {
			// A failed check shows a warning and returns before the close step, so the window
			// stays open for correction even when inClose is true.
			CEst auxEst= getEstAmbRef(true);
			if (auxEst==null)
				return;
			isSavePref= chkSavePref.isSelected();
			if (isSavePref) {
				CPrefs auxPrefsFile= CTgDataManager.getPrefsFile();
				// Environment conditions are stored in the general preferences, while reference
				// conditions are stored per substance ID in the user's substance preferences.
				if (isPaneEstAmb) {			// environment conditions
					auxPrefsFile.setEstAmb(dataEstAmbRef, dataUds);
				} else {						// reference conditions
					CPrefSust auxPrefSust= new CPrefSust(dataSust.getID(), true);
					auxPrefSust.setEstRef(dataEstAmbRef, dataUds);
					auxPrefsFile.getPrefSustUser().setCPrefSust(auxPrefSust);
				}
				// The preferences file is only written when the checkbox is selected and
				// validation has passed.
				CTgDataManager.setPrefsFile(auxPrefsFile, this, true, false);
			}
		}
		if (inClose) {
			// Escape or a close without apply leaves this false, which makes createWin return
			// null.
			isWindowCloseOk= inApply;
			CWindow.disposeIfMainPane(this);
		}
	}



/**
 * Creates a modal window asking for the reference/environment conditions.
*@param inOwner Owner of the window.
*@param inPaneEstAmb <i>true</i> for environment conditions, <i>false</i> for reference conditions.
*@param inSust Substance supplied.
*@param inEst Initial state.
*@param inUds Units of the state.
*@return The entered state if the window was accepted, <i>null</i> otherwise.
*/
 	public static CEst createWin(Component inOwner, boolean inPaneEstAmb,
 					CSust inSust, CEst inEst, CUds inUds) {
   		// Passing true for inIsWindow makes the pane react to Enter and Escape and show the get
   		// button and the save checkbox.
   		CEstAmbRefPane auxPan= new CEstAmbRefPane(inPaneEstAmb, true, inSust, inUds, inEst);
   		CWindow.createWin(inOwner, auxPan, auxPan, 6, true);
   		// The state is read after CWindow.createWin returns; getEstAmbRef(false) runs the check
   		// again without a message and yields null if it fails.
   		return auxPan.isWindowCloseOk? auxPan.getEstAmbRef(false): null;
 	}



 	/**
 	 * Embedded form: the get button and the save checkbox are hidden, and Enter and Escape only
 	 * trigger a check.
 	 */
 	public CEstAmbRefPane(boolean inIsPaneEstAmb, CSust inSust, CUds inUds, CEst inEst) {
 		this(inIsPaneEstAmb, false, inSust, inUds, inEst);
 	}

 	/**
 	 * The order matters here: isPaneEstAmb is assigned before setLanguage and before the first
 	 * check, both of which read it. The units are set before the initial state, so inEst is taken
 	 * to be in inUds.
 	 */
 	private CEstAmbRefPane(boolean inIsPaneEstAmb, boolean inIsWindow,
 					CSust inSust, CUds inUds, CEst inEst) {
 		chkSavePref.setSelected(isSavePref);
 		butGet.doSetMarca(2);
		CFonts.setFontCompressed(udsS);
 		isWindowPane= inIsWindow;
 		if (inIsWindow) {
 			txtP.requestFocus();
 			txtP.selectAll();
 		}
		else {
			butGet.setVisible(false);
			chkSavePref.setVisible(false);
		}
		// The environment pane only uses P and T, so the h and s rows are hidden.
		if (inIsPaneEstAmb) {
			labH.setVisible(false); txtH.setVisible(false); udsH.setVisible(false);
			labS.setVisible(false); txtS.setVisible(false); udsS.setVisible(false);
		}
		initLayout(inIsPaneEstAmb);
		isPaneEstAmb= inIsPaneEstAmb;
 		setLanguage();
 		setSustancia(inSust);
 		setUnidades(inUds);
 		setDataEstAmbRef(inEst);
 		// This copy is made after setUnidades, so it is kept in inUds without any conversion.
 		dataEstCurrent.copiar(inEst);
 	}

 	public void setSustancia(CSust inSust) {
 		dataSust= inSust;
 		// With a null substance the get button is disabled, so the popup handlers can rely on
 		// dataSust being set.
 		butGet.setEnabled(dataSust!=null);
 		checkEstAmbRef(false);
 	}

 	public void setUnidades(CUds inUds) {
 		// Returning early here avoids converting the states twice when the units are unchanged.
 		if (dataUds.isSameUds(inUds))
 			return;
		udsP.setTextStr(inUds.getStrProp(101));
		udsT.setTextStr(inUds.getStrProp(102));
		udsH.setTextStr(inUds.getStrProp(104));
		udsS.setTextStr(inUds.getStrProp(105));
		// A mass of 1 is used when no substance is set. Both states go from the old dataUds into
		// inUds, so dataUds must still hold the old units at this point.
		inUds.cambioUds(dataEstCurrent, dataUds, dataSust==null? 1: dataSust.getMasa());
		inUds.cambioUds(dataEstAmbRef, dataUds, dataSust==null? 1: dataSust.getMasa());
		// Rewrites the fields from the converted state so that the text matches the new units.
		setDataEstAmbRef(dataEstAmbRef);
		dataUds.copiar(inUds);
 		checkEstAmbRef(false);
 	}

	public CSust getDataSust() {
		return dataSust;
	}

/**
 * Retorna el estado ingresado si no hay error.
*@param inMsgError Si al validar los datos ocurre algún error, si este parámetro es true,
 * informa del error en una nueva ventana; si es false no informa.
*@return el estado validado si no hay error, "null" si no.
*/
 	public CEst getEstAmbRef(boolean inMsgError) {
		// checkEstAmbRef returns true on error, so the result is inverted into null or the state.
		if (checkEstAmbRef(inMsgError))
 			return null;
		return dataEstAmbRef;
  	}

 	public void setDataEstAmbRef(CEst inEst) {
 		if (inEst==null) {
			// A null state clears the held state and empties all four fields before the final
			// check.
			dataEstAmbRef.copiar(null);
			txtP.setTextStr("");
			txtT.setTextStr("");
			txtH.setTextStr("");
			txtS.setTextStr("");
 		}
 		else {
			dataEstAmbRef.copiar(inEst);
			// Case 1026 is the one checkEstRef picks when no pressure was entered. In that case
			// the P field shows the CTgrafLang.sustPsat text, and the h and s labels become hf and
			// sf.
			boolean auxPsat= !isPaneEstAmb && dataEstAmbRef.caso==1026;
 			txtP.setTextStr(auxPsat? CTgrafLang.sustPsat: CDouble.toString(dataEstAmbRef.p));
 			txtT.setTextStr(CDouble.toString(dataEstAmbRef.t));
 			labH.setTextStr(auxPsat? "hf": "h");
 			txtH.setTextStr(CDouble.toString(dataEstAmbRef.h));
 			labS.setTextStr(auxPsat? "sf": "s");
 			txtS.setTextStr(CDouble.toString(dataEstAmbRef.s));
 		}
 		// The fields were just written, and this check reads them back into dataEstAmbRef and
 		// refreshes the warning icons.
 		checkEstAmbRef(false);
 	}

/**
 * Valida el estado con los valores ingresados. Como efecto colateral actualiza
 * en <i>dataEstAmbRef</i> lo ingresado y calculado.
*@param inMsgError Si al validar los datos ocurre algún error, si este parámetro es true,
 * informa del error en una nueva ventana; si es false no informa.
*@return true si hay algún error, false si no.
*/
 	private boolean checkEstAmbRef(boolean inMsgError) {
		// Every check starts from the field text, so what is shown always overrides earlier values
		// in dataEstAmbRef.
		dataEstAmbRef.p= txtP.getDouble(true);
		dataEstAmbRef.t= txtT.getDouble(true);
		dataEstAmbRef.h= txtH.getDouble(true);
		dataEstAmbRef.s= txtS.getDouble(true);
		// Clears all four warning icons first, so that only the check that fails below sets one
		// again.
		doUpdateToolTips(null, true, true, true, true);
		String auxError= isPaneEstAmb? checkEstAmb(): checkEstRef();
		if (auxError!=null) {
			if (inMsgError)
				COptionPane.showWarning(auxError);
			return true;
		}
		return false;
 	}

 	/**
 	 * Validates P > 0 and a numeric T, then calculates the state from P and T (case 1012) on a
 	 * copy. The copy is accepted only without an error and when setValoresAmb returns false. On
 	 * success the full calculated state replaces dataEstAmbRef; on failure the entered values stay
 	 * and the copy's error code is kept.
 	 */
 	private String checkEstAmb() {
		dataEstAmbRef.error= -1;
		if (Double.isNaN(dataEstAmbRef.p) || dataEstAmbRef.p<=0) {
			dataEstAmbRef.error= -7;
			doUpdateToolTips(CTgrafLang.errorEnteringValue, true, false, false, false);
			return CTgrafLang.errorEnteringValue+"\n   - "+labP.getText()+": "+txtP.getText();
		}
		if (Double.isNaN(dataEstAmbRef.t)) {
			dataEstAmbRef.error= -7;
			doUpdateToolTips(CTgrafLang.errorEnteringValue, false, true, false, false);
			return CTgrafLang.errorEnteringValue+"\n   - "+labT.getText()+": "+txtT.getText();
		}
		if (dataSust==null) {
			dataEstAmbRef.error= -1;
			return CTgrafLang.errorUndefinedValue+"\n   - "+CSustLang.sustancia;
		}
		dataEstAmbRef.caso= 1012;
		CEst auxEst= new CEst(dataEstAmbRef);
		dataSust.calcularEstado(auxEst, dataUds);
		if (!auxEst.isError() && !dataSust.setValoresAmb(auxEst.p, auxEst.t, false, dataUds)) {	// se validan los valores
			dataEstAmbRef.copiar(auxEst);
			return null;									// no hay error
		}
 		dataEstAmbRef.error= auxEst.error;
		doUpdateToolTips(CTgrafLang.error_calcEst, true, true, false, false);
			return CSust.getNombre(dataSust.getID(), true)+": "+CTgrafLang.error_calcEst+				// con error
 				"\n   - "+labP.getText()+": "+txtP.getText()+"\n   - "+labT.getText()+": "+txtT.getText();
 	}
 	
 	/**
 	 * A missing P is rejected only when a substance is set and isReal() is false. Otherwise an
 	 * entered P must be positive, and T, h and s must all be numbers. For example, an empty P with
 	 * a real substance gives case 1026, and P = 2 gives case 1012.
 	 */
 	private String checkEstRef() {
		if (Double.isNaN(dataEstAmbRef.p) && dataSust!=null && !dataSust.isReal()) {
			doUpdateToolTips(CTgrafLang.errorEnteringValue, true, false, false, false);
			return CTgrafLang.errorEnteringValue+"\n   - "+labP.getText()+": "+txtP.getText();
		}
 		if (!Double.isNaN(dataEstAmbRef.p) && dataEstAmbRef.p<=0) {
			doUpdateToolTips(CTgrafLang.errorEnteringValue, true, false, false, false);
			return CTgrafLang.errorEnteringValue+"\n   - "+labP.getText()+": "+txtP.getText();
		}
		if (Double.isNaN(dataEstAmbRef.t)) {
			doUpdateToolTips(CTgrafLang.errorEnteringValue, false, true, false, false);
			return CTgrafLang.errorEnteringValue+"\n   - "+labT.getText()+": "+txtT.getText();
		}
		if (Double.isNaN(dataEstAmbRef.h)) {
			doUpdateToolTips(CTgrafLang.errorEnteringValue, false, false, true, false);
			return CTgrafLang.errorEnteringValue+"\n   - "+labH.getText()+": "+txtH.getText();
		}
		if (Double.isNaN(dataEstAmbRef.s)) {
			doUpdateToolTips(CTgrafLang.errorEnteringValue, false, false, false, true);
			return CTgrafLang.errorEnteringValue+"\n   - "+labS.getText()+": "+txtS.getText();
		}
 		if (dataSust==null)
			return CTgrafLang.errorUndefinedValue+"\n   - "+CSustLang.sustancia;
		// calcularEstado overwrites h and s on the copy, so the entered reference values are saved
		// here and restored after the copy.
		double auxH= dataEstAmbRef.h;
		double auxS= dataEstAmbRef.s;
		dataEstAmbRef.x= 0;
		dataEstAmbRef.caso= Double.isNaN(dataEstAmbRef.p)? 1026: 1012;
		CEst auxEst= new CEst(dataEstAmbRef);
		dataSust.calcularEstado(auxEst, dataUds);
		// setValoresRef returning null counts as a failed reference state.
		if (auxEst.isError() || dataSust.setValoresRef(auxEst, false, dataUds)==null) {	// se validan los valores de referencia
			doUpdateToolTips(CTgrafLang.error_calcEst, true, true, false, false);
			return CTgrafLang.error_calcEst+"\n   - "+getName()+": "+CSust.getNombre(dataSust.getID(), true);
	 	}
 		else {
 			dataEstAmbRef.copiar(auxEst);
 			dataEstAmbRef.h= auxH;
 			dataEstAmbRef.s= auxS;
 		}
		return null;
	}

 	private void doUpdateToolTips(String inError, boolean inP, boolean inT, boolean inH, boolean inS) {
		// A null error shows the neutral icon and removes the tooltip; the flags choose which
		// labels change, and labels that are not flagged keep their current icon.
		Icon auxIcon= inError==null? CImageFiles.checkNone: CImageFiles.checkWarning;
		if (inP) {
			labP.setIcon(auxIcon);
			labP.setToolTipText(inError);
		}
		if (inT) {
			labT.setIcon(auxIcon);
			labT.setToolTipText(inError);
		}
		if (inH) {
			labH.setIcon(auxIcon);
			labH.setToolTipText(inError);
		}
		if (inS) {
			labS.setIcon(auxIcon);
			labS.setToolTipText(inError);
		}
 	}


/**
*Implements the ActionListener interface.
*
*@param  e  ActionEvent
*/
 	public void actionPerformed(ActionEvent e) {
		Object auxWho= e.getSource();
		if (auxWho==txtP || auxWho==txtT || auxWho==txtH || auxWho==txtS){
			// Event IDs 10 and 3 from a text field mean Enter and Escape. Any other field event
			// only runs a check without a message.
			if (e.getID()==10) {				// enter pressed
				if (isWindowPane)
					actionCWindow(true, true);
			}
			else if (e.getID()==3) {			// escape pressed
				if (isWindowPane)
					actionCWindow(false, true);
			}
			else
				checkEstAmbRef(false);
		}
		else if (auxWho==butGet) {
			if (isPaneEstAmb)
 				popGet.show(butGet, this, null, 502);
			else {
				// Passes a marks array {2}, the ID handled below as user preferences, only when no
				// saved preferences exist for the substance; otherwise it passes null.
				CPrefSust auxPf= CTgDataManager.getPrefSustUser(dataSust.getID());
				int[] auxMarks= auxPf==null? new int[]{2}: null;
	 			popGet.show(butGet, this, null, 502, null, auxMarks);
			}
 		}
		else if (auxWho==popGet) {
			CEst auxEst= new CEst();
 			// Any popup ID other than 64 or 2 loads the default values.
 			switch(e.getID()) {
				case 64:						// current state
					auxEst.copiar(dataEstCurrent);
					break;
				case 2:							// user preferences
					if (isPaneEstAmb) {
						CPrefs auxPrefs= new CPrefs(false, false);			// environment conditions
						auxEst.copiar(auxPrefs.getPrefGen().getEstAmb());
						// The stored state is converted from the preference file's own units into
						// dataUds with a mass of 1.0.
						dataUds.cambioUds(auxEst, auxPrefs.getPrefGen().getUds(), 1.0);
					}
					else {
						CPrefSust auxPrefSust= new CPrefSust(dataSust.getID(), true);	// reference conditions
						auxPrefSust.getEstRef(auxEst, dataUds);
					}
					break;
				default:
					if (isPaneEstAmb) {					// environment conditions
						// These fixed P and T are first converted into dataUds with
						// cambioUds(auxEst, false, mass), and then the full state is calculated
						// from them.
						auxEst.p= 101325;
						auxEst.t= 298.15;
						auxEst.caso= 1012;
						dataUds.cambioUds(auxEst, false, dataSust.getMasa());
						dataSust.calcularEstado(auxEst, dataUds);
					}
					else {										// reference conditions
						CPrefSust auxPrefSust= new CPrefSust(dataSust.getID(), false);
						auxPrefSust.getEstRef(auxEst, dataUds);
					}
					break;
 			}
			// Loads the chosen state into the fields and runs a check without a message.
			setDataEstAmbRef(auxEst);
 		}
 	}




 	/**
 	 * In the environment pane the first row is P and T. In the reference pane the rows are P and
 	 * h, then T and s. The get button, the property grid and the save checkbox each take their own
 	 * row below, and the checkbox is left out in an applet.
 	 */
 	private void initLayout(boolean inIsPaneEstAmb) {
 		GridBagConstraints auxCons= new GridBagConstraints();
 		auxCons.anchor= GridBagConstraints.CENTER;
 		auxCons.fill= GridBagConstraints.BOTH;
 		auxCons.insets= CAwtUtil.INSETS_2;
		auxCons.weighty= 1;
 
 		setLayout(new GridBagLayout());

		auxCons.gridwidth= 1;
		JPanel auxPanProps= new JPanel(new GridBagLayout());
 
 			auxCons.weightx= 0;
 			auxPanProps.add(labP, auxCons);
 			auxCons.weightx= 1;
 			auxPanProps.add(txtP, auxCons);
 			auxCons.weightx= 0;
 			auxPanProps.add(udsP, auxCons);

 			auxCons.weightx= 0;
 			auxPanProps.add(inIsPaneEstAmb? labT: labH, auxCons);
 			auxCons.weightx= 1;
 			auxPanProps.add(inIsPaneEstAmb? txtT: txtH, auxCons);
			auxCons.gridwidth= GridBagConstraints.REMAINDER;
 			auxCons.weightx= 0;
 			auxPanProps.add(inIsPaneEstAmb? udsT: udsH, auxCons);
			auxCons.gridwidth= 1;

 			auxCons.weightx= 0;
 			auxPanProps.add(inIsPaneEstAmb? labH: labT, auxCons);
 			auxCons.weightx= 1;
 			auxPanProps.add(inIsPaneEstAmb? txtH: txtT, auxCons);
 			auxCons.weightx= 0;
 			auxPanProps.add(inIsPaneEstAmb? udsH: udsT, auxCons);

 			auxCons.weightx= 0;
 			auxPanProps.add(labS, auxCons);
 			auxCons.weightx= 1;
 			auxPanProps.add(txtS, auxCons);
			auxCons.gridwidth= GridBagConstraints.REMAINDER;
 			auxCons.weightx= 0;
 			auxPanProps.add(udsS, auxCons);
			auxCons.gridwidth= GridBagConstraints.REMAINDER;

			auxCons.anchor= GridBagConstraints.WEST;
 			auxCons.fill= GridBagConstraints.VERTICAL;
 			auxCons.weightx= 0;
 			add(butGet, auxCons);

			auxCons.anchor= GridBagConstraints.CENTER;
 			auxCons.fill= GridBagConstraints.BOTH;
 			auxCons.weightx= 1;
 			add(auxPanProps, auxCons);
			
			if (!CUtil.isApplet()) {
				auxCons.weightx= 1;
				add(chkSavePref, auxCons);
			}
 	}

/**
* Sets the language of the desktop.
*/
	public void setLanguage(){
		// The window title depends on isPaneEstAmb, which is why the constructor assigns that
		// field before calling this method.
		setName(isPaneEstAmb? CTgrafLang.estAmb: CTgrafLang.estRef);		// window title
		CWindow.setLanguageIfMainPane(this);						// set the language en the container window
		butGet.setText(CTgrafLang.valoresGet);
		labP.setTextStr("P"); labT.setTextStr("T");
		chkSavePref.setText(CTgrafLang.prefsSaveIn);
	}
  
}
