/*
 * Implements a process sprite for an isoline, a curve whose two end-state sprites are hidden and
 * ignore the mouse. It is built either from a process type and two states or by reading a stream,
 * and it writes itself in one of two layouts chosen by the stream version. A mouse press selects
 * it and, depending on the toolbar tool, opens an undoable edit or removes the owning cycle. A
 * drag maps the pointer to a graph state and moves the isoline through that state.
 */
package fensavio.graf.sprites;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.IOException;

import dalralia.CCiclo;
import dalralia.CEst;
import dalralia.CEstCic;
import dalralia.CIsol;
import dalralia.CProc;
import dalralia.CProcUtil;
import dalralia.gui.CGrafPointer;

import fensavio.lang.CTgrafLang;
import fensavio.mainwin.CCursorPane;
import fensavio.mainwin.CToolbarPane;
import fensavio.mainwin.TermoGrafWin;

import tgui.gui.CPoint;
import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.util.CUndoManager;
import ralvofen.util.CUtil;

public class CSpriteIsol extends CSpriteProc {

	@Override
	public void   streamWrite(CObjectOutputStream outStream, CCiclo inCiclo) throws Exception {
		
		// Versions 101 to 104 use tag 3100, followed by the base data, an unused false, and the
		// minimum and maximum limit flags. Version 105 writes tag 3101 both before and after the
		// base data, and the reading constructor checks the trailing copy. Any other version
		// throws.
		switch (outStream.getVersion()) {
			case 101:
			case 102:
			case 103:
			case 104:
				outStream.writeInt(3100);
				super.streamWrite(outStream, inCiclo);
				outStream.writeBoolean(false);
				CIsol auxIsol = dataProc.getProc().getIsol(); 
				// A missing CIsol is created and attached to the process before the flags are
				// read, so writing can change the process.
				if (auxIsol == null) {
					auxIsol = new CIsol();
					dataProc.getProc().setIsol(auxIsol);
				}
				outStream.writeBoolean(auxIsol.isLimiteMin());
				outStream.writeBoolean(auxIsol.isLimiteMax());
				break;
			case 105:
				outStream.writeInt(3101);
				super.streamWrite(outStream, inCiclo);
				outStream.writeInt(3101);
				break;
			default: throw new IOException(CLang.version + CLang.getPar(this.getClass().getName(), false));
		}
	}
	//----------------------------------------
	// read
	//----------------------------------------
	 
	 public CSpriteIsol(CFileObjectInputStream inStream, CSpriteCiclo inCiclo, CEstCic inEst0, CEstCic inEst1) throws IOException {
		 // The leading tag selects the layout. For 3100 the second value is the tag itself, and
		 // for 3101 it is the trailing int. An unknown tag leaves the second value at -1, and both
		 // values go to checkVersion with 3101.
		 int auxVersion = inStream.readInt();
		 int auxVersion2 = -1;
		
		 switch (auxVersion) {
		 	case 3100:
		 		super.streamRead(inStream, inCiclo, inEst0, inEst1);
		 		init();
		 		// Consumes the boolean that the old layout always writes as false.
		 		inStream.readBoolean();
		 		// An isol object must exist before the limits are applied, so one is created when
		 		// the process is not yet an isoline.
		 		if ( ! dataProc.getProc().isIsolinea()) {
		 			dataProc.getProc().setIsol(new CIsol());
		 		}
		 		CProcUtil.setIsolineaMinMax(this, true, inStream.readBoolean());//limite min
		 		CProcUtil.setIsolineaMinMax(this, false, inStream.readBoolean());//limite max
			 	auxVersion2 = auxVersion;
			 	break;
		 	case 3101:
		 		super.streamRead(inStream, inCiclo, inEst0, inEst1);
		 		init();
		 		auxVersion2 = inStream.readInt();
			 	break;
		 }
		 
		 inStream.checkVersion(this, auxVersion, auxVersion2, 3101);
	 }

	 
	public CSpriteIsol(int inTipo, CEstCic inEst0, CEstCic inEst1, CSpriteCiclo inCiclo) {
		CProc auxProc = new CProc();
		// Type 7 is built as type 6; every other type passes through unchanged.
		int auxTipo = inTipo == 7 ? 6 : inTipo;

		auxProc.setTipo(auxTipo, inEst0.getSust(), inEst0.getUds());

		CEst auxEst0 = inEst0.getEst();
		CEst auxEst1 = inEst1.getEst();
		
		auxProc.fillProps(auxEst0, auxEst1, CProcUtil.getN(auxEst0, auxEst1, inEst0.getSust(), auxTipo, 0.0), auxProc.getRendHs(auxEst0, auxEst1, inEst0.getSust(), inEst0.getUds()));
		auxProc.setMasa(1.0);

		auxProc.setIsol(new CIsol());
		// A process that is in neither group only produces a debug trace, and construction goes
		// on.
		if ( ! auxProc.isGroupSimple() && ! auxProc.isGroupPolit()) {
			CDebugUtil.printMethod(true);
		}

		// The base init runs before the local init, which reaches the end states through getEst0
		// and getEst1.
		init(inCiclo, auxProc, inEst0, inEst1, true);
		init();
	}

	
	/**
	 * Hides both end-state sprites and turns off mouse handling on them and on this sprite, so
	 * only the curve responds.
	 */
	private void init() {
		Cursor auxCursor = CToolbarPane.getCursorGraf(false, true, false);  
		
		((CSpriteEst) getEst0().getEstGui()).setMouseEnabled(false, false, auxCursor, false, false, null);
		((CSpriteEst) getEst0().getEstGui()).setVisible(false);
		
		((CSpriteEst) getEst1().getEstGui()).setMouseEnabled(false, false, auxCursor, false, false, null);
		((CSpriteEst) getEst1().getEstGui()).setVisible(false);
		
		setMouseEnabled(false, false, auxCursor, false, false, null);
	}

