/*
 * Stores preferences for one substance: its ID, a range and a reference state. The range and state
 * are kept in CSust.UDS_REYNOLDS units and converted on the way in and out with the caller's unit
 * set and the substance mass. A CSust instance is cached lazily. Setters call checkSust(false),
 * which drops the cache when the ID no longer matches, and getSust creates the cache on demand.
 * Instances come from defaults, the live graph, a user entry, another instance or a stream.
 */
package fensavio.prefs;

import java.io.IOException;

import dalralia.CEst;
import dalralia.CProc;
import dalralia.CRango;
import dalralia.CSust;
import dalralia.uds.CUds;

import fensavio.graf.CGrafPane;
import fensavio.mainwin.TermoGrafWin;
import fensavio.util.CTgDataManager;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;

import ralvofen.file.CFileObjectInputStream;

public class CPrefSust
{
	/**
	 * Lets callers look up a saved user entry by substance ID.
	 */
	public interface CPrefSustGetter
	{
		public CPrefSust getSustUser(int inSust);
	}

	/**
	 * Cached substance for sustID; it may be null until getSust is called.
	 */
	private CSust sust = null;
	private int sustID = -1;
	/**
	 * Held in UDS_REYNOLDS units, whatever units callers pass in.
	 */
	private CRango rango_udsReynolds = new CRango();
	private CEst estRef_udsReynolds = new CEst();

	//solo se lee del formato anterior (4000)
	public CEst old_estAmb = null;

	public CPrefSust(CFileObjectInputStream inStream) throws Exception
	{
		streamRead(inStream);
	}

	public CPrefSust(boolean isDefault)
	{
		init(isDefault);
	}

	public void init(boolean isDefault)
	{
		if(isDefault)
		{
			// The default is ID 9301, with the range and reference state copied from the CSust
			// ideal-air constants.
			sustID = 9301;
			rango_udsReynolds.copiar(CSust.AIRE_IDEAL_RANGO);
			estRef_udsReynolds.copiar(CSust.AIRE_IDEAL_ESTREF);
		}
		else
		{
			// Takes the graph's substance, range and reference state, converting the range and
			// state from the graph's units into Reynolds units with that substance's mass.
			CGrafPane auxGraf = TermoGrafWin.getGraf();
			CSust auxSust = auxGraf.getSust();
			sustID = auxSust.getID();
			auxGraf.getRango(rango_udsReynolds);
			auxGraf.getUds().cambioUds(rango_udsReynolds, true, auxSust.getMasa());
			auxGraf.getEstReferencia(estRef_udsReynolds);
			auxGraf.getUds().cambioUds(estRef_udsReynolds, true, auxSust.getMasa());
		}
		checkSust(false);
	}

	//para CSust == null se busca
	private void checkSust(boolean inEnsureNotNull)
	{
		// With false, a missing cache stays missing and a cache for another ID is discarded. With
		// true, either case builds a new one. A cache that survives gets the stored reference
		// state pushed into it, unless it is CSust.sustAuxiliar. Example: after setSustID changes
		// the ID away from 9301, a cached 9301 substance is cleared, and the next getSust builds
		// one for the new ID.
		if(sust == null)
		{
			//solo se crear en el caso de getSust
			if(inEnsureNotNull == false) return;
			sust = CSust.createSustancia(sustID);
		}
		//si la ID no coincide se resetea
		else if(sust.getID() != sustID)
		{
			//si no hay que 'crear' resetea el status dejando la error el caso por defecto (set y get)
			if(inEnsureNotNull == false)
			{
				sust = null;
				return;
			}
			//se crear en el caso de getSust (no set)
			sust = CSust.createSustancia(sustID);
		}
		//si llega aquí es que toda va bien... estRef debe ser recheckeada en todo caso
		if(sust != CSust.sustAuxiliar) sust.setValoresRef(estRef_udsReynolds, true, CSust.UDS_REYNOLDS);
	}

	/**
	 * Copies the data only; the cache starts null and is built on the first getSust.
	 */
	public CPrefSust(CPrefSust inPrefSust)
	{
		copiar(inPrefSust);
	}

	public CPrefSust(int inID, boolean tryUser)
	{
		// A user entry from CTgDataManager wins when tryUser is set and one exists. Otherwise the
		// values come from the substance's own reference state and range.
		if(tryUser)
		{
			CPrefSust auxPrefSust = CTgDataManager.getPrefSustUser(inID);
			if(auxPrefSust != null)
			{
				copiar(auxPrefSust);
				return;
			}
		}
		CSust auxSust = CSust.createSustancia(inID);
		if(auxSust == null)
		{
			// For an unknown ID the object keeps its field initialisers: sustID -1 and a newly
			// constructed range and state.
			CDebugUtil.printMethod(inID, true);
			return;
		}
		setData(auxSust.getID(), CSust.UDS_REYNOLDS, auxSust.getEstReferencia(CSust.UDS_REYNOLDS),
			auxSust.getRango(null, CSust.UDS_REYNOLDS));
	}

	public void copiar(CPrefSust inPrefSust)
	{
		//previene autocopiado o copiado del mismo objeto
		if(inPrefSust == this) return;

		//copia directa
		sustID = inPrefSust.sustID;
		rango_udsReynolds.copiar(inPrefSust.rango_udsReynolds);
		estRef_udsReynolds.copiar(inPrefSust.estRef_udsReynolds);

		checkSust(false);
	}

	public CSust getSust()
	{
		// A non-null cache is returned as is, because each method that changes the ID clears a
		// mismatched cache.
		if(sust == null)
		{
			checkSust(true);
		}
		return sust;
	}

