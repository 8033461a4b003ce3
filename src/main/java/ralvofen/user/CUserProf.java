/*
 * Holds a user's profile as seven text fields (name, mail, department, faculty, university, city,
 * country) and moves it to and from a versioned binary stream. init and the setters never leave a
 * field null. streamWrite picks its layout from the output stream's version, and streamRead picks
 * its layout from a leading marker int, then hands both markers to checkVersion. copiar and
 * setLicencia fill the fields from another profile or from a licence, and the two nested
 * interfaces let other classes expose or receive a profile.
 */
package ralvofen.user;

import java.io.IOException;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;

public class CUserProf {
	private String dataName = "";
	private String dataMail = "";
	private String dataDepto = "";
	private String dataFaculty = "";
	private String dataUniv = "";
	private String dataCity = "";
	private String dataCountry = "";
	
	
	public void init(){
		dataName = "";
		dataMail = "";
		dataDepto = "";
		dataFaculty = "";
		dataUniv = "";
		dataCity = "";
		dataCountry = "";
	}

	/**
	 * Stream versions 102 to 105 all produce the same record: marker 6701, the seven strings with
	 * faculty last, then 6701 again. Version 101 writes nothing and any other version throws. The
	 * string order must match the 6701 branch of streamRead.
	 */
	public void streamWrite(CObjectOutputStream outStream) 
				throws IOException{
	
		switch(outStream.getVersion()){
			case 101:
				break;
			case 102:
			case 103:
			case 104:
				outStream.writeInt(6701);
				outStream.writeUTF(dataName);
				outStream.writeUTF(dataMail);
				outStream.writeUTF(dataDepto);
				outStream.writeUTF(dataUniv);
				outStream.writeUTF(dataCity);
				outStream.writeUTF(dataCountry);
				outStream.writeUTF(dataFaculty);
				outStream.writeInt(6701);
				break;
			case 105:
				outStream.writeInt(6701);
				outStream.writeUTF(dataName);
				outStream.writeUTF(dataMail);
				outStream.writeUTF(dataDepto);
				outStream.writeUTF(dataUniv);
				outStream.writeUTF(dataCity);
				outStream.writeUTF(dataCountry);
				outStream.writeUTF(dataFaculty);
				outStream.writeInt(6701);
				break;
			default:throw new IOException
			 	(CLang.version+CLang.getPar(this.getClass().getName(), false));
		}	
	}

	
	public void streamRead(CFileObjectInputStream inStream) throws Exception{
		int auxVersion = inStream.readInt();
		int auxVersion2 = -1;
		
		// Resetting first leaves city empty when a 6700 record, which has no city, is read.
		init();
		
		switch(auxVersion){
			case 6700:
				dataName = inStream.readUTF();
				dataMail = inStream.readUTF();
				dataDepto = inStream.readUTF();
				dataUniv = inStream.readUTF();
				dataCountry = inStream.readUTF();
				dataFaculty = inStream.readUTF();
				auxVersion2 = inStream.readInt();
				break;
			case 6701:
				dataName = inStream.readUTF();
				dataMail = inStream.readUTF();
				dataDepto = inStream.readUTF();
				dataUniv = inStream.readUTF();
				dataCity = inStream.readUTF();
				dataCountry = inStream.readUTF();
				dataFaculty = inStream.readUTF();
				auxVersion2 = inStream.readInt();
				break;
			// An unknown leading marker reads nothing more and passes -1 as the trailing value, so
			// checkVersion receives a mismatched pair.
			default:
				auxVersion2 = -1;
				break;
		}		
		
		inStream.checkVersion(this, auxVersion, auxVersion2, 6701);
	
	}
	
	public void copiar(CUserProf inProf){
		if(inProf==this)return;
		
		dataName = inProf.dataName;
		dataMail = inProf.dataMail;
		dataDepto = inProf.dataDepto;
		dataFaculty = inProf.dataFaculty;
		dataUniv = inProf.dataUniv;
		dataCity = inProf.dataCity;
		dataCountry = inProf.dataCountry;
	}
	
	/**
	 * Returns true as soon as any field is non-empty; with every field at its initial empty string
	 * it returns false.
	 */
	public boolean isNonEmpty(){
		if(!"".equals(dataName))return true;
		if(!"".equals(dataMail))return true;
		if(!"".equals(dataDepto))return true;
		if(!"".equals(dataFaculty))return true;
		if(!"".equals(dataUniv))return true;
		if(!"".equals(dataCity))return true;
		if(!"".equals(dataCountry))return true;
		
		return false;
	}
	
	/**
	 * Copies only the five location fields from the licence; name and mail keep their current
	 * values.
	 */
	void setLicencia(CLicen inLicen){
		dataDepto = inLicen.getDepto();
		dataUniv = inLicen.getUniv();
		dataFaculty = inLicen.getFaculty();
		dataCity = inLicen.getCity();
		dataCountry = inLicen.getCountry();
	}
	
	public String getName(){
		return dataName;
	}
	public void setName(String inName){
		dataName = (inName==null)?"":inName;
	}
	
	public String getMail(){
		return dataMail;
	}
	public void setMail(String inMail){
		dataMail = (inMail==null)?"":inMail;
	}

	public String getDepto(){
		return dataDepto;
	}
	public void setDepto(String inDepto){
		dataDepto = (inDepto==null)?"":inDepto;
	}

	public String getUniversity(){
		return dataUniv;
	}
	public void setUniversity(String inUniv){
		dataUniv = (inUniv==null)?"":inUniv;
	}

	public String getCity(){ return dataCity; }
	public void setCity(String inCity){
		dataCity = (inCity==null)?"":inCity;
	}

	public String getCountry(){ return dataCountry; }
	public void setCountry(String inCountry){
		dataCountry = (inCountry==null)?"":inCountry;
	}

	public String getFaculty(){ return dataFaculty; }
	public void setFaculty(String inFaculty){
		dataFaculty = (inFaculty==null)?"":inFaculty;
	}

	public interface CProfGetter{
		public CUserProf getCProf();
	}

	public interface CProfSetter{
		public void setCProf(CUserProf inProf);
	}

}
