package tgui.lang;

import tgui.util.CDouble;

/**
 * Parses version strings such as "v5.7_b12", which gives major 5, minor 7 and beta 12.
 */
public abstract class CLangVersion {
//---------------------------------------------------------------------------------------------------------------------
  private static final String versionBeta     = "_b170427";
  /**
   * The "b" must stay before the beta digits, since getVersionBeta reads the digits after the
   * first "b".
   */
  private static final String versionTermoGraf= "v5.7"+versionBeta;
  private static final String versionMultiEval= "v1.1"+versionBeta;
//---------------------------------------------------------------------------------------------------------------------
  public static String getVersionTermoGraf(){return versionTermoGraf;}
//---------------------------------------------------------------------------------------------------------------------
  public static String getVersionMultiEval(){return versionMultiEval;}
//---------------------------------------------------------------------------------------------------------------------
  public static boolean isDocNewVersion(String inDocVersion, String inAppVersion){
    // A missing document version never counts as newer.
    if (inDocVersion==null) return false;
    inDocVersion=getNumVersion(inDocVersion); // To remove the header
    inAppVersion=getNumVersion(inAppVersion); // To remove the header
    // Compares major, then minor, then beta, and is true only when the document is strictly newer.
    // With equal major and minor, "v5.7" has beta 0 and so is older than "v5.7_b12".
    int aux=getVersionMain(inDocVersion)-getVersionMain(inAppVersion);
    if (aux>0) return true; if (aux<0) return false;
    aux=getVersionSub(inDocVersion)-getVersionSub(inAppVersion);
    if (aux>0) return true; if (aux<0) return false;
    aux=getVersionBeta(inDocVersion)-getVersionBeta(inAppVersion);
    if (aux>0) return true; if (aux<0) return false;
    return false; // Same version
  }
//-----------------------------------------
  public static int getVersionMain(String inVersionApp){ // Serial number of the major version
    int aux=getNumAfterChar(inVersionApp,""); // To get numbers without prefixes
    // A major of 0 also falls back to the digits after a "v". Both give 0 when nothing matches.
    return (aux>0) ? aux : getNumAfterChar(inVersionApp,"v");
  }
  public static int getVersionSub(String inVersionApp){ // Serial number of the minor version
    return getNumAfterChar(inVersionApp,".");
  }
  public static double getVersionDouble(String inVersionApp){ // Major and minor version as a number
    double auxSub=getVersionSub(inVersionApp);
    // A minor of 7 gives 0.7 and 12 gives 0.12, so "v5.7" becomes 5.7 and "v5.12" becomes 5.12.
    if (auxSub<10)  auxSub=auxSub/10;
    else if (auxSub<100) auxSub=auxSub/100;
    return getVersionMain(inVersionApp)+auxSub;
  }
  public static int getVersionBeta(String inVersionApp){ // Serial number of the beta version, can be zero
    return getNumAfterChar(inVersionApp,"b");
  }
  public static boolean isVersionBeta(String inVersionApp){ // The version is beta one?
    if (getVersionBeta(inVersionApp)!=0) return true;
    else return false;
  }
//-----------------------------------------
  private static String getNumVersion(String inVersionApp){ // Extracts the substring version "123.4567.789
    if (inVersionApp==null) return "";
    String auxStr=inVersionApp;
    while (auxStr.endsWith(" ")) {auxStr=auxStr.substring(0,auxStr.length()-1);}
    int auxIndex=0;
    // Each pass drops the word before the next space. When no space is left, indexOf returns -1
    // and the loop ends.
    while (auxIndex>=0) {
      auxStr=auxStr.substring(auxIndex); // The following words are analyzed
      // Only one leading "v" is removed per word.
      if (auxStr.startsWith("v")) auxStr=auxStr.substring(1); // To remove the header v
      // Returns from the first word that starts with a digit to the end of the text, e.g.
      // "TermoGraf v5.7_b12" gives "5.7_b12".
      if (auxStr.length()>0 && CDouble.valueIntOf(auxStr.substring(0,1),-1)>=0) return auxStr;// Starting with a number
      auxIndex=auxStr.indexOf(" ");
      if (auxIndex>=0) auxIndex+=1; // We try to find another number
    }
    return "";
  }
//-----------------------------------------
  private static int getNumAfterChar(String inVersionApp,String inChar){
    int auxDefault=0;
    String auxFound="";
    String auxResto=getNumVersion(inVersionApp); // Extracts the substring version "123.4567.789
    // With an empty inChar, indexOf returns 0, so the digits at the start are read.
    int auxIndex=auxResto.indexOf(inChar);
    if (auxIndex<0) return auxDefault;
    auxResto=auxResto.substring(auxIndex+inChar.length());
    int auxLength=auxResto.length();
    auxFound="";
    // Reads only the digits directly after inChar, so "b" in "5.7_b12x" gives 12.
    for (auxIndex=0;auxIndex<auxLength;auxIndex++){
      if (!Character.isDigit(auxResto.charAt(auxIndex))) break;
      auxFound+=auxResto.substring(auxIndex,auxIndex+1);
    }
    return CDouble.valueIntOf(auxFound,auxDefault);
  }
//---------------------------------------------------------------------------------------------------------------------
}
