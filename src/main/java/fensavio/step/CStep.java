/*
 * Holds one step: a title, its own preference set and its graph data. streamWrite picks a layout
 * from the output stream's version, and the stream constructor reads whichever layout its leading
 * marker names. Most layouts frame their data with the same int before and after it. The oldest
 * layout nests a whole inner stream as a byte block, built by old_getStepBytes and parsed by
 * old_setBytes. old_Table and old_Enunc are filled only when older layouts are read, and
 * streamWrite never writes them back.
 */
package fensavio.step;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import callato.util.CEnunUtil;

import dalralia.CEst;
import dalralia.CSust;
import dalralia.uds.CUds;

import fensavio.graf.CGrafData;
import fensavio.mainwin.CPropsPane;
import fensavio.prefs.CPrefs;
import fensavio.termtable.CTermTableData;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;
import tgui.util.CVersion;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.util.CEvents;

@SuppressWarnings("deprecation")
public class CStep {


  /**
   * Adds replacing and fetching the whole step list to the step-manager contract; CStepsPane
   * implements it.
   */
  public interface CStepManagerPlus extends CEvents.CStepManager {
    public void setDataSteps(ArrayList<CStep> inDataSteps, int inShowStep);
    public ArrayList<CStep> getSteps();
  }


  private String title ;
  /**
   * Per-step preferences, created with the same flags that init passes to dataPrefs.init. Every
   * load or copy calls setPrefsApp(false) on them.
   */
  private CPrefs   dataPrefs = new CPrefs(true, false);
  /**
   * Starts with a fresh CUds; init later re-initialises it with the units of dataPrefs.
   */
  private CGrafData dataGraf = new CGrafData( new CUds() );

  /**
   * Set only by the 4501 layout or the nested 3600 block. copiar shares these by reference.
   */
  private CTermTableData old_Table = null;
  private String old_Enunc = null;


  
  /**
   * Version 101 writes a nested block framed by 4500. Versions 102 to 105 write prefs and graph
   * inline, framed by 4502. Any other version throws IOException, so callers must handle it.
   */
  public void streamWrite(CObjectOutputStream outStream) throws Exception {
    switch( outStream.getVersion() ) {
      case 101: {
        outStream.writeInt(4500);
        outStream.writeUTF(title);
        // The block holds prefs, graph, props-pane data, statement data and an empty table, in the
        // order old_setBytes reads them back.
        byte[] auxBytes = old_getStepBytes(dataPrefs, dataGraf);
        outStream.writeBytes(auxBytes);
        outStream.writeInt(4500);
      } break;
      case 105: {
        outStream.writeInt(4502);
        outStream.writeUTF(title);
        dataPrefs.streamWrite(outStream);
        dataGraf.streamWrite(outStream);
        outStream.writeInt(4502);
      } break;
      case 102: case 103: case 104: {
        outStream.writeInt(4502);
        outStream.writeUTF(title);
        dataPrefs.streamWrite(outStream);
        dataGraf.streamWrite(outStream);
        outStream.writeInt(4502);
      } break;
      default:
        throw new IOException( CLang.version + CLang.getPar( this.getClass().getName(), false ) );
    }
  }


  /**
   * Reads the leading marker and picks a layout. The trailing int goes into auxVersion2 and is
   * passed with the leading one to checkVersion, with 4502 as the current marker. An unknown
   * marker reads nothing further, so auxVersion2 stays -1.
   */
  public CStep(CFileObjectInputStream inStream) throws Exception {
    int auxVersion = inStream.readInt();
    int auxVersion2 = -1;
    switch( auxVersion ) {
      case 4500: {
        String auxTitle = inStream.readUTF();
        byte[] auxByte = inStream.readBytes();
        // old_setBytes catches its own exceptions, so a damaged inner block does not stop the
        // outer read.
        old_setBytes(auxTitle, auxByte);
        auxVersion2 = inStream.readInt();
      } break;
      case 4501: {
        setTitle( inStream.readUTF() );
        dataPrefs.streamRead(inStream);
        dataPrefs.setPrefsApp(false);
        // The graph is read with the units and substance of the prefs just loaded, so prefs must
        // come first.
        dataGraf.streamRead( inStream, dataPrefs.getUds(), dataPrefs.getPrefSustGraf().getSust() );
        // Only the 4501 layout has a table section after the graph; it is kept in old_Table.
        old_Table = new CTermTableData();
        old_Table.streamRead(inStream);
        auxVersion2 = inStream.readInt();
      } break;
      case 4502: {
        setTitle( inStream.readUTF() );
        dataPrefs.streamRead(inStream);
        dataPrefs.setPrefsApp(false);
        dataGraf.streamRead( inStream, dataPrefs.getUds(), dataPrefs.getPrefSustGraf().getSust() );
        auxVersion2 = inStream.readInt();
      } break;
    }
    inStream.checkVersion(this, auxVersion, auxVersion2, 4502);
  }

  
  public CStep() {
    init();
  }


  /**
   * The copy duplicates graph objects, and copiar sets every field, so init is not needed here.
   */
  public CStep(CStep inStep) {
    copiar(inStep, true);
  }


