/*
 * Holds the Spanish interface text of a thermodynamics tool as public static strings: labels for
 * properties, processes, cycles, substances, units, balances and errors, plus fixed symbols and
 * HTML snippets. The non-final fields are the translatable text; the final ones are symbols,
 * formulas and unit abbreviations that stay the same in every language. A second group of fields
 * has no initializer and is filled by finishSetLanguage, which joins translatable text with
 * symbols (for example a property name with a saturation suffix). The static block at the end runs
 * finishSetLanguage once when the class loads, and getFieldsAutomatic returns the names of the
 * fields that this step fills.
 */
package dalralia;

import tgui.lang.CLang;

/**
 * Abstract and made only of static members, so it is used through its fields and static methods
 * and is never instantiated. It extends CLang, whose members (fijo, free, getXY, getPar,
 * ensureEndDot) are used here without qualification or through CLang.
 */
public abstract class CSustLang extends CLang {

/**
 * The fields from here on are non-final, so they can be reassigned at run time. Any field that
 * finishSetLanguage reads must be set before it runs, or the derived labels keep the old text.
 */
public static String tipoCalculo = "Tipo de cálculo";
/**
 * The XXX marker stands for a key name. finishSetLanguage replaces this field with the result of
 * getXY applied to it and "'Ok'".
 */
public static String tipoCalcHelp = "Para calcular un estado, cambiar el valor de dos propiedades y pulsar XXX en el teclado";
public static String tipoCalcHelp2 = "En cálculo automático, si sólo ha cambiado una propiedad, la otra podrá ser:";
/**
 * Goes through getXY with "'Ok'" in finishSetLanguage, the same as tipoCalcHelp; tipoCalcHelp2 and
 * tipoCalcHelp2b are left as written.
 */
public static String tipoCalcHelp2a = "La propiedad sobre la que se pulsa XXX";
public static String tipoCalcHelp2b = "La propiedad característica de un proceso ligado al estado";

/**
 * Short error titles, one per kind of failure: process type, isoline type, zone, type, state
 * calculation and units.
 */
public static String error_tipoProc = "Error tipo proceso";
public static String error_tipoIsol = "Error tipo isolínea";
public static String error_zona = "Error de zona";
public static String error_tipo = "Error de tipo";
public static String error_calcEst = "Error calculando estado";
public static String error_uds = "Error de unidades";

public static String errorAdjustManual = "Utilizar zoom y ajustar manualmente sobre el diagrama";
public static String errorJoin = "Error intentando juntar estados";
/**
 * Refers to fixing the quality (título), which has meaning only near the saturation dome.
 */
public static String errorXfijo = "No se puede fijar el título en un estado alejado del domo de saturación";
public static String errorAddEst2Bal = "Sólo se pueden añadir procesos al cálculo de balances";

/**
 * Three matching messages for reversing a process, a branch or a whole cycle; the last two apply
 * when any one process inside is irreversible.
 */
public static String errorInvertirProceso = "No se ha podido invertir el proceso debido a que es irreversible";
public static String errorInvertirRama = "No se ha podido invertir la rama debido a que existe algún proceso irreversible";
public static String errorInvertirCiclo = "No se ha podido invertir el ciclo debido a que existe algún proceso irreversible";

/**
 * Title and explanation for the restricted display mode, in which thermodynamic properties can no
 * longer be shown or hidden.
 */
public static String propsLock = "Presentación restringida";
public static String propsLock_info = "La presentación restringida evita que se puedan mostrar/ocultar las propiedades termodinámicas";

/**
 * Long property names. Each one pairs with a short symbol among the PROP_ constants further down,
 * e.g. propP with PROP_P "P" and propH with PROP_H "h".
 */
public static String prop = "Propiedad";
public static String props = "Propiedades";
public static String propVble = "Propiedad variable";
public static String propFija = "Propiedad fija";
public static String propFijaCalc = "Fijar una de las propiedades a calcular";
public static String propsCalc = "Propiedades calculadas";
public static String propP = "Presión";
public static String propT = "Temperatura";
public static String propV = "Volumen";
public static String propD = "Densidad";
public static String propH = "Entalpía";
/**
 * Paired with PROP_Hs "hs", the outlet enthalpy of the isentropic process that the isentropic
 * efficiency formula compares against.
 */
public static String propHs = "Entalpía de salida del proceso isoentrópico";
public static String propS = "Entropía";
public static String propU = "Energía interna";
public static String propEk = "Energía cinética";
public static String propEp = "Energía potencial";
public static String propA = "Exergía";
public static String propB = "Exergía de flujo";
/**
 * Paired with PROP_S0, written as "s" with a degree sign in plain text and as s with subscript 0
 * in HTML.
 */
public static String propS0 = "Entropía supercero";
public static String propCpv = "Calor específico";
public static String propCp = "Calor específico (P=cte.)";
public static String propCv = "Calor específico (v=cte.)";
public static String propX = "Título";
public static String propZ = "Zona";
public static String propN = "Indice politropía";
public static String propM = "Masa";
public static String propMflow = "Flujo másico";
public static String propEner = "Energía";
public static String propPot = "Potencia";
public static String propSatLiq = "Líquido saturado";
/**
 * The _mini saturation words feed finishSetLanguage, which adds them in brackets after a property
 * name; a translation of these two changes all ten prop_Vf…prop_Ug labels.
 */
public static String propSatLiq_mini = "líquido";
public static String propSatGas = "Gas saturado";
public static String propSatGas_mini = "gas";
/**
 * Names of heat and the work terms. Each pairs with a PROP_ symbol: Ws with "W", Wx, Wt, Wf and Wd
 * with their subscripted forms.
 */
public static String propQ = "Calor";
public static String propW = "Trabajo";
public static String propWs = "Trabajo en la frontera";
public static String propWx = "Trabajo de expansión";
public static String propWt = "Trabajo técnico";
public static String propWf = "Trabajo de flujo";
public static String propWd = "Trabajo disipativo";
public static String propIncH = "Incremento de entalpía";
public static String propIncS = "Incremento de entropía";
public static String propIncU = "Incremento de energía interna";
public static String propIncB = "Incremento de exergía de flujo";
public static String propIncEk = "Incremento de energía cinética";
public static String propIncEp = "Incremento de energía potencial";
/**
 * Mean temperatures, which the help text says show only on diagrams with a temperature axis.
 */
public static String propTm = "Temperatura media";
public static String propTmHelp = "Las temperaturas medias sólo se visualizan en diagramas con eje de temperaturas";
public static String propTb_point = "Temperatura en la frontera";
public static String propTbm = "Temperatura media en la frontera";
public static String propTent = "Temperatura en el entorno";
/**
 * Unlike the other PROP_ symbols these are non-final. finishSetLanguage splits each one after its
 * first character to build an HTML label, so "Tent" becomes T with subscript "ent".
 */
public static String PROP_Tent = "Tent";
public static String propSent = "Incremento de entropía en el entorno";
public static String PROP_Sent = "Sent";
public static String propSq = "Flujo de entropía por flujo de calor";
public static String propSgi = "Entropía generada interna";
public static String PROP_Sgi = "Sgi";
public static String propSge = "Entropía generada externa";
public static String PROP_Sge = "Sge";
public static String propSss = "Incremento de entropía del sistema";
public static String PROP_Sss = "Ssis";
/**
 * propSun has no non-final short symbol here; its symbol is the final PROP_Sun "Su".
 */
public static String propSun = "Incremento de entropía del universo";

public static String propsSssSentSun = "Entropía sistema/entorno/universo";
public static String propsSgeSgiSun = "Entropías generadas";

/**
 * Efficiency labels. The _mini forms are joined into the rend_*_ext labels built in
 * finishSetLanguage.
 */
public static String rendimiento = "Rendimiento";
public static String eficiencia = "Eficiencia";
public static String rendAuto = "Rendimiento (automatico)";
public static String rendUser = "Rendimiento (manual)";
public static String rend_bomb = "Bomba de calor";
/**
 * rend_bomb_mini and rend_frig_mini feed rend_bomb_ext and rend_frig_ext, giving "COP1 (Bomba
 * calor):" and "COP2 (Máq. frig.):".
 */
public static String rend_bomb_mini = "Bomba calor";
public static String rend_frig = "Máquina frigorífica";
public static String rend_frig_mini = "Máq. frig.";
public static String rend_interc = "Rendimiento intercambiador";
public static String rend_regener = "Rendimiento regenerativo";

public static String propRendHs = "Rendimiento isoentrópico";

public static String lawFirst = "Primer principio";
/**
 * The _mini law names feed rend_1ley_ext and rend_2ley_ext, e.g. "η (1º ppio):".
 */
public static String lawFirst_mini = "1º ppio";
public static String lawSecond = "Segundo principio";
public static String lawSecond_mini = "2º ppio";
public static String rever = "Reversible";
public static String reverdd = "Reversibilidad";
public static String irrever = "Irreversible";

/**
 * Wikipedia links for property help. Every link except wikiW points to a Spanish-language article,
 * and the titles are percent-encoded UTF-8.
 */
public static String wikiP = "https://es.wikipedia.org/wiki/Presi%C3%B3n";
public static String wikiT = "https://es.wikipedia.org/wiki/Temperatura";
public static String wikiV = "https://es.wikipedia.org/wiki/Volumen_espec%C3%ADfico";
public static String wikiD = "https://es.wikipedia.org/wiki/Densidad";
public static String wikiU = "https://es.wikipedia.org/wiki/Energ%C3%ADa_interna";
public static String wikiH = "https://es.wikipedia.org/wiki/Entalp%C3%ADa";
public static String wikiS = "https://es.wikipedia.org/wiki/Entrop%C3%ADa";
public static String wikiA = "https://es.wikipedia.org/wiki/Exerg%C3%ADa";
public static String wikiCp = "https://es.wikipedia.org/wiki/Capacidad_calor%C3%ADfica";
public static String wikiX = "https://es.wikipedia.org/wiki/T%C3%ADtulo_de_vapor";
public static String wikiM = "https://es.wikipedia.org/wiki/Masa";
public static String wikiW = "https://en.wikipedia.org/wiki/Work_(thermodynamics)";
public static String wikiQ = "https://es.wikipedia.org/wiki/Calor";

/**
 * Diagram and grid display options.
 */
public static String diagrama = "Diagrama";
public static String diagramaAxis = "Diagrama con ejes";
public static String grafica = "Gráfica";
public static String cuadricula = "Cuadrícula";
public static String normal = "Normal";
public static String invisible = "Invisible";
public static String doble = "Doble";

/**
 * Labels for switching pressure, temperature or specific volume to a logarithmic scale.
 */
public static String isLogP = "P logarítmica";
public static String isLogT = "T logarítmica";
public static String isLogV = "v logarítmico";

/**
 * Eight short fragments that together make two hints for new users: drag on the graph to calculate
 * states and processes, then use the top buttons for more options and information.
 */
public static String grafInfoNewbies1 = "Pulsa y arrastra";
public static String grafInfoNewbies2 = "sobre la gráfica";
public static String grafInfoNewbies3 = "para calcular";
public static String grafInfoNewbies4 = "estados y procesos";
public static String grafInfoNewbies5 = "Pulsa sobre los";
public static String grafInfoNewbies6 = "botones superiores";
public static String grafInfoNewbies7 = "para más opciones";
public static String grafInfoNewbies8 = "e información";

/**
 * Names of equipment types, followed by the names of the four balances (mass, energy, entropy,
 * exergy).
 */
public static String equipoTerm = "Equipo";
public static String equiposTerm = "Equipos";
public static String equipCilPiston = "Cilindro-Pistón";
public static String equipTurbina = "Turbina";
public static String equipBomba = "Bomba";
public static String equipCompresor = "Compresor";
public static String equipTobera = "Tobera";
public static String equipDifusor = "Difusor";
public static String balances = "Balances";
public static String balanMasa = "Balance de masa";
public static String balanEner = "Balance de energía";
public static String balanEntr = "Balance de entropía";
public static String balanExer = "Balance de exergía";

/**
 * Shown when the user-assigned mean boundary temperature does not match the one from the
 * reversible process.
 */
public static String balanTbmRever = "La Tbm asignada no coincide con la Tbm del proceso reversible";

public static String balanAnalW = "Análisis de trabajos";
public static String balanAnalWunknown = "El trabajo disipativo en el interior del sistema no es conocido";
public static String balanWfluxNo = "excluido el trabajo de flujo";

/**
 * The _mc and _vc pairs give the same heading in two wordings, for a control-mass system and for a
 * control-volume system.
 */
public static String balanFlux_mc = "Flujos en la frontera";
public static String balanFlux_vc = "Transferencias en la frontera";
public static String balanEstados_mc = "Estados inicial y final";
public static String balanEstados_vc = "Entrada y salida";

/**
 * Temperature must be in an absolute scale for the balance; Kelvin and Rankine are the two named.
 */
public static String balanErrUdsTemp = "Seleccione unidades de temperatura absolutas (Kelvin, Rankine)";
public static String balanErrUdsPot = "Seleccione unidades compatibles de energÃ­a y potencia";
public static String balanSelectProc = "Seleccione un proceso para analizar su balance";
public static String balanOnlyStat = "El balance se realiza sólo para análisis de tiempo estacionario";
public static String balanWithVelocities = "El balance de energÃ­a implica ajustar las velocidades";
public static String balanMasaError = "No se cumple el balance de masa";

public static String analisis = "Análisis";
public static String analWin = "Análisis del sistema";
public static String analNew = "Nueva configuración";
public static String analConfGen = "Configuración general";
/**
 * The XXX marker stands for the quantity being calculated.
 */
public static String analSistInfo = "Para calcular XXX es necesario definir un sistema de control";
public static String analSist = "Sistema de control";
/**
 * checkLanguage prints a warning if this short label is longer than three characters; "MC" has
 * two.
 */
public static String analSist_mini = "Sistema";
public static String analSistMasa = "Masa de control";
public static String analSistMasa_mini = "MC";
/**
 * Besides the length check in checkLanguage, this label is lower-cased into the PROP_Wvc, PROP_Qvc
 * and PROP_Svc symbols. With "VC" they become "Wvc", "Qvc" and "Svc".
 */
public static String analSistVol = "Volumen de control";
public static String analSistVol_mini = "VC";
public static String analUdsW = "Análisis de unidades";
public static String analUdsW_mini = "Unidades";
public static String analTime = "Análisis de tiempos";
public static String analTimeStat = "Estacionario";
public static String analTimeTran = "Transitorio";
/**
 * The two conventions differ in the sign of work. Their formulas are the final constants
 * analConvNeg (ΔU = Q-W) and analConvPos (ΔU = Q+W) further down.
 */
public static String analConv = "Convenio de signos";
public static String analConv_mini = "Convenio";
public static String analConvWorkDone = "Trabajo realizado por el sistema";
public static String analConvWorkConsumed = "Trabajo consumido por el sistema";
/**
 * Restrictions that apply when the system is treated as a control mass: energy units only, and
 * zero kinetic and potential energy.
 */
public static String analErrMasaEner = "En un sistema de masa de control sólo son posibles las unidades de energía";
public static String analErrMasaCondicion = "Un sistema de masa de control no admite esta condición";
public static String analErrMasaEkEp0 = "En el análisis del sistema como masa de control las energías cinéticas y potenciales deben ser nulas";
public static String analErrAsProcIsot = "Este proceso debe resolverse mediante un proceso isotermo";
public static String analErrAsProcInout = "Este proceso debe resolverse mediante un proceso de entrada/salida";
public static String analErrIrrevQext = "La irreversibilidad equivale a un flujo de calor externo";

/**
 * Exchanger type names. finishSetLanguage joins intercambs, interc_turbGas, interc_turbVap,
 * interc_mixto, interc_abierto and interc_regener into the interc_* menu labels.
 */
public static String intercamb = "Intercambiador";
public static String intercambs = "Intercambiadores";
public static String interc_regener = "Regenerativo";
public static String interc_turbGas = "Turbina gas";
public static String interc_turbVap = "Turbina vapor";
public static String interc_cerrado = "Cerrado";
public static String interc_abierto = "Abierto";
public static String interc_mixto = "Mixto";

/**
 * Messages of the heat-exchanger adjustment steps: choosing processes, checking masses, and
 * reporting success or failure.
 */
public static String intercSelec = "Selección de procesos e incógnitas";
public static String intercMassCheck = "Ajustar las masas de las ramificaciones adyacentes";
public static String intercSelCiclo = "Seleccione el ciclo donde desea comprobar el intercambiador";
public static String intercCiclChang1 = "Los valores del ciclo han cambiado";
public static String intercCiclChang2 = "Vuelva a seleccionar los procesos";
public static String intercAjusteMal = "No se han podido realizar los ajustes";
public static String intercAjusteBien = "Los ajustes del intercambiador se han realizado correctamente";
public static String intercMasasMalAj = "Quedan masas por ajustar en el ciclo";
public static String intercReady = "Intercambiador preparado para ser ajustado";
public static String intercEstComun = "Los procesos deben tener un estado común";
public static String intercEstNoComun = "Los procesos no pueden tener un estado común";
public static String intercSelectProc = "Seleccione los procesos del intercambiador";
public static String intercProcIsobar = "El proceso tiene que ser isobaro";
public static String intercMasaIgual = "Los procesos seleccionados deben tener la misma masa";
public static String intercMasaMal = "Valor de masa erróneo";
/**
 * The quoted letters are state labels of the exchanger (a, b, c, d), and 'Masa ab' is the mass
 * along the process from a to b.
 */
public static String intercMasaABmBC = "'Masa ab' debe ser menor que 'Masa bc'";
public static String intercTempAmC = "La temperatura 'a' debe ser menor que la 'c' -> Cambie valores";
public static String intercTempAmD = "La temperatura 'a' debe ser menor que la 'd' -> Cambie valores";
public static String intercEqIntercMal = "No se cumple la ecuación del intercambiador";
public static String intercEqRendMal = "No se cumple la ecuación del rendimiento";
/**
 * XXX stands for the name of the process that must be endothermic or exothermic.
 */
public static String intercProcXendot = "El proceso XXX debe ser endotérmico";
public static String intercProcXexot = "El proceso XXX debe ser exotérmico";
public static String intercBalMasaC = "Masas ac,bc: No cumplen Balance de Masa en 'c'";
public static String intercBalMasaD = "Masas bd,cd: No cumplen Balance de Masa en 'd'";
public static String intercRendValue = "Introduzca un valor correcto para el rendimiento";
public static String intercRend1 = "Cuando el rendimiento vale uno, Ta=Td y Tb=Tc";

/**
 * Names of the inlet, outlet and expansion stages of gas and turbine cycles.
 */
public static String inputGases = "Entrada gases";
public static String inputCompresor = "Entrada compresor";
public static String inputTurbina = "Entrada turbina";
public static String outputCompresor = "Salida compresor";
public static String outputTurbina = "Salida turbina";
public static String expansGases = "Expansión gases";
public static String expansAdiab = "Expansión adiabática";
public static String compresAdiab = "Compresión adiabática";
public static String extraccion = "Extracción";
public static String combustion = "Combustión";

/**
 * estado and proceso are each joined with a space into estado_ and proceso_ by finishSetLanguage,
 * ready to have a name or number appended.
 */
public static String estado = "Estado";
public static String estados = "Estados";
public static String estado_mini = "Est.";
public static String estadoNew = "Nuevo estado";
public static String estadoFixed = "Estado con propiedades fijas";
public static String estadoMove = "Mover estado";
/**
 * Critical, ambient and reference states. The info strings explain that exergy uses the ambient
 * state, and that the reference state sets the zero of u, h and s.
 */
public static String estCrit = "Punto crítico";
public static String estAmb = "Estado ambiente";
public static String estAmbInfo = "Con el estado ambiente se calcula la exergía";
public static String estRef = "Estado de referencia";
public static String estRefInfo = "El estado de referencia de una sustancia define sus valores de energía interna, entalpía y entropía";
public static String estCritP = "Pcrítica";
public static String estCritP_mini = "Pcrít.";
public static String estCritT = "Tcrítica";
public static String estCritT_mini = "Tcrít.";
/**
 * proceso is also copied into analTime_mini by finishSetLanguage.
 */
public static String proceso = "Proceso";
public static String procesos = "Procesos";
public static String proceso_mini = "Proc.";
public static String procesoNew = "Nuevo proceso";
public static String procImposible = "Proceso imposible";
public static String isolinea = "Isolínea";
public static String isolineas = "Isolíneas";
/**
 * Process types, mostly as singular and plural pairs.
 */
public static String procTipo = "Tipo de proceso";
public static String procEscal = "Escalón";
public static String procPolit = "Politrópico";
public static String procPolits = "Politrópicos";
public static String procP_lib = "Politr. libre";
public static String procP_num = "Politr. numérica";
public static String procEndot = "Endotérmico";
public static String procExot = "Exotérmico";
public static String procIsob = "Isóbaro";
public static String procIsobs = "Isóbaros";
public static String procIsoc = "Isócoro";
public static String procIsocs = "Isócoros";
public static String procIsot = "Isotermo";
public static String procIsots = "Isotermos";
public static String procIsoS = "Isoentrópico";
public static String procIsoSs = "Isoentrópico";
public static String procAdiab = "Adiabático";
public static String procAdiabs = "Adiabáticos";
public static String procIsoH = "Isoentálpico";
public static String procIsoHs = "Isoentálpicos";
public static String procIsoX = "Título cte.";
public static String procInOut = "Entrada/Salida";
public static String procCompresion = "Compresión";
public static String procExpansion = "Expansión";
public static String procEstrangulacion = "Estrangulación";
/**
 * Structure of a calculation: a branch joins processes, and a cycle closes them.
 */
public static String branch = "Ramificación";
public static String branchNew = "Nueva ramificación";
public static String ciclo = "Ciclo";
public static String ciclos = "Ciclos";
public static String cicloNew = "Nuevo ciclo";
/**
 * Cycle presets, from Carnot through two-exchanger Rankine layouts.
 */
public static String ciclo_potencia = "Ciclo (potencia)";
public static String ciclo_refriger = "Ciclo (refrig.)";
public static String cicCarnot = "Carnot";
public static String cicOtto = "Otto";
public static String cicDiesel = "Diesel";
public static String cicDual = "Dual-Mixto";
public static String cicStirling = "Stirling";
public static String cicBrayton = "Joule-Brayton";
public static String cicIntercGas = "Intercambiador regenerativo";
public static String cicRankinePot = "Rankine ideal de potencia";
public static String cicRankineRef = "Rankine básico de refrigeración";
public static String cicIntercCerrado = "Intercambiador cerrado";
public static String cicIntercAbierto = "Intercambiador abierto";
public static String cicInterc2CerCer = "2 intercambiadores (cerrado+cerrado)";
public static String cicInterc2AbCer = "2 intercambiadores (cerrado+abierto)";

/**
 * Thermodynamic zone names, from liquid through the saturation dome to gas, with supercritical
 * variants on each side.
 */
public static String zonaLimite = "Rango de validez";
public static String zonaLiquido = "Líquido";
public static String zonaSuperLiq = "Supercrítico (L)";
public static String zonaDomoSat = "Domo saturación";
public static String zonaGasVapor = "Gas vapor";
public static String zonaVapor = "Vapor";
public static String zonaGas = "Gas";
public static String zonaSuperGas = "Supercrítico (G)";

/**
 * Substance actions and short labels. sustPsat and sustTamb are abbreviations shown next to
 * values.
 */
public static String sustSave = "Guardar sustancia";
public static String sustAdd = "Añadir sustancia";
public static String sustInfo = "Información de sustancia";
public static String sustInfo_mini = "Info. sustancia";
public static String sustPsat = "Psatur.";
public static String sustTamb = "Tamb";
public static String satur = "Saturación";

public static String sustancia = "Sustancia";
public static String sustancias = "Sustancias";
public static String sust_mini = "Sust.";
public static String sustFormula = "Fórmula";
public static String sustMasaMol = "Masa molecular";
public static String sustModelo = "Modelo";
/**
 * Three substance models, each with a full and a _mini label.
 */
public static String sustModPerf = "Modelo perfecto";
public static String sustModPerf_mini = "Perfecto";
public static String sustModIdeal = "Modelo ideal";
public static String sustModIdeal_mini = "Ideal";
public static String sustModReal = "Modelo real";
public static String sustModReal_mini = "Real";

/**
 * Groups under which real substances are listed.
 */
public static String sustRealRefr = "Refrigerantes";
public static String sustRealRefrExt = "Refrigerantes a extinguir";
public static String sustRealAlcanos = "Alcanos";
public static String sustRealAlquenos = "Alquenos";
public static String sustRealMetales = "Metales";
public static String sustRealOtros = "Otras sustancias";

/**
 * Translatable substance names. Each pairs with a final SUSTFORM_ constant of the same suffix that
 * holds its formula.
 */
public static String sust_agua = "Agua";
public static String sust_aire = "Aire";
public static String sust_amoniaco = "Amoniaco";
public static String sust_butano = "Butano";
public static String sust_CO2 = "Dióxido de carbono";
public static String sust_cesio = "Cesio";
public static String sust_etano = "Etano";
public static String sust_etileno = "Etileno";
public static String sust_heptano = "Heptano";
public static String sust_hexano = "Hexano";
public static String sust_isopentano = "Isopentano";
public static String sust_metano = "Metano";
public static String sust_nitrogeno = "Nitrógeno";
public static String sust_octano = "Octano";
public static String sust_oxigeno = "Oxígeno";
public static String sust_pentano = "Pentano";
public static String sust_potasio = "Potasio";
public static String sust_propano = "Propano";
public static String sust_propilalc = "Propil alcohol";
public static String sust_propileno = "Propileno";
public static String sust_sodio = "Sodio";

public static String sust_CO = "Monóxido de carbono";      // Gases perfectos SCFH2
public static String sust_C2H2 = "Acetileno";
public static String sust_H = "Hidrógeno (H)";
public static String sust_H2 = "Hidrógeno";
public static String sust_N = "Nitrógeno (N)";
public static String sust_NO = "Monóxido de nitrógeno";
public static String sust_O = "Oxígeno (O)";
public static String sust_OH = "Hidróxido (OH)";

public static String sust_Cl2 = "Cloro";                // Gases perfectos ideales
public static String sust_F2 = "Flúor";
public static String sust_HBr = "Bromuro de hidrógeno";
public static String sust_HCl = "Cloruro de hidrógeno";
public static String sust_HI = "Yoduro de hidrógeno";
public static String sust_H2S = "Sulfuro de hidrógeno";
public static String sust_SO2 = "Dióxido de azufre";

public static String sust_He = "Helio";                 // Gases nobles
public static String sust_Ne = "Neón";
public static String sust_Ar = "Argón";
public static String sust_Kr = "Kriptón";
public static String sust_Xe = "Xenón";
public static String sust_Rn = "Radón";

/**
 * Unit system names and full unit names. Each uds_X_ name pairs with the final UDS_X abbreviation
 * of the same stem further down, e.g. uds_KPA_ with "kPa".
 */
public static String udsSistema = "Sistema de unidades";
public static String udsSistUser = "Unidades propias";
public static String udsSistInt = "Sistema internacional";
public static String udsSistUK = "Sistema británico";
public static String uds_BAR_ = "Bar";
public static String uds_PA_ = "Pascal";
public static String uds_KPA_ = "Kilopascal";
public static String uds_MPA_ = "Megapascal";
public static String uds_ATT_ = "Atmósfera técnica";
public static String uds_ATM_ = "Atmósfera";
public static String uds_PSIA_ = "P.S.I. absoluta";
public static String uds_KELV_ = "Kelvin";
public static String uds_CENT_ = "Centígrado";
public static String uds_RANK_ = "Rankine";
public static String uds_FAHR_ = "Fahrenheit";
public static String uds_M3_ = "Metro cúbico";
public static String uds_LTR_ = "Litro";
public static String uds_FT3_ = "Pie cúbico";
public static String uds_GAL_ = "Galón (USA)";
public static String uds_MOL_ = "Mol";
public static String uds_KMOL_ = "Kilomol";
public static String uds_KG_ = "Kilogramo";
public static String uds_LBM_ = "Libra";
public static String uds_JUL_ = "Julio";
public static String uds_KJUL_ = "Kilojulio";
public static String uds_KCAL_ = "Kilocaloría";
public static String uds_KWH_ = "Kilowatio-hora";
public static String uds_BTU_ = "B.T.u.";
public static String uds_W_ = "Watio";
public static String uds_KW_ = "Kilowatio";
public static String uds_HP_INT_ = "Cab. vapor (INT)";
public static String uds_HP_UK_ = "Cab. vapor (UK)";
public static String uds_BTUS_ = "BTu por segundo";
public static String uds_BTUH_ = "BTu por hora";

/**
 * Labels of the test view.
 */
public static String testTest = "Test";
public static String testZonaTerm = "Zona termodinámica";
public static String testZonaLim = "Zona con límite";
public static String testZonaIsol = "Entorno isolínea";
public static String testCaso = "Caso";
public static String testAutom = "Realiza un test automatico";

/**
 * Lists, as strings, the names of the 57 fields that finishSetLanguage fills from other text. Each
 * name matches a public static field of this class exactly, so renaming one of those fields
 * requires the same change here. tipoCalcHelp and tipoCalcHelp2a, which are rewritten in place,
 * are not listed. Each call returns a new array.
 */
public static String[] getFieldsAutomatic() {
    return new String[] {
      "estado_",
      "proceso_", "analTime_mini", "fixed_p", "fixed_t", "fixed_v", "fixed_h", "fixed_s", "fixed_u",
      "fixed_x", "prop_Vf", "prop_Vg", "prop_Df", "prop_Dg", "prop_Hf", "prop_Hg", "prop_Sf", "prop_Sg",
      "prop_Uf", "prop_Ug", "PROP_Wvc", "PROP_Qvc", "PROP_Svc", "PROP_Wvc_HTM", "PROP_Qvc_HTM", "PROP_Svc_HTM",
      "PROP_Tent_HTM", "PROP_Sent_HTM", "PROP_Sgi_HTM", "PROP_Sge_HTM", "PROP_Sss_HTM",
      "rend_1ley_ext", "rend_2ley_ext", "rend_bomb_ext", "rend_frig_ext",
      "rend_1ley_eqConvNeg", "rend_2ley_eqConvNeg", "rend_bomb_eqConvNeg", "rend_frig_eqConvNeg",
      "rend_1ley_eqConvPos", "rend_2ley_eqConvPos", "rend_bomb_eqConvPos", "rend_frig_eqConvPos",
      "procLibre", "procAdiab_isoS", "procIsoH_WQ0", "uds_MasaMol",
      "udsSistMol", "udsSistKmol", "udsSistKg", "udsSistLbm",
      "intercambs_", "interc_cerrado_gas", "interc_cerrado_2_2", "interc_cerrado_3_2", "interc_abierto_2_1", "interc_abierto_3_1"
   };
};

/**
 * Builds every derived label from the current translatable text and the final symbols. It reads
 * fields such as estado, propV and analSistVol_mini, so those must hold their final text first.
 * After a language change it must run again, otherwise the derived fields keep the previous
 * language. Each run rewrites tipoCalcHelp and tipoCalcHelp2a from their current values, so
 * running it twice passes already-rewritten text through getXY again.
 */
public static void finishSetLanguage() {
    // Runs first so the length warning appears before the short system labels are built into
    // symbols.
    checkLanguage();
    ensureEndDot(grafInfoNewbies2);
    ensureEndDot(grafInfoNewbies4);

    // The result of getXY with the key label "'Ok'" replaces the help text that carries the XXX
    // marker.
    tipoCalcHelp = getXY(tipoCalcHelp, "'Ok'");
    tipoCalcHelp2a = getXY(tipoCalcHelp2a, "'Ok'");

    // Adding a trailing space lets callers append a name or number straight away, e.g. "Estado " +
    // name.
    estado_ = estado + " ";
    proceso_ = proceso + " ";
    // Holds the same text as proceso, not a separate translation.
    analTime_mini = proceso;
    // Each fixed-property label is a property symbol, a space and CLang.fijo; changing fijo
    // changes all seven.
    fixed_p = "P " + CLang.fijo;
    fixed_t = "T " + CLang.fijo;
    fixed_v = "v " + CLang.fijo;
    fixed_h = "h " + CLang.fijo;
    fixed_s = "s " + CLang.fijo;
    fixed_u = "u " + CLang.fijo;
    fixed_x = "X " + CLang.fijo;

    // Example: propV "Volumen" and propSatLiq_mini "líquido" give "Volumen (líquido)". The f
    // suffix goes with the liquid form and g with the gas form, as in the PROP_Vf/PROP_Vg symbols.
    prop_Vf = propV + " (" + propSatLiq_mini + ")";
    prop_Vg = propV + " (" + propSatGas_mini + ")";
    prop_Df = propD + " (" + propSatLiq_mini + ")";
    prop_Dg = propD + " (" + propSatGas_mini + ")";
    prop_Hf = propH + " (" + propSatLiq_mini + ")";
    prop_Hg = propH + " (" + propSatGas_mini + ")";
    prop_Sf = propS + " (" + propSatLiq_mini + ")";
    prop_Sg = propS + " (" + propSatGas_mini + ")";
    prop_Uf = propU + " (" + propSatLiq_mini + ")";
    prop_Ug = propU + " (" + propSatGas_mini + ")";

    // Lower-casing keeps the symbol lower-case even if the short label is upper-case: "VC" becomes
    // "Wvc".
    PROP_Wvc = "W" + analSistVol_mini.toLowerCase();
    PROP_Qvc = "Q" + analSistVol_mini.toLowerCase();
    // substring(1) drops the leading Δ of PROP_IncS, leaving "S", so the result is "Svc". This
    // relies on the Δ being exactly one character.
    PROP_Svc = PROP_IncS.substring(1) + analSistVol_mini.toLowerCase();

    // Each HTML label puts the first character before a subscript holding the rest: "Wvc" gives
    // "<html>W<sub>vc</sub>" and "Ssis" gives "<html>S<sub>sis</sub>". If any source symbol is set
    // to an empty string, substring(0,1) throws StringIndexOutOfBoundsException and class loading
    // fails.
    PROP_Wvc_HTM = "<html>" + PROP_Wvc.substring(0,1) + "<sub>" + PROP_Wvc.substring(1) + "</sub>";
    PROP_Qvc_HTM = "<html>" + PROP_Qvc.substring(0,1) + "<sub>" + PROP_Qvc.substring(1) + "</sub>";
    PROP_Svc_HTM = "<html>" + PROP_Svc.substring(0,1) + "<sub>" + PROP_Svc.substring(1) + "</sub>";
    PROP_Tent_HTM = "<html>" + PROP_Tent.substring(0,1) + "<sub>" + PROP_Tent.substring(1) + "</sub>";
    PROP_Sent_HTM = "<html>" + PROP_Sent.substring(0,1) + "<sub>" + PROP_Sent.substring(1) + "</sub>";
    PROP_Sgi_HTM = "<html>" + PROP_Sgi.substring(0,1) + "<sub>" + PROP_Sgi.substring(1) + "</sub>";
    PROP_Sge_HTM = "<html>" + PROP_Sge.substring(0,1) + "<sub>" + PROP_Sge.substring(1) + "</sub>";
    PROP_Sss_HTM = "<html>" + PROP_Sss.substring(0,1) + "<sub>" + PROP_Sss.substring(1) + "</sub>";

    // Row labels for the four efficiencies: η for the first law, ε for the second, and COP1/COP2
    // for heat pump and refrigerator, each followed by its short machine or law name.
    rend_1ley_ext = "\u03B7 (" + lawFirst_mini + "):";
    rend_2ley_ext = "\u03B5 (" + lawSecond_mini + "):";
    rend_bomb_ext = "COP1 (" + rend_bomb_mini + "):";
    rend_frig_ext = "COP2 (" + rend_frig_mini + "):";

    // The Neg and Pos formula pairs match the conventions ΔU = Q-W and ΔU = Q+W. Within each pair
    // only the sign in front of the numerator differs, because the sign of work flips between the
    // conventions. ∑Q with superscript plus is the sum of absorbed heat, and A with subscript Q+
    // is the exergy of that heat.
    rend_1ley_eqConvNeg = "<html>\u03B7 = \u2211W / \u2211Q\u207A";
    rend_1ley_eqConvPos = "<html>\u03B7 = -\u2211W / \u2211Q\u207A";
    rend_2ley_eqConvNeg = "<html>\u03B5 = \u2211W / \u2211A<sub>Q\u207A";
    rend_2ley_eqConvPos = "<html>\u03B5 = -\u2211W / \u2211A<sub>Q\u207A";

    // For COP1 the minus goes on the Pos form, and for COP2 it goes on the Neg form. The
    // numerators use rejected heat (superscript minus) for the heat pump and absorbed heat
    // (superscript plus) for the refrigerator.
    rend_bomb_eqConvNeg = "<html>COP1 = \u2211Q\u207B / \u2211W";
    rend_bomb_eqConvPos = "<html>COP1 = -\u2211Q\u207B / \u2211W";
    rend_frig_eqConvNeg = "<html>COP2 = -\u2211Q\u207A / \u2211W";
    rend_frig_eqConvPos = "<html>COP2 = \u2211Q\u207A / \u2211W";

    // procLibre combines CLang.free with the zero-heat condition. The other two combine a process
    // name with its equivalent type or zero-transfer condition.
    procLibre = free + " (Q=0)";
    procAdiab_isoS = procAdiab + " (" + procIsoS + ")";
    procIsoH_WQ0 = procIsoH + " (Q=W=0)";

    // These unit labels are written out in full rather than derived. Each system label lists
    // amount, pressure, temperature, volume and energy units in that order.
    uds_MasaMol = "kg/kmol";
    udsSistMol = "mol-bar-K-ltr-J";
    udsSistKmol = "kmol-bar-K-m\u00B3-kJ";
    udsSistKg = "kg-bar-K-m\u00B3-kJ";
    udsSistLbm = "lbm-psia-\u00BAF-ft\u00B3-BTu";

    // Each exchanger menu label is a type name followed by whatever getPar returns for the detail
    // text, e.g. "2+2" for the steam-turbine closed layout.
    intercambs_ = intercambs + "...";
    interc_cerrado_gas = interc_turbGas + getPar(interc_regener,false);
    interc_cerrado_2_2 = interc_turbVap + getPar("2+2",false);
    interc_cerrado_3_2 = interc_mixto + getPar("3+2",false);
    interc_abierto_2_1 = interc_abierto + getPar("2+1",false);
    interc_abierto_3_1 = interc_abierto + getPar("3+1",false);

}

/**
 * Only prints to standard output when a short system label exceeds three characters. It does not
 * shorten the label or stop loading.
 */
public static void checkLanguage() {
    if (analSistMasa_mini.length() > 3) System.out.println("Error CLang analSistMasa_mini: " + analSistMasa_mini);
    if (analSistVol_mini.length() > 3) System.out.println("Error CLang analSistVol_mini: " + analSistVol_mini);
};

