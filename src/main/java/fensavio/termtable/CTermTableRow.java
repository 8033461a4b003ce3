package fensavio.termtable;

import java.io.IOException;
import java.util.ArrayList;

import obrovik.CVariable;
import obrovik.CVariableUtil;
import obrovik.calculator.CCalculatorUtil;

import dalralia.CCiclo;
import dalralia.CSust;
import dalralia.uds.CUds;

import fensavio.graf.sprites.CSpriteCiclo;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;
import tgui.util.CDouble;

import ralvofen.file.CFileObjectInputStream;

/* ***************************************************************
 *  Clase que almacena una fila de la tabla:
 *  - El objeto CCiclo a partir del cual se generan los datos
 *  - La lista de nombres de propiedades y sus valores
 *  - La lista de nombres de variables y sus valores
 *  - Los datos (Strings) de la fila mostrada en la tabla, en 
 *      las columnas mostradas en cada momento.
 * ***************************************************************/
class CTermTableRow
	implements CCalculatorUtil.CCalculatorGetter
	{
	private CCiclo[] ciclos;
	private ArrayList<String> propNames= new ArrayList<String>( 100 );
	private ArrayList<String[]> propValues= new ArrayList<String[]>( 100 );
	private ArrayList<String> varNames= new ArrayList<String>( 10 );
	private ArrayList<String[]> varValues= new ArrayList<String[]>( 10 );
	private ArrayList<String> columnValue= new ArrayList<String>( 10 );


	/* CONSTRUCTOR:
	 *		- inCiclos: clon de los CCiclos a guardar en la fila de la tabla
	 * 		- inVarList: lista de variables a guardar en la fila de la tabla
	 */
	public CTermTableRow( CCiclo[] inCiclos, ArrayList<CVariable> inVarList )
		{
		setProps( inCiclos, true );
		setVariables( inVarList );
		}


	/* Constructor para carga de ficheros.
	 */
	public CTermTableRow( CFileObjectInputStream inStream, CUds inUds, CSust[] inSusts )
		throws Exception
		{
		// Creamos los ciclos, variables y columnValue:
		int auxVersion= inStream.readInt();
		int auxVersion2= -1;
		int auxInt= 0;
		switch( auxVersion )
			{
			case 3305: case 3306:
				auxInt= inStream.readInt();
				CCiclo[] auxCiclos= new CCiclo[ auxInt ];
				int i;
				for( i= 0; i < auxInt; ++i )
					{
					// The index read here picks the substance from inSusts; it must match the
					// position streamWrite wrote for the cycle's substance, and it comes just
					// before that cycle's sprite data.
					CSpriteCiclo auxCicloSp= new CSpriteCiclo( inStream, inUds, inSusts[inStream.readInt()] );
					auxCiclos[i]= auxCicloSp.getProps();
					}
				setProps( auxCiclos, false );
				auxInt= inStream.readInt();
				varNames.ensureCapacity( auxInt );
				for( i= 0; i < auxInt; ++i )
					varNames.add( inStream.readUTF() );
				auxInt= inStream.readInt();
				varValues.ensureCapacity( auxInt );
				for( i= 0; i < auxInt; ++i )
					if( auxVersion == 3305 )
						varValues.add( new String[]{ new CDouble( inStream ).toString() } );
					else
						varValues.add( new String[]{ inStream.readUTF() } );	// En ver 3306 inVarList contiene Strings, no CDoubles
				auxInt= inStream.readInt();
				columnValue.ensureCapacity( auxInt );
				for( i= 0; i < auxInt; ++i )
					if( auxVersion == 3305 )
						columnValue.add( (new CDouble( inStream )).toString() );
					else
						columnValue.add( inStream.readUTF() );	// En ver 3306 columnValue contiene Strings, no CDoubles
				auxVersion2= inStream.readInt();
				break;
			}
		// For an unknown version the switch reads nothing and auxVersion2 stays -1, which
		// checkVersion receives along with the expected 3306. Format 3306 also writes 3306 as its
		// closing marker.
		inStream.checkVersion( this, auxVersion, auxVersion2, 3306 );
		}


	/* Guarda la fila en el stream según la versión de éste.
	 */
	public void streamWrite( CObjectOutputStream outStream, CSust[] inSusts )
		throws Exception
		{
		// Stream versions 102 to 105 all write the same 3306 layout. Any other version except 101
		// throws.
		switch( outStream.getVersion() )
			{
			case 101:
				old_2003CTermTableDataRow auxOld= new old_2003CTermTableDataRow( ciclos );
				auxOld.streamWrite( outStream );
				break;
			case 102: case 103: case 104:
				outStream.writeInt( 3306 );
				outStream.writeInt( ciclos.length );
				int i;
				for( i= 0; i < ciclos.length; ++i )
					{
					CSust auxSust= ciclos[i].getSust();
					for( int j= 0; j < inSusts.length; ++j )
						if( auxSust == inSusts[j] )
							{
							// Writes the position of the cycle's substance in inSusts, compared by
							// reference. The loader reads it back as an index into its own
							// substance array.
							outStream.writeInt( j );
							break;
							}
					((CSpriteCiclo )ciclos[i].getCicloGui()).streamWrite( outStream );
					}
				outStream.writeInt( varNames.size() );
				for( i= 0; i < varNames.size(); ++i )
					outStream.writeUTF( varNames.get( i ) );
				outStream.writeInt( varValues.size() );
				for( i= 0; i < varValues.size(); ++i )
					outStream.writeUTF( ((String[] )varValues.get( i ))[0] );	// En ver 3306 inVarList contiene Strings, no CDoubles
				outStream.writeInt( columnValue.size() );
				for( i= 0; i < columnValue.size(); ++i )
					outStream.writeUTF( columnValue.get( i ) );	// En ver 3306 columnValue contiene Strings, no CDoubles
				outStream.writeInt( 3306 );
				break;
			case 105:
				outStream.writeInt( 3306 );
				outStream.writeInt( ciclos.length );
				for( i= 0; i < ciclos.length; ++i )
					{
					CSust auxSust= ciclos[i].getSust();
					for( int j= 0; j < inSusts.length; ++j )
						if( auxSust == inSusts[j] )
							{
							outStream.writeInt( j );
							break;
							}
					((CSpriteCiclo )ciclos[i].getCicloGui()).streamWrite( outStream );
					}
				outStream.writeInt( varNames.size() );
				for( i= 0; i < varNames.size(); ++i )
					outStream.writeUTF( varNames.get( i ) );
				outStream.writeInt( varValues.size() );
				for( i= 0; i < varValues.size(); ++i )
					outStream.writeUTF( varValues.get( i )[0] );	// inVarValues contiene Strings, no CDoubles
				outStream.writeInt( columnValue.size() );
				for( i= 0; i < columnValue.size(); ++i )
					outStream.writeUTF( columnValue.get( i ) );	// En ver 3306 columnValue contiene Strings, no CDoubles
				outStream.writeInt( 3306 );
				break;
			default:
				throw new IOException( CLang.version + CLang.getPar( getClass().getName(), false ) );
			}
		}


	/* Crea una fila terminológica a partir del formato antiguo (2003).
	 * EN: New instance loading from disk
	 */
	public static Object[] createFrom2003CTableDataRow( CFileObjectInputStream inStream )
		throws Exception
		{
		// Creamos el row a partir del stream old, usando los datos de la fila previa creada
		old_2003CTermTableDataRow auxOldData= new old_2003CTermTableDataRow( inStream );
		CCiclo[] auxCiclos= auxOldData.recomponerCiclosOriginales();
		// A null variable list makes setVariables do nothing, so rows made from the 2003 format
		// have no variables.
		Object[] auxObj= new Object[]{ new CTermTableRow( auxCiclos, null ), auxOldData.getUnidades() };

		// Determinamos si tiene listaVarsUsers:
		String auxOldVars= auxOldData.getListaVarsUsersInfo();
		// checkVersion is called only when the old row still has listaVarsUsers info left unread
		// in the stream.
		if( auxOldVars != null )
			// Hay info sobre listaVarsUsers aún por leer
			inStream.checkVersion( old_2003CTermTableDataRow.class, -1, -1, -1 );
		return auxObj;
		}


	/* Guarda una fila terminológica en el formato antiguo (2003).
	 */
	public void streamWrite2003CTableDataRow( CObjectOutputStream outStream )
		throws Exception
		{
		old_2003CTermTableDataRow auxOldData= new old_2003CTermTableDataRow( ciclos );
		auxOldData.streamWrite( outStream );
		}


	/* Retorna un array con las distintas sustancias que constituyen 
	 * los ciclos de la fila de la tabla.
	 */
	public ArrayList<CSust> getSustancias()
		{
		ArrayList<CSust> auxSusts= new ArrayList<CSust>( ciclos.length );
		// Each substance appears once, compared by reference. Because the scan runs from the last
		// cycle, the list is in order of last appearance, reversed.
		for( int i= ciclos.length - 1; i >= 0; --i )
			{
			boolean auxFound= false;
			CSust auxSust= ciclos[i].getSust();
			for( int j= auxSusts.size() - 1; (j >= 0) && !auxFound; --j )
				if( auxSust == auxSusts.get( j ) )
					auxFound= true;
			if( !auxFound )
				auxSusts.add( auxSust );
			}
		return auxSusts;
		}


	/* Retorna el valor mostrado en la columna indicada.
	 */
	public String getValueColumn( int inNumColumn )
		{
		// Valid only for indexes below the number of names last passed to setColumns; other
		// indexes throw.
		return columnValue.get( inNumColumn );
		}


	/* Carga los nombres de las propiedades de los CCiclos en la lista interna.
	 *	- inCiclos: clon de los CCiclos a guardar en la fila de la tabla
	 *	- inCreateNewCicles: crear nuevos CCiclos, para que no usen referencias a los originales.
	 */
	private void setProps( CCiclo[] inCiclos, boolean inCreateNewCicles )
		{
		propNames.clear();
		propValues.clear();
		// Names and values are rebuilt from scratch, appending each cycle's entries in cycle
		// order. Names repeated across cycles are kept.
		ciclos= new CCiclo[inCiclos.length];
		for( int i= 0; i < inCiclos.length; ++i )
			{
			// Copying keeps later changes to the caller's cycles out of this row. Loading passes
			// false because those cycles were just created.
			if( inCreateNewCicles )
				ciclos[i]= new CCiclo( inCiclos[i] );
			else
				ciclos[i]= inCiclos[i];
			ciclos[i].addNamesValues( propNames, propValues );
			}
		}


	/* Carga los nombres de las variables en la lista interna.
	 * Cada cálculo de variable usa los datos de las propiedades de la fila
	 * y de las variables anteriores. Ej: T2= 2*T1 (iría antes que T3= T2+3)
	 *	 - inVarList: lista de variables a guardar en la fila de la tabla
	 */
	public void setVariables( ArrayList<CVariable> inVarList )
		{
		if( inVarList != null )
			{
			// Calculamos todas las variables de la lista
			ArrayList<CCalculatorUtil.CCalculatorGetter> auxGetters= new ArrayList<CCalculatorUtil.CCalculatorGetter>();
			auxGetters.add( this );
			// Passing this lets the expressions read the row's properties and earlier variables.
			// The 1, 1 matches the single value per name that addCalculatorNamesValues expects.
			ArrayList<String[]> auxResults= CVariableUtil.calcularList( inVarList, false, 1, 1, auxGetters );
			if( auxResults == null )
				return; // Error a la hora de calcular el valor de vars; los datos deben quedar intactos

			// Los guardams en la lista interna
			varNames.clear();
			varValues.clear();
			// Each result is paired with the variable at the same position in inVarList.
			for( int i= 0; i < inVarList.size(); ++i )
				{
				varNames.add( inVarList.get( i ).getNombre() );
				varValues.add( auxResults.get( i ) );
				}
			}
		}


	/* Implementación de la interfaz CCalculatorUtil.CCalculatorGetter
	 */
	@Override
	public void addCalculatorNamesValues( int inNumValoresPerName, int inNumStepsPerVariante, ArrayList<String> inNames, ArrayList<String[]> inValues )
		{
		// A count other than 1 is only logged; the single-value lists are still added.
		if( inNumValoresPerName != 1 )
			CDebugUtil.printMethod( inNumValoresPerName, true );

		CCalculatorUtil.addNamesValues( propNames, inNames, propValues, inValues );
		CCalculatorUtil.addNamesValues( varNames, inNames, varValues, inValues );
		}


	/* Carga los datos de las columnas a mostrar en la tabla (del Índice de 
	 * lo que se pueda poner en una columna de la tabla).
	 *	- inNames: nombres de propiedades/variables a añadir a las columnas
	 */
	public void setColumns( ArrayList<String> inNames )
		{
		int auxMaxNames= inNames.size();
		int auxMaxProps= propNames.size();
		int auxMaxVars= varNames.size();
		columnValue.clear();

		// columnValue gets exactly one entry per name, in the same order. Properties are searched
		// first, so a property hides a variable with the same name. A name matching neither gives
		// "---".
		for( int auxContNames= 0; auxContNames < auxMaxNames; ++auxContNames )
			{
			boolean auxFound= false;
			String auxName= inNames.get( auxContNames );

			// Buscamos el nombre de la columna en las propiedades
			for( int auxContProps= 0; (auxContProps < auxMaxProps) && !auxFound; ++auxContProps )
				if( propNames.get( auxContProps ).equals( auxName ) )
					{
					// Nota: en caso de que haya dos propiedades con un mismo nombre, 
					// se coge la primera.
					columnValue.add( ((String[] )propValues.get( auxContProps ))[0] );
					auxFound= true;
					}
			// Buscamos el nombre de la columna en las variables
			for( int auxContVars= 0; (auxContVars < auxMaxVars) && !auxFound; ++auxContVars )
				if( auxName.equals( varNames.get( auxContVars ) ) )
					{
					columnValue.add( varValues.get( auxContVars )[0] );
					auxFound= true;
					}
			// Si no se encuentra, se marca con "---"
			if( auxFound == false )
				columnValue.add( "---" );
			}
		}

	}
