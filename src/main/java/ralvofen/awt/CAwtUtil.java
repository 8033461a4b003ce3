/*
 * Shared Swing and AWT helpers. Static constants give common sizes, insets, borders, cursors and
 * strokes. Builders fill GridBagLayout panels row by row from columns of components, saving and
 * restoring the caller's constraints. The other helpers walk a component's parent chain to reveal
 * it in tabs and split panes, find its window or frame, or test focus, and they also measure text
 * width and schedule repaints. The class is abstract and its methods are all static, so it is used
 * only through the class name.
 */
package ralvofen.awt;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Stroke;
import java.awt.Window;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.basic.BasicBorders;

import tgui.gui.CTextGuiUtil;

public abstract class CAwtUtil
{
    //Button size
    public static final int HBUT = 20;
    public static final int WBUT = 100;

    //Margin/alignment
    public static final int MARGIN_01 = 1;
    public static final int MARGIN_05 = 5;
    public static final int MARGIN_MIN = 3;
    public static final int MARGIN_MED = 5;
    public static final int MARGIN_MAX = 10;
    public static final int WIDTH_COMBO = 35;

    //Strut dimensions
    public static final Dimension DIM_0 = new Dimension(0,0);
    public static final Dimension DIM_3_0 = new Dimension(3, 0);
    public static final Dimension DIM_5_0 = new Dimension(5, 0);
    public static final Dimension DIM_0_3 = new Dimension(0, 3);
    public static final Dimension DIM_0_5 = new Dimension(0, 5);
    public static final Dimension DIM_5_5 = new Dimension(5, 5);
    public static final Dimension DIM_7_7 = new Dimension(7,7);
    public static final Dimension DIM_8_8 = new Dimension(8,8);
    public static final Dimension DIM_10_10 = new Dimension(10,10);
    public static final Dimension DIM_10_20 = new Dimension(10,20);
    public static final Dimension DIM_15_15 = new Dimension(15,15);
    public static final Dimension DIM_20_15 = new Dimension(20,15);
    public static final Dimension DIM_20_20 = new Dimension(20,20);
    public static final Dimension DIM_25_25 = new Dimension(25,25);
    public static final Dimension DIM_50_20 = new Dimension(50 ,20);
    public static final Dimension DIM_100 = new Dimension(100,100);
    /**
     * Derived from the button constants: 100-10 by 20+5 gives 90 by 25.
     */
    public static final Dimension DIM_BUTOK = new Dimension (WBUT-10, HBUT+5);

