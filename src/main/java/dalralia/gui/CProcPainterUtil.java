/*
 * Turns a process, given by its two end states, into a polyline of states and screen points for
 * its chart, and computes the direction arrow and the isoline end marks. doUpdateTrace is the
 * entry point: getUpdatePaint picks how much work is needed, then the code shifts the stored
 * points, remaps them from the stored states, or rebuilds the states through
 * calculoSubdivisionesPorZonas. After that, ensure4points and repeated calculoSubdivision passes
 * insert midpoint states until the curve is smooth. Each insertion adds a state and its point at
 * the same index, so the two lists stay index-aligned. An object implementing
 * CProcPainterLastErrorMitadInterface keeps the last midpoint value that failed, so the same
 * failure is neither retried nor logged twice.
 */
package dalralia.gui;

import java.util.ArrayList;

import dalralia.CEst;
import dalralia.CEstUtil;
import dalralia.CProc;
import dalralia.CProcCic;
import dalralia.CProcUtil;
import dalralia.CSust;
import dalralia.CSustLang;
import dalralia.uds.CUds;

import tgui.gui.CLineUtil;
import tgui.gui.CPoint;
import tgui.gui.CPolygon;
import tgui.gui.CRect;
import tgui.lang.CLang;
import tgui.util.CDebugUtil;

/* Helper class for CProcPainter. */
abstract class CProcPainterUtil {

    /* Añade al vector el estado en el cambio entre la zona 1 y la zona 2, si existe. */
    private static void calculoCambioZona(ArrayList<CEst> inVector, int inTipoProp, CEst inEst1, CEst inEst2,
                                          int inZona1, int inZona2, CSust inSust, CUds inUds) {
        // auxTipoProp2 is the property fixed at the boundary: 101 sets pressure to the
        // critical-point value, 102 sets temperature to it, and 106 sets x to auxTitulo. A zone
        // pair not listed leaves -1, and the default branch below then returns without adding
        // anything.
        int  auxTipoProp2 = -1;
        double  auxTitulo = -1;
        // For 106, this flag says which end state is compared with auxTitulo: inEst1 when true,
        // inEst2 when false.
        boolean  auxEst1_inDomo = false;
        switch (inZona1) {
            case 2:  switch (inZona2) {
                case 3: auxTipoProp2 = 101; break;
                case 7: auxTipoProp2 = 102; break;
            } break;

            case 3:  switch (inZona2) {
                case 2: auxTipoProp2 = 101; break;
                case 4:  auxTipoProp2 = 106; auxTitulo = 0; auxEst1_inDomo = false; break;
            } break;

            case 4:  switch (inZona2) {
                case 3:  auxTipoProp2 = 106; auxTitulo = 0; auxEst1_inDomo = true; break;
                case 5:  auxTipoProp2 = 106; auxTitulo = 1; auxEst1_inDomo = true; break;
            } break;

            case 5: switch (inZona2) {
                case 4: auxTipoProp2 = 106; auxTitulo = 1; auxEst1_inDomo = false; break;
                case 6: auxTipoProp2 = 102; break;
            } break;

            case 6: switch (inZona2) {
                case 5: auxTipoProp2 = 102; break;
                case 7: auxTipoProp2 = 101; break;
            } break;

            case 7: switch (inZona2) {
                case 2: auxTipoProp2 = 102; break;
                case 6: auxTipoProp2 = 101; break;
            } break;
        }
        // No state is added if the end state already sits exactly on the x boundary, because it
        // would duplicate that end. Example: zones 4 to 3 with inEst1.x == 0 returns here.
        if (auxTipoProp2 == 106) {
            if (auxEst1_inDomo) {
                if (inEst1.x == auxTitulo) {
                    return;
                }
            } else if (inEst2.x == auxTitulo) {
                return;
            }
        }

        // The new state starts as a copy of inEst1, so only the boundary property is overwritten
        // and the rest of inEst1 seeds the solve.
        CEst aux = new CEst(inEst1);
        switch (auxTipoProp2) {
            case 101: aux.p = inSust.getPtoCritico(inUds).p; break;
            case 102: aux.t = inSust.getPtoCritico(inUds).t; break;
            case 106: aux.x = auxTitulo; break;
            default: return;
        }
        // The solve case pairs the process's own property with the boundary property, and a state
        // whose solve sets an error is not added.
        aux.caso = CEstUtil.getCaso(inTipoProp, auxTipoProp2);
        inSust.calcularEstado(aux, inUds);
        if (aux.isError()) {
            return;
        }
        inVector.add(aux);
    }


