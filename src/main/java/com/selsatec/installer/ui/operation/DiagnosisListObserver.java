/*
 * Receives the sorted list from SortDiagnosisSource on the main thread and puts it into the
 * fragment's adapter. It then dismisses the progress dialog and schedules the refresh stop.
 */
package com.selsatec.installer.ui.operation;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.PredictiveDiagnosisBean;

import java.util.List;

class DiagnosisListObserver extends BaseObserver < List < PredictiveDiagnosisBean >> {

	final PredictiveDiagnosisFragment owner;

	DiagnosisListObserver(PredictiveDiagnosisFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onResult(List < PredictiveDiagnosisBean > value) {
		owner.finishRefreshDelayed();
		if(owner.getActivity() == null || owner.getActivity().isFinishing()) return;
		// A null or empty list leaves the adapter's current rows in place.
		if(value != null && value.size() > 0) {
			owner.adapter.setData(value);
		}
		owner.dismissProgress();
		owner.finishRefreshDelayed();
	}
}
