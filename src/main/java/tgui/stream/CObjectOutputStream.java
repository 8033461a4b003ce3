package tgui.stream;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * <p>Encapsular la salida de datos hacia un documento/data binario, con control de
 * versiones, con métodos para salvar los principales tipos de datos.</p>
 * <p>El control de errores y versiones se encuentra en un punto intermedio entre lo que se
 * puede hacer con las implementaciones de serialización de ObjectStream default y el estilo C/C++.</p>
 */
public class CObjectOutputStream {

  private ObjectOutputStream dataStream;/**<< Flujo de datos binarios destinos.*/
  /** Versión del archivo para controlar concordancia con lectura.*/
  private int dataVersion;
  private ArrayList<byte[]> listBytes= new ArrayList<byte[]>(10);

  /** Constructor.
   * @param outStream Destino de los datos.
   */
  public CObjectOutputStream(OutputStream outStream) throws IOException {
    // 105 is the version passed when the caller gives none.
    this(outStream, 105);/** the 105 default.*/
  }

  /** Constructor. <br>
   * @param outStream Destino de los datos.
   * @param inVersionToWrite Version del documento a ser escrito, para controlar concordancia con lectura.
   */
  public CObjectOutputStream(OutputStream outStream, int inVersionToWrite) throws IOException {
    dataStream = new ObjectOutputStream(outStream);
    // The value is only kept for getVersion. The constructor writes nothing but the
    // ObjectOutputStream header.
    dataVersion= inVersionToWrite;
  }

  /** Obtener versión fijada.*/
  public int getVersion() {
    return dataVersion;
  }

  /**
   * The format (int count, then the bytes) matches CObjectInputStream.readBytes.
   */
  public void writeBytes(byte[] inVal) throws IOException{
    //new byte[]: Int+N*bytes
    int auxCount= inVal.length;
    dataStream.writeInt(auxCount);
    dataStream.write(inVal);
  }

  /** Salvar array de bytes, evitando repetidos.
   * Si ya fue salvado uno igual, sólo se salva su índice.
   */
  public void writeBytesRepeated(byte[] inBytes) throws IOException{
    // The scan is linear over every array saved so far. An identical reference matches at once;
    // otherwise the contents are compared byte by byte.
    int auxMaxBytes= inBytes.length;
    for (int i = 0; i < listBytes.size(); i++) {
      byte[] auxBytes= listBytes.get(i);
      boolean auxFound= false;
      if ( auxBytes == inBytes ) {
        auxFound= true;
      }
      else {
        if ( auxBytes.length == auxMaxBytes ) {;
          auxFound= true;
          for (int j = 0; auxFound && j < auxMaxBytes; j++) {
            if ( auxBytes[j] != inBytes[j] ) { auxFound= false; };
          }
        }
      }
      if ( auxFound ) {
        // The index is the position in listBytes, which the reader rebuilds in the same order.
        dataStream.writeBoolean(true);
        dataStream.writeInt(i);
        return;
      }
    }
    // A copy of the array is stored, so later changes by the caller do not affect what subsequent
    // calls match against.
    listBytes.add(inBytes.clone());
    dataStream.writeBoolean(false);
    dataStream.writeInt(inBytes.length);
    dataStream.write(inBytes);
  }

  /** Cerrar el flujo.*/
  public void close() throws IOException{
    dataStream.close();
  }

  public void flush() throws IOException{
    dataStream.flush();
  }

  public void writeBoolean(boolean inVal) throws IOException{
    dataStream.writeBoolean(inVal);
  }

  public void writeDouble(double inVal) throws IOException{
    dataStream.writeDouble(inVal);
  }

  public void writeInt(int inVal) throws IOException{
    dataStream.writeInt(inVal);
  }

  public void writeLong(long inVal) throws IOException{
    dataStream.writeLong(inVal);
  }

  public void writeUTF(String inVal) throws IOException{
    dataStream.writeUTF(inVal);
  }

  public void old_writeObject(Object inVal) throws IOException {
    dataStream.writeObject(inVal);
  }

  /** Guardar array de boolean.
   * No serializado como Object.
   */
  public void writeArrayBoolean(boolean[] inArray) throws IOException {
    CObjectStreamUtil.writeArrayBoolean(dataStream, inArray);
  }

  /** Guardar array de int.
   * No serializado como Object.
   */
  public void writeArrayInt(int[] inArray) throws IOException {
    CObjectStreamUtil.writeArrayInt(dataStream, inArray);
  }

  /** Guardar array de double.
   * No serializado como Object.
   */
  public void writeArrayDouble(double[] inArray) throws IOException {
    CObjectStreamUtil.writeArrayDouble(dataStream, inArray);
  }

  /** Guardar array de int[][].
   * No serializado como Object.
   */
  public void writeMatrixInt(int[][] inMatrix) throws IOException {
    CObjectStreamUtil.writeMatrixInt(dataStream, inMatrix);
  }

  /** Guardar array de double[][].
   * No serializado como Object.
   */
  public void writeMatrixDouble(double[][] inMatrix) throws IOException {
    CObjectStreamUtil.writeMatrixDouble(dataStream, inMatrix);
  }

}
