/*
 * Holds one computed state as public int and double fields and lets other code read or write them
 * directly or through integer property codes via getProp and setProp. NaN marks a missing value:
 * resetPropsCalculo fills most fields with it, and the older stream formats turn a false validity
 * flag into it. setProp keeps three field pairs reciprocal (v with d, vf with df, vg with dg).
 * setProps copies the two properties named by a combined caso code from another state and reports
 * any NaN as a failure. streamWrite and streamRead serialize every field in a fixed order framed
 * by a leading and trailing format tag, so each write branch must match the read branch for the
 * tag it emits.
 */
package dalralia;

import java.io.IOException;

import dalralia.uds.CUds;

import tgui.lang.CLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;
import tgui.util.CDouble;

public class CEst {
	
	/**
	 * Starts at -1, so a freshly built state counts as an error until a computation sets 0.
	 * isError treats every nonzero value as an error. Formats 2100 to 2103 store only a boolean,
	 * so a code other than 0 or -1 comes back as -1 after a round trip through those formats.
	 */
	public int error = -1;
	/**
	 * Combined code that CEstUtil.getCaso1 and getCaso2 split into two property codes. setProps
	 * and both toString methods use those two codes.
	 */
	public int caso = 0;
	/**
	 * Exposed as property 100, but stored as an int. setProp_NoRecursive truncates the double it
	 * is given, so 2.7 becomes 2 and NaN becomes 0.
	 */
	public int zona = 0;
	/**
	 * Every double except psatur and tsatur has a property code in getProp and
	 * setProp_NoRecursive. Those two can only be set directly, by copiar or by streamRead.
	 */
	public double p;
	public double v;
	public double t;
	public double h;
	public double s;
	public double u;
	public double b;
	public double a;
	public double s0;
	public double x;
	public double d;
	public double df;
	public double dg;
	public double vf;
	public double vg;
	public double hf;
	public double hg;
	public double sf;
	public double sg;
	public double uf;
	public double ug;
	public double bf;
	public double bg;
	public double cp;
	public double cv;
	public double psatur;
	public double tsatur;
	/**
	 * encin (code 113) and enpot (code 114) are the only doubles that resetPropsCalculo leaves
	 * untouched, so they keep their previous values across a reset.
	 */
	public double encin;
	public double enpot;
	

	/**
	 * Leaves every double at 0.0, error at -1 and caso at 0. This differs from the reset state,
	 * where the doubles are NaN and caso is -1.
	 */
	public CEst() {
	}
	
	/**
	 * A null argument gives the reset state rather than the all-zero default.
	 */
	public CEst(CEst inEst) {
		copiar(inEst);
	}
	
	/**
	 * Copies all 3 int fields and all 29 double fields, including psatur and tsatur. Copying onto
	 * itself is skipped.
	 */
	public void copiar(CEst inEst) {
		if (inEst == this) return;
		
		if (inEst == null) {
			resetPropsCalculo();
			return;
		}
		
		this.error = inEst.error;
		this.caso = inEst.caso;
		this.zona = inEst.zona;
		this.p = inEst.p;
		this.t = inEst.t;
		this.v = inEst.v;
		this.d = inEst.d;
		this.h = inEst.h;
		this.s = inEst.s;
		this.u = inEst.u;
		this.b = inEst.b;
		this.a = inEst.a;
		this.s0 = inEst.s0;
		this.cp = inEst.cp;
		this.cv = inEst.cv;
		this.x = inEst.x;
		this.df = inEst.df;
		this.dg = inEst.dg;
		this.vf = inEst.vf;
		this.vg = inEst.vg;
		this.hf = inEst.hf;
		this.hg = inEst.hg;
		this.sf = inEst.sf;
		this.sg = inEst.sg;
		this.uf = inEst.uf;
		this.ug = inEst.ug;
		this.bf = inEst.bf;
		this.bg = inEst.bg;
		this.psatur = inEst.psatur;
		this.tsatur = inEst.tsatur;
		this.encin = inEst.encin;
		this.enpot = inEst.enpot;
	}
	
	/**
	 * Only 0 counts as success, so both the initial -1 and any other code report an error.
	 */
	public boolean isError() {
		if (error == 0) return false;
		return true;
	}
	
