package dalralia.uds;

import dalralia.CProc;
import dalralia.CSustLang;

import tgui.lang.CLang;
import tgui.util.CDebugUtil;

/**
 * Esta classe possui tabelas de conversão de códigos de unidades para strings e vice-versa.
 * Principalmente, ela contém as definições dos <b>códigos de unidade</b> (tipo inteiro)
 * usadas no programa Termo-Props.
 * <p>
 * A numeração destes códigos possui os seguintes significados, conforme a dezena:
 * <ul>
 *   <li>- 0x pressão </li>
 *   <li>- 1x temperatura</li>
 *   <li>- 2x volume</li>
 *   <li>- 3x massa</li>
 *   <li>- 4x energia</li>
 *   <li>- 5x sistemas de unidades</li>
 *   <li>- 6x potência</li>
 *   <li>- 7x tempo</li>
 *   <li>- 8x percentual</li>
 * </ul>
 * </p>
 * <p>
 * Existe ainda códigos adicionais para aplicações pontuais:
 * <ul>
 *   <li> -2: lista "menu" com os tipos de unidades disponíveis;<br>
 *        <em>ex.: pressão, temperatura, volume, massa, energia e potência</em></li>
 *   <li> -3: códigos dos sistemas de unidades</li>
 * </ul>
 * </p>
 */
public abstract class CUdsUtil {

  // Códigos para conversões entre unidades incompatíveis.
  public static final int CONF_CONV_POS = 20;
  /**
   * From this value on, CONF codes share numbers with unit codes: 21 is UDS_M3, 41–43 are UDS_JUL,
   * UDS_KJUL and UDS_KCAL, and 50–53 are UDS_SIST_USER to UDS_SIST_MOL. A CONF code passed to
   * getStrUd or getTipoUd is read as that unit.
   */
  public static final int CONF_CONV_NEG = 21;
  public static final int CONF_SIST_MASA = 40;
  public static final int CONF_SIST_VOL = 41;
  public static final int CONF_TIME_STAT = 42;
  public static final int CONF_TIME_TRAN = 43;
  public static final int CONF_SIST_NONE = 50;
  public static final int CONF_UDSW_NONE = 51;
  public static final int CONF_TIME_NONE = 52;
  public static final int CONF_CONV_NONE = 53;

  
  // ******** Códigos de unidades por tipo:
  // pressão
  public static final int UDS_PA = 1;
  public static final int UDS_MPA = 2;
  public static final int UDS_BAR = 3;
  public static final int UDS_ATT = 4;
  public static final int UDS_PSIA = 5;
  public static final int UDS_ATM = 6;
  public static final int UDS_KPA = 7;
  // temperatura
  public static final int UDS_KELV = 11;
  public static final int UDS_CENT = 12;
  public static final int UDS_RANK = 13;
  public static final int UDS_FAHR = 14;
  // volume
  public static final int UDS_M3 = 21;
  public static final int UDS_LTR = 22;
  public static final int UDS_FT3 = 23; // pé3 (ft3)
  public static final int UDS_GAL = 24; // galão
  // massa
  public static final int UDS_MOL = 31;
  public static final int UDS_KMOL = 32;
  public static final int UDS_KG = 33;
  public static final int UDS_LBM = 34;
  // energia
  public static final int UDS_JUL = 41;
  public static final int UDS_KJUL = 42;
  public static final int UDS_KCAL = 43;
  public static final int UDS_BTU = 44;
  public static final int UDS_KWH = 45;
  // sistemas de unidades
  public static final int UDS_SIST_USER = 50;
  public static final int UDS_SIST_INT = 51;
  public static final int UDS_SIST_ENG  = 52;
  public static final int UDS_SIST_MOL  = 53;
  public static final int UDS_SIST_KMOL  = 54;
  public static final int UDS_SIST_KG  = 55;
  public static final int UDS_SIST_LBM  = 56;
  // potência
  public static final int UDS_W = 61;
  public static final int UDS_KW = 62;
  public static final int UDS_HP_INT = 63;
  public static final int UDS_HP_UK = 64;
  public static final int UDS_BTUS = 65;
  public static final int UDS_BTUH = 66;
  // tempo
  public static final int UDS_SEC = 70;
  public static final int UDS_HOUR = 71;
  // percentual
  public static final int UDS_PERU = 80;
  public static final int UDS_PERC = 81;

