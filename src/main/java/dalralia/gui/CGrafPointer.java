/*
 * Converts between pixel positions on a graph and state property values, using the graph's
 * horizontal ruler from getRegla(true) and vertical ruler from getRegla(false), each linear or
 * logarithmic. change2values maps pixels to axis values, change2estadoFromXY feeds those into
 * change2estadoFromValues to build a state, and change2xy maps a state or raw values back to
 * pixels. The vertical axis is flipped, so pixel 0 is the top edge at the ruler maximum.
 */
package dalralia.gui;

import dalralia.CEst;
import dalralia.CEstUtil;
import dalralia.CSust;
import dalralia.uds.CUds;

import tgui.gui.CPoint;
import tgui.gui.CReglaSketch;

/** This class is used for convert state values/unit system to graphical system unit */
public abstract class CGrafPointer
{
   /**
    * Pixel magnitude beyond which change2xy compresses coordinates so they stay near the drawable
    * range.
    */
   private static final int MAX_LOCATION = 10000;
   public static CPoint change2values(CGrafSketch.CGrafGui inGraf, float inX, float inY, CPoint outValues)
   {
      if (inGraf == null)
         return null;
      // A caller-supplied point is filled in place; a new one is created only when none is given.
      CPoint auxValues = (outValues == null) ? new CPoint() : outValues;
      CReglaSketch auxReglaX = inGraf.getRegla(true);
      CReglaSketch auxReglaY = inGraf.getRegla(false);
      int auxW = inGraf.getWidth();
      int auxH = inGraf.getHeight();
      double auxMinX = auxReglaX.getMinRegla();
      double auxMaxX = auxReglaX.getMaxRegla();
      double auxMinY = auxReglaY.getMinRegla();
      double auxMaxY = auxReglaY.getMaxRegla();

      // Linear example: min 0, max 100, width 200, inX 50 gives 25; log example: min 1, max 1000,
      // width 300, inX 100 gives 10^(100*3/300) = 10.
      auxValues.x = (float) ((auxReglaX.getLog())
                             ? auxMinX * Math.pow(10.0, inX * Math.log10(auxMaxX / auxMinX) / auxW) 
                             : auxMinX + inX * (auxMaxX - auxMinX) / auxW);
      // Measures from the bottom edge, so inY equal to the height gives the ruler minimum and inY
      // 0 gives the maximum.
      auxValues.y = (float) ((auxReglaY.getLog())
                             ? auxMinY * Math.pow(10.0, ((auxH - inY) * Math.log10(auxMaxY / auxMinY)) / auxH) 
                             : auxMinY + (auxH - inY) * (auxMaxY - auxMinY) / auxH);
      return auxValues;
   }

   public static CEst change2estadoFromXY(boolean completar, CGrafSketch.CGrafGui inGraf, CPoint inXY, CSust inSust)
   {
      return change2estadoFromXY(completar, inGraf, inXY.x, inXY.y, inSust);   
   }

   public static CEst change2estadoFromXY(boolean completar, CGrafSketch.CGrafGui inGraf, float inX, float inY, CSust inSust)
   {
      CPoint auxPD = change2values(inGraf, inX, inY, null);
      return change2estadoFromValues(completar, inGraf, auxPD.x, auxPD.y, inSust, inGraf.getUds());
   }

   public static CEst change2estadoFromValues(boolean completar, CGrafSketch.CGrafGui inGraf, double inPropX, double inPropY, CSust inSust, CUds inUds)
   {
      CEst auxEst = new CEst();
      int auxTipoX = inGraf.getRegla(true).getTipo();
      int auxTipoY = inGraf.getRegla(false).getTipo();
      // The state case is chosen from the two property types shown on the axes.
      auxEst.caso = CEstUtil.getCaso(auxTipoX, auxTipoY);
      auxEst.setProp(auxTipoX, inPropX);
      auxEst.setProp(auxTipoY, inPropY);
      // Without completar or a substance, the state holds only the two axis properties.
      if (completar && inSust != null)
         inSust.calcularEstado(auxEst, inUds);
      return auxEst;
   }

   public static CPoint change2xy(CGrafSketch.CGrafGui inGraf, CEst inVal)
   {
      if (inGraf == null)
         return null;
      return change2xy(inGraf, inVal.getProp(inGraf.getRegla(true).getTipo()), inVal.getProp(inGraf.getRegla(false).getTipo()));
   }

   public static CPoint change2xy(CGrafSketch.CGrafGui inGraf, double inValX, double inValY)
   {
      if (inGraf == null)
         return null;
      CReglaSketch auxReglaX = inGraf.getRegla(true);
      CReglaSketch auxReglaY = inGraf.getRegla(false);
      int auxW = inGraf.getWidth();
      int auxH = inGraf.getHeight();
      double auxMinX = auxReglaX.getMinRegla();
      double auxMaxX = auxReglaX.getMaxRegla();
      double auxMinY = auxReglaY.getMinRegla();
      double auxMaxY = auxReglaY.getMaxRegla();

      // A nonpositive value has no logarithm, so it is sent far off the left edge and then
      // compressed below.
      float auxX = (float) ((auxReglaX.getLog()) ? ((inValX <= 0) ? Integer.MIN_VALUE
                                                         : Math.log10(inValX / auxMinX) * auxW / Math.log10(auxMaxX / auxMinX))
                                        : ((inValX - auxMinX) * auxW / (auxMaxX - auxMinX)));

      float auxY = (float) ((auxReglaY.getLog()) ? ((inValY <= 0) ? Integer.MAX_VALUE 
                                                         : auxH - Math.log10(inValY / auxMinY) * auxH / Math.log10(auxMaxY / auxMinY))
                                        : (auxH - (inValY - auxMinY) * auxH / (auxMaxY - auxMinY)));

      // compress out of range locations logarithmically beyond the maximum location
      if (auxX > MAX_LOCATION)
         auxX = MAX_LOCATION + (int) Math.log(auxX);
      else if (auxX < -MAX_LOCATION)
         auxX = -MAX_LOCATION - (int) Math.log(-auxX);
      // A value of Integer.MAX_VALUE becomes 10000 + (int) ln(2.147e9) = 10000 + 21 = 10021.
      if (auxY > MAX_LOCATION)
         auxY = MAX_LOCATION + (int) Math.log(auxY);
      else if (auxY < -MAX_LOCATION)
         auxY = -MAX_LOCATION - (int) Math.log(-auxY);
      
      return new CPoint(auxX, auxY);
   }
}
