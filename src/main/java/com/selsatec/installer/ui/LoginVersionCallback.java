/*
 * Handles the version check result. A null bean shows a server error toast, and a result of 0 with
 * type 3 is passed to activity.handle. Every path, including a finishing activity, ends with the
 * loading dialog hidden.
 */
package com.selsatec.installer.ui;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.VersionBean;

class LoginVersionCallback extends BaseObserver<VersionBean> {

    final LoginActivity activity;

    final Context context;

    LoginVersionCallback(LoginActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(VersionBean versionBean) {
        if (!activity.isFinishing()) {
            if (versionBean == null) {
                activity.showToast(context.getString(R.string.v5_error_server02), "");
                activity.hideLoadingDialog();
                return;
            }
            // Nonzero results, and result 0 with a type other than 3, produce nothing visible
            // beyond hiding the dialog.
            if (versionBean.result != 0) {
                activity.hideLoadingDialog();
            } else if (versionBean.type == 3) {
                activity.handle(versionBean);
            }
            activity.hideLoadingDialog();
        } else {
            activity.hideLoadingDialog();
        }
    }
}
