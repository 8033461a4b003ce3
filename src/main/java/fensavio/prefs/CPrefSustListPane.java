/*
 * Provides a Swing panel that edits one CPrefSust from three editors: the substance ID in
 * CSustIDPane, the reference state in CEstAmbRefPane and the ranges in CRangoPane. The last two
 * are built with the panel's own units object. When a CPrefSustList is given, a combo box shows
 * its entries by substance name. Picking an entry loads it into the editors and delete removes it.
 * Save builds a CPrefSust from the editors through getPrefSust and stores it with setCPrefSust,
 * then the combo is rebuilt with the saved entry selected. createWin shows the panel in a CWindow
 * and returns the edited value only when the window closes with apply. Each loaded value is also
 * forwarded to an optional CSustIDPaneListener.
 */
package fensavio.prefs;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import dalralia.CEst;
import dalralia.CRango;
import dalralia.CSust;
import dalralia.uds.CUds;

import fensavio.awt.CComboBox_old;
import fensavio.graf.CEstAmbRefPane;
import fensavio.lang.CTgrafLang;
import fensavio.paneaux.CSustIDPane;
import fensavio.paneprops.CRangoPane;

import tgui.util.CDebugUtil;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.text.CLabel;

public class CPrefSustListPane extends JPanel implements ActionListener, CUds.CUdsGetter, CSustIDPane.CSustIDPaneListener, CWindow.CWindowActionListener
{
	/**
	 * Given to panEstRef and panRangos when they are built. setUnidades updates it in place with
	 * copiar, so this reference never changes.
	 */
	private CUds						dataUds	   	 = new CUds();
	/**
	 * Null means no list: the combo and delete are disabled in the constructor, and save only
	 * shows an info message.
	 */
	private CPrefSustList				dataPrefSustList = null;
	private CSustIDPane.CSustIDPaneListener	dataListener = null;
	
	private JPanel						panSustList  = new JPanel();		// panel con el userSustList
	private CLabel						labSustList  = new CLabel( 4 );
	private CComboBox_old				cbxSustList	 = new CComboBox_old( this, -1 );
	private CButton						butDelete 	 = new CButton( this, CTgrafLang.butDelete );
	private CButton						butSave		 = new CButton( this, CTgrafLang.sustAdd );
	/**
	 * Built in the constructor rather than here, because it needs this panel as an argument.
	 */
	private CSustIDPane					panSustID;										// panel con el ID de la sustancia
	
	/**
	 * initLayout replaces this instance with a new GridBagLayout panel before anything is added to
	 * it.
	 */
	private JPanel						panRefRang 	 = new JPanel();				// panel con la referencia y los rangos
	private CEstAmbRefPane				panEstRef  	 = new CEstAmbRefPane( false, null, dataUds, null );		// panel con el estado de referencia
	private CRangoPane					panRangos	 = new CRangoPane( CTgrafLang.escalas, dataUds );
	
	private JPanel						panExtraSpace= new JPanel();				// panel para ponerlo arriba del todo si se necesita

	public static CPrefSust createWin( final Component inOwner, final CPrefSust.CPrefSustGetter inPrefsGetter, final String inNamePane, final CPrefSust inPrefSust, final CPrefSustList inPrefSustList )
	{
		final CPrefSustListPane auxPane = new CPrefSustListPane( inPrefsGetter, inNamePane, inPrefSust, inPrefSustList );
		final CWindow auxWin = CWindow.createWin( inOwner, auxPane, auxPane, 6, true );
		// Gives null when the window is cancelled or the editors hold invalid values.
		return ( auxWin.isCloseApply ? auxPane.getPrefSust( null, false ) : null ); // el false es porque ya ha salido el error si lo hay
	}

	@Override
	public void actionCWindow( final boolean inApply, final boolean inClose )
	{
		boolean auxError = false;
		if ( inApply )
		{
			// Apply validates by building a CPrefSust with warnings on. On failure the window
			// stays open even when close was requested.
			auxError = ( getPrefSust( null, true ) == null );
		}
		if ( inClose && !auxError )
			CWindow.disposeIfMainPane( this );
	}

// CONSTRUCTOR

