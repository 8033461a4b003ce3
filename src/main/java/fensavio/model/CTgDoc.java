/*
 * Holds one document as window data, exercise data, table data and an ordered list of steps, and
 * moves them to and from a versioned object stream. init resets every part and is also called at
 * the start of streamRead, so each read case fills an empty document. streamWrite picks the layout
 * from the stream's version: 101 emits the 2004 layout with the step block delegated to
 * CTgDocUtil, while 102 to 105 emit the 2009 layout. streamRead dispatches on the leading int,
 * accepts layouts 2000 to 2009, and passes the leading and trailing markers to checkVersion at the
 * end.
 */
package fensavio.model;

import java.io.IOException;
import java.util.ArrayList;

import callato.model.CMeData;
import callato.util.CEnunUtil;

import fensavio.graf.CGrafData;
import fensavio.mainwin.CPropsPane;
import fensavio.prefs.CPrefs;
import fensavio.step.CStep;
import fensavio.termtable.CTermTableData;

import tgui.lang.CLang;
import tgui.lang.CLangVersion;
import tgui.stream.CObjectOutputStream;
import tgui.stream.CObjectStreamException;

import ralvofen.file.CDoc;
import ralvofen.file.CFileObjectInputStream;

/*******************************************************************************
 * CTgDoc: información del documento.
 ******************************************************************************/

public class CTgDoc extends CDoc {
	/**
	 * The four part objects are created once and never reassigned; setters and copiar copy
	 * contents into them, so references obtained from the getters stay attached to this document.
	 */
	private CTgWinData dataWin = new CTgWinData(null);
	private CMeData dataMEjer = new CMeData();
	private CTermTableData dataTable = new CTermTableData();
	private ArrayList<CStep> dataSteps = new ArrayList<>();

	/**
	 * When inCreateFirstStep is true the document starts with one blank step; streamRead resets
	 * with false so only the stored steps appear.
	 */
	public CTgDoc(boolean inCreateFirstStep) {
		init(inCreateFirstStep);
	}

	@Override
	public int getDocType() {
		return 1;
	}

	@Override
	public String getDocTypeName() {
		return "TermoGraf";
	}

	/**
	 * Inicializar los datos del documento.
	 */

	public void init(boolean inCreateFirstStep) {
		super.init();
		dataWin.init(null);
		dataMEjer.init();
		dataTable.init();
		dataSteps.clear();
		if (inCreateFirstStep) {
			dataSteps.add(new CStep());
		}
	}

	/**
	 * Copiar los datos de otro documento.
	 *
	 * @param inDoc documento origen
	 */

	public void copiar(CTgDoc inDoc) {
		// Copying from itself must return early, because dataSteps.clear() below would empty the
		// very list being read and leave the document with no steps.
		if (inDoc == this) {
			return;
		}
		super.copiar0(inDoc);
		dataWin.copiar(inDoc.getDataWin());
		dataMEjer.copiar(inDoc.getDataMEjer());
		dataTable.copiar(inDoc.getDataTable());
		// Each step is rebuilt through the CStep constructor, so the two documents hold distinct
		// CStep objects, unlike setDataSteps, which adds the given objects.
		ArrayList<CStep> auxListSteps = inDoc.getDataSteps();
		dataSteps.clear();
		for (int i = 0; i < auxListSteps.size(); ++i) {
			CStep auxStep = new CStep(auxListSteps.get(i));
			dataSteps.add(auxStep);
		}
	}

	/**
	 * Comprueba si el documento esta vacio.
	 */

	public boolean isEmpty() {
		// Returns false at the first part holding content, checking the exercise data, then
		// whether any table model exists, then each step from last to first; only when all are
		// empty is the document empty.
		if (!dataMEjer.isEmpty()) {
			return false;
		}
		if (dataTable.getNumModels() > 0) {
			return false;
		}
		for (int i = dataSteps.size() - 1; i >= 0; i--) {
			if (!dataSteps.get(i).isEmpty()) {
				return false;
			}
		}
		return true;
	}

