/*
 * Holds the Spanish texts that the FTP package shows in dialogs, tooltips and status messages,
 * plus a few fixed symbols and names. The texts are non-final static fields, so they can be
 * reassigned at runtime, while the constants in the second group cannot. A static initializer
 * calls finishSetLanguage once when the class is initialized.
 */
package ralvofen.ftp;

import tgui.lang.CLang;

/**
* Texts literals used for the FTP package.
*/
public abstract class CFtpLang extends CLang {
   /**
    * Being non-final, any code can overwrite these texts. CFtpActions returns several of them,
    * such as selectFileRemoto or fileSendNo, as its error results and passes them to the message
    * listener, so a replaced text changes what those methods report.
    */
   public static String
      conexion = "Conexión",
      conexionFTP = "Conexión FTP",
      reg = "Registro",
      newDir = "Nuevo dir",
      delDir = "Borrar dir",
      dirLocal = "Local",
      dirRemoto = "Remoto",
      folderNew = "Nueva carpeta",
      folderDel = "Borrar carpeta",
      sendQues = "¿Desea enviar el fichero?",
      getFileQues = "¿Desea recibir los ficheros?",
      delQues = "¿Desea eliminar los ficheros?",
      introName = "Introduce el nombre",
      getResultsQues = "¿Desea recibir los resultados?",
      tipOpenConexion = "Abre el menu de conexion",
      tipSendFile = "Envia el fichero seleccionado",
      tipGetFile = "Recibe el fichero seleccionado",
      tipGetRegister = "Obtiene el registro de los accesos al fichero seleccionado",
      tipCloseFTP = "Cierra el FTP",
      tipDelFile = "Borra el fichero seleccionado (si se tiene permisos)",
      tipNewDir = "Crea un nuevo directorio (si se tienen permisos)",
      tipCutFile = "Corta el fichero seleccionado",
      tipPasteFile = "Pega el fichero",
      tipDelDir = "Borrar el directorio seleccionado (si se tienen permisos)",
      readFileLocalNo = "No se puede leer el archivo local seleccionado",
      readFileRemotoNo = "No se puede leer el archivo remoto seleccionado",
      writeDirLocalNo = "No se puede escribir en el directorio local seleccionado",
      writeDirRemotoNo = "No se puede escribir en el directorio remoto seleccionado",
      fileGetOk = "Fichero recibido correctamente",
      fileGetNo = "No se puede recibir el fichero",
      fileSentOk = "Fichero enviado correctamente",
      fileSendNo = "No se pudo enviar el fichero",
      connectOk = "Conectado con el servidor",
      connectError = "Error de conexión con el servidor",
      fileRegError = "Error en el fichero de registro",
      fileDelRemotoNo = "No se pudo borrar el fichero remoto seleccionado",
      dirDelRemotoNo = "No se pudo eliminar el directorio remoto",
      dirCreateNo = "No se pudo crear el nuevo directorio",
      fileAuthor = "Autor de este ejercicio",
      selectFileRemoto = "Seleccione un archivo remoto",
      selectFileLocal = "Seleccione un archivo local",
      selectDirLocal = "Seleccione un directorio local",
      selectDirRemoto = "Seleccione un directorio remoto",
      centralServer = "Servidor central",
      enviarActual1 = "Va a enviar el documento actual",
      enviarActual2 = "Púlse Aceptar sólo si está completamente seguro de que el documento está guardado";

   /**
    * Final constants, so unlike the texts above they cannot be reassigned; CHMOD_777 is kept as a
    * string, not a number.
    */
   public final static String
      SYMBOL_SEND = ">>",
      SYMBOL_GET = "<<",
      FTP_USER = "|-user|",
      DIR_GENERAL = "general",
      CHMOD_777 = "777";

   /**
    * Builds a new empty array on every call, so callers get no entries and can change the result
    * without affecting later calls.
    */
   public static String[] getFieldsAutomatic() {
      return new String[] {};
   }

   /**
    * The body is empty, so calling it, as the static initializer does, has no effect.
    */
   public static void finishSetLanguage() { };

   static {
      // Runs once, when the class is initialized by the JVM.
      finishSetLanguage();
   }
}