    /* Calcula estado en todos los posibles cambios de zona. */
    private static void calculoSubdivisionesPorZonas(ArrayList<CEst> inEstados, ArrayList<CPoint> inPuntos, CEst inEst1, CEst inEst2,
                                                     CGrafSketch.CGrafGui inGraf, CSust inSust, CUds inUds, CProc inProps) {
        // If either end state has an error, nothing is added at all and the caller's lists stay as
        // they were.
        if (inEst1.isError() || inEst2.isError()) {
            return;
        }

        CPoint inP1 = CGrafPointer.change2xy(inGraf, inEst1);
        CPoint inP2 = CGrafPointer.change2xy(inGraf, inEst2);

        // Assumes both lists arrive empty (doUpdateTrace clears them), because intermediate states
        // are inserted at index 1, right after inEst1.
        inEstados.add(inEst1);
        CPoint auxP = new CPoint(inP1);
        inPuntos.add(auxP);

        if (inProps.isGroupSimple()) {
            // A type-11 isoline gets a single extra state at inEst1's x, with temperature from
            // getPtoCritico_Tlim and case 1026, placed between the two ends.
            if (inProps.isIsolinea() && (inProps.getTipo() == 11)) {
                CEst  auxEst = new CEst();

                auxEst.x = inEst1.x;
                auxEst.t = inSust.getPtoCritico_Tlim(106, auxEst.x, false, inUds);
                auxEst.caso = 1026;
                inSust.calcularEstado(auxEst, inUds);
                auxP = CGrafPointer.change2xy(inGraf, auxEst);

                inEstados.add(1, auxEst);
                inPuntos.add(1, auxP);

            } else {
                // Boundary states are only looked for when the ends lie in different zones.
                if (inEst1.zona != inEst2.zona) {
                    ArrayList<CEst>  auxV = new  ArrayList<CEst>();
                    int auxTipoProp = inProps.getTipoProp();

                    // The missing breaks are deliberate: starting at inEst1's zone, control falls
                    // through the cases in zone order, adding the 3/4 and 4/5 crossings until
                    // inEst2's zone is reached. Example: zone 3 to zone 5 adds the x=0 crossing,
                    // falls into case 4, adds the x=1 crossing, then breaks.
                    if (inProps.isD2G) {
                        switch (inEst1.zona) {
                            case 7: if (inEst2.zona == 2) { break; }
                            case 2: if (inEst2.zona == 3)  { break; }
                            case 3: calculoCambioZona(auxV, auxTipoProp, inEst1, inEst2, 3, 4, inSust, inUds);  if (inEst2.zona == 4)     { break; }
                            case 4: calculoCambioZona(auxV, auxTipoProp, inEst1, inEst2, 4, 5, inSust, inUds);  if (inEst2.zona == 5)     { break; }
                            case 5: if (inEst2.zona == 6) { break; }
                            // Reached by falling through from 7, 2, 3, 4 or 5, or entered directly
                            // for zone 6. It adds the 3/4 crossing, and also the 4/5 crossing
                            // unless inEst2 is in zone 4, but only when inEst2 is not in zone 7, 2
                            // or 3.
                            case 6:

                                if ( (inEst2.zona != 7) && (inEst2.zona != 2) && (inEst2.zona != 3)) {
                                    calculoCambioZona(auxV, auxTipoProp, inEst1, inEst2, 3, 4,  inSust, inUds);
                                    if (inEst2.zona != 4) {
                                        calculoCambioZona(auxV, auxTipoProp, inEst1, inEst2, 4, 5,  inSust, inUds);
                                    }
                                }
                                break;
                        }
                    } else {
                        // Mirror of the walk above for the other direction, adding the 5/4
                        // crossing and then the 4/3 crossing.
                        switch (inEst1.zona) {
                            case 7: if (inEst2.zona == 6) { break; }
                            case 6: if (inEst2.zona == 5) { break; }
                            case 5:  calculoCambioZona(auxV, auxTipoProp, inEst1, inEst2, 5, 4,  inSust, inUds); if (inEst2.zona == 4) { break; }
                            case 4:  calculoCambioZona(auxV, auxTipoProp, inEst1, inEst2, 4, 3,  inSust, inUds); if (inEst2.zona == 3)  { break; }
                            case 3:  if (inEst2.zona == 2)  { break; }
                            case 2:

                                if ( (inEst2.zona != 7) && (inEst2.zona != 6) && (inEst2.zona != 5)) {
                                    calculoCambioZona(auxV, auxTipoProp, inEst1, inEst2, 5, 4,  inSust, inUds);
                                    if (inEst2.zona != 4) {
                                        calculoCambioZona(auxV, auxTipoProp, inEst1, inEst2, 4, 3,  inSust, inUds);
                                    }
                                }
                                break;
                        }
                    }

                    // Drops any state flagged as an error; i-- keeps the index on the element that
                    // shifted into the removed slot.
                    for (int i=0; i < auxV.size(); i++) {
                        CEst auxEst = auxV.get(i);
                        if (auxEst.isError()) {
                            auxV.remove(auxEst);
                            i--;
                        }
                    }

                    // Inserting from last to first at index 1 keeps auxV's order between the two
                    // ends. Example: auxV [A,B] gives [E1,B], then [E1,A,B].
                    for (int i = auxV.size()-1; i >= 0; i--) {
                        CEst auxEst = auxV.get(i);
                        inEstados.add(1, auxEst);

                        auxP = CGrafPointer.change2xy(inGraf, auxEst); // inPuntos
                        inPuntos.add(1, auxP);
                    }
                }
            }
        }

        // inEst2 always closes the list when neither end state had an error.
        inEstados.add(inEst2);
        auxP = new CPoint(inP2);
        inPuntos.add(auxP);
    }

