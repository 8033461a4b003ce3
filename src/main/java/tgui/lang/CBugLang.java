package tgui.lang;

/**
 * Clase con todos los textos de informacion de las clases de depuracion
 *
 */
public interface CBugLang {
    
    
    /////////////// Clase CBugInfo ///////////////
    
    /** SYSPROP_JRE_NAME */
    public static final String SYSPROP_JRE_NAME = "java.runtime.name";
    
    /** SYSPROP_JRE_VERS */
    public static final String SYSPROP_JRE_VERS = "java.runtime.version";
    
    /** SYSPROP_JVM_NAME */
    public static final String SYSPROP_JVM_NAME = "java.vm.name";
    
    /** SYSPROP_JVM_VERS */
    public static final String SYSPROP_JVM_VERS = "java.vm.version";
    
    /** SYSPROP_JVM_VEND */
    public static final String SYSPROP_JVM_VEND = "java.vm.vendor";
    
    /** SYSPROP_OS_NAME */
    public static final String SYSPROP_OS_NAME = "os.name";
    
    /** SYSPROP_OS_VERS */
    public static final String SYSPROP_OS_VERS = "os.version";
    
    /** SYSPROP_OS_ARCH */
    public static final String SYSPROP_OS_ARCH = "os.arch";
    
    /** SYSPROP_COUNTRY */
    public static final String SYSPROP_COUNTRY = "user.country";
    
    /** SYSPROP_USER */
    public static final String SYSPROP_USER = "user.name";
    
    /** SYSPROP_LANG */
    public static final String SYSPROP_LANG = "user.language";
    
    
    
    ////////////////// Clase CUtil ///////////////////
    
    
    /** CUtil_WrongParam */
    public static final String CUtil_WrongParam = "Error starting parameter: ";
    
    /** CUtil_getIP */
    public static final String CUtil_getIP = "\nIP-----------------------------------";
    
    /** CUtil_getFonts */
    public static final String CUtil_getFonts = "\nFONTS--------------------------------";
    
    /** CUtil_getLookAndFeels */
    public static final String CUtil_getLookAndFeels = "\nLOOK&FEELS---------------------------";
    
    /** CUtil_getLookAndFeelProps */
    public static final String CUtil_getLookAndFeelProps = "\nLOOK&FEEL PROPERTIES-----------------";
    
    /** CUtil_getSystemProps */
    public static final String CUtil_getSystemProps = "\nSYSTEM PROPS-------------------------";
    
    
    /////////////////// Clase CMath ///////////////////
    /** CMath__est */
    public static final String CMath__est = ", est ";
    
    /** CMath_Zreal_begin */
    public static final String CMath_Zreal_begin = "Zreal:        begin ";
    
    /** CMath__1_1j */
    public static final String CMath__1_1j = ", 1.1j ";
    
    /** CMath__9j */
    public static final String CMath__9j = ", .9j ";
    
    /** CMath_inicio_Zreal_j */
    public static final String CMath_inicio_Zreal_j = "inicio Zreal:       j ";
    
    /** CMath_KEY */
    public static final String CMath_KEY = "(";
    
    /** CMath_falloZReal */
    public static final String CMath_falloZReal = "falloZReal ";

    
    ////////////////// Clase CMath ///////////// segunda parte ////
    
    /** CMath__res */
    public static final String CMath__res = ", res ";
    
    /** CMath__orig */
    public static final String CMath__orig = ") orig ";
    
    /** CMath__val1 */
    public static final String CMath__val1 = ", val1 ";
    
    /** CMath__val0 */
    public static final String CMath__val0 = ", val0 ";
    
    /** CMath_fx_ */
    public static final String CMath_fx_ = "\t f(x) ";
    
    /** CMath_x */
    public static final String CMath_x = "\tx ";
    
    /** CMath_rt */
    public static final String CMath_rt = "\trt ";
    
    /** CMath_KEY1 */
    public static final String CMath_KEY1 = "]:";
    
    /** CMath__NaN_ */
    public static final String CMath__NaN_ = "(NaN)[";
    
    /** CMath_falloNewton1_ */
    public static final String CMath_falloNewton1_ = "falloNewton1_";
    
    /** CMath_KEY2 */
    public static final String CMath_KEY2 = ", ";
    
    /** CMath__max */
    public static final String CMath__max = ", max ";
    
