package ralvofen.menu;

import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

import ralvofen.button.CButtonGroup;
import ralvofen.button.CButtonUtil;
import ralvofen.util.CFonts;

//=============================================================================

/**
 * Elemento de menu tipo CheckBox.
 *
 */
public class CMenuCheck extends JCheckBoxMenuItem 
                        implements CButtonUtil.CCodeSelectable,
                                   CMenuUtil.CMenuCode
{
  //***************************************************************************
  
  //===========================================================================
  // Variables

  /**
   * Menu en el que aparecera
   */
  private JMenu parentMenu;

  /**
   * Codigo 1 para identificar el menu
   */
  private int code;

  /**
   * Codigo 2 para identificar el menu
   */
  private int code2;

  //---------------------------------------------------------------------------
  /**
   * Constructor
   */
  public CMenuCheck(ItemListener inListener, String inText,boolean inSelected,boolean inEnabled) {
    //-------------------------------------------------------------------------
    setSelected(inSelected);
    // The state is set before init adds the listener, so inListener gets no event for the starting
    // state.
    setEnabled(inEnabled);
    init(null, false, inListener, null, null, inText, -1, -1, false);
    
  }

  //---------------------------------------------------------------------------
  /**
   * Constructor
   */
  public CMenuCheck(ItemListener inListener, int inCode) {
    init(null, false, inListener, null, null, null, inCode, -1, false);
    
  }
  
  //---------------------------------------------------------------------------
  /**
   * Constructor
   */
  public CMenuCheck(ItemListener inListener, String inText,boolean inSelected,boolean inEnabled, int inCode) {
    //-------------------------------------------------------------------------
    setSelected(inSelected);
    setEnabled(inEnabled);
    init(null, false, inListener, null, null, inText, inCode, -1, false);
    
  }

  //---------------------------------------------------------------------------
  /**
   * Constructor
   */
  public CMenuCheck(ItemListener inListener, String inText,boolean inSelected,boolean inEnabled,
                    int inCode, int inCode2) 
  {
    //-------------------------------------------------------------------------

    setSelected(inSelected);
    setEnabled(inEnabled);
    // init does not take a second code, so code2 is set afterwards. init always leaves the
    // accelerator unset here, because every constructor passes -1.
    init(null, false, inListener, null, null, inText, inCode, -1, false);
    code2 = inCode2;
    
  }
  
  //---------------------------------------------------------------------------
  /**
   * Constructor
   * @param inContainer El menu (o item) donde se insertara el item.
   * @param inListener Escuchador de (des)selecciones.
   */
  public CMenuCheck(JMenu inContainer,ItemListener inListener,boolean inIsLast, int inCode) {
    init(inContainer, inIsLast, inListener, null, null, null, inCode, -1, false);
    
  }

  //---------------------------------------------------------------------------
  /**
   * Constructor
   * @param inText Texto del item.
   * @param inContainer El menu (o item) donde se insertara el item.
   * @param inListener Escuchador de (des)selecciones.
   */
  public CMenuCheck(JMenu inContainer, ItemListener inListener, String inText, boolean inIsLast) 
  {
    init(inContainer, inIsLast, inListener, null, null, inText, -1, -1, false);
    
  }

  //---------------------------------------------------------------------------
  /**
   * Constructor
   * @param inContainer El menu (o item) donde se insertara el item.
   * @param inGroup Grupo para excluir opciones.
   */
  public CMenuCheck(JMenu inContainer,CButtonGroup inGroup,boolean inIsLast, int inCode) {
    init(inContainer, inIsLast, null, inGroup, null, null, inCode, -1, false);
    
  }

  //---------------------------------------------------------------------------
  /**
   * Constructor
   * @param inText Texto del item.
   * @param inContainer El menu (o item) donde se insertara el item.
   * @param inIcon icono del item
   * @param inGroup Grupo para excluir opciones.
   */
  public CMenuCheck(JMenu inContainer,CButtonGroup inGroup,ImageIcon inIcon,String inText, int inCode) {
    init(inContainer, false, null, inGroup, inIcon, inText, inCode, -1, false);
    
  }
  
  //---------------------------------------------------------------------------
  /**
   * Constructor
   */
  public CMenuCheck(JMenu inContainer,CButtonGroup inGroup, int inCode) {
    init(inContainer, false, null, inGroup, null, null, inCode, -1, false);
    
  }

  //---------------------------------------------------------------------------
  private void init(JMenu inContainer,boolean inIsLast, ItemListener inListener, CButtonGroup inGroup, 
                    ImageIcon inIcon, String inText, int inCode, int inKeyStroke, boolean inIsAltPressed) 
  {
    //-------------------------------------------------------------------------
    // Inicializar variables

    code = inCode;
    // parentMenu stays null when the item is not placed in a menu.
    parentMenu = inContainer;
    
    //-------------------------------------------------------------------------
    // Establecer la fuente por defecto
    
    setFont(CFonts.MENU);

    //-------------------------------------------------------------------------
    // Insertar propiedades claves del menu

    if(inGroup!=null) {
      // Joining a group makes this item exclusive with the others in that group.
      inGroup.add(this);
    }
    
    if(inText!=null) {
      setText(inText);
    }
    
    if(inIcon!=null) {
      setIcon(inIcon);
    }
    
    if(inListener!=null)addItemListener(inListener);
    
    //-------------------------------------------------------------------------
    // Si hay que situarlo en algun lado

    if(inContainer!=null) {
      inContainer.add(this);
      if(inIsLast) {
          // The separator comes right after this item, closing its block in the menu.
          inContainer.addSeparator();
      }
    }

    //-------------------------------------------------------------------------
    // insertar Shortcut al boton

    if(inKeyStroke>=0) {
      // A keystroke below 0 means no shortcut.
      CMenuUtil.setAccelerator(this,inKeyStroke,inIsAltPressed);
    }

    //-------------------------------------------------------------------------

  }

  //---------------------------------------------------------------------------
  public JMenu getParentMenu() {
    return parentMenu;
  }
  
  //---------------------------------------------------------------------------

  public String toString() 
  {
    // The item text is used wherever the item is shown as a string.
    return getText();
  }
  
  //===========================================================================

  /**
   * @return Codigo usado.
   */
  public int getCode() 
  {
    return code;
  }

  //---------------------------------------------------------------------------

  public void setCode(int inCode) 
  {
    code = inCode;
  }

  //---------------------------------------------------------------------------

  public int getCode2() 
  {
    return code2;
  }

  //---------------------------------------------------------------------------

  public void setCode2(int inCode2) 
  {
    code2 = inCode2;
  }

  //===========================================================================

  public boolean doSynchro(boolean inBoolean) 
  {
    //-------------------------------------------------------------------------

    if(inBoolean!=isSelected()) {
      // The state is changed only if it differs, and fireStateChanged is called explicitly. The
      // method returns true only when something changed.
      setSelected(inBoolean);
      fireStateChanged();
      return true;
    }

    return false;
  }
  
  //---------------------------------------------------------------------------

}

//=============================================================================
