/*
 * Holds the application's Spanish interface strings as public static fields, along with helpers
 * that fill the placeholder templates among them. Templates mark their slots with XXX and YYY, or
 * with 123 and 456 before conversion. getXY substitutes the values and lowercases the first letter
 * unless the slot opens the template; getTipo and getAction order two words using flags read from
 * windowXXX and butFijarXXX. The static initializer calls finishSetLanguage, which checks the
 * templates through checkLanguage, converts the numeric placeholders and computes the derived
 * fields from the current strings, so those fields reflect only the strings present at its last
 * call. The remaining helpers wrap text in brackets or quotes, read JVM system properties and add
 * trailing punctuation.
 */
package tgui.lang;

/**
 * Abstract, and used in the code shown only through static members; each public String holds a
 * Spanish default, and those containing XXX or YYY are templates for getXY whose placeholders
 * checkLanguage verifies during class initialization.
 */
public abstract class CLang extends CLangFinal
{
    /** Nombre del lenguage. */
    public static String langName = "Espa\u00F1ol";

    // common
    public static String lang ="Idioma", iniciando="Iniciando",
                iniciandoHelp="Consulte el men\u00FA XXX para empezar a trabajar con YYY",
                welcome="Bienvenido", welcomeXXX="Bienvenido a XXX",
                about="Acerca de XXX", aboutTeam="Equipo de desarrollo", aboutConcept="Concepto", aboutDevel="Desarrollo",
                aboutProgr="Programaci\u00F3n", aboutDirecc="Direcci\u00F3n", aboutDesign="Dise\u00F1o",
                aboutRevis="Revisi\u00F3n", aboutDocum="Documentaci\u00F3n",
                aboutAuxDocs="Materiales auxiliares",
                aboutMmt1="Este software es para ser utilizado con fines educativos,",
                aboutMmt2="y por tanto queda prohibido su uso en temas de caracter b\u00E9lico",
                wishList="Lista de deseos",
                wishUser="Usuario", wishUserStud="Estudiante", wishUserProf="Profesor", wishUserPrnal="Profesional",
                wishUserOther="Otro", thanks="Gracias", thanksCollab="Gracias por su colaboraci\u00F3n";

        // botones y acciones
    public static String butAceptar="Aceptar", butConfirm="Confirmar", butEnter="Introducir", butYes="Si", butNo="No", butCancel="Cancelar",
                                butClose="Cerrar", butExit="Salir", butGo="Ir", butTrue="Verdadero", butFalse="Falso", butNull="Nulo",
                                butNew="Nuevo", butRemove="Eliminar",
                                butDelete="Borrar", butDeleteAll="Borrar todo", butDeleteSel="Borrar selecci\u00F3n",
                                butDeleteAsk="\u00BFDesea borrar XXX?",
                                butDeleteErr="No se ha podido borrar XXX",
                                butModify="Modificar", butAdjust="Ajustar", butPrint="Imprimir",
                                butPreview="Previsualizaci\u00F3n",
                                butApply="Aplicar", butApply2all="Aplicar a todos", butGet="Obtener",
                                butOpen="Abrir", butReopen="Reabrir", butSave="Guardar", butSaveAs="Guardar como",
                                butSaveAskXXX="\u00BFDesea guardar XXX?", butExport="Exportar",
                                butInstall="Instalar",
                                butCut="Cortar", butCopy="Copiar", butPaste="Pegar", butClipboard="Portapapeles",
                                butFind="Buscar",
                                butMerge="Fusionar", butDuplicate="Duplicar", butRepeat="Repetir", butRepeated="Repetido",
                                butReplace="Sustituir", butOverwrite="Sobrescribir",
                                butSend="Enviar", butAttach="Adjuntar", butAttachmentDoc="Archivo adjunto", butAttachment="Adjunto",
                                butID="Identificador", butID_mini="ID", butFijar="Fijar", butFijarXXX="Fijar XXX",
                                butSelection="Selecci\u00F3n", butSelect="Seleccionar", butSelectAll="Seleccionar todos",
                                butSelectXXX="Seleccionar XXX", butSelectNoXXX="Quitar selecci\u00F3n XXX",
                                butCompulsory="Obligatorio", butOptional="Opcional", butOption="Opci\u00F3n", butOptions="Opciones",
                                butCondition="Condici\u00F3n", butConditions="Condiciones",
                                butPrev="Anterior", butNext="Siguiente", butAdd="A\u00F1adir",
                                butHelp="Ayuda", butHelpRef="Gu\u00EDa de referencia", butHelpVideoTut="V\u00EDdeo-tutoriales",
                                butShow="Mostrar", butShowXXX="Mostrar XXX", butHide="Ocultar", butHideXXX="Ocultar XXX",
                                butHighlight="Resaltar", butLook="Apariencia", butConfig="Configuraci\u00F3n",
                                butReference="Referencia",
                                butTitle="T\u00EDtulo", butRecalculate="Recalcular", butRevert="Revertir", butRefresh="Refrescar",
                                butRefreshAuto="Refresco autom\u00E1tico",
                                butSort="Ordenar", butOrder="Orden",
                                butProps="Propiedades", butPropsXXX="Propiedades de XXX",
                                butLeft="Izquierda", butRight="Derecha", butTop="Arriba", butBottom="Abajo";

