package dalralia;

import java.io.IOException;
import java.util.Hashtable;

import dalralia.sust.CSustIdeal;
import dalralia.sust.CSustPerf;
import dalralia.sust.CSust_calc;
import dalralia.sust.sustreal.CSustReal;
import dalralia.uds.CUds;

import tgui.lang.CLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;

public abstract class CSust
{
  public static final boolean DEBUG_POLITROPICAS = false;
  /**
   * This must stay declared above sustAuxiliar, because finishCreateCSustancia uses it while that
   * object is built during class initialization.
   */
  public static final CUds UDS_REYNOLDS = new CUds(40,4,42,21,1,11,21,33,41,61);
  
  protected int sustID = 0;
  protected String nombre = "---";
  protected String formula = "---";
  private int modelo = 0; // 0=null 1=perfecta 2=ideal 3=real
  private CRango rango;
  protected double perf_Gamma = 1.3;

  /**
   * masa de sustancia
   */
  private double masaSust = 1;


  private CEst estCrit;
  private CEst estRef = new CEst();
  private double incH_REF = 0;
  private double incS_REF = 0;
  private CEst estAmb = new CEst();
  private CEst estMin;
  private CEst estMax;
  private CEst estMinUtil;
  private CEst estMaxUtil;
  private CEst estPminTmin;
  private CEst estPminTmax;
  private CEst estPmaxTmin;
  private CEst estPmaxTmax;

  /**
   * This must stay declared above sustAuxiliar. Building that object during class initialization
   * writes its mass into this table.
   */
  public static Hashtable<Integer, Double> vMasaID = new Hashtable<Integer, Double>(5);
	
  protected static final double PASO = 0.001;

  /**
   * Objeto auxiliar
   */
  public static final CSust sustAuxiliar = createSustancia(9301);
  /**
   * Rangos del aire ideal, para el cálculo de propiedades
   */
  public static final CRango AIRE_IDEAL_RANGO = new CRango(CSust.sustAuxiliar.getRango_init_udsReynolds()); // copia de la variable, tras generar el objeto sustAuxiliar
  /**
   * Estado de refernecia del aire ideal, para el cálculo de propiedades
   */
  public static final CEst AIRE_IDEAL_ESTREF = new CEst(CSust.sustAuxiliar.getEstRef_init_udsReynolds()); // copia de la variable, tras generar el objeto sustAuxiliar

  //--------------------------------------------------------------------------------------------------------------------
  //------------------------------------------------- Constructores ---------------------------------------------------
  //--------------------------------------------------------------------------------------------------------------------

  public static CSust streamRead(CObjectInputStream inStream, CUds inUds) throws IOException
  {
    // The stream holds the version marker, ID, ambient state, reference state and trailing marker.
    // It must be read in the same order that streamWrite writes it.
    int auxVersion = inStream.readInt();
    int auxVersion2 = -1;
    CSust auxSust = null;

    // For an unknown leading marker nothing more is read. auxSust stays null and checkVersion
    // receives -1 as the trailing marker.
    switch (auxVersion)
    {
      case 6300:
        auxSust = CSust.createSustancia(inStream.readInt());
        // Ambient and reference were written in Reynolds units, so they are applied in those units.
        CEst auxEstAmb = new CEst(inStream);
        CEst auxEstRef = new CEst(inStream);
        if (auxSust != sustAuxiliar)
        {
          auxSust.setValoresAmb(auxEstAmb, UDS_REYNOLDS);
          auxSust.setValoresRef(auxEstRef, true, UDS_REYNOLDS);
        }
        auxVersion2 = inStream.readInt();
        break;
       default: auxVersion2 = -1;
    }
    inStream.checkVersion(CSust.class, auxVersion, auxVersion2, 6300);
    return auxSust;
  }

  public void streamWrite(CObjectOutputStream outStream) throws IOException
  {
    switch (outStream.getVersion())
    {
      // Stream version 101 writes nothing for the substance.
      case 101: break;


      case 102:
      case 103:
      case 104:
        // Versions 102 to 105 all write the same layout, framed by the 6300 marker at both ends so
        // streamRead can check it.
        outStream.writeInt(6300);
        outStream.writeInt(getID());
        estAmb.streamWrite(outStream);
        estRef.streamWrite(outStream);
        outStream.writeInt(6300);
        break;

      case 105:
        outStream.writeInt(6300);
        outStream.writeInt(getID());
        estAmb.streamWrite(outStream);
        estRef.streamWrite(outStream);
        outStream.writeInt(6300);
        break;

      // Any stream version not listed cannot be written.
      default: throw new IOException(CLang.version + CLang.getPar(getClass().getName(), false));
    }
  }

  public static CSust createSustancia(int inID, CEst inEstRef, CEst inEstAmb, CUds inUds)
  {
    CSust auxSust = createSustancia(inID);
    // Without units, or for the shared fallback object, the given states are ignored and the
    // substance keeps its own default reference and ambient.
    if (inUds == null || auxSust == sustAuxiliar) {return auxSust;}
    // The reference is applied before the ambient, so the ambient h and s are computed with the
    // new reference offsets.
    if (inEstRef != null) {auxSust.setValoresRef(inEstRef, true, inUds);}
    if (inEstAmb != null) {auxSust.setValoresAmb(inEstAmb, inUds);}
    return auxSust;
  }

  public static CSust createSustancia(int inID)
  {
    CSust auxSust;
    try
    {
      // The model comes from the ID range alone, as getModelo shows: 9000-9199 real, 9200-9299
      // perfect, 9300-9399 ideal.
      switch(getModelo(inID))
      {
        case 1: auxSust = new CSustPerf(inID); break; // pefecta
        case 2: auxSust = new CSustIdeal(inID); break; // ideal
        case 3: auxSust = CSustReal.createSustancia(inID); break; // real
        default: auxSust = null; break;
      }
    }
    catch(Exception e)
    {
      CDebugUtil.printMethod(CSust.getNombre(inID, true) + " " + e, true);
      e.printStackTrace();
      // ID 9301 lies in the ideal range, so a failed creation hands back the shared ideal-air
      // object instead of null. Its getID() then differs from the requested inID.
      return  sustAuxiliar; // objeto de sustancia auxiliar en lugar de null
    }
    if (auxSust == null)
    {
      // This is reached for IDs outside every model range, since getModelo returned 0 and no
      // object was built.
      CDebugUtil.printMethod(inID, true);
      return  sustAuxiliar; // objeto de sustancia auxiliar en lugar de null
    }
    // Only objects built by a subclass get here. The shared fallback object is returned above
    // without being finished again.
    auxSust.finishCreateCSustancia(inID);
    return auxSust;
  }

