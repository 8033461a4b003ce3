/*
 * Keeps the column widths and horizontal scroll positions of several CTables in step.
 * synchronizeTables creates an instance that registers itself on each table's column model, on its
 * horizontal scrollbar and on the table itself, so the instance lives through those registrations.
 * When a column margin changes in one table, the instance reads that table's column names and
 * widths. It skips the work if the same table reports the same widths as last time; otherwise it
 * maps the widths onto every other table by column name, with isChanging muting the events those
 * updates cause. A finished scrollbar move copies its value to the other bars.
 */
package ralvofen.table;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

//TABLE COLUMN SYNCRONIZER
public class CTableColumSynchronizer implements TableColumnModelListener, AdjustmentListener {
    /**
     * dataTables, dataScrolls and dataColModels are parallel arrays indexed by table position.
     */
    private int dataNumTables = -1;
    private CTable[] dataTables;
    private JScrollBar[] dataScrolls;
    private TableColumnModel[] dataColModels;
    /**
     * True while widths are being pushed to the other tables; it blocks the margin events this
     * triggers.
     */
    private boolean isChanging = false;
    /**
     * Source table and widths of the last propagated change, used to drop repeated events.
     */
    private CTable dataLastTable;
    private int[] dataLastWidths = new int[0];

    public static void synchronizeTables(CTable[] inTables) {
        new CTableColumSynchronizer(inTables);
    }

    private CTableColumSynchronizer(CTable[] inTables) {
        int i;
        dataNumTables = inTables.length;

        //Listener to the tables
        dataTables = inTables;
        dataScrolls = new JScrollBar[dataNumTables];
        dataColModels = new TableColumnModel[dataNumTables];
        for (i = 0; i < dataNumTables; i++) {
            dataTables[i].getColumnModel().addColumnModelListener(this);
            dataTables[i].setSynchronizer(this);
            //Listener to scrolls
            dataScrolls[i] = dataTables[i].getScroll().getHorizontalScrollBar();
            dataScrolls[i].addAdjustmentListener(this);
            // Column models are cached so that an event's source can be matched to its table by
            // identity.
            dataColModels[i] = dataTables[i].getColumnModel();
        }
    }

    public void columnMarginChanged(ChangeEvent inEvent) {
        int i;

        // Margin changes caused by this class's own width updates end here instead of recursing.
        if (isChanging) {
            return;
        }

        TableColumnModel auxTCM = (TableColumnModel) inEvent.getSource();
        for (i = 0; i < dataNumTables; i++) {
            if (auxTCM == dataColModels[i]) {
                doSynchronize(dataTables[i]);
                break;
            }
        }

    }

    public void columnMoved(TableColumnModelEvent inEvent) {
    }

    public void columnAdded(TableColumnModelEvent e) {
    }

    public void columnRemoved(TableColumnModelEvent e) {
    }

    public void columnSelectionChanged(ListSelectionEvent e) {
    }

    public void adjustmentValueChanged(AdjustmentEvent inEvent) {
        // Values reported during a drag are skipped; the final value is propagated once adjusting
        // ends.
        if (inEvent.getValueIsAdjusting()) {
            return;
        }

        int auxIndex = -1;
        JScrollBar auxBar = (JScrollBar) inEvent.getSource();
        for (int i = 0; i < dataNumTables; i++) {
            if (auxBar == dataScrolls[i]) {
                auxIndex = i;
            }
        }

        // Events from a bar not registered here are ignored.
        if (auxIndex < 0) {
            return;
        }

        int auxValue = dataScrolls[auxIndex].getValue();

        for (int i = 0; i < dataNumTables; i++) {
            if (i != auxIndex) {
                // Each setValue fires this listener again for that bar, and those calls copy the
                // same value on; a bar already at that value fires no further event.
                dataScrolls[i].setValue(auxValue);
            }
        }

    }


    /**
     * Applies the mode to every table except inTable.
     */
    public void doSetAutoResizeMode(CTable inTable, int inMode) {
        for (int i = dataTables.length - 1; i >= 0; i--) {
            if (inTable != dataTables[i]) {
                dataTables[i].setAutoResizeMode_noSync(inMode);
            }
        }
    }

