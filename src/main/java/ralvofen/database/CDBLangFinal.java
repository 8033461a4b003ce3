/*
 * Gathers in one place the settings and names that database code in this package needs. These are
 * the PostgreSQL JDBC driver class, connection URLs and credentials for a server and a localhost
 * database, an error message key, and the table and column names. It holds no logic and no state
 * beyond these constants. Column names such as Ip, Veces, Login, Nombre and Número recur across
 * tables, so a column constant is meaningful only together with its table constant. Some names
 * contain non-ASCII letters (Año, Número), so source and database encodings must agree. In
 * PostgreSQL, mixed-case names like Licencia_Maquina match only if the SQL using them quotes them
 * the same way the tables were created.
 */
package ralvofen.database;

/**
 * Declares no methods and writes no public modifier, yet every field is still public static final
 * by the language rules for interface members. The interface itself has package access, so only
 * types in ralvofen.database can name these constants. A class in the package gets them
 * unqualified by implementing the interface; any other class must prefix each name with
 * CDBLangFinal.
 */
interface CDBLangFinal {

    /** Con que driverManager se tiene que conectar. */
    static final String ORG_POSTGRESQL_DRIVER   = "org.postgresql.Driver";

    /** Direccion para conectarse a la BD en el servidor. */
    static final String CONECT_URL_SERVERTG     = "jdbc:postgresql://dbserver.example:5432/tg";

    /** Direccion para conectarse a la BD en el servidor. */
    static final String CONECT_URL_SERVERTGRAF  = "jdbc:postgresql://dbserver.example:5432/tgraf";

    /** Direccion para conectarse a la BD en local. */
    static final String CONECT_URL_LOCALHOST    = "jdbc:postgresql://localhost:5432/tgraf";

    /** Usuario para conectarse a la BD. */
    static final String CONECT_USER             = "postgres";

    /** Clave para conectarse a la BD del servidor.  */
    static final String CONECT_PASS_SERVER      = "SERVER_PASSWORD_PLACEHOLDER";

    /** Clave para conectarse a la BD en localhost.  */
    static final String CONECT_PASS_LOCALHOST   = "LOCAL_PASSWORD_PLACEHOLDER";

    /** Error inesperado. */
    static final String STR_error_unexpected   = "error.unexpected";



    /** TABLA MAQUINA
        *  Los valores no deben cambiarse, son los nombres de las tablas de la BD
        */
    static final String
        TABLA_MAQUINA           = "Maquina",
        TABLA_MAQUINA_COL_IP    = "Ip",
        TABLA_MAQUINA_COL_IDIOMA= "Idioma",
        TABLA_MAQUINA_COL_VECES = "Veces";

        // TABLA USUARIO
    static final String
        TABLA_USUARIO           = "Usuario",
        TABLA_USUARIO_COL_IP    = "Ip",
        TABLA_USUARIO_COL_NOMBRE= "Nombre",
        TABLA_USUARIO_COL_VECES = "Veces";

        // TABLA FECHA
    static final String
        TABLA_FECHA             = "Fecha",
        TABLA_FECHA_COL_YEAR    = "Año",
        TABLA_FECHA_COL_SEMANA  = "Semana",
        TABLA_FECHA_COL_MES     = "Mes",
        TABLA_FECHA_COL_VECES   = "Veces";

        // TABLA SO (Sistema Operativo)
    static final String
        TABLA_SO                = "SO",
        TABLA_SO_COL_NOMBRE     = "Nombre",
        TABLA_SO_COL_VERSION    = "Version",
        TABLA_SO_COL_VECES      = "Veces",
        TABLA_SO_COL_IDIOMA     = "Idioma";


    /** TABLA LICENCIA
        */
    static final String
        TABLA_LICENCIA                 = "Licencia",
        TABLA_LICENCIA_COL_NUMERO      = "Número",
        TABLA_LICENCIA_COL_TIPO        = "Version",
        TABLA_LICENCIA_COL_FECHA_ADQUIS= "Fecha_adquis",
        TABLA_LICENCIA_COL_FECHA_FIN   = "Fecha_fin",
        TABLA_LICENCIA_COL_PAGADA      = "Pagada",
        TABLA_LICENCIA_COL_CLIENTE     = "Cliente",
        TABLA_LICENCIA_COL_VERSION_TG  = "Version_tg",
        TABLA_LICENCIA_COL_CLAVE       = "Clave";

        // TABLA LICENCIA_MAQUINA (Tabla de licencias por maquina)
    static final String
        TABLA_LICENCIA_MAQUINA          = "Licencia_Maquina",
        TABLA_LICENCIA_MAQUINA_COL_NUMERO = "Número",
        TABLA_LICENCIA_MAQUINA_COL_IP   = "Ip",
        TABLA_LICENCIA_MAQUINA_COL_VECES= "Veces";

        // TABLA MAQUINA_FECHA
    static final String
        TABLA_MAQUINA_FECHA        = "Maquina_Fecha",
        TABLA_MAQUINA_FECHA_COL_IP = "Ip",
        TABLA_MAQUINA_FECHA_COL_SEMANA = "Semana",
        TABLA_MAQUINA_FECHA_COL_ANYO  = "Año",
        TABLA_MAQUINA_FECHA_COL_MES = "Mes",
        TABLA_MAQUINA_FECHA_COL_VECES = "Veces";