  private void finishCreateCSustancia(int inID)
  {
    CEst auxEst = new CEst();

    // sustID and modelo must be set first, because isReal(), toString() and the getters below
    // depend on them.
    sustID = inID;
    modelo = getModelo(inID);
    nombre = getNombre(sustID, true);
    formula = getFormula(sustID);
    masaSust = getMasa_init();
    estMin = new CEst(getEstMinMax_init_udsReynolds(true));
    estMax = new CEst(getEstMinMax_init_udsReynolds(false));
    // se calculan los estados en las cuatro esquinas P, T del rango
    estPminTmin = new CEst();
    // The four corners of the P-T rectangle are computed from P and T alone. v, d, h and s need
    // not reach their extremes at estMin or estMax, so the real bounds are taken from these
    // corners below.
    estPminTmin.caso = 1012;
    estPminTmin.p = estMin.p;
    estPminTmin.t = estMin.t;
    // completaEstado_udsReynolds returns true on error. A failing corner is only logged and still
    // takes part in the min/max below.
    if (CSust.this.completaEstado_udsReynolds(estPminTmin, 0,0,0))
    {
      CDebugUtil.printMethod(toString() + " " + "Pmin" + "Tmin" + ": " + estPminTmin.toString(), true);
    }
    estPminTmax = new CEst();
    estPminTmax.p = estMin.p;
    estPminTmax.t = estMax.t;
    estPminTmax.caso = 1012;
    if (CSust.this.completaEstado_udsReynolds(estPminTmax, 0,0,0))
    {
      CDebugUtil.printMethod(toString() + " " + "Pmin" + "Tmax" + ": " + estPminTmax.toString(), true);
    }
    estPmaxTmin = new CEst();
    estPmaxTmin.p = estMax.p;
    estPmaxTmin.t = estMin.t;
    estPmaxTmin.caso = 1012;
    if (CSust.this.completaEstado_udsReynolds(estPmaxTmin, 0,0,0))
    {
      CDebugUtil.printMethod(toString() + " " + "Pmax" + "Tmin" + ": " + estPmaxTmin.toString(), true);
    }
    estPmaxTmax = new CEst();
    estPmaxTmax.p = estMax.p;
    estPmaxTmax.t = estMax.t;
    estPmaxTmax.caso = 1012;
    if (CSust.this.completaEstado_udsReynolds(estPmaxTmax, 0,0,0))
    {
      CDebugUtil.printMethod(toString() + " " + "Pmax" + "Tmax" + ": " + estPmaxTmax.toString(), true);
    }
    // se cambian los v, d, h, s del min y del max según los cuatro estados calculados
    estMin.v = Math.min(estPminTmin.v, Math.min(estPminTmax.v, Math.min(estPmaxTmax.v, estPmaxTmin.v)));
    estMax.v = Math.max(estPminTmin.v, Math.max(estPminTmax.v, Math.max(estPmaxTmax.v, estPmaxTmin.v)));
    estMin.d = Math.min(estPminTmin.d, Math.min(estPminTmax.d, Math.min(estPmaxTmax.d, estPmaxTmin.d)));
    estMax.d = Math.max(estPminTmin.d, Math.max(estPminTmax.d, Math.max(estPmaxTmax.d, estPmaxTmin.d)));
    estMin.h = Math.min(estPminTmin.h, Math.min(estPminTmax.h, Math.min(estPmaxTmax.h, estPmaxTmin.h)));
    estMax.h = Math.max(estPminTmin.h, Math.max(estPminTmax.h, Math.max(estPmaxTmax.h, estPmaxTmin.h)));
    estMin.s = Math.min(estPminTmin.s, Math.min(estPminTmax.s, Math.min(estPmaxTmax.s, estPmaxTmin.s)));
    estMax.s = Math.max(estPminTmin.s, Math.max(estPminTmax.s, Math.max(estPmaxTmax.s, estPmaxTmin.s)));

    // en caso real se revisa la h mínima con el líquido saturado (x = 0) a la T mínima
    if (isReal())
    {
      // In a real substance, the saturated liquid at the minimum T can have lower h than any P-T
      // corner. For that reason it may only lower estMin.h.
      CEst auxTX = new CEst();
      auxTX.caso = 1026;
      auxTX.t = estMin.t;
      auxTX.x = 0;
      if (CSust.this.completaEstado_udsReynolds(auxTX, 0,0,0))
      {
        auxTX.printEst(toString() + " " + "T" + " " + CSustLang.min + ": " + CSustLang.satur, CUds.getUdsReynolds(false));
      }
      estMin.h = Math.min(estMin.h, auxTX.h);
    }

    estCrit = new CEst(getPtoCritico_init_udsReynolds());
    // Only real substances have their critical point recomputed. A true result means the model
    // could not complete the state.
    if (isReal() && CSust.this.completaEstado_udsReynolds(estCrit, 0,0,0)) // si el punto crítico no es correcto
    {
      CDebugUtil.errorMethod(toString() + " " + CSustLang.estCrit, true);
    }
    estMinUtil = new CEst();
    estMaxUtil = new CEst();
    // The useful range is pulled slightly inside the full range. For example, estMin.p = 1000
    // gives 1010 and estMax.t = 600 gives 599.99. Multiplicative margins apply to p and v;
    // absolute margins of 0.01 apply to t, h and s.
    estMinUtil.p = estMin.p * 1.01;
    estMaxUtil.p = estMax.p * 0.99;
    estMinUtil.t = estMin.t + 0.01;
    estMaxUtil.t = estMax.t - 0.01;
    estMinUtil.v = estMin.v * 1.01;
    estMaxUtil.v = estMax.v * 0.99;
    estMinUtil.h = estMin.h + 0.01;
    estMaxUtil.h = estMax.h - 0.01;
    estMinUtil.s = estMin.s + 0.01;
    estMaxUtil.s = estMax.s - 0.01;
    estMinUtil.x = 0;
    estMaxUtil.x = 1;
    estMinUtil.tsatur = estMin.t + 0.01;
    // Saturation temperatures are limited by the critical temperature, so estCrit must be set
    // before this line.
    estMaxUtil.tsatur = estCrit.t;


    // setValoresRef shifts rango's h and s bounds, so rango must be non-null before the reference
    // step. It is replaced by the model's range right after.
    rango = new CRango();
    auxEst = new CEst(getEstRef_init_udsReynolds());
    if (CSust.this.setValoresRef(auxEst, true, UDS_REYNOLDS) == null) // si el estado de referencia no es correcto
    {
      CDebugUtil.printMethod(toString() + " " + CSustLang.estRef + ": " + auxEst.toString(), true);
    }
    rango = getRango_init_udsReynolds();

    // auxEst still holds the reference state, so caso, p and t must be set again here. The ambient
    // step runs after estCrit and the corner states exist, because setValoresAmb recomputes a and
    // b on estRef and estCrit without a null check.
    auxEst.caso = 1012;
    auxEst.p = 101325;
    auxEst.t = 298.15;
    if (CSust.this.setValoresAmb(auxEst, UDS_REYNOLDS)) // si el estado ambiente no es correcto
    {
      CDebugUtil.printMethod(toString() + " " + CSustLang.estAmb + ": " + auxEst.toString(), true);
    }

    // This keeps the mass cache filled for every substance built, including ones built through
    // getMasa(int).
    vMasaID.put(new Integer(sustID), new Double(masaSust)); // se actualiza esta lista con la masa de la sustancia
  }

  //--------------------------------------------------------------------------------------------------------------------
  //----------------------------------------------------- Sustancias ----------------------------------------------------
  //--------------------------------------------------------------------------------------------------------------------

  public static String getNombre(int inID, boolean inIsLongName)
  {
    String auxStr;
    
    // One name is shared by the real, perfect and ideal IDs of the same substance. Only the long
    // form tells them apart by appending the model tag.
    switch(inID)
    {
      case 9011: case 9202: case 9302: auxStr = CSustLang.sust_agua; break;
      case 9012: case 9222: case 9322: auxStr = CSustLang.sust_amoniaco; break;
      case 9013: case 9204: case 9304: auxStr = CSustLang.sust_CO2; break;
      case 9014: case 9211: case 9311: auxStr = CSustLang.sust_nitrogeno; break;
      case 9015: case 9214: case 9314: auxStr = CSustLang.sust_oxigeno; break;
      case 9016: case 9201: case 9301: auxStr = CSustLang.sust_aire; break;
      case 9021: auxStr = CSustLang.sust_butano; break;
      case 9022: auxStr = CSustLang.sust_etano; break;
      case 9023: auxStr = CSustLang.sust_heptano; break;
      case 9024: auxStr = CSustLang.sust_hexano; break;
      case 9025: auxStr = CSustLang.sust_isopentano; break;
      case 9026: auxStr = CSustLang.sust_octano; break;
      case 9027: auxStr = CSustLang.sust_pentano; break;
      case 9028: auxStr = CSustLang.sust_propano; break;
      case 9029: case 9205: case 9305: auxStr = CSustLang.sust_metano; break;
      case 9031: case 9207: case 9307: auxStr = CSustLang.sust_etileno; break;
      case 9032: auxStr = CSustLang.sust_propileno; break;
      case 9041: auxStr = CSustLang.sust_cesio; break;
      case 9042: auxStr = CSustLang.sust_sodio; break;
      case 9043: auxStr = CSustLang.sust_potasio; break;
      case 9051: auxStr = "R-11"; break;
      case 9052: auxStr = "R-12"; break;
      case 9053: auxStr = "R-13"; break;
      case 9054: auxStr = "R-14"; break;
      case 9055: auxStr = "R-22"; break;
      case 9056: auxStr = "R-23"; break;
      case 9057: auxStr = "R-114"; break;
      case 9058: auxStr = "R-c318"; break;
      case 9059: auxStr = "R-500"; break;
      case 9060: auxStr = "R-502"; break;
      case 9061: auxStr = "R-503"; break;
      case 9062: auxStr = CSustLang.sust_propilalc; break;
      case 9063: auxStr = "R-ac9000"; break;
      case 9064: auxStr = "R-123"; break;
      case 9065: auxStr = "R-134a"; break;
      case 9066: auxStr = "R-hp62 (44/52/4)"; break;
      case 9067: auxStr = "R-401a (61/11/28)"; break;
      case 9068: auxStr = "R-401b (53/13/34)"; break;
      case 9069: auxStr = "R-401c (33/15/52)"; break;
      case 9070: auxStr = "R-402a (38/02/60)"; break;
      case 9071: auxStr = "R-402b (60/02/38)"; break;
      case 9203: case 9303: auxStr = CSustLang.sust_CO; break;
      case 9206: case 9306: auxStr = CSustLang.sust_C2H2; break;
      case 9208: case 9308: auxStr = CSustLang.sust_H; break;
      case 9209: case 9309: auxStr = CSustLang.sust_H2; break;
      case 9210: case 9310: auxStr = CSustLang.sust_N; break;
      case 9212: case 9312: auxStr = CSustLang.sust_NO; break;
      case 9213: case 9313: auxStr = CSustLang.sust_O; break;
      case 9215: case 9315: auxStr = CSustLang.sust_OH; break;
      case 9216: case 9316: auxStr = CSustLang.sust_Cl2; break;
      case 9217: case 9317: auxStr = CSustLang.sust_F2; break;
      case 9218: case 9318: auxStr = CSustLang.sust_HBr; break;
      case 9219: case 9319: auxStr = CSustLang.sust_HCl; break;
      case 9220: case 9320: auxStr = CSustLang.sust_HI; break;
      case 9221: case 9321: auxStr = CSustLang.sust_H2S; break;
      case 9223: case 9323: auxStr = CSustLang.sust_SO2; break;
      case 9224: auxStr = CSustLang.sust_He; break;
      case 9225: auxStr = CSustLang.sust_Ne; break;
      case 9226: auxStr = CSustLang.sust_Ar; break;
      case 9227: auxStr = CSustLang.sust_Kr; break;
      case 9228: auxStr = CSustLang.sust_Xe; break;
      case 9229: auxStr = CSustLang.sust_Rn; break;

      default: auxStr = "---";
    }

    // getID(String) parses this long form back, so the tag must stay at the end of the name.
    if (inIsLongName)
    {
      switch (getModelo(inID))
      {
        case 1: return auxStr + CLang.getPar(CSustLang.sustModPerf_mini, false);
        case 2: return auxStr + CLang.getPar(CSustLang.sustModIdeal_mini, false);
        case 3: return auxStr + CLang.getPar(CSustLang.sustModReal_mini, false);
        default: return auxStr;
      }
    }
    else
    {
      return auxStr;
    }
  }

