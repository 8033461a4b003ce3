package fensavio.graf.triang;

import dalralia.CEst;

/**
 * Clase que contiene el estado de un punto
 */
class CTriVertice {
	public double valorP;		// Presion absoluta del punto
	public double valorT;		// Temperatura del punto
	public double valorV;		// Volumen especifico del punto
	
	public double valorH;		// Entalpia del punto
	public double valorS;		// Entropia del punto
	
	public int serial;
	public static int SERIAL_MAX = 0;
	/**
	 * Constructor de clase
	 * @param inEst Estado del punto correspondiente
	 */
	public CTriVertice(CEst inEst){
		valorP = inEst.p;
		valorT = inEst.t;
		valorV = inEst.v;
		valorH = inEst.h;
		valorS = inEst.s;
		
		
		// Serial comes from a class-wide counter, so vertices are numbered in creation order
		// across all triangulations.
		this.serial = SERIAL_MAX;
		CTriVertice.SERIAL_MAX ++;
	}
	
}
