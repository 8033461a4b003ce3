package dalralia.sust.sustreal;

import dalralia.CEst;
import dalralia.CSust;
import dalralia.sust.CMath;

import tgui.util.CDebugUtil;

/** <p>Sustancia Real  
*   </p>
*/
public class CSustReal extends CSust implements CMath.CMath_ZReal,CMath.CMath_Newton
{
  protected double P_CRIT;          /*- Presión crítica                              -*/
  protected double T_CRIT;          /*- Temperatura crítica                          -*/
  protected double D_CRIT;          /*- Densidad crítica                             -*/

  /**
   * This is a mutable holder, so Htd_ph and Htd_ps can hand back temperature and density while
   * their boolean return only reports failure.
   */
  private class PunteroDouble
  {
    public double m;

    public PunteroDouble()
    {
    }
  }

  /* ------------------*/
  /* - Estado inicial -*/
  /* ------------------*/

  private CEst estCrit0 = new CEst();  /*- Punto critico  -*/
  private CEst estMin0  = new CEst();  /*- Punto de minimo -*/
  private CEst estMax0  = new CEst();  /*- Punto de máximo -*/
 
  private CEst domo0_max = new CEst();  /*- Punto saturado liquido de mayor presión -*/
  private CEst domo1_max = new CEst();  /*- Punto saturado vapor de mayor presión -*/
  private CEst domo0_min = new CEst();  /*- Punto saturado liquido de menor presión -*/
  private CEst domo1_min = new CEst();  /*- Punto saturado vapor de menor presión -*/

  /* -------------------- */
  /* - Límites conocidos -*/
  /* -------------------- */
   
  private CSustRealLim limSust = new CSustRealLim(this);

  /* ----------*/
  /* - Domos  -*/
  /* ----------*/
  
  private double parDgmax_a;       /*- Parametro 'a' de la curva polinomial que aproxima 
                                       la zona de máximo valor de densidad el vapor -*/  
  private double parDgmax_b;       /*- Parametro 'b' de la curva polinomial que aproxima 
                                       la zona de máximo valor de densidad el vapor -*/   

  /* --------------------------- */  
  /* - Constantes correlaciones -*/
  /* --------------------------- */ 

  protected CSustRealEqs reynolds = new CSustRealEqs();
  
  /* --------------------*/
  /* - Control Iteración -*/
  /* --------------------*/ 
  
  private double t_Hdg_PVTdomo = -1;  /*- Temperatura que calculó la densidad del domo -*/
  /**
   * The cache holds the last temperature whose vapour density was solved. The -1 start value never
   * matches a real temperature in kelvin. A NaN input never equals the cached value either, so it
   * always falls through to the checks below.
   */
  private double d_Hdg_PVTdomo = -1;  /*- Densidad calculada -*/

  /** <p>Calcula la densidad en la zona del domo a temperatura conocida.
  *   Utiliza el método de la secante de resolución de ecuaciones.
  *   Para la solución, deben ser válidas la regla de Maxwell y las ecuaciones de Hg_PVT, Hg_PVTdomo y Sg_PVTdomo.
  *   </p>
  *   @param inT: Temperatura en la zona del domo [K].
  *   @return: Densidad vapor [kg/m<sup><font size="-2">3</font></sup>].
  */  
  
