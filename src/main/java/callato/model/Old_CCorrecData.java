/*
 * Reads the older saved layouts of an exercise's professor data, tagged 4800 to 4808, into
 * CEjerProfData, its CVariableList objects and CUserProtect, and writes the 4807 layout back out.
 * The public reader old_streamRead_CContentData reads a leading tag and sends tags 4800–4807 to
 * old_streamRead_CCorrecData. Each branch there fills the statement variables (getVarsEnun) and
 * the question variables (getVarsPreg) through old_getVar; for 4806 and 4807 it hands the two
 * lists to the 5300 and 5400 block readers. In layouts 4804 to 4807, question names, equations and
 * values are stored shifted by old_encriptar and restored by old_desencriptar.
 * old_fileWrite_CCorrecData_versionMar05 must keep the same field order as the 4807 read branch,
 * and old_removeValuesFromEnunciado is a separate text helper.
 */
package callato.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

import callato.util.CEnunUtil;

import obrovik.CVariable;
import obrovik.CVariableList;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;
import tgui.util.CDouble;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.user.CUserProtect;
import ralvofen.util.CDate;

/**
 * Declared abstract and holding only static methods, so it is used through its class name.
 */
public abstract class Old_CCorrecData {
	/**
	 * Rebuilds statement text so each marked entry keeps only its variable name. The text is split
	 * on "&&", and each piece that follows an opening marker is taken as an entry such as "x:3".
	 * CEvalLang.getVar of the whole entry is then found in the text and replaced by
	 * CEvalLang.getVar of its name part. Text outside the entries is copied unchanged.
	 */
	public static String old_removeValuesFromEnunciado(String inEnunciado) {
		String nuevoEnunciado = new String(inEnunciado);
		String[] elArea = inEnunciado.split("&&");
		Vector<String> variablesYDatos = new Vector<String>();
		Vector<String> variables = new Vector<String>();
		String buenEnunciado = "", laVariable, laCadena;

		// k steps by 2 so that k+1 visits pieces 1, 3, 5 and so on. For "a &&x:3&& b &&y:4&& c"
		// the pieces are "a ", "x:3", " b ", "y:4" and " c", which gives the entries "x:3" and
		// "y:4".
		for (int k = 0; k < elArea.length; k += 2) {
			// A final piece with no partner is skipped. An empty entry, as in "a&&&&b", makes
			// nextToken throw NoSuchElementException.
			if (k + 1 < elArea.length) {
				laCadena = elArea[k + 1];
				StringTokenizer elDato = new StringTokenizer(laCadena);
				// The name is the text before the first ':'. When the entry has no ':', nextToken
				// returns the whole entry and no tokens remain, which triggers the ',' fallback
				// below.
				laVariable = elDato.nextToken(":");
				if (!elDato.hasMoreTokens())
				{ // Se interpreta que lo ha confundido con una ',' que es el separador de columna
					// A fresh tokenizer restarts the split from the beginning of the entry; if
					// there is no ',' either, the name stays the whole entry.
					elDato = new StringTokenizer(laCadena);
					laVariable = elDato.nextToken(",");
				}
				// Both vectors grow together, so index i pairs an entry's full form with its name
				// form.
				variablesYDatos.add(CEvalLang.getVar(laCadena));
				variables.add(CEvalLang.getVar(laVariable));
			}
		}
		int beginIndex = 0;
		int indexStart;
		String laVariableYDato;
		String variable;

		// The text is walked left to right, with each search starting where the previous match
		// ended. Entries are therefore matched in the order they were extracted, and a repeated
		// entry matches its next occurrence rather than its first one.
		for (int i = 0; i < variables.size(); i++) {
			laVariableYDato = variablesYDatos.get(i).toString();
			indexStart = nuevoEnunciado.indexOf(laVariableYDato, beginIndex);
			// Copy the untouched text between the previous match and this one, then put the name
			// form in place of the full entry.
			buenEnunciado += nuevoEnunciado.substring(beginIndex, indexStart);
			variable = variables.get(i).toString();
			buenEnunciado += variable;
			beginIndex = indexStart + laVariableYDato.length();
		}
		// Append whatever follows the last match; with no entries this is the whole input.
		buenEnunciado += nuevoEnunciado.substring(beginIndex);
		return buenEnunciado;
	}

	private static int old_getTipoCVariable(String inTipoCMeQuestion) {
		if ("N\u00famero".equals(inTipoCMeQuestion))
			return 2;
		else
			return 1;
	}

	private static String old_getTipoCMeQuestion(CVariable inVar) {
		String out;

		switch (inVar.getTipo()) {
		case 1:
			out = "Cadena";
			break;
		case 2:
			out = "N\u00famero";
			break;
		default:
			out = "N\u00famero";
			break;
		}
		return out;
	}

