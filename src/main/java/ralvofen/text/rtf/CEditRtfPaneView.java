/*
 * Builds the view half of a rich-text editor panel: a JTextPane inside a scroll pane, with a
 * toolbar above it and a popup menu opened from the toolbar's first button. Most controls are
 * created with this panel as their listener, and actionPerformed turns each event into an integer
 * action code for the abstract doAction, which a subclass implements; Ctrl+Z releases reach
 * doAction the same way. The constructor must build every control before setLanguage sets their
 * texts. Font names and sizes are computed once per class and shared by all instances.
 */
package ralvofen.text.rtf;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.plaf.metal.MetalToggleButtonUI;
import javax.swing.text.StyleConstants;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.button.CButton;
import ralvofen.button.CButtonGroup;
import ralvofen.button.CToggleButton;
import ralvofen.image.CImageFiles;
import ralvofen.menu.CComboBox;
import ralvofen.menu.CMenuItem;
import ralvofen.menu.CMenuUtil;

abstract class CEditRtfPaneView extends JPanel implements ActionListener
{
	/**
	 * These compile-time switches only decide whether certain controls are placed on screen; the
	 * objects are created either way, so setLanguage can set their texts unconditionally.
	 */
	private static final boolean ENABLE_SPELL = false;
	private static final boolean ENABLE_STYLES = false;
	public static final boolean ENABLE_JUSTIFY = false;
	public static final boolean ENABLE_IMAGES = false;


	/**
	 * Width handed to createPanelFixedSize for the spacer panels between toolbar groups.
	 */
	private static final int SIZE_SEPARATOR = 5;

	/**
	 * Codes passed to doAction; each menu item and button carries one and returns it from getCode.
	 */
	protected static final int ACTION_NEW = 1;
	protected static final int ACTION_OPEN = 2;
	protected static final int ACTION_SAVE = 3;
	protected static final int ACTION_CUT = 4;
	protected static final int ACTION_COPY = 5;
	protected static final int ACTION_PASTE = 6;
	protected static final int ACTION_PASTETABLE = 7;
	protected static final int ACTION_UNDO = 8;
	protected static final int ACTION_REDO = 9;

	protected static final int ACTION_FIND = 10;
	protected static final int ACTION_FONT = 11;
	protected static final int ACTION_PARAG = 12;
	protected static final int ACTION_STYLEUPDATE = 13;
	protected static final int ACTION_STYLEREAPPLY = 14;
	protected static final int ACTION_IMAGE = 15;
	protected static final int ACTION_SPELL = 16;

	/**
	 * The combo boxes carry no code; actionPerformed matches them by identity and sends these
	 * values.
	 */
	protected static final int ACTION_COMBOSTYLE = 30;
	protected static final int ACTION_COMBOFONT = 31;
	protected static final int ACTION_COMBOSIZE = 32;

	protected static final int ACTION_COLOR = 33;
	protected static final int ACTION_BOLD = 34;
	protected static final int ACTION_ITALIC = 35;
	protected static final int ACTION_ALIGN = 36;


	/**
	 * Static, so every editor shares these arrays, and the getters hand out the same array
	 * objects.
	 */
	private static String[] m_fontNames;
	private static String[] m_fontSizes;
	static
	{
		GraphicsEnvironment auxEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
		m_fontNames = auxEnv.getAvailableFontFamilyNames();
		int[] auxSizes = new int[] { 8, 9, 10, 11, 12, 14, 16, 18, 20, 24, 28, 36, 48, 72 };
		m_fontSizes = new String[auxSizes.length];
		// Index order is kept, so the size combo lists the values ascending, from "8" up to "72".
		for (int i = auxSizes.length-1; i >= 0; i--)
			m_fontSizes[i] = String.valueOf(auxSizes[i]);
	}

	protected JTextPane panText;
	protected JScrollPane scrText;
	protected JPopupMenu popMenus;
	private CMenuItem menuNew, menuOpen, menuSave, menuFind, menuFont, menuParag, menuStyleUpdate, menuStyleReapply, menuImage, menuSpell;

	private JPanel panTools;
	protected CButton butMenus, butPasteTable, butUndo, butRedo;
	private CButton butCut, butCopy, butPaste;
	protected CComboBox cbxStyles, cbxFonts, cbxSizes;
	protected CButton butColor;
	protected CToggleButton butBold, butItalic;
	protected CButtonGroup bgrAlign;
	private CToggleButton butAlignLeft, butAlignRight, butAlignCenter, butAlignJustify;


