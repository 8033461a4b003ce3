package ralvofen.menu;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JPopupMenu;

import ralvofen.button.CButtonGroup;

/**
 * Clase base que implementa la lista de un conjunto de opciones que puede ser gestionada desde un mismo objeto
 * especialmente &uacute;ltil si las opciones se distribuyen por diferentes men&uacute;s de la aplicaci&oacute;n. Permite manejar
 * aut&oacute;nomamente las pulsaciones de un determinado conjunto de opciones, dons estas pueden estar repartidas por diferentes
 * controles y m&uacute;ltiples veces
 */
public abstract class CMenuList implements ActionListener, ItemListener {

	//objeto est&aacute;tico que implementa un men&uacute; vac&iacute;o
	private static final CMenuListEmpty MENU_EMPTY = new CMenuListEmpty();
	//conjunto de menus
	private CMenuUtil.CMenuCode[] dataMenus;
	//contenedor actual de cada uno de los componentes
	private Hashtable<Component,Container> dataParentMenus = new Hashtable<Component,Container>();

	/**
	 * Indica el array de men&uacute;s que se almacenan en este objeto
	 * @param inMenus Men&uacute;s a almacenar
	 */
	protected void setMenus( CMenuUtil.CMenuCode[] inMenus) { dataMenus = inMenus; }

	/**
	 * Muestra un men&uacute; popup a partir de la lista de men&uacute;s comprobada
	 * @param inMenu Objeto con los menus a mostrar
	 * @param inInvoker Componente invocador
	 * @return Men&uacute; mostrado
	 */
	public static JPopupMenu showPopup( CMenuList inMenu, Component inInvoker) {
		// Places the popup at x 0 and y equal to the invoker height, just below its lower-left
		// corner.
		return showPopup( inMenu, inInvoker, CMenuUtil.getPopX( inInvoker), CMenuUtil.getPopY( inInvoker));
	}

	/**
	 * Muestra un men&uacute; popup a partir de la lista de men&uacute;s comprobada
	 * @param inMenu Objeto con los menus a mostrar
	 * @param inInvoker Componente invocador
	 * @param inX Coordenada X
	 * @param inY Coordenada Y
	 * @return Men&uacute; mostrado
	 */
	public static JPopupMenu showPopup( CMenuList inMenu, Component inInvoker, int inX, int inY) {
		JPopupMenu auxPop = new JPopupMenu();
		// The list adds its own components to the fresh popup through its setParent
		// implementation.
		inMenu.setParent( auxPop);
		// A list that contributed nothing is swapped for the shared placeholder in a new popup, so
		// a popup is never shown empty.
		if ( auxPop.getComponentCount() == 0) {
			auxPop = new JPopupMenu();
			MENU_EMPTY.setParent( auxPop);
		}
		auxPop.show( inInvoker, inX, inY);
		return auxPop;
	}

	/**
	 * Obtiene el tipo espec&iacute;fico de un objeto mediante una constante &uacute;nica
	 * @return C&oacute;digo &uacute;nico que identifica el tipo de objeto 
	 */
	public abstract int getTipo();

	/**
	 * Indica si una opci&oacute;n est&aacute; o no seleccionada.
	 * Para objetos &quot;no seleccionables&quot;, este m&eacute;todo ejecuta su acci&oacute;n.
	 * @param inCode C&oacute;digo de la opci&oacute;n
	 * @param inSelected <tt>true</tt> si se desea indicar que est&aacute; seleccionada, <tt>false</tt> si se desea
	 *              indicar que no est&aacute; seleccionada
	 */
	public void setSelected( int inCode, boolean inSelected) { setSelected( inCode, inSelected, dataMenus); }

	/**
	 * Indica si una opci&oacute;n est&aacute; o no seleccionada
	 * @param inCode C&oacute;digo de la opci&oacute;n
	 * @return <tt>true</tt> si dicha opci&oacute;n est&aacute; marcada,
	 *         <tt>false</tt> en otro caso o si es un elemento &quot;no seleccionable&quot;
	 */
	public boolean getSelected( int inCode) { return getSelected( inCode, dataMenus); }

	/**
	 * Obtiene el c&oacute;digo del men&uacute; cuyo texto coincide con el indicado
	 * @param inString Texto a buscar
	 * @return C&oacute;digo del men&uacute; o <tt>-1</tt> si no se encuentra
	 */
	public int getCode( String inString) { return getCode( inString, dataMenus); }

