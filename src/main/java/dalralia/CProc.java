/*
 * Models one process between two CEst states: a type code (tipo) picks which property a
 * simple-group process keeps equal at both ends, which cached group flags apply, and how doBalance
 * derives increments, Q, Wx, Wt and the entropy fields from the two states. Callers set the type
 * through setTipo or a constructor, then fill the states and run doBalance. setBalanceEner and
 * setBalanceEntr balance a copy and keep the gap to user targets in Q_aj, Wx_aj or Wt_aj, which
 * every later doBalance adds back. The group flags are not serialised, so streamRead rebuilds them
 * from tipo after reading any of the tags 2200 to 2209.
 */
package dalralia;

import java.io.IOException;
import java.util.ArrayList;

import dalralia.uds.CUds;

import tgui.lang.CLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;
import tgui.util.CDouble;

public class CProc {
	public static final boolean DEBUG_REND_EXER = false;
	
	//PROPIEDADES:
	protected CEst dataEst0 = new CEst();
	protected CEst dataEst1 = new CEst();
	/**
	 * Optional isoline; null means none. Only the 2209 layout stores it, behind a presence flag.
	 */
	private CIsol dataIsol = null;
	/**
	 * Type code; it selects the branch in doBalance, getTipoPropCalculo, getTipoPropMovto and
	 * fillD2G, and the cached group flags below.
	 */
	protected int tipo = 0;
	/**
	 * Property code derived from tipo by CProcUtil.getTipoProp; simple-group types use it with
	 * CEst.getProp/setProp to read or set the shared value.
	 */
	protected int tipoProp = 0;
	/**
	 * Only serialised and copied in the code shown here.
	 */
	protected int maquina = 0;

	/**
	 * doBalance treats |n| below 1e-5, n within 1e-5 of 1, and |n| of at least 10000 as special
	 * cases that reuse the tipo 1, 3 and 2 formulas.
	 */
	protected double n = 0.0;
	/**
	 * Ratio kept within 0..1 by fillValores; getRendHs(est...) recomputes it for types 20 and 21
	 * and returns 1.0 for tipo 4.
	 */
	protected double rendHs = 1.0;
	
	/**
	 * When false, types 20 and 21 report isRendHsFixed() as false, and getTipoPropMovto then
	 * returns 10 instead of 115.
	 */
	protected boolean isRendHsFixedForced = false;
	/**
	 * Honoured only when tipo is 4 (see isAdiabWt0), where doBalance then sets Wt to zero.
	 */
	protected boolean isAdiabWt0Forced = false;

	/**
	 * Cached copies of the static classifiers for tipo; setTipo_calcGroups is the only method that
	 * recomputes them, so tipo must never change without it.
	 */
	protected boolean isGroupSimple = false;
	protected boolean isGroupPolitr = false;
	protected boolean isGroupAdiabRendHs = false;
	
	/**
	 * Set by fillD2G from the two states and the critical point; always false outside the simple
	 * group.
	 */
	public boolean isD2G = false;
	/**
	 * Q/incS with the temperature offset removed, or NaN when either is near zero or tipo is 12.
	 */
	public double Tmedia = 0.0;

	/**
	 * Each ratio has its own numerator and denominator; add() accumulates weighted numerators and
	 * denominators but does not recompute the ratios.
	 */
	public double rend_1ley = 0.0;
	public double rendNum_1ley = 0.0;
	public double rendDen_1ley = 0.0;

	/**
	 * Defaults to NaN here, whereas init(false), which streamRead calls, sets it to 0.0.
	 */
	public double rend_2ley = Double.NaN;
	public double rendNum_2ley = Double.NaN;
	public double rendDen_2ley = Double.NaN;

	public double rend_bomb = 0.0;
	public double rendNum_bomb = 0.0;
	public double rendDen_bomb = 0.0;

	public double rend_frig = 0.0;
	public double rendNum_frig = 0.0;
	public double rendDen_frig = 0.0;
	
	/**
	 * Multiplier applied to every extensive result; setMasa rescales the stored results when it
	 * changes.
	 */
	protected double masa = 1.0;
	/**
	 * Increments are end minus start, scaled by masa times uds.getFactorEner2EnerPot() inside
	 * doBalance.
	 */
	public double incS = 0.0, incH = 0.0, incU = 0.0, incB = 0.0, incEk = 0.0, incEp = 0.0;
	public double Q = 0.0, Wx = 0.0, Wt = 0.0, Ws = 0.0, Wf = 0.0, Wd = 0.0;
	/**
	 * NaN until doBalance, setBalanceEntr or setBalanceIrrev fills them; doBalance reads Tb and Tf
	 * but never sets them.
	 */
	public double Tb = Double.NaN, Tf = Double.NaN, Sq = Double.NaN, Sf = Double.NaN, Sgi = Double.NaN, Sge = Double.NaN, Sss = Double.NaN, Sun = Double.NaN;
	/**
	 * doBalance adds these after scaling and after the sign flip, so they are held in final units
	 * and in the chosen sign convention.
	 */
	public double Q_aj = 0.0, Wx_aj = 0.0, Wt_aj = 0.0; //valores de ajuste introducidos en los balances

	/**
	 * doBalance for tipo 9 walks the list from first to last entry; invertir reverses it in place.
	 */
	public ArrayList<CEst> estLibre = new ArrayList<CEst>(); //estados libres intermedios (proceso tipo 9)

	/**
	 * The output stream's version chooses the tag (2206, 2208 or 2209) and the field order; the
	 * tag is written both first and last, and each layout must match the streamRead case for its
	 * tag. Any other version throws IOException.
	 */
	public void streamWrite(CObjectOutputStream outStream) throws IOException {
		int auxInt;
		switch(outStream.getVersion()) {
			case(101) :
				outStream.writeInt(2206);
				dataEst0.streamWrite(outStream);
				dataEst1.streamWrite(outStream);
				outStream.writeInt(tipo);
				outStream.writeInt(tipoProp);
				// Version 101 stores getTipoPropCalculo() in the slot that the 2206 reader skips,
				// and writes Wx before Q, unlike the later layouts.
				outStream.writeInt(getTipoPropCalculo());
				outStream.writeInt(maquina);
				outStream.writeDouble(n);
				outStream.writeDouble(rendHs);
				outStream.writeBoolean(isRendHsFixedForced);
				outStream.writeBoolean(isD2G);
				outStream.writeDouble(Tmedia);
				outStream.writeDouble(rend_1ley);
				outStream.writeDouble(rendNum_1ley);
				outStream.writeDouble(rendDen_1ley);
				outStream.writeDouble(rend_2ley);
				outStream.writeDouble(rendNum_2ley);
				outStream.writeDouble(rendDen_2ley);
				outStream.writeDouble(rend_bomb);
				outStream.writeDouble(rendNum_bomb);
				outStream.writeDouble(rendDen_bomb);
				outStream.writeDouble(rend_frig);
				outStream.writeDouble(rendNum_frig);
				outStream.writeDouble(rendDen_frig);
				outStream.writeDouble(masa);
				outStream.writeDouble(Wx);
				outStream.writeDouble(Q);
				outStream.writeDouble(Wt);
				outStream.writeDouble(Ws);
				outStream.writeDouble(Wf);
				outStream.writeDouble(Wd);
				outStream.writeDouble(incH);
				outStream.writeDouble(incS);
				outStream.writeDouble(incU);
				outStream.writeDouble(incB);
				outStream.writeDouble(incEk);
				outStream.writeDouble(incEp);
				outStream.writeDouble(Q_aj);
				outStream.writeDouble(Wx_aj);
				outStream.writeDouble(Wt_aj);
				// List length first, then each state, so the reader knows how many CEst records
				// follow.
				auxInt = estLibre.size(); // ArrayList
				outStream.writeInt(auxInt);
				for(int i = 0; i < auxInt; i++)
					estLibre.get(i).streamWrite(outStream);
				outStream.writeInt(2206);
			break;
			case(102) : case(103): case(104) :
				outStream.writeInt(2208);
				dataEst0.streamWrite(outStream);
				dataEst1.streamWrite(outStream);
				outStream.writeInt(tipo);
				outStream.writeInt(tipoProp);
				outStream.writeInt(maquina);
				outStream.writeDouble(n);
				outStream.writeDouble(rendHs);
				outStream.writeBoolean(isRendHsFixedForced);
				outStream.writeBoolean(isAdiabWt0Forced);
				// Placeholder that keeps the layout fixed; the 2208 and 2209 readers read it and
				// discard it.
				outStream.writeBoolean(false); //reservado
				outStream.writeBoolean(isD2G);
				outStream.writeDouble(Tmedia);
				outStream.writeDouble(rend_1ley);
				outStream.writeDouble(rendNum_1ley);
				outStream.writeDouble(rendDen_1ley);
				outStream.writeDouble(rend_2ley);
				outStream.writeDouble(rendNum_2ley);
				outStream.writeDouble(rendDen_2ley);
				outStream.writeDouble(rend_bomb);
				outStream.writeDouble(rendNum_bomb);
				outStream.writeDouble(rendDen_bomb);
				outStream.writeDouble(rend_frig);
				outStream.writeDouble(rendNum_frig);
				outStream.writeDouble(rendDen_frig);
				outStream.writeDouble(masa);
				outStream.writeDouble(Q);
				outStream.writeDouble(Ws);
				outStream.writeDouble(Wx);
				outStream.writeDouble(Wt);
				outStream.writeDouble(Wf);
				outStream.writeDouble(Wd);
				outStream.writeDouble(incH);
				outStream.writeDouble(incS);
				outStream.writeDouble(incU);
				outStream.writeDouble(incB);
				outStream.writeDouble(incEk);
				outStream.writeDouble(incEp);
				outStream.writeDouble(Tb);
				outStream.writeDouble(Tf);
				outStream.writeDouble(Sq);
				outStream.writeDouble(Sf);
				outStream.writeDouble(Sgi);
				outStream.writeDouble(Sge);
				outStream.writeDouble(Sss);
				outStream.writeDouble(Sun);
				outStream.writeDouble(Q_aj);
				outStream.writeDouble(Wx_aj);
				outStream.writeDouble(Wt_aj);
				auxInt = estLibre.size(); // ArrayList
				outStream.writeInt(auxInt);
				for(int i = 0; i < auxInt; i++)
					estLibre.get(i).streamWrite(outStream);
				outStream.writeInt(2208);
			break;
			case(105) :
				outStream.writeInt(2209);
				dataEst0.streamWrite(outStream);
				dataEst1.streamWrite(outStream);
				// Presence flag that the 2209 reader checks before it builds a CIsol.
				outStream.writeBoolean(dataIsol != null);
				if(dataIsol != null) { dataIsol.streamWrite(outStream); }
				outStream.writeInt(tipo);
				outStream.writeInt(tipoProp);
				outStream.writeInt(maquina);
				outStream.writeDouble(n);
				outStream.writeDouble(rendHs);
				outStream.writeBoolean(isRendHsFixedForced);
				outStream.writeBoolean(isAdiabWt0Forced);
				outStream.writeBoolean(false); //reservado
				outStream.writeBoolean(isD2G);
				outStream.writeDouble(Tmedia);
				outStream.writeDouble(rend_1ley);
				outStream.writeDouble(rendNum_1ley);
				outStream.writeDouble(rendDen_1ley);
				outStream.writeDouble(rend_2ley);
				outStream.writeDouble(rendNum_2ley);
				outStream.writeDouble(rendDen_2ley);
				outStream.writeDouble(rend_bomb);
				outStream.writeDouble(rendNum_bomb);
				outStream.writeDouble(rendDen_bomb);
				outStream.writeDouble(rend_frig);
				outStream.writeDouble(rendNum_frig);
				outStream.writeDouble(rendDen_frig);
				outStream.writeDouble(masa);
				outStream.writeDouble(Q);
				outStream.writeDouble(Ws);
				outStream.writeDouble(Wx);
				outStream.writeDouble(Wt);
				outStream.writeDouble(Wf);
				outStream.writeDouble(Wd);
				outStream.writeDouble(incH);
				outStream.writeDouble(incS);
				outStream.writeDouble(incU);
				outStream.writeDouble(incB);
				outStream.writeDouble(incEk);
				outStream.writeDouble(incEp);
				outStream.writeDouble(Tb);
				outStream.writeDouble(Tf);
				outStream.writeDouble(Sq);
				outStream.writeDouble(Sf);
				outStream.writeDouble(Sgi);
				outStream.writeDouble(Sge);
				outStream.writeDouble(Sss);
				outStream.writeDouble(Sun);
				outStream.writeDouble(Q_aj);
				outStream.writeDouble(Wx_aj);
				outStream.writeDouble(Wt_aj);
				auxInt = estLibre.size(); // ArrayList
				outStream.writeInt(auxInt);
				for(int i = 0; i < auxInt; i++)
					estLibre.get(i).streamWrite(outStream);
				outStream.writeInt(2209);
			break;
			default:
				throw new IOException(CLang.version + CLang.getPar(this.getClass().getName(), false));
		}
	}