  // ********* tipos de unidades
  public static final int UDS_TIPO_SIST = -3;
  public static final int UDS_TIPO_MENU = -2;
  public static final int UDS_TIPO_PRES = 0;
  public static final int UDS_TIPO_TEMP = 1;
  public static final int UDS_TIPO_VOL = 2;
  public static final int UDS_TIPO_MASA = 3;
  public static final int UDS_TIPO_ENER = 4;
  public static final int UDS_TIPO_POT = 5;
  public static final int UDS_TIPO_TIME = 6;
  public static final int UDS_TIPO_PERC = 7;

  // *** vetores com códigos de unidades por lista (-x é lista)
  public static final int[] LISTCODES_SIST = { UDS_SIST_USER, UDS_SIST_MOL, UDS_SIST_KMOL, UDS_SIST_KG, UDS_SIST_LBM };
  /** Lista da lista: possui os tipos de unidades na ordem: P, T, v, m, ener e pot. */
  public static final int[] LISTCODES_MENU = { UDS_TIPO_PRES, UDS_TIPO_TEMP, UDS_TIPO_VOL, UDS_TIPO_MASA, UDS_TIPO_ENER, UDS_TIPO_POT };
  /**
   * Array order is the order offered to the user. UDS_PA is not in this list, although getTipoUd,
   * getStrUd and getCode all handle it.
   */
  public static final int[] LISTCODES_PRES = { UDS_BAR, UDS_ATM, UDS_ATT, UDS_KPA, UDS_MPA, UDS_PSIA };
  public static final int[] LISTCODES_TEMP = { UDS_KELV, UDS_CENT, UDS_RANK, UDS_FAHR };
  public static final int[] LISTCODES_VOL = { UDS_M3, UDS_LTR, UDS_FT3, UDS_GAL };
  public static final int[] LISTCODES_MASA = { UDS_MOL, UDS_KMOL, UDS_KG, UDS_LBM };
  public static final int[] LISTCODES_ENER = { UDS_JUL, UDS_KJUL, UDS_KCAL, UDS_KWH, UDS_BTU };
  public static final int[] LISTCODES_POT = { UDS_W, UDS_KW, UDS_HP_INT, UDS_HP_UK, UDS_BTUS, UDS_BTUH };
  public static final int[] LISTCODES_TIME = { UDS_SEC, UDS_HOUR };
  public static final int[] LISTCODES_PERC = { UDS_PERU, UDS_PERC };


