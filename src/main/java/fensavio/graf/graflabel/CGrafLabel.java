/*
 * Shows a movable label on a graph pane (CGrafPane): free text or a formatted number, with an
 * optional image, an optional action run on click, and border, bold, color and font-size styling.
 * The type code set by init decides how the float hotspot is turned into on-screen bounds, and
 * almost every setter ends in updateBounds, which places the panel from that hotspot and its
 * preferred size. Linked labels are held in a sprite's list and follow its hotspot; labels without
 * a sprite are held in the graph's label vector instead. streamWrite saves one of two layouts
 * depending on the output version, and the stream constructor reads any of the markers 2800 to
 * 2809. Mouse, key and focus events drag the label, resize its image, open a static popup menu
 * shared by every label, move it with the arrow keys and delete it once it is empty.
 */
package fensavio.graf.graflabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

import dalralia.CEst;
import dalralia.CSustLang;
import dalralia.gui.CGrafPointer;
import dalralia.uds.CUds;
import dalralia.uds.CUdsUtil;

import fensavio.awt.CPopupMenu_old;
import fensavio.graf.CGrafPane;
import fensavio.graf.sprites.CSprite;
import fensavio.lang.CTgrafLang;
import fensavio.mainwin.CToolbarPane;
import fensavio.util.CTgClip;
import fensavio.util.CTgDocManager;

import tgui.gui.CColor;
import tgui.gui.CPoint;
import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;
import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.exec.CExec;
import ralvofen.file.CFileChooser;
import ralvofen.file.CFileObjectInputStream;
import ralvofen.image.CImage;
import ralvofen.image.CImageFiles;
import ralvofen.image.CImageUtil;
import ralvofen.util.CColorAdapter;
import ralvofen.util.CFonts;
import ralvofen.util.CUndoManager;
import ralvofen.util.CUtil;

/**
 * Panel with a BorderLayout: the text area sits in the center, the image label (if any) to the
 * north, and the ruler arrow markers to the south or west. It handles popup-menu actions as an
 * ActionListener and is also a CExec.CExecListener.
 */