	/**
	 * Reads the leading tag, then resets results with init(false) and empties estLibre, so fields
	 * that an older layout lacks keep init defaults (zeros, with NaN for the entropy group)
	 * instead of stale values. An unknown tag reads nothing more and passes -1 to checkVersion.
	 */
	public void streamRead(CObjectInputStream inStream) throws IOException {
		int auxVersion = inStream.readInt(), auxVersion2 = -1;
		int auxInt;
		init(false);
		estLibre.clear();
		switch(auxVersion) {
			case(2200) :
				// Tag 2200 starts with an int, a double and a whole CEst that are read only to
				// skip them.
				inStream.readInt();
				inStream.readDouble();
				CEst auxEst = new CEst();
				auxEst.streamRead(inStream);
				dataEst0.streamRead(inStream);
				dataEst1.streamRead(inStream);
				tipo = inStream.readInt();
				tipoProp = inStream.readInt();
				inStream.readInt();
				maquina = inStream.readInt();
				// In tags 2200 and 2201 rendHs comes before n; from 2202 on the order is reversed.
				rendHs = inStream.readDouble();
				n = inStream.readDouble();
				isRendHsFixedForced = false;
				isAdiabWt0Forced = false;
				inStream.readBoolean();
				inStream.readBoolean();
				inStream.readBoolean();
				inStream.readBoolean();
				isD2G = inStream.readBoolean();
				Tmedia = inStream.readDouble();
				rend_1ley = inStream.readDouble();
				rendNum_1ley = inStream.readDouble();
				rendDen_1ley = inStream.readDouble();
				rend_2ley = inStream.readDouble();
				rendNum_2ley = inStream.readDouble();
				rendDen_2ley = inStream.readDouble();
				rend_bomb = inStream.readDouble();
				rendNum_bomb = inStream.readDouble();
				rendDen_bomb = inStream.readDouble();
				rend_frig = inStream.readDouble();
				rendNum_frig = inStream.readDouble();
				rendDen_frig = inStream.readDouble();
				masa = inStream.readDouble();
				incS = inStream.readDouble();
				incU = inStream.readDouble();
				Wx = inStream.readDouble();
				Q = inStream.readDouble();
				Wt = inStream.readDouble();
				incH = inStream.readDouble();
				incB = inStream.readDouble();
				// These layouts do not store Ws or Wf, so Ws is recomputed through CProcUtil.getWs
				// with the fixed arguments 40 and 1.0, and Wf is taken as Wx minus Wt.
				Ws = CProcUtil.getWs(40, 1.0, this);
				Wf = Wx-Wt;
				auxInt = inStream.readInt(); // ArrayList<CEst>
				estLibre.ensureCapacity(auxInt);
				for(int i = 0; i < auxInt; i++)
					estLibre.add(new CEst(inStream));
				// Tags up to 2202 have no trailing int, so the tag itself is passed as the second
				// version.
				auxVersion2 = auxVersion;
			break;
			case(2201) :
				dataEst0.streamRead(inStream);
				dataEst1.streamRead(inStream);
				tipo = inStream.readInt();
				tipoProp = inStream.readInt();
				inStream.readInt();
				maquina = inStream.readInt();
				rendHs = inStream.readDouble();
				n = inStream.readDouble();
				isRendHsFixedForced = false;
				isAdiabWt0Forced = false;
				inStream.readBoolean();
				inStream.readBoolean();
				inStream.readBoolean();
				inStream.readBoolean();
				isD2G = inStream.readBoolean();
				Tmedia = inStream.readDouble();
				rend_1ley = inStream.readDouble();
				rendNum_1ley = inStream.readDouble();
				rendDen_1ley = inStream.readDouble();
				rend_2ley = inStream.readDouble();
				rendNum_2ley = inStream.readDouble();
				rendDen_2ley = inStream.readDouble();
				rend_bomb = inStream.readDouble();
				rendNum_bomb = inStream.readDouble();
				rendDen_bomb = inStream.readDouble();
				rend_frig = inStream.readDouble();
				rendNum_frig = inStream.readDouble();
				rendDen_frig = inStream.readDouble();
				masa = inStream.readDouble();
				incS = inStream.readDouble();
				incU = inStream.readDouble();
				Wx = inStream.readDouble();
				Q = inStream.readDouble();
				Wt = inStream.readDouble();
				incH = inStream.readDouble();
				incB = inStream.readDouble();
				Ws = CProcUtil.getWs(40, 1.0, this);
				Wf = Wx-Wt;
				auxInt = inStream.readInt(); // ArrayList<CEst>
				estLibre.ensureCapacity(auxInt);
				for(int i = 0; i < auxInt; i++)
					estLibre.add(new CEst(inStream));
				auxVersion2 = auxVersion;
			break;
			case(2202) :
				dataEst0.streamRead(inStream);
				dataEst1.streamRead(inStream);
				tipo = inStream.readInt();
				tipoProp = inStream.readInt();
				inStream.readInt();
				maquina = inStream.readInt();
				n = inStream.readDouble();
				rendHs = inStream.readDouble();
				isRendHsFixedForced = inStream.readBoolean();
				isAdiabWt0Forced = false;
				inStream.readBoolean();
				inStream.readBoolean();
				inStream.readBoolean();
				inStream.readBoolean();
				isD2G = inStream.readBoolean();
				Tmedia = inStream.readDouble();
				rend_1ley = inStream.readDouble();
				rendNum_1ley = inStream.readDouble();
				rendDen_1ley = inStream.readDouble();
				rend_2ley = inStream.readDouble();
				rendNum_2ley = inStream.readDouble();
				rendDen_2ley = inStream.readDouble();
				rend_bomb = inStream.readDouble();
				rendNum_bomb = inStream.readDouble();
				rendDen_bomb = inStream.readDouble();
				rend_frig = inStream.readDouble();
				rendNum_frig = inStream.readDouble();
				rendDen_frig = inStream.readDouble();
				masa = inStream.readDouble();
				incS = inStream.readDouble();
				incU = inStream.readDouble();
				Wx = inStream.readDouble();
				Q = inStream.readDouble();
				Wt = inStream.readDouble();
				incH = inStream.readDouble();
				incB = inStream.readDouble();
				Ws = CProcUtil.getWs(40, 1.0, this);
				Wf = Wx-Wt;
				auxInt = inStream.readInt(); // ArrayList<CEst>
				estLibre.ensureCapacity(auxInt);
				for(int i = 0; i < auxInt; i++)
					estLibre.add(new CEst(inStream));
				auxVersion2 = auxVersion;
			break;
			case(2203) :
				dataEst0.streamRead(inStream);
				dataEst1.streamRead(inStream);
				tipo = inStream.readInt();
				tipoProp = inStream.readInt();
				inStream.readInt();
				maquina = inStream.readInt();
				n = inStream.readDouble();
				rendHs = inStream.readDouble();
				isRendHsFixedForced = inStream.readBoolean();
				isAdiabWt0Forced = false;
				inStream.readBoolean();
				inStream.readBoolean();
				inStream.readBoolean();
				inStream.readBoolean();
				isD2G = inStream.readBoolean();
				Tmedia = inStream.readDouble();
				rend_1ley = inStream.readDouble();
				rendNum_1ley = inStream.readDouble();
				rendDen_1ley = inStream.readDouble();
				rend_2ley = inStream.readDouble();
				rendNum_2ley = inStream.readDouble();
				rendDen_2ley = inStream.readDouble();
				rend_bomb = inStream.readDouble();
				rendNum_bomb = inStream.readDouble();
				rendDen_bomb = inStream.readDouble();
				rend_frig = inStream.readDouble();
				rendNum_frig = inStream.readDouble();
				rendDen_frig = inStream.readDouble();
				masa = inStream.readDouble();
				incS = inStream.readDouble();
				incU = inStream.readDouble();
				Wx = inStream.readDouble();
				Q = inStream.readDouble();
				Wt = inStream.readDouble();
				incH = inStream.readDouble();
				incB = inStream.readDouble();
				Wd = inStream.readDouble();
				Ws = CProcUtil.getWs(40, 1.0, this);
				Wf = Wx-Wt;
				// A double kept only in this layout and ignored on read.
				inStream.readDouble(); //valor obsoleto
				auxInt = inStream.readInt(); // ArrayList<CEst>
				estLibre.ensureCapacity(auxInt);
				for(int i = 0; i < auxInt; i++)
					estLibre.add(new CEst(inStream));
				auxVersion2 = inStream.readInt(); //para evolver XML version
			break;
			case(2204) :
				dataEst0.streamRead(inStream);
				dataEst1.streamRead(inStream);
				tipo = inStream.readInt();
				tipoProp = inStream.readInt();
				inStream.readInt();
				maquina = inStream.readInt();
				n = inStream.readDouble();
				rendHs = inStream.readDouble();
				isRendHsFixedForced = inStream.readBoolean();
				isAdiabWt0Forced = false;
				inStream.readBoolean();
				inStream.readBoolean();
				isD2G = inStream.readBoolean();
				Tmedia = inStream.readDouble();
				rend_1ley = inStream.readDouble();
				rendNum_1ley = inStream.readDouble();
				rendDen_1ley = inStream.readDouble();
				rend_2ley = inStream.readDouble();
				rendNum_2ley = inStream.readDouble();
				rendDen_2ley = inStream.readDouble();
				rend_bomb = inStream.readDouble();
				rendNum_bomb = inStream.readDouble();
				rendDen_bomb = inStream.readDouble();
				rend_frig = inStream.readDouble();
				rendNum_frig = inStream.readDouble();
				rendDen_frig = inStream.readDouble();
				masa = inStream.readDouble();
				incS = inStream.readDouble();
				incU = inStream.readDouble();
				Wx = inStream.readDouble();
				Q = inStream.readDouble();
				Wt = inStream.readDouble();
				incH = inStream.readDouble();
				incB = inStream.readDouble();
				incEk = inStream.readDouble();
				incEp = inStream.readDouble();
				Wd = inStream.readDouble();
				inStream.readDouble(); //valor obsoleto
				Q_aj = inStream.readDouble();
				Wx_aj = inStream.readDouble();
				// Tags 2204 and 2205 hold a single work adjustment; it is copied to Wt_aj and
				// added to both Wx and Wt, so afterwards these include their adjustments just as
				// doBalance totals do.
				Wt_aj = Wx_aj;
				Wx += Wx_aj; Wt += Wt_aj;
				Ws = CProcUtil.getWs(40, 1.0, this);
				Wf = Wx-Wt;
				auxInt = inStream.readInt(); // ArrayList<CEst>
				estLibre.ensureCapacity(auxInt);
				for(int i = 0; i < auxInt; i++)
					estLibre.add(new CEst(inStream));
				auxVersion2 = inStream.readInt(); //para evolver XML version
			break;
			case(2205) :
				dataEst0.streamRead(inStream);
				dataEst1.streamRead(inStream);
				tipo = inStream.readInt();
				tipoProp = inStream.readInt();
				inStream.readInt();
				maquina = inStream.readInt();
				n = inStream.readDouble();
				rendHs = inStream.readDouble();
				isRendHsFixedForced = inStream.readBoolean();
				isAdiabWt0Forced = false;
				isD2G = inStream.readBoolean();
				Tmedia = inStream.readDouble();
				rend_1ley = inStream.readDouble();
				rendNum_1ley = inStream.readDouble();
				rendDen_1ley = inStream.readDouble();
				rend_2ley = inStream.readDouble();
				rendNum_2ley = inStream.readDouble();
				rendDen_2ley = inStream.readDouble();
				rend_bomb = inStream.readDouble();
				rendNum_bomb = inStream.readDouble();
				rendDen_bomb = inStream.readDouble();
				rend_frig = inStream.readDouble();
				rendNum_frig = inStream.readDouble();
				rendDen_frig = inStream.readDouble();
				masa = inStream.readDouble();
				Wx = inStream.readDouble();
				Q = inStream.readDouble();
				Wt = inStream.readDouble();
				// From 2205 on Ws and Wf are stored, so no recomputation is needed.
				Ws = inStream.readDouble();
				Wf = inStream.readDouble();
				Wd = inStream.readDouble();
				incH = inStream.readDouble();
				incS = inStream.readDouble();
				incU = inStream.readDouble();
				incB = inStream.readDouble();
				incEk = inStream.readDouble();
				incEp = inStream.readDouble();
				Q_aj = inStream.readDouble();
				Wx_aj = inStream.readDouble();
				Wt_aj = Wx_aj;
				Wx += Wx_aj; Wt += Wt_aj;
				auxInt = inStream.readInt(); // ArrayList<CEst>
				estLibre.ensureCapacity(auxInt);
				for(int i = 0; i < auxInt; i++)
					estLibre.add(new CEst(inStream));
				auxVersion2 = inStream.readInt(); //para evolver XML version
			break;
			case(2206) :
				dataEst0.streamRead(inStream);
				dataEst1.streamRead(inStream);
				tipo = inStream.readInt();
				tipoProp = inStream.readInt();
				inStream.readInt();
				maquina = inStream.readInt();
				n = inStream.readDouble();
				rendHs = inStream.readDouble();
				isRendHsFixedForced = inStream.readBoolean();
				isAdiabWt0Forced = false;
				isD2G = inStream.readBoolean();
				Tmedia = inStream.readDouble();
				rend_1ley = inStream.readDouble();
				rendNum_1ley = inStream.readDouble();
				rendDen_1ley = inStream.readDouble();
				rend_2ley = inStream.readDouble();
				rendNum_2ley = inStream.readDouble();
				rendDen_2ley = inStream.readDouble();
				rend_bomb = inStream.readDouble();
				rendNum_bomb = inStream.readDouble();
				rendDen_bomb = inStream.readDouble();
				rend_frig = inStream.readDouble();
				rendNum_frig = inStream.readDouble();
				rendDen_frig = inStream.readDouble();
				masa = inStream.readDouble();
				Wx = inStream.readDouble();
				Q = inStream.readDouble();
				Wt = inStream.readDouble();
				Ws = inStream.readDouble();
				Wf = inStream.readDouble();
				Wd = inStream.readDouble();
				incH = inStream.readDouble();
				incS = inStream.readDouble();
				incU = inStream.readDouble();
				incB = inStream.readDouble();
				incEk = inStream.readDouble();
				incEp = inStream.readDouble();
				Q_aj = inStream.readDouble();
				Wx_aj = inStream.readDouble();
				// From 2206 on, Wt_aj is stored separately and the totals are read as stored, with
				// no adjustment added.
				Wt_aj = inStream.readDouble();
				auxInt = inStream.readInt(); // ArrayList<CEst>
				estLibre.ensureCapacity(auxInt);
				for(int i = 0; i < auxInt; i++)
					estLibre.add(new CEst(inStream));
				auxVersion2 = inStream.readInt(); //para evolver XML version
			break;
			case(2207) :
				dataEst0.streamRead(inStream);
				dataEst1.streamRead(inStream);
				tipo = inStream.readInt();
				tipoProp = inStream.readInt();
				inStream.readInt();
				maquina = inStream.readInt();
				n = inStream.readDouble();
				rendHs = inStream.readDouble();
				isRendHsFixedForced = inStream.readBoolean();
				isAdiabWt0Forced = false;
				isD2G = inStream.readBoolean();
				Tmedia = inStream.readDouble();
				rend_1ley = inStream.readDouble();
				rendNum_1ley = inStream.readDouble();
				rendDen_1ley = inStream.readDouble();
				rend_2ley = inStream.readDouble();
				rendNum_2ley = inStream.readDouble();
				rendDen_2ley = inStream.readDouble();
				rend_bomb = inStream.readDouble();
				rendNum_bomb = inStream.readDouble();
				rendDen_bomb = inStream.readDouble();
				rend_frig = inStream.readDouble();
				rendNum_frig = inStream.readDouble();
				rendDen_frig = inStream.readDouble();
				masa = inStream.readDouble();
				Q = inStream.readDouble();
				Ws = inStream.readDouble();
				Wx = inStream.readDouble();
				Wt = inStream.readDouble();
				Wf = inStream.readDouble();
				Wd = inStream.readDouble();
				incH = inStream.readDouble();
				incS = inStream.readDouble();
				incU = inStream.readDouble();
				incB = inStream.readDouble();
				incEk = inStream.readDouble();
				incEp = inStream.readDouble();
				// Tag 2207 is the first layout that carries the entropy fields; older tags leave
				// them at init's NaN.
				Tb = inStream.readDouble();
				Tf = inStream.readDouble();
				Sq = inStream.readDouble();
				Sf = inStream.readDouble();
				Sgi = inStream.readDouble();
				Sge = inStream.readDouble();
				Sss = inStream.readDouble();
				Sun = inStream.readDouble();
				Q_aj = inStream.readDouble();
				Wx_aj = inStream.readDouble();
				Wt_aj = inStream.readDouble();
				auxInt = inStream.readInt(); // ArrayList<CEst>
				estLibre.ensureCapacity(auxInt);
				for(int i = 0; i < auxInt; i++)
					estLibre.add(new CEst(inStream));
				auxVersion2 = inStream.readInt(); //para evolver XML version
			break;
			case(2208) :
				dataEst0.streamRead(inStream);
				dataEst1.streamRead(inStream);
				tipo = inStream.readInt();
				tipoProp = inStream.readInt();
				maquina = inStream.readInt();
				n = inStream.readDouble();
				rendHs = inStream.readDouble();
				isRendHsFixedForced = inStream.readBoolean();
				// Stored from 2208 on; every older tag forces it to false.
				isAdiabWt0Forced = inStream.readBoolean();
				inStream.readBoolean();
				isD2G = inStream.readBoolean();
				Tmedia = inStream.readDouble();
				rend_1ley = inStream.readDouble();
				rendNum_1ley = inStream.readDouble();
				rendDen_1ley = inStream.readDouble();
				rend_2ley = inStream.readDouble();
				rendNum_2ley = inStream.readDouble();
				rendDen_2ley = inStream.readDouble();
				rend_bomb = inStream.readDouble();
				rendNum_bomb = inStream.readDouble();
				rendDen_bomb = inStream.readDouble();
				rend_frig = inStream.readDouble();
				rendNum_frig = inStream.readDouble();
				rendDen_frig = inStream.readDouble();
				masa = inStream.readDouble();
				Q = inStream.readDouble();
				Ws = inStream.readDouble();
				Wx = inStream.readDouble();
				Wt = inStream.readDouble();
				Wf = inStream.readDouble();
				Wd = inStream.readDouble();
				incH = inStream.readDouble();
				incS = inStream.readDouble();
				incU = inStream.readDouble();
				incB = inStream.readDouble();
				incEk = inStream.readDouble();
				incEp = inStream.readDouble();
				Tb = inStream.readDouble();
				Tf = inStream.readDouble();
				Sq = inStream.readDouble();
				Sf = inStream.readDouble();
				Sgi = inStream.readDouble();
				Sge = inStream.readDouble();
				Sss = inStream.readDouble();
				Sun = inStream.readDouble();
				Q_aj = inStream.readDouble();
				Wx_aj = inStream.readDouble();
				Wt_aj = inStream.readDouble();
				auxInt = inStream.readInt(); // ArrayList<CEst>
				estLibre.ensureCapacity(auxInt);
				for(int i = 0; i < auxInt; i++)
					estLibre.add(new CEst(inStream));
				auxVersion2 = inStream.readInt(); //para evolver XML version
			break;
			case(2209) :
				dataEst0.streamRead(inStream);
				dataEst1.streamRead(inStream);
				// The isoline exists only when the presence flag written by streamWrite is true.
				if(inStream.readBoolean()) { dataIsol = new CIsol(inStream); }
				tipo = inStream.readInt();
				tipoProp = inStream.readInt();
				maquina = inStream.readInt();
				n = inStream.readDouble();
				rendHs = inStream.readDouble();
				isRendHsFixedForced = inStream.readBoolean();
				isAdiabWt0Forced = inStream.readBoolean();
				inStream.readBoolean();
				isD2G = inStream.readBoolean();
				Tmedia = inStream.readDouble();
				rend_1ley = inStream.readDouble();
				rendNum_1ley = inStream.readDouble();
				rendDen_1ley = inStream.readDouble();
				rend_2ley = inStream.readDouble();
				rendNum_2ley = inStream.readDouble();
				rendDen_2ley = inStream.readDouble();
				rend_bomb = inStream.readDouble();
				rendNum_bomb = inStream.readDouble();
				rendDen_bomb = inStream.readDouble();
				rend_frig = inStream.readDouble();
				rendNum_frig = inStream.readDouble();
				rendDen_frig = inStream.readDouble();
				masa = inStream.readDouble();
				Q = inStream.readDouble();
				Ws = inStream.readDouble();
				Wx = inStream.readDouble();
				Wt = inStream.readDouble();
				Wf = inStream.readDouble();
				Wd = inStream.readDouble();
				incH = inStream.readDouble();
				incS = inStream.readDouble();
				incU = inStream.readDouble();
				incB = inStream.readDouble();
				incEk = inStream.readDouble();
				incEp = inStream.readDouble();
				Tb = inStream.readDouble();
				Tf = inStream.readDouble();
				Sq = inStream.readDouble();
				Sf = inStream.readDouble();
				Sgi = inStream.readDouble();
				Sge = inStream.readDouble();
				Sss = inStream.readDouble();
				Sun = inStream.readDouble();
				Q_aj = inStream.readDouble();
				Wx_aj = inStream.readDouble();
				Wt_aj = inStream.readDouble();
				auxInt = inStream.readInt(); // ArrayList<CEst>
				estLibre.ensureCapacity(auxInt);
				for(int i = 0; i < auxInt; i++)
					estLibre.add(new CEst(inStream));
				auxVersion2 = inStream.readInt(); //para evolver XML version
			break;
			default:
				auxVersion2 = -1;
			break;
		}
		//recalcular grupos a partir del tipo leído
		setTipo_calcGroups(this.tipo);
		// The call above has already replaced the tipoProp just read with the value derived from
		// tipo. checkVersion receives the leading tag, the trailing value, and 2209 as the newest
		// tag this reader knows.
		inStream.checkVersion(this, auxVersion, auxVersion2, 2209);
	}