  /**
   * Verifica o tipo de unidade do código informado. Vide números do tipo de unidades na própria classe.
   * <p>
   * Exemplo: as unidades de energia (J, kJ, kcal, BTU ou kWh) são todas do tipo {@link #UDS_TIPO_ENER}.
   * </p>
   * @param inCode Código da unidade procurada.
   * @return Tipo da unidade do parâmetro [CUdsUtil.UDS_TIPO_PRES; ...; -1 (caso o código informado não esteja na lista)].
   */
  public static int getTipoUd(int inCode) {
    int auxTipo = -1;
    // The type is not the tens digit of the code. Power codes are 6x but map to UDS_TIPO_POT = 5,
    // time 7x maps to 6 and percent 8x maps to 7, so UDS_W = 61 gives 5, not 6. System codes 50–56
    // fall to the default and give -1.
    switch (inCode) {
      // pressão
      case UDS_BAR:
      case UDS_ATM:
      case UDS_ATT:
      case UDS_KPA:
      case UDS_MPA:
      case UDS_PSIA:
      case UDS_PA: {
        auxTipo = UDS_TIPO_PRES;
      } break;
      // temperatura
      case UDS_KELV:
      case UDS_CENT:
      case UDS_RANK:
      case UDS_FAHR: {
        auxTipo = UDS_TIPO_TEMP;
      } break;
      // volume
      case UDS_M3:
      case UDS_LTR:
      case UDS_FT3:
      case UDS_GAL: {
        auxTipo = UDS_TIPO_VOL;
      } break;
      // massa
      case UDS_KG:
      case UDS_KMOL:
      case UDS_MOL:
      case UDS_LBM: {
        auxTipo = UDS_TIPO_MASA;
      } break;
      // energia
      case UDS_BTU:
      case UDS_JUL:
      case UDS_KWH:
      case UDS_KCAL:
      case UDS_KJUL: {
        auxTipo = UDS_TIPO_ENER;
      } break;
      // potência
      case UDS_BTUH:
      case UDS_BTUS:
      case UDS_HP_INT:
      case UDS_HP_UK:
      case UDS_KW:
      case UDS_W: {
        auxTipo = UDS_TIPO_POT;
      } break;
      // tempo
      case UDS_SEC:
      case UDS_HOUR: {
        auxTipo = UDS_TIPO_TIME;
      } break;
      case UDS_PERC:
      case UDS_PERU: {
        auxTipo = UDS_TIPO_PERC;
      } break;
      default: {
        auxTipo = -1;
      } break;
    }
    return auxTipo;
  }


  /**
   * Define a lista com o códigos das unidades que deve ser apresentada (conforme códigos próprios).
   * @param inTipoUds Tipo de unidades que serão apresentadas (conforme constantes CUdsUtil).
   * @return Lista com os códigos das unidades ou null.
   */
  public static int[] getListCodes(int inTipoUds) {
    // This returns the shared static array itself, not a copy, so writing into the result changes
    // the table for every later caller. UDS_TIPO_MENU gives type codes, not unit codes.
    // UDS_TIPO_SIST lists only the user, mol, kmol, kg and lbm systems, although getStrUd and
    // getCode also handle UDS_SIST_INT and UDS_SIST_ENG. Any other type gives null.
    int[] auxList = null;
    switch (inTipoUds) {
      case UDS_TIPO_SIST: {
        auxList = LISTCODES_SIST;
      } break;
      case UDS_TIPO_MENU: {
        auxList = LISTCODES_MENU;
      } break;
      case UDS_TIPO_PRES: {
        auxList = LISTCODES_PRES;
      } break;
      case UDS_TIPO_TEMP: {
        auxList = LISTCODES_TEMP;
      } break;
      case UDS_TIPO_VOL: {
        auxList = LISTCODES_VOL;
      } break;
      case UDS_TIPO_MASA: {
        auxList = LISTCODES_MASA;
      } break;
      case UDS_TIPO_ENER: {
        auxList = LISTCODES_ENER;
      } break;
      case UDS_TIPO_POT: {
        auxList = LISTCODES_POT;
      } break;
      case UDS_TIPO_TIME: {
        auxList = LISTCODES_TIME;
      } break;
      case UDS_TIPO_PERC: {
        auxList = LISTCODES_PERC;
      } break;
      default: {
        auxList = null;
      } break;
    }

    return auxList;
  }


  /**
   * Obtém as unidades do painel de unidades e as completa com o painel de análise.
   */
  public static CUds getUds(CUds.CUdsGetter1 inPanUds, CUds.CUdsGetter2 inPanAnalisis) {
    // The return value of the second call is ignored, so the analysis panel must complete auxUds
    // in place. It runs second because auxUds exists only after the units panel has created it.
    CUds auxUds = inPanUds.getUds(null);
    inPanAnalisis.getUds(auxUds, false);
    return auxUds;
  }


