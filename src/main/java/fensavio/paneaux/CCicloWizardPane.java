package fensavio.paneaux;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import dalralia.CCiclo;
import dalralia.CEst;
import dalralia.CSustLang;
import dalralia.ciclowizard.CCicloWizardData;
import dalralia.ciclowizard.CCicloWizardUtil;

import fensavio.graf.CGrafPane;
import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.lang.CTgrafLang;

import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.text.CLabel;
import ralvofen.text.CLabelError;
import ralvofen.text.CTextField;

/**
 * Panel interno principal de la ventana para crear un ciclo con unos pocos clicks.
 */
public class CCicloWizardPane extends CTitledPane implements ActionListener, CWindow.CWindowActionListener, CWindow.CWindowMainPane
{
	private CLabel           labGrafica = new CLabel(SwingConstants.CENTER, "");
	private CLabelError      labInfo    = new CLabelError();
	/**
	 * setTipoWizard and getErrorTextFields index these arrays up to CCicloWizardData.MAX_ESTEDIT,
	 * so each array must hold at least that many elements.
	 */
	private CLabel        []  labEst     = { new CLabel(SwingConstants.RIGHT), new CLabel(SwingConstants.RIGHT), new CLabel(SwingConstants.RIGHT), new CLabel(SwingConstants.RIGHT), new CLabel(SwingConstants.RIGHT) };
	private CLabel        []  labP       = { new CLabel(SwingConstants.RIGHT), new CLabel(SwingConstants.RIGHT), new CLabel(SwingConstants.RIGHT), new CLabel(SwingConstants.RIGHT), new CLabel(SwingConstants.RIGHT) };
	/**
	 * The panel listens to its own fields, and actionPerformed finds the field by reference, so
	 * these instances must never be replaced.
	 */
	private CTextField    []  txtP       = { new CTextField(this), new CTextField(this), new CTextField(this), new CTextField(this), new CTextField(this) };
	private CLabel        []  udsP       = { new CLabel(), new CLabel(), new CLabel(), new CLabel(), new CLabel(SwingConstants.RIGHT) };
	private CLabel        []  labT       = { new CLabel(SwingConstants.RIGHT), new CLabel(SwingConstants.RIGHT), new CLabel(SwingConstants.RIGHT), new CLabel(SwingConstants.RIGHT), new CLabel(SwingConstants.RIGHT) };
	private CTextField    []  txtT       = { new CTextField(this), new CTextField(this), new CTextField(this), new CTextField(this), new CTextField(this) };
	private CLabel        []  udsT       = { new CLabel(), new CLabel(), new CLabel(), new CLabel(), new CLabel(SwingConstants.RIGHT) };
	private CLabel        []  labRend    = {new CLabel(SwingConstants.RIGHT), new CLabel(SwingConstants.RIGHT) };
	private CTextField    []  txtRend    = {new CTextField(this), new CTextField(this) };
	private JCheckBox        chkMasas   = new JCheckBox(CTgrafLang.cicWinCalcMasas, true);

	private CButton       butOk      = null;
	private CCicloWizardData    dataWiz;
	private CGrafPane         graf;
	private CSpriteCiclo         cicloCreated    = null;

	/**
	 * Crea una nueva ventana para crear un ciclo con pocos clicks.
	 * - Solo crea la ventana si el tipo de ciclo es compatible con el modelo de la sustancia.
	 * - El botón OK empieza deshabilitado hasta que los datos sean válidos.
	 * @param inGraf: gráfica asociada a la ventana.
	 * @param inTipo: tipo de ciclo.
	 */
	public static CCicloWizardPane createWin (CGrafPane inGraf, int inTipo)
	{
		boolean auxReal = inGraf.getSust().isReal();
		if (!CCicloWizardUtil.isEnableModelo(inTipo, auxReal))
		{
			if (auxReal) COptionPane.showInfo(CTgrafLang.cicWinOnlyNotReal);
			else  COptionPane.showInfo(CTgrafLang.cicWinOnlyNotReal);
			return null;
		}
		CCicloWizardPane auxPan = new CCicloWizardPane(inGraf, inTipo);
		CWindow auxWin = CWindow.createWin(inGraf, auxPan, auxPan, 6, false);
		auxPan.butOk = CWindow.getButIfMainPane(auxPan, 2);
		if (auxPan.butOk != null)
		{	// Deshabilitado hasta que los datos sean válidos
			// The constructor ran while butOk was still null, so doUpdateInfo could not set the
			// button there. It starts disabled even if the data are already valid, and the next
			// doUpdateInfo enables it.
			auxPan.butOk.setEnabled(false);
		}
		auxWin.setVisible(true);
		auxWin.setModal(true);
		return auxPan;
	}
	
