package dalralia;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;

import dalralia.gui.CGrafSketch;
import dalralia.gui.CPropsGuiUtil;
import dalralia.uds.CUds;

import tgui.gui.CUserMessageGui;
import tgui.lang.CLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;

/** Contiene todas las propiedades necesarias para definir un ciclo.
*/
public class CCiclo implements CPropsUtil.CProps {

   //=== . DEFINICIÓN DE DATOS . ==============================================================|
/** <pre>
* Datos:
* -dataCiclo       Éste es un CProc especial que simboliza a todo el ciclo.
*/
   private CProc dataCiclo;
   
/** Unidades que se usan en el ciclo. */
   private CUds dataUds   = new CUds();

/** Estado del ciclo; isolínea o máquina térmica.
* false: Máquina térmica; ciclo normal.
* true:  Isolínea; son ciclos cortados.
*/
   private boolean dataIsIsolinea = false;
   
/** Referencia a los estados que forman el ciclo. Contiene objetos de la clase CEstCic */
   private ArrayList<CEstCic> dataEstados     = new ArrayList<CEstCic>(4);

/** Referencia a los procesos que unen los estados del ciclo. Contiene objetos de la clase CProcCic. */
   private ArrayList<CProcCic> dataProcesos   = new ArrayList<CProcCic>(4);
   
/** Interface con todos los valores gráficos del ciclo.
* Es null si no tiene componente gráfico asignado.
*/
   private CPropsGuiUtil.CCicloGui dataCicloGui;

/** Sustancia de trabajo. */
   private CSust dataSust;
   
   

   //=== . INICIALIZACIÓN . ===================================================================|
/** Constructor para ciclos que no necesitan componente gráfico. */
public CCiclo    (CUds inUds, CSust inSust)
{
   // dataCiclo and dataUds must exist before setSust, because setSust recomputes through
   // doUpdatePropsCiclo, which uses both.
   dataCiclo = new CProc();
   dataUds.copiar(inUds);
   dataIsIsolinea = false;
   dataCicloGui = null;
   setSust(inSust);
}

/** Constructor con propiedades del ciclo y componente gráfico. */
public CCiclo (boolean inIsIsolinea, CProc inPropsCiclo, CUds inUds, CSust inSust, 
               CPropsGuiUtil.CCicloGui inCicloGui)
{
// Si no vienen propiedades del ciclo, creo un CProc nuevo.
   dataCiclo = (inPropsCiclo == null)? new CProc(): inPropsCiclo;
   dataUds.copiar(inUds);
   // dataCicloGui is still null at this point, so the recalculation inside setSust sends no GUI
   // update.
   setSust(inSust);
   dataIsIsolinea = inIsIsolinea;
   dataCicloGui = inCicloGui;
}

/** Creo una réplica exacta.
 * No creo la réplica manualmente porque entonces tendría que actualizar este código cada vez que
 * modifique el resto.
* Hago la réplica escribiendo y leyendo el ciclo en memoria.
*/
public CCiclo (CCiclo inCiclo)
{
   // The two-argument constructor sets the units and substance and leaves the GUI null, so the
   // replica never has a graphical component.
   this(inCiclo.getUds(),inCiclo.getSust());
   try
   {
      ByteArrayOutputStream auxBytes = new ByteArrayOutputStream();
      // 105 must be one of the versions streamWrite accepts; any other version throws IOException.
      CObjectOutputStream auxOutStream = new CObjectOutputStream(auxBytes, 105);
      inCiclo.streamWrite(auxOutStream);
      auxOutStream.flush();
      auxOutStream.close();
      
      CObjectInputStream auxInStream = new CObjectInputStream( 
                                          new ByteArrayInputStream(auxBytes.toByteArray()));
      streamRead(auxInStream, inCiclo.getUds(), inCiclo.getSust());
      auxInStream.close();
   }
   catch(Exception e)
   {
      e.printStackTrace();
   }
}

/** Copio todos los valores de inCiclo a este objeto.
* No copio datos de recorrido ni gráficos. */
public void copiarProps(CCiclo inCiclo)
{
   // Lists, substance and GUI are not copied, and the cycle totals are not recomputed.
   dataCiclo.copiar(inCiclo.dataCiclo);
   dataIsIsolinea = inCiclo.dataIsIsolinea;
   dataUds.copiar(inCiclo.dataUds);
}



   //=== . PUNTEROS A LISTAS DE DATOS . =======================================================|
/** Referencia a la componente gráfica del Ciclo.
* Es null si no hay gráfica asignada.
*/
public CGrafSketch.CGrafGui getGraf()
{
   return (dataCicloGui == null)? null: dataCicloGui.getGraf();
}

@Override
public CUds getUds()
{
   return dataUds;
}

/** INVESTIGAR:
* Debo cambiar todas las unidades manualmente, ¿habrá una forma de no hacerlo?
*/
public void setUds (CUds inUds)
{
   // Records whether the cycle was at unit mass before conversion. An unbalanced cycle gives -1
   // here, which never counts as unit mass.
   boolean auxIsMasaUnidad = Math.abs(getMasaCiclo(true) - 1) < 1.0e-5;
   Iterator<CEstCic> auxtIEst = dataEstados.iterator();
   CEstCic auxEst;
   while (auxtIEst.hasNext())
   {
      auxEst = auxtIEst.next();
      // Each state and process needs the old units, so dataUds is overwritten only after both
      // loops.
      auxEst.setUnidadesOld2new(dataUds, inUds);
   }
   Iterator<CProcCic> auxtIProc = dataProcesos.iterator();
   CProcCic auxProc;
   while (auxtIProc.hasNext())
   {
      auxProc = auxtIProc.next();
      auxProc.setUnidadesOld2new(dataUds, inUds);
   }
   dataUds.copiar(inUds);
   // If the mass was 1 before and the unit change altered its number, it is set back to 1. setMasa
   // also recomputes the cycle totals; otherwise doUpdatePropsCiclo does it.
   if (auxIsMasaUnidad && Math.abs(getMasaCiclo(true) - 1) >= 1.0e-5)
   {
      setMasa(1,null);
   }
   else
   {
      doUpdatePropsCiclo();
   }
}

@Override
public CSust getSust()
{
   return dataSust;
}

/** Entrega los datos de flujo del ciclo.
*/
public CProc getProc()
{
   return dataCiclo;
}

/** Propiedad del ciclo completo.
*/
@Override
public double getProp (int inTipoProp)
{
   return dataCiclo.getProp(inTipoProp);
}

public ArrayList<CEstCic> getEstadosCiclo()
{
   return dataEstados;
}

/** Entrega los procesos que unen los estados que forman ciclo.
*/
public ArrayList<CProcCic> getProcesosCiclo()
{
   return dataProcesos;
}



