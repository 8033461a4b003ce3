/*
 * Holds the Spanish default texts for evaluation screens (questions, answers, marks, exercises,
 * history, grading, charts and dates) as public static String fields, plus a few fixed marker
 * constants. When CLangManager loads a language, it overwrites these fields by reflection: the
 * field at declaration position i takes entry i of that language's row, and null or empty entries
 * leave the current text in place. After any such load, finishSetLanguage rebuilds the three
 * equation strings from the current texts. The static block at the end runs it once at class
 * initialization, so the equations exist even before any language file has been applied.
 */
package tgui.lang;

/** Class for multi-language support. */
public abstract class CEvalLang extends CLang {

  //************************************************************************************************
  //STRINGS
  //************************************************************************************************
  public static String preg = "Pregunta";
  /**
   * The fields are not final, so a loaded language can replace them; the value written here is
   * what remains when the loaded row has no text for that position. A _mini field holds a shorter
   * form of the field above it, for example "Preg" for "Pregunta".
   */
  public static String preg_mini = "Preg";
  public static String pregs = "Preguntas";
  public static String pregsAndSols = "Preguntas y soluciones";
  public static String pregsCorrect = "Acertadas";
  public static String pregAdd = "Añadir pregunta";
  public static String pregsNotAnswered = "Preguntas no respondidas";
  public static String pregsNotAnswered_mini = "Sin respuesta";
  public static String pregsReview = "Preguntas respondidas en revisión";
  public static String pregsReview_mini = "Revisión";
  public static String pregsOrder = "Orden de resolución de las preguntas";
  public static String pregDelayed = "Pregunta postergada";
  public static String pregsDelayed = "Preguntas postergadas";
  public static String pregDific = "Dificultad";
  public static String pregDific1 = "Básico";
  public static String pregDific2 = "Medio";
  public static String pregDific3 = "Complejo";


  public static String respuesta = "Respuesta";
  public static String respuesta_mini = "Resp";
  public static String respuestas = "Respuestas";

  public static String solucion = "Solución";
  public static String soluciones = "Soluciones";
  public static String solucion_mini = "Sol";
  public static String solucionGetFromExer = "Copiar las soluciones de un documento a un ejercicio";



  public static String respNoQuestions = "No existen preguntas";
  public static String respCommentNotVoid = "El comentario de las respuestas debe estar vacío";
  public static String respNotVoid = "Hay respuestas ya introducidas";
  public static String respNotFilled = "Faltan respuestas por completar";
  public static String respShowSoluc = "Ver soluciones";
  public static String respShowSolucStud = "Mostrar soluciones a los estudiantes";
    public static String respHideSolucStud = "Ocultar soluciones a los estudiantes";
  public static String respPass = "Acierto";
  public static String respPasses = "Aciertos";
  public static String respFail = "Fallo";
  public static String respFails = "Fallos";
  public static String respToler = "Tolerancia";




  public static String evaluacion = "Evaluación";
  public static String evaluacion_mini = "Eval";
  public static String evaluaciones = "Evaluaciones";
  public static String evalManager = "Gestor de evaluaciones";
  public static String evalNew = "Nueva evaluación";
  public static String evalEdit = "Editar evaluación";
  public static String evalDelete = "Borrar evaluación";
  public static String evalName = "Nombre de evaluación";
  public static String evalMark = "Calificación";
  public static String evalMarks = "Calificaciones";
  public static String evalExtraPoints = "Puntos extras";
  public static String evalBonus = "Premio";
  public static String evalBonuses = "Premios";
  public static String evalPeso = "Peso";
  public static String evalPesos = "Pesos";
  public static String evalPenalty = "Penalización";
  public static String evalPenalties = "Penalizaciones";
  public static String evalPenaltyHelp = "Penalización en preguntas falladas";
  public static String evalFactor = "Factor";
  public static String evalFactors = "Factores";
  public static String evalMarkFailed = "Suspendidos";
  public static String evalMarkPassed = "Aprobados";

