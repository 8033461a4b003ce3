/*
 * Shows the properties of whatever the user selects in the graph: the values of up to two states,
 * their saturation values, the energy balance summed over the selected processes, the totals of
 * the selected cycle and that cycle's efficiencies. The selection lives in shared fields (two
 * states, the current process, the list of selected processes, the cycle and the substance). The
 * setValores*, addProceso, borrar and setSelectedFromGraf methods change those fields. They do so
 * between setSelected(false) and setSelected(true) so the graph highlights follow, and then call
 * doUpdateLabelsAndValues, which ends by asking CTgPaneManager to refresh values. Edits typed into
 * fields or made with the arrow buttons go to CPropsCalc or CPropsPaneUtil inside an undo bracket
 * opened and closed by startEndNewStateEdit. A static reference to the last pane built serves
 * isButtPressed, and two static methods read and write a legacy record.
 */
package fensavio.mainwin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

import obrovik.CVariable;
import obrovik.CVariableList;
import obrovik.CVariableMenu;

import dalralia.CEst;
import dalralia.CEstCic;
import dalralia.CProc;
import dalralia.CProcCic;
import dalralia.CProcUtil;
import dalralia.CPropsCalc;
import dalralia.CPropsUtil;
import dalralia.CSust;
import dalralia.CSustLang;
import dalralia.uds.CUds;
import dalralia.uds.CUdsUtil;

import fensavio.awt.CPopupMenu_old;
import fensavio.graf.CGrafUtil;
import fensavio.graf.sprites.CSprite;
import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.graf.sprites.CSpriteEst;
import fensavio.graf.sprites.CSpriteEstUtil;
import fensavio.graf.sprites.CSpriteProc;
import fensavio.graf.sprites.CSpriteProcUtil;
import fensavio.graf.sprites.CSpritePunto;
import fensavio.lang.CTgrafLang;
import fensavio.lang.CTgrafLangUtil;
import fensavio.paneuds.CAnalisisPane;
import fensavio.prefs.CPrefGen;
import fensavio.prefs.CPrefShow;
import fensavio.prefs.CPrefs;
import fensavio.util.CTgPaneManager;

import tgui.gui.CTextGuiUtil;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.button.CButton;
import ralvofen.file.CFileObjectInputStream;
import ralvofen.image.CImageFiles;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuList;
import ralvofen.text.CTextField;
import ralvofen.util.CColorAdapter;
import ralvofen.util.CEnumeration;
import ralvofen.util.CFonts;
import ralvofen.util.CUndoManager;
import ralvofen.util.CUtil;

/**
 	<p>Contenedor con Paneles y etiquetas, para ver las propiedades de un proceso y sus estados, así como un análisis simplificado, tanto de balance como en rendimiento de ciclos.</p>
		<ul>
		<li>Analiza los balances (de energía y masa) en los elementos seleccionados.</li>
		<li>Informa de los rendimientos del ciclo seleccionado.</li>
		</ul>

 	@see fensavio.mainwin.CPropsPaneView
*/

