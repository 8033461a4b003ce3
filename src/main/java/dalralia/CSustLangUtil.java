/*
 * Translates the integer codes the program uses for models, property types, unit kinds and
 * analysis options into display text, and most of them back again. Forward lookups return
 * CSustLang texts or literal symbols, plain or wrapped as HTML with sub tags, and fall back to
 * "---", "-", "???" or null. Reverse lookups compare the text with equals and answer -1 when
 * nothing matches. Two-property graph labels are built by joining two plain symbols with no
 * separator. So getTipoPropDoble(String) can parse them back only while getTipoProp(String)
 * recognises every symbol that getTipoProp(int, false) produces. All members are static and keep
 * no state.
 */
package dalralia;

import tgui.util.CDebugUtil;

public abstract class CSustLangUtil {

  // ======================================================
  // List of modelization.

  public static String getModelo(int inCode) {
    // Codes 1 to 3 pick the short model texts and any other code leaves this default; the reverse
    // getModelo(String) answers -1 for text it does not match.
    String outStr = "---"; // default.

    switch (inCode) {
      case 1:
        outStr = CSustLang.sustModPerf_mini;
        break;
      case 2:
        outStr = CSustLang.sustModIdeal_mini;
        break;
      case 3:
        outStr = CSustLang.sustModReal_mini;
        break;
    }
    return outStr;
  }

  // ======================================================
  // Type of calculation.

  public static String getTipoCalculo(boolean inIntro, int inTipo1, int inTipo2) {
    String auxStr = "";
    if (inIntro) {
      auxStr = CSustLang.tipoCalculo + ": ";
    }
    // Each half is resolved on its own, and a negative code prints "???" without a lookup; for
    // example, inIntro false with codes 101 and -1 gives the long text of 101 followed by " -
    // ???". Non-negative codes go through getTipoPropLong, so an unlisted one prints "-".
    return auxStr + (inTipo1 < 0 ? "???" : getTipoPropLong(inTipo1)) + " - " + (inTipo2 < 0 ? "???" : getTipoPropLong(inTipo2));
  }

  // ======================================================
  // Type of property.

  public static String getTipoPropLong(int inCode) {
    // Returns the long CSustLang name for each listed code; 159 and 160 have no long name and
    // return the literals "COP1" and "COP2".
    switch (inCode) {
      case 100:
        return CSustLang.propZ;
      case 101:
        return CSustLang.propP;
      case 102:
        return CSustLang.propT;
      case 103:
        return CSustLang.propV;
      case 104:
        return CSustLang.propH;
      case 105:
        return CSustLang.propS;
      case 109:
        return CSustLang.propU;
      case 106:
        return CSustLang.propX;
      case 107:
        return CSustLang.propN;
      case 108:
        return CSustLang.propD;
      case 110:
        return CSustLang.propB;
      case 111:
        return CSustLang.propCp;
      case 112:
        return CSustLang.propCv;
      case 113:
        return CSustLang.propEk;
      case 114:
        return CSustLang.propEp;
      case 115:
        return CSustLang.propRendHs;

      case 120:
        return CSustLang.prop_Vf;
      case 121:
        return CSustLang.prop_Vg;
      case 122:
        return CSustLang.prop_Df;
      case 123:
        return CSustLang.prop_Dg;
      case 124:
        return CSustLang.prop_Hf;
      case 125:
        return CSustLang.prop_Hg;
      case 126:
        return CSustLang.prop_Sf;
      case 127:
        return CSustLang.prop_Sg;
      case 128:
        return CSustLang.prop_Uf;
      case 129:
        return CSustLang.prop_Ug;

      case 132:
        return CSustLang.propA;
      case 133:
        return CSustLang.propS0;
      case 150:
        return CSustLang.propM;
      case 151:
        return CSustLang.propIncU;
      case 152:
        return CSustLang.propWx;
      case 153:
        return CSustLang.propQ;
      case 154:
        return CSustLang.propWt;
      case 155:
        return CSustLang.propIncH;
      case 156:
        return CSustLang.propIncB;
      case 157:
        return CSustLang.rendimiento;
      case 158:
        return CSustLang.eficiencia;
      case 159:
        return "COP1";
      case 160:
        return "COP2";
      case 161:
        return CSustLang.propTm;
      case 162:
        return CSustLang.propIncS;
      case 164:
        return CSustLang.propWd;
      case 168:
        return CSustLang.propIncEk;
      case 169:
        return CSustLang.propIncEp;
      case 170:
        return CSustLang.propW;
      case 171:
        return CSustLang.propWf;

      case 173:
        return CSustLang.rendAuto;
      case 174:
        return CSustLang.rendUser;
      case 175:
        return CSustLang.propTbm;

      case 176:
        return CSustLang.propTent;
      case 177:
        return CSustLang.propSq;
      case 178:
        return CSustLang.propSent;

      case 179:
        return CSustLang.propSgi;
      case 180:
        return CSustLang.propSge;
      case 181:
        return CSustLang.propSss;
      case 182:
        return CSustLang.propSun;
    }
    // Unlisted codes fall through to the plain short symbols, but every code that table knows is
    // already listed here, so an unknown code such as 130 ends up as "-".
    return getTipoProp(inCode, false);
  }

