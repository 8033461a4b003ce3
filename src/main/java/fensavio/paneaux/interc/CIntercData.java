package fensavio.paneaux.interc;

import java.util.ArrayList;

import javax.swing.ImageIcon;

import dalralia.CProcCic;
import dalralia.CSustLang;

import fensavio.graf.sprites.CSpriteCiclo;

import tgui.util.CDebugUtil;

import ralvofen.image.CImageFiles;

//======================================================================================================
//======================================================================================================
/**Definición y descripción de intercambiadores.
 *	<p>
 *	La clase maneja los datos de un intercambiador:
 *	<ul>
 *	<li>Los procesos asociados al intercambiador (hasta un máximo de tres).
 *	Se trata de procesos que ya están definidos en el ciclo.</li>
 *	<li>El ciclo al que pertenece el intercambiador.</li>
 *	<li>El tipo de intercambiador.</li>
 *	<li>Número de procesos del intercambiador.</li>
 *	<li>Nombres de masa de cada proceso.</li>
 *	<li>Nombres de cada uno de los estados de los procesos.</li>
 *	</ul>
 *	</p>
 */

public class CIntercData{
//======================================================================================================

	//--------------------------------------------------------------
	//	CONSTANTES Y VARIABLES ESTÁTICAS
	//--------------------------------------------------------------

	/**Intercambiador de calor con fluido cerrado o intercambiador
	 * unificado (de dos a dos fluidos).
	 */

	public static final int INTERC_CERRADO_GAS=0;

	/**Intercambiador de calor cerrado (de dos a dos fluidos). */

	public static final int INTERC_CERRADO_2_2=1;

	/**Intercambiador de calor cerrado (de tres a dos fluidos). */

	public static final int INTERC_CERRADO_3_2=2;

	/**Intercambiador de calor abierto (de dos a un fluido). */

	public static final int INTERC_ABIERTO_2_1=3;

	/**Intercambiador de calor abierto (de tres a un fluido). */

	public static final int INTERC_ABIERTO_3_1=4;

	/**Máximo número de procesos que pueden componer un intercambiador.
	 *
	 * @see CIntercData#CIntercData(int, CSpriteCiclo)
	 */

	public static int	NUMMAXPROC=3;

	/**Nombres de masa por defecto que se manejan para cada tubo
	 * o proceso de un intercambiador de calor cerrado de gas.
	 * <p>
	 * Dicho intercambiador tiene dos tubos con la misma masa.
	 * </p>
	 */

	private static String[]	namesMasa_cerrado_gas=null;

	/**Nombres de masa por defecto que se manejan para cada tubo
	 * o proceso de un intercambiador de calor cerrado (de dos a
	 * dos fluidos).
	 */

	private static String[]	namesMasa_cerrado_2_2;

	/**Nombres de masa por defecto que se manejan para cada tubo o proceso
	 * de un intercambiador de calor cerrado (de tres a dos fluidos).
	 */

	private static String[]	namesMasa_cerrado_3_2;

	/**Nombres por defecto de masa en los tubos de un intercambiador
	 * abierto de dos a un fluido, en la sustancia.
	 */

	private static String[]	namesMasa_abierto_2_1;

	/**Nombres por defecto de masa en los tubos de un intercambiador
	 * abierto de tres a un fluido, en la sustancia.
	 */

	private static String[]	namesMasa_abierto_3_1;

	//--------------------------------------------------------------

	/**Nombres de estado por defecto que se manejan para cada tubo
	 * o proceso de un intercambiador de calor cerrado de gas.
	 */

	private static String[]	namesEst_cerrado_gas=null;

	/**Nombres de estado por defecto para cada proceso de los dos
	 * que comprenden un intercambiador de calor cerrado de dos a
	 * dos fluidos.
	 */

	private static String[]	namesEst_cerrado_2_2;

	/**Nombres de estado por defecto que se maneja en cada uno de
	 * los tubos del intercambiador cerrado de tres a dos fluidos.
	 */

	private static String[]	namesEst_cerrado_3_2;

	/**Nombres de estado por defecto que se maneja en cada uno de
	 * los tubos de un intercambiador abierto (de dos a un fluido).
	 */

	private static String[]	namesEst_abierto_2_1;

	/**Nombres de estado por defecto que se maneja en cada uno de
	 * los tubos de un intercambiador abierto (de tres a un fluido).
	 */

	private static String[]	namesEst_abierto_3_1;

	//--------------------------------------------------------------

	/**Asegura que se inicialicen los arrays de nombres de masa y de
	 * estados por defecto para cada tipo de intercambiador.
	 *
	 * @see	#setLanguage()
	 */