	public CPrefSustListPane( final CPrefSust.CPrefSustGetter inPrefsGetter, final String inNamePane, final CPrefSust inPrefSust, final CPrefSustList inPrefSustList )
	{
		super();

		panSustID = new CSustIDPane( this, inPrefsGetter, null, this );
		panSustID.setVisibleComponents( true, true, true, true );
		dataPrefSustList = inPrefSustList;

		if ( dataPrefSustList == null )
		{
			cbxSustList.setEnabled( false );
			butDelete.setEnabled( false );
		}

		initLayout();
		setLanguage( inNamePane );

		// With no list, the editors show the given preference or a new CPrefSust(true). With a
		// list, -1 selects its first entry.
		if ( dataPrefSustList == null )
			setPrefSust( ( inPrefSust == null ? new CPrefSust( true ) : inPrefSust ) );
		else
			setPrefSustList( dataPrefSustList, -1 );
	}

	public void setVisibleOnlySustID( final boolean inHideAll )
	{
		panSustList.setVisible( !inHideAll );
		// The fourth flag follows inHideAll, so the ID pane shows fewer of its parts when
		// everything else is hidden.
		panSustID.setVisibleComponents( true, true, true, !inHideAll );
		panRefRang.setVisible( !inHideAll );
		panEstRef.setVisible( !inHideAll );
		panRangos.setVisible( !inHideAll );
		panExtraSpace.setVisible( !inHideAll );
	}

	public void setSelectedSust( final int inSustID )
	{
		panSustID.setID( inSustID, true );
	}


// ACTIONLISTENER
// _____________________________________________________________________________

	@Override
	public void actionPerformed( final ActionEvent e )
	{
		final Object obj = e.getSource();
		if ( obj == cbxSustList )
		{
			final Object auxSel = cbxSustList.getSelectedItem();
			if ( auxSel != null )
			{
				// The displayed name is turned back into an ID by getCPrefSustByName. A name not
				// in the list gives null, and setPrefSust then clears the editors.
				final CPrefSust auxPrefSust = dataPrefSustList.getCPrefSustByName( auxSel.toString() );
				setPrefSust( auxPrefSust );
			}
		}
		else if ( obj == butDelete )
		{
			final Object auxSel = cbxSustList.getSelectedItem();
			if ( auxSel != null )
			{
				final CPrefSust auxPrefSust = dataPrefSustList.getCPrefSustByName( auxSel.toString() );
				dataPrefSustList.removeCPrefSust( auxPrefSust.getSustID() );
				// Reloading with -1 selects the first remaining entry, or disables the combo when
				// the list is empty.
				setPrefSustList( dataPrefSustList, -1 );
			}
		}
		else if ( obj == butSave )
		{
			if ( dataPrefSustList == null )
				COptionPane.showInfo( this, CTgrafLang.errorNotAvailable );
			else
			{
				// Warnings are on, so invalid input shows a message and nothing is stored.
				final CPrefSust auxPrefSust = getPrefSust( null, true );
				if ( auxPrefSust != null )
					addSustUser( auxPrefSust );
			}
		}
	}

// CPREFS_LISTENER
// _____________________________________________________________________________

	@Override
	public void setPrefSust( final CPrefSust inPrefSust )
	{
		if ( inPrefSust == null )
			setData( null, null, null );
		else
		{
			final CPrefSust auxPrefs = new CPrefSust( inPrefSust );
			// The editors are filled from a copy, while the listener below gets the original
			// argument, or null.
			setData( auxPrefs.getSust(), auxPrefs.getEstRef( null, dataUds ), auxPrefs.getRango( null, dataUds ) );
		}
		if ( dataListener != null )
			dataListener.setPrefSust( inPrefSust ); // notificamos a nuestro propio listener el cambio
	}
	
	private void setData( final CSust inSust, final CEst inEstRef, final CRango inRango )
	{
		if ( ( inSust != null ) && ( panSustID.getID() != inSust.getID() ) )
			panSustID.setID( inSust.getID(), false );  // al cambiar de id, ya refrescará los paneles que tenga dentro
		panEstRef.setSustancia( inSust );
		panEstRef.setDataEstAmbRef( inEstRef );
		panRangos.setDataRango( inRango );
	}

