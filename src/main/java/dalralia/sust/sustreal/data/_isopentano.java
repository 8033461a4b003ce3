package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * Propiedades de una sustancia real: ISOpentano
 *
 */
public class _isopentano extends CSustReal {
    
    /**
     * crea object
     */
    public _isopentano(){
        M_MOL=72.150;   // Peso molecular
        // T_MAX_X0 and T_MAX_X1 are derived from T_CRIT, so this line must stay ahead of them.
        T_CRIT=460.98;   // Temperatura Crítica  en K
        P_CRIT=3.40890e6; // Presión Crítica  en Pa
        D_CRIT=216.38;   // Densidad Crítica  en kg/m^3

        T_REF=233.15;      // Temperatura de Referencia para entalpias  en K
        H_REF=0.0;        // Entalpía de Referencia en J/kg    (valor de la entalpía de saturación)
        S_REF=0.0;        // Entropía de Referencia en J/kg/K  (valor de la entropía de saturación)
        T_MIN=215.0;  // límite inferior para la temperatura en K
        // T_MAX (1400 K) is well above the transport limit rango.maxT (1000 K).
        T_MAX=1400.0;  // límite superior para la temperatura en K
        P_MIN=1000.0;  // límite inferior para la presión en Pa
        P_MAX=125e6;  // límite superior para la presión en Pa

        T_MIN_X0=180.0;    // Temperatura mínima para curvas de saturación (calidad=0)
        // 460.98 - 0.5 = 460.48 K.
        T_MAX_X0=T_CRIT-0.5; // Temperatura máxima para curvas de saturación (calidad=0)
        // The vapour curve starts at 186.93 K, 6.93 K above T_MIN_X0 (180 K) and below T_MIN (215
        // K).
        T_MIN_X1=186.92999999993793;   // Temperatura mínima para curvas de saturación (calidad=1)
        D_MIN_X1=0.004642483900447500;  // Densidad mínima para curvas de saturación (calidad=1)
        // 460.98 - 1.0 = 459.98 K.
        T_MAX_X1=T_CRIT-1.0; // Temperatura máxima para curvas de saturación (calidad=1)

        CZAO_Tmax = 300 ;  // Temp máximo para calcular C0 (ZAO)
        EQS_Tmax  = 220 ;  // Temp máximo para calcular análisis EQS cercano a CV
        P_MAX_TCRIT=2e8; // Máxima presión para T...T_CRIT

        // rangos para variable de transporte
        rango.minP=10.0e3; rango.maxP=4.0e6;   // límites para la presión 
        rango.minV=0.0005; rango.maxV=0.05;    // límites para el volúmen específico
        rango.minT=200.0;  rango.maxT=1000.0;    // límites para la temperatura
        rango.minH=0.0;    rango.maxH= 1.5e6;    // límites para la entalpía (valor absoluto)
        rango.minS=-1000.0; rango.maxS=9e3;   // límites para la entropía (valor absoluto)

        // These codes go with pvt[1..12], ps[1..10], ds[1..6] and cv[1..4].
        reynolds.code_PVT=2; // código de correlación para P,v,T
        reynolds.code_Ps=2;  // código de correlación para ps
        reynolds.code_Ds=2;  // código de correlación para densidad en saturación
        reynolds.code_Cv=6;  // código de correlación para Calor específico

        // coeficientes de la correlación de Reynolds para P,v,T
        reynolds.pvt[1]=115.2638;
        reynolds.pvt[2]=1.105421e-3;
        reynolds.pvt[3]=184.5091;
        reynolds.pvt[4]=36395450;
        reynolds.pvt[5]=1257944000.0;
        reynolds.pvt[6]=11867330000.0;
        reynolds.pvt[7]=1.485342e-5;
        reynolds.pvt[8]=0.9127686;
        reynolds.pvt[9]=86.66134;
        reynolds.pvt[10]=177960.2;
        reynolds.pvt[11]=3.991801e-9;
        reynolds.pvt[12]=8.788781e-6;

       // coeficientes de la correlación de Reynolds para ps
        reynolds.ps[1]=-6.6220707;
        reynolds.ps[2]=0.5501804;
        reynolds.ps[3]=-1.9645926;
        reynolds.ps[4]=0.88295088;
        reynolds.ps[5]=-1.0240822;
        reynolds.ps[6]=-4.4620424;
        reynolds.ps[7]=7.9209958;
        reynolds.ps[8]=-0.86762249;
        reynolds.ps[9]=300;
        // The value 3408895.10 agrees with P_CRIT (3.40890e6 Pa) to six digits, but it is a
        // separate literal. Editing P_CRIT does not change it.
        reynolds.ps[10]=3408895.10;
       
       // coeficientes de la correlación de Reynolds para ds
        reynolds.ds[1]=216.37787;
        reynolds.ds[2]=515.44885;
        reynolds.ds[3]=101.03369;
        reynolds.ds[4]=301.333;
        reynolds.ds[5]=-1269.6332;
        reynolds.ds[6]=1103.5964;

        reynolds.cv[1]=24294.906;
        reynolds.cv[2]=-246.67775;
        reynolds.cv[3]=6.4031034;
        reynolds.cv[4]=-0.0023405578;
    }
}
