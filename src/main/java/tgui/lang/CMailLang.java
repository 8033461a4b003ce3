/*
 * Holds the mail interface texts as public static fields with Spanish initial values, plus fixed
 * JavaMail property keys and values for SMTP over SSL on port 465. The text fields are not final
 * while the property constants are, so CLangUtil.initMatrix expects a translation line for each
 * text field and leaves the constants out of its missing-field report.
 */
package tgui.lang;

public abstract class CMailLang extends CLang{
public static String mailSendMail    = "Enviar correo";
public static String mailSendBugs    = "Enviar errores";
public static String mailSendOpinion = "Dinos tu opini\u00f3n";
public static String mailSentOk      = "Correo enviado";
public static String mailBugWriteInfo= "Describa con detalle el error y c\u00f3mo se ha producido";
public static String mailFrom        = "De";
public static String mailFromTip     = "Correo del remitente";
public static String mailTo          = "Para";
public static String mailToTip       = "Correo del destinatario";
public static String mailSubject     = "Asunto";
public static String mailSubjectTip  = "T\u00edtulo del correo";
public static String mailMessage     = "Mensaje";
public static String mailSMTP        = "Servidor de correo";
public static String mailSMTPserver  = "Servidor";
public static String mailSMTPuser    = "Usuario";
public static String mailSMTPpass    = "Contrase\u00f1a"; 
public static String mailUsually     = "Normalmente";
public static String mailList        = "Lista de correo";
public static String mailListSend    = "Enviar lista de correo";
public static String mailStudsSend   = "Enviar correos a estudiantes";
public static String mailListInfo    = "Escribir XXX para introducir la columna 1 en el mensaje";
public static String mailListMailCol = "Columna con los e-mails";
public static String mailErrorSend     = "Error enviando el correo";
public static String mailErrorCodif    = "Error en la codificaci\u00f3n de los caracteres";
public static String mailErrorAutentif = "Error de autentificaci\u00f3n en el servidor de correo";
//---------------------------------------------------------------------------------------------------------------------
public static final String MAIL_PROP_HOST= "mail.smtp.host";
public static final String MAIL_PROP_AUTH= "mail.smtp.auth";
public static final String MAIL_PROP_PORT= "mail.smtp.port";
public static final String MAIL_PROP_PORT_VALUE= "465";
public static final String MAIL_PROP_SOCKETPORT= "mail.smtp.socketFactory.port";
public static final String MAIL_PROP_SOCKETCLASS= "mail.smtp.socketFactory.class";
public static final String MAIL_PROP_SOCKETCLASS_VALUE= "javax.net.ssl.SSLSocketFactory";
public static final String MAIL_SMTP= "smtp";
//---------------------------------------------------------------------------------------------------------------------
public static String[] getFieldsAutomatic(){
  // Returns no names, so initMatrix exempts none of this class's non-final fields and reports any
  // text field that lacks a translation line.
  return new String[]{
  };
}
//---------------------------------------------------------------------------------------------------------------------
public static void finishSetLanguage(){
  // nothing to do
}
//---------------------------------------------------------------------------------------------------------------------
static{
  // Runs once when the class is initialized, after CLang; finishSetLanguage has an empty body, so
  // loading the class only sets the field values.
  finishSetLanguage();
}
}
