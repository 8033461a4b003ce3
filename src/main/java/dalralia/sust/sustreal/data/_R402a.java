/*
 * Configures a CSustReal for the zeotropic blend R402a using the code-102 layout. The constructor
 * sets critical, reference and limit values, the rango bounds, and the coefficient arrays in
 * reynolds. The pvt groups are in a different order from the R401 classes. The values 369.16,
 * 4977000.0, 0.2214 and 0.036, which those classes hold at pvt[3] to pvt[6], appear here at
 * pvt[13] to pvt[16]. The weight pvt[12] is the largest of the three. As elsewhere, T_CRIT is
 * assigned before the bounds computed from it.
 */
package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * <b>_R402a</b> es una subclase de
 * {@link dalralia.sust.sustreal.CSustReal} para describir termodinámicamente
 * a <b>R402a</b> (mezcla zeotrópica).
 */
public class _R402a extends CSustReal {
    /**
     * Inicializa las propiedades físicas de R402a, los rangos de aplicación
     * y los coeficientes de las ecuaciones de Reynolds para mezclas.
     */
    public  _R402a(){
        M_MOL   =  94.71;
        T_CRIT   =       355.76;
        P_CRIT   =     4460900.0;
        D_CRIT   =     530.78556;
        T_REF    =       273.15;
        H_REF    =      200000.0;
        S_REF    =      1000.0;
        T_MIN    =           190.0;
        T_MAX    = 600.0;
        P_MIN    =  500.0;
        P_MAX    = 125000000.0;
        T_MIN_X0 =140.0;
        // This gives 355.76 - 0.5 = 355.26. T_MAX_X1 below gives 355.76 - 6.0 = 349.76.
        T_MAX_X0 =T_CRIT-0.5;
        T_MIN_X1 = 142.45999999995286;
        D_MIN_X1 =0.00796185771811048;
        T_MAX_X1 = T_CRIT-6.0;
        // CZAO_Tmax is 230.0 here, against 250.0 in the R401 classes. The rango settings below
        // also lower maxT to 375.0.
        CZAO_Tmax   = 230.0;
        EQS_Tmax    = -1.0;
        P_MAX_TCRIT = 200000000.0;

        rango.minP = 10000.0;
        rango.maxP = 5000000.0;
        rango.minV = 0.0005;
        rango.maxV = 0.05;
        rango.minT = 200.0;
        rango.maxT = 375.0;
        rango.minH = 200000.0;
        rango.maxH = 650000.0;
        rango.minS = 0.0;
        rango.maxS = 3500.0;

      reynolds.code_PVT=102; 
      reynolds.code_Ps =102; 
      reynolds.code_Ds =102; 
      reynolds.code_Cv =102; 
    
      // The weights add up as 0.29986 + 0.04296 + 0.65718 = 1.0. cv[1], cv[8] and cv[15] repeat
      // them.
      reynolds.pvt[1]= 87.7805933903495;
      reynolds.pvt[2]= 0.29986;
      reynolds.pvt[3]= 339.19;
      reynolds.pvt[4]= 3595000.0;
      reynolds.pvt[5]= 0.301;
      reynolds.pvt[6]= 0.039;
      reynolds.pvt[7]= 0.04296;
      reynolds.pvt[8]= 369.9;
      reynolds.pvt[9]= 4257000.0;
      reynolds.pvt[10]= 0.152;
      reynolds.pvt[11]= 0.032;
      reynolds.pvt[12]= 0.65718;
      reynolds.pvt[13]= 369.16;
      reynolds.pvt[14]= 4977000.0;
      reynolds.pvt[15]= 0.2214;
      reynolds.pvt[16]= 0.036;
      reynolds.pvt[17]= 0.1478;
      reynolds.pvt[18]= 0.0158;
      reynolds.pvt[19]= 0.0839;
    
      reynolds.ps[1]= 51.1244 ;
      reynolds.ps[2]= -3470.27;
      reynolds.ps[3]= -5.85217;
      reynolds.ps[4]= 1.11e-05;
      // ps[5] to ps[7] are midpoints of the first and third groups. For example, (51.1244 +
      // 66.7012) / 2 = 58.9128. ps[8], at 1.33e-05, is close to the exact midpoint of 1.325e-05.
      reynolds.ps[5]= 58.9128 ;
      reynolds.ps[6]= -3750.795 ;
      reynolds.ps[7]= -7.090255 ;
      reynolds.ps[8]= 1.33e-05;
      reynolds.ps[9]= 66.7012 ;
      reynolds.ps[10]= -4031.32 ;
      reynolds.ps[11]= -8.32834;
      reynolds.ps[12]= 1.54e-05;
	   
      reynolds.ds[1]=  2.338105  ;
      reynolds.ds[2]=  2.891266  ;
      reynolds.ds[3]=  2.094202  ;
      reynolds.ds[4]= -3.296387  ;
      reynolds.ds[5]= -8.152344  ;
      reynolds.ds[6]=  0.6032181 ;
      
      reynolds.cv[1]= 0.29986    ;
      reynolds.cv[2]= 11.7014    ;
      reynolds.cv[3]= 0.0216411  ;
      reynolds.cv[4]= 8.68526e-05;
      reynolds.cv[5]= -1.127e-07 ;
      // cv[6], cv[7], cv[13] and cv[14] are explicit zeros. As a result, the first two seven-value
      // groups have fewer nonzero terms than the third.
      reynolds.cv[6]= 0         ;
      reynolds.cv[7]= 0         ;
      reynolds.cv[8]= 0.04296    ;
      reynolds.cv[9]= -1.009     ;
      reynolds.cv[10]= 0.07315;
      reynolds.cv[11]= -3.789e-05;
      reynolds.cv[12]= 7.6e-09  ;
      reynolds.cv[13]= 0        ;
      reynolds.cv[14]= 0        ;
      reynolds.cv[15]= 0.65718  ;
      // cv[16] to cv[20] match cv[2] to cv[6] of the R401 classes, where those entries follow the
      // first weight instead of the third.
      reynolds.cv[16]= 6.16437  ;
      reynolds.cv[17]= 0.0173407;
      reynolds.cv[18]= 5.57618e-05;
      reynolds.cv[19]= -1.405e-07;
      reynolds.cv[20]= 1e-10 ;
      reynolds.cv[21]= 3.68814e-14;
}
}