	public CTgWinData getDataWin() {
		return dataWin;
	}

	public void setDataWin(CTgWinData inDataWin) {
		dataWin.copiar(inDataWin);
	}

	public CMeData getDataMEjer() {
		return dataMEjer;
	}

	public void setDataMEjer(CMeData inDataMEjer) {
		dataMEjer.copiar(inDataMEjer);
	}

	public CTermTableData getDataTable() {
		return dataTable;
	}

	public void setDataTable(CTermTableData inDataTable) {
		dataTable.copiar(inDataTable);
	}

	public ArrayList<CStep> getDataSteps() {
		return dataSteps;
	}

	/**
	 * The list's contents are replaced by the given step objects themselves; the argument must be
	 * a different list, since clearing first would empty it if it were dataSteps.
	 */
	public void setDataSteps(ArrayList<CStep> inListSteps) {
		dataSteps.clear();
		dataSteps.addAll(inListSteps);
	}

	@Override
	protected void streamWrite(CObjectOutputStream outStream) throws Exception {
		// Layout 2004: marker, name, resizable flag, width, height, the props-locked flag written
		// twice, the step block, then the marker again; streamRead case 2004 reads exactly this
		// sequence and ORs the two flags back into one.
		switch (outStream.getVersion()) {
		case 101:
			outStream.writeInt(2004);
			outStream.writeUTF("TERMOGRAF");
			outStream.writeBoolean(dataWin.getWindowResizable());
			outStream.writeInt(dataWin.getWindowSize().width);
			outStream.writeInt(dataWin.getWindowSize().height);
			outStream.writeBoolean(dataWin.getPropsLocked());
			outStream.writeBoolean(dataWin.getPropsLocked());
			CTgDocUtil.old_writeMEjerStepsVars(outStream, dataMEjer.getDataEjer(), dataMEjer.getDataVarsStud(), dataSteps);
			outStream.writeInt(2004);
			break;
		case 102:
		case 103:
		case 104:
			// Layout 2009: marker, name, a version label that streamRead case 2009 hands to
			// setVersionDoc, the parts in the order exercise, window, table, a step count followed
			// by each step, then name and marker as trailer.
			outStream.writeInt(2009);
			outStream.writeUTF("TERMOGRAF");
			outStream.writeUTF("TermoGraf " + CLangVersion.getVersionTermoGraf());

			dataMEjer.streamWrite(outStream);
			dataWin.streamWrite(outStream);
			dataTable.streamWrite(outStream);

			outStream.writeInt(dataSteps.size());
			for (int i = 0; i < dataSteps.size(); ++i) {
				dataSteps.get(i).streamWrite(outStream);
			}

			outStream.writeUTF("TERMOGRAF");
			outStream.writeInt(2009);
			break;
		// Version 105 writes the same sequence as 102 to 104.
		case 105:
			outStream.writeInt(2009);
			outStream.writeUTF("TERMOGRAF");
			outStream.writeUTF("TermoGraf " + CLangVersion.getVersionTermoGraf());

			dataMEjer.streamWrite(outStream);
			dataWin.streamWrite(outStream);
			dataTable.streamWrite(outStream);

			outStream.writeInt(dataSteps.size());
			for (int i = 0; i < dataSteps.size(); ++i) {
				dataSteps.get(i).streamWrite(outStream);
			}

			outStream.writeUTF("TERMOGRAF");
			outStream.writeInt(2009);
			break;
		default:
			// Any other stream version is rejected with an IOException before anything is written.
			throw new IOException(CLang.version + CLang.getPar(this.getClass().getName(), false));			
		}
	}