	public void setCSustIDPaneListener( final CSustIDPane.CSustIDPaneListener inList )
	{
		dataListener = inList;
		// The new listener receives the current editor value at once, built without warnings, so
		// it gets null when the editors are invalid.
		if ( dataListener != null )
			dataListener.setPrefSust( getPrefSust( null, false ) );
	}

	public int getSustID()
	{
		return panSustID.getID();
	}

	public CPrefSust getPrefSust( final CPrefSust inPrefSust, final boolean inWarning )
	{
		// Fills the given object or a new CPrefSust(true). The checks run in order: substance,
		// reference state, ranges. The first failure returns null and leaves the passed object
		// unchanged.
		final CPrefSust auxPrefSust = ( inPrefSust == null ? new CPrefSust( true ) : inPrefSust );

		final CSust auxSust = CSust.createSustancia( panSustID.getID() );
		if ( auxSust == null )
		{
			if ( inWarning )
				COptionPane.showWarning( CTgrafLang.errorEnteringValue + "\n" + CTgrafLang.error + ": " + this.getName() + " - " + CTgrafLang.sust_mini + panSustID.getID() );
			return null;
		}
		// The reference panel is pointed at the substance now chosen in panSustID before its state
		// is read, not at the one last loaded.
		panEstRef.setSustancia( auxSust );
		final CEst auxEstRef = panEstRef.getEstAmbRef( false );
		if ( auxEstRef == null )
		{
			if ( inWarning )
				COptionPane.showWarning( CTgrafLang.errorEnteringValue + "\n" + CTgrafLang.error + ": " + this.getName() + " - " + CTgrafLang.estRef );
			return null;
		}
		final CRango auxRango = panRangos.getDataRango( null );
		if ( auxRango.isErrorPVTHS() )
		{
			if ( inWarning )
				COptionPane.showWarning( CTgrafLang.errorEnteringValue + "\n" + CTgrafLang.error + ": " + this.getName() + " - " + CTgrafLang.escalas );
			return null;
		}
		// The stored units are dataUds, the units the editors currently show.
		auxPrefSust.setData( auxSust.getID(), dataUds, auxEstRef, auxRango );
		return auxPrefSust;
	}

// CUdsGetter
// _____________________________________________________________________________

	public void setUnidades( final CUds inUds )
	{
		// Equal units return early, so the panels are never converted twice. dataUds is copied
		// last so the comparison above sees the old units.
		if ( dataUds.isSameUds( inUds ) )
			return;
		panEstRef.setUnidades( inUds );
		// With no substance in the reference panel, a mass of 1.0 is passed to the range
		// conversion.
		final double auxMasa = ( panEstRef.getDataSust() == null ? 1.0 : panEstRef.getDataSust().getMasa() );
		panRangos.setUnidades( inUds, auxMasa );
		dataUds.copiar( inUds );
	}

	@Override
	public CUds getUds()
	{
		return dataUds;
	}

// PREFSUSTLIST
// _____________________________________________________________________________

	public CPrefSustList getDataPrefSustList()
	{
		return dataPrefSustList;
	}

	public void setPrefSustList( final CPrefSustList inPrefSustUser )
	{
		// The current selection is carried over by name through CSust.getID; with nothing
		// selected, -1 picks the first entry.
		if ( cbxSustList.getSelectedItem() != null )
		{
			final String auxStr = cbxSustList.getSelectedItem().toString();
			setPrefSustList( inPrefSustUser, CSust.getID( auxStr ) );
		}
		else
			setPrefSustList( inPrefSustUser, -1 );
	}

