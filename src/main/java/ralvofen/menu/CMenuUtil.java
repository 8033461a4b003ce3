package ralvofen.menu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.InputEvent;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;

import tgui.lang.CLang;

import ralvofen.button.CButton;

/**
 * Clase que implemnta el conjunto de aspectos comunes a todos los men&uacute;s
 */
public class CMenuUtil {

	/**
	 * Zona del <tt>BorderLayout</tt> en la que se colocan los botones <tt>up-down</tt>
	 */
	public static final String BUTS_UPDOWN_BORDERLAYOUT_WHERE = BorderLayout.WEST;
	/**
	 * Constante que indica que los men&uacute;s popup se muestran debajo del componente
	 */
	public static final boolean POP_BOTTOM = true;
	//se obtiene la m&aacute;scara de acceso r&aacute;pido para todo el programa
	private static final int SHORTCUT_KEYMASK = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();

	/**
	 * Determina una tecla de acceso r&aacute;pido para un <tt>JMenuItem</tt>
	 * @param inMenu <tt>JMenuItem</tt> al que asociar la acci&oacute;n
	 * @param inKeyCode C&oacute;digo de tecla
	 * @param inIsAltPressed <tt>true</tt> si tambi&eacute;n hay que pulsar la tecla <tt>Alt</tt>
	 * @see java.awt.event.KeyEvent
	 */
	public static void setAccelerator( JMenuItem inMenu, int inKeyCode, boolean inIsAltPressed) {
		// Alt is only ever added on top of the platform menu shortcut mask (Ctrl on most systems,
		// Command on macOS), never used alone.
		inMenu.setAccelerator( KeyStroke.getKeyStroke( inKeyCode, (inIsAltPressed)? InputEvent.ALT_MASK|SHORTCUT_KEYMASK : SHORTCUT_KEYMASK));
	}

	/**
	 * Muestra un men&uacute; junto a otro componente
	 * @param inMenu Men&uacute; a mostrar
	 * @param inWhere Componente junto al que mostrar el <tt>JMenuItem</tt>
	 * @see #getPopX(Component)
	 * @see #getPopY(Component)
	 */
	public static void showPop( JPopupMenu inMenu, Component inWhere) { inMenu.show ( inWhere, getPopX( inWhere), getPopY( inWhere)); }

	/**
	 * Obtiene la posici&oacute;n <i>x</i> en la que un men&uacute; popup se colocar&iacute;a junto a un componente
	 * @param inWhere Componente sobre el que se va a mostrar
	 * @return Posici&oacute;n x en la que se colocar&iacute;a
	 */
	public static int getPopX( Component inWhere) { return 0; }

	/**
	 * Obtiene la posici&oacute;n <i>y</i> en la que un men&uacute; popup se colocar&iacute;a junto a un componente
	 * @param inWhere Componente sobre el que se va a mostrar
	 * @return Posici&oacute;n Y en la que se colocar&iacute;a
	 */
	public static int getPopY( Component inWhere) { return inWhere.getHeight(); }

	/**
	 * Interfaz que debe implementar cualquier tipo de men&uacute; o elemento con c&oacute;digo,
	 * estado de selecci&oacute;n y texto
	 * @see CMenuItem
	 * @see CMenuCheck
	 * @see CMenuList
	 */
	public interface CMenuCode {

		/**
		 * Obtiene el c&oacute;digo del menu asociado a un <tt>JMenuItem</tt>
		 * @return C&oacute;digo de la opci&oacute;n de men&uacute;
		 */
		public int getCode();
		/**
		 * Obtiene el estado seleccionado asociado a un <tt>JMenuItem</tt>
		 * @return <tt>true</tt> si est&aacute; seleccionado, <tt>false</tt> en otro caso
		 */
		public boolean getState();
		/**
		 * Obtiene el texto asociado a un <tt>JMenuItem</tt>
		 * @return Texto asociado en ese momento al <tt>JMenuItem</tt>
		 */
		public String getText();
	}

