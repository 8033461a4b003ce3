/*
 * Builds localized error and status messages for edits to states and processes, and shows some of
 * them through an optional message pane. The central method, getErrorTryProps_errorCalc, takes the
 * two property types encoded in a state's case, formats their values with getValue, then goes
 * through the state's error code, the enabled calculation types and the property limits, returning
 * null when none of them applies. The fix-info helpers turn fixed levels into text for the
 * fixed-state message. The showError methods always report an error. isErrorProc reports whether a
 * process has an error and, given a pane, may act on the user's "yes" answer.
 */
package dalralia;

import java.util.ArrayList;

import dalralia.CPropsUtil.CProps;
import dalralia.uds.CUds;

import tgui.gui.CUserMessageGui;
import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDouble;

public class CPropsErrors
{
	//----------------------------------------------------
	public static String getErrorTryProps_isChanging(CProps inPropsContext)
	{
		// No condition is checked here; the generic change-error text is only filled with the
		// context's name.
		return CLang.getXY(CLang.errorChangeXXX, inPropsContext.getName(true));
	}
	
	//----------------------------------------------------
	public static String getErrorTryProps_checkValue(int inTipoProp, double inValue, boolean inErrorIfPositive, boolean inErrorIfNegative)
	{
		// NaN is tested first, so an invalid number is reported even when both sign flags are off.
		// Example: -2 with inErrorIfNegative gives the must-be-negative text; 0 passes both sign
		// tests and returns null.
		if (Double.isNaN(inValue))
			return CSustLangUtil.getTipoPropLong(inTipoProp) + ": " +
				   CLang.errorNumero;
		else
		if (inErrorIfPositive && (inValue > 0))
			return CLang.getXY(CLang.xMustPos, CSustLangUtil.getTipoPropLong(inTipoProp));
		else
		if (inErrorIfNegative && (inValue < 0))
			return CLang.getXY(CLang.xMustNeg, CSustLangUtil.getTipoPropLong(inTipoProp));
		
		return null;
	}
		
	//----------------------------------------------------
	public static String getErrorTryProps_rendHs(CProps inPropsContext)
	{
		// The allowed range is written literally into the message, after the name from
		// CSustLang.propRendHs.
		String auxEq = "0\u2264\u03b7s\u22641"; 
		
		return CLang.getXY(CLang.errorChangeXXX, inPropsContext.getName(true))+":\n"+
				"   - "+CLang.getXY(CLang.xMustBEy, 
							    CSustLang.propRendHs, 
								auxEq);
	}

