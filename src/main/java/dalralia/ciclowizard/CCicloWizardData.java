/*
 * Holds the inputs and computed states of a wizard that builds one of several fixed cycle layouts,
 * chosen by the integer tipo. setDataTipo, which the constructor also calls, takes the state
 * counts and display name for that tipo from CCicloWizardUtil. doUpdateValor stores one user value
 * and then calls doUpdateValores, which recomputes the dependent CEst entries through
 * dataSust.calcularEstado in an order set for each tipo. getErrorCalculo turns a failed or
 * inconsistent result into a message, and isPropEditable says which inputs the user may change.
 * createCiclo recomputes everything, copies the states into a new CCiclo and links them with
 * CProcCic objects, some carrying mass fractions.
 */
package dalralia.ciclowizard;

import dalralia.CCiclo;
import dalralia.CEst;
import dalralia.CEstCic;
import dalralia.CProcCic;
import dalralia.CSust;
import dalralia.CSustLang;
import dalralia.uds.CUds;

public class CCicloWizardData
{
  /**
   * A fresh instance owned by this object; the constructor fills it from the caller's CUds through
   * copiar instead of keeping the caller's reference.
   */
  private CUds dataUds = new CUds();
  /**
   * dataNumEst limits the states that isPropEditable accepts and that getErrorCalculo names by
   * letter. dataNumEstAll is how many states createCiclo copies and getErrorCalculo scans. All
   * four fields are set only in setDataTipo.
   */
  private int dataNumEst, dataNumRend, dataTipo, dataNumEstAll;
  /**
   * Fixed room for 20 states, and the constructor fills every slot, so no element is null. The
   * highest index any tipo uses is 11 (tipos 22 and 23), and dataNumEstAll must stay at or below
   * 20.
   */
  private CEst[] dataEst = new CEst[20];
  /**
   * Every entry starts at 1.0. doUpdateValor may write any index from 0 to 3, but only index 0 is
   * read here, for tipo 6.
   */
  private double[] dataRend = new double[4];
  private CSust dataSust;
  private String dataName;
  public static int MAX_ESTEDIT = 5;



// ************************************ constructor/destructor

  public CCicloWizardData(int inTipo, CUds inUds, CSust inSust)
  {
    // Filling the slots first lets doUpdateValor and doUpdateValores write fields such as p, t and
    // caso without meeting null entries.
    for (int i=0; i<dataEst.length; i++) dataEst[i] = new CEst();
    // For tipo 6 the default 1.0 makes state 3 take state 4's h and state 5 take state 2's h.
    for (int i=0; i<dataRend.length; i++) dataRend[i] = 1.0;
    dataUds.copiar(inUds);
    dataSust = inSust;
    // Runs last so the counts and name are in place before any other method reads them.
    setDataTipo(inTipo);
  }



// ************************************ data

  public int getDataNumEst() {return(dataNumEst);  }
  public int getDataNumRend() {return(dataNumRend);  }
  public int getDataTipo() {return(dataTipo);  }

  /**
   * Changing the tipo leaves the values already in dataEst and dataRend as they were, so a new
   * layout starts from whatever the previous one left in those slots.
   */
  public void setDataTipo(int inTipo)
  {
    dataTipo = inTipo;
    dataNumRend = CCicloWizardUtil.getWizardNumRend(inTipo);
    dataNumEst = CCicloWizardUtil.getWizardNumEst(inTipo,true);
    dataNumEstAll = CCicloWizardUtil.getWizardNumEst(inTipo,false);
    dataName = CCicloWizardUtil.getName(inTipo);
  }

  /**
   * Returns the live array element, so a caller's edits change this wizard's inputs directly.
   * There is no bounds check, and an index of 20 or more throws ArrayIndexOutOfBoundsException.
   */
  public CEst getEst(int inNum) {return(dataEst[inNum]);  }



// ************************************ calculos

