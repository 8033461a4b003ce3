/*
 * Shows and edits the protection settings of a CUserProtect: a password, whether students see
 * solutions, whether the draw is automatic or manual, and the required format and length of the
 * student ID, the group and the mail. setDataProtect copies a CUserProtect, or a fresh default
 * one, into the widgets, and getDataProtect writes the widget state back through setData.
 * actionPerformed routes clicks by their source. One popup menu serves both butGet and butPass, so
 * a click on a menu item is routed by the popup's invoker. The combo label arrays are static and
 * shared by every instance, and setLanguage refills them and pushes them into the combos.
 */
package ralvofen.user;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDebugUtil;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.menu.CComboBox;
import ralvofen.menu.CMenuItem;
import ralvofen.menu.CMenuUtil;
import ralvofen.text.CLabel;
import ralvofen.util.CFonts;

public class CUserProtectPane
	extends
		CTitledPane
	implements
		ActionListener
{
	/**
	 * Largest length setDataProtect passes to the two length combos; stored lengths above it are
	 * clamped, so a stored 35 selects code 20.
	 */
	private static final int MAX_chars =
		20;
	
	/**
	 * Combo codes double as indices into CBX_solut and map to the boolean getShowSolutions: false
	 * selects 0 (hide), true selects 1 (show).
	 */
	private static final int CBX_solut_hide =
		0;
	private static final int CBX_solut_show =
		1;
	/**
	 * Static and shared by all panes; the entries stay null until setLanguage writes the current
	 * language's labels into them.
	 */
	private static final String [] CBX_solut =
		new String [2];
	private static final int CBX_sorteo_auto =
		0;
	private static final int CBX_sorteo_free =
		1;
	private static final String [] CBX_sorteo =
		new String [2];
	private static final int CBX_ID_texto =
		0;
	private static final int CBX_ID_number =
		1;
	private static final String [] CBX_ID =
		new String [2];
	/**
	 * Not final because setLanguage rebuilds this list with the current words for "char" and
	 * "chars".
	 */
	private static String [] CBX_CharsID =
		CMenuUtil.createList (null, MAX_chars, "-", CLang.textChar, CLang.textChars);
	/**
	 * Code 0 means the group is optional; codes 1 and 2 mean it is compulsory, as text or as a
	 * number, which is how setDataProtect and getDataProtect encode two booleans in one combo.
	 */
	private static final int CBX_group_opcion =
		0;
	private static final int CBX_group_texto =
		1;
	private static final int CBX_group_number =
		2;
	private static final String [] CBX_group =
		new String [3];
	private static String [] CBX_CharsGroup =
		CMenuUtil.createList (null, MAX_chars, "-", CLang.textChar, CLang.textChars);
	/**
	 * Code 0 maps to an optional mail and code 1 to a compulsory one.
	 */
	private static final int CBX_mail_opcion =
		0;
	private static final int CBX_mail_compul =
		1;
	private static final String [] CBX_mail =
		new String [2];

	

	/**
	 * Password kept apart from the widgets; the empty string means no password. It is never null
	 * because setPass ignores null.
	 */
	private String dataPass =
		"";
	/**
	 * Source of the "current user" popup item. While null, butGet is hidden and that item is
	 * disabled.
	 */
	private CUserProtect dataCurrentUser =
		null;

	private CButton butGet =
		new CButton (this);
	private CLabel labPass =
		new CLabel (CImageFiles.checkNone);
	private CButton butPass =
		new CButton (this);
	
	private CLabel labSoluts =
		new CLabel (CImageFiles.checkNone);
	private CComboBox cbxSoluts =
		new CComboBox (this, CBX_solut);
	private CButton butSoluts =
		new CButton (this, CImageFiles.menu_info);
	private CLabel labSorteo =
		new CLabel (CImageFiles.checkNone);
	private CComboBox cbxSorteo =
		new CComboBox (this, CBX_sorteo);
	private CButton butSorteo =
		new CButton (this, CImageFiles.menu_info);

	private CLabel labStud =
		new CLabel (CImageFiles.checkNone);
	private CButton butStud =
		new CButton (this, CImageFiles.menu_info);
	private CLabel labID =
		new CLabel (CImageFiles.checkNone);
	private CComboBox cbxID =
		new CComboBox (this, CBX_ID);
	private CComboBox chrID =
		new CComboBox (this, CBX_CharsID);

	private CLabel labGroup =
		new CLabel (CImageFiles.checkNone);
	private CComboBox cbxGroup =
		new CComboBox (this, CBX_group);
	private CComboBox chrGroup =
		new CComboBox (this, CBX_CharsGroup);

	private CLabel labMail =
		new CLabel (CImageFiles.checkNone);
	private CComboBox cbxMail =
		new CComboBox (this, CBX_mail);
	/**
	 * One popup is rebuilt each time it opens. Its invoker tells actionPerformed which button
	 * opened it.
	 */
	private JPopupMenu popMenu =
		new JPopupMenu ();


	
	/**
	 * Order matters. The icon and enable states start from the combos' initial selection.
	 * setDataCurrentUser(null) hides butGet, and setDataProtect(null) loads the defaults of a new
	 * CUserProtect. setLanguage then fills the labels, and layout comes last.
	 */
	public CUserProtectPane ()
	{
		super ();
		
		butGet.doSetMarca (2);
		butPass.doSetMarca (2);

		doUpdateIconSolutions ();
		doUpdateEnableCharsGroup ();

		setDataCurrentUser (null);
		setDataProtect (null);
		
		setLanguage ();
		
		initLayout ();
	}

	//------------------------------------------------------------//

	@Override
	public void actionPerformed (ActionEvent inEvent)
	{
		// Dispatch compares the event source by identity with each widget field.
		Object auxWho =
			inEvent.getSource ();

		if (auxWho==butGet) {
			doPopGetValues (null);
		} else if (auxWho==butPass) {
			doPopPassword (null);
		} else if (auxWho==cbxSoluts) {
			doUpdateIconSolutions ();
		} else if (auxWho==butSoluts) {
			doInfo_EjerTypes (this);
		} else if (auxWho==cbxSorteo) {
			doUpdateIconSorteo ();
		} else if (auxWho==butSorteo) {
			doInfo_Sorteo ();
		} else if (auxWho==butStud) {
			doInfo_StudDataCondics (this);
		} else if (auxWho==cbxGroup) {
			doUpdateEnableCharsGroup ();
		} else if (auxWho instanceof CMenuItem) {
			CMenuItem auxMenu =
				((CMenuItem) auxWho);
			Component auxInvoker =
				popMenu.getInvoker ();

			if (auxInvoker==butGet) {
				doPopGetValues (auxMenu.getActionCommand ());
			} else if (auxInvoker==butPass) {
				doPopPassword (auxMenu.getActionCommand ());
			}
		}
	}

	//------------------------------------------------------------//

	public static void doInfo_EjerTypes (Component inParent)
	{
		// Builds one info text describing three kinds of document by the conditions that define
		// each. Every heading is followed by indented condition lines, and auxPregs ("number of
		// pregs > 0") closes the last three blocks. It is static so any parent component can show
		// it.
		String auxPregs =
			new StringBuilder ().append (CLang.getXY (CLang.numberOfX, CEvalLang.pregs)).append (" > ").append ("0").toString ();
		// The first block lists the error case, where the number of pregs equals 0.
		String auxStr =
			new StringBuilder ().append (CLang.getTipo (CLang.doc, CLang.errorExample, true)).append (":").append ("\n      ").toString ();
		auxStr =
			new StringBuilder ().append (auxStr).append (CLang.getXY (CLang.numberOfX, CEvalLang.pregs)).append (" = ").append ("0").append ("\n      ").toString ();
		auxStr =
			new StringBuilder ().append (auxStr).append ("\n").toString ();

		// The auto-learn kind is the one where solutions are shown to the student.
		auxStr =
			new StringBuilder ().append (auxStr).append (CLang.getTipo (CLang.doc, CEvalLang.ejerAutoLearn, true)).append (":").append ("\n      ").toString ();
		auxStr =
			new StringBuilder ().append (auxStr).append (CEvalLang.respShowSolucStud).append (" = ").append (CLang.butYes).append ("\n      ").toString ();
		auxStr =
			new StringBuilder ().append (auxStr).append (auxPregs).append ("\n").append ("\n").toString ();

		// A single variant with solutions hidden marks the plain kind, and more than one variant
		// marks the multi kind that follows.
		auxStr =
			new StringBuilder ().append (auxStr).append (CLang.getTipo (CLang.doc, CEvalLang.ejer, true)).append (":").append ("\n      ").toString ();
		auxStr =
			new StringBuilder ().append (auxStr).append (CLang.getXY (CLang.numberOfX, CEvalLang.ejerVariantes)).append (" = ").append ("1").append ("\n      ").toString ();
		auxStr =
			new StringBuilder ().append (auxStr).append (CEvalLang.respShowSolucStud).append (" = ").append (CLang.butNo).append ("\n      ").toString ();
		auxStr =
			new StringBuilder ().append (auxStr).append (auxPregs).append ("\n").append ("\n").toString ();

		auxStr =
			new StringBuilder ().append (auxStr).append (CLang.getTipo (CLang.doc, CEvalLang.ejerMulti, true)).append (":").append ("\n      ").toString ();
		auxStr =
			new StringBuilder ().append (auxStr).append (CLang.getXY (CLang.numberOfX, CEvalLang.ejerVariantes)).append (" > ").append ("1").append ("\n      ").toString ();
		auxStr =
			new StringBuilder ().append (auxStr).append (CEvalLang.respShowSolucStud).append (" = ").append (CLang.butNo).append ("\n      ").toString ();
		auxStr =
			new StringBuilder ().append (auxStr).append (auxPregs).toString ();

		COptionPane.showInfo (inParent, auxStr);
	}

	public void doInfo_Sorteo ()
	{
		// Reads labSorteo's text and the CBX_sorteo labels, so it only shows meaningful text after
		// setLanguage has run. It lists each option with its help line.
		String auxStr =
			new StringBuilder ().append (labSorteo.getText ()).append (":\n")
			.append ("   - ").append (CBX_sorteo[0]).append (": ").append (CEvalLang.ejerSorteoAuto).append ("\n")
			.append ("          ").append (CEvalLang.ejerSorteoAutoHelp).append ("\n")
			.append ("   - ").append (CBX_sorteo[1]).append (": ").append (CEvalLang.ejerSorteoFree).append ("\n")
			.append ("          ").append (CEvalLang.ejerSorteoFreeHelp).toString ();
		COptionPane.showInfo (this, auxStr);
	}

	private static void  doInfo_StudDataCondics (Component inParent)
	{
		// Lists the rules a student datum can have: compulsory or optional, text or number format,
		// and a length in chars.
		String auxStr =
			new StringBuilder ().append (CMiscLang.userStudRules).append (":\n").append ("   - ").toString ();
		auxStr =
			new StringBuilder ().append (auxStr).append (CLang.butCompulsory).append (", ").append (CLang.butOptional).append ("\n").append ("   - ").toString ();
		auxStr =
			new StringBuilder ().append (auxStr).append (CLang.format).append (": ").append (CLang.text).append (", ").append (CLang.number).append ("\n").append ("   - ").toString ();
		auxStr =
			new StringBuilder ().append (auxStr).append (CLang.textLenght).append (": ").append (CLang.getXY (CLang.numberOfX, CLang.textChars)).toString ();

		COptionPane.showInfo (inParent, auxStr);
	}

	//------------------------------------------------------------//

	private void doUpdateIconSolutions ()
	{
		// Selecting "show" gets a warning icon and tooltip. A code other than 0 or 1 leaves the
		// label unchanged.
		switch (cbxSoluts.getSelectedCode ()) {
		case CBX_solut_hide:
			labSoluts.setIcon (CImageFiles.checkNone);
			labSoluts.setToolTipText (null);
			break;
		case CBX_solut_show:
			labSoluts.setIcon (CImageFiles.checkWarning);
			labSoluts.setToolTipText (new StringBuilder ().append (CLang.warning_).append (CEvalLang.respShowSolucStud).toString ());
			break;
		}
	}

	private void doUpdateIconSorteo ()
	{
		switch (cbxSorteo.getSelectedCode ()) {
		case CBX_sorteo_auto:
			labSorteo.setIcon (CImageFiles.checkNone);
			labSorteo.setToolTipText (null);
			break;
		case CBX_sorteo_free:
			labSorteo.setIcon (CImageFiles.checkWarning);
			labSorteo.setToolTipText (new StringBuilder ().append (CLang.warning_).append (CEvalLang.ejerSorteoFree).toString ());
			break;
		}
	}

	private void doUpdateEnableCharsGroup ()
	{
		// An optional group has no length rule, so the length combo is disabled and reset to code
		// 0, and getDataProtect then reports length 0.
		if (cbxGroup.getSelectedCode ()==CBX_group_opcion) {
			chrGroup.setEnabled (false);
			chrGroup.setSelectedCode (0);
		} else {
			chrGroup.setEnabled (true);
		}
	}

	//-----//

	private void setPass (String inPass)
	{
		// A null password only prints a debug trace; the previous password and label stay as they
		// were.
		if (inPass==null) {
			CDebugUtil.printMethod (true);
			return;
		}

		dataPass =
			inPass;
		// An empty password counts as no password and gets a warning icon, label text "No" and a
		// tooltip.
		if (dataPass.equals ("")) {
			labPass.setIcon (CImageFiles.checkWarning);
			labPass.setTextStr (new StringBuilder ().append (CLang.password).append (": ").append (CLang.butNo).toString ());
			labPass.setToolTipText (new StringBuilder ().append (CLang.warning_).append (CLang.errorEnterNoData).toString ());
		} else {
			labPass.setIcon (CImageFiles.checkNone);
			labPass.setTextStr (new StringBuilder ().append (CLang.password).append (": ").append (CLang.butYes).toString ());
			labPass.setToolTipText (null);
		}
	}

	/**
	 * Asks twice and returns the first entry only if both match. Cancelling the first prompt
	 * returns null silently, while cancelling or mismatching the second shows an error and returns
	 * null. Two matching empty entries return "", which setPass treats as no password.
	 */
	private String confirmPassWindow ()
	{
		String auxRes1 =
			null;
		String auxRes2 =
			null;

		auxRes1 =
			COptionPane.showInputPassword (this, false);
		if (auxRes1==null) {
			return null;
		}

		auxRes2 =
			COptionPane.showInputPassword (this, true);
		if ((auxRes2==null) || (!auxRes1.equals (auxRes2))) {
			COptionPane.showInfo (this, CMiscLang.errorEnteringDatum);
			return null;
		}

		return auxRes1;
	}

	//------------------------------------------------------------//

	public void setDataCurrentUser (CUserProtect inCurrentUser)
	{
		dataCurrentUser =
			inCurrentUser;
		
		// butGet is visible only while a current user exists to copy from.
		butGet.setVisible (inCurrentUser!=null);
	}

	public void setDataProtect (CUserProtect inProtect)
	{
		// A null argument resets every widget to the defaults of a new CUserProtect.
		CUserProtect auxProtect =
			(inProtect==null)? (new CUserProtect ()): inProtect;

		setPass (auxProtect.getPass ());

		// Each boolean picks one of two codes. For example, getSorteoManual true selects
		// CBX_sorteo_free (1).
		cbxSoluts.setSelectedCode (auxProtect.getShowSolutions ()? CBX_solut_show: CBX_solut_hide);
		cbxSorteo.setSelectedCode (auxProtect.getSorteoManual ()? CBX_sorteo_free: CBX_sorteo_auto);

		boolean auxNum =
			auxProtect.getIDstudIsNumber ();
		int auxChars =
			auxProtect.getIDstudNumChars ();
		cbxID.setSelectedCode (auxNum? CBX_ID_number: CBX_ID_texto);
		// Clamp so the selected code stays within the MAX_chars-sized list.
		auxChars =
			(auxChars>MAX_chars)? MAX_chars: auxChars;
		chrID.setSelectedCode (auxChars);

		boolean auxComp =
			auxProtect.getGroupCompulsory ();
		auxNum =
			auxProtect.getGroupIsNumber ();
		auxChars =
			auxProtect.getGroupNumChars ();
		// An optional group selects code 0 whatever getGroupIsNumber says. For example, compulsory
		// true with number false gives CBX_group_texto (1).
		int auxCode =
			auxComp? (auxNum? CBX_group_number: CBX_group_texto): CBX_group_opcion;
		cbxGroup.setSelectedCode (auxCode);
		auxChars =
			(auxChars>MAX_chars)? MAX_chars: auxChars;
		chrGroup.setSelectedCode (auxChars);

		auxComp =
			auxProtect.getMailCompulsory ();
		auxCode =
			auxComp? CBX_mail_compul: CBX_mail_opcion;
		cbxMail.setSelectedCode (auxCode);
	}

	/**
	 * Fills inPref in place, or a new object when it is null, with the inverse of the mapping in
	 * setDataProtect. The group's compulsory flag is any code other than CBX_group_opcion.
	 */
	public CUserProtect getDataProtect (CUserProtect inPref)
	{
		CUserProtect auxProt =
			(inPref==null)? (new CUserProtect ()): inPref;

		auxProt.setData
			(
			 dataPass,

			 cbxSoluts.getSelectedCode ()==CBX_solut_show,
			 cbxSorteo.getSelectedCode ()==CBX_sorteo_free,
			 cbxID.getSelectedCode ()==CBX_ID_number,
			 chrID.getSelectedCode (),
			 cbxGroup.getSelectedCode ()!=CBX_group_opcion,
			 cbxGroup.getSelectedCode ()==CBX_group_number,
			 chrGroup.getSelectedCode (),
			 cbxMail.getSelectedCode ()==CBX_mail_compul
			);
		return auxProt;
	}

	//------------------------------------------------------------//

	private void doPopGetValues (String inCommand)
	{
		// Built the same way in both calls, so the label of the item created below equals the
		// command compared further down.
		String auxCommandCurrent =
			new StringBuilder ().append (CMiscLang.user).append (CLang.getPar (CMiscLang.current, false)).toString ();
		
		if (inCommand==null) {
			// Clears the items of whichever popup was shown last, since the menu is shared with
			// doPopPassword.
			popMenu.removeAll ();
			CMenuItem auxMenu;
			
			auxMenu =
				new CMenuItem (this, auxCommandCurrent, -1);
			// The item is still listed without a current user but cannot be chosen.
			auxMenu.setEnabled (dataCurrentUser!=null);
			popMenu.add (auxMenu);

			CMenuUtil.showPop (popMenu, butGet);
			return;
		}

		// Copies the current user's settings into every widget, including the password.
		if (inCommand.equals (auxCommandCurrent)) {
			setDataProtect (dataCurrentUser);
		}
	}

	private void doPopPassword (String inCommand)
	{
		if (inCommand==null) {
			popMenu.removeAll ();
			CMenuItem auxMenu;
			
			auxMenu =
				new CMenuItem (this, CLang.butNew, -1);
			popMenu.add (auxMenu);
			
			auxMenu =
				new CMenuItem (this, CLang.butDelete, -1);
			// Delete is offered only when a password is set.
			auxMenu.setEnabled (!dataPass.equals (""));
			popMenu.add (auxMenu);

			CMenuUtil.showPop (popMenu, butPass);
			return;
		}

		// The password changes only when confirmPassWindow returned a confirmed entry.
		if (inCommand.equals (CLang.butNew)) {
			String auxPass =
				confirmPassWindow ();
			if (auxPass!=null) {
				setPass (auxPass);
			}
		} else if (inCommand.equals (CLang.butDelete)) {
			// Only an explicit YES clears the password; NO or closing the dialog keeps it.
			int auxRes =
				COptionPane.showConfirm (this, CLang.getXY (CLang.butDeleteAsk, CLang.password, true), JOptionPane.YES_NO_OPTION);

			if (auxRes==JOptionPane.YES_OPTION) {
				setPass ("");
			}
		}
	}

	//------------------------------------------------------------//

	public void setLanguage ()
	{
		String auxSepar =
			"     ";

		setName (CEvalLang.ejerProtect);
		CWindow.setLanguageIfMainPane (this);

		butGet.setText (CLang.valoresGet);
		butPass.setText (CLang.passwordChange);
		// Reapplies the password label so its "Yes"/"No" text follows the new language.
		setPass (dataPass);

		labSoluts.setTextStr (CEvalLang.soluciones);

		butSoluts.setToolTipText (new StringBuilder ().append (CLang.info).append (": ").append (CEvalLang.soluciones).toString ());
		// Fill the shared static array first, then push it into the combo; the combos were created
		// before any labels existed.
		CBX_solut[CBX_solut_show] =
			CEvalLang.respShowSolucStud;
		CBX_solut[CBX_solut_hide] =
			CEvalLang.respHideSolucStud;
		cbxSoluts.setLanguage (CBX_solut);

		labSorteo.setTextStr (CEvalLang.ejerSorteo);

		butSorteo.setToolTipText (new StringBuilder ().append (CLang.info).append (": ").append (CEvalLang.ejerSorteo).toString ());
		CBX_sorteo[CBX_sorteo_auto] =
			CEvalLang.auto;
		CBX_sorteo[CBX_sorteo_free] =
			CEvalLang.autoManual;
		cbxSorteo.setLanguage (CBX_sorteo);

		labStud.setTextStr (CMiscLang.userStudData);

		butStud.setToolTipText (new StringBuilder ().append (CLang.info).append (": ").append (CMiscLang.userStudData).toString ());

		labID.setTextStr (new StringBuilder ().append (auxSepar).append (CMiscLang.butID).toString ());
		CBX_ID[CBX_ID_texto] =
			new StringBuilder ().append (CLang.butCompulsory).append (CLang.getPar (CLang.text, false)).toString ();
		CBX_ID[CBX_ID_number] =
			new StringBuilder ().append (CLang.butCompulsory).append (CLang.getPar (CLang.number, false)).toString ();
		cbxID.setLanguage (CBX_ID);
		// The length list is rebuilt because its words depend on the language.
		CBX_CharsID =
			CMenuUtil.createList (null, MAX_chars, "-", CLang.textChar, CLang.textChars);
		chrID.setLanguage (CBX_CharsID);
		
		labGroup.setTextStr (new StringBuilder ().append (auxSepar).append (CMiscLang.userGroup).toString ());
		CBX_group[CBX_group_opcion] =
			CLang.butOptional;
		CBX_group[CBX_group_texto] =
			new StringBuilder ().append (CLang.butCompulsory).append (CLang.getPar (CLang.text, false)).toString ();
		CBX_group[CBX_group_number] =
			new StringBuilder ().append (CLang.butCompulsory).append (CLang.getPar (CLang.number, false)).toString ();
		cbxGroup.setLanguage (CBX_group);
		CBX_CharsGroup =
			CMenuUtil.createList (null, MAX_chars, "-", CLang.textChar, CLang.textChars);
		chrGroup.setLanguage (CBX_CharsGroup);
		
		labMail.setTextStr (new StringBuilder ().append (auxSepar).append (CMiscLang.email).toString ());
		CBX_mail[CBX_mail_opcion] =
			CLang.butOptional;
		CBX_mail[CBX_mail_compul] =
			CLang.butCompulsory;
		cbxMail.setLanguage (CBX_mail);
	}
	
	//------------------------------------------------------------//

	private void initLayout ()
	{
		// The four section headings get bold text shown to the right of their check icons.
		labPass.setHorizontalTextPosition (SwingConstants.RIGHT);
		CFonts.setBold (labPass);

		labSoluts.setHorizontalTextPosition (SwingConstants.RIGHT);
		CFonts.setBold (labSoluts);

		labSorteo.setHorizontalTextPosition (SwingConstants.RIGHT);
		CFonts.setBold (labSorteo);

		labStud.setHorizontalTextPosition (SwingConstants.RIGHT);
		CFonts.setBold (labStud);
		
		// One constraints object is reused for every row. Insets switch to INSETS_2 when handed to
		// a CAwtUtil helper for the row's inner layout, and to INSETS_0 when the finished row
		// panel is added here. gridwidth is set to REMAINDER once and not reset in this method.
		final GridBagConstraints auxCons =
			new GridBagConstraints ();
		JPanel auxPan;
		
		setLayout (new GridBagLayout ());

		// butGet sits at the right edge without horizontal weight; the rows below take weightx 1
		// and fill both ways.
		auxCons.anchor =
			GridBagConstraints.EAST;
		auxCons.insets =
			CAwtUtil.INSETS_2;
		auxCons.fill =
			GridBagConstraints.VERTICAL;
		auxCons.weightx =
			0;
		auxCons.weighty =
			1;
		auxCons.gridwidth =
			GridBagConstraints.REMAINDER;
		add (butGet, auxCons);

		auxCons.anchor =
			GridBagConstraints.CENTER;
		auxCons.insets =
			CAwtUtil.INSETS_2;
		auxCons.fill =
			GridBagConstraints.BOTH;
		auxCons.weightx =
			1;
		// The empty JPanel fills the spare width of the row.
		auxPan =
			CAwtUtil.setLayout001 (null, auxCons,
								   labPass,
								   butPass,
								   new JPanel ());
		auxCons.insets =
			CAwtUtil.INSETS_0;
		add (auxPan, auxCons);

		auxCons.insets =
			CAwtUtil.INSETS_2;
		auxPan =
			CAwtUtil.setLayout010101 (null, auxCons,
									  labSoluts, null,
									  cbxSoluts, new JPanel (),
									  butSoluts, null);
		auxCons.insets =
			CAwtUtil.INSETS_0;
		add (auxPan, auxCons);

		auxCons.insets =
			CAwtUtil.INSETS_2;
		auxPan =
			CAwtUtil.setLayout010101 (null, auxCons,
									  labSorteo, null,
									  cbxSorteo, new JPanel (),
									  butSorteo, null);
		auxCons.insets =
			CAwtUtil.INSETS_0;
		add (auxPan, auxCons);

		auxCons.insets =
			CAwtUtil.INSETS_2;
		auxPan =
			CAwtUtil.setLayout010 (null, auxCons,
								   labStud,
								   new JPanel (),
								   butStud);
		auxCons.insets =
			CAwtUtil.INSETS_0;
		add (auxPan, auxCons);

		auxCons.insets =
			CAwtUtil.INSETS_2;
		auxPan =
			CAwtUtil.setLayout010101 (null, auxCons,
									  labID, null,
									  cbxID, null,
									  chrID, new JPanel ());
		auxCons.insets =
			CAwtUtil.INSETS_0;
		add (auxPan, auxCons);

		auxCons.insets =
			CAwtUtil.INSETS_2;
		auxPan =
			CAwtUtil.setLayout010101 (null, auxCons,
									  labGroup, null,
									  cbxGroup, null,
									  chrGroup, new JPanel ());
		auxCons.insets =
			CAwtUtil.INSETS_0;
		add (auxPan, auxCons);

		auxCons.insets =
			CAwtUtil.INSETS_2;
		// The mail row has no length combo, so its third slot is null and only a filler panel
		// follows.
		auxPan =
			CAwtUtil.setLayout010101 (null, auxCons,
									  labMail, null,
									  cbxMail, null,
									  null, new JPanel ());
		auxCons.insets =
			CAwtUtil.INSETS_0;
		add (auxPan, auxCons);
	}
}
