/*
 * Keeps an ordered list of CPrefSust entries keyed by substance ID. Entries can be looked up by
 * index, by ID or by name, with names turned into IDs through CSust.getID. Insertion replaces the
 * entry with the same ID or appends a new one, and removal drops only the first match. An instance
 * can be deep-copied from another. The stream form is a 4100 tag, the element count, each element
 * in order and a closing 4100 tag.
 */
package fensavio.prefs;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import dalralia.CSust;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;

public class CPrefSustList
{
	/**
	 * The same vector is returned by getCPrefSusts, so changes a caller makes through it change
	 * this list.
	 */
	private Vector<CPrefSust>	dataPrefSust;

// CONSTRUCTOR

	public CPrefSustList( final CFileObjectInputStream inStream ) throws Exception
	{
		super();
		dataPrefSust = new Vector<CPrefSust>();
		streamRead( inStream );
	}

	public CPrefSustList()
	{
		super();
		dataPrefSust = new Vector<CPrefSust>();
		init();
	}

	public void init()
	{
		dataPrefSust.removeAllElements();
	}

// CPREFSUST
// Copia los datos de una instancia de esta misma clase.
// _____________________________________________________________________________

	public void copiar( final CPrefSustList inPrefSustList )
	{
		if ( inPrefSustList == this )
			return;
		// If two instances shared one vector, clearing it first would empty the source too, and
		// nothing would be copied.
		if ( this.dataPrefSust == inPrefSustList.dataPrefSust )
			return;
		this.dataPrefSust.removeAllElements();
		final Vector<CPrefSust> auxV = inPrefSustList.dataPrefSust;
		for ( int i = 0; i < auxV.size(); i++ )
		{
			// Each entry goes through the CPrefSust copy constructor, so later edits to one list
			// do not reach the other.
			final CPrefSust auxPrefSust = new CPrefSust( auxV.get( i ) );
			this.dataPrefSust.addElement( auxPrefSust );
		}
		return;
	}

	public Vector<CPrefSust> getCPrefSusts()
	{
		return dataPrefSust;
	}

	public void setCPrefSust( final CPrefSust inPrefSust )
	{
		if ( inPrefSust == null )
			return;

		// Matching is by ID only, so a list filled only through this method holds at most one
		// entry per substance.
		final int auxID = inPrefSust.getSustID();
		for ( int i = 0; i < dataPrefSust.size(); i++ )
		{
			final CPrefSust auxPrefSust = dataPrefSust.elementAt( i );
			if ( auxID == auxPrefSust.getSustID() )
			{
				// An existing entry is replaced by a copy, while a new ID appends the passed
				// object itself.
				dataPrefSust.setElementAt( new CPrefSust( inPrefSust ), i );
				return;
			}
		}
		dataPrefSust.addElement( inPrefSust );
	}

	public CPrefSust getCPrefSustByIndex( final int inIndex )
	{
		// An index outside 0..size-1, including any index on an empty list, gives null rather than
		// an exception.
		if ( ( inIndex >= 0 ) && ( inIndex < dataPrefSust.size() ) )
			return dataPrefSust.elementAt( inIndex );
		return null;
	}

	public CPrefSust getCPrefSustByName( final String inName )
	{
		return getCPrefSustByID( CSust.getID( inName ) );
	}

	public CPrefSust getCPrefSustByID( final int inID )
	{
		for ( int i = 0; i < dataPrefSust.size(); i++ )
			if ( inID == dataPrefSust.elementAt( i ).getSustID() )
				return dataPrefSust.elementAt( i );
		return null;
	}

	public void removeCPrefSust( final String inName )
	{
		removeCPrefSust( CSust.getID( inName ) );
	}

	public void removeCPrefSust( final int inID )
	{
		for ( int i = 0; i < dataPrefSust.size(); i++ )
			if ( inID == dataPrefSust.elementAt( i ).getSustID() )
			{
				// Only the first entry with this ID is removed; an unknown ID changes nothing.
				dataPrefSust.removeElementAt( i );
				return;
			}
	}

// STREAM
// _____________________________________________________________________________

	public void streamRead( final CFileObjectInputStream inStream ) throws Exception
	{
		final int auxVersion = inStream.readInt();
		int auxVersion2 = -1;
		// The list is cleared after the version is read, so an unknown version still leaves it
		// empty.
		init();

		switch ( auxVersion )
		{
			case 4100:
			{
				final int auxInt = inStream.readInt();
				for ( int i = 0; i < auxInt; i++ )
					dataPrefSust.addElement( new CPrefSust( inStream ) );
				auxVersion2 = inStream.readInt();
				break;
			}

			default:
				// With an unknown version nothing more is read, and -1 goes to checkVersion as the
				// closing tag.
				auxVersion2 = -1;
		}
		inStream.checkVersion( this, auxVersion, auxVersion2, 4100 );
	}

	public void streamWrite( final CObjectOutputStream outStream ) throws Exception
	{
		// Output versions 101 to 104 and 105 write the same layout; any other version throws
		// IOException.
		switch ( outStream.getVersion() )
		{
			case 101:
			case 102:
			case 103:
			case 104:
			{
				outStream.writeInt( 4100 );
				outStream.writeInt( dataPrefSust.size() );
				final Enumeration<CPrefSust> e = dataPrefSust.elements();
				while ( e.hasMoreElements() )
					e.nextElement().streamWrite( outStream );
				outStream.writeInt( 4100 );
				break;
			}

			case 105:
			{
				outStream.writeInt( 4100 );
				outStream.writeInt( dataPrefSust.size() );
				final Enumeration<CPrefSust> e = dataPrefSust.elements();
				while ( e.hasMoreElements() )
					e.nextElement().streamWrite( outStream );
				outStream.writeInt( 4100 );
				break;
			}


			default:
				throw new IOException( CLang.version + CLang.getPar( this.getClass().getName(), false ) );
		}
	}
}
