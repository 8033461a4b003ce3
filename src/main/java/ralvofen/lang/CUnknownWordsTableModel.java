/*
 * Lists word codes that appear in loaded external files but in none of the class word matrices
 * from CLangManagerSwing.getFilesMatrix(). addFileNewWords stores a file's rows, rebuilds the
 * unknown list from every stored file, then calls doUpdateNew to fill the new-language column from
 * those files. doUpdateRef fills the reference column the same way, and getFileWriteText turns the
 * rows into tab-separated text. The same row list feeds the table accessors, the double-click
 * handler and getInfo, and the owner pane's show-all-columns flag sets the column count.
 */
package ralvofen.lang;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import tgui.lang.CLang;
import tgui.lang.CLangUtil;

import ralvofen.awt.COptionPane;
import ralvofen.table.CTable;
import ralvofen.table.CTableModel;

class CUnknownWordsTableModel extends CTableModel { 
	public static final int COL_NAME=0
		, COL_REF=1
		, COL_FILE=2
		, COL_TXT=3
		;

	private static final int
		numColsAll=4
		;

	private CLangNewWordsPane panMain; // Para saber si se muestran todas columnas
	private String 
		langNew=CLangUtil.getNameNative(1)
		, langRef=CLangUtil.getNameNative(1)
		;
	
	private Hashtable<String,String[][]> dataClass;
	private Hashtable<String,ArrayList<String[]>> dataFiles=new Hashtable();
	private ArrayList<String[]> dataWordsUnknown=new ArrayList();
	
	public CUnknownWordsTableModel(CLangNewWordsPane inOwner) { 
		super(true);
		panMain=inOwner;
		
		dataClass=CLangManagerSwing.getFilesMatrix();

		addTableModelListener(inOwner);
	}

	/**
	 * Agrega palabras de un archivo externo
	 * @param inMatrix
	 */
	void addFileNewWords(String inNameFile, ArrayList<String[]> inMatrix) {
		dataFiles.put(inNameFile, inMatrix);

		boolean
			auxExist
			;
		// The list is rebuilt from every stored file each time, so re-adding a file under the same
		// name replaces its earlier rows, while a code found in two code files yields two rows.
		dataWordsUnknown.clear();

		Enumeration<String> e = dataFiles.keys();
		while (e.hasMoreElements()) {
			String 
				auxFileName = e.nextElement().toString()
				;
			ArrayList<String[]> auxMatrix = dataFiles.get(auxFileName);
			if(auxMatrix.isEmpty()) continue; // Archivo sin cabecera

			// Only files whose first header cell contains "code", in any case, contribute rows;
			// the loop starts at 1 to skip that header.
			if(auxMatrix.get(0)[0].toLowerCase().indexOf("code")>=0) { // Es el archivo de códigos
	
				for(int i=1; i < auxMatrix.size(); i++) { // Recorre palabras
					try {
						auxExist=isWordInClass(auxMatrix.get(i)[0]);
						if(!auxExist) {
							String[] auxRow=new String[4];
							auxRow[COL_NAME]=auxMatrix.get(i)[0]; // name
							auxRow[COL_REF]=auxMatrix.get(i)[1]; // Referencia
							auxRow[COL_FILE]=""; // Palabra generada
							auxRow[COL_TXT]=auxFileName; // Archivo de procedencia
							dataWordsUnknown.add(auxRow);
						}
					} catch(Exception exc) {
						System.out.println(new StringBuilder().append("Error reading \"").append(auxFileName).append("\", line ").append(i).toString());
					}
				}
			}
		}
		
		doUpdateNew(langNew);
	}
	/**
	 * Cursor where the previous isWordInClass call stopped, so each lookup resumes from that class
	 * and row instead of from the start.
	 */
	private int auxLastClass=0, auxLastRow=0;
	private String[] auxClassNames=null;
	
