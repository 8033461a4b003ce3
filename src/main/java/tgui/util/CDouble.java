/*
 * Pairs a double with the text shown for it and an optional units suffix, and supplies static
 * helpers that format, parse and scan arrays of numbers. Each setter updates three fields
 * together: the value, its text (formatted number or given string, plus units) and a flag telling
 * whether it is a number; text setters store NaN. Formatting uses shared DecimalFormat instances
 * fixed to a '.' separator and a global exponential switch. streamRead and streamWrite persist
 * value, text and flag under tag 3400; the units field is not stored, though it is already part of
 * the text.
 */
package tgui.util;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import tgui.lang.CLang;
import tgui.stream.CObjectInputStream;
import tgui.stream.CObjectOutputStream;

/**
 * CDouble.java
 * 
 * Double value with its text representation and optional units.
 * Non numeric values keep NaN as value; the string "---" is used as error
 * (CDouble.ERROR).
 */
public class CDouble {
    //----------------  
    public static final CDouble ERROR = new CDouble(); //---
    public static final CDouble VACIO = new CDouble(""); 
    public static final CDouble GUION = new CDouble("-"); 
    public static final CDouble NUM_0 = new CDouble(0); 
    public static final CDouble NUM_1 = new CDouble(1); 
    public static final CDouble NUM_neg1 = new CDouble(-1); 
    public static final double MAX_VALUE = Double.MAX_VALUE;
    /**
     * Most negative finite double; Double.MIN_VALUE is instead the smallest positive one.
     */
    public static final double MIN_VALUE = -Double.MAX_VALUE;

    //---------------- 
    private static final DecimalFormat formatDouble0 = new DecimalFormat("0.#");
    private static final DecimalFormat formatDouble1 = new DecimalFormat("0.0");
    private static final DecimalFormat formatExpon0 = new DecimalFormat("0.###E0");
    private static final DecimalFormat formatExpon1 = new DecimalFormat("0.0##E0");
    private static final DecimalFormat formatExpon_2cifras = new DecimalFormat("0.0E0");
    /**
     * Default text for NaN, and the text set by the no-argument constructor, hence the text of
     * ERROR.
     */
    private static final String strPrintNaN = "---"; 

    //----------------  
    private static boolean ENABLE_EXPONENTIAL_FORMAT = true;

    //----------------  
    private boolean dataIsNumber;
    private double dataValue;
    private String dataValueStr;
    /**
     * Suffix appended to every text the setters build; empty unless the units constructor sets it.
     */
    private String dataUnits = "";


    //----------------  
    static {
        // getDecimalFormatSymbols returns a copy, so the '.' separator only takes effect once the
        // copy is set back on each of the five formats; output then ignores the default locale's
        // separator.
        DecimalFormatSymbols auxSymbols = formatDouble0.getDecimalFormatSymbols();
        auxSymbols.setDecimalSeparator('.');
        formatDouble0.setDecimalFormatSymbols(auxSymbols);
        formatDouble1.setDecimalFormatSymbols(auxSymbols);
        formatExpon0.setDecimalFormatSymbols(auxSymbols);
        formatExpon1.setDecimalFormatSymbols(auxSymbols);
        formatExpon_2cifras.setDecimalFormatSymbols(auxSymbols);
    }

    //----------------  
    public CDouble() {
        this.setValue(strPrintNaN);
    }

    //----------------  
    public CDouble(final double inValue) {
        this.setValue(inValue);
    }

    //----------------  
    public CDouble(final double inValue, final String inUnits) {
        // Units are set first because setValue appends them to the text.
        this.dataUnits = inUnits;
        this.setValue(inValue);
    }

    //----------------  
    public CDouble(final double inValue, final int inStrPrecision) {
        this.setValue(inValue, inStrPrecision);
    }

    //----------------  
    public CDouble(final int inValue) {
        this.setValue(inValue);
    }

    //----------------  
    public CDouble(final String inStr) {
        this.setValue(inStr);
    }

    //----------------  
    //CDouble.
    public CDouble(final CObjectInputStream inStream) throws IOException {
        streamRead(inStream);
    }



