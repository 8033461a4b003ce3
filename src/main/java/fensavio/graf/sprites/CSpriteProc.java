package fensavio.graf.sprites;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import dalralia.CCiclo;
import dalralia.CEst;
import dalralia.CEstCic;
import dalralia.CProc;
import dalralia.CProcCic;
import dalralia.gui.CGrafPointer;
import dalralia.gui.CGrafSketch;
import dalralia.gui.CProcPainter;
import dalralia.gui.CPropsGuiUtil;
import dalralia.uds.CUds;

import fensavio.balan.CBalanPane;
import fensavio.graf.CGrafPane;
import fensavio.graf.graflabel.CGrafLabel;
import fensavio.mainwin.CCursorPane;
import fensavio.mainwin.CPropsPane;
import fensavio.mainwin.CToolbarPane;
import fensavio.mainwin.TermoGrafWin;
import fensavio.util.CTgPaneManager;
import fensavio.util.CTgrafCode;

import tgui.gui.CPoint;
import tgui.gui.CRect;
import tgui.gui.CUserMessageGui;
import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CGraphics;
import ralvofen.awt.COptionPane;
import ralvofen.file.CFileObjectInputStream;
import ralvofen.menu.CMenuCheck;
import ralvofen.util.CEnumeration;
import ralvofen.util.CFonts;
import ralvofen.util.CUndoManager;
import ralvofen.util.CUtil;

/**
 * Process line of a cycle on the diagram, the sibling of CSpriteEst. The drawing and the hit test
 * are done by its CProcPainter; this sprite holds the process, its flags and its labels (mass,
 * efficiency and attached ones), and answers the mouse under the tool of the toolbar.
 * Every constructor but the empty one registers the sprite as the GUI of its CProcCic, so the
 * callers may drop the new object.
 */
public class CSpriteProc extends JPanel implements CSprite, CPropsGuiUtil.CProcGui, ItemListener {

	/**
	 * Distance, in pixels, from the hot spot of the process to the mass label (above) and to the
	 * efficiency label (below).
	 */
	protected static final int LABEL_OFFSET = 12;
	/**
	 * Shared by every process sprite.
	 */
	private static JPopupMenu popPropsProc = new JPopupMenu();

	// informacion
	protected CProcCic dataProc;
	private CProcPainter painter;
	private CGrafPane dataGraf = null;
	// mis propiedades (proceso)
	private boolean dataIsArea = false;
	private boolean dataIsSelected = false;
	private boolean dataIsMasa = false;
	private boolean dataIsEquipo = true;
	// efficiency code (50..53) whose numerator/denominator terms are shown and edited by tool 9
	private int dataRend = 50;

	private CGrafLabel labelMasa;
	private CGrafLabel labelRend;
	private ArrayList<CGrafLabel> labelsAttached = new ArrayList<CGrafLabel>(0);

	// ==============
	// CONSTRUCTORES
	// ==============

	/**
	 * For CSpriteIsol, which runs init or streamRead itself.
	 */
	protected CSpriteProc() {
	}

	// proceso ya existente (ciclo creado desde un CCiclo, o nuevo proceso del CCiclo)
	public CSpriteProc(CProcCic inProc, CSpriteCiclo inCiclo) {
		initProcCic(inCiclo, inProc, false);
	}

	// proceso nuevo entre dos estados del ciclo
	public CSpriteProc(int inTipo, double inMasa, CEstCic inEst0, CEstCic inEst1, CSpriteCiclo inCiclo) {
		initProcCic(inCiclo, new CProcCic(inTipo, inMasa, inEst0, inEst1), true);
	}

	public CSpriteProc(CFileObjectInputStream inStream, CSpriteCiclo inCiclo, CEstCic inEst0, CEstCic inEst1)
		throws Exception {
		streamRead(inStream, inCiclo, inEst0, inEst1);
	}

	/**
	 * Builds the CProcCic of inProc between the two states (which adds it to the cycle and to
	 * both states) and registers this sprite as its GUI. With inDoBalance the balance of the new
	 * process is computed. A new isoline then takes its extent (its end states on the limits of
	 * the substance) from doUpdateSust.
	 */
	protected void init(CSpriteCiclo inCiclo, CProc inProc, CEstCic inEst0, CEstCic inEst1, boolean inDoBalance) {
		initProcCic(inCiclo, new CProcCic(inProc, inEst0, inEst1), inDoBalance);
		doUpdateSust();
	}

