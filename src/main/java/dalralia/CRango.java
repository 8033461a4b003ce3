/*
 * Holds seven lower/upper bound pairs of doubles, labelled P, T, v, h, s, u and af in the text
 * output. Integer type codes 101 to 105, 109 and 110 pick one pair in the per-quantity getters,
 * setters, checks and formatting; an unknown code is passed to CDebugUtil.printMethod and gets a
 * fallback result. streamWrite always emits the newest layout, marker 2404. streamRead also
 * accepts the older layouts 2400 to 2403 and then hands the markers it saw to checkVersion. CEst
 * objects carry the same seven quantities, one value each, and convert to and from a range.
 */
package dalralia;

import java.io.IOException;

import tgui.lang.CLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;
import tgui.util.CDouble;

public class CRango{

	/**
	 * Every pair starts at 0.1 to 1.0, so a fresh instance passes all of the isError checks.
	 */
	public	double	minP = 0.1;
	public	double 	maxP = 1.0;
	public	double	minT = 0.1;
	public	double 	maxT = 1.0;
	public	double	minV = 0.1;
	public	double	maxV = 1.0;
	public	double	minH = 0.1;
	public	double	maxH = 1.0;
	public	double	minS = 0.1;
	public	double	maxS = 1.0;
	public	double 	minU = 0.1;
	public	double 	maxU = 1.0;
	public	double 	minB = 0.1;
	public	double 	maxB = 1.0;


	//two NaN values are taken as equal
	public boolean equals(CRango inRango){
	// Differing values still match when both are NaN; 0.0 and -0.0 match because != treats them as
	// equal. The parameter type is CRango, so this overloads equals(Object) and is not what
	// hash-based collections call.
	if((minP!=inRango.minP) && !(Double.isNaN(minP) && Double.isNaN(inRango.minP))){return false;}
	if((maxP!=inRango.maxP) && !(Double.isNaN(maxP) && Double.isNaN(inRango.maxP))){return false;}
	if((minT!=inRango.minT) && !(Double.isNaN(minT) && Double.isNaN(inRango.minT))){return false;}
	if((maxT!=inRango.maxT) && !(Double.isNaN(maxT) && Double.isNaN(inRango.maxT))){return false;}
	if((minV!=inRango.minV) && !(Double.isNaN(minV) && Double.isNaN(inRango.minV))){return false;}
	if((maxV!=inRango.maxV) && !(Double.isNaN(maxV) && Double.isNaN(inRango.maxV))){return false;}
	if((minH!=inRango.minH) && !(Double.isNaN(minH) && Double.isNaN(inRango.minH))){return false;}
	if((maxH!=inRango.maxH) && !(Double.isNaN(maxH) && Double.isNaN(inRango.maxH))){return false;}
	if((minS!=inRango.minS) && !(Double.isNaN(minS) && Double.isNaN(inRango.minS))){return false;}
	if((maxS!=inRango.maxS) && !(Double.isNaN(maxS) && Double.isNaN(inRango.maxS))){return false;}

	// The U and B pairs take part in equality even though isErrorPVTHS ignores them.
	if((minU!=inRango.minU) && !(Double.isNaN(minU) && Double.isNaN(inRango.minU))){return false;}
	if((maxU!=inRango.maxU) && !(Double.isNaN(maxU) && Double.isNaN(inRango.maxU))){return false;}

	if((minB!=inRango.minB) && !(Double.isNaN(minB) && Double.isNaN(inRango.minB))){return false;}
	if((maxB!=inRango.maxB) && !(Double.isNaN(maxB) && Double.isNaN(inRango.maxB))){return false;}

	return true;
	}