	//<editor-fold defaultstate="collapsed" desc="creacion">
	public CEditRtfPaneView()
	{
		// initLayout must run first, because setLanguage dereferences the menu items and buttons
		// that initPopup and initToolBar create.
		initLayout();
		setLanguage();
	}

	/**
	 * Called from setLanguage, and so already during construction, before a subclass's own field
	 * initializers have run.
	 */
	protected abstract void updateUndoRedo();
	/**
	 * Receives every code from actionPerformed and from the Ctrl+Z key binding.
	 */
	public abstract void doAction(int code);
	//</editor-fold>


	//<editor-fold defaultstate="collapsed" desc="implementaci¢n listener's">
	@Override
	public void actionPerformed(ActionEvent inEvent)
	{
		// Identity checks come before the instanceof branches because butMenus is itself a
		// CButton, built without a code; the earlier check makes it open the popup instead of
		// reaching doAction.
		Object auxWho = inEvent.getSource();
		if (auxWho==butMenus)
			CMenuUtil.showPop(popMenus, butMenus);
		else if (auxWho==cbxStyles)
			doAction(ACTION_COMBOSTYLE);
		else if (auxWho==cbxFonts)
			doAction(ACTION_COMBOFONT);
		else if (auxWho==cbxSizes)
			doAction(ACTION_COMBOSIZE);
		else if (auxWho==bgrAlign)
			doAction(ACTION_ALIGN);
		else if (auxWho instanceof CMenuItem)
			doAction(((CMenuItem)auxWho).getCode());
		else if (auxWho instanceof CButton)
			doAction(((CButton)auxWho).getCode());
		else if (auxWho instanceof CToggleButton)
			doAction(((CToggleButton)auxWho).getCode());
	}
	//</editor-fold>


	//<editor-fold defaultstate="collapsed" desc="creacion">
	public void initLayout()
	{
		setLayout(new BorderLayout());
		panText = new JTextPane();
		panText.setDragEnabled(true);
		scrText = new JScrollPane(panText);
		add(scrText, BorderLayout.CENTER);
		initPopup();
		initToolBar();

		// panTools exists only after initToolBar has run, so it can only be added here.
		add(panTools, BorderLayout.NORTH);
	}
	//</editor-fold>