	private void initProcCic(CSpriteCiclo inCiclo, CProcCic inProc, boolean inDoBalance) {
		dataProc = inProc;
		painter = new CProcPainter(this);
		// The process must know its GUI before setGraf, because the painter reaches it.
		dataProc.setProcGui(this);
		setFont(CFonts.graf);
		setOpaque(false);
		if (inDoBalance) dataProc.doUpdateBalance(true, false);
		dataIsSelected = true; showSelected(false);
		setGraf(inCiclo.getGraf());
	}

	// ==============
	// GETTERs/SETTERs + toString
	// ==============

	public String toString() { return dataProc.toString(); }

	public String getName() {
		// The empty constructor leaves no process yet.
		if (dataProc == null) return super.getName();
		return dataProc.getName(false);
	}

	public CProcCic getProps() { return dataProc; }
	public CProc getProc() { return dataProc.getProc(); }
	public CEstCic getEst0() { return dataProc.getEst0(); }
	public CEstCic getEst1() { return dataProc.getEst1(); }
	public CUds getUds() { return dataProc.getUds(); }
	public CSpriteCiclo getCiclo() { return (CSpriteCiclo) dataProc.getCiclo().getCicloGui(); }
	public CProcPainter getPainter() { return painter; }

	public void setGraf(CGrafSketch.CGrafGui inGraf) {
		CGrafPane auxGraf = (CGrafPane) inGraf;
		if (auxGraf == getParent() && auxGraf == dataGraf) return; // no change
		if (getParent() != null) getParent().remove(this);
		dataGraf = auxGraf;

		if (auxGraf != null) {
			auxGraf.add(this);
			doUpdateBounds();
		}

		// update label-related objects
		if (labelMasa != null) labelMasa.setGraf(auxGraf, false);
		if (labelRend != null) labelRend.setGraf(auxGraf, false);
		for (int i = 0; i < labelsAttached.size(); i++) {
			labelsAttached.get(i).setGraf(auxGraf, false);
		}
		if (auxGraf != null) {
			// the labels follow the settings of the graph
			showMasa(auxGraf.isShowMasas());
			showEquipo(auxGraf.isShowEquipos());
			doUpdateLabelRend();
			// call the panner if possible
			auxGraf.doUpdateEnables(this);
		}
	}

	public void setEnableGUI(boolean inEnable) {
		setEnabled(inEnable);
		CAwtUtil.repaint(this);
	}

	public boolean isSelected() { return dataIsSelected; }
	public void showSelected(boolean inIsSelected) {
		dataIsSelected = inIsSelected;
		CAwtUtil.repaint(this);
	}

	public void showArea(boolean inIsArea) {
		dataIsArea = inIsArea;
		// The area is painted by the graph, under its grid.
		if (dataGraf != null) CAwtUtil.repaint(dataGraf);
	}

	public void showMasa(boolean inIsMasa) {
		dataIsMasa = inIsMasa;
		doUpdateMasa();
	}

	public void showEquipo(boolean inIsEquipo) {
		dataIsEquipo = inIsEquipo;
		for (CGrafLabel auxLab : labelsAttached) {
			if (auxLab.getDataTipo() == CTgrafCode.GRAFLAB_EQUIPO) auxLab.setVisible(dataIsEquipo);
		}
	}

	/**
	 * Chooses the efficiency (50 first law, 51 second law, 52 heat pump, 53 refrigerator) whose
	 * terms this process shows and whose terms tool 9 changes.
	 */
	public void showRendimiento(int inRend) {
		dataRend = inRend;
		doUpdateLabelRend();
	}

	public CGrafLabel getLabelEquipo() {
		for (CGrafLabel auxLab : labelsAttached) {
			if (auxLab.getDataTipo() == CTgrafCode.GRAFLAB_EQUIPO) return auxLab;
		}
		return null;
	}

	public String getFirstAttachedLabelText() {
		if (labelsAttached.isEmpty()) return null;
		return labelsAttached.get(0).getText();
	}

	public void doUpdateFont() {
		setFont(CFonts.graf);
		if (labelMasa != null) labelMasa.doUpdateFont();
		if (labelRend != null) labelRend.doUpdateFont();
		for (int i = 0; i < labelsAttached.size(); i++) labelsAttached.get(i).doUpdateFont();
		CAwtUtil.repaint(this);
	}

	public void setLanguage() {
		if (labelMasa != null) labelMasa.setLanguage();
		doUpdateLabelRend();
	}

