package lorvidor;

import java.awt.Component;

import callato.model.CMeEjerData;
import callato.util.CSorteoUtil;

import obrovik.CVariableList;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;

import ralvofen.awt.COptionPane;
import ralvofen.user.CUser;
import ralvofen.user.CUserStud;

/**
 * Steps shared by open and save. Both return true to mean cancel.
 */
public class CMeDocUtil
{
  //--------------------------------------------------------------------------
  // post para CFileOpen
  //--------------------------------------------------------------------------

  // realizar el sorteo si es necesario y registrar la apertura en el historial
  // retorna true si se ha de cancelar la apertura del fichero
  public static boolean fileOpen_post(Component inOwner,
  		CUserStud.CUserStudSaver inStudSaver,
		CUser inCurrentUser, CMeEjerData inEjerData,
		boolean inAutoOpen, String inAutoPass)
  {
    // DOC.43) DESPUES DE LEER EL DOC, HACER EL SORTEO SI ES NECESARIO
    boolean auxError = CSorteoUtil.doSorteoIfNecesary(inOwner, inStudSaver, inEjerData, inCurrentUser, inAutoOpen, inAutoPass);
    // A failed or cancelled draw stops here, before the history entry, so cancelled opens are
    // never logged.
    if (auxError)   // cancelar la apertura del fichero
      return true;
    
    // DOC.45.2) INFORMAR AL HIST DE LA APERTURA DEL FICHERO
    inEjerData.getHist().addDataOpen(inEjerData.getProf().isUserAutor(), inEjerData.getConfig().isSorteoDone(), inCurrentUser, true);
    
    // The open is logged with author status, whether the draw is done, and the current user.
    return false;
  }

  //--------------------------------------------------------------------------
  // pre para CFileSave
  //--------------------------------------------------------------------------

  // ejecutar las operaciones justo previas al guardado
  // retorna true si se ha de cancelar el fileSave
  public static boolean fileSave_pre(Component inParent, String inFileName,
		  CMeEjerData inEjerData, CVariableList inVarsStud, boolean inIsMultiStep, int inNumSteps, boolean inShowWarnings)
  {
    // Nothing to check or save without exercise data.
    if (inEjerData == null)
      return true;

    // comprobar los errores y, si hay que avisar, preguntar al usuario si quiere guardar igualmente
    String auxError = inEjerData.getErrors(inIsMultiStep, inNumSteps, inVarsStud);
    // An empty error text means no errors. With inShowWarnings false the save goes on even when
    // errors are found.
    if (inShowWarnings && !auxError.equals(""))
    {
      // construye el mensaje
      String auxPre = (inEjerData.getProf().isUserAutor())?CEvalLang.docSaveExerInfo:CEvalLang.docSaveExerNotAnswered;
      // Message shape: author or not-answered heading, then the error list, then the save question
      // with the file name.
      auxError = auxPre + "\n" + auxError + "\n" + CLang.getXY(CLang.butSaveAskXXX, inFileName, true);

      int auxRes = COptionPane.showConfirm(inParent, auxError, 0);
      // Any answer but the first option cancels the save.
      if (auxRes != 0)// cancelar y salir
        return true;
    }
    
    // registrar el guardado en el historial
    inEjerData.getHist().setDataSave();
    
    return false;
  }
}
