/*
 * Holds, per thermodynamic cycle the wizard supports, the localized texts and counts that the
 * wizard's editable points need: cycle names, state labels, pressure and temperature labels,
 * efficiency labels, and flags for which options to enable. Each public query switches on one of
 * the integer cycle codes below and returns a constant or an entry from a label array. The label
 * arrays and the STR_ point labels are static state built by setLanguage from CSustLang strings.
 * The static initializer runs setLanguage once, so the labels exist before any query, and calling
 * it again rebuilds every array in whatever language CSustLang holds at that moment.
 */
package dalralia.ciclowizard;

import dalralia.CSustLang;

/**
 * Only static members, and being abstract it cannot be instantiated, so all access goes through
 * the class name.
 */
public abstract class CCicloWizardUtil {
  //Identificadores de ciclos que soporta el wizard
  final public static int WIZARD_IDEAL_CARNOT = 0;
  final public static int WIZARD_IDEAL_OTTO = 1;
  final public static int WIZARD_IDEAL_DIESEL = 2;
  final public static int WIZARD_IDEAL_DUAL = 3;
  final public static int WIZARD_IDEAL_STIRLING = 4;
  final public static int WIZARD_IDEAL_BRAYTON = 5;
  final public static int WIZARD_IDEAL_INTERC = 6;
  final public static int WIZARD_RANKINE_POT = 10;
  final public static int WIZARD_RANKINE_REF = 11;
  final public static int WIZARD_INTERC_CERRADO = 20;
  final public static int WIZARD_INTERC_ABIERTO = 21;
  final public static int WIZARD_INTERC2_CERCER = 22;
  final public static int WIZARD_INTERC2_ABCER = 23;

  /**
   * Lists all thirteen codes in ascending order, giving callers a way to iterate every supported
   * cycle without depending on the gaps between the numeric values.
   */
  public static final int[] WIZARD_ALL = {WIZARD_IDEAL_CARNOT,
                                          WIZARD_IDEAL_OTTO,
                                          WIZARD_IDEAL_DIESEL,
                                          WIZARD_IDEAL_DUAL,
                                          WIZARD_IDEAL_STIRLING,
                                          WIZARD_IDEAL_BRAYTON,
                                          WIZARD_IDEAL_INTERC,
                                          WIZARD_RANKINE_POT,
                                          WIZARD_RANKINE_REF,
                                          WIZARD_INTERC_CERRADO,
                                          WIZARD_INTERC_ABIERTO,
                                          WIZARD_INTERC2_CERCER,
                                          WIZARD_INTERC2_ABCER};

  //Etiquetas de puntos caracteristicos
  public static String STR_Pcrit, STR_Pa, STR_Pb, STR_Pc, STR_Pd;
  /**
   * Public and reassigned on every setLanguage call; the pressure and temperature label arrays
   * copy these values by concatenation when they are built, so changing these fields alone does
   * not update the arrays.
   */
  public static String STR_Tcrit, STR_Ta, STR_Tb, STR_Tc, STR_Td;

  //Etiquetas de estado
    private static String[] strLabEst_IDEAL_CARNOT;
    private static String[] strLabEst_IDEAL_OTTO;
    private static String[] strLabEst_IDEAL_DIESEL;
    private static String[] strLabEst_IDEAL_DUAL;
    private static String[] strLabEst_IDEAL_STIRLING;
    private static String[] strLabEst_IDEAL_BRAYTON;
    private static String[] strLabEst_IDEAL_INTERC;
    private static String[] strLabEst_RANKINE_POT;
    private static String[] strLabEst_RANKINE_REF;
    private static String[] strLabEst_INTERC_CERRADO;
    private static String[] strLabEst_INTERC_ABIERTO;
    private static String[] strLabEst_INTERC2_CERCER;
    private static String[] strLabEst_INTERC2_ABCER;

