package obrovik;

import java.io.IOException;
import java.util.ArrayList;

import obrovik.calculator.CCalculatorUtil;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;
import tgui.util.CDouble;

import ralvofen.file.CFileObjectInputStream;

/**
 * Lista (clase de datos) de CVariables<br>
 * Notifica sus cambios a través de sus CVariableListListener<br>
 */
public class CVariableList implements CVariable.CVariableListener, CCalculatorUtil.CCalculatorGetter{
	//Constantes informativas y/o de streaming
	public static final boolean isDebugLayoutTablas = false;
	/**
	 * List types. isMultiVariante() is false only for LIST_STUD; every other value, including
	 * unknown ones, counts as multi-variant.
	 */
	public final static int LIST_STUD = 1, LIST_PROF = 2, LIST_ENUN = 3, LIST_PREG = 4;
	//Datos
	private int dataTipo = LIST_STUD;                          //LIST_xxx
	private int dataNumVariantes = 1;
	private ArrayList<CVariable> dataVbles = new ArrayList<>();
	private ArrayList<CVariableListListener> listaListeners = new ArrayList<>();
	private CVariableListUpdater varUpdater;
	private boolean isChanging = false;

	/**
	 * Construye la lista (inicialmente vacia), del tipo y usando un updater (si es nulo, uno nuevo)<br>
	 * La lista se registra en el updater.
	 * @param inTipoLista
	 * @param inUpdater
	 */
	public CVariableList(int inTipoLista, CVariableListUpdater inUpdater) {
		dataTipo = inTipoLista;
		dataNumVariantes = 1;
		// A null updater gets a private one. Lists sharing an updater share name uniqueness
		// checks, renames and recalculation.
		varUpdater = inUpdater==null? new CVariableListUpdater(): inUpdater;
		// The list registers itself so the updater can read its variables directly.
		varUpdater.addCVariableList(this);
	}//constructor(tipo)

	/**
	 * Each variable's listener is detached before clearing so removed variables stop notifying
	 * this list. No event is fired.
	 */
	public void init() {
		dataNumVariantes = 1;
		for(int i=0; i<dataVbles.size(); i++) {
			CVariable valor = getVariable(i);
			valor.removeCVariableListener(this);
		}
		dataVbles.clear();
	}

	/**
	 * dataTipo is copied before getNewVar() runs, so new variables follow the source list's type.
	 * When inCreateNewVars is false, both lists hold the same CVariable instances.
	 * addVariable(..., false) silently skips any variable whose name is already used in the
	 * updater. No events or recalculation are triggered.
	 */
	public void copiar(CVariableList inList, boolean inCreateNewVars) {
		if(inList==this) return;
		dataTipo = inList.dataTipo;
		dataNumVariantes = inList.dataNumVariantes;
		for(int i=0; i<dataVbles.size(); i++) {
			getVariable(i).removeCVariableListener(this);
		}
		dataVbles.clear();
		for(int i=0; i<inList.getNumVars(); i++) {
			CVariable auxVar;
			if(inCreateNewVars) {
				auxVar = getNewVar(false);
				auxVar.copiar(inList.getVariable(i));
			}else {
				auxVar = inList.getVariable(i);
			}
			addVariable(i, auxVar, false);
		}
	}

	//ActionEvent
	public void fireActionCVariableList(boolean isVblesAddedRemovedDeltas, CVariable inSourceVariable, String inOldName) {
		if(isChanging) return;
		for(int i=0; i<listaListeners.size(); i++) {
			listaListeners.get(i).actionCVariableList(this, isVblesAddedRemovedDeltas, inSourceVariable, inOldName);
		}
	}
	public void addCVariableListListener(CVariableListListener inListener) {
		listaListeners.add(inListener);
	}
	public void removeCVariableListListener(CVariableListListener inListener) {
		listaListeners.remove(inListener);
	}

