package tgui.gui;

import tgui.lang.CLang;
import tgui.util.CDouble;

/**
 * Axis ruler. It keeps the visible range [minRegla, maxRegla], picks round division values for it,
 * maps them to pixels along sizeGraf, and paints ticks and labels. Every change of size, range or
 * scale goes through setRegla and ends in doUpdateValoresRegla.
 */
public class CReglaSketch {

  public static final int MENUREGLA_NARROW  = 0;

  public static final int MENUREGLA_PROPS   = 1;

  public static final int MENUREGLA_TYPELIN = 2;

  public static final int MENUREGLA_TYPELOG = 3;
  
  /**
   * The per-division arrays are sized from MAXDIV when an instance is built, and the update
   * indexes up to MAXDIV-1, so MAXDIV must not change once instances exist.
   */
  public static int MAXDIV = 40;

  public static int LONG_MARCA   = 5;

  /**
   * Minimum pixels per division: SEPARACION_X for horizontal labels, SEPARACION_Y when labels are
   * written vertically.
   */
  public static int SEPARACION_X = 30;

  public static int SEPARACION_Y = 40;
  
  
  private CReglaGuiUtil.CReglaGui dataReglaGui;

  private CReglaGuiUtil.CReglaListener dataListener;

  private int dataTipo = -1;

  private boolean isHorizontal; 

  private boolean isVerticalWriting;

  
  private      boolean isLog             = false;

  private float lastPointDragged         = 0f;

  private      int     sizeGraf             = 1;

  private boolean isVisibleDivisiones    = true;

  private int  numDivs                   = 0;

  private int  separacion                = SEPARACION_X;


  private double minRegla                  = 0;

  private double maxRegla                  = 1;

  /**
   * Marks whose value is below this are not painted; the default lets every mark through.
   */
  private double divValueMin               = -1e30;

  private String[] divStrings              = new String[MAXDIV];

  private int[] divStringLengths           = new int[MAXDIV];

  private int divStringHeight              = 0;

  private double[] divValues               = new double[MAXDIV];

  private int[] divPixels                  = new int[MAXDIV];

  private int offsetGraf                   = 0;
  
  
  public CReglaSketch(boolean inIsHorizontal, CReglaGuiUtil.CReglaGui inPane) {

    // Initialization to empty
    dataReglaGui = inPane;
    // dataReglaGui must be set before setVerticalWriting, since a real change recomputes the ruler
    // through it. With false the call returns at once, because the field already starts false, so
    // separacion keeps SEPARACION_X.
    isHorizontal = inIsHorizontal;

    // Initialization vertical writing
    setVerticalWriting(false);

  }

  
  /**
   * Wins information about type.
   *  @return int type
   */
  public int getTipo() {
    return dataTipo;
  }
  
  
  /**
   * Set type.
   *  @param inTipo int tipo
   */
  public void setTipo(int inTipo) {
    dataTipo = inTipo;
    // The name is rebuilt from the language tags before the GUI is told to refresh.
    setLanguage();
    dataReglaGui.doRefreshTipo();
  }

  /**
   * Read units.
   */
  public String getUnidades() {
    return dataReglaGui.getUnidades();
  }

