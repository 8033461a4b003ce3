/*
 * Builds a dialog panel that assembles one image from the components of one of two printable data
 * groups, previews it, and lets the user copy, save or print it. createWin checks both getters and
 * opens the panel in a window. The constructor loads the data, lays out and labels the controls,
 * then calls doUpdateImage, which rebuilds dataImg2print from the radio and checkbox state.
 * Checkbox and radio-group events trigger that rebuild, while copy, save and print all read the
 * same field. print renders it as a single page, shrunk to fit inside a 5 point margin.
 */
package fensavio.paneaux;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import fensavio.lang.CTgrafLang;
import fensavio.mainwin.TermoGrafWin;
import fensavio.util.CTgClip;

import tgui.lang.CLang;
import tgui.util.CDebugUtil;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CProgressPane;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.button.CButtonGroup;
import ralvofen.button.CRadioButton;
import ralvofen.image.CImageUtil;
import ralvofen.image.CImageWholePane;
import ralvofen.util.CFonts;
import ralvofen.util.CPrintableData;

/**
 * The panel for image printing, saving and copying.
 */
public class CPrintPane extends JPanel implements ActionListener, ItemListener, Printable {
  /**
   * Static, so every panel shares it: doLayout overwrites it with the current preview size, and
   * the next panel built uses that size as its preferred preview size.
   */
  private static Dimension dimPreview = new Dimension(500, 400);

  /**
   * The group receives this panel as listener; actionPerformed treats an event whose source is the
   * group as a change of selected window and rebuilds the image.
   */
  private CButtonGroup radGroup = new CButtonGroup(this);
  /** The image to use with the print. */
  private BufferedImage dataImg2print = null;
  /** MainWin data of components. */
  private CPrintableData dataMain;
  /** TableWin data of components. */
  private CPrintableData dataTable;

  private CTitledPane panSelect = new CTitledPane();
  private CRadioButton radMainWin = new CRadioButton(radGroup, -1, true);
  private JCheckBox chkMain0 = new JCheckBox();
  private JCheckBox chkMain1 = new JCheckBox();
  private JCheckBox chkMain2 = new JCheckBox();
  private CRadioButton radTableWin = new CRadioButton(radGroup, -1, false);
  private JCheckBox chkTable0 = new JCheckBox();
  private JCheckBox chkTable1 = new JCheckBox();
  private JCheckBox chkTable2 = new JCheckBox();

  private CTitledPane panOptions = new CTitledPane();
  /**
   * The three-argument constructor with true starts frame, background and maximize options
   * checked.
   */
  private JCheckBox chkOptFrame =  new JCheckBox(null, null, true);
  private JCheckBox chkOptBack =  new JCheckBox(null, null, true);
  private JCheckBox chkOptMaxim =  new JCheckBox(null, null, true);

  private CImageWholePane panPreview = new CImageWholePane(CAwtUtil.BORDER_LOWERED, 10);
  private CButton butCopy = new CButton(this);
  private CButton butSave = new CButton(this);
  private CButton butPrint = new CButton(this);
  private CButton butCancel = new CButton(this);

  /**
   * Both getters are dereferenced in setDataPrint, so if either is null only a debug trace is
   * printed and no window is opened.
   */
  public static void createWin(Component inOwner, CPrintableData.CPrintableGetter inMainGetter,
      CPrintableData.CPrintableGetter inTableGetter) {
    if ((inMainGetter == null) || (inTableGetter == null))
      CDebugUtil.printMethod(null, 3, true);
    else {
      CPrintPane auxPan = new CPrintPane(inMainGetter, inTableGetter);
      CWindow.createWin(inOwner, auxPan, null, 1, true);
    }
  }

