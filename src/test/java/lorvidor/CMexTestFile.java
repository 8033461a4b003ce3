package lorvidor;

import java.io.File;

import callato.model.CEjerProfData;
import callato.model.CMeEjerData;

import obrovik.CVariable;

import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFile;
import ralvofen.file.CFileObjectStreamUtil;

/**
 * A small exercise as its teacher saves it (there is no exercise editor in this build): ID "EX2",
 * two variants, statement "T = &&{T}&& K" with T 300 or 400, one numeric question (solutions 3.5 or
 * 4.5, shown to students), a teacher's comment, protected by PASS. Written by CMeDoc.streamWrite
 * through CDoc, as CDocManager.doSave writes it, in the current version.
 */
public class CMexTestFile
{
  public static final String PASS = "clave22";
  public static final String COMMENT_PROF = "Solved in class 7";

  public static File write(File inDir, String inName) throws Exception
  {
    CMeDoc auxDoc = new CMeDoc();
    CMeEjerData auxEjer = auxDoc.getDataMe().getDataEjer();
    auxEjer.getConfig().setEjerID("EX2");
    auxEjer.getConfig().setVariantes(2, 1, auxEjer);
    auxEjer.getConfig().getProtect().setPass(PASS);
    auxEjer.getConfig().getProtect().setShowSolutions(true);
    CEjerProfData auxProf = auxEjer.getProf();
    auxProf.getEnunciado().setTextPlain("T = &&{T}&& K");
    CVariable auxVar = auxProf.getVarsEnun().getNewVar(false);
    auxVar.setNombre("T", false);
    auxVar.setValores(new String[] {"300", "400"}, true, false);
    auxProf.getVarsEnun().addVariable(-1, auxVar);
    auxVar = auxProf.getVarsPreg().getNewVar(true);
    auxVar.setValores(new String[] {"3.5", "4.5"}, true, false);
    auxVar.setUnidad("kJ", false);
    auxProf.setCommentProf(COMMENT_PROF);

    CFile auxFile = new CFile(new File(inDir, inName));
    CObjectOutputStream auxOut = CFileObjectStreamUtil.createOutputStream(auxFile, CMeDoc.VERSION_MULTIEVAL_5, null, false);
    auxDoc.streamWrite(auxFile, auxOut);
    auxOut.close();
    return auxFile.getFile();
  }
}