    // Datos internos

public static final String sust_R11 = "R-11";    // Refrigerantes
/**
 * The refrigerant names from here on are final, since they are trade designations that do not
 * change across languages.
 */
public static final String sust_R114 = "R-114";
public static final String sust_R12 = "R-12";
public static final String sust_R13 = "R-13";
public static final String sust_R14 = "R-14";
public static final String sust_R22 = "R-22";
public static final String sust_R23 = "R-23";
public static final String sust_R500 = "R-500";
public static final String sust_R502 = "R-502";
public static final String sust_R503 = "R-503";
public static final String sust_RC318 = "R-c318";
public static final String sust_AC9000 = "R-ac9000";
public static final String sust_R123 = "R-123";
public static final String sust_R134A = "R-134a";
/**
 * The figures in brackets in these blend names are repeated in the matching SUSTFORM_ constants.
 */
public static final String sust_RHP62 = "R-hp62 (44/52/4)";
public static final String sust_R401A = "R-401a (61/11/28)";
public static final String sust_R401B = "R-401b (53/13/34)";
public static final String sust_R401C = "R-401c (33/15/52)";
public static final String sust_R402A = "R-402a (38/02/60)";
public static final String sust_R402B = "R-402b (60/02/38)";
public static final String sust_R407A = "R-407a";
public static final String sust_R407B = "R-407b";

/**
 * Formulas are HTML so that subscripts render in Swing-style labels. Single-symbol formulas such
 * as "Cs" or "CO" are plain text without the html prefix.
 */
public static final String SUSTFORM_agua = "<html>H<sub>2</sub>O";    // Fórmulas de las sustancias
public static final String SUSTFORM_aire = "<html>N<sub>(78%)</sub> + O<sub>(21%)</sub> + ...";
public static final String SUSTFORM_amoniaco = "<html>NH<sub>3</sub>";
public static final String SUSTFORM_butano = "<html>C<sub>4</sub>H<sub>10</sub>";
public static final String SUSTFORM_CO2 = "<html>CO<sub>2</sub>";
public static final String SUSTFORM_cesio = "Cs";
public static final String SUSTFORM_etano = "<html>C<sub>2</sub>H<sub>6</sub>";
public static final String SUSTFORM_etileno = "<html>C<sub>2</sub>H<sub>4</sub>";
public static final String SUSTFORM_heptano = "<html>C<sub>7</sub>H<sub>16</sub>";
public static final String SUSTFORM_hexano = "<html>C<sub>6</sub>H<sub>14</sub>";
public static final String SUSTFORM_isopentano = "<html>C<sub>5</sub>H<sub>12</sub>";
public static final String SUSTFORM_metano = "<html>CH<sub>4</sub>";
public static final String SUSTFORM_nitrogeno = "<html>N<sub>2</sub>";
public static final String SUSTFORM_octano = "<html>C<sub>8</sub>H<sub>18</sub>";
public static final String SUSTFORM_oxigeno = "<html>O<sub>2</sub>";
public static final String SUSTFORM_pentano = "<html>C<sub>5</sub>H<sub>12</sub>";
public static final String SUSTFORM_potasio = "K";
public static final String SUSTFORM_propano = "<html>C<sub>3</sub>H<sub>8</sub>";
/**
 * "---" is shown where no formula is given, as for the alcohol and most refrigerants.
 */
public static final String SUSTFORM_propilalc = "---";
public static final String SUSTFORM_propileno = "<html>C<sub>3</sub>H<sub>6</sub>";
public static final String SUSTFORM_sodio = "Na";
public static final String SUSTFORM_CO = "CO";
public static final String SUSTFORM_C2H2 = "<html>C<sub>2</sub>H<sub>2</sub>";
public static final String SUSTFORM_H = "H";
public static final String SUSTFORM_H2 = "<html>H<sub>2</sub>";
public static final String SUSTFORM_N = "N";
public static final String SUSTFORM_NO = "NO";
public static final String SUSTFORM_O = "O";
public static final String SUSTFORM_OH = "OH";
public static final String SUSTFORM_Cl2 = "<html>Cl<sub>2</sub>";
public static final String SUSTFORM_F2 = "<html>F<sub>2</sub>";
public static final String SUSTFORM_HBr = "HBr";
public static final String SUSTFORM_HCl = "HCl";
public static final String SUSTFORM_HI = "HI";
public static final String SUSTFORM_H2S = "<html>H<sub>2</sub>S";
public static final String SUSTFORM_SO2 = "<html>SO<sub>2</sub>";
public static final String SUSTFORM_He = "He";
public static final String SUSTFORM_Ne = "Ne";
public static final String SUSTFORM_Ar = "Ar";
public static final String SUSTFORM_Kr = "Kr";
public static final String SUSTFORM_Xe = "Xe";
public static final String SUSTFORM_Rn = "Rn";
public static final String SUSTFORM_R11 = "---";
public static final String SUSTFORM_R114 = "---";
public static final String SUSTFORM_R12 = "---";
public static final String SUSTFORM_R13 = "---";
public static final String SUSTFORM_R14 = "---";
public static final String SUSTFORM_R22 = "---";
public static final String SUSTFORM_R23 = "---";
public static final String SUSTFORM_R500 = "---";
public static final String SUSTFORM_R502 = "---";
public static final String SUSTFORM_R503 = "---";
public static final String SUSTFORM_RC318 = "---";
public static final String SUSTFORM_AC9000 = "---";
public static final String SUSTFORM_R123 = "---";
public static final String SUSTFORM_R134A = "---";
/**
 * For blends, the formula field holds the bracketed figures from the name instead of a chemical
 * formula.
 */
public static final String SUSTFORM_RHP62 = "[44/52/4]";
public static final String SUSTFORM_R401A = "[61/11/28]";
public static final String SUSTFORM_R401B = "[53/13/34]";
public static final String SUSTFORM_R401C = "[33/15/52]";
public static final String SUSTFORM_R402A = "[38/02/60]";
public static final String SUSTFORM_R402B = "[60/02/38]";
public static final String SUSTFORM_R407A = "---";
public static final String SUSTFORM_R407B = "---";

/**
 * Unit abbreviations shown next to values; they stay the same in every language. UDS_MIN is "m",
 * the same text as PROP_M.
 */
public static final String UDS_SEC = "s";   // Tiempo
public static final String UDS_MIN = "m";
public static final String UDS_HOUR = "h";

public static final String UDS_BAR= "bar";  // Presión
public static final String UDS_PA = "Pa";
public static final String UDS_KPA = "kPa";
public static final String UDS_MPA = "MPa";
public static final String UDS_PSIA = "psia";
public static final String UDS_ATT = "at";
public static final String UDS_ATM = "atm";

public static final String UDS_KELV = "K";  // Temperatura
public static final String UDS_CENT = "ºC";
public static final String UDS_RANK= "R";
public static final String UDS_FAHR = "ºF";

public static final String UDS_M3 = "m³";  // Volumen, Densidad
public static final String UDS_LTR = "ltr";
public static final String UDS_FT3 = "ft³";
public static final String UDS_GAL = "gal";

public static final String UDS_MOL = "mol";  // Masa
public static final String UDS_KMOL = "kmol";
public static final String UDS_KG = "kg";
public static final String UDS_LBM = "lbm";

public static final String UDS_JUL = "J";  // Energía
public static final String UDS_KJUL = "kJ";
/**
 * The kilocalorie symbol here is "kc".
 */
public static final String UDS_KCAL = "kc";
public static final String UDS_BTU = "BTu";
public static final String UDS_KWH = "kWh";
/**
 * Per-unit label used for dimensionless values.
 */
public static final String UDS_PU = "p.u.";  // adimensional

public static final String UDS_W = "W";  // Energía, Potencia
public static final String UDS_KW = "kW";
public static final String UDS_HP_INT = "hp";
public static final String UDS_HP_UK = "hp(uk)";
public static final String UDS_BTUS = "BTu/s";
public static final String UDS_BTUH = "BTu/h";

/**
 * Compound units for specific volume, specific entropy, total entropy and specific energy.
 */
public static final String UDS_M3KG = "m³/kg";  // propV/D
public static final String UDS_KJKGK = "kJ/kg*K"; // propS
public static final String UDS_KJK = "kJ/K";
public static final String UDS_KJKG = "kJ/kg"; // propH/U

/**
 * Axis-limit labels for pressure and temperature. The _ versions add a trailing space so a value
 * can follow directly.
 */
public static final String PMIN = "Pmin", PMAX = "Pmax", TMIN = "Tmin", TMAX = "Tmax";
public static final String PMIN_ = "Pmin ", PMAX_ = "Pmax ", TMIN_ = "Tmin ", TMAX_ = "Tmax ";

/**
 * Default or sample temperature texts in three unit systems.
 */
public static final String TEMP_300K = "300 K";
public static final String TEMP_0C = "0ºC";
public static final String TEMP_0F = "0ºF";

/**
 * Each property has a plain symbol for text and a _HTM form for labels. Both are compile-time
 * constants, so javac copies them into any class that uses them, and changing one means
 * recompiling those classes.
 */
public static final String PROP_P = "P";      public static final String PROP_P_HTM = "<html>P";
public static final String PROP_T = "T";      public static final String PROP_T_HTM = "<html>T";
public static final String PROP_V = "v";      public static final String PROP_V_HTM = "<html>v";
public static final String PROP_D = "d";      public static final String PROP_D_HTM = "<html>d";

public static final String PROP_H = "h";      public static final String PROP_H_HTM = "<html>h";
public static final String PROP_S = "s";      public static final String PROP_S_HTM = "<html>s";
public static final String PROP_U = "u";      public static final String PROP_U_HTM = "<html>u";

/**
 * Flow exergy is written "af" in plain text and "a" with subscript f in HTML; its long name is
 * propB.
 */
public static final String PROP_B = "af";     public static final String PROP_B_HTM = "<html>a<sub>f</sub>";
public static final String PROP_A = "a";      public static final String PROP_A_HTM = "<html>a";
public static final String PROP_S0 = "s\u00BA";   public static final String PROP_S0_HTM = "<html>s<sub>0</sub>";
public static final String PROP_Ek = "ek";      public static final String PROP_Ek_HTM = "<html>e<sub>k</sub>";
public static final String PROP_Ep = "ep";      public static final String PROP_Ep_HTM = "<html>e<sub>p</sub>";
public static final String PROP_Cp = "cp";      public static final String PROP_Cp_HTM = "<html>c<sub>p</sub>";
public static final String PROP_Cv = "cv";      public static final String PROP_Cv_HTM = "<html>c<sub>v</sub>";
public static final String PROP_X = "X";      public static final String PROP_X_HTM = "<html>X";
public static final String PROP_Z = "Z";      public static final String PROP_Z_HTM = "<html>Z";
public static final String PROP_N = "n";      public static final String PROP_N_HTM = "<html>n";
public static final String PROP_Hs = "hs";      public static final String PROP_Hs_HTM = "<html>h<sub>s</sub>";

/**
 * Saturation properties: suffix f for saturated liquid and g for saturated gas. The Bf/Bg pair
 * applies the same suffixes to flow exergy.
 */
public static final String PROP_Vf = "vf";    public static final String PROP_Vf_HTM = "<html>v<sub>f</sub>";
public static final String PROP_Vg = "vg";    public static final String PROP_Vg_HTM = "<html>v<sub>g</sub>";
public static final String PROP_Df = "df";    public static final String PROP_Df_HTM = "<html>d<sub>f</sub>";
public static final String PROP_Dg = "dg";    public static final String PROP_Dg_HTM = "<html>d<sub>g</sub>";
public static final String PROP_Hf = "hf";    public static final String PROP_Hf_HTM = "<html>h<sub>f</sub>";
public static final String PROP_Hg = "hg";    public static final String PROP_Hg_HTM = "<html>h<sub>g</sub>";
public static final String PROP_Sf = "sf";    public static final String PROP_Sf_HTM = "<html>s<sub>f</sub>";
public static final String PROP_Sg = "sg";    public static final String PROP_Sg_HTM = "<html>s<sub>g</sub>";
public static final String PROP_Uf = "uf";    public static final String PROP_Uf_HTM = "<html>u<sub>f</sub>";
public static final String PROP_Ug = "ug";    public static final String PROP_Ug_HTM = "<html>u<sub>g</sub>";
public static final String PROP_Bf = "aff";   public static final String PROP_Bf_HTM = "<html>a<sub>ff</sub>";
public static final String PROP_Bg = "afg";   public static final String PROP_Bg_HTM = "<html>a<sub>fg</sub>";

public static final String PROP_M = "m";      public static final String PROP_M_HTM = "<html>m";

/**
 * Changes (increments) of whole-system quantities use the Δ character as prefix. finishSetLanguage
 * relies on PROP_IncS having exactly one character before "S".
 */
public static final String PROP_IncH = "\u0394H";   public static final String PROP_IncH_HTM = "<html>\u0394H";
public static final String PROP_IncS = "\u0394S";   public static final String PROP_IncS_HTM = "<html>\u0394S";
public static final String PROP_IncU = "\u0394U";   public static final String PROP_IncU_HTM = "<html>\u0394U";
public static final String PROP_IncB = "\u0394Af";   public static final String PROP_IncB_HTM = "<html>\u0394A<sub>f</sub>";
public static final String PROP_IncEk = "\u0394Ek";  public static final String PROP_IncEk_HTM = "<html>\u0394E<sub>k</sub>";
public static final String PROP_IncEp = "\u0394Ep";  public static final String PROP_IncEp_HTM = "<html>\u0394E<sub>p</sub>";

public static final String PROP_Q = "Q";      public static final String PROP_Q_HTM = "<html>Q";
public static final String PROP_Wx = "Wx";    public static final String PROP_Wx_HTM = "<html>W<sub>x</sub>";
public static final String PROP_Wt = "Wt";    public static final String PROP_Wt_HTM = "<html>W<sub>t</sub>";
/**
 * Boundary work uses the bare symbol "W", while the other work kinds carry a subscript letter.
 */
public static final String PROP_Ws = "W";     public static final String PROP_Ws_HTM = "<html>W";
public static final String PROP_Wf = "Wf";    public static final String PROP_Wf_HTM = "<html>W<sub>f</sub>";
public static final String PROP_Wd = "Wd";    public static final String PROP_Wd_HTM = "<html>W<sub>d</sub>";

/**
 * Only the plain symbol is defined for the point boundary temperature; the mean boundary
 * temperature has both forms.
 */
public static final String PROP_Tb_point = "Tb";   // Temperatura en la frontera
public static final String PROP_Tbm = "Tbm";  public static final String PROP_Tbm_HTM = "<html>T<sub>bm</sub>";
public static final String PROP_Sq = "Sq";    public static final String PROP_Sq_HTM = "<html>S<sub>Q</sub>";
public static final String PROP_Sun = "Su";   public static final String PROP_Sun_HTM = "<html>S<sub>u</sub>";

/**
 * The plus sign marks absorbed work and heat, the same superscript plus used in the efficiency
 * formulas.
 */
public static final String PROP_Waj = "W+";   public static final String PROP_Waj_HTM = "<html>W+";    // Trabajo/calor absorbido
public static final String PROP_Qaj = "Q+";   public static final String PROP_Qaj_HTM = "<html>Q+";

/**
 * Each efficiency symbol has a primed variant; the long labels rendAuto and rendUser distinguish
 * automatic and manual efficiency.
 */
public static final String PROP_R1ley = "\u03B7";    public static final String PROP_R1ley_HTM = "<html>\u03B7";     // Rendimiento 1ª/2ª ley
public static final String PROP_R1leyU = "\u03B7'";  public static final String PROP_R1leyU_HTM = "<html>\u03B7'";
public static final String PROP_R2ley = "\u03B5";    public static final String PROP_R2ley_HTM = "<html>\u03B5";
public static final String PROP_R2leyU = "\u03B5'";  public static final String PROP_R2leyU_HTM = "<html>\u03B5'";
public static final String PROP_Rbomb = "COP1";      public static final String PROP_Rbomb_HTM = "<html>COP<sub>1</sub>";
public static final String PROP_RbombU = "COP1'";    public static final String PROP_RbombU_HTM = "<html>COP<sub>1</sub>'";
public static final String PROP_Rfrig = "COP2";      public static final String PROP_Rfrig_HTM = "<html>COP<sub>2</sub>";
public static final String PROP_RfrigU = "COP2'";    public static final String PROP_RfrigU_HTM = "<html>COP<sub>2</sub>'";

public static final String PROP_RendHs = "\u03B7s";    // (h2s-h1)/(h2-h1)
public static final String PROP_RendHs_HTM = "<html>\u03B7<sub>s</sub>";

/**
 * XXX and YYY stand for the names of the start and end states. The s suffix marks the isentropic
 * end state, so the compressor form divides the isentropic enthalpy rise by the actual rise, and
 * the expansion form divides the actual drop by the isentropic drop.
 */
public static final String rever_comprIrrev_eqHTML = "<html>\u03B7<sub>s</sub> = (h<sub>YYYs</sub>-h<sub>XXX</sub>) / (h<sub>YYY</sub>-h<sub>XXX</sub>)";
public static final String rever_expanIrrev_eqHTML = "<html>\u03B7<sub>s</sub> = (h<sub>XXX</sub>-h<sub>YYY</sub>) / (h<sub>XXX</sub>-h<sub>YYYs</sub>)";

/**
 * Text forms of the two sign conventions named by analConv, plus an absolute-value form that drops
 * signs.
 */
public static final String analConvNeg = "\u0394U = Q-W";    // Convenios de signos
public static final String analConvPos = "\u0394U = Q+W";
public static final String analConvAbs = "|Q|, |W|";

/**
 * Final labels for the X and Y axis limits, kept apart from the pressure and temperature limits
 * above.
 */
public static final String XMINm = "Xmin"; // Cadenas globales de uso individual por cada clase
public static final String XMAXm = "Xmax";
public static final String YMINm = "Ymin";
public static final String YMAXm = "Ymax";

/**
 * Fields from here to the static block have no initializer. They hold null until finishSetLanguage
 * fills them, and each name here appears in getFieldsAutomatic.
 */
public static String fixed_p, fixed_t, fixed_v, fixed_h, fixed_s, fixed_u, fixed_x;

/**
 * estado_ and proceso_ end in a space, and analTime_mini holds the process label.
 */
public static String estado_, proceso_, analTime_mini;

/**
 * Each is built from a long property name and a saturation _mini word in brackets.
 */
public static String prop_Vf, prop_Vg, prop_Df, prop_Dg, prop_Hf, prop_Hg, prop_Sf, prop_Sg, prop_Uf, prop_Ug;

/**
 * Symbols built from the lower-cased control-volume label, and their HTML forms together with
 * those of the non-final entropy and temperature symbols.
 */
public static String PROP_Wvc, PROP_Qvc, PROP_Svc;
public static String PROP_Wvc_HTM, PROP_Qvc_HTM, PROP_Svc_HTM, PROP_Tent_HTM, PROP_Sent_HTM, PROP_Sgi_HTM, PROP_Sge_HTM;
public static String PROP_Sss_HTM;

/**
 * The _ext fields are row labels, and the eqConv fields are HTML formulas chosen by sign
 * convention.
 */
public static String rend_1ley_ext, rend_2ley_ext, rend_bomb_ext, rend_frig_ext;

public static String rend_1ley_eqConvNeg, rend_2ley_eqConvNeg, rend_bomb_eqConvNeg, rend_frig_eqConvNeg;
public static String rend_1ley_eqConvPos, rend_2ley_eqConvPos, rend_bomb_eqConvPos, rend_frig_eqConvPos;

/**
 * Process labels that combine a name with its condition in brackets.
 */
public static String procLibre, procAdiab_isoS, procIsoH_WQ0;

public static String uds_MasaMol;

/**
 * Fixed unit-system summaries, assigned in finishSetLanguage although they do not depend on any
 * translatable field.
 */
public static String udsSistMol,
                        udsSistKmol, udsSistKg, udsSistLbm;
    
/**
 * intercambs_ ends in "...". The other five combine an exchanger type with a getPar detail.
 */
public static String intercambs_, interc_cerrado_gas, interc_cerrado_2_2, interc_cerrado_3_2, interc_abierto_2_1, interc_abierto_3_1;
      
static {
    // Java runs static initializers in textual order, so this call sees every field initializer
    // above it. If the block were moved above a field it reads, such as estado, that field would
    // still be null and the label would become "null ". Moving it above a field that needs a
    // non-empty value, such as PROP_Tent, would make substring throw during class loading.
    finishSetLanguage();
}

};
