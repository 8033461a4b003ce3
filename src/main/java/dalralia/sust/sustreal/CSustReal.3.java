package dalralia.sust.sustreal;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import dalralia.CEst;
import dalralia.CRango;
import dalralia.CSust;
import dalralia.CSustLang;
import dalralia.CSustLangUtil;
import dalralia.sust.CMath;
import dalralia.sust.sustreal.data._R11;
import dalralia.sust.sustreal.data._R114;
import dalralia.sust.sustreal.data._R12;
import dalralia.sust.sustreal.data._R123;
import dalralia.sust.sustreal.data._R13;
import dalralia.sust.sustreal.data._R134a;
import dalralia.sust.sustreal.data._R14;
import dalralia.sust.sustreal.data._R22;
import dalralia.sust.sustreal.data._R23;
import dalralia.sust.sustreal.data._R401a;
import dalralia.sust.sustreal.data._R401b;
import dalralia.sust.sustreal.data._R401c;
import dalralia.sust.sustreal.data._R402a;
import dalralia.sust.sustreal.data._R402b;
import dalralia.sust.sustreal.data._R500;
import dalralia.sust.sustreal.data._R502;
import dalralia.sust.sustreal.data._R503;
import dalralia.sust.sustreal.data._RAC9000;
import dalralia.sust.sustreal.data._RC318;
import dalralia.sust.sustreal.data._RHP62;
import dalralia.sust.sustreal.data._agua;
import dalralia.sust.sustreal.data._aire;
import dalralia.sust.sustreal.data._amoniaco;
import dalralia.sust.sustreal.data._butano;
import dalralia.sust.sustreal.data._cesio;
import dalralia.sust.sustreal.data._co2;
import dalralia.sust.sustreal.data._etano;
import dalralia.sust.sustreal.data._etileno;
import dalralia.sust.sustreal.data._heptano;
import dalralia.sust.sustreal.data._hexano;
import dalralia.sust.sustreal.data._isopentano;
import dalralia.sust.sustreal.data._metano;
import dalralia.sust.sustreal.data._nitrogeno;
import dalralia.sust.sustreal.data._octano;
import dalralia.sust.sustreal.data._oxigeno;
import dalralia.sust.sustreal.data._pentano;
import dalralia.sust.sustreal.data._potasio;
import dalralia.sust.sustreal.data._propano;
import dalralia.sust.sustreal.data._propilal;
import dalralia.sust.sustreal.data._propileno;
import dalralia.sust.sustreal.data._sodio;
import dalralia.uds.CUdsUtil;

import tgui.util.CDebugUtil;

/**
 * Base for the tabulated real substances. The factory maps numeric IDs to data subclasses, and the
 * init getters hand back the fields declared below.
 */
