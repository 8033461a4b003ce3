/*
 * Holds one exercise as four parts (configuration, prof data with three variable lists, student
 * answers and history) and keeps them consistent. The constructor points each variable list's
 * refresher at this object's configuration. isMulti, isSelfLearning and getErrors combine checks
 * across the parts. streamWrite picks a field layout from the output stream's version, and
 * streamRead dispatches on a leading int tag. Older layouts go through old_refreshAbr06andBefore,
 * which rebuilds the configuration from the loaded prof data.
 */
package callato.model;

import java.io.IOException;

import callato.ejerhist.CEjerHistoryData;
import callato.util.CEnunUtil;

import obrovik.CVariable;
import obrovik.CVariableList;

import tgui.lang.CEvalLang;
import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;
import tgui.stream.CObjectStreamException;
import tgui.util.CDouble;

import ralvofen.file.CFileObjectInputStream;

public class CMeEjerData
{
    /**
     * The four parts are created once and never reassigned, so references handed out by the
     * getters and by the constructor's wiring stay valid for the object's lifetime.
     */
    private CEjerConfigData dataConfig = new CEjerConfigData();
    private CEjerProfData dataProf = new CEjerProfData();
    private CEjerStudData dataStud = new CEjerStudData();
    private CEjerHistoryData dataHist = new CEjerHistoryData();

    public CMeEjerData()
    {
        // Each of the three lists reads steps-per-variante from this same dataConfig. The wiring
        // happens before init() so that it is already in place when the parts are reset.
        this.dataProf.getVarsProf().getRefresher().setGetterStepsPerVariante(this.dataConfig);
        this.dataProf.getVarsEnun().getRefresher().setGetterStepsPerVariante(this.dataConfig);
        this.dataProf.getVarsPreg().getRefresher().setGetterStepsPerVariante(this.dataConfig);
        this.init();
    }

    /**
     * Builds an exercise with a single variante, one step per variante and one empty answer per
     * requested slot.
     */
    public CMeEjerData(String inEjerID, int inSizeAnswers)
    {
        this();


        this.dataConfig.setEjerID(inEjerID);
        this.dataConfig.setSorteo(1, 2);
        // The first argument is the variante count and the second is steps per variante, the same
        // order old_refreshAbr06andBefore uses.
        this.dataConfig.setVariantes(1, 1, this);
        this.dataConfig.getProtect().init();

        // Slot i gets a preg variable whose name ends in "." plus CDouble.toString(i+1), so
        // numbering starts at 1. It also gets an empty answer at index i. With inSizeAnswers 0 no
        // variables are added.
        CVariableList auxVarList = this.dataProf.getVarsPreg();
        for( int i=0; i < inSizeAnswers; i++ )
        {
            CVariable auxVar = auxVarList.getNewVar(true);
            auxVar.setNombre( CEvalLang.preg_mini+ "." +CDouble.toString(i+1), false );
            auxVar.setTipo(1);
            this.dataStud.setAnswer(i, "");
        }
    }


    /**
     * Resets every part; streamRead calls this first so parts that an older layout never reads
     * keep their reset state.
     */
    public void init()
    {
        this.dataConfig.init();
        this.dataProf.init();
        this.dataStud.init();
        this.dataHist.init();
    }


    // Implementación de copiar
    public CMeEjerData copiar(CMeEjerData inEjer)
    {
        // Copying into itself returns at once. Otherwise each part copies from its counterpart, so
        // the fields keep their objects. A null inEjer throws NullPointerException at the first
        // field access.
        if( inEjer == this ) return this;

        this.dataConfig.copiar(inEjer.dataConfig);
        this.dataProf.copiar(inEjer.dataProf);
        this.dataStud.copiar(inEjer.dataStud);
        this.dataHist.copiar(inEjer.dataHist);

        return this;
    }

    public boolean isEmpty()
    {
        // Only prof and student data decide emptiness; configuration and history are ignored.
        if( !this.dataProf.isEmpty() ) return false;
        if( !this.dataStud.isEmpty() ) return false;

        return true;
    }

    public CEjerConfigData getConfig()  { return this.dataConfig; }

    public CEjerProfData getProf()  { return this.dataProf; }
    public CEjerStudData getStud()  { return this.dataStud; }

    public CEjerHistoryData getHist()  { return this.dataHist; }


    // checks

