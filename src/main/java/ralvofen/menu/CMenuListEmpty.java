package ralvofen.menu;

import java.awt.Container;

import tgui.lang.CLang;

/**
 * Men&uacute; <tt>CMenuList</tt> que se muestra si no hay ning&uacute;n men&uacute; v&aacute;lido disponible
 */
class CMenuListEmpty extends CMenuList {

	//objeto &uacute;nico implementado por esta clase
	CMenuItem menEmpty;

	/**
	 * Constructor de la clase
	 */
	CMenuListEmpty() {
		super();
		// No listener and code -1. It is disabled, so it can be shown but not chosen.
		menEmpty = new CMenuItem( null, -1);
		menEmpty.setEnabled( false);
		setLanguage();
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
	public void actionPerformed( Object inSource, int inCode, boolean inSelected) {}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setLanguage() { menEmpty.setText( CLang.getCor( CLang.empty)); }

	@Override
	public void setParent( Container inParent) {
		// Text is refreshed on every attach, so a language change in CLang shows up the next time
		// the placeholder appears.
		setLanguage();
		setParent( inParent, menEmpty);
	}
}