	public CProc(CObjectInputStream inStream) throws IOException {
		this.streamRead(inStream);
	}

	/**
	 * Leaves tipo at 0, which belongs to no group, so doBalance takes its default branch and
	 * produces NaN results.
	 */
	public CProc() { super(); }

	/**
	 * setTipo must run first because getRendHs reads tipo and the group flags. setTipo derives n
	 * and rendHs from the still-default stored states, and fillProps then overwrites both from the
	 * given states. setMasa comes last, when the results are still zero, so scaling them has no
	 * effect.
	 */
	public CProc(int tipo, double inN, double masa, CEstCic inEst0, CEstCic inEst1) {
		setTipo(tipo, inEst0.getSust(), inEst0.getUds());
		fillProps(inEst0.getEst(), inEst1.getEst(), CProcUtil.getN(inEst0.getEst(), inEst1.getEst(), inEst0.getSust(), tipo, inN), getRendHs(inEst0.getEst(), inEst1.getEst(), inEst0.getSust(), inEst0.getUds()));
		setMasa(masa);
		// Tipo 9 keeps copies of both states. The resulting order is inEst0's copy first, then
		// inEst1's copy.
		if(getTipo() == 9)
			{ addEstLibre(inEst0.getEst(), false); addEstLibre(inEst1.getEst(), true); }
	}

