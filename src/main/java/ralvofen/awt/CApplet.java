/*
 * Starts an applet in two stages. init passes run to the Swing event thread, which shows a
 * centered label and starts a background CInitThread. That thread builds an argument list from the
 * applet parameters, asks the subclass for its main panel, swaps the label for that panel on the
 * event thread, and then calls the subclass finish hook. Any Throwable in either stage goes to
 * doShowStartError, which puts an error text in the label and shows a dialog with the stack trace.
 */
package ralvofen.awt;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import tgui.lang.CLang;
import tgui.util.CDebugUtil;

import ralvofen.util.CApp;
import ralvofen.util.CUtil;

public abstract class CApplet extends Applet implements Runnable {

  private boolean isUnderDevelopment = false;
  
  private JLabel labInit = new JLabel((String) null, JLabel.CENTER);

  private JPanel panMain;

  public void init() {
    // All layout work is deferred to the event thread, where this class's own run method does it.
    SwingUtilities.invokeLater(this);
  }

  public void run() {
    try {
      setLayout (new BorderLayout());
      add (labInit, BorderLayout.CENTER);
      validate();

      CUtil.setInitLabel (labInit, false);
      CUtil.setInitText (getDataApp().getAppName());

      // The subclass set-up runs on a separate thread, so the event thread stays free to paint the
      // label in the meantime.
      CInitThread auxInit = new CInitThread (this);
      auxInit.start();
    } 
    catch (Throwable auxExc) {
      doShowStartError (auxExc);
    }
  }
  
  private void doShowStartError (Throwable inThrowable) {
    try {
      labInit.setText (CLang.getXY(CLang.errorStartXXX, getDataApp().getAppName(), false));
      add (labInit, BorderLayout.CENTER);
      validate();
    }
    catch (Throwable e) {}
    inThrowable.printStackTrace();
    JOptionPane.showMessageDialog (this, "Error: " + inThrowable.getMessage() + "\n" + CDebugUtil.getStackTrace(inThrowable, -1));
  }

  private void doInitThread() {
    try {
      Vector<String> auxArgsVector = new Vector<String>();
      CUtil.setApplet (this);

      // Only the parameter's presence counts, so any value turns the flag on.
      if (getParameter("isUnderDevelopment") != null) {
        isUnderDevelopment = true;
      }
      
      // lang falls back to en, and url and sust are passed only when present, so parameters
      // lang=es and url=x give args {"lang=es", "url=x"}.
      if (getParameter("lang") == null)
        auxArgsVector.add ("lang=en");
      else 
        auxArgsVector.add ("lang=" + getParameter("lang"));
      
      if (getParameter("url") != null) {
        auxArgsVector.add ("url=" + getParameter("url"));
      }
      if (getParameter("sust") != null) {
        auxArgsVector.add ("sust=" + getParameter("sust"));
      }
        
      String [] auxArgs = new String[auxArgsVector.size()];
      for (int i = 0; i < auxArgs.length; i++) {
        auxArgs[i] = auxArgsVector.get(i).toString();
      }
      
      panMain = doInitApplet (auxArgs);
      // invokeAndWait blocks this thread until the panel is installed, so doFinishApplet runs
      // after the swap. A null panel leaves the label showing, but the finish hook still runs.
      if (panMain != null) {
        SwingUtilities.invokeAndWait (new Runnable() {
          public void run() {
            remove (labInit);
            add (panMain, BorderLayout.CENTER);
            CUtil.setApp(getDataApp());
            CUtil.setAppMainRoot(CApplet.this);
            validate();
          }
        });
      }

      doFinishApplet();
    }
    catch (Throwable auxExc) {
      doShowStartError(auxExc);
    }
  }

  public abstract JPanel doInitApplet (String[] args) throws Exception;

  public abstract void doFinishApplet() throws Exception;

  public void destroy() {
  }

  public void start() {
  }

  public void stop() {
  }

  public String getAppletInfo() {
    return getDataApp().getAppNameVersion();
  }

  public abstract CApp getDataApp();

  public boolean isUnderDevelopment() {
    return isUnderDevelopment;
  }

  private class CInitThread extends Thread {
    CApplet dataApplet;
    
    public CInitThread (CApplet inApplet) {
        dataApplet = inApplet;
    }
    
    public void run() {
      dataApplet.doInitThread();
    }
  }
}
