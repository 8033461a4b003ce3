package fensavio.paneaux;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import dalralia.CSust;
import dalralia.CSustLang;
import dalralia.uds.CUds;

import fensavio.awt.CComboBox_old;
import fensavio.awt.CPopupMenu_old;
import fensavio.graf.CGrafFrame;
import fensavio.lang.CTgrafLang;
import fensavio.paneprops.CSustInfoPane;
import fensavio.prefs.CPrefSust;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTitledPane;
import ralvofen.button.CButton;
import ralvofen.image.CImageFiles;
import ralvofen.text.CLabel;

//======================================================================================================
//======================================================================================================
/**
 * Panel de selección de sustancia que se emplea en los paneles tabulados de
 * propiedades.
 * <p>
 * La clase está preparada para poder emplearse en paneles activos e inactivos:
 * <ul>
 * <li>Panel activo. En este caso varía el cbx de la combinación sustancia/modelo.
 * 	Aparecen dos controles adicionales permitiendo hacer que se presente una
 * 	ventana con información sobre la sustancia y recuperar las propiedades que
 * 	el usuario tiene definido como propiedades por defecto de la sustancia.</li>
 * <li>Panel inactivo. Es sólo informativo. La clase se comporta como un simple
 * 	JLabel.</li>
 * </ul>
 * La clase extiende <strong>CTitledPane</strong>, permitiendo así que sea
 * mostrado con titulo (si se trata de un panelActivo).
 * </p>
 */

