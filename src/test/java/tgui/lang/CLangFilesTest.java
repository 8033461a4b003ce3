/*
 * Compares the language files shipped as txtras/lang/<class simple name>.txt with the language
 * classes. A language field is a static, non-final String. Every row must name such a field, and
 * every such field needs a row unless the class's getFieldsAutomatic lists it. After
 * CLangManager.setLanguage, each field must hold its row's text: English in column 2, Spanish in
 * column 1. The tests change static fields that all the classes share, so the language they leave
 * set is the last one they chose.
 */
package tgui.lang;

import static fensavio.CTgTestWin.answer;
import static fensavio.CTgTestWin.button;
import static fensavio.CTgTestWin.chooseFile;
import static fensavio.CTgTestWin.click;
import static fensavio.CTgTestWin.findAll;
import static fensavio.CTgTestWin.waitShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dalralia.CSustLang;
import fensavio.lang.CTgrafLang;
import ralvofen.button.CButton;
import ralvofen.file.CFile;
import ralvofen.ftp.CFtpLang;
import ralvofen.lang.CLangNewWordsPane;
import ralvofen.table.CTableUtilStream;
import tgui.util.CStringUtil;

/** The shipped txtras/lang files against the language classes the programs register. */
class CLangFilesTest {

  /**
   * Each class here must have a file on the class path and a public static getFieldsAutomatic
   * method; if either is missing, the tests fail.
   */
  private static final Class<?>[] LANG_CLASSES = { CLang.class, CMiscLang.class, CSustLang.class,
      CTgrafLang.class, CEvalLang.class, CFtpLang.class, CMailLang.class };

  /** The rows of a class's file, read as CLangManager reads them; comment and empty rows left out. */
  private static List<String[]> getRows(Class<?> inClass) {
    // The file is loaded through CLangManager's class loader at the resource path the reader uses,
    // so this test sees the same file the programs do.
    InputStream auxStream = CLangManager.class.getClassLoader()
        .getResourceAsStream("txtras/lang/" + inClass.getSimpleName() + ".txt");
    assertNotNull(auxStream, "no file for " + inClass.getSimpleName());
    String auxText = CStringUtil.getStringFromStream(auxStream, null, -1L);
    List<String[]> auxRows = new ArrayList<String[]>();
    for (String[] auxRow : CStringUtil.getTableFromString(auxText, null, -1, false)) {
      String auxName = auxRow[0].trim();
      // Skips rows with an empty name, comment rows starting with "//", and the header row whose
      // name is "code".
      if (auxName.isEmpty() || auxName.startsWith("//") || auxName.equals("code")) continue;
      auxRows.add(auxRow);
    }
    return auxRows;
  }

  private static boolean isLangField(Field inField) {
    int auxMod = inField.getModifiers();
    return Modifier.isStatic(auxMod) && !Modifier.isFinal(auxMod) && inField.getType() == String.class;
  }

  /** Fields that finishSetLanguage derives; the reader needs no row for them. */
  private static List<String> getFieldsAutomatic(Class<?> inClass) throws Exception {
    // Calls the static method with a null target. If a class has no such method, getMethod throws
    // and the test fails instead of skipping that class.
    return Arrays.asList((String[]) inClass.getMethod("getFieldsAutomatic").invoke(null));
  }

  @Test
  void everyRowNamesALangFieldAndEveryLangFieldHasARow() throws Exception {
    List<String> auxErrors = new ArrayList<String>();
    for (Class<?> auxClass : LANG_CLASSES) {
      List<String> auxNames = new ArrayList<String>();
      for (String[] auxRow : getRows(auxClass)) {
        String auxName = auxRow[0].trim();
        auxNames.add(auxName);
        Field auxField = null;
        // When no field has that name, auxField stays null and the row is reported like a field of
        // the wrong kind.
        try { auxField = auxClass.getDeclaredField(auxName); } catch (NoSuchFieldException exc) { }
        if (auxField == null || !isLangField(auxField)) auxErrors.add(auxClass.getSimpleName() + ": row " + auxName);
      }
      List<String> auxAuto = getFieldsAutomatic(auxClass);
      for (Field auxField : auxClass.getDeclaredFields()) {
        if (isLangField(auxField) && !auxAuto.contains(auxField.getName()) && !auxNames.contains(auxField.getName()))
          auxErrors.add(auxClass.getSimpleName() + ": no row for " + auxField.getName());
      }
    }
    // Every error from every class is collected before the assertion, so a single run shows the
    // complete list rather than stopping at the first one.
    assertEquals(List.of(), auxErrors);
  }

