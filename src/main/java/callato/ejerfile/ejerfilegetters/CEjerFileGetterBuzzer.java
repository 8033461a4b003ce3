/*
 * Picks a buzzer-export reader by file extension and declares that these exports hold only student
 * answers, with no solutions and no password check.
 */
package callato.ejerfile.ejerfilegetters;

import java.awt.Component;

import callato.ejerfile.CEjerFile;
import callato.ejerfile.CEjerFileGetter;

import tgui.lang.CLang;

import ralvofen.awt.COptionPane;
import ralvofen.file.CFile;

/**
 * Clase que sirve para leer los archivos (CSV o XML) que se exportan desde los mandos de respuesta.
 *
 */
public class CEjerFileGetterBuzzer implements CEjerFileGetter {
		
	@Override
  	public String getEjerFileTipo() {
		return "H-ITT remote controls (EduClick)";
	}
	
	@Override
  	public String[] getEjerFileExtensions() {
		return new String[]{"csv", "xml"};
	}
	
	@Override
  	public boolean getEjerFilePasswordNeeded() {
		return false;
	}
	
	@Override
  	public boolean getEjerFileIsDialogMultiOpen(){
		return false;	
	}
	
	@Override
	public boolean getEjerFileContainsSolutions() {
		return false;
	}
	
	
	

	@Override
  	public CEjerFile[] getEjerFile(CFile inFile, Component inParent, boolean inShowWarnings) {
		// The extension is lower-cased so that "CSV" or "Xml" select the same reader as "csv" or
		// "xml".
		String auxExtension = inFile.getExtension().toLowerCase();
		if(auxExtension.equals("xml"))
			return CEjerFileGetterBuzzerXML.getEjerData(inFile, inParent, inShowWarnings);
		else if(auxExtension.equals("csv"))
			return CEjerFileGetterBuzzerCSV.getEjerData(inFile, inParent, inShowWarnings);
		else if(inShowWarnings)
			COptionPane.showWarning(inParent, CLang.docFormatUnknown);
		
		// An unknown extension yields null whether or not a warning was shown, and
		// CEjerFile.getEjerFile treats null as an unreadable file.
		return null;
	}
	
	
}