  //Etiquetas de presiones en los estados
    private static String[] strLabP_IDEAL_CARNOT;
    private static String[] strLabP_IDEAL_OTTO;
    private static String[] strLabP_IDEAL_DIESEL;
    private static String[] strLabP_IDEAL_DUAL;
    private static String[] strLabP_IDEAL_STIRLING;
    private static String[] strLabP_IDEAL_BRAYTON;
    private static String[] strLabP_IDEAL_INTERC;
    private static String[] strLabP_RANKINE_POT;
    private static String[] strLabP_RANKINE_REF;
    private static String[] strLabP_INTERC_CERRADO;
    private static String[] strLabP_INTERC_ABIERTO;
    private static String[] strLabP_INTERC2_CERCER;
    private static String[] strLabP_INTERC2_ABCER;
  //Etiquetas de temperaturas en los estados
    private static String[] strLabT_IDEAL_CARNOT;
    private static String[] strLabT_IDEAL_OTTO;
    private static String[] strLabT_IDEAL_DIESEL;
    private static String[] strLabT_IDEAL_DUAL;
    private static String[] strLabT_IDEAL_STIRLING;
    private static String[] strLabT_IDEAL_BRAYTON;
    private static String[] strLabT_IDEAL_INTERC;
    private static String[] strLabT_RANKINE_POT;
    private static String[] strLabT_RANKINE_REF;
    private static String[] strLabT_INTERC_CERRADO;
    private static String[] strLabT_INTERC_ABIERTO;
    private static String[] strLabT_INTERC2_CERCER;
    private static String[] strLabT_INTERC2_ABCER;
  //Etiquetas de rendimientos opcionales
    private static String[] strRend_IDEAL_CARNOT;
    private static String[] strRend_IDEAL_OTTO;
    private static String[] strRend_IDEAL_DIESEL;
    private static String[] strRend_IDEAL_DUAL;
    private static String[] strRend_IDEAL_STIRLING;
    private static String[] strRend_IDEAL_BRAYTON;
    private static String[] strRend_IDEAL_INTERC;
    private static String[] strRend_RANKINE_POT;
    private static String[] strRend_RANKINE_REF;
    private static String[] strRend_INTERC_CERRADO;
    private static String[] strRend_INTERC_ABIERTO;
    private static String[] strRend_INTERC2_CERCER;
    private static String[] strRend_INTERC2_ABCER;

  //Carga las etiquetas en el idioma actual al iniciar la clase
  static {
    // STR_Pcrit has no initializer, so it is still null when this block runs at class
    // initialization and setLanguage is always invoked here.
    if (STR_Pcrit == null) {
      setLanguage();
    }
  }

  /**
   * Returns the localized cycle name from CSustLang for a known code; any other value, for example
   * 7, matches no case and yields null.
   */
  public static String getName(int inTipo) {
    switch (inTipo) {
      case WIZARD_IDEAL_CARNOT:
        return CSustLang.cicCarnot;
      case WIZARD_IDEAL_OTTO:
        return CSustLang.cicOtto;
      case WIZARD_IDEAL_DIESEL:
        return CSustLang.cicDiesel;
      case WIZARD_IDEAL_DUAL:
        return CSustLang.cicDual;
      case WIZARD_IDEAL_STIRLING:
        return CSustLang.cicStirling;
      case WIZARD_IDEAL_BRAYTON:
        return CSustLang.cicBrayton;
      case WIZARD_IDEAL_INTERC:
        return CSustLang.cicIntercGas;
      case WIZARD_RANKINE_POT:
        return CSustLang.cicRankinePot;
      case WIZARD_RANKINE_REF:
        return CSustLang.cicRankineRef;
      case WIZARD_INTERC_CERRADO:
        return CSustLang.cicIntercCerrado;
      case WIZARD_INTERC_ABIERTO:
        return CSustLang.cicIntercAbierto;
      case WIZARD_INTERC2_CERCER:
        return CSustLang.cicInterc2CerCer;
      case WIZARD_INTERC2_ABCER:
        return CSustLang.cicInterc2AbCer;
    }
    return null;
  }

