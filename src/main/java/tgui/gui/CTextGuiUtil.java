package tgui.gui;

import tgui.util.CDouble;

/**
 * Clase que contiene funciones de uso comun por los objetos del GUI para texto.
 */
public abstract class CTextGuiUtil {

  /**
   * Interface para widgets de texto.
   */
  public interface CTextGui {

    /**
     * getCode identifies the widget for the getIndex lookups below.
     */
    public int getCode();
    public void setCode(int inCode);
    public void setTextStr(String inString);
    public String getTextStr();
    public boolean isVisible();
    public void setEnabled(boolean inEnable);
    public void setBackgroundColorGui(boolean inIsSelected, int ir, int ig, int ib);
    
    public double getDouble();
    public void setDouble(double inDouble);
  }
  
  
  /**
   * Wins text in the field in variable.
   */
  public static double getDouble(CTextGui inTextInterface) {
    return CDouble.valueDoubleOf(inTextInterface.getTextStr(), true);
  }
  
  
  /**
   * Wins value of the field; if it matches the default value as text, returns the default value.
   * 
   * @param inTryOriginal Trata de dejar el valor original en lugar de convertirlo.
   */
  public static double getDouble(CTextGui inTextInterface, double inDoubleDefault, boolean inTryOriginal) {

    // Instrucciones varias.
    if ((inTryOriginal) &&
         (isEqualString(getDouble(inTextInterface), inDoubleDefault))) return inDoubleDefault;

    // Instrucciones varias.
    return getDouble(inTextInterface);
  }
  
  
  /**
   * Compara los dos strings dados por el porcentaje de variacion de los valores double dados solo.
   */
  public static boolean isEqualString(double inDoubleDefault, double inDouble) {
    return CDouble.isEqualString(inDoubleDefault, inDouble);
  }
  
  
  /**
   * Position of a int.
   *  @param inArray int[]
   *  @param inKey int
   */
  public static int getIndex(int[] inArray, int inKey) {
    // Returns the last index of the key in the array, else -1.
      int ret=-1;
      // Scans from the end, so the last match is returned; -1 when absent or the array is empty.
      for (int ix = inArray.length - 1; ix >= 0; ix--) 
    	  if (inArray[ix] == inKey) {ret = ix;break;}
      return ret;
  }
  
  
  /**
   * Position of the widget with the given code.
   *  @param inGuis CTextGui[]
   *  @param inCode int
   */
  public static int getIndex(CTextGui[] inGuis, int inCode) {
    int ret = -1;
	
    // Same rule as above: the last widget with the code, or -1.
    for (int ix = inGuis.length - 1; ix >= 0; ix--) 
      if (inGuis[ix].getCode() == inCode) {
    	  ret=ix;
    	  break;
      }
    return ret;
  }
  
  
  /**
   * Position of a widget.
   *  @param inGuis CTextGui[]
   *  @param inGui CTextGui
   */
  public static int getIndex(CTextGui[] inGuis, CTextGui inGui) {
    // Compares references, not equals; returns the last position holding this instance.
    for (int ix = inGuis.length - 1; ix >= 0; ix--) {
      if (inGuis[ix] == inGui) return ix;
    }
    return -1;
  }
}
