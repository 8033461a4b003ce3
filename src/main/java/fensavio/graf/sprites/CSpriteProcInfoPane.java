/*
 * Shows four caption and value label pairs describing a CSpriteProc, either embedded or in its own
 * window. createWin builds the panel, fills it through setDataProc and shows it in a CWindow. With
 * a null sprite it only calls CDebugUtil.printMethod and opens nothing. The constructor lays the
 * pairs out before setLanguage writes the captions, and setDataProc may be called again later to
 * replace the values.
 */
package fensavio.graf.sprites;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import dalralia.CProcUtil;

import fensavio.lang.CTgrafLang;

import tgui.util.CDebugUtil;
import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CWindow;
import ralvofen.text.CLabel;

public class CSpriteProcInfoPane extends JPanel {
 
  /**
   * The lab fields carry the captions written by setLanguage; the matching txt fields carry the
   * values written by setDataProc.
   */
  private CLabel labMaq = new CLabel(4) ;
  private CLabel labTipo = new CLabel(4) ;
  private CLabel labValor = new CLabel(4) ;
  private CLabel labMasa = new CLabel(4) ;
  private CLabel txtMaq = new CLabel(2) ;
  private CLabel txtTipo = new CLabel(2) ;
  private CLabel txtValor = new CLabel(2) ;
  private CLabel txtMasa = new CLabel(2) ;

  
  //**************************************************************************** 

  public static void createWin(Component inOwner, CSpriteProc inProc) {
    if(inProc == null) {
      CDebugUtil.printMethod(null, 3, true) ;
      return ;
    }
    CSpriteProcInfoPane auxPan = new CSpriteProcInfoPane() ;
    auxPan.setDataProc(inProc) ;
    
    CWindow auxWin = CWindow.createWin(inOwner, auxPan, null, 2, false) ;
    
    auxWin.setVisible(true) ;
  }
  
  //**************************************************************************** 

  public CSpriteProcInfoPane() {
    initLayout() ;
    setLanguage() ;
  }

  //**************************************************************************** 

  public void setDataProc(CSpriteProc inProc) {
    // The "---" placeholder fills every value when no sprite is given, and fills the first row in
    // every case.
    String auxError = "---" ;
    
    if(inProc == null) {
      txtMaq.setTextStr(auxError) ;
      txtTipo.setTextStr(auxError) ;
      txtValor.setTextStr(auxError) ;
      txtMasa.setTextStr(auxError) ;
    }else {
      txtMaq.setTextStr(auxError) ;
      txtTipo.setTextStr(CProcUtil.getStringProc(inProc.getProc().getTipo())) ;
      // The value row shows whatever toString returns for the sprite's props.
      txtValor.setTextStr(inProc.getProps().toString()) ;
      txtMasa.setTextStr(CDouble.toString(inProc.getProc().getMasa())) ;
    }
    
  }
  
  //**************************************************************************** 

  private void initLayout() {
    GridBagConstraints auxCons = new GridBagConstraints() ;
    
    auxCons.anchor = GridBagConstraints.CENTER ;
    auxCons.fill = GridBagConstraints.BOTH ;
    auxCons.insets = CAwtUtil.INSETS_2 ;
    auxCons.weighty = 1.0 ;
    
    setLayout(new GridBagLayout()) ;

    // Each call places one caption next to its value, so the order of these calls is the order the
    // pairs appear in.
    CAwtUtil.setLayout010(this, auxCons, labMaq, txtMaq, null) ;
    CAwtUtil.setLayout010(this, auxCons, labTipo, txtTipo, null) ;
    CAwtUtil.setLayout010(this, auxCons, labValor, txtValor, null) ;
    CAwtUtil.setLayout010(this, auxCons, labMasa, txtMasa, null) ;
  }

  //**************************************************************************** 
  public void setLanguage() {
    
    // The panel name is set before CWindow.setLanguageIfMainPane runs, so that call sees the text
    // of the current language.
    setName(CTgrafLang.proceso) ;
    CWindow.setLanguageIfMainPane(this) ;
    
    labMaq.setTextStr(CTgrafLang.equipoTerm + ":") ;
    labTipo.setTextStr(CTgrafLang.tipo + ":") ;
    labValor.setTextStr(CTgrafLang.valor + ":") ;
    labMasa.setTextStr(CTgrafLang.propM + ":") ;
  }

  //**************************************************************************** 

}
