/*
 * Holds a password, whose presence marks the settings as protected, plus flags and character
 * counts for ID, group and mail entries, and stores them in a versioned binary stream. streamWrite
 * picks one of three record layouts from the output stream's version, each framed by the same
 * marker int at both ends. streamRead accepts four leading markers and resets first, so fields an
 * older layout lacks keep their defaults. checkVersion then compares the leading and trailing
 * markers against 7603.
 */
package ralvofen.user;

import java.io.IOException;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;

public class CUserProtect {
	private String	dataPass = "";
	private boolean	dataShowSolutions = false;
	private boolean	dataSorteoManual = false;

	private boolean	dataIDisNumber = false;
	private int	dataIDnumChars = 0;

	
	
	private boolean	dataGroupCompulsory = false;
	private boolean	dataGroupIsNumber = false;
	private int	dataGroupNumChars = 0;
	
	private boolean	dataMailCompulsory = false;


	public CUserProtect(){}
	
	/**
	 * Builds the settings straight from a stream; any exception from streamRead propagates out of
	 * the constructor.
	 */
	public CUserProtect
			(CFileObjectInputStream inStream) throws Exception{
		
		streamRead(inStream);
	}
	
	
	
	public void init(){
		dataPass = "";
		dataShowSolutions = false;
		dataSorteoManual = false;
		dataIDisNumber = false;
		dataIDnumChars = 0;
		dataGroupCompulsory = false;
		dataGroupIsNumber = false;
		dataGroupNumChars = 0;
		dataMailCompulsory = false;
	}
	
	/**
	 * A null source resets every field to its default instead of failing; copying from itself does
	 * nothing.
	 */
	public void copiar(CUserProtect inData){
		if(inData==null){
			init();
			return;
		}
		if(inData==this)return;
		dataPass = inData.dataPass;
		dataShowSolutions = inData.dataShowSolutions;
		dataSorteoManual = inData.dataSorteoManual;
		dataIDisNumber = inData.dataIDisNumber;
		dataIDnumChars = inData.dataIDnumChars;
		dataGroupCompulsory = inData.dataGroupCompulsory;
		dataGroupIsNumber = inData.dataGroupIsNumber;
		dataGroupNumChars = inData.dataGroupNumChars;
		dataMailCompulsory = inData.dataMailCompulsory;
	}
	
	public void setData(
			String	inPass,
			boolean	inShowSolutions,
			boolean	inSorteoManual,
			boolean	inIDstudIsNumber,
			int		inIDstudNumChars,
			boolean	inGroupCompulsory,
			boolean	inGroupIsNumber,
			int		inGroupNumChars,
			boolean	inMailStudCompulsory
	){
		setPass(inPass);
		setShowSolutions(inShowSolutions);
		setSorteoManual(inSorteoManual);
		dataIDisNumber = inIDstudIsNumber;
		dataIDnumChars = inIDstudNumChars;
		dataGroupCompulsory = inGroupCompulsory;
		dataGroupIsNumber = inGroupIsNumber;
		dataGroupNumChars = inGroupNumChars;
		dataMailCompulsory = inMailStudCompulsory;
	}
	
	/**
	 * True for any non-empty password; after reading a record written with inWritePass false this
	 * is false.
	 */
	public boolean isProtected(){
		return !dataPass.equals("");
	}
	public String getPass(){
		return dataPass;
	}
	public void setPass(String inPass){
		dataPass = (inPass==null)?"":inPass;
	}
	
	public boolean getShowSolutions(){
		return dataShowSolutions;
	}
	public void setShowSolutions(boolean inAllowShowSolutions){
		dataShowSolutions = inAllowShowSolutions;
	}
	
	public boolean getSorteoManual(){
		return dataSorteoManual;
	}
	public void setSorteoManual(boolean inSorteoManual){
		dataSorteoManual = inSorteoManual;
	}
	
