package dalralia;

import java.io.IOException;

import dalralia.gui.CPropsGuiUtil;
import dalralia.uds.CUds;

import tgui.lang.CLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;

/**
 * A process of a cycle: a CProc placed between two cycle states, linked to both states and to the
 * cycle. Property changes spread across the cycle through the tryNewProps family, and
 * tempIsChangingProps guards against re-entry.
 */
public class CProcCic implements CPropsUtil.CProps {

    ////////////////////////////////////////////////////////////////////////////////
    // Variables miembro
    ////////////////////////////////////////////////////////////////////////////////

    //conexion con las demas clases
    private CProc dataProc;
    /**
     * These fields are transient. streamWrite writes only dataProc; the states come back through
     * streamRead's arguments and the cycle through setCiclo.
     */
    private transient CEstCic dataEst0, dataEst1;
    private transient CCiclo dataCiclo;
    private transient CPropsGuiUtil.CProcGui dataProcGui;
    /**Variable que indica si se esta intentando fijar nuevos valores. Se usa
     * para evitar que se alcanzen condiciones de recursion ciclica infinita.
     * Ver metodo setNewProps para consultar mas detalles.
     */
    protected boolean tempIsChangingProps = false;

    ////////////////////////////////////////////////////////////////////////////////
    // Constructores
    ////////////////////////////////////////////////////////////////////////////////

    //Se crea con el proc dado entre los dos estados
    public CProcCic(CProc inProc, CEstCic inEst0, CEstCic inEst1) {
        init(inProc, inEst0, inEst1);
    }

