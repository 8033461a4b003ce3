package fensavio.step.stepman;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import callato.model.CMeEjerData;

import obrovik.CVariable;
import obrovik.CVariableMenu;

import dalralia.CProc;
import dalralia.CProcCic;
import dalralia.CProcUtil;
import dalralia.CSustLang;
import dalralia.uds.CUds;

import fensavio.graf.sprites.CSpriteProc;
import fensavio.lang.CTgrafLang;
import fensavio.lang.CTgrafLangUtil;
import fensavio.step.CStep;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CSort;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CProgressPane;
import ralvofen.awt.CTitledPane;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.menu.CComboBox;
import ralvofen.text.CLabel;
import ralvofen.text.CLabelError;
import ralvofen.text.CTextField;
import ralvofen.util.CEvents;
import ralvofen.util.CFonts;

/** Panel of the steps modifier to set the process' new properties.<br>
 * -----<br>
 * Used classes: CLabel, CComboBox, CTextField, CButton, CTitledPane.<br>
 * Uses other utilities: CVariable, CVariableMenu, CProc, CAwtUtil. */
class CStepManProcesosPane extends CTitledPane implements ActionListener,
                                                          CVariableMenu.CVariableMenuListener {

/*≡Atributes*/
//=Types.
private static final int TIPO_MASA=0;
private static final int TIPO_PROP=1;
//=Sub-components.
//:Head.
private CLabel labModify=new CLabel(CLabel.RIGHT);//label "modify"
private CComboBox cbxModify=new CComboBox(this);//procesos
//:Main.
private JPanel panMain=new JPanel();
private JScrollPane scrMain=new JScrollPane(panMain,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
private CLabel labNumStep=new CLabel();//"etapas #"
private CComboBox cbxTipo=new CComboBox(this,new String[]{CSustLang.propM,CSustLang.prop});//type of property
private CButton butGetValues=new CButton(this,CImageFiles.arrow_enter_left);
private ArrayList<CLabel> labStep=new ArrayList<CLabel>();//"Step 1:" ... "Step N:"
private ArrayList<CLabel> labProp=new ArrayList<CLabel>();//"velocity of proc X:", "mass of..."
private ArrayList<CTextField> txtProp=new ArrayList<CTextField>();//value
private ArrayList<CLabel> udsProp=new ArrayList<CLabel>();//uds
//:Foot.
private CLabelError labInfo=new CLabelError();
private CButton butApply=new CButton(this);
//=Data.
private int dataTipo=TIPO_PROP;
private CMeEjerData dataEjer=null;
private CEvents.CUpdater dataRefresher=null;
private CStep.CStepManagerPlus dataStepManager=null;
private boolean dataIsWin=false;
private int dataNumSteps=0;
private ArrayList<CStep> dataSteps=new ArrayList<CStep>();
private CSpriteProc[] dataProcesos=new CSpriteProc[0];

/*≡Public methods*/
/**<b>Constructor.</b>*/
public CStepManProcesosPane(CEvents.CUpdater inUpdater,CStep.CStepManagerPlus inStepList,CMeEjerData inEjer,boolean inIsWin)
   {dataIsWin=inIsWin;
    dataEjer=inEjer;
    dataRefresher=inUpdater;
    dataStepManager=inStepList;
    initLayout();
    setLanguage();
    // This comes last because it needs the layout built and creates the step rows.
    doUpdateData();
   }
   
/**Apply the changes and show a progress pane. */
public void doApply()
   {//:Check data.
    if(dataStepManager==null)
       {COptionPane.showWarning(this,getName()+": "+CLang.error);
        return;
       }
    //:Execute action.
    String auxErr=doNewValues(true);
    // On error only the info label is refreshed; the step list is not pushed to the manager.
    if(auxErr!=null) doUpdateInfo();
    else
       {dataStepManager.setDataSteps(dataSteps,-1);
        dataRefresher.doUpdate();
        CProgressPane.createWin(this,1,getName()
                           +CLang.getPar(cbxTipo.getSelectedItem().toString(),false)+": "
                           +CLang.actionDone,-1);
       }
   }

//=Listeners.
/**Events captured:
 * <br> - cbxModify, cbxTipo, butGetValues, butApply and the text fields.*/
public void actionPerformed(ActionEvent inEvent)
   {Object auxWho=inEvent.getSource();
    if(auxWho==cbxModify) doUpdateNameProcSelected();
    else if(auxWho==cbxTipo) doUpdateTipoSelected();
    else if(auxWho==butGetValues)
       CVariableMenu.doShowPopupEjerVariables(butGetValues,dataEjer,dataNumSteps,this);
    else if(auxWho==butApply) doApply();
    else if(auxWho instanceof CTextField) doUpdateInfo();
   }

//----------------------------
// Get the values of the variables.
//----------------------------
public void actionCVariableMenuPerformed(Object inSource,CVariable inVar,boolean inSelected)
   {//:Assign the values of the variable to the text fields corresponding to the current selection in the user's screen:
    CStepManProcesosPane.doSetValoresToTextFields(inVar,dataEjer.getConfig().getNumStepsPerVariante(),txtProp);
    doUpdateInfo();
   }

/*≡Private methods*/
//----------------------------
/** Set the new values to the step text fields.*/
private static void doSetValoresToTextFields(CVariable inVar,int auxNumStepsPerVar,ArrayList<CTextField> auxTextArray)
   {//:Assign the values of the variable to the text fields corresponding to the current selection in the user's screen:
    int auxStepSel_start0=inVar.getPantalla()-1;
    String[] auxValuesVariante=inVar.getDataValores();
    //-Variante to text-fields:
    for(int i=auxValuesVariante.length-1;i>=0;i--)
       {//::CommonStuff:
        // Value i of the variable goes to step i of the selected screen. For example, with 3 steps
        // per variante and screen 2, value 1 lands in text field 1*3+1=4. The list must hold
        // enough fields for every value, or get throws.
        CTextField auxText=auxTextArray.get(i*auxNumStepsPerVar+auxStepSel_start0);
        // A field is skipped when its step lacks the process or the property is not a group value,
        // so hidden values are never written.
        if(!auxText.isEnabled() || !auxText.isEditable()) continue;//user can't see this.
        auxText.setTextStr(auxValuesVariante[i]);
       }
   }

/** Update the components with the process in all the steps,
 * for the process selected, and the type of prop. selected.*/
public void doUpdateData()
   {//:Load data.
    dataSteps=dataStepManager.getSteps();
    dataNumSteps=dataSteps.size();
    // The array starts all null. doUpdateNameProcSelected fills it for the chosen name.
    dataProcesos=new CSpriteProc[dataNumSteps];
    //:Enable/disable components.
    if(dataEjer==null || !dataEjer.getProf().isUserAutor()) butGetValues.setEnabled(false);
    //:Fill the combo with the processes found in all the steps.
    //-get the processes.
    ArrayList<String> auxNames=new ArrayList<String>(dataNumSteps);//leave space for one per step.
    // The old selection is read before clearing so it can be matched by name after sorting.
    String auxSelectedString=cbxModify.getSelectedItem()==null?"":cbxModify.getSelectedItem().toString();//the selected name before removing items.
    // The listener is detached while items are cleared and added, so the rebuild fires no
    // selection events. Line 192 attaches it again.
    cbxModify.removeActionListener(this);//disable listener, avoid event when adding.
    cbxModify.removeAllItems();
    for(int i=dataNumSteps-1;i>=0;i--)
       {ArrayList<CProcCic> auxProcs=dataSteps.get(i).getDataGraf().getProcesos(null);
        for(int j=0;j<auxProcs.size();j++)
           {//test if this is a new name or not:
            // Names are compared in their full form, so a name with and without the process prefix
            // counts as one entry.
            String auxName=doGetNameProc(true,auxProcs.get(j).getName(false));
            boolean auxAddToCbx=true;
            for(int k=auxNames.size()-1;k>=0 && auxAddToCbx;k--)
               if(auxName.equals(auxNames.get(k))) auxAddToCbx=false;
            if(auxAddToCbx) auxNames.add(auxName);
           }
       }
    //-add the new results (with full name) to the combo box:
    int auxSelectedIndex=-1;
    String[] auxNamesArray=new String[auxNames.size()];
    CSort.doSort(auxNames.toArray(auxNamesArray));//sort the names.
    for(int i=0;i<auxNamesArray.length;i++)
       {cbxModify.addItem(auxNamesArray[i]);
        if(auxSelectedString.equals(auxNamesArray[i])) auxSelectedIndex=i;//select this item when recovering the old selection.
       }
    if(auxSelectedIndex>=0) cbxModify.setSelectedIndex(auxSelectedIndex);
    cbxModify.addActionListener(this);//activate listener.
    //:Update the panel.
    //-clear old state.
    Box auxPanBut=new Box(BoxLayout.X_AXIS);
    auxPanBut.add(butGetValues);
    panMain.removeAll();
    //-add the main components.
    GridBagConstraints auxCons=new GridBagConstraints();
    auxCons.anchor=GridBagConstraints.CENTER;
    auxCons.fill=GridBagConstraints.HORIZONTAL;
    auxCons.insets=CAwtUtil.INSETS_0002;
    auxCons.gridwidth=1;panMain.add(labNumStep,auxCons);
    auxCons.gridwidth=2;panMain.add(cbxTipo,auxCons);
    auxCons.gridwidth=GridBagConstraints.REMAINDER;panMain.add(auxPanBut,auxCons);
    for(int i=0;i<dataNumSteps;i++)
       {if(labStep.size()<=i)
           {labStep.add(new CLabel(CLabel.RIGHT));
            CTextField auxTxt=new CTextField(this);auxTxt.setSelectAllWhenFocused(true);
            labProp.add(new CLabel(CLabel.RIGHT));
            txtProp.add(auxTxt);
            CLabel auxLab=new CLabel();auxLab.setHorizontalTextPosition(SwingConstants.LEFT);auxLab.setIconTextGap(0);
            udsProp.add(auxLab);
           }
        //-add model: "Step A":"velocity of proc A1":"(80.090)":"uds":
        CAwtUtil.setLayout010101(panMain,auxCons,labStep.get(i),null,labProp.get(i),txtProp.get(i),udsProp.get(i),null);
       }
    // A gap panel with weighty 1 takes the spare height, so the rows stay packed at the top.
    auxCons.weighty=1d;panMain.add(CAwtUtil.createGapPanel(),auxCons);
    //:Bind.
    setLanguage();//labels.
    // This must follow the rebuild, because it fills dataProcesos and the text fields for the
    // current selection.
    doUpdateNameProcSelected();//get the process for each text field.
   }

//----------------------------
/** Create the process name for the combo-box or to match with the processes having this name.<p>
 * When returning with full name for the combo-box, add the {@link CSustLang#proceso}.*/
private String doGetNameProc(boolean inReturnFullname,String inName)
   {if(inReturnFullname)
        return inName.startsWith(CSustLang.proceso)? inName
                   :CSustLang.proceso+" "+inName;
    else
        return inName.startsWith(CSustLang.proceso)? inName.substring(1+CSustLang.proceso.length())
                   :inName;
   }

/** Update the components showing the propertie for the selected proc. and tipo. */
private void doUpdateNameProcSelected()
   {if(dataNumSteps>0)
       {String auxProcSel=cbxModify.getItemCount()<=0 ? ""
                         :cbxModify.getSelectedItem().toString();
        //::Reload the processes for the selected name.
        for(int i=dataNumSteps-1;i>=0;i--)
           {dataProcesos[i]=null;
            ArrayList<CProcCic> auxProc=dataSteps.get(i).getDataGraf().getProcesos(null);
            // The loop runs downward and keeps overwriting, so if several processes in a step
            // share the name, the one with the lowest index wins.
            for(int j=auxProc.size()-1;j>=0;j--)
               if(auxProcSel.equals(doGetNameProc(true,auxProc.get(j).getName(false))))
                  dataProcesos[i]=(CSpriteProc)auxProc.get(j).getProcGui();
           }
       }
    // This runs even with no steps, so the info label and Apply button are always refreshed.
    doUpdateTipoSelected();//update the components showing the propertie for the selected proc. and tipo.
   }

/** Update the components showing the propertie for the selected proc. and tipo.<br>
 * From {@link #doUpdateNameProcSelected()}.*/
private void doUpdateTipoSelected()
   {dataTipo=cbxTipo.getSelectedIndex();
    //::Get the props:
    CUds auxUdsFirst=null;//chek if the uds are all equal.
    for(int i=0;i<dataNumSteps;i++)
       {//:If this step has not a process with this name, then:
        if(dataProcesos[i]==null)
           {txtProp.get(i).setEnabled(false);
            // A disabled field is skipped by doNewValues, so this NaN never reaches validation.
            txtProp.get(i).setText(Double.NaN);
            labProp.get(i).setTextStr("---");
            udsProp.get(i).setTextStr("-");
            udsProp.get(i).setIcon(CImageFiles.checkNone);
           }
        //:Try to obtain the values:
        else
           {CUds auxUds=dataSteps.get(i).getUds();
            // The first step that has the process sets the reference units. Later steps whose
            // units differ get a warning icon.
            if(auxUdsFirst==null) auxUdsFirst=auxUds;
            txtProp.get(i).setEnabled(true);
            CProc auxP=dataProcesos[i].getProc();
            String auxStr="  "+CProcUtil.getStringProc(auxP.getTipo())+", ";
            switch(dataTipo)
               {case TIPO_MASA:
                    labProp.get(i).setTextStr(auxStr+CSustLang.propM);
                    txtProp.get(i).setText(dataProcesos[i].getProc().getMasa());
                    udsProp.get(i).setTextStr(auxUds.getStrProp(150));
                    udsProp.get(i).setIcon(auxUds.isSameUds(auxUdsFirst,150)?CImageFiles.checkNone:CImageFiles.checkWarning);
                break;
                case TIPO_PROP:
                    labProp.get(i).setTextStr(auxStr+CTgrafLangUtil.getTipoProp(auxP.getTipoProp(),false));
                    // In property mode only group-value properties can be edited. Other fields
                    // stay disabled and are ignored when checking and applying.
                    txtProp.get(i).setEnabled(auxP.isGroupValueProp());
                    txtProp.get(i).setText(auxP.getValorProc());//set the prop. value
                    udsProp.get(i).setTextStr(auxUds.getStrProp(auxP.getTipoProp()));
                    udsProp.get(i).setIcon(auxUds.isSameUds(auxUdsFirst,auxP.getTipoProp())?CImageFiles.checkNone:CImageFiles.checkWarning);
                break;
               }//end switch.
           }//end else.
       }//end for.
    doUpdateInfo();//test this new value.
   }

/** Update the information label. */
private void doUpdateInfo()
   {String auxStr=doNewValues(false);//don't set the new values now, only test.
    boolean auxError=auxStr!=null;
    labInfo.setTextInfo(auxError,auxError?auxStr:CLang.errorOk);
    butApply.setEnabled(!auxError);//enable when text correct.
   }

/** Try to calculate teh new values.
 * @return Error message when error, null when ok.*/
private String doNewValues(boolean inApply)
   {//::Check that there are some process:
    // With no processes in any step, this always returns an error, which keeps Apply disabled.
    if(cbxModify.getItemCount()==0)
        return CLang.error+": "+CLang.getXY(CLang.errorNotExistAll,CTgrafLang.procesos);
    //::Apply the data:
    int auxNumErrors=0;
    String auxProcError="";
    for(int i=0;i<dataNumSteps;i++)
       {//:If there is not this process in this step, or this text field is not used, continue:
        // Steps without the process or with a disabled field are neither checked nor applied.
        if(dataProcesos[i]==null || !txtProp.get(i).isEnabled()) continue;
        //:Apply the values for this step:
        double auxValue=txtProp.get(i).getDouble(true);
        // An unreadable entry stops the check at the first bad step, which is reported with its
        // 1-based number.
        if(Double.isNaN(auxValue))
           return CLang.errorEnteringValue+CLang.getPar(CMiscLang.step+" "+(i+1),false);
        //check value limits and apply.
        switch(dataTipo)
           {case TIPO_MASA:
               {if(auxValue<=0d) return CLang.errorEnteringValue+CLang.getPar(CMiscLang.step+" "+(i+1),false);
                // setMasa runs only when applying, so the dry run checks only that the mass is
                // positive. A true return counts as a failed step.
                if(inApply && dataProcesos[i].getCiclo().getProps().setMasa(auxValue,dataProcesos[i].getProps()))
                   {auxNumErrors++;
                    auxProcError+=(i+1)+",";
                   }
               }
            break;
            // tryNewProps gets inApply, so the dry run also tries the calculation and reports
            // failing steps without keeping the values.
            case TIPO_PROP:
               {if(dataProcesos[i].getProps().tryNewProps(auxValue,true,inApply)!=null)
                   {auxNumErrors++;
                    auxProcError+=(i+1)+",";
                   }
               }
            break;
           }//end switch.
       }//end for
    //::Some errors:
    if(auxNumErrors>0)
       {String auxStr=auxNumErrors>1?CMiscLang.steps:CMiscLang.step;
        // auxProcError always ends with a comma, and it is never empty when errors exist, so
        // cutting the last character is safe. For example, "2,5," becomes "2,5".
        return CSustLang.error_calcEst
                         +CLang.getPar(auxStr+" "+auxProcError.substring(0,auxProcError.length()-1),false);
       }
    //::If here, ok:
    return null;
   }

//----------------------------
/** Components layout.
 * <br>* <b>Extra:</b> set the labModify font to bold.*/
private void initLayout()
   {CFonts.setBold(labModify);
    setTitledBorder(dataIsWin?-1:5);
    butGetValues.doSetMarca(2);
    //:Head.
    JPanel auxHead=CAwtUtil.setLayout0110
       (null,null,labModify,cbxModify,new JPanel(),null);
    auxHead.setBorder(CAwtUtil.BORDER_EMPTY5);
    //:Foot.
    JPanel auxFoot=new JPanel(new BorderLayout(5,5));
    auxFoot.add(labInfo,BorderLayout.NORTH);
    auxFoot.add(butApply,BorderLayout.EAST);
    //:Panel:
    panMain.setBorder(CAwtUtil.BORDER_EMPTY5);
    panMain.setLayout(new GridBagLayout());
    //=Layout.
    setLayout(new BorderLayout());      
    add(auxHead,BorderLayout.NORTH);
    add(scrMain,BorderLayout.CENTER);
    add(auxFoot,BorderLayout.SOUTH);
   }

public void setLanguage()
   {setName(dataIsWin?CMiscLang.stepManager
                     +": "+CSustLang.procesos
                     :CSustLang.procesos);
    labModify.setTextStr(CLang.butModify+" ");
    butApply.setText(CLang.butApply2all);
    butGetValues.setToolTipText(CLang.valoresGet);
    for(int i=labStep.size()-1;i>=0;i--)
        labStep.get(i).setTextStr(CMiscLang.step+" "+(i+1)+":");
   }
}
