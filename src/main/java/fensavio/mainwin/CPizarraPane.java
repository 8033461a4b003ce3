/*
 * Draws red freehand strokes over a frame as a transparent glass pane, reached through one static
 * instance that the constructor records. Mouse drags append line segments to two parallel vectors
 * of start and end points, and paintComponent replays them. Static calls switch mouse capture on
 * or off and erase either the last stroke or everything, keeping the toolbar's delete action in
 * step.
 */
package fensavio.mainwin;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ralvofen.awt.CAwtUtil;
import ralvofen.image.CImageFiles;

public class CPizarraPane extends JPanel {
  
  private static CPizarraPane itself;
  
  public CPizarraPane(JFrame inFrame) {
    itself = this;
    if(inFrame!=null) inFrame.setGlassPane(this);
    setCursor(CImageFiles.cursorLapiz);
    setOpaque(false);
    setVisible(true);
  }
  
  private boolean isEventsEnabled=false;
  /**
   * Besides switching mouse delivery, it records the given component's bounds, widened to twice
   * its width and moved into this pane's coordinates, as the area that contains() leaves to the
   * components below.
   */
  public static void setEnableMouseEvents(boolean inEnable,Component inComp) {
    if(itself==null) return;
    itself.isEventsEnabled = inEnable;
    inComp.getBounds(itself.rectOutWindow);
    itself.rectOutWindow.width*=2;
    itself.rectOutWindow.setLocation(SwingUtilities.convertPoint(inComp,0,0,itself));
    if(inEnable) {
      itself.enableEvents(AWTEvent.MOUSE_EVENT_MASK);
      itself.enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }
    else {
      itself.disableEvents(AWTEvent.MOUSE_EVENT_MASK);
      itself.disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }
  }
  /**
   * Returning false lets events fall through to underlying components: always while capture is
   * off, and inside the recorded rectangle even when capture is on.
   */
  public boolean contains(int inX,int inY) {
    if(!itself.isEventsEnabled) return false;
    if(rectOutWindow.contains(inX,inY)) return false;
    return super.contains(inX,inY);
  }
  
  public static void deletePizarra(boolean inAll) {
    if(itself==null) return;
    if(!inAll) {
      int auxWhere=0;
      // Walks back to the newest segment whose start differs from the previous segment's end,
      // which is where the last continuous stroke began. Example: segments A-B, B-C, D-E, E-F give
      // index 2, so two segments are removed. If every segment joins the one before it, the index
      // stays 0 and all are removed.
      for(int i=itself.vPoints0.size()-1;i>0&&auxWhere==0;i--) {
        Point auxP0 = itself.vPoints0.elementAt(i);
        Point auxP1 = itself.vPoints1.elementAt(i-1);
        if(!auxP0.equals(auxP1)) auxWhere=i;
      }
      for(int i=itself.vPoints0.size()-1;i>=auxWhere;i--) {
        itself.vPoints0.removeElementAt(i);
        itself.vPoints1.removeElementAt(i);
      }
    }
    else {
      itself.vPoints0.removeAllElements();
      itself.vPoints1.removeAllElements();
    }
    CToolbarPane.setPizarraDeleteEnabled(itself.vPoints0.size()>0);
    itself.repaint();
  }

  private Stroke trazo = CAwtUtil.TRAZO_GRUESO_5;
  private Color color = Color.red;
  private Point pOrigin = null;
  private Vector<Point> vPoints0 = new Vector<Point>(1,20),vPoints1 = new Vector<Point>(1,20) ;
  private Rectangle rectOutWindow = new Rectangle();
  
  protected void processMouseEvent(MouseEvent e) {
    switch(e.getID()) {
      case MouseEvent.MOUSE_RELEASED:
        CToolbarPane.setPizarraActive(false,e.getClickCount()>1);
        break;
        
      case MouseEvent.MOUSE_PRESSED:
        break;
        
      default:
    }
    // Every mouse event resets the stroke origin, so a press starts a new stroke that does not
    // join the previous one.
    pOrigin = e.getPoint();
    super.processMouseEvent(e);
  }
  
  protected void processMouseMotionEvent(MouseEvent e) {
    switch(e.getID()) {
      case MouseEvent.MOUSE_DRAGGED:
        Point auxPoint = e.getPoint();
        vPoints0.add(pOrigin);
        vPoints1.add(auxPoint);
        pOrigin = auxPoint;
        repaint(1000);
        CToolbarPane.setPizarraDeleteEnabled(true);
        break;
    }
    super.processMouseMotionEvent(e);
  }

  public void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D)g;
    g2.setStroke(trazo);
    g2.setColor(color);
    for(int i=0 ; i<vPoints0.size() ; i++) {
      Point auxP0 = vPoints0.elementAt(i);
      Point auxP1 = vPoints1.elementAt(i);
      g2.drawLine(auxP0.x,auxP0.y,auxP1.x,auxP1.y);
    }
  }
}