  /**
   * Retorna o título do tipo de unidades informado.
   * @param inCodeUd Código do tipo de unidades.
   * @return String com o título do tipo de unidades.
   */
  public static String getStrTipoUd(int inCodeUd) {
    // Only the eight physical types have a title. UDS_TIPO_MENU, UDS_TIPO_SIST and unknown codes
    // give null, unlike the "---" of getStrUd.
    String auxStr = null;
    switch (inCodeUd) {
      case CUdsUtil.UDS_TIPO_ENER: {
        auxStr = CSustLang.propEner;
      } break;
      case CUdsUtil.UDS_TIPO_MASA: {
        auxStr = CSustLang.propM;
      } break;
      case CUdsUtil.UDS_TIPO_POT: {
        auxStr = CSustLang.propPot;
      } break;
      case CUdsUtil.UDS_TIPO_PRES: {
        auxStr = CSustLang.propP;
      } break;
      case CUdsUtil.UDS_TIPO_TEMP: {
        auxStr = CSustLang.propT;
      } break;
      case CUdsUtil.UDS_TIPO_VOL: {
        auxStr = CSustLang.propV;
      } break;
      case CUdsUtil.UDS_TIPO_TIME: {
        auxStr = CSustLang.time;
      } break;
      case CUdsUtil.UDS_TIPO_PERC: {
        auxStr = CSustLang.porcentaje;
      } break;
      default: {
        auxStr = null;
      } break;
    }

    return auxStr;
  }


  /**
   * Retorna o símbolo da unidade conforme o código do argumento.
   * @param inCode código da unidade.
   * @return String com o símbolo da unidade ou "---".
   */
  public static String getStrUd(int inCode) {
    // There is no default branch, so any code not listed keeps "---". This includes the time and
    // percent codes and the type codes.
    String auxStr = "---";

    switch (inCode) {
        case UDS_SIST_USER: {
          auxStr = CSustLang.udsSistUser;
        } break;
        case UDS_SIST_INT: {
          auxStr = CSustLang.udsSistInt;
        } break;
        case UDS_SIST_ENG: {
          auxStr = CSustLang.udsSistUK;
        } break;
        case UDS_SIST_MOL: {
          auxStr = CSustLang.udsSistMol;
        } break;
        case UDS_SIST_KMOL: {
          auxStr = CSustLang.udsSistKmol;
        } break;
        case UDS_SIST_KG: {
          auxStr = CSustLang.udsSistKg;
        } break;
        case UDS_SIST_LBM: {
          auxStr = CSustLang.udsSistLbm;
        } break;
        // pressão
        case UDS_PA: {
          auxStr = "Pa";
        } break;
        case UDS_BAR: {
          auxStr = "bar";
        } break;
        case UDS_ATM: {
          auxStr = "atm";
        } break;
        case UDS_ATT: {
          auxStr = "at";
        } break;
        case UDS_KPA: {
          auxStr = "kPa";
        } break;
        case UDS_PSIA: {
          auxStr = "psia";
        } break;
        case UDS_MPA: {
          auxStr = "MPa";
        } break;
        // volume
        case UDS_M3: {
          // 0xB3 is the superscript three in Latin-1 and Unicode, giving "m³"; ft³ below uses the
          // same character.
          auxStr = "m" + ((char) 0xB3);
        } break;
        case UDS_LTR: {
          auxStr = "ltr";
        } break;
        case UDS_GAL: {
          auxStr = "gal";
        } break;
        case UDS_FT3: {
          auxStr = "ft" + ((char) 0xB3);
        } break;
        // massa
        case UDS_MOL: {
          auxStr = "mol";
        } break;
        case UDS_KG: {
          auxStr = "kg";
        } break;
        case UDS_KMOL: {
          auxStr = "kmol";
        } break;
        case UDS_LBM: {
          auxStr = "lbm";
        } break;
        // temperatura
        case UDS_KELV: {
          auxStr = "K";
        } break;
        case UDS_CENT: {
          auxStr = ((char) 0xBA) + "C";
        } break;
        case UDS_FAHR: {
          auxStr = ((char) 0xBA) + "F";
        } break;
        case UDS_RANK: {
          auxStr = "R";
        } break;
        // energia
        case UDS_BTU: {
          auxStr = "BTu";
        } break;
        case UDS_JUL: {
          auxStr = "J";
        } break;
        case UDS_KJUL: {
          auxStr = "kJ";
        } break;
        case UDS_KCAL: {
          auxStr = "kc";
        } break;
        case UDS_KWH: {
          auxStr = "kWh";
        } break;
        // potência
        case UDS_W: {
            auxStr = "W";
        } break;
        case UDS_KW: {
            auxStr = "kW";
        } break;
        case UDS_HP_INT: {
            auxStr = "hp";
        } break;
        case UDS_HP_UK: {
          auxStr = "hp(uk)"; // imperial
        } break;
        case UDS_BTUS: {
          auxStr = "BTu/s";
        } break;
        case UDS_BTUH: {
          auxStr = "BTu/h";
        } break;
      } // switch

      return auxStr;
    }


