package ralvofen.ftp;

import cz.dhl.io.CoFile;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import ralvofen.awt.COptionPane;

/**
 * Modal dialog that pairs a local file chooser with a remote FTP table. It listens to its own
 * buttons and receives messages from CFtpActions through writeMessage.
 */
public class CFtpPane extends CFtpPaneView implements ActionListener, CFtpActions.CFtpMessagesListener 
{
  CFtpRemoto elRemoto;          //La conexión al servidor
  File f;
  String fileCurrent; //nombre del fichero actual en el recurso actual si es que hay alguno
  /**
   * Extensions passed to the remote table in initComponents, so the remote list leaves out these
   * register files.
   */
  String[] vectorFiltros=new String[] { ".TREG", ".TPRP" };
  /**
   * Always the inverse of inIsModoProf. It gates the send confirmation and is passed on to
   * CFtpActions.enviar.
   */
  boolean alumno=false;
  
  /*Protocolo de funcionamiento:
   * Creamos el diálogo y nos conectamos. Mientras está conectado, realiza todas las acciones necesarias. Si da un error, manda un mensaje pero sigue vivo.
   * Para cerrarlo, se pulsa sobre el botón cerrar
   */

  //INICIALIZAR.
  /**
   * Constructor
   * @param inComponent El componente padre.
   * @param  inIsModoProf	Indica si es usado en modo profesor o alumno. Por supuesto el paquete
   * de funcionalidad a elegir dependerá de esta opción.
   * @param inFileCurrent El nombre, si existe, del archivo que se está modificando actualmente en el editor (parámetro opcional). Dependiendo de la
   * opción de usuario(profesor o alumno) esta variable tendrá una funcionalidad u otra. Si se pide envío, se comprueba si está en él.
   */
  public CFtpPane(Component inComponent, boolean inIsModoProf, String inFileCurrent) 
  {
    // The view's constructor runs jbInit, so every button and border exists before the texts and
    // listeners below touch them.
    super(inComponent, CFtpLang.conexionFTP);
    
    // This overwrites the texts jbInit set, for example btnSend goes from ">" to ">>".
    addTextToComponents();//Escribe los texto en los componentes según el lenguaje
    
    alumno=!inIsModoProf;
    elRemoto=new CFtpRemoto();
    fileCurrent=inFileCurrent;
    // If the user cancels the connection, the constructor returns before sizing and setVisible, so
    // the dialog is never shown.
    boolean auxUserCancel=initComponents(inIsModoProf);
    if(auxUserCancel)
    { 
      return;
    }
    //Generar el objeto.
    
    setSize(new Dimension(700, 550));
    
    //Dimensionar y situar la pantalla de forma apropiada.
    Dimension  screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // getSize returns a copy, so clamping it only changes the centering math. For example, on a
    // 640-wide screen the width is clamped to 640 and x becomes 0.
    Dimension frameSize = this.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    // Centers the dialog. On a 1280x1024 screen, a 700x550 dialog goes to (290, 237).
    this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    
    //Quitamos los botones de control porque les damos nuestra propia funcionalidad.
    jFileChooserLocal.setControlButtonsAreShown(false);
    setResizable(true);
    
    // The dialog is modal, so this call blocks until the dialog is disposed.
    setVisible(true);
  }
  