	// ==============
	// LABELS
	// ==============

	/**
	 * The term of the process in efficiency inRend: +1 or -1 when it is added to or subtracted
	 * from that part, 0 (or NaN, unset) when it is not in it.
	 */
	private double getRendTerm(int inRend, boolean inIsNum) {
		CProc auxProc = dataProc.getProc();
		switch (inRend) {
			case 50: return inIsNum ? auxProc.rendNum_1ley : auxProc.rendDen_1ley;
			case 51: return inIsNum ? auxProc.rendNum_2ley : auxProc.rendDen_2ley;
			case 52: return inIsNum ? auxProc.rendNum_bomb : auxProc.rendDen_bomb;
			case 53: return inIsNum ? auxProc.rendNum_frig : auxProc.rendDen_frig;
			default: return 0.0;
		}
	}

	private void setRendTerm(int inRend, boolean inIsNum, double inValor) {
		CProc auxProc = dataProc.getProc();
		switch (inRend) {
			case 50: if (inIsNum) auxProc.rendNum_1ley = inValor; else auxProc.rendDen_1ley = inValor; break;
			case 51: if (inIsNum) auxProc.rendNum_2ley = inValor; else auxProc.rendDen_2ley = inValor; break;
			case 52: if (inIsNum) auxProc.rendNum_bomb = inValor; else auxProc.rendDen_bomb = inValor; break;
			case 53: if (inIsNum) auxProc.rendNum_frig = inValor; else auxProc.rendDen_frig = inValor; break;
			default: break;
		}
	}

	/**
	 * Tool 9: the term goes 0 -> +1 -> -1 -> 0 (add, subtract, remove), in the numerator or in the
	 * denominator of the efficiency shown.
	 */
	private void switchRendTerm(boolean inIsNum) {
		double auxTerm = getRendTerm(dataRend, inIsNum);
		double auxNew;
		if (auxTerm > 0) auxNew = -1.0;
		else if (auxTerm < 0) auxNew = 0.0;
		else auxNew = 1.0; // 0 or NaN
		setRendTerm(dataRend, inIsNum, auxNew);
		doUpdateLabelRend();
	}

	private static String getRendTermStr(double inTerm, String inName) {
		if (inTerm > 0) return " +" + inName;
		if (inTerm < 0) return " -" + inName;
		return "";
	}

	/**
	 * The efficiency label shows the terms of this process, as "η': +num -den". It exists only
	 * on a graph and while the process has a term in the efficiency shown.
	 */
	private void doUpdateLabelRend() {
		if (dataProc == null) return;
		String auxStr = getRendTermStr(getRendTerm(dataRend, true), "num")
			+ getRendTermStr(getRendTerm(dataRend, false), "den");
		if (dataGraf == null || auxStr.length() == 0) {
			if (labelRend != null) labelRend.borrar();
			labelRend = null;
			return;
		}
		String auxPre;
		switch (dataRend) {
			case 50: auxPre = "\u03B7'"; break;
			case 51: auxPre = "\u03B5'"; break;
			case 52: auxPre = "COP1'"; break;
			default: auxPre = "COP2'"; break;
		}
		if (labelRend == null) labelRend = new CGrafLabel(CTgrafCode.GRAFLAB_REND, dataGraf);
		labelRend.setText(auxPre + ":" + auxStr,
			getHotSpotLocAbs(true), getHotSpotLocAbs(false) + LABEL_OFFSET);
	}

	// ==============
	// METODOS COMPONENT
	// ==============

	public void paintComponent(Graphics g) {
		painter.paintComponent(new CGraphics(g), getX(), getY());
	}

	public boolean contains(int inX, int inY) {
		if (painter == null) return false;
		// the painter works in graph coordinates
		return painter.contains(inX + getX(), inY + getY());
	}

	// Wt (to the p axis) for control volumes, Wx (to the v axis) for control masses, both when
	// the system is undefined; Q on T-s.
	private boolean isAreaWt() { return dataIsArea && getUds().getAnalSist() != 40; }
	private boolean isAreaWx() { return dataIsArea && getUds().getAnalSist() != 41; }

	public void paintArea(CGraphics inGraphics, int inTipoGraf) {
		if (!dataIsArea || dataGraf == null) return;
		painter.paintArea(inGraphics, inTipoGraf, isAreaWt(), isAreaWx(), dataIsArea, dataGraf.getHeight());
	}

