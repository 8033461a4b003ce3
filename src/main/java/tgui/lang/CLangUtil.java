/*
 * Maps language codes to locale, native name and credits through the dataLang table, and fills
 * per-class translation matrices from parsed text lines. initMatrix matches the first word of each
 * line to a declared field name of the given class. It stores the line's words in a matrix indexed
 * by language code and field index, and puts that matrix in the caller's Hashtable under the class
 * name. It then returns a text report of the fields and lines left unmatched. The lookup methods
 * all index dataLang by language code, so codes and table rows must stay aligned.
 */
package tgui.lang;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import tgui.util.CSort;

public abstract class CLangUtil {
//---------------------------------------------------------------------------------------------------------------------
// Languages numbers, to increase when changes in the library
public final static int NUM_LANGUAGES          = 10;
public final static int NUM_LANGUAGES_COMPLETE = 2;
// Current library languages:
// English BASE       (ENGLISH)
// Spanish differences (SPANISH) from English
// Dutch
// French 
// German
// Portuguese
// Euskara
// Romanian
// Catalan
// Galician

// Languages codes, to increase when changes in the library
public final static int LANG_VARIABLES  = 0;
public final static int LANG_SPANISH    = 1;
public final static int LANG_ENGLISH    = 2;
public final static int LANG_DUTCH      = 3;
public final static int LANG_FRENCH     = 4;
public final static int LANG_GERMAN     = 5;
public final static int LANG_PORTUGUESE = 6;
public final static int LANG_EUSKARA    = 7;
public final static int LANG_ROMANIAN   = 8;
public final static int LANG_CATALA     = 9;
public final static int LANG_GALEGO     = 10;

/**
 * These are row indices in the initMatrix matrix, placed after the last language code 10 so they
 * never collide with a language row.
 */
public final static int COL_COMMENT= 11;
public final static int COL_WHITELINE= 12;
private static int       COL_LOCALE    =  0;
private static int       COL_ENGLISH   =  1;
private static int       COL_NATIVE    =  2;
private static int       COL_TEAM      =  3;

/**
 * The row index equals the language code, so row 0 is the empty entry for LANG_VARIABLES and row
 * 10 is LANG_GALEGO; NUM_LANGUAGES equals the last row index, which is why the lookups test
 * inCode<=NUM_LANGUAGES.
 */
private static String[][] dataLang={ {"","","",""},
                                     {"es","Espa\u00f1ol"  ,"Espa\u00f1ol"  ,"R. Doe, M. Roe, K. Poe"},
                                     {"en","English"   ,"English"   ,"R. Doe, M. Roe, K. Poe"},
                                     {"nl","Nederlands","Nederlands","Anna Jansen"},
                                     {"fr","Fran\u00e7ais"  ,"Fran\u00e7ais"  ,"Paul Martin, Claire Dupont, Marie Leroy"},
                                     {"de","Deutsch"   ,"Deutsch"   ,"Hans Weber, Luis Moreno"},
                                     {"pt","Portugu\u00e9s" ,"Portugu\u00e9s" ,"Ana Silva, Rita Costa"},
                                     {"eu","Euskara"   ,"Euskara"   ,"Mikel Etxeberria, Jon Agirre"},
                                     {"ro","Rom\u00e2n\u0103"    ,"Rom\u00e2n\u0103"    ,"Andrei Popescu"},
                                     {"ca","Catal\u00e1"    ,"Catal\u00e1"    ,"www.opentrad.org"},
                                     {"gl","Galego"   ,"Galego"   ,"www.opentrad.org"}
                                    };
/**
 * Lists each code from 1 to 10 once and leaves out code 0; the order matches the getLangOrder
 * ranking except that English comes before Spanish.
 */
public  static final int[] dataLangCodes      =  {LANG_ENGLISH,LANG_SPANISH,LANG_CATALA,LANG_GERMAN,LANG_EUSKARA,LANG_FRENCH,LANG_GALEGO,LANG_DUTCH,LANG_PORTUGUESE,LANG_ROMANIAN};
//---------------------------------------------------------------------------------------------------------------------
public static int getLangOrder(int inLang){
  // Ranks each language code from 0 to 9; LANG_VARIABLES and any unknown code fall through the
  // default label to -1, and getLangOrder(LANG_GERMAN) returns 3.
  switch(inLang){
    default           :
    case LANG_VARIABLES  : return -1;
    case LANG_SPANISH    : return  0;
    case LANG_ENGLISH    : return  1;
    case LANG_CATALA     : return  2;
    case LANG_DUTCH      : return  7;
    case LANG_FRENCH     : return  5;
    case LANG_GERMAN     : return  3;
    case LANG_GALEGO     : return  6;
    case LANG_PORTUGUESE : return  8;
    case LANG_EUSKARA    : return  4;
    case LANG_ROMANIAN   : return  9;
  }
}
public static String getNameNative(int inCode){
  // Codes outside 0..NUM_LANGUAGES return an empty string instead of throwing; getLocaleFromCode
  // and getTeam use the same guard.
  return (inCode>=0 && inCode<=NUM_LANGUAGES) ? dataLang[inCode][COL_NATIVE] : "";
}
public static int getCodeLangBase(int inCode){
  // Spanish, Catalan, Galician and Euskara map to LANG_SPANISH, while every other code, unknown
  // ones included, maps to LANG_ENGLISH.
  switch(inCode){
    default           :
    case LANG_VARIABLES  :
    case LANG_ENGLISH    :       
    case LANG_DUTCH      :
    case LANG_FRENCH     :
    case LANG_GERMAN     :
    case LANG_PORTUGUESE :
    case LANG_ROMANIAN   : return LANG_ENGLISH; // English
    case LANG_SPANISH    : 
    case LANG_CATALA     :
    case LANG_GALEGO     :
    case LANG_EUSKARA    : return LANG_SPANISH;
  }
}
//----------------------------------------------------------------------------
public static int getCodeFromNameNative(String inNative){
  // Matching ignores case on both sides, and a null argument throws.
  inNative = inNative.toLowerCase();
  for (int ix=0; ix<=NUM_LANGUAGES; ix++)
    if (dataLang[ix][COL_NATIVE].toLowerCase().equals(inNative)) return ix;
  return -1; // Default
}
public static int getCodeFromLocale(String inLocale, boolean inReturnEnglishByDefault){
  // Lowercasing both sides makes "PT_br" match "pt", and prefix matching makes "pt_BR" return
  // LANG_PORTUGUESE.
  inLocale = inLocale.toLowerCase();
  // Row 0 has an empty locale, which every locale starts with
  for (int ix=NUM_LANGUAGES; ix>0; ix--)
    if (inLocale.startsWith(dataLang[ix][COL_LOCALE].toLowerCase())) return ix;
  // Reached when no locale prefix matches, so "it" returns LANG_ENGLISH or LANG_SPANISH depending
  // on the flag.
  return (inReturnEnglishByDefault) ? LANG_ENGLISH : LANG_SPANISH; // English
}
//----------------------------------------------------------------------------
public static String getLocaleFromCode(int inCode){
  return (inCode>=0 && inCode<=NUM_LANGUAGES) ? dataLang[inCode][COL_LOCALE] : "";
}
public static String getLocaleFromNameNative(String inNameNative){
  // A native name that is not in the table gets -1 from getCodeFromNameNative, which fails the
  // range check and yields an empty locale.
  return getLocaleFromCode(getCodeFromNameNative(inNameNative));
}
//----------------------------------------------------------------------------
public static String getTeam(int inCode){
  return (inCode>=0 && inCode<=NUM_LANGUAGES) ? dataLang[inCode][COL_TEAM] : "";
}
//---------------------------------------------------------------------------------------------------------------------
//-----------------initMatrix-------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------
public static String initMatrix(Class<?> inClass, ArrayList<String[]> inLines, Hashtable<String,String[][]> inFilesMatrix)  throws Exception{
  // A null line list only reports the class name, and the matrix map is left untouched.
  if (inLines==null) return "ERROR: "+inClass.getName()+"\n"; // File Lines
  try{
// List of Lines in the file ---------------
  String[]  auxLinesNames=new String[inLines.size()];
  // Element 0 of each line array is the key name, and the following elements hold the texts
  // indexed by language code.
  for (int ixLine=inLines.size()-1; ixLine>=0; ixLine--)
    auxLinesNames[ixLine]=((String[])inLines.get(ixLine))[0]; // Strings names, the first word of the line
// List of Fields in the class ---------------
  Field[]  auxFields=inClass.getDeclaredFields();
  int      auxFieldsSize=auxFields.length;
  String[] auxFieldsNames=new String[auxFieldsSize];
  for (int ixFields=0; ixFields<auxFieldsSize; ixFields++) auxFieldsNames[ixFields]=auxFields[ixFields].getName(); // String Field Name
// Lines related to Fields names -------------
  int auxLinesSize=inLines.size();
  boolean[] auxLinesMissing=new boolean[auxLinesSize]; // initial false
  boolean[] auxFieldsMissing=new boolean[auxFieldsSize]; // initial false
  // Every line and field starts as missing and is cleared once matched, and whatever stays true
  // feeds the error report below.
  Arrays.fill(auxLinesMissing, true);
  Arrays.fill(auxFieldsMissing, true);
  int auxNextSearch=0;
  // Row index is the language code. Row 0 holds the field name, rows COL_COMMENT and COL_WHITELINE
  // the comment and line marker, and the slots of unmatched fields stay null.
  String[][] auxWords=new String[COL_WHITELINE+1][auxFieldsSize];
  for (int ixLine=0; ixLine<auxLinesSize; ixLine++){
    String auxName=auxLinesNames[ixLine];
    // The search starts just after the last matched field and then wraps to the start, so lines in
    // field order match on their first comparison; with fields a,b,c and lines b,c,a, b is found
    // at 1, c at 2, and a misses in 3..3 but is found at 0 by the wrap scan over 0..2.
    int ixField=getIndexField(auxName,auxFieldsNames,auxNextSearch,auxFieldsSize);
    if (ixField<0) ixField=getIndexField(auxName,auxFieldsNames,0,auxNextSearch);
    if (ixField>=0){
      auxNextSearch=ixField+1;
      auxLinesMissing[ixLine]=false;
      auxFieldsMissing[ixField]=false;
      String[] auxLineWords=inLines.get(ixLine);
      // Copies from index min(length-1,10) down to 0, so a three-element line fills rows 0 to 2
      // (name, Spanish, English) and elements past code 10 are ignored; a repeated line name
      // overwrites the same column.
      for (int ixLang=Math.min(auxLineWords.length-1,NUM_LANGUAGES);ixLang>=0;ixLang--)
        auxWords[ixLang][ixField]=auxLineWords[ixLang];
    }
  }
  // The matrix is stored under the fully qualified class name, replacing any earlier entry for
  // that class, before the report is built.
  inFilesMatrix.put(inClass.getName(),auxWords);
// Checking found mismatch between lines and field names
  String[] auxFieldsAuto=invokeGetFieldsAutomatic(inClass);
  String auxErrorFields="";
  // A field is reported only if no line matched it, it is not final (so constants such as
  // MAIL_PROP_HOST are exempt), and CSort.doGetIndex gives a negative index for it in the
  // getFieldsAutomatic list.
  for (int ixField=0; ixField<auxFieldsSize; ixField++) // Fields not found
    if (auxFieldsMissing[ixField] && (!Modifier.isFinal(auxFields[ixField].getModifiers())) && CSort.doGetIndex(auxFields[ixField].getName(),auxFieldsAuto)<0) auxErrorFields+="\n   "+auxFieldsNames[ixField];
  if (auxErrorFields.length()>0) auxErrorFields="\n"+inClass.getName()+", Fields not found:"+auxErrorFields; 
  String auxErrorLines="";
  // Unmatched lines keyed "code", empty keys and keys starting with "//" are never reported.
  for (int ixLines=0; ixLines<auxLinesSize; ixLines++) // Lines matching no field
    if ( auxLinesMissing[ixLines] && 
         (!auxLinesNames[ixLines].equals("code")) &&
         (!auxLinesNames[ixLines].equals("")) &&
         (!auxLinesNames[ixLines].startsWith("//")) ) auxErrorLines+="\n   "+auxLinesNames[ixLines];
  if (auxErrorLines.length()>0) auxErrorLines="\n"+inClass.getName()+", File lines matching no field:"+auxErrorLines; 
  // An empty result means every checked field and line matched.
  return auxErrorFields+auxErrorLines;
  }catch (Exception exc){
    // Any exception during matching, such as a line array with no elements, is printed and turned
    // into a one-line message instead of propagating, and the matrix may not have been stored.
    System.out.println(inClass.toString());
    exc.printStackTrace();
    return CLang.error+": "+inClass.toString();
  }
}
//---------------------------------------------------------------------------------------------------------------------
private static int getIndexField(String inVarName, String[] inFieldsNames,int inStart, int inEnd){
  // Scans the half-open range from inStart to inEnd-1 by exact, case-sensitive name equality, and
  // an empty range returns -1.
  for (int ixField=inStart; ixField<inEnd; ixField++) if (inFieldsNames[ixField].equals(inVarName)) return ixField;
  return -1;
}
//-------------------------------------------------------------------------------------------------------------------------------
private static String[] invokeGetFieldsAutomatic(Class<?> inClass){
 try{
  // getMethod finds only a public method without parameters, inherited ones included, and
  // invoke(null) needs it to be static; any failure gives an empty list, so no field is exempted
  // by name.
  Method auxMethod=inClass.getMethod("getFieldsAutomatic");
  return (String[]) auxMethod.invoke(null);
 }catch (Exception e){
  return new String[0];
 }
}
}
