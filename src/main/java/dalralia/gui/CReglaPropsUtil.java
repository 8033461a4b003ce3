package dalralia.gui;

import java.util.ArrayList;

import dalralia.CEst;
import dalralia.CEstUtil;
import dalralia.CRango;
import dalralia.uds.CUds;

import tgui.gui.CPoint;
import tgui.gui.CReglaSketch;

/**
 * Static helpers that set up a CReglaSketch from property types, ranges and units.
 */
public abstract class CReglaPropsUtil {

	/**
	 * Setea los rangos de la regla, de acuerdo al tipo y el seteo de Rango  
	 * @param inRegla a setear
	 * @param inRangos máximos para el tipo de la regla
	 * @param inLog para la regla
	 * @return true si hubo error en el rango o log.
	 */
	public static boolean setRegla(CReglaSketch inRegla, CRango inRangos, boolean inLog) {
		// The range is chosen by the ruler's own type, so setTipo must come first, as in
		// CGrafSketch.setTipoGraf.
		int auxTipo = inRegla.getTipo();
		double auxMin = inRangos.getMinMax(true, auxTipo);
		double auxMax = inRangos.getMinMax(false, auxTipo);
		return inRegla.setRegla(auxMin, auxMax, inLog);
	}
	
	
	/** Convierte regla a nuevas unidades */
	public static void setUnidadesOld2new(CReglaSketch inRegla, CUds inOldUds, CUds inNewUds, double inMasa) {
		// Each bound goes into its own empty state holding only this ruler's property. cambioUds
		// then converts min and max separately, using inMasa.
		int auxTipo = inRegla.getTipo();
		// Voy a recibir estados vacíos para hacer el cambio mínimo y máximo
		CEst auxMin = new CEst(), auxMax = new CEst();
		// Cargo los valores a cambiar
		auxMin.setProp(auxTipo, inRegla.getMinRegla());
		inNewUds.cambioUds(auxMin, inOldUds, inMasa);
		auxMax.setProp(auxTipo, inRegla.getMaxRegla());
		inNewUds.cambioUds(auxMax, inOldUds, inMasa);
		// Solicito actualizar los min value divs, actualiza según tipo de regla regla (no Tipo del Graf)
		doUpdateMinValueDivs(inRegla, inNewUds.getUnid(1));
		// Ingreso nuevos valores
		inRegla.setRegla(auxMin.getProp(auxTipo), auxMax.getProp(auxTipo));
	}
	
	
	/** Actualiza el mínimo valor para el primero de las divisiones
	 *  (Cero relativo para la propiedad) */
	public static void doUpdateMinValueDivs(CReglaSketch inRegla, int inUdsTemp) {
		// Sets the lowest value a division may start from. -1E30 works as no lower limit.
		double auxMinValue;
		switch (inRegla.getTipo()) {
		case 101:
			auxMinValue = 0;
			break;
		// Cero absoluto según las unidades de temperatura
		case 102:
			// -273.15 and -459.67 are absolute zero in Celsius and Fahrenheit. Any other unit code
			// gets no limit.
			switch (inUdsTemp) {
			case(11): auxMinValue = 0.0; break;
			case(12): auxMinValue = -273.15; break;
			case(13): auxMinValue = 0.0; break;
			case(14): auxMinValue = -459.67; break;
			default: auxMinValue = -1E30;
			}
			break;
		case 103:
			auxMinValue = 0.0;
			break;
		default:
			auxMinValue = -1E30;
		}
		inRegla.setMinValueDivisiones(auxMinValue);
	}
	
	
	/** Desplaza referencias h0.s0 de la regla, solo si es de tipo h ó s 
	 * 	@returns error */
	public static boolean shiftReferencias(CReglaSketch inRegla, double shiftH, double shiftS) {
		// Type 104 moves by shiftH and 105 by shiftS, keeping the log setting. Other types stay
		// unchanged and return false.
		switch(inRegla.getTipo()) {
		case 104:
			return inRegla.setRegla(inRegla.getMinRegla()+shiftH, inRegla.getMaxRegla()+shiftH, inRegla.getLog());
		case 105:
			return inRegla.setRegla(inRegla.getMinRegla()+shiftS, inRegla.getMaxRegla()+shiftS, inRegla.getLog());
		default:
			return false;
		}
	}
	
	
	/**
	 * Dado un array de estados, devuelve los valores máximos y mínimos para la propiedad de la regla
	 * @param outMinMax variable a llenar (crea nueva si se pasa NULL)
	 * @param inEsts array con estados a analizar
	 * @param inRangoDefault default de rango
	 * @param inAmbiente DEBE ESTAR COMPLETO estado ambiente para comparar, *podría ser nulo*
	 */
	public static CPoint getMinMaxData(CReglaSketch inRegla, CPoint outMinMax, ArrayList<CEst> inEsts, 
			CRango inRangoDefault, CEst inAmbiente)
	{
		// Vars
		CEst auxMin = new CEst(), auxMax = new CEst();
		// The start values are then widened by the states. With a null or empty list, the default
		// range is used instead. The ambient state is taken into account only in that case.
		CEstUtil.getMinMaxStart(auxMin, auxMax);
		// Hay estados
		if (inEsts != null && inEsts.size() > 0)
			CEstUtil.getMinMax(auxMin, auxMax, inEsts);
		// Aproximo con rango de default para evitar warp simple en lin sobre propiedades homogéneas
		else {
			inRangoDefault.getMinMax(true, auxMin);
			inRangoDefault.getMinMax(false, auxMax);
			// por último veo si debo incluir el ambiente
			if (inAmbiente != null)
				CEstUtil.getMinMax(auxMin, auxMax, inAmbiente);
		}
		
		// Paso a la variable auxiliar la propiedad correspondiente al tipo de la regla
		int auxTipoRegla = inRegla.getTipo();
		
		// Obtengo el valor a devolver, crea si me pasaron NULL
		CPoint auxMinMax = (outMinMax == null ? new CPoint() : outMinMax);
		// x receives the minimum and y the maximum of the ruler's property. outMinMax is filled
		// and returned when given.
		auxMinMax.setLocation(auxMin.getProp(auxTipoRegla), auxMax.getProp(auxTipoRegla));
		// Salgo
		return auxMinMax;
	}
	
}
