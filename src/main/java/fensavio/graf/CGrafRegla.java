package fensavio.graf;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import dalralia.CSustLangUtil;
import dalralia.gui.CReglaPropsUtil;
import dalralia.uds.CUds;

import fensavio.awt.CPopupMenu_old;
import fensavio.lang.CTgrafLang;
import fensavio.mainwin.TermoGrafWin;

import tgui.gui.CReglaGuiUtil;
import tgui.lang.CLang;

import ralvofen.awt.CGraphics;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CReglaView;
import ralvofen.awt.CReglasConfigPane;
import ralvofen.util.CColorAdapter;
import ralvofen.util.CFonts;
import ralvofen.util.CUtil;

/**
 * Ruler of the graphic sketch, with a popup menu to toggle the logarithmic scale and the vertical writing.
 */
public class CGrafRegla extends CReglaView implements ActionListener {

  // Provides the units of the properties.
  private CUds.CUdsGetter  getterUds = null;

  // Popup menu of the ruler.
  private CPopupMenu_old popup = new CPopupMenu_old();

  // Instance -----------------------------------------------------------------------------------------------------------------
  /**
   * Creates an instance of a graphic ruler, horizontal or vertical. */
  public CGrafRegla(boolean inIsHorizontal) {
    // To apply our actual characteristics to this object:
    super(inIsHorizontal);
    setBackground(CColorAdapter.CONTROL);
    // Starts with type 101, one of the three types (101, 102, 103) that the popup links to a log
    // menu.
    dataSketch.setTipo(101);
  } /*CGrafRegla*/

  // Generative ---------------------------------------------------------------------------------------------------------------
  /**
   * Sets the object that provides the units. */
  public void setUdsGetter(CUds.CUdsGetter inUdsGetter) { getterUds = inUdsGetter; }

  /**
   * Refresh all the parameters of the scale according to the current type. */
  public void doRefreshTipo() {
    // Without a units provider, 11 is passed as the unit.
    CReglaPropsUtil.doUpdateMinValueDivs(dataSketch, (getterUds == null?11:getterUds.getUds().getUnid(1)));
  } /*doRefreshTipo*/

  /**
   * Returns the short name of the current type. */
  public String getNameShort() { return CSustLangUtil.getTipoProp(dataSketch.getTipo(), false); }
  /**
   * Returns whether the current property admits a logarithmic scale. */
  public boolean isLogEnabled() {
    // Without a units provider every property is treated as admitting a log scale.
    return (getterUds == null?true:getterUds.getUds().isLogEnabled(dataSketch.getTipo()));
  } /*isLogEnabled*/

  /**
   * Returns the units of measurement of the current property. */
  public String getUnidades() { return (getterUds == null?"":getterUds.getUds().getStrProp(dataSketch.getTipo())); }

  // Paint --------------------------------------------------------------------------------------------------------------------
  /**
   * Paints the ruler. */
  public void paintComponent(Graphics inGraphics) {
    super.paintComponent(inGraphics);
    // The base class paints first, so the ruler is drawn over the background.
    dataSketch.paintComponent(new CGraphics(inGraphics), getWidth(), CFonts.regla, CColorAdapter.FONTREGLA);
  } /*paint*/

