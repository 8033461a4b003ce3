/*
 * Extends CLangManager so that a language change also updates the locale, the image files and the
 * date formats, in that order.
 */
package ralvofen.lang;

import java.util.Locale;

import tgui.lang.CLang;
import tgui.lang.CLangManager;

import ralvofen.image.CImageFiles;
import ralvofen.util.CDate;
import ralvofen.util.CUtil;

public abstract class CLangManagerSwing
  extends CLangManager
{
  static
  {
    CUtil.setInitText(CLang.lang);
  }

  public static void setLanguage(int inLang)
  {
    CLangManager.setLanguage(inLang);
    setLocale(getLanguage());
    CImageFiles.setLanguage();
    CDate.initFormats();
  }

  public static Locale setLocale(int inLang)
  {
    Locale auxLocale = CLangManager.setLocale(inLang);
    // The JVM default locale changes only outside applet mode and only when a locale is returned.
    if(auxLocale!=null)
      if(!CUtil.isApplet())
        Locale.setDefault(auxLocale);
    return auxLocale;
  }
}
