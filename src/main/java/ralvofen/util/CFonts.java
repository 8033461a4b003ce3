package ralvofen.util;

import java.awt.Component;
import java.awt.Font;
import java.awt.geom.AffineTransform;

/**
 * Fuentes utilizadas por TERMOGRAF.
 */
public class CFonts {
	////////////////////////////////////////////////////////////////////////////////
	//  CONSTANTES
	//==============================================================================
	////////////////////////////////////////////////////////////////////////////////
	
	/** C&oacute;digo utilizado para que se ajuste al tama&ntilde;o de la lista. */
	public static final int FONTSIZE_AUTO = 0;
	
	/**
	 * Built in a static block placed above the font constants because static initializers run in
	 * textual order. TEXTMINcompressed calls getFontCompressed during class load, and at that
	 * point this field must already hold the transform.
	 */
	public static final AffineTransform COMPRESSION_RATIO;
	static {
		COMPRESSION_RATIO = new AffineTransform();
		// The x axis is scaled by 0.8 and the y axis is kept at 1.0, so glyphs become narrower at
		// the same height. For example, a glyph 10 px wide is drawn 8 px wide.
		COMPRESSION_RATIO.setToScale(0.8, 1.0); //la altura se mantiene
	}
	
	
	////////////////////////////////////////////////////////////////////////////////
	//  CONSTANTES
	//==============================================================================
	////////////////////////////////////////////////////////////////////////////////
	
	/** Presentaci&oacute;n de TERMOGRAF. */
	public static final Font PRESENT_MAX = new Font("Serif", Font.BOLD, 16);
	/** Acerca de TERMOGRAF. */
	public static final Font PRESENT_MED = new Font("Serif", Font.BOLD, 12);
	
	/** Fuente por defecto para las listas Choices. */
	public static final Font CHOICEDEF = new Font("SansSerif", Font.PLAIN, 11);
	/** Fuente por defecto en negrita para las listas Choices. */
	public static final Font CHOICEBOLDDEF = new Font("SansSerif", Font.BOLD, 11);
	
	/** Fuente para el t&iacute;tulo de las gr&aacute;ficas proporcionales. */
	public static final Font GRAFPROP = new Font("SansSerif", Font.BOLD, 24);
	/** T&iacute;tulos de los ejes de coordenadas de gr&aacute;ficas U-D. */
	public static final Font GRAFUD=new Font("SansSerif", Font.BOLD, 12);
	
	/** Fuente para los comboBoxes. */
	public static final Font MENU = new Font("SansSerif", Font.PLAIN, 11);
	
	/** Fuente para los paneles que contienen men&uacute;s. */
	public static final Font MENUUNICODE = new Font("SansSerif", Font.PLAIN, 12);
	
	/** Fuente para los t&iacute;tulos de los paneles. */
	public static final Font PANETITLED = new Font("SansSerif", Font.BOLD, 12);
	
	/** Fuente para etiquetas de herramientas. */
	public static final Font TOOLLABEL = new Font("SansSerif", Font.PLAIN, 9);
	
	
	/**
	 * Fixed fonts named by family and point size. They are independent of the size switching done
	 * by the change2*Size methods.
	 */
	public static final Font SERIF_9 = new Font("Serif", Font.PLAIN, 9);
	public static final Font SERIF_11 = new Font("Serif", Font.PLAIN, 11);
	public static final Font SERIF_11_BOLD = new Font("Serif", Font.BOLD, 11);
	public static final Font SERIF_14_BOLD = new Font("Serif", Font.BOLD, 18);
	public static final Font SANS_9 = new Font("SansSerif", Font.PLAIN, 9);
	public static final Font SANS_10 = new Font("SansSerif", Font.PLAIN, 10);
	public static final Font SANS_11 = new Font("SansSerif", Font.PLAIN, 11);
	
	//Tama&ntilde;os
	//Min-
	/** Regla relativa a las coordenadas de las gr&aacute;ficas de UD. */
	public static final Font REGLAMINBOLD=new Font("Monospaced", Font.BOLD, 11);
	/** Fuente relativa a las coordenadas de la regla. */
	public static final Font REGLAMIN=new Font("Monospaced", Font.PLAIN, 11);
	
