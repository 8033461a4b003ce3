/*
 * Builds a Swing form for writing and sending a mail in one of three modes held in tipoMail (1
 * debug report, 2 plain mail, 3 mass mailing), fills it from a CMailData and reads it back into a
 * CMailData when sending. The constructor runs setLanguage, then initLayout, then setMailData,
 * because the layout places the labelled components and setMailData then shows or hides parts of
 * it by mode. Every button, field and popup item event goes through actionPerformed, which
 * dispatches by source. Popups are rebuilt each time they open, and the text of the chosen item
 * comes back as the action command. sendMail collects the window data, blocks mode 3 when the list
 * reports an error, can redirect one list row to the sender as a test, and reports the result in a
 * dialog.
 */
package ralvofen.mail;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMailLang;
import tgui.util.CDebugUtil;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CSplitPane;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.file.CDocManager;
import ralvofen.file.CFile;
import ralvofen.file.CFileChooser;
import ralvofen.image.CImageFiles;
import ralvofen.menu.CMenuItem;
import ralvofen.menu.CMenuUtil;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;
import ralvofen.util.CUtil;

/** Panel para escribir y enviar correos. */
public class CMailPane extends JPanel implements ActionListener, CWindow.CWindowActionListener  {


  /**
   * Mode of the pane; setMailData, initLayout, setLanguage and sendMail branch on 1, 2 and 3, and
   * any other value falls through their switches, so initLayout then adds only the button row.
   */
  private int           tipoMail         = 1;
  /**
   * Attachment chosen by the user; it is changed only through setAttachment so the delete button
   * stays in step with it, and getDataFromWindow copies it into the outgoing data.
   */
  private CFile         fileAttach       = null;
  /**
   * Document manager taken from the incoming data; when it is null the current-document checkbox
   * is disabled, and it is handed back unchanged by getDataFromWindow.
   */
  private CDocManager   manDoc           = null;

  // Componentes.
  private JPanel        panUser          = new JPanel();     // De, Para, Asunto, Adjuntos.
  private CLabel        labFrom          = new CLabel(4);   // De.
  /**
   * Receives this pane as listener, so its events reach actionPerformed, which re-runs the address
   * check.
   */
  private CTextField    txtFrom          = new CTextField(this);
  private CLabel        labTo            = new CLabel(4);   // Para.
  private CTextField    txtTo            = new CTextField();
  private CLabel        labSubject       = new CLabel(4);   // Asunto.
  private CTextField    txtSubject       = new CTextField();
  private JPanel        panAttach        = new JPanel();          // Adjuntos.
  private CLabel        labAttach        = new CLabel();
  /**
   * Disabled display of the attachment name only; the attachment is changed through the select and
   * delete buttons beside it.
   */
  private CTextField    txtAttach        = new CTextField();
  private CButton       butAttachSel     = new CButton(this,CImageFiles.docOpen);
  private CButton       butAttachDel     = new CButton(this,CImageFiles.toolGoma);
  private JCheckBox     chkCurrentDoc    = new JCheckBox();
  private JPanel        panCurrentDoc    = new JPanel();

  private CMailSMTPPane panSMTP          = new CMailSMTPPane(true,true);

