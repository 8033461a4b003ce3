package ralvofen.ftp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ralvofen.awt.COptionPane;

/**
 * Windows > FTP against Apache FtpServer on a loopback port: the pane is opened in teacher mode as
 * the menus open it, the connection window is filled in, and the pane's buttons are pressed.
 * Needs a display (xvfb-run).
 */
class CFtpPaneTest {

   /**
    * Remote root as the FTP user sees it.
    */
   @TempDir Path home;
   /**
    * Local folder for files to send and to receive.
    */
   @TempDir Path local;
   private FtpServer server;
   private int port;

   @BeforeEach
   void startServer() throws Exception {
      Files.createDirectory(home.resolve("sub"));
      Files.writeString(home.resolve("sub/inner.txt"), "inner");
      Files.createDirectories(home.resolve("reg/alumno"));
      // The .TPRP and .TREG files sit under reg/alumno, matching the user name created below.
      Files.writeString(home.resolve("reg/alumno/inner.txt.TPRP"), "Nota: 8\n");
      Files.writeString(home.resolve("reg/alumno/inner.txt.TREG"), "accesos");
      FtpServerFactory auxFactory = new FtpServerFactory();
      ListenerFactory auxListener = new ListenerFactory();
      auxListener.setServerAddress("127.0.0.1");
      // Port 0 lets the system choose a free port.
      auxListener.setPort(0);
      auxFactory.addListener("default", auxListener.createListener());
      UserManager auxUsers = new PropertiesUserManagerFactory().createUserManager();
      BaseUser auxUser = new BaseUser();
      auxUser.setName("alumno");
      auxUser.setPassword("clave");
      auxUser.setHomeDirectory(home.toString());
      // WritePermission is what lets the send, paste, new folder and delete steps change the home
      // folder.
      auxUser.setAuthorities(List.of(new WritePermission()));
      auxUsers.save(auxUser);
      auxFactory.setUserManager(auxUsers);
      // Like most Unix servers, accept SITE CHMOD (FtpServer itself has no such SITE command).
      auxFactory.setFtplets(new HashMap<>(Map.of("chmod", new DefaultFtplet() {
         public FtpletResult beforeCommand(FtpSession inSession, FtpRequest inRequest) throws FtpException {
            // Any other command, or a SITE with another argument, goes on to the server's own
            // handling; CHMOD gets a 200 reply and SKIP, so the server does not answer it again.
            if (!"SITE".equals(inRequest.getCommand()) || !inRequest.getArgument().startsWith("CHMOD ")) return FtpletResult.DEFAULT;
            inSession.write(new DefaultFtpReply(200, "CHMOD done"));
            return FtpletResult.SKIP;
         }
      })));
      server = auxFactory.createServer();
      server.start();
      // The chosen port is only known once the server has started, so it is read from the listener
      // here.
      port = ((DefaultFtpServer) server).getListener("default").getPort();
      // The program's own switch: confirmations answer yes without a dialog.
      COptionPane.isShowingMessages = false;
   }

   @AfterEach
   void stopServer() throws Exception {
      // Restored first so later tests get dialogs again; windows are disposed on the event thread
      // before the server stops.
      COptionPane.isShowingMessages = true;
      onEdt(() -> { for (Window auxWin : Window.getWindows()) if (auxWin.isShowing()) auxWin.dispose(); return null; });
      server.stop();
   }

