/*
 * Splits a read-only statement notebook from a second split that holds an answers pane and a
 * comment box. setDataEjer attaches the pane to an exercise: it listens to the statement variable
 * list, passes the data to the answers pane and loads the student's comment. When a list of type 3
 * changes, doCThreadUpdate lets the translator rewrite the statement document and then restores
 * the caret and scroll positions. getEjerStudData copies the comment and answers back into a
 * student record.
 */
package callato.panes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

import callato.model.CEjerStudData;
import callato.model.CMeEjerData;

import obrovik.CVariable;
import obrovik.CVariableList;

import tgui.lang.CEvalLang;
import tgui.util.CThreadUpdateSketch;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CSplitPane;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.text.CMultiTextInterfaces;
import ralvofen.util.CThreadUpdate;
import ralvofen.util.CUtil;

@SuppressWarnings("serial")
public class CEnunAnswersPane
  extends
    CSplitPane
  implements
    CThreadUpdateSketch.CThreadUpdateListener,
    CVariableList.CVariableListListener
  {
  static {
    CUtil.setInitText(CEvalLang.enun);
    }

  private CNotebookPane panNotebook = new CNotebookPane();
  /**
   * Starts in answer mode with no data; it receives data only through setDataEjer.
   */
  private CAnswersPane panAnswers = new CAnswersPane(null,false);
  private CTitledPane panComment = new CTitledPane(CEvalLang.comment);
  private JTextArea txtComment = new JTextArea();

  /**
   * Optional. While it is null, doCThreadUpdate leaves the document as it is and only restores the
   * caret and scroll.
   */
  private CMultiTextInterfaces.CMultiTextTranslator dataMultiTranslator;
  private CVariableList dataVarsEnun;

  /**
   * Returns the new, empty pane so the caller can fill it; the window itself is not returned.
   */
  public static CEnunAnswersPane createWin(Component inOwner) {
    CEnunAnswersPane auxPan = new CEnunAnswersPane();
    CWindow auxWin = CWindow.createWin(inOwner,auxPan,null,1,false);
    auxWin.doSetPersianable(true);
    return auxPan;
    }

  /** Genera auxEjerStud con los datos en este pane (nuevo o sobre el dado). */
  public CEjerStudData getEjerStudData(CEjerStudData inEjerStud) {
    // Null creates a new record; otherwise the given record is overwritten in place.
    CEjerStudData auxEjerStud = inEjerStud==null ? new CEjerStudData() : inEjerStud;
    auxEjerStud.setComment(txtComment.getText());
    panAnswers.getDataAnswers(auxEjerStud);
    return auxEjerStud;
    }


  public CEnunAnswersPane() {
    super(1,1.0,true);
    // Runs before initLayout, so the comment starts disabled and empty and the first update has
    // already run.
    setDataEjer(null);
    initLayout();
    setLanguage();
    }

  public void setDataMultiTextTranslator(CMultiTextInterfaces.CMultiTextTranslator inDataMultiTranslator) {
    dataMultiTranslator = inDataMultiTranslator;
    }

  /** Si inDataEjer es distinto de null, deberá tener cubiertos los campos del ProfPack. */
  public void setDataEjer(CMeEjerData inDataEjer) {
    // Detaches from the previous statement list before attaching, so only the current exercise
    // triggers refreshes.
    if (dataVarsEnun!=null) {dataVarsEnun.removeCVariableListListener(this); dataVarsEnun = null;}
    if (inDataEjer!=null) {
      dataVarsEnun = inDataEjer.getProf().getVarsEnun();
      dataVarsEnun.addCVariableListListener(this);
      }
    panAnswers.setDataAnswers(inDataEjer);
    if (inDataEjer==null) {
      panComment.setEnabled(false);
      txtComment.setText("");
    } else {
      panComment.setEnabled(true);
      // Requires a non-null student record, as required by the method's own comment.
      txtComment.setText(inDataEjer.getStud().getComment());
      }
    doCThreadUpdate(-1,null);
    CWindow.packIfMainPane(this);
    }

  public void setVisiblePane(int inCodePane) {
    // Only code 2 has an effect, bringing the notebook's scroll pane into view; other codes are
    // ignored.
    switch (inCodePane) {
      case 2: {
        CAwtUtil.setVisibleSuper(panNotebook.getScroll());
        break;}
      }}

  public void actionCVariableList(CVariableList inVbleList, boolean inChangeStructure, CVariable inVble, String inOldName) {
    // Only statement lists of type 3 react, through CThreadUpdate with a 500 ms value.
    if (inVbleList!=null && inVbleList.getTipoList()==3) {
      CThreadUpdate.doUpdate(getClass().toString(),this,500L);
      }}

  public void doCThreadUpdate(int inCode, Object inWhat) {
    // -- update contents
    int auxCaretPos = panNotebook.getCaretPosition();
    // Caret and scroll values are read before the translator rewrites the document, so they can be
    // restored afterwards.
    JScrollPane auxScr = panNotebook.getScroll();
    int auxHor = auxScr.getHorizontalScrollBar().getValue();
    int auxVer = auxScr.getVerticalScrollBar().getValue();
    if (dataMultiTranslator!=null) dataMultiTranslator.updateEnunForUser(panNotebook.getCDocument(),panNotebook.getEditorKit());

    String auxNewString = panNotebook.getText();
    // Keeps the caret inside the text. Empty text gives 0, and a caret at 120 in a document of
    // length 80 becomes 80.
    if (auxNewString==null || "".equals(auxNewString)) auxCaretPos = 0;
    else if (auxCaretPos>panNotebook.getCDocument().getLength()) auxCaretPos = panNotebook.getCDocument().getLength();
    panNotebook.setCaretPosition(auxCaretPos);
    // Setting and then moving the caret to the same spot leaves an empty selection.
    panNotebook.moveCaretPosition(auxCaretPos);
    auxScr.getHorizontalScrollBar().setValue(auxHor);
    auxScr.getVerticalScrollBar().setValue(auxVer);
    }

  private void initLayout() {
    // -- set layout
    setMinimumDividerSize(8);
    // -- create
    txtComment.setLineWrap(true);
    JScrollPane auxScrollComment = new JScrollPane(txtComment,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    auxScrollComment.setBorder(CAwtUtil.BORDER_LOWERED);
    // The 40-pixel preferred height keeps the comment box short.
    auxScrollComment.setPreferredSize(new Dimension(-1,40));
    panComment.setLayout(new BorderLayout());
    panComment.add(auxScrollComment,BorderLayout.CENTER);
    // The inner split holds the answers and the comment, and becomes the second side of the outer
    // split, next to the notebook scroll pane.
    CSplitPane auxSplitAnswers = new CSplitPane(0,1.0,false);
    auxSplitAnswers.setMinimumSize(CAwtUtil.DIM_100);
    auxSplitAnswers.setSplitComponents(panAnswers, panComment);
    setSplitComponents(panNotebook.getScroll(),auxSplitAnswers);
    }

  public void setLanguage() {
    setName(CEvalLang.enun);
    panNotebook.getScroll().setName(CEvalLang.enun);
    panAnswers.setLanguage();
    panComment.setName(CEvalLang.comment);
    CWindow.setLanguageIfMainPane(this);
    }
  }
