/*
 * Hosts the interactive diagram as a Swing panel. It keeps typed lists of cycle, isoline, state,
 * process and label sprites, a preference slot and a selection list per substance, and three fixed
 * points (ambient, reference, critical) that live outside those lists. Sprites come in through the
 * overridden add, which files them with addremove2vector and inserts them into a fixed stacking
 * order; remove and removeAll take them out again. Mouse presses read the selected toolbar tool to
 * start a zoom rectangle, insert a label or build a cycle or isoline at the clicked state with
 * calculaSprite, and later motion and release events go to the sprite held in spriteDragged.
 * Changes of units, ambient and reference values, ranges and language are passed on to the limits,
 * labels, fixed cycles, isolines and cycles, and edits are bracketed by CUndoManager start and
 * ready2end calls with this panel as the StateEditable.
 */
package fensavio.graf;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.undo.StateEditable;

import dalralia.CCiclo;
import dalralia.CEst;
import dalralia.CEstCic;
import dalralia.CProc;
import dalralia.CProcCic;
import dalralia.CProcUtil;
import dalralia.CPropsErrors;
import dalralia.CRango;
import dalralia.CSust;
import dalralia.CSustLang;
import dalralia.gui.CGrafLimites;
import dalralia.gui.CGrafPointer;
import dalralia.gui.CGrafSketch;
import dalralia.gui.CReglaPropsUtil;
import dalralia.uds.CUds;

import fensavio.awt.CComboBox_old;
import fensavio.graf.graflabel.CGrafLabel;
import fensavio.graf.sprites.CSprite;
import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.graf.sprites.CSpriteEst;
import fensavio.graf.sprites.CSpriteIsol;
import fensavio.graf.sprites.CSpriteIsolTable;
import fensavio.graf.sprites.CSpriteProc;
import fensavio.graf.sprites.CSpritePunto;
import fensavio.graf.triang.CTriArea;
import fensavio.lang.CTgrafLang;
import fensavio.mainwin.CCursorPane;
import fensavio.mainwin.CPizarraPane;
import fensavio.mainwin.CPropsPane;
import fensavio.mainwin.CToolbarPane;
import fensavio.mainwin.TermoGrafWin;
import fensavio.paneprops.CPropsTable;
import fensavio.prefs.CPrefGen;
import fensavio.prefs.CPrefGraf;
import fensavio.prefs.CPrefLook;
import fensavio.prefs.CPrefSust;
import fensavio.prefs.CPrefs;
import fensavio.util.CTgDocManager;
import fensavio.util.CTgPaneManager;

import tgui.gui.CColor;
import tgui.gui.CPoint;
import tgui.gui.CRect;
import tgui.gui.CReglaGuiUtil;
import tgui.gui.CReglaSketch;
import tgui.gui.CUserMessageGui;
import tgui.lang.CLang;
import tgui.util.CDebugUtil;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CGraphics;
import ralvofen.awt.COptionPane;
import ralvofen.button.CButton;
import ralvofen.exec.CExec;
import ralvofen.exec.CExecPane;
import ralvofen.exec.CExecUtil;
import ralvofen.file.CFile;
import ralvofen.file.CFileChooser;
import ralvofen.image.CImage;
import ralvofen.image.CImageFiles;
import ralvofen.menu.CMenuList;
import ralvofen.text.CLabel;
import ralvofen.util.CFonts;
import ralvofen.util.CPrintableData;
import ralvofen.util.CUndoManager;
import ralvofen.util.CUtil;

////////////////////////////////////////////////////////////////////////
/**
	CGrafPane.java
	<BR>CPANEL con el diagrama del programa.
*/
public class CGrafPane extends JPanel implements StateEditable, CUserMessageGui, CReglaGuiUtil.CReglaListener, CUds.CUdsGetter, CGrafSketch.CGrafGui, CSpriteIsolTable.CSpriteIsolTableListener, CToolbarPane.CBarraBotonesListener, CPrintableData.CPrintableObject, CPropsTable.CPropsTableDataGetter, ActionListener
{
	/**
	 * When true, doUpdateFromRegla prints the active substance's range for the changed axis, and
	 * each other substance's range before and after it is rescaled.
	 */
	private static boolean isDebugMultiSust = false; //Debug de Rangos multiSustancia.

	/**
	 * Static, so one menu and one CGrafMenuListener are shared by every CGrafPane instance;
	 * setCGrafMenuListener on any pane replaces the listener for all of them.
	 */
	private static CGrafMenu popMenu = new CGrafMenu(null); //menú del botón derecho.

	private CLabel        labInfoCorner = new CLabel(0);
	/**
	 * Each combo comes as a plain and a Real variant; doUpdateEnables shows only the one that
	 * matches getSust().isReal(), and the mouse and tool code reads the selected code from that
	 * same variant.
	 */
	private CComboBox_old cbxProceso     = new CComboBox_old(this, null, 5);
	private CComboBox_old cbxProcesoReal = new CComboBox_old(this, null, 6);
	private CComboBox_old cbxCiclo       = new CComboBox_old(this, null, 7);
	private CComboBox_old cbxCicloReal   = new CComboBox_old(this, null, 8);
	private CComboBox_old cbxAnadir       = new CComboBox_old(this, null, 9);
	private CComboBox_old cbxAnadirReal   = new CComboBox_old(this, null, 10);
	private CButton       butInfoProceso = new CButton(this, CImageFiles.menu_info);

	/**
	 * The field is never reassigned; setUnidades calls copiar on it, so the instance handed to
	 * each CSpriteCiclo constructor stays this panel's unit object.
	 */
	private CUds   dataUds = new CUds();

	/**
	 * Index into dataSustancias and dataSpritesSelected; every accessor below that takes an index
	 * treats -1 as this value.
	 */
	private int                dataSustanciaSelected = 0;         //índice de la sustancia activa.
	private ArrayList<CPrefSust>  dataSustancias = new ArrayList<CPrefSust>();  //contiene las preferencias de cada sustancia.
	/**
	 * One selection list per substance slot, indexed like dataSustancias, and grown by
	 * setSeleccionados.
	 */
	private ArrayList<ArrayList<CSprite>> dataSpritesSelected = new ArrayList<ArrayList<CSprite>>();  //sprites seleccionados por sustancia.

	private CGrafSketch dataSketch;

	/**
	 * Only stores the index and repaints nothing; getSust, getRango and the other accessors that
	 * accept -1 follow the new value from their next call.
	 */
	public void setSustanciaSelected(int inIndex) {
		if (dataSustanciaSelected == inIndex) return;
		dataSustanciaSelected = inIndex;
	}

	/**
	 * Returns a mass of 1.0 when the active preference slot holds no substance.
	 */
	public double getMasaSust() {
		CSust auxSust = getSust();
		return (auxSust == null ? 1.0 : auxSust.getMasa());
	}

	public CSust getSust() { return getSustancia(dataSustanciaSelected); }
	/**
	 * An index past the end of dataSustancias makes ArrayList.get throw IndexOutOfBoundsException;
	 * nothing here grows the list.
	 */
	public CSust getSustancia(int inIndex) {
		int auxIndex = (inIndex == -1 ? dataSustanciaSelected : inIndex);
		return dataSustancias.get(auxIndex).getSust();
	}

	public CPrefSust getPrefSustancia(int inIndex) {
		int auxIndex = (inIndex == -1 ? dataSustanciaSelected : inIndex);
		return dataSustancias.get(auxIndex);
	}

	public void setPrefSustsVector(int inIndex, CPrefSust inPrefSust) {
		// Pads the list with the same inPrefSust until the index exists, then sets it; with size 1
		// and index 3, slots 1, 2 and 3 all end up holding that one object.
		int auxIndex = (inIndex == -1 ? dataSustanciaSelected : inIndex);
		while(auxIndex >= dataSustancias.size()) dataSustancias.add(inPrefSust);
		dataSustancias.set(auxIndex, inPrefSust);
	}

	/**
	 * Counts the per-substance selection lists, not the sprites inside them.
	 */
	public int getSeleccionadosCount() { return dataSpritesSelected.size(); }
	public ArrayList<CSprite> getSeleccionados(int inIndex) {
		int auxIndex = (inIndex == -1 ? dataSustanciaSelected : inIndex);
		// An index with no slot yet yields a fresh empty list that is not stored, so adding to it
		// leaves this panel unchanged.
		if (auxIndex >= getSeleccionadosCount()) return new ArrayList<CSprite>();
		return dataSpritesSelected.get(auxIndex);
	}

	public void setSeleccionados(int inIndex, ArrayList<CSprite> inVector) {
		// Same padding as setPrefSustsVector: every new slot up to the index refers to inVector
		// itself.
		int auxIndex = (inIndex == -1 ? dataSustanciaSelected : inIndex);
		while(auxIndex >= getSeleccionadosCount()) dataSpritesSelected.add(inVector);
		dataSpritesSelected.set(auxIndex, inVector);
	}

	//vector con los SPRITES seleccionados en todos los dataCiclos de esta CGrafPane.
	public ArrayList<CSprite> getSelectedSprites() {
		// Gathers the selections from each cycle in dataCiclos in list order, skipping cycles that
		// return null; isolines and dataSpritesSelected are not consulted.
		ArrayList<CSprite> auxTotal = new ArrayList<CSprite>();
		for (int i = 0; i < dataCiclos.size(); i++) {
			ArrayList<CSprite> auxV = dataCiclos.get(i).getSelectedSprites();
			if (auxV != null) for (int j = 0; j < auxV.size(); j++) auxTotal.add(auxV.get(j));
		}
		return auxTotal;
	}

	//activa o desactiva todos los ciclos que usen la sustancia con ID "sustID".
	public void setEnabledBySust(int sustID, boolean selected) {
		// Only cycles in dataCiclos are switched; isolines and fixed cycles keep their state.
		for(int i=0; i< dataCiclos.size();i++){
			CSpriteCiclo currentCiclo = dataCiclos.get(i);
			if(currentCiclo.getProps().getSust().getID() == sustID ) currentCiclo.setEnabled(selected);
		}
	}

	/**
	 * Built by its field initializer, so it exists before the constructor body runs; the
	 * constructor's initLimites and setShowLimites then prepare it and hide it.
	 */
	private CGrafLimites dataCiclosLimite = new CGrafLimites(CColor.grafFondo, CColor.grafDark);
	/**
	 * Non-null only while a zoom or print rectangle is being dragged; mouse release removes it and
	 * sets it back to null.
	 */
	private CGrafZoom zoomRectangle = null;
	/**
	 * Built in the constructor from the sketch's rulers and refreshed by setRangos in
	 * doUpdateFromRegla.
	 */
	private CZonas zonas;
	private CTriArea grafTriang = new CTriArea();

