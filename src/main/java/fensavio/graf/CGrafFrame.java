/*
 * Builds a Swing panel around a diagram pane (graf) with an X and a Y ruler, three zoom buttons, a
 * diagram-type combo, a units combo, an analysis button and a strip of substance selector panes.
 * Setters called from outside push units, preferences, diagram type and substance settings into
 * graf and sync the controls to match. actionPerformed sends user actions on the controls to
 * TermoGrafWin, CTgPaneManager, CAnalisisPane or the rulers. The inner PanelSustancias fires
 * "PanelSustancias:Index" and "PanelSustancias:NewSustancia" property changes. The outer
 * propertyChange answers them by swapping selected sprites and per-substance preferences inside
 * graf.
 */
package fensavio.graf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import dalralia.CRango;
import dalralia.CSust;
import dalralia.CSustLang;
import dalralia.uds.CUds;

import fensavio.awt.CComboBox_old;
import fensavio.graf.sprites.CSprite;
import fensavio.lang.CTgrafLang;
import fensavio.mainwin.CPropsPane;
import fensavio.mainwin.TermoGrafWin;
import fensavio.paneaux.CSustIDPane;
import fensavio.paneuds.CAnalisisPane;
import fensavio.paneuds.CUdsMenu;
import fensavio.prefs.CPrefLookColors;
import fensavio.prefs.CPrefSust;
import fensavio.prefs.CPrefs;
import fensavio.util.CTgDataManager;
import fensavio.util.CTgPaneManager;

import tgui.gui.CColor;

import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.menu.CComboBox;
import ralvofen.util.CPrintableData;
import ralvofen.util.CUndoManager;
import ralvofen.util.CUtil;