	private void setPrefSustList( final CPrefSustList inPrefSustList, final int inSelectedID )
	{
		dataPrefSustList = inPrefSustList;
		// Stays 0 when no entry matches inSelectedID, so the first entry is selected. For example,
		// three entries with the second matching give index 1.
		int auxSel = 0;
		final Vector<CPrefSust> auxVsusts = dataPrefSustList.getCPrefSusts();
		final Vector<String> auxVnames = new Vector<String>( auxVsusts.size() );
		for ( int i = 0; i < auxVsusts.size(); i++ )
		{
			final CPrefSust auxPrefSust = auxVsusts.elementAt( i );
			auxVnames.addElement( CSust.getNombre( auxPrefSust.getSustID(), true ) );
			if ( auxPrefSust.getSustID() == inSelectedID )
				auxSel = i;
		}

		cbxSustList.setModel( new DefaultComboBoxModel<String>( auxVnames ) );
		if ( auxVnames.size() > 0 )
		{
			butDelete.setEnabled( true );
			cbxSustList.setEnabled( true );
			cbxSustList.setSelectedIndex( auxSel );
			// The selected entry is loaded into the editors and passed on to the listener through
			// setPrefSust.
			setPrefSust( dataPrefSustList.getCPrefSustByName( cbxSustList.getSelectedItem().toString() ) );
		}
		else
		{
			// With an empty list the editors keep whatever they last showed.
			butDelete.setEnabled( false );
			cbxSustList.setEnabled( false );
		}
	}

	public void addSustUser( final CPrefSust inPrefSust )
	{
		if ( ( dataPrefSustList == null ) || ( inPrefSust == null ) )
		{
			// Prints which of the two values was null, then stores nothing.
			CDebugUtil.printMethod( ( dataPrefSustList == null ) + " " + ( inPrefSust == null ), true );
			return;
		}
		dataPrefSustList.setCPrefSust( inPrefSust );
		// Rebuilds the combo with the entry just stored selected.
		setPrefSustList( dataPrefSustList, inPrefSust.getSustID() );
	}

// LANGUAGE
// _____________________________________________________________________________

	public void setLanguage( final String inNamePane )
	{
		// The panel name also appears in the warning messages from getPrefSust.
		this.setName( inNamePane );
		labSustList.setTextStr( inNamePane );
		cbxSustList.setLanguage();
		butDelete.setText( CTgrafLang.butDelete );
		butSave.setText( CTgrafLang.sustAdd );
		panSustID.setLanguage();
		panEstRef.setLanguage();
		panRangos.setLanguage( CTgrafLang.escalas );
	}

//  LAYOUT
//  ________________________________________________________________________

	private void initLayout()
	{
		// Panel con el SustList
		final GridBagConstraints auxCons = new GridBagConstraints();
		auxCons.fill = GridBagConstraints.BOTH;
		auxCons.weightx = 1;
		auxCons.weighty = 0;
		panSustList.setBorder( CAwtUtil.BORDER_EMPTY5 );
		auxCons.insets = CAwtUtil.INSETS_2;
		CAwtUtil.setLayout010101( panSustList, auxCons, labSustList, cbxSustList, butDelete, null, butSave, null ); // 6

		// Panel con el Ref y el Ran
		panRefRang = new JPanel( new GridBagLayout() );
		auxCons.anchor = GridBagConstraints.NORTHWEST;
		auxCons.fill = GridBagConstraints.HORIZONTAL;
		// REMAINDER puts each panel on its own row, so the reference state sits above the ranges.
		auxCons.gridwidth = GridBagConstraints.REMAINDER;
		panRefRang.add( panEstRef , auxCons );
		panRefRang.add( panRangos, auxCons );

		// Panel principal
		this.setLayout( new GridBagLayout() );

		auxCons.gridwidth = GridBagConstraints.REMAINDER;
		auxCons.fill = GridBagConstraints.HORIZONTAL;
		this.add( panSustList, auxCons  );
		// NONE keeps the ID panel and the reference/range panel at their preferred widths, while
		// the list row above stretches across.
		auxCons.fill = GridBagConstraints.NONE;
		this.add( panSustID, auxCons  );
		this.add( panRefRang, auxCons  );
		auxCons.weighty = 1.0; // aprovechamos el extra
		this.add( panExtraSpace, auxCons  );
		auxCons.weighty = 0.0;
	}
}
