/*
 * A JRadioButton that can be built with text, an item listener, a containing component and a
 * CButtonGroup, and that carries a fixed code for CButtonGroup's code lookups. Each constructor
 * only stores its arguments in fields, and initCRadioButton then applies them all in one place.
 */
package ralvofen.button;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JWindow;

public class CRadioButton extends JRadioButton implements CButtonUtil.CCodeSelectable
{
  private Container        cont = null;
  private ItemListener     listener = null;
  private String           str = "";
  private boolean          isSelected   = false;
  private Rectangle        rectangle = null;
  private ImageIcon        icon = null;
  /**
   * Only the code constructor sets this; buttons built any other way report -1.
   */
  private int              code = -1;
  private boolean          isFocusTraversable = false;
  private CButtonGroup    btnGroup = null;

  public CRadioButton( String inStr, boolean inIsSelected )
  {
    super();
    str = inStr;
    isSelected = inIsSelected;
    initCRadioButton();
  }


  public CRadioButton( Container inCont, ItemListener inListener, String inStr, CButtonGroup  inBtnGroup, boolean inIsSelected )
  {
    super();
    cont = inCont;
    listener = inListener;
    str = inStr;
    isSelected = inIsSelected;
    btnGroup = inBtnGroup;
    initCRadioButton();
  }

  /**
   * The text stays the empty string, so this button shows no label.
   */
  public CRadioButton( CButtonGroup  inBtnGroup, int inCode, boolean inIsSelected )
  {
    super();
    isSelected = inIsSelected;
    btnGroup = inBtnGroup;
    code = inCode;
    initCRadioButton();
  }

  private void initCRadioButton()
  {
    // Selection is applied before the button joins the group, because ButtonGroup.add keeps a
    // selected newcomer only when the group has no selection yet and otherwise deselects it.
    setSelected( isSelected );
    setText( str );
    if( listener != null )  addItemListener( listener );
    if( rectangle != null )  setBounds( rectangle );
    if( btnGroup != null )  btnGroup.add( this );
    if( icon != null ) setIcon( icon );
    if( cont != null )
    {
      // Windows, dialogs and frames receive the button in their content pane.
      if ( cont instanceof JWindow)
        ((JWindow)cont).getContentPane().add(this);
      else if ( cont instanceof JDialog)
        ((JDialog)cont).getContentPane().add(this);
      else if ( cont instanceof JFrame)
        ((JFrame)cont).getContentPane().add(this);
      else
        cont.add(this);
    }
  }

  public void setFocusTraversable(boolean inFocusTraversable)
  {
    isFocusTraversable = inFocusTraversable;
  }

  /**
   * The button reports focusable only after setFocusTraversable(true), and only when Swing also
   * allows it.
   */
  public boolean isFocusable()
  {
    if( isFocusTraversable && super.isFocusable() )  return true;
    else                                              return false;
  }

  public int getCode() {  return code;  }
}