	public void streamWrite(CObjectOutputStream outStream) throws java.io.IOException{
	// Stream versions 101 to 105 all produce the same layout; any other version throws before
	// anything is written.
	switch(outStream.getVersion()){

		case 101:
		case 102:
		case 103:
		case 104:
		// The leading marker tells streamRead which layout follows. The matching trailing copy is
		// read back as auxVersion2 after the fourteen doubles, written in min-then-max order for
		// P, T, V, H, S, U, B.
		outStream.writeInt(2404);
		outStream.writeDouble(minP);
		outStream.writeDouble(maxP);
		outStream.writeDouble(minT);
		outStream.writeDouble(maxT);
		outStream.writeDouble(minV);
		outStream.writeDouble(maxV);
		outStream.writeDouble(minH);
		outStream.writeDouble(maxH);
		outStream.writeDouble(minS);
		outStream.writeDouble(maxS);
		outStream.writeDouble(minU);
		outStream.writeDouble(maxU);
		outStream.writeDouble(minB);
		outStream.writeDouble(maxB);
		outStream.writeInt(2404);
		break;

		case 105:
		outStream.writeInt(2404);
		outStream.writeDouble(minP);
		outStream.writeDouble(maxP);
		outStream.writeDouble(minT);
		outStream.writeDouble(maxT);
		outStream.writeDouble(minV);
		outStream.writeDouble(maxV);
		outStream.writeDouble(minH);
		outStream.writeDouble(maxH);
		outStream.writeDouble(minS);
		outStream.writeDouble(maxS);
		outStream.writeDouble(minU);
		outStream.writeDouble(maxU);
		outStream.writeDouble(minB);
		outStream.writeDouble(maxB);
		outStream.writeInt(2404);
		break;

		default:
		throw new java.io.IOException(CLang.version+CLang.getPar(getClass().getName(),false));

	}
	}

	public CRango(){
	}

	/**
	 * Fields hold their defaults before streamRead runs, so older layouts that lack the U or B
	 * pairs leave those at 0.1 to 1.0.
	 */
	public CRango(CObjectInputStream inStream) throws java.io.IOException{
	streamRead(inStream);
	}

	public void streamRead(CObjectInputStream inStream) throws java.io.IOException{
	int auxVersion = inStream.readInt();
	// Stays -1 only when the leading marker is unrecognised; every known layout overwrites it.
	int auxVersion2 = -1;
	switch(auxVersion){

		case 2404:
		minP = inStream.readDouble();
		maxP = inStream.readDouble();
		minT = inStream.readDouble();
		maxT = inStream.readDouble();
		minV = inStream.readDouble();
		maxV = inStream.readDouble();
		minH = inStream.readDouble();
		maxH = inStream.readDouble();
		minS = inStream.readDouble();
		maxS = inStream.readDouble();
        minU = inStream.readDouble();
		maxU = inStream.readDouble();
		minB = inStream.readDouble();
		maxB = inStream.readDouble();
		auxVersion2 = inStream.readInt();
		break;

		// Layout 2403 has no U pair, so minU and maxU keep whatever they held, which are the old
		// values when streamRead is called on an existing object.
		case 2403:
		minP = inStream.readDouble();
		maxP = inStream.readDouble();
		minT = inStream.readDouble();
		maxT = inStream.readDouble();
		minV = inStream.readDouble();
		maxV = inStream.readDouble();
		minH = inStream.readDouble();
		maxH = inStream.readDouble();
		minS = inStream.readDouble();
		maxS = inStream.readDouble();
		minB = inStream.readDouble();
		maxB = inStream.readDouble();
		auxVersion2 = inStream.readInt();
		break;

		// Layouts 2402 and 2401 are identical and carry only the P through S pairs.
		case 2402:
		minP = inStream.readDouble();
		maxP = inStream.readDouble();
		minT = inStream.readDouble();
		maxT = inStream.readDouble();
		minV = inStream.readDouble();
		maxV = inStream.readDouble();
		minH = inStream.readDouble();
		maxH = inStream.readDouble();
		minS = inStream.readDouble();
		maxS = inStream.readDouble();
		auxVersion2 = inStream.readInt();
		break;

		case 2401:
		minP = inStream.readDouble();
		maxP = inStream.readDouble();
		minT = inStream.readDouble();
		maxT = inStream.readDouble();
		minV = inStream.readDouble();
		maxV = inStream.readDouble();
		minH = inStream.readDouble();
		maxH = inStream.readDouble();
		minS = inStream.readDouble();
		maxS = inStream.readDouble();
		auxVersion2 = inStream.readInt();
		break;

		// Carries the same five pairs as 2401, followed by three boolean flags.
		case 2400:
		minP = inStream.readDouble();
		maxP = inStream.readDouble();
		minT = inStream.readDouble();
		maxT = inStream.readDouble();
		minV = inStream.readDouble();
		maxV = inStream.readDouble();
		minH = inStream.readDouble();
		maxH = inStream.readDouble();
		minS = inStream.readDouble();
		maxS = inStream.readDouble();

		//old flags, read and discarded
		inStream.readBoolean();
		inStream.readBoolean();
		inStream.readBoolean();
		//this version has no closing version mark
		auxVersion2 = auxVersion;
		break;

		default:
		// Nothing after the marker is read, so the stream position after a failed check depends on
		// how checkVersion reacts.
		auxVersion2 = -1;
		break;

	}
	inStream.checkVersion(this,auxVersion,auxVersion2,2404);
	}