    public boolean isMulti()
    {
        // True as soon as any condition holds: more than one variante, protection on, or at least
        // one variable in any of the three lists.
        if( this.dataConfig.getVariantesSize() > 1 ) return true;

        if( this.dataConfig.getProtect().isProtected() ) return true;

        if( this.dataProf.getVarsProf().getNumVars() > 0 ) return true;
        if( this.dataProf.getVarsEnun().getNumVars() > 0 ) return true;
        if( this.dataProf.getVarsPreg().getNumVars() > 0 ) return true;

        return false;
    }

    public boolean isSelfLearning()
    {
        // Requires a multi exercise with exactly one variante, show-solutions on and manual sorteo
        // off. Example: one variante, one preg variable, solutions shown and no manual sorteo
        // gives true.
        if( !this.isMulti() ) return false;

        if( this.dataConfig.getVariantesSize() != 1 ) return false;
        if( !this.dataConfig.getProtect().getShowSolutions() ) return false;
        if( this.dataConfig.getProtect().getSorteoManual() ) return false;

        return true;
    }


    public void setIsAutorFalse()
    {
        this.dataProf.setIsAutorFalse();
    }

    public boolean setIsAutor(String inPass, boolean inApply)
    {
        // The password is stored in the protection settings only when inApply is set and the prof
        // data accepted it.
        boolean rta = this.dataProf.setIsAutor(inPass, inApply);
        if( inApply && rta ) this.dataConfig.getProtect().setPass(inPass);

        return rta;
    }

    public void sinchronizeNumVariantesAndStepsPerVariante()
    {
        // Pushes the configuration's variante count into all three lists, e.g. 3 variantes sets
        // each list to 3.
        int auxVariantes = this.dataConfig.getVariantesSize();

        this.dataProf.getVarsProf().setNumVariantes(auxVariantes);
        this.dataProf.getVarsEnun().setNumVariantes(auxVariantes);
        this.dataProf.getVarsPreg().setNumVariantes(auxVariantes);
    }

    public String getErrors(boolean inMultiStepAvailable,
                            int inNumSteps, CVariableList inVarsStud)
    {
        // Non-multi exercises always yield "". Otherwise each non-empty message is appended with a
        // newline, and one trailing newline is cut at the end.
        String auxError = "";

        if( this.isMulti() )
        {
            String auxStr =
                this.dataConfig.getErrors
                    (this.dataProf.isUserAutor(),inMultiStepAvailable, inNumSteps);
            if( !auxStr.equals("") )
                auxError += auxStr +"\n";

            auxStr = this.dataProf.getErrors();
            if( !auxStr.equals("") )
                auxError += auxStr +"\n";

            auxStr = CEnunUtil.getErrorEnunciado(
                this.dataProf.isUserAutor(),this.dataProf.getEnunciado().getTextPlain(),
                this.dataProf.getVarsEnun());
            if( !auxStr.equals("") )
                auxError += auxStr +"\n";

            auxStr = this.dataStud.getErrorAnswersComment(this.dataProf.isUserAutor());
            if( !auxStr.equals("") )
                auxError += auxStr +"\n";

            // inVarsStud is consulted only for a multi exercise whose user is the author. It adds
            // a hint to delete the variables from their window.
            if( this.dataProf.isUserAutor() &&
                inVarsStud.getNumVars() > 0 )
                auxError += CEvalLang.getXY(CEvalLang.windowXXX,CEvalLang.vbles,true) +":" +"\n" +
                            " - " +CEvalLang.getAction(CEvalLang.butDelete,CEvalLang.vbles) +"\n";
        }

        if( auxError.endsWith("\n") )
            auxError = auxError.substring(0,auxError.length() -1);

        return auxError;
    }


