package ralvofen.lang;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import tgui.lang.CLang;
import tgui.lang.CLangUtil;

import ralvofen.awt.COptionPane;
import ralvofen.table.CTable;
import ralvofen.table.CTableModel;

/**
 * Table model for words that have a code in the class matrices. Each row is a String[9] laid out
 * by the COL_ constants; column 8 holds the name of the class the word came from.
 */
class CNewWordsTableModel extends CTableModel { 
	public static final int COL_NAME=0
		, COL_REF=1
		, COL_SAVE=2
		, COL_CLASS=3
		, COL_FILE=4
		, COL_COMM=5
		, COL_LINE=6
		, COL_OK=7
		, COL_TXT=8
	;

	/**
	 * The hidden columns must stay last: getColumnCount drops the final three (line, ok, class
	 * name) when not all columns are shown.
	 */
	private static final int
		numColsAll=9
	;

	private CLangNewWordsPane panMain;
	private String 
		langNew="Español"
		, langRef="Español"
		;
	
	private Hashtable<String,String[][]> dataClass;// Clases con palabras codificadas
	private Hashtable<String,ArrayList<String[]>> dataFiles=new Hashtable(); // Archivos con palabras codificadas
	/**
	 * dataWordsShow holds the same arrays as dataWordsAll, so edits made through the table also
	 * change the rows that are saved and counted.
	 */
	private ArrayList<String[]> 
		dataWordsAll=new ArrayList() // 0:code, 1:refword, 2:regword, 3:codeword, 4:fileword, 5:comment, 6:line, 7:confirmed, 8:file
		, dataWordsShow=new ArrayList() // Palabras que se muestran
		;
	
	public CNewWordsTableModel(CLangNewWordsPane inMain) { 
		super(true);
		panMain=inMain;
		
		dataClass=CLangManagerSwing.getFilesMatrix();
		
		initLang();
		
		addTableModelListener(inMain);
	}

	private void initLang() {
		dataWordsAll.clear();
		Enumeration<String> e = dataClass.keys();
		while (e.hasMoreElements()) { // Recorre tablas de clases
			String
				auxClassName = (String)e.nextElement()
				;
			// Row 0 of each matrix holds the codes, row 1 the default reference word, row 11 the
			// comment and row 12 the line marker; all rows must be at least as long as row 0.
			String[][] auxMatrix = dataClass.get(auxClassName);
			int
				auxNumWords = auxMatrix[0].length
				;
			dataWordsAll.ensureCapacity(dataWordsAll.size() + auxNumWords);
			
			for(int i=0; i < auxMatrix[0].length; i++) { // Recorre filas
				String[] auxRow=new String[numColsAll];
				auxRow[0]=auxMatrix[0][i];
				auxRow[1]=auxMatrix[1][i];
				auxRow[2]="";
				auxRow[3]="";
				auxRow[4]="";
				auxRow[5]=auxMatrix[11][i];
				auxRow[6]=auxMatrix[12][i];
				auxRow[8]=auxClassName;

				// Fills every null slot, including the confirmed column 7, with "" so later
				// equals() calls cannot throw.
				for(int j=0; j < numColsAll; j++) { // Recorre columnas
					if(auxRow[j]==null) auxRow[j]="";
				}
				
				// Rows without a code are dropped, since nothing could match them.
				if(!auxRow[0].equals("")) {
					dataWordsAll.add(auxRow);
				}
			}
		}
		// Comprueba si está repetido
		String auxCode;
		// Each duplicate pair is found once from each side, so the same error is shown twice.
		for(int i=dataWordsAll.size()-1; i >= 0; i--) { // Busca repetidos
			auxCode = (dataWordsAll.get(i))[0];
			for(int j=dataWordsAll.size()-1; j >= 0; j--) {
				if(j != i) {
					if(auxCode.equals((dataWordsAll.get(j))[0])) {
						COptionPane.showError(new StringBuilder()
							.append(CLang.error)
							.append("\n")
							.append(CLang.nombre).append(": ").append(auxCode)
							.append("\n")
							.append(CLang.doc).append(": ").append((dataWordsAll.get(i))[8])
							.append("\n")
							.append(CLang.doc).append(": ").append((dataWordsAll.get(j))[8])
							.toString()
						);
					}
				}
			}
		}
		
		fireTableDataChanged();
	}
	