	/**
	 * caso becomes -1 here, not the constructor's 0. zona returns to 0, because an int cannot hold
	 * NaN.
	 */
	public void resetPropsCalculo() {
		error = -1;
		caso = -1;
		zona = 0;
		x = Double.NaN;
		cv = Double.NaN;
		cp = Double.NaN;
		s0 = Double.NaN;
		a = Double.NaN;
		b = Double.NaN;
		u = Double.NaN;
		s = Double.NaN;
		h = Double.NaN;
		d = Double.NaN;
		v = Double.NaN;
		t = Double.NaN;
		p = Double.NaN;
		bg = Double.NaN;
		bf = Double.NaN;
		ug = Double.NaN;
		uf = Double.NaN;
		sg = Double.NaN;
		sf = Double.NaN;
		hg = Double.NaN;
		hf = Double.NaN;
		vg = Double.NaN;
		vf = Double.NaN;
		dg = Double.NaN;
		df = Double.NaN;
		tsatur = Double.NaN;
		psatur = Double.NaN;
	}
	
	
	/**
	 * Maps codes 100 to 114 and 120 to 133 to fields. Code 107, codes 115 to 119 and any unknown
	 * code fall to NaN, which callers cannot tell apart from an unset field.
	 */
	public double getProp(int inTipoProp) {
		switch(inTipoProp) {
		case 100:
			return zona;
		case 101:
			return p;
		case 102:
			return t;
		case 103:
			return v;
		case 104:
			return h;
		case 105:
			return s;
		case 106:
			return x;
		case 108:
			return d;
		case 109:
			return u;
		case 110:
			return b;
		case 111:
			return cp;
		case 112:
			return cv;
		case 114:
			return enpot;
		case 113:
			return encin;
		case 120:
			return vf;
		case 121:
			return vg;
		case 122:
			return df;
		case 123:
			return dg;
		case 124:
			return hf;
		case 125:
			return hg;
		case 126:
			return sf;
		case 127:
			return sg;
		case 128:
			return uf;
		case 129:
			return ug;
		case 130:
			return bf;
		case 131:
			return bg;
		case 132:
			return a;
		case 133:
			return s0;
		default:
			return Double.NaN;
		}
	}
	
	/**
	 * Gives a null result for null input and an empty array for an empty one. Entries are
	 * independent, so filling the array backwards gives the same result as filling it forwards.
	 */
	public double[] getProps(int[] inTipoProps) {
		if (inTipoProps == null) return null;
		double[] auxValues = new double[inTipoProps.length];
		for(int i = inTipoProps.length-1; i >= 0; --i) {
			auxValues[i] = getProp(inTipoProps[i]);
		}
		return auxValues;
	}
	
	/**
	 * Copies the two properties encoded in inCaso from inEst through setProp, so paired
	 * reciprocals are updated too. It returns true when a copied value is NaN; inEst must not be
	 * null.
	 */
	public boolean setProps(int inCaso, CEst inEst, boolean inIgnoreN) {
		int auxCaso1 = CEstUtil.getCaso1(inCaso);
		double auxValue1 = inEst.getProp(auxCaso1);
		setProp(auxCaso1,auxValue1);
		int auxCaso2 = CEstUtil.getCaso2(inCaso);
		double auxValue2 = inEst.getProp(auxCaso2);
		setProp(auxCaso2,auxValue2);
		// Code 107 has no case in getProp, so its value is always NaN and setProp stores nothing
		// for it. Example: with codes 101 and 107 and inEst.p = 2.0, this branch returns false,
		// while the other branch returns true.
		if (inIgnoreN) {
			// property 107 may legitimately be NaN
			if ((auxCaso1 == 107 || !Double.isNaN(auxValue1)) 
				&&
				(auxCaso2 == 107 || !Double.isNaN(auxValue2))) return false;
			else return true;
		} else {
			if (!Double.isNaN(auxValue1) && !Double.isNaN(auxValue2)) {
				return false;
			} else {
				return true;
			}
		}
		
	}
	
	/**
	 * Both arrays are indexed together, so inValues must be at least as long as inTipoProps.
	 * Entries are processed from the last to the first, so for a repeated code the lower index
	 * wins. Likewise, setting both 103 and 108 leaves the lower-index value and its reciprocal in
	 * place.
	 */
	public boolean setProps(int[] inTipoProps, double[] inValues) {
		boolean auxIsError = false;
		for(int i = inTipoProps.length-1; i >= 0; --i) {
			// setProp is called for every entry, even after one has reported an error.
			auxIsError = setProp(inTipoProps[i],inValues[i]) || auxIsError;
		}
		return auxIsError;
	}
	
	/**
	 * The return value reflects only the primary assignment, never the derived reciprocal.
	 * Example: code 103 with 0.5 sets v = 0.5 and d = 2.0. A value of 0 gives Infinity under Java
	 * double division, and NaN gives NaN.
	 */
	public boolean setProp(int inTipoProp, double inValue) {
		boolean auxError = setProp_NoRecursive(inTipoProp,inValue);
		// keep volume and density consistent
		switch(inTipoProp) {
		case 122:
			setProp_NoRecursive(120,1.0/inValue);
			break;
		case 123:
			setProp_NoRecursive(121,1.0/inValue);
			break;
		case 120:
			setProp_NoRecursive(122,1.0/inValue);
			break;
		case 121:
			setProp_NoRecursive(123,1.0/inValue);
			break;
		case 103:
			setProp_NoRecursive(108,1.0/inValue);
			break;
		case 108:
			setProp_NoRecursive(103,1.0/inValue);
			break;
		}
		return auxError;
	}
	