  public void init() {
    setTitle( null );
    dataPrefs.init(true, false);
    dataGraf.init( dataPrefs.getUds() );
  }


  /**
   * Copying a step onto itself is a no-op. Title and legacy fields are shared; prefs are copied
   * through setData, and graph objects are duplicated only when inDuplicarData is true.
   */
  public void copiar(CStep inStep, boolean inDuplicarData) {
    if( inStep == this ) return;

    title = inStep.title;
    setData( inStep.dataPrefs, inStep.dataGraf, inDuplicarData );

    old_Table = inStep.old_Table;
    old_Enunc = inStep.old_Enunc;
  }


  /**
   * Emptiness depends only on the graph data; title and prefs are ignored.
   */
  public boolean isEmpty() {
    if( dataGraf.isEmpty() == false ) return false;
    return true;
  }


  public void setData(CPrefs inDataPrefs, CGrafData inDataGraf, boolean inDuplicateGrafObjects) {
    dataPrefs.copiar(inDataPrefs);
    dataPrefs.setPrefsApp(false);
    dataGraf.copiar(inDataGraf, inDuplicateGrafObjects);
  }


  public String toString() { return title; }

  public String getTitle() { return title; }
  public void setTitle(String inTitle) {
    // A null title becomes the localized untitled text, so toString, which the step combo uses as
    // a label, returns it instead of null.
    title = (inTitle == null) ? CEvalLang.docUntitled : inTitle;
  }

  public CPrefs    getDataPrefs()  { return dataPrefs; }
  public CGrafData getDataGraf() { return dataGraf; }
  public CUds getUds() { return dataPrefs.getPrefGen().getUds(); }
  public void setUnidades(CUds inUds) {
    dataPrefs.setUnidades(inUds);
    // Graph conversion also needs the mass of the selected graph substance, looked up by its ID.
    dataGraf.setUnidades( inUds, CSust.getMasa( dataPrefs.getPrefSustGraf().getSustID() ) );
  }

  public void setEstAmb(CEst inEstAmb, CUds inUds) {
    dataPrefs.setEstAmb(inEstAmb, inUds);
    dataGraf.setEstAmb(inEstAmb, inUds);
  }



  public String old_getEnunciado() { return old_Enunc; }

  public CTermTableData old_getTermTableData() { return old_Table; }



  /**
   * Null bytes leave the step untouched, title included. Any exception is caught: the stream's
   * error text and the stack trace are printed, and fields already read stay set.
   */
  public void old_setBytes(String inTitle, byte[] inBytes) {
    if( inBytes == null ) return;
    setTitle( inTitle );

    CFileObjectInputStream auxInStream = null;
    try{
      ByteArrayInputStream auxByteStream = new ByteArrayInputStream(inBytes);
      auxInStream = CFileObjectInputStream.createInputStream(auxByteStream);
      int auxVersion = auxInStream.readInt();
      int auxVersion2;
      switch( auxVersion ) {
        case 3600: {
          dataPrefs.streamRead(auxInStream);
          dataPrefs.setPrefsApp(false);
          dataGraf.streamRead( auxInStream, dataPrefs.getUds(), dataPrefs.getPrefSustGraf().getSust() );
          // Props-pane data is consumed in order to reach the statement section; its result is not
          // stored here.
          CPropsPane.old_streamRead( auxInStream );
          old_Enunc = CEnunUtil.old_streamRead( auxInStream );
          old_Table = new CTermTableData();
          old_Table.streamRead(auxInStream);
          auxVersion2 = auxInStream.readInt();
        } break;
        default: auxVersion2 = -1;
      }
      // 3600 is the marker this block is checked against.
      auxInStream.checkVersion(CStep.class, auxVersion, auxVersion2, 3600);
      auxInStream.close();
    }catch(Exception inExcp) {
      if( auxInStream != null ) {
        String auxStr = auxInStream.getErrors();
        if( auxStr != null ) { System.out.println(auxStr); }
      }
      inExcp.printStackTrace();
    }
  }


  /**
   * The inner stream always uses VERSION_05MAR, whatever the outer version is. Its write order
   * must match the 3600 branch of old_setBytes.
   */
  private static byte[] old_getStepBytes(CPrefs inPrefs, CGrafData inGrafData) throws Exception {
    ByteArrayOutputStream auxByteStream = new ByteArrayOutputStream();
    CObjectOutputStream   auxOutStream  = new CObjectOutputStream(auxByteStream,CVersion.VERSION_05MAR);

    auxOutStream.writeInt(3600);

    inPrefs.streamWrite(auxOutStream);
    inGrafData.streamWrite(auxOutStream);
    CPropsPane.old_fileWrite(auxOutStream);
    CEnunUtil.old_streamWrite( auxOutStream );

    // A new empty table is written, not old_Table, so the block always has a table section.
    CTermTableData auxTable = new CTermTableData();
    auxTable.streamWrite(auxOutStream);

    auxOutStream.writeInt(3600);
    auxOutStream.flush();
    auxOutStream.close();
    return auxByteStream.toByteArray();
  }


}
