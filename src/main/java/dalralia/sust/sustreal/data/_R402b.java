package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * _R402b declares no fields or methods of its own. The constructor writes every value into fields
 * inherited from CSustReal, so a new instance already holds these numbers.
 */
public class _R402b extends CSustReal {

	
//***********************************************************************************************
//
//	constructor por defecto, aqui se incializan los parámetros Reynolds  y se definen 
//  rango de validese del Refri (optativo)
//
//***********************************************************************************************

	public _R402b(){
	M_MOL         =     0.1015500000E+03;   //kg/kmol
	T_CRIT        =     0.3486500000E+03;   //K
	P_CRIT        =     0.4100100000E+07;   //Pa
	// 540.54054 kg/m3 is 1/0.00185, so the critical specific volume is 0.00185 m3/kg, which lies
	// inside rango.minV..maxV below.
	D_CRIT        =     0.5405405400E+03;   //kg/m3
	T_REF         =     0.2731500000E+03;   //K		(nunca cambiar esto)
	H_REF         =     0.2000000000E+06;   //J/kg	(nunca cambiar esto)
	S_REF         =     0.1000000000E+04;   //J/kg	(nunca cambiar esto)
	T_MIN         =     0.1900000000E+03;   //K Limite en temperatura inferior
	T_MAX         =     0.6000000000E+03;   //K                    superior 
	P_MIN         =     0.5000000000E+03;   //Pa Limite en presiOn inferior
	P_MAX         =     0.1250000000E+09;   //Pa                   superior
	T_MIN_X0      =     0.1400000000E+03;   //Limite en T de valides de Boed vapor
	// The subtraction reads whatever T_CRIT holds at this point, so T_CRIT must be assigned above
	// it: 348.65 - 0.5 = 348.15 K. T_MAX_X1 works the same way: 348.65 - 8.0 = 340.65 K.
	T_MAX_X0      =     T_CRIT-  0.5;       //Limite en T de valides de Boed vapor
	T_MIN_X1      =     0.14134999999995466E+03;   //Limite en T de valides de Boed liquido
	D_MIN_X1      =     0.8644565203131513E-02;   //Limite en D de valides de Boed liquido
	T_MAX_X1      =     T_CRIT-  8.0;       //Limite en T de valides de Boed liquido
	CZAO_Tmax     =     0.2300000000E+03;
	EQS_Tmax      =    -1.0E+0;
	P_MAX_TCRIT   =     0.2000000000E+09;   // KPa mximas para limite T ctrica

	//rango de datos
	rango.minP   = 10000.0;     //Pa
	rango.maxP   = 5000000.0;   //Pa
	// These volume bounds span densities from 2000 kg/m3 (0.0005 m3/kg) down to 20 kg/m3 (0.05
	// m3/kg).
	rango.minV   = 0.0005;      //m3/kg
	rango.maxV   = 0.05;        //m3/kg
	// rango.maxT, 375 K, lies above T_CRIT of 348.65 K, so the range reaches past the critical
	// point.
	rango.minT   = 200.0;       //K
	rango.maxT   = 375.0;       //K
	// rango.minH is the same 200000 J/kg as H_REF.
	rango.minH   = 200000.0;    //J/kg
	rango.maxH   = 650000.0;    //J/kg
	rango.minS   = 0.0;         //J/kg.K
	rango.maxS   = 3500.0;      //J/kg.K
			
	//designa las ecuaciones 
	reynolds.code_PVT  = 102;
	reynolds.code_Ps   = 102;
	reynolds.code_Ds   = 102;
	reynolds.code_Cv   = 102;

		
	//Datos reynolds para PVT  (desde el 1 al 19)
	
	reynolds.pvt[1 ] =  0.8186804529788282e+02;   //Cp*			    
	// Every coefficient array is written from index 1 upward, as the section headings count. This
	// class never assigns index 0.
	reynolds.pvt[2 ] =  0.5076600000e+00;   //dpc 			    
	reynolds.pvt[3 ] =  0.3391900000e+03;   //Tpc 			    
	reynolds.pvt[4 ] =  0.3595000000e+07;   //pc 			    
	reynolds.pvt[5 ] =  0.30100     ;   //a-0-1r 			    
	reynolds.pvt[6 ] =  0.03900     ;   //b-0-1r 			    
	reynolds.pvt[7 ] =  0.04606     ;   //c-0-1r 			    
	reynolds.pvt[8 ] =  3.69900000E+02   ;   //a-0-2r 			    
	reynolds.pvt[9 ] =  4.257e+06   ;   //b-0-2r 			    
	reynolds.pvt[10] =  0.152       ;   //c-0-2r 			    
	reynolds.pvt[11] =  0.03200     ;   //d-0-2r 			    
	reynolds.pvt[12] =  0.44628     ;   //a-0-3r 			    
	reynolds.pvt[13] =  3.6916e+02  ;   //b-0-3r 			    
	reynolds.pvt[14] =  0.4977e+07  ;   //c-0-3r 			    
	reynolds.pvt[15] =  0.22140     ;   //d-0-3r 			    
	reynolds.pvt[16] =  0.03600     ;   //--------			    
	reynolds.pvt[17] =  0.14780     ;   //--------			    
	reynolds.pvt[18] =  0.01580     ;   //--------			    
	// pvt stops at index 19 here, and this class sets no pvt[20].
	reynolds.pvt[19] =  0.08390     ;   //--------		    
        
		
   //Datos reynolds para Ps    (desde el 1 al 12)
	
	reynolds.ps[1 ] =  0.510069e+02;     //a-1-1r			    
	reynolds.ps[2 ] = -0.34382900e+04;     //b-1-1r			    
	reynolds.ps[3 ] = -0.584437e+01;     //c-1-1r			    
	reynolds.ps[4 ] =  0.11500000e-04;     //d-1-1r			    
	reynolds.ps[5 ] =  0.59725000e+02;     //a-2-1r			    
	reynolds.ps[6 ] = -0.37424400e+04;     //b-2-1r			    
	reynolds.ps[7 ] = -0.723630e+01;     //c-2-1r			    
	reynolds.ps[8 ] =  0.13900000e-04;     //d-2-1r			    
	reynolds.ps[9 ] =  0.68443100e+02;     //a-3-1r			    
	reynolds.ps[10] = -0.40465900e+04;     //b-3-1r  		    
	reynolds.ps[11] = -0.862823e+01;     //c-3-1r  		    
	reynolds.ps[12] =  0.16400000e-04;     //d-3-1r	     

		 
   //Datos reynolds para Ds    (desde el 1 al 6)
   	
	reynolds.ds[1 ] =  2.256102;    //1/4			
	reynolds.ds[2 ] =  2.805985;    //1/3			
	reynolds.ds[3 ] =  1.878483;    //1/2			
	reynolds.ds[4 ] = -1.975586;    //1/1			
	reynolds.ds[5 ] = -5.888184;    //2/1			
	reynolds.ds[6 ] =  0.5735862;
		  
   //Datos reynolds para Cv     (desde el 1 al 21)
   
	reynolds.cv[1]  =  0.50766000000e-00;       //------ 
	// The e-00 suffix is a zero exponent, so cv[1] above is 0.50766, the same number as pvt[2].
	// cv[8] repeats pvt[7] (0.04606) and cv[15] repeats pvt[12] (0.44628).
	reynolds.cv[2]  =  0.11701400000e+02;       //1-0-0  
	reynolds.cv[3]  =  0.21641100000e-01;       //2-0-0  
	reynolds.cv[4]  =  0.86852600000e-04;       //3-0-0  
	reynolds.cv[5]  = -0.11270000000e-06;       //4-0-0  
	// The zero terms are still assigned explicitly, so every cv index from 1 to 21 is written.
	reynolds.cv[6]  =  0.00000000000e-00;       //5-0-0  
	reynolds.cv[7]  =  0.00000000000e-00;       //6-0-0  
	reynolds.cv[8]  =  0.46060000000e-01;       //------ 
	reynolds.cv[9]  = -0.10090000000e+01;       //1-0-1  
	reynolds.cv[10] =  0.73150000000e-01;       //2-0-1  
	reynolds.cv[11] = -0.37890000000e-04;	       //3-0-1  
	reynolds.cv[12] =  0.76000000000e-08;	       //4-0-1  
	reynolds.cv[13] =  0.00000000000e-00;       //------ 
	reynolds.cv[14] =  0.00000000000e-00;	       //------ 
	reynolds.cv[15] =  0.44628000000e+00;	       //------ 
	reynolds.cv[16] =  0.61643700000e+01;	       //1-0-2  
	reynolds.cv[17] =  0.17340700000e-01;	       //2-0-2  
	reynolds.cv[18] =  0.55761800000e-04;       //3-0-2  
	reynolds.cv[19] = -0.14050000000e-06;       //4-0-2  
	reynolds.cv[20] =  0.10000000000e-09;       //5-0-2  
	reynolds.cv[21] =  0.36881400000e-13;       //6-0-2  

   }//TER CONTRUCTOR
   
}//TERM CLASE
