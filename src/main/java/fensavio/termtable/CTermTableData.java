/*
 * Holds a set of term-table models along with the selected model index, a lines/points flag, an
 * auto-range flag and two graph settings objects. It moves them between live tables and a
 * versioned binary stream. setData and addModels take models from existing CTable instances or
 * from another instance, sharing the model objects rather than copying them, while
 * setListVariables pushes a variable list down to every held model. streamWrite picks a layout
 * from the output stream's version, and streamRead accepts the stored layouts 3200 to 3203,
 * calling init first so a read replaces any earlier content.
 */
package fensavio.termtable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import obrovik.CVariable;

import dalralia.uds.CUds;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFileObjectInputStream;
import ralvofen.table.CTable;

public class CTermTableData {
    //------------------------------------------------------------------------------------------------------
    //  Los datos de la tabla
    //------------------------------------------------------------------------------------------------------
    int numModelSelected=-1;
    /**
     * Models are held by reference: copiar, addModels and setData put here the same objects the
     * source holds, so a change to a model shows in every holder. numModelSelected, declared just
     * above, indexes this vector and starts at -1 after init.
     */
    private Vector<CTermTableModel> dataModels=new Vector<CTermTableModel>();
    private boolean dataGraphLines=true;    //(true)lineas, (false)puntos
    private boolean dataGraphAutoRangos=true;   //(true)ajustar rangos
    /**
     * Both graph objects are created once and afterwards only reset, copied into or filled in
     * place, never replaced, so references handed out by getDataGraph1 and getDataGraph2 stay
     * current.
     */
    private CTermGrafData dataGraph1=new CTermGrafData();
    private CTermGrafData dataGraph2=new CTermGrafData();

    public CTermTableData() {
        init();
    }
    /**
     * Resets the selection, models and both graphs; the lines and auto-range flags keep their
     * values.
     */
    public void init() {
        numModelSelected=-1;
        dataModels.clear();
        dataGraph1.init();
        dataGraph2.init();
    }
    public void copiar(CTermTableData inDataTable) {
        // Self-copy must be skipped because clearing dataModels would also empty the source list
        // before addAll reads it.
        if(inDataTable==this)
            return;

        numModelSelected=inDataTable.numModelSelected;
        dataModels.clear();
        dataModels.addAll(inDataTable.dataModels); //No hace falta clonar los models porque no se modificaran
        dataGraph1.copiar(inDataTable.dataGraph1);
        dataGraph2.copiar(inDataTable.dataGraph2);
    }
    /**
     * Appends all of another instance's models. Graph settings are taken from the source only when
     * this instance held no models yet, so the first contributor decides them. With inSelect the
     * last appended model becomes selected; for example, 2 held plus 3 added selects index 4. A
     * null or empty source changes nothing, not even the selection.
     */
    public void addModels(CTermTableData inDataTable,boolean inSelect) {
        if(inDataTable==null || inDataTable.getNumModels()<1)
            return;
        if(dataModels.size()<1) {
            dataGraph1.copiar(inDataTable.dataGraph1);
            dataGraph2.copiar(inDataTable.dataGraph2);
        }
        dataModels.addAll(inDataTable.dataModels); //No hace falta clonar los models porque no se modificaran
        if(inSelect)
            numModelSelected=dataModels.size()-1;
    }

