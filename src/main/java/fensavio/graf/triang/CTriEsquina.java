/*
 * Copies p, t, v, h and s from a state into a corner and numbers it from the static SERIAL_MAX,
 * which CTriArea resets to 0 before each build.
 */
package fensavio.graf.triang;

import dalralia.CEst;

class CTriEsquina {
  public double valorP ;
  public double valorT ;
  public double valorV ;
  public double valorH ;
  public double valorS ;
  
  public int serial ;
  
  public static int SERIAL_MAX = 0 ;
  
  public CTriEsquina(CEst inEst) {
    valorP = inEst.p ;
    valorT = inEst.t ;
    valorV = inEst.v ;
    valorH = inEst.h ;
    valorS = inEst.s ;
    serial = SERIAL_MAX ;
    SERIAL_MAX++ ;
  }

  //**************************************************************************** 

  public double getTriPendiente() {
    // Plain double division, so a v of 0 gives an infinite or NaN slope rather than an exception.
    return valorT / valorV ;
  }
  
}
