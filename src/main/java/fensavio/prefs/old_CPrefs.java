/*
 * Rebuilds a preferences record from a stream written in one of four layouts, chosen by the
 * version number passed in, and then hands its values out as separate preference objects. The
 * constructor first gives every public field a default, then a switch reads the fields in the
 * exact order of the matching layout, and an unmatched version reads nothing. finishCreate then
 * replaces the range, reference and ambient values with ones computed from the substance whenever
 * their automatic flags are set, and checkVersion is called last. The four get methods are meant
 * to be called after construction and copy the loaded fields into new CPrefLook, CPrefGen,
 * CPrefSust and CPrefShow objects.
 */
package fensavio.prefs;

import java.awt.Color;
import java.awt.Font;

import dalralia.CEst;
import dalralia.CProc;
import dalralia.CRango;
import dalralia.CSust;
import dalralia.uds.CUds;

import tgui.stream.CObjectInputStream;

import ralvofen.util.CColorAdapter;
import ralvofen.util.CFonts;

public class old_CPrefs {

    /**
     * Read first in every known layout, then used by finishCreate to create the substance and by
     * getPrefSust; it stays 0 when the version matches no case.
     */
    public int sustID;

    //DATOS DEL RANGO
    public CRango rango;
    //DATOS DE LAS PREFERENCIAS DE LOS ESTADOS
    public CEst estRef, estAmb;
    //GUARDA VALORES SI LA REFERENCIA SE PONE AUTOMATICA O NO
    public boolean isRangoAutom, isEstRefAutom, isEstRefPsatAutom, isEstAmbAutom;
    //GRAFICOS
    public int tipoGraf, tipoGrid;
    public boolean isGrueso, isReglaYnarrow, isShowNum, isShowMasas, isShowPtoCrit, isShowEstRef;
    /**
     * Only the 2503 layout stores this flag, so records in the three earlier layouts keep the
     * default true.
     */
    public boolean isShowEstAmb, isShowDomoSat, isShowLimSust;
    //UNIDADES
    public int convenio, udsPres, udsTemp, udsVol, udsMasa, udsEner;
    /**
     * Read right after convenio in every layout and passed to CPrefGen through its setters in
     * getPrefGen.
     */
    public boolean isShowBalEst, isShowBalSat, isShowBalBal;
    //VARIABLES EN PARA EL SHOWER
    public CEst showCur, showEst, showTablaEst1, showTablaEst2;
    /**
     * showTablaProc and showTablaCicl are read only from layout 2501 on; for 2500 they stay as
     * freshly constructed CProc objects.
     */
    public CProc showProc, showTablaProc, showTablaCicl;
    /**
     * Each array has exactly four slots, and they are filled only by layouts 2502 and 2503; for
     * 2500 and 2501 all eight entries stay null.
     */
    public String[] showTablaGraf1, showTablaGraf2; //AQUI GUARDA EL TIPO DE GRAFICO POR TABLA
    //TIPOS DE LETRAS PARA GRAFICO, REGLA Y CURSOR
    public Font fontGraf, fontRegla, fontCursor, fontBalan;
    /**
     * Defaults to 1 and is copied unchanged into CPrefLook by getPrefLook.
     */
    public int language;
    //COLORES
    public Color colorGrafFondo, colorGrafArea, colorGrafDark;
    public Color colorGrid, colorGridDouble;
    public Color colorIsob, colorIsot, colorIsoc, colorAdiab, colorIsoen, colorPolit, colorDomo;
    public boolean toolsVert; //herramientas en vertical

