/*
 * Paints table cells on top of DefaultTableCellRenderer. The superclass first fills in the text
 * and its default colours. Then an optional fixed font is applied, and unselected cells get a
 * background chosen by row parity from one of three striped shade pairs, which an optional
 * per-cell getter may replace. Selected cells keep the superclass colours, and when border mode is
 * on a focused selected cell gets a gray border. Shared left, center and right instances are built
 * once as statics, so one instance serves many cells and keeps its configuration between calls.
 */
package ralvofen.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

import ralvofen.awt.CAwtUtil;
import ralvofen.util.CColorAdapter;
import ralvofen.util.CFonts;

/**
 * Custom cell renderer for JTables to paint the correct colour and alignment
 */
public class CTableCellRenderer extends DefaultTableCellRenderer {
    //TABLE FONTS AND COLORS
    public static final Font FONT_PLAIN;
    public static final Font FONT_BOLD;
    public static final Color COLOR_GRAY1 = new Color(249, 249, 249);
    public static final Color COLOR_GRAY2 = new Color(229, 229, 229);
    public static final Color COLOR_GRAY3 = new Color(221, 221, 221);
    public static final Color COLOR_GRAY4 = new Color(213, 213, 213);
    public static final Color COLOR_GRAY5 = new Color(197, 197, 197);
    public static final Color COLOR_ERROR = CColorAdapter.ROJOFONDO;

    /**
     * The row stripe and grid colours are aliases: each refers to the same Color instance as the
     * gray shade it is assigned from.
     */
    public static final Color COLOR_ROW = COLOR_GRAY1;
    public static final Color COLOR_ROW_DARK = COLOR_GRAY2;
    public static final Color COLOR_ROW_DARKER = COLOR_GRAY3;
    public static final Color COLOR_GRID = COLOR_GRAY4;

    //TABLE BORDERS
    public static final Border BORDER_ACTIVE = CAwtUtil.BORDER_GRAY;
    //TABLE RENDERERS
    public static final CTableCellRenderer RENDERER_LEFT = new CTableCellRenderer(JLabel.LEFT);
    public static final CTableCellRenderer RENDERER_CENTER = new CTableCellRenderer(JLabel.CENTER);
    public static final CTableCellRenderer RENDERER_RIGHT = new CTableCellRenderer(JLabel.RIGHT);
    //CONSTANTS
    public static final int BACK_NORMAL = 0;
    public static final int BACK_DARK = 1;
    public static final int BACK_DARKER = 2;

    private boolean dataBorderActive = false;
    private Font dataFont = null;
    private int dataTipoBackground = BACK_NORMAL;
    /**
     * Optional per-cell colour source; null keeps the plain striped colours.
     */
    private CTableCellBackgroundGetter dataBackgroundGetter = null;

    static {
        // A throwaway default renderer supplies the look-and-feel table font, and the bold variant
        // is derived from it once, at class load.
        DefaultTableCellRenderer auxDummy = new DefaultTableCellRenderer();
        FONT_PLAIN = auxDummy.getFont();
        FONT_BOLD = CFonts.getBold(FONT_PLAIN);
    }

    /**
     * Keeps the superclass defaults: its own alignment, no fixed font, no getter and border mode
     * off.
     */
    public CTableCellRenderer() {
    }

    public CTableCellRenderer(int inAlign) {
        this(inAlign, null, null, false);
    }

    public CTableCellRenderer(int inAlign, CTableCellBackgroundGetter inBackgroundGetter) {
        this(inAlign, null, inBackgroundGetter, false);
    }

    public CTableCellRenderer(int inAlign, Font inFont, CTableCellBackgroundGetter inBackgroundGetter) {
        this(inAlign, inFont, inBackgroundGetter, false);
    }

    public CTableCellRenderer(int inAlign, boolean inBorderActive, CTableCellBackgroundGetter inBackgroundGetter) {
        this(inAlign, null, inBackgroundGetter, inBorderActive);
    }

    public CTableCellRenderer(int inAlign, Font inFont, CTableCellBackgroundGetter inBackgroundGetter, boolean inBorderActive) {
        super();
        // A negative alignment leaves the superclass alignment in place, so a caller can pass -1
        // to set only the font, getter or border flag.
        if (inAlign >= 0) {
            setHorizontalAlignment(inAlign);
        }

        dataFont = inFont;
        dataBorderActive = inBorderActive;
        dataBackgroundGetter = inBackgroundGetter;
    }

    public void setBackgroundTipo(int inTipoBackground) {
        dataTipoBackground = inTipoBackground;
    }

    /**
     * Stripes by the parity of the view row index: row 0 gives white, row 1 gives COLOR_ROW, and
     * row 2 gives white again. A negative index has a nonzero remainder and gets the odd-row
     * colour.
     */
    public static Color getBackgroundNormal(int inRow) {
        return (inRow % 2 == 0 ? Color.white : CTableCellRenderer.COLOR_ROW);
    }

    /**
     * Same parity rule one step darker: even rows get COLOR_ROW and odd rows get COLOR_ROW_DARK.
     */
    public static Color getBackgroundDark(int inRow) {
        return (inRow % 2 == 0 ? CTableCellRenderer.COLOR_ROW : CTableCellRenderer.COLOR_ROW_DARK);
    }

    public static Color getBackgroundDarker(int inRow) {
        return (inRow % 2 == 0 ? CTableCellRenderer.COLOR_ROW_DARK : CTableCellRenderer.COLOR_ROW_DARKER);
    }

    public Component getTableCellRendererComponent(JTable inTable, Object inValue, boolean inIsSelected, boolean inHasFocus,
                                                   int inRowTable, int inColumnTable) {
        // The superclass call must come first because it sets the text, font, colours and border
        // for this cell; the steps below then override them.
        super.getTableCellRendererComponent(inTable, inValue, inIsSelected, inHasFocus, inRowTable, inColumnTable);
        if (dataFont != null) {
            setFont(dataFont);
        }

        int auxColumn;
        Color auxColor;
        Color auxColorGetter;
        // With border mode on, a selected cell keeps the superclass background. Only the focused
        // cell also gets the gray border, while unfocused selected cells keep whatever border the
        // superclass set.
        if (dataBorderActive && inIsSelected) {
            if (inHasFocus) {
                setBorder(CAwtUtil.BORDER_GRAY);
            }
        } else {
            if ( !inIsSelected) {
                //Colour by row
                auxColor = null;
                // A mode outside the three constants leaves auxColor null, so only the getter can
                // supply a colour.
                switch (dataTipoBackground) {
                    case BACK_NORMAL:
                        auxColor = getBackgroundNormal(inRowTable);
                        break;
                    case BACK_DARK:
                        auxColor = getBackgroundDark(inRowTable);
                        break;
                    case BACK_DARKER:
                        auxColor = getBackgroundDarker(inRowTable);
                        break;
                }
                //An optional getter may override the row colour for a given cell
                if (dataBackgroundGetter != null) {
                    // The getter receives the view row but the model column, so reordering columns
                    // does not change which colour a column gets.
                    auxColumn = inTable.convertColumnIndexToModel(inColumnTable);
                    auxColorGetter = dataBackgroundGetter.getTableCellBackgroundColor(inRowTable, auxColumn);
                    if (auxColorGetter != null) {
                        auxColor = auxColorGetter;
                    }

                }

                setBackground(auxColor);
            }
        }

        return this;
    }

    //INTERNAL CLASS
    public interface CTableCellBackgroundGetter {

        /**
         * Returning null keeps the striped row colour for that cell.
         */
        public Color getTableCellBackgroundColor(int inRowTable, int inColTable);
    }

}