    /**
     * Returns the colour for the sign of the heat value inQ.
     */
    public static Object getForeground(double inQ, CUds inUds, Object inColorIndefinido, Object inColorAdiabatico, Object inColorEndotermico, Object inColorExotermico) {
        if (Double.isNaN(inQ)) {
            return  inColorIndefinido;
        }

        // The dead band is one unit converted with cambioUds. If it came out as 0.5, then inQ =
        // 0.3 gives the adiabatic colour, 0.8 the endothermic colour and -0.8 the exothermic
        // colour.
        double auxPrec = inUds.cambioUds(1, 153, false, 1.0);
        return  (inQ > auxPrec) ? inColorEndotermico : ((inQ < -auxPrec) ? inColorExotermico : inColorAdiabatico);
    }

    /**
     * Tells calculoSubdivision whether a midpoint may fall outside its segment's bounding box for
     * this process type and graph type. Types 6, 7 and 9 always allow it, type 11 allows it on
     * every graph type except 1012, and unlisted process types never do.
     */
    static boolean isEnableDrawOutOfBounds(int inTipoProc, int inTipoGraf) {
        switch (inTipoProc) {
            case 3: {
                return  ((inTipoGraf == 1014) || (inTipoGraf == 1024)
                      || (inTipoGraf == 1034) || (inTipoGraf == 1045));
            }

            case 5:
            case 21: {
                return   ((inTipoGraf == 1012) || (inTipoGraf == 1023)
                        || (inTipoGraf == 1024) || (inTipoGraf == 1025));
            }

            case 6:
            case 7: {
                return   true;
            }

            case 9: {
                return   true;
            }

            case 11: {
                return  (inTipoGraf != 1012);
            }

            case 20: {
                return  ((inTipoGraf == 1013) || (inTipoGraf == 1023)
                        || (inTipoGraf == 1034) || (inTipoGraf == 1035));
            }
        }

        return  false;
    }

    /**
     * True when both points lie beyond the same edge of the range, so the segment between them
     * cannot cross it. Example: p1x=-5, p2x=-1 with minX=0 gives true. A false result does not
     * prove that the segment crosses the range.
     */
    private static boolean outOfBoundsInMismoCuadrante(float p1x, float p1y, float p2x, float p2y, double minX, double maxX, double minY, double maxY) {
        if (((p1x < minX) && (p2x < minX)) || ((p1y < minY) && (p2y < minY))) {
            return true;
        }

        if (((p1x > maxX) && (p2x > maxX)) || ((p1y > maxY) && (p2y > maxY))) {
            return true;
        }

        return false;
    }

    public static boolean outOfBoundsInMismoCuadrante(int p1x, int p1y, int p2x, int p2y, CRect inClip) {
        // The rectangle's top and bottom are passed as the y range.
        return  outOfBoundsInMismoCuadrante(p1x, p1y, p2x, p2y, inClip.left,inClip.right, inClip.top, inClip.bottom);
    }

    /**
     * Places the arrow polygon on the polyline at the midpoint of its extent along the dominant
     * axis and returns the arrow angle. It returns NaN, leaving the polygon unchanged, when there
     * are fewer than two points.
     */
    private static double updateFlecha(CPolygon inFlecha, ArrayList<CPoint> inVectorPuntos, CPoint inLocPropsEst0, CPoint inLocPropsEst1) {
        int auxNumPtos = inVectorPuntos.size();
        if (auxNumPtos <=1) {
            return Double.NaN;
        }

        // Defaults to the last segment if no segment spans the target coordinate.
        int auxNumEst = auxNumPtos-1;
        // The axis is chosen from the two end-state label positions, not from the points:
        // horizontal if their x gap is larger.
        boolean auxFlechaEnX = Math.abs(inLocPropsEst0.x - inLocPropsEst1.x) > Math.abs(inLocPropsEst0.y - inLocPropsEst1.y);

        CPoint auxP = inVectorPuntos.get(0);
        CPoint auxP2 = inVectorPuntos.get(auxNumPtos-1);
        // The target is halfway between the first and last points on the chosen axis.
        double auxX = (auxP.x + auxP2.x)/2;
        double auxY = (auxP.y + auxP2.y)/2;

        for (int i=1; i < auxNumPtos; i++) {
            auxP2 = auxP;
            auxP = inVectorPuntos.get(i);

            if (auxFlechaEnX) {
                // A product ≤ 0 means the target lies between the x values of points i-1 and i.
                // Setting i to auxNumPtos ends the loop at the first such segment.
                if ((auxX - auxP.x) * (auxX - auxP2.x) <=0) {
                    auxNumEst = i;
                    i = auxNumPtos;
                }
            } else {
                if ((auxY - auxP.y) * (auxY - auxP2.y) <=0) {
                    auxNumEst = i;
                    i = auxNumPtos;
                }
            }
        }

        auxP = inVectorPuntos.get(auxNumEst-1);
        auxP2 = inVectorPuntos.get(auxNumEst);

        // Horizontal segments are special-cased to 0 or π. Otherwise the angle is negated because
        // screen y grows downward.
        double auxAnguloFlecha = (auxP2.y == auxP.y)  ? ((auxP2.x >  auxP.x) ? 0.0 : Math.PI)
        : -Math.atan2(auxP2.y - auxP.y,auxP2.x - auxP.x); // el eje y de pantalla va hacia abajo

        if (auxFlechaEnX) {
            if (auxP2.x != auxP.x) {
                // Interpolates the other coordinate on the segment. Example: auxP (0,0), auxP2
                // (10,20) and auxX 5 give auxY = 0 + 20·5/10 = 10.
                auxY = auxP.y + ((auxP2.y - auxP.y) * (auxX - auxP.x)) / (auxP2.x - auxP.x);
            }
        } else {
            if (auxP2.y != auxP.y) {
                auxX = auxP.x + ((auxP2.x - auxP.x) * (auxY - auxP.y)) / (auxP2.y - auxP.y);
            }
        }

        // calcular vertices del polygono
        float[] auxPolyX = new float[3];
        float[] auxPolyY = new float[3];
        // The tip lies FLECHA_H along the angle. The two base vertices lie FLECHA_W away, at the
        // angle plus each of the two constant offsets. Each coordinate has 0.5 added.
        auxPolyX[0] = (float) (auxX + CProcPainter.FLECHA_H *  Math.cos(auxAnguloFlecha) +0.5);
        auxPolyY[0] = (float) (auxY - CProcPainter.FLECHA_H *  Math.sin(auxAnguloFlecha) + 0.5);

        auxPolyX[1] = (float) (auxX + CProcPainter.FLECHA_W *  Math.cos(auxAnguloFlecha + 2.0943951023931953) + 0.5);
        auxPolyY[1] = (float) (auxY - CProcPainter.FLECHA_W *  Math.sin(auxAnguloFlecha + 2.0943951023931953) + 0.5);

        auxPolyX[2] = (float) (auxX + CProcPainter.FLECHA_W *  Math.cos(auxAnguloFlecha + 4.1887902047863905) + 0.5);
        auxPolyY[2] = (float) (auxY - CProcPainter.FLECHA_W *  Math.sin(auxAnguloFlecha + 4.1887902047863905) + 0.5);

        inFlecha.setXY(auxPolyX, auxPolyY);

        return  auxAnguloFlecha;
    }

