/*
 * Holds one student's record: an optional photo, first and last name, ID, mail, class group,
 * subject, university and research group. Its setters normalize input and keep a cached
 * name-filled flag in step with the two name fields. Name display and lettercase changes are
 * delegated to the static helpers of the format and lettercase menus in this package. streamWrite
 * saves the record in a layout chosen by the output stream's version. streamRead rebuilds it by
 * resetting every field with init, decoding by a leading format tag and checking the trailing tag.
 * Of the four nested interfaces, only CUserStudList is used here, by setID.
 */
package ralvofen.user;

import java.io.IOException;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.image.CImage;
import ralvofen.image.CImageFiles;
import ralvofen.image.CImageUtil;

public class CUserStud {

	/**
	 * Supplies the duplicate check that setID consults before accepting a new ID.
	 */
	public static interface CUserStudList {
		public abstract boolean containsStudID( String inID );

	}

	public static interface CUserStudSaver {
		public abstract void doSaveStudPrefs( CUserStud inStud );

	}

	public static interface CStudSetter {
		public abstract void setCStud( CUserStud inStud );

	}

	public static interface CStudGetter {
		public abstract CUserStud getCStud();

	}

	// =================================================================================
	// LAS CONSTANTES
	// =================================================================================

	public static final int GROUP_NONE = 0;

	public static final int GROUP_CONTROL = 1;

	public static final int GROUP_EXPERIM = 2;

	/**
	 * Maps a research-group code to its localized label; any code other than the three constants
	 * yields an empty string, which is still passed to CLang.getPar when inIsParentesis is true.
	 */
	public static String getStrGrupo( boolean inIsParentesis, int inTipoGroup ) {
		String auxStr = "";
		switch( inTipoGroup ) {
		case GROUP_NONE:
			auxStr = CMiscLang.research_groupNone;
			break;
		case GROUP_CONTROL:
			auxStr = CMiscLang.research_groupControl;
			break;
		case GROUP_EXPERIM:
			auxStr = CMiscLang.research_groupExperim;
			break;
		default:
			auxStr = "";
			break;
		}
		return inIsParentesis ? CLang.getPar( auxStr ) : auxStr;
	}

	/**
	 * Shared placeholder that getPhoto returns when no photo is stored; setPhoto refuses this
	 * instance, so it is never stored through that setter.
	 */
	public static final CImage PHOTO_NULL;

	static {
		PHOTO_NULL = new CImage( CImageFiles.eval_stud_big );
		PHOTO_NULL.getIcon().setDescription( CLang.getCor( CLang.empty ) );
	}

	/**
	 * Target size in pixels that getPhotoScaledSize resizes photos to, 36 wide by 48 high;
	 * setPhoto routes every accepted image through it.
	 */
	public static final int PHOTO_HEIGHT = 48;

	public static final int PHOTO_WIDTH = 36;

	// =================================================================================
	// LOS DATOS
	// =================================================================================

	private CImage dataPhoto = null;

	/**
	 * Cached result of doUpdateIsNameFilled; it is true when either name is non-empty and must be
	 * refreshed after any direct write to the name fields, as streamRead does.
	 */
	private boolean dataIsNameFilled = false;

	private String dataNameFirst = "", dataNameLast = "", dataIDstud = "", dataMail = "", dataGroup = "", dataAsignatura = "",
			dataUniversity = "";

	/**
	 * Meant to hold one of the GROUP_ constants, but setGroupResearch and streamRead store any int
	 * unchecked.
	 */
	private int dataGroupResearch = GROUP_NONE;

	// =================================================================================
	// LOS CONSTRUCTORES
	// =================================================================================

	public CUserStud() {
		super();
		init();
	}

	/**
	 * Resets every field to its empty default; streamRead calls it first so fields missing from
	 * older stream formats, such as the research group, stay at GROUP_NONE.
	 */
	public void init() {
		dataPhoto = null;
		dataIsNameFilled = false;
		dataNameFirst = "";
		dataNameLast = "";
		dataIDstud = "";
		dataMail = "";
		dataGroup = "";
		dataAsignatura = "";
		dataUniversity = "";
		dataGroupResearch = GROUP_NONE;
	}