  // propriedades mistas
  public static String getStrProp(int inTipoProp, boolean inIsUdsPot, int inPres, int inTemp, int inVol, int inMasa, int inEner, int inPot) {
    // Each code becomes its symbol first, so an unknown code shows as "---" inside the compound.
    // For example, property 103 with volume 99 and UDS_KG gives "---/kg".
    return getStrProp(inTipoProp, inIsUdsPot,
                      getStrUd(inPres), getStrUd(inTemp),
                      getStrUd(inVol),  getStrUd(inMasa),
                      getStrUd(inEner), getStrUd(inPot));
  }


  /**
   * Define formato da unidade conforme o tipo de propriedade.
   * @param inTipoProp Código do tipo de propriedade.
   * @param inIsUdsPot Se usa unidades de potência (por segundo).
   * @param inPres Título da unidade de pressão.
   * @param inTemp Título da unidade de temperatura.
   * @param inVol Título da unidade de volume.
   * @param inMasa Título da unidade de massa.
   * @param inEner Título da unidade de energia.
   * @param inPot Título da unidade de potência.
   */
  static String getStrProp(int inTipoProp, boolean inIsUdsPot,
                          String inPres, String inTemp, String inVol,
                          String inMasa, String inEner, String inPot) {
    String auxStr = "---";

    switch (inTipoProp) {
      // pontuais
      case 101: {
        auxStr = inPres;
      } break;
      case 102: {
        auxStr = inTemp;
      } break;
      // volume específico
      case 103: case 120: case 121: {
        auxStr = inVol + "/" + inMasa;
      } break;
      // energia específica
      case 104: case 109: case 110: case 113: case 114: case 124: case 125:
      case 128: case 129: case 130: case 131: case 132: {
        auxStr = inEner + "/" + inMasa;
      } break;
      // energia por massa e temperatura
      case 105: case 111: case 112: case 126: case 127: case 133: {
        auxStr = inEner + "/(" + inMasa + "\u00B7" + inTemp + ")";
      } break;
      case 106: {
        auxStr = "p.u.";
      } break;
      // Unlike 106, which shows "p.u.", these properties get an empty label.
      case 107: case 115: {
        auxStr = "";
      } break;
      // densidade
      case 108: case 122: case 123: {
        auxStr = inMasa + "/" + inVol;
      } break;
      // potência
      case 148: {
        auxStr = inPot;
      } break;
      case 149: {
        auxStr = inEner;
      } break;
      case 150: {
        // For mass flow, inIsUdsPot adds "per second", e.g. "kg/s"; otherwise it is just "kg".
        auxStr = inIsUdsPot ? inMasa + "/" + "s" : inMasa;
      } break;
      case 151: case 152: case 153: case 154: case 155: case 156: case 164:
      case 166: case 167: case 168: case 169: case 170: case 171: case 172: {
        // Power or energy depending on inIsUdsPot, e.g. "kW" or "kJ". The 162 group below adds "/"
        // and the temperature, e.g. "kW/K".
        auxStr = (inIsUdsPot ? inPot : inEner);
      } break;
      // relações de potência
      case 157: case 158: case 159: case 160: {
        auxStr = "p.u.";
      } break;
      case 161: case 175: case 176: {
        auxStr = inTemp;
      } break;
      case 162: case 177: case 178: case 179: case 180: case 181: case 182: {
        auxStr = (inIsUdsPot ? inPot : inEner) + "/" + inTemp;
      } break;
      default: {
        auxStr = "---";
        // Unknown property codes are reported through CDebugUtil and shown as "---".
        CDebugUtil.printMethod(inTipoProp, true);
      } break;
    } // switch

    return auxStr;

  }


