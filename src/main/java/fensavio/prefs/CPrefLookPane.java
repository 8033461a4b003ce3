/*
 * Builds a Swing preferences panel for appearance settings: the initial main window size, colours,
 * language, how many recent documents to keep, and three checkboxes. setPrefLook copies a
 * CPrefLook into the controls, and getPrefLook builds a fresh CPrefLook from them, so callers load
 * the panel, let the user edit it, then read it back. The size button opens a popup of preset
 * sizes. Its items report back through actionPerformed, which fills in the width and height
 * fields.
 */
package fensavio.prefs;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import fensavio.lang.CTgrafLang;

import tgui.lang.CLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTitledPane;
import ralvofen.button.CButton;
import ralvofen.lang.CLangChooserPane;
import ralvofen.menu.CMenuItem;
import ralvofen.menu.CMenuUtil;
import ralvofen.text.CTextFieldUpDown;
import ralvofen.user.CLicen;

public class CPrefLookPane extends JPanel implements ActionListener
{
	/**
	 * Component whose present size the "current" popup entry copies; when it is null that entry is
	 * left out of the popup.
	 */
	private Component dataWinSizeOwner = null;

	private CPrefLookColorsPane panColor = new CPrefLookColorsPane();

	private CTitledPane panWinInit = new CTitledPane();
	private CTextFieldUpDown txtWinWidth = new CTextFieldUpDown(null);
	private CTextFieldUpDown txtWinHeight = new CTextFieldUpDown(null);
	private CButton butWinInit = new CButton(this);

	private CTitledPane panOtros = new CTitledPane();
	private CLangChooserPane langChooser = new CLangChooserPane(null);
	private CTextFieldUpDown txtDocsOpen = new CTextFieldUpDown(null);
	private JCheckBox chkTrazo = new JCheckBox();
	private JCheckBox chkNewDocConfig = new JCheckBox();
	private JCheckBox chkNewVersion = new JCheckBox();

	private JPanel panSpacer = new JPanel();

	private JPopupMenu popMenu = new JPopupMenu();

	public CPrefLookPane(Component inWinSizeGetter)
	{
		dataWinSizeOwner = inWinSizeGetter;

		// The minimums keep the stored window size at 600 by 400 or more, and the arrows step by
		// 10.
		txtWinWidth.setMinValue(600);
		txtWinWidth.setIncrement(10);
		txtWinHeight.setMinValue(400);
		txtWinHeight.setIncrement(10);
		butWinInit.doSetMarca(2);
		txtDocsOpen.setMinValue(0);

		// The layout is built first, so that setLanguage titles components that are already
		// placed.
		initLayout();
		setLanguage();
	}

	@Override
	public void actionPerformed(ActionEvent inEvent)
	{
		Object auxWho = inEvent.getSource();
		// A press on the size button passes null, which builds and shows the popup. A menu item
		// passes its action command, which is acted on only when the popup was opened from that
		// button.
		if(auxWho == butWinInit)
		{
			doPopupWinSize(null);
		}
		else if(auxWho instanceof CMenuItem)
		{
			CMenuItem auxMenu = (CMenuItem) auxWho;
			Component auxInvoker = popMenu.getInvoker();
			if(auxInvoker == butWinInit)
			{
				doPopupWinSize(auxMenu.getActionCommand());
			}
		}
	}

	private void initLayout()
	{
		// The checkbox is disabled when the licence reports itself as free, but it is still read
		// and written by getPrefLook and setPrefLook.
		chkNewVersion.setEnabled(!CLicen.getLicen().isLicenFree());

		panWinInit.setLayout(new GridLayout(0, 3, 5, 5));
		panWinInit.add(txtWinWidth);
		panWinInit.add(txtWinHeight);
		panWinInit.add(butWinInit);

		panOtros.setLayout(new GridLayout(0, 1, 5, 5));
		panOtros.add(langChooser);
		panOtros.add(txtDocsOpen);
		panOtros.add(chkTrazo);
		panOtros.add(chkNewDocConfig);
		panOtros.add(chkNewVersion);

		// Each section takes a whole row (REMAINDER) anchored top-left. The spacer comes last and
		// gets all the vertical weight, so the sections stay packed at the top.
		this.setLayout(new GridBagLayout());
		this.setBorder(CAwtUtil.BORDER_EMPTY5);
		GridBagConstraints auxCons = new GridBagConstraints();
		auxCons.anchor = GridBagConstraints.NORTHWEST;
		auxCons.fill = GridBagConstraints.VERTICAL;
		auxCons.gridwidth = GridBagConstraints.REMAINDER;
		auxCons.weightx = 1.0;
		auxCons.weighty = 0.0;
		this.add(panWinInit, auxCons);
		this.add(panColor, auxCons);
		this.add(panOtros, auxCons);
		auxCons.weighty = 1.0f;
		this.add(panSpacer, auxCons);
	}

