/*
 * Handles the server reply to a password change in UserInfoActivity. A null reply or a non-zero
 * result only shows a toast. On success, the MD5 digest of the new password replaces the stored
 * digest, both on the activity's user bean and through UserManager, and a success toast is shown.
 * Progress is dismissed on every path past the dismissIfFinishing check.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.UserManager;
import com.selsatec.installer.entity.ResultJsonBean;

import mivania.libdialog.dialog.util.MD5Util;

class UserPasswordCallback extends BaseObserver<ResultJsonBean> {

    final UserInfoActivity activity;
    final String password;
    final Context context;

    UserPasswordCallback(UserInfoActivity activity, Context appContext, String password) {
        this.activity = activity;
        context = appContext;
        this.password = password;
    }

    @Override
    public void onResult(ResultJsonBean resultJsonBean) {
        if (activity.dismissIfFinishing()) {
            return;
        }
        if (resultJsonBean == null) {
            activity.showToast(context.getString(R.string.prompt4), "");
            activity.dismissProgress();
            return;
        }
        if (resultJsonBean.result != 0) {
            activity.showToast(context.getString(R.string.prompt11) + " " + resultJsonBean.desc, "");
        } else {
            // The digest is taken from the password captured at construction, encoded with the
            // platform default charset of getBytes.
            String newPwdMD5 = MD5Util.getMessageDigest(password.getBytes());
            if (activity.userBean != null) {
                activity.userBean.setPasswordMD5(newPwdMD5);
            }
            // With no user bean, the update is made for an empty user ID.
            UserManager.getInstance(context).updatePasswordMD5(activity.userBean == null ? "" : activity.userBean.getUserID(), newPwdMD5);
            activity.showToast(context.getString(R.string.modify_pwd_success), "");
        }
        activity.dismissProgress();
    }
}
