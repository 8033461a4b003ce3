/*
 * Gives the window code a post-open and a pre-save step for a document, plus the step-block
 * readers and writer named old_. fileOpen_post and fileSave_pre first delegate to CMeDocUtil with
 * the exercise data and return true when it reports an error; fileOpen_post then keeps only the
 * steps CSorteoUtil marks valid. old_writeMEjerStepsVars and old_readMEjerStepsVars handle the
 * nested block that CTgDoc writes for stream version 101 and reads for layouts 2002 to 2004.
 * old_sinchroTableBySteps and old_readMail support those reads.
 */
package fensavio.model;

import java.awt.Component;
import java.io.IOException;
import java.util.ArrayList;

import lorvidor.CMeDocUtil;

import callato.model.CMeData;
import callato.model.CMeEjerData;
import callato.model.Old_CCorrecData;
import callato.util.CSorteoUtil;

import obrovik.CVariableList;

import fensavio.step.CStep;
import fensavio.step.CStepsPane;
import fensavio.termtable.CTermTableData;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;
import tgui.stream.CObjectStreamException;
import tgui.util.CDebugUtil;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.user.CUser;
import ralvofen.user.CUserStud;

/*******************************************************************************
 * CTgDocUtil: funciones utiles de manejo de los datos para el documento.
 ******************************************************************************/

public abstract class CTgDocUtil {

	/*************************************************************************
	 * fileOpen_post: funcion que se debe ejecutar al terminar de realizar un fileOpen desde la ventana.
	 * @return true, si se detecto un error.
	 *************************************************************************/

	static public boolean fileOpen_post(Component inOwner, CUserStud.CUserStudSaver inStudSaver, CUser inCurrentUser, CTgDoc inData, boolean inAutoOpen, String inAutoPass) {
		//integrado en lorvidor
		if (CMeDocUtil.fileOpen_post(inOwner, inStudSaver, inCurrentUser, inData.getDataMEjer().getDataEjer(), inAutoOpen, inAutoPass)) {
			// An error reported by CMeDocUtil stops here, before the step list is filtered.
			return true;
		}
		//introducir temporalidad en los steps
		int auxNumSteps = 0;
		ArrayList<CStep> auxListSteps = new ArrayList<>();
		auxNumSteps = inData.getDataSteps().size();
		CMeEjerData auxEjer = inData.getDataMEjer().getDataEjer();
		//comprobar que no se fuerza el sorteo
		boolean auxValidSteps[] = CSorteoUtil.getStepsSorteo(inOwner, inStudSaver, auxNumSteps, auxEjer, inCurrentUser);
		// CSorteoUtil returns one flag per step index and kept steps retain their order, e.g.
		// flags true, false, true for three steps leave steps 0 and 2; the array needs at least
		// auxNumSteps entries.
		for (int i = 0; i < auxNumSteps; ++i) {
			if (auxValidSteps[i]) {
				auxListSteps.add(inData.getDataSteps().get(i));
			}
		}
		// A new list is passed, so setDataSteps clearing the document's own list does not lose
		// these step objects.
		inData.setDataSteps(auxListSteps);
		return false;
	}
	
	/*************************************************************************
	 * fileSave_pre: funcion que se debe ejecutar previo a la grabacion en la ventana.
	 * @return true, si se detecto un error.
	 *************************************************************************/

	static public boolean fileSave_pre(Component inParent, CTgDoc inDocData, boolean inShowWarnings) {
		// A null document counts as an error.
		if (inDocData == null) {
			return true;
		}
		//integrado en lorvidor
		if (CMeDocUtil.fileSave_pre(inParent, inDocData.getFileName(), inDocData.getDataMEjer().getDataEjer(), inDocData.getDataMEjer().getDataVarsStud(), true, inDocData.getDataSteps().size(), inShowWarnings)) {
			return true;
		}
		return false;
	}

	/**
	 * Escritura anterior
	 * @param outStream
	 * @param inDataEjer
	 * @param inListVars
	 * @param inListSteps
	 */

