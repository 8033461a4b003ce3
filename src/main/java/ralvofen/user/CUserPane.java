/*
 * Edits a CUser by splitting it across sub-panes. The student and SMTP editors are always shown,
 * while the professor and protection editors are shown only in the Pro version. setDataUser pushes
 * each part into its pane, and getDataUser builds a new CUser from them. The computer part is only
 * carried through in dataComp, because no pane edits it.
 */
package ralvofen.user;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.image.CImageFiles;
import ralvofen.mail.CMailSMTPPane;
import ralvofen.text.CLabel;
import ralvofen.util.CUtil;

public class CUserPane extends JPanel {
	
	private CUserComp dataComp = new CUserComp(); //Información del ordenador, que no se edita en este panel
	private CLabel labInfo = new CLabel(CImageFiles.menu_info);
	
	private CUserStudPane paneStud = new CUserStudPane(2);
	private CMailSMTPPane paneSMTP = new CMailSMTPPane(false, false);
	private CUserProfPane paneProf = new CUserProfPane(2);
	private CUserProtectPane paneProt = new CUserProtectPane(); //Versión Pro
	
	public CUserPane() {
		initLayout();
		//Ejecutar funciones
		setLanguage();
	}
	
	private void initLayout() {
		// Read once at layout time; the professor and protection panes are built either way and
		// still take part in getDataUser and setDataUser when not shown.
		boolean auxVersionPro = CUtil.getApp().isVersionPro();
		
		GridBagConstraints auxCons = new GridBagConstraints(); //Layout para los dos paneles
		auxCons.anchor  = GridBagConstraints.NORTHWEST;
		auxCons.fill    = GridBagConstraints.HORIZONTAL;
		auxCons.weightx = 1;
		auxCons.weighty = 1;
		
		JPanel auxPanStud = new JPanel(); //Panel con la información para estudiantes
		auxPanStud.setLayout(new GridBagLayout());
		auxCons.gridwidth = GridBagConstraints.REMAINDER;
		auxPanStud.add(paneStud, auxCons);
		auxPanStud.add(paneSMTP, auxCons);
		
		JPanel auxPanProf = new JPanel(); //Panel con la información para profesores
		if (auxVersionPro) {
			auxPanProf.setLayout(new GridBagLayout());
			auxCons.gridwidth = GridBagConstraints.REMAINDER;
			auxPanProf.add(paneProf, auxCons);
			auxPanProf.add(paneProt, auxCons);
		}
		
		auxCons.anchor  = GridBagConstraints.NORTHWEST;
		// With gridwidth 1 both column panels share one row; in the non-Pro layout, fill NONE
		// keeps the only column at its preferred width instead of stretching it.
		auxCons.fill    = auxVersionPro ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
		auxCons.weightx = 1;
		auxCons.weighty = 1;
		auxCons.gridwidth = 1;

		setBorder(CAwtUtil.BORDER_EMPTY5);
		setLayout(new GridBagLayout());
		add(auxPanStud, auxCons);
		// When not Pro, auxPanProf stays empty and is never added.
		if (auxVersionPro)
			add(auxPanProf, auxCons);
	}
	

	//-----------------------------------------------------------------------------------------------
	
	//ACC: Obtiene la información de usuario introducida en el panel
	public CUser getDataUser() {
		// new CUser() does not call init(); each pane then writes into the new user's part objects
		// obtained through its getters.
		CUser auxPrefUser = new CUser();
		auxPrefUser.getComp().copiar(dataComp); //Copia la información del ordenador
		paneStud.getDataStud(auxPrefUser.getStud());
		paneSMTP.getData(auxPrefUser.getSMTP());
		paneProf.getDataProf(auxPrefUser.getProf());
		paneProt.getDataProtect(auxPrefUser.getProtect());
		return auxPrefUser;
	}
	
	public void setDataUser(CUser inPrefUser) {
		// Copies the computer part into this pane's own object, so later changes to inPrefUser's
		// computer part do not reach it.
		dataComp.copiar(inPrefUser.getComp());
		paneStud.setDataStud(inPrefUser.getStud());
		paneSMTP.setData(inPrefUser.getSMTP());
		paneProf.setDataProf(inPrefUser.getProf());
		paneProt.setDataProtect(inPrefUser.getProtect());
	}
	
	//-----------------------------------------------------------------------------------------------

	public void setLanguage() {
		setName(CMiscLang.user);
		labInfo.setTextStr(CLang.errorNotAvailable_version + CLang.getPar(CMiscLang.licenTipo + ": " + CMiscLang.licenTipoLab, false));
		paneStud.setLanguage();
		paneSMTP.setLanguage();
		paneProf.setLanguage();
		paneProt.setLanguage();
	}
	
}
