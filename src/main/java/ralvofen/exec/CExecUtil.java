/*
 * Starts documents, URLs, shell commands and Java programs from a Swing client, reporting each
 * attempt through a short CProgressPane window and COptionPane warnings. Every public launcher
 * returns true when nothing was started or the start threw, and false once the launch was handed
 * to the system. execFile and execBrowser try java.awt.Desktop first and only fall back to
 * per-system commands, chosen by CSystem.getOperativeSystem, when Desktop is unsupported. Child
 * processes started here have their output read away by drainStream. The two old_ methods
 * translate data from an older layout: one converts a legacy execution type into a CExec, the
 * other reads past a legacy CExec list in a stream.
 */
package ralvofen.exec;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;

import tgui.lang.CLang;
import tgui.util.CDebugUtil;

import ralvofen.awt.COptionPane;
import ralvofen.awt.CProgressPane;
import ralvofen.file.CFile;
import ralvofen.file.CFileObjectInputStream;
import ralvofen.file.CFileUtil;
import ralvofen.image.CImage;
import ralvofen.util.CSystem;
import ralvofen.util.CUtil;

// -----------------------------------------------------------------------------------
// -----------------------------------------------------------------------------------
// -----------------------------------------------------------------------------------
public abstract class CExecUtil
{
   /**
    * Passed as the last argument of every CProgressPane.createWin call in this class.
    */
   private static final long TIME_WININFO = 1000;
   
   /**
    * Maps an execution type code to a label, short form by default and long form when inIsLong;
    * codes 0 to 4 are the same codes old_synchronizeCExec_nov06 passes to CExec.setData, and any
    * other value yields CLang.error.
    */
   public static String getExecDescript(int inTipo, boolean inIsLong)
   {
      switch(inTipo)
      {
         case 0: return inIsLong ? "" : "---";
         case 1: return inIsLong ? CLang.docOpen : CLang.doc;
         case 2: return inIsLong ? CLang.commandOpen : CLang.command;
         case 3: return inIsLong ? CLang.getXY(CLang.butShowXXX, CLang.info) : CLang.text;
         case 4: return inIsLong ? CLang.urlOpen : CLang.URL_url;
         default: return CLang.error;
      }
   }
   
   // --------------------------------------------------------------------------------
   
   public static boolean execJavaApp(Class<?> inMainClass, Component inParent)
   {
      // Uses the class path from CLang.getProp_CLASSPATH() and always shows warnings.
      return execJavaApp(inMainClass, CLang.getProp_CLASSPATH(), inParent, true);
   }
   
   /**
    * Builds the command "java -classpath <inClassPath> <main class name> userVersion" and reuses
    * the main class name as the progress text; the applet check comes first because an applet
    * cannot start processes.
    */
   public static boolean execJavaApp(Class<?> inMainClass, String inClassPath, Component inParent, boolean inWarning)
   {
      if (CUtil.isApplet(inParent, inWarning)) return true;
      String[] auxArray = { "java", "-classpath", inClassPath, inMainClass.getName(), "userVersion" };
      return execCommand(auxArray, inMainClass.getName(), inParent, inWarning);
   }
   
   /**
    * Reads and discards a child process's stream on its own thread so the child does not stall
    * once its pipe buffer fills, then closes the stream when it ends or fails.
    */
   private static void drainStream(final InputStream inStream)
   {
      Thread auxThread = new Thread()
      {
         public void run()
         {
            byte[] auxBuf = new byte[4096];
            try { while (inStream.read(auxBuf) >= 0) {} }
            catch (Exception e) {}
            finally { try { inStream.close(); } catch (Exception e) {} }
         }
      };
      // A daemon thread does not keep the JVM alive after the rest of the application has
      // finished.
      auxThread.setDaemon(true);
      auxThread.start();
   }
   
   /**
    * Wraps the string as a one-element array, so the whole string is the program name and is not
    * split on spaces.
    */
   public static boolean execCommand(String inCommand, String inInfo, Component inParent, boolean inWarning)
   {
      return execCommand(new String[] { inCommand }, inInfo, inParent, inWarning);
   }
   