	/**
	 * Inicializa el panel.
	 * @param inGraf: gráfica asociada.
	 * @param inTipo: tipo de ciclo.
	 */
	private CCicloWizardPane (CGrafPane inGraf, int inTipo)
	{
		super();
		initLayout();
		if (butOk != null) butOk.setEnabled(false);
		// This must run before doUpdateInfo, because dataWiz only exists once initWizardWin has
		// created it.
		initWizardWin(inGraf, inTipo);
		doUpdateInfo();
	}
	
	/**
	 * Inicializa el wizard.
	 * Se da por hecho que inGraf no es NULL.
	 * @param inTipo
	 */
	private void initWizardWin (CGrafPane inGraf, int inTipo)
	{
		graf = inGraf;
		// dataWiz is created before setTipoWizard, which calls setDataTipo and queries the
		// editable properties on it.
		dataWiz = new CCicloWizardData(inTipo, inGraf.getUds(), inGraf.getSust());
		String auxStrP = inGraf.getUds().getStrProp(101);
		String auxStrT = inGraf.getUds().getStrProp(102);
		// Every row gets the same unit text once, including rows hidden by the current cycle type.
		for (int i = 0; i < udsP.length; i++)
		{
			udsP[i].setTextStr(auxStrP);
			udsT[i].setTextStr(auxStrT);
		}
		// Both efficiency fields default to 1.0, so they pass the empty-text check until the user
		// edits them.
		txtRend[0].setTextStr(CDouble.toString(1.0));
		txtRend[1].setTextStr(CDouble.toString(1.0));
		setTipoWizard(inTipo);
	}
	
	/**
	 * Acción FINAL de la ventana.
	 *  - OK: crea el ciclo.
	 *  - Cancel: cierra la ventana.
	 */
	public void actionCWindow (boolean inApply, boolean inClose)
	{
		// On success createCiclo closes the window itself. On failure it only shows a message, and
		// the window still closes if inClose is set.
		if (inApply) createCiclo();
		if (inClose) CWindow.disposeIfMainPane(this);
	}
	
	/**
	 * Crea el layout.
	 */
	private void initLayout ()
	{
		labGrafica.setBorder(CAwtUtil.BORDER_BLACK);
		JPanel auxGraf = new JPanel(new BorderLayout());
		auxGraf.add(labGrafica, BorderLayout.NORTH);
		
		JPanel auxValues = new JPanel(new GridBagLayout());
		GridBagConstraints auxCons = new GridBagConstraints();
		auxCons.anchor  = GridBagConstraints.NORTH;
		auxCons.fill    = GridBagConstraints.BOTH;
		auxCons.weighty = 0;
		for (int i = 0; i < labEst.length; i++)
		{
			auxCons.gridwidth = 1;
			auxCons.insets = CAwtUtil.INSETS_0;
			auxCons.weightx = 0;
			auxValues.add(labEst[i], auxCons);
			auxCons.insets = CAwtUtil.INSETS_0_L10;
			auxValues.add(labP[i], auxCons);
			auxCons.insets = CAwtUtil.INSETS_0200;
			auxCons.weightx = 1;
			auxValues.add(txtP[i], auxCons);
			auxCons.weightx = 0;
			auxValues.add(udsP[i], auxCons);
			auxCons.insets = CAwtUtil.INSETS_0_L10;
			auxValues.add(labT[i], auxCons);
			auxCons.insets = CAwtUtil.INSETS_0200;
			auxCons.weightx = 1;
			auxValues.add(txtT[i], auxCons);
			auxCons.weightx = 0;
			auxCons.gridwidth = GridBagConstraints.REMAINDER;
			auxValues.add(udsT[i], auxCons);
		}
		JPanel auxRend = new JPanel(new GridBagLayout());
		for (int i = 0; i < labRend.length; i++) CAwtUtil.setLayout010(auxRend, auxCons, labRend[i], null, txtRend[i]);
		auxCons.gridwidth = 2;
		CAwtUtil.setLayout010(auxRend, auxCons, null, chkMasas, null);

		JPanel auxData = new JPanel(new GridBagLayout());
		CAwtUtil.setLayout010(auxData, null, null, auxValues,    null);
		CAwtUtil.setLayout010(auxData, null, null, auxRend, null);
		auxCons.weighty = 1;
		CAwtUtil.setLayout010(auxData, auxCons, null, new JPanel(), null);

		setLayout(new BorderLayout(5,5));
		add(auxGraf, BorderLayout.EAST);
		add(auxData, BorderLayout.CENTER);
		add(labInfo, BorderLayout.SOUTH);
	}
	
