package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * Propiedades de una sustancia real
 *
 * Propiedades del heptano
 *
 */
public class _heptano extends CSustReal {
    
    /**
     * crea object
     */
    public _heptano(){

        M_MOL=100.2;   // Peso molecular
        // T_MAX_X0 and T_MAX_X1 are derived from T_CRIT, so this assignment has to come before
        // them.
        T_CRIT=537.68;   // Temperatura Crítica  en K
        P_CRIT=2.6197435e6; // Presión Crítica  en Pa
        D_CRIT=197.6;   // Densidad Crítica  en kg/m^3

        T_REF=300.0;      // Temperatura de Referencia para entalpias  en K
        H_REF=0.0;        // Entalpía de Referencia en J/kg    (valor de la entalpía de saturación)
        S_REF=0.0;        // Entropía de Referencia en J/kg/K  (valor de la entropía de saturación)
        T_MIN=275.0;  // límite inferior para la temperatura en K
        T_MAX=1e3;  // límite superior para la temperatura en K
        P_MIN=500.0;  // límite inferior para la presión en Pa
        P_MAX=125e6;  // límite superior para la presión en Pa

        T_MIN_X0=230.0;    // Temperatura mínima para curvas de saturación (calidad=0)
        // 537.68 - 1 = 536.68 K.
        T_MAX_X0=T_CRIT-1; // Temperatura máxima para curvas de saturación (calidad=0)
        // The vapour curve starts at 237.13 K, 7.13 K above T_MIN_X0 (230 K). Both limits lie
        // below T_MIN (275 K).
        T_MIN_X1=237.12999999995986;     // Temperatura mínima para curvas de saturación (calidad=1)
        D_MIN_X1=0.005064580187226622;     // Densidad mínima para curvas de saturación (calidad=1)
        // 537.68 - 2 = 535.68 K, one kelvin below T_MAX_X0.
        T_MAX_X1=T_CRIT-2; // Temperatura máxima para curvas de saturación (calidad=1)


        CZAO_Tmax = 400 ;  // Temp máximo para calcular C0 (ZAO)
        EQS_Tmax  = 280 ;  // Temp máximo para calcular análisis EQS cercano a CV
        P_MAX_TCRIT=2e8; // Máxima presión para T...T_CRIT

        // rangos para variable de transporte
        rango.minP=10.0e3; rango.maxP=3.0e6;   // límites para la presión 
        rango.minV=0.0005; rango.maxV=0.05;    // límites para el volúmen específico
        // The transport range starts 5 K above T_MIN and ends at T_MAX (1000 K).
        rango.minT=280.0;  rango.maxT=1000.0;    // límites para la temperatura
        rango.minH=200.0e3;    rango.maxH= 2.5e6;    // límites para la entalpía (valor absoluto)
        rango.minS=-2.0e3; rango.maxS=8.0e3;   // límites para la entropía (valor absoluto)
       
        // códigos de correlación para P,v,T, ps, densidad en saturación y calor específico
        reynolds.code_PVT=2;
        reynolds.code_Ps=2;
        reynolds.code_Ds=2;
        reynolds.code_Cv=6;

        reynolds.pvt[1]=82.99504;
        reynolds.pvt[2]=2.246032e-3;
        reynolds.pvt[3]=208.299;
        reynolds.pvt[4]=50857460;
        reynolds.pvt[5]=3566396000.0;
        reynolds.pvt[6]=1622168000;
        reynolds.pvt[7]=1.065237e-5;
        reynolds.pvt[8]=0.5987922;
        reynolds.pvt[9]=7.736602;
        reynolds.pvt[10]=192938.6;
        reynolds.pvt[11]=5.291379e-9;
        reynolds.pvt[12]=9.611604e-6;

        reynolds.ps[1]=-7.2298764;
        reynolds.ps[2]=0.38607475;
        reynolds.ps[3]=-3.4216472;
        reynolds.ps[4]=0.46274432;
        reynolds.ps[5]=-9.7926124;
        reynolds.ps[6]=-42.058094;
        reynolds.ps[7]=75.468678;
        reynolds.ps[8]=317.58992;
        reynolds.ps[9]=400;

        reynolds.ds[1]=197.60405;
        reynolds.ds[2]=894.51237;
        reynolds.ds[3]=-1146.2908;
        reynolds.ds[4]=1799.6947;
        reynolds.ds[5]=-1725.0843;
        reynolds.ds[6]=970.88329;
       
        reynolds.cv[1]=119252.13;
        reynolds.cv[2]=-772.31363;
        reynolds.cv[3]=7.4463527;
        reynolds.cv[4]=-0.0030888167;
        // The last two Cv slots are written as 0.0 explicitly, so any value held there before
        // construction is replaced.
        reynolds.cv[5]=0.0;
        reynolds.cv[6]=0.0;

    }
}
