/*
 * Holds the application's fixed palette as Color constants built from 0xRRGGBB values, plus opaque
 * copies of two system control colors. When the class is initialized, it pushes a chosen subset
 * into the static fields of CColor, so code that draws through CColor uses this palette. The first
 * use of any constant here triggers that push, because these Color fields are not compile-time
 * constants. Until then the CColor fields keep whatever they held.
 */
package ralvofen.util;

import java.awt.Color;
import java.awt.SystemColor;

import tgui.gui.CColor;

/**
 * Adaptador de colores del paquete de utilidades a los
 * locales del entorno, se deja como abstracta para ser
 * usados directos.
 * @pdi - condición necesaria.
 */
abstract public class CColorAdapter
{
  /**
   * Several constants share an RGB value with others (for example SPRITEVERDE, ESTADOAMBIENTE and
   * POLITROPICA), but each is a separate object, so compare them with equals rather than ==.
   */
  public static final Color ROJOMATE = new Color(0xcc6666);
  public static final Color ROJOFONDO = new Color(0xffd2d2);
  public static final Color VERDEFONDO = new Color(0xd2ffd2);
  public static final Color AZULMATE = new Color(0x0000cd);

  public static final Color FONTREGLA = new Color(0x00008c);

  public static final Color GRIDNORMAL = new Color(0xd3cfb9);
  public static final Color GRIDDOUBLE = new Color(0xf4e9d4);

  public static final Color GRAFFONDO = new Color(0xffffe5);//Reglas
  public static final Color GRAFAREA = new Color(0xffeccc);//Grafica
  public static final Color GRAFDARK = new Color(0xdbdbc6);
  public static final Color GRAFDARKLINE = new Color(0xa1a191);

  public static final Color SPRITEROJO = new Color(0xff0000);
  public static final Color SPRITEVERDE = new Color(0x009b00);
  public static final Color SPRITEAZUL = new Color(0x0000ff);
  public static final Color SPRITEMORADO = new Color(0x9b009b);

  public static final Color SPRITEESTADO = new Color(0x010101);
  public static final Color SPRITEESTADOFIJO = new Color(0xff0000);
  public static final Color SPRITEESTADONUMERACION = new Color(0xe0e0ff);
  public static final Color SPRITEESTADOSELECTED = new Color(0xffff40);

  public static final Color ESTADOAMBIENTE = new Color(0x009b00);
  public static final Color ESTADOREFERENCIA = new Color(0xcc6666);
  public static final Color ESTADOCRITICO = new Color(0x9b9b9b);

  public static final Color ISOBARA = new Color(0x93dce6);
  public static final Color ISOTERMA = new Color(0xdcbaff);
  public static final Color ISOCORA = new Color(0xffb5d0);
  public static final Color ADIABATICA = new Color(0xffe4a6);
  public static final Color ISOENTALPICA = new Color(0xbed89e);
  public static final Color POLITROPICA = new Color(0x009b00);
  public static final Color ISOTITULO = new Color(0x9b9b9b);

  public static final Color TABLE_FORE_BLUE = new Color(0x0077cc);
  public static final Color TABLE_BACK_BLUE = new Color(0xe6f2fa);
  public static final Color TABLE_BACK_BLUE_HIGH = new Color(0xd7e3eb);
  
  public static final Color TABLE_BACK_GRAY = new Color(0xc8c8c8);

  /** Color de fondo genérico para los controles. */
  public static final Color CONTROL = new Color(SystemColor.control.getRGB());
  
  /** Color más claro que el de CONTROL. */
  public static final Color CONTROLLIGHTER = new Color(SystemColor.controlHighlight.getRGB());

  /**
   * Returns null for a transparent request and ignores the three channels, so callers must treat
   * null as no fill. Otherwise each channel must lie in 0 to 255 or the Color constructor throws
   * IllegalArgumentException; for example getColor(false,0,128,255) gives 0x0080ff.
   */
  public static Color getColor(boolean inTransparent,int inRed,int inGreen,int inBlue)
  {
    if (inTransparent)
    {
      return null;
    }
    return new Color(inRed,inGreen,inBlue);
  }
  
  /**
   * Runs after every field initializer above, because static initializers execute in textual
   * order; placed before them it would copy nulls into CColor.
   */
  static
  {
    CColor.black          = Color.BLACK;
    CColor.grafDarkLine   = GRAFDARKLINE;
    CColor.lightGray      = Color.lightGray;

    CColor.procUnknown = SPRITEMORADO;
    CColor.procEndot   = SPRITEROJO;
    CColor.procExot    = SPRITEAZUL;
    CColor.procAdiab   = SPRITEVERDE;

    CColor.isobara    = ISOBARA;
    CColor.isoterma   = ISOTERMA;
    CColor.isocora    = ISOCORA;
    CColor.adiabatica = ADIABATICA;
    CColor.isoentalpica = ISOENTALPICA;
    CColor.politropica  = POLITROPICA;
    CColor.isotitulo    = ISOTITULO;

    CColor.grafGrid     = GRIDNORMAL;
    CColor.grafGrid_2   = GRIDDOUBLE;
    CColor.grafFondo    = GRAFFONDO;
    CColor.grafArea     = GRAFAREA;     
    CColor.grafDark     = GRAFDARK;     
    
    CColor.spriteSelected = SPRITEESTADOSELECTED;
  }  
}
