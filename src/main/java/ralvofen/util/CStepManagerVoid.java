package ralvofen.util;

/**
 * Gestor de pasos vac&iacute;o, sin funcionalidad.
 */
class CStepManagerVoid implements CEvents.CStepManager {
	/**
	 * A shared empty array, returned on every call so callers never receive null.
	 */
	private String[] titles = new String[0];
	
	@Override public boolean isMultiStepAvailable() {
		return false;
	}
	
	/**
	 * Reports one step even though there are no titles; the selected step is always index 0.
	 */
	@Override public int getNumSteps() {
		return 1;
	}
	
	@Override public String[] getStepTitles() {
		return titles;
	}
	
	@Override public int getNumStepSelected() {
		return 0;
	}
	
	@Override public void duplicateSteps(int[] inSteps, boolean inOnlyLabels) {
		//no se hace nada
	}
	
	@Override public void showStep(int inNumStep, boolean inSaveCurrent, boolean inShowWarning) {
		//no se hace nada
	}
	
	@Override public void doUpdateData() {
		//no se hace nada
	}
} //...CStepManagerVoid