	//puntos fijos: ambiente, referencia y crítico.
	private CSpritePunto estAmbiente, estReferencia, estCritico;
	/**
	 * These flags remember the requested visibility even when the point cannot be shown;
	 * setPrefSust feeds them back into setShowEstAmb, setShowEstRef and setShowEstCrit after a
	 * substance change.
	 */
	private boolean isDrawAmb = false, isDrawRef = false, isDrawCrit = false;
	private ArrayList<CSpriteCiclo> dataCiclos        = new ArrayList<CSpriteCiclo>(10); //ciclos dibujados.
	/**
	 * Isolines are held apart from dataCiclos; addCiclo and removeCiclo route by isIsolinea.
	 */
	private ArrayList<CSpriteCiclo> dataCiclosIsolineas = new ArrayList<CSpriteCiclo>(10); //isolineas dibujadas.
	/**
	 * Holds the cycles of the three fixed points; units, ambient, reference and bounds updates are
	 * applied to it beside the other lists.
	 */
	private ArrayList<CSpriteCiclo> dataCiclosFijos  = new ArrayList<CSpriteCiclo>(9);
	private ArrayList<CGrafLabel>   dataLabels       = new ArrayList<CGrafLabel>(5); //labels dibujados.
	private ArrayList<CSpriteEst>   dataEstados      = new ArrayList<CSpriteEst>(10); //estados dibujados.
	private ArrayList<CSpriteProc>  dataProcesos     = new ArrayList<CSpriteProc>(10); //procesos dibujados.
	/**
	 * Set by calculaSprite to the new cycle's drag sprite; motion and release events are forwarded
	 * to it and release clears it.
	 */
	private CSprite                 spriteDragged    = null;             //sprite que esta siendo arrastrado.

	/**
	 * Emptied at the start of each paintChildren pass and filled by each process's paintAreaText,
	 * so every process sees the rectangles added by those painted before it in the same pass.
	 */
	private ArrayList<CRect>        zonaTextAreaDirty = new ArrayList<CRect>(0);

	private boolean isGrueso = false;
	/**
	 * Swapped between the normal and thick strokes by setGrueso; protected so subclasses in this
	 * package hierarchy can read it.
	 */
	protected Stroke trazo = CAwtUtil.TRAZO_NORMAL;
	private boolean showUds     = false; //dibujará o no las unidades en los ejes.
	private boolean showNum     = false; //dibujará o no la numeración de los estados.
	private boolean showMasas   = false; //dibujará o no las masas de los procesos.
	private boolean showEquipos = false; //dibujará o no los equipos de los procesos.

	/**
	 * Cached by doLayout and passed to the grid, legend and border drawing; they start at 1 until
	 * the first layout.
	 */
	private int widthGraf = 1, heightGraf = 1;
	/**
	 * Last rendimiento code given to setShowRend; setUnidades passes it again so the corner text
	 * follows the new units.
	 */
	private int  dataRend = 50;
	/**
	 * isOpenImageLibrary makes only the first image label open the images folder; isInitApp keeps
	 * painting minimal until finishInitApp.
	 */
	private boolean isOpenImageLibrary = true, isInitApp = true;

////////////////////////////////////////////////////////////////////////
	public CGrafPane(CGrafRegla inReglaX, CGrafRegla inReglaY) {
		// Enabling the event masks below lets AWT deliver component, mouse, motion and focus
		// events to the processXxxEvent overrides even with no listener registered.
		super();
		setPreferredSize(new Dimension(500, 400));
		enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
		enableEvents(AWTEvent.FOCUS_EVENT_MASK);
		setBackground((Color)CColor.grafFondo);
		setCursor(CAwtUtil.CURSOR_CRUZ);
		cbxProceso.setCursor(CAwtUtil.CURSOR_FLECHA);
		cbxProcesoReal.setCursor(CAwtUtil.CURSOR_FLECHA);
		cbxCiclo.setCursor(CAwtUtil.CURSOR_FLECHA);
		cbxCicloReal.setCursor(CAwtUtil.CURSOR_FLECHA);
		cbxAnadir.setCursor(CAwtUtil.CURSOR_FLECHA);
		cbxAnadirReal.setCursor(CAwtUtil.CURSOR_FLECHA);
		butInfoProceso.setCursor(CAwtUtil.CURSOR_FLECHA);

		// Goes through the overridden add; with no children yet, auxCounter is -1 and the label
		// lands at index 0.
		add(labInfoCorner);
		labInfoCorner.setVisible(false);
		labInfoCorner.setBorder(CAwtUtil.BORDER_LOWERED);
		labInfoCorner.setOpaque(true);
		labInfoCorner.setBackground(Color.LIGHT_GRAY);
		labInfoCorner.setFont(CFonts.CHOICEDEF);
		cbxProceso.setVisible(false); cbxProcesoReal.setVisible(false);
		// Both cycle combos start with code 32 selected.
		cbxCiclo.setVisible(false);   cbxCiclo.setSelectedCode(32);
		cbxCicloReal.setVisible(false); cbxCicloReal.setSelectedCode(32);
		cbxAnadir.setVisible(false);
		cbxAnadirReal.setVisible(false);
		add(butInfoProceso);
		butInfoProceso.setVisible(false);

		// The sketch must exist before zonas, which takes its rulers; setUdsGetter lets each ruler
		// ask this panel for units through getUds.
		dataSketch = new CGrafSketch(this, inReglaX.getSketch(), inReglaY.getSketch());
		inReglaX.setUdsGetter(this);
		inReglaY.setUdsGetter(this);
		zonas = new CZonas(this, dataSketch.getRegla(true), dataSketch.getRegla(false));

		// The first preference slot is filled before the fixed points are built, so getSust has an
		// entry at dataSustanciaSelected from here on.
		CPrefSust auxPrefSust = new CPrefSust(true);
		setPrefSustsVector(dataSustanciaSelected, auxPrefSust);
		initCiclosFijos();

		// Limits are initialized against this panel and then hidden.
		dataCiclosLimite.initLimites(this);
		dataCiclosLimite.setShowLimites(false);
	}

	public CGrafSketch getSketch() { return dataSketch; }

	public void setCGrafMenuListener(CGrafUtil.CGrafMenuListener inListener) { popMenu.setCGrafMenuListener(inListener); }
	/**
	 * Only the info button is handled; events from the combos fall through with no effect here.
	 */
	public void actionPerformed(ActionEvent inEvent) { //info de los procesos...
		Object auxWho = inEvent.getSource();
		if (auxWho == butInfoProceso) {
			COptionPane.showInfo(this, CTgrafLang.procCharsInfo);
		}
	}

	//reenvía la acción del menú a su listener; sin listener solo la muestra en depuración.
	public void actionCGrafMenuPerformed(Object inSource, int inCode, boolean inSelected) {
		// The listener is read from the shared static menu, so this forwards to whichever listener
		// was last set on any pane.
		if (popMenu.getCGrafMenuListener() == null) { CDebugUtil.printMethod(inSource+"; "+inCode+"; "+inSelected, true); return; }
		popMenu.getCGrafMenuListener().actionCGrafMenuPerformed(inSource, inCode, inSelected);
	}

	//crea los puntos fijos (crítico, ambiente y referencia) con ciclos que no están en la lista de ciclos.
	private void initCiclosFijos() {
		// Each fixed point gets its own new cycle; removeCiclo then takes those cycles out of
		// dataCiclos or dataCiclosIsolineas so only dataCiclosFijos keeps them.
		estCritico   = new CSpritePunto(this, new CSpriteCiclo(dataUds, this, null), 1);
		estAmbiente  = new CSpritePunto(this, new CSpriteCiclo(dataUds, this, null), 0);
		estReferencia = new CSpritePunto(this, new CSpriteCiclo(dataUds, this, null), 2);

		removeCiclo(estCritico.getCiclo());
		removeCiclo(estAmbiente.getCiclo());
		removeCiclo(estReferencia.getCiclo());
		dataCiclosFijos.add(estCritico.getCiclo());
		dataCiclosFijos.add(estAmbiente.getCiclo());
		dataCiclosFijos.add(estReferencia.getCiclo());
	}

	//crear las isolineas del dataCiclosLimite.
	public CCiclo initLimite(CEst inEst, int inTipoProc, boolean inIsMax, boolean inApplyMinMax) {
		// Only process types 1, 3 and 11 are mapped, to menu codes 14, 16 and 25 with property
		// letters P, T and X.
		CSpriteCiclo auxCicloIsol; int auxTipoMenu = -1;
		String auxName = null, auxPropName = null;
		switch (inTipoProc) {
			case 1 : auxTipoMenu = 14; auxPropName = "P"; break;
			case 3 : auxTipoMenu = 16; auxPropName = "T"; break;
			case 11: auxTipoMenu = 25; auxPropName = "X"; break;
		}
		// The cycle is built with the isoline flag set, so it holds a single isoline process read
		// just below.
		auxCicloIsol = new CSpriteCiclo(dataUds, this, inEst, auxTipoMenu, true);
		CSpriteIsol auxIsol = (CSpriteIsol)auxCicloIsol.getProcs().get(0).getProcGui(); //porque el Ciclo solo contiene 1 proceso (de tipo Isol).
		// The two booleans to setIsolineaMinMax are swapped between the max and min branches, and
		// are applied only when inApplyMinMax is true.
		if (inIsMax) {
			if (inApplyMinMax) CProcUtil.setIsolineaMinMax(auxIsol, false, true);
			auxName = "@"+CLang.max+auxPropName+"_";
		} else {
			if (inApplyMinMax) CProcUtil.setIsolineaMinMax(auxIsol, true, true);
			auxName = "@"+CLang.min+auxPropName+"_";
		}
		// End states are named from the prefix; for type 3 and a max limit they become "@" +
		// CLang.max + "T_0" and "..._1".
		auxIsol.getEst0().setName(auxName+"0", true);
		auxIsol.getEst1().setName(auxName+"1", true);
		// With the cycle and its three sprites out of the typed lists, the limit stays out of
		// getGrafData, doUpdateEnables and the painting loops over dataProcesos, while the
		// returned CCiclo stays usable.
		removeCiclo(auxCicloIsol); //el límite no se guarda en las listas del graf.
		addremove2vector(auxIsol, false); addremove2vector((Component)auxIsol.getEst0().getEstGui(), false); addremove2vector((Component)auxIsol.getEst1().getEstGui(), false);
		return auxCicloIsol.getProps();
	}