   //=== . INTERFACE GRÁFICA . ================================================================|
/** Ciclo con gráfica.
*/
@Override
public CCiclo getCiclo()
{
   return this;
}

public CPropsGuiUtil.CCicloGui getCicloGui()
{
   return dataCicloGui;
}

public void setCicloGui (CPropsGuiUtil.CCicloGui inCicloGui)
{
   dataCicloGui = inCicloGui;
}

/** true: Si es una isolínea; es un ciclo cortado.
*/
public boolean isIsolinea()
{
   return dataIsIsolinea;
}

/** Determina si el ciclo tiene menos de dos procesos.
 * true: Sí es un sólo proceso o ninguno.
 * false: Tiene varios procesos.
*/
public boolean isCicloSingleEstProc()
{
   if (dataProcesos.size() < 2) return true;
   return false;
}

/** true: Si todos los estados están unidos a exactamente 2 procesos,
*        uno exactamente entrando y el otro exactamente saliendo.
*/
public boolean isCicloSimpleCircular()
{
   CEstCic auxEst;
   ArrayList<CProcCic> auxProc;
   int auxCont;
   
   for (int i = dataEstados.size()-1; i >= 0; i--)
   {
      auxEst = dataEstados.get(i);
      auxProc = auxEst.getProcesos();
      if (auxProc.size() != 2) return false;
      
      auxCont = 0;
      if (auxProc.get(0).getEst0() == auxEst) auxCont++;
      if (auxProc.get(1).getEst0() == auxEst) auxCont++;
      
      if (auxCont != 1) return false;
   }
   return true;
}

/** Determina si es máquina o maquina térmica.
* null:  Uno o más estados no tienen procesos y/o adopta valores NaN. La solución es ambigua.
* true:  Máquina térmica.
* false: Máquina frigorífica.
*/
public Boolean isRendMaqTermica()
{
// Si algún estado tiene menos de dos procesos, no se puede determinar.
   for (int i = dataEstados.size()-1; i >= 0; i--)
   {
      if (dataEstados.get(i).getProcesos().size() < 2) return null;
   }
// Determino si es máquina o maquina térmica.
   return (Double.isNaN(dataCiclo.Ws))? null: (dataCiclo.isD2G)? Boolean.TRUE: Boolean.FALSE;
}

/** true: Si hay tantos estados como procesos y todos los estados están unidos a exactamente
*        2 procesos, que no son ambos de tipo 1.
*/
public boolean isRendEnable()
{
   boolean auxIsEnable   = (dataEstados.size() == dataProcesos.size());
   ArrayList<CProcCic> auxV;
   
   for (int i = dataEstados.size()-1; auxIsEnable && (i >= 0); i--)
   {
      auxV = dataEstados.get(i).getProcesos();
      if (auxV.size() == 2)
      {
         auxIsEnable   = (auxV.get(0).getProc().getTipo() != 1 ||
                          auxV.get(1).getProc().getTipo() != 1);
      }
      else auxIsEnable   = false;
   }
   return auxIsEnable;
}



