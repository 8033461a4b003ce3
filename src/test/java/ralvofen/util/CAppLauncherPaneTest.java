package ralvofen.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import fensavio.TermoGrafApp;
import ralvofen.file.CFileUtil;
import ralvofen.text.CLabel;
import tgui.lang.CLang;

/** Help > Versions on a program folder holding termograf.jar (the running one) and termograf_2.jar. Needs a display. */
class CAppLauncherPaneTest
{
  @Test
  void versionsListsTheProgramJars(@TempDir Path inDir) throws Exception
  {
    for(String auxName : new String[] {"termograf.jar", "termograf_2.jar", "multieval.jar", "postgresql.jar"})
      Files.createFile(inDir.resolve(auxName));
    // as started with -cp termograf.jar; out of a jar CFileUtil takes the folder from a tglibs.jar on the class path
    System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator
        + inDir.resolve("termograf.jar") + File.pathSeparator + inDir.resolve("tglibs.jar"));
    CFileUtil.initDirs(null, true);
    CUtil.setApp(new CApp(TermoGrafApp.class, TermoGrafApp.class, false, true, "TermoGraf", "v5.7", false, false, null));

    // the window is modal: the menu's call stays in its own thread until the window closes
    Thread auxMenu = new Thread(() -> CAppLauncherPane.createAppChangerWin(null, false, false));
    auxMenu.start();
    Set<String> auxRows = new TreeSet<>();
    for(int i = 0; i < 100 && auxRows.isEmpty(); i++)
    {
      Thread.sleep(100);
      for(Window auxWin : Window.getWindows())
        if(auxWin.isShowing())
        {
          labels(auxWin, auxRows);
          if(!auxRows.isEmpty()) auxWin.dispose();
        }
    }
    auxMenu.join(5000);
    assertEquals(Set.of("termograf.jar" + CLang.getCor(CLang.current, false), "termograf_2.jar"), auxRows);
  }

  private static void labels(Component inComp, Set<String> outRows)
  {
    if(inComp instanceof CLabel && ((CLabel)inComp).getText().contains(".jar")) outRows.add(((CLabel)inComp).getText());
    if(inComp instanceof Container)
      for(Component auxChild : ((Container)inComp).getComponents()) labels(auxChild, outRows);
  }
}
