/*
 * Exercises the Diagram menu and preferences, the scales dialog, drawing tools, cursor readout and
 * split-pane divider of one window started on air as an ideal gas. read converts a pane point into
 * a state on the event thread and is the reference most checks compare against; mouse, drag,
 * doubleClick and press build left-button events on top of one another. mouse posts with
 * invokeLater and then waits on an empty event-thread task, so an event that opens a modal dialog
 * does not block the test, which answers the dialog afterwards. The tests share the window and set
 * back diagram type, logarithmic P, range, tool or substance when done.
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
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dalralia.CEst;
import dalralia.gui.CGrafPointer;

import fensavio.CTgTestWin;
import fensavio.awt.CComboBox_old;
import fensavio.graf.CGrafPane;
import fensavio.graf.graflabel.CGrafLabel;
import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.graf.sprites.CSpriteEst;
import fensavio.lang.CTgrafLang;
import fensavio.prefs.CPrefSust;

import tgui.lang.CLang;
import tgui.util.CDouble;

import ralvofen.awt.CSplitPane;
import ralvofen.button.CToggleButton;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;

/**
 * The Diagram menu and its preferences, the drawing tools and the cursor readout: what the user sees on
 * the diagram (runs under xvfb-run).
 */
class CTgDiagramTest
{
  @TempDir static Path dir;
  /**
   * Read after startWin has built the window; shared by all tests.
   */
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
    // The one-element array carries the result out of the lambda run on the event thread.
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
      // 50 pixels above and below the centre.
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
    // On a linear axis the centre reads the mean of min and max; on a logarithmic one the
    // geometric mean, e.g. 1 and 100 bar give 50.5 and then 10.
    assertEquals((auxMin + auxMax) / 2, read(auxX, auxY).p, (auxMax - auxMin) / 100);
    click(menu("Diagram", "Logarithmic P"));
    assertEquals(Math.sqrt(auxMin * auxMax), read(auxX, auxY).p, Math.sqrt(auxMin * auxMax) / 100);
    click(menu("Diagram", "Logarithmic P"));
  }

  @Test
  void theSaturationDomeItemHidesAndShowsTheDomeOfARealSubstance() throws Exception
  {
    // Water is set through the substance preference with -1; the finally block restores 9301 even
    // if an assertion fails.
    onEdt(() -> TermoGrafWin.itself.setPrefSust(new CPrefSust(9011, true), -1));   // water
    try
    {
      AbstractButton auxItem = menu("Diagram", "Saturation dome");
      // The first process of the limits' first cycle is the sprite the item shows and hides.
      Component auxDome = (Component)graf.getLimites().getCiclos().get(0).getProcesosCiclo().get(0).getProcGui();
      // Clicked only when unselected, so the test starts with the dome shown whatever state
      // earlier tests left.
      if(!auxItem.isSelected()) click(auxItem);
      assertTrue(auxDome.isVisible());
      click(auxItem);
      assertFalse(auxDome.isVisible());
      click(auxItem);
      assertTrue(auxDome.isVisible());
    }
    finally
    {
      onEdt(() -> TermoGrafWin.itself.setPrefSust(new CPrefSust(9301, true), -1));
    }
  }

  @Test
  void aLogarithmicPressureScaleEndingAtAPowerOfTenMarksEachValueOnce() throws Exception
  {
    click(menu("Diagram", "Type", "Pv"));
    // Saved so the range can be restored at the end.
    double auxMin = graf.getRegla(false).getMinRegla(), auxMax = graf.getRegla(false).getMaxRegla();
    click(menu("Diagram", "Logarithmic P"));
    click(menu("Substances", "Scales..."));
    JDialog auxDlg = waitDialog(5, CLang.escalas);
    List<CTextField> auxTxt = findAll(auxDlg, CTextField.class);   // min and max of the vertical axis first
    type(auxTxt.get(0), "1");
    // A range of 1 to 10 bar ends exactly at a power of ten.
    type(auxTxt.get(1), "10");
    click(button(auxDlg, CLang.butAceptar));
    assertEquals(10, graf.getRegla(false).getMaxRegla(), 1e-9);
    int[] auxDivs = graf.getRegla(false).getDivs(false);
    // Equal counts mean no division mark is repeated.
    assertEquals(auxDivs.length, Arrays.stream(auxDivs).distinct().count(), Arrays.toString(auxDivs));
    click(menu("Diagram", "Logarithmic P"));
    onEdt(() -> graf.getRegla(false).setRegla(auxMin, auxMax));
  }

  /** Dispatches a left-button mouse event to inComp; a modal dialog it opens is left open, to be answered. */
  private static void mouse(Component inComp, int inId, int inX, int inY, int inCount, int inMods) throws Exception
  {
    // invokeLater rather than invokeAndWait keeps a modal dialog opened by the event from blocking
    // this thread.
    SwingUtilities.invokeLater(() -> inComp.dispatchEvent(new MouseEvent(inComp, inId, System.currentTimeMillis(),
        inMods | InputEvent.BUTTON1_DOWN_MASK, inX, inY, inCount, false, MouseEvent.BUTTON1)));
    // The empty task returns only after the posted event has been handled or a modal loop has
    // started.
    onEdt(() -> {});
  }

  /** A press, drags to each point of inTo and a release on inComp, from inFrom. */
  private static void drag(Component inComp, Point inFrom, int inMods, Point... inTo) throws Exception
  {
    mouse(inComp, MouseEvent.MOUSE_PRESSED, inFrom.x, inFrom.y, 1, inMods);
    for(Point auxTo : inTo) mouse(inComp, MouseEvent.MOUSE_DRAGGED, auxTo.x, auxTo.y, 1, inMods);
    Point auxEnd = inTo[inTo.length - 1];
    mouse(inComp, MouseEvent.MOUSE_RELEASED, auxEnd.x, auxEnd.y, 1, inMods);
  }

  @Test
  void theZoomToolZoomsOnTheDraggedBoxAndADoubleClickResetsIt() throws Exception
  {
    int auxW = graf.getWidth(), auxH = graf.getHeight();
    double[] auxBefore = ranges();
    // y grows downward, so (W/4, 3H/4) is the box's lower-left corner, minimum v and P, and (3W/4,
    // H/4) its upper-right, maximum v and P.
    CEst auxMin = read(auxW / 4, 3 * auxH / 4), auxMax = read(3 * auxW / 4, auxH / 4);   // box corners
    onEdt(() -> TermoGrafWin.getToolBar().setSelectedTool(1));
    drag(graf, new Point(auxW / 4, auxH / 4), 0, new Point(3 * auxW / 4, 3 * auxH / 4));
    double[] auxZoom = ranges();
    // Tolerances are 1% of each axis range before the zoom.
    double auxTolV = (auxBefore[1] - auxBefore[0]) / 100, auxTolP = (auxBefore[3] - auxBefore[2]) / 100;
    assertEquals(auxMin.v, auxZoom[0], auxTolV);
    assertEquals(auxMax.v, auxZoom[1], auxTolV);
    assertEquals(auxMin.p, auxZoom[2], auxTolP);
    assertEquals(auxMax.p, auxZoom[3], auxTolP);
    // A click count of 2 makes this press and release a double click, which must restore the
    // ranges exactly.
    mouse(graf, MouseEvent.MOUSE_PRESSED, auxW / 2, auxH / 2, 2, 0);
    mouse(graf, MouseEvent.MOUSE_RELEASED, auxW / 2, auxH / 2, 2, 0);
    assertArrayEquals(auxBefore, ranges());
    onEdt(() -> TermoGrafWin.getToolBar().setSelectedTool(0));
  }

  /** The ranges of the axes of the (Pv) diagram: v min, v max, P min, P max. */
  private static double[] ranges()
  {
    return new double[] {graf.getRegla(true).getMinRegla(), graf.getRegla(true).getMaxRegla(),
        graf.getRegla(false).getMinRegla(), graf.getRegla(false).getMaxRegla()};
  }

  /** The button of the drawing toolbar with code inCode. */
  private static CToggleButton tool(int inCode)
  {
    // Linear search by code; null when no button has it.
    for(CToggleButton auxBut : findAll(TermoGrafWin.getToolBar(), CToggleButton.class))
      if(auxBut.getCode() == inCode) return auxBut;
    return null;
  }

  private static void doubleClick(Component inComp, int inMods) throws Exception
  {
    // Counts 1 then 2 at the same point (5, 5) make the second pair a double click.
    for(int n = 1; n <= 2; n++)
    {
      mouse(inComp, MouseEvent.MOUSE_PRESSED, 5, 5, n, inMods);
      mouse(inComp, MouseEvent.MOUSE_RELEASED, 5, 5, n, inMods);
    }
  }

  @Test
  void thePreferencesDialogAppliesTheChosenTypeAndGrid() throws Exception
  {
    click(menu("Diagram", "Diagram..."));
    JDialog auxDlg = waitDialog(5, CTgrafLang.genDiag);
    List<CComboBox_old> auxCbx = findAll(auxDlg, CComboBox_old.class);
    // Index 1 is Ts and grid index 0 is invisible, which the pane then reports as grid type 10.
    onEdt(() -> { auxCbx.get(0).setSelectedIndex(1); auxCbx.get(1).setSelectedIndex(0); });   // Ts, invisible grid
    click(button(auxDlg, CLang.butAceptar));
    assertTrue(menu("Diagram", "Type", "Ts").isSelected());
    assertEquals(105, graf.getRegla(true).getTipo());   // s on the horizontal axis
    assertEquals(10, graf.getTipoGrid());
    // Pv and a double grid are set back for the other tests.
    click(menu("Diagram", "Type", "Pv"));
    click(menu("Diagram", "Grid", "Double"));
  }

  @Test
  void shiftDragWithThePointerCopiesTheRegionAsAPicture() throws Exception
  {
    click(tool(0));
    // Shift-drag from (100, 80) to (180, 130) copies both end pixels: 180 - 100 + 1 = 81 wide, 130
    // - 80 + 1 = 51 high.
    drag(graf, new Point(100, 80), InputEvent.SHIFT_DOWN_MASK, new Point(180, 130));
    // The options dialog opened by the drag is accepted as it comes.
    click(button(waitDialog(5, CLang.butOptions), CLang.butAceptar));
    Image auxImg = (Image)Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
    assertEquals(81, auxImg.getWidth(null));
    assertEquals(51, auxImg.getHeight(null));
    List<CGrafLabel> auxLabels = graf.getDataLabels();   // pasted into the diagram as well
    // The pasted picture becomes the last label; erasing it leaves the diagram as before.
    onEdt(() -> auxLabels.get(auxLabels.size() - 1).borrar());
  }

  private static CSpriteEst sprite(CSpriteCiclo inCiclo, int inIx)
  {
    return (CSpriteEst)inCiclo.getEsts().get(inIx).getEstGui();
  }

  /** Presses inEst's middle with inMods, drags it to inTo of the diagram (null: stays) and releases it. */
  private static void press(CSpriteEst inEst, int inMods, Point inTo) throws Exception
  {
    Point auxMid = new Point(inEst.getWidth() / 2, inEst.getHeight() / 2);
    // The target is moved from diagram to sprite coordinates by subtracting the sprite's location;
    // null presses and releases at the middle.
    drag(inEst, auxMid, inMods, inTo == null ? auxMid : new Point(inTo.x - inEst.getX(), inTo.y - inEst.getY()));
  }

  /** The values the labels of type inTipo show in the diagram, lowest first. */
  private static double[] labels(int inTipo)
  {
    // Only visible labels of the type count, so hidden ones from earlier steps are left out.
    return findAll(graf, CGrafLabel.class).stream().filter(l -> l.getDataTipo() == inTipo && l.isVisible())
        .mapToDouble(CGrafLabel::getValor).sorted().toArray();
  }

  @Test
  void editingToolsMoveEraseAndMarkStatesAndClearTheDiagram() throws Exception
  {
    CPropsPane auxPane = CPropsPane.itself;
    CSpriteEst auxEst = sprite(newCiclo(0, new Point(200, 150)), 0);
    click(tool(6));
    Point auxTo = new Point(260, 120);
    // Tool 6 moves the state; the pane must then show the P and T read at the drop point, within
    // 1%.
    press(auxEst, 0, auxTo);
    CEst auxRead = read(auxTo.x, auxTo.y);
    assertTrue(waitFor(5, () -> Math.abs(Double.parseDouble(auxPane.txtP1.getText()) - auxRead.p) < auxRead.p / 100),
        auxPane.txtP1.getText());
    assertEquals(auxRead.t, Double.parseDouble(auxPane.txtT1.getText()), auxRead.t / 100);
    click(tool(16));
    // With tool 16 a single press removes the sprite from its parent.
    mouse(auxEst, MouseEvent.MOUSE_PRESSED, auxEst.getWidth() / 2, auxEst.getHeight() / 2, 1, 0);
    assertEquals(null, auxEst.getParent());   // gone from the diagram

    CSpriteCiclo auxCiclo = newCiclo(30, new Point(200, 150));
    double[][] auxPT = {{1, 300}, {2, 600}, {2, 1500}, {1, 750}};
    for(int i = 0; i < 4; i++) setEst(auxCiclo.getEsts().get(i), auxPT[i][0], auxPT[i][1]);
    click(tool(10));
    // Tool 10 with Alt on a state shows two labels of type 6, both between the cycle's lowest and
    // highest T.
    press(sprite(auxCiclo, 0), InputEvent.ALT_DOWN_MASK, null);
    double[] auxTm = labels(6);   // mean temperatures of the heat given out and taken in
    assertEquals(2, auxTm.length);
    assertTrue(300 < auxTm[0] && auxTm[0] < auxTm[1] && auxTm[1] < 1500, Arrays.toString(auxTm));
    click(tool(11));
    // Tool 11 on the third state shows one label of type 3 with its v and one of type 4 with its
    // P.
    press(sprite(auxCiclo, 2), 0, null);
    CEst auxEst3 = auxCiclo.getEsts().get(2).getEst();
    assertArrayEquals(new double[] {auxEst3.v}, labels(3), auxEst3.v / 1000);   // its v and P on the axes
    assertArrayEquals(new double[] {auxEst3.p}, labels(4), auxEst3.p / 1000);

    // An isobar through (200, 100), added to the isolines.
    onEdt(() -> graf.calculaSprite(14, true, new Point(200, 100)));   // an isobar
    // A plain double click on the eraser button clears cycles and keeps isolines; with Alt it
    // clears the isolines too.
    doubleClick(tool(16), 0);                                         // clears the cycles
    assertTrue(graf.getDataCiclos().isEmpty());
    assertEquals(1, graf.getDataCiclosIsolineas().size());
    doubleClick(tool(16), InputEvent.ALT_DOWN_MASK);                  // clears everything
    assertTrue(graf.getDataCiclosIsolineas().isEmpty());
    // Tool 6 is selected again so the eraser is not left in force.
    click(tool(6));
  }

  @Test
  void movingTheMouseOverTheDiagramShowsThePointsValues() throws Exception
  {
    int auxX = graf.getWidth() / 3, auxY = graf.getHeight() / 3;
    mouse(graf, MouseEvent.MOUSE_MOVED, auxX, auxY, 0, 0);
    CEst auxEst = read(auxX, auxY);
    List<String> auxShown = findAll(find(TermoGrafWin.itself, CCursorPane.class), CLabel.class).stream()
        .filter(l -> l.getCode() == 101 || l.getCode() == 102).map(CLabel::getText).toList();   // P, T
    assertEquals(List.of(CDouble.toString(auxEst.p), CDouble.toString(auxEst.t)), auxShown);
  }

  @Test
  void aDoubleClickOnTheDividerGivesThePanesTheirPreferredSizes() throws Exception
  {
    CSplitPane auxSplit = TermoGrafWin.splitPane;
    // The divider is a separate component reached through the basic split-pane UI.
    Component auxDivider = ((BasicSplitPaneUI)auxSplit.getUI()).getDivider();
    int[] auxX = new int[2];
    onEdt(() -> {
      // Reset first so the divider starts from a known position.
      auxSplit.resetToPreferredSizes();
      auxSplit.validate();
      auxX[0] = auxDivider.getX();
    });
    // the user drags the divider to the left (as far as the diagram's minimum width lets it), then
    // double-clicks it; the events go to the window, which hands them to the component under the mouse
    Point auxAt = SwingUtilities.convertPoint(auxDivider, auxDivider.getWidth() / 2, auxDivider.getHeight() / 2, TermoGrafWin.itself);
    drag(TermoGrafWin.itself, auxAt, 0, new Point(auxAt.x - 100, auxAt.y));
    onEdt(() -> { auxSplit.validate(); auxX[1] = auxDivider.getX(); });
    // The diagram's minimum width can stop the divider short of 100 pixels, so only a move to the
    // left is checked.
    assertTrue(auxX[1] < auxX[0], auxX[1] + " " + auxX[0]);
    // Shifted by the distance actually moved, so the double click lands on the divider.
    auxAt.translate(auxX[1] - auxX[0], 0);
    // Press, release and click with count 1 and then 2 make a double click.
    for(int n = 1; n <= 2; n++)
      for(int auxId : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
        mouse(TermoGrafWin.itself, auxId, auxAt.x, auxAt.y, n, 0);
    onEdt(() -> { auxSplit.validate(); auxX[1] = auxDivider.getX(); });
    // The double click must return the divider to its reset position.
    assertEquals(auxX[0], auxX[1]);
  }
}
