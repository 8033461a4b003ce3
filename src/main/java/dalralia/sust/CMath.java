/*
 * Static numeric helpers. The first group evaluates curves fitted through given points, slopes or
 * vertices at a requested x: lines in linear or log axes, parabolas, cubics, a hyperbola and a
 * square-root curve. The second group holds three iterative solvers that call back into caller
 * objects through the two nested interfaces. ZReal finds several scalar roots with deflation,
 * Newton solves a two-equation system, and Secante finds a bracketed root. Each solver writes its
 * answer into a caller array and returns true on failure. The shared isDebugMath flag switches on
 * extra input checks and diagnostic printing through CDebugUtil.
 */
package dalralia.sust;

import tgui.util.CDebugUtil;

public class CMath {
	/**
	 * When true, Linealizar rejects non-positive log inputs by returning NaN, and the solvers
	 * print failure diagnostics; when false, those inputs go straight to Math.log.
	 */
	static public boolean isDebugMath =              false;
	/**
	 * Caps on function evaluations per root in ZReal, iterations in Newton, and scan plus
	 * refinement steps in Secante.
	 */
	private static final int itMaxZReal =            100;
	private static final int itMaxNewton =           100;
	private static final int itMaxSecante =          100;
	
	
	/**
	 * Treats infinities as well as NaN as invalid, so the solvers also stop on overflowing
	 * function values.
	 */
	static public boolean isNaN ( double inDouble ){ if ( Double.isNaN( inDouble ) || Double.isInfinite( inDouble ) ){ return true; } return false; }
	
	public static double Exp10 ( double a ){ return Math.pow( 10.0, a ); }
	
	/**
	 * A NaN first argument loses the comparison and b is returned, while a NaN second argument is
	 * returned as is.
	 */
	public static double Min ( double a, double b ){
		return ( a < b ? a : b );
	}
	
	public static double Max ( double a, double b ){
		return ( a > b ? a : b );
	}
	
	public static double Min ( double a, double b, double c ){
		return ( a < b ? ( a < c ? a : c ) : ( b < c ? b : c ) );
	}
	
	public static double Max ( double a, double b, double c ){
		return ( a > b ? ( a > c ? a : c ) : ( b > c ? b : c ) );
	}
	
	public static double Min ( double a, double b, double c, double d ){
		return Min(Min(a,b), Min(c,d));
	}
	
	public static double Max ( double a, double b, double c, double d ){
		return Max(Max(a,b), Max(c,d));
	}

	/**
	 * Returns the common value where two lines cross, each given by its values at the same two
	 * abscissas (the spacing cancels); e.g. r1=(0,2), r2=(1,0) gives -2/-3 = 0.667, the crossing
	 * of y=2t and y=1-t at t=1/3. Parallel lines make the denominator zero.
	 */
	public static double interseccion (double r1x1, double r1x2, double r2x1, double r2x2){
		return (r1x1 * r2x2 - r1x2 * r2x1) / (r2x2 - r2x1 - (r1x2 - r1x1));
	}

	/**
	 * The value is k/2 at x=0 and k at x=k, with a pole at x=2k; beyond the pole the sign flips.
	 */
	public static double getXsiemprePositiva (double inK, double inX){//Para senyiendo X un entero, tiende a Y hiperbolicamente siendo asintota valor inK
		return inK * inK / ((2 * inK) - inX);
	}
	
	/**
	 * Interpolates or extrapolates through (x0,y0),(x1,y1), with each axis linear or logarithmic;
	 * log on both axes gives a power law, e.g. (1,10),(100,1000) at x=10 gives
	 * exp(ln10+0.5·ln100)=100.
	 */
	public static double Linealizar ( double x0, double y0, double x1, double y1, 
			                          boolean islogx, boolean islogy, double x ){
		if ( isDebugMath ){
			if ( islogx && ( x<=0 || x0<=0 || x1<=0 ) ){
				CDebugUtil.printMethod("X "+x0+", "+y0+", "+x1+", "+y1+", "+x, 6, false); return Double.NaN;
			}else if ( islogy && ( y0<=0 || y1<=0 ) ){
				CDebugUtil.printMethod("Y "+x0+", "+y0+", "+x1+", "+y1+", "+x, 6, false); return Double.NaN;
			}
		}
		// Equal abscissas would divide by zero, so the mean of the two y values is returned
		// instead, geometric on a log y axis.
		if ( x1 == x0 ) return ( islogy ? Math.sqrt(y0*y1) : ( y0 + y1 )/2 );
		double auxX  = (islogx ? Math.log(x ) : x );
		double auxX0 = (islogx ? Math.log(x0) : x0);
		double auxX1 = (islogx ? Math.log(x1) : x1);
		double auxY0 = (islogy ? Math.log(y0) : y0);
		double auxY1 = (islogy ? Math.log(y1) : y1);
		// With logs applied, this is a straight line in the transformed space; only y is mapped
		// back, because x is just the input.
		double aux = auxY0 + ( auxY1 - auxY0 )*( ( auxX - auxX0)/(auxX1-auxX0) );
		return ( islogy ? Math.exp( aux ) : aux ); 
	}
	