  public static String getFormula(int inID)
  {
    switch(inID)
    {
      case 9011: case 9202: case 9302: return "<html>H<sub>2</sub>O";
      case 9012: case 9222: case 9322: return "<html>NH<sub>3</sub>";
      case 9013: case 9204: case 9304: return "<html>CO<sub>2</sub>";
      case 9014: case 9211: case 9311: return "<html>N<sub>2</sub>";
      case 9015: case 9214: case 9314: return "<html>O<sub>2</sub>";
      case 9016: case 9201: case 9301: return "<html>N<sub>(78%)</sub> + O<sub>(21%)</sub> + ...";
      case 9021: return "<html>C<sub>4</sub>H<sub>10</sub>";
      case 9022: return "<html>C<sub>2</sub>H<sub>6</sub>";
      case 9023: return "<html>C<sub>7</sub>H<sub>16</sub>";
      case 9024: return "<html>C<sub>6</sub>H<sub>14</sub>";
      case 9025: return "<html>C<sub>5</sub>H<sub>12</sub>";
      case 9026: return "<html>C<sub>8</sub>H<sub>18</sub>";
      case 9027: return "<html>C<sub>5</sub>H<sub>12</sub>";
      case 9028: return "<html>C<sub>3</sub>H<sub>8</sub>";
      case 9029: case 9205: case 9305: return "<html>CH<sub>4</sub>";
      case 9031: case 9207: case 9307: return "<html>C<sub>2</sub>H<sub>4</sub>";
      case 9032: return "<html>C<sub>3</sub>H<sub>6</sub>";
      case 9041: return "Cs";
      case 9042: return "Na";
      case 9043: return "K";
      case 9051: return "---";
      case 9052: return "---";
      case 9053: return "---";
      case 9054: return "---";
      case 9055: return "---";
      case 9056: return "---";
      case 9057: return "---";
      case 9058: return "---";
      case 9059: return "---";
      case 9060: return "---";
      case 9061: return "---";
      case 9062: return "---";
      case 9063: return "---";
      case 9064: return "---";
      case 9065: return "---";
      case 9066: return "[44/52/4]";
      case 9067: return "[61/11/28]";
      case 9068: return "[53/13/34]";
      case 9069: return "[33/15/52]";
      case 9070: return "[38/02/60]";
      case 9071: return "[60/02/38]";
      case 9203: case 9303: return "CO";
      case 9206: case 9306: return "<html>C<sub>2</sub>H<sub>2</sub>";
      case 9208: case 9308: return "H";
      case 9209: case 9309: return "<html>H<sub>2</sub>";
      case 9210: case 9310: return "N";
      case 9212: case 9312: return "NO";
      case 9213: case 9313: return "O";
      case 9215: case 9315: return "OH";
      case 9216: case 9316: return "<html>Cl<sub>2</sub>";
      case 9217: case 9317: return "<html>F<sub>2</sub>";
      case 9218: case 9318: return "HBr";
      case 9219: case 9319: return "HCl";
      case 9220: case 9320: return "HI";
      case 9221: case 9321: return "<html>H<sub>2</sub>S";
      case 9223: case 9323: return "<html>SO<sub>2</sub>";
      case 9224: return "He";
      case 9225: return "Ne";
      case 9226: return "Ar";
      case 9227: return "Kr";
      case 9228: return "Xe";
      case 9229: return "Rn";

      default: return "---";
    }
  }

  public static int getID(String inNombre)
  {
    int i;

    // el -2 descuenta el " (" que precede al modelo en el nombre largo
    i = inNombre.indexOf(CSustLang.sustModPerf_mini) - 2;
    // A missing tag gives indexOf -1, which minus 2 is negative, so the next model is tried. For
    // example, a tag found at index 7 keeps characters 0 to 4.
    if (i >= 0) {return getID(1, inNombre.substring(0, i));}

    i = inNombre.indexOf(CSustLang.sustModIdeal_mini) - 2;
    if (i >= 0) {return getID(2, inNombre.substring(0, i));}

    i = inNombre.indexOf(CSustLang.sustModReal_mini) - 2;
    if (i >= 0) {return getID(3, inNombre.substring(0, i));}

    return -1;
  }

  public static int getID(String inModelo, String inNombre)
  {
    if (inModelo.equals(CSustLang.sustModPerf_mini))
    {return getID(1, inNombre);}
    if (inModelo.equals(CSustLang.sustModIdeal_mini))
    {return getID(2, inNombre);}
    if (inModelo.equals(CSustLang.sustModReal_mini))
    {return getID(3, inNombre);}
    return -1;
  }

