/*
 * Titled pane that copies one chosen step, or only its labels depending on dataTipo, onto the
 * steps holding the same position in every other variant. The combo box lists the steps. Each time
 * it is rebuilt or its selection changes, doUpdateModify marks the target steps and describes them
 * in the info label. The apply button is enabled only when at least one step is marked.
 * doApplyDuplicate asks for confirmation and builds a source-index map over all steps. It passes
 * that map to duplicateSteps with a flag for labels-only copying, and then runs the updater so
 * dependent views refresh.
 */
package fensavio.step.stepman;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import callato.model.CEjerConfigData;
import callato.model.CMeEjerData;

import fensavio.lang.CTgrafLang;
import fensavio.step.CStep;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CProgressPane;
import ralvofen.awt.CTitledPane;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.menu.CComboBox;
import ralvofen.text.CLabel;
import ralvofen.util.CEvents;

class CStepManCopyPane extends CTitledPane implements ActionListener {
	public static final int TIPO_STEPS=0;
	public static final int TIPO_LABELS=1;
	/**
	 * For a value other than the two constants, doGetName returns null and applying copies
	 * nothing, though the updater still runs.
	 */
	private int dataTipo=TIPO_STEPS;
	
	private CLabel labCopy=new CLabel(4);
	private CComboBox cbxCopy=new CComboBox(this);
	private CLabel labCopyInfo=new CLabel(CImageFiles.menu_info);
	private CButton butCopy=new CButton(this);
	
    private CEvents.CUpdater dataUpdater=null;
    private CStep.CStepManagerPlus dataStepManager=null;
    private CMeEjerData dataEjer=null;
    /**
     * One flag per step, true where that step will be overwritten by the selected one;
     * doUpdateModify replaces it on every recompute.
     */
    private boolean[] dataModify=new boolean[0];
	
	public CStepManCopyPane(int inTipo,
	    CEvents.CUpdater inUpdater, CStep.CStepManagerPlus inStepList, CMeEjerData inEjer) {
		super();
		dataTipo=inTipo;
		setLanguage();
		initLayout();
		dataUpdater=inUpdater;
		dataStepManager=inStepList;
		dataEjer=inEjer;
		doUpdateData();
	}

    public void doUpdateData() {
    	int auxNumSteps=dataStepManager.getNumSteps();
    	
    	// The selection is remembered by its text ("step n") so it survives rebuilding the list.
    	// If that text no longer exists, the combo box keeps whatever selection it falls back to.
    	String auxSelectedString=(cbxCopy.getSelectedItem()==null?"":cbxCopy.getSelectedItem().toString());
    	int auxSelectedIndex=-1;
    	// The listener is detached while items are removed and added so the rebuild does not fire
    	// doUpdateModify for each change. doUpdateModify then runs once at the end.
    	cbxCopy.removeActionListener(this);
		cbxCopy.removeAllItems();
		String auxStr;
    	for(int i=0;i<auxNumSteps;i++) {
    		auxStr=CMiscLang.step+" "+(i+1);
    		cbxCopy.addItem(auxStr);
    		if(auxSelectedString.equals(auxStr)) auxSelectedIndex=i;
    	}
    	if(auxSelectedIndex>=0) cbxCopy.setSelectedIndex(auxSelectedIndex);
    	cbxCopy.addActionListener(this);
    	doUpdateModify();
	}

    private void doUpdateModify() {
    	int auxNumSteps=dataStepManager.getNumSteps();
    	int auxNumStepsPerVar=dataEjer.getConfig().getNumStepsPerVariante();
    	int auxSelected=cbxCopy.getSelectedIndex();

    	int aux=CEjerConfigData.getVariante_first0(auxSelected, auxNumStepsPerVar);
        // The subtraction treats aux as the variant index of the selection, leaving its position
        // inside that variant. For example, with 3 steps per variant, 9 steps and selected index
        // 4, if aux is 1 the position is 1 and steps 1 and 7 are marked, shown as " 2, 8".
        int auxSelectedInVar=auxSelected-aux*auxNumStepsPerVar;
        dataModify=new boolean[auxNumSteps];
        for(int i=auxSelectedInVar;i<auxNumSteps;i+=auxNumStepsPerVar) if(i!=auxSelected) 
                dataModify[i]=true;
    	
    	String auxStr=" ";
    	int auxCount=0;
        for(int i=0;i<dataModify.length;i++)
			if(dataModify[i]) {
				auxCount++;
				auxStr+=(i+1)+", ";
			}
        // This removes the trailing ", " left by the loop.
        if(auxCount>0) auxStr=auxStr.substring(0,auxStr.length()-", ".length());
        // No targets yields a denial note mentioning one step, one target uses the singular word
        // for step, and more use the plural, each prefixed with the overwrite phrasing.
        switch(auxCount) {
        	case 0: auxStr=CLang.actionDenied+CLang.getPar(CMiscLang.steps+"="+"1",false); break;
        	case 1: auxStr=doGetName(false)+": "+CMiscLang.step+auxStr; break;
			default: auxStr=doGetName(false)+": "+CMiscLang.steps+auxStr; break;
        }
        labCopyInfo.setTextStr(auxStr);
        butCopy.setEnabled(auxCount>0);
	}

