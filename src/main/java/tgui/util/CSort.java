package tgui.util;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;

abstract public class CSort {
	/**
	 * Orders the elements of the array, from lower to greater
	 */
	public static void doSort(String[] inValues){
		int auxSize = inValues.length;
		ArrayList<String> auxList = new ArrayList<String>(auxSize);
		for(String auxStr : inValues){
			auxList.add(auxStr);
		}
		Collections.sort(auxList, Collator.getInstance());
		String[] auxArray = new String[auxSize];
		auxList.toArray(auxArray);
		System.arraycopy(auxArray, 0, inValues, 0, auxSize);
	}
	/**
	 * Orders the elements of the array, from lower to greater
	 */
	public static void doSort(ArrayList<? extends String> inValues){
		Collections.sort(inValues, Collator.getInstance());
	}

	/**
	 * Orders the elements of the array, from lower to greater.
	 * Returns the indexes that are needed to obtain the ordered values.
	 * The input array is affected.
	 */
	public static int[] doSort(long[] inValues){
		// Exchange sort, quadratic in length. Every value swap is mirrored in the index array, so
		// result[k] is the original position of the k-th smallest value: {30, 10, 20} becomes {10,
		// 20, 30} and returns {1, 2, 0}.
		int auxSize = inValues.length;
		int[] auxIndexes = new int[auxSize];
		for(int i=0; i<auxSize; i++)auxIndexes[i]=i;
		long auxMinElement;
		int auxMinIndex;
		for(int i=0; i<auxSize; i++){
			auxMinElement = inValues[i];
			for(int j=i+1; j<auxSize; j++){
				if(inValues[j]<auxMinElement){
					auxMinElement = inValues[j];
					inValues[j] = inValues[i];
					inValues[i] = auxMinElement;

					auxMinIndex = auxIndexes[j];
					auxIndexes[j] = auxIndexes[i];
					auxIndexes[i] = auxMinIndex;
				}
			}
		}
		return auxIndexes;
	}
	public static int[] doGetOrder(int[] inValues){
		int auxSize = inValues.length;
		long[] auxLong = new long[auxSize];
		for(int i=0; i<auxSize; i++)auxLong[i] = inValues[i];
		int[] auxInt = doGetOrder(auxLong);
		return auxInt;
	}
	/**
	 * @param inStartAtOne: if true, the indexes will start in 1 instead of 0
	 * @param inZeroIsMaximum: if true, zero values are ordered as the maximum value
	 */
	public static int[] doGetOrder(int[] inValues, boolean inStartAtOne, boolean inZeroIsMaximum){
		// With both flags, {0, 5, 3} orders as 3, 5, zero and returns {3, 2, 1}.
		int auxSize = inValues.length;
		long[] auxLong = new long[auxSize];
		for(int i=0; i<auxSize; i++)auxLong[i] = inValues[i];
		int[] auxInt = doGetOrder(auxLong, inZeroIsMaximum);
		if(inStartAtOne){
			for(int i=0; i<auxSize; i++)auxInt[i] += 1;
			return auxInt;
		}else{
			return auxInt;
		}
	}

	/**
	 * Returns the indexes that are needed to obtain the ordered values.
	 * The input array is not affected.
	 */
	public static int[] doGetOrder(long[] inValues){
		int auxSize = inValues.length;
		long[] auxV = new long[auxSize];
		// The copy keeps doSort from reordering the caller's array.
		System.arraycopy(inValues, 0, auxV, 0, auxSize);
		return doSort(auxV);
	}
	public static int[] doGetOrder(long[] inValues, boolean inZeroIsMaximum){
		int auxSize = inValues.length;
		long[] auxV = new long[auxSize];
		System.arraycopy(inValues, 0, auxV, 0, auxSize);
		if(inZeroIsMaximum){
			for(int i=0; i<auxSize; i++){
				// Int input never reaches Long.MAX_VALUE, so from the int overload zeros sort
				// after every other value.
				if(auxV[i]==0)auxV[i] = Long.MAX_VALUE;
			}
		}
		return doSort(auxV);
	}

