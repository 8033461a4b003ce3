/*
 * Bundles one user's data into five parts (computer identity, student data, SMTP mail settings,
 * professor data and a protection part) and saves or loads them as one versioned block.
 * streamWrite and streamRead frame the parts between two copies of the same int marker and must
 * keep the same part order. streamRead uses the leading marker to decide which parts exist, after
 * init() has reset everything, so parts absent from older formats keep their defaults. copiar and
 * the getters work on the part objects in place, which CUserPane uses to move data between a user
 * and its editors.
 */
package ralvofen.user;

import java.io.IOException;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.mail.CMailSMTP;

public class CUser {
	
	/**
	 * The five part objects are created once and never reassigned; init, copiar and streamRead
	 * change only their contents, so references returned by the getters stay valid.
	 */
	private CUserComp dataComp = new CUserComp(); //Objetos con la información introducida por el usuario y donde se guarda
	private CUserStud dataStud = new CUserStud();
	private CMailSMTP dataSMTP = new CMailSMTP();
	private CUserProf dataProf = new CUserProf();
	private CUserProtect dataProt = new CUserProtect(); //Versión Pro
	
	
	//-----------------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------------
	//***********************************************************************************************
	//CONSTRUCTORES
	//***********************************************************************************************
	//-----------------------------------------------------------------------------------------------

	public CUser() {}
	
	//CONS: Constructor para crear el objeto a partir de un stream de entrada
	public CUser(CFileObjectInputStream inStream) throws Exception {
		// Any exception from the read propagates out of the constructor.
		streamRead(inStream);
	}
	
	
	//-----------------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------------
	//***********************************************************************************************
	//ACTUALIZAR
	//***********************************************************************************************
	//-----------------------------------------------------------------------------------------------
	
	public void init() {
		// Resets every part, then gives the professor part the license returned by
		// CLicen.getLicen(), so a reset user starts with the current license.
		dataComp.init();
		dataStud.init();
		dataSMTP.init();
		dataProf.init();
		dataProt.init();
		
		//Asignar a ésta la licencia actual
		dataProf.setLicencia(CLicen.getLicen());
	}

	
	public void copiar(CUser inUser) {
		if (inUser==this) return; //Evitar copiar el objeto sobre sí mismo
		// Each part is copied through its own copiar, so this CUser keeps its existing part
		// objects.
		dataComp.copiar(inUser.dataComp);
		dataStud.copiar(inUser.dataStud);
		dataSMTP.copiar(inUser.dataSMTP);
		dataProf.copiar(inUser.dataProf);
		dataProt.copiar(inUser.dataProt);
	}

	
	
	//-----------------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------------
	//***********************************************************************************************
	//STREAM
	//***********************************************************************************************
	//-----------------------------------------------------------------------------------------------

	public void streamWrite(CObjectOutputStream outStream) throws Exception {
		// The stream's version selects the layout: 101 writes nothing for the user, 102 to 105
		// write the same marked block, and any other version throws an IOException naming this
		// class.
		switch(outStream.getVersion()) {
		//IMPORTANTE: El bloque se delimita con la misma marca de versión al principio y al final
		case 101:
			break;
		case 102: case 103: case 104:
			// 0x19CB is the marker streamRead handles with all five parts, in the order written
			// here: comp, stud, SMTP, prof, prot.
			outStream.writeInt(0x19CB);
			dataComp.streamWrite(outStream);
			dataStud.streamWrite(outStream);
			dataSMTP.streamWrite(outStream);
			dataProf.streamWrite(outStream);
			dataProt.streamWrite(outStream, true); //Encriptar siempre
			outStream.writeInt(0x19CB);
			break;
		case 105:
			outStream.writeInt(0x19CB);
			dataComp.streamWrite(outStream);
			dataStud.streamWrite(outStream);
			dataSMTP.streamWrite(outStream);
			dataProf.streamWrite(outStream);
			dataProt.streamWrite(outStream, true); //Encriptar siempre
			outStream.writeInt(0x19CB);
			break;
		default:
			throw new IOException(CLang.version + CLang.getPar(getClass().getName(), false));
		}
	}
	
