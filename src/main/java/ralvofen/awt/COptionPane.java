/*
 * Static helpers around JOptionPane for info, warning, error, confirm, text input and password
 * dialogs, titled with localized CLang strings. A parent component is resolved to its top-level
 * root; the overloads without one use the component stored by setRoot. String messages get a
 * terminating dot through CLang.ensureEndDot, and long info strings are wrapped in a fixed-width
 * read-only JTextPane. isShowingMessages mutes error and confirm dialogs only.
 */
package ralvofen.awt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.View;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;

public class COptionPane {

	/**
	 * Result codes overlap: BUT_YES equals BUT_OK (0) and BUT_OK_CANCEL equals BUT_CANCEL (2),
	 * while BUT_YES_NO and BUT_YES_NO_CANCEL reuse 0 and 1 as button-set selectors.
	 */
	public static final int BUT_OK					= 0;
	public static final int BUT_YES					= BUT_OK;
	public static final int BUT_NO					= 1;
	public static final int BUT_CANCEL				= 2;
	public static final int BUT_OK_CANCEL			= BUT_CANCEL;
	public static final int BUT_YES_NO				= 0;
	public static final int BUT_YES_NO_CANCEL		= 1;

	public static final int TYPE_INFO				= 1;
	public static final int TYPE_QUESTION			= 3;
	public static final int TYPE_WARNING			= 2;
	public static final int TYPE_ERROR				= 0;

	/**
	 * When false, showError returns without a dialog and showConfirm returns OK_OPTION without
	 * asking; info, warning and input dialogs still appear.
	 */
	public static boolean isShowingMessages = true;

	/**
	 * Default parent for the overloads without a component; null until setRoot is called.
	 */
	private static Component mainRoot = null;

	/**
	 * Dispatches on literal codes: 0 info, 1 warning, 2 error, each returning BUT_OK; 4 is
	 * OK/Cancel and 5 is Yes/No, where anything but the affirmative answer, including closing the
	 * dialog, gives BUT_NO; any other code returns -1 without a dialog.
	 */
	public static int showMessage(Component inParent, int inType, String inMessage) {
		switch(inType) {
			case 0:
				showInfo(inParent, inMessage);
				return BUT_OK;
			case 1:
				showWarning(inParent, inMessage);
				return BUT_OK;
			case 2:
				showError(inParent, inMessage);
				return BUT_OK;
			case 4:
				int auxRes = showConfirm(inParent, inMessage, JOptionPane.OK_CANCEL_OPTION); 
				return (auxRes == JOptionPane.OK_OPTION) ? BUT_OK : BUT_NO;
			case 5:
				auxRes = showConfirm(inParent, inMessage, JOptionPane.YES_NO_OPTION); 
				return (auxRes == JOptionPane.YES_OPTION) ? BUT_YES : BUT_NO;
			default:
				return -1;
		}
	}

	/**
	 * The Frame ancestor also becomes JOptionPane's root frame, which Swing uses for dialogs whose
	 * parent is null.
	 */
	public static void setRoot( Component inComponent ) {
		mainRoot = inComponent;
		Frame auxFrame = CAwtUtil.getFrameAncestor( inComponent );
		if (auxFrame != null)
			JOptionPane.setRootFrame(auxFrame);
	}

	/**
	 * Dialogs are parented to the top-level window; the root of a root is itself, so resolving
	 * twice through the overloads gives the same component.
	 */
	private static Component getRoot( Component inParent ) {
		return SwingUtilities.getRoot(inParent);
	}

	public static void showInfo( Object inMessage ) {
		showInfo( mainRoot, inMessage, true );
	}

	public static void showInfo( Component inParent, Object inMessage ) {
		showInfo( getRoot(inParent), inMessage, true );
	}

