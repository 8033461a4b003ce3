/*
 * Builds a substance picker menu with three bold header items for the perfect, ideal and real
 * models, each followed by check items, most of them grouped into submenus, and every check item
 * joins the one button group groupSust. Each item carries an integer code. The constructor hands
 * the item list vMenus to the CMenuList base, bolds the headers, attaches the headers and submenus
 * to the given parent and then fills all labels through setLanguage, which can be called again
 * later to relabel. Selection events reach actionPerformed, which passes the item code and
 * selected state to the one registered CSustMenuListener.
 */
package fensavio.paneprops;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JMenu;

import dalralia.CSustLang;

import ralvofen.button.CButtonGroup;
import ralvofen.menu.CMenu;
import ralvofen.menu.CMenuCheck;
import ralvofen.menu.CMenuItem;
import ralvofen.menu.CMenuList;
import ralvofen.menu.CMenuUtil;
import ralvofen.util.CFonts;

/**
 * Clase que implementa un <i>drop menu</i>.
 * 
 */
public class CSustMenu
		extends CMenuList {

	//Botonera auxiliar para los items del menu
	private CButtonGroup groupSust = new CButtonGroup(this);

	//Submenu de modelo perfecto
	private CMenuItem menuModPerf = new CMenuItem(null, -1);
	/**
	 * Submenu holding the perfect-model checks; the header menuModPerf above it is a separate
	 * plain item with code -1 and is not in groupSust.
	 */
	private CMenu menuPerf = new CMenu();
	/**
	 * Each check gets its submenu, the shared group and the code that is later reported to the
	 * listener. Field initializers run top to bottom, so menuPerf and groupSust must stay declared
	 * above these lines, or null would be passed in their place.
	 */
	private CMenuCheck menuP_aire = new CMenuCheck(menuPerf, groupSust,
			9201);
	private CMenuCheck menuP_agua = new CMenuCheck(menuPerf, groupSust,
			9202);
	private CMenuCheck menuP_CO = new CMenuCheck(menuPerf, groupSust,
			9203);
	private CMenuCheck menuP_CO2 = new CMenuCheck(menuPerf, groupSust,
			9204);
	private CMenuCheck menuP_CH4 = new CMenuCheck(menuPerf, groupSust,
			9205);
	private CMenuCheck menuP_C2H2 = new CMenuCheck(menuPerf, groupSust,
			9206);
	private CMenuCheck menuP_C2H4 = new CMenuCheck(menuPerf, groupSust,
			9207);
	/**
	 * Codes in this group are not contiguous: 9208, 9210 and 9213 are not used, so a listener must
	 * match exact codes rather than ranges of positions.
	 */
	private CMenuCheck menuP_H2 = new CMenuCheck(menuPerf, groupSust,
			9209);
	private CMenuCheck menuP_N2 = new CMenuCheck(menuPerf, groupSust,
			9211);
	private CMenuCheck menuP_NO = new CMenuCheck(menuPerf, groupSust,
			9212);
	private CMenuCheck menuP_O2 = new CMenuCheck(menuPerf, groupSust,
			9214);
	private CMenuCheck menuP_OH = new CMenuCheck(menuPerf, groupSust,
			9215);
	private CMenuCheck menuP_Cl2 = new CMenuCheck(menuPerf, groupSust,
			9216);
	private CMenuCheck menuP_F2 = new CMenuCheck(menuPerf, groupSust,
			9217);
	private CMenuCheck menuP_HBr = new CMenuCheck(menuPerf, groupSust,
			9218);
	private CMenuCheck menuP_HCl = new CMenuCheck(menuPerf, groupSust,
			9219);
	private CMenuCheck menuP_HI = new CMenuCheck(menuPerf, groupSust,
			9220);
	private CMenuCheck menuP_H2S = new CMenuCheck(menuPerf, groupSust,
			9221);
	private CMenuCheck menuP_NH3 = new CMenuCheck(menuPerf, groupSust,
			9222);
	private CMenuCheck menuP_SO2 = new CMenuCheck(menuPerf, groupSust,
			9223);
	/**
	 * Only the perfect group has these last five entries; the ideal group below stops at SO2.
	 */
	private CMenuCheck menuP_He = new CMenuCheck(menuPerf, groupSust,
			9224);
	private CMenuCheck menuP_Ne = new CMenuCheck(menuPerf, groupSust,
			9225);
	private CMenuCheck menuP_Ar = new CMenuCheck(menuPerf, groupSust,
			9226);
	private CMenuCheck menuP_Kr = new CMenuCheck(menuPerf, groupSust,
			9227);
	private CMenuCheck menuP_Xe = new CMenuCheck(menuPerf, groupSust,
			9228);
	private CMenuCheck menuP_Rn = new CMenuCheck(menuPerf, groupSust,
			9229);

	//Submenu de modelo ideal
	private CMenuItem menuModIdeal = new CMenuItem(null, -1);
	/**
	 * Submenu for the ideal-model checks, filled the same way as menuPerf.
	 */
	private CMenu menuIdeal = new CMenu();
	/**
	 * Ideal codes repeat the perfect ones plus 100, for example aire is 9201 in the perfect group
	 * and 9301 here, so the same substance under two models gives two different codes.
	 */
	private CMenuCheck menuI_aire = new CMenuCheck(menuIdeal, groupSust,
			9301);
	private CMenuCheck menuI_agua = new CMenuCheck(menuIdeal, groupSust,
			9302);
	private CMenuCheck menuI_CO = new CMenuCheck(menuIdeal, groupSust,
			9303);
	private CMenuCheck menuI_CO2 = new CMenuCheck(menuIdeal, groupSust,
			9304);
	private CMenuCheck menuI_CH4 = new CMenuCheck(menuIdeal, groupSust,
			9305);
	private CMenuCheck menuI_C2H2 = new CMenuCheck(menuIdeal, groupSust,
			9306);
	private CMenuCheck menuI_C2H4 = new CMenuCheck(menuIdeal, groupSust,
			9307);
	private CMenuCheck menuI_H2 = new CMenuCheck(menuIdeal, groupSust,
			9309);
	private CMenuCheck menuI_N2 = new CMenuCheck(menuIdeal, groupSust,
			9311);
	private CMenuCheck menuI_NO = new CMenuCheck(menuIdeal, groupSust,
			9312);
	private CMenuCheck menuI_O2 = new CMenuCheck(menuIdeal, groupSust,
			9314);
	private CMenuCheck menuI_OH = new CMenuCheck(menuIdeal, groupSust,
			9315);
	private CMenuCheck menuI_Cl2 = new CMenuCheck(menuIdeal, groupSust,
			9316);
	private CMenuCheck menuI_F2 = new CMenuCheck(menuIdeal, groupSust,
			9317);
	private CMenuCheck menuI_HBr = new CMenuCheck(menuIdeal, groupSust,
			9318);
	private CMenuCheck menuI_HCl = new CMenuCheck(menuIdeal, groupSust,
			9319);
	private CMenuCheck menuI_HI = new CMenuCheck(menuIdeal, groupSust,
			9320);
	private CMenuCheck menuI_H2S = new CMenuCheck(menuIdeal, groupSust,
			9321);
	private CMenuCheck menuI_NH3 = new CMenuCheck(menuIdeal, groupSust,
			9322);
	private CMenuCheck menuI_SO2 = new CMenuCheck(menuIdeal, groupSust,
			9323);

	//Submenu de modelo Real
	private CMenuItem menuModReal = new CMenuItem(null, -1);

	//Submenu de refrigerantes
	private CMenu menuRefs = new CMenu();
	private CMenuCheck menuR14 = new CMenuCheck(menuRefs, groupSust,
			9054);
	private CMenuCheck menuR22 = new CMenuCheck(menuRefs, groupSust,
			9055);
	private CMenuCheck menuR23 = new CMenuCheck(menuRefs, groupSust,
			9056);
	/**
	 * Unlike most refrigerant checks, this one, the R-401 and R-402 blends, R-503 and R-ac9000 are
	 * built with null where the others pass menuRefs; they still join groupSust, appear in vMenus
	 * and get labels in setLanguage.
	 */
	private CMenuCheck menuRHP62 = new CMenuCheck(null, groupSust,
			9066);
	private CMenuCheck menuR123 = new CMenuCheck(menuRefs, groupSust,
			9064);
	private CMenuCheck menuR134A = new CMenuCheck(menuRefs, groupSust,
			9065);
	private CMenuCheck menuRC318 = new CMenuCheck(menuRefs, groupSust,
			9058);
	private CMenuCheck menuR401A = new CMenuCheck(null, groupSust,
			9067);
	private CMenuCheck menuR401B = new CMenuCheck(null, groupSust,
			9068);
	private CMenuCheck menuR401C = new CMenuCheck(null, groupSust,
			9069);
	private CMenuCheck menuR402A = new CMenuCheck(null, groupSust,
			9070);
	private CMenuCheck menuR402B = new CMenuCheck(null, groupSust,
			9071);
	private CMenuCheck menuR500 = new CMenuCheck(menuRefs, groupSust,
			9059);
	private CMenuCheck menuR502 = new CMenuCheck(menuRefs, groupSust,
			9060);
	private CMenuCheck menuR503 = new CMenuCheck(null, groupSust,
			9061);
	private CMenuCheck menuRAC9000 = new CMenuCheck(null, groupSust,
			9063);
	private CMenuCheck menuPropilal = new CMenuCheck(menuRefs, groupSust,
			9062);

	//Submenu de otros refrigerantes
	private CMenu menuRefsExt = new CMenu();
	/**
	 * Second refrigerant submenu; its codes 9051 to 9053 and 9057 fill gaps left in the menuRefs
	 * codes.
	 */
	private CMenuCheck menuR11 = new CMenuCheck(menuRefsExt, groupSust,
			9051);
	private CMenuCheck menuR12 = new CMenuCheck(menuRefsExt, groupSust,
			9052);
	private CMenuCheck menuR13 = new CMenuCheck(menuRefsExt, groupSust,
			9053);
	private CMenuCheck menuR114 = new CMenuCheck(menuRefsExt, groupSust,
			9057);

	//Submenu de alcanos
	private CMenu menuAlcanos = new CMenu();
	private CMenuCheck menuButano = new CMenuCheck(menuAlcanos, groupSust,
			9021);
	private CMenuCheck menuEtano = new CMenuCheck(menuAlcanos, groupSust,
			9022);
	private CMenuCheck menuHeptano = new CMenuCheck(menuAlcanos, groupSust,
			9023);
	private CMenuCheck menuHexano = new CMenuCheck(menuAlcanos, groupSust,
			9024);
	private CMenuCheck menuIsopentano = new CMenuCheck(menuAlcanos, groupSust,
			9025);
	/**
	 * Metano has code 9029 although it sits between 9025 and 9026 in display order, so codes do
	 * not follow the order of items.
	 */
	private CMenuCheck menuMetano = new CMenuCheck(menuAlcanos, groupSust,
			9029);
	private CMenuCheck menuOctano = new CMenuCheck(menuAlcanos, groupSust,
			9026);
	private CMenuCheck menuPentano = new CMenuCheck(menuAlcanos, groupSust,
			9027);
	private CMenuCheck menuPropano = new CMenuCheck(menuAlcanos, groupSust,
			9028);

	//Submenu de alquenos
	private CMenu menuAlquenos = new CMenu();
	private CMenuCheck menuEtileno = new CMenuCheck(menuAlquenos, groupSust,
			9031);
	private CMenuCheck menuPropileno = new CMenuCheck(menuAlquenos, groupSust,
			9032);

	//Submenu de metales
	private CMenu menuMetales = new CMenu();
	private CMenuCheck menuCesio = new CMenuCheck(menuMetales, groupSust,
			9041);
	private CMenuCheck menuPotasio = new CMenuCheck(menuMetales, groupSust,
			9043);
	private CMenuCheck menuSodio = new CMenuCheck(menuMetales, groupSust,
			9042);

	//Submenu de otras sustancias
	private CMenu menuOtrasSusts = new CMenu();
	/**
	 * Real-model water and air use 9011 and 9016, distinct from the 9201/9301 and 9202/9302 codes
	 * of the same substances in the other models.
	 */
	private CMenuCheck menuAgua = new CMenuCheck(menuOtrasSusts, groupSust,
			9011);
	private CMenuCheck menuAire = new CMenuCheck(menuOtrasSusts, groupSust,
			9016);
	private CMenuCheck menuAmoniaco = new CMenuCheck(menuOtrasSusts, groupSust,
			9012);
	private CMenuCheck menuCO2 = new CMenuCheck(menuOtrasSusts, groupSust,
			9013);
	private CMenuCheck menuNitrogeno = new CMenuCheck(menuOtrasSusts,
			groupSust, 9014);
	private CMenuCheck menuOxigeno = new CMenuCheck(menuOtrasSusts, groupSust,
			9015);

	//Lista de menus
	private CMenuUtil.CMenuCode vMenus[] = { menuModPerf, menuP_aire,
			menuP_agua, menuP_CO, menuP_CO2, menuP_CH4, menuP_C2H2,
			menuP_C2H4, menuP_H2, menuP_N2, menuP_NO, menuP_O2, menuP_OH,
			menuP_Cl2, menuP_F2, menuP_HBr, menuP_HCl, menuP_HI, menuP_H2S,
			menuP_NH3, menuP_SO2, menuP_He, menuP_Ne, menuP_Ar, menuP_Kr,
			menuP_Xe, menuP_Rn, menuModIdeal, menuI_aire, menuI_agua, menuI_CO,
			menuI_CO2, menuI_CH4, menuI_C2H2, menuI_C2H4, menuI_H2, menuI_N2,
			menuI_NO, menuI_O2, menuI_OH, menuI_Cl2, menuI_F2, menuI_HBr,
			menuI_HCl, menuI_HI, menuI_H2S, menuI_NH3, menuI_SO2, menuModReal,
			menuR14, menuR22, menuR23, menuRHP62, menuR123, menuR134A,
			menuRC318, menuR401A, menuR401B, menuR401C, menuR402A, menuR402B,
			menuR500, menuR502, menuR503, menuRAC9000, menuPropilal, menuR11,
			menuR12, menuR13, menuR114, menuButano, menuEtano, menuHeptano,
			menuHexano, menuIsopentano, menuMetano, menuOctano, menuPentano,
			menuPropano, menuEtileno, menuPropileno, menuCesio, menuPotasio,
			menuSodio, menuAgua, menuAire, menuAmoniaco, menuCO2, menuNitrogeno,
			menuOxigeno };

	/**
	 * While true, actionPerformed drops every event without telling the listener.
	 */
	private boolean isChanging = false;
	/**
	 * The single listener; null means events are ignored.
	 */
	private CSustMenuListener dataList = null;

	/**
	 * The menu is built from an existing JMenu; all fields, including vMenus, are initialized
	 * before this body runs, so every item referenced here already exists.
	 */
	public CSustMenu(JMenu inParent) {
		// Registers every header and check item with the base class; the CMenu submenus themselves
		// are not in vMenus.
		setMenus(vMenus);

		//Las cabeceras en negrita
		Font auxFont = menuModPerf.getFont();

		// One bold Font is derived from the perfect header's current font and shared by all three
		// headers.
		auxFont = CFonts.getBold(auxFont);
		menuModPerf.setFont(auxFont);
		menuModIdeal.setFont(auxFont);
		menuModReal.setFont(auxFont);

		// Attaching to the parent comes after the items and fonts are set up, so the parent
		// receives finished components.
		setParent(inParent);
		// Labels are filled last; until this call every item has no text from this class.
		setLanguage();
	}

	/**
	 * Devuelve el código del tipo de componente.
	 */
	@Override
	public int getTipo() {
		return -1;
	}

	public void setCSustMenuListener(CSustMenuListener inListener) {
		// Replaces any earlier listener rather than adding one; passing null turns off forwarding.
		dataList = inListener;
	}

	/**
	 * Maneja los eventos producidos en el menu.
	 * @param inSource el origen
	 * @param inCode el codigo del elemento
	 * @param inSelected true si el elemento quedo seleccionado
	 */
	@Override
	public void actionPerformed(Object inSource, int inCode, boolean inSelected) {
		// Both guards return silently, so an event is lost rather than queued when no listener is
		// set or isChanging is true.
		if ( (dataList == null) || (isChanging == true)) {
			return;
		}

		// The source passed on is this menu, not inSource, so the listener sees the CSustMenu;
		// inCode identifies the item, for example 9304 for CO2 under the ideal model.
		dataList.actionCSustMenuPerformed(this, inCode, inSelected);
	}

	/**
	 * Asigna los padres para todos los menus.
	 * @param inParent el padre
	 */
	@Override
	public void setParent(Container inParent) {
		// Only headers and submenus are listed, interleaved as perfect header and submenu, ideal
		// header and submenu, then the real header followed by the real-model submenus; individual
		// check items are not in this array.
		setParent(inParent, new Component[] { menuModPerf, menuPerf,
				menuModIdeal, menuIdeal, menuModReal, menuRefs, menuRefsExt,
				menuAlcanos, menuAlquenos, menuOtrasSusts});
	}

	/**
	 * Asigna el lenguaje de los menus.
	 */
	@Override
	public void setLanguage() {
		// Reads the current CSustLang strings each time, so calling this again after those values
		// change relabels the whole menu in place.
		menuModPerf.setText(CSustLang.sustModPerf);
		menuPerf.setText(CSustLang.sustModPerf_mini);
		// The same CSustLang key labels a substance in every model (sust_aire is used three
		// times), so only the header and submenu above an item tell the models apart.
		menuP_aire.setText(CSustLang.sust_aire);
		menuP_agua.setText(CSustLang.sust_agua);
		menuP_CO.setText(CSustLang.sust_CO);
		menuP_CO2.setText(CSustLang.sust_CO2);
		menuP_CH4.setText(CSustLang.sust_metano);
		menuP_C2H2.setText(CSustLang.sust_C2H2);
		menuP_C2H4.setText(CSustLang.sust_etileno);
		menuP_H2.setText(CSustLang.sust_H2);
		menuP_N2.setText(CSustLang.sust_nitrogeno);
		menuP_NO.setText(CSustLang.sust_NO);
		menuP_O2.setText(CSustLang.sust_oxigeno);
		menuP_OH.setText(CSustLang.sust_OH);
		menuP_Cl2.setText(CSustLang.sust_Cl2);
		menuP_F2.setText(CSustLang.sust_F2);
		menuP_HBr.setText(CSustLang.sust_HBr);
		menuP_HCl.setText(CSustLang.sust_HCl);
		menuP_HI.setText(CSustLang.sust_HI);
		menuP_H2S.setText(CSustLang.sust_H2S);
		menuP_NH3.setText(CSustLang.sust_amoniaco);
		menuP_SO2.setText(CSustLang.sust_SO2);
		menuP_He.setText(CSustLang.sust_He);
		menuP_Ne.setText(CSustLang.sust_Ne);
		menuP_Ar.setText(CSustLang.sust_Ar);
		menuP_Kr.setText(CSustLang.sust_Kr);
		menuP_Xe.setText(CSustLang.sust_Xe);
		menuP_Rn.setText(CSustLang.sust_Rn);
		menuModIdeal.setText(CSustLang.sustModIdeal);
		menuIdeal.setText(CSustLang.sustModIdeal_mini);
		menuI_aire.setText(CSustLang.sust_aire);
		menuI_agua.setText(CSustLang.sust_agua);
		menuI_CO.setText(CSustLang.sust_CO);
		menuI_CO2.setText(CSustLang.sust_CO2);
		menuI_CH4.setText(CSustLang.sust_metano);
		menuI_C2H2.setText(CSustLang.sust_C2H2);
		menuI_C2H4.setText(CSustLang.sust_etileno);
		menuI_H2.setText(CSustLang.sust_H2);
		menuI_N2.setText(CSustLang.sust_nitrogeno);
		menuI_NO.setText(CSustLang.sust_NO);
		menuI_O2.setText(CSustLang.sust_oxigeno);
		menuI_OH.setText(CSustLang.sust_OH);
		menuI_Cl2.setText(CSustLang.sust_Cl2);
		menuI_F2.setText(CSustLang.sust_F2);
		menuI_HBr.setText(CSustLang.sust_HBr);
		menuI_HCl.setText(CSustLang.sust_HCl);
		menuI_HI.setText(CSustLang.sust_HI);
		menuI_H2S.setText(CSustLang.sust_H2S);
		menuI_NH3.setText(CSustLang.sust_amoniaco);
		menuI_SO2.setText(CSustLang.sust_SO2);
		// Real-model section: the header text and then the submenus' own titles are set before
		// their items.
		menuModReal.setText(CSustLang.sustModReal);
		menuRefs.setText(CSustLang.sustRealRefr);
		// Refrigerant names are literal text and are not translated; the $NON-NLS-1$ markers tell
		// Eclipse's string externalization tooling to skip these literals.
		menuR14.setText("R-14"); //$NON-NLS-1$
		menuR22.setText("R-22"); //$NON-NLS-1$
		menuR23.setText("R-23"); //$NON-NLS-1$
		menuR123.setText("R-123"); //$NON-NLS-1$
		// The numbers in parentheses are part of the displayed label text and are not parsed
		// anywhere in this class.
		menuRHP62.setText("R-hp62 (44/52/4)"); //$NON-NLS-1$
		menuR123.setText("R-123"); //$NON-NLS-1$
		menuR134A.setText("R-134a"); //$NON-NLS-1$
		menuRC318.setText("R-c318"); //$NON-NLS-1$
		menuR401A.setText("R-401a (61/11/28)"); //$NON-NLS-1$
		menuR401B.setText("R-401b (53/13/34)"); //$NON-NLS-1$
		menuR401C.setText("R-401c (33/15/52)"); //$NON-NLS-1$
		menuR402A.setText("R-402a (38/02/60)"); //$NON-NLS-1$
		menuR402B.setText("R-402b (60/02/38)"); //$NON-NLS-1$
		menuR500.setText("R-500"); //$NON-NLS-1$
		menuR502.setText("R-502"); //$NON-NLS-1$
		menuR503.setText("R-503"); //$NON-NLS-1$
		menuRAC9000.setText("R-ac9000");
		// Propilal sits in menuRefs but takes a translated name from CSustLang, unlike the other
		// refrigerants.
		menuPropilal.setText(CSustLang.sust_propilalc);
		menuRefsExt.setText(CSustLang.sustRealRefrExt);
		menuR11.setText("R-11");
		menuR12.setText("R-12");
		menuR13.setText("R-13");
		menuR114.setText("R-114");
		// Alkane submenu title and items; labels come from CSustLang, while codes stay as set in
		// the field declarations.
		menuAlcanos.setText(CSustLang.sustRealAlcanos);
		menuButano.setText(CSustLang.sust_butano);
		menuEtano.setText(CSustLang.sust_etano);
		menuHeptano.setText(CSustLang.sust_heptano);
		menuHexano.setText(CSustLang.sust_hexano);
		menuIsopentano.setText(CSustLang.sust_isopentano);
		menuMetano.setText(CSustLang.sust_metano);
		menuOctano.setText(CSustLang.sust_octano);
		menuPentano.setText(CSustLang.sust_pentano);
		menuPropano.setText(CSustLang.sust_propano);
		menuAlquenos.setText(CSustLang.sustRealAlquenos);
		menuEtileno.setText(CSustLang.sust_etileno);
		menuPropileno.setText(CSustLang.sust_propileno);
		// Metal submenu title and items, set like the other real-model groups.
		menuMetales.setText(CSustLang.sustRealMetales);
		menuCesio.setText(CSustLang.sust_cesio);
		menuPotasio.setText(CSustLang.sust_potasio);
		menuSodio.setText(CSustLang.sust_sodio);
		// Last real-model submenu; its items reuse the same keys as the matching perfect and ideal
		// entries.
		menuOtrasSusts.setText(CSustLang.sustRealOtros);
		menuAgua.setText(CSustLang.sust_agua);
		menuAire.setText(CSustLang.sust_aire);
		menuAmoniaco.setText(CSustLang.sust_amoniaco);
		menuCO2.setText(CSustLang.sust_CO2);
		menuNitrogeno.setText(CSustLang.sust_nitrogeno);
		menuOxigeno.setText(CSustLang.sust_oxigeno);
	}

	/**
	 * Manejo de los eventos producidos en la lista.
	 */
	public interface CSustMenuListener {
		/**
		 * Called once for each forwarded menu event with this CSustMenu as source, the item code
		 * and whether the item ended up selected.
		 */
		public void actionCSustMenuPerformed(Object inSource, int inCode,
				boolean inSelected);
	}
}
