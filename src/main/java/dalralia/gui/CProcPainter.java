/*
 * Holds the drawn trace of one process or isoline of a cycle and paints it on the cycle's graph.
 * doUpdateTrace, reached through doUpdateBounds or doUpdateSust, asks CProcPainterUtil to fill the
 * lists of states and points and the arrow marks, then caches integer coordinates in drawPointsX
 * and drawPointsY. paintComponent, paintArea and contains read those caches and marks, so a trace
 * update must come before painting or hit testing. doUpdateColor and initColorIsolinea set the
 * line colour that paintComponent and paintHotSpot use. paintArea, paintAreaBorder and
 * paintAreaText shade and label the Wt, Wx or Q area between the trace and the graph origin for
 * two graph types.
 */
package dalralia.gui;

import java.util.ArrayList;

import dalralia.CEst;
import dalralia.CIsol;
import dalralia.CProc;
import dalralia.CProcCic;
import dalralia.CProcUtil;
import dalralia.CPropsErrors;
import dalralia.uds.CUds;

import tgui.gui.CColor;
import tgui.gui.CGrafGuiUtil;
import tgui.gui.CPoint;
import tgui.gui.CPolygon;
import tgui.gui.CRect;
import tgui.util.CDebugUtil;

/**
 * Clase para dibujo y avisos de error de los procesos/isolíneas.
 * <p>
 * Prepares the path points of the process/isoline, its colour, its bounds (with arrow),
 * and paints it, with its area and texts for the Wt, Wx and Q graphics.
 */
