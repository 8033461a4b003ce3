/*
 * Stand-in for the outside FTP library cz.dhl (cz.dhl.ftp, cz.dhl.io, cz.dhl.swing), which no
 * registry serves. Only the members ralvofen.ftp calls, written from those callers; the FTP
 * protocol itself is handled by Apache Commons Net (commons-net).
 */
package cz.dhl.swing;

import cz.dhl.io.CoFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * Table of the entries of a folder: folders first, then files, each by name. Names ending in one
 * of the filter's endings are left out.
 */
public class JCoFileTable extends JTable {

   private CoFile[] dataFiles = new CoFile[0];
   private String[] dataFilter = new String[0];

   private final AbstractTableModel dataModel = new AbstractTableModel() {
      public int getRowCount() {
         return dataFiles.length;
      }

      public int getColumnCount() {
         return 1;
      }

      public String getColumnName(int inCol) {
         return "Name";
      }

      public Object getValueAt(int inRow, int inCol) {
         CoFile auxFile = dataFiles[inRow];
         return auxFile.isDirectory() ? "[" + auxFile.getName() + "]" : auxFile.getName();
      }
   };

   public JCoFileTable() {
      setModel(dataModel);
      setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      setShowGrid(false);
   }

   /** Shows the given entries (none for null); enabled only when there are entries to show. */
   public void setFiles(CoFile[] inFiles) {
      ArrayList<CoFile> auxList = new ArrayList<CoFile>();
      if (inFiles != null) {
         for (CoFile auxFile : inFiles) {
            if (!isFiltered(auxFile.getName())) auxList.add(auxFile);
         }
      }
      CoFile[] auxFiles = auxList.toArray(new CoFile[0]);
      Arrays.sort(auxFiles, Comparator.comparing((CoFile inFile) -> !inFile.isDirectory())
                                      .thenComparing(inFile -> inFile.getName().toLowerCase()));
      dataFiles = auxFiles;
      clearSelection();
      dataModel.fireTableDataChanged();
      setEnabled(inFiles != null);
   }

   /** Endings of the names to leave out of the table. */
   public void setFilter(String[] inFilter) {
      dataFilter = inFilter == null ? new String[0] : inFilter;
   }

   private boolean isFiltered(String inName) {
      for (String auxEnd : dataFilter) {
         if (inName.endsWith(auxEnd)) return true;
      }
      return false;
   }

   /** The first selected entry, or null. */
   public CoFile getSelectedFile() {
      int auxRow = getSelectedRow();
      return auxRow < 0 || auxRow >= dataFiles.length ? null : dataFiles[auxRow];
   }

   /** The selected entries (empty if none). */
   public CoFile[] getSelectedFiles() {
      int[] auxRows = getSelectedRows();
      ArrayList<CoFile> auxRes = new ArrayList<CoFile>();
      for (int auxRow : auxRows) {
         if (auxRow < dataFiles.length) auxRes.add(dataFiles[auxRow]);
      }
      return auxRes.toArray(new CoFile[0]);
   }
}
