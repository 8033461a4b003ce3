/*
 * Keeps an ordered list of user variables, each an old_VariableUsuario with a name, an equation, a
 * value and a boolean flag. Lookups by name scan the list in order with equals and stop at the
 * first match. Setters do nothing when the name is missing and, where they return a boolean,
 * report whether it was found. streamRead and streamWrite store the list as a 4900 record made of
 * a count followed by each variable's own record.
 */
package fensavio.termtable;

import java.io.IOException;
import java.util.ArrayList;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;

public class old_2003ListaVarsUsr
    {
    /**
     * List order gives the index used by the ByIndex methods, getValueOfVariable(int) and
     * setValores.
     */
    private ArrayList<old_VariableUsuario> listaVariables;

    public old_2003ListaVarsUsr( )
        {
        listaVariables = new ArrayList<old_VariableUsuario>();
        }

    /**
     * A null name is never reported as present, so it is added.
     */
    public boolean addVariable (String nombre, String ecuacion) //Devuelve false si ya existe esa variable
        {
        old_VariableUsuario user = new old_VariableUsuario (nombre, ecuacion);
        if (containsVariable(nombre) == true)
            {
            return false;
            }

        listaVariables.add (user);
        return true;
        }

    /**
     * Returns null for a null or unknown name.
     */
    private old_VariableUsuario getVariableByName( String inName )
        {
        if ( inName == null )
            return null;
        for( int i = 0; i < listaVariables.size(); i++ )
            {
            old_VariableUsuario auxVar = listaVariables.get(i);
            if( auxVar.getNombre().equals( inName ) )
                return auxVar;
            }
        return null;
        }

    /**
     * The encontrado test in the loop condition stops the scan after the first match.
     */
    public boolean changeEquation(String nombre, String ecuacion) //Devuelve true si se encuentra esa variable por el nombre
        {
        old_VariableUsuario userVar;
        boolean encontrado = false;

        for (int index = 0; index < listaVariables.size() && encontrado == false; index++) //Recorremos la lista de todas las variables.
            {
            if ((listaVariables.get(index).getNombre()).equals(nombre)) //Compara las cadenas.
                {
                encontrado = true;
                userVar = listaVariables.get(index);
                userVar.setEcuacion(ecuacion);//Nueva ecuacion
                }
            }
        return (encontrado);//Booleano que indica si se ha encontrado o no
        }

    public boolean containsVariable( String inName )
        {
        if ( inName == null )
            return false;
        for( int i = 0; i < listaVariables.size(); i++ )
            {
            old_VariableUsuario auxVar = listaVariables.get(i);
            if( auxVar.getNombre().equals( inName ) )
                return true;
            }
        return false;
        }

    public int getNumeroVariables()
        {
        return listaVariables.size();
        }

    public boolean setValueToVariable(String nombre, double valor)
        {
        old_VariableUsuario userVar;
        boolean encontrado = false;

        for (int index = 0; index < listaVariables.size() && encontrado == false; index++) //Recorremos la lista de todas las variables.
            {
            if ((listaVariables.get(index).getNombre()).equals (nombre)) //Compara las cadenas.
                {
                encontrado = true;
                userVar = listaVariables.get(index);
                userVar.setValor(valor);
                }
            }
        return encontrado;
        }

    /**
     * Same scan as changeEquation, but it does not tell the caller whether the name was found.
     */
    public void setEcuacionToVariable(String nombre, String ecuacion)
        {
        old_VariableUsuario userVar;
        boolean encontrado = false;

        for (int index = 0; index < listaVariables.size() && encontrado == false; index++) //Recorremos la lista de todas las variables.
            {
            if ((listaVariables.get(index).getNombre()).equals (nombre)) //Compara las cadenas.
                {
                encontrado = true;
                userVar = listaVariables.get(index);
                userVar.setEcuacion(ecuacion);
                }
            }
        }

    /**
     * Returns 0 for an unknown name, the same result as a variable whose value is 0.
     */
    public double getValueOfVariable(String nombre)
        {
        double valor = 0;
        old_VariableUsuario userVar;
        boolean encontrado = false;

        for (int index = 0; index < listaVariables.size() && encontrado == false; index++) //Recorremos la lista de todas las variables.
            {
            if ((listaVariables.get(index).getNombre()).equals (nombre)) //Compara las cadenas.
                {
                encontrado = true;
                userVar = listaVariables.get(index);
                valor = userVar.getDouble();
                }
            }
        return valor;
        }

    /**
     * Goes through the name, so if two variables share a name (streamRead does not check for
     * duplicates), the first one's value is returned for either index. A bad index throws
     * IndexOutOfBoundsException.
     */
    public double getValueOfVariable(int numeroOrden)
        {
        double valor;
        String nombre = getNombreVariableByIndex(numeroOrden);
        valor = getValueOfVariable(nombre);
        return valor;
        }

    /**
     * Returns false when the name is not found.
     */
    public boolean isBooleanVariable(String nombre)
        {
        boolean esBooleano = false;
        old_VariableUsuario userVar;
        boolean encontrado = false;

        for (int index = 0; index < listaVariables.size() && encontrado == false; index++) //Recorremos la lista de todas las variables.
            {
            if ((listaVariables.get(index).getNombre()).equals (nombre)) //Compara las cadenas.
                {
                encontrado = true;
                userVar = listaVariables.get(index);
                esBooleano = userVar.esBooleano();
                }
            }
        return esBooleano;
        }

    public boolean isBooleanVariable(int numeroOrden)
        {
        String nombre = getNombreVariableByIndex(numeroOrden);
        return isBooleanVariable(nombre);
        }

    private old_VariableUsuario getVariableByIndex (int indice)
        {
        return listaVariables.get (indice);
        }

    //Establece si una variable es de tipo boolean a partir del nombre
    public void setVariableAsBoolean(String nombre)
        {
        old_VariableUsuario userVar;
        boolean encontrado = false;

        for (int index = 0; index < listaVariables.size() && encontrado == false; index++) //Recorremos la lista de todas las variables.
            {
            if ((listaVariables.get(index).getNombre()).equals (nombre)) //Compara las cadenas.
                {
                encontrado = true;
                userVar = listaVariables.get(index);
                userVar.setAsBoolean();
                }
            }
        }

    public String getNombreVariableByIndex (int indice)
        {
        old_VariableUsuario var = listaVariables.get (indice);
        return var.getNombre();
        }

    public String getEcuacionVariableByIndex (int indice)
        {
        old_VariableUsuario var = listaVariables.get (indice);
        return var.getEcuacion();
        }

    public ArrayList<String> getNameOfUserVars()
        {
        ArrayList<String> lista = new ArrayList<String>();
        String nombre;

        for (int i = 0; i < listaVariables.size(); i++ )
            {
            nombre = listaVariables.get(i).getNombre();
            lista.add(nombre);
            }
        return lista;
        }

    /**
     * An unknown or null name makes getVariableByName return null, so calling getEcuacion on it
     * throws NullPointerException.
     */
    public String getEcuacionFromName( String nombre )
        {
        return getVariableByName( nombre ).getEcuacion();
        }

    /**
     * Returns -1 when no variable has that name, including when the name is null.
     */
    public int getNumberOfVariableByName(String nombre)
        {
        for (int index = 0; index < listaVariables.size(); index++) //Recorremos la lista de todas las variables.
            {
            if ((listaVariables.get(index).getNombre()).equals (nombre)) //Compara las cadenas.
                return index; //Se devuelve el número de esa variable
            }
        return -1;//No se ha encontrado esa variable
        }

    /**
     * Removes the first variable with that name; an unknown name changes nothing.
     */
    public void removeUserVar (String nombre)
        {
        int index = getNumberOfVariableByName(nombre);
        if (index < 0)
            return;
        old_VariableUsuario userVar = listaVariables.get(index);
        listaVariables.remove(userVar);
        }

    /**
     * Copia los valores de una Lista de Variables de Usuario a otra.
     *
     * @param lista. Lista de variables de usuario que va a suministrar los valores.
     */
    public void setValores( old_2003ListaVarsUsr lista )//Introduce en la lista "this" los valores de las variables de "lista"
        {
        old_VariableUsuario userVar;
        old_VariableUsuario varEnTabla;

        // Values are copied by position for this list's size, and names are not compared. lista
        // must be at least as long, or getVariableByIndex throws. For example, if this list is [x,
        // y] and lista is [y, x], x gets y's value.
        int tam = listaVariables.size();

        for( int i = 0; i < tam; i++ )
            {
            userVar = lista.getVariableByIndex(i);
            varEnTabla = listaVariables.get(i);
            varEnTabla.setValor( userVar.getDouble() );
            }
        }

    public void deleteAll()
        {
        listaVariables = new ArrayList<old_VariableUsuario>();
        }

    /**
     * The list is cleared before the version is read, so an unknown version leaves it empty and
     * passes auxVersion2 = -1 to checkVersion.
     */
    public void streamRead( CFileObjectInputStream inStream ) throws IOException, ClassNotFoundException, Exception
        {
        int auxVersion = inStream.readInt();
        int auxVersion2 = -1;
        deleteAll();
        switch( auxVersion )
            {
            case 4900:
                    {
                    int size = inStream.readInt();

                    for (int i=0; i<size; i++)
                        listaVariables.add ( new old_VariableUsuario(inStream) );
                    auxVersion2 = auxVersion;
                    }
                break;
        	 default: auxVersion2 = -1;
            }
        inStream.checkVersion( this, auxVersion, auxVersion2, 4900 );
        }
    
	/**
	 * Only stream version 101 is accepted. It writes 4900, the count and then each variable, the
	 * order that streamRead expects.
	 */
	public void streamWrite( CObjectOutputStream outStream ) throws IOException
		{
		switch( outStream.getVersion() )
			{
			case 101:
					{
    				outStream.writeInt(  4900   );
    				old_VariableUsuario	var;
        
    				int auxSize = listaVariables.size();
    				outStream.writeInt( auxSize );
    				for( int i=0; i < auxSize; i++ )
        				{
        				var = listaVariables.get(i);
        				var.streamWrite( outStream );
        				}
					return;
					}
			default:throw new IOException( CLang.version + CLang.getPar( getClass().getName(), false ) );
			}
		}

    }
