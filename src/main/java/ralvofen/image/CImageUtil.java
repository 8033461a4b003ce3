/*
 * Static helpers that build, combine and save images: proportional size math, loading icons from
 * an images folder, snapshotting a component or joining two images onto a new ARGB BufferedImage
 * with a black border, and writing images to streams as GIF, JPEG or PNG. Every image builder
 * allocates through getImage(int,int), which gives null for sizes it cannot allocate, and passes
 * that null on. The stream writers return true on failure and false on success, and saveImage
 * reads CFileChooser.saveImage the same way. old_img2stream and the one-argument old_stream2img
 * share a raw format: type, width, height, pixel count, then ARGB ints.
 */
package ralvofen.image;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import tgui.lang.CLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;

import ralvofen.awt.COptionPane;
import ralvofen.awt.CProgressPane;
import ralvofen.file.CFile;
import ralvofen.file.CFileChooser;
import ralvofen.util.CUtil;

public abstract class CImageUtil
{
  //tipos de image
  public static final int IMG_ERROR = 0;
  /**
   * These codes select the encoder in img2stream; any other value there, IMG_ERROR included, is
   * reported as failure.
   */
  public static final int IMG_GIF = 1;
  public static final int IMG_JPG = 2;
  public static final int IMG_PNG = 3;


  /**
   * Integer division truncates and the result is clamped to at least 1, so inOrigH must be
   * nonzero; height 50 for a 200x100 original gives 50*200/100 = 100, while height 3 for a 1x10
   * original gives 0, raised to 1.
   */
  public static int getProportionalWidth(int inH, int inOrigW, int inOrigH)
  {
    //computes width of image if height is resized
    int auxW = inH*inOrigW/inOrigH;
    //no funny business with 0 or negative values
    if(auxW<1) auxW = 1;
    return auxW;
  }
  /**
   * Mirror of getProportionalWidth with width as input, so inOrigW must be nonzero; width 30 for a
   * 200x100 original gives 30*100/200 = 15.
   */
  public static int getProportionalHeight(int inW, int inOrigW, int inOrigH)
  {
    //computes heigth of image if width is resized
    int auxH = inW*inOrigH/inOrigW;
    //no funny business with 0 or negative values
    if(auxH<1) auxH = 1;
    return auxH;
  }

  public static Image getImage(String inFileNameInDirImages)
  {
    // A failed load in getImageIcon comes back as null, so no Image is extracted.
    ImageIcon auxIcon = getImageIcon(inFileNameInDirImages);
    if(auxIcon==null)
      return null;
    else
      return auxIcon.getImage();
  }
  /**
   * La ubicacion del fichero es el directorio imagenes
   */
  public static ImageIcon getImageIcon(String inFileNameInDirImages)
  {
    ImageIcon auxImg = null;
    try{
      String auxFile = "txtras/images/"+inFileNameInDirImages;
      // In a deployed applet the file is fetched relative to the applet code base; otherwise,
      // including an applet under development, it is looked up as a system classpath resource.
      if(CUtil.isApplet() && !CUtil.getApplet().isUnderDevelopment())
      {
        URL auxURL = CUtil.getApplet().getCodeBase();
        auxImg = new ImageIcon(CUtil.getApplet().getImage(auxURL, auxFile));

        //si la carga falla las medidas valen -1, y se anula la image
        if(auxImg.getIconWidth()<=0 || auxImg.getIconHeight()<=0)
          auxImg = null;
      }
      else
        auxImg = new ImageIcon(ClassLoader.getSystemResource(auxFile));
    }finally{
      // Returning from finally makes every failed load, including one that throws, end here with
      // an error report and null; the exception does not propagate.
      if(auxImg==null)
      {
        CDebugUtil.errorMethod(inFileNameInDirImages, true);
        return null;
      }
    }
    return auxImg;
  }