    /* Tipo de actualizacion: 0 nada, 1 desplazamiento, 2 recalcular puntos, 3 recalcular estados. */
    private static int getUpdatePaint(CProcCic inProc, ArrayList<CEst> inEstados, ArrayList<CPoint> inPuntos, int inLastTipoGraf) {
        // Levels: 0 means nothing to do, 1 means shift every point by one offset, 2 means remap
        // the stored states to points, and 3 means rebuild the states.
        CGrafSketch.CGrafGui auxGraf = inProc.getCiclo().getGraf();
        if (auxGraf == null) return  0;

        if (((auxGraf != null) && (auxGraf.getWidth() > 1) && auxGraf.getHeight() > 1)) {

            // A type-11 process on a substance that is not real is never traced.
            if ((inProc.getProc().getTipo() == 11) && !inProc.getSust().isReal()) {
                return  0;
            }

            if (inEstados.size() < 2) {
                return  3;
            }

            CEst auxEstFirst = inEstados.get(0);
            CEst auxEstLast = inEstados.get(inEstados.size()-1);
            // A changed end state of the process forces a full rebuild of the states.
            if (!auxEstFirst.equals(inProc.getEst0().getEst()) || !auxEstLast.equals(inProc.getEst1().getEst())) {
                return  3;
            }

            // The last graph type is the value doUpdateTrace receives as inVectorPuntosTipo. A
            // different graph type keeps the states but needs new points.
            if (inLastTipoGraf != auxGraf.getTipoGraf()) {
                return 2;
            }

            CPoint auxPointFirst = CGrafPointer.change2xy(auxGraf, auxEstFirst);
            CPoint auxPointLast = CGrafPointer.change2xy(auxGraf, auxEstLast);
            // The ends still map to the stored pixels, so the trace is current.
            if (inPuntos.get(0).equals(auxPointFirst) && inPuntos.get(inPuntos.size()-1).equals(auxPointLast)) {
                return  0;
            }

            // check si es un desplazamiento de screen pixeles
            float auxIncFirstX = inPuntos.get(0).x - auxPointFirst.x;
            float auxIncFirstY = inPuntos.get(0).y - auxPointFirst.y;
            float auxIncLastX = inPuntos.get(inPuntos.size()-1).x - auxPointLast.x;
            float auxIncLastY = inPuntos.get(inPuntos.size()-1).y - auxPointLast.y;
            // Equal offsets at both ends mean a pure pan. Example: first (10,10) now at (15,10)
            // and last (40,30) now at (45,30) both give (-5,0), so 1. Different offsets, as with a
            // zoom, give 2.
            if ((auxIncFirstX != auxIncLastX) || (auxIncFirstY != auxIncLastY)) {
                return  2;
            }

            return  1;
        }
        return  0;
    }

