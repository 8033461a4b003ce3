/*
 * A Metal toggle-button UI that paints the selected fill in COLOR_PRESSED and disabled text in
 * COLOR_UNPRESSED.
 */
package ralvofen.button;

import java.awt.Color;

import javax.swing.plaf.metal.MetalToggleButtonUI;

class CToggleButtonUI extends  MetalToggleButtonUI
{
  public Color getSelectColor()  {  return CToggleButton.COLOR_PRESSED;  }

  public Color getDisabledTextColor()  {  return CToggleButton.COLOR_UNPRESSED;  }
}
