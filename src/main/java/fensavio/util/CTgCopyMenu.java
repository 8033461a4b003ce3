/*
 * Builds a copy menu whose items carry integer codes that actionPerformed switches on: image items
 * capture the graph frame, the properties pane or both, while data items copy labels or steps
 * through CTgClip. The item array is chosen once in the constructor: pro builds get all seven
 * items and others only the four image ones. That same array is reused by setParent, so every
 * later re-parenting binds exactly the items chosen at construction. A successful copy ends with a
 * short confirmation window, while a null result from the copy call skips it.
 */
package fensavio.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JMenu;

import fensavio.graf.graflabel.CGrafLabel;
import fensavio.lang.CTgrafLang;
import fensavio.paneaux.CPrintPane;
import fensavio.step.CStep;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDebugUtil;

import ralvofen.awt.COptionPane;
import ralvofen.awt.CProgressPane;
import ralvofen.image.CImageUtil;
import ralvofen.menu.CMenuItem;
import ralvofen.menu.CMenuList;
import ralvofen.util.CUtil;

public class CTgCopyMenu extends CMenuList implements ItemListener {
	// Atributos -------------------------------------------------------------------
	private static final int MENUCOPY_IMG           = 0;
	private static final int MENUCOPY_IMG_GRAF      = 1;
	private static final int MENUCOPY_IMG_PROPS     = 2;
	private static final int MENUCOPY_IMG_GRAFPROPS = 3;
	private static final int MENUCOPY_DATA_LABELS   = 4;
	private static final int MENUCOPY_DATA_STEP     = 5;
	private static final int MENUCOPY_DATA_STEPS    = 6;
	/**
	 * Each item is built with this menu and its code constant, which is the value actionPerformed
	 * later switches on.
	 */
	private CMenuItem menCopyImg          = new CMenuItem(this, MENUCOPY_IMG);
	private CMenuItem menCopyImgGraf      = new CMenuItem(this, MENUCOPY_IMG_GRAF);
	private CMenuItem menCopyImgProps     = new CMenuItem(this, MENUCOPY_IMG_PROPS);
	private CMenuItem menCopyImgGrafProps = new CMenuItem(this, MENUCOPY_IMG_GRAFPROPS);
	private CMenuItem menCopyDataLabels   = new CMenuItem(this, MENUCOPY_DATA_LABELS);
	private CMenuItem menCopyDataStep     = new CMenuItem(this, MENUCOPY_DATA_STEP);
	private CMenuItem menCopyDataSteps    = new CMenuItem(this, MENUCOPY_DATA_STEPS);
	private CMenuItem vMenus[] = null;           // This depends on the release version
	private Component dataParentComp = null;

// Construct ------------------------------------------------------------------
	public CTgCopyMenu(JMenu inParent, Component inParentComp) {
		super();
		dataParentComp = inParentComp;
		
		// Create menu
		vMenus = CUtil.getApp().isVersionPro() ? new CMenuItem[] {menCopyImg, menCopyImgGraf,
		 menCopyImgProps, menCopyImgGrafProps, menCopyDataLabels, menCopyDataStep, menCopyDataSteps} :
		 new CMenuItem[] {menCopyImg, menCopyImgGraf, menCopyImgProps, menCopyImgGrafProps};
		// vMenus must already be assigned here, because the setParent override on the next line
		// reads it.
		setMenus(vMenus);
		setParent(inParent);
		
		// Other definitives
		setLanguage();
	}

// Getters/Setters ------------------------------------------------------------
	public int getTipo() {return (-1);}
	
// Actions --------------------------------------------------------------------
	public void actionPerformed(Object inSource, int inCode, boolean inSelected) {
		// Stays null for the print-window and unknown-code branches, so only a completed clipboard
		// copy reaches the confirmation at the end.
		CMenuItem auxMenu = null;
		switch (inCode) {
			// Data
			case MENUCOPY_DATA_LABELS:
				auxMenu = menCopyDataLabels;
				ArrayList<CGrafLabel> auxLabels = CTgPaneManager.paneGraf_getLabels();
				// An empty label list gets the same warning as a null one, and the method returns
				// before the clipboard is touched.
				if ((auxLabels == null) || (auxLabels.size() == 0)) {
					COptionPane.showWarning(dataParentComp,
					 CLang.butCopy + ": " + CTgrafLang.labLabs + "\n" +
					 "   - " + CLang.getXY(CLang.errorNotExistAll, CLang.getCom2(CTgrafLang.labLabs)));
					return;
				}
				// A null result from doCopy returns early, skipping the confirmation; the same
				// pattern is used in every copy branch below.
				if (CTgClip.doCopy(auxLabels, dataParentComp, true) == null) return;
				break;
			case MENUCOPY_DATA_STEP:
				auxMenu = menCopyDataStep;
				CStep auxStep = CTgPaneManager.paneSteps_getStepSelected(null, true);
				// The single selected step is wrapped in a one-element Vector so it goes through
				// the same doCopy path as the full step list.
				Vector<CStep> auxVector = new Vector<>(0);
				auxVector.add(auxStep);
				if (CTgClip.doCopy(auxVector, dataParentComp, true) == null) return;
				break;
			case MENUCOPY_DATA_STEPS:
				auxMenu = menCopyDataSteps;
				if (CTgClip.doCopy(CTgPaneManager.paneSteps_getSteps(), dataParentComp,
				 true) == null) return;
				break;
			// Image
			case MENUCOPY_IMG:
				// Instead of copying directly, this opens a print pane built from the printable
				// window and table, so no confirmation follows.
				CPrintPane.createWin(dataParentComp,
				 CTgPaneManager.getPrintableTermoGrafWin(),
				 CTgPaneManager.getPrintableTermTable()
				);
				break;
			case MENUCOPY_IMG_GRAF:
				auxMenu = menCopyImgGraf;
				if (doCopyGrafProps(true, false) == null) return;
				break;
			case MENUCOPY_IMG_PROPS:
				auxMenu = menCopyImgProps;
				if (doCopyGrafProps(false, true) == null) return;
				break;
			case MENUCOPY_IMG_GRAFPROPS:
				auxMenu = menCopyImgGrafProps;
				if (doCopyGrafProps(true, true) == null) return;
				break;
			default: 
				CDebugUtil.printMethod(inCode, true);
		}
		// For example, a successful graph-plus-properties copy sets auxMenu and shows "Copy:
		// done"; a cancelled copy has already returned above.
		if (auxMenu != null)
			CProgressPane.createWin(dataParentComp, 1,
			 CLang.butCopy + ": " + CLang.actionDone, -1L);
	}