    /** CMath__min */
    public static final String CMath__min = ", min ";
    
    /** CMath_falloNewton2_ */
    public static final String CMath_falloNewton2_ = "falloNewton2_";
    
    /** CMath_KEY3 */
    public static final String CMath_KEY3 = "[";
    
    /** CMath_falloNewton3_ */
    public static final String CMath_falloNewton3_ = "falloNewton3_";
    
    /** CMath_max */
    public static final String CMath_max = " max ";
    
    /** CMath__NaN_min */
    public static final String CMath__NaN_min = "(NaN): min ";
    
    /** CMath_falloSecante0_ */
    public static final String CMath_falloSecante0_ = "falloSecante0_";
    
    /** CMath_val */
    public static final String CMath_val = " val ";
    
    /** CMath__min1 */
    public static final String CMath__min1 = ": min ";
    
    /** CMath_falloSecante1_ */
    public static final String CMath_falloSecante1_ = "falloSecante1_";
    
    /** CMath__fmax */
    public static final String CMath__fmax = ", fmax ";
    
    /** CMath__fmin */
    public static final String CMath__fmin = ", fmin ";
    
    /** CMath_falloSecante2_ */
    public static final String CMath_falloSecante2_ = "falloSecante2_";
    
    /** CMath__min2 */
    public static final String CMath__min2 = "): min ";
    
    /** CMath__NaN */
    public static final String CMath__NaN = "(NaN ";
    
    /** CMath_falloSecante3_ */
    public static final String CMath_falloSecante3_ = "falloSecante3_";
    
    
    
    //------------------------ CSustIdeal ---------------------------
    
    /** CSustIdeal_ajusteCp */
    public static final String CSustIdeal_ajusteCp = "\najusteCp ";
    
    /** CSustIdeal_ajusteH */
    public static final String CSustIdeal_ajusteH = "\tajusteH ";
    
    /** CSustIdeal_ajusteSop */
    public static final String CSustIdeal_ajusteSop = "\tajusteSop ";
    
    /** CSustIdeal_ajusteSov */
    public static final String CSustIdeal_ajusteSov = "\tajusteSov ";
    
    /** CSustIdeal_t */
    public static final String CSustIdeal_t = "\tt ";
    
    /** CSustIdeal_Cp */
    public static final String CSustIdeal_Cp = "\tCp ";
    
    /** CSustIdeal_h */
    public static final String CSustIdeal_h = "\th ";
    
    /** CSustIdeal_Sop */
    public static final String CSustIdeal_Sop = "\tSop ";
    
    /** CSustIdeal_Sov */
    public static final String CSustIdeal_Sov = "\tSov ";
    
    /** CSustIdeal__auxS */
    public static final String CSustIdeal__auxS = ", auxS ";
    
    /** CSustIdeal__lim */
    public static final String CSustIdeal__lim = ", lim ";
    
    /** CSustIdeal__t */
    public static final String CSustIdeal__t = ", t ";
    
    /** CSustIdeal_error_inSov */
    public static final String CSustIdeal_error_inSov = "    error inSov ";
    
    
    
     /////////////////////////// CSustReal  ////////////////////////
    
    
    /** CSustReal_package_sustancia_ */
    public static final String CSustReal_package_sustancia_ = "package sustancia;";
    
    /** CSustReal_extends_Sust_reynolds */
    public static final String CSustReal_extends_Sust_reynolds = " extends Sust_reynolds {";
    
    /** CSustReal_public_class */
    public static final String CSustReal_public_class = "public class ";
    
    /** CSustReal_KEY */
    public static final String CSustReal_KEY = "() {";
    
    /** CSustReal_public */
    public static final String CSustReal_public = "public ";
    
    /** CSustReal_nombre_ */
    public static final String CSustReal_nombre_ = "nombre = \"\";  ";
    
    /** CSustReal_M_MOL_ */
    public static final String CSustReal_M_MOL_ = "M_MOL  = ";
    
    /** CSustReal_T_CRIT_ */
    public static final String CSustReal_T_CRIT_ = "T_CRIT = ";
    
    /** CSustReal_P_CRIT_ */
    public static final String CSustReal_P_CRIT_ = "P_CRIT = ";
    
    /** CSustReal_D_CRIT_ */
    public static final String CSustReal_D_CRIT_ = "D_CRIT = ";
    
