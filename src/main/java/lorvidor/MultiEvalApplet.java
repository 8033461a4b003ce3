/*
 * Builds the applet's content by constructing a MultiEvalApp with false and the applet arguments,
 * then hiding that app's main window and moving its menu bar and content pane into a new panel.
 * The panel is registered as the app's main root and returned.
 */
package lorvidor;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

import tgui.lang.CLangVersion;

import ralvofen.awt.CApplet;
import ralvofen.util.CApp;
import ralvofen.util.CUtil;


public class MultiEvalApplet extends CApplet { 


  private CApp dataApp = new CApp(MultiEvalApplet.class, MultiEvalApplet.class, 
                                  true, false, "MultiEval", CLangVersion.getVersionMultiEval(),
                                  false, false, "mex");


  public JPanel doInitApplet(String[] inArgs) { 
    new MultiEvalApp(false,inArgs);
    JFrame auxFrame = MultiEvalApp.getMainWindow();
    auxFrame.setVisible(false);
    JPanel auxPan = new JPanel();
    auxPan.setLayout(new BorderLayout());
    // Adding the frame's menu bar and content pane to this panel reparents them, because a Swing
    // component has only one parent; the hidden frame is left without them.
    auxPan.add(auxFrame.getJMenuBar(),BorderLayout.NORTH);
    auxPan.add(auxFrame.getContentPane(),BorderLayout.CENTER);
    CUtil.setAppMainRoot(auxPan);
    return auxPan; 
  } 

  public void doFinishApplet() throws Exception { 
  }

  public CApp getDataApp() { 
    return dataApp;
  }
  
  

}
