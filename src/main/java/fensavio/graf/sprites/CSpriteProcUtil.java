/*
 * Static helpers for process sprites in a cycle diagram. The popup builders give each CMenuCheck a
 * numeric code, choosing items by process type and analysis system. doPopupCSpriteProc maps those
 * same codes to actions: it changes the process type inside undo edits, opens balance,
 * equipment-label or analysis windows, and refreshes the shared CPropsPane. Other helpers join a
 * process list into a chain of state names, place the mean-temperature label, and compute or
 * display the mean n and h_s of a process.
 */
package fensavio.graf.sprites;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

import dalralia.CEstCic;
import dalralia.CProc;
import dalralia.CProcCic;
import dalralia.CProcUtil;
import dalralia.CPropsErrors;
import dalralia.CSustLang;
import dalralia.gui.CGrafPointer;

import fensavio.balan.CBalanPane;
import fensavio.graf.CGrafPane;
import fensavio.graf.graflabel.CGrafLabel;
import fensavio.graf.graflabel.CGrafLabelPropsPane;
import fensavio.lang.CTgrafLang;
import fensavio.mainwin.CPropsPane;
import fensavio.mainwin.TermoGrafWin;
import fensavio.paneuds.CAnalisisPane;
import fensavio.util.CTgDocManager;
import fensavio.util.CTgPaneManager;

import tgui.gui.CPoint;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.file.CFileChooser;
import ralvofen.image.CImage;
import ralvofen.image.CImageFiles;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuUtil;
import ralvofen.util.CFonts;
import ralvofen.util.CUndoManager;

public abstract class CSpriteProcUtil {

	public static final ImageIcon IMG_WARNING = CImageFiles.checkWarningRound;
	public static final Image IMG_WARNING_IMG = CImageFiles.checkWarningRound.getImage();
	/**
	 * The icon's width is stored in x and its height in y.
	 */
	public static final Point IMG_WARNING_SIZE 
					= new Point(	CImageFiles.checkWarningRound.getIconWidth(), 
										CImageFiles.checkWarningRound.getIconHeight()); 
	/**
	 * inCiclo must be non-null, because getGraf is called on it without a check.
	 */
	static void 		doUpdateTmedia(CGrafLabel inLabel, 
								double inTmedia, CSpriteCiclo inCiclo, 
								Color inColor, float inY_not102Diagram) {
		if(inLabel==null) return;
		if(inCiclo.getGraf()==null) return;
		// -500 is kept as the y position whenever the diagram's rule type is not 102.
		float lY=-500.0F;
		if(inCiclo.getGraf().getRegla(false).getTipo()==102) {
			// A NaN mean temperature cannot be mapped onto the diagram, so the caller's fallback y
			// is used instead.
			if(Double.isNaN(inTmedia)) lY=inY_not102Diagram;
			else {
				CPoint lHS=CGrafPointer.change2xy(inCiclo.getGraf(), 0, inTmedia);
				if(lHS!=null) lY=lHS.y;
			}
		}
		// NaN never equals itself, so two NaN values are counted as the same to avoid repeated
		// updates while no mean exists.
		boolean lSame=(inTmedia==inLabel.getValor()) || (Double.isNaN(inTmedia) && Double.isNaN(inLabel.getValor())); 
		// The label is rewritten only when the value or the vertical hot spot changed.
		if(lSame && inLabel.getLocHotSpot(false)==lY) return;
		
		inLabel.setValor(inTmedia, inColor, 0, lY);
	}

