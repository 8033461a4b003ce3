package fensavio.graf.triang;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;

import dalralia.CEst;
import dalralia.CRango;
import dalralia.CSust;
import dalralia.gui.CGrafPointer;
import dalralia.uds.CUds;

import fensavio.graf.CGrafPane;

import tgui.gui.CPoint;
import tgui.util.CDouble;

/**
 * Clase que se encarga de la gestion de los triangulos de la triangulacion
 */
class CTriTriangulo {



    /**
     * The three vertices; for each neighbour slot i, vertX[i] is the vertex opposite the side
     * vertTriXX[i], and triXX[i] is the triangle across that side. For example, slot 0 is side B–C
     * with neighbour triBC and opposite vertex A.
     */
    private CSust sust;
    private double pendiente;
    // Lo vertices del triangulo
    private CTriVertice vertA, vertB, vertC;

    // Vertices opuestos a los atributo triAB, triBC y triCA
    private CTriVertice[] vertX = new CTriVertice[3];
    // Triangulos vecinos respecto a los lados delTri definido por los atributos vertA, vertB y vertC
    public CTriTriangulo triAB, triBC, triCA;
    
    // Triangulos vecinos y los lados que comparten, definidos por los atributos vertA, vertB y vertC
    private CTriTriangulo[] triXX = new CTriTriangulo[3];
    /**
     * triXX and vertTriXX are filled only in setData. Later assignments to the public triAB, triBC
     * or triCA do not reach the lookups that use these arrays.
     */
    private CTriVertice[][] vertTriXX = new CTriVertice[3][2];
    

    // Sub-triangulo de triABC (vertA, vertB, vertC)
    private CTriTriangulo triSub1, triSub2, triSub3, triSub4;
    // Profundidad desde el triangulo inicial de la division
    private int deep;
    

    /**
     * Triangles at depth DEEP_MAX or deeper are never split. The value is static and shared by
     * every triangulation.
     */
    public static int DEEP_MAX = 2;
    private int serial = 0;

    /**
     * Class-wide counter that gives each triangle its serial for toString output.
     */
    public static int SERIAL = 0;

    /**
     * Crea los dos triangulos iniciales
     * @param inSust
     * @param auxVert1
     * @param auxVert2
     * @param auxVert3
     * @param auxVert4
     */
    public static CTriTriangulo[] createMainTriangles(CSust inSust, CTriVertice auxVert1,CTriVertice auxVert2,CTriVertice auxVert3,CTriVertice auxVert4){
        // The quadrilateral 1-2-3-4 is cut along the diagonal 1–3. Both halves start at depth 0,
        // and every outer side has a null neighbour.
        CTriTriangulo[] auxTwins = new CTriTriangulo[2];
        auxTwins[0] = new CTriTriangulo();
        auxTwins[1] = new CTriTriangulo();
        // Triangle (1,2,3): side C–A, which is 3–1, borders the twin.
        auxTwins[0].setData(inSust, 0, auxVert1, null, auxVert2, null,
                auxVert3, auxTwins[1]);

        // Triangle (1,3,4): side A–B, which is 1–3, borders the twin.
        auxTwins[1].setData(inSust, 0, auxVert1, auxTwins[0], auxVert3, null,
                auxVert4, null);
        return auxTwins;
    }

    private CTriTriangulo(){
        serial = SERIAL;
        SERIAL ++;
    }

    /**
     * Asigna los valores a los atributos de la clase
     */
    private void setData(CSust inSust, int inDeep, CTriVertice inVertA, CTriTriangulo inTriAB,
            CTriVertice inVertB, CTriTriangulo inTriBC, CTriVertice inVertC,  CTriTriangulo inTriCA) {

        this.sust = inSust;
        this.deep = inDeep;

        vertA = inVertA;
        vertB = inVertB;
        vertC = inVertC;

        this.triAB = inTriAB;
        this.triBC = inTriBC;
        this.triCA = inTriCA;
        
        vertX[0] = vertA;
        triXX[0] = triBC;
        vertTriXX[0][0] = vertB;
        vertTriXX[0][1] = vertC;
        
        vertX[1] = vertB;
        triXX[1] = triCA;
        vertTriXX[1][0] = vertC;
        vertTriXX[1][1] = vertA;
        
        vertX[2] = vertC;
        triXX[2] = triAB;
        vertTriXX[2][0] = vertA;
        vertTriXX[2][1] = vertB;
    }