  /**
   * When inIsHTML is true, the text starts with "<html>" and subscripts use sub tags; the plain
   * form is the one getTipoProp(String) parses back. For example, 110 gives "af" plain and
   * "<html>a<sub>f</sub>" as HTML.
   */
  public static String getTipoProp(int inCode, boolean inIsHTML) {
    switch (inCode) {
      case 100:
        return inIsHTML ? "<html>Z" : "Z";
      case 101:
        return inIsHTML ? "<html>P" : "P";
      case 102:
        return inIsHTML ? "<html>T" : "T";
      case 103:
        return inIsHTML ? "<html>v" : "v";
      case 108:
        return inIsHTML ? "<html>d" : "d";
      case 104:
        return inIsHTML ? "<html>h" : "h";
      case 105:
        return inIsHTML ? "<html>s" : "s";
      case 109:
        return inIsHTML ? "<html>u" : "u";
      case 110:
        return inIsHTML ? "<html>a<sub>f</sub>" : "af";
      case 132:
        return inIsHTML ? "<html>a" : "a";
      case 133:
        // The plain symbol "sº" must match the reverse table character for character.
        return inIsHTML ? "<html>s<sub>0</sub>" : "sº";
      case 111:
        return inIsHTML ? "<html>c<sub>p</sub>" : "cp";
      case 112:
        return inIsHTML ? "<html>c<sub>v</sub>" : "cv";
      case 113:
        return inIsHTML ? "<html>e<sub>k</sub>" : "ek";
      case 114:
        return inIsHTML ? "<html>e<sub>p</sub>" : "ep";
      case 106:
        return inIsHTML ? "<html>X" : "X";
      case 120:
        return inIsHTML ? "<html>v<sub>f</sub>" : "vf";
      case 121:
        return inIsHTML ? "<html>v<sub>g</sub>" : "vg";
      case 122:
        return inIsHTML ? "<html>d<sub>f</sub>" : "df";
      case 123:
        return inIsHTML ? "<html>d<sub>g</sub>" : "dg";
      case 124:
        return inIsHTML ? "<html>h<sub>f</sub>" : "hf";
      case 125:
        return inIsHTML ? "<html>h<sub>g</sub>" : "hg";
      case 126:
        return inIsHTML ? "<html>s<sub>f</sub>" : "sf";
      case 127:
        return inIsHTML ? "<html>s<sub>g</sub>" : "sg";
      case 128:
        return inIsHTML ? "<html>u<sub>f</sub>" : "uf";
      case 129:
        return inIsHTML ? "<html>u<sub>g</sub>" : "ug";
      case 107:
        return inIsHTML ? "<html>n" : "n";
      case 115:
        return inIsHTML ? "<html>η<sub>s</sub>" : "ηs";

      case 150:
        return inIsHTML ? "<html>m" : "m";
      case 155:
        return inIsHTML ? "<html>ΔH" : "ΔH";
      case 162:
        return inIsHTML ? "<html>ΔS" : "ΔS";
      case 151:
        return inIsHTML ? "<html>ΔU" : "ΔU";
      case 156:
        return inIsHTML ? "<html>ΔA<sub>f</sub>" : "ΔAf";
      case 168:
        return inIsHTML ? "<html>ΔE<sub>k</sub>" : "ΔEk";
      case 169:
        return inIsHTML ? "<html>ΔE<sub>p</sub>" : "ΔEp";
      case 153:
        return inIsHTML ? "<html>Q" : "Q";
      case 152:
        return inIsHTML ? "<html>W<sub>x</sub>" : "Wx";
      case 154:
        return inIsHTML ? "<html>W<sub>t</sub>" : "Wt";
      case 170:
        return inIsHTML ? "<html>W" : "W";
      case 171:
        return inIsHTML ? "<html>W<sub>f</sub>" : "Wf";
      case 164:
        return inIsHTML ? "<html>W<sub>d</sub>" : "Wd";
      case 161:
        return inIsHTML ? "<html>T<sub>bm</sub>" : "Tbm";
      // Codes 161 and 175 share the symbol Tbm and the reverse lookup returns 175 for it, so 161
      // does not come back from its text.
      case 175:
        return inIsHTML ? "<html>T<sub>bm</sub>" : "Tbm";
      case 176:
        // These symbols come from CSustLang constants; the plain ones are the same constants that
        // getTipoProp(String) compares against.
        return inIsHTML ? CSustLang.PROP_Tent_HTM : CSustLang.PROP_Tent;
      case 177:
        return inIsHTML ? "<html>S<sub>Q</sub>" : "Sq";
      case 178:
        return inIsHTML ? CSustLang.PROP_Sent_HTM : CSustLang.PROP_Sent;
      case 179:
        return inIsHTML ? CSustLang.PROP_Sgi_HTM : CSustLang.PROP_Sgi;
      case 180:
        return inIsHTML ? CSustLang.PROP_Sge_HTM : CSustLang.PROP_Sge;
      case 181:
        return inIsHTML ? CSustLang.PROP_Sss_HTM : CSustLang.PROP_Sss;
      case 182:
        return inIsHTML ? "<html>S<sub>u</sub>" : "Su";

      case 173:
        // Codes 173 and 174 ignore inIsHTML and return the long texts, which the reverse lookup
        // also accepts.
        return CSustLang.rendAuto; // already long.
      case 174:
        return CSustLang.rendUser; // already long.
      case 157:
        return inIsHTML ? "<html>η" : "η";
      case 158:
        return inIsHTML ? "<html>ε" : "ε";
      case 159:
        return inIsHTML ? "<html>COP<sub>1</sub>" : "COP1";
      case 160:
        return inIsHTML ? "<html>COP<sub>2</sub>" : "COP2";

      // Any other code gives "-", including 130 and 131, which the reverse lookup yields for "aff"
      // and "afg".
      default:
        return "-"; // no type possible.
    }
  }

