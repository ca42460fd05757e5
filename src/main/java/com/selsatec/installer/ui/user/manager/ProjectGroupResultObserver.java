/*
 * Handles the project list result on the main thread and returns at once if the activity is
 * finishing. A non-zero code, such as -1100 from ProjectGroupErrorMapper, shows str_auth_fail plus
 * the ResourceUtils message. On success or failure, it then reloads the current project, posts the
 * refresh-complete task and hides the progress dialog.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.ResourceUtils;

import mivania.libdialog.R;

class ProjectGroupResultObserver extends BaseObserver<Integer> {
    final AccountGroupSunProjectActivity activity;

    ProjectGroupResultObserver(AccountGroupSunProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer r) {
        if (activity.isFinishing()) return;
        if (r.intValue() != 0) {
            activity.showToast(
                    activity.context.getString(R.string.str_auth_fail) + ResourceUtils.getInstance(activity.context).
                            getErrorMessage(activity.context, r.intValue()), "");
        }
        AccountGroupSunProjectActivity.access$4800(activity, activity.project);
        activity.scheduleRefreshComplete();
        activity.dismissProgress();
    }
}