  /**
   * Read shortName
   */
  public String getNameShort() {
    return dataReglaGui.getNameShort();
  }

  
  /**
   * Si la escala logaritmica esta habilitada.
   *  @return boolean
   */
  public boolean isLogEnabled() {
    return dataReglaGui.isLogEnabled();
  }
  
  
  /**
   * Obtiene si esta pintando horizontalmente o verticalmente.
   */
  public boolean getIsHorizontal() {
    return isHorizontal;
  }
  
  
  /**
   * Dimencion em pixels entre gaficas.
   */
  int getSizeGraf() {
    return sizeGraf;
  }

  
  /**
   * Asigna dimencion em pixels entre gaficas.
   * @return Indica quele se presentó un error al asignar o no (true error).
   */
  public boolean setSizeGraf(int inSize) {

    // Se cambio de tama単o en el panel.
    if (inSize > 0) return setRegla(inSize, minRegla, maxRegla, isLog);
    // A size of zero or less is rejected as an error without touching the ruler.
    return true;
  }
  
  
  /**
   * Menor valor de division visible, cuando se pintan las divisiones en el cuadro.
   */
  public void setMinValueDivisiones(double inMinValueDivisiones) {
    divValueMin = inMinValueDivisiones;
  }
  
  
  /**
   * Si es logaritmica.
   * @return Si es logaritmica.
   */
  public boolean getLog() {
    return isLog;
  }
  
  
  /**
   * Asigna si es logaritmica.
   * @param inLog Si es logaritmica.
   * @return Indica quele se presentó un error al asignar o no (true error).
   */
  public boolean setLog(boolean inLog) {
    return setRegla(minRegla, maxRegla, inLog);
  }
  
  
  /**
   * Minimo del rango del eje.
   * @return  Minimo del rango del eje.
   */
  public double getMinRegla() {
    return minRegla;
  }
  
  
  /**
   * Maximo del rango del eje.
   * @return  Maximo del rango del eje.
   */
  public double getMaxRegla() {
    return maxRegla;
  }
  
  
  /**
   * Maximo y minimo de las graficas.
   * Dominio de los datos en el eje de la regla pedido. 
   */
  public CPoint getMinMaxData(CPoint inDataMinMax) {

    // Inicializacion por si no hay datos (dataListener es una parte del visor grafico).
    return dataListener.getMinMaxData(isHorizontal, inDataMinMax, -1, false, false);
  }
  
  /**
   * Indica si estan vacios los datos del eje de la regla pedido.
   */
  public boolean isDataEmpty(int inEjeY) {
    return dataListener.isDataEmpty(inEjeY);
  }
  
  
  /**
   * Si esta visible las rayas verticales o no.
   * @return Si esta visible las rayas verticales o no.
   */
  public boolean getVisibleDivisiones() {
    return isVisibleDivisiones;
  }
  
  
  /**
   * Asigna si esta visible las rayas verticales o no.
   * @param inDivisionesVisibles Si esta visible las rayas verticales o no.
   */
  public void setVisibleDivisiones(boolean inDivisionesVisibles) {
    isVisibleDivisiones = inDivisionesVisibles;
    // Mouse events on the ruler follow the visibility of the divisions.
    dataReglaGui.doSetEnableEvents(isVisibleDivisiones);  
  }
  
  
  /**
   * Updates the reference to the origin.
   */
  public void doRefreshOffset() {

    // Without a listener nothing is recomputed; otherwise only a changed offset triggers an
    // update.
    if (getReglaListener() == null) return;
    
    int auxNewOffset = dataReglaGui.doGetOffset();
    
    if (offsetGraf != auxNewOffset) {
      offsetGraf = auxNewOffset;
      doUpdateValoresRegla(true);  
    }
    
  }
  
  
  /**
   * To signal the point where the movement began.
   *  @param inX float Point Cajas started.
   *  @param inY float Point Cajas started.
   */
  public void setDragStart(float inX, float inY) {
    // Only the coordinate along the ruler is kept; setDragToPoint measures each move from it.
    lastPointDragged = isHorizontal ? inX : inY;
  }
    