  // ======================================================
  // Properties in Wikipedia.

  public static String getTipoPropWikipedia(int inCode) {
    // Only the listed codes have a Wikipedia text, and 111 and 112 share one entry; any other code
    // returns null, so callers must check before use.
    switch (inCode) {
      case 101:
        return CSustLang.wikiP;
      case 102:
        return CSustLang.wikiT;
      case 103:
        return CSustLang.wikiV;
      case 104:
        return CSustLang.wikiH;
      case 105:
        return CSustLang.wikiS;
      case 106:
        return CSustLang.wikiX;
      case 108:
        return CSustLang.wikiD;
      case 109:
        return CSustLang.wikiU;
      case 111:
      case 112:
        return CSustLang.wikiCp;
      case 132:
        return CSustLang.wikiA;
      case 150:
        return CSustLang.wikiM;
      case 170:
        return CSustLang.wikiW;
      case 153:
        return CSustLang.wikiQ;
      default:
        return null;
    }
  }

  // ======================================================
  // Type of normalized units.

  public static String getTipoUd(int inCode) {
    // Codes 0 to 7 map to unit kind names in the same order that getTipoUd(String) uses, so both
    // must change together; other codes give "---".
    String outStr = "---";

    switch (inCode) {
      case 0:
        outStr = CSustLang.propP;
        break;
      case 1:
        outStr = CSustLang.propT;
        break;
      case 2:
        outStr = CSustLang.propV;
        break;
      case 3:
        outStr = CSustLang.propM;
        break;
      case 4:
        outStr = CSustLang.propEner;
        break;
      case 5:
        outStr = CSustLang.propPot;
        break;
      case 6:
        outStr = CSustLang.time;
        break;
      case 7:
        outStr = CSustLang.porcentaje;
        break;
    }
    return outStr;
  }

  // ======================================================
  // Level of analisis of the property.

  public static String getAnalSist(int inCode) {
    // Code 50 returns the undefined-value error text as a normal result, without calling
    // CDebugUtil.
    switch (inCode) {
      case 40:
        return CSustLang.analSistMasa;
      case 41:
        return CSustLang.analSistVol;
      case 50:
        return CSustLang.errorUndefinedValue;
      default:
        // An unexpected code is passed to CDebugUtil.errorMethod with true before "---" is
        // returned, and the three methods below repeat this pattern.
        CDebugUtil.errorMethod(inCode, true);
        return "---";
    }
  }