        // herramientas
    public static String menu="Men\u00FA", menuFile="Archivo", menuEdit="Edici\u00F3n", menuUndo="Deshacer", menuRedo="Rehacer",
                tools="Herramientas", butCalculator="Calculadora", butSummary="Resumen";

        // Formas de entrada
    public static String cursor="Cursor", button="Bot\u00F3n", buttons="Botones", butPress="Pulsar",
                click="Clic", click2="Doble clic", clickRight="Clic derecho";

        // Orientacion
    public static String orientation="Orientaci\u00F3n", orientationPortrait="Retrato", orientationLandscape="Paisaje",
                orientationHorizontal="Horizontal", orientationVertical="Vertical";

        // Tamaño
    public static String size="Tama\u00F1o", sizeMin="Peque\u00F1o", sizeMed="Mediano", sizeMax="Grande", sizeSup="Muy grande";

        // Texto
    public static String text="Texto", textNew="Nuevo texto", textLenght="Longitud",
                textNewAsk="\u00BFDesea borrar el texto y crear uno nuevo?",
                textOpen="Abrir texto", textSaveAs="Guardar como texto",
                textEdit="Editar", textEdition="Edici\u00F3n", textEditions="Ediciones",
                textFont="Fuente", textParagraph="P\u00E1rrafo",
                textShift="May\u00FAsculas", textShift_mini="May",
                textTabulator="Tabulador", textComma="Coma", textFullStop="Punto",
                textChar="Caracter", textChars="Caracteres",
                textSymbol="S\u00EDmbolo", textSymbols="S\u00EDmbolos", textSubs="Sub\u00EDndices",
                textSupers="Super\u00EDndices", textGreeks="Caracteres griegos",
                textArrows="Flechas", textMaths="Matem\u00E1ticas", textPuncts="Puntuaciones",
                textSpell="Ortograf\u00EDa", textPrefix="Prefijo", textSuffix="Sufijo", textStyle="Estilo",
                textStyleUpdate="Actualizar estilo", textStyleReapply="Reaplicar estilo",
                textPlain="Plano", textBold="Negrita", textItalic="Cursiva",
                textUp="Arriba", textDown="Abajo",
                textLeft="Izquierda", textCenter="Centro", textRight="Derecha",
                textJustify="Justificado",
                textCaseUp="Uppercase", textCaseLow="Lowercase", textCaseCap="Capitalized";

        // posicion y borde reutilizables
    public static String position="Posici\u00F3n", frame="Marco";

        // Colores
    public static String color="Color", colors="Colores", contrast="Contraste";

        // Imagenes
    public static String link="Enlace", photo="Fotograf\u00EDa", photo_mini="Foto", image="Imagen", images="Im\u00E1genes",
                imageOpen="Abrir imagen", imageSave="Guardar imagen", imageCopy="Copiar imagen", imageDelete="Borrar imagen",
                foreground="Frente", background="Fondo";

        // dimensiones y numeros reutilizables
    public static String width="Anchura", height="Altura", pixels="P\u00EDxeles",
                progress="Progreso", progressDone="Porcentaje realizado", porcentaje="Porcentaje",
                time="Tiempo",
                escala="Escala", escalas="Escalas",  escala_lineal="Lineal", escala_logaritmica="Logar\u00EDtmica",
                escalaErrorRango="Rangos de escala no v\u00E1lidos",
                escalaErrorLog1="La escala s\u00F3lo debe contener valores positivos para el caso de escala logar\u00EDtmica",
                escalaErrorLog2="Desplace la escala para evitar valores negativos",
                zoom="Zoom", zoomX="Zoom horizontal", zoomY="Zoom vertical", zoomAuto="Zoom autom\u00E1tico";

        // Personas o maquinas
    public static String computer="Ordenador", computers="Ordenadores", computerShared="Ordenador compartido",
                server="Servidor", database="Base de datos", spreadsheet="Hoja de c\u00E1lculo",
                nombre="Nombre", nombreRepetido="Nombre repetido",
                password="Contrase\u00F1a", passwordError="Contrase\u00F1a incorrecta", passwordChange="Cambiar contrase\u00F1a",
                passwordCapsLock="La tecla de bloqueo de may\u00FAsculas est\u00E1 pulsada",
                email="E-mail";

        // Cualidades
    public static String general="General", todo="Todo", todos="Todos", none="Ninguno", total="Total", parcial="Parcial", fijo="Fijo",
                fijoHalf="Semifijo", free="Libre", auto="Autom\u00E1tico", autoShort="Auto.", autoManual="Manual";

        // Entradas A y B
    public static String input="Entrada", inputs="Entradas", input_mini="e",
                output="Salida", outputs="Salidas", output_mini="s",
                inicial="Inicial", inicial_mini="i", finalo="Final", finalo_mini="f";

        // ventanas
    public static String window="Ventana", windows="Ventanas", windowMain="Ventana principal",
                windowXXX="Ventana XXX", windowBlindTip="Expandir/contraer ventana",
                windowOpenAsk="\u00BFDesea abrir la ventana XXX?",
                windowCloseAsk="\u00BFDesea cerrar la ventana XXX?";
                

        // mensajes
    public static String info="Informaci\u00F3n", info_mini="Info", infoPlus="Informaci\u00F3n adicional",
                warning="Advertencia", warnings="Advertencias", comment="Comentario", message="Mensaje", messages="Mensajes",
                messageNoShowAgain="No volver a mostrar este mensaje";

