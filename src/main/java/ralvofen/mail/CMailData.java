package ralvofen.mail;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMailLang;
import tgui.util.CDebugUtil;

import ralvofen.awt.CWindow;
import ralvofen.file.CDocManager;
import ralvofen.file.CFile;
import ralvofen.text.CLabelError;
import ralvofen.util.CDate;
import ralvofen.util.CUtil;

/** Data class for mail sending.<br>
 * This class is to be shared with other threads. */
public class CMailData
{
   /** Message type: debug. */
   public static final int MAIL_DEBUG = 1;

   /** Message type: answer. */
   public static final int MAIL_ANSWER = 2;

   /** Message type: big list. */
   public static final int MAIL_LIST = 3;

   // ///////////////////////
   /** Mail data SMTP. */
   public CMailSMTP dataSMTP = new CMailSMTP();

   // ///////////////////////
   /** Recipient. */
   public String strTo;

   /** Sender. */
   public String strFrom;

   // For big lists.
   /** Data list. */
   public ArrayList<String[]> listData = new ArrayList<String[]>();

   /** Column names list. */
   public ArrayList<String> listColumnNames = new ArrayList<String>();

   /** Column number with recipient. */
   public int listColumnTo;

   // ///////////////////////
   /** Subject. */
   public String strSubject;

   /** Message. */
   public String strMessage;

   /** Debugging text to attach to message. */
   public String strDebug;

   /** Attached file (or null if it isn't any). */
   public CFile fileAttachDoc;

   /** Indicates if current doc is attached. */
   public boolean isAttachCurrentDoc;

   /** Manager for file to attach if isAttachCurrentDoc. */
   public CDocManager manDoc;

   // ///////////////////////

   public CMailData()
   {
      this(false, null, null, null, null, null, null, null);
   }

   /** Constructor.
    * @param inAddressFrom Sender.
    * @param inAddressTo Recipient.
    * @param inSMTP SMTP whose data is copied, or null.
    * @param inDocManager Manager for file to attach (attach current doc). It is the caller object's responsibility to pass perfectly verified values; this method doesn't
    *           verify passed parameters. */
   public CMailData(String inAddressFrom, String inAddressTo, CMailSMTP inSMTP, CDocManager inDocManager)
   {
      this(false, inAddressFrom, inAddressTo, null, null, inSMTP, null, inDocManager);
   }

   /** Constructor.
    * @param inIsMailError Indicates if the mail is being sent to report an error.
    * @param inAddressFrom Sender.
    * @param inAddressTo Recipient.
    * @param inTxtMessage Message to be sent.
    * @param inTxtDebug Text to attach (if it's null it won't be attached).
    * @param inSMTP SMTP whose data is copied, or null.
    * @param inAttach File to be attached.
    * @param inDocManager Manager for file to attach (attach current doc). It is the caller object's responsibility to pass perfectly verified values; this method doesn't
    *           verify passed parameters. */
   public CMailData(boolean inIsMailError, String inAddressFrom, String inAddressTo, String inTxtMessage, String inTxtDebug, CMailSMTP inSMTP, CFile inAttach, CDocManager inDocManager)
   {
      strFrom = inAddressFrom;
      strTo = inAddressTo;
      strMessage = inTxtMessage;
      strDebug = inTxtDebug;
      if (inSMTP != null) {
	 // When null, dataSMTP keeps the instance created at field initialization, so it is never
	 // null.
	 dataSMTP.copiar(inSMTP);
      }
      fileAttachDoc = inAttach;
      //
      isAttachCurrentDoc = (inDocManager != null);
      manDoc = inDocManager;
      // Subject
      if (inIsMailError) {
	 strSubject = CMailLang.getCor(CUtil.getApp().getAppName() + ": " + "Debug") + " " + CMailLang.error + " " + CDate.toStringOrdenable(null, true);
      } else {
	 // The non-error subject is just the app name and a space.
	 strSubject = CMailLang.getCor(CUtil.getApp().getAppName()) + " ";
      }
   }

   /** Sends the mail.
    * @param inParent Parent component of display window.
    * @param inMailType Mail type (CMailData.MAIL_*).
    * @return Error text or null (sent correctly). */
   public String sendMail(Component inParent, int inMailType)
   {
      return CMailSender.sendMail(inParent, inMailType, this);
   }

