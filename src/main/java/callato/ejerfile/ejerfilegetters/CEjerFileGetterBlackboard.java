package callato.ejerfile.ejerfilegetters;

/**
 * Lector de los archivos de tabla exportados desde Blackboard.
 *
 */
public class CEjerFileGetterBlackboard extends CEjerFileGetterTable {
	
	/**
	 * Only the type name differs; reading is inherited from CEjerFileGetterTable.
	 */
	@Override
  	public String getEjerFileTipo() {
		return "Blackboard";
	}
}