    //CONSTRUCTOR
    public old_CPrefs(CObjectInputStream inStream, int inVersion) throws Exception {
        //inicio preferencias
        rango = new CRango();
        // Every field gets a value before any read, so fields that an older layout lacks, and all
        // fields when the version is unknown, keep these defaults instead of staying null or zero.
        estRef = new CEst();
        estAmb = new CEst();
        isRangoAutom = true;
        isEstRefAutom = true;
        isEstRefPsatAutom = true;
        isEstAmbAutom = true;
        // With the default tipoGrid of 12, getPrefGen passes the value through unchanged; only
        // values other than 11 and 12 are mapped.
        tipoGraf = 1013;
        tipoGrid = 12;
        isGrueso = false;
        isReglaYnarrow = false;
        isShowNum = true;
        isShowMasas = false;
        isShowPtoCrit = true;
        isShowEstRef = true;
        isShowEstAmb = true;
        isShowDomoSat = true;
        isShowLimSust = true;
        // Only getPrefGen uses this field when it builds units; finishCreate and getPrefSust pass
        // a fixed 21 in the same position no matter what was read.
        convenio = 21;
        udsPres = 3;
        udsTemp = 11;
        udsVol = 21;
        udsMasa = 32;
        udsEner = 42;
        isShowBalEst = true;
        isShowBalSat = true;
        isShowBalBal = true;
        showCur = new CEst();
        showEst = new CEst();
        showProc = new CProc();
        showTablaEst1 = new CEst();
        showTablaEst2 = new CEst();
        showTablaProc = new CProc();
        showTablaCicl = new CProc();
        // These arrays start with four null entries; the 2502 and 2503 loops below fill them by
        // index 0 to 3.
        showTablaGraf1 = new String[4];
        showTablaGraf2 = new String[4];
        // These defaults survive only for an unknown version, since every known layout replaces
        // all four fonts with serialized Font objects.
        fontGraf = CFonts.GRAFMIN;
        fontRegla = CFonts.REGLAMIN;
        fontCursor = CFonts.TEXTMIN;
        fontBalan = CFonts.TEXTMIN;
        language = 1;
        toolsVert = false;
        colorGrafFondo = CColorAdapter.GRAFFONDO;
        colorGrafArea = CColorAdapter.GRAFAREA;
        colorGrafDark = CColorAdapter.GRAFDARK;
        colorGrid = CColorAdapter.GRIDNORMAL;
        colorGridDouble = CColorAdapter.GRIDDOUBLE;
        colorIsob = CColorAdapter.ISOBARA;
        colorIsot = CColorAdapter.ISOTERMA;
        colorIsoc = CColorAdapter.ISOCORA;
        colorAdiab = CColorAdapter.ADIABATICA;
        colorIsoen = CColorAdapter.ISOENTALPICA;
        colorPolit = CColorAdapter.POLITROPICA;
        colorDomo = CColorAdapter.ISOTITULO;
        //fin preferencias
        int auxVersion, auxVersion2;
        auxVersion2 = inVersion;
        // Each case must read its fields in exactly the order the writer stored them, because the
        // stream has no field markers, so reordering, adding or dropping a single read shifts
        // every read after it. The four layouts share one sequence: 2501 adds the table CEst and
        // CProc records after showProc, 2502 also adds eight UTF strings, and 2503 also adds
        // isShowLimSust.
        switch(auxVersion2) {
            // The base layout has no table records, no table strings and no isShowLimSust, so
            // those fields keep their defaults.
            case 2500: //antes de tabla
                //datos para la sustancia
                sustID = inStream.readInt();
                isRangoAutom = inStream.readBoolean();
                // streamRead fills the CRango object created among the defaults, so those
                // constructions must stay ahead of the switch or this call would hit a null field.
                rango.streamRead(inStream);
                isEstRefAutom = inStream.readBoolean();
                isEstRefPsatAutom = inStream.readBoolean();
                estRef.streamRead(inStream);
                isEstAmbAutom = inStream.readBoolean();
                estAmb.streamRead(inStream);
                //datos para graficos
                tipoGraf = inStream.readInt();
                tipoGrid = inStream.readInt();
                isGrueso = inStream.readBoolean();
                isReglaYnarrow = inStream.readBoolean();
                isShowNum = inStream.readBoolean();
                isShowMasas = inStream.readBoolean();
                isShowPtoCrit = inStream.readBoolean();
                isShowEstRef = inStream.readBoolean();
                isShowEstAmb = inStream.readBoolean();
                isShowDomoSat = inStream.readBoolean();
                //datos para unidades
                udsPres = inStream.readInt();
                udsTemp = inStream.readInt();
                udsVol = inStream.readInt();
                udsMasa = inStream.readInt();
                udsEner = inStream.readInt();
                //copiar el proceso Aqui - ya no existe
                int auxInt;
                // The count comes before the CProc records; a count of zero or less makes the loop
                // read nothing.
                auxInt = inStream.readInt();
                for(int k = 0; k < auxInt; k++) {
                    // Each CProc is built from the stream only to consume its bytes so that
                    // convenio and the later reads line up, and the object is then dropped.
                    new CProc(inStream);
                }
                //otros
                convenio = inStream.readInt(); //convenio
                isShowBalEst = inStream.readBoolean();
                isShowBalSat = inStream.readBoolean();
                isShowBalBal = inStream.readBoolean();
                //COPIAR EL ESTADO ACTUAL
                showCur.streamRead(inStream);
                // oldBoolean2valores runs right after streamRead for each show and table CEst, but
                // not for rango, estRef or estAmb, so the call order of each pair has to be kept.
                showCur.oldBoolean2valores();
                //COPIAR OTRO ESTADO
                showEst.streamRead(inStream);
                showEst.oldBoolean2valores();
                //COPIAR UN PROCESO
                showProc.streamRead(inStream);
                //idiomas
                language = inStream.readInt();
                //bolHerramientasVert
                toolsVert = inStream.readBoolean();
                //ultima
                inStream.readDouble();
                // These two doubles are read and thrown away; removing the reads would misalign
                // the fonts and colors that follow.
                inStream.readDouble();
                //copiar tipos de letra
                fontGraf = (Font) inStream.getObjectInputStream().readObject();
                fontRegla = (Font) inStream.getObjectInputStream().readObject();
                fontCursor = (Font) inStream.getObjectInputStream().readObject();
                fontBalan = (Font) inStream.getObjectInputStream().readObject();
                //colores
                colorGrafFondo = new Color(inStream.readInt());
                colorGrafArea = new Color(inStream.readInt());
                colorGrafDark = new Color(inStream.readInt());
                colorGrid = new Color(inStream.readInt());
                colorGridDouble = new Color(inStream.readInt());
                colorIsob = new Color(inStream.readInt());
                colorIsot = new Color(inStream.readInt());
                colorIsoc = new Color(inStream.readInt());
                colorAdiab = new Color(inStream.readInt());
                colorIsoen = new Color(inStream.readInt());
                colorPolit = new Color(inStream.readInt());
                colorDomo = new Color(inStream.readInt());
                //fin preferencias
                auxVersion = 2500;
                break;
            // Same sequence as 2500, plus the two table CEst records and the table process and
            // cycle CProc records right after showProc.
            case 2501:
                //datos para la sustancia
                sustID = inStream.readInt();
                isRangoAutom = inStream.readBoolean();
                rango.streamRead(inStream);
                isEstRefAutom = inStream.readBoolean();
                isEstRefPsatAutom = inStream.readBoolean();
                estRef.streamRead(inStream);
                isEstAmbAutom = inStream.readBoolean();
                estAmb.streamRead(inStream);
                //datos para graficos
                tipoGraf = inStream.readInt();
                tipoGrid = inStream.readInt();
                isGrueso = inStream.readBoolean();
                isReglaYnarrow = inStream.readBoolean();
                isShowNum = inStream.readBoolean();
                isShowMasas = inStream.readBoolean();
                isShowPtoCrit = inStream.readBoolean();
                isShowEstRef = inStream.readBoolean();
                isShowEstAmb = inStream.readBoolean();
                isShowDomoSat = inStream.readBoolean();
                //datos para unidades
                udsPres = inStream.readInt();
                udsTemp = inStream.readInt();
                udsVol = inStream.readInt();
                udsMasa = inStream.readInt();
                udsEner = inStream.readInt();
                //copiar los procesos Aqui - ya no existe
                auxInt = inStream.readInt();
                // auxInt was declared in the 2500 case; a Java switch shares one scope across its
                // cases, so the variable is reused here without being declared again.
                for(int k = 0; k < auxInt; k++) {
                    new CProc(inStream);
                }
                //otros
                convenio = inStream.readInt(); //convenio
                isShowBalEst = inStream.readBoolean();
                isShowBalSat = inStream.readBoolean();
                isShowBalBal = inStream.readBoolean();
                //COPIAR EL ESTADO ACTUAL
                showCur.streamRead(inStream);
                showCur.oldBoolean2valores();
                //COPIAR OTRO ESTADO
                showEst.streamRead(inStream);
                showEst.oldBoolean2valores();
                //COPIAR UN PROCESO
                showProc.streamRead(inStream);
                //COPIAR LAS TABLAS DE PROPIEDADES Aqui
                showTablaEst1.streamRead(inStream);
                // Like the show records, each table CEst is converted with oldBoolean2valores
                // straight after it is read.
                showTablaEst1.oldBoolean2valores();
                showTablaEst2.streamRead(inStream);
                showTablaEst2.oldBoolean2valores();
                //COPIAR UN PROCESO TABLA Aqui
                showTablaProc.streamRead(inStream);
                //COPIAR UN CICLO
                showTablaCicl.streamRead(inStream);
                //idiomas
                language = inStream.readInt();
                //bolHerramientasVert
                toolsVert = inStream.readBoolean();
                //ultima
                inStream.readDouble();
                inStream.readDouble();
                //copiar tipos de letra
                fontGraf = (Font) inStream.getObjectInputStream().readObject();
                fontRegla = (Font) inStream.getObjectInputStream().readObject();
                fontCursor = (Font) inStream.getObjectInputStream().readObject();
                fontBalan = (Font) inStream.getObjectInputStream().readObject();
                //colores
                colorGrafFondo = new Color(inStream.readInt());
                colorGrafArea = new Color(inStream.readInt());
                colorGrafDark = new Color(inStream.readInt());
                colorGrid = new Color(inStream.readInt());
                colorGridDouble = new Color(inStream.readInt());
                colorIsob = new Color(inStream.readInt());
                colorIsot = new Color(inStream.readInt());
                colorIsoc = new Color(inStream.readInt());
                colorAdiab = new Color(inStream.readInt());
                colorIsoen = new Color(inStream.readInt());
                colorPolit = new Color(inStream.readInt());
                colorDomo = new Color(inStream.readInt());
                //fin preferencias
                auxVersion = 2501;
                break;
            // Same as 2501, plus eight UTF strings for the table chart options placed between
            // showTablaCicl and language.
            case 2502:
                //datos para la sustancia
                sustID = inStream.readInt();
                isRangoAutom = inStream.readBoolean();
                rango.streamRead(inStream);
                isEstRefAutom = inStream.readBoolean();
                isEstRefPsatAutom = inStream.readBoolean();
                estRef.streamRead(inStream);
                isEstAmbAutom = inStream.readBoolean();
                estAmb.streamRead(inStream);
                //datos para graficos
                tipoGraf = inStream.readInt();
                tipoGrid = inStream.readInt();
                isGrueso = inStream.readBoolean();
                isReglaYnarrow = inStream.readBoolean();
                isShowNum = inStream.readBoolean();
                isShowMasas = inStream.readBoolean();
                isShowPtoCrit = inStream.readBoolean();
                isShowEstRef = inStream.readBoolean();
                isShowEstAmb = inStream.readBoolean();
                isShowDomoSat = inStream.readBoolean();
                //datos para unidades
                udsPres = inStream.readInt();
                udsTemp = inStream.readInt();
                udsVol = inStream.readInt();
                udsMasa = inStream.readInt();
                udsEner = inStream.readInt();
                //copiar los procesos Aqui - ya no existe
                auxInt = inStream.readInt();
                for(int k = 0; k < auxInt; k++) {
                    new CProc(inStream);
                }
                //otros
                convenio = inStream.readInt(); //convenio
                isShowBalEst = inStream.readBoolean();
                isShowBalSat = inStream.readBoolean();
                isShowBalBal = inStream.readBoolean();
                //COPIAR EL ESTADO ACTUAL
                showCur.streamRead(inStream);
                showCur.oldBoolean2valores();
                //COPIAR OTRO ESTADO
                showEst.streamRead(inStream);
                showEst.oldBoolean2valores();
                //COPIAR UN PROCESO
                showProc.streamRead(inStream);
                //COPIAR LAS TABLAS DE PROPIEDADES Aqui
                showTablaEst1.streamRead(inStream);
                showTablaEst1.oldBoolean2valores();
                showTablaEst2.streamRead(inStream);
                showTablaEst2.oldBoolean2valores();
                //COPIAR UN PROCESO TABLA Aqui
                showTablaProc.streamRead(inStream);
                //COPIAR UN CICLO
                showTablaCicl.streamRead(inStream);
                //copiar las opciones para las tablas de propiedades
                for(int k = 0; k < 4; k++) {
                    // readUTF reads a length-prefixed modified UTF-8 string; the first four
                    // strings go to showTablaGraf1 and the next four to showTablaGraf2, in index
                    // order.
                    showTablaGraf1[k] = inStream.readUTF();
                }
                for(int k = 0; k < 4; k++) {
                    showTablaGraf2[k] = inStream.readUTF();
                }
                //idiomas
                language = inStream.readInt();
                //bolHerramientasVert
                toolsVert = inStream.readBoolean();
                //ultima
                inStream.readDouble();
                inStream.readDouble();
                //copiar tipos de letra
                fontGraf = (Font) inStream.getObjectInputStream().readObject();
                fontRegla = (Font) inStream.getObjectInputStream().readObject();
                fontCursor = (Font) inStream.getObjectInputStream().readObject();
                fontBalan = (Font) inStream.getObjectInputStream().readObject();
                //colores
                colorGrafFondo = new Color(inStream.readInt());
                colorGrafArea = new Color(inStream.readInt());
                colorGrafDark = new Color(inStream.readInt());
                colorGrid = new Color(inStream.readInt());
                colorGridDouble = new Color(inStream.readInt());
                colorIsob = new Color(inStream.readInt());
                colorIsot = new Color(inStream.readInt());
                colorIsoc = new Color(inStream.readInt());
                colorAdiab = new Color(inStream.readInt());
                colorIsoen = new Color(inStream.readInt());
                colorPolit = new Color(inStream.readInt());
                colorDomo = new Color(inStream.readInt());
                //fin preferencias
                auxVersion = 2502;
                break;
            // The newest layout handled here: identical to 2502 except for the extra isShowLimSust
            // boolean after isShowDomoSat.
            case 2503:
                //datos para la sustancia
                sustID = inStream.readInt();
                isRangoAutom = inStream.readBoolean();
                rango.streamRead(inStream);
                isEstRefAutom = inStream.readBoolean();
                isEstRefPsatAutom = inStream.readBoolean();
                estRef.streamRead(inStream);
                isEstAmbAutom = inStream.readBoolean();
                estAmb.streamRead(inStream);
                //datos para graficos
                tipoGraf = inStream.readInt();
                tipoGrid = inStream.readInt();
                isGrueso = inStream.readBoolean();
                isReglaYnarrow = inStream.readBoolean();
                isShowNum = inStream.readBoolean();
                isShowMasas = inStream.readBoolean();
                isShowPtoCrit = inStream.readBoolean();
                isShowEstRef = inStream.readBoolean();
                isShowEstAmb = inStream.readBoolean();
                isShowDomoSat = inStream.readBoolean();
                // This extra read is the only difference from 2502; without it every later field
                // would be read one byte off.
                isShowLimSust = inStream.readBoolean();
                //datos para unidades
                udsPres = inStream.readInt();
                udsTemp = inStream.readInt();
                udsVol = inStream.readInt();
                udsMasa = inStream.readInt();
                udsEner = inStream.readInt();
                //copiar los procesos Aqui - ya no existe
                auxInt = inStream.readInt();
                for(int k = 0; k < auxInt; k++) {
                    new CProc(inStream);
                }
                //otros
                convenio = inStream.readInt(); //convenio
                isShowBalEst = inStream.readBoolean();
                isShowBalSat = inStream.readBoolean();
                isShowBalBal = inStream.readBoolean();
                //COPIAR EL ESTADO ACTUAL
                showCur.streamRead(inStream);
                showCur.oldBoolean2valores();
                //COPIAR OTRO ESTADO
                showEst.streamRead(inStream);
                showEst.oldBoolean2valores();
                //COPIAR UN PROCESO
                showProc.streamRead(inStream);
                //COPIAR LAS TABLAS DE PROPIEDADES Aqui
                showTablaEst1.streamRead(inStream);
                showTablaEst1.oldBoolean2valores();
                showTablaEst2.streamRead(inStream);
                showTablaEst2.oldBoolean2valores();
                //COPIAR UN PROCESO TABLA Aqui
                showTablaProc.streamRead(inStream);
                //COPIAR UN CICLO
                showTablaCicl.streamRead(inStream);
                //copiar las opciones para las tablas de propiedades
                for(int k = 0; k < 4; k++) {
                    showTablaGraf1[k] = inStream.readUTF();
                }
                for(int k = 0; k < 4; k++) {
                    showTablaGraf2[k] = inStream.readUTF();
                }
                //idiomas
                language = inStream.readInt();
                //bolHerramientasVert
                toolsVert = inStream.readBoolean();
                //ultima
                inStream.readDouble();
                inStream.readDouble();
                //copiar tipos de letra
                fontGraf = (Font) inStream.getObjectInputStream().readObject();
                fontRegla = (Font) inStream.getObjectInputStream().readObject();
                fontCursor = (Font) inStream.getObjectInputStream().readObject();
                fontBalan = (Font) inStream.getObjectInputStream().readObject();
                //colores
                colorGrafFondo = new Color(inStream.readInt());
                colorGrafArea = new Color(inStream.readInt());
                colorGrafDark = new Color(inStream.readInt());
                colorGrid = new Color(inStream.readInt());
                colorGridDouble = new Color(inStream.readInt());
                colorIsob = new Color(inStream.readInt());
                colorIsot = new Color(inStream.readInt());
                colorIsoc = new Color(inStream.readInt());
                colorAdiab = new Color(inStream.readInt());
                colorIsoen = new Color(inStream.readInt());
                colorPolit = new Color(inStream.readInt());
                colorDomo = new Color(inStream.readInt());
                //fin preferencias
                auxVersion = 2503;
                break;
            // An unmatched version consumes nothing from the stream and leaves all defaults, with
            // sustID at 0, and auxVersion set to -1 marks the miss for checkVersion.
            default:
                auxVersion = -1;
                break;
        }
        // Must run after the switch because it reads sustID, the automatic flags and the unit
        // fields that the switch has just loaded; it also runs for an unmatched version.
        finishCreate();
        // Receives the requested version, the matched version or -1, and the constant 2510, and is
        // called after finishCreate, so the object is complete when it is passed as this.
        inStream.checkVersion(this, auxVersion2, auxVersion, 2510);
        
    }