    //Se crea un proc nuevo del tipo y masa dados entre los dos estados
    public CProcCic(int inTipo, double inMasa, CEstCic inEst0, CEstCic inEst1) {
        CProc auxProc = new CProc(inTipo, 0., inMasa, inEst0, inEst1);
        init(auxProc, inEst0, inEst1);
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Inicializacion
    ////////////////////////////////////////////////////////////////////////////////

    public CProcCic(CObjectInputStream inStream, CEstCic inEst0, CEstCic inEst1)
            throws IOException {
        streamRead(inStream, inEst0, inEst1);
    }

    //Se inicializa de acuerdo con el proc dado
    private void init(CProc inProc, CEstCic inEst0, CEstCic inEst1) {
        dataProc = inProc;
        dataEst0 = inEst0;
        dataEst1 = inEst1;
        // This registers the process with the start state's cycle and with both states. init never
        // sets dataCiclo: it stays null until setCiclo is called, and getSust, getUds and the
        // balance and try methods need it.
        dataEst0.getCiclo().addProceso(this);
        dataEst0.addProceso(this);
        dataEst1.addProceso(this);
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Obtencion de propiedades
    ////////////////////////////////////////////////////////////////////////////////

    //Devuelve las unidades actuales de uds
    public CUds getUds() {
        return dataCiclo.getUds();
    }

    //Devuelve el objeto CSust al que pertenece el proc
    public CSust getSust() {
        return dataCiclo.getSust();
    }

    //Devuelve el nombre del proceso
    public String getName(boolean inLongName) {
        // Returns null once either end is detached, for example after removeItself.
        if (dataEst0 == null || dataEst1 == null) return null;
        String auxStr = dataEst0.getName() + "-" + dataEst1.getName();
        return (inLongName ? CSustLang.proceso + " " + auxStr : auxStr);
    }

    //Devuelve el proceso
    public String toString() {
        return (CSustLang.proceso_) + dataEst0.getName() + "-" + dataEst1.getName()
                + "   " + CLang.getCor(dataProc.toString(getUds()));
    }

    //Devuelve dataProc
    public CProc getProc() {
        return dataProc;
    }

    //Devuelve dataCiclo
    public CCiclo getCiclo() {
        return dataCiclo;
    }

    //Setea dataCiclo
    void setCiclo(CCiclo inCiclo) {
        dataCiclo = inCiclo;
    }

    //Devuelve el valor de la propiedad ...
    public double getProp(int inTipoProp) {
        return dataProc.getProp(inTipoProp);
    }

    //Devuelve dataEst0
    public CEstCic getEst0() {
        return dataEst0;
    }

    //Devuelve dataEst1
    public CEstCic getEst1() {
        return dataEst1;
    }

    //Setea dataEst0
    void setEst0(CEstCic inEst, boolean inDoUpdateBalanceProc) {
        // The old start state drops this process before the new one adds it. A null state leaves
        // the end detached, and the balance is redone only when both ends exist and the caller
        // asks for it.
        if (dataEst0 != null) {
            dataEst0.removeProceso(this, false, false);
        }
        dataEst0 = inEst;
        if (dataEst0 == null) return;
        dataEst0.addProceso(this);
        if (dataEst1 == null) return;
        if (inDoUpdateBalanceProc) {
            doUpdateBalance(true, false);
        }
    }

    //Setea dataEst1
    void setEst1(CEstCic inEst, boolean inDoUpdateBalanceProc) {
        // The end state follows the same rule as setEst0.
        if (dataEst1 != null) {
            dataEst1.removeProceso(this, false, false);
        }
        dataEst1 = inEst;
        if (dataEst1 == null) return;
        dataEst1.addProceso(this);
        if (dataEst0 == null) return;
        if (inDoUpdateBalanceProc) {
            doUpdateBalance(true, false);
        }
    }

    //Devuelve dataProcGui
    public CPropsGuiUtil.CProcGui getProcGui() {
        return dataProcGui;
    }

    //Setea dataProcGui
    public void setProcGui(CPropsGuiUtil.CProcGui inProcGui) {
        dataProcGui = inProcGui;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Modificacion de propiedades
    ////////////////////////////////////////////////////////////////////////////////

    //Elimina la gui y los 2 estados de este proc. El metodo circular usa el valor isFirst.
    public void removeItself(Object inCaller, boolean inIsFirst) {
        // Called from anywhere but the cycle, this only asks the cycle to remove the process. The
        // cleanup below runs only when the cycle itself is the caller.
        if (inCaller != dataCiclo) {  //metodo circular
            dataCiclo.removeProceso(this, inIsFirst, true);
            return;
        }
        if (dataCiclo.isDividing()) return;    //no se necesitan eliminar referencias, ya estan en otros sitios
        if (dataProcGui != null) {
            dataProcGui.setGraf(null);
            dataProcGui = null;
        }
        if (dataEst0 != null) {
            dataEst0.removeProceso(this, true, false);
            dataEst0 = null;
        }
        if (dataEst1 != null) {
            dataEst1.removeProceso(this, true, false);
            dataEst1 = null;
        }
    }

    //Fuerza que el proceso sea adiabatico en W0
    public void setAdiabWt0Forced(boolean inIsAdiabWt0) {
        dataProc.setAdiabWt0Forced(inIsAdiabWt0, getSust(), getUds());
        doUpdateBalance(true, true);
    }

    /**
     * Cambia el tipo del proceso al dado. Si inUpdatePropsBalance=true
     * entonces se actualizan el balance y las propiedades del ciclo. Si no
     * se puede actualizar con el nuevo proceso entonces se conserva el anterior.
     */
    public void setTipoProc(int inTipo, boolean inUpdatePropsBalance) {
        // This copy of the current process is restored if the new type fails its trial, so the old
        // type is kept.
        CProc auxProps = new CProc(dataProc);
        dataProc.setTipo(inTipo, getCiclo().getSust(), getCiclo().getUds());
        String auxError = null;
        // The group of the new type decides which value is tried. A type in none of the three
        // groups is not tried and stays as set.
        if (dataProc.isGroupSimple()) {
            //Con el tipo 11 solo se prueba el valor si la sustancia es real
            if (dataProc.getTipo() != 11 || getCiclo().getSust().isReal()) {
                auxError = tryNewProps(dataProc.getValor0().getProp(dataProc.getTipoProp()), true);
            }
        } else if (dataProc.isGroupPolit()) {
            auxError = tryNewProps(dataProc.getN(), true);
        } else if (dataProc.isGroupAdiabRendHs()) {
            auxError = tryNewProps(dataProc.getRendHs(), true);
        }
        if (auxError != null) {
            dataProc.copiar(auxProps);
        }
        // The balance runs whether or not the new type was kept.
        doUpdateBalance(inUpdatePropsBalance, inUpdatePropsBalance);
    }

    /**
     * Actualiza las propiedades e informa de cualquier cambio a la gui.
     * @param inUpdateBalance    Si es cierto entonces se actualizan los balances de
     *                           energia y masa; de otro modo no son modificados.
     * @param inUpdatePropsCiclo Si es cierto entonces se actualizan las
     *                           propiedades del ciclo.
     */
    public void doUpdateBalance(boolean inUpdateBalance, boolean inUpdatePropsCiclo) {
        boolean auxChangeTypeError = false;
        if (inUpdateBalance) {
            boolean auxIsError = CPropsErrors.isErrorProc(this);
            // Both states must be set here. setEst0 and setEst1 call this only when both ends
            // exist.
            dataProc.doBalance(dataEst0.getEst(), dataEst1.getEst(), getSust(), getUds());
            // The XOR is true only when the balance flipped the process's error state, from valid
            // to error or back. That result is passed on to the gui.
            auxChangeTypeError = (auxIsError ^ CPropsErrors.isErrorProc(this));
        }
        if (inUpdatePropsCiclo) {
            dataCiclo.doUpdatePropsCiclo();
        }
        if (dataProcGui != null) {
            dataProcGui.doUpdateChangedProps(auxChangeTypeError, inUpdatePropsCiclo);
        }
    }

    /**
     * Invierte el proceso: sus valores iniciales y finales. Si isTesting es
     * cierto entonces solo sera probado. Si isTesting es false entonces se
     * invierte el proceso cuando es posible.
     */
    protected boolean invertir(boolean isTesting) {
        //se invierte el proc
        if (!dataProc.invertir(true)) {
            // Here dataProc.invertir(true) returned false. When not testing, the process is
            // inverted and the states swapped, and the method still returns false. When the call
            // returned true, nothing changes and true is returned.
            if (!isTesting) {
                dataProc.invertir(false);
                //se invierten los estados
                CEstCic auxEst = dataEst0;
                // Both swaps pass false so that no balance runs on a half-swapped pair. A single
                // balance follows the swap.
                setEst0(dataEst1, false);
                setEst1(auxEst, false);
                //se actualiza el proceso
                doUpdateBalance(true, false);
            }
            return false;
        }
        return true;
    }

    //Asigna la nueva masa a este proc
    protected void setMasa(double inMasa) {
        dataProc.setMasa(inMasa);
        if (dataProcGui != null) {
            dataProcGui.doUpdateMasa();
        }
    }

    //Devuelve la propiedad que esta fija en el estado dado.
    public int getFixed(CEstCic inEst, CEstCic inWhoStart) {
        CEstCic auxEst;
        auxEst = (inEst == dataEst0 ? dataEst1 : dataEst0);
        // When the opposite end is where the query began, the walk around the cycle has closed. It
        // is then asked without a caller, which stops the recursion.
        if (auxEst == inWhoStart) {
            return auxEst.getFixed(false, null);   //edge (circular)
        }
        int auxFija = auxEst.getFixed(this, inWhoStart);
        // 10 passes through unchanged, and 11 becomes this process's movement prop type. Any other
        // code is kept only if it equals that type; otherwise it becomes 10.
        switch (auxFija) {
            case 10:
                return 10;
            case 11:
                return dataProc.getTipoPropMovto();
        }
        return (auxFija == dataProc.getTipoPropMovto() ? auxFija : 10);
    }

    //Actualiza los parametros ambientales (inCaller=dataCiclo) de este proceso y sus estados
    void setValoresAmb(Object inCaller) {
        // Called from anywhere but the cycle, the request goes to the cycle instead. The work
        // below runs only with the cycle as caller.
        if (inCaller != dataCiclo) {
            dataCiclo.setValoresAmb();
            return;
        }
        dataProc.setValoresAmb(getSust(), getUds());
        // This only notifies the gui; no balance or cycle update takes place.
        doUpdateBalance(false, false);
        if (dataProcGui != null) {
            dataProcGui.setValoresAmb(this);
        }
    }

    //Setea las referencias en las propiedades del proceso
    void setValoresRef(Object inCaller, double shiftH, double shiftS) {
        if (inCaller != dataCiclo) {
            dataCiclo.setValoresRef(shiftH, shiftS);
            return;
        }
        dataProc.setValoresRef(shiftH, shiftS);
        if (dataProcGui != null) {
            dataProcGui.setValoresRef(shiftH, shiftS);
        }
    }

    //Cambia las unidades de las propiedades.
    void setUnidadesOld2new(CUds inOldUds, CUds inNewUds) {
        double auxMasa = getSust().getMasa();
        inNewUds.cambioUds(dataProc, inOldUds, auxMasa);
        if (dataProcGui != null) {
            dataProcGui.setUnidadesOld2new(inOldUds, inNewUds);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Nuevos valores
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Si se estaban fijando nuevas props entonces se termina ese proceso en
     * los estados extremos del proceso y se devuelve inError; de otro modo
     * se devuelve false.
     */
    public boolean setNewProps(boolean inError) {
        // Returns false without touching the states when no trial is open.
        if (!tempIsChangingProps) {
            return false;
        }
        // Clearing the flag before notifying the states matters. If a state calls back into
        // setNewProps, it gets false and stops instead of notifying the states again.
        tempIsChangingProps = false;   //importante
        //se termina el proceso de fijar nuevas props en todos los estados
        dataEst0.setNewProps(inError);
        dataEst1.setNewProps(inError);
        //error
        return inError;
    }

    /**
     * Solo prueba fijar un nuevo valor al proceso de modo que pueda hacerse
     * un seguimiento de los procesos politropicos, isentropicos, etc. No hace
     * la modificacion realmente. Este metodo es el punto central del seteo de
     * propiedades y es fundamental su correcta implementacion ya que de aquí
     * depende la formacion del ciclo. Retorna un mensaje de error si
     * el recalculo de las props asignadas no fue posible o el calculo de criticos
     * con esas props. Solo se actualiza la propiedad elegida (y las referencias
     * siguientes), no otras propiedades que dependan de esta.
     * Si isFirst entonces se debe llamar al metodo setNewProps();
     * el error es true ssi no se pudo modificar el proceso. Puede ser un error
     * de aplicacion, no se hizo el recalculo por las condiciones internas del
     * objeto.
     * Todo lo que se blinde aquí no necesita ser blindado en el metodo doBalance.
     * Todo lo que se blinde aquí debe must also be blindado en los metodos
     * tryNewProps aunque no se haga test del proc (ya que no es necesario).
     */
    public String tryNewProps(CEst inNewProps, boolean isFirst) {
        // isIsolinea.
        if (dataProc.isIsolinea()) {
            // Isolines take their own path and skip every check below.
            return tryNewPropsIsolinea(inNewProps, isFirst);
        }
        // error de los estados del proc
        if (CPropsErrors.getErrorTryProps_errorCalc(inNewProps, null, this) != null) {
            return CPropsErrors.getErrorTryProps_errorCalc(inNewProps, null, this);
        }
        // mismo proceso
        if (dataProc.isMismoProceso(inNewProps, true, getSust(), getUds())
                && dataProc.isMismoProceso(inNewProps, false, getSust(), getUds())) {
            // An unchanged request returns before the trial flag is set.
            return null;
        }
        // change props
        if (tempIsChangingProps) {
            //no se actualiza el proc, solo se comprueban las nuevas props
            CProc auxProc = new CProc(dataProc);
            // This is a re-entrant call made while a trial is open, and nothing is changed. A copy
            // is balanced on both states' tentative values. The call succeeds only if that copy
            // already matches the requested props, which is what lets the trial end instead of
            // recursing around the cycle.
            auxProc.doBalance(dataEst0.getTryNewProps(), dataEst1.getTryNewProps(), getSust(), getUds());
            boolean auxMismo = auxProc.isMismoProceso(inNewProps, true, getSust(), getUds())
                    && auxProc.isMismoProceso(inNewProps, false, getSust(), getUds());
            return (auxMismo ? null : CPropsErrors.getErrorTryProps_isChanging(this));
        }
        // los tipos 9 y 12 no admiten nuevas props
        if (dataProc.getTipo() == 9 || dataProc.getTipo() == 12) {
            // Types 9 and 12 are refused only when this process starts the trial. The re-entrant
            // check above can still succeed for them.
            return CPropsErrors.getErrorTryProps_tipoProc(this);
        }
        // From here the trial is open, and only setNewProps closes it. With isFirst false the
        // caller must close it; until then, later calls take the re-entrant branch above.
        tempIsChangingProps = true;
        // se setean estos valores en el estado inicial
        CProc auxP = new CProc(dataProc);
        auxP.fillProps(inNewProps, inNewProps, auxP.getN(), auxP.getRendHs());
        String auxError = null;
        auxError = dataEst0.tryNewProps(this, auxP, false);
        if (auxError == null) {
            // The end state is tried only if the start state accepted. Its copy starts from the
            // start state's tentative result, not from inNewProps.
            auxP.fillProps(dataEst0.getTryNewProps(), auxP.getValor1(), getSust(), getUds());
            auxError = dataEst1.tryNewProps(this, auxP, false);
        }
        // With isFirst the trial is closed and the cycle props are refreshed, even when a state
        // refused.
        if (isFirst) {
            setNewProps(auxError != null);  //solo actualiza edges
            dataCiclo.doUpdatePropsCiclo();
        }
        return auxError;
    }

    //Metodo de puente, con inApply=true.
    public String tryNewProps(double inValor, boolean inIsFirst) {
        //isIsolinea
        if (dataProc.isIsolinea()) {
            // Isolines are diverted before the three-argument form, so inApply never applies to
            // them.
            return tryNewPropsIsolinea(inValor, inIsFirst);
        }
        //ok
        return tryNewProps(inValor, inIsFirst, true);
    }

    /**
     * Solo prueba fijar un nuevo valor al proceso de modo que pueda hacerse
     * un seguimiento de los procesos politropicos, isentropicos, etc. El
     * metodo modifica realmente el valor de este proceso. Este metodo es
     * el punto central del seteo de propiedades y es fundamental su correcta
     * implementacion ya que de aquí depende la formacion del ciclo. Retorna
     * un mensaje de error si el recalculo de las props asignadas no fue posible
     * o el calculo de criticos con esas props, de otro modo todo bien.
     * Solo se actualiza la propiedad elegida (y las referencias siguientes),
     * no otras propiedades que dependan de esta. Si isFirst entonces se debe
     * llamar al metodo setNewProps(); el error es true ssi no se pudo
     * modificar el proceso. Puede ser un error de aplicacion (imposible),
     * no se hizo el recalculo por las condiciones internas del
     * objeto, por otro proceso que lo impide, etc.
     * Todo lo que se blinde aquí no necesita ser blindado en el metodo doBalance.
     * Todo lo que se blinde aquí debe must also be blindado en los metodos
     * tryNewProps aunque no se haga test del proc (ya que no es necesario).
     *
     * inApply dice si se quieren solo probar las props o si se ponen realmente.
     */
    public String tryNewProps(double inValor, boolean inIsFirst,
                              boolean inApply) {
        //mismo proceso
        if (dataProc.isMismoProceso(inValor)) {
            return null;
        }
        //change props
        if (tempIsChangingProps) {
            //no se actualiza el proc, solo se comprueba la nueva prop
            CProc auxProc = new CProc(dataProc);
            // This is the same re-entrant check as in the CEst form, compared here through
            // isMismoProceso(inValor).
            auxProc.doBalance(dataEst0.getTryNewProps(), dataEst1.getTryNewProps(), getSust(), getUds());
            boolean auxMismo = auxProc.isMismoProceso(inValor);
            return (auxMismo ? null : CPropsErrors.getErrorTryProps_isChanging(this));
        }
        //los tipos 9 y 12 no admiten nuevas props
        if (dataProc.getTipo() == 9 || dataProc.getTipo() == 12) {
            return CPropsErrors.getErrorTryProps_tipoProc(this);
        }
        tempIsChangingProps = true;
        //se setean estos valores en el estado inicial
        CProc auxP = new CProc(dataProc);
        // fija la propiedad
        String auxError = auxP.fillValores(inValor);
        // When fillValores rejects the value, no state is tried. With inIsFirst the trial is still
        // closed below, with an error.
        if (auxError == null) {
            // se prueban las props con el fill hecho
            if (dataProc.isGroupSimple()) {
                if (auxError == null) {
                    auxError = dataEst0.tryNewProps(this, auxP, false);
                }
                if (auxError == null) {
                    auxError = dataEst1.tryNewProps(this, auxP, false);
                }
            }
            // else Politropicos
            else if (dataProc.isGroupPolit()) {
                //se elige el estado a probar segun la propiedad fija de cada extremo
                //y, si no decide, segun cual de ellos es edge
                if (auxError == null) {
                    // This picks the single end that gets the polytropic trial, by priority. A
                    // code of 11 on est0 tests est1, and 11 on est1 tests est0. Next, 10 on est1
                    // tests est1 and 10 on est0 tests est0. After that comes whichever end is
                    // edge, and est1 when nothing decides. Example: codes 10 on est0 and 11 on
                    // est1 give est0, because the 11 rules come first.
                    int auxFija0 = dataEst0.getFixed(true, this);
                    int auxFija1 = dataEst1.getFixed(true, this);
                    CEstCic auxEst = dataEst1;
                    if (auxFija0 == 11) {
                        auxEst = dataEst1;
                    } else if (auxFija1 == 11) {
                        auxEst = dataEst0;
                    } else if (auxFija1 == 10) {
                        auxEst = dataEst1;
                    } else if (auxFija0 == 10) {
                        auxEst = dataEst0;
                    } else if (dataEst1.isEdge()) {
                        auxEst = dataEst1;
                    } else if (dataEst0.isEdge()) {
                        auxEst = dataEst0;
                    }
                    auxError = auxEst.tryNewProps(this, auxP, false);  //consume
                }
            }
            // else adiabatico con rend hs
            else if (dataProc.isGroupAdiabRendHs()) {
                if (auxError == null) {
                    auxError = dataEst1.tryNewProps(this, auxP, false);
                }
            }
        }
        //se decide
        if (inIsFirst) {
            // With inApply false, even a successful trial is closed as failed, so the states keep
            // nothing and the cycle props are not refreshed. The returned string still reports
            // only real errors.
            boolean auxErrorB = (auxError != null || !inApply);
            setNewProps(auxErrorB);  //solo actualiza edges
            if (!auxErrorB) dataCiclo.doUpdatePropsCiclo();
        }
        //retorno
        return auxError;
    }

    /**
     * Solo prueba fijar 2 nuevos valores al proceso de modo que pueda hacerse un seguimiento de
     * los procesos politropicos, isentropicos, etc. No hace la modificacion
     * realmente. Este metodo es el punto central del seteo de propiedades y
     * es fundamental su correcta implementacion ya que de aqui depende
     * la formacion del ciclo. Retorna un mensaje de error si el recalculo
     * de las props asignadas no fue posible o el calculo de criticos con esas
     * props, de otro modo todo bien. No se actualiza ninguna otra
     * propiedad de este proceso. Si isFirst entonces se debe llamar al metodo
     * setNewProps(); el error es true ssi no se pudo modificar el proceso.
     * Puede ser un error de aplicacion (imposible), no se hizo el recalculo
     * por las condiciones internas del objeto.
     * Todo lo que se blinde aquí no necesita ser blindado en el metodo doBalance.
     * Todo lo que se blinde aquí debe must also be blindado en los metodos
     * tryNewProps aunque no se haga test del proc (ya que no es necesario).
     */
    public String tryNewProps(CEst inEst0, CEst inEst1, boolean isFirst) {
        //errores
        if (CPropsErrors.getErrorTryProps_errorCalc(inEst0, null, this) != null) {
            return CPropsErrors.getErrorTryProps_errorCalc(inEst0, null, this);
        }
        if (CPropsErrors.getErrorTryProps_errorCalc(inEst1, null, this) != null) {
            return CPropsErrors.getErrorTryProps_errorCalc(inEst1, null, this);
        }

        //mismo estado de dataEst0, dataEst1
        if (inEst0.equals(dataEst0.getEst()) && inEst1.equals(dataEst1.getEst())) {
            // Requesting the current pair of states returns null without opening a trial.
            return null;
        }
        //change props
        if (tempIsChangingProps) {
            // Unlike the other forms, a re-entrant call here always fails. No comparison against
            // the tentative states is made.
            return CPropsErrors.getErrorTryProps_isChanging(this);
        }
        tempIsChangingProps = true;
        String auxError = null;
        CProc auxP = new CProc(dataProc);
        auxP.doBalance(inEst0, inEst1, getSust(), getUds());
        //EST0
        if (auxError == null) {
            // Each state receives its own requested state, and est1 is tried only if est0
            // accepted.
            auxError = dataEst0.tryNewProps(inEst0, this, false, true);
        }
        //EST1
        if (auxError == null) {
            auxError = dataEst1.tryNewProps(inEst1, this, false, true);
        }
        //se decide
        if (isFirst) {
            setNewProps(auxError != null);  //solo actualiza edges
            // se actualizan las props del ciclo aunque haya ocurrido algún error
            dataCiclo.doUpdatePropsCiclo();
        }
        //retorno
        return auxError;
    }

    /**
     * Solo prueba fijar un nuevo estado al proceso de modo que pueda hacerse
     * un seguimiento de los procesos politropicos, isentropicos, etc. No hace
     * la modificacion de props realmente. Este metodo es
     * el punto central del seteo de propiedades y es fundamental su correcta
     * implementacion ya que de aquí depende la formacion del ciclo. Retorna
     * un mensaje de error si el recalculo de las props asignadas no fue posible
     * o el calculo de criticos con esas props, de otro modo todo bien.
     * Solo se actualiza la propiedad elegida (y las referencias siguientes),
     * no otras propiedades que dependan de esta. Si isFirst entonces se debe
     * llamar al metodo setNewProps(); el error es true ssi no se pudo
     * modificar el proceso. Puede ser un error de aplicacion (imposible),
     * no se hizo el recalculo por las condiciones internas del
     * objeto.
     */
    public String tryNewProps(CEstCic inEst, CEst inNewEst) {
        // inEst is compared by identity, so any state other than dataEst0 is treated as the end
        // state.
        boolean auxIsEst0 = (inEst == dataEst0);
        //no se deba cambiar
        if (dataProc.isMismoProceso(inNewEst, !auxIsEst0, getSust(), getUds())) {
            return null;
        }
        //error
        if (CPropsErrors.getErrorTryProps_errorCalc(inNewEst, null, this) != null) {
            return CPropsErrors.getErrorTryProps_errorCalc(inNewEst, null, this);
        }
        //change props
        if (tempIsChangingProps) {
            //no se actualiza el proc, solo se comprueban las nuevas props
            CProc auxProc = new CProc(dataProc);
            auxProc.doBalance(dataEst0.getTryNewProps(), dataEst1.getTryNewProps(), getSust(), getUds());
            boolean auxMismo = auxProc.isMismoProceso(inNewEst, !auxIsEst0, getSust(), getUds());
            return (auxMismo ? null : CPropsErrors.getErrorTryProps_isChanging(this));
        }
        // This form never closes the trial itself. Even the early returns for types 12 and 9 below
        // leave tempIsChangingProps set, so the caller must call setNewProps.
        tempIsChangingProps = true;
        //tipo 12: no se comprueba nada
        if (dataProc.getTipo() == 12) {
            return null;
        }
        //tipo 9: se agrega el estado libre
        if (dataProc.getTipo() == 9) {
            // Type 9 records the new state as a free state of the process instead of trying the
            // other end.
            dataProc.addEstLibre(inNewEst, !auxIsEst0);
            return null;
        }
        //se setean estos valores en el estado inicial si no es valor libre
        CProc auxP = new CProc(dataProc);
        //Proc Simples
        if (dataProc.isGroupSimple()) {
            // se actualiza el proceso
            auxP.fillValores(inNewEst.getProp(dataProc.getTipoProp()));
            // For simple processes the changed end is not tried here. The opposite end is tried
            // with the new value.
            if (auxIsEst0) {
                return dataEst1.tryNewProps(this, auxP, false);
            } else {
                return dataEst0.tryNewProps(this, auxP, false);
            }
        }
        //Politropicos
        if (dataProc.isGroupPolit()) {
            // se actualiza el proceso
            switch (dataProc.getTipo()) {
                // aquí no sirve fillValores
                case 6:
                    auxP.fillProps(inNewEst, inNewEst, auxP.getN(), auxP.getRendHs());
                    if (auxIsEst0) {
                        return dataEst1.tryNewProps(this, auxP, false);
                    } else {
                        return dataEst0.tryNewProps(this, auxP, false);
                    }
                case 7:
                    // Type 7 accepts any new state without a trial.
                    return null;
                // Other polytropic types fall through to the adiabatic test below. Outside that
                // group they get the process type error.
                default:
                    break;
            }
        }
        //adiabatico con rend hs fijo
        if (dataProc.isGroupAdiabRendHs()) {
            // se actualiza el proceso
            if (dataProc.isRendHsFixed()) {
                // aquí no sirve fillValores
                auxP.fillProps(inNewEst, inNewEst, auxP.getN(), auxP.getRendHs());
                return (auxIsEst0
                        ?
                        dataEst1.tryNewProps(this, auxP, false)
                        :
                        dataEst0.tryNewProps(this, auxP, false)
                );
            }
            /*
            * rendHs libre
            * no cambia el proc pero debo verificar q hs0<hs1, hsi<hsi+1
            * no actualizo el valor de dataProc.*/
            else {
                // With rendHs free, nothing is filled or tried. Only the pair with the new state
                // in place of the changed end is checked, and a true result from verificarRendHs
                // becomes the rendHs error.
                boolean auxErrorRendHs =
                        (auxIsEst0 ?
                        CProcUtil.verificarRendHs(dataProc, inNewEst, dataEst1.getEst(), getSust(), getUds())
                        :
                        CProcUtil.verificarRendHs(dataProc, dataEst0.getEst(), inNewEst, getSust(), getUds())
                );
                return (auxErrorRendHs ? CPropsErrors.getErrorTryProps_rendHs(this) : null);
            }
        } else {/*error*/
            return CPropsErrors.getErrorTryProps_tipoProc(this);
        }
    }

    /**
     * Solo prueba ubicar el proc teniendo en cuenta la isolinea. Si no dan
     * los estados entonces no se continua probando las props; el error es
     * devuelto y se termina con el proceso de fijar nuevas props. Se devuelve
     * null ssi se pudo calcular todo.
     * Si isFirst entonces se debe llamar al metodo setNewProps().
     */
    public String tryNewPropsIsolinea(double inValue, boolean isFirst) {
        // Isolines are supported only in the simple group. Other types are logged and get a
        // process type error without opening a trial.
        if (!dataProc.isGroupSimple()) {
            CDebugUtil.printMethod(dataProc.getTipo(), true);
            return CSustLang.procTipo + ": " + CProcUtil.getStringProc(dataProc.getTipo());
        }
        // isolinea calculando en este momento
        if (tempIsChangingProps) {
            return CPropsErrors.getErrorTryProps_isChanging(this);
        }
        // error
        String auxError = null;
        CEst auxEst = new CEst();
        tempIsChangingProps = true;
        // ubication proc
        CProc auxProc = new CProc(dataProc);
        auxProc.fillValores(inValue);
        // fija la propiedad Y calcula
        CProc auxMin = dataProc.getIsol().getExtremoMinimo();
        CProc auxMax = dataProc.getIsol().getExtremoMaximo();
        // A true result from getMinMaxIsolinea counts as a limit zone error. It stops the trial
        // before any state is touched.
        if (getSust().getMinMaxIsolinea(auxProc, auxMin, auxMax, getUds())) {
            auxError = (CLang.error + ": " + CSustLang.zonaLimite);
        }
        // ONE
        if (auxError == null) {
            // The start state receives the state computed from the isoline's maximum end, and the
            // end state the one from the minimum end.
            getSust().calcularEstado(auxMax, true, auxProc, true, auxEst, getUds());
            auxError = getEst0().tryNewProps(auxEst, this, false, false);
        }
        // TWO
        if (auxError == null) {
            // auxEst is reused, so this call overwrites the object already passed to the start
            // state.
            getSust(). calcularEstado(auxMin, true, auxProc, true, auxEst, getUds());
            auxError = getEst1().tryNewProps(auxEst, this, false, false);
        }
        // setNewProps
        if (isFirst) {
            // Unlike the non-isoline forms, isFirst here does not refresh the cycle props.
            setNewProps(auxError != null);  //solo actualiza edges
        }
        // RETURN
        return auxError;
    }

    /**
     * Solo prueba ubicar el proc teniendo en cuenta la isolinea. Si no dan
     * los estados entonces no se continua probando las props; el error es
     * devuelto y se termina con el proceso de fijar nuevas props. Se devuelve
     * null ssi se pudo calcular todo.
     * Si isFirst entonces se debe llamar al metodo setNewProps().
     */
    public String tryNewPropsIsolinea(CEst inEst, boolean isFirst) {
        // error de los estados del proc
        if (CPropsErrors.getErrorTryProps_errorCalc(inEst, null, this) != null) {
            return CPropsErrors.getErrorTryProps_errorCalc(inEst, null, this);
        }
        // isolinea calculando en este momento
        if (tempIsChangingProps) {
            return CPropsErrors.getErrorTryProps_isChanging(this);
        }
        // error
        String auxError = null;
        CEst auxEst = new CEst();
        tempIsChangingProps = true;
        // ubication proc
        CProc auxProc = new CProc(dataProc);
        // The isoline process is located using inEst as both of its values.
        auxProc.fillProps(inEst, inEst, auxProc.getN(), auxProc.getRendHs());
        // fija la propiedad Y calcula
        CProc auxMin = dataProc.getIsol().getExtremoMinimo();
        CProc auxMax = dataProc.getIsol().getExtremoMaximo();
        if (getSust().getMinMaxIsolinea(auxProc, auxMin, auxMax, getUds())) {
            auxError = (CLang.error + ": " + CSustLang.zonaLimite);
        }
        // ONE
        if (auxError == null) {
            getSust().calcularEstado(auxMax, true, auxProc, true, auxEst, getUds());
            auxError = getEst0().tryNewProps(auxEst, this, false, false);
        }
        // TWO
        if (auxError == null) {
            getSust().calcularEstado(auxMin, true, auxProc, true, auxEst, getUds());
            auxError = getEst1().tryNewProps(auxEst, this, false, false);
        }
        // setNewProps
        if (isFirst) {
            setNewProps(auxError != null);  //solo actualiza edges
        }
        // RETURN
        return auxError;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Stream
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Escribe el objeto al stream siguiendo un formato especial,
     * propio de cada versión del stream.
     */
    @SuppressWarnings("fallthrough")
    public void streamWrite(CObjectOutputStream outStream)
            throws IOException {

        switch (outStream.getVersion()) {
            case 101:
            case 102:
            case 103:
            case 104:
            {
                // 2250 marks both ends of the record, and only dataProc is written. streamRead
                // rebuilds the links from the states it receives. All accepted versions share this
                // layout.
                outStream.writeInt(2250);
                // ver streamRead
                dataProc.streamWrite(outStream);
                outStream.writeInt(2250);
                break;
            }
            case 105:
            {
                outStream.writeInt(2250);
                dataProc.streamWrite(outStream);
                outStream.writeInt(2250);
                break;
            }
            default:
                throw new IOException(CLang.version +
                        CLang.getPar(getClass().getName(), false));
        }
    }

    /**
     * Reconstruye el objeto al stream siguiendo el formato de la
     * versión correspondiente.
     */
    @SuppressWarnings("fallthrough")
    public void streamRead(CObjectInputStream inStream, CEstCic inEst0, CEstCic inEst1)
            throws IOException {

        int auxCheckHead, auxCheckTail;

        auxCheckHead = inStream.readInt();
        switch (auxCheckHead) {
            case 2250:
            {
                // se recuperan las proc props
                // ver streamWrite
                CProc auxProc = new CProc(inStream);
                // init links the rebuilt process into the given states and their cycle during the
                // read.
                init(auxProc, inEst0, inEst1);
                auxCheckTail = inStream.readInt();
                break;
            }
            default:        // version desconocida
                // Unknown marker: nothing is built and dataProc stays null. checkVersion then
                // decides, with -1 as the tail.
                auxCheckTail = -1;
        }
        inStream.checkVersion(this, auxCheckHead, auxCheckTail, 2250);
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Clases y metodos obligatorios
    ////////////////////////////////////////////////////////////////////////////////

    //--------------------------------------------------------------------------------
    //Clase que esta escuchando por cambios en properties del proceso
    //--------------------------------------------------------------------------------

    public interface CProcCicListener {
        //Se avisa de que las properties del proceso han cambiado
        void setDataCProcCic(CProcCic inProcCic);
    }

}   //fin public class CProcCic