public class CPropsPane extends CPropsPaneView implements CPropsUtil.CPropsEditor,  
	ItemListener, ActionListener, CToolbarPane.CBarraBotonesListener, CVariableList.CVariableListListener, CVariableMenu.CVariableMenuListener
	{

//------------------------------------------------------------------------------------------------------------
// DATOS ajenos (compartidos o enlaces)
//------------------------------------------------------------------------------------------------------------


	private static CPopupMenu_old popProps;
	/**
	 * Set by the constructor to the most recently built pane; isButtPressed reads it unchecked, so
	 * it must not be called before a pane exists.
	 */
	public static CPropsPane itself;
	

//------------------------------------------------------------------------------------------------------------
// DATOS PROPIOS
//------------------------------------------------------------------------------------------------------------


	private CSpriteEst est1Selected, est2Selected;
	/**
	 * Process whose start and end states fill the two state columns; after a removal in addProceso
	 * it becomes element 0 of vectorSelected, and whenever it is set doUpdateLabelsAndValues
	 * expects vectorSelected to be non-null too.
	 */
	private CSpriteProc procSelected;
	/**
	 * Processes whose values are added together in the first balance column; null when only a
	 * state or point is selected, which makes setSelected highlight the states instead.
	 */
	private ArrayList<CSpriteProc> vectorSelected;
	/**
	 * Cycle that feeds the second balance column and the efficiency rows; null shows "---" there
	 * and makes doUpdateRendimientos return at once.
	 */
	private CSpriteCiclo cicloSelected;
	private CSust sustSelected;
	//
	private Boolean isRendComoMaqTermica = null;
	//
	private CUds dataUds = new CUds();
	
	// estudio de variables EXTERNAS
	/** lista de variables.	*/
	private CVariableList dataVarsStud = null;
	/** variables visibles (opción Show == true).	*/
	private ArrayList<CVariable> dataVarsStudShow = new ArrayList<>();

	//-- PROPIEDADES
	/** listener a avisar de cambios.	*/
	private CPropsUtil.CPropsShowListener dataPropsShowListener = null;
	
	//-- OPCIONES
	
	/** caso para estado 1.
	 **/
	private int casoEst1 = 12;
	/** caso para estado 2.
	 **/
	private int casoEst2 = 12;
	/** tipo de proceso.
	 **/
	private int tipoProc = 0;
	/** menú para estados/celdas con estados.
	 **/
	private CPopupMenu_old popEstCaso = new CPopupMenu_old();
	// Estados
	private JPopupMenu popEstFijar = new JPopupMenu(); // simple click

	// Procesos
	private JPopupMenu popProcTipo = new JPopupMenu(); // simple click
	/**
	 * Both popups are recognised in itemStateChanged by being the parent container of the
	 * CMenuCheck that fired, so each item's code is routed to the right handler.
	 */
	private JPopupMenu popProcSelect = new JPopupMenu(); // simple click

	// Grupos
	private CVariableMenu popVars; 		
	
//------------------------------------------------------------------------------------------------------------
// CONSTRUCTORES ESTÁTICOS
//------------------------------------------------------------------------------------------------------------

  static {

	// language
	CUtil.setInitText(CTgrafLang.props);

	// Shared by every instance because it is static; actionPerformed tells its events apart by
	// comparing the event source with this object.
	popProps = new CPopupMenu_old();
 }// constructor estático

//------------------------------------------------------------------------------------------------------------
// CONSTRUTOR
//------------------------------------------------------------------------------------------------------------


/**	Local constructor.
 */
public CPropsPane() { super();
	// Registers this pane as the static instance before the texts are set; setLanguage also
	// refreshes labels and units, so the selection fields start out null and show "---".
	CPropsPane.itself = this;
	setLanguage();
}



//------------------------------------------------------------------------------------------------------------
// métodos de CPropsUtil.CPropsShowListener
//------------------------------------------------------------------------------------------------------------


public void doSetPropsShowListener(CPropsUtil.CPropsShowListener inPropsShowListener) {
	// Fires straight away so a newly attached listener receives the current button selection
	// without waiting for a change.
	dataPropsShowListener = inPropsShowListener;
	doFirePropsShowEvent();
	}
@Override
protected void doFirePropsShowEvent() {
	// The listener gets the selected codes of the four button panes; the saturation codes are sent
	// as null while that pane is hidden.
	if (dataPropsShowListener != null)
		dataPropsShowListener.doUpdateShow(paneButEst.getSelectedCodes()
			, (paneButSat.isVisible() ? paneButSat.getSelectedCodes() : null)
			, paneButProc.getSelectedCodes(), paneButRend.getSelectedCodes());
	}


/**
 * Null preferences are ignored; show preferences restore the visibility of the three sections, and
 * application preferences also refresh font, background and the editable field sets.
 */
public void setDataPrefs(CPrefs inPrefs) {
	if (inPrefs == null) return;
	//
	if (inPrefs.getPrefShow() != null) {
		// Only the last of the three visibility calls passes true, after the other two have been
		// set with false.
		setVisibleEst(inPrefs.getPrefShow().getShowEst(), false);
		setVisibleSat(inPrefs.getPrefShow().getShowEst(), false);
		setVisibleBal(inPrefs.getPrefShow().getShowProc(), true);
		}
	if (inPrefs.isPrefsApp()) {
		doUpdateFont();
		setBackground(inPrefs.getPrefLook().colors.colorGrafFondo);
		// setCaso rebuilds vEditTxt1 and vEditTxt2 for the current cases, so the editable fields
		// stay consistent after the look changes.
		setCaso();
		CAwtUtil.repaint(this);
		}
	} // setDataPrefs
/**
 * outPrefs must not be null; both the show selections and the general visibility flags are written
 * into it.
 */
public void getPrefs(CPrefs outPrefs) {
	getPrefShow(outPrefs.getPrefShow());
	getPrefGen(outPrefs.getPrefGen());
	}
/**
 * Records which of the state, saturation and balance sections are currently visible.
 */
public void getPrefGen(CPrefGen outPrefGen) {
	outPrefGen.setIsShowBalEst(getVisibleEst());
	outPrefGen.setIsShowBalSat(getVisibleSat());
	outPrefGen.setIsShowBalBal(getVisibleBal());
	}
/**
 * The state and saturation panes both write into the getShowEst object, and the process and
 * efficiency panes both write into getShowProc, mirroring how setDataPrefs reads them back.
 */
public void getPrefShow(CPrefShow outPrefShow) {
	if (outPrefShow == null) return;
	//
	paneButEst.getSelected(outPrefShow.getShowEst());
	paneButSat.getSelected(outPrefShow.getShowEst());
	paneButProc.getSelected(outPrefShow.getShowProc());
	paneButRend.getSelected(outPrefShow.getShowProc());
	} // getPrefShow

/**
 * Rebuilds every tooltip and help text from the language tables, then re-runs
 * doUpdateLabelsAndValues and setUnidades so language-dependent labels and unit strings are
 * regenerated too.
 */
public void setLanguage() {
	// textos
	this.setName(CTgrafLang.props);
	//
	butWorkUndefined.setToolTipText( CLang.getXY(CSustLang.analSistInfo, CSustLang.propW, true) );
	//
	butProcTipo.setToolTipText(CLang.getTipo(CLang.menu, CTgrafLang.proceso, true ));
	//
	butProcSelect.setToolTipText(CLang.getAction(CLang.butSelect, CTgrafLang.proceso));
	// The help text names the modifiers that actionPerformed checks on this button: Shift selects
	// the next process and Alt the previous one.
	butProcSelect.setHelpStr(
			CLang.getAction(CLang.butSelect, CTgrafLang.proceso)
			+ CLang.getPar("+" + CLang.textShift_mini + ": " + CLang.getTipo(CTgrafLang.proceso, CLang.butNext, false)
					+ "; " + "+" + "Alt" + ": " + CLang.getTipo(CTgrafLang.proceso, CLang.butPrev, false), false)
			); 
	//
	String auxPixel = CLang.getPar("1 pixel", false);
	butTipo1.setToolTipText( CTgrafLang.tipoCalculo );
	//
	butFijar1.setToolTipText( CLang.getTipo(CLang.menu, CTgrafLang.estado, true));
	//
	butEst1up.setToolTipText( CTgrafLang.estadoMove
			+ ": " + CTgrafLang.textUp + auxPixel );
	butEst1down.setToolTipText( CTgrafLang.estadoMove
			+ ": " + CTgrafLang.textDown + auxPixel );
	butEst1left.setToolTipText( CTgrafLang.estadoMove
			+ ": " + CTgrafLang.textLeft + auxPixel );
	butEst1right.setToolTipText( CTgrafLang.estadoMove
			+ ": " + CTgrafLang.textRight + auxPixel );
	//
	butTipo2.setToolTipText( CTgrafLang.tipoCalculo );
	butFijar2.setToolTipText( CLang.getTipo(CLang.menu, CTgrafLang.estado, true));
	butEst2up.setToolTipText( CTgrafLang.estadoMove
			+ ": " + CTgrafLang.textUp + auxPixel );
	butEst2down.setToolTipText( CTgrafLang.estadoMove
			+ ": " + CTgrafLang.textDown + auxPixel );
	butEst2left.setToolTipText( CTgrafLang.estadoMove
			+ ": " + CTgrafLang.textLeft + auxPixel );
	butEst2right.setToolTipText( CTgrafLang.estadoMove
			+ ": " + CTgrafLang.textRight + auxPixel );
	//
	butMasaUno.setToolTipText( CLang.butShow + ": " + CTgrafLang.propM + "=" + "1" );
	//
	butFlechas.setToolTipText( CTgrafLang.estadoMove + auxPixel );
	//
	paneButEst.setLanguage();
	paneButSat.setLanguage();
	paneButProc.setLanguage();
	paneButRend.setLanguage();
	butVarsStud.setToolTipText(CLang.vbles);
	//	
	doUpdateLabelsAndValues();
	setUnidades(dataUds);
	} // setLanguage


/**
 * inSust must not be null because isReal is called on it. N is shown only for non-real substances.
 * When the substance ID differs from the current one, or none was set, the whole selection is
 * dropped, both calculation cases return to 12 (all fields editable) and the fields are refreshed;
 * the same substance keeps the selection.
 */
public void setSustancia(final CSust inSust) {
	boolean auxSameSust = ((sustSelected != null) && (inSust != null) && (sustSelected.getID() == inSust.getID()));
	sustSelected = inSust;
	if (inSust.isReal()) {
		labN.setVisible(false); txtN.setVisible(false);
		setVisibleSat(getVisibleSat(), true);
	} else  {
		labN.setVisible(true); txtN.setVisible(true);
		setVisibleSat(getVisibleSat(), true);
	}
	if (auxSameSust == false) {
		est1Selected = null; est2Selected = null;
		procSelected = null;
		vectorSelected = null;
		cicloSelected = null;
		//
		casoEst1 = 12;
		casoEst2 = 12;
		setCaso();
		//
		doUpdateLabelsAndValues();
	}
} // setSustancia


/**
 * Stores the units, then writes the selected process's property unit next to its value, or "---"
 * with no process, before the parent class updates the remaining unit labels.
 */
@Override
public void setUnidades(CUds inUds) {
	// unidades
	dataUds = inUds;
	udsProc.setTextStr((procSelected == null ? "---" : inUds.getStrProp(procSelected.getProc().getTipoProp()) ));
	super.setUnidades(inUds);
	}


/**
 * Takes over the cycle's own selection and clears it there. If any processes are among the
 * selected sprites, the first replaces the current selection through setValoresProc and the rest
 * are toggled in through addProceso. With none, the last selected sprite is taken as a state.
 * Example: [E1, P2, P3] selects P2, then adds P3.
 */
public void setValores(CSpriteCiclo inCiclo) {
	setSelected(false);
	ArrayList<? extends CSprite> auxV = inCiclo.getSelectedSprites();
	inCiclo.setSelectedSpritesNull();
	if ((auxV != null) && (auxV.size() != 0)) {// si hay seleccionados, selecciona los procesos; si no hay procesos, el último estado
		boolean auxSelProc = false;
		for (int i = 0; i < auxV.size(); i++)
			if (auxV.get(i) instanceof CSpriteProc) {
				if (auxSelProc == true) addProceso((CSpriteProc)auxV.get(i));
				else setValoresProc((CSpriteProc)auxV.get(i)); // primero
				auxSelProc = true;
				}
		// Without a process among the selected sprites, the last one is cast to CSpriteEst, so
		// that position must hold a state.
		if (auxSelProc == false) setValoresEst( (CSpriteEst)auxV.get(auxV.size() - 1) ); // último estado
	} else {// si NO hay seleccionados, selecciona el primer proceso; si no lo hay, el primer estado
		// With nothing selected in the cycle, its first process is shown, or its first state if it
		// has no processes, in which case getEsts must not be empty.
		ArrayList<CProcCic> auxProcs = inCiclo.getProcs();
		if ((auxProcs != null) && (auxProcs.size() != 0))
			setValoresProc( (CSpriteProc) inCiclo.getProcs().get(0).getProcGui() );
		else
			setValoresEst( (CSpriteEst) inCiclo.getEsts().get(0).getEstGui() );
		}
	}

/**
 * Points are tested first because CSpritePunto is assignable to CSpriteEst (setValoresPunto stores
 * it in est1Selected); sprites of any other type are ignored.
 */
public void setValoresSprite(CSprite inSprite) {
	if (inSprite instanceof CSpritePunto) setValoresPunto((CSpritePunto)inSprite);
	else if (inSprite instanceof CSpriteEst) setValoresEst((CSpriteEst)inSprite);
	else if (inSprite instanceof CSpriteProc) setValoresProc((CSpriteProc)inSprite);
	}

/**
 * A click on an unselected state replaces the selection with that state alone. A click on an
 * already selected state tries to show it with a neighbouring selected process. It first tries a
 * process that ends in it, then one that starts from it. Failing that, it selects the last process
 * of the state, or just the state when it takes part in no process.
 */
public void setValoresEst(CSpriteEst inSpriteEst) {
	if (inSpriteEst.isSelected() == false) {// update con selección
		setSelected(false);
		est1Selected = inSpriteEst;
		est2Selected = null;
		procSelected = null;
		vectorSelected = null;
		setSelected(true);
	} else {// ya está seleccionado..
		est1Selected = null;
		// intenta ver si hay coincidencia con un seleccionado..
		// 		hacia atrás
		if (vectorSelected != null) {
			// Backward search: the loop stops at the first selected process whose end state is
			// this one, because est1Selected then becomes non-null.
			Enumeration<CSpriteProc> e = new CEnumeration<CSpriteProc>(vectorSelected);
			CSpriteProc auxProc;
			while ((est1Selected == null) && (e.hasMoreElements())) {
				auxProc = e.nextElement();
				if (auxProc.getEst1() == inSpriteEst.getProps()) {
					est1Selected = (CSpriteEst)auxProc.getEst0().getEstGui();
					est2Selected = inSpriteEst;
					procSelected = auxProc;
					}
				}
			//....................................................
			// intenta ver si hay coincidencia con un seleccionado..
			// 		hacia adelante
			Enumeration<CSpriteProc> e1 = new CEnumeration<CSpriteProc>(vectorSelected);
			while ((est1Selected == null) && (e1.hasMoreElements())) {
				auxProc = e1.nextElement();
				if (auxProc.getEst0() == inSpriteEst.getProps()) {
					est1Selected = inSpriteEst;
					est2Selected = (CSpriteEst)auxProc.getEst1().getEstGui();
					procSelected = auxProc;
					}
				}
			}
		// si NO hay coincidencia con un seleccionado..
		if (est1Selected == null) {
			setSelected(false);
			// The return skips the substance, cycle and refresh steps below, since setValoresProc
			// does its own.
			if (inSpriteEst.getProcesos().size() > 0) {// en el ciclo
				ArrayList<CProcCic> auxProcs = inSpriteEst.getProcesos();
				setValoresProc((CSpriteProc) auxProcs.get(auxProcs.size()-1).getProcGui());
				return; // selecciona el último proceso del estado
				}
			else// si ESTADO NO participa en el ciclo
				est1Selected = inSpriteEst;
			est2Selected = null;
			procSelected = null;
			vectorSelected = null;
			setSelected(true);
			}
		}
	// chequea ciclo del estado
	sustSelected = inSpriteEst.getSust();
	cicloSelected = inSpriteEst.getCiclo();
	// getCiclo must return a cycle here; a cycle with no processes is treated as none, so the
	// cycle balance column shows "---".
	if (cicloSelected.getProcs().size() == 0) cicloSelected = null;
	//
	doUpdateLabelsAndValues();
	} // setValoresEst

/**
 * If the process is not highlighted yet, the selection becomes that process alone. If it is
 * already highlighted, for example as part of a multi-selection, the list is kept and only the
 * process whose states are shown changes.
 */
public void setValoresProc(CSpriteProc inProc) {
	
	// update con selección
	if (inProc.isSelected() == false) {
		setSelected(false);
		vectorSelected = new ArrayList<CSpriteProc>(1);
		vectorSelected.add(inProc);
		setSelected(true);
		}
	
	// ..........................................
	// chequea
	sustSelected = inProc.getProps().getSust();
	// The state columns always come from the process's start and end states, whatever was shown
	// before.
	est1Selected = (CSpriteEst) inProc.getEst0().getEstGui();
	est2Selected = (CSpriteEst) inProc.getEst1().getEstGui();
	procSelected = inProc;
	cicloSelected = inProc.getCiclo();
	//
	doUpdateLabelsAndValues();
	} // setValoresProc

/**
 * A point fills only the first state column; with no process or cycle both balance columns show
 * "---".
 */
public void setValoresPunto(CSpritePunto inSprite) {
	setSelected(false);
	sustSelected = inSprite.getSust();
	// initValores
	est1Selected = inSprite;
	est2Selected = null;
	procSelected = null;
	vectorSelected = null;
	cicloSelected = null;
	//
	doUpdateLabelsAndValues();
	} // setValoresPunto




//------------------------------------------------------------------------------------------------------------
// métodos de actualización
// (por ventanas o varios)
//------------------------------------------------------------------------------------------------------------





public void doUpdateValues() {
	//
	CProc auxSubTotal = null;
	// Fills every numeric field from the current selection: state values, saturation values for
	// real substances, the summed balance of the selected processes, the cycle balance with its
	// warnings, and finally the efficiencies. Each section is skipped while hidden, and missing
	// selections show "---".
	if (sustSelected != null)
		auxSubTotal = new CProc();
	//
	Color auxBlack = Color.black;
	Color auxRed = CColorAdapter.ROJOMATE;
	// Work values are multiplied by this factor before their sign decides the colour; for Ws = 5,
	// a factor of -1 gives -5, shown black, while a factor of 1 gives 5, shown red.
	double auxFactorConvenio = dataUds.getFactorConv2ConvNeg();
	int i;


	// analisis mecánico de facto
	boolean auxRefreshSizeStrings = false;
	boolean auxAnalSistNone;
	// When the units report analysis code 50, the work row shows butWorkUndefined instead of its
	// units label, and the balance warnings below are skipped.
	auxAnalSistNone = (dataUds.getAnalSist() == 50);
	butWorkUndefined.setVisible(labWs.isVisible() && auxAnalSistNone);
	udsWs.setVisible(labWs.isVisible() && (! (auxAnalSistNone)));

	//------------------------------------------------------------------------------------------
	// estados
	//------------------------------------------------------------------------------------------

	// informe de estado
	if (getVisibleEst() == true)
	{
		// proceso y N
		if (procSelected == null) {
			txtProc.setTextStr("---");
			txtN.setTextStr("---");
		} else {
			txtProc.setTextStr(CProcUtil.getTextProc(procSelected.getProc()));
			txtN.setTextStr( CProcUtil.getN(-1, procSelected.getProc().getN()) );
			}
		// valores 1
		if (est1Selected == null) {
			for (i = 0; i < vEstTxt1.length; i++) vEstTxt1[i].setTextStr("---");
		} else {
			CEst auxEst = est1Selected.getEst();
			// Each field fetches the property named by its own code, so the order of the fields in
			// vEstTxt1 does not matter.
			for (i = 0; i < vEstTxt1.length; i++) vEstTxt1[i].setText(auxEst.getProp(vEstTxt1[i].getCode()));
			}
		// valores 2
		if (est2Selected == null) {
			for (i = 0; i < vEstTxt2.length; i++) vEstTxt2[i].setTextStr("---");
		} else {
			CEst auxEst = est2Selected.getEst();
			for (i = 0; i < vEstTxt2.length; i++) vEstTxt2[i].setText(auxEst.getProp(vEstTxt2[i].getCode()));
			}
		}

	//------------------------------------------------------------------------------------------
	// saturación
	//------------------------------------------------------------------------------------------
	
	if ((getVisibleSat() == true) && (isSustReal() == true))
	{
		// valores 1
		if (est1Selected == null) {
			for (i = 0; i < vSatTxt1.length; i++) vSatTxt1[i].setTextStr("---");
		} else {
			CEst auxEst = est1Selected.getEst();
			// Saturation values are formatted with CDouble.toString and set as text, unlike the
			// state fields that receive the raw number.
			for (i = 0; i < vSatTxt1.length; i++) vSatTxt1[i].setTextStr(CDouble.toString(auxEst.getProp(vSatTxt1[i].getCode())));
			}
		// valores 2
		if (est2Selected == null) {
			for (i = 0; i < vSatTxt2.length; i++) vSatTxt2[i].setTextStr("---");
		} else {
			CEst auxEst = est2Selected.getEst();
			for (i = 0; i < vSatTxt1.length; i++) vSatTxt2[i].setTextStr(CDouble.toString(auxEst.getProp(vSatTxt2[i].getCode())));
			}
		
		}


	//------------------------------------------------------------------------------------------
	// procesos
	//------------------------------------------------------------------------------------------

	if (getVisibleBal() == true)
	{
		double auxMasaP, auxMasaC;
		// The label marks change only when the first selected process and the cycle both have
		// positive mass and the selection's mass is below the cycle's. For example, 0.5 against 2
		// marks the rows, while 2 against 2 resets them. The comparisons are negated, so a NaN
		// mass passes them. auxMasaC is assigned only when the earlier tests pass.
		if ((vectorSelected != null) && (cicloSelected != null)
			&& !((auxMasaP = vectorSelected.get(0).getProc().getMasa()) <= 0) && !((auxMasaC = cicloSelected.getProps().getProc().getMasa()) <= 0)
			&& !(auxMasaP >= auxMasaC)) {
			// la masa de los seleccionados es menor que la del ciclo
			for (i = 0; i < vBalLabChar0.length; i++) vBalLabChar0[i].setDrawCharCap(0);
			for (i = 0; i < vBalLabChar1.length; i++) vBalLabChar1[i].setDrawCharCap(1);
		} else {
			for (i = 0; i < vBalLab.length; i++) vBalLab[i].setDrawCharCap(-1);
			}

		// valores proceso seleccionado por el usuario
		if (vectorSelected == null) {
			for (i = 0; i < vBalTxt1.length; i++) vBalTxt1[i].setTextStr("---");
			// With no selected processes the warning icon and its tooltip are cleared together
			// with the values.
			labProcSel.setToolTipText(null);
			labProcSel.setIcon(null);
		} else// (vectorSelected != null)
		{
			// totales de los seleccionados
			int auxMax = vectorSelected.size();
			CSpriteProc auxFirst = vectorSelected.get(0);
			// The subtotal takes the first process's type, substance, units and mass, and then
			// each selected process, the first included, is added into it.
			auxSubTotal = new CProc();
			auxSubTotal.setTipo(auxFirst.getProc().getTipo(), auxFirst.getProps().getSust(), auxFirst.getProps().getUds());
			auxSubTotal.setMasa(auxFirst.getProc().getMasa());
			for (i = 0; i < auxMax; i++)
				auxSubTotal.add(vectorSelected.get(i).getProc());
			// imagen balances
			String auxStr = null;
			ImageIcon auxImg = null;
			// Only one warning is shown, energy before work. The energy text also tells whether Q
			// or Ws is NaN, in which case it reports undefined values instead of wrong ones.
			if (auxAnalSistNone == false) {
				if (auxSubTotal.isBalanceEner(dataUds) == false) {
					auxStr = (Double.isNaN(auxSubTotal.Q) == false) && (Double.isNaN(auxSubTotal.Ws) == false) ?
							CTgrafLang.balanEner + ": " + CMiscLang.eqEdit_valuesErr : "Q, W: " + CTgrafLang.errorUndefinedValues;
					auxImg = CSpriteProcUtil.IMG_WARNING;
				} else if (auxSubTotal.isBalanceWork(dataUds.getAnalSist()) == false) {
					auxStr = CTgrafLang.balanAnalW + ": " + CMiscLang.eqEdit_valuesErr;
					auxImg = CSpriteProcUtil.IMG_WARNING;
					}
				}
			labProcSel.setToolTipText(auxStr);
			labProcSel.setIcon(auxImg);
			//----------
			// masas y valores
			txtQ1.setForeground(auxSubTotal.Q >= 0 ? auxBlack: auxRed);
			txtWs1.setForeground(auxSubTotal.Ws * auxFactorConvenio <= 0 ? auxBlack: auxRed);
			txtWx1.setForeground(auxSubTotal.Wx * auxFactorConvenio <= 0 ? auxBlack: auxRed);
			txtWt1.setForeground(auxSubTotal.Wt * auxFactorConvenio <= 0 ? auxBlack: auxRed);
			txtWf1.setForeground(auxSubTotal.Wf * auxFactorConvenio <= 0 ? auxBlack: auxRed);
			txtWd1.setForeground(auxSubTotal.Wd * auxFactorConvenio <= 0 ? auxBlack: auxRed);
			txtIncH1.setForeground(auxSubTotal.incH >= 0 ? auxBlack: auxRed);
			txtIncS1.setForeground(auxSubTotal.incS >= 0 ? auxBlack: auxRed);
			txtIncU1.setForeground(auxSubTotal.incU >= 0 ? auxBlack: auxRed);
			txtIncB1.setForeground(auxSubTotal.incB >= 0 ? auxBlack: auxRed);
			txtIncEk1.setForeground(auxSubTotal.incEk >= 0 ? auxBlack: auxRed);
			txtIncEp1.setForeground(auxSubTotal.incEp >= 0 ? auxBlack: auxRed);
			//----------
			double aux = auxSubTotal.getMasa();
			// A non-positive mass is shown as "---" instead of a number.
			txtMasa1.setTextStr((aux > 0 ? CDouble.toString(aux) : "---"));
			txtQ1.setText(auxSubTotal.Q);
			txtWs1.setText(auxSubTotal.Ws);
			txtWx1.setText(auxSubTotal.Wx);
			txtWt1.setText(auxSubTotal.Wt);
			txtWf1.setText(auxSubTotal.Wf);
			txtWd1.setText(auxSubTotal.Wd);
			txtIncH1.setText(auxSubTotal.incH);
			txtIncS1.setText(auxSubTotal.incS);
			txtIncU1.setText(auxSubTotal.incU);
			txtIncB1.setText(auxSubTotal.incB);
			txtIncEk1.setText(auxSubTotal.incEk);
			txtIncEp1.setText(auxSubTotal.incEp);
			}			

		// valores BALANCE de ciclo
		if (cicloSelected == null) {
			// With no cycle the cycle column is reset to black "---", the efficiencies are blanked
			// and butMasaUno is disabled.
			for (i = 0; i < vBalTxt2.length; i++) vBalTxt2[i].setForeground( auxBlack.getRed(), auxBlack.getGreen(), auxBlack.getBlue());
			for (i = 0; i < vBalTxt2.length; i++) vBalTxt2[i].setTextStr("---");
			for (i = 0; i < vRendTxt.length; i++) vRendTxt[i].setTextStr("---");
			butMasaUno.setEnabled(false);
			labProcAll.setToolTipText(null);
			labProcAll.setIcon(null);
		} else {
			// Cycle totals come from the cycle's own CProc and are not summed here; the loop below
			// only checks each process's balance flags.
			auxSubTotal = cicloSelected.getProps().getProc();
			butMasaUno.setEnabled( (auxSubTotal.getMasa() > 0) );
			// totales
			boolean auxIsBalanEner = true;
			boolean auxIsBalanWork = true;
			ArrayList<CProcCic> auxVProc = cicloSelected.getProcs();
			CProcCic auxProc;
			CProc auxProps;
			// A single failing process clears the matching flag, so the order of the loop does not
			// affect the result.
			for (int k = auxVProc.size() - 1; k >= 0; k--) {
				auxProc = auxVProc.get(k);
				auxProps = auxProc.getProc();
				if (auxProps.isBalanceEner(dataUds) == false)	auxIsBalanEner = false;
				if (auxProps.isBalanceWork(dataUds.getAnalSist()) == false)	auxIsBalanWork = false;
				}
			// imagen balances
			String auxStr = null;
			ImageIcon auxImg = null;
			// Warning priority for the cycle: negative mass first, then energy balance, then work
			// balance.
			if (auxAnalSistNone == false) {
				if (auxSubTotal.getMasa() < 0) {
					auxStr = CTgrafLang.balanMasaError;
					auxImg = CSpriteProcUtil.IMG_WARNING;
				} else if (auxIsBalanEner == false) {
					auxStr = CTgrafLang.balanEner + ": " + CMiscLang.eqEdit_valuesErr;
					auxImg = CSpriteProcUtil.IMG_WARNING;
				} else if (auxIsBalanWork == false) {
					auxStr = CTgrafLang.balanAnalW + ": " + CMiscLang.eqEdit_valuesErr;
					auxImg = CSpriteProcUtil.IMG_WARNING;
					}
				}
			labProcAll.setToolTipText(auxStr);
			labProcAll.setIcon(auxImg);
			//----------
			// masas y valores
			txtQ2.setForeground(auxSubTotal.Q >= 0 ? auxBlack: auxRed);
			txtWs2.setForeground(auxSubTotal.Ws * auxFactorConvenio <= 0 ? auxBlack: auxRed);
			txtWx2.setForeground(auxSubTotal.Wx * auxFactorConvenio <= 0 ? auxBlack: auxRed);
			txtWt2.setForeground(auxSubTotal.Wt * auxFactorConvenio <= 0 ? auxBlack: auxRed);
			txtWf2.setForeground(auxSubTotal.Wf * auxFactorConvenio <= 0 ? auxBlack: auxRed);
			txtWd2.setForeground(auxSubTotal.Wd * auxFactorConvenio <= 0 ? auxBlack: auxRed);
			txtIncH2.setForeground(auxSubTotal.incH >= 0 ? auxBlack: auxRed);
			txtIncS2.setForeground(auxSubTotal.incS >= 0 ? auxBlack: auxRed);
			txtIncU2.setForeground(auxSubTotal.incU >= 0 ? auxBlack: auxRed);
			txtIncB2.setForeground(auxSubTotal.incB >= 0 ? auxBlack: auxRed);
			txtIncEk2.setForeground(auxSubTotal.incEk >= 0 ? auxBlack: auxRed);
			txtIncEp2.setForeground(auxSubTotal.incEp >= 0 ? auxBlack: auxRed);
			//----------
			double aux = auxSubTotal.getMasa();
			// A non-positive cycle mass swaps the mass units label for a stop icon. The label is
			// changed, and a resize requested, only when the icon state actually flips, so
			// repeated refreshes do not relayout.
			if (aux <= 0) {
				if (udsMasa.getIcon() == null) { 
					auxRefreshSizeStrings = true;
					udsMasa.setIcon(CImageFiles.checkStop);
					udsMasa.setTextStr("");
					udsMasa.setToolTipText(CLang.error + ": " + CSustLang.balanMasa);
				}
				for (i = 0; i < vBalTxt2.length; i++) vBalTxt2[i].setTextStr("---");
			} else {
				if (udsMasa.getIcon() != null) { 
					auxRefreshSizeStrings = true;
					udsMasa.setIcon(null);
					udsMasa.setTextStr(CUdsUtil.getStrUd(butMasaUno.getUdsMasa()));
					udsMasa.setToolTipText("");
					}
				txtMasa2.setTextStr(CDouble.toString(aux));
				txtQ2.setText(auxSubTotal.Q);
				txtWs2.setText(auxSubTotal.Ws);
				txtWx2.setText(auxSubTotal.Wx);
				txtWt2.setText(auxSubTotal.Wt);
				txtWf2.setText(auxSubTotal.Wf);
				txtWd2.setText(auxSubTotal.Wd);
				//
				txtIncH2.setText(auxSubTotal.incH);
				txtIncS2.setText(auxSubTotal.incS);
				txtIncU2.setText(auxSubTotal.incU);
				txtIncB2.setText(auxSubTotal.incB);
				txtIncEk2.setText(auxSubTotal.incEk);
				txtIncEp2.setText(auxSubTotal.incEp);
				}	
			}
		
		// doUpdateSizeStrings runs only when the mass label has switched between icon and units
		// text.
		if (auxRefreshSizeStrings == true) doUpdateSizeStrings();


		// informe de RENDIMIENTOS
		doUpdateRendimientos();
		} // if informar procesos
	
	}



/**
 * Shows or hides the graph highlight of the current selection: the listed processes when there are
 * any, otherwise the one or two states. Callers call it with false before changing the selection
 * fields and with true afterwards, so no stale highlight remains.
 */
private void setSelected(boolean inSelected) {
	if (vectorSelected != null) {
		Enumeration<CSpriteProc> e = new CEnumeration<CSpriteProc>(vectorSelected);
		while (e.hasMoreElements())
			e.nextElement().showSelected(inSelected);
	} else {
		if (est1Selected != null) est1Selected.showSelected(inSelected);
		if (est2Selected != null) est2Selected.showSelected(inSelected);
		}
	}
/**
 * Reverses the list by taking elements from its end while removing them, e.g. [A, B, C] becomes
 * [C, B, A]; procSelected is not changed and nothing is refreshed.
 */
public synchronized void switchOrdenSelected() {
	if (vectorSelected == null) return;
	// invierte el orden: el último pasa a ser el primero
	int i = vectorSelected.size()-1;
	ArrayList<CSpriteProc> aux = new ArrayList<CSpriteProc>(i+1);
	for (; i >= 0; i--) {
		aux.add(vectorSelected.get(i));
		vectorSelected.remove(i);
		}
	vectorSelected = aux;
	}



//------------------------------------------------------------------------------------------------------------
// métodos de ACTUALIZACIÓN ancestro
//------------------------------------------------------------------------------------------------------------


@Override
public void doUpdateLabelsAndValues() {
	//
	String auxStr = "";
	// Updates the labels around the values: it marks the property rows held fixed by the selected
	// process type, names the states and process, enables the state buttons only for existing
	// states, and configures the N, process value and info controls. It then asks CTgPaneManager
	// for a value refresh.
	boolean auxB;
	// primero desmarca las etiquetas del tipo anterior, luego marca las del actual
	for (int j = 0; j < 2; j++) {
		// Two passes: pass 0 clears the marks of the old tipoProc, then tipoProc is recomputed,
		// and pass 1 marks the new one. For example, going from type 3 to type 1 unmarks the T
		// rows and marks the P rows. Types 6 and 7 share labN, and unlisted types mark nothing.
		auxB = (j != 0);
		switch (tipoProc) {
			case 1: 		labP1.setOpaque(auxB); labP2.setOpaque(auxB); udsP.setOpaque(auxB); break;
			case 2: 		labV1.setOpaque(auxB); labV2.setOpaque(auxB); udsV.setOpaque(auxB);
									labD1.setOpaque(auxB); labD2.setOpaque(auxB); udsD.setOpaque(auxB); break;
			case 3: 		labT1.setOpaque(auxB); labT2.setOpaque(auxB); udsT.setOpaque(auxB); break;
			case 4: 		labS1.setOpaque(auxB); labS2.setOpaque(auxB); udsS.setOpaque(auxB); break;
			case 5: 		labH1.setOpaque(auxB); labH2.setOpaque(auxB); udsH.setOpaque(auxB); break;
			case 6:
			case 7:	 	labN.setOpaque(auxB); break;
			case 11:		labX1.setOpaque(auxB); labX2.setOpaque(auxB); break;
			default: break;
			}
		//
		tipoProc = ((procSelected == null) ? 0 : procSelected.getProc().getTipo());
		} // for (j; 2)
	
	// ---------------------------

	// estados
	CPropsPaneUtil.doInfoFix(procSelected, labProc, labN);
	CPropsPaneUtil.doInfoFix(est1Selected, labEst1, vEstLab1, labX1);
	CPropsPaneUtil.doInfoFix(est2Selected, labEst2, vEstLab2, labX2);
	
	// resto
	butTipo1.setEnabled(est1Selected != null);
	// Every button of a state column depends only on whether that column has a state.
	butFijar1.setEnabled(est1Selected != null);
	butEst1up.setEnabled(est1Selected != null);
	butEst1down.setEnabled(est1Selected != null);
	butEst1left.setEnabled(est1Selected != null);
	butEst1right.setEnabled(est1Selected != null);
	//
	butTipo2.setEnabled(est2Selected != null);
	butFijar2.setEnabled(est2Selected != null);
	butEst2up.setEnabled(est2Selected != null);
	butEst2down.setEnabled(est2Selected != null);
	butEst2left.setEnabled(est2Selected != null);
	butEst2right.setEnabled(est2Selected != null);
	//
	labEst1.setTextStr(CTgrafLang.estado_mini + (est1Selected == null? "-" : est1Selected.getName()));
	labEst2.setTextStr(CTgrafLang.estado_mini + (est2Selected == null? "-" : est2Selected.getName()));
	//
	if (procSelected != null) {
		CProc auxP = procSelected.getProc();
		String auxNameEst0 = procSelected.getEst0().getName();
		String auxNameEst1 = procSelected.getEst1().getName();
		// sustSelected must be set whenever a process is selected. N is hidden for the adiabatic
		// group, its upper line is drawn only for that group with substance model 2, and it can be
		// edited only for the polytropic group.
		labN.setDrawUpperLine((auxP.isGroupAdiab() && (sustSelected.getModelo() == 2)));
		labN.setVisible((auxP.isGroupAdiab() == false));
		txtN.setEditable((auxP.isGroupPolit()));
		txtN.setVisible(! (auxP.isGroupAdiab()));
		//
		butProcTipo.setEnabled(true);
		// 
		ArrayList<CProcCic> auxProcs = new ArrayList<CProcCic>(vectorSelected.size());
		// The label lists every process in vectorSelected, so the list must be non-null whenever
		// procSelected is set.
		for (int i = 0; i < vectorSelected.size(); i++)
			auxProcs.add(vectorSelected.get(i).getProps());
		auxStr = CTgrafLang.proceso_mini + CSpriteProcUtil.toString(auxProcs, false);
		labProcSel.setTextStr( auxStr );
		namProc.setTextStr( CTgrafLang.proceso_mini + auxNameEst0 + auxNameEst1);
		labProc.setTextStr( CTgrafLangUtil.getTipoProp(auxP.getTipoProp(), false) ); // corto
		// valor proceso
		txtProc.setEditable((auxP.isGroupValueProp()));
		// Property type 105 uses the compressed units font and an info button with the mean-N
		// icon; the adiabatic hs group gets an "hs" text button; other types hide it, matching the
		// butProcInfo action.
		boolean auxIsAdiabNormal = (auxP.getTipoProp() == 105);
		udsProc.setFont((auxIsAdiabNormal ? CFonts.TEXTMINcompressed : CFonts.TEXTMIN));
		udsProc.setTextStr( dataUds.getStrProp(auxP.getTipoProp()));
		// botón información
		if (auxIsAdiabNormal) {
			butProcInfo.setVisible(true);
			butProcInfo.setIcon(CImageFiles.propNmedia);
			butProcInfo.setText("");
			butProcInfo.setToolTipText(CSustLang.propN + CLang.getPar(CLang.med, false));
		} else {	
			if (auxP.isGroupAdiabRendHs()) {
				butProcInfo.setVisible(true);
				butProcInfo.setIcon(null);
				butProcInfo.setText("<html>h<sub>s</sub>");
				butProcInfo.setToolTipText(CSustLang.propHs);
			} else
				butProcInfo.setVisible(false);
			}
	} else {
		labN.setDrawUpperLine((false));
		labN.setVisible(false);
		//
		txtN.setEditable(false);
		txtN.setVisible(false);
		//
		butProcTipo.setEnabled(false);
		//
		auxStr = CTgrafLang.proceso_mini + "---";
		labProcSel.setTextStr(auxStr);
		//
		namProc.setTextStr(auxStr);
		labProc.setTextStr("-");
		// valor proceso
		txtProc.setEditable(false);
		udsProc.setTextStr("---");
		// botón información
		butProcInfo.setVisible(false);
		}
	
	// Both branches end here, so any label change is followed by a value refresh.
	CTgPaneManager.doUpdateTermoValores();
	//
} // doUpdateLabelsAndValues



/**
 * Fills the efficiency rows of the selected cycle. The cycle's own flag decides between an
 * undefined case, which blanks everything, a power cycle (types 50 and 51) and a refrigeration
 * cycle (types 52 and 53). When the mode switches while the radio buttons are visible, the graph
 * is told which efficiency to show.
 */
public void doUpdateRendimientos() {
	if (cicloSelected == null) return; // <--------------------------
	CProc auxBalance = cicloSelected.getProps().getProc();
	double auxFactorConvenio = dataUds.getFactorConv2ConvNeg();
	Boolean auxOldRendComoMaqTermica = isRendComoMaqTermica;
	isRendComoMaqTermica = cicloSelected.getProps().isRendMaqTermica();
	// enable botones
	if (isRendComoMaqTermica != auxOldRendComoMaqTermica)
		if (radR1.isVisible())
			TermoGrafWin.getGraf().setShowRend(getRendSelected(), null, true);
	// label del caso
	if (isRendComoMaqTermica == null)	// caso indefinido
		labProcAll.setTextStr(CTgrafLang.total);
	else if (isRendComoMaqTermica.booleanValue() == true) // ciclo de potencia
		labProcAll.setTextStr(CTgrafLang.ciclo_potencia);
	else// ciclo de refrigeración
		labProcAll.setTextStr(CTgrafLang.ciclo_refriger);
	//----------------------------
	if (isRendComoMaqTermica == null) {
		labR1aut.setTextStr(""); txtR1aut.setTextStr("");
		labR2aut.setTextStr(""); txtR2aut.setTextStr("");
		//
		labR1man.setTextStr(""); txtR1man.setTextStr("");
		labR2man.setTextStr(""); txtR2man.setTextStr("");
	} else if (isRendComoMaqTermica.booleanValue() == true) {
			// rendimiento potencia
			labR1aut.setTextStr(CTgrafLang.rend_1ley_ext); labR2aut.setTextStr("");
			if (cicloSelected.getProps().isRendEnable()) {
				txtR1aut.setTextStr(CDouble.toString(auxBalance.rend_1ley,3)); txtR2aut.setTextStr("");
			} else {
				txtR1aut.setTextStr("---"); txtR2aut.setTextStr("");
				}
			ArrayList<CProcCic> numPos, numNeg, denPos, denNeg;
			//----------------- REND 1 ---------
			numPos = cicloSelected.getProcesosRend(50, true, true);
			numNeg = cicloSelected.getProcesosRend(50, true, false);
			denPos = cicloSelected.getProcesosRend(50, false, true);
			denNeg = cicloSelected.getProcesosRend(50, false, false);
			// The user-defined value is computed only when at least one list has processes;
			// otherwise the field is left as it was.
			if ((numPos.size() > 0) || (numNeg.size() > 0) || (denPos.size() > 0) || (denNeg.size() > 0))
				txtR1man.setTextStr(CPropsPaneUtil.getRendimiento(auxFactorConvenio,
						50, numPos, numNeg, denPos, denNeg));
			labR1man.setTextStr(getLabelRendUser(50, numPos, numNeg, denPos, denNeg));
			//----------------- REND 2 ---------
			numPos = cicloSelected.getProcesosRend(51, true, true);
			numNeg = cicloSelected.getProcesosRend(51, true, false);
			denPos = cicloSelected.getProcesosRend(51, false, true);
			denNeg = cicloSelected.getProcesosRend(51, false, false);
			if ((numPos.size() > 0) || (numNeg.size() > 0) || (denPos.size() > 0) || (denNeg.size() > 0))
				txtR2man.setTextStr("");
			labR2man.setTextStr("");		
	} else {
			// rendimiento refrigeración
			labR1aut.setTextStr(CTgrafLang.rend_bomb_ext); labR2aut.setTextStr(CTgrafLang.rend_frig_ext);
			if (cicloSelected.getProps().isRendEnable()) {
				txtR1aut.setTextStr(CDouble.toString(auxBalance.rend_bomb,3)); txtR2aut.setTextStr(CDouble.toString(auxBalance.rend_frig,3));
			} else {
				txtR1aut.setTextStr("---"); txtR2aut.setTextStr("---");
				}
			ArrayList<CProcCic> numPos, numNeg, denPos, denNeg;
			//----------------- REND 1 ---------
			numPos = cicloSelected.getProcesosRend(52, true, true);
			numNeg = cicloSelected.getProcesosRend(52, true, false);
			denPos = cicloSelected.getProcesosRend(52, false, true);
			denNeg = cicloSelected.getProcesosRend(52, false, false);
			if ((numPos.size() > 0) || (numNeg.size() > 0) || (denPos.size() > 0) || (denNeg.size() > 0))
				txtR1man.setTextStr(CPropsPaneUtil.getRendimiento(auxFactorConvenio, 52,
					numPos, numNeg, denPos, denNeg));
			labR1man.setTextStr(getLabelRendUser(52, numPos, numNeg, denPos, denNeg));
			//----------------- REND 2 ---------
			numPos = cicloSelected.getProcesosRend(53, true, true);
			numNeg = cicloSelected.getProcesosRend(53, true, false);
			denPos = cicloSelected.getProcesosRend(53, false, true);
			denNeg = cicloSelected.getProcesosRend(53, false, false);
			if ((numPos.size() > 0) || (numNeg.size() > 0) || (denPos.size() > 0) || (denNeg.size() > 0))
				txtR2man.setTextStr(CPropsPaneUtil.getRendimiento(auxFactorConvenio, 
						53,
						numPos, numNeg, denPos, denNeg));
			labR2man.setTextStr(getLabelRendUser(53, numPos, numNeg, denPos, denNeg));
	}
	}
	
/**
 * Etiqueta del rendimiento definido por el usuario, como (numerador)/(denominador).
 * @param tipoRend tipo de rendimiento
 * @param numPos procesos positivos del numerador
 * @param numNeg procesos negativos del numerador
 * @param denPos procesos positivos del denominador
 * @param denNeg procesos negativos del denominador
 */
private String getLabelRendUser(int tipoRend, ArrayList<CProcCic> numPos, ArrayList<CProcCic> numNeg, ArrayList<CProcCic> denPos, ArrayList<CProcCic> denNeg) {
	String aux;
	// The symbol prefix depends on the type; when a cycle is selected it is replaced by
	// "(numerator)/(denominator)", with negative terms prefixed by "-". With no cycle, type 52
	// gives "COP1' :".
	switch (tipoRend) 
		{
		case 50:  aux = "\u03B7"+"' "; break;
			case 51:   aux = "\u03B5"+"' "; break;
			case 52:   aux = "COP1"+"' "; break;
			case 53:   aux = "COP2"+"' -"; break;
			default: aux = "---"; break;
			}
		if (cicloSelected != null) {
			aux = ""; String aux2 = "";
			if (numPos.size() > 0)
				aux = aux + CTgrafLang.getCor(CSpriteProcUtil.toString(numPos, true));
			if (numNeg.size() > 0)
				aux = aux + "-" + CTgrafLang.getCor(CSpriteProcUtil.toString(numNeg, true));
			if (denPos.size() > 0)
				aux2 = aux2 + CTgrafLang.getCor(CSpriteProcUtil.toString(denPos, true));
			if (denNeg.size() > 0)
				aux2 = aux2 + "-" + CTgrafLang.getCor(CSpriteProcUtil.toString(denNeg, true));
			aux = CTgrafLang.getPar(aux) + "/" + CTgrafLang.getPar(aux2);
			}
	return aux + ":";
}




//------------------------------------------------------------------------------------------------------------
// métodos propios (crear, modificar, editar y borrar información)
//------------------------------------------------------------------------------------------------------------


@Override
public void createNewEst(CEst inEst) {
	// State creation is delegated to CGrafUtil.
	CGrafUtil.createNewEst(inEst);
}


/** 
	Adds a process to the selection; 
	if nothing is selected, it becomes the selected process. <br>
	Returns true if selected, false if it was already selected and has been removed.
	@param inProc the sprite-process 
*/

public boolean addProceso(CSpriteProc inProc) {
	// Toggles a process in the multi-selection. With nothing selected it becomes the selection
	// through setValoresProc. A process from another cycle than procSelected's changes nothing but
	// still returns true and refreshes the labels.
	boolean auxRes = true; // added
	
	if (procSelected == null) {
		setValoresProc(inProc); // es el primero
		return auxRes;
		} 
		
	// añade a los ya seleccionados
	if (inProc.getCiclo() == procSelected.getCiclo()) {
		// A process already in the list is removed; the highlight is cleared before the removal so
		// the removed process loses it too.
		if (vectorSelected.contains(inProc)) {
			auxRes = false;
			setSelected(false);
			vectorSelected.remove(inProc);
			setSelected(true);
			// When the removed process was the shown one, the first remaining process takes its
			// place, or the whole selection is cleared if none remains.
			if (inProc == procSelected) {
				if (vectorSelected.isEmpty()) {
					est1Selected = null;
					est2Selected = null;
					procSelected = null;
					vectorSelected = null;
					cicloSelected = null;
				} else {
					// procSelected == primero del vector
					procSelected = vectorSelected.get(0);
					est1Selected = (CSpriteEst)procSelected.getEst0().getEstGui();
					est2Selected = (CSpriteEst)procSelected.getEst1().getEstGui();
					}
				}
		} else {
			// A new process from the same cycle is appended and highlighted; procSelected and the
			// shown states stay as they were.
			vectorSelected.add(inProc);
			setSelected(true);
			}
		}
	
	doUpdateLabelsAndValues();
	
	return auxRes;
	} // addProceso

/** Elimina sprite y actualiza la edición, si hace falta.
 */
public void borrar(CSprite inSprite) {
	// Called when a sprite is deleted. If it is one of the shown states or process, or a selected
	// process or one of its end states, the whole selection is dropped. If it only belongs to the
	// selected cycle, the highlight is reset and the cycle is derived again.
	boolean auxUnselect = false, auxNullAll = false;
	if ((inSprite == est1Selected) || (inSprite == est2Selected)
		|| (inSprite == procSelected)) {
		auxUnselect = true;
		auxNullAll = true;
	} else if (vectorSelected != null) {
		// busca procesos seleccionados
		CSpriteProc auxProc = null;
		Enumeration<CSpriteProc> e = new CEnumeration<CSpriteProc>(vectorSelected);
		while (e.hasMoreElements()) {
			auxProc = e.nextElement();
			if ((inSprite == auxProc) || (auxProc.getEst0().getEstGui() == inSprite)
				|| (auxProc.getEst1().getEstGui() == inSprite)) {
				auxUnselect = true;
				auxNullAll = true;
				}	
			
			}
		}
	if (auxUnselect == false) {
		// busca procesos en el ciclo
		if (cicloSelected != null) {
			CProcCic auxProc = null;
			ArrayList<CProcCic> auxProcs = cicloSelected.getProcs();
			for (int i = auxProcs.size()-1; i >= 0; i--) {
				auxProc = auxProcs.get(i);
				if ((inSprite == auxProc) || (auxProc.getEst0().getEstGui() == inSprite)
					|| (auxProc.getEst1().getEstGui() == inSprite)) {
					auxUnselect = true;
					} 
				}
			}
		}
	if (auxUnselect) {
		setSelected(false);
		if (auxNullAll) {
			sustSelected = null;
			est1Selected = null;
			est2Selected = null;
			procSelected = null;
			vectorSelected = null;
			cicloSelected = null;
			}
		// After a full clear est1Selected is null, so the cycle ends up null; otherwise the cycle
		// is taken from the first state, and is null when there is no first state.
		cicloSelected = est1Selected == null ? null : est1Selected.getCiclo();
		setSelected(true);
		}
	CTgPaneManager.doUpdateTermoValores();
	}


//------------------------------------------------------------------------------------------------------------
// MOUSE events
//------------------------------------------------------------------------------------------------------------


@Override
protected void processMouseEvent (MouseEvent e) {
	// A popup trigger opens the shared popProps menu with code 501; any other mouse event goes to
	// the parent class.
	if (e.isPopupTrigger()) {
		popProps.show(this, this, e, null, 501, null, null);
		popProps.setEventDeselectedEnabled(true);
	} else {
		super.processMouseEvent(e);
		}
	}// processMouseEvent (MouseEvent)



//------------------------------------------------------------------------------------------------------------
// ACTION events
//------------------------------------------------------------------------------------------------------------


 	@Override
 	public void actionPerformed (ActionEvent e) {
		Object auxWho = e.getSource();
 		
 		// Menu IDs 3000 to 3005 are passed to the main window as the properties view to show; any
 		// other ID is ignored.
 		if (auxWho == popProps) {
 			int tipoSelected = e.getID();
 			switch (tipoSelected) {
 				case 3000:
 				case 3001:
 				case 3002:
 				case 3003:
 				case 3004:
 				case 3005:
 					TermoGrafWin.itself.setShowProps(tipoSelected); break;
 				default: break;
 				}
 			
			} else if (auxWho == butProcTipo)  {
				CSpriteProcUtil.showPopupCSpriteProc(butProcTipo, this, popProcTipo, procSelected);
			} else if (auxWho == butProcSelect)  {
				// Shift selects the next process, Alt the previous one, and a plain click opens
				// the selection popup.
				if (butProcSelect.isShiftDown())
					CPropsPaneUtil.selectNextProceso(true, this, procSelected, vectorSelected);
				else if (butProcSelect.isAltDown())
					CPropsPaneUtil.selectNextProceso(false, this, procSelected, vectorSelected);
				else
					CPropsPaneUtil.showPopupProcSelect(butProcSelect, this, popProcSelect, TermoGrafWin.getGraf(), procSelected, vectorSelected);
			} else if (auxWho == butProcInfo)  {
				if (procSelected != null) {
					CProc auxProc = procSelected.getProc();
					// The info button computes mean N for property type 105 and hs for the
					// adiabatic hs group, as chosen in doUpdateLabelsAndValues.
					if (auxProc.getTipoProp() == 105)
						CSpriteProcUtil.getNmedia(procSelected, true);
					else if (auxProc.isGroupAdiabRendHs())
						CSpriteProcUtil.getHs_rendHs(procSelected, true);
					}
				} else if ((auxWho == butTipo1) || (auxWho == butTipo2))  {
			// The case menu opens with the current case of the pressed button preselected; its
			// invoker later tells which state's case to change.
			popEstCaso.show((Component)auxWho, this, null, 101, new int[]{auxWho == butTipo1 ? casoEst1: casoEst2}, null);
			} else if (auxWho == popEstCaso) {
				// asignar valor al menuSelected
				if (popEstCaso.getInvoker() == butTipo1) casoEst1 = e.getID();
				else casoEst2 = e.getID();
				setCaso();
			} else if ((auxWho == butFijar1) || (auxWho == butFijar2) ) {
				CButton auxBut = auxWho == butFijar1 ? butFijar1 : butFijar2;
				CSpriteEst auxEst = auxWho == butFijar1 ? est1Selected : est2Selected;
				if (auxEst != null) CSpriteEstUtil.showPopupCSpriteEst(auxBut, auxEst, popEstFijar, auxEst);
			} else if (auxWho == butFlechas) {
				// Re-applies the current state visibility with true.
				setVisibleEst(getVisibleEst(), true);
			} else if ((auxWho == butEst1up) || (auxWho == butEst1down)
					|| (auxWho == butEst1left) || (auxWho == butEst1right))  {
				if (est1Selected != null) {
					// The move is wrapped in start and end calls so the undo manager records it;
					// the button's code gives the direction and true marks state 1.
					startEndNewStateEdit(true, est1Selected);
					CPropsPaneUtil.calcularEstado(((CButton)auxWho).getCode(), true
						, est1Selected.getProps(), procSelected, TermoGrafWin.getGraf(), TermoGrafWin.getGraf());
					startEndNewStateEdit(false, est1Selected);
					CTgPaneManager.doUpdateTermoValores();
					}
			} else if ((auxWho == butEst2up) || (auxWho == butEst2down)
				|| (auxWho == butEst2left) || (auxWho == butEst2right))  {
				if (est2Selected != null) {
					startEndNewStateEdit(true, est2Selected);
					CPropsPaneUtil.calcularEstado(((CButton)auxWho).getCode(), false
						, est2Selected.getProps(), procSelected, TermoGrafWin.getGraf(), TermoGrafWin.getGraf());
					startEndNewStateEdit(false, est2Selected);
					CTgPaneManager.doUpdateTermoValores();
					}
			} else if ((auxWho == txtProc) || (auxWho == txtN))	{
				// Event ID 3 only refreshes values; ID 10 recalculates the process from the edited
				// value.
				if (e.getID() == 3) CTgPaneManager.doUpdateTermoValores();
				else if (e.getID() == 10) {
					// The undo bracket uses state 1 even when N or the process value is edited;
					// with no state 1 it is skipped.
					startEndNewStateEdit(true, est1Selected);
					CPropsCalc.calcularProceso(this, (CTextField)auxWho,
						(procSelected == null ? null : procSelected.getProps()),
						(est1Selected == null ? null : est1Selected.getProps()), vEditTxt1,
						(est2Selected == null ? null : est2Selected.getProps()), vEditTxt2,
						TermoGrafWin.getGraf());
					startEndNewStateEdit(false, est1Selected);
					CTgPaneManager.doUpdateTermoValores();
					}
			} else if ((auxWho == txtP1) || (auxWho == txtT1)|| (auxWho == txtV1)
				|| (auxWho == txtD1) || (auxWho == txtH1)|| (auxWho == txtS1)
				|| (auxWho == txtU1) || (auxWho == txtX1)
				|| (auxWho == txtP2) || (auxWho == txtT2)|| (auxWho == txtV2)
				|| (auxWho == txtD2) || (auxWho == txtH2)|| (auxWho == txtS2)
				|| (auxWho == txtU2) || (auxWho == txtX2))  {
				if (e.getID() == 3) CTgPaneManager.doUpdateTermoValores();
				else if (e.getID() == 10) {
					CTextField auxWhoText = (CTextField)auxWho;
					boolean auxIsEst1 = true;
					Object auxSelected = null;
					// Membership in the current editable arrays tells which state the field
					// belongs to; a field in neither array leaves auxSelected null, and
					// startEndNewStateEdit then does nothing.
					if (CTextGuiUtil.getIndex(vEditTxt1, auxWhoText) >= 0) {
						auxIsEst1 = true;
						auxSelected = est1Selected;
					}
					if (CTextGuiUtil.getIndex(vEditTxt2, auxWhoText) >= 0) {
						auxIsEst1 = false;
						auxSelected = est2Selected;
					}
					
					startEndNewStateEdit(true, auxSelected);
					CPropsCalc.calcularProps(this, auxWhoText, auxIsEst1,
						(procSelected == null ? null : procSelected.getProps()),
						txtProc,
						casoEst1,
						(est1Selected == null ? null : est1Selected.getProps()), vEditTxt1,
						casoEst2,
						(est2Selected == null ? null : est2Selected.getProps()), vEditTxt2,
						TermoGrafWin.getGraf());
					startEndNewStateEdit(false, auxSelected);
					CTgPaneManager.doUpdateTermoValores();
					}
				} else if ((auxWho == txtMasa1) || (auxWho == txtMasa2))  {
				if (e.getID() == 3) CTgPaneManager.doUpdateTermoValores();
				else if (e.getID() == 10) {
					CTextField auxWhoText = (CTextField)auxWho;
					Object auxSelected = null;
					// The first mass field maps to state 1 and the second to state 2, and the
					// state flag passed to calcularProps follows the same choice.
					if (auxWho == txtMasa1) auxSelected = est1Selected;
					if (auxWho == txtMasa2) auxSelected = est2Selected;
					startEndNewStateEdit(true, auxSelected);
					CPropsCalc.calcularProps(this, auxWhoText, auxWho == txtMasa1,
						(procSelected == null ? null : procSelected.getProps()),
						txtProc,
						casoEst1,
						(est1Selected == null ? null : est1Selected.getProps()), vEditTxt1,
						casoEst2,
						(est2Selected == null ? null : est2Selected.getProps()), vEditTxt2,
						TermoGrafWin.getGraf());
					startEndNewStateEdit(false, auxSelected);
					CTgPaneManager.doUpdateTermoValores();
					}
			// --- general
			} else if (auxWho == butWorkUndefined) {
				CAnalisisPane.createWin(this, TermoGrafWin.itself, dataUds, CSustLang.propW);
			// --- props
			} else if ((auxWho == paneButEst) || (auxWho == paneButSat) 
				|| (auxWho == paneButProc) || (auxWho == paneButRend)) {
					// A change in any button pane re-applies the visibility of all three sections,
					// only the last with true, and then notifies the listener.
					setVisibleEst(getVisibleEst(), false); 
					setVisibleSat(getVisibleSat(), false);
					setVisibleBal(getVisibleBal(), true);
					doFirePropsShowEvent();
			} else if (auxWho == butVarsStud) {
				// popup de variables
				popVars = new CVariableMenu(null, new CVariableList[] {dataVarsStud});
				popVars.setCVariableMenuListener(this);
				popVars.setVariablesSelected(dataVarsStudShow.toArray(new CVariable[0]));
				CMenuList.showPopup(popVars, butVarsStud);
			}
		
	} // actionPerformed


@Override
public void actionCVariableMenuPerformed(Object inSource, CVariable inVar, boolean inSelected) {
	if (inSource == popVars) {
		// Only the variable's show flag is toggled; the list of shown rows here is rebuilt when
		// actionCVariableList is called.
		inVar.setShow(! inVar.isShow() , true);
		}
	}
	
	 
@Override
public void actionCBarraBotones(int inTool, int inModifier) {
	// Tool code 9 shows the manual efficiency rows; any other tool hides them.
	setVisibleRman(inTool == 9);
	}


@Override
public void actionCVariableList(CVariableList inVbleList, boolean inChangeStructure, CVariable inVariable, String inOldName) {
	// Rebuilds the shown variables from scratch; a null list leaves no rows. setVisibleVars must
	// provide at least as many label, value and unit rows as there are shown variables, since they
	// are indexed by position.
	dataVarsStudShow.clear();
    if (inVbleList == null) {
    	setVisibleVars(dataVarsStudShow);
    	return;
    	}
	int auxSize = inVbleList.getNumVars();
	for (int i = 0; i < auxSize; i++)
		if (inVbleList.getVariable(i).isShow()) 
			dataVarsStudShow.add(inVbleList.getVariable(i));
	setVisibleVars(dataVarsStudShow);
	auxSize = dataVarsStudShow.size();
	for (int i = 0; i < auxSize; i++) {
		CVariable auxVar = dataVarsStudShow.get(i);
		labVars.get(i).setTextStr(auxVar.getNombre() + ":");
		txtVars.get(i).setTextStr(auxVar.getValor(0));
		udsVars.get(i).setTextStr(auxVar.getDataUds());
		}
	}


public void setDataVariableList(CVariableList inVarsStud) {
	// The listener is moved only when the list object changes, but the rows are rebuilt on every
	// call.
	if (dataVarsStud != inVarsStud) {
		if (dataVarsStud != null) dataVarsStud.removeCVariableListListener(this);
		dataVarsStud = inVarsStud;
		if (dataVarsStud != null) dataVarsStud.addCVariableListListener(this);
		}
	actionCVariableList(inVarsStud, true, null, null);
	}

/**
 * Null objects are ignored. For points of type 0 or 2 the start calls startNewStateEdit and the
 * end calls ready2end with code 7 or 6; other point types do nothing. For any other object both
 * start and end call ready2end with code 1.
 */
private void startEndNewStateEdit(boolean isStart, Object obj) {
	if (obj == null) return;
	// según el tipo de sprite, llama al adecuado en UndoManager
	if (isStart) {// pulsado
		if (obj instanceof CSpritePunto)
			switch (((CSpritePunto)obj).getTipoPunto())
				{
				case 0: CUndoManager.startNewStateEdit(TermoGrafWin.getGraf(), this, 7); break;
				case 2: CUndoManager.startNewStateEdit(TermoGrafWin.getGraf(), this, 6); break;
				default: break;
				}
		else 
			CUndoManager.ready2end(TermoGrafWin.getGraf(), this, 1);
	} else {// released
		if (obj instanceof CSpritePunto)
			switch (((CSpritePunto)obj).getTipoPunto())
				{
				case 0: CUndoManager.ready2end(TermoGrafWin.getGraf(), this, 7); break;
				case 2: CUndoManager.ready2end(TermoGrafWin.getGraf(), this, 6); break;
				default: break;
				}
		else
			CUndoManager.ready2end(TermoGrafWin.getGraf(), this, 1);
		}
	
	}

//------------------------------------------------------------------------------------------------------------
// ITEM events
//------------------------------------------------------------------------------------------------------------


@Override
public void itemStateChanged(ItemEvent inEvent) {
		final Object auxWho = inEvent.getSource();
		// A radio change tells the graph which efficiency to draw; any exception from that call is
		// dropped.
		if ((auxWho == radR1) || (auxWho == radR2))  {
			try {
				TermoGrafWin.getGraf().setShowRend(getRendSelected(), null, true);
			} catch (Exception e) { }
		} else if (auxWho instanceof CMenuCheck) {
			CMenuCheck auxMenu = (CMenuCheck)auxWho;
			Container auxCont = auxMenu.getParent();
			// Items are routed by their parent popup: process type changes go to CSpriteProcUtil
			// and selection commands to CPropsPaneUtil.
			if (auxCont == popProcTipo) {
				CSpriteProcUtil.doPopupCSpriteProc(this, procSelected, auxMenu.getCode(), auxMenu.isSelected());
			} else if (auxCont == popProcSelect) {
				CPropsPaneUtil.doPopupSelectProceso(this, TermoGrafWin.getGraf(), procSelected, vectorSelected, auxMenu.getCode());
				}
			}
	}



//------------------------------------------------------------------------------------------------------------
// métodos particulares
//------------------------------------------------------------------------------------------------------------



protected void setCaso() {
	// Fields of the old arrays are first made read-only, then the arrays are replaced by the
	// case's fields, which are made editable. Doing it in this order keeps fields from an earlier
	// case from staying editable. Case 12 allows all fields, with quality only for real
	// substances; an unknown case keeps the previous array. Example: case 1013 leaves P, V and D
	// editable.
	int i;
	// resetea campos
	for (i = 0; i < vEditTxt1.length; i++)
		if (vEditTxt1[i].isEditable() == true)
			vEditTxt1[i].setEditable(false);
	for (i = 0; i < vEditTxt2.length; i++)
		if (vEditTxt2[i].isEditable() == true)
			vEditTxt2[i].setEditable(false);
	//....................................................
	// campos editables según el caso
	switch(casoEst1) {
		case 12:
			if (isSustReal())
				vEditTxt1 = new CTextField[] {txtP1, txtT1, txtV1, txtD1, txtH1, txtS1, txtU1, txtX1};
			else
				vEditTxt1 = new CTextField[] {txtP1, txtT1, txtV1, txtD1, txtH1, txtS1, txtU1};
			break;
		case 1012:	vEditTxt1 = new CTextField[] {txtP1, txtT1}; break;
		case 1013:	vEditTxt1 = new CTextField[] {txtP1, txtV1, txtD1}; break;
		case 1014:	vEditTxt1 = new CTextField[] {txtP1, txtH1}; break;
		case 1015:	vEditTxt1 = new CTextField[] {txtP1, txtS1}; break;
		case 1023:	vEditTxt1 = new CTextField[] {txtT1, txtV1, txtD1}; break;
		case 1024:	vEditTxt1 = new CTextField[] {txtT1, txtH1}; break;
		case 1025:	vEditTxt1 = new CTextField[] {txtT1, txtS1}; break;
		default: break;
		}
	switch(casoEst2) {
		case 12:
			if (isSustReal())
				vEditTxt2 = new CTextField[] {txtP2, txtT2, txtV2, txtD2, txtH2, txtS2, txtU2, txtX2};
			else
				vEditTxt2 = new CTextField[] {txtP2, txtT2, txtV2, txtD2, txtH2, txtS2, txtU2};
			break;
		case 1012:	vEditTxt2 = new CTextField[] {txtP2, txtT2}; break;
		case 1013:	vEditTxt2 = new CTextField[] {txtP2, txtV2, txtD2}; break;
		case 1014:	vEditTxt2 = new CTextField[] {txtP2, txtH2}; break;
		case 1015:	vEditTxt2 = new CTextField[] {txtP2, txtS2}; break;
		case 1023:	vEditTxt2 = new CTextField[] {txtT2, txtV2, txtD2}; break;
		case 1024:	vEditTxt2 = new CTextField[] {txtT2, txtH2}; break;
		case 1025:	vEditTxt2 = new CTextField[] {txtT2, txtS2}; break;
		default: break;
		}
	// set activo el campo
	for (i = 0; i < vEditTxt1.length; i++)
		vEditTxt1[i].setEditable((true));
	for (i = 0; i < vEditTxt2.length; i++)
		vEditTxt2[i].setEditable((true));
} // setCaso


//------------------------------------------------------------------------------------------------------------
// GET-SET
//------------------------------------------------------------------------------------------------------------


@Override
public CSpriteCiclo getCicloSelected() { return cicloSelected; }

public CSpriteProc getProcSelected() { return procSelected; }

@Override
public int getRendSelected() {
	// Power cycles give 50 or 51 and refrigeration 52 or 53, depending on radR1; 0 when the radios
	// are hidden or the mode is undefined. Example: power cycle with radR2 chosen gives 51.
	if ((radR1.isVisible() == true) && (isRendComoMaqTermica != null)) {
		return isRendComoMaqTermica.booleanValue() ? 
				(radR1.isSelected() ? 50 : 51)
				: (radR1.isSelected() ? 52 : 53);
	} else
		return 0;
	}

// gets
@Override
public CUds getUds() { return dataUds; }
/**
 * Falls back to the graph's substance when nothing is selected; isSustReal below does the same.
 */
@Override
public CSust getSust() { return sustSelected == null ? TermoGrafWin.getGraf().getSust() : sustSelected; }

@Override
protected boolean isSustReal() {
	return sustSelected == null ? TermoGrafWin.getGraf().getSust().isReal() : sustSelected.isReal();
}


/**
 * The first pane whose codes include inCode answers; a code in none of the four panes gives false.
 */
public static boolean isButtPressed(int inCode) {
	if (itself.paneButEst.isCodeIncluded(inCode))
		return itself.paneButEst.isSelected(inCode);
	else if (itself.paneButSat.isCodeIncluded(inCode))
		return itself.paneButSat.isSelected(inCode);
	else if (itself.paneButProc.isCodeIncluded(inCode))
		return itself.paneButProc.isSelected(inCode);
	else if (itself.paneButRend.isCodeIncluded(inCode))
		return itself.paneButRend.isSelected(inCode);
	return false;
	}



//------------------------------------------------------------------------------------------------------------
// Récord
//------------------------------------------------------------------------------------------------------------


public static void old_fileWrite(CObjectOutputStream outStream)
throws IOException {
	// Every supported stream version writes the same fixed values: the code, three true flags, 0,
	// a true flag, -1 and the code again; any other version throws.
	final int VERSION_CODE = 3501;
	switch (outStream.getVersion()) {
		case 101:
		case 102:
		case 103:
		case 104:
			outStream.writeInt(VERSION_CODE);
			outStream.writeBoolean(true);
			outStream.writeBoolean(true);
			outStream.writeBoolean(true);
			outStream.writeInt(0); // analSistem
			outStream.writeBoolean(true);
			outStream.writeInt(-1);
			outStream.writeInt(VERSION_CODE);
			break;
		case 105:
			outStream.writeInt(VERSION_CODE);
			outStream.writeBoolean(true);
			outStream.writeBoolean(true);
			outStream.writeBoolean(true);
			outStream.writeInt(0); // analSistem
			outStream.writeBoolean(true);
			outStream.writeInt(-1);
			outStream.writeInt(VERSION_CODE);
			break;
		default:
			throw new IOException(CLang.version + CLang.getPar(CPropsPane.class.getName(), false));
		}
	}
		


public static void old_streamRead(CFileObjectInputStream inStream)
throws Exception {
	// Code 3500 has no trailing code, so the first code doubles as the second; 3501 reads it from
	// the stream; an unknown code reads no fields and passes -1, leaving the decision to
	// checkVersion.
	final int VERSION_CODE = 3501;
	final int OLD_CODE = 3500;
	//
	int auxVersion = inStream.readInt();
	int auxVersion2 = -1;
	// los valores leídos se descartan
	switch (auxVersion) {
		case OLD_CODE: 
			inStream.readBoolean();
			inStream.readBoolean();
			inStream.readBoolean();
			inStream.readInt(); // analSistem
			inStream.readBoolean();
			inStream.readInt();
			auxVersion2 = auxVersion;
			break;
		// Code 3501 has the same fields as 3500, then the code again (as old_fileWrite writes it).
		case VERSION_CODE:
			inStream.readBoolean();
			inStream.readBoolean();
			inStream.readBoolean();
			inStream.readInt(); // analSistem
			inStream.readBoolean();
			inStream.readInt();
			auxVersion2 = inStream.readInt();
			break;
		default: 
			auxVersion2 = -1;
			break;
		}
	// control versión
	inStream.checkVersion(CPropsPane.class, auxVersion, auxVersion2, VERSION_CODE);
	}


/** Recupera la selección a partir de los sprites marcados en el gráfico.
 */
public void setSelectedFromGraf() {
	// Rebuilds the selection from the highlights in the graph, over all its cycles. Processes take
	// priority, re-added one by one through addProceso, so those from a cycle other than the first
	// one's are ignored. Only when no process is highlighted are the states applied through
	// setValoresEst, and the last one stays selected.
	Vector<CSpriteProc> auxProcSel = new Vector<CSpriteProc>(1, 1);
	Vector<CSpriteEst> auxEstSel = new Vector<CSpriteEst>(1, 1);
	Enumeration<CSpriteCiclo> auxEnumCic = new CEnumeration<CSpriteCiclo>(TermoGrafWin.getGraf().getDataCiclos());
	while (auxEnumCic.hasMoreElements()) {
		CSpriteCiclo auxCicl = auxEnumCic.nextElement();
		ArrayList<CProcCic> auxProcs = auxCicl.getProcs();
		for (int i = 0; i < auxProcs.size(); i++) {
			CSpriteProc auxProc = (CSpriteProc) auxProcs.get(i).getProcGui();
			if (auxProc.isSelected()) auxProcSel.addElement(auxProc);
			}
		ArrayList<CEstCic> auxEsts = auxCicl.getEsts();
		for (int i = 0; i < auxEsts.size(); i++) {
			CSpriteEst auxEst = (CSpriteEst) auxEsts.get(i).getEstGui();
			if (auxEst.isSelected()) auxEstSel.addElement(auxEst);
			}
		}
	// The fields are cleared without setSelected(false), since every highlighted sprite is
	// unhighlighted below before it is re-added.
	est1Selected = null;
	est2Selected = null;
	procSelected = null;
	vectorSelected = null;
	cicloSelected = null;
	if (auxProcSel.size() > 0) {
		Enumeration<CSpriteProc> auxEnumProc = auxProcSel.elements();
		while (auxEnumProc.hasMoreElements()) {
			CSpriteProc auxProc = auxEnumProc.nextElement();
			// The highlight is removed first so setValoresProc starts a new list for the first
			// process; otherwise vectorSelected would stay null and addProceso would fail on the
			// next one.
			auxProc.showSelected(false);
			addProceso(auxProc);
			}
	} else if (auxEstSel.size() > 0) {
		Enumeration<CSpriteEst> auxEnumEst = auxEstSel.elements();
		while (auxEnumEst.hasMoreElements()) {
			CSpriteEst auxEst = auxEnumEst.nextElement();
			auxEst.showSelected(false);
			// Each unhighlighted state goes through the "not selected" branch and replaces the
			// previous one.
			setValoresEst(auxEst);
			}
	} else {
		CTgPaneManager.doUpdateTermoValores();
		}
	doUpdateLabelsAndValues();
	} // setSelectedFromGraf

} // CPropsPane
