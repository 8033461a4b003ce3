/*
 * Builds the terminological table-and-chart panel: a header with action buttons and a tabbed
 * selector, above a vertical split that puts the table tabs over a pair of charts. The constructor
 * registers this panel as calculator-selector listener on all four selectors, as action listener
 * on both chart checkboxes and as change listener on the table tabs, then assembles the components
 * in initLayout. Labels and tooltips are left empty until setLanguage fills them, so it must run
 * before the texts show. Printing gathers the visible table tab and both charts.
 */
package fensavio.termtable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

import obrovik.CVariableSelectorPane;
import obrovik.calculator.CCalculatorUtil;

import fensavio.awt.CPopupMenu_old;
import fensavio.mainwin.CPropsSelectorPane;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CSplitPane;
import ralvofen.awt.CTabbedPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.util.CPrintableData;
import ralvofen.util.CUtil;

/* ***************************************************************
 *  Ventana de tabla y gráfico terminológicos
 * ***************************************************************/
abstract class CTermTableView
	extends JPanel
	implements ActionListener, ChangeListener, ListSelectionListener, 
			CPrintableData.CPrintableGetter,
			CCalculatorUtil.CCalculatorSelectorListener,
			CTermGrafPane.CTermGrafPaneOptionsGetter
	{
	protected CButton butIntro= new CButton( this, CImageFiles.menu_tablaIntro );
	protected CButton butMoveUp= new CButton( this, CImageFiles.arrow_head_up );
	protected CButton butMoveDown= new CButton( this, CImageFiles.arrow_head_down );
	protected CButton butDelete= new CButton( this, CImageFiles.toolGoma );
	protected CButton butSave= new CButton( this, CImageFiles.docSaveText );
	protected CButton butInfo= new CButton( this, CImageFiles.menu_info );

	// Selector de datos
	protected CTabbedPane panSelector= new CTabbedPane();
	/**
	 * The three property selectors differ only in the integer passed to CPropsSelectorPane; the
	 * variable selector is a separate type, and all four become tabs of panSelector in this order.
	 */
	protected CPropsSelectorPane panSelEst= new CPropsSelectorPane( 1 );
	protected CPropsSelectorPane panSelProc= new CPropsSelectorPane( 2 );
	protected CPropsSelectorPane panSelCiclo= new CPropsSelectorPane( 3 );
	protected CVariableSelectorPane panSelVars= new CVariableSelectorPane();

	// Tabla
	protected CSplitPane splitTabla= new CSplitPane( JSplitPane.VERTICAL_SPLIT, 0, false );
	protected CTabbedPane panTabla= new CTabbedPane();
	protected JLabel labUds= new JLabel();
	// Gráfico
	protected CSplitPane splitGraf= new CSplitPane( JSplitPane.HORIZONTAL_SPLIT, 0.5, true );
	/**
	 * Both checkboxes start selected and without text; setLanguage sets their labels and the
	 * constructor disables them.
	 */
	protected JCheckBox chkGrafLines= new JCheckBox( (String )null, true );
	protected JCheckBox chkGrafAuto= new JCheckBox( (String )null, true );
	/**
	 * Each chart frame is given this panel, which implements CTermGrafPaneOptionsGetter, so the
	 * charts take their options from it.
	 */
	protected CTermGrafFrame panGraf1= new CTermGrafFrame( this );
	protected CTermGrafFrame panGraf2= new CTermGrafFrame( this );
	
	// Popup
	protected CPopupMenu_old popIntro= new CPopupMenu_old();
	protected CPopupMenu_old popDelete= new CPopupMenu_old();

	// Static init
	static
		{
		// Runs once when the class loads, before any instance exists, which is why it uses the
		// static getNameWin rather than an instance name.
		CUtil.setInitText( getNameWin() );
		}


	public CTermTableView()
		{
		// Activación del selector de calculadora:
		panSelEst.addCalculatorSelectorListener( this );
		panSelProc.addCalculatorSelectorListener( this );
		panSelCiclo.addCalculatorSelectorListener( this );
		panSelVars.addCalculatorSelectorListener( this );

		// Propiedades de la ventana:
		butIntro.doSetMarca( 2 );
		butDelete.doSetMarca( 2 );
		// Row moving, deleting, saving and both chart options start disabled; only the intro and
		// info buttons are enabled at construction.
		butMoveUp.setEnabled( false );
		butMoveDown.setEnabled( false );
		butDelete.setEnabled( false );
		butSave.setEnabled( false );
		chkGrafLines.setEnabled( false );
		chkGrafLines.addActionListener( this );
		chkGrafAuto.setEnabled( false );
		chkGrafAuto.addActionListener( this );
		// Switching between table tabs reaches this panel through the ChangeListener it
		// implements.
		panTabla.addChangeListener( this );

		// Tamaño por defecto de la tabla:
		panTabla.setPreferredSize( new java.awt.Dimension( 300, 200 ) );
		panTabla.setMinimumSize( new java.awt.Dimension( 300, 80 ) );
	 
		// Layout:
		initLayout();
		}


	/* CPrintableData.CPrintableGetter
	 */
	@Override
	public CPrintableData getCPrintable()
		{
		// Only the currently selected table tab is printed, not every tab, followed by both chart
		// frames.
		return new CPrintableData( getNameWin(), new Component[]{ panTabla.getSelectedComponent()
																, panGraf1, panGraf2 } );
		}


	/********************************************************************
	******************** Inicialización de la GUI: **********************
	********************************************************************/
	private void initLayout()
		{
		// GUI pane buttons:
		JPanel auxPanUpDw= new JPanel( new GridLayout( 2, 1, 0, 0 ) );
		// Up and down share one cell of the 1x4 button grid, stacked in a 2x1 grid so they take
		// the space of a single button.
		auxPanUpDw.add( butMoveUp );
		auxPanUpDw.add( butMoveDown );
		JPanel auxPanButts= new JPanel( new GridLayout( 1, 4, 5, 5 ) );
		auxPanButts.add( butIntro );
		auxPanButts.add( auxPanUpDw );
		auxPanButts.add( butDelete );
		auxPanButts.add( butSave );
		JPanel auxPanButtsInfo= new JPanel( new BorderLayout() );
		auxPanButtsInfo.setBorder( CAwtUtil.BORDER_EMPTY2 );
		auxPanButtsInfo.add( auxPanButts, BorderLayout.WEST );
		// The empty centre panel takes the spare width, keeping the action buttons at the left
		// edge and the info button at the right.
		auxPanButtsInfo.add( new JPanel(), BorderLayout.CENTER );
		auxPanButtsInfo.add( butInfo, BorderLayout.EAST );

		// GUI pane selector:
		JPanel auxPanHead= new JPanel( new BorderLayout( 2, 2 ) );
		auxPanHead.add( auxPanButtsInfo, BorderLayout.NORTH );
		auxPanHead.add( panSelector, BorderLayout.CENTER );
		panSelector.addTab( panSelEst );
		panSelector.addTab( panSelProc );
		panSelector.addTab( panSelCiclo );
		panSelector.addTab( panSelVars );

		// GUI pane gráficos:
		JPanel auxPanGrafsOptions= new JPanel( new BorderLayout( 10, 10 ) );
		auxPanGrafsOptions.add( chkGrafLines, BorderLayout.WEST );
		auxPanGrafsOptions.add( chkGrafAuto, BorderLayout.CENTER );
		JPanel auxPanGrafs= new JPanel( new BorderLayout() );
		auxPanGrafs.add( auxPanGrafsOptions, BorderLayout.NORTH );
		auxPanGrafs.add( splitGraf, BorderLayout.CENTER );
		// The chart area's preferred size is copied from the first chart frame.
		splitGraf.setPreferredSize( panGraf1.getPreferredSize() );

		// Layout Principal:
		setLayout( new BorderLayout( 7, 7 ) );
		// The chart split was created with a 0.5 ratio, so the two charts sit side by side, each
		// taking half the width.
		splitGraf.setSplitComponents( panGraf1, panGraf2 );
		splitTabla.setSplitComponents( panTabla, auxPanGrafs );
		splitTabla.setBorder( null );
		add( auxPanHead, BorderLayout.NORTH );
		add( splitTabla, BorderLayout.CENTER );
		}


	public static final String getNameWin()
		{ return( CMiscLang.tableTerm ); }
	

	/****************************************************************************
	 ************************* Idioma:
	 ****************************************************************************/
	public void setLanguage()
		{
		// Panel de tabla
		setName( getNameWin() );
		CWindow.setLanguageIfMainPane( this );
		panSelEst.setLanguage();
		panSelProc.setLanguage();
		panSelCiclo.setLanguage();
		panSelVars.setLanguage();
		panSelector.setLanguage();
		// Each tab title keeps everything after its first space and gets the localized table word
		// as a new prefix; for example "Table 3" becomes "Tabla 3" when that word is "Tabla",
		// while a title without a space has indexOf return -1 and so is kept whole behind the new
		// prefix.
		for( int i= panTabla.getTabCount()-1; i >= 0; --i )
			{
			String auxStr= panTabla.getTitleAt( i );
			auxStr= auxStr.substring( auxStr.indexOf( " " ) + 1 );
			auxStr= CMiscLang.table + " " + auxStr;
			panTabla.setTitleAt( i, auxStr );
			}

		// Panel de gráficos
		panGraf1.setName( CMiscLang.chart + " " + CMiscLang.getPar( "1" ) );
		panGraf2.setName( CMiscLang.chart + " " + CMiscLang.getPar( "2" ) );

		//Titles
		butIntro.setToolTipText( CMiscLang.tableAdd2tabla );
		butMoveUp.setToolTipText( CMiscLang.tableRowUp );
		butMoveDown.setToolTipText( CMiscLang.tableRowDown );
		butDelete.setToolTipText( CMiscLang.butDelete );
		butSave.setToolTipText( CMiscLang.tableSave );
		butInfo.setToolTipText( CMiscLang.info );
		chkGrafLines.setText( CEvalLang.chartLines );
		chkGrafAuto.setText( CLang.escalas + ": " + CLang.auto );
		}
	}
