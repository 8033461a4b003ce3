/*
 * Holds one choice of measurement units as ten integer codes, keeps labels and scale factors
 * derived from those codes, and converts property values between two such choices. Every change of
 * codes goes through the ten-argument setUds. That method returns early when nothing differs;
 * otherwise it rebuilds the rel2rey and rey2rel tables, the factors and the label strings, so they
 * stay consistent with the codes. A conversion between two CUds objects takes two passes through
 * one fixed reference code set: first the source's rel2rey, then the target's rey2rel. streamWrite
 * and streamRead persist only the ten codes, framed by a marker, and rebuild everything else
 * through setUds when reading.
 */
package dalralia.uds;

import java.io.IOException;

import dalralia.CEst;
import dalralia.CProc;
import dalralia.CRango;
import dalralia.CSustLang;
import dalralia.CSustLangUtil;

import tgui.lang.CLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;
import tgui.util.CDouble;

/**
 * Instances are mutable: copiar and setUds overwrite every code, factor and label in place, while
 * the two CUdsChange tables stay owned by the instance and are refilled rather than replaced.
 */
public class CUds {
    /**
     * Standard temperature relations, e.g. 0 °C + 273.15 = 273.15 K, and 273.15 K × 9/5 = 491.67
     * °R.
     */
    public static final double KELVtoRANKmul = 9. / 5;
    public static final double CENTtoKELVadd = 273.15;
    public static final double FAHRtoRANKadd = 459.67;

    /**
     * These arguments equal the field initializers exactly, so building this instance relies on
     * the constructor's tipoPres flip to get its tables computed; its six unit codes make
     * getSistUnid() return 55.
     */
    private static final CUds UDS_DEFAULT = new CUds(50, 4, 42, 21,
       3, 11, 21,
       33, 42, 62);

    /**
     * Differs from UDS_DEFAULT only in the time and conv codes 52 and 53, which setAnalisis(int)
     * also accepts.
     */
    private static final CUds UDS_ERROR = new CUds(50, 4, 52, 53,
       3, 11, 21,
       33, 42, 62);

    private static final CUds UDS_STANDAR = new CUds(40, 4, 42, 21,
       3, 11, 22,
       31, 41, 61);

    /**
     * These ten codes are the same reference set that calculaPrevioCambioUds converts every
     * instance to and from.
     */
    private static final CUds UDS_REYNOLDS = new CUds(40, 4, 42, 21,
       1, 11, 21,
       33, 41, 61);

    /**
     * Built once in the static block below, between the UDS_STANDAR and UDS_REYNOLDS code sets;
     * only the static cambioUds_StdRey overloads use them, independent of any instance.
     */
    private static final CUdsChange std2rey = new CUdsChange();
    private static final CUdsChange rey2std;

    static {
        std2rey.calculaUdsChange(
           40, 4, 42, 21,
           3, 11, 22,
           31, 41, 61,
           40, 4, 42, 21,
           1, 11, 21,
           33, 41, 61);

        rey2std = new CUdsChange();
        rey2std.calculaUdsChange(
           40, 4, 42, 21,
           1, 11, 21,
           33, 41, 61,
           40, 4, 42, 21,
           3, 11, 22,
           31, 41, 61);
    }

    /**
     * The first six codes pick a unit per quantity and are what getUnid returns; the last four are
     * the analysis codes changed through setAnalisis; the initial values match UDS_DEFAULT.
     */
    private int
       tipoPres = 3, tipoTemp = 11,
       tipoVol = 21, tipoMasa = 33,
       tipoEner = 42, tipoPot = 62,
       tipoSist = 50, tipoUdsW = 4,
       tipoTime = 42, tipoConv = 21;

