/*
 * Holds one rectangle of a substance's state area as four corners, kept both in the array and as
 * named fields, plus its depth level. Each instance takes a serial from the shared static counter.
 */
package fensavio.graf.triang;

import dalralia.CSust;

class CTriRectangle {
  private CSust sust ;
  
  /** Vertices de la sustancia en sentido horario.
   *           0A**********1B
   *            *          *
   *            *          *
   *            *          *
   *          3D**********2C
   */
  private CTriEsquina[] vert = new CTriEsquina[4] ;
  private CTriEsquina vertA ;
  private CTriEsquina vertB ;
  private CTriEsquina vertC ;
  private CTriEsquina vertD ;
  
  private CTriRectangle rect1 ;
  private CTriRectangle rect2 ;
  
  private int deep ;
  private int DEEP_MAX = 3 ;
  
  /**
   * This initializer runs before the constructor body increments SERIAL_NUM, so the first
   * rectangle after a reset gets serial 0.
   */
  private int serial = CTriRectangle.SERIAL_NUM ;
  
  public static int SERIAL_NUM = 0 ;
  
  //**************************************************************************** 

  public CTriRectangle(CSust inSust, int inDeep,
      CTriEsquina inVertA, CTriEsquina inVertB, CTriEsquina inVertC, CTriEsquina inVertD) {
    
    SERIAL_NUM++ ;
    
    sust = inSust ;
    deep = inDeep ;
    vert[0] = inVertA ;
    vert[1] = inVertB ;
    vert[2] = inVertC ;
    vert[3] = inVertD ;
    
    vertA = inVertA ;
    vertB = inVertB ;
    vertC = inVertC ;
    vertD = inVertD ;
  }

  //**************************************************************************** 

}
