/*
 * Holds the program's shared fixed text: application, file and directory names, file extensions,
 * type labels, number and date patterns, punctuation, math, Greek and arrow symbols, HTML
 * fragments, and a few web addresses. The only code that runs is class initialization. The static
 * block builds the URL fields, and CURRENT_YEAR reads the clock once. Other classes read the
 * fields by name. URL_url and the URL fields are not final, so any class can reassign them and
 * every later reader sees the change.
 */
package tgui.lang;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;

/**
 * Declared abstract and given only static members, so it is used through the class name rather
 * than as an object; a subclass would inherit the same static fields rather than copies.
 */
public abstract class CLangFinal {
	
	/**
	 * Every entry here is a compile-time constant, so javac copies the literal into each class
	 * that reads it; after changing a value, those classes must be recompiled as well or they keep
	 * the old text. The FILE_, LIB_ and DIR_ values are bare names without separators, while the
	 * two DIRCLASS_ values end in a slash so a name can be appended directly, e.g. DIRCLASS_IMAGES
	 * + "a.gif" gives "txtras/images/a.gif". DIR_LIBS and LIB_BIN hold the same text.
	 */
	public static final String
		termograf = "TermoGraf",
		multieval = "MultiEval",
		APP_LICENMAKER = "LicenMaker",
		SIMB_REGISTERED = "\u00ae",
		DEBUG = "Debug",
		RANDOM = "Random",
		BLACKBOARD = "Blackboard",
		BUZZER = "H-ITT remote controls (EduClick)",
		SCORM = "SCORM",
		UNICODE_UTF8 = "Unicode (UTF-8)",
	
		// Application parameters
		APP_PARAM = "parameter",
		APP_PARAM_DEBUG = "debug",
		APP_PARAM_DEVELOPMENT = "isUnderDevelopment",
		APP_PARAM_USERVERSION = "userVersion",
		APP_PARAM_LANG = "lang",
		APP_PARAM_SUST = "sust",
		APP_PARAM_OPEN_URL = "url",
		
		UPDATER_APPLICATION = "app",
		UPDATER_VERSION = "ver",
		
		FILE_TGPREFS = "termograf.prf",
		FILE_MEPREFS = "multieval.prf",
		FILE_HELP_TGRAF = "default.htm",
		FILE_TUTORIAL_ES = "tutorial_es.htm",
		FILE_TUTORIAL_EN = "tutorial_en.htm",
		
		LIB_TGLIBS = "tglibs.jar",
		LIB_ECLIPSE = "org.eclipse",
		LIB_BIN = "bin",
		LIB_SRC = "src",
		
		DIR_IMAGES = "images",
		DIR_LIBS = "bin",
		DIR_LIBS_DOCS = "docs",
		DIR_HELP = "help",
		DIR_HELP_ECLIPSE_1 = "_termograf_web",
		DIR_HELP_ECLIPSE_2 = "archives",
		DIR_HELP_TGRAF = "help_termograf",
		DIR_TUTORIAL = "tutorial",
		DIR_TUTORIAL_LAUNCHERS = "launchers",
		DIR_REGISTRO = "reg",
		DIRCLASS_IMAGES = "txtras/images/",
		DIRCLASS_LANG = "txtras/lang/";
		
	/**
	 * Neither final nor a constant, so reads go through the field at run time and any class can
	 * overwrite it; all code then sees the new value.
	 */
	public static String URL_url = "URL";
	
	/**
	 * Not final, so the static block below can assign them inside a try. Each starts as null and
	 * stays null if its assignment is never reached.
	 */
	public static URL 
		URL_TERMOGRAF,
		URL_UPDATER,
		URL_BUGS_DETECTED,
		URL_MOODLE,
		URL_GUIAINTERACTIVA;	
	
