package callato.ejerfile;

import java.awt.Component;

import callato.ejerhist.CEjerHistoryData;
import callato.model.CEjerStudData;
import callato.model.CMeEjerData;

import obrovik.CVariableList;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.util.CDouble;

import ralvofen.awt.COptionPane;
import ralvofen.file.CFile;
import ralvofen.user.CUserStud;
import ralvofen.util.CDate;

/**
 * Estructura de datos que contendrá el archivo a corregir.
 *
 */
public class CEjerFile {
	
	// ---------------------------------------------------------------------------------------------
	//										DATOS
	// ---------------------------------------------------------------------------------------------
	
	/** Archivo del que se obtuvieron los datos. **/
	private CFile dataFile;
	
	/** Datos del problema con sus respectivas respuestas.*/
	private CMeEjerData dataMeEjer;
	
	/** Nota máxima del examen en el archivo original.*/
	private double dataMarkMaxOrig;
	
	/** Nota con la que se quedará el alumno según el archivo (el profesor, normalmente la cambiará). */
	private double dataMarkAccordingFile;
	
	/** Indica si los tiempos de las respuestas están en segundos. */
	private boolean dataIsTimeInSeconds;
	
	
	// ---------------------------------------------------------------------------------------------
	//									CONSTRUCTORES
	// ---------------------------------------------------------------------------------------------
	
	/**
	 * @param inFile
	 */
	public CEjerFile(CFile inFile) {
		// Uses the file name as exercise ID with zero answers. Mark, maximum mark and the seconds
		// flag keep their defaults: 0, 0 and false.
		this(inFile, new CMeEjerData(inFile.getName(), 0));		
	}
	
	/**
	 * @param inFile
	 * @param inMeEjerData
	 */
	public CEjerFile(CFile inFile, CMeEjerData inMeEjerData) {
		// Sets no history entry and no marks. Everything except the file comes from inMeEjerData.
		dataFile = inFile;		
		
		dataMeEjer = inMeEjerData;
	}
	
	/**
	 * @param inFile
	 * @param inMark nota del examen: usar punto decimal y ninguna separación a miles.
	 * 	Si la nota usa coma decimal, igualmente se leerá.
	 * @param inMarkMax nota máxima del examen.
	 */
	public CEjerFile(CFile inFile, String inEjerID, String inMark, double inMarkMax, String inStudID, String inStudName, String inStudFamName, String inStudMail, String inStudGroup, boolean inIsTimeInSeconds){
		// Zero answers are sized here, and the file's last modification time becomes the start
		// date.
		this(inFile, inEjerID, inMark, inMarkMax, 0, inStudID, inStudName, inStudFamName, inStudMail, inStudGroup, inFile.getLastModified(), inIsTimeInSeconds);		
		
	}
	
	/**
	 * Para mandos de respuesta y similares.
	 * @param inFile archivo que contiene datos de todos los estudiantes
	 * @param inSizeAnswers número de preguntas.
	 * @param inStudID id del estudiante
	 * @param inDateStart (normalmente la fecha de modificación del archivo).
	 * @param inEjerIDfromDate si debe ser puesto un nombre según la fecha (true) o simplemente el nombre del archivo.
	 * @param inIsTimeInSeconds si los tiempos de las respuestas están en segundos.
	 */
	public CEjerFile(CFile inFile, int inSizeAnswers, String inStudID, long inDateStart, boolean inEjerIDfromDate, boolean inIsTimeInSeconds) {
		// Mark and student name, family name, mail and group are passed as null, so the mark stays
		// 0. With inEjerIDfromDate the ID is the short exercise label plus the start date in
		// day-hour-minute format; otherwise it is the file name.
		this(inFile, inEjerIDfromDate ? (CEvalLang.ejer_mini+". " + new CDate(CDate.FORMAT_DHM, inDateStart)) : inFile.getName(), null, 0, inSizeAnswers, inStudID, null, null, null, null, inDateStart, inIsTimeInSeconds);		
		
	}
	
	
	/**
	 * @param inFile
	 * @param inDateStart fecha del ejercicio (cuando se comenzó resolver).
	 */
	private CEjerFile(CFile inFile, String inEjerID, String inMark, double inMarkMaxOrig, int inSizeAnswers, String inStudID, String inStudName, String inStudFamName, String inStudMail, String inStudGroup, long inDateStart, boolean inIsTimeInSeconds){
		dataFile = inFile;	
		
		// The answer count fixed here bounds the question indexes later passed to setAnswer.
		dataMeEjer = new CMeEjerData(inEjerID, inSizeAnswers);
		
		// The student fields are filled before the history entry below, which receives this
		// student.
		CUserStud auxStud = dataMeEjer.getStud().getStud();
		auxStud.setID(inStudID, null);
		auxStud.setNameFirst(inStudName);
		auxStud.setNameLast(inStudFamName);
		auxStud.setMail(inStudMail);
		auxStud.setGroup(inStudGroup);		
		
		// Records the opening at inDateStart. getDate reads the date back from this history.
		dataMeEjer.getHist().addDataOpen(auxStud, inDateStart, true);
		
		
		// A null or empty mark leaves dataMarkAccordingFile at 0, which getMarkAccordingFile then
		// returns.
		if(inMark != null && inMark.length() > 0){
			dataMarkAccordingFile = CDouble.valueDoubleOf(inMark, true);
			// Retries with commas turned into dots, so "7,5" reads as 7.5. If the retry also gives
			// NaN, NaN is stored as the mark.
			if(Double.isNaN(dataMarkAccordingFile))//tal vez la nota usa coma decimal.
				dataMarkAccordingFile = CDouble.valueDoubleOf(inMark.replace(",", "."), true);
		} 
		// Stored as given, not rescaled.
		dataMarkMaxOrig = inMarkMaxOrig;	

		dataIsTimeInSeconds = inIsTimeInSeconds;
	}
	
	
	
