/*
 * Writes and reads boolean, int and double arrays and rectangular matrices as plain stream
 * primitives: an int count followed by the raw values. Null and empty inputs both write a count of
 * 0. Array readers return null for 0, and matrix readers return a zero-row matrix. Readers check
 * each count with checkSize. They then grow their buffers from initialCapacity by doubling with
 * nextCapacity, so memory follows the data actually read rather than the declared count.
 */
package tgui.stream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

/**
 * <p>Utilidades de entrada-salida de arrays y matrices de tipos básicos,
 * sin serializarlos como objetos.</p>
 */
public abstract class CObjectStreamUtil {

  /**
   * Rejects a negative count read from the stream; zero passes and is handled by each caller.
   */
  private static int checkSize(int inSize) throws IOException {
    if ( inSize < 0 ) {
      throw new IOException("Invalid size: "+inSize);
    }
    return inSize;
  }

  /**
   * Caps the first allocation at 1024, so a large declared size costs nothing until values
   * actually arrive; a size of 5000 starts at 1024.
   */
  private static int initialCapacity(int inSize) {
    return Math.min(inSize, 1024);
  }

  /**
   * Doubles the buffer, clamped to the target size, so the final length equals the count exactly;
   * for 5000 the steps are 1024, 2048, 4096, 5000. The long math avoids int overflow, and max(…,1)
   * keeps a zero length growing.
   */
  private static int nextCapacity(int inCurrent, int inSize) {
    return (int)Math.min((long)inSize, 2L*Math.max(inCurrent, 1));
  }

  /** Salvar array de boolean.
   */
  public static void writeArrayBoolean(ObjectOutputStream outStream, boolean[] inArray) throws IOException {
    // Null writes the same 0 as an empty array, so the reader cannot tell them apart.
    if ( inArray == null ) {
      outStream.writeInt(0);
      return;
    }
    int auxSize= inArray.length;
    outStream.writeInt(auxSize);
    if ( auxSize == 0 ) {
      return;
    }
    for (int i= 0; i < auxSize; i++) {
      outStream.writeBoolean(inArray[i]);
    }
  }

  /** Leer array de boolean.
   */
  public static boolean[] readArrayBoolean(ObjectInputStream inStream) throws IOException {
    // A count of 0 yields null, not an empty array.
    int auxSize= checkSize(inStream.readInt());
    if ( auxSize == 0 ) {
      return null;
    }
    boolean[] auxArray= new boolean[initialCapacity(auxSize)];
    for (int i= 0; i < auxSize; i++) {
      // Grows only when the index reaches the current length, before storing the value.
      if ( i == auxArray.length ) {
        auxArray= Arrays.copyOf(auxArray, nextCapacity(auxArray.length, auxSize));
      }
      auxArray[i] =inStream.readBoolean();
    }
    return auxArray;
  }

  /** Salvar array de int.
   */
  public static void writeArrayInt(ObjectOutputStream outStream, int[] inArray) throws IOException {
    if ( inArray == null ) {
      outStream.writeInt(0);
      return;
    }
    int auxSize= inArray.length;
    outStream.writeInt(auxSize);
    if ( auxSize == 0 ) {
      return;
    }
    for (int i= 0; i < auxSize; i++) {
      outStream.writeInt(inArray[i]);
    }
  }

  /** Leer array de int.
   */
  public static int[] readArrayInt(ObjectInputStream inStream) throws IOException {
    // Same count-then-values layout as the boolean reader, with 4 bytes per value.
    int auxSize= checkSize(inStream.readInt());
    if ( auxSize == 0 ) {
      return null;
    }
    int[] auxArray= new int[initialCapacity(auxSize)];
    for (int i= 0; i < auxSize; i++) {
      if ( i == auxArray.length ) {
        auxArray= Arrays.copyOf(auxArray, nextCapacity(auxArray.length, auxSize));
      }
      auxArray[i]= inStream.readInt();
    }
    return auxArray;
  }

  /** Salvar array de double.
   */
  public static void writeArrayDouble(ObjectOutputStream outStream, double[] inArray) throws IOException {
    if ( inArray == null ) {
      outStream.writeInt(0);
      return;
    }
    int auxSize= inArray.length;
    outStream.writeInt(auxSize);
    if ( auxSize == 0 ) {
      return;
    }
    for (int i= 0; i < auxSize; i++) {
      outStream.writeDouble(inArray[i]);
    }
  }