  public static BufferedImage getImage(Component inComp,int inBorder)
  {
  //devuelve una imagen del component + un border negro
    int auxW = inComp.getWidth();
    int auxH = inComp.getHeight();
    // A component that has not been laid out yet has zero size and yields null.
    if(auxW==0 || auxH==0)
      return null;

    // The border adds inBorder pixels on every side.
    auxW += 2*inBorder;
    auxH += 2*inBorder;
    // A new ARGB image starts fully transparent, so only the border and what the component paints
    // are visible.
    BufferedImage auxImg = getImage(auxW, auxH);
    if(auxImg==null) return null;
    Graphics auxGraphics = auxImg.getGraphics();
    //pinto un border
    auxGraphics.setColor(Color.black);
    // Each pass outlines a ring one pixel further out; with inBorder 2 and final width W, i=2
    // spans x 1..W-2, i=1 spans 0..W-1 and i=0 spans -1..W, which lies outside the image, so
    // inBorder 0 draws no visible border.
    for(int i=inBorder;i>=0;i--)
    {
      auxGraphics.drawRect(i-1, i-1, auxW-2*i+1, auxH-2*i+1);
    }
    //traslado
    auxGraphics.translate(inBorder,inBorder);
    //pinto el component sobre la nueva image
    inComp.paint(auxGraphics);
    //traslado
    auxGraphics.translate(-inBorder,-inBorder);

    return auxImg;
  }
  public static BufferedImage getImage(int inW,int inH)
  {
    // BufferedImage throws for a zero or negative size; any Throwable becomes null, and each
    // caller in this class checks for it.
    try{
      return new BufferedImage(inW, inH, BufferedImage.TYPE_INT_ARGB);
    }catch (Throwable exc){
      //le pasa un objeto de este tipo cuando el alto o el ancho vale 0
      return null;
    }
  }


  public static BufferedImage getImage(Image inImg)
  {
    int auxW = inImg.getWidth(null);
    int auxH = inImg.getHeight(null);
    //hay veces que siendo la image correcta devuelve -1
    if(auxW<=0 || auxH<=0)
    {
      // ImageIcon waits for the image to finish loading, so its size is usable where the Image
      // still reports -1.
      ImageIcon auxIcon = new ImageIcon(inImg);
      auxW = auxIcon.getIconWidth();
      auxH = auxIcon.getIconHeight();
    }
    // If both attempts give a non-positive size, allocation fails and null is returned.
    BufferedImage auxImg = getImage(auxW, auxH);
    if(auxImg==null) return null;
    Graphics2D auxGraphics = auxImg.createGraphics();
    auxGraphics.drawImage(inImg, 0, 0, null);
    return auxImg;
  }
  public static BufferedImage getImage(Image inImg1, Image inImg2, boolean inIsHorizontal, int inMargin)
  {
    return getImage(inImg1, inImg2, inIsHorizontal, inMargin, 0);
  }
  public static BufferedImage getImage(Image inImg1, Image inImg2, boolean inIsHorizontal, int inMargin, int inBorder)
  {
    // A negative margin falls back to 5 pixels; zero is kept.
    int auxMargin = inMargin<0 ? 5 : inMargin;
    int auxW;
    int auxH;
    // Side by side, 100x50 and 80x60 with margin 10 and border 2 give (100+10+80+4) by (60+4), a
    // 194x64 image.
    if(inIsHorizontal)
    {
      auxW = inImg1.getWidth(null) + auxMargin + inImg2.getWidth(null);
      auxH = Math.max(inImg1.getHeight(null), inImg2.getHeight(null));
    }
    else
    {
      auxW = Math.max(inImg1.getWidth(null), inImg2.getWidth(null));
      auxH = inImg1.getHeight(null) + auxMargin + inImg2.getHeight(null);
    }
    auxW += 2*inBorder;
    auxH += 2*inBorder;

    BufferedImage auxImg2print = getImage(auxW, auxH);
    if(auxImg2print==null) return null;
    Graphics auxGraphics = auxImg2print.getGraphics();
    auxGraphics.setClip(0,0,auxW,auxH);
    auxGraphics.setColor(Color.white);
    // This image is filled white before the border is drawn, so the area around the smaller image
    // is opaque.
    auxGraphics.fillRect(0,0,auxW,auxH);
    //pinto un border
    auxGraphics.setColor(Color.black);
    for(int i=inBorder;i>=0;i--)
    {
      auxGraphics.drawRect(i-1, i-1, auxW-2*i+1, auxH-2*i+1);
    }
    //traslado
    auxGraphics.translate(inBorder,inBorder);
    //junto las imagenes
    auxGraphics.drawImage(inImg1,0,0,null);
    // The second image starts after the first image plus the margin along the join axis, and at 0
    // on the other axis.
    auxGraphics.drawImage(inImg2,inIsHorizontal ? inImg1.getWidth(null)+auxMargin:0,inIsHorizontal ? 0 : inImg1.getHeight(null)+auxMargin,null);
    //traslado
    auxGraphics.translate(-inBorder,-inBorder);
    return auxImg2print;
  }


  public static boolean isImgGIF(Image inImg)
  {
    // Tests whether CGIFEncoder can encode the image by writing it into a discarded in-memory
    // buffer; any exception means false.
    try{
      //proceso de nuevo la image para pasarla a CGIFEncoder
      OutputStream output = new ByteArrayOutputStream();

      //ulpo para que me estabilice las medidas de BufferedImage
      inImg.flush();

      CGIFEncoder encoder = new CGIFEncoder(inImg);
      encoder.write(output);
      output.flush();
      output.close();
    }catch(Exception e){
      return false;
    }
    return true;
  }