  /**
   * Retorna o nome por extenso da unidade conforme o código do argumento.
   * @param inCode código da unidade.
   * @return String com o nome da unidade ou "---".
   */
  public static String getStrUd_long(int inCode) {
    // The full names come from CSustLang, and getCode maps exactly these fields back to codes, so
    // both methods must use the same fields. Unlisted codes, including time and percent, keep
    // "---".
    String auxStr = "---";

    switch (inCode) {
        case UDS_SIST_USER: {
          auxStr = CSustLang.udsSistUser;
        } break;
        case UDS_SIST_INT: {
          auxStr = CSustLang.udsSistInt;
        } break;
        case UDS_SIST_ENG: {
          auxStr = CSustLang.udsSistUK;
        } break;
        case UDS_SIST_MOL: {
          auxStr = CSustLang.udsSistMol;
        } break;
        case UDS_SIST_KMOL: {
          auxStr = CSustLang.udsSistKmol;
        } break;
        case UDS_SIST_KG: {
          auxStr = CSustLang.udsSistKg;
        } break;
        case UDS_SIST_LBM: {
          auxStr = CSustLang.udsSistLbm;
        } break;
        // pressão
        case UDS_PA: {
          auxStr = CSustLang.uds_PA_;
        } break;
        case UDS_BAR: {
          auxStr = CSustLang.uds_BAR_;
        } break;
        case UDS_ATM: {
          auxStr = CSustLang.uds_ATM_;
        } break;
        case UDS_ATT: {
          auxStr = CSustLang.uds_ATT_;
        } break;
        case UDS_KPA: {
          auxStr = CSustLang.uds_KPA_;
        } break;
        case UDS_PSIA: {
          auxStr = CSustLang.uds_PSIA_;
        } break;
        case UDS_MPA: {
          auxStr = CSustLang.uds_MPA_;
        } break;
        // volume
        case UDS_M3: {
          auxStr = CSustLang.uds_M3_;
        } break;
        case UDS_LTR: {
          auxStr = CSustLang.uds_LTR_;
        } break;
        case UDS_GAL: {
          auxStr = CSustLang.uds_GAL_;
        } break;
        case UDS_FT3: {
          auxStr = CSustLang.uds_FT3_;
        } break;
        // massa
        case UDS_MOL: {
          auxStr = CSustLang.uds_MOL_;
        } break;
        case UDS_KG: {
          auxStr = CSustLang.uds_KG_;
        } break;
        case UDS_KMOL: {
          auxStr = CSustLang.uds_KMOL_;
        } break;
        case UDS_LBM: {
          auxStr = CSustLang.uds_LBM_;
        } break;
        // temperatura
        case UDS_KELV: {
          auxStr = CSustLang.uds_KELV_;
        } break;
        case UDS_CENT: {
          auxStr = CSustLang.uds_CENT_;
        } break;
        case UDS_FAHR: {
          auxStr = CSustLang.uds_FAHR_;
        } break;
        case UDS_RANK: {
          auxStr = CSustLang.uds_RANK_;
        } break;
        // energia
        case UDS_BTU: {
          auxStr = CSustLang.uds_BTU_;
        } break;
        case UDS_JUL: {
          auxStr = CSustLang.uds_JUL_;
        } break;
        case UDS_KJUL: {
          auxStr = CSustLang.uds_KJUL_;
        } break;
        case UDS_KCAL: {
          auxStr = CSustLang.uds_KCAL_;
        } break;
        case UDS_KWH: {
          auxStr = CSustLang.uds_KWH_;
        } break;
        // potência
        case UDS_W: {
          auxStr = CSustLang.uds_W_;
        } break;
        case UDS_KW: {
          auxStr = CSustLang.uds_KW_;
        } break;
        case UDS_HP_INT: {
          auxStr = CSustLang.uds_HP_INT_;
        } break;
        case UDS_HP_UK: {
          auxStr = CSustLang.uds_HP_UK_;
        } break;
        case UDS_BTUS: {
          auxStr = CSustLang.uds_BTUS_;
        } break;
        case UDS_BTUH: {
          auxStr = CSustLang.uds_BTUH_;
        } break;
      } // switch

      return auxStr;
    }