	public void paintAreaBorder(CGraphics inGraphics, int inTipoGraf) {
		if (!dataIsArea) return;
		painter.paintAreaBorder(inGraphics, inTipoGraf, isAreaWt(), isAreaWx(), dataIsArea);
	}

	public void paintAreaText(CGraphics inGraphics, ArrayList<CRect> inDirty, int inTipoGraf) {
		if (!dataIsArea) return;
		painter.paintAreaText(inGraphics, inTipoGraf, isAreaWt(), isAreaWx(), dataIsArea,
			inDirty, CFonts.graf, getFontMetrics(CFonts.graf));
	}

	public void setMouseEnabled(boolean inEnabled, boolean inMotion, Object inCursor,
			boolean inEnabledLab, boolean inMotionLab, Object inCursorLab) {
		Cursor auxCursor = (Cursor) inCursor;
		Cursor auxCursorLab = (Cursor) inCursorLab;
		setCursor(inEnabled? auxCursor : null );
		// this process
		if (inEnabled) enableEvents(AWTEvent.FOCUS_EVENT_MASK);
		else disableEvents(AWTEvent.FOCUS_EVENT_MASK);
		if (inEnabled) enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		else disableEvents(AWTEvent.MOUSE_EVENT_MASK);
		if (inMotion) enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
		else disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
		// labels
		Enumeration<CGrafLabel> e = new CEnumeration<CGrafLabel>(labelsAttached);
		while (e.hasMoreElements())
			e.nextElement().setMouseEnabled(inEnabledLab, inMotionLab, auxCursorLab);
	}

	// ListenerS de mis componentes internos
	public void itemStateChanged(ItemEvent inEvent) {
		Object auxWho = inEvent.getSource();
		if ( auxWho instanceof CMenuCheck ) {
			CMenuCheck auxMenu = (CMenuCheck) auxWho;
			CSpriteProcUtil.doPopupCSpriteProc(this, this, auxMenu.getCode(), auxMenu.isSelected());
		}
	}

	public void processMouseEvent(MouseEvent inEvent) {
		// The release of a press that deleted the process still reaches it.
		if (dataProc.getEst0() == null) return;
		CUtil.setStatusText(inEvent.getID(), toString());
		if (inEvent.isPopupTrigger()) {
			CSpriteProcUtil.showPopupCSpriteProc(this, inEvent.getX(), inEvent.getY(), this, popPropsProc, this);
			return;
		}
		if (SwingUtilities.isLeftMouseButton(inEvent)) {
			boolean auxAlt = inEvent.isAltDown() || inEvent.isAltGraphDown();
			CGrafPane auxGraf = dataGraf;
			switch(inEvent.getID()) {
				case MouseEvent.MOUSE_PRESSED:
					switch(CToolbarPane.getSelected()) {
						case 0:
							// Alt adds the process to (or takes it from) the balance of the
							// selected processes, which setValores would reset.
							if (auxAlt) {
								CPropsPane.itself.addProceso(this);
								return;
							}
							CSpriteProcInfoPane.createWin(this, this);
							break;
						case 6:
							CUndoManager.startNewStateEdit(auxGraf, this, 1);
							break;
						case 7:
							CUndoManager.startNewStateEdit(auxGraf, this, 1);
							doInvertir(auxAlt, inEvent.isShiftDown());
							CUndoManager.ready2end(auxGraf, this, 1);
							break;
						case 9:
							// Shift: numerator; Alt: denominator; plain click only shows them.
							if (inEvent.isShiftDown() || auxAlt) {
								CUndoManager.startNewStateEdit(auxGraf, this, 1);
								switchRendTerm(inEvent.isShiftDown());
								CTgPaneManager.paneProps_refreshLabels();
								CUndoManager.ready2end(auxGraf, this, 1);
							}
							break;
						case 11:
							CUndoManager.startNewStateEdit(auxGraf, this, 1);
							showArea(!dataIsArea);
							CUndoManager.ready2end(auxGraf, this, 1);
							break;
						case 16:
							CUndoManager.startNewStateEdit(auxGraf, this, 1);
							if (auxAlt) {
								getCiclo().getProps().removeItself();
							} else {
								dataProc.removeItself(this, true);
							}
							CTgPaneManager.paneProps_refreshLabels();
							CUndoManager.ready2end(auxGraf, this, 1);
							CTgPaneManager.doUpdateTermoValores();
							// Returns before paneProps_setValores and super.processMouseEvent,
							// since the process or its whole cycle has just been removed.
							return;
						default:
							break;
					}
					CTgPaneManager.paneProps_setValores(this);
					break;

				case MouseEvent.MOUSE_RELEASED:
					CUndoManager.ready2end(auxGraf, this, 1);
					break;
				default:
					break;
			}
		}
		super.processMouseEvent(inEvent);
	}