    private void doApplyDuplicate() {
    	if(dataStepManager==null) {
    		COptionPane.showWarning(this,getName()+": "+CLang.error);
    		return;
    	}
		int auxRes=COptionPane.showConfirm(this,
		    labCopy.getText()+": "+cbxCopy.getSelectedItem().toString()+"\n"+
            labCopyInfo.getText()+"\n   "+CLang.actionAskPerform, 0);
		// Only a result of 0 from the confirmation goes on; anything else leaves the steps
		// untouched.
		if(auxRes!=0) return;

		int auxSelected=cbxCopy.getSelectedIndex();
        int[] auxDuplicate=new int[dataModify.length];
        // Each entry gives the step whose content lands at that index: the selected step for
        // marked targets, the step itself otherwise. The example above gives [0,4,2,3,4,5,6,4,8].
        for(int i=dataModify.length-1;i>=0;i--) auxDuplicate[i]=(dataModify[i]?auxSelected:i);
        switch(dataTipo) {
			case TIPO_STEPS: dataStepManager.duplicateSteps(auxDuplicate,false); break;
			case TIPO_LABELS: dataStepManager.duplicateSteps(auxDuplicate,true); break;
			default: break;
        }
		dataUpdater.doUpdate();
		
		CProgressPane.createWin(this,1, getName()+": "+CLang.actionDone,-1);
	}

    public void actionPerformed(ActionEvent inEvent) {
    	Object auxWho=inEvent.getSource();
		if(auxWho==cbxCopy) doUpdateModify();
		else if(auxWho==butCopy) doApplyDuplicate();
    }

	private void initLayout() {
		GridBagConstraints auxCons=new GridBagConstraints();
		auxCons.anchor=GridBagConstraints.NORTH;
		auxCons.insets=CAwtUtil.INSETS_2;
		auxCons.fill=GridBagConstraints.NONE;
		auxCons.weightx=1.00; auxCons.weighty=0.00;
		// REMAINDER puts each component on its own row: the header, then the info label, then the
		// button anchored to the right.
		auxCons.gridwidth=GridBagConstraints.REMAINDER;
		auxCons.anchor=GridBagConstraints.NORTHWEST;
		
		JPanel auxHead=CAwtUtil.setLayout0110(null,null,
			labCopy,cbxCopy,new JPanel(),null);
		
		setLayout(new GridBagLayout());
		add(auxHead,auxCons);
		add(labCopyInfo,auxCons);
		auxCons.anchor=GridBagConstraints.NORTHEAST;
		add(butCopy,auxCons);
	}

	public void setLanguage() {
		setName(doGetName(true));
		labCopy.setTextStr(doGetName(true)+" ");
		butCopy.setText(CLang.butApply);
	}
	
    /**
     * True gives the "copy" phrasing used for the title and caption. False gives the "overwrite"
     * phrasing that prefixes the target list.
     */
    private String doGetName(boolean inIsCopy) {
    	if(inIsCopy) {
			switch(dataTipo) {
				case TIPO_STEPS: return CLang.getAction(CLang.butCopy,CMiscLang.step);
				case TIPO_LABELS: return CLang.getAction(CLang.butCopy,CTgrafLang.labLabs);
				default: return null;
			}
    	}
		switch(dataTipo) {
			case TIPO_STEPS: return CLang.getAction(CLang.butOverwrite,CMiscLang.steps);
			case TIPO_LABELS: return CLang.getAction(CLang.butOverwrite,CTgrafLang.labLabs);
			default: return null;
		}
	} 
}