   //=== . MÉTODOS PÚBLICOS DE ACCIÓN . =======================================================|
/** Nombre del objeto.
*/
@Override
public String getName (boolean inIsLong)
{
   // Prefixes the state-based name with the localized word for a cycle.
   return (inIsLong)? CSustLang.ciclo + " " + getName(): getName();
}

/** Encuentro el estado con el número más bajo; si no hay nombres numéricos,
* el primero en orden alfabético.
*/
public String getName ()
{
   // Non-numeric names are skipped. Example: names "3", "1" and "A" give "1". The alphabetical
   // fallback uses a Collator for the default locale.
   int auxInt;
   int auxMin  = Integer.MAX_VALUE;
   String auxName    = null;
   for (int i = 0; i < dataEstados.size(); i++)
   {
      try
      { auxInt = Integer.parseInt (dataEstados.get(i).getName());
        if (auxInt < auxMin) auxMin  = auxInt;
      }
      catch (Exception e) { }
   }
   if (auxMin >= Integer.MAX_VALUE)
   {
      Collator auxCollator = Collator.getInstance();
      String auxStr;
      for (int i = 0; i < dataEstados.size(); i++)
      {
         auxStr = dataEstados.get(i).getName();
         if ((auxName == null) || (auxCollator.compare(auxStr, auxName) < 0)) auxName    = auxStr;
      }
   }
   else auxName    = String.valueOf (auxMin);
   // A fixed prefix character is always put before the name.
   return "\u04e8" + auxName;
}

/** Entrega un vector con los nombres de todas las propiedades de los estados, procesos y del ciclo.
* Además entrega otro vector con todos los valores de las propiedades;
* la misma clasificación que los nombres.
* Los valores están en string.
*/
public void addNamesValues(ArrayList<String> inNames, ArrayList<String[]> inValues)
{
   CEstCic auxEst;
   for (int i = 0; i < dataEstados.size(); i++)
   {
      auxEst = dataEstados.get(i);
      CPropsUtil.addNamesValues(auxEst.getEst(), auxEst.getName(), true, 
                             inNames, inValues);
   }
   CProcCic auxProc;
   for (int i = 0; i < dataProcesos.size(); i++)
   {
      auxProc = dataProcesos.get(i);
      CPropsUtil.addNamesValues(auxProc.getProc(), auxProc.getName(false), false, 
                             inNames, inValues);
   }
   CPropsUtil.addNamesValues(dataCiclo, getName(), true, inNames, inValues);
}

/** Cambio otra referencia a la sustancia usada por el ciclo, sus estados y procesos.
*/
public void setSust(CSust inSust)
{
   dataSust = inSust;
   for (int i = 0; i < dataEstados.size(); i++)
   {
      if (dataEstados.get(i).getEstGui() != null) dataEstados.get(i).getEstGui().doUpdateSust();
   }
   for (int i = 0; i < dataProcesos.size(); i++)
   {
      if (dataProcesos.get(i).getProcGui() != null) dataProcesos.get(i).getProcGui().doUpdateSust();
   }
   doUpdatePropsCiclo();
}

/** Invierto el sentido en que se mueve el flujo del ciclo.
* <br>Paso 1: Descarto puntos de inicio: ninguno, o el estado o proceso.
*                                   cascada m estado: descarto ninguno
*                                   cascada 1 estado: descarto el proceso
*                                   rama: descarto el proceso
* <br>Paso 2: Invierto el ciclo usando los procesos como puntos de inicio, según el paso 1.
*/
public void invertir (CProcCic inProc           // Rama a invertir.
                     ,boolean inInvertirRama    // Punto de inicio = proceso.
                     ,CUserMessageGui inWarningPane)
{
   boolean error   = false;
// Cascada m: Inicio desde ciclo.
   if ((inProc == null) || (inInvertirRama && isCicloSimpleCircular()))
   {
      // Two passes: every process is first tested with invertir(true), and only if none reports an
      // error are they all inverted with invertir(false). A failure therefore leaves the cycle
      // unchanged.
      int ixProc   = dataProcesos.size() - 1;
      while (!error && ixProc >= 0)
      {
         error = dataProcesos.get(ixProc).invertir(true);
         ixProc--;
      }
      if (error)
      {
         // inWarningPane must be non-null whenever an inversion can fail.
         inWarningPane.doShowMessage(0, CSustLang.errorInvertirCiclo);
         return;
      }
      for (ixProc = dataProcesos.size() - 1; ixProc >= 0; ixProc--)
      {
         dataProcesos.get(ixProc).invertir(false);
      }
      renumerarEstados();
      if (dataCicloGui != null) dataCicloGui.doUpdateInvertirCiclo();
   }
// Rama o cascada 1: Inicio desde proceso.
   else
   {
      // Same test-then-apply order for a single process or branch. The return values of the apply
      // calls below are ignored because the test pass already succeeded.
      error = inProc.invertir(true);
      if (inInvertirRama && !error)
      {
         error = invertirRama(inProc, inProc.getEst0(), true);
         // Short-circuit: if the first side fails, the second side is not tested.
         error = error || invertirRama(inProc, inProc.getEst1(), true);
      }
      if (error)
      {
         inWarningPane.doShowMessage(0, inInvertirRama ? CSustLang.errorInvertirRama : CSustLang.errorInvertirProceso);
         return;
      }
      inProc.invertir(false);
      if (inInvertirRama)
      {
         invertirRama(inProc, inProc.getEst0(), false);
         invertirRama(inProc, inProc.getEst1(), false);
      }
   }
   doUpdatePropsCiclo();
}

/** Invierto un proceso del ciclo.
* isTesting: true: Pruebo si hay error; false: realizo el cambio.
*/
private boolean invertirRama (CProcCic inProc, CEstCic inEst, boolean isTesting)
{
   boolean auxError   = false;
   ArrayList<CProcCic> auxV   = inEst.getProcesos();
   if (auxV.size() == 2)
   {
      CProcCic auxProc;
      auxProc = auxV.get(0);
      if (auxProc == inProc) auxProc = auxV.get(1);
      auxError = auxProc.invertir(isTesting);
      if (!auxError)
      {
         auxError = invertirRama(auxProc, (auxProc.getEst0() == inEst)? auxProc.getEst1(): auxProc.getEst0()
                                ,isTesting);
      }
   }
   return auxError;
}

/** Asigno la masa a la rama de los procesos inProc sin incluir el proceso inProc.
* Esta función se llama a sí misma recurrentemente.
*/
private void setMasaRama (CProcCic inProc, CEstCic inEst, double inMasa)
{
   ArrayList<CProcCic> auxV   = inEst.getProcesos();
   if (auxV.size() == 2)
   {
      CProcCic auxProc   = auxV.get(0);
      CProcCic auxProc2   = auxV.get(1);
      // Stops where both processes leave the state or both enter it, because mass does not pass
      // through such a state in series. It also stops at any state that does not have exactly two
      // processes.
      if ((auxProc.getEst0() == inEst && auxProc2.getEst0() == inEst)
          || (auxProc.getEst1() == inEst && auxProc2.getEst1() == inEst)) return;
      if (auxProc == inProc)
      { auxProc = auxProc2;
      }
      auxProc.setMasa(inMasa);
      setMasaRama(auxProc, (auxProc.getEst0() == inEst)? auxProc.getEst1(): auxProc.getEst0(), inMasa);
   }
}

public ArrayList<CProcCic> getProcesosRama (CProcCic[] inProc, int inNumProc)
{
   if (inNumProc < 1) return new ArrayList<CProcCic>();
   
   // A simple circular cycle has no end to stop the walk: every state has exactly two processes,
   // so getProcesosRama0 would go round the ring forever. The whole process list is returned
   // instead, as a new list so callers cannot change dataProcesos through it.
   if (isCicloSimpleCircular()) return new ArrayList<CProcCic>(getProcesosCiclo());
   
   ArrayList<CProcCic> auxV   = new ArrayList<CProcCic>();
   for (int i = 0; i < inNumProc; i++)
   {
      if (!auxV.contains(inProc[i])) auxV.add(inProc[i]);
      getProcesosRama0(auxV, inProc[i], inProc[i].getEst0());
      getProcesosRama0(auxV, inProc[i], inProc[i].getEst1());
   }
   return auxV;
}

private void getProcesosRama0 (ArrayList<CProcCic> inV, CProcCic inProc, CEstCic inEst)
{
   ArrayList<CProcCic> auxProcs   = inEst.getProcesos();
   if (auxProcs.size() == 2)
   {
      CProcCic auxProc   = (inProc == auxProcs.get(0))? auxProcs.get(1): auxProcs.get(0);
      if (!inV.contains(auxProc)) inV.add(auxProc);
      getProcesosRama0(inV, auxProc, (auxProc.getEst0() == inEst)? auxProc.getEst1(): auxProc.getEst0());
   }
}

/** Cambia la masa a uno solo de los procesos o a todos los procesos juntos,
* dependiendo de los procesos elegidos para el cambio.
* inProc != null:  masa final de ese proceso.
* inProc == null:  masa total de todos los procesos.
* Al cambiar la masa se alteran todas las propiedades de los estados involucrados.
* SI NO SE CUMPLE EL BALANCE DE MASA, ESTA FUNCIÓN FALLA RESPECTO DE LA CORRECCIÓN DE LOS RESULTADOS.
* Retorna true si la masa no es válida.
*/
public boolean setMasa (double inMasa, CProcCic inProc)
{
   // NaN, zero or negative mass is rejected and nothing changes; true means rejected.
   if (Double.isNaN(inMasa) || inMasa <= 0)
   {
      return true;
   }
   
// Cascada m
   if (inProc == null || isCicloSimpleCircular())
   {
      // Scales every process by the same ratio. Example: cycle mass 2 and inMasa 3 give auxRel
      // 1.5, so a process of 0.5 becomes 0.75. getMasaCiclo(false) is used so that an unbalanced
      // cycle does not yield -1.
      double auxRel   = (inProc == null)? inMasa / getMasaCiclo(false)
                                        : inMasa / inProc.getProc().getMasa();
      for (int i = dataProcesos.size() - 1; i >= 0; i--)
      {
         CProcCic auxProc   = dataProcesos.get(i);
         auxProc.setMasa(auxRel * auxProc.getProc().getMasa());
      }
   }
// Rama
   else
   {
      inProc.setMasa(inMasa);
      setMasaRama(inProc, inProc.getEst0(), inMasa);
      setMasaRama(inProc, inProc.getEst1(), inMasa);
   }
   doUpdatePropsCiclo();
   return false;
}

/** Encargada de actualizar todos las propiedades del ciclo global.
*/
public void doUpdatePropsCiclo ()
{
   int auxMax   = dataProcesos.size();
   double auxWsTotal    = 0;
   double auxQpos    = 0;
   double auxQneg    = 0;
   double auxBWs    = 0;
   double auxFactorConv    = getUds().getFactorConv2ConvNeg();
   dataCiclo.init(false);
   // The cycle mass is set only when there are processes.
   if (auxMax > 0) dataCiclo.setMasa(getMasaCiclo(true));
   
   for (int i = 0; i < auxMax; i++)
   {
      CProc auxProc = dataProcesos.get(i).getProc();
      dataCiclo.add(auxProc);
      // Processes with NaN shaft work are left out of auxWsTotal, but they are still added to
      // dataCiclo above.
      if (!Double.isNaN(auxProc.Ws))
      { auxWsTotal += auxProc.Ws;
      }

      if (auxProc.Q > 0) { auxQpos += auxProc.Q; auxBWs    += auxProc.incB + auxFactorConv*auxProc.Ws; }
      else               auxQneg += auxProc.Q;
   }
   // The sign that marks a heat engine depends on the work sign convention of the units: total
   // work of at least 0 under the negative convention, at most 0 otherwise.
   dataCiclo.isD2G    = (getUds().isAnalConvNeg())? (auxWsTotal >= 0): (auxWsTotal <= 0);
   // The efficiencies use dataCiclo.Ws and Wt accumulated by add(), not auxWsTotal. rend_2ley is
   // always NaN here. All four are NaN when isRendEnable is false.
   if (isRendEnable())
   {
      dataCiclo.rend_1ley    = auxFactorConv * (dataCiclo.Ws / auxQpos);
      dataCiclo.rend_2ley    = Double.NaN;
      dataCiclo.rend_bomb    = auxFactorConv * (auxQneg / dataCiclo.Ws);
      dataCiclo.rend_frig    = auxFactorConv * (-auxQpos / dataCiclo.Wt);
   }
   else
   {
      dataCiclo.rend_1ley    = Double.NaN;
      dataCiclo.rend_2ley    = Double.NaN;
      dataCiclo.rend_frig    = Double.NaN;
      dataCiclo.rend_bomb    = Double.NaN;
   }
   if (dataCicloGui != null) dataCicloGui.doUpdateChangedProps();
}

/** Entrega la masa total del ciclo.
* Toma la mayor masa de los procesos y, para los estados con flujos coincidentes,
* la suma de las masas de los procesos de ese estado.
* @param checkBalanceMasa true: Si en algún estado los flujos no son coincidentes y no se cumple
*        el balance de masa, entonces retorna -1.
*        false: No revisa el balance de masa.
* @return La masa encontrada. Si checkBalanceMasa = true, entonces valor negativo significa error;
*         valor positivo se cumple balance de masa.
*/
public double getMasaCiclo (boolean checkBalanceMasa)
{
   // With no processes, the result is 0.
   double auxMaxMasa = 0;
// Encuentra la masa más alta de los procesos.
   for (int ixProc = dataProcesos.size()-1; ixProc >= 0; ixProc--)
   {
      auxMaxMasa = Math.max(auxMaxMasa, dataProcesos.get(ixProc).getProc().getMasa());
   }

// Calcula la masa total, verificando los flujos de entrada.
   boolean auxIsCoincidentes;
   CEstCic auxEst;
   CProcCic auxProc;
   double auxBalanceMasa;
   for (int ixEst = dataEstados.size()-1; ixEst >= 0; ixEst--)
   {
      auxBalanceMasa    = 0;
      auxIsCoincidentes = true;
      auxEst = dataEstados.get(ixEst);
      
// Si sólo tiene un proceso conectado, no puede formar problema.
      if (auxEst.getProcesos().size() > 1)
      {
         boolean auxIsSalida = (auxEst.getProcesos().get(0).getEst0() == auxEst);
         for (int ixProc = auxEst.getProcesos().size() - 1; ixProc >= 0 && auxIsCoincidentes; ixProc--)
         {
            auxProc = auxEst.getProcesos().get(ixProc);
            auxIsCoincidentes = auxIsCoincidentes &&
                                (auxIsSalida == (auxProc.getEst0() == auxEst));
            auxBalanceMasa += Math.abs(auxProc.getProc().getMasa());
         }
         if (auxIsCoincidentes) auxMaxMasa = Math.max(auxMaxMasa,auxBalanceMasa);
      }
   }
   
// Verifico el balance de masa en cada estado.
   if (!checkBalanceMasa) return auxMaxMasa;
   boolean auxBalanced = true;
   // Outgoing mass counts as positive and incoming as negative. A state passes if all its
   // processes run the same way, or if the net mass is under 1e-5 of the largest mass. Example:
   // inflow 2 and outflows 1.5 and 0.5 give net 0, which is balanced. The first failing state ends
   // the loop, and the method returns -1.
   for (int ixEst = dataEstados.size()-1; auxBalanced && ixEst >= 0; ixEst--)
   {
      auxBalanceMasa    = 0;
      auxIsCoincidentes = true;
      auxEst = dataEstados.get(ixEst);
      
      if (auxEst.getProcesos().size() > 1)
      {
         boolean auxIsSalida = (auxEst.getProcesos().get(0).getEst0() == auxEst);
         for (int ixProc = auxEst.getProcesos().size() - 1; ixProc >= 0; ixProc--)
         {
            auxProc = auxEst.getProcesos().get(ixProc);
            auxIsCoincidentes = auxIsCoincidentes &&
                                (auxIsSalida == (auxProc.getEst0() == auxEst));
            if (auxProc.getEst0() == auxEst)
               auxBalanceMasa += auxProc.getProc().getMasa();
            else
               auxBalanceMasa -= auxProc.getProc().getMasa();
         }
         auxBalanced = auxBalanced && (auxIsCoincidentes || Math.abs(auxBalanceMasa) < (auxMaxMasa * 1.0e-5));
      }
   }
   return (auxBalanced)? auxMaxMasa: -1;
}


   
/** Recalcula todos los valores que dependen de las condiciones ambiente.
*/
public void setValoresAmb()
{
   for (int i = 0; i < dataEstados.size(); i++)
   {
      dataEstados.get(i).setValoresAmb(this);
   }
   for (int i = 0; i < dataProcesos.size(); i++)
   {
      dataProcesos.get(i).setValoresAmb(this);
   }
   doUpdatePropsCiclo();
}

/** Recalcula todos los valores que dependen de los valores de referencia.
*/
public void setValoresRef(double shiftH, double shiftS)
{
   for (int i = 0; i < dataEstados.size(); i++)
   {
      dataEstados.get(i).setValoresRef(this, shiftH, shiftS);
   }
   for (int i = 0; i < dataProcesos.size(); i++)
   {
      dataProcesos.get(i).setValoresRef(this, shiftH, shiftS);
   }
   doUpdatePropsCiclo();
}

/** Borro éste y todos los elementos que contiene.
*/
public boolean removeItself()
{
   // Refuses to delete while tryDivideCiclo is running, which avoids tearing the cycle down in the
   // middle of a split.
   if (tempIsDividing) return false;
   CPropsGuiUtil.CCicloGui auxGui   = dataCicloGui;
   // The GUI reference is cleared before borrar, so the recalculations triggered during removal
   // make no GUI callbacks.
   dataCicloGui = null;
   if (auxGui != null) auxGui.borrar(this);
   // Ends because each removeEstado call takes index 0 out of the list. When the last state goes,
   // removeEstado calls removeItself again; that nested call finds nothing left to do.
   while (!dataEstados.isEmpty())
   { removeEstado(dataEstados.get(0),false,true);
   }
   return true;
}

/** Borro el estado del ciclo y actualizo recursivamente todos los procesos asociados.
* Si el ciclo queda sin estados, entonces borro todo el ciclo.
* Retorna true si sí se borró el estado.
*/
public boolean removeEstado (CEstCic inEst, boolean inIsFirst, boolean inRemoveTheStructure)
{
   if (!dataEstados.remove(inEst)) return false;
   // With inRemoveTheStructure false, the state is only taken off this list; addEstado uses this
   // when a state moves to another cycle.
   if (!inRemoveTheStructure) return true;
   
   inEst.removeItself(this,inIsFirst);
   if (dataEstados.isEmpty()) removeItself();
   else if (inIsFirst)
   {
      tryDivideCiclo();
      doUpdatePropsCiclo();
   }
   return true;
}

public boolean removeProceso (CProcCic inProc, boolean inIsFirst, boolean inRemoveTheStructure)
{
   if (!dataProcesos.remove(inProc)) return false;
   if (!inRemoveTheStructure) return true;
   
   inProc.removeItself(this,inIsFirst);
   if (inIsFirst)
   {
      tryDivideCiclo();
      doUpdatePropsCiclo();
   }
   return true;
}

public boolean addEstado (CEstCic inEst)
{
   if (dataEstados.contains(inEst)) return false;
   if (inEst.getCiclo() != null)
   { inEst.getCiclo().removeEstado(inEst,false,false);
   }
   inEst.setCiclo(this);
   dataEstados.add(inEst);
   return true;
}

public boolean addProceso (CProcCic inProc)
{
   if (dataProcesos.contains(inProc)) return false;
   if (inProc.getCiclo() != null)
   { inProc.getCiclo().removeProceso(inProc,false,false);
   }
   inProc.setCiclo(this);
   // Checked again after setCiclo so the process is never listed twice.
   if (dataProcesos.contains(inProc)) return false;
   dataProcesos.add(inProc);
   return true;
}

/** Agrego los estados de inEsts y los procesos de inProcs al ciclo.
*/
public void addEstadosProcesos(ArrayList<CEstCic> inEsts, ArrayList<CProcCic> inProcs)
{
   if (inEsts != null)
   {
      for (int i = 0; i < inEsts.size(); i++)
      {
         addEstado(inEsts.get(i));
      }
   }
   if (inProcs != null)
   {
      for (int i = 0; i < inProcs.size(); i++)
      {
         addProceso(inProcs.get(i));
      }
   }
}

/** Agrega un estado en cascada o isolinea.
* @param inName Nombre del nuevo estado.
* @param inEst Desde estado donde se agregará el nuevo proceso.
* @param inTipo Tipo del proceso que unirá a inEst y el nuevo estado.
*/
public CEstCic addNewProc (String inName, CEstCic inEst, 
                        int inTipo , boolean inIsSuelto)
{
// Caso especial: tipo 10, agrega un proceso por cada extremo del estado.
   if (inTipo == 10)
   {
      // Type 10 needs at least two processes. It chains two new states, using the types of the
      // first and last processes. Both get inName, and the second one is returned.
      ArrayList<CProcCic> auxProc = inEst.getProcesos();
      if (auxProc.size() < 2) return null;
      
// Agrego un estado para cada uno de los procesos.
      CProcCic auxProc1 = auxProc.get(0);
      CProcCic auxProc2 = auxProc.get(auxProc.size()-1);
      CEstCic auxNewEst = addNewProc(inName, inEst, auxProc1.getProc().getTipo(), false);
      return addNewProc(inName, auxNewEst, auxProc2.getProc().getTipo(), false);
   }
   
// Caso normal.
   CEstCic est0 = null;
   CEstCic est1 = null;
   CProcCic auxProcPrev   = null;
   // The GUI is taken from inEst's cycle, not from this one.
   CPropsGuiUtil.CCicloGui auxCicloGui = inEst.getCiclo().getCicloGui();
   ArrayList<CProcCic> auxV   = inEst.getProcesos();
   int numProc = auxV.size();

// Paso 1: Creo el estado sin proceso.
   CEst auxCEst = new CEst(inEst.getEst());
   CEstCic auxNewEst = new CEstCic(inName, auxCEst, this);
   if (auxCicloGui != null) auxCicloGui.getNewEstGui(auxNewEst);
   
// Paso 2: Defino los puntos estado del nuevo proceso.
   auxProcPrev = (numProc == 0)? null: auxV.get(0);
   if (numProc == 0 || inIsSuelto)
   // Agrego un estado suelto.
   {
      est0 = inEst; est1 = auxNewEst;
   }
   else if (numProc == 1)
   // En cascada.
   {
      // Keeps the flow direction: if the existing process leaves inEst, the new process enters it.
      if (auxProcPrev.getEst0() == inEst)
      { est0 = auxNewEst; est1 = inEst;
      }
      else
      { est0 = inEst; est1 = auxNewEst;
      }
   }
   else
   // El estado ya tiene varios procesos; el primero se conecta al nuevo estado.
   {
      // Inserts the new state in series: the first process is moved off inEst onto the new state,
      // and the new process joins them in the same direction.
      if (auxProcPrev.getEst0() == inEst)
      {
         auxProcPrev.setEst0(auxNewEst, false);
         est0 = inEst; est1 = auxNewEst;
      }
      else
      {
         auxProcPrev.setEst1(auxNewEst, false);
         est0 = auxNewEst; est1 = inEst;
      }
   }
   
// Paso 3: Creo las variables de flujo.
   double auxMasa    = (auxProcPrev == null)? 1: auxProcPrev.getProc().getMasa();
                                        // Pongo 1 en caso de suelto, para que se conserve la masa.
   CProc auxProc = new CProc(inTipo, 1.0,
                            auxMasa, est0, est1);
   CProcCic auxProcCic   = new CProcCic(auxProc,est0,est1);
   if (auxCicloGui != null) auxCicloGui.getNewProcGui(auxProcCic);
   
// Paso 4: Actualizo las propiedades de los procesos, balance y afines.
   if (auxProcPrev != null) auxProcPrev.doUpdateBalance(true,false);
   auxProcCic.doUpdateBalance(true,false);
   doUpdatePropsCiclo();
   
   return auxNewEst;
}