  /**
   * Returns how many states the wizard shows for a cycle: with inOnlyEditables true, only the
   * states the user fills in, otherwise the full state count. For example, WIZARD_INTERC_CERRADO
   * gives 3 editable of 8 total. For each cycle the editable count equals the length of that
   * cycle's state, pressure and temperature label arrays, so it is the valid index range for
   * getLabelEst with the first three flags.
   */
  static int getWizardNumEst(int inTipo, boolean inOnlyEditables) {
    switch (inTipo) {
      case WIZARD_IDEAL_CARNOT:
        return (inOnlyEditables) ? 2 : 4;
      case WIZARD_IDEAL_OTTO:
        return (inOnlyEditables) ? 2 : 4;
      case WIZARD_IDEAL_DIESEL:
        return (inOnlyEditables) ? 2 : 4;
      case WIZARD_IDEAL_DUAL:
        return (inOnlyEditables) ? 3 : 5;
      case WIZARD_IDEAL_STIRLING:
        return (inOnlyEditables) ? 2 : 4;
      case WIZARD_IDEAL_BRAYTON:
        return (inOnlyEditables) ? 2 : 4;
      case WIZARD_IDEAL_INTERC:
        return (inOnlyEditables) ? 2 : 6;
      case WIZARD_RANKINE_POT:
        return (inOnlyEditables) ? 2 : 4;
      case WIZARD_RANKINE_REF:
        return (inOnlyEditables) ? 2 : 4;
      case WIZARD_INTERC_CERRADO:
        return (inOnlyEditables) ? 3 : 8;
      case WIZARD_INTERC_ABIERTO:
        return (inOnlyEditables) ? 3 : 7;
      case WIZARD_INTERC2_CERCER:
        return (inOnlyEditables) ? 4 : 12;
      case WIZARD_INTERC2_ABCER:
        return (inOnlyEditables) ? 4 : 11;
    }
    // An unknown code returns -1 rather than 0, so callers that use this value as a loop bound
    // simply run no iterations.
    return -1;
  }

  /**
   * Returns 1 only for WIZARD_IDEAL_INTERC and 0 for the other twelve known codes; -1 marks an
   * unknown code.
   */
  static int getWizardNumRend(int inTipo) {
    //Cantidad de rendimientos del ciclo
    switch (inTipo) {
      case WIZARD_IDEAL_CARNOT:
        return 0;
      case WIZARD_IDEAL_OTTO:
        return 0;
      case WIZARD_IDEAL_DIESEL:
        return 0;
      case WIZARD_IDEAL_DUAL:
        return 0;
      case WIZARD_IDEAL_STIRLING:
        return 0;
      case WIZARD_IDEAL_BRAYTON:
        return 0;
      case WIZARD_IDEAL_INTERC:
        return 1;
      case WIZARD_RANKINE_POT:
        return 0;
      case WIZARD_RANKINE_REF:
        return 0;
      case WIZARD_INTERC_CERRADO:
        return 0;
      case WIZARD_INTERC_ABIERTO:
        return 0;
      case WIZARD_INTERC2_CERCER:
        return 0;
      case WIZARD_INTERC2_ABCER:
        return 0;
    }
    return -1;
  }

