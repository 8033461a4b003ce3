package dalralia.gui;

import java.util.ArrayList;

import dalralia.CCiclo;
import dalralia.CEst;
import dalralia.CEstUtil;
import dalralia.CRango;
import dalralia.CSust;
import dalralia.CSustLangUtil;
import dalralia.uds.CUds;

import tgui.gui.CColor;
import tgui.gui.CGrafGuiUtil;
import tgui.gui.CReglaGuiUtil;
import tgui.gui.CReglaSketch;

/**
 * Holds the X and Y rulers, the grid line positions and the axis labels of one graph. The Y ruler
 * gets the first property of the graph type and the X ruler the second.
 */
public class CGrafSketch {
	/** Margenes y config de dibujado del gráfico */
	static private int MARGIN = 5;
	/**
	 * These margins and fonts are static, so initConfig changes them for every graph at once. The
	 * fonts stay null until initConfig is called.
	 */
	static private int MARGIN_Y_propX = 15;
	static private int MARGIN_Y_propY = 20;
	static private int MARGIN_Y_udY = 30;
	static private Object FONT_PropName = null;			// Object __Font
	static private Object FONT_PropUds = null;			// Object __Font
	
	/** Reglas del gráfico */
	private CReglaSketch dataReglaX;
	private CReglaSketch dataReglaY;
	/**
	 * Built in the constructor with X first and Y second. getReglas hands out this same list.
	 */
	private ArrayList<CReglaSketch> dataReglas;
	/** Tipo de propiedades a graficar en los ejes x e y */
	private int dataTipoGraf = 1047;
	/** Tipo de Grid (líneas de división mostradas) */
	private int dataGridType = 10;
	/** Array individual con la posición en píxeles de las divisiones del grid. */
	private int[] dataGridNormalX;
	private int[] dataGridNormalY;
	private int[] dataGridDoubleX;
	private int[] dataGridDoubleY;
	
	/** Leyendas unidades de división */
	private String strPropY = "P";
	private String strPropX = "v";
	private String strUdY = "";
	private String strUdX = "";
	
	
	
	public interface CGrafLogGetter {
		boolean isLog(int inTipo, boolean inInicial);
	}
	
	public interface CGrafGui {
		
		int getTipoGraf();
		
		int getTipoGraf(boolean inHoriz);
		
		CReglaSketch getRegla(boolean inHoriz);
		
		int getXgraf();
		
		int getYgraf();
		
		int getWidth();
		
		int getHeight();
		
		boolean isGrueso();
		
		CUds getUds();
		
		CSust getSust();
		
		CCiclo initLimite(CEst inEst, int inTipo, boolean inCleanVles, boolean inLocConEstTemp);
		
	}
	