    //----------------  
    public void streamRead(final CObjectInputStream inStream) throws IOException {
        // Only tag 3400 is read; any other tag leaves the fields untouched and passes -1 as the
        // accepted version to checkVersion.
        int auxVersion = inStream.readInt();
        int auxVersion2 = -1;

        switch (auxVersion) {
            case 3400:
                this.dataValue = inStream.readDouble();
                this.dataValueStr = inStream.readUTF();
                this.dataIsNumber = inStream.readBoolean();
                auxVersion2 = auxVersion;
                break;
            default:
                auxVersion2 = -1;
                break;
        }

        inStream.checkVersion(this, auxVersion, auxVersion2, 3400);
    }

    //----------------  
    public void streamWrite(final CObjectOutputStream outStream) throws IOException {

        // Stream versions 101 to 105 all write the same tag-3400 record; any other version throws.
        switch (outStream.getVersion()) {
            case 101:
            case 102:
            case 103:
            case 104:
                outStream.writeInt(3400);
                outStream.writeDouble(this.dataValue);
                outStream.writeUTF(this.dataValueStr);
                outStream.writeBoolean(this.dataIsNumber);
                break;
            case 105:
                outStream.writeInt(3400);

                outStream.writeDouble(this.dataValue);
                outStream.writeUTF(this.dataValueStr);
                outStream.writeBoolean(this.dataIsNumber);
                break;
            default:
                throw new IOException(CLang.version + CLang.getPar(this.getClass().getName(),false)); //version
        }
    }

    //----------------  
    public void setValue(final double inValue) {
        this.dataValue = inValue;
        // The text is fixed here, so later changes to the exponential switch don't reformat it.
        this.dataValueStr = toString(inValue)+this.dataUnits;
        this.dataIsNumber = true;
    }

    //----------------  
    public void setValue(final double inValue, final int inStrPrecision) {
        this.dataValue = inValue;
        this.dataValueStr = toString(inValue, inStrPrecision)+this.dataUnits;
        this.dataIsNumber = true;
    }

    //----------------  
    public void setValue(final int inValue) {
        this.dataValue = (double)inValue;
        this.dataValueStr = toString(inValue)+this.dataUnits;
        this.dataIsNumber = true;
    }

    //----------------  
    public void setValue(final String inStr) {
        this.dataValue = Double.NaN;
        this.dataValueStr = inStr+this.dataUnits;
        this.dataIsNumber = false;
    }

    //---------------- 
    //Si el valor double no es correcto, el valor numérico queda como NaN.
    public boolean setDouble(final String inStr) {
        // Returns true on failure. For "1e3" the value becomes 1000 with text "1e3"; for "abc" or
        // null the value is NaN and the text is the input as given ("null" for null), since the
        // catch also covers NullPointerException.
        try {
            this.dataValue = Double.parseDouble(inStr);
            this.dataValueStr = inStr+this.dataUnits;
            this.dataIsNumber = true;
            return false;
        } catch (Exception e) {
            this.dataValue = Double.NaN;
            this.dataValueStr = inStr+this.dataUnits;
            this.dataIsNumber = false;
            return true;
        }
    }

    //----------------  
    public boolean isNumber() {
        return this.dataIsNumber;
    }

    //----------------  
    //Puede ser error (valor numérico NaN o Infinite) y puede parecer que da un valor aceptable si se aplica directamente el toString.
    @Override
    public String toString() {
        return this.dataValueStr;
    }

    //----------------  
    //Puede ser error (valor numérico NaN o Infinite).
    public double getValue() {
        return this.dataValue;
    }

    //----------------  
    public int getValueInt() {
        // Truncates toward zero: 2.9 gives 2, -2.9 gives -2, NaN gives 0.
        return (int)this.dataValue;
    }


    //----------------  
    //CDouble.
    public static boolean getEnableExponentialFormat() {
        return CDouble.ENABLE_EXPONENTIAL_FORMAT;
    }

