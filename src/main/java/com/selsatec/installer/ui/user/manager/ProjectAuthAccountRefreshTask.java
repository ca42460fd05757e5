/*
 * Runnable that ends the refreshing state of the activity's listView through onRefreshComplete,
 * doing nothing when listView is null.
 */
package com.selsatec.installer.ui.user.manager;

class ProjectAuthAccountRefreshTask
		implements Runnable {
	
	final ProjectAuthAccountActivity activity;
	
	ProjectAuthAccountRefreshTask(final ProjectAuthAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// 停止刷新
		if (activity.listView != null) {
			activity.listView.onRefreshComplete();
		}
	}
}
