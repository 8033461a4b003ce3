package ralvofen.mail;

import static fensavio.CTgTestWin.answer;
import static fensavio.CTgTestWin.button;
import static fensavio.CTgTestWin.chooseFile;
import static fensavio.CTgTestWin.click;
import static fensavio.CTgTestWin.find;
import static fensavio.CTgTestWin.findAll;
import static fensavio.CTgTestWin.menu;
import static fensavio.CTgTestWin.onEdt;
import static fensavio.CTgTestWin.type;
import static fensavio.CTgTestWin.waitShown;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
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
import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import lorvidor.CMeDoc;
import lorvidor.MultiEvalApp;
import ralvofen.file.CDoc;
import ralvofen.file.CFile;
import ralvofen.file.CFileObjectStreamUtil;
import ralvofen.table.CTable;
import ralvofen.text.CTextField;
import ralvofen.text.CTextFieldUpDown;
import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMailLang;
import tgui.lang.CMiscLang;
import tgui.stream.CObjectOutputStream;

/**
 * The mail jobs against GreenMail with SMTPS on 465 (the port CMailSender uses) and a login: the
 * exercise program's Windows > Mail with an exercise open, then the other kinds of mail through
 * CMailData.sendMail as CMailPane builds them. The client trusts GreenMail's certificate through
 * the default SSLContext set here, not through CMailSender. Needs a display and root (port 465).
 */
class CMailDataTest {

   @TempDir static Path dir;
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
      // An exercise whose teacher gave an address, opened as the program's argument.
      CMeDoc auxDoc = new CMeDoc();
      auxDoc.getDataMe().getDataEjer().getProf().getProf().setMail("autor@uni.example");
      CFile auxFile = new CFile(dir.resolve("ejer1.mex").toFile());
      CObjectOutputStream auxOut = CFileObjectStreamUtil.createOutputStream(auxFile, CMeDoc.VERSION_MULTIEVAL_5, null, false);
      auxDoc.streamWrite(auxFile, auxOut);
      auxOut.close();
      // Out of a jar CFileUtil takes the libs folder from a tglibs.jar on the class path.
      System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator + dir.resolve("tglibs.jar"));
      MultiEvalApp.main(new String[] {"lang=en", "userVersion", auxFile.getPath()});
      assertTrue(fensavio.CTgTestWin.waitFor(30, () -> MultiEvalApp.getMainWindow().isShowing()));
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

   /**
    * Windows > Mail of the exercise program: the user types the SMTP account and a message, attaches
    * a file, Send; the open exercise goes along.
    */
   @Test
   void windowsMailSendsTheOpenExerciseToItsAuthor() throws Exception {
      click(menu(MultiEvalApp.getMainWindow().getJMenuBar(), "Windows", CMailLang.mailSendMail + "..."));
      CMailPane auxPane = waitShown(CMailPane.class, 10);
      type(findAll(auxPane, JTextField.class).get(0), "alumno@uni.example");
      List<JTextField> auxSMTP = findAll(find(auxPane, CMailSMTPPane.class), JTextField.class);
      type(auxSMTP.get(0), "127.0.0.1");
      type(auxSMTP.get(1), "alumno");
      type(auxSMTP.get(2), "clave");
      JTextArea auxMessage = findAll(auxPane, JTextArea.class).stream().filter(JTextArea::isEditable).findFirst().get();
      onEdt(() -> auxMessage.setText("No entiendo el apartado b."));
      byte[] auxBytes = "apartado b\u0000\u00ff".getBytes("ISO-8859-1");
      Path auxNotes = Files.write(dir.resolve("notas.txt"), auxBytes);
      String auxAttachTip = CMailLang.butOpen + ": " + CMailLang.butAttachmentDoc;
      click(findAll(auxPane, AbstractButton.class).stream().filter(b -> auxAttachTip.equals(b.getToolTipText())).findFirst().get());
      chooseFile(auxNotes.toFile());
      click(button(auxPane, CMailLang.butSend));
      assertEquals(CMailLang.mailSentOk + ".", answer("OK"));
      click(button(auxPane, CMailLang.butClose));

      MimeMessage auxMsg = waitFor(1)[0];
      assertEquals("alumno@uni.example", auxMsg.getFrom()[0].toString());
      assertEquals("autor@uni.example", auxMsg.getAllRecipients()[0].toString());
      assertTrue(text(auxMsg).startsWith("No entiendo el apartado b.\n----"));
      Multipart auxParts = (Multipart) auxMsg.getContent();
      assertEquals(3, auxParts.getCount());
      assertEquals("notas.txt", auxParts.getBodyPart(1).getFileName());
      assertArrayEquals(auxBytes, auxParts.getBodyPart(1).getInputStream().readAllBytes());
      Part auxAttach = auxParts.getBodyPart(2);
      assertTrue(auxAttach.getFileName().endsWith(".mex"), auxAttach.getFileName());
      // the attachment opens as the exercise, author address included
      Path auxSaved = Files.write(dir.resolve("attached.mex"), auxAttach.getInputStream().readAllBytes());
      CMeDoc auxDoc = (CMeDoc) CDoc.createDoc(new CMeDoc(), new CFile(auxSaved.toFile()), null, 0, false);
      assertEquals("autor@uni.example", auxDoc.getDataMe().getDataEjer().getProf().getProf().getMail());
   }

   /** An error report, sent by CMailData.sendMail: the user's text, then the exception, to the support address. */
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

   /** A mass mail's new list, its three columns all named alike: each column gets a name of its own. */
   @Test
   void newListColumnsNamedAlikeGetNamesOfTheirOwn() throws Exception {
      SwingUtilities.invokeLater(() -> CMailPane.createWin(MultiEvalApp.getMainWindow(), CMailData.MAIL_LIST, new CMailData(null, null, smtp("clave"), null)));
      CMailListPane auxList = waitShown(CMailListPane.class, 10);
      click(button(auxList, CLang.butNew));
      click(button(waitShown(JPopupMenu.class, 10), CMiscLang.table + "..."));
      CMailListNewTablePane auxNew = waitShown(CMailListNewTablePane.class, 10);
      for (CTextField auxField : findAll(auxNew, CTextField.class))
         if (SwingUtilities.getAncestorOfClass(CTextFieldUpDown.class, auxField) == null) type(auxField, "Nota");
      click(button(SwingUtilities.getWindowAncestor(auxNew), CLang.butAceptar));
      CTable auxTable = find(auxList, CTable.class);
      List<String> auxNames = new ArrayList<>();
      onEdt(() -> { for (int i = 0; i < auxTable.getModel().getColumnCount(); i++) auxNames.add(auxTable.getModel().getColumnName(i)); });
      click(button(find(SwingUtilities.getWindowAncestor(auxList), CMailPane.class), CMailLang.butClose));
      assertEquals(List.of("Nota", "Nota 2", "Nota 3"), auxNames);
   }
}
