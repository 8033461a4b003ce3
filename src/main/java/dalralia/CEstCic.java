/*
 * A named state inside a CCiclo that holds its property set (CEst), a fixed-property code, the
 * CProcCic processes attached to it and an optional GUI peer, which is told when the name, fixed
 * code or bounds change. Property changes run in two phases: a tryNewProps overload copies the
 * candidate into tempNewProps, raises tempIsTryingProps and asks each attached process to accept
 * it. The first call of the chain then keeps or discards the candidate through setNewProps and
 * refreshes the cycle. A change can start from one property value, a whole CEst or a changed
 * process. Join methods merge another state into this one or split a process at it, and the stream
 * methods persist only the name, the properties and the fixed code between 2150 markers.
 */
package dalralia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import dalralia.gui.CPropsGuiUtil;
import dalralia.uds.CUds;

import tgui.gui.CUserMessageGui;
import tgui.lang.CLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;
import tgui.util.CDouble;

public class CEstCic implements CPropsUtil.CProps {
    /**
     * Orders processes by where their getTipo() value first appears in CODEPROCS_BY_EASYNESS, so
     * Arrays.sort in the single-value overload of tryNewProps puts the earliest-listed kinds
     * first.
     */
    private class CProcesosComparatorByEasyness implements Comparator <CProcCic> {
        @Override
    	public boolean equals (Object obj) {
    		return super.equals(obj);
    	}
        
        @Override
        public int compare (CProcCic inProc1, CProcCic inProc2) {
            final int auxTipo1 = inProc1.getProc().getTipo();
            final int auxTipo2 = inProc2.getProc().getTipo();
            if (auxTipo1 == auxTipo2) {
                return 0;
            } else {
                for (int i=0; i<CODEPROCS_BY_EASYNESS_SIZE; i++) {
                    if (auxTipo1 == CODEPROCS_BY_EASYNESS[i]) {
                        return -1;
                    } else if (auxTipo2 == CODEPROCS_BY_EASYNESS[i]) {
                        return 1;
                    }
                }
                // Reached only when neither type is in the table; the pair is logged and -1 is
                // still returned, so the order of two unlisted kinds depends on argument order.
                CDebugUtil.printMethod(CLang.tipo+": "+auxTipo1+", "+auxTipo2, true);
            }
            return -1;
        }
    }

    //DATOS

    private String                                  dataName            = "";
    /**
     * Committed properties; within this class it is only copied into or read from a stream and
     * never reassigned, so callers of getEst() keep seeing the current values.
     */
    private CEst                                    dataEst             = new CEst ();
    /**
     * Fixed-property code; getFixed merges it with the codes of attached processes, where 10 is
     * passed over and 11 absorbs everything else.
     */
    private int                                     dataFixed           = 10;
    /**
     * These three fields are not written by streamWrite; streamRead only registers the state with
     * the cycle it is given.
     */
    private transient CCiclo                        dataCiclo;
    private transient ArrayList <CProcCic>          dataProcs           = new ArrayList <> (2);
    private transient CPropsGuiUtil.CEstGui         dataEstGui          = null;



    //TEMPORALES

    private boolean                                 tempIsTryingProps   = false;
    /**
     * Candidate values of the current try; it is copied into on each try rather than replaced.
     */
    private CEst                                    tempNewProps        = new CEst ();

    /**
     * Registers with inCiclo first, then copies inEst's values into its own CEst; the name is set
     * without repaint, since no GUI peer is attached yet.
     */
    public CEstCic (String inName, CEst inEst, CCiclo inCiclo) {
        inCiclo.addEstado(this);
        dataEst.copiar(inEst);
        this.setName(inName, false);
    }

    /**
     * Rebuilds the state from a stream; see streamRead for the record layout and the registration
     * it performs.
     */
    public CEstCic (CObjectInputStream inStream, CCiclo inCiclo) throws IOException {
        streamRead (inStream, inCiclo);
    }


    @Override
    public CCiclo getCiclo () {
        return dataCiclo;
    }

    void setCiclo (CCiclo inCiclo) {
        dataCiclo = inCiclo;
    }

    public CPropsGuiUtil.CEstGui getEstGui () {
        return dataEstGui;
    }

    /**
     * Attaching a peer refreshes its name label at once; passing null detaches it without
     * notifying anyone.
     */
    public void setEstGui (CPropsGuiUtil.CEstGui inGui, boolean inRepaint) {
        dataEstGui = inGui;
        if (dataEstGui != null) {
            dataEstGui.doUpdateName(inRepaint);
        }
    }

    public String getName () {
        return getName(false);
    }

    @Override
    public String getName (boolean inLongName) {
        // The long form puts the localized word for state before the name.
        return (inLongName) ? CSustLang.estado+" "+dataName : dataName;
    }

