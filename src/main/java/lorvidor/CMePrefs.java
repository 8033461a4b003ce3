/*
 * Holds the application preferences, a language code and a CUser, and stores them in a frame that
 * opens and closes with magic 7400. Defaults are language 1 and a freshly initialised user
 * carrying the current licence. streamRead resets to those defaults, then reads the language and
 * user only when the first int is the magic number. An unexpected first int does not throw here;
 * it goes to checkVersion with a closing value of -1.
 */
package lorvidor;

import java.io.IOException;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.user.CLicen;
import ralvofen.user.CUser;

public class CMePrefs implements CFileObjectInputStream.CFileObjectInputStreamReader
{
  //--------------------------------------------------------------------------
  
  public interface CMePrefsGetter
  {
    public CMePrefs getDataPrefs();
  }
  
  //--------------------------------------------------------------------------
  
  private int prefLang = 1;
  private CUser prefUser = new CUser();

  //--------
  
  public CMePrefs()
  {
    init();
  }
  public CMePrefs(CFileObjectInputStream inStream) throws Exception
  {
    // streamRead calls init itself, so this constructor also starts from the defaults.
    streamRead(inStream);
  }
  
  //--------
  
  public void init()
  {
    prefLang = 1;
    prefUser.init();
    prefUser.setLicencia(CLicen.getLicen());
  }
  public void copiar(CMePrefs inPrefs)
  {
    prefLang = inPrefs.prefLang;
    // The user is copied field by field through copiar rather than shared, so later edits to
    // inPrefs do not reach this object.
    prefUser.copiar(inPrefs.prefUser);
  }

  
  //********************************************************************
  
  public int getLang() { 
    return prefLang;
  }
  public void setLang(int inLang) { 
    prefLang = inLang;
  }

  public CUser getUser() { 
    // Returns the live user, so changes made through it change these preferences.
    return prefUser;
  }

  //********************************************************************
  
  public static final int VERSION_EVALPREFS_1 = 101;
  public static final int VERSION_EVALPREFS_2 = 102;
  public static final int VERSION_EVALPREFS_3 = 103;
  public static final int VERSION_EVALPREFS_4 = 104;
  public static final int VERSION_EVALPREFS_5 = 105;
  
  public static final int MAGIC_NUMBER_EVALPREFS = 7400;

  //--------------------------------------------------------------------------

  public void streamWrite(CObjectOutputStream outStream) throws Exception
  {
    // Versions 102 to 105 write the same layout; any other version throws IOException.
    switch (outStream.getVersion())
    {
      case VERSION_EVALPREFS_1:     // 101
        break;
      case VERSION_EVALPREFS_2:    // 102
      case VERSION_EVALPREFS_3:    // 103
      case VERSION_EVALPREFS_4:    // 104
        outStream.writeInt(MAGIC_NUMBER_EVALPREFS);
        outStream.writeInt(prefLang);
        prefUser.streamWrite(outStream);
        outStream.writeInt(MAGIC_NUMBER_EVALPREFS);
        break;
      case VERSION_EVALPREFS_5:
        outStream.writeInt(MAGIC_NUMBER_EVALPREFS);
        outStream.writeInt(prefLang);
        prefUser.streamWrite(outStream);
        outStream.writeInt(MAGIC_NUMBER_EVALPREFS);
        break;
      default:
        throw new IOException(CLang.version + CLang.getPar(this.getClass().getName(), false));
    }
  }

  @Override
  public void streamRead(CFileObjectInputStream inStream) throws Exception
  {
    int auxVersion = inStream.readInt();
    int auxVersion2 = -1;

    init();
      
    switch (auxVersion)
    {
    case MAGIC_NUMBER_EVALPREFS:    // 7400
    	prefLang = inStream.readInt();
        prefUser.streamRead(inStream);
        auxVersion2 = inStream.readInt();
      break;
      
    // Unknown leading int: nothing more is read, and the defaults from init stay in place.
    default:
      break;
    }
    inStream.checkVersion(this, auxVersion, auxVersion2, MAGIC_NUMBER_EVALPREFS);
  }
}