    //Insets
    public static final Insets INSETS_0 = new Insets(0, 0, 0, 0);
    public static final Insets INSETS_1 = new Insets(1,1,1,1);
    public static final Insets INSETS_2 = new Insets(2,2,2,2);
    public static final Insets INSETS_3 = new Insets(3,3,3,3);
    public static final Insets INSETS_5 = new Insets(5,5,5,5);
    public static final Insets INSETS_8 = new Insets(8,8,8,8);
    public static final Insets INSETS_0002 = new Insets(0,0,0,2);
    public static final Insets INSETS_0004 = new Insets(0,0,0,4);
    public static final Insets INSETS_0101 = new Insets(0,1,0,1);
    public static final Insets INSETS_0200 = new Insets(0,2,0,0);
    public static final Insets INSETS_0202 = new Insets(0,2,0,2);
    public static final Insets INSETS_0500 = new Insets(0,5,0,0);
    public static final Insets INSETS_0808 = new Insets(0,8,0,8);
    public static final Insets INSETS_1010 = new Insets(1,0,1,0);
    public static final Insets INSETS_2121 = new Insets(2,1,2,1);
    public static final Insets INSETS_2224 = new Insets(2,2,2,4);
    public static final Insets INSETS_2424 = new Insets (2,4,2,4);
    public static final Insets INSETS_5000 = new Insets(5,0,0,0);
    public static final Insets INSETS_2_T10 = new Insets (10,2,2,2);
    public static final Insets INSETS_0_L10 = new Insets (0, 10, 0, 0);
    public static final Insets INSETS_0_L20 = new Insets (0, 20, 0, 0);
    public static final Insets INSETS_0_L40 = new Insets (0, 40, 0, 0);
    public static final Insets INSETS_0_L40B2 = new Insets (0, 40, 2, 0);
    public static final Insets INSETS_0_B10 = new Insets (0, 0, 10, 0);
    public static final Insets INSETS_0_R40 = new Insets (0, 0, 0, 40);
    public static final Border BORDER_BUTTON = BasicBorders.getButtonBorder();
    public static final EmptyBorder BORDER_EMPTY1 = new EmptyBorder (1,1,1,1);
    public static final EmptyBorder BORDER_EMPTY2 = new EmptyBorder (2,2,2,2);
    public static final EmptyBorder BORDER_EMPTY3 = new EmptyBorder (3,3,3,3);
    public static final EmptyBorder BORDER_EMPTY5 = new EmptyBorder (5,5,5,5);
    public static final EmptyBorder BORDER_EMPTY10 = new EmptyBorder (10,10,10,10);
    public static final Border BORDER_RED = new LineBorder(Color.RED, 1);
    public static final Border BORDER_GRAY = new LineBorder(Color.GRAY, 1);
    public static final Border BORDER_BLACK = new LineBorder(Color.BLACK, 1);
    public static final Border BORDER_BLACK3 = new LineBorder(Color.BLACK, 3);
    /**
     * In a CompoundBorder the first argument is the outside, so this puts a 5-pixel empty gap
     * around a 1-pixel black line.
     */
    public static final Border BORDER_BLACKEMPTY5 = new CompoundBorder(BORDER_EMPTY5, BORDER_BLACK);
    public static final BevelBorder BORDER_RAISED = new BevelBorder(BevelBorder.RAISED);
    public static final BevelBorder BORDER_LOWERED = new BevelBorder(BevelBorder.LOWERED);
    public static final BevelBorder BORDER_RAISEDDARK = new BevelBorder(BevelBorder.RAISED, Color.lightGray, Color.gray);
    public static final BevelBorder BORDERLOWEREDDARK = new BevelBorder(BevelBorder.LOWERED, Color.lightGray, Color.gray);
    public static final CompoundBorder BORDER_LOWEREDEMPTY2 = new CompoundBorder (BORDER_LOWERED, BORDER_EMPTY2);
    /**
     * Layers from the outside in: a lowered bevel, a 1-pixel red line, and 1 pixel of empty space.
     */
    public static final CompoundBorder BORDER_LOWEREDREDEMPTY = new CompoundBorder (BORDER_LOWERED, new CompoundBorder(BORDER_RED, BORDER_EMPTY1));
    public static final CompoundBorder BORDER_RAISEDLOWERED = new CompoundBorder (BORDER_RAISED, BORDER_LOWERED);
    public static final CompoundBorder BORDER_RAISEDLOWEREDDARK = new CompoundBorder (BORDER_RAISEDDARK, BORDERLOWEREDDARK);