	/** Fuente para las mini gr&aacute;ficas de UD. */
	public static final Font GRAFMIN=new Font("SansSerif", Font.PLAIN, 9);
	/** Fuente en negrita para las mini gr&aacute;ficas de UD. */
	public static final Font GRAFMINBOLD=new Font("SansSerif", Font.BOLD, 9);
	
	/** Fuente para el layout de textos. */
	public static final Font TEXTMIN=new Font("SansSerif", Font.PLAIN, 12);
	/** Fuente en negrita para el layout de textos. */
	public static final Font TEXTMINBOLD=new Font("SansSerif", Font.BOLD, 12);
	/** Fuente comprimida para el layout de textos. */
	public static final Font TEXTMINcompressed=getFontCompressed(TEXTMIN);
	
	//Medi-
	/** Regla relativa a las coordenadas de las gr&aacute;ficas de UD. */
	public static final Font REGLAMED=new Font("Monospaced", Font.PLAIN, 16);
	
	/** Fuente para las medianas gr&aacute;ficas de UD. */
	public static final Font GRAFMED=new Font("SansSerif", Font.PLAIN, 16);
	/** Fuente en negrita para las medianas gr&aacute;ficas de UD. */
	public static final Font GRAFMEDBOLD=new Font("SansSerif", Font.BOLD, 16);
	
	/** Fuente para el layout de textos. */
	public static final Font TEXTMED=new Font("SansSerif", Font.PLAIN, 18);
	/** Fuente en negrita para el layout de textos. */
	public static final Font TEXTMEDBOLD=new Font("SansSerif", Font.BOLD, 18);
	
	//Max-
	/** Regla relativa a las coordenadas de las gr&aacute;ficas de UD. */
	public static final Font REGLAMAX=new Font("Monospaced", Font.PLAIN, 24);
	
	/** Fuente para las grandes gr&aacute;ficas de UD. */
	public static final Font GRAFMAX=new Font("SansSerif", Font.PLAIN, 24);
	/** Fuente en negrita para las grandes gr&aacute;ficas de UD. */
	public static final Font GRAFMAXBOLD=new Font("SansSerif", Font.BOLD, 24);
	
	/** Fuente para el layout de textos. */
	public static final Font TEXTMAX=new Font("SansSerif", Font.PLAIN, 28);
	/** Fuente en negrita para el layout de textos. */
	public static final Font TEXTMAXBOLD=new Font("SansSerif", Font.BOLD, 28);
	
	//Super-
	/** Regla relativa a las coordenadas de las gr&aacute;ficas de UD. */
	public static final Font REGLASUP=new Font("Monospaced", Font.PLAIN, 30);
	
	/** Fuente para las superiores gr&aacute;ficas de UD. */
	public static final Font GRAFSUP=new Font("SansSerif", Font.PLAIN, 30);
	/** Fuente en negrita para las superiores gr&aacute;ficas de UD. */
	public static final Font GRAFSUPBOLD=new Font("SansSerif", Font.BOLD, 30);
	
	/** Fuente para el layout de textos. */
	public static final Font TEXTSUP=new Font("SansSerif", Font.PLAIN, 36);
	/** Fuente en negrita para el layout de textos. */
	public static final Font TEXTSUPBOLD=new Font("SansSerif", Font.BOLD, 36);
	
	
	////////////////////////////////////////////////////////////////////////////////
	//  VARIABLES
	//==============================================================================
	////////////////////////////////////////////////////////////////////////////////
	
	/** Regla relativa a las coordenadas de las gr&aacute;ficas de UD. */
	public static Font regla;
	
	/** Fuente para las gr&aacute;ficas de UD. */
	public static Font graf;
	/** Fuente en negrita para las gr&aacute;ficas de UD. */
	public static Font grafBold;
	
	/** Fuente para el layout de textos. */
	public static Font text;
	/** Fuente en negrita para el layout de textos. */
	public static Font textBold;
	
	
	////////////////////////////////////////////////////////////////////////////////
	//  INIT
	//==============================================================================
	////////////////////////////////////////////////////////////////////////////////
	
