/*
 * Holds the settings of one X axis and three Y axes (name, logarithmic flag, minimum, maximum)
 * plus the index of the selected Y axis, and reads and writes them as a version-tagged block.
 * Every per-axis accessor uses one index convention: a negative index means the X axis and 0 to 2
 * mean the Y axes. streamRead resets to defaults before reading, and streamWrite emits the same
 * field order that streamRead expects.
 */
package fensavio.termtable;

import java.io.IOException;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;

class CTermGrafData
{
  /**
   * Number of Y axes; all Y arrays are sized by it, so indices 0 to 2 are valid.
   */
  private final int NUM_EJES = 3;
  
  private int numEjeYselected;
  
  private String nameX, nameY[];
  private boolean logX, logY[];
  private double minX, minY[], maxX, maxY[];
  
  public CTermGrafData()
  {
    // -1 stands for "no Y axis selected"; CTermGrafFrame uses the same value and only reselects a
    // radio button when the stored index is 0 or more.
    numEjeYselected = -1;
    nameY = new String[NUM_EJES];
    logY = new boolean[NUM_EJES];
    minY = new double[NUM_EJES];
    maxY = new double[NUM_EJES];
    init();
  }

  public void init()
  {
    nameX = "";
    logX = false;
    minX = 0.1;
    maxX = 1;
    for (int i=0; i<NUM_EJES; i++)
    {
      nameY[i] = "";
      logY[i] = false;
      minY[i] = 0.1;
      maxY[i] = 1;
    } //-- for (int i...
  }

  public void copiar( CTermGrafData inData )
  {
    // Returns early when asked to copy an instance onto itself.
    if (inData==this) return;
    nameX = inData.nameX;
    logX = inData.logX;
    minX = inData.minX;
    maxX = inData.maxX;
    for (int i=0; i<NUM_EJES; i++)
    {
      nameY[i] = inData.nameY[i];
      logY[i] = inData.logY[i];
      minY[i] = inData.minY[i];
      maxY[i] = inData.maxY[i];
    }
  }
  
  static final int VERSION1 = 6400;
  
  public void streamRead( CFileObjectInputStream in ) throws Exception
  {
    // The leading tag chooses the layout; auxVersion2 holds the trailing tag and stays -1 for an
    // unknown leading tag, and both are handed to checkVersion.
    int auxVersion = in.readInt(), auxVersion2 = -1;
    // Resets defaults first so an unknown version leaves default axes rather than stale ones;
    // numEjeYselected is not touched by init and keeps its previous value in that case.
    init();
    switch( auxVersion )
    {
      case VERSION1:
        numEjeYselected = in.readInt();
        nameX = in.readUTF();
        logX = in.readBoolean();
        minX = in.readDouble();
        maxX = in.readDouble();
        for (int i=0; i<NUM_EJES; i++)
        {
          nameY[i] = in.readUTF();
          logY[i] = in.readBoolean();
          minY[i] = in.readDouble();
          maxY[i] = in.readDouble();
        }
        // A well-formed block both starts and ends with 6400, the value streamWrite puts at each
        // end.
        auxVersion2 = in.readInt();
        break;
      default:
        auxVersion2 = -1;
        break;
    }
    in.checkVersion( this, auxVersion, auxVersion2, VERSION1 );
  }

  public void streamWrite( CObjectOutputStream out ) throws Exception
  {
    // Version 101 writes nothing, 102 to 105 write the same layout, and any other version throws.
    switch( out.getVersion() )
    {
      case 101:
        break;
      case 102:
      case 103:
      case 104:
        out.writeInt( VERSION1 );
        out.writeInt( numEjeYselected );
        out.writeUTF( nameX );
        out.writeBoolean( logX );
        out.writeDouble( minX );
        out.writeDouble( maxX );
        for (int i=0; i<NUM_EJES; i++)
        {
          out.writeUTF( nameY[i] );
          out.writeBoolean( logY[i] );
          out.writeDouble( minY[i] );
          out.writeDouble( maxY[i] );
        }
        out.writeInt( VERSION1 );
        break;
      case 105:
        out.writeInt( VERSION1 );
        out.writeInt( numEjeYselected );
        out.writeUTF( nameX );
        out.writeBoolean( logX );
        out.writeDouble( minX );
        out.writeDouble( maxX );
        for (int i=0; i<NUM_EJES; i++)
        {
          out.writeUTF( nameY[i] );
          out.writeBoolean( logY[i] );
          out.writeDouble( minY[i] );
          out.writeDouble( maxY[i] );
        }
        out.writeInt( VERSION1 );
        break;
      default:
        throw new IOException(CLang.version+CLang.getPar(this.getClass().getName(), false ) );
    }
  }

  /**
   * A negative inNum sets the X axis, 0 to 2 set a Y axis, and a larger index throws
   * ArrayIndexOutOfBoundsException; a null name is stored as "".
   */
  public void setEje( int inNum, String inName, boolean inLog, double inMin, double inMax )
  {
    if (inNum<0)
    {
      nameX = inName==null? "" : inName;
      logX = inLog;
      minX = inMin;
      maxX = inMax;
    }
    else
    {
      nameY[inNum] = inName==null? "" : inName;
      logY[inNum] = inLog;
      minY[inNum] = inMin;
      maxY[inNum] = inMax;
    } //-- if (inNum<0) .. else ..
  }

  public void setEjeYSelected( int inNumSelected )
  {
    numEjeYselected = inNumSelected;
  }

  public int getEjeYSelected()
  {
    return numEjeYselected;
  }

  public String getEjeName( int inNum )
  {
    return inNum<0? nameX:nameY[inNum];
  }

  public boolean getEjeLog( int inNum )
  {
    return inNum<0? logX:logY[inNum];
  }

  /**
   * inIsMin picks the minimum (true) or the maximum (false) of the axis chosen by inNum.
   */
  public double getEjeMinMax( int inNum, boolean inIsMin )
  {
    if (inIsMin)
    {
      return inNum<0? minX:minY[inNum];
    }
    return inNum<0? maxX:maxY[inNum];
  }

  /**
   * Lets a component fill the given instance with its current axis state and return it.
   */
  static interface CTermGrafDataGetter
  {
    CTermGrafData getCTermGraphData( CTermGrafData inData );
  }

}
