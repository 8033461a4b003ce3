/*
 * Draws a small rounded-square marker on a graph pane for one fixed state of a substance, chosen
 * by the kind code 0, 1 or 2. The kind, fixed in the constructor, selects the colour and size, the
 * name set by setLanguage, which state doUpdateSust copies into the props, and which window a
 * double click opens. Mouse events arrive only after setMouseEnabled(true, cursor). From then on
 * the status text follows each event, motion reports the state under the pointer to CCursorPane,
 * and a press with toolbar tool 11 toggles the area display.
 */
package fensavio.graf.sprites;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

import dalralia.CEst;
import dalralia.CSustLangUtil;
import dalralia.gui.CGrafPointer;
import dalralia.uds.CUds;

import fensavio.graf.CGrafPane;
import fensavio.graf.CGrafUtil;
import fensavio.lang.CTgrafLang;
import fensavio.mainwin.CCursorPane;
import fensavio.mainwin.CToolbarPane;
import fensavio.paneprops.CSustInfoPane;

import tgui.gui.CPoint;
import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CGraphics;
import ralvofen.util.CColorAdapter;
import ralvofen.util.CUtil;

public class CSpritePunto extends CSpriteEst {

  /**
   * Kind code 0, 1 or 2; any other value keeps the default colour, sets no name, skips the state
   * update and makes double clicks do nothing.
   */
  protected int tipoPunto ;

  //**************************************************************************** 
  
  public CSpritePunto(CGrafPane inGraf, CSpriteCiclo inCiclo, int inTipo) {
    super(inCiclo, null, new CEst()) ;

    tipoPunto = inTipo ;
    // Marker size and corner rounding; a reference marker grows to 8, so it draws larger than the
    // 6-wide ambient and critical ones.
    diam = 6.0F ;
    radio = 4.0F ;
    // 0: ambiente, 1: critico, 2: referencia
    switch(tipoPunto) {
      case 0 :        
        setForeground(CColorAdapter.ESTADOAMBIENTE) ;
        break ;
      case 1 :        
        setForeground(CColorAdapter.ESTADOCRITICO) ;
        break ;
      case 2 :        
        diam+= 2.0F ;
        setForeground(CColorAdapter.ESTADOREFERENCIA) ;
        break ;
    }
    
    setCursor(CAwtUtil.CURSOR_MANO) ;
    setGraf(inGraf) ;
    setOpaque(false) ;
    // Mouse events start disabled, and with false this call also sets the cursor to null,
    // replacing the hand cursor set just above.
    setMouseEnabled(false, CToolbarPane.getCursorGraf(false, true, false)) ;

    setLanguage() ;
  }

  //**************************************************************************** 

  public int getTipoPunto() {
    return tipoPunto ;
  }
  
  //**************************************************************************** 

  @Override
  public String toString() {
    CUds auxUds = getUds() ;
    CEst auxEst = getProps().getEst() ;
    // Each part reads "property name: value unit", with codes 101, 103 and 102 paired with the p,
    // v and t fields; the result begins with the marker name and is used as status text.
    String auxP = CSustLangUtil.getTipoProp(101, false) + ": " + CDouble.toString(auxEst.p) + " " + auxUds.getStrProp(101) ;
    String auxV = CSustLangUtil.getTipoProp(103, false) + ": " + CDouble.toString(auxEst.v) + " " + auxUds.getStrProp(103) ;
    String auxT = CSustLangUtil.getTipoProp(102, false) + ": " + CDouble.toString(auxEst.t) + " " + auxUds.getStrProp(102) ;
    

    return getName() + "; " + auxP + ", " + auxV + ", " + auxT ;
  }
  
  //**************************************************************************** 
  