	//implementaciones de los Layouts:
	public void doLayout() {
		// Top-right layout: the info button sits flush right, every combo ends at its left edge
		// and all share one height; with width 600, combo width 150 and button width 30, combos
		// start at 420 and the button at 570.
		widthGraf  = getWidth(); heightGraf  = getHeight();
		int auxH = Math.max(cbxProcesoReal.getPreferredSize().height, butInfoProceso.getPreferredSize().height);
		int auxWp = cbxProcesoReal.getPreferredSize().width, auxWc = cbxCicloReal.getPreferredSize().width, auxWb = butInfoProceso.getPreferredSize().width;
		// The corner label is 200 wide and ends one pixel short of the right edge.
		labInfoCorner.setBounds(widthGraf-201, 0, 200, auxH);
		cbxProceso.setBounds(widthGraf-auxWp-auxWb, 0, auxWp, auxH);
		cbxProcesoReal.setBounds(widthGraf-auxWp-auxWb, 0, auxWp, auxH);
		cbxAnadir.setBounds(widthGraf-auxWp-auxWb, 0, auxWp, auxH);
		cbxAnadirReal.setBounds(widthGraf-auxWp-auxWb, 0, auxWp, auxH);
		cbxCiclo.setBounds(widthGraf-auxWc-auxWb, 0, auxWc, auxH);
		cbxCicloReal.setBounds(widthGraf-auxWc-auxWb, 0, auxWc, auxH);
		butInfoProceso.setBounds(widthGraf-auxWb, 0, auxWb, auxH);
		//número de filas visibles de los combos en función de la altura disponible.
		cbxProceso.setMaximumRowCount(heightGraf/22); cbxProcesoReal.setMaximumRowCount(heightGraf/22);
		// One visible row per 22 pixels of height; a 400 pixel panel gives 18 rows.
		cbxAnadir.setMaximumRowCount(heightGraf/22);cbxAnadirReal.setMaximumRowCount(heightGraf/22); 
		cbxCiclo.setMaximumRowCount(heightGraf/22); cbxCicloReal.setMaximumRowCount(heightGraf/22);
		// Hands the cached size to the sketch so its ruler mapping matches the panel.
		dataSketch.setSizeGraf(widthGraf, heightGraf);
	}

	//implementaciones de los datos/getters/setters:
	public CReglaSketch getRegla(boolean inHorizontal) { return dataSketch.getRegla(inHorizontal); }
	public ArrayList<CSpriteCiclo> getDataCiclosIsolineas() { return dataCiclosIsolineas; }
	public ArrayList<CSpriteCiclo> getDataCiclos() { return dataCiclos; }
	//sin los ciclos de un solo estado/proceso si inAvoidSingleEstProc.
	public ArrayList<CSpriteCiclo> getDataCiclos(boolean inAvoidSingleEstProc) {
		// When nothing needs filtering the live dataCiclos list is returned, so changes through it
		// alter the panel; otherwise the caller gets a filtered copy.
		if (!inAvoidSingleEstProc) return getDataCiclos();
		boolean auxSingle = false;
		for (int i = dataCiclos.size() - 1; i >= 0; i--) if (dataCiclos.get(i).getProps().isCicloSingleEstProc()) { auxSingle = true; break; }
		if (!auxSingle) return getDataCiclos();
		// The copy is filtered backwards so removing by index does not skip the next cycle.
		ArrayList<CSpriteCiclo> auxCiclos = new ArrayList<CSpriteCiclo>(dataCiclos);
		for (int i = auxCiclos.size() - 1; i >= 0; i--) if (auxCiclos.get(i).getProps().isCicloSingleEstProc()) auxCiclos.remove(i);
		return auxCiclos;
	}

	public void addCiclo(CSpriteCiclo inCiclo) {
		// Duplicates are ignored in both lists, so registering a cycle twice is harmless.
		if (inCiclo.getProps().isIsolinea()) {
			if (!dataCiclosIsolineas.contains(inCiclo)) dataCiclosIsolineas.add(inCiclo);
		} else {
			if (!dataCiclos.contains(inCiclo)) dataCiclos.add(inCiclo);
		}
	}
	public void removeCiclo(CSpriteCiclo inCiclo) {
		// A cycle not present in its list is a no-op for ArrayList.remove.
		if (inCiclo.getProps().isIsolinea()) dataCiclosIsolineas.remove(inCiclo);
		else dataCiclos.remove(inCiclo);
	}
	public ArrayList<CProc> getIsolineasCopy() {
		// Builds a CProc from the first process of each isoline; isolines with no process are
		// skipped, so the result may be shorter than dataCiclosIsolineas.
		ArrayList<CProc> auxV = new ArrayList<CProc>(dataCiclosIsolineas.size());
		for (CSpriteCiclo auxCiclo : dataCiclosIsolineas) {
			ArrayList<CProcCic> auxProcs = auxCiclo.getProcs();
			if (auxProcs.size() > 0) auxV.add(new CProc(auxProcs.get(0).getProc()));
		}
		return auxV;
	}

	//borra todas las isolineas y crea una nueva por cada proceso de inProps (según su tipo y su estado inicial).
	public void setIsolineas(ArrayList<CProc> inProps) {
		while(!dataCiclosIsolineas.isEmpty()) dataCiclosIsolineas.get(0).getProps().removeItself();
		// The while loop above ends only because removeItself takes each isoline out of
		// dataCiclosIsolineas; each CProc below then becomes one new isoline.
		for (CProc auxProc : inProps) {
			int auxInt;
			// Process type is mapped to the menu code the cycle constructor expects; 1, 3 and 11
			// use the same codes as initLimite, and unmapped types pass -1.
			switch (auxProc.getTipo()) {
				case 1 : auxInt = 14; break;
				case 2 : auxInt = 15; break;
				case 3 : auxInt = 16; break;
				case 4 : auxInt = 17; break;
				case 5 : auxInt = 19; break;
				case 11: auxInt = 25; break;
				default: auxInt = -1;
			}
			// The start state comes from the process's valor0 with its error cleared. The new
			// CSpriteCiclo is not stored here; its constructor adds it to this panel's lists, as
			// calculaSprite's size check relies on.
			CEst auxEst = new CEst(auxProc.getValor0()); auxEst.error = 0;
			new CSpriteCiclo(dataUds, this, auxEst, auxInt, true);
		}
	}

	public boolean isDataEmpty(int inEjeY) {
		// inEjeY is ignored; only dataCiclos counts, so isolines or labels alone still leave the
		// data empty.
		return dataCiclos.isEmpty();
	}

	//devuelve el 'Min' y 'Max' de una regla a partir de los estados de los ciclos (y del ambiente).
	public CPoint getMinMaxData(boolean isReglaX, CPoint outMinMax, int inEjeY, boolean includeAmbiente, boolean inDefault) {
		// With no cycles, or when inDefault is set, the active substance's range is passed instead
		// of the state list; otherwise the states of dataCiclos are used and the range argument is
		// null.
		boolean auxDefault = isDataEmpty(0) || inDefault;
		CEst auxAmbiente = (includeAmbiente ? estAmbiente.getEst() : null); //NULL => no hay punto de amb.
		return CReglaPropsUtil.getMinMaxData(dataSketch.getRegla(isReglaX), outMinMax, auxDefault ? null : getEstadosProps(auxAmbiente), auxDefault ? getSust().getRango(null, dataUds) : null, auxAmbiente);
	}

	private ArrayList<CEst> getEstadosProps(CEst inAmbiente) {
		// Flattens the states of each cycle in dataCiclos in order, without isolines or fixed
		// points, and appends the ambient state last when given.
		ArrayList<CEst> auxV = new ArrayList<CEst>();
		for (CSpriteCiclo auxCiclo : dataCiclos) {
			ArrayList<CEstCic> auxEsts = auxCiclo.getEsts();
			for (CEstCic auxEst : auxEsts) auxV.add(auxEst.getEst());
		}
		if (inAmbiente != null) auxV.add(inAmbiente);
		return auxV;
	}

	//añade o elimina el componente inComponent de las listas de labels, estados y procesos.
	//LOS CICLOS NO SON COMPONENTES!
	public void addremove2vector(Component inComponent, boolean isAdd2vector) {
		// CSpritePunto and CSpriteIsol are tested before CSpriteEst and CSpriteProc, so instances
		// of those two are never listed even when they would pass the later tests; labels are
		// listed only when isGrafManager is true.
		if (isAdd2vector) {
			if (inComponent instanceof CGrafLabel) {
				if (((CGrafLabel)inComponent).isGrafManager() && !dataLabels.contains(inComponent)) dataLabels.add((CGrafLabel)inComponent);
			} else if (inComponent instanceof CSpritePunto) {
				 //los puntos fijos no se guardan en las listas.
			} else if (inComponent instanceof CSpriteEst) {
				if (!dataEstados.contains(inComponent)) dataEstados.add((CSpriteEst)inComponent);
			} else if (inComponent instanceof CSpriteIsol) {
				 //las isolineas no se guardan en la lista de procesos.
			} else if (inComponent instanceof CSpriteProc) {
				if (!dataProcesos.contains(inComponent)) dataProcesos.add((CSpriteProc)inComponent);
			}
		} else {
			// Removal has no such guards: any label, state or process is dropped from its list,
			// and other components are ignored.
			if (inComponent instanceof CGrafLabel) {
				dataLabels.remove(inComponent);
			} else if (inComponent instanceof CSpriteEst) {
				dataEstados.remove(inComponent);
			} else if (inComponent instanceof CSpriteProc) {
				dataProcesos.remove(inComponent);
			}
		}
	}