  /**
   * To signal the movement of the point to the point passed in parameters.
   *  @param inX float Point Cajas.
   *  @param inY float Point Cajas.
   */
  public void setDragToPoint(float inX, float inY) {
    
    // Shifts the range by the pixel distance since the previous call, keeping its width (linear)
    // or its ratio max/min (log). Dragging 50 px right on 500 px showing 3.5..6.99 moves the range
    // down by 0.349 to 3.151..6.641, so the content follows the pointer.
    float auxPixelsDragged;
    
    // Este evento es relativo al desplazamiento, y no maneja datos, 
    // no es el valor en si el nuevo pixel sino el relativo.
    
    // Get desplazamiento y nuevo punto
    if (isHorizontal) {
      // El signo es + cuando coincide con el standar de regla horizontal.
      auxPixelsDragged  = inX - lastPointDragged;
      lastPointDragged += auxPixelsDragged;
      
    } else {
      // El signo es - cuando coincide con el standar de regla vertical.
      auxPixelsDragged  = lastPointDragged - inY;
      // Screen y grows downward, so the difference is taken the other way; afterwards
      // lastPointDragged equals inY.
      lastPointDragged -= auxPixelsDragged;
      
    }
    
    // Actualiza el rango de la regla.
    if (isLog) {
      
      // TODO Revise by mouse.
      
      // auxPixelsDragged / sizeGraf =
      //   ... = (log10(max/auxNewBase) - log10(max/min)) / log10(max/min) = 
      //   log10(min/auxNewBase) / log10(max/min)
      
      
      double aux = (double)auxPixelsDragged / (double)sizeGraf ;
      // The shift is done in decades: with 1e6..1e11 over 500 px, 100 px are one decade and give
      // 1e5..1e10.
      aux *= Math.log10(maxRegla / minRegla);
      
      double auxMin = Math.pow(10.0, Math.log10(minRegla) - aux);
      double auxMax = Math.pow(10.0, Math.log10(maxRegla) - aux);
      
      // sizeGraf is passed unchanged so the update is not treated as a resize.
      setRegla(sizeGraf, auxMin, auxMax, isLog);
      
    } else {
      
      // auxPixelsDragged / sizeGraf = 
      //    (min - auxNewBase) / (max - min)
      
      double aux = (double)auxPixelsDragged / (double)sizeGraf;
      aux *= maxRegla - minRegla;
  
      double auxMin = minRegla - aux;
      double auxMax = maxRegla - aux;
  
      setRegla(sizeGraf, auxMin, auxMax, isLog);
      
    }
      
  }

  
  /**
   * Wins makes the call to listener
   * @return listener del objeto.
   */
  public CReglaGuiUtil.CReglaListener getReglaListener() {
    return dataListener;
  }


  /**
   * Asigna listener del objeto.
   */
  public void setReglaListener(CReglaGuiUtil.CReglaListener inListener) {
    dataListener =  inListener;
  }


  /**
   *  Gets vertical writing attribute.
   *   @return boolean
   */
  public boolean getVerticalWriting() {
    return isVerticalWriting;
  }

  
  /**
   *  Sets vertical writing attribute.
   *   @param inBoolean boolean
   */
  public void setVerticalWriting(boolean inBoolean) {
    if (isVerticalWriting == inBoolean) return ;
    isVerticalWriting = inBoolean;
    separacion = inBoolean ? SEPARACION_Y : SEPARACION_X;
    
    doUpdateValoresRegla(true);
    
  }


  /**
   * Pixel positions of the marks relative to offsetGraf. With isCuadrDoble the array doubles, a
   * mark is inserted before each one, and the last slot is extrapolated half a step past the end:
   * 0,50,100 become 0,25,50,75,100,125. With one mark that slot stays 0.
   */
  public int[] getDivs(boolean isCuadrDoble) {

    int auxOutNumDivs = isCuadrDoble ? numDivs * 2 : numDivs;
    int[] auxDivs = new int[auxOutNumDivs]; 

    // Put main divisions.
    for (int i = 0; i < numDivs; i++) 
      auxDivs[i] = divPixels[i] - offsetGraf;
      
    if (isCuadrDoble) {
      
      // Variables temporales, procesamiento de funcion.
      double auxPeso1, auxPeso2;

      // Pesos de la subdivision intermedia.
      auxPeso1 = isLog ? 0.4 : 0.5;
      // In log mode the inserted mark sits 0.6 of the way toward mark i instead of halfway.
      auxPeso2 = isLog ? 0.6 : 0.5;

      // Procesamiento.
      if (numDivs > 1)
        auxDivs[2 * numDivs - 1] = (int)((auxDivs[numDivs - 1] * 3 - 
                                         auxDivs[numDivs - 2]) / 2);

      // The extrapolation must run before this loop, which overwrites auxDivs[numDivs-1] when
      // numDivs is 2. The loop runs downward so each source entry is read before its slot is
      // reused.
      for (int i = numDivs - 1; i > 0; i--) {
        auxDivs[2 * i]     = auxDivs[i];
        auxDivs[2 * i - 1] = (int)(auxPeso2 * auxDivs[i] + auxPeso1 * auxDivs[i - 1]);
      }
      
    }

    return auxDivs;
  }


  /**
   * Rule setting in a coordinated.
   *  @param inMin Start ruler.
   *  @param inMax Final ruler.
   *  @return Indica quele se presentó un error al asignar o no (true error).
   */
  public boolean setRegla(double inMin, double inMax) {

    // If cambio, but en el mismo rango.
    return setRegla(sizeGraf, inMin, inMax, isLog);
  }
  
  
  /**
   * Regla desde y hasta.
   *  @return Indica quele se presentó un error al asignar o no (true error).
   */
  public boolean setRegla(double inMin, double inMax, boolean inLog) {
    return setRegla(sizeGraf, inMin, inMax, inLog);
  }
  

