/*
 * Drives the Analysis menu of one window started on air as a perfect gas through menu clicks,
 * typed text and dialog buttons, checking CPropsPane.itself and the dialogs the menu opens.
 * newCiclo draws a cycle, sets each state's P and T and selects its first process in the pane;
 * scanWin opens the property sweep on a chosen state; newEst makes a lone state at 1 bar, 300 K.
 * All tests share the window, so each puts back the control system, sign convention, units or
 * substance it changes, and pane checks go through waitFor because the text updates after the menu
 * action.
 */
package fensavio.mainwin;

import static fensavio.CTgTestWin.answer;
import static fensavio.CTgTestWin.button;
import static fensavio.CTgTestWin.click;
import static fensavio.CTgTestWin.findAll;
import static fensavio.CTgTestWin.menu;
import static fensavio.CTgTestWin.onEdt;
import static fensavio.CTgTestWin.setEst;
import static fensavio.CTgTestWin.type;
import static fensavio.CTgTestWin.waitDialog;
import static fensavio.CTgTestWin.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dalralia.CEstCic;
import dalralia.CPropsUtil;

import fensavio.CTgTestWin;
import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.graf.sprites.CSpriteProc;
import fensavio.lang.CTgrafLang;
import fensavio.termtable.CTermTable;
import fensavio.util.CTgPaneManager;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.text.CLabel;
import ralvofen.text.CLabelError;
import ralvofen.text.CTextField;

/**
 * The Analysis menu: analysis window, control system and sign convention, property scan, heat exchangers and the rows
 * of the properties pane (runs under xvfb-run).
 */
class CTgAnalisisTest
{
  @TempDir static Path dir;
  /**
   * The properties pane singleton, read once the window exists.
   */
  private static CPropsPane pane;

  @BeforeAll
  static void start() throws Exception
  {
    CTgTestWin.startWin(dir, "sust=9201");   // air as perfect gas, bar, K
    pane = CPropsPane.itself;
  }

  /** A new process of type inTipo (14 isobaric, 30 a four-process cycle) with states at inP (bar) and inT (K), the first selected in the pane. */
  private static CSpriteCiclo newCiclo(int inTipo, double[] inP, double[] inT) throws Exception
  {
    CSpriteCiclo auxCiclo = CTgTestWin.newCiclo(inTipo, new Point(200, 200));
    List<CEstCic> auxEsts = auxCiclo.getEsts();
    // inP and inT need one entry per state of the cycle type: two for type 14, four for type 30.
    for(int i = 0; i < auxEsts.size(); i++)
      assertEquals(null, setEst(auxEsts.get(i), inP[i], inT[i]));
    // Selecting the first process in the pane is what makes its work and heat rows show values.
    onEdt(() -> pane.setValoresProc((CSpriteProc)auxCiclo.getProcs().get(0).getProcGui()));
    return auxCiclo;
  }

  @Test
  void controlSystemAndSignConventionChangeTheWorkShown() throws Exception
  {
    // Worked example: 28.7058 for ΔT = 100 K gives R = 0.287058 kJ/(kg·K).
    newCiclo(14, new double[] {1, 1}, new double[] {300, 400});   // isobaric heating of 1 kg: W = R·ΔT
    click(menu("Analysis", "Control system", "Control mass"));
    // waitFor polls for up to 5 seconds; the message shows the text actually found if it never
    // matches.
    assertTrue(waitFor(5, () -> pane.txtWs1.getText().equals("28.7058")), pane.txtWs1.getText());
    click(menu("Analysis", "Control system", "Control volume"));   // W = -∫v·dP
    // P is constant in an isobaric process, so the integral is 0.
    assertTrue(waitFor(5, () -> pane.txtWs1.getText().equals("0")), pane.txtWs1.getText());
    click(menu("Analysis", "Control system", "Control mass"));
    click(menu("Analysis", "Sign convention", "\u0394U = Q+W"));
    // Under ΔU = Q+W work done by the gas counts as negative, so the same process shows -28.7058.
    assertTrue(waitFor(5, () -> pane.txtWs1.getText().equals("-28.7058")), pane.txtWs1.getText());
    // Puts back the convention the other tests expect.
    click(menu("Analysis", "Sign convention", "\u0394U = Q-W"));
  }

  @Test
  void aControlMassRefusesPowerUnits() throws Exception
  {
    click(menu("Analysis", "Control system", "Control mass"));
    click(menu("Analysis", "Units analysis", "Power"));
    // A control mass in power units is refused with an info dialog; after OK the menu falls back
    // to Energy and the analysis units code stays 4.
    JDialog auxDlg = waitDialog(5, CLang.info);
    assertNotNull(auxDlg);
    click(button(auxDlg, "OK"));
    assertTrue(menu("Analysis", "Units analysis", "Energy").isSelected());
    assertFalse(menu("Analysis", "Units analysis", "Power").isSelected());
    assertEquals(4, TermoGrafWin.getGraf().getUds().getAnalUdsW());
  }