public class CGrafFrame extends JPanel
				implements ActionListener, PropertyChangeListener, CPrintableData.CPrintableObject
{
	/**
	 * Read by the PanelSustancias constructor, which runs during the field initialiser below;
	 * while true, the "+" new-substance button is hidden.
	 */
	private boolean isDebuggingMultiSust = true;

	/**
	 * Set only around programmatic combo updates in setUnidades, so actionPerformed ignores the
	 * events they trigger.
	 */
	private boolean isChanging = false;

	static {
		// Runs once when the class loads, before any instance is built.
		CUtil.setInitText(CTgrafLang.diagrama);
	}

	private CGrafRegla reglaX = new CGrafRegla(true);
	private CGrafRegla reglaY = new CGrafRegla(false);

	/**
	 * The rulers are created first because graf takes them in its constructor; graf must also
	 * exist before panelSustancias, whose first CSustIDPane is given graf.
	 */
	public CGrafPane graf = new CGrafPane(reglaX, reglaY);

	private CButton zoomX = new CButton(this, CImageFiles.zoomX);
	private CButton zoomY = new CButton(this, CImageFiles.zoomY);
	private CButton zoomAuto = new CButton(this, CImageFiles.zoomAuto);

	private CComboBox_old cbxTipoGraf = new CComboBox_old(this, 12);
	private CComboBox cbxUnidades = new CComboBox(this, new CUdsMenu(null, -3));
	private CButton butAnalisis = new CButton(this, CImageFiles.analisis_masa_ener_stat);

	/**
	 * Field order matters here: this initialiser runs after graf and isDebuggingMultiSust are set,
	 * and passes this frame as the property-change listener.
	 */
	PanelSustancias panelSustancias = new PanelSustancias(this, (Color) CColor.grafGrid);

	///////////////////////////////////////////////////////////////////////////
	public CGrafFrame()
	{
		super();

		setLanguage();
		initLayout();
	}

	private void initLayout()
	{
		reglaY.setAlignmentX(LEFT_ALIGNMENT);
		zoomY.setAlignmentX(LEFT_ALIGNMENT);

	// panelHead
		JPanel auxPanHead = new JPanel();
		auxPanHead.setLayout(new GridBagLayout());
		GridBagConstraints auxCons = new GridBagConstraints();
		// Controls get weightx 0 so they keep their preferred width; the filler added last takes
		// weightx 1 and REMAINDER and absorbs the extra width, which keeps the controls packed to
		// the left.
		auxCons.fill = GridBagConstraints.BOTH;
		auxCons.weightx = 0.0;
		auxCons.weighty = 1.0;
		auxCons.insets = new Insets(3,3,3,0);
		auxPanHead.setOpaque(false);

		auxPanHead.add(cbxTipoGraf, auxCons);
		auxPanHead.add(cbxUnidades, auxCons);
		auxPanHead.add(butAnalisis, auxCons);

		// The substance strip gets no vertical insets, unlike the three controls before it.
		auxCons.insets = new Insets(0,3,0,0);
		auxPanHead.add(panelSustancias, auxCons);

		auxCons.weightx = 1.0;
		auxCons.gridwidth = GridBagConstraints.REMAINDER;
		JPanel auxPanHeadExtra = new JPanel();// filler
		auxPanHeadExtra.setOpaque(false);
		auxPanHead.add(auxPanHeadExtra, auxCons);
		// headPanel

	// panelReglaY
		JPanel auxPanReglaY = new JPanel();
		auxPanReglaY.setLayout(new BorderLayout());
		auxPanReglaY.add(reglaY, BorderLayout.CENTER);

	// panelGraf
		JPanel auxPanGraf = new JPanel(new BorderLayout());
		auxPanGraf.setBorder(new LineBorder((Color) CColor.grafGrid, 5));
		auxPanGraf.add(graf, BorderLayout.CENTER);

	// reglas
	// footerPanel
		JPanel auxPanReglaX = new JPanel(new GridLayout(1,0));
		// Adding order gives the zoom row zoomAuto, zoomY, zoomX; setReglaYnarrow relies on zoomY
		// being at index 1 when it puts it back.
		auxPanReglaX.add(zoomAuto);
		auxPanReglaX.add(zoomY);
		auxPanReglaX.add(zoomX);

		JPanel auxPanReglaXbuts = new JPanel(new BorderLayout());//zoomPanel
		auxPanReglaXbuts.add(auxPanReglaX, BorderLayout.WEST);


		auxPanReglaXbuts.add(reglaX, BorderLayout.CENTER);

		// ancho de reglaY ajustado a los tres botones de zoom

		int auxInt = zoomY.getPreferredSize().width;
		Dimension auxDim = reglaY.getPreferredSize();
		auxDim.width = 3 * auxInt;
		reglaY.setPreferredSize(auxDim);

	// main
		setLayout(new BorderLayout(0, 0));
		add(auxPanHead, BorderLayout.NORTH);
		add(auxPanReglaY, BorderLayout.WEST);
		add(auxPanGraf, BorderLayout.CENTER);
		add(auxPanReglaXbuts, BorderLayout.SOUTH);
	}

	///////////////////////////////////////////////////////////////////////////
	public void setReglaYnarrow(boolean inIsNarrow)
	{
		// In narrow mode the Y ruler is one zoom button wide, and zoomY moves under it into the
		// SOUTH of the ruler's container; otherwise the width is three buttons and zoomY goes back
		// between zoomAuto and zoomX. Adding a component to a new container takes it out of the
		// old one, so nothing is removed by hand. Example: with 30-pixel buttons the ruler is 30
		// wide when narrow and 90 when not.
		int auxInt = zoomY.getPreferredSize().width;
		Dimension auxDim = reglaY.getPreferredSize();
		if (inIsNarrow) {
			auxDim.width = auxInt;
			reglaY.getParent().add(zoomY, BorderLayout.SOUTH);
		}
		else {
			auxDim.width = 3 * auxInt;
			zoomX.getParent().add(zoomY, 1);
		}
		reglaY.setPreferredSize(auxDim);

		// Narrow mode also switches the ruler's labels to vertical writing.
		reglaY.getSketch().setVerticalWriting(inIsNarrow);

		// The ruler's size and zoomY's place change after layout, so invalidate and validate make
		// the layout run again.
		invalidate();
		validate();
	}

	///////////////////////////////////////////////////////////////////////////

	public void setUnidades(CUds inUds) {
		butAnalisis.setIcon(CAnalisisPane.getIcon(inUds.getAnalSist(), inUds.getAnalUdsW(), inUds.getAnalTime()));

		graf.setUnidades(inUds);

		// setSelectedCode fires an action event, and the flag stops that event from building a new
		// CUds and calling CTgPaneManager.setUdsCurrent again.
		isChanging = true;
		cbxUnidades.setSelectedCode(inUds.getSistUnid());
		isChanging = false;
	}

	///////////////////////////////////////////////////////////////////////////

	public void setPrefs(CPrefs inPrefs) {
		// Null prefs are ignored. Colours are applied only for application-level prefs, but graf
		// receives every non-null prefs object.
		if (inPrefs == null) return;

		if (inPrefs.isPrefsApp()) {
			CPrefLookColors auxColors = inPrefs.getPrefLook().colors;
			setBackground(auxColors.colorGrafFondo);
			// graf's parent is the panel carrying the thick grid-coloured border, so the grid
			// colour is used both there and on the substance panes.
			graf.getParent().setBackground(auxColors.colorGridNormal);
			panelSustancias.setBackgroundSubPanes(auxColors.colorGridNormal);
		}

		graf.setPrefs(inPrefs);
	}

	public void setTipoGraf(int inTipoGraf)
	{
		// The listener is taken off while the code is set so actionPerformed does not call back
		// into TermoGrafWin; the combo is left alone when it already shows the type.
		if (cbxTipoGraf.getSelectedCode() != inTipoGraf) {
			cbxTipoGraf.removeActionListener(this);
			cbxTipoGraf.setSelectedCode(inTipoGraf);
			cbxTipoGraf.addActionListener(this);
		}

		graf.setTipoGraf(inTipoGraf);
	}

	public void setPrefSust(CPrefSust inPrefSust, int inNumSust)
	{
		// An index of -1 updates the current substance pane; any other index updates that pane,
		// adding panes first if needed.
		graf.setPrefSust(inPrefSust, inNumSust);

		if (inNumSust == -1) {
			panelSustancias.setSustancia(inPrefSust.getSustID());
		}
		else {
			panelSustancias.setSustancia(inPrefSust.getSustID(), inNumSust);
		}
	}

	//////////////////////////////////CPrintableObject/////////////////////////////////

	public Component[] getPrintables()
	{
		// Puts this frame and the two rulers first, then graf's own printables. Example: if graf
		// returns 2 components, the result has 5 entries: this, reglaX, reglaY, g0, g1.
		Component[] auxGrafComps = graf.getPrintables();
		int auxNumGraf = auxGrafComps.length;

		Component[] auxComps = new Component[auxNumGraf + 3];
		System.arraycopy(auxGrafComps, 0, auxComps, 3, auxNumGraf);

		auxComps[0] = this;
		auxComps[1] = reglaX;
		auxComps[2] = reglaY;

		return auxComps;
	}

	/////////////////////////////////////////////////////////////////////////////////

	public void setLanguage()
	{
		setName(CTgrafLang.diagramaAxis);

		cbxTipoGraf.setLanguage();
		cbxTipoGraf.setToolTipText(CTgrafLang.diagrama);

		cbxUnidades.setLanguage();
		cbxUnidades.setToolTipText(CSustLang.udsSistema);
		butAnalisis.setToolTipText(CTgrafLang.analWin);

		panelSustancias.setLanguage();

		reglaX.getSketch().setLanguage();
		reglaY.getSketch().setLanguage();

		graf.setLanguage();

		zoomX.setToolTipText(CTgrafLang.zoomX);
		zoomY.setToolTipText(CTgrafLang.zoomY);
		zoomAuto.setToolTipText(CTgrafLang.zoomAuto);

		zoomX.setHelpStr(CTgrafLang.helpZoomX);
		zoomY.setHelpStr(CTgrafLang.helpZoomY);
		zoomAuto.setHelpStr(CTgrafLang.helpZoomAuto);
	}
																										//actionPerformed
	////////////////////////////////////////////////////////////////////////////
	public void actionPerformed(ActionEvent inEvent)
	{
		// Returns at once while setUnidades is changing the units combo.
		if (isChanging) return;

		Object auxWho = inEvent.getSource();

		if (auxWho == cbxTipoGraf) {
			TermoGrafWin.itself.actionCGrafMenuPerformed(null, cbxTipoGraf.getSelectedCode(), true);
		}
		else if (auxWho == cbxUnidades) {
			// A new CUds is built from graf's units and given the chosen system code, then passed
			// to CTgPaneManager; graf's units are not set here.
			CUds auxUds = new CUds(graf.getUds());
			auxUds.setUds(cbxUnidades.getSelectedCode());
			CTgPaneManager.setUdsCurrent(auxUds);
		}
		else if (auxWho == butAnalisis) {
			CAnalisisPane.createWin(TermoGrafWin.itself, TermoGrafWin.itself, graf.getUds(), null);
		}
		else if (auxWho == zoomX) {
			// Shift on one axis button runs doZoomAuto(false, true) for that axis only; otherwise
			// doZoom runs with the Alt state.
			if (zoomX.isShiftDown())
				graf.getRegla(true).doZoomAuto(false, true);
			else
				graf.getRegla(true).doZoom(zoomX.isAltDown());
		}
		else if (auxWho == zoomY) {
			if (zoomY.isShiftDown())
				graf.getRegla(false).doZoomAuto(false, true);
			else
				graf.getRegla(false).doZoom(zoomY.isAltDown());
		}
		else if (auxWho == zoomAuto) {

			// The auto button passes the Alt and Shift states to both axes in the same way.
			graf.getRegla(true).doZoomAuto(zoomAuto.isAltDown(), zoomAuto.isShiftDown());
			graf.getRegla(false).doZoomAuto(zoomAuto.isAltDown(), zoomAuto.isShiftDown());

		}
	}

	public class PanelSustancias extends JPanel
		implements ActionListener, CSustIDPane.CSustIDPaneListener
	{
		/**
		 * One CSustIDPane per substance, in the order added; a pane's position here is the index
		 * used in the property-change events and in graf's per-substance data.
		 */
		Vector<CSustIDPane> panelesSustancias = new Vector<CSustIDPane>();
		Color colorSubpanes = (Color) CColor.grafGrid;

		public PanelSustancias(PropertyChangeListener inListener, Color inColor)
		{
			setRequestFocusEnabled(false);
			addPropertyChangeListener(inListener);
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
			setOpaque(false);

			setBackgroundSubPanes(inColor);

			// These calls are reached because Java runs field initialisers, including butNewSust
			// and currentIDPanel below, before the constructor body, wherever they are written.
			butNewSust.setVisible(!isDebuggingMultiSust);
			butNewSust.setMargin(new Insets(0,0,0,0));
			add(butNewSust);
			butNewSust.addActionListener(this);

			// Every PanelSustancias starts with one pane, which becomes currentIDPanel.
			addCSustIDPane();
		}

		public void setBackgroundSubPanes(Color inColor)
		{
			colorSubpanes = inColor;
			Enumeration<CSustIDPane> en = panelesSustancias.elements();
			while (en.hasMoreElements()) en.nextElement().setBackground(inColor);
		}

		public int getPanelSustanciaCount()
		{
			return panelesSustancias.size();
		}

		protected int getPanelSustanciaIndex(CSustIDPane panel)
		{
			// Panes are found by reference, and -1 is returned when the pane is not in the list.
			for (int i = 0; i < getPanelSustanciaCount(); i++)
				if (panel == getPanelSustancia(i)) return i;
			return -1;
		}

		protected CSustIDPane getPanelSustancia(int i)
		{
			return (CSustIDPane)(panelesSustancias.get(i));
		}

		public void addCSustIDPane()
		{
			CSustIDPane auxPan = new CSustIDPane(this,  CTgDataManager.getDataApp(), this, graf);

			// Only the first pane added becomes current; later panes do not replace it.
			if (currentIDPanel == null) currentIDPanel = auxPan;

			panelesSustancias.add(auxPan);
			add(auxPan);
			auxPan.setBackground(colorSubpanes);
			// Each new pane gets the current subpane colour, so panes added after
			// setBackgroundSubPanes still match.
			auxPan.setVisibleComponents(false, false, true, false);
		}

		public CSust getSustancia(int i)
		{
			return graf.getSustancia(i);
		}

		ButtonGroup Tabs = new ButtonGroup();

		public ButtonGroup getTabs() {
			return Tabs;
		}

		public void setTabs(ButtonGroup bg) {
			Tabs = bg;
		}

		CSustIDPane currentIDPanel = null;

		JButton butNewSust = new JButton("+");

		////////////////////////////////////////////////////////////////////////////
		public void actionPerformed(ActionEvent e)
		{
			// The auxiliary substance ID is read before the pane is added and is sent as the new
			// value, with -1 as the old value.
			int sustID = CSust.sustAuxiliar.getID();
			addSustancia();
			firePropertyChange("PanelSustancias:NewSustancia", -1, sustID);
		}

		public void setSustancia(int sustID, int index)
		{
			while(index >= getPanelSustanciaCount()) addSustancia();
			getPanelSustancia(index).setID(sustID, false);
		}

		public void setPrefSust(CPrefSust inPrefSust)
		{
			TermoGrafWin auxTG = TermoGrafWin.itself;
			// The preference change is wrapped between the start and ready2end calls of
			// CUndoManager with the same owner, source and code, so it is recorded as one undo
			// step.
			CUndoManager.startNewStateEdit(auxTG, this, 21);

			auxTG.setPrefSust(inPrefSust, -1);

			CUndoManager.ready2end(auxTG, this, 21);
		}

		public void setLanguage()
		{
			for (int i = 0; i < getPanelSustanciaCount(); i++){
				getPanelSustancia(i).setLanguage();
			}
		}

		public void addSustancia()
		{
			addCSustIDPane();
		}

		public void setSustancia(int sustID)
		{
			setSustancia(sustID, getPanelSustanciaIndex(currentIDPanel));
		}

		public CSust getSustancia()
		{
			return graf.getSust();
		}

		public void setCurrentPanel(CSustIDPane inPanel)
		{
			// Both indexes are taken before currentIDPanel changes, because the listener needs the
			// old index to store that substance's state.
			int lastIndex = getPanelSustanciaIndex(currentIDPanel);
			int newIndex = getPanelSustanciaIndex(inPanel);
			currentIDPanel.setActiveIDPane(false);
			inPanel.setActiveIDPane(true);
			currentIDPanel = inPanel;
			// firePropertyChange sends nothing when both indexes are equal, so picking the
			// already-current pane reaches no listener.
			firePropertyChange("PanelSustancias:Index", lastIndex, newIndex);
			validate(); repaint();
		}
	}//panelSustancias

	//////////////////////////////////////////////////////////////////////////////////
	public void propertyChange(PropertyChangeEvent evt)
	{
		if (evt.getPropertyName().equals("PanelSustancias:Index")) {

			int newPanelIndex = ((Integer)(evt.getNewValue())).intValue();
			int oldPanelIndex = ((Integer)(evt.getOldValue())).intValue();

			// The old substance is disabled, and its selected sprites are stored under the old
			// index before their highlight is cleared, so they can be restored later.
			graf.setEnabledBySust(graf.getSustancia(oldPanelIndex).getID(), false);// previo

			ArrayList<CSprite> vSeleccionados = graf.getSelectedSprites();

			graf.setSeleccionados(oldPanelIndex, vSeleccionados);

			for (int i = 0; i < vSeleccionados.size(); i++) vSeleccionados.get(i).showSelected(false);
			CPrefSust lastPrefSust = new CPrefSust(false);

			graf.setPrefSustsVector(oldPanelIndex, lastPrefSust);

			// The new substance's preferences are read and passed to TermoGrafWin before its
			// sprites are enabled and its stored selection is shown again.
			CPrefSust newPrefSust = graf.getPrefSustancia(newPanelIndex);

			graf.setSustanciaSelected(newPanelIndex);
			TermoGrafWin.itself.setPrefSust(newPrefSust, newPanelIndex);

			graf.setEnabledBySust(graf.getSustancia(newPanelIndex).getID(), true);

			vSeleccionados = graf.getSeleccionados(newPanelIndex);

			for (int i = 0; i < vSeleccionados.size(); i++) vSeleccionados.get(i).showSelected(true);

			// Last, the properties pane is told to take its selection from graf, after graf holds
			// the new substance's selection.
			CPropsPane.itself.setSelectedFromGraf();

			return;
		}
		else if (evt.getPropertyName().equals("PanelSustancias:NewSustancia"))
		{
			int auxNewSustID = ((Integer)(evt.getNewValue())).intValue();
			// The new substance's preferences take their Reynolds-units range from a fresh
			// CPrefSust(false); index -1 is passed to setPrefSustsVector.
			CPrefSust auxNewPrefSust = new CPrefSust(auxNewSustID, true);//predeterminado para la sustancia nueva
			CPrefSust auxLastPrefSust = new CPrefSust(false);

			CRango auxRango = auxLastPrefSust.getRango(null, CSust.UDS_REYNOLDS);
			auxNewPrefSust.setRango(auxRango, CSust.UDS_REYNOLDS);

			graf.setPrefSustsVector(-1, auxNewPrefSust);
		}
	}
}
