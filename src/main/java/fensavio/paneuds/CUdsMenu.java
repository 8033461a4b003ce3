/*
 * A menu of check items, one for each unit code of a given type, grouped in one button group.
 * Choices are forwarded to a CUdsMenuListener. Type -2 labels the items with unit type names, and
 * any other type labels them with long unit names. An item with code 50 is disabled.
 */
package fensavio.paneuds;

import java.awt.Container;

import dalralia.uds.CUdsUtil;

import ralvofen.button.CButtonGroup;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuList;

/** Menú que permite seleccionar las unidades de un tipo determinado.
 */
public class CUdsMenu  extends CMenuList {

    /**
     * Receives this menu as the source, plus the item code and its selected state.
     */
    public interface CUdsMenuListener {
        public void actionCUdsMenuPerformed(Object inSource, int inCode, boolean inSelected);
    }

    
    private int                 dataTipo    = -1;
    /**
     * Shared by every item, so one selection is held at a time.
     */
    private CButtonGroup        groupUds    = new CButtonGroup(this);
    private CMenuCheck[]        vMenus;
    private CUdsMenuListener    dataList = null;
    

    /** Constructora. */
    public CUdsMenu(int inTipoUds) {
        // Delegates with no parent; setParent can attach one later.
        this(null, inTipoUds);

    }

    /** Constructora. */
    public CUdsMenu(Container inParent, int inTipoUds) {
        dataTipo = inTipoUds;
        int[] auxCodes = CUdsUtil.getListCodes(dataTipo);
        vMenus = new CMenuCheck[auxCodes.length];
        for (int i=0; i < auxCodes.length; i++) {
            // Each item carries its unit code, which setLanguage reads back for its text.
            vMenus[i] = new CMenuCheck(null, groupUds, auxCodes[i]);
            // Deshabilitar si no definido
            if (auxCodes[i] == 50)
                vMenus[i].setEnabled(false);
        }
        // The items must be in place before setParent, which passes them along.
        this.setMenus(vMenus);
        // Referencia a asignar despues que los menus
        setParent(inParent);
        setLanguage();
    }

    public int getTipo()    { return dataTipo; }

    /** Asignar listener. */
    public void setCUdsMenuListener(final CUdsMenuListener  inListener)    {    dataList     = inListener;   }


    /** Gestiona la acción de activar o desactivar los menus. */
    public void actionPerformed(Object inSource, int inCode, boolean inSelected) {
        // Actions are dropped until a listener is set.
        if (dataList == null)
            return;
        
        dataList.actionCUdsMenuPerformed(this, inCode, inSelected);
    }


    /** Establecer padre. */
    public void setParent(Container inParent) {
        // Passes the parent on to every item as well.
        setParent(inParent, vMenus);
    }
    
    /** Establecer idioma. */
    public void setLanguage() {
        // With type -2 the codes are unit types, so items show type names and the method returns
        // before the unit-name loop.
        if (dataTipo == -2) {
            for (int i=0; i < vMenus.length; i++)
                vMenus[i].setText(CUdsUtil.getStrTipoUd(vMenus[i].getCode()));
            return;
        }
        for (int i=0; i < vMenus.length; i++)
            vMenus[i].setText(CUdsUtil.getStrUd_long(vMenus[i].getCode()));
    }

}
