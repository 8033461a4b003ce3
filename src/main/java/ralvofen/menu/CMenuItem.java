package ralvofen.menu;

import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import ralvofen.util.CFonts;

/**
 * Clase que implemnta los conceptos de un item de men&uacute;
 */
public class CMenuItem extends JMenuItem implements CMenuUtil.CMenuCode {

	//Variables de datos
	private JMenu parentMenu = null;
	private ActionListener listener = null;
	/**
	 * When true and a parent menu is given, a separator is added right after this item. Without a
	 * parent it has no effect.
	 */
	private boolean isLast = false;
	/**
	 * Holds only the constructor text. toString keeps returning it even after a later setText.
	 */
	private String text = "";
	/**
	 * Stays -1 for the constructors that take no code, so getCode then returns -1.
	 */
	private int code = -1;
	private boolean isAltPressed = false;
	/**
	 * A negative value means no accelerator. Cinit installs any value of zero or more as the
	 * shortcut key.
	 */
	private int key = -1;
	private ImageIcon icon = null;

	/**
	 * Constructor con datos cl&aacute;sicos
	 * @param inList <tt>ActionListener</tt> que escuchar&aacute; las acciones cuando este elemento sea seleccionado
	 * @param inCode C&oacute;digo que se pasa al <tt>ActionListener</tt>
	 */
	public CMenuItem( ActionListener inList,
					  int inCode) {
		super();
		listener = inList;
		code = inCode;
		// Every constructor stores its arguments in fields before calling Cinit, because Cinit
		// reads only the fields.
		Cinit();
	}

	/**
	 * Constructor con texto y datos cl&aacute;sicos
	 * @param inList <tt>ActionListener</tt> que escuchar&aacute; las acciones cuando este elemento sea seleccionado
	 * @param inText Texto que se muestra en el item
	 * @param inCode C&oacute;digo que se pasa al <tt>ActionListener</tt>
	 */
	public CMenuItem( ActionListener inList,
					  String inText,
					  int inCode) {
		super();
		listener = inList;
		text = inText;
		code = inCode;
		Cinit();
	}

	/**
	 * Constructor con texto y datos cl&aacute;sicos
	 * @param inList <tt>ActionListener</tt> que escuchar&aacute; las acciones cuando este elemento sea seleccionado
	 * @param inText Texto que se muestra en el item
	 * @param inEnabled Indica si est&aacute; activo
	 * @param inCode C&oacute;digo que se pasa al <tt>ActionListener</tt>
	 */
	public CMenuItem( ActionListener inList,
					  String inText,
					  boolean inEnabled,
					  int inCode) {
		super();
		listener = inList;
		text = inText;
		code = inCode;
		Cinit();
		setEnabled(inEnabled);
	}

	/**
	 * Constructor clasico con un icono
	 * @param inList <tt>ActionListener</tt> que escucha las acciones de este elemento
	 * @param inIcon <tt>ImageIcon</tt> a mostrar en el elemento
	 * @param inCode C&oacute;digo de este elemento
	 */
	public CMenuItem( ActionListener inList,
					  ImageIcon inIcon,
					  int inCode) {
		super();
		listener = inList;
		icon = inIcon;
		code = inCode;
		Cinit();
	}

	/**
	 * Constructor clasico
	 * @param inContainer Contenedor de este elemento
	 * @param inList Escucha de este elemento
	 * @param inIslast Indica si hay que a&ntilde;adir un separador despu&eacute;s de este elemento
	 */
	public CMenuItem( JMenu inContainer,
					  ActionListener inList,
					  boolean inIslast) {
		super();
		parentMenu = inContainer;
		listener = inList;
		isLast = inIslast;
		Cinit();
	}

	/**
	 * Constructor con icono
	 * @param inContainer Contenedor de este elemento
	 * @param inList Escucha de este elemento
	 * @param inIslast Indica si hay que a&ntilde;adir un separador despu&eacute;s de este elemento
	 * @param inIcon Icono del elemento
	 */
	public CMenuItem( JMenu inContainer,
					  ActionListener inList,
					  boolean inIslast,
					  ImageIcon inIcon) {
		super();
		parentMenu = inContainer;
		listener = inList;
		isLast = inIslast;
		icon = inIcon;
		Cinit();
	}

	/**
	 * Constructor con acceso clasico desde teclado y raton
	 * @param inContainer Contenedor de este elemento
	 * @param inList Escucha de este elemento
	 * @param inIslast Indica si hay que a&ntilde;adir un separador despu&eacute;s de este elemento
	 * @param inIcon Icono del elemento
	 * @param inCode C&oacute;digo que se pasa al <tt>ActionListener</tt>
	 * @param inKey Tecla de acceso directo
	 * @param inAltPressed <tt>true</tt> si tambi&eacute;n hay que pulsar <tt>ALT</tt>
	 */
	public CMenuItem( JMenu inContainer,
					  ActionListener inList,
					  boolean inIslast,
					  ImageIcon inIcon,
					  int inCode,
					  int inKey,
					  boolean inAltPressed) {
		super();
		parentMenu = inContainer;
		listener = inList;
		isLast = inIslast;
		icon = inIcon;
		code = inCode;
		key = inKey;
		isAltPressed = inAltPressed;
		Cinit();
	}

