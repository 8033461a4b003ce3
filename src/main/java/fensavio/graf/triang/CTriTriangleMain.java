/*
 * Holds a substance's state area as two main triangles and forwards division checks and painting
 * to both, tri1 first, then tri2. createSustDataByTriangles is the only way to build one. It
 * derives four corner states from the minimum and maximum t and v, wraps them as CTriVertice and
 * lets CTriTriangulo.createMainTriangles split the rectangle into the pair. paint also prints each
 * triangle's text form to standard output.
 */
package fensavio.graf.triang;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import dalralia.CEst;
import dalralia.CRango;
import dalralia.CSust;
import dalralia.uds.CUds;

import fensavio.graf.CGrafPane;

// Area of a substance split into two main triangles
class CTriTriangleMain {
  
  private CSust sust ;

  private CTriTriangulo tri1 ;
  private CTriTriangulo tri2 ;
  
  //**************************************************************************** 

  private CTriTriangleMain(CSust inSust, CTriTriangulo inTri1, CTriTriangulo inTri2) {
    sust = inSust ;
    tri1 = inTri1 ;
    tri2 = inTri2 ;
    
  }

  //**************************************************************************** 
  
  public int getSustID() {
    return sust.getID() ;
  }

  //**************************************************************************** 

  public void checkDivisions(Rectangle inClip, int inTipoGraf, CRango inRangoProps, CRango inRangoPoints, CUds inUds) {
    
    tri1.checkDivisions(inClip, inTipoGraf, inRangoProps, inRangoPoints, inUds) ;
    tri2.checkDivisions(inClip, inTipoGraf, inRangoProps, inRangoPoints, inUds) ;
    
  }

  //**************************************************************************** 
  
  public void paint(CGrafPane inGraf, Graphics2D inGraphics,
      Rectangle inClip, int inTipoGraf, CRango inRangoProps, CRango inRangoPoints) {

        tri1.paint(inGraf, inGraphics, inClip, inTipoGraf, inRangoProps, inRangoPoints) ;
        tri2.paint(inGraf, inGraphics, inClip, inTipoGraf, inRangoProps, inRangoPoints) ;
        
        // On every paint call, after drawing, both triangles are printed through toString with the
        // argument "   ".
        System.out.println(tri1.toString("   ")) ;
        System.out.println(tri2.toString("   ")) ;
  }

  //**************************************************************************** 

  public static CTriTriangleMain createSustDataByTriangles(CSust inSust, CUds inUds) {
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
    // Any corner whose calcularEstado returns true makes the method return null, so callers must
    // check the result.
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
    
    // Corners follow the same order as in CTriArea: (min t, min v), (min t, max v), (max t, max
    // v), (max t, min v).
    CTriVertice auxVert1 = new CTriVertice(auxEst1) ;
    CTriVertice auxVert2 = new CTriVertice(auxEst2) ;
    CTriVertice auxVert3 = new CTriVertice(auxEst3) ;
    CTriVertice auxVert4 = new CTriVertice(auxEst4) ;
    
    // Only elements 0 and 1 of the returned array are used.
    CTriTriangulo[] auxMainTri = CTriTriangulo.createMainTriangles(inSust, auxVert1, auxVert2, auxVert3, auxVert4) ;

    CTriTriangleMain auxData = new CTriTriangleMain(inSust, auxMainTri[0], auxMainTri[1]) ;

    return auxData ;
  }

  //**************************************************************************** 
  
}
