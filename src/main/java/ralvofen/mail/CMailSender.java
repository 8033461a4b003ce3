/*
 * Sends one message or a merge run of messages over an authenticated SMTP connection while a
 * progress window shows how far it has got. The static sendMail validates the data and connects on
 * the calling thread through sendMailInit; on failure it returns the error before any window
 * opens. Otherwise it hands the same object to CProgressPane.createWin, both as the Runnable that
 * does the sending and as the getter that reports progress. The run method and the progress window
 * share progressFilesDone, progressFilesTotal and dataProgressPause, all volatile. dataError, as
 * it stands when createWin returns, is the result: null when every send worked.
 */
package ralvofen.mail;

import java.awt.Component;
import java.util.Properties;

import javax.mail.AuthenticationFailedException;
import javax.mail.Authenticator;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.MimeMessage;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMailLang;

import ralvofen.awt.CProgressPane;

//=============================================================================

/**
 * Envio de correo.
 *
 */

class CMailSender implements Runnable,CProgressPane.CProgressGetter 
{
  //***************************************************************************

  //===========================================================================
  // Variables

  /**
   * Informacion
   */
  private CMailData dataMail;
  
  /**
   * Sesion  abierta
   */
  private Session dataSession = null;
  
  /**
   * Transporte abierto
   */
  private Transport dataTransport = null;
  
  /**
   * Modo de envio actual
   */
  private int dataMailType = -1;

  /**
   * Error en el envio
   */
  private String dataError = null;
  
  /**
   * Pausa para el control de progreso.
   */
  private volatile boolean dataProgressPause;

  /**
   * Numero total de archivos a procesar.
   */
  private volatile int progressFilesTotal;

  /**
   * Numero total de archivos hechos.
   */
  private volatile int progressFilesDone;
  //===========================================================================

  //---------------------------------------------------------------------------
  static String sendMail(Component inParent, int inMailType, CMailData inDataMail) {
    //-------------------------------------------------------------------------
    // Crear el enviador de correo 

    CMailSender auxSender = new CMailSender(inMailType, inDataMail);

    //-------------------------------------------------------------------------
    // Conectar con SMTP

    String auxError = auxSender.sendMailInit();
    // A validation or connection error is returned before the progress window is created, so run
    // never executes in that case.
    if(auxError!=null)return auxError;
    
    //-------------------------------------------------------------------------
    // Crear la barra de progreso 

    CProgressPane.createWin(inParent, auxSender, auxSender,
                            CLang.email, auxSender.progressFilesTotal
    );

    //-------------------------------------------------------------------------
    // Devolver el resultado

    return auxSender.dataError;
      
  }
   
  //---------------------------------------------------------------------------
  /** 
   * Constructor
   *
   */
  private CMailSender(int inMailType, CMailData inDataMail) {
    //-------------------------------------------------------------------------

    dataMail = inDataMail;
    // Types 1 and 2 send one message; type 3 sends one message per row of listData, and any other
    // value leaves the total at 0.
    dataMailType = inMailType;
    // dataError is null until run stores a result, so a sender whose run has not finished reports
    // no error.
    dataError = null;
    
    //-------------------------------------------------------------------------
    // Control de progreso

    progressFilesDone = 0;
    // The total is fixed here, before the progress window is built, because createWin receives it
    // as its maximum.
    switch(dataMailType) {
      case 1:
      case 2:
           progressFilesTotal = 1;
           break;
      case 3:
           progressFilesTotal = dataMail.listData.size();
           break;
    }

  }
   