    private void doSynchronize(CTable inSourceTable) {
        int i;

        // Widths are not propagated while the source table is creating its columns.
        if (inSourceTable.isCreatingColumns()) {
            return;
        }

        //Obtiene
        TableColumnModel auxTCM = inSourceTable.getColumnModel();
        int auxMax = auxTCM.getColumnCount();
        String[] auxNames = new String[auxMax];
        int[] auxWidths = new int[auxMax];
        for (i = 0; i < auxMax; i++) {
            auxNames[i] = inSourceTable.getColumnName(i);
            auxWidths[i] = auxTCM.getColumn(i).getWidth();
        }

        //Controla que haya cambiado el objeto y el ancho
        if (inSourceTable == dataLastTable && auxWidths.length == dataLastWidths.length) {
            boolean auxSame = true;
            for (i = 0; i < auxMax && auxSame; i++) {
                if (auxWidths[i] != dataLastWidths[i]) {
                    auxSame = false;
                }
            }
            if (auxSame) {
                return;
            }
        }
        dataLastTable = inSourceTable;
        // A fresh array is built on every call, so storing the reference is enough.
        dataLastWidths = auxWidths;

        //Actualiza los demás table
        isChanging = true;
        for (i = 0; i < dataNumTables; i++) {
            if (inSourceTable != dataTables[i]) {
                doSynchronize(dataTables[i], dataColModels[i], auxMax, auxNames, auxWidths);
            }
        }
        isChanging = false;
    }

    /**
     * Maps the source widths onto this table's columns by name, walking both lists in step. A
     * source column goes to the same-named target column, or to the next one (skipping ahead), or
     * to the previous one (stepping back). A name found in none of these is added to the previous
     * target column, or to the current one at index 0. Example: source A:50, B:80 over target A,
     * X, B gives A 50, X 0, B 80.
     */
    private static void doSynchronize(CTable inTable, TableColumnModel inModel, int inMax, String[] inNames, int[] inWidths) {
        // Any Exception inside aborts this table's update silently; widths already set stay, and
        // the caller goes on with the next table.
        try {
            int auxTableMax = inTable.getColumnCount();
            String[] auxTableNames = new String[auxTableMax];
            int i;
            for (i = 0; i < auxTableMax; i++) {
                auxTableNames[i] = inTable.getColumnName(i);
            }

            int[] auxNewWidths = new int[auxTableMax];
            int auxTableCont = 0;
            int auxInCont = 0;

            while (auxInCont < inMax && auxTableCont < auxTableMax) {
                if (inNames[auxInCont].equals(auxTableNames[auxTableCont])) {
                    auxNewWidths[auxTableCont] += inWidths[auxInCont];
                } else if (auxTableCont+1 < auxTableMax && inNames[auxInCont].equals(auxTableNames[auxTableCont+1])) {
                    auxNewWidths[auxTableCont+1] += inWidths[auxInCont];
                    auxTableCont++;
                } else if (auxTableCont-1 >= 0 && inNames[auxInCont].equals(auxTableNames[auxTableCont-1])) {
                    auxNewWidths[auxTableCont-1] += inWidths[auxInCont];
                    auxTableCont--;
                } else if (auxTableCont-1 >= 0) {
                    auxNewWidths[auxTableCont-1] += inWidths[auxInCont];
                } else {
                    auxNewWidths[auxTableCont] += inWidths[auxInCont];
                }
                auxTableCont++;
                auxInCont++;
            }
            // A target column after the first that got no width takes a share of its left
            // neighbour's new width, in proportion to their current widths. Continuing the example
            // with current A 100 and X 50: round(50 * 50 / 150) = 17, so X gets 17 and A keeps 33.
            // If both current widths are 0, the float division gives NaN and Math.round returns 0.
            for (auxTableCont = 0; auxTableCont < auxTableMax; auxTableCont++) {
                if (auxNewWidths[auxTableCont] == 0 && auxTableCont > 0) {
                    int auxCol1 = inModel.getColumn(auxTableCont-1).getWidth();
                    int auxCol2 = inModel.getColumn(auxTableCont).getWidth();
                    int auxPerc = Math.round((float) (auxNewWidths[auxTableCont-1] * auxCol2) / (auxCol1 + auxCol2));
                    auxNewWidths[auxTableCont] = auxPerc;
                    auxNewWidths[auxTableCont-1] = auxNewWidths[auxTableCont-1] - auxPerc;
                }
            }

            TableColumn auxCol;
            for (auxTableCont = 0; auxTableCont < auxTableMax; auxTableCont++) {
                auxCol = inModel.getColumn(auxTableCont);
                // Differences of up to 2 pixels from the current preferred width trigger no
                // resize.
                if (Math.abs(auxCol.getPreferredWidth() - auxNewWidths[auxTableCont]) > 2){
                    auxCol.setPreferredWidth(auxNewWidths[auxTableCont]);
                }
            }
        } catch (Exception e) {
        }

    }

}
