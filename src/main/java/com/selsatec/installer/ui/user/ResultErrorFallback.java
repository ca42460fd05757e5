/*
 * Turns any stream error into a failed ResultJsonBean, so the observer receives a normal result
 * instead of an error.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ResultErrorFallback implements Function<Throwable, ResultJsonBean> {
    final UserInfoActivity activity;
    final Context context;

    ResultErrorFallback(UserInfoActivity internalActivity, Context internalContext) {
        this.activity = internalActivity;
        this.context = internalContext;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean errorBean = new ResultJsonBean();
        // -1112 with the internal-error text matches the bean that UpdateAttrRequestEmitter emits
        // when it catches an exception. UserInfoUpdateResultHandler shows it as a failure because
        // the result is non-zero.
        errorBean.result = -1112;
        errorBean.desc = context.getString(R.string.internal_error);
        return errorBean;
    }
}
