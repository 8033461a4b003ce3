/*
 * Builds a bar of toggle buttons, one per property code in a list chosen by the bar type, laid out
 * in one row or in a grid with a fixed column count. Clicks become ActionEvents for one outside
 * listener, carrying the property code. Right-click menus on buttons hide them, and a popup from
 * the arrow button shows or hides any of them. Layout and sizing count only visible buttons, plus
 * the arrow button when shown. Selections can be copied to and from CEst and CProc objects, or
 * read as an array of selected codes.
 */
package fensavio.paneprops;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import dalralia.CEst;
import dalralia.CProc;
import dalralia.CProcUtil;
import dalralia.CPropsUtil;
import dalralia.CSustLangUtil;

import tgui.lang.CLang;
import tgui.util.CDebugUtil;

import ralvofen.button.CButton;
import ralvofen.button.CToggleButton;
import ralvofen.image.CImageFiles;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuUtil;

public class CPropsBar extends JPanel implements ActionListener,ItemListener
{
//***********************************************************************************************
//Constantes
//***********************************************************************************************

//Listener.
private ActionListener listener;

//Tipo.
private int tipo;
/**
 * Bar types accepted by the constructor; each one selects a single code list from CPropsUtil in
 * setTipo.
 */
public static final int PROPSBAR_CUR=0;
public static final int PROPSBAR_EST=1;
public static final int PROPSBAR_SAT=2;
public static final int PROPSBAR_PROC=3;
public static final int PROPSBAR_PROCN=4;
public static final int PROPSBAR_RENDMIX=5;
public static final int PROPSBAR_RENDAUTO=6;

//Si se muestran todos los botones.
private boolean isShowAll;

//Botones.
private CPropsBar.CPropsBarButton[] buts;
/**
 * Number of property buttons, equal to codes.length; every loop over buts stops at this bound.
 */
private int  butsSize;
/**
 * Arrow button that opens the popup listing every property; it is visible only when the bar was
 * not created to show all buttons.
 */
private CButton butShow;

//Códigos e iconos.
private int[] codes;
/**
 * Short property names, parallel to codes and buts; the show popup uses them as menu texts and
 * finds a checked item's button by equal name.
 */
private String[] names;
//Códigos de los botones que se ocultan inicialmente.
private static final int[] BUTS_HIDE={108,133,111,112,113,114,152,154,171,164,168,169};

//Popup.
private JPopupMenu popShow=new JPopupMenu();

//El número de columnas del layout.
//Si esto es superior a 0, el número de columnas de la barra ESTÁ FIJADO.
private int numCols=0;

//Cotas y dimensiones.
private Dimension dimPrefBut=new Dimension();
private Dimension dimPrefShow=new Dimension();
/**
 * Reused result of getPreferredSize, so every call returns this same object.
 */
private Dimension dimPrefAll=new Dimension();

//Si estoy cambiando el valor de botones (entonces no gestiono los clicados)
private boolean isChangingSelection=false;

//***********************************************************************************************
//Constructor.
//***********************************************************************************************
//D IS  El oyente de los clicados sobre los botones SEGÚN EL "CODE" (ADEMÁS DEL "NAME")
//D IT  El tipo, y si se muestran todos los botones iniciamente (o si se muestran otros según la gestión del usuario.
public CPropsBar(ActionListener inListener, int inTipo, boolean inShowAll) 
{
	setListener(inListener);

	// A column count of 0 starts the bar in single-row mode.
	setTipo(inTipo,inShowAll,0);
	setOpaque(false);
}

public void setListener(ActionListener inListener) 
{
	this.listener=inListener;
}

//***********************************************************************************************
//Inicialización.
//***********************************************************************************************
//D IT  El tipo, y numCols por si es superior a 0.
private void setTipo(int inTipo, boolean inShowAll, int inNumCols)
{
	tipo=inTipo;
	isShowAll=inShowAll;

	// inTipo must be one of the seven PROPSBAR_ constants, since codes is assigned only in these
	// cases and is read just below.
	switch (tipo) {
		case PROPSBAR_RENDAUTO:
			codes=CPropsUtil.CODES_PROPS_RENDAUTO;
			break;
		case PROPSBAR_RENDMIX:
			codes=CPropsUtil.CODES_PROPS_RENDMIX;
			break;
		case PROPSBAR_PROCN:
			codes=CPropsUtil.CODES_PROPS_PROCN;
			break;
		case PROPSBAR_PROC:
			codes=CPropsUtil.CODES_PROPS_PROC;
			break;
		case PROPSBAR_SAT:
			codes=CPropsUtil.CODES_PROPS_SAT;
			break;
		case PROPSBAR_EST:
			codes=CPropsUtil.CODES_PROPS_EST;
			break;
		case PROPSBAR_CUR:
			codes=CPropsUtil.CODES_PROPS_CURSOR;
			break;
	}

	Dimension auxDim=null;

	butsSize=codes.length;
	buts=new CPropsBar.CPropsBarButton[butsSize];		
	names=new String[codes.length];
	for (int i=0;i<codes.length;i++) {
		names[i]=CSustLangUtil.getTipoProp(codes[i],false);
		buts[i]=new CPropsBar.CPropsBarButton(CPropsIcon.getPropIcon(codes[i]),this,CSustLangUtil.getTipoPropLong(codes[i]),true);
		buts[i].setCode(codes[i]);
		buts[i].setFocusable(false);

		// dimPrefBut grows to the widest width and the tallest height seen, so after the loop all
		// buttons can share one size.
		auxDim=buts[i].getPreferredSize();
		if (auxDim.width>dimPrefBut.width)
			dimPrefBut.width=auxDim.width;
		if (auxDim.height>dimPrefBut.height)
			dimPrefBut.height=auxDim.height;

		// Codes listed in BUTS_HIDE start hidden; setShowAllButts below makes them visible again
		// when the bar shows all buttons.
		buts[i].setVisible(!isAutoHideBut(codes[i]));
		add(buts[i]);
	}
	// Two extra pixels are added once the maximum is known; the result becomes the minimum and
	// preferred size of every button.
	dimPrefBut.height+=2;
	for (int i=0;i<codes.length;i++) {
		buts[i].setMinimumSize(dimPrefBut);
		buts[i].setPreferredSize(dimPrefBut);
	}

	butShow=new CButton(this,CImageFiles.arrow_head_right);
	butShow.setVisible(!inShowAll);
	
	dimPrefShow=butShow.getPreferredSize();
	// The arrow button keeps its own width but takes the shared button height, so the row stays
	// even.
	dimPrefShow.height=dimPrefBut.height;
	butShow.setMinimumSize(dimPrefShow);
	butShow.setPreferredSize(dimPrefShow);
		
	add(butShow);

	setLayoutRows(inNumCols);
	setShowAllButts(isShowAll);
}

public void setLayoutRows(int inNumCols)
{
	// A value above 0 fixes the number of columns, 0 or less means one row; invalidate marks the
	// bar for a new layout pass.
	numCols=inNumCols;
	invalidate();
}

//***********************************************************************************************
//Ordenación y dimensionado de componentes.
//***********************************************************************************************
private Rectangle layRect=new Rectangle();

public void doLayout()
{
	if (buts==null)
		return; //La primera vez ocurre antes de tiempo.

	// In grid mode a visible arrow button takes a grid cell of its own, so it counts as one more
	// item.
	int auxHowMany=getHowManyVisible();
	if (numCols>0 && butShow.isVisible())
		auxHowMany++;

	getBounds(layRect);
	double auxW=layRect.width;
	int auxH=0;
	// Grid mode needs ceil(items/numCols) rows; 7 visible buttons plus the arrow with 3 columns
	// give ceil(8/3)=3 rows, each ceil(height/3) pixels high.
	int auxNumRows=(numCols>0?(int)Math.ceil(auxHowMany/(double)numCols):1);
	int auxHall=(int)Math.ceil(layRect.height/(double)auxNumRows);
	int auxWbut=0;

	// In single-row mode the arrow is pinned to the right edge at its preferred width, and only
	// the remaining width is shared by the buttons.
	if (numCols<1 && butShow.isVisible()) {
		auxWbut=dimPrefShow.width;
		butShow.setBounds((int)auxW-auxWbut,0,auxWbut,auxHall);
		auxW-=auxWbut;
	}
	
	int auxNumVisible=0;
	int auxXnext=0;
	
	// auxW becomes one cell's width: the width over numCols in grid mode, or over the visible
	// count in single-row mode.
	auxW/=(double)(numCols>0?numCols:auxHowMany);
	for (int i=0;i<butsSize;i++) {
		if (buts[i].isVisible()) {
			auxNumVisible++;
			int auxXbut=auxXnext;
			// Edges come from the cumulative count and are truncated, so rounding never drifts;
			// with 100 pixels and 3 buttons the edges are 0, 33, 66 and 100, giving widths 33, 33
			// and 34.
			auxXnext=(int)(auxW*auxNumVisible);
			auxWbut=auxXnext-auxXbut;
			buts[i].setBounds(auxXbut,auxH,auxWbut,auxHall);
		}
		// A full row restarts x at 0 and moves y down one row height; if the last row is exactly
		// full, the arrow lands at the start of a new row.
		if (numCols>0 && auxNumVisible==numCols) {
			auxNumVisible=0;
			auxXnext=0;
			auxH+=auxHall;
		}
	}
	if (numCols>0 && butShow.isVisible()) {
		int auxXbut=(int)(auxW*auxNumVisible);
		butShow.setBounds(auxXbut,auxH,(int)(auxW*(auxNumVisible+1))-auxXbut,auxHall);
	}
}

public Dimension getMinimumSize() 
{
	// Minimum equals preferred, so containers do not shrink the bar below what its buttons need.
	return getPreferredSize();
}

public Dimension getPreferredSize()
{
	if (numCols>0) {
		int auxHowMany=(butShow.isVisible()?getHowManyVisible()+1:getHowManyVisible());
		int auxNumRows=(int)Math.ceil(auxHowMany/(double)numCols);

		// Every grid cell is as large as the largest button: columns times button width, rows
		// times button height.
		dimPrefAll.height=dimPrefBut.height*auxNumRows;
		dimPrefAll.width=dimPrefBut.width*numCols;
	} else {
		// Single row: one button height, and the width of all visible buttons plus the arrow when
		// shown.
		dimPrefAll.height=dimPrefBut.height;
		dimPrefAll.width=dimPrefBut.width*getHowManyVisible();
		if (butShow.isVisible())
			dimPrefAll.width+=dimPrefShow.width;
	}

	return dimPrefAll;
}

private int getHowManyVisible()
{
	int auxHowMany=0;
	for (int i=0;i<butsSize;i++)
		if (buts[i].isVisible())
			auxHowMany++;

	return auxHowMany;
}

//***********************************************************************************************
//Operaciones sobre botones.
//***********************************************************************************************
public boolean isShowAllButts()
{
	return isShowAll;
}

private void setShowAllButts(boolean inIsShowAll)
{
	isShowAll=inIsShowAll;
		
	for (int i=0;i<butsSize;i++) {
		// Showing all forces each button visible and turns off right-click hiding; turning it off
		// leaves visibility as it is and allows hiding again.
		if (isShowAll)
			buts[i].setVisible(true);
		buts[i].setHideEnabled(!isShowAll);
	}
}

private static boolean isAutoHideBut(int inCode)
{
	for (int i=0;i<BUTS_HIDE.length;i++)
		if (inCode==BUTS_HIDE[i])
			return true;

	return false;
}
	
private void doShowHide(CPropsBar.CPropsBarButton inBut, boolean inShow)
{
	// doClick toggles the selection as a user click would, so a button being hidden ends
	// deselected and a button being shown ends selected.
	if (inBut.isSelected()!=inShow)
		inBut.doClick();
	inBut.setVisible(inShow);
}

//***********************************************************************************************
//Interface ActionListener.
//***********************************************************************************************
public void actionPerformed(ActionEvent inEvent)
{
	// True while setSelected runs with inFireEvent set; action events arriving then are ignored.
	if (isChangingSelection) return;
	Object auxWho=inEvent.getSource();

	if (auxWho==butShow) {
		doPopupShow(null);
	} else if (auxWho instanceof CPropsBar.CPropsBarButton) {
		// A button asking to hide itself sends the localized hide text as command, see
		// doPopupHide; any other command from a property button is a plain click.
		if (inEvent.getActionCommand().equals(CLang.getXY(CLang.butHideXXX,CLang.button))) {
			doShowHide((CPropsBar.CPropsBarButton)auxWho,false);
		} else if (listener!=null) {
			int auxCodeProp=((CPropsBar.CPropsBarButton)auxWho).getCode();
			String auxNameProp=CSustLangUtil.getTipoProp(auxCodeProp,false);
			// The bar becomes the source, the property code travels in the event id and the short
			// property name in the command.
			listener.actionPerformed(new ActionEvent(this,auxCodeProp,auxNameProp));
		}
		
	}
}

//***********************************************************************************************
//Interface ItemListener.
//***********************************************************************************************
public void itemStateChanged(ItemEvent inEvent)
{
	Object auxWho=inEvent.getSource();

        if (auxWho instanceof CMenuCheck) {
		Component auxInvoker=popShow.getInvoker();
		// Only checks from the show popup, whose invoker is butShow, are handled here.
		if (auxInvoker==butShow)
			doPopupShow(((CMenuCheck)auxWho).getText());
	}
}

private void doPopupShow(String inCommand)
{
	// A null command opens the popup; a non-null one is the text of a checked menu item.
	if (inCommand==null) {
		//Debo crearme el popup.
		popShow.removeAll();
		for (int i=0;i<butsSize;i++) {   
			// The menu is rebuilt on each opening. Each check mark reflects the button's
			// visibility.
			CMenuCheck auxMenu=new CMenuCheck(this, names[i], buts[i].isVisible(), true);
			popShow.add(auxMenu);
		}
		CMenuUtil.showPop(popShow,butShow);
	} else {
		for (int i=0;i<butsSize;i++) {
			// The loop does not stop at the first match, so every button with that name has its
			// visibility flipped.
			if (names[i].equals(inCommand))
				doShowHide(buts[i], !buts[i].isVisible());
		}
	}
}

//***********************************************************************************************
//Operaciones "públicas".
//***********************************************************************************************
public boolean isCodeIncluded(int inCode)
{
	for (int i=0;i<butsSize;i++)
		if (buts[i].getCode()==inCode)
			return true;

	return false;
}

public void setEnabled(boolean inSelected)
{
	for (int i=0;i<butsSize;i++)
		buts[i].setEnabled(inSelected);
}	

public boolean isSelected(int inCode)
{
	// The first button with the code decides; an unknown code is passed to CDebugUtil.errorMethod
	// with the bar type, and false is returned.
	for (int i=0;i<butsSize;i++)
		if (buts[i].getCode()==inCode)
			return buts[i].isSelected();

	CDebugUtil.errorMethod(tipo+" "+inCode,3,true);
	return false;
}	

public void setSelectedAll(boolean inSelected)
{
	for (int i=0;i<butsSize;i++)
		buts[i].setSelected(inSelected);
}	

public void setSelected(int inCode, boolean inSelected, boolean inFireEvent)
{
	// The flag is cleared on both the found and the not-found path, so later clicks are handled
	// again.
	if (inFireEvent)
		isChangingSelection=true;
	
	for (int i=0;i<butsSize;i++)
		if (buts[i].getCode()==inCode) {
			buts[i].setSelected(inSelected);
			if (inFireEvent)
				isChangingSelection=false;
			return;
		}
		
	if (inFireEvent)
		isChangingSelection=false;
	CDebugUtil.errorMethod(tipo+" "+inCode,3,true);
}

public static final int[] getAvoidRendAutoUser(int[] inCodes)
{
	//Sustituyo el código de RAUTO por RA1LEY, RACOP1 y RACOP2.
	//Además quito el código de RUSER.
	int[] auxCodes=inCodes;
	// Walking backward keeps indexes below i valid while the array changes after them. Each 173
	// becomes 157, 159, 160 and each 174 is dropped: {100,173,174} becomes {100,173} at i=2, then
	// {100,157,159,160} at i=1.
	for (int i=auxCodes.length-1;i>=0;i--) {
		if (auxCodes[i]==173) {
			int auxSizeOrig=auxCodes.length;
			int[] aux=new int[auxSizeOrig+2];
			System.arraycopy(auxCodes, 0, aux, 0, i);
			System.arraycopy(auxCodes, i+1, aux, i+3, auxSizeOrig-i-1);
			aux[i]=157;
			aux[i+1]=159;
			aux[i+2]=160;
			auxCodes=aux;
		}
		// After a 173 replacement auxCodes[i] holds 157, so this test cannot match that slot.
		if (auxCodes[i]==174) {
			int auxSizeOrig=auxCodes.length;
			int[] aux=new int[auxSizeOrig-1];
			System.arraycopy(auxCodes, 0, aux, 0, i);
			System.arraycopy(auxCodes, i+1, aux, i, auxSizeOrig-i-1);
			auxCodes=aux;
		}
	}
	return auxCodes;
}

public int[] getSelectedCodes()
{
	int auxCont=0;
	int[] auxCodes=new int[butsSize];
	// Selected codes keep the bar's order; with codes {100,101,102} and 101 and 102 selected,
	// auxCodes is {101,102,0} before trimming.
	for (int i=0;i<butsSize;i++)
		if (buts[i].isSelected()) auxCodes[auxCont++]=buts[i].getCode();

	//El "arrayCopy" es para no dejar huecos a cero al final de "auxCodesTotal"
	int[] auxCodesTotal=new int[auxCont];
	System.arraycopy(auxCodes,0,auxCodesTotal,0,auxCont);
	
	return auxCodesTotal;
}

public void getSelected(CEst inEst)
{
	// Each button writes its code, 1 when selected and 0 otherwise, so unselected properties are
	// cleared too.
	for (int i=0;i<butsSize;i++)
		inEst.setProp_NoRecursive(buts[i].getCode(),buts[i].isSelected()?1:0);
}

public void getSelected(CProc outProc)
{
	for (int i=0;i<butsSize;i++) 
		CProcUtil.setShowProp(outProc,buts[i].getCode(),buts[i].isSelected());
}

public void setSelected(CEst inEst)
{
	for (int i=0;i<butsSize;i++) {
		// Only a stored value of exactly 1 selects the button.
		boolean auxB=(inEst.getProp(buts[i].getCode())==1);
		buts[i].setSelected(auxB);
	}
}

public void setSelected(CProc inProc)
{
	for (int i=0;i<butsSize;i++)
		buts[i].setSelected(CProcUtil.getShowProp(inProc,buts[i].getCode()));
}

//***********************************************************************************************
//Idioma.
//***********************************************************************************************
public void setLanguage()
{
	butShow.setToolTipText(CLang.getXY(CLang.butShowXXX,CLang.buttons));
	for (int i=0;i<butsSize;i++)
		buts[i].setToolTipText(CSustLangUtil.getTipoPropLong(codes[i]));
}

//***********************************************************************************************
//***********************************************************************************************
//CLASE CPropsBarButton.
//***********************************************************************************************
//***********************************************************************************************
//Representa un botón destinado a mostrar una propiedad determinada.
private class CPropsBarButton extends CToggleButton implements ItemListener
{
	//Indica si el botón es ocultable en "caliente" (con clic botón derecho).
	private boolean isHideEnabled=true;

