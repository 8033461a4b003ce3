package dalralia.sust.sustreal.data;

import dalralia.sust.sustreal.CSustReal;

/**
 * _R503 declares no fields or methods of its own. The constructor writes every value into fields
 * inherited from CSustReal.
 */
public class _R503 extends CSustReal {

	
//***********************************************************************************************
//
//	constructor por defecto, aqui se incializan los parámetros Reynolds  y se definen 
//  rango de validese del Refri (optativo)
//
//***********************************************************************************************

	public _R503(){
	M_MOL         =     0.8750000000E+02;   //kg/kmol
	T_CRIT        =     0.2925900000E+03;   //K
	P_CRIT        =     0.4325600000E+07;   //Pa
	// 521.05 kg/m3 corresponds to a critical specific volume of about 0.0019192 m3/kg.
	D_CRIT        =     0.5210500000E+03;   //kg/m3
	// T_REF, T_MIN and rango.minT all hold 150 K.
	T_REF         =     0.1500000000E+03;   //K		(nunca cambiar esto)
	H_REF         =     0.0000000000E+00;   //J/kg	(nunca cambiar esto)
	S_REF         =     0.0000000000E+00;   //J/kg	(nunca cambiar esto)
	T_MIN         =     0.1500000000E+03;   //K Limite en temperatura inferior
	T_MAX         =     0.6000000000E+03;   //K                    superior 
	P_MIN         =     0.5000000000E+03;   //Pa Limite en presiOn inferior
	P_MAX         =     0.1250000000E+09;   //Pa                   superior
	T_MIN_X0      =     0.1100000000E+03;   //Limite en T de valides de Boed vapor
	// T_CRIT must be assigned above this line: 292.59 - 0.5 = 292.09 K. T_MAX_X1 gives 292.59 -
	// 2.5 = 290.09 K.
	T_MAX_X0      =     T_CRIT-  0.5  ;          //Limite en T de valides de Boed vapor
	T_MIN_X1      =     0.11028999999996414E+03;   //Limite en T de valides de Boed liquido
	D_MIN_X1      =     0.9463004085585893E-02;   //Limite en D de valides de Boed liquido
	T_MAX_X1      =     T_CRIT-  2.5    ;    //Limite en T de valides de Boed liquido
	CZAO_Tmax     =     0.2000000000E+03;
	EQS_Tmax      =    -1.0E+0;
	P_MAX_TCRIT   =     0.2000000000E+09;   // KPa mximas para limite T ctrica

	//rango de datos
	rango.minP   = 10000.0;     //Pa
	rango.maxP   = 5000000.0;   //Pa
	rango.minV   = 0.0005;      //m3/kg
	rango.maxV   = 0.05;        //m3/kg
	rango.minT   = 150.0;       //K
	// rango.maxT of 450 K lies well above T_CRIT of 292.59 K.
	rango.maxT   = 450.0;       //K
	rango.minH   = 0.0;         //J/kg
	rango.maxH   = 400000.0;    //J/kg
	rango.minS   = 0.0;         //J/kg.K
	rango.maxS   = 3500.0;      //J/kg.K
			
	//designa las ecuaciones
	reynolds.code_PVT  =  8;
	// code_PVT is 8 while the other three codes are 1.
	reynolds.code_Ps   =  1;
	reynolds.code_Ds   =  1;
	reynolds.code_Cv   =  1;

		
	//Datos reynolds para PVT  (ecuacion 8)
	
	reynolds.pvt[1 ] =  0.95253300000e+02;     //Cp*			    
	// Under code 8 this class assigns only pvt[1] to pvt[3], labelled Cp*, Tr and B0, rather than
	// a 19- or 20-entry list.
	reynolds.pvt[2 ] =  0.13139445000e+04;     //Tr 			    
	reynolds.pvt[3 ] =  0.55837499000e-03;     //B0 			    
	   
        //Datos reynolds para Ps    (desde el 1 al 6)
	
	reynolds.ps[1 ] =  0.44036809600e+02;     //a-1-1r			    
	reynolds.ps[2 ] = -0.19957713100e+04;     //b-1-1r			    
	reynolds.ps[3 ] = -0.44916900000e+01;     //c-1-1r			    
	reynolds.ps[4 ] =  0.01222050990000;     //d-1-1r			    
	reynolds.ps[5 ] = -0.17671000000e+00;     //a-2-1r			    
	reynolds.ps[6 ] =  0.29704000000e+03;     //b-2-1r			    
	

		 
   //Datos reynolds para Ds    (desde el 1 al 5 )
	 
	reynolds.ds[1]  =  0.52104800600e+03;    //1/4			
	// Only ds[1] to ds[5] and cv[1] to cv[4] are written here.
	reynolds.ds[2]  =  0.20892539020e+04;    //1/3			
	reynolds.ds[3]  = -0.53792872690e+04;    //1/2			
	reynolds.ds[4]  =  0.10432020800e+05;    //1/1			
	reynolds.ds[5]  = -0.59914628630e+04;    //2/1			
	

   //Datos reynolds para Cv     (desde el 1 al 4)
       
	reynolds.cv[1] =  0.16987941000e+03;         //1-0-0 
	reynolds.cv[2] =  0.12337352420e+01;         //2-0-0 
	reynolds.cv[3] =  0.00124130011900;         //2-0-0 
	reynolds.cv[4] = -0.00000246278957400;         //2-0-0 

   }//TER CONTRUCTOR
   
}//TERM CLASE
