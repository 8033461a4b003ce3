/*
 * Draws one thermodynamic state of a cycle as a small octagonal Swing panel laid over a graph
 * pane, and turns mouse input on it into edits of the underlying CEstCic data. Both construction
 * paths, direct or from a stream, run init, which registers this sprite with its data, adds the
 * data to the cycle and attaches the panel to the cycle's graph. The panel's position comes from
 * converting the state's properties to graph pixels, and updateBounds then moves the panel, its
 * optional axis-value labels, any attached labels and every connected process. A press, the drags
 * that follow and the release form one gesture: press takes a snapshot and may open an undo edit,
 * drag rewrites the state's properties, and release may join items and then closes the edit.
 */
package fensavio.graf.sprites;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import dalralia.CCiclo;
import dalralia.CEst;
import dalralia.CEstCic;
import dalralia.CEstUtil;
import dalralia.CProc;
import dalralia.CProcCic;
import dalralia.CPropsUtil;
import dalralia.CSust;
import dalralia.gui.CGrafPointer;
import dalralia.gui.CGrafSketch;
import dalralia.gui.CPropsGuiUtil;
import dalralia.uds.CUds;

import fensavio.graf.CGrafPane;
import fensavio.graf.graflabel.CGrafLabel;
import fensavio.graf.graflabel.CGrafLabelUtil;
import fensavio.lang.CTgrafLang;
import fensavio.mainwin.CCursorPane;
import fensavio.mainwin.CToolbarPane;
import fensavio.mainwin.TermoGrafWin;
import fensavio.util.CTgPaneManager;

import tgui.gui.CLineUtil;
import tgui.gui.CPoint;
import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.file.CFileObjectInputStream;
import ralvofen.menu.CMenuCheck;
import ralvofen.util.CColorAdapter;
import ralvofen.util.CEnumeration;
import ralvofen.util.CFonts;
import ralvofen.util.CUndoManager;
import ralvofen.util.CUtil;

/**
 * Gestiona la informacion relativa a un Estado en la parte grafica de una
 * termodinamica
 * 
 * Cuando un estado se pinta:
 * - si showNumeracion -> cuadrado relleno con el nombre dentro
 * - si !showNumeracion ->
 *     si isSeleccionado -> cuadrado pintado con el color de seleccion
 *     si !isSeleccionado -> cuadrado pintado con el color del estado
 */
