package ralvofen.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

public class CDBConnection {

	Connection conexion;

	private static CDBConnection myself = null;
	
	/**
	 * On a failed driver load or connection an IllegalStateException is thrown, so no instance
	 * without a connection is kept.
	 */
	private CDBConnection() {
		try {
			Class.forName("org.postgresql.Driver");
			conexion = DriverManager.getConnection(System.getProperty("tgraf.db.url", "jdbc:postgresql://dbhost.example:5432/tgraf"), System.getProperty("tgraf.db.user", "postgres"),System.getProperty("tgraf.db.password", "<DB_PASSWORD>"));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		} catch (ClassNotFoundException ex) {
			throw new IllegalStateException(ex);
		}
	}
	//Siempre se tiene que llamar al init antes de llamar a cualquier funcion
	public static void init()
	{
		// Repeat calls keep the first instance, so a closed connection is never reopened here.
		if(myself == null)
			myself = new CDBConnection();		
	}
	public Statement getStatement() throws SQLException
	{
		return conexion.createStatement();	
	}
	//Devuelve la instancia, pero si no se ha invocado al init, lanza un Exception
	public static CDBConnection getInstance()
	{
		// Thrown until init has run once.
		if(myself==null) throw new IllegalStateException();
		return myself;		
	}
	//Devuelve la conexion
	public Connection getConnection()
	{
		return conexion;		
	}
	public void closeConnection () throws SQLException
	{
		conexion.close();
	}	
	public boolean isClosed() throws Exception
	{
		return conexion.isClosed();
	}
	//Devuelve un preparedStatemnet para consultas precompiladas
	public PreparedStatement prepareStatement(String consulta) throws Exception {
		return  conexion.prepareStatement(consulta);
		
	}
}
