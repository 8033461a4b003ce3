package ralvofen.database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Every method here runs its statements on the single connection taken in the constructor. Several
 * methods signal results with integer codes that callers compare, so keep those codes stable.
 */
public class CDBConnector2 {

	private CDBConnection conexion ;
	
	public CDBConnector2() {
		// init is called before getInstance on every construction, so each connector gets the
		// instance only after that initialisation.
		CDBConnection.init();
		conexion = CDBConnection.getInstance();
	} // encapsulamos la conexion
	
	public void closeConnectionBD() throws Exception{
		try {
			// A SQLException on close is printed and swallowed. Any other exception reaches the
			// caller.
			conexion.closeConnection();
		} catch (SQLException e) { 
			System.out.println("Error al cerrar la conexión") ;
			e.printStackTrace() ;
		}
	}
	
	public void actualizarNotas(String centro, String nombreAsignatura, String ejercicioOriginal, String[] inID_alumno, String[] ejersAlumnos, double[] notas) throws Exception {
		
		// Only notas and ejersAlumnos are compared. inID_alumno must hold at least notas.length
		// entries, or the loop stops with an index exception after earlier rows were already
		// updated.
		if (ejersAlumnos.length != notas.length)
			throw new IllegalArgumentException();
		
		String query = "UPDATE Variante SET Nota = ? WHERE Titulo_variante = ? AND Ejercicio = ? AND Id_alumno = ? AND Centro = ? AND Nombre_Asignatura = ?";
		
		// Each grade is a separate UPDATE. A row that matches nothing changes nothing and raises
		// no error.
		for (int i=0; i<notas.length; i++) {
			PreparedStatement ps = conexion.prepareStatement(query);
			ps.setDouble(1, notas[i]);
			ps.setString(2, ejersAlumnos[i]);
			ps.setString(3, ejercicioOriginal);
			ps.setString(4, inID_alumno[i]);
			ps.setString(5, centro);
			ps.setString(6, nombreAsignatura);
			ps.executeUpdate();
			ps.close();
		}
	}

	
	/*
	 * Envia a la base de datos los atributos de la máquina y el usuario del sistema operativo.
	 * Actualiza las entidades, las de nueva creación o aumenta el número de ejecuciones.
	 */
	
	public void setAccionTermoGrafInitiation(int lic, String IP, String userSO, String Idioma, int year, int month, int week_of_month, String sistOp, String versionSO) {
		// The steps run in this order and stop at the first exception. Writes from steps that
		// already finished are not undone here.
		try{
			// comprobacionIP rethrows failures of its SELECT as RuntimeException. Those reach the
			// silent catch below rather than the SQLException one.
			comprobacionIP(IP);
			comprobacionUsuario(IP,userSO);
			comprobacionFecha(year,month,week_of_month,IP);
			comprobacionSistOp(sistOp,versionSO,IP,Idioma);
			comprobacionLicencia(IP, lic);
		}
		catch (SQLException e) {
			System.out.println("Error al crear un Statement") ;
	        e.printStackTrace() ;
	    }
		catch (Exception e) {
			return ;
		} 
	}
	
	// Comprobación de licencia
	public void comprobacionLicencia(String IP, int licencia) throws Exception {
		String query = "";
		query = "SELECT Veces FROM Licencia_Maquina WHERE Ip = ? AND Número = ?";
		PreparedStatement ps = conexion.prepareStatement(query);
		ps.setString(1, IP);
		ps.setInt(2, licencia);
		
		ResultSet rs = ps.executeQuery();
		
		int veces = 0;
		// The counter is keyed by the pair (Ip, Número), so one machine keeps a separate count per
		// licence.
		if (rs.next()) {
			
			veces = rs.getInt("Veces");
			
			query = "UPDATE Licencia_Maquina SET Veces = ? WHERE Ip = ? AND Número = ?";
			ps.close();
			ps = conexion.prepareStatement(query);
			
			veces++;
			ps.setInt(1, veces);
			ps.setString(2, IP);
			ps.setInt(3, licencia);
			ps.executeUpdate();
		}
		else {
			query = "INSERT INTO Licencia_Maquina (Número,Ip,Veces) VALUES (?,?,?)";
			ps.close();
			ps = conexion.prepareStatement(query);
			ps.setInt(1, licencia);
			ps.setString(2, IP);
			ps.setInt(3, 1);
			ps.executeUpdate();
		}
		ps.close();
		
	}
	