	/**
	 * Evaluates the parabola through three points; e.g. (0,0),(1,1),(2,4) gives a=-2/-2=1 and b=0,
	 * so x=3 yields 9.
	 */
	public static double Pol3ptos ( double x1, double y1, double x2, double y2, double x3, double y3, double x ){
		// A repeated abscissa leaves no unique parabola, so each coincident case falls back to a
		// straight line from Pol2ptos.
		if ( x1 == x2 ){ return Pol2ptos( x3, y3, x2, ( y2 + y1 )/2, x ); }
		if ( x1 == x3 ){ return Pol2ptos( x3, ( y3 + y2 )/2, x2, y2, x ); }
		if ( x2 == x3 ){ return Pol2ptos( x1, y1, x2, ( y2 + y3 )/2, x ); }
		// a comes from subtracting the first point's equation from the other two and eliminating
		// b; the constant term is recovered from point 1 in the return.
		double a = ( ( y2 - y1 )*( x3 - x1 ) - ( y3 - y1 )*( x2 - x1 ) )/( ( x2*x2 - x1*x1 )*( x3 - x1 ) - ( x3*x3 - x1*x1 )*( x2 - x1 ) );
		double b = ( ( y2 - y1 ) - a*( ( x2*x2 - x1*x1 ) ) )/( x2 - x1 );
		return ( ( a*x*x + b*x ) + ( y1 - a*x1*x1 - b*x1 ) );
	}
	
	/**
	 * Cubic through three points whose slope at x3 equals derY3; a repeated abscissa zeroes aux13
	 * or aux23 and yields NaN or infinity.
	 */
	public static double Pol3ptos1der ( double x1, double y1, double x2, double y2, double x3, double y3, double derY3, double x ){
		double aux13 = ( x1 - x3 )*( x1 - x3 );
		double aux23 = ( x2 - x3 )*( x2 - x3 );
		double x1_2 = x1*x1;
		double x1_3 = x1_2*x1;
		double x2_2 = x2*x2;
		double x2_3 = x2_2*x2;
		double x3_2 = x3*x3;
		double x3_3 = x3_2*x3;
		double a = ( aux23*( y3 - y1 - ( derY3*( x3-x1 ) ) ) - aux13*( y3 - y2 - ( derY3*( x3-x2 ) ) ) )/( aux13*( x2_3 + 2*x3_3 - 3*x2*x3_2 ) - aux23*( x1_3 + 2*x3_3 - 3*x1*x3_2 ) );
		double b = ( ( derY3*( x3-x2 ) ) - ( y3 - y2 ) - a*( x2_3 + 2*x3_3 - 3*x2*x3_2 ) )/( aux23 );
		// c is set so that 3a·x3²+2b·x3+c equals derY3.
		double c = derY3 - 3*a*x3_2 - 2*b*x3;
		return ( ( a*x*x*x + b*x*x + c*x ) + ( y1 - a*x1_3 - b*x1_2 - c*x1 ) );
	}
	
	/**
	 * Cubic through three points with a zero slope at x2, so x2 is a turning point; coincident
	 * abscissas fall back to the parabola with its vertex at the second point passed.
	 */
	public static double Pol3ptos1max ( double x1, double y1, double x2, double y2, double x3, double y3, double x ){
		if ( x1 == x2 ){ return Pol2ptos1max( x3, y3, x2, y2, x ); }
		if ( x1 == x3 ){ return Pol2ptos1max( x3, y3, x2, y2, x ); }
		if ( x2 == x3 ){ return Pol2ptos1max( x1, y1, x2, y2, x ); }
		double a = ( ( y1 - y2 )*( x3 - x2 )*( x3 - x2 ) - ( y3 - y2 )*( x1 - x2 )*( x1 - x2 ) )/( ( x1*x1*x1 + 2*x2*x2*x2 - 3*x2*x2*x1 )*( x3 - x2 )*( x3 - x2 ) - ( x3*x3*x3 + 2*x2*x2*x2 - 3*x2*x2*x3 )*( x1 - x2 )*( x1 - x2 ) );
		double b = ( ( y2 - y3 ) + a*( 2*x2*x2*x2 + x3*x3*x3 - 3*x3*x2*x2 ) )/( -( x2 - x3 )*( x2 - x3 ) );
		// c makes the derivative 3a·x²+2b·x+c vanish at x=x2.
		double c = -3*a*x2*x2 - 2*b*x2;
		double d = y3 - a*x3*x3*x3 - b*x3*x3 - c*x3;
		return ( a*x*x*x + b*x*x + c*x + d );
	}
	
	/**
	 * Tangent line through (x1,y1) with slope derY1.
	 */
	public static double Pol1pto1der ( double x1, double y1, double derY1, double x ){
		return ( y1 + derY1*( x - x1 ) );
	}
	
	/**
	 * Parabola through (x1,y1) whose slopes are derY1 at x1 and derY2 at x2; e.g. x1=0, y1=1,
	 * slopes 0 and 2 at x2=1 give a=1, b=0, i.e. x²+1.
	 */
	public static double Pol1pto2der ( double x1, double y1, double derY1, double x2, double derY2, double x ){
		double a = 0.5*((derY2-derY1)/(x2-x1));
		double b = derY1 - 2*a*x1;
		return ( a*x*x + b*x + ( y1 - a*x1*x1 - b*x1 ) );
	}
	