	/**
	 * When inIsModificable is true, the caller's list is consumed and left empty; otherwise only a
	 * shallow clone is emptied.
	 */
	public static String toString(ArrayList<CProcCic> inVector, boolean inIsModificable) {
		if(inVector==null || inVector.isEmpty()) return "---";
		ArrayList<CProcCic> laux=(inIsModificable) ? inVector : (ArrayList<CProcCic>)inVector.clone();
		CProcCic lproc=laux.get(0);		
		String lstr="";

		ArrayList<CEstCic> lauxEst=new ArrayList<CEstCic>(4);
		// Each pass builds one chain of connected states, starting from the first remaining
		// process and growing at both ends.
		while(!laux.isEmpty()) {
			lauxEst.clear();
			lproc=laux.get(0);
			CEstCic let0=lproc.getEst0();
			CEstCic let1=lproc.getEst1();
			lauxEst.add(let0);
			lauxEst.add(let1);
			laux.remove(lproc);
			// The loop scans a copy so that matched processes can be removed from both lists.
			// After each match, i is set to -1 to restart the scan, because the new chain end may
			// connect to a process already passed.
			ArrayList<CProcCic> laux2=(ArrayList<CProcCic>)laux.clone();
			for(int i=0; i<laux2.size(); i++) {
				lproc=laux2.get(i);
				CEstCic let2=lproc.getEst0();
				CEstCic let3=lproc.getEst1();
				// States are matched by identity. The prepend test comes first, so a closed cycle
				// repeats its closing state. For processes 1→2, 2→3 and 3→1, the chain grows from
				// [1,2] to [1,2,3] and then to [3,1,2,3], giving "3123".
				if(let3==let0) {
					lauxEst.add(0, let2);
					laux.remove(lproc);
					laux2.remove(lproc);
					let0=let2;
					i=-1;
				}
				else if(let2==let1) {
					lauxEst.add(let3);
					laux.remove(lproc);
					laux2.remove(lproc);
					let1=let3;
					i=-1;
				}
			}

			// Names are concatenated with no separator, and the list is emptied as it is read.
			lstr+=lauxEst.get(0).getName();
			lauxEst.remove(0);
			while(!lauxEst.isEmpty()) {
				lstr+=lauxEst.get(0).getName();
				lauxEst.remove(0);
			}
			// A "+" separates this chain from the next one only when unchained processes remain.
			if(!laux.isEmpty()) lstr+="+";
		}
		return lstr;
	}

