/*
 * Holds a single shared properties panel that edits one graph label at a time: its text, position,
 * font style, image and exec settings. The static methods create the panel once, place its window
 * next to the label and rebind it to whichever label is being edited. Control edits flow through
 * actionPerformed and itemStateChanged straight into the label's setters. Going the other way,
 * initData and its helpers copy the label's state into the controls while isChanging is raised, so
 * listeners ignore changes made by the code itself.
 */
package fensavio.graf.graflabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import dalralia.CEst;
import dalralia.CSustLangUtil;

import fensavio.awt.CComboBox_old;
import fensavio.awt.CPopupMenu_old;
import fensavio.lang.CTgrafLang;
import fensavio.util.CTgDocManager;

import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CColorPane;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.button.CToggleButton;
import ralvofen.exec.CExecPane;
import ralvofen.file.CFileChooser;
import ralvofen.image.CImage;
import ralvofen.image.CImageUtil;
import ralvofen.text.CLabel;
import ralvofen.text.CSymbolsBar;
import ralvofen.text.CTextFieldUpDown;
import ralvofen.util.CFonts;

public class CGrafLabelPropsPane extends JPanel implements ActionListener, ItemListener, CWindow.CWindowActionListener {

	// ---------------------------- VARIABLES ESTÁTICAS



	private static CGrafLabelPropsPane itself = null;



	/**
	 * Rebinds the panel only when its window exists and is showing; while the window is hidden,
	 * the call has no effect.
	 */
	public static void setDataLabel(CGrafLabel inLabel) {
		Window auxWin = CAwtUtil.getWindowAncestor(itself);
		if ((itself != null) && (auxWin != null) && auxWin.isVisible()) {
			itself.initData(inLabel);
		}
	}



	public static CGrafLabel getDataLabel() {
		return (itself == null) ? null : itself.dataLabel;
	}




	/**
	 * Ignores a null label. When the panel and its window already exist, it shows the window again
	 * and rebinds it; otherwise it builds the panel and window, places the window next to the
	 * label and gives the text area focus.
	 */
	public static void createWin(CGrafLabel inLabel) {
		if (inLabel == null) return;

		Window auxWin = CAwtUtil.getWindowAncestor(itself);

		if ((itself != null) && (auxWin != null)) {
			if (! auxWin.isVisible()) auxWin.setVisible(true);
			CGrafLabelPropsPane.setDataLabel(inLabel);
		} else {
			itself = new CGrafLabelPropsPane(inLabel);
			auxWin = CWindow.createWin(inLabel, itself, itself, 
				1, false);
			resetWinLocation(auxWin,inLabel);
			auxWin.setVisible(true);
			itself.txtText.requestFocus();
		}
	}



	/**
	 * Positions the window centred under the label, then keeps it on screen. Example: a label at
	 * x=100 that is 40 wide and a window 200 wide give x = 100 + (40-200)/2 = 20. If the window
	 * would pass the bottom of the screen, it moves above the label with its bottom edge 5 px
	 * above the label's top. Labels that are not showing have no screen location, so they are
	 * skipped.
	 */
	private static void resetWinLocation(Window inWin, CGrafLabel inLabel) {
		if (! inLabel.isShowing()) return;
	
		Point auxP = inLabel.getLocationOnScreen();
		Dimension auxDimLab = inLabel.getSize();
		Dimension auxDimScr = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension auxDimWin = inWin.getPreferredSize();
	
		// Centrar horizontalmente.
		auxP.x += (auxDimLab.width-auxDimWin.width)/2;
	
		// Poner debajo del Label.
		auxP.y += auxDimLab.height+5;
	
		// Corregir si se sale por la izquierda.
		if (auxP.x < 0) auxP.x = 0;
	
		// Corregir si se sale por la derecha.
		if ((auxP.x+auxDimWin.width) > auxDimScr.width) auxP.x = auxDimScr.width-auxDimWin.width;

		// Poner encima del Label si se sale por abajo.
		if ((auxP.y+auxDimWin.height) > auxDimScr.height) auxP.y -= (auxDimLab.height+10+auxDimWin.height);

		// Corregir si se sale por arriba.
		if (auxP.y < 0) auxP.y = 0;

		inWin.setLocation(auxP);
	}