	/**
	 * Stores the value without touching its reciprocal partner. Returns true for an unknown code,
	 * in which case nothing is stored, and otherwise true only when the value is NaN.
	 */
	public boolean setProp_NoRecursive(int inTipoProp, double inValue) { 
		switch(inTipoProp) {
		case 100:
			zona = (int)inValue;
			break;
		case 101:
			p = inValue;
			break;
		case 102:
			t = inValue;
			break;
		case 103:
			v = inValue;
			break;
		case 104:
			h = inValue;
			break;
		case 105:
			s = inValue;
			break;
		case 106:
			x = inValue;
			break;
		case 108:
			d = inValue;
			break;
		case 109:
			u = inValue;
			break;
		case 110:
			b = inValue;
			break;
		case 111:
			cp = inValue;
			break;
		case 112:
			cv = inValue;
			break;
		case 114:
			enpot = inValue;
			break;
		case 113:
			encin = inValue;
			break;
		case 120:
			vf = inValue;
			break;
		case 121:
			vg = inValue;
			break;
		case 122:
			df = inValue;
			break;
		case 123:
			dg = inValue;
			break;
		case 124:
			hf = inValue;
			break;
		case 125:
			hg = inValue;
			break;
		case 126:
			sf = inValue;
			break;
		case 127:
			sg = inValue;
			break;
		case 128:
			uf = inValue;
			break;
		case 129:
			ug = inValue;
			break;
		case 130:
			bf = inValue;
			break;
		case 131:
			bg = inValue;
			break;
		case 132:
			a = inValue;
			break;
		case 133:
			s0 = inValue;
			break;
		default:
			// Unknown codes, including 107, leave every field unchanged.
			return true;
		}
		return Double.isNaN(inValue);
	}	
	
	/**
	 * Adds inShiftH to h, hf, hg, u, uf and ug, and inShiftS to s, sf, sg and s0. Each call shifts
	 * again, so calling it twice applies the offset twice. Fields that are NaN stay NaN, and b and
	 * a are not adjusted.
	 */
	public void setValoresRef(double inShiftH, double inShiftS) {
		h += inShiftH;
		hf += inShiftH;
		hg += inShiftH;
		s += inShiftS;
		sf += inShiftS;
		sg += inShiftS;
		u += inShiftH;
		uf += inShiftH;
		ug += inShiftH;
		s0 += inShiftS;
	}
	
	/**
	 * Delegates entirely to the substance object, passing this state and the units so that
	 * calcularAB can fill fields in place.
	 */
	public void setValoresAmb(CSust inSust, CUds inUds) {
		inSust.calcularAB(this,inUds);
	}
	
	
	/**
	 * Returns before building the string unless debugging is on, so normal runs pay nothing for
	 * formatting.
	 */
	public void printEst(String inString, CUds inUds) {
		if (!CDebugUtil.isDebugging) return;
		System.out.println(inString + ": " + toString(inUds));
	}
	
	@Override
	public String toString() {
		// Decodes caso into the two property codes used to label how the state was specified.
		int aux1 = CEstUtil.getCaso1(caso);
		int aux2 = CEstUtil.getCaso2(caso);
		String auxStr = isError() ? CSustLang.error : CSustLang.tipo;
		auxStr += " " + CSustLangUtil.getTipoProp(aux1,false) + CSustLangUtil.getTipoProp(aux2,false);
		auxStr += ", P: " + CDouble.toString(p);
		auxStr += ", T: " + CDouble.toString(t);
		auxStr += ", v: " + CDouble.toString(v);
		auxStr += ", h: " + CDouble.toString(h);
		auxStr += ", s: " + CDouble.toString(s);
		auxStr += ", u: " + CDouble.toString(u);
		// The field b is printed under the label "af".
		auxStr += ", af: " + CDouble.toString(b);
		auxStr += ", sº: " + CDouble.toString(s0);
		auxStr += ", X: " + CDouble.toString(x);
		return auxStr;
	}
	