	@Override
	public String toString() {
		return CTgrafLang.isolinea + " " + CLang.getCor(dataProc.getProc().toString(dataProc.getUds(), false));
	}
	
	@Override
	public void   setMouseEnabled(boolean inEnabled, boolean inMotion, Object inCursor, boolean inEnabledLab, boolean inMotionLab, Object inCursorLab) {
		// The label arguments are always replaced with false, false and null, so an isoline's
		// labels never get mouse handling. The component's enabled state follows inEnabled.
		super.setMouseEnabled(inEnabled, inMotion, inCursor, false, false, null);
		setEnabled(inEnabled);
	}
	
	/**
	 * Isolines show neither mass nor area, so both calls do nothing.
	 */
	@Override
	public void   showMasa(boolean inShow) {}
	@Override
	public void showArea(boolean inShow) {}
	
	@Override
	public void  processMouseEvent(MouseEvent inEvent) {
		CUtil.setStatusText(inEvent.getID(), toString());
		switch(inEvent.getID()) {
			case MouseEvent.MOUSE_PRESSED:
				showSelected(true);
				// Tool 6 only opens an undoable edit, which the release closes. Tool 16 removes
				// the owning cycle and closes the edit at once.
				switch (CToolbarPane.getSelected()) {
					case 6:
						CUndoManager.startNewStateEdit(getCiclo().getGraf(), this, 2);
						break;
					case 16:
						CUndoManager.startNewStateEdit(getCiclo().getGraf(), this, 2);
						getCiclo().getProps().removeItself();
						CUndoManager.ready2end(getCiclo().getGraf(), this, 2);
						break;
				}
				break;
			case MouseEvent.MOUSE_RELEASED:
				showSelected(false);
				
				// Releasing with tool 3 active switches the toolbar to tool 6. The edit is then
				// closed whichever tool opened it.
				if (CToolbarPane.getSelected() == 3) {
					TermoGrafWin.getToolBar().trySelected(6);
				}
				CUndoManager.ready2end(getCiclo().getGraf(), this, 2);
				
				break;
		}

 		
	}
	
	@Override
	public void  processMouseMotionEvent(MouseEvent inEvent) {
		// Without a graph there is nothing to map the pointer onto.
		if (getCiclo().getGraf() == null) return;
		Point auxPevent = inEvent.getPoint();
		CPoint auxP = new CPoint(auxPevent.x, auxPevent.y);
		Point auxLoc = getLocation();
		// The event point is relative to the sprite, so adding its location gives graph
		// coordinates. For example, (5, 8) on a sprite at (100, 40) becomes (105, 48).
		auxP.translate(auxLoc.x, auxLoc.y);
		CEst auxEst = CGrafPointer.change2estadoFromXY(true, getCiclo().getGraf(), auxP, dataProc.getSust());
		
		if (inEvent.getID() == MouseEvent.MOUSE_DRAGGED) {
			// Only a drag that lands on a valid state moves the isoline. Plain moves just update
			// the cursor pane and status text, even when no state was found.
			if (auxEst != null && ! auxEst.isError()) {
				dataProc.tryNewPropsIsolinea(auxEst, true);
			}
		}

		CCursorPane.setValores(auxEst);

		CUtil.setStatusText(inEvent.getID(), toString());
	}
	
}
