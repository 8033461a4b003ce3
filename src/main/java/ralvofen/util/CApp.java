/*
 * Holds the application settings given once to the constructor: the two main classes, applet and
 * pro flags, name, version, two display options and a file extension. Getters return them as
 * stored, plus a few derived forms: the name without a trailing " pro", name and version joined,
 * and the extension with an optional "*." prefix. The pro flag is the only value that changes
 * after construction, and it can only change to false.
 */
package ralvofen.util;

/**
 * Funciones de obtención de datos de la app
 * 
 */
public class CApp
{
    //////////////////////////////////////////////////////////////////////////////////////

    private Class<?>        dataMainClass;
    private Class<?>        dataMainClassStud;
    private boolean         dataIsApplet;
    private boolean         dataIsVersionPro;
    private String          dataAppName;
    private String          dataAppVersion;
    private boolean         dataIsShowVariables;
    private boolean         dataIsEnableNumberFormatExponential;
    private String          dataEjerExtension;

    //////////////////////////////////////////////////////////////////////////////////////

    public CApp( Class<?> inMainClass,
                 Class<?> inMainClassStud,
                 boolean inIsApplet,
                 boolean inIsVersionPro,
                 String  inAppName,
                 String  inAppVersion,
                 boolean inIsShowVariables,
                 boolean inIsEnableNumberFormatExponential,
                 String  inEjerExtension )
    {
        dataMainClass = inMainClass;
        dataMainClassStud = inMainClassStud;
        dataIsApplet = inIsApplet;
        dataIsVersionPro = inIsVersionPro;
        // Null name and version become empty strings, so getAppName and getAppNameVersion never
        // return null and callers can call toLowerCase on the name without a null check.
        dataAppName = inAppName == null ? "" : inAppName;
        dataAppVersion = inAppVersion == null ? "" : inAppVersion;
        dataIsShowVariables = inIsShowVariables;
        dataIsEnableNumberFormatExponential = inIsEnableNumberFormatExponential;
        // The extension is the only text kept as null; getEjerExtension passes that null through
        // unchanged.
        dataEjerExtension = inEjerExtension;
    }
    
    //////////////////////////////////////////////////////////////////////////////////////

    /*
     * Modo de la app
     */
    public boolean isApplet()
    {
        return dataIsApplet;
    }
    public boolean isVersionPro()
    {
        return dataIsVersionPro;
    }
    public void setVersionStudent()
    {
        // No method in this class sets the flag back to true.
        dataIsVersionPro = false;
    }

    /*
     * Nombres de esta app
     */
    public String getAppName()
    {
        return dataAppName;
    }
    public String getAppName_avoidPro()
    {
        String auxName = getAppName();
        // The suffix is lower-cased and compared with the lower-cased name, so case is ignored:
        // "Calc PRO" gives "Calc", while "CalcPro" stays as it is because the space is part of the
        // suffix.
        String auxSuffix = " Pro".toLowerCase();
        if ( auxName.toLowerCase().endsWith( auxSuffix ) )
            auxName = auxName.substring( 0, auxName.length() - auxSuffix.length() ); // quitar " pro"
        return auxName;
    }
    public String getAppVersion()
    {
        return dataAppVersion;
    }
    public String getAppNameVersion()
    {
        // An empty version still adds the separating space, so name "Calc" with no version gives
        // "Calc ".
        return dataAppName + " " + dataAppVersion;
    }
    
    /*
     * Datos internos
     */
    public Class<?> getAppMainClass()
    {
        return dataMainClass;
    }
    public Class<?> getAppMainClassStud()
    {
        return dataMainClassStud;
    }
    public boolean isShowVariables()
    {
        return dataIsShowVariables;
    }
    public boolean isEnableNumberFormatExponential()
    {
        return dataIsEnableNumberFormatExponential;
    }

    /*
     * Extensiones de los archivos
     */
    public String getEjerExtension( boolean inAddAsteriscoPunto )
    {
        if ( dataEjerExtension == null )
            return null;
        // With the flag set, extension "xyz" gives "*.xyz"; without it the bare "xyz" is returned.
        return
            (inAddAsteriscoPunto ? "*." : "" ) + dataEjerExtension;
    }
}
