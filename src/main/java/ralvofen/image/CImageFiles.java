/*
 * Loads the application's icons, cursors and splash image once, when the class is first used, and
 * keeps them in public static fields that the rest of the program shares by reference. File paths
 * are built by putting a folder constant in front of a file name and passing the result to
 * CImageUtil. Static field initializers and static blocks run in the order they appear, so any
 * value derived from another icon must come after it. compareTo and getWarning work on a fixed set
 * of status icons, and setLanguage sets their descriptions from CLang, which compareTo then sorts
 * by.
 */
package ralvofen.image;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.text.Collator;
import java.util.ArrayList;

import javax.swing.ImageIcon;

import tgui.lang.CLang;

/**
 * Image resources of the application
 */
public abstract class CImageFiles {
    /**
     * Every folder constant below ends with this separator, so a bare file name can be appended
     * with a single concatenation and no extra slash is needed.
     */
    private static final String SEPARATOR = "/";
    /**
     * For example FOLDER_MISC + "zoom.png" gives "misc/zoom.png"; the folder names are fixed here,
     * so moving an image on disk means changing only the matching constant.
     */
    private static final String FOLDER_APP = "app" + SEPARATOR;
    private static final String FOLDER_MISC = "misc" + SEPARATOR;
    private static final String FOLDER_CHECK = "check" + SEPARATOR;
    private static final String FOLDER_EVAL = "eval" + SEPARATOR;
    private static final String FOLDER_TOOL = "tool" + SEPARATOR;
    private static final String FOLDER_MENU = "menu" + SEPARATOR;
    private static final String FOLDER_TEXT = "text" + SEPARATOR;
    private static final String FOLDER_STEP = "step" + SEPARATOR;
    private static final String FOLDER_PROP = "prop" + SEPARATOR;
    private static final String FOLDER_INTERC = "interc" + SEPARATOR;
    private static final String FOLDER_CICLOS = "ciclos" + SEPARATOR;
    private static final String FOLDER_BALAN = "balan" + SEPARATOR;
    private static final String FOLDER_ANALISIS = "analisis" + SEPARATOR;
    /**
     * The folder string is "proc", not the constant's name, so paths built with FOLDER_PROCESOS
     * look in "proc/".
     */
    private static final String FOLDER_PROCESOS = "proc" + SEPARATOR;
    //cache images
    public static final Image image_1px = CImageUtil.getImage(1, 1);
    //-- iconos de la aplicacion --
    public static final ImageIcon icon_termograf_est_16 = CImageUtil.getImageIcon(FOLDER_APP+"icon_termograf_est_16.png");
    /**
     * Each application icon comes in four sizes, 16, 32, 64 and 128; the static blocks at the end
     * of the class collect them, smallest first, into one list per application.
     */
    public static final ImageIcon icon_termograf_est_32 = CImageUtil.getImageIcon(FOLDER_APP+"icon_termograf_est_32.png");
    public static final ImageIcon icon_termograf_est_64 = CImageUtil.getImageIcon(FOLDER_APP+"icon_termograf_est_64.png");
    public static final ImageIcon icon_termograf_est_128 = CImageUtil.getImageIcon(FOLDER_APP+"icon_termograf_est_128.png");
    /**
     * These fields use "prof" in their names but load files named "icon_termograf_pro_*.png", so a
     * search for the file by field name will not match.
     */
    public static final ImageIcon icon_termograf_prof_16 = CImageUtil.getImageIcon(FOLDER_APP+"icon_termograf_pro_16.png");
    public static final ImageIcon icon_termograf_prof_32 = CImageUtil.getImageIcon(FOLDER_APP+"icon_termograf_pro_32.png");
    public static final ImageIcon icon_termograf_prof_64 = CImageUtil.getImageIcon(FOLDER_APP+"icon_termograf_pro_64.png");
    public static final ImageIcon icon_termograf_prof_128 = CImageUtil.getImageIcon(FOLDER_APP+"icon_termograf_pro_128.png");
    public static final ImageIcon icon_multieval_16 = CImageUtil.getImageIcon(FOLDER_APP+"icon_multieval_16.png");
    public static final ImageIcon icon_multieval_32 = CImageUtil.getImageIcon(FOLDER_APP+"icon_multieval_32.png");
    public static final ImageIcon icon_multieval_64 = CImageUtil.getImageIcon(FOLDER_APP+"icon_multieval_64.png");
    public static final ImageIcon icon_multieval_128 = CImageUtil.getImageIcon(FOLDER_APP+"icon_multieval_128.png");
    //cursores
    public static final Cursor cursorZoom;
    /**
     * These cursors and the fields after them are blank finals; Java requires each one to be
     * assigned exactly once in the static block below, and that block is the only place where they
     * get a value.
     */
    public static final Cursor cursorGoma;
    public static final Cursor cursorLapiz;
    //-- tgraf splash --
    public static final ImageIcon splash_termograf;
    //-- iconos run, ? --
    public static final ImageIcon but_run;
    /**
     * No initializer is given here, so the compiler checks that the static block assigns every one
     * of these fields; adding a field to this list without assigning it there is a compile error.
     */
    public static final ImageIcon but_fijar;
    public static final ImageIcon but_calc;
    public static final ImageIcon mini_question;
    public static final ImageIcon mini_question_sel;
    public static final ImageIcon but_masa1;
    public static final ImageIcon dot3_black;
    public static final ImageIcon dot3_blue;
    public static final ImageIcon dot3_blue_up;
    public static final ImageIcon dot3_blue_down;
    public static final ImageIcon arrow_enter_left;
    public static final ImageIcon arrow_enter_right;
    public static final ImageIcon arrow_revert;
    public static final ImageIcon arrow_head_up;
    public static final ImageIcon arrow_head_down;
    public static final ImageIcon arrow_head_left;
    public static final ImageIcon arrow_head_right;
    public static final ImageIcon arrow_headbig_up;
    public static final ImageIcon arrow_headbig_down;
    public static final ImageIcon arrow_headbig_left;
    public static final ImageIcon arrow_headbig_right;
    public static final ImageIcon docNew;
    public static final ImageIcon docOpen;
    public static final ImageIcon docSave;
    public static final ImageIcon docSaveText;
    public static final ImageIcon docOrganize;
    public static final ImageIcon checkQuestion;
    public static final ImageIcon checkLock;
    public static final ImageIcon checkTrue;
    public static final ImageIcon checkFalse;
    public static final ImageIcon checkTrue_1;
    public static final ImageIcon checkFalse_0;
    public static final ImageIcon checkNone;
    public static final ImageIcon checkNone_mini;
    public static final ImageIcon checkValid;
    public static final ImageIcon checkValid_mini;
    public static final ImageIcon checkDanger;
    public static final ImageIcon checkStop;
    public static final ImageIcon checkStop_mini;
    public static final ImageIcon checkWrong;
    public static final ImageIcon checkWrong_mini;
    public static final ImageIcon checkWarning;
    public static final ImageIcon checkWarning_mini;
    public static final ImageIcon checkWarningRound;
    public static final ImageIcon checkWarning0;
    public static final ImageIcon checkWarning1;
    public static final ImageIcon checkWarning2;
    public static final ImageIcon checkWarning3;
    public static final ImageIcon checkWarning4;
    public static final ImageIcon checkWarning5;
    public static final ImageIcon checkWarning6;
    public static final ImageIcon checkWarning7;
    public static final ImageIcon checkWarning8;
    public static final ImageIcon checkWarning9;
    public static final ImageIcon checkWarningPlus;
    /**
     * Ranking list used by compareTo: an icon that is one of these exact objects sorts by its
     * position in the array, and earlier entries come first.
     */
    public static final ImageIcon[] vImagesSort;
    /**
     * Length of vImagesSort, read once in the static block after the array is built, and used as
     * the loop bound in compareTo.
     */
    public static final int vImagesLength;
        
