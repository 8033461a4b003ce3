package dalralia.sust;

import dalralia.CEst;
import dalralia.CSust;
import dalralia.uds.CUds;

// funciones de resolución de problemas
class CSust_calcSolver
implements CMath.CMath_ZReal
{
/**
 * Binds one substance and its own units so that CMath.ZReal can evaluate the residuals of
 * Math_func through this object.
 */
CSust	dataSust;
CUds	dataUds;
		
// crear un objeto de este tipo
CSust_calcSolver (
						CSust	inSust,
						CUds	inUds )
{
	dataUds = new CUds();
						// incluir los datos de la sustancia pura y las unidades
	dataSust = inSust;
	// The units are copied with copiar into a fresh CUds instead of keeping the caller's
	// reference.
	dataUds.copiar(inUds);
	}	
// obtener la escala
public double Math_getEscala (int inTipo )
	{
	return dataSust.Math_getEscala(inTipo);
	}
	
// resolver una ecuación
public boolean Math_funcResolver (
						int inCode,
						double[] est,
						double inVal_0,
						double inVal_1,
						double inVal_2,
						double inVal_3,
						int numInc )
	{
	double	auxEscala;
	// Enthalpy unknowns use the substance scale for 104, and entropy unknowns the scale for 105.
	// An unrecognised code gets 1.0, but Math_func then returns NaN for it.
	switch (inCode)
		{
		case ( CSust_calc.FUNC_H_P0_BOMB ):
			auxEscala = dataSust.Math_getEscala( 104 );
			break;

		case ( CSust_calc.FUNC_S_T0_BOMB ):
			auxEscala = dataSust.Math_getEscala( 105 );
			break;

		case ( CSust_calc.FUNC_S_T1_BOMB ):
			auxEscala = dataSust.Math_getEscala( 105 );
			break;

		case ( CSust_calc.FUNC_H_P0_TURB ):
			auxEscala = dataSust.Math_getEscala( 104 );
			break;

		case ( CSust_calc.FUNC_S_T0_TURB ):
			auxEscala = dataSust.Math_getEscala( 105 );
			break;

		case ( CSust_calc.FUNC_S_T1_TURB ):
			auxEscala = dataSust.Math_getEscala( 105 );
			break;

		default:
			auxEscala = 1.0;
			break;
		}
	// est[0] carries the initial guess in and, as the callers read it, the root out. A true return
	// means no root was found.
	return CMath.ZReal (
						this,
						inCode,
						est,
						auxEscala,
						false,
						inVal_0,
						inVal_1,
						inVal_2,
						inVal_3,
						numInc );
	}

// valuar una función
public double Math_func (
						int inCode,
						double inX,
						double inVal_0,
						double inVal_1,
						double inVal_2,
						double inVal_3 )
	{
	CEst	auxEst;
	// inX is the unknown. Each case returns a residual that is zero at the wanted efficiency, or
	// NaN when a property evaluation fails.
	switch (inCode)
		{
		// =================================================
		// alimento a bomba
		// residuo del rendimiento con la presión final dada
		// =================================================
		// inVal_0		=	h inicial
		// inVal_1		=	p inicial
		// inVal_2		=	p final
		// inVal_3		=	rendimiento a la entalpía
		// inX				=	h final
		// =================================================
		case ( CSust_calc.FUNC_H_P0_BOMB ):
			{
			// crear un estado para realizar el cálculo
			auxEst = new CEst();
						// estado final (p,h)
			auxEst.p = inVal_2;
			auxEst.h = inX;
			auxEst.caso  =  1014;
			if ( dataSust.calcularEstado (auxEst, dataUds) )
				return Double.NaN;
						// misma entropía a la presión inicial
			auxEst.p = inVal_1;
			// The first evaluation fills s, and this evaluation reuses it at the other pressure,
			// so the order matters.
			auxEst.caso  =  1015;
			if ( dataSust.calcularEstado (auxEst, dataUds) )
				return Double.NaN;
			// Zero when η = (hs − x)/(inVal_0 − x), where hs is taken at inVal_1 with the entropy
			// of x. Example: x=100, inVal_0=140 and hs=130 give 0.75.
			return inVal_0 * inVal_3
						- inX * ( inVal_3 - 1.0 )
						- auxEst.h;
			}
	
		// =================================================
		// alimento a bomba
		// residuo del rendimiento con la temperatura final dada
		// =================================================
		// inVal_0	   =	h inicial
		// inVal_1	   =	p inicial
		// inVal_2	   =	t final
		// inVal_3	   =	rendimiento a la entalpía
		// inX         =	s final
		// =================================================
		case ( CSust_calc.FUNC_S_T0_BOMB ):
			{
			// crear un estado para realizar el cálculo
			auxEst = new CEst();
						// estado final (t,s)
			auxEst.t = inVal_2;
			auxEst.s = inX;
			auxEst.caso  =  1025;
			if ( dataSust.calcularEstado (auxEst, dataUds) )
				return Double.NaN;
			double	auxH = auxEst.h;
						// misma entropía a la presión inicial
			auxEst.p = inVal_1;
			auxEst.caso  =  1015;
			if ( dataSust.calcularEstado (auxEst, dataUds) )
				return Double.NaN;
			// Zero when η = (hs − auxH)/(inVal_0 − auxH), where hs is h at inVal_1 with entropy x.
			return auxEst.h - auxH - inVal_3 * ( inVal_0 - auxH );
			}
	
		// =================================================
		// alimento a bomba
		// residuo del rendimiento con la temperatura final dada
		// =================================================
		// inVal_0	   =	h inicial
		// inVal_1	   =	s inicial
		// inVal_2	   =	t final
		// inVal_3	   =	rendimiento a la entalpía
		// inX         =	s final
		// =================================================
		case ( CSust_calc.FUNC_S_T1_BOMB ):
			{
			// crear un estado para realizar el cálculo
			auxEst = new CEst();
						// estado final (t,s)
			auxEst.t = inVal_2;
			auxEst.s = inX;
			auxEst.caso  =  1025;
			if ( dataSust.calcularEstado (auxEst, dataUds) )
				return Double.NaN;
			double	auxH = auxEst.h;
						// entropía inicial a la presión final
			auxEst.s = inVal_1;
			// Keeps the pressure found at (t, x) and swaps in the known entropy, so auxEst.h
			// becomes the isentropic enthalpy there.
			auxEst.caso  =  1015;
			if ( dataSust.calcularEstado (auxEst, dataUds) )
				return Double.NaN;
			// Zero when η = (hs − inVal_0)/(auxH − inVal_0).
			return auxEst.h - inVal_0 - inVal_3 * ( auxH - inVal_0 );
			}
	
		// =================================================
		// vapor recalentado a turbina
		// residuo del rendimiento con la presión final dada
		// =================================================
		// inVal_0		=	h inicial
		// inVal_1		=	p inicial
		// inVal_2		=	p final
		// inVal_3		=	rendimiento a la entalpía
		// inX				=	h final
		// =================================================
		case ( CSust_calc.FUNC_H_P0_TURB ):
			{
			// crear un estado para realizar el cálculo
			auxEst = new CEst();
						// estado final (p,h)
			auxEst.p = inVal_2;
			auxEst.h = inX;
			auxEst.caso  =  1014;
			if ( dataSust.calcularEstado (auxEst, dataUds) )
				return Double.NaN;
						// misma entropía a la presión inicial
			auxEst.p = inVal_1;
			auxEst.caso  =  1015;
			if ( dataSust.calcularEstado (auxEst, dataUds) )
				return Double.NaN;
			// Zero when η = (x − inVal_0)/(x − hs). Example: x=3000, hs=2500 and inVal_0=2600 give
			// 0.8.
			return auxEst.h * inVal_3
						- inX * ( inVal_3 - 1.0 )
						- inVal_0;
			}
	
		// =================================================
		// vapor recalentado a turbina
		// residuo del rendimiento con la temperatura final dada
		// =================================================
		// inVal_0	=	h inicial
		// inVal_1	=	p inicial
		// inVal_2	=	t final
		// inVal_3	=	rendimiento a la entalpía
		// inX			=	s final
		// =================================================
		case ( CSust_calc.FUNC_S_T0_TURB ):
			{
			// crear un estado para realizar el cálculo
			auxEst = new CEst();
						// estado final (t,s)
			auxEst.t = inVal_2;
			auxEst.s = inX;
			auxEst.caso  =  1025;
			if ( dataSust.calcularEstado (auxEst, dataUds) )
				return Double.NaN;
			double	auxH = auxEst.h;
						// misma entropía a la presión inicial
			auxEst.p = inVal_1;
			auxEst.caso  =  1015;
			if ( dataSust.calcularEstado (auxEst, dataUds) )
				return Double.NaN;
			// Zero when η = (auxH − inVal_0)/(auxH − hs).
			return auxH - inVal_0 - inVal_3 * ( auxH - auxEst.h );
			}
	
		// =================================================
		// vapor recalentado a turbina
		// residuo del rendimiento con la temperatura final dada
		// =================================================
		// inVal_0	=	h inicial
		// inVal_1	=	s inicial
		// inVal_2	=	t final
		// inVal_3	=	rendimiento a la entalpía
		// inX			=	s final
		// =================================================
		case ( CSust_calc.FUNC_S_T1_TURB ):
			{
			// crear un estado para realizar el cálculo
			auxEst = new CEst();
						// estado final (t,s)
			auxEst.t = inVal_2;
			auxEst.s = inX;
			auxEst.caso  =  1025;
			if ( dataSust.calcularEstado (auxEst, dataUds) )
				return Double.NaN;
			double	auxH = auxEst.h;
						// entropía inicial a la presión final
			auxEst.s = inVal_1;
			auxEst.caso  =  1015;
			if ( dataSust.calcularEstado (auxEst, dataUds) )
				return Double.NaN;
			// Zero when η = (inVal_0 − auxH)/(inVal_0 − hs).
			return inVal_0 - auxH - inVal_3 * ( inVal_0 - auxEst.h );
			}
	
						// ESTO NO DEBERÍA OCURRIR
		default:
			return Double.NaN;
		}
	}
}