	@Override
	public void actionCVariable(CVariable inVariable, boolean inRecalc, String inOldName) {
		if(isChanging) return;
		// Renames are pushed into the equations of every list before any listener runs.
		if(inVariable!=null && inOldName!=null)	varUpdater.doChangeName(inOldName, inVariable.getNombre());
		// The case recalc with no variable and no old name gets no event here, because
		// doUpdateValuesVariables() below fires a value event on every list.
		if(!(inRecalc && inVariable==null && inOldName==null)) {
			fireActionCVariableList(false, inVariable, inOldName);
		}
		// Recalculation runs after listeners have seen the change.
		if(inRecalc) varUpdater.doUpdateValuesVariables();
	}

	/**
	 * @return Si las variables gestionadas por esta lista tendrían multiples valores por variable
	 */
	public boolean isMultiVariante() {
		switch(dataTipo) {
		case LIST_STUD: return false;
		case LIST_ENUN: 
		case LIST_PROF: 
		case LIST_PREG: return true;
		default: return true;
		}
	}
	public int getTipoList() {
		return dataTipo;
	}
	public String getTipoDescription(boolean inLongName) {
		return getTipoDescription(dataTipo, inLongName);
	}
	public static String getTipoDescription(int inTipo, boolean inLongName) {
		switch(inTipo) {
		// Both branches use the same text for this type.
		case LIST_STUD: return inLongName? CEvalLang.vbles : CEvalLang.vbles;
		case LIST_PROF: return inLongName? CEvalLang.ejerVarsAux: CEvalLang.ejerVarsAux_mini;
		case LIST_ENUN: return inLongName? CEvalLang.enunVars : CEvalLang.enun;
		case LIST_PREG: return inLongName? CEvalLang.pregsAndSols : CEvalLang.pregs;
		default: return "---";
		}
	}

	@Override
	public CVariableListUpdater getRefresher() {
		return varUpdater;
	}

	/**
	 * @return El numero de variables presentes en esta lista
	 */
	public int getNumVars() {
		return dataVbles.size();
	}
	/**
	 * @return El numero de variantes que tienen las variables en esta lista
	 */
	public int getNumVariantes() {
		return dataNumVariantes;
	}
	/**
	 * Ajusta el tamaño de valores de cada variable al nuevo numero de variantes. Lanza un evento de estructura en esta lista
	 */
	public void setNumVariantes(int inNumVariantes) {
		// An unchanged count returns early, with no event.
		if(dataNumVariantes==inNumVariantes) return;
		dataNumVariantes = inNumVariantes;
		// Variables are resized without their own events. A single structure event follows.
		for(int i=0; i<dataVbles.size(); i++) {
			CVariable variable = dataVbles.get(i);
			variable.setValoresSize(dataNumVariantes, false);
		}
		fireActionCVariableList(true, null, null);
	}

	/**
	 * @return La variable en el indice inIndex
	 */
	public CVariable getVariable(int inIndex) {
		return dataVbles.get(inIndex);
	}
	/**
	 * @return Referencia al arrayList de variables en la lista (no es una copia)
	 */
	public ArrayList<CVariable> getVariables(){
		// The updater iterates this live list for name checks and recalculation.
		return dataVbles;
	}
	/**
	 * Añade la variable a la lista, lanzando los eventos correspondientes.<br>
	 * @param inIndex : inIndex<0 ó inIndex>=vbles.size(): Se colocará en la última posición
	 * @param inVariable : Si es nula, ya está en la lista o su nombre ya existe, no se añade
	 * @return La propia variable, o null si no se añadió
	 */
	public CVariable addVariable(int inIndex, CVariable inVariable) {
		return addVariable(inIndex, inVariable, true);
	}
	/**
	 * Rejected when the variable is null, already present, or its name is null, empty or used by
	 * another variable in any list of the updater. The variable itself does not count as a clash.
	 */
	public CVariable addVariable(int inIndex, CVariable inVariable, boolean fireEvent) {
		if(inVariable==null) {
			return null;
		}else if(dataVbles.contains(inVariable)) {
			return null;
		}else if(varUpdater.containsVarName(inVariable.getNombre(), inVariable)) {
			return null;
		}
		// Values are sized to this list's variant count before insertion.
		inVariable.setValoresSize(getNumVariantes(), false);
		int auxIndex = inIndex;
		// Out-of-range indexes append. For example, -1 or size() with 3 variables both insert at
		// 3.
		if(auxIndex<0 || auxIndex>=dataVbles.size()) auxIndex = dataVbles.size();
		dataVbles.add(auxIndex, inVariable);
		inVariable.addCVariableListener(this);
		if(fireEvent) {
			// With a null old name there is no rename. Listeners get a value event and everything
			// is recalculated, then a structure event follows.
			actionCVariable(inVariable, true, null);
			fireActionCVariableList(true, null, null);
		}
		return inVariable;
	}