	/**
	 *  Returns the order of the elements inside the list. The list order is not affected.
	 *  Every element is converted to a string to be compared with. The element order
	 *  in the list must be the same in the order result.
	 */
	public static int[] doGetOrder(ArrayList<? extends Object> inList){
		// Sorted elements
		int auxSize = inList.size();
		ArrayList<String> auxV = new ArrayList<String>(auxSize);
		Object auxObject;
		for(int i=0; i<auxSize; i++){
			auxObject = inList.get(i);
			// Null elements compare as the empty string.
			auxV.add( auxObject==null ? "" : auxObject.toString());
		}
		doSort(auxV);

		// Searching associated element
		int[] auxIndexes = new int[auxSize];
		for(int i=0; i<auxSize; i++){
			auxObject = inList.get(i);
			// indexOf gives the first match, so elements with equal strings share one position.
			// Unlike the numeric overloads, result[i] is the sorted position of element i, not an
			// original index.
			auxIndexes[i] = auxV.indexOf( auxObject==null ? "" : auxObject.toString());
		}
		return auxIndexes;
	}

	/**
	 * By default all is true
	 */
	public static boolean[] doIsOrder(int[] inValues){
		// An empty array gives an empty result. {1, 5, 3} gives {true, false, true}: 3 is below
		// the running maximum, so earlier larger values are marked false until one is not larger.
		int auxSize = inValues.length;
		boolean[] auxV = new boolean[auxSize];
		if(auxSize==0)return auxV;
		int auxMax = inValues[0];
		for(int i=0; i<auxSize; i++){
			auxV[i] = true;
			if(auxMax>inValues[i]){
				// Traversing through last values to modify it
				int aux = inValues[i];
				// Up to going under the other
				for(int j=i-1; (j>=0 && aux<inValues[j]); j--){
					auxV[j] = false;
				}
			}else{
				auxMax = inValues[i];
			}
		}
		return auxV;
	}

	/**
	 * Searchs an element in the list and returns the index. If not found, returns -1
	 */
	public static int doGetIndex(String inString, String[] inList){
		// Scans from the end, so with duplicates the last index is returned.
		for(int i=inList.length-1; i>=0; i--){
			if(inString.equals(inList[i]))return i;
		}
		return -1;  
	}
	public static int doGetIndex(int inInt, int[] inList){
		for(int i=inList.length-1; i>=0; i--){
			if(inInt==inList[i])return i;
		}
		return -1;  
	}
	public static int doGetIndex(Object inObject, Object[] inList){
		for(int i=inList.length-1; i>=0; i--){
			// Compares references, not equals.
			if(inObject==inList[i])return i;
		}
		return -1;  
	}
	public static int doGetIndex(Object inObject, ArrayList<Object> inList){
		// Unlike the array overloads, this uses equals and returns the first match.
		return inList.indexOf(inObject);
	}

	/**
	 * Returns the index of the first element that is not lower than the string.
	 * The Collator method is used to compare the String
	 * @param inList,  must be sorted from less to greatest
	 * @param inAvoidMaximumSize return value can not be larger than the last index of the list
	 */
	public static int doGetIndexSorted(String inString, ArrayList<String> inList, boolean inAvoidMaximumSize){
		int auxSize = inList.size();
		Collator auxCollator = Collator.getInstance();
		String auxStr;
		for(int i=0; i<auxSize; i++){
			auxStr = inList.get(i);
			if(auxStr!=null){
				if(auxCollator.compare(auxStr, inString)>=0){
					return i;
				}
			}
		}

		// Reached when every non-null entry sorts below inString. With inAvoidMaximumSize, an
		// empty list then gives -1.
		return inAvoidMaximumSize ? (auxSize-1) : auxSize;
	}
}