        // modo y conjunto en procesos y valores pre y predefinidos
    public static String initial="Inicial", current="Actual", temporal="Temporal",
                defaulto="Predefinido", selected="Seleccionado";

        // ecuaciones
    public static String equation="Ecuaci\u00F3n", equations="Ecuaciones", vble="Variable", vbles="Variables",
                cte="Constante", ctes="Constantes", unit="Unidad", units="Unidades",
                unitsConverter="Conversor de unidades";

        // introducir datos y resultados numericos
    public static String tipo="Tipo", dato="Dato", datos="Datos", valor="Valor", valores="Valores", valorActual="Valor actual",
                valoresRevert="Recuperar valores originales", valoresGet="Obtener valores",
                result="Resultado", results="Resultados", number="N\u00FAmero",
                min="M\u00EDnimo", mins="M\u00EDnimos", med="Media", max="M\u00E1ximo", maxs="M\u00E1ximos",
                numCero="Cero", numInf="Infinito", ejeX="Eje X", ejeY="Eje Y";

        // errores
    public static String empty="Vacio", error="Error", errors="Errores", errorFix="Reparar un error", errorsIgnore="Ignorar errores",
                errorsDetected="Errores detectados",
                errorOk="Correcto", errorReason="Causa", errorSolution="Soluci\u00F3n", errorSolutions="Soluciones",
                errorExample="Ejemplo", errorExamples="Ejemplos",
                errorInXXX="Error en XXX", errorStartXXX="Error iniciando XXX", errorChangeXXX="Error cambiando XXX",
                errorRestart="Reiniciar XXX",
                errorRestartApplyAsk="\u00BFDesea reiniciar XXX para aplicar los cambios?",
                errorManagerWinXXX="Esta situaci\u00F3n se trabaja en la ventana XXX", errorAskSolve="\u00BFDesea solucionar esta situaci\u00F3n?",
                errorAlreadyExist="Ya existe XXX", errorNotExist="No existe XXX", errorNotExistAll="No existen XXX",
                errorNotAvailable="Funci\u00F3n no disponible", errorNotAvailable_version="Funci\u00F3n no disponible en esta versi\u00F3n",
                errorNotAvailable_web="Funci\u00F3n no disponible en internet",
                errorSoonAvailable="Funci\u00F3n proximamente disponible",
                errorValue="Valor no v\u00E1lido", errorValues="Valores no v\u00E1lidos",
                errorNumero="N\u00FAmero no v\u00E1lido",
                errorChar="Caracter no v\u00E1lido",
                errorMatchXXX="Distinto n\u00FAmero de XXX",
                errorUndefinedValue="Valor no definido", errorUndefinedValues="Valores no definidos",
                errorUnfixedValues="Valores no fijados",
                errorEnterNoValue="Valor no introducido", errorEnterNoValues="Valores no introducidos",
                errorEnteringValue="Error introduciendo valor", errorEnterAnother="Introduzca otro valor",
                errorRepeatedValue="Valor repetido", errorRepeatedValues="Valores repetidos",
                errorEnterNoData="Dato no introducido", errorEnteringDatum="Error introduciendo datos",
                enterData="Introducir dato", enterDatas="Introducir datos",
                enterValue="Introducir valor", enterValues="Introducir valores",
                format="Formato", formatOk="Formato correcto", formatWrong="Formato incorrecto",
                formatNumber="Formato num\u00E9rico", formatNumberDec="Notaci\u00F3n decimal", formatNumberSci="Notaci\u00F3n cient\u00EDfica";

        // version y preferencias
    public static String version="Versi\u00F3n", versions="Versiones", versionPro="Versi\u00F3n Profesional",
                versionEst="Versi\u00F3n Estudiante", versionLab="Versi\u00F3n Salas de ordenadores",
                versionError="Este documento es de una versi\u00F3n m\u00E1s reciente del programa",
                versionDoc="Versi\u00F3n del documento", versionTest="Versi\u00F3n de pruebas",
                versionNew="Nueva versi\u00F3n disponible",
                versionLast="\u00DAltima versi\u00F3n",
                prefs="Preferencias", prefsConfig="Configuraci\u00F3n", prefsConfigCurrent="Configuraci\u00F3n actual",
                prefsSaveIn="Guardar valores en preferencias", prefsGetNow="Obtener actuales",
                prefsSetNow="Aplicar a actuales",
                prefsGetApl="Obtener preferencias", prefsSetApl="Aplicar a preferencias",
                prefsDefault="Obtener predefinidas",
                prefsMenuApp="Preferencias", prefsMenuDoc="Config. actual", prefsMenuApply="Aplicar config.",
                prefsPrefs2doc="Preferencias a actual", prefsPrefs2app="Actual a preferencias",
                prefsShowOpen="Mostrar configuraci\u00F3n al crear un nuevo documento";

