package ralvofen.util;

import tgui.lang.CLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;

/**
 * Estado de true, false, null.
 * <p>Este objeto se serializa mediante su c&oacute;digo entero.
 */
public enum CTriState {
	/**
	 * These codes are what streamWrite persists, so changing them would make earlier streams read
	 * back as different states.
	 */
	TRUE(1), NULL(0), FALSE(-1);
	
	private final int dataCode;
	private CTriState(int inCode) {
		dataCode=inCode;
	}
	
	
	public void streamWrite(CObjectOutputStream outStream) throws Exception { //---
		outStream.writeInt(dataCode);
	} //...streamWrite()
	
	public static CTriState streamRead(CObjectInputStream inStream) throws Exception { //---
		// An unknown code returns null rather than throwing.
		int auxCode=inStream.readInt();
		for (CTriState aux : CTriState.values())
			if ( aux.dataCode == auxCode )
				return aux;
		return null;
	} //...streamRead()
	
	/** @return La representaci&oacute;n en int de este objeto. */
	public int getInt() {
		return dataCode;
	}
	
	
	public String getNameConstant() {
		switch (this) {
		case TRUE: return "true";
		case NULL: return "null";
		case FALSE: return "false";
		}
		// Never reached for the three constants; it is needed because the compiler does not treat
		// the switch as exhaustive.
		return null;
	}
	
	/** @return El nombre traducido de este objeto. */
	public String getName() {
		switch (this) {
		case TRUE: return CLang.butTrue;
		case NULL: return CLang.butNull;
		case FALSE: return CLang.butFalse;
		}
		// Never reached for the three constants; it is needed because the compiler does not treat
		// the switch as exhaustive.
		return null;
	}
}