    /** CSustReal_estRef_t_ */
    public static final String CSustReal_estRef_t_ = "estRef.t  = ";
    
    /** CSustReal_estRef_h_ */
    public static final String CSustReal_estRef_h_ = "estRef.h  = ";
    
    /** CSustReal_estRef_s_ */
    public static final String CSustReal_estRef_s_ = "estRef.s  = ";
    
    /** CSustReal_estMin_t_ */
    public static final String CSustReal_estMin_t_ = "estMin.t  = ";
    
    /** CSustReal_estMax_t_ */
    public static final String CSustReal_estMax_t_ = "estMax.t  = ";
    
    /** CSustReal_pvt_1_ */
    public static final String CSustReal_pvt_1_ = "pvt[1] = ";
    
    /** CSustReal_KEY1 */
    public static final String CSustReal_KEY1 = "] = ";
    
    /** CSustReal_pvt_ */
    public static final String CSustReal_pvt_ = "pvt[";
    
    /** CSustReal_ps_1_ */
    public static final String CSustReal_ps_1_ = "ps[1] = ";
    
    /** CSustReal_ps_ */
    public static final String CSustReal_ps_ = "ps[";
    
    /** CSustReal_ds_1_ */
    public static final String CSustReal_ds_1_ = "ds[1] = ";
    
    /** CSustReal_ds_ */
    public static final String CSustReal_ds_ = "ds[";
    
    /** CSustReal_cv_1_ */
    public static final String CSustReal_cv_1_ = "cv[1] = ";
    
    /** CSustReal_cv_ */
    public static final String CSustReal_cv_ = "cv[";
    
    /** CSustReal_cod_PVT_ */
    public static final String CSustReal_cod_PVT_ = "cod_PVT = ";
    
    /** CSustReal_cod_Ps_ */
    public static final String CSustReal_cod_Ps_ = "cod_Ps = ";
    
    /** CSustReal_cod_Ds_ */
    public static final String CSustReal_cod_Ds_ = "cod_Ds = ";
    
    /** CSustReal_cod_Cv_ */
    public static final String CSustReal_cod_Cv_ = "cod_Cv = ";
    
    /** CSustReal_rango_minP_ */
    public static final String CSustReal_rango_minP_ = "rango.minP = ";
    
    /** CSustReal_rango_maxP_ */
    public static final String CSustReal_rango_maxP_ = "rango.maxP = ";
    
    /** CSustReal_rango_minV_ */
    public static final String CSustReal_rango_minV_ = "rango.minV = ";
    
    /** CSustReal_rango_maxV_ */
    public static final String CSustReal_rango_maxV_ = "rango.maxV = ";
    
    /** CSustReal_rango_minT_ */
    public static final String CSustReal_rango_minT_ = "rango.minT = ";
    
    /** CSustReal_rango_maxT_ */
    public static final String CSustReal_rango_maxT_ = "rango.maxT = ";
    
    /** CSustReal_rango_minH_ */
    public static final String CSustReal_rango_minH_ = "rango.minH = ";
    
    /** CSustReal_rango_maxH_ */
    public static final String CSustReal_rango_maxH_ = "rango.maxH = ";
    
    /** CSustReal_rango_minS_ */
    public static final String CSustReal_rango_minS_ = "rango.minS = ";
    
    /** CSustReal_rango_maxS_ */
    public static final String CSustReal_rango_maxS_ = "rango.maxS = ";
    
    /** CSustReal_finishCreateSust_rey */
    public static final String CSustReal_finishCreateSust_rey = "finishCreateSust_reynolds();";
    

    //-------------------------- CSustReal -----------------------------
    
  
    /** CSustReal__Tdom */
    public static final String CSustReal__Tdom = ",  Tdom ";
    
    /** CSustReal_Test_MinT_Hdg_PVTdomo */
    public static final String CSustReal_Test_MinT_Hdg_PVTdomo = "Test MinT_Hdg_PVTdomo: Tmin ";
    
    /** CSustReal__segun_Eq_PVT_y */
    public static final String CSustReal__segun_Eq_PVT_y = ";   // segun Eq_PVT y Eq_Psatur";

    /** CSustReal__D_MIN_X1_ */
    public static final String CSustReal__D_MIN_X1_ = ";   D_MIN_X1 = ";
    
