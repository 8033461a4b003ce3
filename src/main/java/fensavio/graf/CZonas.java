/*
 * Paints the dome zone of a real substance on a CGrafPane as a filled polygon with a gray outline.
 * updateGeneral marks the dome data for rebuild when the substance or ruler ranges change, and
 * paintZonas calls doUpdateDomo while the dome is flagged, then draws it.
 */
package fensavio.graf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

import dalralia.CEst;
import dalralia.CSust;
import dalralia.uds.CUds;

import fensavio.graf.sprites.CSpriteIsol;

import tgui.gui.CColor;
import tgui.gui.CReglaSketch;

public class CZonas
{

  private CGrafPane    graf;
  private CReglaSketch reglaX,  reglaY;
  private CSust        sust;
  private CEst         ptoCrit;

  private boolean isSustReal;
  private boolean isDomo     = true;

  private boolean updateDomo = true;
  private boolean updateDomoGas=true;
  private boolean updateLiqDomo=true;

  private Polygon domo = new Polygon();

  private static CSpriteIsol domoGas;
  private static CSpriteIsol liqDomo;
  
  private static double precDomo = 1.;
  private static final int PRECISION_DOMO = 5;



  public CZonas(CGrafPane inGraf, CReglaSketch inReglaX, CReglaSketch inReglaY)
  {
    graf=inGraf;reglaX=inReglaX;reglaY=inReglaY;
  }


  /**
   * Only a real substance gets its critical point read and the flags reset; for any other,
   * paintZonas draws nothing.
   */
  public void setSustancia(CSust inSust, CUds inUds)
  {
    sust       = inSust;
    isSustReal = sust.isReal();
    if(isSustReal)
    {
      ptoCrit = sust.getPtoCritico(inUds);
      updateGeneral();
    }
  }

  /**
   * Only type 4 is handled: it switches the dome on or off and flags it for rebuild; an unchanged
   * value returns early.
   */
  public void setZona(boolean b, int inTipo)
  {
    switch (inTipo)
    {
      case 4:
      { if(b==isDomo) return; isDomo=b;updateDomo = true; }
      break;
    }
  }

  public void paintZonas(Graphics g)
  {
    if(!isSustReal) return;

    if(isDomo)
    {
      if(updateDomo) doUpdateDomo();
      g.setColor((Color)CColor.grafDark);g.fillPolygon(domo);
      g.setColor(Color.gray);
      g.drawPolygon(domo);
    }
  }

  public void setRangos()
  {
    updateGeneral();
  }

  public void updateGeneral()
  {
    updateLiqDomo = true;
    updateDomo    = true;
    updateDomoGas = true;
  }

  private void doUpdateDomo()
  {
  }

  private void doUpdateDomoGas()
  {
  }

  private void doUpdateLiqDomo()
  {
  }
}