	/**
	 * The label being edited; null leaves every section disabled.
	 */
	private CGrafLabel dataLabel; 		// datos
	/**
	 * Raised while initData fills the controls, so listener callbacks caused by those setters do
	 * not write back into the label.
	 */
	private boolean isChanging = false; // para evitar recursividades
	/**
	 * Raised while the panel pushes the text area's content into the label, so any initData
	 * reached during that call leaves the text area (and its caret and selection) untouched.
	 */
	private boolean isChangingText = false; // para que no sobreescriba con setText()

	private JPanel        panText     = new JPanel();
	private CLabel        labText     = new CLabel(4);
	/**
	 * Sends an action to this panel on each key release, so the label's text follows typing
	 * without an Enter key.
	 */
	private ThisTextArea  txtText     = new ThisTextArea(this);
	private CToggleButton butSymb     = new CToggleButton(this,false,null);
	private CSymbolsBar   panSymbols  = new CSymbolsBar(this);

	private CTitledPane   panPos      = new CTitledPane();
	private JPanel        panTipoPos  = new JPanel();
	private CLabel        labTipoPos  = new CLabel();
	private CLabel        labTipoEqp  = new CLabel();
	/**
	 * Shown only for position types 0, 1 and 2; initPosition hides it for type 9 and shows
	 * labTipoEqp in its place.
	 */
	private CComboBox_old     cbxTipoPos  = new CComboBox_old(this,14);
	private JPanel        panCoord    = new JPanel();
	private CLabel        labCoord    = new CLabel();
	private CLabel        txtCoordEst = new CLabel();
	private JPanel        panCoordXY  = new JPanel();         
	private CTextFieldUpDown  txtCoordX   = new CTextFieldUpDown(this);         
	private CTextFieldUpDown  txtCoordY   = new CTextFieldUpDown(this);         
	private CExecPane     panExec     = new CExecPane(CTgDocManager.getDirImages());

	private CTitledPane   panStyle    = new CTitledPane();
	private CTextFieldUpDown  txtSize  = new CTextFieldUpDown(this);
	private CTextFieldUpDown  txtFrame = new CTextFieldUpDown(this);
	private JCheckBox     chkBold     = new JCheckBox();
	private CColorPane    colorPane   = new CColorPane(this);
	private CButton       butApply2all  = new CButton(this);
	private CPopupMenu_old    popApply2all  = new CPopupMenu_old();

	private CTitledPane  panImg       = new CTitledPane();
	private CTextFieldUpDown txtWidth     = new CTextFieldUpDown(this);
	private CTextFieldUpDown txtHeight    = new CTextFieldUpDown(this);
	private JCheckBox    chkKeepRatio = new JCheckBox();
	private CButton      butImgOpen   = new CButton(this);
	private CButton      butImgDel    = new CButton(this);



	/**
	 * Configures the value ranges first, then sets texts, builds the layout and binds the label.
	 * setLanguage0 runs while dataLabel is still null, so the keep-ratio caption starts plain
	 * until initData calls initImageParams.
	 */
	private CGrafLabelPropsPane(CGrafLabel inCGLbl) {
		CFonts.setBold(labText);

		panSymbols.setVisible(false);
		butApply2all.doSetMarca(2);
		txtFrame.setMinValue(0);
		txtSize.setMinValue(0);
		// The up/down list starts at 0, which setFontSize and initData display as the short auto
		// text; a stored size below 1 is shown the same way.
		txtSize.setValues(new int[] {0,
			CGrafLabelUtil.getFontSize_auto0(4),
			CGrafLabelUtil.getFontSize_auto0(5),
			CGrafLabelUtil.getFontSize_auto0(6),
			CGrafLabelUtil.getFontSize_auto0(7),
			CGrafLabelUtil.getFontSize_auto0(8)});
		txtWidth.setIncrement(5);
		txtWidth.setMinValue(3);
		txtHeight.setIncrement(5);
		txtHeight.setMinValue(3);

		chkBold.addItemListener(this);
		chkKeepRatio.addItemListener(this);

		setLanguage0();
		initLayout();
		initData(inCGLbl);
		txtText.requestFocusInWindow();
	}