	/**
	 * Elimina la variable de la lista
	 * @param inIndexUser int: Indice correspondiente
	 * @param fireEvent boolean
	 */
	public void removeVariable(int inIndexUser, boolean fireEvent) {
		removeVariable(getVariable(inIndexUser), fireEvent);
	}
	/**
	 * Elimina la variable de la lista
	 * @param inVar CVariable
	 * @param inFireEvent boolean
	 */
	public void removeVariable(CVariable inVar, boolean inFireEvent) {
		// A variable not found in the list is only reported. Its listener is left as it is.
		if(!dataVbles.remove(inVar)) {
			CDebugUtil.printMethod(getTipoDescription(true) + ": " + inVar.getNombre(), true);
			return;
		}
		inVar.removeCVariableListener(this);
		if(inFireEvent) {
			// Values are recalculated before the structure event, so listeners see updated values.
			varUpdater.doUpdateValuesVariables();
			fireActionCVariableList(true, null, null);
		}
	}//rmVar()

	/**
	 * Dado el nombre, busca la ubicación de la CVariable a la que corresponde
	 * @param inVarName
	 * @return El índice de la variable en vbles que corresponde al nombre; -1 si no existe ninguno o inVarName es nulo
	 */
	public int getIndexByVarName(String inVarName) {
		if(inVarName==null) return -1;
		for(int i=0; i<dataVbles.size(); i++) {
			CVariable valor = getVariable(i);
			if(valor.getNombre().equals(inVarName)) return i;
		}
		return -1;
	}

	/**
	 * @return Si alguna variable tiene errores en sus valores
	 */
	public boolean isErrorInValues() {
		for(int i=0; i<dataVbles.size(); i++) {
			CVariable valor = dataVbles.get(i);
			if(valor.isErrorInValues()) return true;
		}//for i
		return false;
	}

	/**
	 * @return True si TODAS las variables contenidas en list tienen isFixed()==true. False si al menos una tiene isFixed()==false
	 */
	public boolean isFixedAll() {
		for(int i=0; i<dataVbles.size(); i++) {
			CVariable valor = dataVbles.get(i);
			if(!valor.isFixed()) return false;
		}//for i
		return true;
	}

	/**
	 * Establece el isFixed de todas las variables contenidas en la lista
	 * LLama SIEMPRE a actionCVariable()
	 * @param in_isFixed
	 */
	public void setFixedAll(boolean in_isFixed) {
		// Variables are changed without individual events. The single actionCVariable call
		// notifies listeners once, without rename or recalculation.
		for(int i=dataVbles.size()-1; i>=0; i--) {
			CVariable variable = getVariable(i);
			variable.setFixed(in_isFixed, false);
		}//for i
		actionCVariable(null, false, null);
	}

	/**
	 * @param inIndexValor: Índice del valor (0 si es la primera variante)
	 * @param inIsDescription Para decidir si el titulo usa el texto largo (true) o el corto (false)
	 * @return el título de la columna del valor
	 */
	public String getTitleValor(int inIndexValor, boolean inIsDescription) {
		switch(dataTipo){
		
		// LIST_PREG, LIST_ENUN and LIST_PROF produce the same title. For example, index 0 gives
		// the variant text followed by ".1".
		case LIST_PREG:
		  {
		      String auxStr = CDouble.toString(1 + inIndexValor); // +1 para numerar desde 1
		      return (inIsDescription? CEvalLang.ejerVariante: CEvalLang.ejerVariante_mini) + "." + auxStr;
		  }
		case LIST_ENUN: 
		case LIST_PROF: 
		  {
		      String auxStr = CDouble.toString(1 + inIndexValor); // +1 para numerar desde 1
		      return (inIsDescription? CEvalLang.ejerVariante: CEvalLang.ejerVariante_mini) + "." + auxStr;
		  }
		  
		// A single-value list has one unnumbered column.
		case LIST_STUD: return CEvalLang.valor;
		  
		default:
		  {
		      String auxStr = CDouble.toString(1 + inIndexValor); // +1 para numerar desde 1
		      return CEvalLang.valor + " " + auxStr; //Esto no deberia salir...
		  }
		}//switch
	}//getTitleValor


