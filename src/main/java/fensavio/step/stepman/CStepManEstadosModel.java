/*
 * A Swing table model that shows one row per step: a state's values for two chosen property types,
 * their units, and a per-row error. doUpdateData resizes every per-row array from the step list.
 * doUpdateEstadoSelected then picks each row's state, either the step's ambient state or the cycle
 * state whose short name matches the selected name. doUpdateTipoProp fills the text and icons for
 * one property column and must follow those two calls, since it reads est[]. doNewValues parses
 * the edited text, recalculates each changed state and, when asked, applies it to the step.
 */
package fensavio.step.stepman;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumnModel;

import dalralia.CEst;
import dalralia.CEstCic;
import dalralia.CEstUtil;
import dalralia.CPropsErrors;
import dalralia.CSust;
import dalralia.CSustLang;
import dalralia.CSustLangUtil;
import dalralia.uds.CUds;

import fensavio.step.CStep;

import tgui.lang.CLang;
import tgui.lang.CMiscLang;
import tgui.util.CDouble;

import ralvofen.image.CImageFiles;
import ralvofen.table.CTable;
import ralvofen.table.CTableCellImageRenderer;
import ralvofen.table.CTableCellRenderer;
import ralvofen.table.CTableModel;

class CStepManEstadosModel
      extends CTableModel
      implements CTableCellImageRenderer.CTableCellImageGetter, CTableCellRenderer.CTableCellBackgroundGetter
{

   /**
    * Mode values for tipoModel; they choose where doUpdateEstadoSelected and doNewValues read and
    * write a row's state.
    */
   public static final int TIPO_EST_AMB    = 0;
   public static final int TIPO_EST_CICLOS = 1;

   private int tipoModel;

   /**
    * Told after each edit of a property cell; may be null, and every call checks for that.
    */
   private CStepManEstadosModelListener dataListener;

   /**
    * Property types shown in the two value columns; doNewValues also combines them with
    * CEstUtil.getCaso.
    */
   private int tipoProp1;
   private int tipoProp2;
   /**
    * Row count, kept equal to steps.size() by doUpdateData; every per-row array below is indexed
    * by row and sized to it.
    */
   private int stepsSize;
   private ArrayList<CStep> steps;

   /**
    * Long name of the selected state, used for matching in cycle mode and for error and tooltip
    * text.
    */
   private String estNameLong;
   private CSust   sust[];
   private CUds    uds[];
   private CEst    est[];
   /**
    * Only set in cycle mode; tryNewProps in doNewValues and the fix info in tooltips come from it.
    */
   private CEstCic spEst[];
   /**
    * Fix code per row, compared by doIsPropLocked against 11 and against the property type.
    */
   private int     estadosFix[];
   /**
    * Cell text as the user edits it; setValueAt stores it raw, and only doNewValues parses it.
    */
   private String  prop1val[];
   private String  prop1uds[];
   private String  prop2val[];
   private String  prop2uds[];
   private String  error[];
   private ImageIcon prop1img[];
   private ImageIcon uds1img[];
   private ImageIcon prop2img[];
   private ImageIcon uds2img[];

   /**
    * Column indexes; COL_SIZE is the column count reported by getColumnCount.
    */
   private final static int COL_SCREEN = 0;
   private final static int COL_PROP1  = 1;
   private final static int COL_UDS1   = 2;
   private final static int COL_PROP2  = 3;
   private final static int COL_UDS2   = 4;
   private final static int COL_ERROR  = 5;
   private final static int COL_SIZE   = 6;

   /**
    * Starts with empty arrays so that row-count and cell lookups made before doUpdateData find
    * zero-length data instead of nulls.
    */
   public CStepManEstadosModel(CStepManEstadosModelListener inListener)
   {
      super(false);

      tipoModel  = TIPO_EST_CICLOS;
      tipoProp1  = 101;
      tipoProp2  = 101;
      stepsSize  = 0;
      steps      = new ArrayList<CStep>();

      estNameLong = "";
      sust        = new CSust[0];
      uds         = new CUds[0];
      est         = new CEst[0];
      spEst       = new CEstCic[0];
      estadosFix  = new int[0];

      prop1val    = new String[0];
      prop1uds    = new String[0];
      prop2val    = new String[0];
      prop2uds    = new String[0];
      error = new String    [0];
      prop1img = new ImageIcon[0];
      uds1img  = new ImageIcon[0];
      prop2img = new ImageIcon[0];
      uds2img  = new ImageIcon[0];

      dataListener = inListener;
   }


   public void doSetTipoModel(int inTipoModel)   { tipoModel = inTipoModel; }
   /**
    * Returns the array itself, so whatever the caller writes into it shows in the table.
    */
   public String[] getPropValues(boolean inIsProp1)
   {
      return inIsProp1
             ? prop1val
             : prop2val;
   }
   /**
    * A null message is stored as empty text, and only the error cell of that row is repainted.
    */
   public void doSetError(int inIndex, String inError)
   {
      error[inIndex] = (inError == null
                        ? ""
                        : inError);

      fireTableCellUpdated(inIndex, COL_ERROR);
   }

   /**
    * The two value columns share one image renderer and the two unit columns share another; this
    * model is passed as both the icon getter and the background getter.
    */
   protected void doFinishCreateColumns(CTable inTable)
   {
      TableColumnModel auxColModel = inTable.getColumnModel();
      CTableCellImageRenderer auxRenderProp = new CTableCellImageRenderer(this, 4, true, 4, this);
      CTableCellImageRenderer auxRenderUds  = new CTableCellImageRenderer(this, 2, true, 2, this);

      //Arreglamos columnas 0 y error
      inTable.addColumnRenderer(COL_SCREEN,  4, true,  20);
      auxColModel.getColumn(COL_PROP1      ).setCellRenderer(auxRenderProp);
      auxColModel.getColumn(COL_PROP2      ).setCellRenderer(auxRenderProp);

      auxColModel.getColumn(COL_UDS1      ).setCellRenderer(auxRenderUds);
      auxColModel.getColumn(COL_UDS2      ).setCellRenderer(auxRenderUds);

      inTable.addColumnRenderer(COL_ERROR,   2, true, -1);
      auxColModel.getColumn(COL_ERROR      ).setPreferredWidth(150);
   }

   /**
    * Reallocates every per-row array empty and clears the selected name, so doUpdateEstadoSelected
    * and then doUpdateTipoProp must run before the rows hold data.
    */
   public void doUpdateData(ArrayList<CStep> inSteps)
   {
      stepsSize                 = inSteps.size();
      steps                     = inSteps;
      estNameLong               = "";
      sust                      = new CSust   [stepsSize];
      uds                       = new CUds    [stepsSize];
      est                       = new CEst    [stepsSize];
      spEst                     = new CEstCic [stepsSize];
      estadosFix                = new int     [stepsSize];
      prop1val                  = new String  [stepsSize];
      prop1uds                  = new String  [stepsSize];
      prop2val                  = new String  [stepsSize];
      prop2uds                  = new String  [stepsSize];
      error                     = new String  [stepsSize];

      prop1img                  = new ImageIcon[stepsSize];
      uds1img                   = new ImageIcon[stepsSize];
      prop2img                  = new ImageIcon[stepsSize];
      uds2img                   = new ImageIcon[stepsSize];

      fireTableDataChanged();
   }
   /**
    * Fills uds, sust, est, spEst and estadosFix for each row, but neither fills display text nor
    * fires an event; doUpdateTipoProp does both. The name is stored even when there are no rows.
    */
   public void doUpdateEstadoSelected(String inEstNameLong)
   {
      estNameLong = inEstNameLong;

      if(stepsSize==0) return;

      for (int i=stepsSize-1; i>=0; i--)
      {
         CStep auxStep = steps.get(i);

         uds[i] = auxStep.getUds();
         switch(tipoModel)
         {
            case TIPO_EST_AMB:
               sust[i] = auxStep.getDataPrefs().getPrefSustGraf().getSust();
               est [i] = new CEst(auxStep.getDataPrefs().getPrefGen().getEstAmb());
               spEst[i]= null;
               // Both modes start a row at fix code 10; in cycle mode a row with no matching state
               // keeps it and keeps null est, sust and spEst.
               estadosFix[i] = 10;
            break;
            case TIPO_EST_CICLOS:
               sust[i] = null;
               est [i] = null;
               spEst[i]= null;
               estadosFix[i] = 10;

               // Names are compared in short form, so a cycle state matches whether or not it or
               // the selected name carries the state prefix.
               ArrayList<CEstCic> auxEsts = auxStep.getDataGraf().getEstados(null);

               String auxNameShort = getNameEstado(false, estNameLong);

               // The loop runs backwards without stopping at a match, so if several states share
               // the short name, the one with the lowest index is kept.
               for (int i2=auxEsts.size()-1; i2>=0; i2--)
               if (auxNameShort.equals(getNameEstado(false, auxEsts.get(i2).getName())))
               {
                  spEst[i]       = auxEsts.get(i2);
                  sust[i]        = spEst[i].getSust();
                  est [i]        = spEst[i].getEst();
                  estadosFix[i] = spEst[i].getFixed(true, null);
               }
            break;
         }
      }
   }
   /**
    * Rebuilds value text, unit text and icons for one column from est[] and the chosen type. The
    * structure-changed event also makes the table ask again for the headers, which depend on the
    * types.
    */
   public void doUpdateTipoProp(boolean inIsProp1, int inTipo)
   {
      if (inIsProp1) tipoProp1 = inTipo;
      else           tipoProp2 = inTipo;

      CUds auxFirstStepUds = null;
      String[] auxProp = (inIsProp1
                          ? prop1val
                          : prop2val);
      String[] auxUds  = (inIsProp1
                          ? prop1uds
                          : prop2uds);
      ImageIcon[] auxPropImg = (inIsProp1
                                ? prop1img
                                : prop2img);
      ImageIcon[] auxUdsImg  = (inIsProp1
                                ? uds1img
                                : uds2img);

      // Rows without a state show a blank and are skipped when picking the reference units.
      for (int i=0; i<stepsSize; i++)
      {
         if (est[i]==null)
         {
            auxProp   [i] = " ";
            auxUds    [i] = " ";
            auxPropImg[i] = null;
            auxUdsImg [i] = null;
         }
         else
         {
            CUds auxStepUds = steps.get(i).getUds();
            // Units are checked against the first row that has a state. With rows 0 and 2 in one
            // unit and row 1 in another, only row 1 gets the warning icon.
            if (auxFirstStepUds==null)
               auxFirstStepUds = auxStepUds;

            auxProp   [i] = CDouble.toString(est[i].getProp    (inTipo));
            auxUds    [i] = auxStepUds.getStrProp(inTipo);
            auxPropImg[i] = (doIsPropLocked(inIsProp1, i)
                             ? CImageFiles.lock_close
                             : null);
            auxUdsImg [i] = (auxStepUds.isSameUds(auxFirstStepUds, inTipo)
                             ? null
                             : CImageFiles.checkWarning);
         }
      }

      fireTableStructureChanged();
   }

   /**
    * Returns null when nothing failed, otherwise a summary listing failed rows one-based. inApply
    * false only checks the values; true also writes them to the step or cycle state.
    */
   String doNewValues(boolean inApply)
   {
      int auxNumErrors = 0;
      String auxErrorInfo = "";

      CEst auxEst;
      double auxValue1, auxValue2;
      boolean auxEqual1, auxEqual2;
      CEst auxEstOrig;

      // Old messages are cleared first, so after the run only rows that failed in it show an
      // error.
      for(int i=0; i<stepsSize; i++)
      {
         doSetError(i, "");
      }

      // One CEst is reused for every row, so both properties are set again on each pass before it
      // is calculated.
      auxEst = new CEst();
      auxEst.caso = CEstUtil.getCaso(tipoProp1, tipoProp2);

      for(int i=0; i<stepsSize; i++)
      {
         auxEstOrig = est[i];

         // A row without the selected state gets a message but is not counted and not put in the
         // summary.
         if (auxEstOrig==null)
         {
            doSetError(i, CLang.getXY(CLang.errorNotExist, estNameLong, true));
            continue;
         }

         // The first value column is parsed into auxValue2 and the second into auxValue1, and they
         // are written back with tipoProp1 and tipoProp2 in that order.
         auxValue2 = CDouble.valueDoubleOf(prop1val[i], true);

         if (Double.isNaN(auxValue2))
         {
            auxNumErrors++;
            auxErrorInfo += (i + 1) + ",";
            doSetError
            (
               i,
               CLang.errorEnteringValue
               + ": "
               + CSustLangUtil.getTipoPropLong(tipoProp1)
            );
            continue;
         }

         auxValue1 = CDouble.valueDoubleOf(prop2val[i], true);

         if (Double.isNaN(auxValue1))
         {
            auxNumErrors++;
            auxErrorInfo += (i + 1) + ",";
            doSetError
            (
               i,
               CLang.errorEnteringValue
               + ": "
               + CSustLangUtil.getTipoPropLong(tipoProp2)
            );
            continue;
         }

         // Values are compared in text form with the current state; a row whose two values both
         // match is skipped and never recalculated.
         auxEqual1 = CDouble.isEqualString(auxValue2, auxEstOrig.getProp(tipoProp1));
         auxEqual2 = CDouble.isEqualString(auxValue1, auxEstOrig.getProp(tipoProp2));

         if (auxEqual1 && auxEqual2) continue;

         auxEst.setProp(tipoProp1, auxValue2);
         auxEst.setProp(tipoProp2, auxValue1);
         // Calculates the full state from the two entered properties with the row's substance and
         // units; an error flag on auxEst marks the row as failed.
         sust[i].calcularEstado(auxEst, uds[i]);
         if (auxEst.isError())
         {
            auxNumErrors++;
            auxErrorInfo += (i + 1) + ",";
            doSetError
            (
               i,
               CPropsErrors.getErrorTryProps_errorCalc
               (
                  false,
                  auxEst,
                  null,
                  estNameLong,
                  sust[i],
                  uds[i]
               )
            );
            continue;
         }

         switch(tipoModel)
         {
            case TIPO_EST_AMB:
               if (inApply)
                  steps.get(i).setEstAmb(auxEst, uds[i]);
            break;
            case TIPO_EST_CICLOS:
               // In cycle mode a non-null return from tryNewProps counts as a failure, with the
               // same message as a failed calculation.
               if (spEst[i].tryNewProps
                  (
                     auxEst,
                     null,
                     true,
                     inApply
                  ) != null)
               {
                  auxNumErrors++;
                  auxErrorInfo += (i + 1) + ",";
                  doSetError
                  (
                     i,
                     CPropsErrors.getErrorTryProps_errorCalc
                     (
                        false,
                        auxEst,
                        null,
                        estNameLong,
                        sust[i],
                        uds[i]
                     )
                  );
                  continue;
               }
            break;
         }
      }
      // Each failure appended its row number and a comma, so the last character is dropped:
      // failures in rows 1 and 3 give "1,3," and then "1,3", with the plural step label.
      return auxNumErrors > 0
             ? (CSustLang.error_calcEst
                + ": "
             + (auxNumErrors > 1 ? CMiscLang.steps : CMiscLang.step)
                + " "
                + auxErrorInfo.substring(0, auxErrorInfo.length() - 1))
             : null;
   }

   /**
    * A negative row asks for the header tooltip, so the long column description is returned.
    */
   protected String getToolTipTable(int inRow, int inCol)
   {
      if (inRow < 0) return getColumnName(inCol, true);

      switch(inCol)
      {
         case COL_SCREEN: return CMiscLang.step + " " + (inRow + 1);
         case COL_PROP1 : return getToolTipProp(inRow, inCol);
         case COL_UDS1  : return getToolTipUds (inRow, inCol);
         case COL_PROP2 : return getToolTipProp(inRow, inCol);
         case COL_UDS2  : return getToolTipUds (inRow, inCol);
         case COL_ERROR : return (String) getValueAt(inRow, inCol);
         default        : return null;
      }
   }

   /**
    * Only a locked value cell, the one with the lock icon, gets a tooltip: the state name, plus
    * its fix info when the row has a cycle state.
    */
   private String getToolTipProp(int inRow, int inCol)
   {
      return (getTableCellIcon(inRow, inCol)==null
              ? null
              : (estNameLong +
                  (spEst[inRow]==null
                   ? ""
                   : " " + CLang.getCor(CPropsErrors.getFixInfo(spEst[inRow]))
                  )
              )
             );
   }

   /**
    * Shown only where the warning icon appears, and says that this row's units differ from step
    * 1's.
    */
   private String getToolTipUds(int inRow, int inCol)
   {
      return (getTableCellIcon(inRow, inCol)==null
              ? null
              : CLang.getXY
                (
                   CLang.xDIFFERENTy,
                   (CLang.units + CLang.getCor(CMiscLang.step + " " + (inRow + 1))),
                   (CLang.units + CLang.getCor(CMiscLang.step + " " + 1)),
                   true,
                   true
                )
             );
   }

   /**
    * The trailing spaces keep the second pair of headers different from the first even when both
    * property types are equal.
    */
   public String getColumnName(int inCol, boolean inDescription)
   {
      switch(inCol)
      {
         case COL_SCREEN: return (inDescription ? CMiscLang.step : "#");
         case COL_PROP1 : return CSustLangUtil.getTipoPropLong(tipoProp1);
         case COL_UDS1  : return CLang.units;
         case COL_PROP2 : return CSustLangUtil.getTipoPropLong(tipoProp2) + " ";
         case COL_UDS2  : return CLang.units + " ";
         case COL_ERROR : return CLang.error;
         default        : return null;
      }
   }

   public int getColumnCount() { return COL_SIZE; }

   public ArrayList<CStep> getRows() { return steps; }

   /**
    * A value cell can be edited only when its row has a state and that property is not locked;
    * every other column is read-only.
    */
   public boolean isCellEditable(int inRow, int inCol)
   {
      switch(inCol)
      {
         case COL_SCREEN: return false;
         case COL_PROP1 : return (est[inRow]==null || doIsPropLocked(true , inRow) ? false : true);
         case COL_UDS1  : return false;
         case COL_PROP2 : return (est[inRow]==null || doIsPropLocked(false, inRow) ? false : true);
         case COL_UDS2  : return false;
         case COL_ERROR : return false;
         default        : return false;
      }
   }

   // Locked when the state fixes all properties (11) or exactly this one
   private boolean doIsPropLocked(boolean inIsProp1, int inRow)
   {
      return (
               estadosFix[inRow] == 11
               ||
               estadosFix[inRow] == (inIsProp1 ? tipoProp1 : tipoProp2)
             );
   }

   /**
    * Read-only cells get a darker, row-dependent background; editable ones return null.
    */
   public Color getTableCellBackgroundColor(int inRow, int inCol)
   {
      return (isCellEditable(inRow, inCol)
              ? null
              : CTableCellRenderer.getBackgroundDarker(inRow));
   }

   /**
    * Lock icons for value cells are worked out here on each call from est and estadosFix; unit
    * icons come from the arrays filled by doUpdateTipoProp.
    */
   public ImageIcon getTableCellIcon(int inRow, int inCol)
   {
      switch(inCol)
      {
         case COL_SCREEN: return null;
         case COL_PROP1 : return (est[inRow]!=null && doIsPropLocked(true , inRow) ? CImageFiles.lock_close : null);
         case COL_UDS1  : return uds1img[inRow];
         case COL_PROP2 : return (est[inRow]!=null && doIsPropLocked(false, inRow) ? CImageFiles.lock_close : null);
         case COL_UDS2  : return uds2img[inRow];
         case COL_ERROR : return null;
         default        : return null;
      }
   }

   public Object getValueAt(int inRow, int inCol)
   {
      if (inRow < 0 || inRow > getRowCount()) return null;

      switch(inCol)
      {
         case COL_SCREEN: return String.valueOf(inRow + 1);
         case COL_PROP1 : return prop1val[inRow];
         case COL_UDS1  : return prop1uds[inRow];
         case COL_PROP2 : return prop2val[inRow];
         case COL_UDS2  : return prop2uds[inRow];
         case COL_ERROR : return error[inRow];
         default        : return null;
      }
   }

   /**
    * A null value is ignored. Text is stored unparsed and the listener is told, so errors show up
    * only when doNewValues runs.
    */
   public void setValueAt(Object inValue, int inRow, int inCol)
   {
      if (inValue == null || inRow < 0) return;

      switch(inCol)
      {
         case COL_SCREEN: return;
         case COL_PROP1:
            prop1val[inRow] = inValue.toString();
            if (dataListener!=null)
               dataListener.doUpdateInfo();
         break;
         case COL_UDS1  : return;
         case COL_PROP2 :
            prop2val[inRow] = inValue.toString();
            if (dataListener!=null)
               dataListener.doUpdateInfo();
         break;
         case COL_UDS2 : return;
         case COL_ERROR : return;
         default       : return;
      }
   }

   /**
    * With inReturnFullname the prefix and a space are added unless already there. Otherwise, when
    * the name starts with the prefix, the prefix and the one character after it are removed, and
    * other names come back unchanged.
    */
   public static String getNameEstado
   (
      boolean inReturnFullname,
      String  inName
   )
   {
      return inReturnFullname
             ? (inName.startsWith(CSustLang.estado)
                ? inName
                : (CSustLang.estado + " " + inName))
             : (inName.startsWith(CSustLang.estado)
                ? inName.substring(1 + CSustLang.estado.length())
                : inName);
   }

   /**
    * Implemented by the owner to update its own display after each edit of a value cell.
    */
   public interface CStepManEstadosModelListener
   {
      void doUpdateInfo();
   }
}