  /**
   * Rule setting in a coordinated.
   *  @param inSize  Dimension in pixels between markers.
   *  @param inMin   Start ruler.
   *  @param inMax   Final ruler.
   *  @param inIsLog Si es logaritmica.
   *  @return Indica quele se presentó un error al asignar o no (true error).
   */
  private boolean setRegla(int inSize, double inMin, double inMax, boolean inIsLog) {

    // Si no hay cambios.
    if ((inSize == sizeGraf) &&
        (inMin == minRegla) && (inMax == maxRegla)  &&
        (inIsLog == isLog)) return false;

    // Verifica.
    String auxError = CReglaGuiUtil.isReglaError(inSize, inMin, inMax, inIsLog, dataReglaGui.getName());
    
    // If error, returned.
    if (auxError != null) {
      // An unchanged request returns false without recomputing. An invalid range is reported to
      // the user and leaves all state unchanged; true means error.
      dataReglaGui.doShowWarning(auxError);
      return true;
    }

    // The flag is taken before sizeGraf is overwritten; it tells the listener whether the pixel
    // size changed.
    boolean auxChangeSize = false;

    // Asignacion.
    if (sizeGraf != inSize) auxChangeSize = true;
    
    sizeGraf = inSize;
    minRegla = inMin;
    maxRegla = inMax;
    
    isLog  = inIsLog;
    
    doUpdateValoresRegla(auxChangeSize);
    
    return false;
  }


