/*
 * Main-thread handler for the activity's report code. On 0 it builds the pages through setupPages.
 * Any other code is shown as a toast made of the failure prefix and the error message looked up
 * for that code.
 */
package com.selsatec.installer.ui.operation;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.ResourceUtils;

class PredictiveDiagnosisCountObserver extends BaseObserver<Integer> {

	final PredictiveDiagnosisActivity owner;

	PredictiveDiagnosisCountObserver(PredictiveDiagnosisActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onResult(Integer value) {
		// Even when finishing, the dialog is dismissed before returning.
		if(owner.isFinishing()) {
			owner.dismissProgress();
			return;
		}
		if(value == 0) {
			owner.setupPages();
		} else owner.showToast( owner.appContext.getString(R.string.tip_error_report_failed_with_colon)+ResourceUtils.getInstance(owner.appContext).getErrorMessage(owner.appContext, value), "" );
		owner.dismissProgress();
	}
}
