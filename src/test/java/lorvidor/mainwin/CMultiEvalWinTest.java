/*
 * Starts the exercise program once, in English and the user version, and runs its jobs through the
 * main window's action and window handlers. A helper thread plays the user meanwhile, answering
 * the file chooser, the draw window and message boxes. Tests that need an exercise write one with
 * CMexTestFile into the temporary folder and open it through open, which waits for that thread and
 * then for the answers pane to settle. The window, its language and its loaded exercise carry over
 * between tests; only the first test has an order, so only it is sure to see the program as
 * started. The lookups build on each other: all walks a container, showing searches the other
 * showing windows, and find polls showing until something appears.
 */
package lorvidor.mainwin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import callato.model.CMeEjerData;
import callato.panes.CAnswersPane;
import callato.panes.CNotebookPane;
import callato.panes.CSorteoPane;
import fensavio.CTgTestWin;
import lorvidor.CMeDoc;
import lorvidor.CMexTestFile;
import lorvidor.MultiEvalApp;
import obrovik.CVariable;
import obrovik.CVariableTable;
import ralvofen.awt.CTitledPane;
import ralvofen.file.CDoc;
import ralvofen.file.CFile;
import ralvofen.file.CFileUtil;
import ralvofen.image.CImageFiles;
import ralvofen.lang.CLangAboutPane;
import ralvofen.table.CTable;
import ralvofen.table.CTableUtilPopup;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;
import ralvofen.user.CLicenPane;
import ralvofen.user.CUserStud;
import ralvofen.user.CUserStudPane;
import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;

/**
 * The exercise program's jobs through its menu handlers (CMultiEvalWin.doActionCMultiEvalWin and
 * doSetVisibleWin), as a user answers the dialogs: file chooser, draw window, messages. Needs a
 * display (xvfb-run).
 */