  /**
   * Updates rule with the parameters in properties.
   * @param inChangeSize  Whether or not Changed size.
   */
  private void doUpdateValoresRegla(boolean inChangeSize) {

    // Auxiliares secundarias para las dependencias entre divisiones, subdivisiones
    // y reparticiones.
    boolean doMoreDivs   = true;
    // Recomputes division values, pixels and labels. numMaxDivs allows at least separacion pixels
    // per division, capped at MAXDIV: 500 px with separation 30 gives 16.
    double  intervaloDivs = 0;
    double  auxMin        = 0;
    double  auxMax        = 0;
    double  auxNextMagnitud   = 0;
    int     auxNumDivs     = 0;
      
    // Para uso en los logaritmicos solamente.
    int divLogPral = -1;

  
    // = min(...) para que pueda dibujar la menor subdivision.
    int     numMaxDivs = Math.min((int)sizeGraf / (int)separacion, MAXDIV);

    // TODO Optimizar modo logaritmico para la escala.
    
    if (isLog) {
      
      // Toma las marcas de los numeros.
      // FORMULAS DE RELACION DE REGLA LOGARITMICA
	  // size = 500
	  // min  = 1000000
	  // max  = 100000000000
      
      // Escala fija, para logaritmica, para determinar subdivisiones.
      double intervaloGraf = Math.log10(maxRegla / minRegla);
      // In log scale intervaloGraf counts decades, and the step starts at one decade.
      intervaloDivs = 1;
      auxNumDivs = (int)(intervaloGraf / intervaloDivs) + 2;

      // Each pass divides the step by 2, 2 and 2.5, so it runs through 1, 1/2, 1/4 and 1/10 of a
      // power of ten. It stops at the first step whose count fails its check, and that step is
      // kept. For 1e6..1e11 on 500 px, 5 decades give 7 divisions at step 1; step 0.5 then gives
      // 12, which fails, and 0.5 stays.
      while (doMoreDivs && (auxNumDivs - 2) * 2 <= numMaxDivs) {
          
        // Intenta con 2.
        intervaloDivs = intervaloDivs / 2;
        auxNumDivs = (int)(intervaloGraf / intervaloDivs) + 2;

        if ((auxNumDivs - 2) * 2 <= numMaxDivs) {
          // Intenta con 5.
          intervaloDivs = intervaloDivs / 2;   // = (intervaloDivs/2)/5;
          auxNumDivs    = (int)(intervaloGraf / intervaloDivs) + 2;

          if ((auxNumDivs - 2) * 2.5 <= numMaxDivs) {
            // Intenta con 10.
            intervaloDivs = intervaloDivs / 2.5;   // = (intervaloDivs/2)/2.5;
            auxNumDivs    = (int)(intervaloGraf / intervaloDivs) + 2;
            
          } else {
            doMoreDivs = false;
            
          }
        }
      }
  
      // Hack, ya que no caben las primeras.
      auxNumDivs = MAXDIV;
      // The top mark starts at the power of ten at or above maxRegla; scaling by it turns the
      // fractional step into an absolute one.
      auxMax  = (int)Math.ceil( Math.log10( maxRegla ) );

      auxMax  = Math.pow(10.0, auxMax);   // Potencia de 10 igual o superior al maximo.
      

      // Magic, ajuste fino del maximo.
      double lastMax   = auxMax;
      auxNextMagnitud = auxMax / 10.0;

      intervaloDivs *= auxMax;
      
      // Walks down from that power, keeping in lastMax the last value at or above maxRegla. A
      // value that reaches the next lower power, or lands less than half a step above it, snaps to
      // it and the step shrinks tenfold, so marks are evenly spaced within each decade.
      while (auxMax > maxRegla) {
        lastMax = auxMax;
        auxMax -= intervaloDivs;    // Division absoluta larga.

        // Al llegar a la siguiente magnitud, reduce el intervalo.
        if (auxMax < auxNextMagnitud ||
            (auxMax - auxNextMagnitud) < intervaloDivs / 2.0) {
          auxMax = auxNextMagnitud;
          intervaloDivs /= 10.0;
          auxNextMagnitud   /= 10.0;
        }
      }
      if (lastMax != auxMax && auxMax / 10.0 == auxNextMagnitud) {
        intervaloDivs *= 10.0;
        auxNextMagnitud  *= 10.0;
      }

      auxMax = lastMax;
      
      // Llena los valores primero, y los textos ultimo, pues no todos habran.
      divValues[MAXDIV-1] = auxMax;

      int i;
      double auxMarca;
      // Fills values downward from the top with the same snapping rule; divLogPral records the
      // last index that snapped to a power of ten.
      for (i = MAXDIV - 2; i >= 0; i--) {

        divValues[i] = auxMarca = divValues[i + 1] - intervaloDivs;

        // Para los limites suavisa las diferencias entre las marcas.
        if (auxMarca < auxNextMagnitud ||
            (auxMarca - auxNextMagnitud) < intervaloDivs / 2.0) {
          divLogPral = i;
          divValues[i] = auxNextMagnitud;
          intervaloDivs /= 10.0;
          auxNextMagnitud   /= 10.0;
        }
        
        // Stops after the first mark below minRegla, so that mark is kept as well.
        if (divValues[i] < minRegla) break;
      }

      
      // En caso de que se halla salido sin completar las marcas, mueve las 
      // ultimas a las primeras.
      auxNumDivs = (i < 0) ? MAXDIV : MAXDIV - i;
      // Breaking at i = 30 leaves 10 values in slots 30..39; they are moved to 0..9, and
      // divLogPral is shifted by the same amount. The copy reads ahead of its write index, so it
      // can run upward.
      divLogPral += auxNumDivs - MAXDIV;
      
      for (i = 0; i < auxNumDivs; i++) 
        divValues[i] = divValues[i + MAXDIV - auxNumDivs];
  
    } else {
      
      // Toma las marcas de los numeros.
      // FORMULAS DE RELACION DE REGLA LINEAL
	  // size = 500
	  // min  = 3.5
	  // max  = 6.99
      
      // Escala lineal, para determinar subdivisiones.
      double intervaloGraf = maxRegla - minRegla;
      
      // In linear scale the step starts at the power of ten at or above the span and is refined as
      // in the log branch. For 3.5..6.99 on 500 px the span is 3.49; steps 10, 5, 2.5, 1, 0.5 and
      // 0.25 are tried, and 0.25 stays with 15 divisions.
      intervaloDivs = Math.pow(10.0, Math.ceil(Math.log10(intervaloGraf)));
      auxNumDivs = (int)(intervaloGraf / intervaloDivs) + 2;
      
      while (doMoreDivs && (auxNumDivs - 2) * 2 <= numMaxDivs) {
        
        // Intenta con 2.
        intervaloDivs = intervaloDivs / 2;
        auxNumDivs = (int)(intervaloGraf / intervaloDivs) + 2;

        if ((auxNumDivs - 2) * 2 <= numMaxDivs) {
          // Intenta con 5.
          intervaloDivs = intervaloDivs / 2;   // = (intervaloDivs/2)/5;
          auxNumDivs    = (int)(intervaloGraf / intervaloDivs) + 2;

          if ((auxNumDivs - 2) * 2.5 <= numMaxDivs) {
            // Intenta con 10.
            intervaloDivs = intervaloDivs / 2.5;   // = (intervaloDivs/2)/2.5;
            auxNumDivs    = (int)(intervaloGraf / intervaloDivs) + 2;
            
          } else {
            doMoreDivs = false;
            
          }
        }
      }

      // The last step tried may give more divisions than fit, so the count is capped to the
      // arrays.
      if (auxNumDivs > MAXDIV) auxNumDivs = MAXDIV;
      
      // Hace que el primer axis quede bien.
      auxMin = (minRegla < 0 ? Math.ceil(minRegla / intervaloDivs) :
                               Math.floor(minRegla / intervaloDivs)) * intervaloDivs;

      // The first mark is minRegla truncated toward zero to a multiple of the step: 3.5 with step
      // 0.25 stays 3.5, while -3.6 gives -3.5, above the minimum.
      for (int i = 0; i < auxNumDivs; i++) 
        divValues[i] = auxMin + i * intervaloDivs;

    }


    // Calcula los puntos.
    numDivs = auxNumDivs;
    // Label height, measured once on "0".
    divStringHeight = dataReglaGui.doGetStringSize("0", true);

    if (isHorizontal) {
      // Pixel = sizeGraf times the fraction of the range, plus offsetGraf; in log mode the
      // fraction is taken on log10 values. 5.25 on 3.5..6.99 over 500 px gives 250; 1e8 on
      // 1e6..1e11 gives 200.
      for (int i = 0; i < numDivs; i++) {
        // Los cuadros dependen de los resultados de la regla.
        // Los valores dependen de los strings, pero esos son independientes, entonces
        //   se puede dibujar valores y luego strings.

        // Default initialization.
        divPixels[i] = isLog ? 
                                ((int)(sizeGraf * 
                                       Math.log10(divValues[i] / minRegla) / 
                                       Math.log10(maxRegla / minRegla)) + 
                                       offsetGraf) :
                                ((int)(sizeGraf * (divValues[i] - minRegla) / 
                                       (maxRegla - minRegla)) + 
                                       offsetGraf);

        divStrings[i]       = CDouble.toString(divValues[i], true, false);
        // Half the label width is stored here, so paintComponent can center the label on its tick.
        divStringLengths[i] = dataReglaGui.doGetStringSize(divStrings[i], false) / 2;
      }


      // Si los textos no caben entre divisiones, se muestran alternados.

      boolean estanJuntos = false;
      // Labels count as crowded if any odd label, plus 3 pixels, does not fit between its
      // neighbours; then every other label is blanked.
      for (int i = 1; i < numDivs - 1; i = i + 2) {

        // 3 es un factory de seguridad ademas de espacio por las marcas.
        int sizeString = 2 * divStringLengths[i] + 3;

        if ((divPixels[i] - divPixels[i - 1] < sizeString) ||
            (divPixels[i + 1] - divPixels[i] < sizeString)) {

          estanJuntos = true;
          break;
        }
      }

      // Blanking keeps the labels that fall on multiples of twice the step, judged from
      // divValues[0]. In log mode divLogPral, when set, decides which parity holds a power of ten.
      if (isLog) {
        // En caso de que esten juntas, trata de que por lo menos el rango 1 * 10^n
        // quede visible.
        if (estanJuntos) 
          if (((divLogPral >= 0) ? (divLogPral % 2 == 0) : 
                 (2 * Math.IEEEremainder(divValues[0], 2 * intervaloDivs) == 0))) {
            for (int i = 1; i < numDivs; i = i + 2) divStrings[i] = "";
          } else {
            for (int i = 0; i < numDivs; i = i + 2) divStrings[i] = "";
          }
          
      } else {
        // En caso de que esten juntas.
        if (estanJuntos) {
          if (2 * Math.IEEEremainder(divValues[0], 2 * intervaloDivs) == 0) {
            for (int i = 1; i < numDivs; i = i + 2) divStrings[i] = "";
          } else {
            for (int i = 0; i < numDivs; i = i + 2) divStrings[i] = "";
          }
        }
      }
      
    } else {

      // Vertical rulers count from the bottom, so each pixel is sizeGraf minus the horizontal
      // value. Labels here are never blanked.
      for (int i = 0; i < numDivs; i++) {

        // De maximo a minimo.
        divPixels[i] = isLog ? 
                                ((int)(
                                       sizeGraf -
                                       (sizeGraf * 
                                        Math.log10(divValues[i] / minRegla) / 
                                        Math.log10(maxRegla / minRegla))
                                       ) +
                                       offsetGraf) :
                                ((int)(
                                       sizeGraf - 
                                       sizeGraf * (divValues[i] - minRegla) / 
                                       (maxRegla - minRegla)
                                       ) + 
                                       offsetGraf);
        divStrings[i]  = CDouble.toString(divValues[i], true, false);
        // The full label width is stored here; paintComponent halves it only when writing rotated.
        divStringLengths[i] = dataReglaGui.doGetStringSize(divStrings[i], false);
      }
    }

    // Ajuste de dependencias de la regla.
    int magnitud = 0;
    for (int i = 0; i < numDivs; i++) {
    	magnitud = Math.min(magnitud,
    			(divValues[i] > 0) ? 
    					((int)Math.round(Math.log10(divValues[i]))) :
    						((int)Math.round(Math.log10(-divValues[i]))));
    }

    if (isLog) {
      magnitud++;
    }

    // Sincronization.
    if (dataListener != null) dataListener.doUpdateFromRegla(this, inChangeSize);

    // Notifica que se repintara.
    dataReglaGui.doRefreshPaint();
  }


