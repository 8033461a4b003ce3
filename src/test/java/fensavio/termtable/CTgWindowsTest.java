/*
 * Drives the diagram program's window through its Windows and Help menus and checks what appears.
 * It covers the computed-properties tables for a drawn isobaric process, a thermodynamic table
 * saved to text and read back, and the calculator's results and refusals. It also checks a
 * variable defined from another, the help, licence and about dialogs, and which items the free
 * licence hides. The window is started once for the class with a temporary data folder, and each
 * test begins on a new document, so tests share the window but not the drawing. Helpers near the
 * top draw the process and walk component trees; Swing reads and checks are passed to
 * CTgTestWin.onEdt.
 */
package fensavio.termtable;

import static fensavio.CTgTestWin.answer;
import static fensavio.CTgTestWin.button;
import static fensavio.CTgTestWin.chooseFile;
import static fensavio.CTgTestWin.click;
import static fensavio.CTgTestWin.findAll;
import static fensavio.CTgTestWin.menu;
import static fensavio.CTgTestWin.waitDialog;
import static fensavio.CTgTestWin.waitShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import obrovik.CVariable;
import obrovik.CVariablePane;
import obrovik.calculator.ecuacioneditor.CEcuacionEditorPane;

import dalralia.CPropsUtil;

import fensavio.CTgTestWin;
import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.lang.CTgrafLang;
import fensavio.mainwin.TermoGrafWin;
import fensavio.paneprops.CPropsTable;
import fensavio.util.CTgPaneManager;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CLangVersion;
import tgui.lang.CMiscLang;

import ralvofen.awt.CWindow;
import ralvofen.file.CFile;
import ralvofen.file.CFileUtil;
import ralvofen.table.CTableUtilStream;
import ralvofen.text.CLabelError;
import ralvofen.text.CTextField;
import ralvofen.user.CLicen;
import ralvofen.user.CLicenPane;

/** The Windows and Help menus of the diagram program: tables, calculator, help, licence and about, in its window (xvfb-run). */
class CTgWindowsTest
{
  /**
   * Static because the static start hands it to startWin; the table and licence tests also write
   * their files under it.
   */
  @TempDir static Path dataDir;

  /**
   * Runs once for the class, so every test works in the same window.
   */
  @BeforeAll
  static void start() throws Exception
  {
    CTgTestWin.startWin(dataDir, "sust=9301");
  }

  /**
   * A fresh document for each test keeps states drawn by one test out of another test's tables.
   */
  @BeforeEach
  void newDocument() throws Exception
  {
    CTgTestWin.onEdt(() -> TermoGrafWin.getFileManager().fileNew(false, false, -1, false, false));
  }

  /** An isobaric process of air from 1 bar 300 K to 600 K. */
  private static void drawProcess() throws Exception
  {
    // States 0 and 1 of the new cycle become the process's ends; giving both the same pressure is
    // what makes it isobaric.
    CSpriteCiclo auxCiclo = CTgTestWin.newCiclo(14, new Point(200, 150));
    CTgTestWin.setEst(auxCiclo.getEsts().get(0), 1, 300);
    CTgTestWin.setEst(auxCiclo.getEsts().get(1), 1, 600);
  }

  /**
   * Depth-first walk collecting each JTable in getComponents order, so a caller's index 0 and 1
   * follow the layout order; a JTable's own children are not searched.
   */
  private static List<JTable> tables(Component inComp, List<JTable> outTables)
  {
    if(inComp instanceof JTable) outTables.add((JTable)inComp);
    else if(inComp instanceof Container)
      for(Component auxChild : ((Container)inComp).getComponents()) tables(auxChild, outTables);
    return outTables;
  }

  /** The text shown in inTable at inRow, in the column headed inColumn. */
  private static String cell(JTable inTable, int inRow, String inColumn)
  {
    // The column is looked up by identifier, the header value unless one is set, rather than by
    // position; getColumnIndex throws IllegalArgumentException when no column matches, and
    // String.valueOf turns a null cell into "null".
    return String.valueOf(inTable.getValueAt(inRow, inTable.getColumnModel().getColumnIndex(inColumn)));
  }

