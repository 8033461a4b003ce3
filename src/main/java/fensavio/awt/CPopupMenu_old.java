/*
 * Builds a one-level popup menu of check items, either from a caller's list of labels or from a
 * built-in label table chosen by a numeric type code, marks some items selected or disabled, shows
 * it, and re-issues clicks to a single registered ActionListener. Every show overload stores the
 * listener, raises isChanging while it rebuilds the items and applies selection and disabling,
 * then lowers it and displays the popup. The type code is state shared by the rebuild and by the
 * two-way mapping between item labels and numeric codes. Item events that arrive while isChanging
 * is true are ignored.
 */
package fensavio.awt;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import dalralia.CSustLangUtil;

import fensavio.graf.graflabel.CGrafLabelUtil;
import fensavio.lang.CTgrafLang;
import fensavio.lang.CTgrafLangUtil;

import tgui.lang.CMiscLang;
import tgui.util.CDebugUtil;

import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuUtil;
import ralvofen.util.CFonts;

//########################################################################################################

/**
 * <p>
 * Title: <b>Czt - CPopupMenu</b>
 * </p>
 * <p>
 * Description: Manejo de un PopupMenu generico de un solo nivel
 * </p>
 */

//########################################################################################################

public class CPopupMenu_old extends JPopupMenu implements ItemListener, ActionListener {

    /**
     * Type code stored by every rebuild; it picks the label table in getStringFromIndex and the
     * label/code mapping in getStringFromCode and getCodeFromString.
     */
    private int tipo;

    /**
     * Single receiver of re-issued events, replaced by each show call and by setListener; while it
     * is null, clicks and item changes are dropped.
     */
    private ActionListener listener = null;

    /**
     * When false, only items turning selected are reported; when true, deselection is reported
     * too, with modifiers 0 in the event.
     */
    private boolean isEventDeselectedEnabled = false;

    /**
     * True only while a show call rebuilds and presets items, so itemStateChanged skips state
     * changes made by the code itself.
     */
    private boolean isChanging = false;

    //----------------------------------------------------------

    public CPopupMenu_old() {

        super();
        this.setFont(CFonts.MENU);
        // Enabling the key event mask makes AWT deliver key events to this component even when no
        // key listener is registered.
        this.enableEvents(AWTEvent.KEY_EVENT_MASK);
        this.enableInputMethods(true);

    }

    public void show(Component inOrigin, ActionListener inList, Vector<String> inV, int inTipo) {

        // The null arrays are cast to String[] so that the String-array overload is chosen and not
        // the int[] one; the popup opens at the position given by CMenuUtil for the origin.
        this.show(inOrigin, inList, inV, inTipo, (String[]) null, (String[]) null);

    }

    public void show(Component inOrigin, ActionListener inList, Vector<String> inV, int inTipo, int[] inSelectedCode, int[] inDisableCode) {

        // Same as the String form, but selected and disabled items are given as type codes, which
        // are translated to labels using the new type.
        this.show(inOrigin, inList, CMenuUtil.getPopX(inOrigin), CMenuUtil.getPopY(inOrigin), inV, inTipo, inSelectedCode, inDisableCode);

    }

    public void show(Component inOrigin, ActionListener inList, MouseEvent inEvent, Vector<String> inV, int inTipo, int[] inSelectedCode, int[] inDisableCode) {

        // The mouse coordinates are relative to the event's source, and JPopupMenu.show reads them
        // in inOrigin's coordinate space, so inOrigin should be the component that received the
        // event.
        this.show(inOrigin, inList, inEvent.getX(), inEvent.getY(), inV, inTipo, inSelectedCode, inDisableCode);

    }

    /**
     * setTipo has to run before the code arrays are applied, because codes are turned into labels
     * through the type it stores and matched against the items it has just built. For example,
     * with type 101 and selected code 1012, the label from CSustLangUtil.getTipoPropDoble(1012) is
     * looked up among the new items and that item is checked.
     */
    private void show(Component inOrigin, ActionListener inList, int inPosX, int inPosY, Vector<String> inV, int inTipo, int[] inSelectedCode, int[] inDisableCode) {

        this.listener = inList;
        this.isChanging = true;

        this.setTipo(inTipo, inV);

        if (inSelectedCode != null)
            this.setSelectedCode(inSelectedCode);

        if (inDisableCode != null)
            this.setDisabledCode(inDisableCode);

        // Cleared before showing so that later clicks by the user reach itemStateChanged.
        this.isChanging = false;
        this.show(inOrigin, inPosX, inPosY);

    }

