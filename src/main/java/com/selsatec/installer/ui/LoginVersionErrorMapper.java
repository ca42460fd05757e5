/*
 * Turns any error from the version check into a VersionBean with result -1112 and the server error
 * text. Given to LoginVersionCallback, this bean takes the nonzero branch and only hides the
 * loading dialog.
 */
package com.selsatec.installer.ui;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.VersionBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class LoginVersionErrorMapper implements Function<Throwable, VersionBean> {

    final LoginActivity activity;
    final Context context;

    LoginVersionErrorMapper(LoginActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public VersionBean apply(@NonNull Throwable throwable) {
        VersionBean versionBean = new VersionBean();
        versionBean.result = -1112;
        versionBean.desc = context.getString(R.string.v5_error_server02);
        return versionBean;
    }
}