    //----------------  
    //CDouble.
    public static boolean setEnableExponentialFormat(final boolean inEnableExponentialFormat) {
        // Returns whether the global switch changed; it affects every later format call but not
        // texts already stored.
        if (CDouble.ENABLE_EXPONENTIAL_FORMAT == inEnableExponentialFormat) return false;
        CDouble.ENABLE_EXPONENTIAL_FORMAT = inEnableExponentialFormat;
        return true;
    }


    //----------------  
    public static String toString(final int inInt) {
        return String.valueOf(inInt);
    }

    //----------------  
    //Por defecto NaN no es error puesto que es usual tratarlo como tal.
    public static String toString(final double inDouble) {
        return CDouble.toString(inDouble, true, false, strPrintNaN);
    }

    //----------------  
    //Por defecto NaN no es error puesto que es usual tratarlo como tal.
    public static String toString(final double inDouble, final String inNaN) {
        return CDouble.toString(inDouble, true, false, inNaN);
    }

    //----------------  
    //Por defecto NaN no es error puesto que es usual tratarlo como tal.
    public static String toString(final double inDouble, final boolean inCheckZero, final boolean inEnsureOneDecimal) {
        return CDouble.toString(inDouble, inCheckZero, inEnsureOneDecimal, strPrintNaN);
    }

    //----------------  
    //inCheckZero: punto de parada en 1E-8; inEnsureOneDecimal: ensure al menos 1 decimal; Por defecto NaN no es error puesto que es usual tratarlo como tal.
    public static String toString(final double inDouble, final boolean inCheckZero, final boolean inEnsureOneDecimal, final String inNaN) {
        double auxMagnitud;

        if (Double.isNaN(inDouble)) return inNaN;

        // Magnitude is log10 of the absolute value; for 0 it is negative infinity, which the zero
        // check turns into "0".
        auxMagnitud = Math.log10((inDouble > 0) ? inDouble : -inDouble);
        if (inCheckZero && (auxMagnitud<-8)) return "0";

        // Exponential form covers values above 1E5 or below 1E-2: 123456 has magnitude 5.09 and
        // becomes "1.235E5", and 0.005 becomes "5E-3" ("5.0E-3" with one decimal), while exactly
        // 100000 (magnitude 5) stays plain.
        if (ENABLE_EXPONENTIAL_FORMAT && ((auxMagnitud>5) || (auxMagnitud<-2))) {
            return (inEnsureOneDecimal) ? formatExpon1.format(inDouble) : formatExpon0.format(inDouble);
        } else if (inEnsureOneDecimal) {
            // The fraction limit is set on every call because the format is shared: 5 minus the
            // truncated magnitude, at least 1. For 3.14159265, magnitude 0.50 gives 5 digits,
            // "3.14159"; for 12.3456 it is 4 digits; for 0.0123, (int)-1.91 = -1 gives 6.
            formatDouble1.setMaximumFractionDigits(Math.max(1,5-(int)auxMagnitud));
            return formatDouble1.format(inDouble);
        } else {
            // "0.#" drops trailing zeros, so 1000 prints as "1000" here but as "1000.0" through
            // formatDouble1.
            formatDouble0.setMaximumFractionDigits(Math.max(1,5-(int)auxMagnitud));
            return formatDouble0.format(inDouble);
        }
    }

    //---------------- 
    //inPrecision significant digits.
    //---------------- 
    public static String toString(final double inDouble, final int inPrecision) {
        return toString(inDouble, inPrecision, strPrintNaN);
    }
    //CDouble.
    public static String toString(final double inDouble, final int inPrecision, final String inNaN) {
        if (Double.isNaN(inDouble)) return inNaN;
        if (inDouble==0) return "0";
        // Values beyond 10^inPrecision are truncated to an integer: with precision 3, 12345.6
        // gives "12345".
        if (Math.pow(10,inPrecision)<Math.abs(inDouble)) return String.valueOf((long)inDouble);

        double auxLog = (inDouble>0)?Math.log10(inDouble):Math.log10(-inDouble);
        // The multiplier shifts the first significant digit to the units place and keeps
        // inPrecision digits: 3.14159 with precision 3 has floor(log10) 0 and multiplier 100,
        // rounds 314.159 to 314 and gives "3.14". The result goes through the default formatter,
        // so 0.0012345 with precision 2 becomes 0.0012 and prints "1.2E-3" when exponential format
        // is on.
        double auxMultiplier = Math.pow(10,inPrecision-1)/Math.pow(10,Math.floor(auxLog));
        return CDouble.toString(Math.round(auxMultiplier*inDouble)/auxMultiplier);
    }