public class CProcPainter
    implements CProcPainterUtil.CProcPainterLastErrorMitadInterface {

    /**
     * When true and CDebugUtil.isDebugging is set, paintComponent marks every trace point after
     * the first with a small diamond.
     */
    public static boolean DEBUG_DRAWSEGMENTS = false;
    /** Ancho/alto de hotSpot de proc isolínea (para dibujo y click), en *pixels*. */
    protected static final int ISOL_SizeMarca = 4;

    /**
     * Diamond of half-size 1 used for the debug marks; it is static and moved only by relative
     * translations, so it is shared by all painters and keeps its last position between paints.
     */
    private static CPolygon debugMarcaPuntosIntermedios =
        new CPolygon(
            new float[] { +1,  0, -1, 0 },
            new float[] {  0, -1,  0, 1 } );

    protected static final int UPDATE_NONE = 0;
    protected static final int UPDATE_SHIFT = 1;
    protected static final int UPDATE_POINTS = 2;
    protected static final int UPDATE_POINTS_AND_EDGES = 3;
    /**
    Escala, en pixels, de cada porción de curva a representar. */
    protected static double PREC_DibujoProcesos = 2.0;
    /** Tamaño del segmento inicial con flecha, de la marca de anchura,
    en pixels (perp. a la línea/curva recorrida por el proceso). */
    protected static int FLECHA_W = 5;
    /** Tamaño del segmento inicial con flecha, de la marca de anchura,
    en pixels (// a la línea/curva recorrida por el proceso). */
    protected static int FLECHA_H = 12;
    /**
     * Margin, in pixels, by which doUpdateBounds grows the box spanned by the two end states so
     * the arrow is not clipped.
     */
    protected static int BOUNDEXTRA_FLECHA = 7;


    /**
     * Sets shared static sizes, so the change applies to every painter at once, not to a single
     * process.
     */
    public static void setDrawSizes(
        double inPrecisionProcesos,
        int inFlechaWidth,
        int inFlechaHeight,
        int inBoundExtraFlecha) {

        PREC_DibujoProcesos = inPrecisionProcesos;
        FLECHA_W = inFlechaWidth;
        FLECHA_H = inFlechaHeight;
        BOUNDEXTRA_FLECHA = inBoundExtraFlecha;

    }

    protected static final double PRECISION_incQjul = 1;


    /**
     * Owner GUI object; it gives access to the process and cycle through getProps, to the visible,
     * enabled and selected state and to the error image, and it is notified after each successful
     * trace update.
     */
    private CPropsGuiUtil.CProcGui dataGui;

    /** Color de la línea del proceso/isolínea. */
    private Object colorForeground;
    /**
     * Read and written through CProcPainterLastErrorMitadInterface; doUpdateTrace passes this
     * painter to CProcPainterUtil.doUpdateTrace for that purpose.
     */
    private double dataLastErrorMitad = 1.23456789e9;

    /** Estados del trazo del proceso/isolínea. */
    private ArrayList<CEst> drawEstados = new ArrayList<CEst>();
    /** Puntos del trazo, correspondientes a drawEstados. */
    private ArrayList<CPoint> drawPoints = new ArrayList<CPoint>();
    /** Coordenadas enteras de drawPoints. */
    private int[] drawPointsX = new int[0];
    /**
     * drawPointsX and drawPointsY always have the same length, since both are rebuilt together
     * from drawPoints after a successful trace; fewer than two points makes paintComponent draw
     * nothing.
     */
    private int[] drawPointsY = new int[0];
    /** Tipo de gráfico para el que se calculó el trazo (-1 si ninguno). */
    private int drawVectorPuntosTipo = -1;
    /** Ángulo de la flecha, en radianes. */
    private double anguloFlecha = 0;
    /**
    Marcas del proceso. Se utilizan para selección y dibujado.
    */
    private CPolygon marcaFlecha = new CPolygon();
    /**
     * Second mark, used only for isolines: doUpdateTrace rebuilds both marks for them and contains
     * accepts a click on either.
     */
    private CPolygon marcaFlecha2 = new CPolygon();
    /** Posición de la marca (e imagen de error) del proceso. */
    private CPoint marcaLoc = new CPoint(0, 0);


    /**
     * The trace stays empty and the marks are empty polygons until the first successful
     * doUpdateTrace, so contains and the paint methods find nothing before then.
     */
    public CProcPainter(CPropsGuiUtil.CProcGui inProcGui) {
        dataGui = inProcGui;
    }


    public ArrayList<CEst> getDrawEsts() {
        // Returns the live list held by this painter, so callers see later trace updates and the
        // in-place unit changes of setUnidadesOld2new.
        return drawEstados;
    }

    /** Devuelve las coordenadas X (o Y) de los puntos del trazo. */
    public int[] getDrawPoints(boolean inIsPointsX) {
        // Returns the cached array itself; each successful trace update replaces it with a new
        // array instead of refilling it, so a reference kept by a caller can go stale.
        return inIsPointsX ? drawPointsX : drawPointsY;
    }


    /** Only processes (not isolines) are drawn with shadow. */
    public boolean getSombra() {
        return !dataGui.getProps().getProc().isIsolinea();
    }


    public CPoint getMarcaLoc() {
        return marcaLoc;
    }

    /** Gets the main arrow, or the second arrow. */
    public CPolygon getMarcaFlecha(boolean isMarcaPrincipal) {
        return isMarcaPrincipal ? marcaFlecha : marcaFlecha2;
    }

    /** Radianes. */
    public double getAnguloFlecha() {
        return anguloFlecha;
    }
    

    /** Converts the drawn states from the old units to the new ones. */
    public void setUnidadesOld2new(CUds inOldUds, CUds inNewUds) {

        // Mass of the cycle's substance, which the unit change needs for each state.
        double auxMasa = dataGui.getProps().getCiclo().getSust().getMasa();

        // Converts each cached state in place, so no trace recomputation is needed after a unit
        // change; the pixel arrays are left untouched.
        for (CEst auxEst : drawEstados) {
            inNewUds.cambioUds(auxEst, inOldUds, auxMasa);
        }
        
    }


    public boolean contains(int inX, int inY) {

        CProcCic auxProcCic = dataGui.getProps();

        // Isolines are hit on either mark, error processes on the error image box, and other
        // processes only on the main arrow, never on the line itself.
        if (dataGui.getProps().getProc().isIsolinea()) {
            if (!marcaFlecha.contains(inX, inY) && !marcaFlecha2.contains(inX, inY)) {
                return false;
            } else {
                return true;
            }
        } else if (CPropsErrors.isErrorProc(auxProcCic)) {
            // Dentro de la imagen de error.
            if (
                Math.abs(inX - marcaLoc.x) < dataGui.getImageErrorSize(true) / 2 &&
                Math.abs(inY - marcaLoc.y) < dataGui.getImageErrorSize(false) / 2) {
                // Strict half-size test around marcaLoc: with a 16 by 16 image at (100, 50), x
                // from 93 to 107 hits while 92 and 108 miss.
                return true;
            } else {
                return false;
            }
        } else {
            return marcaFlecha.contains(inX, inY);
        }

    }


    @Override
    public double getLastErrorMitad() { return dataLastErrorMitad; }

    @Override
    public void setLastErrorMitad(double inLastErrorMitad) {
        dataLastErrorMitad = inLastErrorMitad;
    }


    /** Updates an isoline after a change of substance: its visibility and its trace. */
    public void doUpdateSust() {

        // Only isolines react: the utility decides whether the isoline still applies to the new
        // substance, the GUI is shown or hidden accordingly, and the trace is rebuilt even when
        // hidden.
        if (dataGui.getProps().getProc().isIsolinea()) {
            boolean auxVisible = CProcUtil.doUpdateSustIsolinea(dataGui.getProps());
            this.dataGui.setVisible(auxVisible);
            doUpdateTrace();
        }
    }


    /** Updates the foreground color; returns true if it has changed. */
    public boolean doUpdateColor() {

        CProcCic auxProcCic = dataGui.getProps();

        // Isolines take a fixed colour by type; processes are coloured from their Q and units,
        // choosing among the four proc colours passed to getForeground.
        if (auxProcCic.getProc().isIsolinea()) {
            return initColorIsolinea();
        } else {

            CUds auxUds = auxProcCic.getUds();
            boolean auxChangeColor = false;
            Object auxFore = CProcPainterUtil.getForeground(
                auxProcCic.getProc().Q,
                auxUds,
                CColor.procUnknown, CColor.procAdiab, CColor.procEndot, CColor.procExot);

            // equals is called on the new colour, so a null colorForeground on the first call
            // counts as a change.
            if (!auxFore.equals(colorForeground)) {
                auxChangeColor = true;
                colorForeground = auxFore;
            }

            return auxChangeColor;
        }

    }


    /** Updates the trace and returns the bounds of the process, with arrow,
    or null if nothing has to be updated. */
    public CRect doUpdateBounds() {

        CProcCic auxProcCic = dataGui.getProps();
        CGrafSketch.CGrafGui auxGraf = auxProcCic.getCiclo().getGraf();

        // No graph yet, so there is no area to repaint.
        if (auxGraf == null) { return null; }

        CPoint loc0 = auxProcCic.getEst0().getEstGui().getLocProps();
        CPoint loc1 = auxProcCic.getEst1().getEstGui().getLocProps();

        // The trace is rebuilt only when neither end state is being edited and both GUI locations
        // match the positions computed from the states on this graph; otherwise null is returned.
        if (!auxProcCic.getEst0().isChangingProps() &&
            !auxProcCic.getEst1().isChangingProps() &&
            loc0.equals(CGrafPointer.change2xy(auxGraf, auxProcCic.getEst0().getEst())) &&
            loc1.equals(CGrafPointer.change2xy(auxGraf, auxProcCic.getEst1().getEst()))) {

            boolean auxChange = doUpdateTrace();
            // A failed trace update leaves nothing new to repaint.
            if (!auxChange) { return null; }

            // Starts from the box spanned by the two end states, e.g. (10, 20) and (50, 5) give x
            // 10 to 50 and y 5 to 20, before the arrow margin is added.
            CRect auxRect = CRect.newRectXYWH(loc0.x, loc0.y, 0, 0);
            auxRect.add(loc1.x, loc1.y);
            // Includes extra length needed for the arrow.
            auxRect.grow(BOUNDEXTRA_FLECHA, BOUNDEXTRA_FLECHA);

            // For type 9 the box takes in every state of estLibre that maps onto the graph; states
            // with no position are skipped.
            if (auxProcCic.getProc().getTipo() == 9) {

                // Para que no se recorte el contorno del proceso libre.
                for (CEst auxEst : auxProcCic.getProc().estLibre) {
                    CPoint auxP = CGrafPointer.change2xy(auxGraf, auxEst);
                    if (auxP == null) { continue; }
                    auxRect.add(auxP.x, auxP.y);
                }

            } else if (
                CProcPainterUtil.isEnableDrawOutOfBounds(
                    auxProcCic.getProc().getTipo(),
                    auxGraf.getTipoGraf())) {

                // For types allowed to draw beyond their end states, every cached trace point is
                // added so curved parts are not clipped.
                for (int j = drawPointsX.length-1; j>=0; j--) {
                    auxRect.add(drawPointsX[j], drawPointsY[j]);
                }
            }

            // One more pixel of margin around the trace.
            auxRect.grow(1, 1);

            // Graph bounds in the parent's coordinates; the box is moved there, intersected, and
            // moved back, so the result stays relative to the graph origin and never extends past
            // the graph.
            CRect auxGrafBounds = CRect.newRectXYWH(
                auxGraf.getXgraf(),
                auxGraf.getYgraf(),
                auxGraf.getWidth(),
                auxGraf.getHeight());

            // Clipping to the graph bounds.
            auxRect.translate(auxGraf.getXgraf(), auxGraf.getYgraf());
            auxRect = auxGrafBounds.intersection(auxRect);
            auxRect.translate(-auxGraf.getXgraf(), -auxGraf.getYgraf());

            return auxRect;
        } else {
            return null;
        }

    }


    /**
    Recalculates the trace (drawEstados, drawing points) and the marks.
    Returns false if the trace could not be calculated. */
    private boolean doUpdateTrace() {

        CProcCic auxProcCic = dataGui.getProps();
        CGrafSketch.CGrafGui auxGraf = auxProcCic.getCiclo().getGraf();

        if (auxGraf == null) {
            return false;
        }

        // The utility receives the lists and marks to fill and the graph type of the previous
        // trace (-1 before the first), and returns the arrow angle, or NaN on failure.
        double auxAnguloFlecha = CProcPainterUtil.doUpdateTrace(
            auxProcCic,
            this.drawEstados,
            this.drawPoints,
            this.drawVectorPuntosTipo,
            this.marcaFlecha,
            this.marcaLoc,
            this);
        
        // On failure the cached int arrays, graph type and angle keep their previous values.
        if (Double.isNaN(auxAnguloFlecha)) {
            return false;
        } else {

            // Recorded only after success, so the next call compares against the type of the last
            // good trace.
            this.drawVectorPuntosTipo = auxGraf.getTipoGraf();
            // New arrays each time, sized to the point count and converted through getXint and
            // getYint.
            this.drawPointsX = new int[drawPoints.size()];
            this.drawPointsY = new int[drawPoints.size()];
            for (int j = drawPoints.size()-1; j>=0; j--) {
                drawPointsX[j] = drawPoints.get(j).getXint();
                drawPointsY[j] = drawPoints.get(j).getYint();
            }
            this.anguloFlecha = auxAnguloFlecha;

            if (dataGui != null) {

                // Isoline marks are rebuilt from the int coordinates just cached, so this must
                // follow the array refresh.
                if (dataGui.getProps().getProc().isIsolinea()) {
                    CProcPainterUtil.doUpdateMarcasIsolinea(
                        auxProcCic,
                        drawPointsX,
                        drawPointsY,
                        marcaFlecha,
                        marcaFlecha2);
                }

                // The GUI is notified last, once every cache holds the new trace.
                dataGui.doUpdateTrace();
            }

            return true;
        }

    }


    /** Paints the process. */
    public void paintComponent(
        CGrafGuiUtil.CGraphicsGui inGraphics,
        float inBoundsX, float inBoundsY) {
        CProcCic auxProcCic = dataGui.getProps();

        CGrafSketch.CGrafGui auxGraf = auxProcCic.getCiclo().getGraf();

        // Without a graph nothing is drawn and the graphics are not translated.
        if (auxGraf == null) { return; }

        CProc auxProc = auxProcCic.getProc();
        // ====================== drawing ======================

        // Stroke: dotted, dashed if irreversible, or normal; thick or not.
        boolean auxGrueso = auxGraf.isGrueso();
        // A dotted path takes precedence over irreversibility, so a dotted irreversible process is
        // not dashed.
        if (auxProc.isPathDotted()) {
            inGraphics.setStrokeDotted(auxGrueso);
        } else if (!auxProc.isReversible()) {
            inGraphics.setStrokeDashed(auxGrueso);
        } else {
            inGraphics.setStrokeNormal(auxGrueso);
        }

        // Trace points are in graph coordinates; shifting by the component bounds draws them in
        // place, and every exit below undoes this shift.
        inGraphics.translate(-inBoundsX, -inBoundsY);

        int auxNumPtos = drawPointsX.length;
        // Fewer than two points: no line and no marks are drawn.
        if (auxNumPtos < 2) {
            inGraphics.translate(inBoundsX, inBoundsY);
            return;
        }

        // Visible graph area in graph coordinates, used to clip the trace.
        CRect auxBoundsGraf = CRect.newRectXYWH(
            0, 0, auxGraf.getWidth(), auxGraf.getHeight());

        // Type 9 is drawn segment by segment so that each piece can take its own colour.
        if (auxProc.getTipo() == 9) {

            for (int j = 1; j < auxNumPtos; j++) {

                // Segments that the utility reports as out of bounds within the same quadrant are
                // skipped.
                if (CProcPainterUtil.outOfBoundsInMismoCuadrante(
                    drawPointsX[j-1],
                    drawPointsY[j-1],
                    drawPointsX[j],
                    drawPointsY[j],
                    auxBoundsGraf)) {
                    continue;
                }

                // Each segment coloured by its own entropy change.
                inGraphics.setColor(CProcPainterUtil.getForeground(
                    drawEstados.get(j).s-drawEstados.get(j-1).s,
                    auxProcCic.getUds(),
                    CColor.procUnknown,
                    CColor.procAdiab,
                    CColor.procEndot,
                    CColor.procExot));

                inGraphics.drawLine(
                    drawPointsX[j-1],
                    drawPointsY[j-1],
                    drawPointsX[j],
                    drawPointsY[j]);
            }

            // Restores the process colour after the per-segment colours.
            inGraphics.setColor(colorForeground);

        } else {

            // mark1 is the first index to draw: 0 if the first point is inside, else the start of
            // the first segment that meets the graph box, or -1 if none does.
            int mark1 = auxBoundsGraf.contains(drawPointsX[0], drawPointsY[0]) ? 0 : -1;
            // Finds intersection.
            for (int j = 1; j < auxNumPtos && (mark1 < 0); j++) {
                if (auxBoundsGraf.intersectsLine(
                    drawPointsX[j-1],
                    drawPointsY[j-1],
                    drawPointsX[j],
                    drawPointsY[j])) {
                    mark1 = (j-1);
                }
            }

            // mark2 mirrors this from the end: the last index if the last point is inside, else
            // the end of the last segment that meets the box, or auxNumPtos if none does.
            int mark2 = auxBoundsGraf.contains(
                drawPointsX[auxNumPtos-1], drawPointsY[auxNumPtos-1]) ?
                    auxNumPtos-1 : auxNumPtos;
            // Finds intersection..
            for (int j = auxNumPtos-2; (j > -1) && (mark2 > auxNumPtos-1); j--) {
                if (auxBoundsGraf.intersectsLine(
                    drawPointsX[j],
                    drawPointsY[j],
                    drawPointsX[j+1],
                    drawPointsY[j+1])) {
                    mark2 = (j+1);
                }
            }

            // Length of the visible run, e.g. 10 points with mark1 = 2 and mark2 = 7 keep the 6
            // points 2 to 7; with no crossing at all the arrays are empty and no line is drawn.
            int auxDrawLength = mark1 < 0 ? 0 : mark2-mark1+1;
            int[] auxXdraw = new int[auxDrawLength];
            int[] auxYdraw = new int[auxDrawLength];

            // Copies the visible run; when it starts after index 0 its first point is pulled onto
            // the box edge, and when it ends before the last index its last point is pulled there
            // too.
            if (mark1 > 0 || mark2 < auxNumPtos) {

                System.arraycopy(drawPointsX, mark1, auxXdraw, 0, auxDrawLength);
                System.arraycopy(drawPointsY, mark1, auxYdraw, 0, auxDrawLength);
                
                CPoint auxCross = new CPoint();
                if (mark1 > 0) {
                    auxBoundsGraf.getIntersectionRectLine(
                        auxCross,
                        auxXdraw[0],
                        auxYdraw[0],
                        auxXdraw[1],
                        auxYdraw[1]);
                    // A NaN x means no intersection was found, so the point is kept as it is.
                    if (!Double.isNaN(auxCross.x)) {
                        auxXdraw[0] = auxCross.getXint();
                        auxYdraw[0] = auxCross.getYint();
                    }
                }

                if (mark2 < auxNumPtos-1) {
                    auxBoundsGraf.getIntersectionRectLine(
                        auxCross,
                        auxXdraw[auxDrawLength-1],
                        auxYdraw[auxDrawLength-1],
                        auxXdraw[auxDrawLength-2],
                        auxYdraw[auxDrawLength-2]);
                    if (!Double.isNaN(auxCross.x)) {
                        auxXdraw[auxDrawLength-1] = auxCross.getXint();
                        auxYdraw[auxDrawLength-1] = auxCross.getYint();
                    }
                }
            }

            // Sombra
            if (getSombra() && dataGui.isEnabled()) {

                // Shadow: the line is redrawn in light grey shifted by (1, 0), (1, 1) and (0, 1),
                // and the last loop brings the arrays back to their original values before the
                // coloured line is drawn.
                inGraphics.setColor(CColor.lightGray);
                for (int j = 0; j < auxXdraw.length; j++) {
                    auxXdraw[j]++;
                }
                inGraphics.drawPolyline(auxXdraw, auxYdraw, auxXdraw.length);
                for (int j = 0; j < auxYdraw.length; j++) {
                    auxYdraw[j]++;
                }
                inGraphics.drawPolyline(auxXdraw, auxYdraw, auxXdraw.length);
                for (int j = 0; j < auxXdraw.length; j++) {
                    auxXdraw[j]--;
                }
                inGraphics.drawPolyline(auxXdraw, auxYdraw, auxXdraw.length);
                for (int j = 0; j < auxYdraw.length; j++) {
                    auxYdraw[j]--;
                }
            }

            // The arrow shadow is drawn before the coloured line so that the line covers it.
            paintHotSpot(inGraphics,true);
    
            // Colorines.
            inGraphics.setColor(
                dataGui.isEnabled() ? colorForeground : CColor.lightGray);
            // Disabled processes are drawn in light grey.
            inGraphics.drawPolyline(auxXdraw, auxYdraw, auxXdraw.length);
        }

        // Marcas del proceso/isolínea.
        paintHotSpot(inGraphics,false);


        // ====================== other ======================

        if (DEBUG_DRAWSEGMENTS && CDebugUtil.isDebugging) {
            inGraphics.setColor(CColor.black);
            for (int i = 1; i < auxNumPtos; i++) {
                // The static diamond keeps its last position, so it is moved by the gap between
                // point i and its current centre (x of vertex 1, y of vertex 0): from (0, 0) to
                // (10, 20) is a shift of (10, 20), then to (15, 18) a shift of (5, -2).
                debugMarcaPuntosIntermedios.translate(
                    drawPointsX[i]-debugMarcaPuntosIntermedios.getXints()[1],
                    drawPointsY[i]-debugMarcaPuntosIntermedios.getYints()[0]);
                inGraphics.drawPolygon(debugMarcaPuntosIntermedios);
            }
        }


        // Undoes the translation made before drawing.
        inGraphics.translate(inBoundsX, inBoundsY);
    }


    /**
    Paints the marks of the process/isoline (or its error image), or their shadow.
    */
    protected void paintHotSpot(
        CGrafGuiUtil.CGraphicsGui inGraphics, boolean inIsPaintSombra) {

        CProcCic auxProcCic = dataGui.getProps();
        CGrafSketch.CGrafGui auxGraf = auxProcCic.getCiclo().getGraf();

        if (auxGraf == null) {
            return;
        }

        if (dataGui.getProps().getProc().isIsolinea()) {

            // Disabled isolines show no marks.
            if (!dataGui.isEnabled()) {
                return;
            }
            else if (inIsPaintSombra) {
                // Isolines have no shadow.
                return;
            } else {
                inGraphics.setStrokeNormal(auxGraf.isGrueso());

                inGraphics.setColor(colorForeground);
                inGraphics.fillPolygon(marcaFlecha);
                // Type 11 shows only the main mark.
                if (auxProcCic.getProc().getTipo() != 11) {
                    inGraphics.fillPolygon(marcaFlecha2);
                }
            }
        } else if (CPropsErrors.isErrorProc(auxProcCic)) {

            // Error processes show the image centred on marcaLoc and cast no shadow.
            if (!inIsPaintSombra) {

                CPoint auxMarcaLoc = getMarcaLoc();
                int auxW = dataGui.getImageErrorSize(true);
                int auxH = dataGui.getImageErrorSize(false);
                inGraphics.drawImage(
                    dataGui.getImageError(),
                    auxMarcaLoc.x-(auxW/2), auxMarcaLoc.y-(auxH/2),
                    auxW, auxH);
            }

        } else {

            inGraphics.setStrokeNormal(auxGraf.isGrueso());
            CPolygon auxFlecha = getMarcaFlecha(true);

            if (inIsPaintSombra) {
                inGraphics.setColor(CColor.lightGray);
                // The arrow polygon is also used by contains, so the shadow offsets (0, 1) and
                // then (1, 0) are undone by the last translate, leaving a net shift of zero.
                auxFlecha.translate(0, 1);
                inGraphics.drawPolygon(auxFlecha);
                auxFlecha.translate(1, -1);
                inGraphics.drawPolygon(auxFlecha);
                auxFlecha.translate(-1, 0);

            } else {
                Object auxForeground =
                    dataGui.isEnabled() ? colorForeground : CColor.lightGray;
                // Selected and enabled: filled with the selection colour but still outlined in the
                // normal colour.
                inGraphics.setColor(
                    (dataGui.isEnabled() && dataGui.isSelected()) ?
                        CColor.spriteSelected : auxForeground);
                inGraphics.fillPolygon(auxFlecha);
                inGraphics.setColor(auxForeground);
                inGraphics.drawPolygon(auxFlecha);
            }
        }
    }


    /** Fills the area of Wt, Wx or Q, depending on inTipoGraf. */
    public void paintArea(
        CGrafGuiUtil.CGraphicsGui inGraphics,
        int inTipoGraf,
        boolean inShowWt,
        boolean inShowWx,
        boolean inShowQ,
        int inParentHeight) {

        CGrafSketch.CGrafGui auxGraf = dataGui.getProps().getCiclo().getGraf();

        if (auxGraf == null) {
            return;
        }

        // Only graph type 1013 shows Wt and Wx, and only type 1025 shows Q; for any other type the
        // method returns at once.
        boolean auxPaintWt = inShowWt &&
            inTipoGraf == 1013;
        boolean auxPaintWx = inShowWx &&
            inTipoGraf == 1013;
        boolean auxPaintQ = inShowQ &&
            inTipoGraf == 1025;

        if (!auxPaintWt && !auxPaintWx && !auxPaintQ) {
            return;
        }


        inGraphics.setColor(CColor.grafArea);
        int auxNumPtos = drawPointsX.length;
        // Two extra slots, at index 0 and at the end, close the trace into a polygon against an
        // axis through the origin.
        int[] auxPx = new int[auxNumPtos+2];
        int[] auxPy = new int[auxNumPtos+2];

        System.arraycopy(drawPointsX, 0, auxPx, 1, auxNumPtos);
        System.arraycopy(drawPointsY, 0, auxPy, 1, auxNumPtos);

        if (auxPaintWt) {
            // Area up to the x=0 axis.
            CPoint auxP = CGrafPointer.change2xy(auxGraf, 0, 0);
            if (auxP != null) {
                if (auxP.x < 0) {
                    auxP.x = 0;
                }
                if (auxP.y > inParentHeight) {
                    auxP.y = inParentHeight;
                }
                
                // The origin is clamped to x 0 and y inParentHeight; with trace ends (40, 30) and
                // (80, 60) and origin (10, 100), the polygon runs (10, 30), the trace, then (10,
                // 60).
                auxPx[0] = Math.round(auxP.x);
                auxPy[0] = auxPy[1];
                auxPx[auxNumPtos+1] = Math.round(auxP.x);
                auxPy[auxNumPtos+1] = auxPy[auxNumPtos];

                inGraphics.fillPolygon(auxPx, auxPy, auxNumPtos+2);
            }
        }

        if (auxPaintWx || auxPaintQ) {

            // Area up to the y=0 axis.
            CPoint auxP = CGrafPointer.change2xy(auxGraf, 0, 0);
            if (auxP != null) {
                if (auxP.x < 0) {
                    auxP.x = 0;
                }
                if (auxP.y > inParentHeight) {
                    auxP.y = inParentHeight;
                }
                // Same trace closed towards the origin's y: (40, 100), the trace, then (80, 100)
                // for the example above; when Wt was also painted, this overwrites its end slots.
                auxPx[0] = auxPx[1];
                auxPy[0] = Math.round(auxP.y);
                auxPx[auxNumPtos+1] = auxPx[auxNumPtos];
                auxPy[auxNumPtos+1] = Math.round(auxP.y);

                inGraphics.fillPolygon(auxPx, auxPy, auxNumPtos+2);
            }
        }

    }


    /** Paints the border lines of the area of Wt, Wx or Q, from the end states to the axis. */
    public void paintAreaBorder(
        CGrafGuiUtil.CGraphicsGui inGraphics,
        int inTipoGraf,
        boolean inShowWt,
        boolean inShowWx,
        boolean inShowQ) {

        CProcCic auxProc = dataGui.getProps();
        CGrafSketch.CGrafGui auxGraf = auxProc.getCiclo().getGraf();

        if (auxGraf == null) {
            return;
        }

        boolean auxPaintWt = inShowWt &&
            inTipoGraf == 1013;
        boolean auxPaintWx = inShowWx &&
            inTipoGraf == 1013;
        boolean auxPaintQ = inShowQ &&
            inTipoGraf == 1025;

        if (!auxPaintWt && !auxPaintWx && !auxPaintQ) {
            return;
        }

        // Without an origin position no borders are drawn.
        CPoint auxP = CGrafPointer.change2xy(auxGraf, 0, 0);
        if (auxP == null) {
            return;
        }

        CPoint auxP0 = auxProc.getEst0().getEstGui().getLocProps();
        CPoint auxP1 = auxProc.getEst1().getEstGui().getLocProps();

        inGraphics.setColor(CColor.lightGray);

        // Wt borders run horizontally from each end state to the origin's x, and Wx or Q borders
        // vertically to the origin's y; the ends come from the states' GUI locations, and the
        // origin is not clamped here.
        if (auxPaintWt) {
            inGraphics.drawLine(auxP0.x, auxP0.y, auxP.x, auxP0.y);
            inGraphics.drawLine(auxP1.x, auxP1.y, auxP.x, auxP1.y);
        }

        if (auxPaintWx || auxPaintQ) {
            inGraphics.drawLine(auxP0.x, auxP0.y, auxP0.x, auxP.y);
            inGraphics.drawLine(auxP1.x, auxP1.y, auxP1.x, auxP.y);
        }
    }


    /**
     * Paints the value of Wt, Wx or Q over its area. The Wt text is shifted up
     * while it overlaps any of inDirty, and then added to it.
     * @param inFontMetrics
     * @param inFontGraf
     */
    public void paintAreaText(
        CGrafGuiUtil.CGraphicsGui inGraphics,
        int inTipoGraf,
        boolean inShowWt,
        boolean inShowWx,
        boolean inShowQ,
        ArrayList<CRect> inDirty, Object inFontGraf, Object inFontMetrics) {

        CProcCic auxProc = dataGui.getProps();
        CGrafSketch.CGrafGui auxGraf = auxProc.getCiclo().getGraf();

        if (auxGraf == null) {
            return;
        }

        boolean auxPaintWt = inShowWt &&
            inTipoGraf == 1013;
        boolean auxPaintWx = inShowWx &&
            inTipoGraf == 1013;
        boolean auxPaintQ = inShowQ &&
            inTipoGraf == 1025;

        if (!auxPaintWt && !auxPaintWx && !auxPaintQ) {
            return;
        }

        CPoint auxP0 = auxProc.getEst0().getEstGui().getLocProps();
        CPoint auxP1 = auxProc.getEst1().getEstGui().getLocProps();

        inGraphics.setFont(inFontGraf);
        inGraphics.setColor(CColor.black);

        int incH = inGraphics.getFontMetricsHeight(inFontMetrics);

        boolean hasBeenShifted;
        if (auxPaintWt) {
            CPoint auxP = CGrafPointer.change2xy(auxGraf, 0, 0);
            if (auxP != null) {
                String auxStr = auxProc.getUds().getNameValUds(
                    154, auxProc.getProc().Wt);

                if (auxP.x < 0) {
                    auxP.x = 0;
                }

                int incW = inGraphics.getFontMetricsWidth(inFontMetrics, auxStr);

                // The Wt label's x is midway between the origin's x and the mean x of the ends,
                // centred on the text: ends at x 40 and 80 with origin x 10 give (40 + 80 + 20) /
                // 4 = 35, minus half the text width; y centres the text on the mean height of the
                // ends.
                CRect boundsText = CRect.newRectXYWH(
                    ((auxP0.x+auxP1.x+2*auxP.x)/4.0f)-incW/2.0f,
                    (auxP0.y+auxP1.y-incH)/2.0f,
                    incW,
                    incH);

                // Each pass over inDirty moves the text up one text height per overlapping
                // rectangle, and passes repeat until one finds no overlap.
                hasBeenShifted = true;
                while (hasBeenShifted) {
                    hasBeenShifted = false;
                    for (CRect auxRectDirty : inDirty) {
                        if (boundsText.intersects(auxRectDirty)) {
                            hasBeenShifted = true;
                            boundsText.translate(0, -incH);
                        }
                    }
                }

                // The final box joins inDirty so later labels avoid it; the string is drawn with
                // the box's bottom edge as baseline.
                inDirty.add(boundsText);
                inGraphics.drawString(auxStr,boundsText.x(),boundsText.y()+boundsText.height());

            }
        }

        if (auxPaintWx) {
            String auxStr = auxProc.getUds().getNameValUds(
                152, auxProc.getProc().Wx);

            CPoint auxP = CGrafPointer.change2xy(auxGraf, 0, 0);
            if (auxP != null) {
                if (auxP.y > auxGraf.getHeight()) {
                    auxP.y = auxGraf.getHeight();
                }
                int incW = inGraphics.getFontMetricsWidth(inFontMetrics, auxStr);
                // The Wx label is centred between the ends and sits a third of the way from the
                // origin axis, capped at the graph height, towards the mean end height, lowered by
                // a third of the text height: mean y 45 and origin y 100 give (45 + 200 + h) / 3.
                inGraphics.drawString(auxStr,
                    (auxP0.x+auxP1.x-incW)/2.0f,
                    ((auxP0.y+auxP1.y)/2.0f+2*auxP.y+incH)/3.0f);
            }
        }

        if (auxPaintQ) {
            String auxStr = auxProc.getUds().getNameValUds(
                153, auxProc.getProc().Q);

            CPoint auxP = CGrafPointer.change2xy(auxGraf, 0,0);
            if (auxP != null) {

                if (auxP.y > auxGraf.getHeight()) {
                    auxP.y = auxGraf.getHeight();
                }
                int incW = inGraphics.getFontMetricsWidth(inFontMetrics, auxStr);
                // Q uses the same placement as Wx.
                inGraphics.drawString(auxStr,
                    (auxP0.x+auxP1.x-incW)/2.0f,
                    ((auxP0.y+auxP1.y)/2.0f+2*auxP.y+incH)/3.0f);
            }
        }
    }


    /** Sets the isoline color by its type (or limit); returns true if it has changed. */
    public boolean initColorIsolinea() {
        CIsol auxIsol = dataGui.getProps().getProc().getIsol();

        // Without an isoline object the colour is kept and no change is reported.
        if (auxIsol == null) { return false; }

        Object auxOld = colorForeground;
        // Limit isolines use the dark graph line colour whatever their type.
        if (auxIsol.isLimiteMin() || auxIsol.isLimiteMax()) {
            colorForeground = CColor.grafDarkLine;
        } else {
            // Other isolines take a colour by process type; types 6 and 7 share one, and an
            // unlisted type keeps the previous colour.
            switch (dataGui.getProps().getProc().getTipo()) {
                case 1:
                    colorForeground = CColor.isobara;
                    break;
                case 2:
                    colorForeground = CColor.isocora;
                    break;
                case 3:
                    colorForeground = CColor.isoterma;
                    break;
                case 4:
                    colorForeground = CColor.adiabatica;
                    break;
                case 5:
                    colorForeground = CColor.isoentalpica;
                    break;
                case 6:
                case 7:
                    colorForeground = CColor.politropica;
                    break;
                case 11:
                    colorForeground = CColor.isotitulo;
                    break;
                default:
                    break;
            }
        }
        return !colorForeground.equals(auxOld);
    }


}
