/*
 * Builds the modal FTP dialog's layout: a local file chooser on the left, a narrow column with
 * receive and send arrows, the remote folder combo and file table on the right, a message log
 * underneath, and a column of action buttons at the far right. The constructor runs jbInit once.
 * The fields are protected so that CFtpPane, which extends this class, can relabel the buttons,
 * attach its listeners and read the selections. The inner chooser class changes one getter so that
 * a local target folder is still available when nothing is selected.
 */
package ralvofen.ftp;

import cz.dhl.swing.JCoDirComboBox;
import cz.dhl.swing.JCoFileTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import ralvofen.awt.CAwtUtil;
import ralvofen.util.CFonts;

/**
 * JDialog. Muestra los dos paneles con el remoto y el local y los botones
 */
class CFtpPaneView extends JDialog
{
  //VARIABLES:
  private JPanel panelPrincipal = new JPanel();
  /**
   * Right-hand column that holds every action button, stacked one per grid row.
   */
  private JPanel panelBotones = new JPanel();
  protected JButton btnDel = new JButton();
  protected JButton btnCortar = new JButton();
  protected JButton btnPegar = new JButton();
  protected JButton btnNewDir = new JButton();
  protected JButton btnDelDir = new JButton();
  protected JButton btnConexion = new JButton();
  protected JButton btnResults = new JButton();
  protected JButton btnCerrar = new JButton();
  private JPanel pnSuperior = new JPanel();
  private JPanel pnInferior = new JPanel();
  protected Border border2;
  protected TitledBorder titledBorderMensajes;
  protected JScrollPane scrollTexto = new JScrollPane();
  /**
   * The 5-pixel gaps of the BorderLayout separate the chooser from the titled border.
   */
  protected JPanel pnLocal = new JPanel(new BorderLayout(5,5));
  private JPanel pnRecEnv = new JPanel();
  protected JPanel pnRemoto = new JPanel(new BorderLayout(5,5));
  protected JButton btnGet = new JButton();
  protected JButton btnSend = new JButton();
  private Border border3;
  protected TitledBorder titledBorderLocal;
  private Border border4;
  protected TitledBorder titledBorderRemoto;
  /**
   * CFtpPane reads this chooser's getSelectedFile as the local destination when receiving files
   * and registers.
   */
  protected CFtpPane_FileChooser jFileChooserLocal =
      new CFtpPane_FileChooser();
  protected JLabel lbCarpeta = new JLabel();
  /**
   * Holds the current remote folder; CFtpPane reads getDir for uploads, pastes and refreshes, and
   * listens to its changes to reload the table.
   */
  protected JCoDirComboBox coDirComboBoxRemoto = new JCoDirComboBox();
  protected JCoFileTable coFileTableRemoto = new JCoFileTable();
  /**
   * Message log; CFtpPane's writeMessage rebuilds its whole text on each call by appending a
   * timestamped line.
   */
  protected JEditorPane editPaneMensajes = new JEditorPane();
  /**
   * Field initializers run in declaration order, so coFileTableRemoto is already built when it is
   * wrapped here; moving this field above it would pass null.
   */
  private JScrollPane scrollRemoto = new JScrollPane(coFileTableRemoto);

