/*
 * Models one simulation variable: a type (text or number), an optional equation, the screen it is
 * active on, a tolerance, a list of values kept as text, units, and fixed and shown flags. Setters
 * compare with the current state and return early when nothing changes. Otherwise they update the
 * field and, when asked, notify the single registered CVariableListener, saying whether dependents
 * should be recalculated and, on a rename, what the previous name was. isErrorInValue checks one
 * value against the equation, the owning CVariableList's list type and the variable type.
 * streamWrite and streamRead turn the variable into a tagged binary layout and back. The layout
 * depends on the stream version, and the read order of each branch must mirror the write order.
 */
package obrovik;

import java.io.IOException;
import java.util.ArrayList;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;
import tgui.util.CDouble;

import ralvofen.awt.COptionPane;
import ralvofen.file.CFileObjectInputStream;

/**
 * Instances come either from the package-private constructor, which needs the owning list and a
 * value count, or from a stream. The owning list is kept so that validation can consult its list
 * type.
 */
public class CVariable {

    /**
     * Type codes held in dataTipoValores and written as an int by layouts 5603 onwards.
     */
    public static final int VAR_STRING = 1;
    public static final int VAR_DOUBLE = 2;
    /**
     * Default tolerance text, built as a percentage of 0.5 by the same helper that
     * getTolerancia_string uses.
     */
    public static final String DEFAULT_TOLERANCIA = CVariableUtil.getTolerancia_string(true, 0.5);

    /**
     * Modes for streamWrite. WRITE_ALL saves every field. WRITE_ONLY_NAME keeps type, name, units
     * and slot count but blanks the values. WRITE_ONLY_NAME_VALUES also keeps the values.
     * WRITE_NONE writes only the start and end tags.
     */
    public static final int WRITE_NONE = 0;
    public static final int WRITE_ALL = 1;
    public static final int WRITE_ONLY_NAME = 2;
    public static final int WRITE_ONLY_NAME_VALUES = 3;

    /**
     * Owning list. isErrorInValue reads its list type, so it must be set before validation. copiar
     * does not copy it.
     */
    private CVariableList dataCVariableList;
    private int dataTipoValores; //double, etc
    private String dataName;
    private String dataEcuac;
    /**
     * Screen number the variable is active on, where -1 means every screen. init sets 1 for a
     * multi-variable and -1 otherwise. Old stream layouts turn a stored 0 into 1.
     */
    private int dataScreen;
    /**
     * Together with the value field below, the tolerance is either a percentage or an absolute
     * amount. setTolerancia changes it without firing an event.
     */
    private boolean dataToleranciaIsPerc;
    private double dataToleranciaValue;
    /**
     * One entry per value slot, kept as text so that markers such as ERROR_VALOR fit. setValor and
     * setValoresSize never store null. The size changes only through init, copiar, setValoresSize
     * and streamRead.
     */
    private ArrayList<String> dataValores = new ArrayList<String>(1); //String para permitir "---", etc
    private String dataUds;
    /**
     * When true, setValor ignores new values unless the caller forces them.
     */
    private boolean dataIsFijo = false;
    private boolean dataIsShow = false;
    /**
     * Single listener slot; registering another listener replaces the previous one.
     */
    private CVariableListener dataListener;

    //Se rellena al cargar versiones antiguas de simulaciones:
    public Boolean old_isVisibleAlumno = null; //isShow, o isMostrarAlAlumno
    //Errores definidos:
    public static final String ERROR_VALOR = "---";
    /**
     * Characters rejected in the inner part of a name by setNombre. The first one found decides
     * the error message.
     */
    public static final String ERROR_CHARS[] = {"{", "}", "[", "]", "%", "\""}; //No nos valen nombres que contengan estos caracteres.

    /**
     * Could contain many values.
     */
    CVariable(CVariableList inCVariableList, String inName, boolean inIsMultiVar, int inTipoValores, int inNumValores, String inTolerancia) {
        // Creates inNumValores empty slots. A null tolerance gives a percentage tolerance of 0,
        // not DEFAULT_TOLERANCIA.
        this.init(inCVariableList, inName, inIsMultiVar, inTipoValores, inNumValores, inTolerancia);
    }

    /**
     * Builds the variable entirely from the stream. The owning list is attached during the read,
     * and no listener is set.
     */
    public CVariable(CFileObjectInputStream inStream, CVariableList inCVariableList) throws Exception {
        this.streamRead(inStream, inCVariableList);
    }

    //-----------------
    //-- inicializar --
    //-----------------
    private void init(CVariableList inCVariableList, String inName, boolean inIsMultiVar, int inTipoValores, int inNumValores, String inTolerancia) {
        this.dataCVariableList = inCVariableList;
        this.dataTipoValores = inTipoValores;
        this.dataName = (inName == null) ? "" : inName;
        this.dataEcuac = "";
        // A multi-variable starts on screen 1. A single variable gets -1 and so is active on every
        // screen (see isActiveInPantalla).
        this.dataScreen = inIsMultiVar ? 1 : -1;
        this.dataToleranciaIsPerc = ((inTolerancia == null) ? true : CVariableUtil.getTolerancia_isPerc(inTolerancia));
        this.dataToleranciaValue = ((inTolerancia == null) ? 0 : CVariableUtil.getTolerancia_value(inTolerancia));
        // Clearing first lets init reset a reused object. With the loop, the list ends with
        // exactly inNumValores empty strings, and none for a count of zero or less.
        this.dataValores.clear();
        for (int i = 0; i < inNumValores; i++) {
            this.dataValores.add("");
        }
        this.dataUds = "";
        this.dataIsFijo = false;
        this.dataIsShow = false;
        this.old_isVisibleAlumno = null;
    }