	static{

		// The field is always null at this point, since only setLanguage assigns it, so the
		// default name arrays are built when the class loads. setLanguage can be called again
		// later. It creates new arrays, and existing instances keep the arrays they took in
		// setTipo until setTipo runs again.
		if(namesMasa_cerrado_gas==null){
			//---------------------------
			setLanguage();
			//---------------------------
		}

	}

	//======================================================
	//	Atributos
	//--------------------

	/**Ciclo al que pertenece el intercambiador.
	 *
	 * @see CIntercData#CIntercData(int,CSpriteCiclo)
	 */

	private CSpriteCiclo	dataCiclo;

	/**Tipo de intercambiador.
	 *
	 * @see CIntercData#setTipo(int)
	 */

	private int	dataTipo;

	/**Número de procesos que componen el intercambiador.
	 *
	 * @see CIntercData#setTipo(int)
	 */

	private int	dataNumProc;

	//--------------------

	/**Procesos asociados al intercambiador.
	 *
	 * @see CIntercData#getProc(int)
	 * @see	CIntercData#setProc(int, CProcCic)
	 */

	private CProcCic[]	dataProc=new CProcCic[NUMMAXPROC];

	//--------------------

	/**Nombres asociados a cada proceso según el tipo de
	 * intercambiador.
	 * <p>
	 * Forman array siempre de tres elementos (aunque no todos
	 * suelan ser empleados).
	 * </p>
	 *
	 * @see CIntercData#getNameMasa(int)
	 * @see	CIntercData#setNameMasa(int, String)
	 */

	private String[]	dataNameMasa=new String[NUMMAXPROC];

	//--------------------

	/**Nombre por defecto de los estados que se maneja en un
	 * intercambiador según su tipo.
	 * <p>
	 * Deben ser dos veces el máximo número de procesos de
	 * un intercambiador (de entrada y de salida de cada proceso).
	 * </P>
	 *
	 * @see	CIntercData#getDefaultNamesEst()
	 */

	private String	dataDefaultNamesEst[];

	/**Nombre de masa por defecto que se maneja en cada uno de los
	 * tubos del intercambiador según su tipo.
	 * <p>
	 * Tiene un número de entradas igual al máximo número de procesos.
	 * </p>
	 *
	 * @see	CIntercData#getDefaultNamesMasa()
	 */

	private String	dataDefaultNamesMasa[];

	//======================================================================================================
	//	Constructor
	//======================================================================================================

	/**Asocia un ciclo al intercambiador, define inicialmente su tipo (y con él
	 * el resto de los atributos) y asigna a todos los procesos el primer
	 * proceso del ciclo.
	 *
	 * @param inTipo			Tipo de intercambiador.
	 * @param inCiclo			Ciclo al que está asociado el interc.
	 *
	 * @see	CIntercData#setTipo(int)
	 */

	public CIntercData(final int inTipo,final CSpriteCiclo inCiclo){

		//---------------------------
		// Define inicialmente el ciclo y el proceso segun este.
		//---------------------------
		dataCiclo=inCiclo;
		// The cycle must be non-null and have at least one process, or construction fails here.
		// dataNameMasa is not filled by the constructor; its entries stay null until setNameMasa
		// is called.
		dataProc[0]=(CProcCic)dataCiclo.getProps().getProcesosCiclo().get(0);
		// All NUMMAXPROC slots start with the same first process, so getProc returns a non-null
		// process for every index, including indices at or beyond dataNumProc.
		for(int i=1;i<NUMMAXPROC;i++){
			dataProc[i]=dataProc[0];
		}
		//---------------------------
		// Dato desde objeto inicializado.
		//---------------------------
		setTipo(inTipo);

	}

	//======================================================================================================
	//	Métodos públicos de acceso
	//======================================================================================================

	/**Obtiene el ciclo asociado al intercambiador.
	 *
	 * @return		Ciclo asociado al intercambiador.
	 * @see	CSpriteCiclo
	 */

	public CSpriteCiclo getCiclo(){

		return(dataCiclo);

	}

	//======================================================================================================

	/**Obtiene el número de procesos o tubos del intercambiador.
	 *
	 * @return		Número de procesos del intercambiador.
	 * @see	#getIntercNum(int,boolean,boolean,boolean)
	 */

	public int getNumProc(){

		return(dataNumProc);

	}

	//======================================================================================================

	/**Recupera el proceso correspondiente a un tubo del
	 * intercambiador.
	 *
	 * @param inNum		Identificador del proceso o tubo dentro del
	 * 	intercambiador.
	 * @return		Proceso asociado al tubo numero inNum.
	 * @see	CProcCic
	 * @see	#setProc(int, CProcCic)
	 */

	public CProcCic getProc(final int inNum){

		// inNum is not checked. Valid indices run from 0 to NUMMAXPROC-1, and slots at or beyond
		// getNumProc still hold whatever was last assigned.
		return(dataProc[inNum]);

	}