    //----------------  
    public static String toStringExp_2cifras(final double inDouble) {
        // One decimal in the mantissa whatever the switch says: 12345 gives "1.2E4".
        return Double.isNaN(inDouble) ? strPrintNaN : formatExpon_2cifras.format(inDouble);
    }

    //----------------  
    //CDouble.
    public static double valueDoubleOf(final String inStr, final boolean inReturnNAN) {
        if (inStr !=null) {
            try {
                // Double.valueOf also accepts surrounding whitespace and the words NaN and
                // Infinity.
                return Double.valueOf(inStr);
            } catch (Exception e) {}
        }
        return inReturnNAN ? Double.NaN : 0;
    }

    //----------------  
    //CDouble.
    public static int valueIntOf(final String inStr) {
        return CDouble.valueIntOf(inStr, 0);
    }

    //----------------  
    //CDouble.
    public static int valueIntOf(final String inStr, final int inValueIfException) {
        try {
            // parseInt takes no decimals or spaces, so "3.0" and " 3" fall back to the default, as
            // does null.
            return Integer.parseInt(inStr);
        } catch (Exception e) {
            return inValueIfException;
        }
    }

    //----------------  
    //CDouble.
    public static boolean valueBoolean(final Object inObj) {
        if (inObj==null) return false;

        if (inObj instanceof Boolean) return (Boolean)inObj;
        // A CDouble is true only when its truncated value is 1, so 1.7 counts as true and 2 or NaN
        // as false.
        if (inObj instanceof CDouble) {
            if (((CDouble)inObj).getValueInt()==1) return true;
            return false;
        }

        // Any other object is true only when its text is "true" in any case or exactly "1"; "1.0"
        // is false.
        String auxStr = inObj.toString().toLowerCase();
        if (auxStr.equals("true")) return true;
        if (auxStr.equals("1")) return true;
        return false;
    }

    //----------------  
    public static boolean isNaN(final double inDouble) {
        // Unlike Double.isNaN, infinities count too.
        if (Double.isNaN(inDouble) || Double.isInfinite(inDouble)) return true;
        return false;
    }
    
    //----------------  
    public static boolean isDigitOrSign(final char inChar) {
        // '+' isn't accepted, and Character.isDigit also admits non-ASCII digits.
        if (Character.isDigit(inChar) || (inChar=='-') || (inChar=='.') || (inChar=='e') || (inChar=='E')) return true;
        return false;
    }

    //----------------  
    public static int getIndexNotNumber(final String[] inStrings) {
        int auxIndex = 0;
        int auxMax = inStrings.length;
        try {
            for (auxIndex=0; auxIndex<auxMax; auxIndex++) {
                String auxStr = inStrings[auxIndex];
                if ((auxStr!=null) && auxStr.length() > 0) {
                    // Parses only to trigger the exception; null and empty entries are skipped,
                    // and auxIndex still holds the failing position when the catch returns it:
                    // {"1", "", "x"} gives 2.
                    Double.valueOf(auxStr).doubleValue(); //Si no es numero salta la excepcion.
                }
            }
        } catch (Exception e) {
            return auxIndex;
        }
        return -1;
    }

    //----------------  
    public static int getIndexOfNumber(final String inString) {
        int auxIndex = 0;
        int auxMax = inString.length();
        for (auxIndex=0; auxIndex<auxMax; auxIndex++) {
            char auxChar = inString.charAt(auxIndex);
            // Only ASCII digits count, so "-5" gives 1, the index of the 5.
            if ((auxChar >= '0') && (auxChar <= '9')) return auxIndex;
        }
        return -1;
    }