	static {
		// Runs once when the class is first initialized, in textual order with the other static
		// initializers, so these fields are set before CURRENT_YEAR is computed.
		try {
			// The URL constructor only parses the text and opens no connection, so loading this
			// class does no network access.
			URL_TERMOGRAF = new URL( "http://thermo-app.example" );
			// All five assignments share one try, so an exception on any of them leaves that field
			// and every later one null while earlier ones keep their values. For example, a
			// failure here sets URL_TERMOGRAF but leaves the other four null.
			URL_UPDATER = new URL("http://thermo-app.example/archives/php/updater.php");
			// The part after the hash is stored as the URL's reference, returned by getRef(),
			// separately from the path.
			URL_BUGS_DETECTED = new URL( "http://thermo-app.example/descargas/termograf.htm#tabla" );
			URL_MOODLE = new URL("http://thermo-app.example/moodle");
			// The path ends in the same extension that EXT_TGRAF_DOC holds, without its dot.
			URL_GUIAINTERACTIVA = new URL("http://thermo-app.example/archives/guia_intro_estudiante.tme");
		} catch (MalformedURLException urle) {
			// The exception is only printed to standard error and not rethrown, so initialization
			// still completes and code reading these fields must be ready for null.
			urle.printStackTrace();
		}
	}
	
	/**
	 * Constants again, except CURRENT_YEAR, which calls Calendar.getInstance() once at class
	 * initialization in the default time zone; it then stays fixed for the JVM's life, even if the
	 * program runs into a new year. In java.text.DecimalFormat syntax, FORMAT_DECIMAL2 prints 2.5
	 * as 2.50 and FORMAT_DECIMAL0 prints 2.0 as 2. EXT_ values carry no dot except EXT_REG_DOT and
	 * EXT_PROPS_DOT, so only the others should be joined with PTO. Composites are plain
	 * concatenation, e.g. GUION20 is six GUION3 plus GUION2, 18 + 2 = 20 dashes. SIMB_MOD_ marks
	 * combine with the character before them.
	 */
	public static final String
		PROTOCOL_HTTP = "http://",
		PROTOCOL_FTP = "ftp://",
		PROTOCOL_FILE = "file://",
		PROTOCOL_FILE_SHORT = "file",
		WEB = "Web",
		IP_TERMOGRAF = "thermo-app.example",
		IP_LOCAL = "127.0.0.1",
		MAIL_TERMOGRAF = "info@thermo-app.example",
		
		SOFTWARE_EXCEL = "Microsoft Excel",
		
		CURRENT_YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
		
		FORMAT_FECHA = "yyyy.MM.dd",
		FORMAT_DECIMAL0 = "0.#",
		FORMAT_DECIMAL1 = "0.0",
		FORMAT_DECIMAL2 = "0.00",
		FORMAT_DECIMAL6 = "0.000000",
		FORMAT_EXPONENCIAL0 = "0.###E0",
		FORMAT_EXPONENCIAL1 = "0.0##E0",
		FORMAT_EXPONENCIAL_2cifras = "0.0E0",
		FORMAT_UTF8 = "UTF8",
		FORMAT_UTC = "UTF8",
		OK = "ok",
		TRUE = "true",
		FALSE = "false",
		NULL = "null",
		
		// Extension without DOT
		EXT_LICENCIA = "lic",
		EXT_EVALUACION = "eva",
		EXT_TGRAF_DOC = "tme",
		EXT_TGRAF_DOC_OLD = "tpc",
		EXT_MEVAL_DOC = "mex",
		EXT_REG_DOT = ".TREG",
		EXT_PROPS_DOT = ".TPRP",
		
		EXT_JAR_INFO = "Java archive",
		EXT_JAR = "jar",
		EXT_ZIP = "zip",
		EXT_EXE = "exe",
		EXT_GIF = "gif",
		EXT_GIFF = "giff",
		EXT_JPG = "jpg",
		EXT_JPEG = "jpeg",
		EXT_PNG = "png",
		EXT_TXT = "txt",
		EXT_CSV = "csv",
		EXT_TSV = "tsv",
		EXT_RTF = "rtf",
		EXT_HTM = "htm",
		EXT_HTML = "html",
		EXT_XML = "xml",
		
		TYPE_TEXTPLAIN = "text/plain",
		TYPE_TEXTHTML = "text/html",
		TYPE_TEXTRTF = "text/rtf",
		TYPE_TGRAFDOC = "tgraf/doc",
		TYPE_TGRAF_VECTOR = "tgraf/vector", 
		TYPE_TGRAFEXER = "tgraf/exer", 
		TYPE_TGRAFSTEP = "tgraf/step", 
		TYPE_TGRAFIMG = "tgraf/img", 
		TYPE_TGRAFCICLO = "tgraf/ciclo",
		TYPE_TGRAFLABEL = "tgraf/label",
		