	/**
	 * Devuelve el título de la ventana.
	 */
	public String getCWindowTitle ()
	{
		return CTgrafLang.cicEditTitle;
	}
	
	/**
	 * Cambio de idioma.
	 */
	public void setLanguage ()
	{
		setName(CSustLang.ciclo + ": " + dataWiz.getDataName());
		int auxTipo = dataWiz.getDataTipo();
		// Only the states used by the type get labels. Labels of hidden rows keep their old text.
		for (int i = 0; i < dataWiz.getDataNumEst(); i++)
		{
			labEst[i].setTextStr(CCicloWizardUtil.getLabelEst(auxTipo, i, true, false, false, false));
			labP[i].setTextStr(CCicloWizardUtil.getLabelEst(auxTipo, i, false, true, false, false));
			labT[i].setTextStr(CCicloWizardUtil.getLabelEst(auxTipo, i, false, false, true, false));
		}
		for (int i = 0; i < dataWiz.getDataNumRend(); i++)
		{
			labRend[i].setVisible(true);
			txtRend[i].setVisible(true);
			labRend[i].setTextStr(CCicloWizardUtil.getLabelEst(auxTipo, i, false, false, false, true));
		}
	}
	
	/////////////////////////////////////////////////////////////////
	// ActionListener
	
	/**
	 * Recibe una acción en el panel.
	 */
	public void actionPerformed (ActionEvent inEvent)
	{
		Object auxWho = inEvent.getSource();
		// The event ID is passed on so that doUpdateValor can treat ID 10 as a request to create
		// the cycle.
		if      (auxWho == txtP[0]) doUpdateValor(inEvent.getID(), true,  false, false, 0, txtP[0].getDouble());
		else if (auxWho == txtP[1]) doUpdateValor(inEvent.getID(), true,  false, false, 1, txtP[1].getDouble());
		else if (auxWho == txtP[2]) doUpdateValor(inEvent.getID(), true,  false, false, 2, txtP[2].getDouble());
		else if (auxWho == txtP[3]) doUpdateValor(inEvent.getID(), true,  false, false, 3, txtP[3].getDouble());
		else if (auxWho == txtP[4]) doUpdateValor(inEvent.getID(), true,  false, false, 4, txtP[4].getDouble());
		else if (auxWho == txtT[0]) doUpdateValor(inEvent.getID(), false, true , false, 0, txtT[0].getDouble());
		else if (auxWho == txtT[1]) doUpdateValor(inEvent.getID(), false, true , false, 1, txtT[1].getDouble());
		else if (auxWho == txtT[2]) doUpdateValor(inEvent.getID(), false, true , false, 2, txtT[2].getDouble());
		else if (auxWho == txtT[3]) doUpdateValor(inEvent.getID(), false, true , false, 3, txtT[3].getDouble());
		else if (auxWho == txtT[4]) doUpdateValor(inEvent.getID(), false, true , false, 4, txtT[4].getDouble());
		else if (auxWho == txtRend[0])  doUpdateValor(inEvent.getID(), false, false, true, 0, txtRend[0].getDouble());
		else if (auxWho == txtRend[1])  doUpdateValor(inEvent.getID(), false, false, true, 1, txtRend[1].getDouble());
	}
	
	/**
	 * Devuelve el ciclo creado a partir de los datos introducidos por el usuario.
	 */
	public CSpriteCiclo getCicloCreated ()
	{
		return (cicloCreated);
	}
	
