package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * Propiedades de una sustancia real
 *
 * Propiedades del Nitrógeno
 *
 */
public class _nitrogeno extends CSustReal {

    /**
     * crea object
     */
    public _nitrogeno(){
        M_MOL=28.0134;           // Peso molecular
        // T_MAX_X0 and T_MAX_X1 are derived from T_CRIT, so this line must precede them.
        T_CRIT=126.2;           // Temperatura Crítica  en K
        P_CRIT=3400000.0;           // Presión Crítica  en Pa
        D_CRIT=314.03;           // Densidad Crítica  en kg/m^3

        // T_REF (63.15 K) is 3.15 K above T_MIN (60 K). The transport lower limit rango.minT (55
        // K) lies below both.
        T_REF=63.15;  // Temperatura de Referencia para entalpias (valor de la temperatura de saturación)
        H_REF=0.0;        // Entalpía de Referencia en J/kg   (valor de la entalpía de saturación)
        S_REF=0.0;        // Entropía de Referencia en J/kg/K (valor de la entropía de saturación)
        T_MIN=60.0;  // límite inferior para la temperatura en K
        T_MAX=2.0e3;  // límite superior para la temperatura en K
        P_MIN=1000.0;  // límite inferior para la presión en Pa
        P_MAX=125e6;  // límite superior para la presión en Pa

        T_MIN_X0=55.0;    // Temperatura mínima para curvas de saturación (calidad=0)
        // 126.2 - 0.5 = 125.7 K.
        T_MAX_X0=T_CRIT-0.5; // Temperatura máxima para curvas de saturación (calidad=0)
        // The vapour curve starts at 43.9 K. That is 11.1 K under T_MIN_X0 (55 K) and 16.1 K under
        // T_MIN.
        T_MIN_X1=43.900000000004624;    // Temperatura mínima para curvas de saturación (calidad=1)
        D_MIN_X1=0.008713186746748808;  // Densidad mínima para curvas de saturación (calidad=1)
        // 126.2 - 1.0 = 125.2 K.
        T_MAX_X1=T_CRIT-1.0; // Temperatura máxima para curvas de saturación (calidad=1)

        CZAO_Tmax = 80 ;  // Temp máximo para calcular C0 (ZAO)
        EQS_Tmax  = 60 ;  // Temp máximo para calcular análisis EQS cercano a CV
        P_MAX_TCRIT=2e8; // Máxima presión para T...T_CRIT

        // rangos para variable de transporte
        rango.minP=10.0e3; rango.maxP=4.0e6;   // límites para la presión 
        // The pressure window above reaches 4.0e6 Pa, over P_CRIT (3.4e6 Pa).
        rango.minV=0.0005; rango.maxV=0.05;    // límites para el volúmen específico
        // The transport range tops out at 250 K, about twice T_CRIT and far below T_MAX (2000 K).
        rango.minT=55.0;   rango.maxT=250.0;    // límites para la temperatura
        rango.minH=0.0;    rango.maxH= 350e3;    // límites para la entalpía (valor absoluto)
        rango.minS=0.0;    rango.maxS=1.0e4;   // límites para la entropía (valor absoluto)

        // These codes go with pvt[1..34], ps[1..10], ds[1..6] and cv[1..9]. A code and its
        // coefficient count are changed together.
        reynolds.code_PVT=4; // código de correlación para P,v,T
        reynolds.code_Ps=4;  // código de correlación para ps
        reynolds.code_Ds=2;  // código de correlación para densidad de saturación líquida
        reynolds.code_Cv=4;
        
        // coeficientes de la correlación de Reynolds para pvt
        reynolds.pvt[1]=296.790515164171;
        // Numbering starts at 1. Slot 0 of each array is never written by this constructor.
        reynolds.pvt[2]=0.17588995925697;
        reynolds.pvt[3]=13.8197604384933;
        reynolds.pvt[4]=-314.918412133921;
        reynolds.pvt[5]=4403.0015023938;
        reynolds.pvt[6]=-545358.971644916;
        reynolds.pvt[7]=0.000484413320182919;
        reynolds.pvt[8]=-0.0518964416491365;
        reynolds.pvt[9]=0.000657265859197103;
        reynolds.pvt[10]=85129.9771713314;
        reynolds.pvt[11]=1.33459405162578e-08;
        reynolds.pvt[12]=0.000383381319826746;
        reynolds.pvt[13]=-0.0835421151028455;
        reynolds.pvt[14]=2.84874912286101e-07;
        reynolds.pvt[15]=-2.3829611627036e-07;
        reynolds.pvt[16]=-0.000148321912935764;
        reynolds.pvt[17]=5.6260585319054e-10;
        reynolds.pvt[18]=-2.98201050924595e-13;
        reynolds.pvt[19]=9.85319087685241e-11;
        reynolds.pvt[20]=-1.92002176056468e-14;
        reynolds.pvt[21]=-78225.0103373122;
        reynolds.pvt[22]=-551801.778744598;
        reynolds.pvt[23]=-0.572781957607352;
        reynolds.pvt[24]=325.760529488327;
        reynolds.pvt[25]=-1.34659309828737e-06;
        reynolds.pvt[26]=-1.92036423064911e-05;
        reynolds.pvt[27]=-3.94564337674524e-12;
        reynolds.pvt[28]=-2.44388245328965e-09;
        reynolds.pvt[29]=-1.50970602460077e-18;
        reynolds.pvt[30]=1.25854885346038e-16;
        reynolds.pvt[31]=-8.34271144923969e-24;
        reynolds.pvt[32]=-1.17299202018417e-22;
        reynolds.pvt[33]=9.0654482345573e-22;
        reynolds.pvt[34]=7.13602531283233e-06;

       // coeficientes de la correlación de Reynolds
        reynolds.ps[1]=8394.409444;
        // Ten ps values are filled for code 4, one more than the code 2 blocks in etileno, heptano
        // and hexano.
        reynolds.ps[2]=-1878.5191705;
        reynolds.ps[3]=-7.282229165;
        reynolds.ps[4]=0.01022850966;
        reynolds.ps[5]=0.0005556063825;
        reynolds.ps[6]=-5.944544662e-06;
        reynolds.ps[7]=2.715433932e-08;
        reynolds.ps[8]=-4.879535904e-11;
        reynolds.ps[9]=509.5360824;
        reynolds.ps[10]=1.95;

       // coeficientes de la correlación de Reynolds para ds
        reynolds.ds[1]=314.02991;
        // The ds block uses code 2 with six values, the same count as the other code 2 substances.
        reynolds.ds[2]=441.11015;
        reynolds.ds[3]=946.22994;
        reynolds.ds[4]=-2906.7111;
        reynolds.ds[5]=4478.5979;
        reynolds.ds[6]=-2274.6914;

        // coeficientes de la correlación de Reynolds
        reynolds.cv[1]=-218203.473713518;
        // Nine Cv values are filled for code 4. Each is a separate literal and none is computed
        // from the fields above.
        reynolds.cv[2]=10157.3580096247;
        reynolds.cv[3]=-165.50472165724;
        reynolds.cv[4]=743.17599919043;
        reynolds.cv[5]=-0.00514605623546025;
        reynolds.cv[6]=5.18347156760489e-06;
        reynolds.cv[7]=-1.05922170493616e-09;
        reynolds.cv[8]=298.389393363817;
        reynolds.cv[9]=3353.4061;
   }
}