  @Test
  void propertiesTableListsTheDrawnProcess() throws Exception
  {
    drawProcess();
    // Showing the computed-properties pane is what puts a CPropsTable on screen for waitShown to
    // find.
    CTgTestWin.onEdt(() -> CTgPaneManager.setVisiblePropsCalculadas(true));
    List<JTable> auxTables = tables(CTgTestWin.waitShown(CPropsTable.class, 5), new ArrayList<>());
    // By the walk order of tables(), the first table holds the states and the second the
    // processes.
    JTable auxEsts = auxTables.get(0), auxProcs = auxTables.get(1);
    // Polls at most 50 times 100 ms, about 5 s; after that the assertions run anyway and fail on
    // the row count.
    for(int i = 0; i < 50 && auxProcs.getRowCount() == 0; i++) Thread.sleep(100);   // refreshed by a thread
    CTgTestWin.onEdt(() -> {
      assertEquals(2, auxEsts.getRowCount());
      assertEquals("600", cell(auxEsts, 1, "T"));
      // v = R·T/p for air: with R ≈ 0.28706 kJ/(kg·K), 0.28706·600/100 kPa ≈ 1.72235 m³/kg.
      assertEquals("1.72235", cell(auxEsts, 1, "v"));
      assertEquals(1, auxProcs.getRowCount());
      assertEquals("Process 1-2", cell(auxProcs, 0, "Process"));
      assertEquals("306.812", cell(auxProcs, 0, "Q"));   // air as ideal gas: h(600 K) - h(300 K)
    });
  }

  @Test
  void thermodynamicTableRowsSavedAsTextReadBack() throws Exception
  {
    drawProcess();
    // The same table instance is filled and driven on the event thread below, then its save button
    // is clicked.
    CTermTable auxTable = (CTermTable)CTgPaneManager.getPrintableTermTable();
    CTgTestWin.onEdt(() -> {
      // The table is filled from the drawn graph first, so the selector calls below have states 1
      // and 2 to pick.
      CTgPaneManager.tableTerm_addDataFromGraph();
      // T of states 1 and 2 and v of state 1 chosen in the table's state selector
      auxTable.actionCCalculatorSelector(true, CPropsUtil.getTipoNombre("T", "1"), 102, null);
      auxTable.actionCCalculatorSelector(true, CPropsUtil.getTipoNombre("T", "2"), 102, null);
      auxTable.actionCCalculatorSelector(true, CPropsUtil.getTipoNombre("v", "1"), 103, null);
    });
    File auxFile = dataDir.resolve("table.txt").toFile();
    // Queued with invokeLater so this thread stays free to answer the file chooser that the click
    // opens.
    SwingUtilities.invokeLater(() -> auxTable.butSave.doClick());
    CTgTestWin.chooseFile(auxFile);
    // An empty task on the event thread runs only after the queued save handler, so the file is
    // complete before it is read.
    CTgTestWin.onEdt(() -> {});

    List<String> auxRows = new ArrayList<>();
    // Each tab-separated row becomes its Arrays.toString form, e.g. [1, 300, 600, 0.86117], so
    // whole rows are compared and a failure lists them all.
    for(String[] auxRow : CTableUtilStream.getTableFromFile(new CFile(auxFile), "\t", true, null, true))
      auxRows.add(Arrays.toString(auxRow));
    // 0.86117 is v of state 1: 0.28706·300/100 ≈ 0.86117 m³/kg.
    assertTrue(auxRows.contains("[1, 300, 600, 0.86117]"), auxRows.toString());
    assertTrue(auxRows.contains("[, K, K, m\u00b3/kg]"), auxRows.toString());
  }

  /** Windows > Calculator: gives its pane, shown. */
  private static CVariablePane openCalculator() throws Exception
  {
    // Queued rather than waited on, so this thread can go on to wait for the pane even if showing
    // it holds the event thread.
    SwingUtilities.invokeLater(() -> CTgPaneManager.setVisibleWinMe(3, true));
    return CTgTestWin.waitShown(CVariablePane.class, 10);
  }

  /** Types inText in inField, as a key released in it tells; gives what the pane's info line reads. */
  private static String type(CVariablePane inPane, CTextField inField, String inText) throws Exception
  {
    // One-element array so the lambda can hand the label text back out of the event thread.
    String[] auxInfo = new String[1];
    CTgTestWin.onEdt(() -> {
      inField.setText(inText);
      // Setting the text fires no key listener; the synthetic release is what the pane reacts to,
      // and dispatchEvent delivers it synchronously, so the info line read next already reflects
      // the new text.
      inField.dispatchEvent(new KeyEvent(inField, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
          KeyEvent.VK_1, '1'));
      auxInfo[0] = CTgTestWin.find(inPane, CLabelError.class).getText();
    });
    return auxInfo[0];
  }