  /**
   * The first equal name wins, so names must be unique within a model. Literal refrigerant strings
   * must match getNombre character for character.
   */
  public static int getID(int inModelo, String inNombre)
  {
    switch (inModelo)
    {
      case 1: // perfecta
        if (inNombre.equals(CSustLang.sust_aire)) {return 9201;}
        if (inNombre.equals(CSustLang.sust_agua)) {return 9202;}
        if (inNombre.equals(CSustLang.sust_CO)) {return 9203;}
        if (inNombre.equals(CSustLang.sust_CO2)) {return 9204;}
        if (inNombre.equals(CSustLang.sust_metano)) {return 9205;}
        if (inNombre.equals(CSustLang.sust_C2H2)) {return 9206;}
        if (inNombre.equals(CSustLang.sust_etileno)) {return 9207;}
        if (inNombre.equals(CSustLang.sust_H)) {return 9208;}
        if (inNombre.equals(CSustLang.sust_H2)) {return 9209;}
        if (inNombre.equals(CSustLang.sust_N)) {return 9210;}
        if (inNombre.equals(CSustLang.sust_nitrogeno)) {return 9211;}
        if (inNombre.equals(CSustLang.sust_NO)) {return 9212;}
        if (inNombre.equals(CSustLang.sust_O)) {return 9213;}
        if (inNombre.equals(CSustLang.sust_oxigeno)) {return 9214;}
        if (inNombre.equals(CSustLang.sust_OH)) {return 9215;}
        if (inNombre.equals(CSustLang.sust_Cl2)) {return 9216;}
        if (inNombre.equals(CSustLang.sust_F2)) {return 9217;}
        if (inNombre.equals(CSustLang.sust_HBr)) {return 9218;}
        if (inNombre.equals(CSustLang.sust_HCl)) {return 9219;}
        if (inNombre.equals(CSustLang.sust_HI)) {return 9220;}
        if (inNombre.equals(CSustLang.sust_H2S)) {return 9221;}
        if (inNombre.equals(CSustLang.sust_amoniaco)) {return 9222;}
        if (inNombre.equals(CSustLang.sust_SO2)) {return 9223;}

        if (inNombre.equals(CSustLang.sust_He)) {return 9224;}
        if (inNombre.equals(CSustLang.sust_Ne)) {return 9225;}
        if (inNombre.equals(CSustLang.sust_Ar)) {return 9226;}
        if (inNombre.equals(CSustLang.sust_Kr)) {return 9227;}
        if (inNombre.equals(CSustLang.sust_Xe)) {return 9228;}
        if (inNombre.equals(CSustLang.sust_Rn)) {return 9229;}

      // An unmatched name falls out of the switch and returns -1.
      break;

      case 2: // ideal
        if (inNombre.equals(CSustLang.sust_aire)) {return 9301;}
        if (inNombre.equals(CSustLang.sust_agua)) {return 9302;}
        if (inNombre.equals(CSustLang.sust_CO)) {return 9303;}
        if (inNombre.equals(CSustLang.sust_CO2)) {return 9304;}
        if (inNombre.equals(CSustLang.sust_metano)) {return 9305;}
        if (inNombre.equals(CSustLang.sust_C2H2)) {return 9306;}
        if (inNombre.equals(CSustLang.sust_etileno)) {return 9307;}
        if (inNombre.equals(CSustLang.sust_H)) {return 9308;}
        if (inNombre.equals(CSustLang.sust_H2)) {return 9309;}
        if (inNombre.equals(CSustLang.sust_N)) {return 9310;}
        if (inNombre.equals(CSustLang.sust_nitrogeno)) {return 9311;}
        if (inNombre.equals(CSustLang.sust_NO)) {return 9312;}
        if (inNombre.equals(CSustLang.sust_O)) {return 9313;}
        if (inNombre.equals(CSustLang.sust_oxigeno)) {return 9314;}
        if (inNombre.equals(CSustLang.sust_OH)) {return 9315;}
        if (inNombre.equals(CSustLang.sust_Cl2)) {return 9316;}
        if (inNombre.equals(CSustLang.sust_F2)) {return 9317;}
        if (inNombre.equals(CSustLang.sust_HBr)) {return 9318;}
        if (inNombre.equals(CSustLang.sust_HCl)) {return 9319;}
        if (inNombre.equals(CSustLang.sust_HI)) {return 9320;}
        if (inNombre.equals(CSustLang.sust_H2S)) {return 9321;}
        if (inNombre.equals(CSustLang.sust_amoniaco)) {return 9322;}
        if (inNombre.equals(CSustLang.sust_SO2)) {return 9323;}
      break;

      case 3: // real
        if (inNombre.equals("R-ac9000")) {return 9063;}
        if (inNombre.equals("R-503")) {return 9061;}
        if (inNombre.equals("R-502")) {return 9060;}
        if (inNombre.equals("R-500")) {return 9059;}
        if (inNombre.equals("R-402b (60/02/38)")) {return 9071;}
        if (inNombre.equals("R-401c (33/15/52)")) {return 9069;}
        if (inNombre.equals("R-401b (53/13/34)")) {return 9068;}
        if (inNombre.equals("R-401a (61/11/28)")) {return 9067;}
        if (inNombre.equals("R-c318")) {return 9058;}
        if (inNombre.equals("R-134a")) {return 9065;}
        if (inNombre.equals("R-123")) {return 9064;}
        if (inNombre.equals("R-hp62 (44/52/4)")) {return 9066;}
        if (inNombre.equals("R-23")) {return 9056;}
        if (inNombre.equals("R-22")) {return 9055;}
        if (inNombre.equals("R-14")) {return 9054;}
        if (inNombre.equals("R-402a (38/02/60)")) {return 9070;}
        if (inNombre.equals(CSustLang.sust_propilalc)) {return 9062;}
        if (inNombre.equals("R-11")) {return 9051;}
        if (inNombre.equals("R-12")) {return 9052;}
        if (inNombre.equals("R-13")) {return 9053;}
        if (inNombre.equals("R-114")) {return 9057;}
        if (inNombre.equals(CSustLang.sust_butano)) {return 9021;}
        if (inNombre.equals(CSustLang.sust_etano)) {return 9022;}
        if (inNombre.equals(CSustLang.sust_heptano)) {return 9023;}
        if (inNombre.equals(CSustLang.sust_hexano)) {return 9024;}
        if (inNombre.equals(CSustLang.sust_isopentano)) {return 9025;}
        if (inNombre.equals(CSustLang.sust_metano)) {return 9029;}
        if (inNombre.equals(CSustLang.sust_octano)) {return 9026;}
        if (inNombre.equals(CSustLang.sust_pentano)) {return 9027;}
        if (inNombre.equals(CSustLang.sust_propano)) {return 9028;}
        if (inNombre.equals(CSustLang.sust_etileno)) {return 9031;}
        if (inNombre.equals(CSustLang.sust_propileno)) {return 9032;}
        if (inNombre.equals(CSustLang.sust_cesio)) {return 9041;}
        if (inNombre.equals(CSustLang.sust_potasio)) {return 9043;}
        if (inNombre.equals(CSustLang.sust_sodio)) {return 9042;}
        if (inNombre.equals(CSustLang.sust_agua)) {return 9011;}
        if (inNombre.equals(CSustLang.sust_aire)) {return 9016;}
        if (inNombre.equals(CSustLang.sust_amoniaco)) {return 9012;}
        if (inNombre.equals(CSustLang.sust_CO2)) {return 9013;}
        if (inNombre.equals(CSustLang.sust_nitrogeno)) {return 9014;}
        if (inNombre.equals(CSustLang.sust_oxigeno)) {return 9015;}
    }

    return -1;
  }

  // Métodos para imprimir
  public String getNombre(boolean inIsLong) {return getNombre(sustID, inIsLong);}
  @Override
  public String toString() {return nombre;}

  public void setLanguage() {nombre = getNombre(sustID, true);}
  
  public int getID() {return sustID;}
  public double getGamma() {return perf_Gamma;}
  public static boolean isReal(int inID)
  {
    if (getModelo(inID) == 3) {return true;}
    return false;
  }

  public boolean isReal()
  {
    if (modelo == 3) {return true;}
    return false;
  }

  public boolean isNull()
  {
    if (modelo == 0) {return true;}
    return false;
  }

  public int getModelo() {return modelo;}
  public static int getModelo(int inID)
  {
    // The ranges do not overlap. IDs below 9000 or above 9399 are model 0.
    if (inID >= 9000 && inID <= 9199) {return 3;} // real
    if (inID >= 9300 && inID <= 9399) {return 2;} // ideal
    if (inID >= 9200 && inID <= 9299) {return 1;} // perfecta
    return 0; // null
  }

  public String getFormula() {return formula;}

  public double getMasa() {return masaSust;}

  /**
   * On a cache miss a full substance is built, with all its corner and reference calculations,
   * just to read its mass.
   */
  public static double getMasa(int inID)
  {
    Integer i = new Integer(inID);
    if (vMasaID.containsKey(i))
    {
      return ((Double)vMasaID.get(i)).doubleValue();
    }

    CSust auxSust = CSust.createSustancia(inID);
    if (auxSust == null) {return Double.NaN;}
    vMasaID.put(i, new Double(auxSust.getMasa())); // se actualiza esta lista
    return auxSust.getMasa();
  }

  //--------------------------------------------------------------------------------------------------------------------
  //---------------------------------------------- Métodos de uso general -----------------------------------------------
  //--------------------------------------------------------------------------------------------------------------------

  //----------------------------------------------- Estados ------------------------------------------------------------

  /**
   * Define los estados máximos y mínimos del diagrama, a todas las propiedades con la masa de sustancia del ajuste actual.
   *
   * @param inMax  (boolean) true para máximo, false para el mínimo
   * @return  estado máximo o mínimo
   */
  public CEst getMinMaxUtil(boolean inMax, CUds inUds)
  {
    // A copy is returned, so the stored useful limits stay in Reynolds units.
    CEst auxEst = new CEst(inMax ? estMaxUtil : estMinUtil);
    inUds.cambioUds(auxEst, false, masaSust);
    return auxEst;
  }

