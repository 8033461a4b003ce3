/*
 * A JToggleButton that, like CButton, records the modifier keys and double-click state of its last
 * mouse release, holds two codes, sends a help string to CUtil and can draw a CButtonUtil mark.
 * With isColorPressed it installs a shared Metal-based UI and listens to its own change events,
 * switching the background between COLOR_PRESSED and COLOR_UNPRESSED. When double-click marking is
 * enabled, a double click on a selected button draws four small corner squares.
 */
package ralvofen.button;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.SystemColor;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ralvofen.awt.CAwtUtil;
import ralvofen.util.CUtil;

public class CToggleButton  extends  JToggleButton  implements  ChangeListener, CButtonUtil.CCodeSelectable
{
  public static final Color COLOR_PRESSED = new Color( 244, 193, 137 );
  public static final Color COLOR_UNPRESSED = SystemColor.control;
  /**
   * One UI instance is installed on every colour-pressed button.
   */
  public static final  CToggleButtonUI UI_SELECTEDCOLOR = new CToggleButtonUI();

  private boolean altPressed = false;
  private boolean controlPressed = false;
  private boolean shiftPressed = false;
  private boolean doubleClicked = false;
  private Polygon dataMarca = null;
  /**
   * This is off by default, so double clicks change neither selection nor painting until
   * setMarcaDobleClickEnabled(true) is called.
   */
  private boolean isMarcaDobleClickEnabled = false;
  private int code = -1;
  private int code2 = -1;
  private String helpStr = null;
  private boolean  isColorPressed = false;

  public CToggleButton( ActionListener inList, boolean  inIsColorPressed, Icon inIcon )
  {
    super();

    if( inList != null ) addActionListener( inList );
    if( inIcon != null ) setIcon( inIcon );
    isColorPressed = inIsColorPressed;

    init();
  }

  public CToggleButton( ActionListener inList, boolean  inIsColorPressed, Icon inIcon, int code )
  {
    super();

    if( inList != null ) addActionListener( inList );
    if( inIcon != null ) setIcon( inIcon );
    this.code = code;
    isColorPressed = inIsColorPressed;

    init();
  }

  public CToggleButton( ActionListener inList, boolean  inIsColorPressed, int code, int code2 )
  {
    super();

    if( inList != null ) addActionListener( inList );
    this.code = code;
    this.code2 = code2;
    isColorPressed = inIsColorPressed;

    init();
  }

  private void  init()
  {
    setMargin( CAwtUtil.INSETS_0 );
    setFocusPainted( false );
    setRequestFocusEnabled( false );
    setBorderPainted( true );

    // The button listens to itself, so stateChanged runs on every model change, such as rollover
    // or press, and not only on selection.
    addChangeListener( this );
    if( isColorPressed )
      setUI( UI_SELECTEDCOLOR );
  }

  public void  setCode(int inCode)  {  code = inCode;  }

  public int getCode()  {  return code;  }

  public void  setCode2(int inCode2)  {  code2 = inCode2;  }

  public int getCode2()  {  return code2;  }

  public boolean isAltDown()  {  return altPressed;  }

  public boolean isControlDown()  {  return controlPressed;  }

  public boolean isShiftDown()  {  return shiftPressed;  }

  public boolean isDoubleClicked()  {  return doubleClicked;  }

  public String getHelpStr()  {  return helpStr;  }

  public void setHelpStr( String inHelpStr )  {  helpStr = inHelpStr;  }

  protected void processMouseEvent( MouseEvent inEvent )
  {
    CUtil.setStatusText( inEvent.getID(), helpStr );

    switch ( inEvent.getID() )
    {
      case MouseEvent.MOUSE_RELEASED :
        altPressed = (inEvent.isAltDown() || inEvent.isAltGraphDown());
        controlPressed = inEvent.isControlDown();
        shiftPressed = inEvent.isShiftDown();
        doubleClicked = (inEvent.getClickCount() > 1);
        // The button is deselected before super.processMouseEvent handles the release; the toggle
        // model then flips selection on that same release, so a double-clicked selected button
        // ends up selected with getMarcaDobleClick true.
        if( doubleClicked && isMarcaDobleClickEnabled && isSelected() )
          setSelected( false );
        break;
    }
    super.processMouseEvent( inEvent );
  }

  public  void stateChanged( ChangeEvent inEvent )
  {
    if( isColorPressed )
    {
      setBackground( isSelected() ? COLOR_PRESSED : COLOR_UNPRESSED );
      repaint();
    }
  }

  public  void  setMarcaDobleClickEnabled( boolean b )
  {
    // It repaints only on a real change, because paintComponent reads this flag.
    if( isMarcaDobleClickEnabled != b )
    {
      isMarcaDobleClickEnabled = b;
      CAwtUtil.repaint( this );
    }
  }

  public boolean  getMarcaDobleClick()
  {
    // All three conditions must hold: marking is enabled, the last release was a double click, and
    // the button is selected.
    if( isMarcaDobleClickEnabled && isDoubleClicked() && isSelected() )
      return true;
    return false;
  }

  public  void  doSetMarca( int inTipoMarca )
  {
    dataMarca = CButtonUtil.doGetMarca( inTipoMarca, this );
    CAwtUtil.repaint( this );
  }

  public  void  paintComponent(Graphics inGraphics)
  {
    super.paintComponent(inGraphics);
    if( getMarcaDobleClick() )
    {
      // The squares are 2x2 and sit 3 pixels in from each edge, so a 30x20 button gets them at x 3
      // and 25, y 3 and 15.
      int auxX = getWidth()-5;
      int auxY = getHeight()-5;

      inGraphics.setColor( Color.black );
      inGraphics.fillRect( 3, 3, 2, 2 );
      inGraphics.fillRect( 3, auxY, 2, 2 );
      inGraphics.fillRect( auxX, 3, 2, 2 );
      inGraphics.fillRect( auxX, auxY, 2, 2 );
    }
    // The triangle mark is drawn last, after the corner squares.
    CButtonUtil.paintMark(  inGraphics, this, dataMarca );
  }

  public Dimension  getPreferredSize()  {  return CButtonUtil.getSize( this, super.getPreferredSize() );  }

  public Dimension  getMinimumSize()  {  return CButtonUtil.getSize( this, super.getMinimumSize() );  }
}