	//======================================================================================================

	/**Asigna un nuevo proceso a la posición del tubo de un intercambiador indicada,
	 * si el proceso que asigna ya está incluido en el ciclo.
	 *
	 * @param inNum		Identificador del proceso o tubo dentro del intercambiador a modificar.
	 * @param inProc		Nuevo proceso que asigna al tubo inNum.
	 * @return		true	si el proceso no está incluido en el ciclo.
	 * @see	CProcCic
	 */

	public boolean setProc(final int inNum,final CProcCic inProc){

		// A true result signals rejection: inProc is not among the cycle's getProcs() and nothing
		// was assigned. False means the slot now holds inProc. Membership is checked against
		// getProcs() here, whereas isErrorProcesosCiclo checks getProps().getProcesosCiclo().
		if(!dataCiclo.getProcs().contains(inProc)){
			//---------------------------
			return(true);
			//---------------------------
		}

		dataProc[inNum]=inProc;

		return(false);

	}

	//======================================================================================================

	/**Obtiene el nombre de la masa de un tubo del intercambiador.
	 *
	 * @param inNum		Número del tubo cuya masa se quiere conocer.
	 * @return		Nombre de la masa del tubo inNum.
	 * @see	#setNameMasa(int, String)
	 */

	public String getNameMasa(final int inNum){

		// There is no bounds check; the index runs from 0 to NUMMAXPROC-1. The result is null for
		// a tube never set with setNameMasa.
		return(dataNameMasa[inNum]);

	}

	//======================================================================================================

	/**Asigna un nombre a la masa de un tubo del intercambiador.
	 *
	 * @param inNum		Número del tubo cuya masa se modifica.
	 * @param inName	Nuevo nombre de la masa de la corriente deseada.
	 *
	 * @see	#getNameMasa(int)
	 */

	public void setNameMasa(final int inNum,final String inName){

		dataNameMasa[inNum]=inName;

	}

	//======================================================================================================

	/**Obtiene el tipo de intercambiador.
	 *
	 * @return		Código del tipo de intercambiador.
	 * @see	#INTERC_CERRADO_GAS
	 * @see	#INTERC_CERRADO_2_2
	 * @see	#INTERC_CERRADO_3_2
	 * @see	#INTERC_ABIERTO_2_1
	 * @see	#INTERC_ABIERTO_3_1
	 */

	public int getTipo(){

		return(dataTipo);

	}

	//======================================================================================================

	/**Define el tipo de intercambiador asignando su código a dataTipo
	 * y definiendo dataNumProc, dataDefaultNamesEst y dataDefaultNamesMasa.
	 * No se asignan procesos.
	 *
	 * @param inTipo		Código del tipo seleccionado.
	 * @see	CIntercData#dataTipo
	 * @see	CIntercData#dataNumProc
	 */

	public void setTipo(final int inTipo){

		// Unknown codes are reported and ignored, leaving every field as it was. If this happens
		// in the constructor, dataTipo stays 0 (INTERC_CERRADO_GAS), while dataNumProc stays 0 and
		// both default-name arrays stay null.
		if((inTipo!=INTERC_CERRADO_GAS)&&(inTipo!=INTERC_CERRADO_2_2)
					&&(inTipo!=INTERC_CERRADO_3_2)
					&&(inTipo!=INTERC_ABIERTO_2_1)&&(inTipo!=INTERC_ABIERTO_3_1)){
			//---------------------------
			CDebugUtil.printMethod(true);
			return;
			//---------------------------
		}
		//---------------------------
		dataTipo=inTipo;
		//---------------------------
		dataNumProc=getIntercNum(inTipo,true,false,false);
		//---------------------------
		dataDefaultNamesEst=getIntercDefaultNamesEst(inTipo);
		// Both arrays are the shared static arrays for the type, not copies. Writing into the
		// result of getDefaultNamesEst or getDefaultNamesMasa changes the defaults of every
		// instance of that type.
		dataDefaultNamesMasa=getIntercDefaultNamesMasa(inTipo);

	}

	//======================================================================================================

	/**Comprueba si los procesos empleados por el intercambiador forman parte del ciclo
	 * que está asociado al CIntercambiador.
	 *
	 * @return		true	si algún proceso del intercambiador no está entre los del ciclo.
	 * @see	CIntercData#setProc(int, CProcCic)
	 */

	public boolean isErrorProcesosCiclo(){

		// Only the first dataNumProc slots are checked, so the unused third slot of a two-tube
		// exchanger is ignored.
		ArrayList<CProcCic>	auxProc=dataCiclo.getProps().getProcesosCiclo();
		//---------------------------
		for(int i=0;i<dataNumProc;i++){
		//---------------------------
			if(!auxProc.contains(dataProc[i])){
				//---------------------------
				return(true);
				//---------------------------
			}
		//---------------------------
		}
		//---------------------------

		return(false);

	}