  /**
   * Data must be loaded before setLanguage and doUpdateImage, since both read dataMain and
   * dataTable; setText calls do not fire action events, so registering listeners first causes no
   * early rebuilds.
   */
  public CPrintPane(CPrintableData.CPrintableGetter inMainGetter, CPrintableData.CPrintableGetter inTableGetter) {
    // listeners
    chkMain0.addActionListener(this);
    chkMain1.addActionListener(this);
    chkMain2.addActionListener(this);
    chkTable0.addActionListener(this);
    chkTable1.addActionListener(this);
    chkTable2.addActionListener(this);
    chkOptFrame.addActionListener(this);
    chkOptBack.addActionListener(this);
    chkOptMaxim.addActionListener(this);
    // data
    setDataPrint(inMainGetter, inTableGetter);
    // inits
    panPreview.setShowMaximizar(chkOptMaxim.isSelected());
    //adjuntar componentes
    initLayout();
    // language
    setLanguage();
    // inits...
    doUpdateImage();
  }

  /**
   * Table checkboxes whose label comes out empty are hidden, and setDataLanguage writes empty
   * labels when the table data is null; main checkboxes are never hidden, and a hidden box is not
   * shown again by a later call.
   */
  public void setDataPrint(CPrintableData.CPrintableGetter inMainGetter, CPrintableData.CPrintableGetter inTableGetter) {
    dataMain = inMainGetter.getCPrintable();
    dataTable = inTableGetter.getCPrintable();
    setDataLanguage();
    if ("".equals(chkTable0.getText()))
      chkTable0.setVisible(false);
    if ("".equals(chkTable1.getText()))
      chkTable1.setVisible(false);
    if ("".equals(chkTable2.getText()))
      chkTable2.setVisible(false);
  } // setDataPrint

  @Override
  public void doLayout() {
    super.doLayout();
    // Records the preview's real size after each layout into the shared static dimension.
    dimPreview.setSize(panPreview.getSize());
  }

  private void initLayout() {
    panPreview.setPreferredSize(dimPreview);
    // panSelect
    CFonts.setBold(radMainWin);
    CFonts.setBold(radTableWin);
    panSelect.setLayout(new GridBagLayout());
    GridBagConstraints auxCons = new GridBagConstraints();
    // REMAINDER puts each control on its own row; the radio buttons use zero insets and their
    // checkboxes the left-20 insets, so each group's checkboxes are indented under its radio
    // button.
    auxCons.anchor = GridBagConstraints.NORTH;
    auxCons.fill = GridBagConstraints.HORIZONTAL;
    auxCons.weighty = 0.0f;
    auxCons.weightx = 0.0f;
    auxCons.gridwidth = GridBagConstraints.REMAINDER;
    auxCons.insets = CAwtUtil.INSETS_0;
    panSelect.add(radMainWin, auxCons);
    auxCons.insets = CAwtUtil.INSETS_0_L20;
    panSelect.add(chkMain0, auxCons);
    panSelect.add(chkMain1, auxCons);
    panSelect.add(chkMain2, auxCons);
    auxCons.insets = CAwtUtil.INSETS_0;
    panSelect.add(radTableWin, auxCons);
    auxCons.insets = CAwtUtil.INSETS_0_L20;
    panSelect.add(chkTable0, auxCons);
    panSelect.add(chkTable1, auxCons);
    panSelect.add(chkTable2, auxCons);
    auxCons.weighty = 1.0f;
    // panOptions
    panOptions.setLayout(new GridLayout(0, 1));
    panOptions.add(chkOptFrame);
    panOptions.add(chkOptBack);
    panOptions.add(chkOptMaxim);
    // panWest
    JPanel auxPanWest = new JPanel(new GridBagLayout());
    auxCons.gridwidth = GridBagConstraints.REMAINDER;
    auxCons.insets = CAwtUtil.INSETS_0;
    auxCons.weighty = 0.0f;
    auxPanWest.add(panSelect, auxCons);
    auxPanWest.add(panOptions, auxCons);
    auxCons.weighty = 1.0f;
    // This empty panel takes all extra vertical weight, so the select and options panes stay
    // packed at the top of the west column.
    auxPanWest.add(new JPanel(), auxCons);
    // butsSouth
    JPanel auxPanButtsGrid = new JPanel(new GridLayout(1, 3, 5, 5));
    auxPanButtsGrid.add(butCopy);
    auxPanButtsGrid.add(butSave);
    auxPanButtsGrid.add(butPrint);
    auxPanButtsGrid.add(butCancel);
    JPanel auxPanButts = new JPanel(new FlowLayout(FlowLayout.CENTER));
    auxPanButts.add(auxPanButtsGrid);
    // JFrame
    setLayout(new BorderLayout(10, 10));
    add(auxPanWest, BorderLayout.WEST);
    add(panPreview, BorderLayout.CENTER);
    add(auxPanButts, BorderLayout.SOUTH);
  } // initLayout