public class CGrafLabel
        extends JPanel implements CExec.CExecListener, ActionListener {

    //labels de texto, que apuntan a punto termodinamico (TIPO=1)
    private static CPopupMenu_old popProps = new CPopupMenu_old();
    /**
     * Built by a field initializer, so it exists before any init call. It is still null while
     * JPanel's own constructor runs, which is why setFont and setForeground test it for null.
     */
    private CGrafLabelTextArea panText = new CGrafLabelTextArea(this);
    /**
     * Each of these is null while its part is hidden. setImagen creates or removes panImage, and
     * setMarcaXY creates or removes the two marker labels.
     */
    private JLabel panImage = null,  panMarcaX = null,  panMarcaY = null;
    /**
     * Holds the type code 0 to 9 named in init's switch. Nearly every switch in the class branches
     * on it, and setTipoPos may change it among 0, 1 and 2.
     */
    private int dataTipo = 0;
    private CGrafPane dataGraf = null;
    /**
     * Pointer position inside the label at the moment of the last left press. Drag code uses it as
     * the grab offset, and a release sets it back to 0,0.
     */
    private CPoint dataDragHotSpot = new CPoint(0, 0);
    private int dataDragMarca = -1;  //-1: sin marca, 1..4: esquinas de redimension de imagen
    /**
     * dataBlinkColor keeps the sprite's original background, so the highlight can be undone when
     * the sprite is released or replaced.
     */
    private CSprite dataBlinkSprite;  //sprite a ser resaltado
    private Color dataBlinkColor;
    /**
     * What the hotspot means depends on the type. For type 0 it is the top-left corner, for type 1
     * and types 7 and 8 it is the center, and for types 2 and 9 it is an offset from the sprite's
     * hotspot while a sprite is set. Rulers use only X (type 3) or only Y (types 4 to 6).
     */
    private float dataHotspotX,  dataHotspotY;
    /**
     * Two borders are combined in doBorder: the width line border goes outside, and the raised
     * border that marks an active action goes inside.
     */
    private Border dataBorderWidth = null,  dataBorderExec = null;
    /**
     * A value of 0 selects the shared graph font (CFonts.graf or grafBold). Any other value is
     * used as the point size in setDataFontSize.
     */
    private int dataFontSize = 0;
    /**
     * Set for types 3 to 8. init then makes those labels opaque, filled with the graph background,
     * so they hide whatever lies under them.
     */
    private boolean dataIsDrawOver = false;
    /**
     * When true, the label shows dataValor formatted through setValor instead of free text, and
     * setLanguage reformats it.
     */
    private boolean dataIsNumber;
    /**
     * The state that a type 1 label points at. The int constructor creates it for type 1,
     * setTipoPos replaces or clears it, and case 1 of setLocHotSpot copies into it, so it must be
     * non-null there.
     */
    private CEst dataProps = null;
    private double dataValor = 0;
    /**
     * Never reassigned. setImagen copies the given image into it, so callers never share their
     * CImage with the label.
     */
    private CImage dataIcon = new CImage();
    /**
     * Optional action. When it has a non-empty value, setExec styles the label as a raised button
     * and a single click runs it.
     */
    private CExec dataExec;
    /**
     * The sprite this label is attached to, or null. It decides whether the label lives in the
     * sprite's list or in the graph's vector, and whether the hotspot is absolute or relative.
     */
    private CSprite dataSprite;

    /**
     * Writes the label in the layout that matches the stream version. Version 101 writes the 2808
     * layout and versions 102 to 105 write the 2809 layout. The same marker goes at the start and
     * at the end so the reader can check alignment. Hotspots are rounded to int, so 10.6 is saved
     * as 11.
     */
    public void streamWrite(CObjectOutputStream outStream) throws Exception {

        switch (outStream.getVersion()) {
            // The field order must match the 2808 branch of the stream constructor: type, x, y,
            // value, props flag and props, text, bold, RGB, font size, border width, image flag
            // with width, height and pixels, exec flag and exec.
            case 101:
                outStream.writeInt(2808);
                outStream.writeInt(this.dataTipo);
                outStream.writeInt(Math.round(this.dataHotspotX));
                outStream.writeInt(Math.round(this.dataHotspotY));
                outStream.writeDouble(this.dataValor);
                outStream.writeBoolean(this.dataProps != null);
                if (this.dataProps != null) {
                    this.dataProps.streamWrite(outStream);
                }
                outStream.writeUTF(panText.getText());
                outStream.writeBoolean(this.getFont().isBold());
                outStream.writeInt(this.getForeground().getRGB());
                outStream.writeInt(this.dataFontSize);
                // A LineBorder reports its thickness as every inset, so the top inset is the
                // border width; a border of 2 is saved as 2. No border is saved as 0.
                outStream.writeInt(this.dataBorderWidth == null ? 0 : this.dataBorderWidth.getBorderInsets(this).top);

                outStream.writeBoolean(this.dataIcon.isImageValid());
                if (this.dataIcon.isImageValid()) {
                    // The image is turned into a BufferedImage so its pixel width and height can
                    // be written ahead of the old pixel format that the 2808 reader expects.
                    BufferedImage auxImg = CImageUtil.getImage(this.dataIcon.getImage());
                    outStream.writeInt(auxImg.getWidth());
                    outStream.writeInt(auxImg.getHeight());
                    CImageUtil.old_img2stream(auxImg, outStream);
                }

                outStream.writeBoolean(this.dataExec != null);
                if (this.dataExec != null) {
                    this.dataExec.streamWrite(outStream);
                }

                outStream.writeInt(2808);
                break;
            // Layout 2809 differs from 2808 in two ways: props come before the value, and the
            // image is written by CImage.streamWrite itself instead of as a flag, a size and
            // pixels.
            case 102:
            case 103:
            case 104:
                outStream.writeInt(2809);
                outStream.writeInt(this.dataTipo);
                outStream.writeInt(Math.round(this.dataHotspotX));
                outStream.writeInt(Math.round(this.dataHotspotY));

                outStream.writeBoolean(this.dataProps != null);
                if (this.dataProps != null) {
                    this.dataProps.streamWrite(outStream);
                }
                outStream.writeDouble(this.dataValor);
                outStream.writeUTF(panText.getText());
                outStream.writeBoolean(this.getFont().isBold());
                outStream.writeInt(this.getForeground().getRGB());
                outStream.writeInt(this.dataFontSize);
                outStream.writeInt(this.dataBorderWidth == null ? 0 : this.dataBorderWidth.getBorderInsets(this).top);

                this.dataIcon.streamWrite(outStream);

                outStream.writeBoolean(this.dataExec != null);
                if (this.dataExec != null) {
                    this.dataExec.streamWrite(outStream);
                }
                outStream.writeInt(2809);
                break;
            // Version 105 writes the same 2809 layout as versions 102 to 104.
            case 105:
                outStream.writeInt(2809);
                outStream.writeInt(this.dataTipo);
                outStream.writeInt(Math.round(this.dataHotspotX));
                outStream.writeInt(Math.round(this.dataHotspotY));

                outStream.writeBoolean(this.dataProps != null);
                if (this.dataProps != null) {
                    this.dataProps.streamWrite(outStream);
                }
                outStream.writeDouble(this.dataValor);
                outStream.writeUTF(panText.getText());
                outStream.writeBoolean(this.getFont().isBold());
                outStream.writeInt(this.getForeground().getRGB());
                outStream.writeInt(this.dataFontSize);
                outStream.writeInt(this.dataBorderWidth == null ? 0 : this.dataBorderWidth.getBorderInsets(this).top);
                this.dataIcon.streamWrite(outStream);

                outStream.writeBoolean(this.dataExec != null);
                if (this.dataExec != null) {
                    this.dataExec.streamWrite(outStream);
                }
                outStream.writeInt(2809);
                break;
            // Any other stream version is rejected with an IOException, so no partial record is
            // written for it.
            default:
                throw new IOException(CLang.version + CLang.getPar(this.getClass().getName(), false));
        }
    }

    /**
     * Rebuilds a label from any saved format. The leading int picks the format, each case reads
     * that format's fields in order, and the trailing int is read into auxVersion2 so checkVersion
     * can compare the two markers against the newest one, 2809. inSprite is attached only in the
     * cases that call setSpriteSelected.
     */
    public CGrafLabel(CFileObjectInputStream inStream, CSprite inSprite)
            throws IOException {
        int auxVersion = inStream.readInt();
        int auxVersion2;

        switch (auxVersion) {
            case 2800:
                // Format 2800 has no type or trailing marker. dataProps is assigned before init,
                // which leaves it untouched, the type is fixed to 1, and the leading marker is
                // reused as the trailing one.
                this.dataProps = new CEst(inStream);
                this.init(1, null, false);
                setText(inStream.readUTF());
                this.setLocHotSpot(this.dataProps);
                auxVersion2 = auxVersion;
                break;
            case 2801: {
                // From format 2801 on, both the value and the text are always read so the stream
                // stays aligned. Only the one that matches dataIsNumber, which init derives from
                // the type, is applied.
                this.init(inStream.readInt(), null, false);
                int auxX = inStream.readInt(),  auxY = inStream.readInt();
                double auxValor = inStream.readDouble();
                this.dataProps = inStream.readBoolean() ? new CEst(inStream) : null;
                String auxStr = inStream.readUTF();
                boolean auxGrueso = inStream.readBoolean();

                if (this.dataIsNumber) {
                    this.setValor(auxValor, auxX, auxY);
                } else {
                    this.setText(auxStr, auxX, auxY);
                }
                this.setBold(auxGrueso);
                auxVersion2 = inStream.readInt();
                break;
            }
            case 2802: {
                this.init(inStream.readInt(), null, false);
                int auxX = inStream.readInt(),  auxY = inStream.readInt();
                double auxValor = inStream.readDouble();
                this.dataProps = inStream.readBoolean() ? new CEst(inStream) : null;
                String auxStr = inStream.readUTF();
                boolean auxGrueso = inStream.readBoolean();
                if (this.dataIsNumber) {
                    this.setValor(auxValor, auxX, auxY);
                } else {
                    this.setText(auxStr, auxX, auxY);
                }
                this.setBold(auxGrueso);
                // Formats 2802 to 2804 store a size code that old_getSizeFromSizeCode turns into a
                // size. From 2805 on the size itself is stored.
                this.setDataFontSize(CGrafLabelUtil.old_getSizeFromSizeCode(inStream.readInt()));
                auxVersion2 = inStream.readInt();
                break;
            }
            case 2803: {
                this.init(inStream.readInt(), null, false);
                // Attaching the sprite first and setting the position afterwards matters:
                // setSpriteSelected computes a hotspot from the current bounds, and the setValor
                // or setText call below then overwrites it with the stored x and y.
                this.setSpriteSelected(inSprite);
                int auxX = inStream.readInt(),  auxY = inStream.readInt();
                double auxValor = inStream.readDouble();
                this.dataProps = inStream.readBoolean() ? new CEst(inStream) : null;
                String auxStr = inStream.readUTF();
                boolean auxGrueso = inStream.readBoolean();
                if (this.dataIsNumber) {
                    this.setValor(auxValor, auxX, auxY);
                } else {
                    this.setText(auxStr, auxX, auxY);
                }
                this.setBold(auxGrueso);
                this.setForeground(new Color(inStream.readInt()));
                this.setDataFontSize(CGrafLabelUtil.old_getSizeFromSizeCode(inStream.readInt()));
                auxVersion2 = inStream.readInt();
                break;
            }
            case 2804: {
                this.init(inStream.readInt(), null, false);
                this.setSpriteSelected(inSprite);
                int auxX = inStream.readInt(),  auxY = inStream.readInt();
                double auxValor = inStream.readDouble();
                this.dataProps = inStream.readBoolean() ? new CEst(inStream) : null;
                String auxStr = inStream.readUTF();
                boolean auxGrueso = inStream.readBoolean();
                if (this.dataIsNumber) {
                    this.setValor(auxValor, auxX, auxY);
                } else {
                    this.setText(auxStr, auxX, auxY);
                }
                this.setBold(auxGrueso);
                this.setForeground(new Color(inStream.readInt()));
                this.setDataFontSize(CGrafLabelUtil.old_getSizeFromSizeCode(inStream.readInt()));
                if (inStream.readBoolean()) {
                    // In format 2804 the image is stored as a whole old label. Only that label's
                    // icon is kept, and the temporary label is discarded.
                    CGrafLabel auxGrafLabel = CGrafLabelUtil.old_createCGrafLabelFromOldImage(inStream);
                    this.setImagen(auxGrafLabel.dataIcon);
                }
                auxVersion2 = inStream.readInt();
                break;
            }
            case 2805: {
                this.init(inStream.readInt(), null, false);
                this.setSpriteSelected(inSprite);
                int auxX = inStream.readInt(),  auxY = inStream.readInt();
                double auxValor = inStream.readDouble();
                this.dataProps = inStream.readBoolean() ? new CEst(inStream) : null;
                String auxStr = inStream.readUTF();
                boolean auxGrueso = inStream.readBoolean();
                if (this.dataIsNumber) {
                    this.setValor(auxValor, auxX, auxY);
                } else {
                    this.setText(auxStr, auxX, auxY);
                }
                this.setBold(auxGrueso);
                this.setForeground(new Color(inStream.readInt()));
                this.setDataFontSize(inStream.readInt());
                if (inStream.readBoolean()) {
                    // Only format 2805 stores an extra boolean before the image size, and it is
                    // passed on to old_stream2img. Formats 2806 and later drop it.
                    boolean auxTipo = inStream.readBoolean();
                    int auxW = inStream.readInt(),  auxH = inStream.readInt();
                    this.setImagen(CImageUtil.old_stream2img(auxTipo, inStream), auxW, auxH);
                }
                auxVersion2 = inStream.readInt();
                break;
            }
            case 2806: {
                this.init(inStream.readInt(), null, false);
                this.setSpriteSelected(inSprite);
                int auxX = inStream.readInt(),  auxY = inStream.readInt();
                double auxValor = inStream.readDouble();
                this.dataProps = inStream.readBoolean() ? new CEst(inStream) : null;
                String auxStr = inStream.readUTF();
                boolean auxGrueso = inStream.readBoolean();

                if (this.dataIsNumber) {
                    this.setValor(auxValor, auxX, auxY);
                } else {
                    this.setText(auxStr, auxX, auxY);
                }
                this.setBold(auxGrueso);
                this.setForeground(new Color(inStream.readInt()));
                this.setDataFontSize(inStream.readInt());
                if (inStream.readBoolean()) {
                    int auxW = inStream.readInt(),  auxH = inStream.readInt();
                    this.setImagen(CImageUtil.old_stream2img(inStream), auxW, auxH);
                }
                auxVersion2 = inStream.readInt();
                break;
            }
            case 2807: {
                this.init(inStream.readInt(), null, false);
                this.setSpriteSelected(inSprite);
                int auxX = inStream.readInt(),  auxY = inStream.readInt();
                double auxValor = inStream.readDouble();
                this.dataProps = inStream.readBoolean() ? new CEst(inStream) : null;
                String auxStr = inStream.readUTF();
                boolean auxGrueso = inStream.readBoolean();
                if (this.dataIsNumber) {
                    this.setValor(auxValor, auxX, auxY);
                } else {
                    this.setText(auxStr, auxX, auxY);
                }
                this.setBold(auxGrueso);
                this.setForeground(new Color(inStream.readInt()));
                this.setDataFontSize(inStream.readInt());
                // Border width first appears in format 2807.
                this.setBorderWidth(inStream.readInt());
                if (inStream.readBoolean()) {
                    int auxW = inStream.readInt(),  auxH = inStream.readInt();
                    this.setImagen(CImageUtil.old_stream2img(inStream), auxW, auxH);
                }
                auxVersion2 = inStream.readInt();
                break;
            }
            case 2808: {
                this.init(inStream.readInt(), null, false);
                this.setSpriteSelected(inSprite);
                int auxX = inStream.readInt(),  auxY = inStream.readInt();
                double auxValor = inStream.readDouble();
                this.dataProps = inStream.readBoolean() ? new CEst(inStream) : null;
                String auxStr = inStream.readUTF();
                boolean auxGrueso = inStream.readBoolean();

                if (this.dataIsNumber) {
                    this.setValor(auxValor, auxX, auxY);
                } else {
                    this.setText(auxStr, auxX, auxY);
                }
                this.setBold(auxGrueso);
                this.setForeground(new Color(inStream.readInt()));
                this.setDataFontSize(inStream.readInt());
                this.setBorderWidth(inStream.readInt());

                if (inStream.readBoolean()) {
                    int auxW = inStream.readInt(),  auxH = inStream.readInt();
                    this.setImagen(CImageUtil.old_stream2img(inStream), auxW, auxH);
                }

                if (inStream.readBoolean()) {
                    // The action (CExec) first appears in format 2808.
                    this.setExec(new CExec(inStream));
                }
                auxVersion2 = inStream.readInt();
                break;
            }
            case 2809: {
                this.init(inStream.readInt(), null, false);
                this.setSpriteSelected(inSprite);  //asigna HotSpot inicial coherente relativo a sprite si se conoce
                int auxX = inStream.readInt(),  auxY = inStream.readInt();
                this.dataProps = inStream.readBoolean() ? new CEst(inStream) : null;
                double auxValor = inStream.readDouble();
                String auxStr = inStream.readUTF();

                if (this.dataIsNumber) {
                    this.setValor(auxValor, auxX, auxY);
                } else {
                    this.setText(auxStr, auxX, auxY);
                }
                this.setBold(inStream.readBoolean());
                this.setForeground(new Color(inStream.readInt()));
                this.setDataFontSize(inStream.readInt());
                this.setBorderWidth(inStream.readInt());

                // The icon is read straight into dataIcon. It is then passed back through
                // setImagen so panImage is created, resized or removed to match.
                this.dataIcon.streamRead(inStream);
                this.setImagen(this.dataIcon);

                if (inStream.readBoolean()) {
                    this.setExec(new CExec(inStream));
                }
                auxVersion2 = inStream.readInt();
                break;
            }
            default:
                // An unknown leading marker sets the trailing marker to -1, so it cannot equal the
                // leading one when checkVersion runs.
                auxVersion2 = -1;
                break;
        }
        inStream.checkVersion(this, auxVersion, auxVersion2, 2809);
        this.updateBounds();
    }

    /**
     * Builds a label of the same type with no graph and then copies every setting. Because copiar
     * is called with false, the copy is not added to the source's graph.
     */
    public CGrafLabel(CGrafLabel inGrafLabel) {
        this(inGrafLabel.getDataTipo(), null);
        this.copiar(inGrafLabel, false);
    }

    /**
     * A type 1 label gets an empty state before init, because setLocHotSpot case 1 copies into
     * dataProps and needs it non-null.
     */
    public CGrafLabel(int inTipo, CGrafPane inGraf) {
        if (inTipo == 1) {
            this.dataProps = new CEst();
        }
        this.init(inTipo, inGraf, true);
    }

    /**
     * Resets the panel to the defaults for a type. It may run again on an existing label (copiar,
     * stream reads): both markers are removed before any are re-added, and adding panText again
     * moves it to the center slot instead of duplicating it. The label starts disabled, so
     * contains rejects hits until setGraf enables the mouse for types 0, 1, 2 and 9.
     */
    private void init(int inTipo, CGrafPane inGraf, boolean inTryDefaultStyle) {
        this.setEnabled(false);
        this.setLayout(new BorderLayout());
        this.add(panText, BorderLayout.CENTER);
        this.setOpaque(false);
        this.setMarcaXY(true, false);
        this.setMarcaXY(false, false);

        boolean auxDefaultStyle = false;
        this.setDataFontSize(0);
        this.dataIsDrawOver = false;
        // The text area stays hidden until doTextChanged finds text, so an image-only label takes
        // no space for empty text.
        panText.setVisible(false);
        this.dataTipo = inTipo;
        switch (this.dataTipo) {
            case 0:      //LABEL ABS
                this.dataIsNumber = false;
                auxDefaultStyle = true;
                break;
            case 1:      //LABEL TERM
                this.dataIsNumber = false;
                auxDefaultStyle = true;
                break;
            case 2:      //LINKED
                this.dataIsNumber = false;
                auxDefaultStyle = true;
                break;
            case 3:      //REGLA X
                this.dataIsNumber = true;
                this.dataIsDrawOver = true;
                this.setMarcaXY(true, true);
                break;
            case 4:      //REGLA Y
                this.dataIsNumber = true;
                this.dataIsDrawOver = true;
                this.setMarcaXY(false, true);
                break;
            case 5:      //REGLA Tbm
                this.dataIsNumber = true;
                this.dataIsDrawOver = true;
                this.setMarcaXY(false, true);
                break;
            case 6:      //IS Tbm
                this.dataIsNumber = true;
                this.dataIsDrawOver = true;
                this.setMarcaXY(false, true);
                break;
            case 7:      //M
                this.dataIsNumber = true;
                this.dataIsDrawOver = true;
                break;
            case 8:      //ETA
                this.dataIsNumber = false;
                this.dataIsDrawOver = true;
                break;
            case 9:      //EQUIPO
                this.dataIsNumber = false;
                break;
        }
        this.setGraf(inGraf, false);
        // Only types 0 to 2, and only on a fresh construction, take the user's default style.
        // Stream reads and copies pass false and apply the stored style instead.
        if (inTryDefaultStyle && auxDefaultStyle) {
            this.setDataFontSize(CGrafLabelUtil.defaultFontCode);
            this.setBold(CGrafLabelUtil.defaultBold);
            this.setForeground(CGrafLabelUtil.defaultColor);
        }

        if (this.dataIsDrawOver) {
            this.setOpaque(true);
            this.setBackground((Color) CColor.grafFondo);
        }

        // Number labels get their formatted text right away, with units once a graph is set.
        this.setLanguage();
        this.updateBounds();
    }

    /**
     * Turns this label into a copy of inData. The self-check is needed because init would reset
     * the fields before they are read. Props are copied through a new CEst, the image is copied
     * into this label's own icon, and the CExec object is shared by reference, not duplicated.
     */
    public void copiar(CGrafLabel inData, boolean inCopyGraf) {
        if (inData == this) {
            return;
        }
        this.init(inData.dataTipo, inCopyGraf ? inData.dataGraf : null, false);
        // This detaches the label from any sprite and, when a graph is set, registers it in the
        // graph's vector before the source's hotspot is applied.
        this.setSpriteSelected(null);

        this.dataHotspotX = inData.dataHotspotX;
        this.dataHotspotY = inData.dataHotspotY;
        this.dataProps = inData.dataProps == null ? null : new CEst(inData.dataProps);
        this.dataValor = inData.dataValor;
        if (inData.dataIsNumber) {
            this.setValor(this.dataValor, this.dataHotspotX, this.dataHotspotY);
        } else {
            this.setText(inData.panText.getText(), this.dataHotspotX, this.dataHotspotY);
        }
        this.setBold(inData.getFont().isBold());
        this.setForeground(new Color(inData.getForeground().getRGB()));
        this.setDataFontSize(inData.dataFontSize);
        // The source's width is read as the top inset of its LineBorder and rebuilt with this
        // label's foreground color, which was copied just before.
        this.setBorderWidth(inData.dataBorderWidth == null ? 0 : inData.dataBorderWidth.getBorderInsets(this).top);
        this.setImagen(inData.dataIcon);
        this.setExec(inData.dataExec);
    }

    /**
     * The X marker is a down arrow at the bottom edge (rulers of type 3), and the Y marker is a
     * left arrow on the west edge (types 4 to 6). Showing a marker always creates a new JLabel, so
     * init hides both markers first.
     */
    private void setMarcaXY(boolean inIsX, boolean inVisible) {
        if (inIsX) {
            if (inVisible) {
                panMarcaX = new JLabel(CImageFiles.arrow_head_down);
                this.add(panMarcaX, BorderLayout.SOUTH);
            } else {
                if (panMarcaX != null) {
                    this.remove(panMarcaX);
                    panMarcaX = null;
                }
            }
        } else {
            if (inVisible) {
                panMarcaY = new JLabel(CImageFiles.arrow_head_left);
                this.add(panMarcaY, BorderLayout.WEST);
            } else {
                if (panMarcaY != null) {
                    this.remove(panMarcaY);
                    panMarcaY = null;
                }
            }
        }
    }

    /**
     * A disabled label reports no hit, so Swing's component lookup passes the mouse through to
     * whatever lies underneath.
     */
    @Override
    public boolean contains(int inX, int inY) {
        if (!this.isEnabled()) {
            return false;
        }
        return super.contains(inX, inY);
    }

    public boolean isDataIsDrawOver() {
        return this.dataIsDrawOver;
    }

    /**
     * Returns true for absolute and state labels, and for linked labels without a sprite. A linked
     * label with a sprite falls through to default and returns false.
     */
    public boolean isGrafManager() {
        switch (this.dataTipo) {
            case 0:
            case 1:
                return true;
            case 2:
                if (this.dataSprite == null) {
                    return true;
                }
            default:
                return false;
        }
    }

    public int getDataTipo() {
        return this.dataTipo;
    }

    /**
     * Switches the positioning mode among 0, 1 and 2 while keeping the label where it is on
     * screen. Other types are left untouched and return true. The return value is true on error,
     * and showError adds an info dialog.
     */
    public boolean setTipoPos(int inTipoPos, boolean showError) {
        if (this.dataTipo != 0 && this.dataTipo != 1 && this.dataTipo != 2) {
            CDebugUtil.printMethod(true);
            return true;
        }

        boolean auxError = false;
        switch (inTipoPos) {
            case 0: { //LABEL ABS
                this.dataTipo = 0;
                this.dataProps = null;
                this.setSpriteSelected(null);
                this.setLocHotSpot(this.getX(), this.getY(), false);
                break;
            }
            case 1: { //LABEL TERM
                if (this.dataGraf == null) {
                    auxError = true;
                } else {
                    // The label's center is converted to a state. For example, a label at x 100
                    // and width 40 is sampled at x 120. If conversion fails, the type and props
                    // stay as they were.
                    CEst auxEst = CGrafPointer.change2estadoFromXY(true, this.dataGraf, this.getX() + this.getWidth() / 2f, this.getY() + this.getHeight() / 2f, this.dataGraf.getSust());
                    if (auxEst == null || auxEst.isError()) {
                        auxError = true;
                    } else {
                        this.dataTipo = 1;
                        this.dataProps = auxEst;
                        this.setSpriteSelected(null);
                        this.setLocHotSpot(auxEst);
                    }
                }
                break;
            }
            case 2: { //LABEL LINKED
                this.dataTipo = 2;
                this.dataProps = null;
                // Passing the current sprite again does not change list membership. It only
                // recomputes the hotspot as an offset from the sprite, or as absolute coordinates
                // when the sprite is null.
                this.setSpriteSelected(this.dataSprite);
                if (this.dataSprite == null) {
                    this.setLocHotSpot(this.getX(), this.getY(), false);
                } else {
                    this.setLocHotSpot(this.dataHotspotX, this.dataHotspotY, false);
                }
                break;
            }
            default:
                auxError = true;
        }
        if (showError && auxError) {
            COptionPane.showInfo(CTgrafLang.labGrafErrorChangePos);
        }
        return auxError;
    }

    /**
     * Puts in the placeholder text, switches the text area to editing, and selects all of it, so
     * the first keystroke replaces the placeholder.
     */
    public void initText() {
        this.setText(CTgrafLang.text);
        this.panText.setEnabled(true, null);
        panText.selectAll();
    }

    /**
     * The sprite link is released first so the sprite's list drops this label, and then the label
     * is taken off the graph.
     */
    public void borrar() {
        if (this.dataSprite != null) {
            this.setSpriteSelected(null);
        }
        if (this.dataGraf != null) {
            this.dataGraf.remove(this);
        }
    }

    /**
     * Works out which resize corner (1 to 4) is under the pointer, or -1. During a resize drag it
     * keeps the corner captured at press, so the cursor does not change when the pointer leaves
     * the corner. setCursor is called only when the cursor object differs.
     */
    public int doUpdateCursor(Point inPoint) {
        Cursor auxCursor = null;
        int auxMarca = this.dataDragMarca;
        if (this.dataDragMarca == -1) {  //no esta en dragMarca
            auxMarca = CGrafLabelUtil.getMarcaResizeImage(this, inPoint.x, inPoint.y);
        }

        switch (auxMarca) {
            case 1:
                auxCursor = CAwtUtil.CURSOR_RESIZE_NW;
                break;
            case 2:
                auxCursor = CAwtUtil.CURSOR_RESIZE_NE;
                break;
            case 3:
                auxCursor = CAwtUtil.CURSOR_RESIZE_SW;
                break;
            case 4:
                auxCursor = CAwtUtil.CURSOR_RESIZE_SE;
                break;
            default:
                auxCursor = CAwtUtil.CURSOR_MANO;
                break;
        }
        if (auxCursor != super.getCursor()) {
            this.setCursor(auxCursor);
        }
        return auxMarca;
    }

    /**
     * Moves the label to another graph, or to none. With inShiftIfDuplicate, each label found in a
     * single backward pass with the same type, hotspot, font size and text moves this one by 5,5.
     * For example, pasting onto an identical label at 10,10 gives 15,15. Labels already passed are
     * not rechecked.
     */
    public void setGraf(CGrafPane inGraf, boolean inShiftIfDuplicate) {
        if (dataGraf != null) {
            this.dataGraf.remove(this);
        }
        this.dataGraf = inGraf;

        if (inGraf != null) {
            if (inShiftIfDuplicate) {
                ArrayList<CGrafLabel> auxV = inGraf.getDataLabels();
                for (int i = auxV.size() - 1; i >= 0; i--) {
                    CGrafLabel auxLab = auxV.get(i);
                    if (this.dataTipo == auxLab.dataTipo && this.dataHotspotX == auxLab.dataHotspotX
                            && this.dataHotspotY == auxLab.dataHotspotY && this.dataFontSize == auxLab.dataFontSize
                            && this.getText().equals(auxLab.getText())) {
                        this.dataHotspotX += 5;
                        this.dataHotspotY += 5;
                    }
                }
            }
            inGraf.add(this);
            switch (this.dataTipo) {
                case 0:  //LABEL ABS
                case 1:  //LABEL TERM
                case 2:  //LINKED
                case 9:  //EQUIPO
                    // Only these types take their mouse state and cursor from the toolbar. Rulers
                    // and aux labels stay disabled from init and never take mouse hits.
                    this.setMouseEnabled(CToolbarPane.getEnableGraf(false, false, false, true),
                            CToolbarPane.getEnableMovtoGraf(false, false, false, true),
                            CToolbarPane.getCursorGraf(false, false, true));
                    break;
                default:
                    break;
            }
        }
        this.updateBounds();
    }

    public CGrafPane getDataGraf() {
        return dataGraf;
    }

    /**
     * The width border is rebuilt so its line color follows the new text color.
     */
    @Override
    public void setForeground(Color inColor) {
        super.setForeground(inColor);
        if (this.panText != null) { //ojo setForeground es asignado antes de panText al ser init
            this.panText.setForeground(inColor);
        }
        this.setBorderWidth(this.getDataBorderWidth());
    }

    public boolean getBold() {
        return this.getFont().isBold();
    }

    /**
     * The font is replaced only when the style actually changes, which avoids a needless
     * updateBounds.
     */
    public void setBold(boolean inBold) {
        if (inBold != this.getBold()) {
            this.setFont(inBold ? CFonts.getBold(this.getFont()) : CFonts.getPlain(this.getFont()));
        }
    }

    public int getDataBorderWidth() {
        return this.dataBorderWidth == null ? 0 : this.dataBorderWidth.getBorderInsets(this).top;
    }

    /**
     * A LineBorder is created even for width 0; it then has zero insets, so a width of 0 reads
     * back as 0.
     */
    public void setBorderWidth(int inBorderWidth) {
        this.dataBorderWidth = new LineBorder(this.getForeground(), inBorderWidth);
        this.doBorder(this.dataBorderWidth, this.dataBorderExec);
    }

    public CExec getExec() {
        return this.dataExec;
    }

    /**
     * An action with a null or empty value counts as none, and the label becomes transparent with
     * no raised border. Otherwise it becomes opaque with the control background and a raised inner
     * border, so it looks like a button.
     */
    public void setExec(CExec inExec) {
        this.dataExec = inExec;
        if (this.dataExec == null || this.dataExec.getDataValue() == null || this.dataExec.getDataValue().equals("")) {
            this.doBorder(this.dataBorderWidth, null);
            this.setBackground(null);
            this.setOpaque(false);
        } else {
            this.doBorder(this.dataBorderWidth, CAwtUtil.BORDER_RAISED);
            this.setBackground(CColorAdapter.CONTROL);
            this.setOpaque(true);
        }
        this.updateBounds();
    }

    /**
     * CompoundBorder accepts a null inner or outer border, so a label without an action keeps only
     * its width border.
     */
    void doBorder(Border inBorderWidth, Border inBorderExec) {
        this.dataBorderWidth = inBorderWidth;
        this.dataBorderExec = inBorderExec;
        this.setBorder(new CompoundBorder(this.dataBorderWidth, this.dataBorderExec));
        this.updateBounds();
    }

    /**
     * A reused buffer, so updateBounds does not allocate a Dimension on every call.
     */
    private Dimension updateSize = new Dimension();

    /**
     * Places the panel from the hotspot and its preferred size, and does nothing until the label
     * has a parent. validate runs first so the preferred size includes the current children. For
     * example, type 1 with hotspot 200,150 and size 40x20 gets bounds 180,140,40,20. Width/2 is
     * integer division, so a width of 41 is offset by 20.
     */
    public void updateBounds() {
        if (this.getParent() == null) {
            return;
        }

        float auxX = 0, auxY = 0;
        this.validate(); //valida antes de leer el tamaño preferido

        updateSize.setSize(this.getPreferredSize());

        switch (this.dataTipo) {
            case 0: //label Abs
                // A type 0 label is clamped into the positive quadrant, and the clamped value is
                // written back into the hotspot.
                if (this.dataHotspotX < 0) {
                    this.dataHotspotX = 0;
                }
                if (this.dataHotspotY < 0) {
                    this.dataHotspotY = 0;
                }
                auxX = this.dataHotspotX;
                auxY = this.dataHotspotY;
                break;
            case 1: //label Term
                auxX = this.dataHotspotX - updateSize.width / 2;
                auxY = this.dataHotspotY - updateSize.height / 2;
                break;
            case 2: //linked
            case 9: //EQUIPO
                if (this.dataSprite == null) {
                    auxX = this.dataHotspotX;
                    auxY = this.dataHotspotY;
                } else {
                    // For a linked label the hotspot is an offset. The absolute position is the
                    // sprite's current hotspot plus that offset, so the label follows the sprite
                    // when this runs again.
                    auxX = this.dataSprite.getHotSpotLocAbs(true) + this.dataHotspotX;
                    auxY = this.dataSprite.getHotSpotLocAbs(false) + this.dataHotspotY;
                }
                break;
            case 3: //XRegla
                // Ruler X labels sit on the parent's bottom edge, centered horizontally on their
                // X.
                int auxHparent = this.getParent() == null ? 0 : this.getParent().getHeight();
                auxX = this.dataHotspotX - updateSize.width / 2;
                auxY = auxHparent - updateSize.height;
                break;
            case 4:  //YRegla
            case 5: //Tbm
            case 6: //IS TbmAux
                // Y-type rulers sit at x 1 on the left edge, centered vertically on their Y.
                auxX = 1;
                auxY = this.dataHotspotY - updateSize.height / 2;
                break;
            case 7:  //Aux: Trabajo
            case 8:  //aux: Rendimiento
                auxX = this.dataHotspotX - updateSize.width / 2;
                auxY = this.dataHotspotY - updateSize.height / 2;
                break;
        }
        this.setBounds(Math.round(auxX), Math.round(auxY), updateSize.width, updateSize.height);
    }

    public int getDataFontSize() {
        return dataFontSize;
    }

    /**
     * A size of 0 selects the shared graph font that matches the current boldness. Any other size
     * keeps the current face and style, so 14 gives the current font at 14 points.
     */
    public void setDataFontSize(int inSize) {
        this.dataFontSize = inSize;
        Font auxFont;
        if (this.dataFontSize == 0) {
            auxFont = this.getFont().isBold() ? CFonts.grafBold : CFonts.graf;
        } else {
            auxFont = this.getFont().deriveFont((float) this.dataFontSize);
        }
        this.setFont(auxFont);
    }

    /**
     * Reapplies the shared graph fonts only to labels that use the default size. Labels with an
     * explicit size keep their own font.
     */
    public void doUpdateFont() {
        if (this.dataFontSize == 0) {
            if (this.getFont().isBold()) {
                this.setFont(CFonts.grafBold);
            } else {
                this.setFont(CFonts.graf);
            }
        }
    }

    /**
     * The font is passed to the text area and the bounds are refitted, because the preferred size
     * depends on the font.
     */
    @Override
    public void setFont(Font inFont) {
        super.setFont(inFont);
        if (this.panText != null) { //ojo setFont es asignado antes de panText al ser init
            this.panText.setFont(inFont);
        }
        this.updateBounds();
    }

    /**
     * Number text includes unit strings, so it is reformatted from dataValor. Free text is left
     * alone.
     */
    public void setLanguage() {
        if (this.dataIsNumber) {
            this.setValor(this.dataValor);
        }
    }

    /**
     * enableEvents lets processMouseEvent and processFocusEvent receive events without listeners.
     * In AWT's masks, 16 is mouse and 4 is focus; 32 is mouse motion, which can be switched on its
     * own so a label can take clicks without dragging. The enabled flag also drives contains.
     */
    public void setMouseEnabled(boolean inEnabled, boolean inMotion, Cursor inCursor) {
        this.setCursor(inCursor);
        super.setEnabled(inEnabled);

        if (inEnabled) {
            this.enableEvents(16 | 4); //MOUSE
        } else {
            this.disableEvents(16 | 4); //MOUSE
        }
        if (inMotion) {
            this.enableEvents(32); //MOUSE_MOTION
        } else {
            this.disableEvents(32); //MOUSE_MOTION
        }
    }

    /**
     * A state label keeps its state fixed and recomputes its screen point, so it stays on the same
     * state after the graph's ranges change.
     */
    public void setRangos() {
        if (this.dataTipo == 1) {
            this.setLocHotSpot(this.dataProps);
        }
    }

    /**
     * Converts the stored state from the old units to the new ones with the given mass.
     */
    public void setUnidadesOld2new(CUds inOldUds, CUds inNewUds, double inMasa) {
        if (this.dataProps != null) {
            inNewUds.cambioUds(this.dataProps, inOldUds, inMasa);
        }
    }

    public void setValoresRef(double shiftH, double shiftS) {
        if (this.dataProps != null) {
            this.dataProps.setValoresRef(shiftH, shiftS);
        }
    }

    public float getLocHotSpot(boolean inIsX) {
        return inIsX ? this.dataHotspotX : this.dataHotspotY;
    }

    public CEst getLocHotSpotEstado() {
        return this.dataProps;
    }

    /**
     * Reapplies a linked label's own offset. updateBounds then reads the sprite's current hotspot,
     * so the label catches up after the sprite moves.
     */
    public void setLocHotSpot() {  //recoloca los labels enlazados
        switch (this.dataTipo) {
            case 2: //linked
            case 9: //EQUIPO
                this.setLocHotSpot(this.dataHotspotX, this.dataHotspotY, false);
                break;
        }
    }

    /**
     * Maps a state to integer screen coordinates and moves the label there. Nothing happens for
     * other types, without a graph, or when the state has no screen point.
     */
    public void setLocHotSpot(CEst inEst) {
        if (this.dataTipo == 1 && this.dataGraf != null) {
            CPoint auxP = CGrafPointer.change2xy(this.dataGraf, inEst);
            if (auxP != null) {
                this.setLocHotSpot(auxP.getXint(), auxP.getYint(), inEst, false);
            }
        }
    }

    public boolean setLocHotSpot(float inReferenciaX, float inReferenciaY) {
        return this.setLocHotSpot(inReferenciaX, inReferenciaY, this.dataProps, false);
    }

    boolean setLocHotSpot(float inReferenciaX, float inReferenciaY, boolean inGrid) {
        return this.setLocHotSpot(inReferenciaX, inReferenciaY, this.dataProps, inGrid);
    }

    /**
     * Stores the new position in the fields that this type uses and refits the bounds. The return
     * value is true only when the on-screen location changed, so it is false while the label has
     * no parent.
     */
    boolean setLocHotSpot(float inReferenciaX, float inReferenciaY, CEst inEst, boolean inGrid) {
        switch (this.dataTipo) {
            case 0: //label Abs
                // Grid mode snaps to the nearest multiple of 4: 13 gives floor(15/4)*4 = 12, and
                // 14 gives floor(16/4)*4 = 16.
                this.dataHotspotX = inGrid ? (float) Math.floor((inReferenciaX + 2) / 4) * 4 : inReferenciaX;
                this.dataHotspotY = inGrid ? (float) Math.floor((inReferenciaY + 2) / 4) * 4 : inReferenciaY;
                break;
            case 1: //label Term
                // The new state is copied into the existing dataProps object, not assigned, so
                // dataProps must already exist for type 1.
                this.dataProps.copiar(inEst);
                this.dataHotspotX = inReferenciaX;
                this.dataHotspotY = inReferenciaY;
                break;
            case 2: //linked
            case 9: //EQUIPO
                this.dataHotspotX = inReferenciaX;
                this.dataHotspotY = inReferenciaY;
                break;
            case 3: //XRegla
                this.dataHotspotX = inReferenciaX;
                break;
            case 4: //YRegla
            case 5: //Tbm
            case 6: //IS TbmAux
                this.dataHotspotY = inReferenciaY;
                break;
            case 7: //Aux: Trabajo
            case 8: //Aux: Rendimiento
                this.dataHotspotX = inReferenciaX;
                this.dataHotspotY = inReferenciaY;
                break;
        }
        int auxX = this.getX();
        int auxY = this.getY();
        this.updateBounds();
        if (auxX == this.getX() && auxY == this.getY()) {
            return false; //sin cambios
        } else {
            return true;
        }
    }

    /**
     * Builds the label's display name from its type. For type 1 it reads the state's t and v, and
     * unknown types show "???".
     */
    @Override
    public String getName() {
        String auxStr;
        switch (this.dataTipo) {
            case 0: //label Abs
                auxStr = CTgrafLang.labPosAbs + ": " + this.dataHotspotX + "x" + this.dataHotspotY;
                break;
            case 1: //label Term
                auxStr = CTgrafLang.labPosTerm + ": " + "T" + " " + CDouble.toString(this.dataProps.t) + ", " + "v" + " " + CDouble.toString(this.dataProps.v) + " ";
                break;
            case 2: //linked
                auxStr = CTgrafLang.labPosLink + ": " + this.dataHotspotX + "x" + this.dataHotspotY;
                break;
            case 3: //XRegla
            case 4: //YRegla
                auxStr = CLang.valor + ": " + CDouble.toString(this.dataValor);
                break;
            case 5: //Tbm
            case 6: //IS TbmAux
                auxStr = this.getText();
                break;
            case 7: //Aux: Trabajo
                auxStr = CSustLang.propM + ": " + CDouble.toString(this.dataValor);
                break;
            case 8: //Aux: Rendimiento
                auxStr = CSustLang.rendimiento;
                break;
            case 9: //Equipo
                auxStr = CSustLang.equipoTerm;
                break;
            default:
                auxStr = "???";
        }
        return CTgrafLang.labLab + CLang.getCor(auxStr, false);
    }

    public double getValor() {
        return this.dataValor;
    }

    public void setValor(double inValor, Color inColor) {
        if (inColor != null) {
            this.setForeground(inColor);
        }
        this.setValor(inValor);
    }

    /**
     * The position is set before the value, so the text and the bounds are computed at the new
     * place.
     */
    public void setValor(double inValor, float inReferenciaX, float inReferenciaY) {
        this.setLocHotSpot(inReferenciaX, inReferenciaY, false);
        this.setValor(inValor);
    }

    public void setValor(double inValor, Color inColor, float inReferenciaX, float inReferenciaY) {
        this.setLocHotSpot(inReferenciaX, inReferenciaY, false);
        this.setValor(inValor, inColor);
    }

    /**
     * Stores the number and shows it through setText, so unit prefixes and suffixes are added for
     * number types. "???" is passed to CDouble.toString as the alternative text.
     */
    public void setValor(double inValor) {
        this.dataValor = inValor;
        this.setText(CDouble.toString(inValor, "???"));
    }

    public String getText() {
        return panText.getText();
    }

    public int getTextWidth() {
        return panText.getPreferredSize().width;
    }

    public void setText(String inText, float inReferenciaX, float inReferenciaY) {
        this.setLocHotSpot(inReferenciaX, inReferenciaY, false);
        this.setText(inText);
    }

    /**
     * For number labels on a graph, wraps the text in unit information: rulers use their ruler's
     * property unit, the Tbm types add a prefix and temperature information, and type 7 uses the
     * unit of property 150. The decorated string is stored in the text area, so getText returns it
     * with the additions.
     */
    public void setText(String inText) {
        String auxPre = "";
        String auxPost = "";

        if (this.dataIsNumber && this.dataGraf != null) {
            switch (this.dataTipo) {
                case 3: {  //XRegla
                    int auxTipo = this.dataGraf.getRegla(true).getTipo();
                    auxPost = " " + this.dataGraf.getUds().getStrProp(auxTipo);
                    break;
                }
                case 4: { //YRegla
                    int auxTipo = this.dataGraf.getRegla(false).getTipo();
                    auxPost = " " + this.dataGraf.getUds().getStrProp(auxTipo);
                    break;
                }
                case 5: //Tbm
                    auxPre = "Tbm: ";
                    auxPost = this.getTm_udsInfo();
                    break;
                case 6: //IS TbmAux
                    auxPre = "Tbm*: ";
                    auxPost = this.getTm_udsInfo();
                    break;
                case 7: //Aux: Trabajo
                    auxPost = " " + this.dataGraf.getUds().getStrProp(150);
                    break;
            }
        }
        panText.setText(auxPre + inText + auxPost);
    }

    /**
     * Appends the unit of property 1. For unit codes 12 and 14, a second reading follows: the
     * value plus 273.15 or 459.67, with two decimals, in unit 11 or 13. For example, 25 with code
     * 12 also shows 298.15. Any other code is logged and gives "???".
     */
    private String getTm_udsInfo() {
        int auxTipo = this.dataGraf.getUds().getUnid(1);
        String auxStr = " " + CUdsUtil.getStrUd(auxTipo);

        switch (auxTipo) {
            case 11:
                return auxStr;
            case 12:
                return auxStr + CLang.getPar(CDouble.toString(this.dataValor + 273.15, 2, "???") + " " + CUdsUtil.getStrUd(11), false);
            case 13:
                return auxStr;
            case 14:
                return auxStr + CLang.getPar(CDouble.toString(this.dataValor + 459.67, 2, "???") + " " + CUdsUtil.getStrUd(13), false);
        }
        CDebugUtil.errorMethod(auxTipo);
        return "???";
    }

    /**
     * Painted after the children, so the four 4-pixel corner squares that mark a focused label
     * stay on top. They are black for type 0, SPRITEROJO for type 1 and SPRITEVERDE otherwise.
     */
    @Override
    public void paintChildren(Graphics inGraphics) {
        super.paintChildren(inGraphics);
        if (CAwtUtil.isFocusedOrSubfocusedInItsWindow(this)) {
            inGraphics.setColor(this.dataTipo == 0 ? Color.black : (this.dataTipo == 1 ? CColorAdapter.SPRITEROJO : CColorAdapter.SPRITEVERDE));
            int auxW = this.getWidth();
            int auxH = this.getHeight();
            final int auxInc = 4;
            inGraphics.fillRect(0, 0, auxInc, auxInc);
            inGraphics.fillRect(auxW - auxInc, 0, auxInc, auxInc);
            inGraphics.fillRect(0, auxH - auxInc, auxInc, auxInc);
            inGraphics.fillRect(auxW - auxInc, auxH - auxInc, auxInc, auxInc);
        }
    }

    /**
     * Handles popup choices: the item is in the event ID, and a nonzero modifier means the item is
     * now checked. Items 1 and 2 act when unchecked too; all others act only when checked. Each
     * change is wrapped in an undo edit that is dropped when nothing changed (cancelled color
     * dialog, properties window) and closed otherwise.
     */
    public void actionPerformed(ActionEvent e) {
        Object obj = e.getSource();

        if (obj == popProps) {
            int tipoSelected = e.getID();
            if (e.getModifiers() != 0 || tipoSelected == 1 || tipoSelected == 2) {
                CUndoManager.startNewStateEdit(this.dataGraf, this, 5);
                boolean auxIgnoreUndo = false;

                switch (tipoSelected) {
                    case 1: //bordered
                        // The bordered toggle switches between a 1-pixel border and none, in the
                        // current text color.
                        this.setBorderWidth(e.getModifiers() != 0 ? 1 : 0);
                        break;
                    case 2: //bold
                        this.setBold(e.getModifiers() != 0);
                        break;
                    case 3: { //color
                        Color auxColor = JColorChooser.showDialog(this, CTgrafLang.color, this.getForeground());
                        if (auxColor != null) {
                            this.setForeground(auxColor);
                        } else {
                            auxIgnoreUndo = true;
                        }
                        break;
                    }
                    case 4: //tamaño de fuente
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        // Items 4 to 8 are mapped to a font size by getFontSize_auto0.
                        this.setDataFontSize(CGrafLabelUtil.getFontSize_auto0(tipoSelected));
                        break;
                    case 10: { //LABEL ABS
                        this.setTipoPos(0, true);
                        break;
                    }
                    case 11: { //LABEL TERM
                        this.setTipoPos(1, true);
                        break;
                    }
                    case 12: { //LABEL LINKED
                        this.setTipoPos(2, true);
                        break;
                    }
                    case 13: { //selecciona imagen
                        CImage auxImg = CFileChooser.openImageFolder(CTgDocManager.getDirImages(), this, true);
                        if (auxImg != null) {
                            this.setImagen(auxImg);
                        }
                        break;
                    }
                    case 14: //remueve imagen
                        this.setImagen(null);
                        break;
                    case 15: { //depth --
                        if (this.dataGraf != null) {
                            this.dataGraf.setCGrafLabelDepth(this, false);
                        }
                        break;
                    }
                    case 16: { //depth ++
                        if (this.dataGraf != null) {
                            this.dataGraf.setCGrafLabelDepth(this, true);
                        }
                        break;
                    }
                    case 17: { //propiedades
                        CGrafLabelPropsPane.createWin(this);
                        auxIgnoreUndo = true;
                        break;
                    }
                    case 18: { //copiar
                        // A linked label is not copied to the clipboard; the user gets an info
                        // message instead.
                        if (this.dataTipo == 2) {
                            COptionPane.showInfo(CTgrafLang.labLinkedNotCopy);
                        } else {
                            Vector<CGrafLabel> auxVector = new Vector<CGrafLabel>(1);
                            auxVector.add(this);
                            CTgClip.doCopy(auxVector, this, true);
                        }
                        break;
                    }
                }

                if (auxIgnoreUndo) {
                    CUndoManager.deleteNewStateEdit(this.dataGraf, this, 5);
                } else {
                    CUndoManager.ready2end(this.dataGraf, this, 5);
                }
            }
        }
    }

    /**
     * Sets the status text and lets listeners run before the label's own handling. A popup trigger
     * opens the shared menu with checked items built from the current style and disabled items
     * built from the state; a left click, press or release drives actions, editing and dragging.
     */
    @Override
    public void processMouseEvent(MouseEvent inEvent) {
        CUtil.setStatusText(inEvent.getID(), CTgrafLang.labStatusHelp);
        super.processMouseEvent(inEvent);

        if (inEvent.isPopupTrigger()) {
            this.requestFocusInWindow();
            int[] auxSel = new int[4];
            // Each entry is a menu item to show as checked, or -1: 1 when bordered, 2 when bold,
            // the font-size code, and 10 to 12 for the positioning type.
            auxSel[0] = this.getDataBorderWidth() > 0 ? 1 : -1;
            auxSel[1] = this.getFont().isBold() ? 2 : -1;
            auxSel[2] = CGrafLabelUtil.getFontSizeCode_auto0(this.dataFontSize);
            switch (this.dataTipo) {
                case 0:
                    auxSel[3] = 10;
                    break;
                case 1:
                    auxSel[3] = 11;
                    break;
                case 2:
                    auxSel[3] = 12;
                    break;
                default:
                    auxSel[3] = -1;
            }

            int[] auxDis;
            if (this.dataTipo == 9) { //EQUIPO
                // Items that are greyed out: removing the image (14) when there is no image, and
                // for type 9 also the three positioning items 10 to 12.
                auxDis = this.dataIcon.isImageValid() ? new int[]{10, 11, 12} : new int[]{14, 10, 11, 12};
            } else if (this.dataIcon.isImageValid()) {
                auxDis = null;
            } else {
                auxDis = new int[]{14};
            }
            popProps.show(this, this, inEvent, null, 401, auxSel, auxDis);
            popProps.setEventDeselectedEnabled(true);
        } else if (SwingUtilities.isLeftMouseButton(inEvent)) {
            switch (inEvent.getID()) {
                case 500: //click
                    // A label with an action runs it on a single click. Otherwise a double click
                    // inside the text area starts editing at that point.
                    if (this.dataExec != null && !this.dataExec.isExecVoid()) {
                        this.dataExec.execute(this, true);
                    } else if (inEvent.getClickCount() > 1) {
                        if (panText.getBounds().contains(inEvent.getPoint())) {
                            // The point is moved into the text area's coordinates for setEnabled
                            // and moved back afterwards, so later consumers of the same event see
                            // the original coordinates.
                            inEvent.translatePoint(-panText.getX(), -panText.getY());
                            this.panText.setEnabled(true, inEvent.getPoint());
                            inEvent.translatePoint(panText.getX(), panText.getY());
                        }
                    }
                    break;
                case 501: {  //press
                    this.requestFocusInWindow();
                    this.dataDragHotSpot.x = inEvent.getX();
                    this.dataDragHotSpot.y = inEvent.getY();

                    // The corner found at press time is kept for the whole drag, so doUpdateCursor
                    // and the motion handler keep resizing even after the pointer leaves the
                    // corner.
                    this.dataDragMarca = CGrafLabelUtil.getMarcaResizeImage(this, this.dataDragHotSpot.x, this.dataDragHotSpot.y);
                    if (CToolbarPane.getSelected() == 16) {  //'graf_borra_item' seleccionado
                        CUndoManager.startNewStateEdit(this.dataGraf, this, 3);
                        this.borrar();
                        CUndoManager.ready2end(this.dataGraf, this, 3);
                    } else if (this.dataTipo == 2) { //linked
                        // A linked label highlights its sprite for as long as the button is held,
                        // and the release clears it.
                        this.setDataBlinkSprite(this.dataSprite);
                    }
                    break;
                }
                case 502: { //release
                    // Right-button releases leave the drag state alone. A left release clears the
                    // grab point and the resize corner.
                    if (!SwingUtilities.isRightMouseButton(inEvent)) {
                        this.dataDragHotSpot.x = 0;
                        this.dataDragHotSpot.y = 0;
                        this.dataDragMarca = -1;

                        if (this.dataTipo == 2) { //linked
                            this.setDataBlinkSprite(null);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Updates the cursor on every motion. Only left-button drags move the label, with the Alt flag
     * and the grab offset passed to doDragLabel, or resize its image when a corner was grabbed,
     * with Shift passed through.
     */
    @Override
    public void processMouseMotionEvent(MouseEvent inEvent) {
        super.processMouseMotionEvent(inEvent);

        this.doUpdateCursor(inEvent.getPoint());

        if (!SwingUtilities.isLeftMouseButton(inEvent)) {
            return;
        }

        if (inEvent.getID() == 506) { //drag
            Point auxMouse = inEvent.getPoint();
            if (this.dataDragMarca == -1) { //no esta en dragMarca funcion mover icono
                CGrafLabelUtil.doDragLabel(this, auxMouse.x, auxMouse.y, inEvent.isAltDown() || inEvent.isAltGraphDown(), this.dataDragHotSpot, this.dataSprite);
            } else {
                CGrafLabelUtil.doMarcaResizeImage(this, this.dataDragMarca, auxMouse, inEvent.isShiftDown());
            }
        }
    }

    /**
     * Every focus change, gained or lost, goes through doFocusAction with the empty-label check
     * enabled.
     */
    @Override
    protected void processFocusEvent(FocusEvent inEvent) {
        super.processFocusEvent(inEvent);
        this.doFocusAction(inEvent.isTemporary(), true);
    }

    /**
     * A label is empty only when it has no valid image, no action (exec), and text that is null or
     * one of the listed strings. Other whitespace, such as two spaces, still counts as content.
     */
    public boolean isEmptyLabel() {
        String auxText = panText.getText();
        boolean auxTexNull = auxText == null || "".equals(auxText) || " ".equals(auxText) || "\n".equals(auxText)
                || "\n\n".equals(auxText) || "\t".equals(auxText);  //importante el caso "\n\n"
        if (!this.dataIcon.isImageValid() && this.getExec() == null && auxTexNull) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A label left empty is deleted on any focus change. Permanent focus changes point the
     * properties pane at this label or at none, and a focused label's style is passed to
     * setDefaultStyle. The repaint shows or hides the corner squares.
     */
    public void doFocusAction(boolean inIsTemporary, boolean inCheckDelete) {
        if (inCheckDelete && this.isEmptyLabel()) {  //en caso de ser un label vacio lo borra
            this.borrar();
            return;
        }
        boolean auxIsFocused = CAwtUtil.isFocusedOrSubfocusedInItsWindow(this);
        if (!inIsTemporary) {
            CGrafLabelPropsPane.setDataLabel(auxIsFocused ? this : null);
        }
        if (auxIsFocused) {
            CGrafLabelUtil.setDefaultStyle(this);
        }
        this.updateBounds();
        this.repaint();
    }

    /**
     * Keeps the properties pane in step with the text. While the text area owns focus it stays
     * visible even when empty so typing can go on; otherwise it is hidden when empty so the label
     * shrinks to its image.
     */
    void doTextChanged() {
        if (CGrafLabelPropsPane.getDataLabel() == this) {
            CGrafLabelPropsPane.setDataLabel(this); //actualiza label en propiedades
        }
        if (!this.panText.isFocusOwner()) {
            boolean auxTextVisible = panText.getText() == null || "".equals(panText.getText()) ? false : true;
            if (auxTextVisible != this.panText.isVisible()) {
                this.panText.setVisible(auxTextVisible);
            }
        }
        this.updateBounds();
    }

    /**
     * setLocHotSpot() runs first so a linked label is in sync with its sprite before arrows move
     * it. Each arrow moves the label by one pixel, and - + * change the image size. Types 3 to 8
     * ignore the arrows.
     */
    @Override
    protected void processKeyEvent(KeyEvent inEvent) {
        float auxX = 0, auxY = 0;
        boolean doLocate = false;
        super.processKeyEvent(inEvent);
        this.setLocHotSpot();

        switch (inEvent.getID()) {
            case 401: //key pressed
                switch (inEvent.getKeyCode()) {
                    case 226: //left
                    case 37 : //left
                        doLocate = true;
                        auxX = this.dataHotspotX - 1;
                        auxY = this.dataHotspotY;
                        break;
                    case 224: //up
                    case 38 : //up
                        doLocate = true;
                        auxX = this.dataHotspotX;
                        auxY = this.dataHotspotY - 1;
                        break;
                    case 39 : //rigth
                    case 227: //rigth
                        doLocate = true;
                        auxX = this.dataHotspotX + 1;
                        auxY = this.dataHotspotY;
                        break;
                    case 40 : //down
                    case 225: //down
                        doLocate = true;
                        auxX = this.dataHotspotX;
                        auxY = this.dataHotspotY + 1;
                        break;
                    case 45 : //menos: reduce imagen
                    case 109: //menos: reduce imagen
                        this.setImagen(this.dataIcon.doZoom(-5));
                        break;
                    case 106: //asterisco
                    case 151: //asterisco
                        this.setImagen(this.dataIcon.doResize(-1, -1));
                        break;
                    case 107: //mas: amplia imagen
                    case 521: //mas: amplia imagen
                        this.setImagen(this.dataIcon.doZoom(5));
                        break;
                }
                break;
        }

        if (doLocate) {
            switch (this.dataTipo) {
                case 0: //Abs
                    this.setLocHotSpot(auxX, auxY, false);
                    break;
                case 1: //Term
                    if (this.dataGraf != null) {
                        // A state label moves only when the new point maps to a valid state. Its
                        // hotspot is the center, so the center is tested.
                        CEst auxEst = CGrafPointer.change2estadoFromXY(true, this.dataGraf, auxX, auxY, this.dataGraf.getSust());
                        if (auxEst != null && !auxEst.isError()) {
                            this.setLocHotSpot(auxX, auxY, auxEst, false);
                        }
                    }
                    break;
                case 2: //linked
                case 9: //EQUIPO
                    this.setLocHotSpot(auxX, auxY, false);
                    break;
            }
        }
    }

    //SELECCION DE SPRITES
    public void setDataBlinkSprite(CSprite inSprite) {
        // Only linked labels highlight a sprite. The previous sprite gets its saved color back
        // first; then each channel of the new highlight is flipped to the opposite extreme, so
        // background 200,100,50 becomes 0,255,255. The saved color is read from dataSprite.
        if (this.dataTipo != 2) {
            return; //linked
        }

        if (this.dataBlinkSprite != null) {
            this.dataBlinkSprite.setBackground(dataBlinkColor);
        }
        this.dataBlinkSprite = inSprite;
        if (this.dataBlinkSprite != null) {
            this.dataBlinkColor = this.dataSprite.getBackground();
            Color auxColor = new Color(this.dataBlinkColor.getRed() > 127 ? 0 : 255, this.dataBlinkColor.getGreen() > 127 ? 0 : 255, this.dataBlinkColor.getBlue() > 127 ? 0 : 255);
            this.dataBlinkSprite.setBackground(auxColor);
        }
    }

    /**
     * Moves the label between the graph's vector (no sprite) and the sprite's own list, then
     * recomputes the hotspot from the current bounds. With a sprite it becomes an offset: a label
     * at 300,200 with the sprite's hotspot at 280,190 stores 20,10. dataSprite is assigned only
     * after the old sprite has released the label.
     */
    public void setSpriteSelected(CSprite inSprite) {
        if (this.dataSprite != inSprite) {
            if (this.dataSprite == null) {
                if (this.dataGraf != null) {
                    this.dataGraf.addremove2vector(this, false);
                }
            } else {
                this.dataSprite.removeLabel(this);
                if (this.dataTipo == 2) { //linked
                    this.setDataBlinkSprite(null); //para que no quede coloreado...
                }
            }
            if (inSprite == null) {
                if (this.dataGraf != null) {
                    this.dataGraf.addremove2vector(this, true);
                }
            } else {
                inSprite.addLabel(this);
            }
        }

        //calcula this.dataHotspotX ...
        if (inSprite == null) {
            // Without a sprite, types 0 and 2 store their top-left corner and type 1 its center,
            // which matches how updateBounds reads each type back.
            switch (this.dataTipo) {
                case 0: //label Abs
                case 2: //linked
                    this.dataHotspotX = this.getX();
                    this.dataHotspotY = this.getY();
                    break;
                case 1: //label Term
                    this.dataHotspotX = this.getX() + this.getWidth() / 2;
                    this.dataHotspotY = this.getY() + this.getHeight() / 2;
                    break;
            }
        } else {
            this.dataHotspotX = this.getX() - inSprite.getHotSpotLocAbs(true);
            this.dataHotspotY = this.getY() - inSprite.getHotSpotLocAbs(false);
        }
        this.dataSprite = inSprite;
        this.updateBounds();
    }

    /**
     * Returns the label's own image object, not a copy, so changes to it affect the label.
     */
    public CImage getCImage() {
        return this.dataIcon;
    }

    /**
     * A null or invalid image clears the image, with size 0,0.
     */
    public void setImagen(CImage inImg) {
        if (inImg != null && inImg.isImageValid()) {
            this.setImagen(inImg, inImg.getWidthIcon(), inImg.getHeightIcon());
        } else {
            this.setImagen(null, 0, 0);
        }
    }

    public void setImagen(CImage inImg, int inW, int inH) {
        // Copies into the label's own icon before resizing it to the requested size. panImage is
        // created once, set to the north above the text, and its icon is refreshed on every call.
        this.dataIcon.copiar(inImg);
        //llamada a doResize obligatoria, no quitar
        this.dataIcon.doResize(inW, inH);
        if (this.dataIcon == null) {
            if (this.panImage != null) {
                this.remove(panImage);
                this.panImage = null;
            }
        } else {
            if (this.panImage == null) {
                this.panImage = new JLabel();
                this.panImage.setOpaque(false);
                this.panImage.setHorizontalAlignment(JLabel.CENTER);
                this.add(this.panImage, BorderLayout.NORTH);
            }
            this.panImage.setIcon(this.dataIcon.getIcon());
        }
        this.updateBounds();
    }

    /**
     * Multi-line summary of the type, the hotspot, the image size (or --- when there is none) and
     * the text.
     */
    @Override
    public String toString() {
        String auxStr = CTgrafLang.tipo + ": ";
        switch (this.getDataTipo()) {
            case 0:
                auxStr += CTgrafLang.labPosAbs;
                break;
            case 1:
                auxStr += CTgrafLang.labPosTerm;
                break;
            case 2:
                auxStr += CTgrafLang.labPosLink;
                break;
            default:
                auxStr += this.getDataTipo();
                break;
        }
        auxStr += CTgrafLang.getPar("x" + this.getLocHotSpot(true) + "," + "y" + this.getLocHotSpot(false), false);
        auxStr += "\n" + CTgrafLang.image + ": ";
        auxStr += this.getCImage().isImageValid() ? CTgrafLang.getPar("w" + this.getCImage().getWidthIcon() + "," + "h" + this.getCImage().getHeightIcon(), false) : "---";
        auxStr += "\n" + CTgrafLang.text + ": " + CTgrafLang.getCom2(this.getText());
        return auxStr;
    }
}
