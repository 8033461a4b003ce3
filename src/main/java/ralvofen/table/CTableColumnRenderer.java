/*
 * Holds one column's index and maximum width together with its own aligned cell renderer, switched
 * to the darker stripe pair when inIsCellDarker is set.
 */
package ralvofen.table;

class CTableColumnRenderer {
    int numCol;
    int maxWidth;
    CTableCellRenderer cellRenderer;

    CTableColumnRenderer(int inNumCol, int inAlignment, boolean inIsCellDarker, int inMaxWidth) {
        numCol = inNumCol;
        cellRenderer = new CTableCellRenderer(inAlignment);
        if (inIsCellDarker) {
            cellRenderer.setBackgroundTipo(CTableCellRenderer.BACK_DARKER);
        }
        maxWidth = inMaxWidth;
    }

}
