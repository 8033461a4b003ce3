package ralvofen.user;

import java.io.IOException;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.util.CCrypto;

//FUNCIONALIDAD: Objeto que guarda la información de un ordenador; antes de guardarla
//la encripta durante el streamWrite()
public class CUserComp {
	
	/**
	 * Written to the stream only after passing through CCrypto. The empty string means no MAC.
	 */
	private String dataMac = "";
	private long   dataIDalt = 0; //Identificador alternativo; id al azar
	
	public CUserComp() {
		init();
	}

	public void init() {
		dataMac = "";
		dataIDalt = 0;
	}
	
	public void copiar(CUserComp inComp) {
		if (inComp==this) return;
		dataMac = inComp.dataMac;
		dataIDalt = inComp.dataIDalt;
	}
	
	//Se define como vacío si no hay número alternativo
	public boolean isIDaltEmpty() {
		if (dataIDalt == 0) return true;
		return false;
	}
	
	public void setIDalt() { dataIDalt = (long)(Math.random() * Long.MAX_VALUE); }
	
	//Actualiza la MAC a partir del ordenador actual
	public void update() {
		dataMac = CUserCompUtil.getMacAddress();
	}
	
	//Normaliza la MAC: pasa a minúsculas y quita los carácteres que no son dígitos hexadecimales; si contiene "x" se devuelve sin cambios
	private String getConfused(String inMac) {
		if(inMac == null || inMac.length() == 0) return "";
		if(inMac.indexOf("x") >= 0) return inMac;
		String auxStr = inMac.toLowerCase();
		char auxChar;
		for(int i=auxStr.length()-1; i>=0; i--) {
			auxChar = auxStr.charAt(i);
			if( (auxChar<'0' || auxChar>'9') && (auxChar<'a' || auxChar>'f') )
				auxStr = i == auxStr.length()-1 ? auxStr.substring(0, i) : auxStr.substring(0, i) + auxStr.substring(i+1);
		}
		return auxStr;
	}
	
	private static int getValue(char inChar) {
		if(inChar >= 'a' && inChar <= 'f') return 10 + inChar - 'a';
		return inChar - '0';
	}

	public String toString() {
		return dataMac.length() > 0 ? dataMac : String.valueOf(dataIDalt);
	}
	
	public boolean equals(Object inComp) {
		// An empty MAC with a zero ID gives "0". That value never equals anything, not even
		// itself.
		String auxStr = toString();
		if(auxStr.equals("0")) return false; //Siempre es distinto si no está informado ("0")
		return auxStr.equals(inComp.toString()); 
	}

	public void streamWrite(CObjectOutputStream outStream) throws IOException {
		switch(outStream.getVersion()) {
		case 101:
			break;
		case 102: case 103: case 104:
			outStream.writeInt(0x1B59);
			// getBytes() uses the platform default charset.
			byte[] auxBytes = CCrypto.get(new Object[] {new int[]{1}, new char[]{'K', 'E', 'Y'}, dataMac.getBytes()}, false);
			outStream.writeBytes(auxBytes);
			outStream.writeLong(dataIDalt);
			outStream.writeInt(0x1B59);
			break;
		case 105:
			outStream.writeInt(0x1B59);
			auxBytes = CCrypto.get(new Object[] {new int[]{1}, new char[]{'K', 'E', 'Y'}, dataMac.getBytes()}, false);
			outStream.writeBytes(auxBytes);
			outStream.writeLong(dataIDalt);
			outStream.writeInt(0x1B59);
			break;
		default:
			throw new IOException(CLang.version + CLang.getPar(getClass().getName(), false));
		}
	}
	
	public CUserComp streamRead(CFileObjectInputStream inStream) throws Exception {
		int auxVersion = inStream.readInt();
		int auxVersion2 = -1;
		init(); //Inicializar con el estado inicial
		switch (auxVersion) {
		case 0x1B58:
			// In the old layout the ID comes first. Each MAC byte is then appended as a signed
			// decimal, for example {0, 14, -99} gives "014-99". getConfused() then reduces this to
			// "01499". A double sits between the second and third byte.
			dataIDalt = inStream.readLong();
			int auxMax = inStream.readInt();
			for (int i=0; i<auxMax; i++) {
				if(i==2) inStream.readDouble();
				dataMac += String.valueOf(inStream.getObjectInputStream().readByte());
			}
			dataMac = getConfused(dataMac);
			auxVersion2 = inStream.readInt();
			break;
		case 0x1B59:
			byte[] auxBytes = inStream.readBytes();
			auxBytes = CCrypto.get(new Object[] {new int[]{2}, new char[]{'K', 'E', 'Y'}, auxBytes}, false);
			//IMPORTANTE: Se normaliza la MAC (minúsculas y sólo dígitos hexadecimales)
			dataMac = getConfused(new String( auxBytes==null ? new byte[0] : auxBytes ));
			dataIDalt = inStream.readLong();
			auxVersion2 = inStream.readInt();
			break;
		default:
			auxVersion2 = -1;
		}
		inStream.checkVersion(this, auxVersion, auxVersion2, 0x1B59);
		return this;
	}

}
