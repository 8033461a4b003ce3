/*
 * Shows two thermodynamic states side by side, optional saturation rows, an energy balance with
 * efficiency rows, and a list of extra variables. Every child of the panel is placed by absolute
 * bounds in the overridden doLayout. Each property row groups a label, two value components and a
 * unit label, and they share one code. That code links the row to the toggles of the button bars
 * at the bottom and to its unit string. The setVisible methods pick rows from those toggles and
 * count them, doUpdateSizeStrings measures the column widths, and doLayout shares the free height
 * evenly among the counted rows. Subclasses supply the substance type, the efficiency choice, the
 * selected cycle and the event fired after a visibility change.
 */
package fensavio.mainwin;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import obrovik.CVariable;

import dalralia.CEst;
import dalralia.CProc;
import dalralia.CSustLang;
import dalralia.uds.CUds;

import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.lang.CTgrafLang;
import fensavio.paneprops.CPropsBar;
import fensavio.util.CTgPaneManager;

import tgui.gui.CColor;
import tgui.gui.CTextGuiUtil;

import ralvofen.awt.CAwtUtil;
import ralvofen.button.CButton;
import ralvofen.button.CButtonGroup;
import ralvofen.button.CRadioButton;
import ralvofen.button.CToggleButton;
import ralvofen.image.CImageFiles;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;
import ralvofen.util.CColorAdapter;
import ralvofen.util.CFonts;

/**
 * componentes de edici\u00F3n de propiedades de un estado termodin\u00E1mico.
 */