	protected CPropsBarButton(Icon inIcon, ActionListener inList, String inTip, boolean inColorPressed)
	{
		super(inList,inColorPressed,inIcon);
		setToolTipText(inTip);
	}
	
	protected void setHideEnabled(boolean inHideEnabled)
	{
		isHideEnabled=inHideEnabled;
	}

	protected void processMouseEvent(MouseEvent e)
	{
		// A popup trigger with hiding enabled opens the one-item hide menu and is not passed on,
		// so right-clicking does not toggle the button.
		if (isHideEnabled && e.isPopupTrigger()) {
			doPopupHide(null);
		} else {
			super.processMouseEvent(e);
		}
	}

	public void itemStateChanged(ItemEvent inEvent)
	{
		Object auxWho=inEvent.getSource();
  		if (auxWho instanceof CMenuCheck) {
			doPopupHide(((CMenuCheck)auxWho).getText());
		}
	}

	private void doPopupHide(String inCommand)
	{
		if (inCommand==null) {
			//Debo crearme el popup.
			JPopupMenu auxPop=new JPopupMenu();
			CMenuCheck auxMenu=new CMenuCheck(this,CLang.getXY(CLang.butHideXXX,CLang.button),false,true);
			auxPop.add(auxMenu);
			CMenuUtil.showPop(auxPop,this);
		} else {
			if (CLang.getXY(CLang.butHideXXX,CLang.button).equals(inCommand)) {
				// Hiding goes out as an ActionEvent with the hide text to each action listener of
				// this button, last registered first; the bar's actionPerformed recognises that
				// command and hides the button.
				ActionListener[] auxLists= getActionListeners();
				for (int i=auxLists.length-1;i>=0;i--)
					auxLists[i].actionPerformed(new ActionEvent(this,0,CLang.getXY(CLang.butHideXXX,CLang.button)));
			}
		}
	}
}}