  public static String enun = "Enunciado";
  public static String enunEdit = "Editar enunciado";
  public static String enunShow = "Mostrar enunciado";
  public static String enunVars = "Variables de enunciado";
  public static String enunVarsNotUsed = "Variables de enunciado no utilizadas";
  public static String enunVarsNotDefined = "Variables de enunciado no definidas";


  public static String hist = "Historial";
  public static String histEjer = "Historial del ejercicio";
  public static String histInfo_Goal = "El objetivo del historial es ofrecer información sobre la metodología de trabajo de los estudiantes";
  public static String histInfo_WorkComp = "Estos datos son orientativos ya que no contemplan el trabajo fuera del ordenador";
  public static String histInfo_Frauds = "No se pretende detectar los fraudes al 100%, sino que sean más difíciles de realizar que un trabajo honesto";
  public static String histInfo_WorkType = "El conocimiento personal de los estudiantes es la mejor herramienta para evaluar si ha existido trabajo individual, en grupo o fraude";


  /**
   * Each histCol_ text explains one column of the history view, and histCol_DuratNet is reused as
   * the help prefix in getDuracNetaMax_info.
   */
  public static String histCol_Variante = "Confirma que se ha realizado la variante asignada en el sorteo (anti-hacking)";
  public static String histCol_Duration = "Un valor pequeño puede indicar que el ejercicio se ha resuelto previamente en papel. Un valor alto puede indicar que no se ha estado trabajando todo el tiempo";
  public static String histCol_DuratNet = "Duración eliminando los tiempos muertos de resolución";
  public static String histCol_Answers = "Cronograma de las respuestas. Si las líneas están distribuidas indica que se ha pensado cada pregunta individualmente";
  public static String histCol_Passes = "Preguntas acertadas";
  public static String histCol_Edits = "Cada edición indica un intento de resolver el ejercicio";
  public static String histCol_Dates = "Comparativa sobre la planificación temporal de cada estudiante";
  public static String histCol_DateWarn = "Estudiantes que han realizado el ejercicio al mismo tiempo. Puede indicar colaboración on-line";
  public static String histCol_Comps = "Cada ordenador suele indicar un lugar distinto de resolución";
  public static String histCol_CompWarn = "Estudiantes que han realizado algún ejercicio en el mismo ordenador. Puede indicar una sala de ordenadores compartidos";
  public static String histCol_StudWarn = "Estudiantes que han podido colaborar en el ejercicio";



  public static String ejer = "Ejercicio";
  public static String ejers = "Ejercicios";
  public static String ejer_mini = "Ejer";
  public static String ejerConfig = "Configurar ejercicio";
  public static String ejerSave = "Guardar ejercicio";
  public static String ejerID = "Identificador del ejercicio";
  public static String ejerSorteo = "Asignación de variantes";
  public static String ejerSorteoVarAssigned = "Variante asignada";
  public static String ejerSorteoAuto = "Asignar variantes automáticamente";
  public static String ejerSorteoAutoHelp = "Cada estudiante trabaja individualmente una variante del ejercicio";
  public static String ejerSorteoFree = "Los estudiantes eligen la variante";
  public static String ejerSorteoFreeHelp = "Cada grupo de estudiantes elige una variante para trabajarla juntos";
  public static String ejerIDinfoDoc = "Este identificador sirve para identificar el ejercicio aunque el estudiante cambie el nombre del documento";
  public static String ejerIDinfoCalc = "La asignación de variantes del ejercicio se calcula mediante este identificador y el identificador del estudiante";
  public static String ejerIDinfoChange = "Cambiando este identificador se asegura una nueva combinación en la asignación de variantes";
  public static String ejerProtect = "Protección del ejercicio";
  public static String ejerVarsAux = "Variables auxiliares";
  public static String ejerVarsAux_mini = "Auxiliares";
  public static String ejerAutoLearn = "Auto-aprendizaje";
  public static String ejerMulti = "Multi-ejercicio";
  public static String ejerMulti_mini = "MEj";
  public static String ejerMultiAskWho = "Introduzca sus datos para abrir el ejercicio";
  public static String ejerOpenAsStud = "Abrir como estudiante";
  public static String ejerOpenAsProf = "Abrir como profesor";
  public static String ejerAutor = "Autor";
  public static String ejerAutorAction = "Esta acción sólo la puede realizar el autor del ejercicio";
  public static String ejerAutorAllowed = "Sólo el autor del ejercicio puede ver este contenido";
  public static String ejerAutorNoMail = "El autor de este ejercicio no ha facilitado su dirección de correo";
  public static String ejerProposedBy = "Ejercicio propuesto por";
  public static String ejerAnsweredBy = "Ejercicio respondido por";
  public static String ejerAnswered = "Ejercicio ya respondido";
  public static String ejerAnsweredNot = "Ejercicio no respondido";
  public static String ejerDelivered = "Ejercicio entregado";
  public static String ejersDelivered = "Ejercicios entregados";
  public static String ejerDeliveredNot = "Ejercicio no entregado";
  public static String ejersCorrected = "Ejercicios corregidos";
  public static String ejerAnsweredInfo = "Modificar estos datos cambiará el resultado de la corrección";
  public static String ejerVariante = "Variante";
  public static String ejerVariantes = "Variantes";
  public static String ejerVariante_mini = "Var";
  public static String ejerVariantesEdit = "Editar variantes";
  public static String ejerStepsPerVarian = "Pantallas en cada variante";
  public static String ejerSynchroSteps = "Sincronizar pantallas";
  public static String ejerSynchroError = "No hay sincronización entre pantallas y variantes";
  public static String ejerChangeEval = "Cambiar evaluación a ejercicio";