  /**
   * Returns a single label chosen by the first true flag in the order state name, pressure,
   * temperature, efficiency; later flags are ignored once one matches. inNumEst indexes the chosen
   * cycle's array, so a value outside its length throws ArrayIndexOutOfBoundsException. Example:
   * getLabelEst(WIZARD_IDEAL_DUAL, 2, false, true, false, false) reaches the pressure switch and
   * returns "Pmax " followed by STR_Pc.
   */
  public static String getLabelEst(int inTipoCiclo, int inNumEst,
                                   boolean inNameEst, boolean inNameP,
                                   boolean inNameT, boolean inNameRend) {
    //Nombre del estado
    if (inNameEst) {
      // Only state names get a trailing colon; pressure, temperature and efficiency labels are
      // returned exactly as stored.
      switch (inTipoCiclo) {
        case WIZARD_IDEAL_CARNOT:
          return strLabEst_IDEAL_CARNOT[inNumEst] + ":";
        case WIZARD_IDEAL_OTTO:
          return strLabEst_IDEAL_OTTO[inNumEst] + ":";
        case WIZARD_IDEAL_DIESEL:
          return strLabEst_IDEAL_DIESEL[inNumEst] + ":";
        case WIZARD_IDEAL_DUAL:
          return strLabEst_IDEAL_DUAL[inNumEst] + ":";
        case WIZARD_IDEAL_STIRLING:
          return strLabEst_IDEAL_STIRLING[inNumEst] + ":";
        case WIZARD_IDEAL_BRAYTON:
          return strLabEst_IDEAL_BRAYTON[inNumEst] + ":";
        case WIZARD_IDEAL_INTERC:
          return strLabEst_IDEAL_INTERC[inNumEst] + ":";
        case WIZARD_RANKINE_POT:
          return strLabEst_RANKINE_POT[inNumEst] + ":";
        case WIZARD_RANKINE_REF:
          return strLabEst_RANKINE_REF[inNumEst] + ":";
        case WIZARD_INTERC_CERRADO:
          return strLabEst_INTERC_CERRADO[inNumEst] + ":";
        case WIZARD_INTERC_ABIERTO:
          return strLabEst_INTERC_ABIERTO[inNumEst] + ":";
        case WIZARD_INTERC2_CERCER:
          return strLabEst_INTERC2_CERCER[inNumEst] + ":";
        case WIZARD_INTERC2_ABCER:
          return strLabEst_INTERC2_ABCER[inNumEst] + ":";
      }
      // An unknown cycle code returns null here and does not fall through to the pressure branch,
      // even if inNameP is also true.
      return null;
    }

    //presion del estado
    if (inNameP) {
      // Reached only when inNameEst is false; the index refers to the same state position as the
      // state-name arrays.
      switch (inTipoCiclo) {
        case WIZARD_IDEAL_CARNOT:
          return strLabP_IDEAL_CARNOT[inNumEst];
        case WIZARD_IDEAL_OTTO:
          return strLabP_IDEAL_OTTO[inNumEst];
        case WIZARD_IDEAL_DIESEL:
          return strLabP_IDEAL_DIESEL[inNumEst];
        case WIZARD_IDEAL_DUAL:
          return strLabP_IDEAL_DUAL[inNumEst];
        case WIZARD_IDEAL_STIRLING:
          return strLabP_IDEAL_STIRLING[inNumEst];
        case WIZARD_IDEAL_BRAYTON:
          return strLabP_IDEAL_BRAYTON[inNumEst];
        case WIZARD_IDEAL_INTERC:
          return strLabP_IDEAL_INTERC[inNumEst];
        case WIZARD_RANKINE_POT:
          return strLabP_RANKINE_POT[inNumEst];
        case WIZARD_RANKINE_REF:
          return strLabP_RANKINE_REF[inNumEst];
        case WIZARD_INTERC_CERRADO:
          return strLabP_INTERC_CERRADO[inNumEst];
        case WIZARD_INTERC_ABIERTO:
          return strLabP_INTERC_ABIERTO[inNumEst];
        case WIZARD_INTERC2_CERCER:
          return strLabP_INTERC2_CERCER[inNumEst];
        case WIZARD_INTERC2_ABCER:
          return strLabP_INTERC2_ABCER[inNumEst];
      }
      return null;
    }

    //temperatura del estado
    if (inNameT) {
      // Reached only when both inNameEst and inNameP are false.
      switch (inTipoCiclo) {
        case WIZARD_IDEAL_CARNOT:
          return strLabT_IDEAL_CARNOT[inNumEst];
        case WIZARD_IDEAL_OTTO:
          return strLabT_IDEAL_OTTO[inNumEst];
        case WIZARD_IDEAL_DIESEL:
          return strLabT_IDEAL_DIESEL[inNumEst];
        case WIZARD_IDEAL_DUAL:
          return strLabT_IDEAL_DUAL[inNumEst];
        case WIZARD_IDEAL_STIRLING:
          return strLabT_IDEAL_STIRLING[inNumEst];
        case WIZARD_IDEAL_BRAYTON:
          return strLabT_IDEAL_BRAYTON[inNumEst];
        case WIZARD_IDEAL_INTERC:
          return strLabT_IDEAL_INTERC[inNumEst];
        case WIZARD_RANKINE_POT:
          return strLabT_RANKINE_POT[inNumEst];
        case WIZARD_RANKINE_REF:
          return strLabT_RANKINE_REF[inNumEst];
        case WIZARD_INTERC_CERRADO:
          return strLabT_INTERC_CERRADO[inNumEst];
        case WIZARD_INTERC_ABIERTO:
          return strLabT_INTERC_ABIERTO[inNumEst];
        case WIZARD_INTERC2_CERCER:
          return strLabT_INTERC2_CERCER[inNumEst];
        case WIZARD_INTERC2_ABCER:
          return strLabT_INTERC2_ABCER[inNumEst];
      }
      return null;
    }

    //rendimiento
    if (inNameRend) {
      // Here inNumEst is an efficiency index, not a state index. The efficiency arrays for Carnot,
      // Otto, Diesel, Dual, Stirling, Brayton and both Rankine cycles are empty, so any index for
      // those cycles throws ArrayIndexOutOfBoundsException.
      switch (inTipoCiclo) {
        case WIZARD_IDEAL_CARNOT:
          return strRend_IDEAL_CARNOT[inNumEst];
        case WIZARD_IDEAL_OTTO:
          return strRend_IDEAL_OTTO[inNumEst];
        case WIZARD_IDEAL_DIESEL:
          return strRend_IDEAL_DIESEL[inNumEst];
        case WIZARD_IDEAL_DUAL:
          return strRend_IDEAL_DUAL[inNumEst];
        case WIZARD_IDEAL_STIRLING:
          return strRend_IDEAL_STIRLING[inNumEst];
        case WIZARD_IDEAL_BRAYTON:
          return strRend_IDEAL_BRAYTON[inNumEst];
        case WIZARD_IDEAL_INTERC:
          return strRend_IDEAL_INTERC[inNumEst];
        case WIZARD_RANKINE_POT:
          return strRend_RANKINE_POT[inNumEst];
        case WIZARD_RANKINE_REF:
          return strRend_RANKINE_REF[inNumEst];
        case WIZARD_INTERC_CERRADO:
          return strRend_INTERC_CERRADO[inNumEst];
        case WIZARD_INTERC_ABIERTO:
          return strRend_INTERC_ABIERTO[inNumEst];
        case WIZARD_INTERC2_CERCER:
          return strRend_INTERC2_CERCER[inNumEst];
        case WIZARD_INTERC2_ABCER:
          return strRend_INTERC2_ABCER[inNumEst];
      }
      return null;
    }
    // With all four flags false no label is requested and null is returned.
    return null;
  }