	static {
		// The MIN constants above are already initialized here, because initializers run in
		// textual order. The five current fonts start on the smallest tier, which is the same set
		// change2minSize assigns.
		regla = REGLAMIN;
		
		graf = GRAFMIN;
		grafBold = GRAFMINBOLD;
		
		text = TEXTMIN;
		textBold = TEXTMINBOLD;
	}
	
	
	////////////////////////////////////////////////////////////////////////////////
	//  METHODS
	//==============================================================================
	////////////////////////////////////////////////////////////////////////////////
	
	public static void change2minSize() {
		// Each change2*Size method reassigns all five current fonts together, so regla, graf and
		// text always come from the same tier. The MIN tier uses ruler 11, graph 9 and text 12
		// points.
		regla = REGLAMIN;
		
		graf = GRAFMIN;
		grafBold = GRAFMINBOLD;
		
		text = TEXTMIN;
		textBold = TEXTMINBOLD;
	}
	
	/**
	 * Medium tier: ruler 16, graph 16 and text 18 points.
	 */
	public static void change2medSize() {
		regla = REGLAMED;
		
		graf = GRAFMED;
		grafBold = GRAFMEDBOLD;
		
		text = TEXTMED;
		textBold = TEXTMEDBOLD;
	}
	
	/**
	 * Large tier: ruler 24, graph 24 and text 28 points.
	 */
	public static void change2maxSize() {
		regla = REGLAMAX;
		
		graf = GRAFMAX;
		grafBold = GRAFMAXBOLD;
		
		text = TEXTMAX;
		textBold = TEXTMAXBOLD;
	}
	
	/**
	 * Largest tier: ruler 30, graph 30 and text 36 points.
	 */
	public static void change2supSize() {
		regla = REGLASUP;
		
		graf = GRAFSUP;
		grafBold = GRAFSUPBOLD;
		
		text = TEXTSUP;
		textBold = TEXTSUPBOLD;
	}
	
	/**
	 * Returns the argument itself when it is already plain, so no new Font is created.
	 * deriveFont(int) keeps the family and size and replaces the whole style.
	 */
	public static Font getPlain(Font inFont) {
		if (inFont.isPlain())
			return inFont;
		else
			return inFont.deriveFont(Font.PLAIN);
	}
	
	/**
	 * Replaces the component's current font with a plain version. getFont() must not return null
	 * here, because getPlain calls isPlain on it. Returns the same component so calls can be
	 * chained.
	 */
	public static Component setPlain(Component inComponent) {
		inComponent.setFont(getPlain(inComponent.getFont()));
		return inComponent;
	}
	
	/**
	 * The style is replaced, not combined. A bold font comes back italic only, while a font that
	 * is already italic, including bold-italic, is returned unchanged.
	 */
	public static Font getItalic(Font inFont) {
		if (inFont.isItalic())
			return inFont;
		else
			return inFont.deriveFont(Font.ITALIC);
	}
	
	/**
	 * Same pattern as setPlain: the component needs a non-null font, and the component itself is
	 * returned.
	 */
	public static Component setItalic(Component inComponent) {
		inComponent.setFont(getItalic(inComponent.getFont()));
		return inComponent;
	}
	
	/**
	 * A bold-italic font is returned as is, because isBold is already true. An italic-only font is
	 * returned bold and loses its italic.
	 */
	public static Font getBold(Font inFont) {
		if (inFont.isBold())
			return inFont;
		else
			return inFont.deriveFont(Font.BOLD);
	}
	
	/**
	 * Same pattern as setPlain: the component needs a non-null font, and the component itself is
	 * returned.
	 */
	public static Component setBold(Component inComponent) {
		inComponent.setFont(getBold(inComponent.getFont()));
		return inComponent;
	}
	
	/** @return La fuente <code>inFont</code> con el valor de compresi&oacute;n definido. */
	public static Font getFontCompressed(Font inFont) {
		// The point size stays the same and only the horizontal scale from COMPRESSION_RATIO is
		// applied.
		return inFont.deriveFont(COMPRESSION_RATIO);
	}
	
	/**
	 * Unlike the style setters, this returns nothing.
	 */
	public static void setFontCompressed(Component inComponent) {
		inComponent.setFont(getFontCompressed(inComponent.getFont()));
	}
	
}