	@Override
	public void streamRead(CFileObjectInputStream inStream) throws Exception {
		int auxVersion, auxVersion2;
		auxVersion = inStream.readInt();
		//hay que añadir todas las versiones antiguas
		CGrafData auxGrafData = null;
		String auxTextoEnunc = null;
		// Resetting without a first step means the steps added by each case start from an empty
		// list.
		init(false);
		switch (auxVersion) {
		case 2000:
			// Layouts 2000 and 2001 store preferences and graph data, which are combined into a
			// single step, while the exercise statement is set as plain text.
			inStream.setVersionDoc("TermoGraf");
			CPrefs auxPrefs = new CPrefs(inStream);
			auxPrefs.setPrefsApp(false);
			auxGrafData = new CGrafData(inStream, auxPrefs.getUds(), auxPrefs.getPrefSustGraf().getSust());
			auxTextoEnunc = CEnunUtil.old_streamRead(inStream);
			CStep auxStep = new CStep();
			auxStep.setData(auxPrefs, auxGrafData, false);
			dataSteps.add(auxStep);
			dataMEjer.getDataEjer().getProf().getEnunciado().setTextPlain(auxTextoEnunc);
			dataMEjer.old_updateVars_06jun(false);
			dataMEjer.old_updateVars_07sep();
			// These layouts have no trailing marker, so the leading one is reused as auxVersion2.
			auxVersion2 = auxVersion;
			break;
		case 2001:
			inStream.setVersionDoc("TermoGraf");
			auxPrefs = new CPrefs(inStream);
			auxPrefs.setPrefsApp(false);
			auxGrafData = new CGrafData(inStream, auxPrefs.getUds(), auxPrefs.getPrefSustGraf().getSust());
			// The props-pane block is read only to advance the stream.
			CPropsPane.old_streamRead(inStream);
			auxTextoEnunc = CEnunUtil.old_streamRead(inStream);
			dataTable.streamRead(inStream);
			auxStep = new CStep();
			auxStep.setData(auxPrefs, auxGrafData, false);
			dataSteps.add(auxStep);
			dataMEjer.getDataEjer().getProf().getEnunciado().setTextPlain(auxTextoEnunc);
			dataMEjer.old_updateVars_06jun(false);
			dataMEjer.old_updateVars_07sep();
			auxVersion2 = auxVersion;
			break;
		case 2002:
			inStream.setVersionDoc("TermoGraf");
			CTgDocUtil.old_readMEjerStepsVars(inStream, dataMEjer, dataTable, dataSteps);
			auxVersion2 = inStream.readInt();
			break;
		case 2003:
			inStream.doCheckNameDoc("TERMOGRAF", true);
			inStream.setVersionDoc("TermoGraf");
			// Layout 2003 stores the inverse of the resizable flag, and a non-resizable window
			// gets a fixed 800 by 600 size.
			dataWin.setWindowResizable(!inStream.readBoolean());
			if (!dataWin.getWindowResizable()) {
				dataWin.setWindowSize(800, 600);
			}
			CTgDocUtil.old_readMEjerStepsVars(inStream, dataMEjer, dataTable, dataSteps);
			auxVersion2 = inStream.readInt();
			break;
		case 2004:
			inStream.doCheckNameDoc("TERMOGRAF", true);
			inStream.setVersionDoc("TermoGraf");
			dataWin.setWindowResizable(inStream.readBoolean());
			dataWin.setWindowSize(inStream.readInt(), inStream.readInt());
			boolean auxB1 = inStream.readBoolean();
			boolean auxB2 = inStream.readBoolean();
			dataWin.setPropsLocked(auxB1 || auxB2);
			CTgDocUtil.old_readMEjerStepsVars(inStream, dataMEjer, dataTable, dataSteps);
			auxVersion2 = inStream.readInt();
			break;
		case 2005:
			inStream.doCheckNameDoc("TERMOGRAF", true);
			inStream.setVersionDoc("TermoGraf");
			dataWin.streamRead(inStream);
			// Layout 2005 stores no table, so the table is rebuilt afterwards from the models kept
			// inside the steps.
			dataMEjer.getDataEjer().streamRead(inStream);
			dataMEjer.getDataVarsStud().streamRead(inStream);
			int auxNumSteps = inStream.readInt();
			for (int i = 0; i < auxNumSteps; ++i) {
				dataSteps.add(new CStep(inStream));
			}
			dataMEjer.old_updateVars_06jun(true);
			dataMEjer.old_updateVars_07sep();
			CTgDocUtil.old_sinchroTableBySteps(dataTable, dataSteps);
			inStream.doCheckNameDoc("TERMOGRAF", false);
			auxVersion2 = inStream.readInt();
			break;
		case 2006:
			inStream.doCheckNameDoc("TERMOGRAF", true);
			inStream.setVersionDoc("TermoGraf");
			dataWin.streamRead(inStream);
			dataMEjer.getDataEjer().streamRead(inStream);
			dataTable.streamRead(inStream);
			dataMEjer.getDataVarsStud().streamRead(inStream);
			dataMEjer.old_updateVars_06jun(true);
			dataMEjer.old_updateVars_07sep();
			auxNumSteps = inStream.readInt();
			for (int i = 0; i < auxNumSteps; i++) {
				dataSteps.add(new CStep(inStream));
			}
			inStream.doCheckNameDoc("TERMOGRAF", false);
			auxVersion2 = inStream.readInt();
			break;
		case 2007:
			inStream.doCheckNameDoc("TERMOGRAF", true);
			inStream.setVersionDoc("TermoGraf");
			dataWin.streamRead(inStream);
			dataMEjer.getDataEjer().streamRead(inStream);
			dataTable.streamRead(inStream);
			dataMEjer.getDataVarsStud().streamRead(inStream);
			// Unlike 2005 and 2006, this layout passes false to old_updateVars_06jun.
			dataMEjer.old_updateVars_06jun(false);
			dataMEjer.old_updateVars_07sep();
			auxNumSteps = inStream.readInt();
			for (int i = 0; i < auxNumSteps; i++) {
				dataSteps.add(new CStep(inStream));
			}
			inStream.doCheckNameDoc("TERMOGRAF", false);
			auxVersion2 = inStream.readInt();
			break;
		case 2008:
			inStream.doCheckNameDoc("TERMOGRAF", true);
			inStream.setVersionDoc("TermoGraf");
			// From 2008 on the whole exercise data is read as one block before window and table,
			// the same order streamWrite uses.
			dataMEjer.streamRead(inStream);
			dataWin.streamRead(inStream);
			dataTable.streamRead(inStream);
			auxNumSteps = inStream.readInt();
			for (int i = 0; i < auxNumSteps; i++) {
				dataSteps.add(new CStep(inStream));
			}
			inStream.doCheckNameDoc("TERMOGRAF", false);
			auxVersion2 = inStream.readInt();
			break;
		case 2009:
			inStream.doCheckNameDoc("TERMOGRAF", true);
			// 2009 reads the version label written by streamWrite instead of using a fixed one.
			inStream.setVersionDoc(inStream.readUTF());
			dataMEjer.streamRead(inStream);
			dataWin.streamRead(inStream);
			dataTable.streamRead(inStream);
			auxNumSteps = inStream.readInt();
			for (int i = 0; i < auxNumSteps; i++) {
				dataSteps.add(new CStep(inStream));
			}
			inStream.doCheckNameDoc("TERMOGRAF", false);
			auxVersion2 = inStream.readInt();
			break;
		default:
			// An unknown leading marker still reads the name and version label before
			// throwException is called; auxVersion2 is set only so the variable is assigned if
			// that call returns.
			inStream.doCheckNameDoc("TERMOGRAF", true);
			inStream.setVersionDoc(inStream.readUTF());
			CObjectStreamException.throwException(3, inStream, null);
			auxVersion2 = -1;
			break;
		}
		// checkVersion receives the leading marker, the trailing one read at the end of each case,
		// and 2009 as the newest layout this reader knows.
		inStream.checkVersion(this, auxVersion, auxVersion2, 2009);
	}
}
