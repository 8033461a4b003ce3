/*
 * Shows an undecorated splash frame whose background is an image, with license lines at the top
 * and, at the bottom, a help line, an init label, a language chooser and an OK button.
 * createCSplashWin starts the app through CSplashApp.initApp. It starts the app at once when
 * running as an applet or when the init data already holds a language. Otherwise it waits for OK,
 * which stores the chosen language in the shared CAppInitData before starting the app. Changing
 * the chooser relabels the splash in the selected language through setLanguage.
 */
package ralvofen.awt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import tgui.lang.CLang;

import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.lang.CLangChooserPane;
import ralvofen.lang.CLangManagerSwing;
import ralvofen.text.CLabel;
import ralvofen.user.CLicen;
import ralvofen.util.CAppInitData;
import ralvofen.util.CFonts;
import ralvofen.util.CUtil;

/*************************************************************
 CSplashPane: panel de background de la ventana de inicio que
 permite elegir idioma.
 */

public class CSplashPane extends JLabel implements ActionListener {
  /**
   * Kept from construction so the OK handler can call back the app with the same init data.
   */
  private CSplashApp dataApp;
  private CAppInitData dataInit;
  private JPanel panHeader = new JPanel();
    private CLabel labLicen1 = new CLabel(4);
    private CLabel labLicen2 = new CLabel(4);
  private JPanel panFooter = new JPanel();
    private CLabel labInfoHelp = new CLabel(CImageFiles.menu_info);
    private CLabel labInfoInit = new CLabel(2);
    private JPanel panButts = new JPanel();
      private CLangChooserPane langChooser = new CLangChooserPane(this);
      private CButton butOk = new CButton(this);

  /**
   * initApp gets the splash component, or null in the applet case, and a flag that is true only
   * when the user confirmed a language with OK.
   */
  public interface CSplashApp {
    public void initApp(Component inSplash, boolean inNew, CAppInitData inInit);
  }

/*************************************************************
 createCSplashWin: crea la ventana de Splash según sea el caso
 (applet o no applet) y desde adentro lanza la creación de la
 app.
 */
  public static void createCSplashWin(final CSplashApp inApp, final CAppInitData inInit,
    List<Image> inIconsWin, ImageIcon inImageBackground) {
    // In an applet no splash is shown, and the app starts at once without a splash component.
    if (CUtil.isApplet()) inApp.initApp(null, false, inInit);
    else {
      // Prepara y muestra la ventana de Splash.
      CSplashPane auxSplash = new CSplashPane(inApp, inInit, inImageBackground);
      final JFrame auxFrame = new JFrame("TermoGraf");
      auxFrame.setContentPane(auxSplash);
      auxFrame.setIconImages(inIconsWin);
      auxFrame.setUndecorated(true);
      auxFrame.pack();
      auxFrame.setLocationRelativeTo(null);
      auxFrame.setResizable(false);
      auxFrame.setVisible(true);
      // The frame is registered as the app's main root after it is shown.
      CUtil.setAppMainRoot(auxFrame);
      // With a language already stored, the app starts right away on the visible splash; otherwise
      // it waits for OK in actionPerformed.
      if (inInit.dataLang>=0) inApp.initApp(auxSplash, false, inInit);
    }
  }

/*************************************************************
 CSplashPane: constructor completo.
 */
  private CSplashPane(CSplashApp inApp, CAppInitData inInit, ImageIcon inBackground) {
    dataApp = inApp;
    dataInit = inInit;
    setBackground(Color.white);
    setIcon(inBackground);
    CUtil.setInitLabel(labInfoInit, false);
    if (dataInit.dataLang<0) {
      int auxLang = CLangManagerSwing.getLanguage();
      // With no stored language, the chooser starts on the manager's current language, or on 1
      // when that is negative.
      langChooser.setDataLang(auxLang<0?1:auxLang);
    } else {
      // A stored language needs no choice, so the chooser, the OK button and the help line are
      // hidden.
      panButts.setVisible(false);
      labInfoHelp.setVisible(false);
      langChooser.setDataLang(dataInit.dataLang);
    }
    initLayout();
  }

/*************************************************************
 actionPerformed: cambia el idioma o lanza la app al aceptar.
 */
  public void actionPerformed(ActionEvent inEvent) {
    Object auxObj = inEvent.getSource();
    if (auxObj==langChooser) setLanguage();
    else if (auxObj==butOk) {
      // The chosen language is written into the shared init data before initApp, so the app
      // receives it; inNew is true only on this path.
      dataInit.dataLang = langChooser.getDataLang();
      dataApp.initApp(this, true, dataInit);
    }
  }

/*************************************************************
 initLayout: genera el layout.
 */
  private void initLayout() {
    setBorder(CAwtUtil.BORDER_RAISEDLOWEREDDARK);
    butOk.setRequestFocusEnabled(true);
    labInfoHelp.setFont(CFonts.PRESENT_MED);
    labInfoInit.setFont(CFonts.PRESENT_MED);
    labLicen1.setFont(CFonts.PRESENT_MAX);
    labLicen2.setFont(CFonts.PRESENT_MAX);
    panHeader.setBorder(CAwtUtil.BORDER_EMPTY5);
    panHeader.setLayout(new GridLayout(2, 1));
    // The header, button and footer panels are non-opaque, so the label's background icon shows
    // through around them.
    panHeader.setOpaque(false);
      panHeader.add(labLicen1);
      panHeader.add(labLicen2);
    panButts.setLayout(new BorderLayout(5, 5));
    panButts.setOpaque(false);
      panButts.add(langChooser, BorderLayout.CENTER);
      panButts.add(butOk, BorderLayout.EAST);
    panFooter.setBorder(CAwtUtil.BORDER_EMPTY5);
    panFooter.setLayout(new BorderLayout(5, 5));
    panFooter.setOpaque(false);
      // The footer puts the help text on top, the init label in the middle, and the chooser with
      // OK on the right.
      panFooter.add(labInfoHelp, BorderLayout.NORTH);
      panFooter.add(labInfoInit, BorderLayout.CENTER);
      panFooter.add(panButts, BorderLayout.EAST);
    setLayout(new BorderLayout());
    add(panHeader, BorderLayout.NORTH);
    add(panFooter, BorderLayout.SOUTH);
  }

/*************************************************************
 setLanguage: setea el idioma actual.
 */
  private void setLanguage() {
    // Applies the chooser's language globally first, then rewrites the help text, the OK label and
    // the two license lines from CLang and CLicen.
    CLangManagerSwing.setLanguage(langChooser.getDataLang());
    labInfoHelp.setTextStr(CLang.getXY(CLang.iniciandoHelp,
        CLang.getCom2(CLang.butHelp), "TermoGraf", false, true));
    butOk.setText(CLang.butAceptar);
    CLicen auxLicen = CLicen.getLicen();
    labLicen1.setTextStr(auxLicen.getUniv());
    labLicen2.setTextStr(auxLicen.getDepto());
  }

}