  private CTitledPane   panMessage       = new CTitledPane();     // Texto del mail.
  private JPanel        panListButs      = new JPanel();
  private CButton       butListAddCol    = new CButton(this);
  private CButton       butListPreview   = new CButton(this);
  /**
   * A read-only text area used as a wrapping label above the message; setMailData shows it only in
   * mode 1.
   */
  private JTextArea     labDebugInfo     = new JTextArea();// Mensaje informativo del debug.
  private JTextArea     txtMessage       = new JTextArea(7,75);
  private JScrollPane   scrMessage       = new JScrollPane(txtMessage, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

  private CTitledPane   panDebug         = new CTitledPane();     // Texto adicional del Debug.
  private JTextArea     txtDebug         = new JTextArea(7,75);
  private JScrollPane   scrDebug         = new JScrollPane(txtDebug, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

  /**
   * The list pane gets the message area and both list buttons, so it works on the same text this
   * pane edits; it is shown only in mode 3.
   */
  private CMailListPane panList          = new CMailListPane(txtMessage,butListAddCol,butListPreview);

  private JPanel        panButts         = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  private CButton       butClose         = new CButton(this);
  private CButton       butSend          = new CButton(this);

  // Popups.
  private JPopupMenu    popListAddCol    = new JPopupMenu();
  /**
   * Both popups are emptied and refilled every time they are opened, so their items always match
   * the current list data.
   */
  private JPopupMenu    popListPreview   = new JPopupMenu();
  private JPopupMenu    popButSend       = new JPopupMenu();

  // ------------------------------------------------------------------------------------------------

  /** Crea una ventana para enviar un correo.
   * @param  inOwner padre.
   * @param  inTipoMail tipo dado por @see tgui.lang.CMailLang
   * @param  inData datos del mail.
   */
  public static CMailPane createWin(Component inOwner, int inTipoMail, CMailData inData) {
    
    // Crea el Editor de Mails.
    CMailPane auxPan = new CMailPane(inTipoMail,inData);
    
    // Muestra la ventana.
    CWindow.createWin(inOwner,auxPan,auxPan,1,true);
    
    // The pane is returned after CWindow.createWin has been handed it as both content and window
    // listener.
    return auxPan;
    
  }

  // ------------------------------------------------------------------------------------------------

  /** Crea una ventana para enviar un correo.
   * @param  inTipoMail tipo de Mail dado por @see tgui.lang.CMailLang
   * @param  inData datos a los que apunta el panel.
   */
  private CMailPane(int inTipoMail, CMailData inData) {
    
    // Inicializacion.
    txtAttach.setEnabled(false);
    // Message and debug text wrap at word boundaries because their scroll panes never show a
    // horizontal bar.
    txtMessage.setLineWrap(true);
    txtMessage.setWrapStyleWord(true);
    // Styled to look like a label: not editable, transparent and using the attachment label's
    // font.
    labDebugInfo.setEditable(false);
    labDebugInfo.setLineWrap(true);
    labDebugInfo.setWrapStyleWord(true);
    labDebugInfo.setOpaque(false);
    labDebugInfo.setFont(labAttach.getFont());
    txtDebug.setEditable(false);
    txtDebug.setLineWrap(true);
    txtDebug.setWrapStyleWord(true);
    butAttachDel.setEnabled(false);
    
    // Inicializa panel.
    tipoMail = inTipoMail;
    // tipoMail must already be set because setLanguage picks the window title from it; setMailData
    // comes last because it toggles components that initLayout has already placed.
    setLanguage();                 // Literales.
    initLayout(tipoMail);          // Layout.
    setMailData(tipoMail,inData);  // Datos.

    
  } // Fin CMailPane.
  

  /**
   * Loads inData into the fields and adapts the form to the mode; inData is read field by field,
   * so it must not be null.
   */
  private void setMailData(int inTipoMail, CMailData inData) {
    
    // Datos enviados.
    tipoMail = inTipoMail;
    txtFrom.setTextStr(inData.strFrom);
    // In mode 3 the To field shows the list literal instead of an address, because recipients come
    // from the list pane.
    txtTo.setTextStr(tipoMail==3?CMailLang.mailList:inData.strTo);
    txtSubject.setTextStr(inData.strSubject);
    panSMTP.setData(inData.dataSMTP);
    txtMessage.setText(inData.strMessage);
    txtDebug.setText(inData.strDebug);
    // Run after both address fields are filled so the warning icons reflect the loaded values.
    checkMailAddresses();
    setAttachment(inData.fileAttachDoc);
    chkCurrentDoc.setSelected(inData.isAttachCurrentDoc);
    manDoc = inData.manDoc;

    // Actualiza elementos que cambian segun tipoMail.
    chkCurrentDoc.setEnabled(manDoc!=null);
    // The current-document row is shown when the box can be ticked or is already ticked, so a
    // preselected value stays visible even when manDoc is null and the box is disabled.
    final boolean auxIsShowCurrentDoc = chkCurrentDoc.isSelected() || chkCurrentDoc.isEnabled();
    panCurrentDoc.setVisible(auxIsShowCurrentDoc);
    chkCurrentDoc.setVisible(auxIsShowCurrentDoc);
    // The recipient field is read-only in every mode.
    txtTo.setEditable(false);

    // Soporte para tipos de Mails.
    switch (tipoMail) {
       // Debug mode fixes the subject and shows the debug info and debug text, while hiding the
       // list controls.
       case 1:  // Debug.
          txtSubject.setEditable(false);
          labDebugInfo.setVisible(true);
          panDebug.setVisible(true);
          panList.setVisible(false);
          panListButs.setVisible(false);
          break;
       case 2:  // Mail.
          txtSubject.setEditable(true);
          labDebugInfo.setVisible(false);
          panDebug.setVisible(false);
          panList.setVisible(false);
          panListButs.setVisible(false);
          break;
       case 3:  // Masiva.
          txtSubject.setEditable(true);
          labDebugInfo.setVisible(false);
          panDebug.setVisible(false);
          panList.setVisible(true);
          // Only mode 3 passes the data on to the list pane.
          panList.setData(inData);
          panListButs.setVisible(true);
          break;
    } // CASE.
    
  } // FIN setMailData.

  // Eventos CWindow.
  public void actionCWindow(boolean inApply,boolean inClose) {
    
    // Close = Cancel?
    if(inClose)
       CWindow.disposeIfMainPane(this);
    
  }  // Fin actionCWindow.
  

  // Eventos.
  public void actionPerformed(ActionEvent inEvent) {
    
    // Quien ?
    final Object auxWho = inEvent.getSource();
    // Editing either address field only refreshes the validity markers.
    if(auxWho==txtFrom || auxWho==txtTo) {
       checkMailAddresses();
       return;
    }
    if(auxWho==butSend) {
       // In mode 3 the send button opens a menu to choose between a test send and a send to the
       // whole list; other modes send at once.
       if(tipoMail==3) { 
          // Menu de envio.
          doButSend(null);
       } else {
          // Envio un Mail.
          sendMail(false);
       }
       return;
    }
    if(auxWho==butClose) {  // Close.
       // Closing disposes the ancestor window directly, without going through actionCWindow.
       CAwtUtil.getWindowAncestor(this).dispose();
       return;
    }
    if(auxWho==butAttachSel) {  // Adjuntar.
       // A null result from the chooser leaves the current attachment unchanged.
       final CFile auxFile = CFileChooser.showOpen(this,1);
       if(auxFile!=null)
          setAttachment(auxFile);
       return;
    }
    if(auxWho==butAttachDel) {  // Borrar Adjunto.
       setAttachment(null);
       return;
    }
    if(auxWho==butListAddCol) {  // Agregar Columna a Mensaje.
       doListAddColumn(null);
       return;
    }
    if(auxWho==butListPreview) {  // Previsualiza mensaje.
       doListPreview(null);
       return;
    }
    // Popup items are routed by their parent popup, and the item text is passed on as the command
    // that the matching do method interprets.
    if(auxWho instanceof CMenuItem) {  // Popup.
       final Container auxCont   = ((CMenuItem)auxWho).getParent();
       final String    auxCommand = ((CMenuItem)auxWho).getActionCommand();
       if(auxCont==popListAddCol) {  // Agregar Columna al Mensaje.
          doListAddColumn(auxCommand);
       } else if(auxCont==popListPreview) {  // Previsualiza mensaje.
          doListPreview(auxCommand);
       } else if(auxCont==popButSend) {  // Enviar al usuario.
          doButSend(auxCommand);
       }
       return;
    }
    
  }  // FIN actionPerformed

  /**
   * The sender is always validated; in mode 3 the To field holds the list literal, so it always
   * counts as valid. An invalid address gets a warning icon and an extra tooltip text.
   */
  private void checkMailAddresses() {
          boolean auxValid = CMailData.isMailValid(txtFrom.getText());
          labFrom.setIcon(auxValid ? null : CImageFiles.checkWarning);
          labFrom.setToolTipText(CMailLang.mailFromTip+(auxValid?"":(": "+CMailLang.formatWrong)));
          auxValid = tipoMail==3 ? true : CMailData.isMailValid(txtTo.getText());
          labTo.setIcon(auxValid ? null : CImageFiles.checkWarning);
          labTo.setToolTipText(CMailLang.mailToTip+(auxValid?"":(": "+CMailLang.errorValue)));
  } // Fin checkMailAddresses.
  
  /**
   * A null file clears the name shown and disables the delete button.
   */
  private void setAttachment(CFile inFile) {
     fileAttach = inFile;
     final boolean auxExist = fileAttach!=null;
     txtAttach.setTextStr(auxExist ? fileAttach.getName() : "");
     butAttachDel.setEnabled(auxExist);
  }
  
  /**
   * With a null command, a popup of the list's column names is built; with a column name, the
   * variable text from CEvalLang.getVar replaces the current selection or is inserted at the
   * caret.
   */
  private void doListAddColumn(String inCommand) {
     if(inCommand==null) {  // Popup.
        ArrayList<String> auxNames = panList.getColumnNames();
        popListAddCol.removeAll();
        for(int i=0; i<auxNames.size(); i++) { 
           popListAddCol.add(new CMenuItem(this,auxNames.get(i),-1));
        }
        CMenuUtil.showPop(popListAddCol,butListAddCol);
     } else {
        txtMessage.replaceSelection(CEvalLang.getVar(inCommand));
     } // Comando.
  } // Fin doListAddColumn.

  /**
   * With a null command, a popup is built with one item per list address, labelled with its
   * 1-based position; with an item text, that row is previewed.
   */
  private void doListPreview(String inCommand) {
     if(inCommand==null) {  // Popup.
        String[] auxMails = panList.getMails();
        popListPreview.removeAll();
        for(int i=0; i<auxMails.length; i++) {
           popListPreview.add(new CMenuItem(this,(i+1)+") "+auxMails[i],-1));
        }
        CMenuUtil.showPop(popListPreview,butListPreview);
     } else {
        // The number before the first ") " is parsed back and turned into a 0-based index, so an
        // item starting with "3) " gives index 2.
        int auxIndex = inCommand.indexOf(") ");
        auxIndex = Integer.parseInt(inCommand.substring(0,auxIndex))-1;
        // The preview uses fresh data read from the window, so unsaved edits to the message are
        // included.
        getDataFromWindow(null).getErrorListPreview(auxIndex,true,this,scrMessage.getSize());
     } // Comando.
  } // Fin doListPreview() con preview de mail.

  /**
   * The choice is made by comparing the item text with the two literals rebuilt on each call, so
   * both calls must produce the same strings for a choice to match.
   */
  private void doButSend(String inCommand) {
     final String auxTxtTest = "Test"+CLang.getPar(CMailLang.mailToTip+"="+CMailLang.mailFromTip,false);
     final String auxTxtAll  = CMailLang.mailList;
     if(inCommand==null) {  // Menu User.
        popButSend.removeAll();
        popButSend.add(new CMenuItem(this,auxTxtTest,-1));
        popButSend.add(new CMenuItem(this,auxTxtAll ,-1));
        CMenuUtil.showPop(popButSend,butSend);
     } else {  // Seleccion del menu.
        if(inCommand.equals(auxTxtTest)) {
           sendMail(true);
        } else
        if(inCommand.equals(auxTxtAll)) {
           sendMail(false);
        }
     } // Comando.
  } // Fin doButSend().
  
  /**
   * Returns true when sending is aborted or fails and false after a successful send; callers here
   * ignore the result.
   */
  private boolean sendMail(boolean inTestMail) {

     // Envia el mail.
     CMailData auxMailData = getDataFromWindow(null);
     // Aborts when no data was produced; apart from the CDebugUtil call, the user is told nothing.
     if(auxMailData==null) {
        CDebugUtil.printMethod(true);
        return true;
     }
     // A mass mailing whose list reports an error is not sent; the warning shows that error.
     if(tipoMail==3 && panList.getInfoError()!=null) {
        // Mail Masivo con errores.
        COptionPane.showWarning(this,CMailLang.mailListSend+": "+CMailLang.error
                                     +"\n   - "+panList.getInfoError());
        return true;
     }
     String auxError;
     if(inTestMail) {
        // Enviar mail de test al usuario que hace el mail.
        ArrayList<String[]> auxDataOrig = auxMailData.listData;
        // For the test, the first row of the list is copied, its recipient column is set to the
        // sender and sent as a one-row list, then the original list is put back; this path needs
        // at least one row and is reached only from the mode 3 menu.
        String[] auxRow = new String[auxDataOrig.get(0).length];
        for(int i=auxRow.length-1; i>=0; i--) {
            auxRow[i] = auxDataOrig.get(0)[i];
        }
        auxRow[auxMailData.listColumnTo] = auxMailData.strFrom;
        auxMailData.listData = new ArrayList<>(1);
        auxMailData.listData.add(auxRow);
        auxError = auxMailData.sendMail(this,tipoMail);
        auxMailData.listData = auxDataOrig;
     } else {
        auxError = auxMailData.sendMail(this,tipoMail);
     }
     // A non-null string from sendMail is the error text shown to the user.
     if(auxError!=null) {
        COptionPane.showWarning(this,CMailLang.mailErrorSend+"\n   - "+auxError);
        return true;
     }

     // Informa al usuario.
     String auxResp = CMailLang.mailSentOk+".";
     // Debug reports add a thanks line to the success message.
     switch(tipoMail) {
      case 1:
        auxResp += "\n"+CLang.thanksCollab+".";
        break;
     } // CASE. Fin addicionales.
     COptionPane.showInfo(this,auxResp);

     // Devuelve OK.
     return false;
     
  } // Fin sendMail.

  /** Devuelve los datos segun lo que contiene la ventana actualmente. Solo pasa los datos
   *  que son pueden variar, entre ellos son los pane de textos del mail.
   * @param  inMailData mail donde copiar los datos.
   * @return si inMailData es <code>null</code> entonces crea uno nuevo, en caso
   *         contrario lo modifica con los valores de la ventana.
   */
  private CMailData getDataFromWindow(CMailData inMailData) {
    
    // Completa datos.
    CMailData auxData = inMailData==null ? new CMailData() : inMailData;
    // Copies every field the user can change, plus the attachment state and manDoc.
    auxData.strFrom  = txtFrom.getText();
    auxData.strTo    = txtTo.getText();
    panSMTP.getData(auxData.dataSMTP);
    auxData.strMessage = txtMessage.getText();
    auxData.strDebug   = txtDebug.getText();
    auxData.strSubject = txtSubject.getText();
    auxData.fileAttachDoc   = fileAttach;
    auxData.isAttachCurrentDoc = chkCurrentDoc.isSelected();
    auxData.manDoc     = manDoc;
    // In mode 3 the list pane may return a different object, which then replaces the one filled
    // here.
    if(tipoMail==3)
       auxData = panList.getDataMail(auxData);
    return auxData;
    
  } // FIN getDataFromWindow.

  // ------------------------------------------------------------------------------------------------

  /** Inicializa el panel dependiendo del tipo de Mail.
   * @param inTipoMail tipo de mail segun @see tgui.lang.CMailLang.
   */
  private void initLayout(int inTipoMail) {

     // Previews.
     butListAddCol.doSetMarca(2);
     butListPreview.doSetMarca(2);
     // The send button gets the same mark as the list buttons only in mode 3, where it also opens
     // a popup.
     if(tipoMail==3)
        butSend.doSetMarca(2);

     // Anchos.
     Dimension auxD = new Dimension(txtTo.getPreferredSize());
     // Both attachment buttons are made square, with each side equal to a text field's height.
     auxD.width  = auxD.height;
     butAttachSel.setPreferredSize(auxD);
     butAttachDel.setPreferredSize(auxD);

     // General.
     this.setLayout(new GridBagLayout());
     GridBagConstraints auxCons = new GridBagConstraints();
     auxCons.anchor  = GridBagConstraints.CENTER;
     auxCons.fill    = GridBagConstraints.BOTH;
     auxCons.insets  = CAwtUtil.INSETS_2;
     auxCons.weightx = 1.0;
     auxCons.weighty = 1.0;
     auxCons.gridwidth = 1;

     // Adjunto.
     panAttach.setLayout(new GridBagLayout());
     // The attachment row uses no insets so it lines up with the plain text fields; the 2-pixel
     // insets are restored right after.
     auxCons.insets   = CAwtUtil.INSETS_0;
     CAwtUtil.setLayout100(panAttach,auxCons,
                           txtAttach,butAttachSel,butAttachDel);
     auxCons.insets   = CAwtUtil.INSETS_2;
     
     // Datos del usuario.
     JPanel auxPanMainData;
     panUser.setLayout(new GridBagLayout());
     // Labels go in the first column and their fields in the second, row by row in matching order.
     CAwtUtil.setLayout(panUser, auxCons,
                   0,1,new Component [] {labFrom,labTo,labSubject,labAttach,panCurrentDoc},
                   1,1,new Component [] {txtFrom,txtTo,txtSubject,panAttach,chkCurrentDoc});
     auxCons.insets = CAwtUtil.INSETS_2;
     auxCons.gridwidth = 1;
     auxPanMainData    = new JPanel(new BorderLayout());

     // Datos del SMTP.
     JPanel auxPanSMTPExtra = new JPanel(new BorderLayout());
     // An empty panel fills the centre, so the SMTP pane sits at the bottom of the area to the
     // right of the user data.
     auxPanSMTPExtra.add(new JPanel(),BorderLayout.CENTER);
     auxPanSMTPExtra.add(panSMTP,BorderLayout.SOUTH);

     auxPanMainData.add(panUser,BorderLayout.CENTER);
     auxPanMainData.add(auxPanSMTPExtra,BorderLayout.EAST);

     // Panel con componentes.
     panListButs.setLayout(new GridLayout(1,0,5,5));
     panListButs.add(butListAddCol);
     panListButs.add(butListPreview);
     JPanel auxMsgHeader = new JPanel(new BorderLayout());
     auxMsgHeader.add(panListButs,BorderLayout.WEST);
     auxMsgHeader.add(labDebugInfo,BorderLayout.SOUTH);
     panMessage.setLayout(new BorderLayout());
     panMessage.add(auxMsgHeader,BorderLayout.NORTH);
     panMessage.add(scrMessage,BorderLayout.CENTER);
     panDebug.setLayout(new BorderLayout());
     panDebug.add(scrDebug,BorderLayout.CENTER);
     panButts.setLayout(new GridLayout(1,2,10,0));
     panButts.add(butSend);
     panButts.add(butClose);

     // Agrega panel de datos SMTP con los datos del Usuario.
     JPanel auxPan = new JPanel(new BorderLayout());
     auxPan.add(auxPanMainData,BorderLayout.NORTH);
     
     // Layouts especificos.
     auxCons.gridwidth = GridBagConstraints.REMAINDER;
     auxCons.fill      = GridBagConstraints.BOTH;
     auxCons.insets    = CAwtUtil.INSETS_2;
     auxCons.weightx = 1.0;
     auxCons.weighty = 1.0;
     switch(inTipoMail) {
      case 1:  // Debug.
         CSplitPane auxSplit;
         // In debug mode the message and debug panes share a split inside the main area.
         auxSplit = new CSplitPane(0,0.50,false);
         auxSplit.setSplitComponents(panMessage,panDebug);
         auxPan.add(auxSplit,BorderLayout.CENTER);
         add(auxPan,auxCons);
         break;
      case 2:  // Mail.
         auxPan.add(panMessage,BorderLayout.CENTER);
         add(auxPan,auxCons);
         break;
      case 3:  // Masiva.
         auxPan.add(panMessage,BorderLayout.CENTER);
         // In mode 3 the whole upper area, including the user data, is split against the list
         // pane, instead of only the message.
         auxSplit = new CSplitPane(1,0.50,false);
         auxSplit.setSplitComponents(auxPan,panList);
         add(auxSplit,auxCons);
         break;
     } // CASE.
     auxCons.anchor  = GridBagConstraints.CENTER;
     // The button row keeps its preferred size and gets no extra height, so resizing goes to the
     // content above.
     auxCons.fill    = GridBagConstraints.NONE;
     auxCons.weighty = 0.0;
     add(panButts,auxCons);

  }  // FIN initLayout.

  /** Setea Literales segun idioma del usuario. */
  public void setLanguage() {

     // Titulo ventana.
     String auxStr = CMailLang.mailSendMail;
     // The window title follows the mode; any other value keeps the plain mail title.
     switch(tipoMail) {
        case 1:  // Debug.
           auxStr = CMailLang.mailSendBugs;
           break;
        case 2:  // Mail.
           auxStr = CMailLang.mailSendMail;
           break;
        case 3:  // Masiva.
           auxStr = CMailLang.mailListSend;
           break;
     } // CASE.
     this.setName(auxStr);
     // The pane name is set first so that CWindow can apply it when this pane is the window's main
     // pane.
     CWindow.setLanguageIfMainPane(this);

     // TextLabels.
     labFrom.setTextStr(CMailLang.mailFrom);
     labFrom.setToolTipText(CMailLang.mailFromTip);
     labTo.setTextStr(CMailLang.mailTo);
     labTo.setToolTipText(CMailLang.mailToTip);
     labSubject.setTextStr(CMailLang.mailSubject);
     labSubject.setToolTipText(CMailLang.mailSubjectTip);
     labAttach.setTextStr(CMailLang.butAttachment);
     labAttach.setToolTipText(CMailLang.butAttachmentDoc);
     butAttachSel.setToolTipText(CMailLang.butOpen+": "+CMailLang.butAttachmentDoc);
     butAttachDel.setToolTipText(CMailLang.butDelete+": "+CMailLang.butAttachmentDoc);
     chkCurrentDoc.setText(CMailLang.butAttach+": "+CMailLang.docCurrent);

     // Datos SMTP.
     panSMTP.setLanguage();

     // Titulo Panel Mensaje.
     panMessage.setName(CMailLang.mailMessage);
     butListAddCol.setText((CLang.getAction(CLang.butAdd,CLang.vbles)));
     butListPreview.setText(CMailLang.butPreview);
     labDebugInfo.setText(CMailLang.mailBugWriteInfo+":");

     // Titulo Panel Debug.
     panDebug.setName(CUtil.getApp().getAppName()+": "+"Debug");

     // Botones.
     butClose.setText(CMailLang.butClose);
     butSend.setText(CMailLang.butSend);

  }   // FIN setLanguage.

  // ------------------------------------------------------------------------------------------------

} // FIN.