  /**
   * The new-words window (debug pane) with the program's language texts read: a words file loaded with its
   * button and saved with Aceptar into a folder reads back with its accented words.
   */
  @Test
  void newWordsSavedReadBackAsLoaded(@TempDir Path inDir) throws Exception {
    // Out of a jar CFileUtil takes the program folder from a tglibs.jar on the class path.
    System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator + inDir.resolve("tglibs.jar"));
    File auxWords = inDir.resolve("words.txt").toFile();
    Files.writeString(auxWords.toPath(), "code\tes\ten\nconexion\tConexi\u00f3n\tConnection\n");
    File auxOut = Files.createDirectory(inDir.resolve("out")).toFile();
    // The CLang texts are read first because the test finds the accept button by the text in
    // CLang.butAceptar and builds the saved file's name from CLang.error.
    CLangManager.initLangClass(CLang.class);
    SwingUtilities.invokeLater(() -> CLangNewWordsPane.createWin(null));
    CLangNewWordsPane auxPane = waitShown(CLangNewWordsPane.class, 10);
    // The first CButton in the pane is the one that opens a words file; the file chooser that
    // follows gets the words file.
    click(findAll(auxPane, CButton.class).get(0));      // open a words file
    chooseFile(auxWords);
    click(button(SwingUtilities.getWindowAncestor(auxPane), CLang.butAceptar));
    answer("OK");                                       // no word confirmed: save anyway
    chooseFile(auxOut);
    answer("OK");                                       // saved
    List<String[]> auxBack = CTableUtilStream.getTableFromFile(new CFile(new File(auxOut, CLang.error + "_es.txt")),
        null, false, null, false);
    // Row 1 comes after the header. It must hold the code, the Spanish text twice, and the name of
    // the file it was loaded from.
    assertEquals(List.of("conexion", "Conexi\u00f3n", "Conexi\u00f3n", "words.txt"), List.of(auxBack.get(1)));
  }

  @Test
  void englishThenSpanishAndBothComplete() throws Exception {
    for (Class<?> auxClass : LANG_CLASSES) CLangManager.initLangClass(auxClass);

    CLangManager.setLanguage(CLangUtil.LANG_ENGLISH);
    assertEquals(List.of(), getMismatches(2));
    assertEquals("OK", CLang.butAceptar);
    assertEquals("Error in XXX", CLang.errorInXXX);
    assertEquals("Connection", CFtpLang.conexion);

    CLangManager.setLanguage(CLangUtil.LANG_SPANISH);
    assertEquals(List.of(), getMismatches(1));
    assertEquals("Aceptar", CLang.butAceptar);
    assertEquals("Conexi\u00f3n", CFtpLang.conexion);

    assertEquals("100%", CLangManager.getPercentage(CLangUtil.LANG_SPANISH));
    assertEquals("100%", CLangManager.getPercentage(CLangUtil.LANG_ENGLISH));
  }

  /**
   * Non-derived fields whose value is not the file's text in column inCol. Templates with XXX are
   * left out, since finishSetLanguage fills some of them (CSustLang.tipoCalcHelp).
   */
  private static List<String> getMismatches(int inCol) throws Exception {
    List<String> auxErrors = new ArrayList<String>();
    for (Class<?> auxClass : LANG_CLASSES) {
      List<String> auxAuto = getFieldsAutomatic(auxClass);
      for (String[] auxRow : getRows(auxClass)) {
        String auxName = auxRow[0].trim();
        if (auxAuto.contains(auxName)) continue;
        // If a row has fewer columns than inCol, its expected text is "", so the field must be
        // empty.
        String auxExpected = auxRow.length > inCol ? auxRow[inCol].trim() : "";
        if (auxExpected.contains("XXX")) continue;
        // getDeclaredField throws for a row that names no field, which fails this test directly;
        // the first test reports that same case as a listed error.
        Object auxValue = auxClass.getDeclaredField(auxName).get(null);
        if (!auxExpected.equals(auxValue)) auxErrors.add(auxClass.getSimpleName() + "." + auxName + "=" + auxValue);
      }
    }
    return auxErrors;
  }
}