	/**
	 * Same layout as toString(), with each number followed by the unit text for its property code.
	 * s0 uses the unit of code 105.
	 */
	public String toString(CUds inUds) {
		int aux1 = CEstUtil.getCaso1(caso);
		int aux2 = CEstUtil.getCaso2(caso);
		String auxStr = isError() ? CSustLang.error : CSustLang.tipo;
		auxStr += " " + CSustLangUtil.getTipoProp(aux1,false) + CSustLangUtil.getTipoProp(aux2,false);
		auxStr += ", P: " + CDouble.toString(p) + " " + inUds.getStrProp(101);
		auxStr += ", T: " + CDouble.toString(t) + " " + inUds.getStrProp(102);
		auxStr += ", v: " + CDouble.toString(v) + " " + inUds.getStrProp(103);
		auxStr += ", h: " + CDouble.toString(h) + " " + inUds.getStrProp(104);
		auxStr += ", s: " + CDouble.toString(s) + " " + inUds.getStrProp(105);
		auxStr += ", u: " + CDouble.toString(u) + " " + inUds.getStrProp(109);
		auxStr += ", af: " + CDouble.toString(b)  + " " + inUds.getStrProp(110);
		auxStr += ", sº: " + CDouble.toString(s0) + " " + inUds.getStrProp(105);
		auxStr += ", X: " + CDouble.toString(x) + " " + inUds.getStrProp(106);
		return auxStr;
	}
	
	
	/**
	 * Compares the three int fields exactly and every double through CDouble.isEqual. It takes a
	 * CEst rather than an Object, so it overloads equals(Object) instead of overriding it.
	 * Collections and calls through an Object reference still use identity, and hashCode is not
	 * redefined. A null argument throws NullPointerException.
	 */
	public boolean equals(CEst inEst) {
		if (this.error == inEst.error &&
			this.caso == inEst.caso &&
			this.zona == inEst.zona &&
			CDouble.isEqual(this.p, inEst.p) &&
			CDouble.isEqual(this.v, inEst.v) &&
			CDouble.isEqual(this.t, inEst.t) &&
			CDouble.isEqual(this.h, inEst.h) &&
			CDouble.isEqual(this.s, inEst.s) &&
			CDouble.isEqual(this.u, inEst.u) &&
			CDouble.isEqual(this.b, inEst.b) &&
			CDouble.isEqual(this.a, inEst.a) &&
			CDouble.isEqual(this.s0, inEst.s0) &&
			CDouble.isEqual(this.x, inEst.x) &&
			CDouble.isEqual(this.d, inEst.d) &&
			CDouble.isEqual(this.df, inEst.df) &&
			CDouble.isEqual(this.dg, inEst.dg) &&
			CDouble.isEqual(this.vf, inEst.vf) &&
			CDouble.isEqual(this.vg, inEst.vg) &&
			CDouble.isEqual(this.hf, inEst.hf) &&
			CDouble.isEqual(this.hg, inEst.hg) &&
			CDouble.isEqual(this.sf, inEst.sf) &&
			CDouble.isEqual(this.sg, inEst.sg) &&
			CDouble.isEqual(this.uf, inEst.uf) &&
			CDouble.isEqual(this.ug, inEst.ug) &&
			CDouble.isEqual(this.bf, inEst.bf) &&
			CDouble.isEqual(this.bg, inEst.bg) &&
			CDouble.isEqual(this.cp, inEst.cp) &&
			CDouble.isEqual(this.cv, inEst.cv) &&
			CDouble.isEqual(this.psatur, inEst.psatur) &&
			CDouble.isEqual(this.tsatur, inEst.tsatur) &&
			CDouble.isEqual(this.encin, inEst.encin) &&
			CDouble.isEqual(this.enpot, inEst.enpot))
			return true;
		return false;
	}
	
