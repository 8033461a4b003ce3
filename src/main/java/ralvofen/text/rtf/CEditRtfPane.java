/*
 * Implements an RTF editing pane on top of its view superclass, where each toolbar or menu code
 * sent to doAction either acts on the text directly, opens a dialog, or starts a CEditRtfThread
 * for new, open, save or image insertion. Formatting goes through setAttributeSet, which applies
 * character or paragraph attributes to the live selection, to the selection saved when the text
 * area lost focus, or to the kit's input attributes when nothing is selected. In the other
 * direction, each caret move calls showAttributes, which copies the formatting at the caret into
 * the controls while m_skipUpdate is set, so setAttributeSet and doActionStyleChange do nothing
 * during that refresh. Document edits feed the undo manager and hand the refresher array to
 * CThreadUpdate, which leads to the optional highlighter. Documents must be swapped through
 * setDataDocument, which moves the document listener, resets undo history and reloads the style
 * list.
 */
package ralvofen.text.rtf;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JColorChooser;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.rtf.RTFEditorKit;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

import tgui.lang.CLang;
import tgui.util.CDebugUtil;
import tgui.util.CDouble;
import tgui.util.CThreadUpdateSketch;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.file.CFileChooser;
import ralvofen.image.CImage;
import ralvofen.table.CTableUtilStream;
import ralvofen.text.CDocument;
import ralvofen.util.CThreadUpdate;

/** Pane de TEXTO do tipo RTF, com undo/redo, fontes, paragrafos e estilos.
 */
