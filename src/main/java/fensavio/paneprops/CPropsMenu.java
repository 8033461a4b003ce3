/*
 * Builds a menu of seven check items, each tagged with a numeric code, and passes every item event
 * on to one optional CPropsMenuListener. Each event is reported with this menu as the source,
 * together with the item's code and state. The constructor stores the two visibility flags before
 * it calls setParent, because setParent reads them to decide whether menX and menN are attached.
 * setVisibleXN later reattaches those two items using the parent that setParent saved. Item labels
 * come from CSustLangUtil.getTipoProp, looked up by each item's code.
 */
package fensavio.paneprops;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;

import dalralia.CSustLangUtil;

import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuList;

public class CPropsMenu extends CMenuList {


    public interface CPropsMenuListener {
        public void actionCPropsMenuPerformed(Object inSource, int inCode, boolean inSelected);
    }




    private CMenuCheck menP = new CMenuCheck(null, 101);
    private CMenuCheck menV = new CMenuCheck(null, 103);
    private CMenuCheck menT = new CMenuCheck(null, 102);
    private CMenuCheck menH = new CMenuCheck(null, 104);
    private CMenuCheck menS = new CMenuCheck(null, 105);
    private CMenuCheck menX = new CMenuCheck(null, 106);
    private CMenuCheck menN = new CMenuCheck(null, 107);


    private Container dataParent = null;


    private boolean dataShowX = false;
    private boolean dataShowN = false;


    private CPropsMenuListener dataList = null;


    /**
     * Field initializers run in textual order, so this array holds the seven items already created
     * above rather than nulls; setLanguage walks it to relabel every item.
     */
    private CMenuCheck[] vMenus = {
        menP, menV, menT, menH, menS, menX, menN
    };



    public CPropsMenu(Container inParent, boolean inShowX, boolean inShowN) {
        setMenus(vMenus);
        dataShowX = inShowX;
        dataShowN = inShowN;
        setParent(inParent);
        setLanguage();
    }



    @Override
    public int getTipo() {
        return -1;
    }


    public void setCPropsMenuListener(final CPropsMenuListener inListener) {
        dataList = inListener;
    }

    /**
     * Always reports this menu as the source, with the selection that was passed in.
     */
    @Override
    public void actionPerformed(Object inSource, int inCode, boolean inSelected) {
        if (dataList == null) {
            return;
        }
        dataList.actionCPropsMenuPerformed(this, inCode, inSelected);
    }

    @Override
    public void itemStateChanged(ItemEvent inEvent) {
        if (dataList == null) {
            return;
        }
        // The source is cast to CMenuCheck, so only such items may report here; toggling menV, for
        // example, reports code 103 with its new state.
        CMenuCheck auxMenu = (CMenuCheck) inEvent.getSource();
        dataList.actionCPropsMenuPerformed(this, auxMenu.getCode(), auxMenu.getState());
    }


    public void setVisibleXN(boolean inShowX, boolean inShowN) {
        dataShowX = inShowX;
        // Uses the dataParent from the last setParent call, and passes a null parent when the item
        // is to be hidden.
        setParent(inShowX ? dataParent : null, menX);
        dataShowN = inShowN;
        setParent(inShowN ? dataParent : null, menN);
    }

    @Override
    public void setParent(Container inParent) {
        dataParent = inParent;
        setParent(inParent, new Component[] {menP, menV, menT, menH, menS});
        if (dataShowX) {
            setParent(inParent, menX);
        }
        if (dataShowN) {
            setParent(inParent, menN);
        }
    }

    @Override
    public void setLanguage() {
        for (int i = 0; i < vMenus.length; i++) {
            vMenus[i].setText(CSustLangUtil.getTipoProp(vMenus[i].getCode(), false));
        }
    }


}