    /**
     * Labels recomputed by setUds from the codes; the strEnerPot initializer reads tipoUdsW, which
     * is declared above and so already holds 4 when it runs.
     */
    private String
       strP = "bar", strT = "K", strV = "m\u00b3/kg", strD = "kg/m\u00b3", strH = "kJ/kg",
       strS = "kJ/(kg\u00b7" + CSustLang.uds_KELV_ + ")", strX = "p.u.",
       strVol = "m\u00b3", strMasa = "kg", strEner = "kJ", strPot = "kW",
       strEnerPot = isAnalUdsWPot() ? strPot : strEner;
    /**
     * Recomputed by setUds whenever any code changes; getFactorPresVol2work multiplies three of
     * them.
     */
    private double
       factorEner2enerpot = 1, factorConvNeg2conv = 1,
       factorTemp2kelvrank = 0, factorPresVol2ener = 100;
    /**
     * rel2rey converts from this object's units to the reference set, and rey2rel converts back;
     * each instance owns its own pair.
     */
    private CUdsChange rel2rey = new CUdsChange();
    private CUdsChange rey2rel = new CUdsChange();

    /**
     * Writes marker 3803, the four analysis codes, the six unit codes, then 3803 again; stream
     * versions 101 to 105 give the same layout, and any other version throws IOException.
     */
    public void streamWrite(final CObjectOutputStream outStream) throws IOException {
      switch(outStream.getVersion()) {
       case 101:
       case 102:
       case 103:
       case 104:
        outStream.writeInt(3803);
        outStream.writeInt(tipoSist);
        outStream.writeInt(tipoUdsW);
        outStream.writeInt(tipoTime);
        outStream.writeInt(tipoConv);
        outStream.writeInt(tipoPres);
        outStream.writeInt(tipoTemp);
        outStream.writeInt(tipoVol);
        outStream.writeInt(tipoMasa);
        outStream.writeInt(tipoEner);
        outStream.writeInt(tipoPot);
        outStream.writeInt(3803);
        break;
       case 105:
        outStream.writeInt(3803);
        outStream.writeInt(tipoSist);
        outStream.writeInt(tipoUdsW);
        outStream.writeInt(tipoTime);
        outStream.writeInt(tipoConv);
        outStream.writeInt(tipoPres);
        outStream.writeInt(tipoTemp);
        outStream.writeInt(tipoVol);
        outStream.writeInt(tipoMasa);
        outStream.writeInt(tipoEner);
        outStream.writeInt(tipoPot);
        outStream.writeInt(3803);
        break;
       default:
        throw new IOException(CLang.version + CLang.getPar(getClass().getName(), false));
      }
    }

    public void streamRead(final CObjectInputStream inStream) throws IOException {
      // The first int names the record layout, not the stream version.
      final int auxVersion = inStream.readInt();
      int auxVersion2 = -1;

      // Resets to defaults first, so any code an older layout does not carry keeps its default
      // value.
      init();

      switch(auxVersion) {
       // Layout 3800 carries only five unit codes; the analysis codes and the power code are fixed
       // here, and the double is read and discarded to keep the stream aligned.
       case 3800:
        setUds(40, 4, 42, 21, inStream.readInt(), inStream.readInt(),
           inStream.readInt(), inStream.readInt(), inStream.readInt(), 62);
        inStream.readDouble();
        auxVersion2 = inStream.readInt();
        break;
       case 3801:
        // Layout 3801 stores tipoUdsW as a boolean (true gives 5, false gives 4); the two ints
        // after the codes are read and dropped.
        setUds(40, inStream.readBoolean() ? 5 : 4, 42, 21,
           inStream.readInt(), inStream.readInt(), inStream.readInt(),
           inStream.readInt(), inStream.readInt(), inStream.readInt());
        inStream.readInt();
        inStream.readInt();
        auxVersion2 = inStream.readInt();
        break;
       case 3802:
        // Layout 3802 stores sist, UdsW and time as booleans, conv and the six unit codes as ints,
        // followed by two ignored ints.
        setUds(inStream.readBoolean() ? 40 : 41, inStream.readBoolean() ? 5 : 4,
           inStream.readBoolean() ? 42 : 43, inStream.readInt(), inStream.readInt(),
           inStream.readInt(), inStream.readInt(), inStream.readInt(), inStream.readInt(), inStream.readInt());
        inStream.readInt();
        inStream.readInt();
        auxVersion2 = inStream.readInt();
        break;
       case 3803:
        // Same order that streamWrite produces.
        setUds(inStream.readInt(), inStream.readInt(), inStream.readInt(), inStream.readInt(), inStream.readInt(),
           inStream.readInt(), inStream.readInt(), inStream.readInt(), inStream.readInt(), inStream.readInt());
        auxVersion2 = inStream.readInt();
        break;
      }
      // auxVersion2 is the trailing marker; when the leading marker matches no case, nothing more
      // was read and it stays -1.
      inStream.checkVersion(this, auxVersion, auxVersion2, 3803);
   }

