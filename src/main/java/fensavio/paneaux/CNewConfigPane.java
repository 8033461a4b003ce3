package fensavio.paneaux;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import dalralia.CSust;

import fensavio.lang.CTgrafLang;
import fensavio.paneuds.CUdsPane;
import fensavio.prefs.CPrefGenPane;
import fensavio.prefs.CPrefSust;
import fensavio.prefs.CPrefSustListPane;
import fensavio.prefs.CPrefs;

import tgui.lang.CLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.util.CUtil;

/**
 * Panel con las configuraciones a seleccionar.
 * - Preferencias generales.
 * - Sustancia.
 */
public class CNewConfigPane extends CTitledPane implements ActionListener, CWindow.CWindowActionListener, CUdsPane.CUdsPaneMasaMolGetter
{
	private CPrefs              dataPrefs;
	
	private JCheckBox           chkConfExtended;
	private CPrefGenPane        panePrefGen;
	private CPrefSustListPane   panePrefSust;
	 
	////////////////////////////////////////////////////
	// Creación
	
	/**
	 * Crea la ventana para seleccionar la configuración inicial.
	 * Si cancela devuelve NULL.
	 * @param inGetter: getter de la sustancia.
	 * @param inPrefs: preferencias a editar.
	 * @param inShowCancel: muestra también el botón de cancelar.
	 */
	public static CPrefs createWin (Component inOwner, CPrefSust.CPrefSustGetter inGetter, CPrefs inPrefs, boolean inShowCancel)
	{
		CNewConfigPane auxPan = new CNewConfigPane(inGetter, false);
		auxPan.setData(inPrefs);
		// doClick fires actionPerformed, which shows the extended parts. No window exists yet, so
		// no pack happens here.
		if (CUtil.isApplet()) auxPan.chkConfExtended.doClick();
		auxPan.panePrefGen.setVisibleButInfoSist(true);
		auxPan.panePrefGen.setMasaMolGetter(auxPan);
		auxPan.panePrefGen.setUnselected_Sist();
		int auxButts = inShowCancel ? 6 : 2;
		// dataPrefs is read after createWin returns. It is the same object passed in, edited on
		// OK, or null after cancel.
		CWindow.createWin(inOwner, auxPan, auxPan, auxButts, true);
		return (auxPan.dataPrefs);
	}
	
	/**
	 * Acción FINAL de la ventana.
	 * - OK. Si los datos son válidos, actualizo las preferencias.
	 * - Cancel. No se actualiza nada.
	 */
	public void actionCWindow (boolean inApply, boolean inClose)
	{
		if (inApply)
		{
			// Both panes are validated with a null target before anything is written, so invalid
			// data change nothing. Returning here also skips the close, so the window stays open.
			if (panePrefGen.getPrefGen(null, true) == null) return;
			if (panePrefSust.getPrefSust(null, true) == null) return;
			// The values are written into the pref objects already held by dataPrefs; no new
			// objects are created.
			panePrefGen.getPrefGen(dataPrefs.getPrefGen(), true);
			panePrefSust.getPrefSust(dataPrefs.getPrefSustGraf(), true);
		}
		if (inClose)
		{
			if (!inApply) dataPrefs = null;   // Cancelado: no se devuelven preferencias
			CWindow.disposeIfMainPane(this);
		}
	}
	
	/**
	 * Crea el UI.
	 * - inShowBorder: muestra el border ó no.
	 */
	private CNewConfigPane (CPrefSust.CPrefSustGetter inGetter, boolean inShowBorder)
	{
		super();
		if (!inShowBorder) setBorder(null); 
		chkConfExtended = new JCheckBox();
		chkConfExtended.addActionListener(this);
		panePrefGen = new CPrefGenPane(null, false);
		panePrefSust = new CPrefSustListPane(inGetter, null, null, null);
		panePrefSust.setVisibleOnlySustID(true);
		// The substance pane stays hidden until chkConfExtended is selected.
		panePrefSust.setVisible(false);
		// The general prefs pane is notified when the substance ID changes.
		panePrefSust.setCSustIDPaneListener(panePrefGen);
		// setLanguage needs all the panes created above, and it runs before they are added to the
		// layout.
		setLanguage();
		initLayout();
	}
	
	/**
	 * Asigna las preferencias.
	 */
	private void setData (CPrefs inPrefs)
	{
		dataPrefs = inPrefs;
		panePrefGen.setPrefGen(dataPrefs.getPrefGen());
		panePrefSust.setPrefSust(dataPrefs.getPrefSustGraf());
	}
	
	////////////////////////////////////////////////////////
	// CUdsPane.CUdsPaneMasaMolGetter
	
	public double getMasaMol ()
	{
		// This returns the molar mass of the substance currently selected in panePrefSust, which
		// the units pane asks for through the getter.
		return (CSust.getMasa(panePrefSust.getSustID()));
	}
	
	/////////////////////////////////////////////////////
	// ActionListener

	public void actionPerformed (ActionEvent inE)
	{
		Object who = inE.getSource();
		if (who == chkConfExtended)
		{
			panePrefSust.setVisible(chkConfExtended.isSelected());
			panePrefGen.setVisibleUdsEstAmb(chkConfExtended.isSelected());
			// Reajusta el tamaño de la ventana al mostrar u ocultar partes
			Window win = CAwtUtil.getWindowAncestor(chkConfExtended);
			// The window is null until the pane is shown, for example when doClick runs from
			// createWin.
			if (win != null) win.pack();
		}
	}

	/////////////////
	// Layout

	/**
	 * Inicializa la parte visual.
	 */
	private void initLayout ()
	{
		setLayout(new GridBagLayout());
		GridBagConstraints con = new GridBagConstraints();
		con.weightx = 0;
		con.weighty = 0;
		con.gridy = 0;
		con.insets = CAwtUtil.INSETS_0;
		con.anchor = GridBagConstraints.CENTER;
		con.fill = GridBagConstraints.BOTH;
		add(chkConfExtended, con);
		con.gridy++;
		add(panePrefSust,  con);
		con.gridy++;
		// Only panePrefGen takes the extra space; the checkbox and substance pane keep their
		// preferred size.
		con.weightx = 1;
		con.weighty = 1;
		add(panePrefGen, con);
		con.gridy++;
	}
	
	/**
	 * Cambio de idioma.
	 */
	public void setLanguage ()
	{
		setName(CTgrafLang.analNew);
		chkConfExtended.setText(CLang.getXY(CLang.butShowXXX, CTgrafLang.analConfGen));
		panePrefGen.setLanguage();
		panePrefSust.setLanguage(CTgrafLang.sustancia);
	}
	
} // class
