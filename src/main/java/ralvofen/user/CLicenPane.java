/*
 * Shows one license in a read-only panel with a bold status line, a free-license notice, a grid of
 * label/field rows and an optional install button. The layout is built once, and setLicen fills
 * it. The constructor makes every field non-editable, sets the texts through setLanguage, builds
 * the layout and then loads the license. setLanguage and setLicen both rerun doUpdateError, so the
 * status line follows whichever ran last. createWin wraps the panel in a CWindow whose window
 * events come back to actionCWindow, while the install button reports to actionPerformed.
 */
package ralvofen.user;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;
import ralvofen.util.CFonts;
import ralvofen.util.CUtil;

/**
 * Serves as its own listener twice: for the window's apply/close events and for the install
 * button, which is built with this panel passed in and is recognised in actionPerformed by
 * comparing the event source.
 */
public class CLicenPane extends JPanel implements CWindow.CWindowActionListener, ActionListener {
	
	/**
	 * Null means there is no license: doUpdateError then shows the not-found message, and setLicen
	 * clears every field.
	 */
	private CLicen dataLicen = null; //Licencia actual

	protected CButton butInstall = new CButton(this);
	protected CTitledPane panMain = new CTitledPane(); //Panel principal

	/**
	 * Both status labels get the bold font in initLayout; labFreeLicen is visible when there is no
	 * license or the license is not OK, and hidden only for an OK license.
	 */
	protected CLabel labError     = new CLabel(0); //Indica si la licencia es correcta o incorrecta y con el motivo de errores
	protected CLabel labFreeLicen = new CLabel(0); //Indica si la licencia empleada es la licencia gratuita
	
	protected CLabel labTipo  = new CLabel(4);
	protected CTextField txtTipo  = new CTextField();
	protected CLabel labSerial    = new CLabel(4);
	protected CTextField txtSerial    = new CTextField();
	protected CLabel labNombre    = new CLabel(4);
	protected CTextField txtNombre    = new CTextField(this);
	protected CLabel labDepto     = new CLabel(4);
	protected CTextField txtDepto     = new CTextField();
	protected CLabel labFaculty   = new CLabel(4);
	protected CTextField txtFaculty   = new CTextField();
	protected CLabel labUniv      = new CLabel(4);
	protected CTextField txtUniv      = new CTextField();
	protected CLabel labCity      = new CLabel(4);
	protected CTextField txtCity      = new CTextField();
	protected CLabel labCountry   = new CLabel(4);
	protected CTextField txtCountry   = new CTextField();
	protected CLabel labDateStart = new CLabel(4);
	protected CTextField txtDateStart = new CTextField();
	protected CLabel labDateEnd   = new CLabel(4);
	protected CTextField txtDateEnd   = new CTextField();
	protected CLabel labFilePath  = new CLabel(4);
	protected CTextField txtFilePath  = new CTextField();

	//Contenedores para organizar el Layout
	private CLabel[] vLabelsAll = new CLabel[]{labTipo, labNombre, labDepto, labFaculty, labUniv, labCity, labCountry, labDateStart, labDateEnd, labSerial, labFilePath};
	/**
	 * Entries at the same index belong together (labTipo with txtTipo through labFilePath with
	 * txtFilePath), and both arrays go to CAwtUtil.setLayout in that order. A new row must
	 * therefore take the same position in each. Rows follow array order, not declaration order, so
	 * the serial number comes after the end date.
	 */
	protected CTextField[] vFieldsAll = new CTextField[]{txtTipo, txtNombre, txtDepto, txtFaculty, txtUniv, txtCity, txtCountry, txtDateStart, txtDateEnd, txtSerial, txtFilePath};
	
	/**
	 * Hidden once in initLayout, but setLicen still fills txtTipo and txtDateStart, so their
	 * values are set even though they are not shown.
	 */
	protected Component[] vInvisibles = new Component[]{labTipo, txtTipo, labDateStart, txtDateStart};