	/**
	 * Reads a 5300 statement-variable block. It holds a table of names, display steps and
	 * equations, then a row count, a variant count and, row by row, one value string per variant.
	 * Any other leading tag reads nothing more; checkVersion then receives that tag, -1 and 5300.
	 */
	private static void old_streamRead_CMeDatoList(CObjectInputStream inStream, CVariableList inEnunVars)
			throws Exception {
		int auxVersion = inStream.readInt();
		int auxVersion2 = -1;

		switch (auxVersion) {
		case 5300:
			// Nombre etiquetas filas
			int aux = inStream.readInt();
			String auxNombreDatos[] = new String[aux];
			int auxPasosDatos[] = new int[aux];
			String auxEcuacionDatos[] = new String[aux];
			for (int i = 0; i < aux; i++) {
				auxNombreDatos[i] = inStream.readUTF();
				auxPasosDatos[i] = inStream.readInt();
				auxEcuacionDatos[i] = inStream.readUTF();
			}
			// Variables
			int auxNumVariables, auxNumEjers;
			// Row i takes its name, step and equation from entry i of the table read above.
			auxNumVariables = inStream.readInt();
			auxNumEjers = inStream.readInt();
			// The list is sized for every variant before any variable is filled.
			inEnunVars.setNumVariantes(auxNumEjers);
			CVariable auxVar;
			for (int i = 0; i < auxNumVariables; i++) {
				auxVar = old_getVar(inEnunVars, auxNombreDatos[i]);
				auxVar.setValoresSize(auxNumEjers, false);
				// Steps of 0 or below are raised to 1 before being set as the display step.
				if (auxPasosDatos[i] <= 0)
					auxPasosDatos[i] = 1;
				auxVar.setPantalla(auxPasosDatos[i], false);
				auxVar.setEcuacion(auxEcuacionDatos[i], false);
				// Values arrive row by row: all variants of one variable come before the next
				// variable, matching the writer's nested loop.
				for (int j = 0; j < auxNumEjers; j++) {
					auxVar.setValor(j, inStream.readUTF(), true, false);
				}
				// Inserted at position i, so later per-index reads reach this variable through
				// getVariable(i).
				inEnunVars.addVariable(i, auxVar, false);
			}
			// The block ends by repeating its tag, and that closing value is what checkVersion
			// compares.
			auxVersion2 = inStream.readInt();
			break;
		}
		inStream.checkVersion(CVariableList.class, auxVersion, auxVersion2, 5300);
	}

	/**
	 * Reads a 5400 question-variable block. It is laid out like the 5300 block, but names,
	 * equations and values pass through old_desencriptar. Three lists follow, each indexed by
	 * question: units, type labels and tolerances.
	 */
	private static void old_streamRead_CQuestionList(CObjectInputStream inStream, CVariableList inPreguntas)
			throws Exception {
		int auxVersion = inStream.readInt();
		int auxVersion2 = -1;

		switch (auxVersion) {
		case 5400:
			String auxNamePreg[];
			int auxPasoPreg[];
			String auxEcuacPreg[];
			int aux2 = inStream.readInt();
			auxNamePreg = new String[aux2];
			auxPasoPreg = new int[aux2];
			auxEcuacPreg = new String[aux2];
			for (int i = 0; i < aux2; i++) {
				// Scheme 5100 is the only one old_desencriptar decodes.
				auxNamePreg[i] = old_desencriptar(inStream.readUTF(), 5100);
				auxPasoPreg[i] = inStream.readInt();
				auxEcuacPreg[i] = old_desencriptar(inStream.readUTF(), 5100);
			}
			// Preguntas
			int auxNumPreg, auxNumEjers;
			auxNumPreg = inStream.readInt();
			auxNumEjers = inStream.readInt();
			inPreguntas.setNumVariantes(auxNumEjers);
			CVariable auxVar;
			for (int i = 0; i < auxNumPreg; i++) {
				auxVar = old_getVar(inPreguntas, auxNamePreg[i]);
				auxVar.setValoresSize(auxNumEjers, false);
				if (auxPasoPreg[i] <= 0)
					auxPasoPreg[i] = 1;
				auxVar.setPantalla(auxPasoPreg[i], false);
				auxVar.setEcuacion(auxEcuacPreg[i], false);
				for (int j = 0; j < auxNumEjers; j++) {
					String auxDesencriptado = old_desencriptar(inStream.readUTF(), 5100);
					auxVar.setValor(j, auxDesencriptado, true, false);
				}
				inPreguntas.addVariable(i, auxVar, false);
			}
			// unidades preg
			int aux;
			// Units, types and tolerances are matched to questions by position, so these loops
			// must run after the variables are added above. Each list has its own count, which may
			// cover fewer questions.
			aux = inStream.readInt();
			for (int i = 0; i < aux; i++) {
				inPreguntas.getVariable(i).setUnidad(inStream.readUTF(), false);
			}
			// tipo
			aux = inStream.readInt();
			for (int i = 0; i < aux; i++) {
				// Here setTipo receives the raw label string, whereas the numbered layouts convert
				// it with old_getTipoCVariable first.
				inPreguntas.getVariable(i).setTipo(inStream.readUTF());
			}
			// tolerancia
			aux = inStream.readInt();
			for (int i = 0; i < aux; i++) {
				// Tolerances are stored as text, the writer's Double.toString output, and are
				// parsed back with CDouble.valueDoubleOf.
				inPreguntas.getVariable(i).setTolerancia(true, CDouble.valueDoubleOf(inStream.readUTF(), false));
			}
			auxVersion2 = inStream.readInt();
			break;
		}
		inStream.checkVersion(CVariableList.class, auxVersion, auxVersion2, 5400);
	}

