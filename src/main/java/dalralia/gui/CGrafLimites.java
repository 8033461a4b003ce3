package dalralia.gui;

import java.util.ArrayList;

import dalralia.CCiclo;
import dalralia.CEst;
import dalralia.CProcCic;
import dalralia.CSust;
import dalralia.uds.CUds;

import tgui.gui.CColor;
import tgui.gui.CGrafGuiUtil;

/**
 * This class defines the limit processes of a graph (minimum/maximum pressure and temperature,
 * and the quality 0 and 1 lines) and draws the area enclosed by them
 */
public class CGrafLimites
{
   /**
    * The flag gates all of paintAreaLimite, so the limit and quality lines it draws are skipped as
    * well when this is false.
    */
   private boolean isOpaque     = true;  // paint the limit areas flag
   private boolean isShowLim    = false; // show limits flag
   private boolean isShowDomo   = false; // show homogeneous limits flag

   // limit processes
   private CCiclo dataCicloX_0; // quality x = 0 limit
   private CCiclo dataCicloX_1; // quality x = 1 limit
   private CCiclo dataCicloMinP;
   private CCiclo dataCicloMinT;
   private CCiclo dataCicloMaxP;
   private CCiclo dataCicloMaxT;
   // all limit processes in one list
   private ArrayList<CCiclo> dataCiclosLimite;
   // drawing colors
   private Object dataColorInside;
   private Object dataColorOutside;
   // auxiliary coordinate table
   private int[] tempIsolPointsX = new int[40];
   private int[] tempIsolPointsY = new int[40];

   /** Creates a contour line drawing handler to draw in these colors*/
   public CGrafLimites(Object inColorInside, Object inColorOutside)
   {
      dataColorInside  = inColorInside;
      dataColorOutside = inColorOutside;
   }

   /** Initializes the limit processes to be drawn over this graph */
   public void initLimites(CGrafSketch.CGrafGui inGraf)
   {
      CEst auxEst = CSust.sustAuxiliar.getEstAmbiente(CUds.getUdsReynolds(false));
      auxEst.caso = 1026;
      auxEst.x = 0.0;
      // The same state object is reused for every limit. x is 0 for the x = 0 limit and is then
      // set to 1 for the x = 1 limit and for all four P/T limits that follow.
      dataCicloX_0   = inGraf.initLimite(auxEst, 11, false, false);
      auxEst.x = 1.0;
      dataCicloX_1   = inGraf.initLimite(auxEst, 11, true, false);
      dataCicloMinP  = inGraf.initLimite(auxEst, 1, false, true);
      dataCicloMinT  = inGraf.initLimite(auxEst, 3, false, true);
      dataCicloMaxP  = inGraf.initLimite(auxEst, 1, true, true);
      dataCicloMaxT  = inGraf.initLimite(auxEst, 3, true, true);
      // Fixed order: x = 0, x = 1, minP, minT, maxP, maxT. The loops below need initLimites to
      // have run first, or this list is null.
      dataCiclosLimite = new ArrayList<CCiclo>();
      dataCiclosLimite.add(dataCicloX_0);
      dataCiclosLimite.add(dataCicloX_1);
      dataCiclosLimite.add(dataCicloMinP);
      dataCiclosLimite.add(dataCicloMinT);
      dataCiclosLimite.add(dataCicloMaxP);
      dataCiclosLimite.add(dataCicloMaxT);
   }

   /** Returns all cycles associated with this limits */
   public ArrayList<CCiclo> getCiclos() { return dataCiclosLimite; }

   /** Updates the ui values */
   public void doUpdateBounds()
   {
      for (CCiclo auxCiclo: dataCiclosLimite)
         if (auxCiclo.getCicloGui() != null)
            auxCiclo.getCicloGui().doUpdateBounds();
   }

   /** Selects the applications' language */
   public void setLanguage()
   {
      for (CCiclo auxCiclo: dataCiclosLimite)
         if (auxCiclo.getCicloGui() != null)
            auxCiclo.getCicloGui().setLanguage();
   }

   /** Sets whether the limit areas are painted */
   public void setOpaque(boolean inOpaque) { isOpaque = inOpaque; }

   /** Set the background area color */
   public void setColorOutside(Object inColorOutside) { dataColorOutside = inColorOutside; }

