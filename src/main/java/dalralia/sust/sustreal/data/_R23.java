/*
 * Sets up the R-23 instance of CSustReal. Its constructor assigns constants to inherited fields:
 * critical and reference values, limits, the rango bounds and the coefficient arrays held by
 * reynolds. Two limits are computed from T_CRIT, so that field is assigned before them.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * <b>_R23</b> es una subclase de
 * {@link dalralia.sust.sustreal.CSustReal} para describir termodinámicamente
 * a <b>R23</b> (Trifluorometano, CHF3, R-23).
  * 
 */
public class _R23 extends CSustReal {
    
    /**
     * Inicializa las propiedades físicas del R-23, los intervalos de validez
     * y los coeficientes de las ecuaciones de Reynolds.
     */
    public  _R23(){
    M_MOL = 70.02;
	T_CRIT = 299.07;
	P_CRIT = 4835800.0;
	D_CRIT = 525.02;
	T_REF = 150.00;
	H_REF = 0.0;
	S_REF = 0.0;
	T_MIN = 130.00;
	T_MAX = 650.00;
	P_MIN = 300.00;
	P_MAX = 40000000.00;
	T_MIN_X0 = 120.00;
	// This gives 298.57, from 299.07 - 0.50. T_MAX_X1 below gives 290.07, from 299.07 - 9.00,
	// which is a wider margin below T_CRIT.
	T_MAX_X0 = T_CRIT - 0.50;
    T_MIN_X1 = 120.00;
	D_MIN_X1 = 0.005396810499440076;
	T_MAX_X1 = T_CRIT - 9.00;
	CZAO_Tmax = 220.00;
	EQS_Tmax = 190.00;
	P_MAX_TCRIT = 55000000.0;

    rango.minP = 10000.0;
    rango.maxP = 6000000.0;
    rango.minV = 0.0005;
    rango.maxV = 0.05;
    // This window of 200 to 400 is narrower than the span of 130 to 650 set by T_MIN and T_MAX
    // above.
    rango.minT = 200.0;
    rango.maxT = 400.0;
    rango.minH = 0.0;
    rango.maxH = 500000.0;
    rango.minS = 0.0;
    rango.maxS = 4000.0;

      reynolds.code_PVT= 1   ; 
      // Unlike the other three codes, which are 1, code_Ps is 8. The ps values below also follow a
      // different pattern from those of the R-22 class.
      reynolds.code_Ps = 8   ;  
      reynolds.code_Ds = 1   ;  
      reynolds.code_Cv = 1   ;    

    reynolds.pvt[1]= 118.7482;
    reynolds.pvt[2]= 7.80347723e-5;
    reynolds.pvt[3]= -125.740395;
    reynolds.pvt[4]= -0.0209263831;
    reynolds.pvt[5]= 2.16566424e-4;
    reynolds.pvt[6]= -2.52905160e-7;
    reynolds.pvt[7]= 5.17269509e11;
    reynolds.pvt[8]= 0.167967396;
    reynolds.pvt[9]= 2.33504859e-4;
    reynolds.pvt[10]= -6.94467544e-7;
    reynolds.pvt[11]= 7.59664683e-10;
    reynolds.pvt[12]= -1.38278797e9;
    reynolds.pvt[13]= -4293.23755;
    reynolds.pvt[14]= 9.96617861;
    reynolds.pvt[15]= 0.0;
    reynolds.pvt[16]= -4.83394763e-6;
    reynolds.pvt[17]= 0.0;
    reynolds.pvt[18]= 5.5;
    reynolds.pvt[19]= 0.0;
    reynolds.pvt[20]= 8329.62;

    reynolds.ps[1]= 681.234858;
    reynolds.ps[2]= -10173.2931;
    reynolds.ps[3]= -144.51423;
    reynolds.ps[4]= 1.00348278;
    reynolds.ps[5]= -0.00158761756;
    reynolds.ps[6]= +1.26698956e-06;
    
    reynolds.ds[1]= 525.0191523;
    reynolds.ds[2]= 1015.21793;
    reynolds.ds[3]= -405.3534286;
    reynolds.ds[4]= 2309.256114;
    reynolds.ds[5]= -1700.088257;
    
    // Only cv[1] to cv[4] are set, one entry fewer than in the R-22 data. As in the other arrays,
    // index 0 is not touched.
    reynolds.cv[1]= 319.3727465;
    reynolds.cv[2]= -0.05698757731;
    reynolds.cv[3]= 0.005299352295;
    reynolds.cv[4]= -5.994244055e-06;
    }
}