@Timeout(90)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CMultiEvalWinTest
{
  /**
   * Static folder shared by all tests: it receives the exercise files, saved tables and the
   * tglibs.jar path used in start.
   */
  @TempDir static File dir;
  /**
   * Set once in start; showing leaves this window out so that find returns dialogs.
   */
  private static CMultiEvalWin win;

  @BeforeAll
  static void start() throws Exception
  {
    // Out of a jar CFileUtil takes the libs folder from a tglibs.jar on the class path.
    System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator + new File(dir, "tglibs.jar"));
    // The window is read back right after main returns, so main must have built it by then.
    MultiEvalApp.main(new String[] {"lang=en", "userVersion"});
    win = (CMultiEvalWin)MultiEvalApp.getMainWindow();
  }

  /** File > New is left out of the free build; a start without a file gives the new exercise. */
  @Test
  @Order(1)
  void startWithoutFileShowsANewEmptyExerciseToAnswer() throws Exception
  {
    // With no file loaded, the title ends with Untitled.
    assertTrue(win.getTitle().endsWith(" - Untitled"));
    assertEquals("", statement());
    assertTrue(labels().contains("There are no questions"));
    // the Comment box is active (with no exercise loaded its title is grey)
    assertTrue(SwingUtilities.getAncestorOfClass(CTitledPane.class, all(win, JTextArea.class).get(0)).isEnabled());
  }

  @Test
  void exitWithAnswersNotSavedAsksAndCancelStays() throws Exception
  {
    // The answer typed next leaves the opened exercise unsaved, which is what makes Exit ask.
    open(CMexTestFile.write(dir, "exit.mex"), stud("S7", "Ana"));
    CTextField auxField = all(win, CTextField.class).get(0);
    CTgTestWin.type(auxField, "4.4\n");
    // The user thread waits for the save question, presses Cancel, and returns the question's
    // text.
    FutureTask<String> auxUser = user(() -> {
      JOptionPane auxAsk = find(JOptionPane.class);
      click(auxAsk, "Cancel");
      return String.valueOf(auxAsk.getMessage());
    });
    // Queued, since the exit question keeps the event thread in the handler until it is answered;
    // this thread then waits up to 30 s for the user thread.
    SwingUtilities.invokeLater(menu("File", "Exit")::doClick);
    assertEquals("Do you want to save \"exit.mex\"?", auxUser.get(30, TimeUnit.SECONDS));
    // Lets the exit handler finish after Cancel before the window is checked.
    onEdt(() -> {});
    assertTrue(win.isShowing());
    assertEquals("4.4", auxField.getText());
  }

  @Test
  void languageChangesTheMenusAndItsInfoShowsTheTable() throws Exception
  {
    // After the switch the menus carry Spanish texts, so the lookups that follow use them.
    onEdt(menu("Edit", "Language", "Espa\u00f1ol")::doClick);
    assertEquals(List.of("Archivo", "Edici\u00f3n", "Ventanas", "Ayuda"), menuTexts());
    // invokeLater, since the info dialog stays open until Aceptar is clicked below.
    SwingUtilities.invokeLater(menu("Edici\u00f3n", "Idioma", "Informaci\u00f3n...")::doClick);
    CLangAboutPane auxTable = find(CLangAboutPane.class);
    List<String> auxRows = new ArrayList<String>();
    for(JLabel auxLab : all(auxTable, JLabel.class)) auxRows.add(auxLab.getText());
    // a row a language: its name, how much of it is translated, who translated it
    assertEquals("Idioma", ((Dialog)SwingUtilities.getWindowAncestor(auxTable)).getTitle());
    assertEquals(30, auxRows.size());
    // Spanish comes first, with its translators line indented by three spaces.
    assertEquals(List.of("Espa\u00f1ol", "(100%)", "   R. Doe, M. Roe, K. Poe", "English", "(100%)"), auxRows.subList(0, 5));
    click(auxTable, "Aceptar");
    // Back to English: the other tests find menus by their English texts and may run after this
    // one.
    onEdt(menu("Edici\u00f3n", "Idioma", "English")::doClick);
    assertEquals(List.of("File", "Edit", "Windows", "Help"), menuTexts());
  }

  @Test
  void licenseShowsTheFreeOneAndRefusesAnInvalidFile() throws Exception
  {
    // Fixed seed 7 gives the same 64 bytes on each run.
    byte[] auxBytes = new byte[64];
    new Random(7).nextBytes(auxBytes);
    // a download, outside the program's folder (dir)
    File auxLic = new File(Files.createDirectories(dir.toPath().resolve("downloads")).toFile(), "bad.lic");
    Files.write(auxLic.toPath(), auxBytes);
    SwingUtilities.invokeLater(menu("Help", "License...")::doClick);
    CLicenPane auxPane = find(CLicenPane.class);
    List<CLabel> auxLabels = all(auxPane, CLabel.class);
    assertEquals("License not found.", auxLabels.get(0).getText());
    assertEquals("The free license is in use.", auxLabels.get(1).getText());
    assertTrue(auxLabels.get(1).isShowing());
    // The user thread picks the file in the chooser that Install license opens, then accepts the
    // error and returns its text.
    FutureTask<String> auxUser = user(() -> {
      choose(auxLic);
      JOptionPane auxError = find(JOptionPane.class);
      click(auxError, "OK");
      return String.valueOf(auxError.getMessage());
    });
    // click only queues the press, so this thread is free to wait on the user thread.
    click(auxPane, "Install license");
    assertEquals("Action denied.\nCause: Invalid license.", auxUser.get(30, TimeUnit.SECONDS));
    // not installed: no copy in the program's data folder, no restart
    assertFalse(new File(CFileUtil.getDirAppData().getFile(), "bad.lic").exists());
    // The pane stays open after the refusal.
    assertTrue(auxPane.isShowing());
    click(auxPane, "OK");
  }

  @Test
  void openDrawsTheVariantOfExerciseAndStudentIds() throws Exception
  {
    // The same file is opened twice with different student IDs, so only the ID changes the draw.
    File auxMex = CMexTestFile.write(dir, "draw.mex");
    // ID "EX2" picks formula 1 ((101+120+50) % 5): sum of prime(i) * char(i) of the student ID.
    // "s7": 1*115 + 2*55 = 225, odd: variant 2; "t7": 1*116 + 2*55 = 226, even: variant 1.
    open(auxMex, stud("S7", "Ana"));
    // Variant 2 takes the second value of T, 400.
    assertEquals("T = 400 K", statement());
    open(auxMex, stud("T7", "Luis"));
    assertEquals("T = 300 K", statement());
    // The title follows the file opened last.
    assertTrue(win.getTitle().endsWith(" - draw.mex"));
  }

  @Test
  void openWithoutStudentIdIsRefused() throws Exception
  {
    File auxMex = CMexTestFile.write(dir, "noid.mex");
    // The title from before, to show that the refused open changes nothing.
    String auxTitle = win.getTitle();
    // The same steps as open, but with an empty ID; the error message is read instead of a
    // confirmation.
    FutureTask<String> auxUser = user(() -> {
      askSaveNo();
      choose(auxMex);
      CSorteoPane auxPane = find(CSorteoPane.class);
      onEdt(() -> all(auxPane, CUserStudPane.class).get(0).setDataStud(stud("", "Ana")));
      click(auxPane, CEvalLang.butOpen);
      String auxMsg = answer();
      // the draw window stays; the user gives up
      onEdt(() -> auxPane.actionCWindow(false, true));
      return auxMsg;
    });
    // invokeAndWait returns once the handler does; the user thread, already running, answers its
    // dialogs meanwhile.
    onEdt(() -> win.doActionCMultiEvalWin(CMultiEvalWin.ACTION_OPEN));
    // Expected text: the ID label, a colon, the empty-value error and a full stop.
    assertEquals(CMiscLang.butID + ": " + CMiscLang.errorEnterNoValue + ".", auxUser.get(30, TimeUnit.SECONDS));
    assertEquals(auxTitle, win.getTitle());
  }

  @Test
  void saveAsThenOpenGivesBackAnswersCommentStudentAndVariant() throws Exception
  {
    open(CMexTestFile.write(dir, "ex.mex"), stud("S7", "Ana"));
    // This class's type: the text, then a synthetic Enter.
    type(all(win, CTextField.class).get(0), "4.4");
    onEdt(() -> all(win, JTextArea.class).get(0).setText("done at home"));
    File auxSaved = new File(dir, "answered.mex");
    // this build is a test version: saving asks for a confirmation
    FutureTask<String> auxUser = user(() -> { choose(auxSaved); return answer(); });
    onEdt(() -> win.doActionCMultiEvalWin(CMultiEvalWin.ACTION_SAVEAS));
    // The confirmation text must name the test version.
    assertTrue(auxUser.get(30, TimeUnit.SECONDS).contains(CLang.versionTest));

    // Another exercise and student are loaded first, so the values checked below can only come
    // from the saved file.
    open(CMexTestFile.write(dir, "other.mex"), stud("T7", "Luis"));
    // the draw is done: the window only shows who answered
    open(auxSaved, null);
    assertEquals("4.4", all(win, CTextField.class).get(0).getText());
    assertEquals("done at home", all(win, JTextArea.class).get(0).getText());
    // The student recorded in the file is S7 Ana.
    assertTrue(labels().contains(CMiscLang.userStud + ": " + stud("S7", "Ana").getName(0)));
    // Variant 2 drawn for S7 is kept, not redrawn for T7.
    assertEquals("T = 400 K", statement());

    // the teacher's data: read as CMeDocManager reads it; only the password opens it
    CMeEjerData auxEjer = ((CMeDoc)CDoc.createDoc(new CMeDoc(), new CFile(auxSaved), null, 0, false)).getDataMe().getDataEjer();
    // With a wrong password setIsAutor gives false and the teacher's comment reads empty.
    assertFalse(auxEjer.setIsAutor("other", true));
    assertEquals("", auxEjer.getProf().getCommentProf());
    assertTrue(auxEjer.setIsAutor(CMexTestFile.PASS, true));
    assertEquals(CMexTestFile.COMMENT_PROF, auxEjer.getProf().getCommentProf());
  }

  @Test
  void numericAnswerIsCheckedAndSolutionsNeedAllAnswers() throws Exception
  {
    open(CMexTestFile.write(dir, "answer.mex"), stud("S7", "Ana"));
    CTextField auxField = all(win, CTextField.class).get(0);
    // The status label beside the field, found by labelOf.
    CLabel auxLab = (CLabel)labelOf(auxField);
    type(auxField, "abc");
    // A non-number gives the stop icon and the number error as tooltip.
    assertSame(CImageFiles.checkStop, auxLab.getIcon());
    assertEquals(CLang.errorNumero, auxLab.getToolTipText());
    type(auxField, "4.4");
    // A number clears the icon state and the tooltip.
    assertSame(CImageFiles.checkNone, auxLab.getIcon());
    assertNull(auxLab.getToolTipText());

    // The answer is emptied, so showing the solutions is refused.
    type(auxField, "");
    FutureTask<String> auxUser = user(() -> answer());
    // Queued, because the message keeps the click's handler waiting until it is answered.
    SwingUtilities.invokeLater(() -> button(win, CEvalLang.respShowSoluc).doClick());
    assertTrue(auxUser.get(30, TimeUnit.SECONDS).contains(CEvalLang.respNotFilled));
    // answered: the solutions of the drawn variant (2)
    type(auxField, "4");
    SwingUtilities.invokeLater(() -> button(win, CEvalLang.respShowSoluc).doClick());
    CAnswersPane auxSolutions = find(CAnswersPane.class);
    // The drawn variant's solution, 4.5, is shown even though the answer was 4.
    assertEquals("4.5", all(auxSolutions, CTextField.class).get(0).getText());
    click(auxSolutions, CLang.butAceptar);
  }

  @Test
  void variablesTableSavesAsTextAndCsv() throws Exception
  {
    onEdt(() -> win.doSetVisibleWin(4, true));
    CVariableTable auxTable = find(CVariableTable.class);
    // Two variables, m = 2.5 and p = 1.1e5, added on the event thread.
    onEdt(() -> {
      for(String[] auxData : new String[][] {{"m", "2.5"}, {"p", "1.1e5"}}) {
        CVariable auxVar = auxTable.getVariableList().getNewVar(false);
        auxVar.setNombre(auxData[0], false);
        auxVar.setValor(0, auxData[1], true, false);
        auxTable.getVariableList().addVariable(-1, auxVar);
      }
    });
    // The CTable inside the variables window, which the popup actions work on.
    CTable auxCTable = all(auxTable, CTable.class).get(0);
    // the codes of Save as > Text (.txt) and Save as > Spreadsheet (.csv) in the table's popup
    List<String> auxTxt = saveTable(auxCTable, 112011, "vars.txt");
    List<String> auxCsv = saveTable(auxCTable, 112010, "vars.csv");
    // Tab-separated with a header; names get braces, Equation and Units stay empty, and values are
    // written as typed, so 1.1e5 is kept.
    assertEquals(List.of("#\tFix\tName\tEquation\tUnits\tValue", "1\tfalse\t{m}\t\t\t2.5", "2\tfalse\t{p}\t\t\t1.1e5"), auxTxt);
    // The same rows separated by commas.
    assertEquals(List.of("#,Fix,Name,Equation,Units,Value", "1,false,{m},,,2.5", "2,false,{p},,,1.1e5"), auxCsv);
  }

  //----------------------------------------------------------------------------
  // the user

  private static List<String> saveTable(CTable inTable, int inCode, String inName) throws Exception
  {
    File auxFile = new File(dir, inName);
    // The user thread accepts the preview text as it is, then picks the file.
    FutureTask<Object> auxUser = user(() -> {
      // the text shown before saving is accepted as it is
      click(find(JTextArea.class), CLang.butAceptar);
      choose(auxFile);
      return null;
    });
    // Runs the popup action on the event thread; the user thread answers the dialogs it opens.
    onEdt(() -> CTableUtilPopup.doPopup(inCode, inTable, 0, 0));
    // Waits so the file is complete before it is read; throws TimeoutException after 30 s.
    auxUser.get(30, TimeUnit.SECONDS);
    return Files.readAllLines(auxFile.toPath());
  }

  /** The item of the window's menus reached through the texts inPath. */
  private static AbstractButton menu(String... inPath)
  {
    return CTgTestWin.menu(win.getJMenuBar(), inPath);
  }

  private static List<String> menuTexts()
  {
    List<String> auxTexts = new ArrayList<String>();
    // all walks component children, and a JMenu's items live in its popup rather than among its
    // children, so only the bar's top-level menus are listed.
    for(JMenu auxMenu : all(win.getJMenuBar(), JMenu.class)) auxTexts.add(auxMenu.getText());
    return auxTexts;
  }

  private static CUserStud stud(String inID, String inName)
  {
    // The last name is fixed; an empty inID is passed through so a refused open can be tested.
    CUserStud auxStud = new CUserStud();
    auxStud.setID(inID, null);
    auxStud.setNameFirst(inName);
    auxStud.setNameLast("Lopez");
    return auxStud;
  }

  /** File > Open of inFile, not saving the current exercise; in the draw window the user gives inStud (null: leaves it) and presses Open. */
  private static void open(File inFile, CUserStud inStud) throws Exception
  {
    // User thread: declines saving, picks the file, fills the student in the draw window, presses
    // Open and, if a student was given, types the ID again.
    FutureTask<Object> auxUser = user(() -> {
      askSaveNo();
      choose(inFile);
      CSorteoPane auxPane = find(CSorteoPane.class);
      if(inStud != null) onEdt(() -> all(auxPane, CUserStudPane.class).get(0).setDataStud(inStud));
      click(auxPane, CEvalLang.butOpen);
      // Without a student no confirmation is expected.
      if(inStud == null) return null;
      // "Confirm: ID": typed again
      JOptionPane auxConfirm = find(JOptionPane.class);
      // Setting the input and then the value closes the dialog as if the ID had been typed and OK
      // pressed.
      onEdt(() -> { auxConfirm.setInputValue(inStud.getID()); auxConfirm.setValue(JOptionPane.OK_OPTION); });
      return null;
    });
    // Blocks until the open handler returns; the user thread answers its dialogs meanwhile.
    onEdt(() -> win.doActionCMultiEvalWin(CMultiEvalWin.ACTION_OPEN));
    auxUser.get(30, TimeUnit.SECONDS);
    // the answers pane fills its fields again 0.5 s after the load; the user types after that
    Thread.sleep(1000);
    // Lets queued events run before the test reads any field.
    onEdt(() -> {});
  }

  private static String statement()
  {
    // Plain text of the first notebook pane's document, trimmed.
    return all(win, CNotebookPane.class).get(0).getCDocument().getTextPlain().trim();
  }

  private static List<String> labels()
  {
    List<String> auxTexts = new ArrayList<String>();
    for(CLabel auxLab : all(win, CLabel.class)) auxTexts.add(auxLab.getText());
    return auxTexts;
  }

  /** The label in the row of an answer field. */
  private static Component labelOf(CTextField inField)
  {
    // Answer fields sit in one column container and their labels in another, at the same index;
    // the row holds the label column first.
    Container auxFields = inField.getParent();
    int auxIndex = 0;
    while(auxFields.getComponent(auxIndex) != inField) auxIndex++;
    Container auxRow = auxFields.getParent();
    // E.g. a field at index 1 of its column gives component 1 of the row's first child.
    return ((Container)auxRow.getComponent(0)).getComponent(auxIndex);
  }

  /** Types inText into the field, ending with Enter. */
  private static void type(CTextField inField, String inText) throws Exception
  {
    onEdt(() -> {
      inField.setText(inText);
      // KEY_PRESSED Enter, dispatched synchronously, so the field's key listeners run inside this
      // task.
      inField.dispatchEvent(new KeyEvent(inField, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
    });
  }

  /**
   * Daemon, so a stuck user step cannot keep the JVM alive; callers read its result or failure
   * with a timed get.
   */
  private static <T> FutureTask<T> user(Callable<T> inSteps)
  {
    FutureTask<T> auxTask = new FutureTask<T>(inSteps);
    Thread auxThread = new Thread(auxTask);
    auxThread.setDaemon(true);
    auxThread.start();
    return auxTask;
  }

  /** "Save the current exercise?", asked before the chooser when one is open: No. */
  private static void askSaveNo() throws Exception
  {
    // Until the chooser shows, every message box is answered No; if no question comes the loop
    // simply waits, and Timeout(90) ends the test if the chooser never shows.
    while(showing(JFileChooser.class).isEmpty()) {
      for(JOptionPane auxPane : showing(JOptionPane.class)) onEdt(() -> auxPane.setValue(JOptionPane.NO_OPTION));
      Thread.sleep(100);
    }
  }

  private static void choose(File inFile) throws Exception
  {
    JFileChooser auxChooser = find(JFileChooser.class);
    // Setting the file and then approving it closes the chooser as if the user had accepted it.
    onEdt(() -> { auxChooser.setSelectedFile(inFile); auxChooser.approveSelection(); });
  }

  /** Presses OK in the message shown and gives its text. */
  private static String answer() throws Exception
  {
    JOptionPane auxPane = find(JOptionPane.class);
    // setValue closes the dialog; its message is read afterwards.
    onEdt(() -> auxPane.setValue(JOptionPane.OK_OPTION));
    return String.valueOf(auxPane.getMessage());
  }

  /** Clicks the button inText of the window that holds inComp; later, as what it opens may wait. */
  private static void click(Component inComp, String inText)
  {
    // The button is looked up at once on the caller's thread, so a missing one fails here rather
    // than on the event thread.
    AbstractButton auxBut = button(SwingUtilities.getWindowAncestor(inComp), inText);
    SwingUtilities.invokeLater(() -> auxBut.doClick());
  }

  private static AbstractButton button(Container inCont, String inText)
  {
    for(AbstractButton auxBut : all(inCont, AbstractButton.class))
      if(inText.equals(auxBut.getText())) return auxBut;
    // A missing button fails the test with its text.
    throw new AssertionError("no button " + inText);
  }

  private static <T> T find(Class<T> inClass) throws Exception
  {
    // Polls up to 150 times every 200 ms, about 30 s, and returns the first match over the showing
    // windows.
    for(int i = 0; i < 150; i++) {
      List<T> auxFound = showing(inClass);
      if(!auxFound.isEmpty()) return auxFound.get(0);
      Thread.sleep(200);
    }
    throw new AssertionError("no " + inClass.getSimpleName() + " shown");
  }

  private static <T> List<T> showing(Class<T> inClass)
  {
    List<T> auxFound = new ArrayList<T>();
    for(Window auxWin : Window.getWindows())
      if(auxWin.isShowing() && auxWin != win) auxFound.addAll(all(auxWin, inClass));
    return auxFound;
  }

  private static <T> List<T> all(Container inCont, Class<T> inClass)
  {
    List<T> auxFound = new ArrayList<T>();
    for(Component auxComp : inCont.getComponents()) {
      // Matches are searched inside too, so nested matches of the same class are found,
      // depth-first.
      if(inClass.isInstance(auxComp)) auxFound.add(inClass.cast(auxComp));
      if(auxComp instanceof Container) auxFound.addAll(all((Container)auxComp, inClass));
    }
    return auxFound;
  }

  private static void onEdt(Runnable inRun) throws Exception
  {
    // invokeAndWait wraps an exception from the task in InvocationTargetException, so a failed
    // assertion still fails the test.
    SwingUtilities.invokeAndWait(inRun);
  }
}
