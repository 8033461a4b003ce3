package fensavio.mainwin;

import static fensavio.CTgTestWin.click;
import static fensavio.CTgTestWin.menu;
import static fensavio.CTgTestWin.onEdt;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dalralia.CEst;
import dalralia.gui.CGrafPointer;

import fensavio.CTgTestWin;
import fensavio.graf.CGrafPane;

/** The Diagram menu and the zoom tool: what the cursor reads at a point of the diagram (runs under xvfb-run). */
class CTgDiagramTest
{
  @TempDir static Path dir;
  private static CGrafPane graf;

  @BeforeAll
  static void start() throws Exception
  {
    CTgTestWin.startWin(dir, "sust=9301");   // air as ideal gas, bar, K
    graf = TermoGrafWin.getGraf();
  }

  /** The state the cursor reads at x, y of the diagram. */
  private static CEst read(int inX, int inY) throws Exception
  {
    CEst[] auxEst = new CEst[1];
    onEdt(() -> auxEst[0] = CGrafPointer.change2estadoFromXY(true, graf, inX, inY, graf.getSust()));
    return auxEst[0];
  }

  @Test
  void theDiagramTypeChangesWhatTheCursorReads() throws Exception
  {
    // type, property of the horizontal axis, property of the vertical axis
    Object[][] auxTypes = {{"Ts", 105, 102}, {"Ph", 104, 101}, {"hs", 105, 104}};
    int auxX = graf.getWidth() / 2, auxY = graf.getHeight() / 2;
    for(Object[] auxType : auxTypes)
    {
      click(menu("Diagram", "Type", (String)auxType[0]));
      CEst auxUp = read(auxX, auxY - 50), auxDown = read(auxX, auxY + 50);   // one above the other
      assertEquals(auxUp.getProp((int)auxType[1]), auxDown.getProp((int)auxType[1]), 1e-4, (String)auxType[0]);
      assertTrue(auxUp.getProp((int)auxType[2]) > auxDown.getProp((int)auxType[2]), (String)auxType[0]);
    }
    click(menu("Diagram", "Type", "Pv"));
  }

  @Test
  void logarithmicPressureReadsTheGeometricMeanHalfwayUp() throws Exception
  {
    click(menu("Diagram", "Type", "Pv"));
    int auxX = graf.getWidth() / 2, auxY = graf.getHeight() / 2;
    double auxMin = graf.getRegla(false).getMinRegla(), auxMax = graf.getRegla(false).getMaxRegla();
    assertEquals((auxMin + auxMax) / 2, read(auxX, auxY).p, (auxMax - auxMin) / 100);
    click(menu("Diagram", "Logarithmic P"));
    assertEquals(Math.sqrt(auxMin * auxMax), read(auxX, auxY).p, Math.sqrt(auxMin * auxMax) / 100);
    click(menu("Diagram", "Logarithmic P"));
  }

  private static void mouse(int inId, int inX, int inY, int inCount) throws Exception
  {
    onEdt(() -> graf.dispatchEvent(new MouseEvent(graf, inId, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
        inX, inY, inCount, false, MouseEvent.BUTTON1)));
  }

  @Test
  void theZoomToolZoomsOnTheDraggedBoxAndADoubleClickResetsIt() throws Exception
  {
    int auxW = graf.getWidth(), auxH = graf.getHeight();
    double[] auxBefore = ranges();
    CEst auxMin = read(auxW / 4, 3 * auxH / 4), auxMax = read(3 * auxW / 4, auxH / 4);   // box corners
    onEdt(() -> TermoGrafWin.getToolBar().setSelectedTool(1));
    mouse(MouseEvent.MOUSE_PRESSED, auxW / 4, auxH / 4, 1);
    mouse(MouseEvent.MOUSE_DRAGGED, 3 * auxW / 4, 3 * auxH / 4, 1);
    mouse(MouseEvent.MOUSE_RELEASED, 3 * auxW / 4, 3 * auxH / 4, 1);
    double[] auxZoom = ranges();
    double auxTolV = (auxBefore[1] - auxBefore[0]) / 100, auxTolP = (auxBefore[3] - auxBefore[2]) / 100;
    assertEquals(auxMin.v, auxZoom[0], auxTolV);
    assertEquals(auxMax.v, auxZoom[1], auxTolV);
    assertEquals(auxMin.p, auxZoom[2], auxTolP);
    assertEquals(auxMax.p, auxZoom[3], auxTolP);
    mouse(MouseEvent.MOUSE_PRESSED, auxW / 2, auxH / 2, 2);
    mouse(MouseEvent.MOUSE_RELEASED, auxW / 2, auxH / 2, 2);
    assertArrayEquals(auxBefore, ranges());
    onEdt(() -> TermoGrafWin.getToolBar().setSelectedTool(0));
  }

  /** The ranges of the axes of the (Pv) diagram: v min, v max, P min, P max. */
  private static double[] ranges()
  {
    return new double[] {graf.getRegla(true).getMinRegla(), graf.getRegla(true).getMaxRegla(),
        graf.getRegla(false).getMinRegla(), graf.getRegla(false).getMaxRegla()};
  }
}
