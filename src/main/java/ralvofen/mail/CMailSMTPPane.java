/*
 * Form pane for entering SMTP settings: a server field with a help button on the first row, and
 * user and password fields on the second. The constructor decides whether the password row shows
 * and whether warnings are on, then builds the layout, sets the texts and runs the first check.
 * checkData runs again when the server or user field fires an action and after setData. While
 * warnings are on, it puts a warning icon and tooltip on the labels of fields that fail its
 * checks. setData fills the fields from a CMailSMTP and getData copies them back into one.
 */
package ralvofen.mail;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JPasswordField;

import tgui.lang.CLang;
import tgui.lang.CMailLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;

//=============================================================================

public class CMailSMTPPane extends CTitledPane implements ActionListener {
  //***************************************************************************

  //===========================================================================
  // Variables

  private JPanel panLine1 = new JPanel();
  /**
   * The labels are built with RIGHT alignment and carry the warning icon that checkData sets.
   */
  private CLabel labServer = new CLabel(CTextField.RIGHT);
  /**
   * Passing this makes the pane the field's action listener, so actionPerformed can re-run
   * checkData.
   */
  private CTextField txtServer = new CTextField(this);
  /**
   * The help button is made square in initLayout, using the height of the user field.
   */
  private CButton butHelp = new CButton(this, CImageFiles.menu_info);

  private JPanel panLine2 = new JPanel();
  private CLabel labUser = new CLabel(CTextField.RIGHT);
  private CTextField txtUser = new CTextField(this);
  private CLabel labPass = new CLabel(CTextField.RIGHT);
  /**
   * A plain JPasswordField, so getData has to turn its char array into a String.
   */
  private JPasswordField txtPass = new JPasswordField();

  /**
   * When false, checkData returns at once and the labels never get warning icons.
   */
  private boolean dataShowWarnings = false;

  //---------------------------------------------------------------------------
  // Constructor

  /**
   * Constructor
   *
   * @param inShowPass Indica si hay que permitir introducir la password.
   */
  public CMailSMTPPane(boolean inShowPass, boolean inShowWarnings) {
    // Hiding the label and field keeps both in the layout but leaves the password unseen; getData
    // still reads the field, which stays empty unless setData filled it.
    if(inShowPass==false)
    {
       labPass.setVisible(false);
       txtPass.setVisible(false);
    }
    // This must be set before the checkData call below, which reads it to decide whether to mark
    // anything.
    dataShowWarnings = inShowWarnings;

    // Layout first, then texts, then the check, because checkData sets icons on labels that
    // initLayout has already placed.
    initLayout();
    setLanguage();
    checkData();
  }

  //---------------------------------------------------------------------------

  /**
   * Manejador de eventos capturados.
   * @param inEvent Un evento Action.
   */
  public void actionPerformed(ActionEvent inEvent) {
    //-------------------------------------------------------------------------
    // Si se ha pulsado un boton
    Object auxWho = inEvent.getSource();
    // An action from either text field re-runs the check, so the warning icons follow what the
    // user typed.
    if (auxWho == txtServer
    ||  auxWho == txtUser )
    {
      checkData();
    }
    else
    if (auxWho == butHelp) {
      String auxX = "XXX";
      String auxY = "YYY.com";
      COptionPane.showInfo(this,
                        CMailLang.mailSMTP+"\n"
                     +CMailLang.errorExample
                     +CMailLang.getPar(CMailLang.email+": "
                                        +auxX+"@"+auxY, false)+":"+"\n"
                     +"   - "
                     +CMailLang.mailSMTPuser+": "+auxX+" "+"\n"
                     +"   - "
                     +CMailLang.mailSMTPserver+": "
                                        +"smtp"+"."+auxY+" "
        );
    }
  }
  
  /**
   * Server check: the text must be longer than 5 characters, have a first dot after index 1 and a
   * second dot that is not the last character. For example, "smtp.host.net" (length 13) has dots
   * at 4 and 9, and 9 is below 12, so it passes; "mail.net" has no second dot, so indexOf returns
   * -1 and it fails.
   */
  private void checkData() {
    if(!dataShowWarnings)return;
    String auxTxt = txtServer.getText();
    boolean auxValid = auxTxt.length()>5;
    if(auxValid)
    {
       int auxIndexPto1 = auxTxt.indexOf(".");
       auxValid = auxIndexPto1>1;
       if(auxValid)
       {
          int auxIndexPto2 = auxTxt.indexOf(".",auxIndexPto1+1);
          // auxIndexPto2 > 0 rules out the -1 from indexOf when there is no second dot, and the
          // upper bound rejects a text that ends in a dot.
          auxValid = auxIndexPto2>0&&auxIndexPto2<auxTxt.length()-1;
       }        
    }        
    // A passing field gets the checkNone icon and no tooltip; a failing one gets the warning icon
    // and the no-data message.
    labServer.setIcon(auxValid ? CImageFiles.checkNone : CImageFiles.checkWarning);
    labServer.setToolTipText(auxValid ? null : CLang.errorEnterNoData);
    // The user check only asks for at least one character.
    auxValid = txtUser.getText().length()>0;
    labUser.setIcon(auxValid ? CImageFiles.checkNone : CImageFiles.checkWarning);
    labUser.setToolTipText(auxValid ? null : CLang.errorEnterNoData);    
  }
  