	/**
	 * Line through two points; equal abscissas return the mean y. Secante calls it with f and x
	 * swapped to interpolate x where f=0.
	 */
	public static double Pol2ptos ( double x1, double y1, double x2, double y2, double x ){
		if ( x1 == x2 ){ return ( ( y1 + y2 )/2 ); }
		double a = ( y1 - y2 )/( x1 - x2 );
		return ( a*x + ( y1 - a*x1 ) );
	}
	
	/**
	 * Hyperbola y1+a(1/(x+b)-1/(x1+b)) through both points with slope derY2 at x2; a follows from
	 * the derivative -a/(x+b)² at x2.
	 */
	public static double Eq2ptos1der ( double x1, double y1, double x2, double y2, double derY2, double x ){
		double b = ( x2*derY2*( x1 - x2 ) - x1*( y1 - y2 ) )/( y1 - y2 - derY2*( x1 - x2 ) );
		double a = - derY2*( x2 + b )*( x2 + b );
		return ( y1 + a*( ( 1/( x + b ) ) - ( 1/( x1 + b ) ) ) );
	}
	
	/**
	 * Parabola through (x0,y0),(x1,y1) with slope derY1 at x1; auxB first holds x0-x1 and is then
	 * reused for the linear coefficient. E.g. (0,0),(1,1), slope 2 gives auxA=1, auxB=0, i.e. x².
	 */
	public static double Pol2ptos1der ( double x0, double y0, double x1, double y1, double derY1, double x ){
		double auxB = x0 - x1;
		double auxA = ( y0 - y1 - derY1*auxB )/(auxB*auxB);
		auxB = derY1 - 2*auxA*x1;
		return ( ( auxA*x*x + auxB*x ) + ( y1 - auxA*x1*x1 - auxB*x1 ) );
	}
	
	/**
	 * Parabola through two points with slope derY3 at x3; the denominator of a factors as
	 * (x1-x2)(x1+x2-2·x3), so it also vanishes when x3 is the midpoint.
	 */
	public static double Pol2ptos1der ( double x1, double y1, double x2, double y2, double x3, double derY3, double x ){
		if ( x1 == x2 ){ return Double.NaN; }
		// When x3 equals one of the points, the two-point, one-slope overload above is used, with
		// the slope given at that point.
		if ( x1 == x3 ){ return Pol2ptos1der( x2, y2, x1, y1, derY3, x ); }
		if ( x2 == x3 ){ return Pol2ptos1der( x1, y1, x2, y2, derY3, x ); }
		double a = ( y1 - y2 - derY3*( x1 - x2 ) )/( x1*x1 - x2*x2 - 2*x3*( x1 - x2 ) );
		double b = derY3 - 2*a*x3;
		return ( ( a*x*x + b*x ) + ( y1 - a*x1*x1 - b*x1 ) );
	}
	
	/**
	 * Fits y0+a·sqrt(|x-x0|)+b·|x-x0|, which has infinite slope at x0 and passes through (x1,y1)
	 * with slope derY1 there. E.g. x0=0, y0=0, x1=4, y1=2, slope 0.25 gives a=1, b=0, i.e.
	 * sqrt(x). x1==x0 divides by zero.
	 */
	public static double Pol2ptos1derinf ( double x0, double y0, double x1, double y1, double derY1, double x ){
		double auxA;
		double auxB;
		// The curve opens toward x1; in the mirrored branch the slope sign flips because distance
		// grows as x decreases.
		boolean isPos = x1 >= x0; 
		if ( isPos ){
			double auxC = Math.sqrt( ( x1 - x0 ) );
			auxA = 2*( y1 - y0 - derY1*( x1 - x0 ) )/( auxC );
			auxB = -  0.5*auxA/( auxC ) + derY1;
		}else{
			double auxC = Math.sqrt( ( x0 - x1 ) );
			auxA = 2*( y1 - y0 + derY1*( x0 - x1 ) )/( auxC );
			auxB = -  0.5*auxA/( auxC ) - derY1;
		}
		return Pol2ptos1derinf ( isPos, x0, y0, auxA, auxB, x );
	}
	
	/**
	 * Returns the same a as the fitting method above, for use with the six-argument evaluator.
	 */
	public static double Pol2ptos1derinf_getA ( double x0, double y0, double x1, double y1, double derY1 ){
		return ( x1 >= x0 ? 2*( y1 - y0 - derY1*( x1 - x0 ) )/Math.sqrt( ( x1 - x0 ) ) : 2*( y1 - y0 + derY1*( x0 - x1 ) )/Math.sqrt( ( x0 - x1 ) ) );
	}

	/**
	 * Returns the same b as the fitting method, given a.
	 */
	public static double Pol2ptos1derinf_getB ( double x0, double x1, double a, double derY1 ){
		return ( x1 >= x0 ? -0.5*a/Math.sqrt(( x1 - x0 )) + derY1 : -0.5*a/Math.sqrt( ( x0 - x1 ) ) - derY1 );
	}
	
	/**
	 * Evaluates the square-root curve; an x on the opposite side of x0 from the fitted branch
	 * takes sqrt of a negative value and gives NaN.
	 */
	public static double Pol2ptos1derinf ( boolean isPos, double x0, double y0, double a, double b, double x ){
		return ( isPos ? a*Math.sqrt( ( x - x0 ) ) + b*( x - x0 ) + y0: a*Math.sqrt( ( x0 - x ) ) + b*( x0 - x ) + y0 );
	}
	
