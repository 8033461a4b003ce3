/*
 * Builds the student pane's photo button, seven label and field pairs and their layout, and sets
 * which of them can be edited. The subclass supplies actionPerformed and the data handling. Each
 * pair is held both as a named field and at the same index of vLabelsNormal and vFieldsNormal,
 * which the loops and the layout walk in that order. The constructor registers the pane on every
 * field, applies the panel type, then sets texts and layout.
 */
package ralvofen.user;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;

abstract class CUserStudPaneView extends CTitledPane implements ActionListener
{
  /**
   * Only TIPO_EDIT makes the pane editable; TIPO_INFO, or any other value, leaves it read-only.
   */
  public static final int TIPO_INFO    = 1;
  public static final int TIPO_EDIT    = 2;
  // ---------------------------------------------------------------------------------------------------
  protected CButton butPhoto = new CButton ( this );

  protected CLabel labName  = new CLabel(4); protected CTextField txtName  = new CTextField();
  protected CLabel labApell = new CLabel(4); protected CTextField txtApell = new CTextField();
  protected CLabel labID    = new CLabel(4); protected CTextField txtID    = new CTextField();
  protected CLabel labMail  = new CLabel(4); protected CTextField txtMail  = new CTextField();
  protected CLabel labGroup = new CLabel(4); protected CTextField txtGroup = new CTextField();
  protected CLabel labAsign = new CLabel(4); protected CTextField txtAsign = new CTextField();
  protected CLabel labUniv  = new CLabel(4); protected CTextField txtUniv  = new CTextField();

  // ---------------------------------------------------------------------------------------------------
  protected CLabel []   vLabelsNormal = { labName, labApell, labID, labMail, labGroup, labAsign, labUniv };
  /**
   * These initialisers read the fields declared above, so those declarations must stay first;
   * index i of each array is one label and its field.
   */
  protected CTextField[] vFieldsNormal= { txtName, txtApell, txtID, txtMail, txtGroup, txtAsign, txtUniv };

  // ---------------------------------------------------------------------------------------------------
  protected int tipoPanel = -1;

  // ---------------------------------------------------------------------------------------------------
  protected CUserStudPaneView ( int inTipoPanel )
	  {
		// Runs during the subclass's super call, so its actionPerformed can receive events before
		// its own fields are set.
		for (int i=0; i<vFieldsNormal.length; i++ )
		  vFieldsNormal[i].addActionListener ( this );
        // setLanguage calls setTipoPanel again with the same value, so the type must be stored
        // before it runs.
        setTipoPanel ( inTipoPanel );
        setLanguage();
        initLayout ();
	  }

  // ---------------------------------------------------------------------------------------------------
  public abstract void actionPerformed ( ActionEvent inEvent );

  // ---------------------------------------------------------------------------------------------------
  public void setTipoPanel ( int inTipoPanel )
    {
      tipoPanel = inTipoPanel;
      boolean auxEdit = false;
      switch ( tipoPanel ) {
        case TIPO_EDIT : auxEdit     = true; break;
        }
      // The photo button is enabled only in edit mode, which is why the subclass also sets its
      // disabled icon.
      butPhoto.setEnabled ( auxEdit );
      for (int i=0; i<vFieldsNormal.length; i++ )
    	vFieldsNormal[i].setEditable ( auxEdit );
      // The university field stays read-only even in edit mode.
      txtUniv.setEditable ( false );
    }

  // ---------------------------------------------------------------------------------------------------
  public void setLanguage ()
    {
      // Re-applies the stored type, so a later call keeps the editable state in step.
      setTipoPanel ( tipoPanel );
      setName      ( CMiscLang.userStud );
      CWindow.setLanguageIfMainPane       ( this );
      butPhoto.setToolTipText ( CMiscLang.photo );
      labName .setTextStr ( CMiscLang.userNameFirst  );
      labApell.setTextStr ( CMiscLang.userNameLast   );
      labID   .setTextStr ( CMiscLang.butID         );
      labMail .setTextStr ( CMiscLang.email         );
      labGroup.setTextStr ( CMiscLang.userGroup     );
      labAsign.setTextStr ( CMiscLang.userAsign     );
      labUniv .setTextStr ( CMiscLang.userUniversity   );
    }

  // ---------------------------------------------------------------------------------------------------
  private void initLayout ()
    {
      // Twenty columns sets each field's preferred width.
      for (int i=0; i<vFieldsNormal.length; i++ )
        vFieldsNormal[i].setColumns ( 20 );

      GridBagConstraints auxCons = new GridBagConstraints ();
      auxCons.anchor      = GridBagConstraints.CENTER;
      auxCons.insets      = CAwtUtil.INSETS_2;
      auxCons.fill        = GridBagConstraints.BOTH;
      auxCons.weightx     = 1;
      auxCons.weighty     = 1;
      auxCons.gridwidth   = GridBagConstraints.REMAINDER;

      JPanel auxPanData = new JPanel ( new GridBagLayout() );
      CAwtUtil.setLayout ( auxPanData , auxCons        , 0    , 1    , vLabelsNormal    , 1    , 1, vFieldsNormal );

      // gridwidth is still REMAINDER, so the photo button and the data panel each end their own
      // row, photo above data.
      setLayout      ( new GridBagLayout() );
      auxCons.anchor      = GridBagConstraints.CENTER;
      // With weightx 0 and fill VERTICAL the photo button keeps its width while the data panel
      // beside its row takes the extra horizontal space.
      auxCons.fill        = GridBagConstraints.VERTICAL;
      auxCons.weightx     = 0;
      add ( butPhoto, auxCons );
      auxCons.anchor      = GridBagConstraints.CENTER;
      auxCons.fill        = GridBagConstraints.BOTH;
      auxCons.weightx     = 1;
      add ( auxPanData, auxCons );
    }

  // ---------------------------------------------------------------------------------------------------
  } // class