  public static String correct = "Corregir";
  public static String correctEjers = "Corregir ejercicios";
  public static String correctExportMarksTo = "Exportar calificaciones a XXX";
  public static String correctOpenMarkbook = "Abrir el centro de calificaciones de XXX";
  public static String correctBBworkOffline = "Trabajar sin conexión";
  public static String correctBBupload = "Cargar";
  public static String correctExportMarksDoc = "Exportar el documento de calificaciones";
  public static String correctUploadMarksDoc = "Subir el documento de calificaciones";
  public static String correctStudIDtext = "Id. de usuario";


  public static String chart = "Gráfico";
  public static String chartCols = "Columnas";
  public static String chartLines = "Líneas";
  public static String chartPie = "Tarta";
  public static String chartAgregadas = "Agregadas";
  public static String chartInterv = "Intervalo";
  public static String chartIntervs = "Intervalos";


  //************************************************************************************************
  //FECHAS
  //************************************************************************************************
  public static String date = "Fecha";
  public static String dates = "Fechas";
  public static String date_start = "Fecha de inicio";
  public static String date_start_mini = "Inicio";
  public static String date_end = "Fecha de finalización";
  public static String date_end_mini = "Fin";
  public static String date_duration = "Duración";
  public static String date_durationGross = "Duración total";
  public static String date_durationGross_mini = "D.total";
  public static String date_durationNet = "Duración estimada";
  public static String date_durationNet_mini = "D.estimada";
  public static String date_remaining = "Restante";
  public static String date_year = "Año";
  public static String date_month = "Mes";
  public static String date_day = "Día";
  public static String date_days = "Días";
  public static String date_hour = "Hora";
  public static String date_hours = "Horas";
  public static String date_min = "Minuto";
  public static String date_mins = "Minutos";
  public static String date_min_mini = "Min";
  public static String date_sec = "Segundo";
  public static String date_secs = "Segundos";
  public static String date_sec_mini = "Seg";

  public static String date_millis = "Milisegundos";

  public static String date_exportInfo = "Las fechas se exportan como números para asegurar la compatibilidad con otros softwares";


  public static final String MULTIEVAL = "MULTIEVAL";
  public static final String MULTIEVAL_EVALUATION = "MULTIEVAL_EVALUATION";
  public static final String MULTIEVAL_EVALUATION_OLD = "AutocorreccionJire";

  /**
   * This and the following constants are final, so they are fixed markers and keys rather than
   * translatable text.
   */
  public static final String VARIABLE_NUMVARIANTE = "{#}";
  public static final String AUX_AA = "aa";
  public static final String AUX_BB = "bb";

