/*
 * Pairs exercise data (CMeEjerData) with a list of student variables and serializes them under
 * markers 7900 to 7903. Reading older markers runs the old_update routines, which rewrite the
 * teacher lists, the student list and the enunciado into the newer form. Marker 7903 also stores
 * the process-wide CDouble exponential-format flag, and reading any version sets that flag again.
 */
package callato.model;

import java.io.IOException;

import callato.util.CEnunUtil;

import obrovik.CVariable;
import obrovik.CVariableList;
import obrovik.CVariableUtil;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDouble;

import ralvofen.file.CFileObjectInputStream;

public class CMeData
  {
  private CMeEjerData dataEjer;
  private CVariableList dataVarsStud;


  public CMeData()
    {
    dataEjer= new CMeEjerData();
    dataVarsStud= new CVariableList(1, null);
    }

  public CMeData(CFileObjectInputStream inStream) throws Exception
    {
    this();
    this.streamRead(inStream);
    }

  public void init()
    {
    dataEjer.init();

    dataVarsStud.init();
    }

  /**
   * Empty only when both the exercise data and the student variable list are empty.
   */
  public boolean isEmpty()
    {
    if(!dataEjer.isEmpty())
      return false;
    if(dataVarsStud.getNumVars()>0)
      return false;
    return true;
    }
  
  public void copiar(CMeData inMeData)
    {
    if(inMeData==this)
      return;

    dataEjer.copiar( inMeData.dataEjer );
    dataVarsStud.copiar(inMeData.dataVarsStud, true);
    }

  public CMeEjerData getDataEjer() {return dataEjer;}
  public CVariableList getDataVarsStud() {return dataVarsStud;}


  public void streamWrite(CObjectOutputStream outStream) throws Exception
    {
    switch(outStream.getVersion())
      {
      // Version 101 writes nothing for this object.
      case 101: break;

      case 102: case 103: case 104:
        outStream.writeInt(7902);
        dataEjer.streamWrite(outStream);
        dataVarsStud.streamWrite(outStream);
        outStream.writeInt(7902);
        break;

      case 105:
        outStream.writeInt(7903);
        // Writes the current global CDouble setting, not a field of this object.
        outStream.writeBoolean( CDouble.getEnableExponentialFormat() );
        dataEjer.streamWrite(outStream);
        dataVarsStud.streamWrite( outStream );
        outStream.writeInt(7903);
        break;
      default:
        throw new IOException(CLang.version+CLang.getPar(this.getClass().getName(), false));
      }
    }


  public void streamRead(CFileObjectInputStream inStream) throws Exception
    {
    int auxVersion= inStream.readInt();
    int auxVersion2= -1;
    boolean auxDoubleFormatExponential= false;
    // init runs before the switch so an unknown marker leaves a reset object.
    this.init(); // !!!!!!!!
    
    switch(auxVersion)
      {
      case 7900:
        dataEjer.streamRead(inStream);
        dataVarsStud.streamRead(inStream);
        // The oldest layout first runs the quote and name update without moving hidden student
        // variables, then the 07sep update.
        old_updateVars_06jun(false);
        old_updateVars_07sep();
        auxVersion2= inStream.readInt();
        break;

      case 7901:
        dataEjer.streamRead(inStream);
        dataVarsStud.streamRead(inStream);
        old_updateVars_07sep();
        auxVersion2= inStream.readInt();
        break;

      case 7902:
        dataEjer.streamRead(inStream);
        dataVarsStud.streamRead(inStream);
        auxVersion2= inStream.readInt();
        break;

      case 7903: // con formato exponencial
        auxDoubleFormatExponential= inStream.readBoolean();
        dataEjer.streamRead(inStream);
        dataVarsStud.streamRead(inStream);
        auxVersion2= inStream.readInt();
        break;

      // Nothing beyond the marker is read, and -1 goes to checkVersion.
      default: // version desconocida
        auxVersion2= -1;
        break;
      }

    // Every format but 7903 leaves the flag false, so loading one turns exponential formatting off
    // globally.
    CDouble.setEnableExponentialFormat( auxDoubleFormatExponential );
    inStream.checkVersion( this, auxVersion, auxVersion2, 7903 );
    }
  
  
  public void old_updateVars_07sep()
    {
    // Applies the 07sep update to the student list, the three teacher lists and the teacher's
    // enunciado.
    CEjerProfData auxProf= dataEjer.getProf();
    CVariableList[] auxListsMejer= new CVariableList[]{auxProf.getVarsProf(), auxProf.getVarsEnun(), auxProf.getVarsPreg()};

    CVariableUtil.old_updateVars_07sep( new CVariableList[]{dataVarsStud} );
    
    CVariableUtil.old_updateVars_07sep(auxListsMejer);

    CEnunUtil.old_updateEnun_07sep(auxProf.getEnunciado());
    }


  /** actualiza a la nueva version en que se quitaron las comillas dobles de los valores.
  Nota: si auxVar.old_isVisibleAlumno!=null se realiza en old_sinchroVarsStud() */
  public void old_updateVars_06jun(boolean inSynchroVarsStud)
    {
    // Moving hidden student variables first places them in the teacher list, so the loop below
    // also normalises them.
    if(inSynchroVarsStud)
      old_sinchroVarsStud(); 

    CEjerProfData auxProf= dataEjer.getProf();
    CVariableList[] auxListsMejer= new CVariableList[]{auxProf.getVarsProf(), auxProf.getVarsEnun(), auxProf.getVarsPreg()};
    for(int auxIndexList=auxListsMejer.length-1; auxIndexList>=0; --auxIndexList)
      {
      CVariableList auxList= auxListsMejer[auxIndexList];
      for(int auxIndexVar=auxList.getNumVars()-1; auxIndexVar>=0; --auxIndexVar)
        {
        CVariable auxVar= auxList.getVariable(auxIndexVar);
        // A pantalla below 1 is raised to 1.
        if(auxVar.getPantalla()<1)
          auxVar.setPantalla(1, false);

        String[] auxValues= auxVar.getDataValores();
        for(int auxIndexValues= auxValues.length-1; auxIndexValues>=0; --auxIndexValues)
          {
          // A value fully wrapped in double quotes loses them, so "\"abc\"" becomes abc. A lone
          // quote fails the length check of at least 2.
          if(auxValues[auxIndexValues].length()>=2 && auxValues[auxIndexValues].startsWith("\"") && auxValues[auxIndexValues].endsWith("\""))
            auxVar.setValor(auxIndexValues, auxValues[auxIndexValues].substring(1, auxValues[auxIndexValues].length()-1), true, false);
          }
        } // end for(int auxIndexVar=auxList.getNumVars()-1; auxIndexVar>=0; --auxIndexVar)
      } // end for(int auxIndexList=auxListsMejer.length-1; auxIndexList>=0; --auxIndexList)

    CVariableUtil.old_updateNames_06jun(new CVariableList[]{dataVarsStud});
    CVariableUtil.old_updateNames_06jun(auxListsMejer);
    CEnunUtil.old_updateEnun_06jun( auxProf.getEnunciado(), null );
    }

  /** mueve a las variables del profesor las variables de alumno marcadas como no visibles para el alumno */
  private void old_sinchroVarsStud()
    {
    // The loop runs backwards because entries are removed by index, and going forwards would skip
    // the entry after each removal.
    for(int i=dataVarsStud.getNumVars()-1; i>=0; --i)
      {
      CVariable auxVar= dataVarsStud.getVariable(i);
      // Only variables explicitly marked not visible (old_isVisibleAlumno false) are moved; null
      // or true stays.
      if( auxVar.old_isVisibleAlumno==null || auxVar.old_isVisibleAlumno)
        continue;
      if(auxVar.getPantalla()<=0)
        auxVar.setPantalla(1, false);

      // The variable is added to the teacher list before it is removed here.
      dataEjer.getProf().getVarsProf().addVariable(-1, auxVar, false);
      dataVarsStud.removeVariable(i, false);
      } // end for i
    }
  }
