/*
 * Offers three exclusive check items for capitalized, upper or lower lettercase and forwards the
 * chosen code to an optional listener. The static toCase, which CUserStud.doLettercase calls,
 * rewrites a string in the chosen case.
 */
package ralvofen.user;

import java.awt.Component;
import java.awt.Container;

import tgui.lang.CLang;

import ralvofen.button.CButtonGroup;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuList;
import ralvofen.menu.CMenuUtil;

public class CUserStudLettercaseMenu extends CMenuList {

	public static interface CUserStudLettercaseListener {
		public abstract void doActionCUserStudLettercaseMenu( Object inSource, int inCode );

	}

	public static final int LETTERCASE_CAP = 0;

	public static final int LETTERCASE_UP = 1;

	public static final int LETTERCASE_LOW = 2;

	private CUserStudLettercaseListener dataListener;

	private CButtonGroup groupMenu = new CButtonGroup( this );

	private CMenuCheck menCap = new CMenuCheck( null, groupMenu, LETTERCASE_CAP );

	private CMenuCheck menUp = new CMenuCheck( null, groupMenu, LETTERCASE_UP );

	private CMenuCheck menLow = new CMenuCheck( null, groupMenu, LETTERCASE_LOW );

	private CMenuUtil.CMenuCode[] vMenus = { //

			menCap, menUp, menLow //

	};

	public CUserStudLettercaseMenu( Container inParent, CUserStudLettercaseListener inListener, int inCodeSelected ) {
		super();
		setMenus( vMenus );
		setParent( inParent );
		// The listener is set after the initial selection, so any action fired by that selection
		// finds it null and is ignored.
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
		dataListener.doActionCUserStudLettercaseMenu( this, inCode );
	}

	// =================================================================================
	// Methods
	// =================================================================================

	@Override
	public void setParent( Container inParent ) {
		setParent( inParent, new Component[] { menCap, menUp, menLow } );
	}

	@Override
	public void setLanguage() {
		// ---------------------------------------------------------------------------------
		// Los menus
		menCap.setText( CLang.textCaseCap );
		menUp.setText( CLang.textCaseUp );
		menLow.setText( CLang.textCaseLow );
	}

	// =================================================================================
	// static method
	// =================================================================================
	public static String toCase( int inCase, String inStr ) {
		// Null or empty input yields ""; an unknown case code returns the input unchanged and
		// untrimmed.
		if( inStr == null || inStr.length() == 0 ) return "";
		switch( inCase ) {
		case LETTERCASE_CAP:
			// mayuscula al inicio de cada palabra
			String auxStr = inStr.toLowerCase().trim();
			// The string is lower-cased and trimmed first, so only word starts end up upper-case;
			// trimming also means the last character is never a space, so the index after a space
			// stays inside the array.
			if( auxStr.length() == 0 ) return "";

			char[] auxChars = auxStr.toCharArray();
			auxChars[0] = Character.toUpperCase( auxChars[0] );
			// Each pass upper-cases the character after the next space, and indexOf returning -1
			// turns the index into 0, which ends the loop. Example: "ana  maria" has spaces at 3
			// and 4, so positions 4 (a space, unchanged) and 5 are upper-cased, giving "Ana
			// Maria". Only spaces separate words, so the part after a hyphen stays lower-case.
			for( int auxIndex = auxStr.indexOf( " ", 0 ) + 1; auxIndex > 0; auxIndex = auxStr.indexOf( " ", auxIndex ) + 1 )
				auxChars[auxIndex] = Character.toUpperCase( auxChars[auxIndex] );
			return new String( auxChars );
		case LETTERCASE_UP:
			return inStr.toUpperCase();
		case LETTERCASE_LOW:
			return inStr.toLowerCase();
		}
		return inStr;
	}
}