	public void streamWrite(CObjectOutputStream outStream) throws IOException {
		// The stream's version chooses the format tag written. Version 101 emits tag 2103 with a
		// boolean error, versions 102 to 105 emit tag 2104 with the int error, and any other
		// version throws IOException.
		switch(outStream.getVersion()) {
		case 101:
			// The same tag is written first and last, so the reader can compare the opening and
			// closing values. The field order must match the 2103 branch of streamRead.
			outStream.writeInt(2103);
			outStream.writeBoolean(isError());
			outStream.writeInt(caso);
			outStream.writeInt(zona);
			outStream.writeDouble(p);
			outStream.writeDouble(t);
			outStream.writeDouble(v);
			outStream.writeDouble(d);
			outStream.writeDouble(h);
			outStream.writeDouble(s);
			outStream.writeDouble(u);
			outStream.writeDouble(b);
			outStream.writeDouble(a);
			outStream.writeDouble(s0);
			outStream.writeDouble(cp);
			outStream.writeDouble(cv);
			outStream.writeDouble(x);
			outStream.writeDouble(df);
			outStream.writeDouble(dg);
			outStream.writeDouble(vf);
			outStream.writeDouble(vg);
			outStream.writeDouble(hf);
			outStream.writeDouble(hg);
			outStream.writeDouble(sf);
			outStream.writeDouble(sg);
			outStream.writeDouble(uf);
			outStream.writeDouble(ug);
			outStream.writeDouble(bf);
			outStream.writeDouble(bg);
			outStream.writeDouble(psatur);
			outStream.writeDouble(tsatur);
			outStream.writeDouble(encin);
			outStream.writeDouble(enpot);
			outStream.writeInt(2103);
			break;
		// Versions 102, 103 and 104 share this branch and produce the same bytes as version 105.
		case 102:
		case 103:
		case 104:
			// Field order must match the 2104 branch of streamRead; adding a field here without a
			// new tag would misalign every later read.
			outStream.writeInt(2104);
			outStream.writeInt(error);
			outStream.writeInt(caso);
			outStream.writeInt(zona);
			outStream.writeDouble(p);
			outStream.writeDouble(t);
			outStream.writeDouble(v);
			outStream.writeDouble(d);
			outStream.writeDouble(h);
			outStream.writeDouble(s);
			outStream.writeDouble(u);
			outStream.writeDouble(b);
			outStream.writeDouble(a);
			outStream.writeDouble(s0);
			outStream.writeDouble(cp);
			outStream.writeDouble(cv);
			outStream.writeDouble(x);
			outStream.writeDouble(df);
			outStream.writeDouble(dg);
			outStream.writeDouble(vf);
			outStream.writeDouble(vg);
			outStream.writeDouble(hf);
			outStream.writeDouble(hg);
			outStream.writeDouble(sf);
			outStream.writeDouble(sg);
			outStream.writeDouble(uf);
			outStream.writeDouble(ug);
			outStream.writeDouble(bf);
			outStream.writeDouble(bg);
			outStream.writeDouble(psatur);
			outStream.writeDouble(tsatur);
			outStream.writeDouble(encin);
			outStream.writeDouble(enpot);
			outStream.writeInt(2104);
			break;
		// Writes exactly the same sequence as the 102 to 104 branch.
		case 105:
			outStream.writeInt(2104);
			outStream.writeInt(error);
			outStream.writeInt(caso);
			outStream.writeInt(zona);
			outStream.writeDouble(p); 
			outStream.writeDouble(t); 
			outStream.writeDouble(v); 
			outStream.writeDouble(d);   
			outStream.writeDouble(h);
			outStream.writeDouble(s);
			outStream.writeDouble(u);
			outStream.writeDouble(b);
			outStream.writeDouble(a);
			outStream.writeDouble(s0);
			outStream.writeDouble(cp); 
			outStream.writeDouble(cv); 
			outStream.writeDouble(x); 
			outStream.writeDouble(df); 
			outStream.writeDouble(dg);
			outStream.writeDouble(vf);
			outStream.writeDouble(vg); 
			outStream.writeDouble(hf); 
			outStream.writeDouble(hg); 
			outStream.writeDouble(sf); 
			outStream.writeDouble(sg); 
			outStream.writeDouble(uf); 
			outStream.writeDouble(ug); 
			outStream.writeDouble(bf);
			outStream.writeDouble(bg); 
			outStream.writeDouble(psatur);
			outStream.writeDouble(tsatur); 
			outStream.writeDouble(encin); 
			outStream.writeDouble(enpot); 
			outStream.writeInt(2104);
			break;
		default:
			throw new IOException(CLang.version + CLang.getPar(getClass().getName(), false));
		}
	}

	/**
	 * Fields start from their declared defaults, so any field that an older format does not carry
	 * stays 0.0, not NaN. Example: a 2100 stream leaves a, s0, encin and enpot at 0.0.
	 */
	public CEst(CObjectInputStream inStream) throws IOException {
		streamRead(inStream);
	}
	