        // Documentos
    public static String doc="Documento", docs="Documentos", docCurrent="Documento actual",
                docType="\u00C9ste es un documento XXX",
                docsLast="\u00DAltimos documentos", docsValid="Documentos v\u00E1lidos", docsError="Documentos err\u00F3neos",
                docUntitled="Sin t\u00EDtulo",
                docNew="Nuevo documento", docOpen="Abrir documento", urlOpen="Abrir URL",
                docOpenError="Error abriendo documento",
                docOpenAsTxt="\u00BFDesea abrir el documento como texto sin formato?",
                docSave="Guardar documento", docSaved="Documento guardado", docSaveError="Error guardando documento",
                docSaveInFolder="Guardar el documento XXX en una carpeta con permisos de escritura",
                docMoveToFolder="Mover manualmente el documento XXX a la carpeta YYY",
                docSaveExerInfo="Acciones a realizar para distribuir el ejercicio a los estudiantes",
                docSaveExerNotAnswered="Este documento no est\u00E1 respondido correctamente",
                docExerStud="Ejercicio para los estudiantes",
                docInExerStud="En el ejercicio para los estudiantes", docInThisDoc="En este documento",
                docNotFound="Documento no encontrado",
                docExists="El documento ya existe", docAskOverwrite="\u00BFDesea sobreescribir el documento?",
                docNotSelected="No hay ning\u00FAn documento seleccionado", docNotRead="Documento protegido contra lectura",
                docNotWrite="Documento protegido contra escritura",
                docFormatUnknown="Formato de fichero desconocido", docCorrupted="Fichero corrupto",
                docZipped="Fichero comprimido", docUnzipDocs="Descomprimir ficheros",
                docErrorSize="Amplie la resoluci\u00F3n de su monitor para ver este documento",
                docOrganize="Organizar ficheros",
                docOrganizeFolder="Carpeta a organizar", docOrganizeMove="Mover los ficheros a la carpeta principal",
                docOrganizeRename="Renombrar ficheros", docOrganizeAdmitLast="Admitir la \u00FAltima versi\u00F3n del fichero";

        // direcciones (ficheros y carpteras)
    public static String path="Direcci\u00F3n", folder="Carpeta", folders="Carpetas",
                foldersEmpty="Carpetas vacias",
                dir="Directorio", dirCurrent="Directorio actual",
                program="Programa", programs="Programas", programOpen="Abrir programa",
                command="Comando", commandOpen="Abrir comando", memoryAvailable="Memoria disponible";

        // Acciones
    public static String action="Acci\u00F3n", actions="Acciones", actionDone="Acci\u00F3n realizada",
                actionCancelled="Acci\u00F3n cancelada", actionDenied="Acci\u00F3n denegada",
                actionDeniedSecurity="Acceso denegado al ordenador",
                actionDeniedSecurityHelp="Instalar XXX en el ordenador",
                actionAskPerform="\u00BFDesea realizar esta acci\u00F3n?",
                actionsAskPerform="\u00BFDesea realizar estas acciones?",
                actionAskCancel="\u00BFDesea cancelar esta acci\u00F3n?",
                actionInWinXXX="Esta acci\u00F3n se realiza en la ventana XXX",
                actionInTableXXX="Esta acci\u00F3n se realiza en la tabla XXX",
                actionInMenuXXX="Esta acci\u00F3n se realiza con el men\u00FA XXX",
                swipe="Deslizar pantalla", swipeLeft="Deslizar hacia la izquierda", swipeRight="Deslizar hacia la derecha",
                swipeTop="Deslizar hacia arriba", swipeBottom="Deslizar hacia abajo";

        // Simbolos de accion y situacion
    public static String signo_SUM="Sumar", signo_RES="Restar", signo_MUL="Multiplicar", signo_DIV="Dividir",
                signo_POT="Potencia", signo_RAIZ="Ra\u00EDz cuadrada",  signo_LOGDEC="Logaritmo decimal",
                signo_LOGNEP="Logaritmo neperiano", signo_ABS="Valor absoluto",
                signo_FLOOR="Redondear por lo bajo", signo_ROUND="Redondear", signo_CEIL="Redondear por lo alto",
                signo_SIN="Seno", signo_COS="Coseno", signo_TAN="Tangente",
                signo_ASIN="Arcoseno", signo_ACOS="Arcocoseno", signo_ATAN="Arcotangente",
                signo_MENOR="Menor que", signo_MAYOR="Mayor que", signo_IGUAL="Igual que",
                signo_AND="Operador Y", signo_OR="Operador O",
                signo_PARENTESIS1="Abrir par\u00E9ntesis", signo_PARENTESIS2="Cerrar par\u00E9ntesis",
                simb_rend="Rendimiento", simb_efic="Eficiencia", simb_politr="Politrop\u00EDa",
                simb_increment="Incremento", simb_summation="Sumatorio", simb_infinity="Infinito",
                simb_integral="Integral", simb_diferential="Diferencial", simb_derivative="Derivada",
                simb_sigma="Sigma",
                simb_arrowleft="Flecha izquierda", simb_arrowright="Flecha derecha",
                simb_arrowup="Flecha arriba", simb_arrowdown="Flecha abajo",
                simb_notequal="No igual", simb_lessequal="Menor o igual", simb_greatequal="Mayor o igual",
                simb_bullet="Marcador",
                simb_subscript="Sub\u00EDndice", simb_superscript="Super\u00EDndice",
                simb_mod_uphat="Circunflejo arriba", simb_mod_upline="L\u00EDnea arriba", simb_mod_updot="Punto arriba",
                simb_mod_slash="Barra encima";

