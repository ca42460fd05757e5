/*
 * Applies the login result to the activity. A finishing activity only has its loading dialog
 * hidden, and a null bean also gets a server error toast. Result 0 shows success, opens
 * HomeListActivity, runs onResumeHook and finishes this screen. Any other result hides the dialog
 * and shows the server's description, unless loginType is -1 or 5.
 */
package com.selsatec.installer.ui;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.LoginBean;
import com.selsatec.installer.ui.user.manager.HomeListActivity;

class LoginResultCallback extends BaseObserver<LoginBean> {

    final LoginActivity activity;

    final int loginType;

    final Context context;

    LoginResultCallback(LoginActivity activity, Context context, int loginType) {
        super();
        this.activity = activity;
        this.context = context;
        this.loginType = loginType;
    }

    @Override
    public void onResult(LoginBean loginBean) {
        if (!activity.isFinishing()) {
            if (loginBean == null) {
                activity.showToast(context.getString(R.string.v5_error_server02), "");
                activity.hideLoadingDialog();
                return;
            }
            if (loginBean.result == 0) {
                activity.showToast(activity.getString(R.string.v5_login_success), "");
                activity.hideLoadingDialog();
                //界面跳转
                activity.openActivity(HomeListActivity.class);
                // Runs after openActivity and before finish, so the hook executes while this
                // activity is still alive.
                activity.onResumeHook();
                activity.finish();
            } else { //登录出错了
                String errorDesc = loginBean.desc;
                activity.hideLoadingDialog();
                // e.g. loginType 5 fails silently, while loginType 1 shows the failure prefix
                // followed by desc.
                if (loginType != -1 && loginType != 5) {
                    activity.showToast(activity.getString(R.string.v5_load_fail_help) + errorDesc, "");
                }
            }
        } else {
            activity.hideLoadingDialog();
        }
    }
}
