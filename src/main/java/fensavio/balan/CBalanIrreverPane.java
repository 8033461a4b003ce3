/*
 * Drives a Swing panel for the irreversibility part of an entropy balance, which shows and edits
 * Tf, Sss, Sf and their sum Sun, plus Sgi and Sge with their sum. A text-field edit goes from
 * actionPerformed to doUpdateValorFromWindow. That method updates the shared CProc and recomputes
 * what depends on the edited value (Sf from Tf, or Tf from Sf, and the sums). It then calls
 * doUpdateWindowFromValores, which rewrites the other fields and asks the owning CBalanEntrPane to
 * refresh. The owner pushes values in through setProc and units through setUnidades, and reads
 * back the first problem found, or null, through getInfoError.
 */
package fensavio.balan;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import dalralia.CProc;
import dalralia.CSustLang;
import dalralia.uds.CUds;

import fensavio.awt.CComboBox_old;
import fensavio.lang.CTgrafLang;
import fensavio.lang.CTgrafLangUtil;

import tgui.lang.CLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTitledPane;
import ralvofen.button.CButton;
import ralvofen.exec.CExecUtil;
import ralvofen.file.CFile;
import ralvofen.file.CFileUtil;
import ralvofen.image.CImageFiles;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;
import ralvofen.util.CFonts;

class CBalanIrreverPane extends CTitledPane implements ActionListener {

	// Valores
	private CBalanEntrPane panEntropia;
	/**
	 * Holds every value the panel shows; getProc hands out this same object, so the owner and the
	 * panel share it.
	 */
	private CProc dataProc = new CProc();		// Valores procesos
	/**
	 * Units the values in dataProc are currently expressed in; setUnidades converts from these
	 * before replacing them.
	 */
	private CUds dataUds = CUds.getUdsError(true);	// Unidades
	/**
	 * Sum Sgi + Sge, kept outside dataProc, so each place that changes Sgi or Sge, or converts
	 * units, must recompute it.
	 */
	private double dataProcSun2 = 0.0;			// Valores procesos

	// Edici?n campo de texto
	private CTextField dataEditing = null;
	
	// Componentes
	private JPanel panCbx    = new JPanel();
	/**
	 * Selected code is the irreversibility type (0 to 3, as listed in setProc); getInfoError
	 * checks Sgi and Sge against it, and changing it triggers a refresh.
	 */
	private CComboBox_old cbxTipoIrrev = new CComboBox_old(this, 15);
	
	/**
	 * Opens a PDF help document through actionPerformed.
	 */
	private CButton butTres = new CButton(this, CImageFiles.menu_info);
	private CLabel labTres	  = new CLabel(0);
	private CTextField txtTres = new CTextField(this, 176, 0);
	private CLabel udsTres	  = new CLabel(0);
	
	private CTitledPane panSsss	  = new CTitledPane();
	private CLabel labSss	  = new CLabel(0);
	private CLabel labSse	  = new CLabel(0);
	private CLabel labSsu	  = new CLabel(0);
	private CTextField txtSss	= new CTextField(this, 181, 0);
	private CTextField txtSsf	= new CTextField(this, 178, 0);
	private CTextField txtSsu	= new CTextField(this, 182, 0);
	private CLabel labSs1	  = new CLabel(0);
	private CLabel labSs2	  = new CLabel(0);
	private CLabel txtSs1		= new CLabel(0);
	private CLabel txtSs2		= new CLabel(0);
	
	private CTitledPane panSssg	  = new CTitledPane();
	private CLabel labSgi	  = new CLabel(0);
	private CLabel labSge	  = new CLabel(0);
	private CLabel labSgu	  = new CLabel(0);
	private CTextField txtSgi	= new CTextField(this, 179, 0);
	private CTextField txtSge	= new CTextField(this, 180, 0);
	private CTextField txtSgu	= new CTextField(this, 182, 0);
	private CLabel labSg1	  = new CLabel(0);
	private CLabel labSg2	  = new CLabel(0);
	private CLabel txtSg1		= new CLabel(0);
	private CLabel txtSg2		= new CLabel(0);
	
	/**
	 * Must stay index-aligned with vTxtAll: setLanguage names each text field after the label at
	 * the same index.
	 */
	private CLabel[] vLabAll = {labTres,
                    			labSss, labSse, labSsu,
                    			labSgi, labSge, labSgu}; 

	private CTextField[] vTxtAll = {txtTres, 
                    			    txtSss, txtSsf, txtSsu,
                    			    txtSgi, txtSge, txtSgu}; 