  // Mouse/Key listener ------------------------------------------------------------------------------------------------------
  /**
   * Show the status bar information and handles the popup menu and mouse clicks. */
  protected void processMouseEvent(MouseEvent inEvent) {
      // The help text is updated for every mouse event ID, before the normal dispatch.
      CUtil.setStatusText(inEvent.getID(), CTgrafLang.helpRegla);
      // After that, the path of the event continues:
      super.processMouseEvent(inEvent);
      // The user requires popup?.
      int auxTipo = dataSketch.getTipo();
      // Popup handling comes first. For any other type than 101, 102 or 103 the log state stays
      // false.
      if (inEvent.isPopupTrigger()) {
        boolean auxLog = false;
        // What type of property will the menu now concern?.
        switch (auxTipo) {
          case 101: auxLog = TermoGrafWin.itself.menuLogP.getState(); break;
          case 102: auxLog = TermoGrafWin.itself.menuLogT.getState(); break;
          case 103: auxLog = TermoGrafWin.itself.menuLogV.getState(); break;
        } /*switch*/
        // Entry 3 is disabled unless the type has a log menu. -1 means no entry is disabled.
        int[] auxDis = {(auxTipo == 101 || auxTipo == 103 || auxTipo == 102 ? -1:3)};
        // Show the menu with the selected options.
        if (dataSketch.getIsHorizontal()) {
          int[] auxSel = {(auxLog ? 3:-1)};
          // Horizontal rulers use menu 404. Vertical rulers use 405, which also shows the
          // vertical-writing state at entry 0.
          popup.show(this, this, inEvent, null, 404, auxSel, auxDis);
        } else {
          int[] auxSel = {(dataSketch.getVerticalWriting() ? 0:-1), (auxLog ? 3:-1)};
          popup.show(this, this, inEvent, null, 405, auxSel, auxDis);
        } /*if (dataSketch.getIsHorizontal)*/
        popup.setEventDeselectedEnabled(true);
      } else if (SwingUtilities.isLeftMouseButton(inEvent)) {
        switch (inEvent.getID()) {
          case MouseEvent.MOUSE_CLICKED:
            // If the user requires 'setup'.
            if (inEvent.getClickCount() > 1) {
              // A double click opens the configuration for both rulers the listener holds, not
              // only this one.
              CReglaGuiUtil.CReglaListener auxList = getSketch().getReglaListener();
              CReglasConfigPane.createWin(this, auxList.getRegla(true), auxList.getRegla(false));
            } else if (inEvent.isAltDown() || inEvent.isAltGraphDown()) {
              // Alt+click toggles the logarithmic scale, if the units allow it.
              boolean auxLogEnabled = (getterUds == null?true:getterUds.getUds().isLogEnabled(auxTipo));
              // The warning branch runs only with a non-null getterUds, since a null provider
              // makes auxLogEnabled true.
              if (auxLogEnabled)
                TermoGrafWin.itself.setLog(auxTipo, !getSketch().getLog(), null);
              else
                COptionPane.showWarning(this, (CLang.actionCancelled+"\n" + "   - "+CLang.errorReason+": "+CLang.units+" = "+getterUds.getUds().getStrProp(auxTipo)));
            } /*if inEvent.getClickCount*/
            break;
          case MouseEvent.MOUSE_PRESSED:
            // The press stores the drag start that MOUSE_DRAGGED in processMouseMotionEvent moves
            // from.
            requestFocus();
            dataSketch.setDragStart(inEvent.getPoint().x, inEvent.getPoint().y); // Start of a drag.
            break;
        } /*switch (inEvent.getId())*/
      } /*if/else (inEvent.isPopupTrigger)*/
  } /*processMouseEvent*/

  /**
   * Drags the ruler with the mouse.*/
  protected void processMouseMotionEvent(MouseEvent inEvent) {
    super.processMouseMotionEvent(inEvent);
    switch (inEvent.getID()) {
      case MouseEvent.MOUSE_DRAGGED:
        dataSketch.setDragToPoint(inEvent.getPoint().x, inEvent.getPoint().y);
        break;
    } /*switch (inEvent.getID())*/
  } /*processMouseMotionEvent*/

  /* Command listener for the popup menu. */
  public void actionPerformed(ActionEvent inEvent) {
    Object auxObj = inEvent.getSource();
    // Only popup commands are handled. Here the event ID is the index of the chosen entry, not an
    // AWT event type.
    if (auxObj == popup) {
      switch (inEvent.getID()) {
        case 0:
          // Vertical writing is toggled through the main window with code 10003, sending the
          // opposite of the current state.
          TermoGrafWin.itself.actionCGrafMenuPerformed(null, 10003, !getSketch().getVerticalWriting());
          break;
        case 1:
          // Take references to the graph rulers at present.
          CReglaGuiUtil.CReglaListener auxList = getSketch().getReglaListener();
          CReglasConfigPane.createWin(this, auxList.getRegla(true), auxList.getRegla(false));
          break;
        case 2:
        case 3:
          // Find the log menu, depending on the property currently being used:
          JMenuItem auxMenu = null;
          // Entries 2 and 3 both toggle the log scale of the current property.
          switch (dataSketch.getTipo()) {
            case 101: auxMenu = TermoGrafWin.itself.menuLogP; break;
            case 102: auxMenu = TermoGrafWin.itself.menuLogT; break;
            case 103: auxMenu = TermoGrafWin.itself.menuLogV; break;
          } /*switch*/
          // For a type with no log menu nothing happens. doClick goes through the menu's own
          // listeners, so the menu state and the scale change together.
          if (auxMenu != null)
            auxMenu.doClick();
          break;
      } /*switch*/
    } /*if (auxObj == popup)*/
  } /*actionPerformed*/

} /*CGrafRegla*/