	/**
	 * Agrega palabras de un archivo externo
	 * @param inMatrix
	 */
	void addFileNewWords(String inNameFile, ArrayList<String[]> inMatrix) {
		dataFiles.put(inNameFile, inMatrix);
		doUpdateNew(langNew);
	}
		
	/**
	 * Actualiza la palabra nueva
	 */
	void doUpdateNew(String inLang) {
		// The class word comes from the matrix column for the language; the file word and its "ok"
		// flag come from the file columns whose header is the locale and locale_ok.
		langNew=inLang;

		String
			auxLocale=null
			;
		int
			auxNumCol=-1
			, auxNumColOk=-1
			, auxMaxAll=dataWordsAll.size()
			;

		for(int i=0; i < auxMaxAll; i++) { // Recorre palabras
			String[] auxRow=dataWordsAll.get(i);
			String auxName = auxRow[0];
			String[][] auxMatrix;
			
			// Código
			Enumeration<String> e = dataClass.keys();
			while (e.hasMoreElements()) { // Recorre tablas de clases
				auxMatrix = dataClass.get(e.nextElement());
				auxNumCol=CLangUtil.getCodeFromNameNative(inLang);
				if(auxNumCol < 0) {
					auxRow[3]="";
					continue;
				}
				
				// Scanning downward means the match with the lowest index wins; between classes,
				// the one enumerated last wins.
				for(int j=auxMatrix[0].length-1; j >= 0; j--) { // Recorre filas
					if(auxName.equals(auxMatrix[0][j])) { // Encuentra nombres coincidentes
						auxRow[3]=auxMatrix[auxNumCol][j];
					}
				}
			}
			// Archivos
			Enumeration<String> eFile = dataFiles.keys();
			while (eFile.hasMoreElements()) { // Recorre tablas de ficheros
				ArrayList<String[]> auxArrayList = dataFiles.get(eFile.nextElement());
				if(auxArrayList.isEmpty()) continue; // Archivo sin cabecera
			
				auxLocale=CLangUtil.getLocaleFromNameNative(inLang);
				
				auxNumCol=-1;
				for(int j=auxArrayList.get(0).length-1; j >= 0; j--) { // Recorre nombres de culturas
					if(auxLocale.equals(auxArrayList.get(0)[j])) auxNumCol=j;
				}

				auxLocale=CLangUtil.getLocaleFromNameNative(inLang)+"_"+"ok";
				
				auxNumColOk=-1;
				for(int j=auxArrayList.get(0).length-1; j >= 0; j--) { // Recorre nombres de culturas
					if(auxLocale.equals(auxArrayList.get(0)[j])) auxNumColOk=j;
				}

				
				// A file without this locale clears the file word and the flag, even if an earlier
				// file had set them.
				if(auxNumCol < 0) {
					auxRow[4]="";
					auxRow[7]="";
					continue;
				}
							
				for(int j=auxArrayList.size()-1; j >= 0; j--) { // Recorre filas
					if(auxName.equals(auxArrayList.get(j)[0])) { // Encuentra nombres coincidentes
						auxRow[4]=auxArrayList.get(j)[auxNumCol];
						auxRow[7]=( auxNumColOk < 0 ? "" : auxArrayList.get(j)[auxNumColOk] );
					}
				}
			}
		}
		// Chooses the word to save. A confirmed file word wins. Otherwise an equal or one-sided
		// value is used. Two different non-empty values leave "", which getInfo counts as an
		// error.
		for(int i=0; i < auxMaxAll; i++) { // Recorre palabras. Determina si lo que muestra es de "código" o de "fichero"
			String[] auxRow=dataWordsAll.get(i);
			if(!auxRow[7].equals("")) { // Confirmada
				auxRow[2]=auxRow[4];
			} else {
				if(auxRow[3].equals(auxRow[4])) { // Iguales
					auxRow[2]=auxRow[3];
				} else if(auxRow[3].equals("")) { // No hay definida
					auxRow[2]=auxRow[4];
				} else if(auxRow[4].equals("")) { // No hay definida
					auxRow[2]=auxRow[3];
				} else {
					auxRow[2]="";
				}
			}
		}
		
		fireTableDataChanged();
	}

