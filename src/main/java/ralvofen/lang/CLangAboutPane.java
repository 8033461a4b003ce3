/*
 * Window content that lists each interface language with its native name, translation percentage
 * and translator team, one row per language in a scrollable single-column grid. The constructor
 * fills panLangs in display order before initLayout adds the rows, and createWin wraps a new pane
 * in a CWindow.
 */
package ralvofen.lang;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import tgui.lang.CLang;
import tgui.lang.CLangUtil;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.util.CFonts;

//Tabla de traduccion de los idiomas---------------------------------------------

public class CLangAboutPane extends CTitledPane
{
  /**
   * clase CInfoLangSubpane
   */
  private class CInfoLangSubpane extends JPanel
  {
    JLabel labName = new JLabel();
    JLabel labPerc = new JLabel();
    JLabel labTran = new JLabel();

    /**
     * The name sits on the left with the percentage beside it, aligned to the bottom, and the team
     * is indented on a line below.
     */
    CInfoLangSubpane(int inLang)
    {
      labName.setFont(CFonts.SERIF_11_BOLD);
      labName.setText(CLangUtil.getNameNative(inLang));
      labPerc.setFont(CFonts.SANS_9);
      labPerc.setText(CLang.getPar(CLangManagerSwing.getPercentage(inLang)));
      labPerc.setVerticalAlignment(SwingConstants.BOTTOM);

      labTran.setFont(CFonts.SANS_9);
      labTran.setText("   "+CLangUtil.getTeam(inLang));


      setLayout(new BorderLayout(10,0));
      add(labName, BorderLayout.WEST);
      add(labPerc, BorderLayout.CENTER);
      add(labTran, BorderLayout.SOUTH);
    }
  };

  /**
   * Ten slots for language codes 1 to 10, indexed by display order rather than by code.
   */
  private CInfoLangSubpane[] panLangs = new CInfoLangSubpane[10];


  public static void createWin(Component inParent)
  {
    CLangAboutPane auxPan = new CLangAboutPane();
    CWindow.createWin(inParent, auxPan, null, 2, true);
  }

  public CLangAboutPane()
  {
    for(int i=0;i<panLangs.length;i++)
    {
      // Language code i+1 goes to the slot that CLangUtil.getLangOrder returns, so that mapping
      // must give indexes 0 to 9 once each, or a slot stays empty when initLayout adds the rows.
      panLangs[CLangUtil.getLangOrder(i+1)] = new CInfoLangSubpane(i+1);
    }
    initLayout();
    setLanguage();
  }

  private void initLayout()
  {
    JPanel auxPan = new JPanel(new GridLayout(0,1));
    auxPan.setBorder(CAwtUtil.BORDER_EMPTY5);

    JScrollPane auxScroll = new JScrollPane(auxPan);

    setLayout(new GridLayout(0,1));
    for(int i=0;i<panLangs.length;i++)
    {
      auxPan.add(panLangs[i]);
    }
    setLayout(new BorderLayout());
    // The list scrolls once it grows taller than this 250x200 area.
    auxScroll.setPreferredSize(new Dimension(250,200));
    add(auxScroll, BorderLayout.CENTER);
  }

  public void setLanguage()
  {
    setName(CLang.lang);
  }
}
