/*
 * Holds one student's work on an exercise: a CUserStud record, an ordered list of answer strings
 * and a free comment. It supports copying, emptiness and fill checks, and building a message about
 * missing or forbidden answers. It reads and writes a versioned stream: marker 5200 for stream
 * version 101 and 5201 for versions 102 to 105, each written again at the end for checkVersion.
 */
package callato.model;

import java.io.IOException;
import java.util.ArrayList;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.user.CUserStud;

public class CEjerStudData
  {
  private CUserStud dataStud;
  private ArrayList<String> dataAnswers;
  private String dataComment;
  
  public CEjerStudData()
    {
    dataStud= new CUserStud();
    dataAnswers= new ArrayList<String>();
    dataComment= "";
    }

  public void init()
    {
    dataStud.init();
    dataAnswers.clear();
    dataComment= "";
    }

  public void copiar(CEjerStudData inData)
    {
    // Self-copy must return early, because clearing dataAnswers would otherwise empty the source
    // list before it is read.
    if(inData==this)
      return;
    dataStud.copiar(inData.dataStud);

    dataAnswers.clear();
    dataAnswers.ensureCapacity(inData.dataAnswers.size());
    for(int i=0; i<inData.dataAnswers.size(); ++i)
      dataAnswers.add(inData.dataAnswers.get(i));

    dataComment= inData.dataComment;
    }


  /**
   * Only answers and comment count here; the student record is not examined.
   */
  public boolean isEmpty()
    {
    if(dataAnswers.size()>0)
      return false;
    if(dataComment.length()>0)
      return false;
    return true;
    }

  /**
   * Counts entries that are neither null nor "", so a list of three with one "" gives 2.
   */
  public int getNumAnswersFilled()
    {
    int auxNumFilled= 0;
    for(int i=dataAnswers.size()-1; i>=0; --i)
      {
      String auxAnswer= dataAnswers.get(i);
      if(auxAnswer!=null && "".equals(auxAnswer)==false)
        ++auxNumFilled;
      }
    return auxNumFilled;
    }

  /** construye una pequeña descripcion de errores a mostrar al alumno. Si se puede comprobar completamente y no hay errores, devuelve un string vacio. */
  public String getErrorAnswersComment(boolean inIsAutor)
    {
    // With inIsAutor, any filled answer and any non-empty comment each add one line. Otherwise a
    // single line is added if any answer is empty.
    String auxError= "";

    if(inIsAutor)
      {
      for(int i=0; i<dataAnswers.size(); ++i)
        {
        String auxAnswer= dataAnswers.get(i);
        if(auxAnswer!=null && "".equals(auxAnswer)==false)
          {
          auxError+= " - "+CEvalLang.respNotVoid+"\n";
          // The break keeps the message to one line however many answers match.
          break;
          }
        }

      String auxComment= getComment();
      if(auxComment!=null && "".equals(auxComment)==false)
        auxError+= " - "+CEvalLang.respCommentNotVoid+"\n";
      } // end if autor
    else
      {
      // An empty answer list adds nothing here, so a student with no answers gets "".
      for(int i=0; i<dataAnswers.size(); ++i)
        {
        String auxAnswer= dataAnswers.get(i);
        if(auxAnswer==null || "".equals(auxAnswer))
          {
          auxError+= " - "+CEvalLang.respNotFilled+"\n";
          break;
          }
        }
      } // end else no autor

    if(auxError.length()==0)
      return auxError;
    // The trailing newline is cut off. For example, " - A\n - B\n" becomes the header, then ":\n -
    // A\n - B".
    return CEvalLang.getXY(CEvalLang.windowXXX, CEvalLang.respuestas, true)+
      ":\n"+auxError.substring(0, auxError.length()-1);
    }

  public CUserStud getStud()  {return dataStud;}
  public String getComment()  {return dataComment;}
  public void setComment(String inComment)  {dataComment= inComment;}

  private final ArrayList<String> getAnswers()  {return dataAnswers;}
  
  public String getAnswerAt(int inIndex)
    {
    // An index past the end reads as "", and null entries also read as "".
    if(inIndex>=dataAnswers.size())
      return "";
    String auxStr= dataAnswers.get(inIndex);
    return auxStr==null ? "" : auxStr;
    }

  public void setAnswers(ArrayList<String> inAnswers)
    {
    dataAnswers.clear();
    int auxSize= inAnswers.size();
    for(int i=0; i<auxSize; ++i)
      {
      String auxStr= inAnswers.get(i);
      // Null entries are stored as "" so later reads and writes never see null.
      dataAnswers.add(auxStr==null ? "" : auxStr);
      }
    }

  /** asigna vacio a todas las respuestas */
  public void setAnswers_vacio()
    {
    for(int i=dataAnswers.size()-1; i>=0; --i)
      dataAnswers.set(i, "");
    }

  public void setAnswer(int inIndex, String inAnswer)
    {
    // Pads with "" until the index exists. Size 2 with index 4 adds three entries, giving size 5,
    // then sets slot 4.
    for(int i=dataAnswers.size(); i<=inIndex; ++i) // aseguramos que llegaremos al indice
      dataAnswers.add("");
    dataAnswers.set(inIndex, inAnswer==null ? "" : inAnswer);
    }

  /** si se quito la ultima respuesta tb se quita del ejer de alumno */
  public void old_ensureLastAnswer_Abr06(int inSizeAnswers)
    {
    // Drops the last answer only when the list holds exactly one more than inSizeAnswers. For
    // example, size 4 with 3 removes index 3.
    if((dataAnswers.size()-1)==inSizeAnswers) // se quito la ultima respuesta ?
      dataAnswers.remove(dataAnswers.size()-1);
    }


  public void streamRead(CFileObjectInputStream inStream) throws Exception
    {
    int auxVersion= inStream.readInt();
    this.streamRead(auxVersion, inStream);
    }
  private void streamRead(int inVersion, CFileObjectInputStream inStream) throws Exception
    {
    int auxVersion2= -1;
    
    // Resetting first clears fields the old format lacks. It also lets the 5201 branch append to
    // an empty list.
    init(); // !!!!!!!

    switch(inVersion)
      {
      case 5200: // version 101
        int auxNumAnswers= inStream.readInt();
        ArrayList<String> auxAnswers= new ArrayList<String>(auxNumAnswers);
        for(int i=0; i<auxNumAnswers; ++i)
          auxAnswers.add(inStream.readUTF());
        setAnswers(auxAnswers); // no puede ser nula
        // The 5200 layout stores the ID, first name and mail as separate strings rather than a
        // full CUserStud block.
        dataStud.setID( inStream.readUTF(), null );
        dataStud.setNameFirst( inStream.readUTF() );
        
        dataStud.setMail( inStream.readUTF() );
        
        setComment( inStream.readUTF() );
        auxVersion2= inStream.readInt();
        break;

      case 5201: // version 102 y posteriores
        dataStud.streamRead(inStream);
        int aux= inStream.readInt();
        for(int i=0; i<aux; ++i)
          dataAnswers.add(inStream.readUTF());
        setComment( inStream.readUTF() );
        // The value is read and discarded, which keeps the stream aligned with the false that
        // streamWrite writes.
        inStream.readBoolean(); // deshabilitado
        auxVersion2= inStream.readInt();
        break;
      } // end switch version1
    // For an unknown marker auxVersion2 stays -1 and nothing past the marker is read.
    inStream.checkVersion( this, inVersion, auxVersion2, 5201 );
    }

  public void streamWrite(CObjectOutputStream outStream) throws IOException
    {
    switch(outStream.getVersion())
      {
      case 101:
        outStream.writeInt(5200);
        outStream.writeInt(dataAnswers.size());
        for(int i=0; i<dataAnswers.size(); ++i)
          outStream.writeUTF( getAnswerAt(i) );
        outStream.writeUTF( dataStud.getID() );
        // The name is written with getName(2), and the 5200 reader stores it through setNameFirst.
        outStream.writeUTF( dataStud.getName(2) );
        
        outStream.writeUTF( dataStud.getMail() );

        outStream.writeUTF(dataComment);
        outStream.writeInt(5200);
        break;

      case 102: case 103: case 104:
      case 105:
        outStream.writeInt(5201);
        dataStud.streamWrite(outStream);
        outStream.writeInt(dataAnswers.size());
        for(int i=0; i<dataAnswers.size(); ++i)
          outStream.writeUTF( getAnswerAt(i) );
        outStream.writeUTF(dataComment);
        // A fixed false fills the slot that streamRead skips.
        outStream.writeBoolean(false); // deshabilitado
        outStream.writeInt(5201);
        break;

      default:
        throw new IOException(CLang.version+CLang.getPar(this.getClass().getName(), false));
      }
    }
  }
