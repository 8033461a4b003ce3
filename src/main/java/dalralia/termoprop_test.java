/*
 * Manual run that computes one state from two properties with a chosen units set and substance. It
 * copies that state into a cycle state built from the ambient state and prints the result three
 * times: after the copy, after setting property 102 to 500.0, and after switching the cycle to
 * another units set.
 */
package dalralia;

import dalralia.uds.CUds;

public class termoprop_test {

	private static CUds dataUds;
	private static CSust dataSust;
	
	public static void main(String[] inArgs)
	{		
		dataUds = CUds.getUdsReynolds(true); 
		dataSust = CSust.createSustancia(9011);		

		CEst auxEst = new CEst();	
		auxEst.setProp(101, 100e3); 
		auxEst.setProp(102, 100+273.15);	
		auxEst.caso = 1012;
		dataSust.calcularEstado(auxEst,dataUds);
		
		CCiclo auxCiclo = new CCiclo(dataUds, dataSust);
		CEstCic auxEstCic = new CEstCic("1",dataSust.getEstAmbiente(dataUds),auxCiclo);
		System.out.println(auxEstCic.toString());
		
		auxEstCic.tryNewProps(auxEst,true);
		System.out.println(auxEstCic.getEst().toString());
				
		auxEstCic.tryNewProps(102, 500.0, null);
		System.out.println(auxEstCic.getEst().toString());
		
		CUds auxNewUds = new CUds(dataUds);
		auxNewUds.setUds(12);
		auxCiclo.setUds(auxNewUds);
		System.out.println(auxEstCic.getEst().toString());
	}
}
