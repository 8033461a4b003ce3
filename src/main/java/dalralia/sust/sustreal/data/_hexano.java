package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * Propiedades de una sustancia real
 *
 * Propiedades del hexano (según Reynolds)
 *
 */
public class _hexano extends CSustReal {
    
    /**
     * crea object
     */
    public _hexano(){

        M_MOL=86.18;   // Peso molecular
        // T_MAX_X0 and T_MAX_X1 are derived from this value, so it must be set first.
        T_CRIT=506.13;   // Temperatura Crítica  en K
        P_CRIT=2.9263747e6; // Presión Crítica  en Pa
        D_CRIT=191.63;   // Densidad Crítica  en kg/m^3


        T_REF=250.0;      // Temperatura de Referencia para entalpias  en K
        H_REF=0.0;        // Entalpía de Referencia en J/kg    (valor de la entalpía de saturación)
        S_REF=0.0;        // Entropía de Referencia en J/kg/K  (valor de la entropía de saturación)

        T_MIN=248.0;    // límite inferior para la temperatura en K
        T_MAX=1e3;      // límite superior para la temperatura en K
        P_MIN=1200.0;   // límite inferior para la presión en Pa
        P_MAX=125e6;    // límite superior para la presión en Pa

        T_MIN_X0=210.0; // Temperatura mínima para curvas de saturación (calidad=0)
        // 506.13 - 2 = 504.13 K.
        T_MAX_X0=T_CRIT-2; // Temperatura máxima para curvas de saturación (calidad=0)
        // A round 220 K, 10 K above T_MIN_X0 (210 K). T_MIN (248 K) lies above both.
        T_MIN_X1=220.0;   // Temperatura mínima para curvas de saturación (calidad=1)
        D_MIN_X1=0.00601979077235460500; // Densidad mínima para curvas de saturación (calidad=1)
        // 506.13 - 1.5 = 504.63 K. Here the vapour limit ends 0.5 K above the liquid limit
        // T_MAX_X0.
        T_MAX_X1=T_CRIT-1.5; // Temperatura máxima para curvas de saturación (calidad=1)


        CZAO_Tmax = 380 ;  // Temp máximo para calcular C0 (ZAO)
        EQS_Tmax  = 280 ;  // Temp máximo para calcular análisis EQS cercano a CV
        P_MAX_TCRIT=2e8; // Máxima presión para T...T_CRIT

        // rangos para variable de transporte
        rango.minP=10.0e3; rango.maxP=3.5e6;    // límites para la presión 
        rango.minV=0.0005; rango.maxV=0.05;     // límites para el volúmen específico
        rango.minT=245.0;  rango.maxT=1000.0;   // límites para la temperatura
        rango.minH=200.0e3; rango.maxH= 2.5e6;   // límites para la entalpía (valor absoluto)
        rango.minS=-2.0e3; rango.maxS=8.0e3;   // límites para la entropía (valor absoluto)
       
        // códigos de correlación para P,v,T, ps, densidad en saturación y calor específico
        reynolds.code_PVT=2;
        reynolds.code_Ps=2;
        reynolds.code_Ds=2;
        reynolds.code_Cv=6;

        reynolds.pvt[1]=96.50393;
        reynolds.pvt[2]=1.928741e-3;
        reynolds.pvt[3]=164.0433;
        reynolds.pvt[4]=58754230;
        reynolds.pvt[5]=3426013000.0;
        reynolds.pvt[6]=215937300000.0;
        reynolds.pvt[7]=1.548178e-5;
        reynolds.pvt[8]= 1.1391;
        reynolds.pvt[9]= 47.69149;
        reynolds.pvt[10]=257631.8;
        reynolds.pvt[11]=3.689017e-9;
        reynolds.pvt[12]=7.805367e-6;

        reynolds.ps[1]=-7.0231374;
        reynolds.ps[2]=-0.21827311;
        reynolds.ps[3]=-1.992818;
        reynolds.ps[4]=0.39897963;
        reynolds.ps[5]=10.736773;
        reynolds.ps[6]=154.36086;
        reynolds.ps[7]=474.86454;
        reynolds.ps[8]=505.55122;
        reynolds.ps[9]=400;

        reynolds.ds[1]=191.6287;
        reynolds.ds[2]=-327.94532;
        reynolds.ds[3]=6201.7594;
        reynolds.ds[4]=-14823.173;
        reynolds.ds[5]=14904.295;
        reynolds.ds[6]=-5186.627;

        // Only cv[1..4] are written. Higher slots keep whatever the base class holds in them.
        reynolds.cv[1]=121493.5;
        reynolds.cv[2]=-783.79325;
        reynolds.cv[3]=7.4139795;
        reynolds.cv[4]=-0.0030234462;
    }
}
