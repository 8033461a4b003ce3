/*
 * Keeps every CVariableList registered with it and recomputes the values of all their variables
 * together. Lists register themselves when constructed, and step and calculator sources are
 * injected through setGetters and setGetterStepsPerVariante. doUpdateValuesVariables joins the
 * variables of all lists in registration order, gathers distinct calculator getters, asks
 * CVariableUtil.calcularList for one value array per variable, writes the arrays back by offset
 * and then notifies each list.
 */
package obrovik;

import java.util.ArrayList;

import obrovik.calculator.CCalculatorUtil;

import tgui.util.CDebugUtil;

import ralvofen.util.CEvents;

public class CVariableListUpdater{
	//dataVbles
	private CVariableList[] dataLists = new CVariableList[0];
	//getters
	private CCalculatorUtil.CCalculatorManager[] getterCalcManager = new CCalculatorUtil.CCalculatorManager[0];
	private CEvents.CStepManager getterSteps = CEvents.managerStepVoid;
	private CVariableUtil.CVariableGetterStepsPerVariante getterStepsPerVariante = null;
	
	void addCVariableList(CVariableList inList) {
		// Grows the array by one slot, keeping registration order, which doUpdateValuesVariables
		// relies on to map results back.
		CVariableList[] auxLists = new CVariableList[dataLists.length + 1];
		for(int i=dataLists.length-1; i>=0; i--){
			auxLists[i] = dataLists[i];
		}
		auxLists[dataLists.length] = inList;
		dataLists = auxLists;
	}

	/**
	 * @return Whether the step manager has multiple steps available
	 */
	public boolean isMultiStepAvailable(){
		return getterSteps.isMultiStepAvailable();
	}
	public int getNumStepsPerVariante(){
		// A per-variante getter, when set, takes precedence over the step manager's step count.
		return getterStepsPerVariante==null? getterSteps.getNumSteps(): getterStepsPerVariante.getNumStepsPerVariante();
	}
	public int getStepCurrent(){
		return getterSteps.getNumStepSelected();
	}
	
	//Setters of getters
	public void setGetterStepsPerVariante(CVariableUtil.CVariableGetterStepsPerVariante inGetter){
		getterStepsPerVariante = inGetter;
	}
	public CCalculatorUtil.CCalculatorManager[] getCalcManagers() {
		return getterCalcManager;
	}
	public void setGetters(CEvents.CStepManager inStepGetter, CCalculatorUtil.CCalculatorManager[] inCalcs) {
		getterSteps = inStepGetter==null? CEvents.managerStepVoid: inStepGetter;
		getterCalcManager = inCalcs==null? CCalculatorUtil.calcManagerVoid: inCalcs;
	}
	
	/**
	 * @return true if the variable name exists in any list, or if it is null or empty
	 * @param inName
	 * @param inVarToAvoid allowed to have this name
	 */
	public boolean containsVarName(String inName, CVariable inVarToAvoid){
		// Null or empty names count as taken, so addVariable rejects variables with such names.
		if(inName==null || inName.equals("")) return true;
		for(int auxIndexList=dataLists.length-1; auxIndexList>=0; auxIndexList--){
			ArrayList<CVariable> auxList = dataLists[auxIndexList].getVariables();
			for(int auxIndexVar=auxList.size()-1; auxIndexVar>=0; auxIndexVar--){
				CVariable auxVar = auxList.get(auxIndexVar);
				// Compared by identity, so a variable is allowed to keep its own name.
				if(auxVar==inVarToAvoid) continue;
				if(auxVar.getNombre().equals(inName)) return true;
			}
		}
		return false;
	}
	