	public void paint(CGrafPane inGraf, Graphics2D inGraphics, Rectangle inClip, int inTipoGraf, CRango inRangoProps, CRango inRangoPoints) {

		Polygon polygon = new Polygon();
		CPoint auxP = CGrafPointer.change2xy(inGraf, vertA.valorV, vertA.valorT);
		polygon.addPoint(auxP.getXint(), auxP.getYint());
		auxP = CGrafPointer.change2xy(inGraf, vertB.valorV, vertB.valorT);
		polygon.addPoint(auxP.getXint(), auxP.getYint());
		auxP = CGrafPointer.change2xy(inGraf, vertC.valorV, vertC.valorT);
		polygon.addPoint(auxP.getXint(), auxP.getYint());

		inGraphics.setColor(Color.red);

		// change2xy points are shifted by the pane's position so they are drawn relative to the
		// pane's own origin.
		polygon.translate(-inGraf.getX(), -inGraf.getY());
		inGraphics.drawPolygon(polygon);

		// The outline of this triangle is drawn first, then the sub-triangles are drawn over it.
		if (triSub1 != null) {
			triSub1.paint(inGraf, inGraphics, inClip, inTipoGraf, inRangoProps, inRangoPoints);
			triSub2.paint(inGraf, inGraphics, inClip, inTipoGraf, inRangoProps, inRangoPoints);
			if (triSub3 != null) {
				triSub3.paint(inGraf, inGraphics, inClip, inTipoGraf, inRangoProps, inRangoPoints);
				triSub4.paint(inGraf, inGraphics, inClip, inTipoGraf, inRangoProps, inRangoPoints);
			}
		}
	}

    /**
	 * Comprueba si hay que dividir
	 * 
	 * @param inRangoPoints
	 * @param inRangoProps
	 * @param inTipoGraf
	 * @param inClip
	 */
	public void checkDivisions(Rectangle inClip, int inTipoGraf, CRango inRangoProps, CRango inRangoPoints, CUds inUds) {
		
		// Depth limit reached: neither this triangle nor its descendants are examined.
		if (deep >= DEEP_MAX) {
			return;
		}

		// An already split triangle only passes the check down. Its children are visited on a
		// later call, not in the pass that created them.
		if (triSub1 != null) {
			triSub1.checkDivisions(inClip, inTipoGraf, inRangoProps, inRangoPoints, inUds);
			triSub2.checkDivisions(inClip, inTipoGraf, inRangoProps, inRangoPoints, inUds);
			if (triSub3 != null) {
				triSub3.checkDivisions(inClip, inTipoGraf, inRangoProps, inRangoPoints, inUds);
				triSub4.checkDivisions(inClip, inTipoGraf, inRangoProps, inRangoPoints, inUds);
			}
			return;
		}

		// Se busca el triangulo vecino menos dividido (menor profundidad)
		int auxMaxDifPendientes = -1;
		CTriTriangulo auxTriMax = null;
		for (int i=0; i<3; i++){
			CTriTriangulo auxTri = this.triXX[i];
			if (auxTri == null)
				continue;
			// A larger value means a shallower neighbour. Null slots are outer sides and are
			// skipped.
			int auxDifPendientes = DEEP_MAX - auxTri.deep;
			if (auxDifPendientes > auxMaxDifPendientes) {
				auxMaxDifPendientes = auxDifPendientes;
				auxTriMax = auxTri;
			}
		}

		// A split happens only if some neighbour is below DEEP_MAX. The neighbour is split
		// together with this triangle.
		if (auxMaxDifPendientes > 0) {
			splitByCentroideYmedio(this, auxTriMax, inUds);
		}
	}

	private static void getPendiente(int inTipoGraf, CTriVertice inVertA, CTriVertice inVertB,
			CTriVertice inVertC) {
		if (inTipoGraf != 1023)
			return;

		double auxDifTa = Math.max(Math.max(Math.abs(inVertA.valorT - inVertB.valorT),Math.abs(inVertB.valorT - inVertB.valorT)),
				Math.abs(inVertC.valorT - inVertB.valorT));

		double auxDifVa = Math.max(Math.max(Math.abs(inVertA.valorV - inVertB.valorV),Math.abs(inVertB.valorV - inVertB.valorV)),
				Math.abs(inVertC.valorV - inVertB.valorV));
	}