	public static boolean doPopupCSpriteProc(java.awt.Component inOwner, CSpriteProc inProc, 
					int inPopupCode, boolean inIsSelected) {
		// unchecking a menu only matters for "show masses" and "fix rendHs"
		if(!(	inIsSelected 
					|| inPopupCode==1117 
					|| inPopupCode==1137)) return true;
		// The result is false only for codes not handled here, so the caller can tell an unknown
		// code from a handled one.
		switch(inPopupCode) {
		default: 
			return false;
		case 1116: // balances
			CBalanPane.createWin(inOwner, inProc.getProps());
			break;
		case 1115: // equipment label
			doOpenEquipo(inProc);
			break;
		case 1113: // add to table
			CTgPaneManager.tableTerm_addDataFromGraph();
			break;
		case 1110: // warnings
			CPropsErrors.isErrorProc(inProc.getProps(), inProc.getCiclo().getGraf());
			break;
		case 1111: // process type title
			break;
		case 1117: // show masses
			CTgPaneManager.paneGraf_setShowMasas(inIsSelected);
			break;
		case 1118: // reversible
			setTipoRever(true, inProc);
			CPropsPane.itself.setValoresProc(inProc);
			CAwtUtil.repaint(inProc);
			break;
		case 1119: // irreversible
			setTipoRever(false, inProc);
			CPropsPane.itself.setValoresProc(inProc);
			CAwtUtil.repaint(inProc);
			break;
		// Codes 1131/1132 come from the mass-system menu and 1133/1134 from the turbine/compressor
		// items; both pairs share the same type change.
		case 1131: // adiabatic reversible, mass system
			setTipoAdiab_Turbina(true, inProc); 
			CPropsPane.itself.setValoresProc(inProc);
			CAwtUtil.repaint(inProc);
			break;
		case 1132: // adiabatic irreversible, mass system
			setTipoAdiab_Turbina(false, inProc); 
			CPropsPane.itself.setValoresProc(inProc);
			CAwtUtil.repaint(inProc);
			break;
		case 1133: // turbine/compressor reversible
			setTipoAdiab_Turbina(true, inProc);
			CPropsPane.itself.setValoresProc(inProc);
			CAwtUtil.repaint(inProc);
			break;
		case 1134: // turbine/compressor irreversible
			setTipoAdiab_Turbina(false, inProc);
			CPropsPane.itself.setValoresProc(inProc);
			CAwtUtil.repaint(inProc);
			break;
		case 1135: // nozzle/diffuser reversible
			setTipoAdiab_Tobera(true, inProc);
			CPropsPane.itself.setValoresProc(inProc);
			CAwtUtil.repaint(inProc);
			break;
		case 1136: // nozzle/diffuser irreversible
			setTipoAdiab_Tobera(false, inProc);
			CPropsPane.itself.setValoresProc(inProc);
			CAwtUtil.repaint(inProc);
			break;
		case 1130: // undefined analysis system
			// Only the first option, 0, goes on to open the analysis window; any other answer
			// returns true without opening it.
			int lres=COptionPane.showConfirm(inOwner, 
					  					CSustLang.procTipo+": "
					  					+CLang.errorUndefinedValue
					  					+"\n"
					  					+"   - "+CLang.errorReason
					  					+": "+CSustLang.analSist+"\n"
					  					+CSustLang.getXY(CSustLang.errorManagerWinXXX,
					  							CSustLang.analWin,
					  							true)+"\n"
					  					+CSustLang.getXY(CSustLang.windowOpenAsk, CSustLang.analWin, true), 
					  					0);
			if(lres!=0) return true;
			CAnalisisPane.createWin(inOwner, TermoGrafWin.itself, inProc.getUds(), null);
			break;
		case 1137: // fix rendHs
			// This case also runs on uncheck, so the forced flag follows the menu's checked state.
			inProc.getProc().setRendHsFixedForced(inIsSelected);
			CPropsPane.itself.setValoresProc(inProc);
			break;
		}
		return true;
	}

	/**
	 * Opens the properties window for the process's equipment label. The label is created first
	 * from a user-chosen image if it does not exist yet, and the equipment layer is switched on if
	 * it is hidden.
	 */
	private static void doOpenEquipo(CSpriteProc inProc) {
		CGrafLabel lLab=inProc.getLabelEquipo();
		CGrafPane lGraf=inProc.getCiclo().getGraf();
		if(lLab==null) {
			CImage lImg=CFileChooser.openImageFolder(CTgDocManager.getDirImages(), inProc, true);
			// Cancelling the image chooser stops the whole action, and no label is created.
			if(lImg==null) return;
			
			// The new label is tied to the process and hidden when the diagram is not showing
			// equipment, so it matches the current layer state.
			lLab=new CGrafLabel(9, lGraf);
			if(lGraf!=null && !lGraf.isShowEquipos()) lLab.setVisible(false);			
			lLab.setSpriteSelected(inProc);
			lLab.setLocHotSpot(10,0);
			lLab.setImagen(lImg);
		}
		// lGraf is checked for null before use, since the process may not belong to a diagram.
		if(lGraf!=null && !lGraf.isShowEquipos()) {
			COptionPane.showInfo(inProc,
					CLang.butShow+": "
					+CSustLang.equiposTerm
					+"\n"
					+"   - "
					+CLang.getXY(CLang.actionInMenuXXX
						,CTgrafLang.diagrama+"/"+CSustLang.equiposTerm
						,true));
			// Menu action 10007 is sent to the diagram right after the notice. This runs whether
			// the label was new or already existed.
			lGraf.actionCGrafMenuPerformed(inProc, 10007, true);
		}
		
		if(lLab.isEnabled() && lLab.isFocusable()) lLab.requestFocus();
		
		CGrafLabelPropsPane.createWin(lLab);
	}