    /**
     * Comparator-style method for sorting status icons, returning only -1, 0 or 1. Icons in
     * vImagesSort rank by position and come before all others; any two icons outside the array are
     * ordered by the collator on their text. Because setLanguage sets that text, the order of
     * non-ranked icons can change after a language switch.
     */
    public static int compareTo(final Collator inCollator, final ImageIcon inImage1, 
        final ImageIcon inImage2) {
        // The scan goes from the top rank down, so the first entry that matches either argument
        // decides the result; for checkWarning3 (index 8) against checkStop (index 0), the scan
        // stops at i = 0 and returns 1.
        for(int i = 0; i < vImagesLength; i++) {
            //busca las imagenes especiales
            if(inImage1 == vImagesSort[i]) return (inImage2 == vImagesSort[i]) ? 0 : -1;
            // Reached only when inImage1 did not match this entry, so inImage2 has the higher rank
            // and inImage1 sorts after it.
            if(inImage2 == vImagesSort[i]) return 1;
        }//for i
        //compara los textos de los iconos
        final int auxResult = inCollator.compare(inImage1.toString(), inImage2.toString());
        // The collator may return any negative or positive number; these two lines reduce it to -1
        // or 1, so callers can rely on exactly three possible values.
        if(auxResult < 0) return -1;
        if(auxResult > 0) return 1;
        //iguales
        return 0;
    }//compareTo
    
    static {
        // A custom cursor takes a hotspot, the pixel of the image that reports the mouse position;
        // here it is (7, 7) inside cursor_zoom.gif. In a headless environment Toolkit throws
        // HeadlessException, which during class initialization makes the whole class fail to load.
        cursorZoom = Toolkit.getDefaultToolkit().
                createCustomCursor(CImageUtil.getImage("cursor_zoom.gif"), 
                new Point(7, 7), "cursor_zoom");
        // The eraser cursor's hotspot is (1, 14) of its image, and its accessible name is
        // "cursor_erase", not the file name.
        cursorGoma = Toolkit.getDefaultToolkit().
                createCustomCursor(CImageUtil.getImage("cursor_goma.gif"), 
                new Point(1, 14), "cursor_erase");
        // The pencil cursor's hotspot is (4, 17) of cursor_pencil.gif; these three cursors are
        // assigned first in the block, before any icon.
        cursorLapiz = Toolkit.getDefaultToolkit().
                createCustomCursor(CImageUtil.getImage("cursor_pencil.gif"), 
                new Point(4, 17), "cursor_pencil");
        //-- tgraf splash --
        splash_termograf = CImageUtil.getImageIcon("splash_termograf.png");
        //-- iconos --
        but_run = CImageUtil.getImageIcon("but_run.png");
        // These file names carry no folder constant, so they are passed to CImageUtil as bare
        // names, relative to whatever base directory it resolves against.
        but_fijar = CImageUtil.getImageIcon("but_fijar.gif");
        but_calc = CImageUtil.getImageIcon("but_calc.gif");
        mini_question = CImageUtil.getImageIcon("mini_question.gif");
        mini_question_sel = CImageUtil.getImageIcon("mini_question_sel.gif");
        but_masa1 = CImageUtil.getImageIcon("but_masa1.png");
        // From here on the misc images are loaded as FOLDER_MISC plus file name, for example
        // "misc/dot3_black.png".
        dot3_black = CImageUtil.getImageIcon(FOLDER_MISC+"dot3_black.png");
        dot3_blue = CImageUtil.getImageIcon(FOLDER_MISC+"dot3_blue.png");
        dot3_blue_up = CImageUtil.getImageIcon(FOLDER_MISC+"dot3_blue_up.png");
        dot3_blue_down = CImageUtil.getImageIcon(FOLDER_MISC+"dot3_blue_down.png");
        arrow_enter_left = CImageUtil.getImageIcon(FOLDER_MISC+"arrow_enter_left.png");
        arrow_enter_right = CImageUtil.getImageIcon(FOLDER_MISC+"arrow_enter_right.png");
        arrow_revert = CImageUtil.getImageIcon(FOLDER_MISC+"arrow_revert.gif");
        arrow_head_up = CImageUtil.getImageIcon(FOLDER_MISC+"arrow_head_up.png");
        arrow_head_down = CImageUtil.getImageIcon(FOLDER_MISC+"arrow_head_down.png");
        arrow_head_left = CImageUtil.getImageIcon(FOLDER_MISC+"arrow_head_left.png");
        arrow_head_right = CImageUtil.getImageIcon(FOLDER_MISC+"arrow_head_right.png");
        arrow_headbig_up = CImageUtil.getImageIcon(FOLDER_MISC+"arrow_headbig_up.png");
        arrow_headbig_down = CImageUtil.getImageIcon(FOLDER_MISC+"arrow_headbig_down.png");
        arrow_headbig_left = CImageUtil.getImageIcon(FOLDER_MISC+"arrow_headbig_left.png");
        arrow_headbig_right = CImageUtil.getImageIcon(FOLDER_MISC+"arrow_headbig_right.png");
        //iconos
        docNew = CImageUtil.getImageIcon(FOLDER_MISC+"doc_new.png");
        docOpen = CImageUtil.getImageIcon(FOLDER_MISC+"doc_open.png");
        docSave = CImageUtil.getImageIcon(FOLDER_MISC+"doc_save.png");
        // docSaveText loads the same file, doc_save.png, as docSave, through its own call to
        // CImageUtil.
        docSaveText = CImageUtil.getImageIcon(FOLDER_MISC+"doc_save.png");
        docOrganize = CImageUtil.getImageIcon(FOLDER_MISC+"doc_organize.png");
        checkQuestion = CImageUtil.getImageIcon(FOLDER_CHECK+"check_question.png");
        checkLock = CImageUtil.getImageIcon(FOLDER_CHECK+"check_lock.png");
        // checkTrue, checkTrue_1, checkValid and checkWarning0 all name check_valid.png, but each
        // comes from a separate call; whether they are separate objects depends on CImageUtil, and
        // compareTo's identity test treats only the exact objects in vImagesSort as ranked.
        checkTrue = CImageUtil.getImageIcon(FOLDER_CHECK+"check_valid.png");
        checkFalse = CImageUtil.getImageIcon(FOLDER_CHECK+"check_wrong.png");
        checkTrue_1 = CImageUtil.getImageIcon(FOLDER_CHECK+"check_valid.png");
        checkFalse_0 = CImageUtil.getImageIcon(FOLDER_CHECK+"check_wrong.png");
        checkNone = CImageUtil.getImageIcon(FOLDER_CHECK+"check_none.png");
        checkNone_mini = CImageUtil.getImageIcon(FOLDER_CHECK+"check_none_mini.png");
        checkValid = CImageUtil.getImageIcon(FOLDER_CHECK+"check_valid.png");
        checkValid_mini = CImageUtil.getImageIcon(FOLDER_CHECK+"check_valid_mini.png");
        checkDanger = CImageUtil.getImageIcon(FOLDER_CHECK+"check_danger.png");
        checkStop = CImageUtil.getImageIcon(FOLDER_CHECK+"check_stop.png");
        checkStop_mini = CImageUtil.getImageIcon(FOLDER_CHECK+"check_stop_mini.png");
        checkWrong = CImageUtil.getImageIcon(FOLDER_CHECK+"check_wrong.png");
        checkWrong_mini = CImageUtil.getImageIcon(FOLDER_CHECK+"check_wrong_mini.png");
        checkWarning = CImageUtil.getImageIcon(FOLDER_CHECK+"check_warning.png");
        checkWarning_mini = CImageUtil.getImageIcon(FOLDER_CHECK+"check_warning_mini.png");
        checkWarningRound = CImageUtil.getImageIcon(FOLDER_CHECK+"check_warning_round.png");
        // Zero warnings is shown with the same picture as a valid check, check_valid.png, not with
        // a numbered warning image.
        checkWarning0 = CImageUtil.getImageIcon(FOLDER_CHECK+"check_valid.png");
        checkWarning1 = CImageUtil.getImageIcon(FOLDER_CHECK+"check_warning1.png");
        checkWarning2 = CImageUtil.getImageIcon(FOLDER_CHECK+"check_warning2.png");
        checkWarning3 = CImageUtil.getImageIcon(FOLDER_CHECK+"check_warning3.png");
        checkWarning4 = CImageUtil.getImageIcon(FOLDER_CHECK+"check_warning4.png");
        checkWarning5 = CImageUtil.getImageIcon(FOLDER_CHECK+"check_warning5.png");
        checkWarning6 = CImageUtil.getImageIcon(FOLDER_CHECK+"check_warning6.png");
        checkWarning7 = CImageUtil.getImageIcon(FOLDER_CHECK+"check_warning7.png");
        checkWarning8 = CImageUtil.getImageIcon(FOLDER_CHECK+"check_warning8.png");
        checkWarning9 = CImageUtil.getImageIcon(FOLDER_CHECK+"check_warning9.png");
        // The "plus" image covers every count above nine; getWarning returns it for any count
        // outside 0 to 9.
        checkWarningPlus = CImageUtil.getImageIcon(FOLDER_CHECK+"check_warning_plus.png");
        //orden de imagenes especiales
        vImagesSort = new ImageIcon[] { checkStop, checkWarningPlus, checkWarning9,
                checkWarning8, checkWarning7, checkWarning6, checkWarning5, checkWarning4,
                checkWarning3, checkWarning2, checkWarning1, checkWarning, checkWarning0,
                checkValid };
        // The array is built only after all of its members are assigned above; moving it earlier
        // would read unassigned blank finals, which the compiler rejects. Its order puts checkStop
        // at index 0, then checkWarningPlus, the warning counts from 9 down to 1, checkWarning,
        // checkWarning0 and finally checkValid at index 13, 14 entries in all.
        vImagesLength = vImagesSort.length;
    }//static
        
