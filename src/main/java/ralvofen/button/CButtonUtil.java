/*
 * Helpers shared by CButton and CToggleButton. doGetMarca chooses one of two triangle shapes and
 * widens the button's right margin to make room for it. paintMark draws the chosen shape in the
 * top-right corner, and getSize grows the height to fit the icon plus the border.
 */
package ralvofen.button;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Polygon;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import ralvofen.awt.CAwtUtil;

public abstract class CButtonUtil {
  private static final Insets IMGPOPsmall_insets = new Insets( 0, 0, 0, 2 );
  private static final Insets IMGPOPbig_insets = new Insets( 0, 0, 0, 4 );
  public static final int IMGPOP_small = 1;
  public static final int IMGPOP_big = 2;
  /**
   * Both polygons are single static instances shared by every button; paintMark moves them in
   * place and recognises them by reference.
   */
  private static final Polygon IMGPOPsmall_polyg = new Polygon( new int[]{0, 1, 2}, new int[]{0, 1, 0}, 3 );
  private static final Polygon IMGPOPbig_polyg = new Polygon( new int[]{0, 2, 4}, new int[]{0, 2, 0}, 3 );

  static Dimension getSize(AbstractButton inBut, Dimension inDim) {
    if (inBut.getIcon() != null) {
      Insets auxIns = inBut.getBorder().getBorderInsets(inBut);
      // A 16-pixel icon with top and bottom insets of 2 needs 20, so a super height of 18 becomes
      // 20; the passed Dimension itself is changed.
      int auxH = inBut.getIcon().getIconHeight() + (auxIns == null ? 0 : auxIns.top + auxIns.bottom);
      if (inDim.height < auxH) {
        inDim.height = auxH;
      }
    }
    return inDim;
  }

  static void paintMark(Graphics inImg, JComponent inBut, Polygon inMarca) {
    if (inMarca != null)
    {
      Insets auxI = inBut.getBorder().getBorderInsets(inBut);
      int auxIx = 1 + (auxI == null ? 0 : auxI.right);
      int auxIy = 1 + (auxI == null ? 0 : auxI.top);
      if (inMarca == IMGPOPsmall_polyg) {
        inImg.setColor(inBut.isEnabled() ? Color.BLACK : Color.GRAY);
        // The offset is measured from the current first vertex, so wherever an earlier paint left
        // it, that vertex lands at x = width - 1 - right inset; width 40 with right inset 3 gives
        // x 36.
        inMarca.translate(inBut.getWidth() - auxIx - inMarca.xpoints[0], auxIy - inMarca.ypoints[0]);
        inImg.drawPolygon(inMarca);
      } else if (inMarca == IMGPOPbig_polyg) {
        inImg.setColor(inBut.isEnabled() ? Color.BLACK : Color.GRAY);
        inMarca.translate(inBut.getWidth() - auxIx - inMarca.xpoints[0], auxIy - inMarca.ypoints[0]);
        // The big mark is filled and outlined, while the small one is only outlined.
        inImg.fillPolygon(inMarca);
        inImg.drawPolygon(inMarca);
      }
    }
  }

  static Polygon doGetMarca(int inTipoMarca, AbstractButton inButton) {
    switch (inTipoMarca) {
      case IMGPOP_small: {
        inButton.setMargin(IMGPOPsmall_insets);
        return IMGPOPsmall_polyg;
      }
      case IMGPOP_big: {
        inButton.setMargin(IMGPOPbig_insets);
        return IMGPOPbig_polyg;
      }
    }
    inButton.setMargin(CAwtUtil.INSETS_0);
    return null;
  }

  public interface CCodeSelectable {
    public abstract int getCode();

    public abstract void setSelected(boolean inIsSelected);

    public abstract boolean isSelected();
  }
}
