/*
 * A Swing panel, hosted in a CWindow, for editing a CPrefs object through tabbed sub-panes and
 * then applying it to the running program or writing it to the application file. createWin builds
 * the panel and its window, and showPrefs then picks a mode. Application mode keeps the user, look
 * and per-user substance tabs and loads the file preferences. Current-configuration mode removes
 * those tabs and starts from a fresh CPrefs. The get and reset buttons replace dataPrefs and push
 * it into the panes, while the set buttons first pull every pane back into dataPrefs through
 * doUpdatePrefsWin.
 */
package fensavio.prefs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import dalralia.CSust;
import dalralia.CSustLang;
import dalralia.uds.CUds;

import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.lang.CTgrafLang;
import fensavio.util.CTgDataManager;
import fensavio.util.CTgPaneManager;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CTabbedPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.lang.CLangManagerSwing;
import ralvofen.user.CUser;
import ralvofen.user.CUserPane;
import ralvofen.util.CUtil;

/**
 * <p>
 * CPrefsWin se usa <b>pública y modalmente</b> para dar valor a los
 * datos de las {@link CPrefs preferencias}.
 * </p>
 * <p>
 * La clase normalmente se usa llamando a {@link #createWin} y después
 * a {@link #showPrefs}.
 * </p>
 */

