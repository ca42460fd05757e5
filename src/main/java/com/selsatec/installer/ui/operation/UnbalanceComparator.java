/*
 * Orders diagnoses largest first by one float field chosen by the fragment's position. Positions 0
 * to 4 read getbValue, getLeakValue, getOlValue, gettValue and getOffOnTotalValue respectively.
 */
package com.selsatec.installer.ui.operation;

import com.selsatec.installer.entity.PredictiveDiagnosisBean;
import com.selsatec.installer.util.Logger;

import java.util.Comparator;

class UnbalanceComparator implements Comparator {

	final SortDiagnosisSource owner;

	UnbalanceComparator(SortDiagnosisSource owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		PredictiveDiagnosisBean o1 = (PredictiveDiagnosisBean) lhs;
		PredictiveDiagnosisBean o2 = (PredictiveDiagnosisBean) rhs;
		// Logs both items' unbalance values on every comparison, whatever the position.
		Logger.logError(Logger.getCallerTag(), "---排序---powerTotalAll--------o1.getPowerTotalAll()="+o1.getUnBalanceValue()+"--->o2.getPowerTotalAll()="+o2.getUnBalanceValue());
		float result = 0;
		float result2 = 0;
		// Any other position leaves both values at 0, so every pair compares equal and the order
		// is unchanged.
		switch (owner.owner.position){
			case 0:
				result = o1.getbValue();
				result2 = o2.getbValue();
				break;
			case 1:
				result = o1.getLeakValue();
				result2 = o2.getLeakValue();
				break;
			case 2:
				result = o1.getOlValue();
				result2 = o2.getOlValue();
				break;
			case 3:
				result = o1.gettValue();
				result2 = o2.gettValue();
				break;
			case 4:
				result = o1.getOffOnTotalValue();
				result2 = o2.getOffOnTotalValue();
				break;
		}
		// Descending order: values 5 and 2 return -1, so 5 comes first. A NaN on either side fails
		// both tests and returns -1.
		if(result < result2){
			return 1;
		}else if(result == result2){
			return 0;
		}else {
			return -1;
		}
	}
}