	/**
	 * Copies all fields from inStud; the photo is copied into this object's own CImage, created on
	 * demand, so the two records never share one image reference. Copying onto itself returns at
	 * once.
	 */
	public void copiar( CUserStud inStud ) {
		if( inStud == this ) return;

		if( inStud.dataPhoto == null )
			dataPhoto = null;
		else {
			if( dataPhoto == null ) dataPhoto = new CImage();
			dataPhoto.copiar( inStud.dataPhoto );
		}
		dataIsNameFilled = inStud.dataIsNameFilled;
		dataNameFirst = inStud.dataNameFirst;
		dataNameLast = inStud.dataNameLast;
		dataIDstud = inStud.dataIDstud;
		dataMail = inStud.dataMail;
		dataGroup = inStud.dataGroup;
		dataAsignatura = inStud.dataAsignatura;
		dataUniversity = inStud.dataUniversity;
		dataGroupResearch = inStud.dataGroupResearch;
	}

	/**
	 * True when the name, ID, mail, group and subject fields are all empty; university, research
	 * group and, unless inCheckPhoto is set, the photo are ignored. For example a record with only
	 * a university set counts as empty.
	 */
	public boolean isEmpty( boolean inCheckPhoto ) {
		if( inCheckPhoto && dataPhoto != null ) return false;
		if( dataNameFirst.length() > 0 ) return false;
		if( dataNameLast.length() > 0 ) return false;
		if( dataIDstud.length() > 0 ) return false;
		if( dataMail.length() > 0 ) return false;
		if( dataGroup.length() > 0 ) return false;
		if( dataAsignatura.length() > 0 ) return false;
		return true;
	}

	/**
	 * With no photo stored, returns null when the flag is true and the shared PHOTO_NULL
	 * otherwise.
	 */
	public CImage getPhoto( boolean inReturnNULLifNoPhoto ) {
		return dataPhoto == null ? ( inReturnNULLifNoPhoto ? null : PHOTO_NULL ) : dataPhoto;
	}

	public void setPhoto( CImage inPhoto ) {
		// Null, invalid images and the placeholder all clear the photo; a valid image is scaled in
		// place and that same object is kept, so the caller's image is modified.
		if( inPhoto != null && inPhoto.isImageValid() && inPhoto != PHOTO_NULL )
			dataPhoto = getPhotoScaledSize( inPhoto );
		else
			dataPhoto = null;
	}

	/**
	 * Resizes the given image itself to PHOTO_WIDTH by PHOTO_HEIGHT and returns that same
	 * instance, or null for null input.
	 */
	public static CImage getPhotoScaledSize( CImage inImage ) {
		if( inImage == null ) return null;
		inImage.doResize( PHOTO_WIDTH, PHOTO_HEIGHT );
		inImage.setIconAsOriginal();
		return inImage;
	}

	// ---------------------------------------------------------------------------------
	// Licenciada a un centro

	void setLicencia( CLicen inLicen ) {
		// Only the university is taken from the licence; every other field is left as it was.
		dataUniversity = inLicen.getUniv();
	}

	// ---------------------------------------------------------------------------------
	// Formato del nombre del estudiante

	public void doLettercase( int inLettercase ) {
		// Names are trimmed before conversion, so a lettercase change also strips surrounding
		// spaces; the flag is refreshed because trimming can leave a name empty.
		dataNameFirst = CUserStudLettercaseMenu.toCase( inLettercase, dataNameFirst.trim() );
		dataNameLast = CUserStudLettercaseMenu.toCase( inLettercase, dataNameLast.trim() );
		doUpdateIsNameFilled();
	}

	private void doUpdateIsNameFilled() {
		// Example: first "" and last "Ruiz" gives true, both "" gives false; a name of only spaces
		// counts as filled here.
		dataIsNameFilled = !( dataNameFirst.equals( "" ) ) || !( dataNameLast.equals( "" ) );
	}

	public boolean isNameFilled() {
		return dataIsNameFilled;
	}

	public String getName( int inFormat ) {
		// The layout comes from the NAME_ constants of CUserStudFormatMenu; unknown codes give the
		// bare ID.
		return CUserStudFormatMenu.getName( inFormat, this );
	}

	public String getNameFirst() {
		return dataNameFirst;
	}

	public void setNameFirst( String inName ) {
		// Null becomes the empty string so length checks elsewhere never see null; the text is
		// stored without trimming.
		dataNameFirst = inName == null ? "" : inName;
		doUpdateIsNameFilled();
	}

	public String getNameLast() {
		return dataNameLast;
	}

	public void setNameLast( String inSurname ) {
		dataNameLast = inSurname == null ? "" : inSurname;
		doUpdateIsNameFilled();
	}

	// ---------------------------------------------------------------------------------
	// La persona

	public String getID() {
		return dataIDstud;
	}