    /* Calcula punto medio e indica por donde subdividir. */
    private static void calculoSubdivision(CProcCic inProc, boolean inIsEnableDrawOutOfBounds,
                                           ArrayList<CEst> inEstados,ArrayList<CPoint> inPuntos, int inPos, int inWidth, int inHeight,
                                           CPoint inP1, CPoint inPmedio, CPoint inP2, boolean isRecursivo, CRect  inRect, CGrafSketch.CGrafGui inGraf,
                                           CProcPainterLastErrorMitadInterface inLastErrorInterface) {

        // Tries to insert one midpoint state between inEstados[inPos] and inEstados[inPos+1]. When
        // inPmedio is given, that midpoint already sits at inPos+1 and is only used to decide
        // whether to split further.
        if (inGraf == null) {
            return;
        }

        float difX, difY;
        CPoint auxPm;

        // Skipped when the ends are under 2 pixels apart, or both lie beyond the same edge of the
        // plot area.
        if ((inP1.distance(inP2) < 2.0) || outOfBoundsInMismoCuadrante(inP1.x, inP1.y, inP2.x, inP2.y, 0, inWidth, 0, inHeight)) {
            return;
        }

        difX = inP2.x - inP1.x;
        difY = inP2.y - inP1.y;

        // Splitting needs a gap above PREC_DibujoProcesos on both axes, or on either axis when
        // out-of-bounds drawing is enabled.
        if(((inIsEnableDrawOutOfBounds && ((Math.abs(difX) > CProcPainter.PREC_DibujoProcesos) ||  (Math.abs(difY) > CProcPainter.PREC_DibujoProcesos))) ||

                (((Math.abs(difX) > CProcPainter.PREC_DibujoProcesos) && (Math.abs(difY) > CProcPainter.PREC_DibujoProcesos))))) {
            CSust auxSust = inProc.getSust();
            CProc auxProc = inProc.getProc();

            if (inPmedio != null) {
                auxPm = inPmedio;

            } else {
                // The midpoint value is taken in the process's calculation property between the
                // two neighbouring states.
                double auxMitad = CEstUtil.valorMitad(true, auxProc.getTipoPropCalculo(), inEstados.get(inPos), inEstados.get(inPos + 1));
                CEst auxEst = new CEst();
                // A value equal to the last failed midpoint is marked as failed at once, so the
                // same failing solve is not repeated.
                if (Double.isNaN(auxMitad) || (auxMitad == inLastErrorInterface.getLastErrorMitad())) {
                    auxEst.error = -7; // parecido a calculo normal que falla
                } else {
                    auxSust.calcularEstado(auxProc, false, auxProc.getTipoPropCalculo(), auxMitad, auxEst, inGraf.getUds());
                }
                double auxValX = auxEst.getProp(CEstUtil.getCaso2(inGraf.getTipoGraf()));
                double auxValY = auxEst.getProp(CEstUtil.getCaso1(inGraf.getTipoGraf()));

                /* x&y puede haber cambiado de zona y devolver undefined (para las properties) */
                if (auxEst.isError() || CProcUtil.isErrorMitad(auxProc.getTipo(), inEstados.get(inPos), auxEst, inEstados.get(inPos+1))) {
                    double auxLastErrorMitad = inLastErrorInterface.getLastErrorMitad();
                    // NaN never equals NaN, so the second test is what keeps a NaN value from
                    // being logged again on every call. The log runs only for a new failing value.
                    if ((auxMitad != auxLastErrorMitad) && !(Double.isNaN(auxMitad) && Double.isNaN(auxLastErrorMitad))) {
                        inLastErrorInterface.setLastErrorMitad(auxMitad);
                        if (Double.isNaN(auxMitad)) {
                            CDebugUtil.println( "warning calculoSubdivision valorMitad " + inEstados.get(inPos).getProp(auxProc.getTipoPropCalculo()) + "; " + inProc.toString() + " " + auxSust.toString(), false);
                        } else {
                            CDebugUtil.println( "warning calculoSubdivision errorCalculo: " + inProc.toString() + " " + auxSust.toString(), false);
                        }
                        auxEst.printEst(" " + CSustLang.estado_mini, inGraf.getUds());
                    }
                    return;
                }

                // The chart coordinates are read from the solved state even before the error test
                // above, which is why that test also covers them.
                auxPm = CGrafPointer.change2xy(inGraf, auxValX, auxValY);

                // out of bounds solo para el punto nuevo
                inRect.setBounds(inP1.x, inP1.y, 0, 0);
                inRect.add(inP2.x, inP2.y);

                // Unless out-of-bounds drawing is enabled, the new point must lie within the box
                // spanned by P1 and P2, grown by 2 pixels.
                inRect.grow(2, 2);  // margen por el redondeo a pixeles
                if (!inIsEnableDrawOutOfBounds && !inRect.contains(auxPm)) {
                    double auxLastErrorMitad = inLastErrorInterface.getLastErrorMitad();
                    if ((auxMitad != auxLastErrorMitad) && !(Double.isNaN(auxMitad) && Double.isNaN(auxLastErrorMitad))) {
                        inLastErrorInterface.setLastErrorMitad(auxMitad);
                        CDebugUtil.println( "warning calculoSubdivision outOfBounds: graf" + inGraf.getTipoGraf() + ", " + inProc.toString(), false);
                        inEstados.get(inPos).printEst( "   " + CSustLang.estado_mini + "1" +"(" + inP1.x + "," + inP1.y + ")", inGraf.getUds());
                        auxEst.printEst("   " + CSustLang.estado_mini + CLang.butNew +"(" + auxPm.x+ "," + auxPm.y + ")", inGraf.getUds());
                        inEstados.get(inPos+1).printEst( "   " + CSustLang.estado_mini + "2" +"(" + inP2.x + "," + inP2.y + ")", inGraf.getUds());
                    }
                    return; // punto medio fuera del rectangulo -> no se inserta
                }

                // The new state and point go in right after inPos, keeping both lists aligned.
                inEstados.add(inPos+1, auxEst);
                inPuntos.add(inPos+1, new CPoint(auxPm));
            }

            // Recursion goes only one level deep, because both recursive calls pass false.
            if (!isRecursivo) {
                return;
            }

            /* Subdividir cada mitad si el punto medio se aleja de la recta */
            if (inP1.equals(auxPm) || (CLineUtil.ptLineDist(inP1.x,inP1.y,auxPm.x, auxPm.y, inP2.x, inP2.y) > CProcPainter.PREC_DibujoProcesos)) {
                // The right half (inPos+1) is handled first: its insertions land after inPos+1, so
                // the left half's indices inPos and inPos+1 stay valid.
                calculoSubdivision(inProc, inIsEnableDrawOutOfBounds, inEstados, inPuntos, inPos+1, inWidth, inHeight,
                        auxPm, null, inP2, false, inRect, inGraf, inLastErrorInterface);
            }
            // Splits the left half when the midpoint coincides with inP2 or the ptLineDist measure
            // exceeds the precision.
            if (inP2.equals(auxPm) || (CLineUtil.ptLineDist(auxPm.x,auxPm.y, inP2.x, inP2.y, inP1.x, inP1.y) > CProcPainter.PREC_DibujoProcesos))  {
                calculoSubdivision(inProc, inIsEnableDrawOutOfBounds, inEstados,inPuntos,inPos, inWidth, inHeight,
                        inP1, null, auxPm, false, inRect, inGraf, inLastErrorInterface);
            }
        }

    }