  /** Leer array de double.
   */
  public static double[] readArrayDouble(ObjectInputStream inStream) throws IOException {
    // Same layout with 8 bytes per value.
    int auxSize= checkSize(inStream.readInt());
    if ( auxSize == 0 ) {
      return null;
    }
    double[] auxArray= new double[initialCapacity(auxSize)];
    for (int i= 0; i < auxSize; i++) {
      if ( i == auxArray.length ) {
        auxArray= Arrays.copyOf(auxArray, nextCapacity(auxArray.length, auxSize));
      }
      auxArray[i]= inStream.readDouble();
    }
    return auxArray;
  }

  /** Salvar array de int[][].
   */
  public static void writeMatrixInt(ObjectOutputStream outStream, int[][] inMatrix) throws IOException {
    if ( inMatrix == null ) {
      outStream.writeInt(0);
      return;
    }
    int auxSize1= inMatrix.length;
    outStream.writeInt(auxSize1);
    if ( auxSize1 == 0 ) {
      return;
    }
    // Only row 0's length is written as the column count, and every row is written with exactly
    // that many values. Rows are therefore expected to hold at least that many elements.
    int auxSize2= inMatrix[0].length;
    outStream.writeInt(auxSize2);
    for (int i= 0; i < auxSize1; i++) {
      for (int j= 0; j < auxSize2; j++) {
        outStream.writeInt(inMatrix[i][j]);
      }
    }
  }

  /** Leer array de int[][].
   */
  public static int[][] readMatrixInt(ObjectInputStream inStream) throws IOException {
    int auxSize1= checkSize(inStream.readInt());
    if ( auxSize1 == 0 ) {
      // Returns an empty matrix rather than null. CObjectInputStream.readMatrixInt reads
      // aux.length on the result.
      return new int[0][];
    }
    // The column count is read only when there are rows, which mirrors the writer.
    int auxSize2= checkSize(inStream.readInt());
    // The row array and each row buffer grow independently with the same capped doubling.
    int[][] auxMatrix= new int[initialCapacity(auxSize1)][];
    for (int i= 0; i < auxSize1; i++) {
      if ( i == auxMatrix.length ) {
        auxMatrix= Arrays.copyOf(auxMatrix, nextCapacity(auxMatrix.length, auxSize1));
      }
      // Each row gets its own buffer, so no row shares storage with another.
      int[] auxRow= new int[initialCapacity(auxSize2)];
      for (int j= 0; j < auxSize2; j++) {
        if ( j == auxRow.length ) {
          auxRow= Arrays.copyOf(auxRow, nextCapacity(auxRow.length, auxSize2));
        }
        auxRow[j]= inStream.readInt();
      }
      auxMatrix[i]= auxRow;
    }
    return auxMatrix;
  }

  /** Salvar array de double[][].
   */
  public static void writeMatrixDouble(ObjectOutputStream outStream, double[][] inMatrix) throws IOException {
    if ( inMatrix == null ) {
      outStream.writeInt(0);
      return;
    }
    int auxSize1= inMatrix.length;
    outStream.writeInt(auxSize1);
    if ( auxSize1 == 0 ) {
      return;
    }
    int auxSize2= inMatrix[0].length;
    outStream.writeInt(auxSize2);
    for (int i= 0; i < auxSize1; i++) {
      for (int j= 0; j < auxSize2; j++) {
        outStream.writeDouble(inMatrix[i][j]);
      }
    }
  }

  /** Leer array de double[][].
   */
  public static double[][] readMatrixDouble(ObjectInputStream inStream) throws IOException {
    // Same layout as readMatrixInt, with doubles as the values.
    int auxSize1= checkSize(inStream.readInt());
    if ( auxSize1 == 0 ) {
      return new double[0][];
    }
    int auxSize2= checkSize(inStream.readInt());
    double[][] auxMatrix= new double[initialCapacity(auxSize1)][];
    for (int i= 0; i < auxSize1; i++) {
      if ( i == auxMatrix.length ) {
        auxMatrix= Arrays.copyOf(auxMatrix, nextCapacity(auxMatrix.length, auxSize1));
      }
      double[] auxRow= new double[initialCapacity(auxSize2)];
      for (int j= 0; j < auxSize2; j++) {
        if ( j == auxRow.length ) {
          auxRow= Arrays.copyOf(auxRow, nextCapacity(auxRow.length, auxSize2));
        }
        auxRow[j]= inStream.readDouble();
      }
      auxMatrix[i]= auxRow;
    }
    return auxMatrix;
  }

}
