package fensavio.model;

import fensavio.prefs.CPrefSust;
import fensavio.prefs.CPrefSustList;

import ralvofen.user.CUser;

/*******************************************************************************
 * CTgAppData: informacion para la aplicacion
 ******************************************************************************/

public class CTgAppData implements CPrefSust.CPrefSustGetter {
	/**
	 * Holds the same CUser object for the whole life of this instance; getUser hands it out
	 * directly, so callers change this state in place.
	 */
	private CUser dataUser = new CUser();				//informacion de usuario de uso general
	private CPrefSustList dataSustUser = new CPrefSustList(); //informacion de usuario de uso general de las propiedades del programa
	public boolean dataPropsLocked = false; 			//estan las props bloqueadas
	public boolean dataShowNewDocConfig = false;		//si es verdadero mostrar la ventana para configurar el documento en vez de pedir los parametros de los steps
	public boolean dataShowNewVersion = true;			//si es true se notificara de una nueva version del TermoGraf al abrir el programa

	/*************************************************************************
	 * getUser: obtener informacion de usuario de uso general
	 *************************************************************************/

	public CUser getUser() {
		return dataUser;
	}

	/*************************************************************************
	 * getSustUser: obtener lista de informacion de usuario de uso general de propiedades del programa
	 *************************************************************************/

	public CPrefSustList getSustUser() {
		return dataSustUser;
	}

	/*************************************************************************
	 * getSustUser: obtener informacion de usuario de uso general de propiedades del programa
	 *************************************************************************/

	@Override
	public CPrefSust getSustUser(int inID) {
		// Implements CPrefSust.CPrefSustGetter by looking the ID up in dataSustUser, the same list
		// getSustUser() returns.
		return dataSustUser.getCPrefSustByID(inID);
	}
}