	//-----------------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------------
	//***********************************************************************************************
	//CONSTRUCTORES
	//***********************************************************************************************
	//-----------------------------------------------------------------------------------------------
	
	//Crea una ventana con el panel de la licencia indicada
	public static CLicenPane createWin(Component inParent, CLicen inLicen, boolean inShowInstallNewLicen) {
		// The same pane is passed as both the content and the window listener, so closing the
		// window reaches actionCWindow; the returned pane lets the caller call setLicen later.
		CLicenPane auxPane = new CLicenPane(inLicen, inShowInstallNewLicen);
		auxPane.setBorder(CAwtUtil.BORDER_EMPTY5);
		CWindow.createWin(inParent, auxPane, auxPane, 2, true);
		return auxPane;
	}
	
	public CLicenPane(CLicen inLicen, boolean inShowInstallNewLicen) {
		//Siempre solo lectura
		for (int i=0; i<vFieldsAll.length; i++) vFieldsAll[i].setEditable(false);
		// The button is always added to the layout; this flag only controls whether it shows.
		butInstall.setVisible(inShowInstallNewLicen);
		//Ejecutar funciones
		setLanguage();
		initLayout();
		// setLanguage has already run doUpdateError with dataLicen still null; this call replaces
		// that not-found state with the real one.
		setLicen(inLicen);
	}

	
	
	//-----------------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------------
	//***********************************************************************************************
	//GESTION DE MENSAJES
	//***********************************************************************************************
	//-----------------------------------------------------------------------------------------------
	
	//TIPO: CWindow.CWindowActionListener
	public void actionCWindow(boolean inApply, boolean inClose) {
		// The apply flag is ignored; only a close request leads to CWindow.disposeIfMainPane.
		if (inClose)
			CWindow.disposeIfMainPane(this);
	}

	//TIPO: ActionListener
	public void actionPerformed(ActionEvent e) {
		Object auxWho = e.getSource();
		// Any other source, including txtNombre, falls through with no action.
		if (auxWho==butInstall) {
			CLicen.installNewLicen(this, CUtil.getApp().isVersionPro(), false); //Instala la nueva licencia
		}
	}

	
	
	//-----------------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------------
	//***********************************************************************************************
	//FUNCIONES GENERALES
	//***********************************************************************************************
	//-----------------------------------------------------------------------------------------------

	private void doUpdateError() {
		// Three outcomes. No license: no icons, not-found text, notice shown. License OK: valid
		// icon on labError, none on the button, notice hidden. License not OK: warning icon on
		// both, error text, notice shown.
		if(dataLicen == null) {
			butInstall.setIcon(null);
			labError.setIcon(null);
			labError.setTextStr(CMiscLang.licenNotFound + ".");
			labFreeLicen.setVisible(true);
		} else {
			//IMPORTANTE: Si hay error, pone el error en el laberror y activa la licencia libre lab; si no hay error, desactiva el error y desactiva la licencia libre lab
			butInstall.setIcon(dataLicen.isLicenOk() ? null : CImageFiles.checkWarning);
			labError.setIcon(dataLicen.isLicenOk() ? CImageFiles.checkValid : CImageFiles.checkWarning);
			// The error-type text, followed by a period, is shown even for an OK license,
			// alongside the valid icon.
			labError.setTextStr(dataLicen.getTipoError() + ".");
			labFreeLicen.setVisible(!dataLicen.isLicenOk());
		}
	}
	