   @Test
   void sendGetListAndTeacherActions() throws Exception {
      CFtpPane pane = openPane("clave");
      assertTrue(log(pane).contains(CFtpLang.connectOk));

      // >> : send a local file into the remote home folder.
      byte[] auxBytes = new byte[70000];
      // 70000 bytes of seeded random data, so any change in transfer, such as line-ending
      // conversion or a cut-short file, breaks the byte comparison.
      new Random(7).nextBytes(auxBytes);
      File auxLocal = local.resolve("datos.tme").toFile();
      Files.write(auxLocal.toPath(), auxBytes);
      // The pane sends what is selected in its local chooser, here the one file.
      onEdt(() -> { pane.jFileChooserLocal.setCurrentDirectory(local.toFile()); pane.jFileChooserLocal.setSelectedFiles(new File[] {auxLocal}); pane.btnSend.doClick(); return null; });
      assertArrayEquals(auxBytes, Files.readAllBytes(home.resolve("datos.tme")));
      assertTrue(log(pane).contains(CFtpLang.fileSentOk));

      // << : get it back into another local folder.
      File auxBack = Files.createDirectory(local.resolve("back")).toFile();
      // The local selection is cleared and the current folder set to back, which is where the
      // received file must land.
      onEdt(() -> { pane.jFileChooserLocal.setSelectedFiles(null); pane.jFileChooserLocal.setCurrentDirectory(auxBack); selectRow(pane, "datos.tme"); pane.btnGet.doClick(); return null; });
      assertArrayEquals(auxBytes, Files.readAllBytes(auxBack.toPath().resolve("datos.tme")));

      // Teacher: cut the file, enter the subfolder (double click) and paste it there.
      onEdt(() -> { selectRow(pane, "datos.tme"); pane.btnCortar.doClick(); return null; });
      // Folders show as [name] rows; a double click on one enters it, after which the folder combo
      // reports /sub.
      onEdt(() -> { selectRow(pane, "[sub]"); click(pane, 2); return null; });
      assertEquals("/sub", pane.coDirComboBoxRemoto.getDir().getAbsolutePath());
      // Table values are read on the event thread through onEdt, which also hands back the value.
      assertEquals("inner.txt", onEdt(() -> pane.coFileTableRemoto.getValueAt(0, 0)));
      // One click on a file shows its properties (reg/<user>/<file>.TPRP); Reg fetches its .TREG.
      onEdt(() -> { selectRow(pane, "inner.txt"); click(pane, 1); pane.btnResults.doClick(); return null; });
      assertTrue(log(pane).contains("Nota: 8"));
      assertEquals("accesos", Files.readString(auxBack.toPath().resolve("inner.txt.TREG")));
      // Paste after the folder change moves the cut file from the root into /sub, checked on both
      // sides.
      onEdt(() -> { pane.btnPegar.doClick(); return null; });
      assertTrue(Files.exists(home.resolve("sub/datos.tme")));
      assertFalse(Files.exists(home.resolve("datos.tme")));

      // Back to the root through the folder combo; new folder, then delete it.
      onEdt(() -> { pane.coDirComboBoxRemoto.setSelectedIndex(0); return null; });
      assertEquals("/", pane.coDirComboBoxRemoto.getDir().getAbsolutePath());
      // invokeLater because the new-folder click opens a modal input dialog; the test finds it by
      // polling, fills in nueva and sets its value to OK.
      SwingUtilities.invokeLater(pane.btnNewDir::doClick);
      JOptionPane auxInput = waitFor(() -> findOptionPane());
      onEdt(() -> { auxInput.setInputValue("nueva"); auxInput.setValue(JOptionPane.OK_OPTION); return null; });
      // Waits for either the success or the failure message, so a failed create ends the wait and
      // fails on the folder check rather than timing out.
      waitFor(() -> pane.editPaneMensajes.getText().contains(CFtpLang.newDir + ": ") || pane.editPaneMensajes.getText().contains(CFtpLang.dirCreateNo) ? true : null);
      assertTrue(Files.isDirectory(home.resolve("nueva")));
      onEdt(() -> { selectRow(pane, "[nueva]"); pane.btnDelDir.doClick(); return null; });
      assertFalse(Files.exists(home.resolve("nueva")));
      // Neither select-a-file nor select-a-folder warning may appear, showing each button found
      // its selection.
      assertFalse(log(pane).contains(CFtpLang.selectFileRemoto) || log(pane).contains(CFtpLang.selectDirRemoto));

      onEdt(() -> { pane.btnCerrar.doClick(); return null; });
   }

   @Test
   void wrongPasswordGivesConnectError() throws Exception {
      CFtpPane pane = openPane("mala");
      assertTrue(log(pane).contains(CFtpLang.connectError));
      assertFalse(log(pane).contains(CFtpLang.connectOk));
   }