	// ******************************************************************************************************
	//	MÉTODOS PÚBLICOS DE ACCESO ESTÁTICOS
	// ******************************************************************************************************

	/**Devuelve el número característico para el tipo (inTipo) de
	 * intercambiador.
	 *
	 * @param isNumProc		Indicador de que se recupere el número de procesos.
	 * @param isNumIn		Indicador de que se recupere el número de corrientes de
	 * 	entrada.
	 * @param isNumOut		Indicador de que se recupere el número de corrientes de
	 * 	salida.
	 * @return 		Número cuyo significado depende de los indicadores recibidos.
	 * @see	#getIntercNum(int,boolean,boolean,boolean)
	 */

	public int getIntercNum(final boolean isNumProc,
									final boolean isNumIn,final boolean isNumOut){

		return(getIntercNum(dataTipo,isNumProc,isNumIn,isNumOut));

	}

	// ******************************************************************************************************

	/**Devuelve el número característico para el tipo (inTipo) de intercambiador.
	 *
	 * @param inTipo			Código del tipo de intercambiador (INTERC_xxxx).
	 * @param isNumProc		Indicador de que se recupere el número de procesos.
	 * @param isNumIn		Indicador de que se recupere el número de corrientes de
	 * 	entrada.
	 * @param isNumOut		Indicador de que se recupere el número de corrientes de
	 * 	salida.
	 * @return 		Número cuyo significado depende de los indicadores recibidos.
	 * @see	#getIntercNum(boolean,boolean,boolean)
	 */

	public static int getIntercNum(final int inTipo,
									final boolean isNumProc,
									final boolean isNumIn,final boolean isNumOut){

		// The flags are tested in order: isNumProc wins over isNumIn, which wins over isNumOut. If
		// no flag is set, or the type is unknown, the result is 0. For example, INTERC_ABIERTO_3_1
		// gives 3 processes, 3 inlets and 1 outlet, while INTERC_CERRADO_3_2 gives 3, 3 and 2.
		if(isNumProc){

			switch(inTipo){
			//-----------
			case INTERC_CERRADO_GAS:
			case INTERC_CERRADO_2_2:
			case INTERC_ABIERTO_2_1:
				return(2);
			//-----------
			case INTERC_CERRADO_3_2:
			case INTERC_ABIERTO_3_1:
				return(3);
			//-----------
			}

		}else if(isNumIn){

			switch(inTipo){
			//-----------
			case INTERC_CERRADO_GAS:
			case INTERC_CERRADO_2_2:
			case INTERC_ABIERTO_2_1:
				return(2);
			//-----------
			case INTERC_CERRADO_3_2:
			case INTERC_ABIERTO_3_1:
				return(3);
			//-----------
			}

		}else if(isNumOut){

			switch(inTipo){
			//-----------
			case INTERC_CERRADO_GAS:
			case INTERC_CERRADO_2_2:
			// The three-to-two type has two outlets like the closed types. Only the open types
			// merge into a single outlet.
			case INTERC_CERRADO_3_2:
				return(2);
			//-----------
			case INTERC_ABIERTO_2_1:
			case INTERC_ABIERTO_3_1:
				return(1);
			//-----------
			}

		}

		return(0);

	}

	// ******************************************************************************************************

	/**Devuelve el nombre (string con nombre del máximo nivel de
	 * detalle) del tipo (inTipo) de intercambiador o el string
	 * correspondiente a la imagen de intercambiador de dicho tipo.
	 *
	 * @param isNameLong		Indicador de que se recupere el
	 * 	nombre más largo disponible.
	 * @return		Nombre del intercambiador.
	 * @see	CSustLang
	 * @see	#getIntercName(int, boolean)
	 */

	public String getIntercName(final boolean isNameLong){

		return(getIntercName(dataTipo,isNameLong));

	}

	// ******************************************************************************************************

	/**Devuelve el nombre (string con nombre del máximo nivel de
	 * detalle) del tipo (inTipo) de intercambiador o el string
	 * correspondiente a la imagen de intercambiador de dicho tipo.
	 *
	 * @param inTipo			Código del tipo de intercambiador (INTERC_xxxx)
	 * @param inNameLong		Indicador de que se recupere el
	 * 	nombre más largo disponible.
	 * @return		Nombre del intercambiador.
	 * @see	CSustLang
	 * @see	#getIntercName(boolean)
	 */