	//coloca el Componente añadido en su posición (depende de si es Isolínea, Proceso, Punto, Estado o Label)
	public Component add(Component inComponent) {
		// An existing child returns unchanged, so a second add neither files it twice nor moves
		// it.
		if (isAncestorOf(inComponent)) return inComponent;
		addremove2vector(inComponent, true);
		// Lower child indexes paint on top in Swing, so the walks start at the bottom (last index)
		// and move upward band by band.
		int auxCounter = getComponentCount() - 1;
		// With at most one child, the component goes to index 0, in front of the existing one.
		if (auxCounter <= 0) return add(inComponent, 0);
		Component[] auxComp = getComponents();

		// Each loop skips one band from the bottom: isolines, points, labels drawn below,
		// processes, states, then labels drawn over. With children [button, label, state, process,
		// isoline], a new process stops at index 3 and sits just above the older process. The
		// walks depend on a non-sprite child, such as the constructor's corner widgets, lying
		// below the bands so the index stays at 0 or above.
		for ( ; auxComp[auxCounter] instanceof CSpriteIsol; auxCounter--) {}; if (inComponent instanceof CSpriteIsol) return super.add(inComponent, auxCounter+1);
		for ( ; auxComp[auxCounter] instanceof CSpritePunto;auxCounter--) {}; if (inComponent instanceof CSpritePunto) return super.add(inComponent, auxCounter+1);
		for ( ; auxComp[auxCounter] instanceof CGrafLabel;  auxCounter--) {}; if (inComponent instanceof CGrafLabel && !((CGrafLabel)inComponent).isDataIsDrawOver())     return super.add(inComponent, auxCounter+1);
		for ( ; auxComp[auxCounter] instanceof CSpriteProc; auxCounter--) {}; if (inComponent instanceof CSpriteProc) return super.add(inComponent, auxCounter+1);
		for ( ; auxComp[auxCounter] instanceof CSpriteEst;  auxCounter--) {}; if (inComponent instanceof CSpriteEst)  return super.add(inComponent, auxCounter+1);
		for ( ; auxComp[auxCounter] instanceof CGrafLabel;  auxCounter--) {}; if (inComponent instanceof CGrafLabel && ((CGrafLabel)inComponent).isDataIsDrawOver())        return super.add(inComponent, auxCounter+1);
		//los CGrafZoom y los CPizarraPane van al principio; cualquier otra cosa detrás de lo anterior.
		if (inComponent instanceof CGrafZoom)       return add(inComponent, 0);
		// Zoom rectangles and the board pane go to index 0, in front of everything; any other
		// component goes just above the band reached by the last walk.
		if (inComponent instanceof CPizarraPane)    return add(inComponent, 0);
		return super.add(inComponent, auxCounter+1);
	}

	//borra el componente inComponent del graf (y de las listas).
	public void remove(Component inComponent) {
		// Non-children are ignored; lists are updated before super.remove so they never keep a
		// removed sprite.
		if (!isAncestorOf(inComponent)) return;
		addremove2vector(inComponent, false); int numComp = getComponentCount();
		super.remove(inComponent);
		// The repaint and the properties pane cleanup run only when the child count actually fell.
		if (numComp != getComponentCount()) {
			CAwtUtil.repaint(this);
			if (inComponent instanceof CSprite) CPropsPane.itself.borrar((CSprite)inComponent);
		}
	}

	public void removeAll(int inSustID, boolean inCiclos, boolean inIsolineas, boolean inLabels) {
		// A negative inSustID matches every cycle. The loops run backwards because setGraf(null)
		// takes the cycle out of the list being walked.
		if (inCiclos) {
			for (int i = dataCiclos.size() - 1; i >= 0; i--) {
				CSpriteCiclo auxCiclo = dataCiclos.get(i);
				if (inSustID < 0 || inSustID == auxCiclo.getProps().getSust().getID()) auxCiclo.setGraf(null);
			}
		}
		if (inIsolineas) {
			for (int i = dataCiclosIsolineas.size() - 1; i >= 0; i--) {
				CSpriteCiclo auxCiclo = dataCiclosIsolineas.get(i);
				if (inSustID < 0 || inSustID == auxCiclo.getProps().getSust().getID()) auxCiclo.setGraf(null);
			}
		}
		// Labels are cleared regardless of substance; the loop ends only because setGraf(null,
		// false) removes each label from dataLabels.
		if (inLabels) while (!dataLabels.isEmpty()) dataLabels.get(0).setGraf(null, false);
		// The properties pane refreshes its labels after every call, even when no flag was set.
		CTgPaneManager.paneProps_refreshLabels();
	}

	public ArrayList<CGrafLabel> getDataLabels() { return dataLabels; }
	public int getNameMaxEstados() { //máximo de los nombres numéricos de los estados.
		// Non-numeric names leave aux at a value already counted, so they never raise the result;
		// names "3", "B" and "7" give 7, and no numeric name gives 0.
		int aux = 0, auxMax = 0;
		for (CSpriteEst auxEst : dataEstados) {
			try {aux = Integer.parseInt(auxEst.getName());} catch (Exception e) {}
			if (aux > auxMax) auxMax = aux;
		}
		return auxMax;
	}

	public ArrayList<CSpriteEst>  getDataEstados() { return dataEstados; }
	public ArrayList<CSpriteProc> getDataProcesos() { return dataProcesos; }
	public boolean isGrueso() { return isGrueso; }
	/**
	 * Returns early when the value is unchanged, so no repaint is queued.
	 */
	public void setGrueso(boolean b) { if(isGrueso == b) return; isGrueso = b; trazo =(isGrueso?CAwtUtil.TRAZO_GRUESO:CAwtUtil.TRAZO_NORMAL); CAwtUtil.repaint(this); }
	public boolean isShowUds()          { return showUds; }
	public void setShowUds(boolean b)   { if(showUds == b) return; showUds = b; CAwtUtil.repaint(this); }
	public boolean isShowNum()          { return showNum; }
	public void setShowNum(boolean b) {
		// Only states of dataCiclos are updated; isolines and fixed points keep their numbering
		// display.
		if (showNum == b) return;
		showNum = b;
		for (CSpriteCiclo auxCiclo : dataCiclos) {
			ArrayList<CEstCic> auxEstados = auxCiclo.getEsts();
			for (int i = 0; i < auxEstados.size(); i++) ((CSpriteEst)auxEstados.get(i).getEstGui()).showNumeracion(showNum);
		}
	}
	public boolean isShowMasas()        { return showMasas; }
	public void setShowMasas(boolean b) {
		// No early return: every process in dataCiclos is set again on each call.
		showMasas = b;
		for (CSpriteCiclo auxCiclo : dataCiclos) {
			ArrayList<CProcCic> auxProcs = auxCiclo.getProcs();
			for (int i = auxProcs.size() - 1; i >= 0; i--) ((CSpriteProc)auxProcs.get(i).getProcGui()).showMasa(b);
		}
	}
	public boolean isShowEquipos() { return showEquipos; }
	public void setShowEquipos(boolean inB) {
		showEquipos = inB;
		for (CSpriteCiclo auxCiclo : dataCiclos) {
			ArrayList<CProcCic> auxProcs = auxCiclo.getProcs();
			for (int i = auxProcs.size() - 1; i >= 0; i--) ((CSpriteProc)auxProcs.get(i).getProcGui()).showEquipo(inB);
		}
		// Turning equipment display on also re-runs doUpdateEnables; turning it off does not.
		if (showEquipos) doUpdateEnables();
	}

	public int getTipoGrid() {
		return dataSketch.getGrid();
	}
	public int getXgraf() { return getX(); }
	public int getYgraf() { return getY(); }

	public CGrafLimites getLimites() { return dataCiclosLimite; } //get a las isolineas de los límites del graf.
	public boolean isShowPtoCrit() { return isDrawCrit; }          //get para saber si el estado crítico es visible.
	public boolean isShowEstRef() { return isDrawRef; }          //get para saber si el estado de referencia es visible.
	public boolean isShowEstAmb() { return isDrawAmb; }          //get para saber si el estado ambiente es visible.
	public CEst getEstAmbiente(CEst inEst) {
		// Fills inEst, or a new CEst when it is null, through copiar from the ambient point and
		// returns it.
		CEst auxEst = (inEst == null ? new CEst() : inEst);
		auxEst.copiar(estAmbiente.getEst());
		return auxEst;
	}
	public CEst getEstReferencia(CEst inEst) {
		CEst auxEst = (inEst == null ? new CEst() : inEst);
		auxEst.copiar(estReferencia.getEst());
		return auxEst;
	}

	//tipo de proceso según el código seleccionado en el combo de añadir.
	public int getTipoAnadirProc() {
		// Reads the add combo matching the active substance; codes other than those listed give 0,
		// and code 53, for instance, gives 1.
		int auxCode = (getSust().isReal() ? cbxAnadirReal.getSelectedCode() : cbxAnadir.getSelectedCode());
		switch(auxCode) {
			case 50: return 7;
			case 52: return 6;
			case 53: return 1;
			case 54: return 2;
			case 55: return 3;
			case 56: return 4;
			case 58: return 5;
			case 59: return 12;
			case 61: return 10;
			default: return 0;
		}
	}

	public void setShowRend(int inRend, CUds inUds, boolean inUpdateProc) {
		// A null inUds falls back to dataUds; the sign convention of those units picks between the
		// two texts for codes 50, 52 and 53.
		dataRend = inRend; boolean auxConvNeg = (inUds == null ? dataUds : inUds).isAnalConvNeg();
		switch(inRend) {
			case 50 : labInfoCorner.setTextStr(auxConvNeg ? CTgrafLang.rend_1ley_eqConvNeg  : CTgrafLang.rend_1ley_eqConvPos ); break;
			case 51 : labInfoCorner.setTextStr("");        break;
			case 52 : labInfoCorner.setTextStr(auxConvNeg ? CTgrafLang.rend_bomb_eqConvNeg  : CTgrafLang.rend_bomb_eqConvPos ); break;
			case 53 : labInfoCorner.setTextStr(auxConvNeg ? CTgrafLang.rend_frig_eqConvNeg  : CTgrafLang.rend_frig_eqConvPos ); break;
			default : labInfoCorner.setTextStr("---");     break;
		}
		// With inUpdateProc false only the corner text changes, as setUnidades uses to avoid
		// touching processes.
		if (!inUpdateProc) return;
		for (CSpriteCiclo auxCiclo : dataCiclos) {
			ArrayList<CProcCic> auxProcs = auxCiclo.getProcs();
			for (int i = auxProcs.size() - 1; i >= 0; i--) ((CSpriteProc)auxProcs.get(i).getProcGui()).showRendimiento(inRend);
		}
	}