    public int getNumModelSelected() {
        return numModelSelected;
    }
    public int getNumModels() {
        return dataModels.size();
    }
    /**
     * Indexes past the end give null; a negative index reaches Vector.get and throws.
     */
    public CTermTableModel getModel(int inNumModel) {
        if(inNumModel>=dataModels.size())
            return null;
        return dataModels.get(inNumModel);
    }
    public boolean getDataGraphLines() {
        return dataGraphLines;
    }
    public boolean getDataGraphAutoRangos() {
        return dataGraphAutoRangos;
    }
    public CTermGrafData getDataGraph1() {
        return dataGraph1;
    }
    public CTermGrafData getDataGraph2() {
        return dataGraph2;
    }
    /**
     * Replaces all models with the models of the given tables, each cast to CTermTableModel; a
     * null list leaves no models. inNumModelSelected is stored as given, not checked against the
     * new count. A null getter resets its graph, otherwise the getter fills the existing graph
     * object.
     */
    public void setData(int inNumModelSelected, ArrayList<CTable> inCTableList, boolean inIsLines, boolean inIsAutoRangos, CTermGrafData.CTermGrafDataGetter inGrafGetter1, CTermGrafData.CTermGrafDataGetter inGrafGetter2) {
        numModelSelected=inNumModelSelected;
        int auxNumModels=(inCTableList==null ? 0 : inCTableList.size());
        dataModels.clear();
        for(int i=0;i<auxNumModels;i++) {
            CTable auxTable=inCTableList.get(i);
            dataModels.add((CTermTableModel)auxTable.getModel()); //No hace falta clonar los models porque no se modificaran
        }

        dataGraphLines=inIsLines;
        dataGraphAutoRangos=inIsAutoRangos;
        if(inGrafGetter1==null)
            dataGraph1.init();
        else
            inGrafGetter1.getCTermGraphData(dataGraph1);
        if(inGrafGetter2==null)
            dataGraph2.init();
        else
            inGrafGetter2.getCTermGraphData(dataGraph2);
    }
    /**
     * Hands the same variable list to every model, which may drop or rename its variable-bound
     * columns and fire table events.
     */
    public void setListVariables(ArrayList<CVariable> inVbleList) {
        for(int i=0;i<dataModels.size();i++) {
            CTermTableModel auxModel=dataModels.get(i);
            auxModel.setListVars(inVbleList);
        }
    }