	/**
	 * Divide los dos triangulos contiguos por el punto medio del lado comun
	 * 
	 * @param inTri1
	 *            Triangulo a
	 * @param inTri2
	 *            Triangulo b, vecino de a
	 * @param inUds
	 *            Unidades para el calculo del nuevo vertice
	 * @return true si no se pudo calcular el estado del nuevo vertice
	 */
	private static boolean splitByCentroideYmedio(CTriTriangulo inTri1, CTriTriangulo inTri2, CUds inUds) {

		// The shared side's two endpoints, in this triangle's order. The result is null if inTri2
		// is not a neighbour.
		CTriVertice[] auxVertComun = getVertComun(inTri1, inTri2);
		// Calculo el valor del nuevo vertice
		CEst auxEst = new CEst();
        auxEst.caso = 1023;
        // The new vertex is the midpoint of the shared side. For example, (v=1, T=300) and (v=3,
        // T=400) give (v=2, T=350).
        auxEst.t = (auxVertComun[0].valorT + auxVertComun[1].valorT)/2;
        auxEst.v = (auxVertComun[0].valorV + auxVertComun[1].valorV)/2;

			// Se comprueba si se pueden calcular las propiedades
			if (inTri1.sust.calcularEstado(auxEst, inUds) == true)
				return true;


		// A true result means the state could not be calculated. In that case no triangle is
		// split, and a later checkDivisions may try again.
		CTriVertice vertMedio = new CTriVertice(auxEst);

		// Nuevos triangulos
		CTriTriangulo auxTri_1A, auxTri_1B;
		CTriTriangulo auxTri_2A, auxTri_2B;

		auxTri_1A = new CTriTriangulo();
		auxTri_1B = new CTriTriangulo();
		auxTri_2A = new CTriTriangulo();
		auxTri_2B = new CTriTriangulo();

		// Both calls get the endpoints in the same order. 1A and 2A therefore share the half from
		// auxVertComun[0] to the midpoint, 1B and 2B share the other half, and each is passed as
		// the other's outer neighbour.
		inTri1.splitByCentroideYmedio_2(inTri2,		auxVertComun[0], auxTri_1A, vertMedio, auxTri_1B, auxVertComun[1], auxTri_2A, auxTri_2B);
		inTri2.splitByCentroideYmedio_2(inTri1,		auxVertComun[0], auxTri_2A, vertMedio, auxTri_2B, auxVertComun[1], auxTri_1A, auxTri_1B);
		return false;
	}

	private void splitByCentroideYmedio_2(CTriTriangulo inTri,
			CTriVertice inVert1, CTriTriangulo inTri12,
			CTriVertice inVert2, CTriTriangulo inTri23,
			CTriVertice inVert3,
			CTriTriangulo inTri12out, CTriTriangulo inTri23out	) {
		
		// inTri must be one of triXX; otherwise this is null.
		CTriVertice auxVertOpuesto = getVertOpuesto(inTri);
		
		CTriTriangulo auxTriVert1_Opuesto = getTri(inVert1, auxVertOpuesto);
		CTriTriangulo auxTriVert3_Opuesto = getTri(inVert3, auxVertOpuesto);
		
		CEst auxEst = new CEst();
        auxEst.caso = 1023;
        auxEst.t = (vertA.valorT + vertB.valorT + vertC.valorT)/3;
        auxEst.v = (vertA.valorV + vertB.valorV + vertC.valorV)/3;
		

		// Se crean los triangulo
		triSub1 = inTri12;
		// Only triSub1 and triSub2 are set here, so splitting always yields two children.
		triSub2 = inTri23;

		// Se asignan los valores a los triangulos
		triSub1.setData(sust, deep + 1, inVert1, inTri12out, inVert2, inTri23, auxVertOpuesto, auxTriVert1_Opuesto);
		// Children are one level deeper than this triangle.
		triSub2.setData(sust, deep + 1, inVert2, inTri23out, inVert3, auxTriVert3_Opuesto, auxVertOpuesto, inTri12);
	}

	private CTriVertice getVertOpuesto(CTriTriangulo inTri) {
		for (int i=0; i<3; i++){
			if (triXX[i] == inTri)
				return(vertX[i]);
		}
		return null;
	}
	
	private static CTriVertice[] getVertComun(CTriTriangulo inTri1, CTriTriangulo inTri2) {
		for (int i=0; i<3; i++){
			if (inTri1.triXX[i] == inTri2)
				return(inTri1.vertTriXX[i]);
		}
		return null;
	}
	
	/**
	 * The side is matched in either vertex order. The result is null if the two vertices are not a
	 * side of this triangle.
	 */
	private CTriTriangulo getTri(CTriVertice inVert1, CTriVertice inVert2) {
		for (int i=0; i<3; i++){
			if (inVert1 == vertTriXX[i][0] && inVert2 == vertTriXX[i][1])
				return(triXX[i]);
			if (inVert1 == vertTriXX[i][1] && inVert2 == vertTriXX[i][0])
				return(triXX[i]);
		}
		return null;
	}
	
	
	public String toString(String inStart){
		String auxStr = inStart + "t"
		+ "r" + "i" + serial + ", " + deep + ": "
		+ "A" + vertA.serial + "( " + CDouble.toString(vertA.valorV) + ", " + CDouble.toString(vertA.valorT) + " )" + ", "
		+ "B" + vertB.serial + "( " + CDouble.toString(vertB.valorV) + ", " + CDouble.toString(vertB.valorT) + " )" + ", "
		+ "C" + vertC.serial + "( " + CDouble.toString(vertC.valorV) + ", " + CDouble.toString(vertC.valorT) + " )";

		if (triSub1 != null) {
			// Each level is indented three more spaces. Only triSub1 and triSub2 are listed.
			auxStr += "\n" + triSub1.toString("   " + inStart);
		}
		if (triSub2 != null)
			auxStr += "\n" + triSub2.toString("   " + inStart);
		
		
		return auxStr;
	}
}
