/*
 * Stand-in for the outside FTP library cz.dhl (cz.dhl.ftp, cz.dhl.io, cz.dhl.swing), which no
 * registry serves. Only the members ralvofen.ftp calls, written from those callers; the FTP
 * protocol itself is handled by Apache Commons Net (commons-net).
 */
package cz.dhl.swing;

import cz.dhl.io.CoFile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComboBox;

/**
 * Combo of the folders from the root down to the current one. Picking one of them tells the dir
 * action listener; setDir tells nobody.
 */
public class JCoDirComboBox extends JComboBox<CoFile> {

   private CoFile dataDir = null;
   private ActionListener dataDirListener = null;
   private boolean isSetting = false;

   public JCoDirComboBox() {
      addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent inEvent) {
            if (!isSetting && dataDirListener != null && getSelectedItem() != null) {
               dataDirListener.actionPerformed(new ActionEvent(JCoDirComboBox.this, ActionEvent.ACTION_PERFORMED, "dir"));
            }
         }
      });
   }

   public void setDirActionListener(ActionListener inListener) {
      dataDirListener = inListener;
   }

   /** The current folder (the last one given to setDir). */
   public CoFile getDir() {
      return dataDir;
   }

   /** The folder picked in the combo. */
   public CoFile getSelectedDir() {
      return (CoFile) getSelectedItem();
   }

   /** Makes inDir the current folder, lists it with its parents and enables the combo. */
   public void setDir(CoFile inDir) {
      isSetting = true;
      try {
         dataDir = inDir;
         removeAllItems();
         ArrayList<CoFile> auxChain = new ArrayList<CoFile>();
         for (CoFile auxDir = inDir; auxDir != null; auxDir = auxDir.getParentCoFile()) {
            auxChain.add(0, auxDir);
         }
         for (CoFile auxDir : auxChain) {
            addItem(auxDir);
         }
         if (inDir != null) setSelectedItem(inDir);
      }
      finally {
         isSetting = false;
      }
      setEnabled(true);
   }
}