    /**
     * Recomputes the range, the reference CEst and the ambient CEst from the substance, each only
     * when its automatic flag is true, so values read from the stream win whenever a flag is
     * false. isEstRefPsatAutom is not consulted here.
     */
    private void finishCreate() {
        // Units are built from the stored unit fields with a fixed 21 in the convenio position and
        // udsEner passed for both of the last two arguments; getPrefSust builds the same CUds.
        CUds auxUds = new CUds(40, 4, 42, 21, udsPres, udsTemp, udsVol, udsMasa, udsEner, udsEner);
        CSust auxSust = CSust.createSustancia(sustID);
        // With no substance, or with CSust.sustAuxiliar, the method returns before any change, so
        // rango, estRef and estAmb keep exactly what the stream held.
        if(auxSust == null || auxSust == CSust.sustAuxiliar) {
            return;
        }
        if(isRangoAutom) {
            // The substance result is copied into the existing CRango rather than replacing the
            // reference, so code holding rango sees the new values.
            rango.copiar(auxSust.getRango(null, auxUds));
        }
        if(isEstRefAutom) {
            // setValoresRef receives estRef and the units before the reference is copied back from
            // getEstReferencia, so the substance is updated first and estRef then takes its
            // result.
            auxSust.setValoresRef(estRef, true, auxUds); //P = psat
            estRef.copiar(auxSust.getEstReferencia(auxUds));
        }
        if(isEstAmbAutom) {
            // caso is set to 1012 before calcularEstado, which receives estAmb; the substance's
            // ambient values are then set from it and copied back into estAmb, in that order.
            estAmb.caso = 1012;
            auxSust.calcularEstado(estAmb, auxUds);
            auxSust.setValoresAmb(estAmb, auxUds);
            estAmb.copiar(auxSust.getEstAmbiente(auxUds));
        }
    }