    //------------------------------------------------------------------------------------------------------
    //  Funciones de escritura y lectura del stream
    //------------------------------------------------------------------------------------------------------
    public void streamWrite(CObjectOutputStream outStream) throws Exception {
        // Version 101 gets the old single-table layout 3201: only the first model's rows, with no
        // flags and no graph settings, so these are not kept for that target. Versions 102 to 105
        // all receive the same 3203 layout.
        switch(outStream.getVersion()) {
            case 101: {
                //Escribir en el formato antiguo 3201 con una sola tabla
                outStream.writeInt(3201);
                // Placeholder ints fill the slots of the old fields that streamRead skips for
                // 3201.
                outStream.writeInt(0);
                outStream.writeInt(0);
                outStream.writeInt(0);
                outStream.writeInt(0);
                outStream.writeInt(0);
                outStream.writeInt(0);
                //Escribir el model en version 3201
                CTermTableModel auxModel=getModel(0);
                // With no models the row count written is 0, so the loop never touches the null
                // model.
                int auxInt=(auxModel==null ? 0 : auxModel.getRowCount());
                outStream.writeInt(auxInt);  //numrows
                for(int i=0;i<auxInt;i++) {
                    auxModel.getRow(i).streamWrite2003CTableDataRow(outStream);
                }
                //Escribir el resto de la tabla en version 3201
                outStream.writeBoolean((false));
                // The closing tag repeats the opening one so that streamRead can compare the two.
                outStream.writeInt(3201);
                break;
            }
            case 102:
            case 103:
            case 104:
                outStream.writeInt(3203);

                // Order is selection, model count, each model, lines flag, auto-range flag, graph
                // 1, graph 2, closing tag; streamRead case 3203 reads it back in exactly this
                // order.
                outStream.writeInt(numModelSelected);
                int auxInt=dataModels.size();
                outStream.writeInt(auxInt);
                for(int i=0;i<auxInt;i++) {
                    CTermTableModel auxModel=dataModels.get(i);
                    auxModel.streamWrite(outStream);
                }
                outStream.writeBoolean(dataGraphLines);
                outStream.writeBoolean(dataGraphAutoRangos);
                dataGraph1.streamWrite(outStream);
                dataGraph2.streamWrite(outStream);
                outStream.writeInt(3203);
                break;
            case 105:
                outStream.writeInt(3203);

                outStream.writeInt(numModelSelected);
                auxInt=dataModels.size();
                outStream.writeInt(auxInt);
                for(int i=0;i<auxInt;i++) {
                    CTermTableModel auxModel=dataModels.get(i);
                    auxModel.streamWrite(outStream);
                }
                outStream.writeBoolean(dataGraphLines);
                outStream.writeBoolean(dataGraphAutoRangos);
                dataGraph1.streamWrite(outStream);
                dataGraph2.streamWrite(outStream);
                outStream.writeInt(3203);
                break;
            default:
                // Any other output version is rejected before anything is written.
                throw(new IOException(CLang.version+CLang.getPar(this.getClass().getName(),false)));
        }
    }
    /*Version: Descripcion
     * 3200, 3201: Formato antiguo con una sola tabla
     * 3202: Varias tablas, sin el flag de ajustar rangos
     * 3203: Varias tablas con los flags de lineas y ajustar rangos
     * */
    public void streamRead(CFileObjectInputStream inStream) throws Exception {
        // The leading int chooses the layout; auxVersion2 collects the closing tag so checkVersion
        // can compare it with the opening one and with 3203, the highest layout read here.
        int auxVersion=inStream.readInt();
        int auxVersion2=-1;

        int auxInt=0;
        init();

        switch(auxVersion) {
            case 3203:
                numModelSelected=inStream.readInt();

                auxInt=inStream.readInt();
                for(int i=0;i<auxInt;i++)
                    dataModels.add(new CTermTableModel(inStream));

                dataGraphLines=inStream.readBoolean();

                dataGraphAutoRangos=inStream.readBoolean();

                dataGraph1.streamRead(inStream);
                dataGraph2.streamRead(inStream);
                auxVersion2=inStream.readInt();
                break;
            case 3202:
                numModelSelected=inStream.readInt();

                auxInt=inStream.readInt();
                for(int i=0;i<auxInt;i++)
                    dataModels.add(new CTermTableModel(inStream));

                // Layout 3202 stores no flags: lines is forced to false, while auto-range keeps
                // whatever value it had, since init does not reset it.
                dataGraphLines=false;

                dataGraph1.streamRead(inStream);
                dataGraph2.streamRead(inStream);
                auxVersion2=inStream.readInt();
                break;
            // Layout 3201 holds a single table. Its rows are rebuilt into one model through
            // addRow, which rejects rows whose units differ from the first row's; with zero rows
            // no model is added at all.
            case 3201:
                //Campos antiguos que ya no se usan
                inStream.readInt();
                inStream.readInt();
                inStream.readInt();
                inStream.readInt();
                inStream.readInt();
                inStream.readInt();

                auxInt=inStream.readInt();  //numrows
                if(auxInt>0) {
                    CTermTableModel auxModel=new CTermTableModel();

                    for(int i=0;i<auxInt;i++) {
                        Object[] auxObj=CTermTableRow.createFrom2003CTableDataRow(inStream);
                        auxModel.addRow((CTermTableRow)auxObj[0], (CUds)auxObj[1],false);
                    }
                    dataModels.add(auxModel);
                }
                // Trailing boolean of the old format, read and dropped.
                inStream.readBoolean();
                //La etiqueta final puede no estar: se comprueba con el stream marcado
                if(!inStream.markSupported()) {
                    int auxAvail=inStream.available();
                    auxVersion2=(auxAvail>4?inStream.readInt():auxVersion);
                }
                else {
                    inStream.mark(8);
                    auxVersion2=inStream.readInt();
                    if(auxVersion!=auxVersion2)
                        inStream.reset();
                }
                break;
            // Layout 3200 ends after the rows, with no trailing boolean or closing tag, so the
            // closing version is simply set to the opening one.
            case 3200:
                //Campos antiguos que ya no se usan
                inStream.readInt();
                inStream.readInt();
                inStream.readInt();
                inStream.readInt();
                inStream.readInt();
                inStream.readInt();

                auxInt=inStream.readInt();  //numrows
                if(auxInt>0) {
                    CTermTableModel auxModel=new CTermTableModel();

                    for(int i=0;i<auxInt;i++) {
                        Object[] auxObj=CTermTableRow.createFrom2003CTableDataRow(inStream);
                        auxModel.addRow((CTermTableRow)auxObj[0], (CUds)auxObj[1],false);
                    }
                    dataModels.add(auxModel);
                }
                auxVersion2=auxVersion;
                break;
            // Unknown layouts read nothing further and leave auxVersion2 at -1 for checkVersion.
            default:
                auxVersion2=-1;
                break;
        }
        inStream.checkVersion(this,auxVersion,auxVersion2,3203);
    }
}
