/*
 * Static helpers for the properties pane that handle four jobs: stepping a state one unit across
 * the graph with arrow buttons, computing a ratio from signed sums over process lists, building
 * and handling a process-selection popup, and setting lock marks on labels from a process's or
 * state's fixed status. They keep no state of their own; each call receives the pane, graph,
 * sprites and labels it works on. The popup builder and doPopupSelectProceso must agree on item
 * codes: 1 and 2 for previous and next, and SELECT_FIRST plus the list index for each process.
 */
package fensavio.mainwin;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JPopupMenu;

import dalralia.CEst;
import dalralia.CEstCic;
import dalralia.CProc;
import dalralia.CProcCic;
import dalralia.CPropsErrors;
import dalralia.CSustLang;
import dalralia.gui.CGrafPointer;

import fensavio.graf.CGrafPane;
import fensavio.graf.sprites.CSpriteEst;
import fensavio.graf.sprites.CSpriteProc;
import fensavio.lang.CTgrafLang;

import tgui.gui.CPoint;
import tgui.gui.CUserMessageGui;
import tgui.lang.CLang;
import tgui.util.CDouble;

import ralvofen.awt.COptionPane;
import ralvofen.image.CImageFiles;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuUtil;
import ralvofen.text.CLabel;

abstract class CPropsPaneUtil {
  
   // *********************************************************************************
   // *** ESTADO  *********************************************************************
   // *********************************************************************************
  
  /** Constante. Calcula usando el estado superior */
  final static int BUT_UP = 0;
  /** Constante. Calcula usando el estado inferior */
  final static int BUT_DOWN = 1;
  /** Constante. Calcula usando el estado anterior */
  final static int BUT_LEFT = 2;
  /** Constante. Calcula usando el estado posterior */
  final static int BUT_RIGHT = 3;

  /**
   * Converts the state to graph coordinates and moves one unit in the chosen direction. It takes
   * the property plotted on that axis: the vertical axis for up and down, the horizontal axis for
   * left and right. It returns silently when the state is null or has no graph point, and reports
   * validation failures through the warning pane rather than throwing.
   */
  static void calcularEstado(int inCodeDirection,boolean inIsEst1,CEstCic inEst,
                             CSpriteProc inSpProc,CGrafPane inGraf,CUserMessageGui inWarningPane) {
    
    // Lee el punto del estado actual y le suma la dirección indicada
    int auxProp1=-1;
    // This is -1 when no process is given, which sends the call to the plain lookup branch below.
    int auxProp2 = (inSpProc==null ? -1 : inSpProc.getProc().getTipoProp());
    CEst auxEst=null;
    if(inEst==null) return;
    CPoint auxPoint = CGrafPointer.change2xy(inGraf,inEst.getEst());
    if(auxPoint==null) return;
    switch(inCodeDirection) {
      case BUT_UP:
        auxPoint.y-=1;
        auxProp1 = inGraf.getTipoGraf(false);
        break;
      case BUT_DOWN:
        auxPoint.y+=1;
        auxProp1 = inGraf.getTipoGraf(false);
        break;
      case BUT_LEFT:
        auxPoint.x-=1;
        auxProp1 = inGraf.getTipoGraf(true);
        break;
      case BUT_RIGHT:
        auxPoint.x+=1;
        auxProp1 = inGraf.getTipoGraf(true);
        break;
      default:
    }
    // Si se ha pulsado una flecha al lado de la otra propiedad (T,P,S,V), recalcula
    if(auxProp2>=0&&auxProp1!=auxProp2) {
      // The state found at the shifted point only supplies the value of the axis property. The
      // substance then recalculates the state for the selected process with that value, the
      // process units and the chosen end (inIsEst1).
      auxEst = CGrafPointer.change2estadoFromXY(false,inGraf,auxPoint,inEst.getSust());
      if(auxEst!=null) inEst.getSust().calcularEstado(inSpProc.getProc(),inIsEst1,
                                                   auxProp1,auxEst.getProp(auxProp1),auxEst,inSpProc.getUds());
    }
    // Lee el estado al que apunta el flecha-botón
    else auxEst = CGrafPointer.change2estadoFromXY(true,inGraf,auxPoint,inEst.getSust());
    
    // A failed check shows its message and returns before tryNewProps, so nothing is copied into
    // inEst.
    String auxError = CPropsErrors.getErrorTryProps_errorCalc(auxEst,null,inEst);
    if(auxError!=null) { CPropsErrors.showErrorCalcularEstado_errorCalc(inWarningPane,inEst,auxEst); return; }
    
    // * En otro caso, copia los valores del nuevo estado al estado-props
    auxError = inEst.tryNewProps(auxEst,true);
    // tryNewProps returns null on success or an error text, which is shown after the generic
    // entry-error message.
    if(auxError!=null)
      inWarningPane.doShowMessage(1,CSustLang.errorEnteringValue+"\n"+auxError);
  }
  
