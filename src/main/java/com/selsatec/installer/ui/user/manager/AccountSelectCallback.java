/*
 * Handles the integer result code of an account save made from AccountActivity. Code 0 shows a
 * success toast, calls a registered StationCallbacks listener chosen by the activity's mode,
 * stores the user on the activity and disables the save button. Any other code shows a failure
 * toast with the mapped error text. Either way the progress indicator is hidden, unless the
 * activity is already finishing.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.push.StationCallbacks;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.util.ResourceUtils;

class AccountSelectCallback extends BaseObserver<Integer> {
    final UserBean user;
    /**
     * Listener whose AccountActivity supplies the context, mode, save button and user field that
     * this callback reads and updates.
     */
    final AccountSaveClickListener holder;

    AccountSelectCallback(AccountSaveClickListener accountSaveClickListener, UserBean bean) {
        this.holder = accountSaveClickListener;
        this.user = bean;
    }

    @Override
    public void onResponse(Integer num) {
        // Returns before hideProgress as well, so no views of a closing activity are touched.
        if (this.holder.activity.isFinishing()) {
            return;
        }
        // Flag passed to the alert callback: it stays 1 for mode 0 and becomes 2 for mode 1, so
        // mode 1 yields onResult(7003, 7003, 2, user).
        int i = 1;
        if (num.intValue() == 0) {
            AccountActivity accountActivity = this.holder.activity;
            accountActivity.showToast(accountActivity.context.getString(R.string.toast_operation_show_success), "");
            int i2 = this.holder.activity.mode;
            if (i2 == 0 || i2 == 1) {
                StationCallbacks.AlertCallback alertCallback = StationCallbacks.getInstance().getAlertCallback();
                if (alertCallback != null) {
                    if (this.holder.activity.mode != 0) {
                        i = 2;
                    }
                    alertCallback.onResult(7003, 7003, i, this.user);
                }
            } else if (i2 == 2) {
                StationCallbacks.ModuleCallback moduleCallback = StationCallbacks.getInstance().getModuleCallback();
                if (moduleCallback != null) {
                    moduleCallback.onResult(7003, 7003, 2, this.user);
                }
            }
            this.holder.activity.user = this.user;
            // Once the listener is removed, further taps cannot send the same save again.
            this.holder.activity.saveButton.setEnabled(false);
            this.holder.activity.saveButton.setAlpha(0.5f);
            this.holder.activity.saveButton.setOnClickListener(null);
        } else {
            String errorMessage = ResourceUtils.getInstance(this.holder.activity.context).getErrorMessage(this.holder.activity.context, num.intValue());
            AccountActivity accountActivity2 = this.holder.activity;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.holder.activity.context.getString(R.string.toast_operation_show_fail));
            stringBuilder.append(errorMessage);
            accountActivity2.showToast(stringBuilder.toString(), "");
        }
        this.holder.activity.hideProgress();
    }
}
