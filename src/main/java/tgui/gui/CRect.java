package tgui.gui;

public class CRect {

    public float left;
    public float top;
    public float right;
    public float bottom;

    public static final int OUT_LEFT = 1,
                            OUT_TOP = 2,
                            OUT_RIGHT = 4,
                            OUT_BOTTOM = 8;

    public static CRect newRectXYWH(float inX, float inY, float inWidth, float inHeight) {
        CRect auxRect = new CRect();
        auxRect.setXYWH(inX, inY, inWidth, inHeight);
        return auxRect;
    }

    /**
     * Grows the box to include the point. A new CRect starts at all zeros, so the first add still
     * keeps the origin inside.
     */
    public void add (float newx, float newy) {
        left   = (newx < left  ? newx : left);
        top    = (newy < top   ? newy : top);
        right  = (newx > right ? newx : right);
        bottom = (newy > bottom? newy : bottom);
    }

    public void setBounds(float inX, float inY, float inWidth, float inHeight) {
        setXYWH(inX, inY, inWidth, inHeight);
    }

    public void setXYWH(float inX, float inY, float inWidth, float inHeight) {
        setLTRB(inX, inY, inX + inWidth, inY + inHeight);
    }

    /**
     * Normalises so that left <= right and top <= bottom. Example: setXYWH(10, 10, -4, 5) yields
     * left 6, right 10, top 10, bottom 15.
     */
    public void setLTRB(float inLeft, float inTop, float inRight, float inBottom) {
        left   = (inLeft < inRight  ? inLeft : inRight);
        right  = (inLeft < inRight  ? inRight : inLeft);
        top    = (inTop  < inBottom ? inTop : inBottom);
        bottom = (inTop  < inBottom ? inBottom : inTop);
    }

    public float x() {
        return left;
    }

    public float y() {
        return top;
    }

    public float width() {
        return right - left;
    }

    public float height() {
        return bottom - top;
    }

    public void grow(float inIncrementX, float inIncrementY) {
        setLTRB(left - inIncrementX, top - inIncrementY, right + inIncrementX, bottom + inIncrementY);
    }

    public void translate(float inIncrementX, float inIncrementY) {
        left   += inIncrementX;
        right  += inIncrementX;
        top    += inIncrementY;
        bottom += inIncrementY;
    }

    public boolean contains(final CPoint inPoint) {
        return contains(inPoint.x, inPoint.y);
    }

    /**
     * Half-open: points on the right or bottom edge are outside. outcode instead treats both edges
     * as inside.
     */
    public boolean contains(float x, float y) {
        if (x >= this.left && y >= this.top &&
            x <  this.right && y <  this.bottom) {
            return true;
        }
        return false;
    }

    /**
     * Clips the segment start toward the rectangle one side at a time. It stops when the start
     * lands inside, or when both ends lie outside the same side. The end point's outcode is
     * computed once, because only the start moves.
     */
    public boolean intersectsLine(float x1, float y1, float x2, float y2) {
        int     out1, out2;
        float   auxX1 = x1,
                auxY1 = y1;

        if ((out2 = outcode(x2, y2)) == 0) {
            return true;
        }
        while ((out1 = outcode(auxX1, auxY1)) != 0) {
            if ((out1 & out2) != 0) {
                return false;
            }
            if ((out1 & (OUT_LEFT | OUT_RIGHT)) != 0) {
                float x = left;
                if ((out1 & OUT_RIGHT) != 0) {
                    x = right;
                }
                // Slides the start along the segment onto the vertical side. out1 has a side bit
                // that out2 lacks, so x2 differs from auxX1 and the division is not by zero.
                auxY1 = auxY1 + (x - auxX1) * (y2 - auxY1) / (x2 - auxX1);
                auxX1 = x;
            } else {
                float y = top;
                if ((out1 & OUT_BOTTOM) != 0) {
                    y = bottom;
                }
                auxX1 = auxX1 + (y - auxY1) * (x2 - auxX1) / (y2 - auxY1);
                auxY1 = y;
            }
        }
        return true;
    }

    public int outcode(float inX, float inY) {
        int out = 0;
        if (inX < left) {
            out |= OUT_LEFT;
        } else if (inX > right) {
            out |= OUT_RIGHT;
        }
        if (inY < top) {
            out |= OUT_TOP;
        } else if (inY > bottom) {
            out |= OUT_BOTTOM;
        }
        return out;
    }

