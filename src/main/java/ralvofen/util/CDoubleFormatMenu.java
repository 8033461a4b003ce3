/*
 * Offers a choice between decimal and scientific number display as two mutually exclusive check
 * items, optionally followed by a separator and an info item that opens an example dialog. The
 * constructor builds the checks, preselects the one matching CDouble's current exponential
 * setting, attaches the items and sets their texts. Checks and clicks are then relayed, with the
 * format code, to the one registered listener.
 */
package ralvofen.util;

import java.awt.Container;
import java.awt.event.ItemEvent;

import javax.swing.JPopupMenu;

import tgui.lang.CLang;
import tgui.util.CDouble;

import ralvofen.awt.COptionPane;
import ralvofen.button.CButtonGroup;
import ralvofen.image.CImageFiles;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuItem;
import ralvofen.menu.CMenuList;

/**
 * Menú para elegir el formato para representar los números.
 */
public class CDoubleFormatMenu extends CMenuList
{
  /**
   * Each code is both an index into menFormats and the selection code in groupMenus, and
   * MAX_FORMAT must grow with any new code.
   */
  public static final int FORMAT_DEC = 0;
  public static final int FORMAT_SCI = 1;
  private static final int MAX_FORMAT = 2;

  private boolean isMenuInfo = false;
  private CButtonGroup   groupMenus = new CButtonGroup(this);
  private CMenuCheck[]   menFormats = new CMenuCheck[MAX_FORMAT];

  private JPopupMenu.Separator menSeparatorInfo = new JPopupMenu.Separator();

  private CMenuItem      menInfo              = new CMenuItem(this,CImageFiles.menu_info,-1);

  public CDoubleFormatMenu(Container inParent,boolean inMenuInfoLang)
  {
    super();

    menFormats[FORMAT_DEC] =new CMenuCheck(null,groupMenus,FORMAT_DEC);
    menFormats[FORMAT_SCI] =new CMenuCheck(null,groupMenus,FORMAT_SCI);

    setMenus(menFormats);
    // Must be set before setParent, which reads it to decide whether the separator and info item
    // are attached.
    isMenuInfo = inMenuInfoLang;
    groupMenus.setSelectedCode(CDouble.getEnableExponentialFormat() ? FORMAT_SCI : FORMAT_DEC);
    setParent(inParent);
    setLanguage();
  }

  @Override
  public int getTipo()
  {
    return -1;
  }

  public void setCDoubleFormatMenuListener(CDoubleFormatMenuListener inListener)
  {
    dataList = inListener;
  }

  public static interface CDoubleFormatMenuListener
  {
    /**
     * Se hizo click sobre alguna opción.
     * @param inSource Vista que inició el evento.
     * @param inCode Código de la opción.
     * @param inState Estado check de la opción.
     */
    public void actionCDoubleFormatMenuPerformed(Object inSource,int inCode,boolean inState);
  }
  private CDoubleFormatMenuListener dataList = null;

  @Override
  public void actionPerformed(Object inSource,int inCode,boolean inSelected)
  {
    // The info item is intercepted here, so the listener only sees format codes, and always with
    // state true.
    if (inCode == menInfo.getCode())
    {
      doInfoWindow();
    }
    else
    {
      if (dataList == null)
        return;
      dataList.actionCDoubleFormatMenuPerformed(this,inCode,true);
    }
  }
  @Override
  public void itemStateChanged(ItemEvent inEvent)
  {
    if (dataList == null)
      return;
    // Assumes every item event comes from a CMenuCheck; any other source would throw
    // ClassCastException.
    CMenuCheck auxMenu = (CMenuCheck)inEvent.getSource();
    dataList.actionCDoubleFormatMenuPerformed(this,auxMenu.getCode(),auxMenu.getState());
  }

  private void doInfoWindow()
  {
    // The example shows one million both ways: 1000000 and 1E6.
    COptionPane.showInfo(CLang.formatNumber + "\n" + CLang.errorExample + ":" + "\n" +
        "   - " + CLang.formatNumberDec + ": " +
             "100" + "0" + "0" + "0" + "0" +
             "\n" +
          "   - " + CLang.formatNumberSci + ": " +
               "1" + "E" + "6");
  }

  @Override
  public void setParent(Container inParent)
  {
    setParent(inParent,menFormats,null,null);
    if (isMenuInfo)
    {
      setParent(inParent,menSeparatorInfo);
      setParent(inParent,menInfo);
    }
  }

  @Override
  public void setLanguage()
  {
    menFormats[FORMAT_DEC].setText(CLang.formatNumberDec);
    menFormats[FORMAT_SCI].setText(CLang.formatNumberSci);
    menInfo.setText(CLang.info + "...");
  }

}