public class CSustIDPane
				extends CTitledPane
				implements ActionListener{
//======================================================================================================

	//--------------------------------------------------------------
	//	INTERFAZ CSustIDPaneListener
	//--------------------------------------------------------------

	/**
	 * Interfaz que deben implementar todas las clases que quieran escuchar los
	 * eventos lanzados por CSustIDPane.
	 * <p>
	 * Un escuchador de datos CSustIDPaneListener contiene un único método
	 * que será llamado cuando el usuario haya seleccionado una sustancia o haya
	 * indicado que la sustancia emplee los valores seleccionados como
	 * selecciones por defecto.
	 * </p>
	 *
 	 * @see CSustIDPane
	 */

	public interface	CSustIDPaneListener{

		/**Método al que se llama en respuesta a un evento lanzado por CSustIDPane.
		 *
		 * @param inPrefSust	Preferencia sustancia/modelo correspondiente al evento.
		 * @see CSustIDPane
		 */
		public void setPrefSust(final CPrefSust inPrefSust);

	}

	//--------------------------------------------------------------
	//	Atributos
	//--------------------------------------------------------------

	/**Listener al que se informa de los datos introducidos por el usuario.
	 *
	 * @see CSustIDPaneListener
	 */

	private CSustIDPaneListener	dataListener=null;

	/**Interfaz que permite obtener las preferencias de valores por defecto de
	 * sustancias que ha establecido el usuario que está trabajando con TgRAF.
	 */

	private CPrefSust.CPrefSustGetter	getterPrefs;

	/**Interfaz para obtener las unidades de trabajo que se indican en las propiedades
	 *	de la celda.
	 *
	 * @see	CUds.CUdsGetter
	 */

	private CUds.CUdsGetter	getterUds;

	//--------------------------------------------------------------

	/**Panel, al que pertenece el panel activo, que usa un CardLayout y,
	 * eventualmente, muestra los paneles de selección de sustancia, y,
	 * consecuentemente, uno de los paneles de propiedades de sustancia.
	 */

	private CGrafFrame.PanelSustancias	panSustIDGroup;

	/**Indicador de si la instancia es un panel de selección de sustancia (true)
	 * o un panel etiqueta de la sustancia (false).
	 *
	 * @see	#setActiveIDPane(boolean)
	 */

	private boolean	isActiveIDPane=true;

	/**Indicador de si los cambios de contenido producidos en panActive deben
	 * ser "escuchados" por la clase (false) o no (true).
	 *
	 * @see	#setID(int, boolean)
	 */

	private boolean	isChanging=false;

	//--------------------------------------------------------------

	private CLabel	labSustName=new CLabel(0,"");

	//--------------------------------------------------------------
	//	Objetos de trabajo de panActive
	//--------------------------------------------------------------

	private CLabel  labModelo=new CLabel(4,CSustLang.sustModelo+" ");
	private CLabel  labName=new CLabel(4,"  "+CSustLang.sustancia+" ");
	private CComboBox_old     cbxModelo=new CComboBox_old(this,1);
	private CComboBox_old     cbxSustancia=new CComboBox_old(this,2);
	private CButton butInfo=new CButton(this,CImageFiles.menu_info);
	private CButton butGetSust=new CButton(this,
										CSustLang.valoresGet);
	private CPopupMenu_old	popGetSust=new CPopupMenu_old();

	/**Panel que sólo es visible con el panel es activo (isActiveIDPane=true).
	 * Contiene los controles para realizar esta actividad.
	 * <p>
	 * En la inicialización se establece un layout.
	 * </p>
	 */

	private JPanel    panActive=new JPanel();

	//======================================================================================================
	//	Constructor

	/**Constructor para establecer como un panel que muestra simplemente el
	 * modelo y la sustancia.
	 *
	 * @param inListener		Listener al que se informa de los datos introducidos.
	 * @param inPrefGetter	Instancia para recuperar los valores por defecto para una sustancia.
	 * @param inPanSustIDGroup	panSustIDGroup
	 * @param inUdsGetter	instancia que permite obtener las unidades de la celda.
	 */

	public CSustIDPane(
					final CSustIDPaneListener inListener,
					final CPrefSust.CPrefSustGetter inPrefGetter,
					final CGrafFrame.PanelSustancias inPanSustIDGroup,
					final CUds.CUdsGetter inUdsGetter
					){
		//---------------------------
		super(CSustLang.sustancia);
		//---------------------------

		enableEvents(AWTEvent.MOUSE_EVENT_MASK);

		// panSustIDGroup may be null; painting and mouse handling then fall back to plain
		// behaviour. getterUds and getterPrefs are used by the info and defaults buttons.
		dataListener=inListener;
		getterPrefs=inPrefGetter;
		getterUds=inUdsGetter;
		panSustIDGroup=inPanSustIDGroup;
		cbxSustancia.setMaximumRowCount(20);
		//---------------------------
		initLayout();
		//---------------------------
		isActiveIDPane=false;
		// isActiveIDPane starts true, so it is set to false first. Otherwise setActiveIDPane(true)
		// would return early and leave both panActive and labSustName visible. The pane therefore
		// always starts active.
		setActiveIDPane(!isActiveIDPane);
	}

	//======================================================================================================

	/**{@inheritDoc}
	 * Se devuelve la dimensión preferida (no cabe menos).
	 */

	public Dimension getMinimumSize(){

		// Returning the preferred size as the minimum keeps parent layouts from squeezing the
		// combos and buttons below the width they need.
		return(super.getPreferredSize());

	}

	//******************************************************************************************************
	//	INTERFAZ
	//******************************************************************************************************

	/**Asigna el diseño WYSIWYG a la instancia.
	 */

	private void initLayout(){

		butGetSust.doSetMarca(2);

		Dimension auxDim;

		// The info button is made square, with its side equal to the substance combo's preferred
		// height, so both fit the same row.
		auxDim=new Dimension(cbxSustancia.getPreferredSize());
		auxDim.width=auxDim.height;
		butInfo.setPreferredSize(auxDim);

		// One constraints object is reused for every add. GridBagLayout stores its own copy per
		// component, so later changes to auxCons affect only components added after them.
		GridBagConstraints	auxCons=new GridBagConstraints();
		auxCons.anchor=GridBagConstraints.WEST;
		auxCons.fill=GridBagConstraints.BOTH;
		auxCons.weightx=0.0;
		auxCons.weighty=0.0;
		auxCons.insets=CAwtUtil.INSETS_0200;

		// Layout de panActive

		panActive.setLayout(new GridBagLayout());
		panActive.add(labModelo,auxCons);
		panActive.add(cbxModelo,auxCons);
		panActive.add(labName,auxCons);
		panActive.add(cbxSustancia,auxCons);
		panActive.setOpaque(false);

		// labSustName and panActive sit in adjacent cells, and only one of them is visible at a
		// time.
		setLayout(new GridBagLayout());
		add(labSustName,auxCons);
		add(panActive,auxCons);

		// From here on the buttons get wider insets than the label and the combos.
		auxCons.insets=CAwtUtil.INSETS_0500;
		add(butInfo,auxCons);
		add(butGetSust,auxCons);
		// The empty filler is the only cell with horizontal weight and has zero preferred size. It
		// absorbs all spare width and keeps the controls packed to the left.
		auxCons.weightx=1.0;

		JPanel auxPan=new JPanel();
		auxPan.setOpaque(false);
		auxPan.setPreferredSize(CAwtUtil.DIM_0);
		add(auxPan,auxCons);

	}

	//******************************************************************************************************
	//******************************************************************************************************
	//	IMPLEMENTACIÓN INTERFAZ ACTIONLISTENER
	//******************************************************************************************************
	//******************************************************************************************************

	/**{@inheritDoc}
	 */

	public void actionPerformed(ActionEvent inEvent){

		// setID raises isChanging while it moves both combos. Any action event that arrives
		// meanwhile is dropped, so the programmatic change neither re-enters setID nor broadcasts
		// a second time.
		if(isChanging){
			//---------------------------
			return;
			//---------------------------
		}

		// A model change rebuilds the ID from both combos and passes it to setID, which refilters
		// the substance list for the new model and broadcasts. A substance change broadcasts code
		// 2 directly. The defaults button opens the popup with item 2 disabled when the user has
		// no stored preference for this ID; items 16 and 32 are always disabled. A popup choice
		// arrives with its item code as the event ID and is broadcast as that code.
		Object auxWho=inEvent.getSource();
		//------------------------
		if(auxWho==cbxModelo){
		//------------------------

			int auxID=CSust.getID(cbxModelo.getSelectedString(),
								cbxSustancia.getSelectedString());
			//---------------------------
			setID(auxID,true);
			//---------------------------

		//----------------------------------------------------
		}else if(auxWho==cbxSustancia){
		//----------------------------------------------------
			broadcastPrefSust(2);
		//----------------------------------------------------
		}else if(auxWho==butInfo){
		//----------------------------------------------------
			CSust auxSust=CSust.createSustancia(getID());
			//---------------------------
			CSustInfoPane.createWin(this,auxSust,getterUds.getUds());
			//---------------------------
		//----------------------------------------------------
		}else if(auxWho==butGetSust){
		//----------------------------------------------------

			CPrefSust auxPf=getterPrefs.getSustUser(getID());

			// Opciones deshabilitadas del menú (la primera sólo si no hay preferencia de usuario).
			int[] auxDis=new int[]{(auxPf==null ? 2 : -1),
												16,32};

			//---------------------------
			popGetSust.show(butGetSust,this,null,
							504,null,auxDis);
			//---------------------------
		//----------------------------------------------------
		}else if(auxWho==popGetSust){
		//----------------------------------------------------
			//---------------------------
			broadcastPrefSust(inEvent.getID());
			//---------------------------
		//----------------------------------------------------
		}

	}

	//******************************************************************************************************
	//******************************************************************************************************
	//	EVENTOS DE RATÓN
	//******************************************************************************************************
	//******************************************************************************************************

	/**{@inheritDoc}
	 * Al pulsar el ratón, la instancia pasa a ser el panel actual del grupo.
	 */

	protected void processMouseEvent(MouseEvent e){

		// Only MOUSE_PRESSED is acted on. A press anywhere on the pane makes it the group's
		// current panel, when it belongs to a group.
		switch(e.getID()){
		//----------------------------------------------------
		case MouseEvent.MOUSE_PRESSED:
		//----------------------------------------------------
			if(panSustIDGroup!=null){
				panSustIDGroup.setCurrentPanel(this);
			}
			break;
		//----------------------------------------------------
		}

	}

	//******************************************************************************************************
	//******************************************************************************************************
	//	LISTENERS
	//******************************************************************************************************
	//******************************************************************************************************

	/**<PRE><I>DESCRIPCIÓN</I>
	 * Lanza un evento al CSustIDPaneListener con los datos seleccionados por el usuario.
	 * La sustancia incluye la nominación de su tipo.
	 *
	 * @see	#dataListener
	 * </PRE>
	 *
	 ******************************************************************************************************
	 *
	 * @param inTypePref	Código del tipo de preferencia a comunicar.
	 */

	private void broadcastPrefSust(final int inTypePref){

		// Without a listener nothing is built, so getterPrefs is not queried either.
		if(dataListener==null){
			return;
		}

		CPrefSust auxPf=null;

		// Code 2 gives the user's stored preference for the current ID, or a new
		// CPrefSust(ID,true) when there is none or no getter. Code 4 builds CPrefSust(ID,false).
		// Codes 8, 16 and 32 build CPrefSust(false), which carries no ID. Any other code leaves
		// auxPf null, and the listener is then called with null.
		switch(inTypePref){
		//----------------------------------------------------
		case 2:
		//----------------------------------------------------
			if(getterPrefs!=null)			auxPf=getterPrefs.getSustUser(getID());
			//---------
			if(auxPf==null){
				//---------------------------
				auxPf=new CPrefSust(getID(),true);
				//---------------------------
			}
			break;
		//----------------------------------------------------
		case 4:
		//----------------------------------------------------
			//---------------------------
			auxPf=new CPrefSust(getID(),false);
			//---------------------------
			break;
		//----------------------------------------------------
		case 8:
		//----------------------------------------------------
			//---------------------------
			auxPf=new CPrefSust(false);
			//---------------------------
			break;
		//----------------------------------------------------
		case 16:
		//----------------------------------------------------
			//---------------------------
			auxPf=new CPrefSust(false);
			//---------------------------
			break;
		//----------------------------------------------------
		case 32:
		//----------------------------------------------------
			//---------------------------
			auxPf=new CPrefSust(false);
			//---------------------------
			break;
		//----------------------------------------------------
		}

		//---------------------------
		// Broadcast cambio realizado.
		//---------------------------
		if(dataListener!=null){
			dataListener.setPrefSust(auxPf);
		}
		//----------------------------------------------------

	}

	//******************************************************************************************************
	//******************************************************************************************************
	//	MÉTODOS PÚBLICOS
	//******************************************************************************************************
	//******************************************************************************************************

	/**<PRE><I>DESCRIPCIÓN</I>
	 * Devuelve el ID de la sustancia que tiene seleccionada el cbxSustancia.
	 * El ID se compone del código de la sustancia más su modelo (códMODELO,
	 * que ya va implícito en el código de la instancia CSust).
	 * </PRE>
	 *
 	 * @return		ID de la sustancia.
	 * @see CSust#getID(String,String)
	 */

	public int getID(){

		// The ID is recomputed from the current combo selections on every call, so it always
		// matches what the combos show, including during an update inside setID.
		return(CSust.getID(cbxModelo.getSelectedString(),
							cbxSustancia.getSelectedString()));

	}

	//******************************************************************************************************

	/**<PRE><I>DESCRIPCIÓN</I>
	 * Asigna seleccionar al cbxSustancia (y por ende al cbxModelo) la sustancia
	 * indicada.
	 * </PRE>
	 *
 	 * @param auxID		ID de la sustancia.
	 * @param inFireEvent	Indicador de si el cambio en la combinación sustancia/modelo
	 * 	debe comunicarse o no.
	 * @see CSust#getModelo(int)
	 */

	public void setID(final int auxID,final boolean inFireEvent){

		// A non-positive ID is replaced by the ID that the currently selected model gives to the
		// name returned by CSust.getNombre(9016,false). The model of the resulting ID then drives
		// the substance filter: model 1 selects type 2, model 2 selects type 3 and model 3 selects
		// type 4. Any other model leaves the filter as it was. The filter is set before the
		// substance code is selected, so the selection is made within the list for the new model.
		int auxNewID=auxID;
		if(auxID<=0){
			auxNewID=CSust.getID(cbxModelo.getSelectedString(),
							CSust.getNombre(9016,false));
		}

		//---------------------------
		isChanging=true;
		//---------------------------
		int auxInt=CSust.getModelo(auxNewID);
		//---------------------------
		// Filtra la sustancia que se selecciona
		//---------------------------
		cbxModelo.setSelectedCode(auxInt);
		//---------------------------
		switch(auxInt){
		//----------------------------------------------------
		case 1:
		//----------------------------------------------------
			//---------------------------
			cbxSustancia.setTipo(2);
			//---------------------------
			break;
		//----------------------------------------------------
		case 2:
		//----------------------------------------------------
			//---------------------------
			cbxSustancia.setTipo(3);
			//---------------------------
			break;
		//----------------------------------------------------
		case 3:
		//----------------------------------------------------
			//---------------------------
			cbxSustancia.setTipo(4);
			//---------------------------
			break;
		//----------------------------------------------------
		}
		//---------------------------
		cbxSustancia.setSelectedCode(auxNewID);
		// The label is refreshed even while the pane is active and the label is hidden, so
		// switching to inactive later shows the current name.
		labSustName.setTextStr(CSust.getNombre(auxNewID,true));
		//---------------------------
		isChanging=false;
		//---------------------------
		// Broadcasting de sustancia seleccionada (con su modelo incluido).
		//---------------------------
		if(inFireEvent){
			// The broadcast happens only after isChanging is cleared, so the listener sees the
			// final selection of both combos.
			broadcastPrefSust(2);
		}

	}

	//******************************************************************************************************

	/**Define en el idioma elegido las cadenas en la instancia.
	 */

	public void setLanguage(){

		setName(CSustLang.sustancia);
		// Substance names depend on the language, so the label is rebuilt from the current ID.
		labSustName.setTextStr(CSust.getNombre(getID(),true));
		labModelo.setTextStr(CSustLang.sustModelo);
		labName.setTextStr(CSustLang.sustancia);
		cbxModelo.setLanguage();
		cbxModelo.setToolTipText(CTgrafLang.sustModelo);
		cbxSustancia.setLanguage();
		cbxSustancia.setToolTipText(CTgrafLang.sustancia);
		butInfo.setToolTipText(CSustLang.sustInfo_mini);
		butGetSust.setText(CSustLang.valoresGet);

	}

	//******************************************************************************************************

	/**Presenta o no en la instancia los diferentes botones y etiquetas.
	 * <p>
	 * Si la propiedad isActiveIDPane es false, conviene presentar como no
	 * visible todos los componentes a tener en cuenta.
	 * </p>
	 *
 	 * @param inBorder		Indicador de la instancia debe tener o no bordes.
	 * @param inLabsCbx		Indicador de si los labels y cbxs se presentan (true)
	 * 	o no (false).
	 * @param inButInfo		Indicador de si el botón de información se presenta (true)
	 * 	o no (false).
	 * @param inButGet		Indicador de si el botón de selección por preferencias se
	 * 	presenta (true) o no (false).
	 *
	 * @see	#setActiveIDPane(boolean)
	 */

	public void setVisibleComponents(final boolean inBorder,
										final boolean inLabsCbx,
										final boolean inButInfo,
										final boolean inButGet){

		setTitledBorder(inBorder ? -1 : 3);

		// inLabsCbx hides only the two labels. The combos' visibility follows panActive, which
		// setActiveIDPane controls.
		labModelo.setVisible(inLabsCbx);
		labName.setVisible(inLabsCbx);
		butInfo.setVisible(inButInfo);
		butGetSust.setVisible(inButGet);

	}

	//******************************************************************************************************

	/**Define el tipo de panel: activo (selector de sustancia) o no.
	 * <p>
	 * Esta operación implica:
	 * <ol>
	 * <li>Asignar el valor recibido a la propiedad isActiveIDPane.</li>
	 * <li>Presentar (true) o no (false) el panel con los controles adicionales o,
	 * 	en el caso de isActiveIDPane=false sólo hay que indicar que la etiqueta
	 * 	con el nombre de la sustancia debe ser visible.</li>
	 * </ol>
	 * </p>
	 *
	 * @param inActiveIDPane	Indicador de si el panel es activo (true)
	 * 		o no (false).
	 */

	public void setActiveIDPane(final boolean inActiveIDPane){

		// Setting the current value is a no-op, which is why the constructor flips the flag before
		// its first call.
		if(isActiveIDPane==inActiveIDPane){
			return;
		}

		isActiveIDPane=inActiveIDPane;

		// After a change exactly one of panActive and labSustName is visible, so the pane acts
		// either as a selector or as a plain label.
		panActive.setVisible(isActiveIDPane);

		labSustName.setVisible(!isActiveIDPane);

	}

	//******************************************************************************************************

	/**{@inheritDoc}
	 *  Si la instancia pertenece a un grupo de paneles (panSustIDGroup), se pintan
	 * los bordes a mano.
	 * <P>
	 * Si el panel es activo el borde superior es 0; si no lo es, el borde superior es 3.
	 * </P>
	 */

	public void paintComponent(final Graphics g){

		// Outside a group, the superclass paints the pane normally, including its titled border.
		if(panSustIDGroup==null){
			super.paintComponent(g);
			return;
		}

		Color	cLight=SystemColor.controlLtHighlight;
		Color	cDark1=SystemColor.controlShadow;
		Color	cDark2=Color.black;

		// An inactive pane's frame starts 3 px lower than an active one's, so the active pane's
		// top edge sits higher.
		int	offsetY=(isActiveIDPane ? 0 : 3);
		int	w=getWidth();
		int	h=getHeight();
		//---------------------------
		g.setColor(getBackground());
		// The fill runs 10 px past the bottom and no bottom line is drawn, so the frame stays open
		// at the bottom. The graphics clip stops the fill at the component edge.
		g.fillRect(1,offsetY+1,w-3,h+10);
		//---------------------------
		g.setColor(cDark1);
		// Right edge: a shadow line inside a black line, with a single black pixel at (w-2,
		// offsetY+1) cutting the top-right corner.
		g.drawLine(w-2,offsetY+2,w-2,h);
		g.setColor(cDark2);
		g.drawLine(w-2,offsetY+1,w-2,offsetY+1);
		g.drawLine(w-1,offsetY+2,w-1,h);
		//---------------------------
		g.setColor(cLight);
		// Top and left edges use the highlight colour. The top line starts at x=2 and the left
		// line at offsetY+2, and a single pixel at (1, offsetY+1) cuts the top-left corner.
		g.drawLine(2,offsetY,w-3,offsetY);
		g.drawLine(1,offsetY+1,1,offsetY+1);
		g.drawLine(0,offsetY+2,0,h);
		//---------------------------

	}

	//******************************************************************************************************

}
