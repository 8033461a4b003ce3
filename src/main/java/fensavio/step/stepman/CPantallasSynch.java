/*
 * Titled pane that shows the step count, the variant count and the steps-per-variant figure, and
 * offers a button that brings steps and variants back in line. doUpdateData reads the three
 * numbers and asks CEjerConfigData.getErrorSynchro whether they disagree. It enables the button
 * and shows a warning icon only when they do. Clicking the button runs doApplySynch, which calls
 * doSynchro, then the updater, then shows a completion window. The constructor stores its
 * references before the first doUpdateData, which dereferences the step manager and the exercise.
 */
package fensavio.step.stepman;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import callato.model.CEjerConfigData;
import callato.model.CMeEjerData;

import fensavio.step.CStep;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.COptionPane;
import ralvofen.awt.CProgressPane;
import ralvofen.awt.CTitledPane;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.text.CLabel;
import ralvofen.util.CEvents;

class CPantallasSynch extends CTitledPane implements ActionListener {
	private CLabel labPants=new CLabel(4);
	private CLabel txtPants=new CLabel();
	private CLabel labVars=new CLabel(4);
	private CLabel txtVars=new CLabel();
	private CLabel labRatio=new CLabel(4);
	private CLabel txtRatio=new CLabel();
	private CButton butSync=new CButton(this);

    private CEvents.CUpdater dataUpdater=null;
    private CStep.CStepManagerPlus dataStepManager=null;
    private CMeEjerData dataEjer=null;

	public CPantallasSynch(
	    CEvents.CUpdater inUpdater, CStep.CStepManagerPlus inStepList, CMeEjerData inEjer) {
		super();
		// Labels and layout are set before the data references, which neither method reads.
		setLanguage();
		initLayout();
		dataEjer=inEjer;
		dataUpdater=inUpdater;
		dataStepManager=inStepList;
		doUpdateData();
	}

    public void doUpdateData() {
		int auxPants=dataStepManager.getNumSteps();
		int auxVars=dataEjer.getConfig().getVariantesSize();
		int auxRatio=dataEjer.getConfig().getNumStepsPerVariante();
		txtPants.setTextStr(Integer.toString(auxPants));
		txtVars.setTextStr(Integer.toString(auxVars));
		txtRatio.setTextStr(Integer.toString(auxRatio));
		String auxStr=CEjerConfigData.getErrorSynchro(dataStepManager.isMultiStepAvailable(),dataEjer.getConfig().isSorteoDone(), auxPants,auxVars,auxRatio);
		// An empty message means steps and variants agree, so the button stays disabled with the
		// valid icon. Any other text enables it.
		boolean auxError=!auxStr.equals("");
		butSync.setEnabled(auxError);
	    butSync.setIcon(auxError?CImageFiles.checkWarning:CImageFiles.checkValid);
	}

    public void doApplySynch() {
    	if(dataStepManager==null) {
    		COptionPane.showWarning(this,getName()+": "+CLang.error);
    		return;
    	}
		CEjerConfigData.doSynchro(
		    this,dataStepManager, dataEjer.getConfig().isSorteoDone(), 
		    dataStepManager.getNumSteps(),dataEjer.getConfig().getVariantesSize(), dataEjer.getConfig().getNumStepsPerVariante());
        // The updater runs after the synchronization so that views built on the step list can
        // refresh.
        dataUpdater.doUpdate();
		
		CProgressPane.createWin(this,1, getName()+": "+CLang.actionDone,-1);
	}

    public void actionPerformed(ActionEvent inEvent) {
    	Object auxWho=inEvent.getSource();
		if(auxWho==butSync) doApplySynch();
    }

	private void initLayout() {
		// Two-column grid that pairs each caption with its value; a non-positive row count lets
		// the rows follow the number of components.
		JPanel auxMain=new JPanel(new GridLayout(-1,2,2,2));
		auxMain.add(labPants);
		auxMain.add(txtPants);
		auxMain.add(labVars);
		auxMain.add(txtVars);
		auxMain.add(labRatio);
		auxMain.add(txtRatio);
		
		setLayout(new BorderLayout(5,5));
		add(auxMain,BorderLayout.NORTH);
		add(butSync,BorderLayout.EAST);
	}

	public void setLanguage() {
		setName(CEvalLang.ejerSynchroSteps);
		labPants.setTextStr(CMiscLang.steps+":");
		labVars.setTextStr(CEvalLang.ejerVariantes+":");
		labRatio.setTextStr(CEvalLang.ejerStepsPerVarian+":");
		butSync.setText(CEvalLang.ejerSynchroSteps);
	}
}
