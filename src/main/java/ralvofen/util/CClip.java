package ralvofen.util;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.Serializable;

/**
 * Esta clase sirve para copiar datos en el portapapeles.
 */
public abstract class CClip implements Serializable
{
  public interface CClipInterface
  {
    /**
     * Autorrellenado de Transferable, rellenando los datos con el objeto pasado.
     * @param inObj Objeto a copiar.
     * @return Crea y pobla el objeto Transferable, o bien devuelve nulo si no ha podido interpretar los datos. 
     * @throws Exception En cualquier error, ya sea producido por una excepción o si el formato no es entendido.
     */
    public Transferable doCopy0(Object inObj) throws Exception;
  }

  /**
   * Objeto copiable al contenedor de portapapeles. 
   */
  public static class CClipType implements Transferable
  {
    private Object        theData;
    private DataFlavor[] theFlavors = new DataFlavor[1];

    public CClipType(Object inData,DataFlavor inFlavor)
    {
      theData = inData;
      // Only one flavor is ever supported. getTransferDataFlavors returns this same array.
      theFlavors[0] = inFlavor;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors()
    {
      return theFlavors;
    }
    @Override
    public boolean isDataFlavorSupported(DataFlavor inFlavor)
    {
      return theFlavors[0].equals(inFlavor);
    }
    @Override
    public Object getTransferData(DataFlavor inFlavor)
    {
      // An unsupported flavor yields null here, while CClipType_Image throws
      // UnsupportedFlavorException.
      return theFlavors[0].equals(inFlavor) ? theData : null;
    }
  }

  private static class CClipType_Image implements Transferable
  {
    private Image image;

    public CClipType_Image(Image inImage)
    {
      image = inImage;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors()
    {
      // A new array is built on each call, so callers cannot alter the supported flavor.
      return new DataFlavor[]{DataFlavor.imageFlavor};
    }
    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
      return (DataFlavor.imageFlavor.equals(flavor));
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
    {
      if (!DataFlavor.imageFlavor.equals(flavor)) throw new UnsupportedFlavorException(flavor);
      return image;
    }

  }

  /**
   * Copia un objeto al contenedor.
   * En caso de ser la aplicación un applet, no lo puede hacer.
   * @param inObj  Puede ser un String, Image, etc.
   * @param inClipper Funcionalidad extendida de copia. 
   * @param inParent Se puede pasar nulo, el método sirve para el mensaje de advertencia, si es que se activó.
   * @param inWarning Activa el mensaje de advertencia.
   * @return El objeto Transferable, por si se quiere hacer uso de él.
   */
  public static Transferable doCopy(Object inObj,CClipInterface inClipper,Component inParent,boolean inWarning)
  {
    // A null object copies nothing and returns null, leaving the clipboard unchanged.
    if (inObj == null) return null;
    // inParent and inWarning are used only by this check. When it reports an applet, the method
    // returns null without touching the clipboard.
    if (CUtil.isApplet(inParent,inWarning)) return null;
    try
    {
      Transferable auxTransferable = null;

      if (inClipper != null) auxTransferable = inClipper.doCopy0(inObj); 
      // The custom clipper has priority. If it returns null, the built-in String/Image conversion
      // is tried next.
      if (auxTransferable == null) auxTransferable = doCopy0(inObj);

      // Unknown types leave the clipboard untouched. A null owner means no notice is received when
      // another program replaces the contents.
      if (auxTransferable != null) Toolkit.getDefaultToolkit().getSystemClipboard().setContents(auxTransferable,null);

      return auxTransferable;
    }
    catch (Exception e) 
    {
      // Any failure in the clipper or the clipboard is printed and returned as null, the same
      // result as an unsupported type.
      e.printStackTrace();
      return null;
    }
  }
  private static Transferable doCopy0(Object inObj) throws Exception
  {
    // Only String and Image are handled. Any other type returns null, so doCopy leaves the
    // clipboard unchanged.
    if (inObj instanceof String)
    {
      return new StringSelection((String)inObj);
    }
    else if (inObj instanceof Image)
    {
      return new CClipType_Image((Image)inObj);
    }
    return null;
  }
  
}