	/**
	 * Crea una lista de objetos que muestra datos desde cero hasta un n&uacute;mero especificado (en n&uacute;mero + texto)
	 * @param inList Lista de cadenas con los textos a utilizar (si es <tt>null</tt> o no tiene el tama&ntilde;o correcto se crea):
	 * en el caso de haberse creado &eacute;sta, se usar&aacute; en su composici&oacute;n y se devolver&aacute;
	 * @param inMax N&uacute;mero al que se desea llegar
	 * @param inNameCero Texto a mostrar para el caso de 0 (si &eacute;sta es <tt>null</tt>, se devolver&aacute;
	 * el valor del 0 m&aacute;s el texto plural)
	 * @param inNameSingular Texto a mostrar para elcaso de 1 (si es <tt>null</tt> se devuelve &uacute;nicamente 1)
	 * @param inNamePlural Texto en plural (si es <tt>null</tt>, se devuelve simplemente el n&uacute;mero)
	 * @return Lista de valores con el relleno especificado, o si la lista de cadenas inicial era del tama&ntilde;o
	 * correcto, esa misma con los textos acutalizados seg&uacute;n los datos dados
	 */
	public static final String[] createList( String[] inList, int inMax,
											 String inNameCero, String inNameSingular, String inNamePlural) {
		//obtiene la fracci&oacute;n de cadena plural si &eacute;sta existe
		final String auxPlural = (inNamePlural == null || inNamePlural.length() == 0)? "" :
									new StringBuilder(" ").append( CLang.toLowerCaseFirstLetter( inNamePlural)).toString();
		//crea (si necesario) el array con todas las cadenas de caracteres
		final String[] auxList = (inList == null || inList.length != inMax+1 )? new String[inMax + 1] : inList;
		//dato para '0'
		auxList[0] = (inNameCero == null)? new StringBuilder("0").append( auxPlural).toString() : inNameCero;

		//si es mayor o igual a 1
		if ( inMax <= 0) { return auxList; }
		// Null or empty singular text gives just "1". Example: inMax 3 yields four entries: index
		// 0 the zero text (or "0" plus the plural part), index 1 "1 " plus the singular, indices 2
		// and 3 the number plus the plural part.
		auxList[1] = (inNameSingular == null || inNameSingular.length() == 0)?
								"1" : new StringBuilder("1 ").append( CLang.toLowerCaseFirstLetter( inNameSingular)).toString();
		// inMax of 0 or less stops after index 0, and inMax 1 stops after index 1.
		if ( inMax <= 1) { return auxList; }
		//datos restantes
		for ( int i = 2; i < inMax + 1; i++) { auxList[i] = new StringBuilder(String.valueOf( i)).append( auxPlural).toString(); }
		// inList is filled in place and returned only when its length is exactly inMax+1.
		// Otherwise a new array is returned.
		return auxList;
	}

	/**
	 * Obtiene un panel que incorpora un componente de elecci&oacute;n entre alternativas y botones para circular entre ellas
	 * @param inButMain Componente a utilizar como opci&oacute;n de elegir entre varios elementos
	 * @param inButUp Bot&oacute;n que hace la acci&oacute;n de cambiar a la opci&oacute;n anterior
	 * @param inButDown Bot&oacute;n que hace la acci&oacute;n de cambiar a la opci&oacute;n siguiente
	 * @return Panel con todos los componentes
	 */
	public static final JPanel getPanel( Component inButMain, CButton inButUp, CButton inButDown) {
		// One column with as many rows as needed, so up sits above down.
		JPanel auxPanUpDown = new JPanel( new GridLayout( 0, 1));
		auxPanUpDown.add( inButUp);
		auxPanUpDown.add( inButDown);
		JPanel auxMain = new JPanel( new BorderLayout());
		auxMain.add( inButMain, BorderLayout.CENTER);
		// The button column goes on the side given by BUTS_UPDOWN_BORDERLAYOUT_WHERE, the west.
		auxMain.add( auxPanUpDown, BUTS_UPDOWN_BORDERLAYOUT_WHERE);
		return auxMain;
	}