	// Constructores
	public CBalanIrreverPane(CBalanEntrPane inPanEntropia) { 
		panEntropia = inPanEntropia;
	
		panSsss.setTitleFont(CFonts.GRAFMINBOLD);
		panSssg.setTitleFont(CFonts.GRAFMINBOLD);
		labSs1.setTextStr("+");
		labSs2.setTextStr("=");
		txtSs1.setTextStr("+");
		txtSs2.setTextStr("=");
		labSg1.setTextStr("+");
		labSg2.setTextStr("=");
		txtSg1.setTextStr("+");
		txtSg2.setTextStr("=");
		
		txtTres.setEnabled(true);
		txtSss.setEnabled(  true );
		txtSsf.setEnabled(	true );
		// The two sum fields are read-only because their values are always derived from the
		// others.
		txtSsu.setEnabled(	false );
		txtSgi.setEnabled(	true );
		txtSge.setEnabled(	true );
		txtSgu.setEnabled(	false );
		
		initLayout();
		setLanguage();
		
	} // CBalanIrreverPane.	
	
	private void initLayout() {
		GridBagConstraints auxCon = new GridBagConstraints(); auxCon.anchor = GridBagConstraints.CENTER;
		auxCon.fill = GridBagConstraints.BOTH; auxCon.insets = CAwtUtil.INSETS_1;
		auxCon.weightx = 1.0; auxCon.weighty = 1.0; auxCon.gridwidth = GridBagConstraints.REMAINDER;
		
		// 	cbxTipoIrrev / blank / butTres / panTres
		JPanel auxPanTres = new JPanel( new BorderLayout() );
		auxPanTres.add(labTres, BorderLayout.WEST);
		auxPanTres.add(txtTres, BorderLayout.CENTER);
		auxPanTres.add(udsTres, BorderLayout.EAST);

		panCbx    .setLayout( new GridBagLayout() );
		CAwtUtil.setLayout010101(panCbx, auxCon, 
                			  		cbxTipoIrrev, new JPanel(), butTres,
                			  		auxPanTres, null, null);
		
		panSsss.setLayout( new GridBagLayout() );
		CAwtUtil.setLayout010101(panSsss, auxCon,			
					  		 null, new Component[]{labSss, txtSss}, new Component[]{labSs1, txtSs1}, 
					  		 new Component[]{labSse, txtSsf}, new Component[]{labSs2, txtSs2}, 
					  		 new Component[]{labSsu, txtSsu});		
		
		panSssg.setLayout( new GridBagLayout() );
		CAwtUtil.setLayout010101(panSssg, auxCon,			
				  		 		 null, new Component[]{labSgi, txtSgi}, new Component[]{labSg1, txtSg1}, 
				  		 		 new Component[]{labSge, txtSge}, new Component[]{labSg2, txtSg2}, 
				  		 		 new Component[]{labSgu, txtSgu});		
		
		// One row with flexible columns, so the generated-entropy pane sits left of the
		// system-entropy pane.
		JPanel auxPan = new JPanel( new GridLayout(1, 0, 5, 5) );
		auxPan.add(panSssg); auxPan.add(panSsss);     
		
		this.setLayout( new BorderLayout() );
		this.add(panCbx, BorderLayout.NORTH);
		this.add(auxPan, BorderLayout.CENTER );		
		
	} // CBalanIrreverPane.initLayout.
	
	
	public void setLanguage() {
		this.setName(CTgrafLang.irrevAnal);
		panSsss.setName(CTgrafLang.propsSssSentSun);
		panSssg.setName(CTgrafLang.propsSgeSgiSun);
		
		cbxTipoIrrev.setLanguage();
		// With rate units the labels read d...\/dt; otherwise they get a Δ prefix and no suffix.
		String auxStr0 = "<html>" + (dataUds.isAnalUdsWPot() ? "d" : "\u0394");
		String auxStr1 = "<html>" + (dataUds.isAnalUdsWPot() ? "/dt" : "");
		
		labTres.setTextStr(CTgrafLang.PROP_Tent_HTM);
		// Analysis system 41 shows the Svc label instead of Sss for the system term.
		labSss.setTextStr(auxStr0 + (dataUds.getAnalSist() == 41 ? CTgrafLang.PROP_Svc_HTM : CTgrafLang.PROP_Sss_HTM) + auxStr1);
		labSse.setTextStr(auxStr0 + CTgrafLang.PROP_Sent_HTM + auxStr1);
		labSsu.setTextStr(auxStr0 + "<html>S<sub>u</sub>" + auxStr1);
		labSgi.setTextStr(CTgrafLang.PROP_Sgi_HTM);
		labSge.setTextStr(CTgrafLang.PROP_Sge_HTM);
		labSgu.setTextStr(auxStr0 + "<html>S<sub>u</sub>" + auxStr1);
		
		butTres.setToolTipText(CTgrafLang.info + ": " + CTgrafLang.propTent);
		labTres.setToolTipText(CTgrafLang.propTent);
		labSss.setToolTipText(CTgrafLang.propSss);
		
		String auxStrSe = CTgrafLang.propSent + " = " + "-" + "Q" + "/" + CTgrafLang.PROP_Tent;
		// For system 41 the tooltip adds the mass-flow term m(s_out - s_in) to -Q/Tf.
		if (dataUds.getAnalSist() == 41) 
		 	 auxStrSe += " + m" + CTgrafLang.getPar("s" + CTgrafLang.output_mini + "-" + "s" + CTgrafLang.input_mini);
	 	labSse.setToolTipText(auxStrSe);
		
	 	labSsu.setToolTipText(CTgrafLang.propSun);
		labSgi.setToolTipText(CTgrafLang.propSgi);
		labSge.setToolTipText(CTgrafLang.propSge + " = " + CTgrafLang.getPar("Q/Tbm", true) + " + " + CTgrafLang.getPar("-Q/" + CTgrafLang.PROP_Tent, true));
	 	labSgu.setToolTipText(CTgrafLang.propSun);
		// Runs after all labels are set, so field names follow the current language and units.
		for (int i = 0; i < vTxtAll.length; i++) vTxtAll[i].setName(vLabAll[i].getText());
		
	} // CBalanIrreverPane.setLanguage.
	
	
	// Control de eventos
	@Override
	public void actionPerformed(ActionEvent inEvent) {
		Object auxWho = inEvent.getSource();
		CFile auxFile = null;

		// Passing null matches no branch, so only the window refresh and owner update run.
		if (auxWho == cbxTipoIrrev) {
			doUpdateValorFromWindow(null);
		} else if (auxWho == butTres) {
			// Path is the libs directory, then docs, then the PDF file.
			auxFile = CFile.createFile(CFileUtil.getDirLibs(), "docs", true);
			auxFile = CFile.createFile(auxFile, "balance_enthropy_tres_es.pdf", false);
			CExecUtil.execFile(auxFile, this, true);
		}
	
		if (auxWho == txtTres || auxWho == txtSss || auxWho == txtSsf || auxWho == txtSsu ||
			auxWho == txtSge || auxWho == txtSgi || auxWho == txtSgu) {
			// Marks the field being edited so the refresh leaves its text as the user typed it;
			// cleared afterwards so later refreshes rewrite it.
			dataEditing = (CTextField) auxWho;
			doUpdateValorFromWindow(dataEditing);
			dataEditing = null;
		}

	} // CBalanIrreverPane.actionPerformed.
	
