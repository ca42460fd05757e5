/*
 * Converts any login error into a LoginBean with result -1112 and a localized description. A
 * LoginResultCallback given this bean takes its nonzero-result branch rather than its null branch.
 */
package com.selsatec.installer.ui;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.LoginBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class LoginErrorMapper implements Function<Throwable, LoginBean> {

    final LoginActivity activity;
    final Context context;

    LoginErrorMapper(LoginActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public LoginBean apply(@NonNull Throwable throwable) {
        LoginBean loginBean = new LoginBean();
        loginBean.result = -1112;
        // The text is resolved through the passed Context, not the activity.
        loginBean.desc = context.getString(R.string.v5_error_remoteid01);
        return loginBean;
    }
}
