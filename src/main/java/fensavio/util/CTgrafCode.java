/*
 * Integer codes shared across the graph tool, added on top of the substance codes it inherits.
 * They cover property display sets, reference states, substance preference bit flags, graph label
 * kinds, toolbar buttons and their extra actions, irreversibility analysis modes and undo change
 * kinds. The code lists group selectable values for each option list, and codesMatriz stores them
 * at indexes matching the COMBO_ constants.
 */
package fensavio.util;

import dalralia.CSustCode;

public abstract class CTgrafCode extends CSustCode {
  /**
   * Placed inside the code lists to mark a break between groups; it is negative, so it cannot
   * match any entry in those lists, which are all zero or above.
   */
  public static final int CODE_SEPARATOR=-2;

  //-----

  //ShowProps
  public static final int SHOWPROPS_PVT=3000;
  /**
   * The display set codes run from 3000 to 3005, each value one higher than the previous.
   */
  public static final int SHOWPROPS_PVTS=3001;
  public static final int SHOWPROPS_PVTSUH=3002;
  public static final int SHOWPROPS_GENERAL=3003;

  //new
  public static final int SHOWPROPS_PVTSMWQ=3004;
  public static final int SHOWPROPS_PVTSUHMWQ=3005;

  //spprto
  public static final int SPPTO_AMB=0;
  /**
   * Reference kinds are 0, 1 and 2, and the same values appear in codesLABELPOS.
   */
  public static final int SPPTO_CRIT=1;
  public static final int SPPTO_REF=2;

  //prefs sust
  public static final int PREFSUST_SEPARADOR=1;
  /**
   * The preference codes are distinct powers of two from 1 to 64, so they can be combined with
   * bitwise OR, e.g. GETUSER|GETDEFAULT = 6, and tested one by one with AND.
   */
  public static final int PREFSUST_GETUSER=2;
  public static final int PREFSUST_GETDEFAULT=4;
  public static final int PREFSUST_GETSUST1=8;
  public static final int PREFSUST_GETSUST2=16;
  public static final int PREFSUST_GETSUST3=32;
  public static final int PREFSUST_GETCURRENT=64;

  //GRAF LABELS
  public static final int GRAFLAB_ABS=0;
  /**
   * Label kinds run from 0 to 9 without gaps.
   */
  public static final int GRAFLAB_TERM=1;
  public static final int GRAFLAB_LINK=2;
  public static final int GRAFLAB_VALOR_X=3;
  public static final int GRAFLAB_VALOR_Y=4;
  public static final int GRAFLAB_TM_PROC=5;
  public static final int GRAFLAB_TM_CICLO=6;
  public static final int GRAFLAB_MASA=7;
  public static final int GRAFLAB_REND=8;
    public static final int GRAFLAB_EQUIPO=9;

  /**
   * Tool button codes run from 0 to 16 without gaps.
   */
  public static final int BARRABUT_INFO=0;
  public static final int BARRABUT_ZOOM=1;

  public static final int BARRABUT_ESTADO=2;
  public static final int BARRABUT_PROCESO=3;
  public static final int BARRABUT_CICLO=4;

  public static final int BARRABUT_ANADIR=5;
  public static final int BARRABUT_MODIFICAR=6;
  public static final int BARRABUT_INVERTIR=7;
  public static final int BARRABUT_FIJARX=8;

  public static final int BARRABUT_REND=9;
  public static final int BARRABUT_TMEDIA=10;
  public static final int BARRABUT_AREA=11;

  public static final int BARRABUT_NUM=12;

  public static final int BARRABUT_TEXT=13;
  public static final int BARRABUT_IMG=14;
  public static final int BARRABUT_LINK=15;

  public static final int BARRABUT_GOMA=16;

  /**
   * LAST_TOOL equals the eraser code, 16; the action codes from 100 upward lie outside the 0 to 16
   * tool range.
   */
  public static final int LAST_TOOL=BARRABUT_GOMA;
  public static final int BARRABUT_GOMACIC=100;
    public static final int BARRABUT_GOMAALL=101;
  public static final int BARRABUT_NEWTEXT=102;

  public static final int BARRABUT_NEWIMG=103;

  public static final int BARRABUT_NEWLINK=104;
  public static final int BARRABUT_ZOOMUNDO=105;


  /**
   * The same four values, 0 to 3, form codesIRREV_ANAL in this order.
   */
  public static final int IRREVANAL_REVERS=0;
  public static final int IRREVANAL_IRREVINT=1;
  public static final int IRREVANAL_IRREVEXT=2;
  public static final int IRREVANAL_IRREVINTEXT=3;

  /**
   * The undo change kinds are 0 to 3, 5 to 7 and 21.
   */
  public static  final int UNDO_CAMBIO_ERROR=0;
    public static final int UNDO_CAMBIO_CICLO=1;
      public static final int UNDO_CAMBIO_ISOLINEA=2;
      public static final int UNDO_CAMBIO_TEXT=3;
    public static final int UNDO_CAMBIO_SPRITES=5;
  public static final int UNDO_CAMBIO_REFERENCIA=6;
  public static final int UNDO_CAMBIO_AMBIENTE=7;


  public static final int UNDO_CAMBIO_SUST=21;

  //-----

  //modelo
  public static final int[] codesMODELO=new int[]
  {1, 2, 3};