	// Sistema de análisis: 40 masa, 41 volumen de control, 50 error
	private static double getSf (CUds inUds, CProc inProc) {
		
		// Sf = -Q / (Tf + offset), plus incS for system 41. With Q = -600 and Tf + offset = 300,
		// Sf = 2. Q == 0 drops the Q term even when Tf is NaN, which is why getInfoError accepts a NaN Tf
		// when Q is 0.
		switch (inUds.getAnalSist()) {
			case 41:
				if (inProc.Q == 0) return inProc.incS;
				return -inProc.Q / (inProc.Tf + inUds.getFactorTemp2KelvRank()) + inProc.incS;
			case 40:
				if (inProc.Q == 0) return 0.0;
				return -inProc.Q / (inProc.Tf + inUds.getFactorTemp2KelvRank());
			case 50:
				return Double.NaN;
		}
		return Double.NaN;
	}

	/**
	 * Inverts getSf: Tf = -Q / (Sf - incS) - offset for system 41, or -Q / Sf - offset for system
	 * 40. If Q or the denominator is zero, the current Tf is kept rather than dividing by zero.
	 */
	private static double getTf (CUds inUds, CProc inProc) {

		switch (inUds.getAnalSist()) {
			case 41:
				// Example: Q = -600, Sf = 2.5, incS = 0.5 gives Tf + offset = 300.
				return ( inProc.Q == 0 || inProc.Sf - inProc.incS == 0 ) ? inProc.Tf : -(inProc.Q / (inProc.Sf - inProc.incS)) - inUds.getFactorTemp2KelvRank();
			case 40:
				return ( inProc.Q == 0 || inProc.Sf == 0 ) ? inProc.Tf : -(inProc.Q / inProc.Sf) - inUds.getFactorTemp2KelvRank();
			case 50:
				return Double.NaN;
		}
		return Double.NaN;
	}
		