	/**
	 * Takes each bound from the matching CEst field without checking order, so passing the larger
	 * state as inMin makes isError report those pairs.
	 */
	public CRango(CEst inMin, CEst inMax){
		minP = inMin.p;		maxP = inMax.p;
		minT = inMin.t;		maxT = inMax.t;
		minV = inMin.v;		maxV = inMax.v;
		minH = inMin.h;		maxH = inMax.h;
		minS = inMin.s;		maxS = inMax.s;
		minU = inMin.u;		maxU = inMax.u;
		minB = inMin.b;		maxB = inMax.b;
	}

	public CRango(CRango inRango){
	copiar(inRango);
	}

	public void copiar(CRango inRango){
	// Copying onto itself would change nothing, so it returns at once.
	if(inRango==this) return;

	minP = inRango.minP;	maxP = inRango.maxP;
	minT = inRango.minT;	maxT = inRango.maxT;
	minV = inRango.minV;	maxV = inRango.maxV;
	minH = inRango.minH;	maxH = inRango.maxH;
	minS = inRango.minS;	maxS = inRango.maxS;
	minU = inRango.minU;	maxU = inRango.maxU;
	minB = inRango.minB;	maxB = inRango.maxB;
	}

	/**
	 * After this every pair has width zero, and since 0.0<=0.0 no isError check reports it.
	 */
	public void setToCero(){
	maxP = 0.0;		minP = 0.0;
	maxT = 0.0;		minT = 0.0;
	maxV = 0.0;		minV = 0.0;
	maxH = 0.0;		minH = 0.0;
	maxS = 0.0;		minS = 0.0;
	maxU = 0.0;		minU = 0.0;
	maxB = 0.0;		minB = 0.0;
	}

	/**
	 * Shifts both ends of the h and s pairs, so their widths stay the same: minH 0.1 and maxH 1.0
	 * shifted by 5 become 5.1 and 6.1, and getInc(104) is still 0.9.
	 */
	public void setValoresRef(double inShiftH, double inShiftS){
	minH += inShiftH;	maxH += inShiftH;
	minS += inShiftS;	maxS += inShiftS;
	}

	/**
	 * Checks only the P, T, V, H and S pairs. A NaN bound makes <= false, so it counts as an
	 * error.
	 */
	public boolean isErrorPVTHS(){
	boolean auxIsOk = minP<=maxP && minT<=maxT && minV<=maxV && minH<=maxH && minS<=maxS;
	return !auxIsOk;
	}

	/**
	 * An unknown code returns true, so it counts as an error. A NaN bound also fails <= and
	 * reports an error.
	 */
	public boolean isError(int inTipo){
	switch(inTipo){

		case 101:
		return !(minP<=maxP);

		case 102:
		return !(minT<=maxT);

		case 103:
		return !(minV<=maxV);

		case 104:
		return !(minH<=maxH);

		case 105:
		return !(minS<=maxS);

		case 109:
		return !(minU<=maxU);

		case 110:
		return !(minB<=maxB);

		default:
		return true;

	}
	}

	/**
	 * inIsMax true gives the upper bound. An unknown code logs and returns 1.0.
	 */
	public double getValue(int inTipo, boolean inIsMax){
	switch(inTipo){

		case 101:
		return inIsMax?maxP:minP;

		case 102:
		return inIsMax?maxT:minT;

		case 103:
		return inIsMax?maxV:minV;

		case 104:
		return inIsMax?maxH:minH;

		case 105:
		return inIsMax?maxS:minS;


		case 109:
		return inIsMax?maxU:minU;

		case 110:
		return inIsMax?maxB:minB;


		default:
		CDebugUtil.printMethod(inTipo,true);
		return 1.0;

	}
	}

	/**
	 * The result is negative when the bounds are reversed. With the defaults it is 1.0-0.1=0.9.
	 */
	public double getInc(int inTipo){
	switch(inTipo){

		case 101:
		return maxP-minP;

		case 102:
		return maxT-minT;

		case 103:
		return maxV-minV;

		case 104:
		return maxH-minH;

		case 105:
		return maxS-minS;

		case 109:
		return maxU-minU;

		case 110:
		return maxB-minB;

		default:
		CDebugUtil.printMethod(inTipo,true);
		return 1.0;

	}
	}

