package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * _R407a declares no fields or methods of its own. The constructor writes every value into fields
 * inherited from CSustReal.
 */
public class _R407a extends CSustReal {

	
//***********************************************************************************************
//
//	constructor por defecto, aqui se incializan los parámetros Reynolds  y se definen 
//  rango de validese del Refri (optativo)
//
//***********************************************************************************************

	public _R407a(){
	M_MOL         =     0.0000000000E+00;   //kg/kmol
	T_CRIT        =     0.3559000000E+03;   //K
	P_CRIT        =     0.4541000000E+07;   //Pa
	// 500.250125 kg/m3 is exactly 1/0.001999, which gives a critical specific volume of 0.001999
	// m3/kg.
	D_CRIT        =     500.250125;   //kg/m3
	T_REF         =     0.2731500000E+03;   //K		(nunca cambiar esto)
	H_REF         =     0.2000000000E+06;   //J/kg	(nunca cambiar esto)
	S_REF         =     0.1000000000E+04;   //J/kg	(nunca cambiar esto)
	T_MIN         =     0.1000000000E+03;   //K Limite en temperatura inferior
	T_MAX         =     0.6000000000E+03;   //K                    superior 
	// From here to P_MAX_TCRIT every limit is -1.0, a value no absolute temperature in K or
	// pressure in Pa can take. The positive bounds set for this class are T_MIN, T_MAX and the
	// rango block.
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
	// This rango block matches _R407b line for line. maxP is 6000000 Pa, that is 6 MPa.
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
	// All four equation codes are 1 here.
	reynolds.code_Ps   = 1;
	reynolds.code_Ds   = 1;
	reynolds.code_Cv   = 1;

		
	//Datos reynolds para PVT  (desde el 1 al 20)
	
	reynolds.pvt[1 ] =  0.36172300e+04;   //Cp*			    
	// Arrays are written from index 1. pvt lists 20 entries and ds lists 7.
	reynolds.pvt[2 ] =  0.00000000e+00;   //dpc 			    
	reynolds.pvt[3 ] = -0.11331912750e+05;   //Tpc 			    
	reynolds.pvt[4 ] =  0.91343011237e+04;   //pc 			    
	reynolds.pvt[5 ] = -0.39253177140e+04;   //a-0-1r 			    
	reynolds.pvt[6 ] =  0.00000000000e+00;   //b-0-1r 			    
	reynolds.pvt[7 ] =  0.00000000000e+00;   //c-0-1r 			    
	reynolds.pvt[8 ] =  0.68075753323e+04   ;   //a-0-2r 			    
	reynolds.pvt[9 ] = -0.59497618996e+04   ;   //b-0-2r 			    
	reynolds.pvt[10] =  0.00000000000e+00   ;   //c-0-2r 			    
	reynolds.pvt[11] =  0.13694712938e+05;   //d-0-2r 			    
	reynolds.pvt[12] =  0.00000000000e+00;   //a-0-3r 			    
	reynolds.pvt[13] = -0.12836509020e+05;   //b-0-3r 			    
	reynolds.pvt[14] = -0.10794947217e+06;   //c-0-3r 			    
	reynolds.pvt[15] =  0.00000000000e+00;   //d-0-3r 			    
	reynolds.pvt[16] = -0.12478526238e+07;   //--------			    
	reynolds.pvt[17] =  0.00000000000e+00;   //--------			    
	reynolds.pvt[18] =  0.54750000000e+01;   //--------			    
	reynolds.pvt[19] =  0.00000000000e+00;   //--------			    
	reynolds.pvt[20] =  0.00000000000e+00;   //--------		    
        
		
   //Datos reynolds para Ps    (desde el 1 al 12)
	
	reynolds.ps[1 ] =  0.22732700e+03;     //a-1-1r			    
	reynolds.ps[2 ] =  0.20909590e+02;     //b-1-1r			    
	reynolds.ps[3 ] =  0.18276660e+01;     //c-1-1r			    
	reynolds.ps[4 ] =  0.37688820e+00;     //d-1-1r			    
	reynolds.ps[5 ] =  0.23064650e+03;     //a-2-1r			    
	reynolds.ps[6 ] =  0.20548030e+02;     //b-2-1r			    
	reynolds.ps[7 ] =  0.19908730e+01;     //c-2-1r			    
	reynolds.ps[8 ] =  0.31657700e+00;     //d-2-1r			    
	reynolds.ps[9 ] =  0.23396520e+03;     //a-3-1r			    
	reynolds.ps[10] =  0.20189830e+02;     //b-3-1r  		    
	reynolds.ps[11] =  0.21516370e+01;     //c-3-1r  		    
	reynolds.ps[12] =  0.25672430e+00;     //d-3-1r	     

		 
   //Datos reynolds para Ds    (desde el 1 al 7)
   	
	reynolds.ds[1 ] = -3.56254600E+02   ;    //1/4			
	reynolds.ds[2 ] =  0.51989050E+04   ;    //1/3			
	reynolds.ds[3 ] = -0.66739220E+04   ;    //1/2			
	reynolds.ds[4 ] =  0.39983940E+04   ;    //1/1			
	reynolds.ds[5 ] =  0.00000000E+00   ;    //2/1			
	// ds[5] to ds[7] are zero but still assigned, so all seven ds slots are written.
	reynolds.ds[6 ] =  0.00000000E+00   ;
	reynolds.ds[7 ] =  0.00000000E+00   ;
		  
   //Datos reynolds para Cv     (desde el 1 al 6)
   
	reynolds.cv[1]  =  28.030000;        //------ 
	// cv[1] takes 28.03, so cv holds a floating type, and the int literal 0 here is widened to
	// 0.0.
	reynolds.cv[2]  =   0;               //1-0-0  
	reynolds.cv[3]  =  0.002918;         //2-0-0  
	reynolds.cv[4]  =  -0.000001614;     //3-0-0  
	reynolds.cv[5]  =  0;                //4-0-0  
	reynolds.cv[6]  =  0;                //5-0-0  
    

   }//TER CONTRUCTOR
   
}//TERM CLASE
