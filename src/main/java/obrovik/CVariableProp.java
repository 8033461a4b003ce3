/*
 * Holds a variable's name together with a validity flag and a code that a single registered
 * listener computes. Setting the listener or changing the name calls back into that listener, and
 * only that listener may store results through setData.
 */
package obrovik;

import tgui.util.CDebugUtil;

public class CVariableProp {

    public static final boolean DEBUG_CVARIABLE_PROP = false;

    public static interface CVariablePropListener {

        public void doCVariablePropCheckName(CVariableProp inProp);

        public void doCVariablePropAction(CVariableProp inProp);
    }
    private String dataName;
    private boolean dataIsValid;
    private int dataCode;
    private CVariablePropListener dataList;

    public boolean isValid() {
        return dataIsValid;
    }

    public String getName() {
        return dataName;
    }

    public int getCode() {
        return dataCode;
    }

    /**
     * An unchanged name is ignored, and null is stored as empty. A listener must be set
     * beforehand, since it is called directly.
     */
    public void setName(String inName) {
        if ((dataName != null) && dataName.equals(inName)) {
            return;
        }
        dataName = (inName == null) ? "" : inName;
        dataList.doCVariablePropCheckName(this);
    }

    /**
     * Data from any object other than the current listener is ignored after a debug print.
     */
    public void setData(CVariablePropListener inListener, boolean inValid, int inCode) {
        // Comprobar data...
        if (dataList != inListener) {
            CDebugUtil.printMethod(true);
            return;
        }
        // Guardar la información entregada por el router...
        dataIsValid = inValid;
        dataCode = inCode;
    }

    public void setListener(CVariablePropListener inListener) {
        dataList = inListener;
        dataList.doCVariablePropAction(this);
    }

    /**
     * Resets validity to false and the code to -1 and drops the listener, even when a different
     * listener is passed.
     */
    public void removeListener(CVariablePropListener inListener) {
        if (dataList != inListener) {
            CDebugUtil.printMethod(true);
        }
        dataIsValid = false;
        dataCode = -1;
        dataList = null;
    }
}