  private static CTextField equationField(CVariablePane inPane)
  {
    // The search is limited to the equation editor, because in the new-variable form newVariable
    // takes the pane's own CTextField as the name field.
    return CTgTestWin.find(CTgTestWin.find(inPane, CEcuacionEditorPane.class), CTextField.class);
  }

  private static void press(CVariablePane inPane, int inButton) throws Exception
  {
    CTgTestWin.onEdt(() -> CWindow.getButIfMainPane(inPane, inButton).doClick());
    // The second empty task lets events queued by the click run, so callers see the pane after it
    // has reacted.
    CTgTestWin.onEdt(() -> {});
  }

  @Test
  void calculatorComputesAndRefusesAnUnclosedBracket() throws Exception
  {
    CVariablePane auxPane = openCalculator();
    // 2*3+1 = 7; the info line ends with ": " and the value, and OK is enabled for that result.
    assertTrue(type(auxPane, equationField(auxPane), "2*3+1").endsWith(": 7"));
    assertTrue(CWindow.getButIfMainPane(auxPane, CWindow.BUT_OK).isEnabled());
    type(auxPane, equationField(auxPane), "2*(3");
    assertFalse(CWindow.getButIfMainPane(auxPane, CWindow.BUT_OK).isEnabled());
    press(auxPane, CWindow.BUT_CANCEL);
    assertFalse(auxPane.isShowing());
  }

  @Test
  void calculatorKeepsTheLeftErrorAndRefusesAStrayTokenForTheBracket() throws Exception
  {
    CVariablePane auxPane = openCalculator();
    // 1/0 is reported as the division-by-zero message itself even though +1 follows it.
    assertEquals(CMiscLang.eqEdit_errorDivCero, type(auxPane, equationField(auxPane), "1/0+1"));
    assertFalse(CWindow.getButIfMainPane(auxPane, CWindow.BUT_OK).isEnabled());
    // A stray 4 stands where the closing bracket should come.
    type(auxPane, equationField(auxPane), "(2+3 4");
    assertFalse(CWindow.getButIfMainPane(auxPane, CWindow.BUT_OK).isEnabled());
    press(auxPane, CWindow.BUT_CANCEL);
  }

  /** A new variable inName = inEquation made in the calculator; gives what its info line read. */
  private static String newVariable(String inName, String inEquation) throws Exception
  {
    CVariablePane auxPane = openCalculator();
    CTgTestWin.onEdt(() -> CTgTestWin.find(auxPane, JCheckBox.class).doClick());   // "New variable"
    type(auxPane, CTgTestWin.find(auxPane, CTextField.class), inName);
    String auxInfo = type(auxPane, equationField(auxPane), inEquation);
    // OK stores the variable; the returned info text was read before the press.
    press(auxPane, CWindow.BUT_OK);
    return auxInfo;
  }

  @Test
  void variableUsesAnother() throws Exception
  {
    newVariable("x1", "2*3+1");
    // x1 = 7, so {x1}+1 gives 8; other variables are referred to in braces.
    assertTrue(newVariable("x2", "{x1}+1").endsWith(": 8"));
    CVariable auxX2 = null;
    // Stored names keep their braces; if none matches, auxX2 stays null and the next check throws.
    for(CVariable auxVar : CTgPaneManager.getDataMe(true).getDataVarsStud().getVariables())
      if(auxVar.getNombre().equals("{x2}")) auxX2 = auxVar;
    assertEquals("8", auxX2.getValor(0));
  }

  @Test
  void helpWithoutItsDocumentSaysSoAndTheProgramGoesOn() throws Exception
  {
    click(menu("Help", "Reference guide..."));   // the program folder holds no help/
    assertTrue(answer(CLang.butAceptar).startsWith(CLang.docOpenError));
    // The main window must still be showing after the error message.
    assertTrue(TermoGrafWin.itself.isShowing());
  }