	// Devuelve true si existe, false en otro caso.
	public boolean existeAlumno(String id_alumno, String id_asignatura) {
		
		try {
			// An unknown subject gives an empty professor and then an empty centre. The student is
			// then searched with that empty centre instead of raising an error.
			String profesor = obtenerProfesorDeAsignatura(id_asignatura);
			String centro = obtenerCentroDeProfesor(profesor);
			// comprobacionAlumno returns true when the student is absent, hence the negation. Any
			// exception also yields false.
			return !comprobacionAlumno(id_alumno, centro);
		} catch (Exception e) {
			return false;
		}
		
	}
	
	/*
	 * Envía a la base de datos los atributos del ejercicio del profesor. Devuelve -3 si el profesor
	 * no existe, -2 si la asignatura no es del profesor, -4 si el ejercicio ya existe, -1 si existe
	 * otro problema y 0 si no hay problema
	 */
	
	public int setAccionUploadEjercicioProf(String profesor, String asignatura, String nameFile, String tema,
			String conceptos, String comentario, String dificultad, String tipo, String pathEjercicio) {

		try	{
			// The checks run in this order, so an unknown professor gives -3 even when the subject
			// is also wrong.
			if(!comprobacionProfesor(profesor)){
				return -3;
			}
			else if(!comprobacionAsignatura(profesor,asignatura)) {
				return -2;
			}
			else if(!comprobacionEjercicio(asignatura, nameFile)) {
				return -4;
			}
			else {
				introducirEjercicioABD(nameFile,comentario,tema,conceptos,tipo,dificultad,pathEjercicio, asignatura, profesor);
			
				return 0;
			}
		}
		catch (SQLException e) {
			System.out.println("Error al crear un Statement") ;
	        e.printStackTrace() ;
	        return -1;
	    }
		catch (Exception e) {
			e.printStackTrace();
			return -1;
		} 
	}
	
	// Registra la descarga de un ejercicio. Devuelve 6 si se actualizó una variante existente,
	// -1 si hubo error y 0 en otro caso.
	public int setAccionDownloadEjercicioAlumno(int numeroSorteo,String original, String fecha, String hora, String ID_alumno, String asignatura, String nombre, String apellido) {
		try {
			String profesor = obtenerProfesorDeAsignatura(asignatura);
			String centro = obtenerCentroDeProfesor(profesor);
			// comprobacionAlumno returns true when no row exists. The student is registered first,
			// so the variant row always has an Alumno for its centre.
			if(comprobacionAlumno(ID_alumno, centro)) {
				introducirAlumnoABD(ID_alumno, nombre, apellido, centro);
			}
			
			// If the exercise does not exist, 0 is returned and no download is recorded.
			if(comprobacionEjercicio(asignatura, original)) {
				return 0;
			}
			else {
				// The path is always empty for a download.
				int res = introducirVarianteABD(numeroSorteo,original, original,hora,fecha,ID_alumno,false, "", profesor, asignatura);
				switch(res) {
					case 0: return 0;
					case 6: return 6;
				}
			}
			return 0;
		}
		catch (SQLException e) {
			System.out.println("Error al crear un Statement") ;
	        e.printStackTrace() ;
	        return -1;
	    }
		catch (Exception e) {
			e.printStackTrace();
			return -1;
		} 
		
	}
	
	// Devuelve el número del sorteo si el alumno ha descargado el ejercicio y
	// -1 si no lo ha descargado o si ha habido error
	public int getEjercicioDescargadoPorAlumno(String original, String ID_alumno, String asignatura) {
		
		try {
			String profesor = obtenerProfesorDeAsignatura(asignatura);
			String centro = obtenerCentroDeProfesor(profesor);
			
			// This calls the private overload, which takes the centre as an extra argument. Both
			// "no download" and any exception give -1.
			return getEjercicioDescargadoPorAlumno(original, ID_alumno, centro, asignatura);
		}
		catch (Exception e) {
			System.out.println("Error al crear un Statement") ;
		    e.printStackTrace() ;
		    return -1;
		}	    
	}
	
