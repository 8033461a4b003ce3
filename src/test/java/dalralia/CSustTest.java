package dalralia;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import dalralia.uds.CUds;

/**
 * The property calculations of the three kinds of substance that the factory builds, checked
 * against table values (SI units: Pa, K, m3/kg, J/kg).
 */
class CSustTest
{
	private static final CUds UDS = CUds.getUdsReynolds(true);

	/** A state of the substance inID fixed by two properties, as termoprop_test does it. */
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

	@Test
	void termopropTestChainGivesSteamTableValues()
	{
		CSust auxSust = CSust.createSustancia(9011);
		CEst auxEst = new CEst();
		auxEst.setProp(101, 100e3);
		auxEst.setProp(102, 373.15);
		auxEst.caso = 1012;
		auxSust.calcularEstado(auxEst, UDS);
		CCiclo auxCiclo = new CCiclo(UDS, auxSust);
		CEstCic auxEstCic = new CEstCic("1", auxSust.getEstAmbiente(UDS), auxCiclo);
		auxEstCic.tryNewProps(auxEst, true);
		assertEquals(1.696, auxEstCic.getEst().v, 0.005);
		assertEquals(2676e3, auxEstCic.getEst().h, 3e3);

		auxEstCic.tryNewProps(102, 500.0, null);
		assertEquals(500.0, auxEstCic.getEst().t, 1e-6);
		assertEquals(2.300, auxEstCic.getEst().v, 0.01);
		assertEquals(2929e3, auxEstCic.getEst().h, 5e3);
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

	@Test
	void twoPhaseWaterMixesSaturatedValues()
	{
		CEst auxEst = estado(9011, 1016, 101, 100e3, 106, 0.5);
		assertEquals(372.76, auxEst.t, 0.1);
		assertEquals(0.8475, auxEst.v, 0.005);
		assertEquals(1546.5e3, auxEst.h, 3e3);
	}
}
