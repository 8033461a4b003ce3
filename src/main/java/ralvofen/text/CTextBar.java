/*
 * Toolbar that drives a JEditorPane. A file button on the left spans two rows, with an HTML tag
 * bar on the first row and the symbols bar on the second. File button clicks go to the owner's
 * listener as EVENT_NEWFILE, symbols are inserted at the editor's selection, and tag requests from
 * the HTML bar rewrite either the whole text or the selected text. doUpdateTextType enables the
 * HTML bar's buttons according to the detected text format.
 */
package ralvofen.text;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JEditorPane;
import javax.swing.JPanel;

import tgui.lang.CLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.util.CFonts;

/**
 * Barra con botones.
 * Hay 3 tipos conocidos:
 *   * "text/plain" se trata como texto sin formato.
 *   * "text/html"  se trata como texto HTML.
 *   * "text/rtf"   se trata como texto RTF.
 */
public class CTextBar extends JPanel
  implements ActionListener,
             CHtmlBar.CHtmlBarListener {

  /**
   * Sent as the event id, so the listener tells this event apart through getID().
   */
  public static final int EVENT_NEWFILE=1;

  private CButton butFile =new CButton(this,CImageFiles.docOpen);

  private CLabel   labHtml=new CLabel(4);
  private CHtmlBar panHtml=new CHtmlBar(this);

  private CLabel        labSymb=new CLabel(4);
  private CSymbolsBar   panSymb=new CSymbolsBar(this);

  private ActionListener dataListener;
  private JEditorPane    dataEditor;
  /**
   * When true, initLayout marks the file button with doSetMarca(2).
   */
  private boolean        dataIsFileButPopup;

  public CTextBar(ActionListener inListener, JEditorPane inEditor, boolean inIsFileButPopup) {
    dataListener =inListener;
    dataEditor   =inEditor;
    dataIsFileButPopup=inIsFileButPopup;
    // With an empty string getTypeText finds no HTML or RTF prefix and returns plain text, so the
    // HTML bar starts with setEnabledButts(true, false).
    doUpdateTextType("");
    initLayout();
    setLanguage();
    }

  //------------------------------------------------------------------------

  private void fireEvent(int inTipo, String inCommand) {
    // The listener is optional; with none, file button events are dropped.
    if(dataListener!=null)
      dataListener.actionPerformed(new ActionEvent(this,inTipo,inCommand));
    }

  //------------------------------------------------------------------------

  public void actionPerformed(ActionEvent inEvent) {
    Object auxWho=inEvent.getSource();
    String auxCom=inEvent.getActionCommand();
    if(auxWho==butFile) {
      fireEvent(EVENT_NEWFILE,auxCom);
      }
    else if(auxWho==panSymb) {
      // The symbol replaces any selected text, or is inserted at the caret when nothing is
      // selected.
      dataEditor.replaceSelection(auxCom);
      }
    }

  //------------------------------------------------------------------------

  public void actionCHtmlBar(int inTypeTag, String inTag, Color inColor) {
    // Type 1 rewrites the entire document through getTag; types 2 and 3 wrap only the selection;
    // any other value does nothing.
    switch(inTypeTag) {
      case 1:
        dataEditor.setText(CHtmlBar.getTag(inTag,inColor,dataEditor.getText()));
        break;
      case 2:
      case 3:
        String auxNewText=CHtmlBar.getTag(inTag,inColor,dataEditor.getSelectedText());
        // The start is read before replaceSelection moves the caret, and the wrapped text is then
        // reselected. A selection starting at 10 with a 7-character result ends up selected from
        // 10 to 17.
        int auxSelStart=dataEditor.getSelectionStart();
        dataEditor.replaceSelection(auxNewText);
        dataEditor.setSelectionStart(auxSelStart);
        dataEditor.setSelectionEnd(auxSelStart+auxNewText.length());
        break;
      }
    }

  //------------------------------------------------------------------------

  public Component getButFile() { return butFile; }

  //------------------------------------------------------------------------

  public void doUpdateTextType(String inText) {
    // Detection looks at the lowercased, trimmed start of the text: an HTML or RTF opening marker,
    // otherwise plain; each type gets its own pair of enabled flags.
    String auxTextType=CTextBarUtil.getTypeText(inText);
    if(CTextBarUtil.TYPE_TEXTPLAIN.equals(auxTextType)) panHtml.setEnabledButts(true, false);
    else if(CTextBarUtil.TYPE_TEXTHTML.equals(auxTextType)) panHtml.setEnabledButts(false, true);
    else if(CTextBarUtil.TYPE_TEXTRTF.equals(auxTextType)) panHtml.setEnabledButts(false, false);
    }

  //------------------------------------------------------------------------

  private void initLayout() {
    if(dataIsFileButPopup)
      butFile.doSetMarca(2);
    CFonts.setBold(labHtml);
    CFonts.setBold(labSymb);
    GridBagConstraints auxCons=new GridBagConstraints();
    auxCons.anchor   =GridBagConstraints.CENTER;
    auxCons.fill     =GridBagConstraints.BOTH;
    auxCons.insets   =CAwtUtil.INSETS_2;
    auxCons.weighty  =1.0;
    setBorder(CAwtUtil.BORDER_EMPTY5);
    setLayout(new GridBagLayout());
    auxCons.weightx  =0.0;
    // Two rows high so the file button sits beside both lines; REMAINDER ends each row after its
    // bar, so the next label starts the second row.
    auxCons.gridheight=2;
    add(butFile,auxCons);
    auxCons.gridheight=1;
    add(labHtml,auxCons);
    auxCons.weightx  =1.0;
    auxCons.gridwidth=GridBagConstraints.REMAINDER;
    add(panHtml,auxCons);
    auxCons.weightx  =0.0;
    auxCons.gridwidth=1;
    add(labSymb,auxCons);
    auxCons.weightx  =1.0;
    auxCons.gridwidth=GridBagConstraints.REMAINDER;
    add(panSymb,auxCons);
    auxCons.gridwidth=1;
    }

  //------------------------------------------------------------------------

  public void setLanguage() {
    // Kept apart from the constructor so a language change can call it again; both sub-bars
    // refresh their own texts too.
    butFile .setToolTipText(CLang.textOpen);
    labHtml .setTextStr("HTML");
    panHtml .setLanguage();
    labSymb .setTextStr(CLang.textSymbols);
    panSymb .setLanguage();
    }
  }