  @Override
  public void doUpdateSust() {
    // The parent update runs first, then the props are overwritten with the substance state that
    // matches the marker kind in the current units.
    super.doUpdateSust() ;
    
    switch(tipoPunto) {
      case 0 :
        getProps().setProps( getSust().getEstAmbiente( getUds() ) ) ;
        break ;
      case 1 :
        getProps().setProps( getSust().getPtoCritico( getUds() ) ) ;
        break ;
      case 2 :
        getProps().setProps( getSust().getEstReferencia( getUds() ) ) ;
        break ;
    }
  }

  //**************************************************************************** 
  
  @Override
  public void paintComponent(Graphics inGraphics) { 
    CGraphics auxGraphics = new CGraphics(inGraphics) ;
    
    auxGraphics.setStrokeNormal(false) ;
    auxGraphics.drawRoundRect(0.0F, 0.0F, diam, diam, radio, radio) ;
    if(getCiclo().getGraf().isGrueso()) {
      // In thick mode a second outline is drawn one pixel inside the first; for diam 6 and radio 4
      // it is a 4 by 4 box at (1,1) with rounding 2.
      auxGraphics.drawRoundRect(1.0F, 1.0F, diam-2.0F, diam-2.0F, radio-2.0F, radio-2.0F) ;
    }
  }

  //**************************************************************************** 
  
  public void setMouseEnabled(boolean inEnabled, Cursor inCursor) {
    
    setCursor( inEnabled ? inCursor : null ) ;
    if(inEnabled) {
      enableEvents(MouseEvent.MOUSE_EVENT_MASK) ;
      enableEvents(MouseEvent.MOUSE_MOTION_EVENT_MASK) ;
    }else {
      disableEvents(MouseEvent.MOUSE_EVENT_MASK) ;
      disableEvents(MouseEvent.MOUSE_MOTION_EVENT_MASK) ;
    }
  }
  
  //**************************************************************************** 
  
  @Override
  public void processMouseEvent(MouseEvent inEvent) {

    CUtil.setStatusText(inEvent.getID(), toString() ) ;
    
    // With a click count above 1, only MOUSE_CLICKED opens a window; the second press and release
    // also return here, so tool 11 does not toggle on a double click.
    if(inEvent.getClickCount() > 1) {  //DOUBLE CLICK
       if(inEvent.getID() == MouseEvent.MOUSE_CLICKED) switch(tipoPunto) {
         case 0 :        
           CGrafUtil.createEstAmbRefWin(true, getCiclo().getGraf()) ;
           break ;
         case 1 :        
           CSustInfoPane.createWin(this, getCiclo().getProps().getSust(), getCiclo().getProps().getUds()) ;
           break ;
         case 2 :        
           CGrafUtil.createEstAmbRefWin(false, getCiclo().getGraf()) ;
           break ;
       }
       
       return ;
    }

    switch(inEvent.getID()) {
      case MouseEvent.MOUSE_PRESSED :
        // Only tool 11 has an action; a press under any other tool does nothing beyond the status
        // text.
        switch(CToolbarPane.getSelected()) {
          case 11 :
            showArea(!isShowArea()) ;
            break ;
        }
      break ;
    } 
  }
  
  //**************************************************************************** 
  
  @Override
  public void processMouseMotionEvent(MouseEvent inEvent) {

    Point auxPevent = inEvent.getPoint() ;
    CPoint auxP = new CPoint(auxPevent.x , auxPevent.y) ;
    
    Point auxLoc = getLocation() ;
    
    // The event point is local to the marker, so the marker location is added to put it in the
    // parent's coordinates before it is converted to a state.
    auxP.translate(auxLoc.x, auxLoc.y) ;
    
    CCursorPane.setValores(CGrafPointer.change2estadoFromXY(true, getCiclo().getGraf(), auxP, getSust())) ;
    
  }
  
  //**************************************************************************** 
   
  @Override
  public void setLanguage() {
    switch(tipoPunto) {
      case 0 :        
        setName(CTgrafLang.estAmb) ;
        break ;
      case 1 :        
        setName(CTgrafLang.estCrit) ;
        break ;
      case 2 :        
        setName(CTgrafLang.estRef) ;
        break ;
    }
    
  }



}