  /** The scan window of the Analysis menu with the state inEst chosen in it. */
  private static JDialog scanWin(CEstCic inEst) throws Exception
  {
    click(menu("Analysis", "Property sweep..."));
    JDialog auxDlg = waitDialog(5, CMiscLang.scan);
    // The second combo box lists the states by name.
    JComboBox<?> auxCbxEst = findAll(auxDlg, JComboBox.class).get(1);
    onEdt(() -> auxCbxEst.setSelectedItem(inEst.getName()));
    return auxDlg;
  }

  /** A new state at 1 bar and 300 K. */
  private static CEstCic newEst() throws Exception
  {
    CEstCic auxEst = CTgTestWin.newCiclo(0, new Point(200, 200)).getEsts().get(0);
    setEst(auxEst, 1, 300);
    return auxEst;
  }

  @Test
  void aScanFrom300To400KAddsItsRowsToTheTable() throws Exception
  {
    CEstCic auxEst = newEst();
    JDialog auxDlg = scanWin(auxEst);
    List<CTextField> auxTxt = findAll(auxDlg, CTextField.class);   // divisions, fixed P, start T, final T, increment
    assertEquals("300", auxTxt.get(2).getText());
    // Four divisions from 300 to 400 K give five rows, a step of (400 - 300) / 4 = 25: 300, 325,
    // 350, 375, 400.
    type(auxTxt.get(0), "4");
    // Enter in the final value field runs the scan and closes the dialog.
    type(auxTxt.get(3), "400\n");
    assertTrue(waitFor(10, () -> !auxDlg.isShowing()));
    CTermTable auxTable = (CTermTable)CTgPaneManager.getPrintableTermTable();
    // the column T of the state, as ticking it in the table's selector adds it
    onEdt(() -> auxTable.actionCCalculatorSelector(true, CPropsUtil.getTipoNombre("T", auxEst.getName()), 102, null));
    List<JTable> auxTables = findAll(auxTable, JTable.class);
    // The scan adds its own table, so the last one found is the new one.
    JTable auxRows = auxTables.get(auxTables.size() - 1);   // the new table
    assertEquals(5, auxRows.getRowCount());
    for(int i = 0; i < 5; i++)
      assertEquals(String.valueOf(300 + 25 * i), auxRows.getValueAt(i, 1));
  }

  @Test
  void aScanWithoutFinalValueIsRefused() throws Exception
  {
    CEstCic auxEst = newEst();
    JDialog auxDlg = scanWin(auxEst);
    CTermTable auxTable = (CTermTable)CTgPaneManager.getPrintableTermTable();
    // Counted before Enter, so the check below proves the refused scan added no table.
    int auxTables = findAll(auxTable, JTable.class).size();
    type(findAll(auxDlg, CTextField.class).get(3), "\n");        // Enter with the final value empty
    assertTrue(auxDlg.isShowing());
    assertTrue(findAll(auxDlg, CLabelError.class).get(0).getText().endsWith(CMiscLang.errorNumero));
    assertFalse(button(auxDlg, CLang.butAceptar).isEnabled());
    assertEquals(auxTables, findAll(auxTable, JTable.class).size());
    // The state keeps its T of 300 K when the scan is refused.
    assertEquals(300, auxEst.getEst().t);
    click(button(auxDlg, CLang.butCancel));
  }

  @Test
  void aLogarithmicScanShowsTheStepFactorAndTheFinalValue() throws Exception
  {
    JDialog auxDlg = scanWin(newEst());
    List<CTextField> auxTxt = findAll(auxDlg, CTextField.class);   // divisions, fixed P, start T, final T, increment
    List<JComboBox> auxCbx = findAll(auxDlg, JComboBox.class);     // table, state, fixed, variable, final or increment, scale
    onEdt(() -> auxCbx.get(5).setSelectedIndex(1));                // logarithmic
    type(auxTxt.get(0), "4");
    // Logarithmic with four divisions: the factor is (4800 / 300)^(1/4) = 16^(1/4) = 2.
    type(auxTxt.get(3), "4800");                                   // 300 K·2^4
    assertEquals("2", auxTxt.get(4).getText());
    onEdt(() -> auxCbx.get(4).setSelectedIndex(1));                // the increment given
    type(auxTxt.get(4), "3");
    // With the factor given, the final value is derived instead: 300 · 3^4 = 24300.
    assertEquals("24300", auxTxt.get(3).getText());                // 300 K·3^4
    click(button(auxDlg, CLang.butCancel));
  }

