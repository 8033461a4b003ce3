/*
 * Records editing sessions as a list of CEjerHistoryEditionData entries, plus a stored total of
 * their durations and, per answer, a duration and a date. Sessions are added as editing opens, and
 * their save times move forward as work is saved. The methods that move a save time recompute the
 * total by summing save minus open over every session. setAnswerTime measures an answer as the
 * time of all earlier sessions plus the time into the last one. The stream form writes answer
 * durations but not dates; dates are rebuilt on reading from the durations and the sessions, so
 * sessions must be read first.
 */
package callato.ejerhist;

import java.io.IOException;
import java.util.ArrayList;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.user.CUser;
import ralvofen.user.CUserStud;
import ralvofen.util.CSystem;

//*****************************************************************************
public class CEjerHistoryData {

private ArrayList<CEjerHistoryEditionData> dataEdits = new ArrayList<>();
/**
 * Kept equal to the sum of getDuration over dataEdits by doUpdateDuration, or read as stored in
 * stream form 8051.
 */
private long dataDuration = 0; // Indica el tiempo total
/**
 * dataAnswersDurat and dataAnswersDate are kept at the same length and indexed by answer number;
 * new slots start at 0.
 */
private long[] dataAnswersDurat = new long[0];
private long[] dataAnswersDate = new long[0];

//---------------------------------------------------------------------------

public CEjerHistoryData() {
	init();
}

//---------------------------------------------------------------------------

public void init() {
	dataEdits.clear();
	dataDuration = 0;
	dataAnswersDurat = new long[0];
	dataAnswersDate = new long[0];
}

public void setAnswersSize(int inSize) {
	// Resizing keeps the common prefix. Going from 3 to 5 keeps slots 0 to 2 and adds two zeros;
	// going from 5 to 2 drops slots 2 to 4.
	if (inSize == dataAnswersDurat.length) {return;};
	long[] auxDurat = new long[inSize];
	long[] auxDate = new long[inSize];
	for (int i = 0; (i < inSize) && (i < dataAnswersDurat.length); i++) {
		auxDurat[i] = dataAnswersDurat[i];
		auxDate[i] = dataAnswersDate[i];
	};
	dataAnswersDurat = auxDurat;
	dataAnswersDate = auxDate;
}

public void copiar(CEjerHistoryData inEjerHist) {
	// Copying onto itself would clear the source in init before reading it.
	if (inEjerHist == this) {return;};
	init();
	int auxMax = inEjerHist.dataEdits.size();
	for (int i = 0; i < auxMax; i++) {
		// Each session is duplicated through its own copiar, so the two histories do not share
		// session objects.
		CEjerHistoryEditionData auxEdit = new CEjerHistoryEditionData();
		auxEdit.copiar(inEjerHist.dataEdits.get(i));
		dataEdits.add(auxEdit);
	};
	dataDuration = inEjerHist.dataDuration;
	dataAnswersDurat = new long[inEjerHist.dataAnswersDurat.length];
	dataAnswersDate = new long[dataAnswersDurat.length];
	for (int i = dataAnswersDurat.length - 1; i >= 0; i--) {
		dataAnswersDurat[i] = inEjerHist.dataAnswersDurat[i];
		dataAnswersDate[i] = inEjerHist.dataAnswersDate[i];
	};
}

//---------------------------------------------------------------------------

public ArrayList<CEjerHistoryEditionData> getDataEdits() {
	// Returns the live list. Adding or removing sessions through it leaves dataDuration stale
	// until a method that calls doUpdateDuration runs.
	return dataEdits;
}

public long getStartEnd(boolean inIsStart) {
	// With no sessions both ends are 0.
	if (dataEdits.size() == 0) {return 0;};
	return inIsStart ? dataEdits.get(0).getDateOpen() :
		dataEdits.get(dataEdits.size() - 1).getDateSave();
}

public long getDuration(int inIndex) {
	// Any negative index asks for the stored total; other indexes must be in range or ArrayList
	// throws.
	if (inIndex < 0) {return dataDuration;};
	return dataEdits.get(inIndex).getDuration();
}

private void doUpdateDuration() {
	dataDuration = 0;
	for (int i = dataEdits.size() - 1; i >= 0; i--) {
		dataDuration = dataDuration + dataEdits.get(i).getDuration();
	};
}

public long[] getAnswersDate() {
	// Both getters hand out the internal arrays, so writes through them change this history.
	return dataAnswersDate;
}

public long[] getAnswersDuration() {
	return dataAnswersDurat;
}

//---------------------------------------------------------------------------

public void addDataOpen(CUserStud inStud, long inDateOpen, boolean inAutoClose) {
	// With inAutoClose the save time equals the open time, so the new session adds 0 to the total.
	dataEdits.add(new CEjerHistoryEditionData(inStud, inDateOpen, inAutoClose));
	doUpdateDuration();
}

public void addDataOpen(boolean inUserIsAutor,
		boolean inReadyToRecordHistory, CUser inUser, boolean inAvoidIfSimilar) {
	// Nothing is recorded for the author or while recording is not ready.
	if (inUserIsAutor || !inReadyToRecordHistory) {
		return;
	};
	if (inAvoidIfSimilar) {
		if (dataEdits.size() > 0) {
			long auxDateSaved = dataEdits.get(dataEdits.size() - 1).getDateSave();
			long auxDateCurrent = CSystem.getCurrentTimeMillis();
			// If the last session was saved less than 60 * 1000 ago by
			// CSystem.getCurrentTimeMillis, its save time moves to now instead of a new entry
			// being started.
			if (auxDateCurrent - auxDateSaved < 60 * 1000) {
				dataEdits.get(dataEdits.size() - 1).setDataSave();
				doUpdateDuration();
				return;
			};
		};
	};
	// The new session opens now with the user's comp and stud data. Its save time is still 0, and
	// the total is not recomputed here.
	dataEdits.add(new CEjerHistoryEditionData(inUser.getComp(), inUser.getStud()));
}

public void setDataSave() {
	// Only the newest session is extended, to the current time.
	if (dataEdits.size() == 0) {return;};
	dataEdits.get(dataEdits.size() - 1).setDataSave();
	doUpdateDuration();
}

public void setAnswerTime(boolean inUserIsAutor, int inNumAnswer, int inMaxAnswer) {
	setAnswerTime(inUserIsAutor, inNumAnswer, inMaxAnswer, CSystem.getCurrentTimeMillis(), false);
}

public void setAnswerTime(boolean inUserIsAutor, int inNumAnswer, int inMaxAnswer,
		long inDateSave, boolean inAutoSaveTimeAnswers) {
	int auxNumEdits = dataEdits.size();
	// Authors are not timed, and without a session there is no open time to measure from.
	if (inUserIsAutor || (auxNumEdits == 0)) {
		return;
	};
	// The arrays are resized to inMaxAnswer, keeping earlier slots as in setAnswersSize.
	// inNumAnswer must be below inMaxAnswer, or the writes throw.
	if (inMaxAnswer != dataAnswersDurat.length) {
		long[] auxDate = new long[inMaxAnswer];
		long[] auxDurat = new long[inMaxAnswer];
		for (int i = 0; (i < inMaxAnswer) && (i < dataAnswersDurat.length); i++) {
			auxDate[i] = dataAnswersDate[i];
			auxDurat[i] = dataAnswersDurat[i];
		};
		dataAnswersDate = auxDate;
		dataAnswersDurat = auxDurat;
	};
	dataAnswersDurat[inNumAnswer] = 0;
	// Starts at size minus 2 to skip the last session, whose share runs from its open time to
	// inDateSave. Example: earlier sessions of 120000 and 60000, with the last opened at T and the
	// answer saved at T + 30000, give 210000.
	for (int i = dataEdits.size() - 2; i >= 0; i--) {
		dataAnswersDurat[inNumAnswer] += dataEdits.get(i).getDuration();
	};
	dataAnswersDate[inNumAnswer] = inDateSave;
	dataAnswersDurat[inNumAnswer] += dataAnswersDate[inNumAnswer] -
		dataEdits.get(auxNumEdits - 1).getDateOpen();
	if (inAutoSaveTimeAnswers) {
		// With auto save, the last session's save time becomes the latest answer date, clamped to
		// its open time, and the total is recomputed. The comp data is not refreshed.
		long auxMax = 0;
		for (int i = dataAnswersDate.length - 1; i >= 0; i--) {
			if (auxMax < dataAnswersDate[i]) {auxMax = dataAnswersDate[i];};
		};
		dataEdits.get(dataEdits.size() - 1).setDataSave(false, auxMax);
		doUpdateDuration();
	};
}

//--------------------------------{write}------------------------------------

public void streamWrite(CObjectOutputStream outStream) throws Exception {
	// Version 101 writes nothing. Versions 102 to 105 share one layout: tag 8051, session count,
	// each session, the total, the answer count and each answer duration, then the tag again. Any
	// other version throws IOException.
	switch (outStream.getVersion()) {
		case 101: {
			break;
		}
		case 102:
		case 103:
		case 104: {
			final int VERSION_8051 = 8051;
				outStream.writeInt(VERSION_8051);
				int auxMax = dataEdits.size();
					outStream.writeInt(auxMax);
					for (int i = 0; i < auxMax; i++) {
						dataEdits.get(i).streamWrite(outStream);
					};
					outStream.writeLong(dataDuration);
					auxMax = dataAnswersDurat.length;
					outStream.writeInt(auxMax);
					for (int i = 0; i < auxMax; i++) {
						outStream.writeLong(dataAnswersDurat[i]);
					};
				outStream.writeInt(VERSION_8051);
			break;
		}
		case 105: {
			final int VERSION_8051 = 8051;
				outStream.writeInt(VERSION_8051);
				int auxMax = dataEdits.size();
					outStream.writeInt(auxMax);
					for (int i = 0; i < auxMax; i++) {
						dataEdits.get(i).streamWrite(outStream);
					};
					outStream.writeLong(dataDuration);
					auxMax = dataAnswersDurat.length;
					outStream.writeInt(auxMax);
					for (int i = 0; i < auxMax; i++) {
						outStream.writeLong(dataAnswersDurat[i]);
					};
				outStream.writeInt(VERSION_8051);
			break;
		}
		default: {
			throw new IOException(CLang.version + CLang.getPar(getClass().getName(), false));
		}
	};
}

//--------------------------------{read}-------------------------------------

public void streamRead(CFileObjectInputStream inStream) throws Exception {
	final int VERSION_8050 = 8050;
	final int VERSION_8051 = 8051;
	int auxVersion = inStream.readInt();
	int auxVersion2 = -1;
	// State is reset before branching, so an unknown tag leaves an empty history and form 8050
	// leaves empty answer arrays.
	init();
	switch (auxVersion) {
		default: { // Version desconocida
			auxVersion2 = -1;
			break;
		}
		case VERSION_8050: { // Version conocida
			// Form 8050 holds only sessions, so the total is rebuilt from them.
			int auxMax = inStream.readInt();
				for (int i = 0; i < auxMax; i++) {
					dataEdits.add(new CEjerHistoryEditionData(inStream));
				};
				doUpdateDuration(); // No puede leerse la duracion de las respuestas con esto
				auxVersion2 = inStream.readInt();
			break;
		}
		case VERSION_8051: { // Version conocida
			int auxMax = inStream.readInt();
				for (int i = 0; i < auxMax; i++) {
					dataEdits.add(new CEjerHistoryEditionData(inStream));
				};
				dataDuration = inStream.readLong();
				auxMax = inStream.readInt();
				// Each date is rebuilt right after its duration, which works only because all
				// sessions were read above.
				dataAnswersDurat = new long[auxMax];
				dataAnswersDate = new long[auxMax];
				for (int i = 0; i < auxMax; i++) {
					dataAnswersDurat[i] = inStream.readLong();
					dataAnswersDate[i] = getAnswersDateFromDuration(dataAnswersDurat[i]);
				};
				auxVersion2 = inStream.readInt();
			break;
		}
	};
	// Both tags and the newest known tag go to checkVersion, which judges a mismatch or unknown
	// tag.
	inStream.checkVersion(this, auxVersion, auxVersion2, VERSION_8051);
}

private long getAnswersDateFromDuration(long inDuration) {
	// Reverses the sum in setAnswerTime by spending the duration session by session and placing
	// the answer inside the first session long enough for the rest. Example: sessions of 100 and
	// 50, opened at 1000 and 5000, with a duration of 130 leave 30 after the first, giving 5030. A
	// duration longer than all sessions returns 0.
	int auxMaxEdits = dataEdits.size();
	long auxAnswerDurat = inDuration;
	for (int j = 0; j < auxMaxEdits; j++) {
		long auxEditDurat = dataEdits.get(j).getDuration();
		if (auxEditDurat >= auxAnswerDurat) {
			return (dataEdits.get(j).getDateOpen() + auxAnswerDurat);
		} else {
			auxAnswerDurat = auxAnswerDurat - auxEditDurat;
		};
	};
	return 0;
}

//===========================================================================
} // class CEjerHistoryData
//*****************************************************************************