    /* Update del trace a partir de los E1 y E2 del proceso */
    static double doUpdateTrace(CProcCic inProc, ArrayList<CEst> inVectorEstados, ArrayList<CPoint> inVectorPuntos, int inVectorPuntosTipo,
                                CPolygon inMarcaFlecha, CPoint inMarcaLoc,
                                CProcPainterLastErrorMitadInterface inLastErrorInterface) {
        // Returns the arrow angle, or NaN when nothing was redrawn or no arrow could be placed.
        int auxUpdate = getUpdatePaint(inProc, inVectorEstados, inVectorPuntos, inVectorPuntosTipo);
        boolean  auxUpdateShift = false;
        boolean  auxUpdateEdges = false;

        switch (auxUpdate) {
            // At level 0 the points and the arrow are left untouched.
            case 0: return  Double.NaN;
            case 1: auxUpdateShift = true; break;
            case 2: break;
            case 3: auxUpdateEdges = true; break;
            default: CDebugUtil.printMethod( auxUpdate, true);
                return  Double.NaN;
        }

        try {
            CProc auxProc = inProc.getProc();
            CGrafSketch.CGrafGui auxGraf = inProc.getCiclo().getGraf();
            if (auxGraf == null) {
                return Double.NaN;
            }
            int auxWidth = auxGraf.getWidth();
            int auxHeight = auxGraf.getHeight();

            // tipo 9: estados libres del proceso
            if (auxProc.getTipo() == 9) {
                // Type 9 copies the process's free states on every update whatever the level, and
                // maps each one to a point.
                inVectorEstados.clear();
                inVectorEstados.addAll(auxProc.estLibre);

                inVectorPuntos.clear();
                for (CEst auxEst : inVectorEstados) {
                    inVectorPuntos.add(CGrafPointer.change2xy(auxGraf, auxEst));
                }

            } else if (auxProc.getTipo() == 12) {
                // Type 12 is drawn as a straight segment between the two ends, without
                // subdivision. Its states are replaced only at level 3, but its two points are
                // always recomputed.
                if (auxUpdateEdges) {
                    inVectorEstados.clear();
                    inVectorEstados.add(new CEst(inProc.getEst0().getEst()));
                    inVectorEstados.add(new CEst(inProc.getEst1().getEst()));
                }
                inVectorPuntos.clear();
                inVectorPuntos.add(CGrafPointer.change2xy(auxGraf, inProc.getEst0().getEst()));
                inVectorPuntos.add(CGrafPointer.change2xy(auxGraf, inProc.getEst1().getEst()));

            } else {
                CUds auxUds = inProc.getUds();
                CRect  auxRect = new CRect();

                if (!auxUpdateEdges) {
                    if (auxUpdateShift) {
                        // A pan needs only one remap: every point is moved by the first point's
                        // pixel offset.
                        CPoint auxPointFirst = CGrafPointer.change2xy(auxGraf,  inVectorEstados.get(0));

                        // desplazar todos los puntos lo mismo que el primero
                        float auxIncFirstX = auxPointFirst.x - inVectorPuntos.get(0).x;
                        float auxIncFirstY = auxPointFirst.y - inVectorPuntos.get(0).y;
                        for (int i=inVectorPuntos.size()-1; i >=0; i--) {
                            inVectorPuntos.get(i).translate(auxIncFirstX, auxIncFirstY);
                        }
                    } else {
                        inVectorPuntos.clear();
                        for (CEst auxEst : inVectorEstados) {
                            CPoint auxP = CGrafPointer.change2xy(auxGraf, auxEst);
                            inVectorPuntos.add(auxP);
                        }
                    }
                } else {
                    inVectorEstados.clear();
                    inVectorPuntos.clear();

                    // A rebuild passes new CEst objects built from the process's end states and
                    // lets the zone crossings seed the list.
                    calculoSubdivisionesPorZonas(inVectorEstados, inVectorPuntos, new CEst(inProc.getEst0().getEst()), new CEst(inProc.getEst1().getEst()), auxGraf, inProc.getSust(), auxUds, auxProc);
                }

                boolean auxIsEnableDrawOutOfBounds = isEnableDrawOutOfBounds(auxProc.getTipo(), auxGraf.getTipoGraf());
                // Guarantees at least the two end states, then tries to reach four points before
                // the smoothing passes.
                ensure4points(inProc, inVectorEstados, inVectorPuntos, auxIsEnableDrawOutOfBounds, auxRect, inLastErrorInterface);

                if (inVectorPuntos.size() > 2) {
                    // Starting at size+1 forces the first pass. Passes repeat until one adds no
                    // point, or 70 passes have run.
                    int lastNum = inVectorPuntos.size()+1;

                    int auxMaxIt = 70;
                    int auxNumIt = 0;
                    while ((lastNum != inVectorPuntos.size()) && (auxNumIt < auxMaxIt)) {
                        lastNum = inVectorPuntos.size();

                        // Triples are walked from the end backward, so points inserted after i do
                        // not shift the triples still to visit. The existing middle point is
                        // passed as inPmedio, so each call only decides whether to split the
                        // triple's two halves.
                        for (int i=inVectorPuntos.size()-3; i >= 0; i--) {
                            CPoint auxP = inVectorPuntos.get(i);
                            CPoint auxPm = inVectorPuntos.get(i+1);
                            CPoint auxP2 = inVectorPuntos.get(i+2);

                            calculoSubdivision(inProc, auxIsEnableDrawOutOfBounds,
                                    inVectorEstados, inVectorPuntos, i, auxWidth, auxHeight,
                                    auxP, auxPm, auxP2, true, auxRect, auxGraf, inLastErrorInterface);
                        }
                        auxNumIt++;
                    }

                    // Hitting the pass limit logs the process. The backward search then reports
                    // the highest-indexed state whose case differs from the first one, along with
                    // the cases of state 0 and the last state.
                    if (auxNumIt == auxMaxIt) {
                        CDebugUtil.println( "warning calculoSubdivision maxNumIt: " + inProc.toString() + " " + inProc.getSust().toString(), true);

                        String auxStr = null;
                        int auxCaso = inVectorEstados.get(0).caso;
                        for (int i=inVectorPuntos.size()-1; ((auxStr == null) && (i >= 0)); i--) {
                            if (auxCaso != inVectorEstados.get(i).caso) {
                                auxStr = "   distintos casos: " +  CSustLang.estado_mini + "0" + CSustLang.getPar(String.valueOf(auxCaso)) + ", " +
                                        CSustLang.estado_mini + i +  CSustLang.getPar(String.valueOf(inVectorEstados.get(i).caso)) + ", " +
                                        CSustLang.estado_mini + (inVectorPuntos.size()-1) +  CSustLang.getPar(String.valueOf(inVectorEstados.get(inVectorPuntos.size()-1).caso));

                            }
                        }
                        if (auxStr != null) {
                            CDebugUtil.println(auxStr, false);
                        }
                    }
                }
            }


        } catch (Exception exc) {
            // Any exception is logged, and the arrow is still computed from whatever points exist.
            CDebugUtil.printMethod(exc.getMessage(), 5, false);
            exc.printStackTrace();
        }

        double auxAnguloFlecha = updateFlecha(inMarcaFlecha, inVectorPuntos,
                inProc.getEst0().getEstGui().getLocProps(), inProc.getEst1().getEstGui().getLocProps());
        if (!Double.isNaN(auxAnguloFlecha)) {
            // The marker location is the arrow polygon's centre, truncated to int.
            inMarcaLoc.setLocation((int)inMarcaFlecha.getCenterX(),(int)inMarcaFlecha.getCenterY());
        }
        return  auxAnguloFlecha;
    }