	/**
	 * Parabola a(x-x2)²+y2 in expanded form, with its vertex at (x2,y2) and passing through
	 * (x1,y1).
	 */
	public static double Pol2ptos1max ( double x1, double y1, double x2, double y2, double x ){
		if ( x1 == x2 ){ return ( ( y1 + y2 )/2 ); }
		double a = ( y1 - y2 )/( ( x1 - x2 )*( x1 - x2 ) );
		return ( a*x*x - 2*a*x2*x + y2 + a*x2*x2 );
	}
	
	/**
	 * Cubic matching values and slopes at both ends (Hermite form); x1==x2 makes every denominator
	 * zero.
	 */
	public static double Pol2ptos2der ( double x1, double y1, double y1der, double x2, double y2, double y2der, double x ){
		double a = ( ( ( y1der + y2der )*( x2 - x1 ) ) - 2*( y2 - y1 ) )/( ( x2 - x1 )*( x2 - x1 )*( x2 - x1 ) );
		double b = (  (y2der-y1der) - ( 3*a*( x2*x2 - x1*x1 ) )  )/( 2*( x2 - x1 ) );
		double c =  ( ( y2 - y1 ) - ( a*( x2*x2*x2 - x1*x1*x1 ) ) - ( b*( x2*x2 - x1*x1 ) ) ) / ( x2 - x1 );
		// Debug only: when the discriminant is positive, prints a diagnostic if either value
		// computed from it lies strictly between x1 and x2.
		if ( isDebugMath && b*b - 12*a*c > 0 ){
			double m2 = Math.sqrt( b*b - 12*a*c );
			double m1 = (-2*b + m2)/6*a;
			m2        = (-2*b - m2)/6*a;
			if ( ( x1 < m1 && m1 < x2 ) || ( x2 < m1 && m1 < x1 ) || ( x1 < m2 && m2 < x2 ) || ( x2 < m2 && m2 < x1 ) ){
				CDebugUtil.printMethod( false);
			}
		}
		return ( ( a*x*x*x + b*x*x + c*x ) + ( y1 - a*x1*x1*x1 - b*x1*x1 - c*x1 ) );
	}

	/**
	 * Busca numInc raices reales de inWho.Math_func partiendo de las estimaciones de <code>est</code>
	 * (escaladas por inEscalaX), dividiendo la funcion por las raices ya halladas.
	 * @return true en caso de fallo.
	 */
	public static boolean ZReal ( CMath_ZReal inWho, int inCode, double [] est, double inEscalaX, boolean inLogX,
						          double inVal_0, double inVal_1, double inVal_2, double inVal_3, int numInc ){
		// Uses defaults: residual tolerance 1e-8, root separation 1e-3, 8 significant digits and a
		// 0.1 nudge step.
		return ZReal ( inWho, inCode, est, inEscalaX, inLogX,
					   inVal_0, inVal_1, inVal_2, inVal_3, numInc, 1e-8, 1e-3, 8, 1e-1 );
	}
	
