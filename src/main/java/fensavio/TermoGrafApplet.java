package fensavio;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import fensavio.lang.CTgrafLang;
import fensavio.mainwin.TermoGrafWin;

import tgui.lang.CLang;
import tgui.lang.CLangVersion;

import ralvofen.awt.CApplet;
import ralvofen.awt.COptionPane;
import ralvofen.util.CApp;
import ralvofen.util.CAppInitData;
import ralvofen.util.CUtil;

/**
 * Clase base de la aplicación TermoGraf, definida como <I>applet</I>.
 *
 */
public class TermoGrafApplet extends CApplet
{
/** Para guardar los datos de la app */
private CApp dataApp=new CApp(
 TermoGrafApplet.class,TermoGrafApplet.class,
 true,false,
 "TermoGraf",CLangVersion.getVersionTermoGraf(),
 true,true,"tme");

 private TermoGrafApp dataTgraf;

/**
 * Método de arranque.
 *
 * @param inArgs Argumentos de entrada.
 */
public JPanel doInitApplet(String[] inArgs)
{
 // This call returns before the window exists. TermoGrafWin.itself is polled every 100 ms with no
 // time limit, and interrupts are ignored.
 dataTgraf=new TermoGrafApp(true,inArgs);
 // espera a que cargue la parte estática
 TermoGrafWin auxFrame=TermoGrafWin.itself;
 while (auxFrame==null)
  {
   try { Thread.sleep(100); } catch (InterruptedException e) { }
   auxFrame=TermoGrafWin.itself;
  }
 // itself is set early in initApp; wait until the event thread has finished it (language, first document)
 try { javax.swing.SwingUtilities.invokeAndWait(() -> { }); } catch (Exception e) { }
 // crea un panel con los componentes a incluir
 JPanel auxPan=new JPanel();
 auxPan.setLayout(new BorderLayout());
 // The menu bar and main pane are moved out of the frame into the applet panel. "North" and
 // "Center" are BorderLayout constraints.
 auxPan.add(auxFrame.getJMenuBar(),"North");
 auxPan.add(auxFrame.getMainPane(),"Center");
 CUtil.setAppMainRoot(auxPan);
 validate();
 return auxPan;
}
/**
 * En la subclase tiene que implementarse este método para
 * completar la finalización del applet.
 *
 * @exception Exception
 */
public void doFinishApplet()
throws Exception
{
 CAppInitData auxDataInit=dataTgraf.getDataInit();
 // When a file was passed in, no tool is preselected and no introductory dialog is shown.
 if (auxDataInit.dataFile!=null)
  return;
 TermoGrafWin.itself.barraBotones.setSelectedTool(4);
 COptionPane.showInfo(this,CLang.info+":"
  +"\n   - "+CTgrafLang.grafInfoNewEst
  +"\n   - "+CLang.getXY(CLang.iniciandoHelp,
    CLang.getCom2(
     CLang.butHelp+"/"+CLang.butHelpVideoTut),
    "TermoGraf")
 );
}
public CApp getDataApp()
{ return dataApp; }
}
