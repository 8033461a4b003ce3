package ralvofen.exec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.EditorKit;

import tgui.lang.CMiscLang;
import tgui.util.CDebugUtil;

import ralvofen.awt.CWindow;
import ralvofen.image.CImage;
import ralvofen.text.CLabel;
import ralvofen.text.CTextBarUtil;

/**
 * Panel que muestra una imagen y un texto no editable.
 * El tipo de contenido del texto se determina a partir del propio texto.
 * <P>
 * Usar el método {@link #createWin}
 */
public class CExecTextPane extends JPanel {

  /**
   * Used to rebuild the editor kit only when the detected content type changes.
   */
  private String typeText = "text/plain"; //Tipo de contenido actual del texto
  //Subimagen
  private CImage image = new CImage();
  private CLabel labImage = new CLabel();
  private JEditorPane txtText = new JEditorPane();
  private JScrollPane scrText = new JScrollPane(txtText,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

  /**
   * Muestra el contenido del CExec en una ventana visible
   */
  public static void createWin(Component inOwner, CExec inExec) {
    // Only type 3 data carries text and an image to show, so anything else opens no window.
    if(inExec == null || inExec.getDataTipo() != 3) {
      CDebugUtil.printMethod(null,3,true);
      return;
    }
    //Ok
    CExecTextPane auxPan = new CExecTextPane();
    auxPan.setExecData(inExec);
    CWindow auxWin = CWindow.createWin(inOwner,auxPan,null,2,false);
    auxWin.setVisible(true);
  } //Fin de createWin

  //**********************************************************************
  //Constructores

  CExecTextPane() {
    super();
    setLanguage();
    initLayout();
  } //Fin del constructor

  //***********************************************************************
  //Otros

  /**
   * Asigna todo
   */
  void setExecData(CExec inExec) {
    // Both the current size and the preferred size follow the stored dimension, so the window is
    // packed to it.
    setSize(inExec.getDataTextDim());
    setExecDim(inExec.getDataTextDim());
    setExecText(inExec.getDataValue());
    setExecImage(inExec.getDataTextImage());
  } //Fin de setExecData

  CImage getExecImage() { return image; }
  void setExecImage(CImage inImage) {
    // The field is never reassigned. Its content is replaced through copiar, including the null
    // passed when the image is deleted, so getExecImage always returns the same object.
    image.copiar(inImage);
    labImage.setIcon(image.getIcon());
  } //Fin de setExecImage

  void setExecDim(Dimension inDim) {
    setSize(inDim);
    setPreferredSize(inDim);
  } //Fin de setExecDim

  void setExecText(String inText) {
    try {
      String auxType = CTextBarUtil.getTypeText(inText);
      // The kit and content type are switched before setText, so the text is parsed with the kit
      // for its own type.
      if(!typeText.equals(auxType)) {
        EditorKit auxEditor = CTextBarUtil.getTypeTextEditorKit(auxType);
        txtText.setEditorKit(auxEditor);
        txtText.setContentType(auxType);
        typeText = auxType;
      }
      txtText.setText(inText);
    } catch(Exception exc) {
      CDebugUtil.printMethod(inText,true);
      exc.printStackTrace();
    }
  } //Fin de setExecText

  //***********************************************************************
  //Maquilado

  private void initLayout()
  {
    //Datos iniciales
  	labImage.setVerticalAlignment(0);
  	txtText.setEditable(false);
    // The text area and its scroll pane are made transparent so the panel background shows behind
    // the text.
    txtText.setBackground(null);
    txtText.setOpaque(false);
    //
    scrText.setBorder(null);
    scrText.setBackground(null);
    scrText.setOpaque(false);
    //Pane
    setLayout(new BorderLayout(5,5));
    add(labImage,BorderLayout.WEST);
    add(scrText,BorderLayout.CENTER);
  } //Fin de initLayout

  //***********************************************************************
  //Propios de LanguageListener

  public void setLanguage() {
		setName(CMiscLang.info);
    CWindow.setLanguageIfMainPane(this);
  } //Fin de setLanguage

  //***********************************************************************
} //Fin de la clase CExecTextPane
//*****************************************************************************
