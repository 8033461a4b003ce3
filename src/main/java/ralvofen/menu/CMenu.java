/*
 * JMenu that always uses the CFonts.MENU font and can add itself to a container and set its icon
 * when built. The two shorter constructors pass null for the parts they lack to the full one.
 */
package ralvofen.menu;

import java.awt.Container;

import javax.swing.ImageIcon;
import javax.swing.JMenu;

import ralvofen.util.CFonts;

//=============================================================================

/**
 * Un JMenu con una fuente por defecto.
 * 
 */
public class CMenu extends JMenu
{
  //***************************************************************************

  //---------------------------------------------------------------------------
  /**
   * Constructor
   */
  public CMenu() 
  {
    // With no container and no icon, the menu is only created and given its font.
    this(null,null,false);
  }

  //---------------------------------------------------------------------------
  /**
   * Constructor
   */
  public CMenu(Container inCont, boolean inIsLast) 
  {
    this(inCont,null,inIsLast);
  }

  //---------------------------------------------------------------------------
  /**
   * Constructor
   */
  public CMenu(Container inCont,ImageIcon inIcon,boolean inIsLast) 
  {
    //-------------------------------------------------------------------------
    // Establecer la fuente por defecto

    setFont(CFonts.MENU);

    //-------------------------------------------------------------------------
    // Si hay que situarlo en algun lado

    if(inCont!=null) {
      inCont.add(this);
      // A separator follows this menu only if inIsLast is set and the container is a JMenu; other
      // containers just receive the menu.
      if(inIsLast&&(inCont instanceof JMenu)) {
        ((JMenu)inCont).addSeparator();
      }
    }
    
    //-------------------------------------------------------------------------
  
    if(inIcon!=null) {
      // A null icon keeps JMenu's default of no icon.
      setIcon(inIcon);
    }
  }

  //---------------------------------------------------------------------------

}

//=============================================================================