	// CWindow.CWindowActionListener.
	public void actionCWindow(boolean inApply, boolean inClose) {
		// On both apply and close, runs the label's focus action and records its style as the
		// default, then disposes the window only when closing.
		if (dataLabel != null) {
			dataLabel.doFocusAction(false,true);
			CGrafLabelUtil.setDefaultStyle(dataLabel);
		}
		if (inClose) CWindow.disposeIfMainPane(this);
	}



	// AWT.ItemListener.
	public void itemStateChanged(ItemEvent e) {
		// Only the bold box is handled here; chkKeepRatio is also registered but only read later
		// by resizeImg.
		if (isChanging || (dataLabel == null)) return;
		Object who = e.getSource();

		if (who == chkBold) {
			dataLabel.setBold(chkBold.isSelected());
		}
	}



	// AWT.ActionListener 
	public void actionPerformed(ActionEvent inEvent) {
		// Every branch writes to dataLabel, so events are dropped when no label is bound or when
		// initData is filling the controls.
		if (isChanging || (dataLabel == null)) return;

		Object auxWho = inEvent.getSource();

		if (auxWho == txtText) {
			// The whole text is sent to the label on every key release, not just the changed part.
			isChangingText = true;
			dataLabel.setText(txtText.getText());
			isChangingText = false;

		} else if (auxWho == butSymb) {
			panSymbols.setVisible(butSymb.isSelected());
			CWindow.packIfMainPane(this);

		} else if (auxWho == panSymbols) {
			isChangingText = true;
			// Inserts the chosen symbol at the caret, replacing any selection, then sends the full
			// text to the label.
			txtText.replaceSelection(inEvent.getActionCommand());
			dataLabel.setText(txtText.getText());
			isChangingText = false;

		} else if ((auxWho == cbxTipoPos) && cbxTipoPos.isVisible()) {
			// Keeps the current type before the change: a true result from setTipoPos puts the
			// combo back on that old type, and any other result rebuilds the position section for
			// the new type.
			int auxOldTipo = dataLabel.getDataTipo();
			if (dataLabel.setTipoPos(cbxTipoPos.getSelectedCode(),true)){
				cbxTipoPos.setSelectedCode(auxOldTipo);
			} else {
				initPosition();
			}

		} else if ((auxWho == txtCoordX) || (auxWho == txtCoordY)) {
			// Both coordinates are sent together, whichever field changed.
			dataLabel.setLocHotSpot(txtCoordX.getValue(),txtCoordY.getValue());

		} else if (auxWho == txtSize) {
			setFontSize();

		} else if (auxWho == txtFrame) {
			dataLabel.setBorderWidth(txtFrame.getValue());

		} else if (auxWho == colorPane) {
			dataLabel.setForeground(colorPane.getData());

		} else if (auxWho == butApply2all) {
			// Opens the apply-to-all menu under the button; the menu's own action is handled by
			// the next branch.
			popApply2all.show((Component) butApply2all, this, (Vector) null, 
			402, (int[]) null, (int[]) null);

		} else if (auxWho == popApply2all) {
			// Passes the popup event's ID and the current label to the shared utility.
			CGrafLabelUtil.applyStyle2all(inEvent.getID(),dataLabel);

		} else if ((auxWho == txtWidth) || (auxWho == txtHeight)) {
			// Passes which field changed, so resizeImg knows which side to keep when the ratio is
			// locked.
			resizeImg((auxWho == txtWidth));

		} else if (auxWho == butImgOpen) {
			// A cancelled chooser returns null and leaves the image as it is; otherwise the image
			// sections are refreshed to its size.
			CImage auxImg = CFileChooser.openImageFolder(CTgDocManager.getDirImages(),this,true);
			if (auxImg != null) {
				dataLabel.setImagen(auxImg);
				initImageParams();
			}

		} else if (auxWho == butImgDel) {
			dataLabel.setImagen(null);
			initImageParams();
		}
	}



