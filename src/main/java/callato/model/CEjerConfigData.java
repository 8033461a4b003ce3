/*
 * Holds an exercise's configuration: its identifier, a protection record, the number of variants,
 * the steps reserved per variant, and the draw number and version. The author-facing checks
 * getErrors and isSynchroStepsVariantes collect validation messages and test whether the step
 * count equals variants times steps per variant. doSynchro offers to add or drop steps so that it
 * does. A nonzero sorteoNum marks the draw as done, and from then on setSorteo, setProtect and any
 * setVariantes call that changes values are refused. streamWrite and streamRead wrap the data in a
 * leading and trailing marker int: 7701 is the layout written, and 7700 is still read without the
 * protection block.
 */
package callato.model;

import java.awt.Component;
import java.io.IOException;

import javax.swing.JOptionPane;

import callato.util.CSorteoUtil;

import obrovik.CVariableUtil;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.awt.COptionPane;
import ralvofen.file.CFileObjectInputStream;
import ralvofen.user.CUserProtect;
import ralvofen.util.CEvents;

/**
 * Exposes the draw number, draw version and steps per variant to the sorting and variable
 * utilities through the two getter interfaces it implements.
 */
public class CEjerConfigData implements CSorteoUtil.CSorteoGetter,
        CVariableUtil.CVariableGetterStepsPerVariante {
    // fields --------------------------------------------------------------------------------------------------------
    private String ejerID; // identificador del ejercicio

    private CUserProtect ejerProtect; // Informacion de protección del ejercicio.
    private int sizeVariantes; // número de variantes del ejercicio.
    private int numStepsPerVariante; // número de steps (estados o slots) reservado para cada variante/grupo distinto de la hoja.

    // sorteo ejercicio/pregunta
    private int sorteoNum; // puede ser 0 (ejer no sorteado aun)
    private int sorteoVersion; // puede ser 0 (ejer no sorteado aun)

    // constructor ---------------------------------------------------------------------------------------------------
    public CEjerConfigData() {
        ejerID = "";
        ejerProtect = new CUserProtect();
        sizeVariantes = 1;
        numStepsPerVariante = 1;
        sorteoNum = 0;
        sorteoVersion = 0;
    }

    /**
     * Resets to the constructor's defaults, but keeps the existing protection object and calls its
     * init(), so a reference obtained earlier from getProtect still points at this configuration's
     * protection.
     */
    public void init() {
        ejerID = "";
        ejerProtect.init();
        sizeVariantes = 1;
        numStepsPerVariante = 1;
        sorteoNum = 0;
        sorteoVersion = 0;
    }

    /**
     * Copying onto itself returns at once; the protection is copied into this object's own
     * CUserProtect rather than sharing the source's instance.
     */
    public void copiar(CEjerConfigData inConfig) {
        if (inConfig == this)
            return;
        ejerID = inConfig.ejerID;
        ejerProtect.copiar(inConfig.ejerProtect);
        sizeVariantes = inConfig.sizeVariantes;
        numStepsPerVariante = inConfig.numStepsPerVariante;
        sorteoNum = inConfig.sorteoNum;
        sorteoVersion = inConfig.sorteoVersion;
    }

    // user work -----------------------------------------------------------------------------------------------------
    public String getErrors(boolean inIsUserAutor, boolean inMultiStepAvailable, int inNumSteps) {
        // Non-authors always get an empty string. For authors each problem becomes a " -
        // message\n" line: a missing id, a step/variant mismatch, a missing password, solutions
        // shown to students and a free manual draw.
        String auxError = "";
        if (!inIsUserAutor)
            return auxError;

        if (ejerID.equals(""))
            auxError += " - " + CEvalLang.ejerID + ": " + CEvalLang.errorEnterNoValue + "\n";

        // isSorteoDone() is passed in, so once the exercise is drawn a step/variant mismatch is no
        // longer reported.
        String auxErrSyn = getErrorSynchro(inMultiStepAvailable, isSorteoDone(), inNumSteps, sizeVariantes, numStepsPerVariante);
        if (!auxErrSyn.equals(""))
            auxError += " - " + auxErrSyn + "\n";

        if (ejerProtect.getPass().equals(""))
            auxError += " - " + CEvalLang.password + ": " + CEvalLang.errorEnterNoValue + "\n";

        if (ejerProtect.getShowSolutions())
            auxError += " - " + CEvalLang.respShowSolucStud + "\n";

        if (ejerProtect.getSorteoManual())
            auxError += " - " + CEvalLang.ejerSorteoFree + "\n";

        if (auxError.length() == 0)
            return auxError;

        // Drops the final newline and prefixes the window title; two problems give "title:\n - a\n
        // - b".
        return CEvalLang.getXY(CEvalLang.windowXXX, CEvalLang.ejerConfig, true) + ":\n"
                + auxError.substring(0, auxError.length() - 1);
    }

    /**
     * The step/variant rule only applies to multi-exercise sheets with multi-step support; every
     * other combination counts as in sync.
     */
    public boolean isSynchroStepsVariantes(boolean inIsMultiEjer, boolean inMultiStepAvailable, int inNumSteps) {
        if (inIsMultiEjer && inMultiStepAvailable) {
            String auxStr = getErrorSynchro(inMultiStepAvailable, isSorteoDone(), inNumSteps, getVariantesSize(), getNumStepsPerVariante());
            return (auxStr.equals(""));
        }
        return true;
    }

    /**
     * Returns "" when multi-step is off, when the draw is done, or for 1 variant with 1 step,
     * whatever the step count; otherwise requires steps == variants × stepsPerVariant, so 3
     * variants × 2 steps needs 6 steps and 5 steps yields the error text.
     */
    public static String getErrorSynchro(boolean inMultiStepAvailable, boolean isSorteoDone, int inNumSteps, int inNumVariantes, int inNumStepsPerVariante) {
        if (inMultiStepAvailable && (!isSorteoDone)) {
            if ((inNumVariantes == 1) && (inNumStepsPerVariante == 1))
                return "";
            else
                return (inNumSteps == (inNumVariantes * inNumStepsPerVariante)) ? "" : CEvalLang.ejerSynchroError;
        }
        return "";
    }

    /**
     * Does nothing when getErrorSynchro reports no mismatch; otherwise it shows the current and
     * needed counts with the proposed action and, if confirmed, hands a step index map to the step
     * manager.
     */
    public static void doSynchro(Component inParent, CEvents.CStepManager inStepsGetter, boolean isSorteoDone, int inNumSteps, int inNumVariantes, int inNumStepsPerVariante) {
        if ("".equals(getErrorSynchro(inStepsGetter.isMultiStepAvailable(), isSorteoDone, inNumSteps, inNumVariantes, inNumStepsPerVariante)))
            return;
        // --- se supone que numSteps y numVariantes no son 1
        int auxNumStepsNeeded = inNumVariantes * inNumStepsPerVariante;
        // The sign picks the action: 7 steps with 3×2 needed gives +1, "delete last 1"; 4 steps
        // gives -2, "add 2".
        int auxNumOver = inNumSteps - auxNumStepsNeeded;
        String auxAccion;
        if (auxNumOver > 0)
            auxAccion = CMiscLang.getXY(CMiscLang.stepDelLastXXX, String.valueOf(auxNumOver));
        else
            auxAccion = CMiscLang.getXY(CMiscLang.stepAddXXX, String.valueOf(-auxNumOver));
        String auxInfoSteps = CMiscLang.stepCurrentNum + ": " + inNumSteps;
        String auxInfoStepsNeeded = CMiscLang.stepNeededNum + ": " + auxNumStepsNeeded;
        String auxStr = auxInfoSteps + "\n" + auxInfoStepsNeeded + "\n" + auxAccion + "\n" + CMiscLang.actionAskPerform;
        int auxRes = COptionPane.showConfirm(inParent, auxStr, JOptionPane.YES_NO_OPTION);
        // Any answer other than Yes leaves the steps untouched.
        if (auxRes != JOptionPane.YES_OPTION)
            return;
        // ---
        int[] auxSteps = new int[auxNumStepsNeeded];
        // Positions that already exist map to themselves; each new position copies the step at the
        // same offset within the first variant, e.g. 4 steps, 2 per variant, 6 needed maps
        // positions 4 and 5 to steps 0 and 1.
        for (int i = 0; i < auxNumStepsNeeded; i++) {
            if (i < inNumSteps) {
                auxSteps[i] = i;
            } else {
                auxSteps[i] = getStepShift(i, inNumStepsPerVariante);
                // An offset beyond the existing steps falls back to step 0: with 3 per variant and
                // only 2 steps, position 2 has offset 2 and becomes 0.
                if (auxSteps[i] >= inNumSteps)
                    auxSteps[i] = 0;
            }
        }
        inStepsGetter.duplicateSteps(auxSteps, false);
    }

    // setter-getters ------------------------------------------------------------------------------------------------
    @Override
    public String getEjerID() {
        return ejerID;
    }

    public void setEjerID(String inEjerID) {
        // null is stored as "", so the equals("") checks in getErrors never meet a null id.
        ejerID = (inEjerID == null) ? "" : inEjerID;
    }

    public CUserProtect getProtect() {
        return ejerProtect;
    }

    public void setProtect(CUserProtect inEjerProtect) {
        // Once a draw number is set, new protection settings are silently ignored.
        if (sorteoNum != 0)
            return; // Si el ejercicio ya esta sorteado no se puede cambiar la protección.
        ejerProtect.copiar(inEjerProtect);
    }

    // --- stats steps-variantes ---

    public int getVariantesSize() {
        return sizeVariantes;
    }

    // debe devolver 0 si getVariantesSize()==1
    public int getVariante_first0(int inNumStep_first0) {
        // With a single variant every step belongs to variant 0, whatever numStepsPerVariante
        // holds.
        if (sizeVariantes == 1)
            return 0;
        return getVariante_first0(inNumStep_first0, numStepsPerVariante);
    }

    public static int getVariante_first0(int inStepCurrent_first0, int inStepsPerVariante) {
        // Floor of step / stepsPerVariant: step 5 with 2 per variant gives variant 2 (zero-based).
        return (int) Math.floor(((double) inStepCurrent_first0) / ((double) inStepsPerVariante));
    }

    public static int getStepShift(int inStep_first0, int inStepsPerVariante) {
        int auxVariante = getVariante_first0(inStep_first0, inStepsPerVariante);
        // Offset of the step inside its variant: step 5, 2 per variant gives variant 2, so 5 - 4 =
        // 1.
        return (inStep_first0 - auxVariante * inStepsPerVariante);
    }

    @Override
    public int getNumStepsPerVariante() {
        return numStepsPerVariante;
    }

    // --- getters sorteo ---

    public boolean isSorteoDone() {
        // A draw number of 0 means "not drawn"; any other value, negative included, counts as
        // drawn.
        if (sorteoNum != 0)
            return true;
        return false;
    }

    @Override
    public int getSorteoNumero() {
        return sorteoNum;
    }

    @Override
    public int getSorteoVersion() {
        return sorteoVersion;
    }

    // returns true if sorteo is done and the values cannot be changed
    public boolean setVariantes(int inNumVariantes, int inNumStepsPerVariante, CMeEjerData inDataEjer) {
        // Refuses, returning true, only when already drawn and a value would change; equal values
        // pass, are stored again and trigger the sync.
        if (isSorteoDone() && ((sizeVariantes != inNumVariantes) || (numStepsPerVariante != inNumStepsPerVariante)))
            return true;
        sizeVariantes = inNumVariantes;
        numStepsPerVariante = inNumStepsPerVariante;
        // The exercise data is resynchronised only after the new counts are stored, and never on
        // the refused path.
        inDataEjer.sinchronizeNumVariantesAndStepsPerVariante();
        return false;
    }

    public void setSorteo(int inSorteoNum, int inSorteoVersion) {
        // First draw wins: later calls are ignored. Passing 0 as the number leaves the exercise
        // undrawn, so a later call can still set it.
        if (sorteoNum != 0) { // el ejercicio ja esta sorteat
            return;
        }
        sorteoNum = inSorteoNum;
        sorteoVersion = inSorteoVersion;
    }

    // file read-write -----------------------------------------------------------------------------------------------
    public void streamWrite(CObjectOutputStream outStream) throws Exception {
        // Version 101 writes nothing; versions 102 to 105 write the same layout: marker 7701, id,
        // protection, four ints, marker again. Any other version throws.
        int auxCode = 7701;
        switch (outStream.getVersion()) {
            case 101: {
                break;
            }
            case 102:
            case 103:
            case 104: {
                outStream.writeInt(auxCode);
                outStream.writeUTF(ejerID);
                ejerProtect.streamWrite(outStream, false);
                outStream.writeInt(sizeVariantes);
                outStream.writeInt(numStepsPerVariante);
                outStream.writeInt(sorteoNum);
                outStream.writeInt(sorteoVersion);

                outStream.writeInt(auxCode);
                break;
            }
            case 105: {
                outStream.writeInt(auxCode);

                outStream.writeUTF(ejerID);
                ejerProtect.streamWrite(outStream, false);
                outStream.writeInt(sizeVariantes);
                outStream.writeInt(numStepsPerVariante);
                outStream.writeInt(sorteoNum);
                outStream.writeInt(sorteoVersion);

                outStream.writeInt(auxCode);
                break;
            }
            default: {
                throw new IOException(CLang.version + CLang.getPar(getClass().getName(), false));
            }
        }
    }

    public void streamRead(CFileObjectInputStream inStream) throws Exception {
        // The marker is read before init() so that init() can reset the fields; anything the
        // chosen layout doesn't contain then keeps its default, e.g. 7700 leaves the protection at
        // its init state.
        int auxCode = inStream.readInt();
        int auxCode_2 = -1;
        init();
        switch (auxCode) {
            case 7700: {
                ejerID = inStream.readUTF();

                sizeVariantes = inStream.readInt();
                numStepsPerVariante = inStream.readInt();
                sorteoNum = inStream.readInt();
                sorteoVersion = inStream.readInt();

                auxCode_2 = inStream.readInt();
                break;
            }
            case 7701: { // incluye la protección del ejercicio
                ejerID = inStream.readUTF();

                ejerProtect.streamRead(inStream);
                sizeVariantes = inStream.readInt();
                numStepsPerVariante = inStream.readInt();
                sorteoNum = inStream.readInt();
                sorteoVersion = inStream.readInt();

                auxCode_2 = inStream.readInt();
                break;
            }
            default: {
                // An unknown marker leaves the trailing code at -1; both codes and the expected
                // 7701 are handed to checkVersion.
                auxCode_2 = -1;
            }
        }
        inStream.checkVersion(this, auxCode, auxCode_2, 7701);
    }

} // --- FIN de CEjerConfigData -----------------------------------------------------------------------------------