  public CCiclo createCiclo(boolean inAjustarMasas)  
  {
    // doUpdateValores returns true on failure. In that case no cycle is built and the caller gets
    // null, which also covers an unknown tipo.
    if (doUpdateValores()) return(null);

    // Sized by dataNumEstAll. Every index used in the switch below must be below that count, for
    // example 0..11 for tipo 22, or the array access throws.
    CEstCic[] auxEst = new CEstCic[dataNumEstAll];
    CCiclo auxCiclo = new CCiclo(dataUds,dataSust);

    // Each CEstCic is made from the matching wizard CEst with an empty name and the new cycle as
    // its owner.
    for (int i=0; i<dataNumEstAll; i++)
      auxEst[i] = new CEstCic("",dataEst[i],auxCiclo);
    
    // Each case joins the states into a closed loop that leaves and returns to auxEst[0]. Each
    // CProcCic takes a kind code, a mass fraction and a from/to pair. The new instances are not
    // stored by this method.
    switch (dataTipo)
    {
      // Loop 0→2→1→3→0 with kind codes 4 and 3 alternating. Index order differs from loop order,
      // which renumerarEstados handles at the end.
      case 0:
        new CProcCic(4,1.0,auxEst[0],auxEst[2]);
        new CProcCic(3,1.0,auxEst[2],auxEst[1]);
        new CProcCic(4,1.0,auxEst[1],auxEst[3]);
        new CProcCic(3,1.0,auxEst[3],auxEst[0]);
        break;

      // Tipos 1, 2, 4 and 5 share tipo 0's loop 0→2→1→3→0 and differ only in the kind codes.
      case 1:
        new CProcCic(4,1.0,auxEst[0],auxEst[2]);
        new CProcCic(2,1.0,auxEst[2],auxEst[1]);
        new CProcCic(4,1.0,auxEst[1],auxEst[3]);
        new CProcCic(2,1.0,auxEst[3],auxEst[0]);
        break;

      case 2:
        new CProcCic(4,1.0,auxEst[0],auxEst[2]);
        new CProcCic(1,1.0,auxEst[2],auxEst[1]);
        new CProcCic(4,1.0,auxEst[1],auxEst[3]);
        new CProcCic(2,1.0,auxEst[3],auxEst[0]);
        break;

      // Five states, in the loop 0→1→3→2→4→0.
      case 3:
        new CProcCic(4,1.0,auxEst[0],auxEst[1]);
        new CProcCic(2,1.0,auxEst[1],auxEst[3]);
        new CProcCic(1,1.0,auxEst[3],auxEst[2]);
        new CProcCic(4,1.0,auxEst[2],auxEst[4]);
        new CProcCic(2,1.0,auxEst[4],auxEst[0]);
        break;

      case 4:
        new CProcCic(3,1.0,auxEst[0],auxEst[2]);
        new CProcCic(2,1.0,auxEst[2],auxEst[1]);
        new CProcCic(3,1.0,auxEst[1],auxEst[3]);
        new CProcCic(2,1.0,auxEst[3],auxEst[0]);
        break;

      case 5:
        new CProcCic(4,1.0,auxEst[0],auxEst[2]);
        new CProcCic(1,1.0,auxEst[2],auxEst[1]);
        new CProcCic(4,1.0,auxEst[1],auxEst[3]);
        new CProcCic(1,1.0,auxEst[3],auxEst[0]);
        break;

      // Six states, 0→2→3→1→4→5→0. States 3 and 5 are the ones doUpdateValores derives from
      // dataRend[0].
      case 6:
        new CProcCic(4,1.0,auxEst[0],auxEst[2]);
        new CProcCic(1,1.0,auxEst[2],auxEst[3]);
        new CProcCic(1,1.0,auxEst[3],auxEst[1]);
        new CProcCic(4,1.0,auxEst[1],auxEst[4]);
        new CProcCic(1,1.0,auxEst[4],auxEst[5]);
        new CProcCic(1,1.0,auxEst[5],auxEst[0]);
        break;

      // setFixed is called on state 2 before the processes that use it are created, and the loop
      // is 0→1→2→3→0.
      case 10:
        auxEst[2].setFixed(106, true, false,null);
        new CProcCic(4,1.0,auxEst[0],auxEst[1]);
        new CProcCic(1,1.0,auxEst[1],auxEst[2]);
        new CProcCic(4,1.0,auxEst[2],auxEst[3]);
        new CProcCic(1,1.0,auxEst[3],auxEst[0]);
        break;

      // Same loop as tipo 10, but both states 0 and 2 are fixed and the step 2→3 uses kind code 5.
      case 11:
        auxEst[0].setFixed(106, true, false,null);
        auxEst[2].setFixed(106, true, false,null);
        new CProcCic(4,1.0,auxEst[0],auxEst[1]);
        new CProcCic(1,1.0,auxEst[1],auxEst[2]);
        new CProcCic(5,1.0,auxEst[2],auxEst[3]);
        new CProcCic(1,1.0,auxEst[3],auxEst[0]);
        break;

      // The main flow of 1.0 runs from state 0 to state 1 and splits there. 1-aux1 goes through
      // states 2 and 3, and aux1 goes 1→7→3. The branches rejoin at state 3, since (1-aux1)+aux1 =
      // 1, so the rest of the loop carries 1.0.
      case 20:
      {
        // Fraccion de masa extraida
        double aux1;
        // aux1 = -(h6-h5)/(h7-h1). For example, h6-h5 = 10 and h7-h1 = -40 give aux1 = 0.25. If h7
        // equals h1, double division gives an infinite or NaN fraction. Without adjustment a fixed
        // 0.5 is used.
        if (inAjustarMasas)
        {
          double aux_h5 = dataEst[6].h - dataEst[5].h;
          double aux_h7 = dataEst[7].h - dataEst[1].h;
          aux1 = -aux_h5/aux_h7;
        }
        else aux1 = 0.5;

        // States 4 and 7 are fixed before any process refers to them.
        auxEst[4].setFixed(106, true, false,null);
        auxEst[7].setFixed(106, true, false,null);

        new CProcCic(4,1.0,auxEst[0],auxEst[1]);
        new CProcCic(4,1.0-aux1,auxEst[1],auxEst[2]);
        new CProcCic(1,1.0-aux1,auxEst[2],auxEst[3]);
        new CProcCic(1,1.0,auxEst[3],auxEst[4]);
        new CProcCic(4,1.0,auxEst[4],auxEst[5]);
        new CProcCic(1,1.0,auxEst[5],auxEst[6]);
        new CProcCic(1,1.0,auxEst[6],auxEst[0]);
        new CProcCic(1,aux1,auxEst[1],auxEst[7]);
        new CProcCic(5,aux1,auxEst[7],auxEst[3]);
        break;
      }

      // The flow splits at state 1. 1-aux1 runs 1→2→3→4→5 and aux1 goes straight 1→5, so state 5
      // onward carries 1.0 again.
      case 21:
      {
        double aux1;
        // aux1 = -(h5-h4)/(h4-h1). For example, h5-h4 = 20 and h4-h1 = -100 give aux1 = 0.2.
        if (inAjustarMasas)
        {
          double aux_h4 = dataEst[5].h - dataEst[4].h;
          double aux_h5 = dataEst[4].h - dataEst[1].h;
          aux1 = -aux_h4/aux_h5;
        }
        else aux1 = 0.5;

        auxEst[3].setFixed(106, true, false,null);
        auxEst[5].setFixed(106, true, false,null);

        new CProcCic(4,1.0,auxEst[0],auxEst[1]);
        new CProcCic(4,1.0-aux1,auxEst[1],auxEst[2]);
        new CProcCic(1,1.0-aux1,auxEst[2],auxEst[3]);
        new CProcCic(4,1.0-aux1,auxEst[3],auxEst[4]);
        new CProcCic(1,1.0-aux1,auxEst[4],auxEst[5]);
        new CProcCic(4,1.0,auxEst[5],auxEst[6]);
        new CProcCic(1,1.0,auxEst[6],auxEst[0]);
        new CProcCic(1,aux1,auxEst[1],auxEst[5]);
        break;
      }

      // There are two branches off the main flow. aux1 leaves at state 1 through state 9 to state
      // 10, and aux2 leaves at state 2 straight to state 10. Their sum aux1+aux2 runs 10→11→4 and
      // meets the remaining 1-aux1-aux2 arriving at state 4 from state 3, so from state 4 on the
      // flow is 1.0.
      case 22:
      {
        double aux1,aux2;
        // aux2 uses aux1, so aux1 must be computed first. Example: aux1 = 0.1, h7-h6 = 30, h11-h10
        // = 10 and h11-h2 = -200 give aux2 = -(30+1)/(-200) = 0.155. The defaults of 0.25 each
        // leave 0.5 on the main branch.
        if (inAjustarMasas)
        {
          double aux_h8 = dataEst[8].h - dataEst[7].h;
          double aux_h9 = dataEst[9].h - dataEst[1].h;
          aux1 = -aux_h8/aux_h9;
          aux2 = -(dataEst[7].h - dataEst[6].h + aux1*(dataEst[11].h - dataEst[10].h))/(dataEst[11].h - dataEst[2].h);
        }
        else
        {
          aux1 = 0.25;
          aux2 = 0.25;
        }

        auxEst[5].setFixed(106, true, false,null);
        auxEst[9].setFixed(106, true, false,null);
        auxEst[11].setFixed(106, true, false,null);

        new CProcCic(4,1.0,auxEst[0],auxEst[1]);
        new CProcCic(4,1.0-aux1,auxEst[1],auxEst[2]);
        new CProcCic(4,1.0-aux1-aux2,auxEst[2],auxEst[3]);
        new CProcCic(1,1.0-aux1-aux2,auxEst[3],auxEst[4]);
        new CProcCic(1,1.0,auxEst[4],auxEst[5]);
        new CProcCic(4,1.0,auxEst[5],auxEst[6]);
        new CProcCic(1,1.0,auxEst[6],auxEst[7]);
        new CProcCic(1,1.0,auxEst[7],auxEst[8]);
        new CProcCic(1,1.0,auxEst[8],auxEst[0]);
        new CProcCic(1,aux1,auxEst[1],auxEst[9]);
        new CProcCic(5,aux1,auxEst[9],auxEst[10]);
        new CProcCic(1,aux2,auxEst[2],auxEst[10]);
        new CProcCic(1,aux1+aux2,auxEst[10],auxEst[11]);
        new CProcCic(5,aux1+aux2,auxEst[11],auxEst[4]);
        break;
      }

      // Same branches as tipo 22, but the combined aux1+aux2 goes from state 10 straight into
      // state 6. There it meets the main branch, which carries 1-aux1-aux2 through states 3, 4 and
      // 5.
      case 23:
      {
        double aux1,aux2;
        // aux2 = -(h6-h5 + aux1*(h5-h10))/(h5-h2), which again needs aux1 first.
        if (inAjustarMasas)
        {
          double aux_h8 = dataEst[8].h - dataEst[7].h;
          double aux_h9 = dataEst[9].h - dataEst[1].h;
          aux1 = -aux_h8/aux_h9;
          aux2 = -(dataEst[6].h - dataEst[5].h + aux1*(dataEst[5].h - dataEst[10].h))/(dataEst[5].h - dataEst[2].h);
        }
        else
        {
          aux1 = 0.25;
          aux2 = 0.25;
        }

        auxEst[4].setFixed(106, true, false,null);
        auxEst[6].setFixed(106, true, false,null);
        auxEst[9].setFixed(106, true, false,null);

        new CProcCic(4,1.0,auxEst[0],auxEst[1]);
        new CProcCic(4,1.0-aux1,auxEst[1],auxEst[2]);
        new CProcCic(4,1.0-aux1-aux2,auxEst[2],auxEst[3]);
        new CProcCic(1,1.0-aux1-aux2,auxEst[3],auxEst[4]);
        new CProcCic(4,1.0-aux1-aux2,auxEst[4],auxEst[5]);
        new CProcCic(1,1.0-aux1-aux2,auxEst[5],auxEst[6]);
        new CProcCic(4,1.0,auxEst[6],auxEst[7]);
        new CProcCic(1,1.0,auxEst[7],auxEst[8]);
        new CProcCic(1,1.0,auxEst[8],auxEst[0]);
        new CProcCic(1,aux1,auxEst[1],auxEst[9]);
        new CProcCic(5,aux1,auxEst[9],auxEst[10]);
        new CProcCic(1,aux2,auxEst[2],auxEst[10]);
        new CProcCic(1,aux1+aux2,auxEst[10],auxEst[6]);
        break;
      }

      // Unknown tipos are normally stopped earlier, because doUpdateValores returns true for them
      // and createCiclo returns null.
      default: return(null);
    }

    // The processes must all exist before states are renumbered from auxEst[0] and the cycle
    // properties are updated.
    auxCiclo.renumerarEstados(auxEst[0]);
    auxCiclo.doUpdatePropsCiclo();
    return(auxCiclo);
  }



// ************************************ updates

