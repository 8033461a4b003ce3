/*
 * Holds the teacher side of an exercise: the teacher record, the statement document, teacher,
 * statement and question variable lists, a teacher comment, and an optional block of private
 * encoded bytes. The three lists share one CVariableListUpdater, so doUpdateValuesVariables
 * refreshes them through a single call, and dataVarsAll lets getErrors loop over them. isUserAutor
 * decides whether errors are reported: streamRead always clears it, and setIsAutor stores the
 * result of CEjerProfPrivateData's decoding when asked to apply it. When the protection has a
 * password, streamWrite writes a blank comment, the lists in other modes and a freshly encoded
 * private block; otherwise it writes everything plainly.
 */
package callato.model;

import java.io.IOException;

import obrovik.CVariableList;
import obrovik.CVariableListUpdater;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.text.CDocument;
import ralvofen.user.CUserProf;
import ralvofen.user.CUserProtect;

public class CEjerProfData {
    // fields -------------------------------------------------------------------------------------------------------------
    // --- informació general ---
    private boolean isUserAutor;
    /**
     * Shared by all three lists; neither init nor copiar replaces it, so the lists stay tied to
     * the same refresher for the object's lifetime.
     */
    private CVariableListUpdater varRefresher;

    private CUserProf dataProf;
    // --- informació bàsica de l'exercici ---
    private CDocument dataEnun; // enunciat de l'exercici
    // --- variables ---
    private CVariableList dataVarsProf; // variables del professor
    private CVariableList dataVarsEnun; // variables de l'enunciat
    private CVariableList dataVarsPreg; // variables de la pregunta
    private String dataCommentProf; // comentari del professor
    // --- private ---
    private byte[] dataPrivate; // dades privades codificades

    /**
     * Holds the same three list objects; init and copiar only modify those objects in place, so
     * this array never goes stale.
     */
    private CVariableList[] dataVarsAll;

    // constructor --------------------------------------------------------------------------------------------------------
    public CEjerProfData() {

        isUserAutor = true;
        varRefresher = new CVariableListUpdater();

        dataProf = new CUserProf();
        dataEnun = new CDocument();
        dataVarsProf = new CVariableList(2, varRefresher);
        dataVarsEnun = new CVariableList(3, varRefresher);
        dataVarsPreg = new CVariableList(4, varRefresher);
        dataCommentProf = "";
        dataPrivate = null;

        // 3 tipos
        dataVarsAll = new CVariableList[]{dataVarsProf, dataVarsEnun, dataVarsPreg};

        // The lists are reset right after construction; the old_ fields are assigned afterwards
        // because init() does not touch them.
        init();

        old_originalFileName = null;
        old_ejerStud = null; // se rellena solo para propositos de compatibilidad con la version antigua
    }

    // !! se necesita un init() y un copiar() propio
    public void init() {
        isUserAutor = true;
        // varRefresher no se inicializa
        dataProf.init();
        dataEnun.init();
        dataVarsProf.init();
        dataVarsEnun.init();
        dataVarsPreg.init();
        dataCommentProf = "";
        dataPrivate = null;
    }

    /**
     * Copying onto itself returns at once; the lists are copied into this object's own instances,
     * but the private byte array is shared with the source by reference.
     */
    public void copiar(CEjerProfData inEjerProf) {
        if (inEjerProf == this)
            return;
        isUserAutor = inEjerProf.isUserAutor;
        // varRefresher se mantiene
        dataProf.copiar(inEjerProf.dataProf);
        dataEnun.copiar(inEjerProf.dataEnun);
        dataVarsProf.copiar(inEjerProf.dataVarsProf, true);
        dataVarsEnun.copiar(inEjerProf.dataVarsEnun, true);
        dataVarsPreg.copiar(inEjerProf.dataVarsPreg, true);
        dataCommentProf = inEjerProf.dataCommentProf;
        dataPrivate = inEjerProf.dataPrivate;
    }

    // returns true if is empty
    public boolean isEmpty() {
        // Only the statement, the three lists and the comment count; the teacher record, the
        // private bytes and the author flag are ignored.
        if (!dataEnun.isEmpty())
            return false;
        if (dataVarsProf.getNumVars() > 0)
            return false;
        if (dataVarsEnun.getNumVars() > 0)
            return false;
        if (dataVarsPreg.getNumVars() > 0)
            return false;
        if (dataCommentProf.length() > 0)
            return false;
        return true;
    }

    public void doUpdateValuesVariables() {
        varRefresher.doUpdateValuesVariables();
    }

    // setter-getters ----------------------------------------------------------------------------------------------------
    public boolean isUserAutor() {
        return isUserAutor;
    }

    public void setIsAutorFalse() {
        isUserAutor = false;
    }

