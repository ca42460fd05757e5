/*
 * Handles the integer outcome of a paged group load. On code 0 it reads the groups from
 * InstallerDataCache, replaces or extends the activity's project list depending on the page,
 * refreshes the adapter and advances the page. Any other code shows an error toast, and the
 * activity's page, projects and adapter are read and changed in place.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.cache.InstallerDataCache;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.util.ResourceUtils;

import java.util.List;

class AccountGroupListObserver extends BaseObserver<Integer> {
	final AccountGroupActivity activity;

	AccountGroupListObserver(AccountGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Integer integer) {
		if (activity.isFinishing()) {
			return;
		}
		// Code 0 means success; any other value is turned into an error message below.
		if (integer == 0) {
			List<ProjectBean> groups = InstallerDataCache.getInstance().getGroups();
			// Page 1 starts over by clearing the list, and later pages append, so page 2 with 10
			// groups grows a 10-item list to 20.
			if (activity.page == 1) {
				activity.clearProjects();
				if (null != groups && null != activity.projects) {
					activity.projects.addAll(groups);
				}
			} else {
				if (null != groups && null != activity.projects) {
					activity.projects.addAll(groups);
				}
			}
			// The page only advances when groups came back, so an empty page is asked for again
			// next time; on page 1 the adapter is still refreshed so it shows the cleared list.
			if (null != groups && groups.size() > 0) {
				activity.adapter.setData(activity.projects);
				activity.page++;
			} else if (activity.page == 1) {
				activity.adapter.setData(activity.projects);
			}
			// A non-null empty list shows no_account_group and a null list shows no_more; the
			// second test can only match null.
			if (null != groups && groups.size() == 0) {
				activity.showToast(activity.context.getString(R.string.no_account_group), "");
			} else if (null == groups || groups.size() <= 0) {
				activity.showToast(activity.context.getString(R.string.no_more), "");
			}
		} else {
			activity.showToast(activity.context.getString(R.string.do_failure) + ResourceUtils
					.getInstance(activity.context).getErrorMessage(activity.context, integer), "");
		}

		// Skipped when the activity is finishing, because of the early return above.
		activity.finishRefreshing();
		activity.hideProgress();
	}
}
