/*
 * A JButton that records the modifier keys and double-click state of its last mouse release,
 * carries two integer codes for telling buttons apart in listeners, and can draw a small triangle
 * mark through CButtonUtil. The private constructor does all the setup, and the public overloads
 * pass null or -1 for the parts they omit. Every mouse event also passes the help string to
 * CUtil.setStatusText. Preferred and minimum sizes are raised so the icon fits inside the border.
 */
package ralvofen.button;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JWindow;

import ralvofen.awt.CAwtUtil;
import ralvofen.util.CUtil;

public class CButton extends  JButton  implements  CButtonUtil.CCodeSelectable
{
  private boolean altPressed = false;
  private boolean controlPressed = false;
  private boolean shiftPressed = false;
  private boolean doubleClicked = false;
  private Polygon dataMarca = null;
  /**
   * -1 means no code was given, because the constructor stores only codes of 0 or more.
   */
  private int code = -1;
  private int code2 = -1;
  private String strHelp = null;
  /**
   * This is false by default, so isFocusable reports false until setFocusTraversable(true) is
   * called.
   */
  private boolean isFocusTraversable = false;

  public CButton( ActionListener inList )  {  this( null, inList, null, null, -1, null, null );  }

  public CButton( ActionListener inList, Icon inIcon )  {  this( null, inList, null, inIcon, -1, null, null );  }

  public CButton( ActionListener inList, Icon inIcon, int inCode )  {  this( null, inList, null, inIcon, inCode, null, null );  }

  public CButton( ActionListener inList, String inText )  {  this( null, inList, inText, null, -1, null, null );  }

  public CButton( Container inCont, ActionListener inList, String inText )  {  this( inCont, inList, inText, null, -1, null, null );  }

  private CButton( Container inCont, ActionListener inList, String inText, Icon inIcon, int inCode, String inHelp, String inTip )
  {
    super();

    if ( inList != null )  {  addActionListener( inList );  }
    if ( inText != null )  setText( inText );
    if ( inIcon != null )  setIcon( inIcon );
    if ( inCode >= 0 )  setCode( inCode );
    if ( inHelp != null )  setHelpStr( inHelp );
    if ( inTip != null )  setToolTipText( inTip );

    // JWindow, JDialog and JFrame take their children through the content pane, so they are
    // checked before the generic Container add.
    if ( inCont instanceof JWindow)
      ((JWindow)inCont).getContentPane().add(this);
    else if ( inCont instanceof JDialog)
      ((JDialog)inCont).getContentPane().add(this);
    else if ( inCont instanceof JFrame)
      ((JFrame)inCont).getContentPane().add(this);
    else if ( inCont != null )
      inCont.add(this);

    setMargin( CAwtUtil.INSETS_0 );
    setFocusPainted( false );
    // A mouse click does not move keyboard focus onto the button.
    setRequestFocusEnabled( false );
    setBorderPainted( true );
  }

  public int getCode() {  return code;  }

  public  void  setCode( int inCode )  {  code = inCode;  }

  public int getCode2() {  return code2;  }

  public  void  setCode2( int inCode2 )  {  code2 = inCode2;  }

  public void setFocusTraversable(boolean inFocusTraversable)
  {
    isFocusTraversable = inFocusTraversable;
  }

  public boolean isFocusable()
  {
    if( isFocusTraversable && super.isFocusable() )  return true;
    else                                              return false;
  }

  public boolean  isAltDown()  {  return altPressed;  }

  public boolean  isControlDown()  {  return controlPressed;  }

  public boolean  isShiftDown()  {  return shiftPressed;  }

  public boolean isDoubleClicked()  {  return doubleClicked;  }

  public String getHelpStr()  {  return strHelp;  }

  public void setHelpStr( String inHelp )  {  strHelp = inHelp;  }

  protected void processMouseEvent( MouseEvent e )
  {
    // This runs for every mouse event type, including enter and exit, and the help string may be
    // null.
    CUtil.setStatusText( e.getID(), strHelp );

    switch ( e.getID() )
    {
      // The state is captured before super.processMouseEvent, which fires the action on release,
      // so action listeners can read isAltDown or isDoubleClicked for the click that triggered
      // them. The values stay until the next release, and AltGraph counts as Alt.
      case MouseEvent.MOUSE_RELEASED :
        altPressed = (e.isAltDown() || e.isAltGraphDown());
        controlPressed = e.isControlDown();
        shiftPressed = e.isShiftDown();
        doubleClicked = (e.getClickCount() > 1);
        break;
    }
    super.processMouseEvent( e );
  }

  /**
   * Any type other than CButtonUtil.IMGPOP_small or IMGPOP_big clears the mark and resets the
   * margin to zero.
   */
  public  void  doSetMarca( int inTipoMarca )
  {
    dataMarca = CButtonUtil.doGetMarca( inTipoMarca, this );
    CAwtUtil.repaint( this );
  }

  public  void  paintComponent(Graphics g)
  {
    super.paintComponent(g);
    CButtonUtil.paintMark(  g, this, dataMarca );
  }

  public Dimension  getPreferredSize()  {  return CButtonUtil.getSize( this, super.getPreferredSize() );  }

  public Dimension  getMinimumSize()  {  return CButtonUtil.getSize( this, super.getMinimumSize() );  }
}
