/*
 * A ButtonGroup whose buttons must all implement CButtonUtil.CCodeSelectable. It reports selection
 * changes to one optional listener as an ActionEvent whose ID is the selected button's code, and
 * it selects or looks up buttons by code.
 */
package ralvofen.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;

public class CButtonGroup extends ButtonGroup
{
  private ActionListener actionListener;

  public CButtonGroup() {}

  public CButtonGroup( ActionListener inList )  {  setActionListener( inList );  }

  public void setActionListener( ActionListener inList )  {  actionListener = inList;  }

  public void setSelected( ButtonModel m, boolean b )
  {
    ButtonModel auxSel = getSelection();
    super.setSelected(m, b);
    // An event fires only when a button becomes selected and the group's selection actually
    // changed, so reselecting the current button sends nothing.
    if( b && (actionListener != null) && (auxSel != getSelection()) )
    {
      auxSel = getSelection();
      AbstractButton butAux = null;
      AbstractButton butSel = null;
      Enumeration<AbstractButton> e = getElements();
      while( e.hasMoreElements() && (butSel == null) )
        if( (butAux = e.nextElement()).getModel() == auxSel )  butSel = butAux;

      // Selecting a button with code 3 delivers an event whose getID() is 3, with a null command
      // string.
      actionListener.actionPerformed( new ActionEvent( this, ((CButtonUtil.CCodeSelectable)butSel).getCode(), null ) );
    }
  }

  public void setSelectedCode( int inCode )
  {
    Enumeration<AbstractButton> e = getElements();
    while( e.hasMoreElements() )
    {
      CButtonUtil.CCodeSelectable auxBut = (CButtonUtil.CCodeSelectable)e.nextElement();
      // Each matching button is selected in turn, so with duplicate codes the last one wins, and
      // each selection can reach setSelected above and notify the listener.
      if( auxBut.getCode() == inCode )  auxBut.setSelected(true);
    }
  }

  public int getSelectedCode()
  {
    Enumeration<AbstractButton> e = getElements();
      CButtonUtil.CCodeSelectable auxBut;
    while( e.hasMoreElements() )
      if( (auxBut = (CButtonUtil.CCodeSelectable)e.nextElement()).isSelected() )  return auxBut.getCode();
    // -1 is also the code of buttons built without one.
    return -1;
  }

  public int getCode( String inString )
  {
    if( inString == null )  return -1;
    Enumeration<AbstractButton> e = getElements();
    CButtonUtil.CCodeSelectable auxBut;
    while( e.hasMoreElements() )
      if( inString.equals( (auxBut = (CButtonUtil.CCodeSelectable)e.nextElement()).toString() ) )  return auxBut.getCode();
    return -1;
  }
}
