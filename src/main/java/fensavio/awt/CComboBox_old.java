package fensavio.awt;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JWindow;

import fensavio.lang.CTgrafLangUtil;
import fensavio.util.CTgrafCode;

import ralvofen.awt.CAwtUtil;

/**
 * Clase para el manejo de listas desplegables de selección.
 * <p>
 * La clase utiliza las funcionalidades de CTgrafCode y CTgrafLangUtil.
 *
 * @see CTgrafCode
 * @see CTgrafLangUtil
 */

public class CComboBox_old extends JComboBox
{
/**
 * Forwards each editor ActionEvent to every registered listener, in the order they were added.
 */
private class CComboBoxEditorCatcher
implements ActionListener
{
 Vector<CComboBoxEditorListener> list;

 public CComboBoxEditorCatcher()
 {
  list=new Vector<CComboBoxEditorListener>(1,1);
 }
 public void addCComboBoxEditorListener(CComboBoxEditorListener inList)
 { list.add(inList); }
 public void actionPerformed(ActionEvent e)
 {
  for (int i=0;i<list.size();i++)
   (list.elementAt(i)).actionComboBoxEditorPerformed(e);
 }
}

/**
 * Interfaz para la captura de eventos relativos a cambios en el editor
 * de la caja desplegable.
 *
 */
public interface CComboBoxEditorListener
{
  /**
   * Implementa este método para la gestión de los eventos de cambio en
   * el editor.
   *
   * @param inEvent evento de acción generado por la caja.
   */
 public void actionComboBoxEditorPerformed(
  ActionEvent inEvent);
}
/** Indica el tipo de función */
private int tipo;
/** Capturador de eventos de cambio en el editor (si está definido) */
private CComboBoxEditorCatcher editorCatcher;
/** Indica si se permite seleccionar valores nulos o separadores */
private boolean isSelectedErrorEnabled=true;

/********************************
 * Creadores
 ********************************/

