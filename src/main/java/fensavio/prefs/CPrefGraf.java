/*
 * Holds the look of the graph panel as public fields: graph and grid type, full size, narrow
 * vertical ruler, show toggles and log axes for P, T and V. Values come from fixed defaults or a
 * snapshot of the live window through init, from another instance through copiar, one code at a
 * time through setCode, or from a stream. streamWrite writes a block framed by the marker 6001 at
 * both ends. streamRead resets to defaults and then reads a 6000 or 6001 block. CPrefGrafListener
 * lets a holder hand out and receive the preference.
 */
package fensavio.prefs;

import java.io.IOException;

import fensavio.graf.CGrafPane;
import fensavio.mainwin.TermoGrafWin;

import tgui.lang.CLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;

/** Componente TGraf: Preferencias que dan aspecto al panel grafico
 */
public class CPrefGraf {


// CONSTANTES PUBLICAS: identificar cada panel del libro

    public static final int CODE_DIAG   = 10001;   // tipo de grafico
    /**
     * setCode maps each of the codes from CODE_FULL to CODE_REF to one boolean field, which takes
     * the isSelected value passed with the code.
     */
    public static final int CODE_FULL   = 10002;
    public static final int CODE_NARROW = 10003;
    public static final int CODE_UDS    = 10004;
    public static final int CODE_NUM    = 10005;
    public static final int CODE_MASA   = 10006;
    public static final int CODE_EQUIP  = 10007;
    public static final int CODE_LIMITE = 10008;
    public static final int CODE_DOMO   = 10009;
    public static final int CODE_CRIT   = 10010;
    public static final int CODE_AMB    = 10011;
    public static final int CODE_REF    = 10012;

// VARIABLES PUBLICAS MIEMBRO

    /** define el tipo de grafico que se esta utilizando */
    public int tipoGraf= 1013;
    /**
     * setCode only stores 10, 11 or 12 here; 12 is the default.
     */
    public int tipoGrid= 12;

    /**
     * init(false) copies this from the main window's full-size state.
     */
    public boolean isGrafFullSize= false;

    /**
     * The 6000 stream format has no slot for this flag, so reading that format leaves the default
     * false from init(true).
     */
    public boolean isReglaYnarrow= false;

    /**
     * Both constructors run init, one of them through streamRead, so these initializer values are
     * overwritten. For example, init(true) sets isShowEquip false and isShowPtoCrit, isShowEstRef
     * and isShowEstAmb true.
     */
    public boolean isShowUds= true;
    public boolean isShowNum= true;
    public boolean isShowMasas= false;
    public boolean isShowEquip= true;
    public boolean isShowPtoCrit= false;
    public boolean isShowEstRef= false;
    public boolean isShowEstAmb= false;
    public boolean isShowDomoSat= true;
    public boolean isShowLimSust= true;

    /**
     * init(false) reads these from the window with axis codes 101, 102 and 103 for P, T and V.
     */
    public boolean isLogP= false;
    public boolean isLogT= false;
    public boolean isLogV= false;


//==============================================================================================
// CODIGO DE ACCESSO A FICHERO

    public void streamWrite(CObjectOutputStream outStream) throws Exception {
        // The layout depends on the output stream's version. Version 101 writes nothing, versions
        // 102 to 105 write the same 6001 block, and any other version throws an IOException naming
        // this class.
        switch (outStream.getVersion()) {
            // Streams of this version carry no bytes for this preference.
            case 101:
                break;
            case 102:
            case 103:
            case 104:
                // 6001: version del formato de esta preferencia
                outStream.writeInt(6001);

                // Write order must match case 6001 in streamRead: two ints, then fourteen booleans
                // from isGrafFullSize to isLogV, then the closing marker.
                outStream.writeInt(this.tipoGraf);
                outStream.writeInt(this.tipoGrid);
                outStream.writeBoolean(this.isGrafFullSize);
                outStream.writeBoolean(this.isReglaYnarrow);
                outStream.writeBoolean(this.isShowUds);
                outStream.writeBoolean(this.isShowNum);
                outStream.writeBoolean(this.isShowMasas);
                outStream.writeBoolean(this.isShowEquip);
                outStream.writeBoolean(this.isShowPtoCrit);
                outStream.writeBoolean(this.isShowEstRef);
                outStream.writeBoolean(this.isShowEstAmb);
                outStream.writeBoolean(this.isShowDomoSat);
                outStream.writeBoolean(this.isShowLimSust);
                outStream.writeBoolean(this.isLogP);
                outStream.writeBoolean(this.isLogT);
                outStream.writeBoolean(this.isLogV);

                // The closing marker repeats the opening one, and both reach checkVersion on
                // reading as auxVersion and auxVersionEnd.
                outStream.writeInt(6001);
                break;
            // Writes the same bytes as versions 102 to 104.
            case 105:
                outStream.writeInt(6001);

                outStream.writeInt(this.tipoGraf);
                outStream.writeInt(this.tipoGrid);
                outStream.writeBoolean(this.isGrafFullSize);
                outStream.writeBoolean(this.isReglaYnarrow);
                outStream.writeBoolean(this.isShowUds);
                outStream.writeBoolean(this.isShowNum);
                outStream.writeBoolean(this.isShowMasas);
                outStream.writeBoolean(this.isShowEquip);
                outStream.writeBoolean(this.isShowPtoCrit);
                outStream.writeBoolean(this.isShowEstRef);
                outStream.writeBoolean(this.isShowEstAmb);
                outStream.writeBoolean(this.isShowDomoSat);
                outStream.writeBoolean(this.isShowLimSust);
                outStream.writeBoolean(this.isLogP);
                outStream.writeBoolean(this.isLogT);
                outStream.writeBoolean(this.isLogV);

                outStream.writeInt(6001);
                break;
            default : throw new IOException(CLang.version+CLang.getPar(getClass().getName(),false));
        }
    }


