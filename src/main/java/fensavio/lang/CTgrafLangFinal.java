/*
 * Declares compile-time string constants that do not vary with the language. They cover menu
 * labels for property sets and window sizes, interchange-equation templates and fragments,
 * document file names, panel property keys and pieces of test messages. Implementing classes such
 * as CTgrafLang read them unqualified.
 */
package fensavio.lang;

/** Identificadores de textos del programa */
public interface CTgrafLangFinal {
	/** Nombre del programa en ASCII */
	public static final String TERMOGRAF_ASCII = "TERMOGRAF";
	// ------------------------------
	/** "__" */
	public static final String menuSeparator_mini = "__";
	// textos de los menús
	public static final String menuShowPVT = "PvT";
	public static final String menuShowPVTS = "PvTs";
	/**
	 * Built from menuShowPVTS, giving "PvTs mWQ". It is still a compile-time constant because both
	 * parts are constants.
	 */
	public static final String menuShowPVTSMWQ = menuShowPVTS + " mWQ";
	public static final String menuShowPVTSUH = "PvTsuh";
	public static final String menuShowPVTSUHMWQ = menuShowPVTSUH + " mWQ";
	public static final String menuWin700x500 = "700x500";
	public static final String menuWin800x600 = "800x600";
	public static final String menuWin1024x768 = "1024x768";
	// textos sobre las ecuaciones de intercambio
	public static final String INTERC_EQ_REND_REGENER = "\u03b7 = (hb-ha)/(hc-ha)";
	public static final String INTERC_EQ_CERRADO_GAS = "(hb-ha) + (hd-hc) = 0";
	public static final String INTERC_EQ_CERRADO_2_2 = "m\u00b7(hb-ha) + m'\u00b7(hd-hc) = 0";
	public static final String INTERC_EQ_CERRADO_3_2 = "m\u00b7(hb-ha) + (m+m')\u00b7(hc-hb) + m''\u00b7(he-hd) = 0";
	public static final String INTERC_EQ_ABIERTO_2_1 = "m\u00b7(hc-ha) + m'\u00b7(hc-hb) = 0";
	public static final String INTERC_EQ_ABIERTO_3_1 = "m\u00b7(hb-ha) + (m+m')\u00b7(hd-hb) + m''\u00b7(hd-hc) = 0";
	/**
	 * Fragments meant to be joined with state letters. For example, INTERC_EQ_parH + "b" +
	 * INTERC_EQ_menH + "a" + INTERC_EQ_parMASpar yields "(hb-ha) + (".
	 */
	public static final String INTERC_EQ_parH = "(h";
	public static final String INTERC_EQ_menH = "-h";
	public static final String INTERC_EQ_parMASpar = ") + (";
	public static final String INTERC_EQ_parporH = ")\u00b7(h";
	public static final String INTERC_EQ_pardivH = ")/(h";
	// nombres de los documentos
	public static final String DOC_BalanEnerMC = "balance_energy_mc_es.pdf";
	public static final String DOC_BalanEnerVC = "balance_energy_vc_es.pdf";
	public static final String DOC_BalanEntrMC = "balance_enthropy_mc_es.pdf";
	public static final String DOC_BalanEntrVC = "balance_enthropy_vc_es.pdf";
	public static final String DOC_BalanEntrTres = "balance_enthropy_tres_es.pdf";
	// constantes de propiedades del panel de sustancias
	public static final String GRAFFRAME_PROP_SUSTINDEX = "PanelSustancias:Index";
	public static final String GRAFFRAME_PROP_NEWSUSTANCIA = "PanelSustancias:NewSustancia";
	// TEST
	public static final String testBeginError = "error iniciando";
	public static final String testBeginErrorNoLimPT = "error empezando test sin limites PT";
	public static final String testErrorLiq = "error test liquido";
	public static final String testErrorLim = "error limites";
	public static final String testBeginm_ = "inicio test ";
	public static final String testBeginGeneralm = "inicio test general";
	public static final String test_Divs = " divisiones";
	public static final String testPrec_ = " precisión ";
	public static final String testEnd = "fin";
	public static final String testEnd2_ = testEnd + " test ";
	public static final String testEndGeneral_par1 = "fin test general (";
	public static final String testmin_ = "minimos ";
	public static final String testmax_ = "maximos ";
	public static final String testsustnull_ = "sustancia nula ";
	public static final String testmsgpar2 = "msg)";
	public static final String testptocomaminTdomo1 = "; minTdomo1: ";
	public static final String test_par1min = " (min";
	public static final String testptocomamax = "; max";
	public static final String testptocomainc = "; inc";
}
