package dalralia;

import java.util.ArrayList;

import dalralia.gui.CGrafPointer;
import dalralia.gui.CGrafSketch;
import dalralia.uds.CUds;

import tgui.gui.CPoint;
import tgui.util.CSort;

/**
 * Funciones útiles relacionadas con CEst.
 */
public abstract class CEstUtil
	{

	/** La propiedad se puede fijar. */
	public static final boolean isPropFixable(int inTipo)
		{
		// Only these seven codes can be fixed. 107 and 109 are not among them.
		switch (inTipo)
			{
			case 101: case 102: case 103: case 108: case 104: case 105: case 106:
			return true;
			}
		return false;
		}

	/** Tipo de caso calculado o almacenado. Se deberá usar getCaso1 y getCaso2, para saber las propiedades individuales de cada estado usado en un caso. */
	static public int getCaso(int inTipo1, int inTipo2)
		{
		//!!! Deben ser tipos de propiedades.
		int aux = getCaso_simple(inTipo1, inTipo2);
		if (aux != 0)
			{ return aux; }
		// Codes below MINCODE_GRAF come from the table. Any other pair is packed with the smaller
		// type times MAXCODE_PROPS, so argument order does not matter. For example, 108 and 103
		// give 1000000 + 103000 + 108 = 1103108, and getCaso1 recovers 103. Both types must be
		// below MAXCODE_PROPS or the fields overlap.
		return inTipo1 < inTipo2
			? MINCODE_GRAF + MAXCODE_PROPS*inTipo1 + inTipo2
			: MINCODE_GRAF + MAXCODE_PROPS*inTipo2 + inTipo1;
		}
	/** Primera de las propiedades usadas para el cálculo, si coinciden con lo necesario, son las del caso almacenado. */
	static public int getCaso1(int inTipo)
		{
		return inTipo < MINCODE_GRAF
			? getCaso1_simple(inTipo)
			: (inTipo - MINCODE_GRAF)/MAXCODE_PROPS;
		}
	/** Segunda de las propiedades usadas para el cálculo, si coinciden con lo necesario, son las del caso almacenado. */
	static public int getCaso2(int inTipo)
		{
		if (inTipo < MINCODE_GRAF)
			{ return getCaso2_simple(inTipo); }
		else
			{
			// IEEEremainder rounds the quotient to the nearest integer, so the remainder falls in
			// -500..500. A negative remainder is shifted up by MAXCODE_PROPS. For example, 1103108
			// gives 108, and a second code of 600 would first give -400 and then 600.
			int aux = (int)Math.IEEEremainder(inTipo, MAXCODE_PROPS);
			return (aux > 0 ? aux : MAXCODE_PROPS + aux);
			}
		}

	/**
	 * @return Nombre que no usa el vector.
	 */
	public static String getNewNameNotUsed(ArrayList<CEstCic> inEsts)
		{
		// This picks the smallest positive integer whose decimal text is not already a name: names
		// 1, 2 and 4 give 3. At most size+1 candidates are tried, so the loop always ends.
		String[] auxNames = new String[inEsts.size()];
		for (int ix = inEsts.size() - 1; ix >= 0; ix--)
			{ auxNames[ix] = inEsts.get(ix).getName(false); }
		int ix = 1;
		for (; CSort.doGetIndex(Integer.toString(ix), auxNames) >= 0; ix++);
		return Integer.toString(ix);
		}

	/** @return Los CEst de los estados. */
	static public ArrayList<CEst> getCEsts(ArrayList<CEstCic> inEsts)
		{
		ArrayList<CEst> auxEsts = new ArrayList<CEst>(inEsts.size());
		for (CEstCic auxEst : inEsts)
			{ auxEsts.add(auxEst.getEst()); }
		return auxEsts;
		}
	/** Inicia los límites para getMinMax. */
	static public void getMinMaxStart(CEst inMin, CEst inMax)
		{
		// Min starts at +1e100 and max at -1e100, so the first state widened in replaces both.
		// With no states the limits stay inverted, with min above max.
		double auxLim = 1.0E100;
		inMin.p = auxLim;
		inMax.p = -auxLim;
		inMin.t = auxLim;
		inMax.t = -auxLim;
		inMin.v = auxLim;
		inMax.v = -auxLim;
		inMin.h = auxLim;
		inMax.h = -auxLim;
		inMin.s = auxLim;
		inMax.s = -auxLim;
		inMin.u = auxLim;
		inMax.u = -auxLim;
		}
	/** Amplía los límites con los estados. */
	static public void getMinMax(CEst inMin, CEst inMax, ArrayList<CEst> inEsts)
		{
		for (CEst auxEst : inEsts)
			{ getMinMax(inMin, inMax, auxEst); }
		}
	/** Amplía los límites con el estado. */
	static public void getMinMax(CEst inMin, CEst inMax, CEst inEst)
		{
		// Each field is compared on its own, so min and max of different fields may come from
		// different states.
		if (inEst.p < inMin.p)
			{ inMin.p = inEst.p; }
		if (inEst.p > inMax.p)
			{ inMax.p = inEst.p; }
		if (inEst.t < inMin.t)
			{ inMin.t = inEst.t; }
		if (inEst.t > inMax.t)
			{ inMax.t = inEst.t; }
		if (inEst.v < inMin.v)
			{ inMin.v = inEst.v; }
		if (inEst.v > inMax.v)
			{ inMax.v = inEst.v; }
		if (inEst.h < inMin.h)
			{ inMin.h = inEst.h; }
		if (inEst.h > inMax.h)
			{ inMax.h = inEst.h; }
		if (inEst.s < inMin.s)
			{ inMin.s = inEst.s; }
		if (inEst.s > inMax.s)
			{ inMax.s = inEst.s; }
		if (inEst.u < inMin.u)
			{ inMin.u = inEst.u; }
		if (inEst.u > inMax.u)
			{ inMax.u = inEst.u; }
		}

	/** @return La media aritmética ó geométrica, según convenga, de la propiedad indicada, ó NaN si son iguales e isNaNifEqual. */
	static public double valorMitad(boolean isNaNifEqual, int inTipo, CEst inEst1, CEst inEst2)
		{
		switch (inTipo)
			{
			// Pressure and volume use the geometric mean, because 10^(log(a*b)/(2 log 10)) equals
			// sqrt(a*b): 100 and 10000 give 1000. A zero product gives 0 and a negative product
			// gives NaN. The other properties use the arithmetic mean.
			case 101: return (inEst1.p == inEst2.p
					? (isNaNifEqual ? Double.NaN : inEst1.p)
					: Math.pow(10, Math.log(inEst1.p*inEst2.p)/(2.0*Math.log(10.0))));
			case 102: return (inEst1.t == inEst2.t
					? (isNaNifEqual ? Double.NaN : inEst1.t)
					: (inEst1.t+inEst2.t)/2.0);
			case 103: return (inEst1.v == inEst2.v
					? (isNaNifEqual ? Double.NaN : inEst1.v)
					: Math.pow(10, Math.log(inEst1.v*inEst2.v)/(2.0*Math.log(10.0))));
			case 104: return (inEst1.h == inEst2.h
					? (isNaNifEqual ? Double.NaN : inEst1.h)
					: (inEst1.h+inEst2.h)/2.0);
			case 105: return (inEst1.s == inEst2.s
					? (isNaNifEqual ? Double.NaN : inEst1.s)
					: (inEst1.s+inEst2.s)/2.0);
			case 106: return (inEst1.x == inEst2.x
					? (isNaNifEqual ? Double.NaN : inEst1.x)
					: (inEst1.x+inEst2.x)/2.0);
			}
		// Types without a branch, 108 included, return 0.0 rather than NaN.
		return 0.0;
		}

//===========================================================================================
//=== Constantes internas. ========================================
	private static final int MAXCODE_PROPS = 1000;
	/** Tipo de caso genérico. Se deberá usar getCaso1 y getCaso2, para saber las propiedades individuales de cada estado usado en un caso. */
	private static final int MINCODE_GRAF = 1000000;
	/** Tipo de caso calculado o almacenado. Se deberá usar getCaso1 y getCaso2, para saber las propiedades individuales de cada estado usado en un caso. */
	static private int getCaso_simple(int in_prop1, int in_prop2)
		{
		//!!! Deben ser tipos de propiedades.
		switch (in_prop1)
			{
			// The table is symmetric, so either argument order gives the same code. Pairs not
			// listed, such as 103 with 108 or 106 with 109, return 0 and are packed by getCaso
			// instead. Only 107 pairs with itself, giving 1077. The digits do not always follow
			// type order, since 104 with 108 gives 1084. Decode only through getCaso1_simple and
			// getCaso2_simple.
			case 101:
				{
				switch (in_prop2)
					{
					case 102:
						{ return 1012; }
					case 103:
						{ return 1013; }
					case 104:
						{ return 1014; }
					case 105:
						{ return 1015; }
					case 106:
						{ return 1016; }
					case 107:
						{ return 1017; }
					case 108:
						{ return 1018; }
					case 109:
						{ return 1019; }
					}
				break;
				}
			case 102:
				{
				switch (in_prop2)
					{
					case 101:
						{ return 1012; }
					case 103:
						{ return 1023; }
					case 104:
						{ return 1024; }
					case 105:
						{ return 1025; }
					case 106:
						{ return 1026; }
					case 107:
						{ return 1027; }
					case 108:
						{ return 1028; }
					case 109:
						{ return 1029; }
					}
				break;
				}
			case 103:
				{
				switch (in_prop2)
					{
					case 101:
						{ return 1013; }
					case 102:
						{ return 1023; }
					case 104:
						{ return 1034; }
					case 105:
						{ return 1035; }
					case 106:
						{ return 1036; }
					case 107:
						{ return 1037; }
					case 109:
						{ return 1039; }
					}
				break;
				}
			case 104:
				{
				switch (in_prop2)
					{
					case 101:
						{ return 1014; }
					case 102:
						{ return 1024; }
					case 103:
						{ return 1034; }
					case 105:
						{ return 1045; }
					case 106:
						{ return 1046; }
					case 107:
						{ return 1047; }
					case 108:
						{ return 1084; }
					case 109:
						{ return 1049; }
					}
				break;
				}
			case 105:
				{
				switch (in_prop2)
					{
					case 101:
						{ return 1015; }
					case 102:
						{ return 1025; }
					case 103:
						{ return 1035; }
					case 104:
						{ return 1045; }
					case 106:
						{ return 1056; }
					case 107:
						{ return 1057; }
					case 108:
						{ return 1085; }
					case 109:
						{ return 1059; }
					}
				break;
				}
			case 106:
				{
				switch (in_prop2)
					{
					case 101:
						{ return 1016; }
					case 102:
						{ return 1026; }
					case 103:
						{ return 1036; }
					case 104:
						{ return 1046; }
					case 105:
						{ return 1056; }
					case 107:
						{ return 1067; }
					case 108:
						{ return 1086; }
					}
				break;
				}
			case 107:
				{
				switch (in_prop2)
					{
					case 101:
						{ return 1017; }
					case 102:
						{ return 1027; }
					case 103:
						{ return 1037; }
					case 104:
						{ return 1047; }
					case 105:
						{ return 1057; }
					case 106:
						{ return 1067; }
					case 107:
						{ return 1077; }
					case 108:
						{ return 1087; }
					case 109:
						{ return 1097; }
					}
				break;
				}
			case 108:
				{
				switch (in_prop2)
					{
					case 101:
						{ return 1018; }
					case 102:
						{ return 1028; }
					case 104:
						{ return 1084; }
					case 105:
						{ return 1085; }
					case 106:
						{ return 1086; }
					case 107:
						{ return 1087; }
					case 109:
						{ return 1089; }
					}
				break;
				}
			case 109:
				{
				switch (in_prop2)
					{
					case 101:
						{ return 1019; }
					case 102:
						{ return 1029; }
					case 103:
						{ return 1039; }
					case 104:
						{ return 1049; }
					case 105:
						{ return 1059; }
					case 107:
						{ return 1097; }
					case 108:
						{ return 1089; }
					}
				break;
				}
			}
		return 0;
		}
	static private int getCaso1_simple(int in_caso)
		{
		switch (in_caso)
			{
			// Every code here must also be decoded by getCaso2_simple to the other property of the
			// pair. For example, 1084 splits into 104 and 108, and 1086 into 108 and 106. Unknown
			// codes give 0.
			case 1012:
			case 1013:
			case 1014:
			case 1015:
			case 1016:
			case 1017:
			case 1018:
			case 1019:
				{ return 101; }

			case 1023:
			case 1024:
			case 1025:
			case 1026:
			case 1027:
			case 1028:
			case 1029:
				{ return 102; }

			case 1034:
			case 1045:
			case 1046:
			case 1047:
			case 1084:
				{ return 104; }

			case 1035:
			case 1056:
			case 1057:
			case 1085:
				{ return 105; }

			case 1036:
			case 1037:
				{ return 103; }

			case 1039:
			case 1049:
			case 1059:
			case 1089:
			case 1097:
				{ return 109; }

			case 1067:
				{ return 106; }

			case 1077:
				{ return 107; }

			case 1086:
			case 1087:
				{ return 108; }
			}
		return 0;
		}
	/** Segunda de las propiedades usadas para el cálculo, si coinciden con lo necesario, son las del caso almacenado. */
	static private int getCaso2_simple(int in_caso)
		{
		switch (in_caso)
			{
			case 1012:
				{ return 102; }

			case 1013:
			case 1023:
			case 1034:
			case 1035:
			case 1039:
				{ return 103; }

			case 1014:
			case 1024:
			case 1049:
				{ return 104; }

			case 1015:
			case 1025:
			case 1045:
			case 1059:
				{ return 105; }

			case 1016:
			case 1026:
			case 1036:
			case 1046:
			case 1056:
			case 1086:
				{ return 106; }

			case 1017:
			case 1027:
			case 1037:
			case 1047:
			case 1057:
			case 1067:
			case 1077:
			case 1087:
			case 1097:
				{ return 107; }

			case 1018:
			case 1028:
			case 1084:
			case 1085:
			case 1089:
				{ return 108; }

			case 1019:
			case 1029:
				{ return 109; }
			}
		return 0;
		}

//==============================================================================================
	/** Ajustar outEst a las propiedades fijadas por el estado o por sus procesos. */
	static public boolean ajustarPropsMouse(CEstCic inEstCic, CEst inEstOriginal, CPoint inPointXY, CEst outEst, boolean inMayusculas)
		{
		ArrayList<CProcCic> auxProcs = inEstCic.getProcesos();
		CUds auxUds = inEstCic.getUds();
		CSust auxSust = inEstCic.getSust();
		CGrafSketch.CGrafGui auxGraf = inEstCic.getCiclo().getGraf();
		int auxNumProc = auxProcs.size();
		CProcCic auxProc;
//=== Comprobar si la dificultad es intentar conservar todas las propiedades fijas+variables (mayúsculas).
//===========================================================================================
		int auxPropFija = inEstCic.getFixed(true, null);
		// Code 11 returns at once and leaves outEst as given. Any value other than 10 means
		// something is fixed. If the state's own getFixed matches, the state decides. Otherwise
		// the first process reporting a value other than 10 decides. If none does, true is
		// returned with outEst unchanged.
		if (auxPropFija == 11)
			{
			return true;
			}

//=== IDENTIFICACIÓN DE PROPIEDADES FIJADAS por el ciclo en el proceso seleccionado.
//===========================================================================================
		if (auxPropFija != 10)
			{
//!!! Caso de propiedades fijas por estado, pero no como propiedades mayúsculas del ciclo.
			if (inEstCic.getFixed() == auxPropFija)
				{ return auxSust.calcularEstado(auxPropFija, inEstCic.getEst().getProp(auxPropFija), outEst, true, auxUds); }
//!!! Caso de propiedades fijas por los procesos del ciclo.
			for (int i = 0; i < auxNumProc; i++)
				{
				// Only the first process whose getFixed differs from 10 is used; later ones are
				// never examined.
				auxProc = auxProcs.get(i);
				auxPropFija = auxProc.getFixed(inEstCic, inEstCic);
				if (auxPropFija != 10)
					{ return auxSust.calcularEstado(auxProc.getProc(), auxProc.getEst0() == inEstCic, outEst, true, auxUds); }
				}
//!!! Nada fijo.
			return true;
			}

//=== IDENTIFICACIÓN DE PROPIEDADES LIBRES.
//===========================================================================================
		if (auxNumProc == 0)
			{
			// With no processes, outEst is adjusted only when inMayusculas is set and both the
			// original state and the graph exist. Otherwise it stays where it was dragged.
			if (!inMayusculas || (inEstOriginal == null) || (auxGraf == null))
				{ return false; }
			CPoint auxP = CGrafPointer.change2xy(auxGraf, inEstOriginal);
			if (auxP == null)
				{ return true; }	// Error;
			CEst aux;
			// The move is locked to one axis. When the pointer moved at least as far horizontally
			// as vertically, the first rule's value comes from outEst and the second from the
			// original state; otherwise it is the reverse. A tie counts as horizontal.
			if (Math.abs(auxP.y - inPointXY.y) <= Math.abs(auxP.x - inPointXY.x))
				{
				aux = CGrafPointer.change2estadoFromValues(true, auxGraf,
						outEst.getProp(auxGraf.getRegla(true).getTipo()),
						inEstOriginal.getProp(auxGraf.getRegla(false).getTipo()),
						auxSust, auxUds);
				}
			else
				{
				aux = CGrafPointer.change2estadoFromValues(true, auxGraf,
						inEstOriginal.getProp(auxGraf.getRegla(true).getTipo()),
						outEst.getProp(auxGraf.getRegla(false).getTipo()),
						auxSust, auxUds);
				}
			if ((aux == null) || aux.isError())
				{ return true; }
			outEst.copiar(aux);
			return false;
			}
		else if (auxNumProc == 1)
			{
			auxProc = auxProcs.get(0);
			boolean auxEst0movil = auxProc.getEst0() == inEstCic;
			CProc auxPropsProc = auxProc.getProc();
			CEst aux = null;
			if (auxPropsProc.getTipo() == 5)
				{
				// Type 5 takes h from est1 when est0 moves, or else from this state's stored h. It
				// then solves with case 1034, which getCaso1 and getCaso2 split into 104 and 103.
				aux = new CEst(outEst);
				aux.caso = 1034;
				aux.h = (auxEst0movil ? auxProc.getEst1().getEst().h : inEstCic.getEst().h);
				if (auxSust.calcularEstado(aux, auxUds))
					{ return true; }
				}
			else if (auxPropsProc.isGroupSimple())
				{
				return auxSust.calcularEstado(auxPropsProc, auxEst0movil, outEst, true, auxUds);
				}
			else if (auxPropsProc.getTipo() == 7)
				{
				if (inMayusculas && (inEstOriginal != null))
					{
					// The copy is refilled with the original position of the moved end, so the
					// process parameters are kept. outEst is left alone if the calculation returns
					// true.
					CProc auxPropsProc2 = new CProc(auxPropsProc);
					if (auxEst0movil)
						{ auxPropsProc2.fillProps(inEstOriginal, auxProc.getEst1().getEst(), auxSust, auxUds); }
					else
						{ auxPropsProc2.fillProps(auxProc.getEst0().getEst(), inEstOriginal, auxSust, auxUds); }
					aux = new CEst(outEst);
					if (auxSust.calcularEstado(auxPropsProc2, auxEst0movil, aux, false, auxUds))
						{ return true; }
					}
				else if (auxGraf != null)
					{
					// Without inMayusculas the copy is turned into a simple type through the
					// dragged state. The result is accepted only if it plots within 5 graph units
					// of the pointer. False is returned even when the calculation reports true.
					CProc auxPropsProc2 = new CProc(auxPropsProc);
					if (auxEst0movil)
						{ auxPropsProc2.setTipoPolitropico2TipoSimple(outEst, auxProc.getEst1().getEst(), auxSust, auxUds); }
					else
						{ auxPropsProc2.setTipoPolitropico2TipoSimple(auxProc.getEst0().getEst(), outEst, auxSust, auxUds); }
					aux = new CEst(outEst);
					if (auxSust.calcularEstado(auxPropsProc2, auxEst0movil, aux, false, auxUds))
						{ return false; }
					CPoint auxPoint = CGrafPointer.change2xy(auxGraf, aux);
					if (auxPoint != null)
						{ if (inPointXY.distance(auxPoint) <= 5.0) { outEst.copiar(aux); } }
					return false;
					}
				else
					{ return false; }
				}
			else if (auxPropsProc.isGroupAdiabRendHs())
				{
				// This runs only when rendHs is fixed or inMayusculas is set, and the original
				// state is known. Otherwise the point stays where it was dragged.
				if ((auxPropsProc.isRendHsFixed() || inMayusculas) && (inEstOriginal != null))
					{
					CProc auxPropsProc2 = new CProc(auxPropsProc);
					//!!! Según el sentido del arrastre del punto, se asigna el punto inicial ó el final. Opción por defecto.
					if (auxEst0movil)
						{ auxPropsProc2.fillProps(inEstOriginal, auxProc.getEst1().getEst(), auxSust, auxUds); }
					else
						{ auxPropsProc2.fillProps(auxProc.getEst0().getEst(), inEstOriginal, auxSust, auxUds); }
					aux = new CEst(outEst);
					switch (auxPropsProc2.getTipo())
						{
						// Types 20 and 21 are solved with case 1012 set on the working copy.
						case 20 :
						case 21 :
							{
							aux.caso = 1012;
							break;
							}
						}
					if (auxSust.calcularEstado(auxPropsProc2, auxEst0movil, aux, false, auxUds))
						{ return true; }
					}
				else
					{ return false; }//!!! Deja el punto en su propio sitio.
				}
			else
				{ return false; }//!!! Deja el punto en su propio sitio.
			outEst.copiar(aux);
			return false;
			}
		else
			{
/* >1 proceso. */
			if (inMayusculas && inEstOriginal != null)
				{
				int i, j;
				// The first process that shares its type with a later process is held fixed. j
				// below auxNumProc means such a pair was found.
				for (i = 0; i < auxNumProc; i++)
					{
					auxProc = auxProcs.get(i);
					for (j = i + 1; j < auxNumProc; j++)
						{
						if (auxProc.getProc().isMismoTipo(auxProcs.get(j).getProc()))
							{ break; }
						}
					if (j < auxNumProc)
						{
//!!! Para simplificar, fijamos uno de los 2 procesos.
						CProc auxPropsProc = new CProc(auxProc.getProc());
						boolean auxEst0movil = auxProc.getEst0() == inEstCic;
						if (auxPropsProc.isGroupAdiabRendHs())
							{
							//!!! Según el sentido del arrastre del punto, se asigna el punto inicial ó el final. Opción por defecto.
							if (auxEst0movil)
								{ auxPropsProc.fillProps(inEstOriginal, auxProc.getEst1().getEst(), auxSust, auxUds); }
							else
								{ auxPropsProc.fillProps(auxProc.getEst0().getEst(), inEstOriginal, auxSust, auxUds); }
							}
						else
							{ auxPropsProc.fillProps(inEstOriginal, inEstOriginal, auxPropsProc.getN(), auxPropsProc.getRendHs()); }
						// The calculation works on a copy, so outEst changes only when it returns
						// false.
						CEst aux = new CEst(outEst);
						if (auxSust.calcularEstado(auxPropsProc, auxEst0movil, aux, true, auxUds))
							{ return true; }
						outEst.copiar(aux);
						return false;
						}
					}
				// When no two processes share a type, the first adiabatic process whose rendHs is
				// not fixed keeps its rendHs.
				for (i = 0; i < auxNumProc; i++)
					{
					auxProc = auxProcs.get(i);
					//!!! Sólo conservar rendimiento.
					if (auxProc.getProc().isGroupAdiabRendHs() && !auxProc.getProc().isRendHsFixed())
						{
						CProc auxPropsProc = new CProc(auxProc.getProc());
						boolean auxEst0movil = auxProc.getEst0() == inEstCic;
						//!!! Según el sentido del arrastre del punto, se asigna el punto inicial ó el final. Opción por defecto.
						if (auxEst0movil)
							{ auxPropsProc.fillProps(inEstOriginal, auxProc.getEst1().getEst(), auxSust, auxUds); }
						else
							{ auxPropsProc.fillProps(auxProc.getEst0().getEst(), inEstOriginal, auxSust, auxUds); }
						CEst aux = new CEst(outEst);
						if (auxSust.calcularEstado(auxPropsProc, auxEst0movil, aux, true, auxUds))
							{ return true; }
						outEst.copiar(aux);
						return false;
						}
					}
				}
			else
				{ return false; }

			// With no matching process, this falls back to the axis-locked move. Unlike the
			// no-process branch, a missing graph point here returns false.
			if (auxGraf == null)
				{ return false; }
			CPoint auxP = CGrafPointer.change2xy(auxGraf, inEstOriginal);
			if (auxP == null)
				{ return false; }	// Error;
			CEst aux;
			if (Math.abs(auxP.y - inPointXY.y) <= Math.abs(auxP.x - inPointXY.x))
				{
				aux = CGrafPointer.change2estadoFromValues(true, auxGraf,
						outEst.getProp(auxGraf.getRegla(true).getTipo()),
						inEstOriginal.getProp(auxGraf.getRegla(false).getTipo()),
						auxSust, auxUds);
				}
			else
				{
				aux = CGrafPointer.change2estadoFromValues(true, auxGraf,
						inEstOriginal.getProp(auxGraf.getRegla(true).getTipo()),
						outEst.getProp(auxGraf.getRegla(false).getTipo()),
						auxSust, auxUds);
				}
			if ((aux == null) || aux.isError())
				{ return true; }
			outEst.copiar(aux);
			return false;
			}
		}
	}
