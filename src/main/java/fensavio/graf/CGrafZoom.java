/*
 * Rubber-band rectangle laid over a CGrafPane while the user drags: created at the press point
 * with zero size, resized on each move through setCornerZoom, and ended by removeSelf, which
 * either zooms the pane's rulers to the rectangle or copies the image inside it. Each zoom pushes
 * the previous ruler ranges onto a shared static stack that resetLastRangos pops to go back one
 * step.
 */
package fensavio.graf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JPanel;

import dalralia.CEst;
import dalralia.gui.CGrafPointer;

import fensavio.mainwin.TermoGrafWin;

import tgui.gui.CReglaSketch;

import ralvofen.awt.CAwtUtil;

public class CGrafZoom extends JPanel
{
  public static int TIPO_ZOOM = 1;
  public static int TIPO_PRINT= 2;

  private  int tipo;
  private  CGrafPane graf;
  private  CReglaSketch reglaX, reglaY;
  private  Point origen;
  /**
   * Flat stack of seven entries per zoom: substance ID, X ruler type, Y ruler type, then X min, X
   * max, Y min, Y max.
   */
  private static Vector<Object> lastRangos = new Vector<Object>();


  public CGrafZoom(int inTipo, CGrafPane inGraf, Point inP)
  {
    tipo  = inTipo;
    graf  = inGraf;
    reglaX=inGraf.getRegla(true);reglaY=inGraf.getRegla(false);
    origen= inP;
    setBounds(origen.x,origen.y,0,0);
    setOpaque(false);
    graf.add(this);
  }

  protected void paintComponent(Graphics g)
  {
    ((Graphics2D)g).setStroke(CAwtUtil.TRAZO_NORMAL_DASHED);
    g.drawRect(0,0,getWidth()-1,getHeight()-1);
  }

  /**
   * Normalizes the box between origin and pointer so dragging left or up works, e.g. origin
   * (100,80) and pointer (60,120) give x 60, y 80, size 41x41; the +1 keeps both end pixels
   * inside.
   */
  public void setCornerZoom(Point inP)
  {
    setBounds ((inP.x>origen.x ? origen.x : inP.x),
               (inP.y>origen.y ? origen.y : inP.y),
                Math.abs(inP.x-origen.x)+1,
                Math.abs(inP.y-origen.y)+1);
  }

  public void removeSelf()
  {
    graf.remove(this);
    // A click without dragging leaves a 1-pixel box, which does nothing.
    if(getWidth()>1 && getHeight()>1)
    {
      if (tipo==TIPO_ZOOM)
           doZoom();
      else if (tipo==TIPO_PRINT)
           CGrafCopyData.doCopyImage(this,getBounds(),graf);
    }
    CAwtUtil.repaint(graf);
  }

  private void doZoom()
  {
    addLastRangos(graf.getSust().getID(), reglaX,reglaY);
    if (graf!=null)
    {
      // Bottom-left gives the minimum state and top-right the maximum, since screen y grows
      // downward; each ruler then takes the property its type selects from both.
      CEst auxMin = CGrafPointer.change2estadoFromXY(false, graf,
                                                           getX()          ,getY()+getHeight(),
                                                           graf.getSust());
      CEst auxMax = CGrafPointer.change2estadoFromXY(false, graf,
                                                           getX()+getWidth(),getY(),
                                                           graf.getSust());
      if (auxMin!=null && auxMax!=null)
      {
        int auxTipo=reglaX.getTipo();
        reglaX.setRegla(auxMin.getProp(auxTipo),auxMax.getProp(auxTipo));
        auxTipo=reglaY.getTipo();
        reglaY.setRegla(auxMin.getProp(auxTipo),auxMax.getProp(auxTipo));
      }
    }
  }

  public static void addLastRangos(int inID, CReglaSketch inReglaX, CReglaSketch inReglaY)
  {
    lastRangos.addElement(new Integer(inID));
    lastRangos.addElement(new Integer(inReglaX.getTipo()));
    lastRangos.addElement(new Integer(inReglaY.getTipo()));
    lastRangos.addElement(new Double (inReglaX.getMinRegla()));
    lastRangos.addElement(new Double (inReglaX.getMaxRegla()));
    lastRangos.addElement(new Double (inReglaY.getMinRegla()));
    lastRangos.addElement(new Double (inReglaY.getMaxRegla()));
  }

  public static void resetLastRangos()
  {
    // Start of the last seven-entry record, e.g. 14 entries give index 7; fewer than seven leaves
    // nothing to pop.
    int auxIndex = lastRangos.size() - 1 - 6;
    if (auxIndex>=0)
    {
      int auxID = ((Integer)lastRangos.elementAt(auxIndex+0)).intValue();
      int auxTipoX = ((Integer)lastRangos.elementAt(auxIndex+1)).intValue();
      int auxTipoY = ((Integer)lastRangos.elementAt(auxIndex+2)).intValue();
      CGrafPane auxGraf= TermoGrafWin.getGraf();
      // Ranges are applied only if the pane still shows the same substance and ruler types; the
      // record is dropped either way.
      if (auxID==auxGraf.getSust().getID() &&
          auxTipoX == auxGraf.getRegla(true).getTipo() &&
          auxTipoY == auxGraf.getRegla(false).getTipo())
      {
        auxGraf.getRegla(true).setRegla(((Double)lastRangos.elementAt(auxIndex+3)).doubleValue(),
     	                                ((Double)lastRangos.elementAt(auxIndex+4)).doubleValue());
        auxGraf.getRegla(false).setRegla(((Double)lastRangos.elementAt(auxIndex+5)).doubleValue(),
  	                                     ((Double)lastRangos.elementAt(auxIndex+6)).doubleValue());
      }
      // Removed from the highest index down so the lower indices stay valid.
      lastRangos.removeElementAt(auxIndex+6);
      lastRangos.removeElementAt(auxIndex+5);
      lastRangos.removeElementAt(auxIndex+4);
      lastRangos.removeElementAt(auxIndex+3);
      lastRangos.removeElementAt(auxIndex+2);
      lastRangos.removeElementAt(auxIndex+1);
      lastRangos.removeElementAt(auxIndex+0);
    }
  }

}