	/**
	 * Removes the equipment label only while it still looks untouched. It must have the default
	 * text, no border, no executable action (or a void one), and a hot spot at 0,0; any change the
	 * user made keeps the label.
	 */
	@SuppressWarnings("deprecation")
	static void old_removeEquipoUnknown(CSpriteProc inProc) {
		CGrafLabel lLab=inProc.getLabelEquipo();
		if(lLab==null) return;
		if(!("Equipo".equals(lLab.getText())
				&& lLab.getDataBorderWidth()==0 
				&& (lLab.getExec()==null || lLab.getExec().isExecVoid())
				&& lLab.getLocHotSpot(true)==0 && lLab.getLocHotSpot(false)==0)) return;
		inProc.removeLabel(lLab);
	}

	/**
	 * The type must match and the process value must lie within 1% of inValor. With inValor 200
	 * the tolerance is 2, so 201.5 matches and 202 does not. A zero or negative inValor gives no
	 * positive tolerance, so it never matches.
	 */
	public static boolean 	find(CSpriteProc inProc, int inTipo, double inValor) {
		if(!(inProc.getProc().getTipo()==inTipo
				&& Math.abs(inProc.getProc().getValorProc()-inValor)<inValor*.01)) return false;
		return true;
	}

	/**
	 * Computes the mean n from the end-state values, the substance, the type and the stored n. The
	 * info dialog shows the text form, while callers get the numeric value.
	 */
	public static double  getNmedia(CSpriteProc inProc, boolean inShowInfo) {
		if(inProc==null) return Double.NaN;
		CProc lprops=inProc.getProc();
		// NaN is returned for a null sprite, so callers must test with Double.isNaN.
		double lN=CProcUtil.getN(lprops.getValor0(), lprops.getValor1(), inProc.getProps().getSust(), lprops.getTipo(), lprops.getN());
		String lNstr=CProcUtil.getN(lprops.getTipo(), lN);
		if(inShowInfo) {
			COptionPane.showInfo(inProc, 
					CSustLang.propN
					+CLang.getPar(CLang.med,false)
					+":\n"
					+"   "
					+"n"
					+"\u0304"
					+" = "
					+lNstr);
		}
		
		return lN;
	}

	/**
	 * Returns h_s for the process, computed from its two end states. NaN means the process cannot
	 * supply it, and inShowInfo turns that into a warning that the process must be adiabatic
	 * irreversible.
	 */
	public static double  getHs_rendHs(CSpriteProc inProc, boolean inShowInfo) {
		if(inProc==null) return Double.NaN;
		double lHs=CProcUtil.getHs_RendHs(inProc.getProc(),
				inProc.getEst0().getEst(), inProc.getEst1().getEst());
		if(Double.isNaN(lHs)) {
			if(inShowInfo) {
				COptionPane.showWarning(inProc
						,CLang.getXY(CLang.xMustBEy,
								CSustLang.proceso+" "+inProc.getName(),
								CSustLang.procAdiab+CLang.getPar(CSustLang.irrever,false)));
			}
			return Double.NaN;
		}
		if(inShowInfo) {
			// The text is HTML so that the subscript in h_s is rendered; the unit comes from the
			// process's unit set.
			String lstrEs=
					"<html>"
					+CSustLang.propHs
					+":"
					+"<br>"
					+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+"<html>h<sub>s</sub>"
					+" = "
					+CDouble.toString(lHs)
					+" "
					+inProc.getUds().getStrProp(104);
			COptionPane.showInfo(inProc, lstrEs);
		
		}
		return lHs;
	}