   public CUds() {
      init();
   }

   /**
    * Field initializers run before this body, so rel2rey and rey2rel exist before copiar fills
    * them.
    */
   public CUds(final CUds inUds) {
      copiar(inUds);
   }

   public CUds(final CObjectInputStream inStream) throws IOException {
      streamRead(inStream);
   }

   public CUds(final int inCodeSist, final int inCodeTrab, final int inCodeTime, final int inCodeConv,
      final int inP, final int inT, final int inV, final int inM, final int inE, final int inW) {
      // fuerza que setUds detecte un cambio y calcule factores y textos
      tipoPres = (inP == 3) ? 2 : 3;
      // For UDS_DEFAULT's arguments every other field already equals its initializer, so only
      // tipoPres flipping from 3 to 2 and back to 3 makes auxChange true.
      setUds(inCodeSist, inCodeTrab, inCodeTime, inCodeConv, inP, inT, inV, inM, inE, inW);
   }

   private void init() {
      copiar(UDS_DEFAULT);
   }

   /**
    * Copies codes, factors, labels and table contents directly, with no recomputation; copying
    * onto itself returns at once.
    */
   public void copiar(final CUds inUds) {
      if (this == inUds)
         return;

      tipoPres = inUds.tipoPres;
      tipoTemp = inUds.tipoTemp;
      tipoVol = inUds.tipoVol;
      tipoMasa = inUds.tipoMasa;
      tipoEner = inUds.tipoEner;
      tipoPot = inUds.tipoPot;
      tipoSist = inUds.tipoSist;
      tipoUdsW = inUds.tipoUdsW;
      tipoTime = inUds.tipoTime;
      tipoConv = inUds.tipoConv;

      factorEner2enerpot = inUds.factorEner2enerpot;
      factorConvNeg2conv = inUds.factorConvNeg2conv;
      factorTemp2kelvrank = inUds.factorTemp2kelvrank;
      factorPresVol2ener = inUds.factorPresVol2ener;

      rel2rey.copiar(inUds.rel2rey);
      rey2rel.copiar(inUds.rey2rel);

      strP = inUds.strP;
      strT = inUds.strT;
      strV = inUds.strV;
      strD = inUds.strD;
      strH = inUds.strH;
      strS = inUds.strS;
      strX = inUds.strX;
      strVol = inUds.strVol;
      strMasa = inUds.strMasa;
      strEner = inUds.strEner;
      strPot = inUds.strPot;
      strEnerPot = inUds.strEnerPot;
   }

   public String getNameValUds(final int inTipoProp, final double inValue) {
      // Joins the property name, the number and the current unit label from getStrProp.
      return CSustLangUtil.getTipoProp(inTipoProp, false) + ": " + CDouble.toString(inValue) + " " +
         getStrProp(inTipoProp);
    }

   /**
    * True for temperature codes 11 and 13, the same codes isLogEnabled accepts for property 102.
    */
   public boolean isUdsT_kelvrank() {
      return (tipoTemp == 11) || (tipoTemp == 13);
   }

    /**
     * Replaces the four analysis codes and keeps the unit codes; returns false and leaves
     * everything untouched when nothing differs.
     */
    public boolean setAnalisis(final int inSist, final int inUdsW, final int inTime, final int inConv) {
       return setUds(inSist, inUdsW, inTime, inConv, tipoPres, tipoTemp, tipoVol, tipoMasa, tipoEner, tipoPot);
    }

