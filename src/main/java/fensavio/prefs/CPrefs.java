/*
 * Holds one complete set of preferences, made of general, display, data-substitution, user, look
 * and user-substitution parts, and moves it to and from object streams. A set is built from
 * defaults, from the running application's data, by copying another set, or by reading a stream.
 * streamWrite chooses a layout from the output stream's version, and streamRead accepts every
 * tagged layout from 2500 to 2510. After reading, setPrefsApp decides which parts survive: a set
 * that is not for the application drops its look, user substitutions and user back to defaults.
 * The part objects are created once and only refilled in place, so references returned by the
 * getters stay tied to this set.
 */
package fensavio.prefs;

import java.io.IOException;

import dalralia.CEst;
import dalralia.uds.CUds;

import fensavio.model.CTgAppData;
import fensavio.util.CTgDataManager;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.user.CLicen;
import ralvofen.user.CUser;
import ralvofen.util.CUtil;

/**
 * Implements the stream reader callback, so a CFileObjectInputStream can fill an existing instance
 * through streamRead, as CPrefsUtil does with a default-built set.
 */
public class CPrefs implements CFileObjectInputStream.CFileObjectInputStreamReader 
{

  // Opcion de que estas prefs sean de para la App (true); false para Applet
  private boolean isPrefsApp = false;   

  // Varios
  private CPrefGen     prefGen   = new CPrefGen(true);
  
  // Preferencias para la visualizacion
  private CPrefShow prefShow = new CPrefShow(true);
  
  // Preferencias de sustitucion de los datos
  private CPrefSust  prefSustGraf = new CPrefSust(true);

  // Preferencias del usuario (termografista)
  private CUser prefUser = new CUser();
  
  // Preferencias de la apariencia del interface
  private CPrefLook prefLook = new CPrefLook(true);

  // Preferencias de la sustitucion de los datos del usuario
  private CPrefSustList  prefSustUser = new CPrefSustList();

  
  /**
   * Field initializers first build default parts, then copiar overwrites them; the source must be
   * non-null, because copiar reads its fields after the self check.
   */
  public CPrefs(CPrefs inPrefs)
  {
    copiar(inPrefs);
  }
  
  public CPrefs(boolean isDefault, boolean inIsPrefsApp)
  {
    init(isDefault, inIsPrefsApp);
  }
  
  /**
   * Reading begins with init(true,true) inside streamRead, so any part the stored layout lacks
   * keeps its default.
   */
  public CPrefs(CFileObjectInputStream inStream) throws Exception
  {
    streamRead(inStream);
  }
  
  
  /**
   * inDefault true para cargarlas por defecto, false para cargar las de la app actual.
   */
  public void init(boolean inDefault, boolean inIsPrefsApp)
  {
    isPrefsApp = inIsPrefsApp;
    
    // Whichever branch runs, the licence is set last from CLicen, so the live licence replaces any
    // licence held by the default or copied user.
    if (inDefault)
    {
      prefGen.init(true);
      prefShow.init(true);
      prefSustGraf.init(true);
      prefUser.init();
      prefLook.init(true);
      prefSustUser.init();
    }
    else
    {
      // Only the user and the user substitutions come from the application's data, as copies; the
      // other parts use their own non-default init.
      CTgAppData auxDataApp = CTgDataManager.getDataApp();
      
      prefGen.init(false);
      prefShow.init(false);
      prefSustGraf.init(false);
      prefUser.copiar(auxDataApp.getUser());
      prefLook.init(false);
      prefSustUser.copiar(auxDataApp.getSustUser());
    }
    
    // Pongo la licencia (su real, no la almacenada en la cache)
    prefUser.setLicencia(CLicen.getLicen());
  }
  
  
  public void copiar(CPrefs inPrefs)
  {
    // Copying onto itself would only redo the same values, so it returns at once.
    if (inPrefs == this)
      return;

    isPrefsApp = inPrefs.isPrefsApp;
    
    // Each part copies into the existing object instead of being reassigned, so references already
    // handed out by the getters see the new values.
    prefGen.copiar(inPrefs.prefGen);
    prefShow.copiar(inPrefs.prefShow);
    prefSustGraf.copiar(inPrefs.prefSustGraf);
    prefUser.copiar(inPrefs.prefUser);
    prefLook.copiar(inPrefs.prefLook);
    prefSustUser.copiar(inPrefs.prefSustUser);
  }
  
  
  public void setPrefsApp(boolean inIsPrefsApp)
  {
    isPrefsApp = inIsPrefsApp;

    // An application set forces the analysis unit to 50; any other set resets look, user
    // substitutions and user, which discards whatever streamRead just loaded into them.
    if (isPrefsApp)
    {
      prefGen.getUds().setAnalisis(50);
    }
    else
    {        
      // Las prefs que no son de la app se quedan con el look, la sustitucion y el usuario por defecto
      prefLook.init(true);
      prefSustUser.init();
    
      prefUser.init();
    }
  }


