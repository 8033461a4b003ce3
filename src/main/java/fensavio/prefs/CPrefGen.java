/*
 * Holds the general preferences: graph options, three visibility flags for the properties
 * balances, the unit set and an ambient state expressed in those units. init fills the fields
 * either with defaults or from the live main window, and copiar copies another instance field by
 * field. setUnidades and setEstAmb keep the ambient state consistent with dataUds by converting it
 * with CUds.cambioUds whenever the units or the state change. streamWrite picks a record layout
 * from the output stream's version, and streamRead accepts every older layout tagged 4200 to 4208,
 * starting from defaults so fields missing in old layouts keep default values.
 */
package fensavio.prefs;

import java.io.IOException;

import dalralia.CEst;
import dalralia.CSust;
import dalralia.uds.CUds;

import fensavio.mainwin.CPropsPane;
import fensavio.mainwin.TermoGrafWin;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;

/**
 * Datos de preferencias generales de la aplicacion, incluyendo a las
 * preferencias de gráficos
 */
public class CPrefGen {
    /**
     * Replaced by a new object in init(false), so a reference obtained earlier from getPrefGraf
     * stops tracking this instance after that call.
     */
    private CPrefGraf dataPrefGraf = new CPrefGraf(true);
    private boolean dataIsShowBalEst = true;
    private boolean dataIsShowBalSat = true;
    private boolean dataIsShowBalBal = true;
    private CUds dataUds = new CUds();
    /**
     * Always held in the units of dataUds; the setters below convert it whenever either side
     * changes.
     */
    private CEst dataEstAmb = new CEst(); // definido como valores por defecto

    public CPrefGen(boolean isDefault) {
        init(isDefault);}

    //----methods
    public void init(boolean isDefault) {
        if (isDefault) {
            // Defaults: all balance views shown and units from a new CUds; the ambient state is
            // then requested in those units, so dataUds must be set first.
            dataPrefGraf.init(true);
            dataIsShowBalEst = true;
            dataIsShowBalSat =true;
            dataIsShowBalBal = true;
            dataUds.copiar(new CUds());
            dataEstAmb.copiar(CSust.sustAuxiliar.getEstAmbiente(dataUds));}
        else {
            // Reads the current settings from the main window singletons, which must already exist
            // when this branch runs.
            dataPrefGraf = new CPrefGraf(false);
            dataIsShowBalEst = CPropsPane.itself.getVisibleEst();
            dataIsShowBalSat = CPropsPane.itself.getVisibleSat();
            dataIsShowBalBal = CPropsPane.itself.getVisibleBal();
            // Units are copied before the ambient state is read from the same graph.
            dataUds.copiar(TermoGrafWin.getGraf().getUds());
            TermoGrafWin.getGraf().getEstAmbiente(dataEstAmb);}}

    public void copiar(CPrefGen iDatos) {
        // Self-copy and null are ignored; every field is copied into the existing objects, so
        // references returned by the getters remain valid.
        if (iDatos != this && iDatos != null) {
            dataPrefGraf.copiar(iDatos.dataPrefGraf);
            dataIsShowBalEst = iDatos.dataIsShowBalEst;
            dataIsShowBalSat = iDatos.dataIsShowBalSat;
            dataIsShowBalBal = iDatos.dataIsShowBalBal;
            dataUds.copiar(iDatos.dataUds);
            dataEstAmb.copiar(iDatos.dataEstAmb);}}

    /**
     * Returns the internal object, not a copy; changing it bypasses the ambient-state conversion
     * done in setUnidades.
     */
    public CUds getUds() {
        return dataUds;}

    public void setUnidades(CUds aUds) {
        // if uds are the same, there is nothing to do
        if (dataUds.isSameUds(aUds)) {
            return;}
        else {
            // The conversion runs before the copy, while dataUds still holds the previous units;
            // the target units are the receiver and the source units the second argument, the same
            // pattern as in setEstAmb.
            aUds.cambioUds(dataEstAmb, dataUds, 1.0);
            dataUds.copiar(aUds);}}

    public CEst getEstAmb() {
    	return dataEstAmb;}
    
    
    /**
     * iEstAmb is taken as expressed in aUds; after copying, it is converted from aUds into the
     * stored units, so dataUds itself is not changed.
     */
    public void setEstAmb(CEst iEstAmb, CUds aUds) {
        dataEstAmb.copiar(iEstAmb);
        dataUds.cambioUds(dataEstAmb, aUds, 1.0);}