  /**
   * Only 4 and 5 are accepted, the same codes getTipoUd(int) uses for these two names.
   */
  public static String getAnalUdsW(int inCode) {
    switch (inCode) {
      case 4:
        return CSustLang.propEner;
      case 5:
        return CSustLang.propPot;
      default:
        CDebugUtil.errorMethod(inCode, true);
        return "---";
    }
  }

  public static String getAnalTime(int inCode) {
    switch (inCode) {
      case 42:
        return CSustLang.analTimeStat;
      case 43:
        return CSustLang.analTimeTran;
      default:
        CDebugUtil.errorMethod(inCode, true);
        return "---";
    }
  }

  /**
   * Returns the literal energy balance text, with W added for 20 and subtracted for 21.
   */
  public static String getAnalConv(int inCode) {
    switch (inCode) {
      case 20:
        return "ΔU = Q+W";
      case 21:
        return "ΔU = Q-W";
      default:
        CDebugUtil.errorMethod(inCode, true);
        return "---";
    }
  }

  // ======================================================
  // *** REVERSE STATIC UTILITIES FOR GRAPH ENTITIES
  // ======================================================

  public static int getModelo(String inStr) {
    // The comparison calls equals on the argument, so a null argument throws NullPointerException;
    // unmatched text gives -1.
    if (inStr.equals(CSustLang.sustModPerf_mini)) {
      return 1;
    } else //
    if (inStr.equals(CSustLang.sustModIdeal_mini)) {
      return 2;
    } else //
    if (inStr.equals(CSustLang.sustModReal_mini)) {
      return 3;
    }
    return -1; // default.
  }

  /**
   * Matches the text exactly and case-sensitively against the plain symbols of getTipoProp(int,
   * false) and some CSustLang constants, and the first equal branch wins. Unmatched text returns
   * -1, which getTipoPropDoble(String) treats as not a symbol because it tests for values above
   * zero.
   */
  public static int getTipoProp(String inStr) {
    if (inStr.equals("Z")) {
      return 100;
    } else if (inStr.equals("P")) {
      return 101;
    } else if (inStr.equals("T")) {
      return 102;
    } else if (inStr.equals("v")) {
      return 103;
    } else if (inStr.equals("d")) {
      return 108;
    } else if (inStr.equals("h")) {
      return 104;
    } else if (inStr.equals("s")) {
      return 105;
    } else if (inStr.equals("u")) {
      return 109;
    } else if (inStr.equals("af")) {
      return 110;
    } else if (inStr.equals("a")) {
      return 132;
    } else if (inStr.equals("sº")) {
      return 133;
    } else if (inStr.equals("cp")) {
      return 111;
    } else if (inStr.equals("cv")) {
      return 112;
    } else if (inStr.equals("ek")) {
      return 113;
    } else if (inStr.equals("ep")) {
      return 114;
    } else if (inStr.equals("X")) {
      return 106;
    } else if (inStr.equals("vf")) {
      return 120;
    } else if (inStr.equals("vg")) {
      return 121;
    } else if (inStr.equals("df")) {
      return 122;
    } else if (inStr.equals("dg")) {
      return 123;
    } else if (inStr.equals("hf")) {
      return 124;
    } else if (inStr.equals("hg")) {
      return 125;
    } else if (inStr.equals("sf")) {
      return 126;
    } else if (inStr.equals("sg")) {
      return 127;
    } else if (inStr.equals("uf")) {
      return 128;
    } else if (inStr.equals("ug")) {
      return 129;
    } else if (inStr.equals("aff")) {
      return 130;
    } else if (inStr.equals("afg")) {
      return 131;
    } else if (inStr.equals("n")) {
      return 107;
    } else if (inStr.equals("ηs")) {
      return 115;
    } else if (inStr.equals("m")) {
      return 150;
    } else if (inStr.equals("ΔH")) {
      return 155;
    } else if (inStr.equals("ΔS")) {
      return 162;
    } else if (inStr.equals("ΔU")) {
      return 151;
    } else if (inStr.equals("ΔAf")) {
      return 156;
    } else if (inStr.equals("ΔEk")) {
      return 168;
    } else if (inStr.equals("ΔEp")) {
      return 169;
    } else if (inStr.equals("Q")) {
      return 153;
    } else if (inStr.equals("Wx")) {
      return 152;
    } else if (inStr.equals("Wt")) {
      return 154;
    } else if (inStr.equals("W")) {
      return 170;
    } else if (inStr.equals("Wf")) {
      return 171;
    } else if (inStr.equals("Wd")) {
      return 164;
    } else if (inStr.equals("Tbm")) {
      return 175;
    } else if (inStr.equals(CSustLang.PROP_Tent)) {
      return 176;
    } else if (inStr.equals("Sq")) {
      return 177;
    } else if (inStr.equals(CSustLang.PROP_Sent)) {
      return 178;
    } else if (inStr.equals(CSustLang.PROP_Sgi)) {
      return 179;
    } else if (inStr.equals(CSustLang.PROP_Sge)) {
      return 180;
    } else if (inStr.equals(CSustLang.PROP_Sss)) {
      return 181;
    } else if (inStr.equals("Su")) {
      return 182;
    } else if (inStr.equals(CSustLang.rendAuto)) {
      return 173;
    } else if (inStr.equals(CSustLang.rendUser)) {
      return 174;
    } else if (inStr.equals("η")) {
      return 157;
    } else if (inStr.equals("ε")) {
      return 158;
    } else if (inStr.equals("COP1")) {
      return 159;
    } else if (inStr.equals("COP2")) {
      return 160;
    }

    return -1; // default.
  }

