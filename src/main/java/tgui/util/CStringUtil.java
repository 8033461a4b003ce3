/*
 * Turns separated text into rows of trimmed string cells and turns object rows back into tab and
 * newline text. It also reads a whole byte stream into a string, picking the charset from a byte
 * order mark. getTableFromString works in two passes: first it splits rows and cells, hiding
 * separators that fall between quotes behind a marker string. Then it pads every row to the widest
 * width seen and puts the hidden separators back. getStringFromStream reads into a growing buffer,
 * asks getCharCodification for a charset when none is given, and hands the decoded text to
 * CTextUtil.getTraducir.
 */
package tgui.util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class CStringUtil {

	/**
	 * getString writes these separators, and getTableFromString splits on them when its separator
	 * argument is null.
	 */
	public static final String SEP_ROWS = "\n";
	public static final String SEP_COLS = "\t";

	/**
	 * Separators found inside quotes are swapped for this string before splitting, then swapped
	 * back once all cells exist.
	 */
	private static final String STR_REPLACEABLE = "\u20B0";
	public static final char CHAR_REPLACEABLE = (char)3072;
	/**
	 *  Returns a 2 dimensional String matrix from a plain text String.
	 */
	public static ArrayList<String[]> getTableFromString(String inString, String inSeparatorCols, int inMaxCols, boolean inAvoidEmptyLines){
		boolean auxCharReplacable = false;
		// A width of zero or less starts at one column; rows grow the width as needed, so this is
		// only a starting size.
		int auxMaxCols = inMaxCols>0 ? inMaxCols : 1;
		String auxString = inString;
		String auxSeparatorCols = inSeparatorCols==null ? SEP_COLS : inSeparatorCols;

		////////////////////////////////////////////////////////////////////////////////
		//  Text between quotes may contain separators  "My ;string contains; separation Char"
		auxString = auxString.replace("\r\n", SEP_ROWS);
		int auxLengthTotal = auxString.length();
		ArrayList<String[]> auxMatrix = new ArrayList<String[]>();
		String[] auxStringCols;
		String[] auxOld;
		String auxStringRow;
		String[] auxStringNew;
		int auxIndexRowStart, auxIndexRowEnd, auxIndexColStart, auxIndexColEnd;
		int auxLengthRow;
		boolean auxFull;
		int auxCol;
		auxIndexRowStart = 0;
		// Text with no newline is a single row, and empty text returns an empty list; a trailing
		// newline adds no extra row.
		auxIndexRowEnd = auxString.indexOf(SEP_ROWS, auxIndexRowStart);
		if(auxIndexRowEnd<0)auxIndexRowEnd = auxLengthTotal;
		while(auxIndexRowStart<auxLengthTotal){
			auxStringRow = auxString.substring(auxIndexRowStart, auxIndexRowEnd);

			// Within each quote pair, separators are replaced one at a time; continue re-checks
			// the same pair before moving on. Example with ";": in a;"b;c";d the pair spans
			// indexes 2 to 6, the ";" at 4 is replaced, the next one at 7 lies outside, and no
			// further quote follows. The row therefore splits into a, "b;c" and d, with the quotes
			// kept in the cell.
			if(auxStringRow.indexOf("\"")>=0){
				int auxComStart = auxStringRow.indexOf("\"");
				int auxComEnd = -1;
				int auxComSep;
				if(auxComStart>=0){
					auxComEnd = auxStringRow.indexOf("\"", auxComStart + 1);
				}
				while(auxComEnd>=0){
					auxComSep =  auxStringRow.indexOf(auxSeparatorCols, auxComStart);
					// A separator outside the quotes stops the search
					if((auxComSep>=0) && (auxComSep<auxComEnd)){
						auxCharReplacable = true;
						auxStringRow = auxStringRow.substring(0, auxComSep) + STR_REPLACEABLE  
						+ auxStringRow.substring(auxComSep+1);
						int auxNextSep = auxStringRow.indexOf(auxSeparatorCols, auxComSep);
						if((auxNextSep>=0) && (auxNextSep<auxComEnd)) continue;
						auxComStart = auxStringRow.indexOf("\"", auxComEnd + 1);
						if(auxComStart>=0){
							auxComEnd = auxStringRow.indexOf("\"", auxComStart + 1);
						}else{
							auxComEnd = -1;
						}
					}else{
						auxComEnd = -1;
					}
				}
			}
			auxLengthRow = auxStringRow.length();

			auxIndexColStart = 0;
			auxIndexColEnd = auxStringRow.indexOf(auxSeparatorCols, auxIndexColStart);
			if(auxIndexColEnd<0)auxIndexColEnd = auxLengthRow;

			auxStringCols = new String[auxMaxCols];
			auxCol = -1;
			while(auxIndexColStart<auxLengthRow){
				// A row wider than the current width grows the array by one and copies the cells.
				// The width stays grown for later rows, so it never shrinks; for example, width 2
				// and the row a, b, c become width 3.
				if(++auxCol>=auxMaxCols){
					auxMaxCols = auxCol+1;
					auxOld = auxStringCols;
					auxStringCols = new String[auxMaxCols];
					for(int i=auxOld.length-1; i>=0; i--){
						auxStringCols[i] = auxOld[i];
					}
					auxOld = null;
				}
				auxStringCols[auxCol] = auxStringRow.substring(auxIndexColStart, auxIndexColEnd).trim();

				// A trailing separator moves the start to the row end, so no empty last cell is
				// added.
				auxIndexColStart = auxIndexColEnd+1;
				auxIndexColEnd = auxStringRow.indexOf(auxSeparatorCols, auxIndexColStart);
				if(auxIndexColEnd<0) auxIndexColEnd = auxLengthRow;
			}

			// Avoiding empty rows
			auxFull = inAvoidEmptyLines ? false : true;
			for(int i=0; i<auxMaxCols; i++){
				if((auxStringCols[i]==null) || (auxStringCols[i].equals(""))){
					auxStringCols[i] = "";
				}else{
					auxFull = true;
				}
			}
			if(auxFull){
				auxMatrix.add(auxStringCols);
			}
			auxIndexRowStart = auxIndexRowEnd+1;
			auxIndexRowEnd = auxString.indexOf(SEP_ROWS, auxIndexRowStart);
			if(auxIndexRowEnd < 0) auxIndexRowEnd = auxLengthTotal;

		}
		////////////////////////////////////////////////////////////////////////////////

		for(int i=0; i<auxMatrix.size(); i++){
			auxStringCols = auxMatrix.get(i);

			// Avoiding cells with a null reference
			for(int j=auxStringCols.length-1; j>=0; j--){
				if(auxStringCols[j]==null){
					auxStringCols[j] = "";
				}
			}
			// Rows added before the width grew are shorter; they are replaced by padded copies, so
			// every row ends with the final width.
			if(auxStringCols.length<auxMaxCols){
				auxStringNew = new String[auxMaxCols];
				for(int j=0; j<auxStringCols.length; j++){
					auxStringNew[j] = auxStringCols[j];
				}
				for(int j=auxStringCols.length; j<auxMaxCols; j++){
					auxStringNew[j] = "";
				}
				auxMatrix.set(i, auxStringNew);
			}
		}
		// Runs only when some separator was hidden, and only after padding, so every cell is
		// already non-null here.
		if(auxCharReplacable){
			for(int i=auxMatrix.size()-1; i>=0; i--){
				auxStringCols = auxMatrix.get(i);
				for(int j=0;  j<auxMaxCols; j++){
					if(auxStringCols[j].contains(STR_REPLACEABLE)){
						auxStringCols[j] = auxStringCols[j].replace(STR_REPLACEABLE, auxSeparatorCols);
					}
				}
			}
		}
		return auxMatrix;
	}

	/**
	 * Trasforms a value 2D matrix to a String matrix
	 */
	public static ArrayList<String[]> getTableStrings(ArrayList<Object[]> inArrayList){
		// Null rows stay null, and rows that are already String arrays are added as the same
		// array; other rows are converted cell by cell, with null cells left null.
		if(inArrayList==null)return null;
		int auxSize = inArrayList.size();
		ArrayList<String[]> auxArrayList = new ArrayList<String[]>(auxSize);
		Object[] auxObj;
		int auxSizeJ;
		for(int i=0; i<auxSize; i++){
			auxObj = inArrayList.get(i);
			if(auxObj==null){
				auxArrayList.add(null);
			}else if(auxObj instanceof String[]){
				auxArrayList.add((String[])auxObj);
			}else{
				String[] auxStr = new String[auxObj.length];
				auxSizeJ = auxObj.length;
				for(int j=0; j<auxSizeJ; j++){
					auxStr[j] = auxObj[j]==null? null: auxObj[j].toString();
				}
				auxArrayList.add(auxStr);
			}
		}
		return auxArrayList;
	}

	/**
	 * Converts the Table data to a String with the values separated by tabs and new lines for new rows
	 */
	public static String getString(ArrayList<Object[]> inArrayList){
		// Every cell is followed by a tab and the last tab of the row is cut, so the row a, null,
		// c gives "a\t\tc\n". A null row gives just a newline.
		if(inArrayList==null)return null;
		int auxSize = inArrayList.size();
		Object[] auxObj;
		int auxSizeJ;
		String auxResult = "";
		for(int i=0; i<auxSize; i++){
			auxObj = inArrayList.get(i);
			if(auxObj!=null){
				auxSizeJ = auxObj.length;
				for(int j=0; j<auxSizeJ; j++){
					auxResult = auxResult + (auxObj[j]==null ? SEP_COLS : auxObj[j].toString() + SEP_COLS);
				}
				if(auxResult.endsWith(SEP_COLS))auxResult = auxResult.substring(0, auxResult.length()-1);
			} 
			auxResult += SEP_ROWS;
		}
		return auxResult;
	}

	/**
	 * Converts a input data stream to a string. If the encoding is not provided, then tries to guess.
	 * The result is passed through CTextUtil.getTraducir.
	 * @param inSize  use 0 if size is not known
	 */
	public static String getStringFromStream(InputStream inStream, String inEncoding, long inSize){
		try{
			// A size of zero or less starts the buffer at 1024 bytes.
			int auxSize = (inSize)>0 ? (int)inSize : 1024;
			int auxBytesRead = 0;
			int auxBytesAvailable = 0;
			BufferedInputStream auxBuffStream = new BufferedInputStream(inStream);  
			byte[] auxData = new byte[auxSize];
			byte[] auxOld;
			// available() is floored at one, so the loop keeps asking for at least one byte;
			// reading -1 is the only normal way out of the loop.
			auxBytesAvailable = Math.max(auxBuffStream.available(), 1);
			while(auxBytesAvailable>0){
				// Growth is to the bytes read plus twice the bytes available: with 1000 bytes read
				// and 100 available, a 1024-byte buffer grows to 1200.
				if(auxBytesRead + auxBytesAvailable > auxSize){
					auxOld = auxData;
					auxSize = auxBytesRead + 2*auxBytesAvailable;
					auxData = new byte[auxSize];
					System.arraycopy(auxOld, 0, auxData, 0, auxOld.length);
					auxOld = null;
				}
				int auxCount = auxBuffStream.read(auxData, auxBytesRead, auxBytesAvailable);
				if(auxCount<0) break;
				auxBytesRead = auxBytesRead + auxCount;
				auxBytesAvailable = Math.max(auxBuffStream.available(), 1);
			}
			// Closing the buffered stream also closes inStream.
			auxBuffStream.close();
	
			//  Converting to a string
			String auxString;
			String auxEncoding = inEncoding==null ? CStringUtil.getCharCodification(auxData) : inEncoding;
			// The three skipped bytes are the ones getCharCodification maps to UTF-8; they are
			// skipped only when the encoding was guessed, not when it was given.
			int auxOffset = (inEncoding==null && auxBytesRead>=3 && auxData[0] == -17 && auxData[1] == -69 && auxData[2] == -65) ? 3 : 0;
			auxString = new String(auxData, auxOffset, auxBytesRead - auxOffset, auxEncoding);
			return CTextUtil.getTraducir(auxString, true);
		}catch(IOException e){
			return null;
		}
	}

	/**
	 * Identifies the char codification from the byte order mark, or
	 * returns the default encoding if there is none
	 */
	private static String getCharCodification(byte[] inBytes){
		// The four-byte marks are tested first because the second UTF-32 mark starts with the same
		// two bytes as the second UTF-16 mark.
		if( (inBytes.length>=4) && (inBytes[0] == 0 && inBytes[1]==0 && inBytes[2] == -2 && inBytes[3] == -1)){
			return "UTF-32";
		}else if( (inBytes.length>=4) && (inBytes[0] == -1 && inBytes[1]==-2 && inBytes[2] == 0 && inBytes[3] == 0)){
			return "UTF-32";
		}else if( (inBytes.length>=3) && inBytes[0] == -17 && inBytes[1]==-69 && inBytes[2] == -65){
			return "UTF-8";
		}else if( (inBytes.length>=2) && (inBytes[0] == -2 && inBytes[1]==-1)){
			return "UTF-16";
		}else if( (inBytes.length>=2) && (inBytes[0] == -1 && inBytes[1]==-2)){
			return "UTF-16";
		}

		// Without a mark, this returns the platform default charset under the historical name that
		// OutputStreamWriter reports, which the String constructor accepts.
		OutputStreamWriter stdout = new OutputStreamWriter(System.out);
		return stdout.getEncoding();
	}
}
