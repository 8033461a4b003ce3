/*
 * Holds the program's interface texts as public static Spanish strings. They cover menus, tool
 * buttons with their tooltip and status-help variants, labels, cycle editing, irreversibility
 * analysis and error messages. Most fields get their text from an initializer. The rest start null
 * and are filled by finishSetLanguage, which builds them from texts inherited through CSustLang
 * and from other fields here. The static block at the end runs that method once during class
 * initialization, after every field initializer. getFieldsAutomatic returns the names of exactly
 * the fields that method fills.
 */
package fensavio.lang;

import dalralia.CSustLang;

/**
 * Abstract and holding only static state, so it is never instantiated directly. Implementing
 * CTgrafLangFinal lets its constants be used unqualified here and in subclasses. Texts inherited
 * from CSustLang, such as normal or diagrama, are ready before this class initializes, because
 * Java initializes a superclass first.
 */
public abstract class CTgrafLang extends CSustLang implements CTgrafLangFinal {
	// variables que se definen según el idioma
	// ====================================================
	// textos de los menús
	public static String menuCopyImg = "Copiar diagrama";
	public static String menuPasteImg = "Pegar diagrama";
	public static String menuCopySpe = "Copiar especial";
	public static String menuPasteSpe = "Pegar especial";
	public static String menuTrace = "Trazos gruesos";
	public static String menuFontSize = "Tamaño letra";
	public static String menuWinSize = "Tamaño ventana";
	public static String menuWinFijar = "Fijar tamaño";
	public static String menuWinMaxim = "Maximizar";
	public static String menuRulerNarrow = "Estrechar regla";
	public static String menuRulerWiden = "Ensanchar regla";
	public static String menuGrafFullSize = "Maximizar diagrama";
	public static String menuGrafUds = "Unidades en ejes";
	public static String menuGrafNumEsts = "Numeración de estados";
	public static String menuGrafMasas = "Masas de procesos";
	public static String menuGrafLim = "Zona de validez";
	public static String menuWizard = "Asistente";
	public static String menuTut0 = "La ventana principal";
	public static String menuTut1 = "Configuración inicial";
	public static String menuTut2 = "Manejo de las escalas del diagrama";
	public static String menuTut3 = "Calcular estados, procesos y ciclos";
	public static String menuTut4 = "Crear ciclos complejos";
	public static String menuTut5 = "Modificar y ajustar propiedades";
	public static String menuTut6 = "Crear una tabla de propiedades";
	public static String menuGuiaInteract = "Guía interactiva";
	public static String menuMoodle = "Servidor Moodle";
	// textos generales de las propiedades
	public static String sizeStd;
	// textos de los botones principales
	public static String toolTxtEstado;
	public static String toolTxtHelpTermo = "Termodinámica";
	public static String toolTipHelpTermo = "Ayuda termodinámica";
	public static String toolHlpHelpTermo = "Ver la ayuda termodinámica";
	public static String toolTxtPizarra = "Pizarra";
	public static String toolTipPizarra = "Dibujar en pizarra";
	public static String toolHlpPizarra = "Dibujar en la pizarra (DobleClic: Fijar botón)";
	public static String toolTxtPizarraDel = "Borrar piz.";
	public static String toolTipPizarraDel = "Borrar la pizarra";
	public static String toolHlpPizarraDel = "Borrar el último dibujo de la pizarra (DobleClick: Borrar toda la pizarra)";
	public static String toolHlpEstado = "Crear un nuevo estado (+DobleClic: Fijar botón)";
	public static String toolHlpProceso = "Crear un nuevo proceso (+Alt: Crear una nueva isolínea; +DobleClic: Fijar botón)";
	public static String toolHlpCiclo = "Crear un nuevo ciclo (+DobleClic: Fijar botón)";
	public static String toolHlpModificar = "Modificar estados/procesos (+May: Restringir movimiento; +Ctrl+MouseUp: Unificar estados; +May+DobleClic: Insertar texto)";
	public static String toolTipAnadir = "Añadir procesos";
	public static String toolHlpAnadir = "Añadir procesos (+Alt: Nueva ramificación; +Ctrl+MouseUp: Unificar estados; +DobleClic: Fijar botón)";
	public static String toolHlpInfo = "Información sobre los estados/procesos (+Alt: Añadir proceso al balance; +May: Copiar selección de la gráfica)";
	public static String toolTxtInvertir = "Invertir";
	public static String toolTipInvertir = "Invertir procesos";
	public static String toolHlpInvertir = "Invertir el sentido de un ciclo (+Alt: Invertir rama; +May: Invertir proceso)";
	public static String toolTxtNumeracion = "Numerar";
	public static String toolHlpNumeracion = "Cambiar nombre a un estado (+Alt: Renumerar estados automáticamente; +May: Cambiar representación de estados)";
	public static String toolTipRendimiento = "Cálculo de rendimientos";
	public static String toolHlpRendimiento = "Ver rendimientos propios (+Alt: Suma/resta/anula valor al denominador; +May: Suma/resta/anula valor al numerador)";
	public static String toolTxtTmedia = "T media";
	public static String toolTipTmedia = "Temperaturas medias";
	public static String toolHlpTmedia = "Ver temperaturas medias equivalentes (+Alt: Temperaturas medias equivalentes del ciclo)";
	public static String toolTxtXsat = "Fijar Xsat.";
	public static String toolTipXsat = "Fijar estado a saturación";
	public static String toolHlpXsat = "Fijar un estado a la curva de saturación";
	public static String toolTxtArea = "Áreas";
	/**
	 * Null until finishSetLanguage builds it from toolTxtArea. Like toolTxtText through
	 * toolTipLink below, it has no initializer, so no initializer can overwrite the value the
	 * static block assigns.
	 */
	public static String toolTipArea;
	public static String toolHlpArea = "Mostrar valores en los ejes";
	public static String toolTxtText;
	public static String toolTipText;
	public static String toolHlpText = "Insertar texto en el diagrama (+DobleClic: Editar texto; +Flechas: Mover etiqueta)";
	public static String toolTxtImagen;
	public static String toolTipImagen;
	public static String toolHlpImagen = "Insertar una imagen en el diagrama (+DobleClic: Editar texto; +Flechas: Mover etiqueta)";
	public static String toolTxtLink;
	public static String toolTipLink;
	public static String toolHlpLink = "Insertar un enlace externo en el diagrama (+Flechas: Mover etiqueta)";
	public static String toolTxtZoom = "Zoom";
	public static String toolTipZoom = "Zoom";
	public static String toolHlpZoom = "Zoom a un área (+Alt: Zoom positivo; +May: Zoom negativo; +DobleClic: Restaurar escalas)";
	public static String toolTxtGoma = "Goma";
	public static String toolTipGoma = "Goma";
	public static String toolHlpGoma = "Borrar procesos (+Alt: Borrar ciclos; +DobleClic: Borrar todos los ciclos; +Alt+DobleClic: Borrar todo)";
	public static String toolInfoRendimiento = "Para calcular el rendimiento del ciclo se debe resolver la distribución de masa en cada ramificación";
	public static String toolInfoAddEscalon = "Sólo es posible añadir un escalón en estados con más de un proceso asociado.";
	// textos adicionales Paneles Propiedades
	public static String genDiag;
	/**
	 * genDiag and tipoGraf receive the same inherited text in finishSetLanguage, and so do sizeStd
	 * and gridNormal.
	 */
	public static String tipoGraf;
	public static String grid;
	public static String gridNull;
	public static String gridNormal;
	public static String gridDoble;
	public static String genIsol;
	// textos de la ayuda contextual
	public static String grafInfoNewEst = "Pulsar sobre el diagrama para calcular las propiedades termodinámicas";
	public static String procCharsInfo = "La reversibilidad y otras características del proceso se modifican después de crearlo, "
			+ "pulsando el botón derecho del ratón sobre la flecha de dirección del proceso";
	public static String helpRegla = "Arrastrar la regla (+Alt: Escala lineal/logarítmica; +DobleClic: Abrir diálogo)";
	public static String helpZoomX = "Aumentar escala horizontal (+Alt: Reducir escala; +May: Escala por defecto)";
	public static String helpZoomY = "Aumentar escala vertical (+Alt: Reducir escala; +May: Escala por defecto)";
	public static String helpZoomAuto = "Ajustar escalas según los valores de los ciclos (+Alt: Incluye el estado ambiente; +May: Escala por defecto)";
	// textos sobre las etiquetas
	public static String labLab = "Etiqueta";
	public static String labLabs = "Etiquetas";
	public static String labProps;
	public static String labStatusHelp = "Etiqueta (+DobleClic: Editar texto; +Flechas: Mover etiqueta)";
	public static String labCoordenadas = "Coordenadas";
	public static String labPosAbs = "Posición absoluta";
	public static String labPosTerm = "Posición termodinámica";
	public static String labPosLink = "Posición asociada";
	public static String labTextInsert = "Insertar texto";
	public static String labImgInsert = "Insertar imagen";
	public static String labImgKeepRatio = "Mantener proporción";
	public static String labLinkInsert = "Insertar enlace";
	public static String labLinkDelete = "Borrar enlace";
	public static String labToFront = "Traer al frente";
	public static String labToBack = "Enviar al fondo";
	public static String labInfoSelect = "Seleccione una etiqueta en el diagrama";
	public static String labLinkedNotCopy = "Las etiquetas con posición asociada no se pueden copiar";
	// textos del diálogo Imprimir
	public static String print_title = "Imprimir / Exportar";
	// textos sobre la configuración de la interficie de propiedades
	public static String propsLock_butts = "Ocultar botones de propiedades";
	public static String propsLock_prefs = "Deshabilitar preferencias";
	public static String propsLock_table = "Deshabilitar tabla";
	public static String propsLock_equat = "Deshabilitar ecuaciones";
	public static String propsLock_vars = "Deshabilitar variables";
	// textos sobre la posibilidad de crear ciclos
	public static String cicEditTitle = "Editor de ciclos";
	public static String cicWinNewCiclo = "Crear ciclo";
	public static String cicWinNewCicloReady = "Ya se puede crear el nuevo ciclo";
	public static String cicWinNewCicloError = "No se ha podido crear el ciclo";
	public static String cicWinCalcMasas = "Calcular masas de las ramificaciones";
	public static String cicWinOnlyReal = "Este ciclo sólo está permitido con sustancias reales";
	public static String cicWinOnlyNotReal = "Este ciclo sólo está permitido con sustancias no reales";
	// textos sobre análisis de irreversibilidades de procesos
	/** Título de la ventana sobre análisis de irreversibilidades */
	public static String irrevAnal = "Análisis de irreversibilidades";
	/** Título de la información sobre análisis de irreversibilidades */
	public static String irrevAnalProcRev = "Proceso reversible";
	/**
	 * The _Sg variants have no initializer; finishSetLanguage appends a getPar piece to the title
	 * just above each one, naming which of PROP_Sge and PROP_Sgi are zero.
	 */
	public static String irrevAnalProcRev_Sg;
	/** Título de la información sobre análisis de irreversibilidades */
	public static String irrevAnalProcIrrevInt = "Proceso con irreversibilidades internas";
	public static String irrevAnalProcIrrevInt_Sg;
	/** Título de la información sobre análisis de irreversibilidades */
	public static String irrevAnalProcIrrevExt = "Proceso con irreversibilidades externas";
	public static String irrevAnalProcIrrevExt_Sg;
	/** Título de la información sobre análisis de irreversibilidades */
	public static String irrevAnalProcIrrevIntExt = "Proceso con irreversibilidades internas y externas";
	/** Texto explicativo de irreversibilidades internas */
	public static String irrevAnalProcRevInt = "Proceso internamente reversible";
	/** Texto explicativo de irreversibilidades externas */
	public static String irrevAnalProcRevExt = "Proceso externamente reversible";
	// textos de mensajes de errores
	public static String diagPrec = "Precisión de dibujo";
	public static String varios = "Otros";
	public static String testSust = "Test sustancia";
	public static String prefsChangeSust = "Al cambiar la sustancia se eliminarán todos los datos del diagrama";
	public static String prefsIntroUserSust = "Se han añadido los valores de inicio de una sustancia";
	public static String errorSetTipoGraf = "No se ha podido cambiar el tipo de escalas";
	public static String errorSetSust = "No se puede calcular esta sustancia con el modelo indicado";
	public static String errorNewIsolinea = "Error creando isolínea";
	public static String errorOutOfGraf = "Hay objetos que se dibujan fuera de la gráfica principal";
	public static String errorMoveAmbiente = "Error intentando modificar el estado ambiente";
	public static String errorMoveCritico = "El punto crítico de una sustancia no se puede desplazar";
	public static String errorMoveReferencia = "Error intentando modificar el estado de referencia";
	public static String errorRankine = "No se puede crear un ciclo Rankine en esta zona de valores";
	public static String errorMaybeFixedProps = "Quizá haya demasiadas propiedades fijas";
	public static String errorNoProcSelected = "No hay ningun proceso seleccionado";
	public static String errorRotarUno = "No se puede realizar esta acción con más de un proceso seleccionado";
	public static String errorRotarFuera = "No existe otro proceso en esta dirección sobre el que realizar el balance";
	public static String labGrafErrorChangePos = "Error cambiando el tipo de posición de la etiqueta";
	// textos comunes
	public static String[] aboutTGversion;
	public static String[] aboutTGwar;
	public static String[] aboutTGaddress;
	public static String[] aboutTGteam;
	// ====================================================
	// ====================================================
	public static String[] getFieldsAutomatic() {
		// Names as strings the 24 fields that finishSetLanguage assigns, in the same order, and no
		// others. A field added to or removed from that method must be changed here too, or the
		// two lists stop matching.
		return new String[] { "sizeStd", "labProps", "toolTxtEstado", "toolTipArea", "toolTxtText", "toolTipText",
				"toolTxtImagen", "toolTipImagen", "toolTxtLink", "toolTipLink", "genDiag", "tipoGraf", "grid",
				"gridNull", "gridNormal", "gridDoble", "genIsol", "aboutTGversion", "aboutTGwar", "aboutTGaddress",
				"aboutTGteam", "irrevAnalProcRev_Sg", "irrevAnalProcIrrevInt_Sg", "irrevAnalProcIrrevExt_Sg" };
	}
	// ====================================================
	// ====================================================
	public static void finishSetLanguage() {
		// finalizar la traducción de los textos
		sizeStd = normal;
		// Reads labLab, which already holds its text because field initializers run in textual
		// order before the static block at the end of the class.
		labProps = getXY(butPropsXXX, labLab);
		toolTxtEstado = estado;
		// Joins two texts with a slash, so the tooltip becomes "Áreas/" followed by whatever
		// valores holds. If the language changes toolTxtArea, calling finishSetLanguage again
		// rebuilds this value.
		toolTipArea = toolTxtArea + "/" + valores;
		toolTxtText = text;
		toolTipText = labTextInsert;
		toolTxtImagen = image;
		toolTipImagen = labImgInsert;
		toolTxtLink = link;
		toolTipLink = labLinkInsert;
		genDiag = diagrama;
		// Same inherited text as genDiag.
		tipoGraf = diagrama;
		grid = cuadricula;
		gridNull = invisible;
		gridNormal = normal;
		gridDoble = doble;
		genIsol = isolineas;
		// textos de información adicional
		aboutTGversion = new String[] { "®1997-" + CURRENT_YEAR, "Grupo de Didáctica en Ingeniería Térmica",
				"Dpto. de Ingeniería Mecánica", "Universidad de Zaragoza" };
		// Holds two inherited strings in a new array, so a later call after a language change
		// picks up their current values.
		aboutTGwar = new String[] { aboutMmt1, aboutMmt2 };
		// The first entry joins a fixed prefix with the URL_TERMOGRAF constant; the second joins
		// the inherited email label with a fixed address.
		aboutTGaddress = new String[] { "Web: " + URL_TERMOGRAF, email + ": " + "info@app.example" };
		// Ten lines. The entries starting with three spaces and a dash are sub-items under
		// aboutProgr. The entry made of leading spaces continues the developer line above it,
		// which ends in a comma.
		aboutTGteam = new String[] { aboutConcept + ": A.Autor, B.Autor", //
				aboutDevel + ": A.Autor, B.Autor, C.Autor", //
				aboutProgr, //
				"   -" + aboutDirecc + ": C.Autor", //
				"   -" + aboutDevel + ": D.Autor, C.Autor,", //
				"             E.Autor, F.Autor, G.Autor", //
				aboutDesign + ": D.Autor, A.Autor, C.Autor, H.Autor", //
				aboutRevis + ": B.Autor", //
				aboutDocum + ": A.Autor, B.Autor, C.Autor", //
				aboutAuxDocs + ": A.Autor, B.Autor" };
		// textos sobre procesos reversibles/irreversibles
		irrevAnalProcRev_Sg = irrevAnalProcRev
							+ getPar(PROP_Sge + "=" + "0" + ", " + PROP_Sgi + "=" + "0", false);
		// The reversible case passes both PROP_Sge and PROP_Sgi set to 0. This case passes only
		// PROP_Sge = 0, and the next passes only PROP_Sgi = 0. All three pass false as getPar's
		// second argument.
		irrevAnalProcIrrevInt_Sg = irrevAnalProcIrrevInt
							+ getPar(PROP_Sge + "=" + "0", false);
		// Mirrors the previous case with the other term set to zero.
		irrevAnalProcIrrevExt_Sg = irrevAnalProcIrrevExt
							+ getPar(PROP_Sgi + "=" + "0", false);
	}
	// ====================================================
	static {
		// Must stay after every field declaration. If it were moved above toolTxtArea, that field
		// would still be null when read, and toolTipArea would come out as "null/" plus valores.
		// Fields without an initializer keep what this call sets.
		finishSetLanguage();
	}
	// ====================================================
}