	public int isVarianteEntregadaPorAlumno(int variante, String original, String ID_alumno, String asignatura) {
		try {
			String profesor = obtenerProfesorDeAsignatura(asignatura);
			String centro = obtenerCentroDeProfesor(profesor);
			
			// Returns the codes of existeVariante: 0, 3, 4, 5 or -1. Any exception also gives -1.
			return existeVariante(variante, original, ID_alumno, centro, asignatura);
		}
	  	catch (Exception e) {
			System.out.println("Error al crear un Statement") ;
		    e.printStackTrace() ;
		    return -1;
		}
	}
	
	public int setAccionUploadEjercicioAlumno (int numeroSorteo, String nameFile, String original, String fecha, String hora, String ID_alumno, String nombre, String apellido, String asignatura, String path) {
		
		try {
			String profesor = obtenerProfesorDeAsignatura(asignatura);
			String centro = obtenerCentroDeProfesor(profesor);
			if(comprobacionAlumno(ID_alumno, centro)) {
				introducirAlumnoABD(ID_alumno, nombre, apellido, centro);
			}
			
			// These titles return 0 after the student is registered but before any exercise or
			// variant row is written.
			if(original.equals("Sin título") || original.equals("")) {
				return 0;
			}
			
			// A missing exercise is created with empty metadata and owned by the subject's
			// professor, so the variant can refer to it.
			if(comprobacionEjercicio(asignatura, original)) {
				introducirEjercicioABD(original, "", "", "", "", "", "", asignatura, profesor);
			}
			
			
			
			// Returns 3 when the draw differs from the one downloaded (nothing is written), 0 otherwise.
			return introducirVarianteABD(numeroSorteo,nameFile,original,hora,fecha,ID_alumno, true, path, profesor, asignatura);
			
		}
		catch (SQLException e) {
			System.out.println("Error al crear un Statement") ;
	        e.printStackTrace() ;
	        return -1;
	    }
		catch (Exception e) {
			e.printStackTrace();
			return -1;
		} 
	}
	
	// Devuelve -1 si hubo algún error, 0 en otro caso.
	public int borrarEjercicio(String asignatura, String nameFile){
		String query = "DELETE FROM Ejercicio WHERE Titulo = ? AND Asignatura = ?";
		try {
			PreparedStatement ps = conexion.prepareStatement(query);
			
			ps.setString(1, nameFile);
			ps.setString(2, asignatura);
			
			// Returns 0 even when no row matched the title and subject.
			ps.executeUpdate();
			ps.close();
			return 0;
		}
		catch (Exception e) {
			System.out.println("Error al crear un Statement. Query: " + query);
			e.printStackTrace();
			return -1;
		}
	}
	
	// Devuelve 4 en caso de que no exista el alumno
	public int borrarVariante(String ejercicio, String ejercicioOriginal, String alumno, String asignatura) {
		
		try {
			String profesor = obtenerProfesorDeAsignatura(asignatura);
			String centro = obtenerCentroDeProfesor(profesor);
			// comprobacionAlumno is true when the student is absent, which gives 4.
			if(comprobacionAlumno(alumno, centro)) {
				return 4;
			}
			// With no matching variant there is nothing to delete, and 0 is returned. This check
			// does not filter by centre, but the DELETE below does.
			if(comprobacionVariante(alumno, ejercicio, ejercicioOriginal, asignatura)) {
				return 0;
			}
			
			String query = "DELETE FROM Variante WHERE Titulo_variante = ?  AND Ejercicio = ?  AND Nombre_Asignatura = ?  AND Id_alumno = ?  AND Centro = ?";
			PreparedStatement ps = conexion.prepareStatement(query);
			
			ps.setString(1, ejercicio);
			ps.setString(2, ejercicioOriginal);
			ps.setString(3, asignatura);
			ps.setString(4, alumno);
			ps.setString(5, centro);
			
			ps.executeUpdate();
			ps.close();
			
			return 0;
		}
		catch (Exception e) {
			// Failures are reported only as -1, with nothing printed.
			return -1;
		}
	}
	
	
	
	
	
