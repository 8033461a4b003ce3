/*
 * Combo box with two ways of working. In the plain way, its items are StringBuffers that setList
 * and setLanguage rewrite in place, and a selection's code is simply its index. In the other way,
 * a CMenuList passed to the constructor is kept, and codes, selection tests and language changes
 * go through that menu. setItemAt casts each model element to StringBuffer, so the in-place
 * rewrites need items created by setList.
 */
package ralvofen.menu;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComboBox;

import tgui.util.CDebugUtil;

import ralvofen.awt.CAwtUtil;

//=============================================================================

/**
 * Combo sin paquetes para poder acceder a componentes internos.
 *
 */
public class CComboBox extends JComboBox
{
  //***************************************************************************

  private CMenuList dataMenu = null;
  
  //===========================================================================

  //---------------------------------------------------------------------------
  /**
   * Constructor
   */
  public CComboBox(ActionListener inListener) 
  {
    //-------------------------------------------------------------------------
    // Inicializar variables

    init(inListener);
    
    //-------------------------------------------------------------------------

  }
  
  //---------------------------------------------------------------------------
  /**
   * Constructor
   */
  public CComboBox(ActionListener inListener,String[] inList) 
  {
    //-------------------------------------------------------------------------
    // Inicializar variables

    init(inListener);
    
    //-------------------------------------------------------------------------
    // Fijar lista

    setList(inList);

    //-------------------------------------------------------------------------
  }
  //---------------------------------------------------------------------------
  /**
   * Constructor
   */
  public CComboBox(ActionListener inListener, CMenuList inMenu) 
  {
    //-------------------------------------------------------------------------
    // Inicializar variables

    init(inListener);
    // With no menu, dataMenu stays null and every code method falls back to item indexes.
    if(inMenu==null)return;
    
    dataMenu = inMenu;
    // Registers this combo as the menu's parent.
    inMenu.setParent(this);
    
    //-------------------------------------------------------------------------
  }

  //---------------------------------------------------------------------------
  private void init(ActionListener inListener) {
    if(inListener!=null) addActionListener(inListener);
    
    // Fixed black text on white is set for every constructor, after the listener is attached.
    setForeground(Color.black);
    setBackground(Color.white);
  }

  //---------------------------------------------------------------------------
  /**
   * Añade todos los elementos a la lista.
   * @param inArray Lista a añadir.
   */
  public void addAll(ArrayList<?> inArray) 
  {
    //-------------------------------------------------------------------------
    // Por cada elemento en la lista

    int auxSize = inArray.size();
    for(int i=0;i<auxSize;i++) {
      // Items go into the model as given; setItemAt casts each model element to StringBuffer, so
      // items added here cannot be rewritten by setList or setLanguage.
      addItem(inArray.get(i));
    }

    //-------------------------------------------------------------------------
  }

  //---------------------------------------------------------------------------
  /**
   * Añade todos los elementos a la lista.
   * @param inArray Lista a añadir.
   */
  public void addAll(Object[] inArray) 
  {
    //-------------------------------------------------------------------------
    // Por cada elemento en la lista

    int auxSize = inArray.length;
    for(int i=0;i<auxSize;i++) {
      addItem(inArray[i]);
    }

    //-------------------------------------------------------------------------
  }

  //---------------------------------------------------------------------------
  /**
   * Fija nueva lista de elementos al combo.
   *
   * @param inList Nueva lista de elementos.
   */
  public void setList(String[] inList)
  {
    //-------------------------------------------------------------------------
    // Crear la nueva lista
    String[] auxList = inList==null ? new String[0] : inList;
    
    //-------------------------------------------------------------------------
    // Ajustar el numero de elementos de la lista inferior

    if(dataModel.getSize()!=auxList.length) {
      // The model is resized before the rewrite: growing appends empty StringBuffers, shrinking
      // removes from the end. For example, 3 items and a 5-entry list add 2 buffers, while a
      // 1-entry list removes the last 2.
      if(dataModel.getSize()<auxList.length) {
        for(int i=dataModel.getSize();i<auxList.length;i++) {
          addItem(new StringBuffer(""));
        }
      }
      else {
        while(dataModel.getSize()!=auxList.length) {
          removeItemAt(dataModel.getSize()-1);
        }
      }
    }

    //-------------------------------------------------------------------------
    // Crear la lista inferior
    for(int i=0;i<auxList.length;i++) {
      // A null entry shows its index instead, so a null at position 2 displays "2". A null list
      // counts as empty and empties the combo.
      setItemAt( auxList[i]==null ? String.valueOf(i) : auxList[i] ,i);
    }

    // Editing a buffer in place fires no model event, so the repaint is what makes the new texts
    // appear.
    CAwtUtil.repaint(this);
  }

