package fensavio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import dalralia.CEstCic;
import dalralia.CPropsCalc;

import fensavio.graf.CGrafPane;
import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.mainwin.TermoGrafWin;
import fensavio.util.CTgPaneManager;

/**
 * Test helper: starts the diagram program in this JVM as TermoGrafApp.main does (a test class runs in
 * its own JVM), draws small diagrams in its graph as the new-process and new-cycle tools do, and answers
 * its dialogs. Needs a display (xvfb-run).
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

  /**
   * Gives inEst the pressure inP and temperature inT (graph units) as typing them in the properties
   * pane does; gives its error or null.
   */
  public static String setEst(CEstCic inEst, double inP, double inT) throws Exception
  {
    String[] auxError = new String[1];
    onEdt(() -> {
      auxError[0] = inEst.tryNewProps(CPropsCalc.calcularCEst(inEst.getSust(), inEst.getUds(), 101, inP, 102, inT, null), true);
      CTgPaneManager.doUpdateTermoValores();
    });
    return auxError[0];
  }

  /** Waits up to inSecs for a shown component of inClass in any window and gives it, or null. */
  public static <T> T waitShown(Class<T> inClass, int inSecs) throws InterruptedException
  {
    for(int i = 0; i < inSecs * 10; i++)
    {
      for(Window auxWin : Window.getWindows())
      {
        T auxFound = auxWin.isShowing() ? find(auxWin, inClass) : null;
        if(auxFound != null) return auxFound;
      }
      Thread.sleep(100);
    }
    return null;
  }

  /** The first component of inClass in inComp or below it (inComp itself included), or null. */
  public static <T> T find(Component inComp, Class<T> inClass)
  {
    if(inClass.isInstance(inComp)) return inClass.cast(inComp);
    if(inComp instanceof Container)
      for(Component auxChild : ((Container)inComp).getComponents())
      {
        T auxFound = find(auxChild, inClass);
        if(auxFound != null) return auxFound;
      }
    return null;
  }

  /** Answers the file dialog shown next: picks inFile with the first filter that takes its name. */
  public static void chooseFile(File inFile) throws Exception
  {
    JFileChooser auxChooser = waitShown(JFileChooser.class, 10);
    onEdt(() -> {
      for(FileFilter auxFilter : auxChooser.getChoosableFileFilters())
        if(auxFilter.accept(inFile)) { auxChooser.setFileFilter(auxFilter); break; }
      auxChooser.setSelectedFile(inFile);
      auxChooser.approveSelection();
    });
  }

  /** Answers the message dialog shown next by pressing its button inButton; gives its message. */
  public static String answer(String inButton) throws Exception
  {
    JOptionPane auxPane = waitShown(JOptionPane.class, 10);
    onEdt(() -> button(auxPane, inButton).doClick());
    return String.valueOf(auxPane.getMessage());
  }

  /** The button showing inText in inComp or below it, or null. */
  public static AbstractButton button(Component inComp, String inText)
  {
    if(inComp instanceof AbstractButton && inText.equals(((AbstractButton)inComp).getText())) return (AbstractButton)inComp;
    if(inComp instanceof Container)
      for(Component auxChild : ((Container)inComp).getComponents())
      {
        AbstractButton auxFound = button(auxChild, inText);
        if(auxFound != null) return auxFound;
      }
    return null;
  }

  /** As waitDialog, for the shown dialog titled inTitle (other windows may be open). */
  public static JDialog waitDialog(int inSecs, String inTitle) throws InterruptedException
  {
    for(int i = 0; i < inSecs * 10; i++)
    {
      for(Window auxWin : Window.getWindows())
        if(auxWin instanceof JDialog && auxWin.isShowing() && inTitle.equals(((JDialog)auxWin).getTitle()))
          return (JDialog)auxWin;
      Thread.sleep(100);
    }
    return null;
  }

  /** Waits up to inSecs for inCond, checked on the Swing thread; gives its last answer. */
  public static boolean waitFor(int inSecs, Callable<Boolean> inCond) throws Exception
  {
    boolean[] auxOk = new boolean[1];
    for(int i = 0; i < inSecs * 20 && !auxOk[0]; i++)
    {
      if(i > 0) Thread.sleep(50);
      onEdt(() -> auxOk[0] = inCond.call());
    }
    return auxOk[0];
  }

  /** The item of the window's menu bar reached through the texts inPath, e.g. "Units", "Pressure", "Kilopascal". */
  public static AbstractButton menu(String... inPath)
  {
    return menu(TermoGrafWin.itself.getJMenuBar(), inPath);
  }

  /** As menu(inPath), in the menu bar inBar (the exercise program's). */
  public static AbstractButton menu(JMenuBar inBar, String... inPath)
  {
    MenuElement auxElem = inBar;
    for(String auxText : inPath)
      auxElem = findMenu(auxElem, auxText);
    return (AbstractButton)auxElem.getComponent();
  }

  private static MenuElement findMenu(MenuElement inParent, String inText)
  {
    for(MenuElement auxSub : inParent.getSubElements())
    {
      if(auxSub.getComponent() instanceof AbstractButton && inText.equals(((AbstractButton)auxSub.getComponent()).getText()))
        return auxSub;
      if(!(auxSub.getComponent() instanceof AbstractButton))   // a popup of a menu
      {
        MenuElement auxFound = findMenu(auxSub, inText);
        if(auxFound != null) return auxFound;
      }
    }
    return null;
  }

  /** Clicks inBut as the user does; a modal dialog it opens is left open, to be answered. */
  public static void click(AbstractButton inBut) throws Exception
  {
    SwingUtilities.invokeLater(inBut::doClick);
    onEdt(() -> {});
  }

  /** The components of class inClass inside inCont, in the order they were added. */
  public static <T> List<T> findAll(Container inCont, Class<T> inClass)
  {
    List<T> auxList = new ArrayList<>();
    for(Component auxComp : inCont.getComponents())
    {
      if(inClass.isInstance(auxComp)) auxList.add(inClass.cast(auxComp));
      if(auxComp instanceof Container) auxList.addAll(findAll((Container)auxComp, inClass));
    }
    return auxList;
  }

  /**
   * Types inText into inField as the user does after selecting its text: key presses, typed keys and
   * releases dispatched to the field on the Swing thread; a '\n' is the Enter key. A modal dialog
   * the keys open is left open, to be answered.
   */
  public static void type(JTextField inField, String inText) throws Exception
  {
    SwingUtilities.invokeLater(() -> {
      inField.selectAll();
      for(char auxC : inText.toCharArray())
      {
        int auxCode = (auxC == '\n') ? KeyEvent.VK_ENTER : KeyEvent.getExtendedKeyCodeForChar(auxC);
        long auxTime = System.currentTimeMillis();
        inField.dispatchEvent(new KeyEvent(inField, KeyEvent.KEY_PRESSED, auxTime, 0, auxCode, auxC));
        if(auxC != '\n')
          inField.dispatchEvent(new KeyEvent(inField, KeyEvent.KEY_TYPED, auxTime, 0, KeyEvent.VK_UNDEFINED, auxC));
        inField.dispatchEvent(new KeyEvent(inField, KeyEvent.KEY_RELEASED, auxTime, 0, auxCode, auxC));
      }
    });
    onEdt(() -> {});
  }
}