        // TABLA MAQUINA_SO
    static final String
        TABLA_MAQUINA_SO        = "Maquina_SO",
        TABLA_MAQUINA_SO_COL_IP = "Ip",
        TABLA_MAQUINA_SO_COL_NOMBRE = "Nombre",
        TABLA_MAQUINA_SO_COL_VERSION = "Version",
        TABLA_MAQUINA_SO_COL_VECES  = "Veces";




    /** TABLA CENTRO
     *  Los valores no deben cambiarse, son los valores de las tablas de la BD
     */
    static final String
        TABLA_CENTRO                    = "Centro",
        TABLA_CENTRO_COL_ID             = "Id",
        TABLA_CENTRO_COL_NOMBRE         = "Nombre",
        TABLA_CENTRO_COL_TIPO           = "Tipo",
        TABLA_CENTRO_COL_PAIS           = "Pais";

    /**
     * Centro columns with no table-name constant of their own in this group. Id, Nombre, Tipo and
     * Pais carry the same strings as the matching TABLA_CENTRO_COL_ constants, so either prefix
     * yields identical SQL text for those four. The two sets are still separate constants, so
     * renaming a column means editing both. This group adds Path and Region, which the
     * TABLA_CENTRO group does not list.
     */
    static final String
        TABLA_CENTRO_ID_COL_ID          = "Id",
        TABLA_CENTRO_ID_COL_NOMBRE      = "Nombre",
        TABLA_CENTRO_ID_COL_PATH        = "Path",
        TABLA_CENTRO_ID_COL_TIPO        = "Tipo",
        TABLA_CENTRO_ID_COL_PAIS        = "Pais",
        TABLA_CENTRO_ID_COL_REGION      = "Region";


        // TABLA CLIENTE
    static final String
        TABLA_CLIENTE                   = "Cliente",
        TABLA_CLIENTE_COL_CIF           = "Cif",
        TABLA_CLIENTE_COL_NOMBRE        = "Nombre",
        TABLA_CLIENTE_COL_APELLIDO      = "Apellido",
        TABLA_CLIENTE_COL_LOGIN         = "Login",
        TABLA_CLIENTE_COL_PASS          = "Pass",
        TABLA_CLIENTE_COL_MAIL          = "Mail",
        TABLA_CLIENTE_COL_CALLE         = "Calle",
        TABLA_CLIENTE_COL_CP            = "CP",
        TABLA_CLIENTE_COL_CIUDAD        = "Ciudad",
        TABLA_CLIENTE_COL_PAIS          = "Pais",
        TABLA_CLIENTE_COL_TIPO          = "Tipo",
        TABLA_CLIENTE_COL_CENTRO        = "Centro",
        TABLA_CLIENTE_COL_LOCALIDAD     = "Localidad",
        TABLA_CLIENTE_COL_PROVINCIA     = "Provincia",
        TABLA_CLIENTE_COL_ESTADO        = "Estado",
        TABLA_CLIENTE_COL_TELEFONO      = "Telefono";


        // TABLA CLIENTE_LICENCIA (Un cliente puede tener varias licencias contratadas)
    static final String
        TABLA_CLIENTE_LICENCIA          =  "Cliente_Licencia",
        TABLA_CLIENTE_LICENCIA_COL_LOGIN= "Login",
        TABLA_CLIENTE_LICENCIA_COL_NUMERO="Número";


        // TABLA DEPARTAMENTO (Area de Matemática Aplicada, Matemática Aplicada, ...)
    static final String
        TABLA_DEPARTAMENTO                  = "Departamento",
        TABLA_DEPARTAMENTO_COL_LOGIN        = "Login",
        TABLA_DEPARTAMENTO_COL_NOMBRE       = "Nombre",
        TABLA_DEPARTAMENTO_COL_AREA         = "Area",
        TABLA_DEPARTAMENTO_COL_CARRERA      = "Carrera",
        TABLA_DEPARTAMENTO_COL_PATH         = "Path",
        TABLA_DEPARTAMENTO_COL_CENTRO       = "Centro",
        TABLA_DEPARTAMENTO_COL_MAIL         = "Mail";


        // TABLA PROFESOR
    static final String
        TABLA_PROFESOR                  = "Profesor",
        TABLA_PROFESOR_COL_LOGIN        = "Login",
        TABLA_PROFESOR_COL_NOMBRE       = "Nombre",
        TABLA_PROFESOR_COL_APELLIDO     = "Apellido",
        TABLA_PROFESOR_COL_APELLIDO1    = "Apellido1",
        TABLA_PROFESOR_COL_APELLIDO2    = "Apellido2",
        TABLA_PROFESOR_COL_LOGIN_DPTO   = "Login_Dpto",
        TABLA_PROFESOR_COL_CENTRO       = "Centro",
        TABLA_PROFESOR_COL_MAIL         = "Mail";