  double Hdg_PVTdomo(double inT)
  {
    double[] est;
    double auxPsat;
    double auxEstD;
    
    CSustRealLim.CLim lim;
    
/*- Si no cambio la temperatura calculada en la iteración, no calculamos -*/

    if(inT == t_Hdg_PVTdomo)
      return(d_Hdg_PVTdomo);
      
/*- Si es mayor que la temperatura del mayor estado del domo, retornamos la densidad
  del último valor de domo, o la que calculan las polinomiales a bajas presiones -*/

    if(inT >= domo1_max.t)  
    {
/*- A bajas presiones, que son las reales, regulan las polinomiales de densidad -*/  
    
      if(inT < T_CRIT)
/*- Decreciente en funcion de 1/densidad, porque a bajas pres, el volumen crece mucho 
  con la temperatura mientras que la entalpia se mantiene casi igual -*/    
        return(CMath.Pol2ptos1derinf(false,T_CRIT,D_CRIT,parDgmax_a,parDgmax_b,inT));
      else /*- Interpolo entre la ultima temperatura saturada y la critica, los inversos de las densidades.
              Los inversos de las densidades se interpolan (no las densidades) porque cuando tiendo a infinito,
              la densidad va a cero pero su inversa nunca, da el caso asintota -*/
        return(1./CMath.Linealizar(domo1_max.t,1./domo1_max.d,T_CRIT,1./D_CRIT,false,true,inT));
    }

/*- Verifica si la temperatura es menor o igual que la menor temperatura del domo.
  En ese caso interpolo. -*/

    if(inT <= domo1_min.t)
      return(1./CMath.Linealizar(domo1_max.t,1./domo1_max.d,domo1_min.t,1./domo1_min.d,true,true,inT));
    
/*- Temperatura no válida -*/
    
    if(CMath.isNaN(inT) == true)
      return(Double.NaN);
    
/*- Obtiene la presión de saturación. Supongo equivalencia entre presión de vapor
    saturado y presion total, ya que en la zona de saturación el líquido satura
    para la misma presión que el vapor en la que tocaría con la zona de 
    recalentamiento -*/
    
    auxPsat = Eq_Psatur(inT);
    
/*-------------------------------------------------------------------------------*/
/*-------------- RESUELVO USANDO LA ECUACIÓN DE Hdg_PVTdomo ---------------------*/  
/*-------------------------------------------------------------------------------*/

/*- Ya que en los puntos isobaricos, los isocentropicos van siendo siempre mayores,
  esta ecuacion presenta para cada temperatura 2 soluciones, se deberia graficar
  un perfil de densidad en los estados dentro del domo y con enontrar buenos valores
  iniciales se obtienen las 2 soluciones, pero esto no se puede asegurar porque 
  las iso-T no son rectas. En el caso de que la isoterma sea lo suficientemente 
  no lineal para producir una inflexion en la entalpía dentro del domo, seguramente
  existan 2 soluciones de esta ecuacion para cada valor de H. Sin embargo, en la 
  solución correcta lo que debe ocurrir es que dH/dP < 0. Es decir, si estamos en 
  lugar correcto, la derivada va a ser negativa -*/  
/*-------------------------------------------------------------------------------*/  
    
/*- Busco la densidad entre los límites conocidos del domo vapor; si no los hay,
    entre las densidades de vapor saturado de mayor y menor presión -*/
      
    lim = limSust.getLimite(2,102,inT);  /* Zona domo,vapor,sustancia,temperatura */
    
    if(lim != null)
    {
      est = new double[3];

      // Secante returns false on success and leaves the root in est[0]. The bracket comes from the
      // known vapour-dome limits for this temperature.
      if(CMath.Secante(this,200,est,D_CRIT,true,auxPsat,inT,0.,0.,lim.minD,lim.maxD) == false)
      {
        // The cache is written only when the solver succeeds. A failed temperature returns NaN and
        // leaves the previous entry in place, so the next call with it solves again.
        t_Hdg_PVTdomo = inT;
        d_Hdg_PVTdomo = est[0];

        return(est[0]);
      }
      else
      {
        CDebugUtil.printMethod(this+" "+inT,1,false);
        return(Double.NaN);
      }
    }
    else
    {      
      est = new double[3];

      // When no limit is stored, the bracket runs between the saturated-vapour densities of the
      // highest- and lowest-pressure dome points.
      if(CMath.Secante(this,200,est,D_CRIT,true,auxPsat,inT,0.,0.,domo1_max.d,domo1_min.d) == false)
      {
        t_Hdg_PVTdomo = inT;
        d_Hdg_PVTdomo = est[0];

        return(est[0]);
      }
      else
      {        
        /*-  Obtengo la densidad con el valor inicial calculando con linea recta 
                punto saturado de mayor presión, y punto saturado de menor presión.
                Use el promedio de los extremos -*/
      
        auxEstD = 1./CMath.Linealizar(domo1_max.t,1./domo1_max.d,domo1_min.t,1./domo1_min.d,true,true,inT);
  
        // This averages the interpolated density with P/(pvt[1]·T). For example, 2.0 and 3.0 give
        // a starting guess of 2.5 for the root search.
        auxEstD = (auxEstD + auxPsat / reynolds.pvt[1] / inT) / 2.;

        // This calls the three-argument overload, which never comes back here. It may still return
        // NaN.
        return(Hdg_PVTdomo(inT,auxPsat,auxEstD));
      }
    }
  }

  /** <p>Calcula la densidad en la zona del domo a temperatura conocida.
  *   Utiliza el método newton de resolución de ecuaciones.
  *   Para la solución, deben ser válidas la regla de Maxwell y Hg_PVT, Hg_PVTdomo y Sg_PVTdomo.
  *   </p>
  *   @param inT: Temperatura en la zona del domo [K].
  *   @param inPsat: Presión de vapor saturado a T [kPa].
  *   @param inEstD: Densidad estimada [kg/m<sup><font size="-2">3</font></sup>].
  *   @return: Densidad vapor [kg/m<sup><font size="-2">3</font></sup>].
  */ 
  