	/**
	 * Without a valid image, this does nothing. With the ratio locked, the field just edited
	 * drives the other one. Example: with an original of 300x200, typing width 150 gives a height
	 * from getProportionalHeight(150, 300, 200). Both fields are then rewritten with the values
	 * that were applied.
	 */
	private void resizeImg(boolean isChangeWidth) {
		if (dataLabel == null) return;
		CImage auxImage = dataLabel.getCImage();
		if (! auxImage.isImageValid()) return;

		int auxW = txtWidth.getValue();
		int auxH = txtHeight.getValue();

		if (chkKeepRatio.isSelected()){
			if (isChangeWidth)
				auxH = CImageUtil.getProportionalHeight(auxW,auxImage.getWidthOriginal(),auxImage.getHeightOriginal());
			else
				auxW = CImageUtil.getProportionalWidth(auxH,auxImage.getWidthOriginal(),auxImage.getHeightOriginal());
		}
		dataLabel.setImagen(auxImage,auxW,auxH);
		txtWidth.setValue(auxW);
		txtHeight.setValue(auxH);
	}



	/**
	 * Reads the size with 0 as the fallback, stores it, and replaces the field's text so that any
	 * size below 1 shows as the auto text rather than a number.
	 */
	private void setFontSize() {
		if (dataLabel == null) return;
		int aux = txtSize.getValue(0);
		dataLabel.setDataFontSize(aux);
		txtSize.setText((aux < 1)? CTgrafLang.autoShort : String.valueOf(aux));
	}



	/**
	 * Rebinds the panel to inLab, which may be null, and copies its state into each section. Text
	 * fields are rewritten only when their content differs, so a field the user is editing is not
	 * reset without need.
	 */
	private void initData(CGrafLabel inLab) {
		boolean auxExist = (inLab != null);

		dataLabel = inLab;
		isChanging = true;

		if (! auxExist) {
			// Even with no label, the text area is kept while a text push from this panel is still
			// running.
			if (! isChangingText) txtText.setText("");
			txtSize.setText("");
			chkBold.setSelected(false);
			colorPane.setData(Color.GRAY);
			txtFrame.setText("");
			panExec.setExec(null,false);

		} else {
			if (! isChangingText) {
				String auxStr = dataLabel.getText();
				if (! auxStr.equals(txtText.getText()))
				txtText.setText(auxStr);
			}
			int auxFontCode = dataLabel.getDataFontSize();
			String auxSize = (auxFontCode < 1)? CTgrafLang.autoShort : String.valueOf(auxFontCode);
			if (! auxSize.equals(txtSize.getText()))
				txtSize.setText(auxSize);
			chkBold.setSelected(dataLabel.getBold());
			colorPane.setData(dataLabel.getForeground());
			txtFrame.setText(String.valueOf(dataLabel.getDataBorderWidth()));
			panExec.setExec(dataLabel.getExec(),false);
		}

		// Enables or disables each section as a whole; initPosition and initImageParams handle
		// their own sections.
		labText.setEnabled(auxExist);
		txtText.setEnabled(auxExist);
		butSymb.setEnabled(auxExist);
		panSymbols.setEnabled(auxExist);
		initPosition();
		panStyle.setEnabled(auxExist);
		initImageParams();
		// The exec pane reports to the bound label, so it is pointed at the new label or at null.
		panExec.setCExecListener(dataLabel);
		panExec.setEnabled(auxExist);

		// Cleared only at the end, so no control callback that fires during the refresh reaches
		// the label.
		isChanging = false;
	}



