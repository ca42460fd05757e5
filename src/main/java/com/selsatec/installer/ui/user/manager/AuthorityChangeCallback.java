/*
 * Reacts to the result code of an authority change in ProjectAuthAccountActivity. Code 0 updates
 * the local user list according to the requested authority value; any other code builds a failure
 * text from the mapped error message. Either text is then shown in a hint dialog, and the loading
 * view is dismissed.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.util.ResourceUtils;

class AuthorityChangeCallback extends BaseObserver<Integer> {
    final ProjectAuthAccountActivity activity;
    final Context context;
    final int authority;
    final UserBean user;

    AuthorityChangeCallback(ProjectAuthAccountActivity activity, Context context, int i, UserBean bean) {
        this.activity = activity;
        this.context = context;
        this.authority = i;
        this.user = bean;
    }

    @Override
    public void onResponse(Integer num) {
        // Returns before the dialog and dismissLoading, so a finishing activity gets no new
        // window.
        if (this.activity.isFinishing()) {
            return;
        }
        String string;
        if (num.intValue() != 0) {
            String errorMessage = ResourceUtils.getInstance(this.context).getErrorMessage(this.context, num.intValue());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.context.getString(R.string.toast_operation_show_fail));
            stringBuilder.append(errorMessage);
            string = String.valueOf(stringBuilder.toString());
        } else {
            string = this.context.getString(R.string.toast_operation_show_success);
            // Authority 0 or 1 updates the user in place and refreshes the adapter. Values 2 and 6
            // remove the user from the list. Any other value changes nothing locally, although the
            // success text is still shown.
            int i = this.authority;
            if (i == 0 || i == 1) {
                this.user.setAdministrationAuthority(this.authority);
                this.activity.adapter.notifyDataSetChanged();
            } else if (i != 2) {
                if (i == 6 && this.activity.users != null && this.activity.users.size() > 0) {
                    this.activity.users.remove(this.user);
                    this.activity.adapter.setData(this.activity.users);
                }
            } else if (this.activity.users != null && this.activity.users.size() > 0) {
                this.activity.users.remove(this.user);
                this.activity.adapter.setData(this.activity.users);
            }
        }
        new DialogFactory().createScrollDialog(this.activity, true, false, true, false, this.context.getString(R.string.dialog_hint), this.context.getString(R.string.dialog_confirm), "", string, false);
        this.activity.dismissLoading();
    }
}