        // frases combinadas y acordes de genero
    public static String numberOfX="N\u00FAmero de XXX", numberXY="123 XXX", xOFy="123 de 456",
                xANDy="XXX y YYY", xORy="XXX o YYY",
                xEQUALy="XXX es igual a YYY", xSIMILARy="XXX es similar a YYY", xDIFFERENTy="XXX es distinto de YYY",
                xMustUp="XXX debe aumentar", xMustDown="XXX debe disminuir",
                xMustPos="XXX debe ser positivo", xMustNeg="XXX debe ser negativo",
                xMustBEy="XXX debe ser YYY", xMustEQy="XXX debe ser igual a YYY", xMustNEy="XXX debe ser distinto de YYY",
                xMustGTy="XXX debe ser mayor que YYY", xMustGEy="XXX debe ser mayor o igual que YYY",
                xMustLTy="XXX debe ser menor que YYY", xMustLEy="XXX debe ser menor o igual que YYY";

    /**
     * Fills only XXX, lowercasing the first letter of inX when getXY's rules allow; for example
     * getXY(windowXXX, "Principal") gives "Ventana principal".
     */
    public static String getXY(String inString, String inX)
    {
        return getXY(inString, inX, null, false, false);
    }


    /**
     * Same single substitution, but with inKeepLettercase set so inX keeps its case:
     * getXYorig(windowXXX, "Principal") gives "Ventana Principal".
     */
    public static String getXYorig(String inString, String inX)
    {
        return getXY(inString, inX, null, false, true);
    }


    /**
     * With inIsCom2 true the value is wrapped in double quotes by getCom2 and never lowercased, so
     * windowXXX with Principal becomes Ventana "Principal".
     */
    public static String getXY(String inString, String inX, boolean inIsCom2)
    {
        return getXY(inString, inX, null, inIsCom2, false);
    }


    /**
     * Fills both slots, X first and then Y, each under the lowercasing rule; xMustGTy with "Masa"
     * and "Cero" gives "Masa debe ser mayor que cero", because XXX opens the template and YYY does
     * not.
     */
    public static String getXY(String inString, String inX, String inY)
    {
        return getXY(inString, inX, inY, false, false);
    }


    /**
     * A null inX or inY leaves its placeholder in the text unchanged; a value of zero or one
     * character is inserted with no case change, since the lowercasing test only runs for values
     * longer than one character.
     */
    public static String getXY(String inString, String inX, String inY, boolean inIsCom2, boolean inKeepLettercase)
    {
        String auxStr = inString;

        if (inX != null)
        {
            // Backslashes in the value are swapped for the character U+0C00 while it is inserted,
            // and swapped back on the whole result right after the replacement.
            String auxX = inX.replace('\\','\u0c00'); // cuidar barras invertidas
            if (auxX.length() > 1)
            {// auxiliar con minusculas si procede
                // The first letter stays as given when the caller asks to keep case, when the
                // value will be quoted, when the placeholder opens the template and so starts the
                // sentence, or when the second character is a dot, as in a value like "T. final".
                auxX = (inKeepLettercase || inIsCom2 || auxStr.indexOf("XXX") == 0 || auxX.charAt(1) == '.')?
                                auxX:toLowerCaseFirstLetter(auxX);
            }
            // Quoting is applied after the case decision, so the added quote mark never affects
            // the charAt(1) test above.
            auxX = (inIsCom2)? getCom2(auxX):auxX;
            // Every XXX is replaced through this class's literal replaceAll rather than
            // String.replaceAll, so characters in the value are not read as regex syntax.
            auxStr = replaceAll(auxStr, "XXX", auxX).replace('\u0c00','\\'); // volver a poner barras invertidas
        }

        // Y is handled on the text that already holds the X value, so the position test below sees
        // the substituted text: in "XXX y YYY" with X = "Agua", YYY sits at index 7, not 0.
        if (inY != null)
        {
            String auxY = inY.replace('\\','\u0c00'); // cuidar barras invertidas
            if (auxY.length() > 1)
            {// auxiliar con minusculas si procede
                // Same rule as for X: xANDy with X = "Agua" and Y = "Hielo" gives "Agua y hielo".
                auxY = (inKeepLettercase || inIsCom2 || auxStr.indexOf("YYY") == 0 || auxY.charAt(1) == '.')?
                                auxY:toLowerCaseFirstLetter(auxY);
            }
            auxY = (inIsCom2)? getCom2(auxY):auxY;
            auxStr = replaceAll(auxStr, "YYY", auxY).replace('\u0c00','\\'); // volver a poner barras invertidas
        }
        return auxStr;
    }


    /**
     * Uses an unquoted description; see the three-argument form for how the words are ordered.
     */
    public static String getTipo(String inTipo, String inDescription)
    {
        return getTipo(inTipo, inDescription, false);
    }


    /**
     * isNameTypeBeforeType is true only when windowXXX starts with its placeholder; in the
     * name-first order the description keeps its case and the type is lowercased, while in the
     * type-first order the description is lowercased unless it is quoted.
     */
    public static String getTipo(String inTipo, String inDescription, boolean inDescriptionIsCom2)
    {
        // With the Spanish "Ventana XXX" the flag is false, so getTipo("Ventana", "Principal")
        // returns "Ventana principal" and the quoted form returns Ventana "Principal".
        return (isNameTypeBeforeType)?
                (((inDescriptionIsCom2)? getCom2(inDescription):inDescription) + " " + toLowerCaseFirstLetter(inTipo)):
                (inTipo + " " + (((inDescriptionIsCom2)? getCom2(inDescription):toLowerCaseFirstLetter(inDescription))));
    }