   //=== . MÉTODOS SECUNDARIOS . ==============================================================|

/** Variable usada en esta clase para evitar recursiones infinitas.
*/
   private boolean tempIsDividing = false;

public boolean isDividing()
{
   return tempIsDividing;
}

/** Busco todos los procesos y estados contenidos por este ciclo.
* Si se pueden separar en grupos, entonces divido el ciclo.
* Entrega true si se pudo dividir.
*/
public boolean tryDivideCiclo()
{
   // The flag blocks re-entry through removal calls made by the GUI during the split. It is
   // cleared before returning.
   if (tempIsDividing) return false;
   tempIsDividing = true;
   
// Hay más de un estado; se debe revisar si las funciones no pueden separarse.
   ArrayList<CEstCic> tempIncludedEst;
   ArrayList<CProcCic> tempIncludedProc;
   
   CEstCic auxEstFirst;
   boolean isDivide   = false;
   if (dataEstados.size() > 1)
   {
      tempIncludedEst = new ArrayList<CEstCic>();
      tempIncludedProc= new ArrayList<CProcCic>();
      auxEstFirst = CCicloUtil.getFirstEst(dataEstados, dataProcesos);
      testingDivide(auxEstFirst, tempIncludedEst, tempIncludedProc);
      
      // States that cannot be reached from the first state form a separate group. Only the GUI
      // performs the split, but true is returned even without a GUI.
      if (tempIncludedEst.size() != dataEstados.size())
      {
         isDivide   = true;
         ArrayList<CEstCic> tempExcludedEst = new ArrayList<CEstCic>();
         ArrayList<CProcCic> tempExcludedProc = new ArrayList<CProcCic>();
         for (CEstCic auxEst : dataEstados)
         { if (!tempIncludedEst.contains(auxEst)) tempExcludedEst.add(auxEst);
         }
         for (CProcCic auxProc : dataProcesos)
         { if (!tempIncludedProc.contains(auxProc)) tempExcludedProc.add(auxProc);
         }
         if (dataCicloGui != null) dataCicloGui.doDivideCiclo(tempExcludedEst,tempExcludedProc);
      }
   }
   tempIsDividing = false;
   return isDivide;
}

/** Realimenta los vectores estados y procesos con todos los estados y procesos a
* los que se puede llegar desde inEst.
*/
private void testingDivide(CEstCic inEst, ArrayList<CEstCic> tempIncludedEst
                          ,ArrayList<CProcCic> tempIncludedProc)
{
// El estado ya fue evaluado.
   for (int i = tempIncludedEst.size()-1; i >= 0; i--)
   {
      if (inEst == tempIncludedEst.get(i)) return;
   }

   tempIncludedEst.add(inEst);
   boolean isAlreadyTesting;
   CProcCic auxProc;
   for (int ixProcsEst = inEst.getProcesos().size() - 1; ixProcsEst >= 0; ixProcsEst--)
   {
      auxProc = inEst.getProcesos().get(ixProcsEst);
      isAlreadyTesting = false;
      for (int ixProcsTemp = tempIncludedProc.size() - 1; ixProcsTemp >= 0; ixProcsTemp--)
      {
         if (auxProc == tempIncludedProc.get(ixProcsTemp))
         {
            isAlreadyTesting = true;
            break;
         }
      }
      if (!isAlreadyTesting)
      {
         tempIncludedProc.add(auxProc);
         testingDivide(auxProc.getEst0(), tempIncludedEst, tempIncludedProc);
         testingDivide(auxProc.getEst1(), tempIncludedEst, tempIncludedProc);
      }
   }
}