   /** Builds the full message.
    * @param inSession Session.
    * @return The message.
    * @throws MessagingException */
   MimeMessage buildMessage(Session inSession) throws MessagingException
   {
      MimeMessage auxMessage = new MimeMessage(inSession);
      auxMessage.setSubject(strSubject);
      auxMessage.setFrom(new InternetAddress(strFrom));
      // InternetAddress.parse accepts a comma-separated list and throws AddressException on
      // malformed input.
      auxMessage.setRecipients(Message.RecipientType.TO, InternetAddress.parse(strTo));
      // Format
      Multipart multipart = new MimeMultipart();

      BodyPart auxBodyPart = new MimeBodyPart();
      String auxMsg;
      String auxSep = "\n--------------------";
      // A null or empty debug text leaves only the message. Otherwise a dashed separator line goes
      // between message and debug text. A null strMessage is concatenated as the text "null",
      // since nothing here rejects it.
      if (strDebug == null || strDebug.length() == 0) {
	 auxMsg = strMessage;
      } else {
	 auxMsg = strMessage + auxSep + strDebug;
      }
      auxBodyPart.setText(auxMsg + auxSep + CLang.getCor(CUtil.getApp().getAppName() + " mail service", true) + "--------------------");
      multipart.addBodyPart(auxBodyPart);
      // Attachment(s).
      // If it has, attach file among attachments.
      if (fileAttachDoc != null && fileAttachDoc.exists()) {
	 auxBodyPart = new MimeBodyPart();
	 auxBodyPart.setDataHandler(new DataHandler(fileAttachDoc.getURL()));
	 auxBodyPart.setFileName(fileAttachDoc.getName());
	 // Add
	 multipart.addBodyPart(auxBodyPart);
      }
      // If it has, attach current doc among attachments (file name begins with "error").
      if (isAttachCurrentDoc && manDoc != null) {
	 try {
	    String auxNameFile = CMailLang.error + CDate.toStringOrdenable(null, true) + "_";
	    String auxExtension = "." + manDoc.getFileCurrentExtension();
	    File auxFile = manDoc.fileSaveTemp(auxNameFile, auxExtension, 105);
	    // A null temp file means nothing was saved, and no part is added.
	    if (auxFile != null) {
	       auxBodyPart = new MimeBodyPart();
	       DataSource auxSource = new FileDataSource(auxFile);
	       auxBodyPart.setDataHandler(new DataHandler(auxSource));
	       auxBodyPart.setFileName(auxFile.getName());
	       // Add
	       multipart.addBodyPart(auxBodyPart);
	    }
	 } catch (Throwable ex) {
	    CDebugUtil.printMethod(ex.toString(), true);
	 }
      }
      // Adds parts to be sent.
      auxMessage.setContent(multipart);
      // Updates the message headers to match the multipart content before the message is sent.
      auxMessage.saveChanges();
      return auxMessage;
   }

   /** Indicates if a string represents a valid mail address. If address has "usr@dom.com", then it must have at least one char between "@" and ".", and at least one char
    * between "." and last char.
    * @param inMailAddress String representing a mail address.
    * @return If a string represents a valid mail address. */
   public static boolean isMailValid(String inMailAddress)
   {
      if (inMailAddress == null) {
	 return false;
      }
      int auxIndexArroba = inMailAddress.indexOf("@");
      // Rejects both a missing "@" (-1) and one at the first position.
      if (auxIndexArroba < 1) {
	 return false;
      }
      int auxIndexPto = inMailAddress.indexOf(".", auxIndexArroba);
      if (auxIndexPto < auxIndexArroba + 2 || auxIndexPto >= inMailAddress.length() - 1) {
	 return false;
      }
      return true;
   }

