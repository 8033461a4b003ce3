/*
 * Exercises the Edit menu and the steps pane of a single diagram window shared by all tests, with
 * a new empty document made before each test. Menu items are reached through clickMenu, which
 * searches every menu of the bar for a text, or through the test window's menu paths. Diagram
 * input is sent as synthetic mouse events or through the test window's helpers. Results are read
 * back from the diagram's lists of states and labels.
 */
package fensavio.step;

import static fensavio.CTgTestWin.click;
import static fensavio.CTgTestWin.menu;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dalralia.CEst;

import fensavio.CTgTestWin;
import fensavio.graf.CGrafPane;
import fensavio.graf.graflabel.CGrafLabel;
import fensavio.lang.CTgrafLang;
import fensavio.mainwin.TermoGrafWin;
import fensavio.util.CTgPaneManager;

import tgui.lang.CLang;

/** The Edit menu and the steps of the diagram program, in its window (xvfb-run). */
class CTgEditStepsTest
{
  @TempDir static Path dataDir;
  private static TermoGrafWin win;
  private static CGrafPane graf;

  @BeforeAll
  static void start() throws Exception
  {
    win = CTgTestWin.startWin(dataDir, "sust=9301");
    graf = TermoGrafWin.getGraf();
  }

  @BeforeEach
  void newDocument() throws Exception
  {
    // Starts every test from an empty document, so counts such as one state or one label are
    // exact.
    CTgTestWin.onEdt(() -> TermoGrafWin.getFileManager().fileNew(false, false, -1, false, false));
  }

  /** Clicks the menu item of the menu bar that reads inText. */
  private static void clickMenu(String inText) throws Exception
  {
    // Runs on the event thread and clicks the first match in menu-bar order; when no menu holds
    // the text, it throws.
    CTgTestWin.onEdt(() -> {
      for(int i = 0; i < win.getJMenuBar().getMenuCount(); i++)
      {
        JMenuItem auxItem = item(win.getJMenuBar().getMenu(i), inText);
        if(auxItem != null) { auxItem.doClick(); return; }
      }
      throw new AssertionError("no menu item " + inText);
    });
  }

  private static JMenuItem item(JMenu inMenu, String inText)
  {
    for(Component auxComp : inMenu.getMenuComponents())
    {
      // JMenu extends JMenuItem, so a submenu whose own text matches is returned before its items
      // are searched. Separators and other components are skipped.
      if(auxComp instanceof JMenuItem && inText.equals(((JMenuItem)auxComp).getText())) return (JMenuItem)auxComp;
      // The search is depth-first: a match inside a submenu is returned before later items of this
      // menu are looked at.
      if(auxComp instanceof JMenu && item((JMenu)auxComp, inText) != null) return item((JMenu)auxComp, inText);
    }
    return null;
  }