  /**
   * All fixed texts come from the language classes; it ends with setDataLanguage so the group and
   * component labels are refreshed too.
   */
  public void setLanguage() {
    setName(CLang.butPrint + "/" + CLang.imageSave);
    CWindow.setLanguageIfMainPane(this);
    panSelect.setName(CLang.image);
    panOptions.setName(CLang.butOptions);
    chkOptFrame.setText(CLang.frame);
    chkOptBack.setText(CLang.background);
    chkOptMaxim.setText(CLang.butPreview + ": " + CTgrafLang.menuWinMaxim);
    butCopy.setText(CLang.butCopy);
    butSave.setText(CLang.butSave);
    butPrint.setText(CLang.butPrint);
    butCancel.setText(CLang.butExit);
    setDataLanguage();
  } // setLanguage

  /**
   * A null data group gets empty labels on its radio button and all three checkboxes, which
   * setDataPrint then uses to hide the table checkboxes.
   */
  private void setDataLanguage() {
    if (dataMain == null) {
      radMainWin.setText("");
      chkMain0.setText("");
      chkMain1.setText("");
      chkMain2.setText("");
    } else {
      radMainWin.setText(dataMain.getNameGroup());
      chkMain0.setText(dataMain.getNameComponent(0));
      chkMain1.setText(dataMain.getNameComponent(1));
      chkMain2.setText(dataMain.getNameComponent(2));
    }
    if (dataTable == null) {
      radTableWin.setText("");
      chkTable0.setText("");
      chkTable1.setText("");
      chkTable2.setText("");
    } else {
      radTableWin.setText(dataTable.getNameGroup());
      chkTable0.setText(dataTable.getNameComponent(0));
      chkTable1.setText(dataTable.getNameComponent(1));
      chkTable2.setText(dataTable.getNameComponent(2));
    }
  } // setDataLanguage

  @Override
  public void itemStateChanged(ItemEvent e) {
    Object who = e.getSource();
    if (who == radMainWin || who == radTableWin) {
      // A radio switch fires an event for the button losing selection too; only the newly selected
      // one passes, so the image is rebuilt once.
      if (!((CRadioButton) who).isSelected()) return;
      doUpdateImage();
    }
  } //itemStateChanged

  @Override
  public void actionPerformed(ActionEvent e) {
    Object who = e.getSource();
    if ((who == radGroup) ||
        (who == chkMain0) || (who == chkMain1) || (who == chkMain2) ||
        (who == chkTable0) || (who == chkTable1) || (who == chkTable2) ||
        (who == chkOptFrame) || (who == chkOptBack))
      doUpdateImage();
    else if (who == chkOptMaxim) {
      // The maximize option only changes how the preview is shown and does not rebuild the image.
      panPreview.setShowMaximizar(chkOptMaxim.isSelected());
    } else if (who == butCopy) {
      // The confirmation window appears only when the copy helper returns a non-null result.
      if (CTgClip.doCopy(dataImg2print, this, true) != null)
        CProgressPane.createWin(this, 1,
            CLang.imageCopy + CLang.getPar(CLang.butClipboard, false) + ": " + CLang.actionDone, -1L);
    } else if (who == butSave) {
      // The suggested file name is the current document name followed by " - " and the selected
      // group's label.
      String auxName = TermoGrafWin.getFileManager().getFileName();
      if (radMainWin.isSelected())
        auxName += " - " + radMainWin.getText();
      else if (radTableWin.isSelected())
        auxName += " - " + radTableWin.getText();
      CImageUtil.saveImage(this, dataImg2print, auxName);
    } else if (who == butPrint)
      printImage();
    else if (who == butCancel) CWindow.tryCloseIfMainPane(this);
  } //actionPerformed

