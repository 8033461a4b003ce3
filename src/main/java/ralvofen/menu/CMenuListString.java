package ralvofen.menu;

import java.awt.Container;

/**
 * Men&uacute; <tt>CMenuList</tt> que se basa &uacute;nicamente en una lista de cadenas. La diferencia con
 * <tt>CMenuListOpciones</tt> es que no implementa propiamente opciones asociadas a objetos sino una serie de
 * &uacute;nicas opciones
 */
class CMenuListString extends CMenuList {

	//opciones definidas en la lista
	private CMenuItem[] vMenus;
	//listener que escucha los eventos de este objeto
	private CMenuListStringListener dataListener;

	/**
	 * Crea un men&uacute; simple basado en cadenas
	 * @param inParent Contenedor de los men&uacute;s
	 * @param inListener Escucha de las acciones de los men&uacute;s
	 */
	public CMenuListString( Container inParent, CMenuListStringListener inListener) {
		super();
		vMenus = new CMenuItem[0];
		// The base class gets the same array, so the inherited lookups by code and text see these
		// items. The list starts with none.
		setMenus( vMenus);
		setParent( inParent);
		setLanguage();
		// Set last, after attaching; attaching fires no actions, so no action can arrive before
		// this assignment.
		dataListener = inListener;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getTipo() { return -1; }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void actionPerformed( Object inSource, int inCode, boolean inSelected) {
		// Without a listener, actions are ignored.
		if ( dataListener == null) { return; }
		// Only the code is reported; the selected state is dropped.
		dataListener.doActionCMenuListString( this, inCode); 
	}

	@Override
	public void setParent( Container inParent) { setParent( inParent, vMenus); }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setLanguage() {}

	/**
	 * Establece las cadenas por defecto de los men&uacute;s
	 * @param inStrings Cadenas de caracteres del men&uacute;
	 */
	public void setLanguage( String[] inStrings) { for ( int i = inStrings.length - 1; i >= 0; i--) { vMenus[i].setText( inStrings[i]); } }

	/**
	 * Interfaz que debe ser implementada para ejecutar cada uno de los elementos del men&uacute; simple
	 */
	public interface CMenuListStringListener {

		/**
		 * M&eacute;todo al que se llama al realizar la acci&oacute;n de un men&uacute; simple
		 * @param inWho Objeto sobre el que se realiza la acci&oacute;n
		 * @param inCode C&oacute;digo del proceso que se ejecuta
		 */
		public void doActionCMenuListString( Object inWho, int inCode);
	}
}
