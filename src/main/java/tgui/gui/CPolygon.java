/*
 * Holds a polygon as parallel float coordinate arrays, and setXY derives from them the rounded int
 * copies used for drawing and the min/max extents behind the center, edge and bounds getters.
 * contains tests a point with an even-odd crossing count over the current float arrays, after a
 * quick bounds check.
 */
package tgui.gui;

public class CPolygon {
    
    /**
     * Stored by reference from setXY, so translate also shifts the caller's arrays. translate
     * changes only these two, leaving the int copies and extents as setXY computed them.
     */
    private float[] dataX;
    private float[] dataY;
    private int[] dataXint;
    private int[] dataYint;
    
    private float dataMinX,
                  dataMaxX,
                  dataMinY,
                  dataMaxY;
    
    public CPolygon() {
        setXY(new float[0], new float[0]);
    }
    
    public CPolygon(float[] inX, float[] inY) {
        setXY(inX, inY);
    }
    
    public void reset() {
        setXY(new float[0], new float[0]);
    }
    
    public void setXY(float[] inX, float[] inY) {
        // Size comes from inX alone, so inY must be at least as long or the loop throws
        // ArrayIndexOutOfBoundsException.
        int auxSize = inX.length;
        
        dataX = inX;
        dataY = inY;
        dataXint = new int[auxSize];
        dataYint = new int[auxSize];

        // With no points the extents keep these seeds: getCenterX gives (MAX_VALUE + -MAX_VALUE) /
        // 2 = 0, and getBounds swaps the reversed pair into a rectangle from -MAX_VALUE to
        // MAX_VALUE.
        dataMinX = Float.MAX_VALUE;
        dataMaxX = -Float.MAX_VALUE;
        dataMinY = Float.MAX_VALUE;
        dataMaxY = -Float.MAX_VALUE;

        for (int i = auxSize - 1; i >= 0; --i) {
            dataXint[i] = Math.round(dataX[i]);
            dataYint[i] = Math.round(dataY[i]);

            dataMinX = Math.min(dataMinX, dataX[i]);
            dataMaxX = Math.max(dataMaxX, dataX[i]);
            dataMinY = Math.min(dataMinY, dataY[i]);
            dataMaxY = Math.max(dataMaxY, dataY[i]);
        }
    }
    
    public int getSize() {
        return dataXint.length;
    }
    
    public int[] getXints() {
        return dataXint;
    }

    public int[] getYints() {
        return dataYint;
    }
    
    public float getCenterX() {
        return ( dataMinX + dataMaxX ) / 2;
    }
    
    public float getCenterY() {
        return ( dataMinY + dataMaxY ) / 2;
    }
    
    public float getLeft() {
        return dataMinX;
    }
    
    public float getRight() {
        return dataMaxX;
    }
    
    public float getTop() {
        return dataMinY;
    }
    
    public float getBottom() {
        return dataMaxY;
    }

    public void translate(float inX, float inY) {
        for (int i = dataX.length - 1; i >= 0; --i) {
            dataX[i] += inX;
            dataY[i] += inY;
        }
    }
    
    public CRect getBounds(CRect inRect) {
        // Reuses and returns the given rectangle; null makes a new one.
        CRect auxRect = inRect == null ? new CRect() : inRect;
        
        auxRect.setLTRB(dataMinX, dataMinY, dataMaxX, dataMaxY);
        return auxRect;
    }
    
    public boolean contains(float inX, float inY) {
        int npoints=dataX.length;
        float[] xpoints=dataX;
        float[] ypoints=dataY;
        
        // Fewer than three vertices enclose nothing. CRect.contains is half-open, so a point on
        // the right or bottom extent is already outside.
        if (npoints<=2||!getBounds(null).contains(inX, inY)){
            return false;
        }
        
        int hits=0;
        
        float lastx=xpoints[npoints-1];
        float lasty=ypoints[npoints-1];
        float curx, cury;
        
        // Walk the edges of the polygon
        for (int i=0;i<npoints;lastx=curx,lasty=cury,i++){
            curx=xpoints[i];
            cury=ypoints[i];
            
            // A horizontal edge cannot cross the horizontal ray, and skipping it keeps the
            // division at the crossing test away from zero.
            if (cury==lasty){
                continue;
            }
            
            float leftx;
            if (curx<lastx){
                if (inX>=lastx) {
                    continue;
                }
                leftx=curx;
            }else{
                if (inX>=curx) {
                    continue;
                }
                leftx=lastx;
            }
            
            float test1, test2;
            if (cury<lasty){
                // The half-open y range makes a vertex shared by two edges count only once.
                if (inY<cury||inY>=lasty) {
                    continue;
                }
                if (inX<leftx){
                    hits++;
                    continue;
                }
                test1=inX-curx;
                test2=inY-cury;
            }else{
                if (inY<lasty||inY>=cury) {
                    continue;
                }
                if (inX<leftx){
                    hits++;
                    continue;
                }
                test1=inX-lastx;
                test2=inY-lasty;
            }
            
            // Compares inX with the x where the edge meets the ray, interpolated along the edge
            // from its lower end.
            if (test1<(test2/(lasty-cury)*(lastx-curx))) {
                hits++;
            }
        }
        
        // An odd count means inside. For the square (0,0),(10,0),(10,10),(0,10) and point (5,5),
        // the left edge fails the x test, both horizontals are skipped, and the right edge adds
        // one hit, so the result is true.
        return ((hits & 1) != 0);
    }
    
}