  /**
   * Rebuilds every label from the current CSustLang strings. Each array is replaced with a new
   * instance rather than modified, so a reference taken before the call keeps the old language.
   */
  public static void setLanguage() {
    //Etiquetas de puntos caracteristicos
    STR_Pcrit = CSustLang.getCom1(CSustLang.estCritP);
    STR_Pa = CSustLang.getCom1("Pa");
    STR_Pb = CSustLang.getCom1("Pb");
    STR_Pc = CSustLang.getCom1("Pc");
    STR_Pd = CSustLang.getCom1("Pd");
    STR_Tcrit = CSustLang.getCom1(CSustLang.estCritT);
    STR_Ta = CSustLang.getCom1("Ta");
    STR_Tb = CSustLang.getCom1("Tb");
    STR_Tc = CSustLang.getCom1("Tc");
    STR_Td = CSustLang.getCom1("Td");
    // Each state-name array has exactly as many entries as getWizardNumEst reports for that cycle
    // with inOnlyEditables true, for example 2 for Carnot and 3 for Dual.
    strLabEst_IDEAL_CARNOT = new String[] {
      CSustLang.compresAdiab, CSustLang.expansAdiab
    };
    strLabEst_IDEAL_OTTO = new String[] {
      CSustLang.inputGases, CSustLang.expansGases
    };
    strLabEst_IDEAL_DIESEL = new String[] {
      CSustLang.inputGases, CSustLang.expansAdiab
    };
    strLabEst_IDEAL_DUAL = new String[] {
      CSustLang.inputGases, CSustLang.combustion, CSustLang.expansAdiab
    };
    strLabEst_IDEAL_STIRLING = new String[] {
      CSustLang.inputCompresor, CSustLang.inputTurbina
    };
    strLabEst_IDEAL_BRAYTON = new String[] {
      CSustLang.inputCompresor, CSustLang.inputTurbina
    };
    strLabEst_IDEAL_INTERC = new String[] {
      CSustLang.inputCompresor, CSustLang.inputTurbina
    };
    strLabEst_RANKINE_POT = new String[] {
      CSustLang.inputTurbina, CSustLang.outputTurbina
    };
    strLabEst_RANKINE_REF = new String[] {
      CSustLang.inputCompresor, CSustLang.outputCompresor
    };
    strLabEst_INTERC_CERRADO = new String[] {
      CSustLang.inputTurbina, CSustLang.extraccion, CSustLang.outputTurbina
    };
    strLabEst_INTERC_ABIERTO = new String[] {
      CSustLang.inputTurbina, CSustLang.extraccion, CSustLang.outputTurbina
    };
    // The two intermediate states share the same base text and are told apart by a " 1" or " 2"
    // suffix, which gives the four entries that getWizardNumEst reports as editable for these
    // cycles.
    strLabEst_INTERC2_CERCER = new String[] {
      CSustLang.inputTurbina,
      CSustLang.extraccion + " " + "1",
      CSustLang.extraccion + " " + "2",
      CSustLang.outputTurbina
    };
    strLabEst_INTERC2_ABCER = new String[] {
      CSustLang.inputTurbina,
      CSustLang.extraccion + " " + "1",
      CSustLang.extraccion + " "+ "2",
      CSustLang.outputTurbina
    };
    // Carnot's pressure labels carry no Pmin or Pmax prefix, unlike every other cycle.
    strLabP_IDEAL_CARNOT = new String[] {
      STR_Pa, STR_Pb
    };
    // For the gas cycles the first editable state is labelled as the minimum pressure and the last
    // one as the maximum.
    strLabP_IDEAL_OTTO = new String[] {
      "Pmin " + STR_Pa, "Pmax " + STR_Pb
    };
    strLabP_IDEAL_DIESEL = new String[] {
      "Pmin " + STR_Pa, "Pmax " + STR_Pb
    };
    // Dual has three editable states, so only the middle label is the bare point label with no
    // Pmin or Pmax prefix.
    strLabP_IDEAL_DUAL = new String[] {
      "Pmin " + STR_Pa, STR_Pb, "Pmax " + STR_Pc
    };
    strLabP_IDEAL_STIRLING = new String[] {
      "Pmin " + STR_Pa, "Pmax " + STR_Pb
    };
    strLabP_IDEAL_BRAYTON = new String[] {
      "Pmin " + STR_Pa, "Pmax " + STR_Pb
    };
    strLabP_IDEAL_INTERC = new String[] {
      "Pmin " + STR_Pa, "Pmax " + STR_Pb
    };
    // Rankine power and the cycles after it reverse the order: the first editable state is the
    // maximum pressure and the last one is the minimum. Rankine refrigeration keeps the gas-cycle
    // order.
    strLabP_RANKINE_POT = new String[] {
      "Pmax " + STR_Pa, "Pmin " + STR_Pb
    };
    strLabP_RANKINE_REF = new String[] {
      "Pmin " + STR_Pa, "Pmax " + STR_Pb
    };
    // The middle state of a single-extraction cycle gets only its point label, with Pmax first and
    // Pmin last.
    strLabP_INTERC_CERRADO = new String[] {
      "Pmax " + STR_Pa, STR_Pb, "Pmin " + STR_Pc
    };
    strLabP_INTERC_ABIERTO = new String[] {
      "Pmax " + STR_Pa, STR_Pb, "Pmin " + STR_Pc
    };
    strLabP_INTERC2_CERCER = new String[] {
      "Pmax " + STR_Pa, STR_Pb, STR_Pc, "Pmin " + STR_Pd
    };
    strLabP_INTERC2_ABCER = new String[] {
      "Pmax " + STR_Pa, STR_Pb, STR_Pc, "Pmin " + STR_Pd
    };
    strLabT_IDEAL_CARNOT = new String[] {
      "Tmin " + STR_Ta, "Tmax " + STR_Tb
    };
    strLabT_IDEAL_OTTO = new String[] {
      "Tmin " + STR_Ta, "Tmax " + STR_Tb
    };
    strLabT_IDEAL_DIESEL = new String[] {
      "Tmin " + STR_Ta, "Tmax " + STR_Tb
    };
    strLabT_IDEAL_DUAL = new String[] {
      "Tmin " + STR_Ta, STR_Tb, "Tmax " + STR_Tc
    };
    strLabT_IDEAL_STIRLING = new String[] {
      "Tmin " + STR_Ta, "Tmax " + STR_Tb
    };
    strLabT_IDEAL_BRAYTON = new String[] {
      "Tmin " + STR_Ta, "Tmax " + STR_Tb
    };
    strLabT_IDEAL_INTERC = new String[] {
      "Tmin " + STR_Ta, "Tmax " + STR_Tb
    };
    strLabT_RANKINE_POT = new String[] {
      "Tmax " + STR_Ta, "Tmin " + STR_Tb
    };
    strLabT_RANKINE_REF = new String[] {
      "Tmin " + STR_Ta, "Tmax " + STR_Tb
    };
    // For the extraction cycles only the first temperature label carries a prefix, Tmax; the
    // remaining states have the bare point label and none of them is marked Tmin.
    strLabT_INTERC_CERRADO = new String[] {
      "Tmax " + STR_Ta, STR_Tb, STR_Tc
    };
    strLabT_INTERC_ABIERTO = new String[] {
      "Tmax " + STR_Ta, STR_Tb, STR_Tc
    };
    strLabT_INTERC2_CERCER = new String[] {
      "Tmax " + STR_Ta, STR_Tb, STR_Tc, STR_Td
    };
    strLabT_INTERC2_ABCER = new String[] {
      "Tmax " + STR_Ta, STR_Tb, STR_Tc, STR_Td
    };
    // Empty arrays keep these fields non-null, so the efficiency branch of getLabelEst fails on
    // the index rather than on a null array.
    strRend_IDEAL_CARNOT = new String[] {};
    strRend_IDEAL_OTTO = new String[] {};
    strRend_IDEAL_DIESEL = new String[] {};
    strRend_IDEAL_DUAL = new String[] {};
    strRend_IDEAL_STIRLING = new String[] {};
    strRend_IDEAL_BRAYTON = new String[] {};
    // A single entry, matching the 1 that getWizardNumRend returns for this cycle.
    strRend_IDEAL_INTERC = new String[] {
      CSustLang.rend_regener
    };
    strRend_RANKINE_POT = new String[] {};
    strRend_RANKINE_REF = new String[] {};
    // Holds one efficiency label, although getWizardNumRend returns 0 for this cycle.
    strRend_INTERC_CERRADO = new String[] {
      CSustLang.rendimiento
    };
    strRend_INTERC_ABIERTO = new String[] {
      CSustLang.rendimiento
    };
    // Two labels, one per extraction, each built from the shared efficiency text, a " 1" or " 2"
    // suffix, and the text CSustLang.getPar gives for the "b" or "c" point.
    strRend_INTERC2_CERCER = new String[] {
      CSustLang.rend_interc + " " + "1" + CSustLang.getPar("b", false),
        CSustLang.rend_interc + " " + "2" +
        CSustLang.getPar("c", false)
    };
    strRend_INTERC2_ABCER = new String[] {
      CSustLang.rend_interc + " "+ "1" + CSustLang.getPar("b", false),
        CSustLang.rend_interc + " " + "2" +
        CSustLang.getPar("c", false)
    };
  }

