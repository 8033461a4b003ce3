/*
 * Main application window that builds the whole menu bar, toolbar, status bar and split panes
 * holding the diagram, cursor, property and step panes, and routes most menu and sub-menu events
 * to file, preference, unit, substance, diagram and helper-window actions. Menus and items are
 * field initializers registered with this window as listener. The constructor wires the sub-menu
 * listeners and lays out the frame, and finishTermoGrafFrame must run afterwards: only it clears
 * the static isChanging flag, so until then every action and item handler returns at once. Unit,
 * preference and step changes come back through setUds, setPrefs and setStepData, which push state
 * into menus and panes while isChanging blocks re-entry. Undo snapshots are serialized into byte
 * arrays by storeState and read back in the same order by restoreState.
 */
package fensavio.mainwin;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.undo.StateEditable;

import callato.util.CMeAppInterface;

import dalralia.CEst;
import dalralia.CProc;
import dalralia.CSust;
import dalralia.CSustLang;
import dalralia.ciclowizard.CCicloWizardUtil;
import dalralia.gui.CGrafSketch;
import dalralia.uds.CUds;

import fensavio.balan.CBalanPane;
import fensavio.graf.CGrafData;
import fensavio.graf.CGrafFrame;
import fensavio.graf.CGrafMenu;
import fensavio.graf.CGrafPane;
import fensavio.graf.CGrafUtil;
import fensavio.graf.graflabel.CGrafLabelPropsPane;
import fensavio.graf.sprites.CSpriteIsolTable;
import fensavio.lang.CTgrafLang;
import fensavio.model.CTgDoc;
import fensavio.paneaux.CAboutTgrafPane;
import fensavio.paneaux.CPrintPane;
import fensavio.paneaux.interc.CIntercData;
import fensavio.paneaux.interc.CIntercPane;
import fensavio.paneprops.CPropsLockPane;
import fensavio.paneprops.CPropsTable;
import fensavio.paneprops.CSustInfoPane;
import fensavio.paneprops.CSustMenu;
import fensavio.paneuds.CAnalisisPane;
import fensavio.paneuds.CUdsConverterPane;
import fensavio.paneuds.CUdsMenu;
import fensavio.paneuds.CUdsPane;
import fensavio.prefs.CPrefGen;
import fensavio.prefs.CPrefGraf;
import fensavio.prefs.CPrefGrafPane;
import fensavio.prefs.CPrefLook;
import fensavio.prefs.CPrefSust;
import fensavio.prefs.CPrefSustListPane;
import fensavio.prefs.CPrefs;
import fensavio.prefs.CPrefsWin;
import fensavio.step.CStep;
import fensavio.step.CStepsPane;
import fensavio.termtable.CTermTable;
import fensavio.util.CTgClip;
import fensavio.util.CTgCopyMenu;
import fensavio.util.CTgDataManager;
import fensavio.util.CTgDocManager;
import fensavio.util.CTgPaneManager;

import tgui.gui.CColor;
import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMailLang;
import tgui.lang.CMiscLang;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugErrorInfo;
import tgui.util.CDebugUtil;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CReglasConfigPane;
import ralvofen.awt.CSplitPane;
import ralvofen.button.CButtonGroup;
import ralvofen.exec.CExecUtil;
import ralvofen.file.CDocManager;
import ralvofen.file.CFile;
import ralvofen.file.CFileObjectInputStream;
import ralvofen.file.CFileTransferHandler;
import ralvofen.ftp.CFtpLang;
import ralvofen.ftp.CFtpPane;
import ralvofen.image.CImageFiles;
import ralvofen.lang.CLangMenu;
import ralvofen.mail.CMailData;
import ralvofen.mail.CMailPane;
import ralvofen.mail.CMailSMTP;
import ralvofen.menu.CMenu;
import ralvofen.menu.CMenuBar;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuItem;
import ralvofen.user.CLicen;
import ralvofen.user.CLicenPane;
import ralvofen.user.CUser;
import ralvofen.util.CAppLauncherPane;
import ralvofen.util.CEvents;
import ralvofen.util.CFonts;
import ralvofen.util.CPrintableData;
import ralvofen.util.CStateEdit;
import ralvofen.util.CUndoManager;
import ralvofen.util.CUtil;

//=============================================================================

