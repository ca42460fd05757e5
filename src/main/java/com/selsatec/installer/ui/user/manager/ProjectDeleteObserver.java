/*
 * Finishes a delete request. A result of 0 notifies the cabinet or heat callback, removes the
 * local record and tells the module listener, chosen by the activity's functionType; any other
 * result builds a failure message from desc. Either way a dialog shows the message and loading is
 * hidden, and only a success calls runDelayedTask with 1000.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.push.StationCallbacks;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.util.Logger;

class ProjectDeleteObserver extends BaseObserver<ResultJsonBean> {
	final ProjectEditActivity activity;
	final Context context;
	final String targetId;

	ProjectDeleteObserver(ProjectEditActivity activity, Context context, String targetId) {
		this.activity = activity;
		this.context = context;
		this.targetId = targetId;
	}

	@Override
	public void onSuccess(ResultJsonBean resultJson) {
		// A finishing activity only has loading hidden, with no dialog and no local delete.
		if (activity.isFinishing()) {
			activity.hideLoading();
			return;
		}
		// A null result ends early with a toast instead of the dialog.
		if (null == resultJson) {
			activity.showToast(context.getString(R.string.request_failure), "");
			activity.hideLoading();
			return;
		}
		int result = resultJson.result;
		Logger.logInfo(Logger.getCallerTag(), "---response result = " + result);
		String msg = context.getString(R.string.do_success);
		if (result != 0) {
			msg = context.getString(R.string.operation_failure) + resultJson.desc;
		} else {
			ItemEventListener itemListener = StationHandlers.getModuleHandler();
			// Type 2 uses the "group" key with record type 2 and listener event 2, while type 4
			// uses the "project" key with record type 0 and event 5. For targetId 42 the keys are
			// "group42" and "project42".
			switch (activity.functionType) {
				case 2:
					StationCallbacks.CabinetCallback callback = StationCallbacks.getInstance().getCabinetCallback();
					if (null != callback) {
						callback.onResult(7003, 7003, 8, activity.project);
					}

					ProjectDbHelper.getInstance(context).deleteByNameAndType(2, String.valueOf("group" + targetId));
					if (null != itemListener) {
						itemListener.onItemEvent(2, 100, new ProjectBean());
					}
					break;
				case 4:
					StationCallbacks.HeatCallback heatCallback = StationCallbacks.getInstance().getHeatCallback();
					if (null != heatCallback) {
						heatCallback.onResult(7003, 7003, 8, activity.project);
					}
					Logger.logInfo(Logger.getCallerTag(), "----打印项目--删除的项目ID-->finalUserId=" + targetId);
					ProjectDbHelper.getInstance(context).deleteByNameAndType(0, String.valueOf("project" + targetId));
					if (null != itemListener) {
						itemListener.onItemEvent(5, 100, new ProjectBean());
					}
					break;
				// Any other type still counts as success and shows the success message without
				// local changes.
				default:
					break;
			}
		}

		DialogFactory dialogFactory = new DialogFactory();
		dialogFactory.createScrollDialog(activity, true, false, true, false, context.getString(R.string.delete_project), context.getString(R.string.option_permits), "", msg, false);

		activity.hideLoading();
		if (result == 0) {
			// Runs only after the dialog is created and loading is hidden.
			activity.runDelayedTask(1000L);
		}
	}
}
