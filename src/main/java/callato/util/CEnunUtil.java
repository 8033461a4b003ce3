/*
 * Static helpers for exercise statements whose variables are marked between "&&" delimiters.
 * getEnuncWithStudentValues replaces each variable's marker, the text built by CEvalLang.getVar,
 * with its value for one draw. getErrorEnunciado combines the not-defined and not-used checks into
 * a report shown only to authors. The old_ methods read and write a legacy stream layout and
 * rewrite older marker syntaxes into the getVar form.
 */
package callato.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import callato.panes.CEnunAnswersPane;

import obrovik.CVariable;
import obrovik.CVariableList;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.text.CDocument;

public abstract class CEnunUtil {
	
	
/**
 * The draw is inNumSorteo when it is nonzero, otherwise the fallback, capped at the number of
 * variants and then used as a one-based index. For example, draw 0 with fallback 3 and 2 variants
 * gives 2, which reads getValor(1).
 */
public static void getEnuncWithStudentValues (CDocument inDoc, 
			int inNumSorteo, int inNumSorteoIfNoSorteo, CVariableList inEnunVars) {
	if (inDoc == null) return;
	
	String auxEnunOrig = inDoc.getTextPlain();
	// Text without "&&" holds no markers, so the document is left untouched.
	if (auxEnunOrig.indexOf("&&") < 0) return;
		

// replace values in enun 

// sort 
	int auxSorteoStartInOne = inNumSorteo;
	if (auxSorteoStartInOne == 0) auxSorteoStartInOne = inNumSorteoIfNoSorteo;
	if (auxSorteoStartInOne > inEnunVars.getNumVariantes()) auxSorteoStartInOne = inEnunVars.getNumVariantes();

// 	get enun marked variables and values
	for (int i=0; i < inEnunVars.getNumVars(); i++) {
		CVariable auxVar = inEnunVars.getVariable(i);

		String auxTextToSearch = CEvalLang.getVar(auxVar.getNombre());
		// Markers are looked up in the original text snapshot, while replacements are applied to
		// the document.
		if (auxEnunOrig.indexOf(auxTextToSearch) < 0) continue;
	
		String auxVarValor = auxVar.getValor(auxSorteoStartInOne - 1);
		// A value wrapped in double quotes loses them ("abc" becomes abc); a lone quote character
		// is kept.
		if (auxVarValor.length()>=2 && auxVarValor.startsWith("\"") && auxVarValor.endsWith("\"")) {
			auxVarValor = auxVarValor.substring(1, auxVarValor.length()-1);
		}

		inDoc.doReplace(auxTextToSearch, auxVarValor);
	}
		
}




public static String getErrorEnunciado (boolean inIsUserAutor, String inEnun, CVariableList inEnunVars) {
	String auxError = "";

	// Non-authors always get an empty string.
	if (!inIsUserAutor) return auxError;

// authors 
	String auxStr = getErrorVarsNotDefined(inEnun, inEnunVars);
	if (auxStr.length() > 0) {
		auxError += " - "+auxStr+"\n";
	}

	auxStr = getErrorVarsNotUsed(inEnun, inEnunVars);
	if (auxStr.length() > 0) {
		auxError += " - "+auxStr+"\n";
	}
	
	// If both checks pass the result is empty; otherwise it is prefixed with the statement-edit
	// window name and the trailing newline is dropped.
	if (auxError.length() == 0) return auxError;
	return CEvalLang.getXY(CEvalLang.windowXXX, CEvalLang.enunEdit, true)+":\n"+auxError.substring(0, auxError.length()-1);
}




public static ArrayList<CVariable> getVarsNotUsed (String inEnun, CVariableList inEnunVars) {
	int auxNumVars = inEnunVars.getNumVars();
	boolean[] auxFound = new boolean[auxNumVars];
	for (int i=0; i < auxNumVars; i++) {
		String auxTextToSearch = CEvalLang.getVar(inEnunVars.getVariable(i).getNombre());
		// A variable counts as used if its marker text appears anywhere in the statement.
		auxFound[i] = (inEnun.indexOf(auxTextToSearch) >= 0);
	}
	
// list 
	ArrayList<CVariable> auxVarNotUsed = new ArrayList<CVariable>(auxNumVars);
	for (int i=0; i < auxNumVars; i++) {
		if (!auxFound[i]) auxVarNotUsed.add(inEnunVars.getVariable(i));
	}

	return auxVarNotUsed;
}




public static String getErrorVarsNotUsed (String inEnun, CVariableList inEnunVars) {
	ArrayList<CVariable> auxVarsNotUsed = getVarsNotUsed(inEnun, inEnunVars);
	int auxNumVarsNotUsed = auxVarsNotUsed.size();
	if (auxNumVarsNotUsed == 0) return "";
	
// string
	String auxError = "";
	for (int i=0; i < auxNumVarsNotUsed; i++) auxError += auxVarsNotUsed.get(i).getNombre()+", ";

	// Strips the trailing separator, so "a, b, " becomes "a, b".
	return CEvalLang.enunVarsNotUsed+": "+auxError.substring(0, auxError.length()-(", ").length());
}




public static String getErrorVarsNotDefined (String inEnun, CVariableList inEnunVars) {
	// An empty statement or an empty variable list gives no error, even when markers are present.
	if (inEnun.equals("")) return "";

	if (inEnunVars.getNumVars() < 1) return "";
	
// vector with vars 
	Vector<String> auxVnames = new Vector<String>(inEnunVars.getNumVars());
	for (int i=0; i < inEnunVars.getNumVars(); i++) {
		auxVnames.add(inEnunVars.getVariable(i).getNombre());
	}
	
// vector with vars in enun text
	Vector<String> auxVtext = new Vector<String>();
	// Odd-indexed tokens lie between delimiter pairs: "abc&&x&&cde" gives ["abc","x","cde"], and
	// only "x" is taken as a name.
	String[] auxSplit = inEnun.split("&&"); // abc&&bca&&cde
	for (int i=1; i < auxSplit.length; i+=2) {
		auxVtext.add(auxSplit[i]);
	}

// skip variables in enun text found in vars 
	for (int i=0; i < auxVnames.size(); i++) {
	// delete every occurence in auxVtext 
		String auxDato = auxVnames.get(i);
		// Iterates backwards so that removing an entry does not shift entries not yet checked.
		for (int j=auxVtext.size()-1; j >= 0; j--) if (auxDato.equals(auxVtext.get(j))) auxVtext.remove(j);
	}

// variables used in the text but not defined 
	if (auxVtext.size() > 0) {
		// Only the first undefined name is reported, in shortened form.
		return CEvalLang.enunVarsNotDefined+": "+CEvalLang.getCom2(getErrorNameShort(auxVtext.get(0)));
	}
	else 
		return "";
}




private static String getErrorNameShort (String inName) {
	String auxStr = inName;
	auxStr = auxStr.replace('\n', ' ');
	auxStr = auxStr.replace('\r', ' ');
	auxStr = auxStr.replace('\t', ' ');
	
	// Line breaks and tabs become spaces, and names longer than 10 characters are cut to 10 plus
	// "...".
	if (auxStr.length() > 10) auxStr = auxStr.substring(0, 10)+"...";
	return auxStr;
}




/**
 * Reads a version int and then that version's fields: 2600 and 2601 use the object stream, 2602
 * uses UTF strings. Any other version passes -1 as the second version to checkVersion. Only the
 * statement text is returned.
 */
public static String old_streamRead (CFileObjectInputStream inStream) throws Exception {
	int auxVersion = inStream.readInt();
	int auxVersion2 = -1;
	String auxEnun = "";
	
	switch (auxVersion) {

	case 2600:
		inStream.getObjectInputStream().readObject();
		auxEnun = (String)inStream.getObjectInputStream().readObject();
		inStream.readBoolean(); // auxEscribPosible
		auxVersion2 = auxVersion;
		break;

	case 2601:
		auxEnun = (String)inStream.getObjectInputStream().readObject(); // document
		inStream.getObjectInputStream().readObject(); // String documentSolution 
		inStream.readBoolean(); // auxEscribPosible 
		inStream.readBoolean();

		auxVersion2 = auxVersion;
		break;

	case 2602:
		auxEnun = inStream.readUTF(); // document
		inStream.readUTF(); // String documentSolution 
		inStream.readBoolean(); // auxEscribPosible 
		inStream.readBoolean();
		
		auxVersion2 = auxVersion;
		break;
		
	default:
		auxVersion2 = -1;
		break;
	}
	
	inStream.checkVersion(CEnunAnswersPane.class, auxVersion, auxVersion2, -1);
	
	return auxEnun;
}




/**
 * Rewrites "&&[name]&&" markers as getVar("{name}"). Positions are taken from the original text
 * while replacements go to the document.
 */
public static void old_updateEnun_07sep (CDocument inDoc) {
	try {
// variables

		String auxEnunOrig = inDoc.getText(0, inDoc.getLength());
		
		String auxSearch = "&&[", auxSearch2 = "]&&";
		int auxLenghtSearch2 = auxSearch2.length();

		int auxWhere = auxEnunOrig.indexOf(auxSearch, 0);
		int auxWhere2 = auxEnunOrig.indexOf(auxSearch2, auxWhere+1)+auxLenghtSearch2;
		// When "]&&" is missing, indexOf gives -1, plus 3 makes 2, which is not above 3, so the
		// loop stops.
		while (auxWhere >= 0 && auxWhere2 > auxLenghtSearch2) {
			String auxOldVar = auxEnunOrig.substring(auxWhere, auxWhere2), 
				auxNewVar = CEvalLang.getVar("{"+auxOldVar.substring(auxLenghtSearch2, auxOldVar.length()-auxLenghtSearch2)+"}");
			inDoc.doReplace(auxOldVar, auxNewVar);
			
			auxWhere = auxEnunOrig.indexOf(auxSearch, auxWhere2+1);
			auxWhere2 = auxEnunOrig.indexOf(auxSearch2, auxWhere+1)+auxLenghtSearch2;
		}
	}
	catch (Throwable e) { e.printStackTrace(); }

}




/**
 * With a null inPlainText the document is edited in place through replacements; otherwise a new
 * text is built from inPlainText and set on the document at the end.
 */
public static void old_updateEnun_06jun (CDocument inDoc, String inPlainText) {
	try {
// variables

		String auxEnunNew = "", auxEnunOrig = (inPlainText == null ? inDoc.getText(0, inDoc.getLength()) : inPlainText);
		if (auxEnunOrig.startsWith("&&")) auxEnunOrig = " "+auxEnunOrig;
		
		// Even tokens are plain text and odd tokens are marker names.
		String[] auxToks = auxEnunOrig.split("&&"); // y luego los pares otra vez 
		int auxIdx = 0;

		while (auxIdx < auxToks.length) {
			String auxTokenTxt = auxToks[auxIdx++];
			auxEnunNew += auxTokenTxt;
			
			if (auxIdx < auxToks.length) {
				String auxTokenVarOld = auxToks[auxIdx++], 
					auxTokenVarNew = auxTokenVarOld;

				// "dat[x]" becomes "x" by dropping the prefix and the last character; the name is
				// then bracketed, so "x" becomes "[x]" and "[y]" is left as is.
				if (auxTokenVarNew.startsWith("dat[")) auxTokenVarNew = auxTokenVarNew.substring("dat[".length(), auxTokenVarNew.length()-1);

				if (!auxTokenVarNew.startsWith("[")) auxTokenVarNew = "["+auxTokenVarNew;
				if (!auxTokenVarNew.endsWith("]")) auxTokenVarNew += "]";
				
				auxTokenVarOld = CEvalLang.getVar(auxTokenVarOld);
				auxTokenVarNew = CEvalLang.getVar(auxTokenVarNew);
				
				if (inPlainText == null) {
					// The document is changed only when the rewritten marker differs from the old
					// one.
					if (!auxTokenVarOld.equals(auxTokenVarNew)) inDoc.doReplace(auxTokenVarOld, auxTokenVarNew);
				}
				else
					auxEnunNew += auxTokenVarNew;
			}

		}
		
		if (inPlainText != null) inDoc.setTextPlain(auxEnunNew);
	}
	catch (Throwable e) { e.printStackTrace(); }

}




public static void old_streamWrite (CObjectOutputStream outStream) throws IOException {
	
	// Only stream version 101 is handled: it writes format 2602 with an empty statement, an empty
	// solution and the flags true and false. Any other version throws an IOException.
	switch (outStream.getVersion()) {

	case 101:
		outStream.writeInt(2602);
		
		outStream.writeUTF(""); // enun 
		outStream.writeUTF(""); // solution - empty 
		outStream.writeBoolean(true);
		outStream.writeBoolean(false);
		break;
		
	default: 
		throw new IOException(CLang.version+
			CLang.getPar(CEnunUtil.class.getName(), false));
	}
	
}




}
