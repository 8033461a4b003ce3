/*
 * Imports a tab- or comma-separated grade table as exercise results. getEjerFile reads the file
 * and keeps its first row as headers. It passes headers and data rows to a window whose model
 * assigns each column a role. From that model's selection it builds one result for each exercise
 * and student that has a non-empty grade.
 */
package callato.ejerfile.ejerfilegetters;

import java.awt.Component;
import java.util.ArrayList;

import callato.ejerfile.CEjerFile;
import callato.ejerfile.CEjerFileGetter;

import tgui.lang.CMiscLang;
import tgui.util.CTextUtil;

import ralvofen.file.CFile;
import ralvofen.table.CTableUtilStream;

public class CEjerFileGetterTable implements CEjerFileGetter{

	@Override
	public String getEjerFileTipo(){
		return CMiscLang.table;
	}

	@Override
	public String[] getEjerFileExtensions(){
		return new String[]{"csv", "txt"};
	}

	@Override
	public boolean getEjerFilePasswordNeeded(){
		return false;
	}

	@Override
	public boolean getEjerFileIsDialogMultiOpen(){
		return false;
	}
	@Override
	public boolean getEjerFileContainsSolutions(){
		return false;
	}

	//###############################################################
	//# MAIN METHODS
	//###############################################################
	@Override
	public CEjerFile[] getEjerFile(CFile inFile, Component inParent, boolean inShowWarnings){
		ArrayList<String[]> auxLines;

		//Removemos TAB
		auxLines = CTableUtilStream.getTableFromFile(inFile, "\t", true, inParent, inShowWarnings);
		// A null table means reading failed, so null is returned, unlike the empty array returned
		// when the window yields no model.
		if(auxLines == null) return null;

		String[] auxLinesNames = auxLines.get(0);
		// A header of fewer than two cells means tabs did not split the lines, so the file is read
		// again with comma as separator; e.g. "ID,Name,Ex1" read with tabs gives one cell.
		if(auxLinesNames == null) return null;

		//Removemos COMA
		if(auxLinesNames.length < 2)
			auxLines = CTableUtilStream.getTableFromFile(inFile, ",", true, inParent, inShowWarnings);

		//Removemos COMILLAS
		auxLines = CTextUtil.doStripComillas(auxLines);

		//Cabecera
		auxLinesNames = auxLines.get(0);
		if(auxLinesNames == null) return null;

		//Information
		auxLines.remove(0);
		auxLines = new ArrayList<>(auxLines);

		//Mostramos
		CEjerFileGetterTableModel auxModel = CEjerFileGetterTablePane.createWin(inParent, getEjerFileTipo(), auxLinesNames, auxLines);
		// No model from the window gives an empty result rather than null.
		if(auxModel == null) return new CEjerFile[0];

		//Selected Data
		String[] auxEjerNames = auxModel.doGetSelectedEjerNames();
		double[] auxEjerMaxims = auxModel.doGetSelectedMaximos();
		ArrayList<String[]> auxEjerValuesMatrix = auxModel.doGetSelectedValues();
		String[] auxStudIDs = auxModel.doGetSelectedStudIDs();
		String[] auxStudNames = auxModel.doGetSelectedStudNames();
		String[] auxStudFamNames = auxModel.doGetSelectedStudFamNames();
		String[] auxStudMails = auxModel.doGetSelectedStudMails();
		String[] auxStudGroups = auxModel.doGetSelectedStudGroups();

		//Array's
		CEjerFile[] auxEjerData = new CEjerFile[auxEjerNames.length*auxStudIDs.length];
		// The buffer holds the worst case of one result per exercise and student, e.g. 3 exercises
		// and 20 students give 60 slots, filled from the last exercise and last student backwards.
		// Student arrays can be indexed by j because each exercise's values and every student
		// array have one entry per data row.
		int auxCont = 0;
		for(int i=auxEjerNames.length-1; i>=0; i--){
			String auxEjerName = auxEjerNames[i];
			double auxEjerMaxim = auxEjerMaxims[i];
			String[] auxEjerValues = auxEjerValuesMatrix.get(i);

			for(int j=auxEjerValues.length-1; j>=0; j--){
				String auxCalificacion = auxEjerValues[j];

				// Null or empty grades are skipped, so that student gets no result for this
				// exercise.
				if(auxCalificacion != null && auxCalificacion.length() > 0){
					auxEjerData[auxCont] =
							new CEjerFile(inFile, auxEjerName, auxCalificacion, auxEjerMaxim,
									auxStudIDs[j], auxStudNames[j], auxStudFamNames[j], auxStudMails[j], auxStudGroups[j], false);

					auxCont++;
				}
			}
		}

		// Trims to the filled count, e.g. 60 slots with 5 blank grades give 55 results.
		CEjerFile[] auxResult = new CEjerFile[auxCont];
		System.arraycopy(auxEjerData, 0, auxResult, 0, auxCont);

		return auxResult;
	}

}