  //---------------------------------------------------------------------------
  /**
   * Conectar con el servidor SMTP.
   * @return Mensaje de error. Si es null todo va bien.
   */
  private String sendMailInit() {

    // CMailData.checkData validates the fields needed for this type; a non-null message stops the
    // send before any connection is tried.
    String auxStr = dataMail.checkData(dataMailType);
    if(auxStr!=null)return auxStr;

    try {
      // The system properties serve as defaults, so the mail properties set below override them
      // only in this session.
      Properties auxProps = new Properties( System.getProperties() );       
      auxProps.put( CMailLang.MAIL_PROP_AUTH, "true" );       
      auxProps.put( CMailLang.MAIL_PROP_HOST, dataMail.dataSMTP.getServer() );
      // The socket port and the SMTP port get the same value, and a socket class is set as well;
      // all three names and values come from CMailLang.
      auxProps.put( CMailLang.MAIL_PROP_SOCKETPORT, CMailLang.MAIL_PROP_PORT_VALUE );
      auxProps.put( CMailLang.MAIL_PROP_SOCKETCLASS,
          CMailLang.MAIL_PROP_SOCKETCLASS_VALUE );
      auxProps.put( CMailLang.MAIL_PROP_PORT, CMailLang.MAIL_PROP_PORT_VALUE );       
       
      // This pair supplies the user and password for the explicit connect below.
      PasswordAuthentication auxSMTPAuth = 
        new PasswordAuthentication(dataMail.dataSMTP.getUser(),
                                   dataMail.dataSMTP.getPass()
                           );
      
      // mail.smtp.auth is "true", so the session needs this authenticator to supply the user and
      // password. A session of its own for each send: the process-wide default session would keep
      // the first send's authenticator, which then logs in again after a wrong password.
      dataSession = Session.getInstance( auxProps, 
                                                new Authenticator() {
                                                  // Called by the session when it needs credentials;
                                                  // it reads dataSMTP at the moment of the call, not
                                                  // at the moment the session was built.
                                                  protected PasswordAuthentication 
                                                             getPasswordAuthentication()
                                                  {
                                                    return new PasswordAuthentication(
                                                                          dataMail.dataSMTP.getUser(),
                                                                          dataMail.dataSMTP.getPass());
                                                  }
                                                }
                             );
      // The transport is connected once here and reused by every sendMail call in run; it is
      // closed at the end of run.
      dataTransport = dataSession.getTransport("smtp");
      dataTransport.connect( dataMail.dataSMTP.getServer(),
                             auxSMTPAuth.getUserName(),
                             auxSMTPAuth.getPassword() );
      
      return null;

    }
    catch(AuthenticationFailedException ex) {
      // A failed login gets a localized SMTP and authentication prefix before the exception text,
      // while any other Throwable is returned as its bare toString.
      return CMailLang.mailSMTP+": "
                                         +CMailLang.mailErrorAutentif
                                         +"\n"
                                         +ex.toString();
    }
    catch(Throwable exc) {
      return exc.toString();
    }
  }
  //---------------------------------------------------------------------------
  /**
   * Numero de acciones hechas en la barra de progreso.
   *
   * @return Numero de acciones hechas.
   */
  public int getProgressActionsDone() {
    //-------------------------------------------------------------------------
    // Informar del progreso

    return progressFilesDone;
  }

  //---------------------------------------------------------------------------
  /** 
   * Pausa.
   *
   * @param inPause true=pausar. false=continuar.
   */
  public void doProgressPause(boolean inPause) {
    //-------------------------------------------------------------------------
    // Realizar la accion correspondiente

    dataProgressPause = inPause;

  }

   //---------------------------------------------------------------------------
  /** 
   * Accion de parada
   */
  public void doProgressStop() {
    //-------------------------------------------------------------------------
    // Detener el proceso

    progressFilesTotal = 0;    
    // Clearing the pause here lets a paused run leave its sleep loop; with the total now 0, the
    // merge loop condition fails and sending stops after the current message.
    dataProgressPause = false;    

  }
  //---------------------------------------------------------------------------