	public void doChangeName(String inOldName, String inNewName) {
		boolean auxChange = false;
		for(int auxIndexList=dataLists.length-1; auxIndexList>=0; auxIndexList--){
			ArrayList<CVariable> auxList = dataLists[auxIndexList].getVariables();
			for(int auxIndexVar=auxList.size()-1; auxIndexVar>=0; auxIndexVar--){
				CVariable auxVar = auxList.get(auxIndexVar);
				String auxEcuac = auxVar.getEcuacion();
				int auxIndexName = auxEcuac.lastIndexOf(inOldName);
				// Replaces every occurrence, searching backwards from just before the replaced
				// spot; e.g. "a+a" with a→b becomes "a+b", then "b+b", then the search from -1
				// stops.
				while(auxIndexName>=0){
					auxChange = true;
					auxEcuac = auxEcuac.substring(0, auxIndexName) + inNewName + auxEcuac.substring(auxIndexName+inOldName.length());
					auxIndexName = auxEcuac.lastIndexOf(inOldName, auxIndexName-1);
				}
				if(auxChange) auxVar.setEcuacion(auxEcuac, false);
			}
		}
	}
	
	public void doUpdateValuesVariables(){
		int auxNumLists = dataLists.length;
		if(auxNumLists==0) return;
		//debug multivar
		boolean auxIsMultiValor = dataLists[0].isMultiVariante();
		int auxNumVariantes = dataLists[0].getNumVariantes();
		for(int i=0; i<auxNumLists; i++){
			if(auxNumVariantes!=dataLists[i].getNumVariantes()){
				CDebugUtil.printMethod(auxNumVariantes + "≠" + dataLists[i].getNumVariantes(), true);
				return;
			}else if(auxIsMultiValor!=dataLists[i].isMultiVariante()){
				CDebugUtil.printMethod(auxIsMultiValor + "≠" + dataLists[i].isMultiVariante(), true);
				return;
			}
		}
		//ALL vbles in a list
		ArrayList<CVariable> auxVbles = new ArrayList<>();
		for(int i=0; i<auxNumLists; i++){
			auxVbles.addAll(dataLists[i].getVariables());
		}
		//ALL calculators
		ArrayList<CCalculatorUtil.CCalculatorGetter> auxGetters = new ArrayList<>();
		for(int i=0; i<getterCalcManager.length; i++){
			getterCalcManager[i].getCalculatorManagers(auxGetters, null);
		}
		//Remove duplicates (maybe some managers share common calculators)
		for(int i=auxGetters.size()-1; i>=0; i--){
			Object auxCalcGetter = auxGetters.get(i);
			for(int j=i-1; j>=0; j--){
				if(auxCalcGetter==auxGetters.get(j)){
					auxGetters.remove(i);
					j=-1; //force end
				}
			}
		}
		//Update ALL lists
		ArrayList<String[]> auxAllValues = CVariableUtil.calcularList(auxVbles, true, auxNumVariantes, getNumStepsPerVariante(), auxGetters);
		// A null result leaves every value untouched and fires no events.
		if(auxAllValues==null) return;
		// Results come in the order of auxVbles, so each list reads from the offset equal to the
		// variables of the lists before it.
		int auxPreviousVars = 0;
		for(int auxIndexList=0; auxIndexList<auxNumLists; auxIndexList++){
			ArrayList<CVariable> auxVars = dataLists[auxIndexList].getVariables();
			if(dataLists[auxIndexList].isMultiVariante()){
				//multiple values
				for(int i=0; i<auxVars.size(); i++){
					CVariable auxVariable = auxVars.get(i);
					auxVariable.setValores(auxAllValues.get(auxPreviousVars+i), false, false);
				}
			}else{
				//single value
				for(int i=0; i<auxVars.size(); i++){
					CVariable auxVariable = auxVars.get(i);
					// The screen number is 1-based, e.g. 3 reads index 2; 0 or less gives -1,
					// meaning no fixed step.
					int auxScreen = auxVariable.getPantalla() - 1;
					if(auxScreen<0) auxScreen = getterSteps.getNumStepSelected(); //No fixed screen: use the currently selected step
					String auxValor = auxAllValues.get(auxPreviousVars+i)[auxScreen];
					auxVariable.setValor(0, auxValor, false, false);
				}
			}
			auxPreviousVars += auxVars.size();
		}
		// Events fire only after every list is updated, so listeners never see a partially
		// refreshed state.
		for(int auxIndexList=0; auxIndexList<auxNumLists; auxIndexList++){
			dataLists[auxIndexList].fireActionCVariableList(false, null, null);
		}
	}//doUpdateValuesVariables()

}//CVariableListUpdater