	public void setLicen(CLicen inLicen) {
		dataLicen = inLicen;
		doUpdateError();
		// A null license clears all eleven fields and returns before the caret reset.
		if(inLicen == null) {
			for(int i=0; i<vFieldsAll.length; i++)
				vFieldsAll[i].setTextStr("");
			return;
		}
		txtTipo.setTextStr(inLicen.getTipoLicenStr());
		txtSerial.setTextStr(inLicen.getSerialNum());
		
		txtNombre.setTextStr(inLicen.getName());
		txtDepto.setTextStr(inLicen.getDepto());
		txtFaculty.setTextStr(inLicen.getFaculty());
		txtUniv.setTextStr(inLicen.getUniv());
		txtCity.setTextStr(inLicen.getCity());
		txtCountry.setTextStr(inLicen.getCountry());
		txtDateStart.setTextStr(inLicen.getDateStart());
		txtDateEnd.setTextStr(inLicen.getDateEnd());
		txtFilePath.setTextStr(inLicen.getFilePath());

		// Moving the caret to 0 after the text is set makes each field show the start of its
		// value, which matters for long entries such as the file path in a 21-column field.
		for(int i=0; i<vFieldsAll.length; i++)
			vFieldsAll[i].setCaretPosition(0); //Para los campos CTextField
	}
	
	public void setLanguage() {
		String auxName = CMiscLang.licen;
		setName(auxName); //Información para el título de la ventana
		panMain.setName(auxName);
		CWindow.setLanguageIfMainPane(this);
		
		// Rerunning doUpdateError here rewrites the status text in the current language, both for
		// the not-found message and for a loaded license's error text.
		doUpdateError();
		
		butInstall.setText(CLang.getAction(CLang.butInstall, CMiscLang.licen));
		labFreeLicen.setTextStr(CMiscLang.licenFreeUsed + ".");

		labTipo.setTextStr(CMiscLang.licenTipo);
		labSerial.setTextStr(CMiscLang.licenSerialNum);
		labNombre.setTextStr(CMiscLang.userNameFirst);
		labDepto.setTextStr(CMiscLang.userDepto);
		labFaculty.setTextStr(CMiscLang.userFaculty);
		labUniv.setTextStr(CMiscLang.userUniversity);
		labCity.setTextStr(CMiscLang.userCity);
		labCountry.setTextStr(CMiscLang.userCountry);
		labDateStart.setTextStr(CMiscLang.licenDateStart);
		labDateEnd.setTextStr(CMiscLang.licenDateEnd);
		labFilePath.setTextStr(CMiscLang.doc);
	}

	private void initLayout() {
		Font auxFont = CFonts.getBold(labError.getFont());
		labError.setFont(auxFont);
		labFreeLicen.setFont(auxFont); //IMPORTANTE: Hay que asignar este efecto al otro label también
		
		for(int i=0; i<vInvisibles.length; i++)
			vInvisibles[i].setVisible(false);
		
		for(int i=0; i<vFieldsAll.length; i++)
			vFieldsAll[i].setColumns(21); //Los campos son algo más anchos
		
		//Definir el layout del panel
		GridBagConstraints auxCons = new GridBagConstraints();
		auxCons.anchor  = GridBagConstraints.CENTER;
		auxCons.insets  = CAwtUtil.INSETS_2;
		auxCons.fill    = GridBagConstraints.BOTH;
		auxCons.weightx = 1;
		auxCons.weighty = 1;
		// REMAINDER gives labError, labFreeLicen and butInstall a whole row each. The same auxCons
		// object is reused and changed afterwards, so the button's anchor and fill must be set
		// only after the grid rows are added.
		auxCons.gridwidth = GridBagConstraints.REMAINDER;
		
		JPanel auxPanData = new JPanel(new GridBagLayout());
		auxPanData.add(labError, auxCons); //Siempre primero
		auxPanData.add(labFreeLicen, auxCons);
		CAwtUtil.setLayout(auxPanData, auxCons, 0, 1, vLabelsAll, 1, 1, vFieldsAll);
		
		auxCons.anchor = GridBagConstraints.EAST; //El botón se alinea a la derecha
		auxCons.fill   = GridBagConstraints.VERTICAL;
		auxPanData.add(butInstall, auxCons); //Siempre último
		
		// The data panel fills the centre of panMain, the titled pane named in setLanguage, and
		// panMain fills this panel.
		panMain.setLayout(new BorderLayout());
		panMain.add(auxPanData, BorderLayout.CENTER);
		
		setLayout(new BorderLayout());
		add(panMain, BorderLayout.CENTER);
	}

}