  /**
   * This is the inverse of getStrUd_long only; the short symbols from getStrUd are never matched.
   * The comparison is exact and case-sensitive, and inStr must not be null because equals is
   * called on it. If two names were equal, the earlier test would win. Anything unmatched gives
   * -1, and time and percent codes are never returned.
   */
  public static int getCode(String inStr) {

    if (inStr.equals(CSustLang.uds_BAR_)) {
      return UDS_BAR;
    } else if (inStr.equals(CSustLang.uds_PA_)) {
      return UDS_PA;
    } else if (inStr.equals(CSustLang.uds_KPA_)) {
      return UDS_KPA;
    } else if (inStr.equals(CSustLang.uds_MPA_)) {
      return UDS_MPA;
    } else if (inStr.equals(CSustLang.uds_ATT_)) {
      return UDS_ATT;
    } else if (inStr.equals(CSustLang.uds_ATM_)) {
      return UDS_ATM;
    } else if (inStr.equals(CSustLang.uds_PSIA_)) {
      return UDS_PSIA;
    } else if (inStr.equals(CSustLang.uds_KELV_)) {
      return UDS_KELV;
    } else if (inStr.equals(CSustLang.uds_CENT_)) {
      return UDS_CENT;
    } else if (inStr.equals(CSustLang.uds_RANK_)) {
      return UDS_RANK;
    } else if (inStr.equals(CSustLang.uds_FAHR_)) {
      return UDS_FAHR;
    } else if (inStr.equals(CSustLang.uds_M3_)) {
      return UDS_M3;
    } else if (inStr.equals(CSustLang.uds_LTR_)) {
      return UDS_LTR;
    } else if (inStr.equals(CSustLang.uds_FT3_)) {
      return UDS_FT3;
    } else if (inStr.equals(CSustLang.uds_GAL_)) {
      return UDS_GAL;
    } else if (inStr.equals(CSustLang.uds_MOL_)) {
      return UDS_MOL;
    } else if (inStr.equals(CSustLang.uds_KMOL_)) {
      return UDS_KMOL;
    } else if (inStr.equals(CSustLang.uds_KG_)) {
      return UDS_KG;
    } else if (inStr.equals(CSustLang.uds_LBM_)) {
      return UDS_LBM;
    } else if (inStr.equals(CSustLang.uds_JUL_)) {
      return UDS_JUL;
    } else if (inStr.equals(CSustLang.uds_KJUL_)) {
      return UDS_KJUL;
    } else if (inStr.equals(CSustLang.uds_KCAL_)) {
      return UDS_KCAL;
    } else if (inStr.equals(CSustLang.uds_BTU_)) {
      return UDS_BTU;
    } else if (inStr.equals(CSustLang.uds_KWH_)) {
      return UDS_KWH;
    } else if (inStr.equals(CSustLang.uds_W_)) {
      return UDS_W;
    } else if (inStr.equals(CSustLang.uds_KW_)) {
      return UDS_KW;
    } else if (inStr.equals(CSustLang.uds_HP_INT_)) {
      return UDS_HP_INT;
    } else if (inStr.equals(CSustLang.uds_HP_UK_)) {
      return UDS_HP_UK;
    } else if (inStr.equals(CSustLang.uds_BTUS_)) {
      return UDS_BTUS;
    } else if (inStr.equals(CSustLang.uds_BTUH_)) {
      return UDS_BTUH;
    } else if (inStr.equals(CSustLang.udsSistUser)) {
        return UDS_SIST_USER;
    } else if (inStr.equals(CSustLang.udsSistInt)) {
        return UDS_SIST_INT;
    } else if (inStr.equals(CSustLang.udsSistUK)) {
        return UDS_SIST_ENG;
    } else if (inStr.equals(CSustLang.udsSistMol)) {
        return UDS_SIST_MOL;
    } else if (inStr.equals(CSustLang.udsSistKmol)) {
        return UDS_SIST_KMOL;
    } else if (inStr.equals(CSustLang.udsSistKg)) {
        return UDS_SIST_KG;
    } else if (inStr.equals(CSustLang.udsSistLbm)) {
        return UDS_SIST_LBM;
    } else {
      return -1;
    }

  }


