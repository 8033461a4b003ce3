/*
 * Shows a row of buttons, one per symbol in a shared static table, and turns each click into an
 * ActionEvent whose command is that symbol, sent to the listener given at construction.
 * initStrings fills the table, the widths and the derived sizes. It runs from both the constructor
 * and setLanguage, so all bars share and refresh the same static state. The last two buttons do
 * not insert text directly: they open popup menus, and the chosen item comes back through
 * itemStateChanged, which forwards it the same way. doLayout scales the fixed pixel widths to the
 * panel's real width.
 */
package ralvofen.text;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import tgui.lang.CLang;

import ralvofen.button.CButton;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuUtil;

/**
 * Barra de símbolos para ingresar a los campos de texto.
 */
public class CSymbolsBar extends JPanel
  implements ActionListener,ItemListener {

  /**
   * Button indexes before which doLayout inserts an extra gap of GAP_MARGIN units, splitting the
   * row into groups.
   */
  private static int[] GAP_INDEXES=new int[]{4,9,12,17,21};
  private static int   GAP_MARGIN =5;

  /**
   * Set by initStrings from the table length; with the current table it is 23, so INDEX_SUP and
   * INDEX_SUB become 21 and 22.
   */
  private static int NUMBUTS;
  /**
   * Unscaled row width, the reference width that doLayout divides by: 23 buttons of 16 plus 5 gaps
   * of 5 gives 393.
   */
  private static int PREF_WIDTH;

  /**
   * Each row holds the text shown on a button and its localized tooltip, and rows are read by
   * button index.
   */
  private static String[][] vStrings;
  private static int[]      vWidths;

  private static int INDEX_SUP=-1;
  private static int INDEX_SUB=-1;

  /**
   * Rebuilds the table on each call so the tooltips take the CLang strings current at that moment,
   * then recomputes the count, the two popup indexes and the preferred width from it. Adding a row
   * changes NUMBUTS, but the two popup buttons must stay the last two rows.
   */
  private static void initStrings() {
    vStrings=new String[][]{
      {"\u03B7" ,CLang.simb_rend},
      {"\u03B5" ,CLang.simb_efic},
      {"\u03B3" ,CLang.simb_politr},
      {"\u221E" ,CLang.simb_infinity},
      {"\u0394" ,CLang.simb_increment},
      {"\u2211" ,CLang.simb_summation},
      {"\u222B" ,CLang.simb_integral},
      {"\u03B4" ,CLang.simb_diferential},
      {"\u2202" ,CLang.simb_derivative},
      {"\u2260" ,CLang.simb_notequal},
      {"\u2264" ,CLang.simb_lessequal},
      {"\u2265" ,CLang.simb_greatequal},
      {"\u2022" ,CLang.simb_bullet},
      {"\u2190" ,CLang.simb_arrowleft},
      {"\u2191" ,CLang.simb_arrowup},
      {"\u2192" ,CLang.simb_arrowright},
      {"\u2193" ,CLang.simb_arrowdown},
      {"\u0302" ,CLang.simb_mod_uphat},
      {"\u0304" ,CLang.simb_mod_upline},
      {"\u0307" ,CLang.simb_mod_updot},
      {"\u0338" ,CLang.simb_mod_slash},
      {"\u00B9" ,CLang.simb_superscript},
      {"\u2081" ,CLang.simb_subscript}
      };
    NUMBUTS=vStrings.length;
    INDEX_SUP=NUMBUTS-2;
    INDEX_SUB=NUMBUTS-1;
    vWidths=new int[NUMBUTS];
    for(int i=0; i<NUMBUTS; i++)
      vWidths[i]=16;
    vWidths[INDEX_SUP]=16;
    vWidths[INDEX_SUB]=16;
    PREF_WIDTH=0;
    for(int i=0; i<NUMBUTS; i++)
      PREF_WIDTH+=vWidths[i];
    PREF_WIDTH+=GAP_MARGIN*GAP_INDEXES.length;
    }

  //------------------------------------------------------------------------

  private ActionListener dataListener;

  private CButton[] buts;

  /**
   * Order matters: initStrings must run before NUMBUTS sizes the button array, and setLanguage
   * comes last because it writes text into buttons that must already exist. The two popup buttons
   * are set apart with doSetMarca(1).
   */
  public CSymbolsBar(ActionListener inListener) {
    dataListener=inListener;
    setOpaque(false);
    initStrings();
    setPreferredSize(new Dimension(PREF_WIDTH,14));
    buts=new CButton[NUMBUTS];
    for(int i=0; i<NUMBUTS; i++) {
      buts[i]=new CButton(this);
      add(buts[i]);
      if(i==INDEX_SUP ||
         i==INDEX_SUB) buts[i].doSetMarca(1);
      }
    setLanguage();
    }

  //------------------------------------------------------------------------

  public void doLayout() {
    // Scale from reference to actual width; at a width of 786 the factor is 2.0, so each button is
    // 32 pixels wide and each gap 10.
    double auxFactor=getWidth()/(double)PREF_WIDTH;
    double auxX=0.0; //Puede ser con decimales.
    double auxW=0.0;
    int    auxH=getHeight(); //Siempre será la misma altura.
    for(int i=0; i<NUMBUTS; i++) {
      // The gap is added to the running x before the button at a gap index, so it sits between
      // that button and the previous one.
      for(int j=0; j<GAP_INDEXES.length; j++)
        if(i==GAP_INDEXES[j])
          auxX+=auxFactor*GAP_MARGIN;
      auxW=auxFactor*vWidths[i];
      double auxNext=auxX+auxW;
      // Truncating x and w separately can fall short of truncating their sum, and widening w by
      // the shortfall makes each button end exactly where the next begins. Example: x=1.6 and
      // w=2.6 give 1+2=3 but 4 for the sum, so w becomes 3.6 and the button spans pixels 1 to 4.
      if((int)auxX+(int)auxW!=(int)(auxX+auxW))
        auxW-=(double)((int)auxX+(int)auxW-(int)(auxX+auxW)); //Para que calce bien al final.
      buts[i].setBounds((int)auxX,0,(int)auxW,auxH);
      // Uses the sum taken before the widening, so the correction never accumulates across
      // buttons.
      auxX=auxNext; //Siempre calculado desde el anterior.
      }
    }

  //------------------------------------------------------------------------

  public static void showPopupSuperscript(Component inBut, ItemListener inList) {
    // Each item label begins with the single character to insert, followed by its localized
    // description; itemStateChanged forwards only the first character of the chosen item's action
    // command.
    String auxPrefix=CLang.simb_superscript+" ";
    JPopupMenu auxPop=new JPopupMenu();
    auxPop.add(new CMenuCheck(inList,"\u2070"+CLang.getCor(auxPrefix+CLang.getCom2("0"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u00B9"+CLang.getCor(auxPrefix+CLang.getCom2("1"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u00B2"+CLang.getCor(auxPrefix+CLang.getCom2("2"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u00B3"+CLang.getCor(auxPrefix+CLang.getCom2("3"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u2074"+CLang.getCor(auxPrefix+CLang.getCom2("4"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u2075"+CLang.getCor(auxPrefix+CLang.getCom2("5"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u2076"+CLang.getCor(auxPrefix+CLang.getCom2("6"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u2077"+CLang.getCor(auxPrefix+CLang.getCom2("7"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u2078"+CLang.getCor(auxPrefix+CLang.getCom2("8"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u2079"+CLang.getCor(auxPrefix+CLang.getCom2("9"),false),false,true));
    auxPop.addSeparator();
    auxPop.add(new CMenuCheck(inList,"\u207F"+CLang.getCor(auxPrefix+CLang.getCom2("n"),false),false,true));
    auxPop.addSeparator();
    auxPop.add(new CMenuCheck(inList,"\u207A"+CLang.getCor(auxPrefix+CLang.getCom2("+"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u207B"+CLang.getCor(auxPrefix+CLang.getCom2("-"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u207D"+CLang.getCor(auxPrefix+CLang.getCom2("("),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u207E"+CLang.getCor(auxPrefix+CLang.getCom2(")"),false),false,true));
    CMenuUtil.showPop(auxPop,inBut);
    }

  /**
   * Same structure as showPopupSuperscript but with subscript characters; the listener handles
   * items from both popups the same way.
   */
  public static void showPopupSubscript(Component inBut, ItemListener inList) {
    String auxPrefix=CLang.simb_subscript+" ";
    JPopupMenu auxPop=new JPopupMenu();
    auxPop.add(new CMenuCheck(inList,"\u2080"+CLang.getCor(auxPrefix+CLang.getCom2("0"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u2081"+CLang.getCor(auxPrefix+CLang.getCom2("1"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u2082"+CLang.getCor(auxPrefix+CLang.getCom2("2"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u2083"+CLang.getCor(auxPrefix+CLang.getCom2("3"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u2084"+CLang.getCor(auxPrefix+CLang.getCom2("4"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u2085"+CLang.getCor(auxPrefix+CLang.getCom2("5"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u2086"+CLang.getCor(auxPrefix+CLang.getCom2("6"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u2087"+CLang.getCor(auxPrefix+CLang.getCom2("7"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u2088"+CLang.getCor(auxPrefix+CLang.getCom2("8"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u2089"+CLang.getCor(auxPrefix+CLang.getCom2("9"),false),false,true));
    auxPop.addSeparator();
    auxPop.add(new CMenuCheck(inList,"\u208A"+CLang.getCor(auxPrefix+CLang.getCom2("+"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u208B"+CLang.getCor(auxPrefix+CLang.getCom2("-"),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u208D"+CLang.getCor(auxPrefix+CLang.getCom2("("),false),false,true));
    auxPop.add(new CMenuCheck(inList,"\u208E"+CLang.getCor(auxPrefix+CLang.getCom2(")"),false),false,true));
    CMenuUtil.showPop(auxPop,inBut);
    }

  //------------------------------------------------------------------------

  public void actionPerformed(ActionEvent e) {
    Object auxWho=e.getSource();
    if(auxWho instanceof CButton) {
      String auxStr=((CButton)auxWho).getText();
      // Finds which bar button was pressed; for the bar's own buttons the symbol comes from the
      // table rather than the button text. The two popup buttons open their menu and return, so
      // nothing is sent until an item is chosen.
      for(int i=NUMBUTS-1; i>=0; i--)
        if(buts[i]==auxWho) {
          auxStr=vStrings[i][0]; //para que los indices y superindices sean correctamente.
          if(i==INDEX_SUP) {
            showPopupSuperscript(buts[i],this);
            return;
            }
          if(i==INDEX_SUB) {
            showPopupSubscript(buts[i],this);
            return;
            }
          }
      // The bar itself is the event source, with id 0 and the symbol as command, which is how
      // CTextBar recognizes symbol events.
      dataListener.actionPerformed(new ActionEvent(this,0,auxStr));
      }
    }

  public void itemStateChanged(ItemEvent inEvent) {
    Object auxWho=inEvent.getSource();
    if(auxWho instanceof CMenuCheck) {
      // Taking one character drops the description that follows the symbol in the menu text.
      String auxStr=((CMenuCheck)auxWho).getActionCommand().substring(0,1);
      dataListener.actionPerformed(new ActionEvent(this,0,auxStr));
      }
    }

  //------------------------------------------------------------------------

  public void setLanguage() {
    // Re-reading the table here lets a language change update every tooltip; the loop assumes the
    // button array has the same length as the rebuilt table.
    initStrings();
    for(int i=0; i<buts.length; i++) {
      buts[i].setText   (vStrings[i][0]);
      buts[i].setToolTipText(vStrings[i][1]);
      }
    }

  //------------------------------------------------------------------------

  public void setEnabled(boolean inEnabled) {
    // Passes the state on to each button, since disabling a Swing panel does not disable its
    // children.
    super.setEnabled(inEnabled);
    for(int i=0; i<buts.length; i++)
      buts[i].setEnabled(inEnabled);
    }

  }