	//-----------------------------------------
	/**
	 * @return null, si no hay error!!!
	 */
	public static String getErrorTryProps_errorCalc(boolean inErrorLong, CEst outEst, CProc inProc, String inNameEst, CSust inSust, CUds inUds)
	{
		// A null state returns the no-data text before any field of outEst is read.
		if (outEst == null)
		{
			return CSustLang.estado+": "+
				   CLang.errorEnterNoData;
		}
		
		// The state's case holds the pair of property types used for the calculation. Both are
		// taken once and reused for labels, values and limit checks.
		int auxTipo1 = CEstUtil.getCaso1(outEst.caso);
		int auxTipo2 = CEstUtil.getCaso2(outEst.caso);
		
		// The long form uses full property names and the short form uses abbreviated names.
		String auxProp1 = (inErrorLong?
						   CSustLangUtil.getTipoPropLong(auxTipo1):
						   CSustLangUtil.getTipoProp(auxTipo1, false));
		String auxProp2 = (inErrorLong?
						   CSustLangUtil.getTipoPropLong(auxTipo2):
						   CSustLangUtil.getTipoProp(auxTipo2, false));
		
		// Values are formatted with their units once and reused by every branch below.
		String auxValue1 = getValue(auxTipo1, outEst, inProc, inUds);
		String auxValue2 = getValue(auxTipo2, outEst, inProc, inUds);
		
		boolean auxIsErrorLimit = false;
		boolean auxIsErrorCaso  = false;
		
		String auxStr;
		String auxSeparador;
		// The long form puts a header line first, using inNameEst when it is given and the generic
		// calculation error otherwise, then indents each item on its own line. The short form has
		// no header and joins items with "; ".
		if (inErrorLong)
		{
			auxStr       = (inNameEst == null?
							CSustLang.error_calcEst:
						    CLang.getXY(CLang.errorChangeXXX, inNameEst));
			auxStr       += ":\n   - ";
			auxSeparador  = "\n      - ";
		}
		else
		{
			auxStr       = "";
			auxSeparador = "; ";
		}
		
		// Only a state flagged as an error enters the switch. A state without an error goes
		// straight to the calculation-type check below.
		if (outEst.isError())
		{
			switch (outEst.error)
			{
			// Codes -5 and -3 only set flags and continue to the later checks. Codes -4, -7 and
			// the default branch usually return at once.
			case -5: // out of limits
				auxIsErrorLimit = true;
				break;
			case -4: // fixed state
				// A fixed state is always reported; the plain state carries no fix info to add.
				return auxStr+CSustLang.estadoFixed;
			case -3: // calculation type not available
				auxIsErrorCaso = true;
				break;
			case -7: // numeric error
				return auxStr+
					   CLang.errorNumero+CSustLangUtil.getTipoCalculo(true, auxTipo1, auxTipo2)+auxSeparador+
					   auxProp1+": "+auxValue1+auxSeparador+
					   auxProp2+": "+auxValue2;
			// For any other code, a disabled calculation type is handled like -3; the break leaves
			// the switch. Otherwise the message names the calculation type and lists both values.
			default:
				if (!inSust.isTipoCalculoEnabled(CEstUtil.getCaso(auxTipo1, auxTipo2)))
				{
					auxIsErrorCaso = true;
		    		break;
				}
					
				return auxStr+
					   CSustLangUtil.getTipoCalculo(true, auxTipo1, auxTipo2)+auxSeparador+
					   auxProp1+": "+auxValue1+auxSeparador+
					   auxProp2+": "+auxValue2;
			}
		}
		
		// Reached for -3, for a disabled type in the default branch, and for a non-error state
		// whose type is disabled. The enabled check is repeated because a non-error state never
		// sets the flag.
		if ((auxIsErrorCaso ) || 
			(!inSust.isTipoCalculoEnabled(CEstUtil.getCaso(auxTipo1, auxTipo2))))
		{
			String auxFixProp = null;
    		// Only one fixable property is offered as an example, and the first property wins when
    		// both qualify.
    		if (CEstUtil.isPropFixable(auxTipo1))
    			auxFixProp = CSustLangUtil.getTipoPropLong(auxTipo1);
    		else
    		if (CEstUtil.isPropFixable(auxTipo2))
    			auxFixProp = CSustLangUtil.getTipoPropLong(auxTipo2);
    		if (auxFixProp != null)
    			auxFixProp = CLang.getPar(CLang.errorExample+": "+auxFixProp, false);
    				    		
    		auxStr +=  CLang.errorReason+": "+CSustLang.tipoCalculo+
    				   CLang.getPar(CSustLangUtil.getTipoCalculo(false, auxTipo1, auxTipo2), false);
			// The short form ends with the not-available sentence. The long form adds three
			// numbered solutions, and the first one names the fixable property when there is one.
			if (!inErrorLong)
				return auxStr+". "+CLang.errorNotAvailable;
			else
				return auxStr+"\n      "+CLang.errorNotAvailable+"\n"+
						   CLang.errorSolution+" "+1+":\n"+"   - "+
						   CSustLang.propFijaCalc+
						   (auxFixProp != null? auxFixProp: "")+"\n"+
						   CLang.errorSolution+" "+2+":\n"+"   - "+
						   CLang.getAction(CLang.butSelect, CLang.getTipo(CLang.button, CSustLang.tipoCalculo, true))+"\n"+
						   CLang.errorSolution+" "+3+":\n"+"   - "+
						   CSustLang.errorAdjustManual;
    	}
    	
		
		// Without the -5 flag, the state is checked with -1 as the property argument. Passing that
		// check means nothing is wrong, and null is returned.
		if ( (!auxIsErrorLimit) &&
		     (!inSust.isOutOfLimits(outEst, -1, true, inUds)))
			return null;
			
		
	    auxStr += CLang.error+": "+CSustLang.zonaLimite;		
	    		   
	    
    	String auxStrErrorProp1;
    	String auxStrErrorProp2;
    	
	    auxStrErrorProp1  = auxSeparador+auxProp1+": "+auxValue1;
	    auxStrErrorProp2  = auxSeparador+auxProp2+": "+auxValue2;
    	// Each property is checked on its own and only the failing ones are listed. If neither
    	// fails alone, for example -5 was set but both single checks pass, both are listed so the
    	// message still shows values.
    	boolean auxErrorProp1 = inSust.isOutOfLimits(outEst, auxTipo1, true, inUds);
    	boolean auxErrorProp2 = inSust.isOutOfLimits(outEst, auxTipo2, true, inUds);
    	
    	if (auxErrorProp1 || auxErrorProp2)
    	{
    		if (auxErrorProp1)
    			auxStr += auxStrErrorProp1;
    		if (auxErrorProp2)
    			auxStr += auxStrErrorProp2;
    	}
    	else
    		auxStr += auxStrErrorProp1+
    			      auxStrErrorProp2;
    	
		return auxStr;
	}
	
