/*
 * Shows five labelled property bars in a titled pane, and converts between them and a CPrefShow.
 * The cursor bar maps to the cursor object. The state and saturation bars both map to the state
 * object, and the process and efficiency bars both map to the process object. Reading and writing
 * therefore touch each of those last two objects twice, in a fixed order.
 */
package fensavio.prefs;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import fensavio.lang.CTgrafLang;
import fensavio.paneprops.CPropsBar;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTitledPane;
import ralvofen.text.CLabel;

public class CPrefShowPane extends JPanel
{
	private CTitledPane paneShowProps = new CTitledPane();
	private CLabel labCurs = new CLabel(4);
	private CPropsBar barCurs = new CPropsBar(null, 0, true);
	private CLabel labEst = new CLabel(4);
	private CPropsBar barEst = new CPropsBar(null, 1, true);
	private CLabel labSat = new CLabel(4);
	private CPropsBar barSat = new CPropsBar(null, 2, true);
	private CLabel labProc = new CLabel(4);
	private CPropsBar barProc = new CPropsBar(null, 3, true);
	private CLabel labRend = new CLabel(4);
	private CPropsBar barRend = new CPropsBar(null, 5, true);

	public CPrefShowPane()
	{
		initLayout();
		setLanguage();
	}
	
	private void initLayout()
	{
		GridBagConstraints auxCon = new GridBagConstraints();
		auxCon.anchor = GridBagConstraints.NORTHWEST;
		auxCon.fill = GridBagConstraints.NONE;
		auxCon.weightx = 1;
		auxCon.weighty = 1;
		auxCon.insets = CAwtUtil.INSETS_5;
		this.setLayout(new GridBagLayout());
		// With fill NONE and both weights set, the titled pane keeps its preferred size in the
		// top-left corner while spare space stays empty.
		this.add(paneShowProps, auxCon);
		
		paneShowProps.setLayout(new GridBagLayout());
		auxCon.insets = CAwtUtil.INSETS_2;
		// Rows inside the titled pane get no vertical weight, so the label and bar rows stay at
		// their preferred heights.
		auxCon.weighty = 0;
		CAwtUtil.setLayout(paneShowProps, auxCon,
			0, 1, new Component[]{labCurs, labEst, labSat, labProc, labRend},
			1, 3, new Component[]{barCurs, barEst, barSat, barProc, barRend});
	}
	
	public CPrefShow getPrefShow()
	{
		// Starts from defaults, then each bar writes its selection into the shared objects. barSat
		// writes after barEst into the same state object, and barRend writes after barProc into
		// the process object.
		CPrefShow auxShow = new CPrefShow(true);
		barCurs.getSelected(auxShow.getShowCur());
		barEst.getSelected(auxShow.getShowEst());
		barSat.getSelected(auxShow.getShowEst());
		barProc.getSelected(auxShow.getShowProc());
		barRend.getSelected(auxShow.getShowProc());
		return auxShow;
	}
	
	public void setPrefShow(CPrefShow inPrefShow)
	{
		// Each bar reads from the same object it writes in getPrefShow, so paired bars see the
		// same values.
		barCurs.setSelected(inPrefShow.getShowCur());
		barEst.setSelected(inPrefShow.getShowEst());
		barSat.setSelected(inPrefShow.getShowEst());
		barProc.setSelected(inPrefShow.getShowProc());
		barRend.setSelected(inPrefShow.getShowProc());
	}

	public void setLanguage()
	{
		// The panel and its titled pane both take the same name.
		this.setName(CTgrafLang.butShow);
		paneShowProps.setName(CTgrafLang.butShow);
		labCurs.setTextStr(CTgrafLang.cursor);
		barCurs.setLanguage();
		labEst.setTextStr(CTgrafLang.estado);
		barEst.setLanguage();
		labSat.setTextStr(CTgrafLang.satur);
		barSat.setLanguage();
		labProc.setTextStr(CTgrafLang.balances);
		barProc.setLanguage();
		labRend.setTextStr(CTgrafLang.rendimiento);
		barRend.setLanguage();
	}
}