	/**
	 * Obtiene el c&oacute;digo del men&uacute; cuyo texto coincide con el indicado
	 * @param inString Texto a buscar
	 * @param inMenus Men&uacute;s donde buscar
	 * @return C&oacute;digo del men&uacute; o <tt>-1</tt> si no se encuentra
	 */
	protected int getCode( String inString, CMenuUtil.CMenuCode[] inMenus) {
		// Null text never matches. Otherwise the first entry in array order whose text equals it
		// wins, and -1 means not found.
		if ( inString == null) { return -1; }
		for ( int i = 0; i < inMenus.length; i++) {
			if ( inString.equals( inMenus[i].getText())) { return inMenus[i].getCode(); }
		}
		return -1;
	}

	/**
	 * Establece la selecci&oacute;n de los men&uacute;s con el c&oacute;digo indicado
	 * @param inCode C&oacute;digo de la opci&oacute;n
	 * @param inSelected Estado de selecci&oacute;n
	 * @param inMenus Men&uacute;s donde buscar
	 */
	protected void setSelected( int inCode, boolean inSelected, CMenuUtil.CMenuCode[] inMenus) {
		// Every entry with the code is handled, since one option may appear in several controls. A
		// plain item is clicked, firing its listener whatever inSelected is, and a check is
		// synchronised to inSelected.
		for ( int i = inMenus.length - 1; i >= 0; i--) {
			if ( inMenus[i].getCode() == inCode) {
				if ( inMenus[i] instanceof CMenuItem) { ((CMenuItem)inMenus[i]).doClick(); }
				else if ( inMenus[i] instanceof CMenuCheck) { ((CMenuCheck)inMenus[i]).doSynchro( inSelected); }
			}
		}
	}

	/**
	 * Obtiene la selecci&oacute;n del men&uacute; con el c&oacute;digo indicado
	 * @param inCode C&oacute;digo de la opci&oacute;n
	 * @param inMenus Men&uacute;s donde buscar
	 * @return <tt>true</tt> si est&aacute; marcado, <tt>false</tt> en otro caso
	 */
	protected boolean getSelected( int inCode, CMenuUtil.CMenuCode[] inMenus) {
		for ( int i = inMenus.length - 1; i >= 0; i--) {
			if ( inMenus[i].getCode() == inCode) {
				// Answers from the last matching entry in array order. A plain item always reports
				// false.
				if ( inMenus[i] instanceof CMenuItem) { return false; }
				else if ( inMenus[i] instanceof CMenuCheck) { return ((CMenuCheck)inMenus[i]).isSelected(); }
			}
		}
		return false;
	}