		LANG_ES_NATIVE = "Espa\u00f1ol",
		LANG_ES_LOCALE = "es",
		LANG_ES_TEAM = "P. Ejemplo, R. Muestra, S. Prueba",
		
		LANG_EN_NATIVE = "English",
		LANG_EN_LOCALE = "en",
		LANG_EN_TEAM = "P. Ejemplo, R. Muestra, S. Prueba",
		
		LANG_NL_NATIVE = "Nederlands",
		LANG_NL_LOCALE = "nl",
		LANG_NL_TEAM = "Anke Voorbeeld",
		
		LANG_FR_NATIVE = "Fran\u00e7ais",
		LANG_FR_LOCALE = "fr",
		LANG_FR_TEAM = "Pierre Exemple, Marie Modele, Claire Essai",
		
		LANG_DE_NATIVE = "Deutsch",
		LANG_DE_LOCALE = "de",
		LANG_DE_TEAM = "Max Mustermann, Erika Musterfrau",
		
		LANG_PT_NATIVE = "Portugu\u00e9s",
		LANG_PT_LOCALE = "pt",
		LANG_PT_TEAM = "Ana Exemplo, Rita Amostra",
		
		LANG_RO_NATIVE = "Rom\u00e2n\u0103",
		LANG_RO_LOCALE = "ro",
		LANG_RO_TEAM = "Ion Exemplu",
	
		LANG_EU_NATIVE = "Euskara",
		LANG_EU_LOCALE = "eu",
		LANG_EU_TEAM = "Jon Adibide, Ane Eredua",
		
		LANG_GL_NATIVE = "Galego",
		LANG_GL_LOCALE = "gl",
		LANG_GL_TEAM = "www.opentrad.org",
		
		LANG_CA_NATIVE = "Catal\u00e1",
		LANG_CA_LOCALE = "ca",
		LANG_CA_TEAM = "www.opentrad.org",

		STANDARD = "Standard",
		PROFESIONAL = "Professional",
		PROFESIONAL_SH = "Pro",
		
		CRYPT_AES = "AES",
		CRYPT_Blowfish = "Blowfish",
		CRYPT_DES = "DES",
		CRYPT_DESede = "DESede",
		CRYPT_PBEWithHmac = "PBEWithHmacSHA1AndDESede",
		CRYPT_PBEWithMD5 = "PBEWithMD5AndDES",
		CRYPT_RC2 = "RC2",
		CRYPT_RC4 = "RC4",
		CRYPT_RSA = "RSA",
		CRYPT_RC5 = "RC5",
		
		ERROR_ = "ERROR: ",
		ERROR = "ERROR",
		WARNING_ = "WARNING: ",

		CANCEL = "Cancel",
		
		ERRORMARK = "---",
		ERRORMARK_EXPANDED = "- - -",
		QUESTION = "?",
		QUESTION3 = "???",
		EXCLAMACION = "!",
		EXCLAMACION3 = "!!!",
	
		TEST = "Test",

		NEWLINE = "\n",
		NEWLINE_ = NEWLINE+"   ",
		NEWLINE__ = NEWLINE+"      ",
		NEWLINE_GUION_ = NEWLINE+"   - ",
		NEWLINE_GUION2_ = NEWLINE+"      - ",
		NEWNEWLINE = "\n\n",
		RETURN_NEWLINE_FORMAT = "\r\n", 
		TABUL = "\t",
		
		NUM_0 = "0",
		NUM_0_0 = "0.0",
		NUM_1 = "1",
		NUM_1_0 = "1.0",
		NUMNEG_1_0 = "-1.0",
		NUM_2 = "2",
		NUM_3 = "3",
		NUM_4 = "4",
		NUM_5 = "5",
		NUM_6 = "6",
		NUM_7 = "7",
		NUM_8 = "8",
		NUM_9 = "9",
		NUM_10 = "10",
		NUM_15 = "15",
		NUM_20 = "20",
		NUM_100 = "100",

		FONTDEFAULT = "Default",
		FONTSERIF = "Serif",
		FONTSANSSERIF = "SansSerif",
		FONTMONOSPACED = "Monospaced",
		FONTDIALOG = "Dialog",
		STYLEDEFAULT = "default",
		
		textAlt_mini = "Alt",
		