	/*
	 * Introduce los atributos de un ejercicio en la base de datos.
	 */
	private void introducirEjercicioABD(String nameFile,String comentario, String tema, String conceptos, String tipo
			, String dificultad, String pathEjercicio, String asignatura, String profesor) throws Exception {
		
		String query = "INSERT INTO Ejercicio (Titulo,Comentario,Tematica,Conceptos,Tipo,Dificultad,Path,Asignatura,Profesor) VALUES (?,?,?,?,?,?,?,?,?)";
		PreparedStatement ps = conexion.prepareStatement(query);
		ps.setString(1, nameFile);
		ps.setString(2, comentario);
		ps.setString(3, tema);
		ps.setString(4, conceptos);
		ps.setString(5, tipo);
		ps.setString(6, dificultad);
		ps.setString(7, pathEjercicio);
		ps.setString(8, asignatura);
		ps.setString(9, profesor);
		
		ps.executeUpdate();
		ps.close();
	}
	
	private String obtenerProfesorDeAsignatura(String asignatura) throws Exception {
		String query = "";
		// The subject is matched against the Login column. No row gives an empty string rather
		// than an exception.
		query = "SELECT Profesor FROM Asignatura WHERE Login = ?";
		PreparedStatement st = conexion.prepareStatement(query);
		st.setString(1, asignatura);
		ResultSet rs = st.executeQuery();
		if (rs.next()) {	
			return cerrar(st, rs.getString("Profesor"));
		}
		else return cerrar(st, "");
	}
	
	/**
	 * Follows Profesor to Departamento to Centro. A missing row at either step gives an empty
	 * string.
	 */
	private String obtenerCentroDeProfesor(String profesor) throws Exception {
		
		String query = "";
		String dpto = "";
		query = "SELECT Login_Dpto FROM Profesor WHERE Login = ?";
		PreparedStatement ps = conexion.prepareStatement(query);
		ps.setString(1,profesor);
		ResultSet rs = ps.executeQuery();
		
		if (rs.next()) {
			dpto = rs.getString("Login_Dpto");
			
			query = "SELECT Centro FROM Departamento WHERE Login = ?";
			ps.close();
			ps = conexion.prepareStatement(query);
			ps.setString(1, dpto);
			
			rs = ps.executeQuery();
			
			if (rs.next()) {
				return cerrar(ps, rs.getString("Centro"));
			}
			else return cerrar(ps, "");
			
		}
		else return cerrar(ps, "");
		
	}
	
	/*
	 * Introduce los atributos de un alumno en la base de datos.
	 */
	private void introducirAlumnoABD(String ID_alumno, String nombre, String apellido, String centro) throws Exception {
		
		// Callers insert only after comprobacionAlumno found no row with the same (NIP, Centro).
		String sql = "INSERT INTO Alumno (NIP,Centro,Nombre,Apellidos) VALUES (?,?,?,?)";
		PreparedStatement ps = conexion.prepareStatement(sql);
		ps.setString(1, ID_alumno);
		ps.setString(2, centro);
		ps.setString(3, nombre);
		ps.setString(4, apellido);
		
		ps.executeUpdate();
		ps.close();
	}
	