    //------------
    //-- copiar --
    //------------
    public void copiar(CVariable inVar) {
        // Copies every data field except the owning list and the listener, and fires no event, so
        // no listener is told about the change.
        this.dataTipoValores = inVar.dataTipoValores;
        this.dataName = inVar.dataName;
        this.dataEcuac = inVar.dataEcuac;
        this.dataScreen = inVar.dataScreen;
        this.dataToleranciaIsPerc = inVar.dataToleranciaIsPerc;
        this.dataToleranciaValue = inVar.dataToleranciaValue;
        // The values are copied one by one into this object's own list, so later edits to either
        // variable's list leave the other one alone.
        this.dataValores.clear();
        for (int i = 0; i < inVar.dataValores.size(); i++) {
            this.dataValores.add(inVar.dataValores.get(i));
        }
        this.dataUds = inVar.dataUds;
        this.dataIsFijo = inVar.dataIsFijo;
        this.dataIsShow = inVar.dataIsShow;
        this.old_isVisibleAlumno = inVar.old_isVisibleAlumno;
    }

    //==============
    //== Actions ==
    //==============
    //--------------------
    //-- interface CVar --
    //--------------------
    //Listener
    public static interface CVariableListener {

        /**
         * setNombre uses this to ask whether another variable already holds a name.
         */
        public CVariableListUpdater getRefresher();

        /**
         * inRecalcular tells whether dependent values should be recomputed. inOldName is the
         * previous name after a rename and null for every other change.
         */
        void actionCVariable(CVariable inVariable, boolean inRecalcular, String inOldName);
    }

    //--------------
    //-- fireVar? --
    //--------------
    private void fireActionCVariableChange(boolean inRecalcular, String inOldName) {
        // Without a listener, every change is made silently.
        if (this.dataListener != null) {
            this.dataListener.actionCVariable(this, inRecalcular, inOldName);
        }
    }

    //-----------------------
    //-- add/remove Action --
    //-----------------------
    public void addCVariableListener(CVariableListener inListener) {
        this.dataListener = inListener;
    }

    public void removeCVariableListener(CVariableListener inListener) {
        // Clears the slot only when the same instance is passed, so a caller holding an older
        // listener cannot remove a newer one.
        if (this.dataListener == inListener) {
            this.dataListener = null;
        }
    }
    //--------------
    //-- getTipo? --
    //--------------

    public int getTipo() {
        return this.dataTipoValores;
    }

    /**
     * Changes the type without firing an event and without touching the stored values.
     */
    public void setTipo(int inTipoValores) {
        if (this.dataTipoValores == inTipoValores) {
            return;
        }
        this.dataTipoValores = inTipoValores;
    }

    //Para el panel de tipo para dialogo de eqEdit:
    public void setTipo(String inTipo) {
        // Any string other than the number label, null included, selects VAR_STRING.
        if (CVariable.getTipo_str(CVariable.VAR_DOUBLE).equals(inTipo)) {
            this.setTipo(CVariable.VAR_DOUBLE);
        } else {
            this.setTipo(CVariable.VAR_STRING);
        }
    }

    /**
     * Display label for a type code. Any unknown code gives an empty string.
     */
    public static String getTipo_str(int inTipoVar) {
        switch (inTipoVar) {
            case CVariable.VAR_STRING: {
                return CMiscLang.text;
            }
            case CVariable.VAR_DOUBLE: {
                return CMiscLang.number;
            }
            default: {
                return "";
            }
        }
    }

    //----------------
    //-- getNombre? --
    //----------------
    public String getNombre() {
        return this.dataName;
    }

    //No permitimos caracters extranios:
    public void setNombre(String inName, boolean inThrowExceptionIfError) {
        // The name is first brought to its full form, and only its inner part is checked for
        // forbidden characters. A null name is treated as empty.
        String auxName = CVariableUtil.getVarFullName((inName == null) ? "" : inName);
        String auxInName = CVariableUtil.getVarInName(auxName);

        // Every check runs before the field changes, so a rejected name leaves the variable
        // untouched. With inThrowExceptionIfError false, the rejection is silent.
        for (int i = 0; i < CVariable.ERROR_CHARS.length; i++) {
            if (auxInName.indexOf(CVariable.ERROR_CHARS[i]) >= 0) {
                if (inThrowExceptionIfError) {
                    throw new IllegalArgumentException(CMiscLang.errorChar + ": " + CMiscLang.getCom2(CVariable.ERROR_CHARS[i]));
                } else {
                    return;
                }
            }
        }

        // The duplicate check can only run with a listener. This variable is passed along so that
        // it is not counted against itself.
        if ((this.dataListener != null) && (this.dataListener.getRefresher().containsVarName(auxName, this))) {
            if (inThrowExceptionIfError) {
                throw new IllegalArgumentException(CMiscLang.getCom2(auxName) + ": " + CMiscLang.eqEdit_errorDefined);
            } else {
                return;
            }
        }

        // Setting the same full name again fires nothing.
        if (this.dataName.equals(auxName)) {
            return;
        }

        String auxOldName = this.dataName;
        this.dataName = auxName;
        // The old name goes to the listener with recalculation requested, so anything that refers
        // to the variable by name can follow the rename.
        this.fireActionCVariableChange(true, auxOldName);
    }

