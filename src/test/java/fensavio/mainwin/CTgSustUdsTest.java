package fensavio.mainwin;

import static fensavio.CTgTestWin.button;
import static fensavio.CTgTestWin.click;
import static fensavio.CTgTestWin.findAll;
import static fensavio.CTgTestWin.menu;
import static fensavio.CTgTestWin.newCiclo;
import static fensavio.CTgTestWin.onEdt;
import static fensavio.CTgTestWin.setEst;
import static fensavio.CTgTestWin.type;
import static fensavio.CTgTestWin.waitDialog;
import static fensavio.CTgTestWin.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dalralia.CEstCic;
import dalralia.CSustLang;

import fensavio.CTgTestWin;
import fensavio.graf.sprites.CSpriteEst;
import fensavio.lang.CTgrafLang;

import tgui.lang.CLang;

import ralvofen.text.CTextField;

/** The Substances and Units menus: reference state, isolines table, units and the unit converter (runs under xvfb-run). */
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
    type(auxTxt.get(3), "0\n");
    assertTrue(waitFor(5, () -> !auxDlg.isShowing()));
    newEst(1, 350);
    assertTrue(waitFor(5, () -> pane.txtH1.getText().equals("0") && pane.txtS1.getText().equals("0")),
        pane.txtH1.getText() + " " + pane.txtS1.getText());
    onEdt(() -> pane.setValoresEst((CSpriteEst)auxHot.getEstGui()));
    double auxCp = auxHot.getEst().getProp(111);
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
    assertTrue(Math.min(auxX0, auxX1) <= 0 && Math.max(auxX0, auxX1) >= TermoGrafWin.getGraf().getWidth() - 1, auxX0 + " " + auxX1);
    JDialog auxAgain = isolTable();
    JTable auxShown = findAll(auxAgain, JTable.class).get(0);
    int auxLast = auxShown.getRowCount() - 1;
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
    assertTrue(waitFor(5, () -> pane.txtP1.getText().equals("100") && pane.txtT1.getText().equals("26.85")),
        pane.txtP1.getText() + " " + pane.txtT1.getText());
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
    assertEquals("200", auxTxt.get(3).getText());
    assertEquals("0.2", auxTxt.get(4).getText());
    type(auxTxt.get(0), "abc");
    assertEquals("abc", auxTxt.get(0).getText());
    assertEquals("---", auxTxt.get(3).getText());
    click(button(auxDlg, CLang.butAceptar));
  }
}