    /**
     * Names are matched directly against item text, with no code translation, so this form works
     * for any type whose labels the caller knows.
     */
    public void show(Component inOrigin, ActionListener inList, Vector<String> inV, int inTipo, String[] inSelectedCode, String[] inDisableCode) {

        this.listener = inList;
        this.isChanging = true;

        this.setTipo(inTipo, inV);

        if (inSelectedCode != null)
            this.setSelectedCode(inSelectedCode);

        if (inDisableCode != null)
            this.setDisabledCode(inDisableCode);

        this.isChanging = false;
        this.show(inOrigin, CMenuUtil.getPopX(inOrigin), CMenuUtil.getPopY(inOrigin));

    }

    public void setListener(ActionListener inList) {

        this.listener = inList;

    }

    /**
     * The item's event is re-issued with the popup as its source, id 0, the item's action command
     * and modifiers 0; sources that are not JMenuItem are ignored.
     */
    public void actionPerformed(ActionEvent e) {

        Object auxObj = e.getSource();

        if (this.listener != null && auxObj instanceof JMenuItem) {

            JMenuItem auxItem = (JMenuItem) auxObj;

            this.listener.actionPerformed(new ActionEvent(this, 0, auxItem.getActionCommand(), 0));

        }

    }

    public void itemStateChanged(ItemEvent inEvent) {

        if (!this.isChanging) {

            // The cast assumes that every item reporting here is a CMenuCheck, which holds for the
            // items this class builds.
            CMenuCheck auxMenu = (CMenuCheck) inEvent.getSource();

            // se notifica el cambio si o si seleccionó o se permite des-seleccionar

            if (auxMenu.getState() || this.isEventDeselectedEnabled) {

                // The event id is the item's code from getCodeFromString under the current type,
                // and the modifiers are 1 for selected or 0 for deselected. For example, with type
                // 100 and items "A", "-", "B", selecting B gives id 2, because the separator also
                // takes a component position.
                if (this.listener != null)
                    this.listener.actionPerformed(new ActionEvent(this, this.getCodeFromString(auxMenu.getText()), auxMenu.getText(), (auxMenu.getState() ? 1
                            : 0)));

            }

        }

    }

    public void setEventDeselectedEnabled(boolean b) {

        this.isEventDeselectedEnabled = b;

    }

    /**
     * Fills the menu from the built-in table, reading indexes 0, 1, 2 and so on until
     * getStringFromIndex returns "". With type 402, indexes 0 to 5 give five unchecked items and
     * one separator, and index 6 returns "", which stops the loop.
     */
    private void setTipo(int inTipo) {

        this.tipo = inTipo;

        // Previous items are cleared so that repeated show calls never stack menus.
        if (this.getComponentCount() > 0)
            this.removeAll();

        String auxStr = this.getStringFromIndex(0);

        // The counter starts at 1 because index 0 was read before the loop; each pass reads the
        // next label before the test.
        int i = 1;
        while (!auxStr.equals("")) {

            if (auxStr.equals("-")) {

                this.addSeparator();

            } else {

                JMenuItem auxItem = new CMenuCheck(null, this, auxStr, false);
                this.add(auxItem);

            }

            auxStr = this.getStringFromIndex(i);
            i++;

        }

    }

    /**
     * A null list falls back to the built-in table for the type; otherwise each element becomes
     * one item in list order, and "-" becomes a separator.
     */
    private void setTipo(int inTipo, Vector<String> inV) {

        if (inV == null) {

            this.setTipo(inTipo);
            return;

        }

        this.tipo = inTipo;

        if (this.getComponentCount() > 0)
            this.removeAll();

        for (int i = 0; i < inV.size(); i++) {

            String auxStr = inV.elementAt(i);

            if (auxStr.equals("-")) {

                this.addSeparator();

            } else {

                CMenuCheck auxMenu = new CMenuCheck(null, this, auxStr, false);
                this.add(auxMenu);

            }

        }

    }

    /**
     * Negative codes are skipped. Codes whose label matches no item yield -1 and are skipped too,
     * so a code unknown to the current type leaves the menu unchanged.
     */
    private void setSelectedCode(int[] inCode) {

        int auxInt;

        for (int j = 0; j < inCode.length; j++)
            if (inCode[j] >= 0) {

                auxInt = this.getIndexFromString(this.getStringFromCode(inCode[j]));

                if (auxInt >= 0)
                    ((CMenuCheck) this.getComponent(auxInt)).setSelected(true);

            }

    }