    //------------------
    //-- getEcuacion? --
    //------------------
    public String getEcuacion() {
        return this.dataEcuac;
    }

    //------------------
    //-- setEcuacion? --
    //------------------
    public void setEcuacion(String inEcuac, boolean inFireEvent) {
        if (this.dataEcuac.equals(inEcuac)) {
            return;
        }
        // A null equation is stored as an empty string, which counts as no equation for
        // validation.
        this.dataEcuac = (inEcuac == null) ? "" : inEcuac;

        //Si pasamos a vacio: los valores de error pasan a vacio.
        //Ignoramos nuestro tipo por si cambian a VAR_STRING.
        if ("".equals(this.dataEcuac)) {
            // Removing the equation turns every ERROR_VALOR marker into an empty value and keeps
            // the other values. For example, values "---" and "3" become "" and "3".
            for (int i = this.dataValores.size() - 1; i >= 0; i--) {
                if (CVariable.ERROR_VALOR.equals(this.dataValores.get(i))) {
                    this.dataValores.set(i, "");
                }
            }
        }

        //Fire:
        if (inFireEvent) {
            // Equation changes request recalculation.
            this.fireActionCVariableChange(true, null);
        }
    }

    //------------------
    //-- getPantalla? --
    //------------------
    public int getPantalla() {
        return this.dataScreen;
    }

    //------------------
    //-- setPantalla? --
    //------------------
    public void setPantalla(int inPantalla, boolean inFireEvent) {
        if (this.dataScreen == inPantalla) {
            return;
        }
        // Only a real change reaches this point, so an event is never fired for an unchanged
        // screen.
        this.dataScreen = inPantalla;

        //Fire:
        if (inFireEvent) {
            this.fireActionCVariableChange(true, null);
        }
    }

    public void setPantalla(String inPantalla, boolean inFireEvent) {
        int auxInt;
        try {
            // Any text that is not an integer, null included, falls back to -1, making the
            // variable active on every screen. "2" selects screen 2.
            auxInt = Integer.parseInt(inPantalla);
        } catch (Exception exc) {
            auxInt = -1;
        }
        this.setPantalla(auxInt, inFireEvent);
    }

    //-1 en cualquiera de los dos significa activa en todas las pantallas.
    public boolean isActiveInPantalla(int inPantalla) {
        // The result is false only when both numbers are real screens and they differ. A variable
        // on screen 2 gives false when asked about 3, and true when asked about 2 or -1. A
        // variable on -1 is active everywhere.
        return (((this.dataScreen != -1) && (inPantalla != -1) && (this.dataScreen != inPantalla))) ? false : true;
    }

    //----------------------------
    //-- getTolerancia_isPerc? --
    //----------------------------
    public boolean getTolerancia_isPerc() {
        return this.dataToleranciaIsPerc;
    }

    //---------------------------
    //-- getTolerancia_value? --
    //---------------------------
    public double getTolerancia_value() {
        return this.dataToleranciaValue;
    }

    //----------------------------
    //-- getTolerancia_string? --
    //----------------------------
    public String getTolerancia_string() {
        // The text form is rebuilt from the flag and the value on each call, so it always matches
        // the two fields.
        return CVariableUtil.getTolerancia_string(this.dataToleranciaIsPerc, this.dataToleranciaValue);
    }

    //------------------------
    //-- setTolerancia? --
    //------------------------
    public void setTolerancia(boolean inIsPerc, double inValue) {
        // Tolerance changes never fire an event.
        if ((this.dataToleranciaIsPerc == inIsPerc) && (this.dataToleranciaValue == inValue)) {
            return;
        }
        this.dataToleranciaIsPerc = inIsPerc;
        this.dataToleranciaValue = inValue;
    }

    //-----------
    //-- getUd --
    //-----------
    public String getDataUds() {
        return this.dataUds;
    }

    //-----------
    //-- setUd --
    //-----------
    public void setUnidad(String inUnidad, boolean inFireEvent) {
        // Units do not affect values, so the event asks for no recalculation. A null unit is
        // stored as an empty string.
        if (this.dataUds.equals(inUnidad)) {
            return;
        }
        this.dataUds = (inUnidad == null) ? "" : inUnidad;

        //Fire:
        if (inFireEvent) {
            this.fireActionCVariableChange(false, null);
        }
    }

    //---------------------
    //-- getValor(index)? --
    //---------------------
    public String getValor(int inIndex) {
        // Out-of-range indexes, negative ones included, read as an empty string instead of
        // throwing. setValor relies on this for its equality check.
        if ((inIndex < 0) || (inIndex >= this.dataValores.size())) {
            return "";
        }
        return this.dataValores.get(inIndex);
    }

    //-----------------------
    //-- getDataValores? --
    //-----------------------
    public String[] getDataValores() {
        // Returns a fresh array, so changes to it do not alter the variable.
        String[] auxStrs = new String[this.getValoresSize()];
        for (int i = 0; i < auxStrs.length; i++) {
            auxStrs[i] = this.dataValores.get(i).toString();
        }
        return auxStrs;
    }