    /**
     * Maps a warning count to its icon. Counts 0 to 9 pick their own image, and any other value,
     * including negatives, picks checkWarningPlus; for example 3 gives checkWarning3, while 12 and
     * -1 both give checkWarningPlus.
     */
    public static final ImageIcon getWarning(final int inNumWarnings) {
        switch(inNumWarnings) {
            // A count of zero returns checkWarning0, which shows the valid-check picture, so "no
            // warnings" looks like a passed check.
            case 0: return checkWarning0;
            case 1: return checkWarning1;
            case 2: return checkWarning2;
            case 3: return checkWarning3;
            case 4: return checkWarning4;
            case 5: return checkWarning5;
            case 6: return checkWarning6;
            case 7: return checkWarning7;
            case 8: return checkWarning8;
            case 9: return checkWarning9;
            // The default branch is the only way to reach checkWarningPlus, and setLanguage labels
            // that icon ">9" to match.
            default: return checkWarningPlus;
        }//switch
    }//getWarning
    /**
     * Fields from here down are set by initializers that run after the static block above, in the
     * order written, so each may use any field declared before it.
     */
    public static final ImageIcon lock_close = CImageUtil.getImageIcon(FOLDER_MISC+"lock_close.png");
    public static final ImageIcon lock_open = CImageUtil.getImageIcon(FOLDER_MISC+"lock_open.png");
    public static final ImageIcon lock_close_mini = CImageUtil.getImageIcon(FOLDER_MISC+"lock_close_mini.png");
    /**
     * Cached from lock_close_mini once, at class initialization, so drawing code can use the raw
     * Image and its size without going through the icon each time.
     */
    public static final Image lock_close_mini_img = lock_close_mini.getImage();
    /**
     * ImageIcon reports -1 for width or height when the image could not be loaded, and that value
     * would be stored here unchanged.
     */
    public static final int lock_close_mini_w = lock_close_mini.getIconWidth();
    public static final int lock_close_mini_h = lock_close_mini.getIconHeight();
    /**
     * The zoom icons stay in the misc folder, separate from toolZoom, which is loaded from the
     * tool folder.
     */
    public static final ImageIcon zoom = CImageUtil.getImageIcon(FOLDER_MISC+"zoom.png");
    public static final ImageIcon zoomX = CImageUtil.getImageIcon(FOLDER_MISC+"zoom_x.png");
    public static final ImageIcon zoomY = CImageUtil.getImageIcon(FOLDER_MISC+"zoom_y.png");
    public static final ImageIcon zoomAuto = CImageUtil.getImageIcon(FOLDER_MISC+"zoom_auto.png");
    //-- herramientas --
    public static final ImageIcon toolCopy = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_copy.png");
    public static final ImageIcon toolPrint = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_print.png");
    public static final ImageIcon toolPencil = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_pencil.png");
    public static final ImageIcon toolPencilDelete = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_pencildelete.png");
    public static final ImageIcon toolCruz = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_cruz.png");
    public static final ImageIcon toolProc = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_proceso.png");
    public static final ImageIcon toolCiclo = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_ciclo.png");
    public static final ImageIcon toolAdd = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_add.png");
    public static final ImageIcon toolMano = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_mover.png");
    public static final ImageIcon toolPointer = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_pointer.png");
    public static final ImageIcon toolInvertir = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_invertir.png");
    public static final ImageIcon toolNumeracion = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_numeracion.png");
    public static final ImageIcon toolRendimiento = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_rendimiento.png");
    public static final ImageIcon toolEficiencia = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_eficiencia.png");
    public static final ImageIcon toolTmedia = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_tmedia.png");
    public static final ImageIcon toolXcte = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_tit_cte.png");
    public static final ImageIcon toolArea = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_area.png");
    public static final ImageIcon toolZoom = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_zoom.png");
    public static final ImageIcon toolInterc = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_interc.png");
    public static final ImageIcon toolText = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_text.png");
    public static final ImageIcon toolImage = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_image.png");
    public static final ImageIcon toolLink = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_link.png");
    public static final ImageIcon toolGoma = CImageUtil.getImageIcon(FOLDER_TOOL+"tool_goma.png");
    //-- menu ayuda --
    public static final ImageIcon menu_info = CImageUtil.getImageIcon(FOLDER_MENU+"menu_info.png");
    /**
     * Menu icons share the "menu/" folder; menu_tgraf_doc loads menu_termografdoc.png, so the
     * field and file names do not line up.
     */
    public static final ImageIcon menu_grafmax = CImageUtil.getImageIcon(FOLDER_MENU+"menu_grafmax.png");
    public static final ImageIcon menu_help_tgraf = CImageUtil.getImageIcon(FOLDER_MENU+"menu_help_tgraf.png");
    public static final ImageIcon menu_help_termo = CImageUtil.getImageIcon(FOLDER_MENU+"menu_help_termo.png");
    public static final ImageIcon menu_help_world = CImageUtil.getImageIcon(FOLDER_MENU+"menu_help_world.png");
    public static final ImageIcon menu_tgraf_doc = CImageUtil.getImageIcon(FOLDER_MENU+"menu_termografdoc.png");
    //-- menu heramientas --
    public static final ImageIcon menu_debug = CImageUtil.getImageIcon(FOLDER_MENU+"menu_debug.png");
    /**
     * The table entries use Spanish file names: menu_tablaUnify loads menu_tabla_unificar.png and
     * menu_tablaExport loads menu_tabla_exportar.png.
     */
    public static final ImageIcon menu_units = CImageUtil.getImageIcon(FOLDER_MENU+"menu_units.png");
    public static final ImageIcon menu_scan = CImageUtil.getImageIcon(FOLDER_MENU+"menu_scan.png");
    public static final ImageIcon menu_tabla = CImageUtil.getImageIcon(FOLDER_MENU+"menu_tabla.png");
    public static final ImageIcon menu_tablaEdit = CImageUtil.getImageIcon(FOLDER_MENU+"menu_tabla_edit.png");
    public static final ImageIcon menu_tablaIntro = CImageUtil.getImageIcon(FOLDER_MENU+"menu_tabla_intro.png");
    public static final ImageIcon menu_tablaUnify = CImageUtil.getImageIcon(FOLDER_MENU+"menu_tabla_unificar.png");
    public static final ImageIcon menu_tablaExport = CImageUtil.getImageIcon(FOLDER_MENU+"menu_tabla_exportar.png");
    public static final ImageIcon menu_tablaColAdjust = CImageUtil.getImageIcon(FOLDER_MENU+"menu_tabla_col_adjust.png");
    public static final ImageIcon menu_tablaRowAdjust = CImageUtil.getImageIcon(FOLDER_MENU+"menu_tabla_row_adjust.png");
    public static final ImageIcon menu_sort_az = CImageUtil.getImageIcon(FOLDER_MENU+"menu_sort_az.png");
    public static final ImageIcon menu_sort_za = CImageUtil.getImageIcon(FOLDER_MENU+"menu_sort_za.png");
    public static final ImageIcon menu_goma = CImageUtil.getImageIcon(FOLDER_MENU+"menu_goma.png");
    public static final ImageIcon menu_calculator = CImageUtil.getImageIcon(FOLDER_MENU+"menu_calculator.png");
    public static final ImageIcon menu_vbles = CImageUtil.getImageIcon(FOLDER_MENU+"menu_variables.png");
    public static final ImageIcon menu_mail = CImageUtil.getImageIcon(FOLDER_MENU+"menu_mail.png");
    public static final ImageIcon menu_ftp = CImageUtil.getImageIcon(FOLDER_MENU+"menu_ftp.png");
    public static final ImageIcon menu_cicloEdit = CImageUtil.getImageIcon(FOLDER_MENU+"menu_cicloedit.png");
    public static final ImageIcon menu_moodle = CImageUtil.getImageIcon(FOLDER_MENU+"menu_moodle.png");
    public static final ImageIcon menu_licencia = CImageUtil.getImageIcon(FOLDER_MENU+"menu_licencia.png");
    //-- menu eval --
    public static final ImageIcon eval_eval = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_eval.png");
    /**
     * Evaluation icons all come from "eval/"; the chart fields load files named eval_graph_*.png,
     * not eval_chart_*.
     */
    public static final ImageIcon eval_peso = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_peso.png");
    public static final ImageIcon eval_peso_ejer = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_peso_ejer.png");
    public static final ImageIcon eval_peso_eval = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_peso_eval.png");
    public static final ImageIcon eval_chart_col = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_graph_col.png");
    public static final ImageIcon eval_chart_col2 = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_graph_col2.png");
    public static final ImageIcon eval_chart_line = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_graph_line.png");
    public static final ImageIcon eval_ejerQuest = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_ejer_question.png");
    public static final ImageIcon eval_ejer = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_ejer.png");
    public static final ImageIcon eval_ejerEdit = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_ejer_edit.png");
    public static final ImageIcon eval_ejerConfig = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_ejer_config.png");
    public static final ImageIcon eval_ejerHist = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_ejer_hist.png");
    public static final ImageIcon eval_ejerAdd = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_ejer_add.png");
    public static final ImageIcon eval_ejerCorrec = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_ejer_correc.png");
    public static final ImageIcon eval_ejerSort = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_ejer_sort.png");
    public static final ImageIcon eval_ejerDelete = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_ejer_delete.png");
    public static final ImageIcon eval_stud = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_stud.png");
    public static final ImageIcon eval_stud_big = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_stud_big.png");
    public static final ImageIcon eval_research = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_research.png");
    public static final ImageIcon eval_anova = CImageUtil.getImageIcon(FOLDER_EVAL+"eval_anova.png");
    //-- text editor --
    public static final ImageIcon enun_anillas = CImageUtil.getImageIcon(FOLDER_TEXT+"enunc_anillas_36.gif");
    public static final ImageIcon text_cut = CImageUtil.getImageIcon(FOLDER_TEXT+"text_cut.gif");
    public static final ImageIcon text_copy = CImageUtil.getImageIcon(FOLDER_TEXT+"text_copy.gif");
    public static final ImageIcon text_paste = CImageUtil.getImageIcon(FOLDER_TEXT+"text_paste.gif");
    public static final ImageIcon text_paste_table = CImageUtil.getImageIcon(FOLDER_TEXT+"text_paste_table.gif");
    public static final ImageIcon text_undo = CImageUtil.getImageIcon(FOLDER_TEXT+"text_undo.gif");
    public static final ImageIcon text_redo = CImageUtil.getImageIcon(FOLDER_TEXT+"text_redo.gif");
    public static final ImageIcon text_find = CImageUtil.getImageIcon(FOLDER_TEXT+"text_find.gif");
    public static final ImageIcon text_spell = CImageUtil.getImageIcon(FOLDER_TEXT+"text_spell.gif");
    public static final ImageIcon text_color = CImageUtil.getImageIcon(FOLDER_TEXT+"text_color.gif");
    public static final ImageIcon text_font = CImageUtil.getImageIcon(FOLDER_TEXT+"text_font.gif");
    public static final ImageIcon text_bold = CImageUtil.getImageIcon(FOLDER_TEXT+"text_bold.gif");
    public static final ImageIcon text_italic = CImageUtil.getImageIcon(FOLDER_TEXT+"text_italic.gif");
    public static final ImageIcon text_left = CImageUtil.getImageIcon(FOLDER_TEXT+"text_left.gif");
    public static final ImageIcon text_right = CImageUtil.getImageIcon(FOLDER_TEXT+"text_right.gif");
    public static final ImageIcon text_center = CImageUtil.getImageIcon(FOLDER_TEXT+"text_center.gif");
    public static final ImageIcon text_justify = CImageUtil.getImageIcon(FOLDER_TEXT+"text_justify.gif");
    //-- Iconos pasos --
    public static final ImageIcon step_autoOn = CImageUtil.getImageIcon(FOLDER_STEP+"step_auto_on.png");
    public static final ImageIcon step_autoOff = CImageUtil.getImageIcon(FOLDER_STEP+"step_auto_off.png");
    public static final ImageIcon step_goma = CImageUtil.getImageIcon(FOLDER_STEP+"step_goma.png");
    public static final ImageIcon step_first = CImageUtil.getImageIcon(FOLDER_STEP+"step_first.png");
    public static final ImageIcon step_prev = CImageUtil.getImageIcon(FOLDER_STEP+"step_prev.png");
    /**
     * step_refresh loads step_revert.png, so the field and its file use different words.
     */
    public static final ImageIcon step_refresh = CImageUtil.getImageIcon(FOLDER_STEP+"step_revert.png");
    public static final ImageIcon step_next = CImageUtil.getImageIcon(FOLDER_STEP+"step_next.png");
    public static final ImageIcon step_last = CImageUtil.getImageIcon(FOLDER_STEP+"step_last.png");
    public static final ImageIcon step_new = CImageUtil.getImageIcon(FOLDER_STEP+"step_new.png");
    public static final ImageIcon step_manager = CImageUtil.getImageIcon(FOLDER_STEP+"step_manager.png");
    //-- iconos balances --
    public static final ImageIcon balSogaNaN = CImageUtil.getImageIcon(FOLDER_BALAN+"soga_nan.png");
    /**
     * The seven soga icons pair each state, NaN, zero, left and right, with a "fall" variant where
     * one exists; NaN has no fall variant.
     */
    public static final ImageIcon balSogaZero = CImageUtil.getImageIcon(FOLDER_BALAN+"soga_zero.png");
    public static final ImageIcon balSogaZeroFall = CImageUtil.getImageIcon(FOLDER_BALAN+"soga_zero_fall.png");
    public static final ImageIcon balSogaLeft = CImageUtil.getImageIcon(FOLDER_BALAN+"soga_left.png");
    public static final ImageIcon balSogaLeftFall = CImageUtil.getImageIcon(FOLDER_BALAN+"soga_left_fall.png");
    public static final ImageIcon balSogaRight = CImageUtil.getImageIcon(FOLDER_BALAN+"soga_right.png");
    public static final ImageIcon balSogaRightFall = CImageUtil.getImageIcon(FOLDER_BALAN+"soga_right_fall.png");
    public static final ImageIcon balEner_mc = CImageUtil.getImageIcon(FOLDER_BALAN+"balanener_mc.png");
    public static final ImageIcon balEner_vc = CImageUtil.getImageIcon(FOLDER_BALAN+"balanener_vc.png");
    public static final ImageIcon balEntr_mc = CImageUtil.getImageIcon(FOLDER_BALAN+"balanentr_mc.png");
    public static final ImageIcon balEntr_vc = CImageUtil.getImageIcon(FOLDER_BALAN+"balanentr_vc.png");
    //-- Análisis --
    public static final ImageIcon analisis_masa = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_masa.png");
    public static final ImageIcon analisis_vol = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_vol.png");
    public static final ImageIcon analisis_ener = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_ener.png");
    public static final ImageIcon analisis_pot = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_pot.png");
    public static final ImageIcon analisis_stat = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_stat.png");
    public static final ImageIcon analisis_tran = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_tran.png");
    public static final ImageIcon analisis_unknown = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_unknown.png");
    public static final ImageIcon analisis_masa_pot = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_masa_pot.png");
    public static final ImageIcon analisis_masa_ener = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_masa_ener.png");
    public static final ImageIcon analisis_vol_pot = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_vol_pot.png");
    public static final ImageIcon analisis_vol_ener = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_vol_ener.png");
    public static final ImageIcon analisis_unknown_stat = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_unknown_stat.png");
    public static final ImageIcon analisis_unknown_tran = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_unknown_tran.png");
    public static final ImageIcon analisis_masa_pot_tran = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_masa_pot_tran.png");
    public static final ImageIcon analisis_masa_pot_stat = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_masa_pot_stat.png");
    public static final ImageIcon analisis_masa_ener_tran = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_masa_ener_tran.png");
    public static final ImageIcon analisis_masa_ener_stat = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_masa_ener_stat.png");
    public static final ImageIcon analisis_vol_pot_tran = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_vol_pot_tran.png");
    public static final ImageIcon analisis_vol_pot_stat = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_vol_pot_stat.png");
    public static final ImageIcon analisis_vol_ener_tran = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_vol_ener_tran.png");
    public static final ImageIcon analisis_vol_ener_stat = CImageUtil.getImageIcon(FOLDER_ANALISIS+"analisis_vol_ener_stat.png");
    //-- menu procesos --
    public static final ImageIcon menu_balances = CImageUtil.getImageIcon(FOLDER_PROCESOS+"menu_balances.png");
    public static final ImageIcon menu_equipo = CImageUtil.getImageIcon(FOLDER_PROCESOS+"menu_equipo.png");
    public static final ImageIcon but_proc = CImageUtil.getImageIcon(FOLDER_PROCESOS+"but_proceso.gif");
    public static final ImageIcon but_rev = CImageUtil.getImageIcon(FOLDER_PROCESOS+"but_revBig.gif");
    /**
     * equipo_unknown loads a file with a _16 size suffix, while the other equipment icons here
     * have none.
     */
    public static final ImageIcon equipo_unknown = CImageUtil.getImageIcon(FOLDER_PROCESOS+"equipo_unknown_16.png");
    public static final ImageIcon equipo_turbina = CImageUtil.getImageIcon(FOLDER_PROCESOS+"equipo_turbina.png");
    public static final ImageIcon equipo_caldera = CImageUtil.getImageIcon(FOLDER_PROCESOS+"equipo_caldera.png");
    public static final ImageIcon equipo_bomba = CImageUtil.getImageIcon(FOLDER_PROCESOS+"equipo_bomba.png");
    public static final ImageIcon equipo_compresor = CImageUtil.getImageIcon(FOLDER_PROCESOS+"equipo_compresor.png");
    //-- menu interc --
    public static final ImageIcon menu_interc = CImageUtil.getImageIcon(FOLDER_INTERC+"menu_interc.png");
    public static final ImageIcon but_interc = CImageUtil.getImageIcon(FOLDER_INTERC+"but_intercBig.gif");
    public static final ImageIcon interc_cerrado_gas = CImageUtil.getImageIcon(FOLDER_INTERC+"interc_cerrado_gas.gif");
    public static final ImageIcon interc_cerrado_2_2 = CImageUtil.getImageIcon(FOLDER_INTERC+"interc_cerrado_2_2.gif");
    public static final ImageIcon interc_cerrado_3_2 = CImageUtil.getImageIcon(FOLDER_INTERC+"interc_cerrado_3_2.gif");
    public static final ImageIcon interc_abierto_2_1 = CImageUtil.getImageIcon(FOLDER_INTERC+"interc_abierto_2_1.gif");
    public static final ImageIcon interc_abierto_3_1 = CImageUtil.getImageIcon(FOLDER_INTERC+"interc_abierto_3_1.gif");
    public static final ImageIcon interc_condens_2_2 = CImageUtil.getImageIcon(FOLDER_INTERC+"interc_condens_2_2.gif");
    public static final ImageIcon interc_condens_3_2 = CImageUtil.getImageIcon(FOLDER_INTERC+"interc_condens_3_2.gif");
    /**
     * Each mini icon is scaled from the full-size icon loaded just above, so these lines must stay
     * after their sources; reading a static field by simple name before its declaration is a
     * compile error. Scaling to a fixed 25 by 20 pixels ignores the source's aspect ratio.
     */
    public static final ImageIcon interc_cerrado_gas_mini = new ImageIcon(interc_cerrado_gas.getImage().
            getScaledInstance(25, 20, Image.SCALE_SMOOTH));
    /**
     * ImageIcon(Image) waits for the scaled image to load, so each of these lines blocks class
     * initialization until scaling finishes.
     */
    public static final ImageIcon interc_cerrado_2_2_mini = new ImageIcon(interc_cerrado_2_2.getImage().
            getScaledInstance(25, 20, Image.SCALE_SMOOTH));
    public static final ImageIcon interc_cerrado_3_2_mini = new ImageIcon(interc_cerrado_3_2.getImage().
            getScaledInstance(25, 20, Image.SCALE_SMOOTH));
    public static final ImageIcon interc_abierto_2_1_mini = new ImageIcon(interc_abierto_2_1.getImage().
            getScaledInstance(25, 20, Image.SCALE_SMOOTH));
    public static final ImageIcon interc_abierto_3_1_mini = new ImageIcon(interc_abierto_3_1.getImage().
            getScaledInstance(25, 20, Image.SCALE_SMOOTH));
    public static final ImageIcon interc_condens_2_2_mini = new ImageIcon(interc_condens_2_2.getImage().
            getScaledInstance(25, 20, Image.SCALE_SMOOTH));
    public static final ImageIcon interc_condens_3_2_mini = new ImageIcon(interc_condens_3_2.getImage().
            getScaledInstance(25, 20, Image.SCALE_SMOOTH));
    /**
     * The _graf variants are separate files on disk, not scaled copies, unlike the _mini icons
     * above.
     */
    public static final ImageIcon interc_cerrado_gas_graf = CImageUtil.getImageIcon(FOLDER_INTERC+"interc_cerrado_gas_graf.gif");
    public static final ImageIcon interc_cerrado_2_2_graf = CImageUtil.getImageIcon(FOLDER_INTERC+"interc_cerrado_2_2_graf.gif");
    public static final ImageIcon interc_cerrado_3_2_graf = CImageUtil.getImageIcon(FOLDER_INTERC+"interc_cerrado_3_2_graf.gif");
    public static final ImageIcon interc_abierto_2_1_graf = CImageUtil.getImageIcon(FOLDER_INTERC+"interc_abierto_2_1_graf.gif");
    public static final ImageIcon interc_abierto_3_1_graf = CImageUtil.getImageIcon(FOLDER_INTERC+"interc_abierto_3_1_graf.gif");
    public static final ImageIcon interc_condens_2_2_graf = CImageUtil.getImageIcon(FOLDER_INTERC+"interc_condens_2_2_graf.gif");
    public static final ImageIcon interc_condens_3_2_graf = CImageUtil.getImageIcon(FOLDER_INTERC+"interc_condens_3_2_graf.gif");
    //-- imagenes ciclo ideal --
    public static final ImageIcon ciclo_ideal_carnot = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_ideal_carnot.png");
    public static final ImageIcon ciclo_ideal_otto = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_ideal_otto.png");
    public static final ImageIcon ciclo_ideal_diesel = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_ideal_diesel.png");
    public static final ImageIcon ciclo_ideal_dual = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_ideal_dual.png");
    public static final ImageIcon ciclo_ideal_brayton = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_ideal_brayton.png");
    public static final ImageIcon ciclo_ideal_stirling = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_ideal_stirling.png");
    public static final ImageIcon ciclo_ideal_interc = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_ideal_interc.png");
    //-- imagenes ciclos reales --
    public static final ImageIcon ciclo_rankine_pot = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_rankine_pot.png");
    public static final ImageIcon ciclo_rankine_ref = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_rankine_ref.png");
    public static final ImageIcon ciclo_interc_cerrado = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_interc_cerrado.png");
    public static final ImageIcon ciclo_interc_abierto = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_interc_abierto.png");
    public static final ImageIcon ciclo_interc2_cercer = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_interc2_cercer.png");
    public static final ImageIcon ciclo_interc2_abcer = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_interc2_abcer.png");
    //-- imagenes ciclo ideal mini --
    public static final ImageIcon ciclo_ideal_carnot_mini = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_ideal_carnot_mini.png");
    public static final ImageIcon ciclo_ideal_otto_mini = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_ideal_otto_mini.png");
    public static final ImageIcon ciclo_ideal_diesel_mini = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_ideal_diesel_mini.png");
    public static final ImageIcon ciclo_ideal_dual_mini = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_ideal_dual_mini.png");
    public static final ImageIcon ciclo_ideal_brayton_mini = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_ideal_brayton_mini.png");
    public static final ImageIcon ciclo_ideal_stirling_mini = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_ideal_stirling_mini.png");
    public static final ImageIcon ciclo_ideal_interc_mini = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_ideal_interc_mini.png");
    //-- imagenes ciclos reales mini --
    public static final ImageIcon ciclo_rankine_pot_mini = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_rankine_pot_mini.png");
    public static final ImageIcon ciclo_rankine_ref_mini = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_rankine_ref_mini.png");
    public static final ImageIcon ciclo_interc_cerrado_mini = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_interc_cerrado_mini.png");
    public static final ImageIcon ciclo_interc_abierto_mini = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_interc_abierto_mini.png");
    public static final ImageIcon ciclo_interc2_cercer_mini = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_interc2_cercer_mini.png");
    public static final ImageIcon ciclo_interc2_abcer_mini = CImageUtil.getImageIcon(FOLDER_CICLOS+"ciclo_interc2_abcer_mini.png");
    //-- Imagenes propiedades --
    public static final ImageIcon propProc = CImageUtil.getImageIcon(FOLDER_PROP+"prop_proceso.gif");
    public static final ImageIcon propRev = CImageUtil.getImageIcon(FOLDER_PROP+"prop_revSmall.gif");
    public static final ImageIcon propInterc = CImageUtil.getImageIcon(FOLDER_PROP+"prop_intercSmall.gif");
    public static final ImageIcon propVars = CImageUtil.getImageIcon(FOLDER_PROP+"prop_vars.gif");
    public static final ImageIcon propFlechas = CImageUtil.getImageIcon(FOLDER_PROP+"prop_flechas.gif");
    public static final ImageIcon propZ = CImageUtil.getImageIcon(FOLDER_PROP+"prop_z.gif");
    public static final ImageIcon propP = CImageUtil.getImageIcon(FOLDER_PROP+"prop_p.gif");
    public static final ImageIcon propV = CImageUtil.getImageIcon(FOLDER_PROP+"prop_v.gif");
    public static final ImageIcon propD = CImageUtil.getImageIcon(FOLDER_PROP+"prop_d.gif");
    public static final ImageIcon propT = CImageUtil.getImageIcon(FOLDER_PROP+"prop_t.gif");
    public static final ImageIcon propU = CImageUtil.getImageIcon(FOLDER_PROP+"prop_u.gif");
    public static final ImageIcon propH = CImageUtil.getImageIcon(FOLDER_PROP+"prop_h.gif");
    public static final ImageIcon propS = CImageUtil.getImageIcon(FOLDER_PROP+"prop_s.gif");
    public static final ImageIcon propB = CImageUtil.getImageIcon(FOLDER_PROP+"prop_b.gif");
    public static final ImageIcon propA = CImageUtil.getImageIcon(FOLDER_PROP+"prop_a.gif");
    public static final ImageIcon propS0 = CImageUtil.getImageIcon(FOLDER_PROP+"prop_s0.gif");
    public static final ImageIcon propCp = CImageUtil.getImageIcon(FOLDER_PROP+"prop_cp.gif");
    public static final ImageIcon propCv = CImageUtil.getImageIcon(FOLDER_PROP+"prop_cv.gif");
    public static final ImageIcon propEk = CImageUtil.getImageIcon(FOLDER_PROP+"prop_ek.gif");
    public static final ImageIcon propEp = CImageUtil.getImageIcon(FOLDER_PROP+"prop_ep.gif");
    public static final ImageIcon propX = CImageUtil.getImageIcon(FOLDER_PROP+"prop_x.gif");
    public static final ImageIcon propVsf = CImageUtil.getImageIcon(FOLDER_PROP+"prop_vsf.gif");
    public static final ImageIcon propVsg = CImageUtil.getImageIcon(FOLDER_PROP+"prop_vsg.gif");
    public static final ImageIcon propDsf = CImageUtil.getImageIcon(FOLDER_PROP+"prop_dsf.gif");
    public static final ImageIcon propDsg = CImageUtil.getImageIcon(FOLDER_PROP+"prop_dsg.gif");
    public static final ImageIcon propHsf = CImageUtil.getImageIcon(FOLDER_PROP+"prop_hsf.gif");
    public static final ImageIcon propHsg = CImageUtil.getImageIcon(FOLDER_PROP+"prop_hsg.gif");
    public static final ImageIcon propSsf = CImageUtil.getImageIcon(FOLDER_PROP+"prop_ssf.gif");
    public static final ImageIcon propSsg = CImageUtil.getImageIcon(FOLDER_PROP+"prop_ssg.gif");
    public static final ImageIcon propUsf = CImageUtil.getImageIcon(FOLDER_PROP+"prop_usf.gif");
    public static final ImageIcon propUsg = CImageUtil.getImageIcon(FOLDER_PROP+"prop_usg.gif");
    public static final ImageIcon propBsf = CImageUtil.getImageIcon(FOLDER_PROP+"prop_bsf.gif");
    public static final ImageIcon propBsg = CImageUtil.getImageIcon(FOLDER_PROP+"prop_bsg.gif");
    public static final ImageIcon propN = CImageUtil.getImageIcon(FOLDER_PROP+"prop_n.gif");
    public static final ImageIcon propNmedia = CImageUtil.getImageIcon(FOLDER_PROP+"prop_n_media.gif");
    public static final ImageIcon propRendHs = CImageUtil.getImageIcon(FOLDER_PROP+"prop_rendhs.gif");
    public static final ImageIcon propM = CImageUtil.getImageIcon(FOLDER_PROP+"prop_m.gif");
    public static final ImageIcon propTm = CImageUtil.getImageIcon(FOLDER_PROP+"prop_tm.gif");
    public static final ImageIcon propIncH = CImageUtil.getImageIcon(FOLDER_PROP+"prop_inch.gif");
    public static final ImageIcon propIncS = CImageUtil.getImageIcon(FOLDER_PROP+"prop_incs.gif");
    public static final ImageIcon propIncU = CImageUtil.getImageIcon(FOLDER_PROP+"prop_incu.gif");
    public static final ImageIcon propIncB = CImageUtil.getImageIcon(FOLDER_PROP+"prop_incb.gif");
    public static final ImageIcon propIncEk = CImageUtil.getImageIcon(FOLDER_PROP+"prop_incek.gif");
    public static final ImageIcon propIncEp = CImageUtil.getImageIcon(FOLDER_PROP+"prop_incep.gif");
    public static final ImageIcon propQ = CImageUtil.getImageIcon(FOLDER_PROP+"prop_q.gif");
    public static final ImageIcon propW = CImageUtil.getImageIcon(FOLDER_PROP+"prop_w.gif");
    public static final ImageIcon propWx = CImageUtil.getImageIcon(FOLDER_PROP+"prop_wx.gif");
    public static final ImageIcon propWt = CImageUtil.getImageIcon(FOLDER_PROP+"prop_wt.gif");
    public static final ImageIcon propWs = CImageUtil.getImageIcon(FOLDER_PROP+"prop_ws.gif");
    public static final ImageIcon propWf = CImageUtil.getImageIcon(FOLDER_PROP+"prop_wf.gif");
    public static final ImageIcon propWd = CImageUtil.getImageIcon(FOLDER_PROP+"prop_wd.gif");
    public static final ImageIcon propTb = CImageUtil.getImageIcon(FOLDER_PROP+"prop_tb.gif");
    public static final ImageIcon propTf = CImageUtil.getImageIcon(FOLDER_PROP+"prop_tf.gif");
    public static final ImageIcon propSq = CImageUtil.getImageIcon(FOLDER_PROP+"prop_sq.gif");
    public static final ImageIcon propSf = CImageUtil.getImageIcon(FOLDER_PROP+"prop_sf.gif");
    public static final ImageIcon propSgi = CImageUtil.getImageIcon(FOLDER_PROP+"prop_sgi.gif");
    public static final ImageIcon propSge = CImageUtil.getImageIcon(FOLDER_PROP+"prop_sge.gif");
    public static final ImageIcon propSss = CImageUtil.getImageIcon(FOLDER_PROP+"prop_sss.gif");
    public static final ImageIcon propSun = CImageUtil.getImageIcon(FOLDER_PROP+"prop_sun.gif");
    /**
     * The efficiency icons come in auto and user forms; the ...U fields load the matching "_user"
     * files.
     */
    public static final ImageIcon propRauto = CImageUtil.getImageIcon(FOLDER_PROP+"prop_rend_auto.gif");
    public static final ImageIcon propRuser = CImageUtil.getImageIcon(FOLDER_PROP+"prop_rend_user.gif");
    public static final ImageIcon propRa1ley = CImageUtil.getImageIcon(FOLDER_PROP+"prop_rend_1ley.gif");
    public static final ImageIcon propRa2ley = CImageUtil.getImageIcon(FOLDER_PROP+"prop_rend_2ley.gif");
    public static final ImageIcon propRaCOP1 = CImageUtil.getImageIcon(FOLDER_PROP+"prop_rend_cop1.gif");
    public static final ImageIcon propRaCOP2 = CImageUtil.getImageIcon(FOLDER_PROP+"prop_rend_cop2.gif");
    public static final ImageIcon propRa1leyU = CImageUtil.getImageIcon(FOLDER_PROP+"prop_rend_1ley_user.gif");
    public static final ImageIcon propRa2leyU = CImageUtil.getImageIcon(FOLDER_PROP+"prop_rend_2ley_user.gif");
    public static final ImageIcon propRaCOP1U = CImageUtil.getImageIcon(FOLDER_PROP+"prop_rend_cop1_user.gif");
    public static final ImageIcon propRaCOP2U = CImageUtil.getImageIcon(FOLDER_PROP+"prop_rend_cop2_user.gif");
    //ArrayList con todas las versiones (para cargar los distintos tamaños del frame)
    public static ArrayList<Image> icons_termograf_est = new ArrayList<Image>(4);
    static {
        // Items are added in the order 16, 32, 64, 128, smallest first; the capacity of 4 matches
        // the four adds, and these blocks can read the icons because they are declared earlier in
        // the file.
        icons_termograf_est.add(icon_termograf_est_16.getImage());
        icons_termograf_est.add(icon_termograf_est_32.getImage());
        icons_termograf_est.add(icon_termograf_est_64.getImage());
        icons_termograf_est.add(icon_termograf_est_128.getImage());
    }//static
    /**
     * Same four sizes for the "prof" icon set, read from the icons loaded from the
     * icon_termograf_pro_* files.
     */
    public static ArrayList<Image> icons_termograf_prof = new ArrayList<Image>(4);
    static {
        icons_termograf_prof.add(icon_termograf_prof_16.getImage());
        icons_termograf_prof.add(icon_termograf_prof_32.getImage());
        icons_termograf_prof.add(icon_termograf_prof_64.getImage());
        icons_termograf_prof.add(icon_termograf_prof_128.getImage());
    }//static
    /**
     * Same pattern for the multieval icon set; unlike most fields here, these three lists are not
     * final.
     */
    public static ArrayList<Image> icons_multieval = new ArrayList<Image>(4);
    static {
        icons_multieval.add(icon_multieval_16.getImage());
        icons_multieval.add(icon_multieval_32.getImage());
        icons_multieval.add(icon_multieval_64.getImage());
        icons_multieval.add(icon_multieval_128.getImage());
    }//static
        