    public boolean getIsShowBalBal() {
        return dataIsShowBalBal;}

    public void setIsShowBalBal(boolean isShow) {
        dataIsShowBalBal = isShow;}

    public boolean getIsShowBalEst() {
        return dataIsShowBalEst;}

    public void setIsShowBalEst(boolean isShow) {
        dataIsShowBalEst = isShow;}

    public boolean getIsShowBalSat() {
        return dataIsShowBalSat;}

    public void setIsShowBalSat(boolean isShow) {
        dataIsShowBalSat = isShow;}

    public CPrefGraf getPrefGraf() {
        return dataPrefGraf;}

    //--stream
    public void streamWrite(CObjectOutputStream outStream) throws Exception {
        // The stream's format version chooses the record layout; every layout writes the same tag
        // int at its start and end so streamRead can check both ends of the record.
        switch (outStream.getVersion()) {
            case 101:
                // Format 101 writes the 4206 layout with the graph fields inline, in the same
                // order that streamRead's 4206 case reads them.
                outStream.writeInt(4206);
                outStream.writeInt(dataPrefGraf.tipoGraf);
                outStream.writeInt(dataPrefGraf.tipoGrid);
                outStream.writeBoolean(dataPrefGraf.isGrafFullSize);
                outStream.writeBoolean(dataPrefGraf.isShowNum);
                outStream.writeBoolean(dataPrefGraf.isShowMasas);
                outStream.writeBoolean(dataPrefGraf.isShowPtoCrit);
                outStream.writeBoolean(dataPrefGraf.isShowEstRef);
                outStream.writeBoolean(dataPrefGraf.isShowEstAmb);
                outStream.writeBoolean(dataPrefGraf.isShowDomoSat);
                outStream.writeBoolean(dataPrefGraf.isShowLimSust);
                outStream.writeBoolean(dataPrefGraf.isLogP);
                outStream.writeBoolean(dataPrefGraf.isLogT);
                outStream.writeBoolean(dataPrefGraf.isLogV);
                outStream.writeBoolean(dataIsShowBalEst);
                outStream.writeBoolean(dataIsShowBalSat);
                outStream.writeBoolean(dataIsShowBalBal);
                dataUds.streamWrite(outStream);
                dataEstAmb.streamWrite(outStream);
                outStream.writeInt(4206);
                break;
            case 102:
            case 103:
            case 104:
                // Versions 102 to 105 all produce the 4208 layout, where CPrefGraf writes its own
                // fields.
                outStream.writeInt(4208);
                dataPrefGraf.streamWrite(outStream);
                outStream.writeBoolean(dataIsShowBalEst);
                outStream.writeBoolean(dataIsShowBalSat);
                outStream.writeBoolean(dataIsShowBalBal);
                dataUds.streamWrite(outStream);
                dataEstAmb.streamWrite(outStream);
                outStream.writeInt(4208);
                break;
            case 105:
                outStream.writeInt(4208);
                dataPrefGraf.streamWrite(outStream);
                outStream.writeBoolean(dataIsShowBalEst);
                outStream.writeBoolean(dataIsShowBalSat);
                outStream.writeBoolean(dataIsShowBalBal);
                dataUds.streamWrite(outStream);
                dataEstAmb.streamWrite(outStream);
                outStream.writeInt(4208);
                break;
            default:
                // Any other output version stops the write with an IOException naming this class.
                throw new IOException(CLang.version +
                                      CLang.getPar(this.getClass().getName(), false));}}

    public CPrefGen(CFileObjectInputStream inStream) throws Exception {
        streamRead(inStream);}