  /**
   * Devuelve el mínimo o máximo del parámetro o proceso "P,v=cte", "P,T=cte" o "P,h=cte" en el rango de esta sustancia.
   * Para ello se hace un cambio de varibales en las isolíneas definidas y se comprobará si sale de los márgenes definidos
   * en el constructor de esta sustancia.
   *
   * @param inIsol  (CProc) de la isolinea
   * @param outProc0  (CProc) de modificación del proceso. uds RT
   * @param outProc1  (CProc) de modificación del proceso. uds RT
   * @param inUds  de la sustancia
   * @return  true si no hay cambios y se mantiene la isolinea, false en contrario
   */
  public boolean getMinMaxIsolinea(CProc inIsol, CProc outProc0, CProc outProc1, CUds inUds)
  {
    // Only plain isolines are clipped here. Processes always return true, leaving outProc0 and
    // outProc1 untouched.
    if (inIsol.isGroupSimple()) // no procesos, sólo isolíneas, uds RT
    {
      int tp0 = inIsol.getTipoProp();

      // A constant-title isoline is clipped between the minimum saturation T and the critical T,
      // using two type 3 isolines. It always returns false.
      if (tp0 == 106)
      {
        outProc0.setTipo(3, this, inUds);
        outProc0.fillValores(inUds.cambioUds(estMin.tsatur, 102, false, masaSust));
        outProc1.setTipo(3, this, inUds);
        outProc1.fillValores(inUds.cambioUds(estCrit.t, 102, false, masaSust));
      return false;
      }

      // tipos de isolínea límite: 1 = P constante, 3 = T constante
      int tp1 = -1; // mirar en qué tramo está
      int tp2 = -1; // mirar en qué tramo está
      double val1 = 0, val2 = 0;
      double val0 = inIsol.getValor0().getProp(tp0); // si el estado está saturado cogerá vg algunas veces, vf otras...
      val0 = inUds.cambioUds(val0, tp0, true, masaSust); // uds paso
      // Each of the four rectangle edges is tested by checking whether val0 lies between that
      // edge's two corner values. The first matching edge fills tp1 and the second fills tp2.
      double aux1 = estPminTmin.getProp(tp0);
      double aux2 = estPminTmax.getProp(tp0);

      // The test works whether the property rises or falls along the edge, and it includes both
      // ends. A value equal to a corner matches two edges.
      if ((val0 <= aux1 && val0 >= aux2) || (val0 >= aux1 && val0 <= aux2)) // entre pmin, tmin y pmin, tmax => pmin
      {
        tp1 = 1; val1 = estMinUtil.p;
      }
      aux1 = estPminTmax.getProp(tp0);
      aux2 = estPmaxTmax.getProp(tp0);

      if ((val0 <= aux1 && val0 >= aux2) || (val0 >= aux1 && val0 <= aux2)) // entre pmin, tmax y pmax, tmax => tmax
      {
        if (tp1 == -1)
        {
          tp1 = 3; val1 = estMaxUtil.t;
        }
        else
        {
          tp2 = 3; val2 = estMaxUtil.t;
        }
      }
      aux1 = estPmaxTmax.getProp(tp0);
      aux2 = estPmaxTmin.getProp(tp0);

      if ((val0 <= aux1 && val0 >= aux2) || (val0 >= aux1 && val0 <= aux2)) // entre pmax, tmax y pmax, tmin => pmax
      {
        if (tp1 == -1)
        {
          tp1 = 1; val1 = estMaxUtil.p;
        }
        else if (tp2 == -1)
        {
          tp2 = 1; val2 = estMaxUtil.p;
        }
        else return true; // ya estaban definidas las dos opciones
      }
      aux1 = estPmaxTmin.getProp(tp0);
      aux2 = estPminTmin.getProp(tp0);

      if ((val0 <= aux1 && val0 >= aux2) || (val0 >= aux1 && val0 <= aux2)) // entre pmax, tmin y pmin, tmin => tmin
      {
        if (tp1 == -1)
        {
          tp1 = 3; val1 = estMinUtil.t;
        }
        else if (tp2 == -1)
        {
          tp2 = 3; val2 = estMinUtil.t;
        }
        else return true; // ya estaban definidas las dos opciones
      }
      // Fewer than two crossed edges, or a third one above, leaves the isoline unchanged and
      // returns true.
      if (tp1 == -1 || tp2 == -1) return true; // no se han encontrado los dos límites

      // se hace el cambio de variable
      val1 = inUds.cambioUds(val1, CProcUtil.getTipoProp(tp1), false, masaSust); // uds RT
      val2 = inUds.cambioUds(val2, CProcUtil.getTipoProp(tp2), false, masaSust);
      outProc0.setTipo(tp1, this, inUds); // con valores 0 de uds RT
      outProc0.fillValores(val1);
      outProc1.setTipo(tp2, this, inUds); // con valores 0 de uds RT
      outProc1.fillValores(val2);

      return false;
    }
    return true;
  }

  /**
   * A negative inPropToCheck checks every property. Otherwise only the one given as 101 to 106 is
   * checked.
   */
  public boolean isOutOfLimits(CEst inEst, int inPropToCheck, boolean inCheckHS, CUds inUds)
  {
    CEst auxEstOutOfLimits = new CEst(inEst);
    inUds.cambioUds(auxEstOutOfLimits, true, masaSust);

    if (isReal()) // pto crítico
    {
      // Within 1% of the critical P and T at once, a state is never out of limits. This test
      // divides by estCrit.p and estCrit.t.
      if (Math.abs(auxEstOutOfLimits.p - estCrit.p) / estCrit.p < 0.01 && Math.abs(auxEstOutOfLimits.t - estCrit.t) / estCrit.t < 0.01 ) {return false;} // para evitar errores justo en el punto crítico
    }

    // P and v get a 10% margin; t, h and s get an absolute 0.1. For example, estMin.p = 1000
    // allows P down to 900.
    if ((inPropToCheck < 0 || inPropToCheck == 101) && (auxEstOutOfLimits.p < estMin.p * 0.9 || auxEstOutOfLimits.p > estMax.p * 1.1)) {return true;}
    if ((inPropToCheck < 0 || inPropToCheck == 102) && (auxEstOutOfLimits.t < estMin.t - 0.1 || auxEstOutOfLimits.t > estMax.t + 0.1)) {return true;}
    if ((inPropToCheck < 0 || inPropToCheck == 103) && (auxEstOutOfLimits.v < estMin.v * 0.9 || auxEstOutOfLimits.v > estMax.v * 1.1)) {return true;}
    if (inCheckHS)
    {
      if ((inPropToCheck < 0 || inPropToCheck == 104) && (auxEstOutOfLimits.h < estMin.h - 0.1 || auxEstOutOfLimits.h > estMax.h + 0.1)) {return true; }
      if ((inPropToCheck < 0 || inPropToCheck == 105) && (auxEstOutOfLimits.s < estMin.s - 0.1 || auxEstOutOfLimits.s > estMax.s + 0.1)) {return true; }
    }
    // This is checked on the original state's caso; the values checked are the converted copy.
    if (CEstUtil.getCaso1(inEst.caso) == 106 || CEstUtil.getCaso2(inEst.caso) == 106)
    {
      if ((inPropToCheck < 0 || inPropToCheck == 106) && (auxEstOutOfLimits.x < 0 || auxEstOutOfLimits.x > 1)) {return true;}
      // Saturated states are also bounded by the minimum saturation pressure and temperature
      // below, and by the critical point above.
      if ((inPropToCheck < 0 || inPropToCheck == 101) && (auxEstOutOfLimits.p < estMin.psatur * 0.9 || auxEstOutOfLimits.p > estCrit.p * 1.1)) {return true;}
      if ((inPropToCheck < 0 || inPropToCheck == 102) && (auxEstOutOfLimits.t < estMin.tsatur - 0.1 || auxEstOutOfLimits.t > estCrit.t + 0.1)) {return true;}
    }
    return false;
  }

  /**
   * Ajusta el título X a saturado (0 o 1) según la zona del estado
   * @param inEst       estado sin calcular con X definido, pero con estado en la zona (inEst.zona)
   * @param inTipo      tipo de cálculo
   * @return            false si se ha modificado inEst, true en contrario
   */
  public boolean ajustarXsatur(CEst inEst, int inTipo, CUds inUds)
  {
    // inEst is changed only if the saturated state computes without error. On failure it keeps its
    // previous values.
    CEst auxEst = new CEst(inEst);

    switch (inEst.zona)
    {
      case 0:
      case 1:
      case 2:
      case 3:
        auxEst.x = 0; // líquido saturado
      break;

      // In zone 4 the title is rounded to the nearer end, with exactly 0.5 going to liquid.
      // Unknown zones return true and leave inEst unchanged.
      case 4: auxEst.x = inEst.x <= 0.5 ? 0 : 1; break;

      case 5:
      case 6:
      case 7:
        auxEst.x = 1; // vapor saturado
      break;

      default: return true;
    }
    // The first property of inTipo is kept and combined with the title.
    auxEst.caso = CEstUtil.getCaso(CEstUtil.getCaso1(inTipo), 106);
    if (! calcularEstado(auxEst, inUds)) {inEst.copiar(auxEst); return false;} // dejar los valores previos sin cambiar en contrario
    return true;
  }

  /**
   * Ajusta el título X a saturado (0 o 1) según la zona del estado
   * @param inEst       estado sin calcular con X definido, pero con estado en la zona (inEst.zona)
   * @param inProc      proceso de compresión o de expansión
   * @return            false si se ha ajustado (o en isolíneas de título si el título difiere), true en contrario
   */
  public boolean ajustarXsatur(CEst inEst, CProc inProc, CUds inUds)
  {
    if (inProc.isGroupSimple())
    {
      CEst auxEst = new CEst(inProc.getValor0()); // se supone que el estado 0 tiene la X validada

      switch (inEst.zona)
      {
        case 0:
        case 1:
        case 2:
        case 3:
          auxEst.x = 0; // líquido saturado
        break;

        case 4: auxEst.x = inEst.x <= 0.5 ? 0 : 1; break;

        case 5:
        case 6:
        case 7:
          auxEst.x = 1; // vapor saturado
        break;

        default: return true;
      }

      // For type 11 nothing is computed. It returns false only when the state 0 title differs from
      // the saturated one chosen.
      if (inProc.getTipo() == 11)
      {
        if (inProc.getValor0().x == auxEst.x) {return true;}
        return false;
      }

      // The isoline's own property is kept and combined with the title, starting from state 0.
      auxEst.caso = CEstUtil.getCaso(inProc.getTipoProp(), 106);
      if (! calcularEstado(auxEst, inUds)) {inEst.copiar(auxEst); return false;} // dejar los valores previos sin cambiar en contrario
    }
    return true;
  }

  /**
   * Devueve la N ajustada a los valores 10000, gamma, 1 o 0
   */
  public double ajustarN(double inN)
  {
    return ajustarN(inN, perf_Gamma);
  }

