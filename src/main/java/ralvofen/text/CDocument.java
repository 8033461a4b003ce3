/*
 * Holds styled text that can be cleared, copied, converted to and from RTF or plain text, edited
 * in place, and written to or read from the app's object streams. Each document gets its own
 * StyleContext, and init empties both the text and every non-default style. setTextRTF and
 * setTextPlain call init first, so loading replaces the content rather than appending to it. RTF
 * conversion goes through the one RTFEditorKit kept per document, and copiar uses that path to
 * duplicate another document. In the stream layout the RTF bytes sit between two 8000 markers.
 * streamRead clears the document, reads the bytes back and hands both markers to the stream's
 * version check.
 */
package ralvofen.text;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.Segment;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.rtf.RTFEditorKit;

import tgui.lang.CLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;
import tgui.util.CTextUtil;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.image.CImage;

public class CDocument extends DefaultStyledDocument {

/**
 * Kit used by getTextRTF and setTextRTF, and returned by getEditorKit so an editor can work with
 * the same kit.
 */
private final RTFEditorKit editorRTF=new RTFEditorKit();

/**
 * A fresh StyleContext keeps this document's styles apart from other documents, since init removes
 * styles from it.
 */
public CDocument() { super(new StyleContext()); init(); }

public void init() {
	try {
		// Borrar doc y estilos
		int auxLenght=getLength();
		if (getLength()>0) {
			remove(0, auxLenght);
			}
		// Style names are gathered first and removed afterwards, so the enumeration is not walked
		// while the style table changes; the default style is always kept.
		Vector<String> auxV=new Vector<String>();
		Enumeration<?> auxEn=getStyleNames();
		while (auxEn.hasMoreElements()) {
			String auxStyle=auxEn.nextElement().toString();
			if (!auxStyle.equals(StyleContext.DEFAULT_STYLE)) { auxV.add(auxStyle); }
			}
		for (int i=auxV.size()-1; i>=0; i--) { removeStyle(auxV.get(i)); }
		}
	catch (Exception e) {
		e.printStackTrace();
		}
	}

public void copiar(CDocument inDoc) {
	// Copying into itself changes nothing; otherwise the source is written to RTF bytes and this
	// document is rebuilt from them.
	if (inDoc==this) {return; }
	setTextRTF(inDoc.getTextRTF());
	}

public boolean isEmpty() {
	// Lengths 0 and 1 both count as empty, so a document holding only "a" or only one newline
	// reports true.
	if (getLength()<2) {
		return true;
		}
	return false;
	}

public RTFEditorKit getEditorKit() { return editorRTF; }

public byte[] getTextRTF() {
	try {
		// The whole document is written through the RTF kit into memory; any failure is printed
		// and null is returned instead of bytes.
		ByteArrayOutputStream auxOutStream=new ByteArrayOutputStream();
		editorRTF.write(auxOutStream, this, 0, getLength());
		auxOutStream.flush();
		return auxOutStream.toByteArray();
		}
	catch (Throwable e) {
		e.printStackTrace(); return null;
		}
	}

public void setTextRTF(byte[] inBytes) {
	// Clearing first makes the load a replacement; if reading then fails, the document keeps
	// whatever was read so far, possibly nothing.
	init();
	try {
		InputStream auxStream=new ByteArrayInputStream(inBytes);
		editorRTF.read(auxStream, this, 0);

		// Borrar salto de línea final sobrante
		int auxLength=getLength();
		// Only the last character is checked, so text ending in two newlines keeps one; an empty
		// result is left as is.
		if (auxLength>0) {
			Segment auxSeg=new Segment();
			getContent().getChars(auxLength-1, 1, auxSeg);
			if ("\n".equals(auxSeg.toString())) {
				remove(auxLength-1, 1);
				}
			}
		}
	catch (Throwable e) {
		e.printStackTrace();
		}
	}

public String getTextPlain() {
	try {
		return getText(0, getLength());
		}
	catch (BadLocationException e) {
		e.printStackTrace();
		return "";
		}
	}

public void setTextPlain(String inPlainText) {
	init();
	try {
		// Inserted with an empty attribute set, so the plain text carries no formatting.
		insertString(0, inPlainText, new SimpleAttributeSet());
		}
	catch (Throwable e) {
		e.printStackTrace();
		}
	}

public void setText(byte[] inBytes) {
	// Bytes that CTextUtil.isTextRTF accepts are parsed as RTF; anything else is decoded with the
	// platform default charset and loaded as plain text.
	if (CTextUtil.isTextRTF(inBytes)) {
		setTextRTF(inBytes);
		}
	else {
		setTextPlain(new String(inBytes));
		}
	}

public void insertImage(CImage auxImage, int inPosition) {
	MutableAttributeSet auxAttr=new SimpleAttributeSet();
	// The image is carried as an icon attribute on a single space, which takes one position in the
	// text; an invalid position is ignored without any message.
	StyleConstants.setIcon(auxAttr, auxImage.getIcon());
	try { insertString(inPosition, " ", auxAttr); } catch (BadLocationException e) {}
	}

public void doReplace(String inOrig, String inNew) {
	try {
		// Edits go straight to the content storage instead of through the document's own remove
		// and insertString.
		AbstractDocument.Content auxContent=getContent();
		String auxFullText=getText(0, getLength());
		// Searching runs backwards over a snapshot of the text, so each replacement lies after all
		// earlier matches and leaves their offsets valid. Example: replacing "ab" with "x" in
		// "abab" first rewrites offset 2 to give "abx", then offset 0 to give "xx"; a match at 0
		// ends the loop.
		int auxWhere=auxFullText.lastIndexOf(inOrig);
		int auxLength=inOrig.length();
		while (auxWhere>=0) {
			auxContent.remove(auxWhere, auxLength);
			auxContent.insertString(auxWhere, inNew);
			auxWhere=(auxWhere==0)?-1:auxFullText.lastIndexOf(inOrig, auxWhere-1);
			}
		}
	catch (Throwable exc) {
		exc.printStackTrace();
		}
	}

private int doIgnoreCorruptedStream(int inVersion, CObjectInputStream inStream) {
	try {
		// Saltar dos bytes
		for (int i=1; i>=0; i--) {
			inStream.getObjectInputStream().readByte();
			}
		while (inVersion!=inStream.readInt()) {
			// Leer enteros hasta encontrar la firma
			}
		return inVersion;
		}
	catch (IOException e) {
		return -1;
		}
	}

///////// streams

/* FORMATO
 * [int 8000] + [byte []rtf] + [int 8000]
 *********/