  //---------------------------------------------------------------------------
  /**
   * @param inStr Nuevo elemento de la lista.
   * @param inIndex Indice donde se encuentra.
   */
  private void setItemAt(String inStr, int inIndex) {
    //-------------------------------------------------------------------------
    // Reemplazo del contenido del elemento

    StringBuffer auxBuffer = (StringBuffer)dataModel.getElementAt(inIndex);
    // Clearing and refilling the same StringBuffer keeps the model's object and index, so the
    // selection is not lost.
    auxBuffer.delete(0,auxBuffer.length());
    auxBuffer.append(inStr);

    //-------------------------------------------------------------------------
  }

  //---------------------------------------------------------------------------

  public int getTipo() 
  {
    // -1 marks a combo without a menu.
    return dataMenu==null ? -1 : dataMenu.getTipo();
  }
  
  //---------------------------------------------------------------------------

  public boolean getSelected(int inCode) 
  {
    if(dataMenu==null) {
      // Without a menu, the code is the selected index, so -1 matches an empty selection.
      if(getSelectedIndex()==inCode)return true;
      return false;      
    }

    return dataMenu.getSelected(inCode);
  }

  //---------------------------------------------------------------------------

  public int getSelectedCode() 
  {
    if(dataMenu==null) {
      return getSelectedIndex();    
    }
    // The text of the selected item is passed to the menu to find its code.
    return dataMenu.getCode(getSelectedItem().toString());
  }

  //---------------------------------------------------------------------------

  public void setSelectedCode(int inCode) 
  {
    if(dataMenu==null) {
      // Negative codes leave the selection as it is.
      if(inCode>=0) setSelectedIndex(inCode);    
      return;
    }

    // The code is turned into the menu's text for it, and the item with that text is selected.
    setSelectedName(dataMenu.getTextMenu(inCode));
    
  }

  //---------------------------------------------------------------------------

  public void setSelectedName(String inName) 
  {
    //-------------------------------------------------------------------------
    // Por cada elemento

    int auxSize = getItemCount();
    for(int i=0;i<auxSize;i++) {
      // Only the first item whose text equals inName is selected; if none matches, the selection
      // stays as it was.
      if(inName.equals(getItemAt(i).toString())) {
        setSelectedIndex(i);
        return;
      }
    }

    //-------------------------------------------------------------------------
  }
  
  //---------------------------------------------------------------------------
  public void setLanguage() 
  {
    if(dataMenu==null)return;
    // Without a menu there are no texts to refresh from, so the call does nothing.
    dataMenu.setLanguage();
  }

  //---------------------------------------------------------------------------
  /**
   * Cambia los valores de la lista en el mismo orden.
   *
   * @param inElements Lista de elementos.
   */
  public void setLanguage(String[] inElements) 
  {
    //-------------------------------------------------------------------------
    // Comprobar que haya el mismo numero de elementos

    int auxMax = inElements.length;
    if(auxMax!=getItemCount()) {
      // A count mismatch is only logged, with the two counts, and the rewrite still goes ahead.
      CDebugUtil.printMethod(auxMax+"\u2260"+getItemCount(),true);
    }

    //-------------------------------------------------------------------------
    // Cambiar cada uno de los valores

    for(int i=0;i<auxMax;i++) {
      // Each failed rewrite is skipped: an index past the last item, or an item that is not a
      // StringBuffer, leaves that position unchanged.
      try {
        setItemAt(inElements[i],i);
      }
      catch(Exception e) {

      }
    }

    // Repaints for the same reason as setList, since the buffers changed without a model event.
    CAwtUtil.repaint(this);
  }

}

//=============================================================================