  public static void saveImage(Component inParent)
  {
    // Takes a borderless snapshot and offers the component name as the file name.
    saveImage(inParent, getImage(inParent, 0), inParent.getName());
  }
  public static void saveImage(Component inParent, BufferedImage imImg, String inName)
  {
    boolean auxIsGIFenable = isImgGIF(imImg);

    // The chooser type code depends on whether the image can be GIF encoded.
    int auxType = auxIsGIFenable ? 22 : 21;
    CFile auxFile = CFileChooser.showSave(inParent, auxType, null, null, inName);
    // A null file from the chooser ends without saving.
    if(auxFile==null) return;
    // A true result is treated as a failed save and shows the error with the short path; otherwise
    // a confirmation opens through CProgressPane.
    if(CFileChooser.saveImage(auxFile, imImg, inParent))
    {
      COptionPane.showError(CLang.docSaveError+":\n   "+auxFile.getPathShort(true));
    }else{
      CProgressPane.createWin(inParent, 1, CLang.docSaved+": "+CLang.getCom2(auxFile.getName()), -1L);
    }
  }


  /**
  Pasa un image a stream
  */
  public static boolean img2stream(int inTipoFile, BufferedImage inImg, OutputStream outStream)
  {
    try{
      //ulpo la image
      inImg.flush();
      // Returns false once the chosen encoder has written; an unknown code returns true without
      // writing anything.
      switch(inTipoFile)
      {
        case IMG_GIF:
          {
          CGIFEncoder encGIF = new CGIFEncoder(inImg);
          encGIF.write(outStream);
          }break;
        case IMG_JPG:
          {
          // JPEG holds no alpha: the image goes onto white first, or ImageIO finds no writer and writes nothing.
          BufferedImage auxImg = new BufferedImage(inImg.getWidth(), inImg.getHeight(), BufferedImage.TYPE_INT_RGB);
          auxImg.createGraphics().drawImage(inImg, 0, 0, Color.white, null);
          ImageIO.write(auxImg, "jpg", outStream);
          }break;
        case IMG_PNG:
          {
          // PNG keeps the alpha channel, so the ARGB image is written unchanged.
          ImageIO.write(inImg, "png", outStream);
          }break;
        default:
          return true;
      }
    }catch(Exception e){
      // Any exception during encoding is reported as true.
      return true;
    }
    return false;
  }


  /**
  Pasa un image a stream
  */
  public static boolean old_img2stream(BufferedImage inImg, CObjectOutputStream outStream)
  {
    try{
      //ulpo la image
      inImg.flush();

      // Storing the type lets old_stream2img rebuild the same kind of BufferedImage.
      int auxType = inImg.getType();
      int auxW = inImg.getWidth();
      int auxH = inImg.getHeight();
      // getRGB returns width*height ARGB ints in row order with scan size auxW; a 3x2 image gives
      // 6 ints.
      int[] auxData = inImg.getRGB(0,0,auxW,auxH,null,0,auxW);

      outStream.writeInt(auxType);
      outStream.writeInt(auxW);
      outStream.writeInt(auxH);
      // The count is written before the pixels so the reader can size its array first.
      outStream.writeInt(auxData.length);
      for(int i=0;i<auxData.length;i++)
      {
        outStream.writeInt(auxData[i]);
      }
    }catch(Exception e){
      return true;
    }
    return false;
  }
  /**
  Pasa stream a image; siempre devuelve null
  */
  public static CImage old_stream2img(boolean inIsTipoGIF, CObjectInputStream inStream)
  {
    try{
      if(!inIsTipoGIF)
        return null;
    }catch(Exception e){
      return null;
    }
    return null;
  }

  /**
  Pasa stream a image
  */
  public static CImage old_stream2img(CObjectInputStream inStream)
  {
    try{
      // Fields are read in the order old_img2stream writes them.
      int auxType = inStream.readInt();
      int auxW = inStream.readInt();
      int auxH = inStream.readInt();
      int auxLength = inStream.readInt();
      int[] auxData = new int[auxLength];
      for(int i=0;i<auxLength;i++)
      {
        auxData[i] = inStream.readInt();
      }
      // A stored type that the BufferedImage constructor rejects, or fewer than width*height
      // pixels for setRGB, throws and ends in null.
      BufferedImage auxImg = new BufferedImage(auxW,auxH,auxType);
      auxImg.setRGB(0,0,auxW,auxH,auxData,0,auxW);

      return new CImage(new ImageIcon(auxImg));
    }catch(Exception e){
      return null;
    }
  }
}
