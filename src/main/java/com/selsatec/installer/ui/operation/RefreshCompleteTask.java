/*
 * Runnable posted by the fragment's finishRefreshDelayed that ends the pull-to-refresh animation,
 * and does nothing when there is no list view.
 */
package com.selsatec.installer.ui.operation;

class RefreshCompleteTask implements Runnable {

	final PredictiveDiagnosisFragment owner;

	RefreshCompleteTask(PredictiveDiagnosisFragment owner) {
		this.owner = owner;
	}

    @Override
    public void run() {
		if(owner.listView != null)
			owner.listView.onRefreshComplete();
    }
};
