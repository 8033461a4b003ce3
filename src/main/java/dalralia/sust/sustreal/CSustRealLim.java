/*
 * Builds and queries tables of state points for one real substance, held in sust, along the edges
 * of its working region: both sides of the saturation dome, the isobars at minimum and maximum
 * pressure, the isotherms at minimum and maximum temperature, and the critical isotherm and
 * isochore. Each table is a [property][point] array whose rows are P, T, D, H, S, U. initLims
 * fills the tables in the order dome, pressure, temperature, critical, because the later builders
 * read brackets from the earlier tables through getLimite. The tables are then cached per
 * substance ID in static lists that all instances share. Queries bisect one property column to
 * find the two adjacent points around a value and return their per-property ranges as a CLim.
 * getLimitePT, getLimiteZona and isInsideDomo combine these ranges.
 */
package dalralia.sust.sustreal;

import java.util.ArrayList;

import dalralia.CEst;
import dalralia.CSust;
import dalralia.CSustLangUtil;
import dalralia.sust.CMath;

import tgui.lang.CLang;
import tgui.util.CDebugUtil;
import tgui.util.CDouble;

 public class CSustRealLim {

 /**
  * Table selectors accepted by getMatriz and isErrorIndex; getLimitePT, getLimiteZona and
  * isInsideDomo walk them in their own fixed orders.
  */
 protected static final int	PTOSdomo0=1;
 protected static final int	PTOSdomo1=2;
 protected static final int	PTOSminP=3;
 protected static final int	PTOSmaxP=4;
 protected static final int	PTOSminT=5;
 protected static final int	PTOSmaxT=6;
 protected static final int	PTOScritT=7;
 protected static final int	PTOScritD=8;

 /**
  * Row count of every table and of every error-flag array; the INDEX_ constants give the row
  * layout P, T, D, H, S, U that every init method writes.
  */
 protected static final int NUMPROPS=6;
 protected static final int INDEX_P=0;
 protected static final int INDEX_T=1;
 protected static final int INDEX_D=2;
 protected static final int INDEX_H=3;
 protected static final int INDEX_S=4;
 protected static final int INDEX_U=5;

 /**
  * Closed range for each property, usually filled by getLimite from two adjacent table rows;
  * fields left unset stay 0, and resetLims marks every range empty with NaN.
  */
 protected class CLim {

 public double minP,maxP;
 public double minT,maxT;
 public double minD,maxD;
 public double minH,maxH;
 public double minS,maxS;
 public double minU,maxU;

 public CLim() {
 }

 @Override
 public String toString() {
 // One header line built from the CLang.min and CLang.max labels, then one "name: min, max" line
 // per property, for debug output.
 return 	""+CLang.min+" - "+CLang.max+"\n"+
 "P"+": "+CDouble.toString(this.minP)+", "+CDouble.toString(this.maxP)+"\n"+
 "T"+": "+CDouble.toString(this.minT)+", "+CDouble.toString(this.maxT)+"\n"+
 "D"+": "+CDouble.toString(this.minD)+", "+CDouble.toString(this.maxD)+"\n"+
 "H"+": "+CDouble.toString(this.minH)+", "+CDouble.toString(this.maxH)+"\n"+
 "S"+": "+CDouble.toString(this.minS)+", "+CDouble.toString(this.maxS)+"\n"+
 "U"+": "+CDouble.toString(this.minU)+", "+CDouble.toString(this.maxU)
 ;
 }

				/**
				 * Maps a property code to its field: 101 P, 102 T, 108 D, 104 H, 105 S, 109 U; any
				 * other code yields NaN, which callers such as getLimMalo treat as an unset range.
				 */
				public double getProp(final int inTipo, final boolean inMax) {
	switch (inTipo) {
		case 101:
			return ( inMax ? this.maxP : this.minP);
		case 108:
			return ( inMax ? this.maxD : this.minD);
		case 102:
			return ( inMax ? this.maxT : this.minT);
		case 104:
			return ( inMax ? this.maxH : this.minH);
		case 105:
			return ( inMax ? this.maxS : this.minS);
		case 109:
			return ( inMax ? this.maxU : this.minU);
	}
	return ( Double.NaN );
				}
				
				/**
				 * Strict overlap test on one property: ranges that only touch do not overlap, for
				 * example [1,3] and [3,5] give false. A NaN range never overlaps, because every
				 * comparison against NaN is false.
				 */
				public boolean isSolapado(final CLim inLim, final int inTipo) {
	final double auxMin1=this.getProp(inTipo, false);
	final double auxMin2=inLim.getProp(inTipo, false);
	if (auxMin1<auxMin2) {
		if (this.getProp(inTipo, true)>auxMin2) {
			return true;
		}
	}
	else {
		if (inLim.getProp(inTipo, true)>auxMin1) {
			return true;
		}
	}
	return false;
				}
				
				/**
				 * Inclusive on both ends; a NaN bound makes the test false.
				 */
				public boolean isInside(final int inTipo, final double inValor) {
	if ( (inValor>=this.getProp(inTipo, false))&&(inValor<=this.getProp(inTipo, true)) ) {
		return true;
	}
	return false;
				}
				
				/**
				 * Classifies a value against this range and inLim on one property: -1 inside
				 * either range, 1 in the gap between them, 0 below both or above both. For
				 * example, with [1,2] and [4,5], 0.5 gives 0, 1.5 gives -1, 3 gives 1, 4.5 gives
				 * -1 and 6 gives 0. A value equal to a lower bound counts as inside, while a value
				 * equal to an upper bound falls through to the next test.
				 */
				public int isInside(final CLim inLim, final int inTipo, final double inValor) {
	final double auxMin1=this.getProp(inTipo, false);
	final double auxMax1=this.getProp(inTipo, true);
	final double auxMin2=inLim.getProp(inTipo, false);
	final double auxMax2=inLim.getProp(inTipo, true);
	if (auxMin1<auxMin2) {
		if (inValor<auxMin1) {
			return 0;
		}
		else if (inValor<auxMax1) {
			return -1;
		}
		else if (inValor<auxMin2) {
			return 1;
		}
		else if (inValor<auxMax2) {
			return -1;
		}
		else {
			return 0;
		}
	}
	else {
		if (inValor<auxMin2) {
			return 0;
		}
		else if (inValor<auxMax2) {
			return -1;
		}
		else if (inValor<auxMin1) {
			return 1;
		}
		else if (inValor<auxMax1) {
			return -1;
		}
		else {
			return 0;
		}
	}
				}
				
				/**
				 * Among this range and the two slot ranges, returns the one to drop for a value on
				 * one property, which is the range farthest from the value. getLimiteZona replaces
				 * a slot only when the returned object is one of its slots; when this range itself
				 * is returned, the candidate is discarded.
				 */
				public CLim getLimMalo(final int inTipo, final double inValor, final CLim inLim1, final CLim inLim2) {
 CLim auxMin;
 CLim auxMed=null;
 CLim auxMax;
	final double auxMin0=this.getProp(inTipo, false);
	final double auxMin1=inLim1.getProp(inTipo, false);
	final double auxMin2=inLim2.getProp(inTipo, false);
	// An unset (NaN) range is returned at once, checked in the order this, inLim1, inLim2. Because
	// of this order, empty slots in getLimiteZona fill before any comparison takes place.
	if (Double.isNaN(auxMin0)) {
		return this;
	}
	if (Double.isNaN(auxMin1)) {
		return inLim1;
	}
	if (Double.isNaN(auxMin2)) {
		return inLim2;
	}
	// auxMin is the range with the lowest lower bound; on ties, this wins over inLim2 and inLim1
	// wins over inLim2.
	if (auxMin0<=auxMin1) {
		if (auxMin0<=auxMin2) {
			auxMin=this;
		}
		else {
			auxMin=inLim2;
		}
	}
	else {
		if (auxMin1<=auxMin2) {
			auxMin=inLim1;
		}
		else {
			auxMin=inLim2;
		}
	}
	// auxMax is the range with the highest upper bound, with the same tie order.
	if (this.getProp(inTipo, true)>=inLim1.getProp(inTipo, true)) {
		if (this.getProp(inTipo, true)>=inLim2.getProp(inTipo, true)) {
			auxMax=this;
		}
		else {
			auxMax=inLim2;
		}
	}
	else {
		if (inLim1.getProp(inTipo, true)>=inLim2.getProp(inTipo, true)) {
			auxMax=inLim1;
		}
		else {
			auxMax=inLim2;
		}
	}
	// auxMed is whichever of the three objects is neither auxMin nor auxMax, found by reference
	// comparison.
	if (this==auxMin) {
		if (inLim1==auxMax) {
			auxMed=inLim2;
		}
		else {
			auxMed=inLim1;
		}
	}
	else if (inLim1==auxMin) {
		if (inLim2==auxMax) {
			auxMed=this;
		}
		else {
			auxMed=inLim2;
		}
	}
	else if (inLim2==auxMin) {
		if (inLim1==auxMax) {
			auxMed=this;
		}
		else {
			auxMed=inLim1;
		}
	}
	// A value below every range drops the one reaching highest, and a value above every range
	// drops the one starting lowest.
	if (inValor<=auxMin.getProp(inTipo, false)) {
		return ( auxMax );
	}
	if (inValor>=auxMax.getProp(inTipo, true)) {
		return ( auxMin );
	}
	// A value inside, or between, auxMin and auxMed means auxMax is farthest; the mirror case
	// drops auxMin.
	int auxInside=auxMin.isInside(auxMed, inTipo, inValor);
	if ( (auxInside==1)||(auxInside==-1) ) {
		return ( auxMax );
	}
	auxInside=auxMax.isInside(auxMed, inTipo, inValor);
	if ( (auxInside==1)||(auxInside==-1) ) {
		return ( auxMin );
	}

	// No case matched, so the three ranges are printed for debugging and null is returned;
	// getLimiteZona then changes no slot.
	CDebugUtil.printMethod("tipo "+inTipo+", valor "+inValor+
	"\n"+"MIN "+auxMin+
	"\n"+"MED "+auxMed+
	"\n"+"MAX "+auxMax
	,false);
	return ( null );
				}
				
				/**
				 * Marks every range as unset with NaN so that getProp, isSolapado and getLimMalo
				 * treat it as empty.
				 */
				public void resetLims() {
 final double auxMin=Double.NaN;
 final double auxMax=Double.NaN;

	this.minP=auxMin;
	this.maxP=auxMax;
	this.minT=auxMin;
	this.maxT=auxMax;
	this.minD=auxMin;
	this.maxD=auxMax;
	this.minH=auxMin;
	this.maxH=auxMax;
	this.minS=auxMin;
	this.maxS=auxMax;
	this.minU=auxMin;
	this.maxU=auxMax;
				}
				
				/**
				 * Copies all twelve bounds; the source stays independent of this object
				 * afterwards.
				 */
				public void setLims(final CLim inLim1) {
	this.minP=inLim1.minP;
	this.maxP=inLim1.maxP;
	this.minT=inLim1.minT;
	this.maxT=inLim1.maxT;
	this.minD=inLim1.minD;
	this.maxD=inLim1.maxD;
	this.minH=inLim1.minH;
	this.maxH=inLim1.maxH;
	this.minS=inLim1.minS;
	this.maxS=inLim1.maxS;
	this.minU=inLim1.minU;
	this.maxU=inLim1.maxU;
				}
				
				/**
				 * Union of two ranges, taking the smaller minimum and the larger maximum per
				 * property. Because comparisons with NaN are false, a NaN in inLim2 wins and a NaN
				 * in inLim1 loses.
				 */
				public void setLimsLaxo(final CLim inLim1, final CLim inLim2) {
	this.minP=inLim1.minP<inLim2.minP?inLim1.minP:inLim2.minP;
	this.maxP=inLim1.maxP>inLim2.maxP?inLim1.maxP:inLim2.maxP;
	this.minT=inLim1.minT<inLim2.minT?inLim1.minT:inLim2.minT;
	this.maxT=inLim1.maxT>inLim2.maxT?inLim1.maxT:inLim2.maxT;
	this.minD=inLim1.minD<inLim2.minD?inLim1.minD:inLim2.minD;
	this.maxD=inLim1.maxD>inLim2.maxD?inLim1.maxD:inLim2.maxD;
	this.minH=inLim1.minH<inLim2.minH?inLim1.minH:inLim2.minH;
	this.maxH=inLim1.maxH>inLim2.maxH?inLim1.maxH:inLim2.maxH;
	this.minS=inLim1.minS<inLim2.minS?inLim1.minS:inLim2.minS;
	this.maxS=inLim1.maxS>inLim2.maxS?inLim1.maxS:inLim2.maxS;
	this.minU=inLim1.minU<inLim2.minU?inLim1.minU:inLim2.minU;
	this.maxU=inLim1.maxU>inLim2.maxU?inLim1.maxU:inLim2.maxU;
				}
				
				/**
				 * Intersection of two ranges, taking the larger minimum and the smaller maximum
				 * per property; the result can be inverted when the inputs do not overlap.
				 */
				public void setLimsAjustado(final CLim inLim1, final CLim inLim2) {
	this.minP=inLim1.minP<inLim2.minP?inLim2.minP:inLim1.minP;
	this.maxP=inLim1.maxP>inLim2.maxP?inLim2.maxP:inLim1.maxP;
	this.minT=inLim1.minT<inLim2.minT?inLim2.minT:inLim1.minT;
	this.maxT=inLim1.maxT>inLim2.maxT?inLim2.maxT:inLim1.maxT;
	this.minD=inLim1.minD<inLim2.minD?inLim2.minD:inLim1.minD;
	this.maxD=inLim1.maxD>inLim2.maxD?inLim2.maxD:inLim1.maxD;
	this.minH=inLim1.minH<inLim2.minH?inLim2.minH:inLim1.minH;
	this.maxH=inLim1.maxH>inLim2.maxH?inLim2.maxH:inLim1.maxH;
	this.minS=inLim1.minS<inLim2.minS?inLim2.minS:inLim1.minS;
	this.maxS=inLim1.maxS>inLim2.maxS?inLim2.maxS:inLim1.maxS;
	this.minU=inLim1.minU<inLim2.minU?inLim2.minU:inLim1.minU;
	this.maxU=inLim1.maxU>inLim2.maxU?inLim2.maxU:inLim1.maxU;
				}
 }

 /**
  * Substance IDs whose tables are cached. Slot i matches index i of every vPtos list because
  * initLims writes the ID at the current list size before appending.
  */
 private static final int[] vSustID=new int[100];

 /**
  * Cached tables, one entry per substance, in the same order as vSustID.
  */
 private static final ArrayList<double[][]> vPtosDomo0=new ArrayList<>();
 private static final ArrayList<double[][]> vPtosDomo1=new ArrayList<>();
 private static final ArrayList<double[][]> vPtosMinT=new ArrayList<>();
 private static final ArrayList<double[][]> vPtosMaxT=new ArrayList<>();
 private static final ArrayList<double[][]> vPtosMinP=new ArrayList<>();
 private static final ArrayList<double[][]> vPtosMaxP=new ArrayList<>();
 private static final ArrayList<double[][]> vPtosCritT=new ArrayList<>();
 private static final ArrayList<double[][]> vPtosCritV=new ArrayList<>();

 /**
  * Target point counts for the pressure, temperature and critical tables and for the dome tables.
  * Points whose solve fails are dropped, so the stored tables can be shorter.
  */
 private final static int ptosLimite=100;
 private final static int ptosLimiteDomo=500;

 /**
  * Per-instance references to the tables; each stays null until its builder succeeds, and an early
  * return leaves it null.
  */
 private double[][] ptosDomo0=null; //[P,T,D,H,S,U][#punto]
 private double[][] ptosDomo1=null; //[P,T,D,H,S,U][#punto]
 private double[][] ptosMinT=null; //[P,T,D,H,S,U][#punto]
 private double[][] ptosMaxT=null; //[P,T,D,H,S,U][#punto]
 private double[][] ptosMinP=null; //[P,T,D,H,S,U][#punto]
 private double[][] ptosMaxP=null; //[P,T,D,H,S,U][#punto]
 private double[][] ptosCritT=null; //[P,T,D,H,S,U][#punto]
 private double[][] ptosCritD=null; //[P,T,D,H,S,U][#punto]

 /**
  * Flags per property row; when true, getLimite and getLimiteArrayList refuse to search that
  * column of the table. Only testLimErrors sets them.
  */
 private boolean[] errorDomo0=new boolean[NUMPROPS]; //[P,T,D,H,S,U] //true=problemas
 private boolean[] errorDomo1=new boolean[NUMPROPS]; //[P,T,D,H,S,U] //true=problemas
 private boolean[] errorMinT=new boolean[NUMPROPS]; //[P,T,D,H,S,U] //true=problemas
 private boolean[] errorMaxT=new boolean[NUMPROPS]; //[P,T,D,H,S,U] //true=problemas
 private boolean[] errorMinP=new boolean[NUMPROPS]; //[P,T,D,H,S,U] //true=problemas
 private boolean[] errorMaxP=new boolean[NUMPROPS]; //[P,T,D,H,S,U] //true=problemas
 private boolean[] errorCritT=new boolean[NUMPROPS]; //[P,T,D,H,S,U] //true=problemas
 private boolean[] errorCritD=new boolean[NUMPROPS]; //[P,T,D,H,S,U] //true=problemas
 private CSustReal sust;

 public CSustRealLim(CSustReal inSust)
 {
 this.sust=inSust;
 }

			/**
			 * Converts a property code into a table row index, or -1 for an unknown code.
			 */
			private static int getIndexProp(final int inTipoProp) {
	switch (inTipoProp) {
		case 101:
			return INDEX_P;
		case 104:
			return INDEX_H;
		case 105:
			return INDEX_S;
		case 102:
			return INDEX_T;
		case 108:
			return INDEX_D;
		case 109:
			return INDEX_U;
		default:
			return -1;
	}
			}
			
				/**
				 * Inverse of getIndexProp; used only to label the monotonicity messages.
				 */
				private static int getTipoProp(final int inIndex) {
	switch (inIndex) {
		case INDEX_P:
			return 101;
		case INDEX_H:
			return 104;
		case INDEX_S:
			return 105;
		case INDEX_T:
			return 102;
		case INDEX_D:
			return 108;
		case INDEX_U:
			return 109;
		default:
			return -1;
	}
				}
				
				/**
				 * Returns the selected table, which can be null before initLims has run or when a
				 * builder returned early.
				 */
				private double[][] getMatriz(final int inTipoPtos) {
	switch (inTipoPtos) {
		case PTOSdomo0:
			return this.ptosDomo0;
		case PTOSdomo1:
			return this.ptosDomo1;
		case PTOSminT:
			return this.ptosMinT;
		case PTOSmaxT:
			return this.ptosMaxT;
		case PTOSminP:
			return this.ptosMinP;
		case PTOSmaxP:
			return this.ptosMaxP;
		case PTOScritT:
			return this.ptosCritT;
		case PTOScritD:
			return this.ptosCritD;
		default:
			return ( null );
	}
				}
				
				/**
				 * Reports whether a column of the selected table was flagged by testLimErrors.
				 */
				private boolean isErrorIndex(final int inTipoPtos, final int inIndex) {
 final boolean[] auxError;
	switch (inTipoPtos) {
		case PTOSdomo0:
			auxError=this.errorDomo0;
			break;
		case PTOSdomo1:
			auxError=this.errorDomo1;
			break;
		case PTOSminT:
			auxError=this.errorMinT;
			break;
		case PTOSmaxT:
			auxError=this.errorMaxT;
			break;
		case PTOSminP:
			auxError=this.errorMinP;
			break;
		case PTOSmaxP:
			auxError=this.errorMaxP;
			break;
		case PTOScritT:
			auxError=this.errorCritT;
			break;
		case PTOScritD:
			auxError=this.errorCritD;
			break;
		default:
			auxError=null;
			break;
		}
	return auxError[inIndex];
				}
				
				/**
				 * Fills the eight tables for this substance, reusing the cached arrays when the
				 * substance ID was seen before. Only the tables are restored from the cache; the
				 * error flags of this instance are not.
				 */
				protected void initLims(final CEst inEstCrit0, final CEst inEstMin0,	final CEst inEstMax0,final CEst inDomo0_min,final CEst inDomo1_min,final CEst inDomo1_max)
 {
 boolean auxDebugMath;

 // On a cache hit the stored arrays are shared, not copied, so every instance of the same
 // substance reads the same tables.
 for (int i=0; (i<vSustID.length); i++) {
 if (vSustID[i]==this.sust.getID()) {
 this.ptosDomo0=vPtosDomo0.get(i);
 this.ptosDomo1=vPtosDomo1.get(i);
 this.ptosMinT=vPtosMinT.get(i);
 this.ptosMaxT=vPtosMaxT.get(i);
 this.ptosMinP=vPtosMinP.get(i);
 this.ptosMaxP=vPtosMaxP.get(i);
 this.ptosCritT=vPtosCritT.get(i);
 this.ptosCritD=vPtosCritV.get(i);
 return;
 }
 }
 // Math debugging is turned off while the tables are built and the previous setting is restored
 // afterwards.
 auxDebugMath=CMath.isDebugMath;
 CMath.isDebugMath=false;

 // Order matters: initLimiteT reads the dome and pressure tables, and initLimiteCrit reads the
 // pressure tables, through getLimite.
 initLimiteDomo(inEstCrit0,inDomo1_min,inDomo1_max);
 initLimiteP(inEstCrit0,inEstMin0,inEstMax0,inDomo0_min,inDomo1_min);
 initLimiteT(inEstCrit0,inEstMin0,inEstMax0);
 initLimiteCrit(inEstCrit0,inEstMin0,inEstMax0);

 CMath.isDebugMath=auxDebugMath;
 // Runs after CMath debugging is restored, so its flags are in place before any caller queries the
 // tables.
 testLimErrors();
 // The ID is written at the current list size, which is the index the following add calls use.
 vSustID[vPtosDomo0.size()]=this.sust.getID();
 vPtosDomo0.add(this.ptosDomo0);
 vPtosDomo1.add(this.ptosDomo1);
 vPtosMinT.add(this.ptosMinT);
 vPtosMaxT.add(this.ptosMaxT);
 vPtosMinP.add(this.ptosMinP);
 vPtosMaxP.add(this.ptosMaxP);
 vPtosCritT.add(this.ptosCritT);
 vPtosCritV.add(this.ptosCritD);
 }

				/**
				 * Returns the smaller or larger of the first and last entries of one column. The
				 * result is the column's extreme only if the column is monotone, which is what
				 * testLimErrors checks.
				 */
				protected double getLimiteArrayList(final int inTipoPtos, final int inTipo, final boolean inMin)
 {
double[][] auxMatriz;
 final double auxStart,auxEnd;
 int auxIndex;

	auxMatriz=getMatriz(inTipoPtos);
	if (auxMatriz==null) {
		return ( Double.NaN );
	}
	// A table with fewer than two points cannot bracket anything, so NaN is returned.
	if (auxMatriz[0].length<2) {
		return ( Double.NaN );
	}

	auxIndex=getIndexProp(inTipo);
	if (isErrorIndex(inTipoPtos, auxIndex)) {
		return ( Double.NaN );
	}
	auxStart=auxMatriz[auxIndex][0];
	auxEnd=auxMatriz[auxIndex][auxMatriz[auxIndex].length-1];
	if (inMin) {
		return ( auxStart<auxEnd?auxStart:auxEnd );
	}
	else {
		return ( auxStart<auxEnd?auxEnd:auxStart );
	}
				}

				
				/**
				 * Finds the two adjacent points of one table whose values in column inTipo enclose
				 * inValor, and returns, for each property, the smaller and larger of those two
				 * points' values. Returns null for a missing or too short table, a flagged column,
				 * or a value outside the column's end values.
				 */
				protected CLim getLimite(final int inTipoPtos, final int inTipo, final double inValor)
 {
 final CLim auxPtosLim;
 double[][] auxMatriz;
 int min,max;
 int auxIndex;
 boolean isCreciente;

	auxMatriz=getMatriz(inTipoPtos);
	if (auxMatriz==null) {
		return ( null );
	}
	if (auxMatriz[0].length<2) {
		return ( null );
	}

	auxIndex=getIndexProp(inTipo);
	if (isErrorIndex(inTipoPtos, auxIndex)) {
		return ( null );
	}

	// The column's direction is taken from its end points alone, which assumes the column is
	// monotone.
	min=0;
	max=auxMatriz[0].length-1;
	isCreciente=(auxMatriz[auxIndex][min]<auxMatriz[auxIndex][max]);
	// Values beyond either end point are rejected before bisection, so min and max always bracket
	// the value afterwards.
	if (isCreciente) {
		if ( (inValor<auxMatriz[auxIndex][min])||(inValor>auxMatriz[auxIndex][max]) ) {
			return ( null );
		}
	}
	else {
		if ( (inValor>auxMatriz[auxIndex][min])||(inValor<auxMatriz[auxIndex][max]) ) {
			return ( null );
		}
	}

	// Bisection keeps min and max on opposite sides of the value. For a rising column
	// [300,310,320,330] and the value 315: mid 1 gives 310<315, so min=1; mid 2 gives 320 not
	// below 315, so max=2; the result uses rows 1 and 2.
	if (isCreciente) {
		while ( (max-min)>1 ) {
			int i=(min+max)/2;

			if (auxMatriz[auxIndex][i]<inValor) {
				min=i;
			}
			else {
				max=i;
			}
		}
	}
	else {
		// For a falling column the comparison is mirrored: a mid value below inValor moves max,
		// otherwise min.
		while ( (max-min)>1 ) {
			int i=(min+max)/2;

			if (auxMatriz[auxIndex][i]<inValor) {
				max=i;
			}
			else {
				min=i;
			}
		}
	}

	// Confirms that the final pair really encloses the value inclusively. A non-monotone column
	// can end bisection on a pair that does not, and such a pair yields null.
	if ( ( isCreciente?(!(auxMatriz[auxIndex][min]>inValor)):(!(auxMatriz[auxIndex][min]<inValor)) )&&
	( isCreciente?(!(inValor>auxMatriz[auxIndex][max])):(!(inValor<auxMatriz[auxIndex][max])) )
	) {
		auxPtosLim=new CLim();

		// Each property is ordered separately because one property can rise while another falls
		// between the same two points.
		if (auxMatriz[0][min]<auxMatriz[0][max]) {
			auxPtosLim.minP=auxMatriz[0][min];
			auxPtosLim.maxP=auxMatriz[0][max];
		}
		else {
			auxPtosLim.minP=auxMatriz[0][max];
			auxPtosLim.maxP=auxMatriz[0][min];
		}

		if (auxMatriz[1][min]<auxMatriz[1][max]) {
			auxPtosLim.minT=auxMatriz[1][min];
			auxPtosLim.maxT=auxMatriz[1][max];
		}
		else {
			auxPtosLim.minT=auxMatriz[1][max];
			auxPtosLim.maxT=auxMatriz[1][min];
		}

		if (auxMatriz[2][min]<auxMatriz[2][max]) {
			auxPtosLim.minD=auxMatriz[2][min];
			auxPtosLim.maxD=auxMatriz[2][max];
		}
		else {
			auxPtosLim.minD=auxMatriz[2][max];
			auxPtosLim.maxD=auxMatriz[2][min];
		}

		if (auxMatriz[3][min]<auxMatriz[3][max]) {
			auxPtosLim.minH=auxMatriz[3][min];
			auxPtosLim.maxH=auxMatriz[3][max];
		}
		else {
			auxPtosLim.minH=auxMatriz[3][max];
			auxPtosLim.maxH=auxMatriz[3][min];
		}

		if (auxMatriz[4][min]<auxMatriz[4][max]) {
			auxPtosLim.minS=auxMatriz[4][min];
			auxPtosLim.maxS=auxMatriz[4][max];
		}
		else {
			auxPtosLim.minS=auxMatriz[4][max];
			auxPtosLim.maxS=auxMatriz[4][min];
		}

		if (auxMatriz[5][min]<auxMatriz[5][max]) {
			auxPtosLim.minU=auxMatriz[5][min];
			auxPtosLim.maxU=auxMatriz[5][max];
		}
		else {
			auxPtosLim.minU=auxMatriz[5][max];
			auxPtosLim.maxU=auxMatriz[5][min];
		}
	}
	else {
		// The debug message is printed only when the final pair itself runs against the column's
		// overall direction.
		if ( (isCreciente)?(auxMatriz[auxIndex][min]>auxMatriz[auxIndex][max]):(auxMatriz[auxIndex][min]<auxMatriz[auxIndex][max]) ) {
			CDebugUtil.printMethod(
			""+this+" ERROR isCreciente "+isCreciente+
			" val "+inValor+
			"\tmin "+auxMatriz[auxIndex][min]+
			"\tmax "+auxMatriz[auxIndex][max]
			,true);
		}
		return ( null );
	}
	return ( auxPtosLim );
				}

				 /**
				  * Union of the first two brackets found for the value on the minP, maxP, minT and
				  * maxT tables, in that order; null when fewer than two tables bracket it.
				  */
				 protected CLim getLimitePT(final int inTipo, final double inValor)
 {
 CLim auxPtosLimPT,auxPtosLimPT1,auxPtosLimPT2;
 CLim auxLim;
 int auxTipoLim;
 boolean auxB1,auxB2;

	auxPtosLimPT=new CLim();
	auxPtosLimPT1=new CLim();
	auxPtosLimPT2=new CLim();
	auxB1=false;
	auxB2=false;

	auxTipoLim=-1;
	// The loop stops as soon as a second bracket is stored, so later tables are never queried.
	for (int i=0; ( (i<4)&&(!auxB2) ); i++) {
		switch (i) {
		case 0:
			auxTipoLim=PTOSminP;
			break;
		case 1:
			auxTipoLim=PTOSmaxP;
			break;
		case 2:
			auxTipoLim=PTOSminT;
			break;
		case 3:
			auxTipoLim=PTOSmaxT;
			break;
		}

		auxLim=getLimite(auxTipoLim, inTipo, inValor);
		if (auxLim!=null) {
			if (!auxB1) {
				auxB1=true;
				auxPtosLimPT1.setLims(auxLim);
			}
			else {
				auxB2=true;
				auxPtosLimPT2.setLims(auxLim);
			}
		}
	}

	// With zero or one bracket there is nothing to combine.
	if (!auxB2) {
		return ( null );
	}

	auxPtosLimPT.setLimsLaxo(auxPtosLimPT1, auxPtosLimPT2);

	return ( auxPtosLimPT );
				 }
			
				/**
				 * Picks two brackets for (inTipo, inValor) from the eight tables so that together
				 * they surround inValor2 on inTipo2, and returns their union. When one bracket
				 * already contains inValor2, it fills both slots and the search stops. Returns
				 * null unless both slots were filled.
				 */
				protected CLim getLimiteZona(final int inTipo, final double inValor, final int inTipo2, final double inValor2) {
 boolean isFlauta;
 final CLim auxPtosLimZona,auxPtosLimZona1,auxPtosLimZona2;
 int aux1,aux2;
 CLim auxLim;
 CLim auxMalo;
 int auxTipoLim;

	isFlauta=false;
	aux1=-1;
	aux2=-1;

	auxPtosLimZona=new CLim();
	auxPtosLimZona1=new CLim();
	auxPtosLimZona2=new CLim();

	// Empty slots are NaN so that isSolapado reports no overlap with them and getLimMalo selects
	// them first.
	auxPtosLimZona1.resetLims();
	auxPtosLimZona2.resetLims();

	auxTipoLim=-1;
	// Search order: minP, maxP, minT, maxT, domo0, domo1, critT, critD; the loop ends early once a
	// containing bracket is found.
	for (int i=0; ( (i<8)&&(!isFlauta) ); i++) {
		switch (i) {
		case 0:
			auxTipoLim=PTOSminP;
			break;
		case 1:
			auxTipoLim=PTOSmaxP;
			break;
		case 2:
			auxTipoLim=PTOSminT;
			break;
		case 3:
			auxTipoLim=PTOSmaxT;
			break;

		case 4:
			auxTipoLim=PTOSdomo0;
			break;
		case 5:
			auxTipoLim=PTOSdomo1;
			break;
		case 6:
			auxTipoLim=PTOScritT;
			break;
		case 7:
			auxTipoLim=PTOScritD;
			break;
		}

		auxLim=getLimite(auxTipoLim, inTipo, inValor);

		// A containing bracket fills both slots and is then cleared so that the replacement steps
		// below skip it.
		if ( (auxLim!=null)&&(auxLim.isInside(inTipo2, inValor2)) ) {
			isFlauta=true;
			aux1=auxTipoLim;
			auxPtosLimZona1.setLims(auxLim);
			aux2=auxTipoLim;
			auxPtosLimZona2.setLims(auxLim);
			auxLim=null;
		}

		// A candidate that overlaps either stored slot on inTipo2 is dropped, so the two slots
		// stay disjoint on that property.
		if (auxLim!=null) {
			if ( (auxPtosLimZona1.isSolapado(auxLim, inTipo2)) ) {
				 auxLim=null;
			}
			else {
				if ( (auxPtosLimZona2.isSolapado(auxLim, inTipo2)) ) {
					 auxLim=null;
				}
			}
		}

		// Replaces the slot that getLimMalo judges farthest from inValor2; when getLimMalo returns
		// the candidate itself or null, both slots stay as they were.
		if (auxLim!=null) {
			auxMalo=auxLim.getLimMalo(inTipo2, inValor2, auxPtosLimZona1, auxPtosLimZona2);
			if (auxMalo==auxPtosLimZona1) {
				aux1=auxTipoLim;
				auxPtosLimZona1.setLims(auxLim);
			}
			else if (auxMalo==auxPtosLimZona2) {
				aux2=auxTipoLim;
				auxPtosLimZona2.setLims(auxLim);
			}
		}
	} //for

	// aux1 and aux2 record which table filled each slot, and -1 means a slot never got filled.
	if ( (aux1<0)||(aux2<0) ) {
		return ( null );
	}

	auxPtosLimZona.setLimsLaxo(auxPtosLimZona1, auxPtosLimZona2);
	return ( auxPtosLimZona );
				}
				
				/**
				 * Uses the first two brackets found for (inTipo, inValor) on the domo0, domo1 and
				 * minT tables, in that order, and classifies inValor2 on inTipo2 with
				 * CLim.isInside: -1 inside a bracket, 1 between them, 0 outside both. Also returns
				 * 0 when fewer than two brackets are found.
				 */
				protected int isInsideDomo(final int inTipo, final double inValor,	final int inTipo2, final double inValor2) {
 final CLim auxPtosInsideDomo1,auxPtosInsideDomo2;
 int aux1,aux2;
 CLim auxLim;
 int auxTipoLim;

	auxPtosInsideDomo1=new CLim();
	auxPtosInsideDomo2=new CLim();

	aux1=-1;
	aux2=-1;

	auxTipoLim=-1;
	// The loop ends once the second bracket is stored.
	for (int i=0; ( (i<3)&&(aux2<0) ); i++) {
		switch (i) {
		case 0:
			auxTipoLim=PTOSdomo0;
			break;
		case 1:
			auxTipoLim=PTOSdomo1;
			break;
		case 2:
			auxTipoLim=PTOSminT;
			break;
		}

		auxLim=getLimite(auxTipoLim, inTipo, inValor);

		if (auxLim!=null) {
			if (aux1<0) {
				aux1=auxTipoLim;
				auxPtosInsideDomo1.setLims(auxLim);
			}
			else {
				aux2=auxTipoLim;
				auxPtosInsideDomo2.setLims(auxLim);
			}
		}
	} //for

	if ( (aux1<0)||(aux2<0) ) {
		return ( 0 );
	}

	return ( auxPtosInsideDomo1.isInside(auxPtosInsideDomo2, inTipo2, inValor2) );
				}
				
				/**
				 * Walks temperature down from the critical point to inDomo1_min.t in
				 * ptosLimiteDomo even steps. At each step it solves both dome sides and stores a
				 * point only when the solve succeeds. domo1 gets the solved density; domo0 gets
				 * Eq_Dsatur's density with Clapeyron H and S. Both tables share the same P and T
				 * values, point for point.
				 */
				private void initLimiteDomo(final CEst inEstCrit0,	final CEst inDomo1_min,	final CEst inDomo1_max)
 {
 final double[] est;
 double[][] auxMatriz,auxMatriz2;
 double auxT,auxP,auxD,aux;
 double aux2;
 boolean error;
 int numOk;

	est=new double[1];

	auxMatriz=new double[NUMPROPS][ptosLimiteDomo];
	auxMatriz2=new double[NUMPROPS][ptosLimiteDomo];

	// Step size; for example, a critical T of 600 and a lower T of 100 give 500/499, about 1.002
	// per step.
	aux=(inEstCrit0.t-inDomo1_min.t)/(double)(ptosLimiteDomo-1);

	numOk=0;
	for (int i=0; (i<ptosLimiteDomo); i++) {
		auxT=inEstCrit0.t-((double)(i)*aux);
		auxP=sust.Eq_Psatur(auxT);
		// Strictly inside the domo1 temperature range, the density is solved with CMath.Secante;
		// outside it, Hdg_PVTdomo is used directly.
		if ( (auxT<inDomo1_max.t)&&(auxT>inDomo1_min.t) ) {
			// Once two points exist, the last two accepted (T, 1/D) pairs and a T three steps
			// further on go to CMath.Linealizar, and the inverse of its result is the starting
			// density; earlier points start from the critical density.
			if (numOk>1) {
				auxD=1./CMath.Linealizar(auxMatriz2[1][numOk-1], 1./auxMatriz2[2][numOk-1],
				auxMatriz2[1][numOk-2], 1./auxMatriz2[2][numOk-2],
				true, true, auxT-(3.*aux));
			}
			else {
				auxD=inEstCrit0.d;
			}
			// Secante's boolean result is treated as a failure flag, and its answer lands in
			// est[0]. The search window starts at the last accepted density, or at inDomo1_min.d
			// for the first point, and is capped at the smaller of the critical density and the
			// guess.
			error=CMath.Secante(sust, 200,est,inEstCrit0.d,true,auxP,auxT,0.,0.,(numOk>0)?auxMatriz2[2][numOk-1]:inDomo1_min.d,CMath.Min(inEstCrit0.d,auxD));
		}
		else {
			// Outside the solved range the density comes straight from Hdg_PVTdomo, and a NaN
			// counts as a failure.
			auxD=sust.Hdg_PVTdomo(auxT);
			est[0]=auxD;
			error=CMath.isNaN(est[0]);
		}
		// After any failure, the three-argument Hdg_PVTdomo is tried with the same T, P and
		// density guess.
		if ( (error)||(CMath.isNaN(est[0])) ) {
			est[0]=sust.Hdg_PVTdomo(auxT,auxP,auxD);
			error=CMath.isNaN(est[0]);
		}

		// Failed points are skipped and logged only in debug mode, so numOk can stay below
		// ptosLimiteDomo.
		if ( (error)||(CMath.isNaN(est[0])) ) {
			if (CSustReal.isDebugReynolds) {
				CDebugUtil.errorMethod(""+sust+" fallo limDomo, t:"+auxT);
			}
		} //if
		else {
			// domo1 row: the solved density, with H, S and U computed from it; U is derived from
			// the P, D and H just stored.
			auxD=est[0];
			aux2=sust.Eq_Dsatur(auxT);

			auxMatriz2[0][numOk]=auxP;
			auxMatriz2[1][numOk]=auxT;
			auxMatriz2[2][numOk]=auxD;
			auxMatriz2[3][numOk]=sust.Eq_H(auxT,auxD,auxP,false,false);
			auxMatriz2[4][numOk]=sust.Eq_S(auxT,auxD,true);
			auxMatriz2[5][numOk]=sust.Eq_U_Pdh(auxMatriz2[0][numOk],auxMatriz2[2][numOk],auxMatriz2[3][numOk]);

			// domo0 row: the density from Eq_Dsatur, with H and S from the Clapeyron forms, which
			// use both densities and the domo1 values.
			auxMatriz[0][numOk]=auxP;
			auxMatriz[1][numOk]=auxT;
			auxMatriz[2][numOk]=aux2;
			auxMatriz[3][numOk]=sust.Eq_Hclapeyron(auxT,aux2,auxD,auxMatriz2[3][numOk]);
			auxMatriz[4][numOk]=sust.Eq_Sclapeyron(auxT,aux2,auxD,auxMatriz2[4][numOk]);
			auxMatriz[5][numOk]=sust.Eq_U_Pdh(auxMatriz[0][numOk],auxMatriz[2][numOk],auxMatriz[3][numOk]);

			numOk++;
		}
	}

	// Copies only the numOk filled columns, so the table length equals the number of successful
	// points.
	this.ptosDomo0=new double[NUMPROPS][numOk];
	this.ptosDomo1=new double[NUMPROPS][numOk];

	for (int i=0; (i<numOk); i++) {
		this.ptosDomo0[0][i]=auxMatriz[0][i];
		this.ptosDomo1[0][i]=auxMatriz2[0][i];
		this.ptosDomo0[1][i]=auxMatriz[1][i];
		this.ptosDomo1[1][i]=auxMatriz2[1][i];
		this.ptosDomo0[2][i]=auxMatriz[2][i];
		this.ptosDomo1[2][i]=auxMatriz2[2][i];
		this.ptosDomo0[3][i]=auxMatriz[3][i];
		this.ptosDomo1[3][i]=auxMatriz2[3][i];
		this.ptosDomo0[4][i]=auxMatriz[4][i];
		this.ptosDomo1[4][i]=auxMatriz2[4][i];
		this.ptosDomo0[5][i]=auxMatriz[5][i];
		this.ptosDomo1[5][i]=auxMatriz2[5][i];
	}
 }

 /**
  * Builds the minimum-pressure and maximum-pressure isobars over T from inEstMin0.t to
  * inEstMax0.t+5 in ptosLimite steps, solving density at each T. Either table stays null when its
  * saturation temperature cannot be computed; a failure on the minimum isobar also skips the
  * maximum one.
  */
 private void initLimiteP(final CEst inEstCrit0,final CEst inEstMin0,final CEst inEstMax0,final CEst inDomo0_min,final CEst inDomo1_min)
 {
 final double[] est;
 double[][] auxMatriz;
 double auxTsat;
 double auxDf,auxDg,auxDmax;
 double auxT,auxD,aux;
 boolean error;
 final boolean isPmaxBelowPcrit;
 int numOk,numGas;

 est=new double[1];
 auxMatriz=new double[NUMPROPS][ptosLimite];

 /* PMIN */

 auxTsat=sust.Htsat_p(inEstMin0.p);
 // Without a saturation temperature at the minimum pressure, neither pressure table is built; this
 // also leaves initLimiteT and initLimiteCrit without their density brackets.
 if (CMath.isNaN(auxTsat)) {
 if (CSustReal.isDebugReynolds) {
 CDebugUtil.printMethod(""+this+" ERROR iniciando ptosPmin [Htsat_p(estMin.p)]",false);
 }
 return;
 }

 auxDf=sust.Eq_Dsatur(auxTsat);
 // When the dome gas density is unavailable, 1% of inDomo1_min.d stands in.
 auxDg=sust.Hdg_PVTdomo(auxTsat); //DgassatMin es para calcular el Dmax de PminT
 if (CMath.isNaN(auxDg)) {
 auxDg=0.01*inDomo1_min.d;
 }
				  
 // When the isobar starts at or below saturation, the upper density bound is solved at (Pmin,
 // Tmin), falling back to 100 times inDomo0_min.d; otherwise it is 100 times the gas density.
 if (auxTsat>=inEstMin0.t) {
				  
 if (CMath.Secante(sust,201,est,inEstCrit0.d,true,inEstMin0.p,inEstMin0.t,0.,0.,auxDf,100.*inDomo0_min.d)) {
				 if (CSustReal.isDebugReynolds) {
    CDebugUtil.errorMethod(""+sust+" INFO iniciando ptosPmin [Dpmintmin]");
				 }
 est[0]=100.*inDomo0_min.d;
				  }
				 auxDmax=est[0];
				}

				else {
 auxDmax=100.*auxDg;
				}

				// T grid of ptosLimite points with 99 intervals; for example, Tmin 250 and Tmax
				// 500 give 255/99, about 2.58 per step.
				aux=(inEstMax0.t+5.-inEstMin0.t)/(double)(ptosLimite-1);

				numOk=0;numGas=0;
				for (int i=0; (i<ptosLimite); i++) {

				 auxT=inEstMin0.t+((double)(i)*aux);

				 // Density guesses: on the liquid side, the saturated liquid density until two
				 // points exist; then the inverse of Linealizar over the last two (T, 1/D) pairs,
				 // three steps ahead. On the gas side, 1% of inDomo1_min.d until two gas points
				 // exist.
				 if (auxT<auxTsat) {
 if (numOk<2) {
 auxD=auxDf;
				   }
				   else {
 auxD=1./CMath.Linealizar(auxMatriz[1][numOk-1], 1./auxMatriz[2][numOk-1],
 auxMatriz[1][numOk-2], 1./auxMatriz[2][numOk-2],
 false, false, auxT+(3.*aux));
				   }
				  } //if t sat
				  else if (numOk>=2)  {
				   if (numGas>=2) {
 auxD=1./CMath.Linealizar(auxMatriz[1][numOk-1], 1./auxMatriz[2][numOk-1],
 auxMatriz[1][numOk-2], 1./auxMatriz[2][numOk-2],
 false, false, auxT+(3.*aux));
				   }
				   else {
 auxD=0.01*inDomo1_min.d;
				   }
				  } //t mayor 0 ptos
				  else {
 auxD=0.01*inDomo1_min.d;
				  } //if sat,P=0 o 1 ptos gas

				  // The window upper end is auxDmax for the first point and then the previous
				  // density, which is non-increasing as T rises along the isobar.
				  error=CMath.Secante(sust,201,est,inEstCrit0.d,true,inEstMin0.p,auxT,0.,0.,auxD,(numOk<1)?auxDmax:auxMatriz[2][numOk-1]);

				  if (!error) {
				   if (CMath.isNaN(est[0])) {
    error=true;
   }
				  }

				  if (error) {
							 if (CSustReal.isDebugReynolds) {
    CDebugUtil.errorMethod(""+sust+" fallo limMinP, t:"+auxT);
				 }
				  }
				  else {
 auxD=est[0];

 auxMatriz[1][numOk]=auxT;
 auxMatriz[0][numOk]=inEstMin0.p;
 auxMatriz[2][numOk]=auxD;
 auxMatriz[3][numOk]=sust.Eq_H(auxT,auxD,inEstMin0.p,true,true);
 auxMatriz[4][numOk]=sust.Eq_S(auxT,auxD,true);
 auxMatriz[5][numOk]=sust.Eq_U_Pdh(auxMatriz[0][numOk],auxMatriz[2][numOk],auxMatriz[3][numOk]);

 numOk++;
 // numGas counts stored points above Tsat, so the gas-side extrapolation waits for two of them.
 if (auxT>auxTsat) {
 numGas++;
				   }
				  } //if.else error ptos
				} //for i ptos

				// Copies only the filled columns.
				this.ptosMinP=new double[NUMPROPS][numOk];
				for (int i=0; (i<numOk); i++) {
 this.ptosMinP[0][i]=auxMatriz[0][i];
 this.ptosMinP[1][i]=auxMatriz[1][i];
 this.ptosMinP[2][i]=auxMatriz[2][i];
 this.ptosMinP[3][i]=auxMatriz[3][i];
 this.ptosMinP[4][i]=auxMatriz[4][i];
 this.ptosMinP[5][i]=auxMatriz[5][i];
				}

				/* PMAX */

				isPmaxBelowPcrit=inEstMax0.p<inEstCrit0.p;

				// Below the critical pressure, liquid and gas are split at this pressure's
				// saturation temperature; the critical density stands in when the gas density is
				// NaN.
				if (isPmaxBelowPcrit) {
 auxTsat=sust.Htsat_p(inEstMax0.p);
 if (CMath.isNaN(auxTsat)) {
 if (CSustReal.isDebugReynolds) {
 CDebugUtil.printMethod(""+this+" ERROR iniciando ptosPmax [Htsat_p(estMax.p)]",false);
 }
 return;
 }
 auxDf=sust.Eq_Dsatur(auxTsat);
 auxDg=sust.Hdg_PVTdomo(auxTsat);
 if (CMath.isNaN(auxDg)) {
				   if (CSustReal.isDebugReynolds) {
    CDebugUtil.printMethod(""+this+" ERROR iniciando ptosPmax [Hdg_PVTdomo(auxTsat)]",false);
				 }
 auxDg=inEstCrit0.d;
				  }

				}
				else {

 // At or above the critical pressure, the split sits at the critical temperature, and the density
 // solved there, or the critical density on failure, serves as both references.
 auxTsat=inEstCrit0.t;

				if (CMath.Secante(sust,201,est,inEstCrit0.d,true,inEstMax0.p,auxTsat,0.,0.,inEstCrit0.d,100.*inDomo0_min.d)) {
				  if (CSustReal.isDebugReynolds) {
    CDebugUtil.errorMethod(""+sust+" INFO iniciando ptosPmax [auxDf]");
				  }
				  auxDf=inEstCrit0.d;
				  auxDg=-1.;
				}
				else {
					 auxDf=est[0];
				 auxDg=auxDf;
				}

				} //if.else auxTsat

				// Upper density bound for the first point, solved at (Pmax, Tmin), falling back to
				// 100 times inDomo0_min.d.
				error=CMath.Secante(sust,201,est,inEstCrit0.d,true,inEstMax0.p,inEstMin0.t,0.,0.,auxDf,100.*inDomo0_min.d);

				if (error) {
				 if (CSustReal.isDebugReynolds) {
 CDebugUtil.errorMethod(""+sust+" INFO iniciando ptosPmin [Dpmintmin]");
				 }
				 est[0]=100.*inDomo0_min.d;
				}

				auxDmax=est[0];

				aux=(inEstMax0.t+5.-inEstMin0.t)/(double)(ptosLimite-1);

				numOk=0;
				for (int i=0; (i<ptosLimite); i++) {

				 auxT=inEstMin0.t+((double)(i)*aux);

				 // Liquid-side guesses come from Eq_Dsatur for the first two points and then from
				 // Linealizar on density itself; gas-side guesses start at 10% of the critical
				 // density and then use the 1/D extrapolation.
				 if (auxT<auxTsat) {
 if (numOk<2) {
 auxD=sust.Eq_Dsatur(auxT);
				   }
				   else {
 auxD=CMath.Linealizar(auxMatriz[1][numOk-1], auxMatriz[2][numOk-1],
 auxMatriz[1][numOk-2], auxMatriz[2][numOk-2],
 false, false, auxT+(3.*aux));
				   }
				  } //if t sat
				  else {
 if (numOk<2) {
 auxD=0.1*inEstCrit0.d;
				   }
				   else {
 auxD=1./CMath.Linealizar(auxMatriz[1][numOk-1], 1./auxMatriz[2][numOk-1],
 auxMatriz[1][numOk-2], 1./auxMatriz[2][numOk-2],
 false, false, auxT+(3.*aux));
				   }
				   // Below the critical pressure, a gas-side guess above the critical density is
				   // replaced by 90% of the saturated gas density.
				   if ( (isPmaxBelowPcrit)&&(auxD>inEstCrit0.d) ) {
    auxD=0.9*auxDg;
				   }
				  } //if.else sat,P=0 o 1 ptos gas

				  error=CMath.Secante(sust,201,est,inEstCrit0.d,true,inEstMax0.p,auxT,0.,0.,auxD,(numOk<1)?auxDmax:auxMatriz[2][numOk-1]);
				  // When Secante fails or gives NaN, sust.Math_funcResolver is tried starting from
				  // the guess.
				  if ( (error)||(CMath.isNaN(est[0])) ) {
				   est[0]=auxD;
					error=sust.Math_funcResolver(201,est,inEstMax0.p,auxT,0.,0.,1);
				  }

				  if ( (error)||(CMath.isNaN(est[0])) ) {
						if (CSustReal.isDebugReynolds) {
    CDebugUtil.errorMethod(""+sust+" fallo limMaxP, t:"+auxT);
   }
				  }
				  else {
 auxD=est[0];

 auxMatriz[1][numOk]=auxT;
 auxMatriz[0][numOk]=inEstMax0.p;
 auxMatriz[2][numOk]=auxD;
 auxMatriz[3][numOk]=sust.Eq_H(auxT,auxD,inEstMax0.p,true,true);
 auxMatriz[4][numOk]=sust.Eq_S(auxT,auxD,true);
 auxMatriz[5][numOk]=sust.Eq_U_Pdh(auxMatriz[0][numOk],auxMatriz[2][numOk],auxMatriz[3][numOk]);
					 
 numOk++;
				  }

				} //for i ptos

				// Copies only the filled columns.
				this.ptosMaxP=new double[NUMPROPS][numOk];
				for (int i=0; (i<numOk); i++) {
 this.ptosMaxP[0][i]=auxMatriz[0][i];
 this.ptosMaxP[1][i]=auxMatriz[1][i];
 this.ptosMaxP[2][i]=auxMatriz[2][i];
 this.ptosMaxP[3][i]=auxMatriz[3][i];
 this.ptosMaxP[4][i]=auxMatriz[4][i];
 this.ptosMaxP[5][i]=auxMatriz[5][i];
				}
				 }

				 /**
				  * Builds the isotherms at inEstMin0.t and inEstMax0.t by sweeping density
				  * geometrically between the lowest density of the minP bracket and the highest of
				  * the maxP bracket at that T, then computing P and the rest of the row. It
				  * returns early, leaving the current and any later isotherm null, when either
				  * bracket is missing.
				  */
				 private void initLimiteT(final CEst inEstCrit0, final CEst inEstMin0, final CEst inEstMax0)
 {
 double[][] auxMatriz;
 double[][] auxVector;
 CEst auxMinMax;
 CLim auxPtosLimMinMax;
 double auxD,auxDg,auxDs;
 double auxDmax,auxDmin;
 double auxP,aux,auxLogDmin;
 boolean auxDomo;
 int numOk;

 auxMinMax=null;

 auxMatriz=new double[NUMPROPS][ptosLimite];

 for (int contMinMax=0; (contMinMax<2); contMinMax++) {

 auxMinMax=(contMinMax==0)?inEstMin0:inEstMax0;
 auxPtosLimMinMax=null;

 // Above the critical temperature, auxDg=1 and auxDs=-1 make the dome test below false for every
 // positive density.
 if (auxMinMax.t>inEstCrit0.t) {
 auxDg=1.;
 auxDs=-1.;
				 }
 else {
					 // The liquid-side density limit is the upper D of the domo0 bracket at this
					 // T; otherwise 1.001 times Eq_Dsatur, or 1E100 when that is NaN.
					 auxPtosLimMinMax=getLimite(PTOSdomo0,102,auxMinMax.t); //Dsatmax
					 if (auxPtosLimMinMax!=null) {
 auxDs=auxPtosLimMinMax.maxD;
					 }
					 else {
				 if (CSustReal.isDebugReynolds) {
  CDebugUtil.errorMethod(""+sust+" INFO iniciando ptosTmin [auxDs]"+contMinMax);
				 }
 auxDs=1.001*sust.Eq_Dsatur(auxMinMax.t);
					  if (CMath.isNaN(auxDs)) {
     if (CSustReal.isDebugReynolds) {
    CDebugUtil.errorMethod(""+sust+" INFO iniciando ptosTmin [auxDs_2]"+contMinMax);
     }
					  auxDs=1E100;
					 }
					 }

					 // The gas-side density limit is the lower D of the domo1 bracket; otherwise
					 // 0.99 times Hdg_PVTdomo, or -1E100 when that is NaN.
					 auxPtosLimMinMax=getLimite(PTOSdomo1,102,auxMinMax.t); //Dmin
					 if (auxPtosLimMinMax!=null) {
 auxDg=auxPtosLimMinMax.minD;
					 }
					 else {
				 if (CSustReal.isDebugReynolds) {
  CDebugUtil.errorMethod(""+sust+" INFO iniciando ptosTmin [auxDg]"+contMinMax);
				 }
 auxDg=0.99*sust.Hdg_PVTdomo(auxMinMax.t);
					  if (CMath.isNaN(auxDg)) {
     if (CSustReal.isDebugReynolds) {
    CDebugUtil.errorMethod(""+sust+" INFO iniciando ptosTmin [auxDg_2]"+contMinMax);
     }
					  auxDg=-1E100;
					 }
					 }

 } //if isSupercritica

 // Both density ends come from the pressure tables, so initLimiteP must have run first.
 auxPtosLimMinMax=getLimite(PTOSmaxP,102,auxMinMax.t);
				 if (auxPtosLimMinMax!=null) {
				  auxDmax=auxPtosLimMinMax.maxD;
				 }
				 else {
 if (CSustReal.isDebugReynolds) {
 CDebugUtil.errorMethod(""+sust+" INFO iniciando ptosTmin [auxDmax]"+contMinMax);
				 }
				 return;
				 }

 auxPtosLimMinMax=getLimite(PTOSminP,102,auxMinMax.t);
				 if (auxPtosLimMinMax!=null) {
				  auxDmin=auxPtosLimMinMax.minD;

				  // Log-spaced step; for example, Dmin 0.1 and Dmax 1000 give ln(10000)/99, so
				  // each step multiplies density by about 1.098.
				  aux=Math.log(auxDmax/auxDmin)/(double)(ptosLimite-1);
				  auxLogDmin=Math.log(auxDmin);
				 }
				 else {
	 if (CSustReal.isDebugReynolds) {
 CDebugUtil.errorMethod(""+sust+" INFO iniciando ptosTmin [auxDmin]"+contMinMax);
	 }
	 return;
 }

				  numOk=0;
				  // Runs from the highest density down, so the stored rows start at the Dmax end.
				  for (int i=(ptosLimite-1); i>=0; i--) {
 auxD=Math.exp(auxLogDmin+(i*aux));

 // Densities strictly between the gas and liquid limits are flagged as inside the dome for Eq_PVT.
 auxDomo=( (auxD<auxDs)&&(auxD>auxDg) ); //dentro del domo segun d

 auxP=sust.Eq_PVT(auxMinMax.t,auxD,auxDomo);

	 if (CMath.isNaN(auxP)) {
	 if (CSustReal.isDebugReynolds) {
 CDebugUtil.errorMethod(""+sust+" fallo limCritT, d: "+auxD+", "+contMinMax);
	 }
	 } //if
	 else {
	  auxMatriz[1][numOk]=auxMinMax.t;
	  auxMatriz[0][numOk]=auxP;
	  auxMatriz[2][numOk]=auxD;
	  auxMatriz[3][numOk]=sust.Eq_H(auxMinMax.t,auxD,auxP,true,false);
	  auxMatriz[4][numOk]=sust.Eq_S(auxMinMax.t,auxD,true);
	  auxMatriz[5][numOk]=sust.Eq_U_Pdh(auxMatriz[0][numOk],auxMatriz[2][numOk],auxMatriz[3][numOk]);

	  numOk++;
	 }

				  } //for filas ptos

				  // The array is assigned to the field before being filled, so the field holds the
				  // finished rows once the copy loop ends.
				  auxVector=new double[NUMPROPS][numOk];
				  if (contMinMax==0) {
 this.ptosMinT=auxVector;
				  }
				  else {
 this.ptosMaxT=auxVector;
				  }
				  for (int i=0; (i<numOk); i++) {
 auxVector[0][i]=auxMatriz[0][i];
 auxVector[1][i]=auxMatriz[1][i];
 auxVector[2][i]=auxMatriz[2][i];
 auxVector[3][i]=auxMatriz[3][i];
 auxVector[4][i]=auxMatriz[4][i];
 auxVector[5][i]=auxMatriz[5][i];
				  }

 } //for estMinMax
	}

				/**
				 * Builds the critical isotherm, using the same log-spaced density sweep as
				 * initLimiteT, and the critical isochore over a T range taken from the pressure
				 * tables. Both stay null when the critical temperature lies outside [inEstMin0.t,
				 * inEstMax0.t], and an early return during the isotherm leaves the isochore null
				 * too.
				 */
				private void initLimiteCrit(final CEst inEstCrit0, final CEst inEstMin0, final CEst inEstMax0)
 {
 double[][] auxMatriz;
 CLim auxPtosLim;
 double auxTmin,auxTmax,auxDmin,auxDmax;
 double auxT,auxD,auxP,aux,auxLogDmin;
 int numOk;

 auxMatriz=new double[NUMPROPS][ptosLimite];

 if ( (inEstCrit0.t<inEstMin0.t)||(inEstCrit0.t>inEstMax0.t) ) {
 this.ptosCritT=null;
  this.ptosCritD=null;
				 return;
				}

				// Density ends come from the maxP and minP brackets at the critical temperature; a
				// missing bracket ends the method.
				auxPtosLim=getLimite(PTOSmaxP,102,inEstCrit0.t);
				if (auxPtosLim!=null) {
 auxDmax=auxPtosLim.maxD;
				}
				else {
 if (CSustReal.isDebugReynolds) {
 CDebugUtil.errorMethod(""+sust+" INFO iniciando ptosCritT [auxDmax]");
				 }
 return;
				}

				auxPtosLim=getLimite(PTOSminP,102,inEstCrit0.t);
				if (auxPtosLim!=null) {
 auxDmin=auxPtosLim.minD;

				 aux=Math.log(auxDmax/auxDmin)/(double)(ptosLimite-1);

				 auxLogDmin=Math.log(auxDmin);
				}
				else {
 if (CSustReal.isDebugReynolds) {
 CDebugUtil.errorMethod(""+sust+" INFO iniciando ptosCritT [auxDmin]");
				 }
 return;
				}

				numOk=0;
				// Same highest-to-lowest density order as the isotherms.
				for (int i=(ptosLimite-1); i>=0; i--) {

 auxD=Math.exp(auxLogDmin+(i*aux));

 // On the critical isotherm, every point is evaluated with the dome flag off.
 auxP=sust.Eq_PVT(inEstCrit0.t,auxD,false);

	 if (CMath.isNaN(auxP)) {
	 if (CSustReal.isDebugReynolds) {
 CDebugUtil.errorMethod(""+sust+" fallo limCritT, d: "+auxD);
	 }
	 } //if
	 else {
	  auxMatriz[1][numOk]=inEstCrit0.t;
	  auxMatriz[0][numOk]=auxP;
	  auxMatriz[2][numOk]=auxD;
	  auxMatriz[3][numOk]=sust.Eq_H(inEstCrit0.t,auxD,auxP,true,false);
	  auxMatriz[4][numOk]=sust.Eq_S(inEstCrit0.t,auxD,true);
	  auxMatriz[5][numOk]=sust.Eq_U_Pdh(auxMatriz[0][numOk],auxMatriz[2][numOk],auxMatriz[3][numOk]);

	  numOk++;
	 }

				} //for ptos

				this.ptosCritT=new double[NUMPROPS][numOk];
				for (int i=0; (i<numOk); i++) {
				 this.ptosCritT[0][i]=auxMatriz[0][i];
				 this.ptosCritT[1][i]=auxMatriz[1][i];
				 this.ptosCritT[2][i]=auxMatriz[2][i];
				 this.ptosCritT[3][i]=auxMatriz[3][i];
				 this.ptosCritT[4][i]=auxMatriz[4][i];
				 this.ptosCritT[5][i]=auxMatriz[5][i];
				}

				/* CRIT D */

				auxPtosLim=getLimite(PTOSmaxP,108,inEstCrit0.d);
				// The isochore's T range is set by where the pressure tables reach the critical
				// density, falling back to inEstMax0.t and inEstMin0.t.
				if (auxPtosLim!=null) {
 auxTmax=auxPtosLim.maxT;
				}
				else {
 auxTmax=inEstMax0.t;
				}

				auxPtosLim=getLimite(PTOSminP,108,inEstCrit0.d);
				if (auxPtosLim!=null) {
 auxTmin=auxPtosLim.minT;
				}
				else {
 auxTmin=inEstMin0.t;
				}

				// Even T steps over ptosLimite points, filled from Tmax down to Tmin.
				aux=(auxTmax-auxTmin)/(double)(ptosLimite-1);

				numOk=0;
				for (int i=(ptosLimite-1); i>=0; i--) {

				 auxT=auxTmin+((double)(i)*aux);

				 // Points at or below the critical temperature are evaluated with the dome flag
				 // on.
				 auxP=sust.Eq_PVT(auxT,inEstCrit0.d,auxT<=inEstCrit0.t);

				 if (CMath.isNaN(auxP)) {
					 if (CSustReal.isDebugReynolds) {
 CDebugUtil.errorMethod(""+sust+" fallo limCritD, t: "+auxT);
				 }
				 } //if
	 else {
 auxMatriz[1][numOk]=auxT;
 auxMatriz[0][numOk]=auxP;
 auxMatriz[2][numOk]=inEstCrit0.d;
 auxMatriz[3][numOk]=sust.Eq_H(auxT,inEstCrit0.d,auxP,false,false);
 auxMatriz[4][numOk]=sust.Eq_S(auxT,inEstCrit0.d,true);
 auxMatriz[5][numOk]=sust.Eq_U_Pdh(auxMatriz[0][numOk],auxMatriz[2][numOk],auxMatriz[3][numOk]);

 numOk++;
				 }

				} //for ptos

				// Copies only the filled columns.
				this.ptosCritD=new double[NUMPROPS][numOk];

				for (int i=0; (i<numOk); i++) {
 this.ptosCritD[0][i]=auxMatriz[0][i];
 this.ptosCritD[1][i]=auxMatriz[1][i];
 this.ptosCritD[2][i]=auxMatriz[2][i];
 this.ptosCritD[3][i]=auxMatriz[3][i];
 this.ptosCritD[4][i]=auxMatriz[4][i];
 this.ptosCritD[5][i]=auxMatriz[5][i];
				}
				 }

				/**
				 * Runs only in debug mode, so outside it every error flag keeps its default of
				 * false and every column stays searchable. For each table it logs short point
				 * counts, checks every column for monotonicity, and stores one flag per column.
				 */
				private void testLimErrors() {
				 if (!CSustReal.isDebugReynolds) {
				   return;
				 }
				 int auxTipoPral;
				 int auxMaxPtos;
				 double[][] auxMatriz;
				 boolean[] auxMatrizError;
				 boolean auxError;
				 boolean auxCreciente;
				 String auxStr2;
				 String auxStr3;
	auxTipoPral=-1;
	auxMatriz=null;
	auxMatrizError=null;
	// auxTipoPral names the column printed next to each reversal as its reference: T for the dome,
	// pressure and critical-D tables, D for the isotherm tables.
	for (int i=0; (i<8); i++) {

		switch (i) {
		case 0:
			auxMatriz=this.ptosDomo0;
			auxMatrizError=this.errorDomo0;
			auxTipoPral=INDEX_T;
			break;
		case 1:
			auxMatriz=this.ptosDomo1;
			auxMatrizError=this.errorDomo1;
			auxTipoPral=INDEX_T;
			break;
		case 2:
			auxMatriz=this.ptosMinT;
			auxMatrizError=this.errorMinT;
			auxTipoPral=INDEX_D;
			break;
		case 3:
			auxMatriz=this.ptosMaxT;
			auxMatrizError=this.errorMaxT;
			auxTipoPral=INDEX_D;
			break;
		case 4:
			auxMatriz=this.ptosMinP;
			auxMatrizError=this.errorMinP;
			auxTipoPral=INDEX_T;
			break;
		case 5:
			auxMatriz=this.ptosMaxP;
			auxMatrizError=this.errorMaxP;
			auxTipoPral=INDEX_T;
			break;
		case 6:
			auxMatriz=this.ptosCritT;
			auxMatrizError=this.errorCritT;
			auxTipoPral=INDEX_D;
			break;
		case 7:
			auxMatriz=this.ptosCritD;
			auxMatrizError=this.errorCritD;
			auxTipoPral=INDEX_T;
			break;
		}

		if (auxMatriz==null) {
			continue;
		}
		auxMaxPtos=auxMatriz[0].length;

		// The dome tables are measured against ptosLimiteDomo and the rest against ptosLimite.
		if ( (auxMatriz==ptosDomo0)||(auxMatriz==ptosDomo1) ) {
			if (auxMaxPtos<ptosLimiteDomo) {
				CDebugUtil.errorMethod(""+sust+"INFO ptos matriz"+i+": "+auxMaxPtos);
			}
		}
		else {
			if (auxMaxPtos<ptosLimite) {
				CDebugUtil.errorMethod(""+sust+"INFO ptos matriz"+i+": "+auxMaxPtos);
			}
		}

		for (int j=0; (j<6); j++) {

			// Columns that are not checked are marked as errors outright, so getLimite never
			// searches them.
			if ( (j==INDEX_H)&&((auxMatriz==ptosDomo1)||(auxMatriz==ptosMinT)||(auxMatriz==ptosMaxT)||(auxMatriz==ptosCritT)) ) { //no se comprueba
				   auxError=true;
			}
			else if ( (j==INDEX_S)&&(auxMatriz==ptosDomo1) ) { //no se comprueba
				   auxError=true;
			}
			else if ( (j==INDEX_U)&&(auxMatriz==ptosDomo1) ) { //no se comprueba
				   auxError=true;
			}
			else {
				auxError=false;
				// Direction comes from the end points, with equal end points counting as rising.
				// Any step against that direction is a reversal; for example, [1,2,1.5,3] rises
				// overall but falls from 2 to 1.5.
				auxCreciente=((auxMatriz[j][auxMaxPtos-1]-auxMatriz[j][0])>=0.);
				for (int k=1; (k<auxMaxPtos); k++) {
				 if (auxCreciente!=((auxMatriz[j][k]-auxMatriz[j][k-1])>0.)) {
					// Repeated equal values are not counted as reversals.
					if (auxMatriz[j][k]!=auxMatriz[j][k-1]) { //no contar ptos iguales
				 auxError=true;
				 auxStr2=CSustLangUtil.getTipoProp(getTipoProp(auxTipoPral), false);
				 auxStr3=CSustLangUtil.getTipoProp(getTipoProp(j), false);
				 System.out.println(	CSust.getNombre(this.sust.getID(),false)+
													": Inversion "+auxStr3+" matriz"+i+", "+
													auxStr2+" "+auxMatriz[auxTipoPral][k-1]+" "+auxStr3+" "+auxMatriz[j][k-1]+", "+
													auxStr2+" "+auxMatriz[auxTipoPral][k]+" "+auxStr3+" "+auxMatriz[j][k]);
					}
				 }
				}
			}

			// A single reversal flags the whole column for this table.
			auxMatrizError[j]=auxError;

		} //j
	} //for i

				 } //errors

 }