    /**
     * Empty names are skipped; a name matching no item leaves the menu unchanged.
     */
    private void setSelectedCode(String[] inNombre) {

        int auxInt;

        for (int j = 0; j < inNombre.length; j++)
            if (!inNombre[j].equals("")) {

                auxInt = this.getIndexFromString(inNombre[j]);

                if (auxInt >= 0)
                    ((CMenuCheck) this.getComponent(auxInt)).setSelected(true);

            }

    }

    /**
     * Mirrors setSelectedCode(int[]), but disables the matched items instead of checking them.
     */
    private void setDisabledCode(int[] inCode) {

        int auxInt;

        for (int j = 0; j < inCode.length; j++)
            if (inCode[j] >= 0) {

                auxInt = this.getIndexFromString(this.getStringFromCode(inCode[j]));

                if (auxInt >= 0)
                    ((CMenuCheck) this.getComponent(auxInt)).setEnabled(false);

            }

    }

    /**
     * Mirrors setSelectedCode(String[]), but disables the matched items by name.
     */
    private void setDisabledCode(String[] inNombre) {

        int auxInt;

        for (int j = 0; j < inNombre.length; j++)
            if (!inNombre[j].equals("")) {

                auxInt = this.getIndexFromString(inNombre[j]);

                if (auxInt >= 0)
                    ((CMenuCheck) this.getComponent(auxInt)).setEnabled(false);

            }

    }

    /**
     * Linear search over component positions that skips separators and returns the first item
     * whose text is equal, so with duplicate labels only the first one is affected.
     */
    private int getIndexFromString(String inString) {

        // Empty text and "ERROR" return -1 without logging; only a non-empty label that finds no
        // match is logged.
        if (!inString.equals("") && !inString.equals("ERROR")) {

            for (int i = 0; i < this.getComponentCount(); i++) {

                Object obj = this.getComponent(i);

                if (obj instanceof CMenuCheck)
                    if (inString.equals(((CMenuCheck) obj).getText()))
                        return i;

            }

            CDebugUtil.printMethod(inString, 5, true);
            return -1;

        }

        return -1;

    }

    /**
     * Maps a code to an item label for the current type; types 404 and 405 share one mapping.
     */
    public String getStringFromCode(int inCode) {

        switch (this.tipo) {

            default: {

                // An unknown type is logged and gives "---", which then matches no item unless one
                // has that exact text.
                CDebugUtil.printMethod(inCode, true);
                return "---";

            }

            case 100:
                return null;

            case 101:
                return CSustLangUtil.getTipoPropDoble(inCode);

            case 401:
                return CGrafLabelUtil.getMenuString(inCode);

            case 402:
                return CGrafLabelUtil.getMenuApplyString(inCode);

            case 404:
            case 405:
                return CTgrafLangUtil.getGrafRegla(inCode);

            case 501:
                return CTgrafLangUtil.getBalPane(inCode);

            case 502:
                return CTgrafLangUtil.getEstAmbRef(inCode);

            case 504:
                return CTgrafLangUtil.getPrefGetSustValores(inCode);

        }

    }

    /**
     * Inverse of getStringFromCode for the current type; an unknown type is logged and gives -1.
     */
    public int getCodeFromString(String inStr) {

        switch (this.tipo) {

            default: {

                CDebugUtil.printMethod(inStr, true);
                return -1;

            }

            case 100: {

                // For type 100 the code is the item's component position, separators included, so
                // it depends on the order of the caller's list.
                for (int i = 0; i < this.getComponentCount(); i++) {

                    Object obj = this.getComponent(i);

                    if (obj instanceof CMenuCheck)
                        if (((CMenuCheck) this.getComponent(i)).getText().equals(inStr))
                            return i;

                }

                return -1;

            }

            case 101:
                return CSustLangUtil.getTipoPropDoble(inStr);

            case 401:
                return CGrafLabelUtil.geMenuCode(inStr);

            case 402:
                return CGrafLabelUtil.getMenuApplyCode(inStr);

            case 404:
            case 405:
                return CTgrafLangUtil.getGrafRegla(inStr);

            case 501:
                return CTgrafLangUtil.getBalPane(inStr);

            case 502:
                return CTgrafLangUtil.getEstAmbRef(inStr);

            case 504:
                return CTgrafLangUtil.getPrefGetSustValores(inStr);

        }

    }

