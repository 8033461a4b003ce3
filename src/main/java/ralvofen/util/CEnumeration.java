/*
 * Walks the list front to back with a cursor; the list is referenced, not copied, so elements
 * appended before the end is reached are returned too.
 */
package ralvofen.util;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Implementa la interface de Enumeration.
 */
public class CEnumeration<E> implements Enumeration<E>
{
  ArrayList<E> dataArray;
  int dataCount=0;

  public CEnumeration(ArrayList<E> inArray)
  {
    dataArray = inArray;
  }
  
  public boolean hasMoreElements()
  {
    if (dataCount < dataArray.size())
      return true;
    else
      return false;
  }

  public E nextElement()
  {
    return (E)(dataArray.get(dataCount++));
  }
}
