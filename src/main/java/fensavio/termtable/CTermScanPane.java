/*
 * Builds a dialog panel that scans one property of a CEstCic state from a start value to an end
 * value while another property stays fixed, and fills a CTermTable with the results. createWin
 * wraps the panel in a modal CWindow. The constructor sets defaults, and setData loads the table,
 * units, substance and candidate states; choosing a state in cbxEst runs setEstado. Each edit goes
 * through actionPerformed to doActionText, which derives the end value or the increment, and to
 * doUpdateInfo, which runs the instance doScan in check-only mode to show a message and enable OK.
 * On apply, the instance doScan validates again and calls the static doScan, which steps the
 * variable property, computes each state, adds table rows and repaints the graph.
 */
package fensavio.termtable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

import dalralia.CCiclo;
import dalralia.CEst;
import dalralia.CEstCic;
import dalralia.CEstUtil;
import dalralia.CProc;
import dalralia.CProcCic;
import dalralia.CSust;
import dalralia.CSustLang;
import dalralia.uds.CUds;

import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.mainwin.TermoGrafWin;
import fensavio.paneprops.CPropsMenu;
import fensavio.util.CTgPaneManager;

import tgui.gui.CReglaGuiUtil;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDebugUtil;
import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CProgressPane;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.menu.CComboBox;
import ralvofen.text.CLabel;
import ralvofen.text.CLabelError;
import ralvofen.text.CTextField;
import ralvofen.util.CFonts;
import ralvofen.util.CSystem;

/**
 * The panel is the listener for all its combos and text fields and for the window's buttons, so
 * every user action arrives in actionPerformed or actionCWindow.
 */
