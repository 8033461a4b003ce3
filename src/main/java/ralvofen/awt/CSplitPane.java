package ralvofen.awt;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/*****************************************************************
 CSplitPane: JSplitPane con layout continuo que restaura los
 tamaños preferidos con doble clic.
 */

public class CSplitPane extends JSplitPane {

/*****************************************************************
 CSplitPane: constructor completo.
 */
  public CSplitPane(int inOrientation, double inResizeWeight, boolean inOneTouchExpandable) {
    super();
    // Fraction from 0 to 1 of extra space given to the first component. JSplitPane rejects values
    // outside that range.
    setResizeWeight(inResizeWeight);
    setOrientation(inOrientation);
    setOneTouchExpandable(inOneTouchExpandable);
    setContinuousLayout(true);
    // The divider gets the mouse events over it, so it hands its clicks on to processMouseEvent.
    ((BasicSplitPaneUI) getUI()).getDivider().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent inEvent) {
        processMouseEvent(SwingUtilities.convertMouseEvent(inEvent.getComponent(), inEvent, CSplitPane.this));
      }
    });
  }

/*****************************************************************
 setSplitComponents: asigna el primer y el último componente.
 */
  public void setSplitComponents(Component inFirst, Component inLast) {
    // In a vertical split these are the top and bottom components.
    setLeftComponent(inFirst);
    setRightComponent(inLast);
  }

/*****************************************************************
 setMinimumDividerSize: fuerza un ancho mayor al especificado.
 */
  public void setMinimumDividerSize(int inMinWidth) {
    // Only ever widens the divider and never shrinks it.
    if (getDividerSize() < inMinWidth) setDividerSize(inMinWidth);
  }

/*****************************************************************
 processMouseEvent: con doble clic restaura los tamaños preferidos.
 */
  protected void processMouseEvent(MouseEvent inEvent) {
    // Super runs first, so mouse listeners still receive the event.
    super.processMouseEvent(inEvent);
   	switch (inEvent.getID()) {
      case MouseEvent.MOUSE_CLICKED:
        // Only clicks delivered to the split pane itself, such as on the divider, trigger the
        // reset. Child components receive their own events.
        if (inEvent.getClickCount()>1) resetToPreferredSizes();
    }
  }

}//class
