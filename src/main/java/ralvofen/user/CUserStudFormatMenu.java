/*
 * Offers seven check items in one button group, each carrying a NAME_ code, for choosing how a
 * student's name and ID are displayed, and forwards each selection to an optional listener. The
 * static getName builds the display string for a chosen code and is what CUserStud.getName calls.
 * getID pulls an ID back out of bracketed text.
 */
package ralvofen.user;

import java.awt.Container;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.button.CButtonGroup;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuList;

public class CUserStudFormatMenu extends CMenuList {

	public static interface CUserStudFormatListener {
		public abstract void doActionCUserStudFormatMenu( Object inSource, int inCode );

	}

	public static interface CUserStudFormater {
		public abstract int getStudFormat();

	}

	public static final int NAME_FirstLast = 0;

	public static final int NAME_FirstLastID = 1;

	public static final int NAME_LastFirst = 2;

	public static final int NAME_LastFirstID = 3;

	public static final int NAME_ID = 4;

	public static final int NAME_IDfirstLast = 5;

	public static final int NAME_IDlastFirst = 6;

	private CUserStudFormatListener dataListener;

	/**
	 * Grouping the items makes their selection exclusive; getTipo and getSelectedCode both read
	 * the chosen code from this group.
	 */
	private CButtonGroup groupMenu = new CButtonGroup( this );

	private CMenuCheck //
			menID = new CMenuCheck( null, groupMenu, NAME_ID ),

			menIDfirst = new CMenuCheck( null, groupMenu, NAME_IDfirstLast ),

			menIDlast = new CMenuCheck( null, groupMenu, NAME_IDlastFirst ),

			menFirst = new CMenuCheck( null, groupMenu, NAME_FirstLast ),

			menFirstID = new CMenuCheck( null, groupMenu, NAME_FirstLastID ),

			menLast = new CMenuCheck( null, groupMenu, NAME_LastFirst ),

			menLastID = new CMenuCheck( null, groupMenu, NAME_LastFirstID );

	/**
	 * Display order of the items, which puts the ID-first layouts at the top and so differs from
	 * the numeric order of the codes.
	 */
	private CMenuCheck[] vMenus = { //

			menID, menIDfirst, menIDlast, menFirst, menFirstID, menLast, menLastID //

	};

	/**
	 * The listener is assigned only after setSelected, so any action fired by the initial
	 * selection finds it null and actionPerformed returns without notifying.
	 */
	public CUserStudFormatMenu( Container inParent, CUserStudFormatListener inListener, int inCodeSelected ) {
		super();
		setMenus( vMenus );
		setParent( inParent );
		setSelected( inCodeSelected, true );
		dataListener = inListener;
		setLanguage();
	}

	@Override
	public int getTipo() {
		return groupMenu.getSelectedCode();
	}

	public int getSelectedCode() {
		return groupMenu.getSelectedCode();
	}

	@Override
	public void actionPerformed( Object inSource, int inCode, boolean inSelected ) {
		if( dataListener == null ) return;
		dataListener.doActionCUserStudFormatMenu( this, inCode );
	}

	// =================================================================================
	// Methods
	// =================================================================================

	@Override
	public void setParent( Container inParent ) {
		setParent( inParent, vMenus );
	}

	@Override
	public void setLanguage() {
		// ---------------------------------------------------------------------------------
		// Los menus
		menID.setText( CMiscLang.butID );
		menIDfirst.setText( CLang.getCor( CMiscLang.butID ) + " " + CMiscLang.userNameFirst + " " + CMiscLang.userNameLast );
		menIDlast.setText( CLang.getCor( CMiscLang.butID ) + " " + CMiscLang.userNameLast + ", " + CMiscLang.userNameFirst );
		menFirst.setText( CMiscLang.userNameFirst + " " + CMiscLang.userNameLast );
		menFirstID.setText( CMiscLang.userNameFirst + " " + CMiscLang.userNameLast + CLang.getCor( CMiscLang.butID, false ) );
		menLast.setText( CMiscLang.userNameLast + ", " + CMiscLang.userNameFirst );
		menLastID.setText( CMiscLang.userNameLast + ", " + CMiscLang.userNameFirst + CLang.getCor( CMiscLang.butID, false ) );
	}

	// =================================================================================
	// static method
	// =================================================================================

	public static String getID( String inName ) {
		if( inName == null || inName.length() < 0 ) return "";
		// Returns the text between the first '[' and the first ']'; for example "Ana Ruiz [AB1]"
		// gives "AB1". Without both brackets the input comes back whole.
		int aux1 = inName.indexOf( "[" );
		int aux2 = inName.indexOf( "]" );
		if( aux1 >= 0 && aux2 >= 0 )
			return inName.substring( aux1 + 1, aux2 );
		else
			return inName;
	}

	/**
	 * Name-only layouts fall back to the ID passed through CLang.getCor when neither name is
	 * filled, and layouts that include the ID always show it. Example: first "Ana", last "Ruiz",
	 * ID "AB1" with NAME_LastFirstID gives "Ruiz, Ana " followed by CLang.getCor("AB1"). Unknown
	 * codes give the bare ID.
	 */
	public static String getName( int inType, CUserStud inStud ) {
		switch( inType ) {
		case NAME_FirstLast:
			return inStud.isNameFilled() ? inStud.getNameFirst() + " " + inStud.getNameLast() : CLang.getCor(
					inStud.getID() );
		case NAME_FirstLastID:
			return ( inStud.isNameFilled() ? inStud.getNameFirst() + " " + inStud.getNameLast() + " " : "" )
					+ CLang.getCor( inStud.getID() );
		case NAME_LastFirst:
			return inStud.isNameFilled() ? inStud.getNameLast() + ", " + inStud.getNameFirst() : CLang.getCor(
					inStud.getID() );
		case NAME_LastFirstID:
			return ( inStud.isNameFilled() ? inStud.getNameLast() + ", " + inStud.getNameFirst() + " " : "" )
					+ CLang.getCor( inStud.getID() );
		case NAME_ID:
			return inStud.getID();
		// With no name filled, the result still ends in a space after the ID.
		case NAME_IDfirstLast:
			return CLang.getCor( inStud.getID() ) + " " + ( inStud.isNameFilled() ? inStud.getNameFirst() + " "
					+ inStud.getNameLast() : "" );
		case NAME_IDlastFirst:
			return CLang.getCor( inStud.getID() ) + " " + ( inStud.isNameFilled() ? inStud.getNameLast() + ", "
					+ inStud.getNameFirst() : "" );
		default:
			return inStud.getID();
		}
	}
}