   public static boolean execCommand(String[] inCommand, String inInfo, Component inParent, boolean inWarning)
   {
      if (CUtil.isApplet(inParent, inWarning)) return true;
      
      // The progress window is opened before the process is started, so it appears even when the
      // start then fails.
      CProgressPane.createWin(inParent, 4, CLang.commandOpen +": "+ inInfo, TIME_WININFO);
      try
      {
         Process auxP = Runtime.getRuntime().exec(inCommand);
         // Both output streams are drained; the method does not wait for the process to exit, so
         // false only means the process was started.
         drainStream(auxP.getInputStream());
         drainStream(auxP.getErrorStream());
         
         return false;
      }
      catch (Throwable e)
      {
         if (inWarning)
         {
            // The warning text lists the full command array through Arrays.toString so each
            // argument is visible, and the same text is also sent to CDebugUtil.
            String auxStr = CLang.getXY(CLang.errorStartXXX, CLang.command, true) +"\n   "+
               CLang.command +": "+ Arrays.toString(inCommand);
            COptionPane.showWarning(inParent, auxStr);
            CDebugUtil.printMethod(auxStr, false);
         }
         return true;
      }
   }
   
   // --------------------------------------------------------------------------------
   
   public static boolean execFile(CFile inFile, Component inParent, boolean inWarning)
   {
      // Inside an applet the file is handed to the browser path instead, without the readability
      // check below.
      if (CUtil.isApplet()) return execBrowser(inFile, inParent, inWarning);
      if (!CFile.isReadable(inFile, inParent, inWarning)) return true;
      
      CProgressPane.createWin(inParent, 4, CLang.docOpen +": "+ CLang.getCom2(inFile.getName()), TIME_WININFO);
      
      // When Desktop is supported its result decides the outcome; a failure there returns true and
      // does not fall through to the per-system commands.
      if (Desktop.isDesktopSupported())
      {
         try
         {
            Desktop.getDesktop().open(inFile.getFile());
            return false;
         }
         catch (Exception e)
         {
            e.printStackTrace();
            return true;
         }
      }
      
      try
      {
         // With no Desktop support the system code picks the launcher; an unlisted code does
         // nothing and still returns false, and the branches for codes 1 and 2 discard the result
         // of the method they call.
         switch(CSystem.getOperativeSystem())
         {
            case 3:
               // Passes the path as a separate argument, so spaces in it are kept intact.
               Runtime.getRuntime().exec(new String[] { "/usr/bin/open", inFile.getPath() });
               break;
               
            case 2:
               execFileInWindows(inFile, inParent, inWarning);
               break;
               
            case 1:
               // Intentar abrir el fichero como si fuese una URL de Internet
               execBrowser(inFile, inParent, inWarning);
               break;
               
            default: break;
         }
         
         return false;
      }
      catch (Throwable e)
      {
         if (inWarning)
         {
            COptionPane.showWarning(inParent, CLang.docOpenError +"\n   "+ CLang.doc +": "+ inFile.getPathShort(true));
            e.printStackTrace();
         }
         
         return true;
      }
   }
   
   // --------------------------------------------------------------------------------
   
   public static boolean execBrowser(CFile inFile, Component inParent, boolean inWarning)
   {
      // A null file is reported as missing data with a warning whatever inWarning says.
      if (inFile == null)
      {
         COptionPane.showWarning(inParent, CLang.docOpenError +"\n   - "+ CLang.doc +": "+ CLang.errorEnterNoData);
         return true;
      }
      CProgressPane.createWin(inParent, 4, CLang.urlOpen +": "+ CLang.getCom2(inFile.getName()), TIME_WININFO);
      
      if (Desktop.isDesktopSupported())
      {
         try
         {
            // The file's URL is turned into a URI because Desktop.browse takes a URI.
            Desktop.getDesktop().browse(inFile.getURL().toURI());
            System.out.println(inFile.getURL());
            return false;
         }
         catch (Exception e)
         {
            e.printStackTrace();
            COptionPane.showWarning(inParent, CLang.getXY(CLang.errorStartXXX, inFile.getPath(), true));
            return true;
         }
      }
      
      // The applet context opens the URL in a new browser window ("_blank"); this path is only
      // reached when Desktop is unsupported.
      if (CUtil.isApplet(inParent, false))
      {
         CUtil.getApplet().getAppletContext().showDocument(inFile.getURL(), "_blank");
         return false;
      }
      
      try
      {
         switch(CSystem.getOperativeSystem())
         {
            case 1:
               // Candidates are probed in this order and the loop stops at the first one found;
               // for example, with no firefox but an installed opera, "which firefox" exits
               // non-zero, "which opera" exits 0, and opera is used.
               String[] auxBrowsers = { "firefox", "opera", "konqueror", "mozilla", "netscape" };
               String auxBrowser = null;
               for(int count = 0; count < auxBrowsers.length && auxBrowser == null; count++)
               {
                  if (Runtime.getRuntime().exec(new String[] { "which", auxBrowsers[count] }).waitFor() == 0) auxBrowser = auxBrowsers[count];
               }
               
               // When no candidate is found, the warning is shown without a parent component and
               // the switch is left.
               if (auxBrowser == null)
               {
                  COptionPane.showWarning("Could not find web browser.");
                  break;
               }
               
               Process auxP = Runtime.getRuntime().exec(new String[] { auxBrowser, inFile.getURL().toExternalForm() });
               drainStream(auxP.getInputStream());
               drainStream(auxP.getErrorStream());
               break;
               
            case 2:
               execFileInWindows(inFile, inParent, inWarning);
               break;
               
            case 3:
               // Looked up by reflection so this class compiles and loads without that class; when
               // it is absent, the ClassNotFoundException reaches the catch below and the method
               // returns true.
               Class<?> auxMacUtils = Class.forName("com.apple.mrj.MRJFileUtils");
               Method auxOpenURL = auxMacUtils.getDeclaredMethod("openURL", new Class[] { String.class });
               auxOpenURL.invoke(null, new Object[] { inFile.getURL().toExternalForm() });
               break;
               
            default: break;
         }
         return false;
      }
      catch (Throwable e)
      {
         if (inWarning)
         {
            e.printStackTrace();
            COptionPane.showWarning(inParent, CLang.getXY(CLang.errorStartXXX, inFile.getPath(), true));
         }
         return true;
      }
   }
   