  /**
   * Codes 12 and 0 are special-cased. Any other graph type is split by CEstUtil.getCaso1 and
   * getCaso2 into two property codes whose plain symbols are joined without a separator; if they
   * return 101 and 103, the label is "Pv".
   */
  public static String getTipoPropDoble(int inTipoGraf) {
    switch (inTipoGraf) {
      case 12:
        return CSustLang.autoShort;
      case 0:
        return "---";
    }

    int aux1 = CEstUtil.getCaso1(inTipoGraf);
    int aux2 = CEstUtil.getCaso2(inTipoGraf);
    // If either code is negative, the label falls back to "---", the same text that means no
    // graph.
    return aux1 >= 0 && aux2 >= 0 ? getTipoProp(aux1, false) + getTipoProp(aux2, false) : "---"; // chain.
  }

  /**
   * Inverse of getTipoPropDoble(int): "---" gives 0 and both the short and long auto texts give
   * 12. Anything else is split into two symbols that are combined with CEstUtil.getCaso.
   */
  public static int getTipoPropDoble(String inStr) {
    if (inStr.equals("---")) {
      return 0; // no graph.
    }
    if (inStr.equals(CSustLang.autoShort) || inStr.equals(CSustLang.auto)) {
      return 12; // auto axix.
    }

    // Split the text at each position into two known property symbols.
    for (int i = inStr.length() - 1; i >= 1; i--) {
      String auxStr1 = inStr.substring(0, i);
      int auxTipo1 = getTipoProp(auxStr1);
      // A prefix that parses is not enough: if its suffix fails, the scan goes on with a shorter
      // prefix. For "Wdg", "Wd" (164) leaves "g", which fails, and the next step returns the pair
      // for "W" (170) and "dg" (123).
      if (auxTipo1 > 0) {
        String auxStr2 = inStr.substring(i);
        int auxTipo2 = getTipoProp(auxStr2);
        if (auxTipo2 > 0) {
          return CEstUtil.getCaso(auxTipo1, auxTipo2);
        }
      }
    }

    // Also reached for empty and single-character text.
    return -1; // no translation.
  }

  /**
   * Must keep the same 0 to 7 order as getTipoUd(int); it uses exact equals on the CSustLang texts
   * and returns -1 otherwise.
   */
  public static int getTipoUd(String inStr) {
    if (inStr.equals(CSustLang.propP)) {
      return 0;
    } else if (inStr.equals(CSustLang.propT)) {
      return 1;
    } else if (inStr.equals(CSustLang.propV)) {
      return 2;
    } else if (inStr.equals(CSustLang.propM)) {
      return 3;
    } else if (inStr.equals(CSustLang.propEner)) {
      return 4;
    } else if (inStr.equals(CSustLang.propPot)) {
      return 5;
    } else if (inStr.equals(CSustLang.time)) {
      return 6;
    } else if (inStr.equals(CSustLang.porcentaje)) {
      return 7;
    } else {
      return -1;
    }
  }
}
