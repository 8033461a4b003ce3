package tgui.stream;

import java.io.IOException;

import tgui.lang.CLang;
import tgui.util.CDebugUtil;

/**
 * IOException with the types of errors.
 */
public class CObjectStreamException extends IOException {

  /** Type of error. */
  public static final int INPUT_ERROR_OBJECTVERSION= 1;
  /** El documento no es del tipo esperado.*/
  public static final int INPUT_DOCTYPE_UNKNOWN= 2;
  /** Type of error. */
  public static final int INPUT_NEWER_VERSION= 3;
  public static final int INPUT_READ_EXERCISE= 4;

  private int dataTipo;

  /** Constructor. <br>
   * @param inTipo Type of error.
   * @param inMessage Error message.
   */
  public CObjectStreamException(int inTipo, String inMessage) {
    super(inMessage);
    dataTipo= inTipo;
  }

  /** Type of error. */
  public int getTipo() {
    return dataTipo;
  }

  /** Lanza una excepción de los errores más típicos de utilización de los métodos de
   * lectura de documentos/datos.
   * @param inTipo Type of error.
   * @param inStream Input stream of which the error is.
   * @param inInfo Información adicional a ser dada en el mensaje de error o null.
   */
  static public void throwException(int inTipo, CObjectInputStream inStream, String inInfo) throws IOException {
    String auxMessage= null;
    int auxTipo= inTipo;
    boolean auxCheckNewVersion= false;
    switch ( auxTipo ) {
        case INPUT_READ_EXERCISE:
          // The message is a single space, not null.
          auxMessage= " ";
          break;
        case INPUT_DOCTYPE_UNKNOWN:
          auxMessage= CLang.docFormatUnknown;
          break;
        case INPUT_ERROR_OBJECTVERSION:
          auxMessage= CLang.docCorrupted+CLang.getPar(inInfo, false);
          auxCheckNewVersion= true;
          break;
        // The message stays null unless the stream reports a newer document version.
        case INPUT_NEWER_VERSION:
          auxCheckNewVersion= true;
          break;
        default:
          // An unknown type is only reported and the method returns normally, without throwing.
          CDebugUtil.errorMethod(CLang.tipo+": "+auxTipo); return;
    }
    // inStream is used only for the version types, so it must be non-null for them.
    if ( auxCheckNewVersion ) {
      String auxInfoNewVersion= inStream.doCheckNewVersion();
      if ( auxInfoNewVersion != null ) {
        auxMessage= auxInfoNewVersion;
      }
    }
    throw new CObjectStreamException(auxTipo, auxMessage);
  }

}