  /**
   * The exponent is snapped to 0, 1, gamma or 10000. With gamma 1.4 the limits are 1.96 and 1.2,
   * so 2.5 gives 10000, 1.3 gives 1.4, 0.8 gives 1 and 0.3 gives 0.
   */
  public static double ajustarN(double inN, double inGamma)
  {
    // Negative exponents go to 0, or to 10000 below -1. For example, -0.5 gives 0 and -2 gives
    // 10000.
    if (inN < 0)
    {
      if (inN < -1) {return 10000;}
      return 0;
    }

    double auxLimite = inGamma * inGamma;
    if (inN > auxLimite) {return 10000;}
    auxLimite = (inGamma + 1) / 2;
    if (inN > auxLimite) {return inGamma;}
    auxLimite = 0.5;
    if (inN > auxLimite) {return 1;}
    return 0;
  }

  //--------------------------------------------------------------------------------------------------------------------
  //--------------------------------------------- Referencia y ambiente --------------------------------------------------
  //--------------------------------------------------------------------------------------------------------------------

  /**
   * Fija el estado ambiente (P y T) de la sustancia.
   * @param inEst
   * @param inUds
   * @return  true si hay error
   */
  public boolean setValoresAmb(CEst inEst, CUds inUds)
  {
    return setValoresAmb(inEst.p, inEst.t, true, inUds);
  }

  /**
   * Fija el estado ambiente de la sustancia.
   * @param inP  presión
   * @param inT  temperatura
   * @param inAplicar  (boolean) aplicar el cambio (o probar solamente si es correcto
   * @param inUds
   * @return  true si hay error
   */
  public boolean setValoresAmb(double inP, double inT, boolean inAplicar, CUds inUds)
  {
    // The return value is inverted: true means the P,T state is invalid or out of limits.
    CEst auxEst = new CEst();
    auxEst.p = inP;
    auxEst.t = inT;
    auxEst.caso = 1012;
    calcularEstado(auxEst, inUds);

    if (auxEst.isError() || isOutOfLimits(auxEst, -1, true, inUds)) {return true;}

    // With inAplicar false this only tests, and the stored ambient is left untouched.
    if (! inAplicar) {return false;}

    inUds.cambioUds(auxEst, true, masaSust); // a uds Reynolds
    estAmb.copiar(auxEst);

    // The ambient is its own dead state, so both exergy terms are zero.
    estAmb.a = 0; // al ser el estado ambiente
    estAmb.b = 0;

    // actualizo los demás puntos: variables a y b
    CSust_calc.calc_ab_udsReynolds(estAmb, estRef);
    // Every stored state's a and b depend on the ambient, so they are recomputed whenever it
    // changes.
    CSust_calc.calc_ab_udsReynolds(estAmb, estCrit);
    if (estMinUtil != null) {CSust_calc.calc_ab_udsReynolds(estAmb, estMinUtil);}
    if (estMaxUtil != null) {CSust_calc.calc_ab_udsReynolds(estAmb, estMaxUtil);}
    if (estPminTmin != null) {CSust_calc.calc_ab_udsReynolds(estAmb, estPminTmin);}
    if (estPminTmax != null) {CSust_calc.calc_ab_udsReynolds(estAmb, estPminTmax);}
    if (estPmaxTmin != null) {CSust_calc.calc_ab_udsReynolds(estAmb, estPmaxTmin);}
    if (estPmaxTmax != null) {CSust_calc.calc_ab_udsReynolds(estAmb, estPmaxTmax);}
    return false;
  }

  /**
   * Fija un nuevo valor del estado de referencia.
   * Calcula por tanto todos los nuevos valores de H y S de los estados de esta sustancia.
   * Modifica el inicio del Rango de la sustancia.
   * Entrega las cantidades en caso de llamadas internas.
   * <p>
   * Al cambiar el estado de referencia hay que actualizar h, s y tb el Rango. Para que después los cálculos se
   * realicen bien.
   * @param inEst  Estado cuyos valores se asignarán como referencia para esta sustancia
   * @param inAplicar  si se quiere modificar la sustancia o no (pruebas)
   * @param inUds  Sistema de unidades de este elemento
   * @return  array{cantidadesIncrementadas h, s}, o null si el estado no es válido
   */
  public double[] setValoresRef(CEst inEst, boolean inAplicar, CUds inUds)
  {
    double inPrey, inTrey, inHrey, inSrey, auxH, auxS;
    CEst auxEst = new CEst(inEst);
    inUds.cambioUds(auxEst, true, masaSust);

    // Setting the same reference again changes nothing and returns zero increments.
    if (auxEst.caso == estRef.caso && auxEst.p == estRef.p && auxEst.t == estRef.t && auxEst.v == estRef.v && auxEst.h == estRef.h && auxEst.s == estRef.s)
    {
      return new double[] {0,0};
    }

    inPrey = auxEst.p; // hay que comprobar si P está cerca
    inTrey = auxEst.t;
    inHrey = auxEst.h;
    inSrey = auxEst.s;

    auxEst.error = -1;
    if (Double.isNaN(incH_REF)) {incH_REF = 0;}
    if (Double.isNaN(incS_REF)) {incS_REF = 0;}
    // A real substance given anything other than P,T is taken as saturated liquid at the given T.
    // If the resulting P is more than 1% off the given P (for example 102000 against 100000), the
    // state is marked -5 and recomputed from P and T.
    if (modelo == 3 && auxEst.caso != 1012) // caso real: líquido saturado a la T dada
    {
      auxEst.caso = 1026;
      auxEst.x = 0;
      calcularEstado(auxEst, UDS_REYNOLDS);
      if (inPrey > 0 && Math.abs((auxEst.p - inPrey) / inPrey) > 0.01) {auxEst.error = -5;} // si falla Tsat
    }
    if (auxEst.isError()) // si ha fallado, se calcula con P y T
    {
      auxEst.caso = 1012;
      auxEst.p = inPrey;
      auxEst.t = inTrey;
      calcularEstado(auxEst, UDS_REYNOLDS);
    }
    // null means no valid reference, and nothing has been changed.
    if (auxEst.isError() || isOutOfLimits(auxEst, -1, false, UDS_REYNOLDS) || Double.isNaN(auxEst.h) || Double.isNaN(auxEst.s)) {return null;}
    // The caller's caso is updated even when inAplicar is false.
    inEst.caso = auxEst.caso;

    // son incrementos para que se obtenga un nuevo h y s con los nuevos valores incrementados
    auxH = inHrey - auxEst.h;
    auxS = inSrey - auxEst.s;

    // The increment is the caller's value minus the computed one. For example, a given h of 0 at a
    // state computing 250 shifts everything by -250. Without applying, the pair is returned in
    // Reynolds units.
    if (! inAplicar) {return new double[] {auxH, auxS};}

    estRef.copiar(auxEst);
    // The offsets add up across calls, and calcularEstado removes them before every model
    // calculation.
    incH_REF += auxH;
    incS_REF += auxS;
    estRef.setValoresRef(auxH, auxS);

    // The range bounds and every stored state must shift by the same amount, or later limit checks
    // would mix two references.
    rango.minH += auxH;
    rango.minS += auxS;
    rango.maxH += auxH;
    rango.maxS += auxS;

    // actualizo los demás puntos
    if (estCrit != null) {estCrit.setValoresRef(auxH, auxS);}
    if (estAmb != null) {estAmb.setValoresRef(auxH, auxS);}
    if (estMin != null) {estMin.setValoresRef(auxH, auxS);}
    if (estMax != null) {estMax.setValoresRef(auxH, auxS);}
    if (estMinUtil != null) {estMinUtil.setValoresRef(auxH, auxS);}
    if (estMaxUtil != null) {estMaxUtil.setValoresRef(auxH, auxS);}
    if (estPminTmin != null) {estPminTmin.setValoresRef(auxH, auxS);}
    if (estPminTmax != null) {estPminTmax.setValoresRef(auxH, auxS);}
    if (estPmaxTmin != null) {estPmaxTmin.setValoresRef(auxH, auxS);}
    if (estPmaxTmax != null) {estPmaxTmax.setValoresRef(auxH, auxS);}

    // Only the applied result is converted to the caller's units.
    auxH = inUds.cambioUds(auxH, 104, false, getMasa());
    auxS = inUds.cambioUds(auxS, 105, false, getMasa());
    return new double[] {auxH, auxS};
  }

  /**
   * Valores de referencia de la sustancia.
   *
   * @return  Estado de referencia de esta sustancia
   */
  public CEst getEstReferencia(CUds inUds)
  {
    CEst auxEst = new CEst(estRef);
    inUds.cambioUds(auxEst, false, masaSust);
    return auxEst;
  }

  /**
   * Valores de referencia del ambiente.
   *
   * @return  Estado ambiental de esta sustancia
   */
  public CEst getEstAmbiente(CUds inUds)
  {
    CEst auxEst = new CEst(estAmb);
    inUds.cambioUds(auxEst, false, masaSust);
    return auxEst;
  }

  public CEst getPtoCritico(CUds inUds)
  {
    CEst auxEst = new CEst(estCrit);
    inUds.cambioUds(auxEst, false, masaSust);
    return auxEst;
  }

