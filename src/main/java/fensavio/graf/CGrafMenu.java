package fensavio.graf;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JMenu;

import dalralia.CSustLangUtil;

import fensavio.lang.CTgrafLang;
import fensavio.prefs.CPrefGraf;

import tgui.lang.CLang;

import ralvofen.button.CButtonGroup;
import ralvofen.menu.CMenu;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuItem;
import ralvofen.menu.CMenuList;
import ralvofen.menu.CMenuUtil;

/**
 * Class 'CGrafMenu' defines a menu to control display options of the sketch.
 * Basically includes a type selector (for PV, PT, PH, ...), and the two CGrafUtil.CGrafMenuListener
 * interface method, needed to connect this menu to the Frame menu. */
public class CGrafMenu extends CMenuList implements ItemListener, CGrafUtil.CGrafMenuListener {

  /** Selection groups for all menu items. */
  private CButtonGroup
  /** Group for types of sketch-graphics. */
    groupTipo = new CButtonGroup(this),
  /** Group for types of grid. */
    groupGrid = new CButtonGroup(this);

  /** Main menu entries. */
  private CMenuItem  menDiag = new CMenuItem(this, 10001);
  /** Types of sketch display. */
  private CMenu menTipo = new CMenu();
  /** Single entry that replaces the graphic type submenu when preparing the preferences menu. */
  private CMenuCheck menTipoChk = new CMenuCheck(this, -1),
    menTipoPV = new CMenuCheck(menTipo, groupTipo, 1013),
    menTipoTS = new CMenuCheck(menTipo, groupTipo, 1025),
    menTipoPH = new CMenuCheck(menTipo, groupTipo, 1014),
    menTipoHS = new CMenuCheck(menTipo, groupTipo, 1045),
    menTipoTV = new CMenuCheck(menTipo, groupTipo, 1023),
    menTipoPT = new CMenuCheck(menTipo, groupTipo, 1012),
    menTipoPS = new CMenuCheck(menTipo, groupTipo, 1015),
    menTipoTH = new CMenuCheck(menTipo, groupTipo, 1024),
    menTipoHV = new CMenuCheck(menTipo, groupTipo, 1034),
    menTipoSV = new CMenuCheck(menTipo, groupTipo, 1035);
  /** Sketch type of the grid. */
  private CMenu menGrid = new CMenu();
  /** Single entry that replaces the grid submenu when preparing the preferences menu. */
  private CMenuCheck menGridChk = new CMenuCheck(this, -1),
    menGridNo = new CMenuCheck(menGrid, groupGrid, 10),
    menGridYes = new CMenuCheck(menGrid, groupGrid, 11),
    menGridDou = new CMenuCheck(menGrid, groupGrid, 12);

  /** Single menus. */
  private CMenuCheck menFull = new CMenuCheck(this, 10002),
      menNarrow = new CMenuCheck(this, 10003),
      menUds = new CMenuCheck(this, 10004),
      menNum = new CMenuCheck(this, 10005),
      menMasa = new CMenuCheck(this, 10006),
      menEquip = new CMenuCheck(this, 10007),
      menLimite = new CMenuCheck(this, 10008),
      menDomo = new CMenuCheck(this, 10009),
      menCrit = new CMenuCheck(this, 10010),
      menAmb = new CMenuCheck(this, 10011),
      menRef = new CMenuCheck(this, 10012);

  /** Data menu numbers and code keywords. */
  private CMenuUtil.CMenuCode vMenus[] = {
      menDiag, menTipoChk, // Special entries to put the graph quantities
      menTipoPV, menTipoTS, menTipoPH, menTipoHS, menTipoTV, // Graph type options
      menTipoPT, menTipoPS, menTipoTH, menTipoHV, menTipoSV,
      menGridChk, menGridNo, menGridYes, menGridDou, // Special entry to put the chosen grid option
      menFull, menNarrow, menUds, menNum, menMasa, menEquip, // All toggle buttons
      menLimite, menDomo, menCrit, menAmb, menRef };

  /** To record whether the menu is updating. */
  private boolean isChanging = false;

  /** For changes. */
  private CGrafUtil.CGrafMenuListener  dataList = null;

  /**
   * Creates a menu to control display options of the sketch, linked to the given parent 'JMenu'.
   * @param inParent original 'JMenu' parent.
   * @see tgui.lang.CLang */
  public CGrafMenu(JMenu inParent) {
    super();
    // To apply our actual characteristics to this object:
    setMenus(vMenus);
    setParent(inParent);
    setLanguage();
  } /*CGrafMenu*/

  // Generative ---------------------------------------------------------------------------------------------------------------
  /**
   * Defines the type of menu. */
  public int getTipo() { return -1; }

  // Oyente -------------------------------------------------------------------------------------------------------------------
  /**
   * Sets the 'CGrafMenuListener' that will perform child actions with this object.
   * @param inListener where the changes obtained in this menu are reported. */
  public void setCGrafMenuListener(CGrafUtil.CGrafMenuListener inListener) { dataList = inListener; }
  /**
   * Returns the 'CGrafMenuListener' that will do actions with this object. */
  public CGrafUtil.CGrafMenuListener getCGrafMenuListener() { return dataList; }