	/*
	 * Introduce o actualiza los atributos de una variante en la base de datos. Devuelve 3 si en una
	 * subida el número del sorteo no coincide, 6 si en una descarga se actualizó una variante
	 * existente y 0 en otro caso.
	 */
	private int introducirVarianteABD(int numeroSorteo, String nameFile, String original, String hora, String fecha, String ID_alumno,boolean upload, String path, String profesor, String asignatura) throws Exception {
		
		// The centre is derived from the professor rather than passed in, so it agrees with the
		// centre the callers used for the student.
		String centro = obtenerCentroDeProfesor(profesor);
		// Looks for the row created at download, where Titulo_variante and Ejercicio both equal
		// the original name.
		String query = "SELECT * FROM Variante WHERE Titulo_variante = ? AND Ejercicio = ? AND Id_alumno = ? AND Centro = ? AND Nombre_Asignatura = ?";
		PreparedStatement ps = conexion.prepareStatement(query);
		ps.setString(1, original);
		ps.setString(2, original);
		ps.setString(3, ID_alumno);
		ps.setString(4, centro);
		ps.setString(5, asignatura);
		ResultSet rs = ps.executeQuery();
		
		if(upload) {
			if(rs.next()) {
				int sorteoNew = rs.getInt("Número");
				// An upload with a different draw number than the one recorded is rejected with 3,
				// and nothing is written.
				if(sorteoNew != numeroSorteo) {
					return cerrar(ps, 3);
				}
				// The title is renamed to nameFile. After this the row no longer matches a lookup
				// by the original name.
				query = "UPDATE Variante SET Titulo_variante = ?, Hora_upload = ?, Fecha_upload = ?, Path = ? WHERE Titulo_variante = ? AND Ejercicio = ? AND Id_alumno = ? AND Centro = ? AND Nombre_Asignatura = ?";
		
				ps.close();
				ps = conexion.prepareStatement(query);
				
				ps.setString(1, nameFile);
				ps.setString(2,hora);
				ps.setString(3,fecha);
				ps.setString(4, path);
				ps.setString(5, original);
				ps.setString(6, original);
				ps.setString(7, ID_alumno);
				ps.setString(8, centro);
				ps.setString(9, asignatura);
				ps.executeUpdate();
			}
			else {
				query = "INSERT INTO Variante (Número,Ejercicio,Nombre_Asignatura,Hora_upload,Fecha_upload,Id_alumno,Path,Centro,Titulo_variante) VALUES (?,?,?,?,?,?,?,?,?)";
				
				ps.close();
				ps = conexion.prepareStatement(query);
				
				// Número is bound as text here, but the download UPDATE binds it as an int.
				ps.setString(1, String.valueOf(numeroSorteo));
				ps.setString(2, original);
				ps.setString(3, asignatura);
				ps.setString(4, hora);
				ps.setString(5, fecha);
				ps.setString(6,ID_alumno);
				ps.setString(7, path);
				ps.setString(8, centro);
				ps.setString(9, nameFile);
				
				ps.executeUpdate();
			}
		}
		else {
			// download ejercicio
			if (rs.next()) { // entonces el número del sorteo se actualiza
				// An existing row keeps its identity but takes the new draw number.
				query = "UPDATE Variante SET Número = ?, Hora_download = ?, Fecha_download = ? WHERE Titulo_variante = ? AND Ejercicio = ? AND Id_alumno = ? AND Centro = ? AND Nombre_Asignatura = ?";
				
				ps.close();
				ps = conexion.prepareStatement(query);
				
				ps.setInt(1, numeroSorteo);
				ps.setString(2,hora);
				ps.setString(3,fecha);
				ps.setString(4, original);
				ps.setString(5, original);
				ps.setString(6, ID_alumno);
				ps.setString(7, centro);
				ps.setString(8, asignatura);
				
				ps.executeUpdate();
				
				return cerrar(ps, 6);
			}
			else {
				// en este caso, se inserta y punto
				query = "INSERT INTO Variante (Número,Ejercicio,Nombre_Asignatura,Hora_download,Fecha_download,Id_alumno,Path,Centro,Titulo_variante) VALUES (?,?,?,?,?,?,?,?,?)";
				
				ps.close();
				ps = conexion.prepareStatement(query);
				
				ps.setString(1, String.valueOf(numeroSorteo));
				ps.setString(2, original);
				ps.setString(3, asignatura);
				ps.setString(4, hora);
				ps.setString(5, fecha);
				ps.setString(6, ID_alumno);
				ps.setString(7, path);
				ps.setString(8, centro);
				ps.setString(9, nameFile);
				
				ps.executeUpdate();
			}
		}
		
		return cerrar(ps, 0);
		
	}

	
	private boolean comprobacionProfesor (String profesor) throws Exception {
		
		String sql = "SELECT * FROM Profesor WHERE Login = ?";
		PreparedStatement ps = conexion.prepareStatement(sql);
		ps.setString(1, profesor);
		
		ResultSet rs = ps.executeQuery();
		
		return cerrar(ps, rs.next());
	}
	
	private boolean comprobacionAsignatura (String profesor, String asignatura) throws Exception {
		
		String sql = "SELECT * FROM Asignatura WHERE Login = ? AND Profesor = ?";
		PreparedStatement ps = conexion.prepareStatement(sql);
		ps.setString(1, asignatura);
		ps.setString(2, profesor);
		
		ResultSet rs = ps.executeQuery();
		
		return cerrar(ps, rs.next());
	}
	
