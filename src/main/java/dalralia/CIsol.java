package dalralia;

import java.io.IOException;

import dalralia.uds.CUds;

import tgui.lang.CLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;

/**
 * Clase que almacena los datos necesarios para representar una isolinea sobre
 * un diagrama si_diag.
 */
public class CIsol {

    // Puntos fijos de la isolinea:
    private boolean isLimiteMin = false;  //cierto si el extremo minimo es un limite
    private boolean isLimiteMax = false;  //cierto si el extremo maximo es un limite
    /**
     * Although marked transient, both ends still travel in the custom stream format, because
     * streamWrite and streamRead handle them explicitly. Transient only affects default Java
     * serialization.
     */
    private transient CProc dataProcMax = new CProc();     //proceso de la isolinea que representa al punto de maxima entalpia
    private transient CProc dataProcMin = new CProc();     //proceso de la isolinea que representa al punto de minima entalpia

    ///////////////////////////////////////////////////////////////////////////
    // constructor
    ///////////////////////////////////////////////////////////////////////////

    public CIsol() {
    }

    /**
     * Field initializers run before this body, so streamRead fills the two CProc objects that
     * already exist.
     */
    public CIsol(CObjectInputStream inStream) throws IOException {
        streamRead(inStream);
    }

    ///////////////////////////////////////////////////////////////////////////
    // obtencion de datos
    ///////////////////////////////////////////////////////////////////////////

    //Devuelve isLimiteMin.
    public boolean isLimiteMin() {
        return isLimiteMin;
    }

    //Devuelve isLimiteMax.
    public boolean isLimiteMax() {
        return isLimiteMax;
    }

    //Devuelve dataProcMin.
    public CProc getExtremoMinimo() {
        return dataProcMin;
    }

    //Devuelve dataProcMax.
    public CProc getExtremoMaximo() {
        return dataProcMax;
    }

    ///////////////////////////////////////////////////////////////////////////
    // seteo de datos
    ///////////////////////////////////////////////////////////////////////////

    //Setea isLimiteMin.
    public void setLimiteMin(boolean inBoolean) {
        isLimiteMin = inBoolean;
    }

    //Setea isLimiteMax.
    public void setLimiteMax(boolean inBoolean) {
        isLimiteMax = inBoolean;
    }

    //Actualiza los parametros ambientales
    public void setValoresAmb(CSust inSust, CUds inUds) {
        // Both ends always receive the same substance and units.
        dataProcMin.setValoresAmb(inSust, inUds);
        dataProcMax.setValoresAmb(inSust, inUds);
    }

    //Actualiza todas las referencias
    public void setValoresRef(double shiftH, double shiftS) {
        dataProcMin.setValoresRef(shiftH, shiftS);
        dataProcMax.setValoresRef(shiftH, shiftS);
    }

    ///////////////////////////////////////////////////////////////////////////
    // stream
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Escribe el objeto al stream siguiendo un formato especial,
     * propio de cada versión del stream.
     */
    public void streamWrite(CObjectOutputStream outStream)
            throws IOException {

        switch (outStream.getVersion()) {
            case 101:
            case 102:
            case 103:
            case 104:
            {   outStream.writeInt(3150);
                // Versions 101 to 104 and 105 write identical bytes: marker 3150, both flags, the
                // min end, the max end, then the marker again. streamRead never looks at the
                // version, so every case must keep this layout.
                outStream.writeBoolean(isLimiteMin);   //boolean isLimiteMin
                outStream.writeBoolean(isLimiteMax);   //boolean isLimiteMax
                dataProcMin.streamWrite(outStream);    //CProc dataProcMin
                dataProcMax.streamWrite(outStream);    //CProc dataProcMax
                outStream.writeInt(3150);
                break;
            }
            case 105:
            {   outStream.writeInt(3150);
                outStream.writeBoolean(isLimiteMin);   //boolean isLimiteMin
                outStream.writeBoolean(isLimiteMax);   //boolean isLimiteMax
                dataProcMin.streamWrite(outStream);    //CProc dataProcMin
                dataProcMax.streamWrite(outStream);    //CProc dataProcMax
                outStream.writeInt(3150);
                break;
            }
            default:
                // Any other stream version is refused rather than written.
                throw new IOException( CLang.version + CLang.getPar(getClass().getName(), false) );
        }
    }

    /**
     * Reconstruye el objeto al stream siguiendo el formato de la
     * versión correspondiente.
     */
    public void streamRead(CObjectInputStream inStream)
            throws IOException {

        int   auxCheckHead, auxCheckTail;

        auxCheckHead = inStream.readInt();
        // The leading marker, not the stream version, selects the layout. Any value other than
        // 3150 reads nothing more, leaves the fields unchanged and passes -1 as the tail, so
        // checkVersion can reject the record.
        switch (auxCheckHead) {
            case 3150:
            {   isLimiteMin = inStream.readBoolean();          //boolean isLimiteMin
                isLimiteMax = inStream.readBoolean();          //boolean isLimiteMax
                // Ends are read min first and then max, matching the write order.
                dataProcMin.streamRead(inStream);                       //CProc dataProcMin
                dataProcMax.streamRead(inStream);                       //CProc dataProcMax
                auxCheckTail = inStream.readInt();
                break;
            }
            default:     // version desconocida
                auxCheckTail = -1;
        }

        inStream.checkVersion(this, auxCheckHead, auxCheckTail, 3150);
    }




}   //fin public class CIsol