                             public interface CDocumentRepeater {
                                                                	public abstract void setDocument(Document inDoc);
                                                                	}

                             /**
                              * Versions 102 to 105 write marker, RTF bytes, marker, and 101 writes
                              * nothing. Any other version throws. Exceptions are printed and
                              * rethrown.
                              */
                             public void streamWrite(CObjectOutputStream outStream) throws Exception {
                                                                	try {
                                                                		// The layout written depends only on the version set
                                                                		// on the output stream, not on the document.
                                                                		switch (outStream.getVersion()) {
                                                                			case 101:
                                                                				break;
                                                                			case 102:
                                                                			case 103:
                                                                			case 104:
                                                                				outStream.writeInt(8000);
                                                                				outStream.writeBytes(getTextRTF());
                                                                				outStream.writeInt(8000);
                                                                				break;
                                                                			case 105:
                                                                				outStream.writeInt(8000);
                                                                				outStream.writeBytes(getTextRTF());
                                                                				outStream.writeInt(8000);
                                                                				break;
                                                                			default: throw new IOException(CLang.version+CLang.getPar(this.getClass().getName(), false));
                                                                			}
                                                                		}
                                                                	catch (Throwable thr) {
                                                                		thr.printStackTrace();
                                                                		throw thr;
                                                                		}
                                                                	}

                             public void streamRead(CFileObjectInputStream inStream) throws Exception {
                                                                	try {
                                                                		// The first int decides the layout: only the marker
                                                                		// 8000 means RTF bytes and a closing int follow; any
                                                                		// other value consumes nothing more and leaves the
                                                                		// closing value at -1 for the check.
                                                                		int auxVersion=inStream.readInt();
                                                                		int auxVersion2=-1;

                                                                		// LEER
                                                                		init();
                                                                		switch (auxVersion) {
                                                                			case 8000:
                                                                				// The bytes and the closing int are read even when
                                                                				// the text is not loaded, which leaves the stream
                                                                				// positioned after this document.
                                                                				byte[] auxBytes=inStream.readBytes();
                                                                				if (auxBytes.length>0&&inStream.getTipoRead()!=1) {	// sin datos, no se lee
                                                                					setText(auxBytes);
                                                                					}
                                                                				auxVersion2=inStream.readInt(); break;
                                                                			default:
                                                                				auxVersion2=-1;
                                                                				break;
                                                                			}

                                                                		// COMPROBAR
                                                                		inStream.checkVersion(this, auxVersion, auxVersion2, 8000);
                                                                		}
                                                                	catch (Exception thr) {
                                                                		// Failures are printed here and still passed on to
                                                                		// the caller.
                                                                		thr.printStackTrace();
                                                                		throw thr;
                                                                		}
                                                                	}
	}