   // *********************************************************************************
   // *** RENDIMIENTO  ****************************************************************
   // *********************************************************************************
  
  static String getRendimiento(double inFactorConvenio,int inTipoRend,
                               ArrayList<CProcCic> numPos,ArrayList<CProcCic> numNeg,
                               ArrayList<CProcCic> denPos,ArrayList<CProcCic> denNeg)
  {
    // Each case adds the positive lists and subtracts the negative ones for the numerator and the
    // denominator; the factor scales only the Ws terms. Example for type 50 with factor 1: numPos
    // Ws 100, numNeg Ws 20 and denPos Q 200 give 80/200, returned as 0.4 formatted with precision
    // 3.
    double auxNum=0,auxDen=0;
    switch(inTipoRend) {
      case 50:
        for(int i=0;i<numPos.size();i++)
          auxNum += inFactorConvenio*numPos.get(i).getProc().Ws;
        for(int i=0;i<numNeg.size();i++)
          auxNum -= inFactorConvenio*numNeg.get(i).getProc().Ws;
        for(int i=0;i<denPos.size();i++)
          auxDen += denPos.get(i).getProc().Q;
        for(int i=0;i<denNeg.size();i++)
          auxDen -= denNeg.get(i).getProc().Q;
        break;
      // Here the denominator adds each process's incB to its scaled Ws.
      case 51:
        for(int i=0;i<numPos.size();i++)
          auxNum += inFactorConvenio*numPos.get(i).getProc().Ws;
        for(int i=0;i<numNeg.size();i++)
          auxNum -= inFactorConvenio*numNeg.get(i).getProc().Ws;
        for(int i=0;i<denPos.size();i++)
          auxDen += denPos.get(i).getProc().incB+inFactorConvenio*denPos.get(i).getProc().Ws;
        for(int i=0;i<denNeg.size();i++)
          auxDen -= denNeg.get(i).getProc().incB+inFactorConvenio*denNeg.get(i).getProc().Ws;
        break;
      case 52:
        for(int i=0;i<numPos.size();i++)
          auxNum += numPos.get(i).getProc().Q;
        for(int i=0;i<numNeg.size();i++)
          auxNum -= numNeg.get(i).getProc().Q;
        for(int i=0;i<denPos.size();i++)
          auxDen += inFactorConvenio*denPos.get(i).getProc().Ws;
        for(int i=0;i<denNeg.size();i++)
          auxDen -= inFactorConvenio*denNeg.get(i).getProc().Ws;
        break;
      case 53:
        for(int i=0;i<numPos.size();i++)
          auxNum += numPos.get(i).getProc().Q;
        for(int i=0;i<numNeg.size();i++)
          auxNum -= numNeg.get(i).getProc().Q;
        for(int i=0;i<denPos.size();i++)
          auxDen += inFactorConvenio*denPos.get(i).getProc().Ws;
        for(int i=0;i<denNeg.size();i++)
          auxDen -= inFactorConvenio*denNeg.get(i).getProc().Ws;
        // These are the same sums as type 52, with the numerator's sign flipped.
        auxNum = -auxNum;
        break;
      default:
    }
    // The zero-numerator test comes first, so 0/0 and any unknown type (both sums stay 0) return
    // "0". A nonzero numerator over zero returns the infinity sign.
    if(auxNum==0) return "0";
    if(auxDen==0) return "\u221e";
    return CDouble.toString(auxNum/auxDen,3);
  }

   // *********************************************************************************
   // *** PROCESO SELECT  *************************************************************
   // *********************************************************************************
  
  static void showPopupProcSelect(Component inOwner,ItemListener inListener,JPopupMenu inPopSelect,
                                  CGrafPane inGraf,CSpriteProc inProc,ArrayList<CSpriteProc> inVProcs)
  {
    // The popup is emptied and rebuilt each time it is shown, so its checks and enabled items
    // follow the current selection.
    inPopSelect.removeAll();
    addPopupProcSelect(inPopSelect,inListener,inGraf,inProc,inVProcs);
    CMenuUtil.showPop(inPopSelect,inOwner);
  }

