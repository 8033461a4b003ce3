/*
 * Edits two CReglaSketch rules in a panel with one titled column per rule, each with a log choice,
 * min and max fields with unit labels, and an auto button. createWin builds the panel and hands it
 * to CWindow. The constructor copies each rule's values into its controls, then setLanguage fills
 * in the texts and initLayout arranges the columns. actionCWindow writes the fields back through
 * setRegla and can close the window. actionPerformed fills min and max automatically for the auto
 * buttons and turns text field events into apply or close requests.
 */
package ralvofen.awt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import tgui.gui.CPoint;
import tgui.gui.CReglaGuiUtil;
import tgui.gui.CReglaSketch;
import tgui.lang.CLang;

import ralvofen.button.CButton;
import ralvofen.menu.CComboBox;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;

/*************************************************************
 CReglasConfigPane: panel que maneja las propiedades
 de las reglas.
 *************************************************************/
public class CReglasConfigPane extends JPanel implements CWindow.CWindowActionListener, ActionListener {
  /**
   * Each array below is built with exactly two inline elements, so this count and those
   * initializers must change together; index 0 holds the Y rule and index 1 the X rule.
   */
  private static final int NUMREGLAS = 2;
  private CReglaSketch[] dataRegla = new CReglaSketch[NUMREGLAS];
  private CTitledPane[] panRegla = new CTitledPane[] {new CTitledPane(), new CTitledPane()};
  private CLabel[]    labLog = new CLabel[] {new CLabel(4), new CLabel(4)};
  private CComboBox[] cbxLog = new CComboBox[] {new CComboBox(null, CReglaGuiUtil.getMenuLog()), new CComboBox(null, CReglaGuiUtil.getMenuLog())};
  private CLabel[]     labMin = new CLabel[] {new CLabel(4), new CLabel(4)};
  /**
   * The text fields and auto buttons are built with this panel as listener, which routes their
   * events to actionPerformed.
   */
  private CTextField[] txtMin = new CTextField[] {new CTextField(this), new CTextField(this)};
  private CLabel[]     udsMin = new CLabel[] {new CLabel(2), new CLabel(2)};
  private CLabel[]     labMax = new CLabel[] {new CLabel(4), new CLabel(4)};
  private CTextField[] txtMax = new CTextField[] {new CTextField(this), new CTextField(this)};
  private CLabel[]     udsMax = new CLabel[] {new CLabel(2), new CLabel(2)};
  private CButton[]   butAuto = new CButton[] {new CButton(this), new CButton(this)};

/*************************************************************
 createWin: crea y muestra la ventana con el panel.
 */
  public static void createWin(Component inOwner, CReglaSketch inReglaX, CReglaSketch inReglaY) {
    CReglasConfigPane auxPan = new CReglasConfigPane(inReglaX, inReglaY);
    // The same panel is passed as content and as window action listener, so CWindow reports apply
    // and close through actionCWindow.
    CWindow.createWin(inOwner, auxPan, auxPan, 6, true);
  }

/*************************************************************
 CReglasConfigPane: constructor completo.
 */
  public CReglasConfigPane(CReglaSketch inReglaX, CReglaSketch inReglaY) {
    super();
    // inicializa datos asociados a cada regla.
    for (int i=0; i<NUMREGLAS; i++) {
      // Putting Y at index 0 means the Y column is added to the left of X by the one-row grid in
      // initLayout, and Y is applied first.
      dataRegla[i] = i==0?inReglaY:inReglaX;
      // Code 1 stands for log and 0 for linear; actionCWindow reads the same code back when
      // applying.
      cbxLog[i].setSelectedCode(dataRegla[i].getLog()?1:0);
      cbxLog[i].setEnabled(dataRegla[i].isLogEnabled());
      txtMin[i].setText(dataRegla[i].getMinRegla());
      udsMin[i].setTextStr(dataRegla[i].getUnidades());
      txtMax[i].setText(dataRegla[i].getMaxRegla());
      udsMax[i].setTextStr(dataRegla[i].getUnidades());
    }
    // inicializa y muestra la ventana.
    setLanguage();
    // setLanguage runs before initLayout, so panel titles and labels are filled and the
    // getNameShort check in initLayout runs after each rule's own setLanguage.
    initLayout();
  }

/*************************************************************
 actionCWindow: aplica al sketch  los datos del panel.
 */
  public void actionCWindow(boolean inApply, boolean inClose) {
    // Ignores the request unless this panel is the window's main pane.
    if (!CWindow.isMainPane(this)) return;
    boolean auxError = false;
    // setRegla returns true on failure, and the loop stops at the first failing rule, so if Y
    // fails then X is left unchanged.
    if (inApply) for (int i=0; !auxError && i<NUMREGLAS; i++) {
      auxError = dataRegla[i].setRegla(txtMin[i].getDouble(), txtMax[i].getDouble(), cbxLog[i].getSelectedCode()==1);
    }
    // Closes only when nothing failed; with inApply false auxError stays false, so a close without
    // apply always disposes.
    if (inClose && !auxError) CWindow.disposeIfMainPane(this);
  }

/*************************************************************
 actionPerformed: calcula los límites automáticos o aplica y
 cierra según la acción de los campos de texto.
 */
  public void actionPerformed(ActionEvent inEvent) {
    Object auxObj = inEvent.getSource();
    for (int i=0; i<NUMREGLAS; i++) {
      if (auxObj==butAuto[i]) {
        // A null result leaves both fields as they are.
        CPoint auxMinMax = dataRegla[i].getMinMaxData(null);
        if (auxMinMax==null) break;
        // For non-empty data the helper gets the current log choice and the raw min and max, and
        // auxMinMax is passed as its output; for empty data the raw values are shown unchanged.
        if (!dataRegla[i].isDataEmpty(-1)) CReglaGuiUtil.getMinMaxAuto(dataRegla[i],
          cbxLog[i].getSelectedIndex()==1, auxMinMax.x, auxMinMax.y, auxMinMax);
        txtMin[i].setText(auxMinMax.x);
        txtMax[i].setText(auxMinMax.y);
        break;
      } else if (auxObj==txtMin[i] || auxObj==txtMax[i]) {
        // Event ID 10 applies and closes, ID 3 closes without applying, and any other ID does
        // nothing.
        switch (inEvent.getID()) {
          case 10: actionCWindow(true, true); break;
          case 3: actionCWindow(false, true); break;
        }
        break;
      }
    }
  }

/*************************************************************
 setLanguage: setea el idioma del GUI y los datos de las
 reglas.
 */
  public void setLanguage() {
    setName(CLang.escalas);
    CWindow.setLanguageIfMainPane(this);
    for (int i=0; i<NUMREGLAS; i++) {
      dataRegla[i].setLanguage();
      // Each rule's short name becomes the border title of its panel.
      panRegla[i].setName(dataRegla[i].getNameShort());
      labLog[i].setTextStr(CLang.tipo);
      cbxLog[i].setLanguage(CReglaGuiUtil.getMenuLog());
      labMin[i].setTextStr(CLang.min);
      udsMin[i].setTextStr(dataRegla[i].getUnidades());
      labMax[i].setTextStr(CLang.max);
      udsMax[i].setTextStr(dataRegla[i].getUnidades());
      butAuto[i].setText(CLang.autoShort);
    }
  }

/*************************************************************
 initLayout: genera el layout.
 */
  public void initLayout() {
    setLayout (new GridLayout (1, 0));
    for (int i=0; i<NUMREGLAS; i++) {
    // crea los paneles izquierdo, central y derecho
      JPanel auxPanWest   = new JPanel (new GridLayout (0, 1, 2, 2));
      JPanel auxPanCenter = new JPanel (new GridLayout (0, 1, 2, 2));
      JPanel auxPanEast   = new JPanel (new GridLayout (0, 1, 2, 2));
      
      auxPanWest.add(labLog[i]);
      auxPanCenter.add(cbxLog[i]);
      auxPanEast.add(new JPanel());
      auxPanWest.add(labMin[i]);
      auxPanCenter.add(txtMin[i]);
      auxPanEast.add(udsMin[i]);
      auxPanWest.add(labMax[i]);
      auxPanCenter.add(txtMax[i]);
      auxPanEast.add(udsMax[i]);
      
      panRegla[i].setLayout (new BorderLayout (2, 2));
      panRegla[i].add (auxPanWest, BorderLayout.WEST);
      panRegla[i].add (auxPanCenter, BorderLayout.CENTER);
      panRegla[i].add (auxPanEast, BorderLayout.EAST);
    
      JPanel auxPanBut = new JPanel(new BorderLayout());
      auxPanBut.setBorder(CAwtUtil.BORDER_EMPTY2);
      auxPanBut.add(butAuto[i], BorderLayout.EAST);
      panRegla[i].add (auxPanBut, BorderLayout.SOUTH);

      // A rule with an empty short name gets no column, so the grid then holds a single column.
      if (!"".equals(dataRegla[i].getNameShort())) add(panRegla[i]);
    }
  }

}//class
