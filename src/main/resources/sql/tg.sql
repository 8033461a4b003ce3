-- Database tg, as ralvofen.database.CDBConnector uses it: only the tables and columns its statements
-- name, keyed by the columns it looks rows up by. Names are unquoted, as in the code, so PostgreSQL
-- folds both alike (Número -> número, Año -> año). Load into a UTF8 database.
CREATE TABLE Maquina (Ip varchar PRIMARY KEY, Idioma varchar, Veces integer);
CREATE TABLE Usuario (Ip varchar, Nombre varchar, Veces integer, PRIMARY KEY (Ip, Nombre));
CREATE TABLE Fecha (Año integer, Mes integer, Semana integer, Veces integer, PRIMARY KEY (Año, Mes, Semana));
CREATE TABLE Maquina_Fecha (Ip varchar, Año integer, Mes integer, Semana integer, PRIMARY KEY (Ip, Año, Mes, Semana));
CREATE TABLE SO (Nombre varchar, Version varchar, Veces integer, PRIMARY KEY (Nombre, Version));
CREATE TABLE Maquina_SO (Ip varchar, Nombre varchar, Version varchar, PRIMARY KEY (Ip, Nombre, Version));
CREATE TABLE Profesor (Login varchar PRIMARY KEY, Centro varchar);
CREATE TABLE Asignatura (Nombre varchar PRIMARY KEY, Login_Prof varchar);
CREATE TABLE Ejercicio (Titulo varchar, Comentario varchar, Tematica varchar, Conceptos varchar, Tipo varchar,
	Dificultad varchar, Path varchar, nombre_Asignatura varchar, Login_Prof varchar,
	PRIMARY KEY (Titulo, nombre_Asignatura, Login_Prof));
CREATE TABLE Alumno_FTP (NIP varchar, Centro varchar, Nombre varchar, Apellido varchar, PRIMARY KEY (NIP, Centro));
CREATE TABLE Variante (Número integer, File_ejercicio varchar, nombre_asignatura varchar, login_prof varchar,
	Hora_download varchar, Fecha_download varchar, Hora_upload varchar, Fecha_upload varchar,
	Id_alumno varchar, Path varchar, Centro varchar,
	PRIMARY KEY (File_ejercicio, nombre_asignatura, login_prof, Id_alumno));