public class CEditRtfPane extends CEditRtfPaneView
    implements DocumentListener, CThreadUpdateSketch.CThreadUpdateListener {

    /** Interface:
     * - Faz a atualizacao personalizada do texto, caso haja.
     */
    public interface CEditRtfHighlighter {
        /**
         * Called from doCThreadUpdate after a document change, with the current document and the
         * text area's highlighter.
         */
        void doHighlight(Document inDoc, Highlighter inHiglighter);
    }

    // Dados:
    private  CDocument     dataDoc;       // Documento de texto.
    /**
     * Also used to save and to hold input attributes when there is no selection.
     */
    private  RTFEditorKit  dataKit;       // Kit
    private  CEditRtfHighlighter dataDocHighlighter; // Highlight do documento. Se nao passado, nao faz nada.

    /**
     * Element 0 is this pane, whose doCThreadUpdate runs the highlighter, and element 1 is the
     * constructor argument, which may be null.
     */
    private  CThreadUpdateSketch.CThreadUpdateListener[] dataRefreshers;  // Quem atualizar apos uma alteracao.

    /**
     * Created empty by showStyles; showAttributes adds the caret's logical style to it when
     * absent, first registering a document style of that name built from the caret attributes.
     */
    private  Hashtable<String,Style> dataStyles;

    /**
     * Last font name and size shown or chosen; showAttributes compares against these so it only
     * resets a combo box when the value really changed.
     */
    private  String m_fontName = "";
    private  int m_fontSize = 0;

    private  boolean m_skipUpdate;               // Evita aplicar atributos enquanto a tela eh preenchida.

    /**
     * Selection saved on focus loss or by setSelection; -1 means nothing saved yet, and
     * focusGained then leaves the selection alone.
     */
    private int m_xStart = -1;
    private int m_xFinish = -1;

    /**
     * Emptied and limited to 50 edits each time an Undoer is created, which happens on every
     * setDataDocument.
     */
    private UndoManager m_undo = new UndoManager();
    /**
     * Created on first use of code 10 and reused afterwards.
     */
    private FindDialog winFind;

    // =====================================================================================

    /** Construtor:
     * @param inDocListener (opcional) CThreadUpdateListener atualizado apos uma alteracao no documento.
     */
    public CEditRtfPane(CThreadUpdateSketch.CThreadUpdateListener inDocListener) {
        super();

        dataRefreshers = new CThreadUpdateSketch.CThreadUpdateListener[] { this, inDocListener };

        dataKit = new RTFEditorKit();
        // setEditorKit installs a document of its own; setDataDocument below replaces it with a
        // CDocument.
        panText.setEditorKit(dataKit);
        panText.addCaretListener(new CRtfCaretListener());
        panText.addFocusListener(new CRtfFocusListener());

        // dataDoc is still null here, so no listener is removed, and this call attaches the undo
        // and document listeners.
        setDataDocument(new CDocument());

    }

    /** Define o destacador do texto. */
    public void setDocHighlighter(CEditRtfHighlighter inHighlighter) {
        dataDocHighlighter = inHighlighter;
    }

    /** Ativa um botao ou item de menu. */
    public void doAction(int inWhat) {

        // Codes 1, 2, 3 and 15 run in a CEditRtfThread, 4 to 6 use the clipboard, 8 and 9 undo and
        // redo, 11 and 12 open font and paragraph dialogs, 13 and 14 update or apply a style, 31
        // to 35 come from the font controls; any other code does nothing.
        switch (inWhat) {

            case 1:
                CEditRtfThread auxRunNew = new CEditRtfThread(1);
                auxRunNew.start();
                break;
            case 3:
                CEditRtfThread auxRunSave = new CEditRtfThread(3);
                auxRunSave.start();
                break;
            case 2:
                CEditRtfThread auxRunOpen = new CEditRtfThread(2);
                auxRunOpen.start();
                break;

            case 5:
                panText.copy();
                break;
            case 4:
                panText.cut();
                break;
            case 6:
                panText.paste();
                break;
            case 7:
                // The paste-table button's tooltip text is passed along; a null result leaves the
                // text unchanged.
                String auxStr = CTableUtilStream.getString(this, butPasteTable.getToolTipText());
                if (auxStr != null) panText.replaceSelection(auxStr);
                break;
            case 8:
                doActionUndoRedo(true);
                break;
            case 9:
                doActionUndoRedo(false);
                break;

            case 10: {
                if (winFind == null)  winFind = new FindDialog(this,panText,0); 
                winFind.setVisible(true);
                break;
            }
            case 16: {

                SpellChecker auxChecker = new SpellChecker(this,panText);
                auxChecker.start();
                break;

            }
            case 15: {
                CEditRtfThread auxRunImage = new CEditRtfThread(15);
                auxRunImage.start();
                break;
            }

            case 11: {
                // The dialog starts from the attributes at the caret; only when getOption returns
                // 0 are its attributes applied and the controls refreshed.
                AttributeSet auxSet = dataDoc.getCharacterElement(panText.getCaretPosition()).getAttributes();
                FontDialog auxFontWin = new FontDialog(CAwtUtil.getFrameAncestor(this), getFontNames(), getFontSizes());
                auxFontWin.setAttributes(auxSet);
                auxFontWin.setVisible(true);
                if (auxFontWin.getOption() == 0) {
                    setAttributeSet(auxFontWin.getAttributes());
                    showAttributes(panText.getCaretPosition());
                }
                break;
            }
            case 12: {

                AttributeSet auxSet = dataDoc.getCharacterElement(panText.getCaretPosition()).getAttributes();
                ParagraphDialog auxParagWin = new ParagraphDialog(CAwtUtil.getFrameAncestor(this));
                auxParagWin.setAttributes(auxSet);
                auxParagWin.setVisible(true);
                if (auxParagWin.getOption() == 0) {
                    // The true flag applies the result to every paragraph the selection touches,
                    // not just to its characters.
                    setAttributeSet(auxParagWin.getAttributes(), true);
                    showAttributes(panText.getCaretPosition());
                }
                break;

                }

            case 14:
                doActionStyleMenu(false);
                break;
            case 13:
                doActionStyleMenu(true);
                break;

            case 30:
                doActionStyleChange();
                break;

            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
                doActionFont(inWhat);
                break;
            case 36: {
                // Only the alignment is set, so only the alignment changes when it is merged as
                // paragraph attributes.
                SimpleAttributeSet auxAlignSet = new SimpleAttributeSet();
                StyleConstants.setAlignment(auxAlignSet, bgrAlign.getSelectedCode());
                setAttributeSet(auxAlignSet, true);
                showAttributes(panText.getCaretPosition());
                break;
            }

        }

    }

    /**
     * Builds a set holding one attribute taken from the control named by inWhat, applies it as
     * character attributes, then returns focus to the text. The early returns for a bad size or a
     * cancelled color chooser skip both steps.
     */
    private void doActionFont(int inWhat) {

        SimpleAttributeSet auxSet = new SimpleAttributeSet();

        switch (inWhat) {

            case 31:
                // Kept in m_fontName so the next showAttributes does not reselect the same font.
                m_fontName = cbxFonts.getSelectedItem().toString();
                StyleConstants.setFontFamily(auxSet, m_fontName);
                break;

            case 32: {
                int auxSize = CDouble.valueIntOf(cbxSizes.getSelectedItem().toString(), -1);
                // Any result of 0 or less, including the -1 given as fallback, returns without
                // applying anything.
                if (auxSize <= 0 ) return;               // Tamanho invalido.
                m_fontSize = auxSize;
                StyleConstants.setFontSize(auxSet, auxSize);
                break;
            }

            case 33: {
                Color auxColor = JColorChooser.showDialog (
                    butColor, butColor.getToolTipText(), butColor.getBackground()
                );
                if (auxColor == null) return;
                StyleConstants.setForeground(auxSet, auxColor);
                break;
            }
            case 34:
                StyleConstants.setBold(auxSet, butBold.isSelected());
                break;

            case 35:
                StyleConstants.setItalic(auxSet, butItalic.isSelected());
                break;

        }

        setAttributeSet(auxSet);
        // Focus goes back to the text so typing continues with the new attributes.
        panText.grabFocus();

    }

    /**
     * With inIsUpdate true, the attributes at the caret are merged into the selected style and the
     * text is repainted; otherwise the style's attributes are applied to the selection like any
     * other character set.
     */
    private void doActionStyleMenu(boolean inIsUpdate) {

        String name = (String) cbxStyles.getSelectedItem();
        Style style = dataDoc.getStyle(name);
        if (inIsUpdate){
            int p = panText.getCaretPosition();
            AttributeSet attrs = dataDoc.getCharacterElement(p).getAttributes();
            style.addAttributes(attrs);
            panText.repaint();
        } else {
            setAttributeSet(style);
        }

    }

    /**
     * m_skipUpdate blocks this while showAttributes or showStyles fill the combo box. Index -1
     * means a typed name not in the list, which creates a new style from the caret attributes; a
     * listed name is applied only when it differs from the caret paragraph's logical style.
     */
    private void doActionStyleChange() {

        if (m_skipUpdate || cbxStyles.getItemCount() == 0) return;

        String name = (String) cbxStyles.getSelectedItem();
        int    index= cbxStyles.getSelectedIndex();
        int    p    = panText.getCaretPosition();

        if (index == -1) {
            cbxStyles.addItem(name);
            Style style = dataDoc.addStyle(name, null);
            AttributeSet attrs = dataDoc.getCharacterElement(p).getAttributes();
            style.addAttributes(attrs);
        } else {
            Style currStyle = dataDoc.getLogicalStyle(p);
            if (! currStyle.getName().equals(name)) {
                Style style = dataDoc.getStyle(name);
                setAttributeSet(style);
            }
        }

    }

    /**
     * Acts only when the manager allows the step, then refreshes the button states; a
     * CannotUndoException is printed and the buttons are left as they were.
     */
    private void doActionUndoRedo(boolean inIsUndo) {

        try {
            if (inIsUndo) {
                if (m_undo.canUndo() ) {
                    m_undo.undo();
                    updateUndoRedo();
                }
            } else {
                if (m_undo.canRedo() ) {
                    m_undo.redo();
                    updateUndoRedo();
                }
            }
        } catch (CannotUndoException ex) {
            CDebugUtil.printMethod(true);
            ex.printStackTrace();
        }

    }

    /**
     * Runs one file or image command with the wait cursor shown; the finally block restores the
     * default cursor even on the early returns after a cancelled chooser.
     */
    private class CEditRtfThread extends Thread {

        int dataCode;

        public CEditRtfThread(int inCode) { dataCode = inCode; }

        public void run() {

            CEditRtfPane.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            try {

                switch (dataCode) {
                    case 1:
                        // The document is cleared only after the user confirms.
                        if (checkUserOkToDelete() )  {
                            dataDoc.init();
                        }
                        break;
                    case 2:
                        if (checkUserOkToDelete() ) {
                            CDocument auxDoc = CFileChooser.openRTF(null,CEditRtfPane.this,true);
                            if (auxDoc == null) return;
                            // The loaded document goes to copiar on the existing dataDoc, so
                            // setDataDocument is not called and the listeners and undo manager
                            // stay attached.
                            dataDoc.copiar(auxDoc);
                        }
                        break;
                    case 3:
                        CFileChooser.saveRTF(CEditRtfPane.this,null,dataDoc,dataKit);
                        break;
                    case 15:
                        CImage auxImage = CFileChooser.openImageFolder(null, CEditRtfPane.this, true);
                        if (auxImage == null) return;
                        // The image is placed at the current caret position.
                        dataDoc.insertImage(auxImage,panText.getCaretPosition());
                        break;

                }

            } catch (Throwable exc) {
                exc.printStackTrace();
            } finally {
                CEditRtfPane.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }

        }

    }

    /** Verifica se o usuario tem certeza de deletar o texto (new) ou de sobrepor no abrir documento. */
    private boolean checkUserOkToDelete() {

        // An empty document returns true without asking; otherwise only answer 0 counts as
        // consent. A BadLocationException while reading the text is treated as consent.
        try {

            String auxStr = dataDoc.getText(0, dataDoc.getLength());
            if (auxStr == null || auxStr.length() == 0) return true;

            int auxRes = COptionPane.showConfirm(this, CLang.textNewAsk, 0);
            if (auxRes == 0) {
                return true;
            } else {
                return false;
            }

        } catch (BadLocationException ex) {
            return true;
        }

    }

    // Atribuindo dados e atualizando tela =================================================

    public void insertUpdate(DocumentEvent e) {
        doUpdateStart();
    }

    public void removeUpdate(DocumentEvent e) {
        doUpdateStart();
    }

    public void changedUpdate(DocumentEvent e) {
        doUpdateStart();
    }

    /** Faz todas as chamadas de atualizacao apos uma alteracao no documento. */
    public void doUpdateStart() {
        // Every insert, remove or change event lands here, passing the class name, code -1, no
        // data, the refresher array and an interval of 50.
        CThreadUpdate.doUpdate(getClass().toString(), -1, null, dataRefreshers, 50L);
    }

    /** Aplica o destaque ao documento, caso haja um destacador.
     */
    public void doCThreadUpdate(int inCode, Object inWhat) {

        // Runs as this pane's entry in dataRefreshers; with no highlighter set, a document change
        // has no further effect here.
        if (dataDocHighlighter != null) dataDocHighlighter.doHighlight(dataDoc, panText.getHighlighter());

    }

    /**
     * Formatting is read from the character before the caret, so text just typed shows its own
     * style: caret 5 reads character 4, and caret 0 reads character 0. The logical style is read
     * at inPosition itself.
     */
    protected void showAttributes (int inPosition)  {

        m_skipUpdate = true;

        int auxEditPosition = (inPosition > 0) ? inPosition - 1 : 0;
        AttributeSet auxSet = dataDoc.getCharacterElement(auxEditPosition).getAttributes();

        String auxStr = StyleConstants.getFontFamily(auxSet);
        if (! m_fontName.equals(auxStr) ) {
            m_fontName = auxStr;
            cbxFonts.setSelectedItem(auxStr);
        }

        int auxSize = StyleConstants.getFontSize(auxSet);
        if (m_fontSize != auxSize) {
            m_fontSize = auxSize;
            cbxSizes.setSelectedItem(Integer.toString( m_fontSize ));
        }

        Color auxColor = StyleConstants.getForeground(auxSet);
        if (auxColor != butColor.getBackground() ) butColor.setBackground(auxColor);

        boolean bold = StyleConstants.isBold(auxSet);
        if (bold != butBold.isSelected()) butBold.setSelected(bold);

        boolean italic = StyleConstants.isItalic(auxSet);
        if (italic != butItalic.isSelected()) butItalic.setSelected(italic);

        int auxAlign = StyleConstants.getAlignment(auxSet);
        if (auxAlign != bgrAlign.getSelectedCode() ) bgrAlign.setSelectedCode(auxAlign);

        Style auxStyle = dataDoc.getLogicalStyle(inPosition);
        auxStr = auxStyle.getName();
        cbxStyles.setSelectedItem(auxStr);

        // dataStyles is still null when setDataDocument calls this before showStyles, so that
        // first call caches nothing.
        if (dataStyles != null && dataStyles.get(auxStr) == null) {
            auxStyle = dataDoc.addStyle(auxStr, null);
            auxStyle.addAttributes(auxSet);
            dataStyles.put (auxStr, auxStyle);
        }

        m_skipUpdate = false;

    }

    protected void setAttributeSet(AttributeSet attr) {
        setAttributeSet(attr, false);
    }

    /**
     * Without focus, the saved m_xStart and m_xFinish replace the live selection, because clicking
     * a control can take focus away. For a selection from 3 to 8 the length passed is 5; the false
     * argument merges attributes rather than replacing them.
     */
    protected void setAttributeSet(AttributeSet attr, boolean setParagraphAttributes) {

        if (m_skipUpdate) return;

        int xStart = panText.getSelectionStart();
        int xFinish = panText.getSelectionEnd();
        if (!panText.hasFocus()) {
            xStart = m_xStart;
            xFinish = m_xFinish;
        }
        if (setParagraphAttributes) {
            // With an empty selection the length is 0, which still covers the paragraph holding
            // the caret.
            dataDoc.setParagraphAttributes(xStart,xFinish - xStart, attr, false);
        } else {
            if (xStart != xFinish) {
                dataDoc.setCharacterAttributes(xStart, xFinish - xStart, attr, false);
            } else {
                // With no selection the attributes go into the kit's input attributes, so text
                // typed next at the caret uses them.
                dataKit.getInputAttributes().addAttributes(attr);
            }

        }

    }

    /**
     * Rebuilds the combo box from the document's style names and starts a fresh empty style cache;
     * m_skipUpdate keeps the combo's own events from applying styles meanwhile.
     */
    protected void showStyles()  {

        m_skipUpdate = true;

        if (cbxStyles.getItemCount() > 0) cbxStyles.removeAllItems();
        Enumeration<?> styleNames = dataDoc.getStyleNames();
        while(styleNames.hasMoreElements() ) {
            String    styleName = styleNames.nextElement().toString();
            cbxStyles.addItem(styleName);
        }
        dataStyles = new  Hashtable<String,Style>();

        m_skipUpdate = false;

    }

    /**
     * Each button is enabled only when the manager can take that step, and its tooltip shows the
     * edit's presentation name or the plain menu label.
     */
    protected void updateUndoRedo() {

        if (m_undo == null) return;

        if (m_undo.canUndo()) {
            butUndo.setEnabled(true);
            butUndo.setToolTipText(m_undo.getUndoPresentationName());
        } else {
            butUndo.setEnabled(false);
            butUndo.setToolTipText(CLang.menuUndo);
        }

        if (m_undo.canRedo()) {
            butRedo.setEnabled(true);
            butRedo.setToolTipText(m_undo.getRedoPresentationName());
        } else {
            butRedo.setEnabled(false);
            butRedo.setToolTipText(CLang.menuRedo);
        }

    }

    public CDocument getDataDocument() {
        return dataDoc;
    }

    /** Troca o texto. */
    public void setDataDocument(CDocument inDoc){

        // The old document stops notifying this pane so its edits no longer trigger refreshes.
        if (dataDoc != null) dataDoc.removeDocumentListener(this);

        dataDoc = inDoc;
        panText.setDocument(inDoc);
        // Scroll bars return to the top left for the new text.
        scrText.getVerticalScrollBar().setValue(0);                   // Empurra o topo do texto.
        scrText.getHorizontalScrollBar().setValue(0);                 // Empurra o inicio do texto.
        showAttributes(0);
        showStyles();

        if (inDoc != null) {
            // The new Undoer's constructor empties m_undo, so history from the previous document
            // is lost.
            inDoc.addUndoableEditListener(new Undoer());
            inDoc.addDocumentListener(this);
        }

    }

    // Elementos de apoio:

    /** Texto selecionado.
     */
    public String getSelectedText() { return panText.getSelectedText(); }

    /** Substitui o texto selecionado.
     */
    public void replaceSelectecText(String inText) {
        // The start is saved first because replaceSelection leaves the caret after the new text.
        // For a selection from 4 to 9 replaced by two characters, the caret lands at 6 and
        // moveCaretPosition(4) selects 4 to 6.
        int auxStart = panText.getSelectionStart();
        panText.replaceSelection(inText);
        // This selects from the selection start saved before the replacement up to the end of the
        // inserted text.
        panText.moveCaretPosition(auxStart);
    }

     /** Insere o texto apos a selecao e move o cursor para o fim dele.
      */
    public void  insertText(String inText) {

        if (inText == null) return;

        // Collapsing the selection to its end means nothing is replaced. For a selection from 2 to
        // 5 and a three-character text, the text goes in at 5 and the caret ends at 8.
        int auxSelEnd = panText.getSelectionEnd();
        panText.setSelectionStart(auxSelEnd);
        panText.replaceSelection(inText);
        auxSelEnd = auxSelEnd + inText.length();

        panText.setCaretPosition(auxSelEnd);

    }

    // Espelho:

    /** Seleciona o trecho e guarda a selecao.
     */
    public void setSelection(int xStart, int xFinish, boolean moveUp){

        // With moveUp, the mark sits at xFinish and the caret at xStart, giving a selection with
        // the caret at its start; select puts the caret at the end. The stored bounds are ordered
        // start before finish in both cases.
        if (moveUp) {
            panText.setCaretPosition(xFinish);
            panText.moveCaretPosition(xStart);
        } else {
            panText.select(xStart,xFinish);
        }

        m_xStart = panText.getSelectionStart();
        m_xFinish = panText.getSelectionEnd();

    }

    // Sub classes ===========================================================================

    private class Undoer implements UndoableEditListener{

        public Undoer() {

            // die discards all edits held by the shared manager before the new document starts
            // recording.
            m_undo.die();
            m_undo.setLimit(50);
            updateUndoRedo();

        }

        public void undoableEditHappened(UndoableEditEvent inEvent) {
            // Each edit from the document is recorded and the buttons refreshed right away.
            m_undo.addEdit(inEvent.getEdit());
            updateUndoRedo();
        }

    }

    private class CRtfCaretListener implements CaretListener {

        public void caretUpdate(CaretEvent e) {
            // The dot is the caret end of the selection, which is the position showAttributes
            // reads around.
            CEditRtfPane.this.showAttributes(e.getDot());
        }
    }

    private class CRtfFocusListener implements FocusListener {

        public void focusGained(FocusEvent e) {

            // With nothing saved, the default focus behavior is kept.
            if (m_xStart < 0 || m_xFinish < 0) return;

            // A caret at the saved start restores the selection with the caret at its start, as
            // setSelection does with moveUp; otherwise it is reselected with the caret at its end.
            if (panText.getCaretPosition() == m_xStart)  {         // Mudou de janela e voltou: seleciona
                panText.setCaretPosition(m_xFinish);
                panText.moveCaretPosition(m_xStart);
            } else {
                panText.select(m_xStart, m_xFinish);
            }

        }

        public void focusLost(FocusEvent e) {

            // Saved so setAttributeSet can still act on this selection while a control holds
            // focus.
            m_xStart = CEditRtfPane.this.panText.getSelectionStart();
            m_xFinish = CEditRtfPane.this.panText.getSelectionEnd();

        }

    }

}
