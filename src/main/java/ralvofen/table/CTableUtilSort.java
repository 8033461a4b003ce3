/*
 * Reorders a table model's rows by the values in one column, ascending or descending. doSort first
 * works out a permutation with a stable merge sort over index arrays, reading cells through the
 * model. It then rewrites the model's row list in that order and records the column and direction
 * in the model. isSorted runs the same computation and tests for the identity permutation, which
 * lets the two-argument doSort flip direction when a column is picked again. Throughout, column -1
 * stands for the model's last sorted column.
 */
package ralvofen.table;

import java.text.Collator;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import tgui.util.CDouble;

import ralvofen.image.CImageFiles;
import ralvofen.text.CLabel;
import ralvofen.util.CDate;

public abstract class CTableUtilSort {
    private static int getCol(CTableModel inModel,int inCol) {
        if(inCol==-1) {
            // May itself be negative when nothing has been sorted yet; callers then return without
            // sorting.
            return inModel.getLastSortedCol();
        }
        return inCol;
    }

    static boolean isSorted(boolean inAscending,CTableModel inModel,int inCol) {
        int	auxNumCol=getCol(inModel,inCol); if(auxNumCol<0) { return false; }
        int[]	auxNewIndexes=sort_getNewOrder(inModel,auxNumCol,inAscending);
        // The sort is stable, so equal rows keep their places and ties never make a sorted table
        // look unsorted.
        for(int i=auxNewIndexes.length-1;i>=0;--i) {
            if(i!=auxNewIndexes[i]) {
                return false;
            }
        }
        return true;
    }
    public static void doSort(CTableModel inModel,int inCol) {
        int	auxCol=getCol(inModel,inCol);
        // For an explicit column the direction toggles: ascending unless that column is already in
        // ascending order, so picking column 2 a second time sorts it descending. For -1 the last
        // direction is reused.
        boolean	auxAscending=inCol==auxCol?!isSorted(true,inModel,auxCol):inModel.getLastSortedAsc();
        doSort(auxAscending,inModel,auxCol);
    }
    public static void doSort(boolean inAscending,CTableModel inModel,int inCol) {
//					Empieza especify one column sort
        int	auxNumCol=getCol(inModel,inCol); if(auxNumCol<0) { return; }
        // The permutation is computed while the rows are still in place, since every comparison
        // reads cells by row index through the model.
        int[]	auxNewIndexes=sort_getNewOrder(inModel,auxNumCol,inAscending);
//					Reorder
        @SuppressWarnings("unchecked")
        List<Object>	auxRows=(List<Object>)inModel.getRows();
        // The rows are snapshotted, and the model's own list is emptied and refilled in place
        // rather than replaced. New position i receives old row auxNewIndexes[i].
        Object[]		auxOldData=auxRows.toArray();
        while(auxRows.size()>0) {
            auxRows.remove(0);
        }
        for(int i=0;i<auxNewIndexes.length;++i) {
            auxRows.add(auxOldData[auxNewIndexes[i]]);
        }
        // Recording the column and direction here is what lets a later call with -1 reuse them.
        inModel.setLastSorted(auxNumCol,inAscending);
        inModel.fireTableCellsUpdated();
    }
    private static int[] sort_getNewOrder(CTableModel inTableModel,int inColumn,boolean inAscending) {
        int		auxNumData=inTableModel.getRowCount();
        // Both arrays start as the identity because the merge swaps their roles at each level and
        // leaves one-row ranges untouched. That only works if both arrays hold the same indexes on
        // entry.
        int[]	auxOldIndexes=new int[auxNumData];
        int[]	auxNewIndexes=new int[auxNumData];
        for(int i=0;i<auxNumData;++i) {
            auxOldIndexes[i]=i;
            auxNewIndexes[i]=i;
        }
//					Empieza sort
        Collator	auxCollator=Collator.getInstance();
        sort_ShuttleSort(inTableModel,auxCollator,inColumn,inAscending,auxOldIndexes,auxNewIndexes,0,auxNumData);
        return auxNewIndexes;
    }
    private static int sort_Compare(CTableModel inTableModel,Collator inCollator,int inNumColumn,boolean inAscending,int inRow1,int inRow2) {
        int auxResult=sort_CompareRowsByColumn(inTableModel,inCollator,inRow1,inRow2,inNumColumn);
        if(auxResult==0) {
            return 0;
        } else {
            // Negation flips only the order of unequal rows; ties stay 0, so equal rows keep their
            // original order in both directions.
            return inAscending?auxResult:-auxResult;
        } 
    }
    private static void sort_ShuttleSort(CTableModel inTableModel,Collator inCollator,int inNumColumn,boolean inAscending,int[] inFrom,int[] inTo,int inRowLow,int inRowHigh) {
        // Sorts the indexes in [inRowLow, inRowHigh) into inTo. The halves are sorted with the
        // arrays swapped, so their results land in inFrom and are then merged into inTo. For 5
        // rows MID is 2, giving halves [0,2) and [2,5).
        if(inRowHigh-inRowLow<2) {
            return;
        }
        int MID=(inRowLow+inRowHigh)/2;
        sort_ShuttleSort(inTableModel,inCollator,inNumColumn,inAscending,inTo,inFrom,inRowLow,MID);
        sort_ShuttleSort(inTableModel,inCollator,inNumColumn,inAscending,inTo,inFrom,MID,inRowHigh);
        
        int p=inRowLow,q=MID;
        // For four or more rows, if the last left entry is not after the first right entry, the
        // halves are already in order and are copied unchanged.
        if(inRowHigh-inRowLow>=4&&sort_Compare(inTableModel,inCollator,inNumColumn,inAscending,inFrom[MID-1],inFrom[MID])<=0) {
            for(int i=inRowLow;i<inRowHigh;++i) {
                inTo[i]=inFrom[i];
            }
        } else {
            for(int i=inRowLow;i<inRowHigh;++i) {
                if(q>=inRowHigh) {
                    inTo[i]=inFrom[p++];
                } else {
                    int	auxCompare=sort_Compare(inTableModel,inCollator,inNumColumn,inAscending,inFrom[p],inFrom[q]);
                    // Taking the left entry on ties keeps the merge stable. Once the right half is
                    // used up, the remaining entries come from the left.
                    if(p<MID&&auxCompare<=0) {
                        inTo[i]=inFrom[p++];
                    } else {
                        inTo[i]=inFrom[q++];
                    }
                }
            }
        }
    }
    private static int sort_CompareRowsByColumn(CTableModel inTableModel,Collator inCollator,int inRow1,int inRow2,int inColumn) {
        Object	auxObj1=inTableModel.getValueAt(inRow1,inColumn);
        Object	auxObj2=inTableModel.getValueAt(inRow2,inColumn);
// Compara nulos
        if(auxObj1==null&&auxObj2==null) {
            return 0;
        }
        if(auxObj1==null) {
            return -1;
        }
        if(auxObj2==null) {
            return 1;
        }
// Compara por classes
        Class<?> auxType=inTableModel.getColumnClass(inColumn);
        if(auxType==CDouble.class) {
            CDouble	auxCDouble1=(CDouble)auxObj1;
            double	auxDouble1=auxCDouble1.getValue();

            CDouble	auxCDouble2=(CDouble)auxObj2;
            double	auxDouble2=auxCDouble2.getValue();
            // Two non-numeric CDouble cells compare by text; otherwise a NaN value sorts before
            // any number.
            if(!auxCDouble1.isNumber()&&!auxCDouble2.isNumber()) {
                return sort_Compare(inCollator,auxCDouble1,auxCDouble2);
            }
            if(Double.isNaN(auxDouble1)) {
                return -1;
            }
            if(Double.isNaN(auxDouble2)) {
                return 1;
            }
            if(auxDouble1<auxDouble2) {
                return -1;
            }
            if(auxDouble1>auxDouble2) {
                return 1;
            }
            return 0;
        }
        // Covers classes whose direct superclass is Number, such as Integer or Double, compared as
        // double values.
        if(auxType.getSuperclass()==Number.class) {
            double auxDouble1=((Number)auxObj1).doubleValue();
            double auxDouble2=((Number)auxObj2).doubleValue();
            if(Double.isNaN(auxDouble1)) {
                return -1;
            }
            if(Double.isNaN(auxDouble2)) {
                return 1;
            }
            if(auxDouble1<auxDouble2) {
                return -1;
            }
            if(auxDouble1>auxDouble2) {
                return 1;
            }
            return 0;
        }
        if(auxType==Date.class) {
            long	auxLong1=((Date)auxObj1).getTime();
            long	auxLong2=((Date)auxObj2).getTime();
            if(auxLong1<auxLong2) {
                return -1;
            }
            if(auxLong1>auxLong2) {
                return 1;
            }
            return 0;
        }
        if(auxType==CDate.class) {
            long	auxLong1=((CDate)auxObj1).getTimeInMillis();
            long	auxLong2=((CDate)auxObj2).getTimeInMillis();
            if(auxLong1<auxLong2) {
                return -1;
            }
            if(auxLong1>auxLong2) {
                return 1;
            }
            return 0;
        }
        if(auxType==String.class) {
            return sort_Compare(inCollator,auxObj1,auxObj2);
        }
        // false sorts before true.
        if(auxType==Boolean.class) {
            boolean auxB1=((Boolean)auxObj1).booleanValue();
            boolean auxB2=((Boolean)auxObj2).booleanValue();
            if(auxB1==auxB2) {
                return 0;
            } 
            if(auxB1) {
                return 1;
            } 
            return -1;
        }
        if(auxType==ImageIcon.class) {
            return CImageFiles.compareTo(inCollator,(ImageIcon)auxObj1,(ImageIcon)auxObj2);
        }
        // Labels compare by their visible text.
        if(auxType==JLabel.class||auxType==CLabel.class) {
            return sort_Compare(inCollator,((JLabel)auxObj1).getText(),((JLabel)auxObj2).getText());
        }
        // Any other column class is compared through the toString() text of each value.
        return sort_Compare(inCollator,auxObj1,auxObj2);
    }
    private static int sort_Compare(Collator inCollator,Object inObj1,Object inObj2) {
        // The collator comes from Collator.getInstance(), so text follows the default locale's
        // rules. Its result is reduced to -1, 0 or 1.
        int	auxResult=inCollator.compare(inObj1.toString(),inObj2.toString());
        if(auxResult<0) {
            return -1;
        }
        if(auxResult>0) {
            return 1;
        }
        return 0;
    }
}