    /**
     * Uses an unquoted name; see the three-argument form for word order.
     */
    public static String getAction(String inAction, String inNombre)
    {
        return getAction(inAction, inNombre, false);
    }


    public static String getAction(String inAction, String inNombre, boolean inNombreIsCom2)
    {
        // isNameActionBeforeAction is true only when butFijarXXX starts with XXX; for "Fijar XXX"
        // it is false, so getAction("Guardar", "Documento") returns "Guardar documento", whereas a
        // name-first language would give the name unchanged followed by the lowercased action.
        return (isNameActionBeforeAction)?
                (((inNombreIsCom2)? getCom2(inNombre):inNombre) + " " + toLowerCaseFirstLetter(inAction)):
                (inAction + " " + (((inNombreIsCom2)? getCom2(inNombre):toLowerCaseFirstLetter(inNombre))));
    }


    /**
     * Lowercases only the first character and leaves the rest as given: "Ventana XXX" becomes
     * "ventana XXX" and "A" becomes "a"; null and the empty string come back unchanged.
     */
    public static String toLowerCaseFirstLetter(String inStr)
    {
        if (inStr == null) return null;
        switch (inStr.length())
        {
            case 0: return inStr;
            case 1: return inStr.toLowerCase();
            default: return inStr.substring(0,1).toLowerCase() + inStr.substring(1);
        }
    }

    // getProperties

    public static final String getProp_FILE_SEPARATOR()
    {
        // Each getter in this group reads a JVM system property by its key and returns null if
        // that key is not defined in the running JVM.
        return System.getProperty("file.separator");
    }


    public static final String getProp_PATH_SEPARATOR()
    {
        return System.getProperty("path.separator"); // : en linux y maxosx, ; en windows
    }


    public static final String getProp_OS_NAME()
    {
        // os.name is the platform name reported by the JVM, such as a value starting with
        // "Windows" or the value "Linux".
        return System.getProperty("os.name");
    }


    public static final String getProp_OS_VERSION()
    {
        return System.getProperty("os.version");
    }


    public static final String getProp_CLASSPATH()
    {
        return System.getProperty("java.class.path"); // classpath de acceso al programa
    }


    public static final String getProp_TEMP_DIR()
    {
        return System.getProperty("java.io.tmpdir");
    }


    public static final String getProp_USER_REGION()
    {
        // user.region is read as given; when the JVM does not define it the result is null like
        // any other missing key.
        return System.getProperty("user.region");
    }


    /**
     * user.language gives the language code of the JVM's default locale, such as "es" or "en".
     */
    public static final String getProp_USER_LANG()
    {
        return System.getProperty("user.language");
    }


    public static final String getProp_USER_DIR() // carpeta actual de usuario
    {
        return System.getProperty("user.dir");
    }


    public static final String getProp_USER_HOME() // carpeta home del usuario
    {
        return System.getProperty("user.home");
    }

    // utilidades

    public static String getHtml(String inStr)
    {
        // Adds only the opening and closing html tags; the contents of inStr are inserted as they
        // are, without escaping.
        return "<html>" + inStr + "</html>";
    }


    public static String getSpace(String inStr) // entre espacios
    {
        return " "+ inStr +" ";
    }


    public static String getPar(String inStr) // entre parentesis
    {
        return "("+ inStr +")";
    }


    /**
     * With inSpacePost false only a leading space is added, so "x" becomes " (x)"; true adds a
     * trailing space too, " (x) ". The two-argument forms of getAbs, getCor, getCom1 and getCom2
     * follow the same pattern.
     */
    public static String getPar(String inStr, boolean inSpacePost) // entre espacio y parentesis
    {
        return (inSpacePost)? (" ("+ inStr +") "):(" ("+ inStr +")");
    }


    public static String getAbs(String inStr) // entre caracteres de valor absoluto
    {
        return "|"+ inStr +"|";
    }


    public static String getAbs(String inStr, boolean inSpacePost) // entre espacio y caracteres de valor absoluto
    {
        return (inSpacePost)? (" |"+ inStr +"| "):(" |"+ inStr +"|");
    }


    public static String getCor(String inStr) // entre corchetes
    {
        return "["+ inStr +"]";
    }


    public static String getCor(String inStr, boolean inSpacePost) // entre espacio y corchetes
    {
        return (inSpacePost)? (" ["+ inStr +"] "):(" ["+ inStr +"]");
    }


    public static String getCom1(String inStr) // entre comillas simples
    {
        return "'"+ inStr +"'";
    }


    public static String getCom1(String inStr, boolean inSpacePost) // entre espacio y comillas simples
    {
        return (inSpacePost)? (" '"+ inStr +"' "):(" '"+ inStr +"'");
    }


    public static String getCom2(String inStr) // entre comillas dobles
    {
        // The one-argument form is the quoting used by getXY, getTipo and getAction when their
        // quote flag is set.
        return "\""+ inStr +"\"";
    }