public class CSpriteEst extends JPanel implements CSprite,CPropsGuiUtil.CEstGui,
	CPropsUtil.CPropsGetter,ItemListener {

	/**
	 * Side of the drawn shape in pixels when numbering is off; showNumeracion switches between
	 * this and DIAMETRO_NUMERACION.
	 */
	protected static final int DIAMETRO = 6;
	protected static final int RADIO = DIAMETRO / 2;
	protected static final int DIAMETRO_NUMERACION = 12;
	protected static final int RADIO_NUMERACION = DIAMETRO_NUMERACION /2;
	/**
	 * One popup menu shared by every state sprite, since the field is static; each popup trigger
	 * passes it to CSpriteEstUtil.showPopupCSpriteEst.
	 */
	private static JPopupMenu popPropsEst = new JPopupMenu();

	// informaci?n
	private CEstCic dataEst;
	// mis propiedades (estado)
	private float locLabelX;
	/**
	 * Centre of the state in graph pixel coordinates, which updateBounds compares against so that
	 * an unchanged location skips all relayout.
	 */
	private CPoint dataLocProps = new CPoint(); // los datos de props quedan
												// fijos respecto al graf
	private boolean dataIsArea = false;
	/**
	 * Read by paintComponent to choose the fill colour and by getSpriteInfo to decide whether this
	 * sprite or its last process is reported.
	 */
	private boolean dataIsSelected = false;
	
	/**
	 * Axis-value labels exist only while dataIsArea is true; showArea creates and destroys them,
	 * so every use first checks dataIsArea.
	 */
	private CGrafLabel labelEjeX;
	private CGrafLabel labelEjeY;
	/**
	 * Labels that follow this state; updateBounds moves their hot spots and setGraf moves them to
	 * the same graph.
	 */
	private ArrayList<CGrafLabel> labelsAttached = new ArrayList<CGrafLabel>(0);
	
	// mis variables temporales para acelerar procesos
	private Polygon polPaint = new Polygon();
		// parametros en CSprite
		// cuadrado con cortes oblicuos de 1/3+1px => diam/2*(1+sqrt(2))=diam
	
	private CEst tempEstadoPressed = null;
	/**
	 * Sprite of the state created by addNewProc during a tool-5 press; while it is set, motion and
	 * release events are forwarded to it so the drag moves the new state instead of this one.
	 */
	private CSpriteEst tempEstadoDragged = null;

	/**
	 * Current shape size; showNumeracion sets diam and radio together, and bounds, the polygon and
	 * the label offset are all derived from them.
	 */
	protected float diam = (float)DIAMETRO;
	protected float radio = (float)RADIO;
	
	// ==============
	// CONSTRUCTORES
	// ==============
	
	// creo un Estado de cero (para aniadir a un grafico)
	public CSpriteEst(CSpriteCiclo inCiclo, CEstCic inEst) {
		// init does all the registration and layout work, so this constructor just delegates to
		// it.
		init(inCiclo,inEst);
	}

	// creo un estado desde un nombre y un CEst
	public CSpriteEst(CSpriteCiclo inCiclo,String inName,CEst inEst) {
		// Builds the state's data from the name and state values, bound to the cycle's properties,
		// then delegates to the main constructor.
		this(inCiclo, new CEstCic(inName,inEst,inCiclo.getProps()));
	}
	
	// void constructor to avoid a caller to use init()
	public CSpriteEst(CFileObjectInputStream inStream,CSpriteCiclo inCiclo)
		throws Exception {
		// streamRead calls init itself once it has built or looked up the state data, so the
		// constructor does nothing else.
		streamRead(inStream, inCiclo);
	}
			
	// CONSTRUCTORES PRIVADOS
	private void init(CSpriteCiclo inCiclo, CEstCic inEst) {
		// guardo toda la info
		dataEst = inEst;
		// Registers this sprite as the state's GUI before any layout, because later steps reach
		// the sprite through the data.
		dataEst.setEstGui(this, false);
		
		dataEst.setProps( dataEst.getEst() );
			
		// set my variables
		CGrafPane auxGraf = inCiclo.getGraf();
		// Adds the state to the cycle's data before setGraf, since setGraf positions the panel
		// from dataEst.
		inCiclo.getProps().addEstado(dataEst);
		
		// efectos gr?ficos / de datos / comprobaciones
		setGraf(auxGraf);
		setForeground(CColorAdapter.SPRITEESTADO);
		setFont(CFonts.GRAFMIN);
		setCursor(CAwtUtil.CURSOR_MANO);
		
		// efectos posteriores (puede ser null el auxGraf)
		showNumeracion( auxGraf==null || auxGraf.isShowNum() );
			// realiza el updateBounds, dibuja si es necesario, ...
		dataIsSelected=true;showSelected(false);
		// efectos confirmados seguros
		setOpaque(false);
	}
	
	//sets my visual position in the new rectangle with new enabled
	protected void updateBounds(CPoint inLoc,int inTipoGraf) {
		if (inLoc==null)	return;
		// Equal locations return here, so a state whose pixel position has not changed does not
		// relayout its labels or processes.
		if (inLoc.equals(dataLocProps))	return; // no update required
		
		dataLocProps.setLocation(inLoc);
		// Panel is centred on the point and one pixel wider than diam so the polygon's right and
		// bottom edges fit; for centre (100,50) with radio 6 the bounds are (94,44,13,13).
		setBounds(
			Math.round(dataLocProps.x - radio),
			Math.round(dataLocProps.y - radio),
			Math.round(diam+1f),
			Math.round(diam+1)
		);
		
		if (dataIsArea) {
			// The X-axis label shows the property chosen by getCaso2 and the Y-axis label the one
			// chosen by getCaso1, both for the current graph type.
			labelEjeX.setValor(dataEst.getEst().getProp(
				CEstUtil.getCaso2(inTipoGraf)), inLoc.getXint(), inLoc.getYint()
			);
			labelEjeY.setValor(dataEst.getEst().getProp(
				CEstUtil.getCaso1(inTipoGraf)), inLoc.getXint(), inLoc.getYint()
			);
		}
		
		// behaviour cheat
		Enumeration<CGrafLabel> e = new CEnumeration<CGrafLabel>(labelsAttached);
		while (e.hasMoreElements())	e.nextElement().setLocHotSpot();
		
		// Connected processes redraw between their end states, so each one recomputes its bounds
		// after this state moves.
		Enumeration<CProcCic> e1 = new CEnumeration<CProcCic>( dataEst.getProcesos() );
		while (e1.hasMoreElements())	e1.nextElement().getProcGui().doUpdateBounds();
	}
	
	/**
	 * Switches the shape between the 6-pixel and 12-pixel sizes, then rebuilds everything derived
	 * from the size: label offset, polygon and bounds.
	 */
	public void showNumeracion(boolean inIsNumeracion) {
		if (inIsNumeracion) {
			// hago el estado m?s grande
			diam = (float)DIAMETRO_NUMERACION;
			radio = (float)RADIO_NUMERACION;
		} else {
			// hago el estado como era en circulo
			diam = (float)DIAMETRO;
			radio = (float)RADIO;
		}
		// si he cambiado el nombre, he de cambiar el width->locLabelX
		doUpdateName(false);

		// formo el cuadrado (por si acaso)
		int auxLado = Math.round(
			Math.round(diam/2f / (1+Math.sqrt(2)) )
		);
		// Octagon made from the square of side diam with corners cut by auxLado; for diam 12,
		// auxLado is round(6/2.414)=2, giving points
		// (4,0),(8,0),(12,4),(12,8),(8,12),(4,12),(0,8),(0,4).
		polPaint = new Polygon();
		polPaint.addPoint(Math.round(radio-auxLado),0);
		polPaint.addPoint(Math.round(radio+auxLado),0);
		polPaint.addPoint(Math.round(diam),Math.round(radio-auxLado));
		polPaint.addPoint(Math.round(diam),Math.round(radio+auxLado));
		polPaint.addPoint(Math.round(radio+auxLado),Math.round(diam));
		polPaint.addPoint(Math.round(radio-auxLado),Math.round(diam));
		polPaint.addPoint(0,Math.round(radio+auxLado));
		polPaint.addPoint(0,Math.round(radio-auxLado));
		
		// set bounds
		setBounds(
			Math.round(dataLocProps.x - radio),
			Math.round(dataLocProps.y - radio),
			Math.round(diam+1f),
			Math.round(diam+1)
		);
		
	}
	
	// ==============
	// GETTERs/SETTERs + toString
	// ==============
	
	public String toString() { return dataEst.toString(); }
	
	/**
	 * Casts the cycle's GUI to CSpriteCiclo, so the cycle must be displayed by a CSpriteCiclo.
	 */
	public CSpriteCiclo getCiclo() { return (CSpriteCiclo) dataEst.getCiclo().getCicloGui(); }
	public void setGraf(CGrafSketch.CGrafGui inGraf) {
		// A null graph detaches the panel and moves its labels to no graph.
		CGrafPane auxGraf = (CGrafPane) inGraf;
		// remove last animation
		if (auxGraf==getParent()) return; // no change
		// A component has a single parent, so the panel is removed from the old graph before being
		// added to the new one.
		if (getParent()!=null) getParent().remove(this);
		
		if (auxGraf!=null) {
			auxGraf.add(this);
			// Size depends on the graph's numbering setting, so it is applied before positioning.
			showNumeracion( auxGraf.isShowNum() );
				// realiza el updateBounds(), dibuja si es necesario, ...
			if (dataEst!=null)	updateBounds(
				CGrafPointer.change2xy(auxGraf, dataEst.getEst()),
				auxGraf.getTipoGraf()
			);
		}
		
		// update label-related objects
		if (dataIsArea) {
			// Labels are moved even when auxGraf is null, so they leave the old graph together
			// with the state.
			labelEjeX.setGraf(auxGraf,false);
			labelEjeY.setGraf(auxGraf,false);
		}
		for (int i=0; i<labelsAttached.size(); i++) {
			labelsAttached.get(i).setGraf(auxGraf, false);
		}
		// call the panner if possible
		if (auxGraf!=null)	auxGraf.doUpdateEnables(this);
	}
		
	public void setEnableGUI(boolean inEnable) { setEnabled(inEnable); }
	public CUds getUds() { return dataEst.getUds(); }
	public CSust getSust() { return dataEst.getSust(); }
	/**
	 * Returns the live state data, not a copy; changes made through it affect this sprite.
	 */
	public CEstCic getProps() { return dataEst; }
	public double getProp(int inTipoProp) { return dataEst.getProp(inTipoProp); }
	public CEst getEst() { return dataEst.getEst(); }
	
	public String getName(boolean inLongName) { return dataEst.getName(inLongName); }
	public String getName() { return dataEst.getName(false); }
	public void setName(String inName) {
		// update information
		dataEst.setName(inName,true);
	}
	
	//sets my visual name in label according to new diameter
	public void doUpdateName(boolean inRepaint) {
		FontMetrics fm = getFontMetrics(getFont());
		// Horizontal offset that centres the name inside the shape; with diam 12 and a name 8
		// pixels wide it is 1+(12-8)/2 = 3.
		locLabelX = (1f+(diam-fm.stringWidth(dataEst.getName())) /2f);
		if (inRepaint) CAwtUtil.repaint(this);
	}
	
	/**
	 * Returns a copy, so callers cannot move the stored centre and desynchronise the bounds check
	 * in updateBounds.
	 */
	public CPoint getLocProps() { return new CPoint(dataLocProps); }
	public ArrayList<CProcCic> getProcesos() { return dataEst.getProcesos(); }
	public boolean isSelected() { return dataIsSelected; }
	public void showSelected(boolean inIsSelected) {
		dataIsSelected = inIsSelected;
		// The background holds the selection colour or the numbering fill; paintComponent uses it
		// for the fill in both display modes.
		setBackground(dataIsSelected ?
			CColorAdapter.SPRITEESTADOSELECTED
		:
			CColorAdapter.SPRITEESTADONUMERACION
		);
		CAwtUtil.repaint(this);
	}
	
	/**
	 * Font changes affect the label sizes and the name offset, so the area labels, the attached
	 * labels and the name are all refreshed.
	 */
	public void doUpdateFont() {
		if (dataIsArea) {
			labelEjeX.doUpdateFont();
			labelEjeY.doUpdateFont();
		}
		for (int i=0; i<labelsAttached.size(); i++)	labelsAttached.get(i).doUpdateFont();
		doUpdateName(true);	
	}
	
	/**
	 * Refreshes the area labels and the name offset for the current language; attached labels are
	 * left untouched here.
	 */
	public void setLanguage() {
		if (dataIsArea) {
			labelEjeX.setLanguage();
			labelEjeY.setLanguage();
		}		
		doUpdateName(true);
	}

	public boolean isShowArea() { return dataIsArea; }
	/**
	 * Turning the area on creates missing labels and fills them only when the graph exists and the
	 * state maps to a point; turning it off deletes and drops them, so the next call builds new
	 * ones.
	 */
	public void showArea(boolean inIsArea) {
		dataIsArea = inIsArea;
		if (dataIsArea) {
			// Label types 3 and 4 are passed as they stand to CGrafLabel.
			if (labelEjeX == null) labelEjeX = new CGrafLabel(
				3, getCiclo().getGraf()
			);
			if (labelEjeY == null) labelEjeY = new CGrafLabel(
				4, getCiclo().getGraf()
			);
			
			if (getCiclo().getGraf()!=null) {
				CPoint auxPD = CGrafPointer.change2xy(
					getCiclo().getGraf(), dataEst.getEst()
				);
				if (auxPD != null) {
					// Values are placed at the stored centre dataLocProps, not at the freshly
					// converted auxPD, which is only checked for null.
					labelEjeX.setValor(dataEst.getEst().getProp(CEstUtil.getCaso2(getCiclo().getGraf().getTipoGraf())), dataLocProps.x, dataLocProps.y);
					labelEjeY.setValor(dataEst.getEst().getProp(CEstUtil.getCaso1(getCiclo().getGraf().getTipoGraf())), dataLocProps.x, dataLocProps.y);
				}	
			}
		} else {
			if (labelEjeX != null) labelEjeX.borrar();
			if (labelEjeY != null) labelEjeY.borrar();
			labelEjeX = null;
			labelEjeY = null;
		}
	}
	
	// ==============
	// METODOS COMPONENT
	// ==============
	
	public void paintComponent(Graphics g) {
		((Graphics2D)g).setStroke(CAwtUtil.TRAZO_NORMAL);
		
		// sombra
		g.setColor(Color.lightGray);
		// Shadow is drawn one pixel lower and one pixel to the right; the three translations add
		// up to (0,1)+(1,-1)+(-1,0) = (0,0), returning the shared polygon to its origin for the
		// main drawing.
		polPaint.translate(0,1);
		g.drawPolygon(polPaint);
		polPaint.translate(1,-1);
		g.drawPolygon(polPaint);

		polPaint.translate(-1,0);
		// With numbering on, or with no graph, the name is drawn over the background fill;
		// otherwise the fill is the selection colour when selected and the state colour when not.
		if (getCiclo().getGraf()==null || getCiclo().getGraf().isShowNum()) {
			g.setColor(getBackground());
			g.fillPolygon(polPaint);
			g.setColor(Color.black);
			g.drawString(getName(), Math.round(locLabelX),Math.round(diam-1)-1);
		} else {
			g.setColor(dataIsSelected?getBackground():getForeground());
			g.fillPolygon(polPaint);
		}
		g.setColor(getForeground());
		g.drawPolygon(polPaint);
	}
	
	public void doUpdateFixed(boolean inRepaint) {
		// A fixed value of exactly 10 gets the normal state colour; every other value gets the
		// fixed-state colour.
		setForeground(dataEst.getFixed()==10 ?
			CColorAdapter.SPRITEESTADO : CColorAdapter.SPRITEESTADOFIJO
		);
		if (inRepaint) {
			CAwtUtil.repaint(this);
			CTgPaneManager.paneProps_refreshLabels();
		}
	}

	/**
	 * Cursor arguments arrive as Object and are cast to Cursor, so callers must pass Cursor
	 * instances or null.
	 */
	public void setMouseEnabled(boolean inEnabled, boolean inMotion, Object inCursor,
			boolean inEnabledLab, boolean inMotionLab, Object inCursorLab) {
		Cursor auxCursor = (Cursor) inCursor;
		Cursor auxCursorLab = (Cursor) inCursorLab;
		// Disabling clears the cursor and stops focus and mouse events; motion events are
		// controlled separately by inMotion.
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
		// Attached labels take the separate label settings, so they can stay interactive while the
		// state itself is not.
		while (e.hasMoreElements())
			e.nextElement().setMouseEnabled(inEnabledLab, inMotionLab, auxCursorLab);
	}

	// ListenerS de mis componentes internos
	public void itemStateChanged(ItemEvent inEvent) {
		Object auxWho = inEvent.getSource();
		// Only CMenuCheck sources are handled; their code selects the popup action.
		if ( auxWho instanceof CMenuCheck ) {
			CMenuCheck auxMenu = (CMenuCheck) auxWho;
			CSpriteEstUtil.doPopupCSpriteEst(this, auxMenu.getCode());
		}
	}
	
	public void processMouseEvent(MouseEvent inEvent) {
		// The status text is updated for every event, including popup triggers that return early.
		CUtil.setStatusText(inEvent.getID(), toString());
		// A popup trigger shows the shared menu and returns before super.processMouseEvent, so
		// listeners on this panel never see it.
		if (inEvent.isPopupTrigger()) {
			CSpriteEstUtil.showPopupCSpriteEst(this, this, popPropsEst, this);
			return;
		}
		if (SwingUtilities.isLeftMouseButton(inEvent)) {
			switch(inEvent.getID()) {
				case MouseEvent.MOUSE_PRESSED:
					// recuerdo los antiguos valores por si acaso
					tempEstadoPressed = new CEst(dataEst.getEst());

					int auxToolSelected = CToolbarPane.getSelected();
					switch(auxToolSelected) {
						case 0:
							// Tool 0 with Alt shows a warning and returns, skipping the property
							// refresh and super.processMouseEvent.
							if (inEvent.isAltDown() || inEvent.isAltGraphDown()) {
								COptionPane.showWarning(this,CTgrafLang.errorAddEst2Bal);
								return;
							}
							break;
						case 5:
							if (getCiclo().getGraf()!=null) {
								// When the add-process type is 10 and this state has at most one
								// process, only an info message is shown and no undo edit is
								// opened.
								if (getCiclo().getGraf().getTipoAnadirProc()==10 &&
										getProcesos().size()<=1) {
									COptionPane.showInfo(CTgrafLang.toolInfoAddEscalon);
									break;
								}
								// caso normal: a?ado procesos desde este estado
								CUndoManager.startNewStateEdit(getCiclo().getGraf(), this, 1);
								// addNewProc returns the sprite of a new state, or null when
								// cancelled, in which case the undo edit just opened is deleted.
								tempEstadoDragged = getCiclo().addNewProc(this,
									getCiclo().getGraf().getTipoAnadirProc(),
									inEvent.isAltDown()||inEvent.isAltGraphDown()
								);
								if (tempEstadoDragged==null) // cancelado
									CUndoManager.deleteNewStateEdit(getCiclo().getGraf(), this, 1);
								else {
									CUndoManager.setLastOrigin(tempEstadoDragged);
									// The new state inherits the snapshot so drags forwarded to it
									// adjust properties from the same starting values.
									tempEstadoDragged.tempEstadoPressed = tempEstadoPressed;
								}
							}
							break;
						case 6:
							// Tool 6 only opens the undo edit here; the release handler closes it
							// with ready2end.
							CUndoManager.startNewStateEdit(getCiclo().getGraf(), this, 1);
							break;
						case 8:
							if (getCiclo().getProps().getSust().isReal()) {
								CUndoManager.startNewStateEdit(getCiclo().getGraf(), this, 1);
								// Toggles the fixed value: 106 becomes 10 and any other value
								// becomes 106; nothing happens unless the substance is real.
								dataEst.setFixed( dataEst.getFixed(false,null)==106 ?
										10 : 106, true, true, getCiclo().getGraf()
								);
								CUndoManager.ready2end(getCiclo().getGraf(), this, 1);
							}
							break;
						case 10:
							if (inEvent.isAltDown() || inEvent.isAltGraphDown()) {
								CUndoManager.startNewStateEdit(getCiclo().getGraf(), this, 1);
								getCiclo().showTmedia(!getCiclo().isTmedia());
								CUndoManager.ready2end(getCiclo().getGraf(), this, 1);
							}
							break;
						case 11:
							CUndoManager.startNewStateEdit(getCiclo().getGraf(), this, 1);
							showArea(!dataIsArea);
							CUndoManager.ready2end(getCiclo().getGraf(), this, 1);
							break;
						case 12:
							// Shift toggles numbering for the whole graph, Alt renumbers states
							// starting from this one, and a plain click asks for a new name.
							if (inEvent.isShiftDown()) {
								// caso especial: mostrar la notacion de todos los estados
								CUndoManager.startNewStateEdit(getCiclo().getGraf(), this, 1);
								getCiclo().getGraf().setShowNum( !getCiclo().getGraf().isShowNum() );
								CUndoManager.ready2end(getCiclo().getGraf(), this, 1);			
							} else {
								if (inEvent.isAltDown() || inEvent.isAltGraphDown()) {
									CUndoManager.startNewStateEdit(getCiclo().getGraf(), this, 1);
									getCiclo().getProps().renumerarEstados(dataEst, 1);
									CUndoManager.ready2end(getCiclo().getGraf(), this, 1);			
								} else {
									boolean auxRepeat = true;
									// Asks repeatedly until the user cancels, keeps the current
									// name, or enters a name no state in the graph already uses.
									while (auxRepeat) {
										String auxStr = COptionPane.showInput(this,
											CTgrafLang.nombre + ":",getName()
										);
										if (auxStr==null || auxStr.equals(getName())) {
											auxRepeat = false;
											continue;
										}
										// check-repeat (el mismo nombre lo permito)
										boolean auxExist = false;
										
										ArrayList<CSpriteEst> auxEst = getCiclo().getGraf().getDataEstados();
										// Stops at the first match; this state's own name is never
										// matched here because an unchanged name already left the
										// loop.
										for (int i= auxEst.size()-1; !auxExist && i>=0; i--)
											auxExist |= auxStr.equals( auxEst.get(i).getName() );
										
										if (auxExist) {
											COptionPane.showWarning(this,CLang.nombreRepetido+": "+CLang.getCom2(auxStr));
											auxRepeat=true;
											continue;
										}
										// Renaming goes through the data object so the name is
										// formatted and stored there.
										setName(auxStr); // important format (dataEstado)
										auxRepeat = false;
									}
								}
							}
							break;
						case 16:
							{
								// The graph is captured before removal, since removing the state
								// or the cycle may leave getCiclo unusable for ending the edit.
								CGrafPane auxGraf = getCiclo().getGraf();
								CUndoManager.startNewStateEdit(auxGraf, this, 1);	
								if (inEvent.isAltDown() || inEvent.isAltGraphDown()) {
									// Alt removes the whole cycle, otherwise only this state.
									getCiclo().getProps().removeItself();
								} else {
									dataEst.removeItself(this,true);
								}
								CTgPaneManager.paneProps_refreshLabels();
								CUndoManager.ready2end(auxGraf, this, 1);
							}
							CTgPaneManager.doUpdateTermoValores();
							// Returns before setting the properties pane and before
							// super.processMouseEvent, since the sprite may no longer be in the
							// graph.
							return;
						default:
							break;
					}
					// The properties pane shows whatever getSpriteInfo selects: the dragged state,
					// this state, or its last process.
					CTgPaneManager.paneProps_setValores(getSpriteInfo());
					break;
					
				case MouseEvent.MOUSE_RELEASED:
					auxToolSelected = CToolbarPane.getSelected();
					tempEstadoPressed = null;
					// During a tool-5 gesture the release belongs to the new state, which finishes
					// its own undo edit; this sprite stops here.
					if (tempEstadoDragged!=null) {
						tempEstadoDragged.processMouseEvent(inEvent);
						tempEstadoDragged=null;
						return;
					}
					
					switch(auxToolSelected) {
						case 2:
						case 3:
						case 5:
						case 6:
							// looking for joining items
							if (inEvent.isControlDown() && !inEvent.isAltDown()) {
								// expensive method, use only when necessary
								CSpriteEst estSol = (CSpriteEst) getSpriteSolapado(true);
								if (estSol!=null && estSol.getCiclo().getGraf()==getCiclo().getGraf()) {
									// no lo hago si estan separados en distintos graficos
									boolean auxError = dataEst.join2estado(estSol.getProps(),getCiclo().getGraf());
									// join2estado returns true on failure, which shows an error
									// instead of refreshing the labels.
									if (auxError) COptionPane.showError(CTgrafLang.errorJoin);
									else CTgPaneManager.paneProps_refreshLabels();
									break;
								}
								
								CSpriteProc procSol = (CSpriteProc) getSpriteSolapado(false);
								if (procSol!=null && procSol.getCiclo().getGraf()==getCiclo().getGraf()) {
									// no lo hago si estan separados en distintos graficos
									boolean auxError = dataEst.join2proceso(procSol.getProps());
									if (auxError) COptionPane.showError(CTgrafLang.errorJoin);
									else CTgPaneManager.paneProps_refreshLabels();
								}		
							}
							break;
						default:
							break;
					}
					// After tools 2 to 5 the toolbar switches to tool 6; the fall-through into
					// default is harmless.
					switch(auxToolSelected) {
						case 2:
						case 3:
						case 4:
						case 5:
							TermoGrafWin.getToolBar().trySelected(6);
						default:
							break;
					}
					// Closes the undo edit opened at press time by tools 6, 8, 10, 11, 12 and the
					// non-cancelled tool-5 path.
					CUndoManager.ready2end(getCiclo().getGraf(), this, 1);
					break;
				default:
					break;
			}
		}
		// Passes the event on so any listeners on this panel still receive it.
		super.processMouseEvent(inEvent);
	}
	
	// nada, para devolver en funcion de que proc me arrastran
	public CPropsGuiUtil.CEstGui getCEstDragged() {
		// Logs the method call and returns null to every caller.
		CDebugUtil.printMethod(true);
		return null;
	}

	public void processMouseMotionEvent(MouseEvent inEvent) {
		if ( tempEstadoDragged!=null ) {
			// Shifts the point by the offset between the two panels so it is relative to the
			// dragged state; with this at (100,50) and that at (130,40), (3,3) becomes (-27,13),
			// which is the same screen position.
			inEvent.translatePoint(
				getLocation().x - tempEstadoDragged.getLocation().x,
				getLocation().y - tempEstadoDragged.getLocation().y
			);
			tempEstadoDragged.processMouseMotionEvent(inEvent);
		} else {
			if (getCiclo().getGraf()==null)	return;
			// mover estado y cosas que vaya asociadas en un grafico
			// for precision: the more we translate the more error we get
			Point auxPointEvent = inEvent.getPoint();
			// Adds the panel origin to turn the event point into graph coordinates before
			// converting it to a state.
			CPoint auxP = new CPoint(auxPointEvent.x,auxPointEvent.y);
			auxP.translate(getX(),getY());
			CEst auxEst = CGrafPointer.change2estadoFromXY(
				true, getCiclo().getGraf(), auxP, dataEst.getSust() );
			// Positions that map to no state, or to an error state, are ignored, including the
			// cursor pane update.
			if ( auxEst==null || auxEst.isError() )	return;
			
			if (SwingUtilities.isLeftMouseButton(inEvent)) {
				if (inEvent.getID()==MouseEvent.MOUSE_DRAGGED) {
					// When ajustarPropsMouse returns false, the converted state is applied as the
					// new properties and the term values are refreshed; Shift is passed to it
					// unchanged.
					if (!CEstUtil.ajustarPropsMouse(dataEst, tempEstadoPressed, auxP,
						auxEst, inEvent.isShiftDown()) )
					{
						// UPDATES: (dataEsts + dataLinks,propsCiclo,graficos cicloGui)
						dataEst.tryNewProps(auxEst, null, true, true);
						CTgPaneManager.doUpdateTermoValores();
					}
				}
			}
			
			// Reached on every valid motion, with or without a button held, so the cursor pane
			// follows the pointer.
			CCursorPane.setValores(auxEst);
		}
		CUtil.setStatusText(inEvent.getID(),
			(tempEstadoDragged==null?toString():tempEstadoDragged.toString())
		);
	}

	public CSprite getSpriteInfo() {
		if ( tempEstadoDragged!=null ) {
			return tempEstadoDragged.getSpriteInfo();
		}
		// A selected state, or one without processes, reports itself; otherwise the last process
		// in its list is reported.
		if (dataEst.getProcesos().size()==0 || dataIsSelected) {
			return this;
		}
		CProcCic auxProc = dataEst.getProcesos().get(dataEst.getProcesos().size()-1);
		return (CSprite) auxProc.getProcGui();
	}
	
	private CSprite getSpriteSolapado(boolean isBuscarSpriteEstado) {
		if (getCiclo().getGraf()==null) return null;
		CSprite auxSprite = null;
		// Starting distance acts as a ceiling: candidates at 100000 or more are never chosen.
		double auxDist = 100000.0;
		Rectangle auxRect1 = getBounds();
		
		// first try to intersect Estados
		if (isBuscarSpriteEstado) {
			// Among overlapping states other than this one, the one whose bounds centre is closest
			// to this state's centre wins.
			Enumeration<CSpriteEst> e = new CEnumeration<CSpriteEst>(getCiclo().getGraf().getDataEstados());
			while ( e.hasMoreElements() ) {
				CSpriteEst auxEst = e.nextElement();
				Rectangle auxRect2 = auxEst.getBounds();
				if ( auxEst!=this && auxRect1.intersects(auxRect2) ) {
					double auxDist2 = Point2D.distance(
						auxRect1.getCenterX(), auxRect1.getCenterY(),
						auxRect2.getCenterX(), auxRect2.getCenterY()
					);
					if (auxDist2<auxDist) { auxDist=auxDist2; auxSprite = auxEst; }
				}
			}
			return auxSprite;
		}

		// try to intersect Procesos
		ArrayList<CProcCic> auxProcs = dataEst.getProcesos();
		// First process is only read when this state has exactly one process, so the null default
		// is never dereferenced.
		CProc auxPropsFirst = (auxProcs.size()<1?null:auxProcs.get(0).getProc());
		ArrayList<CSpriteProc> e = getCiclo().getGraf().getDataProcesos();
		for (CSpriteProc auxPproc : e) {
			// Skips CSpriteIsol sprites and processes already connected to this state, then checks
			// each polyline segment that crosses this state's bounds.
			if ( !(auxPproc instanceof CSpriteIsol) &&
					!auxProcs.contains( auxPproc.getProps() ) &&
					auxRect1.intersects( auxPproc.getBounds() ) ) {
				double auxDist2 = 100000.0;
				int[] auxX = auxPproc.getPainter().getDrawPoints(true);
				int[] auxY = auxPproc.getPainter().getDrawPoints(false);
				for (int i=auxX.length-2; i>=0; i--) {
					if ( auxRect1.intersectsLine(auxX[i],auxY[i],auxX[i+1],auxY[i+1]) ) {
						double auxDist3 = CLineUtil.ptLineDist(
							auxX[i],auxY[i],auxX[i+1],auxY[i+1],
							auxRect1.getCenterX(), auxRect1.getCenterY()
						);
						// With a single connected process, a candidate of the same type is pushed
						// 5000 pixels further away, so a different type wins when both overlap.
						if (auxProcs.size()==1 &&
							auxPropsFirst.isMismoTipo(auxPproc.getProc()) )
								auxDist3+=5000.0;
						if (auxDist3<auxDist2) auxDist2=auxDist3;
					}
				}
				// A process's distance is its closest crossing segment to this state's centre; the
				// closest process overall is returned.
				if (auxDist2<auxDist) { auxDist=auxDist2; auxSprite = auxPproc; }
			}
		}
		return auxSprite;		
	}
	
	// ================
	// reactions to data changes in dataEst
	// ===================
		
	public void setUnidadesOld2new(CUds inOldUds, CUds inNewUds) {
		// Property values change with the units, so the area labels are refreshed if they are
		// shown and a graph exists.
		if ( dataIsArea && getCiclo().getGraf()!=null ) {
			int auxTipoGraf = getCiclo().getGraf().getTipoGraf();
			labelEjeX.setValor( dataEst.getEst().getProp( CEstUtil.getCaso2(auxTipoGraf) ));
			labelEjeY.setValor( dataEst.getEst().getProp( CEstUtil.getCaso1(auxTipoGraf) ));
		}
	}
	
	public void setValoresAmb(Object inCaller) {
		// Calls not coming from this state's own data are passed up to the cycle, which updates
		// its states and processes, and return.
		if ( inCaller != dataEst ) {
			// update also my children procesos
			dataEst.getCiclo().setValoresAmb();
			return;
		}
		if ( dataIsArea && getCiclo().getGraf()!=null ) {
			int auxTipoGraf = getCiclo().getGraf().getTipoGraf();
			labelEjeX.setValor( dataEst.getEst().getProp( CEstUtil.getCaso2(auxTipoGraf) ));
			labelEjeY.setValor( dataEst.getEst().getProp( CEstUtil.getCaso1(auxTipoGraf) ));
		}
	}
	
	public void setValoresRef(double shiftH,double shiftS) {
		if ( dataIsArea && getCiclo().getGraf()!=null) {
			int auxTipoGraf = getCiclo().getGraf().getTipoGraf();
			labelEjeX.setValor( dataEst.getEst().getProp( CEstUtil.getCaso2(auxTipoGraf) ));
			labelEjeY.setValor( dataEst.getEst().getProp( CEstUtil.getCaso1(auxTipoGraf) ));
		}
	}
	
	/**
	 * Substance changes need no visual work here.
	 */
	public void doUpdateSust() { } // nothing
	
	/**
	 * Recomputes the pixel position from the current state; without a graph nothing is done.
	 */
	public void doUpdateBounds() {
		if (getCiclo().getGraf()!=null) updateBounds(
			CGrafPointer.change2xy(getCiclo().getGraf(), dataEst.getEst()),
			getCiclo().getGraf().getTipoGraf()
		);
	}
	
	// ===================
	// attached interfaces
	// ===================
	
	public float getHotSpotLocAbs(boolean isX) {
		// Centre of the panel in parent coordinates using integer halves; bounds (94,44,13,13)
		// give x 94+6 = 100.
		return isX? getX()+getWidth()/2 : getY()+getHeight()/2;
	}
	
	public void addLabel(CGrafLabel inLabel) {
		// No duplicate check is made, so adding the same label twice makes it move twice per
		// update.
		labelsAttached.add(inLabel);
	}
	
	public void removeLabel(CGrafLabel inLabel) {
		labelsAttached.remove(inLabel);
	}


	// =========
	// STREAMERS
	// =========
	
	public void streamWrite(CObjectOutputStream outStream,CCiclo inCiclo) throws Exception {
		// Stream versions 101 to 104 store the full state inline under tag 2904; version 105
		// stores only the state's index in the cycle under tag 2905; any other version throws.
		switch(outStream.getVersion()) {
			case 101:
			case 102:
			case 103:
			case 104:
				// Tag is written before and after the record so the reader can check the closing
				// value against the opening one.
				outStream.writeInt(2904);
				outStream.writeUTF(getName());
				dataEst.getEst().streamWrite(outStream);
				outStream.writeInt(dataEst.getFixed());
				outStream.writeBoolean(dataIsArea);
				// Constant true kept in the record so its layout matches what streamRead skips.
				outStream.writeBoolean(true); //isLabelState
				outStream.writeBoolean(dataIsSelected);
				// labels
				outStream.writeInt(labelsAttached.size());
				Enumeration<CGrafLabel> e4 = new CEnumeration<CGrafLabel>(labelsAttached);
				while (e4.hasMoreElements()) {
					e4.nextElement().streamWrite(outStream);
				}
				outStream.writeInt(2904);
				// dataLocProps not needed
				break;
				
			case 105:
				outStream.writeInt(2905);
				// Index into the cycle's list of states; the reader uses it to reuse the state
				// already loaded with the cycle.
				outStream.writeInt( inCiclo.getEstadosCiclo().indexOf(dataEst) );
				outStream.writeBoolean(dataIsArea);
				outStream.writeBoolean(dataIsSelected);
				// labels attached
				outStream.writeInt(labelsAttached.size());
				Enumeration<CGrafLabel> e12 = new CEnumeration<CGrafLabel>(labelsAttached);
				while (e12.hasMoreElements()) {
					e12.nextElement().streamWrite(outStream);
				}
				outStream.writeInt(2905);
				break;
				
			default:
				throw new IOException(CLang.version+CLang.getPar(getClass().getName(),false));
		}
	}
	
	public void streamRead(CFileObjectInputStream inStream, CSpriteCiclo inCiclo)
		throws Exception {
		// Opening tag selects the record layout; tags 2902 and later also carry a closing tag that
		// is compared by checkVersion.
		int auxVersion = inStream.readInt();
		int auxVersion2 = -1;
		switch (auxVersion) {
			case 2900:
			{
				String auxName = inStream.readUTF();
				CEst auxEst = new CEst(inStream);
				CEstCic auxEstCic = new CEstCic(auxName,auxEst,inCiclo.getProps());
				// Each inline tag builds a fresh state from the stored name and values and
				// registers it through init before reading the display flags.
				init(inCiclo,auxEstCic); // until here, it would repeat entering new states continuously
				dataEst.setFixed( inStream.readInt(), false, false, null );
				showArea( inStream.readBoolean() );
				inStream.readBoolean(); //isLabelState
				// Two flags are read and ignored in tag 2900; tag 2901 applies the second one as
				// the selection state.
				inStream.readBoolean();
				inStream.readBoolean();
				// Tags 2900 and 2901 have no closing tag, so the opening tag is reused for the
				// check.
				auxVersion2 = auxVersion;
				break;
			}
				
			case 2901:
			{
				String auxName = inStream.readUTF();
				CEst auxEst = new CEst(inStream);
				CEstCic auxEstCic = new CEstCic(auxName,auxEst,inCiclo.getProps());
				init(inCiclo,auxEstCic); // until here, it would repeat entering new states continuously
				dataEst.setFixed( inStream.readInt(), false, false, null );
				showArea( inStream.readBoolean() );
				inStream.readBoolean(); //isLabelState
				inStream.readBoolean();
				showSelected( inStream.readBoolean() );
				auxVersion2 = auxVersion;
				break;
			}
			case 2902:
			{
				String auxName = inStream.readUTF();
				CEst auxEst = new CEst(inStream);
				CEstCic auxEstCic = new CEstCic(auxName,auxEst,inCiclo.getProps());
				init(inCiclo,auxEstCic); // until here, it would repeat entering new states continuously
				dataEst.setFixed( inStream.readInt(), false, false, null );
				showArea( inStream.readBoolean() );
				inStream.readBoolean(); //isLabelState
				inStream.readBoolean();
				showSelected( inStream.readBoolean() );
				// labels
				for (int i=inStream.readInt(); i>0; i--) new CGrafLabel(inStream,this);
				auxVersion2 = inStream.readInt();
				break;
			}
			case 2903:
			{
				String auxName = inStream.readUTF();
				CEst auxEst = new CEst(inStream);
				CEstCic auxEstCic = new CEstCic(auxName,auxEst,inCiclo.getProps());
				init(inCiclo,auxEstCic); // until here, it would repeat entering new states continuously
				dataEst.setFixed( inStream.readInt(), false, false, null );
				showArea( inStream.readBoolean() );
				inStream.readBoolean(); //isLabelState
				inStream.readBoolean();
				showSelected( inStream.readBoolean() );
				// labels
				for (int i=inStream.readInt(); i>0; i--) new CGrafLabel(inStream,this);
				// Tag 2903 also carries older label images, each handed to
				// old_createCGrafLabelFromOldImage.
				for (int i=inStream.readInt(); i>0; i--)
					CGrafLabelUtil.old_createCGrafLabelFromOldImage(inStream);
				auxVersion2 = inStream.readInt();
				break;
			}
				
			case 2904:
			{
				String auxName = inStream.readUTF();
				CEst auxEst = new CEst(inStream);
				CEstCic auxEstCic = new CEstCic(auxName,auxEst,inCiclo.getProps());
				init(inCiclo,auxEstCic); // until here, it would repeat entering new states continuously
				dataEst.setFixed( inStream.readInt(), false, false, null );
				showArea( inStream.readBoolean() );
				inStream.readBoolean(); //isLabelState
				showSelected( inStream.readBoolean() );
				// labels
				for (int i=inStream.readInt(); i>0; i--) new CGrafLabel(inStream,this);
				// end 2ack:
				auxVersion2 = inStream.readInt();
				break;
			}
				
			case 2905:
			{
				// Uses the state already loaded with the cycle; the index must lie within
				// inCiclo.getEsts() or get throws.
				CEstCic auxEstCic = (CEstCic) inCiclo.getEsts().get(inStream.readInt());
				init(inCiclo, auxEstCic);
				showArea( inStream.readBoolean() );
				showSelected( inStream.readBoolean() );
				// labels
				for (int i=inStream.readInt(); i>0; i--) new CGrafLabel(inStream,this);
				// end 2ack:
				auxVersion2 = inStream.readInt();
				break;
			}
			default:
				// Unknown tags read nothing more, and -1 is passed to checkVersion as the closing
				// value.
				auxVersion2 = -1;
		}
		// Compares the opening and closing tags against the latest supported tag 2905.
		inStream.checkVersion(this,auxVersion,auxVersion2,2905);
	}
}
