/*
 * Checks CFileFilter's type codes directly: code 3 while listing a folder through CFile.listFiles,
 * and codes 4, 2 and 1 through accept on single files.
 */
package ralvofen.file;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CFileFilterTest
{
  @TempDir File dataDir;

  @Test
  void licenceListingTakesOnlyCurrentLicences() throws Exception
  {
    // b.LIC shows the extension match ignores case; d.txt and e.jar must be left out as well.
    for(String auxName : new String[]{"a.lic", "b.LIC", "c.lic_old", "d.txt", "e.jar"})
      new File(dataDir, auxName).createNewFile();
    // As CLicen.getLicenFromDir lists them: a replaced licence (renamed "_old") is not read again
    CFile[] auxFiles = new CFile(dataDir).listFiles(new CFileFilter(3));
    // Names are sorted because listFiles gives them in no fixed order.
    String[] auxNames = Arrays.stream(auxFiles).map(CFile::getName).sorted().toArray(String[]::new);
    assertArrayEquals(new String[]{"a.lic", "b.LIC"}, auxNames);
  }

  @Test
  void typeCodesAcceptTheirFilesOnly()
  {
    // Code 4 takes tgraf_2.jar but not tgraf.zip; code 2 rejects a plain file but takes a folder;
    // code 1 takes even an unknown extension.
    assertTrue(new CFileFilter(4).accept(new File(dataDir, "tgraf_2.jar")));
    assertFalse(new CFileFilter(4).accept(new File(dataDir, "tgraf.zip")));
    assertFalse(new CFileFilter(2).accept(new File(dataDir, "x.txt")));
    assertTrue(new CFileFilter(2).accept(dataDir));
    assertTrue(new CFileFilter(1).accept(new File(dataDir, "x.what")));
  }
}