	public void setData(int inSustID, CUds inUds, CEst inEstRef, CRango inRango)
	{
		sustID = inSustID;
		// With null units, only the ID changes. A null state or range leaves that part unchanged,
		// and the mass is looked up for the new ID.
		if(inUds != null)
		{
			double auxMasa = CSust.getMasa(inSustID);
			if(inEstRef != null)
			{
				estRef_udsReynolds.copiar(inEstRef);
				inUds.cambioUds(estRef_udsReynolds, true, auxMasa);
			}
			if(inRango != null)
			{
				rango_udsReynolds.copiar(inRango);
				inUds.cambioUds(rango_udsReynolds, true, auxMasa);
			}
		}

		checkSust(false);
	}

	public int getSustID()
	{
		return sustID;
	}

	public void setSustID(int inSustID)
	{
		sustID = inSustID;
		checkSust(false);
	}

	public boolean isEstRefPsat()
	{
		// True only when the reference state's caso equals 1026.
		if(estRef_udsReynolds.caso == 1026) return true;
		return false;
	}

	public void setEstRef(CEst inEst, CUds inUds)
	{
		estRef_udsReynolds.copiar(inEst);
		inUds.cambioUds(estRef_udsReynolds, true, CSust.getMasa(sustID));
		checkSust(false);
	}

	public CEst getEstRef(CEst inEst, CUds inUds)
	{
		// A null argument gets a new CEst; otherwise the caller's object is overwritten, converted
		// out of Reynolds units into inUds, and returned.
		CEst auxEst = (inEst == null) ? new CEst() : inEst;

		auxEst.copiar(estRef_udsReynolds);
		inUds.cambioUds(auxEst, false, CSust.getMasa(sustID));

		return auxEst;
	}

	public void setRango(CRango inRango, CUds inUds)
	{
		rango_udsReynolds.copiar(inRango);
		// Unlike setEstRef, this does not call checkSust, so nothing is pushed into a cached
		// substance.
		inUds.cambioUds(rango_udsReynolds, true, CSust.getMasa(sustID));
	}

	public CRango getRango(CRango inRango, CUds inUds)
	{
		CRango auxRango = (inRango == null) ? new CRango() : inRango;

		auxRango.copiar(rango_udsReynolds);
		inUds.cambioUds(auxRango, false, CSust.getMasa(sustID));

		return auxRango;
	}

	//	 ----	De formato de fichero decente para 'almacen' -------

	public void streamWrite(CObjectOutputStream outStream) throws Exception
	{
		// Versions 101 to 105 write the same layout: marker 4001, the ID, the Reynolds unit set,
		// the range, the state, a process count of 0, and the marker again. Other versions throw
		// IOException.
		switch(outStream.getVersion())
		{
			case 101:
			case 102:
			case 103:
			case 104:
			{
				outStream.writeInt(0x00000FA1); //CPrefSust 4001
				outStream.writeInt(sustID);
				CSust.UDS_REYNOLDS.streamWrite(outStream);
				rango_udsReynolds.streamWrite(outStream);
				estRef_udsReynolds.streamWrite(outStream);
				outStream.writeInt(0);
				outStream.writeInt(0x00000FA1); //CPrefSust 4001
			}
			break;
			case 105:
			{
				outStream.writeInt(0x00000FA1); //CPrefSust 4001
				outStream.writeInt(sustID);
				CSust.UDS_REYNOLDS.streamWrite(outStream);
				rango_udsReynolds.streamWrite(outStream);
				estRef_udsReynolds.streamWrite(outStream);
				outStream.writeInt(0);
				outStream.writeInt(0x00000FA1); //CPrefSust 4001
			}
			break;
			default:
			{
				throw new IOException(CLang.version+CLang.getPar(this.getClass().getName(), false));
			}
		}
	}

	//	 ----	De formato de fichero decente para 'almacen' -------

	public void streamRead(CFileObjectInputStream inStream) throws Exception
	{
		int version = inStream.readInt();
		int version2 = -1;

		//debe cargarse por defecto
		init(true);
		switch(version)
		{
			//versión moderna
			case 0x00000FA1: //CPrefSust 4001
			{
				// The unit set stored in the stream is read first, then used to convert the range
				// and state into Reynolds units with the mass for the ID just read.
				sust = null;
				sustID = inStream.readInt();
				CUds auxUds = new CUds(inStream);
				rango_udsReynolds.streamRead(inStream);
				auxUds.cambioUds(rango_udsReynolds, true, CSust.getMasa(sustID));
				estRef_udsReynolds.streamRead(inStream);
				auxUds.cambioUds(estRef_udsReynolds, true, CSust.getMasa(sustID));
				int auxInt = inStream.readInt();
				// Processes are read only to advance the stream and are then discarded.
				for(int i = 0; i < auxInt; i++) new CProc(inStream);
				version2 = inStream.readInt();
			}
			break;
			//la versión anterior
			case 0x00000FA0: //CPrefSust 4000
			{
				sust = null;
				sustID = inStream.readInt();
				CUds auxUds = new CUds(inStream);
				rango_udsReynolds.streamRead(inStream);
				auxUds.cambioUds(rango_udsReynolds, true, CSust.getMasa(sustID));
				estRef_udsReynolds.streamRead(inStream);
				auxUds.cambioUds(estRef_udsReynolds, true, CSust.getMasa(sustID));
				// The 4000 layout also carries an extra state, which is kept only in old_estAmb.
				old_estAmb = new CEst(inStream);
				int auxInt = inStream.readInt();
				for(int i = 0; i < auxInt; i++) new CProc(inStream);
				version2 = inStream.readInt();
			}
			break;
			default:
			{
				version2 = -1;
			}
		}
		inStream.checkVersion(this, version, version2, 0x00000FA1);
	}
}
