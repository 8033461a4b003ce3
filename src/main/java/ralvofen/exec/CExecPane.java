package ralvofen.exec;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;

import javax.swing.JPopupMenu;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.file.CFile;
import ralvofen.file.CFileChooser;
import ralvofen.image.CImageFiles;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuUtil;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;

/**
 * Panel que muestra el tipo y el valor de un objeto CExec y permite editarlo.
 * Los cambios se avisan al CExecListener asignado con {@link #setCExecListener}.
 * <P>
 * Se le puede envolver la ventana de CWindow usando el método {@link #createWin}
 */
public class CExecPane extends CTitledPane implements
          ActionListener,
          CWindow.CWindowActionListener,
          CTextField.CTextFieldDobleClickListener,
          ItemListener {

  /**
   * Never null: setExec replaces a null argument with an empty CExec, so getDataTipo and
   * getDataValue can always be called on it.
   */
  private CExec execData = new CExec();
  private CExec.CExecListener listener;
  private boolean isWindowPane;     //Si es el panel principal de una ventana
  private CFile dataDirImages;
  //Menú de tipo
  private static JPopupMenu popTipo = new JPopupMenu();

  private CLabel labTipo = new CLabel(4);
  private CTextField txtTipo = new CTextField();
  private CButton butTipo = new CButton(this, CImageFiles.docOpen);

  private CLabel labValue = new CLabel(4);
  private CTextField txtValue = new CTextField();

  /**
   * Crea una ventana con este panel.
   * El listener puede ser null; si se indica, recibirá el objeto editado.
   */
  public static void createWin(Component inOwner, CExec.CExecListener inListener, CFile inDirImages) {
    final CExecPane auxPan = new CExecPane(true,inDirImages);
    if(inListener != null) auxPan.setCExecListener(inListener);
    // The same pane is passed both as the content and as the listener for the window's apply and
    // close actions.
    CWindow.createWin(inOwner,auxPan,auxPan,6,true);
  }

  //** CWindowActionListener
  /**
   * Cierra la ventana si se indica. Si se cierra sin aplicar,
   * se avisa al listener con null.
   */
  public void actionCWindow(boolean inApply, boolean inClose) {
    // Closing without applying sends null to the listener. Applied changes have already reached it
    // through setExec.
    if(!inApply && inClose && listener != null)
      listener.setExec(null);
    if(inClose)
      CWindow.disposeIfMainPane(this);
  } //Fin de actionCWindow
  //**************************************************************************
  //Constructores

  public CExecPane(CFile inDirImages) {
    this(false,inDirImages);
  }

  /**
   * Constructor
   * @param inWindowPane si es panel principal de una ventana (o similares)
   */
  private CExecPane(boolean inWindowPane, CFile inDirImages) {
    super();
    isWindowPane = inWindowPane;
    dataDirImages = inDirImages;
    //Ok
    txtTipo.setEnabled(false);
    txtTipo.setEditable(false);
    txtTipo.setDataDobleClickListener(this);
    butTipo.doSetMarca(1+1);
    txtValue.setEnabled(false);
    txtValue.setEditable(false);
    txtValue.setDataDobleClickListener(this);
    //Ok
    Dimension auxDim = butTipo.getPreferredSize();
    // The button takes the text field's height so the row lines up. Each setter gets its own
    // Dimension instead of sharing one object.
    auxDim.height = txtTipo.getPreferredSize().height;
    butTipo.setPreferredSize(new Dimension(auxDim));
    butTipo.setMinimumSize(new Dimension(auxDim));
    //
    setLanguage();
    initLayout();
  } //Fin del constructor

  //***********************************************************************
  //Otros

  public Dimension getPreferredSize() {
    Dimension auxDim = super.getPreferredSize();
    // Only the width is fixed: 300 inside its own window, 200 when embedded. The height stays the
    // one the layout computes.
    auxDim.width = isWindowPane? 300 : 200;
    return auxDim;
  } //Fin de getPreferredSize

  public void setCExecListener(CExec.CExecListener inListener) {
    listener = inListener;
  } //Fin de setCExecListener

  /**
   * Cambia el objeto por el indicado.
   * Si inFireEvent es true se mandará el valor al listener asignado.
   */
  public void setExec(CExec inExec,boolean inFireEvent) {
    // The listener below receives the argument exactly as passed, while execData holds the
    // replacement.
    execData = inExec == null?new CExec():inExec;
    String auxStr = execData.getDataValue();
    // The field is only rewritten when its text actually differs.
    if(!auxStr.equals(txtValue.getText()))
      txtValue.setTextStr(auxStr);
    //
    setLanguage();
    if(inFireEvent && listener != null)
      listener.setExec(inExec);
  } //Fin de setExec

  //*****************************************************************************
  //**Listeners
  
  public void actionPerformed(ActionEvent inEvent) {
    Object auxWho = inEvent.getSource();
    // A negative code makes doSetTipo show the type menu instead of editing.
    if(auxWho == butTipo) doSetTipo(-1);
  } //Fin de actionPerformed

  public void actionCTextFieldDobleClickPerformed(CTextField inField) {
    // A double click skips the menu and edits the current type. With type 0 this clears the data
    // again.
    if(inField == txtTipo || inField == txtValue)
      doSetTipo(execData.getDataTipo());
  } //Fin de actionCTextFieldDobleClickPerformed

  public void itemStateChanged(ItemEvent inEvent) {
    Object auxWho = inEvent.getSource();
    if(auxWho instanceof CMenuCheck) {
      CMenuCheck auxMenu = (CMenuCheck)auxWho;
      //
      Component auxInvoker = popTipo.getInvoker();
      if(auxInvoker == butTipo) doSetTipo(auxMenu.getCode());
    }
  } //Fin de itemStateChanged

  /**
   * Con un código negativo muestra el menú de tipos; con otro, edita el dato de ese tipo.
   */
  private void doSetTipo(int inExecCode) {
    // The last argument of each CMenuCheck is the code that itemStateChanged reads back with
    // getCode. The item for the current type is checked, and Delete is enabled only when the type
    // is not 0.
    if(inExecCode < 0) {
  		int auxTipo = execData.getDataTipo();
      popTipo.removeAll();
      popTipo.add(new CMenuCheck(this,CExecUtil.getExecDescript(3,true)+"...",auxTipo == 3,true,3));
      popTipo.add(new CMenuCheck(this,CExecUtil.getExecDescript(1,true)+"...",auxTipo == 1,true,1));
      popTipo.add(new CMenuCheck(this,CExecUtil.getExecDescript(4,true)+"...",auxTipo == 4,true,4));
      popTipo.add(new CMenuCheck(this,CExecUtil.getExecDescript(2,true)+"...",auxTipo == 2,true,2));
  		popTipo.addSeparator();
      popTipo.add(new CMenuCheck(this,CLang.butDelete,false,auxTipo != 0,0));
      CMenuUtil.showPop(popTipo,butTipo);
      return;
  	}
  	//Renglones para algún tipo
  	String auxStr;
  	// Every branch, including a cancelled dialog or a rejected URL, ends at setExec below, so the
  	// listener is notified even when the data did not change.
  	switch(inExecCode) {
  		case 0:
        execData.setData(0,null,null,null);
  			break;
  		case 3:
        // The editor receives execData itself and writes into it when the user applies.
        CExecTextEditPane.createWin(this,execData,dataDirImages);
  			break;
  		case 1:
  			auxStr = execData.getDataTipo() == 1? execData.getDataValue() : "";
		    CFile auxFile = CFileChooser.showOpen(this,1, auxStr,null);
		    if(auxFile == null) break;
        execData.setData(1,auxFile.getPath(),null,null);
  			break;
  		case 4:
  			auxStr = execData.getDataTipo() == 4? execData.getDataValue() : "http://";
		    auxStr = COptionPane.showInput(this,CMiscLang.URL_url,auxStr);
		    if(auxStr == null) break;
      	auxStr = auxStr.trim();
      	try {
      		// The URL object is built only to validate the text. A malformed URL shows a message
      		// and leaves the data unchanged.
      		new URL(auxStr);
      	} catch(Exception exc) {
		    	COptionPane.showInfo(CMiscLang.errorEnteringDatum+"\n   "+
		    											 CLang.URL_url+": "+auxStr+" ");
		    	break;
      	}
        execData.setData(4,auxStr,null,null);
  			break;
  		case 2:
    		auxStr = execData.getDataTipo() == 2? execData.getDataValue() : "";
	    	auxStr = COptionPane.showInput(this,CMiscLang.command,auxStr);
		    if(auxStr == null) break;
      	auxStr = auxStr.trim();
        execData.setData(2,auxStr,null,null);
  			break;
  	}
    setExec(execData,true); //Asigna el valor
  } //Fin de doSetTipo

  //***********************************************************************
  //Maquilado

  private void initLayout() {
    //Datos iniciales
  	GridBagConstraints auxCons = new GridBagConstraints();
    auxCons.anchor = GridBagConstraints.NORTH;
    auxCons.fill = GridBagConstraints.BOTH;
    auxCons.insets = CAwtUtil.INSETS_2;
    auxCons.weighty = 1;
    //
    setLayout(new GridBagLayout());
	  auxCons.gridwidth = 1;
	  auxCons.weightx = 0;
	  add(labTipo,auxCons);
	  auxCons.weightx = 1;
	  add(txtTipo,auxCons);
	  // REMAINDER makes the button the last cell of the row, so the value row starts below it.
	  auxCons.gridwidth = GridBagConstraints.REMAINDER;
	  auxCons.weightx = 0;
	  add(butTipo,auxCons);
    //
	  auxCons.gridwidth = 1;
	  auxCons.weightx = 0;
	  add(labValue,auxCons);
	  auxCons.gridwidth = GridBagConstraints.REMAINDER;
	  auxCons.weightx = 1;
	  add(txtValue,auxCons);
  } //Fin de initLayout

  //***********************************************************************
  //Propios de LanguageListener

  public void setLanguage() {
		setName(CMiscLang.link);
    labTipo.setTextStr(CLang.tipo);
    txtTipo.setTextStr(CExecUtil.getExecDescript(execData.getDataTipo(),true));
    labValue.setTextStr(CExecUtil.getExecDescript(execData.getDataTipo(),false));
  } //Fin de setLanguage

  //***********************************************************************
} //Fin de la clase CExecPane
//*****************************************************************************