  /**
   * Construye una caja desplegable sin asociar a ningún
   * contenedor y especificando un action listener.
   *
   * @param inListener parámetro actionListener asociado a la caja.
   */
public CComboBox_old(ActionListener inListener,int inTipo)
{
 // A tipo of 0 or less leaves the list empty and tipo at 0.
 Cinit(null,inListener,inTipo);
}
  /**
   * Construye una caja desplegable asociándolo a un contenedor y
   * estableciendo un action listener.
   *
   * @param inContainer contenedor al que se asocia la caja desplegable.
   * @param inListener parámetro actionListener asociado a la caja
   * @param inTipo parámetro con el tipo de tabla de funciones (variable,
   * ecuación, sustancia, derivada).
   */
public CComboBox_old(Container inContainer,ActionListener inListener,int inTipo)
{
 Cinit(inContainer,inListener,inTipo);
}
  /**
   * Proceso global de iniciación de la caja desplegable.
   *
   * @param inContainer contenedor al que se asocia la caja desplegable.
   * @param inListener parámetro actionListener asociado a la caja
   * @param inTipo parámetro con el tipo de tabla de funciones (variable,
   * ecuación, sustancia, derivada).
   */
private void Cinit(Container inContainer,ActionListener inListener,int inTipo)
{
 setForeground(Color.black);
 setBackground(Color.white);
 // Tipo
 if (inTipo>0)
  setTipo(inTipo);
 if (inContainer!=null)
  {
   // For top-level windows the box goes into the content pane, not the window itself.
   if (inContainer instanceof JWindow)
    ((JWindow)inContainer).getContentPane().add(this);
   else if (inContainer instanceof JDialog)
    ((JDialog)inContainer).getContentPane().add(this);
   else if (inContainer instanceof JFrame)
    ((JFrame)inContainer).getContentPane().add(this);
   else
    inContainer.add(this);
  }
 if (inListener!=null) addActionListener(inListener);
}
/**
 * The same Dimension is returned on every call and overwritten by the next one. Example: a
 * preferred width of 80 gives 82.
 */
private Dimension dimPrefSize=new Dimension();
public Dimension getPreferredSize()
{
 dimPrefSize.setSize(super.getPreferredSize());
 dimPrefSize.width+=2;
 return dimPrefSize;
}
private Dimension dimMinSize=new Dimension();
public Dimension getMinimumSize()
{
 dimMinSize.setSize(super.getMinimumSize());
 dimMinSize.width+=2;
 return dimMinSize;
}
/**
 * Modifica el Listener para capturar los cambios en el editor de la caja.
 *
 * @param inList nuevo ActionListener asociado a los cambios en el editor.
 */
public void addActionEditorListener(CComboBoxEditorListener inList)
{
 if (inList==null)
  return;
 if (editorCatcher==null)
  editorCatcher=new CComboBoxEditorCatcher();
 editorCatcher.addCComboBoxEditorListener(inList);
 // The catcher is attached to the editor only on the call that makes the box editable. Later calls
 // just add to its list.
 if (!isEditable())
  {
   setEditable(true);
   getEditor().addActionListener(editorCatcher);
  }
}
public void setSelectedItem(Object anObject)
{
 // si No está permitido cambia valores nulos o separadores no hace nada
 if (!isSelectedErrorEnabled && anObject!=null)
  {
   String auxStr=anObject.toString();
   if (auxStr.startsWith("__") || auxStr.startsWith("-"))
    return;
  }
 super.setSelectedItem(anObject);
}
public void setTipo(int inTipo)
{
 tipo=inTipo;
 // Items are StringBuffers so setLanguage can rewrite their text in place. An entry whose text
 // lookup throws is added with empty text.
 int aux[]=CTgrafCode.codesMatriz[inTipo];
 removeAllItems();
 for (int j=0;j<CTgrafCode.codesMatriz[inTipo].length;j++)
  {
    try {
        addItem(new StringBuffer(CTgrafLangUtil.getStringFromFunc_Code(tipo,aux[j])));
    } catch (Exception e) { addItem(new StringBuffer()); }
  }
 // tipos en los que no se pueden seleccionar valores nulos o separadores
 switch (tipo)
  {
   case 5:
   case 6:
   case 8:
   case 9:
   case 10:
   case 12:
     // Each setTipo call recomputes the restriction, so changing tipo may lift or impose it.
     isSelectedErrorEnabled=false;
    break;
   default:
     isSelectedErrorEnabled=true;
    break;
  }
}
/**
 * Altera los textos asociados a las opciones para adaptarlos a un nuevo
 * lenguaje.
 */
public void setLanguage()
{
 int numBuf=CTgrafCode.codesMatriz[tipo].length;
 int[] codes=CTgrafCode.codesMatriz[tipo];
 for (int i=0;i<numBuf;i++)
  {
    try {
        CComboBox_old.this.setItemAt(CTgrafLangUtil.getStringFromFunc_Code(tipo,codes[i]),i);
    } catch (Exception e) {}
  }
 // Editing the buffers fires no model events, so an explicit repaint is needed.
 CAwtUtil.repaint(this);
}
private void setItemAt(String inStr,int inIndex)
{
 // Changing the buffer in place keeps the model size and the current selection unchanged.
 StringBuffer buf=(StringBuffer)dataModel.getElementAt(inIndex);
 buf.delete(0,buf.length());
 buf.append(inStr);
}
/**
 * Devuelve un <I>String</I> con la clave del elemento seleccionado.
 *
 * @return String con la clave seleccionada.
 */
public String getSelectedString()
{ return getStringFromCode(getSelectedCode()); }
  /**
   * Selecciona el elemento de la lista correspondiente a un cierto texto.
   *
   * @param str texto del elemento a seleccionar.
   */
public void setSelectedString(String str)
{ setSelectedCode(CTgrafLangUtil.getCodeFromFunc_Str(tipo,str)); }
/**
 * The selected code comes from matching the display text back to a code. Returns -1 when nothing
 * is selected.
 */
public int getSelectedCode()
{
 Object auxSel=getSelectedItem();
 if (auxSel==null)
  return -1;
 return CTgrafLangUtil.getCodeFromFunc_Str(tipo,auxSel.toString());
}
/**
 * Selecciona el elemento de la lista asociado a un código determinado.
 *
 * @param inCode código del elemento correspondiente a seleccionar.
 */
public void setSelectedCode(int inCode)
{
 // Items are matched by text. If no item matches the code, the selection is left unchanged.
 int auxNum=dataModel.getSize();
 String auxStr=getStringFromCode(inCode);
 for (int i=0;i<auxNum;i++)
  if (auxStr.equals(getItemAt(i).toString()))
   {
    setSelectedIndex(i);
    CAwtUtil.repaint(this);
    return;
   }
}
/**
 * Devuelve el texto asociado a un cierto código.
 *
 * @param inCode identificador del código.
 * @return texto asociado al código en el lenguaje por defecto.
 */
public String getStringFromCode(int inCode)
{ return CTgrafLangUtil.getStringFromFunc_Code(tipo,inCode); }
public int getTipo()
{ return tipo; }
/**
 * Halla el índice de un cierto objeto. Devuelve <I>-1</I> si no lo encuentra.
 * Utiliza el método equals de los objetos comparados.
 *
 * @param inObject objeto cuyo índice se desea.
 * @return índice del elemento encontrado. -1 si no se ha hallado el objeto.
 */
public int getIndexOfObject(Object inObject)
{
 // inObject must not be null. Items added by setTipo are StringBuffers, which compare by identity,
 // so a String with the same text never matches them.
 for (int i=0;i<getItemCount();i++)
  if (inObject.equals(getItemAt(i)))
   return i;
 return -1;
}
}