    /**
     * Returns the rectangle NEW intersection between this and the rectangle passed by parameters
     */
    public CRect intersection(CRect inRect) {
        // Clamps each edge to the inner of the two. tx2 and ty2 are turned into width and height
        // just before the result is built.
        float   tx1 = this.x(),
                ty1 = this.y();
        float   rx1 = inRect.x(),
                ry1 = inRect.y();
        float   tx2 = tx1; tx2 += this.width();
        float   ty2 = ty1; ty2 += this.height();
        float   rx2 = rx1; rx2 += inRect.width();
        float   ry2 = ry1; ry2 += inRect.height();
        if (tx1 < rx1) tx1 = rx1;
        if (ty1 < ry1) ty1 = ry1;
        if (tx2 > rx2) tx2 = rx2;
        if (ty2 > ry2) ty2 = ry2;
        tx2 -= tx1;
        ty2 -= ty1;
        if (tx2 < 0) tx2 = 0;
        if (ty2 < 0) ty2 = 0;
        return CRect.newRectXYWH(tx1, ty1, tx2, ty2);
    }

    public boolean intersects(CRect inRect) {
        float tw = this.width();
        float th = this.height();
        float rw = inRect.width();
        float rh = inRect.height();
        // Empty rectangles never intersect. Because the comparisons are strict, edges that only
        // touch do not count either.
        if (rw <= 0 || rh <= 0 || tw <= 0 || th <= 0) {
            return false;
        }
        float tx = this.x();
        float ty = this.y();
        float rx = inRect.x();
        float ry = inRect.y();
        // After these sums, rw, rh, tw and th hold the right and bottom edges.
        rw += rx;
        rh += ry;
        tw += tx;
        th += ty;
        //      overflow || intersect
        return ((rw < rx || rw > tx) && (rh < ry || rh > ty) && (tw < tx || tw > rx) && (th < ty || th > ry));
    }
    
    /**
     * Scratch points reused by getIntersectionRectLine. Concurrent calls on the same CRect
     * overwrite each other's values.
     */
    private CPoint tempPointTop = new CPoint(),
            tempPointBottom = new CPoint(),
            tempPointLeft = new CPoint(),
            tempPointRight = new CPoint();
    private CPoint tempPointsRect[] = new CPoint[]{tempPointTop, tempPointBottom, tempPointLeft, tempPointRight};

    /**
     *
     * @param outPoint: (out) Returned point of intersection.
     * @param line_x1: (in) Line start point X coordinate.
     * @param line_y1: (in) Line start point Y coordinate.
     * @param line_x2: (in) Line end point X coordinate.
     * @param line_y2: (in) Line end point Y coordinate.
     */
    public void getIntersectionRectLine(CPoint outPoint, double line_x1, double line_y1, double line_x2, double line_y2) {
        // All four sides are tested, so a line crossing two sides yields two candidates. The loop
        // keeps the one nearest the line start.
        getLineIntersectsLine(tempPointTop, line_x1, line_y1, line_x2, line_y2, this.left, this.top, this.right, this.top);       // Top
        getLineIntersectsLine(tempPointBottom, line_x1, line_y1, line_x2, line_y2, this.left, this.bottom, this.right, this.bottom);       // Bottom
        getLineIntersectsLine(tempPointLeft, line_x1, line_y1, line_x2, line_y2, this.left, this.top, this.left, this.bottom);       // Left
        getLineIntersectsLine(tempPointRight, line_x1, line_y1, line_x2, line_y2, this.right, this.top, this.right, this.bottom);       // Right

        double distanceRes = Double.MAX_VALUE;
        // Stays NaN when no side is hit, so callers must check for NaN.
        outPoint.setLocation((double) Double.NaN, (double) Double.NaN);
        for (CPoint auxPoint : tempPointsRect) {          // Buscamos el punto mas cercano al inicio.
            if (!Double.isNaN(auxPoint.x)) {
                double distancePoint = Math.sqrt((line_x1 - auxPoint.x)*(line_x1 - auxPoint.x) + (line_y1 - auxPoint.y)*(line_y1 - auxPoint.y));
                if (distancePoint < distanceRes) {
                    outPoint.setLocation(auxPoint);
                    distanceRes = distancePoint;
                }
            }
        }
    }