	/**
	 * M&eacute;todo &uacute;nico que se ejecuta al cambiar cualquier opci&oacute;n, sea por escuchas o por c&oacute;digo
	 * @param inSource Objeto sobre el que se ha ejecutado la acci&oacute;n
	 * @param inCode C&oacute;digo del objeto sobre el que se ejecuta la acci&oacute;n
	 * @param inSelected Indica si est&aacute; seleccionado. Para los casos de objetos &quot;no seleccionables&quot;es
	 *        un valor constante igual a <tt>true</tt>
	 */
	public abstract void actionPerformed( Object inSource, int inCode, boolean inSelected);
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void actionPerformed( ActionEvent inEvent) {
		Object auxWho = inEvent.getSource();
		int auxCode = -1;
		// The code comes from the source item, or from the selected code of a button group. Any
		// other source yields -1.
		if ( auxWho instanceof CMenuUtil.CMenuCode) { auxCode = ((CMenuUtil.CMenuCode)auxWho).getCode(); }
		else if ( auxWho instanceof CButtonGroup) { auxCode = ((CButtonGroup)auxWho).getSelectedCode(); }
		// The list itself is passed as source, not the component that fired the event.
		actionPerformed( this, auxCode, true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void itemStateChanged( ItemEvent inEvent) {
		// Register this listener only on components implementing CMenuCode, or the cast throws
		// ClassCastException.
		CMenuUtil.CMenuCode auxMenu = (CMenuUtil.CMenuCode)inEvent.getSource();
		actionPerformed( this, auxMenu.getCode(), auxMenu.getState());
	}

	/**
	 * Indica el parent de este objeto
	 * @param inParent Parent del objeto
	 */
	public abstract void setParent( Container inParent);

	/**
	 * Indica los parents de los objetos recibidos
	 * @param inParent Objeto &uacute;nico parent de todos los menus
	 * @param inMenus Menus a los que se les va a indicar este parent
	 */
	protected void setParent( Container inParent, Component[] inMenus) { for ( int i = 0; i < inMenus.length; i++) { setParent( inParent, inMenus[i]); } }

	/**
	 * Indica los parents de los objetos recibidos, considerando separadores
	 * @param inParent Objeto &uacute;nico parent de todos los menus y separadores
	 * @param inMenus Menus a los que se les va a indicar este parent
	 * @param inSeparator Separadores a los que se les va a indicar este parent
	 * @param inSeparatorIndex Posici&oacute;n de comprobaci&oacute;n de uno a uno de los separadores
	 */
	protected void setParent( Container inParent, Component[] inMenus, JPopupMenu.Separator[] inSeparator, int[] inSeparatorIndex) {
		for ( int i = 0; i < inMenus.length; i++) {
			setParent( inParent, inMenus[i]);
			if ( inSeparator != null) {
				for ( int j = inSeparatorIndex.length - 1; j >= 0; j--) {
					// Separator indices count menus from 1: a separator with index 3 goes right
					// after the menu at position 2, the third one. Entries of inSeparatorIndex
					// pair up with inSeparator by position.
					if ( inSeparatorIndex[j] - 1 == i) { setParent( inParent, inSeparator[j]); } 
				}
			}
		}
	}

	/**
	 * Indica el parent de un men&uacute; u objeto individual
	 * @param inParent Objeto &uacute;nico parent
	 * @param inComp Menu o componente a los que se les va a indicar este parent
	 */
	protected void setParent( Container inParent, Component inComp) {
		// dataParentMenus records the current container of each component, so a repeated call with
		// the same parent does not add it twice.
		Container auxOldParent = dataParentMenus.get( inComp);
		if ( auxOldParent == inParent) { return; }
		// Hashtable rejects null values, so detaching deletes the entry instead of storing null.
		if ( inParent == null) {
			dataParentMenus.remove( inComp);
			// Combo boxes keep entries in their model, so they need removeItem and addItem rather
			// than Container remove and add.
			if ( auxOldParent instanceof JComboBox) { ((JComboBox<?>)auxOldParent).removeItem( inComp); }
			else { auxOldParent.remove( inComp); }
		}
		else {
			dataParentMenus.put( inComp, inParent);
			if ( inParent instanceof JComboBox) { ((JComboBox)inParent).addItem( inComp); }
			else { inParent.add( inComp); }
		}
	}

	/**
	 * Establece el objeto en el idioma actualmente configurado en <tt>CLang</tt>
	 */
	public abstract void setLanguage();

	/**
	 * Obtiene el texto asociado a un <tt>JMenuItem</tt> mediante su c&oacute;digo
	 * @param inCode C&oacute;digo del <tt>JMenuItem</tt> a obtener
	 * @return Texto asociado en ese momento al <tt>JMenuItem</tt> o cadena vac&iacute;a
	 *         en caso de no encontrarse ning&uacute;n men&uacute; con el c&oacute;digo solicitado
	 */
	public String getTextMenu( int inCode) { return getTextMenu( dataMenus, inCode); }

	/**
	 * Obtiene el texto asociado a un <tt>JMenuItem</tt> mediante su c&oacute;digo
	 * @param inMenus Men&uacute;s donde buscar el c&oacute;digo
	 * @param inCode C&oacute;digo del <tt>JMenuItem</tt> a obtener
	 * @return Texto asociado en ese momento al <tt>JMenuItem</tt> o cadena vac&iacute;a en caso de no encontrarse
	 *         ning&uacute;n men&uacute; con el c&oacute;digo solicitado
	 */
	protected String getTextMenu( CMenuUtil.CMenuCode[] inMenus, int inCode) {
		// First match in array order wins. Returns "" when no entry has the code.
		for ( int i = 0; i < inMenus.length; i++) { if ( inMenus[i].getCode() == inCode) { return inMenus[i].getText(); } }
		return "";
	}
}