    /* Intenta llegar a 4 puntos subdividiendo los primeros tramos. */
    private static void ensure4points(CProcCic inProc, ArrayList<CEst> inEstados, ArrayList<CPoint> inPuntos,
                                      boolean inIsEnableDrawOutOfBounds, CRect inRect,
                                      CProcPainterLastErrorMitadInterface inLastErrorInterface) {
        // Subdivides the first segments at most twice, stopping early once four points exist. A
        // failed split leaves the count unchanged.
        CGrafSketch.CGrafGui auxGraf = inProc.getCiclo().getGraf();

        // An empty list, as when an end state had an error in the zone step, is seeded with the
        // process's end states themselves rather than copies.
        if (inEstados.isEmpty()) {
            CEst auxEst = inProc.getEst0().getEst();
            inEstados.add(auxEst);
            inPuntos.add(CGrafPointer.change2xy(auxGraf, auxEst));

            auxEst = inProc.getEst1().getEst();
            inEstados.add(auxEst);
            inPuntos.add(CGrafPointer.change2xy(auxGraf, auxEst));
        }

        CPoint auxP, auxP2;
        int lastNum;

        for (int i=0; ((i<2) && (inPuntos.size() < 4)); i++) {
            lastNum = 0;
            auxP = inPuntos.get(0);
            auxP2 = inPuntos.get(1);

            /* Con 3 puntos se subdivide el tramo mas largo salvo que este fuera del plot */
            if ((inPuntos.size() == 3) && (auxP2.distance(inPuntos.get(0)) < auxP2.distance(inPuntos.get(2)))) {
                lastNum = 1;
                auxP = auxP2;
                auxP2 = inPuntos.get(2);

                if (outOfBoundsInMismoCuadrante(auxP.x, auxP.y, auxP2.x, auxP2.y, 0, auxGraf.getWidth(), 0, auxGraf.getHeight())) {
                    lastNum = 0;
                    auxP = inPuntos.get(0);
                    auxP2 = inPuntos.get(1);
                }
            }

            auxP = new CPoint(auxP);
            auxP2 = new CPoint(auxP2);
            // A single non-recursive split at index lastNum.
            calculoSubdivision(inProc, inIsEnableDrawOutOfBounds,
                    inEstados, inPuntos, lastNum, auxGraf.getWidth(), auxGraf.getHeight(),
                    auxP, null, auxP2, false, inRect, auxGraf, inLastErrorInterface);
        }
    }

