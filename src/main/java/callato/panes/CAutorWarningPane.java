/*
 * Shows a boxed message with an icon and decides which of four labels appear from the exercise
 * data. In answered-warning mode, chosen at construction, the pane appears when the user is not
 * the author, or when the author's draw is already done. In the other mode it appears only for an
 * author whose draw is not done yet. setDataEjer recomputes visibility and then setLanguage
 * rewrites the texts, including the stored draw number.
 */
package callato.panes;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import callato.model.CMeEjerData;

import tgui.lang.CEvalLang;

import ralvofen.image.CImageFiles;
import ralvofen.text.CLabelError;

@SuppressWarnings("serial")
public class CAutorWarningPane
  extends
    JPanel
  {
  /**
   * Fixed by the constructor. It selects both the icon and the visibility rule used in
   * setDataEjer.
   */
  private boolean                         isWarningAnswered = true;
  /**
   * Holds -1 while there is no data. It is shown inside the first draw-done label.
   */
  private int                             dataNumSorteo = -1;
  private JLabel                          labIcon = new JLabel();
  private JLabel                          labNotAnswered = new JLabel();
  private JLabel                          labUserNotAutor = new JLabel();
  private JLabel                          labSorteoDone1 = new JLabel();
  private JLabel                          labSorteoDone2 = new JLabel();

  public CAutorWarningPane(boolean inWarningAnswered) {
    isWarningAnswered = inWarningAnswered;
    labIcon.setIcon(isWarningAnswered?CImageFiles.checkWarning:CImageFiles.menu_info);
    GridBagConstraints auxCons = new GridBagConstraints();
    auxCons.fill = GridBagConstraints.BOTH;
      auxCons.weightx = 1;
      auxCons.weighty = 1;
      auxCons.gridwidth = GridBagConstraints.REMAINDER;
    JPanel auxPan = new JPanel(new GridBagLayout());
    auxPan.setOpaque(false);
    auxPan.add(labNotAnswered,auxCons);
    auxPan.add(labUserNotAutor,auxCons);
    auxPan.add(labSorteoDone1,auxCons);
    auxPan.add(labSorteoDone2,auxCons);
    JPanel auxError = new JPanel(new BorderLayout(5,5));
    CLabelError.doSetLook(auxError,true,false);
    auxError.add(labIcon,BorderLayout.WEST);
    auxError.add(auxPan,BorderLayout.CENTER);
    // The outer grid bag with zero weights and no fill keeps the message box at its preferred
    // size, centred.
    setLayout(new GridBagLayout());
    auxCons = new GridBagConstraints();
      auxCons.anchor = GridBagConstraints.CENTER;
      auxCons.fill = GridBagConstraints.NONE;
      auxCons.weightx = 0;
      auxCons.weighty = 0;
    add(auxError,auxCons);
    setLanguage();
    }

  /**
   * Left empty, so calls to enable or disable this pane change nothing.
   */
  public void setEnabled(boolean inEnabled) {}

  public void setDataEjer(CMeEjerData inEjerData) {
    boolean auxUserAutor;
    boolean auxSorteoDone;
    // Null data counts as a non-author with no draw. In answered mode only labUserNotAutor shows
    // and the pane is visible; in the other mode the pane is hidden.
    if (inEjerData==null) {
      auxUserAutor = false;
      auxSorteoDone = false;
      dataNumSorteo = -1;
    } else {
      auxUserAutor = inEjerData.getProf().isUserAutor();
      auxSorteoDone = inEjerData.getConfig().isSorteoDone();
      dataNumSorteo = inEjerData.getConfig().getSorteoNumero();
      }
    labNotAnswered.setVisible(!isWarningAnswered && !auxSorteoDone);
    labUserNotAutor.setVisible(isWarningAnswered && !auxUserAutor);
    labSorteoDone1.setVisible(isWarningAnswered && auxUserAutor && auxSorteoDone);
    labSorteoDone2.setVisible(isWarningAnswered && auxUserAutor && auxSorteoDone);
    if (isWarningAnswered) {
      // For example, an author with a done draw sees the pane with both draw-done labels, while a
      // non-author sees only the not-author label.
      setVisible(!auxUserAutor || (auxUserAutor && auxSorteoDone));
    } else {
      setVisible(auxUserAutor && !auxSorteoDone);
      }
    // Runs again so the label text reflects the new dataNumSorteo.
    setLanguage();
    }

  public void setLanguage() {
    labNotAnswered.setText(CEvalLang.ejerAnsweredNot+".");
    labUserNotAutor.setText(CEvalLang.ejerAutorAllowed+".");
    labSorteoDone1.setText(CEvalLang.ejerAnswered+CEvalLang.getPar(CEvalLang.ejerVariante+": "+dataNumSorteo,false)+".");
    labSorteoDone2.setText(CEvalLang.ejerAnsweredInfo+".");
    }
  }