	/**
	 * @return una nueva CVariable en función de dataTipo
	 */
	public CVariable getNewVar(boolean inAddToList) {
		String auxName = null;
		boolean auxIsMultiVariante;
		int auxTipoValores;
		switch(dataTipo){
		case LIST_PREG: 
			auxIsMultiVariante = true; 
			auxTipoValores = 2;
			// The int sum is computed before string concatenation. With 2 variables this gives
			// "3)". Other types pass a null name.
			auxName = 1+getNumVars() + ")";
			break;
		case LIST_ENUN: 
		case LIST_PROF: 
			auxIsMultiVariante = true; 
			auxTipoValores = 2;
			break;
		case LIST_STUD: 
			auxIsMultiVariante = false; 
			auxTipoValores = 2;
			break;
		default:
			auxIsMultiVariante = false; 
			auxTipoValores = 2;
			break;
		}
		// The new variable is created with the list's current variant count.
		CVariable auxVar = new CVariable(this, auxName, auxIsMultiVariante, auxTipoValores, dataNumVariantes, CVariable.DEFAULT_TOLERANCIA);
		if(inAddToList) addVariable(dataVbles.size(), auxVar);
		return auxVar;
	}

	/**
	 * @param inNames must != null
	 * @param inValues may be null
	 */
	@Override
	public void addCalculatorNamesValues(int inNumValoresPerName, int inNumStepsPerVariante, ArrayList<String> inNames, ArrayList<String[]> inValues) {
		// One name is added per variable. When inValues is given, one value array is added per
		// variable, in list order.
		int auxNumVars = getNumVars();
		for(int auxIndexVar = 0; auxIndexVar<auxNumVars; auxIndexVar++) {
			CVariable auxVar = getVariable(auxIndexVar);
			inNames.add(auxVar.getNombre());
			if(inValues!=null) {
				String[] auxValores = auxVar.getDataValores();
				// A length mismatch expands each variant's value over its steps using slot step +
				// variante*steps, where steps comes from the updater. For example, 2 variants, 3
				// steps and 6 slots turn [a,b] into [a,a,a,b,b,b]. Unreached slots stay "".
				if(auxValores.length!=inNumValoresPerName) {
					int auxNumStepsPerVariante = varUpdater.getNumStepsPerVariante();
					String[] auxNew = new String[inNumValoresPerName];
					for(int k=inNumValoresPerName-1; k>=0; k--) {
						auxNew[k] = "";
					}
					for(int auxVariante = 0; auxVariante<dataNumVariantes; auxVariante++) {
						String auxStr = auxValores[auxVariante];
						for(int auxStep=0; auxStep<auxNumStepsPerVariante; auxStep++) {
							int aux = auxStep + auxVariante*auxNumStepsPerVariante;
							if(aux<inNumValoresPerName) {
								auxNew[aux] = auxStr;
							}
							else {
								// Setting both counters ends both loops once the target array is
								// full.
								auxStep = auxNumStepsPerVariante;	//Force end break
								auxVariante = dataNumVariantes;		//Force end break
							}
						}
					}
					inValues.add(auxNew);
				}
				else {
					// The variable's own array is added when the length already matches.
					inValues.add(auxValores);
				}
			}
		}
	}
	
	//===============================================================================================================================
	//===============================================================================================================================
	//========================================================== STREAMING ==========================================================
	//===============================================================================================================================
	//===============================================================================================================================
	