	/**
	 * Switches which position widgets are visible according to the label's stored type. For a type
	 * not listed, the widgets keep whatever visibility they had before.
	 */
	private void initPosition() {
		panPos.setEnabled(dataLabel != null);

		if (dataLabel == null) {
			txtCoordX.setText("");
			txtCoordY.setText("");

		} else switch (dataLabel.getDataTipo()) {
			// Types 0 and 2 show the type combo and the editable X/Y hotspot fields.
			case 0 :
			case 2 :
				cbxTipoPos.setSelectedCode(dataLabel.getDataTipo());
				labTipoEqp.setVisible(false);
				cbxTipoPos.setVisible(true);
				panCoordXY.setVisible(true);
				txtCoordEst.setVisible(false);
				labTipoPos.setTextStr(CTgrafLang.tipo);
				txtCoordX.setText(CDouble.toString(dataLabel.getLocHotSpot(true)));
				txtCoordY.setText(CDouble.toString(dataLabel.getLocHotSpot(false)));
				break;

			// Type 1 has no editable coordinates; it shows a read-only text with two property
			// values of the label's hotspot state.
			case 1 :
				cbxTipoPos.setSelectedCode(dataLabel.getDataTipo());
				labTipoEqp.setVisible(false);
				cbxTipoPos.setVisible(true);
				panCoordXY.setVisible(false);
				txtCoordEst.setVisible(true);
				labTipoPos.setTextStr(CTgrafLang.tipo);
				CEst auxEst = dataLabel.getLocHotSpotEstado();
				// These two property types are used when the label has no graph; a graph supplies
				// its own pair through getTipoGraf.
				int auxTipo1 = 101;
				int auxTipo2 = 103;
				if (dataLabel.getDataGraf() != null) {
					auxTipo1 = dataLabel.getDataGraf().getTipoGraf(false);
					auxTipo2 = dataLabel.getDataGraf().getTipoGraf(true);
				}

				txtCoordEst.setTextStr(CSustLangUtil.getTipoProp(auxTipo1,false)
				+ " " + CDouble.toString(auxEst.getProp(auxTipo1)) + ", "
				+ CSustLangUtil.getTipoProp(auxTipo2,false)
				+ " " + CDouble.toString(auxEst.getProp(auxTipo2)));
				break;

			// Type 9 cannot be changed from here: the combo is hidden and a fixed caption is
			// shown, but the coordinates stay editable.
			case 9 :
				labTipoEqp.setVisible(true);
				cbxTipoPos.setVisible(false);
				panCoordXY.setVisible(true);
				txtCoordEst.setVisible(false);
				labTipoPos.setTextStr(CTgrafLang.tipo + ": ");
				txtCoordX.setText(CDouble.toString(dataLabel.getLocHotSpot(true)));
				txtCoordY.setText(CDouble.toString(dataLabel.getLocHotSpot(false)));
				break;
		}
	}



	/**
	 * Fills the image fields from the label's current icon size. Without a label or a valid image,
	 * the fields are blank, ratio keeping is checked, and the size fields, ratio box and delete
	 * button are disabled.
	 */
	private void initImageParams() {

		CImage auxImage = (dataLabel == null)? null 
					: dataLabel.getCImage();
		boolean auxImgNull = (dataLabel == null)? true 
					: ! auxImage.isImageValid();
		int auxImgW = auxImgNull? 0 : dataLabel.getCImage().getWidthIcon();
		int auxImgH = auxImgNull? 0 : dataLabel.getCImage().getHeightIcon();

		txtHeight.setText(auxImgNull? "" : String.valueOf(auxImgH));
		txtWidth.setText(auxImgNull? "" : String.valueOf(auxImgW));

		boolean auxB = false;
		if (auxImgNull) {
			chkKeepRatio.setText(CTgrafLang.labImgKeepRatio);
			chkKeepRatio.setSelected(true);
		} else {
			chkKeepRatio.setText(CTgrafLang.labImgKeepRatio
				+ " (" + auxImage.getWidthOriginal() + "x" + auxImage.getHeightOriginal() + ")");
			// Integer arithmetic tests both directions, so one pixel of rounding still counts as
			// the same ratio. Example: original 300x200 and icon 150x100 give 100*300/200 = 150,
			// which equals the width, so the box is checked.
			auxB = (auxImgW == (auxImgH * auxImage.getWidthOriginal() / auxImage.getHeightOriginal()));
			if (! auxB)
				auxB = (auxImgH == (auxImgW * auxImage.getHeightOriginal() / auxImage.getWidthOriginal()));
			chkKeepRatio.setSelected(auxB);
		}


		// The titled pane follows only whether a label is bound, not whether it has an image.
		panImg.setEnabled(dataLabel != null);
		if (auxImgNull) {
			txtWidth.setEnabled(false);
			txtHeight.setEnabled(false);
			chkKeepRatio.setEnabled(false);
			butImgDel.setEnabled(false);
		}
	}