    /**
     * The code's value picks the field to replace: 40, 41 or 50 for sist, 4 or 5 for UdsW, 42, 43
     * or 52 for time, 20, 21 or 53 for conv; any other code prints a debug line and returns false.
     */
    public boolean setAnalisis(final int inCode) {
       switch(inCode) {
        case 40:
        case 41:
        case 50:
         return setUds(inCode, tipoUdsW, tipoTime, tipoConv, tipoPres, tipoTemp, tipoVol, tipoMasa, tipoEner, tipoPot);
        case 4:
        case 5:
         return setUds(tipoSist, inCode, tipoTime, tipoConv, tipoPres, tipoTemp, tipoVol, tipoMasa, tipoEner, tipoPot);
        case 42:
        case 43:
        case 52:
         return setUds(tipoSist, tipoUdsW, inCode, tipoConv, tipoPres, tipoTemp, tipoVol, tipoMasa, tipoEner, tipoPot);
        case 20:
        case 21:
        case 53:
         return setUds(tipoSist, tipoUdsW, tipoTime, inCode, tipoPres, tipoTemp, tipoVol, tipoMasa, tipoEner, tipoPot);
       }
       CDebugUtil.printMethod(inCode, true);
       return false;
    }

   /**
    * True only when tipoSist is 40; prints a debug line on every call.
    */
   private boolean isAnalSistMasa() {
      CDebugUtil.printMethod(true);
      if (tipoSist == 40)
         return true;
      return false;
   }

   public int getAnalSist() {
      return tipoSist;
   }

   public boolean isAnalUdsWPot() {
      return CUdsChange.isAnalUdsWPot(tipoUdsW);
   }

   public int getAnalUdsW() {
      return tipoUdsW;
   }

   public int getAnalTime() {
      return tipoTime;
   }

   /**
    * True only for conv code 21, the same code setUds passes to calculaConv as its starting point.
    */
   public boolean isAnalConvNeg() {
      if (tipoConv == 21)
         return true;
      return false;
   }

   public int getAnalConv() {
      return tipoConv;
   }

   /**
    * With inCopy false this returns the shared static instance, so any setUds or copiar on it
    * changes what every later caller receives; true gives an independent copy.
    */
   public static CUds getUdsError(final boolean inCopy) {
      return (inCopy) ? new CUds(UDS_ERROR) : UDS_ERROR;
   }

   public static CUds getUdsStandar(final boolean inCopy) {
      return (inCopy) ? new CUds(UDS_STANDAR) : UDS_STANDAR;
   }

   public static CUds getUdsReynolds(final boolean inCopy) {
      return (inCopy) ? new CUds(UDS_REYNOLDS) : UDS_REYNOLDS;
   }

    /**
     * Maps a quantity index to its code: -3 gives the combined code from getSistUnid, 0 to 6 give
     * the fields, and 7 or any other index gives -1.
     */
    public int getUnid(final int inTipoUd) {
       switch(inTipoUd) {
        case -3: return getSistUnid();
        case 0: return tipoPres;
        case 1: return tipoTemp;
        case 2: return tipoVol;
        case 3: return tipoMasa;
        case 4: return tipoEner;
        case 5: return tipoPot;
        case 6: return tipoTime;
        case 7:
         break;
       }
       return -1;
    }

    /**
     * Many property types share one label; 107 and 115 get an empty label, 157 to 160 always get
     * "p.u." whatever strX holds, and unknown types get "---".
     */
    public String getStrProp(final int inTipoProp) {
       switch(inTipoProp) {
        case 101: return strP;
        case 102: return strT;
        case 103:
        case 120:
        case 121: return strV;
        case 104:
        case 109:
        case 110:
        case 113:
        case 114:
        case 124:
        case 125:
        case 128:
        case 129:
        case 130:
        case 131:
        case 132: return strH;
        case 105:
        case 111:
        case 112:
        case 126:
        case 127:
        case 133: return strS;
        case 106:
         return strX;
        case 107:
        case 115:
         return "";
        case 108:
        case 122:
        case 123:
         return strD;
        case 148:
         return strPot;
        case 149:
         return strEner;
        case 150:
         // For example, with strMasa "kg" and a power-type UdsW code, this gives "kg/s".
         return (isAnalUdsWPot()) ? (strMasa + "/" + "s") : strMasa;
        case 151:
        case 152:
        case 153:
        case 154:
        case 155:
        case 156:
        case 164:
        case 166:
        case 167:
        case 168:
        case 169:
        case 170:
        case 171:
        case 172: return strEnerPot;
        case 157:
        case 158:
        case 159:
        case 160: return "p.u.";
        case 161:
        case 175:
        case 176: return strT;
        case 162:
        case 177:
        case 178:
        case 179:
        case 180:
        case 181:
        // For example, with strEnerPot "kJ" and strT "K", this gives "kJ/K".
        case 182: return strEnerPot + "/" + strT;
        default: return "---";
       }
    }

