package dalralia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import dalralia.uds.CUds;
import dalralia.uds.CUdsUtil;

import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;

/**
 * The property calculations: what termoprop_test prints for water, then the other kinds of
 * substance that the factory builds and the two-phase state, checked against table values (SI
 * units: Pa, K, m3/kg, J/kg).
 */
class CSustTest
{
	private static final CUds UDS = CUds.getUdsReynolds(true);

	/** A state of the substance inID fixed by two properties. */
	private static CEst estado(int inID, int inCaso, int inProp1, double inVal1, int inProp2, double inVal2)
	{
		CSust auxSust = CSust.createSustancia(inID);
		assertNotNull(auxSust, "substance " + inID);
		CEst auxEst = new CEst();
		auxEst.setProp(inProp1, inVal1);
		auxEst.setProp(inProp2, inVal2);
		auxEst.caso = inCaso;
		auxSust.calcularEstado(auxEst, UDS);
		return auxEst;
	}

	/**
	 * termoprop_test prints the ambient state, water at 100 kPa and 373.15 K, then at 500 K, then that
	 * state in the cycle's new units (°C). v and h are the steam table's (1.696 m3/kg, 2676 kJ/kg;
	 * 2.298 m3/kg, 2929 kJ/kg).
	 */
	@Test
	void termopropTestPrintsSteamTableStates() throws Exception
	{
		ByteArrayOutputStream auxOut = new ByteArrayOutputStream();
		PrintStream auxSystemOut = System.out;
		System.setOut(new PrintStream(auxOut, true, "UTF-8"));
		try { termoprop_test.main(new String[0]); }
		finally { System.setOut(auxSystemOut); }
		assertEquals(List.of(
			"Estado 1   [Libre]   [P: 1.013E5 Pa, T: 298.15 K]",
			"Tipo PT, P: 100000, T: 373.15, v: 1.69583, h: 2.675E6, s: 7360.73, u: 2.506E6, af: 4.853E5, sº: ---, X: ---",
			"Tipo PT, P: 100000, T: 500, v: 2.29798, h: 2.928E6, s: 7942.79, u: 2.698E6, af: 5.64E5, sº: ---, X: ---",
			"Tipo PT, P: 100000, T: 226.85, v: 2.29798, h: 2.928E6, s: 7942.79, u: 2.698E6, af: 5.64E5, sº: ---, X: ---"),
			auxOut.toString("UTF-8").lines().toList());
	}

	@Test
	void perfectGasHasConstantCp()
	{
		CEst auxEst1 = estado(9201, 1012, 101, 100e3, 102, 300);
		CEst auxEst2 = estado(9201, 1012, 101, 100e3, 102, 400);
		assertEquals(287.0 * 300 / 100e3, auxEst1.v, 0.003);
		assertEquals(auxEst2.cp, auxEst1.cp, 1e-9);
		assertEquals(auxEst1.cp * 100, auxEst2.h - auxEst1.h, 1e-6 * auxEst1.cp * 100);
	}

	@Test
	void idealGasCpVariesWithTemperature()
	{
		CEst auxEst1 = estado(9311, 1012, 101, 100e3, 102, 300);
		CEst auxEst2 = estado(9311, 1012, 101, 100e3, 102, 1000);
		assertEquals(296.8 * 300 / 100e3, auxEst1.v, 0.003);
		assertEquals(1039, auxEst1.cp, 15);
		assertEquals(1167, auxEst2.cp, 20);
	}

	/**
	 * A turbine (tipo 21) at efficiency 0.8 with the enthalpy of the unknown end given: the outlet
	 * from the inlet, then the inlet from the outlet. The state found has that enthalpy, and with
	 * the isentropic state at its pressure it gives back the efficiency.
	 */
	@Test
	void expansionAtEfficiencyWithTheEnthalpyGiven()
	{
		CSust auxSust = CSust.createSustancia(9201);
		CProc auxProc = new CProc();
		auxProc.setTipo(21, auxSust, UDS);
		CEst auxIn = estado(9201, 1012, 101, 1000e3, 102, 600);
		auxProc.fillProps(auxIn, auxIn, 0, 0.8);
		CEst auxOut = new CEst();
		assertFalse(auxSust.calcularEstado(auxProc, false, 104, auxIn.h - 200e3, auxOut, UDS));
		assertEquals(auxIn.h - 200e3, auxOut.h, 1);
		CEst auxOutS = estado(9201, 1015, 101, auxOut.p, 105, auxIn.s);
		assertEquals(0.8, (auxIn.h - auxOut.h) / (auxIn.h - auxOutS.h), 1e-6);

		auxOut = estado(9201, 1012, 101, 100e3, 102, 400);
		auxProc.fillProps(auxOut, auxOut, 0, 0.8);
		auxIn = new CEst();
		assertFalse(auxSust.calcularEstado(auxProc, true, 104, auxOut.h + 200e3, auxIn, UDS));
		assertEquals(auxOut.h + 200e3, auxIn.h, 1);
		auxOutS = estado(9201, 1015, 101, auxOut.p, 105, auxIn.s);
		assertEquals(0.8, (auxIn.h - auxOut.h) / (auxIn.h - auxOutS.h), 1e-6);
	}

	@Test
	void twoPhaseWaterMixesSaturatedValues()
	{
		CEst auxEst = estado(9011, 1016, 101, 100e3, 106, 0.5);
		assertEquals(372.76, auxEst.t, 0.1);
		assertEquals(0.8475, auxEst.v, 0.005);
		assertEquals(1546.5e3, auxEst.h, 3e3);
	}

	/** A state whose calculation failed as fixed (error -4) gets its message, as the diagram shows it. */
	@Test
	void fixedStateErrorIsReported()
	{
		CEst auxEst = estado(9011, 1012, 101, 100e3, 102, 373.15);
		auxEst.error = -4;
		assertEquals(CSustLang.error_calcEst + ":\n   - " + CSustLang.estadoFixed,
			CPropsErrors.getErrorTryProps_errorCalc(true, auxEst, null, null, CSust.createSustancia(9011), UDS));
	}

	/** A substance as a document stores it (in Pa and K), read back for a table in degrees Celsius. */
	@Test
	void substanceReadInCelsiusKeepsItsAmbientAndReference() throws Exception
	{
		CSust auxSust = CSust.createSustancia(9011);
		ByteArrayOutputStream auxBytes = new ByteArrayOutputStream();
		CObjectOutputStream auxOut = new CObjectOutputStream(auxBytes, 105);
		auxSust.streamWrite(auxOut);
		auxOut.close();
		CUds auxCelsius = CUds.getUdsReynolds(true);
		auxCelsius.setUds(CUdsUtil.UDS_CENT);
		CSust auxBack = CSust.streamRead(new CObjectInputStream(new ByteArrayInputStream(auxBytes.toByteArray())), auxCelsius);
		assertEquals(auxSust.getEstAmbiente(UDS).t, auxBack.getEstAmbiente(UDS).t, 1e-6);
		assertEquals(auxSust.getEstAmbiente(UDS).p, auxBack.getEstAmbiente(UDS).p, 1e-6);
		assertEquals(auxSust.getEstReferencia(UDS).t, auxBack.getEstReferencia(UDS).t, 1e-6);
		assertEquals(auxSust.getEstReferencia(UDS).h, auxBack.getEstReferencia(UDS).h, 1e-6);
	}
}