    /**
     * Package-private. The decoder is always consulted, but when inApply is false only its answer
     * is returned and isUserAutor and dataPrivate are left as they are here.
     */
    boolean setIsAutor(String inPass, boolean inApply) {
        boolean auxIsAutor = CEjerProfPrivateData.setFileRead_decodify(
                inPass, dataPrivate, this, inApply);
        if (inApply) {
            isUserAutor = auxIsAutor;
            if (isUserAutor)
                dataPrivate = null; // si no el guardara despues y guardaria bytes erroneos
        }
        return auxIsAutor;
    }

    public CUserProf getProf() {
        return dataProf;
    }

    public CDocument getEnunciado() {
        return dataEnun;
    }

    public CVariableList getVarsProf() {
        return dataVarsProf;
    }

    public CVariableList getVarsEnun() {
        return dataVarsEnun;
    }

    public CVariableList getVarsPreg() {
        return dataVarsPreg;
    }

    public String getCommentProf() {
        return dataCommentProf;
    }

    public void setCommentProf(String inCommentProf) {
        // null is stored as "", so isEmpty and streamWrite can call length() and writeUTF safely.
        dataCommentProf = (inCommentProf == null) ? "" : inCommentProf;
    }

    // user work ---------------------------------------------------------------------------------------------------------
    public String getErrors() {
        // Two passes, so every undefined-values message comes before any unfixed-values message;
        // e.g. one failing list in each pass gives two " - " lines.
        String auxError = "";
        if (!isUserAutor) // si el que mira dicho exercici no es el profesor propietario
            return auxError;

        // comprovar errores en els valors
        for (int i = 0; i < dataVarsAll.length; i++) {
            if (dataVarsAll[i].isErrorInValues())
                auxError += " - " + dataVarsAll[i].getTipoDescription(true)
                        + ": " + CEvalLang.errorUndefinedValues + "\n";
        }
        // comprovar que tots els valors es sorteigen
        for (int i = 0; i < dataVarsAll.length; i++) {
            if (!(dataVarsAll[i].isFixedAll()))
                auxError += " - " + dataVarsAll[i].getTipoDescription(true)
                        + ": " + CEvalLang.errorUnfixedValues + "\n";
        }

        if (auxError.length() == 0)
            return auxError;
        return CEvalLang.getXY(CEvalLang.windowXXX, CEvalLang.ejerVariantesEdit, true) + ":\n"
                + auxError.substring(0, auxError.length() - 1); // retirem el \n sobrant
    }

    // file read-write ---------------------------------------------------------------------------------------------------
    public void streamWrite(CObjectOutputStream outStream, CUserProtect inProtect)
            throws Exception {
        // Protection is on exactly when the password is non-empty; the decision is made per write,
        // not stored.
        boolean auxDoCodify = !inProtect.getPass().equals("");
        int auxCode = 7804;
        switch (outStream.getVersion()) {
            case 101: {
                break;
            }
            case 102:
            case 103:
            case 104: {
                outStream.writeInt(auxCode);

                dataProf.streamWrite(outStream);
                dataEnun.streamWrite(outStream);
                // Protected layout: an empty comment, the lists in modes 0 and 3, the question
                // list in 3 or 2 depending on showSolutions, then a true flag and bytes encoded
                // now from the current state with the password.
                if (auxDoCodify) {
                    outStream.writeUTF(""); // no hi ha comentari
                    dataVarsProf.streamWrite(outStream, 0);
                    dataVarsEnun.streamWrite(outStream, 3);
                    dataVarsPreg.streamWrite(outStream, inProtect.getShowSolutions() ?
                            3 : 2);

                    outStream.writeBoolean(true); // isCodified == true

                    // codifiquem el estat privat
                    byte[] auxByte = CEjerProfPrivateData.getFileWrite_codify(inProtect.getPass(), this, outStream.getVersion());
                    outStream.writeBytes(auxByte);

                } else {
                    // Unprotected layout: the real comment and all lists in mode 1; private bytes
                    // loaded earlier and not cleared are written back unchanged, otherwise the
                    // flag is false.
                    outStream.writeUTF(dataCommentProf);
                    dataVarsProf.streamWrite(outStream, 1);
                    dataVarsEnun.streamWrite(outStream, 1);
                    dataVarsPreg.streamWrite(outStream, 1);

                    outStream.writeBoolean(dataPrivate != null); // isCodified == dataPrivate!=null
                    if (dataPrivate != null)
                        outStream.writeBytes(dataPrivate);

                } // if (auxDoCodify)

                outStream.writeInt(auxCode);
                break;
            }
            // Version 105 writes byte-for-byte the same layout as 102–104, under the same marker
            // 7804.
            case 105: {
                outStream.writeInt(auxCode);

                dataProf.streamWrite(outStream);
                dataEnun.streamWrite(outStream);
                if (auxDoCodify) {
                    outStream.writeUTF(""); // no hi ha comentari
                    dataVarsProf.streamWrite(outStream, 0);
                    dataVarsEnun.streamWrite(outStream, 3);
                    dataVarsPreg.streamWrite(outStream, inProtect.getShowSolutions() ?
                            3 : 2);

                    outStream.writeBoolean(true); // isCodified == true

                    // codifiquem el estat privat
                    byte[] auxByte = CEjerProfPrivateData.getFileWrite_codify(inProtect.getPass(), this, outStream.getVersion());
                    outStream.writeBytes(auxByte);

                } else {
                    outStream.writeUTF(dataCommentProf);
                    dataVarsProf.streamWrite(outStream, 1);
                    dataVarsEnun.streamWrite(outStream, 1);
                    dataVarsPreg.streamWrite(outStream, 1);

                    outStream.writeBoolean(dataPrivate != null); // isCodified == dataPrivate!=null
                    if (dataPrivate != null)
                        outStream.writeBytes(dataPrivate);

                } // if (auxDoCodify)

                outStream.writeInt(auxCode);
                break;
            }
            default: {
                throw new IOException(CLang.version + CLang.getPar(getClass().getName(), false));
            }
        }
    }