	/**
	 * inIsLineEndDot only controls the ending dot; long strings are swapped for a text pane by
	 * ensureStringLength.
	 */
	public static void showInfo( Component inParent, Object inMessage, boolean inIsLineEndDot ) {
		JOptionPane.showMessageDialog(getRoot(inParent), ensureStringLength( inMessage, inIsLineEndDot ),
										CLang.info, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showWarning( Object inMessage ) {
		showWarning( mainRoot, inMessage );
	}

	public static void showWarning( Component inParent, Object inMessage ) {
		JOptionPane.showMessageDialog(getRoot(inParent), ensureEndDot(inMessage),
										CLang.warning, JOptionPane.WARNING_MESSAGE);
	}

	public static void showError( Object inMessage ) {
		showError( mainRoot, inMessage );
	}

	public static void showError( Component inParent, Object inMessage ) {
		if ( !isShowingMessages )
			return;

		JOptionPane.showMessageDialog(getRoot(inParent), ensureEndDot(inMessage),
										CLang.error, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Returns raw JOptionPane codes rather than BUT_* values; inButtType is a JOptionPane option
	 * type such as YES_NO_OPTION.
	 */
	public static int showConfirm( Component inParent, Object inMessage, int inButtType ) {
		if ( !isShowingMessages )
			return JOptionPane.OK_OPTION;

		return JOptionPane.showConfirmDialog(getRoot(inParent), ensureEndDot(inMessage),
									CLang.butConfirm, inButtType, JOptionPane.QUESTION_MESSAGE);
	}

	public static String showInput( Object inMessage ) {
		return showInput( mainRoot, inMessage, null );
	}

	/**
	 * inInitValue is the preset text; cancelling yields null, otherwise the entered value as a
	 * String.
	 */
	public static String showInput( Component inParent, Object inMessage, String inInitValue ) {
		Object auxObj = JOptionPane.showInputDialog(getRoot(inParent), inMessage,
							CLang.enterData, JOptionPane.QUESTION_MESSAGE, null, null, inInitValue);
		return (auxObj == null) ? null : auxObj.toString();
	}

	/**
	 * The caps-lock warning is a separate dialog shown before the password window; Toolkit may
	 * throw UnsupportedOperationException where locking-key state is unavailable.
	 */
	public static String showInputPassword( Component inParent, boolean inIsConfirm ) {
		if ( Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK) ) 
			showWarning( inParent, CEvalLang.passwordCapsLock );

		Component auxParent = COptionPane.getRoot( inParent );

		// In confirm mode the confirm word is appended to the label through CLang.getPar.
		String auxInfo = inIsConfirm ? CLang.password + CLang.getPar(CLang.butConfirm, false) : CLang.password;

		JLabel auxLab = new JLabel( auxInfo );
		JPasswordField auxPass = new JPasswordField( 20 );

		// Label and field share one row because gridx defaults to RELATIVE; weightx 0 then 1 gives
		// all extra width to the field.
		JPanel auxPan = new JPanel( new GridBagLayout() );
			auxPan.setName( auxInfo );
			auxPan.setBorder( CAwtUtil.BORDER_EMPTY10 );
			GridBagConstraints auxCons = new GridBagConstraints();
			auxCons.insets = CAwtUtil.INSETS_2;
			auxCons.anchor = GridBagConstraints.CENTER;
			auxCons.fill = GridBagConstraints.HORIZONTAL;
			auxCons.weightx = 0;
		auxPan.add( auxLab, auxCons );
			auxCons.weightx = 1;
			auxPan.add( auxPass, auxCons );

		// The window is registered as the field's action listener, so Enter in the field reaches
		// it; the modal setVisible blocks until the window closes.
		CWindow auxWin =
			CWindow.createWin( auxParent, auxPan, null, 6, false );
		auxPass.addActionListener( auxWin );
		auxWin.setModal( true );
		auxWin.setVisible( true );

		// Only a close through the window's apply path (isCloseApply) returns the typed
		// characters; any other close returns null.
		return auxWin.isCloseApply ? new String( auxPass.getPassword() ) : null; 
	}

	/**
	 * Non-strings, including null, pass through; strings under 500 characters get a limit of 150,
	 * longer ones 250, so a 120-character string stays text while 300 (limit 150) and 600 (limit
	 * 250) become a text pane.
	 */
	private static Object ensureStringLength( Object inObject, boolean inIsLineEndDot ) {
		if ( inObject == null || !(inObject instanceof String) )
			return inObject;

		final String auxStr = (String) inObject;
		final int auxMaxChars = auxStr.length() < 500 ? 150 : 250;
		return
			(auxStr.length() < auxMaxChars)
				?
			 	(inIsLineEndDot ? (String) ensureEndDot(auxStr) : auxStr)
				:
				getJTextPane( auxStr, -1, inIsLineEndDot )
			   ;
	}

	/**
	 * The root view is sized to the fixed width with unbounded height, so its Y preferred span is
	 * the wrapped text height; 15 pixels are added, and a width of zero or less means 500.
	 */
	public static JTextPane getJTextPane( String inStr, int inWidth, boolean inIsLineEndDot ) {
		int auxW = (inWidth <= 0) ? 500 : inWidth;

		JTextPane auxPane = new JTextPane();
		auxPane.setOpaque( false );
		auxPane.setEditable(false);
		String auxStr = inIsLineEndDot ? (String) ensureEndDot(inStr) : inStr; 
		auxPane.setText( auxStr );

		View auxView = auxPane.getUI().getRootView( auxPane );
		auxView.setSize( auxW, Integer.MAX_VALUE );
		auxPane.setPreferredSize(
									new Dimension(
										auxW
										,
										15 + (int)auxView.getPreferredSpan( View.Y_AXIS )
								));
		return auxPane;
	}

	/**
	 * null and non-string objects are returned unchanged.
	 */
	public static Object ensureEndDot( Object inObject ) {
		return (inObject != null && inObject instanceof String) ? CLang.ensureEndDot( (String) inObject ) : inObject;
	}

}