    //-----------------------------
    //-- setValores(values)? --
    //-----------------------------
    public void setValores(String[] inValores, boolean inForzarNewValorAunqeSeaVarFija, boolean inFireEvent) {
        // Each value goes through setValor with its own event off, so at most one event fires for
        // the whole batch. Entries at or past the current size change nothing, because setValor
        // only writes inside the list.
        for (int i = 0; i < inValores.length; i++) {
            this.setValor(i, inValores[i], inForzarNewValorAunqeSeaVarFija, false);
        }
        //Fire:
        if (inFireEvent) {
            this.fireActionCVariableChange(true, null);
        }
    }

    //----------------------
    //-- setValor(index)? --
    //----------------------
    //Un index negativo asigna el valor a todos.
    public void setValor(int inIndex, String inValor, boolean inForzarNewValorAunqeSeaVarFija, boolean inFireEvent) {
        // A fixed variable keeps its values unless the caller forces the change. The return comes
        // before any event.
        if (this.isFixed() && (!inForzarNewValorAunqeSeaVarFija)) {
            return;
        }

        // For a single slot, an unchanged value fires nothing. The negative-index path skips this
        // check and always fires when asked.
        if ((inIndex >= 0) && (this.getValor(inIndex).equals(inValor))) {
            return;
        }
        //No permitido que tenga valor null:
        String auxValor = (inValor == null) ? "" : inValor;
        // With three slots, index -1 and "5" give "5", "5", "5", while index 1 changes only the
        // middle slot.
        if (inIndex < 0) {
            for (int i = 0; i < this.dataValores.size(); i++) {
                this.dataValores.set(i, auxValor);
            }
        } else if (inIndex < this.dataValores.size()) {
            this.dataValores.set(inIndex, auxValor);
        }

        if (inFireEvent) {
            this.fireActionCVariableChange(true, null);
        }
    }

    //----------------
    //-- getValsLen --
    //----------------
    public int getValoresSize() {
        return this.dataValores.size();
    }

    //----------------
    //-- setValsLen --
    //----------------
    public void setValoresSize(int inValoresSize, boolean inFireEvent) {
        if (inValoresSize == this.dataValores.size()) {
            return;
        }
        // Shrinking drops slots from the end and growing appends empty strings, so existing values
        // keep their indexes. Going from 3 to 1 keeps slot 0; going from 1 to 3 adds two empty
        // slots.
        if (inValoresSize < this.dataValores.size()) {
            while (inValoresSize < this.dataValores.size()) {
                this.dataValores.remove(this.dataValores.size() - 1);
            }
        } else {
            while (inValoresSize > this.dataValores.size()) {
                this.dataValores.add("");
            }
        }

        //Fire:
        if (inFireEvent) {
            this.fireActionCVariableChange(true, null);
        }
    }

    //-------------------------
    //-- error en los valores? --
    //-------------------------
    //Solo los valores.
    public boolean isErrorInValues() {
        // Returns true as soon as any slot fails isErrorInValue. Warnings are off, so no dialog
        // appears.
        for (int i = 0; i < this.dataValores.size(); i++) {
            if (!"".equals(this.isErrorInValue(this.dataValores.get(i).toString(), false))) {
                return true;
            }
        }
        return false;
    }

    //--------------------------
    //-- error en newValue? --
    //--------------------------
    //Deja mensage de error o "" si OK.
    public String isErrorInValue(String inValue, boolean inShowWarning) {
        //Solo si esta definida una ecuación miramos el error en que sea un "---".
        if ((!"".equals(this.dataEcuac)) && CVariable.ERROR_VALOR.equals(inValue)) {
            // The equation marker is checked first. With an equation such as "a+b" and the value
            // "---", this message is returned whatever the variable's type.
            String auxStr = CMiscLang.getXY(CMiscLang.errorInXXX, CMiscLang.equation);
            if (inShowWarning) {
                COptionPane.showInfo(auxStr);
            }
            return auxStr;
        }

        //Lista de tipo 4: no se admite valor vacio.
        if ((this.dataCVariableList.getTipoList() == 4) && "".equals(inValue)) {
            // When the owning list has type 4, an empty value is an error for both text and number
            // variables.
            String auxStr = CMiscLang.errorEnterNoValue;
            if (inShowWarning) {
                COptionPane.showInfo(auxStr);
            }
            return auxStr;
        }

        //Tipo:
        switch (this.getTipo()) { //tipos posibles
            // Text variables accept any value that passed the two checks above.
            case CVariable.VAR_STRING: {
                //Siempre será OK
                break;
            }
            // A number variable rejects empty text and any text for which CDouble.valueDoubleOf
            // returns NaN. "abc" gives the number error message with "abc" appended.
            case CVariable.VAR_DOUBLE: {
                if ("".equals(inValue)) {
                    String auxStr = CMiscLang.errorEnterNoValue;
                    if (inShowWarning) {
                        COptionPane.showInfo(auxStr);
                    }
                    return auxStr;
                } else {
                    if (Double.isNaN(CDouble.valueDoubleOf(inValue, true))) {
                        String auxStr = CMiscLang.errorNumero + ": " + inValue;
                        if (inShowWarning) {
                            COptionPane.showInfo(auxStr);
                        }
                        return auxStr;
                    }
                }
                break;
            }
        }

        // Any type code other than the two known ones also passes.
        return "";
    }

