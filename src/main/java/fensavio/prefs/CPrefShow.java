/*
 * Holds which quantities are shown for the cursor state, the state display and processes, in three
 * objects. It moves them between defaults, the live panes and a stream. A default instance sets
 * fixed flags, while a non-default one asks the cursor and properties panes to fill it. Writing
 * puts marker 4301 before and after the data. Reading accepts that marker or the 4300 one,
 * converts older flags for the latter, and hands both markers to checkVersion.
 */
package fensavio.prefs;

import java.io.IOException;

import dalralia.CEst;
import dalralia.CProc;

import fensavio.mainwin.CCursorPane;
import fensavio.mainwin.CPropsPane;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;

public class CPrefShow
{
	private CEst showCur = new CEst();
	private CEst showEst = new CEst();
	private CProc showProc = new CProc();

	public CPrefShow(CFileObjectInputStream inStream) throws Exception
	{
		streamRead(inStream);
	}

	public CPrefShow(boolean isDefault)
	{
		init(isDefault);
	}

	public void copiar(CPrefShow inPrefShow)
	{
		// Guards against copying onto itself; the three objects are copied into, not shared.
		if(inPrefShow == this) return;

		showCur.copiar(inPrefShow.showCur);
		showEst.copiar(inPrefShow.showEst);
		showProc.copiar(inPrefShow.showProc);
	}

	public void init(boolean isDefault)
	{
		if(isDefault)
		{
			showCur.p = 1;
			showCur.t = 1;
			showCur.v = 1;
			showCur.h = 1;
			showCur.s = 1;
			showCur.u = 1;
			showCur.b = 1;
			showCur.a = 1;
			showCur.s0 = 1;
			showCur.x = 1;
			showCur.zona = (short) 1;

			showEst.p = 1;
			showEst.t = 1;
			showEst.v = 1;
			showEst.h = 1;
			showEst.s = 1;
			showEst.u = 1;
			showEst.x = 1;

			showProc.isD2G = true;
			showProc.Tmedia = 0;
			showProc.Tb = 0;
			showProc.Tf = 0;
			showProc.incH = 1;
			showProc.incS = 0;
			showProc.incU = 1;
			showProc.incB = 0;
			showProc.incEk = 0;
			showProc.incEp = 0;
			showProc.Q = 1;
			showProc.Ws = 1;
			showProc.Wx = 0;
			showProc.Wt = 0;
			showProc.Wf = 0;
			showProc.Wd = 0;
			showProc.Sq = 0;
			showProc.Sf = 0;
			showProc.Sgi = 0;
			showProc.Sge = 0;
			showProc.Sss = 0;
			showProc.Sun = 0;
			showProc.rend_1ley = 0;
			showProc.rend_2ley = 0;
		}
		else
		{
			// Depends on CPropsPane.itself being set; the panes write their current selections
			// into this instance.
			CCursorPane.getPrefShow(this);
			CPropsPane.itself.getPrefShow(this);
		}
	}

	public CEst getShowCur()
	{
		return showCur;
	}

	public CEst getShowEst()
	{
		return showEst;
	}

	public CProc getShowProc()
	{
		return showProc;
	}

	//	 ----	De formato de fichero decente para 'almacen' -------

	public void streamWrite(CObjectOutputStream outStream) throws Exception
	{
		// Versions 101 to 105 all produce the same layout: the marker, the three objects, then the
		// marker again. Any other version throws IOException.
		switch(outStream.getVersion())
		{
			case 101:
			case 102:
			case 103:
			case 104:
			{
				outStream.writeInt(0x000010CD); //CPrefShow 4301
				showCur.streamWrite(outStream);
				showEst.streamWrite(outStream);
				showProc.streamWrite(outStream);
				outStream.writeInt(0x000010CD); //CPrefShow 4301
			}
			break;
			case 105:
			{
				outStream.writeInt(0x000010CD); //CPrefShow 4301
				showCur.streamWrite(outStream);
				showEst.streamWrite(outStream);
				showProc.streamWrite(outStream);
				outStream.writeInt(0x000010CD); //CPrefShow 4301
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
			case 0x000010CD: //CPrefShow 4301
			{
				showCur.streamRead(inStream);
				showEst.streamRead(inStream);
				showProc.streamRead(inStream);
				version2 = inStream.readInt();
			}
			break;
			//la versión anterior
			case 0x000010CC: //CPrefShow 4300
			{
				showCur.streamRead(inStream);
				// The 4300 layout holds the older boolean form, which is converted right after
				// each object is read.
				showCur.oldBoolean2valores();
				showEst.streamRead(inStream);
				showEst.oldBoolean2valores();
				showProc.streamRead(inStream);
				version2 = inStream.readInt();
			}
			break;
			default:
			{
				//debe estar cargado con un valor dummy para comprobar por defecto
				version2 = -1;
			}
		}
		inStream.checkVersion(this, version, version2, 0x000010CD);
	}
}