	public static String getIntercName(final int inTipo,
								final boolean inNameLong){

		//----------------------------------------------------
		if(inNameLong){
		//----------------------------------------------------
			switch(inTipo){
			//----------------------------------------------------
			case INTERC_CERRADO_GAS:
			//----------------------------------------------------
				return(CSustLang.interc_cerrado_gas);
			//----------------------------------------------------
			case INTERC_CERRADO_2_2:
			//----------------------------------------------------
				return(CSustLang.interc_cerrado_2_2);
			//----------------------------------------------------
			case INTERC_ABIERTO_2_1:
			//----------------------------------------------------
				return(CSustLang.interc_abierto_2_1);
			//----------------------------------------------------
			case INTERC_ABIERTO_3_1:
			//----------------------------------------------------
				return(CSustLang.interc_abierto_3_1);
			//----------------------------------------------------
			case INTERC_CERRADO_3_2:
			//----------------------------------------------------
				return(CSustLang.interc_cerrado_3_2);
			//----------------------------------------------------
			}

			// For an unknown type, the long-name branch reports it and returns "---". The
			// short-name branch below returns null without any report.
			CDebugUtil.errorMethod(inTipo,true);

			return("---");
		//----------------------------------------------------
		}else{
		//----------------------------------------------------
			switch(inTipo){
			//----------------------------------------------------
			case INTERC_CERRADO_GAS:
			// Both closed two-tube types share one short name, and the three-to-two type uses the
			// mixed name.
			case INTERC_CERRADO_2_2:
			//----------------------------------------------------
				return(CSustLang.interc_cerrado);
			//----------------------------------------------------
			case INTERC_CERRADO_3_2:
			//----------------------------------------------------
				return(CSustLang.interc_mixto);
			//----------------------------------------------------
			case INTERC_ABIERTO_2_1:
			case INTERC_ABIERTO_3_1:
			//----------------------------------------------------
				return(CSustLang.interc_abierto);
			//----------------------------------------------------
			}
		//----------------------------------------------------
		}
		//----------------------------------------------------

		return(null);

	}

	// ******************************************************************************************************

	/**Devuelve los nombres de masa por defecto según el tipo de la
	 * instancia.
	 *
	 * @return		Array con los nombres de masa por defecto para cada uno
	 * 	de los tubos del intercambiador.
	 * @see	CIntercData#getDefaultNamesEst()
	 * @see	CIntercData#getDefaultNamesMasa(int)
	 */

	public String[] getDefaultNamesMasa(){

		// This is the shared static array, not a copy. It is null if setTipo has never accepted a
		// type.
		return(dataDefaultNamesMasa);

	}

	// ******************************************************************************************************

	/**Devuelve el nombre de masa por defecto que recibe el tubo indicado
	 * de un intercambiador.
	 *
	 * @param inNumMasa		Identificador del tubo del interc.
	 * @return		Nombre de la masa del tubo.
	 * @see	CIntercData#getDefaultNamesEst()
	 * @see	CIntercData#getDefaultNamesMasa()
	 */

	public String getDefaultNamesMasa(final int inNumMasa){

		// The index runs from 0 to NUMMAXPROC-1; unused tubes give an empty string.
		return(dataDefaultNamesMasa[inNumMasa]);

	}

	// ******************************************************************************************************

	/**Devuelve los nombres por defecto que se emplean para una intercambiador.
	 * <p>
	 * Devuelve un array con los nombres de masa por defecto para cada tubo
	 * del intercambiador.
	 * </p>
	 *
	 * @param inTipo			Código del tipo de intercambiador (INTERC_xxxx)
	 * @return	Array con nombres por defecto de masa en cada tipo de interc.
	 * @see	#INTERC_CERRADO_GAS
	 * @see	#INTERC_CERRADO_2_2
	 * @see	#INTERC_CERRADO_3_2
	 * @see	#INTERC_ABIERTO_2_1
	 * @see	#INTERC_ABIERTO_3_1
	 * @see	#getDefaultNamesMasa()
	 */

	public static String[] getIntercDefaultNamesMasa(final int inTipo){

		// An unknown type returns null.
		switch(inTipo){
		//-----------
		case INTERC_CERRADO_GAS:
			return(namesMasa_cerrado_gas);
		//-----------
		case INTERC_CERRADO_2_2:
			return(namesMasa_cerrado_2_2);
		//-----------
		case INTERC_CERRADO_3_2:
			return(namesMasa_cerrado_3_2);
		//-----------
		case INTERC_ABIERTO_2_1:
			return(namesMasa_abierto_2_1);
		//-----------
		case INTERC_ABIERTO_3_1:
			return(namesMasa_abierto_3_1);
		//-----------
		}

		return(null);

	}

	//======================================================================================================

	/**Devuelve los nombres por defecto de los estados según el tipo de
	 * la instancia.
	 *
	 * @return		Array con los nombres de los estados por defecto para un intercambiador.
	 * @see	CIntercData#getIntercDefaultNamesEst(int)
	 */

	public String[] getDefaultNamesEst(){

		return(dataDefaultNamesEst);

	}

