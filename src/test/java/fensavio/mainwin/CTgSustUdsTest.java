/*
 * Drives the Substances and Units menus of one shared diagram window. Each test clicks a menu path
 * by its labels, waits for the dialog it opens by title, and finds the dialog's fields or combo
 * boxes by their order. It then checks the pane, the diagram or the menu. The window's units and
 * substance persist between tests, so tests that switch to kilopascal, Celsius, Fahrenheit, water
 * or nitrogen switch back to bar, Kelvin and air before they end.
 */
package fensavio.mainwin;

import static fensavio.CTgTestWin.button;
import static fensavio.CTgTestWin.click;
import static fensavio.CTgTestWin.find;
import static fensavio.CTgTestWin.findAll;
import static fensavio.CTgTestWin.menu;
import static fensavio.CTgTestWin.newCiclo;
import static fensavio.CTgTestWin.onEdt;
import static fensavio.CTgTestWin.setEst;
import static fensavio.CTgTestWin.type;
import static fensavio.CTgTestWin.waitDialog;
import static fensavio.CTgTestWin.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dalralia.CEstCic;
import dalralia.CSustLang;

import fensavio.CTgTestWin;
import fensavio.graf.sprites.CSpriteEst;
import fensavio.lang.CTgrafLang;
import fensavio.paneaux.CSustIDPane;

import tgui.lang.CLang;

import ralvofen.text.CLabel;
import ralvofen.text.CTextField;

/**
 * The Substances and Units menus: substance setup and info, scales, saving a substance, reference state, isolines table,
 * units and the unit converter (runs under xvfb-run).
 */
class CTgSustUdsTest
{
  @TempDir static Path dir;
  private static CPropsPane pane;

  @BeforeAll
  static void start() throws Exception
  {
    CTgTestWin.startWin(dir, "sust=9201");   // air as perfect gas, bar, K
    pane = CPropsPane.itself;
  }

  /** A new state at inP bar and inT K, selected in the pane as a click on it does. */
  private static CEstCic newEst(double inP, double inT) throws Exception
  {
    CEstCic auxEst = newCiclo(0, new Point(200, 200)).getEsts().get(0);
    // Pressure and temperature are set before the state is selected, so the pane shows its values
    // at once.
    setEst(auxEst, inP, inT);
    onEdt(() -> pane.setValoresEst((CSpriteEst)auxEst.getEstGui()));
    return auxEst;
  }

  @Test
  void theReferenceStateGivesHAndSZeroThereAndCpDeltaTElsewhere() throws Exception
  {
    CEstCic auxHot = newEst(1, 400);
    click(menu("Substances", "Reference state..."));
    JDialog auxDlg = waitDialog(5, CTgrafLang.estRef);
    List<CTextField> auxTxt = findAll(auxDlg, CTextField.class);   // P, h, T, s
    type(auxTxt.get(0), "1");
    type(auxTxt.get(1), "0");
    type(auxTxt.get(2), "350");
    // The newline on the last field commits the dialog; waitFor then confirms it closed before new
    // states are made.
    type(auxTxt.get(3), "0\n");
    assertTrue(waitFor(5, () -> !auxDlg.isShowing()));
    // A state exactly at the reference pressure and temperature must show h and s as 0.
    newEst(1, 350);
    assertTrue(waitFor(5, () -> pane.txtH1.getText().equals("0") && pane.txtS1.getText().equals("0")),
        pane.txtH1.getText() + " " + pane.txtS1.getText());
    onEdt(() -> pane.setValoresEst((CSpriteEst)auxHot.getEstGui()));
    double auxCp = auxHot.getEst().getProp(111);
    // Measured from the 350 K reference, h at 400 K is the value read as property 111 times (400 −
    // 350) = 50. The 1e-3 tolerance allows for the formatting of the field.
    assertTrue(waitFor(5, () -> Math.abs(Double.parseDouble(pane.txtH1.getText()) - auxCp * 50) < 1e-3), pane.txtH1.getText());
  }

  /** The isolines table of the Substances menu, shown. */
  private static JDialog isolTable() throws Exception
  {
    click(menu("Substances", "Isolines..."));
    return waitDialog(5, CTgrafLang.genIsol);
  }

