/*
 * Holds the program-wide look preferences and moves them between fixed defaults, the running main
 * window, another instance and a binary stream. These preferences are the interface language, the
 * files-opened count, the thick-graph flag, two notice flags, the initial window size, two copy
 * settings and a CPrefLookColors set. init(true) loads defaults, and init(false) samples the live
 * window, graph and app data. streamWrite picks a record layout from the output stream's version
 * and writes the same record ID at both ends. streamRead dispatches on the leading ID, reads and
 * drops fields no longer kept, and hands both IDs to the stream's checkVersion.
 */
package fensavio.prefs;

import java.awt.Dimension;
import java.io.IOException;

import fensavio.mainwin.TermoGrafWin;
import fensavio.util.CTgDataManager;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.exec.CExec;
import ralvofen.exec.CExecUtil;
import ralvofen.file.CFileObjectInputStream;
import ralvofen.lang.CLangManagerSwing;
import ralvofen.util.CFonts;

public class CPrefLook {

    /* Preferencias de todos los mapas, en todos los documentos */
    public int                     language = CLangManagerSwing.getLanguage();
    /**
     * In legacy layouts this also acts as a length: version 101 output writes this many empty
     * strings after it, and the 3902 to 3906 readers skip that many strings.
     */
    public int                     numFilesOpened = 5;
    public boolean                 isGrafGrueso = false;
    public boolean                 isNewDocConfig = false;
    public boolean                 isNewVersion = true;
    /**
     * The field is never reassigned in this class; every path updates this one Dimension through
     * setSize or getSize.
     */
    public Dimension               dimWinInit = new Dimension(800, 600);

    public boolean                 copyBackground = true;
    /**
     * Stored and streamed as a plain int with default 1; only the 3909 and 3910 layouts carry it.
     */
    public int                     copyFrame = 1;

    /* Colores */
    public CPrefLookColors         colors = new CPrefLookColors(true);

    /* Para traspaso de datos del formato antiguo */
    public Boolean                 old_isReglaYnarrow = null;

    /* Constructores */
    public                         CPrefLook(boolean isDefault) {
        // Field initializers have already built dimWinInit and colors before init runs, so init
        // only overwrites values.
        init(isDefault);
    }

    /**
     * init(true) sets fixed defaults, while init(false) reads the current state of the main
     * window, its graph and the app data. Neither branch touches copyBackground, copyFrame or
     * old_isReglaYnarrow.
     */
    public void                    init(boolean isDefault) {
        if (isDefault) {
            language = CLangManagerSwing.getLanguage();
            numFilesOpened = 5;
            isGrafGrueso = false;
            isNewDocConfig = false;
            isNewVersion = true;
            isGrafGrueso = false;
            dimWinInit.setSize(800, 600);
            colors.init(isDefault);
        } else {
            language = CLangManagerSwing.getLanguage();
            // The count is the length of the currently opened files list, so three open documents
            // give numFilesOpened = 3.
            numFilesOpened = TermoGrafWin.getFileManager().getFilesOpened().length;
            isGrafGrueso = TermoGrafWin.getGraf().isGrueso();
            isNewDocConfig = CTgDataManager.getDataApp().dataShowNewDocConfig;
            isNewVersion = CTgDataManager.getDataApp().dataShowNewVersion;
            // Writes the main window's current size into the existing dimWinInit object.
            TermoGrafWin.itself.getSize(dimWinInit);
            colors.init(isDefault);
        }
    }

    /**
     * Copies value by value, so afterwards this instance shares no Dimension with the source.
     * old_isReglaYnarrow is not copied, and the identity check skips all work when the source is
     * this object.
     */
    public void                    copiar(CPrefLook inPrefLook) {
        if (inPrefLook == this)
            return;

        language = inPrefLook.language;
        numFilesOpened = inPrefLook.numFilesOpened;
        isGrafGrueso = inPrefLook.isGrafGrueso;
        isNewDocConfig = inPrefLook.isNewDocConfig;
        isNewVersion = inPrefLook.isNewVersion;
        dimWinInit.setSize(inPrefLook.dimWinInit);
        copyBackground = inPrefLook.copyBackground;
        copyFrame = inPrefLook.copyFrame;
        colors.copiar(inPrefLook.colors);
    }

    /* Preferencias iniciales de las ventanas */
    public int                     getNumFilesOpened() {
        return numFilesOpened;
    }

    /**
     * No range check is made; in version 101 output the value also sets how many placeholder
     * strings follow it.
     */
    public void                    setFilesOpened(int inNumFilesOpened) {
        this.numFilesOpened = inNumFilesOpened;
    }