	public static void showPopupCSpriteProc(java.awt.Component inOwner, ItemListener inListener, 
										JPopupMenu inPopup, CSpriteProc inProc) {
		showPopupCSpriteProc(inOwner, CMenuUtil.getPopX(inOwner), CMenuUtil.getPopY(inOwner), inListener, inPopup, inProc);
	}

	
	/**
	 * The menu is rebuilt on every call, so it always reflects the process's current type and
	 * flags.
	 */
	public static void showPopupCSpriteProc(java.awt.Component inOwner, 
					int inShowX, int inShowY, ItemListener inMenuListener, 
					JPopupMenu inPopup, CSpriteProc inProc) {
		if(inProc==null) return;
		addPopupProcesos(inPopup, inMenuListener, inProc, true);
		// A negative coordinate means no position was given: x falls back to the owner's width and
		// y to 0, opening the menu at the owner's top-right corner.
		int lx=(inShowX>=0) ? inShowX : inOwner.getWidth();
		int ly=(inShowY>=0) ? inShowY : 0;
		inPopup.show(inOwner, lx, ly);
		CPropsPane.itself.setValoresProc(inProc);
	}
	
	/**
	 * A zero enthalpy change is counted as compression, which affects both the equipment names and
	 * the irreversible type chosen.
	 */
	private static boolean isAdiabCompresion(CProc inProps) {
		if(inProps.incH>=0) return true;
		return false;
	}

	/**
	 * Both flags are read before any dialog, so the changes below reset whatever Wt=0 or
	 * efficiency state the process had when the menu was chosen.
	 */
	private static void  setTipoRever(boolean inDoReversible, CSpriteProc inProc) {
		CProc lprops=inProc.getProc();
		boolean lIsAdiabWt0=inProc.getProc().isAdiabWt0();
		boolean lIsAdiabRendHs=inProc.getProc().isGroupAdiabRendHs();
		boolean lShowBalanEner=false;
		if(inDoReversible) {
			// A warning is shown only when the current reversibility differs from the one
			// requested. Answering 0 only decides whether the energy balance window opens; the
			// type change below happens either way.
			if(!lprops.isReversible()) {
				String lstrAsk=
						CSustLang.proceso+": "+CSustLang.rever+
						"\n   - "
						+CLang.getXY(CLang.xMustBEy
								,CSustLang.propWd
								,CSustLang.numCero)+"\n"
						+CSustLang.getXY(CSustLang.errorManagerWinXXX
								,CSustLang.balanEner
								,true)+"\n"
						+CSustLang.getXY(CSustLang.windowOpenAsk
								,CSustLang.balanEner
								,true);
				if(COptionPane.showConfirm(inProc, lstrAsk, 
								0)
							==0) lShowBalanEner=true;
			}
		}
		else if(lprops.isReversible()) {
			String lstrAsk=
					CSustLang.proceso+": "+CSustLang.irrever+
					"\n   - "
					+CLang.getXY((inProc.getUds().isAnalConvNeg() ? CLang.xMustNeg : CLang.xMustPos)
							,CSustLang.propWd)+"\n"
					+CSustLang.getXY(CSustLang.errorManagerWinXXX
							,CSustLang.balanEner
							,true)+"\n"
					+CSustLang.getXY(CSustLang.windowOpenAsk
							,CSustLang.balanEner
							,true);
			if(COptionPane.showConfirm(inProc, lstrAsk, 
					0)
						==0) lShowBalanEner=true;
		}
		// All changes and the balance window sit between startNewStateEdit and ready2end, so they
		// undo as one edit.
		CUndoManager.startNewStateEdit(inProc.getCiclo().getGraf(), inProc, 1);
		if(lIsAdiabWt0) inProc.getProps().setAdiabWt0Forced(false);
		if(lIsAdiabRendHs) inProc.getProps().setTipoProc(4, true);
		CAwtUtil.repaint(inProc);
		if(lShowBalanEner) CBalanPane.createWin(inProc, inProc.getProps());
		CUndoManager.ready2end(inProc.getCiclo().getGraf(), inProc, 1);
	}