public class CSustReal extends CSust
        implements CMath.CMath_ZReal, CMath.CMath_Newton {
    // variables propias de la sustancia ------------------
    protected double M_MOL;
    /**
     * T_MAX_X0 and T_MAX_X1 are the two ends of the line used for the non-maximum bound in
     * getPtoCritico_Tlim_udsReynolds.
     */
    protected double T_CRIT,
            T_MAX_X0, T_MAX_X1; // coeficientes de la recta de temperatura maxima
    protected CRango rango = new CRango();
    /**
     * These start as fresh CEst objects. The init getters return these same instances on every
     * call, never copies, so a caller that changes one changes what later calls see.
     */
    private CEst estCrit0 = new CEst(), estRef0 = new CEst(),
            estMin0 = new CEst(), estMax0 = new CEst();

    // FACTORY: create sust --------------------------------------
    public static CSust createSustancia(int inID) {
        CSustReal auxSust;
        try {
            switch (inID) {
                case 9011:
                    auxSust = new _agua();
                    break;
                case 9012:
                    auxSust = new _amoniaco();
                    break;
                case 9013:
                    auxSust = new _co2();
                    break;
                case 9014:
                    auxSust = new _nitrogeno();
                    break;
                case 9015:
                    auxSust = new _oxigeno();
                    break;
                case 9016:
                    auxSust = new _aire();
                    break;

                case 9021:
                    auxSust = new _butano();
                    break;
                case 9022:
                    auxSust = new _etano();
                    break;
                case 9023:
                    auxSust = new _heptano();
                    break;
                case 9024:
                    auxSust = new _hexano();
                    break;
                case 9025:
                    auxSust = new _isopentano();
                    break;
                case 9026:
                    auxSust = new _octano();
                    break;
                case 9027:
                    auxSust = new _pentano();
                    break;
                case 9028:
                    auxSust = new _propano();
                    break;
                case 9029:
                    auxSust = new _metano();
                    break;

                case 9031:
                    auxSust = new _etileno();
                    break;
                case 9032:
                    auxSust = new _propileno();
                    break;

                case 9041:
                    // Debug-only substances are built only when CDebugUtil.isDebugSust is set.
                    // Otherwise the ID returns null, like an unknown one.
                    auxSust = CDebugUtil.isDebugSust ? new _cesio() : null;
                    break;
                case 9042:
                    auxSust = CDebugUtil.isDebugSust ? new _sodio() : null;
                    break;
                case 9043:
                    auxSust = CDebugUtil.isDebugSust ? new _potasio() : null;
                    break;

                case 9051:
                    auxSust = new _R11();
                    break;
                case 9052:
                    auxSust = new _R12();
                    break;
                case 9053:
                    auxSust = new _R13();
                    break;
                case 9054:
                    auxSust = new _R14();
                    break;
                case 9055:
                    auxSust = new _R22();
                    break;
                case 9056:
                    auxSust = new _R23();
                    break;
                case 9057:
                    auxSust = new _R114();
                    break;
                case 9058:
                    auxSust = new _RC318();
                    break;
                case 9059:
                    auxSust = new _R500();
                    break;
                case 9060:
                    auxSust = new _R502();
                    break;
                case 9061:
                    auxSust = CDebugUtil.isDebugSust ? new _R503() : null;
                    break;
                case 9062:
                    auxSust = new _propilal();
                    break;
                case 9063:
                    auxSust = CDebugUtil.isDebugSust ? new _RAC9000() : null;
                    break;
                case 9064:
                    auxSust = new _R123();
                    break;
                case 9065:
                    auxSust = new _R134a();
                    break;

                case 9066:
                    auxSust = CDebugUtil.isDebugSust ? new _RHP62() : null;
                    break;
                case 9067:
                    auxSust = CDebugUtil.isDebugSust ? new _R401a() : null;
                    break;
                case 9068:
                    auxSust = CDebugUtil.isDebugSust ? new _R401b() : null;
                    break;
                case 9069:
                    auxSust = CDebugUtil.isDebugSust ? new _R401c() : null;
                    break;
                case 9070:
                    auxSust = CDebugUtil.isDebugSust ? new _R402a() : null;
                    break;
                case 9071:
                    auxSust = CDebugUtil.isDebugSust ? new _R402b() : null;
                    break;
                default:
                    auxSust = null;
            }
        } catch (Exception e) {
            return null;
        }
        // finishCreateSust_reynolds receives the requested ID and runs only on a substance that
        // was actually built.
        if (auxSust != null) {
            auxSust.finishCreateSust_reynolds(inID);
            return auxSust;
        }
        return null;
    }

    // genera el codigo fuente Java de una sustancia a partir de un fichero de datos
    public CSustReal(String fileName) {
        // This constructor only writes a source file, and the new instance's own fields keep their
        // initial values. Any IOException is dropped without notice.
        try {
            double auxD = 0;
            File file = new File(fileName);
            FileReader inFile = new FileReader(file);
            BufferedReader inBuf = new BufferedReader(inFile);

            // Output goes beside the input with "1" appended, so "agua.txt" is written as
            // "agua.txt1". FileWriter replaces any existing file of that name.
            String auxStr = fileName + "1";
            FileWriter outFile = new FileWriter(auxStr);
            PrintWriter out = new PrintWriter(outFile);


            // The first line of the data file names the class after a leading "_", so a first line
            // "agua" yields class "_agua".
            auxStr = "_" + inBuf.readLine();

            out.println("package sustancia;");
            out.println();
            out.println("public class " + auxStr + " extends Sust_reynolds {");
            out.println();
            out.println("public " + auxStr + "() {");
            out.println();
            out.println("nombre = \"\";  ");
            out.println();


            // Skips lines until one parses as a number, and that number opens the block below. If
            // the input ends first, auxD keeps its earlier value (0 before any read), and that
            // value is what gets written.
            while (inBuf.ready()) {
                try {
                    auxD = Double.valueOf(inBuf.readLine()).doubleValue();
                    break;
                } catch (NumberFormatException ee) {
                }
            };
            try {
                out.println("M_MOL  = " + auxD + ";");
                // These header lines are copied as written, without parsing, in this fixed order:
                // critical T, P and density, then reference t, h and s, then minimum and maximum
                // t.
                out.println("T_CRIT = " + inBuf.readLine() + ";");
                out.println("P_CRIT = " + inBuf.readLine() + ";");
                out.println("D_CRIT = " + inBuf.readLine() + ";");
                out.println("estRef.t  = " + inBuf.readLine() + ";");
                out.println("estRef.h  = " + inBuf.readLine() + ";");
                out.println("estRef.s  = " + inBuf.readLine() + ";");
                out.println("estMin.t  = " + inBuf.readLine() + ";");
                out.println("estMax.t  = " + inBuf.readLine() + ";");
            } catch (NumberFormatException ee) {
                inBuf.close();
                inFile.close();
                out.close();
                return;
            }
            out.println();
            while (inBuf.ready()) {
                try {
                    auxD = Double.valueOf(inBuf.readLine()).doubleValue();
                    break;
                } catch (NumberFormatException ee) {
                }
            };
            // Coefficient arrays are written from index 1. After the first value, each following
            // line that parses as a number takes the next index. The first non-numeric line ends
            // the block and is consumed.
            out.println("pvt[1] = " + auxD + ";");
            int i = 2;
            while (inBuf.ready()) {
                auxStr = inBuf.readLine();
                try {
                    Double.valueOf(auxStr);
                } catch (NumberFormatException ee) {
                    break;
                }
                out.println("pvt[" + i + "] = " + auxStr + ";");
                i++;
            }

            out.println();
            while (inBuf.ready()) {
                try {
                    auxD = Double.valueOf(inBuf.readLine()).doubleValue();
                    break;
                } catch (NumberFormatException ee) {
                }
            };
            out.println("ps[1] = " + auxD + ";");
            i = 2;
            while (inBuf.ready()) {
                auxStr = inBuf.readLine();
                try {
                    Double.valueOf(auxStr);
                } catch (NumberFormatException ee) {
                    break;
                }
                out.println("ps[" + i + "] = " + auxStr + ";");
                i++;
            }

            out.println();
            while (inBuf.ready()) {
                try {
                    auxD = Double.valueOf(inBuf.readLine()).doubleValue();
                    break;
                } catch (NumberFormatException ee) {
                }
            };
            out.println("ds[1] = " + auxD + ";");
            i = 2;
            while (inBuf.ready()) {
                auxStr = inBuf.readLine();
                try {
                    Double.valueOf(auxStr);
                } catch (NumberFormatException ee) {
                    break;
                }
                out.println("ds[" + i + "] = " + auxStr + ";");
                i++;
            }

            out.println();
            while (inBuf.ready()) {
                try {
                    auxD = Double.valueOf(inBuf.readLine()).doubleValue();
                    break;
                } catch (NumberFormatException ee) {
                }
            };
            out.println("cv[1] = " + auxD + ";");
            i = 2;
            while (inBuf.ready()) {
                auxStr = inBuf.readLine();
                try {
                    Double.valueOf(auxStr);
                } catch (NumberFormatException ee) {
                    break;
                }
                out.println("cv[" + i + "] = " + auxStr + ";");
                i++;
            }

            out.println();
            while (inBuf.ready()) {
                try {
                    auxD = Double.valueOf(inBuf.readLine()).doubleValue();
                    break;
                } catch (NumberFormatException ee) {
                }
            };
            try {
                // Code values are truncated to int, so 3.0 and 3.9 both become 3. One line is
                // skipped between codes, so the codes sit on every other line.
                out.println("cod_PVT = " + (int) auxD + ";");
                inBuf.readLine();
                out.println("cod_Ps = " + (int) Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                inBuf.readLine();
                out.println("cod_Ds = " + (int) Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                inBuf.readLine();
                out.println("cod_Cv = " + (int) Double.valueOf(inBuf.readLine()).doubleValue() + ";");
            } catch (NumberFormatException ee) {
                inBuf.close();
                inFile.close();
                out.close();
                return;
            }

            out.println();
            while (inBuf.ready()) {
                try {
                    auxD = Double.valueOf(inBuf.readLine()).doubleValue();
                    break;
                } catch (NumberFormatException ee) {
                }
            };

            // Ten numeric lines are expected in this order: P, v, T, h and s, each as a minimum
            // followed by a maximum.
            try {
                out.println("rango.minP = " + auxD + ";");
                out.println("rango.maxP = " + Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                out.println("rango.minV = " + Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                out.println("rango.maxV = " + Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                out.println("rango.minT = " + Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                out.println("rango.maxT = " + Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                out.println("rango.minH = " + Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                out.println("rango.maxH = " + Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                out.println("rango.minS = " + Double.valueOf(inBuf.readLine()).doubleValue() + ";");
                out.println("rango.maxS = " + Double.valueOf(inBuf.readLine()).doubleValue() + ";");
            } catch (NumberFormatException ee) {
                inBuf.close();
                inFile.close();
                out.close();
                outFile.close();
                return;
            }
            out.println("finishCreateSust_reynolds();");
            out.println("}");
            out.println("}");
            out.println();
            inBuf.close();
            inFile.close();
            out.close();
            outFile.close();
        } catch (IOException ie) {
        }
    }

    // =============================================================
    // valores iniciales de la sustancia
    // =============================================================
    @Override
    protected double getMasa_init() {
        return M_MOL;
    }

    @Override
    protected CEst getPtoCritico_init_udsReynolds() {
        return estCrit0;
    }

    @Override
    protected CEst getEstRef_init_udsReynolds() {
        return estRef0;
    }

    // valores minimos y maximos
    @Override
    public CEst getEstMinMax_init_udsReynolds(boolean isMin) {
        return isMin ? estMin0 : estMax0;
    }

    @Override
    protected CRango getRango_init_udsReynolds() {
        return rango;
    }

    @Override
    public String getEquation(int inTipo) {
        // A negative type returns the unit names for codes 1, 11, 21, 33 and 41, joined with
        // commas, instead of an equation.
        if (inTipo < 0) {
            return CUdsUtil.getStrUd_long(1) + ", " +
                    CUdsUtil.getStrUd_long(11) + ", " +
                    CUdsUtil.getStrUd_long(21) + ", " +
                    CUdsUtil.getStrUd_long(33) + ", " +
                    CUdsUtil.getStrUd_long(41);
        }

        String auxEq = CSustLangUtil.getTipoProp(inTipo, false) + " = ";
        // Only 101, giving P(T,v), and 111, giving cp(T), have a formula. Any other type ends in
        // "???".
        switch (inTipo) {
            case 101:
                auxEq += "P" + CSustLang.getPar("T,v");
                break;
            case 111:
                auxEq += "cp" + CSustLang.getPar("T");
                break;
            default:
                auxEq += "???";
        }
        return auxEq;
    }

    /**
     * For type 106 the maximum is T_CRIT. The other bound lies on the line from T_MAX_X0 to
     * T_MAX_X1, with inValorProp as the fraction: X0 = 300, X1 = 500 and a value of 0.25 give 350.
     * Any other type gives NaN.
     */
    public double getPtoCritico_Tlim_udsReynolds(int inTipoProp, double inValorProp, boolean inIsMax) {
        switch (inTipoProp) {
            case 106:
                return inIsMax ? T_CRIT : T_MAX_X0 + inValorProp * (T_MAX_X1 - T_MAX_X0);
            default:
        }
        return Double.NaN;
    }

    @Override
    protected boolean isTipoCalculoEnabled_init(int inTipo) {
        // The listed codes fall through to true, and the blank lines only group them. Every other
        // code is disabled.
        switch (inTipo) {
            case 1012:
            case 1013:
            case 1014:
            case 1015:
            case 1016:
            case 1017:
            case 1019:

            case 1023:
            case 1024:
            case 1025:
            case 1026:
            case 1027:
            case 1029:

            case 1034:
            case 1035:
            case 1036:
            case 1037:
            case 1039:

            case 1045:
            case 1046:
            case 1056:
                return true;
        }
        return false;
    }
}