    //----------------  
    public static double[] getDoubles(final String[] inStrings) {
        int auxSize = inStrings.length;
        double[] auxD = new double[auxSize];
        for (int i=0; i<auxSize; i++) {
            // Null or unparsable entries become NaN.
            auxD[i] = CDouble.valueDoubleOf(inStrings[i],true);
        }
        return auxD;
    }

    //----------------  
    public static double getMaximo(final double[] inDoubles, final boolean inIgnoreNaN) {
        return CDouble.getMaximo(-Double.MAX_VALUE,inDoubles,inIgnoreNaN);
    }

    //----------------  
    public static double getMaximo(final double inMaxInit, final double[] inDoubles, final boolean inIgnoreNaN) {
        double auxMax = inMaxInit;
        for (int i=inDoubles.length-1; i>=0; i--) {
            double aux = inDoubles[i];
            // With NaN not ignored, the first NaN met (scanning from the end) returns NaN; when
            // ignored, NaN fails every comparison and is skipped. An empty array returns the start
            // value, -MAX_VALUE by default.
            if (!inIgnoreNaN && Double.isNaN(aux)) return Double.NaN;
            if (aux > auxMax) auxMax = aux;
        }
        return auxMax;
    }


    //----------------  
    public static double getMinimo(final double[] inDoubles, final boolean inIgnoreNaN) {
        return CDouble.getMinimo(Double.MAX_VALUE,inDoubles,inIgnoreNaN);
    }

    //----------------  
    public static double getMinimo(final double inMinInit, final double[] inDoubles, final boolean inIgnoreNaN) {
        double auxMin = inMinInit;
        for (int i=inDoubles.length-1; i>=0; i--) {
            double aux = inDoubles[i];
            if (!inIgnoreNaN && Double.isNaN(aux)) return Double.NaN;
            if (aux < auxMin) auxMin = aux;
        }
        return auxMin;
    }

    //----------------  
    public static boolean isEqual(final double inValue1, final double inValue2) {
        // Unlike ==, two NaNs count as equal; 0.0 and -0.0 are equal, as with ==.
        if (Double.isNaN(inValue1) && Double.isNaN(inValue2)) return true;
        if (inValue1 == inValue2) return true;
        return false;
    }

    //----------------  
    //Compara los valores segun su texto.
    public static boolean isEqualString(final double inValue1, final double inValue2) {
        // Uses the default formatting, so 1.000001 and 1.000002 both print "1" and compare equal;
        // the result depends on the exponential switch.
        return CDouble.toString(inValue1).equals(CDouble.toString(inValue2)); 
    }

    //----------------  
    //Devuelve el indice del valor con mas digitos; NaN cuenta como 100 digitos.
    //En caso de igualdad se devuelve el de mayor valor absoluto.
    public static int getAjustable(final double[] inValues) {
        int auxBig = 0;
        // Digits are the length of String.valueOf, so '.' and 'E' count too; an empty array fails
        // on inValues[0].
        int auxNumDigits = Double.isNaN(inValues[0]) ? 100 : String.valueOf(inValues[0]).length();

        //El signo no cuenta como digito.
        if (inValues[0]<0) auxNumDigits--; 

        for (int i=1; i<inValues.length; i++) {
            int auxNumDigits2 = Double.isNaN(inValues[i]) ? 100 : String.valueOf(inValues[i]).length();
            if (inValues[i]<0) auxNumDigits2--; 

            if (auxNumDigits2 > auxNumDigits) {
                auxNumDigits = auxNumDigits2;
                auxBig = i;
            } else if (auxNumDigits2 == auxNumDigits) {
                // Example {1.5, -2.25, 30.0}: lengths 3, 5-1=4 and 4; the tie between the last two
                // goes to 30.0, so index 2 is returned. Between two NaNs the earlier index is
                // kept.
                auxBig = Math.abs(inValues[i]) > Math.abs(inValues[auxBig]) ? i : auxBig;
            }
        }
        return auxBig;
    }
}
