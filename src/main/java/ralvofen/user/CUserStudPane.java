/*
 * Shows one student's photo and personal fields in a window, fills them from a CUserStud, writes
 * them back and checks the entered values before they are accepted. createWin builds the pane,
 * loads the student and opens it through CWindow, with the pane as its own window-action listener.
 * When that window closes, it is disposed of and then the listener given to setListenerClose is
 * called. The photo is kept in imagePhoto, which setDataStud, the photo button and getDataStud all
 * share. isErrorStud runs its checks in a fixed order and stops at the first one that fails.
 */
package ralvofen.user;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextField;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CWindow;
import ralvofen.file.CFileChooser;
import ralvofen.image.CImage;
import ralvofen.mail.CMailData;

public class CUserStudPane extends CUserStudPaneView implements CWindow.CWindowActionListener, ActionListener
  {
	public static CUserStudPane createWin ( Component inParent, int inTipoPanel, CUserStud inStud )
	  {
		CUserStudPane auxPane = new CUserStudPane ( inTipoPanel);
	    auxPane.setBorder ( CAwtUtil.BORDER_EMPTY5 );
	    // Loads the student before the window is created, so the fields are already filled when it
	    // first appears.
	    auxPane.setDataStud ( inStud );
	    CWindow.createWin ( inParent,     auxPane,      auxPane, 2, true );
	    return auxPane;
	  }
  // ---------------------------------------------------------------------------------------------------
  private CImage imagePhoto  = new CImage();
  // ---------------------------------------------------------------------------------------------------
  private ActionListener listClose = null;

  // ---------------------------------------------------------------------------------------------------
  public CUserStudPane ( int inTipoPanel )
    {
      super ( inTipoPanel );
      // Runs after the superclass constructor has returned and imagePhoto is initialised, so the
      // pane starts with the placeholder photo and blank fields.
      setDataStud ( null );
    }

  // ---------------------------------------------------------------------------------------------------
  public void actionCWindow ( boolean inApply, boolean inClose )
    {
      // An apply without close does nothing here; on close the window is disposed of first, and
      // only then is the close listener told, with this pane as source and id 0.
      if ( inClose ) {
    	CWindow.disposeIfMainPane ( this );
        if ( listClose != null )
	      listClose.actionPerformed ( new ActionEvent ( this, 0, null ) ) ;
      }
    }

  // ---------------------------------------------------------------------------------------------------
  public void setListenerClose ( ActionListener inList )
    {
      listClose = inList ;
    }

  // ---------------------------------------------------------------------------------------------------
  public void setDataStud ( CUserStud inStud )
    {
      // A null student resets the pane: the photo is cleared, the placeholder icon is shown and
      // every field, txtUniv included, is emptied.
      if ( inStud==null ) {
    	   imagePhoto.setImage ( null );
    	   butPhoto.setIcon         ( CUserStud.PHOTO_NULL.getIcon() );
    	   butPhoto.setDisabledIcon ( CUserStud.PHOTO_NULL.getIcon() );
	  	   for (int i=0; i<vFieldsNormal.length; i++ )
			vFieldsNormal[i].setTextStr ("");
	  	   return;
      }
      else {
    	   imagePhoto.copiar ( inStud.getPhoto(false) );
    	   ImageIcon auxIcon = imagePhoto.getIcon();

    	   // The same icon is set for the disabled state because the superclass disables butPhoto
    	   // unless the panel type is TIPO_EDIT, and the photo must still show in info mode.
    	   butPhoto.setIcon ( auxIcon );
		   butPhoto.setDisabledIcon ( auxIcon );

		   txtName .setTextStr ( inStud.getNameFirst () );
		   txtApell.setTextStr ( inStud.getNameLast  () );
		   txtID   .setTextStr ( inStud.getID        () );
		   txtMail .setTextStr ( inStud.getMail      () );
		   txtGroup.setTextStr ( inStud.getGroup     () );
		   txtAsign.setTextStr ( inStud.getAsign     () );
		   txtUniv .setTextStr ( inStud.getUniv      () );
      }
    }

  // ---------------------------------------------------------------------------------------------------
  public CUserStud getDataStud ( CUserStud inStud )
    {
	  // Fills the given student, or a new one when null; every text field is trimmed and
	  // overwrites the student's value, even when empty.
	  CUserStud auxUser = ( inStud==null ) ? new CUserStud() : inStud;
      auxUser.setPhoto ( imagePhoto );

      auxUser.setNameFirst ( txtName .getText().trim() );
      auxUser.setNameLast  ( txtApell.getText().trim() );
      auxUser.setID        ( txtID   .getText().trim(), null );
      auxUser.setMail      ( txtMail .getText().trim() );
      auxUser.setGroup     ( txtGroup.getText().trim() );
      auxUser.setAsign     ( txtAsign.getText().trim() );
      auxUser.setUniv      ( txtUniv .getText().trim() );
      return auxUser;
    }

  // ---------------------------------------------------------------------------------------------------
  public boolean isErrorStud ( CUserProtect inProtect, boolean inConfirmIDtgraf, boolean inShowInfoError )
  {
	    // Name, last name and ID must be non-blank; a disabled field passes, and the chain stops
	    // at the first failure.
	    if ( isErrorField ( labName , txtName , inShowInfoError ) ) return true;
	    if ( isErrorField ( labApell, txtApell, inShowInfoError ) ) return true;
		if ( isErrorField ( labID   , txtID   , inShowInfoError ) ) return true;

		// These values are not trimmed, so the length checks below count leading and trailing
		// spaces.
		String auxID    = txtID   .getText(); if ( auxID   ==null ) auxID    = "";
		String auxGroup = txtGroup.getText(); if ( auxGroup==null ) auxGroup = "";
		String auxMail  = txtMail .getText(); if ( auxMail ==null ) auxMail  = "";

		// With no protection rules only the blank checks and the confirmation apply; otherwise the
		// ID is checked as a number and for length, then the group, then the mail, which is
		// validated only when compulsory.
		if ( inProtect != null ) {
		  /////////////////////////////////////////////////////////////////////////////////////////
		  if (   inProtect.getIDstudIsNumber ()
		      && Double.isNaN ( CDouble.valueDoubleOf ( auxID, true ) )
		     ) {
			 COptionPane.showWarning ( this,
			   labID.getText()+":\n"+"   - "+ CLang.error+": "+CMiscLang.errorNumero
			 );
		     return true;
		   }
		  // A length of 0 or less turns the check off; with 8 required, an ID of "1234567" has
		  // length 7 and fails.
		  if (   inProtect.getIDstudNumChars() > 0
		      && inProtect.getIDstudNumChars() != auxID.length()
		     ) {
			 COptionPane.showWarning ( this,
			   labID.getText()+":\n"+"   - "+ CLang.butCondition +": "+CLang.getXY (CLang.numberOfX, CLang.textChars) +" = "+inProtect.getIDstudNumChars()
			 );
		     return true;
		   }
          /////////////////////////////////////////////////////////////////////////////////////////
		  if ( inProtect.getGroupCompulsory() && auxGroup.length()<1 ) {
	 		 COptionPane.showWarning ( this,
		       labGroup.getText()+":\n"+"   - "+ CLang.error+": "+CMiscLang.errorEnterNoData
		     );
	 		 return true;
		   }
		  // A NaN result from CDouble.valueDoubleOf counts as not a number, so an empty group
		  // fails here too when a number is required.
		  if (   inProtect.getGroupIsNumber ()
		      && Double.isNaN ( CDouble.valueDoubleOf ( auxGroup, true ) )
		     ) {
			 COptionPane.showWarning ( this,
			   labGroup.getText()+":\n"+"   - "+ CLang.error+": "+CMiscLang.errorNumero
			 );
		     return true;
		   }
		  if (   inProtect.getGroupNumChars() > 0
		      && inProtect.getGroupNumChars() != auxGroup.length()
		     ) {
			 COptionPane.showWarning ( this,
			   labGroup.getText()+":\n"+"   - "+ CLang.butCondition +": "+CLang.getXY (CLang.numberOfX, CLang.textChars)+" = "+inProtect.getGroupNumChars()
			 );
		     return true;
		   }
          /////////////////////////////////////////////////////////////////////////////////////////
          if ( inProtect.getMailCompulsory() && !CMailData.isMailValid ( auxMail ) ) {
	 		 COptionPane.showWarning ( this,
		       labMail.getText()+":\n"+"   - "+ CLang.error+": "+CMiscLang.formatWrong
		     );
	 		 return true;
		   }
		 }

		// Asks the user to retype the ID; the comparison ignores case, so "ab12" matches "AB12",
		// and a cancelled dialog (null) counts as an error.
		if ( inConfirmIDtgraf ) {
		  String auxStr = CMiscLang.butConfirm +": "+labID.getText();
		  String auxRes = COptionPane.showInput ( this, auxStr, null );
		  if ( auxRes==null || !auxRes.toUpperCase().equals ( auxID.toUpperCase() ) ) {
			  COptionPane.showWarning ( this,
			    labID.getText()+": "+CMiscLang.errorEnteringDatum
			  );
			  return true;
			}
		  }
		return false;
    }

  // ---------------------------------------------------------------------------------------------------
  private static boolean isErrorField ( JLabel inLabel, JTextField inField, boolean inShowInfoError )
  {
	// A disabled field is never reported, so fields the panel type turns off are not required.
	if ( !inField.isEnabled() ) return false;
    String auxStr = inField.getText().trim(); // trim()   saca blancos por ambos lados
    // Text made only of spaces trims to "" and counts as missing.
    if ( auxStr != null && !"".equals(auxStr) )
      return false;
    if ( inShowInfoError )
      COptionPane.showWarning ( inField,
        inLabel.getText()+": "+CMiscLang.errorEnterNoValue
      );
    return true;
  }

  // ---------------------------------------------------------------------------------------------------
  @Override
  public void actionPerformed ( ActionEvent inEvent )
    {
      Object auxWho = inEvent.getSource();
      if ( auxWho==butPhoto ) {
		  // A null result, as when the chooser is dismissed, leaves the current photo and icon
		  // unchanged.
		  CImage auxImg = CFileChooser.openImageFolder ( null, this, true);
		  if ( auxImg != null ) {
			imagePhoto.copiar (     auxImg );
			CUserStud.getPhotoScaledSize ( imagePhoto );
		    // The icon is taken only after getPhotoScaledSize has been given imagePhoto, so it
		    // shows the image as that call leaves it.
		    ImageIcon auxIcon  = imagePhoto.getIcon();
		    butPhoto.setIcon ( auxIcon );
		    butPhoto.setDisabledIcon ( auxIcon );
		  }
        return;
        }
      for (int i=0; i<vFieldsNormal.length; i++ ) {
		 if ( auxWho == vFieldsNormal[i] ) {
		   // For an event from one of the text fields, id 10 applies and closes, id 3 closes
		   // without applying, and any other id does nothing.
		   if ( inEvent.getID() == 10 )
		     actionCWindow ( true , true );
		   else
		   if ( inEvent.getID() == 3 )
		     actionCWindow ( false, true );
		   return;
		 }
	   }
    }

  // ---------------------------------------------------------------------------------------------------
  } // class