    //---------------
    //-- isFixed? --
    //---------------
    public boolean isFixed() {
        return this.dataIsFijo;
    }

    //---------------
    //-- setFixed? --
    //---------------
    public void setFixed(boolean inFijo, boolean inFireEvent) {
        if (this.dataIsFijo == inFijo) {
            return;
        }
        this.dataIsFijo = inFijo;
        if (inFireEvent) {
            // Fixing a variable requests no recalculation, while unfixing it does.
            this.fireActionCVariableChange(this.dataIsFijo ? false : true, null);
        }
    }

    //-------------
    //-- isShow? --
    //-------------
    public boolean isShow() {
        return this.dataIsShow;
    }

    //-------------
    //-- setShow? --
    //-------------
    public void setShow(boolean inShow, boolean inFireEvent) {
        if (this.dataIsShow == inShow) {
            return;
        }
        this.dataIsShow = inShow;
        if (inFireEvent) {
            // Visibility changes request no recalculation.
            this.fireActionCVariableChange(false, null);
        }
    }

    //------------------
    //-- stream write --
    //------------------
    //-> Por defecto escribe todo.
    public void streamWrite(CObjectOutputStream outStream) throws IOException {
        // Uses the WRITE_ALL mode.
        this.streamWrite(outStream, CVariable.WRITE_ALL);
    }