  // Get
  public boolean isPrefsApp()         {return isPrefsApp;} 
  
  public CPrefGen getPrefGen()        {return prefGen;}  
  public CPrefShow getPrefShow()      {return prefShow;}

  public CPrefSust getPrefSustGraf()  {return prefSustGraf;}

  public CUser getPrefUser()          {return prefUser;}
  public CPrefLook getPrefLook()      {return prefLook;} 
  public CPrefSustList getPrefSustUser() {return prefSustUser;} 
 
  /**
   * Units live inside the general part; this getter and both setters below only delegate to
   * prefGen.
   */
  public CUds   getUds()              {return prefGen.getUds();}

  // Set
  public void setUnidades(CUds inUds)
  {
    prefGen.setUnidades(inUds);
  }
  public void setEstAmb(CEst inEstAmb, CUds inUds)
  {
    prefGen.setEstAmb(inEstAmb, inUds);
  }


  
  public void streamWrite(CObjectOutputStream outStream) throws Exception
  {
    // The stream's version picks the layout, and the leading tag written here is what streamRead
    // switches on to parse it.
    switch(outStream.getVersion())
    {
      // Writes the layout that case 2508 of streamRead parses: a -1 int, an empty string, the
      // user's ID, name and mail, and the pro flag, which the reader skips. The first node flag
      // doubles as isPrefsApp, so this layout always reads back as an application set.
      case 101:
        // Licencia
        outStream.writeInt(2508);
        outStream.writeInt(-1);
        outStream.writeUTF("");
        outStream.writeUTF(prefUser.getStud().getID());
        outStream.writeUTF(prefUser.getStud().getName(2));
        outStream.writeUTF(prefUser.getStud().getMail());
        outStream.writeBoolean(CUtil.getApp().isVersionPro());
          
        // Nodos
        outStream.writeBoolean(true);   // Nodo prefLook
        prefLook.streamWrite(outStream);
        outStream.writeBoolean(true);   // Nodo prefSustUser
        prefSustUser.streamWrite(outStream);
        outStream.writeBoolean(true);   // Nodo prefGen
        prefGen.streamWrite(outStream);
        // prefSustGraf is written three times because the 2508 reader loads the first copy and
        // reads then discards the next two as obsolete CPrefSust nodes.
        outStream.writeBoolean(true);   // Nodo prefSustGraf
        prefSustGraf.streamWrite(outStream);
        outStream.writeBoolean(true);   // Nodo prefSustGraf
        prefSustGraf.streamWrite(outStream);
        outStream.writeBoolean(true);   // Nodo prefSustGraf
        prefSustGraf.streamWrite(outStream);
        outStream.writeBoolean(true);   // Nodo prefShow
        prefShow.streamWrite(outStream);
      

        // Closing tag; streamRead reads it into auxVersionOf and passes it to checkVersion with
        // the opening tag.
        outStream.writeInt(2508);
        break;
        
        
      // These versions share the 2510 layout: the app flag, then all six parts in a fixed order
      // with no presence flags, which the reader must follow exactly.
      case 102:
      case 103:   
      case 104:   
        outStream.writeInt(2510);
        outStream.writeBoolean(isPrefsApp);   

        prefGen.streamWrite(outStream);
        prefShow.streamWrite(outStream);
        prefSustGraf.streamWrite(outStream);
        prefUser.streamWrite(outStream);
        prefLook.streamWrite(outStream);
        prefSustUser.streamWrite(outStream);
        
        outStream.writeInt(2510);
        break;

      // Same bytes as 102–104; CPrefsUtil writes preference files with version 105.
      case 105:
        outStream.writeInt(2510);
        outStream.writeBoolean(isPrefsApp);   

        prefGen.streamWrite(outStream);
        prefShow.streamWrite(outStream);
        prefSustGraf.streamWrite(outStream);
        prefUser.streamWrite(outStream);
        prefLook.streamWrite(outStream);
        prefSustUser.streamWrite(outStream);
        
        outStream.writeInt(2510);
        break;


      // Any other stream version fails with an IOException whose message is built from CLang and
      // this class name.
      default:
         throw new IOException(CLang.version + CLang.getPar(getClass().getName(),false));
    }
  }  
  


