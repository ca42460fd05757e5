package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.ResourceUtils;

/**
 * Ends a station picture upload: on 200 the uploaded file name (projectName) is stored as the
 * station's picture through updateStationAvatar (attribute 1031). Any other value is shown as an
 * error message. Loading is dismissed on both paths.
 */
class HomeListResultObserver extends BaseObserver<Integer> {
	final HomeListActivity activity;
	final String projectName;
	final Context context;
	final int requestType;

	HomeListResultObserver(HomeListActivity activity, String projectName, Context context, int requestType) {
		this.activity = activity;
		this.projectName = projectName;
		this.context = context;
		this.requestType = requestType;
	}

	@Override
	public void onSuccess(Integer result) {
		// On a finishing screen only loading is dismissed, and no toast or update is started.
		if (activity.isFinishing()) {
			activity.dismissLoading();
			return;
		}
		if (result != 200) {
			activity.showToast(context.getString(R.string.do_failure) + ResourceUtils
					.getInstance(context).getErrorMessage(context, result), "");
		} else {
			activity.updateStationAvatar(projectName);
		}
		activity.dismissLoading();
	}
}