	/**
	 * Constructor con c&oacute;digo
	 * @param inContainer Contenedor de este elemento
	 * @param inList Escucha de este elemento
	 * @param inIslast Indica si hay que a&ntilde;adir un separador despu&eacute;s de este elemento
	 * @param inIcon Icono del elemento
	 * @param inCode C&oacute;digo que se pasa al <tt>ActionListener</tt>
	 */
	public CMenuItem( JMenu inContainer,
					  ActionListener inList,
					  boolean inIslast,
					  ImageIcon inIcon,
					  int inCode) {
		super();
		parentMenu = inContainer;
		listener = inList;
		isLast = inIslast;
		icon = inIcon;
		code = inCode;
		Cinit();
	}

	/**
	 * Constructor con acceso clasico desde teclado y raton
	 * @param inContainer Contenedor de este elemento
	 * @param inList Escucha de este elemento
	 * @param inIslast Indica si hay que a&ntilde;adir un separador despu&eacute;s de este elemento
	 * @param inIcon Icono del elemento
	 * @param inKey Tecla de acceso directo
	 * @param inAltPressed <tt>true</tt> si tambi&eacute;n hay que pulsar <tt>ALT</tt>
	 */
	public CMenuItem( JMenu inContainer,
					  ActionListener inList,
					  boolean inIslast,
					  ImageIcon inIcon,
					  int inKey,
					  boolean inAltPressed) {
		super();
		parentMenu = inContainer;
		listener = inList;
		isLast = inIslast;
		icon = inIcon;
		key = inKey;
		isAltPressed = inAltPressed;
		Cinit();
	}

	/**
	 * Constructor con c&oacute;digo
	 * @param inContainer Contenedor de este elemento
	 * @param inList Escucha de este elemento
	 * @param inIslast Indica si hay que a&ntilde;adir un separador despu&eacute;s de este elemento
	 * @param inCode C&oacute;digo que se pasa al <tt>ActionListener</tt>
	 */
	public CMenuItem( JMenu inContainer,
					  ActionListener inList,
					  boolean inIslast,
					  int inCode) {
		super();
		parentMenu = inContainer;
		listener = inList;
		isLast = inIslast;
		code = inCode;
		Cinit();
	}

	/**
	 * Constructor con acceso clasico desde teclado y raton
	 * @param inContainer Contenedor de este elemento
	 * @param inList Escucha de este elemento
	 * @param inIsLast Indica si hay que a&ntilde;adir un separador despu&eacute;s de este elemento
	 * @param inKey Tecla de acceso directo
	 * @param inAltPressed <tt>true</tt> si tambi&eacute;n hay que pulsar <tt>ALT</tt>
	 */
	public CMenuItem( JMenu inContainer,
					  ActionListener inList,
					  boolean inIsLast,
					  int inKey,
					  boolean inAltPressed) {
		super();
		parentMenu = inContainer;
		listener = inList;
		isLast = inIsLast;
		key = inKey;
		isAltPressed = inAltPressed;
		Cinit();
	}

	/**
	 * Inicializaci&oacute;n de datos
	 */
	private void Cinit() {
		// Font and text are always applied, so an item built without text shows the empty string.
		setFont( CFonts.MENU);
		setText( text);
		// Uses the platform menu shortcut modifier, plus Alt when isAltPressed (see
		// CMenuUtil.setAccelerator).
		if ( key >= 0) { CMenuUtil.setAccelerator( this, key, isAltPressed); }
		// A null listener leaves the item with no action listener, as the empty-list placeholder
		// uses it.
		if ( listener != null) { addActionListener( listener); }
		if ( icon != null) { setIcon( icon); }
		// Attaching to the parent is the last step, so the item is fully configured when added.
		// The optional separator is appended immediately after it.
		if ( parentMenu != null) {
			parentMenu.add( this);
			if ( isLast) { parentMenu.addSeparator(); }
		}
	}

	/**
	 * Indica que para acceder a este men&uacute; debe pulsarse adem&aacute;s shift
	 */
	public void setShiftPressed() {
		// Needs an accelerator already set, by a key of zero or more or by setAccelerator. The key
		// code and current modifiers are kept and Shift is OR-ed in, e.g. shortcut+S becomes
		// shortcut+Shift+S.
		KeyStroke auxKey = getAccelerator();
		auxKey = KeyStroke.getKeyStroke ( auxKey.getKeyCode(), auxKey.getModifiers() | KeyEvent.SHIFT_MASK);
		setAccelerator( auxKey);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// Returns the constructor text, not the label currently shown.
		return text;
	}

	//interfaz CMenuCode
	/**
	 * Indica que esta opci&oacute;n no tiene estado (NO &eacute;s <tt>CMenuCheck</tt>
	 * , por lo que siempre devuelve &uacute;n valor constante igual a <tt>true</tt>
	 */
	@Override
	public boolean getState() { return true; }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCode() { return code; }

	/**
	 * Obtiene el <tt>JMenu</tt> padre directo de este item<br>
	 * Este m&eacute;todo es &uacute;nicamente informativo, especialmente &uacute;til para el caso de que este <tt>CMenuItem</tt>
	 * no se haya definido en un submen&uacute; <tt>CMenuList</tt> y se use de forma individual
	 * @return Men&uacute; padre
	 */
	public JMenu getParentMenu() { return parentMenu; }
}