	/**
	 * Para saber si es un nombre nuevo o está repetido
	 * @param inCode
	 * @return
	 */
	private boolean isWordInClass(String inCode) {
		// Class names are captured once on first use and reused afterwards.
		if(auxClassNames==null) {
			int i=0;
			auxClassNames=new String[dataClass.size()];
			Enumeration<String> e = dataClass.keys();
			while(e.hasMoreElements()) { 
				auxClassNames[i] = e.nextElement().toString();
				i++;
			}
		}

		boolean 
			auxExist=false
			;
		int
			auxNumClass=0
			, auxNumRow=0
			, auxMaxClass=auxClassNames.length
			, auxMaxRow
			;
		String[][] 
			auxMatrix
			;
			
		// Classes are visited cyclically from auxLastClass: with 3 classes and auxLastClass=2, the
		// order is 2, 0, 1. Every row of every class is still checked, so a miss proves the code
		// is absent.
		for(int i=0; !auxExist && i < auxMaxClass; i++) { // Recorre tablas de clases
			auxNumClass=i+auxLastClass;
			if(auxNumClass >= auxMaxClass) auxNumClass-=auxMaxClass;
			
			auxMatrix = dataClass.get(auxClassNames[auxNumClass]);
			auxMaxRow=auxMatrix[0].length;
			for(int j=0; !auxExist && j < auxMaxRow; j++) { // Recorre filas
				// Only the class the cursor points at is entered mid-way. With 10 rows and
				// auxLastRow=7, rows are checked in the order 7, 8, 9, 0, …, 6.
				if(auxNumClass==auxLastClass) { // Empieza por donde acabó
					auxNumRow=j+auxLastRow;
					if(auxNumRow >= auxMaxRow) auxNumRow-=auxMaxRow;
				} else {
					auxNumRow=j;
				}

				if(inCode.equals(auxMatrix[0][auxNumRow])) {
					auxExist=true;
				}
			}
		}
		// On a hit, the cursor keeps the matching position. On a miss, it keeps the last position
		// checked.
		auxLastClass=auxNumClass;
		auxLastRow=auxNumRow;
		return auxExist;
	}
	
