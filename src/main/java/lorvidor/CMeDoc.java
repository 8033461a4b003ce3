/*
 * Wraps one CMeData as a saveable document and defines the binary frame it is stored in.
 * streamWrite chooses the layout from the output stream's version. streamRead clears the document
 * first, reads a leading int that must be the magic number, checks the name tag, records the
 * writer's version string, loads the data, and reads a trailing int. Both ints then go to
 * checkVersion. The nested interface is how the document manager asks the application manager to
 * hand over, install or retitle the current document.
 */
package lorvidor;

import java.io.IOException;

import callato.model.CMeData;

import tgui.lang.CLang;
import tgui.lang.CLangVersion;
import tgui.stream.CObjectOutputStream;
import tgui.stream.CObjectStreamException;

import ralvofen.file.CDoc;
import ralvofen.file.CFileObjectInputStream;

public class CMeDoc extends CDoc
{
  public interface CMeDocInterface
  {
    /**
     * In the shown implementation, inUpdate true first copies the panel's current edits into the
     * doc before returning it.
     */
    public CMeDoc getDataDoc(boolean inUpdate);
    /**
     * Returns true when the new doc is refused, for example when a shown config dialog is
     * cancelled; false means it was installed.
     */
    public boolean assignDataDoc(CMeDoc inDataDoc, boolean inShowConfig);
    public void doUpdateWinTitle();
  }

  @Override
  public int getDocType() { return 2; };
  @Override
  public String getDocTypeName() { return "MultiEval"; };
  
  //--------------------------------------------------------------------------
  
  private CMeData dataMeData = new CMeData();

  //--------------------------------------------------------------------------
  
  public CMeDoc()
  {
    init();
  }
  @Override
  public void init()
  {
    super.init();
    dataMeData.init();
  }
  public void copiar(CMeDoc inDoc)
  {
    // Copying a doc onto itself returns at once without touching the data.
    if (inDoc == this)
      return;
    super.copiar0(inDoc);
    dataMeData.copiar(inDoc.dataMeData);
  }

  //--------------------------------------------------------------------------

  public boolean isEmpty()
  {
    return dataMeData.isEmpty();
  }

  //--------------------------------------------------------------------------
  
  public void assignDataMultiEval(CMeData inDataMe){
    // Stores the given reference, so later changes to inDataMe are seen through this doc.
    dataMeData = inDataMe;
  }
  public CMeData getDataMe(){
    return dataMeData;
  }

  //--------------------------------------------------------------------------

  public static final int VERSION_MULTIEVAL_1 = 101;
  public static final int VERSION_MULTIEVAL_2 = 102;
  public static final int VERSION_MULTIEVAL_3 = 103;
  public static final int VERSION_MULTIEVAL_4 = 104;
  public static final int VERSION_MULTIEVAL_5 = 105;

  public static final int MAGIC_NUMBER_MULTIEVAL = 7300;
  
  //--------------------------------------------------------------------------

  @Override
  protected void streamWrite(CObjectOutputStream outStream) throws Exception
  {
    // Versions 102 to 105 write the same frame: magic 7300, the "MULTIEVAL" tag, the MultiEval
    // version string, the data and magic 7300 again. Any other version throws IOException.
    switch (outStream.getVersion())
    {
      case VERSION_MULTIEVAL_1:     // 101
        break;
      case VERSION_MULTIEVAL_2:    // 102
      case VERSION_MULTIEVAL_3:    // 103
      case VERSION_MULTIEVAL_4:    // 104
        outStream.writeInt(MAGIC_NUMBER_MULTIEVAL);
        outStream.writeUTF("MULTIEVAL");
        outStream.writeUTF("MultiEval " + CLangVersion.getVersionMultiEval());
        dataMeData.streamWrite(outStream);
        outStream.writeInt(MAGIC_NUMBER_MULTIEVAL);
        break;
      case VERSION_MULTIEVAL_5:
        outStream.writeInt(MAGIC_NUMBER_MULTIEVAL);
        outStream.writeUTF("MULTIEVAL");
        outStream.writeUTF("MultiEval " + CLangVersion.getVersionMultiEval());
        dataMeData.streamWrite(outStream);
        outStream.writeInt(MAGIC_NUMBER_MULTIEVAL);
        break;
      default:
        throw new IOException(CLang.version + CLang.getPar(this.getClass().getName(), false));
    }
  }

  
  @Override
  public void streamRead(CFileObjectInputStream inStream) throws Exception
  {
    int auxVersion = inStream.readInt();
    int auxVersion2 = -1;

    // Resetting before reading means fields the stream never reaches keep their defaults, not
    // values from an earlier load.
    init();
      
    switch (auxVersion)
    {
    case MAGIC_NUMBER_MULTIEVAL:           // 7300
      inStream.doCheckNameDoc("MULTIEVAL", true);
      inStream.setVersionDoc(inStream.readUTF());
      dataMeData.streamRead(inStream);
      // The closing int goes to checkVersion together with the opening one.
      auxVersion2 = inStream.readInt();
      break;
      
    default:
      // An unknown leading int still consumes the tag and version string before the stream
      // exception is raised.
      inStream.doCheckNameDoc("MULTIEVAL", true);
      inStream.setVersionDoc(inStream.readUTF());      
      CObjectStreamException.throwException(3, inStream, null);
      break;
    }
    // On the default path auxVersion2 is still -1 here.
    inStream.checkVersion(this, auxVersion, auxVersion2, MAGIC_NUMBER_MULTIEVAL);
  }
 }