	/**
	 * Reads the body of one numbered layout, 4800 to 4807, into inAutorData and inProtect, and
	 * returns its closing tag, or -1 for an unknown tag. The layouts differ in which fields they
	 * carry, and each branch must read its fields in the exact stored order.
	 */
	private static int old_streamRead_CCorrecData(CFileObjectInputStream inStream, int inVersionCCorrecData,
			CEjerProfData inAutorData, CUserProtect inProtect) throws Exception {
		int aux, auxVersion2 = -1;
		int i, j;
		int auxNumEjers;
		int auxDatoStep[], auxQuestionStep[];
		String auxDatoEcuac[], auxQuestionEcuac[];
		String auxDatoName[], auxQuestionName[];
		int auxNumRows, auxNumQuestions;
		ArrayList<String> auxAnswers;
		int auxNumAnswers;
		String auxDesencriptado;
		CVariable auxVar;

		switch (inVersionCCorrecData) {
		// In 4800 the name tables hold names only, so equations default to empty and steps to 0,
		// which is later raised to 1. Question rows get no step or equation at all.
		case 4800:

			// Nombre etiquetas filas
			aux = inStream.readInt();
			auxDatoName = new String[aux];
			auxDatoEcuac = new String[aux];
			auxDatoStep = new int[aux];
			for (i = 0; i < aux; i++) {
				auxDatoName[i] = inStream.readUTF();
				auxDatoEcuac[i] = "";
				auxDatoStep[i] = 0;
			}

			// Dato
			auxNumRows = inStream.readInt();
			auxNumEjers = inStream.readInt();
			inAutorData.getVarsEnun().setNumVariantes(auxNumEjers);

			for (i = 0; i < auxNumRows; i++) {
				auxVar = old_getVar(inAutorData.getVarsEnun(), auxDatoName[i]);
				auxVar.setValoresSize(auxNumEjers, false);
				if (auxDatoStep[i] <= 0)
					auxDatoStep[i] = 1;
				auxVar.setPantalla(auxDatoStep[i], false);
				auxVar.setEcuacion(auxDatoEcuac[i], false);
				for (j = 0; j < auxNumEjers; j++) {
					auxVar.setValor(j, inStream.readUTF(), true, false);
				}
				inAutorData.getVarsEnun().addVariable(i, auxVar, false);
			}

			// Nombre etiquetas filas
			aux = inStream.readInt();
			auxQuestionName = new String[aux];
			for (i = 0; i < aux; i++) {
				auxQuestionName[i] = inStream.readUTF();
			}

			// pregunta
			auxNumQuestions = inStream.readInt();
			auxNumEjers = inStream.readInt();
			inAutorData.getVarsPreg().setNumVariantes(auxNumEjers);

			for (i = 0; i < auxNumQuestions; i++) {
				auxVar = old_getVar(inAutorData.getVarsPreg(), auxQuestionName[i]);
				auxVar.setValoresSize(auxNumEjers, false);
				for (j = 0; j < auxNumEjers; j++) {
					auxVar.setValor(j, inStream.readUTF(), true, false);
				}
				inAutorData.getVarsPreg().addVariable(i, auxVar, false);
			}

			// unidades preg
			aux = inStream.readInt();
			for (i = 0; i < aux; i++) {
				inAutorData.getVarsPreg().getVariable(i).setUnidad(inStream.readUTF(), false);
				inAutorData.getVarsPreg().getVariable(i).setTipo(2);
			}

			// tolerancia
			aux = inStream.readInt();
			for (i = 0; i < aux; i++) {
				inAutorData.getVarsPreg().getVariable(i).setTolerancia(true, CDouble.valueDoubleOf(inStream.readUTF(), false));
			}

			// After the variables come the show-solutions flag, then the student's answers, first
			// name, mail and comment, which are kept in a new CEjerStudData on old_ejerStud.
			inProtect.setShowSolutions(inStream.readBoolean());
			auxNumAnswers = inStream.readInt();
			// The stored count only sets the list's initial capacity; a count of 0 gives an empty
			// answer list.
			auxAnswers = new ArrayList<String>(auxNumAnswers);
			for (i = 0; i < auxNumAnswers; i++) {
				auxAnswers.add(inStream.readUTF());
			}
			inAutorData.old_ejerStud = new CEjerStudData();
			inAutorData.old_ejerStud.setAnswers(auxAnswers);
			inAutorData.old_ejerStud.getStud().setNameFirst(inStream.readUTF());
			inAutorData.old_ejerStud.getStud().setMail(inStream.readUTF());
			inAutorData.old_ejerStud.setComment(inStream.readUTF());
			auxVersion2 = inStream.readInt();
			break;
		// 4801 is the same as 4800 plus a list of type labels after the units, converted with
		// old_getTipoCVariable.
		case 4801:

			// Nombre etiquetas filas
			aux = inStream.readInt();
			auxDatoName = new String[aux];
			auxDatoEcuac = new String[aux];
			auxDatoStep = new int[aux];
			for (i = 0; i < aux; i++) {
				auxDatoName[i] = inStream.readUTF();
				auxDatoEcuac[i] = "";
				auxDatoStep[i] = 0;
			}

			// Dato
			auxNumRows = inStream.readInt();
			auxNumEjers = inStream.readInt();
			inAutorData.getVarsEnun().setNumVariantes(auxNumEjers);

			for (i = 0; i < auxNumRows; i++) {
				auxVar = old_getVar(inAutorData.getVarsEnun(), auxDatoName[i]);
				auxVar.setValoresSize(auxNumEjers, false);
				if (auxDatoStep[i] <= 0)
					auxDatoStep[i] = 1;
				auxVar.setPantalla(auxDatoStep[i], false);
				auxVar.setEcuacion(auxDatoEcuac[i], false);
				for (j = 0; j < auxNumEjers; j++) {
					auxVar.setValor(j, inStream.readUTF(), true, false);
				}
				inAutorData.getVarsEnun().addVariable(i, auxVar, false);
			}

			// Nombre etiquetas filas
			aux = inStream.readInt();
			auxQuestionName = new String[aux];
			for (i = 0; i < aux; i++) {
				auxQuestionName[i] = inStream.readUTF();
			}

			// pregunta
			auxNumQuestions = inStream.readInt();
			auxNumEjers = inStream.readInt();
			inAutorData.getVarsPreg().setNumVariantes(auxNumEjers);

			for (i = 0; i < auxNumQuestions; i++) {
				auxVar = old_getVar(inAutorData.getVarsPreg(), auxQuestionName[i]);
				auxVar.setValoresSize(auxNumEjers, false);
				for (j = 0; j < auxNumEjers; j++) {
					auxVar.setValor(j, inStream.readUTF(), true, false);
				}
				inAutorData.getVarsPreg().addVariable(i, auxVar, false);
			}

			// unidades preg
			aux = inStream.readInt();
			for (i = 0; i < aux; i++) {
				inAutorData.getVarsPreg().getVariable(i).setUnidad(inStream.readUTF(), false);
			}

			// tipo
			aux = inStream.readInt();
			for (i = 0; i < aux; i++) {
				inAutorData.getVarsPreg().getVariable(i).setTipo(old_getTipoCVariable(inStream.readUTF()));
			}

			// tolerancia
			aux = inStream.readInt();
			for (i = 0; i < aux; i++) {
				inAutorData.getVarsPreg().getVariable(i).setTolerancia(true, CDouble.valueDoubleOf(inStream.readUTF(), false));
			}

			inProtect.setShowSolutions(inStream.readBoolean());
			auxNumAnswers = inStream.readInt();
			auxAnswers = new ArrayList<String>(auxNumAnswers);
			for (i = 0; i < auxNumAnswers; i++) {
				auxAnswers.add(inStream.readUTF());
			}
			inAutorData.old_ejerStud = new CEjerStudData();
			inAutorData.old_ejerStud.setAnswers(auxAnswers);
			inAutorData.old_ejerStud.getStud().setNameFirst(inStream.readUTF());
			inAutorData.old_ejerStud.getStud().setMail(inStream.readUTF());
			inAutorData.old_ejerStud.setComment(inStream.readUTF());
			auxVersion2 = inStream.readInt();
			break;
		// In 4802 the name tables carry no step or equation, and neither is set on any variable.
		// After the student comment, a string is read into old_originalFileName.
		case 4802:

			// Nombre etiquetas filas
			aux = inStream.readInt();
			auxDatoName = new String[aux];
			for (i = 0; i < aux; i++) {
				auxDatoName[i] = inStream.readUTF();
			}

			// Dato
			auxNumRows = inStream.readInt();
			auxNumEjers = inStream.readInt();
			inAutorData.getVarsEnun().setNumVariantes(auxNumEjers);

			for (i = 0; i < auxNumRows; i++) {
				auxVar = old_getVar(inAutorData.getVarsEnun(), auxDatoName[i]);
				auxVar.setValoresSize(auxNumEjers, false);
				for (j = 0; j < auxNumEjers; j++) {
					auxVar.setValor(j, inStream.readUTF(), true, false);
				}
				inAutorData.getVarsEnun().addVariable(i, auxVar, false);
			}

			// Nombre etiquetas filas
			aux = inStream.readInt();
			auxQuestionName = new String[aux];
			for (i = 0; i < aux; i++) {
				auxQuestionName[i] = inStream.readUTF();
			}

			// pregunta
			auxNumQuestions = inStream.readInt();
			auxNumEjers = inStream.readInt();
			inAutorData.getVarsPreg().setNumVariantes(auxNumEjers);

			for (i = 0; i < auxNumQuestions; i++) {
				auxVar = old_getVar(inAutorData.getVarsPreg(), auxQuestionName[i]);
				auxVar.setValoresSize(auxNumEjers, false);
				for (j = 0; j < auxNumEjers; j++) {
					auxVar.setValor(j, inStream.readUTF(), true, false);
				}
				inAutorData.getVarsPreg().addVariable(i, auxVar, false);
			}

			// unidades preg
			aux = inStream.readInt();
			for (i = 0; i < aux; i++) {
				inAutorData.getVarsPreg().getVariable(i).setUnidad(inStream.readUTF(), false);
			}

			// tipo
			aux = inStream.readInt();
			for (i = 0; i < aux; i++) {
				inAutorData.getVarsPreg().getVariable(i).setTipo(old_getTipoCVariable(inStream.readUTF()));
			}

			// tolerancia
			aux = inStream.readInt();
			for (i = 0; i < aux; i++) {
				inAutorData.getVarsPreg().getVariable(i).setTolerancia(true, CDouble.valueDoubleOf(inStream.readUTF(), false));
			}

			inProtect.setShowSolutions(inStream.readBoolean());
			auxNumAnswers = inStream.readInt();
			auxAnswers = new ArrayList<String>(auxNumAnswers);
			for (i = 0; i < auxNumAnswers; i++) {
				auxAnswers.add(inStream.readUTF());
			}
			inAutorData.old_ejerStud = new CEjerStudData();
			inAutorData.old_ejerStud.setAnswers(auxAnswers);
			inAutorData.old_ejerStud.getStud().setNameFirst(inStream.readUTF());
			inAutorData.old_ejerStud.getStud().setMail(inStream.readUTF());
			inAutorData.old_ejerStud.setComment(inStream.readUTF());
			inAutorData.old_originalFileName = inStream.readUTF();
			auxVersion2 = inStream.readInt();
			break;
		// 4803 starts with the statement text, applied through CEnunUtil.old_updateEnun_06jun. Its
		// name tables store a step and an equation for every row of both lists.
		case 4803:
			CEnunUtil.old_updateEnun_06jun(inAutorData.getEnunciado(), inStream.readUTF());

			// Nombre etiquetas filas
			aux = inStream.readInt();
			auxDatoName = new String[aux];
			auxDatoStep = new int[aux];
			auxDatoEcuac = new String[aux];
			for (i = 0; i < aux; i++) {
				auxDatoName[i] = inStream.readUTF();
				auxDatoStep[i] = inStream.readInt();
				auxDatoEcuac[i] = inStream.readUTF();
			}

			// Dato
			auxNumRows = inStream.readInt();
			auxNumEjers = inStream.readInt();
			inAutorData.getVarsEnun().setNumVariantes(auxNumEjers);

			for (i = 0; i < auxNumRows; i++) {
				auxVar = old_getVar(inAutorData.getVarsEnun(), auxDatoName[i]);
				auxVar.setValoresSize(auxNumEjers, false);
				if (auxDatoStep[i] <= 0)
					auxDatoStep[i] = 1;
				auxVar.setPantalla(auxDatoStep[i], false);
				auxVar.setEcuacion(auxDatoEcuac[i], false);
				for (j = 0; j < auxNumEjers; j++) {
					auxVar.setValor(j, inStream.readUTF(), true, false);
				}
				inAutorData.getVarsEnun().addVariable(i, auxVar, false);
			}

			// Nombre etiquetas filas
			aux = inStream.readInt();
			auxQuestionName = new String[aux];
			auxQuestionStep = new int[aux];
			auxQuestionEcuac = new String[aux];
			for (i = 0; i < aux; i++) {
				auxQuestionName[i] = inStream.readUTF();
				auxQuestionStep[i] = inStream.readInt();
				auxQuestionEcuac[i] = inStream.readUTF();
			}

			// pregunta
			auxNumQuestions = inStream.readInt();
			auxNumEjers = inStream.readInt();
			inAutorData.getVarsPreg().setNumVariantes(auxNumEjers);

			for (i = 0; i < auxNumQuestions; i++) {
				auxVar = old_getVar(inAutorData.getVarsPreg(), auxQuestionName[i]);
				auxVar.setValoresSize(auxNumEjers, false);
				if (auxQuestionStep[i] <= 0)
					auxQuestionStep[i] = 1;
				auxVar.setPantalla(auxQuestionStep[i], false);
				auxVar.setEcuacion(auxQuestionEcuac[i], false);
				for (j = 0; j < auxNumEjers; j++) {
					auxVar.setValor(j, inStream.readUTF(), true, false);
				}
				inAutorData.getVarsPreg().addVariable(i, auxVar, false);
			}

			// unidades preg
			aux = inStream.readInt();
			for (i = 0; i < aux; i++) {
				inAutorData.getVarsPreg().getVariable(i).setUnidad(inStream.readUTF(), false);
			}

			// tipo
			aux = inStream.readInt();
			for (i = 0; i < aux; i++) {
				inAutorData.getVarsPreg().getVariable(i).setTipo(old_getTipoCVariable(inStream.readUTF()));
			}

			// tolerancia
			aux = inStream.readInt();
			for (i = 0; i < aux; i++) {
				inAutorData.getVarsPreg().getVariable(i).setTolerancia(true, CDouble.valueDoubleOf(inStream.readUTF(), false));
			}

			inProtect.setShowSolutions(inStream.readBoolean());
			auxNumAnswers = inStream.readInt();
			auxAnswers = new ArrayList<String>(auxNumAnswers);
			for (i = 0; i < auxNumAnswers; i++) {
				auxAnswers.add(inStream.readUTF());
			}
			inAutorData.old_ejerStud = new CEjerStudData();
			inAutorData.old_ejerStud.setAnswers(auxAnswers);
			inAutorData.old_ejerStud.getStud().setNameFirst(inStream.readUTF());
			inAutorData.old_ejerStud.getStud().setMail(inStream.readUTF());
			inAutorData.old_ejerStud.setComment(inStream.readUTF());
			inAutorData.old_originalFileName = inStream.readUTF();
			auxVersion2 = inStream.readInt();
			break;
		// 4804 is like 4803, but question names, equations and values are stored shifted and
		// decoded with scheme 5100.
		case 4804:
			CEnunUtil.old_updateEnun_06jun(inAutorData.getEnunciado(), inStream.readUTF());

			// Nombre etiquetas filas
			aux = inStream.readInt();
			auxDatoName = new String[aux];
			auxDatoStep = new int[aux];
			auxDatoEcuac = new String[aux];
			for (i = 0; i < aux; i++) {
				auxDatoName[i] = inStream.readUTF();
				auxDatoStep[i] = inStream.readInt();
				auxDatoEcuac[i] = inStream.readUTF();
			}

			// Dato
			auxNumRows = inStream.readInt();
			auxNumEjers = inStream.readInt();
			inAutorData.getVarsEnun().setNumVariantes(auxNumEjers);

			for (i = 0; i < auxNumRows; i++) {
				auxVar = old_getVar(inAutorData.getVarsEnun(), auxDatoName[i]);
				auxVar.setValoresSize(auxNumEjers, false);
				if (auxDatoStep[i] <= 0)
					auxDatoStep[i] = 1;
				auxVar.setPantalla(auxDatoStep[i], false);
				auxVar.setEcuacion(auxDatoEcuac[i], false);
				for (j = 0; j < auxNumEjers; j++) {
					auxVar.setValor(j, inStream.readUTF(), true, false);
				}
				inAutorData.getVarsEnun().addVariable(i, auxVar, false);
			}

			// Nombre etiquetas filas
			aux = inStream.readInt();
			auxQuestionName = new String[aux];
			auxQuestionStep = new int[aux];
			auxQuestionEcuac = new String[aux];
			for (i = 0; i < aux; i++) {
				auxQuestionName[i] = old_desencriptar(inStream.readUTF(), 5100);
				auxQuestionStep[i] = inStream.readInt();
				auxQuestionEcuac[i] = old_desencriptar(inStream.readUTF(), 5100);
			}

			// pregunta
			auxNumQuestions = inStream.readInt();
			auxNumEjers = inStream.readInt();
			inAutorData.getVarsPreg().setNumVariantes(auxNumEjers);

			for (i = 0; i < auxNumQuestions; i++) {
				auxVar = old_getVar(inAutorData.getVarsPreg(), auxQuestionName[i]);
				auxVar.setValoresSize(auxNumEjers, false);
				if (auxQuestionStep[i] <= 0)
					auxQuestionStep[i] = 1;
				auxVar.setPantalla(auxQuestionStep[i], false);
				auxVar.setEcuacion(auxQuestionEcuac[i], false);
				for (j = 0; j < auxNumEjers; j++) {
					auxDesencriptado = old_desencriptar(inStream.readUTF(), 5100);
					auxVar.setValor(j, auxDesencriptado, true, false);
				}
				inAutorData.getVarsPreg().addVariable(i, auxVar, false);
			}

			// unidades preg
			aux = inStream.readInt();
			for (i = 0; i < aux; i++) {
				inAutorData.getVarsPreg().getVariable(i).setUnidad(inStream.readUTF(), false);
			}

			// tipo
			aux = inStream.readInt();
			for (i = 0; i < aux; i++) {
				inAutorData.getVarsPreg().getVariable(i).setTipo(old_getTipoCVariable(inStream.readUTF()));
			}

			// tolerancia
			aux = inStream.readInt();
			for (i = 0; i < aux; i++) {
				inAutorData.getVarsPreg().getVariable(i).setTolerancia(true, CDouble.valueDoubleOf(inStream.readUTF(), false));
			}

			inProtect.setShowSolutions(inStream.readBoolean());
			auxNumAnswers = inStream.readInt();
			auxAnswers = new ArrayList<String>(auxNumAnswers);
			for (i = 0; i < auxNumAnswers; i++) {
				auxAnswers.add(inStream.readUTF());
			}
			inAutorData.old_ejerStud = new CEjerStudData();
			inAutorData.old_ejerStud.setAnswers(auxAnswers);
			inAutorData.old_ejerStud.getStud().setNameFirst(inStream.readUTF());
			inAutorData.old_ejerStud.getStud().setMail(inStream.readUTF());
			inAutorData.old_ejerStud.setComment(inStream.readUTF());
			inAutorData.old_originalFileName = inStream.readUTF();
			auxVersion2 = inStream.readInt();
			break;
		// 4805 is like 4804, with the professor comment stored right after the statement text.
		case 4805:
			CEnunUtil.old_updateEnun_06jun(inAutorData.getEnunciado(), inStream.readUTF());
			inAutorData.setCommentProf(inStream.readUTF());

			// Nombre etiquetas filas
			aux = inStream.readInt();
			auxDatoName = new String[aux];
			auxDatoStep = new int[aux];
			auxDatoEcuac = new String[aux];
			for (i = 0; i < aux; i++) {
				auxDatoName[i] = inStream.readUTF();
				auxDatoStep[i] = inStream.readInt();
				auxDatoEcuac[i] = inStream.readUTF();
			}

			// Dato
			auxNumRows = inStream.readInt();
			auxNumEjers = inStream.readInt();
			inAutorData.getVarsEnun().setNumVariantes(auxNumEjers);

			for (i = 0; i < auxNumRows; i++) {
				auxVar = old_getVar(inAutorData.getVarsEnun(), auxDatoName[i]);
				auxVar.setValoresSize(auxNumEjers, false);
				if (auxDatoStep[i] <= 0)
					auxDatoStep[i] = 1;
				auxVar.setPantalla(auxDatoStep[i], false);
				auxVar.setEcuacion(auxDatoEcuac[i], false);
				for (j = 0; j < auxNumEjers; j++) {
					auxVar.setValor(j, inStream.readUTF(), true, false);
				}
				inAutorData.getVarsEnun().addVariable(i, auxVar, false);
			}

			// Nombre etiquetas filas
			aux = inStream.readInt();
			auxQuestionName = new String[aux];
			auxQuestionStep = new int[aux];
			auxQuestionEcuac = new String[aux];
			for (i = 0; i < aux; i++) {
				auxQuestionName[i] = old_desencriptar(inStream.readUTF(), 5100);
				auxQuestionStep[i] = inStream.readInt();
				auxQuestionEcuac[i] = old_desencriptar(inStream.readUTF(), 5100);
			}

			// pregunta
			auxNumQuestions = inStream.readInt();
			auxNumEjers = inStream.readInt();
			inAutorData.getVarsPreg().setNumVariantes(auxNumEjers);

			for (i = 0; i < auxNumQuestions; i++) {
				auxVar = old_getVar(inAutorData.getVarsPreg(), auxQuestionName[i]);
				auxVar.setValoresSize(auxNumEjers, false);
				if (auxQuestionStep[i] <= 0)
					auxQuestionStep[i] = 1;
				auxVar.setPantalla(auxQuestionStep[i], false);
				auxVar.setEcuacion(auxQuestionEcuac[i], false);
				for (j = 0; j < auxNumEjers; j++) {
					auxDesencriptado = old_desencriptar(inStream.readUTF(), 5100);
					auxVar.setValor(j, auxDesencriptado, true, false);
				}
				inAutorData.getVarsPreg().addVariable(i, auxVar, false);
			}

			// unidades preg
			aux = inStream.readInt();
			for (i = 0; i < aux; i++) {
				inAutorData.getVarsPreg().getVariable(i).setUnidad(inStream.readUTF(), false);
			}

			// tipo
			aux = inStream.readInt();
			for (i = 0; i < aux; i++) {
				inAutorData.getVarsPreg().getVariable(i).setTipo(old_getTipoCVariable(inStream.readUTF()));
			}

			// tolerancia
			aux = inStream.readInt();
			for (i = 0; i < aux; i++) {
				inAutorData.getVarsPreg().getVariable(i).setTolerancia(true, CDouble.valueDoubleOf(inStream.readUTF(), false));
			}

			inProtect.setShowSolutions(inStream.readBoolean());
			auxNumAnswers = inStream.readInt();
			auxAnswers = new ArrayList<String>(auxNumAnswers);
			for (i = 0; i < auxNumAnswers; i++) {
				auxAnswers.add(inStream.readUTF());
			}
			inAutorData.old_ejerStud = new CEjerStudData();
			inAutorData.old_ejerStud.setAnswers(auxAnswers);
			inAutorData.old_ejerStud.getStud().setNameFirst(inStream.readUTF());
			inAutorData.old_ejerStud.getStud().setMail(inStream.readUTF());
			inAutorData.old_ejerStud.setComment(inStream.readUTF());
			inAutorData.old_originalFileName = inStream.readUTF();
			auxVersion2 = inStream.readInt();
			break;
		// In 4806 the two variable lists are read by the 5300 and 5400 block readers, and student
		// data by CEjerStudData.streamRead instead of field by field.
		case 4806:
			CEnunUtil.old_updateEnun_06jun(inAutorData.getEnunciado(), inStream.readUTF());
			inAutorData.setCommentProf(inStream.readUTF());
			old_streamRead_CMeDatoList(inStream, inAutorData.getVarsEnun());
			old_streamRead_CQuestionList(inStream, inAutorData.getVarsPreg());

			inProtect.setShowSolutions(inStream.readBoolean());
			inAutorData.old_ejerStud = new CEjerStudData();
			inAutorData.old_ejerStud.streamRead(inStream);
			inAutorData.old_originalFileName = inStream.readUTF();
			auxVersion2 = inStream.readInt();
			break;
		// 4807 is the layout that old_fileWrite_CCorrecData_versionMar05 writes.
		case 4807:
			CEnunUtil.old_updateEnun_06jun(inAutorData.getEnunciado(), inStream.readUTF());
			inAutorData.setCommentProf(inStream.readUTF());
			old_streamRead_CMeDatoList(inStream, inAutorData.getVarsEnun());
			old_streamRead_CQuestionList(inStream, inAutorData.getVarsPreg());

			inProtect.setShowSolutions(inStream.readBoolean());
			inAutorData.old_ejerStud = new CEjerStudData();
			inAutorData.old_ejerStud.streamRead(inStream);
			inAutorData.old_originalFileName = inStream.readUTF();
			// Skips the date string the writer stores after the identifier; its value is not kept.
			inStream.readUTF();
			auxVersion2 = inStream.readInt();
			break;
		// Unknown tag: nothing is read, and -1 is passed on for checkVersion to compare.
		default:
			auxVersion2 = -1;
			break;
		}
		// The last argument, 4808, is the tag old_streamRead_CContentData handles in its own
		// newest branch.
		inStream.checkVersion(Old_CCorrecData.class, inVersionCCorrecData, auxVersion2, 4808);
		return auxVersion2;
	}