    public static String getCom2(String inStr, boolean inSpacePost) // entre espacio y comillas dobles
    {
        return (inSpacePost)? (" \""+ inStr +"\" "):(" \""+ inStr +"\"");
    }


    /**
     * Builds a file pattern from a bare extension: getExt("txt", false) is "*.txt", and
     * getExt("txt", true) is " (*.txt)", with a leading space and no trailing one.
     */
    public static String getExt(String inExtension, boolean inParentesis)
    {
        return (inParentesis)? getPar("*."+ inExtension, false):("*."+ inExtension);
    }


    /**
     * Only exactly 1 picks the singular; 0, negatives and values above 1 take the plural, and the
     * chosen noun is lowercased: getNum(3, "Documento", "Documentos") gives "3 documentos",
     * getNum(1, ...) gives "1 documento".
     */
    public static String getNum(int inNum, String inNombreSingular, String inNombrePlural)
    {
        String auxStr = (inNum == 1)? (inNombreSingular):(inNombrePlural);
        return inNum + " " + auxStr.toLowerCase();
    }


    /**
     * Literal replacement with no regular expressions: each match is cut out with substring and
     * the new text spliced in, so characters such as $ or backslash in inStrNew are inserted as
     * they are.
     */
    public static String replaceAll(String inText, String inStrOld, String inStrNew)
    {
        int auxIndex = inText.indexOf(inStrOld);
        int auxLength = inStrOld.length();
        String auxText = inText;
        while ( auxIndex >= 0)
        {
            auxText = auxText.substring(0, auxIndex) + inStrNew + (auxText.substring(auxIndex + auxLength));
            // The next search starts at the index where the inserted text begins, so the scan
            // continues over the replacement and the rest of the string.
            auxIndex = auxText.indexOf(inStrOld, auxIndex);
        }
        return auxText;
    }


    /**
     * Appends a dot at the end of the text and at the end of each line that lacks closing
     * punctuation; a line ending in a space, a digit or one of . , : ; ? ! is left alone. null
     * gives null and an empty string stays empty.
     */
    public static String ensureEndDot(String inString)
    {
        if (inString == null) return null;
        String auxStr = inString;
        // Two passes, first breaking lines at newline and then at carriage return; for A, CR, LF,
        // B the newline pass dots the end and skips the CR before the break, then the CR pass dots
        // the A, giving A., CR, LF, B.
        for (int i = 0; i < 2; i++) // intro "\n" y "\r"
        {
            char auxReturn = (i == 0)? '\n':'\r';
            int auxInd = auxStr.length();
            // auxInd marks the end of the line being checked: it starts at the text length, then
            // moves back to each earlier line break, and the character just before it is the one
            // tested.
            while (auxInd >= 1)
            {
                char auxChar = auxStr.charAt(auxInd-1);
                if (auxChar != ' ' && auxChar != '.' && auxChar != ',' && auxChar != ':' && auxChar != ';' &&
                    auxChar != '?' && auxChar != '!' && auxChar != '\n' && auxChar != '\r' && !Character.isDigit(auxChar))
                {// al final anadir punto si no hay un signo de puntuacion
                    // The dot goes in at auxInd, before the line break, so the text after it
                    // shifts right; the backward search below starts before the insertion and is
                    // unaffected.
                    auxStr = auxStr.substring(0, auxInd) + '.' + auxStr.substring(auxInd);
                }
                // lastIndexOf returns -1 once no earlier break exists and 0 when the break opens
                // the text; both end the loop, since no character lies before them.
                auxInd = auxStr.lastIndexOf(auxReturn, auxInd-1); // comprobar en todos los cambios de linea
            }
        }
        return auxStr;
    }


    /**
     * Adds a colon only when the text does not already end with one: "Datos" gives "Datos:" and
     * "Datos:" is returned unchanged.
     */
    public static String ensureEndDobleDot(String inString)
    {
        return (inString.endsWith(":"))? inString:(inString + ":");
    }


    /** Empaqeutar campos automaticamente */
    public static String[] getFieldsAutomatic()
    {
        // Each name matches a static field of this class whose value finishSetLanguage computes
        // from other strings instead of holding its own translation.
        return new String[]{
            "isNameTypeBeforeType",
            "isNameActionBeforeAction",
            "numCero_low",
            "warning_",
            "warnings_",
        };
    }


    /** indica si el nombre aparece antes que el tipo. Por defecto es tipo antes el nombre, pero
     *  es mejor ponerlo en funcion del modo del texto */
    private static boolean isNameTypeBeforeType;

    /** indica si el nombre aparece antes que la accion. Por defecto es tipo antes el nombre, pero
     *  es mejor ponerlo en funcion del modo del texto */
    private static boolean isNameActionBeforeAction;

    /** cero en minuscula  */
    public static String numCero_low;

    /** abreviado de advertencia  */
    public static String warning_, warnings_;

    /**
     * Static field initializers above run first in textual order, so finishSetLanguage works from
     * the Spanish defaults when the class is initialized.
     */
    static
    {
        finishSetLanguage();
    }


