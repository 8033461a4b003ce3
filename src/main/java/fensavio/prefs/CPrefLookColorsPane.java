/*
 * Swing panel with one CColorPane for each of the fifteen CPrefLookColors fields, laid out in two
 * columns. It also has a button that opens a popup with a default option. setPrefLook loads a
 * CPrefLookColors into the panes, and getPrefLookColors writes the edited colors back into a given
 * or new instance. actionPerformed sends button clicks and popup item choices through
 * doPopupColors: the first opens the menu, the second resets the panes to the default colors.
 */
package fensavio.prefs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import dalralia.CSustLang;

import fensavio.lang.CTgrafLang;

import tgui.lang.CLang;

import ralvofen.awt.CColorPane;
import ralvofen.awt.CTitledPane;
import ralvofen.button.CButton;
import ralvofen.menu.CMenuItem;
import ralvofen.menu.CMenuUtil;


public class CPrefLookColorsPane extends CTitledPane implements ActionListener
	{
	private CButton butGet = new CButton( this);
	
	private CColorPane
		panProcEndot	= new CColorPane(),
		panProcExot		= new CColorPane(),
		panProcAdiab	= new CColorPane(),
		
		panIsolIsob		= new CColorPane(),
		panIsolIsot		= new CColorPane(),
		panIsolIsoc		= new CColorPane(),
		panIsolAdiab	= new CColorPane(),
		panIsolIsoen	= new CColorPane(),
		panIsolPolit	= new CColorPane(),
		
		panDomo			= new CColorPane(),
		
		panGrafFondo	= new CColorPane(),
		panGrafArea		= new CColorPane(),
		panGrafDark		= new CColorPane(),
		
		panGridNormal	= new CColorPane(),
		panGridDouble	= new CColorPane();
	
	/**
	 * This single menu is emptied and rebuilt on each button press.
	 */
	private JPopupMenu popMenu 		= new JPopupMenu();

	/**
	 * Layout runs before setLanguage, because setLanguage labels the panes that initLayout has
	 * already placed.
	 */
	public CPrefLookColorsPane()
		{
		super();
		
		butGet.doSetMarca( 2);
		
		initLayout();
		setLanguage();
		}

@Override
public void actionPerformed( ActionEvent inEvent)
	{
	// The source is either the button or a menu item. A menu item only counts when the popup was
	// last shown from butGet.
	Object
		auxWho = inEvent.getSource();
	
	if( auxWho == butGet) doPopupColors( null);
	else if( auxWho instanceof CMenuItem)
		{
		CMenuItem
			auxMenu 		= (CMenuItem)auxWho;
		Component
			auxInvoker = popMenu.getInvoker();
			
		if( auxInvoker == butGet) doPopupColors( auxMenu.getActionCommand());
		}
	}

/**
 * A null command builds and shows the popup. A command that matches the default label loads fresh
 * default colors into the panes only. No CPrefLookColors changes until a caller runs
 * getPrefLookColors.
 */
private void doPopupColors( String inCommand)
	{
	String
		auxStrDefault = CLang.defaulto,
		auxStrMed = CLang.contrast + ": " + CLang.med,
		auxStrMax = CLang.contrast + ": " + CLang.max;
	
	if( inCommand == null)
		{
		// Clearing first keeps repeated button presses from adding duplicate default items.
		popMenu.removeAll();
		popMenu.add( new CMenuItem( this, auxStrDefault, -1));
		
		CMenuUtil.showPop( popMenu, butGet);
		}
	else if( inCommand == auxStrDefault) setPrefLook( new CPrefLookColors( true).initDefault());
	}


/**
 * GridLayout( 0, 1) gives one column with as many rows as added, with 5-pixel gaps. The left
 * column ends with nine rows for the process and isoline panes. The right column has seven rows:
 * the diagram, grid and dome panes, plus the button row.
 */
private void initLayout()
	{
	int
		auxMargin = 5;
	
	JPanel
		auxPanGet = new JPanel( new BorderLayout());

	auxPanGet.add( butGet, BorderLayout.EAST);
	
	JPanel
		auxLeft					= new JPanel( new GridLayout( 0, 1, auxMargin, auxMargin)),
		auxRight				= new JPanel( new GridLayout( 0, 1, auxMargin, auxMargin));
		

	auxLeft.add( panProcEndot);
	auxLeft.add( panProcExot);
	auxLeft.add( panProcAdiab);
	
	auxLeft.add( panIsolIsob);
	auxLeft.add( panIsolIsot);
	auxLeft.add( panIsolIsoc);
	auxLeft.add( panIsolAdiab);
	auxLeft.add( panIsolIsoen);
	auxLeft.add( panIsolPolit);
	
	auxRight.add( panGrafFondo);
	auxRight.add( panGrafArea);
	auxRight.add( panGrafDark);
	
	auxRight.add( panGridNormal);
	auxRight.add( panGridDouble);
	
	auxRight.add( panDomo);
	auxRight.add( auxPanGet);

	setLayout( new BorderLayout( auxMargin, auxMargin));
	
	add( auxLeft, BorderLayout.WEST);
	add( auxRight, BorderLayout.CENTER);
	}

/**
 * A null argument gets a new default instance. Otherwise the given object is overwritten in place
 * and returned. All fifteen fields are replaced by the panes' current colors.
 */
public CPrefLookColors getPrefLookColors( CPrefLookColors inColors)
	{
	CPrefLookColors
		auxColors = inColors == null ? new CPrefLookColors( true) : inColors;
	
	auxColors.colorProcEndot = panProcEndot.getData();
	auxColors.colorProcExot = panProcExot.getData();
	auxColors.colorProcAdiab = panProcAdiab.getData();
	
	auxColors.colorIsolIsob = panIsolIsob.getData();
	auxColors.colorIsolIsot = panIsolIsot.getData();
	auxColors.colorIsolIsoc = panIsolIsoc.getData();
	auxColors.colorIsolAdiab = panIsolAdiab.getData();
	auxColors.colorIsolIsoen = panIsolIsoen.getData();
	auxColors.colorIsolPolit = panIsolPolit.getData();
	auxColors.colorDomo = panDomo.getData();
	
	auxColors.colorGrafFondo = panGrafFondo.getData();
	auxColors.colorGrafArea = panGrafArea.getData();
	auxColors.colorGrafDark = panGrafDark.getData();
	
	auxColors.colorGridNormal = panGridNormal.getData();
	auxColors.colorGridDouble = panGridDouble.getData();
		
	return auxColors;
	}

/**
 * inColors must be non-null. After this call, getPrefLookColors returns these colors until the
 * user edits a pane.
 */
public void setPrefLook( CPrefLookColors inColors)
	{
	panProcEndot.setData( inColors.colorProcEndot);
	panProcExot.setData( inColors.colorProcExot);
	panProcAdiab.setData( inColors.colorProcAdiab);
	
	panIsolIsob.setData( inColors.colorIsolIsob);
	panIsolIsot.setData( inColors.colorIsolIsot);
	panIsolIsoc.setData( inColors.colorIsolIsoc);
	panIsolAdiab.setData( inColors.colorIsolAdiab);
	panIsolIsoen.setData( inColors.colorIsolIsoen);
	panIsolPolit.setData( inColors.colorIsolPolit);
	
	panDomo.setData( inColors.colorDomo);
	
	panGrafFondo.setData( inColors.colorGrafFondo);
	panGrafArea.setData( inColors.colorGrafArea);
	panGrafDark.setData( inColors.colorGrafDark);
	
	panGridNormal.setData( inColors.colorGridNormal);
	panGridDouble.setData( inColors.colorGridDouble);
	}

/**
 * Most labels are a category and an item joined by ": ", for example the isoline heading plus
 * procIsob. Calling this again relabels the panes in the current language.
 */
public void setLanguage()
	{
	setName( CTgrafLang.colors		);
	butGet.setText( CTgrafLang.valoresGet);
	
	panProcEndot.setLanguage( CTgrafLang.proceso + ": " +CTgrafLang.procEndot);
	panProcExot.setLanguage( CTgrafLang.proceso + ": " +CTgrafLang.procExot);
	panProcAdiab.setLanguage( CTgrafLang.proceso + ": " +CTgrafLang.procAdiab);
	
	panIsolIsob.setLanguage( CTgrafLang.isolinea + ": " +CTgrafLang.procIsob);
	panIsolIsot.setLanguage( CTgrafLang.isolinea + ": " +CTgrafLang.procIsot);
	panIsolIsoc.setLanguage( CTgrafLang.isolinea + ": " +CTgrafLang.procIsoc);
	panIsolAdiab.setLanguage( CTgrafLang.isolinea + ": " +CTgrafLang.procAdiab);
	panIsolIsoen.setLanguage( CTgrafLang.isolinea + ": " +CTgrafLang.procIsoH);
	panIsolPolit.setLanguage( CTgrafLang.isolinea + ": " +CTgrafLang.procPolit);
	
	panDomo.setLanguage( CTgrafLang.zonaDomoSat);
	
	panGrafFondo.setLanguage( CTgrafLang.diagrama);
	panGrafArea.setLanguage( CTgrafLang.diagrama + ": " +CTgrafLang.toolTxtArea);
	panGrafDark.setLanguage( CTgrafLang.diagrama + ": " +CSustLang.zonaLimite);
	
	panGridNormal.setLanguage( CTgrafLang.cuadricula + ": " +CTgrafLang.gridNormal);
	panGridDouble.setLanguage( CTgrafLang.cuadricula + ": " +CTgrafLang.gridDoble);
	}
	
}