	/**
	 * Handles the nozzle/diffuser items. The irreversible choice only explains why it is not
	 * offered and then returns without changing anything.
	 */
	private static void  setTipoAdiab_Tobera(boolean inIsRever, CSpriteProc inProc) {
		if(!inIsRever) {
			String lstr="";
			String lequipo=(isAdiabCompresion(inProc.getProc())) ?
					CSustLang.equipDifusor : CSustLang.equipTobera;
			lstr+=
					CSustLang.proceso+": "+CSustLang.procAdiab
					+", "+CSustLang.irrever
					+", "+"Wt"
					+"="+"0"
					+CLang.getPar(lequipo,false)
					+":"
					+"\n"
					+"   - "+CSustLang.balanWithVelocities
					+"\n"
					+"   - "+CSustLang.analErrIrrevQext
					+"\n"
					+CSustLang.analErrAsProcInout;
			COptionPane.showInfo(inProc, lstr);
			return;
		}
		String lstr="";
		lstr+=
				CSustLang.proceso+": "+CSustLang.procAdiab
				+", "+"Wt"
				+"="+"0"
				+"\n"
				+"   - "+CSustLang.balanWithVelocities
				+"\n"
				+CSustLang.getXY(CSustLang.windowOpenAsk
							,CSustLang.balanEner
							,true);
		// Only answer 0 applies the change; any other answer leaves the process as it was.
		int lres=COptionPane.showConfirm(inProc, lstr, 0);
		if(lres==0) {
			CUndoManager.startNewStateEdit(inProc.getCiclo().getGraf(), inProc, 1);
			// Leaving the efficiency group resets the type to 4 before Wt=0 is forced.
			if(inProc.getProc().isGroupAdiabRendHs()) inProc.getProps().setTipoProc(4,true);
			inProc.getProps().setAdiabWt0Forced(true);
			CAwtUtil.repaint(inProc);
			CBalanPane.createWin(inProc, inProc.getProps());
			CUndoManager.ready2end(inProc.getCiclo().getGraf(), inProc, 1);
			return;
		}
	}

	private static void  setTipoAdiab_Turbina(boolean inIsRever, CSpriteProc inProc) {
                int lsist=inProc.getUds().getAnalSist();
                // Analysis system 50 is the same case for which the menu shows the warning item
                // 1130, so no type change is attempted.
                if(lsist==50) {
                    COptionPane.showWarning(inProc,
                                    CSustLang.analSist+": "+CLang.errorUndefinedValue);
                    return;
                }
		// Under analysis system 40 the irreversible adiabatic choice is refused with a warning,
		// while the reversible one is still applied below.
		if(!inIsRever && lsist==40) {
			String lstr="";
			lstr+=CSustLang.analSistMasa+": "+CSustLang.procAdiab
							+CSustLang.getPar(CSustLang.irrever,false)
							+"\n"
							+"   "+CSustLang.analErrAsProcInout
							+"\n"
							+CSustLang.errorReason+": "+CSustLang.analErrIrrevQext;
			COptionPane.showWarning(inProc, lstr);
			return;
		}
		CUndoManager.startNewStateEdit(inProc.getCiclo().getGraf(), inProc, 1);
		if(inProc.getProc().isAdiabWt0()) inProc.getProps().setAdiabWt0Forced(false);
		// Reversible gives type 4. Irreversible gives 20 for compression and 21 otherwise; for
		// example, an irreversible process with incH -5 becomes type 21.
		int ltipFinal=(inIsRever) ? 4
		: (isAdiabCompresion(inProc.getProc())) ? 20 
		: 21;
		inProc.getProps().setTipoProc(ltipFinal, true);
		CUndoManager.ready2end(inProc.getCiclo().getGraf(), inProc, 1);
	}