	/**
	 * Obtiene informaci&oacute;n de un <tt>JComboBox</tt>, y en base a ella, selecciona una nueva opci&oacute;n
	 * @param inCombo Control seleccionable
	 * @param inIsUp <tt>true</tt> si hay que subir un nivel o <tt>false</tt> si hay que <i>bajarlo</i>
	 * @return <tt>false</tt>
	 */
	public static final boolean doSelectUpDown( JComboBox<?> inCombo, boolean inIsUp) {
		// Wraps at both ends. With no selection (index -1), up picks the last item and down the
		// first. Always returns false.
		if ( inCombo.getItemCount() == 0) { return false; }
		inCombo.setSelectedIndex( doUpDown( inIsUp, inCombo.getSelectedIndex(), inCombo.getItemCount()));
		return false;
	}

	/**
	 * Obtiene informaci&oacute;n de un men&uacute; popup cuyos elementos son de tipo <tt>CMenuCheck</tt>
	 * y en base a &eacute;sta cambia la opci&oacute;n seleccionada
	 * @param inPop Datos de selecci&oacute;n del men&uacute;
	 * @param inIsUp <tt>true</tt> si hay que subir un nivel o <tt>false</tt> si hay que <i>bajarlo</i>
	 * @return <tt>true</tt> si se ha producido un error (no se ha obtenido un nuevo &iacute;ndice), en otro
	 *         caso <tt>false</tt>
	 */
	public static boolean doSelectUpDown( JPopupMenu inPop, boolean inIsUp) {
		//obtiene los elementos del men&uacute; y los recorre para buscar el men&uacute; marcado
		MenuElement[] auxMenus = inPop.getSubElements();
		int auxSize = auxMenus.length;
		int auxTop, auxIndex = -1;
		CMenuCheck auxMenu;
		// Stops at the first selected CMenuCheck. Separators and other elements are skipped.
		for ( int i = 0; i < auxSize && auxIndex < 0; i++) {
			//es un elementro CMenuCheck
			if ( (auxMenus[i] instanceof CMenuCheck) ) { if ( ((CMenuCheck)auxMenus[i]).isSelected() ) { auxIndex = i; } }
		}
		//no hay ninguna opci&oacute;n seleccionada
		if ( auxIndex < 0) { return true; }
		// The walk starts one step from the selected entry and wraps, stopping on reaching it
		// again, so each other element is tried once. Example: size 5, selected 4, going down
		// tries 0, 1, 2, 3.
		auxTop = auxIndex;
		for ( auxIndex = doUpDown( inIsUp, auxIndex, auxSize);
			  auxIndex != auxTop;
			  auxIndex = doUpDown( inIsUp, auxIndex, auxSize)) {
			// Only enabled CMenuCheck elements can take the selection.
			if ( auxMenus[auxIndex] instanceof CMenuCheck) {
				auxMenu = (CMenuCheck)auxMenus[auxIndex];
				if ( auxMenu.isEnabled()) {
					// An already marked entry is cleared first, so marking it is always a change
					// from false to true.
					if ( auxMenu.isSelected()) { auxMenu.setSelected( false); }
					auxMenu.setSelected( true);
					return false;
				}
			}
		}
		// No other enabled check was found, and the selection is left unchanged.
		return true;
	}

	/**
	 * Obtiene la nueva posici&oacute;n &iacute;ndice para un proceso <i>up</i> <i>down</i> gen&eacute;rico
	 * @param inIsUp <tt>true</tt> si hay que subir un nivel o <tt>false</tt> si hay que <i>bajarlo</i>
	 * @param inIndex Posici&oacute;n actual
	 * @param inSize Tama&ntilde;o m&aacute;ximo
	 * @return Nuevo valor del &iacute;ndice (siempre existir&aacute;)
	 */
	public static final int doUpDown( boolean inIsUp, int inIndex, int inSize)
		{ return (inIsUp)? ((inIndex <= 0)? inSize-1 : inIndex-1) : ((inIndex >= inSize-1)? 0 : inIndex+1); }
}
