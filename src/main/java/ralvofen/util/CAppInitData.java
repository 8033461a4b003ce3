/*
 * Mutable holder for a CFile and two int values, both starting at -1.
 */
package ralvofen.util;

import ralvofen.file.CFile;

public class CAppInitData
{
    public CFile          dataFile;
    public int            dataLang = -1;
    public int            dataSust = -1;
}