		LETTER_A = "A",
		LETTER_a = "a",
		LETTER_B = "B",
		LETTER_b = "b",
		LETTER_C = "C",
		LETTER_c = "c",
		LETTER_D = "D",
		LETTER_d = "d",
		LETTER_E = "E",
		LETTER_e = "e",
		LETTER_F = "F",
		LETTER_f = "f",
		LETTER_G = "G",
		LETTER_g = "g",
		LETTER_H = "H",
		LETTER_h = "h",
		LETTER_I = "I",
		LETTER_i = "i",
		LETTER_J = "J",
		LETTER_j = "j",
		LETTER_K = "K",
		LETTER_k = "k",
		LETTER_L = "L",
		LETTER_l = "l",
		LETTER_M = "M",
		LETTER_m = "m",
		LETTER_N = "N",
		LETTER_n = "n",
		LETTER_N2 = "\u00D1",
		LETTER_n2 = "\u00f1",
		LETTER_O = "O",
		LETTER_o = "o",
		LETTER_P = "P",
		LETTER_p = "p",
		LETTER_Q = "Q",
		LETTER_q = "q",
		LETTER_R = "R",
		LETTER_r = "r",
		LETTER_S = "S",
		LETTER_s = "s",
		LETTER_T = "T",
		LETTER_t = "t",
		LETTER_U = "U",
		LETTER_u = "u",
		LETTER_V = "V",
		LETTER_v = "v",
		LETTER_W = "W",
		LETTER_w = "w",
		LETTER_X = "X",
		LETTER_x = "x",
		LETTER_Y = "Y",
		LETTER_y = "y",
		LETTER_Z = "Z",
		LETTER_z = "z",
		
		VACIO = "",
		SPACE = " ",
		SPACE2 = "  ",
		SPACE3 = "   ",
		SPACE5 = "     ",
		SPACE10 = "          ",
		
		COMA = ",",
		COMA_ = COMA+SPACE,
		PTO = ".",
		PTO_ = PTO+SPACE,
		PTO3 = PTO+PTO+PTO,
		PTOCOMA = ";",
		PTOCOMA_ = PTOCOMA+SPACE,
		PTOGUION = PTO+"-",
		PTOGUION_ = PTOGUION+SPACE,
		GUION = "-",
		GUION_ = SPACE+GUION+SPACE,
		GUION2 = GUION+GUION,
		GUION3 = GUION+GUION+GUION,
		GUION20 = GUION3+GUION3+GUION3+GUION3+GUION3+GUION3+GUION2,
		GUIONDOWN = "_",
		DOSPTOS = ":",
		DOSPTOS_ = DOSPTOS+SPACE,
		DOSPTOSNEWLINE = DOSPTOS+NEWLINE,
		DOSPTOSNEWLINE_ = DOSPTOSNEWLINE+SPACE3,
		DOSPTOSNEWLINEGUION_ = DOSPTOSNEWLINE_+"- ",
		COMILLAS = "\"",
		COMILLA_S = SPACE+COMILLAS,
		COMILLAS_ = COMILLAS+SPACE,
		EJEX = "X",
		EJEY = "Y",
		EJEX_ = EJEX+" ",
		EJEY_ = EJEY+" ",
		EJEX__ = EJEX+DOSPTOS+" ",
		EJEY__ = EJEY+DOSPTOS+" ",
		PARENTESIS1 = "(",
		PARENTESIS1_ = PARENTESIS1+SPACE,
		PARENTESIS_1 = SPACE+PARENTESIS1,
		PARENTESIS2 = ")",
		PARENTESIS2_ = PARENTESIS2+SPACE,
		PARENTESIS_2 = SPACE+PARENTESIS2,
		CORCHETE_1 = " [",
		CORCHETE1 = "[",
		CORCHETE2 = "]",
		CORCHETE2_ = CORCHETE2+SPACE,
		LLAVE1 = "{",
		LLAVE2 = "}",
		BARRA = "/",
		BARRA_ = SPACE+BARRA+SPACE,
		BARRA2 = BARRA+BARRA,
		BARRA2_ = SPACE+BARRA2+SPACE,
		BARRAPAR1 = BARRA+PARENTESIS1,
		BARRA_VERT = "|",
		BARRA_VERT_ = SPACE+BARRA_VERT+SPACE,
		AMPERSAND = "&",
		ALMOHADILLA = "#",
		ALMOHADILLAS = ALMOHADILLA+ALMOHADILLA+ALMOHADILLA,
		ARROBA = "@",
		APOSTROFE = "'",
		APOSTROFE2 = APOSTROFE+APOSTROFE,
		GRADO = "\u00BA",
		ASTERISCO = "*",
		