    /**
     * Builds a new CPrefLook and copies into it the language and twelve colors, matching each
     * field to its name in the colors object, for example colorIsob to colorIsolIsob and colorGrid
     * to colorGridNormal.
     */
    public CPrefLook getPrefLook() {
        CPrefLook auxPrefs = new CPrefLook(true);
        //idioma
        auxPrefs.language = this.language;
        //UTILIZAR PARA COLORES
        auxPrefs.colors.colorIsolIsob = this.colorIsob;
        auxPrefs.colors.colorIsolIsot = this.colorIsot;
        auxPrefs.colors.colorIsolIsoc = this.colorIsoc;
        auxPrefs.colors.colorIsolAdiab = this.colorAdiab;
        auxPrefs.colors.colorIsolIsoen = this.colorIsoen;
        auxPrefs.colors.colorIsolPolit = this.colorPolit;
        auxPrefs.colors.colorDomo = this.colorDomo;
        auxPrefs.colors.colorGrafFondo = this.colorGrafFondo;
        auxPrefs.colors.colorGrafArea = this.colorGrafArea;
        auxPrefs.colors.colorGrafDark = this.colorGrafDark;
        auxPrefs.colors.colorGridNormal = this.colorGrid;
        auxPrefs.colors.colorGridDouble = this.colorGridDouble;
        return auxPrefs;
    }