	/**
	 * One GridBagConstraints object is reused for every add and changed between adds.
	 * GridBagLayout keeps its own copy of the constraints at each add, so later changes do not
	 * affect components already added.
	 */
	private void initLayout() {
		GridBagConstraints auxCons = new GridBagConstraints();
		auxCons.anchor = GridBagConstraints.CENTER;
		auxCons.fill = GridBagConstraints.BOTH;
		auxCons.insets = CAwtUtil.INSETS_2;
		auxCons.weighty = 1;

		// Textos --------------- 
		panText.setLayout(new BorderLayout(5,5));
		// Stacks the text label above the symbols toggle, to the left of the scrolling text area;
		// the symbols bar sits under both.
		JPanel auxPan = new JPanel(new BorderLayout(2,2));
		auxPan.add(labText, BorderLayout.CENTER);
		auxPan.add(butSymb, BorderLayout.SOUTH);
		panText.add(auxPan,      BorderLayout.WEST);
		panText.add(txtText.getScroll(),   BorderLayout.CENTER);
		panText.add(panSymbols,  BorderLayout.SOUTH);

		// Posición --------------- 
		panTipoPos.setLayout(new GridBagLayout());
		auxCons.gridwidth = 1;
		auxCons.weightx = 0;
		panTipoPos.add(labTipoPos,auxCons);
		auxCons.weightx = 1;
		panTipoPos.add(labTipoEqp,auxCons);
		auxCons.weightx = 1;
		panTipoPos.add(cbxTipoPos,auxCons);

		panCoord.setLayout(new GridBagLayout());
		auxCons.gridwidth = 1;
		auxCons.weightx = 0;
		panCoord.add(labCoord,   auxCons);
		auxCons.weightx = 1;
		panCoord.add(txtCoordEst,     auxCons);

		panCoordXY.setLayout(new GridBagLayout());
		auxCons.weightx = 1;
		panCoordXY.add(txtCoordX,auxCons);
		auxCons.weightx = 1;
		panCoordXY.add(txtCoordY,auxCons);
		// Zero insets for the nested X/Y panel, so its fields line up with the rest of the
		// section; INSETS_2 is restored after the position section.
		auxCons.insets = CAwtUtil.INSETS_0;
		panCoord.add(panCoordXY,auxCons);

		// REMAINDER puts the type row and the coordinate row on separate lines of the position
		// section.
		auxCons.gridwidth = GridBagConstraints.REMAINDER;
		panPos.setLayout(new GridBagLayout());
		panPos.add(panTipoPos,auxCons);
		panPos.add(panCoord,auxCons);
		auxCons.insets = CAwtUtil.INSETS_2;

		// Imagen --------------- 
		panImg.setLayout(new GridBagLayout());
		auxCons.gridwidth = 1;
		auxCons.weightx = 1;
		panImg.add(txtWidth,auxCons);
		auxCons.gridwidth = GridBagConstraints.REMAINDER;
		auxCons.weightx = 1;
		panImg.add(txtHeight,auxCons);
		auxCons.weightx = 1;
		panImg.add(chkKeepRatio,auxCons);

		auxPan = new JPanel(new BorderLayout(5,5));
		auxPan.add(butImgOpen, BorderLayout.CENTER);
		auxPan.add(butImgDel, BorderLayout.EAST);
		// The open and delete buttons only stretch vertically, so they keep their natural width;
		// fill goes back to BOTH afterwards.
		auxCons.fill = GridBagConstraints.VERTICAL;
		auxCons.weightx = 0;
		panImg.add(auxPan,auxCons);
		auxCons.fill = GridBagConstraints.BOTH;

		// Estilo --------------- 
		panStyle.setLayout(new GridBagLayout());
		// Gives the bold box the height of the size field so that the style row lines up.
		Dimension auxDim = chkBold.getPreferredSize();
		auxDim.height = txtSize.getPreferredSize().height;
		chkBold.setPreferredSize(auxDim);
		auxCons.gridwidth = 1;
		auxCons.weightx = 1;
		panStyle.add(txtSize,auxCons);
		auxCons.weightx = 1;
		panStyle.add(colorPane,auxCons);
		auxCons.gridwidth = GridBagConstraints.REMAINDER;
		auxCons.weightx = 0;
		panStyle.add(chkBold,auxCons);
		auxCons.gridwidth = 1;
		auxCons.weightx = 1;
		panStyle.add(txtFrame,auxCons);
		auxCons.gridwidth = GridBagConstraints.REMAINDER;
		auxCons.fill = GridBagConstraints.VERTICAL;
		auxCons.weightx = 1;
		panStyle.add(butApply2all,auxCons);
		auxCons.fill = GridBagConstraints.BOTH;

		// Panel del contenedor -------------
		setLayout(new GridBagLayout());
		// The outer layout: the text section fills the first row and takes all extra height,
		// position and style share the second row, and image and exec share the third.
		auxCons.fill = GridBagConstraints.BOTH;
		auxCons.anchor = GridBagConstraints.NORTH;
		auxCons.weightx = 1;
		auxCons.weighty = 1;
		auxCons.gridwidth = GridBagConstraints.REMAINDER;
		add(panText,auxCons);
		auxCons.weighty = 0;
		auxCons.gridwidth = 1;
		add(panPos,auxCons);
		auxCons.gridwidth = GridBagConstraints.REMAINDER;
		add(panStyle,auxCons);
		auxCons.gridwidth = 1;
		add(panImg,auxCons);
		auxCons.gridwidth = GridBagConstraints.REMAINDER;
		auxCons.fill = GridBagConstraints.HORIZONTAL;
		add(panExec,auxCons);
	}



