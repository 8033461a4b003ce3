package ralvofen.util;

import javax.swing.JMenuItem;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.StateEditable;
import javax.swing.undo.UndoManager;

/**
 * En este caso, &uacute;nicamente se ejecutar&aacute; <code>add/addEdit,undo,redo</code> a trav&eacute;s de ese objeto.
 * <p>El objeto contenedor nunca hace esas operaciones por s&iacute; mismo. Cuando necesita una nueva edici&oacute;n,
 * entonces pregunta a este objeto.
 */
public class CUndoManager extends UndoManager {
	////////////////////////////////////////////////////////////////////////////////
	//  VARIABLES
	//==============================================================================
	////////////////////////////////////////////////////////////////////////////////
	
	private static CUndoManager itself;
	
	/** Men&uacute; Undo. */
	private static JMenuItem menuUndo;
	
	/** Men&uacute; Redo. */
	private static JMenuItem menuRedo;
	
	
	/**
	 * True while undo or redo runs. Restoring state can trigger edits, and this flag stops them
	 * from starting new entries or clearing the history.
	 */
	private static boolean isUnRedoing=false;
	
	
	////////////////////////////////////////////////////////////////////////////////
	//  METHODS
	//==============================================================================
	////////////////////////////////////////////////////////////////////////////////
	
	/** @param inMenuUndo <b>No debe</b>ser null. Se habilitar&aacute; o deshabilitar&aacute;, seg&uacute;n lo establecido.
	 * @param inMenuRedo <b>No debe</b>ser null. Se habilitar&aacute; o deshabilitar&aacute;, seg&uacute;n lo establecido.*/
	public CUndoManager(JMenuItem inMenuUndo, JMenuItem inMenuRedo) {
		// All static methods use itself, so the most recently constructed manager is the one in
		// effect. The history is limited to 20 edits.
		itself = this;
		itself.setLimit(20);
		menuUndo=inMenuUndo;
		menuUndo.setEnabled(false);
		menuRedo=inMenuRedo;
		menuRedo.setEnabled(false);
	}
	
	/** Elimina todas las ediciones y deshabilita los men&uacute;s undo/redo.<br>
	 * Si estamos realizando una operaci&oacute;n undo/redo, se obviar&aacute; esto. */
	public static void removeAllEdits() {
		// Ignored during undo and redo, so restoring state cannot wipe the history.
		if (isUnRedoing) return;
		itself.discardAllEdits();
		menuUndo.setEnabled(false);
		menuRedo.setEnabled(false);
	}
	
	
	////////////////////////////////////////////////////////////////////////////////
	//  EDIT
	//==============================================================================
	
	/** Define a <code>inOrigin</code> como el origen de la operaci&oacute;n actual,
	 * si existe alguna operaci&oacute;n en curso. */
	public static void setLastOrigin(Object inOrigin) {
		// The cast assumes every edit in this manager is a CStateEdit. editToBeUndone() returns
		// null when there is nothing to undo.
		CStateEdit auxEdit=(CStateEdit)(itself.editToBeUndone());
		if (auxEdit!=null) auxEdit.setOrigin(inOrigin);
	}
	
	/** Genera un nuevo CStateEdit, salvo que la &uacute;ltima edici&oacute;n a&uacute;n no est&eacute; lista para finalizar.
	 * @see CStateEdit */
	public static void startNewStateEdit(StateEditable inStateEdit, Object inOrigin, int inTipo) {
		if (isUnRedoing || (inStateEdit==null)) return;
		
		//-si hay otra edici&oacute;n incompleta, no se inicia una nueva
		CStateEdit auxEdit=(CStateEdit)(itself.editToBeUndone());
		// An open last edit blocks a new one, so further changes join it until ready2end marks it.
		if (auxEdit!=null)
			if ( ! auxEdit.isReady2end() ) {
				return;
			}
		
		// addEdit discards any redoable edits beyond the current point before appending.
		itself.addEdit( new CStateEdit(inStateEdit, inOrigin, inTipo) );
		menuUndo.setEnabled(itself.canUndo());
		menuRedo.setEnabled(itself.canRedo());
	}
	
	/** Llama a <code>tryReady2end</code> de la &uacute;ltima operaci&oacute;n creada en <code>UndoManager</code>. */
	public static void ready2end(StateEditable inStateEdit, Object inOrigin, int inTipo) {
		if (inStateEdit==null) return;
		CStateEdit auxEdit=(CStateEdit)(itself.editToBeUndone());
		if (auxEdit!=null)
			auxEdit.tryReady2end(inStateEdit, inOrigin, inTipo);
	} //...ready2end()
	
	/** Si la &uacute;ltima edici&oacute;n corresponde a los datos indicados, se elimina del historial
	 * (salvo que sea la primera). */
	public static void deleteNewStateEdit(StateEditable inStateEdit, Object inOrigin, int inTipo) {
		CStateEdit auxEdit=(CStateEdit)(itself.editToBeUndone());
		
		// A true result means the data did not match and nothing is removed. On a match, the edit
		// is also marked ready as a side effect.
		if ((auxEdit==null) || auxEdit.tryReady2end(inStateEdit, inOrigin, inTipo)) return;
		
		int auxPosition=itself.edits.indexOf(auxEdit);
		// Index 0 is never removed, and a missing edit, which gives -1, is ignored as well.
		if (auxPosition<=0) return; //nunca procesar aqu&iacute; el primer elemento
		// Both bounds are inclusive, so exactly one edit is removed.
		itself.trimEdits(auxPosition, auxPosition);
	} //...deleteNewStateEdit()
	
	
	////////////////////////////////////////////////////////////////////////////////
	//  UNDO and REDO
	//==============================================================================
	
	/** Se puede deshacer el &uacute;ltimo <code>StateEdit</code> a&ntilde;adido a <code>UndoManager</code>.<br>
	 * Si existe un &uacute;ltimo <code>StateEdit</code> incompleto, entonces lo elimina tambi&eacute;n. */
	@Override public synchronized void undo() throws CannotUndoException {
		isUnRedoing=true;
		//-si no est&aacute; listo, lo elimina y busca el siguiente
		CStateEdit auxEdit=(CStateEdit)itself.editToBeUndone();
		// Open edits on top of the history are discarded first, so undo always reverts a completed
		// edit.
		while ((auxEdit!=null) && ! auxEdit.isReady2end()) {
			int auxPosition=itself.edits.indexOf(auxEdit);
			itself.trimEdits(auxPosition, auxPosition);
			auxEdit=(CStateEdit)itself.editToBeUndone();
		}
		if (auxEdit!=null) {
			// end() captures the current state as the post-state, so redo can restore it before
			// undo goes back to the pre-state.
			auxEdit.end();
			super.undo();
		}
		// The menus are refreshed after the history changes, so they match canUndo and canRedo.
		menuUndo.setEnabled(canUndo());
		menuRedo.setEnabled(canRedo());
		isUnRedoing=false;
	} //...undo()
	
	@Override public synchronized void redo() throws CannotRedoException {
		isUnRedoing=true;
		// Unlike undo, nothing is trimmed or ended first; the flag still guards against edits
		// triggered during the restore.
		try {
			super.redo();
			menuUndo.setEnabled(canUndo());
			menuRedo.setEnabled(canRedo());
		} finally {
			isUnRedoing=false;
		}
	}
	
} //...CUndoManager