    public void streamWrite(CObjectOutputStream outStream, int inTipoWrite) throws IOException {
        // The stream's version picks the layout, and each branch wraps its fields between a start
        // tag and an equal end tag. Version 101 writes 5602, 102 writes 5604, and 103 to 105 write
        // 5605 with identical layouts. Any other version throws IOException before anything is
        // written.
        switch (outStream.getVersion()) {
            case 101: {
                // Layout 5602 holds a single value, so only slot 0 is written. The order here must
                // match the 5602 branch of streamRead.
                outStream.writeInt(5602);
                switch (inTipoWrite) {
                    case CVariable.WRITE_NONE: {
                        // The body is left empty, so only the two tags reach the stream.
                        CDebugUtil.printMethod(true);
                        break;
                    }
                    case CVariable.WRITE_ALL: {
                        outStream.writeUTF(this.dataName);
                        outStream.writeUTF(this.dataEcuac);
                        // The screen is stored as text: the CMiscLang.current label for -1,
                        // otherwise the number. streamRead parses it back with -1 passed as the
                        // default.
                        outStream.writeUTF((this.dataScreen == -1) ? CMiscLang.current : CDouble.toString(this.dataScreen));
                        outStream.writeUTF(this.dataValores.get(0).toString());
                        outStream.writeBoolean(this.dataIsFijo);
                        // Fills the slot that streamRead stores in old_isVisibleAlumno.
                        outStream.writeBoolean(true); //inMostrar
                        outStream.writeUTF(this.dataUds);
                        break;
                    }
                    case CVariable.WRITE_ONLY_NAME: {
                        outStream.writeUTF(this.dataName);
                        // The name-only modes blank the equation and write the variable as fixed,
                        // keeping name and units. WRITE_ONLY_NAME also blanks the value.
                        outStream.writeUTF(""); //No le damos ecuación.
                        outStream.writeUTF(CMiscLang.current); //toDo: ARREGLAR ESTO QUE ES PARA ECUACIONES
                        outStream.writeUTF("");
                        outStream.writeBoolean(true);
                        outStream.writeBoolean(true);
                        outStream.writeUTF(this.dataUds);
                        break;
                    }
                    case CVariable.WRITE_ONLY_NAME_VALUES: {
                        outStream.writeUTF(this.dataName);
                        outStream.writeUTF(""); //No le damos ecuación.
                        outStream.writeUTF(CMiscLang.current); //toDo: ARREGLAR ESTO QUE ES PARA ECUACIONES
                        outStream.writeUTF(this.dataValores.get(0).toString());
                        outStream.writeBoolean(true);
                        outStream.writeBoolean(true);
                        outStream.writeUTF(this.dataUds);
                        break;
                    }
                }
                outStream.writeInt(5602);
                break;
            }
            case 102: {
                // Layout 5604 adds the type, the tolerance and the full value list preceded by its
                // count.
                outStream.writeInt(5604);
                switch (inTipoWrite) {
                    case CVariable.WRITE_NONE: {
                        CDebugUtil.printMethod(true);
                        break;
                    }
                    case CVariable.WRITE_ALL: {
                        outStream.writeInt(this.dataTipoValores);
                        outStream.writeUTF(this.dataName);
                        outStream.writeUTF(this.dataEcuac);
                        outStream.writeInt(this.dataScreen);
                        outStream.writeBoolean(this.dataToleranciaIsPerc);
                        outStream.writeDouble(this.dataToleranciaValue);
                        // The count comes before the values so that streamRead knows how many
                        // strings to read.
                        outStream.writeInt(this.dataValores.size());
                        for (int i = 0; i < this.dataValores.size(); i++) {
                            outStream.writeUTF(this.dataValores.get(i).toString());
                        }
                        outStream.writeBoolean(this.dataIsFijo);
                        outStream.writeUTF(this.dataUds);
                        break;
                    }
                    case CVariable.WRITE_ONLY_NAME: {
                        // Keeps the type and slot count but writes an empty string per slot, no
                        // equation, screen -1, a percentage tolerance of 0 and fixed true.
                        outStream.writeInt(this.dataTipoValores);
                        outStream.writeUTF(this.dataName);
                        outStream.writeUTF(""); //No le damos ecuación.
                        outStream.writeInt(-1); //No le damos screen
                        outStream.writeBoolean(true);
                        outStream.writeDouble(0);
                        outStream.writeInt(this.dataValores.size());
                        for (int i = 0; i < this.dataValores.size(); i++) {
                            outStream.writeUTF("");
                        }
                        outStream.writeBoolean(true);
                        outStream.writeUTF(this.dataUds);
                        break;
                    }
                    case CVariable.WRITE_ONLY_NAME_VALUES: {
                        // Same as the name-only mode but with the real values.
                        outStream.writeInt(this.dataTipoValores);
                        outStream.writeUTF(this.dataName);
                        outStream.writeUTF(""); //No le damos ecuación.
                        outStream.writeInt(-1); //No le damos screen
                        outStream.writeBoolean(true);
                        outStream.writeDouble(0);
                        outStream.writeInt(this.dataValores.size());
                        for (int i = 0; i < this.dataValores.size(); i++) {
                            outStream.writeUTF(this.dataValores.get(i).toString());
                        }
                        outStream.writeBoolean(true);
                        outStream.writeUTF(this.dataUds);
                        break;
                    }
                }
                outStream.writeInt(5604);
                break;
            }
            case 103: {
                // Layout 5605 adds the shown flag right after the fixed flag.
                outStream.writeInt(5605);
                switch (inTipoWrite) {
                    case CVariable.WRITE_NONE: {
                        CDebugUtil.printMethod(true);
                        break;
                    }
                    case CVariable.WRITE_ALL: {
                        outStream.writeInt(this.dataTipoValores);
                        outStream.writeUTF(this.dataName);
                        outStream.writeUTF(this.dataEcuac);
                        outStream.writeInt(this.dataScreen);
                        outStream.writeBoolean(this.dataToleranciaIsPerc);
                        outStream.writeDouble(this.dataToleranciaValue);
                        outStream.writeInt(this.dataValores.size());
                        for (int i = 0; i < this.dataValores.size(); i++) {
                            outStream.writeUTF(this.dataValores.get(i).toString());
                        }
                        outStream.writeBoolean(this.dataIsFijo);
                        outStream.writeBoolean(this.dataIsShow);
                        outStream.writeUTF(this.dataUds);
                        break;
                    }
                    case CVariable.WRITE_ONLY_NAME: {
                        outStream.writeInt(this.dataTipoValores);
                        outStream.writeUTF(this.dataName);
                        outStream.writeUTF(""); //No le damos ecuación.
                        outStream.writeInt(-1); //No le damos screen
                        outStream.writeBoolean(true);
                        outStream.writeDouble(0);
                        outStream.writeInt(this.dataValores.size());
                        for (int i = 0; i < this.dataValores.size(); i++) {
                            outStream.writeUTF("");
                        }
                        outStream.writeBoolean(true);
                        // The stripped modes always write the variable as not shown.
                        outStream.writeBoolean(false); //No se muestra.
                        outStream.writeUTF(this.dataUds);
                        break;
                    }
                    case CVariable.WRITE_ONLY_NAME_VALUES: {
                        outStream.writeInt(this.dataTipoValores);
                        outStream.writeUTF(this.dataName);
                        outStream.writeUTF(""); //No le damos ecuación.
                        outStream.writeInt(-1); //No le damos screen
                        outStream.writeBoolean(true);
                        outStream.writeDouble(0);
                        outStream.writeInt(this.dataValores.size());
                        for (int i = 0; i < this.dataValores.size(); i++) {
                            outStream.writeUTF(this.dataValores.get(i).toString());
                        }
                        outStream.writeBoolean(true);
                        outStream.writeBoolean(false); //No se muestra.
                        outStream.writeUTF(this.dataUds);
                        break;
                    }
                }
                outStream.writeInt(5605);
                break;
            }
            case 104: {
                // Same tag and layout as version 103.
                outStream.writeInt(5605);
                switch (inTipoWrite) {
                    case CVariable.WRITE_NONE: {
                        CDebugUtil.printMethod(true);
                        break;
                    }
                    case CVariable.WRITE_ALL: {
                        outStream.writeInt(this.dataTipoValores);
                        outStream.writeUTF(this.dataName);
                        outStream.writeUTF(this.dataEcuac);
                        outStream.writeInt(this.dataScreen);
                        outStream.writeBoolean(this.dataToleranciaIsPerc);
                        outStream.writeDouble(this.dataToleranciaValue);
                        outStream.writeInt(this.dataValores.size());
                        for (int i = 0; i < this.dataValores.size(); i++) {
                            outStream.writeUTF(this.dataValores.get(i).toString());
                        }
                        outStream.writeBoolean(this.dataIsFijo);
                        outStream.writeBoolean(this.dataIsShow);
                        outStream.writeUTF(this.dataUds);
                        break;
                    }
                    case CVariable.WRITE_ONLY_NAME: {
                        outStream.writeInt(this.dataTipoValores);
                        outStream.writeUTF(this.dataName);
                        outStream.writeUTF(""); //No le damos ecuación.
                        outStream.writeInt(-1); //No le damos screen
                        outStream.writeBoolean(true);
                        outStream.writeDouble(0);
                        outStream.writeInt(this.dataValores.size());
                        for (int i = 0; i < this.dataValores.size(); i++) {
                            outStream.writeUTF("");
                        }
                        outStream.writeBoolean(true);
                        outStream.writeBoolean(false); //No se muestra.
                        outStream.writeUTF(this.dataUds);
                        break;
                    }
                    case CVariable.WRITE_ONLY_NAME_VALUES: {
                        outStream.writeInt(this.dataTipoValores);
                        outStream.writeUTF(this.dataName);
                        outStream.writeUTF(""); //No le damos ecuación.
                        outStream.writeInt(-1); //No le damos screen
                        outStream.writeBoolean(true);
                        outStream.writeDouble(0);
                        outStream.writeInt(this.dataValores.size());
                        for (int i = 0; i < this.dataValores.size(); i++) {
                            outStream.writeUTF(this.dataValores.get(i).toString());
                        }
                        outStream.writeBoolean(true);
                        outStream.writeBoolean(false); //No se muestra.
                        outStream.writeUTF(this.dataUds);
                        break;
                    }
                }
                outStream.writeInt(5605);
                break;
            }
            case 105: {
                // Same tag and layout as versions 103 and 104.
                outStream.writeInt(5605);
                switch (inTipoWrite) {
                    case CVariable.WRITE_NONE: {
                        CDebugUtil.printMethod(true);
                        break;
                    }
                    case CVariable.WRITE_ALL: {
                        outStream.writeInt(this.dataTipoValores);
                        outStream.writeUTF(this.dataName);
                        outStream.writeUTF(this.dataEcuac);
                        outStream.writeInt(this.dataScreen);
                        outStream.writeBoolean(this.dataToleranciaIsPerc);
                        outStream.writeDouble(this.dataToleranciaValue);
                        outStream.writeInt(this.dataValores.size());
                        for (int i = 0; i < this.dataValores.size(); i++) {
                            outStream.writeUTF(this.dataValores.get(i).toString());
                        }
                        outStream.writeBoolean(this.dataIsFijo);
                        outStream.writeBoolean(this.dataIsShow);
                        outStream.writeUTF(this.dataUds);
                        break;
                    }
                    case CVariable.WRITE_ONLY_NAME: {
                        outStream.writeInt(this.dataTipoValores);
                        outStream.writeUTF(this.dataName);
                        outStream.writeUTF(""); //No le damos ecuación.
                        outStream.writeInt(-1); //No le damos screen
                        outStream.writeBoolean(true);
                        outStream.writeDouble(0);
                        outStream.writeInt(this.dataValores.size());
                        for (int i = 0; i < this.dataValores.size(); i++) {
                            outStream.writeUTF("");
                        }
                        outStream.writeBoolean(true);
                        outStream.writeBoolean(false); //No se muestra.
                        outStream.writeUTF(this.dataUds);
                        break;
                    }
                    case CVariable.WRITE_ONLY_NAME_VALUES: {
                        outStream.writeInt(this.dataTipoValores);
                        outStream.writeUTF(this.dataName);
                        outStream.writeUTF(""); //No le damos ecuación.
                        outStream.writeInt(-1); //No le damos screen
                        outStream.writeBoolean(true);
                        outStream.writeDouble(0);
                        outStream.writeInt(this.dataValores.size());
                        for (int i = 0; i < this.dataValores.size(); i++) {
                            outStream.writeUTF(this.dataValores.get(i).toString());
                        }
                        outStream.writeBoolean(true);
                        outStream.writeBoolean(false); //No se muestra.
                        outStream.writeUTF(this.dataUds);
                        break;
                    }
                }
                outStream.writeInt(5605);
                break;
            }
            default: {
                // Unknown stream versions abort the write with the class name in the message.
                throw new IOException(CLang.version + CLang.getPar(this.getClass().getName(), false));
            }
        }
    }