  /**
   *
   * @param inParent El componente padre, del que se toma el marco propietario.
   * @param inTitle El texto que aparecerá en la barra superior de la ventana.
   * @throws HeadlessException
   */
  public CFtpPaneView(Component inParent, String inTitle) throws HeadlessException 
  {
    // Passing true makes the dialog modal, so CFtpPane's setVisible(true) blocks the caller until
    // the dialog is disposed.
    super(CAwtUtil.getFrameAncestor(inParent), inTitle, true);
    try 
    {
      jbInit();
    } 
    catch (Exception e) 
    {
      // An exception in jbInit is only printed, and construction continues with whatever layout
      // was built before it.
      e.printStackTrace();
    }
  }
  //INICIALIZAR.
  protected void jbInit() throws Exception 
  {
    // Each panel gets its own etched border inside a titled border; CFtpPane later resets these
    // titles in addTextToComponents.
    border2 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
    titledBorderMensajes = new TitledBorder(border2, CFtpLang.messages);
    titledBorderMensajes.setTitleFont(CFonts.getBold(titledBorderMensajes.getTitleFont()));
    border3 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
    titledBorderLocal = new TitledBorder(border3, CFtpLang.dirLocal);
    titledBorderLocal.setTitleFont(CFonts.getBold(titledBorderLocal.getTitleFont()));
    border4 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
    titledBorderRemoto = new TitledBorder(border4, CFtpLang.dirRemoto);
    titledBorderRemoto.setTitleFont(CFonts.getBold(titledBorderRemoto.getTitleFont()));
    // The content pane has two columns: panelPrincipal takes all spare space (weights 1.0), while
    // panelBotones has weightx 0 and keeps its own width.
    getContentPane().setLayout(new GridBagLayout());
    
    // Minimum and preferred widths of 100 fix the button column's width; its height comes from the
    // grid row.
    panelBotones.setMaximumSize(new Dimension(100, Short.MAX_VALUE));
    panelBotones.setMinimumSize(new Dimension(100, 10));
    panelBotones.setPreferredSize(new Dimension(100, 10));
    panelBotones.setLayout(new GridBagLayout());
    btnDel.setMargin(new Insets(0, 0, 0, 0));
    btnDel.setText(CFtpLang.butDelete);//Borrar
    btnNewDir.setMargin(new Insets(0, 0, 0, 0));
    btnNewDir.setText(CFtpLang.folderNew);//Nueva Carpeta
    btnCortar.setMargin(new Insets(0, 0, 0, 0));
    btnCortar.setText(CFtpLang.butCut);//Cortar
    btnPegar.setMargin(new Insets(0, 0, 0, 0));
    btnPegar.setText(CFtpLang.butPaste);//pegar
    btnDelDir.setMargin(new Insets(0, 0, 0, 0));
    btnDelDir.setText(CFtpLang.folderDel);//Borrar Carpeta
    btnConexion.setMargin(new Insets(0, 0, 0, 0));
    btnConexion.setText(CFtpLang.conexion);//Conexión
    btnResults.setMargin(new Insets(0, 0, 0, 0));
    btnResults.setText(CFtpLang.reg);//Resultados
    btnCerrar.setMargin(new Insets(0, 0, 0, 0));
    btnCerrar.setText(CFtpLang.butClose);//Cerrar CONEXIÓN
    pnSuperior.setLayout(new GridBagLayout());
    panelPrincipal.setLayout(new GridBagLayout());
    pnInferior.setBorder(titledBorderMensajes);
    pnInferior.setMaximumSize(new Dimension(Short.MAX_VALUE, 80));
    pnInferior.setMinimumSize(new Dimension(10, 120));
    // panelPrincipal gives this panel weighty 0, so the log keeps its 120-pixel height and
    // pnSuperior absorbs any vertical resizing.
    pnInferior.setPreferredSize(new Dimension(10, 120));
    pnInferior.setLayout(new GridBagLayout());
    
    // Minimum and preferred widths of 30 keep the arrow column narrow between the two file panels.
    pnRecEnv.setMaximumSize(new Dimension(20, Short.MAX_VALUE));
    pnRecEnv.setMinimumSize(new Dimension(30, 10));
    pnRecEnv.setPreferredSize(new Dimension(30, 10));
    pnRecEnv.setLayout(new GridBagLayout());
    btnGet.setMargin(new Insets(2, 5, 2, 5));
    // CFtpPane's addTextToComponents later replaces these arrow texts with "<<" and ">>".
    btnGet.setText("<");
    btnSend.setMargin(new Insets(2, 5, 2, 5));
    btnSend.setText(">");
    pnLocal.setBorder(titledBorderLocal);
    pnRemoto.setBorder(titledBorderRemoto);
    pnRemoto.setMinimumSize(new Dimension(412, 228));
    pnRemoto.setPreferredSize(new Dimension(437, 273));
    
    lbCarpeta.setText(CFtpLang.folder);
    getContentPane().add(panelPrincipal,
        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    
    getContentPane().add(panelBotones, new GridBagConstraints(1, 0, 1, 1, 0.0,
        1.0, GridBagConstraints.NORTH, GridBagConstraints.VERTICAL,
        new Insets(0, 0, 0, 0), 0, 0));
    // The first five buttons each leave a 10-pixel gap below, with 5 pixels on both sides.
    panelBotones.add(btnDel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
        GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
        new Insets(0, 5, 10, 5), 0, 0));
    panelBotones.add(btnCortar, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
        GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
        new Insets(0, 5, 10, 5), 0, 0));
    panelBotones.add(btnPegar, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
        GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
        new Insets(0, 5, 10, 5), 0, 0));
    panelBotones.add(btnNewDir, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
        GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
        new Insets(0, 5, 10, 5), 0, 0));
    panelBotones.add(btnDelDir, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0,
        GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
        new Insets(0, 5, 10, 5), 0, 0));
    // The 60-pixel bottom inset separates Results from the Connection and Close buttons that
    // follow it.
    panelBotones.add(btnResults, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0,
        GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
        new Insets(0, 5, 60, 5), 0, 0));
    panelBotones.add(btnConexion, new GridBagConstraints(0, 6, 1, 1, 1.0, 0.0,
        GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
        new Insets(0, 5, 10, 5), 0, 0));
    panelBotones.add(btnCerrar, new GridBagConstraints(0, 7, 1, 1, 1.0, 0.0,
        GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
        new Insets(0, 5, 10, 5), 0, 0));
    panelPrincipal.add(pnSuperior, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0,
        0), 0, 0));
    panelPrincipal.add(pnInferior, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 0, 0), 0, 0));
    // A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER, so the scroll pane, the
    // panel's only child, fills pnInferior.
    pnInferior.add(scrollTexto, new GridBagConstraints(0, 0, 0, 0, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 0), 0, 0));
    // Placing the editor pane in the viewport lets the growing message log scroll.
    scrollTexto.getViewport().add(editPaneMensajes, null);
    pnSuperior.add(pnLocal, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0,
        0), 0, 0));
    // With weightx 0 here and 1.0 on both neighbours, extra width is split equally between the
    // local and remote panels.
    pnSuperior.add(pnRecEnv, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
        new Insets(0, 0, 0, 0), 0, 0));
    pnSuperior.add(pnRemoto, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0,
        0), 0, 0));
    pnRecEnv.add(btnGet, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(0, 2, 0, 2), 0, 0));
    // Send sits below Get with a 10-pixel gap; NONE keeps both buttons at their natural size.
    pnRecEnv.add(btnSend, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(10, 2, 0, 2), 0, 0));
    
    pnLocal.add(jFileChooserLocal, BorderLayout.CENTER);
    
    // Label on the left and folder combo stretched across the rest, forming the row above the
    // remote table.
    JPanel auxPanDirRemoto = new JPanel(new BorderLayout(5,5));
    auxPanDirRemoto.add(lbCarpeta, BorderLayout.WEST);
    auxPanDirRemoto.add(coDirComboBoxRemoto, BorderLayout.CENTER);
    
    pnRemoto.add(auxPanDirRemoto, BorderLayout.NORTH);
   
    // The table, inside its scroll pane, fills whatever height remains below the folder row.
    pnRemoto.add(scrollRemoto, BorderLayout.CENTER);
  }

  //Clases internas
  
  /**
   * Es el JFileChooser, pero con el getSelectedFile modificado para que, en caso de no tener nada seleccionado, devuelva el directorio actual.
   */
  class CFtpPane_FileChooser extends JFileChooser
  {
    /**
     * When no file is selected, the folder currently shown is returned instead, so receiving or
     * fetching registers with an empty selection writes into that folder. Only this single-file
     * getter changes; getSelectedFiles, used when sending, keeps the JFileChooser behaviour.
     */
    public File getSelectedFile() 
    {
      File auxFile=super.getSelectedFile();
      if(auxFile==null) 
      {
        auxFile=getCurrentDirectory();
      }
      return auxFile;
    }
  }

}