	//----------------------------------------------------
	private static String getValue(int inCode, CEst inEst, CProc inProc, CUds inUds)
	{
		// State properties are read from the state. Other properties come from the process, or are
		// NaN when no process is given. The unit string is always appended.
		double auxDouble = (CPropsUtil.isPropEst(inCode, true, true)?
								inEst.getProp(inCode):
								(inProc == null?
								 Double.NaN:
								 inProc.getProp(inCode)));
		String auxValue  = CDouble.toString(auxDouble);
		auxValue += " "+inUds.getStrProp(inCode);
		return auxValue;
	}

	//---------------------------------------------------
	// 10: not fixed, 11: totally fixed, otherwise the fixed property
	private static String getFixTooltip(int inFix)
	{
		// Code 10 yields an empty string, which tells callers to drop the entry.
		switch (inFix)
		{
		case 10 : return ""; 
		case 11 : return CLang.general;
		default:
			return CSustLangUtil.getTipoProp(inFix, false);
		}
	}
	
	//-----------------------------------------------------
	private static String getFixTooltipAsociados(CEstCic inEst)
	{
		// Each process with a non-empty fix text adds "text name, " to the list. The final two
		// characters are cut off to remove the trailing ", ", and an empty list stays empty.
		String auxAll = "";
		ArrayList<CProcCic> auxProcs = inEst.getProcesos();
		for (int i = 0; i < auxProcs.size(); i++)
		{			
			String auxFix = getFixTooltip(auxProcs.get(i).getFixed(inEst, inEst));
			if (!auxFix.equals(""))
				auxAll += auxFix+" "+
							CLang.getCor(CSustLang.proceso_mini+
									     auxProcs.get(i).getName(false))+", ";
		}
		
		if (!auxAll.equals(""))
			auxAll = auxAll.substring(0, auxAll.length()-2);
		
		return auxAll;
		
	}
	
	//--------------------------------------------------------------------------
	public static String  getFixInfo(CEstCic inEst)
	{
		// Two levels are read: the state's own (false) and the global one (true), both with no
		// process given.
		int auxFixEstado = inEst.getFixed(false, null);
		int auxFixGlobal = inEst.getFixed(true, null);
		
		String auxInfoFix  = getFixTooltip(auxFixEstado);
		String auxInfoFix2 = getFixTooltipAsociados(inEst);

		// A global level of 10 returns the free label, whatever the local details say. Level 11
		// selects the fully-fixed label and any other level the half-fixed one.
		if (auxFixGlobal == 10)
			return CLang.free;
		else
		{
			boolean auxFixed = (auxFixGlobal == 11);
			String auxSeparador = "";
			// The separator is added only when both parts have text, so no stray comma appears.
			if ((!auxInfoFix.equals("")) && (!auxInfoFix2.equals("")))
				auxSeparador = ", ";
			
			return (auxFixed? CLang.fijo: CLang.fijoHalf)+
					": "+auxInfoFix+
					auxSeparador+
					auxInfoFix2;
		}
		
	}

	//--------------------------------------------------------------------
	public static String getErrorTryProps_isFixed(boolean inErrorLong, CEstCic inEst, CProcCic inProc, boolean isAlwaysError)
	{
		// isAlwaysError forces the message. Otherwise it appears only when the global level with
		// this process is 11, and any other level returns null, allowing the change.
		if ( (isAlwaysError) || 
			 (inEst.getFixed(true, inProc) == 11))
			return CLang.getXY(CLang.errorChangeXXX, inEst.getName(true))+
 				   (inErrorLong?":\n   - ":"; ")+
 				   CSustLang.estadoFixed+CLang.getPar(getFixInfo(inEst), false);
		return null;
	}

	//-----------------------------------------
	public static String getErrorTryProps_errorCalc(CEst outEst, CProc inProc, CProps inProps)
	{
		// Shorthand for the long message form.
		return getErrorTryProps_errorCalc(true, outEst, inProc, inProps);		
	}
	
    //-----------------------------------------
	public static String getErrorTryProps_errorCalc(boolean inErrorLong, CEst outEst, CProc inProc, CProps inProps)
	{
		// Name, substance and units all come from inProps, so it must not be null.
		return getErrorTryProps_errorCalc(inErrorLong, outEst, inProc, inProps.getName(true), inProps.getSust(), inProps.getUds());
	}
		
