/*
 * Builds a window that lists the app's installed jar versions in the libs folder and lets the user
 * open, delete or install one. The static list DATA_VERSIONS is shared by every pane. It is filled
 * by initAppVersions at class load and refilled through doUpdateVersions after each install or
 * delete, which also rebuilds the rows. createAppChangerWin is the entry point: a startup call
 * never opens the window and either returns or launches the newest version and exits, while a user
 * call opens the window or, in student mode with one entry, launches that entry directly. Button
 * events map to list indices, and the static doLaunchVersion starts the chosen jar through
 * CExecUtil and may end this process.
 */
package ralvofen.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JPanel;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.util.CDebugUtil;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CProgressPane;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.button.CButton;
import ralvofen.exec.CExecUtil;
import ralvofen.file.CFile;
import ralvofen.file.CFileChooser;
import ralvofen.file.CFileFilter;
import ralvofen.file.CFileUtil;
import ralvofen.text.CLabel;

/**
 * Ventana de selección de versiones
 * 
 */
public class CAppLauncherPane extends CTitledPane
                              implements CWindow.CWindowMainPane,
                                         ActionListener,
                                         Runnable
{
    //////////////////////////////////////////////////////////////////////////////////////
    // parametros

    // intervalo de tiempo para cerrar la ventana
    private static final long           AUTOCLOSE_MILLIS = -1L;
    // datos
    private static ArrayList<CAppLauncherData>
                                        DATA_VERSIONS = new ArrayList<>( 3 );

    //////////////////////////////////////////////////////////////////////////////////////
    // init del programa

    static
    {
        // Runs once when the class loads, so DATA_VERSIONS is filled before any entry point reads
        // it; an error is only logged, and the list keeps whatever entries were added before the
        // failure.
        boolean auxError;
        
        // comprobar archivos e init datos
        auxError = initAppVersions( DATA_VERSIONS,
                                    CFileUtil.getDirLibs(), CUtil.getApp(), CUtil.isUnderDevelopment() );
        if ( auxError )
            CDebugUtil.printMethod( true );
    }

    //////////////////////////////////////////////////////////////////////////////////////

    private          boolean            dataIsAppInit;
    /**
     * In student mode every row's open button is enabled, the footer is left out and the title
     * changes.
     */
    private          boolean            dataIsOpenStudVersion;
    private          CApp               dataApp;
    /**
     * Set by the instance doLaunchVersion. In startup mode it blocks a second launch, and while it
     * is true the countdown loop in run keeps repeating.
     */
    private          boolean            dataAlreadyLaunched = false;
    /**
     * labVersion, butOpen and butDelete run parallel to DATA_VERSIONS: index i of each list
     * belongs to entry i, and actionPerformed relies on that.
     */
    private          ArrayList<CLabel>  labVersion = new ArrayList<>();
    private          ArrayList<CButton> butOpen = new ArrayList<>();
    private          ArrayList<CButton> butDelete = new ArrayList<>();
    /**
     * Shown only in startup mode; the install button takes its place otherwise.
     */
    private          CLabel             labCountdown = new CLabel( 4 );
    private          CButton            butInstall = new CButton( this );

    //////////////////////////////////////////////////////////////////////////////////////
    
    /*
     * Entry point
     */
    public static void createAppChangerWin( Component inParent, boolean inIsAppInit, boolean inIsOpenStudVersion )
    {
        int                 auxCode = 2;
        CAppLauncherPane    auxPan = null;
        CApp                auxApp;
        
        // Startup calls are ignored while the app is under development.
        if ( inIsAppInit && CUtil.isUnderDevelopment() )
            return;
        auxApp = CUtil.getApp();
        
        /*
         * No se abren versiones en la web
         */
        if ( CUtil.isApplet() )
        {
            // The not-available message is shown only for a call the user asked for; at startup
            // the applet case returns silently.
            if ( ! inIsAppInit )
                COptionPane.showInfo( inParent,
                            CLang.errorNotAvailable_web + "\n"
                            + "   - " + CLang.errorSolution + ": "
                            + CLang.getXY( CLang.actionDeniedSecurityHelp, auxApp.getAppName() ) );
            return;
        }

        /*
         * Inicio: Versión cambiada?
         */
        if ( inIsAppInit )
        {
            // error o una version:
            if ( DATA_VERSIONS.size() < 2 )
                return;

            // se quiere abrir la misma version?
            if ( ! isCurrentEqualsMain( DATA_VERSIONS ) )
                return;

            // se quiere abrir la ultima version?
            if ( isCurrentEqualsLast( DATA_VERSIONS ) )
                return;

            // lanzar
            doLaunchVersion( true, auxApp, inIsOpenStudVersion, DATA_VERSIONS, getVersionLast(DATA_VERSIONS), inParent, true );
            // Reached only when there are at least two entries, the running jar is the main one
            // and the newest-entry check did not return; the launch passes inExitApp true, so this
            // process is asked to exit.
            return;
        }

        /*
         * Ventana: una version unica
         */
        if ( inIsOpenStudVersion && DATA_VERSIONS.size() == 1 )
        {
            // Student mode with exactly one entry opens index 0 directly instead of showing the
            // list.
            doLaunchVersion( false, auxApp, true, DATA_VERSIONS, 0, inParent, true ); // usar la unica version
            return;
        }
        // Every startup call has returned by this point, so the window is always built with
        // inIsAppInit false here.
        auxPan = new CAppLauncherPane( inIsAppInit, auxApp, inIsOpenStudVersion );
        CWindow.createWin( inParent, auxPan, null, auxCode, true );
    }
    
    private CAppLauncherPane( boolean inIsAppInit, CApp inApp, boolean inIsOpenStudVersion )
    {
        dataApp = inApp;
        dataIsAppInit = inIsAppInit;
        dataIsOpenStudVersion = inIsOpenStudVersion;
        // The list is loaded and the rows are laid out before the window is created, so createWin
        // receives a filled pane; in startup mode a thread named CLang.versions then runs the
        // countdown in run.
        doUpdateVersions();

        //////////////////////////////////////////////////////////////////////////////////////
        if ( inIsAppInit )
            new Thread( this, CLang.versions ).start();
    }

    private void doUpdateVersions()
    {
        boolean     auxError;
        
        //////////////////////////////////////////////////////////////////////////////////////
        auxError = initAppVersions( DATA_VERSIONS, CFileUtil.getDirLibs(), CUtil.getApp(), CUtil.isUnderDevelopment() );
        if ( auxError )
             CDebugUtil.printMethod( true );
        // initLayout creates the buttons without text, so setLanguage must follow it to label
        // them; CWindow.packIfMainPane is then called so the window can fit the new number of
        // rows.
        initLayout(); setLanguage(); repaint();
        CWindow.packIfMainPane( this );
    }
    
    public void run()
    {
        long        auxTimeEnd;
        double      auxSecs;
        
        //////////////////////////////////////////////////////////////////////////////////////
        // actualiza la cuenta atras
        repaint();
        // The end time is fixed once; with AUTOCLOSE_MILLIS at -1 it has already passed, so the
        // first tick shows 0.
        auxTimeEnd = System.currentTimeMillis() + AUTOCLOSE_MILLIS;
        // An interrupt during sleep leaves the loop and skips disposing the window.
        try
        {
            // The loop ticks every 100 ms and stops only when the shown value is zero and nothing
            // has been launched from this pane; the window is then disposed.
            do
            {
                Thread.sleep( 100 );
                // Remaining milliseconds are divided as longs by 100 before Math.ceil, then by
                // 10.0, giving tenths of a second: with 1234 ms left, 1234/100 is 12, shown as
                // 1.2.
                auxSecs = Math.ceil( (auxTimeEnd - System.currentTimeMillis()) / 100 ) / 10.0;
                // Clamping keeps the label from going below zero: -150 ms gives -1, then -0.1,
                // which is reset to 0.
                if ( auxSecs < 0 )    auxSecs = 0;
                labCountdown.setTextStr( auxSecs + " " + CEvalLang.date_secs );
                labCountdown.repaint();
            }
            while ( ! (auxSecs <= 0  &&  ! dataAlreadyLaunched) );
            
            /////////////////////////////////////////////////////////////////
            // close
            CWindow.disposeIfMainPane( this );
        }
        catch ( InterruptedException inErr )
        {}
    }

    public void actionPerformed( ActionEvent inEvent )
    {
        Object    auxWho = inEvent.getSource();
        int       auxCode;

        //////////////////////////////////////////////////////////////////////////////////////

        if ( auxWho != butInstall )
        {
            // Each row is tested against both its open and its delete button; a match calls the
            // index-based helper, and that index equals the DATA_VERSIONS index because initLayout
            // builds the rows in list order.
            for ( auxCode = butOpen.size()-1;   auxCode >= 0;   auxCode-- )
            {
                if ( auxWho == butOpen.get(auxCode) )
                    doLaunchVersion( auxCode );
                if ( auxWho == butDelete.get(auxCode) )
                    doDeleteVersion( auxCode );
            }
            return;
        }
        doInstallVersion();
    }
    
    private void doInstallVersion()
    {
        File            auxDirLibs = CFileUtil.getDirLibs().getFile();
        CFile           auxFile;
        File            auxNew;
        boolean         auxDone;
        
        //////////////////////////////////////////////////////////////////////////////////////
        auxFile = CFileChooser.showOpen( this, 4, CFile.getAbsolutePath( auxDirLibs ), null );
        // A cancelled chooser ends the install with no message.
        if ( auxFile == null )
            return;
            
        // A choice with no file, or an unknown libs folder, is only logged.
        if ( auxFile.getFile() == null  ||  auxDirLibs == null )
        {
            CDebugUtil.printMethod( true );
            return;
        }

        // move
        auxNew = new File( auxDirLibs, auxFile.getName() );
        // The chosen file is moved, not copied, into the libs folder under its own name.
        // File.renameTo reports failure by returning false, which leads to a warning built from
        // CLang.docMoveToFolder with the file name and the folder.
        auxDone = auxFile.getFile().renameTo( auxNew );
        if ( ! auxDone )
        {
            COptionPane.showWarning( this,
                        butInstall.getText() + ": "
                        + CLang.actionDenied + "\n"
                        + CLang.errorSolution + ":\n   "
                        + CLang.getXY( CLang.docMoveToFolder, CLang.getCom2( auxFile.getName() ), CLang.getCom2( CFile.getAbsolutePath( auxDirLibs ) ) ) );
            return;
        }
        
        // mostrar
        COptionPane.showInfo( this,
                    butInstall.getText() + ": "
                    + CLang.actionDone + "\n"
                    + "   - " + CLang.doc + ": " + CFile.getAbsolutePath( auxNew, true ) );
        // Rescanning the folder makes the moved jar appear as a new row.
        doUpdateVersions();
    }
    
    private void doDeleteVersion( int inCode )
    {
        // inCode is the row index, which equals the DATA_VERSIONS index.
        CAppLauncherData    auxData = DATA_VERSIONS.get( inCode );
        int                 auxRes;
        boolean             auxDone;

        //////////////////////////////////////////////////////////////////////////////////////
        if ( auxData.dataFile == null )
        {
            // The development entry has no file to delete, so this case is only logged.
            CDebugUtil.printMethod( true );
            return;
        }

        // solicitar confirmación
        auxRes = COptionPane.showConfirm( null,
                                          CLang.butDelete + ": " + auxData.dataName + "\n"
                                          + "   - " + CLang.doc + ": " + CFile.getAbsolutePath( auxData.dataFile, true ) + "\n"
                                          + CLang.actionAskPerform,
                                          0 );
        // Only answer 0 from showConfirm goes ahead; any other answer cancels.
        if ( auxRes != 0 )
            return;

        // actuar
        auxDone = false;
        // An exception from File.delete, such as a SecurityException, is handled like a false
        // return.
        try
        {
            auxDone = auxData.dataFile.delete();
        }
        catch ( Exception inErr )
        {
            auxDone = false;
        }
        if ( ! auxDone )
        {
            COptionPane.showWarning( this,
                        CLang.butDelete + ": "
                        + CLang.actionDenied );
            return;
        }
        
        // mostrar
        CProgressPane.createWin( this, 1,
                                 CLang.butDelete + ": " + CLang.actionDone,
                                 -1L );
        // The list and rows are rebuilt after a deletion, so the indices of the remaining entries
        // are reassigned.
        doUpdateVersions();
    }
    
    private void doLaunchVersion( int inCode )
    {
        // In startup mode only the first click launches; later clicks are ignored.
        if ( dataIsAppInit  &&  dataAlreadyLaunched )
            return;
        dataAlreadyLaunched = true;

        //////////////////////////////////////////////////////////////////////////////////////
        doLaunchVersion( dataIsAppInit, dataApp, dataIsOpenStudVersion, DATA_VERSIONS, inCode, this, false );
        // In startup mode the window is then closed; in that mode the static call has already
        // received inExitApp true.
        if ( dataIsAppInit )
            CWindow.disposeIfMainPane( this );
    }
    
    private static void doLaunchVersion( boolean inExitApp, CApp inApp, boolean inOpenStudVersion, ArrayList<CAppLauncherData> inVersions, int inCode, Component inParent, boolean inWarning )
    {
        CAppLauncherData    auxData;
        
        //////////////////////////////////////////////////////////////////////////////////////
        if ( inOpenStudVersion  ||  inCode != getVersionCurrent( inVersions ) ) // ignore current version
        {
            // Reached for any index in student mode, but otherwise only when inCode is not the
            // running version, so picking the current entry outside student mode launches nothing.
            auxData = inVersions.get( inCode );
    
            /////////////////////////////////////////////////////////////////
            // debug: la version de desarrollo no se puede abrir
            if ( auxData.dataIsDevelopment  &&  ! inOpenStudVersion )
            {
                // Outside student mode the development entry, which has no jar file, is refused
                // with a warning and the exit step is skipped.
                CDebugUtil.printMethod( true );
                COptionPane.showWarning( inParent,
                            CLang.error + ": " + "Debug" );
                return;
            }
            
            /////////////////////////////////////////////////////////////////
            // open other version
            CExecUtil.execJavaApp( inOpenStudVersion ? inApp.getAppMainClassStud() : inApp.getAppMainClass(), CFile.getAbsolutePath( auxData.dataFile ), inParent, inWarning );
        }

        // When inExitApp is set the process exits with code 0, including the case where the
        // current entry was picked and nothing was launched.
        if ( inExitApp )
        {
            // force exit
            CUtil.exit( 0 );
        }
    }
    
    //////////////////////////////////////////////////////////////////////////////////////

    public String getCWindowTitle()
    {
        return null;
    }

    public void setLanguage()
    {
        // Student mode titles the window with the open-student-version text; otherwise the generic
        // versions text is used.
        setName( dataIsOpenStudVersion ? (CLang.butOpen + ": " + CLang.versionEst) : CLang.versions );
        CWindow.setLanguageIfMainPane( this,
                                       CLang.butClose, null, null );
        // The countdown label shows 0 seconds until run updates it.
        labCountdown.setTextStr( "0 " + CEvalLang.date_secs );
        butInstall.setText( CLang.getAction( CLang.butInstall, CLang.version ) );
        // Labels are set on every row's open and delete buttons, since initLayout creates them
        // blank.
        for ( int auxCode = butOpen.size()-1;   auxCode >= 0;   auxCode-- )
        {
            butOpen.get(auxCode).setText( CLang.butOpen );
            butDelete.get(auxCode).setText( CLang.butDelete );
        }
    }

    /*
     * Init layout
     */
    private void initLayout()
    {
        GridBagConstraints     auxCons;
        int                    auxCode;
        JPanel                 auxPanVersiones, auxPanFoot;
        CLabel                 auxLabel;
        CButton                auxOpen, auxDelete;
        CAppLauncherData       auxData;
        
        //////////////////////////////////////////////////////////////////////////////////////
        removeAll();
        // All rows are cleared and rebuilt, so this method can run again after each rescan.
        labVersion.clear();
        butOpen.clear();
        butDelete.clear();

        //////////////////////////////////////////////////////////////////////////////////////
        /*
         * Create app versions: ver/abrir/borrar
         */
        auxPanVersiones = new JPanel( new GridBagLayout() );
        auxPanVersiones.setBorder( CAwtUtil.BORDER_EMPTY5 );
        auxCons = new GridBagConstraints();
        auxCons.fill = GridBagConstraints.BOTH;
        auxCons.insets = CAwtUtil.INSETS_2121;
        for ( auxCode = 0;   auxCode < DATA_VERSIONS.size();   auxCode++ )
        {
            auxData = DATA_VERSIONS.get( auxCode );
            
            // The current entry gets a CLang.current suffix and is shown in bold.
            auxLabel = new CLabel( auxData.dataName + (auxData.dataIsCurrent ? CLang.getCor( CLang.current, false ) : "") );
            if ( auxData.dataIsCurrent )
                CFonts.setBold( auxLabel );
            labVersion.add( auxLabel );

            auxOpen = new CButton( this );
            // Opening the running version is disabled, except in student mode, where the static
            // doLaunchVersion accepts any index.
            if ( auxData.dataIsCurrent
                 &&  ! dataIsOpenStudVersion )
                auxOpen.setEnabled( false );
            butOpen.add( auxOpen );

            auxDelete = new CButton( this );
            // Neither the running jar nor the main jar can be deleted from here.
            if ( auxData.dataIsCurrent
                 ||  auxData.dataIsMain )
                auxDelete.setEnabled( false );
            butDelete.add( auxDelete );
            
            // Delete buttons are placed only in the normal window; in startup or student mode a
            // row shows just its label and open button.
            CAwtUtil.setLayout100( auxPanVersiones, auxCons, labVersion.get( auxCode ),
                                                             butOpen.get( auxCode ),
                                                             ! dataIsAppInit  &&  ! dataIsOpenStudVersion  ?  butDelete.get( auxCode )  :  null );
        }

        //////////////////////////////////////////////////////////////////////////////////////
        /*
         * Create foot: countdown/install
         */
        auxPanFoot = new JPanel( new BorderLayout() );
        // The footer holds the countdown in startup mode and the install button otherwise; student
        // mode leaves the footer out further below.
        if ( dataIsAppInit )
            auxPanFoot.add( labCountdown, BorderLayout.EAST );
        else
            auxPanFoot.add( butInstall, BorderLayout.EAST );
        
        //////////////////////////////////////////////////////////////////////////////////////
        /*
         * Create main layout
         */
        setLayout( new BorderLayout() );
        add( auxPanVersiones, BorderLayout.CENTER );
        if ( ! dataIsOpenStudVersion )
            add( auxPanFoot, BorderLayout.SOUTH );
    }

    //////////////////////////////////////////////////////////////////////////////////////
    // dato

    private static boolean isCurrentEqualsMain( ArrayList<CAppLauncherData> inVersions )
    {
        // True when the running entry carries the main flag, meaning its name equals the app name
        // plus ".jar".
        return inVersions.get( getVersionCurrent( inVersions ) ).dataIsMain;
    }
    
    private static boolean isCurrentEqualsLast( ArrayList<CAppLauncherData> inVersions )
    {
        return inVersions.get( getVersionLast( inVersions ) ).dataIsMain;
    }

    private static int getVersionCurrent( ArrayList<CAppLauncherData> inVersions )
    {
        // The scan runs from the end, so if several entries are flagged current the highest index
        // wins; if none is flagged, the method logs and returns 0.
        for ( int auxCode = inVersions.size()-1;   auxCode >= 0;   auxCode-- )
            if ( inVersions.get(auxCode).dataIsCurrent )
                return auxCode;
        CDebugUtil.printMethod( true );
        return 0;
    }
    
    private static int getVersionLast( ArrayList<CAppLauncherData> inVersions )
    {
        // Same backward scan as getVersionCurrent, but for the last flag; returns 0 after logging
        // if no entry is flagged.
        for ( int auxCode = inVersions.size()-1;   auxCode >= 0;   auxCode-- )
            if ( inVersions.get(auxCode).dataIsLast )
                return auxCode;
        CDebugUtil.printMethod( true );
        return 0;
    }
    
    private static boolean initAppVersions( ArrayList<CAppLauncherData> outVersions, CFile inDirLib, CApp inApp, boolean inIsDevelopment )
    {
        File                auxLib;
        File[]              auxFiles;
        String              auxNameApp, auxNameJar, auxNameMain, auxNameCurrent, auxNameFile;
        int  auxLastCode;
        long                auxLastTime;
        
        /////////////////////////////////////////////////////////////////////////////
        outVersions.clear();
        // In development a "Debug" entry with no file is added first; it counts as current, main
        // and last.
        if ( inIsDevelopment )
            outVersions.add( new CAppLauncherData( "Debug" ) ); // version de desarrollo

        /////////////////////////////////////////////////////////////////////////////
        // no se puede ejecutar si es applet
        if ( CUtil.isApplet() )
            return false;
        
        /////////////////////////////////////////////////////////////////////////////
        auxLib = inDirLib.getFile();
        // A true return means an error, and callers only log it.
        if ( auxLib == null )
            return true; // error

        /////////////////////////////////////////////////////////////////////////////
        // list files
        auxFiles = auxLib.listFiles( new CFileFilter( 4 ) );
        // A null listing counts as an error only outside development; in development the Debug
        // entry alone remains.
        if ( auxFiles == null )
        {
            // error al listar archivos
            if ( ! inIsDevelopment )
            {
                return true; // error
            }
            else
            {
                // no hay ninguna instalada de momento
                return false;
            }
        }
        
        /////////////////////////////////////////////////////////////////////////////
        // create data
        auxNameApp = inApp.getAppName().toLowerCase().replace(" ","_"); // nombre
        // Matching uses lower-case names, with spaces in the app name turned into underscores: an
        // app named "My App" matches "my_app.jar" and "my_app_2.jar".
        auxNameJar = ".jar";
        auxNameMain = auxNameApp + auxNameJar; // nombre archivo version principal
        // In development the current name is null, so no scanned file is flagged current; only the
        // Debug entry is.
        auxNameCurrent = getNameCurrent_lowercase( inIsDevelopment, auxNameApp, auxNameJar ); // nombre archivo versión actual
        // Files are added in reverse listing order, and File.listFiles gives no guaranteed order.
        for ( int auxCode = auxFiles.length-1;   auxCode >= 0;   auxCode-- )
        {
            auxNameFile = auxFiles[ auxCode ].getName().toLowerCase(); // nombre
            if ( auxNameFile.startsWith( auxNameApp )
                 &&  auxNameFile.endsWith( auxNameJar ) ) // add this_*.jar
                outVersions.add( new CAppLauncherData( auxFiles[ auxCode ], auxNameMain, auxNameCurrent ) );
        }
        
        /////////////////////////////////////////////////////////////////////////////
        // marcar la version mas reciente
        if ( ! inIsDevelopment )
        {
            // Outside development the newest file by lastModified is flagged last; on equal times
            // the higher index stays, because only a strictly greater time replaces the stored
            // one.
            auxLastCode = -1;
            auxLastTime = -1;
            for ( int auxCode = outVersions.size()-1;   auxCode >= 0;   auxCode-- )
            {
                if ( outVersions.get( auxCode ).dataModified > auxLastTime )
                {
                    auxLastCode = auxCode;
                    auxLastTime = outVersions.get( auxCode ).dataModified;
                }
            }
            if ( auxLastCode >= 0 )
            {
                outVersions.get( auxLastCode ).dataIsLast = true;
            }
            else
            {
                // Finding no matching jar is logged but not reported as an error.
                CDebugUtil.printMethod( true );
                return false; // no hay datos
            }
        }
        
        /////////////////////////////////////////////////////////////////////////////
        // result
        return false;
    }
    
    private static String getNameCurrent_lowercase( boolean inDevelopment, String inNameApp, String inExtension )
    {
        StringTokenizer     auxTok; // separar
        String              auxName;

        //////////////////////////////////////////////////////////////////////////////////////
        if ( inDevelopment )
            return null;

        /*
         * Obtener nombre archivo classpath (lower case).
         */
        auxTok = new StringTokenizer( CLang.getProp_CLASSPATH().toLowerCase(), CLang.getProp_PATH_SEPARATOR(), false );
        // Classpath entries are split on the path separator and reduced to their file names, and
        // the first one that starts with the app name and ends in ".jar" is the running jar: an
        // entry "/opt/lib/my_app_2.jar" gives "my_app_2.jar".
        while ( auxTok.hasMoreTokens() )
        {
            auxName = auxTok.nextToken(); // name
            auxName = new File( auxName ).getName(); // remove /path
            if ( auxName.startsWith( inNameApp )
                 &&  auxName.endsWith( inExtension ) ) // this_*.jar
                return auxName;
        }

        /////////////////////////////////////////////////////////////////////////////
        CDebugUtil.printMethod( inNameApp + ": " + inDevelopment, true );
        // When nothing matches, the method logs and returns null, which leaves every scanned entry
        // non-current.
        return null;
    }
}