	@Override
	protected void doFinishCreateColumns(CTable inTable) {
	}
	
	
	/**
	 * Pasa a la coincidencia
	 */
	@Override
	protected void doClick(CTable inTable, MouseEvent inEvent, int inRow, int inCol) {
		if(inEvent.getClickCount() < 2) return;
		
		if(inCol==COL_NAME) { // Borra la línea
			int auxRes=COptionPane.showConfirm(
				panMain, CLang.getXY(CLang.butDeleteAsk, dataWordsUnknown.get(inRow)[COL_NAME]), 0
			);
			if(auxRes==0) {
				dataWordsUnknown.remove(inRow);
				fireTableDataChanged();
			}
			return;
		}
		
		String
			auxCopy=dataWordsUnknown.get(inRow)[COL_FILE]
			;
		try {
			Transferable auxTransferable = new StringSelection(auxCopy);
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(auxTransferable, null);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		// A failed clipboard write is only printed, and the search for the reference text still
		// runs.
		panMain.doFindWord(dataWordsUnknown.get(inRow)[COL_REF], false);
	}
	
	
	/**
	 * Actualiza la palabra nueva
	 */
	void doUpdateNew(String inLangNew) {
		langNew=inLangNew;

		int
			auxNumCol
			, auxMaxAll=dataWordsUnknown.size()
			;

		// Each file with the new locale's header column overwrites COL_FILE in turn, and a file
		// without that column resets it to "". The result therefore depends on the Hashtable's
		// enumeration order.
		for(int i=0; i < auxMaxAll; i++) { // Recorre palabras
			String[] auxRow=dataWordsUnknown.get(i);
			String auxName = auxRow[0];
			
			// Archivos
			Enumeration<String> eFile = dataFiles.keys();
			while (eFile.hasMoreElements()) { // Recorre tablas de ficheros
				ArrayList<String[]> auxArrayList = dataFiles.get(eFile.nextElement());
				if(auxArrayList.isEmpty()) continue; // Archivo sin cabecera
			
				String auxLocale=CLangUtil.getLocaleFromNameNative(inLangNew);
				
				auxNumCol=-1;
				// The column scan runs backwards, so the leftmost header cell equal to the locale
				// wins.
				for(int j=auxArrayList.get(0).length-1; j >= 0; j--) { // Recorre nombres de culturas
					if(auxLocale.equals(auxArrayList.get(0)[j])) auxNumCol=j;
				}
				
				if(auxNumCol < 0) {
					auxRow[COL_FILE]="";
					continue;
				}
							
				// Rows are scanned from the end down to 0, so the topmost matching row, header
				// included, gives the final value.
				for(int j=auxArrayList.size()-1; j >= 0; j--) { // Recorre filas
					if(auxName.equals(auxArrayList.get(j)[0])) { // Encuentra nombres coincidentes
						auxRow[COL_FILE]=auxArrayList.get(j)[auxNumCol];
					}
				}
			}
		}
		
		fireTableDataChanged();
	}

	/**
	 * Actualiza el lenguage de referencia
	 */
	void doUpdateRef(String inLangRef) {
		langRef=inLangRef;

		int
			auxNumCol=-1
			, auxMaxAll=dataWordsUnknown.size()
			;
			
		for(int i=0; i < auxMaxAll; i++) { // Recorre palabras
			String[] auxRow=dataWordsUnknown.get(i);
			String auxName = auxRow[0];
			// COL_REF is cleared first, so a code that no file defines shows an empty reference.
			auxRow[COL_REF]="";
			
			// Archivos
			Enumeration<String> eFile = dataFiles.keys();
			while (eFile.hasMoreElements()) { // Recorre tablas de ficheros
				ArrayList<String[]> auxArrayList = dataFiles.get(eFile.nextElement());
				if(auxArrayList.isEmpty()) continue; // Archivo sin cabecera
			
				String auxLocale=CLangUtil.getLocaleFromNameNative(inLangRef);
				
				auxNumCol=-1;
				for(int j=auxArrayList.get(0).length-1; j >= 0; j--) { // Recorre nombres de culturas
					if(auxLocale.equals(auxArrayList.get(0)[j])) auxNumCol=j;
				}

				if(auxNumCol < 0) {
					auxRow[COL_REF]="";
					continue;
				}
							
				for(int j=auxArrayList.size()-1; j >= 0; j--) { // Recorre filas
					if(auxName.equals(auxArrayList.get(j)[0])) { // Encuentra nombres coincidentes
						auxRow[COL_REF]=auxArrayList.get(j)[auxNumCol];
					}
				}
			}
		}
		
		// A structure change is fired, not a data change, because getColumnName returns langRef as
		// the header of COL_REF.
		fireTableStructureChanged();
	}

	/**
	 * Texto a escribir en el archivo de contraste
	 * @return
	 */
	String getFileWriteText() {
		String auxStr;
		int auxNumRows=dataWordsUnknown.size();
		String[] auxRowData;
		auxStr="code";
		auxStr+="\t"+CLangUtil.getLocaleFromNameNative(langRef);
		auxStr+="\t"+CLangUtil.getLocaleFromNameNative(langNew);
		auxStr+="\t"+CLang.doc; 
	
		// Each row becomes one line of four tab-separated fields. For example,
		// {"k1","Hola","","a.txt"} appends "\nk1\tHola\t\ta.txt".
		for(int i=0; i < auxNumRows; i++) { // Recorre filas
			auxRowData=dataWordsUnknown.get(i);
			auxStr+="\n"+auxRowData[COL_NAME]; // nombre
			auxStr+="\t"+auxRowData[COL_REF]; // Referencia
			auxStr+="\t"+auxRowData[COL_FILE]; // Por generar
			auxStr+="\t"+auxRowData[COL_TXT]; // Archivo del que procede
		}
		return auxStr;
	}

	
	@Override
	public List<String[]> getRows() {
		return dataWordsUnknown; 
	}
	
	
	@Override
	public String getColumnName(int inCol, boolean inDescription) { 
		switch(inCol) {
			case COL_NAME:
				return CLang.vble;
			case COL_REF:
				return langRef;
			case COL_FILE:
				return CLang.doc;
			case COL_TXT:
				return CLang.getPar(CLang.doc);
		}
		return null;
	}
	
	@Override
	public int getColumnCount() { 
		// Without all columns the count drops to 3, which hides COL_TXT, the source file name,
		// since the table reads columns 0 to count-1.
		return 
			( panMain.getDataIsShowAllColumns() ? numColsAll : (numColsAll-1) )
			;
	}
	
	@Override
	public boolean isCellEditable(int inRow, int inCol) {
		// No cell is editable, so setValueAt only changes rows through direct calls.
		return false; 
	}

	@Override
	protected String getToolTipTable(int inRow, int inCol) {
		if(inRow < 0) return null;

		return null;
	}

	@Override
	public Object getValueAt(int inRow, int inCol) {
		String[] aux = dataWordsUnknown.get(inRow);
		return aux[inCol];
	}

	@Override
	public void setValueAt(Object inValue, int inRow, int inCol) {
		(dataWordsUnknown.get(inRow))[inCol] = ( inValue==null ? "" : inValue.toString() );
		fireTableDataChanged();
	}	

	/**
	 * Para información
	 * @return
	 */
	public String getInfo() {
		// Every listed row is a code absent from the classes, so the row count is reported as the
		// error count.
		return new StringBuilder()
			.append(CLang.error).append(": ")
			.append(dataWordsUnknown.size())
			.toString();
	}
	
}
