/*
 * Builds the equation editor's Swing layout: a label and field for the equation, a step combo and
 * grouped operator and function buttons. Below these come a tab pane of variable selectors and a
 * checkbox. The pane is its own action and selector listener, and the concrete subclass implements
 * the reactions. Comparison and logical buttons are disabled at setup and again each time the pane
 * is enabled.
 */
package obrovik.calculator.ecuacioneditor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import obrovik.calculator.CCalculatorUtil;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTabbedPane;
import ralvofen.awt.CTitledPane;
import ralvofen.button.CButton;
import ralvofen.text.CTextField;
import ralvofen.util.CFonts;
import ralvofen.util.CUtil;

abstract class CEcuacionEditorPaneView extends CTitledPane
  implements ActionListener, CCalculatorUtil.CCalculatorSelectorListener {

  /**
   * Kept so setLanguage can rebuild the titled name in a new language.
   */
  private String dataTitleEcuac = null;
  
  protected JLabel labEcuac = new JLabel((String)null,SwingConstants.RIGHT);
  protected CTextField txtEcuac = new CTextField(this);
  protected JLabel labScreen = new JLabel((String)null,SwingConstants.RIGHT);
  protected JComboBox<String> cbxScreen  = new JComboBox<String>();
  
  private CTabbedPane panTabSelectors   = new CTabbedPane();
  /**
   * Starts empty so setLanguage, run in the constructor, can loop over it before any selectors are
   * set.
   */
  private CCalculatorUtil.CCalculatorSelector[] panSelectors = new CCalculatorUtil.CCalculatorSelector[0];
  protected JCheckBox chkUnknownVars  = new JCheckBox();

  private JPanel panBut1 = new JPanel();
  private JPanel panBut2 = new JPanel();
  private JPanel panBut3 = new JPanel();
  private JPanel panBut4 = new JPanel();
  private JPanel panBut5 = new JPanel();
  private JPanel panBut6 = new JPanel();

  protected CButton butSum    = new CButton(this,"+");
  protected CButton butRes    = new CButton(this,"-");
  protected CButton butMul    = new CButton(this,"x");
  protected CButton butDiv    = new CButton(this,"/");
  protected CButton butMen    = new CButton(this,"<");
  protected CButton butMay    = new CButton(this,">");
  protected CButton butEqu    = new CButton(this,"=");
  protected CButton butAnd    = new CButton(this,"and");
  protected CButton butOr     = new CButton(this,"or");
  protected CButton butPot    = new CButton(this,"^");
  protected CButton butSqrt   = new CButton(this,"sqrt");
  protected CButton butLog    = new CButton(this,"log");
  protected CButton butLn     = new CButton(this,"ln");
  protected CButton butAbs    = new CButton(this,"abs");
  protected CButton butFloor  = new CButton(this,"rndd");
  protected CButton butRnd    = new CButton(this,"rnd");
  protected CButton butCeil   = new CButton(this,"rndu");
  protected CButton butPar1   = new CButton(this,"(");
  protected CButton butPar2   = new CButton(this,")");
  protected CButton butSin    = new CButton(this,"sin");
  protected CButton butCos    = new CButton(this,"cos");
  protected CButton butTan    = new CButton(this,"tan");
  protected CButton butAsin   = new CButton(this,"asin");
  protected CButton butAcos   = new CButton(this,"acos");
  protected CButton butAtan   = new CButton(this,"atan");

  /**
   * Built after the button fields because field initializers run top to bottom; declared earlier,
   * it would hold nulls.
   */
  protected CButton[] butts = new CButton[] {
    this.butSum,
    this.butRes,
    this.butMul,
    this.butDiv,
    this.butMay,
    this.butMen,
    this.butEqu,
    this.butAnd,
    this.butOr,
    this.butPot,
    this.butSqrt,
    this.butLog,
    this.butLn,
    this.butAbs,
    this.butFloor,
    this.butRnd,
    this.butCeil,
    this.butPar1,
    this.butPar2,
    this.butSin,
    this.butCos,
    this.butTan,
    this.butAsin,
    this.butAcos,
    this.butAtan,
	};
  /**
   * These buttons are kept disabled; setEnabled(true) turns them off again after the superclass
   * enables the pane.
   */
  private CButton[] buttsDisabled = new CButton[] {
    this.butMay, this.butMen, this.butEqu, this.butAnd, this.butOr,
	};


  protected CEcuacionEditorPaneView() {
    super();
    this.cbxScreen.addActionListener(this);
    // Shown only when the application reports the pro version, so otherwise the user cannot toggle
    // unknown-variable tolerance.
    this.chkUnknownVars.setVisible(CUtil.getApp().isVersionPro());
    this.chkUnknownVars.addActionListener(this);
    // Texts and tooltips are set before layout; the title is still null here, so the name is just
    // the editor label.
    this.setLanguage();
    this.initLayout();
    }

  public void setEnabled(boolean inEnabled) {
    super.setEnabled(inEnabled);
    if (inEnabled) {
      for (int i=this.buttsDisabled.length - 1;i>=0;i--)
        this.buttsDisabled[i].setEnabled(false);
      }
    }

  /**
   * A null list clears all selector tabs; the tab pane is hidden whenever there are no selectors.
   */
  protected void setSelectors(ArrayList<CCalculatorUtil.CCalculatorSelector> inSelectors) {
    if (inSelectors != null) {
      this.panSelectors = new CCalculatorUtil.CCalculatorSelector[inSelectors.size()];
      for (int i=0;i<inSelectors.size();i++)
        this.panSelectors[i] = (CCalculatorUtil.CCalculatorSelector)inSelectors.get(i);
      }
    else
      this.panSelectors = new CCalculatorUtil.CCalculatorSelector[0];
    this.panTabSelectors.removeAll();
    this.panTabSelectors.setVisible(this.panSelectors.length > 0);
    for (int i=0;i<this.panSelectors.length;i++) {
      final Component auxComp = this.panSelectors[i].getCalculatorSelectorComponent();
      this.panTabSelectors.addTab(auxComp);
      // Registers this pane, so a checked selector inserts its variable name through
      // actionCCalculatorSelector.
      this.panSelectors[i].addCalculatorSelectorListener(this);
      }
    }

  protected void setEcuacTitle(String inEcuacTitle) {
    this.dataTitleEcuac = inEcuacTitle;
    String auxTitle = CMiscLang.eqEdit_editor;
    if (this.dataTitleEcuac != null)
      auxTitle += ": " + this.dataTitleEcuac;
    // The title is applied as the component name, suffixed with the equation title when one is
    // set.
    this.setName(auxTitle);
  }

  public void setLanguage() {
    this.setEcuacTitle(this.dataTitleEcuac);
    this.labEcuac.setText(CLang.equation);
    this.labScreen.setText(CMiscLang.step);
    this.chkUnknownVars.setText(CMiscLang.eqEdit_allowNotDefined);
    for (int i=this.butts.length-1;i>=0;i--)
      this.butts[i].setToolTipText(CCalculatorUtil.getOperatorHelp(this.butts[i].getText()));
    for (int i=this.panSelectors.length-1;i>=0;i--)
      this.panSelectors[i].setLanguage();
    this.panTabSelectors.setLanguage();
    }


  //***********************************************
  // Metodos privados para iniciar componentes
  //***********************************************

  private void initLayout() {
    this.butMay.setEnabled(false);
    this.butMen.setEnabled(false);
    this.butEqu.setEnabled(false);
    this.butAnd.setEnabled(false);
    this.butOr.setEnabled(false);
    // Every button is forced to the same small size and font so the grid rows stay uniform.
    final Dimension auxDim = new Dimension(25,16);
    for (int i=0;i<this.butts.length;i++) {
      this.butts[i].setMinimumSize(auxDim);
      this.butts[i].setPreferredSize(auxDim);
      this.butts[i].setFont(CFonts.GRAFMIN);
      }
    this.panBut1.setLayout(new GridLayout());
    this.panBut1.add(this.butSum);
    this.panBut1.add(this.butRes);
    this.panBut1.add(this.butMul);
    this.panBut1.add(this.butDiv);
    this.panBut2.setLayout(new GridLayout());
    this.panBut2.add(this.butMay);
    this.panBut2.add(this.butMen);
    this.panBut2.add(this.butEqu);
    this.panBut2.add(this.butAnd);
    this.panBut2.add(this.butOr);
    this.panBut3.setLayout(new GridLayout());
    this.panBut3.add(this.butPot);
    this.panBut3.add(this.butSqrt);
    this.panBut3.add(this.butLog);
    this.panBut3.add(this.butLn);
    this.panBut3.add(this.butAbs);
    this.panBut4.setLayout(new GridLayout());
    this.panBut4.add(this.butFloor);
    this.panBut4.add(this.butRnd);
    this.panBut4.add(this.butCeil);
    this.panBut5.setLayout(new GridLayout());
    this.panBut5.add(this.butSin);
    this.panBut5.add(this.butCos);
    this.panBut5.add(this.butTan);
    this.panBut5.add(this.butAsin);
    this.panBut5.add(this.butAcos);
    this.panBut5.add(this.butAtan);
    this.panBut6.setLayout(new GridLayout());
    this.panBut6.add(this.butPar1);
    this.panBut6.add(this.butPar2);
    // Constuccion
    this.setLayout(new GridBagLayout());
    GridBagConstraints auxCons = new GridBagConstraints();
    auxCons.anchor = GridBagConstraints.CENTER;
    auxCons.fill = GridBagConstraints.BOTH;
    auxCons.insets = CAwtUtil.INSETS_1;
    auxCons.weightx = 1;
    auxCons.weighty = 0;
    // REMAINDER puts each added panel on its own row; the equation row keeps weighty 0, so only
    // later rows grow vertically.
    auxCons.gridwidth = GridBagConstraints.REMAINDER;
    this.add(CAwtUtil.setLayout010(null,auxCons,
      new Component[] { this.labEcuac, this.labScreen, },
      new Component[] { this.txtEcuac, this.cbxScreen, },
      null
      ), auxCons);
    // From here the button rows, selector tabs and checkbox share the extra vertical space.
    auxCons.weighty = 1;
    auxCons.insets = CAwtUtil.INSETS_0202;
    this.add(CAwtUtil.setLayout0110(null,auxCons,
      null,this.panBut1,this.panBut2,null),auxCons);
    this.add(CAwtUtil.setLayout0110(null,auxCons,
      null,this.panBut3,this.panBut4,null),auxCons);
    this.add(CAwtUtil.setLayout0110(null,auxCons,
      null,this.panBut5,this.panBut6,null),auxCons);
    this.add(this.panTabSelectors,auxCons);
    this.add(this.chkUnknownVars,auxCons);
    }

  }