  @Override
  public void streamRead(CFileObjectInputStream inStream) throws Exception
  {
    int   auxVersion;
    int   auxVersionOf = -1;

    String  auxOldIDtgraf, auxOldName, auxOldMail;
    
    
    // The leading int selects the read branch and is later compared with the trailing int.
    auxVersion  = inStream.readInt();

    // Resetting to application defaults first means nodes that are absent or skipped below leave
    // default values, not stale ones.
    init(true,true);

    switch(auxVersion)
    {
      // Tags 2500–2503 are parsed entirely by old_CPrefs; a set counts as an application set only
      // when a look was stored.
      case 2500:
      case 2501:
      case 2502:
      case 2503:
        // Estos casos se tratan con la clase "old_" de las preferencias de versiones pasadas
        old_CPrefs prefsOld = new old_CPrefs(inStream, auxVersion);

        // Cojo los datos
        isPrefsApp = (prefsOld.getPrefLook() != null);

        if (prefsOld.getPrefLook() != null)
          prefLook.copiar(prefsOld.getPrefLook());

        prefGen.copiar(prefsOld.getPrefGen());

        prefSustGraf.copiar(prefsOld.getPrefSust());

        prefShow.copiar(prefsOld.getPrefShow());

        // Trims non-application sets and, when this is an application set, leaves user and user
        // substitutions at the defaults from init.
        setPrefsApp(isPrefsApp);
        auxVersionOf = auxVersion;
        break;

        
      // Layout: the app flag, an unflagged look that is present only for application sets, then
      // flagged nodes, two of them obsolete and discarded, an old table node, and the trailing
      // int.
      case 2504:
        isPrefsApp = inStream.readBoolean();

        // Nodos
        if (isPrefsApp)   
          prefLook.streamRead(inStream);

        if (inStream.readBoolean())   
          prefSustUser.streamRead(inStream);

        if (inStream.readBoolean())   
          prefGen.streamRead(inStream);

        if (inStream.readBoolean())   
          prefSustGraf.streamRead(inStream);

        // Nodos obsoletos, se leen y se descartan
        if (inStream.readBoolean())   
          new CPrefSust(inStream);

        if (inStream.readBoolean())   
          new CPrefSust(inStream);

        if (inStream.readBoolean())   
          prefShow.streamRead(inStream);

        if (inStream.readBoolean())   
          old_CPrefTable.streamRead(inStream);
        
        auxVersionOf = inStream.readInt();
        setPrefsApp(isPrefsApp);
        break;


      case 2505:
        // A leading boolean is read and discarded; the rest matches 2504.
        inStream.readBoolean();
        isPrefsApp = inStream.readBoolean();
          
        // Nodos
        if (isPrefsApp)   
          prefLook.streamRead(inStream);

        if (inStream.readBoolean())   
          prefSustUser.streamRead(inStream);

        if (inStream.readBoolean())   
          prefGen.streamRead(inStream);

        if (inStream.readBoolean())   
          prefSustGraf.streamRead(inStream);

        // Nodos obsoletos, se leen y se descartan
        if (inStream.readBoolean())   
          new CPrefSust(inStream);

        if (inStream.readBoolean())   
          new CPrefSust(inStream);

        if (inStream.readBoolean())   
          prefShow.streamRead(inStream);

        if (inStream.readBoolean())   
          old_CPrefTable.streamRead(inStream);


        auxVersionOf = inStream.readInt();
        setPrefsApp(isPrefsApp);
        break;
        
        
      // Unlike 2504 and 2505, this layout has no old table node after prefShow.
      case 2506:

        inStream.readBoolean();
        isPrefsApp = inStream.readBoolean();
          
        // Nodos
        if (isPrefsApp)   
          prefLook.streamRead(inStream);

        if (inStream.readBoolean())   
          prefSustUser.streamRead(inStream);

        if (inStream.readBoolean())   
          prefGen.streamRead(inStream);

        if (inStream.readBoolean())   
          prefSustGraf.streamRead(inStream);

        // Nodos obsoletos, se leen y se descartan
        if (inStream.readBoolean())   
          new CPrefSust(inStream);

        if (inStream.readBoolean())   
          new CPrefSust(inStream);

        if (inStream.readBoolean())   
          prefShow.streamRead(inStream);


        setPrefsApp(isPrefsApp);
        
        auxVersionOf = inStream.readInt();
        break;


      case 2507:
        // An int, a string and a boolean are skipped before the app flag.
        inStream.readInt();
        inStream.readUTF();
        inStream.readBoolean();
        isPrefsApp = inStream.readBoolean();
          
        // Nodos
        if (isPrefsApp)   
          prefLook.streamRead(inStream);

        if (inStream.readBoolean())   
          prefSustUser.streamRead(inStream);

        if (inStream.readBoolean())   
          prefGen.streamRead(inStream);
        
        if (inStream.readBoolean())   
          prefSustGraf.streamRead(inStream);

        // Nodos obsoletos, se leen y se descartan
        if (inStream.readBoolean())   
          new CPrefSust(inStream);

        if (inStream.readBoolean())   
          new CPrefSust(inStream);

        if (inStream.readBoolean())   
          prefShow.streamRead(inStream);


        setPrefsApp(isPrefsApp);

        auxVersionOf = inStream.readInt();
        break;


      // Parses the layout written by streamWrite for version 101; the stored ID, name and mail are
      // applied only when the look node shows an application set.
      case 2508:
        inStream.readInt();
        inStream.readUTF();

        // Licencia
        auxOldIDtgraf   = inStream.readUTF();
        auxOldName      = inStream.readUTF();
        auxOldMail      = inStream.readUTF();
        inStream.readBoolean();


        // Nodos
        isPrefsApp = inStream.readBoolean();
          
        if (isPrefsApp)
        {
          prefLook.streamRead(inStream);
          prefUser.getStud().setID(auxOldIDtgraf, null);
          prefUser.getStud().setNameFirst(auxOldName);
          prefUser.getStud().setMail(auxOldMail);
        }


        if (inStream.readBoolean())   
          prefSustUser.streamRead(inStream);

        if (inStream.readBoolean())   
          prefGen.streamRead(inStream);

        if (inStream.readBoolean())   
          prefSustGraf.streamRead(inStream);

        // Nodos obsoletos, se leen y se descartan
        if (inStream.readBoolean())   
          new CPrefSust(inStream);

        if (inStream.readBoolean())   
          new CPrefSust(inStream);
 
        if (inStream.readBoolean())   
          prefShow.streamRead(inStream);

        // setPrefsApp does not touch the stream, so calling it before reading the trailer does not
        // change what is read.
        setPrefsApp(isPrefsApp);

        auxVersionOf = inStream.readInt();
        break;
        
        
      // Like 2510, except an extra legacy block follows the user, which prefUser consumes.
      case 2509:
        isPrefsApp = inStream.readBoolean();

        prefGen.streamRead(inStream);

        prefShow.streamRead(inStream);

        prefSustGraf.streamRead(inStream);
        
        prefUser.streamRead(inStream);
        prefUser.old_readCPrefProf(inStream);
        
        prefLook.streamRead(inStream);

        prefSustUser.streamRead(inStream);


        setPrefsApp(isPrefsApp);
        
        auxVersionOf = inStream.readInt();
        break;


      case 2510:
        isPrefsApp = inStream.readBoolean();

        prefGen.streamRead(inStream);

        prefShow.streamRead(inStream);

        prefSustGraf.streamRead(inStream);
        
        prefUser.streamRead(inStream);
        
        prefLook.streamRead(inStream);

        prefSustUser.streamRead(inStream);


        setPrefsApp(isPrefsApp);

        auxVersionOf = inStream.readInt();
        break;

      // An unknown tag reads nothing more; the defaults from init remain and -1 goes to
      // checkVersion as the trailing value.
      default:
        auxVersionOf = -1;
        break;
    }
    

    // Preferencias - antiguo
    // Cojo del sust graf el ambiente antiguo que pudiera haber guardado
    if (prefSustGraf.old_estAmb != null)
      prefGen.getEstAmb().copiar(prefSustGraf.old_estAmb);

    // Preferencias del Look - antiguo
    if (prefLook.old_isReglaYnarrow != null)
     prefGen.getPrefGraf().isReglaYnarrow = prefLook.old_isReglaYnarrow;


    // After the switch, legacy ambient and ruler values found in the loaded parts are moved into
    // prefGen; then checkVersion receives the opening tag, the trailing value and 2510, the newest
    // tag this reader handles.
    inStream.checkVersion(this, auxVersion, auxVersionOf, 2510);
  }

}