  double Hdg_PVTdomo(double inT,double inPsat,double inEstD)
  {
    double solucion[] = new double[3];
    double auxD;

    // Both seeds start equal and the resolver is asked for two roots. It returns true when it
    // fails, and then NaN is returned at once.
    solucion[0] = inEstD;  /*- Primero con regla de maxwell -*/
    solucion[1] = inEstD;

    if(Math_funcResolver(200,solucion,inPsat,inT,0,0,2) == true)
      return(Double.NaN);
      
    // !(x > 0) also catches NaN. Bad roots become MAX_VALUE so Min picks the smallest positive
    // one. If every root is bad, auxD stays MAX_VALUE and fails the D_CRIT test below.
    if(!(solucion[0] > 0))
      solucion[0] = Double.MAX_VALUE;
    
    if(!(solucion[1] > 0))
      solucion[1] = Double.MAX_VALUE;

    // The vapour answer is the lowest-density valid root.
    auxD = CMath.Min(solucion[0],solucion[1]);

/*- Si la densidad esta dentro del rango correcto y ademas,
  cuando varia la densidad, la entalpia ocurre de acuerdo a lo esperado. 
  Si disminuye la densidad, a la misma temperatura, 
  la entalpía tiene que aumentar, es decir, PVT < 0.
  NO deberia hacer falta esta prueba porque creo que si se encontro la solucion, ya es correcta.
  Pero usarla por las dudas.  
  */

    if(auxD < D_CRIT && Math_derivaP(108,inT,auxD) >= 0)
    {
      t_Hdg_PVTdomo = inT;
      d_Hdg_PVTdomo = auxD;

      return(auxD);
    }
    
    // Entries 0 and 1 are not reseeded. They keep whatever the two-root pass left, including any
    // MAX_VALUE replacements, and only the third entry starts from inEstD.
    solucion[2] = inEstD;

    if(Math_funcResolver(200,solucion,inPsat,inT,0,0,3) == true)
      return(Double.NaN);  

    if(!(solucion[0] > 0))
      solucion[0] = Double.MAX_VALUE;
    
    if(!(solucion[1] > 0))
      solucion[1] = Double.MAX_VALUE;

    if(!(solucion[2] > 0))
      solucion[2] = Double.MAX_VALUE;

    auxD = CMath.Min(solucion[0],solucion[1],solucion[2]);

/*- Si la densidad esta dentro del rango correcto y ademas,
  cuando varia la densidad, la entalpia ocurre de acuerdo a lo esperado. 
  Si disminuye la densidad, a la misma temperatura, 
  la entalpía tiene que aumentar, es decir, PVT < 0.
  NO deberia hacer falta esta prueba porque creo que si se encontro la solucion, ya es correcta.
  Pero usarla por las dudas.  
  */

    if(auxD < D_CRIT && Math_derivaP(108,inT,auxD) >= 0)
    {
      t_Hdg_PVTdomo = inT;
      d_Hdg_PVTdomo = auxD;

      return(auxD);
    }

    return(Double.NaN);
  }      

/*-------------------------------------------------------------------
  Función       : Hd_PVTliquido
  Descripción   : Encuentra la densidad  de una sustancia real que esta en fase 
                  líquida comprimida.
                  Usa los métodos newton o secante para resolver las ecuaciones.
                  inP : Presión de la sustancia [kPa]
                  inT : Temperatura de la sustancia [K]
  Devuelve      : La densidad de la sustancia en fase líquida comprimida [kg/m3]
  -------------------------------------------------------------------*/    
 
