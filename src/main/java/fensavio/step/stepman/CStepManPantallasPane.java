/*
 * Stacks a step-synchronisation pane and two copy panes (modes 0 and 1) in one column, each given
 * the same updater, step list and exercise; doUpdateData and setLanguage forward to all three.
 */
package fensavio.step.stepman;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import callato.model.CMeEjerData;

import fensavio.step.CStep;

import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTitledPane;
import ralvofen.util.CEvents;

/**
* Pane de pantallas (steps) del gestor de steps.
*/
class CStepManPantallasPane extends CTitledPane {
	// panes
	private CPantallasSynch panSyncSteps;
	private CStepManCopyPane panCopySteps;
	private CStepManCopyPane panCopyLabels;
	private boolean dataIsWin = false;


	public CStepManPantallasPane(CEvents.CUpdater inUpdater, CStep.CStepManagerPlus inStepList, CMeEjerData inEjer, boolean inIsWin) {
		super();
		dataIsWin = inIsWin;
		panSyncSteps = new CPantallasSynch(inUpdater, inStepList, inEjer);
		panCopySteps = new CStepManCopyPane(0, inUpdater, inStepList, inEjer);
		panCopyLabels = new CStepManCopyPane(1, inUpdater, inStepList, inEjer);
		initLayout();
		setLanguage();
	} // new

	/** CUpdater (repintar steps si otros paneles modifican panelaTab) **/
	public void doUpdateData() {
		panSyncSteps.doUpdateData();
		panCopySteps.doUpdateData();
		panCopyLabels.doUpdateData();
	} // doUpdateData


	/** INIT **/
	private void initLayout() {
		setTitledBorder(dataIsWin ? -1 : 5);
		GridBagConstraints auxCons = new GridBagConstraints();
 			auxCons.anchor = GridBagConstraints.NORTH;
 			auxCons.insets = CAwtUtil.INSETS_2;
 			auxCons.fill = GridBagConstraints.HORIZONTAL;
 			auxCons.gridwidth = GridBagConstraints.REMAINDER;
		setLayout(new GridBagLayout());
			// GridBagLayout copies the constraints on add, so the shared auxCons can change
			// between adds; each pane takes a full row at full width.
			auxCons.weightx = 1; // cabeceras
			auxCons.weighty = 0;
			add(panSyncSteps, auxCons);
			add(panCopySteps, auxCons);
			// Only the last pane gets vertical weight, so extra height goes to panCopyLabels and
			// the two above keep their preferred height.
			auxCons.weighty = 1;
			add(panCopyLabels, auxCons);
	} // initLayout

	public void setLanguage() {
		setName(dataIsWin ? CMiscLang.stepManager+": "+CMiscLang.steps : CMiscLang.steps);

		panSyncSteps.setLanguage();
		panCopySteps.setLanguage();
		panCopyLabels.setLanguage();
	}

} // CStepManPantallasPane