    public void streamWrite(CObjectOutputStream outStream)
        throws Exception
    {
        // Each layout writes its tag twice, first and last, so streamRead can compare the leading
        // and trailing values. Version 101 writes tag 4603 (STREAM_VERSION_200b) through the
        // legacy writer followed by sorteo number and steps, matching what streamRead's 200b case
        // reads back.
        switch( outStream.getVersion() )
        {
        case 101:
            outStream.writeInt( 4603 );
            Old_CCorrecData.old_fileWrite_CCorrecData_versionMar05
                (outStream, this.dataStud, this.dataConfig.getEjerID(), this.dataProf, this.dataConfig.getProtect());
            outStream.writeInt(this.dataConfig.getSorteoNumero());
            outStream.writeInt(this.dataConfig.getNumStepsPerVariante());

            outStream.writeInt( 4603 );
            break;

        case 102:
            // Tag 4608 (STREAM_VERSION_121) uses the order config, prof, stud, hist, which
            // streamRead's 121 case mirrors.
            outStream.writeInt( 4608 );
            this.dataConfig.streamWrite(outStream);
            this.dataProf.streamWrite(outStream,this.dataConfig.getProtect());
            this.dataStud.streamWrite(outStream);
            this.dataHist.streamWrite(outStream);
            outStream.writeInt( 4608 );
            break;


        case 103:
        case 104:
            // Tag 4609 (STREAM_VERSION_210) writes prof last; streamRead's 210 case reads in
            // exactly this order, so the two must change together.
            outStream.writeInt( 4609 );
            this.dataConfig.streamWrite(outStream);
            this.dataStud.streamWrite(outStream);
            // always after dataStud.streamWrite(...)
            this.dataHist.streamWrite(outStream);
            this.dataProf.streamWrite(outStream,this.dataConfig.getProtect());
            outStream.writeInt( 4609 );
            break;

        case 105:
            outStream.writeInt( 4609 );
            this.dataConfig.streamWrite(outStream);
            this.dataStud.streamWrite(outStream);
            // always after dataStud.streamWrite(...)
            this.dataHist.streamWrite(outStream);
            this.dataProf.streamWrite(outStream,this.dataConfig.getProtect());
            outStream.writeInt( 4609 );
            break;

        default:
            // Any other output version fails before anything is written.
            throw new IOException(CLang.version+
                                  CLang.getPar(this.getClass().getName(),false) );
        }
    }


    /**
     * Leading and trailing tags of the stored layouts; streamRead switches on them and passes the
     * newest to checkVersion.
     */
    private static final int STREAM_VERSION_210 = 4609;
    private static final int STREAM_VERSION_121 = 4608;
    private static final int STREAM_VERSION_200f = 4607;
    private static final int STREAM_VERSION_200e = 4606;
    private static final int STREAM_VERSION_200d = 4605;
    private static final int STREAM_VERSION_200c = 4604;
    private static final int STREAM_VERSION_200b = 4603;
    private static final int STREAM_VERSION_200a = 4602;
    private static final int STREAM_VERSION_190b = 4601;
    private static final int STREAM_VERSION_190a = 4600;

    public void streamRead(CFileObjectInputStream inStream)
        throws Exception
    {
        int auxVersion = inStream.readInt();
        // An unrecognised leading tag reads nothing more and leaves -1 here for checkVersion.
        int auxVersion2 = -1;

        int auxOldNumSorteo = -1;
        int auxOldNumStepsPerVariante = -1;

        this.init();

        switch( auxVersion )
        {
        case STREAM_VERSION_210:
            this.dataConfig.streamRead(inStream);
            this.dataStud.streamRead(inStream);
            this.dataHist.streamRead(inStream); // after "this.dataStud.streamRead(inStream);"
            this.dataProf.streamRead(inStream);

            auxVersion2 = inStream.readInt();
            break;

        case STREAM_VERSION_121:
            this.dataConfig.streamRead(inStream);
            this.dataProf.streamRead(inStream);
            this.dataStud.streamRead(inStream);
            this.dataHist.streamRead(inStream);

            auxVersion2 = inStream.readInt();
            break;

        case STREAM_VERSION_200f:
            this.dataConfig.streamRead(inStream);
            this.dataProf.streamRead(inStream);
            this.dataStud.streamRead(inStream);

            auxVersion2 = inStream.readInt();
            break;

        case STREAM_VERSION_200e:
            this.dataConfig.streamRead(inStream);

            Old_CCorrecData.old_streamRead_CContentData(inStream,this.dataProf,this.dataConfig.getProtect());

            this.dataProf.streamRead(inStream,false);
            this.dataStud.streamRead(inStream);

            auxVersion2 = inStream.readInt();
            break;

        case STREAM_VERSION_200d:
            // auxOldNumSorteo is still -1 at this point, so the migration skips setSorteo and uses
            // the steps just read into the configuration.
            this.dataConfig.streamRead(inStream);
            this.dataProf.streamRead(inStream);

            Old_CCorrecData.old_streamRead_CContentData(inStream,this.dataProf,this.dataConfig.getProtect());

            this.old_refreshAbr06andBefore(auxOldNumSorteo,this.dataConfig.getNumStepsPerVariante());

            auxVersion2 = inStream.readInt();
            break;


        case STREAM_VERSION_200c:
            // Same as the 200b case below, plus one extra int that is consumed and discarded
            // before the trailing tag.
            Old_CCorrecData.old_streamRead_CContentData(inStream,this.dataProf,this.dataConfig.getProtect());
            auxOldNumSorteo = inStream.readInt();
            auxOldNumStepsPerVariante = inStream.readInt();

            this.old_refreshAbr06andBefore(auxOldNumSorteo,auxOldNumStepsPerVariante);

            inStream.readInt(); // skipped

            auxVersion2 = inStream.readInt();
            break;

        case STREAM_VERSION_200b:
            Old_CCorrecData.old_streamRead_CContentData(inStream,this.dataProf,this.dataConfig.getProtect());
            auxOldNumSorteo = inStream.readInt();
            auxOldNumStepsPerVariante = inStream.readInt();

            this.old_refreshAbr06andBefore(auxOldNumSorteo,auxOldNumStepsPerVariante);

            auxVersion2 = inStream.readInt();
            break;


        case STREAM_VERSION_200a:
            // From this layout down, no prof data is read, so the migration works on the state
            // left by init().
            auxOldNumSorteo = inStream.readInt();
            auxOldNumStepsPerVariante = inStream.readInt();

            this.old_refreshAbr06andBefore(auxOldNumSorteo,auxOldNumStepsPerVariante);

            auxVersion2 = inStream.readInt();
            break;

        case STREAM_VERSION_190b:
            // Sorteo 0 means the migration never calls setSorteo. One int and one boolean after
            // the steps are consumed and dropped.
            auxOldNumSorteo = 0;
            auxOldNumStepsPerVariante = inStream.readInt();

            this.old_refreshAbr06andBefore(auxOldNumSorteo,auxOldNumStepsPerVariante);

            inStream.readInt(); // skipped
            inStream.readBoolean(); // skipped

            auxVersion2 = inStream.readInt();
            break;

        case STREAM_VERSION_190a:
            // No payload besides the tags; steps default to 1.
            auxOldNumSorteo = 0;
            auxOldNumStepsPerVariante = 1;

            this.old_refreshAbr06andBefore(auxOldNumSorteo,auxOldNumStepsPerVariante);

            auxVersion2 = inStream.readInt();
            break;


        default:
            auxVersion2 = -1;
            break;
        }


        inStream.checkVersion(this,auxVersion,auxVersion2,STREAM_VERSION_210);

        // A stream reporting read type 1 raises code 4 through CObjectStreamException, even after
        // a complete read.
        if( inStream.getTipoRead() == 1 )
            CObjectStreamException.throwException(
                4,inStream,null);
    }