	public void streamRead(CFileObjectInputStream inStream) throws Exception {
		int auxVersion = inStream.readInt();
		int auxVersion2 = -1;
		// Runs before any part is read, so a format lacking some parts leaves them at their init
		// values; for example, 0x19C8 fills only comp and stud and leaves SMTP, prof and
		// protection reset.
		init(); //Inicializar con el estado inicial
		switch (auxVersion) {
		// Older formats: 0x19C8 holds comp and stud, 0x19C9 adds prof, 0x19CA adds protection, and
		// 0x19CB inserts SMTP after stud.
		case 0x19C8:
			dataComp.streamRead(inStream);
			dataStud.streamRead(inStream);
			auxVersion2 = inStream.readInt();
			break;
		case 0x19C9:
			dataComp.streamRead(inStream);
			dataStud.streamRead(inStream);
			dataProf.streamRead(inStream);
			auxVersion2 = inStream.readInt();
			break;	
		case 0x19CA:
			dataComp.streamRead(inStream);
			dataStud.streamRead(inStream);
			dataProf.streamRead(inStream);
			dataProt.streamRead(inStream);
			auxVersion2 = inStream.readInt();
			break;
		case 0x19CB:
			dataComp.streamRead(inStream);
			dataStud.streamRead(inStream);
			dataSMTP.streamRead(inStream);
			dataProf.streamRead(inStream);
			dataProt.streamRead(inStream);
			auxVersion2 = inStream.readInt();
			break;
		default:
			// An unknown leading marker reads nothing further and passes -1 as the closing marker.
			auxVersion2 = -1;
		}
		// checkVersion gets the opening and closing markers together with 0x19CB, the marker
		// streamWrite produces.
		inStream.checkVersion(this, auxVersion, auxVersion2, 0x19CB);
}
	
	
	//-----------------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------------
	//***********************************************************************************************
	//GETTERS (los miembros "data[]" son privados)
	//***********************************************************************************************
	//-----------------------------------------------------------------------------------------------

	public CUserComp getComp()        { return dataComp; }
	/**
	 * Like getComp, each getter returns the part object held by this CUser rather than a copy, so
	 * changes made through it change this user; CUserPane fills a new CUser this way.
	 */
	public CUserStud getStud()        { return dataStud; }
	public CMailSMTP getSMTP()        { return dataSMTP; }
	public CUserProf getProf()        { return dataProf; }
	public CUserProtect getProtect()  { return dataProt; } //Versión Pro
	
	/**
	 * Only the student and professor parts take the license; comp, SMTP and protection are left as
	 * they are.
	 */
	public void setLicencia(CLicen inLicen) {
		dataStud.setLicencia(inLicen);
		dataProf.setLicencia(inLicen);
	}
	
	//Lectura del formato antiguo de las preferencias de profesor
	public void old_readCPrefProf(CFileObjectInputStream inStream) throws Exception {
		// Reads the older standalone professor format (marker 0x1A90). init() resets every part,
		// only the professor part is filled, and checkVersion gets 0x19CB as its last argument, as
		// in streamRead.
		int auxVersion = inStream.readInt();
		int auxVersion2 = -1;
		init(); //Inicializar con el estado inicial
		switch (auxVersion) {
		case 0x1A90:
			dataProf.streamRead(inStream);
			auxVersion2 = inStream.readInt();
			break;
		default:
			auxVersion2 = -1;
		}
		inStream.checkVersion(this, auxVersion, auxVersion2, 0x19CB);
	}
	
	
	//***********************************************************************************************
	//INTERFAZS (para los objetos de Usuario a obtener)
	//***********************************************************************************************
	public interface CUserGetter {
		/**
		 * Implemented by objects that can hand out a CUser.
		 */
		public CUser getUser();
	}
	
}