	// ---------------------------------------------------------------------------------------------
	//									MÉTODOS
	// ---------------------------------------------------------------------------------------------
	
	public void setAnswer(int inNumPreg, String inAnswer, long inDateSave){
		// inNumPreg is the same zero-based index that getStudAnswers reads back. The answer is
		// stored first, then its save time is added to the history with the current question
		// count.
		dataMeEjer.getStud().setAnswer(inNumPreg, inAnswer);
		dataMeEjer.getHist().setAnswerTime(false, inNumPreg, dataMeEjer.getProf().getVarsPreg().getNumVars(), inDateSave, true);//añadir el ítem en el historial.
		
	}
	
	
	public CFile getFile(){
		return dataFile;
	}
	
	
	public double getMarkMaxOrig(){
		return dataMarkMaxOrig;
	}
	
	
	/**
	 * Si se ha puesto la nota en el examen, ésta es la mostrada. De lo contrario será 0.
	 * @return
	 */
	public double getMarkAccordingFile(){
		return dataMarkAccordingFile;
	}
	
	
	
	/**
	 * Fecha del ejercicio según el historial.
	 * @return
	 */
	public long getDate(){
		// Taken from the history, not from the file's modification time.
		return dataMeEjer.getHist().getStartEnd(false);		
	}
	
	/**
	 * Indica si los tiempos de las respuestas están en segundos.
	 * @return
	 */
	public boolean getIsTimeInSeconds(){
		return dataIsTimeInSeconds;
	}
	
	
	public String getEjerID(){
		return dataMeEjer.getConfig().getEjerID();
	}
	
	
	
	public CUserStud getStud(){
		return dataMeEjer.getStud().getStud();
	}
	
	public String getStudID(){
		return dataMeEjer.getStud().getStud().getID();
	}
	
	
	/**
	 * Número de variantes del problema que existen.
	 * @return
	 */
	public int getVariantesSize(){
		return dataMeEjer.getConfig().getVariantesSize();
	}	
	
	/**
	 * Lista de las preguntas.
	 * @return
	 */
	public CVariableList getPreguntas(){		
		return dataMeEjer.getProf().getVarsPreg();
	}
	
	/**
	 * Respuestas del alumno.
	 * @param outAnswers array donde se escribirán las respuestas (si es NULL se crea uno nuevo).
	 * @return
	 */
	public String[] getStudAnswers(String[] outAnswers){
		// When outAnswers is given, its length sets how many answers are copied, not the question
		// count.
		String[] auxAnswers = (outAnswers == null ? new String[getPreguntas().getNumVars()] : outAnswers);
		CEjerStudData auxStudData = dataMeEjer.getStud();
		
		for(int i = auxAnswers.length-1; i>=0; i--)
			auxAnswers[i] = auxStudData.getAnswerAt(i);
		
		return auxAnswers;		
	}
	
	
	public String getStudComment(){
		return dataMeEjer.getStud().getComment();
	}
	
	
	/**
	 * Historial del alumno en el correspondiente examen.
	 * @return
	 */
	public CEjerHistoryData getHistorial(){
		return dataMeEjer.getHist();		
	}
	
	
	/**
	 * Si el examen ya fue realizado y guardado por el estudiante.
	 * @return
	 */
	public boolean isSorteoDone(){
		return dataMeEjer.getConfig().isSorteoDone();
	}
	
	
	