  /**
   * Verifica se a combinação de unidade de energia e de potência cruzam.
   * Ou seja, "J" deve corresponder a "W", ou "kJ" a "kW" ou "BTU" a BTU/s.
   * @return [BOOL] TRUE=compatíveis PotEner; FALSE=unidades incompatíveis.
   */
  public static boolean isUdsEnerPotCompatibles(boolean isPotsMinimizedProp, int inEner, int inPot) {

    // With the flag off, every pair counts as compatible and the codes are not examined.
    if (!isPotsMinimizedProp) {
      return true;
    }

    // Only J with W, kJ with kW, and BTU with BTU/s pass. BTU/h, kcal, kWh and any unknown energy
    // code are always incompatible here.
    switch (inEner) {
      case CUdsUtil.UDS_BTU: {
        if ((inPot == CUdsUtil.UDS_BTUS)) {
            return true;
        } else {
            return false;
        }
      }
      case CUdsUtil.UDS_JUL: {
        if ((inPot == CUdsUtil.UDS_W)) {
            return true;
        } else {
          return false;
        }
      }
      case CUdsUtil.UDS_KCAL: {
        return false;
      }
      case CUdsUtil.UDS_KJUL: {
        if ((inPot == CUdsUtil.UDS_KW)) {
          return true;
        } else {
          return false;
        }
      }
      case CUdsUtil.UDS_KWH: {
          return false;
      }
      default: {
        return false;
      }
    } // switch

  }


  /**
   * Esclarece o tipo de análise de trabalhos externos realizado.
   * @return Texto com a análise dos trabalhos externos.
   */
  public static String showInfoAnalWork(CProc inProc) {
    // A null inProc is not rejected; it falls through to the full analysis text.
    String auxStr = "";

    // trabalho desconhecido: só mostra o resumo (e, se adiabático, a irreversibilidade)
    if ((inProc != null) && inProc.isAnalWunknown()) {
      auxStr = "";
      // The irreversibility note is added only for the adiabatic group. Otherwise nothing appears
      // after the colon, and only the unknown-work line follows.
      if (inProc.isGroupAdiabRendHs()) {
        auxStr = CSustLang.procAdiab + CLang.getPar(CSustLang.irrever + "→" + "ηs" , false);
      }

      auxStr = CSustLang.balanAnalW + ": " + auxStr + "\n   - " + CSustLang.balanAnalWunknown;
    }
    else {  // análise completa: sistema de massa e volume de controle
      String auxEtc = " + Wd - \u0394Ek - \u0394Ep ";
      auxStr = CSustLang.analSistMasa + ":";
      auxStr += "\n   - " + CSustLang.propWs + ": " + "W" + " = " + "Wx" + auxEtc;
      auxStr += "\n   - " + CSustLang.propWx + ": " + "\u03b4" + "Wx" + " = " + "P" + "\u00b7" + "d" + "V" + " ";
      auxStr += "\n";
      auxStr += "\n" + CSustLang.analSistVol + ":";
      auxStr += "\n   - " + CSustLang.propWs + CSustLang.getPar(CSustLang.balanWfluxNo, false) + ": "
              + CSustLang.PROP_Wvc + " = " + "Wt" + auxEtc;
      auxStr += "\n   - " + CSustLang.propWt + ": " + "\u03b4" + "Wt" + " = " + "-" + "V" + "\u00b7" + "d" + "P" + " ";
    }
    return auxStr;
  } //showInfoAnalWork


}