  @Test
  void theIsolinesTableAddsAnIsoline() throws Exception
  {
    // Isolines already drawn before this test; the new one is expected at this index.
    int auxBefore = TermoGrafWin.getGraf().getDataCiclosIsolineas().size();
    JDialog auxDlg = isolTable();
    click(button(auxDlg, CTgrafLang.butNew));                       // a new isobar
    JTable auxRows = findAll(auxDlg, JTable.class).get(0);
    onEdt(() -> auxRows.setValueAt("2", auxRows.getRowCount() - 1, 1));   // its value, as the cell editor sets it
    click(button(auxDlg, CLang.butAceptar));
    assertEquals(auxBefore + 1, TermoGrafWin.getGraf().getDataCiclosIsolineas().size());
    // drawn across the diagram: its end states on the edges
    List<CEstCic> auxEsts = TermoGrafWin.getGraf().getDataCiclosIsolineas().get(auxBefore).getEsts();
    float auxX0 = ((CSpriteEst)auxEsts.get(0).getEstGui()).getLocProps().x;
    float auxX1 = ((CSpriteEst)auxEsts.get(auxEsts.size() - 1).getEstGui()).getLocProps().x;
    // Spanning the diagram means one end at x ≤ 0 and the other at x ≥ width − 1. With a width of
    // 600, the far end must reach 599.
    assertTrue(Math.min(auxX0, auxX1) <= 0 && Math.max(auxX0, auxX1) >= TermoGrafWin.getGraf().getWidth() - 1, auxX0 + " " + auxX1);
    JDialog auxAgain = isolTable();
    JTable auxShown = findAll(auxAgain, JTable.class).get(0);
    int auxLast = auxShown.getRowCount() - 1;
    // Reopened, the table lists the new isoline last, with its type, its value as typed and the
    // pressure unit in use.
    assertEquals(CTgrafLang.procIsob, auxShown.getValueAt(auxLast, 0));
    assertEquals("2", auxShown.getValueAt(auxLast, 1));
    assertEquals("bar", auxShown.getValueAt(auxLast, 2));
    click(button(auxAgain, CLang.butCancel));
  }

  @Test
  void pressureInKilopascalAndTemperatureInCelsius() throws Exception
  {
    newEst(1, 300);
    click(menu("Units", "Pressure", "Kilopascal"));
    click(menu("Units", "Temperature", "Celsius"));
    // 1 bar is 100 kPa and 300 K is 300 − 273.15 = 26.85 °C. The pane refreshes after the menu
    // clicks, hence the polling.
    assertTrue(waitFor(5, () -> pane.txtP1.getText().equals("100") && pane.txtT1.getText().equals("26.85")),
        pane.txtP1.getText() + " " + pane.txtT1.getText());
    // Back to bar and Kelvin for the tests that follow.
    click(menu("Units", "Pressure", "Bar"));
    click(menu("Units", "Temperature", "Kelvin"));
  }

  @Test
  void theUnitConverterConvertsANumberAndNotAWord() throws Exception
  {
    click(menu("Units", "Unit converter..."));
    JDialog auxDlg = waitDialog(5, CSustLang.unitsConverter);
    List<CTextField> auxTxt = findAll(auxDlg, CTextField.class);   // pressure: bar, atm, at, kPa, MPa, psia
    type(auxTxt.get(0), "2");
    // The other fields update from the typed value: 2 bar gives 200 kPa and 0.2 MPa.
    assertEquals("200", auxTxt.get(3).getText());
    assertEquals("0.2", auxTxt.get(4).getText());
    type(auxTxt.get(0), "abc");
    assertEquals("abc", auxTxt.get(0).getText());
    // A non-number is kept as typed, and the derived fields show --- instead of a value.
    assertEquals("---", auxTxt.get(3).getText());
    click(button(auxDlg, CLang.butAceptar));
  }

  /** Picks the item showing inText in inCombo, as a choice in its list does. */
  private static void pick(JComboBox<?> inCombo, String inText) throws Exception
  {
    // Each item is compared by String.valueOf, so items that are not strings match by their
    // toString. With no match the selection stays as it was; with several, the last one wins.
    // setSelectedIndex fires the combo's listeners as a user pick would.
    onEdt(() -> {
      for(int i = 0; i < inCombo.getItemCount(); i++)
        if(inText.equals(String.valueOf(inCombo.getItemAt(i)))) inCombo.setSelectedIndex(i);
    });
  }