  private double Hd_PVTliquido(double inP,double inT)
  {
    double[] est = new double[3];
    double estD2;
    double estD;
    CSustRealLim.CLim lim;
    
/*------------------------------------------------------*/  
/*- Verifico que la sustancia esté dentro de los límites: -*/
/*------------------------------------------------------*/ 
    
/*- Pres y temp deben ser conocidas para esta sustancia. Entro por entalpia
    especifica y presion. Pueden darme entalpia y presion socidadas, por eso se controla
    que el liquido comprimido no invada el vapor socidado -*/
    
    if((inT < estMax0.t && inT > estMin0.t)
         &&
       (inP < estMax0.p && inP > estMin0.p))
    {
      // A value of -1 marks a bracket end that was not found. The secante below runs only when
      // both ends turned positive.
      estD2 = -1;
      estD = -1;
      
/*- Si la presion es menor a la critica puede estar en el domo vapor -*/
 
      if(inP < P_CRIT)      
      {
/*- Si la presion es mayor a la presion de saturacion quiere decir que 
    ya esta a presion y temperatura por debajo de la curva de saturación, es decir,
    en lo que llamo domo vapor. En ese caso el líquido saturado mayor densidad
    me sirve para arrancar como valor inicial -*/ 

        if(inP > Eq_Psatur(inT))      
        {
          // Above the saturation pressure, the bracket takes its lower end from zone 1 minD and
          // its upper end from zone 5 maxD, both looked up by pressure.
          lim = limSust.getLimite(5,101,inP);
        
          if(lim != null)     
            estD2 = lim.maxD;   
                                                 
          lim = limSust.getLimite(1,101,inP);
        
          if(lim != null)             
            estD = lim.minD;  
        }
        else  /*- En la zona de vapor comprimido, la menor densidad del vapor me sirve
                como valor inicial y la del liquido saturado, la uso como maximo-*/
        {
          lim = limSust.getLimite(2,101,inP);

          if(lim != null)     
            estD2 = lim.maxD;

          lim = limSust.getLimite(6,101,inP);

          if(lim != null)     
            estD = lim.minD;
        }  
      }
      else  /*- Estoy sobre presión critica -*/
      {
        lim = limSust.getLimite(5,101,inP);
      
        if(lim != null)     
          estD2 = lim.maxD;
                                                 
        lim = limSust.getLimite(6,101,inP);
      
        if(lim != null)     
          estD = lim.minD;
      }
  	  
      // If either end is missing or the secante fails, control falls through to the Newton passes
      // seeded with saturation density.
      if(estD > 0 && estD2 > 0)
      {
        if(CMath.Secante(this,201,est,D_CRIT,true,inP,inT,0,0,estD,estD2) == false)			   
          return(est[0]);
      }
    }
   
/*- Sino uso la densidad de saturación como valor inicial -*/

    estD = Eq_Dsatur(inT);

    // Only est[0] is seeded for the single-root pass. A failure here returns NaN without trying
    // the multi-root passes.
    est[0] = estD;

    if(Math_funcResolver(202,est,inP,inT,0,0,1) == true)
      return(Double.NaN);
   
/*- Si la densidad obtenida es correcto no hago las pruebas 2 y 3 -*/    

/*- Si dH/dP es igual a cero, la densidad esta bien porque puede ser la variable independiente -*/

    if(Math_derivaP(108,inT,est[0]) >= 0)
      return(est[0]);    
    
/*- En el caso de liquido comprimido, se pueden dar 3 soluciones, pero en este
  caso las buscamos con el resolvedor multiple por si acaso. Se supone que para el caso
  de la mitad (buscando 2 soluciones) encuentre como minimo la solucion real.
  Si no lo hace hay que ampliar el rango a 3 soluciones -*/      
      
    est[0] = estD;
    est[1] = estD;

    if(Math_funcResolver(202,est,inP,inT,0,0,2) == true)
      return(Double.NaN);

    // Only positive infinity exceeds MAX_VALUE. It is turned into MIN_VALUE so that Max ignores
    // it.
    if(est[0] > Double.MAX_VALUE)
      est[0] = Double.MIN_VALUE;

    if(est[1] > Double.MAX_VALUE)
      est[1] = Double.MIN_VALUE;

    // The liquid answer is the highest-density root, the opposite of the vapour routine, which
    // takes the minimum.
    estD = CMath.Max(est[0],est[1]);
    
/*- Si dH/dP es igual a cero, la densidad esta bien porque puede ser la variable independiente -*/    
    
    if(Math_derivaP(108,inT,estD) >= 0)
      return(estD);    

    // The three-root pass is seeded entirely from the best root of the two-root pass.
    est[0] = estD;
    est[1] = estD;
    est[2] = estD;

    if(Math_funcResolver(202,est,inP,inT,0,0,3) == true)
      return(Double.NaN);

    if(est[0] > Double.MAX_VALUE)
      est[0] = Double.MIN_VALUE;

    if(est[1] > Double.MAX_VALUE)
      est[1] = Double.MIN_VALUE;

    if(est[2] > Double.MAX_VALUE)
      est[2] = Double.MIN_VALUE;
      
    estD = CMath.Max(est[0],est[1],est[2]);
    
/*- Si dH/dP es igual a 0, la densidad esta bien -*/    
    
    if(Math_derivaP(108,inT,estD) >= 0)
      return(estD);    
 
    return(Double.NaN);    
  }

/*-------------------------------------------------------------------
  Función       : Ht_PVT
  Descripción   : Encuentra la temperatura de una sustancia real 
                  cuando se conoce presión y densidad.
                  Usa los métodos secante o newton para resolver las ecuaciones.                  
                  inZona: Zona de la sustancia
                  inP: Presión de la sustancia [kPa]
                  inD: Densidad de la sustancia [kg/m3]
  Devuelve      : La temperatura de la sustancia [K]
  -------------------------------------------------------------------*/    
  
