package ralvofen.database;

public interface CDBError {
    static public final int OK = 0;

    /** Error ansiado para cuando ya existe en la BD */
    static public final int EXISTE = 1;

    /** Error ansiado para cuando ya no existe en la BD */
    static public final int NO_EXISTE = 2;

    /** Error ansiado por cuando se intenta evaluar una TG con el mismo documento */
    static public final int PLAGIO = 3;

    /** Error ansiado para cuando un alumno se conecta sin estar registrado */
    static public final int NO_ALUMNO = 4;

    /** Esta asignatura está intentando subir una TG que no esta registrada (extraño) */
    static public final int NO_EJERCICIO = 5;

    /** El alumno intenta una segunda descarga */
    static public final int SEGUNDA_DESCARGA = 6;

    /** No existe la licencia TG */
    static public final int NO_TG = 7;


    /** Errores de la base de datos. Errores negativos. */
    static public final int
        SQL                 = -1,
        NO_ASIGNATURA       = -2,
        NO_PROFESOR         = -3,
        REP_EJERCICIO       = -4;
}
