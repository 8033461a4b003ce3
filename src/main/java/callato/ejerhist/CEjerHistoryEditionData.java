/*
 * Holds one editing session: copies of comp and stud user data, plus the open and save times whose
 * difference is the session's duration. A session opens now or at a given time, and its save time
 * is set later. setDataSave can refresh the comp data first and never sets a save time earlier
 * than the open time. The stud photo is cleared whenever stud data is copied in, so it is not kept
 * or written. The stream form is a tag, comp, stud, both times and the tag again; an older form
 * with an extra stud record is still read.
 */
package callato.ejerhist;

import java.io.IOException;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.user.CUserComp;
import ralvofen.user.CUserStud;
import ralvofen.util.CSystem;

//*****************************************************************************
public class CEjerHistoryEditionData {

/**
 * Both records belong to this session and are filled through copiar, not by keeping the caller's
 * objects.
 */
private CUserComp dataComp = new CUserComp();
private CUserStud dataStud = new CUserStud();
private long dataDateOpen;
private long dataDateSave;

//---------------------------------------------------------------------------

public CEjerHistoryEditionData() {
	init();
}

public CEjerHistoryEditionData(CUserComp inComp, CUserStud inStud) {
	init();
	// Opens at the current time, and the save time stays 0 until setDataSave runs.
	setDataOpen(inComp, inStud, CSystem.getCurrentTimeMillis());
}

public CEjerHistoryEditionData(CUserStud inStud, long inDateOpen, boolean inAutoClose) {
	init();
	// No comp data is copied, so dataComp keeps its init state. With inAutoClose the save equals
	// the open time and the duration is 0.
	setDataOpen(null, inStud, inDateOpen);
	if (inAutoClose) {setDataSave(false, inDateOpen);};
}

public CEjerHistoryEditionData(CFileObjectInputStream inStream) throws Exception {
	streamRead(inStream);
}

//---------------------------------------------------------------------------

public void init() {
	dataComp.init();
	dataStud.init();
	dataDateOpen = 0;
	dataDateSave = 0;
}

public void copiar(CEjerHistoryEditionData inEjerOpen) {
	// Unlike setDataOpen, this always copies comp and also takes the save time.
	if (inEjerOpen == this) {return;};
	dataComp.copiar(inEjerOpen.dataComp);
	dataStud.copiar(inEjerOpen.dataStud);
	// The photo is dropped so sessions neither keep nor stream it.
	dataStud.setPhoto(null);
	dataDateOpen = inEjerOpen.dataDateOpen;
	dataDateSave = inEjerOpen.dataDateSave;
}

//---------------------------------------------------------------------------

public CUserComp getComp() {
	return dataComp;
}

public CUserStud getStud() {
	return dataStud;
}

public long getDateOpen() {
	return dataDateOpen;
}

public long getDateSave() {
	return dataDateSave;
}

public long getDuration() {
	// Before any save this is 0 minus the open time.
	return dataDateSave - dataDateOpen;
}

//---------------------------------------------------------------------------

void setDataOpen(CUserComp inComp, CUserStud inStud, long inDateOpen) {
	// A null comp leaves the current comp data unchanged; inStud has no such check.
	if (inComp != null) {
		dataComp.copiar(inComp);
	};
	dataStud.copiar(inStud);
	dataStud.setPhoto(null);
	dataDateOpen = inDateOpen;
}

void setDataSave() {
	// Saves at the current time and refreshes the comp data first.
	setDataSave(true, CSystem.getCurrentTimeMillis());
}

void setDataSave(boolean inUpdateComp, long inDataSave) {
	if (inUpdateComp) {dataComp.update();};
	dataDateSave = inDataSave;
	// Clamping keeps the duration from going negative: an open time of 5000 and a save time of
	// 4000 store 5000, giving duration 0.
	if (dataDateSave < dataDateOpen) {dataDateSave = dataDateOpen;};
}

//--------------------------------{write}------------------------------------

public void streamWrite(CObjectOutputStream outStream) throws Exception {
	// Version 101 writes nothing; 102 to 105 write the same layout with tag 8101 at both ends;
	// others throw IOException.
	switch (outStream.getVersion()) {
		case 101: {
			break;
		}
		case 102:
		case 103:
		case 104: {
			final int VERSION_8101 = 8101;
				outStream.writeInt(VERSION_8101);
				dataComp.streamWrite(outStream);
				dataStud.streamWrite(outStream);
				outStream.writeLong(dataDateOpen);
				outStream.writeLong(dataDateSave);
				outStream.writeInt(VERSION_8101);
			break;
		}
		case 105: {
			final int VERSION_8101 = 8101;
				outStream.writeInt(VERSION_8101);
				dataComp.streamWrite(outStream);
				dataStud.streamWrite(outStream);
				outStream.writeLong(dataDateOpen);
				outStream.writeLong(dataDateSave);
				outStream.writeInt(VERSION_8101);
			break;
		}
		default: {
			throw new IOException(CLang.version + CLang.getPar(getClass().getName(), false));
		}
	};
}

//--------------------------------{read}-------------------------------------

public void streamRead(CFileObjectInputStream inStream) throws Exception {
	final int VERSION_8100 = 8100;
	final int VERSION_8101 = 8101;
	int auxVersion = inStream.readInt();
	int auxVersion2 = -1;
	init();
	switch (auxVersion) {
		default: { // Version desconocida
			auxVersion2 = -1;
			break;
		}
		case VERSION_8100: { // Version conocida
			dataComp.streamRead(inStream);
			dataStud.streamRead(inStream);
			// Form 8100 holds a second stud record after the first, which is read only to move
			// past it.
			CUserStud auxStud = new CUserStud(); // Se lee y se descarta
				auxStud.streamRead(inStream);
				dataDateOpen = inStream.readLong();
				dataDateSave = inStream.readLong();
				auxVersion2 = inStream.readInt();
			break;
		}
		case VERSION_8101: { // Version conocida
			dataComp.streamRead(inStream);
			dataStud.streamRead(inStream);
			dataDateOpen = inStream.readLong();
			dataDateSave = inStream.readLong();
			auxVersion2 = inStream.readInt();
			break;
		}
	};
	// Both tags and the newest known tag go to checkVersion to judge the read.
	inStream.checkVersion(this, auxVersion, auxVersion2, VERSION_8101);
}

//===========================================================================
} // class CEjerHistoryEditionData
//*****************************************************************************
