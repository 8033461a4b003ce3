/*
 * Shows a state's properties (P, T, v, h, s, u, af, X and zone) as title, value and units labels
 * in up to three columns, beside a vertical button bar that picks which of them appear. A change
 * in the bar reaches actionPerformed, which sets label visibility, re-measures text widths in
 * doUpdateSizeStrings and recomputes positions in doLayout. paintComponent then draws separator
 * lines at the x positions that doLayout stored. Values arrive through the static setValores,
 * which forwards to the last constructed pane. Unit changes arrive through setUnidades, which
 * converts the held state and shows it again.
 */
package fensavio.mainwin;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import dalralia.CEst;
import dalralia.CSust;
import dalralia.uds.CUds;

import fensavio.lang.CTgrafLang;
import fensavio.paneprops.CPropsBar;
import fensavio.prefs.CPrefShow;
import fensavio.prefs.CPrefs;
import fensavio.util.CDebugPane;

import tgui.gui.CColor;
import tgui.util.CDebugUtil;
import tgui.util.CDouble;

import ralvofen.awt.CAwtUtil;
import ralvofen.text.CLabel;
import ralvofen.util.CColorAdapter;
import ralvofen.util.CFonts;

/**
 * Panel to show the properties of the current state.
 */
	public class CCursorPane
	extends JPanel
	implements ActionListener
	{

// Variables  ******************************************************************

	private static final int MARGIN = 2; // pixels
	/**
	 * Width reserved at the left edge for the button bar; every column's x position is computed
	 * after it.
	 */
	private static final int WIDTH_BARBUTTS = 36;

		/**
		 * Placed over the first row of the third column only while debugging and when it is
		 * non-null.
		 */
		static public CDebugPane panDebug;

		/**
		 * Reassigned by every constructor call, so the static setValores and getPrefShow act on
		 * the most recently built pane, and throw NullPointerException if none has been built yet.
		 */
		private static CCursorPane itself;
		/**
		 * Substance whose mass is passed to the unit conversion in setUnidades; replaced by
		 * setDataPrefs.
		 */
		private int dataSustID = 9301;
		/**
		 * Units currently shown; setUnidades needs them as the old units before it overwrites
		 * them.
		 */
		private CUds dataUds = new CUds();
		/**
		 * Last accepted state, held so that setUnidades can convert it in place and show it again.
		 */
		private CEst dataEst = new CEst();

		/**
		 * Cached by doUpdateSizeStrings and read by doLayout; widthZ and widthX already include
		 * MARGIN.
		 */
		private int widthTit, widthZ, widthX;
		/**
		 * Set to -1 by doLayout when a separator falls outside the inner area, which makes
		 * paintComponent draw it off the panel.
		 */
		private int locXseparator1, locXseparator2;
		/**
		 * Recomputed from visible labels and forced to at least 1, since doLayout divides by both.
		 */
		private int numCols = 3, numRows = 3;
		private int[] locXtit = new int[3];
		/**
		 * Widest units text per column; zero means the column has nothing visible and doLayout
		 * collapses it.
		 */
		private int[] widthMaxUd = new int[3];

		private CPropsBar barButts;

		// Labels of property title, value and units
		private CLabel labZtit = new CLabel(4, CTgrafLang.propZ+":");
		/**
		 * The numeric argument on value labels is the code that setValores0 reads back with
		 * getCode() to fetch the value from the state; setUnidades uses the same codes for the
		 * units strings.
		 */
		private CLabel labZ = new CLabel(2, "---");
		private CLabel labPtit = new CLabel(4,"P:");
		private CLabel labP = new CLabel(0, 101);
		private CLabel labPud = new CLabel(2);
		private CLabel labTtit = new CLabel(4,"T:");
		private CLabel labT = new CLabel(0, 102);
		private CLabel labTud = new CLabel(2);
		private CLabel labVtit = new CLabel(4,"v:");
		private CLabel labV = new CLabel(0, 103);
		private CLabel labVud = new CLabel(2);
		private CLabel labHtit = new CLabel(4,"h:");
		private CLabel labH = new CLabel(0, 104);
		private CLabel labHud = new CLabel(2);
		private CLabel labStit = new CLabel(4,"s:");
		private CLabel labS = new CLabel(0, 105);
		private CLabel labSud = new CLabel(2);
		private CLabel labUtit = new CLabel(4,"u:");
		private CLabel labU = new CLabel(0, 109);
		private CLabel labUud = new CLabel(2);
		private CLabel labBtit = new CLabel(4,"af:");
		private CLabel labB = new CLabel(0, 110);
		private CLabel labBud = new CLabel(2);
		private CLabel labXtit = new CLabel(4,CTgrafLang.propX+":");
		private CLabel labX = new CLabel(2, 106);
		/**
		 * initLayout adds exactly these labels to the panel, so a new label must be listed here to
		 * appear.
		 */
		private CLabel[] labelsAll = new CLabel[] { labZtit, labZ, labPtit, labP, labPud, labTtit, labT, labTud, labVtit, labV, labVud,
								labHtit, labH, labHud, labStit, labS, labSud, labUtit, labU, labUud,
								labBtit, labB, labBud, labXtit, labX };

// Constructor  ******************************************************************** 

	/** Constructor */
	public CCursorPane() {

		// Initialitations
		itself = this;
		barButts = new CPropsBar(this, 0, true);

		// Panel config
		setBackground((Color)CColor.grafFondo);
		// Value labels share one colour so they stand apart from titles and units.
		labP.setForeground(CColorAdapter.ROJOMATE);
		labT.setForeground(CColorAdapter.ROJOMATE);
		labV.setForeground(CColorAdapter.ROJOMATE);
		labH.setForeground(CColorAdapter.ROJOMATE);
		labS.setForeground(CColorAdapter.ROJOMATE);
		labU.setForeground(CColorAdapter.ROJOMATE);
		labB.setForeground(CColorAdapter.ROJOMATE);
		labX.setForeground(CColorAdapter.ROJOMATE);
		labZ.setForeground(CColorAdapter.ROJOMATE);

		add(barButts);
		barButts.setLayoutRows(3);
		// Widths are measured before the labels are added and the titles are reset; setLanguage
		// writes the same title texts, so the measured widths stay valid.
		doUpdateFont();
		initLayout();
		setLanguage();
	}

	private void initLayout() {

		// Add labels
		for (int i=0; i<labelsAll.length; i++) {
			this.add(labelsAll[i]);
		}
	}

	/** Relayout */
	@Override
	public void doLayout() {

		// Update properties strings sizes
		int heightLinea = (getHeight()-(MARGIN*2)) / numRows;
		// Space left for numbers is shared among visible columns: width 400, 3 columns, title
		// width 20, units widths 30, 25 and 35 give (400-36-12-60-90)/3 = 67. heightLinea works
		// the same way, e.g. height 50 with 3 rows gives (50-4)/3 = 15.
		int widthNums = (getWidth() - WIDTH_BARBUTTS - (MARGIN*2)*numCols - widthTit*numCols - widthMaxUd[0] - widthMaxUd[1] - widthMaxUd[2]) / numCols;

		// Bar buttons
			barButts.setBounds(0,0, WIDTH_BARBUTTS,getHeight());

		// Calc column of props
		int col1num, col1uds, col2num, col2uds, col3num, col3uds;
		// A visible column is title, then number, then units, then a separator after MARGIN; with
		// title 20, number 67 and units 30 this gives title 38, number 58, units 125, separator
		// 157.
		if (widthMaxUd[0] > 0) {
			locXtit[0] = WIDTH_BARBUTTS+MARGIN;
			col1num = locXtit[0] + widthTit;
			col1uds = col1num + widthNums;
			locXseparator1 = col1uds + widthMaxUd[0] + MARGIN;
		} else {
			// An empty column collapses to zero width at the bar edge, so the next column starts
			// right there.
			locXtit[0] = WIDTH_BARBUTTS;
			col1num = col1uds = locXseparator1 = WIDTH_BARBUTTS;
		}
		if (widthMaxUd[1] > 0) {
			locXtit[1] = locXseparator1 + MARGIN;
			col2num = locXtit[1] + widthTit;
			col2uds = col2num + widthNums;
			locXseparator2 = col2uds + widthMaxUd[1] + MARGIN;
		} else {
			// A collapsed second column reuses separator1 for every position, so separator2 lands
			// on separator1.
			locXtit[1] = locXseparator2 = col2num = col2uds = locXseparator1;
		}
		if (widthMaxUd[2] > 0) {
			locXtit[2] = locXseparator2 + MARGIN;
			col3num = locXtit[2] + widthTit;
			col3uds = col3num + widthNums;
		} else {
			locXtit[2] = locXseparator2;
			col3num = col3uds = locXseparator2;
		}
		// A separator too close to the bar or past the right edge is hidden; for example, with
		// column 1 empty, separator1 is 36, which is below 40.
		if (locXseparator1 < (WIDTH_BARBUTTS+MARGIN*2)  ||  locXseparator1 > getWidth()-MARGIN*2) { locXseparator1 = -1; }
		if (locXseparator2 < (WIDTH_BARBUTTS+MARGIN*2)  ||  locXseparator2 > getWidth()-MARGIN*2) { locXseparator2 = -1; }

		// Columna 1
		int auxHeight = MARGIN;
		if (labP.isVisible()) {
			labPtit.setBounds(locXtit[0], auxHeight, widthTit,heightLinea);
			labP.setBounds(col1num, auxHeight, widthNums,heightLinea);
			labPud.setBounds(col1uds, auxHeight, widthMaxUd[0],heightLinea);
			auxHeight += heightLinea;
		}
		if (labV.isVisible()) {
			labVtit.setBounds(locXtit[0], auxHeight, widthTit,heightLinea);
			labV.setBounds(col1num, auxHeight, widthNums,heightLinea);
			labVud.setBounds(col1uds, auxHeight, widthMaxUd[0],heightLinea);
			auxHeight += heightLinea;
		}
		if (labZ.isVisible()) {
			labZtit.setBounds(locXtit[0], auxHeight, widthZ,heightLinea);
			// The zone value spans the title, number and units area of column 1, minus its own
			// title and margin; X in column 2 is sized the same way.
			labZ.setBounds(locXtit[0]+widthZ+MARGIN, auxHeight, widthTit+widthNums+widthMaxUd[0]-widthZ-MARGIN,heightLinea);
			auxHeight += heightLinea;
		}

		// Columna 2
		auxHeight = MARGIN;
		if (labT.isVisible()) {
			labTtit.setBounds(locXtit[1], auxHeight, widthTit,heightLinea);
			labT.setBounds(col2num, auxHeight, widthNums,heightLinea);
			labTud.setBounds(col2uds, auxHeight, widthMaxUd[1],heightLinea);
			auxHeight += heightLinea;
		}
		if (labS.isVisible()) {
			labStit.setBounds(locXtit[1], auxHeight, widthTit,heightLinea);
			labS.setBounds(col2num, auxHeight, widthNums,heightLinea);
			labSud.setBounds(col2uds, auxHeight, widthMaxUd[1],heightLinea);
			auxHeight += heightLinea;
		}
		if (labX.isVisible()) {
			labXtit.setBounds(locXtit[1], auxHeight, widthX,heightLinea);
			labX.setBounds(locXtit[1]+widthX+MARGIN, auxHeight, widthTit+widthNums+widthMaxUd[1]-widthX-MARGIN,heightLinea);
			auxHeight += heightLinea;
		}

		// Columna 3
		auxHeight = MARGIN;
		if (labU.isVisible()) {
			labUtit.setBounds(locXtit[2], auxHeight, widthTit,heightLinea);
			labU.setBounds(col3num, auxHeight, widthNums,heightLinea);
			labUud.setBounds(col3uds, auxHeight, widthMaxUd[2],heightLinea);
			auxHeight += heightLinea;
		}
		if (labH.isVisible()) {
			labHtit.setBounds(locXtit[2], auxHeight, widthTit,heightLinea);
			labH.setBounds(col3num, auxHeight, widthNums,heightLinea);
			labHud.setBounds(col3uds, auxHeight, widthMaxUd[2],heightLinea);
			auxHeight += heightLinea;
		}
		if (labB.isVisible()) {
			labBtit.setBounds(locXtit[2], auxHeight, widthTit,heightLinea);
			labB.setBounds(col3num, auxHeight, widthNums,heightLinea);
			labBud.setBounds(col3uds, auxHeight, widthMaxUd[2],heightLinea);
			auxHeight += heightLinea;
		}

		// Debug panel
		if (CDebugUtil.isDebugging  &&  panDebug != null) {
			// The debug panel covers the first row from column 3 to the right edge.
			panDebug.setBounds(locXtit[2], MARGIN, getWidth()-locXtit[2],heightLinea);
		}

		CAwtUtil.repaint(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Visibility must be set first, because sizes and row counts only count visible labels,
		// and layout needs the new sizes.
		setVisibleEst();
		doUpdateSizeStrings();
        doLayout();
	}

// Paint panel.  *****************************************************************

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(Color.lightGray);
		// A separator at -1 falls outside the panel and draws nothing visible.
		g.fillRect((int)locXseparator1, 0, 1, getHeight());
		g.fillRect((int)locXseparator2, 0, 1, getHeight());
	}

// Data and units event  ***********************************************************

	public void setUnidades(CUds inUds) {
		// Conversion needs the old units still in dataUds and the new ones in inUds, so it must
		// run before the copy. setValores0 then shows the converted values again.
		dataUds.cambioUds(dataEst, inUds, CSust.getMasa(dataSustID));
		dataUds.copiar(inUds);
		setValores0(dataEst); // re-calc dependent props
		// Units texts come from the new units, using the same codes as the value labels.
		labPud.setTextStr(inUds.getStrProp(101));
		labTud.setTextStr(inUds.getStrProp(102));
		labVud.setTextStr(inUds.getStrProp(103));
		labHud.setTextStr(inUds.getStrProp(104));
		labSud.setTextStr(inUds.getStrProp(105));
		labUud.setTextStr(inUds.getStrProp(109));
		labBud.setTextStr(inUds.getStrProp(110));
		// New units texts change widths, so they are measured again, and the layout is redone if a
		// width changed.
		doUpdateSizeStrings();
	}

	private void doUpdateSizeStrings() {

		// Calculate columns and rows
		int auxMax = 0;
		// Each column with any visible row adds one column, and numRows is the tallest column; for
		// example, P and Z visible, column 2 empty and U, H, B visible give 2 columns and 3 rows.
		if (labP.isVisible()) { auxMax++; }
		if (labV.isVisible()) { auxMax++; }
		if (labZ.isVisible()) { auxMax++; }
		numCols = auxMax > 0 ? 1 : 0;
		numRows = auxMax;

		auxMax = 0;
		if (labT.isVisible()) { auxMax++; }
		if (labS.isVisible()) { auxMax++; }
		if (labX.isVisible()) { auxMax++; }
		numCols += (auxMax > 0) ? 1 : 0;
		numRows = Math.max(numRows, auxMax);

		auxMax = 0;
		if (labU.isVisible()) { auxMax++; }
		if (labH.isVisible()) { auxMax++; }
		if (labB.isVisible()) { auxMax++; }
		numCols += (auxMax > 0) ? 1 : 0;
		numRows = Math.max(numRows, auxMax);

		// Default
		if (numCols == 0) { numCols = 1; }
		if (numRows == 0) { numRows = 1; }

		// Text-title width
		FontMetrics f = getFontMetrics(labPtit.getFont());
		// One common title width for all ordinary rows: the widest of the P, T and af titles.
		int auxTit = Math.max(f.stringWidth(labPtit.getText()), Math.max(f.stringWidth(labTtit.getText()), f.stringWidth(labBtit.getText())));
		f = getFontMetrics(labXtit.getFont());
		int auxX = f.stringWidth(labXtit.getText()) + MARGIN;
		f = getFontMetrics(labZtit.getFont());
		int auxZ = f.stringWidth(labZtit.getText()) + MARGIN;

		// Text-units width, column 1
		f = getFontMetrics(labPud.getFont());
		int aux1 = 0;
		int aux2 = 0;
		int aux3 = 0;
		// All units widths are measured with the P units font. A column showing only zone or X
		// gets MARGIN so that doLayout does not collapse it.
		aux1 = (labP.isVisible()) ? f.stringWidth(labPud.getText()) : 0;
		aux1 = Math.max(aux1, (labV.isVisible()) ? f.stringWidth(labVud.getText()) : 0);
		aux1 = Math.max(aux1, (labZ.isVisible()) ? MARGIN : 0);

		// Text-units width, column 2
		aux2 = (labT.isVisible()) ? f.stringWidth(labTud.getText()) : 0;
		aux2 = Math.max(aux2, (labS.isVisible()) ? f.stringWidth(labSud.getText()) : 0);
		aux2 = Math.max(aux2, (labX.isVisible()) ? MARGIN : 0);

		// Text-units width, column 3
		aux3 = (labU.isVisible()) ? f.stringWidth(labUud.getText()) : 0;
		aux3 = Math.max(aux3, (labH.isVisible()) ? f.stringWidth(labHud.getText()) : 0);
		// Column 3 holds no zone or X row, so it has no MARGIN fallback and collapses when all its
		// rows are hidden.
		aux3 = Math.max(aux3, (labB.isVisible()) ? f.stringWidth(labBud.getText()) : 0);

		// Relayout only if some size changed
		if (	widthTit != auxTit  ||  widthX != auxX  ||  widthZ != auxZ  ||
				widthMaxUd[0] != aux1  ||  widthMaxUd[1] != aux2  ||  widthMaxUd[2] != aux3
				) {
			widthTit = auxTit;
			widthX = auxX;
			widthZ = auxZ;
			widthMaxUd[0] = aux1;
			widthMaxUd[1] = aux2;
			widthMaxUd[2] = aux3;
			doLayout();
		}

		CAwtUtil.repaint(this);
	}

// Set data  ************************************************************************

	//** Static call for set values to properties labels */
	public static void setValores(CEst inProps) {
		// Depends on itself having been set by a constructor.
		itself.setValores0(inProps);
	}

	/** Set values to properties labels */
	private void setValores0(CEst inEst) {

		// A null state, or an error state outside debug mode, is not stored; resetPropsCalculo is
		// called on the held state and every value shows NaN.
		if (inEst == null  ||  (inEst.isError()  &&  ! CDebugUtil.isDebugging)) {
			dataEst.resetPropsCalculo();
			String auxStr = CDouble.toString(Double.NaN);
			labZ.setTextStr(auxStr);
			labP.setTextStr(auxStr); labT.setTextStr(auxStr); labV.setTextStr(auxStr);
			labH.setTextStr(auxStr); labS.setTextStr(auxStr); labU.setTextStr(auxStr);
			labB.setTextStr(auxStr); labX.setTextStr(auxStr);
			return;

		} else dataEst.copiar(inEst);

	// Zone 
		switch (dataEst.zona)  {
			case 1:
				labZ.setTextStr(CTgrafLang.estCrit); break;
			case 2:
				labZ.setTextStr(CTgrafLang.zonaSuperLiq); break;
			case 3:
				labZ.setTextStr(CTgrafLang.zonaLiquido); break;
			case 4:
				labZ.setTextStr(CTgrafLang.zonaDomoSat); break;
			case 5:
				labZ.setTextStr(CTgrafLang.zonaGasVapor); break;
			case 6:
				labZ.setTextStr(CTgrafLang.zonaGas); break;
			case 7:
				labZ.setTextStr(CTgrafLang.zonaSuperGas); break;
			default:
				labZ.setTextStr(CTgrafLang.error_zona); break;
		}

	// Common properties
		labP.setText(dataEst.getProp(labP.getCode()));
		labT.setText(dataEst.getProp(labT.getCode()));
		labV.setText(dataEst.getProp(labV.getCode()));
		labH.setText(dataEst.getProp(labH.getCode()));
		labS.setText(dataEst.getProp(labS.getCode()));
		labU.setText(dataEst.getProp(labU.getCode()));
		labB.setText(dataEst.getProp(labB.getCode()));
		labX.setText(dataEst.getProp(labX.getCode()));
	}

// Prefs events ******************************************************************** 

	/** Put this preferences to relatives preferences (application) objects. */
	public void getPrefs(CPrefs outPrefs) {
		getPrefShow(outPrefs.getPrefShow());
	}

	//** Static call to get this data to relatives preferences (application) objects. */
	public static void getPrefShow(CPrefShow outPrefShow) {
		// A null target is ignored; otherwise the bar's current selection is written into the
		// prefs' shown-properties state.
		if (outPrefShow == null) { return; }
		itself.barButts.getSelected(outPrefShow.getShowCur());
	}

	/** Set other preferences (application) data to these. */
	public void setDataPrefs(CPrefs inPrefs) {

		if (inPrefs == null) { return; }
		// The substance id and visibility are always applied; font and background only when
		// isPrefsApp is true.
		dataSustID = inPrefs.getPrefSustGraf().getSustID();
		if (inPrefs.isPrefsApp()) {
			doUpdateFont();
			setBackground(inPrefs.getPrefLook().colors.colorGrafFondo);
		}
		setVisibleEst(inPrefs.getPrefShow().getShowCur());
	}

	/** Show the required properties buttons */
	public void setVisibleEst(CEst inEst) {
		// The bar is updated first, because setVisibleEst reads the selection back from it.
		barButts.setSelected(inEst);
		setVisibleEst();
	}

	/** Show the labels of the properties selected in the buttons bar */
	private void setVisibleEst() {
		CEst auxSel = new CEst();
		barButts.getSelected(auxSel);
		// A property is shown only when its field equals 1; any other value hides its title, value
		// and units.
		boolean aux = (auxSel.p == 1);
		labPtit.setVisible(aux); labP.setVisible(aux); labPud.setVisible(aux);
		aux = (auxSel.v == 1);
		labVtit.setVisible(aux); labV.setVisible(aux); labVud.setVisible(aux);
		aux = (auxSel.t == 1);
		labTtit.setVisible(aux); labT.setVisible(aux); labTud.setVisible(aux);
		aux = (auxSel.u == 1);
		labUtit.setVisible(aux); labU.setVisible(aux); labUud.setVisible(aux);
		aux = (auxSel.h == 1);
		labHtit.setVisible(aux); labH.setVisible(aux); labHud.setVisible(aux);
		aux = (auxSel.s == 1);
		labStit.setVisible(aux); labS.setVisible(aux); labSud.setVisible(aux);
		aux = (auxSel.b == 1);
		labBtit.setVisible(aux); labB.setVisible(aux); labBud.setVisible(aux);
		aux = (auxSel.x == 1);
		labXtit.setVisible(aux); labX.setVisible(aux);
		// Here zona serves as a show flag, not as a zone number.
		aux = (auxSel.zona == 1);
		labZtit.setVisible(aux); labZ.setVisible(aux);
		doUpdateSizeStrings();
		doLayout();
	}

	/** Update font of all panel components, and return prefer window height */
	public int doUpdateFont() {

 		// Titles use the plain font, values the bold one and units the smaller one.
 		Font fTit = CFonts.text;
 		Font fBold = CFonts.textBold;
 		Font fUnid = CFonts.TEXTMIN;

		labZtit.setFont(fTit); labZ.setFont(fBold);

		labPtit.setFont(fTit); labP.setFont(fBold); labPud.setFont(fUnid);
		labTtit.setFont(fTit); labT.setFont(fBold); labTud.setFont(fUnid);
		labVtit.setFont(fTit); labV.setFont(fBold); labVud.setFont(fUnid);

		labHtit.setFont(fTit); labH.setFont(fBold); labHud.setFont(fUnid);
		labStit.setFont(fTit); labS.setFont(fBold); labSud.setFont(fUnid);
		labUtit.setFont(fTit); labU.setFont(fBold); labUud.setFont(fUnid);

		labBtit.setFont(fTit); labB.setFont(fBold); labBud.setFont(fUnid);
		labXtit.setFont(fTit); labX.setFont(fBold);

		doUpdateSizeStrings();
		CAwtUtil.repaint(this);

		// Three rows at the title font size plus 8 pixels; size 12 gives 44.
		return (fTit.getSize()*3)+8;
	}

	/** Update language of all components */
  	public void setLanguage() {

  		// labZ goes back to "---" until the next setValores; widths are not re-measured here.
  		barButts.setLanguage();
		labZtit.setTextStr(CTgrafLang.propZ+":");
		labZ.setTextStr("---");

		labPtit.setTextStr("P:");
		labTtit.setTextStr("T:");
		labVtit.setTextStr("v:");
		labHtit.setTextStr("h:");
		labStit.setTextStr("s:");
		labUtit.setTextStr("u:");
		labBtit.setTextStr("af:");
		labXtit.setTextStr(CTgrafLang.propX+":");
  	}
}
