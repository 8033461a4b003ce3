package fensavio;

import java.awt.Point;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import fensavio.graf.CGrafPane;
import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.mainwin.TermoGrafWin;

/**
 * Test helper: starts the diagram program in this JVM as TermoGrafApp.main does (a test class runs in
 * its own JVM), and draws small diagrams in its graph as the new-process and new-cycle tools do. Needs a
 * display (xvfb-run).
 */
public class CTgTestWin
{
  public interface CEdtTask { void run() throws Exception; }

  /** Starts the program with the program folder inDir, lang=en and inArgs; gives the shown window. */
  public static TermoGrafWin startWin(Path inDir, String... inArgs) throws Exception
  {
    // Out of a jar CFileUtil takes the program folder from a tglibs.jar on the class path.
    System.setProperty("java.class.path", System.getProperty("java.class.path")
        + File.pathSeparator + inDir.resolve("tglibs.jar"));
    String[] auxArgs = new String[inArgs.length + 1];
    auxArgs[0] = "lang=en";
    System.arraycopy(inArgs, 0, auxArgs, 1, inArgs.length);
    TermoGrafApp.main(auxArgs);
    for(int i = 0; i < 300; i++)
    {
      Thread.sleep(100);
      TermoGrafWin auxWin = TermoGrafWin.itself;
      if(auxWin != null && auxWin.isShowing() && TermoGrafWin.getGraf().getSust() != null)
      {
        onEdt(() -> {});   // lets initApp end
        return auxWin;
      }
    }
    throw new IllegalStateException("TermoGrafWin did not show");
  }

  /** Runs inTask on the Swing thread and waits for it; its exception is thrown here. */
  public static void onEdt(CEdtTask inTask) throws Exception
  {
    Exception[] auxExc = new Exception[1];
    SwingUtilities.invokeAndWait(() -> {
      try { inTask.run(); } catch(Exception e) { auxExc[0] = e; }
    });
    if(auxExc[0] != null) throw auxExc[0];
  }

  /** Waits up to inSecs for a shown dialog (a modal one blocks the Swing thread) and gives it, or null. */
  public static JDialog waitDialog(int inSecs) throws InterruptedException
  {
    for(int i = 0; i < inSecs * 10; i++)
    {
      for(Window auxWin : Window.getWindows())
        if(auxWin instanceof JDialog && auxWin.isShowing()) return (JDialog)auxWin;
      Thread.sleep(100);
    }
    return null;
  }

  /**
   * Draws a new cycle of type inTipo at inPoint of the graph, as a press of the new-process or
   * new-cycle tool does with the type chosen in its combo (CCicloUtil.getNewCiclo_Procs: 0 a state,
   * 14 an isobaric process, 30 a four-process cycle...), and gives it. All its states start at the
   * pressed point, as before the drag.
   */
  public static CSpriteCiclo newCiclo(int inTipo, Point inPoint) throws Exception
  {
    CGrafPane auxGraf = TermoGrafWin.getGraf();
    onEdt(() -> auxGraf.calculaSprite(inTipo, false, inPoint));
    ArrayList<CSpriteCiclo> auxCiclos = auxGraf.getDataCiclos();
    return auxCiclos.get(auxCiclos.size() - 1);
  }
}
