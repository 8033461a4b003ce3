package callato.ejerfile.ejerfilegetters;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Hashtable;

import callato.ejerfile.CEjerFile;

import tgui.util.CDouble;

import ralvofen.file.CFile;
import ralvofen.table.CTableUtilStream;

/**
 * Cada fila que comienza por "question" inicia una nueva pregunta (la tercera columna es su tiempo de inicio).
 * Las filas siguientes son las respuestas a esa pregunta: la primera columna es la clave del estudiante, la segunda es su respuesta y la tercera es el tiempo.
 *
 */
abstract class CEjerFileGetterBuzzerCSV {

	private static final String STR_QUEST = "question";
	
	private static final int QUEST_QUEST = 0;
	private static final int QUEST_TIME = 2;
		
	private static final int ANSWER_IDSTUD = 0;
	private static final int ANSWER_ANSWER = 1;
	private static final int ANSWER_TIME = 2;
		
 
	/**
	 * Lee los datos contenidos en 'inFile'.
	 * @param inFile archivo que contiene los datos del examen.
	 * @param inParent
	 * @param inShowWarnings
	 * @return
	 */
	public static CEjerFile[] getEjerData(CFile inFile, Component inParent, boolean inShowWarnings) {
		// Comma-separated. A null table means the file could not be read and is passed straight
		// back.
		ArrayList<String[]> auxLines = CTableUtilStream.getTableFromFile(inFile, ",", true, inParent, inShowWarnings);
		if(auxLines == null) return null;
		
				
		
		//obtenemos todas las preguntas.
		ArrayList<CBuzzerAnswer> auxQuestList = new ArrayList<CBuzzerAnswer>();
		CBuzzerAnswer auxQuest;
		int auxSizeLines = auxLines.size();
		
		auxQuest = null;
		for(int i=0; i<auxSizeLines; i++){
			String[] auxLine = auxLines.get(i);//puede haber filas NULL en la lista.
			if(auxLine == null) continue;
			
			// A "question" row starts a new question, and every other row is an answer to the
			// latest one; rows before the first question row are skipped.
			if(STR_QUEST.equals(auxLine[QUEST_QUEST])){
				// The total line count is an upper bound on the answers of any one question.
				auxQuest = new CBuzzerAnswer(auxSizeLines, auxLine[QUEST_TIME]);
				auxQuestList.add(auxQuest);
			} else if(auxQuest != null){//agregamos la nueva respuesta a la pregunta.				
				auxQuest.addAnswer(auxLine);				
			}						
		}
		
		//obtenemos todos los alumnos y les añadimos sus respuestas.
		int auxSizeQuest = auxQuestList.size();
		// One CEjerFile per student ID, each holding that student's answers to all questions.
		Hashtable<String, CEjerFile> auxEjerHash = new Hashtable<String, CEjerFile>(auxSizeLines);
		
		CEjerFile auxEjer;
		long auxDateStart = inFile.getLastModified();//solo tenemos una fecha. En este caso se asume que todos los estudiantes comenzaron la prueba de forma coordinada.
		for(int i=0; i<auxSizeQuest; i++){			
			auxQuest = auxQuestList.get(i);			
			int auxSizeAns = auxQuest.data.size();
			
			for(int j=0; j<auxSizeAns; j++){				
				String[] auxData = auxQuest.data.get(j);
				
				auxEjer = auxEjerHash.get(auxData[ANSWER_IDSTUD]);
				if(auxEjer == null){					
					// Sized to the question count so index i fits, and named after the file. Times
					// are marked as seconds.
					auxEjer = new CEjerFile(inFile, auxSizeQuest, auxData[ANSWER_IDSTUD], auxDateStart, false, true);
					auxEjerHash.put(auxData[ANSWER_IDSTUD], auxEjer);
				}
				// The time column is added directly to the start date; start 1000 with time "12"
				// gives 1012.
				auxEjer.setAnswer(i, auxData[ANSWER_ANSWER], auxDateStart + CDouble.valueIntOf(auxData[ANSWER_TIME], 0));
			}									
		}			
		
		// Students come out in hash-table order, not file order.
		return auxEjerHash.values().toArray(new CEjerFile[0]);

	}
	
}