    public void streamRead(CFileObjectInputStream inStream) throws Exception {
        // Starts from defaults so fields absent in older layouts keep default values instead of
        // values left over in this object.
        init(true);
        int auxVersion = -1;
        int auxVersion2 = -1;
        // The leading tag selects the layout; the trailing tag read at the end of each case is
        // passed to checkVersion with it.
        auxVersion = inStream.readInt();
        switch (auxVersion) {
            case 4200:
                dataPrefGraf.tipoGraf = inStream.readInt();
                dataPrefGraf.tipoGrid = inStream.readInt();
                // At this position later layouts store isGrafFullSize; this layout's value is read
                // only to keep the stream aligned.
                inStream.readBoolean(); // unused field
                dataPrefGraf.isShowNum = inStream.readBoolean();
                dataPrefGraf.isShowMasas = inStream.readBoolean();
                dataPrefGraf.isShowPtoCrit = inStream.readBoolean();
                dataPrefGraf.isShowEstRef = inStream.readBoolean();
                dataPrefGraf.isShowEstAmb = inStream.readBoolean();
                dataPrefGraf.isShowDomoSat = inStream.readBoolean();
                dataPrefGraf.isShowLimSust = inStream.readBoolean();
                dataPrefGraf.isLogP = inStream.readBoolean();
                dataPrefGraf.isLogT = inStream.readBoolean();
                dataPrefGraf.isLogV = inStream.readBoolean();
                // The analysis setting is read before the balance flags but applied only once
                // dataUds has been read.
                final int auxConv = inStream.readInt();
                dataIsShowBalEst = inStream.readBoolean();
                dataIsShowBalSat = inStream.readBoolean();
                dataIsShowBalBal = inStream.readBoolean();
                // Layout 4200 holds no ambient state, so dataEstAmb keeps the default set by
                // init(true).
                dataUds.streamRead(inStream);
                dataUds.setAnalisis(auxConv);
                auxVersion2 = inStream.readInt();
                break;
            case 4201:
                dataPrefGraf.tipoGraf = inStream.readInt();
                dataPrefGraf.tipoGrid = inStream.readInt();
                inStream.readBoolean(); // unused field
                dataPrefGraf.isShowNum = inStream.readBoolean();
                dataPrefGraf.isShowMasas = inStream.readBoolean();
                dataPrefGraf.isShowPtoCrit = inStream.readBoolean();
                dataPrefGraf.isShowEstRef = inStream.readBoolean();
                dataPrefGraf.isShowEstAmb = inStream.readBoolean();
                dataPrefGraf.isShowDomoSat = inStream.readBoolean();
                dataPrefGraf.isShowLimSust = inStream.readBoolean();
                dataPrefGraf.isLogP = inStream.readBoolean();
                dataPrefGraf.isLogT = inStream.readBoolean();
                dataPrefGraf.isLogV = inStream.readBoolean();
                final int auxConv2 = inStream.readInt();
                dataIsShowBalEst = inStream.readBoolean();
                dataIsShowBalSat = inStream.readBoolean();
                dataIsShowBalBal = inStream.readBoolean();
                dataUds.streamRead(inStream);
                dataUds.setAnalisis(auxConv2);
                // From 4201 on the ambient state follows the units.
                dataEstAmb.streamRead(inStream);
                auxVersion2 = inStream.readInt();
                break;
            case 4202:
                dataPrefGraf.tipoGraf = inStream.readInt();
                dataPrefGraf.tipoGrid = inStream.readInt();
                // From 4202 on this boolean is taken as isGrafFullSize.
                dataPrefGraf.isGrafFullSize = inStream.readBoolean();
                dataPrefGraf.isShowNum = inStream.readBoolean();
                dataPrefGraf.isShowMasas = inStream.readBoolean();
                dataPrefGraf.isShowPtoCrit = inStream.readBoolean();
                dataPrefGraf.isShowEstRef = inStream.readBoolean();
                dataPrefGraf.isShowEstAmb = inStream.readBoolean();
                dataPrefGraf.isShowDomoSat = inStream.readBoolean();
                dataPrefGraf.isShowLimSust = inStream.readBoolean();
                dataPrefGraf.isLogP = inStream.readBoolean();
                dataPrefGraf.isLogT = inStream.readBoolean();
                dataPrefGraf.isLogV = inStream.readBoolean();
                final int auxConv3 = inStream.readInt();
                dataIsShowBalEst = inStream.readBoolean();
                dataIsShowBalSat = inStream.readBoolean();
                dataIsShowBalBal = inStream.readBoolean();
                dataUds.streamRead(inStream);
                dataUds.setAnalisis(auxConv3);
                dataEstAmb.streamRead(inStream);
                auxVersion2 = inStream.readInt();
                break;
            case 4203:
                dataPrefGraf.tipoGraf = inStream.readInt();
                dataPrefGraf.tipoGrid = inStream.readInt();
                dataPrefGraf.isGrafFullSize = inStream.readBoolean();
                dataPrefGraf.isShowNum = inStream.readBoolean();
                dataPrefGraf.isShowMasas = inStream.readBoolean();
                dataPrefGraf.isShowPtoCrit = inStream.readBoolean();
                dataPrefGraf.isShowEstRef = inStream.readBoolean();
                dataPrefGraf.isShowEstAmb = inStream.readBoolean();
                dataPrefGraf.isShowDomoSat = inStream.readBoolean();
                dataPrefGraf.isShowLimSust = inStream.readBoolean();
                dataPrefGraf.isLogP = inStream.readBoolean();
                dataPrefGraf.isLogT = inStream.readBoolean();
                dataPrefGraf.isLogV = inStream.readBoolean();
                final int auxSist = inStream.readInt();
                // power unit is not stored here; derived from the unit system
                final int auxPot = ((auxSist == 40) ? 4 : 5);
                final int auxTime = inStream.readInt();
                final int auxConv4 = inStream.readInt();
                dataIsShowBalEst = inStream.readBoolean();
                dataIsShowBalSat = inStream.readBoolean();
                dataIsShowBalBal = inStream.readBoolean();
                dataUds.streamRead(inStream);
                // Four analysis settings are applied here instead of the single one used by 4200
                // to 4202.
                dataUds.setAnalisis(auxSist, auxPot, auxTime, auxConv4);
                dataEstAmb.streamRead(inStream);
                auxVersion2 = inStream.readInt();
                break;
            case 4204:
                dataPrefGraf.tipoGraf = inStream.readInt();
                dataPrefGraf.tipoGrid = inStream.readInt();
                dataPrefGraf.isGrafFullSize = inStream.readBoolean();
                dataPrefGraf.isShowNum = inStream.readBoolean();
                dataPrefGraf.isShowMasas = inStream.readBoolean();
                dataPrefGraf.isShowPtoCrit = inStream.readBoolean();
                dataPrefGraf.isShowEstRef = inStream.readBoolean();
                dataPrefGraf.isShowEstAmb = inStream.readBoolean();
                dataPrefGraf.isShowDomoSat = inStream.readBoolean();
                dataPrefGraf.isShowLimSust = inStream.readBoolean();
                dataPrefGraf.isLogP = inStream.readBoolean();
                dataPrefGraf.isLogT = inStream.readBoolean();
                dataPrefGraf.isLogV = inStream.readBoolean();
                final int auxSist2 = inStream.readInt();
                // From 4204 on the power setting is stored in the stream and no longer derived.
                final int auxPot2 = inStream.readInt();
                final int auxTime2 = inStream.readInt();
                final int auxConv5 = inStream.readInt();
                dataIsShowBalEst = inStream.readBoolean();
                dataIsShowBalSat = inStream.readBoolean();
                dataIsShowBalBal = inStream.readBoolean();
                dataUds.streamRead(inStream);
                dataUds.setAnalisis(auxSist2, auxPot2, auxTime2, auxConv5);
                dataEstAmb.streamRead(inStream);
                auxVersion2 = inStream.readInt();
                break;
            case 4205:
                dataPrefGraf.tipoGraf = inStream.readInt();
                dataPrefGraf.tipoGrid = inStream.readInt();
                dataPrefGraf.isGrafFullSize = inStream.readBoolean();
                dataPrefGraf.isShowNum = inStream.readBoolean();
                dataPrefGraf.isShowMasas = inStream.readBoolean();
                dataPrefGraf.isShowPtoCrit = inStream.readBoolean();
                dataPrefGraf.isShowEstRef = inStream.readBoolean();
                dataPrefGraf.isShowEstAmb = inStream.readBoolean();
                dataPrefGraf.isShowDomoSat = inStream.readBoolean();
                dataPrefGraf.isShowLimSust = inStream.readBoolean();
                dataPrefGraf.isLogP = inStream.readBoolean();
                dataPrefGraf.isLogT = inStream.readBoolean();
                dataPrefGraf.isLogV = inStream.readBoolean();
                final int auxSist3 = inStream.readInt();
                final int auxPot3 = inStream.readInt();
                final int auxTime3 = inStream.readInt();
                final int auxConv6 = inStream.readInt();
                dataIsShowBalEst = inStream.readBoolean();
                dataIsShowBalSat = inStream.readBoolean();
                dataIsShowBalBal = inStream.readBoolean();
                dataUds.streamRead(inStream);
                dataUds.setAnalisis(auxSist3, auxPot3, auxTime3, auxConv6);
                dataEstAmb.streamRead(inStream);
                auxVersion2 = inStream.readInt();
                break;
            case 4206:
                dataPrefGraf.tipoGraf = inStream.readInt();
                dataPrefGraf.tipoGrid = inStream.readInt();
                dataPrefGraf.isGrafFullSize = inStream.readBoolean();
                dataPrefGraf.isShowNum = inStream.readBoolean();
                dataPrefGraf.isShowMasas = inStream.readBoolean();
                dataPrefGraf.isShowPtoCrit = inStream.readBoolean();
                dataPrefGraf.isShowEstRef = inStream.readBoolean();
                dataPrefGraf.isShowEstAmb = inStream.readBoolean();
                dataPrefGraf.isShowDomoSat = inStream.readBoolean();
                dataPrefGraf.isShowLimSust = inStream.readBoolean();
                dataPrefGraf.isLogP = inStream.readBoolean();
                dataPrefGraf.isLogT = inStream.readBoolean();
                dataPrefGraf.isLogV = inStream.readBoolean();
                // From 4206 on no analysis ints precede the balance flags; dataUds.streamRead is
                // the only source for the units.
                dataIsShowBalEst = inStream.readBoolean();
                dataIsShowBalSat = inStream.readBoolean();
                dataIsShowBalBal = inStream.readBoolean();
                dataUds.streamRead(inStream);
                dataEstAmb.streamRead(inStream);
                auxVersion2 = inStream.readInt();
                break;
            case 4207:
                dataPrefGraf.tipoGraf = inStream.readInt();
                dataPrefGraf.tipoGrid = inStream.readInt();
                dataPrefGraf.isGrafFullSize = inStream.readBoolean();
                // 4207 adds isShowUds between isGrafFullSize and isShowNum; older layouts leave it
                // at its default.
                dataPrefGraf.isShowUds = inStream.readBoolean();
                dataPrefGraf.isShowNum = inStream.readBoolean();
                dataPrefGraf.isShowMasas = inStream.readBoolean();
                dataPrefGraf.isShowPtoCrit = inStream.readBoolean();
                dataPrefGraf.isShowEstRef = inStream.readBoolean();
                dataPrefGraf.isShowEstAmb = inStream.readBoolean();
                dataPrefGraf.isShowDomoSat = inStream.readBoolean();
                dataPrefGraf.isShowLimSust = inStream.readBoolean();
                dataPrefGraf.isLogP = inStream.readBoolean();
                dataPrefGraf.isLogT = inStream.readBoolean();
                dataPrefGraf.isLogV = inStream.readBoolean();
                dataIsShowBalEst = inStream.readBoolean();
                dataIsShowBalSat = inStream.readBoolean();
                dataIsShowBalBal = inStream.readBoolean();
                dataUds.streamRead(inStream);
                dataEstAmb.streamRead(inStream);
                auxVersion2 = inStream.readInt();
                break;
            case 4208:
                // 4208 hands the graph fields to CPrefGraf.streamRead, matching the delegating
                // write of versions 102 to 105.
                dataPrefGraf.streamRead(inStream);
                dataIsShowBalEst = inStream.readBoolean();
                dataIsShowBalSat = inStream.readBoolean();
                dataIsShowBalBal = inStream.readBoolean();
                dataUds.streamRead(inStream);
                dataEstAmb.streamRead(inStream);
                auxVersion2 = inStream.readInt();
                break;
            default:
                // An unknown tag reads nothing more and leaves every field at its default; the -1
                // end tag is passed to checkVersion together with the tag that was read.
                auxVersion2 = -1;
                break;}
        // Compares the tags read with 4208, the layout this class writes for current stream
        // versions.
        inStream.checkVersion(this, auxVersion, auxVersion2,
                              4208);}
}