	//índice de las preferencias de la sustancia con ID inSustID, o -1.
	public int getPrefSustIndexForSust(int inSustID) {
		// Searches from the end, so when padding has put the same preference in several slots the
		// highest index is returned.
		for (int i = dataSustancias.size() - 1; i >= 0; i--) if (getPrefSustancia(i).getSustID() == inSustID) return i;
		return -1;
	}

	//setters y getters para todos los TIPOS:
	public int getTipoGraf() { return dataSketch.getTipoGraf(); }
	public int getTipoGraf(boolean isTipoHorizontal) { return dataSketch.getTipoGraf(isTipoHorizontal); }
	public boolean setTipoGraf(int inTipoGraf) {
		// The conversion uses the active substance's range and the main window.
		return dataSketch.setTipoGraf(inTipoGraf, dataUds, getRango(null), TermoGrafWin.itself);
	}

	public CRango getRango(CRango inRango) {
		// Reads the range from the active slot, passing inRango and the current units to the
		// preference.
		return dataSustancias.get(dataSustanciaSelected).getRango(inRango, dataUds);
	}
	//y sus setters
	public boolean setRangos(CRango inRangos) {
		// A range whose isErrorPVTHS is true is only printed for debugging and rejected with true;
		// nothing is stored or sent to the sketch.
		if (inRangos.isErrorPVTHS()) { CDebugUtil.printMethod(inRangos.toString(), 5, false); return true; }
		dataSustancias.get(dataSustanciaSelected).setRango(inRangos, dataUds);
		return dataSketch.setRangos(inRangos, TermoGrafWin.itself);
	}

	public void doUpdateFromRegla(CReglaSketch inRegla, boolean inChangeSize) {
		// Called after a ruler change: the active substance takes the ruler bounds directly and
		// every other substance is rescaled by the same proportion.
		int auxTipo = inRegla.getTipo();
		double auxReglaMin = inRegla.getMinRegla(), auxReglaMax = inRegla.getMaxRegla();
		if (isDebugMultiSust) CDebugUtil.errorMethod(getRango(null).toString(auxTipo));
		// The increment and min are read before setMinMax so the ratios below compare the new
		// bounds with the old range.
		CRango auxRangoSel = getPrefSustancia(dataSustanciaSelected).getRango(null, dataUds);
		double auxRangoSelInc = auxRangoSel.getInc(auxTipo), auxRangoSelOldMin = auxRangoSel.getMinMax(true, auxTipo);
		// Only the changed axis type is touched; other axes of the range keep their values.
		auxRangoSel.setMinMax(auxTipo, auxReglaMin, auxReglaMax);        //solo afecta al rango de la sustancia activa.
		getPrefSustancia(dataSustanciaSelected).setRango(auxRangoSel, dataUds); //sincronizo el rango del PrefSust con el de las Reglas.
		// With a single substance the proportional step is skipped.
		if (dataSustancias.size() > 1) {
			//proporción del cambio de tamaño y del desplazamiento respecto al incremento de la sustancia activa
			// Both ratios use the increment and min that auxRangoSel had before it was set to the
			// regla bounds above; the shift is taken at the min, where the loop applies it.
			double intervalsizeratio = (auxReglaMax - auxReglaMin) / auxRangoSelInc;
			// Example: old active range 0 to 100 (increment 100) and new ruler 20 to 70 give a
			// size ratio of 0.5 and a shift ratio of 0.2; another substance at 300 with increment
			// 200 becomes 340 to 440.
			double intervaldesplratio = (auxReglaMin - auxRangoSelOldMin) / auxRangoSelInc;
			CRango auxRango = new CRango();
			//aplico la misma proporción a los rangos del resto de sustancias
			for (int i = dataSustancias.size() - 1; i >= 0; i--) {
				if (i == dataSustanciaSelected) continue;
				getPrefSustancia(i).getRango(auxRango, dataUds);
				double auxRango2inc = auxRango.getInc(auxTipo);
				// The increment is made positive so a reversed range still shifts and grows in the
				// same direction as the active one.
				auxRango2inc *= (auxRango2inc > 0 ? 1 : -1);

				double minPoint = auxRango.getMinMax(true, auxTipo);
				minPoint += auxRango2inc * intervaldesplratio;
				auxRango2inc *= intervalsizeratio;
				double maxPoint = minPoint + auxRango2inc;
				if (isDebugMultiSust) CDebugUtil.println(auxRango.toString(auxTipo), false);
				auxRango.setMinMax(auxTipo, minPoint, maxPoint);
				getPrefSustancia(i).setRango(auxRango, dataUds);
				if (isDebugMultiSust) CDebugUtil.println(auxRango.toString(auxTipo), false);
			}
		}
		// After the ranges, every layer that maps values to pixels is refreshed in turn: grid,
		// zones, limits, labels, fixed cycles, isolines and cycles.
		dataSketch.doRefreshGrid();
		zonas.setRangos();
		dataCiclosLimite.doUpdateBounds();
		for (CGrafLabel auxLabel: dataLabels) auxLabel.setRangos();
		for (CSpriteCiclo auxCiclo : dataCiclosFijos) auxCiclo.doUpdateBounds();
		for (CSpriteCiclo auxCiclo : dataCiclosIsolineas) auxCiclo.doUpdateBounds();
		for (CSpriteCiclo auxCiclo : dataCiclos) auxCiclo.doUpdateBounds();
		// The main window's log flag is set only when it differs from the ruler's, and the repaint
		// comes last.
		boolean auxLogOrig = TermoGrafWin.itself.isLog(auxTipo, true);
		if (auxLogOrig != inRegla.getLog()) TermoGrafWin.itself.setLog(auxTipo,inRegla.getLog(), null);
		CAwtUtil.repaint(this);
	}

	//repercute un cambio en las fuentes a labels y ciclos.
	public void doUpdateFont() {
		// Only labels and cycles in dataCiclos receive the new fonts.
		for (CGrafLabel auxLabel : dataLabels) auxLabel.doUpdateFont();
		for (CSpriteCiclo auxCiclo : dataCiclos) auxCiclo.doUpdateFont();
	}

	//implementaciones de los visuales/componentes:
	public int doShowMessage(int inType, String inMessage) { return COptionPane.showMessage(this, inType, inMessage); }

	public CUds getUds() { return dataUds; }
	public void setUnidades(CUds inUds) { //convierte todo de las unidades actuales a inUds.
		// Same units return at once, so no conversion or repaint is done.
		if (dataUds.isSameUds(inUds)) return;
		// The mass is read once, before any conversion, and passed to the label and sketch
		// conversions.
		double auxMasa = getSust().getMasa();
		dataCiclosLimite.setUds(inUds);
		for (CGrafLabel auxLabel : dataLabels) auxLabel.setUnidadesOld2new(dataUds, inUds, auxMasa);
		for (CSpriteCiclo auxCiclo : dataCiclos) auxCiclo.getProps().setUds(inUds);
		for (CSpriteCiclo auxCiclo : dataCiclosFijos) auxCiclo.getProps().setUds(inUds);
		for (CSpriteCiclo auxCiclo : dataCiclosIsolineas) auxCiclo.getProps().setUds(inUds);
		setShowRend(dataRend, inUds, false);
		dataSketch.setUnidadesOld2new(dataUds, inUds, auxMasa);
		// dataUds must still hold the old units while labels and the sketch convert from them, so
		// copiar comes last.
		dataUds.copiar(inUds);
		CAwtUtil.repaint(this);
	}

	public void setTipoGrid(int inTipo) {
		dataSketch.setGrid(inTipo);
		CAwtUtil.repaint(this);
	}
	/**
	 * A point is shown only when its flag is set and a substance exists; the critical point also
	 * needs a real substance.
	 */
	public void setShowEstAmb(boolean b) { isDrawAmb = b;  estAmbiente.setVisible(isDrawAmb && getSust() != null); }
	public void setShowEstRef(boolean b)  { isDrawRef = b;  estReferencia.setVisible(isDrawRef && getSust() != null); }
	public void setShowEstCrit(boolean b) { isDrawCrit = b; estCritico.setVisible(isDrawCrit && getSust() != null && getSust().isReal()); }
	//devuelve true si hay error; en ese caso se restaura el ambiente anterior de las sustancias ya cambiadas.
	public boolean setValoresAmb(CEst inEst) {
		// Returns true without change when there is no substance or no state.
		if (getSust() == null || inEst == null) return true;
		CEst oldEst = new CEst(getSust().getEstAmbiente(dataUds));
		// Every substance slot takes the new ambient; if slot 2 of 3 fails, slots 0 and 1 get
		// oldEst back and true is returned. oldEst is the active substance's ambient, so each
		// rolled-back slot takes that value.
		for (int i = 0; i < dataSustancias.size(); i++) if (dataSustancias.get(i).getSust().setValoresAmb(inEst, dataUds)) {
			for (int j = 0; j < i; j++) dataSustancias.get(j).getSust().setValoresAmb(oldEst, dataUds);
			return true;
		}
		// Limits, fixed cycles, isolines, the ambient point and cycles are updated only after
		// every substance accepted the new ambient.
		dataCiclosLimite.setValoresAmb();
		for (CSpriteCiclo auxCiclo : dataCiclosFijos) auxCiclo.getProps().setValoresAmb();
		for (CSpriteCiclo auxCiclo : dataCiclosIsolineas) auxCiclo.getProps().setValoresAmb();
		estAmbiente.doUpdateSust();
		for (CSpriteCiclo auxCiclo : dataCiclos) auxCiclo.getProps().setValoresAmb();
		return false;
	}
	public boolean setValoresRef(CEst inEst) { return setValoresRef(inEst, getSust(), false); }
	public boolean setValoresRef(CEst inEst, CSust inSust, boolean inChangeSustID) {
		// inSust.setValoresRef returns the h and s offsets of the new reference, or null on
		// failure, which returns true with nothing else changed.
		if (inSust == null || inEst == null) return true;
		double[] auxHS = inSust.setValoresRef(inEst, true, dataUds);
		if (auxHS == null) return true;
		double auxH = auxHS[0], auxS = auxHS[1];  //desplazamientos de h y s de la nueva referencia.
		// With inChangeSustID set, both offsets are zero, so the new reference is stored but
		// nothing on the diagram shifts.
		if (inChangeSustID) { auxH = 0; auxS = 0; }                  //si el ID ha cambiado no se desplaza nada.
		// The range and reference are written to the active slot whatever substance inSust is.
		CPrefSust auxPrefSust = dataSustancias.get(dataSustanciaSelected);
		CRango auxRango = getRango(null); auxRango.setValoresRef(auxH, auxS);
		auxPrefSust.setEstRef(inEst, dataUds); auxPrefSust.setRango(auxRango, dataUds);
		dataCiclosLimite.setValoresRef(auxH, auxS);
		for (CGrafLabel auxLabel : dataLabels) auxLabel.setValoresRef(auxH, auxS);
		for (CSpriteCiclo auxCiclo : dataCiclosFijos) auxCiclo.getProps().setValoresRef(auxH, auxS);
		for (CSpriteCiclo auxCiclo : dataCiclosIsolineas) auxCiclo.getProps().setValoresRef(auxH, auxS);
		estReferencia.doUpdateSust();
		// Limits, labels, fixed cycles and isolines all shift, but among the cycles only those of
		// inSust's ID do.
		for (CSpriteCiclo auxCiclo : dataCiclos) if (auxCiclo.getProps().getSust().getID() == inSust.getID()) auxCiclo.getProps().setValoresRef(auxH, auxS);
		// The sketch shifts by the same offsets last, after all sprites have moved.
		dataSketch.shiftReferencias(auxH, auxS);
		return false;
	}