  private double Ht_PVT(int inZona,double inP,double inD)
  {
    double solucion[] = new double[3];
    double estT;
    double estT2;
    CSustRealLim.CLim lim;

    estT = -1;
    estT2 = -1;

/*------------------------------------------------------*/  
/*- Verifico que la sustancia esté dentro de los límites: -*/
/*------------------------------------------------------*/ 
    
/*- Pres y den deben ser conocidas para esta sustancia. Entro por entalpia
    especifica y entropia especifica. Pueden darme entalpia y entropia socidadas,
    por eso se controla que la zona bifasica no invada la zona de fluido comprimido -*/

    if(inP < estMax0.p && inP > estMin0.p)
    {    
      lim = limSust.getLimiteZona(108,inD,101,inP);

/*- La zona que encontré debe ser la correcta pues sino hubiera encontrado
    el límite como fuera de la zona correcta -*/
    
      if(lim != null)
      {
        estT = lim.minT;
	 
        estT2 = lim.maxT;

        // The stored temperature limits are widened by 10% on each side; for example, 300–400 K
        // becomes 270–440 K. On failure the midpoint becomes the Newton seed, and because it is
        // positive the zone switch is skipped.
        if(CMath.Secante(this,206,solucion,T_CRIT,true,inP,inD,0,0,0.9*estT,1.1*estT2) == false)
          return(solucion[0]);
        else
          estT = (estT + estT2) / 2.;
       }
    } 

/*-----------------------------------------------------------*/  
/*- Si no encontre una solución adecuada uso reynolds como -*/
/*- primera aproximación para la temperatura y el método newton -*/
/*-----------------------------------------------------------*/

    if(estT < 0)
    {
      // This switch runs only when no limit was found, so estT still holds -1.
      switch(inZona)
      {
        case 3:
          estT = Htsat_df(inD);
          
          // A NaN or out-of-range saturation temperature is replaced by the midpoint between
          // T_CRIT and the minimum-state temperature.
          if(CMath.isNaN(estT) == true)
            estT = (T_CRIT + estMin0.t) / 2;
                    
          if(estT < 0 || estT > T_CRIT)
            estT = (T_CRIT + estMin0.t) / 2;
          
          // The seed moves 1% above the saturation value; for example, 400 K becomes 404 K.
          estT *= 1.01;
          
          break;
          
        case 4:
          estT = Htsat_p(inP);
        
          if(CMath.isNaN(estT) == true)
            estT = (T_CRIT + estMin0.t) / 2;

          if(estT < 0 || estT > T_CRIT)
            estT = (T_CRIT + estMin0.t) / 2;
          break;
          
        default:
          // The ideal-gas temperature is P/(pvt[1]·D). Below T_CRIT, zone 2 restarts at T_CRIT and
          // every other zone at 2·T_CRIT.
          estT = inP / reynolds.pvt[1] / inD;
  
          if(estT < T_CRIT)  
            if(inZona == 2)
              estT = T_CRIT;
            else
              estT = T_CRIT * 2;
			   
          break;
    }

  }

  solucion[0] = estT;

  // The single-root result is accepted only if it is non-negative and derivative 102 is positive.
  // Otherwise NaN is returned.
  if(Math_funcResolver(206,solucion,inP,inD,0,0,1) == true)
  {
    CDebugUtil.printMethod(this+" Error Ht_PVT: inP "+inP+", inD "+inD+", estT "+estT+", sol "+solucion[0]+", "+solucion[1],1,false);
    return(Double.NaN);
  }
			 
/*- Si la temperatura es correcta y dP/dh >0 entonces la temperatura obtenida
    es correcta.dP/dh>0 se parte de dcp/dt >(- (dro/dT) * h/ro) que se cumple para fluido comprimido -*/

  if(solucion[0] >= 0 && Math_derivaP(102,solucion[0],inD) > 0)
    return(solucion[0]);

  CDebugUtil.printMethod(this+" Error Ht_PVT: inP "+inP+", inD "+inD+", estT "+estT+", sol "+solucion[0]+", "+solucion[1],1,false);
  return(Double.NaN);
}

/*-------------------------------------------------------------------
  Función       : Htd_ph
  Descripción   : Encuentra la temperatura y densidad de una sustancia real 
                  por lo menos en la zona bifasica.
                  Usa el método newton para resolver las ecuaciones.
                  Puede dar como resultado temperatura y densidad de fluido sin saturación.
                  inP : Presión de la sustancia [kPa]
                  inH : Entalpía específica de la sustancia [kJ/kg]
  Devuelve      : true si no se encontró solución; la temperatura [K] y la
                  densidad [kg/m3] quedan en outT y outD
  -------------------------------------------------------------------*/    
  