   @Test
   void enterInThePasswordFieldConnects() throws Exception {
      // As openPane, but Enter posted on the password field takes the place of the OK button.
      SwingUtilities.invokeLater(() -> new CFtpPane(null, true, null));
      CFtpConnectionWin auxWin = waitFor(() -> findShowing(CFtpConnectionWin.class));
      onEdt(() -> {
         auxWin.txtURL.setText("127.0.0.1:" + port);
         auxWin.txtUser.setText("alumno");
         auxWin.txtPass.setText("clave");
         auxWin.txtPass.postActionEvent();
         return null;
      });
      assertTrue(log(waitFor(() -> findShowing(CFtpPane.class))).contains(CFtpLang.connectOk));
   }

   /** Opens the pane as Windows > FTP does and fills in the connection window. */
   private CFtpPane openPane(String inPass) throws Exception {
      // invokeLater lets the test thread go on to find and fill the connection window while the
      // pane is being built.
      SwingUtilities.invokeLater(() -> new CFtpPane(null, true, null));
      CFtpConnectionWin auxWin = waitFor(() -> findShowing(CFtpConnectionWin.class));
      onEdt(() -> {
         auxWin.txtURL.setText("127.0.0.1:" + port);
         auxWin.txtUser.setText("alumno");
         auxWin.txtPass.setText(inPass);
         auxWin.butOk.doClick();
         return null;
      });
      // Returns once the pane window is showing, after the connection attempt, whatever its
      // outcome.
      return waitFor(() -> findShowing(CFtpPane.class));
   }

   private static String log(CFtpPane inPane) throws Exception {
      // The log is read on the event thread.
      return onEdt(() -> inPane.editPaneMensajes.getText());
   }

   private static void selectRow(CFtpPane inPane, String inName) {
      for (int i = 0; i < inPane.coFileTableRemoto.getRowCount(); i++) {
         // Column 0 holds the shown name; the first match is selected.
         if (inName.equals(inPane.coFileTableRemoto.getValueAt(i, 0))) {
            inPane.coFileTableRemoto.setRowSelectionInterval(i, i);
            return;
         }
      }
      // No such row fails the test with the name asked for.
      throw new AssertionError("no row " + inName);
   }

   private static void click(CFtpPane inPane, int inCount) {
      // A synthetic MOUSE_CLICKED at (5,5) with the given click count, dispatched straight to the
      // table, so callers run it on the event thread.
      inPane.coFileTableRemoto.dispatchEvent(new MouseEvent(inPane.coFileTableRemoto, MouseEvent.MOUSE_CLICKED,
         System.currentTimeMillis(), 0, 5, 5, inCount, false, MouseEvent.BUTTON1));
   }

   private static <T> T findShowing(Class<T> inClass) {
      for (Window auxWin : Window.getWindows()) {
         // Only showing windows count, so ones disposed in earlier steps are passed over.
         if (inClass.isInstance(auxWin) && auxWin.isShowing()) return inClass.cast(auxWin);
      }
      return null;
   }

   private static JOptionPane findOptionPane() {
      for (Window auxWin : Window.getWindows()) {
         // A JOptionPane shown in a dialog is the first component of its content pane.
         if (auxWin instanceof JDialog && auxWin.isShowing() && ((JDialog) auxWin).getContentPane().getComponent(0) instanceof JOptionPane) {
            return (JOptionPane) ((JDialog) auxWin).getContentPane().getComponent(0);
         }
      }
      return null;
   }

   private static <T> T onEdt(Callable<T> inCall) throws Exception {
      // One-element arrays carry result and exception out of the lambda, which can only capture
      // effectively final variables.
      Object[] auxRes = new Object[1];
      Exception[] auxExc = new Exception[1];
      SwingUtilities.invokeAndWait(() -> {
         try { auxRes[0] = inCall.call(); } catch (Exception e) { auxExc[0] = e; }
      });
      // An exception from the step is rethrown on the test thread, so it fails the test there.
      if (auxExc[0] != null) throw auxExc[0];
      @SuppressWarnings("unchecked") T auxT = (T) auxRes[0];
      return auxT;
   }

   private static <T> T waitFor(Callable<T> inCall) throws Exception {
      // Up to 200 tries 50 ms apart, about 10 seconds, each run on the event thread; null means
      // not yet.
      for (int i = 0; i < 200; i++) {
         T auxRes = onEdt(inCall);
         if (auxRes != null) return auxRes;
         Thread.sleep(50);
      }
      throw new AssertionError("timed out");
   }
}
