/*
 * Swing panel that combines a plot pane, an X ruler, a Y ruler, three Y-axis radio buttons, three
 * zoom buttons and an X column picker, positioned by hand in doLayout. Radio selections set the
 * active Y axis on the pane, zoom buttons act on the rulers' sketches, and the X button opens a
 * popup of the table's column names whose choice is passed to graf.setTipoEje. setTable hands the
 * table to the pane and the radio buttons and enables or disables every control. Axis state is
 * exported and imported through CTermGrafData, with the selected Y index handled here and
 * everything else by the pane.
 */
package fensavio.termtable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;

import fensavio.awt.CPopupMenu_old;
import fensavio.lang.CTgrafLang;

import ralvofen.awt.COptionPane;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.table.CTable;
import ralvofen.util.CFonts;
import ralvofen.util.CPrintableData;

class CTermGrafFrame extends JPanel
       implements ItemListener, ActionListener,
                  CTermGrafData.CTermGrafDataGetter,
                  CPrintableData.CPrintableObject
{
  /**
   * Pixel sizes: square button side, radio button height, and the gap around the plot pane.
   */
  public final static int 
		sizeBut	= 20,
		heightRad = 25,
		MARGIN = 5;

  private CTermGrafRegla reglaX, reglaY;
  public CTermGrafPane graf;
  /**
   * Index i matches Y axis i in CTermGrafData and in graf.setYactivo.
   */
  private CTermGrafYaxis radY[] = new CTermGrafYaxis[3];
  private CPopupMenu_old popX = new CPopupMenu_old();
  private CButton butX = new CButton( this, "X" ),
                  butZoomX = new CButton( this, CImageFiles.zoomX  ),
                  butZoomY = new CButton( this, CImageFiles.zoomY ), 
                  butZoomAuto = new CButton( this, CImageFiles.zoomAuto );
  private JTable table;

  public CTermGrafFrame( CTermGrafPane.CTermGrafPaneOptionsGetter inGetterRangosAuto )
  {
    super();
    setPreferredSize( new Dimension( 250, 150 ) );
    setMinimumSize( new Dimension( 100, 70 ) );
    reglaX = new CTermGrafRegla( true );
    reglaY = new CTermGrafRegla( false );
    graf = new CTermGrafPane( inGetterRangosAuto, reglaX, reglaY );

    radY[0] = new CTermGrafYaxis( graf, 0, "Y1", true, CTermGrafPane.colorsEjeY[0] );
    radY[1] = new CTermGrafYaxis( graf, 1, "Y2", false, CTermGrafPane.colorsEjeY[1] );
    radY[2] = new CTermGrafYaxis( graf, 2, "Y3", false, CTermGrafPane.colorsEjeY[2] );
    add( graf );
    add( reglaX );
    add( reglaY );

    add( butX );
    add( butZoomX );
    add( butZoomY );
    add( butZoomAuto );
    add( radY[0] );
    radY[0].addItemListener( this );
    add( radY[1] );
    radY[1].addItemListener( this );
    add( radY[2] );
    radY[2].addItemListener( this );

    // The group makes the three radios mutually exclusive, so one selection change fires
    // DESELECTED for the old radio and SELECTED for the new one.
    ButtonGroup auxGroup = new ButtonGroup();
    auxGroup.add( radY[0] );
    auxGroup.add( radY[1] );
    auxGroup.add( radY[2] );

    butX.doSetMarca( 1 );
    butX.setForeground( Color.black );
    butX.setFont( CFonts.REGLAMINBOLD );

    // Radios sit in the top row at x = 0, 20 and 40; doLayout never moves them.
    int auxX = 0;
    radY[0].setBounds( auxX, 0, sizeBut, heightRad ); auxX += sizeBut;
    radY[1].setBounds( auxX, 0, sizeBut, heightRad ); auxX += sizeBut;
    radY[2].setBounds( auxX, 0, sizeBut, heightRad ); auxX += sizeBut;

    setLanguage();
    setTable( null );
  }

  public void doLayout()
  {
    int width = getWidth(), height = getHeight();
    // Below 80 pixels in either direction the layout is skipped and children keep their previous
    // bounds.
    if (width<4*sizeBut || height<4*sizeBut ) return;
    // At 250 by 150: reglaY is (0,25,60,105), reglaX is (60,130,170,20) and graf is
    // (65,5,180,120).
    reglaY.setBounds( 0, heightRad, 3*sizeBut, height-sizeBut-heightRad );
    reglaX.setBounds( 3*sizeBut, height-sizeBut, width-4*sizeBut, sizeBut );
    graf.setBounds( 3*sizeBut+MARGIN, MARGIN, width-3*sizeBut-2*MARGIN, height-sizeBut-2*MARGIN );
    graf.doLayout();
    // Zoom buttons fill the bottom-left corner under the Y ruler, left to right auto, Y, X; butX
    // sits in the bottom-right corner.
    int auxX = 0;
    butZoomAuto.setBounds( auxX, height-sizeBut, sizeBut, sizeBut ); auxX += sizeBut;
    butZoomY.setBounds( auxX, height-sizeBut, sizeBut, sizeBut ); auxX += sizeBut;
    butZoomX.setBounds( auxX, height-sizeBut, sizeBut, sizeBut ); auxX += sizeBut;
    butX.setBounds( width-sizeBut, height-sizeBut, sizeBut, sizeBut );
  }
  
  public void setLanguage()
  {
    graf.setLanguage();
    butZoomX.setToolTipText( CTgrafLang.zoomX );
    butZoomY.setToolTipText( CTgrafLang.zoomY );
    butZoomAuto.setToolTipText( CTgrafLang.zoomAuto );
  }

  public void itemStateChanged( ItemEvent inEvent )
  {
    // Ignoring DESELECTED keeps setYactivo from running twice per switch.
    if (inEvent.getStateChange() == ItemEvent.DESELECTED)
    {
      return;
    }
    Object auxObj = inEvent.getSource();
    if (auxObj == radY[0]) graf.setYactivo( 0 );
    else if (auxObj == radY[1]) graf.setYactivo( 1 );
    else if (auxObj == radY[2]) graf.setYactivo( 2 );
  }

  public void actionPerformed( ActionEvent e )
  {
    Object obj = e.getSource();
    if( obj == butZoomX )
    {
      // Shift runs auto-zoom on this axis only; otherwise doZoom receives whether Alt was held.
      if (butZoomX.isShiftDown()) reglaX.getSketch().doZoomAuto( false, true );
      else reglaX.getSketch().doZoom( butZoomX.isAltDown() );
    } else if( obj == butZoomY )
    {
      if (butZoomY.isShiftDown()) reglaY.getSketch().doZoomAuto( false, true );
      else reglaY.getSketch().doZoom( butZoomY.isAltDown() );
    } else if( obj == butZoomAuto )
    {
      // Auto-zooms both axes with the same arguments.
      reglaX.getSketch().doZoomAuto( false, false );
      reglaY.getSketch().doZoomAuto( false, false );
    } else if( obj == butX )
    {
      // Without a table there are no column names to offer.
      if( table == null ) return;
      Vector<String> auxV = new Vector<String>();
      for( int i=0; i<table.getColumnCount(); i++ )
      {
        auxV.addElement( table.getColumnName( i ) );
      }

      // The current X type is passed as the preselected popup entry.
      String auxSelec = graf.getTipoEje( true, -1 );
      popX.show( butX,this, auxV, 100, new String[]{ auxSelec }, null );
    } else if( obj == popX )
    {
      // A true result is treated as failure and reported with the chosen column name.
      if( graf.setTipoEje( true, -1, e.getActionCommand() , true ) )
      {
        COptionPane.showError( CTgrafLang.errorSetTipoGraf+"\n"+CTgrafLang.ejeX+": "+CTgrafLang.getCom2( e.getActionCommand() ) );
      } 
    }
  }
  
  public void setTable( CTable inTable )
  {
    table = inTable;
    graf.setPanTable( inTable );
    radY[0].setTable( inTable );
    radY[1].setTable( inTable );
    radY[2].setTable( inTable );
    // A null table disables every control and reselects Y1.
    boolean auxEnable = inTable!=null;
    reglaX.setEnabled( auxEnable );
    reglaY.setEnabled( auxEnable );
    butX.setEnabled( auxEnable );
    butZoomX.setEnabled( auxEnable );
    butZoomY.setEnabled( auxEnable );
    butZoomAuto.setEnabled( auxEnable );
    if (inTable==null) radY[0].setSelected( true );
  }

  public void valueChanged( ListSelectionEvent inEvent )
  {
    // Skips intermediate events so a selection drag causes only one repaint.
    if( inEvent.getValueIsAdjusting() ) return;
    graf.repaint();
  }

//// interface CPrintableData.CPrintableObject //////////////////////////////////////////

  public Component[] getPrintables()
  {
    return new Component[] {this, graf, reglaX, reglaY, radY[0]};
  }
  
////// image data
  
  public CTermGrafData getCTermGraphData( CTermGrafData outData )
  {
    // A null argument creates a new instance; the index is reset to -1 so it stays -1 when no
    // radio is selected, and graf fills in the axis data.
    CTermGrafData auxData = outData==null? new CTermGrafData() : outData;
    auxData.setEjeYSelected( -1 );
    for (int i=0; i<3; i++)
      if( radY[i].isSelected() ) auxData.setEjeYSelected( i );
    return graf.getCTermTableGraphData( auxData );
  }
  
  public void setCTermTableGraphData( CTermGrafData inData )
  {
    graf.setCTermTableGraphData( inData );
    // A negative index leaves the radios unchanged; an index above 2 throws.
    if (inData.getEjeYSelected() >= 0 )  radY[inData.getEjeYSelected()].setSelected( true );
  }

}