	// Actualiza de una ventana TXT f Valores
	void doUpdateValorFromWindow(CTextField inWho) {
			
		// Each branch compares the field text with the stored value first, so an unchanged entry
		// causes no recomputation.
		if (inWho == txtTres) {
			if (!inWho.isEqualString(dataProc.Tf)){					
				dataProc.Tf  = txtTres.getDouble(true);		
				dataProc.Sf  = getSf(dataUds, dataProc);
				// Sun always equals Sss + Sf, so it is recomputed whenever either term changes.
				dataProc.Sun = dataProc.Sss + dataProc.Sf;
			}
		} else if (inWho == txtSss) {
			if (!inWho.isEqualString(dataProc.Sss)){					
				dataProc.Sss = txtSss.getDouble(true);			
				dataProc.Sun = dataProc.Sss + dataProc.Sf;
			}
		} else if (inWho == txtSsf) {
			if (!inWho.isEqualString(dataProc.Sf)){					
				dataProc.Sf = txtSsf.getDouble(true);
				// Editing Sf back-computes Tf through getTf, which keeps Sf and Tf consistent in
				// both directions.
				dataProc.Tf  = getTf(dataUds, dataProc);
				dataProc.Sun = dataProc.Sss + dataProc.Sf;
			}
		} else if (inWho == txtSgi) {		
			if (!inWho.isEqualString(dataProc.Sgi)){		
				dataProc.Sgi = txtSgi.getDouble(true);
				dataProcSun2 = dataProc.Sgi + dataProc.Sge;
				// Only Sgi is pushed to the owner here; Sge changes stay local to this panel.
				this.panEntropia.setProp(179, dataProc.Sgi);			// Sincronizar entro ventanas
			}
		} else if (inWho == txtSge) {		
			if (!inWho.isEqualString(dataProc.Sge)){
				dataProc.Sge = txtSge.getDouble(true);			
				dataProcSun2   = dataProc.Sgi + dataProc.Sge;
			}
		} 
		
		// Runs even when nothing changed or no branch matched, as for the two read-only sum
		// fields.
		this.doUpdateWindowFromValores(); 
		
	} // CBalanIrreverPane.doUpdateValorFromWindow.		

	
	/**
	 * Returns the internal array itself, in the same order as the labels.
	 */
	public CTextField[] getTextFields(){ return vTxtAll; }
	
	public CProc getProc() { return dataProc; }

	
	// Controlador acceso a valores
	public void setProc( CProc inProc, boolean inCopyAll ) {
	
		// A null argument leaves the panel untouched and skips the refresh.
		if (inProc == null) return;
		if (inCopyAll) {
			
			// Tipo irreversibilidad: 0 reversible, 1 interna, 2 externa, 3 interna y externa
			int auxTipo = -1;
			// Example: Sgi = 0.5 and Sge = 0 give type 1, and both nonzero give 3. If either is
			// NaN, type 0 is chosen.
			if (inProc.isGroupAdiabRendHs()) auxTipo = 1;
			else if (!Double.isNaN(inProc.Sgi) && !Double.isNaN(inProc.Sge)) {
				if (inProc.Sgi == 0.0 || inProc.Sge == 0.0) {
					if (inProc.Sgi != 0.0) auxTipo = 1;
					else if (inProc.Sge != 0.0) auxTipo = 2;
					else auxTipo = 0;	
				} else auxTipo = 3;	
			} else auxTipo = 0;
			
			cbxTipoIrrev.setSelectedCode(auxTipo);
			dataProc.copiar(inProc);
			dataProcSun2 = dataProc.Sgi + dataProc.Sge;
		} else {
			// Partial update: only Q, incS and Sgi are taken from the input; Tf, Sss and Sge keep
			// their current values.
			dataProc.Q = inProc.Q;
			// Q == 0 forces Sq to 0 without dividing by Tb.
			dataProc.Sq = dataProc.Q == 0.0 ? 0.0 : dataProc.Q / dataProc.Tb;
			dataProc.incS = inProc.incS;
	
			// Sf is recomputed with the kept Tf and the new Q and incS, and Sun follows.
			dataProc.Sf  = getSf(dataUds, dataProc);
			dataProc.Sun = dataProc.Sss + dataProc.Sf;
		
			dataProc.Sgi = inProc.Sgi;
			dataProcSun2   = dataProc.Sgi + dataProc.Sge;
		}
		
		this.doUpdateWindowFromValores();
	
	} // CBalanIrreverPane.setProc.
	
