package ralvofen.exec;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFile;
import ralvofen.file.CFileObjectInputStream;
import ralvofen.image.CImage;
import ralvofen.image.CImageUtil;

/**
 * Define una acción determinada que se puede ejecutar. Para definirla
 * se inicializa este objeto.
*/
public class CExec {

    /** No hace nada. Ninguna acción */
    static public final int EXEC_VOID = 0;

    /** Ejecuta un Fichero */
    static public final int EXEC_FILE = 1;

    /** Ejecuta un comando. */
    static public final int EXEC_COMMAND = 2;

    /** Escribe un texto. */
    static public final int EXEC_TEXT = 3;

    /** Abre una página web. */
    static public final int EXEC_URL = 4;



    /** Ancho inicial de la ventana del texto */
    static private final int TEXTWIN_WIDTH = 300;

    /** Alto inicial de la ventana del texto */
    static private final int TEXTWIN_HEIGHT = 100;

    /** Tipo de objeto que se ejecuta */
    private int dataTipo = EXEC_VOID;

    /** Es un texto o un fichero str (el comando también es un str) */
    private String dataValue = "";

    /** Imagen de fondo de la ventana Texto (CExecTextPane) */
    private CImage dataTextImage = new CImage();

    /** Dimensión de la ventana Texto (CExecTextPane) */
    private Dimension dataTextDim = new Dimension(TEXTWIN_WIDTH,TEXTWIN_HEIGHT);





    /** Escribe este objeto en un flujo de escritura. @exception IOException Error
    * al escribir en el stream. No escribe el flujo.
    */
    public void streamWrite(CObjectOutputStream out) throws Exception {
        switch(out.getVersion()) {
            case 101:
                out.writeInt(5700);
                out.writeBoolean(dataTipo == EXEC_FILE);
                out.writeBoolean(false); // isExe
                out.writeBoolean(dataValue != null);
                if (dataValue != null)
                    out.writeUTF(dataValue);
                out.writeBoolean(false); // isInternet
                out.writeBoolean(true); // isCommand
                out.writeUTF("");
                out.writeBoolean(false); // isFileApplet
                out.writeInt(5700);
                break;
            case   102:
            case   103:
            case   104:
            case   105:
                out.writeInt(5704);
                out.writeInt(dataTipo);
                out.writeUTF(dataValue);
                out.writeInt(dataTextDim.width);
                out.writeInt(dataTextDim.height);
                dataTextImage.streamWrite(out);
                out.writeInt(5704);
                break;
            default:
                throw new IOException(CLang.version+CLang.getPar(getClass().getName(),false));
        }
    }


    /** Constructor para la entrada.
    */
    public CExec(CFileObjectInputStream in) throws IOException {
        streamRead(in);
    }

    /** Lee el objeto. No inicializa el flujo. @exception IOException Error al leer o al actualizar.
    */
    public void streamRead(CFileObjectInputStream in) throws IOException {
        int
            v = in.readInt(),
            w = -1;
        Dimension auxDimText = null;
        int auxTipoExec;
        String
            auxAppPath,auxDocPath;
        boolean auxIsLocalFile;
        dataTextImage.init();
        switch(v) {
            case 5700:
                auxTipoExec = in.readBoolean()?CExec.EXEC_FILE:CExec.EXEC_COMMAND;

                if (in.readBoolean()) in.readUTF();

                auxAppPath = in.readBoolean() ? in.readUTF(): "";

                auxIsLocalFile = in.readBoolean();

                if (in.readBoolean()) in.readUTF();

                auxDocPath = in.readBoolean() ? in.readUTF(): "";

                CExecUtil.old_synchronizeCExec_nov06(this,auxTipoExec,auxAppPath, auxIsLocalFile,auxDocPath,dataTextImage,auxDimText);
                w = in.readInt();
                break;
            case 5701:
                auxTipoExec = in.readBoolean()?CExec.EXEC_FILE:CExec.EXEC_COMMAND;
                in.readUTF();
                auxAppPath = in.readUTF();
                auxIsLocalFile = in.readBoolean();
                in.readUTF();
                auxDocPath = in.readUTF();

                CExecUtil.old_synchronizeCExec_nov06(this,auxTipoExec, auxAppPath,auxIsLocalFile, auxDocPath,dataTextImage,auxDimText);
                w = in.readInt();
                break;
            case 5702:
                auxTipoExec = in.readInt();
                in.readUTF();
                auxAppPath = in.readUTF();
                auxIsLocalFile = in.readBoolean();
                auxDocPath = in.readUTF();
                auxDimText = new Dimension(in.readInt(), in.readInt());
                if (in.readBoolean())
                    dataTextImage.copiar(CImageUtil.old_stream2img(in));
                CExecUtil.old_synchronizeCExec_nov06(this,auxTipoExec, auxAppPath,auxIsLocalFile,auxDocPath,dataTextImage,auxDimText);
                w = in.readInt();
                break;
            case 5703:
                auxTipoExec = in.readInt();
                in.readUTF();
                auxAppPath = in.readUTF();
                auxIsLocalFile = in.readBoolean();
                auxDocPath = in.readUTF();
                auxDimText = new Dimension(in.readInt(), in.readInt());
                dataTextImage.streamRead(in);
                CExecUtil.old_synchronizeCExec_nov06(this,auxTipoExec, auxAppPath,auxIsLocalFile,auxDocPath,dataTextImage,auxDimText);
                w = in.readInt();
                break;
            case 5704:
                dataTipo = in.readInt();
                dataValue = in.readUTF();
                dataTextDim.setSize(in.readInt(), in.readInt());
                dataTextImage.streamRead(in);
                w = in.readInt();
                break;
        }
        in.checkVersion(this,v, w, 5704);
    }