    //------------------
    //-- stream read? --
    //------------------
    private void streamRead(CFileObjectInputStream inStream, CVariableList inCVariableList) throws Exception {
        // The first int is the layout tag, which picks the branch below.
        int auxVersion = inStream.readInt();
        int auxVersion2 = -1;

        // This runs from the constructor while the fields still hold their defaults. It resets to
        // screen -1, type 0, an empty value list and a percentage tolerance of 0. The branches
        // append values to that empty list, and any field a branch never reads keeps these resets.
        this.init(inCVariableList, null, this.dataScreen > 0, this.dataTipoValores, this.dataValores.size(), null);

        switch (auxVersion) {
            case 5600: {
                // Layouts 5600 to 5602 always hold a number variable with a single value.
                this.dataTipoValores = CVariable.VAR_DOUBLE;
                this.dataName = inStream.readUTF();
                this.dataEcuac = inStream.readUTF();
                this.dataScreen = inStream.readInt();
                // A stored screen 0 is read as screen 1.
                if (this.dataScreen == 0) {
                    this.dataScreen = 1;
                }

                this.dataValores.add(inStream.readUTF());
                // The fixed flag must still be read to keep the stream aligned, but two lines
                // below the variable is made fixed anyway.
                this.dataIsFijo = inStream.readBoolean();
                // The shown flag of old layouts is kept only in old_isVisibleAlumno.
                this.old_isVisibleAlumno = inStream.readBoolean() ? Boolean.TRUE : Boolean.FALSE; //cuando se carga
                this.dataIsFijo = true; //simple old-versions.
                // Layout 5600 has no units field.
                this.dataUds = "";
                //auxversion para comprobar que acaba correctamente
                auxVersion2 = inStream.readInt();
                break;
            }
            case 5601: {
                this.dataTipoValores = CVariable.VAR_DOUBLE;
                this.dataName = inStream.readUTF();
                this.dataEcuac = inStream.readUTF();
                this.dataScreen = inStream.readInt();
                if (this.dataScreen == 0) {
                    this.dataScreen = 1;
                }
                this.dataValores.add(inStream.readUTF());
                this.dataIsFijo = inStream.readBoolean();
                this.old_isVisibleAlumno = inStream.readBoolean() ? Boolean.TRUE : Boolean.FALSE; //cuando se carga
                this.dataIsFijo = true; //simple old-versions.
                // Layout 5601 adds units after the two flags.
                this.dataUds = inStream.readUTF();
                //auxversion para comprobar que acaba correctamente
                auxVersion2 = inStream.readInt();
                break;
            }
            case 5602: {
                this.dataTipoValores = CVariable.VAR_DOUBLE;
                this.dataName = inStream.readUTF();
                this.dataEcuac = inStream.readUTF();
                // Layout 5602 stores the screen as text, parsed as an int with -1 passed as the
                // default. A stored 0 again becomes 1.
                this.dataScreen = CDouble.valueIntOf(inStream.readUTF(), -1);
                if (this.dataScreen == 0) {
                    this.dataScreen = 1;
                }
                this.dataValores.add(inStream.readUTF());
                this.dataIsFijo = inStream.readBoolean();
                this.old_isVisibleAlumno = inStream.readBoolean() ? Boolean.TRUE : Boolean.FALSE; //cuando se carga
                this.dataIsFijo = true; //simple old-versions.
                this.dataUds = inStream.readUTF();
                auxVersion2 = inStream.readInt();
                break;
            }
            case 5603: {
                // Layout 5603 starts with a boolean that is read and discarded so that the
                // following fields line up.
                inStream.readBoolean(); //Valor antiguo que se ignora.
                this.dataTipoValores = inStream.readInt();
                this.dataName = inStream.readUTF();
                this.dataEcuac = inStream.readUTF();
                this.dataScreen = inStream.readInt();
                if (this.dataScreen == 0) {
                    this.dataScreen = 1;
                }
                // Layout 5603 tolerances are always percentages, and a stored 0 becomes 0.50.
                this.dataToleranciaIsPerc = true;
                this.dataToleranciaValue = inStream.readDouble();
                if (this.dataToleranciaValue == 0) {
                    this.dataToleranciaValue = 0.50;
                }
                int auxNumValores = inStream.readInt();
                for (int i = 0; i < auxNumValores; i++) {
                    this.dataValores.add(inStream.readUTF());
                }
                this.dataIsFijo = inStream.readBoolean();
                this.dataUds = inStream.readUTF();
                auxVersion2 = inStream.readInt();
                break;
            }
            case 5604: {
                // Layout 5604 stores the tolerance kind explicitly and keeps a screen of 0 as
                // read.
                this.dataTipoValores = inStream.readInt();
                this.dataName = inStream.readUTF();
                this.dataEcuac = inStream.readUTF();
                this.dataScreen = inStream.readInt();
                this.dataToleranciaIsPerc = inStream.readBoolean();
                this.dataToleranciaValue = inStream.readDouble();
                int auxNumValores = inStream.readInt();
                for (int i = 0; i < auxNumValores; i++) {
                    this.dataValores.add(inStream.readUTF());
                }
                this.dataIsFijo = inStream.readBoolean();
                this.dataUds = inStream.readUTF();
                auxVersion2 = inStream.readInt();
                break;
            }
            case 5605: {
                this.dataTipoValores = inStream.readInt();
                this.dataName = inStream.readUTF();
                this.dataEcuac = inStream.readUTF();
                this.dataScreen = inStream.readInt();
                this.dataToleranciaIsPerc = inStream.readBoolean();
                this.dataToleranciaValue = inStream.readDouble();
                int auxNumValores = inStream.readInt();
                for (int i = 0; i < auxNumValores; i++) {
                    this.dataValores.add(inStream.readUTF());
                }
                this.dataIsFijo = inStream.readBoolean();
                // Layout 5605 differs from 5604 only by this shown flag.
                this.dataIsShow = inStream.readBoolean();
                this.dataUds = inStream.readUTF();
                auxVersion2 = inStream.readInt();
                break;
            }
            default: {
                // An unknown tag reads nothing more and leaves -1 as the end tag.
                auxVersion2 = -1;
                break;
            }
        }

        // The start tag, the end tag and the newest layout 5605 are handed to the stream's
        // checkVersion once reading stops.
        inStream.checkVersion(this, auxVersion, auxVersion2, 5605);
    }

    //==========================
    //== Old Versions / Temp ==
    //==========================
    public void old_setNameRaw(String inName) {
        // Sets the name as given, skipping normalisation, the character and duplicate checks, and
        // the event.
        this.dataName = inName;
    }

    //==========================
    //== Interface CVariableShowListener ==
    //==========================
    public static interface CVariableShowListener {

        /**
         * The callback receives only the variable concerned.
         */
        void actionCVariableShow(CVariable inVariable);
    }
}
