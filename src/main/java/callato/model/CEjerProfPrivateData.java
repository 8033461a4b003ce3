/*
 * Packs a teacher's private exercise data (the teacher comment and three variable lists of a
 * CEjerProfData) into a byte block, and restores it. Writing serializes the data between two 8152
 * markers and passes the bytes, the password characters and mode 1 to CCrypto.get. Reading passes
 * mode 2 with the stored bytes, then picks a layout by the leading int. Older layouts are brought
 * forward with the CVariableUtil update routines. Both methods must write and read the fields in
 * the same order.
 */
package callato.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import obrovik.CVariableList;
import obrovik.CVariableUtil;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;
import tgui.util.CDebugUtil;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.util.CCrypto;

public abstract class CEjerProfPrivateData
  {
  //-----------------------------------------------------------
  //--- CONJUNTO DE OPERACIONES PARA CODIFICACION Y DECODIFICACION
  //---------------------------------------------------

  static byte[] getFileWrite_codify(String inPass, CEjerProfData inEjerProf,
                                    int inVersion) throws IOException
    {
    // An empty password gives no block: the value is printed through CDebugUtil and null is
    // returned.
    if(inPass.equals(""))
      {CDebugUtil.printMethod(inPass, true); return null;}

    ByteArrayOutputStream auxByteStream= new ByteArrayOutputStream();
    CObjectOutputStream auxObjStream= new CObjectOutputStream(auxByteStream, inVersion);

    // Stream version 101 has no private block, so the caller gets null. Versions 102 to 105 share
    // one layout, and any other version throws.
    switch(auxObjStream.getVersion())
      {
      case 101: return null;// en esta version no se codifica

      case 102: case 103: case 104:
        {
        // The same marker is written before and after the payload. The reader uses the first one
        // to choose a layout and gives both to checkVersion.
        auxObjStream.writeInt(8152); // version no-reducida

        // The field order must match the 8152 branch of setFileRead_decodify: comment, then the
        // prof, enun and preg lists.
        auxObjStream.writeUTF( inEjerProf.getCommentProf() );
        inEjerProf.getVarsProf().streamWrite(auxObjStream);
        inEjerProf.getVarsEnun().streamWrite(auxObjStream);
        inEjerProf.getVarsPreg().streamWrite(auxObjStream);
        auxObjStream.writeInt(8152);
        // Flushing and closing comes before toByteArray, so every buffered byte is in the array
        // that is handed on.
        auxObjStream.flush();
        auxObjStream.close();
        // Argument layout for CCrypto.get: an int array holding the mode (1 here, 2 on the read
        // side), the password as chars, then the payload bytes.
        Object[] auxObjEncryp= { new int[]{1}, inPass.toCharArray(), auxByteStream.toByteArray()};
        return CCrypto.get(auxObjEncryp, false);
        }

      case 105:
        {
        auxObjStream.writeInt(8152);

        auxObjStream.writeUTF( inEjerProf.getCommentProf() );
        inEjerProf.getVarsProf().streamWrite(auxObjStream);
        inEjerProf.getVarsEnun().streamWrite(auxObjStream);
        inEjerProf.getVarsPreg().streamWrite(auxObjStream);
        auxObjStream.writeInt(8152);
        auxObjStream.flush();
        auxObjStream.close();
        Object[] auxObjEncryp= { new int[]{1}, inPass.toCharArray(), auxByteStream.toByteArray()};
        return CCrypto.get(auxObjEncryp, false);
        }
      default:
        // The message combines CLang.version with this class's name.
        throw new IOException(CLang.version+CLang.getPar(CEjerProfPrivateData.class.getName(), false));
      }
    }


  /**
   * Returns false only when the password is null or CCrypto.get gives null. Every other path
   * returns true, including input of null bytes, which counts as nothing to restore.
   */
  static boolean setFileRead_decodify(String inPass, byte[] inBytesEncrypted, CEjerProfData inEjerProf,
                                      boolean inApply)
    {
    if(inBytesEncrypted==null)
      return true; // en este caso no tenemos datos y es como si los hubieramos pedido y desencriptado correctamente.
    if(inPass==null) // no podemos con el password.....
      return false;

    Object[] auxObjDecryp= { new int[]{2}, inPass.toCharArray(), inBytesEncrypted};
    byte[] auxBytes= CCrypto.get(auxObjDecryp, false);
    if(auxBytes==null) // no hemos podido decodificar
      return false;

    // With inApply false the call only tests whether the bytes decode, and leaves inEjerProf
    // untouched.
    if(inApply==false) // no queremos aplicar los datos ahora.....
      return true;

    try
      {
      ByteArrayInputStream auxByteStream= new ByteArrayInputStream(auxBytes);
      CFileObjectInputStream auxObjStream= CFileObjectInputStream.createInputStream(auxByteStream);

      int auxVersion, auxVersion2;
      auxVersion= auxObjStream.readInt();
      // The first int picks the layout: 8150 to 8152 carry markers, and any other value means an
      // unmarked stream.
      switch(auxVersion)
        {
        // 8150 needs both the name update and the variable update after reading. 8151 below needs
        // only the variable update.
        case 8150: // VERSION 2 DE LA VERSION (0) REDUCIDA
          inEjerProf.setCommentProf(auxObjStream.readUTF()); // comentario general del profesor....
          inEjerProf.getVarsProf().streamRead(auxObjStream);
          inEjerProf.getVarsEnun().streamRead(auxObjStream);
          inEjerProf.getVarsPreg().streamRead(auxObjStream);
          CVariableUtil.old_updateNames_06jun(new CVariableList[]{inEjerProf.getVarsProf(), inEjerProf.getVarsEnun(), inEjerProf.getVarsPreg()});
          CVariableUtil.old_updateVars_07sep(new CVariableList[]{inEjerProf.getVarsProf(), inEjerProf.getVarsEnun(), inEjerProf.getVarsPreg()});
          auxVersion2= auxObjStream.readInt();
          break;

        case 8151: // VERSION 2 DE LA VERSION (1) REDUCIDA
          inEjerProf.setCommentProf(auxObjStream.readUTF()); // comentario general del profesor....
          inEjerProf.getVarsProf().streamRead(auxObjStream);
          inEjerProf.getVarsEnun().streamRead(auxObjStream);
          inEjerProf.getVarsPreg().streamRead(auxObjStream);
          CVariableUtil.old_updateVars_07sep(new CVariableList[]{inEjerProf.getVarsProf(), inEjerProf.getVarsEnun(), inEjerProf.getVarsPreg()});
          auxVersion2= auxObjStream.readInt();
          break;

        case 8152: // VERSION NORMAL (NO-REDUCIDA)
          inEjerProf.setCommentProf(auxObjStream.readUTF()); // comentario general del profesor....
          inEjerProf.getVarsProf().streamRead(auxObjStream);
          inEjerProf.getVarsEnun().streamRead(auxObjStream);
          inEjerProf.getVarsPreg().streamRead(auxObjStream);
          auxVersion2= auxObjStream.readInt();
          break;

        // No recognised marker, so the first int was already payload. A fresh stream over the same
        // bytes reads the three lists from the start, with no comment.
        default: // VERSION 1 DE LA VERSION (0) REDUCIDA (sin marcas de identificacion)
          // rebobinamos para leer todo.
          auxByteStream= new ByteArrayInputStream(auxBytes);
          auxObjStream= CFileObjectInputStream.createInputStream(auxByteStream);
          inEjerProf.getVarsProf().streamRead(auxObjStream);
          inEjerProf.getVarsEnun().streamRead(auxObjStream);
          inEjerProf.getVarsPreg().streamRead(auxObjStream);
          CVariableUtil.old_updateNames_06jun(new CVariableList[]{inEjerProf.getVarsProf(), inEjerProf.getVarsEnun(), inEjerProf.getVarsPreg()});
          CVariableUtil.old_updateVars_07sep(new CVariableList[]{inEjerProf.getVarsProf(), inEjerProf.getVarsEnun(), inEjerProf.getVarsPreg()});
          // An unmarked stream has no trailing marker, so the leading int stands in for both
          // values given to checkVersion.
          auxVersion2= auxVersion;
          break;
        }

      auxObjStream.checkVersion(CEjerProfPrivateData.class, auxVersion, auxVersion2, 8152);
      } // proteccion contra algun error leyendo del stream
    catch(Exception e)
      {
      // Any read error is printed here, and control then reaches the final return true.
      e.printStackTrace();
      }
    return true;
    }
  }
