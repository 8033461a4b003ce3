/*
 * Copies everything the program writes to standard output and standard error into one in-memory
 * buffer, while still passing it on to the console, so a diagnostic report can be built later.
 * initCErrorOut must run first: it creates the single instance, whose constructor builds a header
 * of version and system properties. It also records the original console streams and, outside
 * applet mode, installs tee streams in their place. getDebugText then returns that header followed
 * by every byte captured since.
 */
package tgui.util;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import tgui.lang.CLang;

//################################################################################################################################################
//################################################################################################################################################
public class CDebugErrorInfo {
    //----------------  
    private static CDebugErrorInfo itself = null;
    private static PrintStream systemOut = null;
    private static PrintStream systemErr = null;
    /**
     * Shared by both tee streams, so output and error text are interleaved in the order they were
     * written; nothing here ever clears it.
     */
    private static final ByteArrayOutputStream capturedBytes = new ByteArrayOutputStream();
  
    //---------------- 
    private class COutStream extends OutputStream {
	@Override public void write(final int inByte) {
	    capturedBytes.write(inByte);
            systemOut.write(inByte);
	}
    }
    //---------------- 
    private class CErrStream extends OutputStream {
	@Override public void write(final int inByte) {
	    capturedBytes.write(inByte);
            systemErr.write(inByte);
	}
    }

    //---------------- 
    private COutStream getOutStream() {return new COutStream();}
    private CErrStream getErrStream() {return new CErrStream();}

    //---------------- 
    //Si no es applet las salidas del sistema pasan por aqui y se redirigen.
    public static void initCErrorOut(final String inNameVersion, final boolean inIsApplet) {
        if (itself==null) itself = new CDebugErrorInfo(inNameVersion, inIsApplet);
        
        // Only the first call records the console streams; if a later call stored the already
        // redirected stream, each byte would be forwarded back into its own tee without end.
        if (systemOut == null) systemOut = System.out;
        if (systemErr == null) systemErr = System.err;
        if (!inIsApplet) {
            // Autoflush lets each println pass through at once; in applet mode the system streams
            // are left as they are and nothing is captured.
            System.setOut(new PrintStream(itself.getOutStream(),true));
            System.setErr(new PrintStream(itself.getErrStream(),true));
        }
    }

    //---------------- 
    private CDebugErrorInfo(final String inNameVersion, final boolean inIsApplet) {
        textDebug = CLang.version+": "+inNameVersion;
        if (CDebugUtil.isDebugging) textDebug += CLang.getPar("Debug: true",false);

        textDebug += "\n";
        textDebug += "java.vm.name: "+System.getProperty("java.vm.vendor")+" "+System.getProperty("java.vm.version")+"\n";
        if (!inIsApplet) textDebug += "java.runtime.name: "+System.getProperty("java.runtime.name")+" "+System.getProperty("java.runtime.version")+"\n";

        textDebug += "os.name: "+System.getProperty("os.arch")+" "+System.getProperty("os.name")+" "+System.getProperty("os.version")+"\n";
        
        if (!inIsApplet) textDebug += "user.language: "+System.getProperty("user.country")+" "+System.getProperty("user.language")+"\n";
    }

    //---------------- 
    //CDebugErrorInfo.
    private static String textDebug = "";
    //CDebugErrorInfo.
    public static String getDebugText() {
        // ByteArrayOutputStream.toString() decodes the captured bytes with the platform default
        // charset.
        return textDebug + capturedBytes.toString();
    }
}
