package tgui.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import tgui.lang.CLang;
import tgui.lang.CLangVersion;

/**
 * <p>Encapsular la entrada de datos de un documento/data binario, con control de 
 * versiones y de cantidad de bytes entrada, con métodos para entradar los principales tipos
 * de datos (objetos no), control de errores y de cantidad de bytes entrada.</p>
 * <p>El control de errores y versiones se encuentra en un punto intermedio entre lo que se 
 * puede hacer con las implementaciones de serialización de ObjectStream default y el estilo C/C++.</p>
 */
public class CObjectInputStream {

  private String dataAppVersion;
  private ObjectInputStream dataStream;
  private ArrayList<byte[]> listBytes= new ArrayList<byte[]>(10);
  private int byteCounter= 0, lastCounter=0;
  private String fileVersion="---";
  private ArrayList<String> listErrorVersions= new ArrayList<String>();
  private ArrayList<Integer> listOldVersions= new ArrayList<Integer>();

  /** Constructor. <br>
   * @param inStream Fuente de los bytes.
   */
  public CObjectInputStream(InputStream inStream) throws IOException {
    this(inStream, null);
  }

  /** Constructor. <br>
   * @param inStream Fuente de los bytes.
   * @param inLastAppVersion La última versión del documento/datos leídos a ser utilizada por esta aplicación.
   */
  public CObjectInputStream(InputStream inStream, String inLastAppVersion) throws IOException {
    // A null value turns off the newer-version check in doCheckNewVersion.
    dataAppVersion = inLastAppVersion;
    byteCounter= 0;
    // The ObjectInputStream constructor reads the stream header here, so it can block or throw.
    // Those header bytes are not part of byteCounter.
    dataStream= new ObjectInputStream(inStream);
  }

  /** Chequear si la marca leída coincide con la marca esperada.
   * @param inNameDoc Tipo de documento/datos esperado.
   * @param inExceptionIfError Lanzar excepción si la marca es incorrecta.
   * @throws IOException Si no se pudo leer la marca.
   * @throws CObjectStreamException Si no se encontró la marca buscada y se quiere excepción si marca incorrecta.
   * @return Cierto si la marca leída es desigual a la esperada.
   */
  public boolean doCheckNameDoc(String inNameDoc, boolean inExceptionIfError) throws IOException {
    // The mark is read even when it does not match, so the stream has always moved past it. When
    // inExceptionIfError is true, a mismatch throws, so true is returned only in the non-throwing
    // mode.
    String auxMarkTgraf= readUTF();
    if ( !auxMarkTgraf.equals(inNameDoc) ) {
      if ( inExceptionIfError ) {
        CObjectStreamException.throwException(CObjectStreamException.INPUT_DOCTYPE_UNKNOWN, this, null);
      }
      return true;
    }
    return false;
  }

  /** Si la versión de este documento es superior
   * al de las versiones soportadas por esta aplicación, entonces se crea mensaje de error.
   * @return Información del error de versión o null.
   */
  public String doCheckNewVersion() {
    // There is no message when no application version was given. The document version stays "---"
    // until setVersionDoc is called.
    if ( dataAppVersion != null && CLangVersion.isDocNewVersion(getVersionDoc(), dataAppVersion) ) {
      return ""+CLang.versionError+":\n"
            + "   "+" - "+CLang.versionDoc+": "+getVersionDoc();
    }
    else {
      return null;
    }
  }

  /** Determinar versión del documento/datos a ser leído.
   * @param inFileVersion Versión fijada.
   */
  public void setVersionDoc(String inFileVersion) {
    fileVersion= inFileVersion;
  }

  /** Obtener versión del documento/datos a ser leído.
   * @return Versión fijada.
   */
  public String getVersionDoc() {
    return fileVersion;
  }

  /** Obtener la cantidad de bytes leidos hasta el momento.
   * @return Cantidad de bytes.
   */
  public int getCounter() {
    return byteCounter;
  }

  /** Obtener incremento de la cantidad de bytes leídos desde la última llamada a este método.
   * @return Incremento de bytes.
   */
  public int getCounterIncrement() {
    // The first call returns the whole count, because lastCounter starts at 0. For example, if the
    // counter reads 10 and later 25, the calls return 10 and then 15.
    int aux= lastCounter;
    lastCounter= byteCounter;
    return byteCounter - aux;
  }

  public ObjectInputStream getObjectInputStream(){
    return dataStream;
  }

  /** Closes the input stream. */
  public void close() throws IOException {
    dataStream.close();
  }

  /** Returns an estimate of the number of bytes remaining. */
  public int available() throws IOException {
    return dataStream.available();
  }

  /** Returns whether the underlying stream supports marking. */
  public boolean markSupported() {
    return dataStream.markSupported();
  }

  /** Marks the current position in the underlying stream. */
  public void mark(int inReadLimit) {
    dataStream.mark(inReadLimit);
  }