	// Controlador acceso a ventana
	void doUpdateWindowFromValores() {
		// Skips the field currently being edited so its text is not overwritten mid-edit.
		if (txtTres != dataEditing) txtTres.setText(dataProc.Tf);
		if (txtSss != dataEditing) txtSss.setText(dataProc.Sss);
		if (txtSsf != dataEditing) txtSsf.setText(dataProc.Sf);
		if (txtSsu != dataEditing) txtSsu.setText(dataProc.Sun);
		if (txtSgi != dataEditing) txtSgi.setText(dataProc.Sgi);
		if (txtSge != dataEditing) txtSge.setText(dataProc.Sge);
		if (txtSgu != dataEditing) txtSgu.setText(dataProcSun2);
	
		// The owner may be null, in which case only this panel's fields update.
		if (panEntropia != null) panEntropia.doUpdateInfo();
				
	} // CBalanIrreverPane.doUpdateWindowFromValores.


	// Cambio unidades
	public void setUnidades(CUds inUds) {
		// Same units means nothing to convert, and nothing is relabelled.
		if (dataUds.isSameUds(inUds)) return;
		
		// Conversion needs the old units in dataUds, so it must run before copiar overwrites them.
		inUds.cambioUds(dataProc, dataUds, 1.0);
		// dataProcSun2 is not part of dataProc, so the conversion does not touch it and it is
		// rebuilt from the converted terms.
		dataProcSun2 = dataProc.Sgi + dataProc.Sge;
		dataUds.copiar(inUds);
	
		udsTres.setTextStr(inUds.getStrProp(176));
		
		labSgi.setDrawCharPoint(dataUds.isAnalUdsWPot() ? 0 : -1);
		labSge.setDrawCharPoint(dataUds.isAnalUdsWPot() ? 0 : -1);
		
		// Labels depend on rate units and the analysis system, both of which may have changed.
		setLanguage();
		doUpdateWindowFromValores();
		
	} // CBalanIrreverPane.setUnidades.	
	
