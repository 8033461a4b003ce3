/*
 * Checks CCrypto.get: data sealed with mode 1 comes back unchanged through mode 2 only with the
 * same password, and mode 2 gives null for a wrong password or for bytes it never produced. A
 * licence file of random bytes must give a licence that is not valid but is free.
 */
package ralvofen.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ralvofen.user.CLicen;

class CCryptoTest
{
  /**
   * Packs the arguments the way CCrypto.get takes them: the mode inside an int array, the password
   * as a char array, then the data.
   */
  private static byte[] get(int inMode, String inPass, byte[] inData)
  {
    return CCrypto.get(new Object[]{new int[]{inMode}, inPass.toCharArray(), inData}, false);
  }

  @Test
  void roundTripAndWrongPassword()
  {
    byte[] auxData = "teacher's private data".getBytes();
    byte[] auxEncrypted = get(1, "secret", auxData);
    assertArrayEquals(auxData, get(2, "secret", auxEncrypted));
    // The password differs only in the case of one letter, and that is enough to make decryption
    // return null.
    assertNull(get(2, "Secret", auxEncrypted));
    assertNull(get(2, "secret", auxData)); // bytes that aren't its output
  }

  @Test
  void corruptLicenceFileLeavesTheLicenceFree(@TempDir File inDir) throws Exception
  {
    byte[] auxGarbage = new byte[200];
    // Seed 1 makes the garbage bytes the same on every run, so a failure can be repeated.
    new Random(1).nextBytes(auxGarbage);
    File auxFile = new File(inDir, "corrupt.lic");
    Files.write(auxFile.toPath(), auxGarbage);
    // As CLicen.getLicenFromDir reads each licence file at start-up
    CLicen auxLicen = CLicen.getLicenFromFile(auxFile, false, false);
    assertFalse(auxLicen.isLicenOk());
    assertTrue(auxLicen.isLicenFree());
  }
}
