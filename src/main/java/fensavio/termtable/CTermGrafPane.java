package fensavio.termtable;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

import tgui.gui.CColor;
import tgui.gui.CPoint;
import tgui.gui.CReglaGuiUtil;
import tgui.gui.CReglaSketch;
import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.table.CTable;
import ralvofen.text.CLabel;
import ralvofen.util.CColorAdapter;
import ralvofen.util.CFonts;

/**
 * Scatter plot of CTable columns with one X axis and NUMEJESY Y axes. Only the active Y axis is
 * linked to the vertical ruler; the other Y axes keep their own ranges and are drawn behind it.
 */
class CTermGrafPane extends JPanel
                              implements CReglaGuiUtil.CReglaListener {

    /**
     * Colores default para el eje Y.
     */
    public static final Color[] colorsEjeY = new Color[]{CColorAdapter.SPRITEROJO, CColorAdapter.SPRITEVERDE, CColorAdapter.SPRITEAZUL};

    /**
     * Must match the length of colorsEjeY, since each Y axis index also picks its colour from that
     * array.
     */
    private static final int NUMEJESY = 3;

    private CTable panTable;

    private CLabel labProp1 = new CLabel(4);
    private CLabel labProp2 = new CLabel(4);

    private CTermGrafRegla panReglaX;

    private CTermGrafRegla panReglaY;

    private int ejeYactivo = 0;

    private double[] dataX = new double[0];

    // por si hay varios ejes Y:
    private double[][] dataY = new double[NUMEJESY][];

    // valores min, máx y diferencia de m1 a m0:
    private double minX = 0.1, maxX = 1.0, difX = 0.9;
    /**
     * The default minimum is 0.1 rather than 0 so that a log axis, which divides by the minimum
     * and takes log10 of it, starts from a valid range.
     */
    private double[] minY = new double[]{0.1, 0.1, 0.1}, maxY = new double[]{1.0, 1.0, 1.0}, difY = new double[]{0.9, 0.9, 0.9};

    private boolean logX;
    private boolean[] logY = new boolean[NUMEJESY];

    /**
     * Set to 1 rather than 0 so that the pixel conversions don't divide by zero before the first
     * COMPONENT_RESIZED event gives the real size.
     */
    private int widthGraf = 1, heightGraf = 1;
    private String strPropX = "", udsPropX = "";
    private String[] strPropY = new String[NUMEJESY];
    private String[] udsPropY = new String[NUMEJESY];
    /**
     * Computed here with the empty name, so it starts at 0 + 5 = 5. setTipoEje recomputes it
     * whenever the X name changes.
     */
    private int locX_strPropX = this.getFontMetrics(CFonts.GRAFUD).stringWidth(strPropX) + 5;
    
    private CTermGrafPaneOptionsGetter getterRangosAuto = null;
    
    /**
     * Both rulers must be assigned before setPanTable(null) runs, because setTipoEje writes the
     * axis names into them.
     */
    public CTermGrafPane(CTermGrafPaneOptionsGetter inGetterRangosAuto, CTermGrafRegla inReglaX, CTermGrafRegla inReglaY) {
        setLayout(null);
        this.add(labProp1);
        this.add(labProp2);
        setOpaque(true);
        setBorder(CAwtUtil.BORDER_GRAY);
        setCursor(CAwtUtil.CURSOR_CRUZ);
        // Resize events are needed because they are the only place widthGraf and heightGraf are
        // updated.
        enableEvents(AWTEvent.COMPONENT_EVENT_MASK);

        getterRangosAuto = inGetterRangosAuto;
        panReglaX = inReglaX;
        panReglaX.getSketch().setReglaListener(this);
        panReglaY = inReglaY;
        panReglaY.getSketch().setReglaListener(this);

        labProp1.setFont(CFonts.GRAFMIN);
        labProp2.setFont(CFonts.GRAFMIN);

        setPanTable(null);

    }


    /**
     * Axis names that have no column in the new table are cleared, and a null table clears every
     * axis and turns off mouse input. Data is then reloaded, and ranges are recomputed only for X
     * and the active Y axis. The other Y axes keep their stored ranges.
     */
    public void setPanTable(CTable inTable) {
        if (inTable == null) {
            setBackground(Color.lightGray);
            disableEvents(AWTEvent.FOCUS_EVENT_MASK);
            disableEvents(AWTEvent.MOUSE_EVENT_MASK);
            disableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
            setTipoEje(true, -1, "", false); // por eliminación, esto da strPropX = "", udsPropX = ""
            for (int i = NUMEJESY - 1; i >= 0; i--) {
                setTipoEje(false, i, "", false); // por eliminación, esto da strPropY = "", udsPropY = ""
            }
        } else {
            setBackground(Color.white);
            enableEvents(AWTEvent.FOCUS_EVENT_MASK);
            enableEvents(AWTEvent.MOUSE_EVENT_MASK);
            enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
            if (inTable.getColumnIndex(strPropX) < 0) {
                setTipoEje(true, -1, "", false); // por eliminación, esto da strPropX = "", udsPropX = ""
            }
            for (int i = 0; i < NUMEJESY; i++) {
                if (inTable.getColumnIndex(strPropY[i]) < 0) {
                    setTipoEje(false, i, "", false); // por eliminación, esto da strPropY = "", udsPropY = ""
                }
            }
        }
        panTable = inTable;
        doUpdateData();
        setRangosAuto(true, 0);
        setRangosAuto(false, getYactivo());
        CAwtUtil.repaint(this);
    }


    @Override
    public CReglaSketch getRegla(boolean inHorizontal) {
        return inHorizontal ? panReglaX.getSketch() : panReglaY.getSketch();
    }


    /**
     * Convierte unas coordenadas x e y de pantalla a valores double, ploteados usando este eje Y.
     *
     * @param  inXY    coordenadas x e y de pantalla (en píxeles).
     * @param  inEjeY  el eje que se usa para convertir el eje Y de las coordenadas de pantalla.
     * 
     * @return un Point2D con los datos convertidos a valores double, que corresponden a lo ploteado.
     */
    private Point2D.Double change2double(Point inXY, int inEjeY) {
        //busca el punto en x usando ya el valor de difX con el != de regla horizontal
        //busca el punto en y buscando el valor de difY[inEjeY] que corresponda ese valor + minY[inEjeY]
        return new Point2D.Double(
                       /* PUNTO EN X */ logX ? minX*Math.pow(10, inXY.x * Math.log10(maxX/minX) /  widthGraf) : minX + inXY.x * difX /  widthGraf,
                       /* PUNTO EN Y */ logY[inEjeY] ? minY[inEjeY]*Math.pow(10, (heightGraf - inXY.y) * Math.log10(maxY[inEjeY]/minY[inEjeY]) / heightGraf) : minY[inEjeY] + (heightGraf - inXY.y) * difY[inEjeY] / heightGraf
                   );
    }

    /**
     * Convierte unas coordenadas x e y double a coordenadas x e y de pantalla,
     * usando este eje Y de las coordenadas double, para saber dónde pintar lo ploteado.
     *
     * @param  inX  valor double de x.
     * @param  inY  valor double de y.
     * @param  inEjeY  el eje que se usa para convertir el eje Y de las coordenadas de pantalla.
     * 
     * @return un Point con las coordenadas de pantalla (en píxeles) donde se pinta lo ploteado.
     */
    private Point change2xy(double inX, double inY, int inEjeY) {
        //busca el punto en x usando ya el valor de difX con el != de regla horizontal
        //busca el punto en y buscando el valor de difY[inEjeY] que corresponda ese valor + minY[inEjeY]
        return new Point(
                       /* PUNTO EN X */ logX ? Math.round(Math.round(Math.log10(inX / minX) * widthGraf / Math.log10(maxX/minX))) : Math.round(Math.round((inX - minX) * widthGraf / difX)),
                       /* PUNTO EN Y */ logY[inEjeY] ? Math.round(Math.round(heightGraf - Math.log10(inY / minY[inEjeY]) * heightGraf / Math.log10(maxY[inEjeY]/minY[inEjeY]))) : Math.round(Math.round(heightGraf -  (inY - minY[inEjeY]) * heightGraf / difY[inEjeY]))
                   );
    }

    /**
     * Convierte un valor de la X double a coordenadas x de pantalla, para saber dónde pintar lo ploteado.
     *
     * @param  inX  valor double de x.
     * 
     * @return el valor de la x para el eje x en la pantalla.
     */
    private int change2x(double inX) {
        //busca el punto en x usando ya el valor de difX con el != de regla horizontal
        return logX ? Math.round(Math.round(Math.log10(inX / minX) * widthGraf / Math.log10(maxX/minX))) : Math.round(Math.round((inX - minX) * widthGraf / difX));
    }

    /**
     * Convierte un valor de la Y double a coordenadas y de pantalla, para saber dónde pintar lo ploteado.
     *
     * @param  inY  valor double de y.
     * @param  inEjeY  el eje que se usa para convertir el eje Y de las coordenadas de pantalla.
     * 
     * @return el valor de la y para el eje y en la pantalla.
     */
    private int change2y(double inY, int inEjeY) {
        //busca el punto en y buscando el valor de difY[inEjeY] que corresponda ese valor + minY[inEjeY]
        return logY[inEjeY] ? Math.round(Math.round(heightGraf - Math.log10(inY / minY[inEjeY]) * heightGraf / Math.log10(maxY[inEjeY]/minY[inEjeY]))) : Math.round(Math.round(heightGraf - (inY - minY[inEjeY]) * heightGraf / difY[inEjeY]));
    }


    /**
     * Cells are parsed row by row, and a null cell becomes NaN. An axis whose column is missing
     * gets an empty array; otherwise it gets one entry per table row. So a non-empty dataY[j]
     * always has the same length as dataX whenever dataX is non-empty, and index i is the same row
     * in both.
     */
    private boolean doUpdateData() {
        int auxNumRows = panTable == null ? 0 : panTable.getRowCount();
        int auxNumCol = panTable == null ? -1 : panTable.getColumnIndex(strPropX);
        dataX = new double[auxNumCol < 0 ? 0 : auxNumRows];
        // pasa los datos seleccionadas del panTable a dataX:
        for (int i = dataX.length - 1; i >= 0; i--) {
            Object auxObj = panTable.getValueAt(i, auxNumCol);
            dataX[i] = auxObj == null ? Double.NaN : CDouble.valueDoubleOf(auxObj.toString(), true);
        }
        // pasa los datos seleccionadas del panTable a dataY de cada eje Y:
        for (int j = 0; j < NUMEJESY; j++) {
            auxNumCol = panTable == null ? -1 : panTable.getColumnIndex(strPropY[j]);
            dataY[j] = new double[auxNumCol < 0 ? 0 : auxNumRows];
            for (int i = dataY[j].length - 1; i >= 0; i--) {
                Object auxObj = panTable.getValueAt(i, auxNumCol);
                dataY[j][i] = auxObj == null ? Double.NaN : CDouble.valueDoubleOf(auxObj.toString(), true);
            }
        }
        return false;
    }

    public String getTipoEje(boolean isX, int inNumY) {
        // A negative inNumY means the active Y axis, as in isDataEmpty and getMinMaxData.
        return isX ? strPropX : strPropY[inNumY < 0 ? ejeYactivo : inNumY];
    }

    /**
     * null, "ERROR", "--" and "---" all mean no axis and are stored as "". Units come from the
     * model, which must be a CTermTableModel. When isX is false, inNumY must be between 0 and
     * NUMEJESY-1. With inUpdate, all data is reloaded and only this axis is auto-ranged.
     */
    public boolean setTipoEje(boolean isX, int inNumY, String inName, boolean inUpdate) {
        int auxNumCol = panTable == null ? -1 : panTable.getColumnIndex(inName);
        String auxUds = auxNumCol < 0 ? "" : (String) ((CTermTableModel) panTable.getModel()).getColumnUds().get(auxNumCol);
        String auxName = inName == null || "ERROR".equals(inName) || "--".equals(inName) || "---".equals(inName) ? "" : inName;
        if (isX) {
            strPropX = auxName;
            udsPropX = auxUds;
            // actualiza la localización en x del string:
            locX_strPropX =  getFontMetrics(CFonts.GRAFUD).stringWidth(strPropX) + 5;
            panReglaX.setNameShort_uds(auxName, auxUds);
            panReglaX.getSketch().setVisibleDivisiones(!"".equals(auxName));
        } else {
            strPropY[inNumY] = auxName;
            udsPropY[inNumY] = auxUds;
            // An inactive Y axis only stores its name; setYactivo pushes it to the ruler later.
            if (inNumY == ejeYactivo) {
                panReglaY.setNameShort_uds(auxName, auxUds);
                panReglaY.getSketch().setVisibleDivisiones(!"".equals(auxName));
            }
        }
        if (inUpdate) {
            doUpdateData();
            setRangosAuto(isX, inNumY);
        }
        return false;
    }

    public int getYactivo() {
        return ejeYactivo;
    }

    /**
     * inNum must be between 0 and NUMEJESY-1. The stored name, units, range, log flag and colour
     * of that axis are copied to the vertical ruler.
     */
    public void setYactivo(int inNum) {
        ejeYactivo = inNum;
        int auxNumCol = panTable == null ? -1 : panTable.getColumnIndex(strPropY[ejeYactivo]);
        String auxUds = auxNumCol < 0 ? "" : (String) ((CTermTableModel) panTable.getModel()).getColumnUds().get(auxNumCol);
        panReglaY.setNameShort_uds(strPropY[ejeYactivo], auxUds);
        panReglaY.getSketch().setVisibleDivisiones(!"".equals(strPropY[ejeYactivo]));
        panReglaY.getSketch().setRegla(minY[ejeYactivo], maxY[ejeYactivo], logY[ejeYactivo]);
        panReglaY.setForeground(colorsEjeY[ejeYactivo]);
        CAwtUtil.repaint(panReglaY);
        // repinta esta grafica
        CAwtUtil.repaint(this);
    }


    /**
     * outData is filled and returned when given, so a caller can reuse one object. Index -1
     * denotes the X axis.
     */
    public CTermGrafData getCTermTableGraphData(CTermGrafData outData) {
        CTermGrafData auxData = outData == null ? new CTermGrafData() : outData;
        auxData.setEje(-1, strPropX, logX, minX, maxX);
        for (int i = 0; i < NUMEJESY; i++) {
            auxData.setEje(i, strPropY[i], logY[i], minY[i], maxY[i]);
        }
        return auxData;
    }

    /**
     * Ranges are stored before the names, and setTipoEje is called without update, so the loaded
     * ranges are not overwritten by auto-ranging.
     */
    public void setCTermTableGraphData(CTermGrafData inData) {
        // primero establece los valores num para cada eje:
        for (int i = 0; i < NUMEJESY; i++) {
            logY[i] = inData.getEjeLog(i);
            minY[i] = inData.getEjeMinMax(i, true);
            maxY[i] = inData.getEjeMinMax(i, false);
            difY[i] = maxY[i] - minY[i];
            setTipoEje(false, i, inData.getEjeName(i), false);
        }
        logX = inData.getEjeLog(-1);
        minX = inData.getEjeMinMax(-1, true);
        maxX = inData.getEjeMinMax(-1, false);
        difX = maxX - minX;
        setTipoEje(true, -1, inData.getEjeName(-1), false);
        // luego actualiza la data y fuerza hacia las reglas:
        doUpdateData();
        panReglaX.getSketch().setRegla(minX, maxX, logX);
        panReglaY.getSketch().setRegla(minY[ejeYactivo], maxY[ejeYactivo], logY[ejeYactivo]);
    }



////////////// implementación de los métodos solicitados por el CReglaSketch

    @Override
    public boolean isDataEmpty(int inEjeY) {
        if (dataX.length == 0) {
            return true;
        }
        if (dataY[inEjeY < 0 ? ejeYactivo : inEjeY].length == 0) {
            return true;
        }
        return false;
    }

    @Override
    public CPoint getMinMaxData(boolean inReglaX, CPoint outMinMax, int inEjeY, boolean inIncludeAmbiente, boolean inIsDefault) {
        // obtiene el array según sea el eje X o el Y:
        double[] auxData = inReglaX ? dataX : dataY[inEjeY < 0 ? ejeYactivo : inEjeY];
        // convierte el outMinMax de entrada a CPoint con los valores m0 y m1:
        CPoint auxMinMax = outMinMax == null ? new CPoint() : outMinMax;
        // With no data, the range falls back to the same 0.1..1.0 as the field defaults. x holds
        // the minimum and y the maximum.
        if (auxData.length == 0) {
            auxMinMax.x = 0.1f;
            auxMinMax.y = 1.0f;
            return auxMinMax;
        }
        // These sentinels start the min/max scan, so any real value replaces them.
        auxMinMax.x = 1e30f;
        auxMinMax.y = -1e30f;
        // en esta aplicación, siempre se usa inIncludeAmbiente = false.
        for (int i = auxData.length - 1; i >= 0; i--) {
            auxMinMax.setLocation(
                    CReglaGuiUtil.getMinMax(true, auxData[i], auxMinMax.x, true),
                    CReglaGuiUtil.getMinMax(false, auxData[i], auxMinMax.y, true));
        }
        return auxMinMax;
    }

    private boolean setRangosAuto(boolean isX, int inEjeY) {
        // With a null getter, ranges are always automatic. With auto ranges turned off, nothing
        // changes and false is returned.
        if (getterRangosAuto != null && !getterRangosAuto.getCTermTableGraphIsRangosAuto()) {
            return false;
        }
        boolean auxError = false;
        CPoint auxMinMax = new CPoint(0.1, 1.0);
        if (isX) {
            CReglaSketch auxAdapter = panReglaX.getSketch();
            auxMinMax = getMinMaxData(true, auxMinMax, -1, false, false);
            // ajusta el mínimo y el máximo automáticamente:
            if (dataX.length > 0) {
                CReglaGuiUtil.getMinMaxAuto(auxAdapter, auxAdapter.getLog(), auxMinMax.x, auxMinMax.y, auxMinMax);
            }
            // valores min, máx y diferencia de m1 a m0:
            minX = auxMinMax.x;
            maxX = auxMinMax.y;
            difX = maxX - minX;
            auxError = auxAdapter.setRegla(minX, maxX, logX);
        } else {
            CReglaSketch auxAdapter = panReglaY.getSketch();
            auxMinMax = getMinMaxData(false, auxMinMax, inEjeY, false, false);
            // ajusta el mínimo y el máximo automáticamente:
            if (dataY[inEjeY < 0 ? ejeYactivo : inEjeY].length > 0) {
                CReglaGuiUtil.getMinMaxAuto(auxAdapter, logY[inEjeY], auxMinMax.x, auxMinMax.y, auxMinMax);
            }
            // valores min, máx y diferencia de m1 a m0:
            minY[inEjeY] = auxMinMax.x;
            maxY[inEjeY] = auxMinMax.y;
			difY[inEjeY] = maxY[inEjeY] - minY[inEjeY];
            // The ruler shows only the active axis. The new range of an inactive axis is only
            // stored until setYactivo selects it.
            if (ejeYactivo == inEjeY) {
                auxError = auxAdapter.setRegla(minY[ejeYactivo], maxY[ejeYactivo], logY[ejeYactivo]);
            }
        }
        CAwtUtil.repaint(this);
        return auxError;
    }

    /**
     * This method is called from an CReglaSketch to inform that number list changed, after adjusting it manually.
     */
    @Override
    public void doUpdateFromRegla(CReglaSketch inRegla, boolean inChangeSize) {
        // The vertical ruler always edits the active Y axis.
        if (inRegla.getIsHorizontal()) {
            // operaciones llevadas a cabo cuando la regla es horizontal:
            logX = inRegla.getLog();
            minX = inRegla.getMinRegla();
            maxX = inRegla.getMaxRegla();
            difX = maxX - minX;
        } else {
            // operaciones llevadas a cabo cuando la regla es vertical:
            logY[ejeYactivo] = inRegla.getLog();
            minY[ejeYactivo] = inRegla.getMinRegla();
            maxY[ejeYactivo] = inRegla.getMaxRegla();
            difY[ejeYactivo] = maxY[ejeYactivo] - minY[ejeYactivo];
        }
        // pinta aquí la pantalla:
        CAwtUtil.repaint(this);
    }

/////////////////////////////////////////



    public void setDataPrefsLook() {
       setBackground((Color)CColor.grafFondo);
       panReglaX.setFont(CFonts.regla);
       CAwtUtil.repaint(panReglaX);
       panReglaY.setFont(CFonts.regla);
       CAwtUtil.repaint(panReglaY);
       CAwtUtil.repaint(this);
    }

    public void setLanguage() {    
       CAwtUtil.repaint(this);
    }



    @Override
    public void paintComponent(Graphics inGraphics) {
        super.paintComponent(inGraphics);
        // Every point needs an X value, so without X data nothing is drawn, even if Y columns are
        // set.
        if (dataX.length == 0) {return;}
        // Order matters: inactive axes first, then the active axis with a thick stroke so it stays
        // on top, then the selected rows in yellow.
        boolean auxLines = getterRangosAuto != null && getterRangosAuto.getCTermTableGraphLines();
        // primero pinta los puntos del resto de los ejes Y:
        for (int j = 0; j < NUMEJESY; j++) {
            if (j != ejeYactivo) {
                inGraphics.setColor(colorsEjeY[j]);
                for (int i = dataY[j].length - 1; i >= 0; i--) {
                    drawPointIfNotNaN(inGraphics, dataX[i], dataY[j][i], j, false);
                }
                if (auxLines) {
                    drawLines(inGraphics, null, j);
                }
            }
        }
        // luego pinta los puntos del eje Y activo (así queda por encima):
        if (dataY[ejeYactivo].length > 0) {
            ((Graphics2D) inGraphics).setStroke(CAwtUtil.TRAZO_GRUESO);
            inGraphics.setColor(colorsEjeY[ejeYactivo]);
            for (int i = dataY[ejeYactivo].length - 1; i >= 0; i--) {
                drawPointIfNotNaN(inGraphics, dataX[i], dataY[ejeYactivo][i], ejeYactivo, false);
            }
            ((Graphics2D) inGraphics).setStroke(CAwtUtil.TRAZO_NORMAL);
            if (auxLines) {
                drawLines(inGraphics, null, ejeYactivo);
            }
            // por último, repinta los puntos de las filas seleccionadas del eje Y activo:
            int[] auxSelec = (panTable == null) ? new int[0] : panTable.getSelectedRows();
            // Indices from the table selection are checked against the data length before use,
            // because the table can hold rows that were not loaded.
            if (auxSelec.length > 0 && dataY[ejeYactivo].length > auxSelec[0]) {
                // When lines are off for the whole series, lines are still drawn through the
                // selected rows only, in selection order.
                if (!auxLines) {
                    drawLines(inGraphics, auxSelec, ejeYactivo);
                }
                inGraphics.setColor(Color.yellow);
                for (int i = 0; i < auxSelec.length; i++) {
                    if (dataY[ejeYactivo].length > auxSelec[i]) {
                        drawPointIfNotNaN(inGraphics, dataX[auxSelec[i]], dataY[ejeYactivo][auxSelec[i]], ejeYactivo, true);
                    }
                }
            }
        }
    }

    private void drawPointIfNotNaN(Graphics inGraphics, double inX, double inY, int inEjeY, boolean inCenterDot) {
        if (!Double.isNaN(inX) && !Double.isNaN(inY)) {
            int auxX = change2x(inX);
            int auxY = change2y(inY, inEjeY);
            // A selected point is drawn as a 2x2 block, and a normal point as a 3-pixel cross.
            if (inCenterDot) {
                inGraphics.drawLine(auxX, auxY - 1, auxX, auxY);
                inGraphics.drawLine(auxX - 1, auxY - 1, auxX - 1, auxY);
            } else {
                inGraphics.drawLine(auxX - 1, auxY, auxX + 1, auxY);
                inGraphics.drawLine(auxX, auxY - 1, auxX, auxY + 1);
            }
        }
    }

    /**
     * A null inSelec means every row in table order. Points with NaN are skipped without breaking
     * the line, so the segment joins the neighbouring valid points.
     */
    private void drawLines(Graphics inGraphics, int[] inSelec, int inEjeY){
        int[] auxSelec = inSelec;
        if (auxSelec == null) {
            auxSelec = new int[dataX.length];
            for (int i = dataX.length - 1; i >= 0; i--) {auxSelec[i] = i;}
        }
        if (dataX.length == 0 || dataY[inEjeY].length == 0) {return;}
        int lastPx = change2x(dataX[auxSelec[0]]);
        int lastPy = change2y(dataY[inEjeY][auxSelec[0]], inEjeY);
        boolean auxPrimero = true;
        // The colour is set here, so the caller must set yellow again after this call for the
        // selected points.
        inGraphics.setColor(colorsEjeY[inEjeY]);
        for (int i = 0; i < auxSelec.length; i++) {
            if (dataY[inEjeY].length > auxSelec[i]) {
                int auxPx = change2x(dataX[auxSelec[i]]);
                int auxPy = change2y(dataY[inEjeY][auxSelec[i]], inEjeY);
                // solo dibuja la línea si el punto no es NaN en ningún eje:
                if (!Double.isNaN(dataX[auxSelec[i]]) && !Double.isNaN(dataY[inEjeY][auxSelec[i]])) {
                    if (auxPrimero) {
                        lastPx = auxPx;
                        lastPy = auxPy;
                        auxPrimero = false;
                    }
                    inGraphics.drawLine(auxPx, auxPy, lastPx, lastPy);
                    lastPx = auxPx;
                    lastPy = auxPy;
                }
            }
        }
    }

    @Override
    public void paintChildren(Graphics inGraphics) {
        // The axis names are drawn after the children so that they appear over the readout labels.
        // The X name is right-aligned at the bottom, and the Y names are stacked 15 px apart in
        // their axis colours.
        super.paintChildren(inGraphics);
        if (panTable != null) {
            inGraphics.setFont(CFonts.GRAFUD);
            inGraphics.setColor(Color.black);
            inGraphics.drawString(strPropX, widthGraf - locX_strPropX, heightGraf - 5);
            for (int i = 0; i < NUMEJESY; i++) {
                inGraphics.setColor(colorsEjeY[i]);
                inGraphics.drawString(strPropY[i], 5, (i + 1) * 15);
            }
        }
    }

    @Override
    protected void processMouseMotionEvent(MouseEvent e) {
        switch (e.getID()) {
            case MouseEvent.MOUSE_MOVED:
                Point2D.Double auxPD = change2double(e.getPoint(), ejeYactivo);
                // The readout stays blank unless both the X axis and the active Y axis are named.
                if ("".equals(strPropX) || "".equals(strPropY[ejeYactivo])) {
                    labProp1.setTextStr("");
                    labProp2.setTextStr("");
                } else {
                    labProp1.setTextStr(strPropY[ejeYactivo] + ": " + CDouble.toString(auxPD.y) + " " + udsPropY[ejeYactivo]);
                    labProp2.setTextStr(strPropX + ": " + CDouble.toString(auxPD.x) + " " + udsPropX);
                }
                // The hand cursor shows when the pointer is within 4 px of a point of the active
                // axis.
                setCursor(getSelectionByMouse(e.getPoint()) >= 0 ? CAwtUtil.CURSOR_MANO : CAwtUtil.CURSOR_CRUZ);
                break;
        }
    }

    @Override
    protected void processComponentEvent(ComponentEvent e) {
        super.processComponentEvent(e);
        switch (e.getID()) {
            case ComponentEvent.COMPONENT_MOVED:
                // Moves are passed on so that the rulers can follow this pane.
                panReglaX.processComponentEvent(e);
                panReglaY.processComponentEvent(e);
                break;
            case ComponentEvent.COMPONENT_RESIZED:
                int auxMargin = 3;
                int auxLabH = 12;
                widthGraf = getWidth();
                heightGraf = getHeight();
                labProp1.setBounds(0, 3, widthGraf - 6, 12);
                labProp2.setBounds(0, 15, widthGraf - 6, 12);
                
                panReglaX.getSketch().setSizeGraf(widthGraf);
                panReglaY.getSketch().setSizeGraf(heightGraf);
                break;
        }
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        switch (e.getID()) {
            // Pressing near a point selects that table row, and scrolls the table to it when
            // autoscroll is on.
            case MouseEvent.MOUSE_PRESSED:
                int auxSelec = getSelectionByMouse(e.getPoint());
                if (auxSelec >= 0 && panTable != null) {
                    panTable.setRowSelectionInterval(auxSelec, auxSelec);
                    if (panTable.getAutoscrolls()) {
                        Rectangle cellRect = panTable.getCellRect(auxSelec, 0, false);
                        if (cellRect != null) {
                            panTable.scrollRectToVisible(cellRect);
                        }
                    }
                }
                break;
            case MouseEvent.MOUSE_EXITED:
                labProp1.setTextStr("");
                labProp2.setTextStr("");
                break;
        }
    }

    // devuelve el índice del punto de la dataX ploteado más cerca de inPoint
    private int getSelectionByMouse(Point inPoint) {
        if (dataX.length == 0) {
            return -1;
        }
        int auxSelec = -1;
        double auxMin = 4;
        for (int i = dataY[ejeYactivo].length - 1; i >= 0; i--) {
            double aux = change2xy(dataX[i], dataY[ejeYactivo][i], ejeYactivo).distance(inPoint);
            if (aux < auxMin) {
                auxSelec = i;
                auxMin = aux;
            }
        }
        return auxSelec;
    }

    /**
     * Options read at paint and range time: whether ranges are automatic, and whether series are
     * drawn with lines.
     */
    public interface CTermGrafPaneOptionsGetter {

        boolean getCTermTableGraphIsRangosAuto();
        boolean getCTermTableGraphLines();

    }

}