	/**
	 * Returns true only when inList reports inID as taken, leaving the ID unchanged; otherwise
	 * returns false, whether the ID was stored or already equal. The equality test uses the raw
	 * argument, so " ab1" against a stored "AB1" is not seen as unchanged and reaches the list
	 * check before being stored as "AB1".
	 */
	public boolean setID( String inID, CUserStudList inList ) {
		if( dataIDstud.equals( inID ) ) return false;
		if( inList != null )
			if( inList.containsStudID( inID ) ) return true;
		dataIDstud = inID == null ? "" : inID.trim().toUpperCase();

		return false;
	}

	public String getMail() {
		return dataMail;
	}

	public void setMail( String inMail ) {
		dataMail = inMail == null ? "" : inMail;
	}

	public String getGroup() {
		return dataGroup;
	}

	public void setGroup( String inGroup ) {
		// Trimmed and upper-cased like the ID, whereas mail, subject and university are stored as
		// given.
		dataGroup = inGroup == null ? "" : inGroup.trim().toUpperCase();
	}

	public String getAsign() {
		return dataAsignatura;
	}

	public void setAsign( String inAsignatura ) {
		dataAsignatura = inAsignatura == null ? "" : inAsignatura;
	}

	public String getUniv() {
		return dataUniversity;
	}

	public void setUniv( String inUniversity ) {
		dataUniversity = inUniversity == null ? "" : inUniversity;
	}

	// ---------------------------------------------------------------------------------
	// La persona en el proyecto

	public int getGroupResearch() {
		return dataGroupResearch;
	}

	public void setGroupResearch( int inGroupResearch ) {
		// No range check: codes outside the GROUP_ constants are kept and streamed as they are.
		dataGroupResearch = inGroupResearch;
	}

	public boolean isGroup( int inTipoGroup ) {
		// True only on an exact match with the stored code.
		if( dataGroupResearch == inTipoGroup ) return true;
		return false;
	}

	public boolean isGroupControl() {
		if( dataGroupResearch == GROUP_CONTROL ) return true;
		return false;
	}

	public boolean isGroupExperim() {
		if( dataGroupResearch == GROUP_EXPERIM ) return true;
		return false;
	}

	// =================================================================================
	// stream
	// =================================================================================

	public void streamWrite( CObjectOutputStream outStream ) throws IOException {
		// The stream version picks the layout: 101 writes nothing, 102 writes tag 6502 without the
		// research group, 103 to 105 write tag 6503 with it, and any other version throws
		// IOException.
		switch( outStream.getVersion() ) {
		case 101:
			// estas versiones no guardan nada
			break;
		case 102: {
			// The tag is written before and after the record so streamRead can hand both to
			// checkVersion and notice a read that drifted out of step.
			final int auxVER = 6502;
			outStream.writeInt( auxVER );

			// Guardo la imagen
			outStream.writeBoolean( dataPhoto == null );
			// The flag just written is true when there is no photo, and image data follows only
			// when it is false, matching how the 6502 and 6503 readers decode it.
			if( dataPhoto != null ) dataPhoto.streamWrite( outStream );

			// Guardo el nombre
			outStream.writeUTF( dataNameFirst );
			outStream.writeUTF( dataNameLast );
			// An empty string fills a slot between the last name and the ID; every reader skips
			// it, so it must stay to keep the later fields in position.
			outStream.writeUTF( "" );

			// Guardo las restantes datas
			outStream.writeUTF( dataIDstud );
			outStream.writeUTF( dataMail );
			outStream.writeUTF( dataGroup );
			outStream.writeUTF( dataAsignatura );
			outStream.writeUTF( dataUniversity );

			outStream.writeInt( auxVER );
			break;
		}
		case 103:
		case 104: {
			final int auxVER = 6503;
			outStream.writeInt( auxVER );

			// Guardo la imagen
			outStream.writeBoolean( dataPhoto == null );
			if( dataPhoto != null ) dataPhoto.streamWrite( outStream );

			// Guardo el nombre
			outStream.writeUTF( dataNameFirst );
			outStream.writeUTF( dataNameLast );
			outStream.writeUTF( "" );

			// Guardo las restantes datas
			outStream.writeUTF( dataIDstud );
			outStream.writeUTF( dataMail );
			outStream.writeUTF( dataGroup );
			outStream.writeUTF( dataAsignatura );
			outStream.writeUTF( dataUniversity );
			// The research group is the only field that tag 6503 adds over 6502.
			outStream.writeInt( dataGroupResearch );

			outStream.writeInt( auxVER );
			break;
		}
		// Writes exactly the same bytes as versions 103 and 104.
		case 105: {
			final int auxVER = 6503;
			outStream.writeInt( auxVER );

			// Guardo la imagen
			outStream.writeBoolean( dataPhoto == null );
			if( dataPhoto != null ) dataPhoto.streamWrite( outStream );

			// Guardo el nombre
			outStream.writeUTF( dataNameFirst );
			outStream.writeUTF( dataNameLast );
			outStream.writeUTF( "" );

			// Guardo las restantes datas
			outStream.writeUTF( dataIDstud );
			outStream.writeUTF( dataMail );
			outStream.writeUTF( dataGroup );
			outStream.writeUTF( dataAsignatura );
			outStream.writeUTF( dataUniversity );
			outStream.writeInt( dataGroupResearch );

			outStream.writeInt( auxVER );
			break;
		}
		default:
			throw new IOException( CLang.version + CLang.getPar( this.getClass().getName(), false ) );
		}
	}

