package callato.ejerfile.ejerfilegetters;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Hashtable;

import callato.ejerfile.CEjerFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import ralvofen.file.CFile;
import ralvofen.file.CFileChooser;
import ralvofen.file.CXml;
import ralvofen.util.CDate;

/**
 * En cada pregunta obtiene la última respuesta (la de mayor tiempo) de cada estudiante.
 * El ID del estudiante es solo el número del mando, tendrá que ser reasignado después por el profesor.
 *
 */
abstract class CEjerFileGetterBuzzerXML {

	public static CEjerFile[] getEjerData(CFile inFile, Component inParent, boolean inShowWarnings) {

		Document auxDoc = CFileChooser.openXML(inFile, inParent, inShowWarnings);
		if(auxDoc == null) return null;
		
		
		
		//obtenemos la fecha.
		CDate auxDate = new CDate(inFile.getLastModified());//es el último momento que guardó la información. El inicio puede ser después.
		Element auxDocElem = auxDoc.getDocumentElement();//raiz .
		Element auxDateXML = CXml.getChild(auxDocElem, "Time");
		
		// When a Time element exists, its fields replace the file date as the start.
		if(auxDateXML != null) {		
			int auxHour = (int)CXml.getChildDouble(auxDateXML, "Hours", false);
			int auxMin = (int)CXml.getChildDouble(auxDateXML, "Minutes", false);
			int auxSec = (int)CXml.getChildDouble(auxDateXML, "Seconds", false);
			
			int auxMonth = (int)CXml.getChildDouble(auxDateXML, "Month", false);
			int auxDay = (int)CXml.getChildDouble(auxDateXML, "Day", false);
			int auxYear = (int)CXml.getChildDouble(auxDateXML, "Year", false);
			auxDate.set(auxYear, auxMonth, auxDay, auxHour, auxMin, auxSec);
		}		
		
		
		//obtenemos el tamaño de la inscripción, usado como capacidad inicial de la tabla de estudiantes.
		int auxMaxSizeStuds = (int)CXml.getChildDouble(auxDocElem, "Enrolment", false);
		// Missing or non-positive enrolment gives 50. The next line caps it at the Response count
		// but never below 50, so enrolment 200 with 30 responses gives 50. This only sizes the
		// table.
		if(auxMaxSizeStuds <= 0) auxMaxSizeStuds = 50;
		//no puede haber más estudiantes que respuestas en el documento.
		auxMaxSizeStuds = Math.min(auxMaxSizeStuds, Math.max(50, auxDocElem.getElementsByTagName("Response").getLength()));
		
		//obtenemos todas las preguntas.
		ArrayList<Element> auxQuestList = CXml.getChildren(CXml.getChild(auxDocElem, "Questions"), "Question");		
		int auxSizeQuest = auxQuestList.size();

		//obtenemos todos los alumnos y les añadimos sus respuestas.
		Hashtable<String, CEjerFile> auxEjerHash = new Hashtable<String, CEjerFile>(auxMaxSizeStuds);
		
		CEjerFile auxEjer;
		long auxDateStart = auxDate.getTimeInMillis();//solo tenemos una fecha. En este caso se asume que todos los estudiantes comenzaron la prueba de forma coordinada.
		for(int i=0; i<auxSizeQuest; i++){			
			Element auxQuest = auxQuestList.get(i);			
			ArrayList<Element> auxRespList = CXml.getChildren(CXml.getChild(auxQuest, "Responses"), "Response");
			int auxSizeResp = auxRespList.size();
			
			for(int j=0; j<auxSizeResp; j++){				
				Element auxResp = auxRespList.get(j);
				// The remote number is the student ID, so answers from one remote across questions
				// go to the same CEjerFile.
				String auxStudID = CXml.getChildString(CXml.getChild(auxResp, "RemoteID"), "ID");
				
				auxEjer = auxEjerHash.get(auxStudID);
				if(auxEjer == null){					
					// The ID is built from the start date, so every student gets the same exercise
					// ID.
					auxEjer = new CEjerFile(inFile, auxSizeQuest, auxStudID, auxDateStart, true, true);
					auxEjerHash.put(auxStudID, auxEjer);
				}
				
				//obtenemos la última respuesta de este estudiante.
				ArrayList<Element> auxTransList = CXml.getChildren(CXml.getChild(auxResp, "Transmissions"), "Transmission");
				Element auxTrans = null;
				// Starting at -1 lets a transmission with time 0 still be chosen.
				int auxTransMaxTime = -1;
				// Scanning backwards with a strict comparison keeps, among equal times, the
				// transmission nearest the end of the list.
				for(int t = auxTransList.size()-1; t>=0; t--){
					if(auxTransMaxTime < (int)CXml.getChildDouble(auxTransList.get(t), "Time", false)){
						auxTrans = auxTransList.get(t);
						auxTransMaxTime = (int)CXml.getChildDouble(auxTrans, "Time", false);
					}
				}
								
				// The chosen time is added to the start date unchanged.
				auxEjer.setAnswer(i, CXml.getChildString(auxTrans, "Data"), auxDateStart + auxTransMaxTime);
			}									
		}		
		
		// Students come out in hash-table order, not document order.
		return auxEjerHash.values().toArray(new CEjerFile[0]);

	}
	
}
