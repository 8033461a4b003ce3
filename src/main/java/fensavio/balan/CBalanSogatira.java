package fensavio.balan;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import tgui.lang.CLang;
import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.image.CImageFiles;

/**
 * Panel con el dibujo de una soga tirada por muñecos y el valor de las energías
 * correspondientes.
 */
class CBalanSogatira extends JPanel {

	/** Indicador de depuración. */
	public static final boolean DEBUG_SOGATIRA = true;


	/** Valores no definidos, cuando no se dispone de información suficiente
	 * sobre sus valores. */
	private static final double[] DATA_NULL = {Double.NaN};
	/** Valor nulo para indicar que todos los valores han sido calculados y el
	 * total es cero. */
	public static final double[] DATA_ZERO = {0};

	/** Color de la soga, su nudo y la cuerda del péndulo. */
	private static final Color COLOR_ROPE = new Color(244,193,137);
	/** Ancho de la pared central. */
	private static final int WALL_WIDTH = 14;

	/** Coordenada Y en la que están los muñecos de los valores (bodyHeight). */
	private static final int BODY_Y = 10;
	/** Altura de dibujar los muñecos de soga con cada valor, cuya imagen se
	 * obtiene de <i>CImageFiles.balSogaNaN</i>. */
	private static final int BODY_H = CImageFiles.balSogaNaN.getIconHeight();
	/** Coordenada Y para pintar la soga permanente en los muñecos. */
	private static final int ROPE_Y = 21;
	/** Coordenada Y para pintar la soga caída en el caso de error. Ver
	 * atributo <i>dataIsBroken</i>. */
	private static final int ROPE_Y_FALL = 24;
	/** Altura empleada para pintar cada línea de texto. */
	private static final int VALUES_HEIGHT = 14;
	/** Anchura empleada para pintar cada valor. */
	private static final int VALUES_WIDTH = 60;
	/** Coordenada Y en la que se pinta el nombre de la evolución y de su valor. */
	private static final int VALUES_Y = ROPE_Y_FALL + BODY_H;
	/** Mitad de la anchura de cada valor, donde se centra el muñeco. */
	private static final int VALUES_MED = VALUES_WIDTH/2;
	/** Altura total para esta componente. Se usa para centrar. */
	private static final int TOTAL_HEIGHT = VALUES_Y + 5;


	/** Anchura empleada para pintar esta componente. Véase <i>setData</i>. */
	private int dataWidth = 0;
	/** Unidades de los valores que se muestran. */
	private String dataUds = "";
	/**
	 * Si algún valor no está definido, la soga estará caída, para simular falta
	 * de estabilidad.*/
	private boolean dataIsBroken = false;
	/** Valor por debajo del cual se considera nulo. */
	private double dataPrecision = 0;
	/** La suma de todos los valores está definida. */
	private boolean dataFinished1  = false, dataFinished2  = false;
	/** Totales y valores mostrados en el panel izquierdo y derecho. */
	private double dataTotal1 = 0, dataTotal2 = 0,
			dataValues1[] = new double[0],
			dataValues2[] = new double[0];


	/** Crea un panel vacío en el que se pintarán los valores pasados. */
	public CBalanSogatira() {
		setBackground(Color.white);
	}

	/**
	 * Define el valor real a pintar según el acumulador de salida de la máquina.
	 * @param inUds Unidades de las magnitudes.
	 * @param inPrecision Valor por debajo del cual el total se considera nulo.
	 * @param inIsBroken La soga estará caída.
	 * @param inSize1 Numero de valores de la izquierda.
	 * @param inValues1 Lista de valores acumulados a la izquierda.
     * @param inSize2 Numero de valores de la derecha.
     * @param inValues2 Lista de valores acumulados a la derecha.
	 */
	public void setData(String inUds, double inPrecision, boolean inIsBroken,
			int inSize1, double[] inValues1, int inSize2, double[] inValues2) {
		dataUds = inUds;
		dataIsBroken = inIsBroken;
		dataPrecision = inPrecision;
		// A null or too short array becomes the shared DATA_NULL. An array of exactly inSize is
		// kept without copying, so later changes by the caller show on the next repaint.
		dataValues1 = doGetValues(inSize1, inValues1);
		dataValues2 = doGetValues(inSize2, inValues2);
		// There is one slot per value, one for each total, and the wall. For example, 2 left and 3
		// right values give 2*60 + 14 + 60*5 = 434.
		dataWidth = 2 * VALUES_WIDTH + WALL_WIDTH + VALUES_WIDTH*
				(dataValues1.length + dataValues2.length);
		dataTotal1 = 0;
		dataFinished1 = true;
		// NaN entries are left out of the sum but mark the side as unfinished. For example, {1.5,
		// NaN, 2} gives a total of 3.5 with dataFinished1 false, and that total is not drawn.
		for (int i=dataValues1.length-1; i>=0; i--) {
			if (Double.isNaN(dataValues1[i]))
				dataFinished1 = false;
			else
				dataTotal1 += dataValues1[i];
		}
		dataTotal2 = 0;
		dataFinished2 = true;
		for (int i=dataValues2.length-1; i>=0; i--) {
			if (Double.isNaN(dataValues2[i]))
				dataFinished2 = false;
			else
				dataTotal2 += dataValues2[i];
		}
		repaint();
	}