  /**
   * Rebuilds dataImg2print from the selected group and its checked components, then refreshes
   * preview and button states.
   */
  private void doUpdateImage() {
    int auxW = 0;
    int auxH = 0;
    BufferedImage auxImg1 = null;
    BufferedImage auxImg2 = null;
    BufferedImage auxImg3 = null;
    // enable check boxes
    boolean auxIsMainWin = radMainWin.isSelected();
    // Only the selected group's checkboxes stay enabled; the other group's keep their checked
    // state but are ignored.
    chkMain0.setEnabled(auxIsMainWin);
    chkMain1.setEnabled(auxIsMainWin);
    chkMain2.setEnabled(auxIsMainWin);
    chkTable0.setEnabled(!auxIsMainWin);
    chkTable1.setEnabled(!auxIsMainWin);
    chkTable2.setEnabled(!auxIsMainWin);
    // only MainWin or TableWin images
    int auxFrame = (chkOptFrame.isSelected() ? 1 : 0);
    boolean auxBack = chkOptBack.isSelected();
    if (auxIsMainWin) { // MainWin
      // Components 1 and 0 are alternatives: if both are checked only component 1 is used, e.g.
      // checking 0 and 2 with 1 off joins component 0 with component 2.
      if ((dataMain != null) && chkMain1.isSelected())
        auxImg1 = dataMain.getImage(1, auxFrame, auxBack);
      else if ((dataMain != null) && chkMain0.isSelected())
        auxImg1 = dataMain.getImage(0, auxFrame, auxBack);
      if ((dataMain != null) && chkMain2.isSelected())
        auxImg2 = dataMain.getImage(2, auxFrame, auxBack);
      // draw data
      if ((auxImg1 != null) && (auxImg2 != null))
        dataImg2print = CImageUtil.getImage(auxImg1, auxImg2, true, -1);
      else if (auxImg1 != null)
        dataImg2print = CImageUtil.getImage(auxImg1);
      else if (auxImg2 != null)
        dataImg2print = CImageUtil.getImage(auxImg2);
      else
        dataImg2print = null;
    }
    else { // TableWin
      if (chkTable0.isSelected())
        auxImg1 = dataTable.getImage(0, auxFrame, auxBack);
      if (chkTable1.isSelected())
        auxImg2 = dataTable.getImage(1, auxFrame, auxBack);
      if (chkTable2.isSelected())
        auxImg3 = dataTable.getImage(2, auxFrame, auxBack);
      // draw data
      if ((auxImg1 != null) && (auxImg2 != null) && (auxImg3 != null)) {
        // With all three table components checked, components 1 and 2 are joined first with the
        // flag true, and component 0 is then joined to that result with the flag false.
        dataImg2print = CImageUtil.getImage(auxImg2, auxImg3, true, -1);
        dataImg2print = CImageUtil.getImage(auxImg1, dataImg2print, false, -1);
      } else if ((auxImg1 != null) && (auxImg2 != null))
        dataImg2print = CImageUtil.getImage(auxImg1, auxImg2, false, -1);
      else if ((auxImg1 != null) && (auxImg3 != null))
        dataImg2print = CImageUtil.getImage(auxImg1, auxImg3, false, -1);
      else if ((auxImg2 != null) && (auxImg3 != null))
        dataImg2print = CImageUtil.getImage(auxImg2, auxImg3, true, -1);
      else if (auxImg1 != null)
        dataImg2print = CImageUtil.getImage(auxImg1);
      else if (auxImg2 != null)
        dataImg2print = CImageUtil.getImage(auxImg2);
      else if (auxImg3 != null)
        dataImg2print = CImageUtil.getImage(auxImg3);
      else
        dataImg2print = null;
    }
    // refresh output
    panPreview.setIcon(dataImg2print);
    // With no image built, copy, save and print are disabled so they only act on a built image.
    butCopy.setEnabled(dataImg2print != null);
    butSave.setEnabled(dataImg2print != null);
    butPrint.setEnabled(dataImg2print != null);
  } // doUpdateImage