    /**
     *
     * @param outPoint: (out) Returned point of intersection.
     * @param line1_x1: (in) First line start point X coordinate.
     * @param line1_y1: (in) First line start point Y coordinate.
     * @param line1_x2: (in) First line end point X coordinate.
     * @param line1_y2: (in) First line end point Y coordinate.
     * @param line2_x1: (in) Second line start point X coordinate.
     * @param line2_y1: (in) Second line start point Y coordinate.
     * @param line2_x2: (in) Second line end point X coordinate.
     * @param line2_y2: (in) Second line end point Y coordinate.
     */
    private void getLineIntersectsLine(CPoint outPoint, double line1_x1, double line1_y1, double line1_x2, double line1_y2, double line2_x1, double line2_y1, double line2_x2, double line2_y2) {
        // q is the cross product of both direction vectors. r and s are the positions along line 1
        // and line 2, 0 at the start and 1 at the end, so endpoints count as hits. Example:
        // (0,0)-(2,2) with (0,2)-(2,0) gives q = -8, r = s = 0.5 and the point (1,1).
        double q, r, s;
        outPoint.setLocation((double) Double.NaN, (double) Double.NaN);
        
        q = ( line1_x1 - line1_x2 ) * ( line2_y1 - line2_y2 ) - ( line1_y1 - line1_y2 ) * ( line2_x1 - line2_x2 );
        // Parallel and colinear lines both give q == 0 and leave outPoint as NaN.
        if (q == 0.0) {    // Lineas paralelas.
            return;
        }
        
        r = ( line1_y1 - line2_y1 ) * ( line2_x2 - line2_x1 ) - ( line1_x1 - line2_x1 ) * ( line2_y2 - line2_y1 );
        r /= q;
        if (r < 0.0 || r > 1.0) {    // Intersección invalida.
            return;
        }
        
        s = ( line1_y1 - line2_y1 ) * ( line1_x2 - line1_x1 ) - ( line1_x1 - line2_x1 ) * ( line1_y2 - line1_y1 );
        s /= q;
        if (s < 0.0 || s > 1.0) {    // Intersección invalida.
            return;
        }
        
        double  xi = ((line2_x1-line2_x2) * (line1_x1*line1_y2-line1_y1*line1_x2) - (line1_x1-line1_x2) * (line2_x1*line2_y2-line2_y1*line2_x2)) / q,
                yi = ((line2_y1-line2_y2) * (line1_x1*line1_y2-line1_y1*line1_x2) - (line1_y1-line1_y2) * (line2_x1*line2_y2-line2_y1*line2_x2)) / q;
        outPoint.setLocation(xi, yi);
        return;
    }

    /**
     * Se implementa comprobando que el punto de intersección calculado no es mayor
     * que los valores máximos de los segmentos y no está restringido a lo que delimitan...
     * @param outPoint: (out) Returned point of intersection.
     * @param line1_x1: (in) First line start point X coordinate.
     * @param line1_y1: (in) First line start point Y coordinate.
     * @param line1_x2: (in) First line end point X coordinate.
     * @param line1_y2: (in) First line end point Y coordinate.
     * @param line2_x1: (in) Second line start point X coordinate.
     * @param line2_y1: (in) Second line start point Y coordinate.
     * @param line2_x2: (in) Second line end point X coordinate.
     * @param line2_y2: (in) Second line end point Y coordinate.
     */
    public static void getIntersectionSegments(CPoint outPoint, double line1_x1, double line1_y1, double line1_x2, double line1_y2, double line2_x1, double line2_y1, double line2_x2, double line2_y2) {
        // Parallel or colinear lines (q == 0) leave outPoint as NaN.
        double q = ( line1_x1 - line1_x2 ) * ( line2_y1 - line2_y2 ) - ( line1_y1 - line1_y2 ) * ( line2_x1 - line2_x2 );
        outPoint.setLocation((double) Double.NaN, (double) Double.NaN);
        if (q == 0.0) {    // Lineas paralelas.
            return;
        }
        double  xi = ((line2_x1-line2_x2) * (line1_x1*line1_y2-line1_y1*line1_x2) - (line1_x1-line1_x2) * (line2_x1*line2_y2-line2_y1*line2_x2)) / q,
                yi = ((line2_y1-line2_y2) * (line1_x1*line1_y2-line1_y1*line1_x2) - (line1_y1-line1_y2) * (line2_x1*line2_y2-line2_y1*line2_x2)) / q;
        if (xi < Math.min(line1_x1, line1_x2) || xi > Math.max(line1_x1, line1_x2) ||
            xi < Math.min(line2_x1, line2_x2) || xi > Math.max(line2_x1, line2_x2)) {   // Punto de intersección pero fuera de los segmentos indicados.
            return;
        }
        outPoint.setLocation(xi, yi);
        return;
    }

    @Override
    public String toString() {
        // The (int) casts truncate toward zero.
        return "Left: " + (int)left + ", Top: " + (int)top + ", Right: " + (int)right + ", Bottom: " + (int)bottom;
    }

}