	public CPrefLook getPrefLook()
	{
		// A new object is built on every call, so the caller owns it; the colour pane fills that
		// object's own colors field.
		CPrefLook auxLook = new CPrefLook(true);

		auxLook.dimWinInit.setSize(txtWinWidth.getValue(800), txtWinHeight.getValue(600));
		auxLook.language = langChooser.getDataLang();
		auxLook.isGrafGrueso = chkTrazo.isSelected();
		auxLook.isNewDocConfig = chkNewDocConfig.isSelected();
		auxLook.isNewVersion = chkNewVersion.isSelected();
		auxLook.numFilesOpened = txtDocsOpen.getValue();
		panColor.getPrefLookColors(auxLook.colors);

		return auxLook;
	}

	public void setPrefLook(CPrefLook inPrefLook)
	{
		txtWinWidth.setValue(inPrefLook.dimWinInit.width);
		txtWinHeight.setValue(inPrefLook.dimWinInit.height);
		chkTrazo.setSelected(inPrefLook.isGrafGrueso);
		chkNewDocConfig.setSelected(inPrefLook.isNewDocConfig);
		chkNewVersion.setSelected(inPrefLook.isNewVersion);
		txtDocsOpen.setValue(inPrefLook.numFilesOpened);
		langChooser.setDataLang(inPrefLook.language);
		panColor.setPrefLook(inPrefLook.colors);
	}

	/**
	 * Can be called again after a language change to relabel every control; the colour pane
	 * relabels itself through its own setLanguage.
	 */
	public void setLanguage()
	{
		this.setName(CTgrafLang.butLook);
		panWinInit.setName(CTgrafLang.windowMain);
		txtWinWidth.setTitle(CTgrafLang.width);
		txtWinHeight.setTitle(CTgrafLang.height);
		butWinInit.setText(CTgrafLang.valoresGet);

		panOtros.setName(CTgrafLang.varios);
		chkTrazo.setText(CTgrafLang.menuTrace);
		chkNewDocConfig.setText(CLang.prefsShowOpen);
		chkNewVersion.setText(CLang.getAction(CLang.butShow, CLang.info)+": "+CTgrafLang.versionNew);

		txtDocsOpen.setTitle(CTgrafLang.docsLast);

		panColor.setLanguage();
	}

	private void doPopupWinSize(String inCommand)
	{
		if(inCommand == null)
		{
			// The popup is rebuilt on each opening, so the current-size entry appears according to
			// dataWinSizeOwner at that moment.
			popMenu.removeAll();
			if(dataWinSizeOwner != null)
			{
				CMenuItem auxMenu = new CMenuItem(this, CTgrafLang.current, -1);
				popMenu.add(auxMenu);
				popMenu.addSeparator();
			}
			CMenuItem auxMenu = new CMenuItem(this, "700x500", -1);
			popMenu.add(auxMenu);
			auxMenu = new CMenuItem(this, "800x600", -1);
			popMenu.add(auxMenu);
			auxMenu = new CMenuItem(this, "1024x768", -1);
			popMenu.add(auxMenu);

			// Shows the popup against the button, which popMenu.getInvoker later returns in
			// actionPerformed.
			CMenuUtil.showPop(popMenu, butWinInit);
		}
		else if(inCommand == CTgrafLang.current)
		{
			// This branch is reachable only when the entry was added, that is when
			// dataWinSizeOwner is non-null.
			txtWinWidth.setValue(dataWinSizeOwner.getWidth());
			txtWinHeight.setValue(dataWinSizeOwner.getHeight());
		}
		else if(inCommand == "700x500")
		{
			txtWinWidth.setValue(700);
			txtWinHeight.setValue(500);
		}
		else if(inCommand == "800x600")
		{
			txtWinWidth.setValue(800);
			txtWinHeight.setValue(600);
		}
		else if(inCommand == "1024x768")
		{
			// Each branch matches one item label created above; for example, choosing 1024x768
			// sets width 1024 and height 768.
			txtWinWidth.setValue(1024);
			txtWinHeight.setValue(768);
		}
	}
}