  // Action -------------------------------------------------------------------------------------------------------------------
  /**
   * This listener manages the toggle menu items and reports them to the listener. */
  public void itemStateChanged(ItemEvent inEvent) {
    // isChanging is true only while setDataPrefGraf runs with inFireEvent false, so state changes
    // made by that synchronization are not reported back to the listener.
    if (dataList != null && !isChanging) {
      // Every item reporting here must be a CMenuCheck; any other source type would throw
      // ClassCastException on this cast.
      CMenuCheck auxMenu = (CMenuCheck)inEvent.getSource();
      dataList.actionCGrafMenuPerformed(this, auxMenu.getCode(), auxMenu.getState());
    } /*if*/
  } /*itemStateChanged*/

  /**
   * This method can be implemented as an alternative to 'ItemListener' actions. */
  public void actionCGrafMenuPerformed(Object inSource, int inCode, boolean inSelected) { actionPerformed(inSource, inCode, inSelected); }
  /**
   * Reports the requested action to the listener. */
  public void actionPerformed(Object inSource, int inCode, boolean inSelected) {
    // Same guard as itemStateChanged, so neither path reports while setDataPrefGraf is
    // synchronizing the menu.
    if (dataList == null || isChanging) return;
    dataList.actionCGrafMenuPerformed(this, inCode, inSelected);
  } /*actionPerformed*/

  // Persistence --------------------------------------------------------------------------------------------------------------
  /**
   * Prepare the global matrix for the persistence of menu data.
   * @param inCodeGraf the code of the menu item corresponding to the type of displayed graph (pressure/volume, temperature/time, ...).
   * @param inCodeGrid the code of the menu item corresponding to the type of grid displayed. */
  public void doPrepare2prefs(int inCodeGraf, int inCodeGrid) {
    /* It is supposed that the menu is initialized with the correct language labels. Replace the type of graphic
       and the type of grid with a single menu, in which the name will be what appears in the selected subgroup. */
    String auxStrGraf = null, auxStrGrid = null;
    // Scanning from the end meets the real options before menTipoChk and menGridChk, whose codes
    // may already hold a previous selection. The loop stops once both labels are found, and one
    // entry may match both codes. A code with no matching entry leaves its label null.
    for (int i = vMenus.length-1; (i >= 0) && (auxStrGraf == null || auxStrGrid == null); i--) {
      if (vMenus[i].getCode() == inCodeGraf)
        auxStrGraf = vMenus[i].getText();
      if (vMenus[i].getCode() == inCodeGrid)
        auxStrGrid = vMenus[i].getText();
    } /*for i*/
    // Now change the menu items, assigning the persistence code ('getCode()') to the option that was selected.
    menTipoChk.setCode(inCodeGraf);
    // The single entry takes the persistence code of the chosen option and a label built from the
    // submenu title plus that option's text, formatted by CLang.getPar.
    menTipoChk.setText(menTipo.getText()+CLang.getPar(auxStrGraf,false));
    menGridChk.setCode(inCodeGrid);
    menGridChk.setText(menGrid.getText()+CLang.getPar(auxStrGrid,false));
    // Finally, replace the original submenus with the single entries.
    Container auxCont = menDiag.getParent();
    // If menDiag has no parent (the menu was never placed, or this method already ran), only the
    // codes and labels above change and the layout is left as it is.
    if (auxCont != null) {
      // The diagram entry has no place in the preferences version of the menu.
      auxCont.remove(menDiag);
      // Replace the graphic type with the convenient menu:
      int auxIndex = auxCont.getComponentZOrder(menTipo);
      auxCont.add(menTipoChk, auxIndex);
      auxCont.remove(menTipo);
      // And do the same but with the grid:
      auxIndex = auxCont.getComponentZOrder(menGrid);
      auxCont.add(menGridChk, auxIndex);
      auxCont.remove(menGrid);
    } /*if (auxCont)*/
  } /*doPrepare2prefs*/

  // Methods ------------------------------------------------------------------------------------------------------------------
  /** Enables the entries that only make sense for real substances. */
  public void setSustReal(boolean inIsSustReal) {
    // Only these two entries depend on the substance being real. The other toggles stay enabled.
    menDomo.setEnabled(inIsSustReal);
    menCrit.setEnabled(inIsSustReal);
  } /*setSustReal*/