	// Devuelve true si no existe el ejercicio y false en caso contrario
	private boolean comprobacionEjercicio(String inAsignatura, String inNameFile) throws Exception {
		
		String sql = "SELECT * FROM Ejercicio WHERE Titulo = ? AND Asignatura = ?";
		PreparedStatement ps = conexion.prepareStatement(sql);
		ps.setString(1, inNameFile);
		ps.setString(2,inAsignatura);
	
		ResultSet rs = ps.executeQuery();
		
		return cerrar(ps, !rs.next());
	}
	
	/*
	 * Comprueba la existencia del dispositivo. En caso de que exista, se actualiza el número
	 * de accesos y en caso contrario, se crea una nueva fila
	 */
	
	private void comprobacionIP (String inIP) throws Exception {
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		String sql = "SELECT * FROM Maquina WHERE Ip = ?";
		try {
			
				if(conexion.isClosed()) {
					// This is caught just below and turned into
					// RuntimeException("error.unexpected").
					throw new IllegalStateException("error.unexpected");
				}
				
				ps = conexion.prepareStatement(sql);
				
				ps.setString(1, inIP);
				
				rs = ps.executeQuery();

			} 
			catch (SQLException e) { 
				e.printStackTrace(); 	
				throw new RuntimeException("error.unexpected");
			}
			catch (Exception ex) {
				throw new RuntimeException("error.unexpected");
			}
			// rs is non-null here, because every failure in the try is rethrown.
			if(rs.next()) {
				
				int veces = rs.getInt("Veces");
				sql = "UPDATE Maquina SET Veces = ?  WHERE Ip = ?";
				
				ps.close();
				ps = conexion.prepareStatement(sql);
				
				ps.setInt(1, veces+1);
				ps.setString(2, inIP);
				
				ps.executeUpdate();
			}
			else {	
				sql = "INSERT INTO Maquina (Ip,Veces) VALUES (?,?)";
				
				ps.close();
				ps = conexion.prepareStatement(sql);
				
				ps.setString(1,inIP);
				ps.setInt(2, 1);
				
				ps.executeUpdate();
			}
			ps.close();
		}
	
	/*
	 * Comprueba la existencia del usuario. En caso de que exista, se actualiza el número
	 * de accesos y en caso contrario, se crea una nueva fila
	 */
	
	private void comprobacionUsuario(String IP, String userSO) throws Exception {
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		String sql = "SELECT * FROM Usuario WHERE Ip = ? AND Nombre = ?";

		if(conexion.isClosed()) {
			throw new IllegalStateException("error.unexpected");
		}
		
		ps = conexion.prepareStatement(sql);
		
		ps.setString(1,IP);
		ps.setString(2,userSO);
		
		rs = ps.executeQuery();
		
		// The key is (Ip, Nombre), so the same user name on two machines is counted separately.
		if(rs.next()) {
			int veces = rs.getInt("Veces");
			sql = "UPDATE Usuario SET Veces = ? WHERE Ip = ? AND Nombre = ?";
			
			ps.close();
			ps = conexion.prepareStatement(sql);
			
			ps.setInt(1, veces+1);
			ps.setString(2, IP);
			ps.setString(3,userSO);
			
			ps.executeUpdate();
		}
		else {
			sql = "INSERT INTO Usuario (Ip,Nombre,Veces) VALUES (?,?,?)";
			
			ps.close();
			ps = conexion.prepareStatement(sql);
			
			ps.setString(1, IP);
			ps.setString(2, userSO);
			ps.setInt(3,1);
			
			ps.executeUpdate();
		}
		ps.close();
		
		
	}
	
	/*
	 * Comprueba la existencia de una fecha en concreto y la crea si no existe. Después, si la
	 * máquina ya tiene accesos en esa fecha se actualiza el número de accesos y en caso
	 * contrario se crea una nueva fila
	 */
	