	// ******************************************************************************************************

	/**Devuelve el nombre por defecto del estado numero inNumEst según el
	 * tipo de la instancia.
	 *
	 * @param inNumEst			Índice del estado.
	 * @return		String con el nombre del estado por defecto.
	 * @see	#getDefaultNamesEst()
	 */

	public String getDefaultNamesEst(final int inNumEst){

		// The index runs from 0 to 2*NUMMAXPROC-1. Entry 2i is the inlet and entry 2i+1 the outlet
		// of tube i.
		return(dataDefaultNamesEst[inNumEst]);

	}

	// ******************************************************************************************************

	/**Devuelve los nombres por defecto que se emplean para los estados de un intercambiador.
	 * <p>
	 * Para cada tubo del intercambiador se devuelven los nombres de sus estados de
	 * entrada y de salida.
	 * </p>
	 *
	 * @param inTipo			Código del tipo de intercambiador (INTERC_xxxx)
	 * @return	Array con nombres por defecto para estados en cada tipo de interc.
	 * @see	#INTERC_CERRADO_GAS
	 * @see	#INTERC_CERRADO_2_2
	 * @see	#INTERC_CERRADO_3_2
	 * @see	#INTERC_ABIERTO_2_1
	 * @see	#INTERC_ABIERTO_3_1
	 * @see	#getDefaultNamesEst()
	 */

	public static String[] getIntercDefaultNamesEst(final int inTipo){

		switch(inTipo){
		//-----------
		case INTERC_CERRADO_GAS:
			return(namesEst_cerrado_gas);
		//-----------
		case INTERC_CERRADO_2_2:
			return(namesEst_cerrado_2_2);
		//-----------
		case INTERC_CERRADO_3_2:
			return(namesEst_cerrado_3_2);
		//-----------
		case INTERC_ABIERTO_2_1:
			return(namesEst_abierto_2_1);
		//-----------
		case INTERC_ABIERTO_3_1:
			return(namesEst_abierto_3_1);
		//-----------
		}

		return(null);

	}

	// ******************************************************************************************************

	/**Devuelve la ecuación del intercambiador con los nombres dados o, por defecto,
	 * con nombres de estado (a,b,c,...) y valores de masa (m,m',m'',...).
	 *
	 * @param isEqStandard		Indicador de que se devuelva la ecuación con los los nombres por defecto.
	 * @return		Formulación de la ecuación del intercambiador.
	 * @see	#getIntercEq(int, String[], String[])
	 */

	public String getIntercEq(final boolean isEqStandard){

		// There are six slots, two per tube: slot 2i gets the name of the process's first state
		// and slot 2i+1 the name of its second. For a two-tube exchanger, slots 4 and 5 stay null,
		// and the two-tube formulas never read them.
		String[]	nameEst=new String[2*NUMMAXPROC];
		//---------------------------
		if(isEqStandard){
			//---------------------------
			return(getIntercEq(dataTipo,null,null));
			//---------------------------
		}else{
			//---------------------------
			for(int i=0;i<dataNumProc;i++){
				nameEst[2*i]=dataProc[i].getEst0().getName();
				nameEst[2*i+1]=dataProc[i].getEst1().getName();
			}

		}

		//---------------------------
		return(getIntercEq(dataTipo,nameEst,dataNameMasa));
		//---------------------------

	}

	// ******************************************************************************************************

	/**Devuelve la ecuación del intercambiador con los nombres dados o, por defecto,
	 * con nombres de estado (a,b,c,...) y valores de masa (m,m',m'',...).
	 *
	 * @param inTipo			Código del tipo de intercambiador (INTERC_xxxx).
	 * @param inEstados		Vector con los nombres de los estados (si es null, se devuelve formulación por defecto).
	 * @param inMasas			Vector con los nombres de masa de los tubos del intercambiador.
	 * @return		Formulación de la ecuación del intercambiador.
	 */

