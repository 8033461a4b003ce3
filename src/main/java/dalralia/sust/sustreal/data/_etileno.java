package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * Propiedades de una sustancia real
 *
 * Propiedades del Etileno (Eteno) 
 *
 */
public class _etileno extends CSustReal {
    
    /**
     * crea object
     */
    public _etileno(){
        // The constructor only assigns inherited fields. T_MAX_X0 and T_MAX_X1 below are computed
        // from T_CRIT, so T_CRIT must be assigned before them.
        M_MOL=28.054;   // Peso molecular
        T_CRIT=282.65;   // Temperatura Crítica  en K
        P_CRIT=5.075e6; // Presión Crítica  en Pa
        D_CRIT=216.67;   // Densidad Crítica  en kg/m^3

        T_REF=150.0;      // Temperatura de Referencia para entalpias  en K
        H_REF=0.0;        // Entalpía de Referencia en J/kg    (valor de la entalpía de saturación)
        S_REF=0.0;        // Entropía de Referencia en J/kg/K  (valor de la entropía de saturación)
        T_MIN=130.0;  // límite inferior para la temperatura en K
        T_MAX=1000.0;  // límite superior para la temperatura en K
        P_MIN=1000.0;  // límite inferior para la presión en Pa
        P_MAX=125e6;  // límite superior para la presión en Pa

        T_MIN_X0=125.0;    // Temperatura mínima para curvas de saturación (calidad=0)
        // 282.65 - 0.5 = 282.15 K.
        T_MAX_X0=T_CRIT-0.5; // Temperatura máxima para curvas de saturación (calidad=0)
        // The vapour side starts at 100.55 K. That is 24.45 K below T_MIN_X0 (125 K) and also
        // below T_MIN (130 K).
        T_MIN_X1=100.5499999999673;   // Temperatura mínima para curvas de saturación (calidad=1)
        D_MIN_X1=0.0037286066421677797;  // Densidad mínima para curvas de saturación (calidad=1)
        // 282.65 - 4.0 = 278.65 K, which is 3.5 K under the liquid limit T_MAX_X0.
        T_MAX_X1=T_CRIT-4.0; // Temperatura máxima para curvas de saturación (calidad=1)

        CZAO_Tmax = 180.0 ;  // Temp máximo para calcular C0 (ZAO)
        EQS_Tmax  = 140.0 ;  // Temp máximo para calcular análisis EQS cercano a CV

        P_MAX_TCRIT=2e8; // Máxima presión para T...T_CRIT

        // rangos para variable de transporte
        rango.minP=10.0e3; rango.maxP=6.0e6;   // límites para la presión 
        // The transport pressure window reaches 6.0e6 Pa, above P_CRIT (5.075e6 Pa). Its lower
        // end, 10e3 Pa, is ten times P_MIN.
        rango.minV=0.0005; rango.maxV=0.05;    // límites para el volúmen específico
        // The transport temperatures, 150 to 600 K, sit inside T_MIN..T_MAX (130 to 1000 K). The
        // lower end equals T_REF.
        rango.minT=150.0;  rango.maxT=600.0;    // límites para la temperatura
        rango.minH=0.0;    rango.maxH= 1.0e6;    // límites para la entalpía (valor absoluto)
        rango.minS=-500.0; rango.maxS=10.0e3;   // límites para la entropía (valor absoluto)
       
        // Each code is set alongside the coefficient block filled below it: code_PVT 3 with
        // pvt[1..21], code_Ps 2 with ps[1..9], code_Ds 2 with ds[1..6], and code_Cv 2 with
        // cv[1..8]. A code and its block are edited together.
        reynolds.code_PVT=3; // código de correlación para P,v,T
        reynolds.code_Ps=2;  // código de correlación para ps
        reynolds.code_Ds=2;  // código de correlación para densidad en saturación
        reynolds.code_Cv=2;  // código de correlación para Calor específico

        // coeficientes de la correlación Reynolds para P,v,T
        reynolds.pvt[1]=296.367;
        // Coefficients are numbered from 1. Index 0 of each array is never written by this
        // constructor.
        reynolds.pvt[2]=0.6199009568;
        reynolds.pvt[3]=-548.0331377;
        reynolds.pvt[4]=59390.28162;
        reynolds.pvt[5]=-29784569.92;
        reynolds.pvt[6]=1410862498.0;
        reynolds.pvt[7]=0.002099253547;
        reynolds.pvt[8]=-0.3023961281;
        reynolds.pvt[9]=212.6582512;
        reynolds.pvt[10]=4.064840279e-06;
        reynolds.pvt[11]=-0.004409410402;
        reynolds.pvt[12]=4.569939966e-10;
        reynolds.pvt[13]=6.18824446e-06;
        reynolds.pvt[14]=5.11618959e-10;
        reynolds.pvt[15]=59205.92324;
        reynolds.pvt[16]=-38685854.34;
        reynolds.pvt[17]=6383210497.0;
        reynolds.pvt[18]=-3.45228547;
        reynolds.pvt[19]=2067.324621;
        reynolds.pvt[20]=-217912.5512;
        reynolds.pvt[21]=2.1e-05;

        // coeficientes de la correlación de Reynolds para ps
        reynolds.ps[1]=-5.8351826;
        reynolds.ps[2]=-0.10535323;
        reynolds.ps[3]=-1.4231237;
        reynolds.ps[4]=-0.42199146;
        reynolds.ps[5]=-1.8385922;
        reynolds.ps[6]=11.504786;
        reynolds.ps[7]=-15.509321;
        reynolds.ps[8]=-106.01457;
        reynolds.ps[9]=200;

        // coeficientes de la correlación de Reynolds para ds
        reynolds.ds[1]=216.67533;
        reynolds.ds[2]=272.38643;
        reynolds.ds[3]=673.25682;
        reynolds.ds[4]=-1287.9223;
        reynolds.ds[5]=1355.3807;
        reynolds.ds[6]=-460.55649;


       // coeficientes de la correlación de Reynolds
        reynolds.cv[1]=1065.7565;
        reynolds.cv[2]=-2.5996503;
        reynolds.cv[3]=0.0030370139;
        reynolds.cv[4]=0.000075775277;
        reynolds.cv[5]=-2.5613127e-07;
        reynolds.cv[6]=3.5699585e-10;
        reynolds.cv[7]=-2.3618747e-13;
        reynolds.cv[8]=6.10952970e-17;

    };    
}
