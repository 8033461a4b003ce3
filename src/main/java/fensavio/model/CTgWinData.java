package fensavio.model;

import java.awt.Dimension;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;

/**
* Datos de una ventana de TermoGraf.
*/

public class CTgWinData
{

  /** Si la ventana es redimensionable. */
  private boolean windowResizable =true;

  /** Tama–o de la ventana, en pixeles.<br>
       (-1, -1) significa "no especificado". */
  private Dimension windowSize =new Dimension (-1, -1);

  /** Si las propiedades de la ventana est n bloqueadas. */
  private boolean propsLocked =false;


  /** Construye el objeto.
       @param inGetter Objeto para obtener los datos de ventana, o null si se usa el valor por defecto. */
  public CTgWinData (CPrefWinGetter inGetter)
  {
    init (inGetter);
  } //()




  /* --- INICIAR ---
  */

  /** Iniciar el objeto.
       @param inGetter Objeto para obtener los datos de ventana, o null si se usa el valor por defecto. */
  public void init (CPrefWinGetter inGetter)
  {
    // When a getter is given, nothing is reset first: any field the getter leaves alone keeps its
    // previous value.
    if (inGetter!=null)
      inGetter.getPrefWin (this);
    else
    {
      windowResizable =true;
      windowSize.setSize (-1, -1);  // no especificado
      propsLocked =false;
    }

  } //init()




  /* --- PROPIEDADES ---
  */

  /** Copiar los datos de otro objeto de tipo CTgWinData. */
  public void copiar (CTgWinData inWinData)
  {
    // Copying onto itself is skipped; a null argument passes this test and fails on the next line
    // with a NullPointerException.
    if (inWinData==this)
      return;
    windowResizable =inWinData.windowResizable;
    windowSize.setSize (inWinData.windowSize);
    propsLocked =inWinData.propsLocked;
  } // copiar()


  
  /** Obtener el atributo de ventana redimensionable. */
  public boolean getWindowResizable ()
  {
    return windowResizable;
  } //getWindowResizable()

  /** Fijar el atributo de ventana redimensionable. */
  public void setWindowResizable (boolean inResizable)
  {
    windowResizable =inResizable;
  } //setWindowResizable()




  /** Obtener el tama–o de la ventana, en pixeles. */
  public Dimension getWindowSize ()
  {
    // Returns the internal Dimension, not a copy, so changing it changes this window's size.
    return windowSize;
  } //getWindowSize()

  /** Fijar el tama–o de la ventana, en pixeles. */
  public void setWindowSize (int inWidth, int inHeight)
  {
    windowSize.setSize (inWidth, inHeight);
  } //setWindowSize()




  /** Obtener el atributo de propiedades bloqueadas. */
  public boolean getPropsLocked ()
  {
    return propsLocked;
  } //getPropsLocked()

  /** Fijar el atributo de propiedades bloqueadas. */
  public void setPropsLocked (boolean inIsPropsLocked)
  {
    propsLocked =inIsPropsLocked;
  } //setPropsLocked()




  /* --- STREAM ---
  */

  /** Escribir datos de un objeto de tipo CTgWinData en un stream.
      <p>La escritura se realiza de acuerdo con la versi¢n
      de serializaci¢n seleccionada en outStream.
      El estado v lido de un objeto de tipo CTgWinData son datos independientes,
      de forma que es posible escribir y leer el estado de una ventana
      independientemente del resto de los objetos. */
  public void streamWrite (CObjectOutputStream outStream)
      throws java.io.IOException
  {
    // The serialization version selects the layout; version 101 writes nothing for this class, and
    // any version outside 101 to 105 throws IOException with nothing written.
    switch (outStream.getVersion())
    {

      // Versi¢n 1.01:
      //    Clase vac¡a.
      case 101:
        break;

      // Versiones 1.02, 1.03, 1.04.
      case 102:
      case 103:
      case 104:
      {
        // The same int is written before and after the fields; streamRead reads both and passes
        // them to checkVersion.
        outStream.writeInt (0x1C20);
        outStream.writeBoolean (windowResizable);
        outStream.writeInt (windowSize.width);
        outStream.writeInt (windowSize.height);
        outStream.writeBoolean (propsLocked);
        outStream.writeInt (0x1C20);
      }
      break;

      // Versi¢n 1.05:
      case 105:
      {
        // Same layout as versions 102 to 104.
        outStream.writeInt (0x1C20);
        outStream.writeBoolean (windowResizable);
        outStream.writeInt (windowSize.width);
        outStream.writeInt (windowSize.height);
        outStream.writeBoolean (propsLocked);
        outStream.writeInt (0x1C20);
      }
      break;

      default:
        throw new java.io.IOException (CLang.version + CLang.getPar (getClass().getName(), false));
    } //switch
  } //streamWrite()




  /** Leer datos de un objeto de tipo CTgWinData desde un stream.
      <p>La lectura se realiza de acuerdo con la versi¢n indicada en inStream.
      El estado v lido de un objeto de tipo CTgWinData son datos independientes,
      de forma que es posible escribir y leer el estado de una ventana
      independientemente del resto de los objetos. */
  public void streamRead (CFileObjectInputStream inStream)
      throws Exception
  {
    int auxLec, auxFile =-1;
    auxLec =inStream.readInt();
    // Resets to defaults first, so if the first int is not 0x1C20 the fields keep their defaults
    // and auxFile stays -1 for checkVersion.
    init (null);
    switch (auxLec)
    {

      // Versiones 1.02 a 1.05.
      case 0x1C20:
        // Fields are read in the order streamWrite writes them: boolean, width, height, boolean.
        windowResizable =inStream.readBoolean();
        // Java evaluates arguments left to right, so the first int read is the width and the
        // second the height.
        windowSize.setSize (inStream.readInt(), inStream.readInt());
        propsLocked =inStream.readBoolean();
        auxFile =inStream.readInt();
      break;

    } //switch
    inStream.checkVersion (this, auxLec, auxFile, 0x1C20);
  } //streamRead()




  /* --- INTERFACES ---
  */

  /** Interface que permite a otros objetos proporcionar los datos de una nueva ventana. */
  public interface CPrefWinGetter
  {
    /** "Upload" to inWinData the desired values for a new window. */
    CTgWinData getPrefWin (CTgWinData inWinData);

  } //CPrefWinGetter




  /** Al almacenar en un archivo los datos de una ventana, los objetos que los proporcionan
        deben implementar una interface de tipo CPrefWinSetter. Esta interface permite
        "descargar" en ellos los valores de una ventana. */
  public interface CPrefWinSetter
  {
    /** "Descargar" de inWinData los valores respectivos de la ventana. */
    void setPrefWin (CTgWinData inWinData);

  } //CPrefWinSetter




}
