/*
 * Builds the starting rectangle for splitting a substance's state area. Its four corners take the
 * t and v fields of the substance's minimum and maximum states, and CSust.calcularEstado completes
 * each one. getSustData resets the static serial counters of the corner, triangle and rectangle
 * classes before each build, so numbering restarts from 0. Every rectangle built is appended to
 * listSustData.
 */
package fensavio.graf.triang;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

import dalralia.CEst;
import dalralia.CSust;
import dalralia.uds.CUds;

import fensavio.graf.CGrafPane;
import fensavio.util.CDebugPane;

public class CTriArea {
  private static final boolean DEBUG_3D = false ;

  //**************************************************************************** 
  
  private ArrayList<CTriRectangle> listSustData = new ArrayList<CTriRectangle>() ;

  //**************************************************************************** 

  public CTriArea() {
    
  }

  //**************************************************************************** 
  
  public void paint3Dtriang(CSust inSust, CUds inUds) {
    
  }

  //**************************************************************************** 
  
  private CTriRectangle getSustData(CSust inSust, CUds inUds, boolean inCreateIfNull) {
    // A null substance returns null before any counter is reset; with inCreateIfNull false the
    // result is also null.
    if(inSust == null) {
      return null ;
    }

    if(inCreateIfNull) {
      CTriEsquina.SERIAL_MAX = 0 ;
      CTriTriangulo.SERIAL = 0 ;
      // The triangle depth limit is read from the debug pane on each build.
      CTriTriangulo.DEEP_MAX = CDebugPane.getInt1() ;
      CTriRectangle.SERIAL_NUM = 0 ;

      return createSustDataByRectangles(inSust, inUds) ;
    }

    return null ;
  }

  //**************************************************************************** 

  private CTriRectangle createSustDataByRectangles(CSust inSust, CUds inUds) {
    CEst auxMin = inSust.getMinMaxUtil(false, inUds) ;
    CEst auxMax = inSust.getMinMaxUtil(true, inUds) ;
    
    CEst auxEst1 = new CEst() ;
    CEst auxEst2 = new CEst() ;
    CEst auxEst3 = new CEst() ;
    CEst auxEst4 = new CEst() ;
    
    auxEst1.caso = 1023 ;
    auxEst2.caso = 1023 ;
    auxEst3.caso = 1023 ;
    auxEst4.caso = 1023 ;

    auxEst1.t = auxMin.t ;
    auxEst1.v = auxMin.v ;
    // A true result from calcularEstado ends the whole build with null, and the same holds for the
    // three corners below.
    if( inSust.calcularEstado(auxEst1, inUds) ) {
      return null ;
    }
    
    auxEst2.t = auxMin.t ;
    auxEst2.v = auxMax.v ;
    if( inSust.calcularEstado(auxEst2, inUds) ) {
      return null ;
    }
    
    auxEst3.t = auxMax.t ;
    auxEst3.v = auxMax.v ;
    if( inSust.calcularEstado(auxEst3, inUds) ) {
      return null ;
    }
    
    auxEst4.t = auxMax.t ;
    auxEst4.v = auxMin.v ;
    if( inSust.calcularEstado(auxEst4, inUds) ) {
      return null ;
    }
    
    // Corner order is (min t, min v), (min t, max v), (max t, max v), (max t, min v), matching A,
    // B, C, D in the clockwise layout documented in CTriRectangle; after the reset their serials
    // are 0 to 3.
    CTriEsquina auxVert1 = new CTriEsquina(auxEst1) ;
    CTriEsquina auxVert2 = new CTriEsquina(auxEst2) ;
    CTriEsquina auxVert3 = new CTriEsquina(auxEst3) ;
    CTriEsquina auxVert4 = new CTriEsquina(auxEst4) ;
    
    CTriRectangle auxData = new CTriRectangle(inSust, 0, auxVert1, auxVert2, auxVert3, auxVert4) ;
    listSustData.add(auxData) ;
    return auxData ;
  }

  //**************************************************************************** 

  public void paint3Ddeep(CGrafPane inGraf, Graphics2D inGraphics, int inWidth, int inHeight) {

  }

  //**************************************************************************** 
 
  private static Color brighter(Color inColor, int inFactor) {
    int auxR = inColor.getRed() ;
    int auxG = inColor.getGreen() ;
    int auxB = inColor.getBlue() ;

    int auxLimit = (int)(1.0/(1.0-inFactor)) ;
    if ( auxR == 0 && auxG == 0 && auxB == 0) {
      return new Color(auxLimit, auxLimit, auxLimit);
    }
    if ( auxR > 0 && auxR < auxLimit) auxR = auxLimit;
    if ( auxG > 0 && auxG < auxLimit) auxG = auxLimit;
    if ( auxB > 0 && auxB < auxLimit) auxB = auxLimit;
    
    return new Color(Math.min((int)(auxR/inFactor), 255),
        Math.min((int)(auxG/inFactor), 255),
        Math.min((int)(auxB/inFactor), 255));
    
  }
  
  //**************************************************************************** 

  public Color darker(Color inColor, int inFactor) {
    // Each channel is divided by inFactor with integer truncation, e.g. factor 2 turns (200, 101,
    // 50) into (100, 50, 25); a factor of 0 throws ArithmeticException.
    return new Color(Math.max((int)(inColor.getRed()/inFactor), 0), 
        Math.max((int)(inColor.getGreen()/inFactor), 0),
        Math.max((int)(inColor.getBlue()/inFactor), 0));
}

}