	// Controlador de procesos
	public String getInfoError() {
	
		// NaN checks come first, in display order; a NaN Tf is tolerated when Q is 0 because Sf
		// then ignores Tf.
		if ( Double.isNaN(dataProc.Tf) && dataProc.Q != 0.0 ) return CTgrafLang.errorNumero + ": " + CTgrafLang.propTent + CTgrafLang.getPar(labTres.getText(), false);
		if ( Double.isNaN(dataProc.Sgi) ) return CTgrafLang.errorNumero + ": " + CTgrafLang.propSgi + CTgrafLang.getPar(labSgi.getText(), false);
		if ( Double.isNaN(dataProc.Sge) ) return CTgrafLang.errorNumero + ": " + CTgrafLang.propSge + CTgrafLang.getPar(labSge.getText(), false);
		if ( Double.isNaN(dataProcSun2) ) return CTgrafLang.errorNumero + ": " + CTgrafLang.propSun + CTgrafLang.getPar(labSgu.getText(), false);
		
		if ( Double.isNaN(dataProc.Sss) ) return CTgrafLang.errorNumero + ": " + CTgrafLang.propSss + CTgrafLang.getPar(labSss.getText(), false);
		if ( Double.isNaN(dataProc.Sf) ) return CTgrafLang.errorNumero + ": " + CTgrafLang.propSent + CTgrafLang.getPar(labSse.getText(), false);
		if ( Double.isNaN(dataProc.Sun) ) return CTgrafLang.errorNumero + ": " + CTgrafLang.propSun + CTgrafLang.getPar(labSsu.getText(), false);
		
		// The selected type decides which of Sgi and Sge must be zero or nonzero, e.g. type 2
		// needs Sgi = 0 and Sge ≠ 0.
		int auxIrrev = cbxTipoIrrev.getSelectedCode();
		String auxStr = CTgrafLangUtil.getIrreversAnal(auxIrrev) + ": ";
		switch (auxIrrev) {
			case 0:
				if (dataProc.Sgi != 0.0)
					return auxStr + CTgrafLang.getXY(CTgrafLang.xMustBEy, labSgi.getText(), CTgrafLang.numCero_low);
				else if (dataProc.Sge != 0.0)
					return auxStr + CTgrafLang.getXY(CTgrafLang.xMustBEy, labSge.getText(), CTgrafLang.numCero_low);					
				break;
			case 1:
				if (dataProc.Sgi == 0.0) return auxStr + CTgrafLang.getXY(CTgrafLang.xMustNEy, labSgi.getText(), CTgrafLang.numCero_low);
				if (dataProc.Sge != 0.0) return CTgrafLang.irrevAnalProcRevExt + ": " + CTgrafLang.getXY(CTgrafLang.xMustBEy, labSge.getText(), CTgrafLang.numCero_low);
				break;
			case 2:
				if (dataProc.Sgi != 0.0) return CTgrafLang.irrevAnalProcRevInt + ": " + CTgrafLang.getXY(CTgrafLang.xMustBEy, labSgi.getText(), CTgrafLang.numCero_low);
				if (dataProc.Sge == 0.0) return auxStr + CTgrafLang.getXY(CTgrafLang.xMustNEy, labSge.getText(), CTgrafLang.numCero_low);												
				break;
			case 3:
				if (dataProc.Sgi == 0.0) return auxStr + CTgrafLang.getXY(CTgrafLang.xMustNEy, labSgi.getText(), CTgrafLang.numCero_low);
				if (dataProc.Sge == 0.0) return auxStr + CTgrafLang.getXY(CTgrafLang.xMustNEy, labSge.getText(), CTgrafLang.numCero_low);
				break;
		}							
		
		// Tf is compared on the absolute scale.
		if ( dataProc.Tf + dataUds.getFactorTemp2KelvRank() <= 0 ) return CTgrafLang.getXY(CTgrafLang.xMustPos, CTgrafLang.propTent + CTgrafLang.getPar(labTres.getText(), false));
		// Generated entropy can never be negative, so a negative Sgi or Sge is reported as an
		// impossible process.
		if ( dataProc.Sgi < 0.0) return CSustLang.procImposible + ": " + CLang.getXY(CLang.xMustPos, labSgi.getText(), true);
		if ( dataProc.Sge < 0.0) return CSustLang.procImposible + ": " + CLang.getXY(CLang.xMustPos, labSge.getText(), true);		
	
		switch (dataUds.getAnalSist()) {
			case 41:
				// For system 41 the analysis assumes steady state, so Sss must be exactly zero.
				if (dataProc.Sss != 0.0 ) return CTgrafLang.analSistVol + CTgrafLang.getPar(CTgrafLang.analTimeStat, false) + ": " + 
						CTgrafLang.getXY(CTgrafLang.xMustBEy, CTgrafLang.propSss + CTgrafLang.getPar(labSss.getText(), false), CTgrafLang.numCero_low); 
				break;
			case 40:
				// Tolerance is |incS|/10000. With incS = 2, Sss = 2.0001 passes and Sss = 2.001
				// fails; with incS = 0, Sss must be exactly 0.
				if ( Math.abs(dataProc.Sss - dataProc.incS) > Math.abs(dataProc.incS / 10000.0) ) 
					return CTgrafLang.analSistMasa + ": " + CTgrafLang.getXY(CTgrafLang.xMustEQy, CTgrafLang.propSss + CTgrafLang.getPar(labSss.getText(), false), "m\u00b7" + CTgrafLang.getPar("s" + CTgrafLang.finalo_mini + "-" + "s" + CTgrafLang.inicial_mini));
				break;
			case 50:
				// Analysis system 50 always yields an error once the earlier checks pass.
				return CSustLang.analSist + ": " + CLang.errorUndefinedValue;
		}
		
		
		// The last check is the balance itself, via isBalanceIrrev; the message shows the Sgi +
		// Sge side against Sss + Sf.
		if (!dataProc.isBalanceIrrev()) 
			return getName() + ": " + CTgrafLang.getXY(CTgrafLang.xMustEQy, CTgrafLang.getPar(labSgi.getText() + labSg1.getText() + labSge.getText(), false), 
															CTgrafLang.getPar(labSss.getText() + labSs1.getText() + labSse.getText(), false));
		
		// Null means all checks passed.
		return null;
		
	} // CBalanIrreverPane.getInfoError.

} // CBalanIrreverPane