	/**
	 * Tool 7: the whole cycle, or with Alt the branch of this process, or with Shift this process
	 * alone. A refusal is told by CCiclo.invertir.
	 */
	private void doInvertir(boolean inIsRama, boolean inIsProceso) {
		CUserMessageGui auxWarning = new CUserMessageGui() {
			public int doShowMessage(int inType, String inMessage) {
				return COptionPane.showMessage(CSpriteProc.this, inType, inMessage);
			}
		};
		CSpriteCiclo auxCiclo = getCiclo();
		if (inIsProceso) auxCiclo.getProps().invertir(dataProc, false, auxWarning);
		else if (inIsRama) auxCiclo.getProps().invertir(dataProc, true, auxWarning);
		else auxCiclo.getProps().invertir(null, false, auxWarning);
		// the states did not move, so only the processes redraw their trace
		for (CProcCic auxProc : auxCiclo.getProcs()) auxProc.getProcGui().doUpdateBounds();
		CTgPaneManager.paneProps_refreshLabels();
	}

	public void processMouseMotionEvent(MouseEvent inEvent) {
		if (dataGraf == null) return;
		// the event point is relative to the sprite; the graph needs its own coordinates
		Point auxPointEvent = inEvent.getPoint();
		CPoint auxP = new CPoint(auxPointEvent.x, auxPointEvent.y);
		auxP.translate(getX(), getY());
		CEst auxEst = CGrafPointer.change2estadoFromXY(true, dataGraf, auxP, dataProc.getSust());
		// A point that gives no valid state is ignored.
		if ( auxEst == null || auxEst.isError() ) return;

		if (SwingUtilities.isLeftMouseButton(inEvent) && inEvent.getID() == MouseEvent.MOUSE_DRAGGED
				&& CToolbarPane.getSelected() == 6) {
			// UPDATES: (dataProc + states, propsCiclo, graficos cicloGui)
			dataProc.tryNewProps(auxEst, true);
			CTgPaneManager.doUpdateTermoValores();
		}
		CCursorPane.setValores(auxEst);
		CUtil.setStatusText(inEvent.getID(), toString());
	}

	// ================
	// reactions to data changes in dataProc
	// ===================

	public void doUpdateBounds() {
		if (painter == null) return;
		CRect auxRect = painter.doUpdateBounds();
		if (auxRect != null) {
			setBounds(Math.round(auxRect.x()), Math.round(auxRect.y()),
				Math.round(auxRect.width()), Math.round(auxRect.height()));
			CAwtUtil.repaint(this);
		}
		if (painter.doUpdateColor()) CAwtUtil.repaint(this);
	}

	/**
	 * Called by the painter once the trace is recomputed: the labels follow the hot spot.
	 */
	public boolean doUpdateTrace() {
		float auxX = getHotSpotLocAbs(true);
		float auxY = getHotSpotLocAbs(false);
		if (labelMasa != null) labelMasa.setLocHotSpot(auxX, auxY - LABEL_OFFSET);
		if (labelRend != null) labelRend.setLocHotSpot(auxX, auxY + LABEL_OFFSET);
		Enumeration<CGrafLabel> e = new CEnumeration<CGrafLabel>(labelsAttached);
		while (e.hasMoreElements()) e.nextElement().setLocHotSpot();
		return true;
	}

	public void doUpdateMasa() {
		if (dataProc == null) return;
		if (dataIsMasa && dataGraf != null) {
			if (labelMasa == null) labelMasa = new CGrafLabel(CTgrafCode.GRAFLAB_MASA, dataGraf);
			labelMasa.setValor(dataProc.getProc().getMasa(),
				getHotSpotLocAbs(true), getHotSpotLocAbs(false) - LABEL_OFFSET);
		} else {
			if (labelMasa != null) labelMasa.borrar();
			labelMasa = null;
		}
	}

	public void doUpdateChangedProps(boolean inWork, boolean inCalor) {
		// the trace follows the props (an isoline moves though its end states may keep their place
		// beyond the edges); the colour follows the sign of Q; an error shows the warning image
		doUpdateBounds();
		doUpdateMasa();
		doUpdateLabelRend();
		CAwtUtil.repaint(this);
	}