  private boolean Htd_ph(int inZona,PunteroDouble outT,PunteroDouble outD,double inP,double inH)
  {
    double[] solucion;
    double auxD;
    double auxH;    
    double estT;
    double estD;
    
    switch(inZona)
    {
      case 4:
/*- Para calcular el volumen usamos Clapeyron. Esta es la temperatura de saturación -*/  
/*- Como consejo de siempre, ningún cálculo se basa directamente en la presión sino 
    que se basa la temperatura!! -*/
        
        estT = Htsat_p(inP);

        if(CMath.isNaN(estT) == true)
          estT = (T_CRIT + estMin0.t) / 2;
    
        // A saturation temperature that is NaN, negative or above T_CRIT is replaced by the
        // midpoint between T_CRIT and the minimum-state temperature.
        if(estT < 0 || estT > T_CRIT)
          estT = (T_CRIT + estMin0.t) / 2;
        
        auxD = Eq_Dsatur(estT);
        
        auxH = Eq_H(estT,auxD,inP,true,true);
        
/*- Calculo la derivada de la presión respecto a la temperatura. dlnP/dlnT - 1 = 1/pvt - uv - By
    Como en este método el liquido es incompresible, el trabajo By es cero, además, el volumen 
    especifico uv es mucho menor que el volumen molar 1/pvt. Duele, pero es verdad. Esto nos
    conduce a que:: -*/
      
        estD = 1. / ( (inH - auxH) / estT / Eq_dPs(estT) + 1 / auxD );
        
        // The Clapeyron density estimate is capped at D_CRIT so the Newton seed stays on the
        // two-phase side.
        if(estD > D_CRIT)
          estD = D_CRIT;
      
        break;
      case 2:
      case 3:
        // Zones 2 and 3 always start from the midpoint between T_CRIT and the minimum-state
        // temperature. One Cv step then corrects it toward inH.
        estT = (T_CRIT + estMin0.t) / 2;

/*- Calculo la densidad y sobre ella calculo la entalpia asociada con otro estado T
  un escalon mas bajo, para poder hacer la derivada de la entalpia y hacer una estima
  de la temperatura,  -*/
               
        auxD = Eq_Dsatur(estT);        
        
        // This call also refreshes the dome-density cache. A NaN result is replaced by the
        // ideal-gas density at estT.
        double hdgPVTdomo = Hdg_PVTdomo(estT);

        if(CMath.isNaN(hdgPVTdomo) == true)
          hdgPVTdomo = inP / reynolds.pvt[1] / estT;
        
        auxH = Eq_H(estT,auxD,inP,true,true);
        
        auxH = Eq_Hclapeyron(estT,auxD,hdgPVTdomo,auxH);
        
/*- dh = cv dT - h*dlnro/dT -*/
      
        estT = (inH - auxH)/ Eq_Cv(estT) + estT;
        
/*- Verifico que no se haya hecho nada raro -*/      
    
        if(estT < estMin0.t || estT > T_CRIT)
          estT = (T_CRIT + estMin0.t) / 2;

/*- Densidad de líquido saturado, algo aumentada -*/
    
        estD = 1.01 * Eq_Dsatur(estT);        
    
        break;
    
      default:
      
/*-----------------------------------------------------------*/  
/*- Si no encontre una solución adecuada uso reynolds como -*/
/*- primera aproximación para la temperatura y el método newton -*/
/*-----------------------------------------------------------*/

        estT = T_CRIT * 2;

        // The enthalpy is evaluated at 2·T_CRIT with ideal-gas density. Dividing by Cv+pvt[1] then
        // gives one linear correction; for example, a gap of -100 with Cv+pvt[1] = 2 lowers estT
        // by 50 K.
        auxH = Eq_H(estT,inP/(reynolds.pvt[1]*estT),inP,true,true);
        
        estT += (inH - auxH) / (Eq_Cv(estT) + reynolds.pvt[1]);


        // The else binds to the inner "if (inZona == 5)". Below T_CRIT, zone 5 is only raised to
        // the minimum-state temperature and other zones reset to 1.5·T_CRIT. At or above T_CRIT
        // nothing changes.
        if(estT < T_CRIT)
          if(inZona == 5)
        {     
            if(estT < estMin0.t)
               estT = estMin0.t;
        }
        else
          estT = T_CRIT * 1.5;

/*- Calculo la densidad y sobre ella calculo la entalpia asociada con otro estado T
  un escalon mas bajo, para poder hacer la derivada de la entalpia y hacer una estima
  de la temperatura -*/
        auxH = Eq_H(estT,inP/(reynolds.pvt[1]*estT),inP,true,true);
        
        // This second correction starts from the adjusted temperature. The same nested-else rule
        // follows, with a reset to 1.1·T_CRIT.
        estT += (inH - auxH) / (Eq_Cv(estT) + reynolds.pvt[1]);

        if(estT < T_CRIT)
          if(inZona == 5)
          {
            if(estT < estMin0.t)
              estT = estMin0.t;
          }
          else
            estT = T_CRIT * 1.1;
        
/*- Calculo la densidad de estima dentro, usando Hd_PVTgas -*/
      
        auxD = Hd_PVTgas(inP,estT);
        
/*- Aca es donde se calcula la estima de la densidad fuera de la zona de
  líquido comprimido -*/
      
        if(CMath.isNaN(auxD) == true)
          estD = D_CRIT;
        else
          estD = auxD;
                
        // Only densities above twice D_CRIT are pulled back to D_CRIT. NaN was already mapped to
        // D_CRIT above.
        if(estD > D_CRIT * 2)
          estD = D_CRIT;

        break;
    }
    
    solucion = new double[2];

    solucion[0] = estT;
    solucion[1] = estD;

    // Newton returns true on failure. Both outputs are then set to NaN so callers never read a
    // stale value.
    if(CMath.Newton(this,301,solucion,inP,inH) == true)
    {
      outT.m = Double.NaN;
      outD.m = Double.NaN;
      return(true);
    }

    outT.m = solucion[0];
    outD.m = solucion[1];

    return(false);
  }
  

  
  