  // Devuelve FALSE si el número del proceso está fuera de listas.
  private static final int SELECT_PREV = 1;
  private static final int SELECT_NEXT = 2;
  private static final int SELECT_FIRST = 3;
  static boolean doPopupSelectProceso(CPropsPane inPropsPane,CGrafPane inGraf,CSpriteProc inProc,
                                      ArrayList<CSpriteProc> inVProcs,int inPopupCode) {
    switch(inPopupCode) {
      case SELECT_PREV: // Selecciona el proceso anterior
        selectNextProceso(false,inPropsPane,inProc,inVProcs);
        return true;
      case SELECT_NEXT:
        selectNextProceso(true,inPropsPane,inProc,inVProcs);
        return true;
      default:
        ArrayList<CSpriteProc> auxV = inGraf.getDataProcesos();
        // Item codes from SELECT_FIRST up map onto the graph's process list, so code 5 selects
        // index 2. Codes below SELECT_FIRST or past the end of the list return false without
        // changing the pane.
        int auxSel = inPopupCode-SELECT_FIRST;
        if(auxSel>=0&&auxSel<auxV.size()) {
          inPropsPane.setValoresProc(auxV.get(auxSel));
          return true;
        }
        return false;
    }
  }

  /**
   * Moves the pane to a neighbouring process that shares a state with the current one: next looks
   * at the processes of the end state (est1), previous at those of the start state (est0). It
   * shows an error dialog instead when nothing is selected, when several processes are selected,
   * or when the shared state holds only this process.
   */
  static void selectNextProceso(boolean inIsNext,CPropsPane inPropsPane,CSpriteProc inProc,
                                         ArrayList<CSpriteProc> inVProcs) {
    if(inProc==null) { COptionPane.showError(CTgrafLang.errorNoProcSelected); return; }
    if(inVProcs!=null&&inVProcs.size()>1) {
      COptionPane.showError(CTgrafLang.errorRotarUno);
      return;
    }
    CEstCic auxEst = (inIsNext ? inProc.getEst1() : inProc.getEst0());
    ArrayList<CProcCic> auxVproc = auxEst.getProcesos();
    if(auxVproc.size()==1) { COptionPane.showError(CTgrafLang.errorRotarFuera); return; }
    // Takes the first process at the state unless it is the current one, in which case it takes
    // the second. With two processes this toggles between them; with more, only the first two are
    // reached.
    CProcCic auxProc = auxVproc.get(0);
    if(inProc.getProps()==auxProc) auxProc = auxVproc.get(1);
    inPropsPane.setValoresProc((CSpriteProc)auxProc.getProcGui());
  }

  private static void addPopupProcSelect(JPopupMenu inParentMenu,ItemListener inList,CGrafPane inGraf,
                                         CSpriteProc inProc,ArrayList<CSpriteProc> inVProcs)
  {
    // Next and previous are enabled only when exactly one process is selected and its cycle has
    // more than one process. Even then, each is enabled only if the end state or start state,
    // respectively, is shared with another process.
    boolean auxEnable = (inVProcs!=null&&inVProcs.size()==1&&
                         inProc!=null&&inProc.getCiclo().getProcs().size()>1);

    inParentMenu.removeAll();
    
    // The appended text names the shortcut: click plus Shift for next, click plus Alt for
    // previous.
    CMenuCheck auxMenu = new CMenuCheck(inList,
        CLang.getTipo(CTgrafLang.proceso,CLang.butNext)+CLang.getCor(CLang.click+"+"+CLang.textShift_mini,false),
        false,(auxEnable&&inProc.getEst1().getProcesos().size()>1),SELECT_NEXT);
    inParentMenu.add(auxMenu);
    auxMenu = new CMenuCheck(inList,CLang.getTipo(CTgrafLang.proceso,CLang.butPrev)+
        CLang.getCor(CLang.click+"+"+"Alt",false),
        false,(auxEnable&&inProc.getEst0().getProcesos().size()>1),SELECT_PREV);
    inParentMenu.add(auxMenu);
    
    ArrayList<CSpriteProc> auxV = inGraf.getDataProcesos();
    int auxMax = auxV.size();
    if(auxMax<=0) return;
    inParentMenu.addSeparator();
    
    for(int i=0 ; i<auxMax ; i++) {
      CSpriteProc auxProc = auxV.get(i);
      // Each process gets a checkable item, checked when it is the current one. Its code is
      // SELECT_FIRST+i, so doPopupSelectProceso can map it back to index i.
      auxMenu = new CMenuCheck(inList,getNameProc(auxProc),auxProc==inProc,true,SELECT_FIRST+i);
      inParentMenu.add(auxMenu);
    }
  }
  