   //=== . RUTINAS DE RENUMERACIÓN DE ESTADOS . ===============================================|
/** Creo algunas rutinas para encontrar el punto inicial del sistema, dar al nombre de ese
* estado el número más bajo, y numerar el resto de los estados a medida que los voy encontrando.
* <br>Al comienzo, todos los estados se pondrán con esto: " ".
*/

/** Estado inicial de la renumeración.
*/
public void renumerarEstados()
{
   // Keeps the first state's number if its name is numeric, otherwise starts at 1. Example: a
   // first state named "5" gives 5, 6, 7 and so on.
   CEstCic auxEst = CCicloUtil.getFirstEst(dataEstados, dataProcesos);
   int auxMin;
   try
   { auxMin = Integer.parseInt(auxEst.getName());
   }
   catch (Exception excep)
   { auxMin = 1;
   }
   renumerarEstados(auxEst, auxMin);
}

/** Renumero desde un estado determinado.
* Su número actual se asigna a este estado.
*/
public void renumerarEstados(CEstCic inEst)
{
   if (inEst == null) return;
   int auxInt;
   try
   { auxInt = Integer.parseInt(inEst.getName());
   }
   catch (Exception e)
   { auxInt = 1;
   }
   renumerarEstados(inEst, auxInt);
}

/** Esta es un wrapper que llama a la función recursiva.
*/
public void renumerarEstados(CEstCic inEst, int inNum)
{
   // Isolines are never renumbered.
   if (dataIsIsolinea) return;
   int auxSize = dataEstados.size();
   int auxNext;
   for (int ixEst = 0; ixEst < auxSize; ixEst++)
   {
      // " " marks a state as not yet numbered. It must be applied to every state before numbering
      // starts.
      dataEstados.get(ixEst).setName(" ", false);
   }

   auxNext   = renumerarEstados0(inEst, inNum);
   // Numbers any states that cannot be reached from inEst, in list order, continuing the count.
   for (int ixEst = 0; ixEst < auxSize; ixEst++)
   {
      auxNext = renumerarEstados0(dataEstados.get(ixEst), auxNext);
   }
   if (dataCicloGui != null) dataCicloGui.doUpdateRenumerarEstados();
}

/** Numera inEst si todavía no tiene número, y sigue recursivamente por los procesos que salen
* de él, empezando por el de mayor diferencia de temperatura.
* Entrega el siguiente número libre, o -1 si es isolínea o inEst es null.
*/
private int renumerarEstados0(CEstCic inEst, int inNum)
{
   if (dataIsIsolinea || (inEst == null)) return -1;
   if (!inEst.getName().equals(" ")) return inNum;
   inEst.setName(String.valueOf(inNum), true);
   CProcCic auxProc   = null;
   int auxNumNext    = inNum + 1;
   ArrayList<CProcCic> auxProcs   = inEst.getProcesos();
   ArrayList<CProcCic> auxProcSal   = new ArrayList<CProcCic>(auxProcs.size()); // Procesos que salen.

// Agrego los procesos que salen del estado actual.
   for (int ixProc = 0; ixProc < auxProcs.size(); ixProc++)
   {
      auxProc = auxProcs.get(ixProc);
      if (auxProc.getEst0() == inEst) auxProcSal.add(auxProc);
   }

   // Análisis a procesos sobrantes de inEst.
   while (auxProcSal.size() > 0)
   {
      // Follows outgoing processes, largest temperature change first; on a tie, the later process
      // wins because of >=. If every change is NaN, the first process in the list is chosen.
      // Example: changes of 50 and 20 send the 50 branch through next.
      double maxT    = -1.0e+20;
      CProcCic auxProcMax = auxProcSal.get(0);
      
      for (int i = 0; i < auxProcSal.size(); i++)
      {
         auxProc = auxProcSal.get(i);
         double incT = Math.abs(auxProc.getEst0().getEst().t - auxProc.getEst1().getEst().t);
         if (incT >= maxT) { maxT = incT; auxProcMax = auxProc; }
      }
      auxNumNext   = renumerarEstados0(auxProcMax.getEst1(), auxNumNext);
      auxProcSal.remove(auxProcMax);
   }
   return auxNumNext;
}