public class CTermScanPane extends JPanel implements ActionListener, CWindow.CWindowActionListener
{
private CTermTable dataTable;
/**
 * Starts as a default instance so it is non-null until setData replaces it.
 */
private CUds dataUds = new CUds();
private CSust dataSust;         //PUEDE SER NULL
/**
 * The state the scan acts on, assigned only by setEstado; the instance doScan refuses to run while
 * it is null.
 */
private CEstCic dataEst;
private ArrayList<CEstCic> dataVectorEst;

/**
 * Item indices of cbxEndTipo, which getScanTipos fills by these same constants, so index and
 * constant always agree.
 */
static public final int SCANTYPE_ENDVALUE    = 0;
static public final int SCANTYPE_INCREMENT   = 1;
/**
 * Item indices of cbxTable, filled by getScanTable in the same way.
 */
static public final int SCANTABLE_NEW        = 0;
static public final int SCANTABLE_ADD        = 1;

private CTitledPane   panTitled = new CTitledPane ();
                      
private CComboBox     cbxTable       = new CComboBox (this, getScanTable ());

private CLabel        labEst         = new CLabel    (4);
private CComboBox     cbxEst         = new CComboBox (this);

private CLabel        labDivs        = new CLabel    (4);
private CTextField    txtDivs        = new CTextField(this);

private CLabel        labFixTipo     = new CLabel    (4);
/**
 * The fixed and variable combos each get their own menu so setEstado can show or hide the X and N
 * entries on both.
 */
private CPropsMenu    menFixTipo     = new CPropsMenu (null, false, false);
private CComboBox     cbxFixTipo     = new CComboBox (this, menFixTipo);

private CLabel        labFix         = new CLabel    (4);
private CTextField    txtFix         = new CTextField(this);
private CLabel        udsFix          = new CLabel    ();

              
private CLabel        labVarTipo      = new CLabel    (4);
private CPropsMenu    menVarTipo     = new CPropsMenu (null, false, false); 
private CComboBox     cbxVarTipo     = new CComboBox (this, menVarTipo); 
                      
private CLabel        labVarStart     = new CLabel    (4);
private CTextField    txtVarStart    = new CTextField(this);
private CLabel        udsVarStart     = new CLabel    ();
                      
private CLabel        labEndTipo     = new CLabel    (4);
private CComboBox     cbxEndTipo     = new CComboBox (this, getScanTipos ()); 

private CLabel        labVarEnd       = new CLabel    (4);
private CTextField    txtVarEnd      = new CTextField(this);
private CLabel        udsVarEnd       = new CLabel    ();
                      
private CLabel        labIncremTipo  = new CLabel    (4);
private CComboBox     cbxIncremTipo  = new CComboBox (this, CReglaGuiUtil.getMenuLog ());


private CLabel        labIncrem       = new CLabel    (4);
private CTextField    txtIncrem      = new CTextField(this);
private CLabel        udsIncrem       = new CLabel    ();

private CLabelError   labInfo         = new CLabelError();


/**
 * With a null substance it prints debug info and returns without opening anything.
 */
static public void createWin (Component inOwner, CTermTable inTableWin, CUds inUds, CSust inSust, ArrayList <CEstCic> inVectorEst, CEstCic inEst)
{
  if (inSust == null)
  { 
    CDebugUtil.printMethod (true);
    return; 
  }
  CTermScanPane auxPan = new CTermScanPane (inTableWin, inUds, inSust, inVectorEst, inEst);
  CWindow auxWin = CWindow.createWin (inOwner, auxPan, auxPan, 6, false);
  // Runs after the constructor has already validated, so OK starts disabled until an input event
  // calls doUpdateInfo again.
  CWindow.setOkEnabledIfMainPane (auxPan, false);
  auxPan.txtVarEnd.requestFocus ();
  auxWin.setModal (true);
  auxWin.setVisible (true);
}
                                                 

//  INTERFACE CWindowActionListener                                                                             
public void actionCWindow (boolean inApply, boolean inClose)
{
  // Apply reruns the full doScan, which repeats every check and hides the window when closing; an
  // error message goes to labInfo and blocks the close so the user can correct it.
  boolean auxError = false;
  if (inApply)
  {
    String auxStr = doScan (false, true, inClose); //INCLUYE INUTILIZAR FORMA
    auxError = auxStr != null;
    if (auxStr != null)
    {
      labInfo.setTextInfo (true, auxStr);
    }
  }
  // Closing without apply skips doScan and disposes at once.
  if (inClose && (! auxError))
  {
    CWindow.disposeIfMainPane (this); 
  }  
}

private CTermScanPane (CTermTable inTableWin, CUds inUds, CSust inSust, ArrayList <CEstCic> inVectorEst, CEstCic inSeleccion)
{
  initLayout ();
  setLanguage ();
  
  //VALORES INICIALES
  txtDivs.setTextStr (String.valueOf (25));
  // The default fixed and variable codes differ, so the rule that both must not match holds from
  // the start.
  cbxFixTipo.setSelectedCode (101);
  cbxVarTipo.setSelectedCode (102);
  cbxEndTipo.setSelectedIndex (SCANTYPE_ENDVALUE);
  // Creating a new table is the default and the only choice left when setData disables cbxTable.
  cbxTable.setSelectedIndex (SCANTABLE_NEW);    //POR DEFECTO CREA NUEVA TABLA
  
  //INI DATA
  setData (inTableWin, inUds, inSust, inVectorEst, inSeleccion);
}                           

public void setData (CTermTable inTableWin, CUds inUds, CSust inSust, ArrayList <CEstCic> inVectorEst, CEstCic inSeleccion)
{
  // The caller's objects are stored, not copied, so the scan writes into the same table and
  // states.
  dataTable           = inTableWin;
  dataSust                 = inSust;
  dataVectorEst       = inVectorEst;
  dataUds               = inUds;
  
  // Must follow the dataUds assignment so the unit labels use the new units.
  doUpdateUds ();        //NOTA : AL ESTAR AQUI, HAY ACTUALIZAR 
  
  // ************************** //
  // PONER LOS ESTADOS POSIBLES //
  // ************************** //                                           
  cbxEst.removeAllItems ();
  // The "new" entry always sits at index 0, so the state at list position i appears at combo index
  // i + 1.
  cbxEst.addItem (CMiscLang.butNew);
  if (inVectorEst != null)
  {
    for (int i = 0; i < inVectorEst.size (); i++)
    {
      cbxEst.addItem (inVectorEst.get(i).getName ());
    }
  }
  // ****************************                                            
  // SEL NEW / 1ST / AUXSELECTED //
  // **************************** //                                           
  int auxSel = 0; 
  // Compares by identity and stops at the first match; with a null or unlisted selection auxSel
  // stays 0 and "new" is chosen. Example: the selection is element 2 of the list, so the combo
  // gets index 3.
  for (int i = 0; auxSel == 0 && inVectorEst != null && i < inVectorEst.size (); i++)
  {
    if (inVectorEst.get (i) == inSeleccion)
    {
      auxSel = i + 1;                         // +1 para corregir el item "new" //
    }
  }
  cbxEst.setSelectedIndex (auxSel);
  // The table choice is only offered when the table already holds models; otherwise the scan
  // always creates a new table.
  cbxTable.setEnabled(dataTable.getDataTermTable (null).getNumModels () > 0);
}

/**
 * A null argument means the "new" item: a blank working state is built; otherwise the given state
 * becomes dataEst.
 */
private void setEstado (CEstCic inSeleccion)
{
  // ****************************************** //
  // TXTFIX (SI IS NEW) , ENABLED EN ESTADOACCION //
  // ****************************************** //                                           
  txtFix.setEnabled (inSeleccion == null);
  if (inSeleccion == null)
  {
    // A fresh CSpriteCiclo is built around an empty CEst, and the first state of that cycle
    // becomes the working state.
    CSpriteCiclo auxCiclo = new CSpriteCiclo (dataUds, null, new CEst (), 0, false);
    dataEst = (CEstCic) auxCiclo.getEsts ().get (0);
  }
  else
  {
    dataEst = inSeleccion;
  }
  
  // ****************************************** //
  // MENU TIPOPROP (FIX,VAR), EN FUNCION REAL  //
  // ****************************************** //                                           
  boolean auxShowX = dataSust == null ? false : dataSust.isReal ();
  CProcCic auxProc = getProcesoPolitropico (dataEst);
  boolean auxShowN = auxProc != null && auxProc.getProc ().isGroupPolit ();
  menFixTipo.setVisibleXN (auxShowX, auxShowN);
  menVarTipo.setVisibleXN (auxShowX, auxShowN);

  // ****************************** //
  // FIXED, EN FUNCION EST.PROPFIX  //
  // ****************************** //                                           
  int auxTipoFija = dataEst.getFixed (false, null);
  if (auxTipoFija == 10)
  {
    cbxFixTipo.setEnabled (true);
  }
  else
  {
    cbxFixTipo.setEnabled (false);
    if (auxTipoFija != 11)
    {
      cbxFixTipo.setSelectedCode (auxTipoFija);
    }
  }
  cbxFixTipo.setSelectedCode (cbxFixTipo.getSelectedCode ());
  // The fixed and variable properties must differ, so on a clash the variable switches to the
  // other default: 102 becomes 101, anything else becomes 102. Example: the state forces fixed
  // code 102 while the variable is also 102, so the variable becomes 101.
  if (cbxFixTipo.getSelectedCode () == cbxVarTipo.getSelectedCode ())
  {
    if (cbxFixTipo.getSelectedCode () == 102)
    {
      cbxVarTipo.setSelectedCode (101);
    }
    else
    {
      cbxVarTipo.setSelectedCode (102);
    }
  }
  cbxVarTipo.setSelectedCode (cbxVarTipo.getSelectedCode ());
  // Revalidates against the new state so the message and the OK button match.
  doUpdateInfo ();
}

/**
 * Refreshes the unit labels from dataUds for the selected fixed and variable codes; start and end
 * share the variable's unit.
 */
private void doUpdateUds ()
{
  // ************************ //
  // FIXED, EN FUNCION UDSFIX //
  // ************************ //                                           
  udsFix.setTextStr (dataUds.getStrProp (cbxFixTipo.getSelectedCode ()));
  
  // ************************ //
  // VAR, EN FUNCION UDSVAR   //
  // ************************ // 
  String auxVarUds = dataUds.getStrProp (cbxVarTipo.getSelectedCode ());
  udsVarStart.setTextStr (auxVarUds);
  udsVarEnd.setTextStr (auxVarUds);
  // Increment type code 1 is the logarithmic mode of doActionText, where the increment is a factor
  // per step, so it shows no unit.
  boolean auxIsLog = cbxIncremTipo.getSelectedCode () == 1;
  udsIncrem.setTextStr (auxIsLog ? "" : auxVarUds);
}  

private void doUpdateInfo ()
{
  String auxStr = doScan (true, false, false);  //true para validation 
  boolean auxError = auxStr != null;          //NULL INDICA OK
  if (auxError)
  {
    labInfo.setTextInfo (auxError, auxStr);
  }
  else
  {
    labInfo.setTextInfo (auxError, CLang.errorOk);
  }
  CWindow.setOkEnabledIfMainPane (this, ! auxError);
}

//  INTERFACE ActionListener                                                                             
public void actionPerformed (ActionEvent inEvent)
{  
  // Each branch updates the fields that depend on the source and then revalidates, either directly
  // or through doActionText.
  Object auxObj = inEvent.getSource ();
  if (auxObj == cbxEst)
  { 
                                                    // --------------------------- //
                                                    //  EST. DE APLICACIÓN (cbx) 
                                                    // --------------------------- //
    String auxNameEst = cbxEst.getSelectedItem ().toString();
    CEstCic auxEst = null;
    // Matches states by name, so with duplicate names the first wins, and the "new" item matches
    // nothing and yields null.
    for (int i = 0; auxEst == null && dataVectorEst != null && i < dataVectorEst.size (); i++)
    {
      if (auxNameEst.equals (dataVectorEst.get (i).getName ()))
      {
        auxEst = dataVectorEst.get (i);
      }  
    }
    setEstado (auxEst);  //PASO NULL SI ES CASO "NEW"
  } 
  else if (auxObj == cbxFixTipo)
  { 
                                                    // --------------------------- //
                                                    //  PROP. FIJA (cbx)
                                                    // --------------------------- //
    int auxCode = cbxFixTipo.getSelectedCode ();
    // Prefills the fixed value from the polytropic process if it has the property, otherwise from
    // the state; NaN when neither does.
    CProcCic auxProc = getProcesoPolitropico (dataEst);
    txtFix.setText (getValueProp (auxCode, dataEst, auxProc));
    doUpdateUds ();
    doUpdateInfo ();
  } 
  else if (auxObj == cbxVarTipo)
  { 
                                                        // --------------------------- //
                                                        //  PROP. VARIABLE (cbx)
                                                        // --------------------------- //
    int auxCode = cbxVarTipo.getSelectedCode ();
    CProcCic auxProc = getProcesoPolitropico (dataEst);
    // Prefills the start value in the same way, then derives the dependent field from it.
    txtVarStart.setText (getValueProp (auxCode, dataEst, auxProc));
    // An ID of -1 is neither 10 nor 3, so doActionText only recomputes and revalidates.
    doActionText (-1);   
    doUpdateUds ();
    doUpdateInfo ();
  } 
  else if (auxObj == cbxEndTipo)
  { 
                                                          // --------------------------- //
                                                          //  VALOR FINAL / INCREM. (cbx) 
                                                          // --------------------------- //                               
    boolean auxIsEndValue = cbxEndTipo.getSelectedIndex () == SCANTYPE_ENDVALUE;
    // Only one of end value and increment is editable; doActionText computes the other from start
    // and iterations.
    txtVarEnd.setEnabled (auxIsEndValue);    //SOLO UNO HABILITADO
    txtIncrem.setEnabled (! auxIsEndValue);
    doActionText (-1);     
  }
  else if (auxObj == cbxIncremTipo)
  {
    doUpdateUds ();
    // The event ID is passed on; doActionText treats 10 as apply and close and 3 as close.
    doActionText (inEvent.getID ());
  }
  else if (auxObj == txtDivs || auxObj == txtFix || auxObj == txtVarStart || auxObj == txtVarEnd || auxObj == txtIncrem)
  { 
                                                          // --------------------------- //
    doUpdateUds ();                                       //  TXTS DE VALORES
                                                          // --------------------------- //
    doActionText (inEvent.getID ());
  }                                                          
}

/**
 * Keeps end value, increment and iterations consistent before revalidating or acting on the event
 * ID.
 */
private void doActionText (int inEventID)
{
  double auxIntervalos = txtDivs.getDouble ();
  double auxStart = txtVarStart.getDouble (true);
  double auxEnd   = txtVarEnd.getDouble ();
  double auxInc   = txtIncrem.getDouble ();
  boolean auxIsLog = cbxIncremTipo.getSelectedCode () == 1;
  if (cbxEndTipo.getSelectedIndex () == SCANTYPE_ENDVALUE)
  {
    // End-value mode derives the increment. Linear example: start 100, end 200, 25 iterations
    // gives 4 per step. Log example: start 1, end 100, 2 iterations gives exp(ln 100 / 2) = 10, a
    // factor per step.
    double auxNew = auxIsLog ? Math.exp ((Math.log (auxEnd) - Math.log (auxStart)) / auxIntervalos) : ((auxEnd - auxStart) / auxIntervalos);
    txtIncrem.setText (auxNew);
  }
  else
  {
    // Increment mode derives the end. Linear: end = start + increment × iterations. Log: end =
    // start × increment^iterations, so start 1, factor 10, 2 iterations gives 100.
    double auxNew = auxIsLog ? Math.exp (Math.log (auxStart) + (Math.log (auxInc) * auxIntervalos)) : (auxStart + auxInc * auxIntervalos);
    txtVarEnd.setText (auxNew);
  }
  // 10 applies and closes, 3 closes without applying, and any other ID only revalidates.
  if (inEventID == 10)
  {
    actionCWindow (true, true);        //apply=true,close=true;
  }       
  else if (inEventID == 3) 
  { 
    actionCWindow (false, true);      //apply=false,close=true;
  } 
  else
  {
    doUpdateInfo ();
  }
}

// ************* //
// STATIC UTILS  //
// ************* //

private static double getValueProp (int inTipoProp, CEstCic inEst, CProcCic inProc)
{ 
  // NaN marks "not found", so the state is checked only when the process lacks the property or
  // there is no process.
  double auxDouble = Double.NaN; 
  if (inProc != null) 
  {
    auxDouble = inProc.getProc ().getProp (inTipoProp); 
  } 
  if (Double.isNaN (auxDouble) && inEst != null)
  { 
    auxDouble = inEst.getEst ().getProp (inTipoProp); 
  }
  return auxDouble;
} 

/**
 * Returns the first process of the state whose CProc is in the polytropic group; null for a null
 * state, an empty list or no match.
 */
private static CProcCic getProcesoPolitropico (CEstCic inEst)
{
  if (inEst == null)
  {
    return null;
  }
  // *********************** //
  // PROC. POLITROPICO (n)   //
  // *********************** //                                           
  if (inEst.getProcesos ().size () > 0)
  {
     ArrayList <CProcCic> auxProcs = inEst.getProcesos ();
     for (int i = 0; i < auxProcs.size (); i++)
     {
       if (auxProcs.get (i).getProc ().isGroupPolit ())
       {
         return auxProcs.get (i);
       }
     }
     return null;
  }
  else
  {
    return null;
  }
}

private static String[] getScanTipos ()
{
  // Filled by the SCANTYPE constants so each combo index equals its constant.
  String auxStr[] = new String[2];
  auxStr[SCANTYPE_ENDVALUE]  = CMiscLang.scanValorEnd;
  auxStr[SCANTYPE_INCREMENT] = CMiscLang.scanIncrem;
  return auxStr;
}

private static String[] getScanTable ()
{
  String auxStr[] = new String[2];
  auxStr[SCANTABLE_NEW] = CMiscLang.tableCreateNew;
  auxStr[SCANTABLE_ADD] = CMiscLang.tableAdd2tabla;
  return auxStr;
}

// ***************** //
// LANGUAGE / SWING  //
// ***************** //

public void setLanguage ()
{
  // Can be called again to relabel every control; the combos get freshly built text arrays.
  setName (CMiscLang.scan);
  CWindow.setLanguageIfMainPane (this);
  panTitled.setName (CMiscLang.scan);
  labEst       .setTextStr (CSustLang.estado);
  labDivs      .setTextStr (CMiscLang.scanIterations);
  labFixTipo   .setTextStr (CSustLang.propFija);
  cbxFixTipo.setLanguage ();
  labFix       .setTextStr (CMiscLang.valor);
  labVarTipo   .setTextStr (CSustLang.propVble);
  labVarStart  .setTextStr (CMiscLang.scanValorStart);
  labEndTipo   .setTextStr (CMiscLang.scanTipo);
  cbxEndTipo.setLanguage (getScanTipos ());
  labIncremTipo.setTextStr (CMiscLang.scanTipoIncrem);
  cbxIncremTipo.setLanguage (CReglaGuiUtil.getMenuLog ());
  labVarEnd    .setTextStr (CMiscLang.scanValorEnd);
  labIncrem    .setTextStr (CMiscLang.scanIncrem);
  cbxTable.setLanguage (getScanTable ());
}  

            
private void initLayout ()
{
  CFonts.setBold (labEst);
  CFonts.setBold (labDivs);
  CFonts.setBold (labFixTipo);
  CFonts.setBold (labVarTipo);
  CFonts.setBold (labEndTipo);
  // A fixed-size empty panel in the first row of the unit column sets that column's width; the
  // other blank panels only fill gaps.
  JPanel auxPan                 = new JPanel (); auxPan.setMinimumSize (CAwtUtil.DIM_50_20); auxPan.setPreferredSize (CAwtUtil.DIM_50_20);
    // **************************************************** //
    //  LABELS                                              //
    // **************************************************** //
  Component auxCol1[] = { labEst,  
                          labDivs, 
                          labFixTipo, 
                          labFix,
                          labVarTipo, 
                          labVarStart, 
                          labEndTipo, 
                          labVarEnd, 
                          labIncremTipo, 
                          labIncrem, 
                        };   
    // **************************************************** //
    //  CBXS / TXTS                                         //
    // **************************************************** //
  Component auxCol2[] = { cbxEst, 
                          txtDivs, 
                          cbxFixTipo, 
                          txtFix,
                          cbxVarTipo, 
                          txtVarStart, 
                          cbxEndTipo, 
                          txtVarEnd, 
                          cbxIncremTipo, 
                          txtIncrem, 
                        };                                 
    // **************************************************** //
    //  UDS                                                 //
    // **************************************************** //
  Component auxCol3[] = { auxPan, 
                          new JPanel (), 
                          new JPanel (), 
                          udsFix,  
                          new JPanel (), 
                          udsVarStart, 
                          new JPanel (), 
                          udsVarEnd, 
                          new JPanel (), 
                          udsIncrem, 
                        };                                    
  // cbxTable takes a full-width row of its own above the three-column grid.
  panTitled.setLayout (new GridBagLayout ());
  GridBagConstraints auxCons = new GridBagConstraints ();
  auxCons.insets = CAwtUtil.INSETS_2;
  auxCons.weighty = 1.0;
  auxCons.anchor = GridBagConstraints.WEST; auxCons.fill = GridBagConstraints.VERTICAL;
  auxCons.gridwidth = GridBagConstraints.REMAINDER; panTitled.add (cbxTable, auxCons); 
  auxCons.anchor = GridBagConstraints.CENTER; auxCons.fill = GridBagConstraints.BOTH;
  // The three arrays are parallel rows of label, input and unit or blank, so an entry added to one
  // must be added at the same position in all three.
  CAwtUtil.setLayout010 (panTitled, auxCons, auxCol1, auxCol2, auxCol3);

  setLayout (new BorderLayout ());
  add (panTitled, BorderLayout.CENTER);
  add (labInfo, BorderLayout.SOUTH);
}

// ************************************* //
// DOSCAN (LLAMADAS)                     //
// ************************************* //
private String doScan (boolean inOnlyCheck, boolean inShowInfoCalculados, boolean inHideWin)     //COMPROBACION DE DATOS, CALL doScan (...)
{
  // Runs the checks in order and returns the message of the first failure; null means valid. Only
  // after all checks pass, and only when not check-only, does it run the scan.
  if (dataEst == null)
  {
    return CMiscLang.getCom2 (labEst.getText ()) + ": " + CMiscLang.errorEnterNoValue;
  }
  // A state with fixed code 11 cannot be scanned.
  if (dataEst.getFixed (false, null)  == 11)
  {
                                                     // ************************************************** //
                                                     //  0) ST ENABLED SOLO EN ESTADO DE APLICACION NEW   //
                                                     // ************************************************** //
    return CSustLang.estado + " " + dataEst.getName () + ": " + CSustLang.estadoFixed;
  }
                                                     // ************************************************** //
                                                     //  1) TIPOS NO VALIDOS                              //
                                                     // ************************************************** //
  if (cbxFixTipo.getSelectedCode () == cbxVarTipo.getSelectedCode ())
  { 
    // The fixed and variable properties must differ, or both would be set on the same slot.
    return CMiscLang.getXY (CMiscLang.xMustNEy, CSustLang.propFija, CSustLang.propVble, true, true); 
  }
                                                     // *********************** //
                                                     //  2) TXT {FIXED}         //
                                                     // *********************** //
  double auxFixed = CDouble.valueDoubleOf (txtFix.getText (), true);
  if (Double.isNaN (auxFixed))
  {
    return CMiscLang.getCom2 (labFix.getText ()) + ": " + CMiscLang.errorNumero;
  }
                                                     // ****************************************** //
                                                     //  2) TXT VALOR INICIAL                      //
                                                     // ****************************************** //
  double auxStart = CDouble.valueDoubleOf (txtVarStart.getText (), true);
  if (Double.isNaN (auxStart))
  {
    return CMiscLang.getCom2 (labVarStart.getText ()) + ": " + CMiscLang.errorNumero;
  }
                                                     // ********************************* //
                                                     //  3) TXT VALOR FINAL               //
                                                     // ********************************* //
  double auxEnd = CDouble.valueDoubleOf (txtVarEnd.getText (), true);
  if (Double.isNaN (auxEnd))
  {
    return CMiscLang.getCom2 (labVarEnd.getText ()) + ": " + CMiscLang.errorNumero;
  }
  
                                                     // ********************************* //
                                                     //  4) DIVISIONES VALIDAS            //
                                                     // ********************************* //
  int auxNumDivs  = CDouble.valueIntOf (txtDivs.getText (), Integer.MIN_VALUE);
  // Integer.MIN_VALUE is the fallback for text that is not an integer, and it is reported as a
  // number error.
  if (auxNumDivs == Integer.MIN_VALUE)
  {
    return CMiscLang.getCom2 (labDivs.getText ()) + ": " + CMiscLang.errorNumero;
  }
  // Iterations must lie between 1 and 300, so a value of 1 gives two states and 300 gives 301.
  if (auxNumDivs < 1)
  {
    return CMiscLang.getXY (CMiscLang.xMustGTy, CMiscLang.getCom2 (labDivs.getText ()), CMiscLang.numCero, false, false);
  }
  if (auxNumDivs > 300)
  {
    return CMiscLang.getXY (CMiscLang.xMustLTy, CMiscLang.getCom2 (labDivs.getText ()), String.valueOf (300), false, false);
  }
                                    
                                                     // ****************************** //
                                                     //  5) COMPROBACION DE LIMITES    //
                                                     // ****************************** //
  String auxStr = doScanCheck (cbxFixTipo.getSelectedCode (), auxFixed, cbxVarTipo.getSelectedCode (), auxStart, auxEnd, dataEst);
  if (auxStr != null)
  {
    return auxStr;
  }
  
  // Check-only mode stops here, before the window or the table is touched.
  if (inOnlyCheck)
  {
    return null;
  }
       
  // Hides the dialog before the scan so the animation is not covered.
  if (inHideWin)
  {
    CWindow.setVisibleCWindow (this, false);
  }
  // Increment type code 0 means linear steps, any other code geometric; 2000 ms is the animation
  // budget for the whole scan.
  int auxNumErrores = doScan (dataTable, cbxTable.getSelectedIndex () == SCANTABLE_NEW, cbxIncremTipo.getSelectedCode () == 0, auxNumDivs, cbxFixTipo.getSelectedCode (), auxFixed, cbxVarTipo.getSelectedCode (), auxStart, auxEnd, dataEst, 2000L);
  
       //INFO
  if (inShowInfoCalculados)
  {
    // Shows a short progress notice when every step succeeded; otherwise a warning with the count
    // of failed steps and the total iterations.
    if (auxNumErrores == 0)
    {
      CProgressPane.createWin (dataTable, 1, CMiscLang.scan + ": " + CLang.actionDone, -1L);
    } 
    else
    {
      COptionPane.showWarning (dataTable, CMiscLang.scanCalcError + ": " + auxNumErrores + CMiscLang.getPar (CMiscLang.total + ": " + auxNumDivs, false));
    }
  }
  return null;
}

                                                                   
/**
 * Computes a test state at the start and at the end value with the fixed property held, and
 * returns the first error message or null; the state and its process are not changed.
 */
private static String doScanCheck (int inCasoFijo, double inFixed, int inCasoVar, double inStart, double inEnd, CEstCic inEst)   //RETURN MENSAJE DE ERROR, SI OCURRE ALGUNO
{           
  CProcCic auxCicloProc = getProcesoPolitropico (inEst);
  CProc auxProc = auxCicloProc == null ? null : auxCicloProc.getProc ();
  double auxN = 0;
  double auxP = 0;
  double auxV = 0;
  if (auxProc != null)
  {
    auxN = auxProc.getN ();
    // n, p and v come from the state at the other end of the polytropic process, so the test state
    // is computed against its partner.
    CEst auxEst = auxCicloProc.getEst0 () == inEst ? auxCicloProc.getEst1 ().getEst () : auxCicloProc.getEst0 ().getEst ();
    auxP = auxEst.p;
    auxV = auxEst.v;
  }
  //START TEST //
  CEst auxEst = new CEst ();
  // Both test states share one CEst, so the case is set once for both.
  auxEst.caso = CEstUtil.getCaso (inCasoVar, inCasoFijo);
  auxEst.setProp (inCasoVar, inStart);
  auxEst.setProp (inCasoFijo, inFixed);
  // The substance must reject bad input by flagging the CEst, since only isError is checked.
  inEst.getSust ().calcularEstado (auxEst, auxN, auxP, auxV, inEst.getUds ());     //SOLO PRUEBA AL ESTADO, NO AL PROCESO !!!
  if (auxEst.isError ())  // PRUEBO AMBOS !!! 
  {
    return CMiscLang.scanErrorStart;
  }
  //END TEST //
  auxEst.setProp (inCasoVar, inEnd);
  // Sets the fixed value again on the reused CEst before the second computation.
  auxEst.setProp (inCasoFijo, inFixed);
  inEst.getSust ().calcularEstado (auxEst, auxN, auxP, auxV, inEst.getUds ());        //SOLO PRUEBA AL ESTADO, NO AL PROCESO !!!
  if (auxEst.isError ())  // PRUEBO AMBOS !!! 
  {
    return CMiscLang.scanErrorEnd;
  }  
  return null;  
}

/**
 * Steps the variable property from start to end in inNumDivs steps, computes each state, applies
 * it to inEst and adds a table row for each accepted one. Returns the count of rejected steps.
 */
public static int doScan (CTermTable inTableWin, boolean inIsNewTable, boolean inEscalaLineal, int inNumDivs, int inCasoFijo, double inFixed, int inCasoVar, double inStart, double inEnd, CEstCic inEst, long inTimeAnimationMillis)
{
  // Caps the gap between repaints at 200 ms.
  int auxTimeIncMax = 200;
  // *************** ------------------------------------ //
  //  INIT CICLOS
  // *************** ------------------------------------ //
  ArrayList <CCiclo> auxCiclos = new ArrayList <CCiclo> ();
  // If the state's cycle has a graph, the properties of every cycle in that graph go into each
  // row; otherwise only this cycle. The cast requires the cycle GUI to be a CSpriteCiclo.
  if (((CSpriteCiclo)(inEst.getCiclo ().getCicloGui ())).getGraf () != null)
  {
    ArrayList <CSpriteCiclo> auxCiclosSp = ((CSpriteCiclo)(inEst.getCiclo ().getCicloGui ())).getGraf ().getDataCiclos ();
    for (int i = 0; i < auxCiclosSp.size (); i++)
    {
      auxCiclos.add (auxCiclosSp.get (i).getProps ());
    }
  }
  else
  {
    auxCiclos.add (inEst.getCiclo ());
  }

  
  // ************************* ---------------------------------------------------------- //
  //  INIT PPROPIEDADES N,P,V  (solo pido 1 n, 1 p, 1 v para todo el scan, 1 proceso solo) 
  // ************************* ---------------------------------------------------------- //
  CProcCic auxSpriteProc = getProcesoPolitropico (inEst);
  CProc auxProc = auxSpriteProc == null ? null : auxSpriteProc.getProc ();
  double auxN = 0;
  double auxP = 0;
  double auxV = 0;
  if (auxProc != null)
  {
    auxN = auxProc.getN ();
    CEst auxEst = (auxSpriteProc.getEst0 () == inEst) ? auxSpriteProc.getEst1 ().getEst () : auxSpriteProc.getEst0 ().getEst();
    auxP = auxEst.p;
    auxV = auxEst.v;                        
  }
  
  int auxNumErrores = 0;
  int auxNumIntervalos = inNumDivs;
  long auxTime         = CSystem.getCurrentTimeMillis ();
  long auxTimeStart    = auxTime;
  long auxTimeEnd      = auxTimeStart + inTimeAnimationMillis;                // milliseconds
  // The time per step, e.g. 2000 ms over 25 steps gives 80 ms.
  long auxTimeInc      = (auxTimeEnd - auxTimeStart) / auxNumIntervalos;      // milliseconds
  long auxTimeMax      = auxTimeStart + auxTimeIncMax;
  CUds auxUds      = inEst.getUds ();

  // Message dialogs are suppressed while the states are computed, and turned back on after the
  // loop.
  COptionPane.isShowingMessages = false;   //EVITAR QUE SE MUESTREN
  if (inIsNewTable)
  {
     // The new table is created before any row is added, so all rows go to it.
     inTableWin.createNewTable (null);
  }

  // ********************************************************* //
  // CALCULAR LOS ESTADOS INTERMEDIOS
  // ********************************************************* //

    CEst auxEst = new CEst ();
    
    // The property pair is fixed for the whole scan, so the case is set once.
    auxEst.caso = CEstUtil.getCaso (inCasoVar, inCasoFijo);
    // Runs from 0 to inNumDivs inclusive, so 25 divisions give 26 states with both ends included.
    for (int j = 0; j <= auxNumIntervalos; j++)
    {
      // Linear steps are even; geometric steps are even in logarithm. Example: start 1, end 100, 2
      // divisions, j = 1 gives exp(ln 100 / 2) = 10. Geometric steps need positive start and end,
      // or the values become NaN or infinite.
      double auxValue = inEscalaLineal ? inStart + (inEnd - inStart) * j / auxNumIntervalos : Math.exp (Math.log (inStart) + (Math.log (inEnd) - Math.log (inStart)) * j / auxNumIntervalos);
      auxEst.setProp (inCasoVar, auxValue);     //SOLO UNA DE ESTAS ES #VBLE
      auxEst.setProp (inCasoFijo, inFixed);
      // When the variable code is 107, the stepped value also replaces n for the computation.
      if (inCasoVar == 107)
      {
        auxN = auxValue;
      }
      inEst.getSust ().calcularEstado (auxEst, auxN, auxP, auxV, auxUds);
      // A non-null result from tryNewProps counts as a failed step and adds no row; otherwise a
      // row is added from the current cycle list.
      if (inEst.tryNewProps (auxEst, true) != null)
      {
        auxNumErrores ++; 
      }
      else
      {
        inTableWin.addData (auxCiclos, auxUds);
      }   
      // ***************** //
      // REPINTAR Y DORMIR
      // ***************** //                                           
      auxTime = CSystem.getCurrentTimeMillis ();
      // Repaints when more than 200 ms have passed since the last repaint, or when the loop is
      // ahead of its schedule of start + j × step.
      if (auxTime > auxTimeMax || auxTime < (auxTimeStart + j * auxTimeInc))
      {
        auxTimeMax = auxTime + auxTimeIncMax;
        // Paints now rather than queueing a repaint, so progress shows while the loop runs.
        TermoGrafWin.getGraf ().paintImmediately (TermoGrafWin.getGraf ().getBounds ());
        // Sleeps half the lead when it exceeds 200 ms. Example: step 80 ms, j = 10, target start +
        // 800, now start + 300, so the lead is 500 and it sleeps 250 ms.
        if ((auxTimeStart + j * auxTimeInc) - auxTime > auxTimeIncMax)
        {
          // An interrupted sleep is ignored and the scan continues.
          try{ Thread.sleep ( ( (auxTimeStart + j * auxTimeInc) - auxTime) / 2); }catch (Exception e){}
        }
      }
    }                              
    COptionPane.isShowingMessages = true;
    // Refreshes the displayed values once after the loop, then shows the table window.
    CTgPaneManager.doUpdateTermoValores ();
    inTableWin.setVisible (true);
    return auxNumErrores;
}                                  
}
