package fensavio.mainwin;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JToolBar;

import fensavio.lang.CTgrafLang;
import fensavio.util.CTgrafCode;

import ralvofen.awt.CAwtUtil;
import ralvofen.button.CButton;
import ralvofen.button.CToggleButton;
import ralvofen.image.CImageFiles;

/**
 * Drawing-tool toolbar of the diagram window. One toggle button a tool, one tool selected at a time.
 * Tool codes: 0 info, 1 zoom, 2 new state, 3 new process (+Alt: isoline), 4 new cycle, 5 add process,
 * 6 modify/move (the default), 7 invert, 8 fix to saturation (real substances only), 9 efficiency,
 * 10 mean T, 11 areas, 12 numbering, 13 text, 14 image, 15 link, 16 eraser. A double click on some
 * buttons sends its own code to the listeners: 100 eraser (clear cycles), 101 Alt+eraser (clear all),
 * 102/103/104 text/image/link (centred label), 105 zoom (reset zoom).
 * The pen buttons (blackboard glass pane, CPizarraPane) are apart from the tools.
 */
public class CToolbarPane extends JToolBar implements ActionListener
{

	/**
	 * Told of every change of tool with the tool code, or with a double-click code (100 to 105).
	 * inModifier is the modifier mask of the button's action event.
	 */
	public interface CBarraBotonesListener {
		void actionCBarraBotones(int inTool, int inModifier);
	}

	/**
	 * Last toolbar built. The static methods act on it; without one they answer from the default tool.
	 */
	public static CToolbarPane itself = null;

	private static final int TOOL_DEFAULT = CTgrafCode.BARRABUT_MODIFICAR;

	/**
	 * Static so that the sprites ask the tool without a window.
	 */
	private static int dataSelected = TOOL_DEFAULT;

	private CBarraBotonesListener[] dataListeners;
	/**
	 * Last tool other than 6, where switchSelected returns from tool 6.
	 */
	private int dataSelectedLast = TOOL_DEFAULT;

	private ButtonGroup groupTools = new ButtonGroup();
	/**
	 * Indexed by tool code.
	 */
	private CToggleButton[] butTools = {
		newTool(CImageFiles.toolPointer, 0),
		newTool(CImageFiles.toolZoom, 1),
		newTool(CImageFiles.toolCruz, 2),
		newTool(CImageFiles.toolProc, 3),
		newTool(CImageFiles.toolCiclo, 4),
		newTool(CImageFiles.toolAdd, 5),
		newTool(CImageFiles.toolMano, 6),
		newTool(CImageFiles.toolInvertir, 7),
		newTool(CImageFiles.toolXcte, 8),
		newTool(CImageFiles.toolRendimiento, 9),
		newTool(CImageFiles.toolTmedia, 10),
		newTool(CImageFiles.toolArea, 11),
		newTool(CImageFiles.toolNumeracion, 12),
		newTool(CImageFiles.toolText, 13),
		newTool(CImageFiles.toolImage, 14),
		newTool(CImageFiles.toolLink, 15),
		newTool(CImageFiles.toolGoma, 16)
	};
	private CToggleButton butPizarra = new CToggleButton(this, true, CImageFiles.toolPencil);
	private CButton butPizarraDel = new CButton(this, CImageFiles.toolPencilDelete);

	public CToolbarPane(CBarraBotonesListener[] inListeners) {
		itself = this;
		dataListeners = inListeners;
		dataSelected = TOOL_DEFAULT;

		setFloatable(false);
		// A double click fixes the one-shot tools (and the pen): they no longer go back to tool 6 after use.
		butTools[2].setMarcaDobleClickEnabled(true);
		butTools[3].setMarcaDobleClickEnabled(true);
		butTools[4].setMarcaDobleClickEnabled(true);
		butTools[5].setMarcaDobleClickEnabled(true);
		butPizarra.setMarcaDobleClickEnabled(true);
		butPizarraDel.setEnabled(false);
		// Fixing to saturation only works on real substances; setSustancia enables it.
		butTools[8].setEnabled(false);
		butTools[TOOL_DEFAULT].setSelected(true);

		initLayout();
		setLanguage();
	}

	private CToggleButton newTool(Icon inIcon, int inTool) {
		CToggleButton auxBut = new CToggleButton(this, true, inIcon, inTool);
		groupTools.add(auxBut);
		return auxBut;
	}

	private void initLayout() {
		for (int i = 0; i < butTools.length; i++) setSizeButton(butTools[i]);
		setSizeButton(butPizarra);
		setSizeButton(butPizarraDel);

		add(butTools[0]); add(butTools[1]);
		addSeparator();
		add(butTools[2]); add(butTools[3]); add(butTools[4]);
		addSeparator();
		add(butTools[5]); add(butTools[6]); add(butTools[7]); add(butTools[8]);
		addSeparator();
		add(butTools[9]); add(butTools[10]); add(butTools[11]); add(butTools[12]);
		addSeparator();
		add(butTools[13]); add(butTools[14]); add(butTools[15]);
		addSeparator();
		add(butTools[16]);
		addSeparator();
		add(butPizarra); add(butPizarraDel);
	}