	/**
	 * The null check is needed because JPanel's constructor may call setBackground before field
	 * initializers run, when dataCiclosLimite is still null.
	 */
	public void setBackground(Color inColor) { super.setBackground(inColor); if (dataCiclosLimite != null) //con fondo blanco los límites no son opacos.
		dataCiclosLimite.setOpaque(inColor != null && !(inColor.equals(Color.WHITE)));
	}
	public void setPrefs(CPrefs inPrefs) {
		// Look preferences are applied only for application-level preferences.
		setPrefGen(inPrefs.getPrefGen());
		if (inPrefs.isPrefsApp()) setPrefLook(inPrefs.getPrefLook());
	}

	public void setPrefGen(CPrefGen inPrefGen) { //prefGen => solo el ESTADO AMBIENTE
		// The ambient state is converted from the preferences' units to this panel's units with
		// mass factor 1.0; the error flag from setValoresAmb is ignored.
		CEst auxEst = new CEst(inPrefGen.getEstAmb());
		getUds().cambioUds(auxEst, inPrefGen.getUds(), 1.0); //de las uds de las preferencias a las uds actuales del graf.
		setValoresAmb(auxEst);
	}

	public void setPrefLook(CPrefLook inPrefLook) {
		// A null look leaves everything unchanged.
		if (inPrefLook == null) return;
		setBackground(inPrefLook.colors.colorGrafFondo);
		dataCiclosLimite.setColorOutside(inPrefLook.colors.colorGrafDark);
		for (CSpriteCiclo auxCiclo : dataCiclos) auxCiclo.doUpdateFont();
		for (CGrafLabel auxLabel : dataLabels)
			auxLabel.doUpdateFont();
		CAwtUtil.repaint(this);
	}

	//pone las preferencias de sustancia inPrefSust en la posición inNumSust (-1 => la activa); si cambia la sustancia borra sus ciclos e isolineas.
	public void setPrefSust(CPrefSust inPrefSust, int inNumSust) {
		// Nothing happens when the preference carries no substance.
		CSust auxSust = inPrefSust.getSust();
		if (auxSust == null) return;

		boolean auxChangeSustID = false;
		// The comparison uses the active substance even when inNumSust points to another slot; on
		// a change of ID that substance's cycles and isolines are removed and every label gets
		// position type 0.
		if (getSust() != null && auxSust.getID() != getSust().getID()) { auxChangeSustID = true;
			removeAll(getSust().getID(), true, true, false);
			for (CGrafLabel auxLabel : dataLabels) auxLabel.setTipoPos(0, false);
		}
		// The new preference is stored before ambient, reference and ranges are set, since those
		// read the active slot.
		setPrefSustsVector(inNumSust, inPrefSust);
		auxSust = dataSustancias.get(inNumSust == -1 ? dataSustanciaSelected : inNumSust).getSust();
		// The current ambient point's state is written into the new substance, so the ambient
		// survives the change.
		auxSust.setValoresAmb(estAmbiente.getEst(), dataUds);
		// Passing auxChangeSustID keeps the old diagram from being shifted by the new substance's
		// reference.
		setValoresRef(inPrefSust.getEstRef(null, dataUds), auxSust, auxChangeSustID);
		setRangos(inPrefSust.getRango(null, dataUds));

		// The fixed points and the limits take the new substance after ranges are set, then
		// visibility, mouse state and the properties pane follow it.
		estAmbiente.getCiclo().getProps().setSust(auxSust);
		estReferencia.getCiclo().getProps().setSust(auxSust);
		estCritico.getCiclo().getProps().setSust(auxSust);
		dataCiclosLimite.setSust(auxSust);
		setShowEstAmb(isDrawAmb); setShowEstRef(isDrawRef); setShowEstCrit(isDrawCrit);
		doUpdateEnables();
		if (CPropsPane.itself != null) CPropsPane.itself.setSustancia(auxSust);
	}
	public void setLanguage() {
		// Renames the panel and every child that shows text, then the axis strings.
		setName(CTgrafLang.diagrama);
		popMenu.setLanguage();
		cbxProceso.setLanguage(); cbxProcesoReal.setLanguage(); cbxCiclo.setLanguage(); cbxCicloReal.setLanguage(); cbxAnadir.setLanguage(); cbxAnadirReal.setLanguage();
		butInfoProceso.setToolTipText(CLang.info + ": " + CSustLang.proceso);
		estAmbiente.setLanguage();
		estReferencia.setLanguage();
		estCritico.setLanguage();
		if (getSust() != null) getSust().setLanguage();
		dataCiclosLimite.setLanguage();
		for (CSpriteCiclo auxCiclo : dataCiclos) auxCiclo.setLanguage();
		for (CSpriteCiclo auxCiclo : dataCiclosFijos) auxCiclo.setLanguage();
		for (CSpriteCiclo auxCiclo : dataCiclosIsolineas) auxCiclo.setLanguage();
		dataSketch.setStringsEjes(dataUds);
		// Layout runs again because the combos' and button's preferred sizes, read in doLayout,
		// can change with the new texts.
		doLayout();
		CAwtUtil.repaint(this);
	}
	/**
	 * The whole panel is the only printable component.
	 */
	public Component[] getPrintables() {
		return new Component[] { this };
	}
	public void finishInitApp() {
		// From here on paintComponent and paintChildren draw the full diagram.
		isInitApp = false;
		repaint();
	}

	public void paintComponent(Graphics inGraphics) {
		// Layers: limit area, 3D triangle and process areas under the grid, then the grid, then
		// process area borders over it.
		super.paintComponent(inGraphics);
		CGraphics auxCGraphics = new CGraphics(inGraphics);
		int auxTipoGraf = dataSketch.getTipoGraf();
		// During start-up only the background and grid are drawn.
		if (!isInitApp) {
			dataCiclosLimite.paintAreaLimite(auxCGraphics, false, false);
			grafTriang.paint3Dtriang(getSust(), dataUds);
			for (CSpriteProc auxProc : dataProcesos) auxProc.paintArea(auxCGraphics, auxTipoGraf); //las áreas van debajo de la rejilla.
		}
		// Uses the size cached by doLayout rather than getWidth and getHeight.
		dataSketch.doDrawGrid(auxCGraphics, widthGraf, heightGraf);
		if (!isInitApp) {
			for (CSpriteProc auxProc : dataProcesos) auxProc.paintAreaBorder(auxCGraphics, auxTipoGraf);
		}
	}

	public void paintChildren(Graphics inGraphics) {
		// During start-up no children are painted at all.
		if (isInitApp) return;
		super.paintChildren(inGraphics);
		Graphics2D auxGraphics = (Graphics2D) inGraphics;
		CGraphics auxGraphicsAdapter = new CGraphics(auxGraphics);
		int auxTipoGraf = dataSketch.getTipoGraf();
		// Reset each pass so text rectangles from an earlier paint do not block this one.
		zonaTextAreaDirty.clear();
		for (CSpriteProc auxProc : dataProcesos) auxProc.paintAreaText(auxGraphicsAdapter, zonaTextAreaDirty, auxTipoGraf);
		// Legends and border are drawn after the children and process texts, so they stay on top.
		dataSketch.doDrawLegendsAndBorder(auxGraphicsAdapter, widthGraf, heightGraf, showUds, getFontMetrics(CFonts.GRAFPROP), getFontMetrics(CFonts.GRAFUD));
	}

	protected void processMouseMotionEvent(MouseEvent inEvent) {
		// The zoom corner follows the cursor before any drag handling.
		if (zoomRectangle != null) { zoomRectangle.setCornerZoom(inEvent.getPoint()); }
		// The event is moved into the sprite's coordinates for the call and moved back after it,
		// so the code below sees panel coordinates again.
		if (spriteDragged != null) {
			inEvent.translatePoint(-spriteDragged.getLocation().x,-spriteDragged.getLocation().y);
			spriteDragged.processMouseMotionEvent(inEvent);
			inEvent.translatePoint(spriteDragged.getLocation().x, spriteDragged.getLocation().y);
		}
		// Any exception from turning the cursor position into a state is ignored, so the status
		// text below is still set.
		try {
			Point auxPoint = inEvent.getPoint();
			CCursorPane.setValores(CGrafPointer.change2estadoFromXY(true, this,auxPoint.x,auxPoint.y, getSust()));
		} catch(Exception ex) {}

		CUtil.setStatusText(inEvent.getID(), CToolbarPane.getSelectedString());
	}

	protected void processFocusEvent(FocusEvent inEvent) {
		super.processFocusEvent(inEvent);
	}