	private void comprobacionFecha(int year, int month, int week, String IP) throws Exception{
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		String sql = "SELECT * FROM Fecha WHERE Año = ? AND Mes = ? AND Semana = ?";
		ps = conexion.prepareStatement(sql);
		
		ps.setInt(1,year);
		ps.setInt(2, month);
		ps.setInt(3,week);
		
		rs = ps.executeQuery();
		
		// The Fecha row is created first, so the Maquina_Fecha row never names a date missing from
		// Fecha.
		if(!rs.next()) {	
			sql = "INSERT INTO Fecha (Año,Mes,Semana) VALUES (?,?,?)";
			
			ps.close();
			ps = conexion.prepareStatement(sql);
			
			ps.setInt(1, year);
			ps.setInt(2,month);
			ps.setInt(3, week);
			
			ps.executeUpdate();
		}
		
		// una vez que se conoce que existe esta fecha, hay que ver la tabla maquina_fecha
		sql = "SELECT * FROM Maquina_Fecha WHERE Año = ? AND Mes = ? AND Semana = ? AND Ip = ?";
		ps.close();
		ps = conexion.prepareStatement(sql);
		
		ps.setInt(1, year);
		ps.setInt(2, month);
		ps.setInt(3, week);
		ps.setString(4,IP);
		
		rs = ps.executeQuery();
		
		if(rs.next()) {
			// si existe entonces hay que actualizar el número de veces
			int veces = rs.getInt("Veces");
			sql = "UPDATE Maquina_Fecha SET Veces = ? WHERE Año = ? AND Mes = ? AND Semana = ? AND Ip = ?";
			
			ps.close();
			ps = conexion.prepareStatement(sql);
			
			ps.setInt(1,veces+1);
			ps.setInt(2,year);
			ps.setInt(3, month);
			ps.setInt(4,week);
			ps.setString(5, IP);
			
			ps.executeUpdate();
		
		}
		else {
			sql = "INSERT INTO Maquina_Fecha (Ip,Año,Mes,Semana,Veces) VALUES (?,?,?,?,?)";
			
			ps.close();
			ps = conexion.prepareStatement(sql);
			
			ps.setString(1,IP);
			ps.setInt(2, year);
			ps.setInt(3,month);
			ps.setInt(4,week);
			ps.setInt(5,1);
			
			ps.executeUpdate();
		}
		ps.close();
		
	}
	
	/*
	 * Registra el sistema operativo si no existe. Después, si la máquina ya tiene accesos con ese
	 * sistema operativo se actualiza el número de accesos y en caso contrario se crea una nueva fila
	 */
	
	private void comprobacionSistOp(String sistOp, String version, String IP,String idioma) throws Exception{
		PreparedStatement ps = null;
		
		String sql = "SELECT * FROM SO WHERE Nombre = ? AND Version = ?";
		ps = conexion.prepareStatement(sql);
		ps.setString(1,sistOp);
		ps.setString(2,version);
		
		ResultSet rs = ps.executeQuery() ;
		
		// Idioma is stored only when the system is first seen. Later calls with another language
		// leave it unchanged.
		if(!rs.next()) {
			sql = "INSERT INTO SO (Nombre,Version,Idioma) VALUES (?,?,?)";
			ps.close();
			ps = conexion.prepareStatement(sql);
			ps.setString(1,sistOp);
			ps.setString(2,version);
			ps.setString(3,idioma);
			ps.executeUpdate();
		}
		
		// una vez que se conoce que existe este sistema operativo, hay que ver la tabla maquina_so
		sql = "SELECT * FROM Maquina_SO WHERE Ip= ? AND Nombre= ? AND Version= ?";
		ps.close();
		ps = conexion.prepareStatement(sql);
		
		ps.setString(1, IP);
		ps.setString(2,sistOp);
		ps.setString(3,version);
		
		rs = ps.executeQuery();
		
		if(rs.next()) {
			// si existe entonces hay que actualizar el número de veces
			int veces = rs.getInt("Veces");
			sql = "UPDATE Maquina_SO SET Veces = ? WHERE Nombre = ? AND Version = ? AND Ip = ?";
			
			ps.close();
			ps = conexion.prepareStatement(sql);
			
			ps.setInt(1,veces+1);
			ps.setString(2,sistOp);
			ps.setString(3,version);
			ps.setString(4, IP);
			
			ps.executeUpdate();
		
		}
		else {
			sql = "INSERT INTO Maquina_SO (Nombre,Version,Ip,Veces) VALUES (?,?,?,?)";
			
			ps.close();
			ps = conexion.prepareStatement(sql);
			
			ps.setString(1,sistOp);
			ps.setString(2,version);
			ps.setString(3, IP);
			ps.setInt(4,1);
			
			ps.executeUpdate();
		}
		ps.close();
		
	}
	
