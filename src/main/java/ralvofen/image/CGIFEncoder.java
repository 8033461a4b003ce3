package ralvofen.image;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes an image as a GIF89a with its own palette, the exact colours of the image. The
 * constructor throws if the image has more than 256 colours: CImageUtil.isImgGIF relies on it to
 * offer GIF only when the image fits, since the JDK's GIF writer would reduce the colours silently.
 * Fully transparent pixels share one transparent entry; the alpha of the others is not kept.
 */
public class CGIFEncoder
{
  private BufferedImage dataImage; // imagen indexada con la paleta propia

  public CGIFEncoder(Image inImg) throws IOException
  {
    BufferedImage auxImg = (BufferedImage)inImg;
    int auxW = auxImg.getWidth();
    int auxH = auxImg.getHeight();
    int[] auxPixels = auxImg.getRGB(0, 0, auxW, auxH, null, 0, auxW);

    // Paleta: cada color distinto una entrada, en el orden en que aparece
    HashMap<Integer, Integer> auxIndexes = new HashMap<Integer, Integer>();
    int[] auxPalette = new int[256];
    byte[] auxData = new byte[auxW * auxH];
    int auxTransparent = -1;
    for(int i = 0; i < auxPixels.length; i++)
    {
      int auxColor = ((auxPixels[i] >>> 24) == 0) ? 0 : (auxPixels[i] | 0xFF000000);
      Integer auxIndex = auxIndexes.get(auxColor);
      if(auxIndex == null)
      {
        if(auxIndexes.size() == 256)
          throw new IOException("GIF: more than 256 colours");
        auxIndex = auxIndexes.size();
        auxIndexes.put(auxColor, auxIndex);
        auxPalette[auxIndex] = auxColor;
        if(auxColor == 0) auxTransparent = auxIndex;
      }
      auxData[i] = (byte)auxIndex.intValue();
    }

    // La tabla de colores del GIF tiene 2^n entradas (n >= 1)
    int auxBits = 1;
    while((1 << auxBits) < auxIndexes.size()) auxBits++;
    IndexColorModel auxModel = new IndexColorModel(auxBits, 1 << auxBits, auxPalette, 0, false, auxTransparent, 0);
    dataImage = new BufferedImage(auxW, auxH, BufferedImage.TYPE_BYTE_INDEXED, auxModel);
    dataImage.getRaster().setDataElements(0, 0, auxW, auxH, auxData);
  }

  public void write(OutputStream outStream) throws IOException
  {
    Iterator<ImageWriter> auxWriters = ImageIO.getImageWritersByFormatName("gif");
    if(!auxWriters.hasNext())
      throw new IOException("GIF: no writer");
    ImageWriter auxWriter = auxWriters.next();
    // Sin entrelazado: el lector del JDK desordena las filas entrelazadas de imágenes pequeñas
    ImageWriteParam auxParam = auxWriter.getDefaultWriteParam();
    auxParam.setProgressiveMode(ImageWriteParam.MODE_DISABLED);
    ImageOutputStream auxOut = ImageIO.createImageOutputStream(outStream);
    try
    {
      auxWriter.setOutput(auxOut);
      auxWriter.write(null, new IIOImage(dataImage, null, null), auxParam);
    }
    finally
    {
      auxWriter.dispose();
      auxOut.close();
    }
  }
}
