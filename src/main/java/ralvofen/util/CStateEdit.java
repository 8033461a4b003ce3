package ralvofen.util;

import javax.swing.undo.StateEdit;
import javax.swing.undo.StateEditable;

/**
 * Edici&oacute;n de estado con tipo y origen, que s&oacute;lo finaliza cuando est&aacute; lista para ello.
 */
public class CStateEdit extends StateEdit {
	////////////////////////////////////////////////////////////////////////////////
	//  CONSTANTS
	//==============================================================================
	////////////////////////////////////////////////////////////////////////////////
	
	public static final Integer STATEEDIT_TIPO=new Integer(0);
	/**
	 * Further keys for the state tables. Key 0 is taken by the edit type in both the pre and post
	 * states.
	 */
	public static final Integer STATEEDIT_DATA1=new Integer(1);
	public static final Integer STATEEDIT_DATA2=new Integer(2);
	
	
	////////////////////////////////////////////////////////////////////////////////
	//  VARIABLES
	//==============================================================================
	////////////////////////////////////////////////////////////////////////////////
	
	private int tipoUndo;
	/** Objeto padre del origen que provoc&oacute; esta edici&oacute;n. */
	private Object origin=null;
	/**
	 * Becomes true only through tryReady2end. Until then CUndoManager treats this edit as still
	 * open.
	 */
	private boolean isReady2end=false;
	
	/**
	 * The superclass constructor has already captured the pre-state. The type is then added and
	 * storeState runs again, so the editable sees the type key while it fills the table.
	 */
	public CStateEdit(StateEditable inStateEdit, Object inOrigin, int inTipo) {
		super(inStateEdit);
		
		tipoUndo = inTipo;
		origin=inOrigin;
		preState.put(STATEEDIT_TIPO,new Integer(tipoUndo));
		object.storeState(preState);
	} //...constructor()
	
	
	public int getTipoUndo() {
		return tipoUndo;
	}
	
	/** Establece a <code>inOrigin</code> como el origen de la operaci&oacute;n actual. */
	public void setOrigin(Object inOrigin) {
		origin=inOrigin;
	}
	
	public boolean isReady2end() {
		return isReady2end;
	}
	
	/** Indica si esta edici&oacute;n est&aacute; lista para finalizar y ya tiene su estado final. */
	public boolean isEnded() {
		// Both conditions are needed, because postState stays null until end() has run.
		if (isReady2end && (postState!=null))
			return true;
		else
			return false;
	}
	
	/** Determina si esta operaci&oacute;n est&aacute; 'lista para finalizar'.
	 * @param inOrigin El m&eacute;todo s&oacute;lo permitir&aacute; llegar a estar lista,
	 * si tambi&eacute;n inOrigin corresponde con el origin definido en este objeto.
	 * @return TRUE, si no es posible estar a&uacute;n lista.<br>
	 * FALSE, si es en este proceso en el que est&aacute; lista. */
	public boolean tryReady2end(StateEditable inStateEditable, Object inOrigin, int inTipo) {
		// The editable, origin and type are all compared by identity or value, and all three must
		// match. A match only marks the edit as ready; end() still has to run later. Note the
		// inverted return: false means the edit has just become ready.
		if ( (inStateEditable==object) && (inOrigin==origin) && (inTipo==tipoUndo) ) {
			isReady2end=true;
			return false;
		} else
			return true;
	} //...tryReady2end()
	
	/** Fuerza a que toda la operaci&oacute;n finalize, si previamente estaba lista para finalizar.
	 * @see #tryReady2end(StateEditable, Object, int)
	 * @return FALSE, si finaliz&oacute; la operaci&oacute;n.<br>
	 * TRUE, si no est&aacute; todav&iacute;a lista para finalizar. */
	public boolean tryEnd() {
		// When the edit is not ready, nothing happens and true is returned.
		if (! isReady2end) return true;
		else {
			end();
			return false;
		}
	} //...tryEnd()
	
	
	/** Guarda el estado final junto con el tipo de la edici&oacute;n. */
	@Override public void end() {
		// The superclass fills postState. The type is then added and storeState runs again, for
		// the same reason as in the constructor.
		super.end();
		postState.put(STATEEDIT_TIPO,new Integer(tipoUndo));
		object.storeState(postState);
	}
	
} //...CStateEdit