    /**
     * Converts data loaded in old layouts. Legacy student data is padded to the preg variable
     * count, copied into dataStud and cleared. A legacy file name becomes the exercise ID. The
     * variante count and the steps are then set in the configuration.
     */
    private void old_refreshAbr06andBefore
        (int inOldNumSorteo,int inOldNumStepsPerVariante)
    {
        if( this.dataProf.old_ejerStud != null )
        {
            this.dataProf.old_ejerStud.old_ensureLastAnswer_Abr06(
                this.dataProf.getVarsPreg().getNumVars());

            this.dataStud.copiar(this.dataProf.old_ejerStud);
            this.dataProf.old_ejerStud = null;
        }


        if( this.dataProf.old_originalFileName != null )
        {
            this.dataConfig.setEjerID(this.dataProf.old_originalFileName);
            this.dataProf.old_originalFileName = null;
        }


        int auxNumVariantes = 1;
        // Priority order: enun variante count above 1, then preg variante count above 1, then the
        // value count of the first preg variable, then that of the first enun variable, otherwise
        // 1. Example: both counts 1 and a first preg variable with 4 values gives 4 variantes.
        if( this.dataProf.getVarsEnun().getNumVariantes() > 1 )
            auxNumVariantes = this.dataProf.getVarsEnun().getNumVariantes();
        else
        if( this.dataProf.getVarsPreg().getNumVariantes() > 1 )
            auxNumVariantes = this.dataProf.getVarsPreg().getNumVariantes();
        else
        if( this.dataProf.getVarsPreg().getNumVars() > 0 )
            auxNumVariantes = this.dataProf.getVarsPreg().getVariable(0).getValoresSize();
        else
        if( this.dataProf.getVarsEnun().getNumVars() > 0 )
            auxNumVariantes = this.dataProf.getVarsEnun().getVariable(0).getValoresSize();

        // Steps outside 1..89 fall back to 1, e.g. 0 or 95 becomes 1 and 12 stays 12.
        if( inOldNumStepsPerVariante >= 90 || inOldNumStepsPerVariante < 1 ) // sane check
            inOldNumStepsPerVariante = 1;

        this.dataConfig.setVariantes(auxNumVariantes,inOldNumStepsPerVariante,this);

        // Only a positive legacy sorteo number is applied, always with 1 as the second argument.
        if( inOldNumSorteo > 0 ) this.dataConfig.setSorteo(inOldNumSorteo,1);
    }
}
