package ralvofen.menu;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

//=============================================================================

/**
 * Barra de menu.
 * Para uso comodo
 * @see JMenuBar
 */
public class CMenuBar extends JMenuBar
{
  //***************************************************************************

  //---------------------------------------------------------------------------
  /**
   * Constructor
   *
   * @param inFrame El frame en el que se encuentra.
   */
  public CMenuBar(JFrame inFrame) 
  {
    //-------------------------------------------------------------------------
    // Insertar la barra

    if(inFrame!=null)inFrame.setJMenuBar(this);
  }

  //---------------------------------------------------------------------------

}

//=============================================================================