    public void streamRead(CFileObjectInputStream inStream) throws Exception {
        // The one-argument form always clears existing data before reading.
        streamRead(inStream, true);
    }

    public void streamRead(CFileObjectInputStream inStream, boolean inDoInit)
            throws Exception {
        int auxCode = inStream.readInt();
        int auxCode_2 = -1;
        // With inDoInit false, fields missing from the marker's layout keep their current values;
        // e.g. 7800 leaves the statement and the statement and question lists as they were.
        if (inDoInit)
            init();
        // Every load starts as non-author; only a later successful setIsAutor with inApply
        // restores author rights.
        isUserAutor = false;
        switch (auxCode) {
            // version original
            case 7800: {
                dataProf.streamRead(inStream);
                dataVarsProf.streamRead(inStream);
                setCommentProf(inStream.readUTF());
                auxCode_2 = inStream.readInt();
                break;
            }
            case 7801: {
                dataProf.streamRead(inStream);
                // 7801 stored the statement as plain text, and the isHTML flag after it is read
                // and discarded to keep the stream aligned.
                dataEnun.setTextPlain(inStream.readUTF());
                inStream.readBoolean(); // isHTML
                setCommentProf(inStream.readUTF());
                boolean auxIsCodified = inStream.readBoolean();
                dataVarsProf.streamRead(inStream);
                dataVarsEnun.streamRead(inStream);
                dataVarsPreg.streamRead(inStream);
                if (auxIsCodified)
                    dataPrivate = inStream.readBytes();
                auxCode_2 = inStream.readInt();
                break;
            }
            case 7802: {
                dataProf.streamRead(inStream);
                dataEnun.streamRead(inStream);
                inStream.readBoolean(); // isHTML
                setCommentProf(inStream.readUTF());
                // In 7801 and 7802 the encoded flag precedes the lists; from 7803 on it follows
                // them, so the read order must follow the marker.
                boolean auxIsCodified = inStream.readBoolean();
                dataVarsProf.streamRead(inStream);
                dataVarsEnun.streamRead(inStream);
                dataVarsPreg.streamRead(inStream);
                if (auxIsCodified)
                    dataPrivate = inStream.readBytes();
                auxCode_2 = inStream.readInt();
                break;
            }
            case 7803: {
                dataProf.streamRead(inStream);
                dataEnun.streamRead(inStream);
                inStream.readBoolean(); // isHTML
                setCommentProf(inStream.readUTF());
                dataVarsProf.streamRead(inStream);
                dataVarsEnun.streamRead(inStream);
                dataVarsPreg.streamRead(inStream);
                boolean auxIsCodified = inStream.readBoolean();
                if (auxIsCodified)
                    dataPrivate = inStream.readBytes();
                auxCode_2 = inStream.readInt();
                break;
            }
            // Current layout, matching streamWrite: no isHTML flag, and a blank comment when the
            // file was protected.
            case 7804: {
                dataProf.streamRead(inStream);
                dataEnun.streamRead(inStream);
                setCommentProf(inStream.readUTF());
                dataVarsProf.streamRead(inStream);
                dataVarsEnun.streamRead(inStream);
                dataVarsPreg.streamRead(inStream);
                boolean auxIsCodified = inStream.readBoolean();
                if (auxIsCodified)
                    dataPrivate = inStream.readBytes();
                auxCode_2 = inStream.readInt();
                break;
            }
            default: {
                auxCode_2 = -1;
            }
        }
        // Both markers and the latest known code 7804 go to checkVersion; an unknown leading
        // marker leaves the trailing code at -1.
        inStream.checkVersion(this, auxCode, auxCode_2, 7804);
    }

    // old_ --- por compatibilidad con versiones antiguas
    public String old_originalFileName;
    public CEjerStudData old_ejerStud;

} // --- FIN de CEjerProfData --------------------------------------------------------------------------------------
