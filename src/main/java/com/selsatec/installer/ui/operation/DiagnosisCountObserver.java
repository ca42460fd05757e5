/*
 * Main-thread handler for the diagnosis report code. On 0 it reads the parser's cached diagnoses
 * for the fragment's position and passes a non-empty list to showList for sorting. Any other code
 * becomes a toast with the failure prefix and the looked-up error message.
 */
package com.selsatec.installer.ui.operation;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.PredictiveDiagnosisBean;
import com.selsatec.installer.e.base.PredictiveDiagnosisParser;
import com.selsatec.installer.util.ResourceUtils;

import java.util.List;

class DiagnosisCountObserver extends BaseObserver<Integer> {

	final PredictiveDiagnosisFragment owner;

	DiagnosisCountObserver(PredictiveDiagnosisFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onResult(Integer value) {
		owner.finishRefreshDelayed();
		// When the activity is gone it returns before dismissing the dialog, but the refresh stop
		// has already been scheduled above.
		if(owner.getActivity() == null || owner.getActivity().isFinishing()) return;
		if(value == 0) {
			List < PredictiveDiagnosisBean > list = PredictiveDiagnosisParser.getInstance().getDiagnoses(owner.position);
			if(list != null && list.size() > 0) {
				owner.showList(list);
			}
		}
		else{
			((PredictiveDiagnosisActivity)owner.getActivity()).showToast( owner.context.getString(R.string.tip_error_report_failed_with_colon)+ResourceUtils.getInstance(owner.context).getErrorMessage(owner.context, value), "" );
		}
		owner.dismissProgress();
		owner.finishRefreshDelayed();
	}
}
