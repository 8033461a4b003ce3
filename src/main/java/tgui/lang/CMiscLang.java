/*
 * Holds the Spanish interface texts for tables, property scans, screens, the equation editor, user
 * data, licences, charts, statistics and educational research, as public static members of an
 * abstract class. It also holds fixed codes, class names and regular expressions. Non-final text
 * fields can be reassigned by any code, while the final ones never change. Seven fields start
 * without a value and are built from other texts by finishSetLanguage, which the static
 * initializer calls once when the class is initialized. getFieldsAutomatic names exactly those
 * seven fields, so the derived set, that list and finishSetLanguage must change together.
 */
package tgui.lang;

//---------------------------------------
//  Acciones y gráficos.
//  Términos matemáticos.
//  Datos del estudiante.
//---------------------------------------
public abstract class CMiscLang extends CLang
{
//---------------------------------------------------------------------------------------------------

//  Acciones y gráficos

//-------
public static String table                 = "Tabla";
public static String tables                = "Tablas";

public static       String tableSave       = "Guardar tabla";
public static       String tableEditTable  = "Editar tabla";
public static       String tableCreateNew  = "Crear nueva tabla";
public static       String tableAdd2tabla  = "Añadir datos a tabla";
public static       String tableHeader     = "Encabezado";
public static       String tableCell       = "Celda";
public static       String tableCells      = "Celdas";
public static       String tableCellsSel   = "Celdas seleccionadas";
public static       String tableCellNotEdit= "Celda no editable";
public static       String tableRow        = "Fila";
public static       String tableRows       = "Filas";
public static       String tableRowsSel    = "Filas seleccionadas";
public static       String tableRowUp      = "Subir fila en la tabla";
public static       String tableRowDown    = "Bajar fila en la tabla";
public static       String tableMatch      = "Coincidencias";
/**
 * The literal token XXX stands for a row count; nothing in this class replaces it, so the text
 * shows XXX as written unless the code that displays it substitutes a number, giving for example
 * "No coinciden 3 filas".
 */
public static       String tableMatchNo    = "No coinciden XXX filas";
public static       String tableCol        = "Columna";
public static       String tableCols       = "Columnas";
public static       String tableColsAdjust = "Ajustar columnas";
public static       String tableRowsAdjust = "Ajustar filas";
public static       String tableTranspose  = "Transponer filas por columnas";

/**
 * Here XXX marks a button name, not a number; the same token stands for counts, names or other
 * words elsewhere in this class, so its meaning depends on the field.
 */
public static       String tableInfoNew          = "Pulsar el botón XXX para crear o modificar una fila en la tabla";
public static       String tableInfoAdd          = "Pulsar el botón XXX para añadir datos a la tabla";
public static       String tableInfoSort         = "Pulsar en la cabecera de las columnas para ordenar los datos";
public static       String tableInfoShow         = "Pulsar los botones de selección para ver los datos en la tabla";
public static       String tableInfoCells        = "Pulsar sobre las celdas para cambiar sus contenidos";
public static       String tableInfoValues       = "Los valores sólo se pueden modificar cuando no existe una ecuación que los defina";
public static       String tableInfoRightClick   = "Pulsar el botón derecho del ratón sobre la tabla para mostrar las opciones de edición";
public static       String tableInfoDocFirstRow  = "La primera fila del documento debe contener los nombres de las columnas";
public static       String tableInfoMerge        = "Relaciona las filas de la tabla 1 con las filas de la tabla 2 por medio de un identificador";
public static       String tableInfoMergeID      = "Relaciona las filas de la tabla 1 con las filas de la tabla 2";
public static       String tableInfoRelated      = "Pulsar doble clic sobre las celdas para mostrar datos relacionados";
/**
 * The _mini suffix marks a shorter form of a longer text, as tableInfoRelated_mini is for
 * tableInfoRelated; research_group_mini and the STATS_*_mini symbols follow the same pattern.
 */
public static       String tableInfoRelated_mini = "Mostrar relacionados";

//-------
public static       String tableTerm        = "Tabla de propiedades";
public static       String tableTermAddGraph= "Añadir datos del diagrama";
public static       String tableTermAddScan = "Añadir datos del barrido de propiedades";
public static       String scan             = "Barrido de propiedades";
public static       String scanTipo         = "Tipo de barrido";
public static       String scanIterations   = "Iteraciones";
public static       String scanValorStart   = "Valor inicial";
public static       String scanValorEnd     = "Valor final";
public static       String scanIncrem       = "Incremento";
public static       String scanTipoIncrem   = "Tipo de incremento";
public static       String scanCalcError    = "Algunos estados no pudieron calcularse";
public static       String scanErrorStart   = "El estado inicial no es válido";
public static       String scanErrorEnd     = "El estado final no es válido";

//-------
public static       String step             = "Pantalla";
public static       String steps            = "Pantallas";
public static       String stepCurrent      = "Pantalla actual";
public static       String stepNew          = "Nueva pantalla";
public static       String stepFirst        = "Primera pantalla";
public static       String stepPrev         = "Pantalla anterior";
public static       String stepNext         = "Siguiente pantalla";
public static       String stepLast         = "Última pantalla";
public static       String stepDelete       = "Borrar pantalla";
/**
 * The question already carries both the opening ¿ and the closing ?, so it is a complete
 * confirmation prompt with no punctuation to add.
 */
public static       String stepDeleteAsk    = "¿Desea borrar la pantalla actual?";
public static       String stepSwapUp       = "Subir pantalla en la lista";
public static       String stepSwapDown     = "Bajar pantalla en la lista";
public static       String stepManager      = "Gestor de pantallas";
public static       String stepCurrentNum   = "Número actual de pantallas";
public static       String stepNeededNum    = "Número necesario de pantallas";
/**
 * In stepAddXXX and stepDelLastXXX the token appears in both the field name and the text, where it
 * stands for a number of screens, e.g. "Se van a añadir 2 pantallas".
 */
public static       String stepAddXXX       = "Se van a añadir XXX pantallas";
public static       String stepDelLastXXX   = "Se van a borrar XXX pantallas";
public static       String stepSynchroWarning= "Esta acción desincronizará las pantallas con las variantes del ejercicio";

//-------
public static       String eqEdit_editor       = "Editor de ecuaciones";
public static       String eqEdit_newVariable  = "Crear una nueva variable";
/**
 * XXX takes the new variable's name, e.g. "Se ha creado la variable v1".
 */
public static       String eqEdit_newVarXXXdone= "Se ha creado la variable XXX";
public static       String eqEdit_allowNotDefined = "Permitir variables aún no definidas";
public static       String eqEdit_defineEcuac  = "Definir ecuación"; 
public static       String eqEdit_errorEcuacion= "Error en la ecuación";
public static       String eqEdit_ecuacDelValues= "Al introducir una ecuación se borrarán los valores existentes";
public static       String eqEdit_enterValues  = "Introducir/eliminar valores en la ecuación";
public static       String eqEdit_valuesOk     = "Los valores de la ecuación son correctos";
public static       String eqEdit_valuesErr    = "Los valores no cumplen la ecuación";

/**
 * Error texts for parsing and evaluating equations; each names one failure case, such as a name
 * defined twice, division by zero, a negative square-root argument, or a logarithm of zero or of a
 * negative value.
 */
public static       String eqEdit_errorDefined = "Nombre ya definido";
public static       String eqEdit_errorNotFound= "Variable no encontrada";
public static       String eqEdit_errorNaN     = "Valor no numérico";
public static       String eqEdit_errorNoRegular="Expresión mal formada";
public static       String eqEdit_errorNoBoolean="Operación booleana con un dato no booleano";
public static       String eqEdit_errorDivCero = "División por cero";
public static       String eqEdit_errorRaizNeg = "Raíz cuadrada de un valor negativo";
public static       String eqEdit_errorLogNeg  = "Logaritmo de un valor negativo";
public static       String eqEdit_errorLogCero = "Logaritmo de cero";
public static       String eqEdit_errorVectorSize= "Tamaño de vector incorrecto";
public static       String eqEdit_errorNoParentesis= "Falta el paréntesis";
public static       String eqEdit_errorNoExpAfterSign= "Falta la expresión después del signo";

//-------
public static       String user             = "Usuario";
public static       String userStud         = "Estudiante";
public static       String userStuds        = "Estudiantes";
public static       String userStudData     = "Datos del estudiante";
public static       String userStudID       = "Identificador del estudiante";
public static       String userStudsIdent   = "Identificación de estudiantes";
public static       String userStudRules    = "Normas para facilitar que los estudiantes introduzcan correctamente sus datos";
public static       String userProf         = "Profesor";
public static       String userNameFirst    = "Nombre";
public static       String userNameLast     = "Apellidos";
public static       String userNameFull     = "Nombre completo";
public static       String userGroup        = "Grupo";
public static       String userAsign        = "Asignatura";
public static       String userDepto        = "Departamento";
public static       String userFaculty      = "Facultad";
public static       String userOrgan        = "Organización";
public static       String userUniversity   = "Universidad";
public static       String userCity         = "Ciudad";
public static       String userCountry      = "País";
public static       String userWebsite      = "Página web";

//-------
public static       String licen             = "Licencia";
public static       String licenOk           = "Licencia correcta";
public static       String licenWrong        = "Licencia incorrecta";
public static       String licenNotFound     = "Licencia no encontrada";
public static       String licenTimeOut      = "Licencia finalizada";
public static       String licenFree         = "Licencia gratuita";
public static       String licenFreePersonal = "Licencia gratuita para uso personal";
public static       String licenFreeUsed     = "Se utiliza la licencia gratuita";
/**
 * XXX takes whatever the licence does not cover.
 */
public static       String licenNotValidFor  = "Licencia no válida para XXX";
public static       String licenLookWeb      = "Consulte la página web";
public static       String licenSerialNum    = "Número de licencia";
public static       String licenDateStart    = "Inicio de licencia";
public static       String licenDateEnd      = "Fin de licencia";
public static       String licenTipo         = "Tipo de licencia";
/**
 * licenTipoProf and licenTipoDepto repeat the texts of userProf and userDepto as separate fields,
 * so reassigning one leaves the other unchanged.
 */
public static       String licenTipoFree     = "Gratuita";
public static       String licenTipoProf     = "Profesor";
public static       String licenTipoDepto    = "Departamento";
public static       String licenTipoLab      = "Laboratorio";

//-------
public static         String chart            = "Gráfico";
public static         String charts           = "Gráficos";
public static         String chart_portion    = "Porción";
public static         String chart_portions   = "Porciones";
public static         String chart_chartPie   = "Gráfico de tarta";
public static         String chart_chartLines = "Gráfico de líneas";
public static         String chart_chartColumns="Gráfico de columnas";
public static         String chart_chartVariant= "Gráfico de la variante";
public static         String chart_yDataNull  = "Datos Y no puede ser nulo";
public static         String chart_yDataLength= "Longitud de DatosY insuficiente";
public static         String chart_xDataLength= "Longitud de DatosX insuficiente";
/**
 * CHART_COLUMN2 appears here only as text inside the message and is not tied to any constant by
 * this class.
 */
public static         String chart_ErrorTypeChart="El tipo debe ser CHART_COLUMN2";
public static         String chart_EqualNumber="Debe haber tantas etiquetas como valores";
public static         String chart_NullParameter="Parámetro nulo";

//---------------------------------------------------------------------------------------------------

//  Términos matemáticos

//-------
public static         String stats             = "Estadísticas";
/**
 * Each non-final stats_* name pairs with a final STATS_*_mini symbol, e.g. stats_media "Media"
 * with STATS_media_mini μ, or stats_varianza with s².
 */
public static         String stats_anova       = "Análisis de la varianza";
public static         String stats_size        = "Tamaño";
public static         String stats_media       = "Media";
public static         String stats_desvTip     = "Desviación típica";
public static         String stats_varianza    = "Varianza";
public static         String stats_asimetria   = "Asimetría";
public static         String stats_curtosis    = "Curtosis";
public static         String stats_fiabilidad  = "Fiabilidad";
public static         String stats_correlacion = "Correlación";
/**
 * Carries two tokens, XXX and YYY, one per correlated variable, e.g. "Correlación entre masa y
 * volumen".
 */
public static         String stats_correlacion_xy= "Correlación entre XXX y YYY";
public static         String stats_unbiased    = "Insesgado";
public static         String stats_SS          = "Sumatorio del cuadrado de la desviación";
public static         String stats_SSg         = "SS del grupo";
public static         String stats_SSbg        = "SS entre grupos";
public static         String stats_SSwg        = "SS dentro de grupos";
public static         String stats_confidInterv= "Intervalo de confianza";
public static         String stats_Fratio      = "F-ratio";
public static         String stats_Pvalue      = "Significación";
public static         String stats_alfa        = "Nivel de significación";
public static         String stats_gradosLibertad="Grados de libertad";
public static         String stats_normalValues= "Normalizar valores";
public static         String stats_normalValuesInfo1= "Permite comparar las distintas series de datos igualando sus máximos";
/**
 * stats_normalValuesInfo1 and stats_normalValuesInfo2 are two halves of one explanation:
 * normalizing equalizes the maxima of the series for comparison, yet the overall results do not
 * depend on it.
 */
public static         String stats_normalValuesInfo2= "Los resultados globales son independientes de esta opción";

//-------
public static       String research                 = "Investigación educativa";
public static       String research_group           = "Grupo de investigación";
public static       String research_group_mini      = "Grupo";
public static       String research_groupNone       = "Sin grupo";
public static       String research_groupControl    = "Grupo de control";
/**
 * The control and experimental group abbreviations keep their dots, G.C. and G.E., as part of the
 * text.
 */
public static       String research_groupControl_mini= "G.C.";
public static       String research_groupExperim    = "Grupo experimental";
public static       String research_groupExperim_mini= "G.E.";

public static final String STATS_tStudent       = "t-Student";
public static final String STATS_ANOVA          = "ANOVA";
public static final String STATS_preTest        = "Pre-test";
public static final String STATS_preTest_mini   = "Pre";
public static final String STATS_postTest       = "Post-test";
public static final String STATS_postTest_mini  = "Post";
public static final String STATS_size_mini       = "N";
public static final String STATS_sumatorio       = "\u03a3";
public static final String STATS_media_mini      = "\u03bc";
public static final String STATS_desvTip_mini    = "s";
public static final String STATS_varianza_mini   = "s\u00b2";
public static final String STATS_asimetria_mini  = "G\u2081";
public static final String STATS_curtosis_mini   = "G\u2082";
public static final String STATS_SS_mini         = "SS";             //SS = Sum of Squares
public static final String STATS_SSg_mini        = "SSg";
public static final String STATS_SSbg_mini       = "SSbg";
public static final String STATS_SSwg_mini       = "SSwg";
public static final String STATS_Fratio_mini     = "F";
public static final String STATS_Fratio_who      = "Fisher-Snedecor";
public static final String STATS_Pvalue_mini     = "p";
public static final String STATS_alfa            = "\u03b1";
public static final String STATS_gradosLibertad_mini="\u03bd";       //nu

/**
 * These seven fields have no initializer and stay null until finishSetLanguage fills them; the
 * trailing notes give the intended text, and each name is also listed by getFieldsAutomatic.
 */
public static       String tablesMerge;                      //Combinar tablas
public static       String tableColsMerge;                   //Combinar columnas
public static       String stats_fiabilidadPerc_eq;          //Ecuación
public static       String research_data;                    //Investigación: exportar datos
public static       String research_data_mini;               //Exportar datos
public static       String research_anova;                   //Investigación: ANOVA
public static       String research_anova_mini;              //ANOVA


//---------------------------------------------------------------------------------------------------

//  Constantes

public static final String OS_WINDOWS      = "win";
/**
 * Three-letter operating-system codes, compared as plain strings; any other value matches none of
 * them.
 */
public static final String OS_LINUX        = "lin";
public static final String OS_MACINTOSH    = "mac";

/**
 * Fully qualified Swing look-and-feel class names, in the form UIManager.setLookAndFeel(String)
 * takes; a misspelled name would only show up when the class is loaded by that name.
 */
public static final String LOOKFEEL_WINDOWS= "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
public static final String LOOKFEEL_LINUX  = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";
public static final String LOOKFEEL_METAL  = "javax.swing.plaf.metal.MetalLookAndFeel";
public static final String LOOKFEEL_MOTIV  = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";

public static final String BROWSER_DEFAULT = "mozilla";

/**
 * The java launcher command and its -classpath option, kept as separate strings, one per
 * command-line argument.
 */
public static final String JAVAEXEC_JAVA   = "java";
public static final String JAVAEXEC_CLASSPATH= "-classpath";

public static final String LICEN_OLDSUFFIX = "_old";     //Sufijo para licencias antiguas

//formato de variadores antiguos
public static final String OLD_VARTIPO_VAR   = "var[";          //variable caracteristica de los variantes
public static final String OLD_VARTIPO_PROF  = "prof[";         //variable usada por el programa, invisible para el usuario
public static final String OLD_VARTIPO_ENUN  = "dat[";          //variable dada en el enunciado
public static final String OLD_VARTIPO_SOLUT = "sol[";          //variable de la solución

/**
 * Once Java escapes are removed, the pattern is \s*"\w+"\s*: optional whitespace, then a
 * double-quoted run of letters, digits or underscores, then optional whitespace. With
 * String.matches, a quoted abc with spaces around it passes. A quoted "a b" fails because the
 * space is not a word character, and an empty pair of quotes fails because \w+ needs at least one
 * character.
 */
public static final String EXPRESION_ISREGULAR = "\\s*\"\\w+\"\\s*";
/**
 * An alternation of one-character operators and function or logic words. The characters +, (, *, )
 * and ^ are escaped because they are regex metacharacters, while -, /, >, < and = need no escape
 * outside a character class. With matches() the whole input must be one alternative, so sqrt
 * matches but sqrt( does not; with find(), or is also found inside for.
 */
public static final String EXPRESION_ISOPERADOR= "\\+|-|\\(|\\*|/|\\)|>|<|=|\\^|and|or|sqrt|log|ln|abs|rnd";


//---------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------
public static String[] getFieldsAutomatic()
{
  // A new array is built on each call, so a caller that changes the returned array does not affect
  // later calls; the entries are the exact names of the seven null-initialized fields that
  // finishSetLanguage computes.
  String camposAutom[] = {
  "tablesMerge",
  "tableColsMerge",
  "stats_fiabilidadPerc_eq",
  "research_data",
  "research_data_mini",
  "research_anova",
  "research_anova_mini"
  };
return(  camposAutom );
}


//---------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------
static
{
// Runs once when the class is initialized. The block comes after all field declarations, so base
// texts of this class such as tables, research and stats_fiabilidad already hold their values when
// finishSetLanguage reads them. Without this call, the seven derived fields would stay null until
// finishSetLanguage is called.
finishSetLanguage();
}
/**
 * Rebuilds the seven derived texts from the current values of other fields, so after those base
 * texts are reassigned, calling it again brings the derived ones in line with them.
 */
static
public void finishSetLanguage()
{
//Textos que dependen de otros y se recalculan al cambiar de idioma
tablesMerge            = getAction( butMerge,  tables );
// Both merge texts combine the same action, butMerge, with a different object, tables or table
// columns, through getAction.
tableColsMerge         = getAction( butMerge,  tableCols );

// getCor receives the range text built from the current stats_fiabilidad, -100≤Fiabilidad≤100 with
// the values above, together with false; its result is appended after the plain name, so both
// parts follow whatever stats_fiabilidad holds when this runs.
stats_fiabilidadPerc_eq=stats_fiabilidad+getCor("-100\u2264"+stats_fiabilidad+"\u2264"+"100",false);

// research_data_mini must be assigned before research_data, which concatenates it; swapping the
// two lines would leave research_data as "Investigación educativa: null" after the first run.
research_data_mini     = getAction( butExport, datos );
research_data          = research+": "+research_data_mini;
// research_anova_mini is set from the final STATS_ANOVA, so only the research prefix of
// research_anova can vary: with the values above it becomes "Investigación educativa: ANOVA".
research_anova_mini    = STATS_ANOVA;
research_anova         = research+": "+research_anova_mini;
}

}
