package ralvofen.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import tgui.lang.CLang;

import ralvofen.awt.COptionPane;

/**
 * Password encryption of the program's own data (licence file, teacher's private data of the
 * exercises, the computer's MAC). The key is derived from the password (PBKDF2) and the data is
 * encrypted with AES-GCM, so a wrong password or bytes that are not its output never decrypt.
 * Output: salt (16) + iv (12) + encrypted data with its tag. Salt and iv are new on each call, so
 * the same data gives different bytes each time.
 */
public abstract class CCrypto
{
  private static final int ENCRYPT = 1;
  private static final int DECRYPT = 2;

  private static final int SIZE_SALT = 16;
  private static final int SIZE_IV = 12;
  private static final int SIZE_TAG = 16;
  private static final int SIZE_KEY = 128;
  private static final int ITERATIONS = 10000;

  private static final SecureRandom dataRandom = new SecureRandom();

  /**
   * inArgs = { int[]{1 = encrypt, 2 = decrypt}, char[] password, byte[] data }.
   * return: the bytes encrypted or decrypted; null if they can't be decrypted (wrong password or
   * not encrypted here), with an error dialog if inShowWarning. Encrypting never gives null.
   */
  public static byte[] get(Object[] inArgs, boolean inShowWarning)
  {
    int auxMode = ((int[])inArgs[0])[0];
    char[] auxPassword = (char[])inArgs[1];
    byte[] auxData = (byte[])inArgs[2];
    if(auxMode == ENCRYPT)
    {
      try
      {
        byte[] auxSalt = new byte[SIZE_SALT];
        byte[] auxIV = new byte[SIZE_IV];
        dataRandom.nextBytes(auxSalt);
        dataRandom.nextBytes(auxIV);
        Cipher auxCipher = getCipher(Cipher.ENCRYPT_MODE, auxPassword, auxSalt, auxIV);
        byte[] auxEncrypted = auxCipher.doFinal(auxData);
        byte[] auxOut = new byte[SIZE_SALT + SIZE_IV + auxEncrypted.length];
        System.arraycopy(auxSalt, 0, auxOut, 0, SIZE_SALT);
        System.arraycopy(auxIV, 0, auxOut, SIZE_SALT, SIZE_IV);
        System.arraycopy(auxEncrypted, 0, auxOut, SIZE_SALT + SIZE_IV, auxEncrypted.length);
        return auxOut;
      }
      catch(Exception auxExc)
      {
        // Sólo si el JDK no tiene AES/PBKDF2: no se puede seguir sin cifrar
        throw new IllegalStateException(auxExc);
      }
    }
    if(auxMode == DECRYPT && auxData != null && auxData.length >= SIZE_SALT + SIZE_IV + SIZE_TAG)
    {
      try
      {
        byte[] auxSalt = Arrays.copyOfRange(auxData, 0, SIZE_SALT);
        byte[] auxIV = Arrays.copyOfRange(auxData, SIZE_SALT, SIZE_SALT + SIZE_IV);
        Cipher auxCipher = getCipher(Cipher.DECRYPT_MODE, auxPassword, auxSalt, auxIV);
        return auxCipher.doFinal(auxData, SIZE_SALT + SIZE_IV, auxData.length - SIZE_SALT - SIZE_IV);
      }
      catch(Exception auxExc)
      {
        // Contraseña incorrecta o datos alterados: falla la etiqueta de GCM
      }
    }
    if(inShowWarning)
      COptionPane.showError(CLang.error + ":\n   - " + CLang.passwordError + "\n   - " + CLang.docCorrupted);
    return null;
  }

  /** Lee el fichero entero. */
  public static byte[] toByteArray(File inFile) throws IOException
  {
    return Files.readAllBytes(inFile.toPath());
  }

  private static Cipher getCipher(int inMode, char[] inPassword, byte[] inSalt, byte[] inIV) throws Exception
  {
    PBEKeySpec auxSpec = new PBEKeySpec(inPassword, inSalt, ITERATIONS, SIZE_KEY);
    byte[] auxKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(auxSpec).getEncoded();
    auxSpec.clearPassword();
    Cipher auxCipher = Cipher.getInstance("AES/GCM/NoPadding");
    auxCipher.init(inMode, new SecretKeySpec(auxKey, "AES"), new GCMParameterSpec(SIZE_TAG * 8, inIV));
    return auxCipher;
  }
}