    /**
     * Reads the current CLang strings and stores them as descriptions on the shared icon objects,
     * so every component that shows one of these icons sees the new text. It must be run again
     * whenever the CLang values change, because the descriptions are copied only when it is
     * called.
     */
    public static void setLanguage() {
        // checkTrue and checkFalse get the localized true and false texts, while checkTrue_1 and
        // checkFalse_0 get the digits, so the collator in compareTo orders them by "1" and "0".
        checkTrue.setDescription(CLang.butTrue);
        checkFalse.setDescription(CLang.butFalse);
        checkTrue_1.setDescription("1");
        checkFalse_0.setDescription("0");
        
        // checkValid, checkStop and checkWarning are in vImagesSort, so their descriptions change
        // only what is displayed, not where compareTo places them.
        checkValid.setDescription(CLang.errorOk);
        checkStop.setDescription(CLang.error);
        checkWarning.setDescription(CLang.warning);
        // Zero uses the plural CLang.warnings, built through the numberXY pattern with "0".
        checkWarning0.setDescription(CLang.getXY(CLang.numberXY, 
                "0", CLang.warnings));
        // Only a count of one uses the singular CLang.warning; every other count, including zero,
        // uses the plural.
        checkWarning1.setDescription(CLang.getXY(CLang.numberXY, 
                "1", CLang.warning));
        checkWarning2.setDescription(CLang.getXY(CLang.numberXY, 
                "2", CLang.warnings));
        checkWarning3.setDescription(CLang.getXY(CLang.numberXY, 
                "3", CLang.warnings));
        checkWarning4.setDescription(CLang.getXY(CLang.numberXY, 
                "4", CLang.warnings));
        checkWarning5.setDescription(CLang.getXY(CLang.numberXY, 
                "5", CLang.warnings));
        checkWarning6.setDescription(CLang.getXY(CLang.numberXY, 
                "6", CLang.warnings));
        checkWarning7.setDescription(CLang.getXY(CLang.numberXY, 
                "7", CLang.warnings));
        checkWarning8.setDescription(CLang.getXY(CLang.numberXY, 
                "8", CLang.warnings));
        checkWarning9.setDescription(CLang.getXY(CLang.numberXY, 
                "9", CLang.warnings));
        // The label ">9" matches getWarning, which returns this icon for every count outside 0 to
        // 9.
        checkWarningPlus.setDescription(CLang.getXY(CLang.numberXY, 
                ">9", CLang.warnings));
    }//setLanguage
}//class CImageFiles
