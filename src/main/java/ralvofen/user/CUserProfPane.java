/*
 * Profile pane shown in its own window. createWin builds the pane, fills its fields from a profile
 * and opens it through CWindow with the pane as window listener. When a current user is set, a
 * button opens a popup whose single item copies that user's profile into the fields, and
 * getDataProf reads the fields back into a profile.
 */
package ralvofen.user;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CWindow;
import ralvofen.menu.CMenuItem;
import ralvofen.menu.CMenuUtil;

public class CUserProfPane extends CUserProfPaneView
					implements CWindow.CWindowActionListener, ActionListener{
	private CUser dataCurrentUser;
	private JPopupMenu popMenu;
	
	static public CUserProfPane createWin
	(Component inParent, int inTipoPanel, CUserProf inProf){
		CUserProfPane auxPane = new CUserProfPane(inTipoPanel);
		auxPane.setBorder(CAwtUtil.BORDER_EMPTY5);
		auxPane.setDataProf(inProf);
		
		CWindow.createWin(inParent, auxPane, 
			auxPane, 2, true);
		
		return auxPane;
	}

	public CUserProfPane(int inTipoPanel){
		super(inTipoPanel);
		
		popMenu = new JPopupMenu();
		
		// Starts with the button panel hidden and every field cleared until a user and profile are
		// supplied.
		setDataCurrentUser(null);
		setDataProf(null);
	}

	
	/**
	 * Only closing has an effect; the apply flag is not used here.
	 */
	public void actionCWindow(boolean inApply, boolean inClose){
		if(inClose)CWindow.disposeIfMainPane(this);
	}
	
	public void setDataProf(CUserProf inProf){	
		if(inProf==null){
			for(int i=0;i<vFieldsAll.length;i++)
				vFieldsAll[i].setTextStr("");
			return;
		}
		
		txtName.setTextStr(inProf.getName());
		txtMail.setTextStr(inProf.getMail());
		txtDepto.setTextStr(inProf.getDepto());
		txtFaculty.setTextStr(inProf.getFaculty());
		txtUniv.setTextStr(inProf.getUniversity());
		txtCity.setTextStr(inProf.getCity());
		txtCountry.setTextStr(inProf.getCountry());
	}
	
	/**
	 * Writes into the given profile when one is passed, otherwise into a new one; null field text
	 * becomes an empty string through the setters.
	 */
	public CUserProf getDataProf(CUserProf inProf){
		CUserProf auxProf = (inProf==null)?new CUserProf():inProf;
		
		auxProf.setName(txtName.getText());
		auxProf.setMail(txtMail.getText());
		auxProf.setDepto(txtDepto.getText());
		auxProf.setFaculty(txtFaculty.getText());
		auxProf.setUniversity(txtUniv.getText());
		auxProf.setCity(txtCity.getText());
		auxProf.setCountry(txtCountry.getText());
		
		return auxProf;
	}
	
	public void setDataCurrentUser(CUser inCurrentUser){
		dataCurrentUser = inCurrentUser;
		panButt.setVisible(dataCurrentUser!=null);
	}

	
	public void actionPerformed(ActionEvent inEvent){
		Object auxWho = inEvent.getSource();

		if(	auxWho==butUser)
			doPopButUser(null);
		else if(auxWho instanceof CMenuItem){
			CMenuItem auxMenu = (CMenuItem)auxWho;
			Component auxInvoker = popMenu.getInvoker();
			if(auxInvoker==butUser)doPopButUser(auxMenu.getActionCommand());
		}
		else{
			// An action from one of the text fields closes the window: event ID 10 goes in as
			// apply-and-close and ID 3 as close without apply.
			for(int i=0;i<vFieldsAll.length;i++){
				if(auxWho==vFieldsAll[i]){
					if(inEvent.getID()==10)
					actionCWindow(true, true);
					else if(inEvent.getID()==3)
					actionCWindow(false, true);
				}
			}
		}
	}
	
	private void doPopButUser(String inCommand){
		String auxCommandCurrent 
		= CMiscLang.user+CLang.getPar(CMiscLang.current, false);
		
		// With no command the popup is rebuilt and shown; its one item is enabled only when a
		// current user exists, which guards the later getProf call.
		if(inCommand==null){
			popMenu.removeAll();
			
			CMenuItem auxMenu = new CMenuItem(this, auxCommandCurrent, -1);
			auxMenu.setEnabled(dataCurrentUser!=null);
			popMenu.add(auxMenu);
		
			CMenuUtil.showPop(popMenu, butUser);
		}
		else{
			if(inCommand.equals(auxCommandCurrent)){
				setDataProf(dataCurrentUser.getProf());			
			}
		}
	}

}
