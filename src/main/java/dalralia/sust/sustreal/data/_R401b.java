/*
 * Configures a CSustReal for R401b with the same layout as the R401a class. It sets constant
 * critical, reference and limit values, the rango bounds, and code-102 coefficient arrays in
 * reynolds. Compared with R401a, pvt entries 3 to 6, 8 to 11 and 13 to 19 stay the same, as does
 * cv apart from its group leaders. The values that change are pvt[1], the weights pvt[2], pvt[7]
 * and pvt[12], all of ps and all of ds. T_CRIT is assigned before the two bounds derived from it.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * <b>_R401b</b> es una subclase de
 * {@link dalralia.sust.sustreal.CSustReal} para describir termodinámicamente
 * a <b>R401b</b>.
  * 
 */
public class _R401b extends CSustReal {
    /**
     * Inicializa las propiedades físicas de R401b, los rangos de aplicación
     * y los coeficientes de las ecuaciones de Reynolds para mezclas.
     */
    public  _R401b(){
        M_MOL   =  94.44;
        T_CRIT   =        381.16;
        P_CRIT   =      4565500.0;
        D_CRIT   =      510.20408;
        T_REF    =         273.15;
        H_REF    =       200000.0;
        S_REF    =       1000.0;
        T_MIN    =           190.0;
        T_MAX    = 600.0;
        P_MIN    =  500.0;
        P_MAX    = 125000000.0;
        T_MIN_X0 =150.0;
        // This gives 381.16 - 0.5 = 380.66. T_MAX_X1 below gives 381.16 - 3.5 = 377.66.
        T_MAX_X0 =T_CRIT-0.5;
        T_MIN_X1 = 153.80999999994913;
        D_MIN_X1 =0.007358506153879671;
        T_MAX_X1 = T_CRIT-3.5;
        CZAO_Tmax   = 250.0;
        // The value is -1.0, as in the other blends, and unlike the positive values in the
        // pure-substance classes.
        EQS_Tmax    = -1.0;
        P_MAX_TCRIT = 200000000.0;

        rango.minP = 10000.0;
        rango.maxP = 5500000.0;
        rango.minV = 0.0005;
        rango.maxV = 0.05;
        rango.minT = 220.0;
        rango.maxT = 400.0;
        rango.minH = 200000.0;
        // maxH here is 650000.0, against 800000.0 in R401a, and minS is 0.0, against 500.0.
        rango.maxH = 650000.0;
        rango.minS = 0.0;
        rango.maxS = 3500.0;

      reynolds.code_PVT=102; 
      reynolds.code_Ps =102; 
      reynolds.code_Ds =102; 
      reynolds.code_Cv =102; 
     
      // The weights pvt[2], pvt[7] and pvt[12] add up as 0.57885 + 0.18587 + 0.23528 = 1.0. cv[1],
      // cv[8] and cv[15] repeat them exactly.
      reynolds.pvt[1]= 88.03155442609064;
      reynolds.pvt[2]= 0.57885;
      reynolds.pvt[3]= 369.16;
      reynolds.pvt[4]= 4977000.0;
      reynolds.pvt[5]= 0.2214;
      reynolds.pvt[6]= 0.036;
      reynolds.pvt[7]= 0.18587;
      reynolds.pvt[8]= 386.44;
      reynolds.pvt[9]= 4519800.0;
      reynolds.pvt[10]= 0.2752;
      reynolds.pvt[11]= -0.04;
      reynolds.pvt[12]= 0.23528;
      reynolds.pvt[13]= 395.39;
      reynolds.pvt[14]= 3616000.0;
      reynolds.pvt[15]= 0.2859;
      reynolds.pvt[16]= 0.049;
      reynolds.pvt[17]= -0.02652;
      reynolds.pvt[18]= 0.00052;
      reynolds.pvt[19]= -0.01314;
    
      reynolds.ps[1]= 56.2796  ;
      reynolds.ps[2]= -3860.68 ;
      reynolds.ps[3]= -6.60554 ;
      reynolds.ps[4]= 1.07e-05 ;
      // ps[5] to ps[7] are midpoints of the first and third groups. For example, (-3860.68 +
      // -4635.81) / 2 = -4248.245. ps[8], at 1.32e-05, is just under the exact midpoint of
      // 1.325e-05.
      reynolds.ps[5]= 65.77185 ;
      reynolds.ps[6]= -4248.245;
      reynolds.ps[7]= -8.09624;
      reynolds.ps[8]= 1.32e-05 ;
      reynolds.ps[9]= 75.2641  ;
      reynolds.ps[10]= -4635.81;
      reynolds.ps[11]= -9.58694;
      reynolds.ps[12]= 1.58e-05;
	   
      reynolds.ds[1]=  2.301857   ;
      reynolds.ds[2]=  2.833603   ;
      reynolds.ds[3]=  1.826214   ;
      reynolds.ds[4]= -1.362305   ;
      // Unlike R401a, which has 0.0 in this slot, ds[5] is nonzero here.
      reynolds.ds[5]= -4.522461   ;
      reynolds.ds[6]=  0.5891813  ;
      
      reynolds.cv[1]= 0.57885   ;
      reynolds.cv[2]= 6.16437   ;
      reynolds.cv[3]= 0.0173407 ;
      reynolds.cv[4]= 5.57618e-05;
      reynolds.cv[5]= -1.405e-07;
      reynolds.cv[6]= 1e-10     ;
      reynolds.cv[7]= -3.68814e-14;
      reynolds.cv[8]= 0.18587   ;
      reynolds.cv[9]= 2.07200   ;
      reynolds.cv[10]= 0.05722  ;
      reynolds.cv[11]= -3.48e-05;
      reynolds.cv[12]= 8.1e-09  ;
      reynolds.cv[13]=        0 ;
      reynolds.cv[14]= 0        ;
      reynolds.cv[15]= 0.23528  ;
      reynolds.cv[16]= -41.3059 ;
      reynolds.cv[17]= 0.587312 ;
      reynolds.cv[18]= -0.00233021;
      reynolds.cv[19]= 5.1778e-06 ;
      reynolds.cv[20]= -5.9e-09   ;
      reynolds.cv[21]= + 2.87937e-12;
}
}