		SIGNO_SUM = "+",
		SIGNO_SUM_ = SPACE+SIGNO_SUM+SPACE,
		SIGNO_SUM__ = SPACE2+SIGNO_SUM+SPACE2,
		SIGNO_RES = "-",
		SIGNO_RES_ = SPACE+SIGNO_RES+SPACE,
		SIGNO_RES__ = SPACE2+SIGNO_RES+SPACE2,
		SIGNO_MUL = "*",
		SIGNO_MUL2 = "x",
		SIGNO_MUL3 = "\u00B7",
		SIGNO_MUL3_ = SPACE+SIGNO_MUL3+SPACE,
		SIGNO_IGUAL = "=",
		SIGNO_IGUAL_ = SPACE+SIGNO_IGUAL+SPACE,
		SIGNO_IGUAL__ = SPACE2+SIGNO_IGUAL+SPACE2,
		SIGNO_PARECIDO = "\u2248",
		SIGNO_PARECIDO_ = SPACE+SIGNO_PARECIDO+SPACE,
		SIGNO_PARECIDO__ = SPACE2+SIGNO_PARECIDO+SPACE2,
		SIGNO_DIV = "/",
		SIGNO_DIV_ = SPACE+SIGNO_DIV+SPACE,
		SIGNO_SIN = "sin",
		SIGNO_COS = "cos",
		SIGNO_TAN = "tan",
		SIGNO_ASIN = "asin",
		SIGNO_ACOS = "acos",
		SIGNO_ATAN = "atan",
		SIGNO_LOGDEC = "log",
		SIGNO_LOGNEP = "ln",
		SIGNO_RAIZ = "sqrt",
		SIGNO_ABS = "abs",
		SIGNO_FLOOR = "rndd",
		SIGNO_ROUND = "rnd",
		SIGNO_CEIL = "rndu",
		SIGNO_POT = "^",
		SIGNO_AND = "and",
		SIGNO_OR = "or",
		SIGNO_MUL_ = SPACE+SIGNO_MUL+SPACE,
		SIGNO_MENOR = "<",
		SIGNO_MAYOR = ">",
		SIGNO_MENOR_ = SPACE+SIGNO_MENOR+SPACE,
		SIGNO_MAYOR_ = SPACE+SIGNO_MAYOR+SPACE,
		SIGNO_MENORIGUAL = "\u2264",
		SIGNO_MAYORIGUAL = "\u2265",
		SIGNO_MENORIGUAL_ = SPACE+SIGNO_MENORIGUAL+SPACE,
		SIGNO_MAYORIGUAL_ = SPACE+SIGNO_MAYORIGUAL+SPACE,
		SIGNO_THEN = "->",
		SIGNO_THEN__ = SPACE+SIGNO_THEN+SPACE,
		SIGNO_PORC = "%",
	
		SUPERSCRIPT_0 = "\u2070",
		SUPERSCRIPT_1 = "\u00B9",
		SUPERSCRIPT_2 = "\u00B2",
		SUPERSCRIPT_3 = "\u00B3",
		SUPERSCRIPT_4 = "\u2074",
		SUPERSCRIPT_5 = "\u2075",
		SUPERSCRIPT_6 = "\u2076",
		SUPERSCRIPT_7 = "\u2077",
		SUPERSCRIPT_8 = "\u2078",
		SUPERSCRIPT_9 = "\u2079",
		SUPERSCRIPT_SUM = "\u207A",
		SUPERSCRIPT_RES = "\u207B",
		SUPERSCRIPT_PAR1 = "\u207D",
		SUPERSCRIPT_PAR2 = "\u207E",
		SUPERSCRIPT_n = "\u207F",
		SUPERSCRIPT_i = "\u2071",
		SUBSCRIPT_0 = "\u2080",
		SUBSCRIPT_1 = "\u2081",
		SUBSCRIPT_2 = "\u2082",
		SUBSCRIPT_3 = "\u2083",
		SUBSCRIPT_4 = "\u2084",
		SUBSCRIPT_5 = "\u2085",
		SUBSCRIPT_6 = "\u2086",
		SUBSCRIPT_7 = "\u2087",
		SUBSCRIPT_8 = "\u2088",
		SUBSCRIPT_9 = "\u2089",
		SUBSCRIPT_x = "\u2093",
		SUBSCRIPT_SUM = "\u208A",
		SUBSCRIPT_RES = "\u208B",
		SUBSCRIPT_PAR1 = "\u208D",
		SUBSCRIPT_PAR2 = "\u208E",
	
