/*
 * Static JDBC helper that keeps usage counters and exercise, student and variant records in a
 * PostgreSQL database. Each public entry point opens its own connection with makeConnectionBD,
 * makes one Statement, passes it through private lookup, check and insert helpers, and closes the
 * connection before returning. SQL is built as text, with each string value wrapped in quotes
 * after escaparSQL doubles its single quotes. Helpers read each ResultSet before running the next
 * query on the same Statement, because JDBC closes a Statement's previous ResultSet when a new
 * query runs on it. The int-returning methods give 0 on success, -1 on any exception, and their
 * own codes for failed checks.
 */
package ralvofen.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CDBConnector {

	static Connection conexion;	
	
	/**
	 * Loads the PostgreSQL driver and connects using the system properties tg.db.url, tg.db.user
	 * and tg.db.password, each with a built-in default. On any failure it prints a message and
	 * returns null. Callers then throw a NullPointerException at createStatement, which their
	 * catch (Exception) blocks turn into -1 or false.
	 */
	public static Connection makeConnectionBD(){
		Connection con=null;
		try {
			Class.forName("org.postgresql.Driver"); //Cargar el driver
			con = DriverManager.getConnection(System.getProperty("tg.db.url", "jdbc:postgresql://db.example:5432/tg"),System.getProperty("tg.db.user", "postgres"),System.getProperty("tg.db.password", "<password>"));
		}catch (ClassNotFoundException e) {
			  System.out.println("Error al cargar el driver");
			  e.printStackTrace();
		 }catch (SQLException e) {
			 System.out.println("Error al realizar la conexión");
			 e.printStackTrace();
		 }catch (Exception e) {
			 System.out.println("Error en la conexión");
			 e.printStackTrace();
		 }	
		return con;
	   }
	
	/**
	 * A null con (the connection failed) is left as it is.
	 */
	public static void closeConnectionBD(Connection con){
		try {
			if (con != null) con.close();
		} catch (SQLException e) {
			 System.out.println("Error al cerrar la conexión");
			 e.printStackTrace();
		}
	}
	
	/**
	 * Records one program start. It raises or creates the counters for the machine (IP), the user
	 * on that IP, the year/month/week and the OS name/version, and links the IP to that date and
	 * OS. The connection stays in JDBC's default auto-commit mode, so if a later step throws, the
	 * steps already run stay written and the remaining ones are skipped.
	 */
	public static void setAccionTermoGrafInitiation(String IP, String userSO, String Idioma,
			int year, int month, int week_of_month, String sistOp, String versionSO) {
		
		Connection con=null;
		try {
			con = makeConnectionBD();
			Statement st = con.createStatement();
			comprobacionIP(IP, Idioma, st);
			comprobacionUsuario(IP, userSO, st);
			comprobacionFecha(year, month, week_of_month, IP, st);
			comprobacionSistOp(sistOp, versionSO, IP, st);
			
	    	closeConnectionBD(con);
		} catch (SQLException e) {
			System.out.println("Error al crear un Statement");
			 e.printStackTrace();
			 closeConnectionBD(con);
		}catch (Exception e) {
			e.printStackTrace();
			closeConnectionBD(con);
		}
	}
	
	/**
	 * Resolves the subject to its professor's login, then to that professor's centre, and reports
	 * whether a student with this NIP is registered in that centre. comprobacionAlumno returns
	 * true when the student is missing, hence the negation. An unknown subject yields professor ""
	 * and centre "", and the student is then looked up with centre ''. Any exception also gives
	 * false.
	 */
	public static boolean existeAlumno(String id_alumno,String id_asignatura){
		Connection con=null; 
	    try{
	    	con = makeConnectionBD();
	    	Statement st = con.createStatement();
	    	String profesor = obtenerProfesorDeAsignatura(id_asignatura,st);
	    	String centro = obtenerCentroDeProfesor(profesor,st);
	    	boolean existe = !comprobacionAlumno(id_alumno, centro, st);
	    	closeConnectionBD(con);
	    	return existe;
	    }catch(Exception e){
	    	closeConnectionBD(con);
	    	return false;
	    }
	}

	/**
	 * Checks run in this order, and the first one that fails sets the code. -3 means the professor
	 * is unknown, -2 means the subject does not exist for that professor, -4 means that exercise
	 * title is already registered for the pair, -1 means an exception, and 0 means the row was
	 * inserted.
	 */
	public static int setAccionUploadEjercicioProf(String profesor, String asignatura, String nameFile, 
													String tema, String conceptos, String comentario, 
													String dificultad, String tipo, String pathEjercicio) {
		Connection con=null; 
	    try{
	    	con = makeConnectionBD();
	    	Statement st = con.createStatement();
	    	if(!comprobacionProfesor(profesor, st)){
	    		closeConnectionBD(con); 
				 return -3;
	    	}
	    	if(!comprobacionAsignatura(profesor, asignatura, st)){	
	    		closeConnectionBD(con); 
				 return -2;
	    	}	
	    	// comprobacionEjercicio is true only when no such exercise row exists, so an existing
	    	// title stops the upload here.
	    	if(!comprobacionEjercicio(profesor, asignatura, nameFile, st)){
	    		closeConnectionBD(con); 
				return -4;
	    	}
	    	introducirEjercicioABD(nameFile, comentario, tema, conceptos, tipo, dificultad, pathEjercicio, asignatura, profesor, st);
	    	
	    	 
	    }catch (SQLException e) {
			 System.out.println("Error al crear un Statement");
			 e.printStackTrace();
			 closeConnectionBD(con);
			 return -1;
		}catch (Exception e) {
			e.printStackTrace();
			closeConnectionBD(con);
			return -1;
		}
	    
		closeConnectionBD(con); 
		return 0;
		
	}

	/**
	 * Registers a student download. The student is added to Alumno_FTP if missing. A Variante row,
	 * with download time/date and an empty path, is inserted only when the exercise is registered
	 * and the student has no variant of it yet. A repeat download therefore keeps the first
	 * record, and the method still returns 0 when nothing was inserted.
	 */
	public static int setAccionDownloadEjercicioAlumno(int numeroSorteo, String nameFile, String fecha, 
			String hora, String ID_alumno, String asignatura, String nombre, String apellido) {
		Connection con=null; 
	    try{
	    	con = makeConnectionBD();
	    	Statement st = con.createStatement();
	    	String profesor = obtenerProfesorDeAsignatura(asignatura,st);
	    	String centro = obtenerCentroDeProfesor(profesor,st);
	    	if (comprobacionAlumno(ID_alumno, centro, st))
				introducirAlumnoABD(ID_alumno, nombre, apellido, centro, st);
			// Double negation: the outer test passes when the exercise row exists, and the inner
			// one when no variant exists for this student.
			if(!comprobacionEjercicio(profesor, asignatura, nameFile, st))
					if(comprobacionVariante (ID_alumno, nameFile, profesor,asignatura, st))
						introducirVarianteABD(numeroSorteo, nameFile, hora, fecha, ID_alumno, false, "", profesor, asignatura, st);
	    }catch (SQLException e) {
			 System.out.println("Error al crear un Statement");			 
			 e.printStackTrace();
			 closeConnectionBD(con);
			 return -1;
		}catch (Exception e) {
			e.printStackTrace();
			closeConnectionBD(con);
			return -1;
		}  
		closeConnectionBD(con); 
		return 0;
	}

	/**
	 * Resolves professor and centre from the subject and returns existeVariante's code unchanged,
	 * or -1 if a query throws.
	 */
	public static int isVarianteEntregadaPorAlumno(int variante, String original,
			String ID_alumno, String asignatura) {
		Connection con=null; 
	    try{
	    	con = makeConnectionBD();
	    	Statement st = con.createStatement();
	    	String profesor = obtenerProfesorDeAsignatura(asignatura,st);
	    	String centro = obtenerCentroDeProfesor(profesor,st);	    	
			int resultado = existeVariante (variante, original, ID_alumno, centro, asignatura, profesor, st);
			closeConnectionBD(con);
			return resultado;
	    }catch (SQLException e) {
			 System.out.println("Error al crear un Statement");			 
			 e.printStackTrace();
			 closeConnectionBD(con);
			 return -1;
		}catch (Exception e) {
			e.printStackTrace();
			closeConnectionBD(con);
			return -1;
		}
	    
	}

	/**
	 * Registers a student upload. The student is added if missing. If the professor never
	 * registered the original exercise, a placeholder Ejercicio row is created holding only title,
	 * subject and professor, because introducirEjercicioABD skips empty fields. The variant is
	 * then inserted with upload time and path, or its upload fields are updated.
	 */
	public static int setAccionUploadEjercicioAlumno(int numeroSorteo, String nameFile, String original,String fecha,
													  String hora, String ID_alumno, String nombre, String apellido, String asignatura, String path) {
		Connection con=null; 
	    try{
	    	con = makeConnectionBD();
	    	Statement st = con.createStatement();
	    	String profesor = obtenerProfesorDeAsignatura(asignatura,st);
	    	String centro = obtenerCentroDeProfesor(profesor,st);	    	
	    	if (comprobacionAlumno(ID_alumno, centro, st))
				introducirAlumnoABD(ID_alumno, nombre, apellido, centro, st);
			if(comprobacionEjercicio(profesor, asignatura, original, st))
				introducirEjercicioABD(original, "", "", "","","", "",asignatura, profesor, st);
			// The existence check matches file, subject, professor and student only. The UPDATE in
			// the else branch also requires Número and Centro to match, so an existing row with a
			// different draw number is left unchanged.
			if (comprobacionVariante (ID_alumno, nameFile, profesor,asignatura, st))
				introducirVarianteABD(numeroSorteo, nameFile, hora, fecha, ID_alumno, true, path, profesor, asignatura, st);
			else{
				setUpdateVarianteABD(numeroSorteo, nameFile, hora, fecha, ID_alumno, path, profesor, asignatura, st);
				}
	    }catch (SQLException e) {
			 System.out.println("Error al crear un Statement");			 
			 e.printStackTrace();
			 closeConnectionBD(con);
			 return -1;
		}catch (Exception e) {
			e.printStackTrace();
			closeConnectionBD(con);
			return -1;
		} 
		closeConnectionBD(con); 
		return 0;
	}

	/**
	 * Takes the subject from path[1], so the array needs at least two elements. A shorter one
	 * throws ArrayIndexOutOfBoundsException, which gives -1. For example, path {"x","Redes"}
	 * deletes from subject "Redes". This connection is closed before delegating, and the overload
	 * opens its own.
	 */
	public static int borrarEjercicio(String[] path, String nameFile) {
		
		Connection con=null; 
		String query = "";
	    try{
	    	con = makeConnectionBD();
	    	Statement st = con.createStatement();
	    	String asignatura = path[1];
	    	String profesor = obtenerProfesorDeAsignatura(asignatura, st);
	    	closeConnectionBD(con);
	    	return borrarEjercicio(asignatura, profesor,nameFile);
	    }catch (SQLException e) {
			 System.out.println("Error al crear un Statement. Query: "+query);			 
			 e.printStackTrace();
			 closeConnectionBD(con);
			 return -1;
		}catch (Exception e) {
			e.printStackTrace();
			closeConnectionBD(con);
			return -1;
		}
	}

	public static int borrarEjercicio(String asignatura, String profesor, String nameFile) {
		
		Connection con=null; 
		String query = "";
	    try{
	    	con = makeConnectionBD();
	    	Statement st = con.createStatement();
	    	// Deletes by title, subject and professor. An unknown subject gives professor "", so
	    	// the condition matches on Login_Prof=''.
	    	query = "DELETE FROM "+"Ejercicio"+" WHERE "+"Titulo"+"='"+escaparSQL(nameFile)+"' "+
	    			"AND "+"nombre_Asignatura"+"='"+escaparSQL(asignatura)+"' "+"AND "+ "Login_Prof"+"='"+escaparSQL(profesor)+"';";
	    	// Deleting no rows still returns 0. Only an exception gives -1.
	    	st.executeUpdate(query);
	    	
	    }catch (SQLException e) {
			 System.out.println("Error al crear un Statement. Query: "+query);			 
			 e.printStackTrace();
			 closeConnectionBD(con);
			 return -1;
		}catch (Exception e) {
			e.printStackTrace();
			closeConnectionBD(con);
			return -1;
		}  
		closeConnectionBD(con); 
		return 0;
	}
	
	/**
	 * Builds parallel column and value lists and omits each optional field equal to "", so that
	 * column receives whatever the table supplies. Subject and professor are always included. A
	 * null optional field throws at equals. The placeholder call from a student upload produces
	 * INSERT INTO Ejercicio(Titulo,nombre_Asignatura,Login_Prof) VALUES ('f','s','p') ;
	 */
	private static void introducirEjercicioABD(String nameFile,
			String comentario, String tema, String conceptos, String tipo, String dificultad, String pathEjercicio, String asignatura,
			String profesor, Statement st) throws SQLException {	
		
		String query = ""; 
		Vector cols=new Vector(9); Vector vals=new Vector(9);
		
		if (!nameFile.equals(""))
			{cols.add("Titulo");vals.add("'"+escaparSQL(nameFile)+"'");}
		if (!comentario.equals(""))	
			{cols.add("Comentario");vals.add("'"+escaparSQL(comentario)+"'");}
		if (!tema.equals(""))
			{cols.add("Tematica");vals.add("'"+escaparSQL(tema)+"'");}
		if (!conceptos.equals(""))
			{cols.add("Conceptos");vals.add("'"+escaparSQL(conceptos)+"'");}
		if (!tipo.equals(""))
			{cols.add("Tipo");vals.add("'"+escaparSQL(tipo)+"'");}
		if (!dificultad.equals(""))	
			{cols.add("Dificultad");vals.add("'"+escaparSQL(dificultad)+"'");}
		if (!pathEjercicio.equals(""))	
			{cols.add("Path");vals.add("'"+escaparSQL(pathEjercicio)+"'");}
		cols.add("nombre_Asignatura");vals.add("'"+escaparSQL(asignatura)+"'");
		cols.add("Login_Prof");vals.add("'"+escaparSQL(profesor)+"'");		
		
		query = getStringInsert("Ejercicio",cols, vals);
		
		st.executeUpdate(query);
	}

	/**
	 * Returns Login_Prof from the first matching row, or "" when the subject is unknown. Callers
	 * do not stop on "" and pass it into their later queries.
	 */
	private static String obtenerProfesorDeAsignatura(String asignatura,
			Statement st) throws SQLException {
		String query = "";
		query =  "SELECT "+"Login_Prof"+" FROM "+"Asignatura"+
					" WHERE "+"Nombre"+"='"+escaparSQL(asignatura)+"';";
		ResultSet rs = st.executeQuery(query);      
		if (rs.next())
			return rs.getString("Login_Prof");
		return "";
	}
	
	/**
	 * Returns the professor's Centro, or "" when the login is not found, for example when the
	 * previous lookup already returned "".
	 */
	private static String obtenerCentroDeProfesor(String profesor,
			Statement st) throws SQLException {
		String query = "";
		query =  "SELECT "+"Centro"+" FROM "+"Profesor"+
					" WHERE "+"Login"+"='"+escaparSQL(profesor)+"';";
		ResultSet rs = st.executeQuery(query);      
		if (rs.next())
			return rs.getString("Centro");
		return "";
	}

	/**
	 * Inserts all four columns unconditionally. Callers run it only after comprobacionAlumno
	 * reported the NIP absent in that centre.
	 */
	private static void introducirAlumnoABD(String ID_alumno, String nombre,String apellido, 
			String centro, Statement st) throws SQLException {
		String query = ""; 
		Vector cols=new Vector(4); Vector vals=new Vector(4);
		
		cols.add("NIP");cols.add("Centro");
		cols.add("Nombre");cols.add("Apellido");
		
		vals.add("'"+escaparSQL(ID_alumno)+"'");vals.add("'"+escaparSQL(centro)+"'");
		vals.add("'"+escaparSQL(nombre)+"'");vals.add("'"+escaparSQL(apellido)+"'");
			
		query = getStringInsert("Alumno_FTP",cols, vals);	
		st.executeUpdate(query);
	}
	

	/**
	 * Looks up the centre again from the professor. The upload flag picks either the upload or the
	 * download time/date column pair, and the other pair is not written. The draw number goes in
	 * unquoted as an integer literal.
	 */
	private static void introducirVarianteABD(int numeroSorteo, String nameFile,
			String hora, String fecha, String ID_alumno,boolean upload,String path, String profesor, String asignatura,
			Statement st) throws SQLException {
		
		String centro = obtenerCentroDeProfesor(profesor, st);
		String query = ""; 
		Vector cols=new Vector(9); Vector vals=new Vector(9);
		
		// Column order must match the value order below, since getStringInsert pairs them by
		// index.
		cols.add("Número");cols.add("File_ejercicio");
		cols.add("nombre_asignatura");cols.add("login_prof");
		if (upload){cols.add("Hora_upload");cols.add("Fecha_upload");}
		else {cols.add("Hora_download");cols.add("Fecha_download");}
		cols.add("Id_alumno");cols.add("Path");cols.add("Centro");
		
		vals.add(String.valueOf(numeroSorteo));vals.add("'"+escaparSQL(nameFile)+"'");
		vals.add("'"+escaparSQL(asignatura)+"'");vals.add("'"+escaparSQL(profesor)+"'");
		vals.add("'"+escaparSQL(hora)+"'");vals.add("'"+escaparSQL(fecha)+"'");
		vals.add("'"+escaparSQL(ID_alumno)+"'");vals.add("'"+escaparSQL(path)+"'");vals.add("'"+escaparSQL(centro)+"'");
			
		query = getStringInsert("Variante",cols, vals);	
		st.executeUpdate(query);
	}
	
	/**
	 * Rewrites the upload time, date and path on the row that matches all six keys, and prints the
	 * SQL to standard output. Matching zero rows raises no error, so the caller still returns 0.
	 */
	private static void setUpdateVarianteABD(int numeroSorteo, String nameFile,
			String hora, String fecha, String ID_alumno, String path, String profesor, String asignatura, 
			Statement st) throws SQLException{
		String query = "";
		
		String centro = obtenerCentroDeProfesor(profesor,st);
		
		
		query = "UPDATE "+"Variante"+" SET "+"Hora_upload"+" ='"+escaparSQL(hora)+"', "+
		             "Fecha_upload"+"='"+escaparSQL(fecha)+"', "+"Path"+"='"+escaparSQL(path)+"' WHERE "+"Número"+
		             "="+numeroSorteo+" AND "+"File_ejercicio"+"='"+escaparSQL(nameFile)+"' AND "+
		             "login_prof"+"='"+escaparSQL(profesor)+"' AND "+"nombre_asignatura"+"='"+escaparSQL(asignatura)+"' AND "+
		             "Centro"+"='"+escaparSQL(centro)+"' AND "+"Id_alumno"+"='"+escaparSQL(ID_alumno)+"';";
		
		System.out.println(query);
		st.executeUpdate(query);
	}
	
	/**
	 * Uses the caller's Statement. It returns the NIP of the first student with this exact name,
	 * or "" when none matches. With several matching names, the query has no ORDER BY, so which
	 * row comes first is not fixed.
	 */
	public static String obtenerIDAlumno(String nombre,Statement st) throws SQLException{
		
		String query = "SELECT * FROM "+"Alumno_FTP"+" WHERE "+"Nombre"+"='"+escaparSQL(nombre)+"';";
			      
			ResultSet rs = st.executeQuery(query);      
			if (rs.next())
				return rs.getString("NIP");
			return "";
	}
	
	/**
	 * True when a Profesor row with this login exists.
	 */
	private static boolean comprobacionProfesor(String profesor,Statement st) throws SQLException{
		
		String query = "SELECT * FROM "+"Profesor"+" WHERE "+"Login"+"='"+escaparSQL(profesor)+"';";
	      
		ResultSet rs = st.executeQuery(query); 
		
		return rs.next(); //Si hay resultados devuelve true y si no false
	}
	
	/**
	 * True only when the subject exists and is owned by this professor's login.
	 */
	private static boolean comprobacionAsignatura(String profesor, String asignatura, Statement st) throws SQLException{
		
		String query = "SELECT * FROM "+"Asignatura"+" WHERE "+"Nombre"+"='"+escaparSQL(asignatura)+"' "
        	+"AND "+"Login_Prof"+"='"+escaparSQL(profesor)+"';";
	      
		ResultSet rs = st.executeQuery(query); 
		return rs.next();
	}

	/**
	 * Inverted check: true means no exercise with this title exists for the professor and subject
	 * pair.
	 */
	private static boolean comprobacionEjercicio(String profesor, String asignatura, String nameFile, Statement st) throws SQLException{
		String query = "SELECT * FROM "+"Ejercicio"+" WHERE "+"Titulo"+"='"+escaparSQL(nameFile)+"' "
    		+"AND "+ "Login_Prof"+"='"+escaparSQL(profesor)+"' "+"AND "
    		+"nombre_Asignatura"+"='"+escaparSQL(asignatura)+"';";
		
		ResultSet rs = st.executeQuery(query); 
		
		return !rs.next();	//Si hay resultados devuelve false y si no true
	}
	
	/**
	 * Counter that is read and then written for each IP. The first call inserts Veces 1 together
	 * with the language. Later calls only increment the counter, so a changed Idioma is not
	 * stored.
	 */
	private static void comprobacionIP(String IP, String Idioma,
			Statement st) throws SQLException {
		
		String query = "SELECT * FROM Maquina WHERE Ip='"+escaparSQL(IP)+"';";
      
		ResultSet rs = st.executeQuery(query); 
		if (rs.next()){
			// Example: if the stored Veces is 4, the UPDATE writes 5.
			int veces = rs.getInt("Veces");
			query = "UPDATE Maquina SET Veces = "+(veces+1)+" "+
			"WHERE "+"Ip"+"='"+escaparSQL(IP)+"';";
			st.executeUpdate(query);
		}
		else{
			Vector cols=new Vector(3); Vector vals=new Vector(3);
			
			cols.add("Ip");cols.add("Idioma");cols.add("Veces");
			vals.add("'"+escaparSQL(IP)+"'");vals.add("'"+escaparSQL(Idioma)+"'");vals.add("1");
			
		
			query = getStringInsert("Maquina",cols, vals);
		
			st.executeUpdate(query);
			
		}
		
	}
	
	/**
	 * Same read-then-increment counter, keyed by the pair of IP and OS user name, starting at 1.
	 */
	private static void comprobacionUsuario(String IP, String userSO,
			Statement st) throws SQLException {
					
		String query = "SELECT * FROM Usuario WHERE Ip='"+escaparSQL(IP)+"' "+
						"AND "+"Nombre"+"='"+escaparSQL(userSO)+"';";
	      
		ResultSet rs = st.executeQuery(query); 
		if (rs.next()){
			int veces = rs.getInt("Veces");
			query = "UPDATE Usuario SET Veces = "+(veces+1)+" "+
			"WHERE "+"Ip"+"='"+escaparSQL(IP)+"' AND "+"Nombre"+"='"+escaparSQL(userSO)+"';";
			st.executeUpdate(query);
		}
		else{
			Vector cols=new Vector(3); Vector vals=new Vector(3);
			cols.add("Ip");cols.add("Nombre");cols.add("Veces");
			vals.add("'"+escaparSQL(IP)+"'");vals.add("'"+escaparSQL(userSO)+"'");vals.add("1");
		
			query = getStringInsert("Usuario",cols, vals);
		
			st.executeUpdate(query);	
		}
	}

	/**
	 * Counter keyed by (year, month, week of month), plus a Maquina_Fecha link for this IP. The
	 * three ints are written unquoted. For example, week_of_month 3 produces Semana=3.
	 */
	private static void comprobacionFecha(int year, int month,
			int week_of_month, String IP, Statement st) throws SQLException {
		
		String query = "SELECT * FROM Fecha WHERE Año="+year+" "+
					"AND "+"Mes"+"="+month+" "+"AND "+"Semana"+"="+week_of_month+";  ";
	      
		ResultSet rs = st.executeQuery(query); 
		if (rs.next()){
			int veces = rs.getInt("Veces");
			query = "UPDATE Fecha SET Veces = "+(veces+1)+" "+
			"WHERE "+"Año"+"="+year+" "+"AND "+"Mes"+"="+month+" "
			+"AND "+"Semana"+"="+week_of_month+";  ";
			st.executeUpdate(query);
			//Relacionar también con la fecha ya registrada una máquina que aún no lo está (la clave Ip, Año, Mes, Semana evita repetirla)
			PreparedStatement ps = st.getConnection().prepareStatement("INSERT INTO Maquina_Fecha (Ip,Año,Mes,Semana) VALUES (?,?,?,?) ON CONFLICT DO NOTHING");
			ps.setString(1, IP);ps.setInt(2, year);ps.setInt(3, month);ps.setInt(4, week_of_month);
			ps.executeUpdate();
			ps.close();
		}
		else{
			Vector cols=new Vector(4); Vector vals=new Vector(4);
			cols.add("Año");cols.add("Mes");cols.add("Semana");cols.add("Veces");
			vals.add(String.valueOf(year));vals.add(String.valueOf(month));
			vals.add(String.valueOf(week_of_month));vals.add("1");
		
			query = getStringInsert("Fecha",cols, vals);
		
			st.executeUpdate(query);
			//Actualizar relación entre la fecha y la máquina cuando esta se crea por primera vez
			cols=new Vector(4); vals=new Vector(4);
			cols.add("Ip");cols.add("Año");cols.add("Mes");cols.add("Semana");
			vals.add("'"+escaparSQL(IP)+"'");vals.add(String.valueOf(year));vals.add(String.valueOf(month));
			vals.add(String.valueOf(week_of_month));
		
			query = getStringInsert("Maquina_Fecha",cols, vals);
			st.executeUpdate(query);
		}
	}

	/**
	 * Counter keyed by OS name and version, starting at 1, plus a Maquina_SO row linking this IP
	 * to that OS.
	 */
	private static void comprobacionSistOp(String sistOp, String version, String IP,
			Statement st) throws SQLException {
		
		String query = "SELECT * FROM SO WHERE Nombre='"+escaparSQL(sistOp)+"'"+" "+
						"AND "+"Version"+"="+"'"+escaparSQL(version)+"'"+";  ";
	      
		ResultSet rs = st.executeQuery(query); 
		if (rs.next()){
			int veces = rs.getInt("Veces");
			query = "UPDATE SO SET Veces = "+(veces+1)+" "+
			"WHERE "+"Nombre"+"="+"'"+escaparSQL(sistOp)+"'"+" "+"AND "+"Version"+"="+"'"+escaparSQL(version)+"'"+";  ";
			st.executeUpdate(query);
			//Relacionar también con el SO ya registrado una máquina que aún no lo está (la clave Ip, Nombre, Version evita repetirla)
			PreparedStatement ps = st.getConnection().prepareStatement("INSERT INTO Maquina_SO (Ip,Nombre,Version) VALUES (?,?,?) ON CONFLICT DO NOTHING");
			ps.setString(1, IP);ps.setString(2, sistOp);ps.setString(3, version);
			ps.executeUpdate();
			ps.close();
		}
		else{
			Vector cols=new Vector(3); Vector vals=new Vector(3);
			cols.add("Nombre");cols.add("Version");cols.add("Veces");
			vals.add("'"+escaparSQL(sistOp)+"'");vals.add("'"+escaparSQL(version)+"'");vals.add("1");
		
			query = getStringInsert("SO",cols, vals);
		
			st.executeUpdate(query);
			//Actualizar relación entre el SO y la máquina cuando esta se crea por primera vez
			cols=new Vector(3); vals=new Vector(3);
			cols.add("Ip");cols.add("Nombre");cols.add("Version");
			vals.add("'"+escaparSQL(IP)+"'");vals.add("'"+escaparSQL(sistOp)+"'");vals.add("'"+escaparSQL(version)+"'");
		
			query = getStringInsert("Maquina_SO",cols, vals);
			st.executeUpdate(query);
		}
		
	}

	/**
	 * Both arguments are placed into the query text exactly as given, with nothing quoted, so the
	 * caller must pass a complete condition. For example, ("SO","Veces>1") yields SELECT * FROM SO
	 * WHERE Veces>1;
	 */
	public static String getStringConsulta(String nombreTabla, String where) {
		
		String query = "SELECT * FROM "+nombreTabla+" "+
						"WHERE "+where+";  ";
		
		return query;
	}
	
	/**
	 * Values must already be SQL literals, with strings in quotes. The loop runs to
	 * columnas.size(), so extra values are ignored and a shorter value list throws. The comma is
	 * skipped after the last pair. For example, cols [A,B] and vals ['x',1] give INSERT INTO
	 * T(A,B) VALUES ('x',1) ;
	 */
	private static String getStringInsert(String nombreTabla, Vector columnas, Vector valores){
		
		String cols = "(";
		String values = "(";
		
		int tamVect = columnas.size();
		
		for (int i = 0; i < tamVect; i++) {
			cols += columnas.get(i).toString();
			values += valores.get(i).toString();
			if (i!=(tamVect-1)){
				cols += ",";
				values += ",";
			}
		} 
		cols = cols + ") ";
		values = values + ") ";
		
		String query = "INSERT INTO "+nombreTabla+cols+"VALUES "+values+";";
		
		return query;
	}

	//Duplica las comillas simples para poder usar el valor dentro de un literal SQL
	private static String escaparSQL(String valor){
		// Null passes through, and Java string concatenation then writes it as 'null' inside the
		// surrounding quotes.
		if (valor == null)
			return null;
		return valor.replace("'", "''");
	}

	/**
	 * True when this student has no variant of the file for the subject and professor. Número and
	 * Centro are not part of this match.
	 */
	private static boolean comprobacionVariante(String inID_alumno,
			String nameFile, String profesor, String asignatura, Statement st) throws SQLException {
		
		String query = "SELECT * FROM "+"Variante"+
						" WHERE "+"File_ejercicio"+"='"+escaparSQL(nameFile)+"' "+
        					"AND "+"nombre_asignatura"+"='"+escaparSQL(asignatura)+"' "+
        					"AND "+"login_prof"+"='"+escaparSQL(profesor)+"' "+
        					"AND "+"Id_alumno"+"='"+escaparSQL(inID_alumno)+"';";
		
	   
		ResultSet rs = st.executeQuery(query); 
		
		return !rs.next();	//Si hay resultados devuelve false y si no true
	}

	/**
	 * True when no student with this NIP exists in the given centre, which means the caller should
	 * insert one.
	 */
	private static boolean comprobacionAlumno(String ID_alumno, String centro,
			Statement st) throws SQLException {
		
		String query = "SELECT * FROM "+"Alumno_FTP"+
				" WHERE "+"NIP"+"='"+escaparSQL(ID_alumno)+"' "+
					"AND "+"Centro"+"='"+escaparSQL(centro)+"';";
	
		ResultSet rs = st.executeQuery(query); 
		
		return !rs.next();	//Si hay resultados devuelve false y si no true
	}

	/**
	 * Returns 0 when the stored Número equals the requested variant and 3 when it differs. With no
	 * variant row, it returns 4 if the student is unknown, 5 if the exercise is not registered,
	 * and -1 otherwise. Example: stored 2 and requested 2 gives 0, and requested 1 gives 3.
	 */
	public static int existeVariante(int variante, String ejercicio,
			String alumno, String centro, String asignatura, String profesor,
			Statement st) throws SQLException {
		
		String query = "SELECT "+"Número"+" FROM "+"Variante"+
		" WHERE "+"File_ejercicio"+"='"+escaparSQL(ejercicio)+"' "+
			"AND "+"Id_alumno"+"='"+escaparSQL(alumno)+"' "+
			"AND "+"Centro"+"='"+escaparSQL(centro)+"' "+
			"AND "+"nombre_asignatura"+"='"+escaparSQL(asignatura)+"' "+
			"AND "+"login_prof"+"='"+escaparSQL(profesor)+"';";
		
		ResultSet rs = st.executeQuery(query);
		// Prints the query after it has already run.
		System.out.println(query);
		if (rs.next()){
			int varianteDownload = rs.getInt("Número");
			if (varianteDownload == variante)
				return 0;
			else
				return 3; //Se obtiene un código de error que significa que ha descargado otra variante		
		}else if(!existeAlumno(alumno, asignatura))
			return 4;
		else if (comprobacionEjercicio(profesor, asignatura, ejercicio, st))
			return 5;
		else
			return -1;
	}

	

}
