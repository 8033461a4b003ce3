/*
 * Holds one buzzer question's start time and the raw CSV rows of the answers to it, filled by the
 * CSV reader.
 */
package callato.ejerfile.ejerfilegetters;

import java.util.ArrayList;

import tgui.util.CDouble;

class CBuzzerAnswer {
	
	int dataStart;
	ArrayList<String[]> data;
	
	CBuzzerAnswer(int inCapacity, String inTimeStart){
		data = new ArrayList<String[]>(inCapacity);
		dataStart = (int)CDouble.valueIntOf(inTimeStart, 0);
		
	}
	
	
	void addAnswer(String[] inLine){
		data.add(inLine);
	}
	
}
