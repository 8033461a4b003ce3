package tgui.gui;

/**
 * Colour constants packed as 0xAARRGGBB ints. Every value here has alpha 0xFF, so all of them are
 * fully opaque.
 */
public abstract class CColor {

    /**
     * These are static final int compile-time constants, so classes that use them copy the value
     * in and must be recompiled after a change. Aliased entries such as SPRITEESTADOFIJO and
     * POLITROPICA follow SPRITEROJO and ESTADOAMBIENTE. Entries that only share a literal, like
     * ROJOMATE and ESTADOREFERENCIA, stay independent.
     */
    public static final int ROJOMATE = 0xFFcc6666,
                            ROJOFONDO = 0xFFffd2d2,
                            VERDEFONDO = 0xFFd2ffd2,
                            AZULMATE = 0xFF0000cd,
                            FONTREGLA = 0xFF00008c,
                            GRIDNORMAL = 0xFFd3cfb9,                // TODO: Setting in Preferences (GRIDNORMAL)?
                            GRIDDOUBLE = 0xFFf4e9d4,                // TODO: Setting in Preferences (GRIDDOUBLE)?
                            GRAFFONDO = 0xFFffffe5,                 // TODO: Setting in Preferences (GRAFFONDO)?
                            GRAFAREA = 0xffffeccc,                  // TODO: Setting in Preferences (GRAFAREA)?
                            GRAFDARK = 0xFFdbdbc6,                  // TODO: Setting in Preferences (GRAFDARK)?
                            GRAFDARKLINE = 0xFFa1a191,              // TODO: Setting in Preferences (GRAFDARKLINE)?
                            SPRITEROJO = 0xFFff0000,
                            SPRITEVERDE = 0xFF009b00,
                            SPRITEAZUL = 0xFF0000ff,
                            SPRITEMORADO = 0xFF9b009b,              // Purple
                            SPRITEESTADO = 0xFF010101,              // TODO: Setting in Preferences (SPRITEESTADO)?
                            SPRITEESTADOFIJO = SPRITEROJO,          // TODO: Setting in Preferences (SPRITEESTADOFIJO)?
                            SPRITEESTADONUMERACION = 0xFFe0e0ff,    // TODO: Setting in Preferences (SPRITEESTADONUMERACION)?
                            SPRITEESTADOSELECTED = 0xFFffff40,      // TODO: Setting in Preferences (SPRITEESTADOSELECTED)?
                            ESTADOAMBIENTE = 0xFF009b00,            // TODO: Setting in Preferences (ESTADOAMBIENTE)?
                            ESTADOREFERENCIA = 0xFFcc6666,          // TODO: Setting in Preferences (ESTADOREFERENCIA)?
                            ESTADOCRITICO = 0xFF9b9b9b,             // TODO: Setting in Preferences (ESTADOCRITICO)?
                            ISOBARA = 0xFF93dce6,                   // TODO: Setting in Preferences (ISOBARA)?
                            ISOTERMA = 0xFFDCBAFF,                  // TODO: Setting in Preferences (ISOTERMA)?
                            ISOCORA = 0xFFFFB5D0,                   // TODO: Setting in Preferences (ISOCORA)?
                            ADIABATICA = 0xFFFFE4A6,                // TODO: Setting in Preferences (ADIABATICA)?
                            ISOENTALPICA = 0xFFBED89E,              // TODO: Setting in Preferences (ISOENTALPICA)?
                            POLITROPICA = ESTADOAMBIENTE,           // TODO: Setting in Preferences (POLITROPICA)?
                            ISOTITULO = ESTADOCRITICO,              // TODO: Setting in Preferences (ISOTITULO)?
                            TABLE_FORE_BLUE = 0xFF0077CC,           // TODO: Setting in Preferences (TABLE_FORE_BLUE)?
                            TABLE_BACK_BLUE = 0xFFE6F2FA,           // TODO: Setting in Preferences (TABLE_BACK_BLUE)?
                            TABLE_BACK_BLUE_HIGH = 0xFFD7E3EB,      // TODO: Setting in Preferences (TABLE_BACK_BLUE_HIGH)?
                            TABLE_BACK_GRAY = 0xFFC8C8C8;           // TODO: Setting in Preferences (TABLE_BACK_GRAY)?
    /**
     * Typed as Object so this class depends on no drawing library. Each field is null until
     * something assigns a colour object to it, so readers must allow for null.
     */
    public static Object  black = null,
                          grafDarkLine = null,
                          lightGray = null,
                          procUnknown = null,
                          procEndot = null,
                          procExot = null,
                          procAdiab = null,
                          isobara = null,
                          isoterma = null,
                          isocora = null,
                          adiabatica = null,
                          isoentalpica = null,
                          politropica = null,
                          isotitulo = null,
                          grafGrid = null,
                          grafGrid_2 = null,
                          grafFondo = null,
                          grafArea = null,
                          grafDark = null,
                          spriteSelected = null;

}
