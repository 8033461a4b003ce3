/*
 * Drives the properties pane of a running diagram window. Each test creates a fresh state or
 * process and selects it in the pane on the event thread. It then types into the pane's fields or
 * picks from its process-type popup, and checks both the model values and the text the pane shows
 * back. One window and one pane serve all tests, so each test works only on objects it created
 * itself.
 */
package fensavio.mainwin;

import static fensavio.CTgTestWin.button;
import static fensavio.CTgTestWin.click;
import static fensavio.CTgTestWin.newCiclo;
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

import javax.swing.JDialog;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import dalralia.CEstCic;
import dalralia.uds.CUds;

import fensavio.CTgTestWin;
import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.graf.sprites.CSpriteEst;
import fensavio.graf.sprites.CSpriteProc;
import fensavio.util.CTgPaneManager;

import ralvofen.menu.CMenuCheck;

/** The properties pane: values typed into its fields and its process-type popup (runs under xvfb-run). */
class CTgPropsPaneTest
{
  @TempDir static Path dir;
  /**
   * Shared by every test; it is read from the pane's static itself field once the window exists.
   */
  private static CPropsPane pane;

  @BeforeAll
  static void start() throws Exception
  {
    CTgTestWin.startWin(dir, "sust=9301");   // air as ideal gas, bar, K
    pane = CPropsPane.itself;
  }

  /** A new state of the diagram, selected in the pane as a click on it does. */
  private static CEstCic newEst() throws Exception
  {
    CSpriteCiclo auxCiclo = newCiclo(0, new Point(200, 200));
    CEstCic auxEst = auxCiclo.getEsts().get(0);
    // Pane updates run on the event thread, as Swing requires.
    onEdt(() -> pane.setValoresEst((CSpriteEst)auxEst.getEstGui()));
    return auxEst;
  }

  @Test
  void typedPressureAndTemperatureGiveTheVolume() throws Exception
  {
    CEstCic auxEst = newEst();
    type(pane.txtP1, "1");
    type(pane.txtT1, "300\n");
    // For 1 bar and 300 K the ideal-gas volume is R·T/p ≈ 0.287 × 300 / 100 ≈ 0.861, so only the
    // leading digits are checked. waitFor polls because the pane refreshes after the newline
    // commits the entry.
    assertTrue(waitFor(5, () -> pane.txtV1.getText().startsWith("0.861")), pane.txtV1.getText());
    assertEquals(1, auxEst.getEst().p, 1e-9);
    assertEquals(300, auxEst.getEst().t, 1e-9);
  }

  /**
   * x cannot be read as a number and 99999 is refused as a temperature; both must bring up a
   * message dialog.
   */
  @ParameterizedTest
  @ValueSource(strings = {"x", "99999"})
  void aLetterOrATemperatureOutOfRangeIsRefused(String inT) throws Exception
  {
    CEstCic auxEst = newEst();
    setEst(auxEst, 1, 300);
    type(pane.txtT1, inT + "\n");
    JDialog auxDlg = waitDialog(5);
    assertNotNull(auxDlg, "no message for T = " + inT);
    click(button(auxDlg, "OK"));
    // After OK the state keeps the 300 K set before, and the field is put back to that value
    // instead of keeping the refused text.
    assertEquals(300, auxEst.getEst().t, 1e-9);
    assertTrue(waitFor(5, () -> pane.txtT1.getText().equals("300")), pane.txtT1.getText());
  }

  /** The process-type popup of the pane, opened by its button. */
  private static JPopupMenu popProcTipo() throws Exception
  {
    click(pane.butProcTipo);
    JPopupMenu[] auxPop = new JPopupMenu[1];
    // Clicking the button makes the popup the first element of the menu selection path. A
    // one-element array carries it out of the lambda run on the event thread.
    onEdt(() -> auxPop[0] = (JPopupMenu)MenuSelectionManager.defaultManager().getSelectedPath()[0]);
    return auxPop[0];
  }

  /**
   * Returns the first check item in the popup whose code is inCode, or null when none matches.
   */
  private static CMenuCheck item(JPopupMenu inPop, int inCode)
  {
    for(CMenuCheck auxItem : CTgTestWin.findAll(inPop, CMenuCheck.class))
      if(auxItem.getCode() == inCode) return auxItem;
    return null;
  }

  @Test
  void anAdiabaticExpansionMadeIrreversibleFromThePopup() throws Exception
  {
    // The analysis is set on a copy of the diagram's units, and that copy is then made current.
    CUds auxUds = new CUds(TermoGrafWin.getGraf().getUds());
    auxUds.setAnalisis(41);   // control volume: the popup offers turbines and nozzles
    onEdt(() -> CTgPaneManager.setUdsCurrent(auxUds));
    CSpriteCiclo auxCiclo = newCiclo(17, new Point(200, 200));   // an adiabatic process
    setEst(auxCiclo.getEsts().get(0), 5, 600);                     // the other state follows, expanded
    onEdt(() -> pane.setValoresProc((CSpriteProc)auxCiclo.getProcs().get(0).getProcGui()));
    assertTrue(item(popProcTipo(), 1133).isSelected());            // reversible turbine
    click(item(popProcTipo(), 1134));                              // irreversible turbine
    assertEquals(21, auxCiclo.getProcs().get(0).getProc().getTipo());
    assertTrue(waitFor(5, () -> pane.txtProc.getText().equals("1")), pane.txtProc.getText());   // its isentropic efficiency
    // The popup is reopened to check that the tick moved from one turbine item to the other.
    JPopupMenu auxPop = popProcTipo();
    assertTrue(item(auxPop, 1134).isSelected());
    assertFalse(item(auxPop, 1133).isSelected());
    // Hides the popup that the last popProcTipo call left open.
    onEdt(() -> auxPop.setVisible(false));
  }
}
