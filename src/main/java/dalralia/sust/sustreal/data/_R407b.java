package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * _R407b declares no fields or methods of its own. The constructor writes every value into fields
 * inherited from CSustReal.
 */
public class _R407b extends CSustReal {

	
//***********************************************************************************************
//
//	constructor por defecto, aqui se incializan los parámetros Reynolds  y se definen 
//  rango de validese del Refri (optativo)
//
//***********************************************************************************************

	public _R407b(){
	M_MOL         =     0.0000000000E+00;   //kg/kmol
	T_CRIT        =     0.3592000000E+03;   //K
	P_CRIT        =     0.4652000000E+07;   //Pa
	// 488.2815 kg/m3 is about 1/0.002048, a critical specific volume near 0.00205 m3/kg that lies
	// inside rango.minV..maxV.
	D_CRIT        =     488.2815000000E+00;   //kg/m3
	T_REF         =     0.2731500000E+03;   //K		(nunca cambiar esto)
	// H_REF is 200000 J/kg, the same reference as _R407a (T_REF and S_REF are also the same).
	H_REF         =     0.2000000000E+06;   //J/kg	(nunca cambiar esto)
	S_REF         =     0.1000000000E+04;   //J/kg	(nunca cambiar esto)
	T_MIN         =     0.1000000000E+03;   //K Limite en temperatura inferior
	T_MAX         =     0.6000000000E+03;   //K                    superior 
	// From here to P_MAX_TCRIT every limit is -1.0, which is not a physical pressure in Pa or
	// temperature in K.
	P_MIN         =     -1.0E+0;   //Pa Limite en presiOn inferior
	P_MAX         =     -1.0E+0;   //Pa                   superior
	T_MIN_X0      =     -1.0E+0;   //Limite en T de valides de Boed vapor
	T_MAX_X0      =     -1.0E+0;   //Limite en T de valides de Boed vapor
	T_MIN_X1      =     -1.0E+0;   //Limite en T de valides de Boed liquido
	D_MIN_X1      =     -1.0E+0;   //Limite en D de valides de Boed liquido
	T_MAX_X1      =     -1.0E+0;   //Limite en T de valides de Boed liquido
	CZAO_Tmax     =     -1.0E+0;
	EQS_Tmax      =     -1.0E+0;
	P_MAX_TCRIT   =     -1.0E+0;   // KPa mximas para limite T ctrica

	//rango de datos
	rango.minP   = 10000.0;     //Pa
	rango.maxP   = 6000000.0;   //Pa
	rango.minV   = 0.0005;      //m3/kg
	rango.maxV   = 0.05;        //m3/kg
	rango.minT   = 200.0;       //K
	rango.maxT   = 375.0;       //K
	rango.minH   = 0.0;         //J/kg
	rango.maxH   = 450000.0;    //J/kg
	rango.minS   = -500.0;      //J/kg.K
	rango.maxS   = 3000.0;      //J/kg.K
			
	//designa las ecuaciones 
	reynolds.code_PVT  = 1;
	// All four equation codes are 1, the same as in _R407a.
	reynolds.code_Ps   = 1;
	reynolds.code_Ds   = 1;
	reynolds.code_Cv   = 1;

		
	//Datos reynolds para PVT  (desde el 1 al 20)
	
	reynolds.pvt[1 ] =  0.364921600000e4;   //Cp*			    
	// Arrays are written from index 1. pvt lists 20 entries, ps 12, ds 7 and cv 7.
	reynolds.pvt[2 ] =  0.000000000000e0;   //dpc 			    
	reynolds.pvt[3 ] = -0.115764116720e5;   //Tpc 			    
	reynolds.pvt[4 ] =  0.910892785300e4;   //pc 			    
	reynolds.pvt[5 ] = -0.426741173780e4;   //a-0-1r 			    
	reynolds.pvt[6 ] =  0.179763547490e5;   //b-0-1r 			    
	reynolds.pvt[7 ] =  0.000000000000e0;   //c-0-1r 			    
	reynolds.pvt[8 ] =  0.695163947910e4   ;   //a-0-2r 			    
	reynolds.pvt[9 ] = -0.585519964660e1   ;   //b-0-2r 			    
	reynolds.pvt[10] =  0.000000000000e0   ;   //c-0-2r 			    
	reynolds.pvt[11] =  0.000000000000e0;   //d-0-2r 			    
	reynolds.pvt[12] =  0.000000000000e0;   //a-0-3r 			    
	reynolds.pvt[13] = -0.129921067870e5;   //b-0-3r 			    
	reynolds.pvt[14] = -0.101852198270e6;   //c-0-3r 			    
	reynolds.pvt[15] =  0.000000000000e0;   //d-0-3r 			    
	reynolds.pvt[16] = -0.199256432030e7;   //--------			    
	reynolds.pvt[17] =  0.00000000000e0;   //--------			    
	reynolds.pvt[18] =  0.54750000000e1;   //--------			    
	reynolds.pvt[19] =  0.00000000000e0;   //--------			    
	reynolds.pvt[20] =  0.00000000000e0;   //--------		    
        
		
   //Datos reynolds para Ps    (desde el 1 al 12)
	
	reynolds.ps[1 ] =  0.228907300000e3;     //a-1-1r			    
	reynolds.ps[2 ] =  0.209983800000e2;     //b-1-1r			    
	reynolds.ps[3 ] =  0.185538900000e1;     //c-1-1r			    
	reynolds.ps[4 ] =  0.377830000000e0;     //d-1-1r			    
	reynolds.ps[5 ] =  0.232490200000e3;     //a-2-1r			    
	reynolds.ps[6 ] =  0.206426400000e2;     //b-2-1r			    
	reynolds.ps[7 ] =  0.204796200000e1;     //c-2-1r			    
	reynolds.ps[8 ] =  0.308296700000e0;     //d-2-1r			    
	reynolds.ps[9 ] =  0.236052800000e3;     //a-3-1r			    
	reynolds.ps[10] =  0.203760600000e2;     //b-3-1r  		    
	reynolds.ps[11] =  0.217732000000e1;     //c-3-1r  		    
	reynolds.ps[12] =  0.250429000000e0;     //d-3-1r	     

		 
   //Datos reynolds para Ds    (desde el 1 al 7)
   	
	reynolds.ds[1 ] = -6.504582000000e2   ;    //1/4			
	reynolds.ds[2 ] =  0.786165600000e4   ;    //1/3			
	reynolds.ds[3 ] = -0.153123600000e5   ;    //1/2			
	reynolds.ds[4 ] =  0.157057100000e5   ;    //1/1			
	reynolds.ds[5 ] = -0.573419100000e4   ;    //2/1			
	reynolds.ds[6 ] =  0.000000000000e0   ;
	reynolds.ds[7 ] =  0.000000000000e0   ;
		  
   //Datos reynolds para Cv     (desde el 1 al 7)
   
	reynolds.cv[1]  =  0.363565500E+02   ;    //------ 
	reynolds.cv[2]  = -0.838430000E-01   ;    //1-0-0  
	// The E-00 suffix multiplies by one, so cv[3] is 0.00321516 and cv[4] is -1.94062e-6.
	reynolds.cv[3]  =  0.003215160E-00   ;    //2-0-0  
	reynolds.cv[4]  = -0.000001940620E-00   ;    //3-0-0  
	// cv[5] to cv[7] are zero but still assigned, which gives cv one more written slot than in
	// _R407a.
	reynolds.cv[5]  =  0.000000000000E-00   ;    //4-0-0  
	reynolds.cv[6]  =  0.000000000000E-00   ;    //5-0-0  
	reynolds.cv[7]  =  0.000000000000E-00   ;    //6-0-0  
    

   }//TER CONTRUCTOR
   
}//TERM CLASE