	/**
	 * Actualiza el lenguage de referencia
	 */
	void doUpdateRef(String inLangRef) {
		// Fires a structure change rather than a data change because the header of column 1 is
		// langRef.
		langRef=inLangRef;

		int
			auxNumCol=-1
			, auxMaxAll=dataWordsAll.size()
			;
			
		for(int i=0; i < auxMaxAll; i++) { // Recorre palabras
			String[] auxRow=dataWordsAll.get(i);
			String auxName = auxRow[0];
			auxRow[1]="";
			String[][] auxMatrix;
			
			// Código
			Enumeration<String> e = dataClass.keys();	
			while (e.hasMoreElements()) { // Recorre tablas de clases
				auxMatrix = dataClass.get(e.nextElement());
				
				auxNumCol=CLangUtil.getCodeFromNameNative(langRef);
				
				if(auxNumCol < 0) {
					auxRow[1]="";
					continue;
				}
				
				for(int j=auxMatrix[0].length-1; j >= 0; j--) { // Recorre filas
					if(auxName.equals(auxMatrix[0][j])) { // Encuentra nombres coincidentes
						auxRow[1]=auxMatrix[auxNumCol][j];
					}
				}
			}
		}
		
		fireTableStructureChanged();
	}

	/**
	 * Texto a escribir en el archivo de contraste
	 * @param inNameFile
	 * @return
	 */
	String getFileWriteText(String inNameFile) {
		// Output is tab-separated: a header of code, ref locale, new locale, new locale_ok; then
		// one line per word of inNameFile. Example: "x\tHola\tHello\tok".
		String auxStr;
		int auxNumRows=dataWordsAll.size();
		String[] auxRowData;
		auxStr="code";
		auxStr+="\t"+CLangUtil.getLocaleFromNameNative(langRef);
		auxStr+="\t"+CLangUtil.getLocaleFromNameNative(langNew);
		auxStr+="\t"+CLangUtil.getLocaleFromNameNative(langNew)+"_"+"ok";
		for(int i=0; i < auxNumRows; i++) { // Recorre filas
			auxRowData=dataWordsAll.get(i);
			if(!inNameFile.equals(auxRowData[8])) continue; // Archivo no procede del que se quiere guardar

			// A non-empty line marker becomes a blank line, and a comment becomes its own line
			// before the word.
			if(auxRowData[6]!=null && !auxRowData[6].equals("")) { // Línea
				auxStr+="\n";
			}
			if(auxRowData[5]!=null && !auxRowData[5].equals("")) { // Comentario
				auxStr+="\n"+auxRowData[5];
			}
			auxStr+="\n"+auxRowData[0]; // nombre
			auxStr+="\t"+auxRowData[1]; // Referencia
			if(auxRowData[2]!=null && !auxRowData[2].equals("")) { // Palabra
				auxStr+="\t"+auxRowData[2];
				auxStr+="\tok"; // Confirmado
			} else {
				auxStr+="\t"+auxRowData[4]; // Por generar
				auxStr+="\t";
			}
			
		}
		return auxStr;
	}

	/**
	 * Establece las palabras de la clase que se quiere mostrar
	 */
	void setClassToShow(String inClassName, boolean inFireEvent) {
		int 
			auxMax=dataWordsAll.size()
			;

		dataWordsShow.clear();
		
		// CLang.general shows every word; any other name filters on column 8.
		if(inClassName.equals(CLang.general)) {
			for(int i=0; i < auxMax; i++) {
				dataWordsShow.add(dataWordsAll.get(i));
			}
		} else {
			for(int i=0; i < auxMax; i++) { // Key
				String[] auxStr = dataWordsAll.get(i);
				if(inClassName.equals(auxStr[8])) { // Archivo del que procede
					dataWordsShow.add(auxStr);
				}
			}
		}
		if(inFireEvent) {
			fireTableDataChanged();
		}
	}
	