	/**
	 * Returns CTgClip.doCopy's result, and the caller treats null as a reason to skip the
	 * confirmation. If both flags are false, auxImg stays null and null is what gets copied.
	 */
	private Object doCopyGrafProps(boolean inCopyGraf, boolean inCopyProps) {
		BufferedImage auxImg = null, auxImgGraf = null, auxImgProps = null;
		
		if (inCopyGraf) {
			Component auxGraf = CTgPaneManager.paneGraf_getGrafFrame();
			auxImgGraf = CImageUtil.getImage(auxGraf, 1);
			auxImg = auxImgGraf;
		}
		if (inCopyProps) {
			Component auxProps = CTgPaneManager.paneProps_getPaneProps();
			auxImgProps = CImageUtil.getImage(auxProps, 1);
			// When both flags are set, this overwrites the graph image; the next step then
			// replaces both with the joined image.
			auxImg = auxImgProps;
		}
		if (inCopyGraf && inCopyProps)
			auxImg = CImageUtil.getImage(auxImgGraf, auxImgProps, true, -1);
		
		return (CTgClip.doCopy(auxImg, dataParentComp, true));
	}

	// Language --------------------------------------------------------------------
	public void setParent(Container inParent) {
		// Binds the array chosen in the constructor, so non-pro builds never attach the data
		// items.
		setParent(inParent, vMenus);
	}

	public void setLanguage() {
		menCopyImg         .setText(CLang.getAction(CLang.butCopy, CLang.image + "..."));
		menCopyImgGraf     .setText(CLang.getAction(CLang.butCopy, CTgrafLang.diagramaAxis) +
		 CLang.getPar(CLang.image, false));
		menCopyImgProps    .setText(CLang.getAction(CLang.butCopy, CTgrafLang.props) +
		 CLang.getPar(CLang.image, false));
		// The second term is lowercased because it follows the plus sign inside a single label.
		menCopyImgGrafProps.setText(CLang.getAction(CLang.butCopy, CTgrafLang.diagramaAxis + " + " +
		 CTgrafLang.props.toLowerCase()) + CLang.getPar(CLang.image, false));
		menCopyDataLabels  .setText(CLang.getAction(CLang.butCopy, CTgrafLang.labLabs) +
		 CLang.getPar(CLang.datos, false));
		menCopyDataStep    .setText(CLang.getAction(CLang.butCopy, CMiscLang.stepCurrent) +
		 CLang.getPar(CLang.datos, false));
		menCopyDataSteps   .setText(CLang.getAction(CLang.butCopy, CMiscLang.steps) +
		 CLang.getPar(CLang.datos, false));
	}
}