	public int getTipo() {
		return tipo;
	}

	public int getTipoProp() {
		return tipoProp;
	}

	/**
	 * Maps tipo to a property code; for 6 and 7 it depends on n, so n = 0.5 gives 103 and n = 1.4
	 * gives 101. Types 9 and 12 and unknown codes give -1. In this class only the version-101
	 * writer uses it.
	 */
	public int getTipoPropCalculo() {
		switch(tipo) {
			case(1) :
				return 103;
			case(2) :
				return 102;
			case(3) :
				return 103;
			case(4) :
				return 102;
			case(5) :
				return 103;
			case(6) : case(7) :
				return Math.abs(n) < 1.0 ? 103 : 101;
			case(9) :
				return -1;
			case(11) :
				return 102;
			case(12) :
				return -1;
			case(20) :
				return 101;
			case(21) :
				return 101;
		}
		return -1;
	}

	/**
	 * A second tipo-to-code mapping. Tipo 6 gives 107, the code getProp maps to n, and types 20
	 * and 21 give 115 (rendHs in getProp) only when isRendHsFixed() is true, otherwise 10. An
	 * unknown tipo logs through CDebugUtil.printMethod and returns -1.
	 */
	public int getTipoPropMovto() {
		switch(tipo) {
			case(1) :
				return 101;
			case(2) :
				return 103;
			case(3) :
				return 102;
			case(4) :
				return 105;
			case(5) :
				return 104;
			case(6) :
				return 107;
			case(7) :
				return 10;
			case(9) :
				return 10;
			case(11) :
				return 106;
			case(12) :
				return 10;
			case(20) :
				if(isRendHsFixed())
					return 115;
				else
					return 10;
			case(21) :
				if(isRendHsFixed())
					return 115;
				else
					return 10;
			default:
				CDebugUtil.printMethod(false);
				return -1;
		}
	}

	/**
	 * True exactly when tipo has a single defining value that fillValores can set; types 9, 12 and
	 * unknown codes are excluded.
	 */
	public boolean isGroupValueProp() {
		return (isGroupSimple() || isGroupPolit() || isGroupAdiabRendHs());
	}

	public boolean isGroupSimple() {
		return isGroupSimple;
	}
	/**
	 * Static classifier behind the cached flag; the simple group is tipo 1 to 5 plus 11. The
	 * public overload returns the cached field instead.
	 */
	private static boolean isGroupSimple(int tipo) {
		if(tipo == 1)
			return true;
		else if(tipo == 2)
			return true;
		else if(tipo == 3)
			return true;
		else if(tipo == 4)
			return true;
		else if(tipo == 5)
			return true;
		else if(tipo == 11)
			return true;
		else
			return false;
	}

	public boolean isGroupPolit() {
		return isGroupPolitr;
	}
	/**
	 * Static classifier for the cached polytropic flag: tipo 6 or 7.
	 */
	private static boolean isGroupPolit(int tipo) {
		if(tipo == 6)
			return true;
		else if(tipo == 7)
			return true;
		else
			return false;
	}

	public boolean isGroupAdiabRendHs() {
		return isGroupAdiabRendHs;
	}

	/**
	 * Static classifier for the cached flag: tipo 20 or 21.
	 */
	private static boolean isGroupAdiabRendHs(int tipo) {
		if(tipo == 20)
			return true;
		else if(tipo == 21)
			return true;
		else
			return false;
	}

	/**
	 * Tipo 4 or either of the 20/21 types; this decides where getRendHs() returns the stored ratio
	 * and where getError runs its adiabatic checks.
	 */
	public boolean isGroupAdiab() {
		if(tipo == 4)
			return true;
		else if(isGroupAdiabRendHs)
			return true;
		else
			return false;
	}
	
	public boolean isPathDotted() {
		if(tipo == 12)
			return true;
		else
			return false;
	}

	/**
	 * NaN is also not equal to 0.0, so a NaN Wd (left by doBalance for types 20, 21 and an
	 * unadjusted 12) makes the process report as irreversible. Tipo 5 is always irreversible.
	 */
	public boolean isReversible() {
		if(this.Wd != 0.0)
			return false;
		else if(tipo == 5)
			return false;
		else
			return true;
	}

	/**
	 * Checks run in order and the first match wins. Under system 40 the adiabatic group gives 20
	 * for types 20/21, 21 for tipo 4 with zero work forced, or 25 if irreversible; tipo 5 gives 24
	 * or 23 depending on sust.isReal(); any kinetic or potential increment gives 22. The energy
	 * and work balance checks are skipped for system 50.
	 */
	public int getError(CSust sust, CUds uds) { //código de error, -1 si no hay error
		int auxSist = uds.getAnalSist();
		if(auxSist == 40) {
			if(this.isGroupAdiab()) {
				if(this.isGroupAdiabRendHs())
					return 20;
				else if(this.isAdiabWt0())
					return 21;
				else if(!this.isReversible())
					return 25;
			}
			if(this.tipo == 5)
				return (sust.isReal() ? 24 : 23);
			if(this.incEk != 0.0 || this.incEp != 0.0)
				return 22;
		}
		if(this.isAdiabWt0() && !this.isReversible())
			return 26;
		if(!this.isBalanceEner(uds) && auxSist != 50)
			return 10;
		if(!this.isBalanceWork(uds.getAnalSist()) && auxSist != 50)
			return 11;
		return -1;
	}

