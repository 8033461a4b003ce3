/*
 * Keeps a named user variable with its equation text and a numeric value, storing a boolean as 1.0
 * or 0.0 and marking it with a flag. The stream constructor reads format tag 5000, and streamWrite
 * writes the same field order, but only for output stream version 101.
 */
package fensavio.termtable;

import java.io.IOException;

import tgui.lang.CLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;

public class old_VariableUsuario
{
    private String nombre;
    private String ecuacion;
    /**
     * When esBooleano is set, this holds 1.0 for true and 0.0 for false.
     */
    private double valor;
    boolean esBooleano;

    public old_VariableUsuario()
    {
        super();
        nombre = "";
        ecuacion = "";
        valor = 0.0;
        esBooleano = false;
    }

    /**
     * Only the name is set, so ecuacion stays null, valor 0.0 and esBooleano false by Java field
     * defaults, unlike the no-argument constructor, which uses empty strings.
     */
    public old_VariableUsuario(String inNombre)
    {
        super();
        nombre = inNombre;
    }

    public old_VariableUsuario(String inNombre, String inEcuacion)
    {
        super();
        nombre = inNombre;
        ecuacion = inEcuacion;
    }

    public old_VariableUsuario(String inNombre, String inEcuacion, double inValor)
    {
        super();
        nombre = inNombre;
        ecuacion = inEcuacion;
        valor = inValor;
    }

    public old_VariableUsuario(String inNombre, String inEcuacion, boolean inValorBooleano)
    {
        super();
        nombre = inNombre;
        ecuacion = inEcuacion;
        esBooleano = true;
        // A true argument becomes 1.0 and false becomes 0.0, so getDouble can still read the value
        // as a number.
        if (inValorBooleano) valor = 1.0; else valor = 0.0;
    }

    public String getNombre()
    {
        return nombre;
    }

    public String getEcuacion()
    {
        return ecuacion;
    }

    public double getDouble()
    {
        return valor;
    }

    public boolean esBooleano()
    {
        return esBooleano;
    }

    /**
     * Only sets the flag and leaves valor unchanged, so a value such as 2.5 stays 2.5 while being
     * marked boolean.
     */
    public void setAsBoolean()
    {
        esBooleano = true;
    }

    public void setValor(double inValor)
    {
        valor = inValor;
    }

    public void setValor(boolean valorBooleano)
    {
        esBooleano = true;
        if (valorBooleano) valor = 1.0; else valor = 0.0;
    }

    public void setEcuacion(String inEcuacion)
    {
        ecuacion = inEcuacion;
    }

    /**
     * Compares by name only; because it takes a String and not an Object, it does not override
     * Object.equals.
     */
    public boolean equals(String inNombre)
    {
        return nombre.equals(inNombre);
    }
    // STREAM METHODS
    public old_VariableUsuario(CObjectInputStream inStream) throws IOException, Exception
    {
        super();
        // version2 becomes version only when the tag is recognised, so checkVersion receives -1
        // for any tag other than 5000.
        int version = inStream.readInt(), version2 = -1;
        switch(version)
        {
            case 5000:
                nombre = inStream.readUTF();
                ecuacion = inStream.readUTF();
                valor = inStream.readDouble();
                esBooleano = inStream.readBoolean();
                version2 = version;
                break;
        }
        inStream.checkVersion(this, version, version2, 5000);
    }


    public void streamWrite(CObjectOutputStream outStream) throws IOException
    {
        // Writes tag 5000 and then the fields in the order the stream constructor reads them; any
        // output version other than 101 throws IOException.
        switch(outStream.getVersion())
        {
            case 101:
                outStream.writeInt(5000);
                outStream.writeUTF(nombre);
                outStream.writeUTF(ecuacion);
                outStream.writeDouble(valor);
                outStream.writeBoolean(esBooleano);
                break;
            default:
                throw new IOException(CLang.version + CLang.getPar(getClass().getName(), false));
        }
    }
}