	/**
	 * Realiza una búsqueda de palabra a partir de inStatRow
	 */
	public int doFindWord(int inNumCol, int inStartRow, String inWord) {
		// Case-insensitive substring search from inStartRow to the end, then wrapping from 0 back
		// to inStartRow. inStartRow may be at most the size of the shown list.
		int auxMaxRows=dataWordsShow.size()-1;
		String auxWord=inWord.toLowerCase();

		for(int i=inStartRow; i <= auxMaxRows; i++) {
			if((dataWordsShow.get(i))[inNumCol].toLowerCase().indexOf(auxWord) >= 0) {
				return i; // Sale del bucle
			}
		}
		for(int i=0; i <= inStartRow && i <= auxMaxRows; i++) {
			if((dataWordsShow.get(i))[inNumCol].toLowerCase().indexOf(auxWord) >= 0) {
				return i; // Sale del bucle
			}
		}
		return -1; // Sin resultado
	} 
	
	@Override
	public ArrayList<String[]> getRows() { 
		return dataWordsShow; 
	}
	
	
	@Override
	public String getColumnName(int inCol, boolean inDescription) { 
		switch(inCol) {
			case 0:
				return CLang.vble;
			case 1:
				return langRef;
			case 2:
				return CLang.butSave;
			case 3:
				return CLang.program;
			case 4:
				return CLang.doc;
			case 5:
				return CLang.comment;
			case 6:
				return CLang.empty;
			case 7:
				return "ok";
			case 8:
				return CLang.getPar(CLang.doc);
		}
		return null;
	}
	
	public int getNumWordsConfirmed() {
		int
			auxNum=0
			;
		String
			auxStr
			;
		for(int i=(dataWordsAll.size()-1); i >= 0; i--) {
			auxStr=(dataWordsAll.get(i))[7];
			if(auxStr==null || auxStr.equals("")) continue;
			auxNum++;
		}
		return auxNum;
	}

	@Override
	public int getColumnCount() { 
		return 
			( panMain.getDataIsShowAllColumns() ? numColsAll : (numColsAll-3) )
			;
	}
	
	@Override
	public boolean isCellEditable(int inRow, int inCol) {
		// Only the save column can be edited; the other columns change only through the language
		// updates or a double click.
		if(inCol==COL_SAVE) return true;
		return false; 
	}

	@Override
	protected String getToolTipTable(int inRow, int inCol) {
		if(inRow < 0) return null;

		return null;
	}
	
	@Override
	protected void doFinishCreateColumns(CTable inTable) {
	}
	
	@Override
	protected void doClick(CTable inTable, MouseEvent inEvent, int inRow, int inCol) {
		// inRow indexes the shown list. A double click on the class or file column copies that
		// word into the save column.
		if(inEvent.getClickCount() < 2) return;
		String[] 
			auxRowData=dataWordsShow.get(inRow)
			;
		switch(inCol) {
			case 3:
				auxRowData[COL_SAVE]=auxRowData[COL_CLASS];
				break;
			case 4:
				auxRowData[COL_SAVE]=auxRowData[COL_FILE];
				break;
		}
		fireTableDataChanged();
	}

	@Override
	public Object getValueAt(int inRow, int inCol) {
		String[] aux = dataWordsShow.get(inRow);
		return aux[inCol];
	}

	@Override
	public void setValueAt(Object inValue, int inRow, int inCol) {
		(dataWordsShow.get(inRow))[inCol] = ( inValue==null ? "" : inValue.toString() );
		fireTableDataChanged();
	}	

	/**
	 * Para información
	 * @return
	 */
	public String getInfo() {
		int
			auxError=0
			;
		String
			auxStr
			;
		for(int i=(dataWordsShow.size()-1); i >= 0; i--) {
			// Counts shown rows that have no word to save.
			auxStr=(dataWordsShow.get(i))[COL_SAVE];
			if(auxStr==null || auxStr.equals("")) auxError++;
		}

		return new StringBuilder()
			.append(CLang.total).append(": ").append(dataWordsShow.size())
			.append("; ")
			.append(CLang.error).append(": ").append(auxError)
			.toString();
	}
	
}