  public boolean doUpdateValor(boolean isP, boolean isT, boolean isRend, int inNum, double inValor)
  {
    // The flags are tested in the order isP, isT, isRend, and the first true one decides the
    // target. If none is set, nothing is stored and the method returns true, which means failure.
    if (isP) dataEst[inNum].p = inValor;
    else if (isT) dataEst[inNum].t = inValor;
    else if (isRend) dataRend[inNum] = inValor;
    else return(true);

    // A NaN is stored first and then reported as failure without a recompute, so the slot keeps
    // NaN until a valid value replaces it.
    if (Double.isNaN(inValor)) return(true);
    return(doUpdateValores());
  }

  public boolean doUpdateValores()
  {
    // Resets the error field of all 20 slots to -1, so a flag left from an earlier pass is cleared
    // before this one.
    for (int i=0; i<dataEst.length; i++) dataEst[i].error = -1;

    // Calcula estados
    switch (dataTipo)
    {
      case 0:
 
        // States 0 and 1 use their entered values. State 2 takes t from state 1 and s from state
        // 0, and state 3 takes t from state 0 and s from state 1.
        dataEst[0].caso = 1012;
        if (dataSust.calcularEstado(dataEst[0],dataUds)) return(true);
        dataEst[2].t = dataEst[1].t;
        dataEst[3].t = dataEst[0].t;
        dataEst[1].caso = 1012;
        if (dataSust.calcularEstado(dataEst[1],dataUds)) return(true);
        dataEst[2].caso = 1025;
        dataEst[2].s = dataEst[0].s;
        if (dataSust.calcularEstado(dataEst[2],dataUds)) return(true);
        dataEst[3].caso = 1025;
        dataEst[3].s = dataEst[1].s;
        if (dataSust.calcularEstado(dataEst[3],dataUds)) return(true);
        break;

      case 1:

        dataEst[0].caso = 1012;
        if (dataSust.calcularEstado(dataEst[0],dataUds)) return(true);
        dataEst[1].caso = 1012;
        if (dataSust.calcularEstado(dataEst[1],dataUds)) return(true);
        // States 2 and 3 each pair v from one input state with s from the other.
        dataEst[2].caso = 1035;
        dataEst[2].v = dataEst[1].v;
        dataEst[2].s = dataEst[0].s;
        if (dataSust.calcularEstado(dataEst[2],dataUds)) return(true);
        dataEst[3].caso = 1035;
        dataEst[3].v = dataEst[0].v;
        dataEst[3].s = dataEst[1].s;
        if (dataSust.calcularEstado(dataEst[3],dataUds)) return(true);
        break;

      case 2:

        dataEst[0].caso = 1012;
        if (dataSust.calcularEstado(dataEst[0],dataUds)) return(true);
        dataEst[2].p = dataEst[1].p;
        dataEst[1].caso = 1012;
        if (dataSust.calcularEstado(dataEst[1],dataUds)) return(true);
        dataEst[2].caso = 1015;
        dataEst[2].s = dataEst[0].s;
        if (dataSust.calcularEstado(dataEst[2],dataUds)) return(true);
        dataEst[3].caso = 1035;
        dataEst[3].v = dataEst[0].v;
        dataEst[3].s = dataEst[1].s;
        if (dataSust.calcularEstado(dataEst[3],dataUds)) return(true);
        break;

      case 3:

        dataEst[0].caso = 1012;
        if (dataSust.calcularEstado(dataEst[0],dataUds)) return(true);
        // The copy to state 3's p happens before state 2 is computed, but it uses the entered
        // value. State 3 also takes v from state 1, which is computed first.
        dataEst[3].p = dataEst[2].p;
        dataEst[1].caso = 1015;
        dataEst[1].s = dataEst[0].s;
        if (dataSust.calcularEstado(dataEst[1],dataUds)) return(true);
        dataEst[2].caso = 1012;
        if (dataSust.calcularEstado(dataEst[2],dataUds)) return(true);
        dataEst[3].caso = 1013;
        dataEst[3].v = dataEst[1].v;
        if (dataSust.calcularEstado(dataEst[3],dataUds)) return(true);
        dataEst[4].caso = 1035;
        dataEst[4].v = dataEst[0].v;
        dataEst[4].s = dataEst[2].s;
        if (dataSust.calcularEstado(dataEst[4],dataUds)) return(true);
        break;

      case 4:

        dataEst[0].caso = 1012;
        if (dataSust.calcularEstado(dataEst[0],dataUds)) return(true);
        dataEst[2].t = dataEst[0].t;
        dataEst[3].t = dataEst[1].t;
        dataEst[1].caso = 1012;
        if (dataSust.calcularEstado(dataEst[1],dataUds)) return(true);
        dataEst[2].caso = 1023;
        dataEst[2].v = dataEst[1].v;
        if (dataSust.calcularEstado(dataEst[2],dataUds)) return(true);
        dataEst[3].caso = 1023;
        dataEst[3].v = dataEst[0].v;
        if (dataSust.calcularEstado(dataEst[3],dataUds)) return(true);
        break;

      case 5:

        dataEst[0].caso = 1012;
        if (dataSust.calcularEstado(dataEst[0],dataUds)) return(true);
        dataEst[2].p = dataEst[1].p;
        dataEst[3].p = dataEst[0].p;
        dataEst[1].caso = 1012;
        if (dataSust.calcularEstado(dataEst[1],dataUds)) return(true);
        dataEst[2].caso = 1015;
        dataEst[2].s = dataEst[0].s;
        if (dataSust.calcularEstado(dataEst[2],dataUds)) return(true);
        dataEst[3].caso = 1015;
        dataEst[3].s = dataEst[1].s;
        if (dataSust.calcularEstado(dataEst[3],dataUds)) return(true);
        break;

      case 6:

        dataEst[0].caso = 1012;
        if (dataSust.calcularEstado(dataEst[0],dataUds)) return(true);
        dataEst[1].caso = 1012;
        if (dataSust.calcularEstado(dataEst[1],dataUds)) return(true);
        dataEst[2].p = dataEst[1].p;
        dataEst[3].p = dataEst[1].p;
        dataEst[4].p = dataEst[0].p;
        dataEst[5].p = dataEst[0].p;
        dataEst[2].caso = 1015;
        dataEst[2].s = dataEst[0].s;
        if (dataSust.calcularEstado(dataEst[2],dataUds)) return(true);
        dataEst[4].caso = 1015;
        dataEst[4].s = dataEst[1].s;
        if (dataSust.calcularEstado(dataEst[4],dataUds)) return(true);
        dataEst[3].caso = 1014;
        // h3 = h2 + r*(h4-h2) and h5 = h4 + r*(h2-h4), with r = dataRend[0]. For example, h2 =
        // 300, h4 = 700 and r = 0.8 give h3 = 620 and h5 = 380.
        dataEst[3].h = dataEst[2].h + dataRend[0] * (dataEst[4].h-dataEst[2].h);
        if (dataSust.calcularEstado(dataEst[3],dataUds)) return(true);
        dataEst[5].caso = 1014;
        dataEst[5].h = dataEst[4].h + dataRend[0] * (dataEst[2].h-dataEst[4].h);
        if (dataSust.calcularEstado(dataEst[5],dataUds)) return(true);
        break;

      case 10:

        dataEst[0].caso = 1012;
        if (dataSust.calcularEstado(dataEst[0],dataUds)) return(true);
        dataEst[2].p = dataEst[1].p;
        dataEst[3].p = dataEst[0].p;
        dataEst[1].caso = 1015;
        dataEst[1].s = dataEst[0].s;
        if (dataSust.calcularEstado(dataEst[1],dataUds)) return(true);
        dataEst[2].caso = 1016;
        // State 2 is computed with x set to 0.0, and state 3 then takes its s.
        dataEst[2].x = 0.0;
        if (dataSust.calcularEstado(dataEst[2],dataUds)) return(true);
        dataEst[3].caso = 1015;
        dataEst[3].s = dataEst[2].s;
        if (dataSust.calcularEstado(dataEst[3],dataUds)) return(true);
        break;

      case 11:

        // State 0 is computed with x = 1.0 instead of from an entered t. State 3 then copies state
        // 2's h.
        dataEst[0].caso = 1016;
        dataEst[0].x = 1.0;
        if (dataSust.calcularEstado(dataEst[0],dataUds)) return(true);
        dataEst[2].p = dataEst[1].p;
        dataEst[3].p = dataEst[0].p;
        dataEst[1].caso = 1015;
        dataEst[1].s = dataEst[0].s;
        if (dataSust.calcularEstado(dataEst[1],dataUds)) return(true);
        dataEst[2].caso = 1016;
        dataEst[2].x = 0.0;
        if (dataSust.calcularEstado(dataEst[2],dataUds)) return(true);
        dataEst[3].caso = 1014;
        dataEst[3].h = dataEst[2].h;
        if (dataSust.calcularEstado(dataEst[3],dataUds)) return(true);
        break;

      case 20:

        dataEst[0].caso = 1012;
        if (dataSust.calcularEstado(dataEst[0],dataUds)) return(true);
        // The p copies come before any calls, so each derived state takes p from one of states 0,
        // 1 or 2. Those p values are entered, not computed.
        dataEst[3].p = dataEst[2].p;
        dataEst[4].p = dataEst[2].p;
        dataEst[5].p = dataEst[0].p;
        dataEst[6].p = dataEst[0].p;
        dataEst[7].p = dataEst[1].p;
        dataEst[1].caso = 1015;
        dataEst[1].s = dataEst[0].s;
        if (dataSust.calcularEstado(dataEst[1],dataUds)) return(true);
        dataEst[2].caso = 1015;
        dataEst[2].s = dataEst[0].s;
        if (dataSust.calcularEstado(dataEst[2],dataUds)) return(true);
        // State 7 must be computed before state 3, which copies its h, and before state 6, which
        // copies its t.
        dataEst[7].caso = 1016;
        dataEst[7].x = 0.0;
        if (dataSust.calcularEstado(dataEst[7],dataUds)) return(true);
        dataEst[3].caso = 1014;
        dataEst[3].h = dataEst[7].h;
        if (dataSust.calcularEstado(dataEst[3],dataUds)) return(true);
        dataEst[4].caso = 1016;
        dataEst[4].x = 0.0;
        if (dataSust.calcularEstado(dataEst[4],dataUds)) return(true);
        dataEst[5].caso = 1015;
        dataEst[5].s = dataEst[4].s;
        if (dataSust.calcularEstado(dataEst[5],dataUds)) return(true);
        dataEst[6].caso = 1012;
        dataEst[6].t = dataEst[7].t;
        if (dataSust.calcularEstado(dataEst[6],dataUds)) return(true);
        break;

      case 21:

        dataEst[0].caso = 1012;
        if (dataSust.calcularEstado(dataEst[0],dataUds)) return(true);
        dataEst[3].p = dataEst[2].p;
        dataEst[4].p = dataEst[1].p;
        dataEst[5].p = dataEst[1].p;
        dataEst[6].p = dataEst[0].p;
        dataEst[1].caso = 1015;
        dataEst[1].s = dataEst[0].s;
        if (dataSust.calcularEstado(dataEst[1],dataUds)) return(true);
        dataEst[2].caso = 1015;
        dataEst[2].s = dataEst[0].s;
        if (dataSust.calcularEstado(dataEst[2],dataUds)) return(true);
        // Chain: state 3 (x = 0) gives s to state 4, and state 5 (x = 0) gives s to state 6.
        dataEst[3].caso = 1016;
        dataEst[3].x = 0.0;
        if (dataSust.calcularEstado(dataEst[3],dataUds)) return(true);
        dataEst[4].caso = 1015;
        dataEst[4].s = dataEst[3].s;
        if (dataSust.calcularEstado(dataEst[4],dataUds)) return(true);
        dataEst[5].caso = 1016;
        dataEst[5].x = 0.0;
        if (dataSust.calcularEstado(dataEst[5],dataUds)) return(true);
        dataEst[6].caso = 1015;
        dataEst[6].s = dataEst[5].s;
        if (dataSust.calcularEstado(dataEst[6],dataUds)) return(true);
        break;

      case 22:

        dataEst[0].caso = 1012;
        if (dataSust.calcularEstado(dataEst[0],dataUds)) return(true);
        dataEst[4].p = dataEst[3].p;
        dataEst[5].p = dataEst[3].p;
        dataEst[6].p = dataEst[0].p;
        dataEst[7].p = dataEst[0].p;
        dataEst[8].p = dataEst[0].p;
        dataEst[9].p = dataEst[1].p;
        dataEst[10].p = dataEst[2].p;
        dataEst[11].p = dataEst[2].p;
        dataEst[1].caso = 1015;
        dataEst[1].s = dataEst[0].s;
        if (dataSust.calcularEstado(dataEst[1],dataUds)) return(true);
        dataEst[2].caso = 1015;
        dataEst[2].s = dataEst[0].s;
        if (dataSust.calcularEstado(dataEst[2],dataUds)) return(true);
        dataEst[3].caso = 1015;
        dataEst[3].s = dataEst[0].s;
        if (dataSust.calcularEstado(dataEst[3],dataUds)) return(true);
        // Order matters here. State 9 feeds h to state 10 and t to state 8, and state 11 feeds h
        // to state 4 and t to state 7. State 5 feeds s to state 6.
        dataEst[9].caso = 1016;
        dataEst[9].x = 0.0;
        if (dataSust.calcularEstado(dataEst[9],dataUds)) return(true);
        dataEst[10].caso = 1014;
        dataEst[10].h = dataEst[9].h;
        if (dataSust.calcularEstado(dataEst[10],dataUds)) return(true);
        dataEst[11].caso = 1016;
        dataEst[11].x = 0.0;
        if (dataSust.calcularEstado(dataEst[11],dataUds)) return(true);
        dataEst[4].caso = 1014;
        dataEst[4].h = dataEst[11].h;
        if (dataSust.calcularEstado(dataEst[4],dataUds)) return(true);
        dataEst[5].caso = 1016;
        dataEst[5].x = 0.0;
        if (dataSust.calcularEstado(dataEst[5],dataUds)) return(true);
        dataEst[6].caso = 1015;
        dataEst[6].s = dataEst[5].s;
        if (dataSust.calcularEstado(dataEst[6],dataUds)) return(true);
        dataEst[7].caso = 1012;
        dataEst[7].t = dataEst[11].t;
        if (dataSust.calcularEstado(dataEst[7],dataUds)) return(true);
        dataEst[8].caso = 1012;
        dataEst[8].t = dataEst[9].t;
        if (dataSust.calcularEstado(dataEst[8],dataUds)) return(true);
        break;

      case 23:

        dataEst[0].caso = 1012;
        if (dataSust.calcularEstado(dataEst[0],dataUds)) return(true);
        dataEst[4].p = dataEst[3].p;
        dataEst[5].p = dataEst[2].p;
        dataEst[6].p = dataEst[2].p;
        dataEst[7].p = dataEst[0].p;
        dataEst[8].p = dataEst[0].p;
        dataEst[9].p = dataEst[1].p;
        dataEst[10].p = dataEst[2].p;
        dataEst[1].caso = 1015;
        dataEst[1].s = dataEst[0].s;
        if (dataSust.calcularEstado(dataEst[1],dataUds)) return(true);
        dataEst[2].caso = 1015;
        dataEst[2].s = dataEst[0].s;
        if (dataSust.calcularEstado(dataEst[2],dataUds)) return(true);
        dataEst[3].caso = 1015;
        dataEst[3].s = dataEst[0].s;
        if (dataSust.calcularEstado(dataEst[3],dataUds)) return(true);
        // Like tipo 22, but state 4 (x = 0) feeds s to state 5, and state 6 (x = 0) feeds s to
        // state 7.
        dataEst[9].caso = 1016;
        dataEst[9].x = 0.0;
        if (dataSust.calcularEstado(dataEst[9],dataUds)) return(true);
        dataEst[10].caso = 1014;
        dataEst[10].h = dataEst[9].h;
        if (dataSust.calcularEstado(dataEst[10],dataUds)) return(true);
        dataEst[4].caso = 1016;
        dataEst[4].x = 0.0;
        if (dataSust.calcularEstado(dataEst[4],dataUds)) return(true);
        dataEst[5].caso = 1015;
        dataEst[5].s = dataEst[4].s;
        if (dataSust.calcularEstado(dataEst[5],dataUds)) return(true);
        dataEst[6].caso = 1016;
        dataEst[6].x = 0.0;
        if (dataSust.calcularEstado(dataEst[6],dataUds)) return(true);
        dataEst[7].caso = 1015;
        dataEst[7].s = dataEst[6].s;
        if (dataSust.calcularEstado(dataEst[7],dataUds)) return(true);
        dataEst[8].caso = 1012;
        dataEst[8].t = dataEst[9].t;
        if (dataSust.calcularEstado(dataEst[8],dataUds)) return(true);
        break;

      // An unknown tipo counts as a failure.
      default: return(true);
    }

    return(false);
  }

