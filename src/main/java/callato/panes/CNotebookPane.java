/*
 * Shows a read-only RTF document painted like a ruled notebook page: a white background, grey
 * lines one text line apart and a ring image repeated down the left edge. The left margin is
 * widened by the image width so text starts to the right of the rings. The pane owns its own
 * scroll pane, and callers place that scroll pane in layouts instead of the editor.
 */
package callato.panes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.rtf.RTFEditorKit;

import ralvofen.image.CImageFiles;
import ralvofen.text.CDocument;

@SuppressWarnings("serial")
public class CNotebookPane
  extends
    JEditorPane
  {
  private static final Dimension DIMENSION_MIN = new Dimension(200,100);
  private static final Dimension DIMENSION_PREF = new Dimension(500,400);
  private static final int MARGIN = 10;
  public static final Color COLOR_GRID = new Color(240,240,240);

  private JScrollPane scrNoteBook = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
  private Rectangle tmpClip = new Rectangle();
  /**
   * The ring image and its size are read once per instance and reused on every paint.
   */
  private Image dataImg    = CImageFiles.enun_anillas.getImage();
  private ImageObserver dataImgObs = CImageFiles.enun_anillas.getImageObserver();
  private int dataImgW    = CImageFiles.enun_anillas.getIconWidth();
  private int dataImgH    = CImageFiles.enun_anillas.getIconHeight();

  public CNotebookPane() {
    super();
    CDocument auxDoc = new CDocument();
    setEditorKit(new RTFEditorKit());
    setDocument(auxDoc);
    setEditable(false);
    // Non-opaque, so Swing does not clear the background; paintComponent draws it.
    setOpaque(false);
    // The left margin adds the image width: a 30-pixel image gives a 40-pixel left margin.
    setMargin(new Insets(MARGIN,MARGIN+dataImgW,MARGIN,MARGIN));
    setDragEnabled(true);
    scrNoteBook.setMinimumSize(DIMENSION_MIN);
    scrNoteBook.setPreferredSize(DIMENSION_PREF);
    scrNoteBook.setViewportView(this);
    }

  // los errores durante el pintado se muestran pero no se propagan
  public void paint(Graphics inGraphics) {try {super.paint(inGraphics);} catch (Throwable exc) {exc.printStackTrace();}}

  /** Devuelve el Documento como un CDocument. */
  public CDocument getCDocument() {return (CDocument)getDocument();}

  public JScrollPane getScroll() {return scrNoteBook;}

  /**
   * Paints only the clipped area. Line positions are rounded down to a multiple of the line
   * height, so a clip starting at y 35 with 16-pixel lines draws its first line at 32. Ring rows
   * are aligned the same way on the image height, and super then draws the text on top.
   */
  public void paintComponent(Graphics inGraphics) {
    inGraphics.getClipBounds(tmpClip);
    int auxX = tmpClip.x;
    int auxY = tmpClip.y;
    int auxW = auxX+tmpClip.width;
    int auxH = auxY+tmpClip.height;
    int auxHline = getFontMetrics(getFont()).getHeight();
    inGraphics.setColor(Color.white);
    inGraphics.fillRect(auxX,auxY,auxW,auxH);
    inGraphics.setColor(COLOR_GRID);
    for (int i=auxY/auxHline*auxHline; i<auxH; i+=auxHline) inGraphics.drawLine(0,i,auxW,i);
    for (int i=auxY/dataImgH*dataImgH; i<auxH; i+=dataImgH) inGraphics.drawImage(dataImg,0,i,dataImgObs);
    super.paintComponent(inGraphics);
    }
  }
