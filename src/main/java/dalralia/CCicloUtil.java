package dalralia;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Funciones útiles relacionadas con CCiclo.
 */
public abstract class CCicloUtil
	{

	/** Obtener ciclo, estado ó proceso, según su nombre. */
	static public CPropsUtil.CProps getPropsByName(String inName, ArrayList<CCiclo> inCiclos)
		{
		// A null name, an empty list or no match gives null.
		if (inName == null)
			{ return null; }
		CCiclo auxCiclo;
		CProcCic auxProc;
		CEstCic auxEst;
		Iterator iterator;
		Iterator it_precios;
		for (iterator = inCiclos.iterator(); iterator.hasNext(); )
			{
			auxCiclo = (CCiclo)iterator.next();
			// For each cycle, its own name is checked first, then its processes, then its states,
			// trying both getName variants. The first match wins, so a name shared by several
			// items returns the earliest.
			if (inName.equals(auxCiclo.getName(true)) || inName.equals(auxCiclo.getName(false)))
				{ return auxCiclo; }
			for (it_precios = auxCiclo.getProcesosCiclo().iterator();
					it_precios.hasNext(); )
				{
				auxProc = (CProcCic)it_precios.next();
				if (inName.equals(auxProc.getName(true)) || inName.equals(auxProc.getName(false)))
					{ return auxProc; }
				}
			for (it_precios = auxCiclo.getEstadosCiclo().iterator();
					it_precios.hasNext(); )
				{
				auxEst = (CEstCic)it_precios.next();
				if (inName.equals(auxEst.getName(true)) || inName.equals(auxEst.getName(false)))
					{ return auxEst; }
				}
			}
		return null;
		}
	/** Obtener el estado inicial (respecto al grafo), de entre los estados de un ciclo, usando sus procesos. */
	static public CEstCic getFirstEst(ArrayList<CEstCic> inEstados, ArrayList<CProcCic> inProcesos)
		{
/* Caso procesos+1==estados */
		if ((inProcesos.size() > 0) && (inEstados.size() == inProcesos.size() + 1))
			{
		//!!! Supondremos el primer estado que sólo tiene un proceso y ese proceso sale de él.
			for (CEstCic auxEst : inEstados)
				{
				// This is used only when there is exactly one more state than processes. The start
				// is a state with a single process that leaves from it. If none qualifies, the
				// general rule below applies.
				if ((auxEst.getProcesos().size() == 1)
						&& (auxEst == auxEst.getProcesos().get(0).getEst0()))
					{
					return auxEst;
					}
				}
			}
/*
 * Caso general.
 */
		//! Empezar a comparar por el primero de la lista.
		CEstCic auxEstFirst = inEstados.get(0);
		// At least one state is required. The lowest name ignoring case wins, and the strict
		// comparison keeps the earliest of equal names.
		String auxStr = auxEstFirst.getName();
		for (CEstCic auxEst : inEstados)
			{
		//!!! Usaremos el orden alfabético del nombre y dejaremos el primero de los empatados.
			if (auxEst.getName().compareToIgnoreCase(auxStr) < 0)
				{
				auxEstFirst = auxEst;
				auxStr = auxEst.getName();
				}
			}
		return auxEstFirst;
		}

/**
 * Descripción de un nuevo ciclo: procesos.
 */
	static public int[] getNewCiclo_Procs(int inTipoNewCiclo)
		{
		switch (inTipoNewCiclo)
			{
			case 0:
				{
				// Each entry is one process of the new cycle. Unknown types give null, and types
				// 32 and 37 share the same list.
				return new int[]{};
				}
			case 10:
				{
				return new int[]{7};
				}
			case 12:
				{
				return new int[]{6};
				}
			case 14:
				{
				return new int[]{1};
				}
			case 15:
				{
				return new int[]{2};
				}
			case 16:
				{
				return new int[]{3};
				}
			case 17:
				{
				return new int[]{4};
				}
			case 19:
				{
				return new int[]{5};
				}
			case 22:
				{
				return new int[]{9};
				}
			case 23:
				{
				return new int[]{12};
				}
			case 25:
				{
				return new int[]{11};
				}
			case 30:
				{
				return new int[]{2, 1, 2, 1};
				}
			case 31:
				{
				return new int[]{3, 1, 3, 1};
				}
			case 32:
				{
				return new int[]{4, 1, 4, 1};
				}
			case 33:
				{
				return new int[]{2, 3, 2, 3};
				}
			case 34:
				{
				return new int[]{2, 4, 2, 4};
				}
			case 35:
				{
				return new int[]{4, 3, 4, 3};
				}
			case 37:
				{
				return new int[]{4, 1, 4, 1};
				}
			case 38:
				{
				return new int[]{4, 1, 5, 1};
				}
			}
		return null;
		}
	static public int getNewCiclo_EstSize(int inTipoNewCiclo)
		{
		int[] auxProcesos = getNewCiclo_Procs(inTipoNewCiclo);
		// No processes means one state, one process links two states, and four processes close a
		// loop of four states. Other lengths give -1. Pass only a type that getNewCiclo_Procs
		// lists, since its null result is not checked.
		switch (auxProcesos.length)
			{
			case 0 : { return 1; }
			case 1 : { return 2; }
			case 4 : { return 4; }
			}
		return -1;
		}
	/** Estado arrastrado al empezar, según el tipo de ciclo y la zona del estado; -1 si no se conoce. */
	static public int getNewCiclo_EstDragged(int inTipoNewCiclo, CEst inProps)
		{
		switch (inTipoNewCiclo)
			{
			case 0:
				{
				return 0;
				}
			case 10:
			case 12:
			case 14:
			case 15:
			case 16:
			case 17:
			case 19:
			case 22:
			case 23:
			case 25:
				{
				return 1;
				}
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
				{
				return 2;
				}
			case 37:
				{
				// inProps is read only for types 37 and 38. For these, zones outside 2..6 give -1,
				// and in zone 4 the result depends on whether x exceeds 0.5.
				switch (inProps.zona)
					{
					case 2 :
					case 3 :
						{ return 0; }
					case 4 :
						{ return inProps.x > 0.5 ? -4 : 0; }
					case 5 :
						{ return 4; }
					case 6 :
						{ return 2; }
					}
				return -1;
				}
			case 38:
				{
				switch (inProps.zona)
					{
					case 2 :
					case 3 :
						{ return 0; }
					case 4 :
						{ return inProps.x > 0.5 ? -2 : 0; }
					case 5 :
						{ return -2; }
					case 6 :
						{ return -4; }
					}
				return -1;
				}
			}
		return -1;
		}
	/** Estados de saturación del nuevo ciclo. */
	static public int[] getNewCiclo_EstSatur(int inTipoNewCiclo)
		{
		switch (inTipoNewCiclo)
			{
			case 37:
				{
				return new int[]{2};
				}
			case 38:
				{
				return new int[]{2, 0};
				}
			}
		// Types other than 37 and 38 get an empty array, never null.
		return new int[0];
		}

	}
