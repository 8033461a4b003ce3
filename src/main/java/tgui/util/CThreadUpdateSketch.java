package tgui.util;

import java.util.Hashtable;

/****************************************************************************************************************************************************************
* Thread para actualizar de forma asíncrona. SOLO se puede tener UNO del mismo tipo en cola y otro en ejecución.
* No inicializa el Thread sino que debe ser su caller quien lo inicialice en el lugar adecuado (por ejemplo al estar dentro del EventQueue.invokeLater).
* Por defecto inTimeWaitingMillis = 100.
*/
public class CThreadUpdateSketch extends Thread
	{

	/**
	* Listener para la llegada del Thread a su hora de ejecución.
	*/
	public interface CThreadUpdateListener
		{
		/**
		* Se ejecuta cuando se llega a la hora del Thread.
		*/
		public abstract void doCThreadUpdate(int inCode, Object inWhat);

		}

	/**
	* Para saber qué se está/va a ejecutar como Thread. SOLO se puede tener UNO del mismo tipo (+/- inCode) en cola y otro en ejecución.
	*/
	private static Hashtable<String, CThreadUpdateSketch> threadsWaiting = new Hashtable<String, CThreadUpdateSketch>();
	private static Hashtable<String, CThreadUpdateSketch> threadsRunning = new Hashtable<String, CThreadUpdateSketch>();
	/**
	* Nº de serie de objetos CThreadUpdateSketch (se usa en el nombre del Thread).
	*/
	private static int dataSerialNumber = 0;
	/**
	* Caller o llamador de esta clase.
	*/
	private static CThreadUpdateCaller dataManager;
	/**
	* Llave con la información para poder ser identificado de forma única si hay varios del mismo tipo.
	*/
	private String dataKey = null;
	/**
	* Objeto que llama al thread (para hacer el invokeLater,...).
	*/
	private Object dataLauncher = null;
	/**
	* Por si es un mismo tipo de Thread pero para varios Objects ("editor", el nombre del editor,...).
	*/
	private int dataCode = -1;
	/**
	* Para pasar algún tipo de Object para indicar que se quiere,... es el segundo argumento que reciben los listeners.
	*/
	private Object dataWhat = null;
	/**
	* Listeners o listener para cuando llegue la hora de la ejecución.
	*/
	private CThreadUpdateListener[] dataListeners = null;
	/**
	* Tiempo en milisegundos para esperar por si se intentar hacer varios updates seguidos al estar en estado "indeterminado".
	*/
	private long timeWaitingMillis = 100;
	/**
	* Para reintentar una sola vez si ha habido un error.
	*/
	private boolean dataTryAgain = true;

	/****************************************************************************************************************************************************************
	* Controlador / manager / caller.
	*/
	public interface CThreadUpdateCaller
		{

		public abstract void doInvokeLater(CThreadUpdateSketch inThread, Object inLauncher);

		}

	/**
	* Para establecer el manager.
	*/
	public static void setManager(CThreadUpdateCaller inManager){ dataManager = inManager; }

	/****************************************************************************************************************************************************************
	* Para hacer el update especificando que se llame a un único CThreadUpdateListener para inCode -1.
	* Si ya hay un CThreadUpdateSketch similar en cola (el mismo inCode) no lo crea nuevo.
	*/
	public static void doUpdate(Object inLauncher, String inTipoUpdate, CThreadUpdateListener inListeners, long inTimeWaiting)
		{
		CThreadUpdateSketch.doUpdate(inLauncher, inTipoUpdate, -1, null, new CThreadUpdateListener[]{ inListeners }, inTimeWaiting);
		}

	/**
	* Para hacer el update especificando que se llame a un único CThreadUpdateListener para el inCode.
	* Si ya hay un CThreadUpdateSketch similar en cola (el mismo inCode) no lo crea nuevo.
	*/
	public static void doUpdate(Object inLauncher, String inTipoUpdate, int inCode, Object inWhat, CThreadUpdateListener inListener, long inTimeWaiting)
		{
		CThreadUpdateSketch.doUpdate(inLauncher, inTipoUpdate, inCode, inWhat, new CThreadUpdateListener[]{ inListener }, inTimeWaiting);
		}

	/**
	* Para hacer el update especificando el inCode.
	* Si ya hay un CThreadUpdateSketch similar en cola (el mismo inCode) no lo crea nuevo.
	*/
	public static void doUpdate(Object inLauncher, String inTipoUpdate, int inCode, Object inWhat, CThreadUpdateListener[] inListeners, long inTimeWaiting)
		{
		if (inListeners == null){ return; }
		//Se produce el update de forma asíncrona por si hay varios listeners...
		inTipoUpdate = inTipoUpdate + inCode;
		if (!threadsWaiting.containsKey(inTipoUpdate)){ new CThreadUpdateSketch(inLauncher, inTipoUpdate, inCode, inWhat, inListeners, inTimeWaiting); }
		}

	/**
	* Especifica el thread/tipo de Thread, el inCode y el tiempo espera. Si el inTimeWaitingMillis es 0 o un valor negativo, se usará el establecido por defecto.
	*/
	protected CThreadUpdateSketch(Object inLauncher, String inKey, int inCode, Object inWhat, CThreadUpdateListener[] inListeners, long inTimeWaitingMillis)
		{
		//Información
		dataKey = inKey;
		threadsWaiting.put(dataKey, this);
		dataLauncher = inLauncher;
		dataCode = inCode;
		dataWhat = inWhat;
		dataListeners = inListeners;

		if (inTimeWaitingMillis > 0){ timeWaitingMillis = inTimeWaitingMillis; }

		//Thread
		this.setPriority(Thread.MIN_PRIORITY);
		this.setName(dataKey + " - " + dataSerialNumber);
		this.setDaemon(true);
		dataSerialNumber++;
		if (dataSerialNumber == 10000){ dataSerialNumber = 0; }

		//Run: SOLO se ejecuta si no se han cambiado los datos
		if (threadsWaiting.get(dataKey) == this){ doInvokeLater(dataLauncher); }
		}

	/**
	* Ejecución del Thread.
	*/
	@Override
	public void run()
		{
		//Esperar el tiempo establecido mientras haya otro del mismo tipo en ejecución
		while (threadsRunning.containsKey(dataKey) && (threadsWaiting.get(dataKey) == this))
			{
			try{ Thread.sleep(timeWaitingMillis); }catch(Exception auxExc){ }
			}
		//Se salta el update si se tiene un thread más actualizado
		if (threadsWaiting.get(dataKey) != this){ return; }

		//Se ejecuta si se tiene el último (se "guardan" hasta el inicio)
		threadsRunning.put(dataKey, this); threadsWaiting.remove(dataKey);
		if (dataListeners != null)
			{
			//Ejecutarlo
			boolean auxHayError = false;
			try
				{
				for (int i = 0; i < dataListeners.length; i++)
					{
					if (dataListeners[i] != null){ dataListeners[i].doCThreadUpdate(dataCode, dataWhat); }
					}
				}
			catch (Throwable auxExc)
				{
				auxHayError= true;
				auxExc.printStackTrace();
				}
			//Para que relance la acción si no hay otro en cola y ha habido un error (tryAgain)
			if (auxHayError && dataTryAgain && (threadsWaiting.get(dataKey) == null))
				{
				dataTryAgain = false;
				doInvokeLater(dataLauncher);
				}
			}
		//Se quita el thread de ejecución
		threadsRunning.remove(dataKey);
		}

	/**
	* Delega el invokeLater en el manager.
	*/
	private void doInvokeLater(Object inLauncher)
		{
		dataManager.doInvokeLater(this, inLauncher);
		}

	}