	static void old_writeMEjerStepsVars(CObjectOutputStream outStream, CMeEjerData inDataEjer, CVariableList inListVars, ArrayList<CStep> inListSteps) {
		// Any failure, including an unsupported version, is printed and rethrown as a
		// RuntimeException, so callers see an unchecked exception.
		try {
			int auxVersion;
			int auxNumSteps = inListSteps.size();
			
			switch (outStream.getVersion()) {
			case 101:
				// The 3705 layout written here is exactly what old_readMEjerStepsVars case 3705
				// reads: marker, exercise, step count, steps, student variables, marker.
				auxVersion = 3705;
				outStream.writeInt(auxVersion);
				inDataEjer.streamWrite(outStream);
				outStream.writeInt(auxNumSteps);
				for (int i = 0; i < auxNumSteps; ++i) {
					inListSteps.get(i).streamWrite(outStream);
				}
				inListVars.streamWrite(outStream);
				outStream.writeInt(auxVersion);
				break;
			default:
				throw new IOException(CLang.version + CLang.getPar(CTgDocUtil.class.getName(), false));
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Lectura anterior
	 * @param inStream
	 * @param inDataMe
	 * @param inDataTable
	 * @param inListSteps
	 * @throws Exception
	 */

	static void old_readMEjerStepsVars(CFileObjectInputStream inStream, CMeData inDataMe, CTermTableData inDataTable, ArrayList<CStep> inListSteps) throws Exception {
		boolean auxReadOnlyExercise = false;
		// A tipoRead of 1 is switched to 0 so the whole block is read, then restored and turned
		// into throwException(4) at the very end, after the block has been fully consumed.
		if (inStream.getTipoRead() == 1) {
			auxReadOnlyExercise = true;
			inStream.setTipoRead(0);
		}
		int auxVersion2 = -1;
		int auxNumSteps = 0;
		CMeEjerData auxDataEjer = inDataMe.getDataEjer();
		CVariableList auxVarsStud = inDataMe.getDataVarsStud();
		// Exercise, steps and student variables are reset first, so every case fills empty
		// containers and the default case leaves them empty.
		auxDataEjer.init();
		inListSteps.clear();
		auxVarsStud.init();
		int auxVersion = inStream.readInt();
		switch (auxVersion) {
		case 3700:
			auxNumSteps = inStream.readInt();
			// Layouts 3700 to 3703 store a name and raw bytes per step; a count of zero or less
			// instead means one unnamed step stored as bare bytes, and auxNumSteps becomes 1 so
			// the later error check stays quiet.
			if (auxNumSteps > 0) {
				for (int i = 0; i < auxNumSteps; ++i) {
					String auxStr = inStream.readUTF();
					byte[] auxBytes = inStream.readBytes();
					CStep auxStep = new CStep();
					auxStep.old_setBytes(auxStr, auxBytes);
					inListSteps.add(auxStep);
				}
			} else {
				byte[] auxBytes = inStream.readBytes();
				CStep auxStep = new CStep();
				auxStep.old_setBytes(null, auxBytes);
				inListSteps.add(auxStep);
				auxNumSteps = 1;
			}

			auxVersion2 = inStream.readInt();
			break;
		case 3701:
			int auxNumStepsPerEjer = inStream.readInt();
			int auxNumEjers;
			inStream.readInt();								//numero de variables
			auxNumSteps = inStream.readInt();				//numero total de steps
			// With a positive steps-per-exercise value the variant count is total steps divided by
			// it, e.g. 6 steps at 3 per exercise give 2; zero or a negative value is passed
			// through unchanged, which also avoids dividing by zero.
			auxNumEjers = (auxNumStepsPerEjer <= 0 ? auxNumStepsPerEjer : auxNumSteps / auxNumStepsPerEjer);
			auxDataEjer.getConfig().setVariantes(auxNumEjers, auxNumStepsPerEjer, auxDataEjer);
			if (auxNumSteps > 0) {
				for (int i = 0; i < auxNumSteps; ++i) {
					String auxStr = inStream.readUTF();
					byte[] auxBytes = inStream.readBytes();
					CStep auxStep = new CStep();
					auxStep.old_setBytes(auxStr, auxBytes);
					inListSteps.add(auxStep);
				}
			} else {
				byte[] auxBytes = inStream.readBytes();
				CStep auxStep = new CStep();
				auxStep.old_setBytes(null, auxBytes);
				inListSteps.add(auxStep);
				auxNumSteps = 1;
			}
			auxVersion2 = inStream.readInt();
			break;
		case 3702:
			auxDataEjer.streamRead(inStream);
			// Layout 3702 carries a mail block that is read and discarded.
			old_readMail(inStream);
			auxNumSteps = inStream.readInt();
			if (auxNumSteps > 0) {
				for (int i = 0; i < auxNumSteps; ++i) {
					String auxStr = inStream.readUTF();
					byte[] auxBytes = inStream.readBytes();
					CStep auxStep = new CStep();
					auxStep.old_setBytes(auxStr, auxBytes);
					inListSteps.add(auxStep);
				}
			} else {
				byte[] auxBytes = inStream.readBytes();
				CStep auxStep = new CStep();
				auxStep.old_setBytes(null, auxBytes);
				inListSteps.add(auxStep);
				auxNumSteps = 1;
			}
			auxVersion2 = inStream.readInt();
			break;
		case 3703:
			auxDataEjer.streamRead(inStream);
			auxNumSteps = inStream.readInt();
			if (auxNumSteps > 0) {
				String auxEnunc = "", auxEnuncPrev = "";
				// Only steps inside the first variant feed the general statement, and a text equal
				// to the last appended one is skipped; e.g. with 2 steps per variant and texts A,
				// A, B the result is A, since the third step lies beyond the first variant.
				int auxStepsInEjerc = auxDataEjer.getConfig().getNumStepsPerVariante();	//numero de steps por ejercicio
				for (int i = 0; i < auxNumSteps; ++i) {
					String auxStr = inStream.readUTF();
					byte[] auxBytes = inStream.readBytes();
					CStep auxStep = new CStep();
					auxStep.old_setBytes(auxStr, auxBytes);
					if (auxStep.old_getEnunciado() != null) {
						String auxEnuncStep = auxStep.old_getEnunciado();
						//hay que generar el enunciado general, que estaba repetido
						if (i < auxStepsInEjerc) {
							if (!auxEnuncStep.equals(auxEnuncPrev)) {
								auxEnunc += auxEnuncStep;
								auxEnuncPrev = auxEnuncStep;
							}
						}
					}
					inListSteps.add(auxStep);
				}
				auxEnunc = Old_CCorrecData.old_removeValuesFromEnunciado(auxEnunc);	//quitar los values del enunciado si los hubiera
				auxDataEjer.getProf().getEnunciado().setTextPlain(auxEnunc);
			} else {
				byte[] auxBytes = inStream.readBytes();
				CStep auxStep = new CStep();
				auxStep.old_setBytes(null, auxBytes);
				inListSteps.add(auxStep);
				auxNumSteps = 1;
			}
			auxVersion2 = inStream.readInt();
			break;
		case 3704:
			auxDataEjer.streamRead(inStream);
			auxNumSteps = inStream.readInt();
			for (int i = 0; i < auxNumSteps; ++i) {
				// From 3704 on, each step reads itself from the stream.
				inListSteps.add(new CStep(inStream));
			}
			auxVersion2 = inStream.readInt();
			break;
		case 3705:
			auxDataEjer.streamRead(inStream);
			auxNumSteps = inStream.readInt();
			for (int i = 0; i < auxNumSteps; ++i) {
				inListSteps.add(new CStep(inStream));
			}
			auxVarsStud.streamRead(inStream);
			auxVersion2 = inStream.readInt();
			break;
		default:
			// An unknown marker reads nothing more; auxNumSteps stays 0, so the error report below
			// fires and checkVersion sees -1 as trailer.
			auxVersion2 = -1;
			break;
		}
		//quitar variables que no se emplean
		inDataMe.old_updateVars_06jun(true);
		inDataMe.old_updateVars_07sep();
		//sincronizar la tabla de datos
		old_sinchroTableBySteps(inDataTable, inListSteps);
		// Zero steps can only arrive from 3704, 3705 or the default case, since the byte layouts
		// force at least one step.
		if (auxNumSteps <= 0) {
			CDebugUtil.errorMethod(CMiscLang.step + " = " + auxNumSteps, 5, true);
		}
		// The block has its own marker pair, checked against 3705 as the newest known layout and
		// reported under CStepsPane.
		inStream.checkVersion(CStepsPane.class, auxVersion, auxVersion2, 3705);
		if (auxReadOnlyExercise) {
			inStream.setTipoRead(1);
			CObjectStreamException.throwException(4, inStream, null);
		}
	}

	/**
	 * Sincronizar la tabla con los modelos de los steps.
	 */

	static void old_sinchroTableBySteps(CTermTableData inDataTable, ArrayList<CStep> inListSteps) {
		for (int i = 0; i < inListSteps.size(); ++i) {
			CStep auxStep = inListSteps.get(i);
			// Models from every step are merged into one table in step order, passing true to
			// addModels for each.
			inDataTable.addModels(auxStep.old_getTermTableData(), true);
		}
	}
	
	/**
	 * Lectura  del mail.
	 * @param inStream - stream de entrada
	 * @throws Exception
	 */

	private static void old_readMail(CObjectInputStream inStream) throws Exception {
		// Every value is read and discarded; the method only advances the stream past the mail
		// block.
		int auxVersion = inStream.readInt();
		int auxVersion2 = -1;
		switch (auxVersion) {
		case 4700:
			inStream.readBoolean();
			// Layout 4700 is one flag, seven optional strings each preceded by a presence flag,
			// three more flags and the trailing marker.
			if (inStream.readBoolean()) {
				inStream.readUTF();
			}
			if (inStream.readBoolean()) {
				inStream.readUTF();
			}
			if (inStream.readBoolean()) {
				inStream.readUTF();
			}
			if (inStream.readBoolean()) {
				inStream.readUTF();
			}
			if (inStream.readBoolean()) {
				inStream.readUTF();
			}
			if (inStream.readBoolean()) {
				inStream.readUTF();
			}
			if (inStream.readBoolean()) {
				inStream.readUTF();
			}
			inStream.readBoolean();
			inStream.readBoolean();
			inStream.readBoolean();
			auxVersion2 = inStream.readInt();	
			break;
		default:
			// An unknown mail marker reads nothing further and leaves -1 as trailer for
			// checkVersion.
			auxVersion2 = -1;
			break;
		}
		inStream.checkVersion(CStepsPane.class, auxVersion, auxVersion2, -1);
	}
}