	/**
	 * Refreshes the texts only when the panel has been created.
	 */
	public static void setLanguage() {
		if (itself != null) itself.setLanguage0();
	}



	/**
	 * Rewrites every caption from the current language strings. The keep-ratio caption gets the
	 * original image size only when a label with a valid image is bound.
	 */
	private void setLanguage0() {
		setName(CTgrafLang.labProps);
		CWindow.setLanguageIfMainPane(this);

		labText.setTextStr(CTgrafLang.text);
		butSymb.setText(CTgrafLang.textSymbols);
		panSymbols.setLanguage();

		panPos.setName(CTgrafLang.position);
		labTipoPos.setTextStr(CTgrafLang.tipo);
		labTipoEqp.setTextStr(CTgrafLang.equipoTerm);
		cbxTipoPos.setLanguage();
		labCoord.setTextStr(CTgrafLang.labCoordenadas + ":");
		txtCoordX.setTitle("X");
		txtCoordY.setTitle("Y");
		panExec.setLanguage();

		panStyle.setName(CTgrafLang.textStyle);
		txtSize.setTitle(CTgrafLang.size);
		txtFrame.setTitle(CTgrafLang.frame);
		chkBold.setText(CTgrafLang.textBold);
		colorPane.setLanguage(CTgrafLang.color);
		butApply2all.setText(CTgrafLang.butApply2all);

		panImg.setName(CTgrafLang.image);
		String auxStr = CTgrafLang.labImgKeepRatio;
		if (dataLabel != null) {
			CImage auxImage = dataLabel.getCImage();
			if (auxImage.isImageValid())
				auxStr += CTgrafLang.getPar(
					auxImage.getWidthOriginal() 
					+ "x" + auxImage.getHeightOriginal(),false);
		}
		chkKeepRatio.setText(auxStr);
		txtWidth.setTitle(CTgrafLang.width);
		txtHeight.setTitle(CTgrafLang.height);
		butImgOpen.setText(CTgrafLang.imageOpen);
		butImgDel.setText(CTgrafLang.imageDelete);
	}





	/**
	 * A text area that carries its own scroll pane and sends key releases to the panel as action
	 * events.
	 */
	private class ThisTextArea extends JTextArea {

		/**
		 * Built once in the constructor around this area; layout code adds this scroll pane, not
		 * the area.
		 */
		private JScrollPane panScroll;
		private ActionListener listener;

		ThisTextArea(ActionListener inListener) {
			listener = inListener;
			setRows(2);
			setAutoscrolls(true);
			panScroll = new JScrollPane(this,
			JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
			JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}

		public JScrollPane getScroll() { return panScroll; }

		/**
		 * Opacity follows the enabled state, so a disabled area lets the background show through.
		 */
		public void setEnabled(boolean inB) {
			super.setEnabled(inB);
			setOpaque(inB);
		}

		/**
		 * After the superclass call, every key release on an enabled area with a listener becomes
		 * an ActionEvent whose ID is the key code. actionPerformed does not read that ID for the
		 * text area.
		 */
		protected void processComponentKeyEvent(KeyEvent inEvent) {
			super.processComponentEvent(inEvent);
			if (! isEnabled() || listener == null) return;

			switch (inEvent.getID()) {
				case KeyEvent.KEY_RELEASED :
					listener.actionPerformed(new ActionEvent(this, inEvent.getKeyCode(),null));
				break;
			}
		}
	}
}
