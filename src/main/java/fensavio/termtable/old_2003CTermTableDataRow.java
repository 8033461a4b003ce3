/*
 * Holds one table row's data as parallel lists of cycle substance IDs, names and process
 * properties, process names and properties, and state names and properties, plus a user-variable
 * list and a unit set. A row is built either from an array of cycles or from a versioned binary
 * record read from a stream, and streamWrite writes the 3303 layout back.
 * recomponerCiclosOriginales turns states into sprites and links each process to its two states
 * through its "start-end" name. It then repeatedly pulls out groups of processes that share
 * states, so each group becomes one rebuilt cycle.
 */
package fensavio.termtable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import dalralia.CCiclo;
import dalralia.CEst;
import dalralia.CEstCic;
import dalralia.CProc;
import dalralia.CProcCic;
import dalralia.CSust;
import dalralia.CSustLang;
import dalralia.uds.CUds;

import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.graf.sprites.CSpriteEst;
import fensavio.graf.sprites.CSpriteProc;

import tgui.lang.CLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;
import tgui.util.CDouble;

import ralvofen.file.CFileObjectInputStream;

@SuppressWarnings({ "hiding", "rawtypes" })
public class old_2003CTermTableDataRow
    {
    // Replaced by iniciarVectores, filled only by the 3303 layout and always written by
    // streamWrite.
    private old_2003ListaVarsUsr	varsUsers;
    // Substance IDs, one per entry of cicloProps. streamWrite reads it by cicloProps index, so it
    // must hold at least cicloProps.size() entries. The 3300 and 3301 layouts add one ID while
    // leaving cicloProps empty.
    private ArrayList<Integer>		cicloSusts = new ArrayList<>();
    private ArrayList<String>		cicloNames = new ArrayList<>();
    // Names and properties at the same index describe the same item; the cycle constructor fills
    // each pair in step.
    private ArrayList<CProc>		    cicloProps = new ArrayList<>();
	private ArrayList<String>		procNames = new ArrayList<>();
	private ArrayList<CProc>		    procProps = new ArrayList<>();
	private ArrayList<String>		estNames = new ArrayList<>();
	private ArrayList<CEst>		    estProps = new ArrayList<>();
	private CUds					unidades = new CUds();
	
	// Both constructors call this first, so every list starts empty and varsUsers and unidades are
	// new objects.
	private void iniciarVectores()
	    {
	    cicloSusts.clear();
	    cicloNames.clear();
	    cicloProps.clear();
	    procNames.clear();
	    procProps.clear();
	    estNames.clear();
	    estProps.clear();
	    varsUsers = new old_2003ListaVarsUsr();
        unidades = new CUds();
	    }

    // Units come from the first cycle only, and an empty array keeps a new CUds. A cycle adds a
    // cycle entry only when it has more than two processes, but its processes and states are
    // always added. For example, a cycle with 2 processes and 2 states adds 2 process entries, 2
    // state entries and no cycle entry.
    public old_2003CTermTableDataRow( CCiclo[] inCiclo )
	    {
		iniciarVectores();
	    unidades = inCiclo.length == 0? new CUds() : inCiclo[0].getUds();
		for( int i = 0; i < inCiclo.length; i++ )
		    {
			ArrayList<CEstCic> auxEst = inCiclo[i].getEstadosCiclo();
			ArrayList<CProcCic> auxProc = inCiclo[i].getProcesosCiclo();
			// A¤ado el nombre del ciclo
			if( auxProc.size() > 2 )
				{
		        // The ID, name and properties are appended together, so they share one index in
		        // the three cycle lists.
		        cicloSusts.add( new Integer( inCiclo[i].getSust().getID() ) );
				cicloNames.add( inCiclo[i].getName() );
				cicloProps.add( new CProc( inCiclo[i].getProc() ) );
				}
			// A¤ado los procesos
			for( int j = 0; j < auxProc.size(); j++  )
				{
				CProcCic auxP = auxProc.get(j);
				procNames.add( auxP.getName(false) );
				procProps.add( new CProc( auxP.getProc() ) );
				}
			// A¤ado los estados
			for( int j = 0; j < auxEst.size(); j++  )
				{
				CEstCic auxE = auxEst.get(j);
				estNames.add( auxE.getName() );
				estProps.add( new CEst( auxE.getEst() ) );
				}
		    }
	    }
    
    @SuppressWarnings("deprecation")
	public old_2003CTermTableDataRow( CFileObjectInputStream inStream ) throws Exception
        {
        int auxVersion2 = -1;
        int auxVersion = inStream.readInt();
        iniciarVectores();
        switch( auxVersion )
            {
            case 3300:
                    {
                    // Each slot is an int code, followed by a CDouble only when getClass2002 maps
                    // the code to CDouble; codes 2 to 6 have nothing after them. auxData[43] is
                    // always assigned, so a length below 44 throws ArrayIndexOutOfBoundsException.
                    int auxLength = inStream.readInt();

                    Object[] auxData = new Object[auxLength];

                    int i;
                    int auxCode;

                    for( i = 0; i < 18; i++ )
                        {
                        auxCode = inStream.readInt();
                        if( getClass2002( auxCode ) == CDouble.class )
                            auxData[i] = new CDouble( inStream );
                        }

                    // Slots 18, 19 and 43 are filled with zero instead of being read; slot 42 is read, then zeroed.
                    auxData[18] = new CDouble( 0 );
                    auxData[19] = new CDouble( 0 );

                    for( i = 20; i < 43; i++ )
                        {
                        auxCode = inStream.readInt();
                        if( getClass2002( auxCode ) == CDouble.class )
                            auxData[i] = new CDouble( inStream );
                        }

                    auxData[42] = new CDouble( 0 );
                    auxData[43] = new CDouble( 0 );

                    for( i = 44; i < auxLength; i++ )
                        {
                        auxCode = inStream.readInt();
                        if( getClass2002( auxCode ) == CDouble.class )
                            auxData[i] = new CDouble( inStream );
                        }

                    // The first four unit arguments are fixed bytes, the next five come from the
                    // stream, and the last is 0.
                    unidades.setUds(
                                (byte)40,
                                (byte)4,
                                (byte)42,
                                (byte)21,
                            	inStream.readInt(),
                            	inStream.readInt(),
                            	inStream.readInt(),
                            	inStream.readInt(),
                            	inStream.readInt(),
                            	0 );
                    // One substance ID follows the units, then an int that is skipped. Any
                    // exception while reading the two strings after it is swallowed, so a record
                    // that ends before them still loads.
                    cicloSusts.add( new Integer( inStream.readInt() ) );
                    inStream.readInt();
                    try
                        {
                        inStream.readUTF();
                        inStream.readUTF();
                        }
                    catch( Exception e )
                        {
                        }
                    auxVersion2 = auxVersion;
CDebugUtil.printMethod( "ERROR: "+auxVersion+"-"+auxVersion2 , true );
                    break;
                    }

            case 3301:
                    {
                    // Same as 3300, except that every slot from 0 to the length is read from the
                    // stream and none is set to zero.
                    int auxLength = inStream.readInt();

                    Object[] auxData = new Object[auxLength];

                    for( int i = 0; i < auxLength; i++ )
                        {
                        int auxCode = inStream.readInt();
                        if( getClass2002( auxCode ) == CDouble.class )
                            auxData[i] = new CDouble( inStream );
                        }

                    unidades.setUds(
                                (byte)40,
                                (byte)4, 
                                (byte)42,
                                (byte)21,
                            	inStream.readInt(),
                            	inStream.readInt(),
                            	inStream.readInt(),
                            	inStream.readInt(),
                            	inStream.readInt(),
                            	0 );
                    cicloSusts.add( new Integer( inStream.readInt() ) );
                    inStream.readInt();
                    try
                        {
                        inStream.readUTF();
                        inStream.readUTF();
                        }
                    catch( Exception e )
                        {
                        }
                    auxVersion2 = auxVersion;
                    CDebugUtil.printMethod( "ERROR: "+auxVersion+"-"+auxVersion2 , true );
                    break;
                    }

            case 3302:
                    {
                    // For cycles, processes and states in turn, this layout holds a count, that
                    // many property records and a name block with no per-name boolean. Units, the
                    // substance IDs and a closing int follow.
                    int auxLength = inStream.readInt();

                    for( int i=0; i<auxLength; i++ )
                        cicloProps.add( new CProc(inStream) );
                    // VECTOR DE NOMBRES DE CICLOS
                    getNamesFrom2003CTableDataRowColumn( inStream, cicloProps, cicloNames, false );

                    auxLength = inStream.readInt();

                    for( int i=0; i<auxLength; i++ )
                        procProps.add( new CProc( inStream ) );
                    // VECTOR DE NOMBRES DE PROCESOS
                    getNamesFrom2003CTableDataRowColumn( inStream, procProps, procNames, false );

                    auxLength = inStream.readInt();

                    for( int i=0; i<auxLength; i++ )
                        estProps.add( new CEst( inStream ) );
                    // VECTOR DE NOMBRES DE ESTADOS
                    getNamesFrom2003CTableDataRowColumn( inStream, estProps, estNames, false );

                    unidades.setUds(
                                (byte)40,
                                (byte)4,
                                (byte)42,
                                (byte)21,
                            	inStream.readInt(),
                            	inStream.readInt(),
                            	inStream.readInt(),
                            	inStream.readInt(),
                            	inStream.readInt(),
                            	0 );
                    
                    // The number of IDs read equals the number of cycle properties already loaded;
                    // there is no separate count.
                    for( int i=0; i<cicloProps.size(); i++ )
                        cicloSusts.add( new Integer( inStream.readInt() ) );
                    
                    // Closing int, written as -1 by streamWrite.
                    inStream.readInt();
                    auxVersion2 = auxVersion;
                    break;
                    }

            case 3303:
                    {
                    // Same as 3302, except that each name carries a boolean and the user variables
                    // come between the states and the units. streamWrite produces this layout.
                    int auxLength = inStream.readInt();

                    for( int i=0; i<auxLength; i++ )
                        cicloProps.add( new CProc( inStream ) );
                    // VECTOR DE NOMBRES DE CICLOS
                    getNamesFrom2003CTableDataRowColumn( inStream, cicloProps, cicloNames, true );

                    auxLength = inStream.readInt();

                    for( int i=0; i<auxLength; i++ )
                        procProps.add( new CProc(inStream) );
                    // VECTOR DE NOMBRES DE PROCESOS
                    getNamesFrom2003CTableDataRowColumn( inStream, procProps, procNames, true );

                    auxLength = inStream.readInt();

                    for( int i=0; i<auxLength; i++ )
                        estProps.add( new CEst( inStream ) );
                    // VECTOR DE NOMBRES DE ESTADOS
                    getNamesFrom2003CTableDataRowColumn( inStream, estProps, estNames, true );

                    varsUsers.streamRead(inStream);

                    unidades.setUds(
                                (byte)40,
                                (byte)4,
                                (byte)42,
                                (byte)21,
                            	inStream.readInt(),
                            	inStream.readInt(),
                            	inStream.readInt(),
                            	inStream.readInt(),
                            	inStream.readInt(),
                            	0 );
                    
                    for( int i=0; i<cicloProps.size(); i++ )
                        cicloSusts.add( new Integer( inStream.readInt() ) );

                    inStream.readInt();
                    auxVersion2 = auxVersion;
                    break;
                    }

        	 default: auxVersion2 = -1;
            }
        setLanguage();
        inStream.checkVersion( this, auxVersion, auxVersion2, 3306 );
        }

    @SuppressWarnings("unchecked")
    public CCiclo[] recomponerCiclosOriginales()
        {
        // Every state and process sprite is first attached to this shared cycle sprite, which has
        // null parts and CSust.sustAuxiliar.
        CSpriteCiclo auxCicloNull = new CSpriteCiclo( unidades, null, null, null, CSust.sustAuxiliar );
        ArrayList<CSpriteEst> auxVest = new ArrayList<>();
        ArrayList<CSpriteProc> auxVproc = new ArrayList<>();
        for( int i = 0; i < estNames.size(); i++ )
            auxVest.add( new CSpriteEst( auxCicloNull, estNames.get(i), estProps.get(i) ) );
        for( int i = 0; i < procNames.size(); i++ )
            {
            CSpriteEst auxSpEst1 = null;
            CSpriteEst auxSpEst2 = null;
            CProc auxProc = procProps.get(i);
            // El nombre del proceso es "estadoInicial-estadoFinal"
            String auxStr = procNames.get(i);
            // The name is split at its first "-". A name without "-" gives -1 here, so
            // substring(0, -1) throws StringIndexOutOfBoundsException.
            int auxInt = auxStr.indexOf( "-" );
            String auxStr1 = auxStr.substring( 0, auxInt );
            String auxStr2 = auxStr.substring( auxInt + 1 );
            // There is no break, so if two states share a name, the last one in estNames is used.
            for( int j = 0; j < estNames.size(); j++ )
                {
                if( auxStr1.equals( estNames.get(j) ) )
                    auxSpEst1 = auxVest.get(j);
                if( auxStr2.equals( estNames.get(j) ) )
                    auxSpEst2 = auxVest.get(j);
                }
            // A process whose start or end name matches no state gets no sprite and so joins no
            // cycle.
            if( auxSpEst1 != null && auxSpEst2 != null )
                auxVproc.add( new CSpriteProc( auxProc.getTipo(), auxProc.getMasa(), auxSpEst1.getProps(),
                        auxSpEst2.getProps(), auxCicloNull ) );
            }
        ArrayList<CSpriteCiclo> auxVciclos = new ArrayList<>();
        // Each call removes at least the first remaining process, so the loop ends.
        while( auxVproc.size() > 0 )
            {
            ArrayList[] auxSprites = recomponer_getAndRemoveFirstCicle( auxVest, auxVproc );
            auxVciclos.add( new CSpriteCiclo( unidades, null, auxSprites[0], auxSprites[1], null ) );
            }
        CCiclo[] auxArray = new CCiclo[auxVciclos.size()];
        for( int i = 0; i < auxArray.length; i++ )
            {
            CCiclo auxCiclo = auxVciclos.get(i).getProps();
            auxArray[i] = new CCiclo( auxCiclo.isIsolinea(), auxCiclo.getProc(), auxCiclo.getUds(),
                    auxCiclo.getSust(), auxCiclo.getCicloGui() );
            }
        return auxArray;
        }

    // Saca de las listas los procesos conectados al primero por estados comunes y sus estados
    private static ArrayList<?>[] recomponer_getAndRemoveFirstCicle( ArrayList<CSpriteEst> inEstRest, ArrayList<CSpriteProc> inProcsRest )
        {
        // Both argument lists are changed: taken processes and states are removed from them. The
        // group grows until a full pass over the remaining processes adds nothing.
        ArrayList<CSpriteProc> auxVproc = new ArrayList<>( inProcsRest.size() );
        ArrayList<String> auxNamesEst = new ArrayList<>( 2 * inProcsRest.size() );
        CSpriteProc auxSpProc = inProcsRest.get(0);
        auxVproc.add( auxSpProc );
        inProcsRest.remove( auxSpProc );
        auxNamesEst.add( auxSpProc.getEst0().getName() );
        auxNamesEst.add( auxSpProc.getEst1().getName() );
        // -1 never equals a size, so at least one pass always runs.
        int auxSize = -1;
        while( auxSize != inProcsRest.size() )
            {
            auxSize = inProcsRest.size();
            // Walking backwards keeps the indices still to visit valid after a removal.
            for( int i = auxSize - 1; i >= 0; i-- )
                {
                auxSpProc = inProcsRest.get(i);
                String auxNameEst0 = auxSpProc.getEst0().getName();
                String auxNameEst1 = auxSpProc.getEst1().getName();
                // auxNamesEst may hold the same name many times, because each added process
                // appends both of its state names.
                for( int j = auxNamesEst.size() - 1; j >= 0; j-- )
                    {
                    String auxStr = auxNamesEst.get(j);
                    if( auxStr.equals( auxNameEst0 ) || auxStr.equals( auxNameEst1 ) )
                        {
                        auxVproc.add( auxSpProc );
                        inProcsRest.remove( auxSpProc );
                        auxNamesEst.add( auxNameEst0 );
                        auxNamesEst.add( auxNameEst1 );
                        break;
                        }
                    }
                }
            }
        // A state is taken the first time its name comes up; later copies of the name find
        // nothing, because the state is already removed. States named by no process stay in
        // inEstRest and belong to no cycle.
        ArrayList<CSpriteEst> auxVest = new ArrayList<>( auxNamesEst.size() / 2 );
        for( int i = 0; i < auxNamesEst.size(); i++ )
            {
            String auxStr = auxNamesEst.get(i);
            for( int j = inEstRest.size() - 1; j >= 0; j-- )
                {
                CSpriteEst auxEst = inEstRest.get(j);
                if( auxStr.equals( auxEst.getName() ) )
                    {
                    auxVest.add( auxEst );
                    inEstRest.remove( auxEst );
                    }
                }
            }
        // The caller reads index 0 as the states and index 1 as the processes.
        ArrayList[] auxCiclo = { auxVest, auxVproc };
        return auxCiclo;
        }

    private void setLanguage()
    	{
		}

    @SuppressWarnings("unchecked")
	private void getNamesFrom2003CTableDataRowColumn( CObjectInputStream inStream, ArrayList<?> inVectorProps, ArrayList<String> inVectorNames, boolean inSelectedColumn ) throws Exception
    	{
    	// Names come in equal groups, one group per property, and only the first name of each
    	// group is kept. For example, 3 properties and 6 names give a group size of 2, so names 0,
    	// 2 and 4 are tested. With no properties, only name 0 is tested. If there are fewer names
    	// than properties (but more than zero), the group size is 0 and i % 0 throws
    	// ArithmeticException.
    	int auxLength = inStream.readInt();

        int auxNumPropsPerName = auxLength;
        if( inVectorProps.size() > 0 )
        	auxNumPropsPerName = auxLength / inVectorProps.size();
        for( int i=0; i<auxLength; i++ )
	        {
    	    String auxS = inStream.readUTF();// Nombre de la columna
    	    auxS = getGroupName( auxS );// Para que no me aparezcan las propiedades entre []
			if( inSelectedColumn )
				inStream.readBoolean();
    	    if( i % auxNumPropsPerName == 0 )// Solo el primer nombre de cada grupo de propiedades
				if( !auxS.equals("#") && !auxS.equals( CSustLang.sust_mini ) )// No me interesan estas columnas
	        		inVectorNames.add(auxS);
	        }
		// A mismatch between the number of names and properties is only printed; loading goes on.
		if( inVectorProps.size() != inVectorNames.size() )
			CDebugUtil.printMethod( inVectorProps.size() + ", " + inVectorNames.size(), true );
        }

    // Returns null when there are no variables. Otherwise it returns one line per variable, each
    // starting with a newline and "   - ", giving the name and equation with labels from
    // CSustLang.
    public String getListaVarsUsersInfo()
        {
        int auxMax = varsUsers.getNumeroVariables();
        if (auxMax == 0) return null;

        String auxStr = "";
        for ( int i=0; i < auxMax; i++ )
            {
            auxStr += "\n   - " + CSustLang.nombre + ": "  + CSustLang.getCom2( varsUsers.getNombreVariableByIndex(i) ) + "; " +
                             "   " + CSustLang.equation + ": "   + CSustLang.getCom2( varsUsers.getEcuacionVariableByIndex(i) );
            }
        return auxStr;
        }

    // Codes 2 to 6 map to String and all others to CDouble. The readers test only for CDouble, so
    // they read a value for every other code.
    private static Class<?> getClass2002( int inColumn )
        {
        switch( inColumn )
            {
            case 2: return String.class;
            case 3: return String.class;
            case 4: return String.class;
            case 5: return String.class;
            case 6: return String.class;
            default: return CDouble.class;
            }
        }

    public CUds getUnidades()
    	{
    	return unidades;
    	}

    // Returns the text before the first "[", e.g. "Presion[bar]" gives "Presion". An empty string,
    // or one made only of "[", makes nextToken throw NoSuchElementException.
    public static String getPropName( String inNombreCol )
        {
        StringTokenizer st = new StringTokenizer( inNombreCol, "[" );
        String token = st.nextToken();
        if( token == null )
        	return inNombreCol;
        return token;
        }

    // Returns the text between the first "[" and the last character. For "Presion[bar]", the
    // prefix length is 7, so substring(8, 11) gives "bar". A name without "[" is returned
    // unchanged.
    public static String getGroupName( String inNameCol )
        {
        int auxInt = getPropName( inNameCol ).length();
        if (auxInt == inNameCol.length())
        	return inNameCol;
        return auxInt < 0? "" : inNameCol.substring( auxInt+1, inNameCol.length() - 1 );
        }
    
	// Only stream version 101 is accepted; any other throws IOException. The field order must
	// match the 3303 branch of the stream constructor. Every name block is written with a count of
	// 0, so a row read back from this output has empty name lists.
	public void streamWrite( CObjectOutputStream outStream ) throws IOException
		{
		switch( outStream.getVersion() )
			{
			case 101:
					{
					outStream.writeInt( 3303 );
					outStream.writeInt( cicloProps.size() );
					for( int j = 0; j < cicloProps.size(); j++ )
						cicloProps.get(j).streamWrite( outStream );
					outStream.writeInt( 0 );// numero de nombres

					outStream.writeInt( procProps.size() );
					for( int j = 0; j < procProps.size(); j++ )
						procProps.get(j).streamWrite( outStream );
					outStream.writeInt( 0 );// numero de nombres

					outStream.writeInt( estProps.size() );
					for( int j = 0; j < estProps.size(); j++ )
						estProps.get(j).streamWrite( outStream );
					outStream.writeInt( 0 );// numero de nombres

					varsUsers.streamWrite( outStream );

					// These five ints become the five stream arguments of setUds when the row is
					// read.
					outStream.writeInt( unidades.getUnid(0)  );
					outStream.writeInt( unidades.getUnid(1) );
					outStream.writeInt( unidades.getUnid(2)  );
					outStream.writeInt( unidades.getUnid(3)  );
					outStream.writeInt( unidades.getUnid(4) );

					// One ID per cycle property; if cicloSusts is shorter, get throws
					// IndexOutOfBoundsException.
					for( int k = 0; k < cicloProps.size(); k++ )
						{
						Integer Int = cicloSusts.get(k);
						outStream.writeInt( Int );
						}
					outStream.writeInt(-1);
					return;
					}
			default:throw new IOException( CLang.version + CLang.getPar( getClass().getName(), false ) );
			}
		}

	}