  /**
   * Set all data of this menu, update check-menus if necessary.
   * @param inData instance of the menu data custom.
   * @param inFireEvent indicates whether this operation involves firing events. If it is 'false', the instance
   * will be adjusted to the new data 'inData', but will not notify ('ItemListener'), since it is supposed that
   * this operation is due to a synchronization mechanism. */
  public void setDataPrefGraf(CPrefGraf inData, boolean inFireEvent) {
    // Initialize all menus to the given values:
    isChanging = !inFireEvent;
    // Graph type selector:
    switch (inData.tipoGraf) {
      // Each case must use the same code given to the matching item at construction. An unlisted
      // tipoGraf value leaves the current selection unchanged.
      case 1013: menTipoPV.doSynchro(true); break;
      case 1025: menTipoTS.doSynchro(true); break;
      case 1014: menTipoPH.doSynchro(true); break;
      case 1045: menTipoHS.doSynchro(true); break;
      case 1023: menTipoTV.doSynchro(true); break;
      case 1012: menTipoPT.doSynchro(true); break;
      case 1015: menTipoPS.doSynchro(true); break;
      case 1024: menTipoTH.doSynchro(true); break;
      case 1034: menTipoHV.doSynchro(true); break;
      case 1035: menTipoSV.doSynchro(true); break;
    } /*switch*/
    // Grid type selector:
    switch (inData.tipoGrid) {
      // An unlisted tipoGrid value leaves the current grid selection unchanged.
      case 10: menGridNo.doSynchro(true); break;
      case 11: menGridYes.doSynchro(true); break;
      case 12: menGridDou.doSynchro(true); break;
    } /*switch*/
    // Toggle buttons (all):
    menFull.doSynchro(inData.isGrafFullSize);
    menNarrow.doSynchro(inData.isReglaYnarrow);
    menUds.doSynchro(inData.isShowUds);
    menNum.doSynchro(inData.isShowNum);
    menMasa.doSynchro(inData.isShowMasas);
    menEquip.doSynchro(inData.isShowEquip);
    menLimite.doSynchro(inData.isShowLimSust);
    menDomo.doSynchro(inData.isShowDomoSat);
    menCrit.doSynchro(inData.isShowPtoCrit);
    menAmb.doSynchro(inData.isShowEstAmb);
    menRef.doSynchro(inData.isShowEstRef);
    // Reset so later user changes are reported again, whatever inFireEvent was.
    isChanging = false;
  } /*setDataPrefGraf*/

  // Language methods ---------------------------------------------------------------------------------------------------------
  /**
   * Change the parent container of the menu, update the references of menu items links.
   * @param inParent the new parent of the menu items. */
  public void setParent(Container inParent) {
    // Only the top-level entries are placed. The options live inside menTipo and menGrid, and
    // menTipoChk and menGridChk are inserted only by doPrepare2prefs.
    setParent(inParent, new Component[] {menDiag, menTipo, menGrid, // Entry and submenus
        menFull, menNarrow, menUds, menNum, menMasa, menEquip, menLimite, menDomo, menCrit, menAmb, menRef});
  } /*setParent*/
  /**
   * Change the text of the menu items, set the new language of the display settings menu. */
  public void setLanguage() {
    // Main menu entries.
    menDiag.setText(CTgrafLang.diagrama+"...");
    // Graphics and grid types.
    menTipo.setText(CLang.tipo);
    // Labels come from the same codes as the items, so adding a type means keeping the field, this
    // call and the switch in setDataPrefGraf in step.
    menTipoPV.setText(CSustLangUtil.getTipoPropDoble(1013));
    menTipoTS.setText(CSustLangUtil.getTipoPropDoble(1025));
    menTipoPH.setText(CSustLangUtil.getTipoPropDoble(1014));
    menTipoHS.setText(CSustLangUtil.getTipoPropDoble(1045));
    menTipoTV.setText(CSustLangUtil.getTipoPropDoble(1023));
    menTipoPT.setText(CSustLangUtil.getTipoPropDoble(1012));
    menTipoPS.setText(CSustLangUtil.getTipoPropDoble(1015));
    menTipoTH.setText(CSustLangUtil.getTipoPropDoble(1024));
    menTipoHV.setText(CSustLangUtil.getTipoPropDoble(1034));
    menTipoSV.setText(CSustLangUtil.getTipoPropDoble(1035));
    menGrid.setText(CTgrafLang.cuadricula);
    menGridNo.setText(CTgrafLang.invisible);
    menGridYes.setText(CTgrafLang.normal);
    menGridDou.setText(CTgrafLang.doble);
    // Fixed menus:
    menFull.setText(CTgrafLang.menuGrafFullSize);
    menNarrow.setText(CTgrafLang.menuRulerNarrow);
    menUds.setText(CTgrafLang.menuGrafUds);
    menNum.setText(CTgrafLang.menuGrafNumEsts);
    menMasa.setText(CTgrafLang.menuGrafMasas);
    menEquip.setText(CTgrafLang.equiposTerm);
    menLimite.setText(CTgrafLang.menuGrafLim);
    menDomo.setText(CTgrafLang.zonaDomoSat);
    menCrit.setText(CTgrafLang.estCrit);
    menAmb.setText(CTgrafLang.estAmb);
    menRef.setText(CTgrafLang.estRef);
  } /*setLanguage*/

} /*CGrafMenu*/