	/**
	 * Fixed items come first: a warning entry only when the process has errors, then balances,
	 * equipment, table and masses. After them comes a type-specific section whose codes match the
	 * cases in doPopupCSpriteProc.
	 */
	private static void addPopupProcesos(JPopupMenu inPop, ItemListener inList, 
			CSpriteProc inProc, boolean inRemoveOldMenus) {
		if(inRemoveOldMenus) inPop.removeAll();

		if(CPropsErrors.isErrorProc(inProc.getProps())) {
			CMenuCheck lErrTit
				=new CMenuCheck(inList,
						CSustLang.warning+"...",
						false, true, 1110);
			lErrTit.setIcon(IMG_WARNING);
			inPop.add(lErrTit);
			inPop.addSeparator();
		}
        CMenuCheck lmenBalan=new CMenuCheck(inList, CSustLang.balances+"...",
        		false, true, 1116);
        lmenBalan.setIcon(CImageFiles.menu_balances);
        inPop.add(lmenBalan);
		CMenuCheck lequipo=new CMenuCheck(inList, CSustLang.equipoTerm+"...", 
								false, true, 1115);
		lequipo.setIcon(CImageFiles.menu_equipo);
		inPop.add(lequipo);
		CMenuCheck ltab=new CMenuCheck(inList, CMiscLang.tableAdd2tabla+"...",
				false, true, 1113);
		ltab.setIcon(CImageFiles.menu_tablaIntro);
		inPop.add(ltab);
		inPop.addSeparator();
		CMenuCheck lverMasas=new CMenuCheck(inList, 
				CTgrafLang.menuGrafMasas, CTgPaneManager.paneGraf_isShowMasas(), 
				true, 1117);
		inPop.add(lverMasas);
		inPop.addSeparator();
		
		String lstrTipo=null;
		switch(inProc.getProc().getTipo()) {
		case 1:
			lstrTipo=CSustLang.procIsob;
			break;
		case 2:
			lstrTipo=CSustLang.procIsoc;
			break;
		case 3:
			lstrTipo=CSustLang.procIsot;
			break;
		// Adiabatic types 4, 20 and 21, and the isoenthalpic type 5, build their own sections and
		// return early.
		case 4:
		case 20:
		case 21:
			addPopupProcesosAdiab(inPop, inList, inProc);
			return;
		case 5:
			addPopupProcesosIsoen(inPop, inProc);
			return;
		case 6:
			lstrTipo=CSustLang.procP_num;
			break;
		case 7:
			lstrTipo=CSustLang.procP_lib;
			break;
		case 9:
			lstrTipo=CSustLang.procLibre;
			break;
		case 11:
			lstrTipo=CSustLang.procIsoX;
			break;
		case 12:
			lstrTipo=CSustLang.procInOut;
			break;
		}
		
		// A type without an entry here leaves the menu without a type section.
		if(lstrTipo==null) return;
		
		boolean lIsReversible=inProc.getProc().isReversible();
		CMenuCheck lmenTit=new CMenuCheck(inList, lstrTipo, false, true, 1111);
		CFonts.setBold(lmenTit);
		inPop.add(lmenTit);
		CMenuCheck lmReves=new CMenuCheck(inList, CSustLang.rever, lIsReversible, true, 1118);
		inPop.add(lmReves);
		CMenuCheck lmIrreves=new CMenuCheck(inList, CSustLang.irrever, !lIsReversible, true, 1119);
		inPop.add(lmIrreves);
	}

	private static void addPopupProcesosIsoen(JPopupMenu inPop, CSpriteProc inProc) {
		CProc lprops=inProc.getProc();
		int ltipo=lprops.getTipo();
		if(ltipo!=5) return;
		String lstrTipo=CSustLang.procIsoH+CSustLang.getPar(CSustLang.procEstrangulacion,false);
		
		// These items get no listener, so choosing them triggers no action, and the irreversible
		// entry uses code -1.
		CMenuCheck lmenTit=new CMenuCheck(null, lstrTipo, false, true, 1111);
		CFonts.setBold(lmenTit);
		inPop.add(lmenTit);
		inPop.add(new CMenuCheck(null, CSustLang.irrever, true, true, -1));
	}