  /** Resets the underlying stream. Mark and reset are not supported by
   * ObjectInputStream's.
   */
  public void reset() throws IOException {
    dataStream.reset();
  }

  /** Leer array de bytes con control si es repetido.
   * Estos bytes son utilizados por métodos/clases/programas paralelos, por
   * lo que es más el peso de pasarlos que repetirlos.
   */
  public byte[] readBytesRepeated() throws IOException{
    // Format: a boolean flag, then either an int index into the arrays already read or an int
    // length followed by the bytes. Arrays must be read in the same order the writer wrote them,
    // or the indexes point to the wrong entry.
    boolean auxIsRepeated= readBoolean();
    if ( auxIsRepeated ) {
      int auxIndex= readInt();
      if ( auxIndex < 0 || auxIndex >= listBytes.size() ) {
        throw new IOException("Invalid index: "+auxIndex);
      }
      // The same array instance is returned for every repeat, so changing it changes later
      // results.
      return (byte[])listBytes.get(auxIndex);
    }
    else {
      int auxLength= readInt();
      byte[] auxBytes= readBytesFully(auxLength);
      byteCounter+= auxLength;
      // The position in listBytes is the index the writer uses for later repeats.
      listBytes.add(auxBytes);
      return auxBytes;
    }
  }

  /** Leer la cantidad de bytes indicada, reservando memoria a medida que llegan. */
  private byte[] readBytesFully(int inLength) throws IOException {
    if ( inLength < 0 ) {
      throw new IOException("Invalid length: "+inLength);
    }
    // The buffer starts at no more than 8192 bytes and doubles as data arrives, so a huge length
    // read from the stream cannot allocate it all up front. If the stream ends early, readFully
    // throws. For example, a length of 20000 grows 8192, then 16384, then 20000.
    byte[] auxBytes= new byte[Math.min(inLength, 8192)];
    dataStream.readFully(auxBytes);
    while ( auxBytes.length < inLength ) {
      int auxRead= auxBytes.length;
      // The long arithmetic keeps the doubling from overflowing int. The result is capped at
      // inLength, so the returned array has exactly inLength bytes.
      auxBytes= Arrays.copyOf(auxBytes, (int)Math.min((long)inLength, 2L*auxRead));
      dataStream.readFully(auxBytes, auxRead, auxBytes.length-auxRead);
    }
    return auxBytes;
  }
  
  /** Reads and returns a boolean from the stream. */
  public final boolean readBoolean() throws IOException{
    byteCounter++;
    return dataStream.readBoolean();
  }

  /** Reads and returns a double from the stream. */
  public final double readDouble() throws IOException{
    byteCounter+= 8;
    return dataStream.readDouble();
  }

  /** Leer array de bytes sin control si es repetido.
   * Usado para "añadir archivos".
   */
  public final byte[] readBytes() throws IOException{
    // Formato: Int con la cantidad + N*bytes
    int auxCount= dataStream.readInt();
    byteCounter+= 4 + auxCount;
    return readBytesFully(auxCount);
  }

  /** Reads and returns an int from the stream. */
  public final int readInt() throws IOException{
    byteCounter+= 4;
    return dataStream.readInt();
  }

  /** Reads and returns an long from the stream. */
  public final long readLong() throws IOException{
    byteCounter+= 8;
    return dataStream.readLong();
  }

  /** Reads and returns a String from the stream. */
  public final String readUTF() throws IOException{
    String aux= dataStream.readUTF();
    byteCounter+= 2+utfLength(aux);
    return aux;
  }

  /** Cantidad de bytes de la cadena en el formato UTF modificado. */
  private static int utfLength(String inStr) {
    int auxLen= 0;
    for (int i = 0; i < inStr.length(); i++) {
      char auxC= inStr.charAt(i);
      auxLen+= (auxC >= 0x0001 && auxC <= 0x007F) ? 1 : (auxC <= 0x07FF ? 2 : 3);
    }
    return auxLen;
  }

  /** Reads and returns a boolean[] from the stream. */
  public boolean[] readArrayBoolean() throws IOException {
    boolean[] aux= CObjectStreamUtil.readArrayBoolean(dataStream);
    byteCounter+= 4 + (aux==null ? 0 : aux.length);
    return aux;
  }

  /** Reads and returns an int[] from the stream. */
  public int[] readArrayInt() throws IOException {
    int[] aux= CObjectStreamUtil.readArrayInt(dataStream);
    byteCounter+= 4 + (aux==null ? 0 : 4*aux.length);
    return aux;
  }

  /** Reads and returns a double[] from the stream. */
  public double[] readArrayDouble() throws IOException {
    double[] aux= CObjectStreamUtil.readArrayDouble(dataStream);
    byteCounter+= 4 + (aux==null ? 0 : 8*aux.length);
    return aux;
  }

  /** Reads and returns a int[][] from the stream. */
  public int[][] readMatrixInt() throws IOException {
    // Row count, then column count and the values only when there are rows.
    int[][] aux= CObjectStreamUtil.readMatrixInt(dataStream);
    byteCounter+= 4 + (aux.length==0 ? 0 : 4 + 4*aux.length*aux[0].length);
    return aux;
  }