    /* Save/load en disco/memoria */
    public void                    streamWrite(CObjectOutputStream outStream) throws Exception {
        // Version 101 writes record ID 3903, version 102 writes 3907, and versions 103 to 105
        // write 3910. Each record opens and closes with the same ID. Any other version throws an
        // IOException before anything is written.
        int ii;

        switch (outStream.getVersion()) {
            case 101:
                // Fields this class no longer keeps are filled with fixed values so the 3903
                // reader stays aligned: 0 for the long, false for both unused booleans (the second
                // is the slot read back into old_isReglaYnarrow), and "." for the string.
                outStream.writeInt(3903);
                outStream.writeInt(language);
                outStream.writeLong(0);
                outStream.writeBoolean(false);
                outStream.writeBoolean(isGrafGrueso);
                outStream.writeBoolean(false);
                outStream.writeUTF(".");
                outStream.writeInt(numFilesOpened);
                // With numFilesOpened = 5 this writes five empty strings, which the 3903 reader
                // skips one by one.
                for (ii = 0; ii < numFilesOpened; ii++)
                    outStream.writeUTF("");

                // A blank CExec and a following count of 0 fill the exec section, so the 3903
                // reader builds one CExec and then no further ones.
                new CExec().streamWrite(outStream);
                outStream.writeInt(0);

                // These four objects fill the slots that the 3900 to 3904 readers read and drop
                // with readObject.
                outStream.old_writeObject(CFonts.GRAFMIN);
                outStream.old_writeObject(CFonts.REGLAMIN);
                outStream.old_writeObject(CFonts.TEXTMIN);
                outStream.old_writeObject(CFonts.TEXTMIN);
                // Colors are written field by field here rather than through colors.streamWrite,
                // as twelve RGB ints in this fixed order.
                outStream.writeInt(colors.colorGrafFondo.getRGB());
                outStream.writeInt(colors.colorGrafArea.getRGB());
                outStream.writeInt(colors.colorGrafDark.getRGB());
                outStream.writeInt(colors.colorGridNormal.getRGB());
                outStream.writeInt(colors.colorGridDouble.getRGB());
                outStream.writeInt(colors.colorIsolIsob.getRGB());
                outStream.writeInt(colors.colorIsolIsot.getRGB());
                outStream.writeInt(colors.colorIsolIsoc.getRGB());
                outStream.writeInt(colors.colorIsolAdiab.getRGB());
                outStream.writeInt(colors.colorIsolIsoen.getRGB());
                outStream.writeInt(colors.colorIsolPolit.getRGB());
                outStream.writeInt(colors.colorDomo.getRGB());
                outStream.writeInt(3903);
                break;
            case 102:
                // Version 102 writes the shorter 3907 layout, which has no discarded fields and
                // the same twelve color ints.
                outStream.writeInt(3907);
                outStream.writeInt(language);
                outStream.writeInt(numFilesOpened);
                outStream.writeBoolean(isGrafGrueso);
                // Width goes before height. The readers' setSize(readInt(), readInt()) gets them
                // back in that order because Java evaluates arguments left to right.
                outStream.writeInt(dimWinInit.width);
                outStream.writeInt(dimWinInit.height);
                outStream.writeInt(colors.colorGrafFondo.getRGB());
                outStream.writeInt(colors.colorGrafArea.getRGB());
                outStream.writeInt(colors.colorGrafDark.getRGB());
                outStream.writeInt(colors.colorGridNormal.getRGB());
                outStream.writeInt(colors.colorGridDouble.getRGB());
                outStream.writeInt(colors.colorIsolIsob.getRGB());
                outStream.writeInt(colors.colorIsolIsot.getRGB());
                outStream.writeInt(colors.colorIsolIsoc.getRGB());
                outStream.writeInt(colors.colorIsolAdiab.getRGB());
                outStream.writeInt(colors.colorIsolIsoen.getRGB());
                outStream.writeInt(colors.colorIsolPolit.getRGB());
                outStream.writeInt(colors.colorDomo.getRGB());
                outStream.writeInt(3907);
                break;
            case 103:
            case 104:
                // This is the only layout that writes the two copy settings and delegates colors
                // to colors.streamWrite.
                outStream.writeInt(3910);
                outStream.writeInt(language);
                outStream.writeInt(numFilesOpened);
                outStream.writeBoolean(isGrafGrueso);
                outStream.writeBoolean(isNewDocConfig);
                outStream.writeBoolean(isNewVersion);
                outStream.writeInt(dimWinInit.width);
                outStream.writeInt(dimWinInit.height);

                outStream.writeBoolean(copyBackground);
                outStream.writeInt(copyFrame);

                colors.streamWrite(outStream);
                outStream.writeInt(3910);
                break;
            // Writes exactly the same 3910 record as the 103 and 104 case.
            case 105:
                outStream.writeInt(3910);
                outStream.writeInt(language);
                outStream.writeInt(numFilesOpened);
                outStream.writeBoolean(isGrafGrueso);
                outStream.writeBoolean(isNewDocConfig);
                outStream.writeBoolean(isNewVersion);
                outStream.writeInt(dimWinInit.width);
                outStream.writeInt(dimWinInit.height);

                outStream.writeBoolean(copyBackground);
                outStream.writeInt(copyFrame);

                colors.streamWrite(outStream);
                outStream.writeInt(3910);
                break;
            default:
                // Reached for any version outside 101 to 105; the message combines CLang.version
                // with text built from the class name.
                throw new IOException(CLang.version + CLang.getPar(getClass().getName(), false));
        }
    }