  @Test
  void waterChosenInTheSetupWindowIsTickedInTheMenuAndItsInfoShowsItsCriticalPoint() throws Exception
  {
    click(menu("Substances", "Substance 1..."));
    JDialog auxDlg = waitDialog(5, CTgrafLang.sustancia);
    List<JComboBox> auxCbx = findAll(find(auxDlg, CSustIDPane.class), JComboBox.class);   // model, substance
    pick(auxCbx.get(0), "Real");
    pick(auxCbx.get(1), "Water");
    click(button(auxDlg, CLang.butAceptar));
    // The choice made in the dialog must show up as the tick on the Water item of the menu.
    assertTrue(waitFor(5, () -> menu("Substances", "Other substances", "Water").isSelected()));
    click(menu("Substances", "Substance info..."));
    JDialog auxInfo = waitDialog(5, CSustLang.sustInfo);
    assertNotNull(auxInfo);
    List<String> auxShown = findAll(auxInfo, CLabel.class).stream().map(CLabel::getText).toList();
    assertTrue(auxShown.contains("220.55") && auxShown.contains("647.126"), auxShown.toString());   // Pc (bar), Tc (K)
    click(button(auxInfo, CLang.butAceptar));
    // Restores air for the other tests.
    click(menu("Substances", "Perfect", "Air"));
  }

  @Test
  void aScaleSavedWithItsSubstanceComesBackWhenTheSubstanceIsChosenAgain() throws Exception
  {
    click(menu("Substances", "Perfect", "Nitrogen"));
    click(menu("Substances", "Scales..."));
    JDialog auxDlg = waitDialog(5, CLang.escalas);
    assertNotNull(auxDlg);
    List<CTextField> auxTxt = findAll(auxDlg, CTextField.class);   // min and max of the vertical axis, then the horizontal one
    type(auxTxt.get(0), "2");
    type(auxTxt.get(1), "8");
    click(button(auxDlg, CLang.butAceptar));
    assertEquals(2, TermoGrafWin.getGraf().getRegla(false).getMinRegla(), 1e-9);
    assertEquals(8, TermoGrafWin.getGraf().getRegla(false).getMaxRegla(), 1e-9);
    click(menu("Substances", "Save substance"));
    JDialog auxSaved = waitDialog(5, CLang.info);   // the note that the preferences file was written
    assertNotNull(auxSaved);
    assertTrue(findAll(auxSaved, JLabel.class).get(0).getText().startsWith(CLang.docSaved));
    // Switching to air and back to nitrogen reloads nitrogen's saved setup, so the scale of 2 to 8
    // must come back.
    click(menu("Substances", "Perfect", "Air"));
    click(menu("Substances", "Perfect", "Nitrogen"));
    assertEquals(2, TermoGrafWin.getGraf().getRegla(false).getMinRegla(), 1e-9);
    assertEquals(8, TermoGrafWin.getGraf().getRegla(false).getMaxRegla(), 1e-9);
    click(menu("Substances", "Perfect", "Air"));
  }

  @Test
  void fahrenheitChosenInTheUnitsWindow() throws Exception
  {
    newEst(1, 300);
    click(menu("Units", "Units..."));
    JDialog auxDlg = waitDialog(5, CSustLang.units);
    assertNotNull(auxDlg);
    JComboBox<?> auxTemp = findAll(auxDlg, JComboBox.class).get(1);   // P, T, v, m, energy, power
    pick(auxTemp, "Fahrenheit");
    // 300 K is 26.85 °C, and 26.85 × 9/5 + 32 = 80.33 °F. The unit label beside the field must
    // also change to one ending in F.
    assertTrue(waitFor(5, () -> pane.txtT1.getText().equals("80.33") && pane.udsT.getText().endsWith("F")),
        pane.txtT1.getText() + " " + pane.udsT.getText());
    // Kelvin is chosen again before accepting, so the dialog leaves the units as the other tests
    // expect.
    pick(auxTemp, "Kelvin");
    click(button(auxDlg, CLang.butAceptar));
  }
}