  /** Reads and returns a double[][] from the stream. */
  public double[][] readMatrixDouble() throws IOException {
    double[][] aux= CObjectStreamUtil.readMatrixDouble(dataStream);
    byteCounter+= 4 + (aux.length==0 ? 0 : 4 + 8*aux.length*aux[0].length);
    return aux;
  }


  /** Traza de la llamada para ubicación del error.
   * @param inDeep Cantidad de niveles de la traza.
   * @param inAppearsCaller Incluir el método que llama.
   */
  public static String getTrace(int inDeep, boolean inAppearsCaller) {
    // Frame 0 is getTrace itself, because the Exception is created here. Starting at 1 includes
    // the direct caller. The stack must have at least inDeep+auxStart frames, or the indexing
    // throws.
    int auxStart= inAppearsCaller ? 1 : 2;
    StackTraceElement[] auxTraces= new Exception().getStackTrace();
    String auxStr= "";
    for (int i = auxStart; i < inDeep+auxStart; i++) {
      auxStr+= ""
           + " - "+auxTraces[i].getClassName()+"."
           + auxTraces[i].getMethodName()
           + CLang.getPar(auxTraces[i].getFileName()+":"+auxTraces[i].getLineNumber())+"\n";
    }
    return auxStr;
  }

  /** Cualquier error de versión se informa en el mismo mensaje.
   * @return Mensaje con los errores de versión de los objetos leídos o null.
   */
  public String getErrors() {
    String auxStr= null;
    if ( listErrorVersions.size() > 0 ) {
      auxStr= CLang.error;
      for ( String auxError:listErrorVersions ) {
        auxStr+= "\n"+auxError;
      }
    }
    return auxStr;
  }

  /** Add a version error from object.
   * @param inObj Objeto to validate the version.
   * @param inVersion Version from object.
   * @param inVersionLib Object version valid for this method only.
   * @throws CObjectStreamException Generates exception only for errors,
   *         not detecting files with old versions.
   */
  private void addErrorObjectVersion(Object inObj, int inVersion, int inVersionLib) throws IOException {
    // Only the first version error is recorded and thrown. Later mismatches return silently with
    // no exception.
    if ( listErrorVersions.size() > 0 ) {
      return;
    }
    String auxClass= inObj==null ? " " : inObj.getClass().toString();
    String auxStr= CLang.version+" "+auxClass+", "+inVersion+", "+inVersionLib;
    if ( inVersionLib == -1 ) {
      // Called from checkVersion, this lists checkVersion and its two callers.
      auxStr+= "\n" +getTrace(3, false);
      if (auxStr.endsWith("\n")) {
        auxStr= auxStr.substring(0, auxStr.length()-1);
      }
    }
    // The error is stored before throwing, so getErrors and isErrorVersion report it after the
    // exception is caught.
    listErrorVersions.add(auxStr);
    // This type always throws. If the document is newer than the application, the message is
    // replaced by the newer-version text.
    CObjectStreamException.throwException(CObjectStreamException.INPUT_ERROR_OBJECTVERSION
      , this, auxClass+CLang.getPar(""+inVersion, false));
  }

  /** Reports whether an incorrect object version has been detected.
   * @return Cierto si hay algún error de versión.
   */
  public boolean isErrorVersion() {
    if ( listErrorVersions.size() > 0 ) {
      return true;
    }
    return false;
  }

  /** Add a version as an older version.
   * @param inVersion Object version.
   */
  private void addOldVersion(int inVersion) {
    listOldVersions.add(new Integer(inVersion));
  }

  /** Obtain all object versions read that differ from the current version.
   * @return List of detected old versions.
   */
  public ArrayList<Integer> getOldVersion() {
    return listOldVersions;
  }

  /** Whether any old object version has been read.
   * @return Cierto si se ha detectado alguna versión antigua.
   */
  public boolean isOldVersion() {
    if ( listOldVersions.size() > 0 ) {
      return true;
    }
    return false;
  }

  /** Check the version read of an object.
   * @param inObj Objeto to validate the version.
   * @param inVersion Version read of the object. If it is different from the installed version it is an old version.
   * @param inVersionLibExpected Expected version. If it is different from the version read it is an error.
   * @param inVersionLibInstalada Current version of the object.
   * @throws CObjectStreamException It is only produced for errors, not detecting files with old versions.
   */
  public void checkVersion(Object inObj, int inVersion, int inVersionLibExpected, int inVersionLibInstalada) throws IOException {
    // Old versions are recorded before the error check, so a version that raises an error still
    // appears in getOldVersion. Duplicates are kept.
    if ( inVersion != inVersionLibInstalada ) {
      addOldVersion(inVersion);
    }
    if ( inVersion != inVersionLibExpected ) {
      addErrorObjectVersion(inObj, inVersion, inVersionLibExpected);
    }
  }


}