   /*-------------------------------------------------------------------
  Función       : Htd_ps
  Descripción   : Encuentra la temperatura y densidad de una sustancia real 
                  por lo menos en la zona bifasica.
                  Usa el método newton para resolver las ecuaciones.
                  Puede dar como resultado temperatura y densidad de fluido sin saturación.
                  inP    : Presión de la sustancia [kPa]
                  inS    : Entropía específica de la sustancia [kJ/kgK]
  Devuelve      : true si no se encontró solución; la temperatura [K] y la
                  densidad [kg/m3] quedan en outT y outD
  -------------------------------------------------------------------*/    
  
  private boolean Htd_ps(int inZona,PunteroDouble outT,PunteroDouble outD,double inP,double inS)
  {  
    double[] solucion;
    double auxDf;
    double auxSf;    
    CSustRealLim.CLim lim;  
    double estT;
    double estD;

    switch(inZona)
    {
      case 4:
        estT = Htsat_p(inP);

        if(CMath.isNaN(estT) == true)
          estT = (T_CRIT + estMin0.t) / 2;
    
        if(estT < 0 || estT > T_CRIT)
          estT = (T_CRIT + estMin0.t) / 2;

/*- Para calcular el volumen usamos Clapeyron. Esta es la temperatura de saturación -*/  
/*- Como consejo de siempre, ningún cálculo se basa directamente en la presión sino 
    que se basa la temperatura !! -*/
      
        auxDf = Eq_Dsatur(estT);
        
        auxSf = Eq_S(estT,auxDf,true);
        
/*- Calculo la derivada de la presión respecto a la temperatura. dlnP/dlnT - 1 = 1/pvt - uv - By
    Como en este método el liquido es incompresible, el trabajo By es cero, además, el volumen 
    especifico uv es mucho menor que el volumen molar 1/pvt. Duele, pero es verdad. Esto nos
    conduce a que:: -*/
      
        estD = 1. / ( (inS - auxSf) / Eq_dPs(estT) + 1 / auxDf );

        // The same D_CRIT cap as in the enthalpy case keeps the seed on the two-phase side.
        if(estD > D_CRIT)
          estD = D_CRIT;

        break;

      case 2:
      case 3:
        // The saturation temperature is taken from pressure first, then from entropy, then by
        // linear interpolation over the liquid-dome points.
        estT = Htsat_p(inP);
        
        if(CMath.isNaN(estT) == true)
        {        
          estT = Htsat_sf(inS);

          if(CMath.isNaN(estT) == true)
          {
/*- Sin temperatura de saturación, interpolo sobre el domo líquido -*/
  
          if(inS < domo0_max.s)
            estT = CMath.Linealizar(domo0_max.s,domo0_max.t,domo0_min.s,domo0_min.t,false,true,inS);
          else
            estT = CMath.Linealizar(estCrit0.s,estCrit0.t,domo0_max.s,domo0_max.t,false,true,inS); 
          }
        }

        // Above the minimum-state pressure, the seed is 1% denser than saturated liquid.
        if(inP > estMin0.p)
          estD = 1.01 * Eq_Dsatur(estT);
        else
          estD = Eq_Dsatur(estT);      
      
      break;
      
      default:
/*-----------------------------------------------------------*/  
/*- Si no encontre una solución adecuada uso reynolds como -*/
/*- primera aproximación para la temperatura y el método newton -*/
/*-----------------------------------------------------------*/

        estT = T_CRIT * 2;

        // This uses ideal-gas density at 2·T_CRIT. In the isobaric estimate below, a gap of -0.7
        // with Cv+pvt[1] = 1 scales 2·T_CRIT by e^-0.7, about 0.497, giving roughly T_CRIT.
        auxSf = Eq_S(estT,inP/reynolds.pvt[1]/estT,true);
        
/*- Estima isobárica: T = T0 * exp((s - s0)/(cv + R)) -*/

        estT *= Math.exp((inS - auxSf)/(Eq_Cv(estT) + reynolds.pvt[1]));

        // The else binds to the inner "if (inZona == 5)". Non-zone-5 estimates below T_CRIT are
        // reset to T_CRIT.
        if(estT < T_CRIT)
          if(inZona == 5)
        {
          if(estT < estMin0.t)
            estT = estMin0.t;
        }
        else
          estT = T_CRIT;

/*- Calculo la densidad de estima dentro, usando Hd_PVTgas -*/
      
        estD = Hd_PVTgas(inP,estT);
        
/*- Aca es donde se calcula la estima de la densidad fuera de la zona de
  líquido comprimido -*/
      
        if(CMath.isNaN(estD) == true)
          estD = D_CRIT;
          
        break;
    }
    
/*-----------------------------------------------------------*/  
/*- El programa resuelve para estos parámetros soluciones correctas.
  Me fijo sobre los límites conocidos si esta dentro o fuera de la zona bifasica -*/
/*-----------------------------------------------------------*/

    boolean isCalculaEst = (inP >= estMin0.p && inP <= estMax0.p);
 
    // Newton runs only if pressure lies within the min and max states, entropy is above the zone 5
    // minS and below the zone 6 maxS. A missing limit leaves the flag unchanged. If the flag ends
    // false, both outputs are NaN and true is returned.
    if(isCalculaEst)
      lim = limSust.getLimite(5,101,inP);
    else
      lim = null;

    if(lim != null)
      isCalculaEst = inS > lim.minS;

    if(isCalculaEst)
      lim = limSust.getLimite(6,101,inP);    
    else
      lim = null;
      
    if(lim != null)
      isCalculaEst = inS < lim.maxS; 
      
/*-----------------------------------------------------------*/  
/*- Estimación por linealización -*/
/*-----------------------------------------------------------*/

    if(isCalculaEst)     
    {  
      double minT;  
      double minD;  
      double maxD;  
      double maxT;  

      if(inP > P_CRIT)  
      {
        if(inS < estCrit0.s)  
        {
          lim = limSust.getLimite(1,105,inS); 
          
          minT = (lim == null) ? estMin0.t : lim.minT;
          minD = (lim == null) ? D_CRIT : lim.minD; 
          
          lim = limSust.getLimite(4,105,inS); 
          
          if(lim == null)
            lim = limSust.getLimite(6,105,inS); 

          // Without a stored limit, the upper density bound is 100 times the lowest-pressure
          // saturated-liquid density.
          maxD = (lim == null) ? 100*domo0_min.d : lim.maxD; 
          maxT = (lim == null) ? estMax0.t : lim.maxT; 
        }
        else
        {
          lim = limSust.getLimite(4,105,inS); 
          
          if(lim == null)
            lim = limSust.getLimite(6,105,inS); 

          maxT = (lim == null) ? estMax0.t : lim.maxT; 
          maxD = (lim == null) ? 100*domo0_min.d : lim.maxD; 
 
          lim = limSust.getLimite(6,101,inP); 
          // Without a stored limit, the lower density bound is 1% of the lowest-pressure
          // saturated-vapour density.
          minD = (lim == null) ? 0.01 * domo1_min.d : lim.minD; 
		  
          minT = T_CRIT; 
        }
      }
      else  
      {
        if(inS < estCrit0.s)      
        {
          lim = limSust.getLimite(1,105,inS); 
          
          if(inP > lim.maxP)
          {
            minD = lim.minD;
            minT = lim.minT;

            lim = limSust.getLimite(4,105,inS); 
  
            maxD = (lim == null) ? 100*domo0_min.d : lim.maxD;             
            maxT = (lim == null) ? estMax0.t : lim.maxT;
          }
          else
          {
            if(inP < lim.minP)
            {
              minD = lim.minD;

              lim = limSust.getLimite(2,101,inP); 

              minT = (lim == null) ? estMin0.t : lim.minT; 
              maxT = (lim == null) ? T_CRIT : lim.maxT;           
              maxD = (lim == null) ? domo1_min.d : lim.maxD;
            }           
            else
            {
              minD = lim.minD;           
              maxD = lim.maxD;
              minT = lim.minT;        
              maxT = lim.maxT;           
            }
          }                                            
        }
        else
        {
          lim = limSust.getLimite(2,101,inP); 
        
          if(inS < lim.minS)
          {
            minD = lim.minD;
            minT = lim.minT;        
            maxT = lim.maxT;        

            lim = limSust.getLimite(1,101,inP); 
          
            maxD = (lim == null) ? domo0_min.d : lim.maxD;
          }
          else
          {
            if(inS > lim.maxS)
            {
              maxD = lim.maxD;
              minT = lim.minT;        

              lim = limSust.getLimite(6,101,inP); 

              minD = (lim == null) ? 0.01 * domo1_min.d : lim.minD;
              maxT = estMax0.t;                  
            }
            else
            {
              minD = lim.minD;           
              maxD = lim.maxD;
              minT = lim.minT;        
              maxT = lim.maxT;        
            }
          }
        }
      }

      solucion = new double[2];

/*- Fuerza la estimación a estar dentro del rango consistente con el límite, como 
  la temperatura, en dependencia de la presión,
  ya esta dentro del intervalo general de temperaturas, no tiene mucho sentido 
  la comparación con el estMin0.t o el estMax0.t -*/

      solucion[0] = (estT >= minT && estT <= maxT) ? estT : (minT + maxT) / 2.; /*- Media aritmetica -*/
    
      // The geometric mean is used because density bounds span orders of magnitude. For minD 0.1
      // and maxD 1000 it gives 10, where the arithmetic mean would give 500. Both bounds must be
      // positive, or the log yields NaN.
      solucion[1] = (estD >= minD && estD <= maxD) ? estD : Math.exp(Math.log(minD * maxD)/2); /*- Media geometrica -*/

      // This Newton call keeps temperature and density inside the bounds chosen above. On failure,
      // control reaches the NaN outputs below.
      if(CMath.Newton(this,302,solucion,inP,inS,false,minT,maxT,minD,maxD) == false)
      {
        outT.m = solucion[0];
        outD.m = solucion[1];
        return(false);
      }
    }

    outT.m = Double.NaN;
    outD.m = Double.NaN;

    return(true);
  }
  
}

/* Fin [CSustReal] */
