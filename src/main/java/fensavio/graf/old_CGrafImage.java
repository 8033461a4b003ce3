/*
 * Rebuilds a picture placed on a graph pane from a versioned stream record, attaching itself to
 * the pane returned by TermoGrafWin.getGraf(). The constructor reads the record, snaps the
 * reference point to a 4-pixel grid, then sizes the label. For the newer format it sizes the label
 * by scaling the icon with resizeImage. getImagen wraps the stored icon for callers.
 */
package fensavio.graf;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import fensavio.mainwin.TermoGrafWin;

import tgui.stream.CObjectInputStream;

import ralvofen.image.CImage;
import ralvofen.util.CFonts;

// CLASE VERSION 2.8.5.1

public class old_CGrafImage extends javax.swing.JLabel {
  private int tipo = 0;
  private int hotSpotX1, hotSpotY1;
  private int x_etiqueta, y_etiqueta;
  private FontMetrics fontMet = getFontMetrics(CFonts.graf);
  private int textH;
  private javax.swing.ImageIcon Icono = null;

  /**
   * Fields are read in stream order, so both versions must consume exactly what was written.
   */
  public old_CGrafImage(CObjectInputStream inStream) throws Exception {
    int auxVersion = inStream.readInt();
    int auxTipo = 0;
    int auxX, auxY, auxW, auxH;
    int auxVersion2;
    switch (auxVersion) {
      case 2850:
        auxTipo = inStream.readInt();
        CGrafImageInit(auxTipo);
        auxX = inStream.readInt();
        auxY = inStream.readInt();
        auxW = inStream.readInt();
        auxH = inStream.readInt();
        // This double and boolean are read only to advance the stream; their values are discarded.
        inStream.readDouble();
        inStream.readBoolean();
        Icono = (javax.swing.ImageIcon) inStream.getObjectInputStream().readObject();
        setIcon(Icono);
        setForeground(new Color(inStream.readInt()));
        // setLocHotSpot recalculates the bounds from the text width, so the size must be applied
        // after it.
        setLocHotSpot(auxX, auxY);
        // Any non-positive stored size falls back to 30 by 30 pixels.
        if (auxW <= 0)
          auxW = 30;
        if (auxH <= 0)
          auxH = 30;
        setSize(auxW, auxH);
        auxVersion2 = inStream.readInt();
        break;
      case 2851:
        auxTipo = inStream.readInt();
        CGrafImageInit(auxTipo);
        auxX = inStream.readInt();
        auxY = inStream.readInt();
        auxW = inStream.readInt();
        auxH = inStream.readInt();
        inStream.readDouble();
        inStream.readBoolean();
        Icono = (javax.swing.ImageIcon) inStream.getObjectInputStream().readObject();
        setIcon(Icono);
        setForeground(new Color(inStream.readInt()));
        setLocHotSpot(auxX, auxY);
        if (auxW <= 0)
          auxW = 30;
        if (auxH <= 0)
          auxH = 30;
        // Setting the old size equal to the new one makes resizeImage shift the location by zero.
        x_etiqueta = auxW;
        y_etiqueta = auxH;
        resizeImage(auxW, auxH);
        inStream.readBoolean();
        auxVersion2 = inStream.readInt();
        break;
      default:
        auxVersion2 = -1;
    }
    // An unknown version reads nothing further and reports -1 as the trailing version; 2851 is the
    // newest layout.
    inStream.checkVersion(this,auxVersion,auxVersion2,2851);
  }

  private void CGrafImageInit(int inTipoPos) {
    setGraf(TermoGrafWin.getGraf());
    tipo = inTipoPos;
    switch (tipo) {
      case 0:
        setHorizontalAlignment(SwingConstants.LEFT);
        break;
    }
    updateBounds();
    requestFocus();
  }

  public void updateBounds() {
    // With no font metrics the width is 0.
    int textW = (fontMet == null) ? 0 : fontMet.stringWidth(getText());
    switch (tipo) {
      case 0:
        setBounds(hotSpotX1, hotSpotY1, textW, textH);
        break;
    }
  }

  public void setGraf(CGrafPane inGraf) {
    inGraf.add(this);
    updateBounds();
  }

  private void setLocHotSpot(int inReferenciaX, int inReferenciaY) {
    switch (tipo) {
      case 0:
        // Ajusta el punto de referencia a una rejilla de 4 pixels
        hotSpotX1 = ((inReferenciaX + 2) / 4) * 4;
        // For example, 13 becomes (15/4)*4 = 12 and 14 becomes 16.
        hotSpotY1 = ((inReferenciaY + 2) / 4) * 4;
        break;
    }
    updateBounds();
  }

  /**
   * Needs a non-null Icono; the image is rescaled smoothly to the new size.
   */
  public void resizeImage(int ancho, int alto) {
    int old_x_etiqueta = x_etiqueta, old_y_etiqueta = y_etiqueta;
    x_etiqueta = ancho;
    y_etiqueta = alto;
    Image imgIcon = Icono.getImage();
    Image imgIcon1 = imgIcon.getScaledInstance(x_etiqueta, y_etiqueta, Image.SCALE_SMOOTH);
    setSize(x_etiqueta, y_etiqueta);
    setIcon(new ImageIcon(imgIcon1));
    // Moves the label by the size change so its lower-right corner stays fixed; shrinking 40 to 30
    // moves it 10 pixels right.
    setLocation(getX() + (old_x_etiqueta - x_etiqueta), getY() + (old_y_etiqueta - y_etiqueta));
  }

  public CImage getImagen() {
    CImage auxImg;
    // Without an icon an empty CImage is returned rather than null.
    if (Icono == null)
      auxImg = new CImage();
    else
      auxImg = new CImage(Icono);
    return auxImg;
  }
}