    /**
     * Each of the six combinations is exactly what setUds(int) applies for codes 51 to 56, so
     * setUds(n) followed by getSistUnid() returns n; any other mix returns 50.
     */
    public int getSistUnid() {
       if ( (tipoPres == 2) && (tipoTemp == 11) && (tipoVol == 21) &&
            (tipoMasa == 33) && (tipoEner == 42) && (tipoPot == 62) )
          return 51;
       if ( (tipoPres == 5) && (tipoTemp == 13) && (tipoVol == 23) &&
            (tipoMasa == 34) && (tipoEner == 44) && (tipoPot == 65) )
          return 52;
       if ( (tipoPres == 3) && (tipoTemp == 11) && (tipoVol == 22) &&
            (tipoMasa == 31) && (tipoEner == 41) && (tipoPot == 61) )
          return 53;
       if ( (tipoPres == 3) && (tipoTemp == 11) && (tipoVol == 21) &&
            (tipoMasa == 32) && (tipoEner == 42) && (tipoPot == 62) )
          return 54;
       if ( (tipoPres == 3) && (tipoTemp == 11) && (tipoVol == 21) &&
            (tipoMasa == 33) && (tipoEner == 42) && (tipoPot == 62) )
          return 55;
       if ( (tipoPres == 5) && (tipoTemp == 14) && (tipoVol == 23) &&
            (tipoMasa == 34) && (tipoEner == 44) && (tipoPot == 65) )
          return 56;
       return 50;
    }

   /**
    * CUdsUtil.getCode resolves the text to a code, which then takes the same dispatch as the int
    * overload.
    */
   public boolean setUds(final String inStr) {
      return setUds(CUdsUtil.getCode(inStr));
   }

   /**
    * The code's value range picks the one unit field it replaces (1–7 tipoPres, 11–14 tipoTemp,
    * 21–24 tipoVol, 31–34 tipoMasa, 41–45 tipoEner, 61–66 tipoPot); 51 to 56 set all six unit
    * codes at once and leave the analysis codes as they are.
    */
   public boolean setUds(final int inCode) {
      switch(inCode) {
       case 1:
       case 2:
       case 3:
       case 4:
       case 5:
       case 6:
       case 7:
        return setUds(tipoSist, tipoUdsW, tipoTime, tipoConv, inCode, tipoTemp, tipoVol, tipoMasa, tipoEner, tipoPot);
       case 11:
       case 12:
       case 13:
       case 14:
        return setUds(tipoSist, tipoUdsW, tipoTime, tipoConv, tipoPres, inCode, tipoVol, tipoMasa, tipoEner, tipoPot);
       case 21:
       case 22:
       case 23:
       case 24:
        return setUds(tipoSist, tipoUdsW, tipoTime, tipoConv, tipoPres, tipoTemp, inCode, tipoMasa, tipoEner, tipoPot);
       case 31:
       case 32:
       case 33:
       case 34:
        return setUds(tipoSist, tipoUdsW, tipoTime, tipoConv, tipoPres, tipoTemp, tipoVol, inCode, tipoEner, tipoPot);
       case 41:
       case 42:
       case 43:
       case 44:
       case 45:
        return setUds(tipoSist, tipoUdsW, tipoTime, tipoConv, tipoPres, tipoTemp, tipoVol, tipoMasa, inCode, tipoPot);
       case 61:
       case 62:
       case 63:
       case 64:
       case 65:
       case 66:
        return setUds(tipoSist, tipoUdsW, tipoTime, tipoConv, tipoPres, tipoTemp, tipoVol, tipoMasa, tipoEner, inCode);
       // 50 is what getSistUnid reports for a mix that matches no set, so it has nothing to apply.
       case 50: return false;
       case 51:
        return setUds(tipoSist, tipoUdsW, tipoTime, tipoConv, 2, 11, 21,
           33, 42, 62);
       case 52:
        return setUds(tipoSist, tipoUdsW, tipoTime, tipoConv, 5, 13,
           23, 34, 44, 65);
       case 53:
        return setUds(tipoSist, tipoUdsW, tipoTime, tipoConv, 3, 11,
           22, 31, 41, 61);
       case 54:
        return setUds(tipoSist, tipoUdsW, tipoTime, tipoConv, 3, 11,
           21, 32, 42, 62);
       case 55:
        return setUds(tipoSist, tipoUdsW, tipoTime, tipoConv, 3, 11,
           21, 33, 42, 62);
       case 56:
        return setUds(tipoSist, tipoUdsW, tipoTime, tipoConv, 5, 14,
           23, 34, 44, 65);
      }

      CDebugUtil.printMethod(inCode, true);

      return false;
   }