	/**
	 * Both rulers must be non-null and get the same listener.
	 */
	public CGrafSketch(CReglaGuiUtil.CReglaListener inListener, CReglaSketch inReglaX, CReglaSketch inReglaY) {
		dataReglaX = inReglaX;
		dataReglaY = inReglaY;
		dataReglaX.setReglaListener(inListener);
		dataReglaY.setReglaListener(inListener);
		dataReglas = new ArrayList<CReglaSketch>(2);
		dataReglas.add(dataReglaX);
		dataReglas.add(dataReglaY);
	}
	
	
	public static void initConfig(int inMargin, int inMarginYpropX, int inMarginYpropY,
			int inMarginYudsY, Object inFontPropName, Object inFontPropUds) {
		MARGIN = inMargin;
		MARGIN_Y_propX = inMarginYpropX;
		MARGIN_Y_propY = inMarginYpropY;
		MARGIN_Y_udY = inMarginYudsY;
		FONT_PropName = inFontPropName;
		FONT_PropUds = inFontPropUds;
	}
	
	
	/** Obtiene referencia a una de las reglas del gráfico */
	public CReglaSketch getRegla(boolean inReglaX) {
		return (inReglaX ? dataReglaX : dataReglaY);
	}
	
	
	public ArrayList<CReglaSketch> getReglas() {
		return dataReglas;
	}
	
	
	/** Obtiene el tipo en que está cofigurado el gráfico */
	public int getTipoGraf() {
		return dataTipoGraf;
	}
	
	
	/** Obtiene el tipo de la propiedad de la regla solicitada */
	public int getTipoGraf(boolean inEsHoriz) {
		return (inEsHoriz ? dataReglaX.getTipo() : dataReglaY.getTipo());
	}
	
	
	/**
	 * @param inRangoDefault el método *no* setea ningún rango, sino que se usan los default para inicializar las reglas
	 * @param inGetter indica si cada regla es logarítmica
	 * @return true si hubo un error al setear el nuevo tipo
	 */
	public boolean setTipoGraf(int inTipoGraf, CUds inUds, CRango inRangoDefault, CGrafLogGetter inGetter) {
		/* Solo hace algo si el gráfico cambia */
		if (inTipoGraf == dataTipoGraf) return false;
		// Cambio en el tipo de gráfico
		dataTipoGraf = inTipoGraf;
		// Leo los tipos específicos
		int auxTipoY = CEstUtil.getCaso1(inTipoGraf);
		// The first property (getCaso1) goes to Y and the second (getCaso2) to X. setStringsEjes
		// follows the same order.
		int auxTipoX = CEstUtil.getCaso2(inTipoGraf);
		boolean auxLogY = inGetter.isLog(auxTipoY, true);
		boolean auxLogX = inGetter.isLog(auxTipoX, true);
		// Reseteo ambas reglas y guardo el nuevo tipo
		dataReglaY.setTipo(auxTipoY);
		// Both types are set before any range. If the Y range fails, X already has its new type
		// but keeps its old range, and the axis labels are not refreshed.
		dataReglaX.setTipo(auxTipoX);
		boolean error = CReglaPropsUtil.setRegla(dataReglaY, inRangoDefault, auxLogY);
		if (error) return true;
		error = CReglaPropsUtil.setRegla(dataReglaX, inRangoDefault, auxLogX);
		if (error) return true;
		setStringsEjes(inUds);
		return false;
	}
	
	
	/** Obtiene los textos para mostrar en los ejes a partir del tipo de gráfico configurado */
	public void setStringsEjes(CUds inUds) {
		strPropY = CSustLangUtil.getTipoProp(CEstUtil.getCaso1(dataTipoGraf), false);
		strUdY = inUds.getStrProp(CEstUtil.getCaso1(dataTipoGraf));
		strPropX = CSustLangUtil.getTipoProp(CEstUtil.getCaso2(dataTipoGraf), false);
		strUdX = inUds.getStrProp(CEstUtil.getCaso2(dataTipoGraf));
	}
	
	
	/** Setea los rangos. Devuelve true si hubo error. */
	public boolean setRangos(CRango inRangos, CGrafLogGetter inGetter) {
		// X is set before Y. If X fails, Y keeps its previous range.
		boolean auxIsLog = inGetter.isLog(dataReglaX.getTipo(), true);
		if (CReglaPropsUtil.setRegla(dataReglaX, inRangos, auxIsLog)) return true;
		auxIsLog = inGetter.isLog(dataReglaY.getTipo(), true);
		if (CReglaPropsUtil.setRegla(dataReglaY, inRangos, auxIsLog)) return true;
		return false;
	}
	
	
	/** Setea tamaño del gráfico */
	public void setSizeGraf(int inWidth, int inHeight) {
		// Width goes to the horizontal ruler and height to the vertical one.
		dataReglaX.setSizeGraf(inWidth);
		dataReglaY.setSizeGraf(inHeight);
	}
	
	
	/** Seteo logarítmico de la regla con el tipo dado, devuelve true si hubo error */
	public boolean setLog(int inTipo, boolean inLog) {
		// Applies to every ruler whose type matches. If no ruler matches, the result is false. An
		// error on X stops Y from being changed.
		if (dataReglaX.getTipo() == inTipo && dataReglaX.setLog(inLog)) return true;
		if (dataReglaY.getTipo() == inTipo && dataReglaY.setLog(inLog)) return true;
		return false;
	}
	
	
	/** Convierte regla a nuevas unidades */
	public void setUnidadesOld2new(CUds inOldUds, CUds inNewUds, double inMasa) {
		// Actualizo las leyendas de ejes
		setStringsEjes(inNewUds);
		// The labels take the new units before the rulers are converted.
		CReglaPropsUtil.setUnidadesOld2new(dataReglaX, inOldUds, inNewUds, inMasa);
		CReglaPropsUtil.setUnidadesOld2new(dataReglaY, inOldUds, inNewUds, inMasa);
	}
	
	
	/** Desplaza referencias h0.s0 del gráfico */
	public void shiftReferencias(double shiftH, double shiftS) {
		CReglaPropsUtil.shiftReferencias(dataReglaX, shiftH, shiftS);
		CReglaPropsUtil.shiftReferencias(dataReglaY, shiftH, shiftS);
	}
	
	
	/** Zoom IN-OUT manual de las reglas */
	public void doZoomManual(boolean isZoomOut, CEst inValores) {
		// Each ruler zooms around the state's value of its own property, so inValores must be
		// non-null.
		dataReglaX.doZoomManual(isZoomOut, inValores.getProp(dataReglaX.getTipo()));
		dataReglaY.doZoomManual(isZoomOut, inValores.getProp(dataReglaY.getTipo()));
	}
	
	
	/** Refresca el offset de las reglas */
	public void doRefreshOffset() {
		dataReglaX.doRefreshOffset();
		dataReglaY.doRefreshOffset();
	}
	
	
	// public Estados Grid (lineas de separación)-----------------------------------------------------------------
	
