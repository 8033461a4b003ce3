package ralvofen.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CStringUtil;

import ralvofen.awt.CAwtUtil;
import ralvofen.awt.COptionPane;
import ralvofen.awt.CWindow;
import ralvofen.file.CFile;
import ralvofen.file.CFileChooser;
import ralvofen.util.CFonts;

/** Utility for CTable (with streams).
 * <p>Note: This class calls getOutputStream() and getInputStream()
 * of CFiles.</p>*/
public abstract class CTableUtilStream {

//------------------------------------------------------------------------------

  /** Saves a table in a file (.txt or .csv).*/
  public static void doSaveAsText(Component inParent, CTable inTable, boolean inCSV, boolean inShowInfo) {
   String auxFileName;
   StringBuilder auxTextToSave;

    auxFileName = inTable.getName();
    auxTextToSave = CTableUtil.doGetText(inTable, inCSV);
    doSaveAsText(inParent, auxFileName, inCSV, auxTextToSave, inShowInfo);
  }

//------------------------------------------------------------------------------

  /** Saves a table in a file (.txt or .csv).*/
  public static void doSaveAsText(Component inParent, String inFileName, boolean inCSV, StringBuilder inTextToSave,
                                  boolean inShowInfo) {
   StringBuilder auxBuilder;
   JTextArea auxTextArea;
   JScrollPane auxScroll;
   JLabel auxLab;
   JPanel auxMain;
   CWindow auxWin;
   String auxFileName;
   String auxExtension;
   CFile auxFile;
   DataOutputStream auxDataStream;

    auxBuilder = inTextToSave;
    // A null text returns silently, without a window or a file chooser.
    if (inTextToSave == null) return;

    if (inShowInfo) {
      auxTextArea = new JTextArea(auxBuilder.toString());
      auxTextArea.setFont(CFonts.SANS_11);
      auxTextArea.setMargin(CAwtUtil.INSETS_8);
      auxScroll = new JScrollPane(auxTextArea);
      auxScroll.setBorder(CAwtUtil.BORDER_LOWERED);
      auxLab = new JLabel(CLang.textEdition, SwingConstants.LEFT);
      CFonts.setBold(auxLab);
      auxMain = new JPanel(new BorderLayout(2, 2));
      auxMain.add(auxLab, BorderLayout.NORTH);
      auxMain.add(auxScroll, BorderLayout.CENTER);
      auxMain.setName(CLang.textSaveAs + CLang.getExt((inCSV ? "csv" : "txt"), true));
      auxWin = CWindow.createWin(inParent, auxMain, null, 6, true);
      // Closing the window without applying cancels the whole save.
      if (!auxWin.isCloseApply) return;
      // The text as edited in the window is what gets saved, not the table text passed in.
      auxBuilder = new StringBuilder(auxTextArea.getText());
    }
    if (auxBuilder == null) return;

    auxExtension  = ".";
    auxExtension += (inCSV ? "csv" : "txt");

    // The extension is added only when missing, for example "sales" gives "sales.csv" and
    // "sales.csv" stays as it is; with no name the localized table word is used.
    auxFileName = (inFileName == null) ? (CMiscLang.table + auxExtension)
           : (inFileName.endsWith(auxExtension) ? inFileName : (inFileName + auxExtension));

    auxFile = CFileChooser.showSave(inParent, (inCSV ? 34 : 31),
                                    null, null, auxFileName);
    // A cancelled file chooser ends the save with no message.
    if (auxFile == null) return;
    
    auxDataStream = null;
    try {
      auxDataStream = new DataOutputStream(auxFile.getOutputStream(inParent, true));

      // Written in the platform charset, the one getTableFromFile decodes a file without a byte order mark in.
      auxDataStream.write(auxBuilder.toString().getBytes());
      auxDataStream.flush();
      auxDataStream.close();
    } catch (Throwable exc) {
      exc.printStackTrace();
      COptionPane.showError(CLang.docSaveError + ": " + auxFile.getPathShort(true));
    } finally {
      try {
        if (auxDataStream != null) auxDataStream.close();
      } catch (Throwable exc) {
        exc.printStackTrace();
      }
    }
  }

//------------------------------------------------------------------------------