	public CEst getValor0() {
		return dataEst0;
	}
	public CEst getValor1() {
		return dataEst1;
	}

	public boolean isIsolinea() {
		if(dataIsol != null) { return true; } else { return false; }
	}

	public CIsol getIsol() { //Isolinea
		return dataIsol;
	}

	public void setIsol(CIsol isol) {
		dataIsol = isol; //Isolinea
	}

	/**
	 * The only place that updates the cached group flags. It also resets tipoProp, overwriting any
	 * value read or set before.
	 */
	private void setTipo_calcGroups(int tipo) {
		this.tipo = tipo;
		this.tipoProp = CProcUtil.getTipoProp(this.tipo);
		this.isGroupSimple = isGroupSimple(this.tipo);
		this.isGroupPolitr = isGroupPolit(this.tipo);
		this.isGroupAdiabRendHs = isGroupAdiabRendHs(this.tipo);
	}

	/**
	 * Recomputes n and rendHs from the stored states, so those states should already hold the
	 * intended values, or be refreshed later by fillProps.
	 */
	public void setTipo(int tipo, CSust sust, CUds uds) {
		setTipo_calcGroups(tipo);
		this.n = CProcUtil.getN(this.dataEst0, this.dataEst1, sust, this.tipo, this.n);
		this.rendHs = getRendHs(dataEst0, dataEst1, sust, uds);
	}

	public CProc(CProc proc) {
		copiar(proc);
	}

	/**
	 * An early return on self-copy keeps the states from being replaced mid-copy. The states are
	 * copied through the CEst copy constructor, but the estLibre clone is a shallow ArrayList
	 * copy: the list is new while its CEst elements are shared with proc.
	 */
	public void copiar(CProc proc) {
		if(proc == this)
			return;
		dataEst0 = new CEst(proc.dataEst0);
		dataEst1 = new CEst(proc.dataEst1);
		tipo = proc.tipo;
		tipoProp = proc.tipoProp;
		maquina = proc.maquina;
		n = proc.n;
		rendHs = proc.rendHs;
		isRendHsFixedForced = proc.isRendHsFixedForced;
		isAdiabWt0Forced = proc.isAdiabWt0Forced;
		isGroupSimple = proc.isGroupSimple;
		isGroupPolitr = proc.isGroupPolitr;
		isGroupAdiabRendHs = proc.isGroupAdiabRendHs;
		isD2G = proc.isD2G;
		Tmedia = proc.Tmedia;
		rend_1ley = proc.rend_1ley;
		rendNum_1ley = proc.rendNum_1ley;
		rendDen_1ley = proc.rendDen_1ley;
		rend_2ley = proc.rend_2ley;
		rendNum_2ley = proc.rendNum_2ley;
		rendDen_2ley = proc.rendDen_2ley;
		rend_bomb = proc.rend_bomb;
		rendNum_bomb = proc.rendNum_bomb;
		rendDen_bomb = proc.rendDen_bomb;
		rend_frig = proc.rend_frig;
		rendNum_frig = proc.rendNum_frig;
		rendDen_frig = proc.rendDen_frig;
		masa = proc.masa;
		Q = proc.Q; Ws = proc.Ws; Wx = proc.Wx; Wt = proc.Wt; Wf = proc.Wf; Wd = proc.Wd;
		incH = proc.incH; incS = proc.incS; incU = proc.incU; incB = proc.incB; incEk = proc.incEk; incEp = proc.incEp;
		Tb = proc.Tb; Tf = proc.Tf; Sq = proc.Sq; Sf = proc.Sf; Sgi = proc.Sgi; Sge = proc.Sge; Sss = proc.Sss; Sun = proc.Sun;
		Q_aj = proc.Q_aj; Wx_aj = proc.Wx_aj; Wt_aj = proc.Wt_aj;
		estLibre = (ArrayList<CEst>) proc.estLibre.clone();
	}

	/**
	 * Computes n from the two states, snaps it with CSust.ajustarN against the substance's gamma,
	 * then picks a simple type: exactly 0 gives 1, exactly 1 gives 3, 10000 or more gives 2, and
	 * anything else, including negative values, gives 4. fillProps then copies the states and
	 * recomputes n and rendHs.
	 */
	public void setTipoPolitropico2TipoSimple(CEst est0, CEst est1, CSust sust, CUds uds) {
		double auxN = CProcUtil.getN(est0, est1, n);
		auxN = CSust.ajustarN(auxN, sust.getGamma());
		if(auxN == 0.0)
			setTipo(1, sust, uds);
		else if(auxN == 1.0)
			setTipo(3, sust, uds);
		else if(auxN >= 10000.0)
			setTipo(2, sust, uds);
		else
			setTipo(4, sust, uds);
		fillProps(est0, est1, sust, uds);
	}

	public double getN() {
		return n;
	}

	/**
	 * isAnalWunknown() is true for types 20 and 21, whose works doBalance leaves as NaN.
	 */
	public boolean isBalanceWork(int inCodeSist) {
		return CProcUtil.isBalanceWork(isAnalWunknown(), inCodeSist, Ws, Wx, Wt, Wd, incEk, incEp);
	}

	public boolean isBalanceEner(CUds uds) {
		return CProcUtil.isBalanceEner(uds, Q, Ws, incU, incH, incEk, incEp);
	}
	/**
	 * Targets are first rescaled to the current mass: with masa 1, inNewMasa 2 and inNewQ 10, the
	 * target becomes 5. If a copy balanced without adjustments gives Q = 3, then Q_aj = 2.
	 * setMasa(2) doubles that to 4, and the final doBalance gives 3·2 + 4 = 10, the requested
	 * value. Systems other than 40 and 41 keep their previous work adjustments.
	 */
	public void setBalanceEner(CSust sust, CUds uds, double inNewMasa, double inNewQ, double inNewWs, double inNewWd) {
		double auxFactorMasa = masa/inNewMasa;
		inNewQ *= auxFactorMasa; inNewWs *= auxFactorMasa; inNewWd *= auxFactorMasa;
		CProc auxP = new CProc(this);
		if(Double.isNaN(auxP.Q)) { auxP.Q = 0.0; } //omit NaN
		if(Double.isNaN(auxP.Wx)) { auxP.Wx = 0.0; } //omit NaN
		if(Double.isNaN(auxP.Wt)) { auxP.Wt = 0.0; } //omit NaN
		auxP.Wd = inNewWd; //fix Wd to given value
		auxP.Wt_aj = 0.0; auxP.Wx_aj = 0.0; auxP.Q_aj = 0.0; //omit adjustments when doBalance()
		// Passing true makes an unadjusted tipo 12 balance to zeros instead of NaN, so the
		// differences below stay numeric.
		auxP.doBalance(dataEst0, dataEst1, sust, uds, true);
		Wd = inNewWd; //fix Wd to given value
		Q_aj = inNewQ-auxP.Q; //adjustment of the energy
		switch(uds.getAnalSist()) { //adjustment of the work
			case(40):
				Wx_aj = inNewWs-inNewWd-auxP.Wx;
			break;
			case(41):
				if(isAdiabWt0())
					Wt_aj = 0.0; //Adiabatic without work
				else
					Wt_aj = inNewWs-inNewWd-auxP.Wt;
			break;
		}
		setMasa(inNewMasa);
		doBalance(dataEst0, dataEst1, sust, uds, true);
	}
	
	/**
	 * Unlike setBalanceEner, the mass is applied first, so the target Q needs no rescaling. The
	 * copy's NaN Q, as from an unadjusted tipo 12, is treated as zero. doBalance afterwards
	 * recomputes Sq and Sgi from this Tb and the adjusted Q.
	 */
	public void setBalanceEntr(CSust sust, CUds uds, double inNewMasa, double inNewQ, double inNewTb, double inNewSgi) {
		setMasa(inNewMasa);
		CProc auxP = new CProc(this);
		auxP.Q_aj = 0.0; //omit adjustment
		auxP.doBalance(dataEst0, dataEst1, sust, uds);
		if(Double.isNaN(auxP.Q)) { auxP.Q = 0.0; } //omit NaN
		Q_aj = inNewQ-auxP.Q;
		Tb = inNewTb; Sq = (inNewQ == 0.0 ? 0.0 : inNewQ/Tb); Sgi = inNewSgi;
		doBalance(dataEst0, dataEst1, sust, uds);
	}
	public boolean isBalanceEntr() {
		return CProcUtil.isBalanceEntr(Q, Tb, Sgi, incS);
	}
	/**
	 * Stores the given values directly; Sun here is Sss plus Sf, so 0.2 and 0.3 give 0.5, whereas
	 * doBalance sets it to Sgi plus Sge.
	 */
	public void setBalanceIrrev(double inNewTe, double inNewSss, double inNewSe, double inNewSge) {
		Tf = inNewTe; Sf = inNewSe; Sss = inNewSss; Sun = Sss+Sf; Sge = inNewSge;
	}
	public boolean isBalanceIrrev() {
		return CProcUtil.isBalanceIrrev(Sss, Sf, Sgi, Sge, Sun);
	}

	/**
	 * Returns false only for types 20 and 21 when the forced flag is off; every other type counts
	 * as fixed.
	 */
	public boolean isRendHsFixed() {
		if(!isRendHsFixedForced && isGroupAdiabRendHs)
			return false;
		else
			return true;
	}

	public void setRendHsFixedForced(boolean isRendHsFixedForced) {
		this.isRendHsFixedForced = isRendHsFixedForced;
	}

	public boolean isAdiabWt0() {
		if(isAdiabWt0Forced && tipo == 4)
			return true;
		else
			return false;
	}

	/**
	 * Reruns the balance so Wt reflects the new flag immediately.
	 */
	public void setAdiabWt0Forced(boolean isAdiabWt0Forced, CSust sust, CUds uds) {
		this.isAdiabWt0Forced = isAdiabWt0Forced;
		doBalance(dataEst0, dataEst1, sust, uds);
	}
	
	public boolean isAnalWunknown() {
		return isGroupAdiabRendHs;
	}

	public double getRendHs() { //Para GroupAdiab
		if(isGroupAdiab())
			return rendHs;
		else
			return Double.NaN;
	}