  /**
   * The label is the process word followed by the start and end state names, for example
   * "<proceso> 1-2" for states named 1 and 2.
   */
  private static String getNameProc(CSpriteProc inProc) {
    // Nombre del estado 0 y 1
    return CSustLang.proceso+" "+
           inProc.getEst0().getName()+
           "-"+
           inProc.getEst1().getName();
  }
  
  // *********************************************************************************
  // *** INFO Fixed *******************************************************************
  // *********************************************************************************
  
  // Actualiza la información respecto al fixed. Solo se usa el argument inProc.
  static void doInfoFix(CSpriteProc inProc,CLabel inLabProc,CLabel inLabN) {
    if(inProc==null) {
      inLabProc.setDrawLock(false); inLabN.setDrawLock(false); return;
    }
    CProc auxProps = inProc.getProc();
    // isGroupPolit processes of type 6 lock both labels, and isGroupAdiabRendHs processes with
    // isRendHsFixed lock only the process label. Any other process, or none at all, clears both
    // labels.
    if(auxProps.isGroupPolit()&&auxProps.getTipo()==6) {
      inLabProc.setDrawLock(true); inLabN.setDrawLock(true); return;
    }
    if(auxProps.isGroupAdiabRendHs()&&auxProps.isRendHsFixed()) {
      // Rendimiento isentrópico fijo
      inLabProc.setDrawLock(true); inLabN.setDrawLock(false);
    }
    else { inLabProc.setDrawLock(false); inLabN.setDrawLock(false); }
  }

  // Actualiza la información respecto al fixed. Solo se usa el argument inEst
  static void doInfoFix(CSpriteEst inEst,CLabel inLabEst,CLabel[] inLabProps,CLabel inLabPropX) {
    if(inEst==null) {
      inLabEst.setIcon(null);
      inLabEst.setToolTipText(null);
      for(int i=inLabProps.length-1;i>=0;i--) inLabProps[i].setDrawLock(false);
      inLabPropX.setDrawLock(false);
      return;
    }
    // FixStat Estado-props
    int auxFixEstado = inEst.getProps().getFixed(false,null);
    
    // FixGLobal FixStat-props
    int auxFixGlobal = inEst.getProps().getFixed(true,null);
    // The global fixed code sets the state label's icon: 10 shows no icon, 11 a closed lock, and
    // any other value an open lock.
    if(auxFixGlobal!=10) {
      boolean auxFixed = auxFixGlobal==11;
      inLabEst.setIcon(auxFixed ? CImageFiles.lock_close : CImageFiles.lock_open);
    }
    else  inLabEst.setIcon(null);
    inLabEst.setToolTipText(CPropsErrors.getFixInfo(inEst.getProps()));
    
    // The state's own code drives the property labels: 10 unlocks all of them, 11 locks all of
    // them, and any other value locks only the labels whose code equals it.
    switch(auxFixEstado) {
      case 10: // Sin fixed
        for(int i=inLabProps.length-1;i>=0;i--) inLabProps[i].setDrawLock(false); inLabPropX.setDrawLock(false);
        break;
      case 11: // fixed
        for(int i=inLabProps.length-1;i>=0;i--) inLabProps[i].setDrawLock(true); inLabPropX.setDrawLock(true);
        break;
      default: // algun problema en state o fixed. Repasa los tipos de propiedad
        for(int i=inLabProps.length-1;i>=0;i--) inLabProps[i].setDrawLock(inLabProps[i].getCode()==auxFixEstado);
        inLabPropX.setDrawLock(inLabPropX.getCode()==auxFixEstado);
        // Code 103 also locks the label with code 108, on top of its own match.
        if(auxFixEstado==103) {
          for(int i=inLabProps.length-1;i>=0;i--) if(inLabProps[i].getCode()==108) inLabProps[i].setDrawLock(true);
        }
        break;
    }
  }
}