  /** From the system's clipboard it obtains the content supposing that it is
    * string in text format (pure text) or image. In case it exists, then the
    * array of values is obtained arrangeing this information in the most
    * complex data structure as necessary (one list containing one list
    * containing String's).
    * <p>If no valid String's contents can be obtained and the present one is an
    * image, the image is returned.
    * <p><code>null</code> also can be returned if an error occurs obtaining
    * the contents.</p>
    * <p>This method does not affect the system's clipboard.</p>*/
  public static ArrayList<Object[]> getTableFromClipboard(Component inParent, String inWarningAction) {
   String auxWarning;
   Clipboard auxClipBoard;
   Transferable auxTransferable;
   ImageIcon auxImage;
   String auxString;
   ArrayList<Object[]> auxValues;
   ArrayList<String[]> auxValuesStr;
   Object[] auxObj;
   String[] auxStr;

    auxWarning = inWarningAction;
    auxImage = null;
    auxValues = null;
    try {
      auxClipBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
      auxTransferable = auxClipBoard.getContents(null);
      if (auxTransferable == null) {
        auxWarning = auxWarning + CMiscLang.butClipboard + ": " + CMiscLang.empty;
        COptionPane.showWarning(inParent, auxWarning);
        return null;
      }

      // The image is read before the text so that, when both flavors are present, the text can
      // become its description.
      if (auxTransferable.isDataFlavorSupported(DataFlavor.imageFlavor)) {
        auxValues = new ArrayList<Object[]>(1);
        auxImage = new ImageIcon((Image)auxTransferable.getTransferData(DataFlavor.imageFlavor));
        auxValues.add(new Object[] {auxImage});
      }

      // Without text, the result is the image row, or null when there was no image either.
      if (!auxTransferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
        if (auxValues == null) {
          auxWarning = auxWarning + CMiscLang.butClipboard + ": " + CMiscLang.empty;
          COptionPane.showWarning(inParent, auxWarning);
        }
        return auxValues;
      }
      auxString = (String)auxTransferable.getTransferData(DataFlavor.stringFlavor);

      if (auxImage != null) {
        auxImage.setDescription(auxString);
      }

      // Empty text is treated like missing text.
      if ((auxString == null) || ("".equals(auxString))) {
        if (auxValues == null) {
          auxWarning = auxWarning + CMiscLang.butClipboard + ": " + CMiscLang.empty;
          COptionPane.showWarning(inParent, auxWarning);
        }
        return auxValues;
      }

      auxValuesStr = CStringUtil.getTableFromString(auxString, null, -1, false);
      // Text that cannot be split into a table gives the image row or null.
      if (auxValuesStr == null) {
        if (auxValues == null) {
          auxWarning = auxWarning + CMiscLang.butClipboard + ": " + CMiscLang.errorEnteringDatum;
          COptionPane.showWarning(inParent, auxWarning);
        }
        return auxValues;
      }
      // A single cell of text never replaces an image; the image row is returned instead.
      if ((auxValuesStr.size() == 1) && (auxValuesStr.get(0).length == 1)) {
        if (auxValues != null) {
          return auxValues;
        }

        auxValues = new ArrayList<Object[]>(1);
        // The String[] is stored as an Object[] row through array covariance, so only String
        // values can be stored into this one-cell row.
        auxValues.add(auxValuesStr.get(0));
        return auxValues;
      }

      // Two or more cells replace any image read earlier, so the result is only the text table.
      auxValues = new ArrayList<Object[]>(auxValuesStr.size());
      for (int i = 0; i < auxValuesStr.size(); i++) {
        auxStr = auxValuesStr.get(i);
        auxObj = new Object[auxStr.length];
        // Copying into a plain Object[] matters: a String[] stored as a row would throw
        // ArrayStoreException if a caller later puts a non-String value into it.
        for (int j = (auxStr.length - 1); j >= 0; j--) auxObj[j] = auxStr[j];
        auxValues.add(auxObj);
      }
      return auxValues;
    } catch (Throwable ex) {
      auxWarning = auxWarning + CMiscLang.butClipboard + ": " + ex.getLocalizedMessage();
      COptionPane.showWarning(inParent, auxWarning);
      ex.printStackTrace();
      return null;
    }
  }

//------------------------------------------------------------------------------

  /** From a '.tab' or '.csv' file the array of values is obtained arrangeing
    * this information in the most complex data structure as necessary (one list
    * containing one list containing String's).*/
  public static ArrayList<String[]> getTableFromFile(boolean inAvoidEmptyLines,
                                                     Component inOwner, boolean inWarning) {
   CFile auxFile;
   String auxSep;
    auxFile = CFileChooser.showOpen(inOwner, 40);
    if (auxFile == null) return null;

    // Only the extension "csv" gives a comma separator; every other extension is read as tab
    // separated.
    auxSep = ("csv".equals(auxFile.getExtension())) ? "," : "\t";

    return getTableFromFile(auxFile, auxSep, inAvoidEmptyLines, inOwner, inWarning);
  }

//------------------------------------------------------------------------------

  /** From a file an String is obtained it supposing will be of text
    * The String is separated in its rows (lines) and columns (separated by the
    * separator). The array of values is arrangeed arrangeing this information
    * and returned.*/
  public static ArrayList<String[]> getTableFromFile(CFile inFile, String inSeparatorCols,
                                                     boolean inAvoidEmptyLines, Component inOwner, boolean inWarning) {
   InputStream auxInputStream;
   String auxStr;

    // An unreadable file returns null before any stream is opened.
    if (!CFile.isReadable(inFile, inOwner, inWarning)) return null;
    try {
      auxInputStream = inFile.getInputStream(inOwner, inWarning);
      if (auxInputStream == null) return null;
      auxStr = CStringUtil.getStringFromStream(auxInputStream, null, (int)inFile.length());

      return CStringUtil.getTableFromString(auxStr, inSeparatorCols, -1,
                                            inAvoidEmptyLines);
    } catch (Exception e) {
      if (inWarning) {
        COptionPane.showWarning(inOwner, CLang.docOpenError +
                                "\n   " + CLang.doc + ": " + inFile.getPath());
      }
      return null;
    }
  }

//------------------------------------------------------------------------------

  /** Equivalent to getTableFromClipboard but obtains the arrays of String's
    * instead of values (with the same structure: one list with lists of
    * String's).*/
  public static ArrayList<String[]> getTableStrings(Component inParent, String inWarningAction) {
   ArrayList<Object[]> auxArray;

    auxArray = getTableFromClipboard(inParent, inWarningAction);
    // A null clipboard result is passed on to getTableStrings unchanged.
    return CStringUtil.getTableStrings(auxArray);
  }

//------------------------------------------------------------------------------

  /** Equivalent to getTableFromClipboard but obtains a single String with all
    * contents.*/
  public static String getString(Component inParent, String inWarningAction) {
    return CStringUtil.getString(getTableFromClipboard(inParent, inWarningAction));
  }

//------------------------------------------------------------------------------

}