  @Test
  void undoAndRedoOfADrawnState() throws Exception
  {
    CTgTestWin.onEdt(() -> {
      // the new-state tool: a press and a release on the diagram
      TermoGrafWin.getToolBar().setSelectedTool(2);
      // A press and release at (150, 120) with tool 2 selected must put exactly one state on the
      // diagram.
      for(int auxId : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
        graf.dispatchEvent(new MouseEvent(graf, auxId, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
            150, 120, 1, false, MouseEvent.BUTTON1));
    });
    assertEquals(1, graf.getDataEstados().size());
    // The drawn state's p and t are kept in a new CEst before undo, to compare with the state that
    // redo brings back.
    CEst auxDrawn = new CEst(graf.getDataEstados().get(0).getProps().getEst());

    clickMenu(CLang.menuUndo);
    assertTrue(graf.getDataEstados().isEmpty());
    clickMenu(CLang.menuRedo);
    assertEquals(1, graf.getDataEstados().size());
    CEst auxBack = graf.getDataEstados().get(0).getProps().getEst();
    assertEquals(auxDrawn.p, auxBack.p, 1e-9);
    assertEquals(auxDrawn.t, auxBack.t, 1e-9);
  }

  @Test
  void copiedDiagramImagePastesAsAnImageLabel() throws Exception
  {
    CTgTestWin.newCiclo(30, new Point(200, 150));
    // The item text is built from the language strings, so it follows the current language of the
    // menus.
    clickMenu(CLang.getAction(CLang.butCopy, CTgrafLang.diagramaAxis) + CLang.getPar(CLang.image, false));
    // Copying alone adds no label; only the paste does.
    assertTrue(graf.getDataLabels().isEmpty());
    clickMenu(CLang.butPaste);
    assertEquals(1, graf.getDataLabels().size());
    CGrafLabel auxLabel = graf.getDataLabels().get(0);
    // the image copied: the diagram's frame with a border of 1
    assertNotNull(auxLabel.getCImage());
    // A border on each side adds 2, so a frame 500 wide gives an image 502 wide.
    assertEquals(CTgPaneManager.paneGraf_getGrafFrame().getWidth() + 2, auxLabel.getCImage().getWidthOriginal());
    assertEquals(CTgPaneManager.paneGraf_getGrafFrame().getHeight() + 2, auxLabel.getCImage().getHeightOriginal());
  }

  @Test
  void eachStepKeepsItsOwnStates() throws Exception
  {
    CStepsPane auxSteps = win.paneSteps;
    CTgTestWin.setEst(CTgTestWin.newCiclo(0, new Point(150, 150)).getEsts().get(0), 1, 300);
    CTgTestWin.onEdt(() -> auxSteps.butNewStep.doClick());
    assertEquals(2, auxSteps.getNumSteps());
    // The new step becomes the selected one; steps count from 0, so the second step is index 1.
    assertEquals(1, auxSteps.getNumStepSelected());
    // the new step starts as a copy; its state is changed and another one drawn there only
    CTgTestWin.setEst(graf.getDataEstados().get(0).getProps(), 2, 400);
    CTgTestWin.newCiclo(0, new Point(250, 100));

    // Going back shows the first step untouched, with one state at 300 K; going forward again
    // shows both changes.
    CTgTestWin.onEdt(() -> auxSteps.butPrevStep.doClick());
    assertEquals(1, graf.getDataEstados().size());
    assertEquals(300, graf.getDataEstados().get(0).getProps().getEst().t, 1e-9);
    CTgTestWin.onEdt(() -> auxSteps.butNextStep.doClick());
    assertEquals(2, graf.getDataEstados().size());
    assertEquals(400, graf.getDataEstados().get(0).getProps().getEst().t, 1e-9);

    // invokeLater is used because the click opens a confirmation that would block a call waiting
    // on the event thread. answer then presses Yes, and the empty onEdt waits until the deletion
    // has run.
    SwingUtilities.invokeLater(() -> auxSteps.butDelStep.doClick());
    CTgTestWin.answer("Yes");
    CTgTestWin.onEdt(() -> {});
    assertEquals(1, auxSteps.getNumSteps());
    // Deleting the second step leaves the first one shown, with its state at 300 K.
    assertEquals(300, graf.getDataEstados().get(0).getProps().getEst().t, 1e-9);
  }

  @Test
  void windowSizeAndFixSize() throws Exception
  {
    click(menu("Edit", "Window size", "700x500"));
    assertEquals(new Dimension(700, 500), win.getSize());
    click(menu("Edit", "Window size", "Fix size"));
    assertFalse(win.isResizable());
    // Fix size toggles: a second click makes the window resizable again.
    click(menu("Edit", "Window size", "Fix size"));
    assertTrue(win.isResizable());
    click(menu("Edit", "Window size", "800x600"));
    assertEquals(new Dimension(800, 600), win.getSize());
  }

  @Test
  void languageMenuTurnsTheMenusToSpanishAndBack() throws Exception
  {
    click(menu("Edit", "Language", "Espa\u00f1ol"));
    assertEquals("Archivo", win.getJMenuBar().getMenu(0).getText());
    assertEquals("Ayuda", win.getJMenuBar().getMenu(win.getJMenuBar().getMenuCount() - 1).getText());
    // The way back is named through CTgrafLang fields, because the English labels no longer match
    // the Spanish menus.
    click(menu(CTgrafLang.menuEdit, CTgrafLang.lang, "English"));
    assertEquals("File", win.getJMenuBar().getMenu(0).getText());
    assertEquals("Help", win.getJMenuBar().getMenu(win.getJMenuBar().getMenuCount() - 1).getText());
  }
}