  public String getErrorCalculo()
  {
    // Finds the lowest index below dataNumEstAll whose isError() is true. The loop condition stops
    // at the first match.
    int auxError = -1;
    for (int i=0; auxError<0 && i<dataNumEstAll; i++)
    {
      if (dataEst[i].isError()) auxError = i;
    }

    // A failed state below dataNumEst is named by a letter, a to e for indices 0 to 4. An in-range
    // index of 5 or more gets only the generic text.
    if (!(auxError<0 || auxError>=dataNumEst))
    {
      switch (auxError)
      {
        case 0: return(CSustLang.error_calcEst+": "+CSustLang.estado+CSustLang.getCom1("a"));
        case 1: return(CSustLang.error_calcEst+": "+CSustLang.estado+CSustLang.getCom1("b"));
        case 2: return(CSustLang.error_calcEst+": "+CSustLang.estado+CSustLang.getCom1("c"));
        case 3: return(CSustLang.error_calcEst+": "+CSustLang.estado+CSustLang.getCom1("d"));
        case 4: return(CSustLang.error_calcEst+": "+CSustLang.estado+CSustLang.getCom1("e"));
        default: return(CSustLang.error_calcEst);
      }
    }
    else
    {
      // Reached when no state failed, or when the failure is in a state at or above dataNumEst.
      // The input rules for the tipo are then tested in order, and the first broken rule's message
      // is returned. This runs even after a successful calculation.
      switch (dataTipo)
      {
        case 0:

          if (dataEst[1].t<=dataEst[0].t) return(CSustLang.getXY(
                  CSustLang.xMustLTy,CCicloWizardUtil.STR_Ta,CCicloWizardUtil.STR_Tb));
          if (dataEst[1].s<=dataEst[0].s) return(
                  CSustLang.getXY(CSustLang.xMustUp,CCicloWizardUtil.STR_Pa)+
                  CSustLang.getPar(CSustLang.getXY(CSustLang.xMustDown,CCicloWizardUtil.STR_Pb)));
          break;

        case 1:
        case 2:

          if (dataEst[1].t<=dataEst[0].t) return(CSustLang.getXY(
                  CSustLang.xMustLTy,CCicloWizardUtil.STR_Ta,CCicloWizardUtil.STR_Tb));
          if (dataEst[1].p<=dataEst[0].p) return(CSustLang.getXY(
                  CSustLang.xMustLTy,CCicloWizardUtil.STR_Pa,CCicloWizardUtil.STR_Pb));
          break;

        case 3:

          if (dataEst[2].t<=dataEst[0].t) return(CSustLang.getXY(
                  CSustLang.xMustLTy,CCicloWizardUtil.STR_Ta,CCicloWizardUtil.STR_Tc));
          if (dataEst[1].p<=dataEst[0].p) return(CSustLang.getXY(
                  CSustLang.xMustLTy,CCicloWizardUtil.STR_Pa,CCicloWizardUtil.STR_Pb));
          if (dataEst[2].p<=dataEst[1].p) return(CSustLang.getXY(
                  CSustLang.xMustLTy,CCicloWizardUtil.STR_Pb,CCicloWizardUtil.STR_Pc));
          break;

        case 4:
        case 5:

          if (dataEst[1].t<=dataEst[0].t) return(CSustLang.getXY(
                  CSustLang.xMustLTy,CCicloWizardUtil.STR_Ta,CCicloWizardUtil.STR_Tb));
          if (dataEst[1].p<=dataEst[0].p) return(CSustLang.getXY(
                  CSustLang.xMustLTy,CCicloWizardUtil.STR_Pa,CCicloWizardUtil.STR_Pb));
          break;

        case 6:

          // Besides p0 < p1 and t0 < t1, tipo 6 needs dataRend[0] in [0, 1], and state 2's t must
          // be below state 4's.
          if (dataEst[0].p>=dataEst[1].p) return(CSustLang.getXY(
                  CSustLang.xMustLTy,CCicloWizardUtil.STR_Pa,CCicloWizardUtil.STR_Pb));
          if (dataEst[0].t>=dataEst[1].t) return(CSustLang.getXY(
                  CSustLang.xMustLTy,CCicloWizardUtil.STR_Ta,CCicloWizardUtil.STR_Tb));
          if (dataRend[0]<0.0) return(CSustLang.getXY(
                  CSustLang.xMustPos,CSustLang.rend_regener));
          if (dataRend[0]>1.0) return(CSustLang.getXY(
                  CSustLang.xMustLEy,CSustLang.rend_regener,"1"));
          if (dataEst[2].t>=dataEst[4].t) return(CSustLang.errorEnteringDatum+": "+CSustLang.getXY
            (CSustLang.xMustLTy,"T"+CSustLang.getCor(CSustLang.outputCompresor),"T"+CSustLang.getCor(CSustLang.outputTurbina)));
          break;

        case 10:

          // For tipo 10, state 0 must exceed state 1 in both p and t, and state 1's p must be
          // below the p of getPtoCritico.
          if (dataEst[0].p<=dataEst[1].p) return(CSustLang.getXY(
                  CSustLang.xMustGTy,CCicloWizardUtil.STR_Pa,CCicloWizardUtil.STR_Pb));
          if (dataEst[0].t<=dataEst[1].t) return(CSustLang.getXY(
                  CSustLang.xMustGTy,CCicloWizardUtil.STR_Ta,CCicloWizardUtil.STR_Tb));
          if (dataEst[1].p>=dataSust.getPtoCritico(dataUds).p) return(CSustLang.getXY(
                  CSustLang.xMustLTy,CCicloWizardUtil.STR_Pb,CCicloWizardUtil.STR_Pcrit));
          break;

        case 11:

          if (dataEst[0].p>=dataEst[1].p) return(CSustLang.getXY(
                  CSustLang.xMustLTy,CCicloWizardUtil.STR_Pa,CCicloWizardUtil.STR_Pb));
          if (dataEst[0].t>=dataEst[1].t) return(CSustLang.getXY(
                  CSustLang.xMustLTy,CCicloWizardUtil.STR_Ta,CCicloWizardUtil.STR_Tb));
          if (dataEst[1].p>=dataSust.getPtoCritico(dataUds).p) return(CSustLang.getXY(
                  CSustLang.xMustLTy,CCicloWizardUtil.STR_Pb,CCicloWizardUtil.STR_Pcrit));
          break;

        case 20:
        case 21:

          // Each p must be strictly greater than the next one, and state 1's p must be below the p
          // of getPtoCritico.
          if (dataEst[0].p<=dataEst[1].p) return(CSustLang.getXY(
                  CSustLang.xMustGTy,CCicloWizardUtil.STR_Pa,CCicloWizardUtil.STR_Pb));
          if (dataEst[1].p<=dataEst[2].p) return(CSustLang.getXY(
                  CSustLang.xMustGTy,CCicloWizardUtil.STR_Pb,CCicloWizardUtil.STR_Pc));
          if (dataEst[1].p>=dataSust.getPtoCritico(dataUds).p) return(CSustLang.getXY(
                  CSustLang.xMustLTy,CCicloWizardUtil.STR_Pb,CCicloWizardUtil.STR_Pcrit));
          break;

        case 22:
        case 23:

          if (dataEst[0].p<=dataEst[1].p) return(CSustLang.getXY(
                  CSustLang.xMustGTy,CCicloWizardUtil.STR_Pa,CCicloWizardUtil.STR_Pb));
          if (dataEst[1].p<=dataEst[2].p) return(CSustLang.getXY(
                  CSustLang.xMustGTy,CCicloWizardUtil.STR_Pb,CCicloWizardUtil.STR_Pc));
          if (dataEst[2].p<=dataEst[3].p) return(CSustLang.getXY(
                  CSustLang.xMustGTy,CCicloWizardUtil.STR_Pc,CCicloWizardUtil.STR_Pd));
          if (dataEst[1].p>=dataSust.getPtoCritico(dataUds).p) return(CSustLang.getXY(
                  CSustLang.xMustLTy,CCicloWizardUtil.STR_Pb,CCicloWizardUtil.STR_Pcrit));
          break;

        default: return(CSustLang.error_tipo);
      }
    }


    // Ultima comprobación
    if (auxError>=0) return(CSustLang.error_calcEst+": "+CSustLang.estado_+(auxError+1));
    return(null);
  }



// ************************************ other

  public String getDataName() { return(dataName); }

  public boolean isPropEditable(int inNum, boolean isPropP)
  {
    // States at or above dataNumEst are never editable.
    if (inNum >= dataNumEst) return(false);

    switch (dataTipo)
    {
      case 0 :
      case 1 :
      case 2 :
      case 4 :
      case 5 :
      case 6 :
        // For these tipos, states 0 and 1 are editable for either property.
        if (inNum <= 1) return(true);
        break;

      case 3 :
        if (inNum == 0) return(true);
        if (inNum == 2) return(true);
        // For tipo 3, states 0 and 2 accept both properties, and any other state below dataNumEst
        // only when isPropP is true.
        return(isPropP);

      case 10 :
      case 20 :
      case 21 :
      case 22 :
      case 23 :
        if (inNum == 0) return(true);
        return(isPropP);

      case 11 :
        // For tipo 11, only states 0 and 1 are editable, and only when isPropP is true. This
        // matches doUpdateValores, which gives state 0 a fixed x rather than using an entered t.
        if (inNum == 0) return(isPropP);
        if (inNum == 1) return(isPropP);
        break;

      default: 
        return(false);
    }
    return(false);
  }
}
