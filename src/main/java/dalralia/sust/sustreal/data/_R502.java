package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * _R502 declares no fields or methods of its own. The constructor writes every value into fields
 * inherited from CSustReal.
 */
public class _R502 extends CSustReal {

	
//***********************************************************************************************
//
//	constructor por defecto, aqui se incializan los parámetros Reynolds  y se definen 
//  rango de validese del Refri (optativo)
//
//***********************************************************************************************

	public _R502(){
	M_MOL         =     0.1116400000E+03;   //kg/kmol
	T_CRIT        =     0.3553100000E+03;   //K
	P_CRIT        =     0.4074700000E+07;   //Pa
	// 560.65 kg/m3 corresponds to a critical specific volume of about 0.0017836 m3/kg.
	D_CRIT        =     0.5606500000E+03;   //kg/m3
	T_REF         =     0.2331500000E+03;   //K		(nunca cambiar esto)
	H_REF         =     0.0000000000E+00;   //J/kg	(nunca cambiar esto)
	S_REF         =     0.0000000000E+00;   //J/kg	(nunca cambiar esto)
	T_MIN         =     0.1550000000E+03;   //K Limite en temperatura inferior
	T_MAX         =     0.6000000000E+03;   //K                    superior 
	P_MIN         =     0.3000000000E+03;   //Pa Limite en presiOn inferior
	P_MAX         =     0.1500000000E+09;   //Pa                   superior
	T_MIN_X0      =     0.1350000000E+03;   //Limite en T de valides de Boed vapor
	// T_CRIT must be assigned above this line: 355.31 - 0.5 = 354.81 K. T_MAX_X1 gives 355.31 -
	// 4.5 = 350.81 K.
	T_MAX_X0      =     T_CRIT-  0.5   ;         //Limite en T de valides de Boed vapor
	T_MIN_X1      =     0.14035999999995215E+03;   //Limite en T de valides de Boed liquido
	D_MIN_X1      =     0.9531728005716077E-02;   //Limite en D de valides de Boed liquido
	T_MAX_X1      =     T_CRIT-  4.5;     //Limite en T de valides de Boed liquido
	CZAO_Tmax     =     0.2400000000E+03; 
	EQS_Tmax      =     0.1800000000E+03;
	// P_MAX_TCRIT and P_MAX both hold 1.5e8 here.
	P_MAX_TCRIT   =     0.1500000000E+09;   // KPa mximas para limite T ctrica

	//rango de datos
	rango.minP   = 10000.0;     //Pa
	rango.maxP   = 5000000.0;   //Pa
	rango.minV   = 0.0005;      //m3/kg
	rango.maxV   = 0.05;        //m3/kg
	rango.minT   = 200.0;       //K
	rango.maxT   = 500.0;       //K
	rango.minH   = 0.0;         //J/kg
	rango.maxH   = 400000.0;    //J/kg
	rango.minS   = 0.0;         //J/kg.K
	rango.maxS   = 2500.0;      //J/kg.K
			
	//designa las ecuaciones
	reynolds.code_PVT  = 1;
	reynolds.code_Ps   = 1;
	reynolds.code_Ds   = 1;
	reynolds.code_Cv   = 1;

		
	//Datos reynolds para PVT  (desde el 1 al 20)
	
	reynolds.pvt[1 ] =  0.744743e+02;   //Cp*			    
	// Arrays are written from index 1. pvt lists 20 entries, ps 6, ds 5 and cv 5.
	reynolds.pvt[2 ] =  0.104254456e-03;   //dpc 			    
	reynolds.pvt[3 ] = -0.87633628387e+02;   //Tpc 			    
	reynolds.pvt[4 ] =  0.58487769532e-01;   //pc 			    
	reynolds.pvt[5 ] = -0.89814259017e-04;   //a-0-1r 			    
	reynolds.pvt[6 ] =  0.57770975886e-07;   //b-0-1r 			    
	// The pvt entries range from about 1e-10 (pvt[11]) to about 1e13 (pvt[17]). A dropped or
	// mistyped exponent digit shifts a value by powers of ten without any other sign.
	reynolds.pvt[7 ] = -0.26377811471e+12;   //c-0-1r 			    
	reynolds.pvt[8 ] =  0.99521056148e-01   ;   //a-0-2r 			    
	reynolds.pvt[9 ] = -0.26206099180e-04   ;   //b-0-2r 			    
	reynolds.pvt[10] =  0.13240127692e-06   ;   //c-0-2r 			    
	reynolds.pvt[11] = -0.93160674753e-10;   //d-0-2r 			    
	reynolds.pvt[12] =  0.69270943008e+09;   //a-0-3r 			    
	reynolds.pvt[13] = -0.65157668337e+03;   //b-0-3r 			    
	reynolds.pvt[14] =  0.55817296336e+00;   //c-0-3r 			    
	reynolds.pvt[15] =  0.23470347290e-02;   //d-0-3r 			    
	reynolds.pvt[16] = -0.24297977885e-05;   //--------			    
	reynolds.pvt[17] =  0.10603021861e+14;   //--------			    
	reynolds.pvt[18] =  0.42000000000e+01;   //--------			    
	reynolds.pvt[19] =  0.70000000000e-06;   //--------			    
	reynolds.pvt[20] =  0.97552665000e+04;   //--------		    
        
		
   //Datos reynolds para Ps    (desde el 1 al 6)
	
	reynolds.ps[1 ] =  0.32652346611e+02;     //a-1-1r			    
	reynolds.ps[2 ] = -0.45218998176e+04;     //b-1-1r			    
	reynolds.ps[3 ] = -0.36983496000e+00;     //c-1-1r			    
	reynolds.ps[4 ] = -0.72380229337e-02;     //d-1-1r			    
	reynolds.ps[5 ] =  0.81611391000e+00;     //a-2-1r			    
	reynolds.ps[6 ] =  3.63330000e+02;     //b-2-1r			    

		 
   //Datos reynolds para Ds    (desde el 1 al 6 o mas )
	 
	reynolds.ds[1]  =  0.5606475000e+03;    //1/4			
	reynolds.ds[2]  =  0.8567393800e+03;    //1/3			
	reynolds.ds[3]  =  0.1023008200e+04;    //1/2			
	reynolds.ds[4]  = -0.1122587100e+04;    //1/1			
	reynolds.ds[5]  =  0.7765610200e+03;    //2/1			
   //Datos reynolds para Cv     (desde el 1 al 5)
       
	reynolds.cv[1] =  85.4902692    ;        //1-0-0 
	reynolds.cv[2] =  2.2584619105  ;        //2-0-0 
	reynolds.cv[3] = -0.0019113995193  ;        //3-0-0 
	reynolds.cv[4] =  5.3983516293e-7  ;        //4-0-0 
	// cv[5] is more than four orders of magnitude larger than cv[1], and it is the last cv index
	// written.
	reynolds.cv[5] =  82777.831437  ;        //5-0-0 
   

   }//TER CONTRUCTOR
   
}//TERM CLASE
