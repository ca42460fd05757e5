/*
 * Handles the integer result of an authority change or removal on the account-group list. On 0,
 * types 0 and 1 set the bean's authority to the type, type 2 removes the bean from the list, and
 * the adapter is refreshed. A nonzero code is turned into a failure message through ResourceUtils.
 * Either outcome is shown in a scroll dialog and progress is hidden.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.util.ResourceUtils;

class GroupAuthorityObserver extends BaseObserver<Integer> {

    final AccountGroupActivity activity;
    final int type;
    final ProjectBean bean;

    GroupAuthorityObserver(AccountGroupActivity activity, int type, ProjectBean bean) {
        this.activity = activity;
        this.type = type;
        this.bean = bean;
    }

    @Override
    public void onResult(Integer result) {
        // Returning here also skips the dialog and hideProgress.
        if (activity.isFinishing()) {
            return;
        }
        String info = activity.context.getString(R.string.toast_operation_show_success);
        if (result != 0) {
            info = activity.context.getString(R.string.toast_operation_show_fail)
                + ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, result);
        } else {
            if (type == 0 || type == 1) {
                bean.setAuthority(type);
                activity.adapter.notifyDataSetChanged();
            } else if (type == 2) {
                // A null or empty list skips both the removal and the adapter refresh.
                if (activity.projects != null && activity.projects.size() > 0) {
                    activity.projects.remove(bean);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
        new DialogFactory().createScrollDialog(
            activity,
            true,
            false,
            true,
            false,
            activity.context.getString(R.string.dialog_hint),
            activity.context.getString(R.string.dialog_confirm),
            "",
            info,
            false);
        activity.hideProgress();
    }
}