    /** CSustReal_T_MIN_X1_ */
    public static final String CSustReal_T_MIN_X1_ = "  T_MIN_X1 = ";
    
    /** CSustReal__Dg */
    public static final String CSustReal__Dg = ", Dg ";
    
    /** CSustReal_ERROR_T */
    public static final String CSustReal_ERROR_T = "  ERROR T ";
    
    
    
    /** CSustReal__estMin_t_T_MIN_X0_ */
    public static final String CSustReal__estMin_t_T_MIN_X0_ = " [estMin.t<T_MIN_X0]";
    
    /** CSustReal__estMin_t_T_MIN_X1_ */
    public static final String CSustReal__estMin_t_T_MIN_X1_ = " [estMin.t<T_MIN_X1]";
    
    /** CSustReal__T_MIN_X0_0_ */
    public static final String CSustReal__T_MIN_X0_0_ = " [T_MIN_X0<=0]";
    
    /** CSustReal__T_MIN_X1_0_ */
    public static final String CSustReal__T_MIN_X1_0_ = " [T_MIN_X1<=0]";
    
    /** CSustReal__CZAO_Tmax_10_ */
    public static final String CSustReal__CZAO_Tmax_10_ = " [CZAO_Tmax<=10]";
    
    /** CSustReal__Hdg_PVTdomo_T_MAX_X1 */
    public static final String CSustReal__Hdg_PVTdomo_T_MAX_X1 = " [Hdg_PVTdomo(T_MAX_X1)]";
    
    /** CSustReal_Tmin */
    public static final String CSustReal_Tmin = "  Tmin ";
    
    /** CSustReal_BLANK */
    public static final String CSustReal_BLANK = "     ";
    
    /** CSustReal_T_MIN_X1_1 */
    public static final String CSustReal_T_MIN_X1_1 = "T_MIN_X1 = ";
    
    /** CSustReal__Hdg_PVTdomo_T_MIN_X1 */
    public static final String CSustReal__Hdg_PVTdomo_T_MIN_X1 = " [Hdg_PVTdomo(T_MIN_X1)]";
    
    /** CSustReal__Eq_PVT_T_MIN_X1 */
    public static final String CSustReal__Eq_PVT_T_MIN_X1 = " [Eq_PVT(T_MIN_X1)!=Eq_Psatur(T_MIN_X1)]";
    
    /** CSustReal__Eq_Psatur */
    public static final String CSustReal__Eq_Psatur = ", Eq_Psatur ";
    
    /** CSustReal_Eq_PVT */
    public static final String CSustReal_Eq_PVT = "   Eq_PVT ";
    
    /** CSustReal__D_MIN_X1actual */
    public static final String CSustReal__D_MIN_X1actual = ", D_MIN_X1actual ";
    
    /** CSustReal_D_MIN_X1bueno */
    public static final String CSustReal_D_MIN_X1bueno = "   D_MIN_X1bueno ";
    
    /** CSustReal__Hdg_PVTdomo_T_MAX_X11 */
    public static final String CSustReal__Hdg_PVTdomo_T_MAX_X11 = " [Hdg_PVTdomo(T_MAX_X1-PASO)]";
    
    /** CSustReal__EQS_Tmax_10_ */
    public static final String CSustReal__EQS_Tmax_10_ = " [EQS_Tmax<=10]";
    
    /** CSustReal__Hdg_PVTdomo_EQS_Tmax */
    public static final String CSustReal__Hdg_PVTdomo_EQS_Tmax = " [Hdg_PVTdomo(EQS_Tmax)]";
    
    /** CSustReal__Hdg_PVTdomo_T_MAX_X0 */
    public static final String CSustReal__Hdg_PVTdomo_T_MAX_X0 = " [Hdg_PVTdomo(T_MAX_X0)]";
    
    /** CSustReal__Hdg_PVTdomo_T_MIN_X0 */
    public static final String CSustReal__Hdg_PVTdomo_T_MIN_X0 = " [Hdg_PVTdomo(T_MIN_X0)]";
    
    /** CSustReal__Hdg_PVTdomo_T_MIN_X01 */
    public static final String CSustReal__Hdg_PVTdomo_T_MIN_X01 = " [Hdg_PVTdomo(T_MIN_X0)_2]";
    