    /**
     * Reads the current public strings, so if they are reassigned the order flags, warning_,
     * warnings_ and numCero_low keep their old values until this method runs again. A repeated
     * call is harmless for the templates, because once converted they contain no 123 or 456 and
     * are skipped.
     */
    public static void finishSetLanguage()
    {
        // Validation runs before conversion, which is why checkLanguage accepts numberXY and xOFy
        // both in their numeric form and in their XXX and YYY form.
        checkLanguage();
        // asignar cosas cuyo valor depende de otros del mismo lenguage
        if (numberXY.indexOf("123") >= 0 && numberXY.indexOf("XXX") > 0)
        {
            // Order matters: renaming XXX to YYY first frees XXX for the count, so "123 XXX"
            // becomes "123 YYY" and then "XXX YYY"; doing the 123 step first would leave two XXX
            // slots that the rename would then turn into YYY together.
            numberXY = numberXY.replaceAll("XXX","YYY");
            numberXY = numberXY.replaceAll("123","XXX"); // cambiar por dos para que no se reemplace mas de una vez
        }
        if (xOFy.indexOf("123") >= 0 && xOFy.indexOf("456") > 0)
        {
            // "123 de 456" becomes "XXX de 456" and then "XXX de YYY", ready for getXY with the
            // first and second numbers; the digits contain no regex syntax, so String.replaceAll
            // matches them literally.
            xOFy = xOFy.replaceAll("123","XXX");
            xOFy = xOFy.replaceAll("456","YYY"); // cambiar por dos para que no se reemplace mas de una vez
        }
        // The placeholder's position decides word order for getTipo and getAction: with "Ventana
        // XXX" and "Fijar XXX" both flags are false and the type or action comes first.
        isNameTypeBeforeType = (windowXXX.indexOf("XXX") == 0);
        isNameActionBeforeAction = (butFijarXXX.indexOf("XXX") == 0);
        // Gives "Advertencia: " and "Advertencias: ", ready to prefix a message.
        warning_ = warning + ": ";
        warnings_ = warnings + ": ";
        // "Cero" becomes "cero".
        numCero_low = toLowerCaseFirstLetter(numCero); // cero en minuscula
        // cambiar case
        textCaseUp = textCaseUp.toUpperCase();
        textCaseLow = textCaseLow.toLowerCase();
        textCaseCap = textCaseCap.toUpperCase().substring(0,1) + textCaseCap.toLowerCase().substring(1);
    }


    /**
     * Reports templates whose placeholders are missing by printing to standard output; it neither
     * throws nor repairs anything, so a bad translation still loads and simply leaves its slots
     * unfilled in getXY.
     */
    public static void checkLanguage()
    {
        if (actionInWinXXX.indexOf("XXX") < 0) System.out.println("Error CLang: " + actionInWinXXX);
        if (windowXXX.indexOf("XXX") < 0) System.out.println("Error CLang.windowXXX: " + windowXXX);
        if (xMustUp.indexOf("XXX") < 0) System.out.println("Error CLang.xMustUp: " + xMustUp);
        if (xMustDown.indexOf("XXX") < 0) System.out.println("Error CLang.xMustDown: " + xMustDown);
        if (xMustPos.indexOf("XXX") < 0) System.out.println("Error CLang.xMustPos. " + xMustPos);
        if (xMustNeg.indexOf("XXX") < 0) System.out.println("Error CLang.xMustNeg: " + xMustNeg);
        if (numberOfX.indexOf("XXX") < 0) System.out.println("Error CLang.numberOfX: " + numberOfX);
        // numberXY passes if it holds both XXX and YYY, or both 123 and XXX, the latter being its
        // form before finishSetLanguage converts it.
        if ((numberXY.indexOf("XXX") < 0 || numberXY.indexOf("YYY") < 0) &&
             (numberXY.indexOf("123") < 0 || numberXY.indexOf("XXX") < 0))  System.out.println("Error CLang.numberXY: " + numberXY);
        // xOFy likewise passes with XXX and YYY, or with 123 and 456.
        if ((xOFy.indexOf("XXX") < 0 || xOFy.indexOf("YYY") < 0) &&
             (xOFy.indexOf("123") < 0 || xOFy.indexOf("456") < 0))  System.out.println("Error CLang.xOFy: " + xOFy);
        // Templates that compare two values must contain both placeholders, whereas those checked
        // above need only XXX.
        if (xMustBEy.indexOf("XXX") < 0 || xMustBEy.indexOf("YYY") < 0) System.out.println("Error CLang.xMustBEy: " + xMustBEy);
        if (xMustGTy.indexOf("XXX") < 0 || xMustGTy.indexOf("YYY") < 0) System.out.println("Error CLang.xMustGTy: " + xMustGTy);
        if (xMustGEy.indexOf("XXX") < 0 || xMustGEy.indexOf("YYY") < 0) System.out.println("Error CLang.xMustGEy: " + xMustGEy);
        if (xMustLTy.indexOf("XXX") < 0 || xMustLTy.indexOf("YYY") < 0) System.out.println("Error CLang.xMustLTy: " + xMustLTy);
        if (xMustLEy.indexOf("XXX") < 0 || xMustLEy.indexOf("YYY") < 0) System.out.println("Error CLang.xMustLEy: " + xMustLEy);
        if (xMustEQy.indexOf("XXX") < 0 || xMustEQy.indexOf("YYY") < 0) System.out.println("Error CLang.xMustEQy: " + xMustEQy);
        if (xMustNEy.indexOf("XXX") < 0 || xMustNEy.indexOf("YYY") < 0) System.out.println("Error CLang.xMustNEy: " + xMustNEy);
    }

}
