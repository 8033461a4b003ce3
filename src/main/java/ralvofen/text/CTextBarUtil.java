package ralvofen.text;

import javax.swing.JEditorPane;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * Clase utilitatria donde se determina el tipo de texto.
 * Hay 3 tipos conocidos:
 *   * "text/plain" se trata como texto sin formato.
 *   * "text/html"  se trata como texto HTML.
 *   * "text/rtf"   se trata como texto RTF.
 */
public abstract class CTextBarUtil {

  public static final String TYPE_TEXTPLAIN="text/plain";
  public static final String TYPE_TEXTHTML ="text/html";
  public static final String TYPE_TEXTRTF  ="text/rtf";

  private static EditorKit editorPlain=null;
  private static EditorKit editorHtml =null;
  private static EditorKit editorRtf  =null;

  public static String getTypeText(String inText) {
    // Case and surrounding whitespace are ignored, and a null text throws. Empty or unrecognised
    // text counts as plain.
    String auxLow=inText.toLowerCase().trim();
    if(auxLow.startsWith("<html>") || auxLow.startsWith("<htm>"))
      return TYPE_TEXTHTML;
    if(auxLow.startsWith("{\\rtf"))
      return TYPE_TEXTRTF;
    return TYPE_TEXTPLAIN;
    }

  //El EditorKit compartido para el tipo de texto, o null si el tipo no es conocido.
  public static EditorKit getTypeTextEditorKit(String inTypeText) {
    // Each kit is created on first use and then shared by every caller, so state set on it is seen
    // by all of them. A null type throws.
    if(inTypeText.equals(TYPE_TEXTHTML)) {
      if(editorHtml==null)
        editorHtml=new HTMLEditorKit();
      return editorHtml;
      }
    else if(inTypeText.equals(TYPE_TEXTRTF)) {
      if(editorRtf==null)
        editorRtf=new RTFEditorKit();
      return editorRtf;
      }
    else if(inTypeText.equals(TYPE_TEXTPLAIN)) {
      if(editorPlain==null)
        editorPlain=JEditorPane.createEditorKitForContentType(CTextBarUtil.TYPE_TEXTPLAIN);
      return editorPlain;
      }
    return null;
    }

  }
