package fensavio.balan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dalralia.CEstCic;
import dalralia.CProcCic;
import dalralia.uds.CUds;

import fensavio.CTgTestWin;
import fensavio.graf.sprites.CSpriteCiclo;
import fensavio.mainwin.TermoGrafWin;
import fensavio.util.CTgPaneManager;

import ralvofen.text.CTextField;

/** Analysis > Balances... on a process drawn in the program (air as ideal gas, control mass). */
class CBalanPaneTest {

	/** The texts of the text fields in inComp, in layout order. */
	private static List<String> texts(Component inComp, List<String> outTexts) {
		if (inComp instanceof CTextField) outTexts.add(((CTextField) inComp).getText());
		if (inComp instanceof Container)
			for (Component auxChild : ((Container) inComp).getComponents())
				texts(auxChild, outTexts);
		return outTexts;
	}

	@Test
	void balanceWindowShowsTheProcessAndExitKeepsIt(@TempDir Path inDir) throws Exception {
		CTgTestWin.startWin(inDir, "sust=9301");
		CProcCic[] auxProc = new CProcCic[1];
		CTgTestWin.onEdt(() -> {
			CUds auxUds = new CUds(TermoGrafWin.getGraf().getUds());
			auxUds.setAnalisis(40);   // Analysis > Control mass
			CTgPaneManager.setUdsCurrent(auxUds);
		});
		CSpriteCiclo auxCiclo = CTgTestWin.newCiclo(16, new Point(200, 150));   // an isothermal process
		CTgTestWin.onEdt(() -> {
			auxProc[0] = auxCiclo.getProcs().get(0);
			CEstCic auxEst0 = auxProc[0].getEst0();
			assertNull(auxEst0.tryNewProps(101, 1.0, null));                    // 1 bar
			assertNull(auxEst0.tryNewProps(102, 300.0, null));                  // 300 K
			assertNull(auxProc[0].getEst1().tryNewProps(101, 5.0, null));       // 5 bar
		});

		// as Analysis > Balances... does with the selected process
		SwingUtilities.invokeLater(() -> CBalanPane.createWin(TermoGrafWin.itself, auxProc[0]));
		JDialog auxWin = CTgTestWin.waitDialog(10);
		assertNotNull(auxWin);
		CTgTestWin.onEdt(() -> {
			// energy tab: m, Q, W, u1, u2
			assertEquals(List.of("1", "-138.6", "-138.6", "214.073", "214.073"),
				texts(CTgTestWin.find(auxWin, CBalanEnerPane.class), new ArrayList<>()).subList(0, 5));
			// entropy tab: s1 and s2, then Δs of the system
			List<String> auxEntr = texts(CTgTestWin.find(auxWin, CBalanEntrPane.class), new ArrayList<>());
			int auxIx = auxEntr.indexOf("1.70203");
			assertEquals(List.of("1.70203", "1.24003"), auxEntr.subList(auxIx, auxIx + 2));
			assertEquals(true, auxEntr.contains("-0.462"));
			CTgTestWin.button(auxWin, "Exit").doClick();   // closes without Apply
		});
		assertEquals(-138.6, auxProc[0].getProc().getProp(152), 0.05);   // W, kJ
		assertEquals(-138.6, auxProc[0].getProc().getProp(153), 0.05);   // Q
	}
}