   /** Set a new substance to calculate new limit processes */
   public void setSust(CSust inSust)
   {
      // initLimites sets all six limits together, so checking one shows whether any exist yet.
      if (dataCicloX_0 != null)
      {
         dataCicloX_0.setSust(inSust);
         dataCicloX_1.setSust(inSust);
         dataCicloMaxP.setSust(inSust);
         dataCicloMinP.setSust(inSust);
         dataCicloMaxT.setSust(inSust);
         dataCicloMinT.setSust(inSust);
         // Reapplied because the visibility of the quality lines depends on whether the new
         // substance is real.
         setShowDomo(isShowDomo);
      }
   }

   /** Set a new unit system to be drawn */
   public void setUds(CUds inUds)
   {
      for (CCiclo auxCiclo: dataCiclosLimite)
         auxCiclo.setUds(inUds);
   }

   /** Set a new ambient conditions state */
   public void setValoresAmb()
   {
      for (CCiclo auxCiclo: dataCiclosLimite)
         auxCiclo.setValoresAmb();
   }

   /** Set a new reference state for the envolvent draw */
   public void setValoresRef(double shiftH, double shiftS)
   {
      for (CCiclo auxCiclo: dataCiclosLimite)
         auxCiclo.setValoresRef(shiftH, shiftS);
   }

   /** Returns the show limits flag */
   public boolean getShowLimit() { return isShowLim; }

   /** Set the show limits flag */
   public void setShowLimites(boolean inBoolean)
   {
      isShowLim = inBoolean;
      // Only the P/T limits follow this flag; the quality lines are handled by setShowDomo.
      setVisibleCicloLimite(isShowLim, dataCicloMinP);
      setVisibleCicloLimite(isShowLim, dataCicloMaxP);
      setVisibleCicloLimite(isShowLim, dataCicloMinT);
      setVisibleCicloLimite(isShowLim, dataCicloMaxT);
   }

   /** Returns the show homogeneous limits flag */
   public boolean getShowDomo() { return isShowDomo; }

   /** Set the show homogeneous limits flag */
   public void setShowDomo(boolean inBoolean)
   {
      isShowDomo = inBoolean;
      if (dataCicloX_0 != null)
      {
         CSust auxSust = dataCicloX_0.getCiclo().getSust();
         // The quality lines are shown only when the limit's substance is non-null and isReal() is
         // true.
         boolean auxShowDomo = (isShowDomo && auxSust!=null && auxSust.isReal());
         setVisibleCicloLimite(auxShowDomo, dataCicloX_0);
         setVisibleCicloLimite(auxShowDomo, dataCicloX_1);
      }
   }

   /** Set the visibility of all processes of a given limit cycle */
   private void setVisibleCicloLimite(boolean inVisible, CCiclo inCiclo)
   {
      // Processes that have no GUI yet are skipped.
      for (CProcCic auxProc: inCiclo.getProcesosCiclo())
         if (auxProc.getProcGui() != null)
           auxProc.getProcGui().setVisible(inVisible);
   }