   /**
    * Failures are handled here and never reach the caller, and they are reported only when
    * inWarning is set.
    */
   private static void execFileInWindows(CFile inFile, Component inParent, boolean inWarning)
   {
      // Abrir el fichero con el manejador asociado de Windows
      try { Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "+ inFile.getPath()); }
      catch (Throwable e)
      {
         if (inWarning) CFileUtil.showWarningSecurity(CLang.docOpen +": "+ inFile.getPath(), inParent);
      }
   }
   
   // --------------------------------------------------------------------------------
   // --------------------------------------------------------------------------------
   
   
   public static void old_synchronizeCExec_nov06(CExec inExec, int inTipoExec, String inAppPath, boolean inIsLocalFile, String inDocPath, CImage inImageText, Dimension inDimText)
   {
      // Converts a legacy type and paths into a CExec.setData call.
      switch(inTipoExec)
      {
         case 0:
            inExec.setData(0, null, null, null);
            break;
            
         case 1:
         case 2:
            // For types 1 and 2 a non-empty document path wins over the application path: a
            // non-local path becomes type 4 and a local one type 1, even when the legacy type was
            // 2.
            if (inDocPath != null && !"".equals(inDocPath))
            {
               if (!inIsLocalFile)
               {
                  inExec.setData(4, inDocPath, null, null);
               }
               else
               {
                  inExec.setData(1, inDocPath, null, null);
               }
            }
            else
            {
               // With no document path, the legacy type is kept and the application path is used;
               // for example, type 2 with a null document path gives setData(2, inAppPath, null,
               // null).
               if (inTipoExec == 1)
               {
                  inExec.setData(1, inAppPath, null, null);
               }
               else if (inTipoExec == 2)
               {
                  inExec.setData(2, inAppPath, null, null);
               }
            }
            break;
            
         case 3:
            // Only type 3 carries the image and the dimension.
            inExec.setData(3, inDocPath, inImageText, inDimText);
            break;
            
         case 4:
            inExec.setData(4, inAppPath, null, null);
            break;
            
         default:
            // Unknown legacy types reset the CExec to type 0 with no data.
            inExec.setData(0, null, null, null);
            break;
      }
   }
   
   
   /**
    * Reads past a legacy CExec list so the stream position is correct for whatever follows; the
    * objects are read but not kept.
    */
   public static void old_CExecList_streamRead(CFileObjectInputStream inStream) throws Exception
   {
      final int version1 = inStream.readInt();
      int version2 = -1;
      
      switch(version1)
      {
         // Layout 6100 is one CExec, an int count, that many CExec entries and a closing int; the
         // reads must stay in exactly this order.
         case 6100:
            CExec auxData01 = new CExec();
            auxData01.streamRead(inStream);
            
            int auxInt = inStream.readInt();
            for(int i = 0; i < auxInt; i++)
            {
               new CExec(inStream);
            }
            
            version2 = inStream.readInt();
            break;
            
         // Any other opening value marks the closing value as -1 and reads nothing more.
         default: version2 = -1; break;
      }
      
      // Both values and the expected 6100 go to checkVersion.
      inStream.checkVersion(CExecUtil.class, version1, version2, 6100);
   }
   
}