	/////////////////////////////////////////////////////////////	
	// Útiles
	
	/**
	 * Crea el ciclo con los valores actuales.
	 */
	private void createCiclo ()
	{
		// A null result means the cycle could not be built with the current data. The window then
		// stays open.
		CCiclo auxCiclo = dataWiz.createCiclo(chkMasas.isSelected());
		if (auxCiclo != null)
		{
			// cicloCreated is set before the window closes, so getCicloCreated returns it once the
			// dialog ends.
			cicloCreated = new CSpriteCiclo(graf, auxCiclo);
			actionCWindow(false, true);
		}
		else COptionPane.showInfo(CTgrafLang.cicWinNewCicloError);
	}
	
	/**
	 * Cambio de tipo de wizard.
	 * Actualiza la imagen, los campos editables y visibles y los textos.
	 */
	private void setTipoWizard (int inTipo)
	{
		// The type is set first because isPropEditable and getDataNumEst below depend on it.
		dataWiz.setDataTipo(inTipo);
		labGrafica.setIcon(getWizardIcon(inTipo));
		chkMasas.setVisible(CCicloWizardUtil.isEnableCheckMasas(inTipo));
		// Editable flags are set for all MAX_ESTEDIT rows, and rows beyond getDataNumEst are also
		// hidden.
		for (int i = 0; i < CCicloWizardData.MAX_ESTEDIT; i++)
		{
			boolean auxEdit = dataWiz.isPropEditable(i, true);
			txtP[i].setEnabled(auxEdit);
			txtP[i].setEditable(auxEdit);
			auxEdit = dataWiz.isPropEditable(i, false);
			txtT[i].setEnabled(auxEdit);
			txtT[i].setEditable(auxEdit);
			boolean auxShow = (i < dataWiz.getDataNumEst());
			labP[i].setVisible(auxShow);
			txtP[i].setVisible(auxShow);
			udsP[i].setVisible(auxShow);
			labT[i].setVisible(auxShow);
			txtT[i].setVisible(auxShow);
			udsT[i].setVisible(auxShow);
		}
		for (int i = 0; i < labRend.length; i++)
		{
			labRend[i].setVisible(i < dataWiz.getDataNumRend());
			txtRend[i].setVisible(i < dataWiz.getDataNumRend()); 
		}
		doUpdateInfo();
		setLanguage();
	}
	
	/**
	 * Actualiza el valor de una propiedad dado por el usuario.
	 * Si el evento tiene ID 10 y no hay error, crea directamente el ciclo.
	 */
	private void doUpdateValor (int inEventID, boolean isP, boolean isT, boolean isRend, int inNum, double inValor)
	{
		// The check uses the error state left by the last doUpdateInfo. When it is clear, the
		// cycle is created and the value carried by this event is not stored.
		if ((inEventID == 10) && !labInfo.getIsError())
		{
			createCiclo();
			return;
		}
		dataWiz.doUpdateValor(isP, isT, isRend, inNum, inValor);
		doUpdateInfo();
	}
	
	/**
	 * Muestra en los campos no editables los valores calculados de p y T,
	 * comprueba los datos y el cálculo y muestra el mensaje correspondiente.
	 * - Si se puede calcular el ciclo entonces habilita el botón.
	 */
	private void doUpdateInfo ()
	{
		// Fields that are not editable show the p and T that dataWiz calculated, and they are
		// overwritten on every update.
		for (int i = 0; i < dataWiz.getDataNumEst(); i++)
		{
			CEst auxEst = dataWiz.getEst(i);
			boolean auxValid = dataWiz.isPropEditable(i, true);
			if (!auxValid) txtP[i].setTextStr(CDouble.toString(auxEst.p));
			auxValid = dataWiz.isPropEditable(i, false);
			if (!auxValid) txtT[i].setTextStr(CDouble.toString(auxEst.t));
		}
		// Text field errors come first. The calculation is only checked when every editable field
		// holds a number.
		String strInfo = getErrorTextFields();
		if (strInfo == null) strInfo = dataWiz.getErrorCalculo();
		boolean auxValid = strInfo == null;
		if (auxValid) strInfo = CTgrafLang.cicWinNewCicloReady;
		labInfo.setTextInfo(!auxValid, strInfo);
		if (butOk != null)
		{
			butOk.setEnabled(auxValid);
			butOk.setIcon(auxValid ? CImageFiles.checkValid : null);
		}
	}

