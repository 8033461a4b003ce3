-- Database tgraf, as ralvofen.database.CDBConnector2 (through CDBConnection) uses it: only the tables
-- and columns its statements name, keyed by the columns it looks rows up by. Names are unquoted, as in
-- the code, so PostgreSQL folds both alike (Número -> número, Año -> año). Load into a UTF8 database.
-- Variante.Número is text: the inserts bind it as a string, the download update as an int.
CREATE TABLE Maquina (Ip varchar PRIMARY KEY, Veces integer);
CREATE TABLE Usuario (Ip varchar, Nombre varchar, Veces integer, PRIMARY KEY (Ip, Nombre));
CREATE TABLE Fecha (Año integer, Mes integer, Semana integer, PRIMARY KEY (Año, Mes, Semana));
CREATE TABLE Maquina_Fecha (Ip varchar, Año integer, Mes integer, Semana integer, Veces integer,
	PRIMARY KEY (Ip, Año, Mes, Semana));
CREATE TABLE SO (Nombre varchar, Version varchar, Idioma varchar, PRIMARY KEY (Nombre, Version));
CREATE TABLE Maquina_SO (Nombre varchar, Version varchar, Ip varchar, Veces integer, PRIMARY KEY (Ip, Nombre, Version));
CREATE TABLE Licencia_Maquina (Número integer, Ip varchar, Veces integer, PRIMARY KEY (Ip, Número));
CREATE TABLE Departamento (Login varchar PRIMARY KEY, Centro varchar);
CREATE TABLE Profesor (Login varchar PRIMARY KEY, Login_Dpto varchar);
CREATE TABLE Asignatura (Login varchar PRIMARY KEY, Profesor varchar);
CREATE TABLE Ejercicio (Titulo varchar, Comentario varchar, Tematica varchar, Conceptos varchar, Tipo varchar,
	Dificultad varchar, Path varchar, Asignatura varchar, Profesor varchar, PRIMARY KEY (Titulo, Asignatura));
CREATE TABLE Alumno (NIP varchar, Centro varchar, Nombre varchar, Apellidos varchar, PRIMARY KEY (NIP, Centro));
CREATE TABLE Variante (Número varchar, Ejercicio varchar, Nombre_Asignatura varchar, Titulo_variante varchar,
	Hora_download varchar, Fecha_download varchar, Hora_upload varchar, Fecha_upload varchar,
	Id_alumno varchar, Path varchar, Centro varchar, Nota double precision,
	PRIMARY KEY (Titulo_variante, Ejercicio, Id_alumno, Centro, Nombre_Asignatura));