  /**
   * Sets language to rule.
   */
  public void setLanguage() {

    // Sincronization. Solo cambian las tags, la funcion es la misma para todos.
    dataReglaGui.setName(CLang.escala + CLang.getCom2(dataReglaGui.getNameShort(), false));
  }

  /**
   *
   *  @param inZoomOut boolean
   *  @return CPoint
   */
  public CPoint doZoom(boolean inZoomOut) {

    // Calcula el desplazamiento valiendo:
    // auxDataFin = (1 - inFactorZoom) * auxDataIni + inFactorZoom * auxDataFin,
    // y se despeja desplazamiento auxDataFin.
    // TODO Esto hay que colocar como property.

    // Inicializacion
    double auxFactor = 1.3;

    // true widens the span by 1.3; false narrows it by the same factor.
    return doZoom(inZoomOut ? auxFactor : 1 / auxFactor);      // Zoom in y zoom out.
  }

  
  /**
   * Gets the new value of the property that is affected by this process.
   *  @param inFactorZoom double
   */
  public CPoint doZoom(double inFactorZoom) {
	  
    // min stays fixed and the span is scaled by the factor: 0..10 with 1.3 gives 0..13. In log
    // mode the ratio is raised to the factor, so 1..100 gives about 1..398.
    double auxMin = minRegla;
    
	// Min permance constant, un eje crece y otro decr.
    // min + f * (max - min)
    // se desplaza el porcentaje f en la direccion opuesta al lado que creceria.
    double auxMax = isLog ? 
    		Math.exp(Math.log(minRegla) + inFactorZoom * Math.log(maxRegla/minRegla)) : 
    		minRegla + inFactorZoom * (maxRegla - minRegla);
    		
    setRegla(sizeGraf, auxMin, auxMax, isLog);
    
    // Returns the requested range even when setRegla rejected it.
    return new CPoint(auxMin, auxMax);
  }


