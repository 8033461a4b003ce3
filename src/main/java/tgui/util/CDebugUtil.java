/*
 * Static debugging aids: a global isDebugging switch, scratch counters, an interval timer and
 * routines that print the caller's location, read from the stack trace of a freshly created
 * exception. printMethod writes to standard output and errorMethod to standard error; each stays
 * silent unless debugging is on or the caller passes printSiempre. The switch sets the ERROR
 * prefix in opposite ways: printMethod adds it only when not debugging, errorMethod only when
 * debugging. Traces are rendered into one shared byte buffer under a lock on that buffer.
 */
package tgui.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

//---------------- 
public abstract class CDebugUtil {
    public static boolean isDebugging = false;
    public static boolean isDebugSust = false;

    //---------------- 
    //Para debugging 
    public static int INT_1 = 0;
    public static int INT_2 = 0;
    public static int INT_3 = 0;
    public static double DOUBLE_1 = 0;
    public static double DOUBLE_2 = 0;
    public static double DOUBLE_3 = 0;
    public static long LONG_1 = 0;
    public static long LONG_2 = 0;
    public static long LONG_3 = 0;
    public static long LONG_4 = 0;
    public static long LONG_5 = 0;

    //---------------- 
    //Para no tener que crearlo permanentemente.
    private static ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
    private static PrintStream printStream = new PrintStream(byteOutput, true);

    //---------------- 
    private static final int DEEP_DEFAULT = 5;

    //---------------- 
    //CDebugUtil.
    private static long timeLast = System.currentTimeMillis();
    //CDebugUtil.
    public static void printTime(final int inCount) {
        // Prints the seconds since the previous call (or since class load) and restarts the
        // interval; 1500 ms shows as 1.5.
        long timeNow = System.currentTimeMillis();
        System.out.println("*****************  "+inCount+": "+((timeNow-timeLast)/1000d));
        timeLast = timeNow;
    }

    //---------------- 
    public static final String getStackTrace(final Throwable inExc, final int inDeep) {
        String auxStr;
        // Reset, print and read must happen as one step under the lock, or two threads would mix
        // their traces in the shared buffer; errorMethod0 locks the same object.
        synchronized (byteOutput) {
            byteOutput.reset();
            inExc.printStackTrace(printStream); 
            auxStr = byteOutput.toString();
        }
        if (inDeep<0) return auxStr;

        int auxEnd = 0;
        //Lineas de cabecera antes del detalle.
        int auxHeaderLines = 3;
        boolean auxMore = true;
        // Cuts after inDeep+3 lines: the exception line, the two helper frames and inDeep caller
        // frames. For a call through printMethod with depth 1 the loop stops at the fourth
        // newline, keeping the exception line, printMethod0, printMethod and the caller; auxMore
        // stops the search at the last newline when the trace is shorter.
        for (int i=0; (i<inDeep+auxHeaderLines) && auxMore ; i++) {auxEnd = auxStr.indexOf("\n",auxEnd+1); auxMore = auxStr.indexOf("\n",auxEnd+1)>=0;}
        if (auxEnd<=0) auxEnd = auxStr.length()-1;

        return auxStr.substring(0,auxEnd);
    }

    //----------------------------------------------------------------------------------------------------------------------------------------
    //CDebugUtil.
    public static void printMethod(final boolean printSiempre) {
        printMethod0(null,DEEP_DEFAULT,printSiempre);
    }
    //CDebugUtil.
    public static void printMethod(final double inDouble, final boolean printSiempre) {
        printMethod0(CDouble.toString(inDouble),DEEP_DEFAULT,printSiempre);
    }
    //CDebugUtil.
    public static void printMethod(final int inInt, final boolean printSiempre) {
        printMethod0(String.valueOf(inInt),DEEP_DEFAULT,printSiempre);
    }
    //CDebugUtil.
    public static void printMethod(final int inInt, final int inDeep, final boolean printSiempre) {
        printMethod0(String.valueOf(inInt),inDeep,printSiempre);
    }
    //CDebugUtil.
    public static void printMethod(final String inStr, final boolean printSiempre) {
        printMethod0(inStr,DEEP_DEFAULT,printSiempre);
    }
    //CDebugUtil.
    public static void printMethod(final String inStr, final int inDeep, final boolean printSiempre) {
        printMethod0(inStr,inDeep,printSiempre);
    }
    //CDebugUtil.
    private static void printMethod0(final String inStr, final int inDeep, final boolean printSiempre) {
        if (!(isDebugging || printSiempre)) return;

        // Depth is raised to at least 1 so the caller's own line is printed.
        int auxDeep = inDeep<1 ? 1 : inDeep;
        String auxStr = getStackTrace(new Exception(),auxDeep);
        // Skips the first three lines (exception line, printMethod0, printMethod) so the printed
        // text starts at the caller's frame.
        int auxStart = auxStr.indexOf("\n");
        auxStart = auxStr.indexOf("\n", auxStart+1);
        auxStart = auxStr.indexOf("\n", auxStart+1);
        if (auxStart<0) auxStart = 0;

        System.out.println((isDebugging?"":"ERROR: ")+ 
                           (inStr==null ? auxStr.substring(auxStart).trim() : inStr+": "+auxStr.substring(auxStart).trim())
                           );
    }