  /**
   * Envia el correo segun el modo indicado, actualizando el progreso.
   */
  public void run() {
    //-------------------------------------------------------------------------
    // Seguro que la pausa no esta activada
    
    dataProgressPause = false;    
    
    //-------------------------------------------------------------------------
    // Segun sea el tipo de envio

    switch(dataMailType) {
      // Types 1 and 2 send the message as it stands in dataMail.
      case 1:
      case 2:
           dataError = sendMail();
           // Jumps the count straight to the total, so the progress pane shows completion after
           // the single send.
           progressFilesDone = progressFilesTotal;
           break;
           
      // Merge mode: each row of listData supplies its own recipient, and its values replace the
      // variables in the message.
      case 3:
           //-----------------------------------------------------------------
           // Salvar valores iniciales
           
           String auxOrigTo = dataMail.strTo;
           // The original recipient and template are saved because the loop overwrites dataMail's
           // fields for each row.
           String auxOrigMess = dataMail.strMessage;
           String[] auxNames = new String[dataMail.listColumnNames.size()];
           for(int i=0;i<auxNames.length;i++) {
              // Each column name is turned by CEvalLang.getVar into the variable text that
              // getMessage searches for in the template.
              auxNames[i] = CEvalLang.getVar(dataMail.listColumnNames.get(i));
           }
           
           //-----------------------------------------------------------------
           // Para cada elemento

           dataError = "";
           // dataError starts empty rather than null so the per-row failures can be appended.
           progressFilesDone = 0;
           String auxStr;
           // The total is reread on each pass, so doProgressStop setting it to 0 ends the loop.
           while(progressFilesDone<progressFilesTotal) {
             //---------------------------------------------------------------
             // Quedarse aqui mientras dure la pausa

             while(dataProgressPause) {
                 try {
                   // While paused, the thread checks the flag once a second;
                   // doProgressPause(false) or doProgressStop releases it.
                   Thread.sleep(1000);
                 }
                 catch(Throwable e) {}
             }
              
             //---------------------------------------------------------------
             // Damos los datos
             
             dataMail.strTo = dataMail.listData.get(progressFilesDone)[dataMail.listColumnTo];
             dataMail.strMessage = getMessage(auxOrigMess, 
                                             dataMail.listData.get(progressFilesDone),
                                             auxNames
                                  );
             
             //---------------------------------------------------------------
             // Enviar el correo

             auxStr = sendMail();
             if(auxStr!=null) { 
               // Each failure adds a line with its 1-based row number, plus the address and error
               // if the address is valid, or a format note if not. For example, failures on rows 2
               // and 5 give "\n 2) ...\n 5) ...".
               dataError += "\n "+(progressFilesDone+1)+") "
                           +(CMailData.isMailValid(dataMail.strTo)==true
                        
                             ? (dataMail.strTo+": "+auxStr)
                             : CLang.email+": "+CLang.formatWrong
                            );
             }
           
             //---------------------------------------------------------------
             // Proximo archivo

             ++progressFilesDone;
           }

           // Restoring the saved values leaves dataMail as it was before the merge.
           dataMail.strTo     = auxOrigTo;
           dataMail.strMessage = auxOrigMess;
           // No failures gives null; otherwise substring(1) drops the leading newline, so the
           // example above becomes " 2) ...\n 5) ...".
           dataError = "".equals(dataError)?null:dataError.substring(1);
           
           //-----------------------------------------------------------------
    }

    //-------------------------------------------------------------------------
    // Cerrar el transporte

    try {
      // The transport is closed after any mail type; a close error is ignored and does not change
      // dataError.
      if(dataTransport!=null)dataTransport.close();
    }
    catch(MessagingException ex) {}
  }

  
  //---------------------------------------------------------------------------
  /**
   * Enviar correo con privilegios
   * @return Mensaje de error. Si es null todo va bien.
   */
  private String sendMail() {
    //-------------------------------------------------------------------------

    try {
      // The message is built against this sender's own session and sent to every recipient it
      // lists over the already connected transport.
      MimeMessage auxMessage = dataMail.buildMessage(dataSession);
      dataTransport.sendMessage(auxMessage, auxMessage.getAllRecipients());
      
      return null;
    }
    catch(AddressException ex) {
      // Every exception, checked or not, becomes its toString, so callers only ever see a String
      // or null.
      return ex.toString();
    }
    catch(SendFailedException ex) {
      return ex.toString();
    }
    catch(MessagingException ex) {
      return ex.toString();
    }
    catch(Throwable ex) {
      return ex.toString();
    }
  }
  
  //---------------------------------------------------------------------------
  static String getMessage(String inOrigMes, String[] inRowData, String[] inNames) {
    //-------------------------------------------------------------------------

    String auxNewMes = inOrigMes;
    // Goes from the last column to the first, replacing every occurrence of each variable with
    // that row's value. A null cell is skipped, so its variable stays in the text as written.
    String auxStr;
    for(int i=inNames.length-1;i>=0;i--) {
      auxStr = inRowData[i];
      if(auxStr!=null) {
        auxNewMes = CLang.replaceAll(auxNewMes, inNames[i], auxStr);
      }
    }

    // Returns the template unchanged when there are no names or every cell is null.
    return auxNewMes;
  }
  
  //---------------------------------------------------------------------------
}

//=============================================================================