	public void setValoresAmb(Object inCaller) {
		// A call from anything other than dataProc is passed on to the whole cycle.
		if (inCaller != dataProc) {
			dataProc.getCiclo().setValoresAmb();
			return;
		}
		CAwtUtil.repaint(this);
	}

	public void setValoresRef(double shiftH, double shiftS) {
		CAwtUtil.repaint(this);
	}

	public void setUnidadesOld2new(CUds inOldUds, CUds inNewUds) {
		painter.setUnidadesOld2new(inOldUds, inNewUds);
		doUpdateMasa();
	}

	public void doUpdateSust() {
		painter.doUpdateSust();
	}

	public void doShowBalanceEditor() {
		CBalanPane.createWin(this, dataProc);
	}

	public void doFireNewAnalisis(int inTipoRef, int inTipoVarh, int inRefEstCal, int inRefEstWork,
			int inRefEstCicUp, int inRefEstCicZoom) {
		TermoGrafWin.itself.actionAnalisisPerformed(inTipoRef, inTipoVarh, inRefEstCal, inRefEstWork,
			inRefEstCicUp, inRefEstCicZoom);
	}

	public Object getImageError() { return CSpriteProcUtil.IMG_WARNING_IMG; }

	// The painter asks true for the width and false for the height.
	public int getImageErrorSize(boolean inIsX) {
		return inIsX ? CSpriteProcUtil.IMG_WARNING_SIZE.x : CSpriteProcUtil.IMG_WARNING_SIZE.y;
	}

	// ===================
	// attached interfaces
	// ===================

	public float getHotSpotLocAbs(boolean isX) {
		if (painter == null) return 0f;
		CPoint auxLoc = painter.getMarcaLoc();
		return isX ? auxLoc.x : auxLoc.y;
	}

	public void addLabel(CGrafLabel inLabel) {
		labelsAttached.add(inLabel);
	}

	public void removeLabel(CGrafLabel inLabel) {
		labelsAttached.remove(inLabel);
	}


	// =========
	// STREAMERS
	// =========

	/**
	 * Writers 101 to 104 give the 3005 layout, with the process itself inside; 105 gives 3006,
	 * where the process is an index into the processes of the cycle, written before the sprites.
	 * Each record is framed by the same tag. Any other stream version throws.
	 */
	public void streamWrite(CObjectOutputStream outStream, CCiclo inCiclo) throws Exception {
		int auxVersion;
		switch(outStream.getVersion()) {
			case 101:
			case 102:
			case 103:
			case 104:
				auxVersion = 3005;
				outStream.writeInt(auxVersion);
				dataProc.streamWrite(outStream);
				break;

			case 105:
				auxVersion = 3006;
				outStream.writeInt(auxVersion);
				outStream.writeInt( inCiclo.getProcesosCiclo().indexOf(dataProc) );
				break;

			default:
				throw new IOException(CLang.version+CLang.getPar(getClass().getName(),false));
		}
		outStream.writeBoolean(dataIsArea);
		outStream.writeBoolean(dataIsSelected);
		// labels attached
		outStream.writeInt(labelsAttached.size());
		for (CGrafLabel auxLabel : labelsAttached) auxLabel.streamWrite(outStream);
		outStream.writeInt(auxVersion);
	}

	/**
	 * Fields are read in the order streamWrite writes them. The layouts 3000 to 3004 are not
	 * read: they reach checkVersion as an error.
	 */
	protected void streamRead(CFileObjectInputStream inStream, CSpriteCiclo inCiclo,
			CEstCic inEst0, CEstCic inEst1) throws IOException {
		int auxVersion = inStream.readInt();
		CProcCic auxProc;
		switch (auxVersion) {
			case 3005:
				auxProc = new CProcCic(inStream, inEst0, inEst1);
				break;
			case 3006:
				// The cycle read its processes (between the same states) before its sprites.
				auxProc = inCiclo.getProcs().get(inStream.readInt());
				break;
			default:
				inStream.checkVersion(this, auxVersion, -1, 3006);
				return;
		}
		initProcCic(inCiclo, auxProc, false);
		showArea( inStream.readBoolean() );
		showSelected( inStream.readBoolean() );
		// labels
		for (int i=inStream.readInt(); i>0; i--) new CGrafLabel(inStream,this);
		int auxVersion2 = inStream.readInt();
		inStream.checkVersion(this, auxVersion, auxVersion2, 3006);
	}
}
