/*
 * Assigns each student one variant of a multi-variant exercise and decides which steps they see.
 * doSorteoIfNecesary settles who opens the exercise: an author by password, or a student through a
 * CSorteoPane dialog. For a student it computes a variant from the exercise ID and student ID, or
 * takes a manually chosen one, and stores it with the algorithm version via setSorteo.
 * getStepsSorteo runs that draw when none is stored, then enables the block of steps for the
 * stored variant. testSorteo prints statistics comparing the hash draw against plain random
 * numbers.
 */
package callato.util;

import java.awt.Component;

import callato.model.CEjerConfigData;
import callato.model.CMeEjerData;
import callato.panes.CSorteoPane;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDebugUtil;

import ralvofen.awt.COptionPane;
import ralvofen.user.CUser;
import ralvofen.user.CUserStud;
import ralvofen.util.CUtil;

public abstract class CSorteoUtil
//############################################################################
{
  
  /**
   * Algorithm version codes stored alongside a draw; 0 means no draw yet, and SORTEO_CURRENT is an
   * alias of SORTEO_MAR06.
   */
  public final static int SORTEO_NOTDONE = 0;
  public final static int SORTEO_OLD     = 1;
  public final static int SORTEO_MAR06   = 2;
  public final static int SORTEO_CURRENT  = SORTEO_MAR06;
  /**
   * Number of weighting schemes in the MAR06 hash; testSorteo also uses it as the number of
   * exercise IDs to test.
   */
  private static final int NUM_TIPOS_SORTEO = 5;
  /**
   * Accessor contract for a stored draw: its number, its version and the exercise ID.
   */
  public interface CSorteoGetter
  {
    int getSorteoNumero();
    int getSorteoVersion();
    String getEjerID();
  }

  /**
   * Returns true only when the dialog yields no result, so callers such as getStepsSorteo loop
   * until it returns false. Every other path returns false after leaving authorship set or
   * cleared.
   */
  static public boolean doSorteoIfNecesary(Component inOwner, CUserStud.CUserStudSaver inStudSaver, CMeEjerData inDataEjer, CUser inCurrentUser, boolean inAutoOpen, String inAutoPass)
  //----------------------------------------------------------------------------
  {
    CEjerConfigData auxConfig = inDataEjer.getConfig();
    
    // For single-user exercises, setIsAutor is tried with an empty password; if it succeeds no
    // draw is needed at all.
    if (!inDataEjer.isMulti())
    {
      boolean auxIsAutor = inDataEjer.setIsAutor("", true); // Inicializa automáticamente el isAutor a true
      if (auxIsAutor) return false;
    }	
    
    // Auto-open skips the dialog when possible: in the Pro version the supplied password may grant
    // authorship, and an exercise whose draw is done opens straight as a student.
    if (inAutoOpen)
    {
      if ((inAutoPass!=null)&&CUtil.getApp().isVersionPro())
      {
        if (inDataEjer.setIsAutor(inAutoPass, true))
        {          
          return false;
        }
      }
      if (auxConfig.isSorteoDone())
      {
        inDataEjer.setIsAutorFalse();
        return false;
      }
    }
    
    // A null pane means the dialog produced nothing; authorship is cleared and true is returned so
    // the caller retries.
    CSorteoPane auxPan = CSorteoPane.createWin(inOwner, inStudSaver, inDataEjer, inCurrentUser);
    
    if (auxPan==null) 
    {
      inDataEjer.setIsAutorFalse();
      return true;
    }
    
    // A professor whose password is accepted becomes author; a rejected password is logged and the
    // user continues as a student.
    if (auxPan.isOpenAsProf())
    {
      if (inDataEjer.setIsAutor(auxPan.getPassword(), true)) return false; // Se inicializa isAutor a true
      CDebugUtil.printMethod(true);
    }
    inDataEjer.setIsAutorFalse();
    // An existing draw is kept as is; the student data from the dialog is then not copied
    // anywhere.
    if (auxConfig.isSorteoDone()) return false;
    CUserStud auxStud = auxPan.getStud();
    
    int auxVarianteAsignada = -1;
    // With manual draw, the variant comes from the dialog; a value below 1 is logged and, since
    // getSorteoVariante only honours values above 0, the hash draw is used instead.
    if (inDataEjer.getConfig().getProtect().getSorteoManual())
    {
      auxVarianteAsignada = auxPan.getVarianteManual();
      if (auxVarianteAsignada<1) CDebugUtil.printMethod(true);
    }
    
    // The student is copied in before the draw, because getSorteoVariante hashes the current
    // user's student ID.
    inCurrentUser.getStud().copiar(auxStud);
    inDataEjer.getStud().getStud().copiar(auxStud); 
    int auxVariante = getSorteoVariante(auxConfig.getVariantesSize(), auxConfig.getEjerID(), inCurrentUser.getStud().getID(), auxVarianteAsignada);
    int auxSorteoVersion = getCurrentVersionSorteo();
    // The variant is stored with the version that produced it, so the stored draw stays tied to
    // one algorithm.
    auxConfig.setSorteo(auxVariante, auxSorteoVersion);
    return false;
  }
  //----------------------------------------------------------------------------

  static public boolean[] getStepsSorteo(Component inOwner, CUserStud.CUserStudSaver inStudSaver, int inNumSteps, CMeEjerData inDataEjer, CUser inCurrentUser)
  //----------------------------------------------------------------------------
  { // Esta funcion devuelve un vector de booleanos de tamaño inNumSteps, indicando los steps que se van a mostrar como habilitados, segun el sorteo al que se asigne el estudiante actual
    boolean[] auxSelected = new boolean[inNumSteps];
    CEjerConfigData auxConfig = inDataEjer.getConfig();
    int auxNumStepsPerVariante = auxConfig.getNumStepsPerVariante();
    // Authors, single-variant exercises and exercises with no more steps than one variant's block
    // get every step enabled.
    if ((inDataEjer.getProf().isUserAutor())||(auxConfig.getVariantesSize()==1)||(inNumSteps<=auxNumStepsPerVariante))
    {
      for (int i=0; i<inNumSteps; i++) auxSelected[i] = true;
      return auxSelected;
    }
    
    if (!auxConfig.isSorteoDone())
    {
      // Repeats the dialog until doSorteoIfNecesary stops reporting a missing result.
      boolean auxError = true;
      while(auxError)
      {
        auxError = doSorteoIfNecesary(inOwner, inStudSaver, inDataEjer, inCurrentUser, false, null);
      }
    }
    for (int i=0; i<inNumSteps; i++) auxSelected[i] = false;
    // Steps must split exactly into one block per variant; otherwise an error is shown and only
    // the first block is enabled.
    if ((auxConfig.getVariantesSize()*auxNumStepsPerVariante)!=inNumSteps)
    {
      String auxStr = CLang.error+": "+CEvalLang.ejerSynchroError;
      auxStr+= "\n   - "+CMiscLang.steps+": "+inNumSteps;
      auxStr+= "\n   - "+CEvalLang.ejerVariantes+": "+auxConfig.getVariantesSize();
      auxStr+= "\n   - "+CEvalLang.ejerStepsPerVarian+": "+auxNumStepsPerVariante;
      COptionPane.showError(inOwner, auxStr);
      CDebugUtil.printMethod(auxStr, true);
      for (int i=0; i<auxNumStepsPerVariante; i++) auxSelected[i] = true; // Error de configuración. Por seguridad, se seleccionan solo los steps de la primera variante
      return auxSelected;
    }
    // Variants are numbered from 1, so variant n enables indices (n-1)*k to n*k-1. Example: 3
    // variants of 4 steps (12 steps) and variant 2 enable indices 4 to 7.
    int auxSorteoNum = auxConfig.getSorteoNumero();
    int auxMinSelected = (auxSorteoNum-1)*auxNumStepsPerVariante;
    int auxMaxSelected = (auxSorteoNum)*auxNumStepsPerVariante;
    for (int i=auxMinSelected; (i<auxMaxSelected)&&(i<inNumSteps); i++) auxSelected[i] = true;
    
    return auxSelected;
  }
  //----------------------------------------------------------------------------
  
  
  
  public static String getIDfile_random()
  //----------------------------------------------------------------------------  
  {
    // Builds an untitled-document label followed by a random decimal in [0, 1000).
    return CLang.docUntitled+" "+(1000.0*Math.random());
  }
  //----------------------------------------------------------------------------
  
  private static int getCharSumation(String inString)
  //----------------------------------------------------------------------------
  {
    int auxInt = 0;
    // Adds the character codes; an empty string gives 0.
    for (int i=0; i<inString.length(); i++) auxInt+=inString.charAt(i);
    return auxInt;
  }
  //----------------------------------------------------------------------------
  
  private static int getCurrentVersionSorteo()
  //----------------------------------------------------------------------------
  {
    // Always SORTEO_MAR06, the same value as SORTEO_CURRENT, so new draws never use the old hash.
    return SORTEO_MAR06;
  }
  //----------------------------------------------------------------------------
  
  public static int getSorteoVariante(int inNumVariantes, String inIDejer, String inIDstud, int inVarianteAsignada)
  //----------------------------------------------------------------------------
  {
    // Maps the result into 1..inNumVariantes, so inNumVariantes must be positive or the modulo
    // throws ArithmeticException. Example: an assigned value of 12 with 10 variants gives 1 + (11
    // % 10) = 2.
    if (inVarianteAsignada>0) return 1 + ((inVarianteAsignada-1)%inNumVariantes); // Lo resto y lo sumo para que para el usuario se vea como 1, 2, 3 ... 10. Si no, devuelve 0,1,2,3,...9
    // Without an assigned value the draw is deterministic: the same exercise and student IDs
    // always yield the same variant.
    int auxSorteoCero = getSorteoCero(getCurrentVersionSorteo(), inIDejer, inIDstud);
    return 1 + (auxSorteoCero%inNumVariantes); // Lo sumo para que para el usuario se vea como 1, 2, 3 ... 10. Si no, devuelve 0,1,2,3,...9
  }
  //----------------------------------------------------------------------------
  
  private static int getSorteoCero(int inVersionSorteo, String inIDejer, String inIDstud)
  //----------------------------------------------------------------------------
  {
    // Lowercasing both IDs makes the draw ignore letter case.
    String auxIDfile = inIDejer.toLowerCase();
    String auxIDstud = inIDstud.toLowerCase();
    switch(inVersionSorteo) 
    {
      case SORTEO_OLD: return getSorteoCero_OLD(auxIDfile, auxIDstud);
      case SORTEO_MAR06: return getSorteoCero_MAR06(auxIDfile, auxIDstud);
      // An unknown version is logged and yields 0, which getSorteoVariante turns into variant 1.
      default : CDebugUtil.printMethod(inVersionSorteo,true); return 0;
    }
  }
  //----------------------------------------------------------------------------
  
  private static int getSorteoCero_MAR06(String inIDfile, String inIDstud)
  //----------------------------------------------------------------------------
  {
    // Weights for the student ID characters; cursors walk this array so different exercises weight
    // the same ID differently.
    final int primos[] = {1,2,3,5,7,11,13,17,19,23,29,31,37,41,43,47,53,59,61,67,71}; 
    // The exercise ID's character sum modulo 5 picks one of five schemes: weight 1, ascending from
    // index 0, descending from auxMax, and ascending or descending from the middle.
    int auxTipoEcuacion = getCharSumation(inIDfile)%NUM_TIPOS_SORTEO;
    int auxCode = 0;
    // Only the first 20 characters count, which keeps index auxMax inside the weight array.
    int auxMax = Math.min(inIDstud.length(), primos.length-1);
    int auxUp = 0;
    int auxDw = auxMax;
    int auxMdUp = auxMax/2;
    int auxMdDw = auxMax/2;
    
    for (int i=0; i<auxMax; i++)
    {
      switch(auxTipoEcuacion) 
      {
        // Example for case 1 with student ID "ab": auxMax is 2, weights are primos[0]=1 and
        // primos[1]=2, so the code is 97*1 + 98*2 = 293.
        case 0: auxCode+=(1*        (int)inIDstud.charAt(i)); break;
        case 1: auxCode+=(primos[auxUp]*(int)inIDstud.charAt(i)); break;
        case 2: auxCode+=(primos[auxDw]*(int)inIDstud.charAt(i)); break;
        case 3: auxCode+=(primos[auxMdUp]*(int)inIDstud.charAt(i)); break;
        case 4: auxCode+=(primos[auxMdDw]*(int)inIDstud.charAt(i)); break;
      }
      
      // Cursors wrap so they stay in range: ascending ones go back to 0 on reaching auxMax,
      // descending ones go back to auxMax after passing 0.
      auxUp++;   if (auxUp      >= auxMax)   auxUp   = 0;
      auxDw--;   if (auxDw      <  0)        auxDw   = auxMax;
      auxMdUp++; if (auxMdUp    >= auxMax)   auxMdUp = 0;
      auxMdDw--; if (auxMdDw    <  0)        auxMdDw = auxMax;
    }
    
    // An empty student ID gives 0 here and thus variant 1.
    return Math.abs(auxCode); // El sorteo solo puede ser positivo (-1 Manual,0 Todas,>0 Una var)
  }
  //----------------------------------------------------------------------------
  
  private static int getSorteoCero_OLD(String inIDfile, String inIDstud)
  //----------------------------------------------------------------------------
  {
    int auxIDfile = 0;
    try
    {
      // A numeric exercise ID is used as a number; anything else falls back to its character sum.
      auxIDfile = Integer.parseInt(inIDfile);
    }
    catch (Exception e)
    {
      auxIDfile = getCharSumation(inIDfile);
    }
    
    char[] auxIDstud = inIDstud.toLowerCase().toCharArray();
    int auxCode = 0;
    for (int i=0; i<auxIDstud.length; i++) auxCode+=auxIDstud[i];
    // The pointer picks one student ID character; it and its two neighbours, wrapping at both
    // ends, are added to the full character sum. Example: "abc" and file "4" give pointer 1 and
    // 294 + 97 + 98 + 99 = 588. An empty student ID makes this modulo throw.
    int auxPuntero = auxIDfile%auxIDstud.length; 
    auxCode+=(auxPuntero==0?auxIDstud[auxIDstud.length-1]:auxIDstud[auxPuntero-1]);
    auxCode+=(auxIDstud[auxPuntero]);
    auxCode+=(auxPuntero==(auxIDstud.length-1)?auxIDstud[0]:auxIDstud[auxPuntero+1]);
    return auxCode;
  }
  //----------------------------------------------------------------------------
  
  static public void testSorteo()
  //----------------------------------------------------------------------------
  {
    // Default run: 100 students, 10 variants and 14-character IDs.
    final int NUM_STUDENTS = 100;
    final int NUM_VARIANTES = 10;
    final int LENGTH_CLAVE = 14;
    testSorteo(NUM_STUDENTS, NUM_VARIANTES, LENGTH_CLAVE);
  }
  //----------------------------------------------------------------------------
  
  private static void testSorteo(int inNumStudents, int inNumVariantes, int inLengthClave)
  //----------------------------------------------------------------------------
  {
    // Flags choose which reports to print; by default only the per-student coincidence
    // distribution is printed.
    boolean auxInfoResults                          = false;
    boolean auxInfoEcuac_AleatoriedadDeVariantes    = false;
    boolean auxInfoEcuac_SimilitudEntreEcuac        = false;
    boolean auxInfoCoincidenciasTabla               = false;
    boolean auxInfoCoincidenciasStud                = true;
  
  final int NUM_STUDENTS = inNumStudents;
  final int NUM_VARIANTES = inNumVariantes;
  final int LENGTH_CLAVE = inLengthClave;
  final int NUM_NUMEROSorteo = NUM_TIPOS_SORTEO;
  int[][] auxSorteos = new int[NUM_STUDENTS][NUM_NUMEROSorteo];
  int[][] auxSorteosRand = new int[NUM_STUDENTS][NUM_NUMEROSorteo];
  String[] auxIDstudent = new String[NUM_STUDENTS];
  
  for (int i=0; i<NUM_STUDENTS; i++)
  {
    auxIDstudent[i] = "";
    // Random student IDs are built from the 20 uppercase letters starting at 'A'.
    for (int j=0; j<LENGTH_CLAVE; j++) auxIDstudent[i]+=(char)(65+20*Math.random());
    for (int j=0; j<NUM_NUMEROSorteo; j++) 
    {
      // Each student is drawn against exercise IDs "0" to "4", beside a purely random value for
      // comparison.
      auxSorteos[i][j] = CSorteoUtil.getSorteoVariante(NUM_VARIANTES, j+"", auxIDstudent[i], -1);
      auxSorteosRand[i][j] = (int)(1000*Math.random())%NUM_VARIANTES;
    }
  }
  
  if (auxInfoResults)
  {
    for (int i=0; i<NUM_STUDENTS; i++)
    {
      String auxStr = new String(auxIDstudent[i])+"\t";
      for (int j=0; j<NUM_NUMEROSorteo; j++)
      {
        auxStr+=auxSorteos[i][j]+"\t";
      }
      System.out.println(auxStr);
    }
    System.out.println("");
  }
  
  int[][] auxVariantesPorEcuac;
  if (auxInfoEcuac_AleatoriedadDeVariantes)
  {
    // Counts, for each variant and exercise ID, how many students drew that variant, to check the
    // spread across variants.
    auxVariantesPorEcuac = new int[NUM_VARIANTES][NUM_NUMEROSorteo];
    for (int i=0; i<NUM_VARIANTES; i++)
    {
      for (int j=0; j<NUM_NUMEROSorteo; j++)
      {
        auxVariantesPorEcuac[i][j] = 0;
        for (int k=0; k<NUM_STUDENTS; k++) if (i==auxSorteos[k][j]) auxVariantesPorEcuac[i][j]++;
      }
    }
    
    String auxStr = CLang.equation;
    for (int j=0; j<NUM_NUMEROSorteo; j++) auxStr+="\te"+j;
    System.out.println(auxStr);
    System.out.println(CLang.getCor("Random: "+(NUM_STUDENTS/NUM_VARIANTES)));
    for (int i=0; i<NUM_VARIANTES; i++)
    {
      auxStr = CEvalLang.ejerVariante+" "+i+"\t";
      for (int j=0; j<NUM_NUMEROSorteo; j++)
      {
        auxStr+=auxVariantesPorEcuac[i][j]+"\t";
      }
      System.out.println(auxStr);
    }
  }
  
  int[][] auxCoincidPorEcuac;
  int[][] auxCoincidPorEcuacRand;
  if (auxInfoEcuac_SimilitudEntreEcuac)
  {
    // Counts, for each pair of exercise IDs, how many students drew the same variant under both,
    // showing how independent the exercise IDs are.
    auxCoincidPorEcuac = new int[NUM_NUMEROSorteo][NUM_NUMEROSorteo];
    auxCoincidPorEcuacRand = new int[NUM_NUMEROSorteo][NUM_NUMEROSorteo];
    for (int i=0; i<NUM_NUMEROSorteo; i++)
    {
      for (int j=0; j<NUM_NUMEROSorteo; j++)
      {
        for (int k=0; k<NUM_STUDENTS; k++) 
        {
          if ((i!=j)&&(auxSorteos[k][i]==auxSorteos[k][j])) auxCoincidPorEcuac[i][j]++;
          if ((i!=j)&&(auxSorteosRand[k][i]==auxSorteosRand[k][j])) auxCoincidPorEcuacRand[i][j]++;
        }
      }
    }
    
    String auxStr;
    auxStr = "eq";
    for (int j=0; j<NUM_NUMEROSorteo; j++) auxStr+="\te"+j;
    System.out.println(auxStr);
    
    
    auxStr = CLang.total;
    int auxTotalMedia = 0;
    int auxTotalMediaRand = 0;
    int[] auxTotalCoinc = new int[5];
    int[] auxTotalCoincRand = new int[5];
    for (int j=0; j<NUM_NUMEROSorteo; j++)
    {
      for (int k=0; k<NUM_NUMEROSorteo; k++) 
      {
        auxTotalCoinc[j]+=auxCoincidPorEcuac[k][j];
        auxTotalCoincRand[j]+=auxCoincidPorEcuacRand[k][j];
      }
      auxTotalMedia+=auxTotalCoinc[j];
      auxTotalMediaRand+=auxTotalCoincRand[j];
      
      auxStr+="\t"+auxTotalCoinc[j];
    }
    // The averages use integer division, so fractions are dropped.
    System.out.println(auxStr+" "+CLang.getPar(CLang.med+" "+(auxTotalMedia/NUM_NUMEROSorteo)));
    System.out.println(CLang.getCor("Random: "+(auxTotalMediaRand/NUM_NUMEROSorteo)));
    
    
    for (int i=0; i<NUM_NUMEROSorteo; i++)
    {
      auxStr = "e"+i+"\t";
      for (int j=0; j<NUM_NUMEROSorteo; j++)
      {
        auxStr+=auxCoincidPorEcuac[i][j]+"\t";
      }
      System.out.println(auxStr);
    }
  }
  
  int[][] auxCoincStudent;
  int[][] auxCoincStudentRand;
  if (auxInfoCoincidenciasTabla||auxInfoCoincidenciasStud)
  {
    // For each ordered pair of distinct students, counts over how many of the five exercise IDs
    // they drew the same variant.
    auxCoincStudent = new int[NUM_STUDENTS][NUM_STUDENTS];
    auxCoincStudentRand = new int[NUM_STUDENTS][NUM_STUDENTS];
    for (int i=0; i<NUM_STUDENTS; i++) 
    {
      for (int j=0; j<NUM_STUDENTS; j++) 
      {
        if (i!=j) 
        {
          for (int k=0; k<NUM_NUMEROSorteo; k++)  
          {
            if (auxSorteos[i][k] == auxSorteos[j][k]) auxCoincStudent[i][j]++;
            if (auxSorteosRand[i][k] == auxSorteosRand[j][k]) auxCoincStudentRand[i][j]++;
          }
        }
      }
    }
    
    if (auxInfoCoincidenciasTabla)
    {
      String auxStr = CMiscLang.user;
      for (int j=0; j<NUM_STUDENTS; j++) auxStr+="\t"+auxIDstudent[j];
      System.out.println(auxStr);
      for (int i=0; i<NUM_STUDENTS; i++)
      {
        auxStr = auxIDstudent[i]+"\t";
        for (int j=0; j<NUM_STUDENTS; j++)
        {
          auxStr+=auxCoincStudent[i][j]+"\t";
        }
        System.out.println(auxStr);
      }
    }
    
    if (auxInfoCoincidenciasStud)
    {
      // A pair can match under 0 to 5 exercise IDs, hence one extra slot.
      final int LEN_DISTRIBUTION = NUM_NUMEROSorteo+1;
      int[][] auxNumCoinc = new int[NUM_STUDENTS][LEN_DISTRIBUTION];
      int[][] auxNumCoincRand = new int[NUM_STUDENTS][LEN_DISTRIBUTION];
      for (int i=0; i<NUM_STUDENTS; i++) 
      {
        for (int j=0; j<NUM_STUDENTS; j++) 
        {
          // Builds, per student, a histogram of how many other students match them k times, for
          // both the hash and the random draw.
          if (i!=j) auxNumCoinc[i][auxCoincStudent[i][j]]++;
          if (i!=j) auxNumCoincRand[i][auxCoincStudentRand[i][j]]++;
        }
      }
      
      String auxStr = CMiscLang.user;
      for (int j=0; j<LEN_DISTRIBUTION; j++) auxStr+="\t#"+j;
      System.out.println(auxStr);
      
      auxStr = CLang.total;
      String auxStrRand = "Random";
      int[] auxTotalCoinc = new int[LEN_DISTRIBUTION];
      int[] auxTotalCoincRand = new int[LEN_DISTRIBUTION];
      for (int j=0; j<LEN_DISTRIBUTION; j++) 
      {
        for (int k=0; k<NUM_STUDENTS; k++) 
        {
          auxTotalCoinc[j]+=auxNumCoinc[k][j];
          auxTotalCoincRand[j]+=auxNumCoincRand[k][j];
        }
        auxStr+="\t"+auxTotalCoinc[j];
        auxStrRand+="\t"+auxTotalCoincRand[j];
      }
      System.out.println(auxStr);
      System.out.println(auxStrRand);
      
      for (int i=0; i<NUM_STUDENTS; i++)
      {
        auxStr = auxIDstudent[i]+"\t";
        for (int j=0; j<LEN_DISTRIBUTION; j++)
        {
          auxStr+=auxNumCoinc[i][j]+"\t";
        }
        System.out.println(auxStr);
      }
    }
  }
  
  return;
  }
  //----------------------------------------------------------------------------
  
}
//############################################################################