	private double[] doGetValues(int inSize, double[] inValues) {
		// DATA_NULL is shared by every instance, so callers must not write into the array returned
		// here.
		if (inValues == null	||	inValues.length < inSize)
			return DATA_NULL;
		if (inValues.length == inSize)
			return inValues;
		// Truncar el array en inSize
		double auxV[] = new double[inSize];
		System.arraycopy(inValues, 0, auxV, 0, inSize);
		return auxV;
	}


	// Dibujar acumulador
	@Override
	public void paintComponent(Graphics inGraphics) {
		super.paintComponent(inGraphics);
		int auxSize1 = dataValues1.length,  auxSize2 = dataValues2.length;
		// Both sides are empty only when setData has not been called or was called with both sizes
		// zero.
		if (auxSize1 == 0  &&  auxSize2 == 0)
			return;

		Graphics2D auxGraphics = (Graphics2D) inGraphics;
		// This offset is negative when the panel is narrower than dataWidth, so both ends are
		// clipped equally.
		int auxShiftX = (getWidth()-dataWidth)/2;
		int auxShiftY = (getHeight()-TOTAL_HEIGHT)/2, auxY = auxShiftY;
		// The rope runs from the centre of the first value slot to the mirrored point on the
		// right, skipping both total columns.
		int auxX = auxShiftX + VALUES_WIDTH + VALUES_MED;
		auxGraphics.setColor(COLOR_ROPE);
		auxGraphics.setStroke(CAwtUtil.TRAZO_GRUESO);

		// Coordenada Y de la soga
		auxY = dataIsBroken ?  auxY+ROPE_Y_FALL: auxY+ROPE_Y;

		// Pintar la soga
		auxGraphics.drawLine(auxShiftX+VALUES_WIDTH+VALUES_MED, auxY,
				getWidth()-auxX, auxY);

		auxX = auxShiftX;
		int auxMax = dataValues1.length;

		// Gray is used for the totals, the values and the wall. paintWall restores this colour
		// after drawing the rope ends.
		auxGraphics.setColor(Color.gray);

		// Pintar el total, si se ha calculado, y los valores (array)
		paintTotal(true, dataTotal1, dataFinished1, dataUds, dataPrecision, auxGraphics,
				auxX, auxShiftY);
		auxX += VALUES_WIDTH;
		for (int i=0; i<auxMax; i++) {
			paintValue(true, dataValues1[i], auxGraphics, auxX, auxShiftY, dataIsBroken);
			auxX += VALUES_WIDTH;
		}

		// Pintar la pared central y los valores de la derecha
		paintWall(auxGraphics, auxX, auxShiftY, dataIsBroken);
		auxX += WALL_WIDTH;
		auxMax = dataValues2.length;
		for (int i=0; i<auxMax; i++) {
			paintValue(false, dataValues2[i], auxGraphics, auxX, auxShiftY, dataIsBroken);
			auxX += VALUES_WIDTH;
		}
		paintTotal(false, dataTotal2, dataFinished2, dataUds, dataPrecision, auxGraphics,
				auxX, auxShiftY);
	}


	private static void paintTotal(boolean inFirst, double inTotal, boolean inFinished,
			String inUds, double inPrecision, Graphics2D inGraphics, int inX, int inY) {
		// A side with any undefined value draws no total at all.
		if (!inFinished)
			return;
		String auxStr = inFirst ?  "\u2190"+CLang.total : CLang.total+ "\u2192";
		auxStr = inFinished ? auxStr : CLang.getCor(CLang.parcial);
		int auxY = inY + VALUES_HEIGHT;
		final int auxXshift = VALUES_HEIGHT - 2;
		int auxX;
		// The left total is right-aligned to its slot plus a 12 pixel shift. The right total
		// starts 12 pixels before its slot.
		auxX = inFirst ?  auxXshift+VALUES_WIDTH-CAwtUtil.getWidth(inGraphics,auxStr)
				: -auxXshift;
		inGraphics.drawString(auxStr, inX+auxX, auxY);
		// A total whose magnitude is below the precision prints as 0. For example, with a
		// precision of 1e-6, a total of 3e-9 shows 0.
		auxStr = CDouble.toString( Math.abs(inTotal)<inPrecision ? 0 : inTotal);
		if (inUds != null)
			auxStr += " "+inUds;
		if (!inFinished)
			auxStr = CLang.getCor(auxStr);
		auxY += VALUES_HEIGHT;
		auxX = inFirst ?  auxXshift+VALUES_WIDTH-CAwtUtil.getWidth(inGraphics,auxStr)
				: -auxXshift;
		inGraphics.drawString(auxStr, inX+auxX, auxY);
	}