    /** CSustReal__estMin_p_0_ */
    public static final String CSustReal__estMin_p_0_ = " [estMin.p<=0]";
    
    /** CSustReal__estMax_p_0_ */
    public static final String CSustReal__estMax_p_0_ = " [estMax.p<=0]";
    
    /** CSustReal__estMin_d_ */
    public static final String CSustReal__estMin_d_ = " [estMin.d]";
    
    /** CSustReal__estMax_h_ */
    public static final String CSustReal__estMax_h_ = " [estMax.h]";
    
    /** CSustReal__estMin_s_ */
    public static final String CSustReal__estMin_s_ = " [estMin.s]";
    
    /** CSustReal__estMax_s_ */
    public static final String CSustReal__estMax_s_ = " [estMax.s]";
    
    /** CSustReal__Htsat_p_estMin_p_ */
    public static final String CSustReal__Htsat_p_estMin_p_ = " [Htsat_p(estMin.p)]";
    
    /** CSustReal__estMin_tsatur */
    public static final String CSustReal__estMin_tsatur = " [estMin.tsatur<T_MIN_X0]";
    
    /** CSustReal__estMin_tsatur1 */
    public static final String CSustReal__estMin_tsatur1 = " [estMin.tsatur<T_MIN_X1]";
    
    /** CSustReal_KEY2 */
    public static final String CSustReal_KEY2 = ", ";
    
    
    
    /** CSustReal__Eq_Psatur_estMin_t */
    public static final String CSustReal__Eq_Psatur_estMin_t = " [Eq_Psatur(estMin.t)<estMin.p]: ";
    
    /** CSustReal_Error_TipoCaso_ */
    public static final String CSustReal_Error_TipoCaso_ = " Error TipoCaso: ";
    
    /** CSustReal_errorFinCalculo */
    public static final String CSustReal_errorFinCalculo = " errorFinCalculo ";
    
    /** CSustReal__sol */
    public static final String CSustReal__sol = ", sol ";
    
    /** CSustReal__estT */
    public static final String CSustReal__estT = ", estT ";
    
    /** CSustReal__inD */
    public static final String CSustReal__inD = ", inD ";
    
    /** CSustReal_Error_Ht_PVT_inP */
    public static final String CSustReal_Error_Ht_PVT_inP = " Error Ht_PVT: inP ";
    
    /** CSustReal_errorEstimacionDomo_0 */
    public static final String CSustReal_errorEstimacionDomo_0 = " errorEstimacionDomo_0 ";
    
    /** CSustReal_Error_Htsat_df_ */
    public static final String CSustReal_Error_Htsat_df_ = " Error Htsat_df, ";
    
    /** CSustReal_scrit_sf_ */
    public static final String CSustReal_scrit_sf_ = " scrit-sf: ";
    
    /** CSustReal__maxT */
    public static final String CSustReal__maxT = ", maxT ";
    
    /** CSustReal__minT */
    public static final String CSustReal__minT = ", minT ";
    
    /** CSustReal_errorEstimacionDomo_1 */
    public static final String CSustReal_errorEstimacionDomo_1 = " errorEstimacionDomo_1 ";
    
    
    
    ///////////////////////// CSustRealLim /////////////////////
    
    
    /** CSustRealLim_ERROR_isCreciente */
    public static final String CSustRealLim_ERROR_isCreciente = " ERROR isCreciente ";
    
    /** CSustRealLim_max */
    public static final String CSustRealLim_max = "\tmax ";
    
    /** CSustRealLim_min */
    public static final String CSustRealLim_min = "\tmin ";
    
    /** CSustRealLim_val */
    public static final String CSustRealLim_val = " val ";

    /** CSustRealLim_fallo_limDomo_t_ */
    public static final String CSustRealLim_fallo_limDomo_t_ = " fallo limDomo, t:";
    
    /** CSustRealLim_ERROR_iniciando */
    public static final String CSustRealLim_ERROR_iniciando = " ERROR iniciando ptosPmin [Htsat_p(estMin.p)]";
    
    /** CSustRealLim_INFO_iniciando */
    public static final String CSustRealLim_INFO_iniciando = " INFO iniciando ptosPmin [Dpmintmin]";
    
    /** CSustRealLim_fallo_limMinP_t_ */
    public static final String CSustRealLim_fallo_limMinP_t_ = " fallo limMinP, t:";
    
