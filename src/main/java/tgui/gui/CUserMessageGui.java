package tgui.gui;

/**
 * Interface para la presentacion de mensajes warning y desiciones.
 */
public interface CUserMessageGui {
  
  /**
   * Tipos de interaccion.
   */
  public static final int TYPE_INFO       = 0;
  public static final int TYPE_WARNING    = 1;
  public static final int TYPE_ERROR      = 2;
  public static final int TYPE_OKCANCEL   = 4;         
  public static final int TYPE_YESNO      = 5;
  
  /**
   * Tipos de retorno.
   */  
  public static final int RETURN_ERROR    = -1;        // Parametros erroneos.
  /**
   * doShowMessage answers with these values; RETURN_ERROR signals invalid parameters rather than a
   * user choice.
   */
  public static final int RETURN_OK       = 0;      
  public static final int RETURN_CANCEL   = 1;
  
  /**
   * Funcion para presentar un mensaje.
   */
  public int doShowMessage(int inType, String inMessage);

}