    //----------------------------------------------------------------------------------------------------------------------------------------
    //CDebugUtil.
    public static void println(final String s, final boolean printSiempre) {
        if (isDebugging || printSiempre) System.out.println(s);
    }

    //----------------------------------------------------------------------------------------------------------------------------------------
    //CDebugUtil.
    public static void errorMethod(final double inDouble) {errorMethod0(CDouble.toString(inDouble),1,false);}
    //CDebugUtil.
    public static void errorMethod(final double inDouble, final boolean printSiempre) {errorMethod0(CDouble.toString(inDouble),1,printSiempre);}
    //CDebugUtil.
    public static void errorMethod() {errorMethod0(null,1,false);}
    //CDebugUtil.
    public static void errorMethod(final boolean printSiempre) {errorMethod0(null,1,printSiempre);}
    //CDebugUtil.
    public static void errorMethod(final int inInt) {errorMethod0(String.valueOf(inInt),1,false);}
    //CDebugUtil.
    public static void errorMethod(final int inInt1, final int inInt2) {errorMethod0(String.valueOf(inInt1)+" "+String.valueOf(inInt2),1,false);}
    //CDebugUtil.
    public static void errorMethod(final int inInt, final boolean printSiempre) {errorMethod0(String.valueOf(inInt),1,printSiempre);}
    //CDebugUtil.
    public static void errorMethod(final int inInt1, final int inInt2, final boolean printSiempre) {errorMethod0(String.valueOf(inInt1)+" "+String.valueOf(inInt2),1,printSiempre);}
    //CDebugUtil.
    public static void errorMethod(final String inStr) {errorMethod0(inStr,1,false);}
    //CDebugUtil.
    public static void errorMethod(final String inStr, final boolean printSiempre) {errorMethod0(inStr,1,printSiempre);}
    //CDebugUtil.
    public static void errorMethod(final String inStr, final int inDeep, final boolean printSiempre) {errorMethod0(inStr,inDeep,printSiempre);}
    //CDebugUtil.
    protected static void errorMethod0(final String inStr, final int inDeep, final boolean printSiempre) {
        if (!(isDebugging || printSiempre)) return;

        final int deep = (inDeep<1) ? 1 : inDeep;
        String str;
        final Exception exc = new Exception();
        synchronized (byteOutput) {
            byteOutput.reset();
            exc.printStackTrace(printStream);
            str = byteOutput.toString();
        }
        // As in printMethod0, the first three lines are the exception line, errorMethod0 and the
        // errorMethod overload, so ind1 lands on the newline just before the caller's frame.
        int ind1 = str.indexOf("\n");
        ind1 = str.indexOf("\n",ind1 + 1);
        ind1 = str.indexOf("\n",ind1 + 1); 
        // A trace of fewer than three lines is printed from its start.
        if (ind1<0) ind1 = 0;
        int ind2 = ind1;
        //Se para al acabarse las lineas para no volver al principio.
        for (int i=0; i<deep && ind2>=0; i++) ind2 = str.indexOf("\n",ind2 + 1);  
        // When the lines run out, the slice ends one character before the end of the trace.
        if (ind2<0) ind2 = str.length()-1;

        System.err.println((isDebugging?"ERROR: ":"")+((inStr==null) ?
                                                         str.substring(ind1,ind2).trim() :
                                                         inStr+": "+str.substring(ind1,ind2).trim()
                                                         ));
    }
}