    /**
     * Every field ends up from streamRead, which first resets to defaults, so fields missing from
     * an older format keep their default values.
     */
    public CPrefGraf(CObjectInputStream inStream) throws Exception {streamRead(inStream);}


    public void streamRead(CObjectInputStream inStream) throws Exception {
        // The opening marker picks the field layout to read.
        int auxVersion= inStream.readInt();
        // This stays -1 if the opening marker matches no case, since nothing further is read;
        // checkVersion then receives -1 as the end marker.
        int auxVersionEnd= -1;

        // inicializa con los valores por defecto
        this.init(true);
        // init(true) ran just before this switch, so a 6000 block, which lacks isReglaYnarrow,
        // leaves that flag false.
        switch (auxVersion) {
            // Format 6000 matches 6001 without isReglaYnarrow: two ints, thirteen booleans, then
            // the end marker.
            case 6000:
                this.tipoGraf= inStream.readInt();
                this.tipoGrid= inStream.readInt();
                this.isGrafFullSize= inStream.readBoolean();
                this.isShowUds= inStream.readBoolean();
                this.isShowNum= inStream.readBoolean();
                this.isShowMasas= inStream.readBoolean();
                this.isShowEquip= inStream.readBoolean();
                this.isShowPtoCrit= inStream.readBoolean();
                this.isShowEstRef= inStream.readBoolean();
                this.isShowEstAmb= inStream.readBoolean();
                this.isShowDomoSat= inStream.readBoolean();
                this.isShowLimSust= inStream.readBoolean();
                this.isLogP= inStream.readBoolean();
                this.isLogT= inStream.readBoolean();
                this.isLogV= inStream.readBoolean();
                auxVersionEnd= inStream.readInt();
                break;
            case 6001:
                this.tipoGraf= inStream.readInt();
                this.tipoGrid= inStream.readInt();

                this.isGrafFullSize= inStream.readBoolean();
                this.isReglaYnarrow= inStream.readBoolean();

                this.isShowUds= inStream.readBoolean();
                this.isShowNum= inStream.readBoolean();
                this.isShowMasas= inStream.readBoolean();
                this.isShowEquip= inStream.readBoolean();
                this.isShowPtoCrit= inStream.readBoolean();
                this.isShowEstRef= inStream.readBoolean();
                this.isShowEstAmb= inStream.readBoolean();
                this.isShowDomoSat= inStream.readBoolean();
                this.isShowLimSust= inStream.readBoolean();
                this.isLogP= inStream.readBoolean();
                this.isLogT= inStream.readBoolean();
                this.isLogV= inStream.readBoolean();
                auxVersionEnd= inStream.readInt();
                break;
        }
        // checkVersion receives the opening marker, the closing marker and 6001 as the newest
        // format this class reads.
        inStream.checkVersion(this,auxVersion,auxVersionEnd,6001);
    }


//==============================================================================================
// CONSTRUCTORES Y METODOS PUBLICOS


    public CPrefGraf(boolean isDefault) {init(isDefault);}


