/*
 * Scroll pane that shows a BufferedImage in a centered, white, opaque JLabel, either at natural
 * size or scaled to fill the pane minus a margin while keeping its aspect ratio. setIcon and
 * setShowMaximizar force the label icon to be rebuilt, and paintComponent rebuilds it whenever the
 * pane size differs from the size last used for scaling.
 */
package ralvofen.image;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class CImageWholePane extends JScrollPane
{
	private boolean isShowMaximizar = true;
	/**
	 * Twice the margin passed in, taken off both the width and the height.
	 */
	private int marginTotal;
	private int lastWidth;
	private int lastHeight;

	private BufferedImage imageOriginal = null;

        private JLabel label;

  public CImageWholePane(Border inBorder, int inMargin)
  {
    super(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    label = new JLabel();
    setViewportView(label);
    
    label.setHorizontalAlignment(SwingConstants.CENTER);
    label.setBackground(Color.WHITE);
    label.setOpaque(true);
    if(inBorder!=null)
    	setBorder(inBorder);
    marginTotal = 2*inMargin;
  }


  /**
   * Paint the border and the backgound if this component.
   * @param inGraphics The graphics context to use for painting.
   */
  protected void paintComponent(Graphics inGraphics)
  {
	  // When the icon has just been replaced, this paint is skipped because setting a new label
	  // icon triggers its own repaint.
	  if(imageOriginal!=null)
		  if(doUpdateImageToPaint(false))
			  return;
    super.paintComponent(inGraphics);
  }

  public void setShowMaximizar(boolean inShowMaximizar)
  {
    isShowMaximizar = inShowMaximizar;
    doUpdateImageToPaint(true);
  }

  public void setIcon(BufferedImage inImageIcon)
  {
    imageOriginal = inImageIcon;
    doUpdateImageToPaint(true);
  }

  private boolean doUpdateImageToPaint(boolean inForceRefresh)
  {
	  if(imageOriginal==null)
	  {
		  if(label.getIcon()!=null)
		  {
			  label.setIcon(null);
			  return true;
		  }else
			  return false;
	  }
	  
	  // Without forcing, an unchanged pane size keeps the current icon.
	  if(!inForceRefresh)
	    if(lastWidth==getWidth() && lastHeight==getHeight())
	    {
	    	return false;
	    }
    // Natural-size mode records no lastWidth or lastHeight and returns false, so painting carries
    // on.
    if(!isShowMaximizar)
    {
      label.setIcon(new ImageIcon(imageOriginal));
      return false;
    }else
    {
	    lastWidth = getWidth();
	    lastHeight = getHeight();
	    int auxW, auxH;
	    double auxRatioImage = (double)imageOriginal.getWidth(null)/(double)imageOriginal.getHeight(null);
	    double auxRatioLabel = (double)(lastWidth-marginTotal)/(double)(lastHeight-marginTotal);
	    // A 400x200 image (ratio 2.0) in a 310x210 pane with margin 10 has a 290x190 area (ratio
	    // about 1.53), so the width fills and the result is 290x145.
	    if(auxRatioImage>=auxRatioLabel)
	    {
	      //llena de ancho
	      auxW = lastWidth-marginTotal;
	      auxH = (int)((double)(lastWidth-marginTotal)/auxRatioImage);
	    }else
	    {
	      //llena de alto
	      auxW = (int)((double)(lastHeight-marginTotal)*auxRatioImage);
	      auxH = lastHeight-marginTotal;
	    }
	    // A small pane can truncate one side to 0, which clears the icon instead of scaling.
	    if(auxW==0 || auxH==0)
	    {
	      label.setIcon(null);
	    }else
	    {
	      label.setIcon(new ImageIcon(imageOriginal.getScaledInstance(auxW, auxH, Image.SCALE_SMOOTH)));
	    }
    	return true;
    }
  }
}
