package ralvofen.mail;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import ralvofen.file.CFile;
import ralvofen.util.CApp;
import ralvofen.util.CUtil;
import tgui.lang.CEvalLang;
import tgui.lang.CMailLang;

/**
 * The mail jobs through CMailData.sendMail, built as CMailPane builds them, against GreenMail with
 * SMTPS on 465 (the port CMailSender uses) and a login. The client trusts GreenMail's certificate
 * through the default SSLContext set here, not through CMailSender. Needs a display (the progress
 * window) and root (port 465).
 */
class CMailDataTest {

   private static GreenMail greenMail;
   private static SSLContext sslDefault;

   @BeforeAll
   static void startServer() throws Exception {
      greenMail = new GreenMail(new ServerSetup(465, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS));
      greenMail.setUser("alumno@uni.example", "alumno", "clave");
      greenMail.start();
      // The setting of the run: trust GreenMail's own certificate.
      KeyStore auxStore = KeyStore.getInstance("PKCS12");
      auxStore.load(GreenMail.class.getResourceAsStream("/greenmail.p12"), "changeit".toCharArray());
      TrustManagerFactory auxTrust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      auxTrust.init(auxStore);
      SSLContext auxContext = SSLContext.getInstance("TLS");
      auxContext.init(null, auxTrust.getTrustManagers(), null);
      sslDefault = SSLContext.getDefault();
      SSLContext.setDefault(auxContext);
      CUtil.setApp(new CApp(CMailDataTest.class, null, false, false, "MultiEval", "1.0", false, false, "mex"));
   }

   @AfterAll
   static void stopServer() {
      greenMail.stop();
      SSLContext.setDefault(sslDefault);
   }

   @BeforeEach
   void purge() throws Exception {
      greenMail.purgeEmailFromAllMailboxes();
   }

   private static CMailSMTP smtp(String inPass) {
      CMailSMTP auxSMTP = new CMailSMTP();
      auxSMTP.setServer("127.0.0.1");
      auxSMTP.setUser("alumno");
      auxSMTP.setPass(inPass);
      return auxSMTP;
   }

   private static MimeMessage[] waitFor(int inCount) throws Exception {
      assertTrue(greenMail.waitForIncomingEmail(10000, inCount));
      Thread.sleep(200);
      MimeMessage[] auxMsgs = greenMail.getReceivedMessages();
      assertEquals(inCount, auxMsgs.length);
      return auxMsgs;
   }

   /** The text part, with the line ends the program wrote. */
   private static String text(MimeMessage inMsg) throws Exception {
      return ((String) ((Multipart) inMsg.getContent()).getBodyPart(0).getContent()).replace("\r\n", "\n");
   }

   @Test
   void mailToAuthorWithAttachment(@TempDir Path inDir) throws Exception {
      byte[] auxBytes = "ejercicio 1\u0000\u00ff".getBytes("ISO-8859-1");
      Path auxFile = Files.write(inDir.resolve("ejer1.mex"), auxBytes);
      CMailData auxData = new CMailData("alumno@uni.example", "autor@uni.example", smtp("clave"), null);
      auxData.strSubject = auxData.strSubject + "Ejercicio 1";
      auxData.strMessage = "No entiendo el apartado b.";
      auxData.strDebug = "";
      auxData.fileAttachDoc = new CFile(auxFile.toFile());
      assertNull(auxData.sendMail(null, CMailData.MAIL_ANSWER));

      MimeMessage auxMsg = waitFor(1)[0];
      assertEquals("alumno@uni.example", auxMsg.getFrom()[0].toString());
      assertEquals("autor@uni.example", auxMsg.getAllRecipients()[0].toString());
      assertEquals(auxData.strSubject, auxMsg.getSubject());
      Multipart auxParts = (Multipart) auxMsg.getContent();
      assertEquals(2, auxParts.getCount());
      assertTrue(text(auxMsg).startsWith("No entiendo el apartado b.\n----"));
      Part auxAttach = auxParts.getBodyPart(1);
      assertEquals("ejer1.mex", auxAttach.getFileName());
      assertArrayEquals(auxBytes, auxAttach.getInputStream().readAllBytes());
   }

   @Test
   void errorReport() throws Exception {
      CMailData auxData = new CMailData(true, null, "support@app-mail.example", null, "java.lang.NullPointerException at X", smtp("clave"), null, null);
      auxData.strFrom = "alumno@uni.example";
      auxData.strMessage = "Se cerró al abrir.";
      assertNull(auxData.sendMail(null, CMailData.MAIL_DEBUG));

      MimeMessage auxMsg = waitFor(1)[0];
      assertEquals("support@app-mail.example", auxMsg.getAllRecipients()[0].toString());
      assertTrue(auxMsg.getSubject().contains("Debug"));
      assertTrue(text(auxMsg).startsWith("Se cerró al abrir.\n--------------------java.lang.NullPointerException at X"));
   }

   @Test
   void listOfTwoStudents() throws Exception {
      CMailData auxData = new CMailData(null, null, smtp("clave"), null);
      auxData.strFrom = "profe@uni.example";
      auxData.strSubject = "Notas";
      auxData.listColumnNames = new ArrayList<>(List.of(CMailLang.email, "Nota"));
      auxData.listColumnTo = 0;
      auxData.strMessage = "Tu nota: " + CEvalLang.getVar("Nota");
      auxData.listData = new ArrayList<>(List.of(new String[] {"ana@uni.example", "7.5"}, new String[] {"luis@uni.example", "9"}));
      assertNull(auxData.sendMail(null, CMailData.MAIL_LIST));

      MimeMessage[] auxMsgs = waitFor(2);
      Arrays.sort(auxMsgs, (a, b) -> {
         try { return a.getAllRecipients()[0].toString().compareTo(b.getAllRecipients()[0].toString()); }
         catch (Exception e) { throw new RuntimeException(e); }
      });
      assertEquals("ana@uni.example", auxMsgs[0].getAllRecipients()[0].toString());
      assertTrue(text(auxMsgs[0]).startsWith("Tu nota: 7.5\n"));
      assertEquals("luis@uni.example", auxMsgs[1].getAllRecipients()[0].toString());
      assertTrue(text(auxMsgs[1]).startsWith("Tu nota: 9\n"));
   }

   @Test
   void wrongPasswordGivesAuthenticationError() throws Exception {
      CMailData auxData = new CMailData("alumno@uni.example", "autor@uni.example", smtp("clave"), null);
      auxData.strMessage = "Hola";
      // A good login first: the wrong password typed after it must not get in on the earlier one.
      assertNull(auxData.sendMail(null, CMailData.MAIL_ANSWER));
      waitFor(1);
      auxData.dataSMTP.setPass("mala");
      String auxError = auxData.sendMail(null, CMailData.MAIL_ANSWER);
      assertTrue(auxError != null && auxError.startsWith(CMailLang.mailSMTP + ": " + CMailLang.mailErrorAutentif), auxError);
      Thread.sleep(500);
      assertEquals(1, greenMail.getReceivedMessages().length);
   }
}