  /**
   * Devuelve la T límite superior o inferior en la línea de saturación (0 si la sustancia no es real)
   */
  public double getPtoCritico_Tlim(int inTipoProp, double inValorProp, boolean inIsMax, CUds inUds)
  {
    double auxT;

    // The cast is reached only for real substances.
    if (! isReal()) {return 0;}
    auxT = ((CSustReal)this).getPtoCritico_Tlim_udsReynolds(inTipoProp, inValorProp, inIsMax);
    return inUds.cambioUds(auxT, 102, false, masaSust);
  }

  public CRango getRango(CRango outRango, CUds inUds)
  {
    // A given outRango is reused and returned; otherwise a new one is made.
    CRango auxRango = outRango == null ? new CRango() : outRango;
    auxRango.copiar(rango);
    inUds.cambioUds(auxRango, false, masaSust);
    return auxRango;
  }

  //--------------------------------------------------------------------------------------------------------------------
  //---------------------------------------------- Cálculos generales --------------------------------------------------
  //--------------------------------------------------------------------------------------------------------------------

  /**
   * Tipos de cálculo con rendimiento de entalpía
   */
  private final static int CALTYPE_rendHs_P = CEstUtil.getCaso(115, 101);
  private final static int CALTYPE_rendHs_T = CEstUtil.getCaso(115, 102);

  /**
   * Indica si el tipo de cálculo de estado está disponible para esta sustancia
   * @param inTipo  tipo de cálculo
   * @return  true si está disponible
   */
  public boolean isTipoCalculoEnabled(int inTipo)
  {
    // Density is not a model input of its own; it is available wherever the matching volume case
    // is.
    if (CEstUtil.getCaso1(inTipo) == 108) // densidad: se comprueba con el volumen específico
    {return isTipoCalculoEnabled_init(CEstUtil.getCaso(103, CEstUtil.getCaso2(inTipo)));}

    if (CEstUtil.getCaso2(inTipo) == 108) // densidad: se comprueba con el volumen específico
    {return isTipoCalculoEnabled_init(CEstUtil.getCaso(103, CEstUtil.getCaso1(inTipo)));}

    // Enthalpy efficiency with P or T is always enabled, since CSust_calc handles it for every
    // model.
    if (inTipo == CALTYPE_rendHs_P || inTipo == CALTYPE_rendHs_T) // rendimiento de entalpía
    {return true;}

    return isTipoCalculoEnabled_init(inTipo);
  }

  /**
   * Indica si el tipo de cálculo de estado está disponible para esta sustancia
   * @param inTipo  tipo de cálculo
   * @return  true si está disponible
   */
  protected abstract boolean isTipoCalculoEnabled_init(int inTipo);

  /**
   * Inicia los cálculos de estrado
   * @param inEst estado a inicializar: inEst.error = -1
   */
  private void startCalc(CEst inEst)
  {
    // Every calculation starts from error -1 so a stale error from an earlier call cannot leak
    // into the result.
    inEst.error = -1;
  }

  //----------------------------------------- A, B, C, D -----------------------------------------

  /**
   * Calcula los valores a y b (exergía) del estado respecto al estado ambiente.
   *
   * @param inEst  estado a completar
   * @param inUds  Sistema de unidades del estado
   */
  public void calcularAB(CEst inEst, CUds inUds)
  {
    // The state is converted in place and converted back, so the caller keeps its own units.
    inUds.cambioUds(inEst, true, masaSust);
    CSust_calc.calc_ab_udsReynolds(estAmb, inEst);
    inUds.cambioUds(inEst, false, masaSust);
  }

  //----------------------------------------- Tipo, Caso, Error -----------------------------------------

  /**
   * Completa los valores que no ha introducido el usuario del estado termodinámico como p, t, v, h, s, x,
   * en uds Reynolds.
   *
   * @param inEst  estado a completar
   * @param inN    exponente politrópico
   * @param inP    presión del estado de partida del proceso politrópico
   * @param inV    volumen del estado de partida del proceso politrópico
   * @return  true si hay error
   */
  protected abstract boolean completaEstado_udsReynolds(CEst inEst, double inN, double inP, double inV);


  /**
   * Completa los valores que no ha introducido el usuario del estado termodinámico como p, t, v, h, s, x.
   *
   * @param outEst     Todo debe llegar en unidades del ajuste actual.
   * @return  true si hay error
   */
  public boolean calcularEstado(CEst outEst, CUds inUds)
  {
    startCalc(outEst);
    if (CEstUtil.getCaso1(outEst.caso) == 107 || CEstUtil.getCaso2(outEst.caso) == 107) // los casos politrópicos necesitan N, P y V
    {
      outEst.error = -3;
      return outEst.isError();
    }

    return calcularEstado(outEst, 0, 0, 0, inUds);
  }

  /**
   * Completa los valores que no ha introducido el usuario del estado termodinámico como p, t, v, h, s, x.
   *
   * @param outEst     Todo debe llegar en unidades del ajuste actual.
   * @param inN        exponente politrópico
   * @param inP, inV    Valores del estado de partida del proceso politrópico
   * @return  true si hay error
   */
  public boolean calcularEstado(CEst outEst, double inN, double inP, double inV, CUds inUds)
  {
    startCalc(outEst);

    int auxTipoOrig = -1;
    int auxCaso1, auxCaso2;
    double auxVal1, auxVal2;
    auxCaso1 = CEstUtil.getCaso1(outEst.caso);
    auxCaso2 = CEstUtil.getCaso2(outEst.caso);
    // These are read before density is turned into volume and before any unit change, so the
    // restore below puts back the caller's exact input values.
    auxVal1 = outEst.getProp(auxCaso1);
    auxVal2 = outEst.getProp(auxCaso2);

    // la densidad se calcula a través del volumen específico
    if (CEstUtil.getCaso1(outEst.caso) == 108)
    {
      auxTipoOrig = outEst.caso;
      outEst.caso = CEstUtil.getCaso(103, CEstUtil.getCaso2(outEst.caso));
      // Density is handled as specific volume, for example d = 2 gives v = 0.5. A density of 0
      // gives an infinite volume.
      outEst.v = 1 / outEst.d;
    }
    else if (CEstUtil.getCaso2(outEst.caso) == 108)
    {
      auxTipoOrig = outEst.caso;
      outEst.caso = CEstUtil.getCaso(103, CEstUtil.getCaso1(outEst.caso));
      outEst.v = 1 / outEst.d;
    }

    // From here until the conversion back, outEst and the polytropic P and V are in Reynolds
    // units. The caller's inP and inV are converted as properties 101 and 103.
    inUds.cambioUds(outEst, true, masaSust);
    double auxP = inUds.cambioUds(inP, 101, true, masaSust);
    double auxV = inUds.cambioUds(inV, 103, true, masaSust);

    // The accumulated reference offsets are removed before the model computes and put back right
    // after. completaEstado_udsReynolds therefore always works in the substance's own base
    // reference, while callers see h and s in the reference set through setValoresRef.
    outEst.setValoresRef(-incH_REF, -incS_REF);
    boolean auxError = CSust.this.completaEstado_udsReynolds(outEst, inN, auxP, auxV);
    outEst.setValoresRef(incH_REF, incS_REF);
		/* EN EL CICLO DE CALCULO SE PIERDE LA A y B DEBIDO AL CANVIO DE EXTADO
		 PARA ELLO SE LLAMA A LA FUNCIÓN CALC_AB PARA RECALCULARLA y VOLVER A
 		TENER ESA PROPIEDAD DISPONIBLE	PARA LOS SIGUIENTES CALCULOS CON ESE ESTADO
		*/
    CSust_calc.calc_ab_udsReynolds(estAmb, outEst);
    inUds.cambioUds(outEst, false, masaSust);

    // The density case is put back after the conversion to caller units, so the caller sees the
    // case it set.
    if (auxTipoOrig != -1) {outEst.caso = auxTipoOrig;}
    if (! Double.isNaN(auxVal1)) {outEst.setProp(auxCaso1, auxVal1);} // recupera valores para que puedan salir sin x por errores
    if (! Double.isNaN(auxVal2)) {outEst.setProp(auxCaso2, auxVal2);} // recupera valores para que puedan salir sin x por errores
    return auxError;
  }

