package ralvofen.mail;

import java.io.IOException;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;

/** Servidor para enviar mails. Define los parametros necesarios para poder contactar con un servidor de eMail.
 */
public class CMailSMTP {

  // Datos.
  private  String dataServer = "";      // Servidor.
  /**
   * The server, user and password are never null: the setters and init store "" in place of null.
   */
  private  String dataUser   = "";      // Usuario.
  private  String dataPass   = "";      // Password.
  
  // ------------------------------------------ CLASE -------------------------------------------------

  // Constructores.

  /** Crea los datos sin asignarle nada. */
  public CMailSMTP() {
  }

  /** Construye los datos y los lee desde del stream. Lee el dato que el mismo objeto escribio.
   *  Lanza excepcion si hay error de entrada/salida.
  */
  public CMailSMTP(CFileObjectInputStream inStream) throws Exception {
    streamRead(inStream);
  }
  
  // ------------------------------------------------------------------------------------------------

  /** Vacia los datos. */
  public void init() {
    dataServer = "";
    dataUser   = "";
    dataPass   = "";
  }
  
  /** Copia los datos desde otro objeto CMailSMTP.
   * @param inSMTP objeto desde donde obtener los datos.
   *               Si es <code>null</code>, entonces vacia este objeto.
   */
  public void copiar(CMailSMTP inSMTP) {
    
    // Controla null.
    if(inSMTP==null) {
      init();
      return;
    }

    // Controles clasicos.
    if(inSMTP==this)
       return;
    
    // Copia.
    dataServer = inSMTP.dataServer;
    dataUser   = inSMTP.dataUser;
    dataPass   = inSMTP.dataPass;
    
  }  // Fin copiar.

  // ------------------------------------------------------------------------------------------

  /** Devuelve server real. */
  public String getServer() {
    return dataServer;
  }
  
  /** Setea server real. */
  public void setServer(String inServer) {
    dataServer = inServer==null ? "" : inServer;
  }
  
  /** Devuelve usuario real. */
  public String getUser() {
    return dataUser;
  }
  
  /** Setea usuario real. */
  public void setUser(String inUser) {
    dataUser = inUser==null ? "" : inUser;
  }
  
  /** Devuelve password real. */
  public String getPass() {
    return dataPass;
  }
  
  /** Setea password real. */
  public void setPass(String inPass) {
    dataPass = inPass==null ? "" : inPass;
  }
  
  // ------------------------------------------ STREAMS -----------------------------------------------

  /** Escribe los datos en el stream de Salida.
   *  Tira excepcion si hay error.
  */
  public void streamWrite(CObjectOutputStream outStream) throws Exception {

    // Ejecuta escritura segun la version del stream.
    switch (outStream.getVersion()) {
        
      // Version 101 writes nothing for this object.
      case  101 : break;

      case  102 :
      case  103 :
      case  104 :
        // The data is framed by the marker 8200 at the start and the end. streamRead expects the
        // same value in both places.
        outStream.writeInt(8200);
        // Datos.
        outStream.writeUTF(dataServer);
        outStream.writeUTF(dataUser);
        outStream.writeUTF(dataPass);
        // Fin.
        outStream.writeInt(8200);
        break;
  
      // Version 105 uses the same layout as 102 to 104.
      case  105 :
        outStream.writeInt(8200);
        // Datos.
        outStream.writeUTF(dataServer);
        outStream.writeUTF(dataUser);
        outStream.writeUTF(dataPass);
        // Fin.
        outStream.writeInt(8200);
        break;

      // Unknown stream versions fail instead of writing an unreadable layout.
      default :
        throw new IOException(CLang.version+CLang.getPar(this.getClass().getName(),false));
   } // Fin SWITCH.

  }  // FIN streamWrite.

  /** Lee los datos desde el stream.
   *  Tira excepcion si hay error.
  */
  public void streamRead(CFileObjectInputStream inStream) throws Exception {

     // The first int is the start marker. Only 8200 leads to the fields being read.
     int auxVersion  = inStream.readInt();
     int auxVersion2 = -1;
     // Cleared first so that an unknown marker leaves empty fields and not values from before.
     init();
     switch (auxVersion) {
      case 8200 :
        // Datos.
        dataServer = inStream.readUTF();
        dataUser   = inStream.readUTF();
        dataPass   = inStream.readUTF();
        auxVersion2  = inStream.readInt();
        break;
     } // CASE readers.
     // Given both markers (the end one stays -1 if the fields were not read) together with the
     // expected 8200.
     inStream.checkVersion(this,auxVersion,auxVersion2,8200);

  }  // FIN streamRead.

  // ------------------------------------------------------------------------------------------------

} // FIN CLASE.