    /**
     * Built-in label tables, one per type, where "-" marks a separator and "" marks the end of the
     * table. An unknown type returns "" at once, which leaves setTipo(int) with an empty menu.
     */
    public String getStringFromIndex(int inIndex) {

        switch (this.tipo) {

            default:
                break;

            case 100:
                return null;

                // resto de los casos!!!!

            case 101:
                // Index 0 is a fixed label; indexes 1 to 7 take their labels from CSustLangUtil
                // for fixed codes.
                switch (inIndex) {

                    default:
                        break;

                    case 0:
                        return CTgrafLang.autoShort;

                    case 1:
                        return CSustLangUtil.getTipoPropDoble(1012);

                    case 2:
                        return CSustLangUtil.getTipoPropDoble(1013);

                    case 3:
                        return CSustLangUtil.getTipoPropDoble(1014);

                    case 4:
                        return CSustLangUtil.getTipoPropDoble(1015);

                    case 5:
                        return CSustLangUtil.getTipoPropDoble(1023);

                    case 6:
                        return CSustLangUtil.getTipoPropDoble(1024);

                    case 7:
                        return CSustLangUtil.getTipoPropDoble(1025);

                }

                break;

            case 401:
                switch (inIndex) {

                    default:
                        break;

                    case 0:
                        return CTgrafLang.labProps + "...";

                    case 1:
                        return CTgrafLang.butCopy;

                        // el 2 es una linea

                    case 2:
                        return "-";

                    case 3:
                        return CTgrafLang.frame;

                    case 4:
                        return CTgrafLang.color + "...";

                    case 5:
                        return CTgrafLang.textBold;

                        // el 6 es una linea

                    case 6:
                        return "-";

                    case 7:
                        return CTgrafLang.auto;

                    case 8:
                        return CTgrafLang.sizeMin;

                    case 9:
                        return CTgrafLang.sizeMed;

                    case 10:
                        return CTgrafLang.sizeMax;

                    case 11:
                        return CTgrafLang.sizeSup;

                        // el 12 es una linea

                    case 12:
                        return "-";

                    case 13:
                        return CTgrafLang.labPosAbs;

                    case 14:
                        return CTgrafLang.labPosTerm;

                    case 15:
                        return CTgrafLang.labPosLink;

                        // el 16 es una linea

                    case 16:
                        return "-";

                    case 17:
                        return CTgrafLang.imageOpen + "...";

                    case 18:
                        return CTgrafLang.imageDelete;

                        // el 19 es una linea

                    case 19:
                        return "-";

                    case 20:
                        return CTgrafLang.labToFront;

                    case 21:
                        return CTgrafLang.labToBack;

                }

                break;

            case 402:
                switch (inIndex) {

                    default:
                        break;

                    case 0:
                        return CTgrafLang.textStyle;

                        // el 1 es una linea

                    case 1:
                        return "-";

                    case 2:
                        return CTgrafLang.frame;

                    case 3:
                        return CTgrafLang.color;

                    case 4:
                        return CTgrafLang.textBold;

                    case 5:
                        return CTgrafLang.size;

                }

                break;

            case 404:
                switch (inIndex) {

                    default:
                        break;

                    case 0:
                        return CTgrafLang.escalas + "...";

                    case 1:
                        return CTgrafLang.escala_logaritmica;

                }

                break;

            // Same entries as type 404 plus one more item at index 2.
            case 405:
                switch (inIndex) {

                    default:
                        break;

                    case 0:
                        return CTgrafLang.escalas + "...";

                    case 1:
                        return CTgrafLang.escala_logaritmica;

                    case 2:
                        return CTgrafLang.menuRulerNarrow;

                }

                break;

            case 501:
                switch (inIndex) {

                    default:
                        break;

                    case 0:
                        return "PvT";

                    case 1:
                        return "PvTs";

                    case 2:
                        return "PvTs mWQ";

                    case 3:
                        return "PvTsuh";

                    case 4:
                        return "PvTsuh mWQ";

                    case 5:
                        return CTgrafLang.todo;

                }

                break;

            case 502:
                switch (inIndex) {

                    default:
                        break;

                    case 0:
                        return CTgrafLang.current;

                    case 1:
                        return CMiscLang.user;

                    case 2:
                        return CTgrafLang.defaulto;

                }

                break;

            // After this inner switch, control reaches the final return, so an index past 5 also
            // ends the table.
            case 504:
                switch (inIndex) {

                    default:
                        break;

                    case 0:
                        return CMiscLang.user;

                    case 1:
                        return CTgrafLang.defaulto;

                    case 2:
                        return "-";

                    case 3:
                        return CTgrafLang.sustancia + " " + 1;

                    case 4:
                        return CTgrafLang.sustancia + " " + 2;

                    case 5:
                        return CTgrafLang.sustancia + " " + 3;

                }

        }

        // Any index beyond a table's last entry reaches this point, and setTipo(int) treats the
        // empty string as the end of the menu.
        return "";

    }

}