		SIMB_MOD_UPHAT = "\u0302",
		SIMB_MOD_UPLINE = "\u0304",
		SIMB_MOD_UPDOT = "\u0307",
		SIMB_MOD_SLASH = "\u0338",
	
		SIMB_MOD_HAIRSPACE = "\u200A",
		
		GREEK_ALPHA = "\u03B1",
		GREEK_BETA = "\u03B2",
		GREEK_GAMMA = "\u03B3",
		GREEK_DELTA = "\u03B4",
		GREEK_DELTA_MAY = "\u0394",
		GREEK_EPSILON = "\u03B5",
		GREEK_ETA = "\u03B7",
		GREEK_LAMDA = "\u03BB",
		GREEK_MU = "\u03BC",
		GREEK_NU = "\u03BD",
		GREEK_PI = "\u03C0",
		GREEK_PI_MAY = "\u03A0",
		GREEK_RHO = "\u03C1",
		GREEK_SIGMA = "\u03C3",
		GREEK_SIGMA_MAY = "\u03A3",
		GREEK_PHI_ = "\u03C6",
		GREEK_PHI_MAY = "\u03A6",
		GREEK_OMEGA = "\u03C9",
		GREEK_OMEGA_MAY = "\u03A9",
		
		SIMB_COP = "COP",
		SIMB_REND = GREEK_ETA,
		SIMB_EFIC = GREEK_EPSILON,
		SIMB_POLITR = GREEK_GAMMA, 
		SIMB_THETA = "\u04E8",
		SIMB_INCREMENT = GREEK_DELTA_MAY,
		SIMB_SUMMATION = "\u2211",
		SIMB_INFINITY = "\u221E",
	
		SIMB_INTEGRAL = "\u222B",
		SIMB_DIFERENCIAL = GREEK_DELTA,
		SIMB_DERIVATIVE = "\u2202",
	
		SIMB_ARROWLEFT = "\u2190",
		SIMB_ARROWUP = "\u2191",
		SIMB_ARROWRIGHT = "\u2192",
		SIMB_ARROWDOWN = "\u2193",
	
		SIMB_TRIANGLEUP = "\u25B2",
		SIMB_TRIANGLEDOWN = "\u25BC",
		SIMB_TRIANGLELEFT = "\u25C0",
		SIMB_TRIANGLERIGHT = "\u25B6",
		SIMB_NOTEQUAL = "\u2260",
		SIMB_NOTEQUAL_ = SPACE+SIMB_NOTEQUAL+SPACE,
		SIMB_LESSEQUAL = "\u2264",
		SIMB_GREATEQUAL = "\u2265",
		SIMB_BULLET = "\u2022",
	
		SIMB_CHECK_OK = "\u2714",
		SIMB_CHECK_WRONG = "\u2718",

		// html
		HTML = "HTML",
		HTML_TAG = "<html>",
		HTML_TAG2 = "</html>",
		HTML_HTML_ = SPACE+HTML_TAG+SPACE,
		HTML_BOLD = "<b>",
		HTML_ITALIC = "<i>",
		HTML_PARAG = "<p>",
		HTML_BREAK = "<br>",
		HTML_CENTER = "<center>",
		HTML_CENTER2 = "</center>",
		HTML_HRULE = "<hr>",
		HTML_H1 = "<h1>",
		HTML_H2 = "<h2>",
		HTML_H3 = "<h3>",
		HTML_H4 = "<h4>",
		HTML_SUB = "<sub>",
		HTML_SUP = "<sup>",
		HTML_SPACE = "&nbsp;",
		HTML_SPACE5 = HTML_SPACE+HTML_SPACE+HTML_SPACE+HTML_SPACE+HTML_SPACE,
		HTML_LESSTHAN = "&lt;",
		HTML_GREATTHAN = "&gt;"
		;

}
