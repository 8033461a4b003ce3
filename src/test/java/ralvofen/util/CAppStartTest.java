package ralvofen.util;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import fensavio.TermoGrafApp;
import fensavio.mainwin.TermoGrafWin;
import lorvidor.MultiEvalApp;
import lorvidor.mainwin.CMultiEvalWin;
import ralvofen.table.tableUnify.CTableUnifyWin;

/**
 * Starts the three window programs through their main methods, one after the other, and waits for
 * each main window to show. Needs a display (xvfb-run).
 */
class CAppStartTest
{
  @Test
  void eachProgramShowsItsMainWindow(@TempDir Path inDir)
  {
    // Out of a jar CFileUtil takes the libs folder from a tglibs.jar on the class path.
    System.setProperty("java.class.path", System.getProperty("java.class.path")
        + File.pathSeparator + inDir.resolve("tglibs.jar"));
    PrintStream auxOut = System.out, auxErr = System.err;
    assertTimeoutPreemptively(Duration.ofSeconds(150), () -> {
      // lang= skips the language chooser of the first run
      TermoGrafApp.main(new String[] {"lang=es"});
      assertTrue(waitShowing(TermoGrafWin.class));
      // each start wraps System.out/err again; a wrapper around a wrapper would loop
      System.setOut(auxOut); System.setErr(auxErr);
      MultiEvalApp.main(new String[0]);
      assertTrue(waitShowing(CMultiEvalWin.class));
      System.setOut(auxOut); System.setErr(auxErr);
      // its window is modal, so main does not come back while it shows
      new Thread(() -> CTableUnifyWin.main(new String[0])).start();
      assertTrue(waitShowing(CTableUnifyWin.class));
    });
    System.setOut(auxOut); System.setErr(auxErr);
  }

  private static boolean waitShowing(Class<?> inClass) throws InterruptedException
  {
    for(int i = 0; i < 200; i++)
    {
      for(Window auxWin : Window.getWindows())
        if(auxWin.isShowing() && holds(auxWin, inClass)) return true;
      Thread.sleep(200);
    }
    return false;
  }

  private static boolean holds(Component inComp, Class<?> inClass)
  {
    if(inClass.isInstance(inComp)) return true;
    if(inComp instanceof Container)
      for(Component auxChild : ((Container)inComp).getComponents())
        if(holds(auxChild, inClass)) return true;
    return false;
  }
}