	/**
	 * Tipo 20 returns (h_s − h0)/(h1 − h0), and tipo 21 returns (h0 − h1)/(h0 − h_s), where h_s
	 * comes from a state built with est0's s and est1's p and calculated by sust. With h0 100, h1
	 * 150 and h_s 140, tipo 20 gives 40/50 = 0.8. A state error yields 0, and results within 1e-4
	 * of 1 or of 0 snap to that value.
	 */
	public double getRendHs(CEst est0, CEst est1, CSust sust, CUds uds) { //Para GroupAdiabRendHs
		if(isGroupAdiabRendHs && sust != null) {
			CEst est_s = new CEst();
			switch(tipo) {
				case(20): //calc rendHs
					est_s.s = est0.s; est_s.p = est1.p; est_s.caso = 1015;
					sust.calcularEstado(est_s, uds);
					double aux = (est_s.isError() ? 0.0 : est_s.h-est0.h);
						   aux = (aux == 0.0 ? 0.0 : aux/(est1.h-est0.h));
					if(Math.abs(aux-1.0) < 1e-4)
						aux = 1.0;
					else if(Math.abs(aux) < 1e-4)
						aux = 0.0;
					return aux;
				case(21): //calc rendHs
					 est_s.s = est0.s; est_s.p = est1.p; est_s.caso = 1015;
					 sust.calcularEstado(est_s, uds);
					 aux = (est_s.isError() ? 0.0 : est0.h-est1.h);
						 aux = (aux == 0.0 ? 0.0 : aux/(est0.h-est_s.h));
					if(Math.abs(aux-1.0) < 1e-4)
						aux = 1.0;
					else if(Math.abs(aux) < 1e-4)
						aux = 0.0;
					return aux;
				default:
					return Double.NaN;
			}
		}
		// Reached for types outside 20/21, or when sust is null: tipo 4 gets 1.0 and everything
		// else NaN.
		return (isGroupAdiab() ? 1.0 : Double.NaN);
	}

	/**
	 * When CEst.equals finds the states equal, the current n and rendHs are kept rather than
	 * derived from a zero-length process.
	 */
	public void fillProps(CEst est0, CEst est1, CSust sust, CUds uds) {
		if(est0.equals(est1)) //estados iguales: se mantienen n y rendHs
			fillProps(est0, est1, n, rendHs);
		else
			fillProps(est0, est1, CProcUtil.getN(est0, est1, n), getRendHs(est0, est1, sust, uds));
	}
	/**
	 * Copies only these ten properties into the owned states; any other CEst fields in dataEst0
	 * and dataEst1 are left unchanged.
	 */
	public void fillProps(CEst est0, CEst est1, double n, double rendHs) {
		this.n = n; this.rendHs = rendHs;
		dataEst0.p = est0.p; dataEst1.p = est1.p;
		dataEst0.t = est0.t; dataEst1.t = est1.t;
		dataEst0.v = est0.v; dataEst1.v = est1.v;
		dataEst0.h = est0.h; dataEst1.h = est1.h;
		dataEst0.s = est0.s; dataEst1.s = est1.s;
		dataEst0.u = est0.u; dataEst1.u = est1.u;
		dataEst0.b = est0.b; dataEst1.b = est1.b;
		dataEst0.x = est0.x; dataEst1.x = est1.x;
		dataEst0.encin = est0.encin; dataEst1.encin = est1.encin;
		dataEst0.enpot = est0.enpot; dataEst1.enpot = est1.enpot;
	}

	/**
	 * Applies the process's single defining value according to its group and returns null on
	 * success or a localized error text. It does not rebalance, so the caller has to run doBalance
	 * afterwards.
	 */
	public String fillValores(double valor) {
		if(isGroupSimple) {
			dataEst0.setProp(tipoProp, valor);
			dataEst1.setProp(tipoProp, valor);
		} else if(isGroupPolitr) {
			n = valor;
		} else if(isGroupAdiabRendHs) {
			if(valor < 0 || valor > 1)
				return CLang.getXY(CLang.xMustBEy, CSustLang.propRendHs, "0\u2264\u03B7s\u22641");
			rendHs = valor;
		} else {
			return CSustLang.error+": "+CSustLang.procTipo;
		}
		return null;
	}
	
	/**
	 * Types 20 and 21 never match. Simple types match on equal tipo, and polytropic ones match any
	 * polytropic proc whose n agrees, with an absolute 1e-5 tolerance near zero and a relative one
	 * otherwise: 1.4 against 1.400007 differs by 5e-6 and matches. This object's n is the
	 * reference.
	 */
	public boolean isMismoTipo(CProc proc) {
		if(isGroupAdiabRendHs) {
			return false;
		} else if(isGroupSimple) {
			if(this.tipo == proc.tipo)
				return true;
			else
				return false;
		} else if(isGroupPolitr) {
			if(proc.isGroupPolitr) {
				return (Math.abs(n) < 1E-10 ? Math.abs(n-proc.n) < 1E-5 : Math.abs(1.0-(proc.n/n)) < 1E-5);
			}
		}
		return false;
	}
	/**
	 * For simple types both stored states must lie within 1e-4 of valor, absolutely when valor is
	 * 0 and relatively otherwise: 300.02 against 300 gives about 6.7e-5 and matches. Polytropic
	 * and 20/21 types require exact equality.
	 */
	public boolean isMismoProceso(double valor) {
		if(isGroupSimple()) {
			if(valor == 0.0) {
				if(Math.abs(valor-dataEst0.getProp(tipoProp)) < 1e-4 && Math.abs(valor-dataEst1.getProp(tipoProp)) < 1e-4)
					return true;
			} else {
				if(Math.abs(1.0-(dataEst0.getProp(tipoProp)/valor)) < 1e-4 && Math.abs(1.0-(dataEst1.getProp(tipoProp)/valor)) < 1e-4)
					return true;
			}
		} else if(isGroupPolit()) {
			if(valor == n)
				return true;
		} else if(isGroupAdiabRendHs()) {
			if(valor == rendHs)
				return true;
		}
		return false;
	}
	/**
	 * Compares the quantity that stays constant along the process, taken at the chosen stored end,
	 * with est: the tipoProp property for simple types, CProcUtil.getPVN for polytropic ones, and
	 * for 20/21 a ratio recomputed from the stored end to est against rendHs. The test is absolute
	 * below 1e-10 and relative otherwise, with a 1e-4 tolerance.
	 */
	public boolean isMismoProceso(CEst est, boolean compararConEst0, CSust sust, CUds uds) {
		if(isGroupSimple) {
			double aux = (compararConEst0 ? dataEst0.getProp(tipoProp) : dataEst1.getProp(tipoProp));
			return (Math.abs(aux) < 1e-10 ?
			        Math.abs(aux-est.getProp(tipoProp)) < 1e-4 :
					Math.abs(1.0-(est.getProp(tipoProp)/aux)) < 1e-4);
		} else if(isGroupPolitr)  {
			double aux = (compararConEst0 ? CProcUtil.getPVN(dataEst0.p, dataEst0.v, n) : CProcUtil.getPVN(dataEst1.p, dataEst1.v, n));
			return (Math.abs(aux) < 1e-10 ?
					Math.abs(aux-CProcUtil.getPVN(est.p, est.v, n)) < 1e-4 :
					Math.abs(1.0-(CProcUtil.getPVN(est.p, est.v, n)/aux)) < 1e-4);
		} else if(isGroupAdiabRendHs)  {
			double aux = getRendHs(compararConEst0 ? dataEst0 : dataEst1, est, sust, uds);
			return (Math.abs(aux) < 1e-10 ?
					Math.abs(aux-rendHs) < 1e-4 :
				    Math.abs(1.0-(rendHs/aux)) < 1e-4);
		}
		return false;
	}

	/**
	 * Codes 107 and 115 agree with getTipoPropMovto; 173, 174 and any unlisted code return NaN.
	 */
	public double getProp(int tipoProp) {
		switch(tipoProp) {
			case(107) :
				return n;
			case(115) :
				return rendHs;
			case(150) :
				return masa;
			case(151) :
				return incU;
			case(152) :
				return Wx;
			case(153) :
				return Q;
			case(154) :
				return Wt;
			case(155) :
				return incH;
			case(156) :
				return incB;
			case(157) :
				return rend_1ley;
			case(158) :
				return rend_2ley;
			case(159) :
				return rend_bomb;
			case(160) :
				return rend_frig;
			case(161) :
				return Tmedia;
			case(162) :
				return incS;
			case(164) :
				return Wd;
			case(166) :
				return Q_aj;
			case(167) :
				return Wx_aj;
			case(168) :
				return incEk;
			case(169) :
				return incEp;
			case(170) :
				return Ws;
			case(171) :
				return Wf;
			case(172) :
				return Wt_aj;
			case(173) :
				return Double.NaN;
			case(174) :
				return Double.NaN;
			case(175) :
				return Tb;
			case(176) :
				return Tf;
			case(177) :
				return Sq;
			case(178) :
				return Sf;
			case(179) :
				return Sgi;
			case(180) :
				return Sge;
			case(181) :
				return Sss;
			case(182) :
				return Sun;
		}
		return Double.NaN;
	}
	
	/**
	 * Compares only isD2G and the scalar results through CDouble.isEqual; tipo, the states,
	 * estLibre, maquina, the other flags and the efficiency numerators and denominators are not
	 * compared.
	 */
	public boolean isSameProps(CProc proc) {
		if(isD2G == proc.isD2G &&
		   CDouble.isEqual(n, proc.n) && CDouble.isEqual(rendHs, proc.rendHs) &&
		   CDouble.isEqual(masa, proc.masa) && CDouble.isEqual(Tmedia, proc.Tmedia) &&
		   CDouble.isEqual(incH, proc.incH) && CDouble.isEqual(incS, proc.incS) && CDouble.isEqual(incU, proc.incU) && CDouble.isEqual(incB, proc.incB) && CDouble.isEqual(incEk, proc.incEk) && CDouble.isEqual(incEp, proc.incEp) &&
		   CDouble.isEqual(Q, proc.Q) && CDouble.isEqual(Ws, proc.Ws) && CDouble.isEqual(Wx, proc.Wx) && CDouble.isEqual(Wt, proc.Wt) && CDouble.isEqual(Wf, proc.Wf) && CDouble.isEqual(Wd, proc.Wd) &&
		   CDouble.isEqual(Tb, proc.Tb) && CDouble.isEqual(Tf, proc.Tf) && CDouble.isEqual(Sq, proc.Sq) && CDouble.isEqual(Sf, proc.Sf) && CDouble.isEqual(Sgi, proc.Sgi) && CDouble.isEqual(Sge, proc.Sge) && CDouble.isEqual(Sss, proc.Sss) && CDouble.isEqual(Sun, proc.Sun) &&
		   CDouble.isEqual(Q_aj, proc.Q_aj) && CDouble.isEqual(Wx_aj, proc.Wx_aj) && CDouble.isEqual(Wt_aj, proc.Wt_aj) &&
		   CDouble.isEqual(rend_1ley, proc.rend_1ley) && CDouble.isEqual(rend_2ley, proc.rend_2ley) && CDouble.isEqual(rend_bomb, proc.rend_bomb) && CDouble.isEqual(rend_frig, proc.rend_frig))
			return true;
		else
			return false;
	}

