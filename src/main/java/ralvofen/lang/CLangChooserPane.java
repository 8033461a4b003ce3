/*
 * Panel with a language combo box, filled through a CLangMenu, whose selections are forwarded to
 * one listener as an ActionEvent that carries the language code as its id.
 */
package ralvofen.lang;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import tgui.util.CDebugUtil;

import ralvofen.menu.CMenuUtil;

/**
 * <p>Descripcion: Panel que contiene un combo para seleccionar un idioma.</p>
 */
public class CLangChooserPane extends JPanel implements ActionListener
{
	private JComboBox<CMenuUtil.CMenuCode> cbxLang = new JComboBox<>();
  private ActionListener listener;

  public CLangChooserPane(ActionListener inListener)
  {
  	cbxLang.addActionListener(this);
    // The CLangMenu is built with the combo as its parent and is not kept.
    new CLangMenu(cbxLang, false, false, false);
    initLayout();
    setOpaque(false);
    // Language 1 is selected before any listener is registered, so this first selection is not
    // forwarded.
    setDataLang(1);
    if(inListener!=null)
      addLangListener(inListener);
  }

  private void initLayout()
  {
    setLayout(new BorderLayout(5,5));
    add(cbxLang,BorderLayout.CENTER);
  }

  public void setDataLang(int inCodeLang)
  {
    for(int i=0;i<cbxLang.getItemCount();i++)
    {
    	CMenuUtil.CMenuCode auxMenu = cbxLang.getItemAt(i);
      // When no item has a matching code, the selection stays as it was.
      if(auxMenu.getCode()==inCodeLang)
      {
      	cbxLang.setSelectedIndex(i);
      }
    }
  }
  public int getDataLang()
  {
  	CMenuUtil.CMenuCode auxMenu = (CMenuUtil.CMenuCode)cbxLang.getSelectedItem();
    return auxMenu.getCode();
  }

  /**
   * Antes de llamar a este metod, debe de haber llamado a setDataLang
   */
  public void addLangListener(ActionListener inListener)
  {
    // Only one listener is held; a second call replaces the first and is reported through
    // CDebugUtil.
    if(this.listener!=null)
      CDebugUtil.printMethod(true);
    this.listener = inListener;
  }

  public void actionPerformed(ActionEvent inEvent)
  {
    if(inEvent.getSource()==cbxLang)
    {
      int auxCodeSelected = ((CMenuUtil.CMenuCode)cbxLang.getSelectedItem()).getCode();
      if(listener!=null)
        listener.actionPerformed(new ActionEvent(this,auxCodeSelected,null));
    }
  }
}