   /**
    * Returns true only when the codes differed and were copied.
    */
   public boolean setUds(final CUds inUds) {
      if (isSameUds(inUds))
         return false; // no ha cambiado

      copiar(inUds);

      return true; // ha cambiado
   }

   public boolean setUds(final int inCodeSist, final int inCodeUdsW, final int inCodeTime, final int inCodeConv,
      final int inPres, final int inTemp, final int inVol, final int inMasa, final int inEner, final int inPot) {
      boolean auxChange = (inCodeSist != tipoSist) || (inCodeUdsW != tipoUdsW) || (inCodeTime != tipoTime) ||
         (inCodeConv != tipoConv) || (inPres != tipoPres) || (inTemp != tipoTemp) || (inVol != tipoVol) ||
         (inMasa != tipoMasa) || (inEner != tipoEner) || (inPot != tipoPot);

      // An unchanged set returns false without touching tables, factors or labels, which is why
      // the int constructor forces a difference first.
      if (!auxChange)
         return auxChange;

      tipoPres = inPres;
      tipoTemp = inTemp;
      tipoVol = inVol;
      tipoMasa = inMasa;
      tipoEner = inEner;
      tipoPot = inPot;

      tipoSist = inCodeSist;
      tipoUdsW = inCodeUdsW;
      tipoTime = inCodeTime;
      tipoConv = inCodeConv;

      // The tables are rebuilt from the new codes first; the factors and labels below depend only
      // on the fields just assigned.
      calculaPrevioCambioUds(tipoSist, tipoUdsW, tipoTime, tipoConv, tipoPres, tipoTemp, tipoVol, tipoMasa, tipoEner, tipoPot);

      // Factor from UdsW code 4 to the current tipoUdsW, with the energy and power codes the same
      // on both sides.
      factorEner2enerpot = CUdsChange.calculaEnerPot(4, tipoEner, tipoPot, tipoUdsW, tipoEner, tipoPot);
      factorConvNeg2conv = CUdsChange.calculaConv(21, tipoConv);
      factorTemp2kelvrank = CUdsChange.calculaKelvRank(tipoTemp);
      factorPresVol2ener = CUdsChange.calculaPresVol2ener(tipoPres, tipoVol, tipoEner);

      strP = CUdsUtil.getStrUd(tipoPres);
      strT = CUdsUtil.getStrUd(tipoTemp);
      strMasa = CUdsUtil.getStrUd(tipoMasa);
      strVol = CUdsUtil.getStrUd(tipoVol);
      strEner = CUdsUtil.getStrUd(tipoEner);
      strPot = CUdsUtil.getStrUd(tipoPot);

      // Depends on strPot and strEner, so it has to come after them.
      strEnerPot = (CUdsChange.isAnalUdsWPot(tipoUdsW)) ? strPot : strEner;

      // Compound labels are built from the base labels, e.g. strEner "kJ", strMasa "kg" and strT
      // "K" give strS "kJ/(kg·K)".
      strV = strVol + "/" + strMasa;
      strD = strMasa + "/" + strVol;
      strH = strEner + "/" + strMasa;
      strS = strEner + "/(" + strMasa + "\u00b7" + strT + ")";

      return auxChange;
   }

