package tgui.gui;

import tgui.lang.CLang;
import tgui.util.CDouble;

/**
 * Utilidades para la regla gráfica.
 */
abstract public class CReglaGuiUtil {

	/** Opciones del menú de escala. */
	public static final int MENULOG_LIN = 0;
	public static final int MENULOG_LOG = 1;
	public static final double ZOOM_FACTOR_MARGIN = .3;
	public static final double MAXZOOM = 0.00001;
	/**
	 * Devuelve los nombres del menú.
	 * @return String[].
	 */
	public static String [] getMenuLog () {
		String[] auxStr = new String [2];
		auxStr[MENULOG_LIN] = CLang.escala_lineal;
		auxStr[MENULOG_LOG] = CLang.escala_logaritmica;
		return auxStr;
	}
	/**
	 * Devuelve el mínimo o el máximo.
	 * @param isMin true si es mínimo.
	 * @param inNum1 double.
	 * @param inNum2 double.
	 * @param inAvoidNaN boolean.
	 * @return double.
	 */
	public static double getMinMax(boolean isMin, double inNum1, double inNum2, boolean inAvoidNaN) {
		double auxNum1 = inNum1, auxNum2 = inNum2;
		if (inAvoidNaN) {
			// Math.min and Math.max return NaN if either input is NaN. Here a NaN is replaced by
			// the other value, so the result is NaN only when both are.
			if (Double.isNaN(auxNum1)) {
				auxNum1 = auxNum2;
			}
			if (Double.isNaN(auxNum2)) {
				auxNum2 = auxNum1;
			}
		}
		return (isMin)
		? Math.min(auxNum1, auxNum2)
		: Math.max(auxNum1, auxNum2);

	}
	/**
	 * Obtiene el mínimo y el máximo automático.
	 * @param inIsLog true si es escala logarítmica.
	 * @param inMin
	 * @param inMax
	 * @return CPoint.
	 */
	public static CPoint getMinMaxAuto (boolean inIsLog, double inMin, double inMax) {
		double auxMin = inIsLog ? Math.log(inMin) : inMin;
		double auxMax = inIsLog ? Math.log(inMax) : inMax;
		double auxNum = 0.0001;
		// A span of at most 0.0001 times the larger end magnitude counts as a single value and is
		// widened so the scale is not empty.
		if (Math.abs (auxMin - auxMax) <= auxNum * Math.max(Math.abs(auxMin), Math.abs(auxMax))) {
			// Widens by half the minimum's magnitude, or by 1 when the minimum is 0. For example,
			// 10..10 becomes 5..15.
			double aux = (auxMin == 0) ? 1 : Math.abs(auxMin)/2.0F;
			auxMin -= aux;
			auxMax += aux;
		}
		else if (auxMin > auxMax) {
			double aux = auxMin;
			auxMin = auxMax;
			auxMax = aux;
		}
		// Da margen porcentual.
		double auxMinOld = auxMin;
		auxMin = (auxMin - ZOOM_FACTOR_MARGIN * auxMax) / (1 - ZOOM_FACTOR_MARGIN);
		auxMax = (auxMax - ZOOM_FACTOR_MARGIN * auxMinOld) / (1 - ZOOM_FACTOR_MARGIN);
		return inIsLog
		? new CPoint(Math.exp (auxMin), Math.exp (auxMax))
		: new CPoint(auxMin, auxMax);
	}
	/**
	 * Calcula el mínimo y el máximo automático.
	 * @param inRegla CReglaSketch.
	 * @param inIsLog boolean.
	 * @param inNewMin
	 * @param inNewMax
	 * @param outNew
	 * @return CPoint.
	 */
	public static CPoint getMinMaxAuto (CReglaSketch inRegla, boolean inIsLog,
			double inNewMin, double inNewMax, CPoint outNew) {
		// When outNew is given it is filled and returned, so no new point is allocated.
		CPoint auxNew = (outNew == null) ? new CPoint() : outNew;
		// Los sentidos son correctos.
		auxNew.setLocation(inNewMin, inNewMax);
		// Swaps the ends so that x is always at most y.
		if (auxNew.y < auxNew.x) {
			auxNew.setLocation(inNewMax, inNewMin);
		}
		if (inIsLog) {
			// A log scale needs positive ends. The minimum falls back to three decades below the
			// maximum, or to 0.001 when both ends are not positive.
			if (auxNew.x <= 0) {
				auxNew.x = (auxNew.y <= 0)
				? 0.001F
				: auxNew.y / 1000.0F;
			}
			// The maximum falls back to three decades above the minimum.
			if (auxNew.y <= 0) {
				auxNew.y = auxNew.x * 1000.0F;
			}
		}
		// Comprueba que hay rango suficiente, sin contar el margen.
		String auxError = isReglaError (inRegla.getSizeGraf(),
				auxNew.x, auxNew.y, inIsLog, null);
		if (auxError != null) {
			if (inIsLog) {
				// Keeps the ruler's current max/min ratio, centred on the geometric mean. For
				// example, a ruler from 1 to 100 gives a factor of 10 on each side of the centre.
				float auxDif = (float) Math.sqrt(inRegla.getMaxRegla() / inRegla.getMinRegla());
				float auxCenter = (float) Math.sqrt(auxNew.y * auxNew.x);
				auxNew.x = auxCenter / auxDif;
				auxNew.y = auxCenter * auxDif;
				return auxNew;
			}
			// Keeps the ruler's current width, centred on the midpoint of the requested range.
			double auxDif = (inRegla.getMaxRegla() - inRegla.getMinRegla()) / 2;
			double auxCenter = (auxNew.y + auxNew.x) / 2.0F;
			auxNew.setLocation(auxCenter - auxDif, auxCenter + auxDif);
			return auxNew;
		}
		// Es correcto. Le añade el margen.
		double auxNewX = inIsLog
		? Math.exp((Math.log(auxNew.x) - ZOOM_FACTOR_MARGIN *  Math.log(auxNew.y)) / (1 - ZOOM_FACTOR_MARGIN))
				: (auxNew.x - ZOOM_FACTOR_MARGIN * auxNew.y) / (1 - ZOOM_FACTOR_MARGIN)
        		;
        // On a log scale the margin is added to the logarithms, so the ends stay positive.
        double auxNewY = inIsLog
        ? Math.exp((Math.log(auxNew.y) - ZOOM_FACTOR_MARGIN *  Math.log(auxNew.x)) / (1 - ZOOM_FACTOR_MARGIN))
        		: (auxNew.y - ZOOM_FACTOR_MARGIN * auxNew.x) / (1 - ZOOM_FACTOR_MARGIN)
                		;
        auxNew.setLocation(auxNewX, auxNewY);
		return auxNew;
	}
	/**
	 * Devuelve null si la escala es correcta y, si no, el mensaje de error.
	 * @param inSize int.
	 * @param inMin double.
	 * @param inMax double.
	 * @param inIsLog boolean.
	 * @param inReglaName String.
	 * @return String.
	 */
	public static String isReglaError (int inSize, double inMin, double inMax,
			boolean inIsLog, String inReglaName) {
		// Comprueba los tamaños.
		double auxSuma = inMax + inMin;
		double auxResta = inMax - inMin;
		// Rejects spans smaller than MAXZOOM relative to their mean. When the ends add up to zero
		// the mean is zero, so their ratio is used instead.
		if (inMax <= inMin
				|| inSize <= 0
				|| CDouble.isNaN(inMin)
				|| CDouble.isNaN(inMax)
				|| (auxSuma == 0) && (Math.abs((inMax / inMin) - 1) <  MAXZOOM)
				|| (auxSuma != 0) && (Math.abs(auxResta / (auxSuma / 2.0)) <  MAXZOOM)
		)
			return CLang.escalaErrorRango
			+ "\n   - " + inReglaName + ": " + CLang.min + " = "
			+ CDouble.toString(inMin)
			+ "\n   - " + inReglaName + ": " + CLang.max + " = "
			+ CDouble.toString(inMax);
		// Only reached with a valid range; a log scale still needs a positive minimum.
		if (inIsLog && inMin <= 0) {
			return CLang.escalaErrorLog1 + "\n" + CLang.escalaErrorLog2
			+ "\n   - " + inReglaName + ": " + CLang.min  + " = " + CDouble.toString(inMin)
					;

		}
		// A null result means the scale is valid.
		return null;
	}
	public static interface	CReglaGui {
		/**
		 * Remarca el tipo de regla en pantalla.
		 */
		public void doRefreshTipo ();
		/**
		 * Pinta el utilGui.
		 */
		public void doRefreshPaint ();
		/**
		 * Devuelve el offset.
		 * @return int.
		 */
		public int doGetOffset ();
		/**
		 * Activa o no los eventos de los botones.
		 * @param isEnable boolean.
		 */
		public void doSetEnableEvents(boolean isEnable);
		/**
		 *  Muestra un mensaje de advertencia.
		 * @param inMemo String.
		 */
		public void doShowWarning (String inMemo);
		/**
		 * Devuelve la longitud del nombre.
		 * @param inName String.
		 * @param isTipoRegla boolean.
		 * @return int.
		 */
		public int doGetStringSize (String inName, boolean isTipoRegla);
		/**
		 * Devuelve el nombre del objeto.
		 * @return String.
		 */
		public String getName ();
		/**
		 * Devuelve el nombre corto del objeto.
		 * @return String.
		 */
		public String getNameShort ();
		/**
		 * Establece el nombre del objeto al Gui.
		 * @param newN String.
		 */
		public void setName (String newN);
		/**
		 * Devuelve las unidades del objeto.
		 * @return String.
		 */
		public String getUnidades ();
		/**
		 * Devuelve true si log está activado.
		 * @return boolean.
		 */
		public boolean isLogEnabled();
	};
	/**
	 * Listener de la regla gráfica.
	 */
	public static interface CReglaListener {
		/**
		 * Envía los datos de la regla al listener.
		 * @param inRegla CReglaSketch.
		 * @param isAutomatic boolean.
		 */
		public void doUpdateFromRegla (CReglaSketch inRegla, boolean isAutomatic);
		/**
		 * Devuelve la regla.
		 * @return CReglaSketch.
		 */
		public CReglaSketch getRegla (boolean isToSave);
		/**
		 * Devuelve true si los datos están vacíos.
		 * @return boolean.
		 */
		public boolean isDataEmpty (int dimTipoData);
		/**
		 * Devuelve el min y max de los datos.
		 * @param isMin boolean.
		 * @param outMinMax CPoint.
		 * @param dimTipoData int.
		 * @param isLog_data boolean.
		 * @param avoidNaN boolean.
		 * @return CPoint.
		 */
		public CPoint getMinMaxData(boolean isMin, CPoint outMinMax, int dimTipoData,
				boolean isLog_data, boolean avoidNaN);
	}
}