	private static void paintWall(Graphics2D inGraphics, int inX, int inY, boolean inIsBroken) {
		final int auxYinc = 2;
		final int auxW = 8;

		if (inIsBroken) {
			// Pendular
			final int auxW2 = auxW/2, auxMargin = 10, auxEdge = 2;
			Color auxColor = inGraphics.getColor();
			inGraphics.setColor(Color.white);
			// The white band, 8+2*10 wide and 31 high, erases the fallen rope around the wall. It
			// must be filled before the arrow ends are drawn on top.
			inGraphics.fillRect(inX -auxMargin,  inY,  auxW+2*auxMargin, 31);
			inGraphics.setColor(COLOR_ROPE);
			int auxX, auxY;
			auxX = inX -auxMargin;
			auxY = inY +ROPE_Y_FALL;
			// These lines draw arrow ends where the rope is cut, on both sides of the wall.
			inGraphics.drawLine(auxX, auxY, auxX+auxEdge, auxY-auxEdge);
			inGraphics.drawLine(auxX, auxY, auxX+auxEdge, auxY+auxEdge);
			auxX = inX +auxW +auxMargin;
			inGraphics.drawLine(auxX, auxY, auxX-auxEdge, auxY-auxEdge);
			inGraphics.drawLine(auxX, auxY, auxX-auxEdge, auxY+auxEdge);
			inGraphics.setColor(auxColor);

			// Cortada en pico
			inGraphics.drawLine(inX,  inY+ROPE_Y-2*auxYinc, inX+auxW2, inY+ROPE_Y-auxYinc);
			inGraphics.drawLine(inX+auxW2, inY+ROPE_Y-auxYinc, inX+auxW, inY+ROPE_Y-2*auxYinc);
			inGraphics.drawLine(inX,  inY+ROPE_Y+2*auxYinc, inX+auxW2, inY+ROPE_Y+auxYinc);
			inGraphics.drawLine(inX+auxW2, inY+ROPE_Y+auxYinc, inX+auxW, inY+ROPE_Y+2*auxYinc);
		} else {
			// Lisa
			inGraphics.drawLine(inX,  inY+ROPE_Y-auxYinc, inX+auxW, inY+ROPE_Y-auxYinc);
			inGraphics.drawLine(inX,  inY+ROPE_Y+auxYinc, inX+auxW, inY+ROPE_Y+auxYinc);
		}
	}


    /**
     * Pinta un valor en la posición deseada, con una imagen según el signo del
     * valor. El centro del muñeco se pintará en la posición horizontal dada por
     * (<i>inX</i>+<i>VALUES_MED</i>), y en la <i>inY</i> dada.
     * @param inIsFirst Es valor del primer acumulador.
     * @param inValue Valor para el que se define la imagen, y se pinta su texto.
     * @param inGraphics Dónde pintar.
     * @param inX X donde comienza el muñeco, a cuya mitad irá el nudo de la soga.
     * @param inY La coordenada vertical es la misma de inicio para ambas cosas:
     * el muñeco ocupa <i>BODY_Y + BODY_H</i> y el texto se pinta en <i>VALUES_Y</i>.
     * @param inIsBroken Está la soga en estado precario (caída y pendular).
     */
	private static void paintValue(boolean inIsFirst, double inValue,
			Graphics2D inGraphics, int inX, int inY, boolean inIsBroken) {
		// No negativo (incluye cero)
		final boolean auxPosit = !(inValue < 0);
		ImageIcon auxImage;
		// NaN and zero are tested first, so the sign test below only sees non-zero values. A value
		// of -0.0 compares equal to 0 and uses the zero image.
		if (Double.isNaN(inValue))
			auxImage = inIsBroken ?  CImageFiles.balSogaZeroFall : CImageFiles.balSogaNaN;
		else if (inValue== 0)
			auxImage = inIsBroken ?  CImageFiles.balSogaZeroFall : CImageFiles.balSogaZero;
		else if ( (inIsFirst  &&  auxPosit)  ||  (!inIsFirst  &&  !auxPosit) )
			// Imagen hacia la derecha
			auxImage = inIsBroken ?  CImageFiles.balSogaRightFall : CImageFiles.balSogaRight;
		else
			auxImage = inIsBroken ?  CImageFiles.balSogaLeftFall : CImageFiles.balSogaLeft;
		// The figure is centred on the slot midpoint, whatever the icon width is.
		inGraphics.drawImage(auxImage.getImage(),
				inX+VALUES_MED-auxImage.getIconWidth()/2, inY+BODY_Y, null);
		String auxStr = CDouble.toString(inValue, "???");
		final int auxXmed = CAwtUtil.getWidth(inGraphics, auxStr)/2;
		inGraphics.drawString(auxStr, inX+VALUES_MED-auxXmed, inY+VALUES_Y);
	}


	@Override
	public Dimension getPreferredSize() {
		// Preferred size equals minimum size, so layouts do not stretch or shrink the drawing.
		return getMinimumSize();
	}

	@Override
	public Dimension getMinimumSize() {
		// Only width and height are replaced. Before setData the width is 0, and the height
		// depends on the icon height read when the class loads.
		Dimension auxDim = super.getPreferredSize();
	    auxDim.width = dataWidth;
	    auxDim.height = TOTAL_HEIGHT+2;
	    return auxDim;
	}
}