public abstract class CPropsPaneView
        extends JPanel implements ActionListener, ItemListener {

    /**
     * Gap in pixels around separator lines, between balance columns and at the edges; doLayout
     * subtracts it once from the total height before sharing it out among rows.
     */
    private static final int MARGIN = 2;
    /**
     * Height of header rows, such as the process line, the state names and the balance column
     * heads; two stacked buttons split one such row into halves of 11 px.
     */
    private static final int HEIGHT_CBX = 22;
    /**
     * Width of the small buttons in the title columns and of the radio buttons; doLayout widens a
     * title column to at least this plus MARGIN, 16 px, so those buttons fit.
     */
    private static final int WIDTH_BUTREV = 14;
    /**
     * Height of one row of the bottom button bar and of the arrow button row; doLayout reserves it
     * once for each visible bar section.
     */
    private static final int HEIGHT_SHOWBUT = 12;
    private static final int WIDTH_SHOWBUT = 14;

    /**
     * Upper bound in pixels for one property row, so rows in a tall pane stay at most this high;
     * doUpdateFont resets it to twice the text font size, e.g. 24 for a 12-point font.
     */
    private int max_linea = 35;
    /**
     * Preferred width of the n label, refreshed by doUpdateSizeStrings and used to put labN just
     * left of the unit column in the state header.
     */
    private int width_n = 10;
    /**
     * Title column width for state and saturation rows; doUpdateSizeStrings sets it to the widest
     * visible label plus 4, so it is never below 14.
     */
    private int width_tit = 10;
    /**
     * Title column width for balance rows; doUpdateSizeStrings starts it from width_tit, so it is
     * never narrower than the state titles.
     */
    private int width_titbal = 20;
    /**
     * Width of the efficiency value column, set to six digit widths of the efficiency font.
     */
    private int width_rend = 70;
    /**
     * Unit column width for state and saturation rows: at least 31 px, or 41 when the n field
     * shows.
     */
    private int widthMaxUd;
    /**
     * Unit column width for balance rows, always at least the width of the ΔU unit label.
     */
    private int widthMaxUdBal;

    /**
     * Section flags stay set while a section's rows are hidden by their toggles; doLayout reads
     * them to decide which header blocks and bar rows get space, and for saturation it also needs
     * isSustReal.
     */
    private boolean isShowEst = true;
    private boolean isShowSat = false;
    private boolean isShowBal = true;
    /**
     * Counts of visible rows per section, rebuilt from zero by the matching setVisible method;
     * doLayout divides the free height by their sum, so a count left stale gives wrong row
     * heights.
     */
    private int numShownEst = 0;
    private int numShownSat = 0;
    private int numShownBal = 0;
    /**
     * True only while setVisibleRman itself turned on the manual efficiency toggle, so that hiding
     * later switches it off again without undoing a selection the user made.
     */
    private boolean isForcingRman = false;

    // componentes
    protected CButton butProcTipo = new CButton(this, CImageFiles.propProc);
    protected CButton butProcSelect = new CButton(this, CImageFiles.arrow_head_right);
    protected CLabel namProc = new CLabel(CTgrafLang.proceso_mini);
    protected CLabel labProc = new CLabel(0, "-");
    /**
     * The panel listens to txtProc and to every editable field; the number given to each property
     * field is the code returned by getCode, shared with the row's labels and unit label.
     */
    protected CTextField txtProc = new CTextField(this, -1);
    protected CLabel udsProc = new CLabel("---");
    protected CButton butProcInfo = new CButton(this);
    private JPanel separadorProc;
    protected CButton butTipo1 = new CButton(this, CImageFiles.arrow_head_right);
    protected CButton butFijar1 = new CButton(this, CImageFiles.but_fijar);
    /**
     * Each state has four arrow buttons carrying indexes 0 to 3; setVisibleEst shows them only
     * while butFlechas is selected.
     */
    protected CButton butEst1up = new CButton(this, CImageFiles.arrow_head_up, 0);
    protected CButton butEst1down = new CButton(this, CImageFiles.arrow_head_down, 1);
    protected CButton butEst1left = new CButton(this, CImageFiles.arrow_head_left, 2);
    protected CButton butEst1right = new CButton(this, CImageFiles.arrow_head_right, 3);
    protected CButton butTipo2 = new CButton(this, CImageFiles.arrow_head_right);
    protected CButton butFijar2 = new CButton(this, CImageFiles.but_fijar);
    protected CButton butEst2up = new CButton(this, CImageFiles.arrow_head_up, 0);
    protected CButton butEst2down = new CButton(this, CImageFiles.arrow_head_down, 1);
    protected CButton butEst2left = new CButton(this, CImageFiles.arrow_head_left, 2);
    protected CButton butEst2right = new CButton(this, CImageFiles.arrow_head_right, 3);
    /**
     * Headers of the left and right state columns; initLayout puts their text left of the icon
     * with a 1 px gap.
     */
    protected CLabel labEst1 = new CLabel(2, "");
    protected CLabel labEst2 = new CLabel(2, "");
    protected CLabel labN = new CLabel(2, "n");
    /**
     * Field for n; setVisibleEst shows it and labN only when isSustReal returns false.
     */
    protected CTextField txtN = new CTextField(this, 107);
    protected CTextField txtP1 = new CTextField(this, 101);
    protected CTextField txtP2 = new CTextField(this, 101);
    protected CTextField txtV1 = new CTextField(this, 103);
    protected CTextField txtV2 = new CTextField(this, 103);
    protected CTextField txtD1 = new CTextField(this, 108);
    protected CTextField txtD2 = new CTextField(this, 108);
    protected CTextField txtT1 = new CTextField(this, 102);
    protected CTextField txtT2 = new CTextField(this, 102);
    protected CTextField txtU1 = new CTextField(this, 109);
    protected CTextField txtU2 = new CTextField(this, 109);
    protected CTextField txtH1 = new CTextField(this, 104);
    protected CTextField txtH2 = new CTextField(this, 104);
    protected CTextField txtS1 = new CTextField(this, 105);
    protected CTextField txtS2 = new CTextField(this, 105);
    /**
     * The B, A, S0, CP, CV, EK and EP fields of both states are made read-only by the constructor
     * through vEditNoTxt1 and vEditNoTxt2.
     */
    protected CTextField txtB1 = new CTextField(this, 110);
    protected CTextField txtB2 = new CTextField(this, 110);
    protected CTextField txtA1 = new CTextField(this, 132);
    protected CTextField txtA2 = new CTextField(this, 132);
    protected CTextField txtS01 = new CTextField(this, 133);
    protected CTextField txtS02 = new CTextField(this, 133);
    protected CTextField txtCP1 = new CTextField(this, 111);
    protected CTextField txtCP2 = new CTextField(this, 111);
    protected CTextField txtCV1 = new CTextField(this, 112);
    protected CTextField txtCV2 = new CTextField(this, 112);
    protected CTextField txtEK1 = new CTextField(this, 113);
    protected CTextField txtEK2 = new CTextField(this, 113);
    protected CTextField txtEP1 = new CTextField(this, 114);
    protected CTextField txtEP2 = new CTextField(this, 114);
    protected CLabel labP1 = new CLabel(0, "P", 101);
    protected CLabel labP2 = new CLabel(0, "P", 101);
    protected CLabel labV1 = new CLabel(0, "v", 103);
    protected CLabel labV2 = new CLabel(0, "v", 103);
    protected CLabel labD1 = new CLabel(0, "d", 108);
    protected CLabel labD2 = new CLabel(0, "d", 108);
    protected CLabel labT1 = new CLabel(0, "T", 102);
    protected CLabel labT2 = new CLabel(0, "T", 102);
    protected CLabel labU1 = new CLabel(0, "u", 109);
    protected CLabel labU2 = new CLabel(0, "u", 109);
    protected CLabel labH1 = new CLabel(0, "h", 104);
    protected CLabel labH2 = new CLabel(0, "h", 104);
    protected CLabel labS1 = new CLabel(0, "s", 105);
    protected CLabel labS2 = new CLabel(0, "s", 105);
    protected CLabel labB1 = new CLabel(0, "af", 110);
    protected CLabel labB2 = new CLabel(0, "af", 110);
    protected CLabel labA1 = new CLabel(0, "a", 132);
    protected CLabel labA2 = new CLabel(0, "a", 132);
    protected CLabel labS01 = new CLabel(0, "s\u00ba", 133);
    protected CLabel labS02 = new CLabel(0, "s\u00ba", 133);
    protected CLabel labCP1 = new CLabel(0, "cp", 111);
    protected CLabel labCP2 = new CLabel(0, "cp", 111);
    protected CLabel labCV1 = new CLabel(0, "cv", 112);
    protected CLabel labCV2 = new CLabel(0, "cv", 112);
    protected CLabel labEK1 = new CLabel(0, "ek", 113);
    protected CLabel labEK2 = new CLabel(0, "ek", 113);
    protected CLabel labEP1 = new CLabel(0, "ep", 114);
    protected CLabel labEP2 = new CLabel(0, "ep", 114);
    protected CLabel udsP = new CLabel(2, 101);
    protected CLabel udsV = new CLabel(2, 103);
    protected CLabel udsD = new CLabel(2, 108);
    protected CLabel udsT = new CLabel(2, 102);
    protected CLabel udsU = new CLabel(2, 109);
    protected CLabel udsH = new CLabel(2, 104);
    protected CLabel udsS = new CLabel(2, 105);
    protected CLabel udsB = new CLabel(2, 110);
    protected CLabel udsA = new CLabel(2, 132);
    protected CLabel udsS0 = new CLabel(2, 133);
    protected CLabel udsCP = new CLabel(2, 111);
    protected CLabel udsCV = new CLabel(2, 112);
    protected CLabel udsEK = new CLabel(2, 113);
    protected CLabel udsEP = new CLabel(2, 114);
    /**
     * In the saturation block only X is an editable field; the other saturation values are plain
     * labels.
     */
    protected CTextField txtX1 = new CTextField(this, 106);
    protected CTextField txtX2 = new CTextField(this, 106);
    protected CLabel txtVf1 = new CLabel(0, 120);
    protected CLabel txtVf2 = new CLabel(0, 120);
    protected CLabel txtVg1 = new CLabel(0, 121);
    protected CLabel txtVg2 = new CLabel(0, 121);
    protected CLabel txtDf1 = new CLabel(0, 122);
    protected CLabel txtDf2 = new CLabel(0, 122);
    protected CLabel txtDg1 = new CLabel(0, 123);
    protected CLabel txtDg2 = new CLabel(0, 123);
    protected CLabel txtUf1 = new CLabel(0, 128);
    protected CLabel txtUf2 = new CLabel(0, 128);
    protected CLabel txtUg1 = new CLabel(0, 129);
    protected CLabel txtUg2 = new CLabel(0, 129);
    protected CLabel txtHf2 = new CLabel(0, 124);
    protected CLabel txtHf1 = new CLabel(0, 124);
    protected CLabel txtHg1 = new CLabel(0, 125);
    protected CLabel txtHg2 = new CLabel(0, 125);
    protected CLabel txtSf1 = new CLabel(0, 126);
    protected CLabel txtSf2 = new CLabel(0, 126);
    protected CLabel txtSg1 = new CLabel(0, 127);
    protected CLabel txtSg2 = new CLabel(0, 127);
    protected CLabel labX1 = new CLabel(0, "X", 106);
    protected CLabel labX2 = new CLabel(0, "X", 106);
    protected CLabel labVf1 = new CLabel(4, "vf:", 120);
    protected CLabel labVf2 = new CLabel(4, "vf:", 120);
    protected CLabel labVg1 = new CLabel(4, "vg:", 121);
    protected CLabel labVg2 = new CLabel(4, "vg:", 121);
    protected CLabel labDf1 = new CLabel(4, "df:", 122);
    protected CLabel labDf2 = new CLabel(4, "df:", 122);
    protected CLabel labDg1 = new CLabel(4, "dg:", 123);
    protected CLabel labDg2 = new CLabel(4, "dg:", 123);
    protected CLabel labUf1 = new CLabel(4, "uf:", 128);
    protected CLabel labUf2 = new CLabel(4, "uf:", 128);
    protected CLabel labUg1 = new CLabel(4, "ug:", 129);
    protected CLabel labUg2 = new CLabel(4, "ug:", 129);
    protected CLabel labHf1 = new CLabel(4, "hf:", 124);
    protected CLabel labHf2 = new CLabel(4, "hf:", 124);
    protected CLabel labHg1 = new CLabel(4, "hg:", 125);
    protected CLabel labHg2 = new CLabel(4, "hg:", 125);
    protected CLabel labSf1 = new CLabel(4, "sf:", 126);
    protected CLabel labSf2 = new CLabel(4, "sf:", 126);
    protected CLabel labSg1 = new CLabel(4, "sg:", 127);
    protected CLabel labSg2 = new CLabel(4, "sg:", 127);
    protected CLabel udsX = new CLabel(2, 106);
    protected CLabel udsVf = new CLabel(2, 120);
    protected CLabel udsVg = new CLabel(2, 121);
    protected CLabel udsDf = new CLabel(2, 122);
    protected CLabel udsDg = new CLabel(2, 123);
    protected CLabel udsUf = new CLabel(2, 128);
    protected CLabel udsUg = new CLabel(2, 129);
    protected CLabel udsHf = new CLabel(2, 124);
    protected CLabel udsHg = new CLabel(2, 125);
    protected CLabel udsSf = new CLabel(2, 126);
    protected CLabel udsSg = new CLabel(2, 127);

    private JPanel separadorBal;

    /**
     * Sits in the balance header over the title column; setUnidades passes it the mass unit.
     */
    protected CMasaUnoButton butMasaUno = new CMasaUnoButton(this, CImageFiles.but_masa1);
    /**
     * doLayout places it over the W unit label, 2 px wider on each side.
     */
    protected CButton butWorkUndefined = new CButton(this, CImageFiles.checkStop);
    protected CButtonGroup groupRend = new CButtonGroup();
    /**
     * radR1 starts selected and both radios share groupRend; setVisibleRman shows or hides them
     * together with the manual efficiency rows.
     */
    protected CRadioButton radR1 = new CRadioButton(this, this, "", groupRend, true);
    protected CRadioButton radR2 = new CRadioButton(this, this, "", groupRend, false);
    protected CLabel labProcSel = new CLabel(CTgrafLang.proceso_mini);
    protected CLabel labProcAll = new CLabel(CTgrafLang.ciclo_potencia);
    protected CLabel labMasa = new CLabel(0, "m");
    protected CLabel labQ = new CLabel(4, "Q:");
    protected CLabel labWs = new CLabel(4, "W:");
    protected CLabel labWx = new CLabel(4, "Wx:");
    protected CLabel labWt = new CLabel(4, "Wt:");
    protected CLabel labWf = new CLabel(4, "Wf:");
    protected CLabel labWo = new CLabel(4, "Wd:");
    protected CLabel labIncH = new CLabel(4, "\u0394H:");
    protected CLabel labIncS = new CLabel(4, "\u0394S:");
    protected CLabel labIncU = new CLabel(4, "\u0394U:");
    protected CLabel labIncB = new CLabel(4, "\u0394Af:");
    protected CLabel labIncEk = new CLabel(4, "\u0394Ek:");
    protected CLabel labIncEp = new CLabel(4, "\u0394Ep:");
    /**
     * Mass is the one editable balance value; the other balance values are labels filled from
     * outside.
     */
    protected CTextField txtMasa1 = new CTextField(this, 150);
    protected CLabel txtQ1 = new CLabel(0, 153);
    protected CLabel txtWs1 = new CLabel(0, 170);
    protected CLabel txtWx1 = new CLabel(0, 152);
    protected CLabel txtWt1 = new CLabel(0, 154);
    protected CLabel txtWf1 = new CLabel(0, 171);
    protected CLabel txtWd1 = new CLabel(0, 164);
    protected CLabel txtIncH1 = new CLabel(0, 155);
    protected CLabel txtIncS1 = new CLabel(0, 162);
    protected CLabel txtIncU1 = new CLabel(0, 151);
    protected CLabel txtIncB1 = new CLabel(0, 156);
    protected CLabel txtIncEk1 = new CLabel(0, 168);
    protected CLabel txtIncEp1 = new CLabel(0, 169);
    protected CTextField txtMasa2 = new CTextField(this, 150);
    protected CLabel txtQ2 = new CLabel(0, 153);
    protected CLabel txtWs2 = new CLabel(0, 170);
    protected CLabel txtWx2 = new CLabel(0, 152);
    protected CLabel txtWt2 = new CLabel(0, 154);
    protected CLabel txtWf2 = new CLabel(0, 171);
    protected CLabel txtWd2 = new CLabel(0, 164);
    protected CLabel txtIncH2 = new CLabel(0, 155);
    protected CLabel txtIncS2 = new CLabel(0, 162);
    protected CLabel txtIncU2 = new CLabel(0, 151);
    protected CLabel txtIncB2 = new CLabel(0, 156);
    protected CLabel txtIncEk2 = new CLabel(0, 168);
    protected CLabel txtIncEp2 = new CLabel(0, 169);
    protected CLabel udsMasa = new CLabel(2, 150);
    protected CLabel udsQ = new CLabel(2, 153);
    protected CLabel udsWs = new CLabel(2, 170);
    protected CLabel udsWx = new CLabel(2, 152);
    protected CLabel udsWt = new CLabel(2, 154);
    protected CLabel udsWf = new CLabel(2, 171);
    protected CLabel udsWd = new CLabel(2, 164);
    protected CLabel txtIncHud = new CLabel(2, 155);
    protected CLabel txtIncSud = new CLabel(2, 162);
    protected CLabel txtIncUud = new CLabel(2, 151);
    protected CLabel txtIncBud = new CLabel(2, 156);
    protected CLabel txtIncEkud = new CLabel(2, 168);
    protected CLabel txtIncEpud = new CLabel(2, 169);
    /**
     * Each efficiency has an automatic and a manual row; setVisibleBal shows the aut rows with
     * toggle 173 and the man rows with toggle 174 of paneButRend.
     */
    protected CLabel labR1aut = new CLabel(4, CTgrafLang.rend_1ley_ext);
    protected CLabel txtR1aut = new CLabel(0, "0");
    protected CLabel labR1man = new CLabel(4, CTgrafLang.rend_1ley_ext);
    protected CLabel txtR1man = new CLabel(0, "0");
    protected CLabel labR2aut = new CLabel(4, CTgrafLang.rend_2ley_ext);
    protected CLabel txtR2aut = new CLabel(0, "0");
    protected CLabel labR2man = new CLabel(4, CTgrafLang.rend_2ley_ext);
    protected CLabel txtR2man = new CLabel(0, "0");

    private JPanel separadorVars;
    /**
     * Parallel lists in which index i holds the name, value and unit label of one extra variable;
     * setVisibleVars keeps their three sizes equal.
     */
    protected ArrayList<CLabel> labVars = new ArrayList<CLabel>();
    protected ArrayList<CLabel> txtVars = new ArrayList<CLabel>();
    protected ArrayList<CLabel> udsVars = new ArrayList<CLabel>();

    // barras de botones y botones específicos:
    private JPanel paneButts = new JPanel();
    /**
     * Toggle bars for state, saturation, balance and efficiency rows; the setVisible methods ask
     * them, by each row's code, whether a row is selected.
     */
    protected CPropsBar paneButEst = new CPropsBar(this, 1, false);
    protected CPropsBar paneButSat = new CPropsBar(this, 2, false);
    protected CPropsBar paneButProc = new CPropsBar(this, 3, false);
    protected CPropsBar paneButRend = new CPropsBar(this, 5, true);
    protected CButton butVarsStud = new CButton(this, CImageFiles.propVars);
    /**
     * Starts selected, so the arrow buttons show with the state block until it is switched off.
     */
    protected CToggleButton butFlechas = new CToggleButton(this, true, CImageFiles.propFlechas);
    /**
     * Decides whether the n row shows and whether the saturation block can show at all.
     */
    protected abstract boolean isSustReal();

    // =========================================
    // layout: grupos de componentes
    //  usados para doLayout y visibilidad
    // =========================================
    private final Component[] vTIPO_P = { labP1, txtP1, labP2, txtP2, udsP };
    private final Component[] vTIPO_T = { labT1, txtT1, labT2, txtT2, udsT };
    private final Component[] vTIPO_V = { labV1, txtV1, labV2, txtV2, udsV };
    private final Component[] vTIPO_D = { labD1, txtD1, labD2, txtD2, udsD };
    private final Component[] vTIPO_H = { labH1, txtH1, labH2, txtH2, udsH };
    private final Component[] vTIPO_S = { labS1, txtS1, labS2, txtS2, udsS };
    private final Component[] vTIPO_U = { labU1, txtU1, labU2, txtU2, udsU };
    private final Component[] vTIPO_B = { labB1, txtB1, labB2, txtB2, udsB };
    private final Component[] vTIPO_A = { labA1, txtA1, labA2, txtA2, udsA };
    private final Component[] vTIPO_S0 = {labS01, txtS01, labS02, txtS02, udsS0 };
    private final Component[] vTIPO_CP = { labCP1, txtCP1, labCP2, txtCP2, udsCP };
    private final Component[] vTIPO_CV = { labCV1, txtCV1, labCV2, txtCV2, udsCV };
    private final Component[] vTIPO_EK = { labEK1, txtEK1, labEK2, txtEK2, udsEK };
    private final Component[] vTIPO_EP = { labEP1, txtEP1, labEP2, txtEP2, udsEP };

    /**
     * Saturation groups use the same five-slot order as the state groups, so doLayout places them
     * with the same column indexes.
     */
    private final Component[] vTIPO_X = { labX1, txtX1, labX2, txtX2, udsX };
    private final Component[] vTIPO_VF = { labVf1, txtVf1, labVf2, txtVf2, udsVf };
    private final Component[] vTIPO_VG = { labVg1, txtVg1, labVg2, txtVg2, udsVg };
    private final Component[] vTIPO_DF = { labDf1, txtDf1, labDf2, txtDf2, udsDf };
    private final Component[] vTIPO_DG = { labDg1, txtDg1, labDg2, txtDg2, udsDg };
    private final Component[] vTIPO_HF = { labHf1, txtHf1, labHf2, txtHf2, udsHf };
    private final Component[] vTIPO_HG = { labHg1, txtHg1, labHg2, txtHg2, udsHg };
    private final Component[] vTIPO_SF = { labSf1, txtSf1, labSf2, txtSf2, udsSf };
    private final Component[] vTIPO_SG = { labSg1, txtSg1, labSg2, txtSg2, udsSg };
    private final Component[] vTIPO_UF = { labUf1, txtUf1, labUf2, txtUf2, udsUf };
    private final Component[] vTIPO_UG = { labUg1, txtUg1, labUg2, txtUg2, udsUg };

    /**
     * Balance groups hold four entries: one shared label, the left value, the right value and the
     * unit, which doLayout places by indexes 0 to 3.
     */
    private final Component[] vTIPO_M = { labMasa, txtMasa1, txtMasa2, udsMasa };
    private final Component[] vTIPO_Q = { labQ, txtQ1, txtQ2, udsQ };
    private final Component[] vTIPO_WS = { labWs, txtWs1, txtWs2, udsWs };
    private final Component[] vTIPO_WX = { labWx, txtWx1, txtWx2, udsWx };
    private final Component[] vTIPO_WT = { labWt, txtWt1, txtWt2, udsWt };
    private final Component[] vTIPO_WF = { labWf, txtWf1, txtWf2, udsWf };
    private final Component[] vTIPO_WO = { labWo, txtWd1, txtWd2, udsWd };

    private final Component[] vTIPO_INCH = { labIncH, txtIncH1, txtIncH2, txtIncHud };
    private final Component[] vTIPO_INCS = { labIncS, txtIncS1, txtIncS2, txtIncSud };
    private final Component[] vTIPO_INCU = { labIncU, txtIncU1, txtIncU2, txtIncUud };
    private final Component[] vTIPO_INCB = { labIncB, txtIncB1, txtIncB2, txtIncBud };
    private final Component[] vTIPO_INCEK = { labIncEk, txtIncEk1, txtIncEk2, txtIncEkud };
    private final Component[] vTIPO_INCEP = { labIncEp, txtIncEp1, txtIncEp2, txtIncEpud };

    /**
     * Row groups in display order. State and saturation groups hold left label, left value, right
     * label, right value and unit, and element 1 gives the code looked up in the toggle bar. Each
     * array must be declared after the components it lists, since field initializers run in text
     * order and an earlier one would capture null.
     */
    private final Component[][] vvTIPOest = { vTIPO_P, vTIPO_V, vTIPO_D, vTIPO_T,
        vTIPO_U, vTIPO_H, vTIPO_S, vTIPO_B, vTIPO_A,
        vTIPO_S0, vTIPO_CP, vTIPO_CV, vTIPO_EK, vTIPO_EP };
    private final Component[][] vvTIPOsat = { vTIPO_X,
        vTIPO_VF, vTIPO_VG, vTIPO_DF, vTIPO_DG,
        vTIPO_HF, vTIPO_HG, vTIPO_SF, vTIPO_SG,
        vTIPO_UF, vTIPO_UG };
    private final Component[][] vvTIPOproc = { vTIPO_M, vTIPO_WS, vTIPO_Q,
        vTIPO_WX, vTIPO_WT, vTIPO_WF, vTIPO_WO,
        vTIPO_INCU, vTIPO_INCH, vTIPO_INCS, vTIPO_INCB,
        vTIPO_INCEK, vTIPO_INCEP };

    /**
     * Both columns' labels, used for font changes and width measuring, where their order doesn't
     * matter.
     */
    private final CLabel[] vEstLab = { labP1, labT1, labV1, labD1, labH1, labS1, labU1,
        labB1, labA1, labS01, labCP1, labCV1, labEK1, labEP1,
        labP2, labT2, labV2, labD2, labH2, labS2, labU2,
        labB2, labA2, labS02, labCP2, labCV2, labEK2, labEP2 };
    /**
     * vEstLab1/2 and vEstTxt1/2 must stay index-aligned, because getLabelText maps a field to the
     * label at the same position.
     */
    protected final CLabel[] vEstLab1 = { labP1, labT1, labV1, labD1, labH1, labS1, labU1,
        labB1, labA1, labS01, labCP1, labCV1, labEK1, labEP1 };
    protected final CLabel[] vEstLab2 = { labP2, labT2, labV2, labD2, labH2, labS2, labU2,
        labB2, labA2, labS02, labCP2, labCV2, labEK2, labEP2 };
    /**
     * Unit labels whose text setUnidades looks up by code and whose widths set widthMaxUd.
     */
    private final CLabel[] vEstUds = { udsP, udsT, udsV, udsD, udsH, udsS, udsU, udsB, udsA,
        udsS0, udsCP, udsCV, udsEK, udsEP };
    protected final CTextField[] vEstTxt1 = { txtP1, txtT1, txtV1, txtD1, txtH1, txtS1,
        txtU1, txtB1, txtA1, txtS01, txtCP1, txtCV1, txtEK1, txtEP1 };
    protected final CTextField[] vEstTxt2 = { txtP2, txtT2, txtV2, txtD2, txtH2, txtS2,
        txtU2, txtB2, txtA2, txtS02, txtCP2, txtCV2, txtEK2, txtEP2 };

    private final CLabel[] vSatLab = { labX1, labVf1, labVg1, labDf1, labDg1, labUf1,
        labUg1, labHf1, labHg1, labSf1, labSg1,
        labX2, labVf2, labVg2, labDf2, labDg2, labUf2,
        labUg2, labHf2, labHg2, labSf2, labSg2 };
    private final CLabel[] vSatLab1 = { labX1, labVf1, labVg1, labDf1, labDg1,
        labUf1, labUg1, labHf1, labHg1, labSf1, labSg1 };
    private final CLabel[] vSatLab2 = { labX2, labVf2, labVg2, labDf2, labDg2,
        labUf2, labUg2, labHf2, labHg2, labSf2, labSg2 };
    private final CLabel[] vSatUds = { udsX, udsVf, udsVg, udsDf, udsDg, udsUf, udsUg,
        udsHf, udsHg, udsSf, udsSg };
    /**
     * Same index pairing with vSatLab1/2 as the state arrays, used by getLabelText and
     * doUpdateFont.
     */
    protected final CAwtUtil.CTgTextGui[] vSatTxt1 = { txtX1, txtVf1, txtVg1, txtDf1, txtDg1,
        txtUf1, txtUg1, txtHf1, txtHg1, txtSf1, txtSg1 };
    protected final CAwtUtil.CTgTextGui[] vSatTxt2 = { txtX2, txtVf2, txtVg2, txtDf2, txtDg2,
        txtUf2, txtUg2, txtHf2, txtHg2, txtSf2, txtSg2 };

    /**
     * One label per balance row serves both value columns, so getLabelText returns it for a field
     * from either column.
     */
    protected final CLabel[] vBalLab = { labMasa, labWs, labQ, labWx, labWt, labWf, labWo,
        labIncU, labIncH, labIncS, labIncB, labIncEk, labIncEp };
    /**
     * Balance labels split into the W/Q group and the Δ group, which setUnidades gives different
     * draw marks when power units are active.
     */
    protected final CLabel[] vBalLabChar0 = { labMasa, labWs, labQ, labWx, labWt, labWf,
        labWo };
    protected final CLabel[] vBalLabChar1 = { labIncU, labIncH, labIncS, labIncB,
        labIncEk, labIncEp };
    private final CAwtUtil.CTgTextGui[] vBalUds = { udsMasa, udsWs, udsQ, udsWx, udsWt, udsWf, udsWd,
        txtIncUud, txtIncHud, txtIncSud, txtIncBud, txtIncEkud, txtIncEpud };
    protected final CAwtUtil.CTgTextGui[] vBalTxt1 = { txtMasa1, txtWs1, txtQ1,
        txtWx1, txtWt1, txtWf1, txtWd1,
        txtIncU1, txtIncH1, txtIncS1,
        txtIncB1, txtIncEk1, txtIncEp1 };
    protected final CAwtUtil.CTgTextGui[] vBalTxt2 = { txtMasa2, txtWs2, txtQ2,
        txtWx2, txtWt2, txtWf2, txtWd2,
        txtIncU2, txtIncH2, txtIncS2,
        txtIncB2, txtIncEk2, txtIncEp2 };
    /**
     * Returned by getLabelsBalance as labels, left values, right values and units, all four arrays
     * in one row order.
     */
    private final CAwtUtil.CTgTextGui[][] vvBalance = {
        vBalLab, vBalTxt1, vBalTxt2, vBalUds };

    /**
     * Order aut 1, aut 2, man 1, man 2 in both arrays, matched by index in getLabelText.
     */
    protected final CAwtUtil.CTgTextGui[] vRendLab = { labR1aut, labR2aut, labR1man, labR2man };
    protected final CAwtUtil.CTgTextGui[] vRendTxt = { txtR1aut, txtR2aut, txtR1man, txtR2man };

    /**
     * vEditTxt lists the fields the constructor leaves editable; vEditNoTxt lists those it makes
     * read-only.
     */
    protected CTextField[] vEditTxt1 = { txtP1, txtT1, txtV1, txtD1, txtH1, txtS1, txtU1, txtX1 };
    protected CTextField[] vEditTxt2 = { txtP2, txtT2, txtV2, txtD2, txtH2, txtS2, txtU2, txtX2 };
    protected CTextField[] vEditNoTxt1 = { txtB1, txtA1, txtS01, txtCP1, txtCV1, txtEK1, txtEP1 };
    protected CTextField[] vEditNoTxt2 = { txtB2, txtA2, txtS02, txtCP2, txtCV2, txtEK2, txtEP2 };

    // =========================================
    //
    //  INICIALIZACIÓN
    //
    // =========================================

    protected CPropsPaneView() {
        // Must run first: it adds the children and creates the separator panels that setVisibleBal
        // and doLayout use later.
        initLayout();
        // Turns on delivery of mouse events to this panel even when no mouse listener is
        // registered.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        setCursor(CAwtUtil.CURSOR_FLECHA);
        setBackground((Color)CColor.grafFondo);
        labProcSel.setIconTextGap(0);
        labProcAll.setIconTextGap(0);
        radR1.setBackground(null);
        radR2.setBackground(null);
        for (int i = 0; i < vEditNoTxt1.length; i++) {
            vEditNoTxt1[i].setEditable(false);
        }
        for (int i = 0; i < vEditNoTxt2.length; i++) {
            vEditNoTxt2[i].setEditable(false);
        }
        // fondo de las etiquetas de proceso y de estado
        labProc.setOpaque(true);
        // labProc and udsProc are made opaque so the area background fills behind their text.
        udsProc.setOpaque(true);
        labProc.setBackground(CColorAdapter.GRAFAREA);
        udsProc.setBackground(CColorAdapter.GRAFAREA);
        labN.setBackground(CColorAdapter.GRAFAREA);
        labX1.setBackground(CColorAdapter.GRAFAREA);
        labX2.setBackground(CColorAdapter.GRAFAREA);
        labP1.setBackground(CColorAdapter.GRAFAREA);
        labP2.setBackground(CColorAdapter.GRAFAREA);
        udsP.setBackground(CColorAdapter.GRAFAREA);
        labV1.setBackground(CColorAdapter.GRAFAREA);
        labV2.setBackground(CColorAdapter.GRAFAREA);
        udsV.setBackground(CColorAdapter.GRAFAREA);
        labD1.setBackground(CColorAdapter.GRAFAREA);
        labD2.setBackground(CColorAdapter.GRAFAREA);
        udsD.setBackground(CColorAdapter.GRAFAREA);
        labT1.setBackground(CColorAdapter.GRAFAREA);
        labT2.setBackground(CColorAdapter.GRAFAREA);
        udsT.setBackground(CColorAdapter.GRAFAREA);
        labS1.setBackground(CColorAdapter.GRAFAREA);
        labS2.setBackground(CColorAdapter.GRAFAREA);
        udsS.setBackground(CColorAdapter.GRAFAREA);
        labH1.setBackground(CColorAdapter.GRAFAREA);
        labH2.setBackground(CColorAdapter.GRAFAREA);
        udsH.setBackground(CColorAdapter.GRAFAREA);
        // colores fijos de los valores calculados
        for (int i = 0; i < vRendLab.length; i++) {
            // Efficiency captions and values get a fixed black foreground, passed as its red,
            // green and blue parts.
            vRendLab[i].setForeground(Color.black.getRed(),
                    Color.black.getGreen(), Color.black.getBlue());
        }
        for (int i = 0; i < vRendTxt.length; i++) {
            vRendTxt[i].setForeground(Color.black.getRed(),
                    Color.black.getGreen(), Color.black.getBlue());
        }
    }

    // =========================================
    //
    //  AWT
    //
    // =========================================

    protected void setUnidades(CUds inUds) {
        // Applies a units set: mass unit for butMasaUno, captions for W and Q, draw marks of the
        // balance labels, and each unit label's text looked up by its code; columns are then
        // remeasured and values refreshed.
        butMasaUno.setUdsMasa(inUds.getUnid(3));
        // For system code 41 the W and Q captions become PROP_Wvc and PROP_Qvc followed by a
        // colon; any other code gives W: and Q:.
        boolean auxIsVC = (inUds.getAnalSist() == 41);
        labWs.setTextStr(auxIsVC ? (CSustLang.PROP_Wvc + ":") : "W:");
        labQ.setTextStr(auxIsVC ? (CSustLang.PROP_Qvc + ":") : "Q:");
        // With power units the W/Q group gets draw mark 0 and the Δ group mark 1; without them
        // both groups get -1.
        int auxInt = inUds.isAnalUdsWPot() ? 0 : -1;
        int i;
        for (i = 0; i < vBalLabChar0.length; i++) {
            vBalLabChar0[i].setDrawCharPoint(auxInt);
        }
        auxInt = inUds.isAnalUdsWPot() ? 1 : -1;
        for (i = 0; i < vBalLabChar1.length; i++) {
            vBalLabChar1[i].setDrawCharPoint(auxInt);
        }
        for (i = 0; i < vEstUds.length; i++) {
            vEstUds[i].setTextStr(inUds.getStrProp(vEstUds[i].getCode()));
        }
        for (i = 0; i < vSatUds.length; i++) {
            vSatUds[i].setTextStr(inUds.getStrProp(vSatUds[i].getCode()));
        }
        for (i = 0; i < vBalUds.length; i++) {
            vBalUds[i].setTextStr(inUds.getStrProp(vBalUds[i].getCode()));
        }
        // Must follow the text updates, because doUpdateSizeStrings measures the unit labels' new
        // preferred widths.
        doUpdateSizeStrings();
        CTgPaneManager.doUpdateTermoValores();
    }

    /**
     * Package-level access to the balance grid, each inner array in vBalLab row order.
     */
    CAwtUtil.CTgTextGui[][] getLabelsBalance() {
        return vvBalance;
    }

    /**
     * Called after a visibility change made through a state, process or efficiency selection, or
     * through setVisibleRman.
     */
    protected abstract void doFirePropsShowEvent();

    /**
     * obtiene si se esta mostrando la barra de botones de visualizacion.
     * @return true si se esta mostrando.
     */
    public boolean getVisibleButts() {
        return paneButts.isVisible();
    }

    /**
     * establece si se muestra la barra de botones de visualizacion de las
     * propiedades.
     * @param inShow true si se desea mostrar.
     */
    public void setVisibleButts(boolean inShow) {
        paneButts.setVisible(inShow);
    }

    /**
     * Shows or hides the manual efficiency rows and their radios. E.g. toggle 174 off and inB
     * true: isForcingRman becomes true and 174 is selected; a later false clears the flag, hides
     * the radios and deselects 174. With 174 already on, the flag stays false, so hiding only
     * hides the radios.
     */
    protected void setVisibleRman(boolean inB) {
        boolean auxButSel = paneButRend.isSelected(174);
        if (inB) {
            isForcingRman = !auxButSel;
            if (isForcingRman) {
                radR1.setVisible(true);
                radR2.setVisible(true);
                paneButRend.setSelected(174, true, true);
            } else if (!radR1.isVisible()) {
                radR1.setVisible(true);
                radR2.setVisible(true);
            }
        } else if (isForcingRman) {
            isForcingRman = false;
            radR1.setVisible(false);
            radR2.setVisible(false);
            if (auxButSel) {
                paneButRend.setSelected(174, false, true);
            }
            doLayout();
        } else if (radR1.isVisible()) {
            radR1.setVisible(false);
            radR2.setVisible(false);
            doLayout();
        }
        // Re-applies balance visibility so numShownBal and the manual rows follow the new 174
        // state, with a size and layout pass.
        setVisibleBal(getVisibleBal(), true);
        // Passes the selected efficiency to the graph only when a graph exists.
        if (TermoGrafWin.getGraf() != null) {
            TermoGrafWin.getGraf().setShowRend(getRendSelected(), null, true);
        }
        doFirePropsShowEvent();
    }

    /**
     * Efficiency choice that setVisibleRman passes to the graph.
     */
    public abstract int getRendSelected();

    public abstract CSpriteCiclo getCicloSelected();

    public boolean getVisibleEst() {
        return isShowEst;
    }

    /**
     * Selects the toggles for the given state, re-applies the current isShowEst, then fires the
     * show event.
     */
    public void setVisibleEst(CEst inEst, boolean inUpdate) {
        paneButEst.setSelected(inEst);
        setVisibleEst(isShowEst, inUpdate);
        doFirePropsShowEvent();
    }

    /**
     * Shows or hides the whole state block and recounts numShownEst from zero. A row shows only if
     * the block is on and its code is selected in paneButEst; with inUpdate false the caller must
     * run doUpdateSizeStrings and doLayout itself.
     */
    public void setVisibleEst(boolean inVisible, boolean inUpdate) {
        isShowEst = inVisible;
        numShownEst = 0;
        butFlechas.setVisible(inVisible);
        paneButEst.setVisible(inVisible);
        butTipo1.setVisible(inVisible);
        butFijar1.setVisible(inVisible);
        labEst1.setVisible(inVisible);
        butTipo2.setVisible(inVisible);
        butFijar2.setVisible(inVisible);
        labEst2.setVisible(inVisible);
        // The n row appears only for substances where isSustReal is false.
        labN.setVisible(inVisible && !isSustReal());
        txtN.setVisible(inVisible && !isSustReal());

        boolean aux;
        // Arrow buttons need both the block and the butFlechas toggle.
        aux = inVisible && butFlechas.isSelected();
        butEst1up.setVisible(aux);
        butEst2up.setVisible(aux);
        butEst1down.setVisible(aux);
        butEst2down.setVisible(aux);
        butEst1left.setVisible(aux);
        butEst2left.setVisible(aux);
        butEst1right.setVisible(aux);
        butEst2right.setVisible(aux);
        for (int k = 0; k < vvTIPOest.length; k++) {
            // Element 1 is the left value field, whose code keys the toggle for the whole row.
            int auxTipo = ((CAwtUtil.CTgTextGui)vvTIPOest[k][1]).getCode();
            aux = inVisible && paneButEst.isSelected(auxTipo);
            if (aux) {
                numShownEst++;
            }
            for (int i = 0; i < vvTIPOest[k].length; i++) {
                vvTIPOest[k][i].setVisible(aux);
            }
        }
        if (inUpdate) {
            doUpdateSizeStrings();
            doLayout();
        }
    }

    public boolean getVisibleSat() {
        return isShowSat;
    }

    /**
     * Selects the saturation toggles for the given state, re-applies isShowSat, then fires the
     * show event.
     */
    public void setVisibleSat(CEst inEst, boolean inUpdate) {
        paneButSat.setSelected(inEst);
        setVisibleSat(isShowSat, inUpdate);
        doFirePropsShowEvent();
    }

    /**
     * Stores isShowSat as given, but the bar and rows show only when isSustReal is also true, so
     * for other substances numShownSat stays 0.
     */
    public void setVisibleSat(boolean inVisible, boolean inUpdate) {
        isShowSat = inVisible;
        numShownSat = 0;
        boolean auxb = isSustReal() && isShowSat;
        paneButSat.setVisible(auxb);
        boolean aux;
        for (int k = 0; k < vvTIPOsat.length; k++) {
            int auxTipo = ((CAwtUtil.CTgTextGui)vvTIPOsat[k][1]).getCode();
            aux = auxb && paneButSat.isSelected(auxTipo);
            if (aux) {
                numShownSat++;
            }
            for (int i = 0; i < vvTIPOsat[k].length; i++) {
                vvTIPOsat[k][i].setVisible(aux);
            }
        }
        if (inUpdate) {
            doUpdateSizeStrings();
            doLayout();
        }
    }

    /**
     * Selects the process and efficiency toggles for the given process, then re-applies isShowBal.
     */
    public void setVisibleBal(CProc inProc, boolean inUpdate) {
        paneButProc.setSelected(inProc);
        paneButRend.setSelected(inProc);
        setVisibleBal(isShowBal, inUpdate);
        doFirePropsShowEvent();
    }

    public boolean getVisibleBal() {
        return isShowBal;
    }

    /**
     * Shows or hides the balance block and recounts numShownBal: one per selected balance row plus
     * two for each of toggles 173 and 174, since each covers two efficiency rows. E.g. mass, W and
     * Q selected with 173 on gives 3 + 2 = 5.
     */
    public void setVisibleBal(boolean inVisible, boolean inUpdate) {
        isShowBal = inVisible;
        numShownBal = 0;
        separadorBal.setVisible(inVisible);
        butMasaUno.setVisible(inVisible);
        labProcSel.setVisible(inVisible);
        labProcAll.setVisible(inVisible);
        paneButProc.setVisible(inVisible);
        paneButRend.setVisible(inVisible);
        butProcTipo.setVisible(inVisible);
        butProcSelect.setVisible(inVisible);
        namProc.setVisible(inVisible);
        labProc.setVisible(inVisible);
        txtProc.setVisible(inVisible);
        udsProc.setVisible(inVisible);
        boolean aux;
        for (int k = 0; k < vvTIPOproc.length; k++) {
            int auxTipo = ((CAwtUtil.CTgTextGui)vvTIPOproc[k][1]).getCode();
            aux = inVisible && paneButProc.isSelected(auxTipo);
            if (aux) {
                numShownBal++;
            }
            for (int i = 0; i < vvTIPOproc[k].length; i++) {
                vvTIPOproc[k][i].setVisible(aux);
            }
        }
        aux = inVisible && paneButRend.isSelected(173);
        if (aux) {
            numShownBal += 2;
        }
        labR1aut.setVisible(aux);
        txtR1aut.setVisible(aux);
        labR2aut.setVisible(aux);
        txtR2aut.setVisible(aux);
        aux = inVisible && paneButRend.isSelected(174);
        if (aux) {
            numShownBal += 2;
        }
        labR1man.setVisible(aux);
        txtR1man.setVisible(aux);
        labR2man.setVisible(aux);
        txtR2man.setVisible(aux);
        if (inUpdate) {
            doUpdateSizeStrings();
            doLayout();
        }
        // Asks the graph area to repaint after the balance change.
        CAwtUtil.repaint(TermoGrafWin.getGraf());
    }

    /**
     * Grows or shrinks the three label lists to the number of variables given; their texts are not
     * set here. New labels copy the fonts of the W row and are added to the panel, and layout runs
     * only when the count changed.
     */
    protected void setVisibleVars(ArrayList<CVariable> inVarsShow) {
        int auxSize = inVarsShow.size();
        // The separator shows only when there is at least one variable.
        separadorVars.setVisible(auxSize > 0);
        boolean auxChangeLayout = auxSize != labVars.size();
        for (int i = labVars.size(); i < auxSize; i++) {
            // Name labels align right and values center, like the balance rows.
            CLabel auxLab = new CLabel(SwingConstants.RIGHT);
            auxLab.setFont(labWs.getFont());
            add(auxLab);
            labVars.add(auxLab);
            auxLab = new CLabel(SwingConstants.CENTER);
            auxLab.setFont(txtWs1.getFont());
            add(auxLab);
            txtVars.add(auxLab);
            auxLab = new CLabel();
            auxLab.setFont(udsWs.getFont());
            add(auxLab);
            udsVars.add(auxLab);
        }
        // se eliminan siempre en la posicion auxSize hasta dejar auxSize elementos
        int i = auxSize;
        // Removing at index auxSize shifts later items down, so i stays fixed. E.g. 5 labels and 2
        // variables: index 2 is removed three times, leaving 2 in each list.
        while (i < labVars.size()) {
            CLabel auxLab = labVars.get(i);
            remove(auxLab);
            labVars.remove(i);
            auxLab = txtVars.get(i);
            remove(auxLab);
            txtVars.remove(i);
            auxLab = udsVars.get(i);
            remove(auxLab);
            udsVars.remove(i);
        }
        if (auxChangeLayout) {
            doLayout();
            repaint();
        }
    }

    /**
     * actualiza las fuentes de escritura, regenerando las cadenas de caracteres,
     * usadas en el layout.
     * @return ancho m\u00E1ximo de los paneles con n\u00FAmero de estados.
     */
    protected int doUpdateFont() {
        // Reapplies the CFonts set when the current fonts differ, and returns a width estimate for
        // the pane either way. namProc, txtProc and udsProc are compared through Font.toString,
        // which carries family, name, style and size, so any one mismatch triggers the full
        // update.
        Font auxFtit = namProc.getFont();
        Font auxFtxt = txtProc.getFont();
        Font auxFuds = udsProc.getFont();
        boolean auxIsEqualFonts = auxFtit.toString().equals(CFonts.text.toString())
                && auxFtxt.toString().equals(CFonts.textBold.toString())
                && auxFuds.toString().equals(CFonts.TEXTMIN.toString());
        if (!auxIsEqualFonts) {
            // E.g. a 12-point text font caps rows at 24 px.
            max_linea = 2 * CFonts.text.getSize();
            namProc.setFont(CFonts.text);
            labProc.setFont(CFonts.text);
            txtProc.setFont(CFonts.text);
            udsProc.setFont(CFonts.TEXTMIN);
            labEst1.setFont(CFonts.TEXTMIN);
            labEst2.setFont(CFonts.TEXTMIN);
            labN.setFont(CFonts.TEXTMIN);
            txtN.setFont(CFonts.TEXTMINcompressed);

            int i;
            for (i = 0; i < vEstLab.length; i++) {
                vEstLab[i].setFont(CFonts.text);
            }
            for (i = 0; i < vEstTxt1.length; i++) {
                vEstTxt1[i].setFont(CFonts.text);
            }
            for (i = 0; i < vEstTxt2.length; i++) {
                vEstTxt2[i].setFont(CFonts.text);
            }
            for (i = 0; i < vEstUds.length; i++) {
                vEstUds[i].setFontObject(CFonts.TEXTMIN);
            }
            // These unit labels switch to the compressed small font after the loop set TEXTMIN, so
            // they must stay after it.
            udsS.setFont(CFonts.TEXTMINcompressed);
            udsS0.setFont(CFonts.TEXTMINcompressed);
            udsCP.setFont(CFonts.TEXTMINcompressed);
            udsCV.setFont(CFonts.TEXTMINcompressed);
            udsEK.setFont(CFonts.TEXTMINcompressed);
            udsEP.setFont(CFonts.TEXTMINcompressed);
            labProcSel.setFont(CFonts.TEXTMIN);
            labProcAll.setFont(CFonts.TEXTMIN);

            for (i = 0; i < vSatLab.length; i++) {
                vSatLab[i].setFont(CFonts.text);
            }
            for (i = 0; i < vSatTxt1.length; i++) {
                vSatTxt1[i].setFontObject(CFonts.text);
            }
            for (i = 0; i < vSatTxt2.length; i++) {
                vSatTxt2[i].setFontObject(CFonts.text);
            }
            for (i = 0; i < vSatUds.length; i++) {
                vSatUds[i].setFontObject(CFonts.TEXTMIN);
            }
            // Same override for the Sf and Sg unit labels, again after their loop.
            udsSf.setFont(CFonts.TEXTMINcompressed);
            udsSg.setFont(CFonts.TEXTMINcompressed);

            for (i = 0; i < vBalLab.length; i++) {
                vBalLab[i].setFont(CFonts.text);
            }
            for (i = 0; i < vBalTxt1.length; i++) {
                vBalTxt1[i].setFontObject(CFonts.textBold);
            }
            // The loops set every balance value bold; mass values are editable and go back to the
            // plain text font, so these lines must follow the loops.
            txtMasa1.setFont(CFonts.text);
            for (i = 0; i < vBalTxt2.length; i++) {
                vBalTxt2[i].setFontObject(CFonts.textBold);
            }
            txtMasa2.setFont(CFonts.text);

            for (i = 0; i < vBalUds.length; i++) {
                vBalUds[i].setFontObject(CFonts.TEXTMIN);
            }

            for (i = 0; i < vRendLab.length; i++) {
                vRendLab[i].setFontObject(CFonts.TEXTMIN);
            }
            for (i = 0; i < vRendTxt.length; i++) {
                vRendTxt[i].setFontObject(CFonts.textBold);
            }

            // Existing variable labels follow the same three fonts; new ones copy the W row fonts
            // in setVisibleVars.
            for (i = labVars.size() - 1; i >= 0; i--) {
                labVars.get(i).setFont(CFonts.text);
                txtVars.get(i).setFont(CFonts.textBold);
                udsVars.get(i).setFont(CFonts.TEXTMIN);
            }
            // Fonts change preferred widths, so the columns are remeasured.
            doUpdateSizeStrings();
        }
        // Width estimate: HEIGHT_SHOWBUT plus two title columns, 18 bold digit widths and the unit
        // column. E.g. width_tit 22, digit width 7 and widthMaxUd 41 give 12 + 44 + 126 + 41 =
        // 223.
        int auxInt = HEIGHT_SHOWBUT + 2 * width_tit
                + 18 * this.getFontMetrics(CFonts.textBold).stringWidth("8") + widthMaxUd;
        return auxInt;
    }

    /**
     * Recomputes the column widths from preferred sizes of visible components and calls doLayout
     * once if width_tit, width_titbal, width_rend, widthMaxUd or widthMaxUdBal changed; width_n is
     * updated without counting as a change.
     */
    public void doUpdateSizeStrings() {
        boolean auxHayCambio = false;
        int aux = 10;
        // Title width starts at 10, takes visible state labels and, for real substances with
        // saturation shown, visible saturation labels, then adds 4: a widest label of 18 gives 22.
        if (isShowEst) {
            for (int i = 0; i < vEstLab.length; i++) {
                if (vEstLab[i].isVisible()) {
                    aux = Math.max(aux, vEstLab[i].getPreferredSize().width);
                }
            }
        }
        if (isShowSat && isSustReal()) {
            for (int i = 0; i < vSatLab.length; i++) {
                if (vSatLab[i].isVisible()) {
                    aux = Math.max(aux, vSatLab[i].getPreferredSize().width);
                }
            }
        }
        aux += 4;
        auxHayCambio |= width_tit != aux;
        width_n = labN.getPreferredSize().width;
        width_tit = aux;

        // aux still holds width_tit here: with width_tit 22 and a widest visible balance label of
        // 28, width_titbal becomes 28.
        for (int i = 0; i < vBalLab.length; i++) {
            if (vBalLab[i].isVisible()) {
                aux = Math.max(aux, vBalLab[i].getPreferredSize().width);
            }
        }
        auxHayCambio |= width_titbal != aux;
        width_titbal = aux;

        // Room for six digits in the efficiency font.
        aux = 6 * this.getFontMetrics(txtR1aut.getFont()).stringWidth("8");
        auxHayCambio |= width_rend != aux;
        width_rend = aux;

        // Units start at 30, or 40 when the n field shows; state units get 4 px padding,
        // saturation units none, and 1 px is added at the end.
        aux = 30;
        if (txtN.isVisible()) {
            aux = 40;
        }
        if (isShowEst) {
            for (int i = 0; i < vEstUds.length; i++) {
                if (vEstUds[i].isVisible()) {
                    aux = Math.max(aux, vEstUds[i].getPreferredWidth() + 4);
                }
            }
        }
        if (isShowSat && isSustReal()) {
            for (int i = 0; i < vSatUds.length; i++) {
                if (vSatUds[i].isVisible()) {
                    aux = Math.max(aux, vSatUds[i].getPreferredWidth());
                }
            }
        }
        aux++;
        auxHayCambio |= widthMaxUd != aux;
        widthMaxUd = aux;

        // The ΔU unit width always counts; mass and ΔS units only when visible.
        aux = txtIncUud.getPreferredSize().width;
        if (udsMasa.isVisible()) {
            aux = Math.max(aux, udsMasa.getPreferredSize().width);
        }
        if (txtIncSud.isVisible()) {
            aux = Math.max(aux, txtIncSud.getPreferredSize().width);
        }
        auxHayCambio |= widthMaxUdBal != aux;
        widthMaxUdBal = aux;
        if (auxHayCambio) {
            doLayout();
        }
    }

    /**
     * obtiene el texto asociado a una propiedad.
     * @param inTextField campo de texto de la propiedad.
     * @return String texto.
     */
    public String getLabelText(CTextGuiUtil.CTextGui inTextField) {
        // Maps a value field to the caption of its row by identity, checking process, n, state,
        // saturation, balance and efficiency fields in turn, and returns an empty string for any
        // other component. Efficiency captions come from getTextStr.
        if (txtProc == inTextField) {
            return labProc.getText();
        } else if (txtN == inTextField) {
            return labN.getText();
        }
        for (int i = vEstTxt1.length - 1; i >= 0; i--) {
            if (vEstTxt1[i] == inTextField) {
                return vEstLab1[i].getText();
            } else if (vEstTxt2[i] == inTextField) {
                return vEstLab2[i].getText();
            }
        }
        for (int i = vSatTxt1.length - 1; i >= 0; i--) {
            if (vSatTxt1[i] == inTextField) {
                return vSatLab1[i].getText();
            } else if (vSatTxt2[i] == inTextField) {
                return vSatLab2[i].getText();
            }
        }
        for (int i = vBalTxt1.length - 1; i >= 0; i--) {
            if (vBalTxt1[i] == inTextField) {
                return vBalLab[i].getText();
            } else if (vBalTxt2[i] == inTextField) {
                return vBalLab[i].getText();
            }
        }
        for (int i = vRendTxt.length - 1; i >= 0; i--) {
            if (vRendTxt[i] == inTextField) {
                return vRendLab[i].getTextStr();
            }
        }
        return "";
    }

    // =========================================
    //
    //  LAYOUT
    //
    // =========================================

    private void initLayout() {
        // Adds each child once and builds the bottom bar; the separators are created here, so
        // nothing may use them before this runs.
        butVarsStud.doSetMarca(2);
        labEst1.setIconTextGap(1);
        labEst2.setIconTextGap(1);
        labEst1.setHorizontalTextPosition(SwingConstants.LEFT);
        labEst2.setHorizontalTextPosition(SwingConstants.LEFT);

        add(butProcInfo);
        add(namProc);
        add(labProc);
        add(txtProc);
        add(udsProc);
        add(labEst1);
        add(labEst2);
        add(labN);
        add(txtN);
        add(butProcTipo);
        add(butProcSelect);
        add(butTipo1);
        add(butFijar1);
        add(butEst1up);
        add(butEst1down);
        add(butEst1left);
        add(butEst1right);
        add(butTipo2);
        add(butFijar2);
        add(butEst2up);
        add(butEst2down);
        add(butEst2left);
        add(butEst2right);
        add(butMasaUno);
        add(butWorkUndefined);
        add(labProcSel);
        add(labProcAll);
        int i, j;
        // Every row component is added even while hidden; visibility alone decides what shows.
        for (i = 0; i < vvTIPOest.length; i++) {
            for (j = 0; j < vvTIPOest[i].length; j++) {
                add(vvTIPOest[i][j]);
            }
        }
        for (i = 0; i < vvTIPOsat.length; i++) {
            for (j = 0; j < vvTIPOsat[i].length; j++) {
                add(vvTIPOsat[i][j]);
            }
        }
        for (i = 0; i < vvTIPOproc.length; i++) {
            for (j = 0; j < vvTIPOproc[i].length; j++) {
                add(vvTIPOproc[i][j]);
            }
        }
        for (i = 0; i < vRendLab.length; i++) {
            add((Component)vRendLab[i]);
        }
        for (i = 0; i < vRendTxt.length; i++) {
            add((Component)vRendTxt[i]);
        }
        separadorProc = new JPanel();
        add(separadorProc);
        separadorProc.setBackground(Color.lightGray);
        separadorBal = new JPanel();
        add(separadorBal);
        separadorBal.setBackground(Color.lightGray);
        separadorVars = new JPanel();
        add(separadorVars);
        separadorVars.setBackground(Color.lightGray);
        // Bar row for states: the arrow toggle at the left of the state toggles.
        JPanel auxPan1 = new JPanel(new BorderLayout(2, 0));
        auxPan1.setOpaque(false);
        auxPan1.add(butFlechas, BorderLayout.WEST);
        auxPan1.add(paneButEst, BorderLayout.CENTER);
        JPanel auxPanRendVars = new JPanel(new BorderLayout(2, 0));
        auxPanRendVars.setOpaque(false);
        auxPanRendVars.add(paneButRend, BorderLayout.CENTER);
        auxPanRendVars.add(butVarsStud, BorderLayout.EAST);
        // Bar row for processes: process toggles, with efficiency toggles and the variables button
        // at the right.
        JPanel auxPan2 = new JPanel(new BorderLayout(2, 0));
        auxPan2.setOpaque(false);
        auxPan2.add(paneButProc, BorderLayout.CENTER);
        auxPan2.add(auxPanRendVars, BorderLayout.EAST);
        add(paneButts);
        paneButts.setLayout(new GridBagLayout());
        paneButts.setOpaque(false);
        GridBagConstraints auxCons = new GridBagConstraints();
        auxCons.fill = GridBagConstraints.BOTH;
        auxCons.weighty = 1.0;
        auxCons.weightx = 1.0;
        // REMAINDER ends each grid row, so state, saturation and process bars stack top to bottom,
        // each filling the width; equal weights share any extra height.
        auxCons.gridwidth = GridBagConstraints.REMAINDER;
        paneButts.add(auxPan1, auxCons);
        paneButts.add(paneButSat, auxCons);
        paneButts.add(auxPan2, auxCons);
    }

    /**
     * Places every child by absolute bounds from the top down: process header, state header,
     * arrows, state rows, saturation rows, balance header and rows, efficiency rows and variables,
     * then the bar pinned to the bottom. Row height is the height left after fixed parts, divided
     * by the visible row count and capped by max_linea.
     */
    @Override
    public void doLayout() {
        int i;
        int auxWtotal = this.getWidth();
        int auxHtotal = this.getHeight();
        // Below 10 px in either direction nothing is placed, and components keep their old bounds.
        if (auxWtotal < 10 || auxHtotal < 10) {
            return;
        }
        double auxHeight = 0.0;
        double heightLinea = auxHtotal - MARGIN;
        Rectangle auxRect;
        int auxSizeVars = labVars.size();

        // One HEIGHT_SHOWBUT per visible bar section, matching the height the bar gets at the end.
        if (paneButts.isVisible()) {
            if (isShowEst) {
                heightLinea -= HEIGHT_SHOWBUT;
            }
            if (isShowSat && isSustReal()) {
                heightLinea -= HEIGHT_SHOWBUT;
            }
            if (isShowBal) {
                heightLinea -= HEIGHT_SHOWBUT;
            }
        }
        // Reserves fixed parts: 4 px for the process separator, 12 for arrows, 24 for the state
        // block, 46 for the balance header and MARGIN before the variables.
        if (separadorProc.isVisible()) {
            heightLinea -= 4.0;
        }
        if (butEst1up.isVisible()) {
            heightLinea -= HEIGHT_SHOWBUT;
        }
        if (isShowEst) {
            auxHeight += numShownEst;
            heightLinea -= 2 * HEIGHT_SHOWBUT;
        }
        if (isShowSat && isSustReal()) {
            auxHeight += numShownSat;
        }
        if (isShowBal) {
            auxHeight += numShownBal;
            heightLinea -= 2 * HEIGHT_CBX + 2.0;
        }
        if (auxSizeVars > 0) {
            auxHeight += auxSizeVars;
            heightLinea -= MARGIN;
        }
        // E.g. height 400, bar visible, state and balance shown, arrows hidden: 398 − 24 − 4 − 24
        // − 46 = 300; with 4 state and 6 balance rows that gives 30 px per row, under the cap of
        // 35. With no visible rows the height is 0 rather than a division by zero.
        heightLinea = (auxHeight == 0.0) ? 0.0 : heightLinea / auxHeight;
        if (heightLinea > max_linea) {
            heightLinea = max_linea;
        }

        // recalcular mediciones de componentes
        auxHeight = 0.0;
        //altura transcurrida
        int widthNums = (auxWtotal - 2 * width_tit - widthMaxUd + 1) / 2;
        //ancho numero area a ambos paneles
        int col1tit = 0, col1num = col1tit + width_tit;
        //col1tit - columna de t\u00EDtulos izquierda
        //col1num - columna de valores izquierda
        if (col1num - col1tit < WIDTH_BUTREV + MARGIN) {
            // A title column narrower than 16 px is widened so the side buttons fit.
            col1num = col1tit + WIDTH_BUTREV + MARGIN;
        }
        // Two value columns share what is left after two title columns and the unit column. E.g.
        // width 300, width_tit 22, widthMaxUd 41: widthNums = (300 − 44 − 41 + 1) / 2 = 108, so
        // col1num 22, col2tit 130, col2num 152.
        int col2tit = col1num + widthNums, col2num = col2tit + width_tit;
        //col2tit - columna de t\u00EDtulos derecha
        //col2num - columna de valores derecha
        if (col2num - col2tit < WIDTH_BUTREV + MARGIN) {
            col2num = col2tit + WIDTH_BUTREV + MARGIN;
        }
        // The unit column starts after the second value column, 260 in the example, and is
        // widthMaxUd wide.
        int col2uds = col2num + widthNums;
        // The process header is part of the state block and is placed only when that block shows.
        if (isShowEst) {
            FontMetrics auxMetrics = labProc.getFontMetrics(labProc.getFont());
            // labProc is sized to its text plus 2 px and ends at col2tit, so namProc fills the
            // rest of the left side.
            int auxWlab = 2 + auxMetrics.stringWidth(labProc.getText());
            int auxWbut = butProcInfo.getPreferredSize().width;
            // The type and select buttons stack in the left 14 px, each half of the 22 px row.
            butProcTipo.setBounds(0, (int)auxHeight,
                    WIDTH_BUTREV, HEIGHT_CBX / 2);
            butProcSelect.setBounds(0, (int)(auxHeight + HEIGHT_CBX / 2),
                    WIDTH_BUTREV, HEIGHT_CBX / 2);
            namProc.setBounds(col1tit + WIDTH_BUTREV + MARGIN, (int)auxHeight,
                    col2tit - auxWlab - WIDTH_BUTREV - MARGIN, HEIGHT_CBX);
            labProc.setBounds(col2tit - auxWlab, (int)auxHeight,
                    auxWlab, HEIGHT_CBX);
            txtProc.setBounds(col2tit, (int)auxHeight,
                    widthNums, HEIGHT_CBX);
            udsProc.setBounds(col2tit + widthNums, (int)auxHeight,
                    auxWtotal - col2tit - widthNums, HEIGHT_CBX);
            // The info button overlaps the right end of the unit label at its preferred width.
            butProcInfo.setBounds(auxWtotal - auxWbut, (int)auxHeight,
                    auxWbut, HEIGHT_CBX);
            auxHeight += HEIGHT_CBX;
            // A 1 px line one pixel below the header, inside a 4 px gap.
            separadorProc.setBounds(MARGIN, (int)auxHeight + MARGIN / 2,
                    auxWtotal - 2 * MARGIN, 1);
            auxHeight += 2 * MARGIN;
            // Pin and type buttons share the left title column: pin 1 px above the row, type from
            // its middle; on the right side the pin ends at the middle.
            butFijar1.setBounds(col1tit,
                    (int)(auxHeight - 1), WIDTH_BUTREV, HEIGHT_SHOWBUT);
            butTipo1.setBounds(col1tit,
                    (int)(auxHeight + HEIGHT_CBX / 2),
                    WIDTH_BUTREV, HEIGHT_SHOWBUT);
            labEst1.setBounds(col1num, (int)auxHeight,
                    col2tit - col1num, HEIGHT_CBX);
            butFijar2.setBounds(col2tit,
                    (int)(auxHeight + HEIGHT_CBX / 2 - HEIGHT_SHOWBUT),
                    WIDTH_BUTREV, HEIGHT_SHOWBUT);
            butTipo2.setBounds(col2tit,
                    (int)(auxHeight + HEIGHT_CBX / 2),
                    WIDTH_BUTREV, HEIGHT_SHOWBUT);
            // The right state name stops before the n label, which sits just left of the unit
            // column; txtN runs from there to the right edge.
            labEst2.setBounds(col2num, (int)auxHeight,
                    col2uds - col2num - width_n, HEIGHT_CBX);
            labN.setBounds(col2uds - width_n, (int)auxHeight,
                    width_n, HEIGHT_CBX);
            txtN.setBounds(col2uds, (int)auxHeight,
                    auxWtotal - col2uds, HEIGHT_CBX);
            auxHeight += HEIGHT_CBX;
            if (butEst1up.isVisible()) {
                // Each value column splits into four arrow buttons by integer division; for
                // widthNums 108 each is 27 px wide.
                butEst1left.setBounds(col1num, (int)auxHeight, widthNums / 4, HEIGHT_SHOWBUT);
                butEst1up.setBounds(col1num + widthNums / 4, (int)auxHeight, widthNums / 4, HEIGHT_SHOWBUT);
                butEst1down.setBounds(col1num + 2 * (widthNums / 4), (int)auxHeight, widthNums / 4, HEIGHT_SHOWBUT);
                butEst1right.setBounds(col1num + 3 * (widthNums / 4), (int)auxHeight, widthNums / 4, HEIGHT_SHOWBUT);
                butEst2left.setBounds(col2num, (int)auxHeight, widthNums / 4, HEIGHT_SHOWBUT);
                butEst2up.setBounds(col2num + widthNums / 4, (int)auxHeight, widthNums / 4, HEIGHT_SHOWBUT);
                butEst2down.setBounds(col2num + 2 * (widthNums / 4), (int)auxHeight, widthNums / 4, HEIGHT_SHOWBUT);
                butEst2right.setBounds(col2num + 3 * (widthNums / 4), (int)auxHeight, widthNums / 4, HEIGHT_SHOWBUT);
                auxHeight += HEIGHT_SHOWBUT;
            }
            auxHeight += MARGIN;
            // Hidden rows are skipped and take no height; element 0 stands for the whole group,
            // whose parts setVisibleEst shows together.
            for (i = 0; i < vvTIPOest.length; i++) {
                if (vvTIPOest[i][0].isVisible()) {
                    vvTIPOest[i][0].setBounds(col1tit,
                            (int)auxHeight, width_tit, (int)heightLinea);
                    vvTIPOest[i][1].setBounds(col1num,
                            (int)auxHeight, widthNums, (int)heightLinea);
                    vvTIPOest[i][2].setBounds(col2tit,
                            (int)auxHeight, width_tit, (int)heightLinea);
                    vvTIPOest[i][3].setBounds(col2num,
                            (int)auxHeight, widthNums, (int)heightLinea);
                    vvTIPOest[i][4].setBounds(col2uds,
                            (int)auxHeight, widthMaxUd, (int)heightLinea);
                    auxHeight += heightLinea;
                }
            }
        }

        // Saturation rows continue on the same columns directly below the state rows.
        if (isShowSat && isSustReal()) {
            for (i = 0; i < vvTIPOsat.length; i++) {
                if (vvTIPOsat[i][0].isVisible()) {
                    vvTIPOsat[i][0].setBounds(col1tit,
                            (int)auxHeight, width_tit, (int)heightLinea);
                    vvTIPOsat[i][1].setBounds(col1num,
                            (int)auxHeight, widthNums, (int)heightLinea);
                    vvTIPOsat[i][2].setBounds(col2tit,
                            (int)auxHeight, width_tit, (int)heightLinea);
                    vvTIPOsat[i][3].setBounds(col2num,
                            (int)auxHeight, widthNums, (int)heightLinea);
                    vvTIPOsat[i][4].setBounds(col2uds,
                            (int)auxHeight, widthMaxUd, (int)heightLinea);
                    auxHeight += heightLinea;
                }
            }
        }

        if (isShowBal) {
            // layout cicloTermo -----------------
            widthNums = (auxWtotal - 4 * MARGIN - width_titbal - widthMaxUdBal) / 2;
            // Balance columns: one title column, two value columns and the unit column, with
            // MARGIN gaps. E.g. width 300, width_titbal 28, widthMaxUdBal 40: widthNums = (300 − 8
            // − 28 − 40) / 2 = 112, so col1num 28, col2num 142, col2uds 256.
            col1num = col1tit + width_titbal;
            col2num = col1num + widthNums + MARGIN;
            col2uds = col2num + widthNums + MARGIN;
            separadorBal.setBounds(MARGIN, (int)auxHeight + MARGIN / 2,
                    auxWtotal - 2 * MARGIN, 1);
            auxHeight += MARGIN;
            // The mass button fills the title column 2 px below the separator; the two header
            // captions sit over the value columns.
            butMasaUno.setBounds(0, (int)auxHeight + 2 * MARGIN / 2,
                    col1tit + width_titbal - MARGIN, HEIGHT_CBX - MARGIN);
            labProcSel.setBounds(col1num, (int)auxHeight, widthNums, HEIGHT_CBX);
            labProcAll.setBounds(col2num, (int)auxHeight,
                    auxWtotal - col2num,
                    HEIGHT_CBX);
            auxHeight += HEIGHT_CBX;
            for (i = 0; i < vvTIPOproc.length; i++) {
                if (vvTIPOproc[i][0].isVisible()) {
                    vvTIPOproc[i][0].setBounds(col1tit,
                            (int)auxHeight, width_titbal, (int)heightLinea);
                    vvTIPOproc[i][1].setBounds(col1num,
                            (int)auxHeight, widthNums, (int)heightLinea);
                    vvTIPOproc[i][2].setBounds(col2num,
                            (int)auxHeight, widthNums, (int)heightLinea);
                    vvTIPOproc[i][3].setBounds(col2uds,
                            (int)auxHeight, widthMaxUdBal, (int)heightLinea);
                    auxHeight += heightLinea;
                }
            }
            // Reads the udsWs bounds set in the loop above, so it must follow that loop; when the
            // W row is hidden these are whatever bounds that label last had.
            auxRect = udsWs.getBounds();
            butWorkUndefined.setBounds(auxRect.x - 2, auxRect.y,
                    auxRect.width + 4, auxRect.height);
            // layout rendimientos ---------------
            int widthRendNums = auxWtotal - width_rend - MARGIN;
            // Efficiency rows use two columns: caption from MARGIN up to width − width_rend, value
            // in the last width_rend px.
            int colRendNum = MARGIN;
            int colRendUds = colRendNum + widthRendNums;
            if (txtR1aut.isVisible()) {
                labR1aut.setBounds(colRendNum,
                        (int)auxHeight, widthRendNums, (int)heightLinea);
                txtR1aut.setBounds(colRendUds,
                        (int)auxHeight, width_rend, (int)heightLinea);
                auxHeight += heightLinea;
            }
            if (txtR1man.isVisible()) {
                // With its radio visible, the manual caption moves right by 14 px to make room;
                // the radio sits 2 px lower.
                radR1.setBounds(colRendNum, (int)auxHeight + 2,
                        WIDTH_BUTREV, (int)heightLinea);
                if (radR1.isVisible()) {
                    labR1man.setBounds(colRendNum + WIDTH_BUTREV, (int)auxHeight,
                            widthRendNums - WIDTH_BUTREV, (int)heightLinea);
                } else {
                    labR1man.setBounds(colRendNum, (int)auxHeight,
                            widthRendNums, (int)heightLinea);
                }
                txtR1man.setBounds(colRendUds, (int)auxHeight,
                        width_rend, (int)heightLinea);
                auxHeight += heightLinea;
            }
            if (txtR2aut.isVisible()) {
                labR2aut.setBounds(colRendNum, (int)auxHeight,
                        widthRendNums, (int)heightLinea);
                txtR2aut.setBounds(colRendUds, (int)auxHeight,
                        width_rend, (int)heightLinea);
                auxHeight += heightLinea;
            }
            if (txtR2man.isVisible()) {
                radR2.setBounds(colRendNum, (int)auxHeight + 2,
                        WIDTH_BUTREV, (int)heightLinea);
                if (radR2.isVisible()) {
                    labR2man.setBounds(colRendNum + WIDTH_BUTREV, (int)auxHeight,
                            widthRendNums - WIDTH_BUTREV, (int)heightLinea);
                } else {
                    labR2man.setBounds(colRendNum, (int)auxHeight,
                            widthRendNums, (int)heightLinea);
                }
                txtR2man.setBounds(colRendUds, (int)auxHeight,
                        width_rend, (int)heightLinea);
                auxHeight += heightLinea;
            }
        }
        // layout variables de estudiante -----
        if (auxSizeVars > 0) {
            // Variables reuse the last computed columns: the balance ones when that block shows,
            // otherwise the state ones.
            separadorVars.setBounds(MARGIN, (int)auxHeight + MARGIN / 2,
                    auxWtotal - 2 * MARGIN, 1);
            auxHeight += MARGIN;
            int auxWextra = 0;
            // The lists are laid out from the end, so the last variable appears at the top.
            for (i = auxSizeVars - 1; i >= 0; i--) {
                labVars.get(i).setBounds(col1tit,
                        (int)auxHeight, width_titbal + widthNums - auxWextra, (int)heightLinea);
                txtVars.get(i).setBounds(col2num - auxWextra,
                        (int)auxHeight, widthNums, (int)heightLinea);
                udsVars.get(i).setBounds(col2uds - auxWextra,
                        (int)auxHeight, auxWtotal - (col2uds - auxWextra), (int)heightLinea);
                auxHeight += heightLinea;
            }
        }

        // layout botonera ------------
        auxHeight = auxHtotal;
        // The bar hangs from the bottom edge, 12 px per visible section, the same sections whose
        // height was reserved above.
        if (paneButts.isVisible()) {
            if (isShowEst) {
                auxHeight -= HEIGHT_SHOWBUT;
            }
            if (isShowSat && isSustReal()) {
                auxHeight -= HEIGHT_SHOWBUT;
            }
            if (isShowBal) {
                auxHeight -= HEIGHT_SHOWBUT;
            }
            paneButts.setBounds(0, (int)auxHeight,
                    auxWtotal, auxHtotal - (int)auxHeight);
        }
    }
}
