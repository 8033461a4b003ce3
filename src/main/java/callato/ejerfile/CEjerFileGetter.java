package callato.ejerfile;

import java.awt.Component;

import ralvofen.file.CFile;

/**
 * Interfaz que deberán implementar los objetos que sepan leer desde un archivo (tanto de: el examen, como de los estudiantes que los han resuelto) todos los datos.
 *
 */
public interface CEjerFileGetter {
	
	/**
	 * Qué tipo de archivo va a ser leído.
	 * @return
	 */
	public String getEjerFileTipo();
		
	
	/**
	 * Todas las posible extensiones que puede tener el archivo.
	 * @return
	 */
	public String[] getEjerFileExtensions();
	
	/** 
	 * Si se necesita comprobar el password antes de devolver el correspondiente examen.
	 * Nótese que cuando se obtienen documentos de alumnos puede ser una mala idea obligar a que introduzcan la contraseña del examen.  
	 * @return
	 */
	public boolean getEjerFilePasswordNeeded();
	
	
	/**
	 * Si el usuario podrá seleccionar varios archivos de golpe en el diálogo de apertura.
	 * @return
	 */
	public boolean getEjerFileIsDialogMultiOpen();
	
	/**
	 * Si el archivo contiene también los datos (y soluciones) del examen, o simplemente los datos de los alumnos que han realizado el examen.
	 * @return
	 */
	public boolean getEjerFileContainsSolutions();
	
	
	/**
	 * Obtiene los exámenes contenidos en el archivo.
	 * La forma de obtenerlo depende del tipo del parser creado. 
	 * @param inFile
	 * @param inParent
	 * @param inShowWarnings
	 * @return lista de exámenes leídos, o NULL si el archivo no pudo ser leído.
	 */
	public CEjerFile[] getEjerFile(CFile inFile, Component inParent, boolean inShowWarnings);
	
}
