/*
 * Language selection menu made of ten check items, one per language code, held in a CButtonGroup
 * and ordered by CLangUtil.getLangOrder, optionally followed by a separator and an info item that
 * opens CLangAboutPane. Clicks and item state changes are forwarded to a single CLangMenuListener
 * set through setCLangMenuListener. The constructor stores the layout flags before calling
 * setParent, which reads them, and setLanguage then fills the item texts.
 */
package ralvofen.lang;

import java.awt.Container;
import java.awt.event.ItemEvent;

import javax.swing.JPopupMenu;

import tgui.lang.CLang;
import tgui.lang.CLangUtil;

import ralvofen.button.CButtonGroup;
import ralvofen.image.CImageFiles;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuItem;
import ralvofen.menu.CMenuList;

/**
 * <p>Descripcion: Menu para cambiar el idioma de la interface.</p>
 */

public class CLangMenu
  extends CMenuList
{
  private boolean namesWithPercentage = false;
  private boolean isAddSeparator = false;
  private boolean isMenuInfoLang = false;

	private CButtonGroup groupMenus = new CButtonGroup(this);
  private CMenuCheck[] menLangs = new CMenuCheck[10];
  private JPopupMenu.Separator menSeparator = new JPopupMenu.Separator();
	private JPopupMenu.Separator menSeparatorInfo = new JPopupMenu.Separator();
  private CMenuItem menInfo = new CMenuItem(this,CImageFiles.menu_info,-1);
  private CLangMenuListener dataList = null;

	public interface CLangMenuListener
	{
		public abstract void actionCLangMenuPerformed(Object inSource, int inCode, boolean inSelected);
	}

	
  /**
   * Constructor del menu
   */
  public CLangMenu(Container inParent, boolean inNamesWithPercentage, boolean inAddSeparator, boolean inMenuInfoLang)
  {
  	for(int i=0;i<menLangs.length;i++)
  	{
  		int auxOrder = CLangUtil.getLangOrder(i+1);
  		// The item for language code i+1 is stored at its display-order index and carries the
  		// group and that code.
  		menLangs[auxOrder] = new CMenuCheck(null,groupMenus,i+1);
  	}
  	setMenus(menLangs);
  	namesWithPercentage = inNamesWithPercentage;
    isAddSeparator = inAddSeparator;
    isMenuInfoLang = inMenuInfoLang;
    setParent(inParent);
    setLanguage();
  }
  
  /**
   * Devuelve el tipo de menu.
   */
  public int getTipo()
  {
    return -1;
  }

	public void setCLangMenuListener(CLangMenuListener inListener)
	{
		this.dataList = inListener;
	}


  /**
   * Se llama cuando se pulsa sobre un boton del menu.
   */
  public void actionPerformed(Object inSource, int inCode, boolean inSelected)
  {
    // The info item opens the about window with no parent; any other code reaches the listener
    // with selected always true, while itemStateChanged passes the real check state.
    if(inCode==menInfo.getCode())
    {
      CLangAboutPane.createWin(null);
    }else{
    	// Without a listener, language clicks are ignored.
    	if(dataList==null) return;
  		dataList.actionCLangMenuPerformed(this,inCode,true);
   	}
  }

  public void itemStateChanged(ItemEvent inEvent)
  {
  	if(dataList==null) return;
  	CMenuCheck auxMenu = (CMenuCheck)inEvent.getSource();
  	dataList.actionCLangMenuPerformed(this,auxMenu.getCode(),auxMenu.getState());
  }

  /**
   * Coloca los menus en sus respectivos contenedores .
   */
  public void setParent(Container inParent)
  {
  	JPopupMenu.Separator[] auxSep = null;
  	int[] auxSepIndex = null;
  	// A separator with index 2 is passed along with the language items only when requested.
  	if(isAddSeparator)
  	{
  		auxSep = new JPopupMenu.Separator[]{menSeparator};
  		auxSepIndex = new int[]{2};
  	};
	  setParent(inParent,menLangs,auxSep,auxSepIndex);
  
	  // The info separator and item are added after the language items only when requested.
	  if(isMenuInfoLang)
	  {
	  	setParent(inParent,menSeparatorInfo);
	    setParent(inParent,menInfo);
	  }
	}

  public void setLanguage()
  {
  	for(int i=0;i<menLangs.length;i++)
  	{
			String auxStr = CLangUtil.getNameNative(menLangs[i].getCode());
      // With percentages on, CLang.getPar of the translation percentage is appended to each native
      // name.
      if(namesWithPercentage)
    		auxStr += CLang.getPar(CLangManagerSwing.getPercentage(menLangs[i].getCode()),false);
    	menLangs[i].setText(auxStr);
    }
    // The info text is refreshed here as well, so a language change updates it too.
    menInfo.setText(CLang.info+"...");
  }
}