  /**
   * Mete los texto en sus componentes correspondientes según el lenguaje del usuario.
   */
  private void addTextToComponents()
  {
    btnConexion.setText(CFtpLang.conexion);
    btnConexion.setToolTipText(CFtpLang.tipOpenConexion);
    btnSend.setText(">>");
    btnSend.setToolTipText(CFtpLang.tipSendFile);
    btnGet.setText("<<");
    btnGet.setToolTipText(CFtpLang.tipGetFile);
    
    btnResults.setText(CFtpLang.reg);
    btnResults.setToolTipText(CFtpLang.tipGetRegister);
    btnCerrar.setText(CFtpLang.butClose);
    btnCerrar.setToolTipText(CFtpLang.tipCloseFTP);
    btnDel.setText(CFtpLang.butRemove);
    btnDel.setToolTipText(CFtpLang.tipDelFile);
    btnNewDir.setText(CFtpLang.newDir);
    btnNewDir.setToolTipText(CFtpLang.tipNewDir);
    btnCortar.setText(CFtpLang.butCut);
    btnCortar.setToolTipText(CFtpLang.tipCutFile);
    btnPegar.setText(CFtpLang.butPaste);
    btnPegar.setToolTipText(CFtpLang.tipPasteFile);
    btnDelDir.setText(CFtpLang.delDir);
    btnDelDir.setToolTipText(CFtpLang.tipDelDir);
    
    titledBorderLocal.setTitle(CFtpLang.dirLocal);
    titledBorderRemoto.setTitle(CFtpLang.dirRemoto);
    titledBorderMensajes.setTitle(CFtpLang.messages);
  }
  /**
   * @param isModoProf Si no está en modo profesor, quitamos todas las opciones que no puede realizar.
   * @return true si el usuario canceló la conexión.
   */
  private boolean initComponents(boolean isModoProf) 
  {
    //Añadir los listeners de los botones:
    
    btnConexion.addActionListener(this);
    btnSend.addActionListener(this);
    btnGet.addActionListener(this);
    btnResults.addActionListener(this);
    btnCerrar.addActionListener(this);
    btnDel.addActionListener(this);
    btnNewDir.addActionListener(this);
    btnCortar.addActionListener(this);
    btnPegar.addActionListener(this);
    btnDelDir.addActionListener(this);
    
    //Inicializar jFileChooserLocal:
    jFileChooserLocal.setAlignmentX((float) 0.5);
    jFileChooserLocal.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    jFileChooserLocal.setControlButtonsAreShown(false);
    jFileChooserLocal.setBounds(new Rectangle(10, 8, 315, 365));
    jFileChooserLocal.setMultiSelectionEnabled(true);
    //	Conectar
    boolean auxUserCancel=elRemoto.conectar(this, this);
    if(auxUserCancel)
    { 
      return true;
    }
    
    //Inicializar las cosas del servidor.
    coDirComboBoxRemoto.setDirActionListener(new java.awt.event.ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        JCoDirComboBoxRemoto_actionPerformed();
      }
    });
    
    coFileTableRemoto.setFilter(vectorFiltros);
    
    coFileTableRemoto.addMouseListener(new MouseAdapter() 
    {
      public void mouseClicked(MouseEvent e) 
      {
        JCoFileTableRemoto_mouseClicked(e);
      }
    });
    
    //	Si no es modo profesor, no permitimos las siguientes opciones:
    if(!isModoProf) 
    {
      btnDel.setVisible(false);
      btnPegar.setVisible(false);
      btnCortar.setVisible(false);
      btnNewDir.setVisible(false);
      btnDelDir.setVisible(false);
      btnResults.setVisible(false);
    }
    return false;
  }
  
  //	CONTROL DE LAS ACCIONES DE LOS BOTONES.
  public void actionPerformed(ActionEvent e) 
  {
    Object auxObj=e.getSource();
    if (auxObj.equals(btnCerrar)) 
    {	//Cerrar.
      // Disconnect before dispose, while the connection object is still in use by this dialog.
      elRemoto.desconectar();
      this.dispose();
      return;
    }
    if (auxObj.equals(btnConexion)) 
    {	//CONECTAR --------------
      // Reconnecting here ignores the cancel result; the dialog stays open either way.
      elRemoto.conectar(this, this);
    }
    else if (auxObj.equals(btnSend)) 
    {
      //Enviar fichero/s LOCAL al REMOTO comprobando si el alumno
      //está enviando el fichero que está editando actualmente.
      File[] auxFicheroLocal = jFileChooserLocal.getSelectedFiles();
      // Starts at 0, which equals JOptionPane.YES_OPTION, so the send goes ahead when no
      // confirmation is asked.
      int auxContinuar = 0;
      
      if(alumno)
      { //Es el alumno. Si se va a enviar el fichero actual, avisar y pedir confirmación.
        for(int i = 0; i < auxFicheroLocal.length; i++)
        {
          File auxFile = auxFicheroLocal[i];
          // Only the name is compared, not the path, so a file with the same name in another
          // folder also asks. A null fileCurrent never matches. Each match asks again, and only
          // the last answer counts.
          if(auxFile.getName().equals(fileCurrent))
          { //Se va a enviar el fichero actual. Avisar y obtener confirmación.
            String auxStr = CFtpLang.enviarActual1 + "\n" + CFtpLang.enviarActual2;
            auxContinuar = COptionPane.showConfirm(this, auxStr , 2);
          }
        }
      }
      if(auxContinuar == JOptionPane.YES_OPTION)
      { //Confirmado (o no hacía falta confirmar): enviar.
        // enviar reads the chooser selection again instead of using auxFicheroLocal.
        enviar();
      }
    }
    else if (auxObj.equals(btnGet)) 
    {	//Recibir del REMOTO al LOCAL.
      recibir();
    }
    else if (auxObj.equals(btnDel)) 
    {
      eliminar();
    }
    else if (auxObj.equals(btnPegar)) 
    {
      pegar();
    }
    else if (auxObj.equals(btnCortar)) 
    {
      cortar();
    }
    else if (auxObj.equals(btnNewDir)) 
    {
      directorio();
    }
    else if (auxObj.equals(btnDelDir)) 
    {
      borrarDir();
    }
    else if (auxObj.equals(btnResults)) 
    {
      resultados();
    }
  }
  
  //	Enviar el fichero local al directorio remoto.
  void enviar() 
  {
    // When nothing is selected, JFileChooser returns an empty array and nothing is sent.
    File[] ficheroLocal = jFileChooserLocal.getSelectedFiles();
    CoFile directorioRemoto = coDirComboBoxRemoto.getDir();
    for(int i = 0; i < ficheroLocal.length; i++)
    { //Pareja de File (local) con directorio remoto.
      String auxRes = CFtpActions.enviar(directorioRemoto, ficheroLocal[i], elRemoto, alumno, this, this);
      // A null result means success. The remote view is refreshed after each file that is sent.
      if(auxRes == null)
      {	//Todo correcto: refrescar.
        elRemoto.actualizar(this, coDirComboBoxRemoto.getDir());
      }
    }
  }
  
  //RECIBIR
  void recibir() 
  {
    // The overridden getSelectedFile falls back to the current directory, so this is not null when
    // nothing is selected.
    File auxDirLocal = jFileChooserLocal.getSelectedFile();
    CoFile[] auxFilesRemoto = coFileTableRemoto.getSelectedFiles();

    // The question is asked even when no remote file is selected.
    int auxValue = COptionPane.showConfirm(this, CFtpLang.getFileQues, 0);
    if(auxValue != JOptionPane.YES_OPTION)
    { 
      return;
    }
    
    for(int i = 0; i < auxFilesRemoto.length; i++)
    {
      CFtpActions.recibir(auxFilesRemoto[i], auxDirLocal, this);
      jFileChooserLocal.rescanCurrentDirectory();//Pues ha podido cambiar el numero de archivos en el directorio local.
    }
  }
  
  
  //  Borrar los ficheros del REMOTO seleccionados.
  void eliminar() 
  {
    CoFile[] remoto = coFileTableRemoto.getSelectedFiles();
    
    int auxValue = COptionPane.showConfirm(this, CFtpLang.delQues, 0);
    if(auxValue != JOptionPane.YES_OPTION)
    { 
      return;
    }
    
    for(int i = 0; i < remoto.length; i++)
    {
      // Each file reports on its own: an error text, or a refresh plus a "done" line.
      String auxRes = CFtpActions.eliminar(remoto[i]);
      if(auxRes != null)
      {
        writeMessage(auxRes, false);
      }
      else
      {
        elRemoto.actualizar(this, coDirComboBoxRemoto.getDir());
        writeMessage(CFtpLang.butRemove + ": " + CFtpLang.actionDone, false);
      }
    }
  }
  
  //MENSAJES.
  /**
   * Escribe un mensaje en el panel de mensajes inferior.
   * @param inText El texto del mensajes
   * @param inWithWarning si su valor es true, será también un mensaje de aviso (un mensajeDialog de tipo WARNING).
   * Si es false es un mensaje es de tipo informativo (no escribe por pantalla).
   */
  public void writeMessage(String inText, boolean inWithWarning)
  {
    // Every message rewrites the whole log, which therefore starts with a newline.
    String auxText = editPaneMensajes.getText();
    if(inWithWarning)
    { //Mostrar un mensajeDialog
      // The warning dialog blocks, so the log line appears only after the user closes it.
      COptionPane.showWarning(this, inText);
    }
    // The timestamp uses the default locale's date-time format.
    auxText = auxText + "\n" + DateFormat.getDateTimeInstance().format(new Date()) + " " + inText;
    editPaneMensajes.setText(auxText);
  }
  
  //	Pegar en el directorio remoto actual.
  void pegar() 
  {
    CoFile ficheroRemoto = coDirComboBoxRemoto.getDir();
    String auxRes = CFtpActions.pegar(ficheroRemoto, elRemoto);
    if(auxRes != null)
    {
      writeMessage(auxRes, false);
    }
    else
    {
      elRemoto.actualizar(this, coDirComboBoxRemoto.getDir());
      writeMessage(CFtpLang.butPaste + ": " + CFtpLang.actionDone, false);
    }
  }
  
  //  Cortar un elemento remoto
  void cortar() 
  {
    CoFile ficheroRemoto = coFileTableRemoto.getSelectedFile();
    String auxRes = CFtpActions.cortar(ficheroRemoto);
    if(auxRes != null)
    {
      writeMessage(auxRes, false);
    }
    else
    {
      elRemoto.actualizar(this, coDirComboBoxRemoto.getDir());
      writeMessage(CFtpLang.butCut + ": " + CFtpLang.actionDone, false);
    }
  }
  
  //	Crear un nuevo directorio en el directorio actual remoto.
  void directorio() 
  {
    if(!accionCrearBorrarPermitida()){
      return;
    }
    
    String auxRes = CFtpActions.nuevoDir(this, elRemoto);
    if(auxRes != null)
    {
      writeMessage(auxRes, false);
    }
    else
    {
      elRemoto.actualizar(this, coDirComboBoxRemoto.getDir());
      writeMessage(CFtpLang.newDir + ": " + CFtpLang.actionDone, false);
    }
  }
  
  
  
  
  
  //	Borrar un directorio de la conexión FTP.
  void borrarDir() 
  {
    if(!accionCrearBorrarPermitida()){
      return;
    }
    
    CoFile directorio = coFileTableRemoto.getSelectedFile();
    String auxRes = CFtpActions.borrarDir(directorio, elRemoto);
    if(auxRes != null)
    {
      writeMessage(auxRes, false);
    }
    else
    {
      elRemoto.actualizar(this, coDirComboBoxRemoto.getDir());
      writeMessage(CFtpLang.delDir + ": " + CFtpLang.actionDone, false);
    }
  }
  
  /**
   * Splits the current remote path on "/". For example, "/alumnos" gives 1 token and is refused,
   * while "/general" is allowed. "/a/b" gives 2 tokens and "/" gives 0, and both are allowed.
   */
  private boolean accionCrearBorrarPermitida(){
    String d = coDirComboBoxRemoto.getDir().getAbsolutePath();
    StringTokenizer st = new StringTokenizer(d, "/");
    //En una carpeta de primer nivel (salvo /general) no se puede crear ni borrar.
    if(st.countTokens() == 1 && !d.equals("/general")){
      writeMessage(CFtpLang.dirCreateNo, true);
      return false;
    }else return true;
  }
  
  
  
  //Traer los registros seleccionados del remoto al directorio local.
  //  Pedir confirmación antes de proceder.
  void resultados() 
  {
    File directorioLocal = jFileChooserLocal.getSelectedFile();
    CoFile[] remoto = coFileTableRemoto.getSelectedFiles();

    int auxValue = COptionPane.showConfirm(this, CFtpLang.getResultsQues, 0);
    if(auxValue != JOptionPane.YES_OPTION)
    { 
      return;
    }
    
    for(int i = 0; i < remoto.length; i++)
    {
      // A null result means this entry was fetched; only then is the local folder rescanned.
      String auxRes = CFtpActions.resultados(remoto[i], directorioLocal, elRemoto);
      if(auxRes != null)
      {
        writeMessage(auxRes, false);
      }
      else
      {
        jFileChooserLocal.rescanCurrentDirectory();//Pues se ha añadido un nuevo fichero.
      }
    }
  }
  
  void JCoDirComboBoxRemoto_actionPerformed() 
  {
    // Uses the combo's selected entry, while the other actions read getDir.
    elRemoto.actualizar(this, coDirComboBoxRemoto.getSelectedDir());
  }
  
  void JCoFileTableRemoto_mouseClicked(MouseEvent e) 
  {
    CoFile dir = coFileTableRemoto.getSelectedFile();
    // AWT also delivers the first click of a double click with count 1. A double click on a file
    // therefore writes its info once, and a double click on a folder navigates after the
    // single-click branch has done nothing.
    if (e.getClickCount() > 1) 
    {
      //Doble Click Movimiento sobre directorios.
      if (dir != null && dir.isDirectory()) 
      {
        elRemoto.actualizar(this, dir);
        writeMessage(CFtpLang.dirCurrent + ": " + dir.getName(), false);
      }
    }
    else 
    {
      //1 Click información de documentos
      if (dir != null && dir.isFile()) 
      {
        // propiedades output is written first, followed by the document name.
        writeMessage(elRemoto.propiedades(dir) + CFtpLang.doc + ": " + dir.getName(), false);
      }
    }
  }
  
}
