/*
 * Shows the outcome of a remove request in ProjectAuthAccountActivity. Result 0 removes the user
 * from the activity's list and refreshes the adapter. Any other result shows the failure text from
 * desc as a toast. Both cases then show their text in a hint dialog and dismiss loading.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.util.Logger;

class UserRemoveCallback extends BaseObserver<ResultJsonBean> {
    final Context context;
    final UserBean user;
    final ProjectAuthAccountActivity activity;

    UserRemoveCallback(ProjectAuthAccountActivity activity, Context context, UserBean bean) {
        this.activity = activity;
        this.context = context;
        this.user = bean;
    }

    @Override
    public void onResponse(ResultJsonBean resultJsonBean) {
        // A finishing activity only dismisses loading and gets no dialog.
        if (this.activity.isFinishing()) {
            this.activity.dismissLoading();
            return;
        }
        String string;
        // A null response returns early with a parsing-error toast and no dialog.
        if (resultJsonBean == null) {
            this.activity.showToast(this.context.getString(R.string.error_in_parsing_data), "");
            this.activity.dismissLoading();
            return;
        } else {
            int i = resultJsonBean.result;
            Logger.logInfo(Logger.getCallerTag(), "---response result = " + i);
            if (i == 0) {
                string = this.context.getString(R.string.toast_operation_show_success);
                // A null or empty list is left alone; List.remove finds the user by equals.
                if (this.activity.users != null && this.activity.users.size() > 0) {
                    this.activity.users.remove(this.user);
                    this.activity.adapter.setData(this.activity.users);
                }
            } else {
                this.activity.dismissLoading();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(this.context.getString(R.string.fail_description));
                stringBuilder.append(resultJsonBean.desc);
                string = String.valueOf(stringBuilder.toString());
                this.activity.showToast(string, "");
            }
        }
        // Reached with either the success text or the failure text built above.
        new DialogFactory().createScrollDialog(this.activity, true, false, true, false, this.context.getString(R.string.dialog_hint), this.context.getString(R.string.dialog_confirm), "", string, false);
        this.activity.dismissLoading();
    }
}