  /**
   * Ajusta la regla al rango de los datos de las graficas.
   * @param inIncludeAmbiente indica si se incluyen datos del ambiente.
   * @param inDefault indica si se generan datos por default.
   * @return CPoint con el minimo y maximo, o null si no hay rango.
   */
  public CPoint doZoomAuto(boolean inIncludeAmbiente, boolean inDefault) {

    // Busca el maximo del eje.
    CPoint auxMinMax = new CPoint();
    // Needs a listener. A null result leaves the ruler untouched.
    auxMinMax        = dataListener.getMinMaxData(isHorizontal, auxMinMax, -1, inIncludeAmbiente, inDefault);

    if (auxMinMax == null) return null;

    // With no data the listener's bounds are used as they are; otherwise auxMinMax is passed as
    // both source and target of the automatic rounding.
    if (! dataListener.isDataEmpty(-1))
      CReglaGuiUtil.getMinMaxAuto(this, isLog, auxMinMax.x, auxMinMax.y, auxMinMax);

    setRegla(auxMinMax.x, auxMinMax.y);
    return auxMinMax;
  }


  /**
   * Makes a specific zoom.
   *  @param isZoomOut boolean
   */
  public void doZoomManual(boolean isZoomOut, double inValor) {

    // Default initialization.
    double factorMin = 0.50;
    // Zoom centered on inValor. Zoom in moves each end halfway toward it, so 0..10 around 4 gives
    // 2..7; zoom out is the exact inverse, turning 2..7 back into 0..10. Both use linear
    // arithmetic, also in log mode.
    double factorMax = 0.50;

    if (isZoomOut) {

      double auxMin = (minRegla - factorMin * inValor) / (1 - factorMin);
      double auxMax = (maxRegla - factorMax * inValor) / (1 - factorMax);
      setRegla(auxMin, auxMax, isLog);

    } else {

      double auxMin = minRegla + factorMin * (inValor - minRegla);
      double auxMax = maxRegla + factorMax * (inValor - maxRegla);
      setRegla(auxMin, auxMax, isLog);
    }
  }