   //=== . STREAMING . ========================================================================|
public void streamWrite (CObjectOutputStream outStream) throws IOException
{
   switch (outStream.getVersion())
   {
      // Versions 101 to 105 write the same layout, opened and closed by the marker 2350.
      case 101: case 102: case 103: case 104:
// Documento autoverificado.
         outStream.writeInt(2350);

// Estado Inicial y propiedades de flujo.
         dataCiclo.streamWrite(outStream);

// Tipo de ciclo.
         outStream.writeBoolean(dataIsIsolinea);

// Estados.
         outStream.writeInt(dataEstados.size());
         for (int i = 0; i < dataEstados.size(); i++)
         { dataEstados.get(i).streamWrite(outStream);
         }
// Procesos.
         outStream.writeInt(dataProcesos.size());
         CProcCic auxProc;
         for (int i = 0; i < dataProcesos.size(); i++)
         {
            auxProc = dataProcesos.get(i);
            // Endpoints are written as indices into dataEstados, so states must come before
            // processes. An endpoint that is not in this list gives -1, and reading it back then
            // fails.
            outStream.writeInt(dataEstados.indexOf(auxProc.getEst0()));
            outStream.writeInt(dataEstados.indexOf(auxProc.getEst1()));
            auxProc.streamWrite(outStream);
         }
         outStream.writeInt(2350);
         break;

      case 105:
         outStream.writeInt(2350);

// Estado Inicial y propiedades de flujo.
         dataCiclo.streamWrite(outStream);

// Tipo de ciclo.
         outStream.writeBoolean(dataIsIsolinea);

// Estados.
         outStream.writeInt(dataEstados.size());
         for (int i = 0; i < dataEstados.size(); i++)
         { dataEstados.get(i).streamWrite(outStream);
         }
// Procesos.
         outStream.writeInt(dataProcesos.size());
         for (int i = 0; i < dataProcesos.size(); i++)
         {
            auxProc = dataProcesos.get(i);
            outStream.writeInt(dataEstados.indexOf(auxProc.getEst0()));
            outStream.writeInt(dataEstados.indexOf(auxProc.getEst1()));
            auxProc.streamWrite(outStream);
         }
         outStream.writeInt(2350);
         break;

      default:
         // Any other stream version cannot be written.
         throw new IOException(CLang.version + CLang.getPar(getClass().getName(), false));
   }
}




/** Leo el ciclo desde inStream, con las unidades y sustancia indicadas.
*/
public void streamRead (CObjectInputStream inStream, CUds inUds, CSust inSust) throws IOException
{
// Leo datos desde inStream y dejo todo listo.
   int auxVersion    = inStream.readInt();
   int auxVersion2   = -1;
   dataEstados.clear();
   dataProcesos.clear();
   // Substance and units are set before any state or process is built from the stream.
   dataSust = inSust;
   dataUds.copiar(inUds);
   int auSize;
   int auxIx1,auxIx2;
   switch (auxVersion)
   {
      case 2350:

// Estado inicial y propiedades de flujo.
         dataCiclo.streamRead(inStream);

// Tipo de ciclo.
         dataIsIsolinea = inStream.readBoolean();

// Estados.
         auSize  = inStream.readInt();
         for (int i = 0; i < auSize; i++)
         { new CEstCic(inStream,this);
         }
// Procesos.
         auSize   = inStream.readInt();
         for (int i = 0; i < auSize; i++)
         {
            auxIx1      = inStream.readInt();
            auxIx2      = inStream.readInt();
            new CProcCic(inStream,dataEstados.get(auxIx1),dataEstados.get(auxIx2));
         }
// Leo versión auxiliar para verificar que todo está ok.
         auxVersion2 = inStream.readInt();
         break;

      default:
         auxVersion2 = -1;
         break;
   }
// Leí toda la información posible de este objeto.
   inStream.checkVersion(this,auxVersion,auxVersion2,2350);
}
}