	/**
	 * For simple types the value comes from dataEst0 alone; fillValores keeps both ends equal.
	 */
	public double getValorProc() {
		if(isGroupSimple)
			return dataEst0.getProp(tipoProp);
		else if(isGroupPolitr)
			return n;
		else if(isGroupAdiabRendHs)
			return getRendHs();
		else
			return Double.NaN;
	}

	@Override
	public String toString() {
		return toString(null);
	}

	public String toString(CUds uds) {
		return toString(uds, true);
	}
	/**
	 * Builds text made of the type name, optionally reversibility, "Wt=0" when forced, then the
	 * defining value; units are appended only when uds is not null.
	 */
	public String toString(CUds uds, boolean isInfoReversible) {
		String auxStr = CProcUtil.getStringProc(tipo) + ", ";
		if(isInfoReversible)
			auxStr += (isReversible() ? CSustLang.rever : CSustLang.irrever) + ", ";
		if(isAdiabWt0())
			auxStr += "Wt=0, ";
		if(isGroupSimple)
			auxStr += CSustLangUtil.getTipoProp(tipoProp, false)+": "+CDouble.toString(dataEst0.getProp(tipoProp))+(uds == null ? "" : (" "+uds.getStrProp(tipoProp)));
		else if(isGroupPolitr)
			auxStr += "n: "+CDouble.toString(n)+", "+
					  "P"+": "+CDouble.toString(dataEst0.p)+(uds == null ? "" : (" "+uds.getStrProp(101)))+", "+
					  "v"+": "+CDouble.toString(dataEst0.v)+(uds == null ? "" : (" "+uds.getStrProp(103)));
		else if(isGroupAdiabRendHs)
			auxStr += "\u03B7s"+" "+CDouble.toString(rendHs);
		return auxStr;
	}

	public void doBalance(CEst est0, CEst est1, CSust sust, CUds uds) {
		doBalance(est0, est1, sust, uds, false);
	}
	
	/**
	 * Steps run in a fixed order: copy states, raw increments, fillD2G, type-specific Q/Wx/Wt per
	 * unit mass, scaling by mass, sign convention, Tmedia, adjustments, Ws and Wf, then the
	 * entropy terms. The flag only changes the tipo 12 branch.
	 */
	private void doBalance(CEst est0, CEst est1, CSust sust, CUds uds, boolean isProcInOutAlreadyAdjusted) {
		fillProps(est0, est1, sust, uds);
		incH = est1.h-est0.h; incS = est1.s-est0.s; incU = est1.u-est0.u; incB = est1.b-est0.b;
		incEk = est1.encin-est0.encin; incEp = est1.enpot-est0.enpot;
		fillD2G(est0, est1, sust.getPtoCritico(uds));
		// The kinetic and potential increments are folded into both sums, so every branch below
		// uses them.
		double auxIncHplus = incH+incEk+incEp, auxIncUplus = incU+incEk+incEp;

		switch(tipo) {
			// Wt is zero here, Q equals the enthalpy sum, and Wx is what remains after the
			// internal-energy sum.
			case(1):
				Wt = 0.0;
				Q = auxIncHplus;
				Wx = Q-auxIncUplus;
				break;
			case(2):
				Wx = 0.0;
				Q = auxIncUplus;
				Wt = Q-auxIncHplus;
				break;
			case(3):
				// Q is incS times the start temperature on the absolute scale: incS 0.5, t 27 and
				// an offset of 273.15 give 150.075.
				Q = incS*(dataEst0.t+uds.getFactorTemp2KelvRank()); //means Tmedia=tEnt
				Wx = Q-auxIncUplus;
				Wt = Q-auxIncHplus;
				break;
			case(4):
				Q = 0.0;
				// Wt is zero when zero work is forced, otherwise the negated enthalpy sum. A NaN
				// Wd becomes 0 here, so isReversible does not read it as a non-zero value.
				Wt = (isAdiabWt0() ? 0.0 : -auxIncHplus );
				Wx = Q-auxIncUplus;
				if(Double.isNaN(Wd))
					Wd = 0.0;
			   break;
			// Q and Wt are both zero, leaving only Wx from the internal-energy sum.
			case(5):
				Q = 0.0;
				Wt = 0.0;
				Wx = Q-auxIncUplus;
			break;
			case(6): case(7):
				// The near-zero, near-one and very large n bands repeat the tipo 1, 3 and 2
				// formulas, so this polytropic formula never divides by n−1 near zero.
				if(Math.abs(n) < 1e-5) {
					Wt = 0.0;
					Q = auxIncHplus;
					Wx = Q-auxIncUplus;
				} else if(Math.abs(n-1.0) < 1e-5) {
					Q = incS*(est0.t+uds.getFactorTemp2KelvRank()); //means Tmedia=tEnt
					Wx = Q-auxIncUplus;
					Wt = Q-auxIncHplus;
				} else if(Math.abs(n) >= 10000.0) {
					Wx = 0.0;
					Q = auxIncUplus;
					Wt = Q-auxIncHplus;
				} else {
					// Wt = −n/(n−1) · (8314.34/sust.getMasa(), converted by cambioUds) · T0 ·
					// ((p1/p0)^((n−1)/n) − 1). For n = 1.4 the factor is 3.5 and the exponent
					// about 0.2857, so a pressure ratio of 2 gives about 0.219 inside the bracket.
					Wt = n/(n-1.0);
					Wt = -Wt*uds.cambioUds((8314.34/sust.getMasa()), 105, false, sust.getMasa())*(est0.t+uds.getFactorTemp2KelvRank())*(Math.pow((est1.p/est0.p), 1.0/Wt)-1.0);

					Wx = (Math.abs(n) >= 10000.0 ? 0.0 : Wt/n);
					// Q is the enthalpy sum plus Wt, both still before scaling and before the sign
					// flip.
					Q = auxIncHplus+Wt;
				}
			break;
			case(9): //suma de los tramos entre estados libres
				Q = 0.0;
				Wt = 0.0;
				Wx = 0.0;
				// estLibre must not be empty, because get(0) throws on an empty list. The first
				// pass compares element 0 with itself and is skipped, and each later pass balances
				// element i−1 to element i as tipo 6 on a copy, adding its Q, Wt and Wx.
				CEst est, estPrev = estLibre.get(0);
				CProc auxProc = new CProc(CProc.this);
				auxProc.setTipo(6, sust, uds);
				for(int i = 0; i < estLibre.size(); i++) {
					est = estPrev; estPrev = estLibre.get(i);
					if(est != estPrev) {
						auxProc.fillProps(est, estPrev, sust, uds);
						auxProc.doBalance(est, estPrev, sust, uds);
						Q += auxProc.Q; Wt += auxProc.Wt; Wx += auxProc.Wx;
					}
				}
			break;
			case(12):
				// Without any user adjustment the results stay NaN; otherwise they start at zero,
				// so only the adjustments added later give them values.
				if(!isAjustedByUser() && !isProcInOutAlreadyAdjusted) {
					Wt = Double.NaN;
					Wx = Double.NaN;
					Q = Double.NaN;
					Wd = Double.NaN;
					break;
				}
				Wt = 0.0;
				Wx = 0.0;
				Q = 0.0;
			break;
			// The works cannot be derived here, so they stay NaN; isAnalWunknown reports this for
			// the work balance.
			case(20): case(21):
				Q = 0.0;
				Wt = Double.NaN;
				Wx = Double.NaN;
				Wd = Double.NaN;
			break;
			default:
				Q = Wx = Wt = Double.NaN;
		}
		// All extensive results are scaled by the mass and the unit factor before the adjustments
		// are added.
		double auxFactor = masa*uds.getFactorEner2EnerPot();
			incH *= auxFactor; incS *= auxFactor; incU *= auxFactor; incB *= auxFactor; incEk *= auxFactor; incEp *= auxFactor;
			Q *= auxFactor; Wx *= auxFactor; Wt *= auxFactor;
		if(!uds.isAnalConvNeg()) { //convenio de signos del trabajo
			Wx *= -1.0; Wt *= -1.0;
		}
		// Uses Q before Q_aj is added: Q 150 and incS 0.5 give 300, minus an offset of 273.15,
		// which is 26.85. If the test picks NaN, subtracting the offset still gives NaN.
		Tmedia = ((Math.abs(uds.cambioUds(Q, 153, true, sust.getMasa())) <= 1e-6 || Math.abs(uds.cambioUds(incS, 105, true, sust.getMasa())) <= 1e-6 || tipo == 12 )?Double.NaN:(Q/incS)) - uds.getFactorTemp2KelvRank();
		Q += Q_aj;
		Wx += Wx_aj; Wt += Wt_aj;
			// Ws is taken from the adjusted Wx/Wt on this object, so it must come after the
			// adjustments are added.
			Ws = CProcUtil.getWs(uds, this);
			Wf = CProcUtil.getWf(masa, est0, est1, uds);
		// Tb starts as NaN, so Sq stays NaN unless Q is exactly zero or Tb has been set, as
		// setBalanceEntr does.
		Sq = (Q == 0.0 ? 0.0 : Q/(Tb+uds.getFactorTemp2KelvRank()));
		// Analysis systems other than 40, 41 and 50 keep the previous Sss and Sf.
		switch(uds.getAnalSist()) {
			case(40):
				Sss = incS;
				Sf = (Q == 0.0 ? 0.0 : -Q/(Tf+uds.getFactorTemp2KelvRank()));
				break;
			case(41):
				Sss = 0.0; Sf = (Q == 0.0 ? 0.0 : -Q/(Tf+uds.getFactorTemp2KelvRank()))+incS;
				break;
			case(50):
				Sss = Sf = Double.NaN;
				break;
		}
		// Sgi is what incS leaves after Sq; Sge uses Tf the way Sq uses Tb, and Sun is their sum.
		Sgi = incS-Sq;
		Sge = Sq-(Q == 0.0 ? 0.0 : Q/(Tf+uds.getFactorTemp2KelvRank()));
		Sun = Sgi+Sge;
	}
	
