package ralvofen.util;

import java.awt.EventQueue;

import tgui.util.CThreadUpdateSketch;

/**
 * Modificador de componentes mediante CThreadUpdateSketch.
 * @see tgui.util.CThreadUpdateSketch
 */
public class CThreadUpdate implements CThreadUpdateSketch.CThreadUpdateCaller {
	////////////////////////////////////////////////////////////////////////////////
	//  INIT
	//==============================================================================
	////////////////////////////////////////////////////////////////////////////////
	
	static {
		// Registers this class's only instance as the manager as soon as the class loads. Calling
		// any static doUpdate triggers that loading, so registration always happens before the
		// first call.
		CThreadUpdateSketch.setManager(new CThreadUpdate());
	}
	
	
	////////////////////////////////////////////////////////////////////////////////
	//  METHODS under INVOKATION
	//==============================================================================
	////////////////////////////////////////////////////////////////////////////////
	
	/** Ejecuta al CThreadUpdateSketch especificado
	 * @see tgui.util.CThreadUpdateSketch#doUpdate(Object, String, CThreadUpdateSketch.CThreadUpdateListener, long) */
	public static void doUpdate(String inTipoUpdate, CThreadUpdateSketch.CThreadUpdateListener inListener, long inTimeWaiting) {
		// The launcher is null because doInvokeLater ignores it.
		CThreadUpdateSketch.doUpdate(null, inTipoUpdate, inListener, inTimeWaiting);
	}
	
	
	/** Ejecuta al CThreadUpdateSketch especificado
	 * @see tgui.util.CThreadUpdateSketch#doUpdate(Object, String, int, Object, CThreadUpdateSketch.CThreadUpdateListener, long) */
	public static void doUpdate(String inTipoUpdate, int inCode, Object inWhat,
	CThreadUpdateSketch.CThreadUpdateListener inListener, long inTimeWaiting) {
		CThreadUpdateSketch.doUpdate(null, inTipoUpdate, inCode, inWhat, inListener, inTimeWaiting);
	} //...doUpdate()
	
	
	/** Ejecuta al CThreadUpdateSketch especificado
	 * @see tgui.util.CThreadUpdateSketch#doUpdate(Object, String, int, Object, CThreadUpdateSketch.CThreadUpdateListener[], long) */
	public static void doUpdate(String inTipoUpdate, int inCode, Object inWhat,
	CThreadUpdateSketch.CThreadUpdateListener[] inListeners, long inTimeWaiting) {
		CThreadUpdateSketch.doUpdate(null, inTipoUpdate, inCode, inWhat, inListeners, inTimeWaiting);
	} //...doUpdate()
	
	
	/**
	 * Private, so the static block is the only place an instance is created.
	 */
	private CThreadUpdate() {
	}
	
	
	////////////////////////////////////////////////////////////////////////////////
	//  METHODS under INVOKATION
	//==============================================================================
	////////////////////////////////////////////////////////////////////////////////
	
	/** No necesita ning&uacute;n contexto de ejecuci&oacute;n.
	 * @param inLauncher No se usar&aacute; en este caso. */
	@Override public void doInvokeLater(CThreadUpdateSketch inNewThread, Object inLauncher) {
		// Queues the sketch on the AWT event dispatch thread, so the component updates it makes
		// run there.
		EventQueue.invokeLater(inNewThread);
	}
	
}