	private void setSizeButton(AbstractButton inBut) {
		inBut.setMinimumSize(CAwtUtil.DIM_25_25);
		inBut.setPreferredSize(CAwtUtil.DIM_25_25);
		inBut.setMaximumSize(CAwtUtil.DIM_25_25);
	}

	public void actionPerformed(ActionEvent inEvent) {
		Object auxWho = inEvent.getSource();
		if (auxWho == butPizarra) {
			CPizarraPane.setEnableMouseEvents(butPizarra.isSelected(), this);
			return;
		}
		if (auxWho == butPizarraDel) {
			// click: last stroke; double click: the whole blackboard.
			CPizarraPane.deletePizarra(butPizarraDel.isDoubleClicked());
			return;
		}
		if (!(auxWho instanceof CToggleButton)) return;
		CToggleButton auxBut = (CToggleButton) auxWho;
		int auxTool = auxBut.getCode();
		if (auxBut.isDoubleClicked()) {
			// The first click of the double click has already selected the tool.
			int auxCode = -1;
			switch (auxTool) {
				case CTgrafCode.BARRABUT_ZOOM : auxCode = CTgrafCode.BARRABUT_ZOOMUNDO; break;
				case CTgrafCode.BARRABUT_TEXT : auxCode = CTgrafCode.BARRABUT_NEWTEXT; break;
				case CTgrafCode.BARRABUT_IMG  : auxCode = CTgrafCode.BARRABUT_NEWIMG; break;
				case CTgrafCode.BARRABUT_LINK : auxCode = CTgrafCode.BARRABUT_NEWLINK; break;
				case CTgrafCode.BARRABUT_GOMA : auxCode = (auxBut.isAltDown() ? CTgrafCode.BARRABUT_GOMAALL : CTgrafCode.BARRABUT_GOMACIC); break;
			}
			if (auxCode >= 0) {
				doNotify(auxCode, inEvent.getModifiers());
				return;
			}
		}
		doSelect(auxTool, inEvent.getModifiers());
	}

	private void doSelect(int inTool, int inModifier) {
		if (inTool != TOOL_DEFAULT) dataSelectedLast = inTool;
		dataSelected = inTool;
		butTools[inTool].setSelected(true);
		doNotify(inTool, inModifier);
	}

	private void doNotify(int inTool, int inModifier) {
		for (int i = 0; i < dataListeners.length; i++)
			dataListeners[i].actionCBarraBotones(inTool, inModifier);
	}

	public void setSelectedTool(int inTool) {
		doSelect(inTool, 0);
	}

	/**
	 * Goes to inTool after a one-shot use of a tool (new state, process, cycle, add), unless the
	 * current button has been fixed with a double click.
	 */
	public void trySelected(int inTool) {
		if (butTools[dataSelected].getMarcaDobleClick()) return;
		if (dataSelected != inTool) setSelectedTool(inTool);
	}

	/**
	 * Double click on the diagram: any tool goes back to tool 6, and tool 6 goes back to the last other
	 * tool. Only the second click switches, so a triple click doesn't switch back.
	 */
	public void switchSelected(int inClickCount) {
		if (inClickCount != 2) return;
		if (dataSelected != TOOL_DEFAULT) setSelectedTool(TOOL_DEFAULT);
		else if (dataSelectedLast != TOOL_DEFAULT) setSelectedTool(dataSelectedLast);
	}

	/**
	 * The pen (blackboard) buttons are for the teacher's version.
	 */
	public void setVersionProf(boolean inVersionProf) {
		butPizarra.setVisible(inVersionProf);
		butPizarraDel.setVisible(inVersionProf);
	}

	public static int getSelected() {
		return dataSelected;
	}

	public static String getSelectedString() {
		return getHlp(dataSelected);
	}

	/**
	 * Which kinds of sprite answer the mouse under the current tool: states (est), processes (proc),
	 * isolines (isol) and labels (label). Several kinds at once answer if any does.
	 */
	public static boolean getEnableGraf(boolean inEst, boolean inProc, boolean inIsol, boolean inLabel) {
		boolean auxEnab = false;
		switch (dataSelected) {
			case 0 : auxEnab = inEst || inProc;                     break;
			case 5 : auxEnab = inEst;                               break;
			case 6 : auxEnab = inEst || inProc || inIsol || inLabel; break;
			case 7 : auxEnab = inProc;                              break;
			case 8 : auxEnab = inEst;                               break;
			case 9 : auxEnab = inProc;                              break;
			case 10: auxEnab = inEst;                               break;
			case 11: auxEnab = inEst || inProc;                     break;
			case 12: auxEnab = inEst;                               break;
			case 13:
			case 14:
			case 15: auxEnab = inLabel;                             break;
			case 16: auxEnab = inEst || inProc || inIsol || inLabel; break;
		}
		return auxEnab;
	}

