package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * _R500 declares no fields or methods of its own. The constructor writes every value into fields
 * inherited from CSustReal.
 */
public class _R500 extends CSustReal {

	
//***********************************************************************************************
//
//	constructor por defecto, aqui se incializan los parámetros Reynolds  y se definen 
//  rango de validese del Refri (optativo)
//
//***********************************************************************************************

	public _R500(){
	M_MOL         =     0.9931000000E+02;   //kg/kmol
	T_CRIT        =     0.3786600000E+03;   //K
	P_CRIT        =     0.4425800000E+07;   //Pa
	// 496.57 kg/m3 corresponds to a critical specific volume of about 0.002014 m3/kg.
	D_CRIT        =     496.5700000000E+00;   //kg/m3
	// The reference here is T_REF 233.15 K with H_REF and S_REF both zero, the same as _R502.
	// _R402b uses 273.15 K, 200000 J/kg and 1000 instead.
	T_REF         =     0.2331500000E+03;   //K		(nunca cambiar esto)
	H_REF         =     0.0000000000E+00;   //J/kg	(nunca cambiar esto)
	S_REF         =     0.0000000000E+00;   //J/kg	(nunca cambiar esto)
	T_MIN         =     0.2000000000E+03;   //K Limite en temperatura inferior
	T_MAX         =     0.6000000000E+03;   //K                    superior 
	P_MIN         =     0.5000000000E+03;   //Pa Limite en presiOn inferior
	P_MAX         =     0.1250000000E+09;   //Pa                   superior
	T_MIN_X0      =     0.1400000000E+03;   //Limite en T de valides de Boed vapor
	// T_CRIT must be assigned above this line: 378.66 - 0.5 = 378.16 K. T_MAX_X1 gives 378.66 -
	// 2.0 = 376.66 K.
	T_MAX_X0      =     T_CRIT-  0.5;            //Limite en T de valides de Boed vapor
	T_MIN_X1      =     0.14710999999994783E+03;   //Limite en T de valides de Boed liquido
	D_MIN_X1      =     0.8100862511785826E-02;   //Limite en D de valides de Boed liquido
	T_MAX_X1      =     T_CRIT-  2.0;            //Limite en T de valides de Boed liquido
	CZAO_Tmax     =     0.2500000000E+03;
	EQS_Tmax      =     0.1800000000E+03;
	P_MAX_TCRIT   =     0.2000000000E+09;   // KPa mximas para limite T ctrica
	

	//rango de datos
	rango.minP   = 10000.0;     //Pa
	rango.maxP   = 5000000.0;   //Pa
	rango.minV   = 0.0005;      //m3/kg
	rango.maxV   = 0.05;        //m3/kg
	rango.minT   = 200.0;       //K
	rango.maxT   = 500.0;       //K
	// rango.minH of 0 J/kg equals H_REF.
	rango.minH   = 0.0;         //J/kg
	rango.maxH   = 500000.0;    //J/kg
	rango.minS   = 0.0;         //J/kg.K
	rango.maxS   = 3500.0;      //J/kg.K
			
	//designa las ecuaciones 
	reynolds.code_PVT  = 1;
	reynolds.code_Ps   = 1;
	reynolds.code_Ds   = 1;
	reynolds.code_Cv   = 1;

		
	//Datos reynolds para PVT  (desde el 1 al 20)
	
	reynolds.pvt[1 ] =  0.8371330000E+02;   //Cp*			    
	reynolds.pvt[2 ] =  0.3767037490E-03;   //dpc 			    
	reynolds.pvt[3 ] = -0.1222576850E+03;   //Tpc 			    
	reynolds.pvt[4 ] =  0.1452791540E+00;   //pc 			    
	reynolds.pvt[5 ] = -0.9137928930E-04;   //a-0-1r 			    
	reynolds.pvt[6 ] = -0.8995288630E-08;   //b-0-1r 			    
	reynolds.pvt[7 ] =  0.0000000000E+00;   //c-0-1r 			    
	reynolds.pvt[8 ] =  0.1116508040E+00   ;   //a-0-2r 			    
	reynolds.pvt[9 ] = -0.9486062800E-04   ;   //b-0-2r 			    
	reynolds.pvt[10] =  0.0000000000E+00   ;   //c-0-2r 			    
	reynolds.pvt[11] =  0.1076671250E-09;   //d-0-2r 			    
	reynolds.pvt[12] =  0.0000000000E+00;   //a-0-3r 			    
	reynolds.pvt[13] = -0.2496468800E+04;   //b-0-3r 			    
	reynolds.pvt[14] =  0.4600083660E+01;   //c-0-3r 			    
	reynolds.pvt[15] =  0.0000000000E+00;   //d-0-3r 			    
	reynolds.pvt[16] = -0.1374609010E-05;   //--------			    
	reynolds.pvt[17] =  0.0000000000E+00;   //--------			    
	reynolds.pvt[18] =  0.5475000000E+01;   //--------			    
	reynolds.pvt[19] =  0.0000000000E+00;   //--------			    
	reynolds.pvt[20] =  0.0000000000E+00;   //--------		    
        
		
   //Datos reynolds para Ps    (desde el 1 al 6)
	
	reynolds.ps[1 ] =  0.4737079560e+02;     //a-1-1r			    
	// ps is written only for indices 1 to 6, in two groups of labels.
	reynolds.ps[2 ] = -0.4273211060e+04;     //b-1-1r			    
	reynolds.ps[3 ] = -0.3636910000e+01;     //c-1-1r			    
	reynolds.ps[4 ] =  0.0020836086200;     //d-1-1r			    
	reynolds.ps[5 ] =  0.4629401 ;     //a-2-1r			    
	reynolds.ps[6 ] =  3.8643000e+02;     //b-2-1r			    

		 
   //Datos reynolds para Ds    (desde el 1 al 6 o mas )
	 
	reynolds.ds[1]  =  0.4965735000e+03;    //1/4			
	reynolds.ds[2]  =  0.6977978970e+03;    //1/3			
	reynolds.ds[3]  =  0.1196726116e+04;    //1/2			
	reynolds.ds[4]  = -0.1402948285e+04;    //1/1			
	reynolds.ds[5]  =  0.9047729355e+03;    //2/1			
   //Datos reynolds para Cv     (desde el 1 al 3)
       
	reynolds.cv[1] = 1.122210487E+02 ;    //2-0-0 
	// 2.138288123E-00 is 2.138288123, since an E-00 exponent leaves the value unscaled.
	reynolds.cv[2] = 2.138288123E-00 ;    //3-0-0 
	reynolds.cv[3] = -0.001318105011E-00 ;    //4-0-0 
   

   }//TER CONTRUCTOR
   
}//TERM CLASE
