/*
 * Layout listener that removes itself from the activity's indicator view on the first global
 * layout pass and does nothing else.
 */
package com.selsatec.installer.ui.operation;

import android.view.ViewTreeObserver;

class GlobalLayoutRemover implements ViewTreeObserver.OnGlobalLayoutListener {

	final PredictiveDiagnosisActivity owner;

	GlobalLayoutRemover(PredictiveDiagnosisActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onGlobalLayout() {
		owner.mIndicatorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