public class CPrefsWin
		extends JPanel
		implements ActionListener, CWindow.CWindowActionListener, CPrefSust.CPrefSustGetter, CUds.CUdsListener {

	public static final int PREFSWIN_TAB_GENER = 0;
	public static final int PREFSWIN_TAB_SUST1 = 1;
	public static final int PREFSWIN_TAB_SUST2 = 2;
	public static final int PREFSWIN_TAB_SUST3 = 3;
	public static final int PREFSWIN_TAB_SHOW = 4;
	public static final int PREFSWIN_TAB_STUD = 5;
	public static final int PREFSWIN_TAB_LOOK = 6;
	public static final int PREFSWIN_TAB_SUSTU = 7;

	/**
	 * Replaced as a whole by showPrefs and by the get and reset buttons; pane edits reach it only
	 * through doUpdatePrefsWin.
	 */
	private CPrefs dataPrefs; //datos a devolver o dar valor
	/**
	 * Decides which tabs exist, whether butSetFile is shown, and whether the user, look and
	 * per-user substance parts are read and written.
	 */
	private boolean isPrefsApp = false;

	private CButton butGetNow = new CButton(this); //actuales
	private CButton butGetApl = new CButton(this); //file-aplicación
	private CButton butReset = new CButton(this); //set defecto
	private CButton butSetNow = new CButton(this); //actuales
	private CButton butSetFile = new CButton(this); //file-aplicación
	private CButton butSalir = new CButton(this);

	private CTabbedPane paneTab = new CTabbedPane();
	private CPrefGenPane paneGen = new CPrefGenPane(this, true);
	private CPrefSustListPane paneSustGraf;
	private CPrefShowPane paneShow = new CPrefShowPane();
	private CUserPane paneUser;
	private CPrefLookPane paneLook;
	private CPrefSustListPane paneSustUser;

	static {
		CUtil.setInitText(CTgrafLang.prefs);
	}

	/**
	 * CPrefsWin necesita el parent <b>Component inOwner</b> que no se le puede
	 * asociar después de su construcción porque necesita el &quot;owner&quot;
	 * de la ventana para inicializarse.
	 */
	public static CPrefsWin createWin(Component inOwner) {
		// The panel is built before the window so that CWindow can host it and take it as its
		// action listener.
		CPrefsWin auxPan = new CPrefsWin(inOwner);
		CWindow.createWin(inOwner, auxPan, auxPan, 1, false);
		return auxPan;
	}

	public CPrefsWin(Component inOwner) {
		// A single CPrefSust is shared by both substance list panes.
		CPrefSust auxPrefSust = new CPrefSust(false);
		paneSustGraf = new CPrefSustListPane(this, null, auxPrefSust, null);
		// paneGen is told of substance ID changes made in paneSustGraf.
		paneSustGraf.setCSustIDPaneListener(paneGen);
		paneUser = new CUserPane();
		// The look pane is the only pane given the owner, which is why the constructor needs it.
		paneLook = new CPrefLookPane(inOwner);
		// Unlike paneSustGraf, this pane gets its own CPrefSustList, which holds the per-user
		// entries that getSustUser reads in application mode.
		paneSustUser = new CPrefSustListPane(this, null, auxPrefSust,
				new CPrefSustList());
		// Layout runs before setLanguage so that every button and tab exists when the texts are
		// set.
		initLayout();
		setLanguage();
	}

	private void initLayout() {
		GridBagConstraints auxCons = new GridBagConstraints();
		// One constraint object is reused for all six buttons, and only weightx changes, so the
		// last button in each row takes the spare width.
		auxCons.anchor = GridBagConstraints.EAST;
		auxCons.fill = GridBagConstraints.VERTICAL;
		auxCons.weightx = 0;
		auxCons.weighty = 0;
		auxCons.insets = CAwtUtil.INSETS_5;

		JPanel auxPanUp = new JPanel(new GridBagLayout());
		auxPanUp.add(butGetNow,auxCons);
		auxPanUp.add(butGetApl,auxCons);
		auxCons.weightx = 1;
		auxPanUp.add(butReset,auxCons);

		JPanel auxPanDown = new JPanel(new GridBagLayout());
		auxCons.weightx = 0;
		auxPanDown.add(butSetNow,auxCons);
		auxPanDown.add(butSetFile,auxCons);
		auxCons.weightx = 1;
		auxPanDown.add(butSalir,auxCons);

		// All six tabs start present; showPrefs removes the last three in current-configuration
		// mode and adds them back later if needed.
		paneTab.addTab(paneGen);
		paneTab.addTab(paneSustGraf);
		paneTab.addTab(paneShow);
		paneTab.addTab(paneUser);
		paneTab.addTab(paneLook);
		paneTab.addTab(paneSustUser);

		setLayout(new BorderLayout());
		add(auxPanUp,BorderLayout.NORTH);
		add(paneTab,BorderLayout.CENTER);
		add(auxPanDown,BorderLayout.SOUTH);
	}

	public void showPrefs(boolean inPrefsApp) {
		isPrefsApp = inPrefsApp;
		if (isPrefsApp) {
			setName(CTgrafLang.prefs);
			CWindow.setLanguageIfMainPane(this);
			// Tabs are added only when absent, so switching back to application mode after a
			// current-configuration call does not duplicate them.
			if (paneTab.indexOfComponent(paneUser) < 0) {
				paneTab.addTab(paneUser);
			}
			if (paneTab.indexOfComponent(paneLook) < 0) {
				paneTab.addTab(paneLook);
			}
			if (paneTab.indexOfComponent(paneSustUser) < 0) {
				paneTab.addTab(paneSustUser);
			}
			butSetFile.setVisible(true);
			dataPrefs = CTgDataManager.getPrefsFile();
		} else {
			setName(CTgrafLang.prefsConfigCurrent);
			CWindow.setLanguageIfMainPane(this);
			// The index is looked up again for each removal because removing a tab shifts the
			// indexes of the tabs after it.
			if (paneTab.indexOfComponent(paneUser) >= 0) {
				paneTab.removeTabAt(paneTab.indexOfComponent(paneUser));
			}
			if (paneTab.indexOfComponent(paneLook) >= 0) {
				paneTab.removeTabAt(paneTab.indexOfComponent(paneLook));
			}
			if (paneTab.indexOfComponent(paneSustUser) >= 0) {
				paneTab.removeTabAt(paneTab.indexOfComponent(paneSustUser));
			}
			butSetFile.setVisible(false);
			dataPrefs = new CPrefs(false, false);
		}
		// The panes are filled before the window is shown and made modal.
		paneTab.setSelectedComponent(paneGen);
		doUpdateValores();
		butSalir.requestFocus(); //evitar combobox
		CWindow.setVisibleCWindow(this, true);
		CWindow.setModalIfMainPane(this, true);
	}

	@Override // CWindowActionListener
	public void actionCWindow(boolean inApply, boolean inClose) {
		// Only closing is handled; the apply flag is ignored.
		if (inClose) {
			CWindow.setVisibleCWindow(this, false);
		}
	}

	@Override // ActionListener
	public void actionPerformed(ActionEvent e) {
		Object auxWho = e.getSource();
		if (auxWho == butGetNow) { //--> botón Actuales:
			dataPrefs = new CPrefs(false, isPrefsApp);
			doUpdateValores();
		} else if (auxWho == butGetApl) { //--> botón FileApp:
			dataPrefs = CPrefsUtil.getPrefsFromFile();
			// In current-configuration mode the loaded file values are marked as not application
			// preferences, keeping dataPrefs in line with isPrefsApp.
			if (!isPrefsApp) {
				dataPrefs.setPrefsApp(false);
			}
			doUpdateValores();
		} else if (auxWho == butReset) { //--> botón Defecto:
			// The user data and per-user substances are kept before dataPrefs is replaced, so a
			// reset in application mode restores them into the new defaults.
			CUser auxPrefStud = dataPrefs.getPrefUser();
			CPrefSustList auxPrefSustUser = dataPrefs.getPrefSustUser();
			dataPrefs = new CPrefs(true, isPrefsApp);
			if (isPrefsApp) {
				dataPrefs.getPrefUser().copiar(auxPrefStud);
				dataPrefs.getPrefSustUser().copiar(auxPrefSustUser);
			} else {
				dataPrefs.setPrefsApp(false);
			}
			doUpdateValores();
		} else if (auxWho == butSetNow) { //--> botón SetActuales:
			setPrefsActuales();
		} else if (auxWho == butSetFile) { //--> botón SetFile:
			setPrefsFile();
		} else if (auxWho == butSalir) {
			// Exit closes the window without applying anything, the same as the window's own close
			// action.
			actionCWindow(false, true);
		}
	}

	private void setPrefsFile() {
		// A true result means a pane rejected its values and its tab is already selected, so
		// nothing is written.
		if (doUpdatePrefsWin()) {
			return;
		}
		CPrefsUtil.setPrefsToFile(dataPrefs, this, true, true);
	}

	private void setPrefsActuales() {
		//--> se salva dataPrefs ok:
		if (doUpdatePrefsWin()) {
			return;
		}
		//--> ¿cambio de sustancia?:
		ArrayList<CSpriteCiclo> auxCiclos = CTgPaneManager.paneGraf_getCiclos();
		// The question is asked only when the graph has sprites and the first one's substance
		// differs from the chosen one, for example 3 against 5. Any answer but yes applies
		// nothing, although dataPrefs already holds the pane values.
		if (auxCiclos.size() > 0) {
			int auxID = auxCiclos.get(0).getProps().getSust().getID();
			if ( auxID != dataPrefs.getPrefSustGraf().getSustID()) {
				int auxRes = COptionPane.showConfirm(this, 
						CLang.warning+":\n"+
						"   - "+CSustLang.sustancia+CLang.getPar(CLang.current, false)+": "+CSust.getNombre(auxID, true)+":\n"+
						"   - "+CSustLang.sustancia+CLang.getPar(CLang.butNew, false)+": "+
							CSust.getNombre(dataPrefs.getPrefSustGraf().getSustID(), true)+"\n"+
						CTgrafLang.prefsChangeSust+"\n"+
						CLang.actionAskPerform, JOptionPane.YES_NO_OPTION);
				if (auxRes != JOptionPane.YES_OPTION) {
					return;
				}
			}
		}
		//--> Set:
		boolean isCambioLenguaje;
		if (isPrefsApp) {
			// The language is compared before setPrefs applies the new values. In
			// current-configuration mode the look pane is never read, so no change is counted.
			isCambioLenguaje = (dataPrefs.getPrefLook().language != CLangManagerSwing.getLanguage());
		} else {
			isCambioLenguaje = false;
		}
		CTgPaneManager.setPrefs(dataPrefs);
		//--> cambio lenguaje:
		if (isCambioLenguaje) {
			CWindow.tryCloseIfMainPane(this);
		}
	}

	/**
	 * <p>
	 * CPrefsWin implementa CPrefSustGetter para informar de sustancias
	 * por usuario.
	 * </p>
	 */
	@Override
	public CPrefSust getSustUser(int inID) {
		// In application mode the answer comes from the unsaved list in paneSustUser, so edits not
		// yet written are seen; otherwise it comes from the data manager.
		if (isPrefsApp) {
			return paneSustUser.getDataPrefSustList().getCPrefSustByID(inID);
		} else {
			return CTgDataManager.getPrefSustUser(inID);
		}
	}

	@Override
	public void setUnidades(CUds inUds) {
		paneGen.setUnidades(inUds);
		paneSustGraf.setUnidades(inUds);
		paneSustUser.setUnidades(inUds);
	}

	/**
	 * Returns true on failure. Parts are checked in a fixed order (general, show, graph substance,
	 * then user, look and per-user list in application mode), and parts copied before a failing
	 * pane stay in dataPrefs. On success the panes are reloaded from the merged data.
	 */
	private boolean doUpdatePrefsWin() {
		//--> se traen valores y se comprueban, guardándose después si están Ok:
		CPrefGen auxPrefGen;
		//--> CPrefGen:
			auxPrefGen = paneGen.getPrefGen(null, true);
			if (auxPrefGen == null) {
				paneTab.setSelectedComponent(paneGen);
				return true;
			}
			dataPrefs.getPrefGen().copiar(auxPrefGen);
		//--> CPrefShow:
			CPrefShow auxPrefShow = paneShow.getPrefShow();
			if (auxPrefShow == null) {
				paneTab.setSelectedComponent(paneShow);
				return true;
			}
			dataPrefs.getPrefShow().copiar(auxPrefShow);
		//--> CPrefSust:
			CPrefSust auxPrefSustGraf = paneSustGraf.getPrefSust(null, true);
			if (auxPrefSustGraf == null) {
				paneTab.setSelectedComponent(paneSustGraf);
				return true;
			}
			dataPrefs.getPrefSustGraf().copiar(auxPrefSustGraf);
		if (isPrefsApp) {
			//--> CPrefUser:
				CUser auxPrefStud = paneUser.getDataUser();
				if (auxPrefStud == null) {
					paneTab.setSelectedComponent(paneUser);
					return true;
				}
				dataPrefs.getPrefUser().copiar(auxPrefStud);
			//--> CPrefLook:
				CPrefLook auxPrefLook = paneLook.getPrefLook();
				if (auxPrefLook == null) {
					paneTab.setSelectedComponent(paneLook);
					return true;
				}
				dataPrefs.getPrefLook().copiar(auxPrefLook);
			//--> CPrefSustList:
				CPrefSustList auxPrefSustUser = paneSustUser.getDataPrefSustList();
				if (auxPrefSustUser == null) {
					paneTab.setSelectedComponent(paneSustUser);
					return true;
				}
				dataPrefs.getPrefSustUser().copiar(auxPrefSustUser);
		}
		doUpdateValores();
		return false;
	}

	/**
	 * In current-configuration mode the three application-only panes are not touched, so they keep
	 * whatever they last showed.
	 */
	private void doUpdateValores() { //en funcion de dataPrefs
		paneGen.setPrefGen(dataPrefs.getPrefGen());
		paneShow.setPrefShow(dataPrefs.getPrefShow());
		paneSustGraf.setPrefSust(dataPrefs.getPrefSustGraf());
		if (isPrefsApp) {
			paneUser.setDataUser(dataPrefs.getPrefUser());
			paneLook.setPrefLook(dataPrefs.getPrefLook());
			paneSustUser.setPrefSustList(dataPrefs.getPrefSustUser());
		}
	}

	public void setLanguage() {
		// When the constructor calls this, isPrefsApp is still false, so the current-configuration
		// title is used until showPrefs sets the mode.
		setName(isPrefsApp ? CTgrafLang.prefs : CTgrafLang.prefsConfigCurrent);
		CWindow.setLanguageIfMainPane(this);
		
		butGetNow.setText(CTgrafLang.prefsGetNow);
		butGetApl.setText(CTgrafLang.prefsGetApl);
		butReset.setText(CTgrafLang.prefsDefault);
		butSetNow.setText(CTgrafLang.prefsSetNow);
		butSetFile.setText(CTgrafLang.prefsSetApl);
		butSalir.setText(CTgrafLang.butExit);

		paneGen.setLanguage();
		paneShow.setLanguage();
		paneSustGraf.setLanguage(CTgrafLang.sustancias);
		paneUser.setLanguage();
		paneLook.setLanguage();
		// The per-user tab title joins the substance word with the user word, in the form built by
		// getPar.
		paneSustUser.setLanguage(CTgrafLang.sustancia+CTgrafLang.getPar(CMiscLang.user, false));
		paneTab.setLanguage();
	}

}
