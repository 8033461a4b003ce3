/*
 * Declares, inside an otherwise empty holder class, the drawing surface that graphing code renders
 * through. Geometry comes in as floats, CRect or CPolygon. Colors, fonts and images are passed as
 * Object, so whatever implements the interface decides their concrete types.
 */
package tgui.gui;

public abstract class CGrafGuiUtil {

    public interface CGraphicsGui {
        public CRect getBounds();
        public int getFontMetricsHeight  (Object font);
        public int getFontMetricsWidth   (Object font, String str);
        public void translate            (float x, float y);
        public void rotate               (boolean isRotate360);
        public void setClipFromBounds();
        public void setColor             (Object color);
        public void setFont              (Object font);
        public void setStrokeOne();
        public void setStrokeThin();
        public void setStrokeNormal      (boolean setNormalStroke);
        public void setStrokeDotted      (boolean setDottedStroke);
        public void setStrokeDashed      (boolean setDashedStroke);
        public void drawLine             (float x1, float y1, float x2, float y2);
        public void drawPolygon          (CPolygon p);
        public void fillPolygon          (CPolygon p);
        /**
         * These int-array forms take the same shape as the rounded arrays CPolygon returns from
         * getXints and getYints, with nPoints coming from getSize.
         */
        public void drawPolyline         (int xPoints[], int yPoints[], int nPoints);
        public void fillPolygon          (int xPoints[], int yPoints[], int nPoints);
        public void drawCircle           (float cx, float cy, float radius);
        public void drawRect             (float x, float y, float w, float h);
        public void fillRect             (CRect rect);
        public void drawRoundRect        (float x, float y, float w, float h, float arcWidth, float arcHeight);
        public void drawImage            (Object image, float x, float y, float w, float h);
        public void drawString           (String str, float x, float y);
    }

}
