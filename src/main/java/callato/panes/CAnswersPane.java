/*
 * Shows one student's answers as numbered rows, each a label with a status icon, a text field and
 * a units label. In solution mode it instead shows read-only values of the question variables for
 * the configured draw. setDataAnswers moves the question-list listener to the new exercise and
 * rebuilds through doCThreadUpdate. That method keeps three parallel column panels the same length
 * as the question list, so row i in each panel belongs to variable i, and doUpdateWarnings relies
 * on that shared index. The solutions button opens a second, solution-mode instance over the same
 * data.
 */
package callato.panes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import callato.model.CEjerStudData;
import callato.model.CMeEjerData;

import obrovik.CVariable;
import obrovik.CVariableList;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDebugUtil;
import tgui.util.CDouble;
import tgui.util.CThreadUpdateSketch;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;
import ralvofen.user.CUserStudPane;
import ralvofen.util.CThreadUpdate;

/** Panel que muestra de formar clara y coherente los datos de respuestas de un estudiante <br>
  * y proporcionando el acceso a otras utilidades relativas a los mismos, como las soluciones. <br>
  * Para evitar incoherencias interdatos, se recomienda otorgar el control de este panel al <br>
  * CMeEjerData con setDataAnswers, y no a un CEjerStudent.
  */

@SuppressWarnings("serial")
public class CAnswersPane
  extends
    CTitledPane
  implements
    ActionListener,
    CVariableList.CVariableListListener,
    CThreadUpdateSketch.CThreadUpdateListener
  {
  private JPanel panStud              = new JPanel();
  private CLabel labStud              = new CLabel(4);
  private CButton butStud             = new CButton(this,CImageFiles.menu_info);
  private JScrollPane scrRespuestas   = new JScrollPane(null,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
  private CLabel labRespNone          = new CLabel(0);
  private CButton butShowSoluciones   = new CButton(this);
  private JPanel panRespuestas        = new JPanel(new BorderLayout(5,5));
  private JPanel panLabResp           = new JPanel(new GridLayout(0,1));
  private JPanel panTxtResp           = new JPanel(new GridLayout(0,1));
  private JPanel panUdsResp           = new JPanel(new GridLayout(0,1));
  /**
   * Set once in the constructor. When true, fields are filled from variable values and not
   * editable, and the student header and solutions button are left out of the layout.
   */
  private boolean invariant_am_i_solution;
  private CMeEjerData dataEjer;


  /**
   * Scans the answers from last to first and stops at the first empty string with a warning, so
   * the solution window never opens while any answer is blank. A null list skips the check.
   */
  private static void createWin(Component inParent, CMeEjerData inDataEjer, ArrayList<String> inStudAnswers) {
    if (inStudAnswers != null) {
      for (int i=inStudAnswers.size()-1; i>=0; i--) {
        if ("".equals(inStudAnswers.get(i))) {
          COptionPane.showWarning(inParent,CEvalLang.respShowSolucStud+"\n"+"   - "+CEvalLang.actionDenied+"\n"+CEvalLang.errorReason+": "+CEvalLang.respNotFilled);
          return;
          }}}
    CAnswersPane auxPan = new CAnswersPane(inDataEjer,true);
    CWindow.createWin(inParent,auxPan,null,2,true);
    }

  /**
   * setDataAnswers runs before initLayout so the column panels already hold their rows when they
   * are placed. setLanguage then rebuilds once more with the localized labels.
   */
  public CAnswersPane(CMeEjerData inEjer, boolean inIsSolutionPane) {
    invariant_am_i_solution = inIsSolutionPane;
    setDataAnswers(inEjer);
    initLayout();
    setLanguage();
    }

  public void setDataAnswers(CMeEjerData inDataEjer) {
    // Unregisters from the previous exercise's question list before registering with the new one,
    // so only the current exercise triggers rebuilds.
    if (dataEjer!=null) dataEjer.getProf().getVarsPreg().removeCVariableListListener(this);
    if (inDataEjer!=null) inDataEjer.getProf().getVarsPreg().addCVariableListListener(this);
    dataEjer = inDataEjer;
    doCThreadUpdate(-1,null);
    }

  @Override
  public void addNotify() {
    super.addNotify();
    // Only solution panes re-register here and drop the registration in removeNotify, so a closed
    // solution window stops reacting to list changes. The removal first undoes the registration
    // made in setDataAnswers before adding it again.
    if (invariant_am_i_solution && dataEjer!=null) {
      dataEjer.getProf().getVarsPreg().removeCVariableListListener(this);
      dataEjer.getProf().getVarsPreg().addCVariableListListener(this);
      }
    }

  @Override
  public void removeNotify() {
    super.removeNotify();
    if (invariant_am_i_solution && dataEjer!=null) dataEjer.getProf().getVarsPreg().removeCVariableListListener(this);
    }

  public void actionPerformed(ActionEvent inEvent) {
    Object auxWho = inEvent.getSource();
    if (auxWho==butStud) {
      if (dataEjer!=null) {
        CUserStudPane.createWin(this,1,dataEjer.getStud().getStud());
        }
    } else if (auxWho==butShowSoluciones) {
      // Returns without action when there is no data or the protection settings forbid solutions.
      // doCThreadUpdate also hides the button in that case.
      if (dataEjer==null || !dataEjer.getConfig().getProtect().getShowSolutions()) return;
      // The cast selects the list overload, and null makes it build a fresh list.
      createWin(this,dataEjer,getDataAnswers((ArrayList<String>)null));
    } else if (auxWho instanceof CTextField) {
      doUpdateWarnings((CTextField)auxWho,true);
      }}

  /**
   * Finds the row by identity in panTxtResp and reuses that index for the label column. A field
   * not found is reported through CDebugUtil and ignored.
   */
  private void doUpdateWarnings(CTextField inText, boolean inSaveAnswerTime) {
    Component[] auxComps = panTxtResp.getComponents();
    int auxIndex = -1;
    for (int i=auxComps.length-1; i>=0 && auxIndex<0; i--)
      if (auxComps[i]==inText) auxIndex = i;
    if (auxIndex<0) {CDebugUtil.errorMethod(); return;}
    // Answer time is saved only on user action; rebuilds call this with false.
    if (inSaveAnswerTime && dataEjer!=null) {
      dataEjer.getHist().setAnswerTime(dataEjer.getProf().isUserAutor(),auxIndex,dataEjer.getProf().getVarsPreg().getNumVars());
      }
    String auxStr = inText.getText();
    CLabel auxLab = (CLabel)panLabResp.getComponent(auxIndex);
    if (auxStr==null || auxStr.length()==0) {
      auxLab.setIcon(CImageFiles.checkWarning);
      auxLab.setToolTipText(CLang.errorEnterNoData);
    } else {
      // sin ejercicio no se comprueba el tipo de la respuesta
      int auxType = dataEjer==null ? -1 : dataEjer.getProf().getVarsPreg().getVariable(auxIndex).getTipo();
      // The labeled break skips the reset below so the stop icon stays. The plain break only
      // leaves the switch. For example, type 2 with text "abc" parses to NaN and gets the stop
      // icon, while any other type just resets the icon.
      loop: {
        switch (auxType) {
          case 2: {
            if (Double.isNaN(CDouble.valueDoubleOf(auxStr,true))) {
              auxLab.setIcon(CImageFiles.checkStop);
              auxLab.setToolTipText(CLang.errorNumero);
              break loop;
              }
            break;
            }
          default:
          }
        auxLab.setIcon(CImageFiles.checkNone);
        auxLab.setToolTipText(null);
        }}}

  public void actionCVariableList(CVariableList inVbleList, boolean inChangeStructure, CVariable inVble, String inOldName) {
    // Only lists of type 4 react. Instead of rebuilding here, the pane is handed to CThreadUpdate
    // under its class name with a 500 ms value.
    if (inVbleList!=null && inVbleList.getTipoList()==4) {
      CThreadUpdate.doUpdate(getClass().toString(),this,500L);
      }}

  public void doCThreadUpdate(int inCode, Object inWhat) {
    // The student name is shown only with data and a non-empty student record; otherwise the label
    // shows "---" and the info button is disabled.
    boolean auxIsStud = dataEjer!=null && !dataEjer.getStud().getStud().isEmpty(false);
    labStud.setTextStr(CMiscLang.userStud+": "+(auxIsStud?dataEjer.getStud().getStud().getName(0):"---"));
    butStud.setEnabled(auxIsStud);
    int auxNumPregs = dataEjer==null ? 0 : dataEjer.getProf().getVarsPreg().getNumVars();
    // Adds rows numbered from the current count: with 2 rows and 4 variables it adds "3." and
    // "4.".
    while (panLabResp.getComponentCount()<auxNumPregs) {
      CLabel auxLab = new CLabel(4,""+(panLabResp.getComponentCount()+1)+".");
      auxLab.setIcon(CImageFiles.checkNone);
      panLabResp.add(auxLab);
      panUdsResp.add(new CLabel(2));
      CTextField auxTxt = new CTextField(this);
      auxTxt.setColumns(5);
      auxTxt.setEditable(!invariant_am_i_solution);
      panTxtResp.add(auxTxt);
      }
    // Removes rows from the end and detaches this listener from each dropped field.
    while (panLabResp.getComponentCount()>auxNumPregs) {
      panLabResp.remove(panLabResp.getComponentCount()-1);
      CTextField auxTxt = (CTextField)panTxtResp.getComponent(panTxtResp.getComponentCount()-1);
      auxTxt.removeActionListener(this);
      panTxtResp.remove(auxTxt);
      panUdsResp.remove(panUdsResp.getComponentCount()-1);
      }
    // Reapplies the enabled state to every row, including rows kept from earlier.
    for (int i=panTxtResp.getComponentCount()-1; i>=0; i--) ((CTextField)panTxtResp.getComponent(i)).setEnabled(!invariant_am_i_solution);
    // An exception while filling rows is printed, and the button and viewport updates below still
    // run.
    if (dataEjer!=null) try {
      CEjerStudData auxEjerStud = dataEjer.getStud();
      int auxSorteo = dataEjer.getConfig().getSorteoNumero();
      // Draw 0 is treated as 1, so the value index is draw minus one: draw 3 reads value 2, and
      // draws 0 and 1 both read value 0.
      if (auxSorteo==0) auxSorteo = 1;
      for (int i=0; i<auxNumPregs; i++) {
        CVariable auxPreg = dataEjer.getProf().getVarsPreg().getVariable(i);
        ((CLabel)panUdsResp.getComponent(i)).setTextStr(auxPreg.getDataUds());
        String auxStr;
        if (invariant_am_i_solution) auxStr = auxPreg.getValor(auxSorteo-1);
        else auxStr = auxEjerStud.getAnswerAt(i);
        CTextField auxTxt = (CTextField)panTxtResp.getComponent(i);
        auxTxt.setTextStr(auxStr);
        // Recomputes the row icon without recording an answer time.
        doUpdateWarnings(auxTxt,false);
        }
    } catch (Exception e) {e.printStackTrace();}
    boolean auxIsAllowed = dataEjer!=null && dataEjer.getConfig().getProtect().getShowSolutions();
    butShowSoluciones.setVisible(!invariant_am_i_solution && auxIsAllowed);
    // With no questions, the viewport shows the "no questions" label instead of the rows.
    if (auxNumPregs==0) scrRespuestas.setViewportView(labRespNone);
    else scrRespuestas.setViewportView(panRespuestas);
    }

  /** Actualiza la información de respuestas sobre inEjerStud generada por este pane. */
  public void getDataAnswers(CEjerStudData inEjerStud) {
    // Writes field i's text as answer i, overwriting those entries of the given record.
    for (int i=panTxtResp.getComponentCount()-1; i>=0; i--) {
      inEjerStud.setAnswer(i,((CTextField)panTxtResp.getComponent(i)).getText());
      }}

  /** Devuelve un vector de respuestas con Strings u String vacíos, no null */
  public ArrayList<String> getDataAnswers(ArrayList<String> inAnswers) {
    // A given list is cleared and refilled in place. Null text becomes "", so the result has
    // exactly one entry per row.
    int auxSizeAnswers = panTxtResp.getComponentCount();
    ArrayList<String> auxAnswers;
    if (inAnswers==null) {
      auxAnswers = new ArrayList<String>(auxSizeAnswers);
    } else {
      auxAnswers = inAnswers;
      auxAnswers.clear();
      }
    for (int i=0; i<auxSizeAnswers; i++) {
      String auxStr = ((CTextField)panTxtResp.getComponent(i)).getText();
      if (auxStr==null) auxStr = "";
      auxAnswers.add(auxStr);
      }
    return auxAnswers;
    }


  public void setLanguage() {
    // Uses the solutions title in solution mode and the answers title otherwise. The final rebuild
    // rewrites the student label with the new language prefix.
    setName(invariant_am_i_solution?CEvalLang.soluciones:CEvalLang.respuestas);
    CWindow.setLanguageIfMainPane(this);
    butStud.setToolTipText(CLang.getXY(CLang.butShowXXX,CLang.info)+": "+CMiscLang.userStud);
    butShowSoluciones.setText(CEvalLang.respShowSoluc);
    labRespNone.setTextStr(CEvalLang.respNoQuestions);
    doCThreadUpdate(-1,null);
    }

  private void initLayout() {
    panRespuestas.setBorder(CAwtUtil.BORDER_EMPTY5);
    labRespNone.setBorder(CAwtUtil.BORDER_EMPTY10);
    panStud.setLayout(new BorderLayout(5,5));
    panStud.add(labStud,BorderLayout.CENTER);
    panStud.add(butStud,BorderLayout.EAST);
    JPanel auxComps = new JPanel(new BorderLayout(2,2));
    auxComps.add(panLabResp,BorderLayout.WEST);
    auxComps.add(panTxtResp,BorderLayout.CENTER);
    auxComps.add(panUdsResp,BorderLayout.EAST);
    panRespuestas.add(auxComps,BorderLayout.NORTH);
    // The empty panel fills the centre so the answer rows stay packed at the top.
    panRespuestas.add(new JPanel(),BorderLayout.CENTER);

    JPanel auxPanButSol = new JPanel(new BorderLayout());
    auxPanButSol.add(new JPanel(),BorderLayout.CENTER);
    auxPanButSol.add(butShowSoluciones,BorderLayout.EAST);

    setLayout(new BorderLayout(5,5));
    // A solution-mode pane shows only the answer area.
    if (invariant_am_i_solution) {
      add(scrRespuestas,BorderLayout.CENTER);
    } else {
      add(panStud,BorderLayout.NORTH);
      add(scrRespuestas,BorderLayout.CENTER);
      add(auxPanButSol,BorderLayout.SOUTH);
      }}
  }