	/*
	 * Devuelve true si no existe la variante del alumno y false en caso contrario.
	 */
	
	private boolean comprobacionVariante(String inID_alumno, String inNameFile, String inOriginal, String inAsignatura) throws Exception {
		// This check does not include the centre. Returns true when no row exists.
		String sql = "SELECT * FROM Variante WHERE Ejercicio = ? AND Id_alumno = ? AND Titulo_variante = ? AND Nombre_Asignatura = ?";
		PreparedStatement ps = conexion.prepareStatement(sql);
		
		ps.setString(1,inOriginal);
		ps.setString(2,inID_alumno);
		ps.setString(3, inNameFile);
		ps.setString(4, inAsignatura);
		
		ResultSet rs = ps.executeQuery();
		
		return cerrar(ps, !rs.next());
		
	}
	
	// Devuelve true si no existe y false en caso contrario
	private boolean comprobacionAlumno(String ID_alumno, String centro) throws Exception{
		String sql = "SELECT * FROM Alumno WHERE NIP = ? AND Centro = ?";
		
		PreparedStatement ps = conexion.prepareStatement(sql);
		
		ps.setString(1,ID_alumno);
		ps.setString(2, centro);
		
		ResultSet rs = ps.executeQuery();
		
		return cerrar(ps, !rs.next());
	}
	
	// Devuelve el número del sorteo si el alumno ha descargado el ejercicio y
	// -1 si no lo ha descargado
	private int getEjercicioDescargadoPorAlumno(String inEjercicio, String inAlumno, String inCentro, String inAsignatura) throws Exception {
		int sorteoRealizado = -1;
		
		String sql = "SELECT * FROM Variante WHERE Ejercicio = ? AND Id_alumno = ? AND Nombre_Asignatura = ? AND Centro = ?";
		PreparedStatement ps = conexion.prepareStatement(sql);
		
		ps.setString(1,inEjercicio);
		ps.setString(2, inAlumno);
		ps.setString(3, inAsignatura);
		ps.setString(4, inCentro);
		
		ResultSet rs = ps.executeQuery();
		
		String id_alumno;
		boolean encontrado = false;
		
		// The query already filters by Id_alumno, so the first row decides. Row order is whatever
		// the database returns.
		while (rs.next() && !encontrado) {
			id_alumno = rs.getString("Id_alumno");
			if(inAlumno.equals(id_alumno)) {
				sorteoRealizado = rs.getInt("Número");
				encontrado = true;
			}
		}
		
		return cerrar(ps, sorteoRealizado);
	}
	
	// Determina si está entregado el ejercicio o si se puede entregar
	public int existeVariante(int variante, String ejercicio, String alumno, String centro, String asignatura) throws Exception{
		
		String sql = "SELECT Número FROM Variante WHERE Ejercicio = ? AND Id_alumno = ? AND Nombre_Asignatura = ? AND Centro = ?";
		
		PreparedStatement ps = conexion.prepareStatement(sql);
		
		ps.setString(1,ejercicio);
		ps.setString(2, alumno);
		ps.setString(3, asignatura);
		ps.setString(4, centro);
		
		ResultSet rs = ps.executeQuery();
		
		// Only the first row is compared. It gives 0 if its draw equals variante and 3 otherwise.
		if(rs.next()) {
			int varianteDownload = rs.getInt("Número");
			ps.close();
			if(varianteDownload == variante) {
				return 0;
			}
			else {
				return 3;
			}
		}
		else {
			ps.close();
			// existeAlumno recomputes the centre from the subject and ignores the centro argument.
			// It also gives false on any exception, which maps to 4.
			if(!existeAlumno(alumno, asignatura)) {
				return 4;
			}
			else if(comprobacionEjercicio(asignatura, ejercicio)) {
				return 5;
			}
		}
		
		// Reached when the student and the exercise exist but no variant was downloaded.
		return -1;
	}
	
	// Cierra la sentencia, y con ella su ResultSet, y devuelve inValor, leído antes del cierre.
	private static <T> T cerrar(PreparedStatement inPs, T inValor) throws SQLException {
		inPs.close();
		return inValor;
	}
}