	//<editor-fold defaultstate="collapsed" desc="operaciones">
	@Override
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent inEvent, int condition, boolean pressed)
	{
		// Ctrl+Z undoes, Ctrl+Alt+Z redoes
		if ((inEvent.getID()==KeyEvent.KEY_RELEASED)&&
			((inEvent.getModifiers()&KeyEvent.CTRL_MASK)!=0)&&
			(!inEvent.isConsumed())&&
				(inEvent.getKeyCode()==KeyEvent.VK_Z))
		{
			// Alt or AltGr selects redo, otherwise undo; only the key release is handled here, and
			// the press still goes through super.processKeyBinding.
			doAction(inEvent.isAltDown()||inEvent.isAltGraphDown()?ACTION_REDO:ACTION_UNDO);
			// Consuming the event and returning true keeps the release from also reaching the
			// normal key bindings.
			inEvent.consume();
			return true;
		}
		return super.processKeyBinding(ks, inEvent, condition, pressed);
	}
	//</editor-fold>


	//<editor-fold defaultstate="collapsed" desc="creaci¢n propia">
	private void initPopup()
	{
		popMenus = new JPopupMenu();
		menuNew = new CMenuItem(this, CImageFiles.docNew, ACTION_NEW);
		popMenus.add(menuNew);
		menuOpen = new CMenuItem(this, CImageFiles.docOpen, ACTION_OPEN);
		popMenus.add(menuOpen);
		menuSave = new CMenuItem(this, CImageFiles.docSave, ACTION_SAVE);
		popMenus.add(menuSave);
		popMenus.addSeparator();
		menuFind = new CMenuItem(this, CImageFiles.text_find, ACTION_FIND);
		popMenus.add(menuFind);
		menuFont = new CMenuItem(this, CImageFiles.text_font, ACTION_FONT);
		popMenus.add(menuFont);
		menuParag = new CMenuItem(this, CImageFiles.text_left, ACTION_PARAG);
		popMenus.add(menuParag);
		// The style, image and spell items are created here but not added to popMenus.
		menuStyleUpdate = new CMenuItem(this, ACTION_STYLEUPDATE);
		menuStyleReapply = new CMenuItem(this, ACTION_STYLEREAPPLY);
		menuImage = new CMenuItem(this, ACTION_IMAGE);
		menuSpell = new CMenuItem(this, CImageFiles.text_spell, ACTION_SPELL);
	}

	private void initToolBar()
	{
		// One constraints object is reused for every add, since GridBagLayout copies the
		// constraints on each add; the later change to weightx therefore affects only the last
		// component.
		GridBagConstraints auxCons = new GridBagConstraints();
		auxCons.anchor = GridBagConstraints.CENTER;
		auxCons.fill = GridBagConstraints.BOTH;
		auxCons.insets = CAwtUtil.INSETS_0;
		// With weightx 0 each control keeps its preferred width, while weighty 1 and BOTH fill
		// stretch it to the toolbar's height.
		auxCons.weightx = 0;
		auxCons.weighty = 1;
		panTools = new JPanel(new GridBagLayout());

		butMenus = new CButton(this);
		butMenus.doSetMarca(2);
		panTools.add(butMenus, auxCons);

		panTools.add(CAwtUtil.createPanelFixedSize(SIZE_SEPARATOR), auxCons);

		butCut = new CButton(this, CImageFiles.text_cut, ACTION_CUT);
		panTools.add(butCut, auxCons);
		butCopy = new CButton(this, CImageFiles.text_copy, ACTION_COPY);
		panTools.add(butCopy, auxCons);
		butPaste = new CButton(this, CImageFiles.text_paste, ACTION_PASTE);
		panTools.add(butPaste, auxCons);
		butPasteTable = new CButton(this, CImageFiles.text_paste_table, ACTION_PASTETABLE);
		panTools.add(butPasteTable, auxCons);

		panTools.add(CAwtUtil.createPanelFixedSize(SIZE_SEPARATOR), auxCons);

		butUndo = new CButton(this, CImageFiles.text_undo, ACTION_UNDO);
		panTools.add(butUndo, auxCons);
		butRedo = new CButton(this, CImageFiles.text_redo, ACTION_REDO);
		panTools.add(butRedo, auxCons);

		panTools.add(CAwtUtil.createPanelFixedSize(SIZE_SEPARATOR), auxCons);

		// Created even when ENABLE_STYLES is false, because subclasses can reach it through the
		// protected field.
		cbxStyles = new CComboBox(this);
		cbxStyles.setEditable(true);
		if (ENABLE_STYLES)
		{
			panTools.add(cbxStyles, auxCons);

			panTools.add(CAwtUtil.createPanelFixedSize(SIZE_SEPARATOR), auxCons);
		}
		cbxFonts = new CComboBox(this, m_fontNames);
		cbxFonts.setEditable(true);
		// The font combo's preferred height is reused so both combos match: 150 wide for fonts, 45
		// wide for sizes.
		Dimension auxDim = cbxFonts.getPreferredSize();
		cbxFonts.setPreferredSize(new Dimension(150, auxDim.height));
		panTools.add(cbxFonts, auxCons);
		cbxSizes = new CComboBox(this, m_fontSizes);
		cbxSizes.setEditable(true);
		cbxSizes.setPreferredSize(new Dimension(45, auxDim.height));
		panTools.add(cbxSizes, auxCons);

		panTools.add(CAwtUtil.createPanelFixedSize(SIZE_SEPARATOR), auxCons);

		JPanel auxButsFont = new JPanel(new GridLayout(1, 0, 0, 0));
		butColor = new CButton(this, null, ACTION_COLOR);
		butColor.setUI(new MetalToggleButtonUI()); // hace falta para definir el color de fondo
		auxButsFont.add(butColor);
		butBold = new CToggleButton(this, true, CImageFiles.text_bold, ACTION_BOLD);
		auxButsFont.add(butBold);
		butItalic = new CToggleButton(this, true, CImageFiles.text_italic, ACTION_ITALIC);
		auxButsFont.add(butItalic);
		panTools.add(auxButsFont, auxCons);

		panTools.add(CAwtUtil.createPanelFixedSize(SIZE_SEPARATOR), auxCons);

		JPanel auxButsAlign = new JPanel(new GridLayout(1, 0, 0, 0));
		// The alignment buttons get null instead of this as listener and StyleConstants alignment
		// values as codes, so their events reach actionPerformed through bgrAlign with
		// ACTION_ALIGN.
		butAlignLeft = new CToggleButton(null, true, CImageFiles.text_left, StyleConstants.ALIGN_LEFT);
		auxButsAlign.add(butAlignLeft);
		butAlignCenter = new CToggleButton(null, true, CImageFiles.text_center, StyleConstants.ALIGN_CENTER);
		auxButsAlign.add(butAlignCenter);
		butAlignRight = new CToggleButton(null, true, CImageFiles.text_right, StyleConstants.ALIGN_RIGHT);
		auxButsAlign.add(butAlignRight);
		// Always created and added to bgrAlign, even when ENABLE_JUSTIFY keeps it out of the
		// toolbar.
		butAlignJustify = new CToggleButton(null, true, CImageFiles.text_justify, StyleConstants.ALIGN_JUSTIFIED);
		if (ENABLE_JUSTIFY)
			auxButsAlign.add(butAlignJustify);
		panTools.add(auxButsAlign, auxCons);
		bgrAlign = new CButtonGroup();
		bgrAlign.add(butAlignLeft);
		bgrAlign.add(butAlignRight);
		bgrAlign.add(butAlignCenter);
		bgrAlign.add(butAlignJustify);
		// Events from the group arrive with bgrAlign as their source, which actionPerformed
		// matches by identity.
		bgrAlign.setActionListener(this);

		// The spell switch adds only a separator here; no spell control is placed on the toolbar.
		if (ENABLE_SPELL)
		{
			panTools.add(CAwtUtil.createPanelFixedSize(SIZE_SEPARATOR), auxCons);
		}

		// Only this trailing filler takes extra width, which keeps the controls packed to the left
		// when the panel widens.
		auxCons.weightx = 1;
		JPanel auxRight = new JPanel();
		// Transparent, so the toolbar's background shows through the filler.
		auxRight.setOpaque(false);
		panTools.add(auxRight, auxCons);
	}

	/**
	 * Returns the shared static array itself, so changes made by a caller are seen by every
	 * editor.
	 */
	protected String[] getFontNames()
	{
		return m_fontNames;
	}

	protected String[] getFontSizes()
	{
		return m_fontSizes;
	}


	//</editor-fold>


	//<editor-fold defaultstate="collapsed" desc="lenguaje">
	public void setLanguage()
	{
		setName("rtf");
		menuNew.setText(CLang.textNew);
		menuOpen.setText(CLang.textOpen+"...");
		menuSave.setText(CLang.textSaveAs+"...");
		menuFind.setText(CLang.butFind+"...");
		menuFont.setText(CLang.textFont+"...");
		menuParag.setText(CLang.textParagraph+"...");
		menuStyleUpdate.setText(CLang.textStyleUpdate);
		menuStyleReapply.setText(CLang.textStyleUpdate);
		menuImage.setText(CLang.getAction(CLang.butAdd, CLang.image)+"...");
		menuSpell.setText(CLang.textSpell+"...");

		butMenus.setText(CLang.textEdit);
		butCut.setToolTipText(CLang.butCut);
		butCopy.setToolTipText(CLang.butCopy);
		butPaste.setToolTipText(CLang.butPaste);
		butPasteTable.setToolTipText(CLang.butPaste+CLang.getPar(CMiscLang.table, false));
		// Undo and redo get no texts here; updateUndoRedo is called instead, so the subclass
		// override runs from within this constructor path.
		updateUndoRedo();

		butColor.setToolTipText(CLang.color);
		butBold.setToolTipText(CLang.textBold);
		butItalic.setToolTipText(CLang.textItalic);
		butAlignLeft.setToolTipText(CLang.textLeft);
		butAlignRight.setToolTipText(CLang.textRight);
		butAlignCenter.setToolTipText(CLang.textCenter);
		// Set even when the justify button is not shown, since it was created anyway.
		butAlignJustify.setToolTipText(CLang.textJustify);
	}
	//</editor-fold>
}