	public void streamRead(CObjectInputStream inStream) throws IOException {
		// The first int selects the layout. Tags 2100 to 2102 read p, v, t in that order, while
		// 2103 and 2104 read p, t, v, d.
		int auxVersion = inStream.readInt();
		int auxVersion2 = -1;
		
		switch(auxVersion) {
		case 2100:
			// older formats follow each value with a validity flag
			error = inStream.readBoolean() ? -1 : 0;
			caso = inStream.readInt();
			zona = inStream.readInt();
			p = inStream.readDouble();
			p = inStream.readBoolean() ? p : Double.NaN;
			v = inStream.readDouble(); 
			v = inStream.readBoolean() ? v : Double.NaN;
			t = inStream.readDouble(); 
			t = inStream.readBoolean() ? t : Double.NaN;
			h = inStream.readDouble();
			h = inStream.readBoolean() ? h : Double.NaN;
			s = inStream.readDouble();
			s = inStream.readBoolean() ? s : Double.NaN;
			u = inStream.readDouble();
			u = inStream.readBoolean() ? u : Double.NaN;
			b = inStream.readDouble();
			b = inStream.readBoolean() ? b : Double.NaN;
			cp = inStream.readDouble(); 
			cp = inStream.readBoolean() ? cp : Double.NaN;
			cv = inStream.readDouble();
			cv = inStream.readBoolean() ? cv : Double.NaN;
			x = inStream.readDouble(); 
			x = inStream.readBoolean() ? x : Double.NaN;
			d = inStream.readDouble(); 
			d = inStream.readBoolean() ? d : Double.NaN;
			df = inStream.readDouble();
			df = inStream.readBoolean() ? df : Double.NaN;
			dg = inStream.readDouble(); 
			dg = inStream.readBoolean() ? dg : Double.NaN;
			vf = inStream.readDouble();
			vf = inStream.readBoolean() ? vf : Double.NaN;
			vg = inStream.readDouble(); 
			vg = inStream.readBoolean() ? vg : Double.NaN;
			hf = inStream.readDouble(); 
			hf = inStream.readBoolean() ? hf : Double.NaN;
			hg = inStream.readDouble(); 
			hg = inStream.readBoolean() ? hg : Double.NaN;
			sf = inStream.readDouble();       
			sf = inStream.readBoolean() ? sf : Double.NaN;
			sg = inStream.readDouble();
			sg = inStream.readBoolean() ? sg : Double.NaN;
			uf = inStream.readDouble(); 
			uf = inStream.readBoolean() ? uf : Double.NaN;
			ug = inStream.readDouble();
			ug = inStream.readBoolean() ? ug : Double.NaN;
			bf = inStream.readDouble(); 
			bf = inStream.readBoolean() ? bf : Double.NaN;
			bg = inStream.readDouble(); 
			bg = inStream.readBoolean() ? bg : Double.NaN;
			psatur = inStream.readDouble(); 
			psatur = inStream.readBoolean() ? psatur : Double.NaN;
			tsatur = inStream.readDouble(); 
			tsatur = inStream.readBoolean() ? tsatur : Double.NaN;
			// Formats 2100 and 2101 have no closing tag, so the opening tag is reused as the
			// second value checked.
			auxVersion2 = auxVersion;
			break;
			
		// Same as 2100, plus a and s0 between b and cp.
		case 2101:
			error = inStream.readBoolean() ? -1 : 0;
			caso = inStream.readInt();
			zona = inStream.readInt();
			p = inStream.readDouble();
			p = inStream.readBoolean() ? p : Double.NaN;
			v = inStream.readDouble(); 
			v = inStream.readBoolean() ? v : Double.NaN;
			t = inStream.readDouble(); 
			t = inStream.readBoolean() ? t : Double.NaN;
			h = inStream.readDouble();
			h = inStream.readBoolean() ? h : Double.NaN;
			s = inStream.readDouble();
			s = inStream.readBoolean() ? s : Double.NaN;
			u = inStream.readDouble();
			u = inStream.readBoolean() ? u : Double.NaN;
			b = inStream.readDouble();
			b = inStream.readBoolean() ? b : Double.NaN;
			a = inStream.readDouble();
			a = inStream.readBoolean() ? a : Double.NaN;
			s0 = inStream.readDouble(); 
			s0 = inStream.readBoolean() ? s0 : Double.NaN;
			cp = inStream.readDouble(); 
			cp = inStream.readBoolean() ? cp : Double.NaN;
			cv = inStream.readDouble();
			cv = inStream.readBoolean() ? cv : Double.NaN;
			x = inStream.readDouble(); 
			x = inStream.readBoolean() ? x : Double.NaN;
			d = inStream.readDouble(); 
			d = inStream.readBoolean() ? d : Double.NaN;
			df = inStream.readDouble();
			df = inStream.readBoolean() ? df : Double.NaN;
			dg = inStream.readDouble(); 
			dg = inStream.readBoolean() ? dg : Double.NaN;
			vf = inStream.readDouble();
			vf = inStream.readBoolean() ? vf : Double.NaN;
			vg = inStream.readDouble(); 
			vg = inStream.readBoolean() ? vg : Double.NaN;
			hf = inStream.readDouble(); 
			hf = inStream.readBoolean() ? hf : Double.NaN;
			hg = inStream.readDouble(); 
			hg = inStream.readBoolean() ? hg : Double.NaN;
			sf = inStream.readDouble();       
			sf = inStream.readBoolean() ? sf : Double.NaN;
			sg = inStream.readDouble();
			sg = inStream.readBoolean() ? sg : Double.NaN;
			uf = inStream.readDouble(); 
			uf = inStream.readBoolean() ? uf : Double.NaN;
			ug = inStream.readDouble();
			ug = inStream.readBoolean() ? ug : Double.NaN;
			bf = inStream.readDouble(); 
			bf = inStream.readBoolean() ? bf : Double.NaN;
			bg = inStream.readDouble(); 
			bg = inStream.readBoolean() ? bg : Double.NaN;
			psatur = inStream.readDouble(); 
			psatur = inStream.readBoolean() ? psatur : Double.NaN;
			tsatur = inStream.readDouble(); 
			tsatur = inStream.readBoolean() ? tsatur : Double.NaN;
			auxVersion2 = auxVersion;
			break;
		// Adds encin and enpot at the end and, unlike 2100 and 2101, reads a closing tag.
		case 2102:
			error = inStream.readBoolean() ? -1 : 0;
			caso = inStream.readInt();
			zona = inStream.readInt();
			p = inStream.readDouble();
			p = inStream.readBoolean() ? p : Double.NaN;
			v = inStream.readDouble(); 
			v = inStream.readBoolean() ? v : Double.NaN;
			t = inStream.readDouble(); 
			t = inStream.readBoolean() ? t : Double.NaN;
			h = inStream.readDouble();
			h = inStream.readBoolean() ? h : Double.NaN;
			s = inStream.readDouble();
			s = inStream.readBoolean() ? s : Double.NaN;
			u = inStream.readDouble();
			u = inStream.readBoolean() ? u : Double.NaN;
			b = inStream.readDouble();
			b = inStream.readBoolean() ? b : Double.NaN;
			a = inStream.readDouble();
			a = inStream.readBoolean() ? a : Double.NaN;
			s0 = inStream.readDouble(); 
			s0 = inStream.readBoolean() ? s0 : Double.NaN;
			cp = inStream.readDouble(); 
			cp = inStream.readBoolean() ? cp : Double.NaN;
			cv = inStream.readDouble();
			cv = inStream.readBoolean() ? cv : Double.NaN;
			x = inStream.readDouble(); 
			x = inStream.readBoolean() ? x : Double.NaN;
			d = inStream.readDouble(); 
			d = inStream.readBoolean() ? d : Double.NaN;
			df = inStream.readDouble();
			df = inStream.readBoolean() ? df : Double.NaN;
			dg = inStream.readDouble(); 
			dg = inStream.readBoolean() ? dg : Double.NaN;
			vf = inStream.readDouble();
			vf = inStream.readBoolean() ? vf : Double.NaN;
			vg = inStream.readDouble(); 
			vg = inStream.readBoolean() ? vg : Double.NaN;
			hf = inStream.readDouble(); 
			hf = inStream.readBoolean() ? hf : Double.NaN;
			hg = inStream.readDouble(); 
			hg = inStream.readBoolean() ? hg : Double.NaN;
			sf = inStream.readDouble();       
			sf = inStream.readBoolean() ? sf : Double.NaN;
			sg = inStream.readDouble();
			sg = inStream.readBoolean() ? sg : Double.NaN;
			uf = inStream.readDouble(); 
			uf = inStream.readBoolean() ? uf : Double.NaN;
			ug = inStream.readDouble();
			ug = inStream.readBoolean() ? ug : Double.NaN;
			bf = inStream.readDouble(); 
			bf = inStream.readBoolean() ? bf : Double.NaN;
			bg = inStream.readDouble(); 
			bg = inStream.readBoolean() ? bg : Double.NaN;
			psatur = inStream.readDouble(); 
			psatur = inStream.readBoolean() ? psatur : Double.NaN;
			tsatur = inStream.readDouble(); 
			tsatur = inStream.readBoolean() ? tsatur : Double.NaN;
			encin = inStream.readDouble(); 
			encin = inStream.readBoolean() ? encin : Double.NaN;
			enpot = inStream.readDouble(); 
			enpot = inStream.readBoolean() ? enpot : Double.NaN;
			auxVersion2 = inStream.readInt();
			break;
		// Raw doubles with no validity flags, written by streamWrite for stream version 101; NaN
		// values are stored directly.
		case 2103:
			error = inStream.readBoolean() ? -1 : 0;
			caso = inStream.readInt();
			zona = inStream.readInt();
			p = inStream.readDouble();
			t = inStream.readDouble();
			v = inStream.readDouble();
			d = inStream.readDouble();
			h = inStream.readDouble();
			s = inStream.readDouble();
			u = inStream.readDouble();
			b = inStream.readDouble();
			a = inStream.readDouble();
			s0 = inStream.readDouble();
			cp = inStream.readDouble();
			cv = inStream.readDouble();
			x = inStream.readDouble();
			df = inStream.readDouble();
			dg = inStream.readDouble();
			vf = inStream.readDouble(); 
			vg = inStream.readDouble(); 
			hf = inStream.readDouble(); 
			hg = inStream.readDouble(); 
			sf = inStream.readDouble(); 
			sg = inStream.readDouble(); 
			uf = inStream.readDouble(); 
			ug = inStream.readDouble(); 
			bf = inStream.readDouble(); 
			bg = inStream.readDouble(); 
			psatur = inStream.readDouble(); 
			tsatur = inStream.readDouble(); 
			encin = inStream.readDouble(); 
			enpot = inStream.readDouble(); 
			auxVersion2 = inStream.readInt();
			break;
		// Current format, written for stream versions 102 to 105. The int error keeps its exact
		// code.
		case 2104:
			error = inStream.readInt() ;
			caso = inStream.readInt() ;
			zona = inStream.readInt();
			p = inStream.readDouble(); 
			t = inStream.readDouble(); 
			v = inStream.readDouble(); 
			d = inStream.readDouble(); 
			h = inStream.readDouble(); 
			s = inStream.readDouble(); 
			u = inStream.readDouble(); 
			b = inStream.readDouble(); 
			a = inStream.readDouble(); 
			s0 = inStream.readDouble();
			cp = inStream.readDouble(); 
			cv = inStream.readDouble();
			x = inStream.readDouble(); 
			df = inStream.readDouble();
			dg = inStream.readDouble(); 
			vf = inStream.readDouble(); 
			vg = inStream.readDouble(); 
			hf = inStream.readDouble(); 
			hg = inStream.readDouble(); 
			sf = inStream.readDouble(); 
			sg = inStream.readDouble(); 
			uf = inStream.readDouble(); 
			ug = inStream.readDouble(); 
			bf = inStream.readDouble(); 
			bg = inStream.readDouble(); 
			psatur = inStream.readDouble(); 
			tsatur = inStream.readDouble(); 
			encin = inStream.readDouble(); 
			enpot = inStream.readDouble(); 
			auxVersion2 = inStream.readInt() ;
			break;
		// An unknown tag reads nothing further and passes -1 as the second value.
		default:
			auxVersion2 = -1;
			break;
		}
		// Passes the opening tag, the closing or reused tag, and 2104 as the newest tag to the
		// stream's checkVersion.
		inStream.checkVersion(this,auxVersion,auxVersion2,2104);
	}
	
	
	