  /**
   * True only for the four extraction cycles (codes 20 to 23); every other known code, and any
   * unknown one through default, gives false.
   */
  public static boolean isEnableCheckMasas(int inTipo) {
    switch (inTipo) {
      case WIZARD_IDEAL_CARNOT:
        return false;
      case WIZARD_IDEAL_OTTO:
        return false;
      case WIZARD_IDEAL_DIESEL:
        return false;
      case WIZARD_IDEAL_DUAL:
        return false;
      case WIZARD_IDEAL_STIRLING:
        return false;
      case WIZARD_IDEAL_BRAYTON:
        return false;
      case WIZARD_IDEAL_INTERC:
        return false;
      case WIZARD_RANKINE_POT:
        return false;
      case WIZARD_RANKINE_REF:
        return false;
      case WIZARD_INTERC_CERRADO:
        return true;
      case WIZARD_INTERC_ABIERTO:
        return true;
      case WIZARD_INTERC2_CERCER:
        return true;
      case WIZARD_INTERC2_ABCER:
        return true;
      default:
        return false;
    }
  }

  /**
   * Enables a substance model according to the kind of cycle: the seven ideal gas cycles accept
   * only the ideal model (inSustReal false), while Rankine and extraction cycles accept only the
   * real model. Example: isEnableModelo(WIZARD_RANKINE_POT, false) returns false, and with true
   * returns true.
   */
  public static boolean isEnableModelo(int inTipo, boolean inSustReal) {
    //false--> ideal    true--> real
    switch (inTipo) {
      case WIZARD_IDEAL_CARNOT:
        return !inSustReal;
      case WIZARD_IDEAL_OTTO:
        return !inSustReal;
      case WIZARD_IDEAL_DIESEL:
        return !inSustReal;
      case WIZARD_IDEAL_DUAL:
        return !inSustReal;
      case WIZARD_IDEAL_STIRLING:
        return !inSustReal;
      case WIZARD_IDEAL_BRAYTON:
        return !inSustReal;
      case WIZARD_IDEAL_INTERC:
        return !inSustReal;
      // From here on the result is inSustReal itself, so these cycles are enabled only for a real
      // substance.
      case WIZARD_RANKINE_POT:
        return inSustReal;
      case WIZARD_RANKINE_REF:
        return inSustReal;
      case WIZARD_INTERC_CERRADO:
        return inSustReal;
      case WIZARD_INTERC_ABIERTO:
        return inSustReal;
      case WIZARD_INTERC2_CERCER:
        return inSustReal;
      case WIZARD_INTERC2_ABCER:
        return inSustReal;
      // Unknown codes disable both models, since false is returned whatever inSustReal is.
      default:
        return false;
    }
  }

}