    //Cursors
    public static final Cursor CURSOR_CRUZ = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
    public static final Cursor CURSOR_FLECHA = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    public static final Cursor CURSOR_MANO = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    public static final Cursor CURSOR_TEXTO = Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR);
    public static final Cursor CURSOR_WAIT = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    public static final Cursor CURSOR_RESIZE_NE = Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR);
    public static final Cursor CURSOR_RESIZE_NW = Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR);
    public static final Cursor CURSOR_RESIZE_SE = Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR);
    public static final Cursor CURSOR_RESIZE_SW = Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR);

    //Traces. BasicStroke (inLineWidth, inCap, inLineJoint, inMiterLimit, inDash[], inDashPhase)
    public static final Stroke TRAZO_NORMAL = new BasicStroke (1f);
    public static final Stroke TRAZO_GRUESO = new BasicStroke (2f);
    public static final Stroke TRAZO_GRUESO_5 = new BasicStroke (5f);
    /**
     * The dash array alternates painted and skipped lengths, so here 6 units are drawn and 3 are
     * left blank, repeating from phase 0.
     */
    public static final Stroke TRAZO_NORMAL_DASHED = new BasicStroke (1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.0f, new float[] {6, 3}, 0.0f);
    public static final Stroke TRAZO_GRUESO_DASHED = new BasicStroke (2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.0f, new float[] {8, 4}, 0.0f);
    /**
     * Although its name says normal, this dotted stroke is 2 wide, with 1-unit dots and 3-unit
     * gaps.
     */
    public static final Stroke TRAZO_NORMAL_DOTTED = new BasicStroke (2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.0f, new float[] {1, 3}, 0.0f);
    public static final Stroke TRAZO_GRUESO_DOTTED = new BasicStroke (4f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.0f, new float[] {2, 5}, 0.0f);

    //Repaint
    private static final int TIME_REPAINT = 10 * 1000;

    //Layout
    
  public static JPanel createGapPanel() {
    // Zero preferred and minimum size, with the maximum left at its default, so a layout may
    // stretch the panel but never has to give it room.
    JPanel auxPan = new JPanel();
    Dimension auxDim = new Dimension(0, 0);
    auxPan.setPreferredSize (auxDim);
    auxPan.setMinimumSize (auxDim);
    return auxPan;
  }

  public static JPanel createPanelFixedSize (int inSize) {
    JPanel auxPan = new JPanel();
    // The panel is transparent, and its preferred, minimum and maximum sizes all equal inSize, so
    // it holds a fixed square gap.
    auxPan.setOpaque(false);
    Dimension auxDim = new Dimension (inSize, inSize);
    auxPan.setPreferredSize (auxDim);
    auxPan.setMinimumSize (auxDim);
    auxPan.setMaximumSize (auxDim);
    return auxPan;
  }

  public static void add2box (Box inBox, JComponent inComp, float inAlign) {
    inComp.setAlignmentX (inAlign);
    inBox.add (inComp);
  }

  public static void add2box (Box inBox, boolean isHorizontal, int inStrut) {
    // A negative inStrut asks for glue that absorbs the spare space, and zero or more gives a
    // rigid strut of that many pixels, so -1 gives glue and 8 gives an 8-pixel gap.
    if (inStrut < 0 ) {
      inBox.add (isHorizontal? Box.createHorizontalGlue(): Box.createVerticalGlue());
    }
    else {
      inBox.add (isHorizontal? Box.createHorizontalStrut(inStrut): Box.createVerticalStrut(inStrut));
    }
  }

  public static void setLayout (JPanel     inPan, 
                                GridBagConstraints inCons,
                                int        inWeightX0, 
                                int        inFill0, 
                                Component[] inCol0, 
                                int        inWeightX1, 
                                int        inFill1, 
                                Component[] inCol1) {

    // These three fields are overwritten for every cell and restored at the end, so the caller's
    // constraints object can be reused unchanged.
    int auxFill      = inCons.fill;
    int auxGridwidth = inCons.gridwidth;
    double auxWeightX   = inCons.weightx;
    
    // Each row adds a column-0 cell and then a column-1 cell that ends the row with REMAINDER.
    // inCol1 must be at least as long as inCol0, and a null entry in either array just leaves that
    // cell empty.
    for (int i = 0; i < inCol0.length; i++) {
      inCons.gridwidth   = 1;

      inCons.weightx  = inWeightX0;
      inCons.fill        = inFill0;
      if (inCol0[i] != null) inPan.add (inCol0[i], inCons);

      inCons.weightx  = inWeightX1;
      inCons.fill        = inFill1;
      inCons.gridwidth   = GridBagConstraints.REMAINDER;
      if (inCol1[i] != null) inPan.add (inCol1[i], inCons);
    }
    inCons.fill      = auxFill;
    inCons.gridwidth = auxGridwidth;
    inCons.weightx   = auxWeightX;
  }
  
  public static JPanel setLayout001 (JPanel        inPan, 
                                     GridBagConstraints inCons, 
                                     Object inCol0_0, Object inCol1_0, Object inCol2_1) {

    // The digits in each name mark which of the used columns stretch (1) or keep their size (0).
    // This one puts its three arguments at positions 0, 2 and 3 of the six-column layout, whose
    // weights are 0, 0 and 1.
    return setLayout010101 (inPan, inCons, 
                            inCol0_0, null, inCol1_0, inCol2_1, null, null);
  }

  public static JPanel setLayout010 (JPanel        inPan, 
                                     GridBagConstraints inCons, 
                                     Object inCol0_0, Object inCol1_1, Object inCol2_0) {

    // Arguments go to positions 0, 1 and 2, with weights 0, 1 and 0.
    return setLayout010101 (inPan, inCons, 
                            inCol0_0, inCol1_1, inCol2_0, null, null, null);
  }

  public static JPanel setLayout100 (JPanel        inPan, 
                                     GridBagConstraints inCons, 
                                     Object inCol0_1, Object inCol1_0, Object inCol2_0) {

    // Arguments go to positions 1, 2 and 4, with weights 1, 0 and 0.
    return setLayout010101 (inPan, inCons, 
                            null, inCol0_1, inCol1_0, null, inCol2_0, null);
  }

  public static JPanel setLayout101 (JPanel        inPan, 
                                     GridBagConstraints inCons, 
                                     Object inCol0_1, Object inCol1_0, Object inCol2_1) {

    // Arguments go to positions 1, 2 and 3, with weights 1, 0 and 1.
    return setLayout010101 (inPan, inCons, 
                            null, inCol0_1, inCol1_0, inCol2_1, null, null);
  }

  public static JPanel setLayout0110 (JPanel        inPan, 
                                      GridBagConstraints inCons, 
                                      Object inCol0_0, Object inCol1_1, Object inCol2_1, Object inCol3_0) {

    // Arguments go to positions 0, 1, 3 and 4, with weights 0, 1, 1 and 0.
    return setLayout010101 (inPan, inCons, 
                            inCol0_0, inCol1_1, null, inCol2_1, inCol3_0, null);
  }

  public static JPanel setLayout010101 (JPanel        inPan, 
                                        GridBagConstraints inCons, 
                                        Object inCol0_0, Object inCol1_1, Object inCol2_0, Object inCol3_1, Object inCol4_0, Object inCol5_1) {

    // The row-complete form is the default, so the last used column closes each grid-bag row.
    return setLayout010101 (inPan, inCons, true, inCol0_0, inCol1_1, inCol2_0, inCol3_1, inCol4_0, inCol5_1);
    
  }

  public static JPanel setLayout010101 (JPanel        inPan, 
                                        GridBagConstraints inCons, 
                                        boolean      inIsRowComplete,
                                        Object inCol0_0, Object inCol1_1, Object inCol2_0, Object inCol3_1, Object inCol4_0, Object inCol5_1) {

    final int auxNumCols = 6;
    int auxNumRows = 0;
    int [] auxGridWidth = new int [] {1, 1, 1, 1, 1, 1};
    // Odd positions take all the extra width and even ones stay at their natural width, which is
    // where the 010101 pattern in the names comes from.
    double [] auxWeightX = new double [] {0, 1, 0, 1, 0, 1};
    Component[][] auxComp = new Component [auxNumCols][];
    GridBagConstraints auxCons;
    // With no caller constraints, a fresh object that fills BOTH ways is used. Only gridwidth and
    // weightx are changed and restored, so any other fields, such as insets, come from the caller.
    if (inCons != null) {
      auxCons = inCons;
          }
    else {
      auxCons = new GridBagConstraints();
      auxCons.fill = GridBagConstraints.BOTH;
    }
    int auxOldGridwidth = auxCons.gridwidth;
    double auxOldWeightX = auxCons.weightx;

    // A null panel gets a new grid-bag panel, and a supplied panel with another layout has its
    // layout replaced, because the constraints below only suit GridBagLayout.
    JPanel auxPan = inPan != null? inPan: new JPanel(new GridBagLayout());
    if (! (auxPan.getLayout() instanceof GridBagLayout)) {
      auxPan.setLayout(new GridBagLayout());
    }

    // Each column argument may be null (column unused), a single Component (a one-row column) or a
    // Component[]. Any other type fails the cast with ClassCastException.
    auxComp[0] = inCol0_0 instanceof Component? new Component[] {(Component)inCol0_0}: (Component[])inCol0_0;
    auxComp[1] = inCol1_1 instanceof Component? new Component[] {(Component)inCol1_1}: (Component[])inCol1_1;
    auxComp[2] = inCol2_0 instanceof Component? new Component[] {(Component)inCol2_0}: (Component[])inCol2_0;
    auxComp[3] = inCol3_1 instanceof Component? new Component[] {(Component)inCol3_1}: (Component[])inCol3_1;
    auxComp[4] = inCol4_0 instanceof Component? new Component[] {(Component)inCol4_0}: (Component[])inCol4_0;
    auxComp[5] = inCol5_1 instanceof Component? new Component[] {(Component)inCol5_1}: (Component[])inCol5_1;
    
    // The row count is the length of the longest column, so every non-null array must be that
    // long. A null element inside an array only skips that cell.
    for (int i = 0; i < auxNumCols; i++) {
      if (auxComp[i] != null && auxComp[i].length > auxNumRows) {
        auxNumRows = auxComp[i].length;
      }
    }
    
    // Only the rightmost non-null column is given REMAINDER, which ends the row after it. With
    // inIsRowComplete false, every cell stays one wide and the caller must end rows itself.
    for (int i = auxNumCols - 1; i >= 0; i--) {
      if (auxComp[i] != null) {
        auxGridWidth[i] = inIsRowComplete? GridBagConstraints.REMAINDER: 1;
        break;
      }
    }

    // Cells are added row by row, left to right, which is the order GridBagLayout uses to place
    // relative cells. For example, setLayout010 with two-element arrays adds label, field and unit
    // for row 0 and then again for row 1.
    for (int i = 0; i < auxNumRows; i++) {
      for (int j = 0; j < auxNumCols; j++) {
        if (auxComp[j] != null && auxComp[j][i] != null) {
          auxCons.weightx  = auxWeightX[j];          
          auxCons.gridwidth   = auxGridWidth[j];
          auxPan.add (auxComp[j][i], auxCons);
        }
      }
    }

    auxCons.gridwidth = auxOldGridwidth;
    auxCons.weightx = auxOldWeightX;
    return auxPan;
  }

  //visible
  
  public static void setVisibleSuper (Component inComponent) {
    // The first pass climbs from the component to the top and selects the child on the path in
    // every enclosing JTabbedPane, so nested tabs all switch to show it.
    if (inComponent == null) return;
    Component auxComp = inComponent;
    Container auxParent = auxComp.getParent();
    while (auxParent != null) {
      if (auxParent instanceof JTabbedPane) {
        ((JTabbedPane)auxParent).setSelectedComponent (auxComp);
      }
      auxComp = auxParent;
      auxParent = auxComp.getParent();
    }
    // The second pass climbs again and resets any JSplitPane whose child on the path is narrower
    // (horizontal split) or shorter (vertical split) than that child's preferred size. Finally,
    // the window holding the component is made visible.
    auxComp = inComponent;
    auxParent = auxComp.getParent();
    while (auxParent != null) {
      if (auxParent instanceof JSplitPane) {
        Dimension auxDim = auxComp.getPreferredSize();
        int auxOrientation = ((JSplitPane)auxParent).getOrientation();
        if (auxOrientation == JSplitPane.HORIZONTAL_SPLIT && auxComp.getWidth() < auxDim.width || 
            auxOrientation == JSplitPane.VERTICAL_SPLIT && auxComp.getHeight() < auxDim.height) {
          ((JSplitPane)auxParent).resetToPreferredSizes();
        }
      }
      auxComp = auxParent;
      auxParent = auxComp.getParent();
    }
    Window auxWin = getWindowAncestor(inComponent);
    if (auxWin != null) auxWin.setVisible(true);
  }

  //window

  public static Window getWindowAncestor(Component inComp) {
    // A Window is returned as itself, whereas SwingUtilities.getWindowAncestor would look only at
    // its parents.
    if (inComp == null) return null;
    if (inComp instanceof Window) return (Window)inComp;
    return SwingUtilities.getWindowAncestor(inComp);
  }

  public static Frame getFrameAncestor(Component inComp) {
    // The parent chain is walked by hand, so the result is the nearest enclosing Frame, or null if
    // there is none, such as inside a dialog without a frame parent.
    if (inComp == null) return null;
    if (inComp instanceof Frame) return (Frame)inComp;
    Container auxParent = inComp.getParent();
    while (auxParent != null) {
      if (auxParent instanceof Frame) return (Frame)auxParent;
      auxParent = auxParent.getParent();
    }
    return null;
  }

  //isfocused

  public static boolean isFocusedOrSubfocusedInItsWindow(Component inComp) {
    // The check uses the window's most recent focus owner rather than the current one, so it
    // reports which component would hold focus in that window even while the window is inactive. A
    // container counts as focused when the owner is inside it.
    Window auxWin = getWindowAncestor(inComp);
    if (auxWin == null) return false;
    Component auxComp = auxWin.getMostRecentFocusOwner();
    if (inComp == auxComp) return true;
    if (inComp instanceof Container) {
      return ((Container)inComp).isAncestorOf(auxComp);
    }
    return false;
  }

    //Interface CTgTextGui

    public static interface CTgTextGui extends CTextGuiUtil.CTextGui {
        
        /**
         * Widens the text interface with font, RGB colour and visibility setters.
         */
        public void setFontObject          (Object inFont);
        public void setForeground          (int inRed, int inGreen, int inBlue);
        public void setVisible             (boolean inVisible);

    }

    //Repaint
    
   public static final void repaint(Component c) {
        // Repaints only components that are displayable and visible. The whole area is requested
        // with TIME_REPAINT, which is 10000 ms, as the longest wait before the update.
        if (c == null)
            return;
        if (c.isDisplayable() && c.isVisible()) 
            c.repaint(TIME_REPAINT, 0, 0, c.getWidth(), c.getHeight());
    }

  //getWidth

  public static int getWidth (CTextGuiUtil.CTextGui inTextInterface) {
    // The interface object is cast to Component, so any implementation passed here must also be a
    // Component. The width comes from that component's current font.
    return getWidth (((Component)inTextInterface), inTextInterface.getTextStr());
  }

  public static int getWidth(Component c, String inStr) {
    // A null string measures 0 pixels, and otherwise the width is the pixel advance of the string
    // in the given font.
    if (inStr == null) return 0;
    return c.getFontMetrics(c.getFont()).stringWidth(inStr);
  }

  public static int getWidth(Graphics c, String inStr) {
    if (inStr == null) return 0;
    return c.getFontMetrics(c.getFont()).stringWidth(inStr);
  }

}