	public void streamRead( CFileObjectInputStream inStream ) throws Exception {
		// The leading tag selects the layout, and auxVersion2 receives the trailing tag for the
		// check at the end.
		int auxVersion = inStream.readInt();
		int auxVersion2 = -1;

		init();

		switch( auxVersion ) {
		// In this format a true flag means image data follows, read with
		// CImageUtil.old_stream2img, the opposite sense to formats 6502 and 6503.
		case 6500: {
			// Leo la imagen
			if( inStream.readBoolean() ) dataPhoto = CImageUtil.old_stream2img( inStream );

			// Leo el nombre
			dataNameFirst = inStream.readUTF();
			dataNameLast = inStream.readUTF();
			inStream.readUTF();

			// Leo las restantes datas
			dataIDstud = inStream.readUTF();
			dataMail = inStream.readUTF();
			dataGroup = inStream.readUTF();
			dataAsignatura = inStream.readUTF();
			dataUniversity = inStream.readUTF();

			auxVersion2 = inStream.readInt();
			break;
		}
		// This format has no presence flag, so a CImage is always constructed from the stream.
		case 6501: {
			// Leo la imagen
			dataPhoto = new CImage( inStream );

			// Leo el nombre
			dataNameFirst = inStream.readUTF();
			dataNameLast = inStream.readUTF();
			inStream.readUTF();

			// Leo las restantes datas
			dataIDstud = inStream.readUTF();
			dataMail = inStream.readUTF();
			dataGroup = inStream.readUTF();
			dataAsignatura = inStream.readUTF();
			dataUniversity = inStream.readUTF();

			auxVersion2 = inStream.readInt();
			break;
		}
		case 6502: {
			// Leo la imagen
			if( inStream.readBoolean() )
				dataPhoto = null;
			else {
				dataPhoto = new CImage();
				dataPhoto.streamRead( inStream );
			}

			// Leo el nombre
			dataNameFirst = inStream.readUTF();
			dataNameLast = inStream.readUTF();
			inStream.readUTF();

			// Leo las restantes datas
			dataIDstud = inStream.readUTF();
			dataMail = inStream.readUTF();
			dataGroup = inStream.readUTF();
			dataAsignatura = inStream.readUTF();
			dataUniversity = inStream.readUTF();

			auxVersion2 = inStream.readInt();
			break;
		}
		case 6503: {
			// Leo la imagen
			if( inStream.readBoolean() )
				dataPhoto = null;
			else {
				dataPhoto = new CImage();
				dataPhoto.streamRead( inStream );
			}

			// Leo el nombre
			dataNameFirst = inStream.readUTF();
			dataNameLast = inStream.readUTF();
			inStream.readUTF();

			// Leo las restantes datas
			dataIDstud = inStream.readUTF();
			dataMail = inStream.readUTF();
			dataGroup = inStream.readUTF();
			dataAsignatura = inStream.readUTF();
			dataUniversity = inStream.readUTF();
			// Only format 6503 carries the research group; earlier tags leave the GROUP_NONE set
			// by init.
			dataGroupResearch = inStream.readInt();

			auxVersion2 = inStream.readInt();
			break;
		}
		default:
			auxVersion2 = -1; // forzar error de lectura
			break;
		}

		// The fields were assigned directly, bypassing the setters, so the cached name flag must
		// be recomputed here.
		doUpdateIsNameFilled();

		// tipo de lectura 1: se descarta la foto
		if( inStream.getTipoRead() == 1 ) setPhoto( null );

		// Hands both tags and the newest known tag, 6503, to the stream's check; an unknown
		// leading tag arrives here with auxVersion2 still at -1.
		inStream.checkVersion( this, auxVersion, auxVersion2, 6503 );
	}

}