	/**
	 * True if any adjustment is non-zero, if there is a kinetic or potential increment, or if Wd
	 * holds a number other than zero. Inside doBalance the increments are still unscaled at this
	 * point.
	 */
	private boolean isAjustedByUser() {
		return !(Q_aj == 0.0 && Wx_aj == 0.0 && Wt_aj == 0.0 && incEk == 0.0 && incEp == 0.0 && (Wd == 0.0 || Double.isNaN(Wd)));
	}

	/**
	 * Returns true only for types 20 and 21 and changes nothing in test mode. Otherwise it just
	 * reverses the order of estLibre; the states, tipo and results stay as they are.
	 */
	public boolean invertir(boolean isTesting) {
		if(isGroupAdiabRendHs)
			return true;
		else if(isTesting)
			return false;
		else if(estLibre.size() > 0) {
			CEst[] auxLibre = null;
			auxLibre = estLibre.toArray(new CEst[0]);
			estLibre.clear();
			for(int i = auxLibre.length-1; i >= 0; i--)
				estLibre.add(auxLibre[i]);
			return false;
		}
		return false;
	}

	/**
	 * Each simple type chooses the flag from how the end state moves relative to the start, with
	 * the side of the critical point deciding the direction. For tipo 1 with start pressure above
	 * critical, a falling v gives true. Types 4 and 5 first settle the case where zona changes
	 * between 4 and 5 or 6.
	 */
	private void fillD2G(CEst est0, CEst est1, CEst ptoCrit) { //calcular sin dibujar
		if(isGroupSimple) {
			switch(tipo) {
				case(1):
					isD2G = (est0.p > ptoCrit.p ? est1.v < est0.v : est1.v > est0.v);
					break;
				case(2):
					isD2G = (est0.v > ptoCrit.v ? est1.p > est0.p : est1.p < est0.p);
					break;
				case(3):
					isD2G = (est0.t > ptoCrit.t ? est1.v < est0.v : est1.v > est0.v);
					break;
				case(4):
					if(est0.zona == 4 && (est1.zona == 5 || est1.zona == 6))
						isD2G = true;
					else if(est1.zona == 4 && (est0.zona == 5 || est0.zona == 6))
						isD2G = false;
					else
						isD2G = (est0.s > ptoCrit.s ? est1.t > est0.t : est1.t < est0.t);
					break;
				case(5):
					if(est0.zona == 4 && (est1.zona == 5 || est1.zona == 6))
						isD2G = true;
					else if(est1.zona == 4 && (est0.zona == 5 || est0.zona == 6))
						isD2G = false;
					else
						isD2G = (est0.h > ptoCrit.h ? est1.p > est0.p : est1.p < est0.p);
					break;
				default:
					isD2G = false;
			}
		} else
			isD2G = false;
	}

	/**
	 * With false, the mass is 1 and the other results 0; with true everything, the mass included,
	 * is NaN. The entropy fields are always NaN. tipo, n, rendHs, the flags, dataIsol and estLibre
	 * are left unchanged.
	 */
	public void init(boolean isNaN) { //Init propiedades de proceso (dataEst0, dataEst1 y tipoProp no)
		double aux = (isNaN ? Double.NaN : 0.0);
		masa = (isNaN ? Double.NaN : 1.0); Tmedia = aux;
		Wd = aux; Wf = aux; Wt = aux; Wx = aux; Ws = aux; Q = aux;
		incEp = aux; incEk = aux; incB = aux; incU = aux; incS = aux; incH = aux;
		Sf = Double.NaN; Sq = Double.NaN; Tf = Double.NaN; Tb = Double.NaN; Sun = Double.NaN; Sss = Double.NaN; Sge = Double.NaN; Sgi = Double.NaN;
		Wt_aj = aux; Wx_aj = aux; Q_aj = aux;
		rend_frig = aux; rend_bomb = aux; rend_2ley = aux; rend_1ley = aux;
		rendDen_2ley = aux; rendNum_2ley = aux; rendDen_1ley = aux; rendNum_1ley = aux;
		rendDen_frig = aux; rendNum_frig = aux; rendDen_bomb = aux; rendNum_bomb = aux;
	}

	/**
	 * Sums another process's extensive results into this one without changing masa. The efficiency
	 * numerators and denominators are weighted by proc's Ws, Q or incB+Ws, and the rend_ ratios
	 * themselves are not recomputed.
	 */
	public void add(CProc proc) {
		incH += proc.incH; incS += proc.incS; incU += proc.incU; incB += proc.incB; incEk += proc.incEk; incEp += proc.incEp;
		Q += proc.Q; Ws += proc.Ws; Wx += proc.Wx; Wt += proc.Wt; Wf += proc.Wf; Wd += proc.Wd;
		//No es posible sumar temperaturas de referencia
		Tb = (Tb == proc.Tb ? Tb : Double.NaN); Tf = (Tf == proc.Tf ? Tf : Double.NaN); //NaN si difieren
		Sq += proc.Sq; Sf += proc.Sf; Sgi += proc.Sgi; Sge += proc.Sge; Sss += proc.Sss; Sun += proc.Sun;
		Q_aj += proc.Q_aj; Wx_aj += proc.Wx_aj; Wt_aj += proc.Wt_aj;
		//rendimientos ponderados
		rendNum_1ley += proc.rendNum_1ley*proc.Ws; rendDen_1ley += proc.rendDen_1ley*proc.Q;
		rendNum_2ley += proc.rendNum_2ley*proc.Ws; rendDen_2ley += proc.rendDen_2ley*(proc.incB+proc.Ws);
		rendNum_bomb += proc.rendNum_bomb*proc.Q; rendDen_bomb += proc.rendDen_bomb*proc.Ws;
		rendNum_frig += proc.rendNum_frig*proc.Q; rendDen_frig += proc.rendDen_frig*proc.Ws;
	}

	/**
	 * Stores a copy, so later edits to inEst do not reach the list; false inserts at the front,
	 * true appends at the end.
	 */
	public void addEstLibre(CEst inEst, boolean isFinal) {
		CEst auxEst = new CEst(inEst);
		if(isFinal)
			estLibre.add(auxEst);
		else
			estLibre.add(0, auxEst);
	}
	public double getMasa() {
		return masa;
	}
	/**
	 * Zero or an unchanged value is ignored. Otherwise masa briefly holds the ratio: going from 2
	 * to 5 gives 2.5, so a Q of 4 becomes 10. Wd, Tb and Tf are not scaled.
	 */
	public void setMasa(double inMasa) {
		if(inMasa != 0.0 && inMasa != masa) {
			masa = inMasa/masa; //factor multiplicador
			incH *= masa; incS *= masa; incU *= masa; incB *= masa; incEk *= masa; incEp *= masa;
			Q *= masa; Ws *= masa; Wx *= masa; Wt *= masa; Wf *= masa; Wd *= 1.0;
			Tb *= 1.0; Tf *= 1.0;
			Sq *= masa; Sf *= masa; Sgi *= masa; Sge *= masa; Sss *= masa; Sun *= masa;
			Q_aj *= masa; Wx_aj *= masa; Wt_aj *= masa;
			masa = inMasa;
		}
	}

	/**
	 * Free states are updated only for tipo 9, the only type that uses them, and the results are
	 * then rebalanced.
	 */
	public void setValoresAmb(CSust sust, CUds uds) {
		dataEst0.setValoresAmb(sust, uds);
		dataEst1.setValoresAmb(sust, uds);
		if(tipo == 9)
			for(CEst auxEst: estLibre)
				auxEst.setValoresAmb(sust, uds);
		if(dataIsol != null) { dataIsol.setValoresAmb(sust, uds); } //Isolinea
		doBalance(dataEst0, dataEst1, sust, uds); //recalcular dada una nueva "Temperatura Ambiente"
	}
	
	/**
	 * Unlike setValoresAmb, no rebalance follows, so the increments keep their old values until
	 * doBalance runs again.
	 */
	public void setValoresRef(double refH, double refS) {
		dataEst0.setValoresRef(refH, refS);
		dataEst1.setValoresRef(refH, refS);
		if(tipo == 9)
			for(CEst auxEst: estLibre)
				auxEst.setValoresRef(refH, refS);
		if(dataIsol != null) { dataIsol.setValoresRef(refH, refS); } //Isolinea
	}
	
	/**
	 * Returns the signs of numerator and denominator, such as "+/-", with a space for zero. Codes
	 * 50 and 51 need isMaqTerm true, 52 and 53 need it false, a mismatch returns "###", and any
	 * other code returns an empty string.
	 */
	public String toStringRend(int tipoMaq, boolean isMaqTerm) {
		String aux = "";
		switch(tipoMaq) {
		case(50):
			if(isMaqTerm) {
				aux += (rendNum_1ley > 0.0 ? "+" : (rendNum_1ley < 0.0 ? "-" : " "));
				aux += "/";
				aux += (rendDen_1ley > 0.0 ? "+" : (rendDen_1ley < 0.0 ? "-" : " "));
			} else
				return("###");
		break;
		case(51) :
			if(isMaqTerm) {
				aux += (rendNum_2ley > 0.0 ? "+" : (rendNum_2ley < 0.0 ? "-" : " "));
				aux += "/";
				aux += (rendDen_2ley > 0.0 ? "+" : (rendDen_2ley < 0.0 ? "-" : " "));
			} else
				return("###");
		break;
		case(52) :
			if(!isMaqTerm) {
				aux += (rendNum_bomb > 0.0 ? "+" : (rendNum_bomb < 0.0 ? "-" : " "));
				aux += "/";
				aux += (rendDen_bomb > 0.0 ? "+" : (rendDen_bomb < 0.0 ? "-" : " "));
			} else
				return("###");
		break;
		case(53) :
			if(!isMaqTerm) {
				aux += (rendNum_frig > 0.0 ? "+" : (rendNum_frig < 0.0 ? "-" : " "));
				aux += "/";
				aux += (rendDen_frig > 0.0 ? "+" : (rendDen_frig < 0.0 ? "-" : " "));
			} else
				return("###");
		break;
		}
		return aux;
	}
}
