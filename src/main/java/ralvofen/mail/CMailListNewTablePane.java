package ralvofen.mail;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import tgui.lang.CMiscLang;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.CTitledPane;
import ralvofen.awt.CWindow;
import ralvofen.text.CLabel;
import ralvofen.text.CTextField;
import ralvofen.text.CTextFieldUpDown;

/** Pane to define a new big list (array) for the mail submission.
 * The constructor creates a table with the default options: 5 rows, 3 columns, first named EMail, second named Name. */
class CMailListNewTablePane extends CTitledPane implements ActionListener, CWindow.CWindowActionListener
{
   // Data
   boolean dataCreateTabla;

   String[] dataColNames;

   // Components
   CTextField[] vColsTxt;

   CLabel labRows;

   CTextFieldUpDown txtRows;

   CLabel labCols;

   CTextFieldUpDown txtCols;

   JPanel panCols;

   JPanel panColsLab;

   JPanel panColsTxt;

   /** Constructor. */
   CMailListNewTablePane()
   {
      dataCreateTabla = true;
      dataColNames = new String[0];
      vColsTxt = new CTextField[0];
      labRows = new CLabel(4);
      txtRows = new CTextFieldUpDown(this);
      labCols = new CLabel(4);
      txtCols = new CTextFieldUpDown(this);
      panCols = new JPanel();
      panColsLab = new JPanel();
      panColsTxt = new JPanel();
      //
      txtRows.setMinValue(1);
      txtCols.setMinValue(1);
      //
      setLanguage();
      initLayout();
      //
      txtRows.setValue(5);
      txtCols.setValue(3);
      // Must run after the column count is set to 3 and before the two setTextStr calls, because
      // vColsTxt starts empty and needs at least two fields.
      doSetColsNumber();
      vColsTxt[0].setTextStr(CMiscLang.email);
      vColsTxt[1].setTextStr(CMiscLang.nombre);
   }

   /** From CWindow.CWindowActionListener.
    * @param inApply @see CWindow.CWindowActionListener */
   @Override
   public void actionCWindow(boolean inApply, boolean inTryClose)
   {
      // Cancelling sets this to false, so the getters then return 0 or null. It is true until the
      // window reports an action.
      dataCreateTabla = inApply;
      if (inTryClose) {
	 CWindow.disposeIfMainPane(this);
      }
   }

   /** From ActionListener.
    * @param inEvent From ActionListener. */
   @Override
   public void actionPerformed(ActionEvent inEvent)
   {
      Object auxWho = inEvent.getSource();
      // Only a change in column count rebuilds the fields. The row count is read only when
      // requested.
      if (auxWho == txtCols) {
	 doSetColsNumber();
      }
   }

   /** Only returns valid value if dialog was applied, if not returns zero.
    * @return Row number; if not applied, returns 0. */
   int getRowNum()
   {
      return (dataCreateTabla) ? txtRows.getValue() : 0;
   }

   /** Only returns valid value if dialog was applied, if not returns zero.
    * @return Column number; if not applied, returns 0. */
   int getColumNum()
   {
      return (dataCreateTabla) ? txtCols.getValue() : 0;
   }

   /** Only returns valid column array if dialog was applied, if not returns null. Null or empty names are replaced by a sequential number (1, 2...); a sequential number
    * (2, 3...) is added to names identical to previous ones.
    * @return Column names, or null if not applied. */
   ArrayList<String> getColumNames()
   {
      if (!dataCreateTabla) {
	 return null;
      }
      // Get data
      doUpdateNames();
      int auxContEmpty = 1;
      ArrayList<String> aux = new ArrayList<String>(txtCols.getValue(1));
      for (int i = 0; i < txtCols.getValue(1); i++) {
	 String auxTry = dataColNames[i];
	 // Make sure none is null/empty.
	 if (dataColNames[i] == null || "".equals(dataColNames[i])) {
	    auxTry = String.valueOf(auxContEmpty);
	    auxContEmpty++;
	 }
	 // Check uniqueness. Add sequential number; if necessary, repeat.
	 int auxContDuplicate = 2;
	 boolean auxFound = true;
	 while (auxFound) {
	    auxFound = false;
	    for (int j = 0; j < i; j++) {
	       // Candidates are compared with the adjusted names already added to the result.
	       if (aux.get(j).equals(auxTry)) {
		  auxFound = true;
		  auxTry = dataColNames[i] + " " + String.valueOf(auxContDuplicate);
		  auxContDuplicate++;
	       }
	    }
	 }
	 aux.add(auxTry);
      }
      return aux;
   }

   /** Creates the given number of column text fields, keeping the text currently written in them, and repacks the window. */
   private void doSetColsNumber()
   {
      // Data
      doUpdateNames();
      // Components
      panColsLab.removeAll();
      panColsTxt.removeAll();
      int auxNum = txtCols.getValue(1);
      vColsTxt = new CTextField[auxNum];
      JLabel auxLab;
      for (int i = 0; i < auxNum; i++) {
	 // Most components
	 vColsTxt[i] = new CTextField();
	 vColsTxt[i].setColumns(20);
	 if (i < dataColNames.length) {
	    vColsTxt[i].setTextStr(dataColNames[i]);
	 }
	 auxLab = new JLabel("      " + CMiscLang.tableCol + " " + (i + 1), JLabel.RIGHT);
	 // Add
	 panColsLab.add(auxLab);
	 panColsTxt.add(vColsTxt[i]);
      }
      // Repacks so the window fits the new number of field rows.
      CWindow.packIfMainPane(this);
   }

   /** Copies the text of the column fields into the names array, enlarging it if needed (it is never shrunk). */
   private void doUpdateNames()
   {
      // Names of removed columns are kept, so lowering and then raising the column count brings
      // their text back.
      if (dataColNames.length < vColsTxt.length) {
	 String[] aux = dataColNames;
	 dataColNames = new String[vColsTxt.length];
	 for (int i = 0; i < aux.length; i++) {
	    dataColNames[i] = aux[i];
	 }
      }
      for (int i = 0; i < vColsTxt.length; i++) {
	 dataColNames[i] = vColsTxt[i].getText();
      }
   }

   private void initLayout()
   {
      // Columns
      panColsLab.setLayout(new GridLayout(0, 1, 2, 2));
      panColsTxt.setLayout(new GridLayout(0, 1, 2, 2));
      panCols.setLayout(new BorderLayout(2, 2));
      panCols.add(panColsLab, BorderLayout.WEST);
      panCols.add(panColsTxt, BorderLayout.CENTER);
      // Main
      setLayout(new GridBagLayout());
      GridBagConstraints auxCons = new GridBagConstraints();
      auxCons.fill = GridBagConstraints.BOTH;
      auxCons.anchor = GridBagConstraints.CENTER;
      auxCons.insets = CAwtUtil.INSETS_2;
      CAwtUtil.setLayout001(this, auxCons, labRows, txtRows, new JPanel());
      CAwtUtil.setLayout001(this, auxCons, labCols, txtCols, new JPanel());
      auxCons.gridwidth = GridBagConstraints.REMAINDER;
      add(panCols, auxCons);
   }

   private void setLanguage()
   {
      setName(CMiscLang.tableCreateNew);
      labRows.setTextStr(CMiscLang.tableRows);
      labCols.setTextStr(CMiscLang.tableCols);
   }
}