	/**
	 * Writes into the CEst passed in when there is one and returns that same object, so the
	 * caller's instance is overwritten. A new CEst is created only for null.
	 */
	public CEst getMinMax(boolean inIsMin, CEst inEst){
		CEst auxEst = inEst==null?new CEst():inEst;
		if(inIsMin){
		auxEst.p = minP;		auxEst.t = minT;		auxEst.v = minV;
		auxEst.h = minH;		auxEst.s = minS;		auxEst.u = minU;
		auxEst.b = minB;
		}
		else{
		auxEst.p = maxP;		auxEst.t = maxT;		auxEst.v = maxV;
		auxEst.h = maxH;		auxEst.s = maxS;		auxEst.u = maxU;
		auxEst.b = maxB;
		}
		return auxEst;
	}

	/**
	 * The flag is the reverse of getValue's: true gives the lower bound. An unknown code returns
	 * 0.0 instead of getValue's 1.0.
	 */
	public double getMinMax(boolean inIsMin, int inTipo){
	switch(inTipo){

		case 101:
		return inIsMin?minP:maxP;
		case 102:
		return inIsMin?minT:maxT;
		case 103:
		return inIsMin?minV:maxV;
		case 104:
		return inIsMin?minH:maxH;
		case 105:
		return inIsMin?minS:maxS;

		case 109:
		return inIsMin?minU:maxU;

		case 110:
		return inIsMin?minB:maxB;

		default:

		CDebugUtil.printMethod(inTipo,true);
		return 0.0;

	}
	}

	/**
	 * The pair is stored without checking min<=max. An unknown code only logs and leaves all
	 * fields unchanged.
	 */
	public void setMinMax(int inTipo, double inMin, double inMax){
	switch(inTipo){

	case 101:
	minP = inMin;
	maxP = inMax;
	break;
	case 102:
	minT = inMin;
	maxT = inMax;
	break;
	case 103:
	minV = inMin;
	maxV = inMax;
	break;
	case 104:
	minH = inMin;
	maxH = inMax;
	break;
	case 105:
	minS = inMin;
	maxS = inMax;
	break;

	case 109:
	minU = inMin;
	maxU = inMax;
	break;

	case 110:
	minB = inMin;
	maxB = inMax;
	break;

	default:
	CDebugUtil.printMethod(inTipo,true);
	break;

	}
	}

	/**
	 * Produces "label: min<max" for one pair. An unknown code returns CSustLang.error after
	 * logging.
	 */
	public String toString(int inTipo){
	switch(inTipo){

	case 101:
	return "P: "+CDouble.toString(minP)+"<"+CDouble.toString(maxP);

	case 102:
	return "T: "+CDouble.toString(minT)+"<"+CDouble.toString(maxT);

	case 103:
	return "v: "+CDouble.toString(minV)+"<"+CDouble.toString(maxV);

	case 104:
	return "h: "+CDouble.toString(minH)+"<"+CDouble.toString(maxH);

	case 105:
	return "s: "+CDouble.toString(minS)+"<"+CDouble.toString(maxS);

	case 109:
	return "u: "+CDouble.toString(minU)+"<"+CDouble.toString(maxU);

	case 110:
	return "af: "+CDouble.toString(minB)+"<"+CDouble.toString(maxB);

	default:
	CDebugUtil.printMethod(inTipo,true);
	return CSustLang.error;

	}
	}

	@Override
	public String toString(){
	// Starts with Object's class-name-and-hash text, then lists all seven pairs on one line
	// separated by "; ".
	return super.toString()+"\n"+
	"P: "+CDouble.toString(minP)+"<"+CDouble.toString(maxP)+"; "+
	"T: "+CDouble.toString(minT)+"<"+CDouble.toString(maxT)+"; "+
	"v: "+CDouble.toString(minV)+"<"+CDouble.toString(maxV)+"; "+
	"h: "+CDouble.toString(minH)+"<"+CDouble.toString(maxH)+"; "+
	"s: "+CDouble.toString(minS)+"<"+CDouble.toString(maxS)+"; "+
	"u: "+CDouble.toString(minU)+"<"+CDouble.toString(maxU)+"; "+
	"af: "+CDouble.toString(minB)+"<"+CDouble.toString(maxB);
	}



}