	public static String getIntercEq(final int inTipo,
										final String[] inEstados,final String[] inMasas){

		// If either array is null, the fixed letter formulas are returned; otherwise the given
		// names are placed. Feeding in the default arrays reproduces the fixed text for the
		// mass-weighted types. For example, INTERC_CERRADO_3_2 with states {a,b,b,c,d,e} and
		// masses {m, m+m', m''} gives (m)·(hb-ha) + (m+m')·(hc-hb) + (m'')·(he-hd) = 0.
		// INTERC_CERRADO_GAS reads no masses, but inMasas must still be non-null to get its named
		// form, which also appends the efficiency η = (hb-ha)/(hc-ha). An unknown type returns
		// null in both branches.
		if((inEstados==null)||(inMasas==null)){
			//----------------------------------------------------
			switch(inTipo){
			//----------------------------------------------------
			case INTERC_CERRADO_GAS:
			//----------------------------------------------------
				return("(hb-ha) + (hd-hc) = 0");
			//----------------------------------------------------
			case INTERC_CERRADO_2_2:
			//----------------------------------------------------
				return("m·(hb-ha) + m'·(hd-hc) = 0");
			//----------------------------------------------------
			case INTERC_ABIERTO_2_1:
			//----------------------------------------------------
				return("m·(hc-ha) + m'·(hc-hb) = 0");
			//----------------------------------------------------
			case INTERC_ABIERTO_3_1:
			//----------------------------------------------------
				return("m·(hb-ha) + (m+m')·(hd-hb) + m''·(hd-hc) = 0");
			//----------------------------------------------------
			case INTERC_CERRADO_3_2:
			//----------------------------------------------------
				return("m·(hb-ha) + (m+m')·(hc-hb) + m''·(he-hd) = 0");
			//----------------------------------------------------
			}
			//----------------------------------------------------
			return(null);
			//----------------------------------------------------
		}

		//----------------------------------------------------
		switch(inTipo){
		//----------------------------------------------------
		case INTERC_CERRADO_GAS:
		//----------------------------------------------------
			// Balance sin masas, seguido del rendimiento del intercambiador.
			return("(h"+inEstados[1]+"-h"+inEstados[0]+")"
				+" + "+"(h"+inEstados[3]+"-h"+inEstados[2]+")" +
							" = "+"0"+"; "+"η"+" = "
				+"(h"+inEstados[1]+"-h"+inEstados[0]+")/(h"+inEstados[2]+"-h"+inEstados[0]+")");
		//----------------------------------------------------
		case INTERC_CERRADO_2_2:
		//----------------------------------------------------
			return("("+inMasas[0]+")·("+"h"+inEstados[1]+"-h"+inEstados[0]+")"
				+" + (" +inMasas[1]+")·("+"h"+inEstados[3]+"-h"+inEstados[2]+")" +
							" = "+"0");
		//----------------------------------------------------
		case INTERC_ABIERTO_2_1:
		//----------------------------------------------------
			return("("+inMasas[0]+")·("+"h"+inEstados[1]+"-h"+inEstados[0]+")"
				+" + (" +inMasas[1]+")·("+"h"+inEstados[3]+"-h"+inEstados[2]+")" +
							" = "+"0");
		//----------------------------------------------------
		case INTERC_ABIERTO_3_1:
		//----------------------------------------------------
			return("("+inMasas[0]+")·("+"h"+inEstados[1]+"-h"+inEstados[0]+")"
				+" + (" +inMasas[1]+")·("+"h"+inEstados[3]+"-h"+inEstados[2]+")" +
						" + (" +inMasas[2]+")·("+"h"+inEstados[5]+"-h"+inEstados[4]+")" +
							" = "+"0");
		//----------------------------------------------------
		case INTERC_CERRADO_3_2:
		//----------------------------------------------------
			return("("+inMasas[0]+")·("+"h"+inEstados[1]+"-h"+inEstados[0]+")"
				+" + (" +inMasas[1]+")·("+"h"+inEstados[3]+"-h"+inEstados[2]+")" +
						" + (" +inMasas[2]+")·("+"h"+inEstados[5]+"-h"+inEstados[4]+")" +
							" = "+"0");
		//----------------------------------------------------
		}
		//----------------------------------------------------
		return(null);
		//----------------------------------------------------

	}

	//======================================================================================================

	/**Devuelve el icono que contiene el gráfico correspondiente al intercambiador según
	 * el modo de presentar el intercambiador en el diagrama, al tipo de intercambiador de
	 * la instancia.
	 *
	 * @param isImgInterc		Indicador de que se recupere el icono con la imagen grande
	 * 	(true) o grafica (false) del intercambiador.
	 * @return		Icono con el gráfico del intercambiador.
	 * @see	#getTipo()
	 * @see	#getIntercIcon(int,boolean)
	 */

	public ImageIcon getIntercIcon(final boolean isImgInterc){

		return(getIntercIcon(dataTipo,isImgInterc));

	}

	// ******************************************************************************************************

	/**Devuelve el icono que contiene el gráfico correspondiente al intercambiador según
	 * el modo de presentar el intercambiador en el diagrama.
	 *
	 * @param isImgInterc		Indicador de que se recupere el icono con la imagen logotipo
	 * 	del intercambiador.
	 * @param inTipo			Código del tipo de intercambiador (INTERC_xxxx).
	 * @return		Icono con el gráfico del intercambiador.
	 * @see	CImageFiles
	 * @see	#getIntercIcon(boolean)
	 */