  private void printImage() {
    // The job is named after the main window title, and printing starts only if the user confirms
    // the print dialog.
    PrinterJob auxPrintJob = PrinterJob.getPrinterJob();
    auxPrintJob.setPrintable(this);
    auxPrintJob.setJobName(TermoGrafWin.itself.getTitle());
    if (auxPrintJob.printDialog()) {
      try {
        auxPrintJob.print();
      } catch(Exception ex) {
        // Any failure while printing is reported in an error dialog and its stack trace printed.
        COptionPane.showError(CLang.error + ": " + CLang.butPrint);
        ex.printStackTrace();
      }
    }
  } // printImage

  // Printable
  @Override
  public int print(Graphics g, PageFormat pf, int pi) {
    // una pagina
    if (pi >= 1) return Printable.NO_SUCH_PAGE;
    // Page 0 always exists; with no image or an empty one it is left blank instead of cancelling
    // the job.
    if (dataImg2print == null) return Printable.PAGE_EXISTS;
    int wim = dataImg2print.getWidth(null);
    int him = dataImg2print.getHeight(null);
    if ((wim <= 0) || (him <= 0))
      return Printable.PAGE_EXISTS;
    // borde de 5 puntos
    int x = (int) Math.floor(pf.getImageableX()) + 5;
    int y = (int) Math.floor(pf.getImageableY()) + 5;
    int w = (int) Math.floor(pf.getImageableWidth()) - 10;
    int h = (int) Math.floor(pf.getImageableHeight()) - 10;
    g.setClip(x, y, w, h);
    // Page units are 1/72 inch, so this factor prints at the image's on-screen physical size, e.g.
    // 0.75 at 96 dpi, making an 800x600 image 600x450 points.
    double escala = 72.0 / Toolkit.getDefaultToolkit().getScreenResolution();
    // If that size reaches either printable bound, the scale is reset to fit, with the side whose
    // aspect ratio dominates setting it: 800x600 into 458x700 gives ratios 1.33 against 0.65, so
    // the scale is 458/800 = 0.5725, about 458x343.
    if ((wim * escala >= w) || (him * escala >= h)) {
      double ratioIm = (double) wim / (double) him;
      double ratioPrint = (double) w / (double) h;
      if (ratioIm >= ratioPrint)  // la imagen define el ancho
        escala = (double) w / (double) wim;
      else // la imagen define el alto
        escala = (double) h / (double) him;
    }
    // The image is pre-scaled with smooth filtering, and drawImage is passed the same target size.
    Image im = dataImg2print.getScaledInstance((int)(wim*escala), (int)(him*escala), Image.SCALE_SMOOTH);
    // Offsets center the image in the margin box: in the example x adds 0 and y adds (int)(700 -
    // 343.5) / 2 = 178.
    x += (int) (w - wim * escala) / 2;
    y += (int) (h - him * escala) / 2;
    g.drawImage(im, x, y, (int)(wim*escala), (int)(him*escala), null);
    return Printable.PAGE_EXISTS;
  }

}