    /**
     * Returns true when the name was already equal and nothing changed, false after an update. A
     * null name is stored as the empty string; since equals(null) is false, a null always takes
     * the update path, e.g. name "" and inName null stores "" again, notifies the peer and returns
     * false.
     */
    public boolean setName (String inName, boolean inRepaint) {
        if (dataName.equals(inName)) {
            return true;
        }
        dataName = (inName == null) ? "" : inName;
        if (dataEstGui != null) {
            dataEstGui.doUpdateName(inRepaint);
        }
        return false;
    }

    public CEst getEst () {
        return dataEst;
    }

    /**
     * True when no process is attached.
     */
    public boolean isAlone () {
        if (dataProcs.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * True when exactly one process is attached.
     */
    public boolean isEdge () {
        if (dataProcs.size() == 1) {
            return true;
        }
        return false;
    }

    public int getFixed () {
        return dataFixed;
    }

    /**
     * Raw setter with no checks and no GUI update; the public overload below validates and
     * repaints.
     */
    void setFixed (int inFixed) {
        dataFixed = inFixed;
    }

    /**
     * Returns true when the new code is refused and false once it is stored. Only code 106 is
     * checked: it is refused outright when the substance's isReal() is false, and when inIsXsatur
     * is set the state must first be adjusted with ajustarXsatur and accepted by tryNewProps
     * before the code is stored.
     */
    public boolean setFixed (int inFixed, boolean inIsXsatur, boolean inRepaint, CUserMessageGui inWarningPane) {
        if (inFixed == 106) {
            if (!getSust().isReal()) {
                return true;
            }
            if (inIsXsatur) {
                // Adjustment attempts stop at the first success: the single process of a
                // one-process state, then the graph type when a GUI peer exists, then each process
                // from last to first; all of them work on the same auxEst copy.
                boolean auxError = true;
                final CEst auxEst = new CEst (dataEst);
                if (dataProcs.size() == 1) {
                    final CProcCic auxProc = dataProcs.get(0);
                    auxError = getSust().ajustarXsatur(auxEst, auxProc.getProc(), this.getUds());
                    if (!auxError) {
                        // tryNewProps with isFirst true both checks and commits; a non-null
                        // message means the state could not take the adjusted values.
                        auxError = (tryNewProps (auxEst, null, true, true) != null);
                    }
                }
                if (auxError && dataEstGui != null) {
                    final int auxCaso = this.dataCiclo.getGraf().getTipoGraf();
                    auxError = getSust().ajustarXsatur(auxEst, auxCaso, this.getUds());
                    if (!auxError) {
                        auxError = (tryNewProps (auxEst, null, true, true) != null);
                    }
                }
                if (auxError) {
                    for (int i = this.dataProcs.size() - 1; auxError && i >= 0; i--) {
                        final CProcCic auxProc = this.dataProcs.get(i);
                        auxError = getSust().ajustarXsatur(auxEst, auxProc.getProc(), this.getUds());
                        if (!auxError) {
                            auxError = (tryNewProps (auxEst, null, true, true) != null);
                        }
                    }
                }
                // Every attempt failed, so the fixed code stays as it was and the warning pane, if
                // given, shows the message.
                if (auxError) {
                    if (inWarningPane != null) {
                        inWarningPane.doShowMessage(1, CSustLang.errorXfijo);
                    }
                    return true;
                }
            }
        }
        setFixed(inFixed);
        if (dataEstGui != null) {
            dataEstGui.doUpdateFixed(inRepaint);
        }
        return false;
    }

    /**
     * With inProcesosAdjuntos false this is just the state's own code; otherwise it is merged with
     * the codes of attached processes by the overload below.
     */
    public int getFixed (boolean inProcesosAdjuntos, CProcCic inProc) {
        if (!inProcesosAdjuntos) {
            return dataFixed;
        }
        return getFixed(inProc, this);
    }

    /**
     * Merges this state's code with the codes of attached processes. With inProc null every
     * attached process counts; otherwise only the other attached processes of the same kind as
     * inProc count, and an inProc not attached gives 10 at once. With codes a and b: own 10 plus
     * processes a, a gives a; own 10 plus a, b gives 11; own a plus a process at 10 stays a.
     */
    public int getFixed (CProcCic inProc, CEstCic inWhoStart) {
        if (inProc != null && !dataProcs.contains(inProc)) {
            return 10;
        }
        int auxFija = dataFixed;
        final CProc auxProps = (inProc == null) ? null : inProc.getProc();
        for (int i=0; i<dataProcs.size() && auxFija != 11; i++) {
            final CProcCic auxProcCiclo = dataProcs.get(i);
            // auxProps is dereferenced only when inProc is non-null, because the null test
            // short-circuits first.
            if (inProc == null || (auxProcCiclo != inProc && auxProps.isMismoTipo(auxProcCiclo.getProc()))) {
                // inWhoStart is handed on unchanged to each process together with this state.
                int auxFijaProc = auxProcCiclo.getFixed(this, inWhoStart);
                switch (auxFijaProc) {
                    case 10:
                        break;
                    case 11:
                        auxFija = 11;
                        break;
                    default:
                        auxFija = (auxFija == 10) ?  auxFijaProc : ((auxFija == auxFijaProc) ? auxFija : 11);
                        break;
                }
            }
        }
        return auxFija;
    }

    public ArrayList <CProcCic> getProcesos () {
        return dataProcs;
    }

    /**
     * Processes whose getEst0() is this state are prepended and the others appended, so the list
     * holds the former first (most recently added first), then the rest in order of addition.
     */
    void addProceso (CProcCic inProc) {
        if (inProc.getEst0 () == this) {
            dataProcs.add(0, inProc);
        } else {
            dataProcs.add(inProc);
        }
    }

    public void removeProceso(CProcCic inProceso, boolean inRemoveIfEmpty, boolean inIsFirst) {
        // The state removes itself only if the process was really in the list, inRemoveIfEmpty is
        // set and the list is now empty.
        if (dataProcs.remove(inProceso) && inRemoveIfEmpty && dataProcs.isEmpty()) {
            this.removeItself(this, inIsFirst);
        }
    }

    /**
     * Only a call coming from the owning cycle tears the state down; any other caller, this state
     * included, is sent to dataCiclo.removeEstado instead. While the cycle reports isDividing(),
     * teardown is skipped. Teardown detaches the GUI peer and then removes the attached processes.
     */
    public void removeItself (Object inCaller, boolean inIsFirst) {
        if (inCaller != dataCiclo) {
            dataCiclo.removeEstado (this, inIsFirst, true);
            return;
        }
        if (dataCiclo.isDividing()) {
            return;
        }
        if (dataEstGui != null) {
            dataEstGui.setGraf(null);
            dataEstGui = null;
        }
        // Always takes index 0, so the loop ends only if each auxProc.removeItself takes that
        // process out of this list.
        while (dataProcs.size() > 0) {
            final CProcCic auxProc = dataProcs.get(0);
            auxProc.removeItself(this, false);
        }
    }

    /**
     * Merges inEst into this state and returns true only when this state cannot take inEst's
     * properties; a join with itself returns false and does nothing. On success the other cycle is
     * absorbed if it differs, each process of inEst is re-pointed at this state, the name and any
     * fixed code other than 10 are copied, and inEst is removed.
     */
    public boolean join2estado (CEstCic inEst, CUserMessageGui inWarningPane) {
        if (this == inEst) {
            return false;
        }
        // Checks and commits inEst's properties here before any relinking, so a refusal leaves
        // both states and their links as they were.
        if (tryNewProps(inEst.getEst(), true) != null){
            return true;
        }
        // Both cycles' states and processes must belong to one cycle before any links are moved.
        if (inEst.getCiclo() != this.getCiclo()) {
            final CCiclo auxCiclo = inEst.getCiclo();
            dataCiclo.addEstadosProcesos(auxCiclo.getEstadosCiclo(), auxCiclo.getProcesosCiclo());
        }
        //re-enlazar
        while (!inEst.getProcesos().isEmpty()) {
            // A process joining inEst to this state would become a loop on this state, so it is
            // removed instead of re-pointed; like the loop in removeItself, this loop relies on
            // each setEst0, setEst1 or removeItself taking the process out of inEst's list.
            final CProcCic auxProc = inEst.getProcesos().get(0);
            if (inEst == auxProc.getEst0()) {
                if (this == auxProc.getEst1()) {
                    auxProc.removeItself(null, false);
                    continue;
                } else {
                    auxProc.setEst0(this, false);
                    auxProc.doUpdateBalance(true, false);
                }
            } else {
                if (this == auxProc.getEst0()) {
                    auxProc.removeItself(null, false);
                    continue;
                } else {
                    auxProc.setEst1(this, false);
                    auxProc.doUpdateBalance(true, false);
                }
            }
        }
        //nombre
        this.setName(inEst.getName(), true);
        //propiedad fija
        final int auxFija = inEst.getFixed(false, null);
        // A code of 10 is not copied, so merging in such a state keeps this state's own code; a
        // refusal from setFixed does not stop the merge.
        if (auxFija != 10) {
            this.setFixed(auxFija, false, false, inWarningPane);
        }
        //borrar
        inEst.removeItself(null, false);
        dataCiclo.doUpdatePropsCiclo();
        return false;
    }

    /**
     * Inserts this state in the middle of inProc: a copy of inProc covers the part from inProc's
     * first end to this state, and inProc itself now starts here. Returns true when this state
     * cannot satisfy inProc's process, and false when already attached or after the split.
     */
    public boolean join2proceso (CProcCic inProc) {
        if (this.getProcesos().contains(inProc)) {
            return false;
        }
        if (this.tryNewProps(inProc, inProc.getProc(), true) != null) {
            return true;
        }
        if (inProc.getCiclo() != this.dataCiclo) {
            final CCiclo auxCiclo = inProc.getCiclo();
            dataCiclo.addEstadosProcesos(auxCiclo.getEstadosCiclo(), auxCiclo.getProcesosCiclo());
        }
        // The copy is built with both original ends and gets its GUI peer before the ends are
        // moved.
        final CProcCic auxProc = new CProcCic (inProc.getProc(), inProc.getEst0(), inProc.getEst1());
        if (dataCiclo.getCicloGui()  != null) {
            dataCiclo.getCicloGui().getNewProcGui(auxProc);
        }
        // Ends are moved without repaint; the two balance updates then recompute both halves.
        auxProc.setEst1(this, false);
        inProc.setEst0(this, false);
        auxProc.doUpdateBalance(true, false);
        inProc.doUpdateBalance(true, false);
        dataCiclo.doUpdatePropsCiclo();
        return false;
    }


    @Override
    public double getProp (int inTipoProp) {
        return dataEst.getProp(inTipoProp);
    }

    @Override
    public CUds getUds () {
        return dataCiclo.getUds();
    }

    @Override
    public CSust getSust () {
        return dataCiclo.getSust();
    }


    @Override
    public String toString () {
        // Shows the name, the fix info and the two properties that make up the state's caso. A
        // property the state lacks falls back to a lone attached process of that property type; if
        // it is still NaN it is left out, and the comma appears only before the second property.
        final CEst auxEst = this.getEst();
        final int auxCaso1 = CEstUtil.getCaso1(auxEst.caso);
        final double auxValue1 = this.getValueCaso (auxCaso1);
        final String auxProp1 = (Double.isNaN(auxValue1)) ? "" : 
            CSustLangUtil.getTipoProp(auxCaso1, false)+": "+CDouble.toString(auxValue1)+" "+this.getUds().getStrProp(auxCaso1);
        final int auxCaso2 = CEstUtil.getCaso2(auxEst.caso);
        final double auxValue2 = this.getValueCaso (auxCaso2);
        final String auxProp2 = (Double.isNaN(auxValue2)) ? "" :
            ", "+CSustLangUtil.getTipoProp(auxCaso2, false)+": "+CDouble.toString(auxValue2)+" "+this.getUds().getStrProp(auxCaso2);
        return CSustLang.estado_+this.getName()+"   "+CLang.getCor(CPropsErrors.getFixInfo(this))+"   "+CLang.getCor(auxProp1+auxProp2);
    }

    /**
     * Example: the state lacks the value and two attached processes both have that property type,
     * so the count is 2 and NaN is returned even though both held a value.
     */
    private double getValueCaso (int inCaso) {
        double auxValue = this.getProp(inCaso);
        if (!Double.isNaN(auxValue)) {
            return auxValue;
        }
        int auxFound = 0;
        for (int i = dataProcs.size() -1; i >= 0; i--) {
            if (dataProcs.get(i).getProc().getTipoProp() == inCaso) {
                auxValue = dataProcs.get(i).getProc().getProp(inCaso);
                auxFound++;
            }
        }
        return (auxFound == 1) ? auxValue : Double.NaN;
    }

    /**
     * Copies the values in without any check, then has every attached process recompute its
     * balance and the GUI peer refresh its bounds; it always returns false.
     */
    public boolean setProps (CEst inEst) {
        dataEst.copiar(inEst);
        for (int i = dataProcs.size() -1; i>= 0; i--) {
            dataProcs.get(i).doUpdateBalance (true, false);
        }
        if (dataEstGui != null) {
            dataEstGui.doUpdateBounds();
        }
        return false;
    }

    public boolean isChangingProps () {
        return tempIsTryingProps;
    }

    /**
     * Same routing as removeItself: a call that does not come from the cycle is sent to the
     * cycle's setValoresAmb, and only the cycle's own call updates the values and the GUI peer.
     */
    void setValoresAmb (Object inCaller) {
        if (inCaller != this.dataCiclo) {
            this.dataCiclo.setValoresAmb();
            return;
        }
        dataEst.setValoresAmb(getSust(), getUds());
        if (dataEstGui != null) {
            dataEstGui.setValoresAmb(this);
        }
    }

    /**
     * Same routing as setValoresAmb: only the cycle's own call shifts the stored values and the
     * GUI peer.
     */
    void setValoresRef (Object inCaller, double shiftH, double shiftS) {
        if (inCaller != this.dataCiclo) {
            this.dataCiclo.setValoresRef(shiftH, shiftS);
            return;
        }
        dataEst.setValoresRef (shiftH, shiftS);
        if (this.getEstGui () != null) {
            this.getEstGui().setValoresRef(shiftH, shiftS);
        }
    }

    void setUnidadesOld2new (CUds inOldUds, CUds inNewUds) {
        // Converts the stored values from the old units to the new ones, passing the substance's
        // masa, then the GUI peer.
        inNewUds.cambioUds(this.dataEst, inOldUds, this.getSust().getMasa());
        if (this.getEstGui() != null) {
            this.getEstGui().setUnidadesOld2new(inOldUds, inNewUds);
        }
    }

    //propiedades desde procesos adjuntos

    boolean setNewProps (boolean inError) {
        // Ends a try and returns its error flag; without an open try it does nothing and returns
        // false. The flag is cleared before the processes are told, so any call that reaches this
        // state again during the loop finds no open try and returns false.
        if (this.tempIsTryingProps) {
            this.tempIsTryingProps = false;
            if (!inError) {
                this.setProps(this.tempNewProps);
            }
            for (int i=0; i<this.dataProcs.size(); i++) {
                this.dataProcs.get(i).setNewProps(inError);
            }
            return inError;
        }
        return false;
    }

    /**
     * Values of the open try, or of the last try once it has ended.
     */
    public CEst getTryNewProps () {
        return this.tempNewProps;
    }

    public String tryNewProps (CEst inEst, boolean isFirst) {
        return this.tryNewProps(inEst, null, isFirst, true);
    }

    /**
     * Tries a whole new property set, returning null when accepted or already equal, otherwise a
     * message. The checks run in order: already equal, calculation error, open try, fixed state.
     * Then each attached process except inProc must accept tempNewProps, stopping at the first
     * message. Only a call with isFirst ends the try, and with inApply false the values are always
     * discarded, which makes the call a check only.
     */
    public String tryNewProps (CEst inNewEst, CProcCic inProc, boolean isFirst, boolean inApply) {
        String auxError = null;
        
        if (this.dataEst.equals(inNewEst)) {
            return null;
        }
        if (CPropsErrors.getErrorTryProps_errorCalc (inNewEst, null, this) != null) {
            return CPropsErrors.getErrorTryProps_errorCalc (inNewEst, null, this);
        }
        // Re-entry during an open try: the same candidate is accepted as it is, a different one is
        // refused, and nothing more is passed on.
        if (this.tempIsTryingProps) {
            return (this.tempNewProps.equals(inNewEst)) ? null :
                CPropsErrors.getErrorTryProps_isChanging(this);
        }
        if (CPropsErrors.getErrorTryProps_isFixed (true, this, null, false) != null) {
            return CPropsErrors.getErrorTryProps_isFixed (true, this, null, false);
        }

        //simulacion

        this.tempNewProps.copiar(inNewEst);
        this.tempIsTryingProps = true;
        for (int i=0; i<this.dataProcs.size() && auxError == null; i++) {
            final CProcCic auxProc = this.dataProcs.get(i);
            if (auxProc != inProc) {
                auxError = auxProc.tryNewProps(this, this.tempNewProps);
            }
        }

        //permitir o abortar cambio

        if (isFirst) {
            // Discard when a process refused or when only a check was asked; the cycle is
            // refreshed only after a real apply.
            setNewProps (auxError != null || !inApply);
            if (auxError == null && inApply) {
                this.dataCiclo.doUpdatePropsCiclo();
            }
        }
        return auxError;
    }
    //inIsFirst: la llamada inicial aplica o aborta el cambio y actualiza el ciclo
    public String tryNewProps (CProcCic inProc, CProc inNewProc, boolean inIsFirst) {
        // auxEst0movil records whether this state is inProc's first end; isMismoProceso receives
        // its negation and calcularEstado the value itself.
        final boolean auxEst0movil = (inProc.getEst0() == this);
        // Nothing to do when the new process already agrees with the current values.
        if (inNewProc.isMismoProceso(this.dataEst, !auxEst0movil, this.getSust(), this.getUds())) {
            return null;
        }
        if (this.tempIsTryingProps) {
            final boolean auxIsMismo = inNewProc.isMismoProceso(this.tempNewProps, !auxEst0movil, this.getSust(), this.getUds());
            return (auxIsMismo) ? null : CPropsErrors.getErrorTryProps_isChanging(this);
        }
        if (CPropsErrors.getErrorTryProps_isFixed (true, this, null, false) != null) {
            return CPropsErrors.getErrorTryProps_isFixed (true, this, null, false);
        }
        // Fixed code of this state merged only with other attached processes of the same kind as
        // inProc, so inProc's own code does not block its own change.
        final int auxPropFija = this.getFixed(true, inProc);
        final int auxCasoEst = this.dataEst.caso;
        final ArrayList <CProcCic> auxProcs = this.getProcesos();
        final int auxNumProc = auxProcs.size();
        // The try opens from a copy of the current values; each branch below passes tempNewProps
        // to calcularEstado and then checks it for calculation errors.
        this.tempIsTryingProps = true;
        this.tempNewProps.copiar(this.dataEst);
        String auxError;
        //se cambia el estado y le afecta algun otro proceso
        if (auxPropFija == 10 || auxPropFija == inNewProc.getTipoProp()) {
            if (auxNumProc == 0) {//se cambia el estado, nada mas
                this.tempNewProps.caso = auxCasoEst;
                this.getSust().calcularEstado(inNewProc, auxEst0movil, this.tempNewProps, true, this.getUds());
                auxError = CPropsErrors.getErrorTryProps_errorCalc (this.tempNewProps, inNewProc, this);
            } else if (auxNumProc == 1) {
                if (auxProcs.get(0) != inProc) { //se cambia el estado, y este cambia a su vez otro estado
                    // One other process: the new process and that one together bound the state,
                    // and that process's own end flag is passed so both constraints are solved at
                    // once.
                    this.getSust().calcularEstado (inNewProc, auxEst0movil, auxProcs.get(0).getProc(), auxProcs.get(0).getEst0() == this, this.tempNewProps, this.getUds());
                    auxError = CPropsErrors.getErrorTryProps_errorCalc (this.tempNewProps, inNewProc, this);
                } else {
                    // The only attached process is inProc itself.
                    if (inNewProc.isGroupPolit()) {
                        //ES UN PROCESO POLITROPICO
                        final CProc auxP = dataProcs.get(0).getProc();
                        if (!inNewProc.isMismoTipo(auxP)) {
                            //se prueba primero con la propiedad preferida del caso y, si falla, con la otra
                            final boolean auxPreferencia = CProcUtil.getPreferenciaTipoCalculo(auxP.getTipo(), 
                                    CEstUtil.getCaso1(auxCasoEst), CEstUtil.getCaso2(auxCasoEst), auxP.getN());
                            int auxTipo = (auxPreferencia) ? CEstUtil.getCaso1(auxCasoEst) : CEstUtil.getCaso2(auxCasoEst);
                            this.getSust().calcularEstado (inNewProc, auxEst0movil, auxTipo,
                                    this.tempNewProps.getProp(auxTipo), this.tempNewProps, this.getUds());
                            auxError = CPropsErrors.getErrorTryProps_errorCalc (this.tempNewProps, inNewProc, this);
                            if (auxError != null) {
                                auxTipo = (auxPreferencia) ? CEstUtil.getCaso2(auxCasoEst) : CEstUtil.getCaso1(auxCasoEst);
                                this.getSust().calcularEstado (inNewProc, auxEst0movil, auxTipo, 
                                        this.tempNewProps.getProp(auxTipo), this.tempNewProps, this.getUds());
                                auxError = CPropsErrors.getErrorTryProps_errorCalc (this.tempNewProps, inNewProc, this);
                            }
                        } else {//es del mismo tipo de proceso. se cambia el estado, nada mas
                            this.tempNewProps.caso = auxCasoEst;
                            this.getSust().calcularEstado(inNewProc, auxEst0movil, this.tempNewProps, true, this.getUds());
                            auxError = CPropsErrors.getErrorTryProps_errorCalc (this.tempNewProps, inNewProc, this);
                        }
                    } else {//no es un proceso politropico
                        //SE CAMBIA EL ESTADO, NADA MAS
                        this.tempNewProps.caso = auxCasoEst;
                        this.getSust().calcularEstado(inNewProc, auxEst0movil, this.tempNewProps, true, this.getUds());
                        auxError = CPropsErrors.getErrorTryProps_errorCalc (this.tempNewProps, inNewProc, this);
                    }
                }
            } else {//dos o mas procesos: deben tener el mismo resultado
                // Two or more processes: look for the first other process where the pair is not
                // both in the AdiabRendHs group; if none qualifies, auxProc and auxP are left at
                // the last one examined.
                CProcCic auxProc=null;
                CProc    auxP=null;
                boolean auxFound=false;
                int i=0;
                for (i=0; i<auxNumProc && !auxFound; i++) {
                    auxProc = auxProcs.get(i);
                    auxP = auxProc.getProc();
                    if (auxProc != inProc && (!inNewProc.isGroupAdiabRendHs() || !auxP.isGroupAdiabRendHs())) {
                        auxFound = true;
                    }
                }
                // Same kind, or both in that group: just recompute with the new process, and clear
                // auxProc so no process is skipped in the check below; otherwise the new process
                // and the found one are solved together.
                if (inNewProc.isMismoTipo(auxP) || (inNewProc.isGroupAdiabRendHs() && auxP.isGroupAdiabRendHs())) {//se cambia el estado, nada mas
                    auxProc = null;
                    this.tempNewProps.caso = auxCasoEst;
                    this.getSust().calcularEstado(inNewProc, auxEst0movil, this.tempNewProps, true, this.getUds());
                    auxError = CPropsErrors.getErrorTryProps_errorCalc (this.tempNewProps, inNewProc, this);
                } else {//se cambia el estado, y este cambia a su vez otro estado
                    this.getSust().calcularEstado(inNewProc, auxEst0movil, auxP, auxProc.getEst0() == this, this.tempNewProps, this.getUds());
                    auxError = CPropsErrors.getErrorTryProps_errorCalc (this.tempNewProps, inNewProc, this);
                }
                // Every process not already used in the solve must accept the result.
                if (auxError == null) {
                    for (i=0; i < auxNumProc && auxError == null; i++) {
                        final CProcCic auxP2 = auxProcs.get(i);
                        if (auxP2 != inProc && auxP2 != auxProc) {
                            auxError = auxP2.tryNewProps (this, this.tempNewProps);
                        }
                    }
                }
            }
        } else { //prop fija y diferente a la del proceso

            //se cambia el estado a aquella prop fija del estado. le afectan a su vez otros procesos
            this.getSust().calcularEstado(inNewProc, auxEst0movil, auxPropFija, 
                    this.dataEst.getProp(auxPropFija), this.tempNewProps, this.getUds());
            // The solve above kept the fixed property at its current value while the new process
            // moved the state; then every other attached process must accept the result.
            auxError = CPropsErrors.getErrorTryProps_errorCalc (this.tempNewProps, inNewProc, this);
            if (auxError == null) {
                for (int i=0; i < auxNumProc && auxError == null; i++) {
                    final CProcCic auxP = auxProcs.get(i);
                    if (auxP != inProc) {
                        auxError = auxP.tryNewProps (this, this.tempNewProps);
                    }
                }
            }
        }
        // Unlike the CEst overload, the cycle is refreshed here even when the change was
        // discarded.
        if (inIsFirst) {
            setNewProps (auxError != null);
            this.dataCiclo.doUpdatePropsCiclo();
        }
        return auxError;

    }

    /**
     * Sets one property to inProp, returning null when accepted or already equal, else a message.
     * While the merged fixed code is 10, 11 or inTipo itself, the change is solved through a
     * process or the state's own caso; otherwise the fixed property and the edited one together
     * define the state.
     */
    public String tryNewProps (int inTipo, double inProp, CProcCic inProcFavorito) {
        if (CPropsErrors.getErrorTryProps_checkValue(inTipo , inProp, false, false) != null) {
            return CPropsErrors.getErrorTryProps_checkValue(inTipo , inProp, false, false);
        }
        // Exact == comparison, so only an identical value counts as no change.
        if (dataEst.getProp(inTipo) == inProp) {
            return null;
        }
        final CEst auxEst = new CEst (dataEst);
        auxEst.setProp(inTipo, inProp);
        final int auxFijaTotal = getFixed(true, null);
        if (auxFijaTotal == inTipo || auxFijaTotal == 11 || auxFijaTotal == 10) {
            // A sorted copy, so the loops below meet the earliest-listed kinds first.
            final CProcCic[] auxAllProcs = this.getProcesos().toArray(new CProcCic[0]);
            Arrays.sort (auxAllProcs, new CProcesosComparatorByEasyness ());
            // When the edited property is not itself fixed, a process whose own property is inTipo
            // takes the edit: the favourite first, then the first such process in sorted order.
            if (inTipo != auxFijaTotal) {
                if (inProcFavorito != null && inTipo == inProcFavorito.getProc().getTipoProp()) {
                    return inProcFavorito.tryNewProps(inProp, true);
                }
                for (int i = 0; i < auxAllProcs.length; i++) {
                    final CProcCic auxProc = auxAllProcs[i];
                    if (auxProc != inProcFavorito) {
                        if (inTipo == auxProc.getProc().getTipoProp()) {
                            return auxProc.tryNewProps(inProp, true);
                        }
                    }
                }
            }
            // Failing that, a favourite process decides how the state is solved from the new
            // value.
            if (inProcFavorito != null) {
                CProc auxP = inProcFavorito.getProc();
                this.getSust().calcularEstado(auxP, inProcFavorito.getEst0() == this, inTipo, inProp, auxEst, this.getUds());
                if (CPropsErrors.getErrorTryProps_errorCalc(auxEst, auxP, this) != null) {
                    return CPropsErrors.getErrorTryProps_errorCalc(auxEst, auxP, this);
                }
                return tryNewProps (auxEst, null, true, true);
            }
            //solo se usa el proceso mas facil
            for (int i = 0; i < auxAllProcs.length; i++) {
                CProcCic auxProc = auxAllProcs[i];
                CProc auxP = auxProc.getProc();
                this.getSust().calcularEstado(auxP, auxProc.getEst0() == this, inTipo, inProp, auxEst, this.getUds());
                if (CPropsErrors.getErrorTryProps_errorCalc(auxEst, auxP, this) != null) {
                    return CPropsErrors.getErrorTryProps_errorCalc(auxEst, auxP, this);
                }
                return tryNewProps (auxEst, null, true, true);
            }
            
            // A state with a positive caso keeps one of its two properties: the first one when
            // inTipo lies outside the pair, otherwise the same pair is solved again.
            if (this.dataEst.caso > 0) {
                int auxCaso1 = CEstUtil.getCaso1 (this.dataEst.caso);
                int auxCaso2 = CEstUtil.getCaso2 (this.dataEst.caso);
                if (inTipo != auxCaso1 && inTipo != auxCaso2) {
                    auxEst.caso = CEstUtil.getCaso (inTipo, auxCaso1);
                    this.getSust().calcularEstado(auxEst, this.getUds());
                    if (CPropsErrors.getErrorTryProps_errorCalc(auxEst, null, this) != null) {
                        return CPropsErrors.getErrorTryProps_errorCalc(auxEst, null, this);
                    }
                    return tryNewProps (auxEst, null, true, true);
                }
                auxEst.caso = dataEst.caso;
                this.getSust().calcularEstado(auxEst, this.getUds());
                if (CPropsErrors.getErrorTryProps_errorCalc(auxEst, null, this) != null) {
                    return CPropsErrors.getErrorTryProps_errorCalc(auxEst, null, this);
                }
                return tryNewProps (auxEst, null, true, true);
            }
            // With a GUI peer, the graph's type is tried next, first paired with inTipo and then
            // the type returned for true, each only if the substance enables that calculation.
            if (dataEstGui != null) {
                int auxInt = dataCiclo.getGraf().getTipoGraf(false);
                if (inTipo != auxInt) {
                    auxEst.caso = CEstUtil.getCaso (inTipo, auxInt);
                    if (this.getSust().isTipoCalculoEnabled(auxEst.caso)) {
                        this.getSust().calcularEstado(auxEst, this.getUds());
                        if (CPropsErrors.getErrorTryProps_errorCalc(auxEst, null, this) != null) {
                            return CPropsErrors.getErrorTryProps_errorCalc(auxEst, null, this);
                        }
                        return tryNewProps (auxEst, null, true, true);
                    }
                }
                auxEst.caso = dataCiclo.getGraf().getTipoGraf(true);
                if (this.getSust().isTipoCalculoEnabled(auxEst.caso)) {
                    this.getSust().calcularEstado(auxEst, this.getUds());
                    if (CPropsErrors.getErrorTryProps_errorCalc(auxEst, null, this) != null) {
                        return CPropsErrors.getErrorTryProps_errorCalc(auxEst, null, this);
                    }
                    return tryNewProps (auxEst, null, true, true);
                }
            }
            // Last resort pairs inTipo with 102, then 101, then 103, taking the first one the
            // substance enables; the last one is used even if it is not enabled, and the error
            // check then happens inside tryNewProps.
            auxEst.caso = CEstUtil.getCaso (inTipo, 102);
            if (!this.getSust().isTipoCalculoEnabled(auxEst.caso)) {
                auxEst.caso = CEstUtil.getCaso (inTipo, 101);
            }
            if (!this.getSust().isTipoCalculoEnabled(auxEst.caso)) {
                auxEst.caso = CEstUtil.getCaso (inTipo, 103);
            }
            this.getSust().calcularEstado(auxEst, this.getUds());
            return tryNewProps (auxEst, null, true, true);
        }

        //prop fija del estado distinta a la editada: se calcula con ambas
        switch (auxFijaTotal) {
            // With codes 107 and 115 the state is logged and a generic error is returned instead
            // of a calculation.
            case 107:
            case 115:
                CDebugUtil.printMethod(auxFijaTotal+": "+this.toString(), true);
                return CLang.error;
            default:
                // Any other fixed code forms the new caso together with inTipo.
                auxEst.caso = CEstUtil.getCaso (inTipo, auxFijaTotal);
                this.getSust().calcularEstado(auxEst, this.getUds());
                return tryNewProps (auxEst, null, true, true);
        }
    }

    /**
     * Kinds in sort order for the comparator; a kind not listed is handled as described there.
     */
    private static final int[] CODEPROCS_BY_EASYNESS = {3, 1, 2, 11, 4, 5, 20, 21, 6, 7, 9, 12, 10};
    private static final int CODEPROCS_BY_EASYNESS_SIZE = CODEPROCS_BY_EASYNESS.length;

    /**
     * Versions 101 to 105 all write the same layout: marker 2150, name, properties, fixed code,
     * marker 2150. Any other stream version throws before anything is written.
     */
    public void streamWrite (CObjectOutputStream outStream)  throws IOException {
        switch (outStream.getVersion()) {
            case 101:
            case 102:
            case 103:
            case 104:
                outStream.writeInt(2150);
                outStream.writeUTF(dataName);
                dataEst.streamWrite(outStream);
                outStream.writeInt(dataFixed);
                outStream.writeInt(2150);
                break;
            case 105:
                outStream.writeInt(2150);
                outStream.writeUTF(dataName);
                dataEst.streamWrite(outStream);
                outStream.writeInt(dataFixed);
                outStream.writeInt(2150);
                break;
            default:
                throw new IOException (CLang.version + CLang.getPar(getClass().getName(), false));
        }
    }

    /**
     * Registers with inCiclo whatever the leading marker is; the fields are read only for 2150,
     * and checkVersion receives both markers, the trailing one staying -1 when the leading one is
     * unknown.
     */
    public void streamRead (CObjectInputStream inStream, CCiclo inCiclo)  throws IOException {
        final int auxVersion = inStream.readInt();
        int auxVersion2 = -1;
        inCiclo.addEstado(this);
        switch (auxVersion) {
            case 2150:
                dataName = inStream.readUTF();
                dataEst.streamRead (inStream);
                dataFixed = inStream.readInt();
                auxVersion2 = inStream.readInt();
                break;
        }
        inStream.checkVersion(this, auxVersion, auxVersion2, 2150);
    }


}