public class TermoGrafWin extends JFrame
  implements CDocManager.CDocOpenListener,
             ActionListener, ItemListener, StateEditable, CUser.CUserGetter,
             CPropsLockPane.CPropsLockPaneListener,
             CUdsPane.CUdsPaneListener,
             CAnalisisPane.CAnalisisPaneListener,
             CLangMenu.CLangMenuListener,
             CUdsMenu.CUdsMenuListener,
             CGrafUtil.CGrafMenuListener,
             CSustMenu.CSustMenuListener,
             CPrefGraf.CPrefGrafListener,
             CEvents.CStepListListener,
             CPrintableData.CPrintableGetter,
             CGrafSketch.CGrafLogGetter
{
   //----------------------------------------------------------------------------

   public static TermoGrafWin itself         = null;

   private static final boolean DEBUG_MENUS_WEB = false;

   /**
    * Starts true, so actionPerformed, itemStateChanged, actionCSustMenuPerformed and
    * actionCUdsMenuPerformed ignore events until finishTermoGrafFrame clears it. setLog, setUds
    * and setPrefSust set it while they change menu selections from code, so those changes do not
    * loop back through the handlers. It is static, so every instance shares it.
    */
   private static boolean       isChanging = true;

   /**
    * Units in effect for this window. Handlers never edit it directly: they copy it into a new
    * CUds, change the copy and hand it to CTgPaneManager.setUdsCurrent. Only setUds writes back
    * into it, by copying, as its last step.
    */
   private        CUds          dataUds    = new CUds();
   /**
    * Created lazily, either from the preferences menu items or at the end of finishTermoGrafFrame
    * when not debugging. setLanguage updates it only when it already exists.
    */
   private static CPrefsWin     winPrefs;
   private        JPanel        paneMain   = new JPanel();

   private        CPizarraPane  panePizarra= new CPizarraPane(this);
   private        CCursorPane   paneCursor = new CCursorPane();
   private        CGrafFrame    grafFrame  = new CGrafFrame();
   private        CPropsPane    paneProps  = new CPropsPane();
   /**
    * Takes the diagram pane and the property pane as its button listeners. Field initializers run
    * in textual order, so grafFrame and paneProps must stay declared above this line or they would
    * still be null here.
    */
   public         CToolbarPane  barraBotones = new CToolbarPane(new CToolbarPane.CBarraBotonesListener[]{grafFrame.graf, paneProps});
   private        CStatusPane   paneStatus = new CStatusPane(false);
   /**
    * Assigned in the constructor rather than here, because it must exist before CTgDocManager and
    * CTgPaneManager.init receive it.
    */
   public         CStepsPane    paneSteps;
   private        CTgDocManager fileManager;

   /**
    * The three split panes are static and start empty. The constructor adds splitPane to paneMain,
    * but the panes are filled only in finishTermoGrafFrame; setGrafFullSize later swaps splitPane
    * in and out of the content pane.
    */
   private static CSplitPane    splitPaneIzda = new CSplitPane(JSplitPane.VERTICAL_SPLIT  , 1., true);
   private static CSplitPane    splitPaneDcha = new CSplitPane(JSplitPane.VERTICAL_SPLIT  , 1., true);
   public  static CSplitPane    splitPane      = new CSplitPane(JSplitPane.HORIZONTAL_SPLIT, 1., true);

   /**
    * Each group gets this window as listener. actionPerformed sees the group itself as the event
    * source and uses the event ID as the code of the chosen check item, which is passed on to
    * CUds.setAnalisis.
    */
   private CButtonGroup         groupAnalSist = new CButtonGroup(this);
   private CButtonGroup         groupAnalUdsW = new CButtonGroup(this);
   private CButtonGroup         groupAnalTime = new CButtonGroup(this);
   private CButtonGroup         groupAnalConv = new CButtonGroup(this);

   /**
    * Menu tree built by field initializers: each CMenu names its parent, and each item names its
    * menu and this window as listener. Items created with a null parent (menuTest,
    * menuAnalSistNone, menuWebGuiaInteract, menuProfHelp, menuMoodle) are put into no menu by this
    * code.
    */
   private CMenuBar             menuBar       = new CMenuBar          (this);
   //-- 1
   private CMenu                menuFile      = new CMenu                  (menuBar, false);
   /**
    * Key codes given to items become their shortcuts. Save and Save As both use VK_S and differ
    * only in the last flag; the preference pair (VK_F) and undo/redo (VK_Z) follow the same
    * pattern.
    */
   public  CMenuItem            menuNuevo     = new CMenuItem              (menuFile, this, false, KeyEvent.VK_N, false);
   public  CMenuItem            menuAbrir     = new CMenuItem              (menuFile, this, false, KeyEvent.VK_O, false);
   /**
    * Emptied and refilled by doSetDocLoaded. actionPerformed finds which entry was clicked by its
    * position among this menu's components, so entry order must match the path order passed to
    * doSetDocLoaded.
    */
   private CMenu                menuReabrir   = new CMenu                  (menuFile, false);
   public  CMenuItem            menuSave      = new CMenuItem              (menuFile, this, false, KeyEvent.VK_S, false);
   private CMenuItem            menuSaveAs    = new CMenuItem              (menuFile, this, false, KeyEvent.VK_S, true);
   public  CMenuItem            menuPrint     = new CMenuItem              (menuFile, this, true);
   private CMenuItem            menuPrefsDoc  = new CMenuItem              (menuFile, this, false, KeyEvent.VK_F, false);
   private CMenuItem            menuPrefsApp  = new CMenuItem              (menuFile, this, false, KeyEvent.VK_F, true);
   private CMenu                menuPrefsApply= new CMenu                  (menuFile, true);
   private CMenuItem             menuPrefs2file = new CMenuItem             (menuPrefsApply, this, false);
   private CMenuItem             menuPrefs2curr = new CMenuItem             (menuPrefsApply, this, false);
   private CMenuItem            menuExit      = new CMenuItem              (menuFile, this, false, KeyEvent.VK_F4, false);
   //-- 2
   private CMenu                menuEdit      = new CMenu                 (menuBar, false);
    /**
     * Undo and Redo are passed to the CUndoManager field declared after all the menus.
     * actionPerformed only forwards their clicks to undo() and redo().
     */
    private CMenuItem			menuUndo      = new CMenuItem             (menuEdit, this, false, KeyEvent.VK_Z, false);
    private CMenuItem           menuRedo      = new CMenuItem             (menuEdit, this, true , KeyEvent.VK_Z, true );
    private CMenu               menuCopy      = new CMenu                 (menuEdit, false);
    private CTgCopyMenu          menuCopySub   = new CTgCopyMenu           (menuCopy, this);
    private CMenuItem           menuPaste     = new CMenuItem             (menuEdit, this, true , KeyEvent.VK_V, false);
    private CMenuItem           menuStepPrev  = new CMenuItem             (menuEdit, this, false);
    private CMenuItem           menuStepNext  = new CMenuItem             (menuEdit, this, false);
   private CMenu                menuWinSize   = new CMenu                 (menuEdit, false);
    /**
     * A checked item means a fixed-size window: itemStateChanged calls setResizable with the
     * opposite of its state, and setResizable syncs this check back and enables the fixed size
     * entries only while the window is resizable.
     */
    private CMenuCheck          menuWinFijar  = new CMenuCheck            (menuWinSize, this, CTgrafLang.menuWinFijar, true);
    private CMenuItem           menuWin700x500= new CMenuItem             (menuWinSize, this, false);
    private CMenuItem           menuWin800x600= new CMenuItem             (menuWinSize, this, false);
    private CMenuItem           menuWin1024x768= new CMenuItem            (menuWinSize, this, false);
    private CMenuItem           menuWinMaxim  = new CMenuItem             (menuWinSize, this, false);
   private CMenu                menuLang       = new CMenu                 (menuEdit, true);
    private CLangMenu            menuLangSub    = new CLangMenu            (menuLang, false, true, true);
   /**
    * Has no listener, so clicking it does nothing. Together with menuProfWin and menuProfHelp it
    * gets a bold font in finishTermoGrafFrame, and setVersionProf removes it when the version is
    * not professional.
    */
   private CMenuItem            menuProfEdit  = new CMenuItem              (menuEdit, null, false);
   private CMenuItem            menuVersionStud= new CMenuItem             (menuEdit, this, false);
   private CMenuCheck           menuTrazo     = new CMenuCheck             (menuEdit, this, CTgrafLang.menuTrace, false);
   private CMenu                menuFont      = new CMenu                  (menuEdit, false);
    private CMenuItem            menuFontMin   = new CMenuItem              (menuFont, this, false, KeyEvent.VK_1, true);
    private CMenuItem            menuFontMed   = new CMenuItem              (menuFont, this, false, KeyEvent.VK_2, true);
    private CMenuItem            menuFontMax   = new CMenuItem              (menuFont, this, false, KeyEvent.VK_3, true);
    private CMenuItem            menuFontSup   = new CMenuItem              (menuFont, this, false, KeyEvent.VK_4, true);
   private CMenu                menuShow          = new CMenu              (menuEdit, false);
    private CMenuItem            menuShowPVT       = new CMenuItem          (menuShow, this, false);
    private CMenuItem            menuShowPVTS      = new CMenuItem          (menuShow, this, false);
    private CMenuItem            menuShowPVTSMWQ   = new CMenuItem          (menuShow, this, false);
    private CMenuItem            menuShowPVTSUH    = new CMenuItem          (menuShow, this, false);
    private CMenuItem            menuShowPVTSUHMWQ = new CMenuItem          (menuShow, this, false);
    private CMenuItem            menuShowALL       = new CMenuItem          (menuShow, this, false);
   /**
    * Works as a button rather than a toggle. itemStateChanged puts its check back to the stored
    * lock state and opens CPropsLockPane; the actual change arrives later through
    * actionCPropsLockPerformed.
    */
   private CMenuCheck           menuLockProps = new CMenuCheck             (menuEdit, this, CTgrafLang.propsLock+"...", false);
   //-- 3
   private CMenu                menuSustancias= new CMenu                  (menuBar, false);
    private CMenuItem            menuSustInfo  = new CMenuItem              (menuSustancias, this, false);
    private CMenuItem            menuReglas    = new CMenuItem              (menuSustancias, this, false);
    private CMenuItem            menuEstRef    = new CMenuItem              (menuSustancias, this, false);
    private CMenuItem            menuIsolineas = new CMenuItem              (menuSustancias, this, false, KeyEvent.VK_I, false);
    private CMenuItem            menuSustSave  = new CMenuItem              (menuSustancias, this, true);
    /**
     * Codes 0, 1 and 2 are read in actionPerformed and used as the substance slot passed to
     * setPrefSust. The constructor disables the second and third items, so only the first can be
     * used.
     */
    private CMenuItem            menuSustSetup1= new CMenuItem              (menuSustancias, this, false, 0);
    private CMenuItem            menuSustSetup2= new CMenuItem              (menuSustancias, this, false, 1);
    private CMenuItem            menuSustSetup3= new CMenuItem              (menuSustancias, this, false, 2);
    private CMenuItem            menuTest      = new CMenuItem              (null      , this, true);
    private CSustMenu            menuSustSub   = new CSustMenu              (menuSustancias);
   //-- 4
   private CMenu                menuUnidades  = new CMenu                  (menuBar, false);
    private CMenuItem            menuUdsWin    = new CMenuItem              (menuUnidades, this, false, CImageFiles.menu_units);
    private CMenu				 menuUdsSist   = new CMenu			        (menuUnidades, false);
    /**
     * The numbers given to the unit sub-menus, -3 and 0 to 5, are the same indexes setUds passes
     * to getUnid when it selects each sub-menu's entry. For example menuUdsTempSub is built with 1
     * and is set from inUds.getUnid(1).
     */
    private CUdsMenu			  menuUdsSistSub= new CUdsMenu			       (menuUdsSist, -3);
    private CMenuItem             menuUdsConverter = new CMenuItem           (menuUnidades, this, true);
    private CMenu                menuUdsPres   = new CMenu                  (menuUnidades, false);
     private CUdsMenu             menuUdsPresSub= new CUdsMenu              (menuUdsPres, 0);
    private CMenu                menuUdsTemp   = new CMenu                  (menuUnidades, false);
     private CUdsMenu             menuUdsTempSub= new CUdsMenu              (menuUdsTemp, 1);
    private CMenu                menuUdsVol    = new CMenu                  (menuUnidades, false);
     private CUdsMenu             menuUdsVolSub = new CUdsMenu              (menuUdsVol, 2);
    private CMenu                menuUdsMasa   = new CMenu                  (menuUnidades, false);
     private CUdsMenu             menuUdsMasaSub= new CUdsMenu              (menuUdsMasa, 3);
    private CMenu                menuUdsEner   = new CMenu                  (menuUnidades, false);
     private CUdsMenu             menuUdsEnerSub= new CUdsMenu              (menuUdsEner, 4);
    private CMenu                menuUdsPot    = new CMenu                  (menuUnidades, false);
     private CUdsMenu             menuUdsPotSub = new CUdsMenu              (menuUdsPot, 5);
   //-- 5
   private CMenu                menuDiagrama  = new CMenu                  (menuBar, false);
    private CMenuItem            menuGrafText  = new CMenuItem              (menuDiagrama, this, false);
    private CMenuItem            menuGrafImg   = new CMenuItem              (menuDiagrama, this, false);
    private CMenuItem            menuGrafLink  = new CMenuItem              (menuDiagrama, this, true);
    /**
     * The codes 101, 102 and 103 are what isLog and setLog switch on. itemStateChanged passes
     * getCode() and the new check state straight to setLog.
     */
    public CMenuCheck            menuLogP      = new CMenuCheck             (menuDiagrama, this, false, 101);
    public CMenuCheck            menuLogT      = new CMenuCheck             (menuDiagrama, this, false, 102);
    public CMenuCheck            menuLogV      = new CMenuCheck             (menuDiagrama, this, true, 103);
    /**
     * Reports through actionCGrafMenuPerformed. Its selection for code 10002 is the full-size
     * state that isGrafFullSize reads.
     */
    private CGrafMenu            menuGrafSub   = new CGrafMenu              (menuDiagrama);
   //-- 6
   private CMenu                menuAnalisis  = new CMenu                  (menuBar, false);
    private CMenuItem            menuEstAmb    = new CMenuItem              (menuAnalisis, this, true);
    private CMenuItem            menuAnalWin   = new CMenuItem              (menuAnalisis, this, false);
    private CMenu                menuAnalSist    = new CMenu                (menuAnalisis, false);
     /**
      * Joins groupAnalSist but is placed in no menu, so it can be selected only through the group,
      * for example by setSelectedCode in setUds.
      */
     private CMenuCheck           menuAnalSistNone  = new CMenuCheck        (null        , groupAnalSist, CImageFiles.analisis_unknown, CTgrafLang.errorUndefinedValue, 50);
     /**
      * Codes in the four analysis groups (40/41, 4/5, 42/43, 21/20) are what setUds selects from
      * the CUds getters and what actionPerformed passes to setAnalisis. The combination power (5)
      * with system code 40 is refused there.
      */
     private CMenuCheck           menuAnalSistMasa  = new CMenuCheck        (menuAnalSist, groupAnalSist, CImageFiles.analisis_masa, CTgrafLang.analSistMasa  , 40);
     private CMenuCheck           menuAnalSistVol   = new CMenuCheck        (menuAnalSist, groupAnalSist, CImageFiles.analisis_vol , CTgrafLang.analSistVol   , 41);
    private CMenu                menuAnalUdsW	   = new CMenu               (menuAnalisis, false);
     private CMenuCheck           menuAnalUdsEner	 = new CMenuCheck        (menuAnalUdsW, groupAnalUdsW, CImageFiles.analisis_ener, CTgrafLang.propEner, 4);
     private CMenuCheck           menuAnalUdsPot	 = new CMenuCheck        (menuAnalUdsW, groupAnalUdsW, CImageFiles.analisis_pot , CTgrafLang.propPot, 5);
    private CMenu                menuAnalTime    = new CMenu                (menuAnalisis, false);
     private CMenuCheck           menuAnalTimeStat  = new CMenuCheck        (menuAnalTime, groupAnalTime, CImageFiles.analisis_stat, CTgrafLang.analTimeStat, 42);
     private CMenuCheck           menuAnalTimeTran  = new CMenuCheck        (menuAnalTime, groupAnalTime, CImageFiles.analisis_tran, CTgrafLang.analTimeTran, 43);
    private CMenu                menuAnalConv    = new CMenu                (menuAnalisis, true);
     private CMenuCheck           menuAnalConvNeg  = new CMenuCheck         (menuAnalConv, groupAnalConv, false, 21 );
     private CMenuCheck           menuAnalConvPos  = new CMenuCheck         (menuAnalConv, groupAnalConv, false, 20 );
 	private CMenuItem		   menuScan			 = new CMenuItem		  (menuAnalisis, this, false, CImageFiles.menu_scan);
 	private CMenuItem		   menuBalances		 = new CMenuItem		  (menuAnalisis, this, false, CImageFiles.menu_balances);
 	private CMenu			   menuInterc 		 = new CMenu              (menuAnalisis, CImageFiles.menu_interc, true);
 	  /**
 	   * Codes 0 to 4 pick the exchanger type: actionPerformed passes them to
 	   * CIntercPane.createWin, and setLanguage builds each label from CIntercData.getIntercName of
 	   * the same code.
 	   */
 	  private CMenuItem          menuIntercCerrado_Gas = new CMenuItem      (menuInterc,   this, false, CImageFiles.interc_cerrado_gas_mini, 0);
 	  private CMenuItem          menuIntercCerrado_2_2 = new CMenuItem      (menuInterc,   this, false, CImageFiles.interc_cerrado_2_2_mini, 1);
 	  private CMenuItem          menuIntercCerrado_3_2 = new CMenuItem      (menuInterc,   this, false, CImageFiles.interc_cerrado_3_2_mini, 2);
 	  private CMenuItem          menuIntercAbierto_2_1 = new CMenuItem      (menuInterc,   this, false, CImageFiles.interc_abierto_2_1_mini, 3);
 	  private CMenuItem          menuIntercAbierto_3_1 = new CMenuItem      (menuInterc,   this, false, CImageFiles.interc_abierto_3_1_mini, 4);
    /**
     * These three checks have menuAnalisis as parent, which is how itemStateChanged sends them to
     * setProps. setPrefGen sets their state from preferences.
     */
    private CMenuCheck           menuShowEst   = new CMenuCheck             (menuAnalisis, this, CTgrafLang.estados , false);
    private CMenuCheck           menuShowSat   = new CMenuCheck             (menuAnalisis, this, CTgrafLang.zonaDomoSat, false);
    private CMenuCheck           menuShowBal   = new CMenuCheck             (menuAnalisis, this, CTgrafLang.balances, false);
   //-- 7
   private CMenu                menuWindows   = new CMenu                  (menuBar, false);
    /**
     * Like menuTabla, menuCalculator and menuVariables, this item is disabled by
     * actionCPropsLockPerformed while properties are locked. Its click shows the
     * calculated-properties window through CTgPaneManager.
     */
    private CMenuItem            menuPropsCalc = new CMenuItem              (menuWindows, this, false, CImageFiles.menu_tabla,
                                                                                                      KeyEvent.VK_P, false);
    private CMenuItem            menuTabla     = new CMenuItem              (menuWindows, this, false, CImageFiles.menu_scan,
                                                                                                      KeyEvent.VK_T, false);
    private CMenuItem            menuCalculator= new CMenuItem              (menuWindows, this, false, CImageFiles.menu_calculator,
                                                                                                      KeyEvent.VK_Q, false);
    private CMenuItem            menuVariables = new CMenuItem              (menuWindows, this, false, CImageFiles.menu_vbles,
                                                                                                      KeyEvent.VK_Y, false);
    private CMenuItem            menuEnunc     = new CMenuItem              (menuWindows, this, false, CImageFiles.eval_ejerQuest,
                                                                                                      KeyEvent.VK_E, false);
    private CMenuItem            menuMail      = new CMenuItem              (menuWindows, this, false, CImageFiles.menu_mail,
                                                                                                      KeyEvent.VK_M, false);
    private CMenuItem            menuFtp       = new CMenuItem              (menuWindows, this, true , CImageFiles.menu_ftp);
    private CMenuItem            menuProfWin   = new CMenuItem              (menuWindows, null, false);
    /**
     * Any item whose parent is this menu is caught by one branch of actionPerformed, which passes
     * the item's code to CGrafUtil.createWizardWin. setPrefSust enables codes 0 to 6 only for
     * substances it does not treat as real, and codes 10, 11 and 20 to 23 only for real ones.
     */
    private CMenu				 menuCicEdit   = new CMenu                  (menuWindows, CImageFiles.menu_cicloEdit, false);
     private CMenuItem			  menuCicCarnot     = new CMenuItem          (menuCicEdit, this, false, CImageFiles.ciclo_ideal_carnot_mini, 0);
	 private CMenuItem			  menuCicOtto       = new CMenuItem          (menuCicEdit, this, false, CImageFiles.ciclo_ideal_otto_mini  , 1);
 	 private CMenuItem			  menuCicDiesel 	= new CMenuItem          (menuCicEdit, this, false, CImageFiles.ciclo_ideal_diesel_mini, 2);
	 private CMenuItem			  menuCicDual   	= new CMenuItem          (menuCicEdit, this, false, CImageFiles.ciclo_ideal_dual_mini  , 3);
	 private CMenuItem			  menuCicStirling	= new CMenuItem          (menuCicEdit, this, false, CImageFiles.ciclo_ideal_stirling_mini, 4);
	 private CMenuItem			  menuCicBrayton	= new CMenuItem          (menuCicEdit, this, false, CImageFiles.ciclo_ideal_brayton_mini , 5);
	 private CMenuItem			  menuCicIntercGas  = new CMenuItem          (menuCicEdit, this, true , CImageFiles.ciclo_ideal_interc_mini , 6);
	 private CMenuItem			  menuCicRankPot    = new CMenuItem          (menuCicEdit, this, false, CImageFiles.ciclo_rankine_pot_mini  , 10);
	 private CMenuItem			  menuCicRankRef    = new CMenuItem          (menuCicEdit, this, false, CImageFiles.ciclo_rankine_ref_mini  , 11);
	 private CMenuItem			  menuCicIntercCerrado = new CMenuItem 		 (menuCicEdit, this, false, CImageFiles.ciclo_interc_cerrado_mini,20);
	 private CMenuItem			  menuCicIntercAbierto = new CMenuItem 		 (menuCicEdit, this, false, CImageFiles.ciclo_interc_abierto_mini,21);
	 private CMenuItem			  menuCicInterc2CerCer = new CMenuItem       (menuCicEdit, this, false, CImageFiles.ciclo_interc2_cercer_mini,22);
	 private CMenuItem			  menuCicInterc2AbCer  = new CMenuItem       (menuCicEdit, this, false, CImageFiles.ciclo_interc2_abcer_mini,23);
	private CMenuItem            menuEjerConf  = new CMenuItem              (menuWindows, this, false, CImageFiles.eval_ejerConfig);
    private CMenuItem            menuEnunEdit  = new CMenuItem              (menuWindows, this, false, CImageFiles.eval_ejerEdit,
                                                                                                      KeyEvent.VK_E, true);
    private CMenuItem            menuEjerEdit  = new CMenuItem              (menuWindows, this, false, CImageFiles.menu_tablaEdit,
                                                                                                      KeyEvent.VK_Y, true);
    private CMenuItem            menuEjerSave  = new CMenuItem              (menuWindows, this, false, CImageFiles.docSave);
    private CMenuItem            menuEvals     = new CMenuItem              (menuWindows, this, false, CImageFiles.eval_ejerCorrec);
   //-- 8
   private CMenu                menuHelp      = new CMenu                  (menuBar, false);
    /**
     * Tutorial items carry codes 0 to 6. actionPerformed catches any item whose parent is this
     * menu and opens the file CTgDocManager.getFileTutorialTgraf returns for that code.
     */
    private CMenu                menuHelpTutor = new CMenu                 (menuHelp, CImageFiles.menu_help_tgraf, false);
	 private CMenuItem             menuHelpTut0  = new CMenuItem             (menuHelpTutor, this, false, 0);
	 private CMenuItem             menuHelpTut1  = new CMenuItem             (menuHelpTutor, this, false, 1);
	 private CMenuItem             menuHelpTut2  = new CMenuItem             (menuHelpTutor, this, false, 2);
	 private CMenuItem             menuHelpTut3  = new CMenuItem             (menuHelpTutor, this, false, 3);
	 private CMenuItem             menuHelpTut4  = new CMenuItem             (menuHelpTutor, this, false, 4);
	 private CMenuItem             menuHelpTut5  = new CMenuItem             (menuHelpTutor, this, false, 5);
	 private CMenuItem             menuHelpTut6  = new CMenuItem             (menuHelpTutor, this, false, 6);
 	private CMenuItem            menuHelpTgraf = new CMenuItem              (menuHelp, this, true, CImageFiles.menu_help_tgraf,
 	                                                                                                  KeyEvent.VK_F1, false);
 	/**
 	 * Still handled in actionPerformed, which opens its web page, although no menu holds it here.
 	 */
 	private CMenuItem			 menuWebGuiaInteract = new CMenuItem        (null    , this, true, CImageFiles.menu_tgraf_doc);
   private CMenuItem            menuLicencia  = new CMenuItem              (menuHelp, this, false, CImageFiles.menu_licencia);
   private CMenuItem            menuVersiones = new CMenuItem              (menuHelp, this, false, CImageFiles.menu_debug);
   /**
    * Both debug items are blocked or redirected at run time; sending a report is refused in applet
    * mode.
    */
   private CMenu                menuDebug     = new CMenu                  (menuHelp, CImageFiles.menu_debug, true);
    private CMenuItem            menuDebugWeb  = new CMenuItem              (menuDebug, this, false, CImageFiles.menu_debug);
    private CMenuItem            menuDebugSend = new CMenuItem              (menuDebug, this, false, CImageFiles.menu_debug);
   private CMenuItem            menuWebTgraf  = new CMenuItem              (menuHelp, this, false);
   private CMenuItem            menuAbout     = new CMenuItem              (menuHelp, this, false);
   private CMenuItem            menuProfHelp  = new CMenuItem              (null, null, false);
   private CMenuItem			menuMoodle	  = new CMenuItem			   (null, this, false, CImageFiles.menu_moodle);

   //-- UNDO Y REDO
	CUndoManager undoManager = new CUndoManager(menuUndo, menuRedo);

   //----------------------------------------------------------------------------

   public TermoGrafWin(CMeAppInterface inTgrafVersion)  {
      super();
      try  {
         // Set first so the static getters (getFileManager, getToolBar, getGraf) see this instance
         // during construction. fileManager itself is still null until two lines later.
         itself   = this;
         // The step pane must exist before the document manager and the pane manager, which both
         // take it.
         paneSteps= new CStepsPane();
         fileManager = new CTgDocManager(this, this, paneSteps);
         CTgPaneManager.init(this, grafFrame.graf, paneProps, paneSteps, inTgrafVersion, fileManager);
         setVisible(false);


         //icono propio
         ArrayList<Image> auxImgs = new ArrayList<Image>(5);
         ImageIcon auxImg;
         // The professional or student icon set is chosen from the application data passed in.
         if (inTgrafVersion.getDataApp().isVersionPro())  {
            auxImg   = CImageFiles.icon_termograf_prof_16;
            auxImgs  = CImageFiles.icons_termograf_prof;
         }  else  {
            auxImg   = CImageFiles.icon_termograf_est_16;
            auxImgs  = CImageFiles.icons_termograf_est;
         }
         menuWebTgraf.setIcon(auxImg);
         menuAbout   .setIcon(auxImg);

         //captura del evento de salida
         setIconImages(auxImgs);
         // Lets processWindowEvent receive window events without a WindowListener, so closing the
         // window always goes through the override that asks to save.
         enableEvents(AWTEvent.WINDOW_EVENT_MASK);

         // Each sub-menu reports selections back to this window. Without these calls, language,
         // substance, unit and diagram menu choices would have no effect.
         menuLangSub.setCLangMenuListener(this);
         menuSustSub.setCSustMenuListener(this);
         menuUdsSistSub.setCUdsMenuListener(this);
         menuUdsPresSub.setCUdsMenuListener(this);
         menuUdsTempSub.setCUdsMenuListener(this);
         menuUdsVolSub .setCUdsMenuListener(this);
         menuUdsMasaSub.setCUdsMenuListener(this);
         menuUdsEnerSub.setCUdsMenuListener(this);
         menuUdsPotSub .setCUdsMenuListener(this);
         menuGrafSub.setCGrafMenuListener(this);
         // The diagram pane also reports diagram menu actions here. Those events have a source
         // other than menuGrafSub, so actionCGrafMenuPerformed only mirrors them into
         // menuGrafSub's selection.
         grafFrame.graf.setCGrafMenuListener(this);

         // Files dropped on the main panel are handled by the document manager.
         paneMain.setTransferHandler(new CFileTransferHandler(this, fileManager));
         // In applet mode paneMain is not made the frame's content pane, but it is still built and
         // returned by getMainPane.
         if (!inTgrafVersion.getDataApp().isApplet())
            setContentPane(paneMain);
         paneMain.setLayout(new BorderLayout(0,0));
           barraBotones.setOrientation(JToolBar.HORIZONTAL);
        paneMain.add(barraBotones, BorderLayout.NORTH );
        paneMain.add(splitPane   , BorderLayout.CENTER);
        paneMain.add(paneStatus  , BorderLayout.SOUTH );

         // An empty path list leaves the Reopen menu empty and disabled until documents are
         // recorded.
         doSetDocLoaded(new String[0]);

         menuStepPrev.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP  , 0));
         menuStepNext.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0));
         // The Maximize entry is offered only where the platform supports the MAXIMIZED_BOTH frame
         // state.
         menuWinMaxim.setEnabled(Toolkit.getDefaultToolkit().isFrameStateSupported(JFrame.MAXIMIZED_BOTH));

         // These items start disabled; setResizable and setPrefSust do not re-enable them, and
         // nothing else in this class does.
         menuSustSetup2.setEnabled(false);
         menuSustSetup3.setEnabled(false);
         menuAnalTimeTran.setEnabled(false);
         // Must run after all menus exist, because in the student version it removes
         // professional-only entries from the Edit and Windows menus.
         setVersionProf(inTgrafVersion.getDataApp().isVersionPro());
         // añadimos los listeners
         paneSteps.addCStepListListener(this);
         paneSteps.addCStepListListener(paneStatus);

         doLayout();
      }  catch (Exception auxExc)  {
         // Any exception while building the window ends the program through CUtil.exit with that
         // exception.
         CUtil.exit(0, auxExc, "TermoGraf");
      }
   }

   public Component getMainPane()  { return paneMain; }

   //----------------------------------------------------------------------------

   public static CTgDocManager getFileManager()  { return itself == null ? null : itself.fileManager; }

   /**
    * Counts entries up to the last non-empty path, so empty entries between used ones still get
    * items. For {"a", "", "c"} auxNumFiles is 3, and the middle item gets an empty label.
    */
   public void doSetDocLoaded(String[] inPaths)  {
      int auxNumFiles = 0;
      for (int i=0; i<inPaths.length; i++)   { if (inPaths[i] != null && !"".equals(inPaths[i]))  auxNumFiles = i+1; }

      menuReabrir.removeAll();
      menuReabrir.setEnabled(auxNumFiles>0);
      for (int i=0; i<auxNumFiles; i++)  {
         // Only the first entry gets the VK_O shortcut; the others pass -1. Item order matches
         // array order, which the reopen branch of actionPerformed relies on.
         CMenuItem auxMenuItem = new CMenuItem(menuReabrir, this, false, (i==0) ? KeyEvent.VK_O : -1, true);
         // The label is the text after the last file separator. For "/docs/x.tg" with "/" it is
         // "x.tg"; with no separator lastIndexOf gives -1, so the whole path is shown.
         auxMenuItem.setText(inPaths[i].substring(1+inPaths[i].lastIndexOf(CTgrafLang.getProp_FILE_SEPARATOR())));
      }
   }

   /**
    * Writes window state (resizable flag, current size, property lock) and the current steps into
    * the given document, or into a new one when given null, and returns it.
    */
   public  CTgDoc getDataTgDoc(CTgDoc inDataDoc)  {
      CTgDoc auxDataDoc = (inDataDoc==null) ? new CTgDoc(false) : inDataDoc;
      auxDataDoc.getDataWin().setWindowResizable(isResizable());
      auxDataDoc.getDataWin().setWindowSize(getWidth(), getHeight());
      auxDataDoc.getDataWin().setPropsLocked(CTgDataManager.getDataApp().dataPropsLocked);
      auxDataDoc.setDataSteps(paneSteps.getSteps());

      return auxDataDoc;
   }

   /**
    * Applies a loaded document's window settings. Its size is applied only when the document asks
    * for a fixed-size window and the program is not an applet.
    */
   public  void            setDataTgDoc(CTgDoc inDataDoc, int inStep)  {
      //ancho y alto
      final boolean auxResizable = inDataDoc.getDataWin().getWindowResizable();
      setResizable(auxResizable);
      if (!auxResizable && !CUtil.isApplet()) {
        Dimension auxScreen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension auxDocWin = inDataDoc.getDataWin().getWindowSize();
         // When the stored size is larger than the screen in either direction, the user is asked
         // whether to shrink it. On Yes each dimension is clamped separately: a 1280x700 document
         // on a 1024x768 screen becomes 1024x700. On No the window is still set to the stored
         // size.
         if (auxDocWin.width > auxScreen.width || auxDocWin.height > auxScreen.height) {
            int auxRes = COptionPane.showConfirm(this, CLang.error+": "+CTgrafLang.menuWinSize+"\n   - "+CLang.doc+": "+auxDocWin.width+"x"+auxDocWin.height
                                                                    +"\n   - "+CLang.current+": "+auxScreen.width+"x"+auxScreen.height
                                                                    +"\n"+CLang.errorSolution+" "+"1"+":"+"\n   - "+CLang.docErrorSize
                                                                    +"\n"+CLang.errorSolution+" "+"2"+":"+"\n   - "+CLang.getAction(CLang.butModify, CTgrafLang.menuWinSize, true)
                                                                                                               +"\n   - "+CLang.actionAskPerform, JOptionPane.YES_NO_OPTION);

            if (auxRes == JOptionPane.YES_OPTION) {
              auxDocWin.setSize(auxDocWin.width > auxScreen.width ? auxScreen.width : auxDocWin.width, auxDocWin.height > auxScreen.height ? auxScreen.height : auxDocWin.height);
              // Also stores the clamped size in the document's window data, so a later
              // getDataTgDoc or save carries it.
              inDataDoc.getDataWin().getWindowSize().setSize(auxDocWin);
            }
         }
         setSize(auxDocWin);
         getContentPane().validate();
      }

      //propiedades bloqueadas
      actionCPropsLockPerformed(inDataDoc.getDataWin().getPropsLocked());
      //steps
      paneSteps.setDataSteps(inDataDoc.getDataSteps(), inStep);
      // Plain Save is enabled only when the document already has a file; otherwise only Save As
      // applies.
      menuSave.setEnabled(inDataDoc.getFile() != null);
   }

   //----------------------------------------------------------------------------

   public Dimension getPreferredSize()  { return new Dimension(800, 600); }

   //----------------------------------------------------------------------------

   private void setVersionProf(boolean inVersionProf)  {

      // Only removes entries; a true argument leaves the menus as built. After removing the named
      // items it also removes whichever component is then last in each menu.
      if (!inVersionProf)  {
         menuEdit   .remove(menuProfEdit);
         menuEdit   .remove(menuVersionStud);
         menuEdit   .remove(menuTrazo);
         menuEdit   .remove(menuFont);
         menuEdit   .remove(menuShow);
         menuEdit   .remove(menuLockProps);
         menuEdit   .remove(menuEdit.getMenuComponent(menuEdit.getMenuComponentCount()-1));

         menuWindows.remove(menuProfWin);
         menuWindows.remove(menuCicEdit);
         menuWindows.remove(menuEjerConf);
         menuWindows.remove(menuEnunEdit);
         menuWindows.remove(menuEjerEdit);
         menuWindows.remove(menuEjerSave);
         menuWindows.remove(menuEvals);
         menuWindows.remove(menuWindows.getMenuComponent(menuWindows.getMenuComponentCount()-1));
      }

      // The window title is rebuilt after the version change; setTitle adds the application name,
      // version and licence note.
      CTgPaneManager.doUpdateWinTitle();

      // Null checks because the toolbar and the step pane are passed the version flag here as
      // well.
      if (barraBotones != null)
         barraBotones.setVersionProf(inVersionProf);
      if (paneSteps != null)
         paneSteps.setVersionProf(inVersionProf);


   }

   //----------------------------------------------------------------------------

   public void finishTermoGrafFrame()  {
      // The status label is registered globally before setLanguage, which fills it along with
      // every pane and menu text.
      CUtil.labelStatus= paneStatus.getStatusLabel();
      setLanguage();
      // The split panes get their components only here: diagram over cursor on the left,
      // properties over steps on the right.
      splitPaneIzda.setSplitComponents(grafFrame, paneCursor);
      splitPaneDcha.setSplitComponents(paneProps, paneSteps);
      splitPane    .setSplitComponents(splitPaneIzda , splitPaneDcha);
      splitPane    .setMinimumDividerSize(8);
      setFont(menuFontMin);// Para que los tamaños puestos por los paneles en su método constructor no entren en
                           // conflicto con los octenidos a través de las fuentes


      //Propiedades en negrita
      Font auxFont = menuProfEdit.getFont();
      // The three professional-version labels are shown in bold to set them apart; they carry no
      // action.
      auxFont      = CFonts.getBold(auxFont);
      menuProfEdit.setFont(auxFont);
      menuProfWin .setFont(auxFont);
      menuProfHelp.setFont(auxFont);

      //grafico
      CGrafSketch.initConfig(5, 25, 25, 40, CFonts.GRAFPROP, CFonts.GRAFUD);

      //procedemos
      isChanging = false;
      // The flag is cleared before the first new document is created, so menu and substance events
      // raised while it loads are processed.
      fileManager.fileNew(false, true, -1, false, false);
      // A null item matches no font size, so setFont only recomputes pane sizes for the document
      // just loaded.
      setFont((CMenuItem)null);
      //prefs
      if (!CDebugUtil.isDebugging)  winPrefs = CPrefsWin.createWin(this);
   }

   //----------------------------------------------------------------------------

   public void doDebugDeveloperActions()  {
    if (!CDebugUtil.isDebugging)  return;
 }

   //----------------------------------------------------------------------------

   public static CToolbarPane getToolBar()  { return itself == null ? null : itself.barraBotones; }
   /**
    * Both getters return null before a window is built; setShowRend calls getGraf without that
    * check.
    */
   public static CGrafPane    getGraf   ()  { return itself == null ? null : itself.grafFrame.graf; }
   public static void         setShowRend(int inTipoRend)  { getGraf().setShowRend(inTipoRend, null, true); }

   //----------------------------------------------------------------------------

   public void actionPerformed(ActionEvent inEvent)  {
      // All exceptions are caught and printed, so a failing menu action leaves the window open.
      // Events are ignored while isChanging is set.
      try  {
         if (isChanging)  return;
         final Object auxWho = inEvent.getSource();
         if      (auxWho == menuNuevo  ) { fileManager.fileNew(true, false, -1, true, true); }
         else if (auxWho == menuAbrir  ) { fileManager.fileOpen(); }
         else if (auxWho instanceof CMenuItem && ((CMenuItem)auxWho).getParentMenu() == menuReabrir) {
        	 // The clicked entry's index among the Reopen menu's items is the index passed to
        	 // fileOpen. Clicking the third entry calls fileOpen(2, true).
        	 Component[] c = menuReabrir.getMenuComponents();
        	 for (int i = 0 ; i < c.length ; i++) {
        		 if (c[i] == auxWho) {
        			 fileManager.fileOpen(i, true); 
        		 }
        	 }
         }
         else if (auxWho == menuSave   ) { fileManager.fileSaveCurrent(true); }
         else if (auxWho == menuSaveAs ) { fileManager.fileSave(); }
         else if (auxWho == menuPrint  ) { CPrintPane.createWin(this, this, CTgPaneManager.getPrintableTermTable()); }
         else if (auxWho == menuPrefsDoc )  { if (winPrefs==null) winPrefs = CPrefsWin.createWin(this); winPrefs.showPrefs(false); }
         else if (auxWho == menuPrefsApp )  { if (winPrefs==null) winPrefs = CPrefsWin.createWin(this); winPrefs.showPrefs(true) ; }
        else if (auxWho == menuPrefs2file){ CTgDataManager.setPrefsFile(new CPrefs(false, true), this, true, true); }
        else if (auxWho == menuPrefs2curr){ setPrefs(CTgDataManager.getPrefsFile()); }
         else if (auxWho == menuExit   ) { processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING)); }
		 else if (auxWho == menuUndo   ) {
		 	undoManager.undo();
		 } else if (auxWho == menuRedo   ) {
		 	undoManager.redo();
		 } else if (auxWho == menuPaste  ) {
			 // Pastes the clipboard into the diagram through CTgClip.
			 CTgClip.doPaste(getGraf(), this, true);
		 }else if (auxWho == menuStepPrev){ paneSteps.showStep(paneSteps.getNumStepSelected()-1, true, true); }
         else if (auxWho == menuStepNext){ paneSteps.showStep(paneSteps.getNumStepSelected()+1, true, true); }
         else if (auxWho == menuVersionStud)  { CAppLauncherPane.createAppChangerWin(this, false, true); }
         else if (auxWho == menuShowPVT   ) { setShowProps(3000); }
         else if (auxWho == menuShowPVTS  ) { setShowProps(3001); }
         else if (auxWho == menuShowPVTSMWQ){ setShowProps(3004); }
         else if (auxWho == menuShowPVTSUH) { setShowProps(3002); }
         else if (auxWho == menuShowPVTSUHMWQ) { setShowProps(3005); }
         else if (auxWho == menuShowALL   ) { setShowProps(3003); }
         else if (auxWho == menuWin700x500)        { if (CUtil.isApplet(this, true)) return;  setSize(700,500);  setFont((CMenuItem)null); }
         else if (auxWho == menuWin800x600)        { if (CUtil.isApplet(this, true)) return;  setSize(800,600);  setFont((CMenuItem)null); }
         else if (auxWho == menuWin1024x768)       { if (CUtil.isApplet(this, true)) return;  setSize(1024,768); setFont((CMenuItem)null); }
         else if (auxWho == menuWinMaxim)          { if (CUtil.isApplet(this, true)) return;  setExtendedState(MAXIMIZED_BOTH); setFont((CMenuItem)null); }
         else if (auxWho == menuFontMin || auxWho == menuFontMed || auxWho == menuFontMax || auxWho == menuFontSup )  { setFont((CMenuItem)auxWho); }
         else if (auxWho == menuSustInfo  ) { CSustInfoPane.createWin(this, grafFrame.graf.getSust(), dataUds); }
         else if (auxWho == menuReglas    ) { CReglasConfigPane.createWin(this, getGraf().getRegla(true), getGraf().getRegla(false)); }
         else if (auxWho == menuEstRef    ) { CGrafUtil.createEstAmbRefWin(false, grafFrame.graf); }
         else if (auxWho == menuIsolineas ) { CSpriteIsolTable.createWin(this, grafFrame.graf); }
         else if (auxWho == menuSustSave  ) { addSustUser(new CPrefSust(false), true); }
         else if (auxWho == menuSustSetup1 || auxWho == menuSustSetup2 || auxWho == menuSustSetup3)  {
            // The item's code (0, 1 or 2) is the substance slot. A null result from the list
            // dialog, as on cancel, leaves the substance unchanged.
            int auxNumSust = ((CMenuItem)auxWho).getCode();
            CPrefSust auxPrefSust = CPrefSustListPane.createWin(this, CTgDataManager.getDataApp(), CTgrafLang.sustancia, new CPrefSust(false), null);
            if (auxPrefSust != null)  setPrefSust(auxPrefSust, auxNumSust);
         }
         else if (auxWho == menuTest      ) { }
         else if (auxWho == menuUdsWin    ) { CUdsPane.createWin(this, this, dataUds, true, grafFrame.graf.getSust().getMasa()); }
		 else if (auxWho == menuUdsConverter) {CUdsConverterPane.createWin(this, dataUds, grafFrame.graf.getSust().getMasa());}
         else if (auxWho == menuGrafText)   { getGraf().insertCGrafLabel(true , false, false, -1, -1); }
         else if (auxWho == menuGrafImg )   { getGraf().insertCGrafLabel(false, true , false, -1, -1); }
         else if (auxWho == menuGrafLink)   { getGraf().insertCGrafLabel(false, false, true , -1, -1); }
         else if (auxWho == menuEstAmb    ) { CGrafUtil.createEstAmbRefWin(true, grafFrame.graf); }
         else if (auxWho == menuAnalWin   ) { CAnalisisPane.createWin(this, this, dataUds, null); }
         else if (auxWho == groupAnalSist || auxWho == groupAnalUdsW || auxWho == groupAnalTime || auxWho == groupAnalConv)  {
         	// Works on a copy of the current units, so dataUds changes only when setUds later
         	// accepts the new units.
         	CUds auxUds = new CUds(dataUds);
         	// potencia no admitida con análisis por masa: se vuelve a energía
         	if (inEvent.getID() == 5 && auxUds.getAnalSist() == 40) {
         		COptionPane.showInfo(CTgrafLang.analErrMasaEner);
				menuAnalUdsEner.setSelected(true);
         		return;
         	}
         	// Any other choice writes the new analysis code into the copy and passes it on through
         	// CTgPaneManager.
         	auxUds.setAnalisis(inEvent.getID());
          	CTgPaneManager.setUdsCurrent(auxUds);
         }
         else if (auxWho == menuScan      ) { CTgPaneManager.tableTerm_createScanWin(this, null); }
         else if (auxWho == menuBalances  ) { if (paneProps.getProcSelected()!=null) CBalanPane.createWin(this, paneProps.getProcSelected().getProps()); }
         else if (auxWho == menuIntercCerrado_Gas || auxWho == menuIntercCerrado_2_2 ||
         		  auxWho == menuIntercCerrado_3_2 || auxWho == menuIntercAbierto_2_1 || auxWho == menuIntercAbierto_3_1) {
         	// Opens the exchanger window for the cycle selected in the property pane, with the
         	// item's code as the exchanger type.
         	CIntercPane.createWin(paneProps.getCicloSelected(), (((CMenuItem)auxWho).getCode()));
         }
         else if (auxWho instanceof CMenuItem && ((CMenuItem)auxWho).getParentMenu() == menuCicEdit) {
				// Opens the cycle wizard on the diagram for the item's code.
				CGrafUtil.createWizardWin(getGraf(), ((CMenuItem) auxWho).getCode());
		 }
         else if (auxWho == menuPropsCalc ) { CTgPaneManager.setVisiblePropsCalculadas(true); }
         else if (auxWho == menuTabla     ) { CTgPaneManager.setVisibleTermTable      (true); }
         else if (auxWho == menuCalculator) { CTgPaneManager.setVisibleWinMe          (3    , true); }
         else if (auxWho == menuVariables ) { CTgPaneManager.setVisibleWinMe          (4    , true); }
         else if (auxWho == menuEnunc     ) { CTgPaneManager.setVisibleWinMe          (2    , true); }
         else if (auxWho == menuMail      ) { if (CUtil.isApplet(this, true)) return;  CTgPaneManager.setVisibleWinMe(6, true); }
         else if (auxWho == menuFtp       ) { if (CUtil.isApplet(this, true)) return;  new CFtpPane(this, CUtil.getApp().isVersionPro(), fileManager.getDoc().getFileName()); }
         else if (auxWho == menuEjerConf  ) { CTgPaneManager.setVisibleWinMe          (8    , true); }
         else if (auxWho == menuEnunEdit  ) { CTgPaneManager.setVisibleWinMe          (9    , true); }
         else if (auxWho == menuEjerEdit  ) { CTgPaneManager.setVisibleWinMe          (10    , true); }
         else if (auxWho == menuEjerSave  ) { fileManager.fileSaveAsExer(); }
         else if (auxWho == menuEvals     ) { CTgPaneManager.setVisibleWinMe          (14   , true); }
         else if (auxWho == menuLicencia  ) { CLicenPane.createWin(this, CLicen.getLicen(), true); }
         else if (auxWho == menuVersiones )  { CAppLauncherPane.createAppChangerWin(this, false, false); }
         else if (auxWho == menuDebugWeb  ) { CExecUtil.execBrowser(new CFile(CLang.URL_BUGS_DETECTED), this, true); }
         else if (auxWho == menuDebugSend ) {
				// Refused in applet mode. Otherwise it builds a mail with the user's SMTP settings
				// and the collected debug text and opens the mail window with it.
				if (CUtil.isApplet(this, true)) return;
				CMailSMTP auxSMTP = CTgDataManager.getDataApp().getUser().getSMTP();
				CMailData auxData = new CMailData(true, null, "bugs@support.example", null, CDebugErrorInfo.getDebugText(), auxSMTP, null, fileManager);
				CMailPane.createWin(this, 1, auxData);
         }
         else if (auxWho == menuHelpTgraf ) { CExecUtil.execBrowser(CTgDocManager.getFileHelpTgraf(), this, true); }
         else if (auxWho instanceof CMenuItem && ((CMenuItem)auxWho).getParentMenu() == menuHelpTutor) {
         	// Any item under the tutorial menu lands here; its code selects which tutorial file is
         	// opened.
         	int auxCode = ((CMenuItem)auxWho).getCode();
	       	CExecUtil.execBrowser(CTgDocManager.getFileTutorialTgraf(auxCode), this, true);
        }
         else if (auxWho == menuWebTgraf  ) { CExecUtil.execBrowser(new CFile(CLang.URL_TERMOGRAF)   , this, true); }
         else if (auxWho == menuWebGuiaInteract ) { CExecUtil.execBrowser(new CFile(CLang.URL_GUIAINTERACTIVA), this, true); }
         else if (auxWho == menuMoodle    ) { CExecUtil.execBrowser(new CFile(CLang.URL_MOODLE)       , this, true); }
         else if (auxWho == menuAbout     ) { CAboutTgrafPane.createWin(this); }
      }  catch (Exception exc)  {exc.printStackTrace();}
   }

   //----------------------------------------------------------------------------

   public void itemStateChanged(ItemEvent inEvent)  {
      // Only CMenuCheck sources are handled. Events are ignored while isChanging is set, which is
      // what keeps programmatic setSelected calls from re-entering here.
      if (isChanging)  return;
      if (inEvent.getSource() instanceof CMenuCheck)  {
         final CMenuCheck auxWho = (CMenuCheck)inEvent.getSource();
         final Object auxWhoParent = auxWho.getParentMenu();
         if      (auxWho   == menuTrazo)  { grafFrame.graf.setGrueso(menuTrazo.isSelected()); }
         else if (auxWho   == menuLockProps)  {
            // se quita el listener para restaurar el estado sin provocar eventos
            menuLockProps.removeItemListener(this);
            // The check is reset to the stored lock state with this listener detached, so the
            // reset fires no event; the lock pane decides the new state.
            menuLockProps.setSelected(CTgDataManager.getDataApp().dataPropsLocked);
            menuLockProps.addItemListener(this);

            String[] auxInfoActions = new String[]{CTgrafLang.propsLock_butts, CTgrafLang.propsLock_prefs,
                                                   CTgrafLang.propsLock_table, CTgrafLang.propsLock_equat, CTgrafLang.propsLock_vars};
            // menuPrefsApp is disabled exactly while properties are locked (see
            // actionCPropsLockPerformed), so this argument gives the pane the current lock state.
            CPropsLockPane.createWin(this, this, !menuPrefsApp.isEnabled(), auxInfoActions);
         }
		 else if (auxWho   == menuWinFijar) { setResizable(!menuWinFijar.isSelected()); }
         else if (auxWho   == menuLogP || auxWho == menuLogT || auxWho == menuLogV)  { setLog(auxWho.getCode(), auxWho.isSelected(), dataUds); }
         else if (auxWhoParent == menuAnalisis) setProps(auxWho);
      }
   }


   /**
    * Events from any source but menuLangSub only mirror the selection into menuLangSub; only its
    * own selections change the language. setPrefLook uses that mirror path.
    */
   public void actionCLangMenuPerformed(Object inSource, int inCode, boolean inSelected) {
      if (inSource != menuLangSub) {
         menuLangSub.setSelected(inCode, inSelected);
      } else if (inSelected)  CTgPaneManager.setLanguage(inCode);
   }

   /**
    * Called with a null source by setPrefSust and restoreState, which only sets the menu's
    * selection. The substance is changed only when menuSustSub reports a selection while
    * isChanging is clear and the code differs from the diagram's current substance.
    */
   public void actionCSustMenuPerformed(Object inSource, int inCode, boolean inSelected) {
      if (inSource != menuSustSub) {
         menuSustSub.setSelected(inCode, inSelected);
         return;
      }
      if (isChanging)  return;
      if (inSelected) {
         if (getGraf().getSust().getID() != inCode)  setPrefSust(new CPrefSust(inCode, true), -1);
      }
   }

   //----------------------------------------------------------------------------

   public void actionCUdsMenuPerformed(Object inSource, int inCode, boolean inSelected)  {
      // Ignored while isChanging is set, and only selections act. The unit code is applied to a
      // copy of dataUds and sent to CTgPaneManager.setUdsCurrent; dataUds itself is changed only
      // in setUds.
      if (isChanging)  return;
      if (inSelected)  {
         final CUds auxUds = new CUds(dataUds);
         auxUds.setUds(inCode);
         CTgPaneManager.setUdsCurrent(auxUds);
      }
   }

   //----------------------------------------------------------------------------

   public void actionCGrafMenuPerformed(Object inSource, int inCode, boolean inSelected)  {
   	  // Events from the diagram pane or from applyStatusPaneButton only set menuGrafSub's
   	  // selection and return; only menuGrafSub's own events reach the switch below.
   	  if (inSource != menuGrafSub) {
   	  	 menuGrafSub.setSelected(inCode, inSelected);
   	  	 return;
   	  }

      switch (inCode)  {
       //Grid
         case 10 :
         case 11 :
         // Grid codes 10 to 12 are applied only on selection, since selecting one grid type clears
         // another. Diagram-type codes are passed on whatever the selection state.
         case 12 : if (inSelected) getGraf().setTipoGrid  (inCode); break;
       //tipo de diagrama
         case 1012 : case 1013 :
         case 1014 : case 1015 :
         case 1023 : case 1024 :
         case 1025 : case 1034 :
         case 1035 : case 1045 : grafFrame.setTipoGraf(inCode); break;
   	  	 //prefs
   	  	 case 10001 :
      		CPrefGraf auxPrefGraf = getPrefGraf();
       		// The preferences dialog is given whether the substance is real, the temperature-unit
       		// flag from dataUds, and whether there is more than one step.
       		CPrefGrafPane.createWin(this, auxPrefGraf, grafFrame.graf.getSust().isReal(), dataUds.isUdsT_kelvrank(), paneSteps.getNumSteps()>1,         this);
   	  		break;
   	  	 // Codes 10002 to 10012 pass the check state to the layout, ruler or diagram display
   	  	 // setting for that code; 10002 also syncs 10003.
   	  	 case 10002 : setGrafFullSize(inSelected, true);        break;
   	  	 case 10003 : grafFrame.setReglaYnarrow(inSelected);    break;
   	  	 case 10004 : getGraf().setShowUds(inSelected);         break;
   	  	 case 10005 : getGraf().setShowNum(inSelected);         break;
   	  	 case 10006 : getGraf().setShowMasas(inSelected);       break;
   	  	 case 10007 : getGraf().setShowEquipos(inSelected);   break;
   	  	 case 10008 : getGraf().getLimites().setShowLimites(inSelected);  break;
   	  	 case 10009 : getGraf().getLimites().setShowDomo(inSelected);     break;
		 case 10010 : getGraf().setShowEstCrit(inSelected);   break;
		 case 10011 : getGraf().setShowEstAmb(inSelected);    break;
		 case 10012 : getGraf().setShowEstRef(inSelected);    break;
   	  	 default: break;
   	  }
   }


   //----------------------------------------------------------------------------

   public void actionCPropsLockPerformed(boolean inLockProps)  {
      // Acts only when the lock state changes. It stores the new state in the application data,
      // updates the lock check with this listener detached, then shows or hides the property
      // buttons and enables or disables the preference, table, calculator and variable items to
      // match.
      if (inLockProps != CTgDataManager.getDataApp().dataPropsLocked)  {
         CTgDataManager.getDataApp().dataPropsLocked = inLockProps;
         menuLockProps.removeItemListener(this);
         menuLockProps.setSelected(inLockProps);
         menuLockProps.addItemListener(this);
         boolean auxEnabled = (inLockProps==false);

         paneProps.setVisibleButts(auxEnabled);
         menuPrefsApp .setEnabled(auxEnabled);
         menuPrefsDoc .setEnabled(auxEnabled);
         menuPrefsApply.setEnabled(auxEnabled);
         menuPropsCalc.setEnabled(auxEnabled);
         menuTabla    .setEnabled(auxEnabled);
         menuCalculator.setEnabled(auxEnabled);
         menuVariables.setEnabled(auxEnabled);
      }
   }

   //----------------------------------------------------------------------------

   public void actionCStepList(int inNum, int inSel)  {
      // Example: with 3 steps and step 0 selected, Previous is off and Next on; with step 2
      // selected, Next is off. With 1 step both stay off.
      boolean auxB = inNum>1;
      menuStepPrev.setEnabled(auxB && inSel > 0);
      menuStepNext.setEnabled(auxB && inSel < inNum-1);
   }

   //----------------------------------------------------------------------------

   public void setResizable(boolean inResizable)  {
      // First syncs the fixed-size check to the opposite of inResizable; when doSynchro returns
      // true the method stops here.
      if (menuWinFijar.doSynchro(!inResizable)) return;

      menuWin700x500.setEnabled (inResizable);
      menuWin800x600.setEnabled (inResizable);
      menuWin1024x768.setEnabled (inResizable);
      menuWinMaxim.setEnabled   (inResizable);
      // The frame's own setting is changed only when it differs, and the fixed-size entries follow
      // it so a fixed window cannot be resized from the menu.
      if (inResizable != isResizable())  super.setResizable(inResizable);
   }

   //----------------------------------------------------------------------------


   public void applyStatusPaneButton(int inStatusCommand)  {
      // Status-bar buttons 1, 2, 3 and 9 click the matching menu items, so they run through
      // actionPerformed exactly as menu clicks do.
      switch (inStatusCommand)  {
         case 1 :menuPropsCalc.doClick(); break;
         case 2 :menuTabla    .doClick(); break;
         case 3 :menuEnunc    .doClick(); break;
         // The null source makes actionCGrafMenuPerformed only set menuGrafSub's 10002 selection
         // to the opposite of its current state and return; any layout change follows from what
         // menuGrafSub does with that selection.
         case 4 :actionCGrafMenuPerformed(null, 10002, !isGrafFullSize()); break;
         case 9 :menuVariables.doClick(); break;
         default: break;
      }
   }

   //----------------------------------------------------------------------------

   public boolean isGrafFullSize()  { return menuGrafSub.getSelected(10002); }

   /**
    * Does nothing when the layout already matches: full size is wanted only while grafFrame is
    * still inside splitPane, and the normal view only while it is not.
    */
   private void        setGrafFullSize(boolean inFullSize, boolean inSynchronizeYnarrow)  {
      Container auxCont=getContentPane();
      if (inFullSize != splitPane.isAncestorOf(grafFrame) ) return;

      if (inFullSize) {
         auxCont.remove(splitPane);
         // Full size removes the whole split pane from the content pane and places the diagram
         // frame directly in its center.
         auxCont.add(grafFrame, BorderLayout.CENTER);
      } else {
         // Putting the diagram back into the left split moves it out of the content pane, since a
         // Swing component has only one parent. The split dividers are then reset to preferred
         // sizes.
         splitPaneIzda.setTopComponent(grafFrame);
         auxCont.add(splitPane, BorderLayout.CENTER);
         splitPane    .resetToPreferredSizes();
         splitPaneIzda.resetToPreferredSizes();
         splitPaneDcha.resetToPreferredSizes();
      }
      // The status bar shows its step buttons only in full-size mode, where the step pane is
      // hidden.
      paneStatus.setShowButSteps(inFullSize);

      // Mirrors the full-size state into menu code 10003 when asked; the status-button path asks
      // for this through code 10002.
      if (inSynchronizeYnarrow)  menuGrafSub.setSelected(10003, inFullSize);
      auxCont.validate();
   }

   //-----------------------------------------------------------------------------------------------------

   public void storeState(Hashtable<Object, Object> inTable) {
      // Undo snapshot: writes state into a byte array stored under this window as key. A missing
      // type returns without storing; an unknown type stores an empty stream.
      try  {
         final ByteArrayOutputStream auxArray = new ByteArrayOutputStream();
         final CObjectOutputStream auxStream  = new CObjectOutputStream(auxArray, 105);

         final Integer auxTipo = (Integer)inTable.get(CStateEdit.STATEEDIT_TIPO);
         if (auxTipo == null) return;
         switch (auxTipo.intValue())  {
            // For type 21 the substance ID, the current preferences and the diagram data are
            // written in this order, which restoreState must read back in the same order.
            case 21 : {
                                                //datos de sust
                                                auxStream.writeInt(grafFrame.graf.getSust().getID());
                                                //prefs
                                                CPrefs auxPrefs = new CPrefs(false, false);
                                                auxPrefs.streamWrite(auxStream);
                                                //datos de grafico
                                                grafFrame.graf.getGrafData(null).streamWrite(auxStream);
                                                break;
            }
            default: break;
         }
         auxStream.flush();
         auxStream.close();
         // The bytes are stored under this window as key; restoreState looks them up with the same
         // key.
         inTable.put(this, auxArray.toByteArray());
      } catch (Exception e)  {e.printStackTrace();}
   }

   //-----------------------------------------------------------------------------------------------------

   public void restoreState(Hashtable<?, ?> inTable) {
     try {
      // A null table is ignored. The type entry and the byte array stored by storeState are
      // expected to be present.
      if (inTable == null)  return;
      final int    auxTipoUndo= ((Integer)inTable.get(CStateEdit.STATEEDIT_TIPO)).intValue();
      final Object auxObj     = inTable.get(this);
      final CFileObjectInputStream auxInStream = CFileObjectInputStream.createInputStream(new ByteArrayInputStream((byte[])auxObj));
      switch (auxTipoUndo)  {
            case 21 : {
                                                  //Sust y prefs
                                                  actionCSustMenuPerformed(null, auxInStream.readInt(), true);
                                                  final CPrefs auxPrefs = new CPrefs(auxInStream);
                                                  auxPrefs.setPrefsApp(false);
                                                  grafFrame.graf.setPrefs(auxPrefs);
                                                  //Datos gráfico
                                                  CGrafData auxGrafData = new CGrafData(auxInStream, auxPrefs.getUds(), grafFrame.graf.getSust());
                                                  grafFrame.graf.setGrafData(auxGrafData, true);
                                                  paneProps .setSelectedFromGraf();
                                                }
         default: break;
      }
     } catch (Exception e) {e.printStackTrace();}
   }