    /** CSustRealLim_ERROR_iniciando1 */
    public static final String CSustRealLim_ERROR_iniciando1 = " ERROR iniciando ptosPmax [Htsat_p(estMax.p)]";
    
    /** CSustRealLim_ERROR_iniciando2 */
    public static final String CSustRealLim_ERROR_iniciando2 = " ERROR iniciando ptosPmax [Hdg_PVTdomo(auxTsat)]";
    
    /** CSustRealLim_INFO_iniciando1 */
    public static final String CSustRealLim_INFO_iniciando1 = " INFO iniciando ptosPmax [auxDf]";
    
    /** CSustRealLim_fallo_limMaxP_t_ */
    public static final String CSustRealLim_fallo_limMaxP_t_ = " fallo limMaxP, t:";
    
    /** CSustRealLim_INFO_iniciando2 */
    public static final String CSustRealLim_INFO_iniciando2 = " INFO iniciando ptosTmin [auxDs]";
    
    /** CSustRealLim_INFO_iniciando3 */
    public static final String CSustRealLim_INFO_iniciando3 = " INFO iniciando ptosTmin [auxDs_2]";
    
    /** CSustRealLim_INFO_iniciando4 */
    public static final String CSustRealLim_INFO_iniciando4 = " INFO iniciando ptosTmin [auxDg]";
    
    /** CSustRealLim_INFO_iniciando5 */
    public static final String CSustRealLim_INFO_iniciando5 = " INFO iniciando ptosTmin [auxDg_2]";
    
    /** CSustRealLim_INFO_iniciando6 */
    public static final String CSustRealLim_INFO_iniciando6 = " INFO iniciando ptosTmin [auxDmax]";
    
    /** CSustRealLim_INFO_iniciando7 */
    public static final String CSustRealLim_INFO_iniciando7 = " INFO iniciando ptosTmin [auxDmin]";
    
    /** CSustRealLim_fallo_limCritT_d_ */
    public static final String CSustRealLim_fallo_limCritT_d_ = " fallo limCritT, d: ";
    
    /** CSustRealLim_INFO_iniciando8 */
    public static final String CSustRealLim_INFO_iniciando8 = " INFO iniciando ptosCritT [auxDmax]";
    
    /** CSustRealLim_INFO_iniciando9 */
    public static final String CSustRealLim_INFO_iniciando9 = " INFO iniciando ptosCritT [auxDmin]";
    
    /** CSustRealLim_fallo_limCritD_t_ */
    public static final String CSustRealLim_fallo_limCritD_t_ = " fallo limCritD, t: ";
    
    /** CSustRealLim_INFO_ptos_matriz */
    public static final String CSustRealLim_INFO_ptos_matriz = "INFO ptos matriz";
    
    /** CSustRealLim_matriz */
    public static final String CSustRealLim_matriz = " matriz";
    
    /** CSustRealLim__Inversion */
    public static final String CSustRealLim__Inversion = ": Inversion ";
    
    /** CSustRealLim_MAX */
    public static final String CSustRealLim_MAX = "\nMAX ";
    
    /** CSustRealLim_MED */
    public static final String CSustRealLim_MED = "\nMED ";
    
    /** CSustRealLim_MIN */
    public static final String CSustRealLim_MIN = "\nMIN ";
    
    /** CSustRealLim__valor */
    public static final String CSustRealLim__valor = ", valor ";
    
    /** CSustRealLim_tipo */
    public static final String CSustRealLim_tipo = "tipo ";
    
    
    /////////////////////// CSpriteProc ///////////////////////////////
    
    
    /** CSpriteProc_maxNumIt */
    public static final String CSpriteProc_maxNumIt = "warning calculoSubdivision maxNumIt: ";
    
    /** CSpriteProc_distintos */
    public static final String CSpriteProc_distintos = "   distintos casos: ";
    
    /** CSpriteProc_valorMitad */
    public static final String CSpriteProc_valorMitad = "warning calculoSubdivision valorMitad ";
    
    /** CSpriteProc_errorCalc */
    public static final String CSpriteProc_errorCalc = "warning calculoSubdivision errorCalculo: ";
    
    /** CSpriteProc_outOfBounds */
    public static final String CSpriteProc_outOfBounds = "warning calculoSubdivision outOfBounds: graf";
    
    
    
}