	/** Consulta el tipo de grid actual */
	public int getGrid() {
		return dataGridType;
	}
	
	
	/** Setea el tipo de Grid y refresca el grid en las reglas */
	public void setGrid(int inTipoGrid) {
		dataGridType = inTipoGrid;
		doRefreshGrid();
	}
	
	
	/**
	 * Actualiza el grid realizando un nuevo cálculo de la ubicación de las líneas
	 */
	public void doRefreshGrid() {
		// Dejo estado NO si me lo entregaron
		if (dataGridType == 10) {
			// Type 10 clears every array, and doDrawGrid then draws nothing. Types other than 10,
			// 11 and 12 leave the arrays unchanged.
			dataGridNormalX = null;
			dataGridNormalY = null;
			dataGridDoubleX = null;
			dataGridDoubleY = null;
			return;
		}
		// Obtiene las divisiones en las reglas a partir del grid actualmente seteado
		int[] auxDivX;
		int[] auxDivY;
		// Only type 12 asks the rulers for their finer divisions.
		auxDivX = dataReglaX.getDivs(dataGridType == 12);
		auxDivY = dataReglaY.getDivs(dataGridType == 12);
		// cargo las divisiones a Grid grandes o normales
		if (dataGridType == 11) {
			dataGridNormalX = auxDivX;
			dataGridNormalY = auxDivY;
			dataGridDoubleX = null;
			dataGridDoubleY = null;
		} else if (dataGridType == 12) {
			// The divisions alternate between normal and double lines. With 6 divisions, auxSize
			// is 3: normal is [d0,d2,d4,0] and double is [d1,d3,d5]. With 7, d6 is not used. The
			// extra normal slot keeps the default 0, a line at pixel 0.
			int auxSize = (int)Math.floor(auxDivX.length / (double)2), i;
			dataGridNormalX = new int[auxSize+1];		// le agrego división al piso 0 
			dataGridDoubleX = new int[auxSize];			// no los últimos (no tienen doble división propia)
			for (i = 0; i < auxSize; i++) {
				dataGridNormalX[i] = auxDivX[2*i];		// tomo dos por medio
				dataGridDoubleX[i] = auxDivX[2*i+1];	// tomo 2do saltiando 0
			}
			auxSize = (int)Math.floor(auxDivY.length / (double)2);
			dataGridNormalY = new int[auxSize+1];
			dataGridDoubleY = new int[auxSize];
			for (i = 0; i < auxSize; i++) {
				dataGridNormalY[i] = auxDivY[2*i];
				dataGridDoubleY[i] = auxDivY[2*i+1];
			}
		}
	}
	
	
	/**
	 * Dibuja las grillas del gráfico
	 */
	public void doDrawGrid(CGrafGuiUtil.CGraphicsGui inGraphics, int inW, int inH) {
		// Fuerzo setLineas de ancho
		inGraphics.setStrokeOne();
		// Dublicado
		if (dataGridDoubleX != null) {
			// Double lines are drawn first, so normal lines paint over them. The Y arrays are
			// always set together with the X ones.
			inGraphics.setColor(CColor.grafGrid_2);
			for (int aux: dataGridDoubleX)
				inGraphics.drawLine(aux, -1, aux, inH);
			for (int aux: dataGridDoubleY)
				inGraphics.drawLine(-1, aux, inW, aux);
		}
		// Normal
		if (dataGridNormalX != null) {
			inGraphics.setColor(CColor.grafGrid);
			for (int aux: dataGridNormalX)
				inGraphics.drawLine(aux, -1, aux, inH);
			for (int aux: dataGridNormalY)
				inGraphics.drawLine(-1, aux, inW, aux);
		}
	}
	
	
	/**
	 * x and y are the graph width and height. The border stops at x-1 and y-1 so it stays inside
	 * that area.
	 */
	public void doDrawLegendsAndBorder(CGrafGuiUtil.CGraphicsGui inGraphics, int x, int y, boolean inUds, Object auxFontMet, Object inFontUd)
	{
		// Dibujo rectángulo borde
		inGraphics.setColor(CColor.grafDarkLine);
		inGraphics.drawRect(0, 0, x-1, y-1);
		// Etiquetas
		inGraphics.setColor(CColor.black);		// Color nombre propiedad
		inGraphics.setFont(FONT_PropName);
		// Y
		inGraphics.drawString(strPropY, MARGIN, MARGIN_Y_propY);
		// Obtengo Ancho X para acomodar...
		int auxX_strPropY = inGraphics.getFontMetricsWidth(auxFontMet, strPropX) + MARGIN;
		// X
		if (inUds) {
			// With units shown, the X name moves up to MARGIN_Y_propX to leave room for the X unit
			// line at y-2*MARGIN.
			inGraphics.drawString(strPropX, x-auxX_strPropY, y-MARGIN_Y_propX);
			// ud Y... obtengo Ancho x para acomodar...
			inGraphics.setFont(FONT_PropUds);
			// Measured with inFontUd, while the name above was measured with auxFontMet.
			int auxX_strUdY = inGraphics.getFontMetricsWidth(inFontUd, strUdX) + MARGIN;
			inGraphics.drawString(strUdY, MARGIN, MARGIN_Y_udY);
			inGraphics.drawString(strUdX, x-auxX_strUdY, y-2*MARGIN);
		} else inGraphics.drawString(strPropX, x-auxX_strPropY, y-MARGIN);
	}

 
	
}