  @Test
  void theHeatExchangerEquationOfTwoProcessesBalancedOrNot() throws Exception
  {
    // isochoric 1-2, isobaric 2-3 (heated 600 -> 1500 K), isochoric 3-4, isobaric 4-1 (cooled 750 -> 300 K)
    List<CEstCic> auxEsts = newCiclo(30, new double[] {1, 2, 2, 1}, new double[] {300, 600, 1500, 750}).getEsts();
    click(menu("Analysis", "Heat exchangers", "Steam turbine (2+2)"));
    JDialog auxDlg = waitDialog(5, CTgrafLang.intercamb + ": Steam turbine (2+2)");
    List<JComboBox> auxProcs = findAll(auxDlg, JComboBox.class);   // 1-2, 2-3, 3-4, 4-1
    // Index 3 picks process 4-1 and index 1 picks 2-3 from the list.
    onEdt(() -> { auxProcs.get(0).setSelectedIndex(3); auxProcs.get(1).setSelectedIndex(1); });
    String auxEq = CTgrafLang.equation + ": (m)\u00b7(h1-h4) + (m')\u00b7(h3-h2) = 0";
    for(int i = 0; i < 4; i++)   // the states' names
      auxEq = auxEq.replace("h" + (i + 1), "h#" + auxEsts.get(i).getName());
    String auxShown = auxEq.replace("#", "");
    assertTrue(findAll(auxDlg, CLabel.class).stream().anyMatch(inLab -> inLab.getText().equals(auxShown)), auxShown);
    CLabelError auxInfo = findAll(auxDlg, CLabelError.class).get(0);
    AbstractButton auxOk = button(auxDlg, CLang.butAceptar);
    // For a perfect gas the h differences follow ΔT: 1·(300 - 750) + 1·(1500 - 600) = 450, not 0,
    // so the dialog reports the exchanger unbalanced.
    assertEquals(CTgrafLang.intercEqIntercMal, auxInfo.getText());   // m = m' = 1
    assertFalse(auxOk.isEnabled());
    // The fourth text field is m: 2·(-450) + 1·900 = 0, balanced.
    type(findAll(auxDlg, CTextField.class).get(3), "2");                 // m: 2·450 K = 1·900 K
    assertEquals(CTgrafLang.intercReady, auxInfo.getText());
    assertTrue(auxOk.isEnabled());
    click(button(auxDlg, CLang.butCancel));
  }

  @Test
  void aBalancedHeatExchangerAppliedToACycleWithMassIsAdded() throws Exception
  {
    CSpriteCiclo auxCiclo = newCiclo(30, new double[] {1, 2, 2, 1}, new double[] {300, 600, 1500, 750});   // as above
    click(menu("Analysis", "Heat exchangers", "Steam turbine (2+2)"));
    JDialog auxDlg = waitDialog(5, CTgrafLang.intercamb + ": Steam turbine (2+2)");
    List<JComboBox> auxProcs = findAll(auxDlg, JComboBox.class);
    onEdt(() -> { auxProcs.get(0).setSelectedIndex(3); auxProcs.get(1).setSelectedIndex(1); });
    type(findAll(auxDlg, CTextField.class).get(3), "2");   // m = 2, m' = 1: balanced
    click(button(auxDlg, CLang.butAceptar));
    // answer presses OK on the message the apply shows and returns its text.
    assertTrue(answer(CLang.butAceptar).startsWith(CTgrafLang.intercAjusteBien));
    assertTrue(waitFor(5, () -> !auxDlg.isShowing()));
    // The balanced exchanger is stored on the cycle.
    assertEquals(1, auxCiclo.getIntercCiclo().size());
  }

  @Test
  void aControlVolumeInPowerChosenInTheAnalysisWindow() throws Exception
  {
    newCiclo(14, new double[] {1, 1}, new double[] {300, 400});   // isobaric heating: W = -∫v·dP = 0
    click(menu("Analysis", "System analysis..."));
    JDialog auxDlg = waitDialog(5, CTgrafLang.analWin);
    assertNotNull(auxDlg);
    // Buttons in the analysis window switch the same settings as the menu.
    click(button(auxDlg, "Control volume"));
    click(button(auxDlg, "Power"));
    assertTrue(waitFor(5, () -> pane.txtWs1.getText().equals("0") && pane.udsWs.getText().equals("kW")),
        pane.txtWs1.getText() + " " + pane.udsWs.getText());
    // Back to energy and control mass for the other tests.
    click(button(auxDlg, "Energy"));
    click(button(auxDlg, "Control mass"));
    click(button(auxDlg, CLang.butAceptar));
  }

  @Test
  void theStateSaturationAndBalanceRowsGoAndComeBack() throws Exception
  {
    // Saturation rows apply to a real substance, so water is chosen first.
    click(menu("Substances", "Other substances", "Water"));   // saturation rows are for a real substance
    newCiclo(14, new double[] {1, 1}, new double[] {300, 400});
    // Each menu item name is paired with a field of the row it toggles.
    Object[][] auxRows = {{"States", pane.txtP1}, {"Saturation dome", pane.txtX1}, {"Balances", pane.txtWs1}};
    for(Object[] auxRow : auxRows)
    {
      JComponent auxTxt = (JComponent)auxRow[1];
      assertTrue(auxTxt.isVisible(), (String)auxRow[0]);
      // The first click hides the row, the second shows it again.
      click(menu("Analysis", (String)auxRow[0]));
      assertFalse(auxTxt.isVisible(), (String)auxRow[0]);
      click(menu("Analysis", (String)auxRow[0]));
      assertTrue(auxTxt.isVisible(), (String)auxRow[0]);
    }
    // Back to perfect air, the substance the window started with.
    click(menu("Substances", "Perfect", "Air"));
  }
}
