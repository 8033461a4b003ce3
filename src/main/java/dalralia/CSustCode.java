/*
 * Holds the program's shared integer codes as constants: logical values, calculation result codes,
 * substance identifiers grouped into numeric ranges, state zones, properties, processes, cycles,
 * charts, point grids, gas models and popup menu orders. Nothing here runs; other classes read
 * these values and compare against them. Several groups reuse the same numbers (0 in many groups,
 * 10 to 12 in several, 100 and 101 in two), so a value only has meaning in the group the reading
 * code expects. Java inlines constant values like these into the classes that use them, so
 * changing one means rebuilding those classes.
 */
package dalralia;

/**
 * Being abstract with only static fields, the class is never instantiated; code reaches the values
 * as CSustCode.NAME or, in a subclass, by the bare inherited name.
 */
public abstract class CSustCode {
  
    
/*-----------------------------------------------------------------------*/
/*                          VALORES GENERICOS                            */
/*-----------------------------------------------------------------------*/
        
   
//VALORES LOGICOS                                                           */
public static final int TRUE  =  1;    /*-- Si/Verdadero                  --*/
/**
 * FALSE shares the value 0 with ERROR_CALC_OK and with every *_ERROR code below, so a stored 0
 * cannot tell these meanings apart.
 */
public static final int FALSE =  0;    /*-- No/Falso                      --*/
/**
 * MAYBE gives a third state beside TRUE and FALSE; its value -1 equals ERROR_CALC_UNKNOWN.
 */
public static final int MAYBE = -1;    /*-- Indeciso                       --*/
//MENSAJES DE EJECUCION                                                     */
public static final int ERROR_CALC_OK = 0;    /*-- Calculo correcto         --*/
/**
 * Every failure code is negative while success is 0, so a sign test separates success from
 * failure; -2 is not assigned to any code.
 */
public static final int ERROR_CALC_UNKNOWN = -1; /*-- Error desconocido        --*/
/**
 * The failure codes run from -3 to -7 without gaps, which lets a range check cover all of them at
 * once.
 */
public static final int ERROR_CALC_CASO = -3; /*-- Caso espureo-Caso nulo    --*/
public static final int ERROR_CALC_FIJO = -4; /*-- Faltan dos variables fijas--*/
public static final int ERROR_CALC_LIMITE = -5; /*-- Sale fuera de limites     --*/
public static final int ERROR_CALC_MATH = -6; /*-- Error de calc. matematico --*/
public static final int ERROR_CALC_INPUT = -7; /*-- Error en la entrada datos --*/



/*-----------------------------------------------------------------------*/
/*                    CODIGOS DE MATERIAS DE TRABAJO                     */
/*-----------------------------------------------------------------------*/


/*-- GASES ------------------------------------------------------------- */
public static final int IDp_min =  9200;    /* Minimo para gases perfectos    */
/**
 * Perfect-gas identifiers sit strictly between IDp_min 9200 and IDp_max 9299, so a test such as id
 * > IDp_min && id < IDp_max picks out this family without listing each gas.
 */
public static final int IDp_aire =  9201;    /* Aire como gas ideal perfecto   */
public static final int IDp_agua =  9202;    /* Vapor como gas ideal perfecto  */
public static final int IDp_CO =  9203;
public static final int IDp_CO2 =  9204;
public static final int IDp_CH4 =  9205;
public static final int IDp_C2H2 =  9206;
public static final int IDp_C2H4 =  9207;
public static final int IDp_H =  9208;
public static final int IDp_H2 =  9209;
public static final int IDp_N =  9210;
public static final int IDp_N2 =  9211;
public static final int IDp_NO =  9212;
public static final int IDp_O =  9213;
public static final int IDp_O2 =  9214;
public static final int IDp_OH =  9215;
public static final int IDp_Cl2 =  9216;
public static final int IDp_F2 =  9217;
public static final int IDp_HBr =  9218;
public static final int IDp_HCl =  9219;
public static final int IDp_HI =  9220;
public static final int IDp_H2S =  9221;
public static final int IDp_NH3 =  9222;
public static final int IDp_SO2 =  9223;
/**
 * The five noble gases from here to IDp_Rn (9224 to 9229) exist only in the perfect-gas family;
 * the ideal-gas list stops at SO2.
 */
public static final int IDp_He =  9224;
public static final int IDp_Ne =  9225;
public static final int IDp_Ar =  9226;
public static final int IDp_Kr =  9227;
public static final int IDp_Xe =  9228;
public static final int IDp_Rn =  9229;
/**
 * IDp_max leaves 9230 to 9298 free, so new perfect gases can take numbers below it without moving
 * the bound.
 */
public static final int IDp_max =  9299;    /* Maximo para gases perfectos    */
/**
 * The ideal-gas family repeats the perfect-gas list with 100 added, e.g. aire 9201 becomes 9301
 * and SO2 9223 becomes 9323, so id - IDi_min + IDp_min maps one family onto the other for entries
 * 9301 to 9323.
 */
public static final int IDi_min =  9300;    /* Minimo para gases ideales      */
public static final int IDi_aire =  9301;    /* Aire como gas ideal            */
public static final int IDi_agua =  9302;    /* Vapor como gas ideal           */
public static final int IDi_CO =  9303;
public static final int IDi_CO2 =  9304;
public static final int IDi_CH4 =  9305;
public static final int IDi_C2H2 =  9306;
public static final int IDi_C2H4 =  9307;
public static final int IDi_H =  9308;
public static final int IDi_H2 =  9309;
public static final int IDi_N =  9310;
public static final int IDi_N2 =  9311;
public static final int IDi_NO =  9312;
public static final int IDi_O =  9313;
public static final int IDi_O2 =  9314;
public static final int IDi_OH =  9315;
public static final int IDi_Cl2 =  9316;
public static final int IDi_F2 =  9317;
public static final int IDi_HBr =  9318;
public static final int IDi_HCl =  9319;
public static final int IDi_HI =  9320;
public static final int IDi_H2S =  9321;
public static final int IDi_NH3 =  9322;
public static final int IDi_SO2 =  9323;
/**
 * IDi_max bounds the ideal-gas family at 9399, leaving 9324 to 9398 unused.
 */
public static final int IDi_max =  9399;    /* Maximo para gases ideales      */
/**
 * The real-substance range 9000 to 9199 lies numerically below both gas ranges, although it is
 * declared after them; the three ranges do not overlap, so an identifier belongs to at most one
 * family.
 */
public static final int IDr_min =  9000;    /* Minimo para materias reales    */
    
    
/*-- VAPORES ----------------------------------------------------------- */
public static final int ID_agua =  9011;
/**
 * Codes in this range are grouped by tens: 9011 to 9016 here, organics from 9021, metals from
 * 9041, refrigerants from 9051.
 */
public static final int ID_amoniaco =  9012;
public static final int ID_CO2 =  9013;
public static final int ID_nitrogeno =  9014;
public static final int ID_oxigeno =  9015;
public static final int ID_aire =  9016;
/*-- ORGANICOS --------------------------------------------------------- */
public static final int ID_butano =  9021;
public static final int ID_etano =  9022;
public static final int ID_heptano =  9023;
public static final int ID_hexano =  9024;
public static final int ID_isopentano =  9025;
public static final int ID_octano =  9026;
public static final int ID_pentano =  9027;
public static final int ID_propano =  9028;
public static final int ID_metano =  9029;
/**
 * ID_metano is 9029 and ID_etileno 9031; 9030 is not assigned.
 */
public static final int ID_etileno =  9031;
public static final int ID_propileno =  9032;
/*-- METALES ----------------------------------------------------------- */
public static final int ID_cesio =  9041;
public static final int ID_sodio =  9042;
public static final int ID_potasio =  9043;
/*-- REFRIGERANTES ----------------------------------------------------- */
public static final int ID_R11 =  9051;
public static final int ID_R12 =  9052;
public static final int ID_R13 =  9053;
public static final int ID_R14 =  9054;
public static final int ID_R22 =  9055;
public static final int ID_R23 =  9056;
public static final int ID_R114 =  9057;
public static final int ID_RC318 =  9058;
public static final int ID_R500 =  9059;
public static final int ID_R502 =  9060;
public static final int ID_R503 =  9061;
public static final int ID_propilal =  9062;
public static final int ID_AC9000 =  9063;
public static final int ID_R123 =  9064;
public static final int ID_R134A =  9065;
public static final int ID_RHP62 =  9066;
public static final int ID_R401A =  9067;
public static final int ID_R401B =  9068;
public static final int ID_R401C =  9069;
public static final int ID_R402A =  9070;
public static final int ID_R402B =  9071;
public static final int ID_R407A =  9072;
public static final int ID_R407B =  9073;
/**
 * The refrigerant group runs to 9073, so 9074 to 9198 stay free below IDr_max.
 */
public static final int IDr_max =  9199;    /* Maximo para materias reales    */



/*-----------------------------------------------------------------------*/
/*                       CODIGOS DE ZONAS DE ESTADO                      */
/*-----------------------------------------------------------------------*/


public static final int ZONA_ERROR = 0;
/**
 * Zone codes are contiguous from 0 to 7, so a check 1..7 covers every zone except ZONA_ERROR.
 */
public static final int ZONA_PTOCRIT = 1;
public static final int ZONA_LIQSUPER = 2;
public static final int ZONA_LIQ = 3;
public static final int ZONA_DOMO = 4;
public static final int ZONA_GASVAPOR = 5;
public static final int ZONA_GAS = 6;
public static final int ZONA_GASSUPER = 7;



/*-----------------------------------------------------------------------*/
/*                  VARIABLES FIJAS EN ALGUNOS CALCULOS                  */
/*-----------------------------------------------------------------------*/


/*-- PROPIEDADES FIJADAS O NO ---------------------------------------- */
public static final int PROPFIX_LIBRE = 10;
/**
 * PROPFIX codes 10 to 12 share their values with GRAF_GRID_* and with PROC_ESCAL, PROC_ISOX and
 * PROC_INOUT, so they only make sense where a fixed-or-free flag is expected.
 */
public static final int PROPFIX_FIJO = 11;
public static final int PROPFIX_AUTO = 12;



/*-----------------------------------------------------------------------*/
/*                           PROPIEDADES BASICAS                         */
/*-----------------------------------------------------------------------*/


public static final int PROP_Z = 100;
/**
 * The last digit of the properties P 101 to U 109 reappears in the GRAF_* chart codes, which are
 * built from two of these digits.
 */
public static final int PROP_P = 101;
public static final int PROP_T = 102;
public static final int PROP_V = 103;
public static final int PROP_H = 104;
public static final int PROP_S = 105;
public static final int PROP_X = 106;
public static final int PROP_N = 107;
public static final int PROP_D = 108;
public static final int PROP_U = 109;
public static final int PROP_B = 110;
public static final int PROP_Cp = 111;
public static final int PROP_Cv = 112;
public static final int PROP_Ek = 113;
public static final int PROP_Ep = 114;
public static final int PROP_RendHs = 115;
/**
 * These codes come in pairs with an even value for the *sf name and the next odd value for the *sg
 * name, e.g. Vsf 120 and Vsg 121, from 120 through 131.
 */
public static final int PROP_Vsf = 120;
public static final int PROP_Vsg = 121;
public static final int PROP_Dsf = 122;
public static final int PROP_Dsg = 123;
public static final int PROP_Hsf = 124;
public static final int PROP_Hsg = 125;
public static final int PROP_Ssf = 126;
public static final int PROP_Ssg = 127;
public static final int PROP_Usf = 128;
public static final int PROP_Usg = 129;
public static final int PROP_Bsf = 130;
public static final int PROP_Bsg = 131;
/**
 * PROP_A and PROP_S0 continue straight after the paired block at 132 and 133.
 */
public static final int PROP_A = 132;
public static final int PROP_S0 = 133;
/**
 * The codes jump from 133 to 148 here, leaving 134 to 147 unassigned, and from this point they
 * describe amounts such as POT, ENER and M rather than point properties.
 */
public static final int PROP_POT = 148;
public static final int PROP_ENER = 149;
public static final int PROP_M = 150;
public static final int PROP_IncU = 151;
public static final int PROP_Wx = 152;
public static final int PROP_Q = 153;
public static final int PROP_Wt = 154;
public static final int PROP_IncH = 155;
public static final int PROP_IncB = 156;
public static final int PROP_R1ley = 157;
public static final int PROP_R2ley = 158;
public static final int PROP_Rbomb = 159;
public static final int PROP_Rfrig = 160;
public static final int PROP_Tmed = 161;
public static final int PROP_IncS = 162;
public static final int PROP_ENERPOT = 163;
public static final int PROP_Wd = 164;
/**
 * 165 is skipped, so PROP_Q_AJ is 166 and not the next number after PROP_Wd.
 */
public static final int PROP_Q_AJ = 166;
public static final int PROP_Wx_AJ = 167;
public static final int PROP_IncEk = 168;
public static final int PROP_IncEp = 169;
public static final int PROP_Ws = 170;
public static final int PROP_Wf = 171;
public static final int PROP_Wt_AJ = 172;
public static final int PROP_Rauto = 173;
public static final int PROP_Ruser = 174;
public static final int PROP_Tb = 175;
public static final int PROP_Tf = 176;
public static final int PROP_Sq = 177;
public static final int PROP_Sf = 178;
public static final int PROP_Sgi = 179;
public static final int PROP_Sge = 180;
public static final int PROP_Sss = 181;
/**
 * PROP_Sun at 182 is the highest property code; PROP_Z 100 and PROP_P 101 share their values with
 * POPUP_STRINGS and POPUP_TIPOCALC.
 */
public static final int PROP_Sun = 182;


/*-----------------------------------------------------------------------*/
/*                           CODIGOS DE PROCESOS                         */
/*-----------------------------------------------------------------------*/


public static final int PROC_ERROR = 0;
/**
 * PROC_ISOB to PROC_ISOEN are consecutive from 1 to 5; PROC_ERROR is 0, like the other *_ERROR
 * codes.
 */
public static final int PROC_ISOB = 1;
public static final int PROC_ISOC = 2;
public static final int PROC_ISOT = 3;
public static final int PROC_ADIAB = 4;
public static final int PROC_ISOEN = 5;
/**
 * Values 6, 7 and then 9 are used, so 8 is not a process code.
 */
public static final int PROC_P_NUM = 6;
public static final int PROC_P_LIB = 7;
public static final int PROC_LIBRE = 9;
/**
 * PROC_ESCAL 10 through PROC_INOUT 12 overlap the PROPFIX and GRAF_GRID values.
 */
public static final int PROC_ESCAL = 10;
public static final int PROC_ISOX = 11;
public static final int PROC_INOUT = 12;
/**
 * The closed-system pair takes 20 and 21, apart from the basic process codes.
 */
public static final int PROC_S_COM = 20;    /* sistema cerrado: trabajo de compresion */
public static final int PROC_S_EXP = 21;    /* sistema cerrado: trabajo de expansion  */
/**
 * The efficiency codes 50 to 53 share values with CICLO_ADD_P_LIB 50 and CICLO_ADD_P_NUM 52.
 */
public static final int PROC_REND_1LEY = 50;    /* Rendimiento basado en el trabajo técnico que genera */
public static final int PROC_REND_2LEY = 51;    /* Rendimiento basado en el trabajo útil que genera */
public static final int PROC_REND_BOMB = 52;    /* Rendimiento de una bomba */
public static final int PROC_REND_FRIG = 53;    /* Rendimiento frigorífico */



/*-----------------------------------------------------------------------*/
/*                       CODIGOS DE CICLOS DE TRABAJO                    */
/*-----------------------------------------------------------------------*/


/*- linea 1  ---------------------- NO BASADA EN EL ESTADO DEL FLUIDO -------------------------------*/
public static final int CICLO_NEW_ESTADO = 0;    //NEW_ESTADO
/**
 * The cycle codes that start a cycle (CICLO_NEW_*) stay between 0 and 38, and the ones that add to
 * one (CICLO_ADD_*) between 50 and 61, so a value below 50 marks a new-cycle code.
 */
public static final int CICLO_NEW_P_LIB = 10;    //NEW_P_LIB
public static final int CICLO_NEW_P_NUM = 12;    //NEW_P_NUM
/*- linea 2  ---------------------------- BASADA EN UN PROCESO --------------------------------------*/
public static final int CICLO_NEW_ISOB = 14;    //NEW_ISOB
public static final int CICLO_NEW_ISOC = 15;    //NEW_ISOC
public static final int CICLO_NEW_ISOT = 16;    //NEW_ISOT
public static final int CICLO_NEW_ADIAB = 17;    //NEW_ADIAB
public static final int CICLO_NEW_ISOEN = 19;    //NEW_ISOEN
public static final int CICLO_NEW_LIBRE = 22;    //NEW_LIBRE
public static final int CICLO_NEW_INOUT = 23;    //NEW_INOUT
public static final int CICLO_NEW_ISOX = 25;    //NEW_ISOX
/*- linea 3  ------------------------- TERMODINAMICAMENTE BASADAS ------------------------------------*/
public static final int CICLO_NEW_ISOB_ISOC = 30;    //NEW_ISOB_ISOC
public static final int CICLO_NEW_ISOB_ISOT = 31;    //NEW_ISOB_ISOT
public static final int CICLO_NEW_ISOB_ADIAB = 32;    //NEW_ISOB_ADIAB
public static final int CICLO_NEW_ISOC_ISOT = 33;    //NEW_ISOC_ISOT
public static final int CICLO_NEW_ISOC_ADIAB = 34;    //NEW_ISOC_ADIAB
public static final int CICLO_NEW_ISOT_ADIAB = 35;    //NEW_ISOT_ADIAB
public static final int CICLO_NEW_RANKINE_POT = 37;    //NEW_RANKINE_POT
public static final int CICLO_NEW_RANKINE_REF = 38;    //NEW_RANKINE_REF
/*- linea 4  --------------------------------------------------------------------------------------------------*/


public static final int CICLO_ADD_P_LIB = 50;
/**
 * The CICLO_ADD_* values skip 51, 57 and 60.
 */
public static final int CICLO_ADD_P_NUM = 52;
public static final int CICLO_ADD_ISOB = 53;
public static final int CICLO_ADD_ISOC = 54;
public static final int CICLO_ADD_ISOT = 55;
public static final int CICLO_ADD_ADIAB = 56;
public static final int CICLO_ADD_ISOEN = 58;
public static final int CICLO_ADD_INOUT = 59;
public static final int CICLO_ADD_ESCAL = 61;
/**
 * GRAF_ERROR is 0; every valid chart code lies between 1012 and 1097.
 */
public static final int GRAF_ERROR = 0;
/**
 * Chart codes follow 1000 + 10*a + b, where a and b are the last digits of the two property codes
 * in the name: PT gives a = 1 (PROP_P 101) and b = 2 (PROP_T 102), so 1000 + 10 + 2 = 1012.
 */
public static final int GRAF_PT = 1012;
public static final int GRAF_PV = 1013;
/**
 * Listed out of numeric order: PD is 1000 + 10*1 + 8 = 1018, with D taken from PROP_D 108.
 */
public static final int GRAF_PD = 1018;
public static final int GRAF_PH = 1014;
public static final int GRAF_PS = 1015;
public static final int GRAF_PX = 1016;
public static final int GRAF_PN = 1017;
public static final int GRAF_PU = 1019;
public static final int GRAF_TV = 1023;
/**
 * TD is 1000 + 10*2 + 8 = 1028, the T digit 2 followed by the D digit 8.
 */
public static final int GRAF_TD = 1028;
public static final int GRAF_TH = 1024;
public static final int GRAF_TS = 1025;
public static final int GRAF_TX = 1026;
public static final int GRAF_TN = 1027;
public static final int GRAF_TU = 1029;
public static final int GRAF_VH = 1034;
public static final int GRAF_VS = 1035;
public static final int GRAF_VU = 1039;
public static final int GRAF_VX = 1036;
public static final int GRAF_VN = 1037;
/**
 * For pairs that start with D, the first digit is 8: DH is 1000 + 80 + 4 = 1084.
 */
public static final int GRAF_DH = 1084;
public static final int GRAF_DS = 1085;
public static final int GRAF_DU = 1089;
public static final int GRAF_DX = 1086;
public static final int GRAF_DN = 1087;
public static final int GRAF_HS = 1045;
public static final int GRAF_HU = 1049;
public static final int GRAF_HX = 1046;
public static final int GRAF_HN = 1047;
public static final int GRAF_SU = 1059;
public static final int GRAF_SX = 1056;
public static final int GRAF_SN = 1057;
/**
 * UX is 1000 + 10*9 + 6 = 1096, from PROP_U 109 and PROP_X 106.
 */
public static final int GRAF_UX = 1096;
public static final int GRAF_UN = 1097;
public static final int GRAF_XN = 1067;
/**
 * NN repeats the same digit for both properties: 1000 + 70 + 7 = 1077.
 */
public static final int GRAF_NN = 1077;



/*-----------------------------------------------------------------------*/
/*                       CODIGOS DE MALLAS DE PUNTOS                     */
/*-----------------------------------------------------------------------*/


public static final int GRAF_GRID_NONE = 10;    /* Sin malla de puntos       */
/**
 * Grid codes 10 to 12 reuse the PROPFIX values, so a grid setting must not be read where a
 * fixed-or-free flag is expected.
 */
public static final int GRAF_GRID_NORMAL = 11;    /* Malla de puntos normal    */
public static final int GRAF_GRID_DOUBLE = 12;    /* Malla de puntos doble     */



/*-----------------------------------------------------------------------*/
/*                       CODIGOS DE ORDENES DE CALCULO                   */
/*-----------------------------------------------------------------------*/


public static final int MOD_ERROR = 0;    /* Indefinido/Comprension    */
/**
 * The model codes 1 to 3 follow MOD_ERROR 0 without gaps.
 */
public static final int MOD_PERF =  1;    /* Gas Perfecto              */
public static final int MOD_IDEAL = 2;    /* Gas Ideal                 */
public static final int MOD_REAL =  3;    /* Materia Real              */



/*-----------------------------------------------------------------------*/
/*                      CODIGOS DE ORDENES VARIAS                        */
/*-----------------------------------------------------------------------*/
/* Números de "orden" para el Popup-option-menú ----------------------- */

public static final int POPUP_STRINGS = 100;
/**
 * Popup orders are grouped by hundreds: 100 and 101, then 401 to 405 with 403 skipped, then 501 to
 * 504 with 503 skipped.
 */
public static final int POPUP_TIPOCALC = 101;
/**
 * POPUP_CGLABEL and POPUP_CGLABEL_ALL are adjacent values, 401 and 402.
 */
public static final int POPUP_CGLABEL = 401;
public static final int POPUP_CGLABEL_ALL = 402;
public static final int POPUP_CREGLA_SHORT = 404;
public static final int POPUP_CREGLA_LONG = 405;
public static final int POPUP_BALPANE = 501;
public static final int POPUP_GETAMBREF = 502;
public static final int POPUP_PREF_GETSUST = 504;

}