  @Test
  void theLicenceWindowShowsTheFreeLicenceAndRefusesAFileThatIsNoLicence() throws Exception
  {
    click(menu("Help", "License..."));
    CLicenPane auxPane = waitShown(CLicenPane.class, 5);
    assertTrue(findAll(auxPane, JLabel.class).stream()
        .anyMatch(l -> l.isShowing() && (CMiscLang.licenFreeUsed + ".").equals(l.getText())));
    File auxFile = Files.createDirectories(dataDir.resolve("keys")).resolve("random.lic").toFile();
    byte[] auxBytes = new byte[512];
    // Fixed seed 26 gives the same 512 bytes on each run.
    new Random(26).nextBytes(auxBytes);
    Files.write(auxFile.toPath(), auxBytes);
    click(button(auxPane, CLang.getAction(CLang.butInstall, CMiscLang.licen)));
    chooseFile(auxFile);
    String auxMessage = answer(CLang.butAceptar);
    // The message must start with the denial and name the wrong licence as its cause.
    assertTrue(auxMessage.startsWith(CLang.actionDenied) && auxMessage.contains(CMiscLang.licenWrong), auxMessage);
    // The free licence stays in use after the refused file.
    assertTrue(CLicen.getLicen().isLicenFree());
    assertFalse(new File(CFileUtil.getDirAppData().getFile(), "random.lic").exists());   // not copied in to be installed
    // The licence pane's own window is closed with its accept button.
    click(button(CWindow.getCWindow(auxPane), CLang.butAceptar));
    assertFalse(auxPane.isShowing());
  }

  @Test
  void aboutShowsTheVersionOfTheFreeBuild() throws Exception
  {
    click(menu("Help", "About TermoGraf..."));
    // The dialog is found by its title, built from the about text and the program name.
    JDialog auxDlg = waitDialog(5, CLang.getXYorig(CLang.about, "TermoGraf"));
    assertTrue(findAll(auxDlg, JLabel.class).stream()
        .anyMatch(l -> ("TermoGraf " + CLangVersion.getVersionTermoGraf()).equals(l.getText())));
    click(button(auxDlg, CLang.butAceptar));
    assertFalse(auxDlg.isShowing());
  }

  /** The texts of the menu items below inElem, at any depth. */
  private static List<String> menuTexts(MenuElement inElem, List<String> outTexts)
  {
    // JMenuBar yields its JMenus, a JMenu yields its popup menu, and a popup yields its items;
    // only AbstractButton components add text, and the recursion passes through the popups.
    for(MenuElement auxSub : inElem.getSubElements())
    {
      if(auxSub.getComponent() instanceof AbstractButton) outTexts.add(((AbstractButton)auxSub.getComponent()).getText());
      menuTexts(auxSub, outTexts);
    }
    return outTexts;
  }

  @Test
  void theFreeLicenceLeavesTheProItemsOut() throws Exception
  {
    List<String> auxTexts = menuTexts(TermoGrafWin.itself.getJMenuBar(), new ArrayList<>());
    // A free item must be present, so an empty list cannot pass the absence checks that follow.
    assertTrue(auxTexts.contains("Equation editor..."), auxTexts.toString());
    // thick lines, font size, cycle wizard, exercise authoring and Save as exercise
    for(String auxPro : new String[] {CTgrafLang.menuTrace, CTgrafLang.menuFontSize, CTgrafLang.cicEditTitle,
        CEvalLang.ejerConfig + "...", CEvalLang.enunEdit + "...", CEvalLang.ejerVariantesEdit + "...",
        CEvalLang.evalManager + "...", CEvalLang.ejerSave + "..."})
      assertFalse(auxTexts.contains(auxPro), auxPro);
    // The step-manager button must exist, since get throws otherwise, yet be hidden.
    AbstractButton auxStepMan = findAll(TermoGrafWin.itself.paneSteps, AbstractButton.class).stream()
        .filter(b -> CMiscLang.stepManager.equals(b.getToolTipText())).findFirst().get();
    assertFalse(auxStepMan.isVisible());
    // Exactly two toolbar buttons must match the pen tooltips and both be hidden; the list
    // comparison also fails if one is missing or doubled.
    assertEquals(List.of(false, false), findAll(TermoGrafWin.getToolBar(), AbstractButton.class).stream()   // the pen and its delete
        .filter(b -> List.of(CTgrafLang.toolTipPizarra, CTgrafLang.toolTipPizarraDel).contains(b.getToolTipText()))
        .map(AbstractButton::isVisible).toList());
  }
}