	/**
	 * Picks the decoding scheme by version, and only 5100 is recognized. Any other version leaves
	 * the result empty and reports through CDebugUtil.errorMethod. An exception while decoding is
	 * printed and also yields an empty result.
	 */
	private static String old_desencriptar(String textoEncriptado, int inVersion) {
		String auxDesencriptado = "";
		try {
			int auxVersion2 = -1;

			switch (inVersion) {
			case 5100:
				auxDesencriptado = old_desencriptacion_ene04(textoEncriptado);
				auxVersion2 = 5100;
				break;
			}

			if (inVersion != auxVersion2)
				CDebugUtil.errorMethod("" + Old_CCorrecData.class + ": " + inVersion + ", " + auxVersion2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return auxDesencriptado;
	}

	/**
	 * Undoes old_encriptar by lowering each char code by 25 and wrapping it into 0–255. So 'Z'
	 * (90) gives 'A' (65), and 9 gives 240 (9 - 25 = -16, plus 256).
	 */
	private static String old_desencriptacion_ene04(String inCipherText) {
		char charsFuente[] = inCipherText.toCharArray();

		char caracterEncriptado;
		int valorDesencriptado;
		String encrypt = "";

		for (int i = 0; i < charsFuente.length; i++) {
			valorDesencriptado = charsFuente[i];
			valorDesencriptado = valorDesencriptado - 25;
			if (valorDesencriptado < 0)
				valorDesencriptado += 256;
			caracterEncriptado = (char) valorDesencriptado;
			// The writer keeps only the low 8 bits of each shifted code, so chars above 255 come
			// back as other values; two of them are restored here. U+04E8 (1256) is written as
			// (1256 + 25) % 256 = 1, which decodes to 1 - 25 + 256 = 232. U+0394 (916) is written
			// as 173, which decodes to 148.
			if (valorDesencriptado == 232) {
				encrypt = encrypt + '\u04E8';
			} else if (valorDesencriptado == 148) { // Delta
				encrypt = encrypt + '\u0394';
			} else {
				encrypt = encrypt + caracterEncriptado;
			}
		}
		return encrypt;
	}

	/**
	 * Shifts each char code up by 25 modulo 256, so 'A' (65) becomes 'Z' (90) and 240 wraps to 9.
	 * For codes above 255 only the low 8 bits of the sum are kept. A null input throws
	 * NullPointerException inside the try and yields an empty result.
	 */
	private static String old_encriptar(String inClearText) {
		try {
			char charsFuente[] = inClearText.toCharArray();

			int valorencriptado;
			char caracterEncriptado;
			String encrypt = "";

			for (int i = 0; i < charsFuente.length; i++) {
				valorencriptado = charsFuente[i];
				valorencriptado = (valorencriptado + 25) % 256;
				caracterEncriptado = (char) valorencriptado;
				encrypt = encrypt + "" + caracterEncriptado;
			}

			return encrypt;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Creates a blank variable from the target list through getNewVar(false), gives it the stored
	 * name with old_setNameRaw and marks it fixed. Callers insert it into the list at the row
	 * index afterwards.
	 */
	private static CVariable old_getVar(CVariableList inList, String inOldName) {
		CVariable auxVar = inList.getNewVar(false);
		auxVar.old_setNameRaw(inOldName);
		auxVar.setFixed(true, false);
		return auxVar;
	}

	/**
	 * Reads old professor data. The leading tag selects old_streamRead_CCorrecData for 4800–4807,
	 * or the direct 4808 branch, and afterwards the variant counts of the three variable lists are
	 * evened out.
	 */
	public static void old_streamRead_CContentData(CFileObjectInputStream inStream, CEjerProfData inDataProf,
			CUserProtect inProtect) throws Exception {
		int aux, auxVersion2 = -1;
		int auxVersion = inStream.readInt();

		switch (auxVersion) {
		case 4800:
		case 4801:
		case 4802:
		case 4803:
		case 4804:
		case 4805:
		case 4806:
		case 4807:
			auxVersion2 = old_streamRead_CCorrecData(inStream, auxVersion, inDataProf, inProtect);
			break;
		case 4808:
			// 4808 stores the statement as plain text and lets each CVariableList read its own
			// data.
			inDataProf.getEnunciado().setTextPlain(inStream.readUTF());
			inDataProf.getVarsEnun().streamRead(inStream);
			inDataProf.getVarsPreg().streamRead(inStream);
			inProtect.setShowSolutions(inStream.readBoolean());
			auxVersion2 = inStream.readInt();
			break;
		default:
			auxVersion2 = -1;
			break;
		}

		// All three lists take the largest variant count among them, so every variant index exists
		// in each list. For example, 1, 3 and 2 variants for the professor, statement and question
		// lists all become 3. This also runs after an unknown tag.
		aux = inDataProf.getVarsProf().getNumVariantes();
		if (aux < inDataProf.getVarsEnun().getNumVariantes())
			aux = inDataProf.getVarsEnun().getNumVariantes();
		if (aux < inDataProf.getVarsPreg().getNumVariantes())
			aux = inDataProf.getVarsPreg().getNumVariantes();
		inDataProf.getVarsProf().setNumVariantes(aux);
		inDataProf.getVarsEnun().setNumVariantes(aux);
		inDataProf.getVarsPreg().setNumVariantes(aux);

		// The leading and closing tags are checked against 4808 only after the data has already
		// been applied.
		inStream.checkVersion(inDataProf, auxVersion, auxVersion2, 4808);
	}

	/**
	 * Writes the 4807 layout for stream version 101. Every write here has a matching read in the
	 * 4807 branch of old_streamRead_CCorrecData, so the two must change together.
	 */
	public static void old_fileWrite_CCorrecData_versionMar05(CObjectOutputStream outStream, CEjerStudData inEjerStud,
			String inIDejer, CEjerProfData inAutorData, CUserProtect inProtect) throws IOException {
		int i, j, aux;
		switch (outStream.getVersion()) {
		case 101:
			// Opening tag, written again at the end of the layout.
			outStream.writeInt(4807);

			// Enunciado
			outStream.writeUTF(inAutorData.getEnunciado().getTextPlain());
			outStream.writeUTF(inAutorData.getCommentProf());

			// Variables enunciado
			outStream.writeInt(5300);
			CVariableList auxList = inAutorData.getVarsEnun();
			CVariable auxVar;
			outStream.writeInt(auxList.getNumVars());
			for (i = 0; i < auxList.getNumVars(); i++) {
				auxVar = auxList.getVariable(i);
				outStream.writeUTF(auxVar.getNombre());
				outStream.writeInt(auxVar.getPantalla());
				outStream.writeUTF(auxVar.getEcuacion());
			}

			outStream.writeInt(auxList.getNumVars());
			outStream.writeInt(auxList.getNumVariantes());
			for (i = 0; i < auxList.getNumVars(); i++) {
				// Written row by row: every variant of variable i comes before variable i+1.
				for (j = 0; j < auxList.getNumVariantes(); j++) {
					outStream.writeUTF(auxList.getVariable(i).getValor(j));
				}
			}
			outStream.writeInt(5300);

			// que se piden
			outStream.writeInt(5400);
			auxList = inAutorData.getVarsPreg();
			outStream.writeInt(auxList.getNumVars());
			for (i = 0; i < auxList.getNumVars(); i++) {
				auxVar = auxList.getVariable(i);
				outStream.writeUTF(old_encriptar(auxVar.getNombre()));
				outStream.writeInt(auxVar.getPantalla());
				outStream.writeUTF(old_encriptar(auxVar.getEcuacion()));
			}

			outStream.writeInt(auxList.getNumVars());
			outStream.writeInt(auxList.getNumVariantes());
			for (i = 0; i < auxList.getNumVars(); i++) {
				for (j = 0; j < auxList.getNumVariantes(); j++) {
					outStream.writeUTF(old_encriptar(auxList.getVariable(i).getValor(j)));
				}
			}

			aux = auxList.getNumVars();
			outStream.writeInt(aux);
			// Units come from getDataUds and are read back through setUnidad.
			for (i = 0; i < aux; i++)
				outStream.writeUTF(auxList.getVariable(i).getDataUds());

			// tipos
			outStream.writeInt(aux);
			for (i = 0; i < aux; i++)
				outStream.writeUTF(old_getTipoCMeQuestion(auxList.getVariable(i)));

			// tolerancia
			aux = auxList.getNumVars();
			outStream.writeInt(aux);
			for (i = 0; i < aux; i++)
				outStream.writeUTF(Double.toString(auxList.getVariable(i).getTolerancia_value()));

			outStream.writeInt(5400);

			// Show solutions and answers
			outStream.writeBoolean(inProtect.getShowSolutions());
			// Student data is written by CEjerStudData itself and read back by its streamRead in
			// the 4807 branch.
			inEjerStud.streamWrite(outStream);
			// The exercise identifier fills the slot that the reader stores in
			// old_originalFileName.
			outStream.writeUTF(inIDejer);

			CDate auxDate = new CDate();
			// Day/month/year hour:minute taken from a new CDate through Calendar field constants;
			// the reader skips this string.
			String auxDateStr = ""+auxDate.get(Calendar.DAY_OF_MONTH)+"/"+auxDate.get(Calendar.MONTH)+"/"+auxDate.get(Calendar.YEAR)+" "+auxDate.get(Calendar.HOUR_OF_DAY)+":"+auxDate.get(Calendar.MINUTE);
			outStream.writeUTF(auxDateStr);
			outStream.writeInt(4807);
			break;

		// Only stream version 101 is supported; any other version throws IOException with a
		// message built from CLang.
		default:
			throw new IOException(
					CLang.version + CLang.getPar(Old_CCorrecData.class.getName(), false));
		}
	}
}