	/**
	 * Which kinds of sprite get drag (motion) events under the current tool: states with 5 (the new
	 * process follows the mouse) and 6, the rest with 6, labels also with their own tools.
	 */
	public static boolean getEnableMovtoGraf(boolean inEst, boolean inProc, boolean inIsol, boolean inLabel) {
		boolean auxMot = false;
		switch (dataSelected) {
			case 5 : auxMot = inEst;                               break;
			case 6 : auxMot = inEst || inProc || inIsol || inLabel; break;
			case 13:
			case 14:
			case 15: auxMot = inLabel;                             break;
		}
		return auxMot;
	}

	/**
	 * Cursor over the diagram (graf), over a state or process (sprite) or over a label.
	 */
	public static Cursor getCursorGraf(boolean inGraf, boolean inSprite, boolean inLabel) {
		if (dataSelected == 16) return CImageFiles.cursorGoma;
		if (inSprite || inLabel) return CAwtUtil.CURSOR_MANO;
		switch (dataSelected) {
			case 1 : return CImageFiles.cursorZoom;
			case 2 :
			case 3 :
			case 4 :
			case 13:
			case 14:
			case 15: return CAwtUtil.CURSOR_CRUZ;
			default: return CAwtUtil.CURSOR_FLECHA;
		}
	}

	public static void setSustancia(boolean inIsReal) {
		if (itself == null) return;
		itself.butTools[8].setEnabled(inIsReal);
	}

	public static void setPizarraDeleteEnabled(boolean inEnabled) {
		if (itself == null) return;
		itself.butPizarraDel.setEnabled(inEnabled);
	}

	/**
	 * The blackboard calls it at the end of each stroke: the pen stays on while its button is fixed,
	 * until a double click on the blackboard.
	 */
	public static void setPizarraActive(boolean inActive, boolean inDoubleClick) {
		if (itself == null) return;
		if (!inActive && !inDoubleClick && itself.butPizarra.getMarcaDobleClick()) return;
		itself.butPizarra.setSelected(inActive);
		CPizarraPane.setEnableMouseEvents(inActive, itself);
	}

	private static String getTip(int inTool) {
		switch (inTool) {
			case 0 : return CTgrafLang.info;
			case 1 : return CTgrafLang.toolTipZoom;
			case 2 : return CTgrafLang.toolTxtEstado;
			case 3 : return CTgrafLang.proceso;
			case 4 : return CTgrafLang.ciclo;
			case 5 : return CTgrafLang.toolTipAnadir;
			case 6 : return CTgrafLang.butModify;
			case 7 : return CTgrafLang.toolTipInvertir;
			case 8 : return CTgrafLang.toolTipXsat;
			case 9 : return CTgrafLang.toolTipRendimiento;
			case 10: return CTgrafLang.toolTipTmedia;
			case 11: return CTgrafLang.toolTipArea;
			case 12: return CTgrafLang.toolTxtNumeracion;
			case 13: return CTgrafLang.toolTipText;
			case 14: return CTgrafLang.toolTipImagen;
			case 15: return CTgrafLang.toolTipLink;
			case 16: return CTgrafLang.toolTipGoma;
			default: return null;
		}
	}

	private static String getHlp(int inTool) {
		switch (inTool) {
			case 0 : return CTgrafLang.toolHlpInfo;
			case 1 : return CTgrafLang.toolHlpZoom;
			case 2 : return CTgrafLang.toolHlpEstado;
			case 3 : return CTgrafLang.toolHlpProceso;
			case 4 : return CTgrafLang.toolHlpCiclo;
			case 5 : return CTgrafLang.toolHlpAnadir;
			case 6 : return CTgrafLang.toolHlpModificar;
			case 7 : return CTgrafLang.toolHlpInvertir;
			case 8 : return CTgrafLang.toolHlpXsat;
			case 9 : return CTgrafLang.toolHlpRendimiento;
			case 10: return CTgrafLang.toolHlpTmedia;
			case 11: return CTgrafLang.toolHlpArea;
			case 12: return CTgrafLang.toolHlpNumeracion;
			case 13: return CTgrafLang.toolHlpText;
			case 14: return CTgrafLang.toolHlpImagen;
			case 15: return CTgrafLang.toolHlpLink;
			case 16: return CTgrafLang.toolHlpGoma;
			default: return null;
		}
	}

	public static void setLanguage() {
		if (itself == null) return;
		for (int i = 0; i < itself.butTools.length; i++) {
			itself.butTools[i].setToolTipText(getTip(i));
			itself.butTools[i].setHelpStr(getHlp(i));
		}
		itself.butPizarra.setToolTipText(CTgrafLang.toolTipPizarra);
		itself.butPizarra.setHelpStr(CTgrafLang.toolHlpPizarra);
		itself.butPizarraDel.setToolTipText(CTgrafLang.toolTipPizarraDel);
		itself.butPizarraDel.setHelpStr(CTgrafLang.toolHlpPizarraDel);
	}
}