  /**
   * getVar places this delimiter on both sides of a name.
   */
  public static final String ENUNC_MARCADATO = "&&";
  /**
   * The infinity sign, U+221E.
   */
  public final static String PORC_FINALSTR = "\u221E";


  //OLD
  public final static String OLD_VAR_TIPO_NUMBER = "Número";
  public final static String OLD_VAR_TIPO_CADENA = "Cadena";
  public final static String OLD_SEPARADATO = ":";     //DEFAULT (ESPAÑOL) values
  public final static String OLD_SEPARADATO2 = ",";    //DEFAULT (ESPAÑOL) values

  /**
   * Returns the names of the three fields that finishSetLanguage computes, in the same order as
   * they are declared at the end of the class.
   */
  public static String[] getFieldsAutomatic() {
    return new String[]{"evalMark_eq","evalPeso_eq","evalMarkMedPerc_eq"};
  }

  //llamada en el bloque "static {}" de init
  public static void finishSetLanguage() {
    // checkLanguage runs before the equations are built, so any adjustment it makes to the texts
    // is already reflected in them.
    checkLanguage();
    // Built from the current evalMark, ejer, evalBonus and pregs texts with the inherited getCor
    // and getPar helpers, using U+2211 (summation). The result has the shape: mark of the exercise
    // = bonus of the exercise + sum(mark of the questions). Because of this, the equation follows
    // whatever language was last loaded.
    evalMark_eq = evalMark + getCor(ejer) + "  =  " + evalBonus + getCor(ejer) + " + " + "\u2211" + getPar(evalMark + getCor(pregs)) + " ";
    // Has the shape: weight of the exercise = sum(weight of the questions) minus the exercise's
    // extra points.
    evalPeso_eq = evalPeso + getCor(ejer) + "  =  " + "\u2211" + getPar(evalPeso + getCor(pregs)) + "  -  " + evalExtraPoints + getCor(ejer) + " ";
    // Uses the inherited med and max texts and U+00B7 (middle dot) as the multiplication sign,
    // giving the shape: med% = 100 · med of the exercise / max of the exercise.
    evalMarkMedPerc_eq = med + "%" + "  =  " + "100" + " \u00B7 " + med + getCor(ejer) + " / " + max + getCor(ejer) + " ";
  } //finishSetLanguage

  public static void checkLanguage() {
  } //checkLanguage


  /** Text with the maximum net duration per question, optionally preceded by its help. */
  public static String getDuracNetaMax_info(long inMaxMillisecs, boolean inShowHelp, String inHelpSeparator) {
    // Milliseconds are turned into whole minutes by integer division. For example, 300000 gives 5
    // and 90000 gives 1, so the text reads max + " = 5 Minutos/Pregunta" with the Spanish
    // defaults. When inShowHelp is true, the result is histCol_DuratNet, then inHelpSeparator,
    // then this text.
    String auxStr = max + " = " + (inMaxMillisecs / 60000) + " " + CEvalLang.date_mins + "/" + CEvalLang.preg;
    if (inShowHelp == false) return inShowHelp? CEvalLang.histCol_DuratNet + inHelpSeparator + auxStr : auxStr;
    return inShowHelp? CEvalLang.histCol_DuratNet + inHelpSeparator + auxStr : auxStr;
  } //getDuracNetaMax_info



  //************************************************************************************************
  //PROTECT USING CHARS IN STRINGS
  //************************************************************************************************
  public static String getVar(String inStr) {
    // Wraps a name in the statement marker on both sides. For example, "x" becomes "&&x&&".
    return ENUNC_MARCADATO + inStr + ENUNC_MARCADATO;
  } //getVar


  //************************************************************************************************
  //LANGUAGE EQUATIONS
  //************************************************************************************************
  public static String evalMark_eq;
  /**
   * These have no initializer, so they are null until finishSetLanguage assigns them. Class
   * initialization does not reset them afterwards.
   */
  public static String evalPeso_eq;
  public static String evalMarkMedPerc_eq;


  static {
    // Static initializers run in textual order, so this block must stay below every text field
    // that the equations read. Otherwise the equations would be built from null values.
    finishSetLanguage();  //Static initialization, after all the strings are set
  } //static


} //CEvalLang
