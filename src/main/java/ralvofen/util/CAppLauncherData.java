/*
 * Describes one row of the launcher's version list: either a jar found on disk, flagged by
 * comparing its name with the main and current jar names, or a single development entry with no
 * file that counts as current, main and last.
 */
package ralvofen.util;

import java.io.File;

class CAppLauncherData
{
    File               dataFile;
    String             dataName;
    long               dataModified;
    boolean            dataIsCurrent, dataIsMain, dataIsLast, dataIsDevelopment;
    
    CAppLauncherData( File inFile, String inNameMain, String inNameCurrent )
    {
        dataFile = inFile;
        dataName = inFile.getName();
        dataModified = inFile.lastModified();
        dataIsCurrent = dataName.equals( inNameCurrent );
        dataIsMain = dataName.equals( inNameMain );
        // The launcher sets dataIsLast later, once all files have been scanned and compared.
        dataIsLast = false;
        dataIsDevelopment = false;
    }
    
    CAppLauncherData( String inNameDevelopment )
    {
        dataFile = null;
        dataName = inNameDevelopment;
        dataModified = System.currentTimeMillis();
        dataIsCurrent = true;
        dataIsMain = true;
        dataIsLast = true;
        dataIsDevelopment = true;
    }
}
