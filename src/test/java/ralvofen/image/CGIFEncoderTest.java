/*
 * Writes small pictures through CImageUtil and CGIFEncoder and checks the GIF limits: a
 * four-colour picture with a transparent colour must read back through ImageIO pixel for pixel,
 * and a 257th colour must make the encoder refuse the picture.
 */
package ralvofen.image;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class CGIFEncoderTest
{
  @Test
  void fewColoursRoundTripWithEqualPixels() throws Exception
  {
    BufferedImage auxImg = new BufferedImage(5, 3, BufferedImage.TYPE_INT_ARGB);
    int[] auxColors = {0xFFFFFFFF, 0xFF102030, 0xFFFF0000, 0x00000000};
    // Pixel i goes to column i % 5 and row i / 5 with colour i % 4, so i = 7 lands at (2, 1) in
    // red.
    for(int i = 0; i < 15; i++)
      auxImg.setRGB(i % 5, i / 5, auxColors[i % 4]);
    ByteArrayOutputStream auxOut = new ByteArrayOutputStream();
    // As the picture export writes a .gif
    assertFalse(CImageUtil.img2stream(CImageUtil.IMG_GIF, auxImg, auxOut));
    byte[] auxBytes = auxOut.toByteArray();
    assertEquals("GIF89a", new String(auxBytes, 0, 6, "US-ASCII"));
    BufferedImage auxRead = ImageIO.read(new ByteArrayInputStream(auxBytes));
    assertArrayEquals(auxImg.getRGB(0, 0, 5, 3, null, 0, 5), auxRead.getRGB(0, 0, 5, 3, null, 0, 5));
  }

  @Test
  void moreThan256ColoursThrows() throws Exception
  {
    BufferedImage auxImg = new BufferedImage(17, 16, BufferedImage.TYPE_INT_RGB);
    // The 256 greys i * 0x010101 fill the first 16 columns; column 16 keeps the zero black of a
    // new image, which is grey 0 again, so the count stays at 256.
    for(int i = 0; i < 256; i++)
      auxImg.setRGB(i % 16, i / 16, i * 0x010101);
    assertTrue(CImageUtil.isImgGIF(auxImg)); // exactly 256: still a GIF
    // Not a grey, so this one pixel makes 257 colours.
    auxImg.setRGB(16, 15, 0xABCDEF);
    assertThrows(IOException.class, () -> new CGIFEncoder(auxImg));
    assertFalse(CImageUtil.isImgGIF(auxImg));
  }
}