    public CExec() {
    }

    public CExec(CExec inExec) {
        setData(inExec);
    }

    /** Define la acción que se ejecuta.
     *@param inTipoExec es de tipo @See CExec, indica que la acción es alguno de los posibles ejecutables
     *(fichero, comando, texto, página web) o ninguna si no hace nada.
     *@param inAppPath Puede ser el comando, el texto o el fichero a ejecutar.
     *@param inImage imagen de fondo de la ventana Texto (CExecTextPane)
     *@param inDimText dimensión de la ventana Texto
    */
    public CExec(int inTipoExec, String inAppPath, CImage inImage, Dimension inDimText) {
        setData(inTipoExec,inAppPath,inImage,inDimText);
    }

    /** Da a este objeto exec los mismos valores que a inExec. Es un clon. */
    public void setData(CExec inExec) {
        if (inExec == null)
            return;
        setData(inExec.dataTipo, inExec.dataValue, inExec.dataTextImage, inExec.dataTextDim);
    }


    /** Define la acción que se ejecuta.
     *@param inTipoExec es de tipo @See CExec, indica que la acción es alguno de los posibles ejecutables
     *(fichero, comando, texto, página web) o ninguna si no hace nada.
     *@param inAppPath Puede ser el comando a ejecutar o el fichero a ejecutar.
     *@param inImageText imagen de fondo de la ventana Texto (CExecTextPane)
     *@param inDimText dimensión de la ventana Texto; si es null se usa la dimensión inicial.
    */
    public void setData(int inTipoExec, String inAppPath, CImage inImageText, Dimension inDimText) {
        dataTipo = inTipoExec;
        dataValue = (inAppPath == null)?"" : inAppPath;
        dataTextImage.copiar(inImageText);

        if (inDimText == null)
             dataTextDim.setSize(TEXTWIN_WIDTH,TEXTWIN_HEIGHT);
        else dataTextDim.setSize(inDimText);
    }

    /** Ejecuta la acción asociada.
    *@param inOwner es el padre/creador de la ventana de la que proviene la invocación.
    *Es una ventana.
    */
    public boolean execute(Component inOwner, boolean inWarning) {
        switch(dataTipo) {
            case EXEC_VOID:
            default:
                return(false);
            case EXEC_FILE:
                return CExecUtil.execFile(   CFile.createFile(new File(dataValue)), inOwner, inWarning);

            case EXEC_COMMAND:
                return CExecUtil.execCommand(dataValue,dataValue,inOwner,inWarning);

            case EXEC_TEXT:
                CExecTextPane.createWin(inOwner,this);
                return(false);

            case EXEC_URL:
                return CExecUtil.execBrowser(CFile.createFile(dataValue), inOwner, inWarning);
        }
    }

    /** Ve si es la acción es inútil.
    *@return true | false Devuelve true si la acción no tiene utilidad
    * y puede ser desprotegida o eliminada.
    */
    public boolean isExecVoid() {
        if (dataTipo == EXEC_VOID)
            return(true);
        return(false);
    }

    /** Devuelve el tipo de exec actual.
    */
    public int getDataTipo() {
        return(dataTipo);
    }

    /** Devuelve el valor str. Puede ser un comando o un texto.
    */
    public String getDataValue() {
        return(dataValue);
    }

    /** Devuelve la imagen. */
    public CImage getDataTextImage() {
        return(dataTextImage);
    }

    /** Devuelve la dimensión de la ventana texto */
    public Dimension getDataTextDim() {
        return(dataTextDim);

    }






    /** Interfaz para reconocer al objeto exec */
    static public interface CExecListener {
        /** Cambia el objeto exec al definido. */
        public void setExec(CExec newExec);
    }
}