   /** Draw the area(s) around process limits with the given graphics handler */
   public void paintAreaLimite(CGrafGuiUtil.CGraphicsGui inGraphics, boolean inPaintLimite, boolean inPaintDomo)
   {
      if (! isOpaque)
         return;

      // get all points to be drawn
      CProcPainter auxIsol0 = ((CProcCic) dataCicloMinT.getProcesosCiclo().get(0)).getProcGui().getPainter();
      CProcPainter auxIsol1 = ((CProcCic) dataCicloMinP.getProcesosCiclo().get(0)).getProcGui().getPainter();
      CProcPainter auxIsol2 = ((CProcCic) dataCicloMaxT.getProcesosCiclo().get(0)).getProcGui().getPainter();
      CProcPainter auxIsol3 = ((CProcCic) dataCicloMaxP.getProcesosCiclo().get(0)).getProcGui().getPainter();
      int[] auxPointsX0 = auxIsol0.getDrawPoints(true);
      int[] auxPointsX1 = auxIsol1.getDrawPoints(true);
      int[] auxPointsX2 = auxIsol2.getDrawPoints(true);
      int[] auxPointsX3 = auxIsol3.getDrawPoints(true);
      int[] auxPointsY0 = auxIsol0.getDrawPoints(false);
      int[] auxPointsY1 = auxIsol1.getDrawPoints(false);
      int[] auxPointsY2 = auxIsol2.getDrawPoints(false);
      int[] auxPointsY3 = auxIsol3.getDrawPoints(false);

      // check if the auxiiary coordinate table is enough
      int auxCont = auxPointsX1.length + auxPointsX2.length + auxPointsX3.length + auxPointsX0.length;
      // The arrays are reallocated whenever the total differs, not only when it grows, so the fill
      // arrays hold exactly the points to draw.
      if (tempIsolPointsX.length != auxCont)
      {
         tempIsolPointsX = new int[auxCont];
         tempIsolPointsY = new int[auxCont];
      }

      // join all limit process lines points in a single point vector for the full area draw
      auxCont = 0;
      // Both minima are copied forward. maxT and maxP are appended in reverse, so the outline runs
      // back along the maxima and closes one loop. Example: lengths 5, 4, 6, 3 give 18 points:
      // minT 0-4, minP 5-8, reversed maxT 9-14, reversed maxP 15-17.
      int auxInc = auxPointsX0.length;
      System.arraycopy(auxPointsX0, 0, tempIsolPointsX, auxCont, auxInc);
      System.arraycopy(auxPointsY0, 0, tempIsolPointsY, auxCont, auxInc);
      auxCont += auxInc;
      auxInc = auxPointsX1.length;
      System.arraycopy(auxPointsX1, 0, tempIsolPointsX, auxCont, auxInc);
      System.arraycopy(auxPointsY1, 0, tempIsolPointsY, auxCont, auxInc);
      auxCont += auxInc;
      auxInc = auxPointsX2.length;
      for (int i=auxPointsX2.length - 1; i>=0; i--)
      {
         tempIsolPointsX[auxCont] = auxPointsX2[i];
         tempIsolPointsY[auxCont] = auxPointsY2[i];
         auxCont ++;
      }
      for (int i=auxPointsX3.length - 1; i>=0; i--)
      {
         tempIsolPointsX[auxCont] = auxPointsX3[i];
         tempIsolPointsY[auxCont] = auxPointsY3[i];
         auxCont ++;
      }

      // paint the outside area of the graph with the background color and then the inner area
      // with the inside color
      inGraphics.setColor(dataColorOutside);
      // The whole bounds are filled first, so only the region outside the polygon keeps the
      // outside color after the inside fill.
      inGraphics.fillRect(inGraphics.getBounds());
      inGraphics.setColor(dataColorInside);
      inGraphics.fillPolygon(tempIsolPointsX, tempIsolPointsY, auxCont);

      // The fill has no outline, so each limit is stroked on its own in its original point order,
      // not as the joined polygon.
      if (inPaintLimite)
      {
         // draw a line around the area
         inGraphics.setStrokeThin();
         inGraphics.setColor(CColor.grafDarkLine);
         inGraphics.drawPolyline(auxPointsX0, auxPointsY0, auxPointsX0.length);
         inGraphics.drawPolyline(auxPointsX1, auxPointsY1, auxPointsX1.length);
         inGraphics.drawPolyline(auxPointsX2, auxPointsY2, auxPointsX2.length);
         inGraphics.drawPolyline(auxPointsX3, auxPointsY3, auxPointsX3.length);
      }

      if (inPaintDomo)
      {
         // draw the internal quality x = 0 and x = 1 lines over the area
         inGraphics.setStrokeThin();
         inGraphics.setColor(CColor.grafDarkLine);
         // The quality lines are drawn over the fill whatever their process visibility flags are.
         auxIsol0 = ((CProcCic) dataCicloX_0.getProcesosCiclo().get(0)).getProcGui().getPainter();
         auxPointsX0 = auxIsol0.getDrawPoints(true);
         auxPointsY0 = auxIsol0.getDrawPoints(false);
         inGraphics.drawPolyline(auxPointsX0, auxPointsY0, auxPointsX0.length);
         auxIsol0 = ((CProcCic) dataCicloX_1.getProcesosCiclo().get(0)).getProcGui().getPainter();
         auxPointsX0 = auxIsol0.getDrawPoints(true);
         auxPointsY0 = auxIsol0.getDrawPoints(false);
         inGraphics.drawPolyline(auxPointsX0, auxPointsY0, auxPointsX0.length);
      }
   }
}
