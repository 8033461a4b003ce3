/*
 * Loads per-class translation tables and writes them into the static String fields of registered
 * text classes. initLangClass registers a class that has a finishSetLanguage method, reads its
 * table and calls that method without changing any text. setLanguage(int) then fills every
 * registered class first from the base language and then from the chosen language. It does this
 * through doInitLangClass and the private setLanguage overloads, which read each class's table on
 * first use. All state is static: the current code, the registered classes, the tables by class
 * name and a lazily computed count of translated words per language.
 */
package tgui.lang;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import tgui.util.CDebugUtil;
import tgui.util.CStringUtil;

/** Manager for translation support. */
public class CLangManager {

  private final static boolean DEBUG_LANG = false;
  /**
   * When set to a language code (0 to 10), initNumWords prints each entry that is empty in that
   * language.
   */
  private final static int DEBUG_MISSING = -1;
  /**
   * Every registered class must declare a static, no-argument method with this name. It is called
   * after each text load.
   */
  private final static String STR_FINISHMETHOD = "finishSetLanguage";

  //Data
  private static int dataLang = -1;
  /**
   * True when the base language of the current code is 2. It starts true to match the
   * English-based default.
   */
  private static boolean dataLangBaseEnglish = true;

  /**
   * Each table has one row per language code, and entry j of a row belongs to the class's field at
   * declaration position j.
   */
  private static Hashtable<String,String[][]> dataFilesMatrix = new Hashtable<String,String[][]>();  //[FileName] ==> [language][varNum]
  private static ArrayList<Class<?>> dataLangClasses = new ArrayList<Class<?>>();
  /**
   * Stays null until the first percentage query and is never recomputed after that.
   */
  private static int[] dataLangNumWords;


  //************************************************************************************************
  //START
  //************************************************************************************************
  static {
    //Static initialization to add the default language set
    doInitLangClass(-1,null);
  } //static


  //************************************************************************************************
  //INIT
  //************************************************************************************************
  public static void initLangClass(Class<?> inClass) {
    //Check if the class is already added
    int auxSize = dataLangClasses.size();
    // Classes are compared by identity, so registering the same class again does nothing.
    for (int i=0;i<auxSize;i++) {
      if (dataLangClasses.get(i) == inClass) return;
    }

    //Check if the class is valid (has the finish method)
    Method[] auxMethods = inClass.getMethods();
    auxSize = auxMethods.length;
    // getMethods only sees public methods, including inherited ones, while doInitLangClass later
    // looks the method up on the class itself.
    for (int i=0;i<auxSize;i++) {
      if (STR_FINISHMETHOD.equals(auxMethods[i].getName())) {
        dataLangClasses.add(inClass);
        // Code -1 reads the table if needed but assigns no field, and then the finish method runs.
        doInitLangClass(-1,inClass);
        return;
      }
    }

    System.out.println("Error CLangManager.addCLangClass: Class " + inClass.getName());
  } //initLangClass


  private static void doInitLangClass(int inLang, Class<?> inClass) {
    String auxError = "";
    Class<?> auxClass = null;

    int auxSize = dataLangClasses.size();
    for (int i=0;i<auxSize;i++) {
      try {
        auxClass = dataLangClasses.get(i);
        // A null inClass processes every registered class, while a class argument limits the pass
        // to that one.
        if (!(inClass == null || inClass == auxClass)) continue;
        auxError += setLanguage(inLang,auxClass);
        // getDeclaredMethod needs the method to be declared in this exact class, and invoke with a
        // null target calls it as static.
        Method auxMethod = auxClass.getDeclaredMethod(STR_FINISHMETHOD,null);
        auxMethod.invoke(null,null);
      } catch (Exception exc) {
        // A failure is added to the message and the loop moves on, so one faulty class does not
        // stop the others.
        auxError += "\nError CLangManager: ";
        if (auxClass != null) auxError += auxClass.getName() + ". ";
        auxError += STR_FINISHMETHOD + " doesn't exist. It has to be declared in the class ";
        auxError += (auxClass == null? "NULL" : auxClass.toString());
        exc.printStackTrace();
      } //try
    } //for

    //Display error
    if (auxError.equals("") == false) {
      // All messages from the pass are printed together, once.
      System.err.println(auxError);
    }
  } //doInitLangClass


  //************************************************************************************************
  //GET ALL THE STRINGS
  //************************************************************************************************
  public static Hashtable<String,String[][]> getFilesMatrix() { return dataFilesMatrix; }

  //************************************************************************************************
  //PERCENTAGE
  //************************************************************************************************
  //Get percentage translation for a language
  public static String getPercentage(int inCode) {
    // Only codes 0 to 10 have counts. For example, with 800 words in language 0 and 600 in
    // language 3, code 3 gives 600*100/800 = 75, so "75%". Integer division truncates the result.
    if (inCode >= 0 && inCode <= 10) {
      int auxPerc = getNumWords(inCode,true,false);
      String auxStr = auxPerc + "%";
      return auxStr;
    }
    return "";
  } //getPercentage

  //Get the absolute number of translations of this language or the percentage
  static int getNumWords(int inLang, boolean inPercentage, boolean inNullIfComplete) {
    initNumWords();
    int auxNumWords = dataLangNumWords[inLang];
    // A language with as many words as language 0 gives 0 here, so complete languages can be
    // treated differently from partial ones.
    if (inNullIfComplete && (auxNumWords == dataLangNumWords[0])) return 0; //Language 0 is taken as the reference with 100%
    if (inPercentage) return (dataLangNumWords[0] == 0? 0 : ((auxNumWords*100)/dataLangNumWords[0]));
    else return (auxNumWords);
  } //getNumWords