  /**
   * Paints the division of the rules.
   * @param inGraphics  Graphic tool
   * @param auxW        Width  ruler.
   * @param inFont      Font default
   * @param inFontColor Color default
   */
  public void paintComponent(CGrafGuiUtil.CGraphicsGui inGraphics, 
                             int auxW, Object inFont, Object inFontColor)
  {

    // Debe establecer el rectangulo visible para el dibujo, previniendo desplazamientos.
    inGraphics.setClipFromBounds();

    // Establece fuente y color.
    inGraphics.setFont(inFont);
    inGraphics.setColor(inFontColor);

    // Variables auxiliares.
    int auxLongMarca = LONG_MARCA;
    double auxMargen;
    int auxDiv;

    if (getIsHorizontal()) {

      // The baseline sits below the label height plus 1.2 ticks: height 12 and tick 5 give 18.
      auxMargen = divStringHeight + (1.2 * auxLongMarca) ;    // Para que el string quede abajo.

      for (int i = 0; i < numDivs; i++)
      if (divValueMin <= divValues[i]) {
        auxDiv    = divPixels[i];
        // A blanked label also suppresses its tick.
        if (! "".equals(divStrings[i])) {
          inGraphics.drawString(divStrings[i], auxDiv - divStringLengths[i], (int)auxMargen);
          inGraphics.drawLine(auxDiv, 0, auxDiv, auxLongMarca);
        }
      }
      
    } else {
      
      if (getVerticalWriting()) {

        auxMargen = Math.round(1.5 * auxLongMarca);
        // Drawing between these paired calls gives positions along the ruler as -auxDiv.
        inGraphics.rotate(true);
        for (int i = 0; i < numDivs; i++)
        if (divValueMin <= divValues[i]) {
          auxDiv    = divPixels[i];
          if (! "".equals(divStrings[i])) {
            inGraphics.drawString(divStrings[i],
                                  -auxDiv - divStringLengths[i] / 2,        // Izquierda.
                                  auxW - (int)auxMargen);     // Vertical.
            inGraphics.drawLine(-auxDiv, auxW, -auxDiv, auxW - auxLongMarca);
          }
        }
        inGraphics.rotate(false);

      } else {

        // Margenes para el dibujo.
        auxMargen = Math.round(auxW - 1.5 * auxLongMarca);
        
        // Centers the text vertically on the tick: height 12 gives an offset of 5.
        double auxMargenVert = Math.round(0.5 * divStringHeight) - 1;

        for (int i = 0; i < numDivs; i++)
        if (divValueMin <= divValues[i]) {
          auxDiv = divPixels[i];
          if (! "".equals(divStrings[i])) {
            inGraphics.drawString(divStrings[i], 
                                  (int)auxMargen - divStringLengths[i], 
                                  auxDiv + (int)auxMargenVert);
            inGraphics.drawLine(auxW - auxLongMarca, auxDiv, auxW, auxDiv);
          }
        }
      }
    }
  }
  
  
}
