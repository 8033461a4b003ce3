/*
 * Builds the step manager as a tabbed panel of four panes (screens, ambient states, cycle states,
 * processes) that share one step list and exercise, and opens it in a window through createWin.
 * The panel is the updater handed to every pane, so a pane that applies changes calls doUpdate,
 * which reloads all four from the shared list.
 */
package fensavio.step.stepman;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JPanel;

import callato.model.CMeEjerData;

import fensavio.step.CStep;

import tgui.lang.CMiscLang;

import ralvofen.awt.CTabbedPane;
import ralvofen.awt.CWindow;
import ralvofen.util.CEvents;

/** Gestor STEPS
*/
public class CStepManPane extends JPanel implements CEvents.CUpdater {
	// Data
	private CStep.CStepManagerPlus dataStepList = null;
	// panes
	private CTabbedPane panTab;
	private CStepManPantallasPane panPantallas; // props cabecera
	private CStepManEstadosPane panEstAmb;
	private CStepManEstadosPane panEstados;
	private CStepManProcesosPane panMasas;


	public static void createWin(Component inOwner, CStep.CStepManagerPlus inStepList, CMeEjerData inEjer) {
		CStepManPane auxPan = new CStepManPane(inStepList, inEjer);
		CWindow.createWin(inOwner, auxPan, null, 4, true);
	} // createWin

	/**
	 * The panes are created with inIsWin false, so their names carry no prefix inside the tabs;
	 * they must exist before initLayout adds them.
	 */
	private CStepManPane(CStep.CStepManagerPlus inStepList, CMeEjerData inEjer) {
		super();
		dataStepList = inStepList;
		panTab = new CTabbedPane();
			panPantallas = new CStepManPantallasPane(this, inStepList, inEjer, false);
			panEstAmb = new CStepManEstadosPane(CStepManEstadosPane.TIPO_EST_AMB, this, inStepList, inEjer, false);
			panEstados = new CStepManEstadosPane(CStepManEstadosPane.TIPO_EST_CICLOS, this, inStepList, inEjer, false);
			panMasas = new CStepManProcesosPane(this, inStepList, inEjer, false);
		initLayout();
		setLanguage();
	} // new

	/** Save steps into dataStepList and update the panes. And showStep (if showedStep < 0 then no show)**/
	public void setDataSteps(ArrayList<CStep> inDataSteps, int inShowStep) {
		// A null step list skips the save, but the panes are still refreshed.
		if (dataStepList != null) dataStepList.setDataSteps(inDataSteps, inShowStep);
		doUpdate(); // sync to modified inDataSteps
	}

	/** CUpdater (repintar steps, here, on dataStepList updates) **/
	public void doUpdate() {
		panPantallas.doUpdateData();
		panEstAmb.doUpdateData();
		panEstados.doUpdateData();
		panMasas.doUpdateData();
	} // doUpdate


	/** INIT **/
	private void initLayout() {
		setLayout(new BorderLayout());
			add(panTab, BorderLayout.CENTER);
			// tabbedPane
			panTab.addTab(panPantallas);
			panTab.addTab(panEstAmb);
			panTab.addTab(panEstados);
			panTab.addTab(panMasas);
	} // initLayout

	/**
	 * Each child's name is set before panTab.setLanguage runs.
	 */
	public void setLanguage() {
		setName(CMiscLang.stepManager);
		panPantallas.setLanguage();
		panEstAmb.setLanguage();
		panEstados.setLanguage();
		panMasas.setLanguage();
		panTab.setLanguage();
	}

} // CStepManPane