    //----------------------------------------------------
	public static String getErrorTryProps_tipoProc(CProcCic inProc)
	{
		return CLang.getXY(CLang.errorChangeXXX, inProc.getName(true))+
  			   ":\n   - "+
		       CSustLang.procTipo+": "+
		       CProcUtil.getStringProc(inProc.getProc().getTipo());
	}
	
	//----------------------------------------------------
	//----------------------------------------------------
	//----------------------------------------------------
	
	//--------------------------------------------------
	public static boolean showErrorCalcularEstado_isNaN(CUserMessageGui inWarningPane, String inNameLabel, String inValue)
	{
		// With no pane the message is dropped, but the caller still gets true and can treat the
		// call as an error flag.
		if (inWarningPane != null)
			inWarningPane.doShowMessage(1,
									   CSustLang.errorEnteringValue+": "+
							           CSustLang.errorNumero+"\n"+
							           "   - "+inNameLabel+": "+inValue);
		return true; //siempre error!!!
	}
	
	//--------------------------------------------------
	public static boolean showErrorCalcularEstado_tipoCalc(CUserMessageGui inWarningPane, int inTipo1, int inTipo2)
	{
		if (inWarningPane != null)
        	inWarningPane.doShowMessage(1,
        							   CSustLang.errorEnteringValue+"\n"+
        							   "   - "+CSustLangUtil.getTipoCalculo(true, inTipo1, inTipo2));        	
     	return true; //siempre error!!!
	}
	
	//------------------------------------------------
	public static boolean showErrorCalcularEstado_errorCalc(CUserMessageGui inWarningPane, CProps inContext, CEst inEst)
	{
		// The process is passed as null, so any value that is not a state property shows as NaN.
		if (inWarningPane != null)
		{
			inWarningPane.doShowMessage(1,
									   CSustLang.errorEnteringValue+"\n"+
						               getErrorTryProps_errorCalc(true, inEst, null, inContext.getName(true), inContext.getSust(), inContext.getUds()));
				
		}
		return true; //siempre error!!!
	}
	
	//----------------------------------------------------
	public static boolean isErrorProc(CProcCic inProc)
	{
		// The process error is computed from the process's own substance and units.
		if (inProc.getProc().getError(inProc.getSust(), inProc.getUds()) != -1)
			return true;
		return false;
	}
	