	public static boolean ZReal ( CMath_ZReal inWho, int inCode, double [] est, double inEscalaX, boolean inLogX,
		                          double inVal_0, double inVal_1, double inVal_2, double inVal_3, int numInc,
			                      double inEpsY, double inSeparacionX, int inNsigX, double inPasoX ){
		// Kept only for the failure message, since est is overwritten in place.
		double auxEstOrig = est[numInc-1];
		int k = 0;
		double x0 = 0;
		double x1 = 0;
		double x2 = 0;
		double di = 0;
		double [] numRT=           new double [0];
		double [] numRTesc=        new double [0];
		double [] numFRT=          new double [0];
		// isOut starts false and is never changed, so the trace arrays stay empty and every isOut
		// branch is skipped.
		boolean isOut = false;
		boolean doNextIteracion = true;
		if ( isOut ) {
			numRT=     new double [itMaxZReal + 2];
			numRTesc=  new double [itMaxZReal + 2];
			numFRT=    new double [itMaxZReal + 2];
		}
		// Iteration runs in the scaled, optionally log, space; each evaluation maps rt back as
		// inEscalaX·exp(rt) or inEscalaX·rt, and est is mapped back on both exit paths.
		for ( int i=0; i<numInc; i++ ){ est[i] /= inEscalaX; }
		if ( inLogX ){ for ( int i=0; i<numInc; i++ ){ est[i] = Math.log( est[i] ); } }
		// Relative step tolerance, e.g. 8 digits gives 1e-8.
		double digt = Math.pow(10,-inNsigX);
		double p   = -1;
		double p1  = +1;
		double p2 = 0;
		double h = 0;
		if ( isOut && isDebugMath ) CDebugUtil.println("Zreal:        begin "+numInc+", est "+est[0], false);
		for ( int j=0; j<numInc; j++ ){
			k = 0;
			if ( est[j] != 0 ){
				// Three starting points around the estimate, e.g. 10 gives 9, 11 and 10; a zero
				// estimate keeps the previous root's points, or -1, +1, 0 for the first root.
				p  = 0.9*est[j];
				p1 = 1.1*est[j];
				p2 = est[j];
				if ( isOut && isDebugMath ) CDebugUtil.println("inicio Zreal:       j "+est[j]+", .9j "+p+", 1.1j "+p1, false);
			}
			double rt = p;
			doNextIteracion = true;
			while ( true ){
				k++;
				double frt = inWho.Math_func( inCode,
					                          inLogX ? inEscalaX*Math.exp(rt) : inEscalaX*rt,
						                      inVal_0, inVal_1, inVal_2, inVal_3 );
				if ( isOut ){
					numRT[ k ]=      rt;
					numRTesc[ k ]=   inLogX ? inEscalaX*Math.exp(rt) : inEscalaX*rt;
					numFRT[ k ]=     frt;
				}
				// Running out of evaluations or getting an invalid value leaves doNextIteracion
				// true, which is the failure path below.
				if ( k > itMaxZReal || isNaN( frt ) ) break;
				double fprt = frt;
				boolean auxBucle2 = true;
				// Deflation divides by rt minus each root already found, so converged roots are
				// not found again. Closer than inSeparacionX to one of them, rt is nudged by
				// inPasoX and the evaluation is not counted.
				if ( j>0 ) {
					for ( int i=0; i<j && auxBucle2; i++ ){
						double tem = rt-est[i];
						if ( Math.abs( tem ) > inSeparacionX ){ fprt /= tem; }else{ rt += inPasoX; k--; auxBucle2=false; }
					}
				}
				// Convergence needs both the raw and the deflated value below inEpsY.
				doNextIteracion = !( Math.abs( frt ) < inEpsY ) || !( Math.abs( fprt ) < inEpsY );
				if ( auxBucle2 && doNextIteracion ){
					// The first three evaluations only collect the values at p, p1 and p2; x0, x1
					// and x2 hold function values, not abscissas.
					if ( k ==  1 ){
						rt = p1;
						x0 = fprt;
					}else if ( k == 2 ){
						rt = p2;
						x1 = fprt;
					}else if ( k == 3 ){
						x2 = fprt;
						double d = -0.5;
						// The base step is a tenth of the estimate, or -1 for a zero estimate, and
						// is scaled by the ratio di from the parabola through the three values.
						h = (( est[j]==0 ? -1 : -0.1 * est[j]));
						double dd = 0.5;
						double bi = 0.25 * (x0 - x1);
						double den = bi * bi + x2 * ((-0.5) * (x0 + x1) + x2);
						den =  (den  >  0.0)  ?  Math.sqrt(den)  :  0.0;
						double dn = bi + den;
						double dm = bi - den;
						// Picks the larger-magnitude root of the quadratic denominator for
						// stability; a zero denominator becomes 1 to avoid division by zero.
						den = (Math.abs(dn) > Math.abs(dm)) ? dn : dm;
						if (den == 0.0) den = 1.0;
						di = -x2 / den;
						h *= di;
						rt += h;
						if ( Math.abs( h ) < Math.abs( rt ) * digt ) doNextIteracion = false;
					}else{
						// A new value more than ten times the last one is not accepted into the
						// parabola; only the halving below moves rt then.
						if ( Math.abs(fprt) < Math.abs(x2*10) ) {
							x0 = x1;
							x1 = x2;
							x2 = fprt;
							double d = di;
							double dd = 1.0 + d;
							// General parabolic step through the last three values, with d the
							// ratio between successive steps.
							double bi = x0 * d * d - x1 * dd * dd + x2 * (dd + d);
							double den = bi * bi - 4.0 * x2 * d * dd * (x0 * d - x1 * dd + x2);
							den =  (den  >  0.0)  ?  Math.sqrt(den)  :  0.0;
							double dn = bi + den;
							double dm = bi - den;
							den = (Math.abs(dn) > Math.abs(dm)) ? dn : dm;
							if (den == 0.0) den = 1.0;
							di = -dd * (x2 + x2) / den;
							h *= di;
							rt += h;
							if ( Math.abs( h ) < Math.abs( rt ) * digt ) doNextIteracion = false;
						}
					}
					// On every continuing pass, including the first two, step and ratio are halved
					// and rt is pulled back, leaving it halfway along the last step.
					if ( doNextIteracion ) { di *= 0.5; h *= 0.5; rt -= h; }
				}
				// The converged root stays in est[j] in working space and later roots are deflated
				// by it.
				if ( !doNextIteracion ){ est[j]=rt; break; }
			}
			// On failure the last iterate goes into the final slot and all estimates are mapped
			// back; roots already found keep their converged values.
			if ( doNextIteracion ){
				est[numInc-1]=rt;
				if ( inLogX ){ for ( int i=0; i<numInc; i++ ){ est[i] = Math.exp( est[i] ); } }
				for ( int i=0; i<numInc; i++ ){ est[i] *= inEscalaX; }
				if ( isDebugMath ){
					CDebugUtil.printMethod( "falloZReal "+inCode+"("+k+") orig "+auxEstOrig+", res "+est[numInc-1]+", val0 "+inVal_0+", val1 "+inVal_1, 5, false );
					if ( isOut ){
						for ( int i=0; i<=k; i++ ){
							CDebugUtil.println( i+"\trt "+numRT[i]+"\tx "+numRTesc[i]+"\t f(x) "+numFRT[i], false );
						}
					}
				}
				return true;
			}
		}
		if ( inLogX ){ for ( int i=0; i<numInc; i++ ){ est[i] = Math.exp( est[i] ); } }
		for ( int i=0; i<numInc; i++ ){ est[i] *= inEscalaX; }
		return false;
	}
	