	/**
	 * @param outStream Imprime el código de versión, dataNumVariantes, getNumVars() y cada Vbl individualmente
	 * @throws IOException 
	 */
	public void streamWrite(CObjectOutputStream outStream) throws IOException {
		// Writes with tipo 1.
		streamWrite(outStream, 1);
	}public void streamWrite(CObjectOutputStream outStream, int outTipoWrite) throws IOException {
		// Layout: marker, variant count (absent in 101), variable count, variables, then the same
		// marker again. Version 101 uses marker 5500 and 102 to 105 use 5501. streamRead expects
		// this layout.
		switch(outStream.getVersion()) {
		  case 101://only streamWrite()
			outStream.writeInt(5500);
			// Tipo 0 writes a count of 0 and no variables.
			if(outTipoWrite!=0){
				int auxInt = dataVbles.size();
				outStream.writeInt(auxInt);
				for(int i=0; i<auxInt; i++){
					CVariable auxVar = dataVbles.get(i);
					auxVar.streamWrite(outStream, outTipoWrite);
				}
			}else{
				outStream.writeInt(0);
			}
			outStream.writeInt(5500);
			break;
		  case 102://only streamWrite()
		  case 103://only streamWrite()
		  case 104://only streamWrite()
			outStream.writeInt(5501);
			outStream.writeInt(dataNumVariantes);
			if(outTipoWrite!=0){
				int auxInt = dataVbles.size();
				outStream.writeInt(auxInt);
				for(int i=0; i<auxInt; i++){
					CVariable auxVar = dataVbles.get(i);
					auxVar.streamWrite(outStream, outTipoWrite);
				}
			}else{
				outStream.writeInt(0);
			}
			outStream.writeInt(5501);
			break;
		  case 105://only streamWrite()
			outStream.writeInt(5501);
			outStream.writeInt(dataNumVariantes);
			if(outTipoWrite!=0){
				int auxInt = dataVbles.size();
				outStream.writeInt(auxInt);
				for(int i=0; i<auxInt; i++){
					CVariable auxVar = dataVbles.get(i);
					auxVar.streamWrite(outStream, outTipoWrite);
				}
			}else{
				outStream.writeInt(0);
			}
			outStream.writeInt(5501);
			break;
		  default:
			// Unsupported stream versions abort the write.
			throw new IOException(CLang.version + CLang.getPar(getClass().getName(), false));
		}//switch
	}



	//-----------------------------------------------------------------------------
	/**
	 * Lee una lista de variables de inStream.<br>
	 * Borra las variables actuales y reinicia dataNumVariantes, que toma el valor leído
	 * @param inStream, desde donde leemos
	 * @throws Exception (IOException o incluso errores más internos)
	 */
	public void streamRead(CFileObjectInputStream inStream) throws Exception {
		int auxVersion=-1, auxVersion2=-1;
		auxVersion = inStream.readInt();
		// Current variables are cleared before reading. init() resets the variant count to 1.
		init();
		switch(auxVersion) {
		  case 5500: {
			int auxInt = inStream.readInt();
			for(int i=0; i<auxInt; i++) {
				CVariable auxVar = new CVariable(inStream, this);
				// The last variable read decides the count. With zero variables it stays 1.
				dataNumVariantes = auxVar.getValoresSize(); //En este formato el numero de variantes se toma de las variables leídas
				// No events or recalculation fire during loading. Names that clash in the updater
				// are skipped.
				addVariable(getNumVars(), auxVar, false);
			}
			auxVersion2 = inStream.readInt();
			break; }
		  case 5501: {
			// The count is set before variables are added so addVariable() resizes them to it.
			dataNumVariantes = inStream.readInt();
			int auxInt = inStream.readInt();
			for(int i=0; i<auxInt; i++) {
				CVariable auxVar = new CVariable(inStream, this);
				addVariable(getNumVars(), auxVar, false);
			}
			auxVersion2 = inStream.readInt();
			break; }
		  // For an unknown marker nothing more is read, and auxVersion2 stays -1 for the check
		  // below.
		  default: break;
		}//switch
		inStream.checkVersion(this, auxVersion, auxVersion2, 5501);//Comprobaciones...
	}//streamRead(iS)




	/**
	 * The flag is true for structural changes (variables added or removed, variant count changed)
	 * and false for value, name or fixed changes.
	 */
	public interface CVariableListListener{
		void actionCVariableList(CVariableList inList, boolean inIsVblesAddedRemovedDeltas, CVariable inSourceVariable, String inOldName);
	}//interface CVariableListListener

}//class CVariableList