  /**
   * Calcula las propiedades de un punto añadiendo una propiedad que deja fija respecto a otro punto del proceso o de la isolínea:
   *   si es un proceso politrópico calcula según el valor N fijado
   *   si es un proceso de rendimiento de eentalpiía también calcula según el rendimiento fijado
   *   sies una isolínea con dos datos: 1º el que se pide y 2º el valor del tipo marcado
   *
   * @param inProc proceso y si --> el nuebvo punto debe ser con mismo Tipo y même valor + el tipo introducido
   * @param inEst0movil true --> el nuebvo punto debe ser con mismo Tipo y même valor + el tipo introducido
   * @param inTipoProp el tipo de propiedad de referencia
   * @param inValorProp el valor de la propiedad de referencia
   * @param outEst resultado
   * @param inUds  uds para el cálculo de propiedades uds RT
   * @return error
   */
  public boolean calcularEstado(CProc inProc, boolean inEst0movil, int inTipoProp, double inValorProp, CEst outEst, CUds inUds)
  {
    startCalc(outEst);

    if (inProc.isGroupSimple()) // isolinea --> el nuebvo punto debe ser con mismo Tipo y même valor + el tipo introducido
    {
      int auxTipoProp = inProc.getTipoProp();
      // The anchor is the fixed end: state 1 when state 0 is moving, otherwise state 0.
      CEst auxEst = inEst0movil ? inProc.getValor1() : inProc.getValor0(); // uds RT

      // The new point keeps the isoline's property from the anchor and adds the requested one.
      outEst.setProp(auxTipoProp, auxEst.getProp(auxTipoProp));
      outEst.setProp(inTipoProp, inValorProp); // inTipoProp
      outEst.caso = CEstUtil.getCaso(auxTipoProp, inTipoProp);
      return calcularEstado(outEst, inUds); // este método cambia de uds
    }

    double auxP, auxV;
    if (inProc.isGroupPolit())
    {
      // P and V of the fixed end are the polytropic start point, in caller units.
      if (inEst0movil) {auxP = inProc.getValor1().p; auxV = inProc.getValor1().v;} // uds RT
      else {auxP = inProc.getValor0().p; auxV = inProc.getValor0().v;}

      outEst.caso = CEstUtil.getCaso(inTipoProp, 107);
      outEst.setProp(inTipoProp, inValorProp);
      return calcularEstado(outEst, inProc.getN(), auxP, auxV, inUds); // este método cambia de uds
    }

    if (inProc.isGroupAdiabRendHs())
    {
      return CSust_calc.calcularEstado_rendHs(this, inProc, inEst0movil, inTipoProp, inValorProp, outEst, inUds); // método que ya cambia de uds si es necesario
    }

    outEst.caso = 0;
    outEst.error = -3;
    return outEst.isError(); // tipo cálculo no programado
  }

  /**
   * calcula un estado respecto a otro del proceso, probando primero con una de las propiedades del caso y luego con la otra
   * @param inProc proceso y movil o fijo el nuevo punto
   * @param inEst0movil true --> el nuebvo punto tiene mismos P y V
   * @param outEst
   * @param inEvitarPT
   * @param inUds  uds para el cálculo de propiedades
   * @return  true si hay error
   */
  public boolean calcularEstado(CProc inProc, boolean inEst0movil, CEst outEst, boolean inEvitarPT, CUds inUds)
  {
    startCalc(outEst);

    boolean auxError;
    int auxCaso1, auxCaso2;

    auxCaso1 = CEstUtil.getCaso1(outEst.caso);
    auxCaso2 = CEstUtil.getCaso2(outEst.caso);

    // The process decides which of the state's two properties to try first. The other one is tried
    // only if the first fails.
    boolean auxIsCaso1 = CProcUtil.getPreferenciaTipoCalculo(inProc.getTipo(), auxCaso1, auxCaso2, inProc.getN());
    // For a real substance, P and T are not independent inside the two-phase region, so when
    // asked, a P,T combination is not tried first.
    if (inEvitarPT && auxIsCaso1 && isReal() && auxCaso2 != inProc.getTipoProp() &&
        CEstUtil.getCaso(auxCaso1, inProc.getTipoProp()) == 1012) {auxIsCaso1 = false;} // para que no intente hacer el estado P_T


    if (auxIsCaso1)
    {
      // This snapshot lets the second attempt start from the caller's values rather than from a
      // failed result.
      CEst auxEst = new CEst(outEst);
      auxError = calcularEstado(inProc, inEst0movil, auxCaso1, outEst.getProp(auxCaso1), outEst, inUds);
      if (! auxError) {return auxError;}

      CEst auxEstError = new CEst(outEst);
      outEst.copiar(auxEst); // se deja como estaba para hacer el otro calculo sin errores

      auxError = calcularEstado(inProc, inEst0movil, auxCaso2, outEst.getProp(auxCaso2), outEst, inUds);
      if (! auxError) {return auxError;}
      // When both attempts fail, the first attempt's result is kept so its error values can be
      // shown.
      outEst.copiar(auxEstError); // para que pueda sacar los valores del error
    }
    else
    {
      CEst auxEst = new CEst(outEst);
      auxError = calcularEstado(inProc, inEst0movil, auxCaso2, outEst.getProp(auxCaso2), outEst, inUds);
      if (! auxError) {return auxError;}

      CEst auxEstError = new CEst(outEst);
      outEst.copiar(auxEst); // se deja como estaba para hacer el otro calculo sin errores

      auxError = calcularEstado(inProc, inEst0movil, auxCaso1, outEst.getProp(auxCaso1), outEst, inUds);
      if (! auxError) {return auxError;}
      outEst.copiar(auxEstError); // para que pueda sacar los valores del error
    }
    return auxError;
  }

  /**
   * calcula un estado fijando una propiedad y combinándola con una de las del caso del estado
   * @param inCaso tipo de la propiedad fijada
   * @param inProp valor de la propiedad fijada
   * @param outEst
   * @param evitarPT
   * @param inUds  uds para el cálculo de propiedades
   * @return  true si hay error
   */
  public boolean calcularEstado(int inCaso, double inProp, CEst outEst, boolean evitarPT, CUds inUds)
  {
    startCalc(outEst);

    boolean auxIsCaso1;
    int auxCaso1, auxCaso2;

    auxCaso1 = CEstUtil.getCaso1(outEst.caso);
    auxCaso2 = CEstUtil.getCaso2(outEst.caso);

    // This picks which of the state's two properties to pair with the fixed one.
    auxIsCaso1 = CProcUtil.getPreferenciaTipoCalculo(CProcUtil.getTipoProc(inCaso), auxCaso1, auxCaso2, -1);

    outEst.setProp(inCaso, inProp);
    auxCaso1 = CEstUtil.getCaso(inCaso, auxCaso1);
    auxCaso2 = CEstUtil.getCaso(inCaso, auxCaso2);

    // When asked, a P,T pairing is swapped for the other property.
    if (evitarPT && auxIsCaso1 && auxCaso1 == 1012) {auxIsCaso1 = false;} // para que no intente hacer el estado P_T

    outEst.caso = auxIsCaso1 ? auxCaso1 : auxCaso2;
    return calcularEstado(outEst, inUds);
  }


  /**
   * Calcula el estado común a dos procesos dados.
   * El resultado queda en outEst.
   *
   * @param inProc1 proceso 1
   * @param inProc1est0movil si el estado móvil es el 0 o el 1
   * @param inProc2 proceso 2
   * @param inProc2est0movil si el estado móvil es el 0 o el 1
   * @param outEst
   * @param inUds  uds para el cálculo de propiedades
   * @return  true si hay error
   */
  public boolean calcularEstado(CProc inProc1, boolean inProc1est0movil, CProc inProc2, boolean inProc2est0movil, CEst outEst, CUds inUds)
  {
    startCalc(outEst);

    // A plain isoline reduces to fixing its property at the chosen end, so only the other process
    // is solved.
    if (inProc1.isGroupSimple())
      return calcularEstado(inProc2, inProc2est0movil, inProc1.getTipoProp(), inProc1est0movil ?
        inProc1.getValor1().getProp(inProc1.getTipoProp()) :
        inProc1.getValor0().getProp(inProc1.getTipoProp()), outEst, inUds);

    if (inProc2.isGroupSimple())
      return calcularEstado(inProc1, inProc1est0movil, inProc2.getTipoProp(), inProc2est0movil ?
        inProc2.getValor1().getProp(inProc2.getTipoProp()) :
        inProc2.getValor0().getProp(inProc2.getTipoProp()), outEst, inUds);

    // Only two polytropic processes have a joint solution. Every other pair fails with -3.
    if (inProc1.isGroupPolit() && inProc2.isGroupPolit()) // ambos politrópicos
      return CSust_calc.calcularEstado_NN(this, inProc1, inProc1est0movil, inProc2, inProc2est0movil, outEst, inUds);


    outEst.caso = 0;
    outEst.error = -3;
    return outEst.isError(); // tipo cálculo no programado
  }

  //--------------------------------------------------------------------------------------------------------------------
  //----------------------------------------------- Métodos abstractos -----------------------------------------------------
  //--------------------------------------------------------------------------------------------------------------------

  protected abstract double getMasa_init();

  protected abstract CRango getRango_init_udsReynolds();

  /**
   * Valores de referencia que se fijarán al sistema de esta sustancia.
   *
   * @return  Estado de referencia para esta sustancia
   */
  protected abstract CEst getEstRef_init_udsReynolds();

  protected abstract CEst getPtoCritico_init_udsReynolds();

  /**
   * Inicia el estado mínimo y máximo del útil
   * @param inIsMin  true para el mínimo, false para el máximo
   * @return  estado mínimo o máximo
   */
  public abstract CEst getEstMinMax_init_udsReynolds(boolean inIsMin);

  public abstract double Math_getEscala(int inTipo);

  public abstract String getEquation(int inTipo);
}
