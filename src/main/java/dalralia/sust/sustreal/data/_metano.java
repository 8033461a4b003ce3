package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * Propiedades de una sustancia real
 *
 * Propiedades del Metano (Gas Natural) 
 *
 */
public class _metano extends CSustReal {

    /**
     * crea object
     */
    public _metano(){
        M_MOL=16.043;           // Peso molecular
        // T_MAX_X0 and T_MAX_X1 are derived from T_CRIT, so it is assigned first.
        T_CRIT=190.555;         // Temperatura Crítica  en K
        P_CRIT=4598800.0;       // Presión Crítica  en Pa
        D_CRIT=160.43;          // Densidad Crítica  en kg/m^3

       // T_REF is copied into ps[6] and ds[6] further down, so it must be assigned before those
       // lines. The copy is taken once, at construction, so a later change to T_REF does not reach
       // those slots.
       T_REF = 90.68;                        // Temperatura de Referencia en K
        H_REF=0.0;        // Entalpía de Referencia en J/kg  (valor de la entalpía de saturación)
        S_REF=0.0;        // Entropía de Referencia  en J/kg/K  (valor de la entropía de saturación)
        T_MIN=75.0;  // límite inferior para la temperatura en K
        T_MAX=1.7e3;  // límite superior para la temperatura en K
        P_MIN=300.0;  // límite inferior para la presión en Pa
        P_MAX=125e6;  // límite superior para la presión en Pa

        T_MIN_X0=65.0;         // Temperatura mínima para curvas de saturación (calidad=0)
        // 190.555 - 0.5 = 190.055 K.
        T_MAX_X0=T_CRIT-0.5;   // Temperatura máxima para curvas de saturación (calidad=0)
        // The vapour curve starts at 62.005 K, below T_MIN_X0 (65 K) and T_MIN (75 K).
        T_MIN_X1=62.004999999989764;         // Temperatura mínima para curvas de saturación (calidad=1)
        D_MIN_X1=0.001555998204610746800;  // Densidad mínima para curvas de saturación (calidad=1)
        // 190.555 - 1.0 = 189.555 K.
        T_MAX_X1=T_CRIT-1.0;   // Temperatura máxima para curvas de saturación (calidad=1)

        CZAO_Tmax = 120 ;  // Temp máximo para calcular C0 (ZAO)
        EQS_Tmax  =  80 ;  // Temp máximo para calcular análisis EQS cercano a CV
        P_MAX_TCRIT=2e8; // Máxima presión para T...T_CRIT

        // rangos para variable de transporte
        rango.minP=10.0e3; rango.maxP=5.0e6;   // límites para la presión 
        rango.minV=0.0005; rango.maxV=0.05;    // límites para el volúmen específico
        // The transport range starts 25 K above T_MIN. Its upper end, 500 K, is far below T_MAX
        // (1700 K).
        rango.minT=100;    rango.maxT=500.0;   // límites para la temperatura
        rango.minH=0.0;    rango.maxH=1.0e6;    // límites para la entalpía (valor absoluto)
        rango.minS=0.0;    rango.maxS=20e3;  // límites para la entropía (valor absoluto)

        // These codes go with the blocks filled below: pvt[1..34], ps[1..7], ds[1..6] and
        // cv[1..6].
        reynolds.code_PVT=4; // código de correlación para P,v,T
        reynolds.code_Ps =3;  // código de correlación para ps
        reynolds.code_Ds =3;  // código de correlación para densidad de saturación líquida
        reynolds.code_Cv =3;

        // coeficientes de la correlación de Reynolds para pvt
        reynolds.pvt[1]=518.253475866;
        reynolds.pvt[2]=-7.25929210183;
        reynolds.pvt[3]=413.766054566;
        reynolds.pvt[4]=-6321.67316855;
        reynolds.pvt[5]=334015.577724;
        reynolds.pvt[6]=-16825337.9982;
        reynolds.pvt[7]=0.0187884851902;
        reynolds.pvt[8]=-11.8673201223;
        reynolds.pvt[9]=2090.62618015;
        reynolds.pvt[10]=-407532.656958;
        reynolds.pvt[11]=-0.0000573917603241;
        reynolds.pvt[12]=0.0437711441593;
        reynolds.pvt[13]=-4.38766500673;
        reynolds.pvt[14]=0.0000113524630779;
        reynolds.pvt[15]=-0.0000507028240949;
        reynolds.pvt[16]=0.0228002199522;
        reynolds.pvt[17]=9.2561132959e-09;
        reynolds.pvt[18]=1.33865662546e-10;
        reynolds.pvt[19]=-0.000000165439044196;
        reynolds.pvt[20]=1.81030980110e-10;
        reynolds.pvt[21]=545753.645958;
        reynolds.pvt[22]=-36319228.1933;
        reynolds.pvt[23]=4.81463473761;
        reynolds.pvt[24]=156633.02262;
        reynolds.pvt[25]=0.0000789977010972;
        reynolds.pvt[26]=0.013999388121;
        reynolds.pvt[27]=-1.70656092212e-11;
        reynolds.pvt[28]=-0.0000455256623445;
        reynolds.pvt[29]=-2.29314170748e-14;
        reynolds.pvt[30]=8.31548197665e-12;
        reynolds.pvt[31]=6.84673626259e-20;
        reynolds.pvt[32]=-4.70845544152e-17;
        reynolds.pvt[33]=5.21465091383e-16;
        reynolds.pvt[34]=0.0000372992471469;

        // coeficientes de la correlación de Reynolds
        reynolds.ps[1]=4.7774858;
        reynolds.ps[2]=1.76065363;
        reynolds.ps[3]=-0.56788894;
        reynolds.ps[4]=1.32786231;
        reynolds.ps[5]=1.5;
        // Holds 90.68 K, the value of T_REF when this line runs.
        reynolds.ps[6]= T_REF;    // Temp referencia para ps
        // 11743.5675 Pa lies inside P_MIN..P_MAX (300 Pa to 125e6 Pa) and above rango.minP (10e3
        // Pa).
        reynolds.ps[7]= 11743.5675;  // Presión de referencia para ps

       // coeficientes de la correlación de Reynolds
        reynolds.ds[1]=451.562;
        reynolds.ds[2]=-0.178860165;
        reynolds.ds[3]=0.04838475;
        reynolds.ds[4]=-0.01848987;
        reynolds.ds[5]=0.36;
        // Holds the same copy of T_REF as ps[6], 90.68 K.
        reynolds.ds[6]= T_REF;    // Temp referencia para ds

        // coeficientes de la correlación de Reynolds
        reynolds.cv[1]=1347.4061;
        reynolds.cv[2]=135.51206;
        reynolds.cv[3]=-29.3910458;
        reynolds.cv[4]=2.127746;
        reynolds.cv[5]=2446.566;
        reynolds.cv[6]=2009.152;
   }
}