  //---------------------------------------------------------------------------

  /**
   * Devuelve los datos seleccionados SMTP.
   *
   * @param inSMTP Un objeto CMailSMTP para almacenar los datos.
   *               Si es null, se crea uno nuevo.
   * @return Un objeto CMailSMTP con informacion util para utilizacion mas tarde.
   */
  public CMailSMTP getData(CMailSMTP inSMTP) {
    //-------------------------------------------------------------------------
    // Obtener o crear la instancia en que se guardaran los datos

    CMailSMTP auxSMTP = inSMTP==null ? new CMailSMTP() : inSMTP;

    //-------------------------------------------------------------------------
    // Guardar los datos

    auxSMTP.setServer(txtServer.getText());
    // All three values overwrite whatever the passed object already held.
    auxSMTP.setUser(txtUser.getText());
    // String.valueOf on the char array gives the password text, which is empty if nothing was
    // typed.
    auxSMTP.setPass(String.valueOf(txtPass.getPassword()));

    //-------------------------------------------------------------------------
    // Devolver los datos

    return auxSMTP;
  }

  //---------------------------------------------------------------------------

  /**
   * Fija los datos iniciales del panel.
   *
   * @param inSMTP Informacion SMTP
   */
  public void setData(CMailSMTP inSMTP) {
    //-------------------------------------------------------------------------
    // Informar los datos iniciales.

    txtServer.setTextStr(inSMTP.getServer());
    // inSMTP is dereferenced directly, so it must not be null here, unlike in getData.
    txtUser.setTextStr(inSMTP.getUser());
    txtPass.setText(inSMTP.getPass());
    
    // The fields were set in code, so no action event fired; the warnings are refreshed here
    // instead.
    checkData();
  }

  //===========================================================================
  // Implementaciones

  //---------------------------------------------------------------------------

  /**
   * Informa el idioma en que aparecera el panel.
   */
  public void setLanguage() {
    // The pane name joins the SMTP title with the upper-case "SMTP" passed through CLang.getPar.
    setName(CMailLang.mailSMTP+CLang.getPar("smtp".toUpperCase(),false));

    CWindow.setLanguageIfMainPane(this);

    labServer.setTextStr(CMailLang.mailSMTPserver);
    labUser.setTextStr(CMailLang.mailSMTPuser);
    labPass.setTextStr(CMailLang.mailSMTPpass);
    butHelp.setToolTipText(CLang.getXY(CLang.butShowXXX,CLang.info));
  }

  //---------------------------------------------------------------------------

  /**
   * Monta el panel.
   */
  private void initLayout() {
    //-------------------------------------------------------------------------
    // Dimensionar los componentes

    Dimension auxD = new Dimension(txtUser.getPreferredSize()  );
    // Setting the width equal to the text field's height makes the help button square and as tall
    // as the fields.
    auxD.width = auxD.height;
    butHelp.setPreferredSize( auxD );
    txtUser.setColumns( 10 );
    // The password field copies the user field's column count and preferred size, so both fields
    // on the second row have the same width.
    txtPass.setColumns(txtUser.getColumns());
    txtPass.setPreferredSize( new Dimension(txtUser.getPreferredSize()) );

    //-------------------------------------------------------------------------
    // Crear la mascara de posicionamiento

    GridBagConstraints auxCons = new GridBagConstraints();
    // BOTH fill and weight 1 on both axes let the cells on the second row stretch with the pane.
    auxCons.anchor = GridBagConstraints.CENTER;
    auxCons.fill = GridBagConstraints.BOTH;
    auxCons.weightx = 1.;
    auxCons.weighty = 1.;

    auxCons.gridwidth = 1;

    auxCons.insets = CAwtUtil.INSETS_2;

    //-------------------------------------------------------------------------
    // Crear el layout principal

    setLayout(new GridLayout(0,1,2,2));

    //-------------------------------------------------------------------------
    // Crear primera linea

    panLine1.setLayout(new BorderLayout());

    panLine1.add(labServer,BorderLayout.WEST);
    panLine1.add(txtServer,BorderLayout.CENTER);
    panLine1.add(butHelp,BorderLayout.EAST);

    //-------------------------------------------------------------------------
    // Crear segunda linea

    panLine2.setLayout(new GridBagLayout());

    // The second row uses INSETS_1, which replaces the INSETS_2 set above.
    auxCons.insets = CAwtUtil.INSETS_1;

    // Lays the user label, user field, password label and password field into the GridBagLayout of
    // the second row, using the shared constraints.
    CAwtUtil.setLayout010101(panLine2, auxCons,
                             labUser ,txtUser,
                             labPass ,txtPass,
                             null,null
    );
    auxCons.gridwidth = GridBagConstraints.REMAINDER;

    //-------------------------------------------------------------------------
    // Juntar todo

    add(panLine1);
    // The main layout is a single-column GridLayout with 2-pixel gaps, so both rows get equal
    // height.
    add(panLine2);
  }
  //***************************************************************************
}

//=============================================================================