	public static boolean Newton ( CMath_Newton inWho, int inCode, double [] est,
		                           double inValor_0, double inValor_1 ){
		// Zero bounds make isLim false, so no clamping and no log transform apply.
		return Newton ( inWho, inCode, est, inValor_0, inValor_1, false, 0, 0, 0, 0 );
	}
	
	public static boolean Newton ( CMath_Newton inWho, int inCode, double[] est,
		                           double inValor_0, double inValor_1,
		                           boolean isLog1, double inMin0, double inMax0, double inMin1, double inMax1 ){
		double eps = 1e-8;
		double paso = 1e-6;
		int k=0;
		double [] y=      new double    [2];
		double [] f=      new double    [2];
		double [][] j=    new double [2][2];
		// Clamping applies only when both ranges are non-empty.
		boolean isLim    = inMin0 < inMax0 && inMin1 < inMax1;
		double [] estLast = new double [] { est[0], ( isLog1 ? Math.log ( est[1] ) : est[1] ) };
		double auxMin0 = inMin0;
		double auxMin1 = ( isLog1 ? Math.log ( inMin1 ) : inMin1 );
		double auxMax0 = inMax0;
		double auxMax1 = ( isLog1 ? Math.log ( inMax1 ) : inMax1 );
		// With isLog1 the second unknown iterates as a log, which needs positive est[1] and
		// bounds; it is exponentiated around each callback so Math_sistema always sees real
		// values.
		if ( isLog1 ) { est[1]     = Math.log ( est[1] );     }
		for ( ; k<itMaxNewton; k++ ){
			if ( isLog1 ) { est[1] = Math.exp ( est[1] );     }
			if ( inWho.Math_sistema ( inCode, est, f, inValor_0, inValor_1 ) ){
				if ( isDebugMath ) CDebugUtil.printMethod("falloNewton1_"+inCode+"(NaN)["+k+"]:"+inValor_0+", "+inValor_1+", min "+inMin0+", "+inMin1+", max "+inMax0+", "+inMax1, 5, false);
				return true;
			}
			if ( isLog1 ) { est[1] = Math.log ( est[1] );     }
			// Passes the current residuals f as f0, so each Jacobian costs only two extra system
			// evaluations.
			if ( Newton_Jacobi( inWho, inCode, est, j, f, inValor_0, inValor_1, isLog1, paso, paso, paso ) ){// calcula j[][].
				if ( isDebugMath ) CDebugUtil.printMethod("falloNewton2_"+inCode+"(NaN)["+k+"]:"+inValor_0+", "+inValor_1+", min "+inMin0+", "+inMin1+", max "+inMax0+", "+inMax1, 5, false);
				if ( isLog1 ) { est[1] = Math.exp ( est[1] );  }
				return true;
			}
			// resuelve J*y = -f.
			double det = j[0][0]*j[1][1] - j[0][1]*j[1][0];
			// With a singular Jacobian no step can be solved, so both unknowns are nudged by paso.
			if ( det == 0 ){
				est[0] += paso; est[1] += paso;
			}else{
				y[0] = ( j[1][1]*(-f[0]) + j[0][1]*f[1] )/det;
				y[1] = ( j[1][0]*(f[0])  - j[0][0]*f[1] )/det;
				// Only half the Newton step is applied, damping overshoot.
				est[0] += 0.5*y[0];
				est[1] += 0.5*y[1];
			}
			// Convergence is judged on the full solved step, not the halved one.
			if ( Math.sqrt(y[0]*y[0]+y[1]*y[1]) < eps ){ if ( isLog1 ) { est[1] = Math.exp ( est[1] ); } return false; }// convergido.
			if ( isLim ) {
				// Out-of-range values are set to 99% of the bound plus 1% of the last accepted
				// value, e.g. min 0, last 2 gives 0.02.
				if ( est[0] < auxMin0 ){ est[0] = 0.99*auxMin0 + 0.01*estLast[0]; }else if ( est[0] > auxMax0 ){ est[0] = 0.99*auxMax0 + 0.01*estLast[0]; }
				if ( est[1] < auxMin1 ){ est[1] = 0.99*auxMin1 + 0.01*estLast[1]; }else if ( est[1] > auxMax1 ){ est[1] = 0.99*auxMax1 + 0.01*estLast[1]; }
				estLast[0] = est[0]; estLast[1] = est[1];
			}
		}
		// Iteration cap reached without convergence; est[1] is restored to real space before
		// failing.
		if ( isDebugMath ) CDebugUtil.printMethod("falloNewton3_"+inCode+"["+k+"]:"+inValor_0+", "+inValor_1+", min "+inMin0+", "+inMin1+", max "+inMax0+", "+inMax1, 5, false);
		if ( isLog1 ) { est[1] = Math.exp ( est[1] );  }
		return true;
	}

	
	/** Find Jacobi for both with the functions Fx and Fy.*/
	private static boolean Newton_Jacobi ( CMath_Newton inWho, int inCode, double [] est, double [][] j, double [] f0,
		                                   double inValor_0, double inValor_1,
			                               boolean inLog1, double epsx_0, double epsx_1, double epsx ){
		double [] f1= new double[2];
		double [] xm= new double[2];
		// Forward differences: each variable in turn is shifted by its step, with the log
		// coordinate converted for the callback; j[r][c] is the change of residual r per unit of
		// variable c.
		xm[0]=est[0]+epsx_0; xm[1]= est[1]; if ( inLog1 ) { xm[1] = Math.exp(xm[1]); }
		if ( inWho.Math_sistema( inCode, xm, f1, inValor_0, inValor_1 ) ) return true; if ( inLog1 ) { xm[1] = Math.log(xm[1]); }
		// Divides by epsx rather than epsx_0 or epsx_1; Newton passes the same paso for all three.
		j[0][0]=(f1[0]- f0[0])/(epsx);j[1][0]=(f1[1]- f0[1])/(epsx);
		xm[0]=est[0]; xm[1]=est[1]+epsx_1; if ( inLog1 ) { xm[1] = Math.exp(xm[1]); }
		if ( inWho.Math_sistema( inCode, xm, f1, inValor_0, inValor_1 ) ) return true; if ( inLog1 ) { xm[1] = Math.log(xm[1]); }
		j[0][1]=(f1[0]- f0[0])/(epsx);j[1][1]=(f1[1]- f0[1])/(epsx);
		return false;
	}
	
	
	/**
	 *  Secante - busca el valor de x entre inLim_1 e inLim_2 en el que la función vale 0;
	 *  inCode es el identificador para mappear la función.
	 *  @return true en caso de fallo.
	 */
	public static boolean Secante ( CMath_ZReal inWho, int inCode, double [] out, double inEscalaX, boolean inLogX, 
		                            double inVal_0, double inVal_1, double inVal_2, double inVal_3,
									double inLim_1, double inLim_2 ){
		double epsx = 1.e-8;
		double epsf = 1.e-8;
		double x3 = 0;
		double x4 = 0;
		double f4 = 0;
		double infX;
		double supX;
		// Orders the limits so infX ≤ supX whatever order the caller uses.
		if (inLim_1 < inLim_2){
			infX = inLim_1;
			supX = inLim_2;
		}else{
			infX = inLim_2;
			supX = inLim_1;
		}
		// Working-space coordinates; the limit values themselves are evaluated directly in real
		// space, the same points.
		double x1 = (inLogX ? Math.log( infX / inEscalaX ) : infX / inEscalaX );
		double x2 = (inLogX ? Math.log( supX / inEscalaX ) : supX / inEscalaX );
		double f1 =  inWho.Math_func( inCode, infX, inVal_0, inVal_1, inVal_2, inVal_3 ); 
		double f2 =  inWho.Math_func( inCode, supX, inVal_0, inVal_1, inVal_2, inVal_3 );
		// An invalid value at either limit writes NaN to out[0] and fails.
		if ( isNaN( f1 ) || isNaN( f2 ) ) {
			out[ 0 ]  = Double.NaN;
			if ( isDebugMath ) CDebugUtil.printMethod ( "falloSecante0_"+inCode+"(NaN): min "+infX+", "+" max "+supX+", "+" val "+inVal_0+", "+inVal_1+", "+inVal_2+", "+inVal_3, 3, false );
			f1 =  inWho.Math_func( inCode, infX, inVal_0, inVal_1, inVal_2, inVal_3 ); 
			f2 =  inWho.Math_func( inCode, supX, inVal_0, inVal_1, inVal_2, inVal_3 );
			return true;
		}
		// A limit that is already a root is returned at once.
		if ( Math.abs( f1 ) < epsf ) {
			out[0] =  ( ( inLogX ) ? ( inEscalaX * Math.exp( x1 ) ) : ( inEscalaX * x1 ) );
			return false;
		}
		if ( Math.abs( f2 ) < epsf ) {
			out[ 0 ]  = ( ( inLogX ) ? ( inEscalaX * Math.exp( x2 ) ) : ( inEscalaX * x2 ) );
			return false;
		}
		// Same signs at both limits: scan interior points at j/numDiv for numDiv=3,5,7,…, e.g. 1/3
		// and 2/3 and then 1/5 to 4/5, until the sign changes; x4 keeps the previous scanned
		// point.
		if ( f1/f2 > 0 ){
			double f3 = f1;
			int i=0;
			int numDiv = 3;
			while ( i<itMaxSecante && ( f1 / f3 > 0 ) ){
				x3 = x1;
				f3 = f1;
				for ( int j=1; j<numDiv && ( f1 / f3 > 0 ); j++, i++ ){
					x4 = x3;
					f4 = f3;
					x3 = x1 + j * ( x2 - x1 ) / numDiv;
					f3 =  inWho.Math_func( inCode, ( inLogX ? ( inEscalaX * Math.exp( x3 ) ) : ( inEscalaX * x3 ) ), inVal_0, inVal_1, inVal_2, inVal_3 );
					if ( Math.abs( f3 ) < epsf ) {
						out[ 0 ]  = ( ( inLogX ) ? ( inEscalaX * Math.exp( x3 ) ) : ( inEscalaX * x3 ) );
						return false;
					}
				}
				numDiv += 2;
			}
			// A sign change makes the last two scanned points the new bracket, possibly in reverse
			// order.
			if ( f1 / f3 < 0 ){
				x1 = x3;
				x2 = x4;
				f1 = f3;
				f2 = f4;
			}else{
				if ( isDebugMath ) CDebugUtil.printMethod("falloSecante1_"+inCode+": min "+infX+", "+" max "+supX+", "+" val "+inVal_0+", "+inVal_1+", "+inVal_2+", fmin "+f1+", fmax "+f2, 4, false );
				return true;
			}
		}
		// Still no sign change, so no bracket exists; fails without writing out[0].
		if ( f1 / f2 > 0 ){
			if ( isDebugMath ) CDebugUtil.printMethod("falloSecante2_"+inCode+": min "+infX+", "+" max "+supX+", "+" val "+inVal_0+", "+inVal_1+", "+inVal_2+", "+inVal_3, 3, false );
			return true;
		}else{
			// Ensures x1<x2 with the function values swapped alongside, using x3 as the temporary.
			if ( x1 > x2 ){
				//swap
				x3 = x2;
				x2 = x1;
				x1 = x3;
				x3 = f2;
				f2 = f1;
				f1 = x3;
			}
		}
		// Inverse linear interpolation of x as a function of f, taken at f=0; e.g.
		// (x=0,f=-1),(x=2,f=1) gives x3=1.
		x3 = Pol2ptos( f1, x1, f2, x2, 0 );
		double f3,lastF;
		f3 =  inWho.Math_func( inCode, ( inLogX ? ( inEscalaX * Math.exp( x3 ) ) : ( inEscalaX * x3 ) ), inVal_0, inVal_1, inVal_2, inVal_3 );
		lastF = f3;
		// These starting values make the first pass take the quadratic branch, since 1+x3 differs
		// from x3.
		f4 = 1000*f3;
		double lastX3 = 1+x3;
		for (int i=1;i<itMaxSecante && !isNaN(f4);i++){
			// When x3 has not moved and |f| did not at least halve, bisection replaces
			// interpolation.
			if ( lastX3 == x3 && Math.abs(lastF/f4) > 0.5 ){
				x4 = ( x1 + x2 )/2;
			}else x4 = Pol3ptos ( f1, x1, f2, x2, f3, x3, 0 );
			// Estimates outside the bracket are pulled to the midpoint between the violated end
			// and x3.
			if ( x4 > x2 ){
				x4 = ( x2 + x3 )/2;
			}else if ( x4 < x1 ){ x4 = ( x1 + x3 )/2; }
			lastF = f4;
			lastX3 = x3;
			f4 =  inWho.Math_func( inCode, ( inLogX ? ( inEscalaX * Math.exp( x4 ) ) : ( inEscalaX * x4 ) ), inVal_0, inVal_1, inVal_2, inVal_3 );
			// The sign of f4 against f1 picks which end to replace, so the bracket keeps a sign
			// change. When x3 is nearer that end, x3 becomes the end and x4 becomes the new x3.
			if ( f1 / f4 < 0 ) {
				if ( Math.abs(x2-x3) > Math.abs(x2-x4) ){
					//swap
					x2 = x4;
					f2 = f4;
				}else{
					//swapcruzado
					x2 = x3;
					f2 = f3;
					x3 = x4;
					f3 = f4;
				}
			}else{
				if ( Math.abs(x1-x3) > Math.abs(x1-x4) ){
					//swap
					x1 = x4;
					f1 = f4;
				}else{
					//swapcruzado
					x1 = x3;
					f1 = f3;
					x3 = x4;
					f3 = f4;
				}				
			}
			// Width is measured in working space.
			if ( Math.abs( x1 - x2 ) < epsx || Math.abs( f4 ) < epsf ) {
				out[ 0 ]  = ( ( inLogX ) ? ( inEscalaX * Math.exp( x4 ) ) : ( inEscalaX * x4 ) );
				return false;
			}
		}
		// On cap or invalid f4, out[0] still gets the last estimate, but the result is a failure.
		out[ 0 ]  = ( ( inLogX ) ? ( inEscalaX * Math.exp( x4 ) ) : ( inEscalaX * x4 ) );
		if ( isDebugMath ) CDebugUtil.printMethod ( "falloSecante3_"+inCode+"(NaN "+isNaN(f4)+"): min "+infX+", "+" max "+supX+", "+" val "+inVal_0+", "+inVal_1+", "+inVal_2+", "+inVal_3, 3, false );
		return true;
	}//_secante

	
	//===============================================================  Interface  ===============================================================

	public interface CMath_ZReal {
		public double Math_func ( int inCode, double est, 
			                      double inValor_0, double inValor_1, double inValor_2, double inValor_3 );

		public double Math_getEscala ( int inCode );
		
		public boolean Math_funcResolver ( int inCode, double [] est,  
				 						   double inValor_0, double inValor_1, double inValor_2, double inValor_3,
				 						   int iteracion );
	}

	/**
	 * Fills y with two residuals at x and returns true on failure; Newton drives both residuals to
	 * zero.
	 */
	public interface CMath_Newton {
		public boolean Math_sistema ( int inCode, double [] x, double [] y,
			                          double inValor_0, double inValor_1 );
	}
	
}
