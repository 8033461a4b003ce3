package ralvofen.ftp;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.button.CButton;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;

/**
* Window for put the FTP URL, the user name and the password for the connection to the FTP server.
*/
class CFtpConnectionWin extends JDialog implements ActionListener {
   JPanel paneGen = new JPanel();
   CTextField txtURL = new CTextField(this);
   CTextField txtUser = new CTextField(this);
   JPasswordField txtPass = new JPasswordField();
   CLabel labURL = new CLabel(CFtpLang.server);
   CLabel labUser = new CLabel(CMiscLang.user);
   CLabel labPass = new CLabel(CFtpLang.password);
   CButton butOk = new CButton(this, CFtpLang.butAceptar);
   CButton butCancel = new CButton(this, CFtpLang.butCancel);
   CButton butCentralServer = new CButton(this, CFtpLang.centralServer);
   CFtpRemoto ftpRemoto;

   /**
    * Constructor of the window.
    * @param inParent     Visual component to calculate the center.
    * @param inRemoto     Class for manage the FTP, and use the user, password and URL as entries.
    */
   public CFtpConnectionWin(Component inParent, CFtpRemoto inRemoto) {
      // Modal (true) over the frame that holds inParent. The title is set later in jbInit.
      super(CAwtUtil.getFrameAncestor(inParent), "", true);
	  ftpRemoto = inRemoto;
      try {
         jbInit();

         // get the screen size
         Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

         // calculate the frame location
         Dimension frameSize = getSize();

         // Clamping to the screen keeps the centring below from giving negative coordinates.
         if(frameSize.height > screenSize.height) frameSize.height = screenSize.height;
         if(frameSize.width > screenSize.width) frameSize.width = screenSize.width;

         // E.g. 400x261 on a 1280x800 screen gives (440, 269); 539/2 rounds down with integer
         // division.
         setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

         // This must stay last: on a modal dialog setVisible blocks until dispose, and the buttons
         // fill ftpRemoto before it returns.
         setVisible(true);
      }
      catch(Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Null layouts mean absolute positions, so every component needs setBounds to be seen.
    */
   void jbInit() throws Exception {
      initLayout();
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      setResizable(false);
      setTitle(CFtpLang.conexionFTP);
      setSize(new Dimension(400, 261));
      getContentPane().setLayout(null);
      paneGen.setBounds(new Rectangle(-1, 0, 401, 263));
      txtURL.setBounds(new Rectangle(20, 40, 360, 22));
      txtUser.setBounds(new Rectangle(20, 92, 360, 22));
      // Enter in the password field goes to actionPerformed.
      txtPass.addActionListener(this);
      txtPass.setBounds(new Rectangle(21, 143, 359, 21));
      labURL.setBounds(new Rectangle(20, 20, 120, 17));
      labUser.setBounds(new Rectangle(20, 72, 120, 17));
      labPass.setBounds(new Rectangle(20, 123, 120, 17));
      butOk.setMargin(new Insets(2, 4, 2, 4));
      butOk.setBounds(new Rectangle(202, 180, 79, 27));
      butCancel.setMargin(new Insets(2, 4, 2, 4));
      butCancel.setBounds(new Rectangle(302, 180, 79, 27));
      butCentralServer.setMargin(new Insets(1, 2, 1, 2));
      butCentralServer.setBounds(new Rectangle(235, 20, 145, 17));
      // initLayout put the text fields in the content pane first. A Swing component has one
      // parent, so adding them here moves them into paneGen.
      paneGen.add(txtURL, null);
      paneGen.add(txtUser, null);
      paneGen.add(txtPass, null);

      getContentPane().add(paneGen, null);
   }

   private void initLayout() {
      Container auxCont = getContentPane();
      
      auxCont.add(txtURL);
      auxCont.add(txtUser);
      
      paneGen.setLayout(null);
      paneGen.add(labURL);
      paneGen.add(labUser);
      paneGen.add(labPass);
      paneGen.add(butOk);
      paneGen.add(butCancel);
      paneGen.add(butCentralServer);
   }

   /**
    * Actions for the different buttons of the window.
    */
   public void actionPerformed(ActionEvent inEvent) {
      Object auxObj = inEvent.getSource();
      if(auxObj == butOk) {
         btnAceptar_actionPerformed();
      }
      else if(auxObj == butCancel) {
         btnCancel_actionPerformed();
      }
      else if(auxObj == butCentralServer && !butCentralServer.isAltDown()) {
         txtURL.setTextStr("ftp.server.example");
      }
      else if(auxObj == butCentralServer && butCentralServer.isAltDown()) {
         txtURL.setTextStr("127.0.0.1");
      }
      else if(auxObj == txtURL || auxObj == txtUser || auxObj == txtPass) {
         // Only events with IDs 10 and 3 from the text fields act; Enter in the password field accepts.
         if(inEvent.getID() == 10 || auxObj == txtPass) {
            btnAceptar_actionPerformed();
         }
         else if(inEvent.getID() == 3) {
            btnCancel_actionPerformed();
         }
      }
   }

   /**
    * It put the entries in the FTP class and closes the window.
    */
   void btnAceptar_actionPerformed() {
      ftpRemoto.setUrl(txtURL.getText());
      ftpRemoto.setUsuario(txtUser.getText());
      // getPassword returns a char[], passed on without being turned into a String.
      ftpRemoto.setPassword(txtPass.getPassword());
      // The caller reads this flag after the modal dialog returns. Closing with the window's X
      // calls neither button method, so the flag keeps its earlier value.
      ftpRemoto.setCancelar(false); // It doesn't cancel the action
      dispose();
   }

   /**
    * It closes the window.
    */
   void btnCancel_actionPerformed() {
      ftpRemoto.setCancelar(true);
      dispose();
   }
}