   /** Checks that class data are correct (and error-free) to be sent (before beginning the mail sending process).
    * @param inTipoMail Mail type (CMailData.MAIL_*).
    * @return If there is an error, this string is the error information for the user. Otherwise, null. */
   String checkData(int inTipoMail)
   {
      // From
      if (!isMailValid(strFrom)) {
	 return CMailLang.mailFromTip + ": " + CMailLang.errorValue;
      }
      // SMTP
      if (dataSMTP.getServer().equals("")) {
	 return CMailLang.mailSMTP + ": " + CMailLang.errorValue;
      }
      // Attachment
      if (fileAttachDoc != null && !fileAttachDoc.exists()) {
	 return CMailLang.butAttachmentDoc + ": " + CMailLang.docNotFound + CLang.getCom2(fileAttachDoc.getPath(), false);
      }
      // Specific per type
      if (strMessage == null || strMessage.equals("")) {
	 return CMailLang.mailMessage + ": " + CMailLang.errorEnterNoValue;
      }
      // Unknown mail types get no type-specific checks. Checks run in order, and only the first
      // failure is returned.
      switch (inTipoMail) {
      case MAIL_DEBUG:
      case MAIL_ANSWER:
	 if (isMailValid(strTo) == false) {
	    return CMailLang.mailToTip + ": " + CMailLang.errorValue;
	 }
	 break;
      case MAIL_LIST:
	 if (listData.size() == 0) {
	    return CMailLang.mailList + ": " + CMailLang.empty;
	 }
	 // Must stay after the empty-list check, because the preview reads row 0 and an empty listData
	 // would throw. Only row 0 is previewed, and on error the preview is built a second time to
	 // return its text.
	 if (getErrorListPreview(0, false, null, null) != null) {
	    return getErrorListPreview(0, false, null, null);
	 }
	 // The recipient column is checked against the length of row 0 only. Other rows are assumed to
	 // be at least as wide.
	 if (!(listColumnTo >= 0 && listColumnTo < listData.get(0).length)) {
	    return CMailLang.mailListMailCol + ": " + CMailLang.errorValue;
	 }
	 break;
      }
      return null;
   }

   /** Gets preview error text, or preview itself.
    * @param inRowData Row data number to preview.
    * @param inShowPreview Indicates if we must really display (or if we are only looking for an error).
    * @param inParent Parent component of display window.
    * @param inTextPrefSize Preferred size of text area.
    * @return Error text, or null if there is no error. */
   String getErrorListPreview(int inRowData, boolean inShowPreview, Component inParent, Dimension inTextPrefSize)
   {
      String[] auxRowData = listData.get(inRowData);
      String[] auxNames = new String[listColumnNames.size()];
      for (int i = 0; i < auxNames.length; i++) {
	 auxNames[i] = CEvalLang.getVar(listColumnNames.get(i));
      }
      String auxStr = CMailSender.getMessage(strMessage, auxRowData, auxNames);
      // Error message (&& starts; format error).
      int auxWarning = auxStr.indexOf("&&");
      String auxWarningStr = CMailLang.mailMessage + ": " + CLang.formatOk;
      if (auxWarning >= 0) {
	 auxWarningStr = auxStr.substring(auxWarning);
	 // Worked example: a 30-char warning becomes its first 20 chars plus "...".
	 if (auxWarningStr.length() > 20) {
	    auxWarningStr = auxWarningStr.substring(0, 20) + "...";
	 }
	 auxWarningStr = CMailLang.mailMessage + ": " + CLang.formatWrong + CLang.getPar(CLang.getCom2(auxWarningStr), false);
      }
      // Shows?
      if (inShowPreview) {
	 JPanel auxPanMain = new JPanel(new BorderLayout());
	 auxPanMain.setName(CLang.butPreview);
	 // Text
	 JTextArea auxText = new JTextArea(auxStr);
	 auxText.setEditable(false);
	 JScrollPane auxScroll = new JScrollPane(auxText, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	 // inTextPrefSize must not be null when the preview is shown, because the Dimension copy
	 // constructor reads its fields.
	 auxScroll.setPreferredSize(new Dimension(inTextPrefSize));
	 auxPanMain.add(auxScroll, BorderLayout.CENTER);
	 // Info
	 CLabelError auxLab = new CLabelError();
	 auxLab.setTextInfo(auxWarning >= 0, auxWarningStr);
	 auxPanMain.add(auxLab, BorderLayout.SOUTH);
	 // Win
	 CWindow.createWin(inParent, auxPanMain, null, 2, true);
      }
      // Returns null whenever no "&&" was found, even if the preview was shown. The "format ok"
      // text is only used for the label.
      return auxWarning < 0 ? null : auxWarningStr;
   }
}