	//pulsaciones de ratón sobre el grafPane
	protected void processMouseEvent(MouseEvent inEvent) {
		// The status text is updated for every mouse event, before any branch.
		CUtil.setStatusText(inEvent.getID(), CToolbarPane.getSelectedString());

		// The popup check comes before the left-button check; isPopupTrigger is true on press on
		// some platforms and on release on others. The menu is reloaded with fresh graph
		// preferences and the substance's realness each time.
		if (inEvent.isPopupTrigger()) {
			popMenu.setDataPrefGraf(new CPrefGraf(false), false);
			popMenu.setSustReal(getSust().isReal());
			CMenuList.showPopup(popMenu, this, inEvent.getX(), inEvent.getY());
		} else if (SwingUtilities.isLeftMouseButton(inEvent)) { //LEFT pulsado.
			switch (inEvent.getID()) {
				case MouseEvent.MOUSE_PRESSED:
					// Focus is taken on every left press.
					requestFocus();
					int auxNewCiclo = -1; //si es >= 0, es el código del ciclo/proceso a crear en el punto pulsado.
					boolean auxIsNewIsol = false; //nueva isolínea?
					int auxTool = CToolbarPane.getSelected();
					// The selected tool decides the action: tools 2 to 4 set auxNewCiclo to build
					// a sprite below, and the rest act here directly.
					switch (auxTool) {
						case 0:
							// A double-click switches the toolbar selection; with Shift a print
							// rectangle replaces any existing one.
							if (inEvent.getClickCount() > 1) TermoGrafWin.getToolBar().switchSelected(inEvent.getClickCount());
							if (inEvent.isShiftDown()) {
								if (zoomRectangle != null) zoomRectangle.removeSelf();
								zoomRectangle = new CGrafZoom(CGrafZoom.TIPO_PRINT, this, inEvent.getPoint());
							}
							break;
						case 1:
							// A double-click clears the zoom history; Alt, AltGraph or Shift zoom
							// around the clicked state, with Shift passed on to doZoomManual; a
							// plain press starts a zoom rectangle.
							if (inEvent.getClickCount() > 1) CGrafZoom.resetLastRangos();
							else if (inEvent.isAltDown() || inEvent.isAltGraphDown() || inEvent.isShiftDown()) { //zoom manual centrado en el punto pulsado.
								CGrafZoom.addLastRangos(getSust().getID(), getRegla(true), getRegla(false)); //guarda el Rango actual.

								Point auxPoint = inEvent.getPoint();
								CEst auxEstZoom = CGrafPointer.change2estadoFromXY(false, this,auxPoint.x,auxPoint.y, getSust());
								if (auxEstZoom != null) dataSketch.doZoomManual(inEvent.isShiftDown(), auxEstZoom);
							} else {
								if (zoomRectangle != null) zoomRectangle.removeSelf();
								zoomRectangle = new CGrafZoom(CGrafZoom.TIPO_ZOOM, this, inEvent.getPoint());
							}
							break;
						// Tool 2 always builds code 0, tool 3 takes the process combo and makes an
						// isoline when Alt or AltGraph is held, and tool 4 takes the cycle combo.
						case 2  : auxNewCiclo = 0; break;
						case 3  : auxNewCiclo = (getSust().isReal() ? cbxProcesoReal.getSelectedCode() : cbxProceso.getSelectedCode());
							auxIsNewIsol = (inEvent.isAltDown() || inEvent.isAltGraphDown()); break;
						case 4  : auxNewCiclo = (getSust().isReal() ? cbxCicloReal.getSelectedCode() : cbxCiclo.getSelectedCode()); break;
						case 5:
						case 7:
						case 8:
						case 10:
						case 11:
						case 12:
						// These tools only react to a double-click, by switching the toolbar
						// selection.
						case 16 : if (inEvent.getClickCount() > 1) TermoGrafWin.getToolBar().switchSelected(inEvent.getClickCount()); break;
						case 6  : 
							// Shift plus double-click inserts a text label at the click and starts
							// its text; a plain double-click switches tools.
							if (inEvent.getClickCount() > 1) {
								if (inEvent.isShiftDown()) {
									CGrafLabel auxLab = insertCGrafLabel(true, false, false, inEvent.getPoint().x, inEvent.getPoint().y);
									auxLab.initText();
								} else TermoGrafWin.getToolBar().switchSelected(inEvent.getClickCount());
							}
							break;
						case 13:
							if (inEvent.getClickCount() > 1) insertCGrafLabel(true, false, false, inEvent.getPoint().x, inEvent.getPoint().y); break;
						case 14:
							if (inEvent.getClickCount() > 1) insertCGrafLabel(false, true, false, inEvent.getPoint().x, inEvent.getPoint().y); break;
						case 15:
							if (inEvent.getClickCount() > 1) insertCGrafLabel(false, false, true, inEvent.getPoint().x, inEvent.getPoint().y); break;
					}
					// Only a successful creation sets spriteDragged, and then the press itself is
					// passed to that sprite.
					if (auxNewCiclo >= 0) {
						calculaSprite(auxNewCiclo, auxIsNewIsol, inEvent.getPoint());
						if (spriteDragged != null) spriteDragged.processMouseEvent(inEvent);
					}
					break;
				case MouseEvent.MOUSE_RELEASED:
					// Release always clears the zoom rectangle.
					if (zoomRectangle != null) { zoomRectangle.removeSelf(); zoomRectangle = null; }
					if (spriteDragged != null) {
						// The undo code, 2 for an isoline and 1 otherwise, matches the one
						// calculaSprite used to open the edit.
						if (spriteDragged.getCiclo().getProps().isIsolinea()) CUndoManager.ready2end(this, this, 2);
						else CUndoManager.ready2end(this, this, 1);
						inEvent.translatePoint(-spriteDragged.getLocation().x,-spriteDragged.getLocation().y);
						spriteDragged.processMouseEvent(inEvent);
						inEvent.translatePoint(spriteDragged.getLocation().x, spriteDragged.getLocation().y);
						// Clearing the sprite ends the drag, so later motion events are no longer
						// forwarded.
						spriteDragged = null;
					}
					break;
			}
		}

		// Always called, so mouse listeners registered on the panel still receive every event.
		super.processMouseEvent(inEvent);
	}

	public CGrafLabel insertCGrafLabel(boolean inText, boolean inImg, boolean inAction, int inX, int inY) {
		// The whole insertion sits inside one undo edit with code 3, closed just before returning.
		CGrafLabel auxLabel = new CGrafLabel(0, this);
		CUndoManager.startNewStateEdit(this, this, 3);
		auxLabel.setMouseEnabled(true, true, CToolbarPane.getCursorGraf(false, false, true));
		// A negative coordinate means the panel centre; on an 800 by 600 panel, -1 and -1 give 400
		// and 300.
		auxLabel.setLocHotSpot(inX < 0 ? (getWidth()  / 2) : inX, inY < 0 ? (getHeight() / 2) : inY);
		if (inText) auxLabel.initText();
		if (inImg) {
			// The images folder is offered only until an image is chosen once; after that the
			// chooser gets no starting folder.
			CFile auxDir = (isOpenImageLibrary ? CTgDocManager.getDirImages() : null); //solo la primera vez se abre la biblioteca de imágenes.
			CImage auxImage = CFileChooser.openImageFolder(auxDir, this, true);
			if (auxImage != null) {
				isOpenImageLibrary = false;
				auxLabel.setImagen(auxImage);
				auxLabel.doFocusAction(false, true);
			}
		}
		// An action label starts with a new CExec, a link text and the info icon, then the exec
		// window edits it.
		if (inAction) {
			auxLabel.setExec(new CExec());
			auxLabel.setText(CTgrafLang.link);
			auxLabel.setImagen(new CImage(CImageFiles.menu_info));
			CExecPane.createWin(this, auxLabel, CTgDocManager.getDirImages());
			CExec auxExec = auxLabel.getExec();
			// If the exec is null after the window closes, the text and image are cleared;
			// otherwise the text describes the exec's type.
			if (auxExec == null) { auxLabel.setText(""); auxLabel.setImagen(null); }
			else auxLabel.setText(CExecUtil.getExecDescript(auxExec.getDataTipo(), true));
			auxLabel.doFocusAction(false, true);
		}
		// The label is returned even when no text, image or action was set.
		CUndoManager.ready2end(this, this, 3);
		return auxLabel;
	}

	//mueve el label delante o detrás del resto de componentes de su misma clase.
	public void setCGrafLabelDepth(CGrafLabel inObj, boolean inToFront) {
		// Labels that are not children of this panel are ignored.
		if (inObj == null) return; if (inObj.getParent() != this) return;
		// auxCont is -1 for front because lower child indexes paint on top, so the walk below
		// heads toward index 0.
		int auxPosOrig = -1, auxPosDest = -1, auxCont = (inToFront ? -1 : 1);
		Component[] auxComp = getComponents();
		for (int i = 0; i < auxComp.length; i++) if (auxComp[i] == inObj) auxPosOrig = i;

		// The loop walks from the label in the chosen direction while neighbours share its class,
		// then steps back one. With labels at 0 to 2 and another class at 3, moving label 1
		// backward gives slot 2.
		Class<?> auxC = inObj.getClass(); auxPosDest = auxPosOrig;
		for (; auxPosDest >= 0 && auxPosDest < auxComp.length; auxPosDest += auxCont)
			if (!auxC.equals(auxComp[auxPosDest].getClass())) break; 
		auxPosDest -= auxCont;

		// super.remove and super.add bypass the overrides, so the stacking walks and the list
		// filing are not applied.
		super.remove(inObj); super.add(inObj, auxPosDest);
		// dataLabels is reordered to match: front goes to index 0, back to the end.
		dataLabels.remove(inObj);
		dataLabels.add(inToFront ? 0 : dataLabels.size(), inObj);
	}

	//crea un ciclo o una isolínea ('inIsNewIsol') del tipo inNewCiclo en el punto inPoint, dentro de un UNDO.
	public void calculaSprite(int inNewCiclo, boolean inIsNewIsol, Point inPoint) {
		// The clicked point becomes a state of the active substance; a null or error state shows a
		// warning and returns before any undo edit is opened.
		CEst auxEst = CGrafPointer.change2estadoFromXY(true, this,inPoint.x,inPoint.y, getSust());
		if (auxEst == null || auxEst.isError()) {
			COptionPane.showWarning(CTgrafLang.errorEnteringValue+"\n"+CPropsErrors.getErrorTryProps_errorCalc(true, auxEst, null, null, getSust(), getUds()));
			return;
		}
		// The undo edit opened here (2 for isolines, 1 for cycles) is closed on mouse release in
		// processMouseEvent.
		if (inIsNewIsol) {
			CUndoManager.startNewStateEdit(this, this, 2);
			int numActual = dataCiclosIsolineas.size();
			new CSpriteCiclo(dataUds, this, auxEst, inNewCiclo, true);
			// A change in the list size is how creation is detected, since the constructor adds
			// the new isoline to this panel itself.
			if (dataCiclosIsolineas.size() != numActual) {
				ArrayList<CEstCic> auxEsts = dataCiclosIsolineas.get(dataCiclosIsolineas.size() - 1).getEsts();
				CPoint auxP1 = ((CSpriteEst)auxEsts.get(0).getEstGui()).getLocProps(), auxP2 = ((CSpriteEst)auxEsts.get(auxEsts.size() - 1).getEstGui()).getLocProps();
				// An isoline whose first and last states sit at the same location is removed again
				// with an error instead of being dragged.
				if (auxP1.equals(auxP2)) { //isolínea sin longitud: se descarta.
					COptionPane.showError(CTgrafLang.errorNewIsolinea);
					dataCiclosIsolineas.get(dataCiclosIsolineas.size() - 1).getProps().removeItself();
				} else spriteDragged = dataCiclosIsolineas.get(dataCiclosIsolineas.size() - 1).getSpriteDragged();
			} else {
				COptionPane.showError(CTgrafLang.errorNewIsolinea);
			}
		} else {
			// For cycles there is no length check; the new cycle's drag sprite is taken only when
			// the list grew.
			CUndoManager.startNewStateEdit(this, this, 1);
			int numActual = dataCiclos.size();
			new CSpriteCiclo(dataUds, this, auxEst, inNewCiclo, false);
			if (dataCiclos.size() != numActual) {
				spriteDragged = dataCiclos.get(dataCiclos.size() - 1).getSpriteDragged();
			}
		}
	}