  private static void initNumWords() {
    // Tables read after the first call are not included in the counts.
    if (dataLangNumWords != null) return;   //Don't calculate twice

    dataLangNumWords = new int[11];
    Enumeration<String[][]> e = dataFilesMatrix.elements();
    while (e.hasMoreElements()) {
      String[][] auxWords = e.nextElement();
      // Row 0 sets the column count, and every table must have at least 11 rows of that length.
      int auxClassWords = auxWords[0].length;
      for (int i=0;i<11;i++) {
        for (int j=0;j<auxClassWords;j++) {
          // A word is counted only if it is non-null and non-empty, the same test that setLanguage
          // uses before assigning.
          if ((auxWords[i][j] != null) && (auxWords[i][j].equals("") == false)) {
            dataLangNumWords[i]++;
          } else if (DEBUG_MISSING == i && auxWords[0][j] != null) {
            System.out.println("missing word: " + auxWords[0][j] + CLang.getPar(auxWords[1][j],false));
          }
        } //for j
      }   //for i
    }  //for auxWords[][]
  } //initNumWords


  //************************************************************************************************
  //LANGUAGE GETTERS/SETTERS
  //************************************************************************************************
  public static int getLanguage() {
    return dataLang;
  } //getLanguage

  public static boolean isEnglishBased() {
    return dataLangBaseEnglish;
  } //isEnglishBased

  public static void setLanguage(int inLang) {
    //Control to avoid useless lange changes
    if (inLang < 0) inLang = 2;
    // Asking for the current code again skips the reload.
    if (inLang == dataLang) return;
    //Default data
    dataLang = inLang;
    int auxLangBase = CLangUtil.getCodeLangBase(inLang);
    // The base language is loaded first, and its texts stay in any field that the target row
    // leaves empty.
    dataLangBaseEnglish = (auxLangBase == 2);

    //Set the base language is required
    if (inLang != auxLangBase) doInitLangClass(auxLangBase,null);
    //Overwrite the strings with the desired language
    doInitLangClass(inLang,null);
    //Set the locale system for the new language
    setLocale(dataLang);
    //Test the created data strings
    test_TextStrings();
    test_Repeated();
  } //setLanguage


  /** Change LOCALE language. */
  public static Locale setLocale(int inLang) {
    //Avoid weird languages
    String auxString = CLangUtil.getLocaleFromCode(inLang);
    // A code without a locale string gets a debug print and returns null.
    if (auxString == null) {
      CDebugUtil.printMethod(inLang,true);
      return null;
    }


    //Search the desired locale
    if (Locale.getDefault().getLanguage().equals(auxString) == false) {
      Locale auxLocale = null;
      Locale[] auxAvailables = Locale.getAvailableLocales();
      // Returns the first available locale with a matching language, or null if the default locale
      // already matches or none matches.
      for (int i=0;i<auxAvailables.length && auxLocale == null;i++) {
        if (auxAvailables[i].getLanguage().equals(auxString)) {
          auxLocale = auxAvailables[i];
        }
      }

      return auxLocale;
    }
    else {
      return null;
    }
  } //setLocale


  //************************************************************************************************
  //PROGRAM TESTS
  //************************************************************************************************
  private static void test_TextStrings() {
  } //test_TextStrings


  private static void test_Repeated() {
  } //test_Repeated



  //************************************************************************************************
  //LOAD VALUES FROM A FILE
  //************************************************************************************************
  private static String setLanguage(int inLang, Class<?> inClass) throws Exception {
    // Tables are cached by class name, so a file is read only once per class.
    String[][] auxV = dataFilesMatrix.get(inClass.getName());
    String auxError = "";
    if (auxV == null) {
      auxError += readClass(inClass);
      auxV = dataFilesMatrix.get(inClass.getName());
    }
    auxError += setLanguage(inLang,inClass,auxV);

    return auxError;
  } //setLanguage

  private static String setLanguage(int inLang, Class<?> inClass, String[][] inWords) throws Exception{
    // A negative code, or a missing or empty table, assigns nothing, which is how the -1 passes
    // only load the table.
    if (inLang < 0 || inWords == null || inWords.length < 1) return "";
    Field[] auxFields = inClass.getDeclaredFields();

    //Set language words for that class
    String[] auxLang = inWords[inLang];
    for (int ix=auxFields.length-1;ix>=0;ix--) {
      // Null or empty entries are skipped, so the field keeps its earlier (base or default) text.
      // The row needs at least one entry per declared field.
      if (auxLang[ix] != null && auxLang[ix].length() > 0) {
        auxFields[ix].set(null,auxLang[ix]);
      }
    }

    return "";
  } //setLanguage


  /** Open: "txtras/lang/" + Class.Name + ".txt" and get all the values */
  private static String readClass(Class<?> inClass) throws Exception {
    String auxStr = inClass.getName();
    // tgui.lang.CEvalLang maps to "txtras/lang/CEvalLang.txt", resolved through the class loader.
    auxStr = "txtras/lang/" + auxStr.substring(1+auxStr.lastIndexOf('.')) + ".txt";

    InputStream auxInStream = CLangManager.class.getClassLoader().getResourceAsStream(auxStr);
    if (auxInStream != null) {

      //Read the file
      String auxFileString = CStringUtil.getStringFromStream(auxInStream,null,-1L);
      ArrayList<String[]> auxLines = CStringUtil.getTableFromString(auxFileString,null,-1,false);
      if (auxLines != null) {
        // The table is parsed and stored under the class name by CLangUtil.initMatrix, whose
        // message is returned as error text.
        return CLangUtil.initMatrix(inClass, auxLines, dataFilesMatrix);
      }
    }
    // Used both when the resource is missing and when the text cannot be split into lines.
    return "Error opening " + inClass.toString();
  } //readClass



} //CLangManager