	/**
	 * Comprueba los campos de texto editables de estados y rendimientos.
	 * - Textos vacíos.
	 * - Números no válidos.
	 * Si todo OK --> NULL.
	 * Si aparece algún error --> mensaje seguido de ": " y la etiqueta del campo.
	 */
	private String getErrorTextFields ()
	{
		String strInfo = null, strInfo2 = null;
		int i;
		
		// The loop stops at the first error. For each state, p is checked before T, so the message
		// names only the first failing field.
		for (i = 0; (strInfo == null) && (i < CCicloWizardData.MAX_ESTEDIT); i++)
		{
			if (dataWiz.isPropEditable(i, true))
			{
				String auxStr = txtP[i].getText();
				// An empty field gets its own message, separate from text that is not a valid
				// number.
				if ((auxStr == null) || auxStr.equals("")) strInfo = CTgrafLang.enterValue;
				else if (txtP[i].isNaN()) strInfo = CTgrafLang.errorNumero;
				if (strInfo != null) strInfo2 = labP[i].getText();
			}
			if ((strInfo == null) && dataWiz.isPropEditable(i, false))
			{
				String auxStr = txtT[i].getText();
				if ((auxStr == null) || auxStr.equals("")) strInfo = CTgrafLang.enterValue;
				else if (txtT[i].isNaN()) strInfo = CTgrafLang.errorNumero;
				if (strInfo != null) strInfo2 = labT[i].getText();
			}
		}
		for (i = 0; (strInfo == null) && (i < txtRend.length); i++)
		{
			// Efficiency fields are checked by visibility and editability, not by isPropEditable
			// as the state fields are.
			if (!txtRend[i].isVisible() || !txtRend[i].isEditable()) continue;
			String auxStr = txtRend[i].getText();
			if ((auxStr == null) || auxStr.equals("")) strInfo = CTgrafLang.enterValue;
			else if (txtRend[i].isNaN()) strInfo = CTgrafLang.errorNumero;
			if (strInfo != null) strInfo2 = labRend[i].getText();
		}
		// The result looks like enterValue + ": " + the field label, with the label of the first
		// failing field.
		if (strInfo != null) strInfo += ": " + strInfo2;
		return (strInfo);
	}
	
	/**
	 * Devuelve el icono asociado al tipo de ciclo.
	 * Posibles tipos:  
	 * - 0: ideal Carnot.
	 * - 1: ideal Otto.
	 * - 2: ideal Diesel.
	 * - 3: ideal dual.
	 * - 4: ideal Stirling.
	 * - 5: ideal Brayton.
	 * - 6: ideal con intercambiador.
	 *  
	 * - 10: Rankine de potencia.
	 * - 11: Rankine de refrigeración.
	 * 
	 * - 20: intercambiador cerrado.
	 * - 21: intercambiador abierto.
	 * - 22: dos intercambiadores cerrados.
	 * - 23: intercambiador abierto y cerrado.
	 */
	private static ImageIcon getWizardIcon (int inTipo)
	{
		// For any type not listed here the method returns null, and the image label shows no icon.
		switch (inTipo)
		{
			case 0:
				return CImageFiles.ciclo_ideal_carnot;
			case 1:
				return CImageFiles.ciclo_ideal_otto;
			case 2:
				return CImageFiles.ciclo_ideal_diesel;
			case 3:
				return CImageFiles.ciclo_ideal_dual;
			case 4:
				return CImageFiles.ciclo_ideal_stirling;
			case 5:
				return CImageFiles.ciclo_ideal_brayton;
			case 6:
				return CImageFiles.ciclo_ideal_interc;
			case 10:
				return CImageFiles.ciclo_rankine_pot;
			case 11:
				return CImageFiles.ciclo_rankine_ref;
			case 20:
				return CImageFiles.ciclo_interc_cerrado;
			case 21:
				return CImageFiles.ciclo_interc_abierto;
			case 22:
				return CImageFiles.ciclo_interc2_cercer;
			case 23:
				return CImageFiles.ciclo_interc2_abcer;
		}
		return null;
	}
	
} // class