	private static void addPopupProcesosAdiab(JPopupMenu inPop, ItemListener inList, 
										CSpriteProc inProc) {
		CProc lprops=inProc.getProc();
		if(!lprops.isGroupAdiab()) return;
		boolean lIsWt0=lprops.isAdiabWt0();
		boolean lIsRendS=lprops.isGroupAdiabRendHs();
		boolean lWtNo0TipoNormal_no_wt0_rendS=(!lIsWt0 && !lIsRendS);
		boolean lIsReversible=lprops.isReversible();
		boolean lIsCompresion=isAdiabCompresion(lprops);
		String lEquipoTurbina=(lIsCompresion) ?
				CSustLang.equipCompresor+"/"+CSustLang.equipBomba
				: CSustLang.equipTurbina;
		String lEquipoTobera=(lIsCompresion) ?
				CSustLang.equipDifusor : CSustLang.equipTobera;
		// The equipment names and the title follow the sign of incH: compression names for incH of
		// zero or more, expansion names otherwise.
		String lTipo=
				CSustLang.procAdiab
				+CSustLang.getPar((lIsCompresion) ? 
						  			 CSustLang.procCompresion
						  			: CSustLang.procExpansion
					  			,false);
		CMenuCheck lmenTit=new CMenuCheck(inList, lTipo, false, true, 1111);
		CFonts.setBold(lmenTit);
		inPop.add(lmenTit);
		int lsist=inProc.getUds().getAnalSist();
		// With analysis system 50 only the warning item is added. Code 1130 then asks to open the
		// analysis window.
		if(lsist==50) {
			CMenuCheck lerr=new CMenuCheck(inList, CLang.warning_+CSustLang.procTipo, false, true, 1130);
			lerr.setIcon(CImageFiles.checkWarning);
			inPop.add(lerr);
			return;
		}
		if(lsist==40) {
				inPop.add(new CMenuCheck(inList, CSustLang.rever, lIsReversible, true, 1131));
				inPop.add(new CMenuCheck(inList, CSustLang.irrever, !lIsReversible
										,true, 1132));
			return;
		}
		// Only one of the first four items is checked: 1133 when neither Wt=0 nor efficiency mode
		// is set and the process is reversible, 1134 in efficiency mode, and 1135 or 1136 under
		// Wt=0 depending on reversibility.
		CMenuCheck lReves=new CMenuCheck(inList
				,"<html>"
					+CSustLang.rever+", "+lEquipoTurbina
					+CLang.getPar(
							"<html>W<sub>t</sub>"+"\u2260"+"0, "+"<html>\u03b7<sub>s</sub>=1"
							,false)
				, (lWtNo0TipoNormal_no_wt0_rendS && lIsReversible), true, 1133);
		inPop.add(lReves);
		inPop.add(new CMenuCheck(inList
				,"<html>"
				+CSustLang.irrever+", "+lEquipoTurbina
				+CLang.getPar(
						"<html>W<sub>t</sub>"+"\u2260"+"0, "+"<html>\u03b7<sub>s</sub>&lt;1"
						,false)
				, lIsRendS, true, 1134));
			inPop.add(new CMenuCheck(inList
					,"<html>"
					+CSustLang.rever+", "+lEquipoTobera
					+CLang.getPar(
							"<html>W<sub>t</sub>=0"
							,false)
					, (lIsWt0 && lIsReversible), true, 1135));
			inPop.add(new CMenuCheck(inList
					,"<html>"
						+CSustLang.irrever+", "+lEquipoTobera
						+CLang.getPar(
								"<html>W<sub>t</sub>=0, "
								+"<html>\u03b7<sub>s</sub>&lt;1"
								,false)
					, (lIsWt0 && !lIsReversible)
									, true, 1136));
		inPop.addSeparator();
		// Checked when h_s efficiency is fixed or the process is outside the efficiency group;
		// lIsRendS is passed as the fourth argument.
		inPop.add(new CMenuCheck(inList, 
						CSustLang.getXY(CSustLang.butFijarXXX,CSustLang.propRendHs)  , 
						lprops.isRendHsFixed() || !lprops.isGroupAdiabRendHs(),
						lIsRendS, 
						1137));
	}
}
