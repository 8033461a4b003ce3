/*
 * Mutable 2D point with public float coordinates. Double inputs are narrowed to float on the way
 * in, and integer views are produced by rounding.
 */
package tgui.gui;

/**
 * THIS ONLY WORKS FOR 2D.
 */
public class CPoint {
    
    public float x;
    public float y;
    
    public CPoint() {
    }
    
    public CPoint(double inX, double inY) {
        x = (float) inX;
        y = (float) inY;
    }
    
    public CPoint(float inX, float inY) {
        x = inX;
        y = inY;
    }
    
    public CPoint(final CPoint inPoint) {
        setLocation(inPoint);
    }
    
    /**
     * Compares exact float values. Passing null throws NullPointerException, because the identity
     * test fails and the field read follows.
     */
    public boolean equals(final CPoint inPoint) {
        if (this == inPoint || x == inPoint.x && y == inPoint.y) {
            return true;
        }
        return false;
    }
    
    /**
     * Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
     */
    public int getXint() {
        return Math.round(x);
    }
    
    public int getYint() {
        return Math.round(y);
    }
    
    public void translate(int inIncrementX, int inIncrementY) {
        x += inIncrementX;
        y += inIncrementY;
    }
    
    public void translate(float inIncrementX, float inIncrementY) {
        x += inIncrementX;
        y += inIncrementY;
    }

    public double distance(final CPoint inPoint ) {
        float   px = inPoint.x - x,
                py = inPoint.y - y;
        return Math.sqrt(px*px + py*py);
    }

    public void setLocation(final CPoint inPoint) {
        setLocation( inPoint.x, inPoint.y );
    }
    
    public void setLocation(float inX, float inY) {
        x = inX;
        y = inY;
    }
    
    public void setLocation(double inX, double inY) {
        x = (float) inX;
        y = (float) inY;
    }
    
    @Override
    public String toString() {
        // The int cast truncates toward zero, so x = 3.9 prints as 3 while getXint returns 4.
        return "x: " + (int)x + ", " + "y" + ": " + (int)y;
    }

}