	/**
	 * Undo restore delegates to CGrafUtil with this panel as the target.
	 */
	public void restoreState(Hashtable <?,?> inTable)  { CGrafUtil.restoreState(inTable, this); }
	
	/**
	 * Undo storage delegates to CGrafUtil, which fills inTable from this panel.
	 */
	public void storeState(Hashtable <Object, Object> inTable) { CGrafUtil.storeState(inTable, this); }

	protected void processComponentEvent(ComponentEvent e) {
		// The default handling runs first, then moves refresh the sketch offset.
		super.processComponentEvent(e);
		switch(e.getID()) {
			// A resize re-applies the active substance's range through setRangos, which also
			// passes it to dataSketch.setRangos.
			case ComponentEvent.COMPONENT_MOVED  : dataSketch.doRefreshOffset(); break;
			case ComponentEvent.COMPONENT_RESIZED: setRangos(getRango(null)); break;
		}
	}

	public void actionCBarraBotones (int inTool, int inModifier) {
		// Toolbar button codes: 105 clears the zoom history and 102 to 104 insert a centred label.
		if (inTool == 105) {
			CGrafZoom.resetLastRangos();
		} else if (inTool == 102) { //label de texto
			insertCGrafLabel(true, false, false, -1, -1);
		} else if (inTool == 103) { //image label
			insertCGrafLabel(false, true, false, -1, -1);
		} else if (inTool == 104) { //action label
			insertCGrafLabel(false, false, true, -1, -1);
		} else if (inTool == 100) { //borra los ciclos.
			// Codes 100 and 101 both clear inside one undo edit with code 5; 100 removes cycles
			// only, 101 also isolines and labels, and the properties pane reselects afterwards.
			CUndoManager.startNewStateEdit(this, this, 5);
			removeAll(-1, true, false, false);
			CUndoManager.ready2end(this, this, 5);
			CPropsPane.itself.setSelectedFromGraf();
		} else if (inTool == 101) { //borrará todo.
			CUndoManager.startNewStateEdit(this, this, 5);
			removeAll(-1, true, true, true);
			CUndoManager.ready2end(this, this, 5);
			CPropsPane.itself.setSelectedFromGraf();
		} else if (inTool == 9 && CPropsPane.itself.getCicloSelected() != null) {
			CProc subTotal = CPropsPane.itself.getCicloSelected().getProps().getProc();
			if (subTotal != null && subTotal.getMasa() <= 0) {
				COptionPane.showInfo(CTgrafLang.toolInfoRendimiento);
			}
		}
		// Every call ends by refreshing widget visibility and sprite mouse states.
		doUpdateEnables();
	}

	public void doUpdateEnables() {
		// With no substance the plain combos are used.
		boolean auxIsReal = (getSust() == null ? false : getSust().isReal());
		boolean auxEstCaracteristicos = false;
		// Every corner widget is hidden first, so only those of the current tool end up visible.
		labInfoCorner.setVisible(false);
		cbxProceso.setVisible(false); cbxProcesoReal.setVisible(false);
		cbxAnadir.setVisible(false);  cbxAnadirReal.setVisible(false);
		cbxCiclo.setVisible(false);   cbxCicloReal.setVisible(false);
		butInfoProceso.setVisible(false);
		// Tools 0 and 6 make the fixed points mouse-active; 3, 4 and 5 show a combo and the info
		// button; 9 shows the corner label.
		switch (CToolbarPane.getSelected()) {
			case 0:
				auxEstCaracteristicos = true;    break;
			case 3:
				if (auxIsReal) cbxProcesoReal.setVisible(true); else cbxProceso.setVisible(true);
				butInfoProceso.setVisible(true); break;
			case 4:
				if (auxIsReal) cbxCicloReal.setVisible(true); else cbxCiclo.setVisible(true);
				butInfoProceso.setVisible(true); break;
			case 5:
				if (auxIsReal) cbxAnadirReal.setVisible(true); else cbxAnadir.setVisible(true);
				butInfoProceso.setVisible(true); break;
			case 6:
				auxEstCaracteristicos = true;    break;
			case 9: labInfoCorner.setVisible(true); break;
			default:
				break;
		}
		// Enable and motion flags are read from the toolbar for states, processes, isolines and
		// labels separately.
		boolean auxEstEnab  = CToolbarPane.getEnableGraf(true, false, false, false);
		boolean auxProcEnab = CToolbarPane.getEnableGraf(false, true, false, false);
		boolean auxIsolEnab = CToolbarPane.getEnableGraf(false, false, true, false);
		boolean auxLabEnab  = CToolbarPane.getEnableGraf(false, false, false, true);
		boolean auxEstMot   = CToolbarPane.getEnableMovtoGraf(true, false, false, false);
		boolean auxProcMot  = CToolbarPane.getEnableMovtoGraf(false, true, false, false);
		boolean auxIsolMot  = CToolbarPane.getEnableMovtoGraf(false, false, true, false);
		boolean auxLabMot   = CToolbarPane.getEnableMovtoGraf(false, false, false, true);
		setCursor(CToolbarPane.getCursorGraf(true, false, false));
		Cursor auxCursorCiclo = CToolbarPane.getCursorGraf(false, true, false);
		Cursor auxCursorLabel = CToolbarPane.getCursorGraf(false, false, true);

		// Fixed points take only the tool-driven flag and the cycle cursor.
		estAmbiente.setMouseEnabled(auxEstCaracteristicos, auxCursorCiclo);
		estReferencia.setMouseEnabled(auxEstCaracteristicos, auxCursorCiclo);
		estCritico.setMouseEnabled(auxEstCaracteristicos, auxCursorCiclo);
		for (CSpriteCiclo auxCiclo : dataCiclos) {
			auxCiclo.setMouseEnabled(auxEstEnab, auxEstMot, auxProcEnab, auxProcMot, auxLabEnab, auxLabMot, auxCursorCiclo, auxCursorLabel);
		}
		// Isolines get only the process flags, with state and label flags forced off.
		for (CSpriteCiclo auxCiclo : dataCiclosIsolineas) {
			auxCiclo.setMouseEnabled(false, false, auxIsolEnab, auxIsolMot, false, false, auxCursorCiclo, auxCursorLabel);
		}
		for (CGrafLabel auxLabel : dataLabels) {
			auxLabel.setMouseEnabled(auxLabEnab, auxLabMot, auxCursorLabel);
		}

		CAwtUtil.repaint(this);
	}

	//actualiza el estado del ratón de un único estado o proceso (otros sprites se ignoran).
	public void doUpdateEnables(CSprite inSprite) {
		boolean auxEst, auxProc;
		// Uses getClass() ==, so an instance of any subclass of either type returns without
		// change.
		if (inSprite.getClass() == CSpriteEst.class) { auxEst = true; auxProc = false; }
		else if (inSprite.getClass() == CSpriteProc.class) { auxEst = false; auxProc = true; }
		else return;
		boolean auxEnab     = CToolbarPane.getEnableGraf(auxEst, auxProc, false, false);
		boolean auxLabEnab  = CToolbarPane.getEnableGraf(false, false, false, true);
		boolean auxMot      = CToolbarPane.getEnableMovtoGraf(auxEst, auxProc, false, false);
		boolean auxLabMot   = CToolbarPane.getEnableMovtoGraf(false, false, false, true);
		Cursor auxCursorCiclo = CToolbarPane.getCursorGraf(false, true, false);
		Cursor auxCursorLabel = CToolbarPane.getCursorGraf(false, false, true);
		inSprite.setMouseEnabled(auxEnab, auxMot, auxCursorCiclo, auxLabEnab, auxLabMot, auxCursorLabel);
	}

	public void setGrafData(CGrafData inGrafData, boolean inShowWarning) {
		// Everything is cleared first, so loading replaces the diagram rather than merging with
		// it.
		removeAll(-1, true, true, true);
		// Isolines are attached before cycles and labels last.
		for (int i = 0; i < inGrafData.getIsolSize(); i++) inGrafData.getIsol(i).setGraf(this);
		for (int i = 0; i < inGrafData.getCiclosSize(); i++) inGrafData.getCiclo(i).setGraf(this);
		for (int i = 0; i < inGrafData.getLabelSize(); i++) {
			CGrafLabel auxLabel = inGrafData.getLabel(i);
			// Empty labels are skipped and never attached.
			if (auxLabel.isEmptyLabel()) continue;
			auxLabel.setGraf(this, false);
		}
		doUpdateEnables();
		// After attaching, mouse states are refreshed and objects outside the graph are checked,
		// with a warning when inShowWarning is set.
		CGrafUtil.checkObjectsOutOfGraf(this, inShowWarning);
	}

	public CGrafData getGrafData(CGrafData inGrafData) {
		// A null argument gets a new CGrafData built with this panel's units; the panel's own list
		// objects are passed to the setters.
		CGrafData auxGrafData = (inGrafData == null ? new CGrafData(dataUds) : inGrafData);
		auxGrafData.setLabels(dataLabels);
		auxGrafData.setCiclos(dataCiclos);
		auxGrafData.setIsols(dataCiclosIsolineas);
		return auxGrafData;
	}

}