	public boolean getIsSorteoManual(){		
		return dataMeEjer.getConfig().getProtect().getSorteoManual();
	}
	
	public int getSorteoNumero(){
		return dataMeEjer.getConfig().getSorteoNumero();		
	}

	
	/**
	 * Indica si el usuario que está introduciendo la contraseña es quien creó realmente el examen.
	 * La contraseña debe ser la misma que la del examen. Si no lo es se devolverá false y ninguna acción será realizada.
	 * 
	 * @param inPass contraseña a comprobar.
	 * @param inApply si se debe hacer el sorteo a partir de la contraseña proporcionada.
	 * @return
	 */
	public boolean setIsAutor(String inPass, boolean inApply){
		return dataMeEjer.setIsAutor(inPass, inApply);		
	}
	
	
	
	/**
	 * Obtiene el primer examen leído del archivo y comprueba que coincide con el examen a corregir.
	 * La forma de obtenerlo depende del tipo del parser 'inEjerGetterFile' creado. 
	 * @param inParent
	 * @param inFile 
	 * @param inEjerGetterFile tipo de parser que obtendrá los exámenes (alumno y/o corrección).
	 * @param inShowWarning
	 * @param inNameEjer nombre del examen a corregir. Es mostrado al usuario en el caso de falla del número de variantes.
	 * @param inNumVariantes número de variantes de problema que tiene el examen a corregir.
	 * @param inNumPreguntas número de preguntas que tiene el examen a corregir.
	 * @return
	 */
	public static CEjerFile getEjerFile(Component inParent, CFile inFile, CEjerFileGetter inEjerGetterFile, boolean inShowWarning, String inNameEjer, int inNumVariantes, int inNumPreguntas){
		
		// Null means the file could not be read. An empty list is handled below with its own
		// warning.
		CEjerFile[] auxEjerList = inEjerGetterFile.getEjerFile(inFile, inParent, inShowWarning);
		if(auxEjerList == null) {			
			return null;
		}
		
		
		// Only the first exercise in the file is checked and returned; any others are ignored.
		CEjerFile auxEjer = auxEjerList.length > 0 ? auxEjerList[0] : null;//problema a resolver.
		if(auxEjer == null){			
			// This warning is shown even when inShowWarning is false.
			COptionPane.showWarning(inParent, CLang.doc + ": " + inFile.getPathShort(true) + "\n   - " + CLang.getXY(CLang.errorNotExistAll, CEvalLang.ejers));
			return null;
		}
		
		// Both counts must match the exercise being corrected. Variants are checked first, so a
		// file wrong in both reports only the variant mismatch.
		int auxNumPregs = auxEjer.getPreguntas().getNumVars();
		int auxNumVariantes = auxEjer.getVariantesSize();		
		
		
		//comprobamos si coincide con el del proyecto actual.
		if(auxNumVariantes != inNumVariantes) {//es inválido.			
			COptionPane.showWarning(inParent, CLang.actionCancelled + ": " + CEvalLang.getXY(CEvalLang.errorMatchXXX, CEvalLang.ejerVariantes) + "\n   - " + inNameEjer + ": " + inNumVariantes + "\n   - " + CLang.doc + ": " + auxNumVariantes);
			return null;
		}
		
		
		//comprobamos si coincide con el del proyecto actual.
		if(auxNumPregs != inNumPreguntas) {//es inválido.
			COptionPane.showWarning(inParent, CLang.actionCancelled + ": " + CEvalLang.getXY(CEvalLang.errorMatchXXX, CEvalLang.pregs) + "\n   - " + inNameEjer + ": " + inNumPreguntas + "\n   - " + CLang.doc + ": " + auxNumPregs);
			return null;
		}
		
		
		//la clase es válida. 
		if(inEjerGetterFile.getEjerFilePasswordNeeded()){//habrá que comprobar si el usuario es el propietario.
			// The password is asked only after both counts match. Passing true applies the draw
			// from this password when it is accepted.
			String auxPass = COptionPane.showInputPassword(inParent, false);
			boolean auxIsProf = auxEjer.setIsAutor(auxPass, true);
			// A wrong password returns null, and setIsAutor applies nothing.
			if(auxIsProf == false){
				COptionPane.showWarning(inParent, CLang.actionCancelled + ": " + CEvalLang.passwordError);	
				return null;
			}			
		}		
		
		return auxEjer;
		
	}
	
	
}