	//----------------------------------------------------
	// -1 means no error; message types: 1 = error, 5 = yes/no question (0 = yes)
	public static boolean isErrorProc(CProcCic inProc, CUserMessageGui inWarningPane)
	{
		// The return value depends only on this code. It is the same whether a pane is given and
		// whatever the user answers.
		int auxError = inProc.getProc().getError(inProc.getSust(), inProc.getUds());
					 
		boolean auxIsError = (auxError != -1);
		if (inWarningPane != null)
		{			
			String auxStr;
			int    auxRes;
			switch (auxError)
			{
			case 10 :
				// The text differs depending on whether both Q and Ws are defined. Either way it
				// ends with an offer to open the balance window.
				auxStr = (!Double.isNaN(inProc.getProc().Q) && !Double.isNaN(inProc.getProc().Ws)?
						  CSustLang.balanEner+": "+CMiscLang.eqEdit_valuesErr:
						  "Q, W: "+CSustLang.errorUndefinedValues+"\n"+
						  CSustLang.getXY(CSustLang.errorManagerWinXXX, CSustLang.balanEner, true));
				auxStr += "\n"+
				          CSustLang.getXY(CSustLang.windowOpenAsk, CSustLang.balanEner, true);
				
		    	auxRes = inWarningPane.doShowMessage(5, 
												    auxStr);
		    	
		    	// The editor opens only on answer 0 and only when the process has a GUI.
		    	if ((auxRes == 0) && 
		    		(inProc.getProcGui() != null))
		    		inProc.getProcGui().doShowBalanceEditor();
				break;
			case 11:
				auxStr = CSustLang.balanAnalW+": "+CMiscLang.eqEdit_valuesErr+"\n"+
				         CSustLang.getXY(CSustLang.errorManagerWinXXX, CSustLang.balanEner, true)+"\n"+ 
				         CSustLang.getXY(CSustLang.windowOpenAsk, CSustLang.balanEner, true);
		    	auxRes = inWarningPane.doShowMessage(5, 
												    auxStr);
		    	if ((auxRes == 0) && 
		    		(inProc.getProcGui() != null))
		    		inProc.getProcGui().doShowBalanceEditor();
				break;
			case 20:
				auxStr = "\u03b7s\u22641";
				auxStr = CSustLang.procAdiab+": "+
				           auxStr+".\n"+
						   "   - "+CSustLang.analErrMasaCondicion+"\n"+
						   CSustLang.errorSolution+": "+CSustLang.getXY(CSustLang.butSelectXXX, CSustLang.analSistVol, true)+"\n"+
				           CSustLang.actionAskPerform;
				   
		    	auxRes = inWarningPane.doShowMessage(5, 
												    auxStr);
		    	// On 0 a new analysis with code 41 is started, using the analysis units from the
		    	// process's units object. Case 21 does the same.
		    	if (auxRes == 0)
		    	{
		    		CUds auxUds = inProc.getUds();
		    		if (inProc.getProcGui() != null)
		    			inProc.getProcGui().doFireNewAnalisis(41, 
		    							                auxUds.getAnalUdsW(), auxUds.getAnalTime(), auxUds.getAnalConv(), 
		    			                                auxUds.getUnid(4),
		    		                                    auxUds.getUnid(5));
		    	}					           
				break;
			case 21:
				auxStr = CSustLang.propWt+"="+"0";
				auxStr = CSustLang.procAdiab+": "+
					       auxStr+"."+"\n"+
			               "   - "+CSustLang.analErrMasaCondicion+"\n"+
				           CSustLang.errorSolution+": "+
			               CSustLang.getXY(CSustLang.butSelectXXX, CSustLang.analSistVol, true)+"\n"+
				           CSustLang.actionAskPerform;
		    	auxRes = inWarningPane.doShowMessage(5, 
												    auxStr);
		    	if (auxRes == 0)
		    	{
		    		CUds auxUds = inProc.getUds();
		    		if (inProc.getProcGui() != null)
		    			inProc.getProcGui().doFireNewAnalisis(41, 
		    							                auxUds.getAnalUdsW(), auxUds.getAnalTime(), auxUds.getAnalConv(), 
		    			                                auxUds.getUnid(4),
		    		                                    auxUds.getUnid(5));
		    	}
				break;
			case 22:
				auxStr = CSustLang.analSistMasa+": "+"\n"+
			             "   - "+CSustLang.analErrMasaEkEp0+"\n"+
			             CLang.errorSolution+": "+"\u0394Ek"+" = "+"\u0394Ep"+" = "+"0"+"\n"+ 
			             CSustLang.actionAskPerform;
		    	auxRes = inWarningPane.doShowMessage(5, 
												   auxStr);
		    	if (auxRes == 0)
		    	{
		    		// Accepting sets kinetic and potential energy to zero in both end states. The
		    		// balance is then recomputed, so the update sees the zeros.
		    		inProc.getEst0().getEst().encin = 0.0;
		    		inProc.getEst1().getEst().encin = 0.0;
		    		inProc.getEst0().getEst().enpot = 0.0;
		    		inProc.getEst1().getEst().enpot = 0.0;
		    		inProc.doUpdateBalance(true, true);
		    	}
				break;
			case 23:
				auxStr = CSustLang.analSistMasa+": "+
						   CSustLang.procIsoH+"\n"+
						   "   - "+CSustLang.analErrAsProcIsot;
				
				// Codes 23 to 26 only show a type-1 message and take no action. Unlisted codes
				// show nothing but still return true when the code is not -1.
				inWarningPane.doShowMessage(1, 
										   auxStr);
				break;
			case 24:
				auxStr = CSustLang.analSistMasa+": "+
						   CSustLang.procIsoH+"\n"+
						   "   - "+CSustLang.analErrAsProcInout;

				inWarningPane.doShowMessage(1, 
										   auxStr);
				break;
			case 25:
				auxStr = CSustLang.analSistMasa+": "+
                           CSustLang.procAdiab+
                           CSustLang.getPar(CSustLang.irrever, false)+"\n"+
                           "   - "+CSustLang.analErrAsProcInout+"\n"+
                           CSustLang.errorReason+": "+CSustLang.analErrIrrevQext;
				
				
				inWarningPane.doShowMessage(1, 
										   auxStr);
				break;
			case 26:
				auxStr = CSustLang.procAdiab+", "+CSustLang.irrever+", "+
				           CSustLang.propWt+"="+"0"+"\n"+
				         "   - "+CSustLang.analErrAsProcInout+"\n"+
				         CSustLang.errorReason+": "+CSustLang.analErrIrrevQext;						   
		   
				inWarningPane.doShowMessage(1, 
										   auxStr);
				break;
			}
		}
		   
		return auxIsError;
	}
						
	
	
}