  //sust perf
  public static final int[] codesSUST_PERF=new int[]
  {9201, 9202, 9203, 9204, 9205, 9206, 9207, 9209, 9211, 9212, 9214, 9215,
  9216, 9217, 9218, 9219, 9220, 9221, 9222, 9223, 9224, 9225, 9226, 9227, 9228, 9229};

  //sust ideal
  public static final int[] codesSUST_IDEAL=new int[]
  {9301, 9302, 9303, 9304, 9305, 9306, 9307, 9309, 9311, 9312, 9314, 9315,
  9316, 9317, 9318, 9319, 9320, 9321, 9322, 9323};

  //sust real
  public static final int[] codesSUST_REAL=new int[]
  {9016, 9011, 9012, 9021, 9013, 9022, 9031, 9023, 9024, 9025, 9029, 9014,
  9026, 9015, 9027, 9028, 9032, 9062, 9051, 9052, 9053, 9054, 9055, 9056, 9057, 9064, 9065, 9058, 9059, 9060};

  //process perf
  public static final int[] codesPROC_PERF=new int[]
  {10, 12, CODE_SEPARATOR, 14, 15, 16, 17, CODE_SEPARATOR,
  19, CODE_SEPARATOR, 22, 23};

  //process real
  public static final int[] codesPROC_REAL=new int[]
  {14, 15, 16, 17, CODE_SEPARATOR, 19, CODE_SEPARATOR, 25, 23};

  //ciclo perf
  public static final int[] codesCICLO_PERF=new int[]
  {30, 31, 32, 33, 34, 35};

  //ciclo real
  public static final int[] codesCICLO_REAL=new int[]
  {30, 31, 32, 33, 35, CODE_SEPARATOR, 37, 38};

  //anadir perf
  public static final int[] codesANADIR_PERF=new int[]
  {61, CODE_SEPARATOR, 50, 52, 53, 54, 55, 56,
  CODE_SEPARATOR, 58, 59};

  //anadir real
  public static final int[] codesANADIR_REAL=new int[]
  {61, CODE_SEPARATOR, 53, 54, 55, 56,
  CODE_SEPARATOR, 58, 59};

  //grid
  public static final int[] codesGRID=new int[]
  {10, 11, 12};

  //flags
  public static final int[] codesGRAF=new int[]
  {1013, 1025, 1014, 1045, 1023, 1012, 0,
  1015, 1024, 1034, 1035};

  //sist masa
  public static final int[] codesSISTEMA_MASA=new int[]
  {50, 51, 52, 53, 54,
    55, 56};

  //label position
  public static final int[] codesLABELPOS=new int[]
  {0, 1, 2};

  //irrev analysis
  public static final int[] codesIRREV_ANAL=new int[]
  {IRREVANAL_REVERS, IRREVANAL_IRREVINT, IRREVANAL_IRREVEXT, IRREVANAL_IRREVINTEXT};

  //let's do matrix ordered: index is the COMBO code
  public static final int[][] codesMatriz=new int[][]
  {new int[0], codesMODELO, codesSUST_PERF, codesSUST_IDEAL, codesSUST_REAL, codesPROC_PERF, codesPROC_REAL, codesCICLO_PERF, codesCICLO_REAL,
  codesANADIR_PERF, codesANADIR_REAL, codesGRID, codesGRAF, codesSISTEMA_MASA, codesLABELPOS, codesIRREV_ANAL};

  //---

  //COMBO codes
  public static final int COMBO_MODELO=1;
  /**
   * Each COMBO_ code is COMBO_MODELO plus an offset, which makes it the index of its list in
   * codesMatriz; e.g. COMBO_SUST_REAL = 1 + 3 = 4 and codesMatriz[4] is codesSUST_REAL. Index 0
   * holds an empty array, so no combo code points to it.
   */
  public static final int COMBO_SUST_PERF=COMBO_MODELO+1;
  public static final int COMBO_SUST_IDEAL=COMBO_MODELO+2;
  /**
   * List order is kept as written, so codesSUST_REAL starts with 9016 and then 9011 instead of
   * ascending order.
   */
  public static final int COMBO_SUST_REAL=COMBO_MODELO+3;
  /**
   * The process, cycle and add lists can contain CODE_SEPARATOR, so code that reads a list has to
   * skip or draw those entries.
   */
  public static final int COMBO_PROC_PERF=COMBO_MODELO+4;
  public static final int COMBO_PROC_REAL=COMBO_MODELO+5;
  public static final int COMBO_CICLO_PERF=COMBO_MODELO+6;
  public static final int COMBO_CICLO_REAL=COMBO_MODELO+7;
  public static final int COMBO_ANADIR_PERF=COMBO_MODELO+8;
  public static final int COMBO_ANADIR_REAL=COMBO_MODELO+9;
  /**
   * codesGRID holds 10 to 12, which also appear in codesPROC_PERF, so a code only has meaning
   * together with its combo code.
   */
  public static final int COMBO_GRID=COMBO_MODELO+10;
  public static final int COMBO_GRAF=COMBO_MODELO+11;
  public static final int COMBO_SISTEMA_MASA=COMBO_MODELO+12;
  public static final int COMBO_LABELPOS=COMBO_MODELO+13;
  /**
   * This is the last index, 15, and codesMatriz has 16 entries; a new list has to go both into
   * that array and into a matching constant here at the same position.
   */
  public static final int COMBO_IRREV_ANAL=COMBO_MODELO+14;
}
