package tgui.gui;

public abstract class CLineUtil {

    public static double ptLineDist(final double x1, final double y1, final double x2, final double y2, final double px, final double py) {
        return Math.sqrt(ptLineDistSq(x1, y1, x2, y2, px, py));
    }

    /**
     * Squared distance from (inPX,inPY) to the infinite line through the two points, not to the
     * segment. It is |P|² minus the squared projection onto the direction. Example: line
     * (0,0)-(2,0), point (1,3): dotprod 2, projlenSq 4/4 = 1, result 1+9-1 = 9.
     */
    public static double ptLineDistSq(double x1, double y1, double inX2, double inY2, double inPX, double inPY) {
        double  auxX2, auxY2, auxPX, auxPY,
                dotprod, projlenSq, lenSq;
        auxX2 = inX2 - x1;
        auxY2 = inY2 - y1;
        auxPX = inPX - x1;
        auxPY = inPY - y1;

        dotprod = auxPX * auxX2 + auxPY * auxY2;
        projlenSq = dotprod * dotprod / (auxX2 * auxX2 + auxY2 * auxY2);

        lenSq = auxPX * auxPX + auxPY * auxPY - projlenSq;
        // Rounding can push the difference just below zero for points on the line. Clamping keeps
        // ptLineDist from taking the square root of a negative number.
        if (lenSq < 0) {
            lenSq = 0;
        }
        return lenSq;
    }

    /**
     * Touching and colinear overlap count as intersecting, because each product is allowed to be
     * zero.
     */
    public static boolean linesIntersect(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4) {
        if (relativeCCW(x1, y1, x2, y2, x3, y3) * relativeCCW(x1, y1, x2, y2, x4, y4) <= 0 &&
            relativeCCW(x3, y3, x4, y4, x1, y1) * relativeCCW(x3, y3, x4, y4, x2, y2) <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns the sign of the cross product: segment (0,0)-(1,0) with point (0,1) gives -1.
     * Colinear points give -1 before the start, 1 past the end and 0 on the segment.
     */
    public static int relativeCCW(double x1, double y1, double inX2, double inY2, double inPX, double inPY) {
        double  auxX2, auxY2, auxPX, auxPY,
                ccw;
        auxX2 = inX2 - x1;
        auxY2 = inY2 - y1;
        auxPX = inPX - x1;
        auxPY = inPY - y1;

        ccw = auxPX * auxY2 - auxPY * auxX2;
        if (ccw == 0.0) {
            // The point is colinear, classify based on which side of
            // the segment the point falls on.  We can calculate a
            // relative value using the projection of PX,PY onto the
            // segment - a negative value indicates the point projects
            // outside of the segment in the direction of the first
            // coordinate, a value greater than 1 indicates a projection
            // outside of the segment in the direction of the second
            // coordinate, and a value between 0 and 1 indicates a
            // projection inside of the segment.
            ccw = auxPX * auxX2 + auxPY * auxY2;
            if (ccw > 0.0) {
                // Reduce PX,PY vector by S.
                auxPX -= auxX2;
                auxPY -= auxY2;
                ccw = auxPX * auxX2 + auxPY * auxY2;
                if (ccw < 0.0) {
                    ccw = 0.0;
                }
            }
        }
        return (ccw < 0.0) ? -1 : ((ccw > 0.0) ? 1 : 0);
    }

    /**
     * @return intersection Point between the line and the rectangle, if exists, NULL otherwise.
     */
    public static CPoint intersectLineRect(float in1x, float in1y, float in2x, float in2y, float inX, float inY, float inWidth, float inHeight) {
        // Edges are tried left, right, top, bottom, and the first one hit is returned, not the one
        // nearest the segment start. Example: (0,0)-(10,10) against the left edge x=5 gives y = 5.
        if (linesIntersect(in1x, in1y, in2x, in2y, inX, inY, inX, inY + inHeight)) {
            return new CPoint(inX, (in1x == in2x) ? (in1y + in2y) / 2 : (in1y + (inX - in1x) * (in2y - in1y) / (in2x - in1x)) );
        } else if (linesIntersect(in1x, in1y, in2x, in2y, inX + inWidth, inY, inX + inWidth, inY + inHeight)) {
            return new CPoint(inX + inWidth, (in1x == in2x) ? (in1y + in2y) / 2 : (in1y + (inX + inWidth - in1x) * (in2y - in1y) / (in2x - in1x)) );
        } else if (linesIntersect(in1x, in1y, in2x, in2y, inX, inY, inX + inWidth, inY)) {
            return new CPoint((in1y == in2y) ? (in1x + in2x) / 2 : (in1x + (inY - in1y) * (in2x - in1x) / (in2y - in1y)), inY);
        } else if (linesIntersect(in1x, in1y, in2x, in2y, inX, inY + inHeight, inX + inWidth, inY + inHeight)) {
            return new CPoint((in1y == in2y) ? (in1x + in2x) / 2 : (in1x + (inY + inHeight - in1y) * (in2x - in1x) / (in2y - in1y)), inY + inHeight);
        }
        return null;
    }
}