//-----------------------------------------------------------------------------

   public String[] getStepsTitles() { return paneSteps.getStepTitles(); }
   //-----------------------------------------------------------------------------
	public CStep getStepData(CStep inDataStep, boolean inDuplicateGrafObjects)  {
		// Fills the given step, or a new one when null, with the selected step's title, a copy of
		// the diagram data (objects duplicated only when asked) and the current preferences.
		CStep auxStep=(inDataStep==null) ? new CStep() : inDataStep;

		auxStep.setTitle(paneSteps.getStepTitleSelected());
		auxStep.getDataGraf().copiar(grafFrame.graf.getGrafData(null), inDuplicateGrafObjects);
		auxStep.getDataPrefs().copiar(new CPrefs(false, false));

		return auxStep;
	}
   //-----------------------------------------------------------------------------
	public void setStepData(CStep inStep, boolean inShowWarning)  {
		// A null step is ignored. The sketch and every diagram object are cleared first,
		// preferences and units are applied before the diagram data is loaded, then the property
		// pane is synced to the diagram.
		if (inStep == null)	return;
		CPizarraPane.deletePizarra(true);
		grafFrame.graf.removeAll(-1, true, true, true);
		setPrefs(inStep.getDataPrefs());
		grafFrame.graf.setGrafData(inStep.getDataGraf(), inShowWarning);
		paneProps .setSelectedFromGraf();
	}

   //-----------------------------------------------------------------------------

   public boolean isLog(int inTipo, boolean askEnable) {
      // For code 102 with askEnable, a checked but disabled item counts as off; setLog disables
      // that item when the units fail isUdsT_kelvrank.
      switch(inTipo)	{
         case 101 : return menuLogP.isSelected();
         case 102 : return askEnable ? menuLogT.isSelected() && menuLogT.isEnabled() : menuLogT.isSelected();
         case 103 : return menuLogV.isSelected();
      }
      return false;
   }

   public void setLog(int inTipo, boolean inLog, CUds inUds)   {
      // Sets isChanging so setSelected here does not re-enter through itemStateChanged, and always
      // clears it at the end, whatever it was before; callers that need it set afterwards (setUds)
      // set it again.
      isChanging = true;
      switch(inTipo)	{
        case 101 : {
                              if (menuLogP.isSelected() != inLog)  menuLogP.setSelected(inLog);
                              // When the sketch's setLog returns true the check is put back.
                              // Example: turning log P on and getting true leaves menuLogP
                              // unchecked.
                              if (grafFrame.graf.getSketch().setLog(inTipo, inLog)) menuLogP.setSelected(!inLog);
                              }
                              break;
        case 102 :  {
                              // Log T is enabled only when the given units, or dataUds when none
                              // are given, pass isUdsT_kelvrank; the sketch is asked for log T
                              // only while the item is enabled.
                              menuLogT.setEnabled((inUds==null? dataUds : inUds).isUdsT_kelvrank());
                              if (menuLogT.isSelected() != inLog)  menuLogT.setSelected(inLog);
                              if (grafFrame.graf.getSketch().setLog(inTipo, inLog && menuLogT.isEnabled())) menuLogT.setSelected(!inLog || !menuLogT.isEnabled());
                              }
                              break;
        case 103 : {
                              if (menuLogV.isSelected() != inLog)  menuLogV.setSelected(inLog);
                              if (grafFrame.graf.getSketch().setLog(inTipo, inLog)) menuLogV.setSelected(!inLog);
                              }
                              break;
        default:break;
      }
      isChanging = false;
   }


   //----------------------------------------------------------------------------

   private void setProps(CMenuCheck who)  {
      // Shows or hides the states, saturation or balance section of the property pane to match the
      // check that changed.
      if (who == menuShowEst   )  paneProps.setVisibleEst(menuShowEst.isSelected(), true);
      else if (who == menuShowSat   )  paneProps.setVisibleSat(menuShowSat.isSelected(), true);
      else if (who == menuShowBal   )  paneProps.setVisibleBal(menuShowBal.isSelected(), true);
   }

   //----------------------------------------------------------------------------

   private void setFont(CMenuItem inWho)  {
      // CFonts.regla is saved and restored, so the size items change every font but the ruler's.
      final Font auxFontRegla = CFonts.regla;
      if      (inWho == menuFontMin    ) CFonts.change2minSize();
      else if (inWho == menuFontMed    ) CFonts.change2medSize();
      else if (inWho == menuFontMax    ) CFonts.change2maxSize();
      else if (inWho == menuFontSup    ) CFonts.change2supSize();
      CFonts.regla = auxFontRegla;
      grafFrame.graf.doUpdateFont();
      // After the font change, the preferred sizes are recomputed: cursor pane as wide as the
      // diagram and as tall as its font needs, step pane as wide as the property pane, property
      // pane as tall as the diagram.
      CTgPaneManager.paneVarsStud_setFontSize(CFonts.text.getSize());
      int auxWidthProps  = paneProps    .doUpdateFont();
      int auxHeightCursor= paneCursor   .doUpdateFont();
      Dimension auxDimGraf = grafFrame.graf.getPreferredSize();

      paneCursor.setPreferredSize(new Dimension(auxDimGraf.width, auxHeightCursor));
      paneCursor.setMinimumSize  (new Dimension(              0, auxHeightCursor));
      paneSteps .setPreferredSize(new Dimension( auxWidthProps , auxHeightCursor));
      paneSteps .setMinimumSize  (new Dimension(              0, auxHeightCursor));
      paneProps .setPreferredSize(new Dimension(auxWidthProps  ,     auxDimGraf.height));
      paneProps .setMinimumSize  (new Dimension(auxWidthProps  ,                      0));

      // The dividers are reset so the new preferred sizes take effect at once.
      splitPane    .resetToPreferredSizes();
      splitPaneIzda.resetToPreferredSizes();
      splitPaneDcha.resetToPreferredSizes();
   }

   //----------------------------------------------------------------
   public void setShowProps(int inModo)  {
      // Negative modes are ignored. Each mode sets fields of a fresh CEst and CProc to 1; an
      // unmatched mode leaves both objects as constructed.
      if (inModo < 0)  return;
      CEst      auxEst  = new CEst();
      CProc auxProc = new CProc();
      switch(inModo)  {
         // Modes build on one another: 3000 sets t, v, p; 3001 adds s; 3002 adds u and h to 3001;
         // 3004 and 3005 add the process fields isD2G, Q and Ws to 3001 and 3002; 3003 sets every
         // field used here.
         case (3000): {
            auxEst.t  = 1;
            auxEst.v  = 1;
            auxEst.p  = 1;
            break;}
         case (3001): {
            auxEst.s  = 1;
            auxEst.t  = 1;
            auxEst.v  = 1;
            auxEst.p  = 1;
            break;}
         case (3002): {
            auxEst.s  = 1;
            auxEst.t  = 1;
            auxEst.v  = 1;
            auxEst.p  = 1;
            auxEst.u  = 1;
            auxEst.h  = 1;
            break;}
         case (3003): {
            auxEst.s  = 1;
            auxEst.t  = 1;
            auxEst.v  = 1;
            auxEst.p  = 1;
            auxEst.b  = 1;
            auxEst.u  = 1;
            auxEst.h  = 1;
            auxEst.zona = 1;
            auxEst.x  = 1;
            auxProc.isD2G = true;
            auxProc.Q = 1;
            auxProc.Ws= 1;
            auxProc.incH = 1;
            auxProc.incU = 1;
            break;}
         case (3004): {
            auxEst.s  = 1;
            auxEst.t  = 1;
            auxEst.v  = 1;
            auxEst.p  = 1;
            auxProc.isD2G = true;
            auxProc.Q = 1;
            auxProc.Ws= 1;
            break;}
         case (3005): {
            auxEst.s  = 1;
            auxEst.t  = 1;
            auxEst.v  = 1;
            auxEst.p  = 1;
            auxEst.u  = 1;
            auxEst.h  = 1;
            auxProc.isD2G = true;
            auxProc.Q = 1;
            auxProc.Ws= 1;
            break;}
         default: break;
     }
     // The same state selection goes to the cursor pane and the property pane, and the process
     // selection to the property pane's balance section.
     paneCursor.setVisibleEst(auxEst);
     paneProps .setVisibleEst(auxEst, false);
     paneProps .setVisibleBal(auxProc, true);
   }

   public void actionCUdsGuiPerformed(CUds.CUdsGetter1 inUdsGetter) {
        // The getter fills a copy of the current units, which is then passed on like any other
        // unit change.
        CUds auxUds = new CUds(dataUds);
        inUdsGetter.getUds(auxUds);
        CTgPaneManager.setUdsCurrent(auxUds);
   }

   public void actionAnalisisPerformed(int inCodeSist, int inCodeUdsW, int inCodeTime, int inCodeConv, int inUdsEner, int inUdsPot) {
      // Keeps the current units for indexes 0 to 3 and replaces the four analysis codes and the
      // energy and power units with the values from the analysis pane.
      CUds auxUds = new CUds(dataUds);
      auxUds.setUds(inCodeSist, inCodeUdsW, inCodeTime, inCodeConv, auxUds.getUnid(0), auxUds.getUnid(1), auxUds.getUnid(2), auxUds.getUnid(3), inUdsEner, inUdsPot);
      CTgPaneManager.setUdsCurrent(auxUds);
   }

   public void doSetShowConfigWhenNewDoc(Component inParent, boolean inShowConfig) { CTgDataManager.doSetShowConfigWhenNewDoc(inParent, inShowConfig); }

   //----------------------------------------------------------------------------

   public void setUds(CUds inUds)  {
      // Log T is set first because its enabled state depends on the new units, and because setLog
      // clears isChanging, which must then be set again below.
      setLog(menuLogT.getCode(), menuLogT.isSelected(),inUds);

      isChanging = true;
      // With isChanging set, selecting the analysis groups and unit sub-menus here does not
      // trigger the unit handlers again.
      groupAnalSist.setSelectedCode(inUds.getAnalSist());
      groupAnalUdsW.setSelectedCode(inUds.getAnalUdsW());
      groupAnalTime.setSelectedCode(inUds.getAnalTime());
      groupAnalConv.setSelectedCode(inUds.getAnalConv());
      menuUdsSistSub.setSelected(inUds.getUnid(-3), true);
      menuUdsPresSub.setSelected(inUds.getUnid( 0), true);
      menuUdsTempSub.setSelected(inUds.getUnid( 1), true);
      menuUdsVolSub .setSelected(inUds.getUnid( 2), true);
      menuUdsMasaSub.setSelected(inUds.getUnid( 3), true);
      menuUdsEnerSub.setSelected(inUds.getUnid( 4), true);
      menuUdsPotSub .setSelected(inUds.getUnid( 5), true);

      // Every pane that shows values gets the new units before dataUds is updated last.
      grafFrame.setUnidades(inUds);
      paneProps.setUnidades(inUds);
      paneCursor.setUnidades(inUds);
      CBalanPane.setUnidades(inUds);
      dataUds.copiar(inUds);
      isChanging = false;
   }

   //----------------------------------------------------------------------------
   private void addSustUser(CPrefSust inPrefSust, boolean inShowInfo) {
      // Stores the user substance both in the application data and in the stored file preferences,
      // then saves those preferences, showing information only when asked.
      CTgDataManager.getDataApp().getSustUser().setCPrefSust(inPrefSust);
      CPrefs auxPrefs = CTgDataManager.getPrefsFile();
      auxPrefs.getPrefSustUser().setCPrefSust(inPrefSust);
      CTgDataManager.setPrefsFile(auxPrefs, this, inShowInfo, inShowInfo);
   }

   //----------------------------------------------------------------------------

   public void setPrefs(CPrefs inPrefs)  {
      // Null preferences are ignored. User, look and user-substance settings are applied only when
      // the preferences are application preferences.
      if (inPrefs == null)  return;
      //apps
      if (inPrefs.isPrefsApp())  {
         CTgDataManager.getDataApp().getUser().copiar( inPrefs.getPrefUser());
         setPrefLook(inPrefs.getPrefLook());
         CTgDataManager.getDataApp().getSustUser().copiar( inPrefs.getPrefSustUser());
      }
      //grafico
      CPrefGraf auxPrefGraf = inPrefs.getPrefGen().getPrefGraf();
      // The three log flags are cleared while setPrefGen runs, so setPrefGraf syncs the log checks
      // off; the flags are then restored so inPrefs is left as passed.
      boolean auxP = auxPrefGraf.isLogP; auxPrefGraf.isLogP = false;
      boolean auxT = auxPrefGraf.isLogT; auxPrefGraf.isLogT = false;
      boolean auxV = auxPrefGraf.isLogV; auxPrefGraf.isLogV = false;
      setPrefGen(inPrefs.getPrefGen());
      auxPrefGraf.isLogP = auxP; auxPrefGraf.isLogT = auxT;  auxPrefGraf.isLogV = auxV;

      //componentes
      paneCursor.setDataPrefs(inPrefs);
      paneProps .setDataPrefs(inPrefs);
      grafFrame      .setPrefs(inPrefs);
      paneSteps.setDataPrefs(inPrefs);

      //RESTO
      setPrefSust(inPrefs.getPrefSustGraf(), 0);
        menuLogP.setSelected(auxPrefGraf.isLogP);
        menuLogT.setSelected(auxPrefGraf.isLogT);
        menuLogV.setSelected(auxPrefGraf.isLogV);

        CTgPaneManager.doUpdateTermoValores();
   }

   private void setPrefGen(CPrefGen inPrefGen)  {
     // Null is ignored. Units are applied first, then the states, saturation and balance checks,
     // then the diagram preferences.
     if (inPrefGen == null) return;
      //actualizar menu
      setUds(inPrefGen.getUds());
      menuShowEst     .setSelected(inPrefGen.getIsShowBalEst());
      menuShowSat     .setSelected(inPrefGen.getIsShowBalSat());
      menuShowBal     .setSelected(inPrefGen.getIsShowBalBal());
      //actualizar grafico
      setPrefGraf(inPrefGen.getPrefGraf());
   }
   //----------------------------------------------------------------------------
   public CPrefGraf getPrefGraf()  {
       return new CPrefGraf(false);
    }

   public void      setPrefGraf(CPrefGraf inPrefGraf)  {
 	  // Syncs the diagram sub-menu and the three log checks to the given diagram preferences.
 	  menuGrafSub.setDataPrefGraf(inPrefGraf, true);
      menuLogP.doSynchro(inPrefGraf.isLogP);
      menuLogT.doSynchro(inPrefGraf.isLogT);
      menuLogV.doSynchro(inPrefGraf.isLogV);
   }

   //----------------------------------------------------------------------------

   public void setPrefLook(CPrefLook inPrefLook)  {
      // Null is ignored. Applies the stored window size, language, line width, new-document and
      // new-version flags, and copies the stored colours into CColor's static fields, which affect
      // drawing everywhere.
      if (inPrefLook == null)  return;
      setSize(inPrefLook.dimWinInit);
      menuLangSub.setSelected(inPrefLook.language, true);
      menuTrazo.doSynchro(inPrefLook.isGrafGrueso);
      CTgDataManager.getDataApp().dataShowNewDocConfig = inPrefLook.isNewDocConfig;
      CTgDataManager.getDataApp().dataShowNewVersion   = inPrefLook.isNewVersion;

      CColor.procEndot = inPrefLook.colors.colorProcEndot ;
      CColor.procExot  = inPrefLook.colors.colorProcExot  ;
      CColor.procAdiab = inPrefLook.colors.colorProcAdiab ;
      CColor.isobara   = inPrefLook.colors.colorIsolIsob  ;
      CColor.isoterma  = inPrefLook.colors.colorIsolIsot  ;
      CColor.isocora   = inPrefLook.colors.colorIsolIsoc  ;
      CColor.adiabatica   = inPrefLook.colors.colorIsolAdiab  ;
      CColor.isoentalpica   = inPrefLook.colors.colorIsolIsoen  ;
      CColor.politropica   = inPrefLook.colors.colorIsolPolit  ;
      CColor.isotitulo = inPrefLook.colors.colorDomo      ;
      CColor.grafFondo = inPrefLook.colors.colorGrafFondo ;
      CColor.grafArea  = inPrefLook.colors.colorGrafArea  ;
      CColor.grafDark  = inPrefLook.colors.colorGrafDark  ;
      CColor.grafGrid  = inPrefLook.colors.colorGridNormal;
      CColor.grafGrid_2= inPrefLook.colors.colorGridDouble;

   }

   //----------------------------------------------------------------------------

   public void setPrefSust(CPrefSust inPrefSust, int inNumSust)  {
      // The wait cursor is shown while the substance changes and restored afterwards, even when
      // the change throws, because the catch swallows the exception.
      setCursor(CAwtUtil.CURSOR_WAIT);
      try  {
         // isChanging is set around the null-source call, which only marks the substance in its
         // menu; the flag is cleared afterwards whatever it was before.
         isChanging = true;
         actionCSustMenuPerformed(null, inPrefSust.getSustID(), true);
         //actualizar menu y otros componentes
         isChanging = false;

         // Substance model 3 is what this code treats as real. That choice enables the saturation
         // check and one of the two groups of cycle wizards, and tells the diagram sub-menu and
         // the toolbar.
         boolean auxIsReal = (CSust.getModelo(inPrefSust.getSustID())==3);
           menuGrafSub .setSustReal(auxIsReal);
           menuShowSat   .setEnabled(auxIsReal);
           menuCicCarnot.setEnabled(!auxIsReal);
           menuCicOtto.setEnabled(!auxIsReal);
           menuCicDiesel.setEnabled(!auxIsReal);
           menuCicDual.setEnabled(!auxIsReal);
           menuCicStirling.setEnabled(!auxIsReal);
           menuCicBrayton.setEnabled(!auxIsReal);
           menuCicIntercGas.setEnabled(!auxIsReal);
           menuCicRankPot.setEnabled(auxIsReal);
           menuCicRankRef.setEnabled(auxIsReal);
           menuCicIntercCerrado.setEnabled(auxIsReal);
           menuCicIntercAbierto.setEnabled(auxIsReal);
           menuCicInterc2CerCer.setEnabled(auxIsReal);
           menuCicInterc2AbCer.setEnabled(auxIsReal);
		   CToolbarPane.setSustancia(auxIsReal);
         //pasar a graf
         grafFrame.setPrefSust(inPrefSust, inNumSust);
         CTgPaneManager.doUpdateTermoValores();
      }  catch (Exception e)  {}
      setCursor(CAwtUtil.CURSOR_FLECHA);
   }

    public void setTitle(String inTitle) {
        // The title is the application name and version, plus a licence note for free licences,
        // plus " - " and the given text when it is not null.
        String auxStr = CTgPaneManager.getAppTgraf().getDataApp().getAppNameVersion();
        if (CLicen.getLicen().isLicenFree())  auxStr += CLang.getPar(CMiscLang.licenFree, false);
        if (inTitle != null)  auxStr += " - "+inTitle;
        super.setTitle(auxStr);
    }

   //----------------------------------------------------------------------------

   public void setLanguage()  {
      // Static helpers and panes are updated before the menu texts; the preferences window only if
      // it has been created.
      CGrafLabelPropsPane.setLanguage();
      CBalanPane.setLanguage();
      CIntercData.setLanguage();
      CCicloWizardUtil.setLanguage();
      paneStatus.setLanguage();
      CToolbarPane.setLanguage();
      grafFrame .setLanguage();
      paneProps .setLanguage();
      paneCursor.setLanguage();
      paneSteps.setLanguage();
      if (winPrefs != null)  winPrefs.setLanguage();

      menuFile.setText(CTgrafLang.menuFile);
        menuNuevo  .setText(CTgrafLang.butNew);
        menuAbrir  .setText(CTgrafLang.butOpen+"...");
        menuReabrir.setText(CTgrafLang.butReopen);
        menuSave   .setText(CTgrafLang.butSave);
        menuSaveAs .setText(CTgrafLang.butSaveAs+"...");
        menuPrint  .setText(CTgrafLang.butPrint+"/"+CTgrafLang.imageSave+"...");
        menuPrefsDoc .setText(CTgrafLang.prefsMenuDoc+"...");
        menuPrefsApp .setText(CTgrafLang.prefsMenuApp+"...");
        menuPrefsApply.setText(CTgrafLang.prefsMenuApply);
         menuPrefs2file.setText(CTgrafLang.prefsPrefs2app);
         menuPrefs2curr.setText(CTgrafLang.prefsPrefs2doc);
        menuExit   .setText(CTgrafLang.butExit);
	  menuUnidades.setText(CTgrafLang.units);
		menuUdsWin		   .setText(CTgrafLang.units+"...");
		menuUdsConverter   .setText(CTgrafLang.unitsConverter+"...");
      menuUdsSist		     .setText(CSustLang.udsSistema);
	  	menuUdsSistSub		 .setLanguage();
      menuUdsPres        .setText(CTgrafLang.propP);
         menuUdsPresSub   .setLanguage();
      menuUdsTemp        .setText(CTgrafLang.propT);
         menuUdsTempSub   .setLanguage();
      menuUdsVol         .setText(CTgrafLang.propV);
         menuUdsVolSub     .setLanguage();
      menuUdsMasa        .setText(CTgrafLang.propM);
         menuUdsMasaSub    .setLanguage();
      menuUdsEner        .setText(CTgrafLang.propEner);
         menuUdsEnerSub    .setLanguage();
      menuUdsPot         .setText(CTgrafLang.propPot);
         menuUdsPotSub     .setLanguage();
      menuDiagrama.setText(CTgrafLang.diagrama);
        menuLogP   .setText(CTgrafLang.isLogP);
        menuLogT   .setText(CTgrafLang.isLogT);
        menuLogV   .setText(CTgrafLang.isLogV);
        menuGrafText.setText(CTgrafLang.labTextInsert+"...");
        menuGrafImg .setText(CTgrafLang.labImgInsert +"...");
        menuGrafLink.setText(CTgrafLang.labLinkInsert+"...");
       menuAnalisis.setText(CTgrafLang.analisis);
       menuEstAmb   .setText(CTgrafLang.estAmb+"...");
 	       menuGrafSub  .setLanguage();
	   //ANALISIS
   	   menuAnalWin       .setText(CTgrafLang.analWin+"...");
       menuAnalSist    	 .setText(CTgrafLang.analSist);
        menuAnalSistMasa  .setText(CTgrafLang.analSistMasa);
        menuAnalSistVol   .setText(CTgrafLang.analSistVol);
       menuAnalUdsW    	 .setText(CTgrafLang.analUdsW);
        menuAnalUdsEner   .setText(CTgrafLang.propEner);
        menuAnalUdsPot    .setText(CTgrafLang.propPot);
       menuAnalTime   	 .setText(CTgrafLang.analTime);
        menuAnalTimeStat  .setText(CTgrafLang.analTimeStat);
        menuAnalTimeTran  .setText(CTgrafLang.analTimeTran);
       menuAnalConv   	 .setText(CTgrafLang.analConv);
        // The two sign-convention labels are the same in every language: code 21 is ΔU = Q-W and
        // code 20 is ΔU = Q+W.
        menuAnalConvNeg   .setText("\u0394U = Q-W");
        menuAnalConvPos   .setText("\u0394U = Q+W");

      menuScan .setText(CMiscLang.scan+"...");
      menuBalances .setText(CTgrafLang.balances+"...");
      menuInterc .setText(CTgrafLang.intercambs);
      // Exchanger labels come from each item's code, so they stay matched to what CIntercPane
      // opens for that code.
      menuIntercCerrado_Gas .setText(CIntercData.getIntercName(menuIntercCerrado_Gas.getCode(), true));
	  menuIntercCerrado_2_2 .setText(CIntercData.getIntercName(menuIntercCerrado_2_2.getCode(), true));
	  menuIntercCerrado_3_2 .setText(CIntercData.getIntercName(menuIntercCerrado_3_2.getCode(), true));
	  menuIntercAbierto_2_1 .setText(CIntercData.getIntercName(menuIntercAbierto_2_1.getCode(), true));
	  menuIntercAbierto_3_1 .setText(CIntercData.getIntercName(menuIntercAbierto_3_1.getCode(), true));

       menuShowEst  .setText(CTgrafLang.estados );
       menuShowSat  .setText(CTgrafLang.zonaDomoSat );
       menuShowBal  .setText(CTgrafLang.balances );
      menuEdit    .setText(CTgrafLang.menuEdit);
      menuUndo    .setText(CTgrafLang.menuUndo);
      menuRedo    .setText(CTgrafLang.menuRedo);
      menuCopy   .setText(CTgrafLang.butCopy);
      	menuCopySub.setLanguage();
      menuPaste   .setText(CTgrafLang.butPaste);
      menuStepPrev.setText(CMiscLang.stepPrev);
      menuStepNext.setText(CMiscLang.stepNext);
      menuLang    .setText(CTgrafLang.lang);
         menuLangSub.setLanguage();
      menuProfEdit.setText(CTgrafLang.versionPro);
      menuVersionStud.setText(CTgrafLang.versionEst+"...");
      menuTrazo   .setText(CTgrafLang.menuTrace);
        menuFont   .setText(CTgrafLang.menuFontSize);
          menuFontMin.setText(CTgrafLang.sizeMin);
          menuFontMed.setText(CTgrafLang.sizeMed);
          menuFontMax.setText(CTgrafLang.sizeMax);
          menuFontSup.setText(CTgrafLang.sizeSup);
      menuShow   .setText(CLang.getXY(CLang.butShowXXX, CLang.butProps));
          menuShowPVT        .setText("PvT");
          menuShowPVTS       .setText("PvTs");
          menuShowPVTSMWQ    .setText("PvTs mWQ");
          menuShowPVTSUH     .setText("PvTsuh");
		  menuShowPVTSUHMWQ  .setText("PvTsuh mWQ");
          menuShowALL        .setText(CTgrafLang.todo);
      menuLockProps.setText(CTgrafLang.propsLock+"...");
    menuWinSize       .setText(CTgrafLang.menuWinSize);
      menuWinFijar    .setText(CTgrafLang.menuWinFijar);
      menuWin700x500  .setText("700x500");
      menuWin800x600  .setText("800x600");
      menuWin1024x768 .setText("1024x768");
      menuWinMaxim    .setText(CTgrafLang.menuWinMaxim);

      menuWindows.setText(CTgrafLang.windows);
        menuPropsCalc.setText(CPropsTable.getNameWin()+"...");
        menuTabla .setText(CTermTable.getNameWin()+"...");
        menuCalculator.setText(CMiscLang.eqEdit_editor+"...");
     menuVariables.setText(CTgrafLang.vbles+"...");
     menuEnunc .setText(CEvalLang.enun+"...");
     menuMail  .setText(CMailLang.mailSendMail+"...");
     menuFtp   .setText(CFtpLang.conexionFTP+"...");
     menuProfWin   .setText(CTgrafLang.versionPro);
      menuCicEdit .setText(CTgrafLang.cicEditTitle);
        menuCicCarnot    .setText(CTgrafLang.cicCarnot      + "...");
  		menuCicOtto      .setText(CTgrafLang.cicOtto        + "...");
  		menuCicDiesel	 .setText(CTgrafLang.cicDiesel      + "...");
  		menuCicDual      .setText(CTgrafLang.cicDual        + "...");
  		menuCicStirling  .setText(CTgrafLang.cicStirling    + "...");
  		menuCicBrayton   .setText(CTgrafLang.cicBrayton     + "...");
  		menuCicIntercGas .setText(CTgrafLang.cicIntercGas   + "...");
  		menuCicRankPot   .setText(CTgrafLang.cicRankinePot  + "...");
  		menuCicRankRef   .setText(CTgrafLang.cicRankineRef  + "...");
  		menuCicIntercCerrado.setText(CTgrafLang.cicIntercCerrado + "...");
  		menuCicIntercAbierto.setText(CTgrafLang.cicIntercAbierto + "...");
  		menuCicInterc2CerCer.setText(CTgrafLang.cicInterc2CerCer + "...");
  		menuCicInterc2AbCer.setText(CTgrafLang.cicInterc2AbCer   + "...");
      menuEjerConf.setText(CEvalLang.ejerConfig+"...");
     menuEnunEdit .setText(CEvalLang.enunEdit+"...");
     menuEjerEdit .setText(CEvalLang.ejerVariantesEdit+"...");
     menuEjerSave .setText(CEvalLang.ejerSave+"...");
     menuEvals    .setText(CEvalLang.evalManager+"...");
      menuHelp   .setText(CTgrafLang.butHelp);
      menuHelpTgraf.setText(CTgrafLang.butHelpRef +"...");
        menuHelpTutor.setText(CTgrafLang.butHelpVideoTut);
	      menuHelpTut0.setText(CTgrafLang.menuTut0+"...");
	      menuHelpTut1	.setText(CTgrafLang.menuTut1+"...");
	      menuHelpTut2	.setText(CTgrafLang.menuTut2+"...");
	      menuHelpTut3	.setText(CTgrafLang.menuTut3+"...");
	      menuHelpTut4	.setText(CTgrafLang.menuTut4+"...");
	      menuHelpTut5	.setText(CTgrafLang.menuTut5+"...");
	      menuHelpTut6	.setText(CTgrafLang.menuTut6+"...");
	   menuWebTgraf.setText("TermoGraf"+CLang.getPar("Web", false)+"...");
	   menuWebGuiaInteract.setText(CTgrafLang.menuGuiaInteract+CLang.getPar("Web", false)+"...");
	   menuMoodle.setText(CTgrafLang.menuMoodle+CLang.getPar("Web", false)+"...");
	  menuLicencia .setText(CMiscLang.licen+"...");
      menuVersiones.setText(CLang.versions+"...");
     menuDebug    .setText(CLang.errors);
        menuDebugWeb .setText(CLang.errorsDetected+CLang.getPar("Web", false)+"...");
        menuDebugSend.setText(CMailLang.mailSendBugs+"...");
      menuAbout    .setText(CLang.getXYorig(CLang.about, "TermoGraf")+"...");
      menuProfHelp.setText(CTgrafLang.versionPro);
    menuSustancias.setText(CTgrafLang.sustancias);
      menuSustInfo .setText(CTgrafLang.sustInfo_mini+"...");
      menuReglas   .setText(CTgrafLang.escalas+"...");
      menuEstRef   .setText(CTgrafLang.estRef+"...");
      menuIsolineas.setText(CTgrafLang.isolineas+"...");
      menuSustSave .setText(CTgrafLang.sustSave);
      menuSustSetup1.setText(CTgrafLang.sustancia+" "+"1"+"...");
      menuSustSetup2.setText(CTgrafLang.sustancia+" "+"2"+"...");
      menuSustSetup3.setText(CTgrafLang.sustancia+" "+"3"+"...");
		menuSustSub.setLanguage();
      // Validating the menu bar lays it out again after all labels have changed length.
      menuBar.validate();
   }

   //----------------------------------------------------------------------------

	public CPrintableData getCPrintable() { return new CPrintableData(CTgrafLang.windowMain, new JComponent[]{grafFrame.graf, grafFrame, paneProps}); }
   /**
    * Closing exits the program only when doAskSaveCurrent returns true; otherwise the window stays
    * open. The closing event is not passed on, while other window events are.
    */
   protected void processWindowEvent(WindowEvent inEvent) {
	switch (inEvent.getID()) {
   		case WindowEvent.WINDOW_CLOSING:
   			if (CFile.doAskSaveCurrent(this, fileManager))  CUtil.exit(0);
   			break;
   		default:
   			super.processWindowEvent(inEvent);
 	}
 }

//-----------------------------------------------------------------------------------------------------

	public CUser getUser()	{	return new CPrefs(false, true).getPrefUser(); }

}

//=============================================================================