        // TABLA ASIGNATURA
    static final String
        TABLA_ASIGNATURA                   = "Asignatura",
        TABLA_ASIGNATURA_COL_LOGIN         = "Login",
        TABLA_ASIGNATURA_COL_PROFESOR      = "Profesor",
        TABLA_ASIGNATURA_COL_NOMBRE        = "Nombre",
        TABLA_ASIGNATURA_COL_CURSO         = "Curso",
        TABLA_ASIGNATURA_COL_PASSWORD      = "Password",
        TABLA_ASIGNATURA_COL_PATH          = "Path",
        TABLA_ASIGNATURA_COL_LICENCIAS_HECHAS = "Licencias_hechas",
        TABLA_ASIGNATURA_COL_LICENCIAS_MAXIMAS= "Licencias_maximas",
        TABLA_ASIGNATURA_COL_LOGIN_PROF    = "Login_Prof";

        // Asignatura Ejercicio
    static final String
        TABLA_EJERCICIO                 = "Ejercicio",
        TABLA_EJERCICIO_COL_TITULO      = "Titulo",
        TABLA_EJERCICIO_COL_COMENTARIO  = "Comentario",
        TABLA_EJERCICIO_COL_PATH        = "Path",
        TABLA_EJERCICIO_COL_TEMATICA    = "Tematica",
        TABLA_EJERCICIO_COL_CONCEPTOS   = "Conceptos",
        TABLA_EJERCICIO_COL_TIPO        = "Tipo",
        TABLA_EJERCICIO_COL_DIFICULTAD  = "Dificultad",
        TABLA_EJERCICIO_COL_NOMBRE_ASIGNATURA = "nombre_Asignatura",
        TABLA_EJERCICIO_COL_LOGIN_PROF  = "Login_Prof",
        TABLA_EJERCICIO_COL_ASIGNATURA  = "Asignatura",
        TABLA_EJERCICIO_COL_NOTAMAX     = "Nota_max",
        TABLA_EJERCICIO_COL_PROFESOR    = "Profesor";

        // TABLA VARIANTE. Sus campos ID son como los campos centro, nombre_asignatura, profesor, tematica
        // de Ejercicio y Asignatura.
    static final String
        TABLA_VARIANTE                  = "Variante",
        TABLA_VARIANTE_COL_NUMERO       = "Número",
        TABLA_VARIANTE_COL_ID_EJERCICIO = "File_ejercicio",
        TABLA_VARIANTE_COL_HORA_DOWNLOAD= "Hora_download",
        TABLA_VARIANTE_COL_FECHA_DOWNLOAD="Fecha_download",
        TABLA_VARIANTE_COL_HORA_UPLOAD  = "Hora_upload",
        TABLA_VARIANTE_COL_FECHA_UPLOAD = "Fecha_upload",
        TABLA_VARIANTE_COL_NOTA         = "Nota",
        TABLA_VARIANTE_COL_ID_ALUMNO    = "Id_alumno",
        TALBA_VARIANTE_COL_CENTRO       = "Centro",
        TABLA_VARIANTE_COL_PATH         = "Path",
        TABLA_VARIANTE_COL_NOMBRE_ASIGNATURA = "nombre_asignatura",
        TABLA_VARIANTE_COL_LOGIN_PROFESOR = "login_prof",
        TABLA_VARIANTE_COL_EJERCICIO    = "Ejercicio",
        TABLA_VARIANTE_COL_ASIGNATURA   = "Nombre_Asignatura",
        TABLA_VARIANTE_COL_CENTRO       = "Centro",
        TABLA_VARIANTE_COL_TITULO_VARIANTE = "Titulo_variante";


        // TABLA ALUMNO_FTP (Los alumnos que se conectan al FTP)
    static final String
        TABLA_ALUMNO_FTP             = "Alumno_FTP",
        TABLA_ALUMNO_FTP_COL_NIP     = "NIP",
        TABLA_ALUMNO_FTP_COL_CENTRO  = "Centro",
        TABLA_ALUMNO_FTP_COL_NOMBRE  = "Nombre",
        TABLA_ALUMNO_FTP_COL_APELLIDO = "Apellido";


        // TABLA CUENTA (Las cuentas creadas para el FTP)
    static final String
        TABLA_CUENTA                    = "Cuenta",
        TABLA_CUENTA_COL_LOGIN          = "Login",
        TABLA_CUENTA_COL_PASS           = "Pass",
        TABLA_CUENTA_COL_CLIENTE        = "Cliente",
        TABLA_CUENTA_COL_TIPO           = "Tipo",
        TABLA_CUENTA_COL_FTP            = "Ftp";

        // TABLA ALUMNO (Los que se han presentado a los examenes)
    static final String
        TABLA_ALUMNO                    = "Alumno",
        TABLA_ALUMNO_COL_NIP            = "NIP",
        TABLA_ALUMNO_COL_CENTRO         = "Centro",
        TABLA_ALUMNO_COL_NOMBRE         = "Nombre",
        TABLA_ALUMNO_COL_APELLIDOS      = "Apellidos";
}