    /**
     * With isDefault true, fixed values are set. With false, every field is taken from the running
     * window and its graph.
     */
    public void init(boolean isDefault) {
        if (isDefault) {
            this.tipoGraf= 1013;
            this.tipoGrid= 12;

            this.isGrafFullSize= false;
            this.isReglaYnarrow= false;

            this.isShowUds= true;
            this.isShowNum= true;
            this.isShowMasas= false;
            this.isShowEquip= false;
            this.isShowPtoCrit= true;
            this.isShowEstRef= true;
            this.isShowEstAmb= true;
            this.isShowDomoSat= true;
            this.isShowLimSust= true;

            this.isLogP= false;
            this.isLogT= false;
            this.isLogV= false;
        } else {
            // Both come from static access on TermoGrafWin, so init(false) needs the main window
            // and its graph to exist; a null here ends in a NullPointerException at the first call
            // on it.
            TermoGrafWin auxWin  = TermoGrafWin.itself;
            CGrafPane   auxGraf= TermoGrafWin.getGraf();

            this.tipoGraf= auxGraf.getTipoGraf();
            this.tipoGrid= auxGraf.getTipoGrid();
            this.isGrafFullSize= auxWin.isGrafFullSize();
            // The narrow flag mirrors whether the ruler from getRegla(false) writes vertically.
            this.isReglaYnarrow= auxGraf.getRegla(false).getVerticalWriting();

            this.isShowUds= auxGraf.isShowUds();
            this.isShowNum= auxGraf.isShowNum();
            this.isShowMasas= auxGraf.isShowMasas();
            this.isShowEquip= auxGraf.isShowEquipos();

            this.isShowPtoCrit= auxGraf.isShowPtoCrit();
            this.isShowEstRef= auxGraf.isShowEstRef();
            this.isShowEstAmb= auxGraf.isShowEstAmb();
            // The saturation dome and substance-limit flags come from the graph's limits object,
            // not from the graph itself.
            this.isShowDomoSat= auxGraf.getLimites().getShowDomo();

            this.isShowLimSust= auxGraf.getLimites().getShowLimit();
            // 101, 102, 103: ejes de P, T y V
            this.isLogP= auxWin.isLog(101,false);
            this.isLogT= auxWin.isLog(102,false);
            this.isLogV= auxWin.isLog(103,false);
        }
    }


    /**
     * Copies the same sixteen fields that the stream formats carry. Copying onto itself returns at
     * once, and a null argument throws a NullPointerException on the first field read.
     */
    public void copiar(CPrefGraf inPrefGraf) {
        if (inPrefGraf==this) {return;}
        this.tipoGraf= inPrefGraf.tipoGraf;
        this.tipoGrid= inPrefGraf.tipoGrid;
        this.isGrafFullSize= inPrefGraf.isGrafFullSize;
        this.isReglaYnarrow= inPrefGraf.isReglaYnarrow;
        this.isShowUds= inPrefGraf.isShowUds;
        this.isShowNum= inPrefGraf.isShowNum;
        this.isShowMasas= inPrefGraf.isShowMasas;
        this.isShowEquip= inPrefGraf.isShowEquip;
        this.isShowPtoCrit= inPrefGraf.isShowPtoCrit;
        this.isShowEstRef= inPrefGraf.isShowEstRef;
        this.isShowEstAmb= inPrefGraf.isShowEstAmb;
        this.isShowDomoSat= inPrefGraf.isShowDomoSat;
        this.isShowLimSust= inPrefGraf.isShowLimSust;
        this.isLogP= inPrefGraf.isLogP;
        this.isLogT= inPrefGraf.isLogT;
        this.isLogV= inPrefGraf.isLogV;
    }


    /** Da valor al elemento de trabajo cuyo codigo es inCode (tipo de rejilla, tipo de grafico, CODE_FULL, CODE_UDS, etc)
      */
    public void setCode(int inCode, boolean isSelected) {
        // Grid codes and graph-type codes store the code itself and ignore isSelected. For
        // example, setCode(11, false) sets tipoGrid to 11. The CODE_ constants set one boolean
        // each, and any other code, CODE_DIAG included, changes nothing.
        switch (inCode) {
            case 10:
            case 11:
            case 12: this.tipoGrid= inCode; break;

            // These ten graph-type codes are the only ones accepted, and 1013 is the default.
            case 1012:
            case 1013:
            case 1014:
            case 1015:
            case 1023:
            case 1024:
            case 1025:
            case 1034:
            case 1035:
            case 1045: this.tipoGraf= inCode; break;

            case CODE_FULL  : this.isGrafFullSize= isSelected;  break;
            case CODE_NARROW:this.isReglaYnarrow= isSelected;  break;
            case CODE_UDS   : this.isShowUds= isSelected;  break;
            case CODE_NUM   : this.isShowNum= isSelected;  break;
            case CODE_MASA  : this.isShowMasas= isSelected;  break;
            case CODE_EQUIP : this.isShowEquip= isSelected;  break;
            case CODE_LIMITE: this.isShowLimSust= isSelected;  break;
            case CODE_DOMO  : this.isShowDomoSat= isSelected;  break;
            case CODE_CRIT  : this.isShowPtoCrit= isSelected;  break;
            case CODE_AMB   : this.isShowEstAmb= isSelected;  break;
            case CODE_REF   : this.isShowEstRef= isSelected;  break;
        }
    }




//==============================================================================================
// LISTENERS DE CPrefGraf

    /** Para recibir eventos de actualizar el objeto CPrefGraf, cuando cambia o se desea cambiar la configuracion.
      */
    public interface CPrefGrafListener {
        /** Se ejecuta cuando se quiere modificar esta preferencia. El listener debe responder dejandola en el nuevo estado. */
        public CPrefGraf getPrefGraf();
        /** Se ejecuta cuando se ha modificado esta preferencia, por lo que el listener puede dar los pasos necesarios para reflejar el cambio. */
        public void setPrefGraf(CPrefGraf inPref);
    }


}
