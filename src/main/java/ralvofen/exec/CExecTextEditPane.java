package ralvofen.exec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDebugUtil;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.file.CFile;
import ralvofen.file.CFileChooser;
import ralvofen.image.CImage;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuUtil;
import ralvofen.text.CTextBar;
import ralvofen.text.CTextFieldUpDown;

/**
 * Editor de información para un nodo CExec.
 * <P>
 * Usar el método {@link #createWin}
 */
public class CExecTextEditPane extends JPanel implements
          ActionListener, CWindow.CWindowActionListener,
          ItemListener {

  //Menú
  private static JPopupMenu popUp = new JPopupMenu();
  private CPaneEdit txtEdit = new CPaneEdit(this);
  private JScrollPane scrEdit = new JScrollPane(txtEdit,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
  private CTextBar panButts = new CTextBar(this,txtEdit,true);
  private CTitledPane titShow = new CTitledPane();
  private JPanel panButShow = new JPanel();
  private CTextFieldUpDown txtW = new CTextFieldUpDown(this);
  private CTextFieldUpDown txtH = new CTextFieldUpDown(this);
  private CButton butShow = new CButton(this);
  //Panel que muestra
  private CPaneShow panShow = new CPaneShow();
  private CExecTextPane txtShow = new CExecTextPane();
  //Datos
  private CExec dataExecOriginal;
  private CFile dataDirImages;

  /**
   * Muestra la ventana para modificar el objeto indicado.
   */
  public static void createWin(Component inOwner, CExec inExec, CFile inDirImages) {
    // Without an object nothing can be edited, so no window is opened.
    if(inExec == null) {
      CDebugUtil.printMethod(null,3,true);
      return;
    }
    //Ok
    CExecTextEditPane auxPan = new CExecTextEditPane(inExec,inDirImages);
    CWindow auxWin = CWindow.createWin(inOwner,auxPan,auxPan,6,false);
    auxWin.setVisible(true);
    // Focus is requested only after the window is visible.
    auxPan.txtEdit.requestFocus();
    auxWin.setModal(true);
  } //Fin de createWin

  //** CWindowActionListener
  /**
   * Cierra la ventana si se indica; al aplicar, se asignan los datos
   * al objeto original.
   */
  public void actionCWindow(boolean inApply, boolean inClose) {
    if(inApply) {
      // Applying overwrites the caller's object in place as type 3, using the current text, image
      // and preview size. Until then, edits live only in the widgets.
      dataExecOriginal.setData(3,txtEdit.getText(),txtShow.getExecImage(),txtShow.getSize());
    }
    if(inClose) //Para ambos casos
      CWindow.disposeIfMainPane(this);
  } //Fin de actionCWindow

  //**********************************************************************
  //Constructor

  private CExecTextEditPane(CExec inExec, CFile inDirImages) {
    super();
    dataDirImages = inDirImages;
    setExecData(inExec);
    //
    setLanguage();
    initLayout();
  } //Fin del constructor

  /**
   * Asigna el objeto a editar y muestra sus datos.
   */
  public void setExecData(CExec inExec) {
    dataExecOriginal = inExec;
    txtW.setValue(dataExecOriginal.getDataTextDim().width);
    txtH.setValue(dataExecOriginal.getDataTextDim().height);
    // Document events already fire here and call doTextChange, which updates txtShow. That works
    // because field initializers run before the constructor body.
    txtEdit.setText(dataExecOriginal.getDataValue()); //Activa el evento, lo cual no tiene problema
    //
    Dimension auxDim = new Dimension(dataExecOriginal.getDataTextDim());
    // The compound assignment truncates back to int, for example 45 * 1.3 = 58.5 becomes 58.
    auxDim.height *= 1.3;
    scrEdit.setPreferredSize(auxDim);
    txtShow.setExecData(dataExecOriginal);
  } //Fin de setExecData

  //**************************************************************************
  //Propios de ActionListener

  public void actionPerformed(ActionEvent inEvent) {
    Object auxWho = inEvent.getSource();
    if(auxWho == panButts) {
      // Event id 1 from the text bar opens the file menu; other ids are ignored.
      switch(inEvent.getID()) {
        case 1:
          doPopUp(null);
          break;
        default:
      }
    } else if(auxWho == txtW
           || auxWho == txtH) {
      Dimension auxDim = new Dimension(txtW.getValue(),txtH.getValue());
      // The window is repacked when the preview gets wider or changes height at all. Otherwise
      // relaying out this panel is enough.
      boolean auxDoPack = auxDim.width > txtShow.getWidth() || auxDim.height != txtShow.getHeight();
      txtShow.setExecDim(auxDim);
      if(auxDoPack)
        CWindow.packIfMainPane(this); //Para asegurarse que quepa
      else
        revalidate(); //Sólo el panel
    } else if(auxWho == butShow) {
      // The preview works on a new CExec built from the current edits, so the object being edited
      // stays untouched.
      CExec auxExec = new CExec(
                         3,
                         txtEdit.getText(),
                         txtShow.getExecImage(),
                         txtShow.getSize());
      CExecTextPane.createWin(this,auxExec);
    }
  } //Fin de actionPerformed

  //*****************************************************************
  //Interfaz Item

  public void itemStateChanged(ItemEvent inEvent) {
    Object auxWho = inEvent.getSource();
    if(auxWho instanceof CMenuCheck) {
      CMenuCheck auxMenu = (CMenuCheck)auxWho;
      Component auxInvoker = popUp.getInvoker();
      // popUp is static and shared by every editor, so only menus opened from this editor's file
      // button are handled.
      if(auxInvoker == panButts.getButFile()) doPopUp(auxMenu.getActionCommand());
    }
  } //Fin de itemStateChanged

  //****************************************************************+
  //Propios de esta clase

  private void doPopUp(String inCommand) {
    if(inCommand == null) {
      //Crea el popup
      popUp.removeAll();
      popUp.add(new CMenuCheck(this,CLang.textOpen+"...",false,true));
      popUp.addSeparator();
      popUp.add(new CMenuCheck(this,CLang.imageOpen+"...",false,true));
      // Delete is enabled only while the preview holds a valid image.
      popUp.add(new CMenuCheck(this,CLang.imageDelete,false,txtShow.getExecImage().isImageValid()));
      CMenuUtil.showPop(popUp,panButts.getButFile());
      return;
    }
    //Ok, se ejecuta una opción
    if(inCommand.equals(CLang.textOpen+"...")) {
      String auxText = CFileChooser.openText(this,true);
      if(auxText != null) txtEdit.setText(auxText);
    } else if(inCommand.equals(CLang.imageOpen+"...")) {
  		CImage auxImg = CFileChooser.openImageFolder(dataDirImages,this,true);
      if(auxImg != null) txtShow.setExecImage(auxImg);
    } else if(inCommand.equals(CLang.imageDelete)) {
      txtShow.setExecImage(null);
    }
  } //Fin de doPopUp

  /**
   * Luego de cambiar el texto, se llama a este método para que actualice.
   */
  private void doTextChange() {
    // Runs on every insert, removal or attribute change in the editor document.
    String auxText = txtEdit.getText();
    panButts.doUpdateTextType(auxText);
    txtShow.setExecText(auxText);
  }

  //***********************************************************************
  //Maquilado

  private void initLayout() {
    //Datos iniciales
    txtW.setIncrement(10);
    // The preview width ranges from 80 to 700 and the height from 40 to 500, both in steps of 10.
    txtW.setMinValue(80);
    txtW.setMaxValue(700);
    txtW.setEnabledText(false);
    txtH.setIncrement(10);
    txtH.setMinValue(40);
    txtH.setMaxValue(500);
    txtH.setEnabledText(false);
    //
    txtShow.setBorder(CAwtUtil.BORDER_BLACK);
    //Crea paneles
  	GridBagConstraints auxCons = new GridBagConstraints();
    auxCons.anchor = GridBagConstraints.CENTER;
    auxCons.fill = GridBagConstraints.BOTH;
    auxCons.insets = CAwtUtil.INSETS_2;
    auxCons.weighty = 1;
    //Ok
    panButShow.setLayout(new GridBagLayout());
	  auxCons.weightx = 0; panButShow.add(txtW,auxCons);
	  panButShow.add(txtH,auxCons);
	  auxCons.weightx = 1; panButShow.add(new JPanel(),auxCons);
	  auxCons.weightx = 0; panButShow.add(butShow,auxCons);
    //Final de panShow
    titShow.setLayout(new BorderLayout());
    titShow.add(panButShow,BorderLayout.NORTH);
    titShow.add(panShow,BorderLayout.CENTER);
    // panShow only positions txtShow and never resizes it, so the preview keeps the size set
    // through setExecDim.
    panShow.addSubPane(txtShow);
    //Pane principal
    setLayout(new BorderLayout());
    add(panButts,BorderLayout.NORTH);
    add(scrEdit,BorderLayout.CENTER);
    add(titShow,BorderLayout.SOUTH);
  } //Fin de initLayout

  //***********************************************************************
  //Propios de LanguageListener

  public void setLanguage() {
    setName(CMiscLang.textOpen);
    CWindow.setLanguageIfMainPane(this);
    panButts.setLanguage();
    //
    titShow.setName(CLang.window);
    txtW.setTitle(CLang.width);
    txtH.setTitle(CLang.height);
    butShow.setText(CLang.butShow);
  } //Fin de setLanguage

  //***********************************************************************
  //Internas

  /**
   * Para cambiar el texto, y lograr que llame al método expuesto.
   */
  private class CPaneEdit extends JEditorPane implements
            DocumentListener {
    CExecTextEditPane execTextEditListener;   //Que utilizará los eventos
    //
    CPaneEdit(CExecTextEditPane inList) {
      super();
      execTextEditListener = inList;
      // Every document change is routed to doTextChange of the owning editor.
      getDocument().addDocumentListener(this);
    } //Fin del constructor
    //Llama al otro método
    private void doTextChanged() {
      if(execTextEditListener != null) execTextEditListener.doTextChange();
    }
    public void insertUpdate(DocumentEvent e) {doTextChanged();}
    public void removeUpdate(DocumentEvent e) {doTextChanged();}
    public void changedUpdate(DocumentEvent e) {doTextChanged();}
  } //Fin de la clase CPaneEdit

  /**
   * Panel para centrar al subpanel.
   */
  private class CPaneShow extends JPanel {
    Component subPane;
    //
    public void addSubPane(Component inSubPane) {
      subPane = inSubPane;
      add(inSubPane);
    } //Fin de addSubPane
    public void doLayout() {
      // A subpane larger than the panel is pinned to the top-left corner rather than given a
      // negative offset. For example, a panel 300 wide with a subpane 500 wide gives -100, which
      // becomes 0.
      int auxX = (getWidth()-subPane.getWidth())/2; if(auxX < 0) auxX = 0;
      int auxY = (getHeight()-subPane.getHeight())/2; if(auxY < 0) auxY = 0;
      subPane.setLocation(auxX,auxY);
    } //Fin de doLayout
  } //Fin de la clase CPaneShow

} //Fin de la clase CExecTextEditPane
//*****************************************************************************