   /**
    * Compares only the ten codes, since setUds derives the factors and labels from them.
    */
   public boolean isSameUds(final CUds inUds) {
      if (this == inUds)
         return true;

      if ( (inUds.tipoSist == tipoSist) && (inUds.tipoUdsW == tipoUdsW) && (inUds.tipoTime == tipoTime) &&
           (inUds.tipoConv == tipoConv) && (inUds.tipoPres == tipoPres) && (inUds.tipoTemp == tipoTemp) &&
           (inUds.tipoVol == tipoVol) && (inUds.tipoMasa == tipoMasa) && (inUds.tipoEner == tipoEner) &&
           (inUds.tipoPot == tipoPot) ) // no ha cambiado
         return true;

      return false; // ha cambiado
   }

   /**
    * Compares only the one label, so objects that differ only in tipoPot still match for property
    * 101.
    */
   public boolean isSameUds(final CUds inUds, final int inTipoProp) {
      if (this == inUds)
         return true;

      return getStrProp(inTipoProp).equals(inUds.getStrProp(inTipoProp));
   }

    /**
     * The fixed side of both tables uses the same ten codes as UDS_REYNOLDS.
     */
    private void calculaPrevioCambioUds(final int inSistNew, final int inUdsWNew, final int inTimeNew, final int inConvNew,
       final int inPresNew, final int inTempNew, final int inVolNew, final int inMasaNew, final int inEnerNew, final int inPotNew) {
       rel2rey.calculaUdsChange(
          inSistNew, inUdsWNew, inTimeNew, inConvNew, inPresNew, inTempNew, inVolNew, inMasaNew, inEnerNew, inPotNew,
          40, 4, 42, 21,
          1, 11, 21, 33, 41, 61);
       rey2rel.calculaUdsChange(
          40, 4, 42, 21,
          1, 11, 21, 33, 41, 61,
          inSistNew, inUdsWNew, inTimeNew, inConvNew,
          inPresNew, inTempNew, inVolNew, inMasaNew, inEnerNew, inPotNew);
   }

   public double getFactorEner2EnerPot() {
      return factorEner2enerpot;
   }

   public double getFactorConv2ConvNeg() {
      return factorConvNeg2conv;
   }

   public double getFactorTemp2KelvRank() {
      return factorTemp2kelvrank;
   }

   /**
    * With the field initial values this gives 100 × 1 × 1 = 100.
    */
   public double getFactorPresVol2work() {
      return factorPresVol2ener * factorEner2enerpot * factorConvNeg2conv;
   }

   public static double getCambioUds(final double inValue, final int inUdsOrig, final int inUdsReturn, final double inMasaMol) {
      return CUdsChange.getCambioUds(inValue, inUdsOrig, inUdsReturn, inMasaMol);
   }

   /**
    * Converts a value given in inUds's units into this object's units: inUds.rel2rey takes it to
    * the reference set, then this object's rey2rel takes it out; inMasaMol goes to both passes.
    */
   public double cambioUds(final double inValorProp, final int inTipoProp, final CUds inUds, final double inMasaMol) {
      final double aux = CUdsChange.cambioUds(inValorProp, inTipoProp, inUds.rel2rey, inMasaMol);
      return CUdsChange.cambioUds(aux, inTipoProp, rey2rel, inMasaMol);
   }

   /**
    * inThis2rey true converts from this object's units to the reference set, and false converts
    * back.
    */
   public double cambioUds(final double inValorProp, final int inTipoProp, final boolean inThis2rey, final double inMasaMol) {
      return CUdsChange.cambioUds(inValorProp, inTipoProp, (inThis2rey) ? rel2rey : rey2rel, inMasaMol);
   }