	/**
	 * Replaces each of the 29 doubles with 1 if it is NaN and with 0 otherwise, discarding the
	 * original numbers. Example: p = 3.5 becomes 0 and p = NaN becomes 1. error, caso and zona are
	 * not changed.
	 */
	public void oldBoolean2valores() {
		int aux1 = 1;
		int aux2 = 0;
		p = Double.isNaN(p) ? aux1 : aux2;
		t = Double.isNaN(t) ? aux1: aux2;
		v = Double.isNaN(v) ? aux1 : aux2;
		d = Double.isNaN(d) ? aux1 : aux2;
		h = Double.isNaN(h) ? aux1 : aux2;
		s = Double.isNaN(s) ? aux1 : aux2;
		u = Double.isNaN(u) ? aux1 : aux2;
		b = Double.isNaN(b) ? aux1: aux2;
		a = Double.isNaN(a) ? aux1: aux2;
		s0 = Double.isNaN(s0) ? aux1 : aux2;
		cp = Double.isNaN(cp) ? aux1 : aux2;
		cv = Double.isNaN(cv) ? aux1: aux2;
		x = Double.isNaN(x) ? aux1 : aux2;
		vf = Double.isNaN(vf) ? aux1 : aux2;
		vg = Double.isNaN(vg) ? aux1 : aux2;
		df = Double.isNaN(df) ? aux1 : aux2;
		dg = Double.isNaN(dg) ? aux1 : aux2;
		hf = Double.isNaN(hf) ? aux1 : aux2;
		hg = Double.isNaN(hg) ? aux1 : aux2;
		sf = Double.isNaN(sf) ? aux1 : aux2;
		sg = Double.isNaN(sg) ? aux1 : aux2;
		uf = Double.isNaN(uf) ? aux1 : aux2;
		ug = Double.isNaN(ug) ? aux1 : aux2;
		bf = Double.isNaN(bf) ? aux1 : aux2;
		bg = Double.isNaN(bg) ? aux1: aux2;
		psatur = Double.isNaN(psatur) ? aux1 : aux2; 
		tsatur = Double.isNaN(tsatur) ? aux1: aux2;
		encin = Double.isNaN(encin) ? aux1: aux2;
		enpot = Double.isNaN(enpot) ? aux1: aux2;
	}
}