	public static ImageIcon getIntercIcon(final int inTipo,
							final boolean isImgInterc){

		// true selects the large image and false the diagram graphic. An unknown type returns null
		// either way.
		if(isImgInterc){
			//----------------------------------------------------
			switch(inTipo){
			//----------------------------------------------------
			case INTERC_CERRADO_GAS:
			//----------------------------------------------------
				return(CImageFiles.interc_cerrado_gas);
			//----------------------------------------------------
			case INTERC_CERRADO_2_2:
			//----------------------------------------------------
				return(CImageFiles.interc_cerrado_2_2);
			//----------------------------------------------------
			case INTERC_ABIERTO_2_1:
			//----------------------------------------------------
				return(CImageFiles.interc_abierto_2_1);
			//----------------------------------------------------
			case INTERC_ABIERTO_3_1:
			//----------------------------------------------------
				return(CImageFiles.interc_abierto_3_1);
			//----------------------------------------------------
			case INTERC_CERRADO_3_2:
			//----------------------------------------------------
				return(CImageFiles.interc_cerrado_3_2);
			//----------------------------------------------------
			}
			//----------------------------------------------------
		}else{
			//----------------------------------------------------
			switch(inTipo){
			//----------------------------------------------------
			case INTERC_CERRADO_GAS:
			//----------------------------------------------------
				return(CImageFiles.interc_cerrado_gas_graf);
			//----------------------------------------------------
			case INTERC_CERRADO_2_2:
			//----------------------------------------------------
				return(CImageFiles.interc_cerrado_2_2_graf);
			//----------------------------------------------------
			case INTERC_ABIERTO_2_1:
			//----------------------------------------------------
				return(CImageFiles.interc_abierto_2_1_graf);
			//----------------------------------------------------
			case INTERC_ABIERTO_3_1:
			//----------------------------------------------------
				return(CImageFiles.interc_abierto_3_1_graf);
			//----------------------------------------------------
			case INTERC_CERRADO_3_2:
			//----------------------------------------------------
				return(CImageFiles.interc_cerrado_3_2_graf);
			//----------------------------------------------------
			}
			//----------------------------------------------------
		}
		//----------------------------------------------------

		return(null);

	}

	//======================================================================================================
	//	Métodos de inicialización estáticos
	// ******************************************************************************************************

	/**<PRE><I>DESCRIPCIÓN</I>
	 * Define los nombres de masa por defecto que se manejan para cada tubo o proceso
	 * de un intercambiador de calor, y los nombres por defecto de estados.
	 * </PRE>
	 *
	 * @see	#namesMasa_cerrado_gas
	 * @see	#namesMasa_cerrado_2_2
	 * @see	#namesMasa_abierto_2_1
	 * @see	#namesEst_cerrado_gas
	 * @see	#namesEst_cerrado_2_2
	 * @see	#namesEst_abierto_2_1
	 * @see	#getIntercDefaultNamesMasa(int)
	 */

	public static void setLanguage(){

		//---------------------------
		// Nombres por defecto de masa en cada tubo.
		//---------------------------
		String	auxMprima="m'";
		// m' and m'' name the second and third streams. m+m' is the mass used for the middle tube
		// of both three-tube types.
		String	auxMprima2="m''";
		String	auxMmasMprima="m+"+auxMprima;
		//---------------------------
		namesMasa_cerrado_gas=new String[]{"m","m",""};
		// Every mass array has NUMMAXPROC (3) entries, and unused tubes hold empty strings. Both
		// tubes of the closed gas exchanger carry the same mass m.
		namesMasa_cerrado_2_2=new String[]{"m",auxMprima,""};
		namesMasa_cerrado_3_2=new String[]{"m",auxMmasMprima,auxMprima2};
		//---------------------------
		namesMasa_abierto_2_1=new String[]{"m",auxMprima,""};
		namesMasa_abierto_3_1=new String[]{"m",auxMmasMprima,auxMprima2};
		//---------------------------
		// Nombres por defecto de estado para cada tubo.
		//---------------------------
		namesEst_cerrado_gas=new String[]{"a","b","c","d","",""};
		// Every state array has 2*NUMMAXPROC (6) entries in inlet/outlet pairs per tube, and
		// unused tubes hold empty strings.
		namesEst_cerrado_2_2=new String[]{"a","b","c","d","",""};
		// A name repeated across tubes marks a shared state: here tube 0 ends at b, which is where
		// tube 1 starts.
		namesEst_cerrado_3_2=new String[]{"a","b","b","c","d","e"};
		//---------------------------
		namesEst_abierto_2_1=new String[]{"a","c","b","c","",""};
		// In the open two-to-one array above, both tubes end at c, the single outlet. Here tube 0
		// runs a to b, tube 1 runs b to d and tube 2 runs c to d, so d is the single outlet.
		namesEst_abierto_3_1=new String[]{"a","b","b","d","c","d"};
		//---------------------------

	}

	//======================================================================================================

}