    /**
     * Puts square marks where the isoline polyline first enters and then leaves the graph
     * rectangle, and resets a mark that has no place.
     */
    static void doUpdateMarcasIsolinea(CProcCic inProc, int[] inPointsX, int[] inPointsY, CPolygon inMarcaFlecha, CPolygon inMarcaFlecha2) {
        if (inPointsX.length < 2) {
            inMarcaFlecha.reset();
            inMarcaFlecha2.reset();

        } else {
            int auxMax = inPointsX.length;
            CGrafSketch.CGrafGui auxGraf = inProc.getCiclo().getGraf();
            CRect auxRect = CRect.newRectXYWH(0, 0, auxGraf.getWidth(), auxGraf.getHeight());

            CPoint auxF = null;
            CPoint auxF2 = null;
            boolean auxContains = false;

            // An inside first point is the first mark.
            if (auxRect.contains(inPointsX[0], inPointsY[0])) {
                auxF = new CPoint(inPointsX[0],inPointsY[0]);
                auxContains = true;
            }

            // Each inside/outside change gives a crossing: the first fills auxF if it is still
            // empty, and the next one fills auxF2 and ends the loop.
            for (int i=1; ((auxF2 == null) && (i < auxMax)); i ++) {
                if (auxContains != auxRect.contains(inPointsX[i], inPointsY[i])) {
                    auxContains = !auxContains;
                    if (auxF == null) {
                        auxF = CLineUtil.intersectLineRect(inPointsX[i], inPointsY[i], inPointsX[i-1], inPointsY[i-1], auxRect.x(), auxRect.y(), auxRect.width(), auxRect.height());
                    } else {
                        auxF2 = CLineUtil.intersectLineRect(inPointsX[i], inPointsY[i], inPointsX[i-1], inPointsY[i-1], auxRect.x(), auxRect.y(), auxRect.width(), auxRect.height());
                    }
                }
            }

            // An inside last point becomes auxF if none was found, and otherwise replaces auxF2.
            if (auxRect.contains(inPointsX[auxMax-1], inPointsY[auxMax-1])) {
                if (auxF == null) {
                    auxF = new CPoint(inPointsX[auxMax-1], inPointsY[auxMax-1]);
                } else {
                    auxF2 = new CPoint(inPointsX[auxMax-1],inPointsY[auxMax-1]);
                }
            }


            if (auxF == null) {
                inMarcaFlecha.reset();
            } else {
                float[] polyX = new float[4];
                float[] polyY = new float[4];
                // The square runs from x-5 to x+4 and from y-5 to y+4. Example: auxF (100,50)
                // gives the corners (104,54), (104,45), (95,45), (95,54).
                polyX[0] = (auxF.x + 4);
                polyY[0] = (auxF.y + 4);

                polyX[1] = (auxF.x + 4);
                polyY[1] = (auxF.y - 4 -1);

                polyX[2] = (auxF.x - 4 - 1);
                polyY[2] = (auxF.y - 4 -1);

                polyX[3] = (auxF.x - 4 - 1);
                polyY[3] = (auxF.y + 4);

                inMarcaFlecha.setXY(polyX, polyY);
            }

            if (auxF2 == null) {
                inMarcaFlecha2.reset();
            } else {
                float[] polyX = new float[4];
                float[] polyY = new float[4];
                polyX[0] = (auxF2.x + 4);
                polyY[0] = (auxF2.y + 4);

                polyX[1] = (auxF2.x + 4);
                polyY[1] = (auxF2.y - 4 -1);

                polyX[2] = (auxF2.x - 4 - 1);
                polyY[2] = (auxF2.y - 4 -1);

                polyX[3] = (auxF2.x - 4 - 1);
                polyY[3] = (auxF2.y + 4);

                inMarcaFlecha2.setXY(polyX, polyY);
            }
        }
    }

    /**
     * Holds the last midpoint value whose solve or placement failed, shared across
     * calculoSubdivision calls so that each failure is logged once and not retried.
     */
    interface CProcPainterLastErrorMitadInterface {
        double getLastErrorMitad();
        void setLastErrorMitad(double val);
    }


}