   /**
    * Works between the standard and Reynolds sets only, so no instance state takes part.
    */
   public static double cambioUds_StdRey(final double inValorProp, final int inTipoProp, final boolean inStd2rey, final double inMasaMol) {
      return CUdsChange.cambioUds(inValorProp, inTipoProp, (inStd2rey) ? std2rey : rey2std, inMasaMol);
   }

   /**
    * Same two-pass scheme applied to a whole CEst, with inOldUds giving the units the state is in
    * now.
    */
   public void cambioUds(final CEst inEst, final CUds inOldUds, final double inMasaMol) {
      CUdsChange.cambioUds(inEst, inOldUds.rel2rey, inMasaMol);
      CUdsChange.cambioUds(inEst, rey2rel, inMasaMol);
   }

   public void cambioUds(final CEst inEst, final boolean inThis2rey, final double inMasaMol) {
      CUdsChange.cambioUds(inEst, (inThis2rey) ? rel2rey : rey2rel, inMasaMol);
   }

   public static void cambioUds_StdRey(final CEst inEst, final boolean inStd2rey, final double inMasaMol) {
      CUdsChange.cambioUds(inEst, (inStd2rey) ? std2rey : rey2std, inMasaMol);
   }

   /**
    * Same two-pass scheme applied to a CProc.
    */
   public void cambioUds(final CProc inProc, final CUds inOldUds, final double inMasaMol) {
      CUdsChange.cambioUds(inProc, inOldUds.rel2rey, inMasaMol);
      CUdsChange.cambioUds(inProc, rey2rel, inMasaMol);
   }

   public void cambioUds(final CProc inProc, final boolean inThis2rey, final double inMasaMol) {
      CUdsChange.cambioUds(inProc, (inThis2rey) ? rel2rey : rey2rel, inMasaMol);
   }

   public static void cambioUds_StdRey(final CProc inProc, final boolean inStd2rey, final double inMasaMol) {
      CUdsChange.cambioUds(inProc, (inStd2rey) ? std2rey : rey2std, inMasaMol);
   }

   /**
    * Same two-pass scheme applied to a CRango.
    */
   public void cambioUds(final CRango inRango, final CUds inOldUds, final double inMasaMol) {
      CUdsChange.cambioUds(inRango, inOldUds.rel2rey, inMasaMol);
      CUdsChange.cambioUds(inRango, rey2rel, inMasaMol);
   }

   public void cambioUds(final CRango inRango, final boolean inThis2rey, final double inMasaMol) {
      CUdsChange.cambioUds(inRango, (inThis2rey) ? rel2rey : rey2rel, inMasaMol);
    }

    public static void cambioUds_StdRey(final CRango inRango, final boolean inStd2rey, final double inMasaMol) {
      CUdsChange.cambioUds(inRango, (inStd2rey) ? std2rey : rey2std, inMasaMol);
    }

    /**
     * 101 and 103 always qualify; 102 falls through to false unless the temperature code is 11 or
     * 13.
     */
    public boolean isLogEnabled(final int inTipoProp) {
       switch(inTipoProp) {
        case 101:
        case 103:
           return true;
        case 102:
         if ( (tipoTemp == 11) || (tipoTemp == 13) )
            return true;
       }
       return false;
    }

    @Override
    public String toString() {
       // Lists the six base labels, then the analysis names for tipoSist and tipoUdsW passed
       // through CLang.getCor.
       return CSustLang.units + ": " + strP + ", " + strT + ", " + strVol + ", " + strMasa + ", " + strEner + ", " + strPot +
          CLang.getCor(CSustLangUtil.getAnalSist(tipoSist) + ", " + CSustLangUtil.getAnalUdsW(tipoUdsW), false);
    }

    /**
     * Callback types for supplying a CUds or being told of a new one.
     */
    public interface CUdsGetter { public CUds getUds(); }
    public interface CUdsGetter1 { public CUds getUds(final CUds inUds); }
    public interface CUdsGetter2 { public CUds getUds(final CUds inUds, final boolean inFlag); }
    public interface CUdsListener { public void setUnidades(final CUds inNewUds); }
}