    /**
     * Builds a new CPrefGen whose chart options, units, balance flags and ambient CEst come from
     * this record. Unlike finishCreate and getPrefSust, the units here use the stored convenio,
     * and estAmb is copied into the CEst the CPrefGen already holds.
     */
    public CPrefGen getPrefGen() {
        CPrefGen auxPrefGen = new CPrefGen(true);
        //OPCIONES GRAFICAS
        CPrefGraf auxPrefGraf = auxPrefGen.getPrefGraf();
        auxPrefGraf.tipoGraf = this.tipoGraf;
        // Only 11 and 12 pass through; any other stored value, such as 13 or 0, becomes 10.
        switch(this.tipoGrid) {
            case 12: auxPrefGraf.tipoGrid = 12; break;
            case 11: auxPrefGraf.tipoGrid = 11; break;
            default: auxPrefGraf.tipoGrid = 10; break;
        }
        auxPrefGraf.isShowNum = this.isShowNum;
        auxPrefGraf.isShowMasas = this.isShowMasas;
        // This record holds no flag for this option, so it is always set to false.
        auxPrefGraf.isShowEquip = false;
        auxPrefGraf.isShowPtoCrit = this.isShowPtoCrit;
        auxPrefGraf.isShowEstRef = this.isShowEstRef;
        auxPrefGraf.isShowEstAmb = this.isShowEstAmb;
        auxPrefGraf.isShowDomoSat = this.isShowDomoSat;
        auxPrefGraf.isShowLimSust = this.isShowLimSust;
        //UNIDADES
        auxPrefGen.setUnidades(new CUds(40, 4, 42, this.convenio, udsPres, udsTemp, udsVol, udsMasa, udsEner, udsEner));
        auxPrefGen.setIsShowBalEst(this.isShowBalEst);
        auxPrefGen.setIsShowBalSat(this.isShowBalSat);
        auxPrefGen.setIsShowBalBal(this.isShowBalBal);
        //ESTADO AMBIENTE
        auxPrefGen.getEstAmb().copiar(this.estAmb);
        return auxPrefGen;
    }

    /**
     * Builds a new CPrefSust from sustID, estRef and rango, with units made the same way as in
     * finishCreate, which uses a fixed 21 rather than the stored convenio.
     */
    public CPrefSust getPrefSust() {
        CUds auxUds = new CUds(40, 4, 42, 21, udsPres, udsTemp, udsVol, udsMasa, udsEner, udsEner);
        CPrefSust auxPrefSust = new CPrefSust(true);
        auxPrefSust.setData(this.sustID, auxUds, this.estRef, this.rango);
        return auxPrefSust;
    }

    /**
     * Builds a new CPrefShow and copies showCur, showEst and showProc into the objects it already
     * holds; the table records are not passed on here.
     */
    public CPrefShow getPrefShow() {
        CPrefShow auxShow = new CPrefShow(true);
        auxShow.getShowCur().copiar(this.showCur);
        auxShow.getShowEst().copiar(this.showEst);
        auxShow.getShowProc().copiar(this.showProc);
        return auxShow;
    }
}
