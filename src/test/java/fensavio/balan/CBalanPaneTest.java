package fensavio.balan;

import static fensavio.CTgTestWin.button;
import static fensavio.CTgTestWin.click;
import static fensavio.CTgTestWin.find;
import static fensavio.CTgTestWin.findAll;
import static fensavio.CTgTestWin.menu;
import static fensavio.CTgTestWin.newCiclo;
import static fensavio.CTgTestWin.onEdt;
import static fensavio.CTgTestWin.setEst;
import static fensavio.CTgTestWin.type;
import static fensavio.CTgTestWin.waitDialog;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Point;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dalralia.CProcCic;

import fensavio.CTgTestWin;
import fensavio.graf.sprites.CSpriteProc;
import fensavio.lang.CTgrafLang;
import fensavio.mainwin.CPropsPane;
import fensavio.mainwin.TermoGrafWin;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;

import ralvofen.text.CLabel;
import ralvofen.text.CLabelError;
import ralvofen.text.CTextField;

/** Analysis > Balances... on a process drawn in the program (air as ideal gas, control mass; runs under xvfb-run). */
class CBalanPaneTest {

	@TempDir static Path dir;

	@BeforeAll
	static void start() throws Exception {
		CTgTestWin.startWin(dir, "sust=9301");   // air as ideal gas, bar, K
	}

	/** The first text field of inPane for the property inCode (175 Tbm, 177 SQ, 179 Sgi, 105 s) of the process (inEst 0) or its state 1 or 2. */
	private static CTextField field(Container inPane, int inCode, int inEst) {
		return findAll(inPane, CTextField.class).stream()
			.filter(inTxt -> inTxt.getCode() == inCode && inTxt.getCode2() == inEst).findFirst().get();
	}

	/** What the properties pane shows first for the property inCode of the selected process. */
	private static String shown(int inCode) {
		return findAll(CPropsPane.itself, CLabel.class).stream().filter(inLab -> inLab.getCode() == inCode).findFirst().get().getText();
	}

	@Test
	void theEntropyBalanceOfAnIsothermalCompressionAndExitKeepsTheProcess() throws Exception {
		click(menu("Analysis", "Control system", "Control mass"));
		CProcCic auxProc = newCiclo(16, new Point(200, 150)).getProcs().get(0);   // isothermal
		setEst(auxProc.getEst0(), 1, 300);
		setEst(auxProc.getEst1(), 5, 300);
		onEdt(() -> CPropsPane.itself.setValoresProc((CSpriteProc) auxProc.getProcGui()));   // selected, as a click on it does
		click(menu("Analysis", "Balances..."));
		JDialog auxDlg = waitDialog(5, CTgrafLang.balances);
		CBalanEntrPane auxEntr = find(auxDlg, CBalanEntrPane.class);
		onEdt(() -> find(auxDlg, JTabbedPane.class).setSelectedComponent(auxEntr));   // its tab, clicked
		assertEquals("1.70203", field(auxEntr, 105, 1).getText());   // s1
		type(field(auxEntr, 175, 0), "300");
		assertEquals("-0.462", field(auxEntr, 177, 0).getText());    // SQ = Q / Tbm = -138.6 / 300
		CLabelError auxInfo = findAll(auxEntr, CLabelError.class).get(0);
		AbstractButton auxApply = button(auxEntr, CTgrafLang.butApply);
		type(field(auxEntr, 179, 0), "-1");
		assertTrue(auxInfo.getText().endsWith(" must be positive"), auxInfo.getText());
		assertFalse(auxApply.isEnabled());
		type(field(auxEntr, 179, 0), "0");
		for (String auxTerm : new String[] {"m", "Tbm", "Sgi", "s1", "s2"})   // every value into the equation
			click(button(auxEntr, auxTerm));
		assertEquals(CTgrafLang.balanEntr + ": " + CMiscLang.eqEdit_valuesOk, auxInfo.getText());
		assertTrue(auxApply.isEnabled());
		click(button(auxEntr, "s2"));   // s2 out of the equation, and changed
		type(field(auxEntr, 105, 2), "1.5");
		click(button(auxEntr, CTgrafLang.butExit));
		assertFalse(auxDlg.isShowing());
		onEdt(() -> CPropsPane.itself.setValoresProc((CSpriteProc) auxProc.getProcGui()));   // shown again
		assertEquals("-138.6", shown(170));   // W
		assertEquals("-138.6", shown(153));   // Q
	}

	@Test
	void theEntropyTransferOfAThrottlingInAControlVolumeKeepsTheMassFlowTerm() throws Exception {
		click(menu("Analysis", "Control system", "Control volume"));
		CProcCic auxProc = newCiclo(19, new Point(200, 150)).getProcs().get(0);   // isenthalpic: Q = W = 0
		setEst(auxProc.getEst0(), 5, 300);
		setEst(auxProc.getEst1(), 1, 300);
		onEdt(() -> CPropsPane.itself.setValoresProc((CSpriteProc) auxProc.getProcGui()));
		click(menu("Analysis", "Balances..."));
		JDialog auxDlg = waitDialog(5, CTgrafLang.balances);
		CBalanEntrPane auxEntr = find(auxDlg, CBalanEntrPane.class);
		onEdt(() -> find(auxDlg, JTabbedPane.class).setSelectedComponent(auxEntr));
		CBalanIrreverPane auxIrrev = find(auxEntr, CBalanIrreverPane.class);
		click(button(auxEntr, CLang.getXY(CLang.butShowXXX, CTgrafLang.irrevAnal)));
		type(field(auxEntr, 179, 0), "0.461917");
		assertEquals("0.462", field(auxIrrev, 178, 0).getText());   // Sf = -Q/Tf + m(s2 - s1), with Q = 0
		assertEquals(CTgrafLang.balanEntr + ": " + CMiscLang.eqEdit_valuesOk, findAll(auxEntr, CLabelError.class).get(0).getText());
		click(button(auxEntr, CLang.getXY(CLang.butShowXXX, CTgrafLang.irrevAnal)));   // hidden again, as the other case has it
		click(button(auxEntr, CTgrafLang.butExit));
		onEdt(() -> TermoGrafWin.getFileManager().fileNew(false, false, -1, false, false));   // a new document: the other case names its states 1 and 2
	}
}
