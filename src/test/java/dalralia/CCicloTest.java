package dalralia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import dalralia.uds.CUds;

/** The cycle's own values, built from its states and processes as the diagram builds them. */
class CCicloTest
{
	/**
	 * Air leaves state 1 along two branches, 0.6 and 0.4 kg, and the 0.6 branch goes on to a third
	 * state: the cycle carries the 1 kg that leaves state 1.
	 */
	@Test
	void cycleMassSumsTheBranchesThatLeaveAState()
	{
		CUds auxUds = CUds.getUdsReynolds(true);
		CCiclo auxCiclo = new CCiclo(auxUds, CSust.createSustancia(9301));
		CEst auxEst = new CEst();
		auxEst.p = 100e3;
		auxEst.t = 300;
		auxEst.caso = 1012;
		auxCiclo.getSust().calcularEstado(auxEst, auxUds);
		CEstCic auxEst1 = new CEstCic("1", auxEst, auxCiclo);
		CEstCic auxEst2 = auxCiclo.addNewProc("2", auxEst1, 1, false);
		CEstCic auxEst3 = auxCiclo.addNewProc("3", auxEst1, 1, true);   // a second branch out of 1
		auxCiclo.addNewProc("4", auxEst2, 1, false);                    // 2 goes on to 4
		for (CProcCic auxProc : auxCiclo.getProcesosCiclo())
			auxProc.getProc().setMasa(0.6);
		auxEst3.getProcesos().get(0).getProc().setMasa(0.4);
		assertEquals(1.0, auxCiclo.getMasaCiclo(true), 1e-9);
	}
}