	public boolean getIDstudIsNumber(){
		return dataIDisNumber;
	}
	public int getIDstudNumChars(){
		return dataIDnumChars;
	}

	public boolean getGroupCompulsory(){
		return dataGroupCompulsory;
	}
	public boolean getGroupIsNumber(){
		return dataGroupIsNumber;
	}
	public int getGroupNumChars(){
		return dataGroupNumChars;
	}
	public boolean getMailCompulsory(){
		return dataMailCompulsory;
	}

	/**
	 * Version 102 stores only password and solution flag under 7601, 103 and 104 add the ID rules
	 * under 7602, and 105 stores every field under 7603; 101 writes nothing and other versions
	 * throw. With inWritePass false an empty string replaces the password. For example, a version
	 * 103 write yields 7602, "", the solution flag, the two ID values and 7602, and reading it
	 * back gives unprotected settings with SorteoManual and the group and mail rules false or
	 * zero.
	 */
	public void streamWrite
			(CObjectOutputStream outStream, boolean inWritePass) throws Exception{
		
		switch(outStream.getVersion()){
			case 101:
				break;
			case 102:
				outStream.writeInt(7601);
				outStream.writeUTF(inWritePass?dataPass:"");
				outStream.writeBoolean(dataShowSolutions);
				outStream.writeInt(7601);
				break;
			case 103:
			case 104:
				outStream.writeInt(7602);
				outStream.writeUTF(inWritePass?dataPass:"");
				outStream.writeBoolean(dataShowSolutions);
				outStream.writeBoolean(dataIDisNumber);
				outStream.writeInt(dataIDnumChars);
				outStream.writeInt(7602);
				break;
			case 105:
				outStream.writeInt(7603);
				outStream.writeUTF(inWritePass?dataPass:"");
				outStream.writeBoolean(dataShowSolutions);
				outStream.writeBoolean(dataSorteoManual);
				outStream.writeBoolean(dataIDisNumber);
				outStream.writeInt(dataIDnumChars);
				outStream.writeBoolean(dataGroupCompulsory);
				outStream.writeBoolean(dataGroupIsNumber);
				outStream.writeInt(dataGroupNumChars);
				outStream.writeBoolean(dataMailCompulsory);
				outStream.writeInt(7603);
				break;
			default:throw new IOException
			 (CLang.version+CLang.getPar(this.getClass().getName(), false));
		}
	
	}


	public void streamRead(CFileObjectInputStream inStream) throws Exception{
		int auxVersion = inStream.readInt();
		int auxVersion2 = -1;
		
		init();
		
		switch(auxVersion){
			case 7600:
				dataPass = inStream.readUTF();
				auxVersion2 = inStream.readInt();
				break;
			case 7601:
				dataPass = inStream.readUTF();
				dataShowSolutions = inStream.readBoolean();
				auxVersion2 = inStream.readInt();
				break;
			case 7602:
				dataPass = inStream.readUTF();
				dataShowSolutions = inStream.readBoolean();
				dataIDisNumber = inStream.readBoolean();
				dataIDnumChars = inStream.readInt();
				auxVersion2 = inStream.readInt();
				break;
			case 7603:
				dataPass = inStream.readUTF();
				dataShowSolutions = inStream.readBoolean();
				dataSorteoManual = inStream.readBoolean();
				dataIDisNumber = inStream.readBoolean();
				dataIDnumChars = inStream.readInt();
				dataGroupCompulsory = inStream.readBoolean();
				dataGroupIsNumber = inStream.readBoolean();
				dataGroupNumChars = inStream.readInt();
				dataMailCompulsory = inStream.readBoolean();
				auxVersion2 = inStream.readInt();
				break;
			// An unknown leading marker reads nothing more and hands -1 to checkVersion as the
			// trailing marker, leaving the fields at the defaults set by init.
			default:
				auxVersion2 = -1;
				break;
		}		

		inStream.checkVersion(this, auxVersion, auxVersion2, 7603);
	
	}
	
}
