/*
 * Lets the user tick a subset of named items in a two-column check table and returns that subset.
 * createWin builds the panel and shows it through CWindow.createWin. If the window was closed with
 * apply, it returns the checked items in list order; otherwise it returns null. The model calls
 * doCTableCheckEvent on every tick change, which rewrites the count label. The Select button opens
 * a popup whose two entries send item events back into doPopupSelect, which checks or clears
 * everything.
 */
package ralvofen.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import tgui.lang.CLang;

import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuUtil;
import ralvofen.text.CLabel;
import ralvofen.util.CArrayListUtil;

public class CTableCheck extends CTitledPane implements ActionListener, ItemListener, CTableCheckModel.CTableCheckModelListener {
    private String dataName = "";
    /**
     * Field initializers run in textual order, so the model exists before tabMain is built on it
     * below; it receives this panel as its listener while construction is still in progress.
     */
    private CTableCheckModel dataModel = new CTableCheckModel(this);
    private CLabel labSelect = new CLabel();
    private CButton butSelect = new CButton(this);
    private CTable tabMain = new CTable(dataModel, new Dimension(0, 500), 2);
    private JPopupMenu popMenu = new JPopupMenu();

    public static ArrayList<? extends CArrayListUtil.CNamed> createWin(Component inParent, String inName,
            ArrayList<? extends CArrayListUtil.CNamed> inListAll, ArrayList<? extends CArrayListUtil.CNamed> inListSelected) {
        CTableCheck auxPan = new CTableCheck(inName, inListAll, inListSelected);
        CWindow auxWin = CWindow.createWin(inParent, auxPan, null, 6, true);
        // The result is read as soon as createWin returns; passing null makes the model build a
        // new list.
        return (auxWin.isCloseApply ? auxPan.dataModel.doGetSelected(null) : null);
    }

    public CTableCheck(String inName, ArrayList<? extends CArrayListUtil.CNamed> inListAll,
            ArrayList<? extends CArrayListUtil.CNamed> inListSelected) {
        super();
        dataName = inName;
        // doSetData fires no change event, so setLanguage below is what first fills the count
        // label.
        dataModel.doSetData(inListAll, inListSelected);

        setLanguage();
        initLayout();
    }

    public void actionPerformed(ActionEvent inEvent) {
        Object auxWho = inEvent.getSource();
        if (auxWho == butSelect) {
            doPopupSelect(null);
        }
    }

    /**
     * A null action opens the popup. Any other string is compared with the localized select-all
     * and select-none texts, and a string matching neither does nothing.
     */
    public void doPopupSelect(String inAction) {
        String auxAll = CArrayListUtil.getStrSelectAll(false);
        String auxNone = CArrayListUtil.getStrSelectNone(false);
        if (inAction == null) {
            //Show the selection popup
            popMenu.removeAll();
            // The comparison below expects each item's action command to equal the label text
            // passed here; this panel is registered to receive their item events.
            popMenu.add(new CMenuCheck(this, CLang.getPar(auxAll), false, true));
            popMenu.add(new CMenuCheck(this, CLang.getPar(auxNone), false, true));
            CMenuUtil.showPop(popMenu, butSelect);
        } else if (inAction.equals(CLang.getPar(auxAll))) {
            dataModel.doSelectAll(true);
        } else if (inAction.equals(CLang.getPar(auxNone))) {
            dataModel.doSelectAll(false);
        }
    }

    public void itemStateChanged(ItemEvent inEvent) {
        Object auxWho = inEvent.getSource();
        if (auxWho instanceof CMenuCheck) {
            doPopupSelect(((CMenuCheck) auxWho).getActionCommand());
        }
    }

    public void doCTableCheckEvent(CTableCheckModel inModel) {
        if (inModel == dataModel) {
            doRefreshSelection();
        }
    }

    private void doRefreshSelection() {
        String auxAll = CArrayListUtil.getStrSelectAll(true);
        String auxNone = CArrayListUtil.getStrSelectNone(true);
        int auxSelected = dataModel.doGetSizeSelected();
        // With 5 items, 0 checked shows the none text, 5 checked shows the all text, and 3 checked
        // shows "3". An empty list shows the none text because the zero test comes first.
        String auxInfo = (auxSelected == 0 ? auxNone : (auxSelected == dataModel.doGetSizeAll() ? auxAll : String.valueOf(auxSelected)));
        labSelect.setTextStr(CLang.butSelection + ": " + auxInfo);
    }

    public void setLanguage() {
        setName(CLang.butSelect + ": " + dataName);

        CWindow.setLanguageIfMainPane(this);
        butSelect.setText(CLang.butSelect);
        doRefreshSelection();
    }

    private void initLayout() {
        butSelect.doSetMarca(2);

        JPanel auxHead = new JPanel(new BorderLayout());
        auxHead.add(labSelect, BorderLayout.CENTER);
        auxHead.add(butSelect, BorderLayout.EAST);
        setLayout(new BorderLayout());
        add(auxHead, BorderLayout.NORTH);
        add(tabMain.getScroll(), BorderLayout.CENTER);
    }

}