    public                         CPrefLook(CFileObjectInputStream inStream) throws Exception {
        // Field initializers run first, then streamRead replaces their values from the stream.
        streamRead(inStream);
    }

    /**
     * Fields that a layout lacks keep the defaults from init(true), so a 3907 record leaves
     * isNewDocConfig false and isNewVersion true. Values no longer used are still read and dropped
     * so that the closing ID lines up.
     */
    public void                    streamRead(CFileObjectInputStream inStream) throws Exception {
        int ii, iniID, endID = -1, maxID;

        iniID = inStream.readInt();
        // Defaults load after the ID is read but before any field, so each case overwrites only
        // what its layout holds. copyBackground and copyFrame are not reset here, so for IDs below
        // 3909 they keep this instance's current values.
        init(true);

        switch (iniID) {
            case 3900:
                language = inStream.readInt();
                inStream.readBoolean();
                isGrafGrueso = inStream.readBoolean();
                // Only the 3900 to 3905 cases set old_isReglaYnarrow; later layouts leave it
                // untouched, so on a fresh instance it stays null.
                old_isReglaYnarrow = Boolean.valueOf(inStream.readBoolean());
                inStream.readDouble();
                inStream.readDouble();

                // Four serialized objects are read through the underlying object stream and
                // discarded.
                inStream.getObjectInputStream().readObject();
                inStream.getObjectInputStream().readObject();
                inStream.getObjectInputStream().readObject();
                inStream.getObjectInputStream().readObject();

                // Each case up to 3909 hands its own ID to colors.streamRead_old; only 3910 uses
                // colors.streamRead.
                colors.streamRead_old(iniID, inStream);
                // Each case reads the closing ID last, and it goes to checkVersion together with
                // the opening one.
                endID = inStream.readInt();
                break;
            // 3901 matches 3900 except for an extra long right after the language.
            case 3901:
                language = inStream.readInt();
                inStream.readLong();
                inStream.readBoolean();
                isGrafGrueso = inStream.readBoolean();
                old_isReglaYnarrow = Boolean.valueOf(inStream.readBoolean());
                inStream.readDouble();
                inStream.readDouble();

                inStream.getObjectInputStream().readObject();
                inStream.getObjectInputStream().readObject();
                inStream.getObjectInputStream().readObject();
                inStream.getObjectInputStream().readObject();

                colors.streamRead_old(iniID, inStream);
                endID = inStream.readInt();
                break;
            // 3902 drops the two doubles and carries the files-opened count, followed by that many
            // strings that are skipped.
            case 3902:
                language = inStream.readInt();
                inStream.readLong();
                inStream.readBoolean();
                isGrafGrueso = inStream.readBoolean();
                old_isReglaYnarrow = Boolean.valueOf(inStream.readBoolean());
                numFilesOpened = inStream.readInt();
                for (ii = 0; ii < numFilesOpened; ii++)
                    inStream.readUTF();

                inStream.getObjectInputStream().readObject();
                inStream.getObjectInputStream().readObject();
                inStream.getObjectInputStream().readObject();
                inStream.getObjectInputStream().readObject();

                colors.streamRead_old(iniID, inStream);
                endID = inStream.readInt();
                break;
            case 3903:
                language = inStream.readInt();
                inStream.readLong();
                inStream.readBoolean();
                isGrafGrueso = inStream.readBoolean();
                old_isReglaYnarrow = Boolean.valueOf(inStream.readBoolean());
                // From 3903 on, an extra string precedes the files-opened count and is discarded.
                inStream.readUTF();
                numFilesOpened = inStream.readInt();
                for (ii = 0; ii < numFilesOpened; ii++)
                    inStream.readUTF();

                // The exec section is one CExec followed by a count and that many more CExec
                // records. Each one is built only to advance the stream and is not kept.
                new CExec().streamRead(inStream);
                int auxInt = inStream.readInt();
                for (ii = 0; ii < auxInt; ii++)
                    new CExec(inStream);

                inStream.getObjectInputStream().readObject();
                inStream.getObjectInputStream().readObject();
                inStream.getObjectInputStream().readObject();
                inStream.getObjectInputStream().readObject();

                colors.streamRead_old(iniID, inStream);
                endID = inStream.readInt();
                break;
            case 3904:
                language = inStream.readInt();
                inStream.readLong();
                inStream.readBoolean();
                isGrafGrueso = inStream.readBoolean();
                old_isReglaYnarrow = Boolean.valueOf(inStream.readBoolean());
                inStream.readUTF();
                numFilesOpened = inStream.readInt();
                for (ii = 0; ii < numFilesOpened; ii++)
                    inStream.readUTF();

                // 3904 and 3905 hand the exec section to CExecUtil.old_CExecList_streamRead and
                // keep nothing from it.
                CExecUtil.old_CExecList_streamRead(inStream);

                inStream.getObjectInputStream().readObject();
                inStream.getObjectInputStream().readObject();
                inStream.getObjectInputStream().readObject();
                inStream.getObjectInputStream().readObject();

                colors.streamRead_old(iniID, inStream);
                endID = inStream.readInt();
                break;
            case 3905:
                language = inStream.readInt();
                inStream.readLong();
                inStream.readBoolean();
                isGrafGrueso = inStream.readBoolean();
                old_isReglaYnarrow = Boolean.valueOf(inStream.readBoolean());
                inStream.readUTF();
                numFilesOpened = inStream.readInt();
                for (ii = 0; ii < numFilesOpened; ii++)
                    inStream.readUTF();

                // 3905 is the first layout with the initial window size, and it drops the four
                // object slots.
                dimWinInit.setSize(inStream.readInt(), inStream.readInt());

                CExecUtil.old_CExecList_streamRead(inStream);

                colors.streamRead_old(iniID, inStream);
                endID = inStream.readInt();
                break;
            // 3906 has no long, no old_isReglaYnarrow flag and no exec section. It still has the
            // discarded boolean and string before the files-opened count.
            case 3906:
                language = inStream.readInt();
                inStream.readBoolean();
                isGrafGrueso = inStream.readBoolean();
                inStream.readUTF();
                numFilesOpened = inStream.readInt();
                for (ii = 0; ii < numFilesOpened; ii++)
                    inStream.readUTF();

                dimWinInit.setSize(inStream.readInt(), inStream.readInt());
                colors.streamRead_old(iniID, inStream);
                endID = inStream.readInt();
                break;
            // 3907 keeps only live fields: language, count, thick flag and window size.
            case 3907:
                language = inStream.readInt();
                numFilesOpened = inStream.readInt();
                isGrafGrueso = inStream.readBoolean();

                dimWinInit.setSize(inStream.readInt(), inStream.readInt());
                colors.streamRead_old(iniID, inStream);
                endID = inStream.readInt();
                break;
            // 3908 adds the two notice flags after the thick flag.
            case 3908:
                language = inStream.readInt();
                numFilesOpened = inStream.readInt();
                isGrafGrueso = inStream.readBoolean();
                isNewDocConfig = inStream.readBoolean();
                isNewVersion = inStream.readBoolean();

                dimWinInit.setSize(inStream.readInt(), inStream.readInt());
                colors.streamRead_old(iniID, inStream);
                endID = inStream.readInt();
                break;
            case 3909:
                language = inStream.readInt();
                numFilesOpened = inStream.readInt();
                isGrafGrueso = inStream.readBoolean();
                isNewDocConfig = inStream.readBoolean();
                isNewVersion = inStream.readBoolean();

                dimWinInit.setSize(inStream.readInt(), inStream.readInt());

                // 3909 adds the two copy settings after the window size.
                copyBackground = inStream.readBoolean();
                copyFrame = inStream.readInt();

                colors.streamRead_old(iniID, inStream);
                endID = inStream.readInt();
                break;
            case 3910:
                language = inStream.readInt();
                numFilesOpened = inStream.readInt();
                isGrafGrueso = inStream.readBoolean();
                isNewDocConfig = inStream.readBoolean();
                isNewVersion = inStream.readBoolean();

                dimWinInit.setSize(inStream.readInt(), inStream.readInt());

                copyBackground = inStream.readBoolean();
                copyFrame = inStream.readInt();

                colors.streamRead(inStream);
                endID = inStream.readInt();
                break;
            // An unknown ID reads nothing more and passes -1 as the end ID.
            default:
                endID = -1;
        }

        // 3910 is the newest record ID handled here and the one versions 103 to 105 write.
        // checkVersion receives both IDs and this maximum, including for unknown IDs.
        maxID = 3910;
        inStream.checkVersion(this, iniID, endID, maxID);
    }
}
